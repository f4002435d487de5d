package com.jalvinix.client.bots;

import java.util.Random;

/**
 * Human-like camera engine. Solves a target point, then rotates the camera by the whole mouse counts a
 * real mouse would emit while chasing it with a damped spring, with sub-count carry, micro-drift and tremor.
 */
public final class Aim {

    private final Host host;
    private final Random rng = new Random();

    private enum Kind { NONE, ENTITY, POINT, ROTATION }

    private Kind kind = Kind.NONE;
    private net.minecraft.class_1297 entity;
    private net.minecraft.class_243 point = net.minecraft.class_243.field_1353;
    private float wantYaw, wantPitch;

    // Wind-up spin: total angle, angle done so far and peak speed.
    private double spinTotal, spinDone, spinPeak;
    private double vYaw, vPitch;          // current camera velocity, degrees/sec

    // Mouse-count quantisation with sub-count carry so small turns accumulate instead of vanishing.
    private double restX, restY;

    // Aim drift and tremor, plus the last aimed point and smoothed target motion.
    private double driftX, driftY, driftZ, driftTX, driftTY, driftTZ, tremorYaw, tremorPitch;
    private long lastNanos, nextDrift;
    private net.minecraft.class_243 lastPoint = net.minecraft.class_243.field_1353;
    private net.minecraft.class_243 seenMove = net.minecraft.class_243.field_1353;

    boolean enabled;
    float maxSpeed = 950f;   // engine ceiling, degrees/sec
    boolean flick;           // allows a stiffer spring

    /** Time constant, in seconds, over which the target's seen motion is smoothed. */
    private static final double REACTION = 0.15;
    private static final double[] VISIBLE_TRIES = {0.9, 0.78, 0.45, 0.3, 0.15};

    Aim(Host host) { this.host = host; }

    public void entity(net.minecraft.class_1297 e) { kind = Kind.ENTITY; entity = e; }
    public void point(net.minecraft.class_243 p) { kind = Kind.POINT; point = p; }
    public void rotation(float yaw, float pitch) { kind = Kind.ROTATION; wantYaw = yaw; wantPitch = pitch; }
    public void none() { kind = Kind.NONE; }
    public void spin(float degrees, float approach) { spinTotal = degrees; spinDone = 0; spinPeak = Math.abs(degrees) / approach / 0.727; }
    public boolean spinning() { return spinTotal != 0; }

    /** Larger of the yaw and pitch distance, in degrees, from the current look to the wanted one. */
    public float error() {
        net.minecraft.class_1657 me = host.player();
        if (me == null || kind == Kind.NONE) return 0;
        float[] w = wanted(me, 1f);
        return Math.max(Math.abs(net.minecraft.class_3532.method_15393(w[0] - me.method_36454())), Math.abs(w[1] - me.method_36455()));
    }

    public void frame() {
        long now = host.nanos();
        double dt = lastNanos == 0 ? 0 : Math.min((now - lastNanos) / 1e9, 0.05);
        lastNanos = now;
        net.minecraft.class_1657 me = host.player();
        if (!enabled || me == null || host.menuOpen() || (kind == Kind.NONE && spinTotal == 0)) {
            vPitch = 0; vYaw = 0; spinTotal = 0; return;
        }
        if (dt <= 0) return;
        double k = 1 - Math.exp(-5.0 * dt);                                 // ~200 ms mean-reversion
        if (now > nextDrift) {                                              // pick a new drift target
            driftTX = (rng.nextDouble() - .5) * .36; driftTY = (rng.nextDouble() - .5) * .6; driftTZ = (rng.nextDouble() - .5) * .36;
            nextDrift = now + (long) ((0.25 + rng.nextDouble() * 0.5) * 1e9);
        }
        driftX += (driftTX - driftX) * k; driftY += (driftTY - driftY) * k; driftZ += (driftTZ - driftZ) * k;
        if (kind == Kind.ENTITY && entity != null) {                        // smooth the target's velocity
            net.minecraft.class_243 moved = new net.minecraft.class_243(entity.method_23317() - entity.field_6014, entity.method_23318() - entity.field_6036, entity.method_23321() - entity.field_5969);
            seenMove = seenMove.method_1019(moved.method_1020(seenMove).method_1021(1 - Math.exp(-dt / REACTION)));
        }
        k = 1 - Math.exp(-25.0 * dt);                                       // hand tremor
        tremorYaw   += (rng.nextGaussian() * 0.25 - tremorYaw)   * k;
        tremorPitch += (rng.nextGaussian() * 0.18 - tremorPitch) * k;

        float pt = host.partialTick();
        float[] want = wanted(me, pt);
        if (kind == Kind.ENTITY || kind == Kind.POINT) { want[0] += (float) tremorYaw; want[1] += (float) tremorPitch; }
        float[] rates = rate(me, pt, want);
        // spring stiffness scales with the speed ceiling
        double kp = net.minecraft.class_3532.method_15350(maxSpeed / 45.0, 9, flick ? 34 : 22), dy;
        if (spinTotal != 0) {
            // Spin: sine-shaped speed over the turn, never stepping past the remaining angle.
            double progress = Math.abs(spinDone / spinTotal);
            double envelope = spinPeak * (0.25 + 0.75 * Math.sin(Math.PI * progress));
            double remaining = Math.abs(spinTotal - spinDone);
            dy = Math.copySign(Math.min(remaining, envelope * dt), spinTotal);
            spinDone += dy; vYaw = dy / dt;
            if (Math.abs(spinTotal - spinDone) < 0.001) spinTotal = 0;
        } else {
            double[] r = follow(net.minecraft.class_3532.method_15393(want[0] - me.method_36454()), vYaw, rates[0], kp, dt);
            dy = r[0]; vYaw = r[1];
        }
        double[] rp = follow(want[1] - me.method_36455(), vPitch, rates[1], kp, dt);
        vPitch = rp[1];
        turn(me, dy, rp[0]);
    }

    /** Spring toward the error relative to the target's own rate; step and velocity are clamped to the ceiling. */
    private double[] follow(double error, double vel, double targetVel, double kp, double dt) {
        double[] r = spring(error, vel - targetVel, kp, dt, Double.MAX_VALUE);
        double cap = maxSpeed * dt;
        return new double[]{ net.minecraft.class_3532.method_15350(r[0] + targetVel * dt, -cap, cap),
                net.minecraft.class_3532.method_15350(r[1] + targetVel, -maxSpeed, maxSpeed) };
    }

    /** Rate at which the wanted look direction moves, estimated from own and target motion. */
    private float[] rate(net.minecraft.class_1657 me, float pt, float[] now) {
        if ((kind != Kind.ENTITY && kind != Kind.POINT) || spinTotal != 0) return new float[2];
        net.minecraft.class_243 eye = me.method_5836(pt);
        net.minecraft.class_243 ownVel = new net.minecraft.class_243(me.method_23317() - me.field_6014, me.method_23318() - me.field_6036, me.method_23321() - me.field_5969).method_1021(0.75);
        net.minecraft.class_243 refPt = kind == Kind.POINT ? point : lastPoint;
        net.minecraft.class_243 tgtVel = kind == Kind.ENTITY ? seenMove.method_1021(0.85) : net.minecraft.class_243.field_1353;
        float[] nextTick = angles(eye.method_1019(ownVel), refPt.method_1019(tgtVel));
        return new float[]{ (float) net.minecraft.class_3532.method_15350(net.minecraft.class_3532.method_15393(nextTick[0] - now[0]) * 20, -maxSpeed, maxSpeed),
                (float) net.minecraft.class_3532.method_15350((nextTick[1] - now[1]) * 20, -maxSpeed, maxSpeed) };
    }

    /** Closed-form critically-damped integration toward x=0: {net step, new velocity}. */
    static double[] spring(double x, double v, double kp, double dt, double max) {
        x = -x;
        double e = Math.exp(-kp * dt), a = v + kp * x, nx = (x + a * dt) * e, nv = (v - kp * a * dt) * e;
        double dx = nx - x, lim = max * dt;
        if (Math.abs(dx) > lim) dx = Math.copySign(lim, dx);
        if (Math.abs(nv) > max) nv = Math.copySign(max, nv);
        return new double[]{ dx, nv };
    }

    /** Degrees one mouse count turns at the given sensitivity. */
    static double degreesPerCount(double sens) { double g = sens * 0.6 + 0.2; return g * g * g * 8.0 * 0.15; }

    private void turn(net.minecraft.class_1657 me, double dYaw, double dPitch) {
        double dg = degreesPerCount(host.sensitivity());
        double cx = dYaw / dg + restX, cy = dPitch / dg + restY;
        long px = Math.round(cx), py = Math.round(cy);
        restX = cx - px; restY = cy - py;
        if (px != 0 || py != 0) me.method_5872(px * dg / 0.15, py * dg / 0.15);
    }

    private float[] wanted(net.minecraft.class_1657 me, float pt) {
        return switch (kind) {
            case NONE -> new float[]{ me.method_36454(), me.method_36455() };
            case ENTITY -> entity == null || entity.method_31481()
                    ? new float[]{ me.method_36454(), me.method_36455() }
                    : angles(me.method_5836(pt), entityPoint(me, pt));
            case POINT -> angles(me.method_5836(pt), point);
            case ROTATION -> new float[]{ wantYaw, wantPitch };
        };
    }

    /**
     * Aims at 62% of the target's height, or at the first visible height from VISIBLE_TRIES when that is
     * blocked; drift is added unless the drifted point is blocked.
     */
    private net.minecraft.class_243 entityPoint(net.minecraft.class_1657 me, float pt) {
        net.minecraft.class_243 eye = me.method_5836(pt);
        net.minecraft.class_243 base = entity.method_30950(pt);
        double h = entity.method_17682();
        double frac = 0.62;
        if (blocked(me, eye, new net.minecraft.class_243(base.field_1352, base.field_1351 + h * frac, base.field_1350)))
            for (double alt : VISIBLE_TRIES) if (!blocked(me, eye, new net.minecraft.class_243(base.field_1352, base.field_1351 + h * alt, base.field_1350))) { frac = alt; break; }
        net.minecraft.class_243 solved = new net.minecraft.class_243(base.field_1352, base.field_1351 + h * frac, base.field_1350);
        net.minecraft.class_243 drifted = solved.method_1031(driftX, driftY, driftZ);
        lastPoint = blocked(me, eye, drifted) ? solved : drifted;
        return lastPoint;
    }

    private static boolean blocked(net.minecraft.class_1657 me, net.minecraft.class_243 eye, net.minecraft.class_243 to) {
        return me.method_73183().method_17742(new net.minecraft.class_3959(eye, to, net.minecraft.class_3959.class_3960.field_17559, net.minecraft.class_3959.class_242.field_1348, me)).method_17783() == net.minecraft.class_239.class_240.field_1332;
    }

    /** {yaw, pitch} for the ray from→to, in vanilla's rotation convention. */
    public static float[] angles(net.minecraft.class_243 from, net.minecraft.class_243 to) {
        double dx = to.field_1352 - from.field_1352, dy = to.field_1351 - from.field_1351, dz = to.field_1350 - from.field_1350;
        double flat = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (net.minecraft.class_3532.method_15349(dz, dx) * 180 / (float) Math.PI) - 90f;
        float pitch = (float) -(net.minecraft.class_3532.method_15349(dy, flat) * 180 / (float) Math.PI);
        return new float[]{ yaw, pitch };
    }
}
