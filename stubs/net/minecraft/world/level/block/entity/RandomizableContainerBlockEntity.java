// Stand-in for Minecraft's RandomizableContainerBlockEntity: the 27 slots of a chest or barrel.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.block.state.BlockState;

public class RandomizableContainerBlockEntity extends SimpleContainer implements BlockEntity {
    private final BlockState state;

    public RandomizableContainerBlockEntity(BlockState state) { super(27); this.state = state; }

    public BlockState getBlockState() { return state; }
}
