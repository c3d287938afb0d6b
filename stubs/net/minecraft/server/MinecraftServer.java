// Stand-in for Minecraft's server: loads the mod and reads actions from standard input.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Objects;
import java.util.Scanner;
import com.example.examplemod.ExampleMod;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

public class MinecraftServer {
    private final Path directory;
    private final ServerLevel level = new ServerLevel("minecraft:overworld");
    public final ServerPlayer player = new ServerPlayer("Steve", level);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private int permissionLevel = 4;
    private Container open;

    public MinecraftServer(Path directory) { this.directory = directory; }
    public Path getServerDirectory() { return directory; }

    public static void main(String[] args) {
        // Log4j, which the event bus uses, has no setup here.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run"));
        server.start();
        for (Scanner in = new Scanner(System.in, StandardCharsets.UTF_8); in.hasNextLine(); ) server.handle(in.nextLine());
    }

    public void start() {
        new ExampleMod();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /**
     * Slash lines run as the player at the op level, other unmatched lines as an entity-less
     * source at level 4; each RuntimeException is printed as a Cannot do line.
     */
    public void handle(String line) {
        String[] w = line.trim().split(" +");
        try {
            switch (w[0]) {
                case "place" -> place(w[1], pos(w, 2));
                case "look" -> player.lookAt = pos(w, 1);
                case "use" -> use();
                case "put" -> put(line.trim().split(" +", 4));
                case "take" -> take(new Item(w[1]), Integer.parseInt(w[2]));
                case "close" -> {
                    open = null;
                    NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Close(player));
                }
                case "op" -> permissionLevel = Integer.parseInt(w[1]);
                default -> {
                    boolean byPlayer = w[0].startsWith("/");
                    dispatcher.execute(line.trim().substring(byPlayer ? 1 : 0),
                            new CommandSourceStack(this, byPlayer ? player : null, byPlayer ? permissionLevel : 4));
                }
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot do '" + line + "': " + e.getMessage());
        }
    }

    private static BlockPos pos(String[] w, int i) {
        return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private void place(String id, BlockPos pos) {
        if (!id.matches("chest|barrel|stone")) throw new IllegalArgumentException("unknown block " + id);
        BlockState state = new BlockState(id.equals("chest") ? new ChestBlock(level, pos) : new Block(id));
        level.setBlock(pos, state, id.equals("stone") ? null : new RandomizableContainerBlockEntity(state));
    }

    private void use() {
        if (!(player.pick(5.0D, 0F, false) instanceof BlockHitResult hit)) throw new IllegalStateException("no block looked at");
        BlockPos pos = hit.getBlockPos();
        // A cancelled RightClickBlock leaves the previous container open.
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, level, pos)).isCanceled()) return;
        BlockState state = level.getBlockState(pos);
        open = state.getBlock() instanceof ChestBlock chest ? ChestBlock.getContainer(chest, state, level, pos, false)
                : level.getBlockEntity(pos) instanceof Container c ? c : null;
    }

    private void put(String[] w) {
        ItemStack stack = new ItemStack(new Item(w[1]), Integer.parseInt(w[2]));
        if (w.length == 4) stack.set(DataComponents.CUSTOM_NAME, Component.literal(w[3]));
        Container c = Objects.requireNonNull(open, "no container open");
        // Fills the first empty slot; stacks are never merged.
        int i = 0;
        while (!c.getItem(i).isEmpty()) i++;
        c.setItem(i, stack);
    }

    private void take(Item item, int amount) {
        Container c = Objects.requireNonNull(open, "no container open");
        for (int i = 0; i < c.getContainerSize(); i++) {
            ItemStack s = c.getItem(i);
            // Matches by item alone, so custom-named stacks are taken too; drained stacks keep
            // count zero and then count as empty.
            int n = item.equals(s.getItem()) ? Math.min(amount, s.getCount()) : 0;
            s.shrink(n);
            amount -= n;
        }
    }
}
