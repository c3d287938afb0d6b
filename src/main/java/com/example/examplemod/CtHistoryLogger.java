/*
 * Appends one comma-separated row per call to chesttracker/history.csv under the server directory,
 * holding time, dimension, block position, player, action, item and amount. The path is resolved
 * once in the constructor through path, which CtHistoryCommand also uses to find the file it
 * reads.
 */
package com.example.examplemod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class CtHistoryLogger {
    private final Path file;

    public CtHistoryLogger(MinecraftServer server) {
        file = path(server);
    }

    // The file that CtHistoryCommand reads.
    static Path path(MinecraftServer server) {
        return server.getServerDirectory().resolve("chesttracker").resolve("history.csv");
    }

    public void append(Level level, BlockPos pos, String player, String action, String item, int amount) {
        // The timestamp is local time to the second, 19 characters wide, which the test's prefix
        // pattern relies on; only player and item pass through quote, so the other fields are
        // written as they are.
        String row = String.join(",", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "" + level.dimension().location(), "" + pos.getX(), "" + pos.getY(), "" + pos.getZ(), quote(player), action,
                quote(item), "" + amount);
        try {
            Files.createDirectories(file.getParent());
            // The header goes in only while the file does not exist yet, so each later call adds a
            // single row.
            List<String> lines = Files.exists(file) ? List.of(row) : List.of("ts,world,x,y,z,player,action,item,amount", row);
            Files.write(file, lines, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ex) {
            // A failed write is printed to standard error and the row is dropped; the caller is
            // not told.
            System.err.println("history.csv: " + ex);
        }
    }

    // A comma or quote goes inside quotes, so that CtHistoryCommand.splitCsv reads the field back whole.
    private static String quote(String field) {
        // For example, Rock, big becomes "Rock, big", and a"b becomes "a""b".
        return field.contains(",") || field.contains("\"") ? "\"" + field.replace("\"", "\"\"") + "\"" : field;
    }
}
