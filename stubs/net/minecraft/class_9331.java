package net.minecraft;

/** Stand-in for the game's item component type (intermediary class_9331), not the game's code. */
public record class_9331<T>(String id) {
}
