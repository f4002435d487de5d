// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the game's item cooldowns (intermediary class_1796), not the game's code: the items cooling down. */
public class class_1796 {
    public final Set<class_1792> cooling = new HashSet<>();

    public boolean method_7904(class_1799 stack) {
        return !stack.method_7960() && cooling.contains(stack.method_7909());
    }
}
