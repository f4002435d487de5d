package net.minecraft;

/** Stand-in for the game's registry keys (intermediary class_7924), not the game's code. */
public final class class_7924 {
    public static final class_2960 field_41265 = class_2960.method_60655("minecraft", "enchantment");

    private class_7924() {}
}
