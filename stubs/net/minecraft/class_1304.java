package net.minecraft;

/** Stand-in for the game's equipment slots (intermediary class_1304), not the game's code; each names its player inventory index. */
public enum class_1304 {
    field_6173(-1), field_6166(36), field_6172(37), field_6174(38), field_6169(39);

    /** Inventory index, -1 for the selected hotbar slot. */
    public final int index;

    class_1304(int index) {
        this.index = index;
    }
}
