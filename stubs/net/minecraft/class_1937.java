// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the game's world (intermediary class_1937), not the game's code: blocks in a map
 * (air elsewhere), entities in a list, and the rain gradient.
 */
public class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    private final class_5455 registries = new class_5455();
    public float rainGradient;
    private int nextId = 1;

    public void setBlock(class_2338 pos, class_2248 block) {
        blocks.put(pos, block.method_9564());
    }

    public <T extends class_1297> T addEntity(T e) {
        e.world = this;
        e.id = nextId++;
        entities.add(e);
        return e;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    public int method_31607() {
        // Fixed at -64 here, while the game takes the bottom from the dimension type.
        return -64;
    }

    public float method_8478(float tickDelta) {
        // Ignores tickDelta and returns the field, while the game blends the last tick's gradient
        // with this one's.
        return rainGradient;
    }

    public class_5455 method_30349() {
        return registries;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.id == id) return e;
        return null;
    }

    /** Whether no colliding block overlaps the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        // Counts any block with a non-empty shape as a full cube, and leaves out entities and the
        // world border, which the game's check also weighs.
        for (class_2338 p : class_2338.method_10094((int) Math.floor(box.field_1323), (int) Math.floor(box.field_1322),
                (int) Math.floor(box.field_1321), (int) Math.floor(box.field_1320), (int) Math.floor(box.field_1325),
                (int) Math.floor(box.field_1324))) {
            if (!method_8320(p).method_26220(this, p).method_1110() && new class_238(p).method_994(box)) return false;
        }
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> !(e instanceof class_1657 p && p.method_7325()));
    }

    /** Walks the blocks on the segment and returns the first one the request's shape or fluid rule stops at. */
    public class_3965 method_17742(class_3959 ctx) {
        // Every block that stops the ray is hit as a whole cube, while the game traces the block's
        // outline or collision shape.
        class_243 s = ctx.start, e = ctx.end;
        double dx = e.field_1352 - s.field_1352, dy = e.field_1351 - s.field_1351, dz = e.field_1350 - s.field_1350;
        int x = (int) Math.floor(s.field_1352), y = (int) Math.floor(s.field_1351), z = (int) Math.floor(s.field_1350);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx), tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy),
                tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        double tx = sx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - s.field_1352 : s.field_1352 - x) * tdx;
        double ty = sy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - s.field_1351 : s.field_1351 - y) * tdy;
        double tz = sz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - s.field_1350 : s.field_1350 - z) * tdz;
        for (int guard = 0; guard < 4096; guard++) {
            class_2338 pos = new class_2338(x, y, z);
            if (stops(ctx, method_8320(pos))) {
                class_238 cube = new class_238(pos);
                var at = cube.method_992(s, e);
                if (at.isPresent()) return new class_3965(at.get(), face(cube, at.get(), s, e), pos, false);
            }
            double t = Math.min(tx, Math.min(ty, tz));
            if (t > 1) break;
            if (t == tx) { x += sx; tx += tdx; }
            else if (t == ty) { y += sy; ty += tdy; }
            else { z += sz; tz += tdz; }
        }
        class_243 d = e.method_1020(s);
        class_2350 side = Math.abs(d.field_1352) >= Math.abs(d.field_1351) && Math.abs(d.field_1352) >= Math.abs(d.field_1350)
                ? (d.field_1352 > 0 ? class_2350.field_11039 : class_2350.field_11034)
                : Math.abs(d.field_1351) >= Math.abs(d.field_1350)
                ? (d.field_1351 > 0 ? class_2350.field_11033 : class_2350.field_11036)
                : (d.field_1350 > 0 ? class_2350.field_11043 : class_2350.field_11035);
        return new class_3965(e, side, class_2338.method_49638(e), true);
    }

    private static boolean stops(class_3959 ctx, class_2680 state) {
        boolean shape = ctx.shape == class_3959.class_3960.field_17558 ? state.method_26204().collides : state.targetable();
        return shape || ctx.fluid == class_3959.class_242.field_1345 && state.method_26227().method_15771();
    }

    /** The face of the cube the point lies on, the one the ray enters through. */
    private static class_2350 face(class_238 c, class_243 p, class_243 s, class_243 e) {
        double eps = 1.0E-6;
        class_243 d = e.method_1020(s);
        if (Math.abs(p.field_1352 - c.field_1323) < eps && d.field_1352 > 0) return class_2350.field_11039;
        if (Math.abs(p.field_1352 - c.field_1320) < eps && d.field_1352 < 0) return class_2350.field_11034;
        if (Math.abs(p.field_1351 - c.field_1322) < eps && d.field_1351 > 0) return class_2350.field_11033;
        if (Math.abs(p.field_1351 - c.field_1325) < eps && d.field_1351 < 0) return class_2350.field_11036;
        if (Math.abs(p.field_1350 - c.field_1321) < eps && d.field_1350 > 0) return class_2350.field_11043;
        if (Math.abs(p.field_1350 - c.field_1324) < eps && d.field_1350 < 0) return class_2350.field_11035;
        return class_2350.field_11036;
    }
}
