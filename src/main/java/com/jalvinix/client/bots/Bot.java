/*
 * Runs one automated fighter, one call of tick() per game tick. tick() stops early when the bot is
 * disabled, has no player, has a menu open or fails its own alive checks. Otherwise it refreshes
 * the target, then runs watchers that fill shared fields: enemy swings and pearls, our own
 * movement, and fluids that appeared nearby. pick() ranks candidate tasks by fixed priority
 * numbers and offers one only if it outranks the running task. When no task is running, search()
 * or melee() steer through Controls and Aim, and Controls.apply() runs last. Most conditions pass
 * through react(), which holds each one back by the configured reaction ticks.
 */
package com.jalvinix.client.bots;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1665;
import net.minecraft.class_1684;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3489;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

/**
 * One bot: finds a target, picks the most urgent task each tick in priority order and drives the
 * controls and aim.
 */
public final class Bot {

    /** Potion roles the bot keeps up, in the order they are checked. */
    private static final Kit.Role[] POTIONS = {Kit.Role.STRENGTH, Kit.Role.SPEED, Kit.Role.FIRE_RES};

    /** Spacing sentinel: back away instead of holding a range. */
    static final double RETREAT = -1.0;

    /** Health at or below which the totem goes to the offhand. */
    private static final float TOTEM_HP = 8.0F;
    /** Beyond this distance the bot only looks roughly toward the target. */
    private static final double FAR_LOOK = 7.0;

    final Host host;
    final Config cfg;
    final Controls in;
    public final Aim aim;
    final Random rng = new Random();
    /**
     * Shared by search() and fightMove(). It is reset on enable or disable, when the target
     * changes, and after watchSelf finds us stuck.
     */
    final Nav.Path path = new Nav.Path();
    /** Fluids this bot placed, with the tick they were placed at. */
    final List<Placed> fluids = new ArrayList<>();
    /** {@link Kit.Role} ordinal -> the hotbar slot it started in. */
    final int[] home = new int[Kit.Role.values().length];

    /** Tick at which each {@link #react} condition first became true. */
    private final Map<String, Integer> since = new HashMap<>();

    /**
     * Read at the top of tick(). While false, tick does nothing, so `now` and every deadline below
     * stop advancing.
     */
    private boolean enabled;
    /**
     * Cleared on every enable or disable and whenever the player is missing, so the next live tick
     * records the hotbar home slots again.
     */
    private boolean homeTaken;
    /**
     * Whether any direction key was held last tick. watchSelf uses it so that standing still on
     * purpose is not counted as being stuck.
     */
    private boolean wasMoving;
    /**
     * Target position on the previous tick. It is set to null on a target change so that the new
     * target's first position is not compared with the old target's and mistaken for a pearl jump.
     */
    private class_243 lastTargetPos;
    private class_243 lastPos;
    /**
     * Where the target was last seen. search() walks here and clears it on arrival, and null means
     * there is nowhere to search.
     */
    private class_243 lastSeenPos;
    /**
     * A copy of the enemy's main-hand item, compared with the live item each tick in watchEnemy.
     */
    private class_1799 lastEnemyMain = class_1799.field_8037;
    private UUID lastTargetId;
    /**
     * Tick until which a target that vanished while alive is searched for. updateTarget also
     * prefers that player over anyone closer until this tick.
     */
    private int searchUntil;
    public class_1657 target;
    public String doing = "Off";
    Tasks.Task task;
    /**
     * This bot's own tick counter. It only advances on ticks where the bot is enabled and a player
     * exists, so every deadline field is counted in these ticks.
     */
    int now;
    int lastSeen;
    int selectedAt;
    int wtapUntil;
    int nextWeb;
    int nextLava;
    int nextSpin;
    int nextChase;
    int nextPearlPlan;
    int shieldDownUntil;
    int strafeFlip;
    int strafeSign = 1;
    /**
     * Starting at -100 keeps enemyReady true from the first tick, because enemyCooldown never
     * exceeds 80 ticks.
     */
    int enemySwingAt = -100;
    int enemyPearlAt = -100;
    int lastSwingTime;
    int enemyNoBurn;
    int combo;
    /**
     * Starting at -100 means the three-tick combo window in watchEnemy cannot match before our
     * first hit.
     */
    int lastAttackAt = -100;
    int pearlFlightUntil;
    int healUntil;
    int stuckTicks;
    int forcePathUntil;
    /**
     * Starting at -100 means the `jumpResetAt == now` check in tick() cannot match before the
     * first jump reset.
     */
    int jumpResetAt = -100;
    /**
     * Set when melee starts a crit jump. It is cleared by hit() and on any melee tick spent on the
     * ground.
     */
    boolean critJump;
    boolean blockRoll;
    /**
     * blockRoll holds one random shield decision, and blockDecided keeps it fixed until wantBlock
     * stops seeing an imminent hit.
     */
    boolean blockDecided;
    boolean lastSwinging;
    boolean enemyFireProof;
    boolean prep;
    /**
     * While true, an open inventory screen is closed on disable, or when the menu branch of tick()
     * has no inventory task left to run.
     */
    boolean ownInventory;
    boolean utilityPending;
    /**
     * Recomputed at the start of every pick(). It is true when the enemy is within 6 and neither
     * webbed nor casting.
     */
    boolean threat;
    /**
     * Ticks until the arrow found by incomingArrow hits us, or 30 when no arrow is found.
     */
    int arrowIn;
    class_243 enemyPearlLand;
    /**
     * Positions that watchSelf checks against when counting ownWebStuck.
     */
    final Set<class_2338> ownWebs = new HashSet<>();
    public int ownWebStuck;
    private class_2338 lastStuckWeb;
    /**
     * Surface position of each fluid source that appeared nearby and is not ours, mapped to the
     * tick it was first seen. watchFluids fills and prunes it, and counter() reads it.
     */
    final Map<class_2338, Integer> poured = new HashMap<>();
    /**
     * Fluid surfaces found by the previous watchFluids scan. Comparing against it separates new
     * pours from fluids that were already there.
     */
    private Set<class_2338> wetLast = new HashSet<>();
    private class_2338 scanCenter;
    /**
     * Last tick on which either side took a hit, or on which the target changed or the bot was
     * toggled. pick() starts cutting cover after 100 ticks without one.
     */
    private int lastExchange;
    /**
     * Tick our attack first became charged and lined up, or -1 while it is not.
     */
    private int swingReadyAt = -1;
    /**
     * Random wait between the swing becoming ready and the click. A new value is drawn after every
     * hit.
     */
    private int swingDelay;
    /**
     * Tick before which lookRoughly does not aim at all. It is set from spotDelay() on a target
     * change and after an enemy pearl jump.
     */
    private int spotAt;
    private int nextFarOffset;
    /**
     * Yaw offset used by lookRoughly while the target is far away. It is redrawn at nextFarOffset.
     */
    private float farYaw;

    /**
     * No session state is reset here; the bot starts disabled and setEnabled does the resetting.
     */
    public Bot(Config cfg, Host host) {
        this.cfg = cfg;
        this.host = host;
        this.in = new Controls(host);
        this.aim = new Aim(host);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Resets per-session state whether switching on or off. Clearing homeTaken makes the next live
     * tick record the hotbar layout again.
     */
    public void setEnabled(boolean on) {
        enabled = on;
        aim.enabled = on;
        target = null;
        this.task = null;
        homeTaken = false;
        combo = 0;
        searchUntil = 0;
        pearlFlightUntil = 0;
        healUntil = 0;
        lastSeenPos = null;
        // Setting lastExchange to now makes cover-breaking wait a full 100 ticks after a toggle.
        lastExchange = now;
        poured.clear();
        wetLast.clear();
        scanCenter = null;
        path.reset();

        doing = on ? "Looking for a player" : "Off";
        if (!on) {
            in.release();
            aim.none();
            // Closes the inventory only when this bot opened it, so a screen the player opened is
            // left alone.
            if (ownInventory && host.inventoryOpen()) host.closeInventory();
            ownInventory = false;
        }
    }

    /**
     * Drops only the target. lastSeenPos is kept, so tick() can still search if searchUntil lies
     * ahead.
     */
    public void clearTarget() {
        target = null;
    }

    /**
     * One tick of everything: pick a target, let the highest-priority task act or fall back to
     * search / melee, then apply the controls.
     */
    public void tick() {
        class_1657 self = host.player();
        if (!enabled) return;
        // The bot stays enabled without a player, but loses its task and target. It also retakes
        // the home slots once the player is back.
        if (self == null) {
            target = null;
            this.task = null;
            homeTaken = false;
            return;
        }
        // Incremented only after the enabled and player checks, so time stands still while either
        // check fails.
        now++;
        // Reset every tick because lookRoughly lowers maxSpeed for the tick it runs.
        aim.maxSpeed = cfg.tuning().aimSpeed;
        aim.flick = false;

        /* Remember which hotbar slot each role started in, once per enable. */
        if (!homeTaken) {
            takeHome(self);
            homeTaken = true;
        }

        if (host.menuOpen()) {
            // With a menu open, only an inventory task keeps running. Its age rises only on ticks
            // where its own tick() has not already reported done, because of the short-circuit.
            if (this.task instanceof Tasks.Inventory inv && host.inventoryOpen()) {
                doing = inv.label;
                if (inv.tick(this, self) || ++inv.age > inv.timeout) this.task = null;
            } else if (ownInventory && host.inventoryOpen()) {
                host.closeInventory();
                ownInventory = false;
            }
            /* A screen that isn't ours is the player's. */
            else in.release();
            return;
        }
        // Any screen left open here was closed above, so the flag no longer applies.
        ownInventory = false;

        // When these self checks fail, the controls are released and both task and target are
        // dropped, so nothing resumes on its own afterwards.
        if (!self.method_5805() || self.method_7325()) {
            in.release();
            this.task = null;
            target = null;
            return;
        }

        host.pick();

        // Clears the controls before the watchers run. Every key pressed this tick is then chosen
        // fresh by the jump reset, the task, or search and melee.
        in.clear();
        // updateTarget must run before watchEnemy, which reads target. watchFluids must run before
        // pick, whose counter() reads poured.
        updateTarget(self);
        watchEnemy(self);
        watchSelf(self);
        watchFluids(self);

        /* Jump on the first tick of knockback to reset it, unless that would carry us into a web. */
        class_243 vel = self.method_18798();
        if (cfg.jumpReset
                && target != null
                && self.field_6235 > 0
                && self.field_6235 == self.field_6254
                && self.method_24828()) {
            // The web check looks seven ticks of horizontal speed ahead, plus 0.4 blocks. For
            // example, a speed of 0.4 blocks per tick gives 0.4 × 7 + 0.4 = 3.2 blocks.
            double lookAhead = Math.sqrt(vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350) * 7.0 + 0.4;
            if (!Nav.webInPath(self, vel.field_1352, vel.field_1350, lookAhead)
                    && rng.nextFloat() < jumpResetChance()) {
                in.jump = true;
                jumpResetAt = now;
            }
        }

        // An idle bot passes -1, so any offer wins. An offer replaces the running task outright,
        // whatever state that task is in.
        Tasks.Task offer = pick(self, target, this.task == null ? -1 : this.task.priority);
        if (offer != null) this.task = offer;

        if (this.task != null) {
            doing = this.task.label;
            // The task ends when its tick returns true or when its age passes the timeout. Age
            // only counts ticks on which the task did not finish.
            if (this.task.tick(this, self) || ++this.task.age > this.task.timeout) this.task = null;
        }
        /* No task: search for a lost target, fight a visible one, or wait. */
        else if (target != null && !sees(self, target)) {
            // The target is set but not visible. With a last position the bot walks there, and
            // without one it only waits.
            if (lastSeenPos != null) search(self);
            else {
                doing = "Looking for them";
                aim.none();
            }
        } else if (target != null) melee(self, target);
        else if (lastSeenPos != null && now < searchUntil) search(self);
        else {
            doing = "Looking for a player";
            aim.none();
        }

        // On the jump-reset tick, if a web lies within 3 blocks in the look direction, forward and
        // sprint are dropped while the jump stays pressed.
        if (jumpResetAt == now && in.jump && webAhead(self)) noSprintJump();

        // Recorded after every movement decision, so watchSelf on the next tick knows whether we
        // meant to move.
        wasMoving = in.forward || in.back || in.left || in.right;
        // Applied last, so that every decision above lands in the same tick.
        in.apply();
    }

    // ---------------------------------------------------------------------------------------
    // perception
    // ---------------------------------------------------------------------------------------

    private void updateTarget(class_1657 self) {
        // The target is treated as gone when either check on it fails, or when the level no longer
        // maps its id back to this same entity.
        if (target != null
                && (target.method_31481()
                || target.method_7325()
                || host.level().method_8469(target.method_5628()) != target)) {
            /* Gone while alive: keep looking for them for 30 seconds; dead: forget where they were. */
            if (!(target.method_6032() <= 0.0F) && !target.method_7325()) searchUntil = now + 600;
            else lastSeenPos = null;
            target = null;
        }

        // While the target stays set, each sighting refreshes the last-seen tick, position and id.
        // After 600 ticks unseen, the target is dropped.
        if (target != null) {
            if (sees(self, target)) {
                lastSeen = now;
                lastSeenPos = target.method_73189();
                lastTargetId = target.method_5667();
            } else if (now - lastSeen > 600) target = null;
        }

        /* Nearest targeting re-sweeps every 10 ticks so a closer player is caught. */
        boolean sweep = cfg.targeting == Config.Targeting.NEAREST && (now % 10 == 0);
        // Outside NEAREST mode a held target is never re-swept. Only loss or death replaces it.
        if (target != null && !sweep) return;

        class_1657 best = null;
        // The comparison uses squared distance, so the starting value of 4096 is 64 blocks
        // squared, which matches the limit in sees().
        double bestDist = 4096.0;
        for (class_1657 p : host.players()) {
            if (p == self
                    || !p.method_5805()
                    || p.method_7325()
                    || p.method_68878()
                    || !sees(self, p))
                continue;
            /* While searching, the player we lost takes precedence. */
            if (target == null && p.method_5667().equals(lastTargetId) && now < searchUntil) {
                // While searching, the lost player is taken at once even if someone else is
                // closer, so the loop stops here.
                best = p;
                break;
            }
            double d = p.method_5858(self);
            if (d < bestDist) {
                best = p;
                bestDist = d;
            }
        }
        // Nobody new was found, or the nearest visible player is the current target, so nothing
        // changes.
        if (best == null || best == target) return;
        /* A sweep only swaps for somebody clearly closer. */
        if (target != null && Math.sqrt(bestDist) + 1.5 >= target.method_5739(self)) return;

        // A new target starts with clean per-enemy state. The copy of their held item stops that
        // item from counting as a swing on the next tick.
        target = best;
        lastSeen = now;
        lastTargetPos = null;
        enemySwingAt = -100;
        lastEnemyMain = best.method_6047().method_7972();
        enemyPearlAt = -100;
        enemyFireProof = false;
        enemyNoBurn = 0;
        combo = 0;
        lastExchange = now;
        // The bot does not aim from afar at a new target until the spot delay has passed.
        spotAt = now + spotDelay();
        path.reset();
    }

    /** Line of sight, or within 64 blocks for a player who is neither sneaking-hidden nor invisible. */
    private static boolean sees(class_1657 self, class_1657 p) {
        // Because && binds tighter than ||, the second condition applies only without line of
        // sight. It needs both player checks to be false and a squared distance under 4096.
        return self.method_6057(p)
                || !p.method_21751() && !p.method_5767() && p.method_5858(self) < 4096.0;
    }

    private void watchEnemy(class_1657 self) {
        class_1657 e = target;
        // Cleared every tick. It is set below only when one of the target's pearls in flight has a
        // predicted hit.
        enemyPearlLand = null;
        if (e == null) return;
        /* A new swing or a changed main-hand item both count as the enemy having just attacked. */
        if (e.field_6252 && (!lastSwinging || e.field_6279 < lastSwingTime))
            enemySwingAt = now;
        lastSwinging = e.field_6252;
        lastSwingTime = e.field_6279;
        if (!class_1799.method_7984(lastEnemyMain, e.method_6047())) enemySwingAt = now;
        lastEnemyMain = e.method_6047().method_7972();

        /* They took a hit; count it toward the combo if it followed ours within three ticks. */
        if (e.field_6235 > 0 && e.field_6235 == e.field_6254) {
            // The enemy's first hurt tick counts as an exchange whether or not we caused it. It
            // adds to combo only if our last hit came at most 3 ticks earlier.
            lastExchange = now;
            if (now - lastAttackAt <= 3) combo++;
        }

        /* A jump of more than six blocks in a tick is a pearl landing. */
        if (lastTargetPos != null && e.method_73189().method_1025(lastTargetPos) > 36.0) {
            enemyPearlAt = now;
            spotAt = now + spotDelay();
        }
        lastTargetPos = e.method_73189();
        // Every pearl of the target within 80 blocks is predicted. If there are several, the last
        // one in the list decides enemyPearlLand.
        for (class_1684 pearl : host.level().method_18467(class_1684.class, self.method_5829().method_1014(80.0))) {
            if (pearl.method_24921() != e) continue;
            Pearls.Flight f = Pearls.predict(pearl);
            if (f != null) {
                class_243 land = Pearls.safeGround(host.level(), f.hit());
                // If no safe ground is found near the hit, the raw hit point is used.
                enemyPearlLand = (land != null) ? land : f.hit().method_17784();
            }
        }

        /* Standing in lava for 30 ticks without getting hurt means they are fire proof. */
        if (e.method_5771()) {
            // Every hurt tick restarts the count, and ticks outside lava leave it unchanged. Once
            // set, enemyFireProof stays true until the next target change.
            enemyNoBurn = (e.field_6235 > 0) ? 0 : enemyNoBurn + 1;
            if (enemyNoBurn > 30) enemyFireProof = true;
        }
    }

    /** Tracks our own movement: pearl landings, getting stuck, getting hit, and our own webs. */
    private void watchSelf(class_1657 self) {
        class_243 pos = self.method_73189();
        // Moving more than 4 blocks (16 squared) in one tick ends our pearl-flight wait. After
        // that, only pearls still in the air block a new throw.
        if (lastPos != null && pos.method_1025(lastPos) > 16.0) pearlFlightUntil = 0;
        // Frozen means horizontal movement under 0.02 blocks, since 0.0004 is 0.02 squared.
        boolean frozen =
                lastPos != null
                        && class_3532.method_33723(pos.field_1352 - lastPos.field_1352)
                        + class_3532.method_33723(pos.field_1350 - lastPos.field_1350) < 0.0004;
        stuckTicks = (wasMoving && frozen && !Nav.inWeb(self)) ? stuckTicks + 1 : 0;
        // After 9 stuck ticks the strafe side flips, pathing is forced for 30 ticks, and the path
        // is rebuilt.
        if (stuckTicks > 8) {
            strafeSign = -strafeSign;
            forcePathUntil = now + 30;
            path.reset();
            stuckTicks = 0;
        }
        lastPos = pos;
        // Our own first hurt tick breaks our combo and counts as an exchange.
        if (self.field_6235 > 0 && self.field_6235 == self.field_6254) {
            combo = 0;
            lastExchange = now;
        }
        /* Count each new web of our own that we get caught in. */
        class_2338 web = Nav.webAt(self);
        // Counts once per web entered, not once per tick: lastStuckWeb stops the same web from
        // being counted again.
        if (web != null && !web.equals(lastStuckWeb) && ownWebs.contains(web)) ownWebStuck++;
        lastStuckWeb = web;
    }

    private void watchFluids(class_1657 self) {
        // An entry is dropped after 400 ticks, when its block is no longer a source, or when the
        // fluid turns out to be one we placed.
        poured.entrySet()
                .removeIf(
                        en ->
                                now - en.getValue() > 400
                                        || !self.method_73183().method_8316(en.getKey()).method_15771()
                                        || isOurs(en.getKey()));

        class_2338 center = self.method_24515();
        Set<class_2338> wet = new HashSet<>();
        // Scans an 11 × 6 × 11 box around our feet: x and z from -5 to +5, and y from -2 to +3.
        for (class_2338 p :
                class_2338.method_10097(center.method_10069(-5, -2, -5), center.method_10069(5, 3, 5))) {
            class_2680 bs = self.method_73183().method_8320(p);
            if (!(bs.method_26204() instanceof class_2404) || !bs.method_26227().method_15771()) continue;
            class_2338 surface = p.method_10062();
            wet.add(surface);
            /*
             * Only inside the area scanned last tick and only sources that weren't there then: those are
             * pours, everything else is terrain.
             */
            boolean near =
                    scanCenter != null
                            && Math.abs(surface.method_10263() - scanCenter.method_10263()) <= 5
                            && Math.abs(surface.method_10260() - scanCenter.method_10260()) <= 5
                            && surface.method_10264() - scanCenter.method_10264() >= -2
                            && surface.method_10264() - scanCenter.method_10264() <= 3;
            if (near && !wetLast.contains(surface) && !isOurs(surface))
                poured.putIfAbsent(surface, now);
        }
        // Replaced every tick, so a source that stays in place is seen as new only once.
        wetLast = wet;
        scanCenter = center;
    }

    private boolean isOurs(class_2338 p) {
        // Linear search through our placed fluids, matching by position only.
        for (Placed f : fluids) if (f.pos().equals(p)) return true;
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // decision layer
    // ---------------------------------------------------------------------------------------

    /** Picks the most urgent task that outranks the one in progress, or null. */
    private Tasks.Task pick(class_1657 self, class_1657 enemy, int inProgress) {
        // Checks run in falling priority: totem 92, fire 90 or 89, water landing 85, arrow 82,
        // landing web 81, escape pearl 80, scoop 75, counter 72 or 46, web escape 70, gapple 60,
        // potions 55, axe 50, lava 40, web 35, chase 30, cover 25, kit 20. Each needs inProgress
        // below its own number, so a task of equal rank is never restarted.
        class_1661 inv = self.method_31548();
        Config.Tuning t = cfg.tuning();
        // Combines both health values the player reports, so every hp threshold below counts both.
        float hp = self.method_6032() + self.method_6067();
        // Without an enemy, d is 99, so every distance test below fails or reports far.
        double d = (enemy == null) ? 99.0 : reach(self, enemy);
        double reach = self.method_55755();
        boolean enemyWebbed = enemy != null && Nav.inWeb(enemy);
        class_2338 ownWeb = Nav.webAt(self);
        boolean enemyCasting =
                enemy != null
                        && enemy.method_6115()
                        && !Kit.shieldUp(enemy)
                        && !ranged(enemy.method_6030());

        threat = enemy != null && !enemyWebbed && !enemyCasting && d < 6.0;
        // Far means no enemy, the enemy beyond 6.5, or the enemy webbed and more than half a block
        // outside our reach.
        boolean far = enemy == null || d > 6.5 || enemyWebbed && d > reach + 0.5;

        // A finishing window: the enemy has 6 or less combined health and is within reach + 2,
        // while we still have more than 3.
        boolean enemyLow =
                enemy != null
                        && enemy.method_6032() + enemy.method_6067() <= 6.0F
                        && d < reach + 2.0
                        && hp > 3.0F;

        float pearlDmg = pearlCost(self);

        if (react(
                        "totem",
                        hp <= TOTEM_HP
                                && !Kit.is(self.method_6079(), Kit.Role.TOTEM)
                                && Kit.hotbar(inv, Kit.Role.TOTEM) >= 0)
                && inProgress < 92) return new Tasks.SwapHands(Kit.Role.TOTEM, "Totem to offhand", 92);

        // Fire: first a fire-resistance potion, then water from the hotbar. As a last resort, with
        // the enemy beyond 6, an inventory task at 89 moves water up from slots 9 to 35.
        if (react("fire", self.method_5809() && !self.method_6059(class_1294.field_5918)
                        && !self.method_5799())
                && inProgress < 90) {
            // The fire potion is splashed only when d is over 5, and drunk only when far.
            Tasks.Task pot = cfg.potions ? potion(self, Kit.Role.FIRE_RES, d > 5.0, far, 90) : null;
            if (pot != null) return pot;
            if (cfg.water && Kit.hotbar(inv, Kit.Role.WATER) >= 0)
                return new Tasks.WaterDown("Water: putting out fire", 90, false);
            if (cfg.water
                    && cfg.refill
                    && !self.method_5771()
                    && d > 6.0
                    && Kit.find(inv, Kit.Role.WATER, 9, 36) >= 0
                    && nextSwap() != null) return new Tasks.Inventory(89);
        }

        // Water landing: airborne, fall distance over 4, falling faster than 0.5 a tick, not in
        // water, and with water in the hotbar.
        if (!self.method_24828()
                && self.field_6017 > 4.0
                && self.method_18798().field_1351 < -0.5
                && !self.method_5799()
                && !self.method_31549().field_7479
                && inProgress < 85
                && cfg.water
                && Kit.hotbar(inv, Kit.Role.WATER) >= 0)
            return new Tasks.WaterDown("Water MLG", 85, true);

        // The axe is used against a shield facing us within 90°, within reach + 1.5, once the
        // shield-down time has passed. It also needs the enemy's weapon to be at least 3 ticks
        // from ready, or the shield to have been up for more than 15.
        boolean axeBreaksShield =
                enemy != null
                        && cfg.axe
                        && Kit.blocking(enemy)
                        && facing(enemy, self, 90.0F)
                        && d <= reach + 1.5
                        && now >= shieldDownUntil
                        && Kit.hotbar(inv, Kit.Role.AXE) >= 0
                        && (!enemyReady(enemy, 3) || enemy.method_6048() > 15);

        // Blocking waits until the arrow is 5 ticks or less away, unless the shield is already up.
        // An item in use other than the shield also prevents it.
        boolean arrowBlock =
                incomingArrow(self) != null
                        && shieldReady(self)
                        && (arrowIn >= 5 || Kit.shieldUp(self))
                        && (!self.method_6115() || Kit.shieldUp(self));
        /* Unbeatable blocks arrows without a reaction delay. */
        if ((cfg.mode == Config.Mode.UNBEATABLE ? arrowBlock : react("arrow", arrowBlock))
                && inProgress < 82) return new Tasks.ArrowBlock(82);

        boolean unbeatable = cfg.mode == Config.Mode.UNBEATABLE;
        /* Eating a gapple that shouldn't be interrupted. */
        boolean eating =
                self.method_6115()
                        && Kit.is(self.method_6030(), Kit.Role.GAPPLE)
                        && (!(hp <= 6.0F) || !threat || self.method_6014() <= 16);

        if (react(
                        "landingWeb",
                        unbeatable
                                && !eating
                                && cfg.webs
                                && enemy != null
                                && enemyPearlLand != null
                                && ownWeb == null
                                && Kit.hotbar(inv, Kit.Role.WEB) >= 0
                                && enemyPearlLand.method_1022(self.method_73189()) < 5.0
                                && Nav.webSpotAt(self, enemyPearlLand, null) != null)
                && inProgress < 81) {
            return new Tasks.PlaceWeb(81, true);
        }

        int pearl = Kit.hotbar(inv, Kit.Role.PEARL);
        /* One of our pearls is still in the air. */
        boolean pearlCd = now < pearlFlightUntil
                || !host.level().method_8390(class_1684.class, self.method_5829().method_1014(160.0),
                        e -> e.method_24921() == self).isEmpty();
        boolean canPearl = cfg.pearls && pearl >= 0 && !self.method_7357().method_7904(inv.method_5438(pearl)) && !pearlCd;
        /* The health at which to pearl out rises and falls with the number of gapples left. */
        int gapples = cfg.gapples ? Kit.count(inv, Kit.Role.GAPPLE) : 0;
        boolean hasGapple = gapples > 0;
        // Example: with pearlHp at 6, five gapples give 6 + 2 = 8, none gives 6 - 3 = 3, and ten
        // give 6 + 3 = 9.
        float needHp = t.pearlHp + class_3532.method_15340(gapples - 3, -3, 3);
        // Escaping also needs hp above the landing cost plus 2, and at least one gapple to heal
        // with afterwards.
        if (react(
                "low",
                enemy != null
                        && canPearl
                        && hp <= needHp
                        && threat
                        && !enemyLow
                        && hp > pearlDmg + 2.0F
                        && hasGapple
                        && !eating)
                && inProgress < 80
                && now >= nextPearlPlan) {
            // Escape planning is throttled to once every 10 ticks, even when no direction is
            // found.
            nextPearlPlan = now + 10;
            float[] dir = Pearls.escape(self, enemy, enemyPearlLand, 12.0);
            // The landing check handed to Throw accepts only spots at least 12 blocks from both
            // the target and their pearl landing.
            if (dir != null)
                return new Tasks.Throw(
                        Kit.Role.PEARL,
                        dir[0],
                        dir[1],
                        "Pearling out",
                        80,
                        pearlDmg + 1.0F,
                        true,
                        p -> awayFromThem(p, 12.0));
        }

        if (inProgress < 75 && !eating) {
            Tasks.Task s = scoop(self, enemy);
            if (s != null) return s;
        }
        // counter() runs on every tick where it is allowed, so its reaction timer keeps running.
        // Its priority, 72 or 46, decides which of the two places below offers it.
        Tasks.Task counter = ownWeb == null && !eating ? counter(self, enemy) : null;
        boolean counterReady = react("counter", counter != null);
        if (counterReady && counter.priority > 70 && inProgress < counter.priority)
            return counter;

        /* Caught in a web that no water is washing away. */
        if (react(
                        "stuck",
                        ownWeb != null
                                && !self.method_73183().method_8316(ownWeb.method_10084()).method_15767(class_3486.field_15517)
                                && !self.method_73183().method_8316(ownWeb).method_15767(class_3486.field_15517)
                                && !eating)
                && inProgress < 70) {
            if (cfg.water && Kit.hotbar(inv, Kit.Role.WATER) >= 0)
                return new Tasks.WaterDown("Water: breaking web", 70, false);
            if (enemy != null && canPearl && hp > pearlDmg + 2.0F && now >= nextPearlPlan) {
                nextPearlPlan = now + 10;
                float[] dir = Pearls.escape(self, enemy, enemyPearlLand, 6.0);
                if (dir != null)
                    return new Tasks.Throw(
                            Kit.Role.PEARL,
                            dir[0],
                            dir[1],
                            "Pearling out of web",
                            70,
                            pearlDmg + 1.0F,
                            false,
                            p -> awayFromThem(p, 6.0));
            }
        }

        // hungry uses the same cut of 6 that search and fightMove use to allow sprinting.
        boolean hungry = self.method_7344().method_7586() <= 6;
        boolean beaten = self.method_6032() <= self.method_6063() - 4.0F;
        boolean lowAbsorb = self.method_6032() <= t.gappleHp && self.method_6067() < 2.0F;
        // A duel heal: no second health left, at least 4 below maximum, and the enemy more than 8
        // away.
        boolean duel = enemy != null && self.method_6067() <= 0.0F && beaten && d > 8.0;
        if (react(
                        "gap",
                        cfg.gapples
                                && Kit.hotbar(inv, Kit.Role.GAPPLE) >= 0
                                && (hungry || lowAbsorb || duel)
                                && !threat
                                && !enemyLow)
                && inProgress < 60) {
            /* Low enough to stay back and heal for a while after eating. */
            if (self.method_6032() < t.reengageHp) healUntil = now + 32 + (int) (t.healWait * 20.0F);
            return new Tasks.Consume(Kit.Role.GAPPLE, "Eating gapple", 60);
        }

        prep = false;
        // Roles are checked in the order strength, speed, fire resistance. The first that is
        // wanted, reacted to and usable returns, and later roles wait for another tick.
        for (Kit.Role r : POTIONS) {
            boolean want = cfg.potions && enemy != null && need(self, r);
            int slot = cfg.refill ? Kit.find(inv, r, 0, 36) : Kit.hotbar(inv, r);
            // prep marks a wanted potion that could be used once the fight is far enough away. It
            // stops chasing and makes fightMove strafe.
            prep |= want && d > 6.0 && slot >= 0;
            boolean acquired = want && Kit.hotbar(inv, r) >= 0 && !enemyLow;
            if (react("pot" + r, acquired) && inProgress < 55) {
                // At this priority a splash potion needs d over 5.2, and a drink needs far.
                Tasks.Task pot = potion(self, r, d > 5.2, far, 55);
                if (pot != null) return pot;
            }
        }

        if (react("shield", axeBreaksShield) && inProgress < 50) return new Tasks.AxeHit(50);

        // Low-priority tasks are held back while a crit jump is in the air.
        boolean freefall = critJump && !self.method_24828();
        if (counterReady && counter.priority <= 70 && !freefall && !enemyLow && inProgress < counter.priority)
            return counter;

        Nav.Spot lava = null;
        if (enemyWebbed && cfg.lava && !enemyFireProof && now >= nextLava && ownWeb == null
                && Kit.hotbar(inv, Kit.Role.LAVA) >= 0
                && (self.method_6059(class_1294.field_5918) || hp > 10.0F)) {
            class_2338 theirWeb = Nav.webAt(enemy);
            lava = theirWeb == null ? null : Nav.lavaSpot(self, theirWeb);
            // A spot whose clicked block is under 1.4 blocks from us horizontally is thrown away.
            if (lava != null && flatDist(self, lava.click()) < 1.4) lava = null;
        }
        boolean webReady =
                enemy != null
                        && cfg.webs
                        && !enemyWebbed
                        && ownWeb == null
                        && !axeBreaksShield
                        && now >= nextWeb
                        && Kit.hotbar(inv, Kit.Role.WEB) >= 0
                        && goodWebMoment(self, enemy, d, hp)
                        && webAhead(self, enemy, 4.0) != null;

        // Read by melee and letThemCome. While lava or a web is ready, melee neither crit-jumps
        // nor walks in.
        utilityPending = lava != null || webReady;

        if (react("lava", lava != null && !freefall) && inProgress < 40) {
            // The 60-tick lava cooldown is set when the task is offered, whether or not the pour
            // succeeds.
            nextLava = now + 60;
            return new Tasks.PlaceFluid(Kit.Role.LAVA, lava, "Lava on them!", 40);
        }
        if (react("web", webReady && !freefall) && inProgress < 35) {
            return new Tasks.PlaceWeb(35, false);
        }

        // The enemy pearled away within the last 40 ticks, we could not predict where, and they
        // are now beyond 6.
        boolean pearledAway = enemyPearlLand == null && now - enemyPearlAt < 40 && d > 6.0;
        boolean landingFar = enemyPearlLand != null && enemyPearlLand.method_1022(self.method_73189()) > 9.0;
        boolean tooFar = d > 18.0 && cfg.mode != Config.Mode.PASSIVE;
        boolean castingAway = enemyCasting && d > 7.0;
        /* Pearls kept in reserve for escapes. */
        int keepPearls = class_3532.method_15340(gapples, 1, 4);
        if (react(
                        "chase",
                        enemy != null
                                && cfg.chasePearls
                                && canPearl
                                && !healing(self)
                                && (landingFar || sees(self, enemy) && (pearledAway || tooFar || castingAway))
                                && hp >= pearlDmg + 8.0F
                                && !prep
                                && now >= nextChase
                                && Kit.count(inv, Kit.Role.PEARL) > keepPearls)
                && inProgress < 30) {
            // The 40-tick chase cooldown is set even when no throw direction is found.
            nextChase = now + 40;
            float[] dir = Pearls.chaseTo(self, landingFar ? enemyPearlLand : enemy.method_73189(),
                    enemy.method_5829().method_1014(0.3));
            if (dir != null)
                return new Tasks.Throw(
                        Kit.Role.PEARL,
                        dir[0],
                        dir[1],
                        "Pearl after them",
                        30,
                        pearlDmg + 6.0F,
                        false,
                        this::nextToThem);
        }

        /* No exchange for a while and they're not in our crosshair: cut through whatever covers them. */
        if (enemy != null && inProgress < 25 && now - lastExchange > 100 && host.focused() && !crosshairOn(enemy)) {
            class_2338 cov = Nav.cover(self, enemy);
            if (cov != null)
                return new Tasks.BreakCover(
                        cov,
                        self.method_73183().method_8320(cov).method_27852(class_2246.field_10343)
                                ? "Cutting their top web"
                                : "Cutting through leaves",
                        25);
        }

        // Kit upkeep needs a calm moment: no enemy, or one beyond 7, or one webbed and beyond 3.
        boolean prepareDuel = enemy == null || d > 7.0 || (enemyWebbed && d > 3.0);
        if (cfg.refill && prepareDuel && inProgress < 20) {
            if (!Kit.is(self.method_6079(), Kit.Role.SHIELD)
                    && Kit.hotbar(inv, Kit.Role.SHIELD) >= 0
                    && !keepTotem(self))
                return new Tasks.SwapHands(Kit.Role.SHIELD, "Shield to offhand", 20);
            if (nextSwap() != null) return new Tasks.Inventory(20);
        }

        return null;
    }

    /** Splash the potion at our feet or drink it, if it is in the hotbar and the caller allows that kind. */
    private Tasks.Task potion(class_1657 self, Kit.Role role, boolean splash, boolean drink, int prio) {
        // Returns null when the role is missing from the hotbar, or when the item's kind (splash
        // or drink) is not allowed by the caller.
        int hotbar = Kit.hotbar(self.method_31548(), role);
        if (hotbar < 0) return null;
        String name =
                switch (role) {
                    case STRENGTH -> "strength";
                    case SPEED -> "speed";
                    default -> "fire res";
                };
        if (Kit.splash(self.method_31548().method_5438(hotbar))) {
            // A splash potion is thrown straight down, at pitch 90 with our current yaw, so it
            // lands at our feet.
            return splash
                    ? new Tasks.Throw(role, self.method_36454(), 90.0F, "Splashing " + name, prio, 0.0F, false, null)
                    : null;
        }
        return drink ? new Tasks.Consume(role, "Drinking " + name, prio) : null;
    }

    /** A landing is safe if it keeps the distance from both the target and their pearl landing. */
    private boolean awayFromThem(class_243 land, double distance) {
        // Without a target every landing passes. A missing pearl landing only skips the second
        // distance check.
        return target == null
                || (land.method_1022(target.method_73189()) >= distance
                && (enemyPearlLand == null || land.method_1022(enemyPearlLand) >= distance));
    }

    /** A landing about three blocks from where the target is or will land. */
    private boolean nextToThem(class_243 land) {
        class_243 at = (enemyPearlLand != null) ? enemyPearlLand : (target == null) ? null : target.method_73189();
        // Example: spots from 0.5 to 5.5 blocks away pass, since |d - 3| must be below 2.5.
        return at != null && Math.abs(land.method_1022(at) - 3.0) < 2.5;
    }

    /** Whether now is a good moment to throw a web at the target. */
    private boolean goodWebMoment(class_1657 self, class_1657 enemy, double d, float hp) {
        // Checks run in order, so a hit the enemy is about to land vetoes every later reason for a
        // web.
        if (theyHitFirst(self, enemy)) return false;
        // An enemy walking in on the ground faster than 0.12 a tick, between 3 and 7 away, gets a
        // web in its path.
        if (enemy.method_24828() && closing(self, enemy) > 0.12 && d > 3.0 && d < 7.0) return true;
        // Every later reason needs the enemy within method_55754 minus 0.3.
        if (d > self.method_55754() - 0.3) return false;
        double remaining = ticksToReady(self);
        boolean unbeatable = cfg.mode == Config.Mode.UNBEATABLE;
        // When healing, or, outside unbeatable, within 2 of the gapple threshold, a web goes down
        // within 4.5.
        if ((healing(self) || (!unbeatable && hp <= cfg.tuning().gappleHp + 2.0F)) && d < 4.5) return true;
        if (enemy.method_6115() && !Kit.shieldUp(enemy)) return true;
        // Unbeatable counts both health values and the others count only the first, always with a
        // limit of 8.
        if (enemy.method_6032() > 0.0F
                && (unbeatable ? enemy.method_6032() + enemy.method_6067() : enemy.method_6032()) <= 8.0F) return true;
        // Used when our swing is 5 or more ticks from ready (6 in passive), so that the web fills
        // the wait.
        if (cfg.mode != Config.Mode.PASSIVE && d <= 3.6 && remaining >= 5.0) return true;
        return cfg.mode == Config.Mode.PASSIVE && d <= 3.2 && remaining >= 6.0;
    }

    /** Picks our own placed fluids back up once they have done their job. */
    private Tasks.Task scoop(class_1657 self, class_1657 enemy) {
        // Drops records older than 400 ticks, and records whose block no longer holds a source.
        fluids.removeIf(
                f ->
                        now - f.at() > 400
                                || !self.method_73183().method_8316(f.pos()).method_15771());
        if (Kit.hotbar(self.method_31548(), Kit.Role.BUCKET) < 0) return null;
        for (Placed f : fluids) {
            int age = now - f.at();
            // Lava stays only during its first 4 ticks while the enemy is webbed. Water is scooped
            // from its second tick on, once we are not burning, not webbed, and on the ground or
            // in water.
            boolean stale =
                    f.lava()
                            ? !(age < 4 && enemy != null && Nav.inWeb(enemy))
                            : (age >= 1
                            && !self.method_5809()
                            && !Nav.inWeb(self)
                            && (self.method_24828() || self.method_5799()));
            // Past 30 ticks any record is scooped, but only within 8 blocks of our eyes.
            if ((stale || age > 30)
                    && class_243.method_24953(f.pos()).method_1022(self.method_33571()) < 8.0)
                return new Tasks.Scoop(f.pos(), "Scooping it back", 75);
        }
        return null;
    }

    /** Answers fluid the enemy poured: scoop it, water their lava, or web it. */
    private Tasks.Task counter(class_1657 self, class_1657 enemy) {
        // Returns the highest-priority answer across all poured positions. On a tie, the first one
        // found wins.
        if (poured.isEmpty()) return null;
        class_1661 inv = self.method_31548();
        boolean canWater = cfg.water && Kit.hotbar(inv, Kit.Role.WATER) >= 0;
        boolean canWeb = cfg.webs && Kit.hotbar(inv, Kit.Role.WEB) >= 0;
        boolean canScoop = Kit.hotbar(inv, Kit.Role.BUCKET) >= 0;
        boolean fireproof = self.method_6059(class_1294.field_5918);

        Tasks.Task best = null;
        for (class_2338 p : poured.keySet()) {
            class_3610 fluid = self.method_73183().method_8316(p);
            boolean lava = fluid.method_15767(class_3486.field_15518);
            if (!fluid.method_15771()) continue;
            /* Water only matters within 5 blocks of the enemy. */
            if (!lava && (enemy == null || class_243.method_24953(p).method_1022(enemy.method_73189()) > 5.0))
                continue;
            double dy = p.method_10264() - self.method_23318();
            // Lava we are not immune to, under 3 blocks away flat and within -2 to +2.5
            // vertically, gets 72; everything else gets 46.
            int prio = (lava && !fireproof && flatDist(self, p) < 3.0 && dy > -2.0 && dy < 2.5) ? 72 : 46;
            if (best != null && prio <= best.priority) continue;
            // With a bucket in the hotbar, scooping always wins and smothering is never tried.
            if (canScoop) {
                best =
                        new Tasks.Scoop(
                                p,
                                lava
                                        ? "Taking their lava"
                                        : "Taking their water",
                                prio);
                continue;
            }
            Kit.Role item;
            // Water goes on lava only when no lava sits above it. Otherwise a web is used, and
            // only when no source is next to the spot.
            if (lava && canWater && !self.method_73183().method_8316(p.method_10084()).method_15767(class_3486.field_15518))
                item = Kit.Role.WATER;
            else if (canWeb && !Nav.sourceNextTo(self.method_73183(), p)) item = Kit.Role.WEB;
            else continue;
            // A web closer than 1.8 blocks horizontally is skipped.
            if (item == Kit.Role.WEB && flatDist(self, p) < 1.8) continue;
            Nav.Spot spot =
                    Nav.intoSpot(
                            self,
                            p,
                            (item == Kit.Role.WEB && enemy != null)
                                    ? enemy.method_5829().method_1014(0.05)
                                    : null);
            if (spot == null) continue;
            String lbl =
                    item == Kit.Role.WATER
                            ? "Water on their lava"
                            : lava
                            ? "Web in their lava"
                            : "Web in their water";
            best = new Tasks.Smother(item, p, spot, lbl, prio);
        }
        return best;
    }

    /** A web within 3 blocks in the direction we are looking. */
    private static boolean webAhead(class_1657 self) {
        // Looks only along the horizontal part of the look vector, 3 blocks ahead.
        class_243 look = self.method_5828(1.0F);
        return Nav.webInPath(self, look.field_1352, look.field_1350, 3.0);
    }

    private void sTap() {
        in.forward = false;
        in.back = true;
        in.sprint = false;
    }

    private void noSprintJump() {
        in.forward = false;
        in.sprint = false;
    }

    // ---------------------------------------------------------------------------------------
    // search / melee
    // ---------------------------------------------------------------------------------------

    /** Walk to the last position the target was seen at. */
    private void search(class_1657 self) {
        // Uses horizontal distance only, so height differences never count toward arrival.
        class_243 pos = self.method_73189();
        double remaining =
                Math.sqrt(
                        class_3532.method_33723(lastSeenPos.field_1352 - pos.field_1352)
                                + class_3532.method_33723(lastSeenPos.field_1350 - pos.field_1350));
        // Arrived within 2 blocks horizontally.
        if (remaining < 2.0) {
            /* Arrived and nobody is here: give up. */
            lastSeenPos = null;
            doing = "Looking for a player";
            aim.none();
            return;
        }
        doing = "Going where I last saw them";
        class_243 goal = lastSeenPos;
        /* Walk straight when possible, otherwise follow the path. */
        if (!Nav.walkLine(host.level(), pos, goal)) {
            // The path steers to the next step, which becomes the goal for this tick. If the path
            // has none, the bot walks straight at the last seen spot.
            class_243 step = path.nextTo(self, class_2338.method_49638(goal), now);
            if (step != null) goal = step;
        }
        class_243 move = Nav.safeDir(self, goal.field_1352 - pos.field_1352, goal.field_1350 - pos.field_1350);
        in.walk(move.field_1352, move.field_1350);
        // Sprints only when moving forward with a hunger value above 6.
        in.sprint = in.forward && self.method_7344().method_7586() > 6;
        // Jumps when blocked sideways, or when sprinting with more than 4 blocks to go, headroom
        // and no web 3 blocks ahead.
        if (self.method_24828()
                && (self.field_5976
                || (in.sprint
                && remaining > 4.0
                && Nav.headroom(self)
                && !Nav.webInPath(self, move.field_1352, move.field_1350, 3.0))))
            in.jump = true;
        // Aims 0.2 below our eye height at the goal, so the view stays roughly level.
        aim.point(new class_243(goal.field_1352, self.method_23320() - 0.2, goal.field_1350));
    }

    /** Still in the post-pearl or post-gapple healing window while below the re-engage health. */
    boolean healing(class_1657 self) {
        // Both parts are needed. Once health reaches reengageHp, the window ends early.
        return now < healUntil && self.method_6032() < cfg.tuning().reengageHp;
    }

    private void melee(class_1657 self, class_1657 enemy) {
        double d = reach(self, enemy);
        double reach = self.method_55755();
        float charge = self.method_7261(0.5F);
        double ready = ticksToReady(self);
        boolean webbed = Nav.inWeb(enemy);
        boolean finish = enemy.method_6032() + enemy.method_6067() <= 6.0F;
        // Healing keeps the bot back only while the enemy is more than half a block outside reach.
        // A finishable enemy is always fought.
        boolean heal = healing(self) && !finish && d > reach + 0.5;

        if (Kit.hotbar(self.method_31548(), Kit.Role.SWORD) >= 0) hold(Kit.Role.SWORD);
        else hold(Kit.Role.AXE);

        // Spacing is 7.5 while healing, 2.4 to finish, and otherwise spacing().
        fightMove(self, enemy, heal ? 7.5 : finish ? 2.4 : spacing(self));

        boolean airborne = !self.method_24828();
        double dy = self.method_18798().field_1351;
        // Falling means airborne, moving down, and with some fall distance built up.
        boolean falling = airborne && dy < 0.0 && self.field_6017 > 0.0;
        /* Next tick's fall would hit the ground. */
        boolean cliff =
                airborne
                        && !self.method_73183()
                        .method_8587(self, self.method_5829().method_989(0.0, (dy - 0.08) * 0.98, 0.0));

        // Crits are ruled out in water, lava, webs and when either of the other two checks holds.
        boolean canCrit =
                cfg.crits
                        && !heal
                        && !self.method_5799()
                        && !self.method_5771()
                        && !self.method_6101()
                        && !Nav.inWeb(self)
                        && !self.method_5765();
        // Combo mode never crit-jumps unless the enemy is webbed.
        boolean combo = cfg.mode == Config.Mode.COMBO && !webbed;
        double dx = enemy.method_23317() - self.method_23317(), dz = enemy.method_23321() - self.method_23321();
        class_243 vel = self.method_18798();
        // Our horizontal velocity projected onto the direction to the enemy. The divisor is at
        // least 0.1, so the result stays finite when we overlap them.
        double closing = (vel.field_1352 * dx + vel.field_1350 * dz) / Math.max(0.1, Math.sqrt(dx * dx + dz * dz));
        // Example: with reach 3, closing fast gives a crit range of 4.4, a webbed enemy gives 3.2,
        // and otherwise 3.5.
        double critRange = reach + (closing > 0.15 && !webbed ? 1.4 : webbed ? 0.2 : 0.5);
        /* A crit jump must not carry us into a web. */
        double jumpLook = Math.sqrt(vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350) * 7.0 + 0.4;
        boolean webAhead =
                Nav.webInPath(self, vel.field_1352, vel.field_1350, jumpLook)
                        || Nav.webInPath(self, dx, dz, webbed ? 0.6 : 2.0)
                        || (webbed && closing > 0.08);

        // Landing ends the crit jump, so the grounded branches below run only on the tick the jump
        // is started.
        if (!airborne) this.critJump = false;
        // A jump starts when the swing is 4.5 to 7 ticks from ready. A webbed enemy we are not
        // finishing allows any value up to 7.
        boolean go =
                canCrit
                        && !combo
                        && !airborne
                        && !utilityPending
                        && !webAhead
                        && d <= critRange
                        && ready <= 7.0
                        && (ready >= 4.5 || (webbed && !finish))
                        && Nav.headroom(self);
        if (go) {
            in.jump = true;
            critJump = true;
        }
        if (critJump && airborne) {
            // In the air, if a web lies along the path to the enemy, the bot stops steering.
            // Otherwise it pushes toward them without sprinting, and s-taps if still sprinting.
            if (Nav.webInPath(self, dx, dz, Math.max(0.0, closing) * 7.0 + 0.8)) in.walk(0.0, 0.0);
            else {
                class_243 push = Nav.safeDir(self, dx, dz);
                in.walk(push.field_1352, push.field_1350);
                in.sprint = false;
                if (self.method_5624()) sTap();
            }
        } else if (critJump && d > 2.2 && !Nav.webInPath(self, dx, dz, 1.5)) {
            class_243 dir = Nav.safeDir(self, dx, dz);
            in.walk(dir.field_1352, dir.field_1350);
            in.sprint = in.forward;
        }
        if (critJump && !airborne && webAhead(self)) noSprintJump();

        // Walking in happens when the swing is 3 ticks or less from ready and the enemy is within
        // reach + 1.5. walk then records whether sprint was actually granted.
        boolean walk = !critJump && !airborne && !heal && !webbed && !utilityPending && ready <= 3.0 && d < reach + 1.5 && !Nav.webInPath(self, dx, dz, 1.5);
        if (walk) {
            class_243 mv = Nav.safeDir(self, dx, dz);
            in.walk(mv.field_1352, mv.field_1350);
            in.sprint = in.forward && self.method_7344().method_7586() > 6;
            walk = in.sprint;
        }

        // A shield is never raised against a finishable enemy.
        if (!finish && wantBlock(self, enemy, d, ready)) {
            in.use = true;
            in.sprint = false;
            doing = heal ? "Healing up (blocking)" : critJump ? "Blocking + crit jump" : "Blocking";

        } else if (!self.method_6115()) {

            // Ready to swing means charge at 0.95 or more, the enemy under the crosshair and no
            // miss delay.
            boolean charged = charge >= 0.95F && crosshairOn(enemy) && host.missTime() <= 0;
            if (!charged) swingReadyAt = -1;
            else if (swingReadyAt < 0) swingReadyAt = now;

            // The first three branches hold the swing for a crit: rising when noRisingHits is set,
            // near the top of the jump, or falling while sprinting, which also s-taps. Walking in
            // without sprint yet waits up to 3 ticks. Otherwise the bot hits.
            if (charged && (now - swingReadyAt) >= swingDelay) {
                if (cfg.noRisingHits && airborne && dy > 0.0) doing = "Crit jump";
                else if (canCrit && airborne && !falling && dy < 0.1 && !cliff) doing = "Crit jump";
                else if (canCrit && falling && self.method_5624() && !cliff && (critJump || d <= reach - 0.2))
                {
                    sTap();
                    doing = "Crit jump";
                }
                else if (critJump && !airborne) doing = "Crit jump";
                else if (walk && !self.method_5624() && now - swingReadyAt < 3) doing = "Sprinting in";
                else hit(self, enemy, canCrit && falling && !self.method_5624() ? "Crit!" : self.method_5624() ? "Sprint hit" : "Hit");
            } else if (heal) doing = "Healing up";
            else if (d > reach) doing = d > 8.0 ? "Chasing " + enemy.method_5477().getString() : "Closing in";
            else doing = critJump ? "Crit jump" : webbed ? "Comboing webbed target" : "Spacing";

            /* W-tap: let go of forward for a tick or two after a sprint hit. */
            if (now < wtapUntil) {
                in.forward = false;
                in.sprint = false;
            }
        }
    }

    private void hit(class_1657 self, class_1657 enemy, String label) {
        boolean sprinting = self.method_5624();
        in.clickAttack();
        lastAttackAt = now;
        // The next swing waits a random 0 to switchTicks + 1 ticks after becoming ready.
        swingDelay = rng.nextInt(cfg.speed().switchTicks + 2);
        doing = label;
        critJump = false;
        // W-tap lasts 1 or 2 ticks.
        if (sprinting && cfg.wtap) wtapUntil = now + 1 + rng.nextInt(2);

        // A 360° spin needs combo mode, spins enabled, at least 2 combo hits, 40 ticks since the
        // last spin, no raised enemy shield, and us out of webs.
        if (cfg.mode == Config.Mode.COMBO && cfg.spins && combo >= 2 && now >= nextSpin && !Kit.shieldUp(enemy) && !Nav.inWeb(self)) {
            aim.spin(rng.nextBoolean() ? 360.0F : -360.0F, 0.42F);
            nextSpin = now + 40;
            combo = 0;
            doing = label + " + 360";
        }
    }

    /** Raise the shield when a hit is expected soon. */
    private boolean wantBlock(class_1657 self, class_1657 enemy, double d, double ready) {
        if (!shieldReady(self)) return false;
        class_1799 main = self.method_6047();
        /* Only block with an empty main hand or one holding an item of either tag. */
        if (!main.method_7960()
                && !main.method_31573(class_3489.field_42611)
                && !main.method_31573(class_3489.field_42612))
            return false;

        // A bow or crossbow aimed at us from beyond 3.5 is always blocked, before any random roll.
        if (d > 3.5 && aimsAtUs(enemy)) return true;
        boolean enemyBusy = cfg.mode == Config.Mode.UNBEATABLE && enemy.method_6115();
        // A hit is imminent when the enemy is close, facing us within 60° and within 7 ticks of a
        // ready weapon. They must also be unwebbed, not shielding, not busy in unbeatable mode,
        // and in our line of sight.
        boolean imminent =
                d < self.method_55755() + 1.2 && facing(enemy, self, 60.0F)
                        && enemyReady(enemy, 7)
                        && !Nav.inWeb(enemy)
                        && !Kit.shieldUp(enemy) && !enemyBusy && self.method_6057(enemy);
        if (!imminent) {
            // Once no hit is imminent, the next stretch gets a new random roll.
            blockDecided = false;
            return false;
        }

        // The bot does not block when the enemy's main hand carries the second tag.
        if (enemy.method_6047().method_31573(class_3489.field_42612)) return false;
        // During a crit jump, rising or not yet falling means we cannot swing now.
        boolean unswingable =
                critJump
                        && !self.method_24828()
                        && (self.method_18798().field_1351 >= 0.0 || self.field_6017 <= 0.0);
        // Unbeatable keeps the shield up for its first 30 ticks while a healthy enemy's weapon is
        // ready.
        boolean keepBlocking =
                cfg.mode == Config.Mode.UNBEATABLE
                        && self.method_6039()
                        && self.method_6048() < 30
                        && enemyReady(enemy, 0)
                        && enemy.method_6032() + enemy.method_6067() > 6.0F;
        /* Our own hit is ready and lined up: swing instead of blocking. */
        if (!keepBlocking && ready <= 1.5 && d <= self.method_55755() && crosshairOn(enemy) && !unswingable)
            return false;

        // Rolled once per stretch. Healing always blocks, otherwise shieldUse is the chance.
        if (!blockDecided) {
            blockRoll = healing(self) || rng.nextFloat() < cfg.tuning().shieldUse;
            blockDecided = true;
        }
        return blockRoll;
    }

    /** How far from the target to stay right now. */
    double spacing(class_1657 self) {
        double spacing = cfg.tuning().spacing;

        // While waiting to web an approaching enemy, the bot keeps at least the current distance,
        // so it does not walk toward them.
        if (letThemCome(self)) return Math.max(spacing, reach(self, target));
        // When our swing is 3 ticks or less from ready, the spacing tightens to at most 2.55.
        if (ticksToReady(self) <= 3.0) return Math.min(spacing, 2.55);

        if (cfg.mode == Config.Mode.UNBEATABLE && target != null && !Nav.inWeb(target)) {

            // Unbeatable steps in to 2.55 while the enemy uses a non-shield item, and holds 3.6
            // when their weapon is within 3 ticks of ready.
            if (target.method_6115() && !Kit.shieldUp(target)) return 2.55;

            if (enemyReady(target, 3)) return 3.6;
        }
        return spacing;
    }

    /** Movement and aim around the target, holding the given spacing. */
    void fightMove(class_1657 self, class_1657 enemy, double spacing) {

        if (self.method_5771()) {
            /* In lava: walk and jump toward the first safe of eight directions. */
            for (int a = 0; a < 360; a += 45) {
                double rad = Math.toRadians(a + self.method_36454());
                double sx = -Math.sin(rad), sz = Math.cos(rad);
                if (Nav.bodySafe(self.method_73183(), self.method_23317() + sx, self.method_23318(), self.method_23321() + sz)) {
                    in.walk(sx, sz);
                    in.jump = true;
                    aim.entity(enemy);
                    return;
                }
            }
        }

        class_2338 webAround = Nav.webAt(self);
        // A web with no water to wash it away: the bot walks off from the web's block center.
        if (webAround != null && (!cfg.water || Kit.hotbar(self.method_31548(), Kit.Role.WATER) < 0)) {
            class_243 away =
                    new class_243(
                            self.method_23317() - (webAround.method_10263() + 0.5), 0.0,
                            self.method_23321() - (webAround.method_10260() + 0.5));
            /* Standing on the web's center: move away from the enemy instead. */
            if (away.method_1027() < 0.01)
                away =
                        new class_243(self.method_23317() - enemy.method_23317(), 0.0,
                                self.method_23321() - enemy.method_23321());
            in.walk(away.field_1352, away.field_1350);
            aim.entity(enemy);
            return;
        }

        // A negative spacing is the RETREAT value, which means backing away.
        boolean flee = spacing < 0.0;
        class_243 me = self.method_73189();
        /* Steer toward where an airborne target will land. */
        class_243 here = enemy.method_24828() ? enemy.method_73189() : Nav.landing(enemy).method_64033();
        double landingAway = Math.sqrt(
                class_3532.method_33723(here.field_1352 - me.field_1352)
                        + class_3532.method_33723(here.field_1350 - me.field_1350));

        class_243 to = here;
        boolean corridor = false;
        // A path is used beyond 2.5 blocks when watchSelf has forced it or there is no straight
        // walking line.
        if (!flee
                && landingAway > 2.5
                && (now < forcePathUntil || !Nav.walkLine(host.level(), me, here))) {
            class_243 step = path.next(self, enemy, now);
            if (step != null) {
                to = step;
                corridor = true;
            }
        }

        double towardX = to.field_1352 - me.field_1352;
        double towardZ = to.field_1350 - me.field_1350;
        double m = Math.sqrt(towardX * towardX + towardZ * towardZ);
        if (m > 0.001) {
            towardX /= m;
            towardZ /= m;
        }

        // The strafe side flips every 12 to 41 ticks.
        if (now >= strafeFlip) {
            strafeSign = -strafeSign;
            strafeFlip = now + 12 + rng.nextInt(30);
        }
        double strafeX = -towardZ * strafeSign;
        double strafeZ = towardX * strafeSign;
        double engage = reach(self, enemy);
        double bodyX, bodyZ;
        if (flee) {
            bodyX = -towardX + strafeX * 0.6;
            bodyZ = -towardZ + strafeZ * 0.6;
        }
        else if (corridor) {
            bodyX = towardX;
            bodyZ = towardZ;
        }
        else if (prep) {
            bodyX = strafeX;
            bodyZ = strafeZ;
        }
        else if (engage > spacing + 0.3) {
            // Closing in adds a little strafe only when under 6 blocks away.
            double pressIn = engage < 6.0 ? 0.3 : 0.0;
            bodyX = towardX + strafeX * pressIn;
            bodyZ = towardZ + strafeZ * pressIn;
        } else if (engage < spacing - 0.5) {
            bodyX = -towardX + strafeX * 0.7;
            bodyZ = -towardZ + strafeZ * 0.7;
        }
        else if (enemy == target && letThemCome(self)) {
            bodyX = 0.0;
            bodyZ = 0.0;
        } else {
            bodyX = strafeX;
            bodyZ = strafeZ;
        }

        /* Add a push away from nearby webs. */
        class_243 web = Nav.webPush(self);
        // The push away from webs is weighted 1.5, so that it outweighs normal movement.
        class_243 heading =
                Nav.safeDir(self, bodyX + web.field_1352 * 1.5, bodyZ + web.field_1350 * 1.5);

        in.walk(heading.field_1352, heading.field_1350);

        in.sprint = in.forward && !in.back && self.method_7344().method_7586() > 6;

        if (self.method_24828()) {
            boolean againstWall = self.field_5976 && (in.forward || in.back || in.left || in.right);
            // A bunny hop needs a forward sprint with the enemy beyond 5.5, headroom and no web 3
            // blocks ahead.
            boolean bunnyHop = !flee && !corridor && in.forward && in.sprint && engage > 5.5 && Nav.headroom(self)
                    && !Nav.webInPath(self, heading.field_1352, heading.field_1350, 3.0);
            if (againstWall || bunnyHop || corridor && path.wantsJump(self))
            {
                in.jump = true;
            }
        }

        // With a path step over 6 blocks away the bot looks at the step. Beyond FAR_LOOK it looks
        // roughly at them; otherwise it aims straight at the enemy.
        if (corridor && landingAway > 6.0) aim.point(new class_243(to.field_1352, self.method_23320() - 0.3, to.field_1350));
        else if (landingAway > FAR_LOOK) lookRoughly(self, here);
        else aim.entity(enemy);
    }

    /**
     * Far away: look roughly their way with a yaw offset that changes every second or two and slower
     * aim; nothing at all until they have been spotted.
     */
    private void lookRoughly(class_1657 self, class_243 at) {
        if (now < spotAt) {
            aim.none();
            return;
        }
        if (now >= nextFarOffset) {
            // The offset lies within ±8° and is redrawn every 20 to 44 ticks.
            farYaw = (float) ((rng.nextDouble() - 0.5) * 16.0);
            nextFarOffset = now + 20 + rng.nextInt(25);
        }
        float[] angles = Aim.angles(self.method_33571(),
                new class_243(at.field_1352, at.field_1351 + 1.6, at.field_1350));
        // The pitch is halved plus 4°, aiming 1.6 above their feet. The aim speed is capped at 40%
        // of the skill's speed.
        aim.rotation(angles[0] + farYaw, angles[1] * 0.5F + 4.0F);
        aim.maxSpeed = Math.min(aim.maxSpeed, cfg.speed().aimSpeed * 0.4F);
    }

    /** Reaction delay before reacting to a newly spotted opponent. */
    private int spotDelay() {
        // Example: with reactTicks at 3, the delay is 6 to 9 ticks.
        return cfg.speed().reactTicks + 3 + rng.nextInt(4);
    }

    /**
     * Select the hotbar slot holding this role; true once the switch delay since the last change has
     * passed.
     */
    boolean hold(Kit.Role role) {
        class_1661 inv = host.player().method_31548();
        // The current slot is kept if it already holds the role. Otherwise the first hotbar match
        // is taken.
        int slot = Kit.is(inv.method_7391(), role) ? inv.method_67532() : Kit.hotbar(inv, role);
        if (slot < 0) return false;
        if (inv.method_67532() != slot) {
            inv.method_61496(slot);
            // Each switch restarts the wait, so any switch delays the true result by switchTicks.
            selectedAt = now;
        }
        return now - selectedAt >= cfg.speed().switchTicks;
    }

    boolean crosshairOn(class_1657 enemy) {
        return host.crosshair() instanceof class_3966 hit && hit.method_17782() == enemy;
    }

    // ---------------------------------------------------------------------------------------
    // recording hooks
    // ---------------------------------------------------------------------------------------

    void placed(class_2338 pos, boolean lava) {
        // The record lets scoop() age the fluid, and lets isOurs keep it out of poured.
        fluids.add(new Placed(pos.method_10062(), lava, now));
    }

    void pearled(int flightTicks, boolean healAfter) {
        // Blocks further throws until 10 ticks after the predicted landing.
        pearlFlightUntil = now + flightTicks + 10;
        nextPearlPlan = pearlFlightUntil;
        if (healAfter) healUntil = now + flightTicks + (int) (cfg.tuning().healWait * 20.0F);
    }

    int[] nextSwap() {
        class_1657 self = host.player();
        // Callers treat null as nothing to swap.
        return Kit.nextSwap(
                self.method_31548(), cfg, home, r -> need(self, r), keepTotem(self));
    }

    /** Keep the totem in the offhand while health is below the re-engage level. */
    private boolean keepTotem(class_1657 self) {
        return Kit.is(self.method_6079(), Kit.Role.TOTEM)
                && self.method_6032() + self.method_6067() < cfg.tuning().reengageHp;
    }

    /** The first hotbar slot holding each role is where that role belongs. */
    private void takeHome(class_1657 self) {
        // Roles missing from the hotbar stay at -1, and the first slot found wins when a role
        // appears twice.
        Arrays.fill(home, -1);
        for (int s = 0; s < 9; s++) {
            Kit.Role r = Kit.roleOf(self.method_31548().method_5438(s));
            if (r != null && home[r.ordinal()] < 0) home[r.ordinal()] = s;
        }
    }

    /** Distance from our eyes to the other entity's hitbox. */
    static double reach(class_1657 self, class_1309 other) {
        // The square root of the squared distance from our eyes to the nearest point of their box.
        return Math.sqrt(other.method_5829().method_49271(self.method_33571()));
    }

    /** Ticks until our attack is fully charged. */
    static double ticksToReady(class_1657 self) {
        // Example: a charge of 0.6 with method_7279 at 12.5 gives 5 ticks.
        return (1.0F - self.method_7261(0.5F)) * self.method_7279();
    }

    private static double flatDist(class_1657 self, class_2338 p) {
        // Measured to the block's center, horizontally.
        return Math.sqrt(
                class_3532.method_33723(p.method_10263() + 0.5 - self.method_23317())
                        + class_3532.method_33723(p.method_10260() + 0.5 - self.method_23321()));
    }

    /** Damage a pearl landing is expected to deal, reduced by the armor's enchantments. */
    static float pearlCost(class_1657 self) {
        class_7225.class_7226 ench = self.method_73183().method_30349().method_30530(class_7924.field_41265);
        class_6880.class_6883 prot = ench.method_46747(class_1893.field_9111);
        class_6880.class_6883 featherFalling = ench.method_46747(class_1893.field_9129);
        int defense = 0;
        for (class_1304 slot :
                new class_1304[] {
                        class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
                }) {
            class_1799 armor = self.method_6118(slot);
            // Sums the protection levels of the four armor slots, and adds three times feather
            // falling on the fourth.
            defense += class_1890.method_8225(prot, armor);
            if (slot == class_1304.field_6166)
                defense += 3 * class_1890.method_8225(featherFalling, armor);
        }
        // Example: defense 8 gives 5 × (1 - 8/25) = 3.4, and any defense of 20 or more gives 1.
        return 5.0F * (1.0F - Math.min(defense, 20) / 25.0F);
    }

    /** The effect is missing, or is not infinite and has less than 100 ticks left. */
    private static boolean need(class_1657 self, Kit.Role r) {
        class_1293 e = self.method_6112(Kit.effectOf(r));
        // Example: an effect with 99 ticks left is needed again, while an infinite one never is.
        return e == null || (!e.method_48559() && e.method_5584() < 100);
    }

    static boolean ranged(class_1799 s) {
        return s.method_31574(class_1802.field_8102) || s.method_31574(class_1802.field_8399);
    }

    /** A drawn bow or a charged crossbow pointed our way. */
    private boolean aimsAtUs(class_1657 enemy) {
        // The bow must be drawn for at least 3 ticks in unbeatable mode and 8 otherwise. Either
        // weapon must face us within 15°.
        return ((enemy.method_6115()
                && enemy.method_6030().method_31574(class_1802.field_8102)
                && enemy.method_6048() >= (cfg.mode == Config.Mode.UNBEATABLE ? 3 : 8))
                || class_1764.method_7781(enemy.method_6047()))
                && facing(enemy, host.player(), 15.0F);
    }

    boolean theyHitFirst(class_1657 self, class_1657 enemy) {
        // The enemy is within 3.6, facing us within 60° and not mid-use unless shielding. They are
        // not hurt, we were hurt at most 4 ticks ago, and their weapon is within 4 ticks of ready.
        return reach(self, enemy) < 3.6
                && facing(enemy, self, 60.0F)
                && (!enemy.method_6115() || Kit.shieldUp(enemy))
                && enemy.field_6235 == 0
                && self.field_6235 <= 4
                && enemyReady(enemy, 4);
    }

    /** How fast the enemy moved toward us this tick. */
    static double closing(class_1657 self, class_1657 enemy) {
        // Projects the enemy's last movement onto the direction from them to us. The result is
        // positive when they approach, and 0 when they are on top of us.
        double dx = self.method_23317() - enemy.method_23317(), dz = self.method_23321() - enemy.method_23321();
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 0.001) return 0.0;
        return ((enemy.method_23317() - enemy.field_6014) * dx + (enemy.method_23321() - enemy.field_5969) * dz) / len;
    }

    /** How far ahead of an approaching enemy to place the web. */
    double webLead(class_1657 self, class_1657 enemy, double band) {
        double dx = enemy.method_23317() - self.method_23317(), dz = enemy.method_23321() - self.method_23321();
        double len = Math.sqrt(dx * dx + dz * dz);
        double closing = closing(self, enemy);
        double ourSpeed =
                len < 0.001
                        ? 0.0
                        : (self.method_18798().field_1352 * dx + self.method_18798().field_1350 * dz) / len;
        // Example: 9 away, closing at 0.3 and with us standing still: (9 - 3) / 0.3 = 20, limited
        // to 12, plus 2 gives 14. An enemy not walking in just gets the band.
        return enemy.method_24828() && closing > 0.12
                ? class_3532.method_15350((len - 3.0) / (closing + Math.max(0.0, ourSpeed)), band, 12.0) + 2.0
                : band;
    }

    /** Hold position while a web is ready for an approaching enemy. */
    boolean letThemCome(class_1657 self) {
        // Holds only while a web is ready and allowed, the target is approaching faster than 0.15
        // and more than 3.3 away, unwebbed, and we have webs.
        return target != null
                && utilityPending
                && cfg.webs
                && now >= nextWeb
                && closing(self, target) > 0.15
                && reach(self, target) > 3.3
                && !Nav.inWeb(target)
                && Kit.hotbar(self.method_31548(), Kit.Role.WEB) >= 0;
    }

    /** A web spot at the lead distance, else further out up to 14, else closer down to the band. */
    Nav.Spot webAhead(class_1657 self, class_1657 enemy, double band) {
        double lead = webLead(self, enemy, band);
        Nav.Spot spot = Nav.webSpot(self, enemy, lead);
        // Tries one-block steps outward to 14 first, then inward down to band.
        for (double x = lead + 1.0; spot == null && x <= 14.0; x += 1.0)
            spot = Nav.webSpot(self, enemy, x);
        for (double x = lead - 1.0; spot == null && x >= band; x -= 1.0)
            spot = Nav.webSpot(self, enemy, x);
        return spot;
    }

    boolean shieldReady(class_1657 self) {
        return cfg.shield
                && Kit.is(self.method_6079(), Kit.Role.SHIELD)
                && !self.method_7357().method_7904(self.method_6079());
    }

    /** Simulates flying arrows; the one that hits us soonest, with {@link #arrowIn} set to its ticks. */
    class_1665 incomingArrow(class_1657 self) {
        class_238 box = self.method_5829().method_1014(0.5);
        class_1665 hit = null;
        // Starts the tick limit at 30, so each arrow is checked only up to the soonest hit found
        // so far.
        arrowIn = 30;
        for (class_1665 a : host.level().method_18467(class_1665.class, box.method_1014(64.0))) {
            class_243 pos = a.method_73189(), v = a.method_18798();
            // Skips our own arrows, those with a positive method_7447, and those slower than 0.3 a
            // tick (0.09 is 0.3 squared).
            if (a.method_24921() == self || a.method_7447() > 0 || v.method_1027() < 0.09) continue;
            for (int i = 1; i < arrowIn; i++) {
                class_243 next = pos.method_1019(v);
                if (box.method_1006(pos) || box.method_1006(next) || box.method_992(pos, next).isPresent()) {
                    arrowIn = i;
                    hit = a;
                    break;
                }
                pos = next;
                // Each step applies drag of 0.99 and gravity of 0.05.
                v = v.method_1021(0.99).method_1031(0.0, -0.05, 0.0);
            }
        }
        return hit;
    }

    /** Whether {@code from}'s head yaw is within {@code cone} degrees of facing {@code to}. */
    private static boolean facing(class_1309 from, class_1309 to, float cone) {
        float yaw = Aim.angles(from.method_33571(), to.method_33571())[0];
        // Compares head yaw with the direction between the eyes, wrapped to ±180°.
        return Math.abs(class_3532.method_15393(from.method_5791() - yaw)) < cone;
    }

    private boolean enemyReady(class_1657 enemy, int grace) {
        // A larger grace reports ready that many ticks early.
        return now - enemySwingAt >= enemyCooldown(enemy) - grace;
    }

    /** Ticks the enemy's main-hand weapon needs to recharge. */
    static double enemyCooldown(class_1657 enemy) {
        // Example: the default attack speed of 4 gives 5 ticks, 1.6 gives 12.5, and the 0.25 floor
        // caps it at 80.
        return 20.0
                / Math.max(
                0.25,
                enemy.method_6047()
                        .method_58695(class_9334.field_49636, class_9285.field_49326)
                        .method_57481(class_5134.field_23723, 4.0, class_1304.field_6173));
    }

    private float jumpResetChance() {
        return switch (cfg.speed()) {
            case INSTANT -> 0.95F;
            case PRO -> 0.8F;
            case AVERAGE -> 0.45F;
        };
    }

    /**
     * Reaction-time gate: true once {@code key} has been continuously true for at least the
     * configured reaction ticks.
     */
    private boolean react(String key, boolean on) {
        // Turning false clears the start tick, so the condition has to hold again from scratch. A
        // key whose check is not reached in a tick keeps its start tick.
        if (!on) {
            since.remove(key);
            return false;
        }
        // Example: with reactTicks at 3, a condition first true at tick t returns true from tick t
        // + 3, which is its fourth straight tick.
        return now - since.computeIfAbsent(key, k -> now) >= cfg.speed().reactTicks;
    }

    /**
     * A fluid we placed: its position, whether it is lava, and the tick it was placed at.
     */
    record Placed(class_2338 pos, boolean lava, int at) {}
}
