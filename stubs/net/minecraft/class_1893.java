package net.minecraft;

/** Stand-in for the game's enchantment keys (intermediary class_1893), not the game's code. */
public final class class_1893 {
    public static final class_2960 field_9111 = class_2960.method_60655("minecraft", "protection");
    public static final class_2960 field_9129 = class_2960.method_60655("minecraft", "feather_falling");

    private class_1893() {}
}
