// Stand-in for Minecraft's Player: chat goes to standard output.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
    private final String name;
    private final Inventory inventory = new Inventory();

    public Player(String name) { this.name = name; }
    public UUID getUUID() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public String getScoreboardName() { return name; }
    public Inventory getInventory() { return inventory; }
    /**
     * Always slot 0, whatever slot is selected.
     */
    public ItemStack getMainHandItem() { return inventory.getItem(0); }
    public ItemStack getItemInHand(InteractionHand hand) { return getMainHandItem(); }
    /**
     * Prints to standard output; actionBar is ignored.
     */
    public void displayClientMessage(Component message, boolean actionBar) { System.out.println(message.getString()); }
}
