package net.minecraft;

/** Stand-in for the game's inventory screen (intermediary class_490), not the game's code. */
public class class_490 extends class_437 {
    private final class_1657 player;

    public class_490(class_1657 player) {
        super(class_2561.method_43470("Inventory"));
        this.player = player;
    }

    public class_1723 method_17577() {
        return player.field_7512;
    }
}
