package net.minecraft;

/** Stand-in for the game's block view (intermediary class_1922), not the game's code. */
public interface class_1922 {
    class_2680 method_8320(class_2338 pos);
}
