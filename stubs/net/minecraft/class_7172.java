package net.minecraft;

/** Stand-in for the game's option value (intermediary class_7172), not the game's code. */
public class class_7172<T> {
    private T value;

    public class_7172(T value) {
        this.value = value;
    }

    public T method_41753() {
        return value;
    }

    public void method_41748(T v) {
        value = v;
    }
}
