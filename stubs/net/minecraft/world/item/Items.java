// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item WOODEN_AXE = new Item("wooden_axe");
}
