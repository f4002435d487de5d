package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for the game's option value (intermediary class_7172), not the game's code: a value outside the option's range is not taken. */
public class class_7172<T> {
    private T value;
    private final Predicate<T> valid;

    public class_7172(T value, Predicate<T> valid) {
        this.value = value;
        this.valid = valid;
    }

    public T method_41753() {
        return value;
    }

    public void method_41748(T v) {
        if (valid.test(v)) value = v;
    }
}
