package net.minecraft;

/** Stand-in for the game's mouse (intermediary class_312), not the game's code. */
public class class_312 {
    public boolean locked = true;
    /** Mouse movement since the last frame, in counts. */
    public double dx;
    public double dy;

    public boolean method_1613() {
        return locked;
    }

    /** Once a frame: turns the player's view by the mouse movement, scaled by the sensitivity option. */
    public void method_55793() {
        class_310 mc = class_310.method_1551();
        double g = mc.field_1690.method_42495().method_41753() * 0.6 + 0.2;
        g = g * g * g * 8.0;
        if (locked && mc.field_1724 != null && (dx != 0 || dy != 0)) mc.field_1724.method_5872(dx * g, dy * g);
        dx = dy = 0;
    }
}
