package net.minecraft;

/** Stand-in for the game's entity attributes (intermediary class_5134), not the game's code. */
public final class class_5134 {
    public static final class_2960 field_23723 = class_2960.method_60655("minecraft", "attack_speed");

    private class_5134() {}
}
