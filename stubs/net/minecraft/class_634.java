// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's connection to the server (intermediary class_634), not the game's code: keeps what was sent. */
public class class_634 {
    public final List<Object> sent = new ArrayList<>();

    public void method_52787(Object packet) {
        sent.add(packet);
    }
}
