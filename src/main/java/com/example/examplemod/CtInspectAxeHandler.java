/*
 * When a player right-clicks a block on the server while holding the inspector axe, prints a
 * summary of the container's contents in chat instead of opening it. Chests are resolved through
 * ChestBlock.getContainer, so a double chest shows both halves; other container block entities are
 * read directly. Stacks are grouped by display name, and at most 24 groups are listed.
 * isInspectorAxe is shared with CtSnapshotService, so inspections are not recorded as container
 * visits.
 */
package com.example.examplemod;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class CtInspectAxeHandler {

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
        Player p = e.getEntity();
        Level level = e.getLevel();
        // The event fires on both sides; only the server side is handled, and the client side
        // returns without cancelling.
        if (level.isClientSide()) return;

        // prüfe Axt + NBT-Tag
        ItemStack held = p.getItemInHand(e.getHand());
        if (!isInspectorAxe(held)) return;

        // Ziel
        BlockPos pos = e.getPos();
        BlockState state = level.getBlockState(pos);

        // 1) Kiste (auch Doppelkiste)?
        if (state.getBlock() instanceof ChestBlock chestBlock) {
            // Passing true ignores a blocked lid, such as a block or cat above, so a blocked chest
            // can still be inspected; for a double chest the result covers both halves.
            Container container = ChestBlock.getContainer(chestBlock, state, level, pos, true);
            if (container != null) {
                sendInventorySummary(p, pos, "Kiste", container);
                // Cancelling with SUCCESS keeps the container screen from opening and the axe from
                // acting on the block.
                e.setCanceled(true);
                e.setCancellationResult(InteractionResult.SUCCESS);
                return;
            }
        }

        // 2) Andere Container-BlockEntity (Fass, Dropper, …)
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof RandomizableContainerBlockEntity rcbe) {
            // The label is the block's name as a string, where the chest branch uses the fixed
            // label "Kiste".
            sendInventorySummary(p, pos, be.getBlockState().getBlock().getName().getString(), rcbe);
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    /**
     * Package-private and static so CtSnapshotService can call it. Only a wooden axe whose custom
     * data holds INSPECT_TAG as true qualifies; renaming the axe does not matter, and a plain
     * wooden axe never counts.
     */
    static boolean isInspectorAxe(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (stack.getItem() != Items.WOODEN_AXE) return false;

        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return false;

        CompoundTag tag = data.copyTag();
        // getBoolean yields an Optional here, so an absent value counts as false.
        return tag.contains(CtCommands.INSPECT_TAG) && tag.getBoolean(CtCommands.INSPECT_TAG).orElse(false);
    }

    private void sendInventorySummary(Player p, BlockPos pos, String label, Container container) {
        // Zähle Items
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack s = container.getItem(i);
            if (s.isEmpty()) continue;
            // Grouping by hover name merges different items that share a name and splits one item
            // kind whose stacks carry different names.
            String key = s.getHoverName().getString();
            // LinkedHashMap keeps the order of first appearance by slot, so the list follows the
            // container's layout.
            counts.merge(key, s.getCount(), Integer::sum);
        }

        if (counts.isEmpty()) {
            p.displayClientMessage(Component.literal("[" + label + " @ " + pos.getX() + "," + pos.getY() + "," + pos.getZ() + "] leer.")
                    .withStyle(ChatFormatting.GRAY), false);
            return;
        }

        p.displayClientMessage(Component.literal("[" + label + " @ " + pos.getX() + "," + pos.getY() + "," + pos.getZ() + "] Inhalt:")
                .withStyle(ChatFormatting.GOLD), false);

        int shown = 0;
        int limit = 24;
        for (var entry : counts.entrySet()) {
            if (shown >= limit) {
                // The remainder counts groups, not items: with 30 distinct names, 24 lines are
                // printed and then "... +6 weitere".
                p.displayClientMessage(Component.literal("... +" + (counts.size() - shown) + " weitere")
                        .withStyle(ChatFormatting.DARK_GRAY), false);
                break;
            }
            p.displayClientMessage(Component.literal(" - " + entry.getKey() + " x" + entry.getValue())
                    .withStyle(ChatFormatting.YELLOW), false);
            shown++;
        }
    }
}
