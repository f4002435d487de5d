/*
 * Sine and cosine here call Math directly, unlike the game's table lookup, so results can differ
 * slightly.
 */
package net.minecraft;

/** Stand-in for the game's math helpers (intermediary class_3532), not the game's code. */
public final class class_3532 {
    private class_3532() {}

    public static float method_15374(float r) {
        return (float) Math.sin(r);
    }

    public static float method_15362(float r) {
        return (float) Math.cos(r);
    }

    public static int method_15357(double v) {
        return (int) Math.floor(v);
    }

    public static int method_15340(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    public static double method_15350(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double method_33723(double v) {
        return v * v;
    }

    /** Wraps an angle into [-180, 180). */
    public static float method_15393(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
}
