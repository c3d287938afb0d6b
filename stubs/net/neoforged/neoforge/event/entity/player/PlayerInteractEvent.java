// Stand-in for NeoForge's PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class PlayerInteractEvent {
    public static class RightClickBlock extends Event implements ICancellableEvent {
        private final Player player;
        private final Level level;
        private final BlockPos pos;

        public RightClickBlock(Player player, Level level, BlockPos pos) { this.player = player; this.level = level; this.pos = pos; }

        public Player getEntity() { return player; }
        public Level getLevel() { return level; }
        public BlockPos getPos() { return pos; }
        /**
         * Always main hand, unlike NeoForge, which gives the hand used.
         */
        public InteractionHand getHand() { return InteractionHand.MAIN_HAND; }

        /**
         * Discarded; NeoForge keeps it for cancelled clicks.
         */
        public void setCancellationResult(InteractionResult result) { }
    }
}
