// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's potion contents component (intermediary class_1844), not the game's code. */
public record class_1844(List<class_1293> effects) {
    public Iterable<class_1293> method_57397() {
        return effects;
    }
}
