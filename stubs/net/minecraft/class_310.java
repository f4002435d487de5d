// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/** Stand-in for the game's client (intermediary class_310), not the game's code: the tick and the frame. */
public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_312 field_1729 = new class_312();
    public final class_636 field_1761 = new class_636();
    public final class_757 field_1773 = new class_757(this);
    private final class_1041 window = new class_1041();
    private final class_634 connection = new class_634();
    private final class_9779 tickCounter = new class_9779();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_239 field_1765;
    private int field_1771;
    /** Attack and use presses the game took. */
    public int attacks;
    public int uses;
    public int fps = 60;

    public class_310(File runDirectory) {
        field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : connection;
    }

    public class_9779 method_61966() {
        return tickCounter;
    }

    public int method_47599() {
        return fps;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    /** One game tick: the window's events, start-of-tick handlers, crosshair, input, end-of-tick handlers. */
    public void tick() {
        window.pollEvents();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1771 > 0) field_1771--;
        field_1773.method_3190(1.0F);
        if (field_1755 == null && field_1724 != null) handleInput();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** What the game does with the option keys: open the inventory, swap hands, take attack and use presses. */
    private void handleInput() {
        class_1661 inv = field_1724.method_31548();
        while (field_1690.field_1822.method_1436()) method_1507(new class_490(field_1724));
        while (field_1690.field_1831.method_1436()) {
            class_1799 main = inv.method_7391();
            inv.method_5447(inv.method_67532(), inv.method_5438(40));
            inv.method_5447(40, main);
        }
        while (field_1690.field_1886.method_1436()) attacks++;
        while (field_1690.field_1904.method_1436()) uses++;
    }

    /** One frame: the mouse update, then the drawing. */
    public BufferedImage frame(int mouseX, int mouseY) {
        field_1729.method_55793();
        return field_1773.render(mouseX, mouseY);
    }

    /** A key went down: the open screen gets it, else the key bindings do. */
    public void keyDown(int key) {
        if (field_1755 != null) field_1755.method_25406(new class_11909(key));
        else class_304.onKey(key, true);
    }

    public void keyUp(int key) {
        class_304.onKey(key, false);
    }

    /** A mouse click goes to the open screen. */
    public void click(int x, int y, int button) {
        if (field_1755 != null) field_1755.method_25404(new class_11908(x, y, button));
    }
}
