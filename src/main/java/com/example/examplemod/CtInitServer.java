package com.example.examplemod;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

public class CtInitServer {
    private CtSnapshotService snapshotService;

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent e) {
        // The constructor registers the service on NeoForge.EVENT_BUS, so creating it starts the
        // tracking. A restart unregisters the old service first.
        if (snapshotService != null) NeoForge.EVENT_BUS.unregister(snapshotService);
        snapshotService = new CtSnapshotService(e.getServer());
    }
}
