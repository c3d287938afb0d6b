// Stand-in for Minecraft's chat Component: plain text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text) {
    public static Component literal(String text) { return new Component(text); }
    public String getString() { return text; }
    public Component withStyle(ChatFormatting style) { return this; }
}
