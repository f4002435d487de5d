// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's entity (intermediary class_1297), not the game's code: plain state the host, a test or input sets. */
public class class_1297 {
    public class_1937 world;
    public int id;
    public final UUID uuid = UUID.randomUUID();
    public String name = "entity";
    public double x;
    public double y;
    public double z;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    public class_243 velocity = class_243.field_1353;
    public float yaw;
    public float pitch;
    public float width = 0.6F;
    public float height = 1.8F;
    public float eyeHeight = 1.62F;
    public boolean onGround;
    public boolean removed;
    public boolean onFire;
    public boolean touchingWater;
    public boolean submerged;
    public boolean inLava;
    public boolean sprinting;
    public boolean sneaking;
    public boolean invisible;
    public boolean riding;
    public boolean field_5976;
    public double field_6017;

    /** Places the entity, this tick and the last one alike. */
    public void setPos(double x, double y, double z) {
        this.x = field_6014 = x;
        this.y = field_6036 = y;
        this.z = field_5969 = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /**
     * The eye height stays as set when sneaking is true, and the box below keeps its size too,
     * whereas the game's crouching pose lowers a player's eyes and box.
     */
    public double method_23320() {
        return y + eyeHeight;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public class_243 method_33571() {
        return new class_243(x, method_23320(), z);
    }

    public class_243 method_30950(float delta) {
        return new class_243(field_6014 + (x - field_6014) * delta, field_6036 + (y - field_6036) * delta,
                field_5969 + (z - field_5969) * delta);
    }

    public class_243 method_5836(float delta) {
        return method_30950(delta).method_1031(0, eyeHeight, 0);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public float method_17682() {
        return height;
    }

    public class_1937 method_73183() {
        return world;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public float method_5791() {
        return yaw;
    }

    /** The look direction: yaw 0 faces +z, positive pitch looks down. */
    public class_243 method_5828(float delta) {
        // The delta is ignored and the current pitch and yaw are used, whereas the game
        // interpolates both between the last tick and this one.
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** Turns the view by mouse movement (0.15 degrees per unit), pitch kept within 90 degrees. */
    public void method_5872(double dx, double dy) {
        // Only the current yaw and pitch move; the game also turns the last-tick rotation and
        // tells a vehicle.
        yaw += (float) (dx * 0.15);
        pitch = Math.max(-90.0F, Math.min(90.0F, pitch + (float) (dy * 0.15)));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 v) {
        velocity = v;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_5809() {
        return onFire;
    }

    public boolean method_5799() {
        return touchingWater;
    }

    public boolean method_5869() {
        return submerged;
    }

    public boolean method_5771() {
        return inLava;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public boolean method_21751() {
        return sneaking;
    }

    public boolean method_5767() {
        return invisible;
    }

    public boolean method_5765() {
        return riding;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public double method_5858(class_1297 o) {
        return method_73189().method_1025(o.method_73189());
    }

    public float method_5739(class_1297 o) {
        return (float) Math.sqrt(method_5858(o));
    }
}
