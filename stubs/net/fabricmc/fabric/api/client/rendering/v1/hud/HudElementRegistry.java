// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

/** Stand-in for Fabric API's HUD element registry, not Fabric's code: the elements the frame draws, in order. */
public final class HudElementRegistry {
    private static final List<Entry> ENTRIES = new ArrayList<>();

    private HudElementRegistry() {}

    public record Entry(class_2960 id, HudElement element) {}

    public static void addLast(class_2960 id, HudElement element) {
        ENTRIES.add(new Entry(id, element));
    }

    public static List<Entry> entries() {
        return ENTRIES;
    }
}
