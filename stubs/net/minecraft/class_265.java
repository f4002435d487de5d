package net.minecraft;

/** Stand-in for the game's block shape (intermediary class_265), not the game's code: a full cube or nothing. */
public final class class_265 {
    static final class_265 FULL = new class_265(false);
    static final class_265 EMPTY = new class_265(true);

    private final boolean empty;

    private class_265(boolean empty) {
        this.empty = empty;
    }

    public boolean method_1110() {
        return empty;
    }
}
