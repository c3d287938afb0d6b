package com.example.examplemod;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

public class CtInitServer {
    private CtSnapshotService snapshotService;

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent e) {
        // The constructor registers the service on NeoForge.EVENT_BUS, so creating it starts the
        // tracking.
        snapshotService = new CtSnapshotService(e.getServer());
    }
}
