// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/** Stand-in for Fabric API's client tick events, not Fabric's code. */
public final class ClientTickEvents {
    public static final Event<StartTick> START_CLIENT_TICK = new Event<>(l -> c -> l.forEach(h -> h.onStartTick(c)));
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(l -> c -> l.forEach(h -> h.onEndTick(c)));

    private ClientTickEvents() {}

    @FunctionalInterface
    public interface StartTick {
        void onStartTick(class_310 client);
    }

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(class_310 client);
    }
}
