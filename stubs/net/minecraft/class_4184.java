// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for the game's camera (intermediary class_4184), not the game's code. */
public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private float yaw;
    private final Quaternionf rotation = new Quaternionf();

    /** Follows the entity's eyes and look once a frame; a camera at rest looks toward -z, so yaw 0 turns it half round. */
    public void method_19321(class_1297 focus, float delta) {
        yaw = focus.method_36454();
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), (float) -Math.toRadians(focus.method_36455()), 0.0F);
        method_19322(focus.method_5836(delta));
    }

    protected void method_19322(class_243 p) {
        pos = p;
    }

    public class_243 method_71156() {
        return pos;
    }

    public float method_19329() {
        return yaw;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
