// Stand-in for Minecraft's Direction, along x only.
package net.minecraft.core;

public enum Direction {
    WEST, EAST
}
