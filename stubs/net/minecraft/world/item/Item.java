// Stand-in for Minecraft's Item: wooden_axe is "Wooden Axe".
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.stream.Collectors;
import net.minecraft.network.chat.Component;

public record Item(String id) {
    public Component getName() {
        return Component.literal(Arrays.stream(id.split("_"))
                .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" ")));
    }
}
