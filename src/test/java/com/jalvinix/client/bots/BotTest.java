/*
 * Runs SwordBot inside a fresh client for each test. Setup lays an 81 by 81 layer of blocks under
 * the arena, turns every module off and then only SwordBot on, takes the world's second player as
 * the opponent and seeds the bot's random source. Each test then puts items in inventory slots,
 * moves the opponent or adds entities, and advances the game. It uses tick for ticks only and live
 * for ticks with frames and real 50 ms pauses, so the aim can turn. The asserts read bot.doing,
 * the held keys, the selected hotbar slot and the mc.attacks and mc.uses counters.
 */
package com.jalvinix.client.bots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvinix.client.AvonClient;
import com.jalvinix.client.core.Module;
import com.jalvinix.client.core.Modules;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3489;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_9334;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 32 to 45: SwordBot on the stand-in, turned on through its module and ticked by the game. */
class BotTest {
    @TempDir
    Path dir;
    class_310 mc;
    class_638 world;
    class_746 me;
    class_742 steve;
    class_1661 inv;
    class_315 keys;
    Bot bot;

    @BeforeEach
    void start() {
        mc = Main.start(dir.toFile());
        world = mc.field_1687;
        me = mc.field_1724;
        // The opponent is the second entry of the world's player list.
        steve = world.method_18456().get(1);
        inv = me.method_31548();
        keys = mc.field_1690;
        // x and z from -40 to 40 inclusive give 81 by 81 blocks at y 63, so y 64 is where the
        // tests stand players and place blocks.
        for (int x = -40; x <= 40; x++) for (int z = -40; z <= 40; z++) world.setBlock(new class_2338(x, 63, z), class_2246.field_10340);
        // Turning every module off first keeps other modules' ticks out of the way; SwordBot is
        // then enabled through its module, which is also what switches AvonClient.BOT on.
        for (Module m : Modules.all()) m.setEnabled(false);
        Modules.byName("SwordBot").setEnabled(true);
        bot = AvonClient.BOT;
        // A fixed seed makes the bot's random choices repeat from run to run, so the tick counts
        // in the asserts stay stable.
        bot.rng.setSeed(7);
    }

    /**
     * Builds a one-count stack of a new item with the given id and tags; the tags are what the bot
     * and Kit recognize a sword or an axe by.
     */
    static class_1799 item(String id, Set<net.minecraft.class_6862<class_1792>> tags) {
        return new class_1799(new class_1792(id, null, tags), 1);
    }

    static class_1799 of(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    static class_1799 sword() {
        return item("diamond_sword", Set.of(class_3489.field_42611));
    }

    static class_1799 axe() {
        return item("diamond_axe", Set.of(class_3489.field_42612));
    }

    /**
     * Shields and totems are told apart by a component set to true rather than by tags.
     */
    static class_1799 shield() {
        return item("shield", Set.of()).with(class_9334.field_56396, true);
    }

    static class_1799 totem() {
        return item("totem_of_undying", Set.of()).with(class_9334.field_54274, true);
    }

    /**
     * One effect lasting 3600 at amplifier 0. On a plain "potion" item the bot drinks it, and on
     * class_1802.field_8436 it splashes it, as splashesAndDrinksThePotionsItLacks shows.
     */
    static class_1799 potion(class_1792 kind, class_6880<class_1291> effect) {
        return of(kind, 1).with(class_9334.field_49651, new class_1844(List.of(new class_1293(effect, 3600, 0))));
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) mc.tick();
    }

    /** Ticks and frames at 20 frames a second, so the aim turns as in the game. */
    void live(int frames) throws InterruptedException {
        for (int i = 0; i < frames; i++) {
            mc.tick();
            Thread.sleep(50);
            mc.frame(0, 0);
        }
    }

    /** Lives until the game takes a use press, at most the given frames; what the bot was doing then. */
    String untilUse(int frames) throws InterruptedException {
        // Stops at the first frame where mc.uses becomes nonzero, so the counter must be zero on
        // entry; if no use comes, it returns doing after the last frame.
        for (int i = 0; i < frames && mc.uses == 0; i++) live(1);
        return bot.doing;
    }

    @Test
    void picksTheVisibleEnemyAndWalksToWhereALostOneWasLastSeen() {
        // 8.5 blocks along +z in the open, so the bot picks this opponent within two ticks.
        steve.setPos(0.5, 64, 8.5);
        tick(2);
        assertSame(steve, bot.target);
        // Hiding the opponent behind a wall far away leaves the bot only the spot where it last
        // saw them to go to.
        steve.invisible = true;
        steve.setPos(30.5, 64, 30.5);
        for (int x = 24; x <= 36; x++) for (int y = 64; y <= 67; y++) world.setBlock(new class_2338(x, y, 28), class_2246.field_10340);
        tick(1);
        assertEquals("Going where I last saw them", bot.doing);
        assertTrue(keys.field_1894.method_1434());
        assertFalse(keys.field_1913.method_1434() || keys.field_1849.method_1434()); // straight ahead

        // A wall 7 wide and 2 high at z 4 now stands between the bot and that spot, so the next
        // tick must steer sideways.
        for (int x = -3; x <= 3; x++) for (int y = 64; y <= 65; y++) world.setBlock(new class_2338(x, y, 4), class_2246.field_10340);
        tick(1);
        assertEquals("Going where I last saw them", bot.doing);
        assertTrue(keys.field_1913.method_1434() || keys.field_1849.method_1434()); // around the wall
    }

    @Test
    void hitsWhenChargedWithTheCrosshairOnTheEnemyAndCritJumps() {
        inv.method_5447(3, sword());
        me.attackCharge = 0.5F; // 6 ticks to go: hop for a crit
        tick(1);
        // The sword is in slot 3, so the bot selects that hotbar slot on its first tick.
        assertEquals(3, inv.method_67532());
        assertTrue(keys.field_1903.method_1434());
        // Full charge from here on, yet the hit still waits until the bot has closed in.
        me.attackCharge = 1.0F;
        assertEquals(0, mc.attacks);
        // Three ticks of sprinting in with no hit, then the fourth tick lands exactly one.
        tick(3);
        assertEquals("Sprinting in", bot.doing);
        assertEquals(0, mc.attacks);
        tick(1);
        assertEquals("Hit", bot.doing);
        assertEquals(1, mc.attacks);
        me.pitch = -60.0F; // the crosshair off them
        // With the crosshair off the opponent, two charged ticks pass with no new attack.
        tick(2);
        assertEquals(1, mc.attacks);
    }

    @Test
    void totemGoesToTheOffhandAtLowHealth() {
        inv.method_5447(5, totem());
        // 6 health counts as low; three ticks are allowed for moving the totem from slot 5 to the
        // off hand.
        me.health = 6.0F;
        tick(3);
        assertEquals("totem_of_undying", me.method_6079().method_7909().id);
    }

    @Test
    void refillsTheHotbarThroughTheInventoryThenClosesIt() {
        steve.removed = true;
        world.entities.remove(steve);
        me.onGround = true;
        // Slot 20 is outside the hotbar, so bringing the sword to slot 0 goes through the
        // inventory screen, which is open after one tick and closed again within six more.
        inv.method_5447(20, sword());
        tick(1);
        assertTrue(mc.field_1755 instanceof net.minecraft.class_490);
        tick(6);
        assertTrue(inv.method_5438(0).method_31573(class_3489.field_42611));
        assertNull(mc.field_1755);
    }

    @Test
    void sortedHotbarTakesFireResistanceIntoTheSpeedSlotOnce() {
        steve.removed = true;
        world.entities.remove(steve);
        me.onGround = true;
        // In SORT mode the fire resistance potion from slot 20 ends up in slot 8; nextSwap being
        // null afterwards shows no swap is left, so the move is made once.
        bot.cfg.hotbar = Config.Hotbar.SORT;
        inv.method_5447(0, sword());
        inv.method_5447(20, potion(new class_1792("potion"), class_1294.field_5918));
        inv.method_5447(21, potion(new class_1792("potion"), class_1294.field_5904));
        tick(12);
        assertTrue(Kit.is(inv.method_5438(8), Kit.Role.FIRE_RES));
        assertNull(mc.field_1755);
        assertNull(bot.nextSwap());
    }

    @Test
    void turningTheBotOffReleasesEveryKey() {
        inv.method_5447(0, sword());
        tick(3);
        // After three ticks at least one movement key is held, which gives the all-released check
        // below something to undo.
        assertTrue(keys.field_1894.method_1434() || keys.field_1881.method_1434() || keys.field_1913.method_1434() || keys.field_1849.method_1434());
        // Keys must be released by setEnabled itself, with no tick in between.
        Modules.byName("SwordBot").setEnabled(false);
        for (var k : List.of(keys.field_1894, keys.field_1881, keys.field_1913, keys.field_1849, keys.field_1903, keys.field_1832, keys.field_1867, keys.field_1904, keys.field_1886)) {
            assertFalse(k.method_1434(), k.id);
        }
        assertFalse(bot.isEnabled());
    }

    @Test
    void raisesTheShieldAgainstAnImminentHit() {
        inv.method_5447(0, sword());
        inv.method_5447(40, shield());
        // 0.2 charge leaves our own hit far off, so with the opponent close the bot raises the
        // shield from slot 40.
        me.attackCharge = 0.2F; // our own hit is far off
        tick(2);
        assertEquals("Blocking", bot.doing);
        assertTrue(keys.field_1904.method_1434());
    }

    @Test
    void blocksAnArrowFlyingAtIt() {
        steve.removed = true;
        world.entities.remove(steve);
        inv.method_5447(0, sword());
        inv.method_5447(40, shield());
        // The arrow starts 12 blocks along +z, 1.5 above the floor, and flies -z at 1.5 a tick
        // straight at me, with no opponent left to fight.
        net.minecraft.class_1665 arrow = world.addEntity(new net.minecraft.class_1665());
        arrow.setPos(0.5, 65.5, 12.5);
        arrow.velocity = new net.minecraft.class_243(0, 0.05, -1.5);
        tick(1);
        assertEquals("Shield: arrow!", bot.doing);
        assertTrue(keys.field_1904.method_1434());
    }

    void alone() {
        steve.removed = true;
        world.entities.remove(steve);
    }

    @Test
    void burningItDrinksFireResistanceOrPoursWater() throws Exception {
        alone();
        // On fire with the potion in slot 4, two ticks are enough to select it, hold use and
        // register exactly one use.
        me.onFire = true;
        inv.method_5447(4, potion(new class_1792("potion"), class_1294.field_5918));
        tick(2);
        assertEquals("Drinking fire res", bot.doing);
        assertEquals(4, inv.method_67532());
        assertTrue(keys.field_1904.method_1434());
        assertEquals(1, mc.uses);

        // With slot 4 emptied, the item in slot 6 is the only answer left; live frames let the
        // pitch turn past 85 degrees, looking down.
        inv.method_5447(4, class_1799.field_8037);
        inv.method_5447(6, of(class_1802.field_8705, 1));
        live(18);
        assertEquals("Water: putting out fire", bot.doing);
        assertTrue(mc.uses > 1);
        assertTrue(me.pitch > 85.0F);
    }

    @Test
    void fallingFastItPoursWaterBeforeLanding() throws Exception {
        alone();
        inv.method_5447(6, of(class_1802.field_8705, 1));
        me.onGround = false;
        me.setPos(0.5, 70, 0.5);
        // A fall from y 70 at -1 a tick, with field_6017 set to 6.
        me.field_6017 = 6;
        me.velocity = new net.minecraft.class_243(0, -1.0, 0);
        live(6);
        assertEquals("Water MLG", bot.doing);
        assertEquals(0, mc.uses); // too high yet
        // Two blocks above the floor the bucket is used within two frames.
        me.setPos(0.5, 66, 0.5);
        live(2);
        assertTrue(mc.uses > 0);
    }

    @Test
    void eatsAGoldenAppleWhenLowAndSafeThenHeals() {
        alone();
        // 12 health with no opponent is low and safe enough to start eating the apples in slot 2.
        me.health = 12.0F;
        inv.method_5447(2, of(class_1802.field_8463, 8));
        tick(2);
        assertEquals("Eating gapple", bot.doing);
        assertEquals(2, inv.method_67532());
        assertTrue(keys.field_1904.method_1434());
        assertEquals(1, mc.uses);
        // healing(me) is already true once the use has been taken.
        assertTrue(bot.healing(me));
    }

    @Test
    void splashesAndDrinksThePotionsItLacks() throws Exception {
        // The opponent is 7.5 blocks away; strength is splashed at the feet before speed is drunk.
        steve.setPos(0.5, 64, 7.5);
        inv.method_5447(0, sword());
        inv.method_5447(7, potion(class_1802.field_8436, class_1294.field_5910));
        inv.method_5447(8, potion(new class_1792("potion"), class_1294.field_5904));
        live(10);
        assertEquals("Splashing strength", bot.doing);
        assertTrue(mc.uses > 0 && me.pitch > 80.0F); // at the feet
        // Giving me strength and emptying slot 7 leaves speed as the only missing effect.
        me.addEffect(new class_1293(class_1294.field_5910, 3600, 0));
        inv.method_5447(7, class_1799.field_8037);
        int uses = mc.uses;
        tick(13); // the splash task gives up on the missing potion first
        assertEquals("Drinking speed", bot.doing);
        assertEquals(8, inv.method_67532());
        // Exactly one new use during those ticks, which is the drink.
        assertEquals(uses + 1, mc.uses);
    }

    @Test
    void switchesToTheAxeToBreakARaisedShield() {
        inv.method_5447(0, sword());
        inv.method_5447(1, axe());
        // The opponent holds a shield raised for 20 ticks; one tick selects the axe in slot 1 and
        // the next one hits.
        steve.usingItem = true;
        steve.activeItem = shield();
        steve.blocking = true;
        steve.useTime = 20;
        tick(1);
        assertEquals("Axe tap", bot.doing);
        assertEquals(1, inv.method_67532());
        tick(1);
        assertEquals(1, mc.attacks);
    }

    @Test
    void aimTurnsTowardTheTargetNoFasterThanTheSpeedSetting() throws Exception {
        // Per frame the turn may be at most 560 * 0.05 = 28 degrees plus 0.2 slack; after 24
        // frames the yaw ends within 6 degrees of -90, facing the opponent at +x.
        bot.cfg.mode = Config.Mode.AGGRESSIVE;
        bot.cfg.reaction = Config.Reaction.AVERAGE;
        steve.setPos(3.5, 64, 0.5);
        float last = me.yaw;
        for (int i = 0; i < 24; i++) {
            live(1);
            assertTrue(Math.abs(me.yaw - last) <= 560.0F * 0.05F + 0.2F, "turned " + (me.yaw - last));
            last = me.yaw;
        }
        assertEquals(-90.0F, me.yaw, 6.0F);
    }

    @Test
    void pearlsOutWhenLowAndThreatened() throws Exception {
        inv.method_5447(0, sword());
        inv.method_5447(3, of(class_1802.field_8634, 16));
        inv.method_5447(2, of(class_1802.field_8463, 3));
        // 8.5 health with the opponent close makes the bot throw the pearl from slot 3; the
        // wrapped yaw minus 180 staying under 106 degrees means it throws away from them.
        me.health = 8.5F;
        assertEquals("Pearling out", untilUse(12));
        assertEquals(3, inv.method_67532());
        assertTrue(Math.abs(net.minecraft.class_3532.method_15393(me.yaw - 180.0F)) < 106.0F); // away from them
    }

    @Test
    void chasesAFarEnemyWithAPearl() throws Exception {
        inv.method_5447(0, sword());
        inv.method_5447(3, of(class_1802.field_8634, 16));
        // 22 blocks along +z is far enough to chase with a pearl; a yaw near 0 faces +z.
        steve.setPos(0.5, 64, 22.5);
        assertEquals("Pearl after them", untilUse(12));
        assertTrue(Math.abs(me.yaw) < 13.0F); // their way
    }

    @Test
    void predictsWhereTheEnemysPearlLandsAndWebsIt() throws Exception {
        inv.method_5447(0, sword());
        inv.method_5447(4, of(class_1802.field_8786, 16));
        steve.setPos(0.5, 64, 20.5);
        net.minecraft.class_1684 pearl = world.addEntity(new net.minecraft.class_1684());
        pearl.owner = steve;
        pearl.setPos(0.5, 66, 12.5);
        // The pearl belongs to the opponent, so the bot webs its predicted landing, and ownWebs
        // then records the web block at z -2.
        pearl.velocity = new net.minecraft.class_243(0, 0.1, -1.0);
        tick(1);
        assertEquals(64.0, bot.enemyPearlLand.field_1351); // on the floor, in flight 14 blocks along -z
        assertEquals(-1.5, bot.enemyPearlLand.field_1350, 0.5);
        assertEquals("Web where they land", bot.doing);
        assertEquals("Web down", untilUse(8));
        assertTrue(bot.ownWebs.contains(new class_2338(0, 64, -2)));
    }

    @Test
    void websAheadOfAnApproachingEnemy() throws Exception {
        inv.method_5447(0, sword());
        inv.method_5447(4, of(class_1802.field_8786, 16));
        steve.setPos(0.5, 64, 6.5);
        steve.field_5969 = 6.8; // coming our way
        tick(1);
        assertEquals("Webbing them", bot.doing);
        // The web is placed from hotbar slot 4.
        assertEquals("Web down", untilUse(10));
        assertEquals(4, inv.method_67532());
    }

    @Test
    void caughtInAWebItPoursWaterThenScoopsItBack() throws Exception {
        alone();
        // Standing in a web at the origin, the bot uses the water from slot 6; the test then plays
        // the game's part and hands back an empty bucket for scooping.
        world.setBlock(new class_2338(0, 64, 0), class_2246.field_10343);
        inv.method_5447(6, of(class_1802.field_8705, 1));
        inv.method_5447(7, of(class_1802.field_8550, 1));
        assertEquals("Water: breaking web", untilUse(12));
        // the game: water above the web washes it away, and the bucket is empty
        world.setBlock(new class_2338(0, 64, 0), class_2246.field_10124);
        world.setBlock(new class_2338(0, 65, 0), class_2246.field_10382);
        inv.method_5447(6, of(class_1802.field_8550, 1));
        me.touchingWater = true;
        // untilUse stops on a nonzero counter, so the counter is reset before the second wait.
        mc.uses = 0;
        assertEquals("Scooping it back", untilUse(12));
    }

    @Test
    void cutsThroughLeavesWhenNoHitLandsForAWhile() {
        inv.method_5447(0, sword());
        steve.setPos(0.5, 64, 3.5);
        world.setBlock(new class_2338(0, 65, 2), class_2246.field_10503);
        // One block sits between us at head level; after 102 ticks with no hit landing, the bot
        // holds field_1886 and swings at it.
        tick(102);
        assertEquals("Cutting through leaves", bot.doing);
        assertTrue(keys.field_1886.method_1434());
        assertTrue(mc.attacks > 0);
    }

    @Test
    void poursLavaOnAWebbedEnemy() throws Exception {
        inv.method_5447(0, sword());
        inv.method_5447(5, of(class_1802.field_8187, 1));
        steve.setPos(0.5, 64, 3.5);
        world.setBlock(new class_2338(0, 64, 3), class_2246.field_10343);
        // The opponent stands in a web 3 blocks away, so the bucket in slot 5 is poured on the
        // block above the web, and bot.fluids records it first.
        tick(1);
        assertEquals("Lava on them!", bot.doing);
        assertEquals("Lava on them!", untilUse(10));
        assertEquals(new class_2338(0, 65, 3), bot.fluids.get(0).pos()); // on top of their web
        assertTrue(bot.fluids.get(0).lava());
    }

    @Test
    void answersLavaTheEnemyPoured() {
        inv.method_5447(0, sword());
        inv.method_5447(7, of(class_1802.field_8550, 1));
        steve.setPos(0.5, 64, 5.5);
        tick(1);
        // The lava appears next to me only after the first tick, so the bot answers a new source
        // by selecting the bucket in slot 7.
        world.setBlock(new class_2338(1, 64, 1), class_2246.field_10164);
        tick(2);
        assertEquals("Taking their lava", bot.doing);
        assertEquals(7, inv.method_67532());
    }
}
