/*
 * Items built from an id alone: no tags or worn slot here, while the game's bow has tags.
 */
package net.minecraft;

/** Stand-in for the game's item list (intermediary class_1802), not the game's code. */
public final class class_1802 {
    public static final class_1792 field_8102 = new class_1792("bow");
    public static final class_1792 field_8399 = new class_1792("crossbow");
    public static final class_1792 field_8463 = new class_1792("golden_apple");
    public static final class_1792 field_8367 = new class_1792("enchanted_golden_apple");
    public static final class_1792 field_8634 = new class_1792("ender_pearl");
    public static final class_1792 field_8786 = new class_1792("cobweb");
    public static final class_1792 field_8187 = new class_1792("lava_bucket");
    public static final class_1792 field_8705 = new class_1792("water_bucket");
    public static final class_1792 field_8550 = new class_1792("bucket");
    public static final class_1792 field_8436 = new class_1792("splash_potion");
    public static final class_1792 field_8150 = new class_1792("lingering_potion");

    private class_1802() {}
}
