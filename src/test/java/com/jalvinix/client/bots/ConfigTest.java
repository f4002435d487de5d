/*
 * Checks the bot's config/avonbot.json inside each test's directory. Config.load falls back to
 * defaults when the file is missing or is not JSON, and save then load gives the same fields back.
 * Invalid custom tuning is replaced by a preset. It also checks how loadouts set speed and tuning
 * and how presets choose their aim speed from mode and reaction.
 */
package com.jalvinix.client.bots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 13: avonbot.json, loadouts and tuning presets. */
class ConfigTest {
    @TempDir
    Path dir;
    Path file;

    @BeforeEach
    void start() {
        Main.start(dir.toFile());
        file = dir.resolve("config/avonbot.json");
    }

    @Test
    void missingOrUnreadableFileGivesDefaults() throws Exception {
        Config c = Config.load();
        assertEquals(Config.Mode.UNBEATABLE, c.mode);
        assertEquals(Config.Reaction.PRO, c.reaction);
        // Broken JSON is handled like a missing file, with every field back at its default.
        Files.writeString(file, "{ not json");
        c = Config.load();
        assertEquals(Config.Mode.UNBEATABLE, c.mode);
        assertTrue(c.pearls);
    }

    @Test
    void readsBackWhatSaveWroteAndRepairsCustomTuning() throws Exception {
        Config c = new Config();
        c.mode = Config.Mode.COMBO;
        c.targeting = Config.Targeting.NEAREST;
        c.webs = false;
        c.customTuning = true;
        c.custom.spacing = 2.5f;
        c.save();
        Config back = Config.load();
        assertEquals(Config.Mode.COMBO, back.mode);
        assertEquals(Config.Targeting.NEAREST, back.targeting);
        assertFalse(back.webs);
        assertEquals(2.5f, back.tuning().spacing);

        // A reengageHp of 0 makes the custom block invalid, so the loaded spacing is the
        // PASSIVE/PRO preset's, not the 1.0 written here.
        Files.writeString(file, "{\"mode\": \"PASSIVE\", \"custom\": {\"spacing\": 1.0, \"reengageHp\": 0}}");
        back = Config.load();
        assertEquals(Config.preset(Config.Mode.PASSIVE, Config.Reaction.PRO).spacing, back.custom.spacing);
    }

    @Test
    void loadoutsAndPresets() {
        Config c = new Config();
        c.apply(Config.Loadout.LOW);
        assertTrue(c.is(Config.Loadout.LOW));
        assertFalse(c.is(Config.Loadout.FULL));
        assertEquals(Config.Reaction.AVERAGE, c.speed());
        c.customTuning = true;
        // With custom tuning on, the config no longer matches the LOW loadout.
        assertFalse(c.is(Config.Loadout.LOW));
        c.apply(Config.Loadout.FULL);
        assertEquals(Config.Reaction.INSTANT, c.speed());
        // Applying FULL gives INSTANT speed and 3.2 spacing even though customTuning was set
        // before.
        assertEquals(3.2f, c.tuning().spacing);
        // UNBEATABLE takes INSTANT aim speed whatever reaction is asked, while COMBO keeps the
        // AVERAGE it was given.
        assertEquals(Config.Reaction.INSTANT.aimSpeed, Config.preset(Config.Mode.UNBEATABLE, Config.Reaction.AVERAGE).aimSpeed);
        assertEquals(Config.Reaction.AVERAGE.aimSpeed, Config.preset(Config.Mode.COMBO, Config.Reaction.AVERAGE).aimSpeed);
    }
}
