package net.minecraft;

/** Stand-in for the game's fluid state (intermediary class_3610), not the game's code: which fluid, and whether it is a source. */
public record class_3610(class_6862<class_3610> fluid, boolean still) {
    public static final class_3610 EMPTY = new class_3610(null, false);

    public boolean method_15769() {
        return fluid == null;
    }

    public boolean method_15771() {
        return fluid != null && still;
    }

    public boolean method_15767(class_6862<class_3610> tag) {
        return tag.equals(fluid);
    }
}
