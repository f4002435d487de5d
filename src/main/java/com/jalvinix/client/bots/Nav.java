package com.jalvinix.client.bots;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2402;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/** Walkability, hazard, placement-spot and pathfinding helpers shared by the bots. */
final class Nav {

    /** Blocks the player must never stand in or walk onto. */
    static boolean hazard(class_2680 state) {
        return state.method_27852(class_2246.field_10343) || state.method_26164(class_3481.field_21952)
                || state.method_26164(class_3481.field_23799) || state.method_27852(class_2246.field_10092)
                || state.method_27852(class_2246.field_10029) || state.method_27852(class_2246.field_16999)
                || state.method_27852(class_2246.field_27879)
                || state.method_26227().method_15767(class_3486.field_15518);
    }

    /** True when the block at {@code feet} has no collision and is no hazard. */
    static boolean passable(class_1922 world, class_2338 feet) {
        class_2680 state = world.method_8320(feet);
        return state.method_26220(world, feet).method_1110() && !hazard(state);
    }

    /** True when the block at {@code feet} has a collision shape. */
    static boolean solid(class_1922 world, class_2338 feet) {
        return !world.method_8320(feet).method_26220(world, feet).method_1110();
    }

    /** True when a player fits with feet at {@code feet}. */
    static boolean clear(class_1922 world, class_2338 feet) {
        return passable(world, feet) && passable(world, feet.method_10084());
    }

    /** True when {@code feet} is a safe, walkable standing spot. */
    static boolean standable(class_1922 world, class_2338 feet) {
        // The ground block itself must not be a hazard, not just the two body cells.
        return clear(world, feet) && solid(world, feet.method_10074())
                && !hazard(world.method_8320(feet.method_10074()));
    }

    /** True when the block just above the player's head is passable. */
    static boolean headroom(class_1657 self) {
        // 2.1 above the feet is the cell just over the head.
        return passable(self.method_73183(),
                class_2338.method_49637(self.method_23317(), self.method_23318() + 2.1, self.method_23321()));
    }

    /** The web cell {@code entity} overlaps, or null. */
    static class_2338 webAt(class_1297 entity) {
        // The 0.001 margin changes which cells a box lying exactly on a block boundary counts as
        // overlapping.
        class_238 box = entity.method_5829().method_1011(0.001);
        for (class_2338 pos : class_2338.method_10094(class_3532.method_15357(box.field_1323),
                class_3532.method_15357(box.field_1322), class_3532.method_15357(box.field_1321),
                class_3532.method_15357(box.field_1320), class_3532.method_15357(box.field_1325),
                class_3532.method_15357(box.field_1324))) {
            if (entity.method_73183().method_8320(pos).method_27852(class_2246.field_10343)) {
                return pos.method_10062();
            }
        }
        return null;
    }

    static boolean inWeb(class_1297 entity) {
        return webAt(entity) != null;
    }

    /**
     * A unit direction close to (dx, dz) that stays on safe ground: the straight line first, then
     * wider turns to either side. Zero when none is safe.
     */
    static class_243 safeDir(class_1657 self, double dx, double dz) {
        double len = Math.sqrt(dx * dx + dz * dz);
        // A direction that is practically zero has nothing to normalise, so it counts as having no
        // safe direction.
        if (len < 1.0E-4) {
            return class_243.field_1353;
        }
        double x = dx / len;
        double z = dz / len;
        // Narrow turns are tried before wide ones, so the first safe candidate is also the closest
        // to the wanted direction.
        for (int angle : new int[]{0, 35, -35, 70, -70, 110, -110}) {
            double rad = Math.toRadians(angle);
            double cos = Math.cos(rad);
            double sin = Math.sin(rad);
            // Rotating a unit vector keeps its length at 1, so every candidate returned is a unit
            // vector.
            double rx = x * cos - z * sin;
            double rz = x * sin + z * cos;
            if (safeAhead(self, rx, rz)) {
                return new class_243(rx, 0.0, rz);
            }
        }
        return class_243.field_1353;
    }

    /** True when a player body standing here touches no hazard at all. */
    static boolean bodySafe(class_1937 world, double x, double y, double z) {
        return bodySafe(world, x, y, z, 0.4);
    }

    static boolean bodySafe(class_1937 world, double x, double y, double z, double radius) {
        // The body box spans y + 0.01 to y + 1.8 and the radius on each side. At x = 10.5 with
        // radius 0.4 only column 10 is scanned; at x = 10.7 columns 10 and 11 are.
        for (class_2338 pos : class_2338.method_10094(class_3532.method_15357(x - radius),
                class_3532.method_15357(y + 0.01), class_3532.method_15357(z - radius),
                class_3532.method_15357(x + radius), class_3532.method_15357(y + 1.8),
                class_3532.method_15357(z + radius))) {
            if (hazard(world.method_8320(pos))) {
                return false;
            }
        }
        return true;
    }

    /** A horizontal push away from nearby cobwebs, stronger the closer they are. */
    static class_243 webPush(class_1657 self) {
        double px = 0;
        double pz = 0;
        // Scans a 5 by 5 area across the feet and head levels around the player.
        for (class_2338 pos : class_2338.method_10097(
                self.method_24515().method_10069(-2, 0, -2), self.method_24515().method_10069(2, 1, 2))) {
            if (self.method_73183().method_8320(pos).method_27852(class_2246.field_10343)) {
                double dx = self.method_23317() - (pos.method_10263() + 0.5);
                double dz = self.method_23321() - (pos.method_10260() + 0.5);
                double d = Math.sqrt(dx * dx + dz * dz);
                // Cells 2.2 or more away add nothing, and a cell whose centre is under the player
                // is skipped to avoid dividing by zero. A cell 1.0 away pushes with strength 1.2.
                if (d < 2.2 && d > 0.001) {
                    px += dx / d * (2.2 - d);
                    pz += dz / d * (2.2 - d);
                }
            }
        }
        return new class_243(px, 0.0, pz);
    }

    /** True when the two probes ahead along (x, z) are safe to walk onto. */
    private static boolean safeAhead(class_1657 self, double x, double z) {
        class_1937 world = self.method_73183();
        // Two probes, 0.6 and 1.2 blocks out along the unit direction.
        for (double step : new double[]{0.6, 1.2}) {
            if (!bodySafe(world, self.method_23317() + x * step, self.method_23318(),
                    self.method_23321() + z * step)) {
                return false;
            }
            class_2338 feet = class_2338.method_49637(self.method_23317() + x * step, self.method_23318() + 0.01,
                    self.method_23321() + z * step);
            if (!passable(world, feet)) {
                // A climbable step onto the next ledge is fine; walls are not.
                if (!passable(world, feet.method_10084()) || !passable(world, feet.method_10086(2))) {
                    return false;
                }
            } else {
                if (!passable(world, feet.method_10084())) {
                    return false;
                }
                // Must not be stepping off a ledge: solid ground within four blocks below.
                boolean support = false;
                for (int drop = 1; drop <= 4 && !support; drop++) {
                    class_2338 below = feet.method_10087(drop);
                    // A hazard found before solid ground fails the probe, even when solid ground
                    // lies further down.
                    if (hazard(world.method_8320(below))) {
                        return false;
                    }
                    // The hazard is checked before support, so a hazardous block that would give
                    // support still fails.
                    if (!world.method_8320(below).method_26220(world, below).method_1110()) {
                        support = true;
                    }
                }
                if (!support) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when a walker can travel straight from {@code start} to {@code end} along the ground,
     * stepping at most one block up or two down. Validates a body-wide strip so diagonal cuts never
     * clip walls.
     */
    static boolean walkLine(class_1937 world, class_243 start, class_243 end) {
        double dx = end.field_1352 - start.field_1352;
        double dz = end.field_1350 - start.field_1350;
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length < 0.001) {
            return true;
        }
        // A perpendicular offset of 0.3 on each side of the line.
        double sideX = -dz / length * 0.3;
        double sideZ = dx / length * 0.3;
        // Samples are at most 0.4 apart and start one step in, so the start itself is never
        // checked. A line 1.0 long gives three samples, at t = 1/3, 2/3 and 1.
        int steps = Math.max(1, (int) Math.ceil(length / 0.4));
        // The 0.01 keeps a start resting exactly on a block top from flooring into the block
        // below.
        int standY = class_3532.method_15357(start.field_1351 + 0.01);
        for (int i = 1; i <= steps; i++) {
            double t = i / (double) steps;
            double x = start.field_1352 + dx * t;
            double z = start.field_1350 + dz * t;
            class_2338 feet = class_2338.method_49637(x, standY, z);
            // standY carries over between samples, so each rise or drop is measured against the
            // previous sample's level.
            if (!standable(world, feet)) {
                if (standable(world, feet.method_10084())) {
                    standY += 1;
                } else if (standable(world, feet.method_10074())) {
                    standY -= 1;
                } else if (clear(world, feet) && standable(world, feet.method_10087(2))) {
                    standY -= 2;
                } else {
                    return false;
                }
            }
            for (int side = -1; side <= 1; side += 2) {
                class_2338 offset = class_2338.method_49637(x + sideX * side, standY, z + sideZ * side);
                // A side cell that is not clear still passes when it is a one-block step the
                // walker could stand on.
                if (!clear(world, offset) && !standable(world, offset.method_10084())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** True when cobweb stands in the path within {@code reach} blocks along (dx, dz). */
    static boolean webInPath(class_1657 self, double dx, double dz, double reach) {
        double len = Math.sqrt(dx * dx + dz * dz);
        // A near-zero direction is left as it is, so the probes stay at or near the current box.
        if (len > 1.0E-4) {
            dx /= len;
            dz /= len;
        }
        class_238 box = self.method_5829().method_1012(0.0, 1.3, 0.0);
        // Probes every 0.25 blocks, with the far end at reach included.
        for (double d = 0; d <= reach; d += 0.25) {
            class_238 probe = box.method_989(dx * d, 0.0, dz * d);
            for (class_2338 pos : class_2338.method_10094(class_3532.method_15357(probe.field_1323),
                    class_3532.method_15357(probe.field_1322), class_3532.method_15357(probe.field_1321),
                    class_3532.method_15357(probe.field_1320), class_3532.method_15357(probe.field_1325),
                    class_3532.method_15357(probe.field_1324))) {
                if (self.method_73183().method_8320(pos).method_27852(class_2246.field_10343)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Ray from the eye along the view, out to block reach. */
    static class_3965 clip(class_1657 self, class_3959.class_242 fluid) {
        class_243 eye = self.method_33571();
        class_243 end = eye.method_1019(self.method_5828(1.0F).method_1021(self.method_55754()));
        return self.method_73183().method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17559, fluid, self));
    }

    /**
     * A cobweb placement in one of the cells the target is predicted to occupy, clicked on the top
     * face of the block below. Cells too close to the player or to where his momentum carries him
     * are skipped; the cheapest turn wins, with the target's own center cell preferred.
     */
    static Spot webSpot(class_1657 self, class_1297 target, double lookAhead) {
        class_1937 world = self.method_73183();
        class_238 area = target.method_5829();
        class_238 box = predicted(target, lookAhead);
        // The 0.01 keeps a bottom lying right on a block boundary from flooring one cell too low.
        int y = class_3532.method_15357(box.field_1322 + 0.01);

        // The cell holding the center of the predicted box.
        int targetX = class_3532.method_15357((box.field_1323 + box.field_1320) / 2.0);
        int targetZ = class_3532.method_15357((box.field_1321 + box.field_1324) / 2.0);
        class_243 pos = self.method_73189();
        // Where the player's current velocity carries him.
        class_243 landing = pos.method_1019(self.method_18798().method_1021(6.0));
        Spot best = null;
        double bestScore = Double.MAX_VALUE;
        for (int x = class_3532.method_15357(box.field_1323); x <= class_3532.method_15357(box.field_1320); x++) {
            for (int z = class_3532.method_15357(box.field_1321); z <= class_3532.method_15357(box.field_1324); z++) {
                class_2338 web = webBlock(world, x, y, z);
                // Cells within 1.8 blocks of the player or 1.6 of where he is heading, measured
                // horizontally from the cell centre, are skipped.
                if (web == null || flat(web, pos) < 1.8 || flat(web, landing) < 1.6
                        || washedAway(world, web)) {
                    continue;
                }
                // The target box, grown by 0.05, is passed so no click is aimed through the
                // target.
                Spot spot = faceSpot(self, web.method_10074(), class_2350.field_11036, area.method_1014(0.05));
                if (spot != null) {
                    // Cells other than the target's center cost an extra 20 degrees of turn.
                    double score = angleTo(self, spot.aim()) + (x == targetX && z == targetZ ? 0 : 20);
                    if (score < bestScore) {
                        bestScore = score;
                        best = spot;
                    }
                }
            }
        }
        return best;
    }

    /**
     * The cell at column {@code x,z}, from {@code y} down to two blocks below, that a web can go in:
     * replaceable with a solid top directly below.
     */
    private static class_2338 webBlock(class_1937 world, int x, int y, int z) {
        // Checks y, y - 1 and y - 2. The first cell that is not replaceable ends the search with
        // null, so a web never goes below an obstacle.
        for (int drop = 0; drop >= -2; drop--) {
            class_2338 cell = new class_2338(x, y + drop, z);
            if (!world.method_8320(cell).method_45474()) {
                return null;
            }
            if (world.method_8320(cell.method_10074())
                    .method_26206(world, cell.method_10074(), class_2350.field_11036)) {
                return cell;
            }
        }
        return null;
    }

    /** A cobweb placement in the cell at {@code point}, or null when none can be made. */
    static Spot webSpotAt(class_1657 self, class_243 point, class_238 area) {
        class_1937 world = self.method_73183();
        class_2338 web = webBlock(world, class_3532.method_15357(point.field_1352),
                class_3532.method_15357(point.field_1351 + 0.01), class_3532.method_15357(point.field_1350));
        if (web == null || flat(web, self.method_73189()) < 1.8 || washedAway(world, web)) {
            return null;
        }
        return faceSpot(self, web.method_10074(), class_2350.field_11036, area);
    }

    /** True when fluid sits in the cell, above it or beside it, which would wash a web away. */
    static boolean washedAway(class_1937 world, class_2338 cell) {
        // Any fluid in the cell or above it counts here; sourceNextTo only counts still sources at
        // the sides.
        if (!world.method_8316(cell).method_15769() || !world.method_8316(cell.method_10084()).method_15769()) {
            return true;
        }
        for (class_2350 d : class_2350.class_2353.field_11062) {
            if (!world.method_8316(cell.method_10093(d)).method_15769()) {
                return true;
            }
        }
        return false;
    }

    /** True when fluid sits above the cell or a still fluid source sits beside it. */
    static boolean sourceNextTo(class_1937 world, class_2338 cell) {
        if (!world.method_8316(cell.method_10084()).method_15769()) {
            return true;
        }
        for (class_2350 d : class_2350.class_2353.field_11062) {
            if (world.method_8316(cell.method_10093(d)).method_15771()) {
                return true;
            }
        }
        return false;
    }

    /** The entity's box advanced along its last move for {@code ticks}; in the air, where its fall ends. */
    static class_238 predicted(class_1297 entity, double ticks) {
        if (!entity.method_24828()) {
            return landing(entity);
        }
        // The last per-tick move, scaled by ticks; height is left unchanged.
        return entity.method_5829().method_989((entity.method_23317() - entity.field_6014) * ticks, 0.0,
                (entity.method_23321() - entity.field_5969) * ticks);
    }

    /** Where a falling entity's box ends up, simulating up to 30 ticks of its fall. */
    static class_238 landing(class_1297 entity) {
        class_238 box = entity.method_5829();
        if (entity.method_24828()) {
            return box;
        }
        class_243 velocity = new class_243(entity.method_23317() - entity.field_6014,
                entity.method_23318() - entity.field_6036, entity.method_23321() - entity.field_5969);
        // After 30 ticks the box is returned where it is, even if still in the air.
        for (int step = 0; step < 30; step++) {
            // Each tick horizontal speed is multiplied by 0.91, and vertical speed loses 0.08 and
            // is then multiplied by 0.98. From rest the first tick gives -0.0784.
            velocity = new class_243(velocity.field_1352 * 0.91, (velocity.field_1351 - 0.08) * 0.98,
                    velocity.field_1350 * 0.91);
            class_238 next = box.method_997(velocity);
            if (entity.method_73183().method_8587(entity, next)) {
                box = next;
            } else {
                // Blocked: take the last horizontal step and stop.
                return box.method_989(velocity.field_1352, 0.0, velocity.field_1350);
            }
        }
        return box;
    }

    /** The least-turn click on a solid neighbour's face that places into {@code cell}. */
    static Spot intoSpot(class_1657 self, class_2338 cell, class_238 area) {
        Spot best = null;
        for (class_2350 d : class_2350.values()) {
            class_2338 support = cell.method_10093(d);
            class_2680 supportState = self.method_73183().method_8320(support);
            // Replaceable blocks cannot be clicked for support, and class_2402 instances are also
            // refused.
            if (supportState.method_45474() || supportState.method_26204() instanceof class_2402) {
                continue;
            }
            // The click goes on the support's face that points back toward the cell.
            Spot spot = faceSpot(self, support, d.method_10153(), area);
            if (spot != null && (best == null || angleTo(self, spot.aim()) < angleTo(self, best.aim()))) {
                best = spot;
            }
        }
        return best;
    }

    /**
     * The leaves, or the cobweb the target is inside, that block the eye-to-eye ray within reach;
     * null otherwise.
     */
    static class_2338 cover(class_1657 self, class_1297 target) {
        class_3965 ray = self.method_73183().method_17742(new class_3959(self.method_33571(),
                target.method_33571(), class_3959.class_3960.field_17559, class_3959.class_242.field_1348, self));
        // Only a block hit nearer than reach minus 0.3 counts as cover.
        if (ray.method_17783() != class_239.class_240.field_1332
                || ray.method_17784().method_1022(self.method_33571()) >= self.method_55754() - 0.3) {
            return null;
        }
        // A cobweb counts only when the target is inside it.
        class_2680 state = self.method_73183().method_8320(ray.method_17777());
        boolean webby = state.method_27852(class_2246.field_10343)
                && target.method_5829().method_994(new class_238(ray.method_17777()));
        // The ternary binds looser than ||, so either condition returns the hit block.
        return state.method_26164(class_3481.field_15503) || webby ? ray.method_17777() : null;
    }

    /** True when nothing blocks the eye-to-eye ray to {@code target}. */
    static boolean clearShot(class_1657 self, class_1297 target) {
        class_3965 ray = self.method_73183().method_17742(new class_3959(self.method_33571(),
                target.method_33571(), class_3959.class_3960.field_17559, class_3959.class_242.field_1348, self));
        return ray.method_17783() == class_239.class_240.field_1333;
    }

    /** A click on the top face of {@code lava}, when the block above it is air. */
    static Spot lavaSpot(class_1657 self, class_2338 lava) {
        if (!self.method_73183().method_8320(lava.method_10084()).method_26215()) {
            return null;
        }
        // Null area: no sample is excluded because of a line-of-sight check.
        return faceSpot(self, lava, class_2350.field_11036, null);
    }

    /**
     * The sample on {@code face} of {@code support} needing the least turn that a ray from the eye
     * hits, or null when none can be hit.
     */
    private static Spot faceSpot(class_1657 self, class_2338 support, class_2350 face, class_238 area) {
        class_243 eye = self.method_33571();
        // 0.1 under the reach, to keep a margin at the limit.
        double reach = self.method_55754() - 0.1;
        Spot best = null;
        double bestAngle = Double.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // A 4 by 4 grid at 0.14, 0.38, 0.62 and 0.86 across the face, keeping 0.14 clear
                // of each edge.
                double u = 0.14 + i * 0.24;
                double v = 0.14 + j * 0.24;
                class_243 point = switch (face.method_10166()) {
                    // On the positive side of an axis the face lies at +1 along that axis;
                    // otherwise it is at the block's own coordinate.
                    case field_11052 -> new class_243(support.method_10263() + u,
                            support.method_10264() + (face == class_2350.field_11036 ? 1 : 0), support.method_10260() + v);
                    case field_11048 -> new class_243(support.method_10263() + (face == class_2350.field_11034 ? 1 : 0),
                            support.method_10264() + u, support.method_10260() + v);
                    case field_11051 -> new class_243(support.method_10263() + u, support.method_10264() + v,
                            support.method_10260() + (face == class_2350.field_11035 ? 1 : 0));
                };
                // Skip samples out of reach or whose line of sight crosses the area.
                if (point.method_1022(eye) > reach || (area != null && area.method_992(eye, point).isPresent())) {
                    continue;
                }
                // The ray is aimed 0.05 past the face along the line of sight, so it ends inside
                // the support instead of exactly on its surface.
                class_243 aim = point.method_1019(point.method_1020(eye).method_1029().method_1021(0.05));
                class_3965 ray = self.method_73183().method_17742(new class_3959(eye, aim,
                        class_3959.class_3960.field_17559, class_3959.class_242.field_1348, self));
                // The sample is kept only when the ray first hits this block on this very face.
                if (ray.method_17783() != class_239.class_240.field_1332 || !ray.method_17777().equals(support)
                        || ray.method_17780() != face) {
                    continue;
                }
                double angle = angleTo(self, point);
                if (angle < bestAngle) {
                    bestAngle = angle;
                    // The spot stores the point on the face, not the extended aim point.
                    best = new Spot(support, face, point);
                }
            }
        }
        return best;
    }

    private static double flat(class_2338 pos, class_243 point) {
        // Horizontal distance from the cell's centre; height is ignored.
        return Math.sqrt(class_3532.method_33723(pos.method_10263() + 0.5 - point.field_1352)
                + class_3532.method_33723(pos.method_10260() + 0.5 - point.field_1350));
    }

    /** A block click: the block clicked, the face clicked and the point aimed at. */
    record Spot(class_2338 click, class_2350 face, class_243 aim) {
    }

    /** How far the view has to turn to bear on {@code point}. */
    private static double angleTo(class_1657 self, class_243 point) {
        float[] aim = Aim.angles(self.method_33571(), point);
        // The yaw and pitch differences are added, not combined into a true angle, so the score
        // only ranks candidates.
        return Math.abs(class_3532.method_15393(aim[0] - self.method_36454()))
                + Math.abs(aim[1] - self.method_36455());
    }

    /** A cached A* path, re-planned every 20 ticks or when the goal moves more than two blocks. */
    static final class Path {
        private List<class_2338> nodes = List.of();
        private int index;
        private int madeAt = -1000;
        private class_2338 goal = class_2338.field_10980;

        void reset() {
            nodes = List.of();
            madeAt = -1000;
        }

        /** The waypoint to steer toward on the way to {@code target}, or null when no path is known. */
        class_243 next(class_1657 self, class_1297 target, int tick) {
            return nextTo(self, target.method_24515(), tick);
        }

        /** As {@link #next}, toward a block instead of an entity. */
        class_243 nextTo(class_1657 self, class_2338 target, int tick) {
            class_1937 world = self.method_73183();
            class_2338 goalCell = ground(world, target);
            // madeAt starts at -1000, so the first call always plans, and reset() forces the next
            // call to plan again. A new plan restarts at the first waypoint.
            if (tick - madeAt > 20 || goalCell.method_19455(goal) > 2) {
                nodes = find(world, ground(world, self.method_24515()), goalCell, 2500);
                index = 0;
                madeAt = tick;
                goal = goalCell;
            }
            if (nodes.isEmpty()) {
                return null;
            }
            // Advance past every waypoint already reached.
            while (index < nodes.size() - 1 && reached(self, nodes.get(index))) {
                index++;
            }
            // Lead toward the farthest of the next few waypoints on the same level that can be
            // walked to directly.
            int lead = index;
            // Looks at most four waypoints past the current one and stops at the first change of
            // height or the first one the player cannot walk to directly.
            for (int i = index + 1; i < Math.min(nodes.size(), index + 5); i++) {
                if (nodes.get(i).method_10264() != nodes.get(index).method_10264()
                        || !walkLine(world, self.method_73189(),
                        class_243.method_24955(nodes.get(i)))) {
                    break;
                }
                lead = i;
            }
            return class_243.method_24955(nodes.get(lead));
        }

        /** True while the current waypoint is above the player and close by. */
        boolean wantsJump(class_1657 self) {
            if (nodes.isEmpty() || index >= nodes.size()) {
                return false;
            }
            class_2338 waypoint = nodes.get(index);
            double dx = waypoint.method_10263() + 0.5 - self.method_23317();
            double dz = waypoint.method_10260() + 0.5 - self.method_23321();
            // 2.6 is squared, so this is about 1.6 blocks of horizontal distance.
            return waypoint.method_10264() > self.method_23318() + 0.5 && dx * dx + dz * dz < 2.6;
        }

        private static boolean reached(class_1657 self, class_2338 node) {
            double dx = node.method_10263() + 0.5 - self.method_23317();
            double dz = node.method_10260() + 0.5 - self.method_23321();
            // Squared horizontal distance below 0.36 means within 0.6 blocks of the cell centre,
            // and feet within 1.2 blocks of its height.
            return dx * dx + dz * dz < 0.36 && Math.abs(node.method_10264() - self.method_23318()) < 1.2;
        }

        /** The first standable cell at {@code feet} or up to two blocks below, else {@code feet} itself. */
        private static class_2338 ground(class_1937 world, class_2338 feet) {
            // When nothing within two blocks below is standable, the cell is returned as is, so a
            // search may start or aim at a cell that cannot be stood on.
            for (int drop = 0; drop < 3; drop++) {
                if (standable(world, feet.method_10087(drop))) {
                    return feet.method_10087(drop);
                }
            }
            return feet;
        }

        /**
         * A* over standable cells: straight and diagonal steps, climbs of one block with headroom
         * and drops of up to three. Water costs extra. When the budget runs out, the path toward the
         * node closest to the goal is returned.
         */
        static List<class_2338> find(class_1937 world, class_2338 start, class_2338 goal, int budget) {
            PriorityQueue<Node> open = new PriorityQueue<>(Comparator.comparingDouble(Node::f));
            Map<Long, Double> best = new HashMap<>();
            Node begin = new Node(start, null, 0, h(start, goal));
            open.add(begin);
            best.put(start.method_10063(), 0.0);
            Node closest = begin;
            // Every poll counts against the budget, stale entries included, so 2500 caps the work
            // per search, not the number of distinct cells.
            for (int iterations = 0; !open.isEmpty() && iterations++ < budget; ) {
                Node node = open.poll();
                // The queue keeps stale entries when a cheaper route to a cell is found later; an
                // entry whose g is above the best known cost for its cell is dropped here rather
                // than expanded again.
                if (node.g > best.getOrDefault(node.pos.method_10063(), Double.MAX_VALUE)) {
                    continue;
                }
                // Success needs squared horizontal distance at most 2.25 and one block of height
                // difference. A diagonal neighbour (1 + 1 = 2) qualifies; a cell two blocks
                // straight away (4) does not.
                if (horizontal(node.pos, goal) <= 2.25
                        && Math.abs(node.pos.method_10264() - goal.method_10264()) <= 1) {
                    return build(node);
                }
                if (h(node.pos, goal) < h(closest.pos, goal)) {
                    closest = node;
                }
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dz == 0) {
                            continue;
                        }
                        boolean diagonal = dx != 0 && dz != 0;
                        // Diagonals need both side cells clear, so a step never cuts a wall
                        // corner.
                        if (diagonal && (!clear(world, node.pos.method_10069(dx, 0, 0))
                                || !clear(world, node.pos.method_10069(0, 0, dz)))) {
                            continue;
                        }
                        class_2338 next = node.pos.method_10069(dx, 0, dz);
                        double cost = diagonal ? 1.414 : 1.0;
                        class_2338 stepTo = null;
                        if (standable(world, next)) {
                            stepTo = next;
                        } else if (passable(world, node.pos.method_10086(2)) && standable(world, next.method_10084())) {
                            stepTo = next.method_10084();
                            cost += 0.8;
                        } else if (clear(world, next)) {
                            // The fall stops at the first standable cell, or fails at the first
                            // cell that cannot be fallen through. A straight step that drops three
                            // blocks costs 1 + 3 * 0.4 = 2.2.
                            for (int drop = 1; drop <= 3; drop++) {
                                if (standable(world, next.method_10087(drop))) {
                                    stepTo = next.method_10087(drop);
                                    cost += 0.4 * drop;
                                    break;
                                }
                                if (!passable(world, next.method_10087(drop))) {
                                    break;
                                }
                            }
                        }
                        if (stepTo == null) {
                            continue;
                        }
                        if (world.method_8320(stepTo).method_26227().method_15767(class_3486.field_15517)) {
                            cost += 3;
                        }
                        double g = node.g + cost;
                        // Ties are not re-queued, so among equal-cost routes the first one found
                        // is kept.
                        if (g >= best.getOrDefault(stepTo.method_10063(), Double.MAX_VALUE)) {
                            continue;
                        }
                        best.put(stepTo.method_10063(), g);
                        open.add(new Node(stepTo, node, g, g + h(stepTo, goal)));
                    }
                }
            }
            // When the budget runs out or the queue empties and no node got closer than the start,
            // an empty list reports no path rather than a one-cell path.
            return closest == begin ? List.of() : build(closest);
        }

        private static double horizontal(class_2338 a, class_2338 b) {
            double dx = a.method_10263() - b.method_10263();
            double dz = a.method_10260() - b.method_10260();
            return dx * dx + dz * dz;
        }

        private static double h(class_2338 a, class_2338 b) {
            // Horizontal distance plus half the height difference: from (0,0,0) to (3,2,4) this
            // gives 5 + 1 = 6.
            return Math.sqrt(horizontal(a, b)) + Math.abs(a.method_10264() - b.method_10264()) * 0.5;
        }

        private static List<class_2338> build(Node end) {
            List<class_2338> path = new ArrayList<>();
            for (Node node = end; node != null; node = node.parent) {
                path.add(node.pos);
            }
            Collections.reverse(path);
            return path;
        }

        private record Node(class_2338 pos, Node parent, double g, double f) {
        }
    }
}
