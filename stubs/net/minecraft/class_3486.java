package net.minecraft;

/** Stand-in for the game's fluid tags (intermediary class_3486), not the game's code. */
public final class class_3486 {
    public static final class_6862<class_3610> field_15517 = class_6862.of("water");
    public static final class_6862<class_3610> field_15518 = class_6862.of("lava");

    private class_3486() {}
}
