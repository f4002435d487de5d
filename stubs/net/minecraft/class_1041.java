package net.minecraft;

/** Stand-in for the game's window (intermediary class_1041), not the game's code: no real window, so the handle is 0. */
public class class_1041 {
    public int width = 1280;
    public int height = 720;
    public String title = "Minecraft";

    public long method_4490() {
        return 0L;
    }

    public int method_4506() {
        return width;
    }

    public int method_4507() {
        return height;
    }

    public void method_24286(String t) {
        title = t;
    }
}
