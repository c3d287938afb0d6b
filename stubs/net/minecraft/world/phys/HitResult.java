// Stand-in for Minecraft's HitResult; a plain one hits no block.
package net.minecraft.world.phys;

public class HitResult {
}
