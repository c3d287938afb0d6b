package com.example.examplemod;

import net.minecraft.world.item.ItemStack;

public class CtUtil {
    /** The stack's display name, its custom name if it has one: "Stone", "Dirt". */
    public static String itemKey(ItemStack stack) {
        return stack.getHoverName().getString();
    }
}
