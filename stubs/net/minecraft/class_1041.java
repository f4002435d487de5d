package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's window (intermediary class_1041), not the game's code: where GLFW initialises (a display,
 * such as Xvfb's), one real GLFW window with no client API for the run, whose handle method_4490 returns; else 0.
 * The GUI scale is 1: the scaled width and height are the window's own.
 */
public class class_1041 {
    private static long handle = -1L;
    public int width = 1280;
    public int height = 720;
    public String title = "Minecraft";

    public long method_4490() {
        if (handle == -1L) handle = open();
        return handle;
    }

    private static long open() {
        try {
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
            if (!GLFW.glfwInit()) return 0L;
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            return GLFW.glfwCreateWindow(1280, 720, "Minecraft", 0L, 0L);
        } catch (Throwable t) {
            return 0L;
        }
    }

    /** Takes the window's events, as the game's loop does, so the key state follows the keyboard. */
    public void pollEvents() {
        if (method_4490() != 0L) GLFW.glfwPollEvents();
    }

    public int method_4486() {
        return width;
    }

    public int method_4502() {
        return height;
    }

    public void method_24286(String t) {
        title = t;
    }
}
