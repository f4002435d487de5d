// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's client world (intermediary class_638), not the game's code. */
public class class_638 extends class_1937 {
    public List<class_742> method_18456() {
        List<class_742> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_742 p) out.add(p);
        return out;
    }
}
