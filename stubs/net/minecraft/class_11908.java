package net.minecraft;

/** Stand-in for the game's mouse click event (intermediary class_11908), not the game's code: x, y and button. */
public record class_11908(int comp_4795, int comp_4796, int comp_4797) {
}
