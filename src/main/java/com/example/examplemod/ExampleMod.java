/*
 * Mod entry point: constructing it registers four handler objects on NeoForge's game event bus,
 * whose listener methods then receive the events posted there.
 */
package com.example.examplemod;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod("examplemod")
public class ExampleMod {
    public ExampleMod() {
        NeoForge.EVENT_BUS.register(new CtCommands());
        NeoForge.EVENT_BUS.register(new CtHistoryCommand());
        NeoForge.EVENT_BUS.register(new CtInitServer());
        NeoForge.EVENT_BUS.register(new CtInspectAxeHandler());
    }
}
