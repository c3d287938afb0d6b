// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.function.Function;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    public Block getBlock() { return block; }
    /**
     * A property is any function.
     */
    public <T> T getValue(Function<BlockState, T> property) { return property.apply(this); }
}
