package net.minecraft;

/** Stand-in for the game's status effects (intermediary class_1294), not the game's code. */
public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = effect("speed", "Speed");
    public static final class_6880<class_1291> field_5910 = effect("strength", "Strength");
    public static final class_6880<class_1291> field_5918 = effect("fire_resistance", "Fire Resistance");

    private class_1294() {}

    private static class_6880<class_1291> effect(String id, String name) {
        return new class_6880.class_6883<>(class_2960.method_60655("minecraft", id), new class_1291(name));
    }
}
