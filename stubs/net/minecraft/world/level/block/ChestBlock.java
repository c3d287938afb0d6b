// Stand-in for Minecraft's ChestBlock: a chest beside another along x is a double chest.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlock extends Block {
    public ChestBlock() { super("chest"); }

    public static Container getContainer(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        if (!(level.getBlockEntity(pos) instanceof Container own)) return null;
        for (int dx = -1; dx <= 1; dx += 2) {
            BlockPos side = new BlockPos(pos.getX() + dx, pos.getY(), pos.getZ());
            if (level.getBlockState(side).getBlock() instanceof ChestBlock && level.getBlockEntity(side) instanceof Container other) {
                return both(dx < 0 ? other : own, dx < 0 ? own : other);
            }
        }
        return own;
    }

    private static Container both(Container first, Container second) {
        int split = first.getContainerSize();
        return new Container() {
            public int getContainerSize() { return split + second.getContainerSize(); }
            public ItemStack getItem(int slot) { return slot < split ? first.getItem(slot) : second.getItem(slot - split); }

            public void setItem(int slot, ItemStack stack) {
                if (slot < split) first.setItem(slot, stack);
                else second.setItem(slot - split, stack);
            }
        };
    }
}
