// Stand-in for Minecraft's Item: stone is "Stone".
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record Item(String id) {
    public Component getName() { return Component.literal(Character.toUpperCase(id.charAt(0)) + id.substring(1)); }
}
