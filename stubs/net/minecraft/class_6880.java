package net.minecraft;

/** Stand-in for the game's registry entry (intermediary class_6880), not the game's code. */
public interface class_6880<T> {
    T comp_349();

    /** A registered entry: its key and value. */
    final class class_6883<T> implements class_6880<T> {
        public final class_2960 key;
        private final T value;

        public class_6883(class_2960 key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }
    }
}
