package net.minecraft;

/** Stand-in for the game's block tags (intermediary class_3481), not the game's code. */
public final class class_3481 {
    public static final class_6862<class_2248> field_15503 = class_6862.of("leaves");
    public static final class_6862<class_2248> field_21952 = class_6862.of("fire");
    public static final class_6862<class_2248> field_23799 = class_6862.of("campfires");

    private class_3481() {}
}
