package net.minecraft;

/** Stand-in for the game's enchantment helper (intermediary class_1890), not the game's code. */
public final class class_1890 {
    private class_1890() {}

    /** The stack's level of the enchantment. */
    public static int method_8225(class_6880<?> enchantment, class_1799 stack) {
        return stack.enchantments.getOrDefault(((class_6880.class_6883<?>) enchantment).key, 0);
    }
}
