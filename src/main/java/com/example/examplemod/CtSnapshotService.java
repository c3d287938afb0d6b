/*
 * Records what players put into or take from containers. A right-click on a container without the
 * inspector axe in the main hand stores per-item counts keyed by the player's UUID; that player's
 * next container close removes the entry, re-counts the same position and passes each non-zero
 * difference to CtHistoryLogger as an insert or extract row. The constructor registers the
 * instance on the event bus, so creating it is what starts tracking.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class CtSnapshotService {
    /**
     * Holds at most one entry per player; a second right-click before closing replaces the first
     * snapshot.
     */
    private final Map<UUID, OpenCtx> openByPlayer = new HashMap<>();
    private final CtHistoryLogger logger;

    public CtSnapshotService(MinecraftServer server) {
        this.logger = new CtHistoryLogger(server);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * The level and pos are kept with the before-counts so the close handler can find the same
     * container again.
     */
    private record OpenCtx(Level level, BlockPos pos, Map<String, Integer> counts) {}

    @SubscribeEvent
    public void onRightClick(PlayerInteractEvent.RightClickBlock e) {
        Player p = e.getEntity();
        Level level = e.getLevel();
        if (level.isClientSide()) return;

        // Axt-Inspektion ignorieren
        if (CtInspectAxeHandler.isInspectorAxe(p.getMainHandItem())) return;

        BlockPos pos = e.getPos();
        Container container = asContainer(level, pos);
        if (container == null) return;

        openByPlayer.put(p.getUUID(), new OpenCtx(level, pos, snapshot(container)));
    }

    @SubscribeEvent
    public void onClose(PlayerContainerEvent.Close e) {
        Player p = e.getEntity();
        OpenCtx ctx = openByPlayer.remove(p.getUUID()); if (ctx == null) return;
        // If the block is no longer a container when the screen closes, nothing is logged.
        Container container = asContainer(ctx.level, ctx.pos); if (container == null) return;

        Map<String,Integer> after = snapshot(container);
        diffAndLog(ctx.level, ctx.pos, p.getScoreboardName(), ctx.counts, after);
    }

    private void diffAndLog(Level level, BlockPos pos, String playerName,
                            Map<String,Integer> before, Map<String,Integer> after) {
        Map<String,Integer> delta = new LinkedHashMap<>();
        // Computes after minus before for each key. For example, before {A=10} and after {A=4,
        // B=2} gives A=-6, logged as extract 6, and B=2, logged as insert 2. Keys seen in after
        // come first in the log order.
        after.forEach((k,v) -> delta.merge(k, v, Integer::sum));
        before.forEach((k,v) -> delta.merge(k, -v, Integer::sum));

        delta.forEach((k,v) -> {
            if (v == 0) return;
            String action = v > 0 ? "insert" : "extract";
            logger.append(level, pos, playerName, action, k, Math.abs(v));
        });
    }

    private Map<String,Integer> snapshot(Container container) {
        Map<String,Integer> counts = new LinkedHashMap<>();
        for (int i=0;i<container.getContainerSize();i++) {
            ItemStack s = container.getItem(i);
            if (s.isEmpty()) continue;
            String key = CtUtil.itemKey(s);
            counts.merge(key, s.getCount(), Integer::sum);
        }
        return counts;
    }

    private Container asContainer(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof ChestBlock chest) {
            // This is the same lookup the inspector uses, so a double chest is counted as one
            // combined container and logged under the clicked half's position.
            Container c = ChestBlock.getContainer(chest, state, level, pos, true);
            if (c != null) return c;
        }
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof RandomizableContainerBlockEntity rcbe) return rcbe;
        return null;
    }
}
