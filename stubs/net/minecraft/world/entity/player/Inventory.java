// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory() { super(36); }

    public void placeItemBackInInventory(ItemStack stack) {
        // First empty slot only; no merging.
        int i = 0;
        while (!getItem(i).isEmpty()) i++;
        setItem(i, stack);
    }
}
