/*
 * Checks the mod end to end against the stub server. Most tests start a fresh JVM whose main reads
 * the given lines from standard input as actions and commands, then compare what it printed and
 * the history.csv it wrote under the temporary directory. Only the first test runs the server
 * inside this JVM, reaching into its player and level directly.
 */
package com.example.examplemod;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CtModTest {
    /**
     * Places a chest and aims the player at it so the next use opens it; placing it again gives
     * the chest a new, empty block entity.
     */
    static final String CHEST = "place chest 0 64 0\nlook 0 64 0";
    // A stray close first, and a net-zero change of dirt in the second open.
    static final String TRACK = CHEST + "\nclose\nuse\nput stone 10\nput dirt 3\nclose\nuse\ntake stone 6\nput dirt 1\ntake dirt 1\n"
            + "put stone 2 Rock, big\nclose";

    @TempDir
    Path dir;

    /**
     * An argument may hold several lines; all are joined with newlines and stdin is closed so the
     * server loop ends, then all standard output is read back as lines.
     */
    List<String> run(String... lines) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                MinecraftServer.class.getName(), dir.toString()).start();
        p.getOutputStream().write(String.join("\n", lines).getBytes(UTF_8));
        p.getOutputStream().close();
        return new String(p.getInputStream().readAllBytes(), UTF_8).lines().toList();
    }

    /**
     * For example, lines(3, "Item%d") gives Item1, Item2 and Item3 on three lines.
     */
    static String lines(int n, String format) {
        return String.join("\n", IntStream.rangeClosed(1, n).mapToObj(format::formatted).toList());
    }

    // In this JVM, for axes that no action gives: the only server here, as the mod stays on the bus.
    @Test
    void giveToolHandsTheOnlyAxeThatInspects() throws Exception {
        MinecraftServer server = new MinecraftServer(dir);
        server.start();
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server)); // a restart in this JVM
        server.handle("/ct giveTool");
        ItemStack axe = server.player.getMainHandItem();
        assertEquals(Items.WOODEN_AXE, axe.getItem());
        assertEquals("Inspector-Axt", axe.getHoverName().getString());
        // Sets the inspect flag of the given axe to false while keeping its item and name.
        CompoundTag off = new CompoundTag();
        off.putBoolean(CtCommands.INSPECT_TAG, false);
        axe.set(DataComponents.CUSTOM_DATA, CustomData.of(off));
        // Holds each axe in slot 0, the main hand here, and replays TRACK, which re-places the
        // chest empty each time.
        for (ItemStack plain : List.of(new ItemStack(Items.WOODEN_AXE), axe)) {
            server.player.getInventory().setItem(0, plain);
            TRACK.lines().forEach(server::handle);
        }
        // Neither axe inspects (the chest opened and took the stone); each run logged 4 rows once.
        assertEquals(4, ((Container) server.player.level().getBlockEntity(new BlockPos(0, 64, 0))).getItem(0).getCount());
        // In the re-placed chest slot 0 ends with 10 - 6 = 4 stone, and the file holds the header
        // plus 4 + 4 rows.
        assertEquals(9, Files.readAllLines(dir.resolve("chesttracker/history.csv")).size());
    }

    @Test
    void closeLogsEachChangedItem() throws Exception {
        // Tracking prints nothing; each row is stripped of its timestamp, world, position and
        // player, leaving action, item and amount, and the dirt that went in and out again logs no
        // row.
        assertEquals(List.of(), run(TRACK));
        assertEquals(List.of("ts,world,x,y,z,player,action,item,amount", "insert,Stone,10", "insert,Dirt,3", "extract,Stone,6",
                "insert,\"Rock, big\",2"), Files.readAllLines(dir.resolve("chesttracker/history.csv")).stream()
                .map(l -> l.replaceFirst("^[-\\d :]{19},minecraft:overworld,0,64,0,Steve,", "")).toList());
    }

    @Test
    void historyListsTheContainerNewestFirst() throws Exception {
        // Looking at the other half of the double chest still lists the rows logged at 0 64 0;
        // substring(22) drops a fixed-width prefix of each line.
        assertEquals(List.of("Steve insert 2x Rock, big", "Steve extract 6x Stone", "Steve insert 3x Dirt", "Steve insert 10x Stone"),
                run(TRACK, "place chest 1 64 0", "look 1 64 0", "/ct history").stream().map(l -> l.substring(22)).toList());
    }

    @Test
    void commandsNeedAPlayerAndPermissionLevelTwo() throws Exception {
        // The unslashed line runs without a player and is refused; after op 1 the level-two
        // requirement hides both subcommands, so the dispatcher calls them unknown.
        assertEquals(List.of("Nur In-Game.", "Cannot do '/ct giveTool': Unknown command: ct giveTool",
                "Cannot do '/ct history': Unknown command: ct history"),
                run("ct giveTool", "op 1", "/ct giveTool", "/ct history"));
    }

    /**
     * The 25 names give 24 lines and one overflow line, dirt 2 + 3 across both halves shows as x5,
     * and the last put fails because inspecting opened nothing.
     */
    @Test
    void inspectorSummaryRules() throws Exception {
        // A double chest at 0 and 1, a barrel with 25 names, a lone empty chest; inspecting opens none.
        assertEquals(List.of("Inspector-Axt gegeben.", "[Kiste @ 7,64,0] leer.", "[Kiste @ 0,64,0] Inhalt:", " - Dirt x5",
                "[Barrel @ 5,64,0] Inhalt:", lines(24, " - Name%d x1"), "... +1 weitere", "Cannot do 'put stone 1': no container open")
                .stream().flatMap(String::lines).toList(),
                run(CHEST, "place chest 1 64 0", "place barrel 5 64 0", "look 5 64 0", "use", lines(25, "put stone 1 Name%d"),
                        "close", "look 0 64 0", "use", "put dirt 2", "close", "look 1 64 0", "use", "put dirt 3", "close",
                        "place chest 7 64 0", "look 7 64 0", "/ct giveTool", "use", "look 0 64 0", "use", "look 5 64 0", "use", "put stone 1"));
    }

    @Test
    void historyRefusalsAndEmptyAnswers() throws Exception {
        // Refused with no block in view and then for a stone block; a fresh chest has no rows, and
        // still none after rows were logged for the barrel beside it, which does not join the
        // chest.
        assertEquals(List.of("Schaue eine Kiste/Container an.", "Kein Container.", "Keine Einträge.", "Keine Einträge."),
                run("/ct history", "place stone 3 64 0", "look 3 64 0", "/ct history", CHEST, "/ct history",
                        "place barrel 1 64 0", "look 1 64 0", "use", "put stone 1", "close", "look 0 64 0", "/ct history"));
    }

    @Test
    void historyShowsTheFifteenNewest() throws Exception {
        // Sixteen rows exist; the expected list runs from Item16 down to Item2, so fifteen show
        // and Item1 is cut.
        assertEquals(IntStream.iterate(16, i -> i > 1, i -> i - 1).mapToObj(i -> "Steve insert 1x Item" + i).toList(),
                run(CHEST, "use", lines(16, "put stone 1 Item%d"), "close", "/ct history").stream().map(l -> l.substring(22)).toList());
    }
}
