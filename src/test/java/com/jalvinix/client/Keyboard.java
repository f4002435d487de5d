package com.jalvinix.client;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Robot;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/** The keyboard: java.awt.Robot presses keys with the pointer over the stand-in's GLFW window (needs a display). */
public final class Keyboard {
    private final class_310 mc;
    private final long window;
    private final Robot robot;

    public Keyboard(class_310 mc) throws Exception {
        this.mc = mc;
        assumeTrue(System.getenv("DISPLAY") != null, "no display for a GLFW window");
        window = mc.method_22683().method_4490();
        assertNotEquals(0L, window);
        robot = new Robot();
        int[] x = new int[1], y = new int[1];
        GLFW.glfwGetWindowPos(window, x, y);
        robot.mouseMove(x[0] + 100, y[0] + 100);
    }

    /** Presses or releases a letter or Space (GLFW's code is AWT's for them), ticking until GLFW reads it. */
    public void key(int key, boolean down) throws InterruptedException {
        if (down) robot.keyPress(key);
        else robot.keyRelease(key);
        for (int i = 0; i < 200; i++) {
            mc.tick();
            if (GLFW.glfwGetKey(window, key) == (down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE)) return;
            Thread.sleep(5);
        }
        throw new AssertionError("GLFW never read key " + key + (down ? " down" : " up"));
    }
}
