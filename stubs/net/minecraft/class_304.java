// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's key binding (intermediary class_304), not the game's code: held state and queued presses. */
public class class_304 {
    /** Every binding by its translation key. */
    public static final Map<String, class_304> BY_ID = new LinkedHashMap<>();

    public final String id;
    public final class_3675.class_307 type;
    public final int code;
    public final class_11900 category;
    private boolean field_1653;
    private int field_1661;

    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) {
        this.id = id;
        this.type = type;
        this.code = code;
        this.category = category;
        BY_ID.put(id, this);
    }

    /** A physical key went down or up: keyboard bindings on that key follow, and a press is queued. */
    public static void onKey(int code, boolean down) {
        for (class_304 k : BY_ID.values()) {
            if (k.type == class_3675.class_307.field_1668 && k.code == code) {
                k.field_1653 = down;
                if (down) k.field_1661++;
            }
        }
    }

    /** Queues one press. */
    public void press() {
        field_1661++;
    }

    public boolean method_1434() {
        return field_1653;
    }

    /** Takes one queued press. */
    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }

    /** The Controls-screen category a binding is listed under. */
    public static final class class_11900 {
        public final class_2960 id;

        private class_11900(class_2960 id) {
            this.id = id;
        }

        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
