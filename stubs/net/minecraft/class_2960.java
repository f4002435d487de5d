package net.minecraft;

/** Stand-in for the game's namespaced identifier (intermediary class_2960), not the game's code. */
public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
