package net.minecraft;

/** Stand-in for the game's player inventory (intermediary class_1661), not the game's code: 0-8 hotbar, 9-35 main, 36-39 armor feet to head, 40 offhand. */
public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];
    private int selected;

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int i) {
        return stacks[i] == null ? class_1799.field_8037 : stacks[i];
    }

    public void method_5447(int i, class_1799 stack) {
        stacks[i] = stack;
    }

    public int method_67532() {
        return selected;
    }

    public void method_61496(int slot) {
        selected = slot;
    }

    public class_1799 method_7391() {
        return method_5438(selected);
    }
}
