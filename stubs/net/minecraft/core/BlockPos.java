// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    /**
     * Moves along x only.
     */
    public BlockPos relative(Direction direction) { return new BlockPos(direction == Direction.EAST ? x + 1 : x - 1, y, z); }
}
