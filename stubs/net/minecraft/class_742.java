package net.minecraft;

/** Stand-in for the game's client-side player (intermediary class_742), not the game's code. */
public class class_742 extends class_1657 {
    public class_742(String name) {
        super(name);
    }
}
