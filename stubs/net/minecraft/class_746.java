package net.minecraft;

/** Stand-in for the game's local player (intermediary class_746), not the game's code. */
public class class_746 extends class_742 {
    public class_746(String name) {
        super(name);
    }
}
