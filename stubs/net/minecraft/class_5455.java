// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.Map;

/** Stand-in for the game's registry manager (intermediary class_5455), not the game's code. */
public final class class_5455 {
    private final Map<class_2960, class_7225.class_7226<?>> registries = Map.of(
            class_7924.field_41265, new class_7225.class_7226<>(Map.of(
                    class_1893.field_9111, "Protection",
                    class_1893.field_9129, "Feather Falling")));

    public class_7225.class_7226<?> method_30530(class_2960 key) {
        class_7225.class_7226<?> r = registries.get(key);
        if (r == null) throw new IllegalStateException("Missing registry " + key);
        return r;
    }
}
