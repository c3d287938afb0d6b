// Stand-in for Minecraft's ResourceKey of a dimension.
package net.minecraft.resources;

public record ResourceKey(String location) {
}
