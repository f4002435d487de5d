/*
 * Creating the options registers every key binding in the global map and sets three numeric values
 * with defaults and range tests.
 */
package net.minecraft;

/** Stand-in for the game's options (intermediary class_315), not the game's code: the key bindings and values the mod reads. */
public class class_315 {
    /**
     * All bindings share this gameplay category, whereas the game lists movement and inventory
     * keys under their own.
     */
    private static final class_304.class_11900 GAME = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "gameplay"));

    public final class_304 field_1894 = key("key.forward", 87);
    public final class_304 field_1913 = key("key.left", 65);
    public final class_304 field_1881 = key("key.back", 83);
    public final class_304 field_1849 = key("key.right", 68);
    public final class_304 field_1903 = key("key.jump", 32);
    public final class_304 field_1832 = key("key.sneak", 340);
    public final class_304 field_1867 = key("key.sprint", 341);
    public final class_304 field_1822 = key("key.inventory", 69);
    public final class_304 field_1831 = key("key.swapOffhand", 70);
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, GAME);
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, GAME);
    public boolean field_1842;
    private final class_7172<Double> gamma = new class_7172<>(0.5, v -> v >= 0.0 && v <= 1.0);
    private final class_7172<Integer> fov = new class_7172<>(70, v -> v >= 30 && v <= 110);
    private final class_7172<Double> sensitivity = new class_7172<>(0.5, v -> v >= 0.0 && v <= 1.0);

    private static class_304 key(String id, int code) {
        return new class_304(id, class_3675.class_307.field_1668, code, GAME);
    }

    public class_7172<Double> method_42473() {
        return gamma;
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }

    public class_7172<Double> method_42495() {
        return sensitivity;
    }
}
