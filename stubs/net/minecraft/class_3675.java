package net.minecraft;

/** Stand-in for the game's input utilities (intermediary class_3675), not the game's code. */
public final class class_3675 {
    private class_3675() {}

    /** Keyboard key or mouse button. */
    public enum class_307 { field_1668, field_1672 }
}
