package com.jalvinix.client;

import com.jalvinix.client.bots.Bot;
import com.jalvinix.client.bots.ClientHost;
import com.jalvinix.client.bots.Config;
import com.jalvinix.client.core.AvonLog;
import com.jalvinix.client.core.Modules;
import com.jalvinix.client.gui.AvonHud;
import com.jalvinix.client.gui.AvonScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AvonClient implements ClientModInitializer {
    public static final String ID = "avon";
    public static final Logger LOG = LoggerFactory.getLogger(ID);

    public static Config CONFIG = new Config();
    public static Bot BOT;

    public static class_304 swordBotKey;
    public static class_304 guiKey;

    @Override
    public void onInitializeClient() {
        CONFIG = Config.load();
        BOT = new Bot(CONFIG, new ClientHost());
        Modules.init();

        // The Avon category header in the Controls screen.
        class_304.class_11900 avonCategory =
                class_304.class_11900.method_74698(class_2960.method_60655(ID, "main"));

        // Right-Shift combat toggle, routed through the SwordBot module.
        swordBotKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.avon.swordbot",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT_SHIFT,
                avonCategory));
        // GUI open (default R).
        guiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.avon.gui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                avonCategory));

        ClientTickEvents.START_CLIENT_TICK.register(client -> BOT.tick());
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (swordBotKey.method_1436()) {
                com.jalvinix.client.core.Module sb = Modules.byName("SwordBot");
                if (sb != null) { sb.toggle(); Modules.save(); }
            }
            while (guiKey.method_1436()) {
                if (client.field_1755 instanceof AvonScreen) client.method_1507(null);
                else client.method_1507(new AvonScreen());
            }
            // Keep the SwordBot module row in sync with the combat toggle and drive every module.
            com.jalvinix.client.core.Module sb = Modules.byName("SwordBot");
            if (sb != null) {
                boolean running = BOT.isEnabled();
                if (running != sb.enabled) { sb.enabled = running; }
            }
            // Global module-bind toggles (only while no screen is open, so they never fight typing).
            if (client.field_1755 == null) {
                try {
                    long win = client.method_22683().method_4490();
                    for (com.jalvinix.client.core.Module m : Modules.all()) {
                        int key = m.bindKey;
                        if (key <= 0) { m.bindWasDown = false; continue; }
                        boolean down;
                        try { down = GLFW.glfwGetKey(win, key) == GLFW.GLFW_PRESS; } catch (Throwable t) { down = false; }
                        if (down && !m.bindWasDown) { m.toggle(); Modules.save(); }
                        m.bindWasDown = down;
                    }
                } catch (Throwable ignored) {}
            } else {
                for (com.jalvinix.client.core.Module m : Modules.all()) m.bindWasDown = false;
            }
            Modules.tickEnabled();
        });

        HudElementRegistry.addLast(
                class_2960.method_60655(ID, "overlay"),
                AvonHud::render);

        // Set the window title; the window may not exist yet.
        try { class_310.method_1551().method_22683().method_24286("Avon Client"); }
        catch (Exception e) { AvonLog.LOG.debug("window title not set yet", e); }

        LOG.info("Avon Client 1.0.0 initialized");
    }

    /** Turns SwordBot on or off. */
    public static void setSwordBotRunning(boolean running) {
        if (BOT != null && BOT.isEnabled() != running) BOT.setEnabled(running);
    }
}
