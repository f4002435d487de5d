// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's living entity (intermediary class_1309), not the game's code: plain state. */
public class class_1309 extends class_1297 {
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public float absorption;
    public int field_6235;
    public int field_6254 = 10;
    public boolean field_6252;
    public int field_6279;
    public boolean usingItem;
    public class_1799 activeItem = class_1799.field_8037;
    public int useTimeLeft;
    public int useTime;
    public boolean blocking;
    public boolean climbing;
    public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    public void addEffect(class_1293 e) {
        effects.put(e.method_5579(), e);
    }

    @Override
    public boolean method_5805() {
        return !removed && health > 0.0F;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public float method_6067() {
        return absorption;
    }

    public boolean method_6115() {
        return usingItem;
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public int method_6014() {
        return useTimeLeft;
    }

    public int method_6048() {
        return useTime;
    }

    public boolean method_6039() {
        return blocking;
    }

    public boolean method_6101() {
        return climbing;
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public boolean method_6059(class_6880<class_1291> type) {
        return effects.containsKey(type);
    }

    public class_1293 method_6112(class_6880<class_1291> type) {
        return effects.get(type);
    }

    /** Whether no colliding block stands between the two pairs of eyes. */
    public boolean method_6057(class_1297 o) {
        return world.method_17742(new class_3959(method_33571(), o.method_33571(), class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, this)).method_17783() == class_239.class_240.field_1333;
    }
}
