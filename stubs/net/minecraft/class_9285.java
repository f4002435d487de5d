// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's attribute modifiers component (intermediary class_9285), not the game's code. */
public record class_9285(List<Entry> modifiers) {
    public static final class_9285 field_49326 = new class_9285(List.of());

    /** One added amount for an attribute while the item is in the slot. */
    public record Entry(class_2960 attribute, double amount, class_1304 slot) {}

    /** The base value plus every modifier for the attribute in the slot. */
    public double method_57481(class_2960 attribute, double base, class_1304 slot) {
        double v = base;
        for (Entry e : modifiers) if (e.attribute().equals(attribute) && e.slot() == slot) v += e.amount();
        return v;
    }
}
