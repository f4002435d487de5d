// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.Set;

/** Stand-in for the game's item type (intermediary class_1792), not the game's code: an id, its tags and the equipment slot it is worn in, if any. */
public class class_1792 {
    public final String id;
    public final Set<class_6862<class_1792>> tags;
    public final class_1304 slot;

    public class_1792(String id, class_1304 slot, Set<class_6862<class_1792>> tags) {
        this.id = id;
        this.slot = slot;
        this.tags = tags;
    }

    public class_1792(String id) {
        this(id, null, Set.of());
    }

    @Override
    public String toString() {
        return id;
    }
}
