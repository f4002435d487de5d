package net.minecraft;

/** Stand-in for the game's crossbow (intermediary class_1764), not the game's code. */
public final class class_1764 {
    private class_1764() {}

    public static boolean method_7781(class_1799 stack) {
        return stack.method_57826(class_9334.field_49282);
    }
}
