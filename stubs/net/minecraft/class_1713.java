package net.minecraft;

/** Stand-in for the game's slot click kinds (intermediary class_1713), not the game's code: swap with a hotbar or offhand slot, or quick move. */
public enum class_1713 { field_7791, field_7794 }
