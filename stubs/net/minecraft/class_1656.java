package net.minecraft;

/** Stand-in for the game's player abilities (intermediary class_1656), not the game's code. */
public class class_1656 {
    public boolean field_7479;
}
