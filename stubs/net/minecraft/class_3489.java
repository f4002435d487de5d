package net.minecraft;

/** Stand-in for the game's item tags (intermediary class_3489), not the game's code. */
public final class class_3489 {
    public static final class_6862<class_1792> field_42611 = class_6862.of("swords");
    public static final class_6862<class_1792> field_42612 = class_6862.of("axes");

    private class_3489() {}
}
