/*
 * Checks module binds and modules.json on a fresh client for each test. One test presses a real
 * key through Keyboard. Each new press toggles the bound module and saves, a held key toggles only
 * once, and nothing happens while a screen is open. The others write state, run Modules.init again
 * and compare, including a hand-written file with a bare boolean entry, a value above its range
 * and a value of the wrong type.
 */
package com.jalvinix.client.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.jalvinix.client.Keyboard;
import com.jalvinix.client.gui.AvonScreen;
import com.jalvinix.client.modules.EspModule;
import com.jalvinix.client.modules.Freecam;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 4 and 12: module binds and modules.json. */
class ModulesTest {
    @TempDir
    Path dir;
    class_310 mc;

    @BeforeEach
    void start() {
        mc = Main.start(dir.toFile());
    }

    @Test
    void bindKeyTogglesTheModuleOnlyWithNoScreenOpen() throws Exception {
        // Keyboard skips the whole test when there is no display.
        Keyboard keyboard = new Keyboard(mc);
        Module zoom = Modules.byName("Zoom");
        zoom.bindKey = 90;
        zoom.bind = "Z";
        keyboard.key(90, true);
        assertTrue(zoom.enabled);
        assertTrue(JsonParser.parseString(Files.readString(dir.resolve("AvonClient/modules.json")))
                .getAsJsonObject().getAsJsonObject("Zoom").get("enabled").getAsBoolean());
        // A further tick with the key still held must not toggle again.
        mc.tick();
        assertTrue(zoom.enabled);
        // The key must be released before the next press can toggle.
        keyboard.key(90, false);
        keyboard.key(90, true);
        assertFalse(zoom.enabled);
        keyboard.key(90, false);
        // With the click GUI open, the bind key does nothing.
        mc.method_1507(new AvonScreen());
        keyboard.key(90, true);
        keyboard.key(90, false);
        assertFalse(zoom.enabled);
    }

    @Test
    void enabledBindAndSettingsSurviveSaveAndInit() {
        Modules.byName("ESP").setEnabled(false);
        Modules.byName("NoFall").setEnabled(true);
        Module zoom = Modules.byName("Zoom");
        zoom.bindKey = 90;
        zoom.bind = "Z";
        EspModule.INSTANCE.distance.value = 48.0;
        EspModule.INSTANCE.boxFill.value = true;
        Freecam.INSTANCE.speed.value = 2.4;
        Modules.save();

        // Modules.init reads back the file just saved; NoFall keeps bindKey -1 and SwordBot keeps
        // its default RSHIFT label.
        Modules.init();
        assertFalse(Modules.byName("ESP").enabled);
        assertTrue(Modules.byName("NoFall").enabled);
        assertEquals(90, Modules.byName("Zoom").bindKey);
        assertEquals("Z", Modules.byName("Zoom").bind);
        assertEquals(-1, Modules.byName("NoFall").bindKey);
        assertEquals("RSHIFT", Modules.byName("SwordBot").bind);
        assertEquals(48.0, EspModule.INSTANCE.distance.value);
        assertTrue(EspModule.INSTANCE.boxFill.value);
        assertEquals(2.4, Freecam.INSTANCE.speed.value);
    }

    @Test
    void bareBooleanEntryRestoresEnabledAndOutOfRangeSettingIsClamped() throws Exception {
        Files.createDirectories(dir.resolve("AvonClient"));
        Files.writeString(dir.resolve("AvonClient/modules.json"),
                "{\"Zoom\": true, \"ESP\": {\"enabled\": false, \"settings\": {\"Distance\": 999, \"Box fill\": \"yes\"}}}");
        // A bare true for Zoom sets only enabled; Distance 999 is clamped to the 128 maximum, and
        // the string "yes" for a boolean is ignored, leaving false.
        Modules.init();
        assertTrue(Modules.byName("Zoom").enabled);
        assertFalse(Modules.byName("ESP").enabled);
        assertEquals(128.0, EspModule.INSTANCE.distance.value);
        assertFalse(EspModule.INSTANCE.boxFill.value);
    }
}
