// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.Set;

/**
 * Stand-in for the game's block type (intermediary class_2248), not the game's code: an id, its tags,
 * whether it collides, whether it can be targeted (outline), whether it is replaceable, and its fluid.
 */
public class class_2248 {
    public final String id;
    final boolean collides;
    final boolean outline;
    final boolean replaceable;
    final Set<class_6862<class_2248>> tags;
    private final class_2680 state;

    public class_2248(String id, boolean collides, boolean outline, boolean replaceable, class_3610 fluid, Set<class_6862<class_2248>> tags) {
        this.id = id;
        this.collides = collides;
        this.outline = outline;
        this.replaceable = replaceable;
        this.tags = tags;
        this.state = new class_2680(this, fluid);
    }

    public class_2680 method_9564() {
        return state;
    }

    @Override
    public String toString() {
        return id;
    }
}
