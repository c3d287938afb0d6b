// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;

public class Block {
    private final String id;

    public Block(String id) { this.id = id; }
    /**
     * Capitalized id, not translated.
     */
    public Component getName() { return Component.literal(Character.toUpperCase(id.charAt(0)) + id.substring(1)); }
}
