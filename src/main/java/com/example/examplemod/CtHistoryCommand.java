/*
 * Adds /ct history, which prints the logged insert and extract entries for the container the
 * player is looking at. It builds a "dimension:x,y,z" key for the target block, and one for the
 * other half of a double chest, then reads the CSV that CtHistoryLogger writes from the end so the
 * newest matches come first, stopping after 15. Registering another "ct" literal does not clash
 * with CtCommands, because Brigadier merges literal nodes of the same name, so history sits beside
 * giveTool.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class CtHistoryCommand {

    @SubscribeEvent
    public void onRegister(RegisterCommandsEvent e) {
        CommandDispatcher<CommandSourceStack> d = e.getDispatcher();
        d.register(Commands.literal("ct")
                .requires(s -> s.hasPermission(2))
                .then(Commands.literal("history").executes(ctx -> {
                    CommandSourceStack src = ctx.getSource();
                    if (!(src.getEntity() instanceof ServerPlayer sp)) {
                        src.sendFailure(Component.literal("Nur In-Game."));
                        return 0;
                    }
                    // Casts a 5-block ray with partial tick 0, ignoring fluids. A miss still
                    // returns a BlockHitResult, so looking at air reaches the container check
                    // below and fails there.
                    HitResult hit = sp.pick(5.0D, 0F, false);
                    if (!(hit instanceof BlockHitResult bhr)) { src.sendFailure(Component.literal("Schaue eine Kiste/Container an.")); return 0; }

                    BlockPos pos = bhr.getBlockPos();
                    ServerLevel level = sp.level();

                    // nur Container erlauben
                    BlockEntity be = level.getBlockEntity(pos);
                    BlockState state = level.getBlockState(pos);
                    // Accepts the same two cases that CtSnapshotService.asContainer tracks: chest
                    // blocks and container block entities such as barrels.
                    boolean isContainer = be instanceof RandomizableContainerBlockEntity || state.getBlock() instanceof ChestBlock;
                    if (!isContainer) { src.sendFailure(Component.literal("Kein Container.")); return 0; }

                    // CSV laden
                    Path log = CtHistoryLogger.path(src.getServer());
                    // A missing file is answered as success, since it only means nothing has been
                    // logged yet.
                    if (!Files.exists(log)) { src.sendSuccess(() -> Component.literal("Keine Einträge."), false); return 1; }

                    // Must match how the CSV's world,x,y,z columns are rebuilt below, e.g.
                    // "minecraft:overworld:10,64,-3"; the match is a plain string comparison.
                    String key = level.dimension().location() + ":" + pos.getX() + "," + pos.getY() + "," + pos.getZ();
                    // A double chest's halves share entries.
                    BlockPos half = state.getBlock() instanceof ChestBlock && state.getValue(ChestBlock.TYPE) != ChestType.SINGLE
                            ? pos.relative(ChestBlock.getConnectedDirection(state)) : pos;
                    // For a single chest or any other container, half is pos itself, so halfKey
                    // equals key.
                    String halfKey = level.dimension().location() + ":" + half.getX() + "," + half.getY() + "," + half.getZ();
                    try {
                        List<String> lines = Files.readAllLines(log);
                        int shown = 0;
                        // Index 0 is never read, so the file's first line is skipped; the loop
                        // ends at the top of the file or after 15 printed matches.
                        for (int i = lines.size() - 1; i >= 1 && shown < 15; i--) { // rückwärts, max 15
                            var parts = splitCsv(lines.get(i));
                            // ts,world,x,y,z,player,action,item,amount
                            String lk = parts[1] + ":" + parts[2] + "," + parts[3] + "," + parts[4];
                            if (lk.equals(key) || lk.equals(halfKey)) {
                                // Output form is "ts | player action amountx item", e.g. "<ts> |
                                // <player> extract 6x <item>".
                                String msg = parts[0] + " | " + parts[5] + " " + parts[6] + " " + parts[8] + "x " + parts[7];
                                src.sendSuccess(() -> Component.literal(msg), false);
                                shown++;
                            }
                        }
                        // No matches, including a file holding only its first line, gives the same
                        // reply as a missing file.
                        if (shown == 0) src.sendSuccess(() -> Component.literal("Keine Einträge."), false);
                    } catch (IOException ex) {
                        src.sendFailure(Component.literal("Fehler beim Lesen der History."));
                    }
                    return 1;
                }))
        );
    }

    /**
     * Splits on commas outside double quotes; quote characters are dropped and only toggle the
     * in-quote state. For example a,"b,c",d gives [a, b,c, d]. A trailing comma yields a final
     * empty field, and an empty line yields one empty field.
     */
    private static String[] splitCsv(String line) {
        // einfache CSV-Parse mit Quotes
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean inQ = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') { inQ = !inQ; continue; }
            if (c == ',' && !inQ) { out.add(cur.toString()); cur.setLength(0); continue; }
            cur.append(c);
        }
        out.add(cur.toString());
        return out.toArray(new String[0]);
    }
}
