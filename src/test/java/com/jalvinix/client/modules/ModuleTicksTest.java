package com.jalvinix.client.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvinix.client.Keyboard;
import com.jalvinix.client.core.Module;
import com.jalvinix.client.core.Modules;
import com.jalvinix.client.mixin.AvonKeyMappingAccessor;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2828;
import net.minecraft.class_310;
import net.minecraft.class_490;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_9334;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 14 to 29: each module's tick, driven by the game's end-of-tick handler with only that module on. */
class ModuleTicksTest {
    @TempDir
    Path dir;
    class_310 mc;
    class_746 me;
    class_742 steve;
    AvonKeyMappingAccessor attack;

    @BeforeEach
    void start() {
        mc = Main.start(dir.toFile());
        me = mc.field_1724;
        steve = mc.field_1687.method_18456().get(1);
        steve.setPos(8.5, 64, -8.5); // out of the crosshair
        for (Module m : Modules.all()) m.setEnabled(false);
        attack = (AvonKeyMappingAccessor) mc.field_1690.field_1886;
    }

    private void only(String name) {
        Modules.byName(name).setEnabled(true);
    }

    private static class_1799 item(String id, class_1304 slot) {
        return new class_1799(new class_1792(id, slot, Set.of()), 1);
    }

    @Test
    void autoTotemSwapsATotemIntoTheOffhandBelowEightHealth() {
        only("AutoTotem");
        class_1661 inv = me.method_31548();
        inv.method_5447(20, item("totem_of_undying", null).with(class_9334.field_54274, true));
        me.health = 9.0F;
        mc.tick();
        assertTrue(inv.method_5438(40).method_7960());
        me.health = 6.0F;
        mc.tick();
        assertEquals("totem_of_undying", inv.method_5438(40).method_7909().id);
        assertTrue(inv.method_5438(20).method_7960());
    }

    @Test
    void autoArmorPutsOnTheBestPieceAndLeavesAWorseOne() {
        only("AutoArmor");
        class_1661 inv = me.method_31548();
        inv.method_5447(12, item("leather_helmet", class_1304.field_6169));
        inv.method_5447(13, item("diamond_helmet", class_1304.field_6169));
        inv.method_5447(36, item("netherite_boots", class_1304.field_6166));
        inv.method_5447(14, item("iron_boots", class_1304.field_6166));
        inv.method_5447(2, item("golden_chestplate", class_1304.field_6174)); // hotbar: not looked at
        inv.method_5447(37, item("iron_leggings", class_1304.field_6172));
        inv.method_5447(22, item("diamond_leggings", class_1304.field_6172)); // better than the worn pair
        mc.tick();
        assertEquals("diamond_leggings", inv.method_5438(37).method_7909().id);
        assertEquals("iron_leggings", inv.method_5438(9).method_7909().id); // taken off into the inventory
        for (int t = 0; t < 20; t++) mc.tick();
        assertEquals("diamond_helmet", inv.method_5438(39).method_7909().id);
        assertEquals("leather_helmet", inv.method_5438(12).method_7909().id);
        assertEquals("netherite_boots", inv.method_5438(36).method_7909().id);
        assertEquals("iron_boots", inv.method_5438(14).method_7909().id);
        assertTrue(inv.method_5438(38).method_7960());
    }

    @Test
    void autoClickerAddsAPressOnlyWhileAttackIsHeldAndCharged() {
        only("AutoClicker");
        mc.tick();
        mc.tick();
        assertEquals(0, mc.attacks);
        attack.avon$setDown(true); // the player holds the button
        mc.tick();
        mc.tick();
        mc.tick();
        assertEquals(2, mc.attacks); // one press a tick, taken by the next tick's input
        me.attackCharge = 0.5F;
        mc.tick();
        mc.tick();
        assertEquals(3, mc.attacks);
    }

    @Test
    void triggerBotAttacksAPlayerUnderTheCrosshairThenWaits() {
        only("TriggerBot");
        me.pitch = 60.0F; // the floor
        mc.tick();
        mc.tick();
        assertEquals(0, mc.attacks);
        me.pitch = 0.0F;
        steve.setPos(0.5, 64, 2.5);
        for (int t = 0; t < 6; t++) mc.tick();
        assertEquals(1, mc.attacks);
        mc.tick();
        assertEquals(2, mc.attacks);
    }

    @Test
    void criticalsHopsAtAnEntityInReachThenLetsGoOfJump() {
        only("Criticals");
        steve.setPos(0.5, 64, 2.5);
        mc.tick();
        assertTrue(mc.field_1690.field_1903.method_1434());
        mc.tick();
        mc.tick();
        assertFalse(mc.field_1690.field_1903.method_1434());
        me.attackCharge = 0.5F;
        mc.tick();
        assertFalse(mc.field_1690.field_1903.method_1434());
    }

    @Test
    void velocityCutsHorizontalSpeedForTwoTicksAfterAHit() {
        only("Velocity");
        mc.tick();
        me.health = 15.0F;
        me.velocity = new class_243(1.0, -0.5, 1.0);
        mc.tick();
        mc.tick();
        mc.tick();
        assertEquals(0.16, me.velocity.field_1352, 1.0E-9);
        assertEquals(-0.5, me.velocity.field_1351);
    }

    @Test
    void fullbrightSetsGammaAndRestoresThePlayersOwn() {
        mc = Main.start(dir.toFile()); // on from the start, where onEnable does not run
        mc.field_1690.method_42473().method_41748(0.25);
        mc.tick();
        assertEquals(1.0, mc.field_1690.method_42473().method_41753());
        Modules.byName("Fullbright").setEnabled(false);
        assertEquals(0.25, mc.field_1690.method_42473().method_41753());
        mc.field_1690.method_42473().method_41748(0.3);
        only("Fullbright");
        mc.tick();
        Modules.byName("Fullbright").setEnabled(false);
        assertEquals(0.3, mc.field_1690.method_42473().method_41753());
    }

    @Test
    void freecamHoldsTheCameraAtTheEyesItStartedFrom() {
        me.yaw = 90.0F;
        only("Freecam");
        class_243 eye = me.method_33571();
        me.setPos(5.5, 64, 5.5);
        mc.tick();
        mc.frame(0, 0);
        class_243 cam = mc.field_1773.method_19418().method_71156();
        assertEquals(0.0, cam.method_1022(eye), 1.0E-9);
        Modules.byName("Freecam").setEnabled(false);
        mc.frame(0, 0);
        assertEquals(0.0, mc.field_1773.method_19418().method_71156().method_1022(me.method_33571()), 1.0E-9);
    }

    @Test
    void freecamFliesWithTheMovementKeysAlongTheCameraYaw() throws Exception {
        Keyboard keyboard = new Keyboard(mc);
        me.yaw = 90.0F;
        only("Freecam");
        Freecam.INSTANCE.speed.value = 2.0;
        mc.frame(0, 0);
        keyboard.key(87, true);
        class_243 at = Freecam.INSTANCE.pos;
        mc.tick();
        assertEquals(0.0, Freecam.INSTANCE.pos.method_1022(at.method_1031(-2.0, 0.0, 0.0)), 1.0E-9);
        keyboard.key(87, false);
        at = Freecam.INSTANCE.pos;
        mc.tick();
        assertEquals(0.0, Freecam.INSTANCE.pos.method_1022(at), 1.0E-9);
        keyboard.key(32, true);
        at = Freecam.INSTANCE.pos;
        mc.tick();
        assertEquals(0.0, Freecam.INSTANCE.pos.method_1022(at.method_1031(0.0, 2.0, 0.0)), 1.0E-9);
        keyboard.key(32, false);
        keyboard.key(68, true);
        at = Freecam.INSTANCE.pos;
        mc.tick();
        assertEquals(0.0, Freecam.INSTANCE.pos.method_1022(at.method_1031(0.0, 0.0, -2.0)), 1.0E-9); // facing -x, right is -z
        keyboard.key(68, false);
    }

    @Test
    void zoomDividesTheFovAndRestoresIt() {
        only("Zoom");
        mc.tick();
        assertEquals(30, mc.field_1690.method_41808().method_41753()); // a third of 70, held at the option's least
        Modules.byName("Zoom").setEnabled(false);
        assertEquals(70, mc.field_1690.method_41808().method_41753());
    }

    @Test
    void noWeatherClearsTheRain() {
        mc.field_1687.rainGradient = 0.8F;
        only("NoWeather");
        assertEquals(0.0F, mc.field_1687.method_8478(1.0F));
        Modules.byName("NoWeather").setEnabled(false);
        assertEquals(0.8F, mc.field_1687.method_8478(1.0F));
    }

    @Test
    void sprintHoldsSprintWhileMovingForwardOnly() {
        only("Sprint");
        mc.keyDown(87);
        mc.tick();
        assertTrue(mc.field_1690.field_1867.method_1434());
        mc.keyDown(340);
        mc.tick();
        assertFalse(mc.field_1690.field_1867.method_1434());
        mc.keyUp(340);
        mc.tick();
        mc.method_1507(new class_490(me));
        mc.tick();
        assertFalse(mc.field_1690.field_1867.method_1434());
    }

    @Test
    void noFallSendsOnGroundAndResetsTheFall() {
        only("NoFall");
        me.field_6017 = 5.0;
        me.velocity = new class_243(0, -0.6, 0);
        mc.tick();
        class_2828 sent = assertInstanceOf(class_2828.class_2831.class, mc.method_1562().sent.get(0));
        assertTrue(sent.onGround);
        assertEquals(0.0, me.field_6017);
        mc.tick();
        assertEquals(1, mc.method_1562().sent.size());
    }

    @Test
    void stepJumpsIntoAWallOnly() {
        only("Step");
        mc.keyDown(87);
        me.onGround = true;
        mc.tick();
        assertFalse(mc.field_1690.field_1903.method_1434());
        me.field_5976 = true;
        mc.tick();
        assertTrue(mc.field_1690.field_1903.method_1434());
    }

    @Test
    void safeWalkSneaksAtALedgeNotOnOpenFloor() {
        only("SafeWalk");
        me.velocity = new class_243(0, 0, 0.2);
        mc.tick();
        assertFalse(mc.field_1690.field_1832.method_1434());
        me.setPos(0.5, 64, 16.6);
        mc.tick();
        assertTrue(mc.field_1690.field_1832.method_1434());
        mc.tick();
        assertTrue(mc.field_1690.field_1832.method_1434());
        me.setPos(0.5, 64, 10.5);
        mc.tick();
        assertFalse(mc.field_1690.field_1832.method_1434());
    }

    @Test
    void elytraFlyDrivesAlongTheLookWhileAirborneWithJumpHeld() {
        only("ElytraFly");
        me.onGround = false;
        me.yaw = -90.0F; // toward +x
        mc.tick();
        assertEquals(class_243.field_1353, me.velocity);
        mc.keyDown(32);
        mc.tick();
        assertEquals(2.2, me.velocity.field_1352, 1.0E-6);
        assertEquals(0.0, me.velocity.field_1350, 1.0E-6);
    }
}
