package net.minecraft;

/** Stand-in for the game's item component types (intermediary class_9334), not the game's code. */
public final class class_9334 {
    public static final class_9331<class_9285> field_49636 = new class_9331<>("attribute_modifiers");
    public static final class_9331<class_1844> field_49651 = new class_9331<>("potion_contents");
    public static final class_9331<Boolean> field_54274 = new class_9331<>("death_protection");
    public static final class_9331<Boolean> field_56396 = new class_9331<>("blocks_attacks");
    public static final class_9331<Boolean> field_49282 = new class_9331<>("charged_projectiles");

    private class_9334() {}
}
