// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's item stack (intermediary class_1799), not the game's code: an item, a count, components and enchantment levels. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    public int count;
    public final Map<class_9331<?>, Object> components = new HashMap<>();
    public final Map<class_2960, Integer> enchantments = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** A stack with one component set. */
    public <T> class_1799 with(class_9331<T> type, T value) {
        components.put(type, value);
        return this;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 c = new class_1799(item, count);
        c.components.putAll(components);
        c.enchantments.putAll(enchantments);
        return c;
    }

    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_7960() ? b.method_7960() : !b.method_7960() && a.item == b.item;
    }

    public boolean method_31574(class_1792 i) {
        return !method_7960() && item == i;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && item.tags.contains(tag);
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    public <T> T method_58695(class_9331<T> type, T fallback) {
        T v = method_58694(type);
        return v == null ? fallback : v;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item;
    }
}
