// Stand-in for NeoForge's PlayerContainerEvent, with only its Close.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class PlayerContainerEvent {
    /**
     * Carries no container, unlike NeoForge's.
     */
    public static class Close extends Event {
        private final Player player;

        public Close(Player player) { this.player = player; }
        public Player getEntity() { return player; }
    }
}
