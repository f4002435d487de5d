// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's registry lookups (intermediary class_7225), not the game's code. */
public interface class_7225 {
    /** One registry's entries by key. */
    final class class_7226<T> {
        private final Map<class_2960, class_6880.class_6883<T>> entries = new HashMap<>();

        public class_7226(Map<class_2960, T> values) {
            values.forEach((k, v) -> entries.put(k, new class_6880.class_6883<>(k, v)));
        }

        public class_6880.class_6883<T> method_46747(class_2960 key) {
            class_6880.class_6883<T> e = entries.get(key);
            if (e == null) throw new IllegalStateException("Missing registry entry " + key);
            return e;
        }
    }
}
