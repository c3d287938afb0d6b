// Stand-in for Minecraft's ChestBlock: a chest beside another along x is a double chest.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

public class ChestBlock extends Block {
    public static final Function<BlockState, ChestType> TYPE = state -> ((ChestBlock) state.getBlock()).type();
    private final Level level;
    private final BlockPos pos;

    public ChestBlock(Level level, BlockPos pos) { super("chest"); this.level = level; this.pos = pos; }

    /**
     * Worked out from the x neighbours on every call, not stored in the block state; a chest
     * between two chests reads as RIGHT.
     */
    private ChestType type() {
        if (level.getBlockState(pos.relative(Direction.WEST)).getBlock() instanceof ChestBlock) return ChestType.RIGHT;
        return level.getBlockState(pos.relative(Direction.EAST)).getBlock() instanceof ChestBlock ? ChestType.LEFT : ChestType.SINGLE;
    }

    public static Direction getConnectedDirection(BlockState state) {
        return state.getValue(TYPE) == ChestType.RIGHT ? Direction.WEST : Direction.EAST;
    }

    /**
     * ignoreBlocked has no effect here.
     */
    public static Container getContainer(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        if (!(level.getBlockEntity(pos) instanceof Container own)) return null;
        Container other = (Container) level.getBlockEntity(pos.relative(getConnectedDirection(state)));
        return block.type() == ChestType.SINGLE ? own : block.type() == ChestType.RIGHT ? both(other, own) : both(own, other);
    }

    private static Container both(Container first, Container second) {
        int split = first.getContainerSize();
        return new Container() {
            public int getContainerSize() { return split + second.getContainerSize(); }
            public ItemStack getItem(int slot) { return slot < split ? first.getItem(slot) : second.getItem(slot - split); }
            public void setItem(int slot, ItemStack stack) { (slot < split ? first : second).setItem(slot < split ? slot : slot - split, stack); }
        };
    }
}
