package net.minecraft;

/** Stand-in for the game's tag key (intermediary class_6862), not the game's code. */
public record class_6862<T>(class_2960 id) {
    static <T> class_6862<T> of(String path) {
        return new class_6862<>(class_2960.method_60655("minecraft", path));
    }
}
