/*
 * Registers the operator-only /ct giveTool command, which hands the running player a wooden axe
 * marked as the inspector tool. The marker is a boolean true stored in the item's custom data
 * under INSPECT_TAG, and isInspectorAxe recognises the tool by that flag plus the item type, never
 * by its display name.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class CtCommands {
    /**
     * Key of the custom-data flag; giveTool writes it and the inspector checks read it, so
     * renaming it makes axes already handed out stop working as inspectors.
     */
    public static final String INSPECT_TAG = "ct_inspector";

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent e) {
        CommandDispatcher<CommandSourceStack> d = e.getDispatcher();

        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("ct")
                .requires(src -> src.hasPermission(2))
                .then(Commands.literal("giveTool").executes(ctx -> {
                    var src = ctx.getSource();
                    // The console and command blocks have no ServerPlayer entity, so they get the
                    // failure message and result 0.
                    if (src.getEntity() instanceof ServerPlayer sp) {
                        giveTool(sp);
                        src.sendSuccess(() -> Component.literal("Inspector-Axt gegeben."), false);
                        return 1;
                    } else {
                        src.sendFailure(Component.literal("Nur In-Game."));
                        return 0;
                    }
                }));

        d.register(root);
    }

    private static void giveTool(ServerPlayer sp) {
        ItemStack axe = new ItemStack(Items.WOODEN_AXE);
        axe.set(DataComponents.CUSTOM_NAME, Component.literal("Inspector-Axt"));
        CompoundTag tag = new CompoundTag();
        tag.putBoolean(INSPECT_TAG, true);
        axe.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        // Adds the axe to the inventory; if it does not fit, the stack is dropped at the player
        // instead of being lost.
        sp.getInventory().placeItemBackInInventory(axe);
    }
}
