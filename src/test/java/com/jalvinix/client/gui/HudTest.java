package com.jalvinix.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvinix.client.AvonClient;
import com.jalvinix.client.core.Modules;
import com.jalvinix.client.modules.EspModule;
import com.jalvinix.client.modules.NameTags;
import com.jalvinix.client.modules.TracersModule;

import java.nio.file.Path;
import java.util.Collections;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 10 and 11: the HUD, the TargetHUD card and the ESP pass. */
class HudTest {
    @TempDir
    Path dir;
    class_310 mc;

    @BeforeEach
    void start() {
        mc = Main.start(dir.toFile());
        mc.tick();
        mc.frame(0, 0); // the camera follows the player
    }

    private Recorder hud() {
        Recorder r = new Recorder();
        AvonHud.render(r, mc.method_61966());
        return r;
    }

    @Test
    void hudListsEnabledModulesEffectsKeysAndCoordinatesUnlessHidden() {
        mc.field_1724.addEffect(new class_1293(class_1294.field_5910, 900, 1));
        mc.keyDown(87);
        Recorder r = hud();
        assertEquals(2, Collections.frequency(r.texts, "Sprint")); // its panel row and the list
        assertEquals(1, Collections.frequency(r.texts, "Zoom"));
        assertTrue(r.texts.contains("XYZ: 0 / 64 / 0"));
        assertTrue(r.texts.contains("Strength II"));
        assertTrue(r.texts.contains("00:45"));
        assertTrue(r.fills.containsKey(0xFF4D8DF7)); // the held W key

        mc.field_1690.field_1842 = true;
        assertTrue(hud().texts.isEmpty());
        mc.field_1690.field_1842 = false;
        AvonClient.guiKey.press();
        mc.tick();
        assertTrue(hud().fills.isEmpty()); // the ClickGUI draws it instead
    }

    @Test
    void targetHudCardShowsThePlayerUnderTheCrosshair() {
        assertTrue(hud().texts.contains("Steve"));
        Modules.byName("TargetHUD").setEnabled(false);
        assertFalse(hud().texts.contains("Steve"));
    }

    @Test
    void espBoxesAndNameTagsOnlyForPlayersInView() {
        EspModule.INSTANCE.boxFill.value = true;
        NameTags.INSTANCE.setEnabled(true);
        class_1297 steve = mc.field_1687.method_18456().get(1);
        steve.setPos(0.5, 64, 10.5);
        steve.yaw = 90.0F;
        Recorder r = hud();
        int[] box = r.fills.get(0x202F7CF6); // feet below the eye line, head above it, 1.8 blocks tall at 10
        assertTrue(box[1] < 360 && box[3] > 360 && box[3] - box[1] > 60 && box[3] - box[1] < 130);
        assertTrue(box[0] < 640 && box[2] > 640); // straight ahead: across the middle of the 1280-wide screen
        int[] tag = r.fills.get(0xC80A0C12); // the name tag just above the head, whichever way it faces
        assertTrue(tag[3] <= box[1] && tag[3] > box[1] - 40);
        assertTrue(r.texts.contains("Steve 20"));

        steve.setPos(0.5, 64, -3.5);
        r = hud();
        assertFalse(r.fills.containsKey(0x202F7CF6));
        assertFalse(r.texts.contains("Steve 20"));

        steve.setPos(0.5, 64, 20.5); // tracers by their own Distance, boxes by ESP's
        TracersModule.INSTANCE.distance.value = 16.0;
        r = hud();
        assertTrue(r.fills.containsKey(0x202F7CF6));
        assertNotEquals(0xFF2F7CF6, r.image.getRGB(640, 718)); // no line from the bottom centre
        TracersModule.INSTANCE.distance.value = 128.0;
        EspModule.INSTANCE.distance.value = 16.0;
        r = hud();
        assertFalse(r.fills.containsKey(0x202F7CF6));
        assertEquals(0xFF2F7CF6, r.image.getRGB(640, 718));
    }

    @Test
    void botStatusLineWhileTheBotRunsAndTheReadoutIsOn() {
        AvonClient.swordBotKey.press();
        mc.tick();
        assertTrue(hud().texts.contains(AvonClient.BOT.doing));
        AvonClient.CONFIG.hud = false;
        assertFalse(hud().texts.contains(AvonClient.BOT.doing));
        AvonClient.CONFIG.hud = true;
        AvonClient.swordBotKey.press();
        mc.tick();
        assertFalse(hud().texts.contains(AvonClient.BOT.doing));
    }
}
