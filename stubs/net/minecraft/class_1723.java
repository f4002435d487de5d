package net.minecraft;

/** Stand-in for the game's player inventory menu (intermediary class_1723), not the game's code. */
public class class_1723 {
    public int field_7763;
}
