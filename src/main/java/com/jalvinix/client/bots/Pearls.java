package com.jalvinix.client.bots;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1684;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Ender pearl flight: predict where a live pearl lands, and search for throws
 * that land on safe ground. The pearl launches from just below eye height,
 * inherits the shooter's motion, and every tick falls by 0.03 and keeps 0.99
 * of its velocity.
 */
final class Pearls {

    /** the block hit and the tick it was hit on */
    record Flight(class_3965 hit, int ticks) {}

    /** Simulate a pearl until it hits a block. Null if it takes more than 120 ticks,
     *  falls below the world, or crosses the {@code ignore} box. */
    static Flight fly(class_1937 world, class_243 pos, class_243 vel, class_1297 owner, class_238 ignore) {
        for (int tick = 1; tick <= 120; tick++) {
            // Gravity is applied before drag. Starting from zero vertical speed, the first tick
            // gives -0.03 × 0.99 = -0.0297.
            vel = new class_243(vel.field_1352, vel.field_1351 - 0.03, vel.field_1350).method_1021(0.99);
            class_243 next = pos.method_1019(vel);
            // Crossing the ignore box discards the whole flight, not just that step.
            if (ignore != null && ignore.method_992(pos, next).isPresent()) return null;
            class_3965 hit = world.method_17742(new class_3959(pos, next, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, owner));
            if (hit.method_17783() == class_239.class_240.field_1332) return new Flight(hit, tick);
            pos = next;
            // fell below the world
            if (pos.field_1351 < world.method_31607()) return null;
        }
        return null;
    }

    /** Fly a pearl thrown from the player's body at the given angles. */
    static Flight land(class_1657 player, float yaw, float pitch, class_238 ignore) {
        float yr = yaw * (float) (Math.PI / 180);
        float pr = pitch * (float) (Math.PI / 180);
        // Speed is 1.5 blocks per tick along the look direction.
        class_243 dir = new class_243(-class_3532.method_15374(yr) * class_3532.method_15362(pr), -class_3532.method_15374(pr), class_3532.method_15362(yr) * class_3532.method_15362(pr)).method_1029().method_1021(1.5);
        // add the shooter's motion, the vertical part only when airborne
        class_243 vel = player.method_18798();
        // On the ground the shooter's vertical motion is dropped.
        dir = dir.method_1031(vel.field_1352, player.method_24828() ? 0.0 : vel.field_1351, vel.field_1350);
        return fly(player.method_73183(), new class_243(player.method_23317(), player.method_23320() - 0.1, player.method_23321()), dir, player, ignore);
    }

    /** Predict a live pearl's landing. */
    static Flight predict(class_1684 pearl) {
        return fly(pearl.method_73183(), pearl.method_73189(), pearl.method_18798(), pearl, null);
    }

    /** Where the body ends up after a pearl landing: null if it lands in a wall or drops more than 3 blocks. */
    static class_243 safeGround(class_1937 world, class_3965 hit) {
        class_2338 landed = hit.method_17777();
        // The body stands in the block next to the face that was hit; a top-face hit puts it one
        // block above.
        class_2338 stand = landed.method_10093(hit.method_17780());
        class_243 at = hit.method_17784();

        // drop check: the column under the landing must hold a floor within 3 blocks
        for (int depth = 0; depth <= 3; depth++) {
            // Depths 0 to 3 walk down the column. Every level must be survivable and passable, and
            // the first solid block beneath ends the search.
            class_2338 below = stand.method_10087(depth);
            // the body must be survivable at the landing spot
            if (!Nav.bodySafe(world, at.field_1352, below.method_10264(), at.field_1350, 1.3)) return null;
            if (!Nav.passable(world, below)) return null;
            if (Nav.solid(world, below.method_10074())) return Nav.standable(world, below) ? class_243.method_24955(below) : null;
        }
        return null;
    }

    /** Throw angles whose safe landing ends closest to three blocks from {@code toward}, within 2.5; null when none. */
    static float[] chaseTo(class_1657 player, class_243 toward, class_238 bounds) {
        float yaw = Aim.angles(player.method_73189(), toward)[0];
        float[] best = null;
        // Starting at 2.5 rejects any landing whose distance misses 3 by 2.5 or more.
        double bestErr = 2.5;
        // The grid is 9 yaws by 25 pitches, 225 simulated throws.
        for (int dy = -12; dy <= 12; dy += 3) for (float pitch = -45f; pitch <= 15f; pitch += 2.5f) {
            Flight f = land(player, yaw + dy, pitch, bounds);
            class_243 ground = f == null ? null : safeGround(player.method_73183(), f.hit());
            if (ground == null) continue;
            double err = Math.abs(ground.method_1022(toward) - 3.0);
            // first minimum wins
            if (err < bestErr) { bestErr = err; best = new float[] { yaw + dy, pitch }; }
        }
        return best;
    }

    /**
     * Throw angles that land on safe ground at least {@code dist} away from {@code ref} (and from {@code other},
     * when given), scanning yaws within 105° of the direction away from {@code ref}. Null when no spot fits.
     */
    static float[] escape(class_1657 player, class_1297 ref, class_243 other, double dist) {
        float base = Aim.angles(ref.method_73189(), player.method_73189())[0];
        // Throws whose flight passes within 1.6 of ref's box are discarded.
        class_238 box = ref.method_5829().method_1014(1.6);
        float[] best = null;
        double bestScore = -Double.MAX_VALUE;
        // The grid is 15 yaws by 10 pitches, 150 simulated throws.
        for (int dy = -105; dy <= 105; dy += 15) for (int pitch = -45; pitch <= 0; pitch += 5) {
            Flight f = land(player, base + dy, pitch, box);
            class_243 ground = f == null ? null : safeGround(player.method_73183(), f.hit());
            if (ground == null) continue;
            double away = ground.method_1022(ref.method_73189());
            if (other != null) away = Math.min(away, ground.method_1022(other));
            if (away < dist) continue;
            // Only drops count; landing higher than the player costs nothing.
            double sky = Math.max(0.0, player.method_23318() - ground.field_1351);
            // farther is safer; long flights, wide turns and big drops cost
            double turn = Math.abs(class_3532.method_15393(base + dy - player.method_36454())) + Math.abs(pitch - player.method_36455());
            // Distance is capped at dist + 8, so beyond that the costs decide. With dist 6 and
            // away 20, the term is 14, and a 30-tick flight subtracts 4.5.
            double score = Math.min(away, dist + 8.0) - f.ticks() * 0.15 - Math.abs(dy) * 0.03 - sky * 0.8 - turn * 0.02;
            if (score > bestScore) { bestScore = score; best = new float[] { base + dy, pitch }; }
        }
        return best;
    }
}
