package com.jalvinix.client.util;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector4f;

/**
 * Üç boyutlu dünya koordinatlarını kameranın görünüm ve projeksiyon
 * matrisleriyle 2D ekran pikseline eşler.
 */
public final class Projection {

    private Projection() {}

    public static class ScreenPos {
        public final boolean visible;
        public final int x;
        public final int y;

        ScreenPos(boolean visible, int x, int y) {
            this.visible = visible;
            this.x = x;
            this.y = y;
        }
    }

    public static class Cam {
        public final Quaternionf rotation;
        public final class_243 position;

        Cam(class_310 mc) {
            this.rotation = mc.field_1773.method_19418().method_23767();
            this.position = mc.field_1773.method_19418().method_71156();
        }
    }

    /** Görünüm matrisi: ters kamera dönüşü ile kamera konumuna göre öteleme.
     *  target = R⁻¹ * (p - cam.position). */
    public static Matrix4f viewMatrix(class_310 mc) {
        Cam cam = new Cam(mc);
        Quaternionf qInv = new Quaternionf(cam.rotation).conjugate();
        return new Matrix4f()
                .rotation(qInv)
                .translate(
                        (float) (-cam.position.field_1352),
                        (float) (-cam.position.field_1351),
                        (float) (-cam.position.field_1350));
    }

    public static Matrix4f projectionMatrix(class_310 mc) {
        float fov = mc.field_1690.method_41808().method_41753();
        return mc.field_1773.method_22973(fov);
    }

    public static ScreenPos project(class_310 mc, double wx, double wy, double wz, double partialTicks) {
        Matrix4f view = viewMatrix(mc);
        Matrix4f proj = projectionMatrix(mc);
        Matrix4f viewProj = proj.mul(view, new Matrix4f());
        Vector4f v = new Vector4f((float) wx, (float) wy, (float) wz, 1.0f);
        v.mul(viewProj);
        if (v.w() <= 0.0001f) return new ScreenPos(false, 0, 0);
        float ndcX = v.x() / v.w();
        float ndcY = v.y() / v.w();
        float ndcZ = v.z() / v.w();
        if (ndcZ < -1.0f || ndcZ > 1.0f) return new ScreenPos(false, 0, 0);
        int screenW = mc.method_22683().method_4486();
        int screenH = mc.method_22683().method_4502();
        int sx = Math.round((ndcX * 0.5f + 0.5f) * screenW);
        int sy = Math.round((1.0f - (ndcY * 0.5f + 0.5f)) * screenH);
        return new ScreenPos(true, sx, sy);
    }

    public static ScreenPos project(class_310 mc, class_1297 entity, double heightOffset) {
        return project(mc,
                entity.method_23317(),
                entity.method_23318() + entity.method_17682() + heightOffset,
                entity.method_23321(),
                0.0);
    }
}
