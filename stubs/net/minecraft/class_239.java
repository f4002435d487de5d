package net.minecraft;

/** Stand-in for the game's hit result (intermediary class_239), not the game's code. */
public abstract class class_239 {
    private final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_17784() {
        return pos;
    }

    public abstract class_240 method_17783();

    /** What a hit result hit. */
    public enum class_240 { field_1333, field_1332, field_1331 }
}
