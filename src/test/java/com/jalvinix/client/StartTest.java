/*
 * Starts a fresh client in a temporary directory before each test and checks what the mod's
 * entrypoint sets up: the module count, two registered key bindings, one HUD element and the
 * window title. The other tests act through a binding's press() followed by one mc.tick(). They
 * then read the result from module state, AvonClient.BOT, the open screen (mc.field_1755) or
 * modules.json on disk.
 */
package com.jalvinix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.jalvinix.client.core.Module;
import com.jalvinix.client.core.Modules;
import com.jalvinix.client.gui.AvonScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1, 2, 3 and 5: the start, the two key bindings and the module ticks. */
class StartTest {
    @TempDir
    Path dir;
    class_310 mc;

    @BeforeEach
    void start() {
        // Each test gets its own directory, so the modules.json that savedEnabled reads is written
        // under it.
        mc = Main.start(dir.toFile());
    }

    @Test
    void entrypointStartsTheMod() {
        assertEquals(20, Modules.all().size());
        // Registration order is asserted, and the default key codes below are compared in that
        // same order.
        assertEquals(List.of("key.avon.swordbot", "key.avon.gui"), KeyBindingHelper.REGISTERED.stream().map(k -> k.id).toList());
        for (class_304 k : KeyBindingHelper.REGISTERED) assertEquals(class_2960.method_60655("avon", "main"), k.category.id);
        assertEquals(List.of(344, 82), KeyBindingHelper.REGISTERED.stream().map(k -> k.code).toList());
        assertEquals(1, HudElementRegistry.entries().size());
        assertEquals("Avon Client", mc.method_22683().title);
    }

    @Test
    void swordBotKeyTurnsModuleAndBotOnThenOffAndSaves() throws Exception {
        Module sb = Modules.byName("SwordBot");
        AvonClient.swordBotKey.press();
        mc.tick();
        assertTrue(sb.enabled);
        assertTrue(AvonClient.BOT.isEnabled());
        // The file already holds the new state right after the tick that handled the press, with
        // no separate save call.
        assertTrue(savedEnabled("SwordBot"));
        AvonClient.swordBotKey.press();
        mc.tick();
        assertFalse(sb.enabled);
        assertFalse(AvonClient.BOT.isEnabled());
        assertFalse(savedEnabled("SwordBot"));
    }

    @Test
    void guiKeyOpensAndClosesTheClickGui() {
        AvonClient.guiKey.press();
        mc.tick();
        // One press opens the screen and a second press on a later tick closes it, leaving no
        // screen.
        assertInstanceOf(AvonScreen.class, mc.field_1755);
        AvonClient.guiKey.press();
        mc.tick();
        assertNull(mc.field_1755);
    }

    @Test
    void enabledModulesTickAndDisabledOnesDoNot() {
        mc.field_1690.method_42473().method_41748(0.3);
        mc.tick();
        // Fullbright starts enabled, so its tick overwrites the 0.3 set just above; Zoom starts
        // disabled, so its option keeps 70.
        assertEquals(1.0, mc.field_1690.method_42473().method_41753()); // Fullbright is on
        assertEquals(70, mc.field_1690.method_41808().method_41753()); // Zoom is off
        Modules.byName("Fullbright").setEnabled(false);
        mc.field_1690.method_42473().method_41748(0.3);
        // With Fullbright off, nothing resets the option on this tick, which shows that disabled
        // modules are not ticked.
        mc.tick();
        assertEquals(0.3, mc.field_1690.method_42473().method_41753());
    }

    /**
     * Reads one module's enabled flag from the saved file; it fails if that module's entry is
     * missing or is not a JSON object.
     */
    private boolean savedEnabled(String module) throws Exception {
        String json = Files.readString(dir.resolve("AvonClient/modules.json"));
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject(module).get("enabled").getAsBoolean();
    }
}
