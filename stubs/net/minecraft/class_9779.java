package net.minecraft;

/** Stand-in for the game's frame timing (intermediary class_9779), not the game's code. */
public class class_9779 {
    public float tickProgress = 1.0F;

    public float method_60637(boolean ignoreFreeze) {
        return tickProgress;
    }
}
