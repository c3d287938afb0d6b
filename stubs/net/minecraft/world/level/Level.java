// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final BlockState AIR = new BlockState(new Block("air"));
    private final ResourceKey dimension;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(String dimension) { this.dimension = new ResourceKey(dimension); }
    public boolean isClientSide() { return false; }
    public ResourceKey dimension() { return dimension; }
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, AIR); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean isEmptyBlock(BlockPos pos) { return !states.containsKey(pos); }

    /**
     * Takes the block entity directly, replacing or clearing any old one, where Minecraft's
     * setBlock takes update flags instead.
     */
    public void setBlock(BlockPos pos, BlockState state, BlockEntity blockEntity) {
        states.put(pos, state);
        blockEntities.put(pos, blockEntity);
    }
}
