package net.minecraft;

/** Stand-in for the game's key press event (intermediary class_11909), not the game's code: the key code. */
public record class_11909(int comp_4797) {
}
