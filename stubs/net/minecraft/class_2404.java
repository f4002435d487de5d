// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.Set;

/** Stand-in for the game's fluid block (intermediary class_2404), not the game's code. */
public class class_2404 extends class_2248 {
    public class_2404(String id, class_6862<class_3610> fluid) {
        super(id, false, false, true, new class_3610(fluid, true), Set.of());
    }
}
