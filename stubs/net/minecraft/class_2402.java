// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.Set;

/** Stand-in for a block kind of the game (intermediary class_2402) that is never clicked as a placement support; not the game's code. */
public class class_2402 extends class_2248 {
    public class_2402(String id) {
        super(id, true, true, false, class_3610.EMPTY, Set.of());
    }
}
