// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

import org.joml.Matrix4f;

/** Stand-in for the game's renderer (intermediary class_757), not the game's code: no world is drawn, only the HUD elements and the open screen. */
public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();

    class_757(class_310 client) {
        this.client = client;
    }

    public class_4184 method_19418() {
        return camera;
    }

    public Matrix4f method_22973(float fov) {
        class_1041 w = client.method_22683();
        return new Matrix4f().perspective((float) Math.toRadians(fov), w.width / (float) w.height, 0.05F, 1024.0F);
    }

    /** The entity the look ray hits first within entity reach, else the block within block reach, else a miss. */
    public void method_3190(float delta) {
        class_746 p = client.field_1724;
        if (p == null || client.field_1687 == null) return;
        class_243 eye = p.method_5836(delta), look = p.method_5828(delta);
        class_3965 block = client.field_1687.method_17742(new class_3959(eye, eye.method_1019(look.method_1021(p.method_55754())),
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, p));
        double blockDist = block.method_17783() == class_239.class_240.field_1332 ? block.method_17784().method_1022(eye) : Double.MAX_VALUE;
        class_243 end = eye.method_1019(look.method_1021(p.method_55755()));
        class_239 best = null;
        double bestDist = Math.min(blockDist, p.method_55755());
        for (class_1297 e : client.field_1687.entities) {
            if (e == p) continue;
            var at = e.method_5829().method_992(eye, end);
            if (at.isPresent() && at.get().method_1022(eye) < bestDist) {
                bestDist = at.get().method_1022(eye);
                best = new class_3966(e, at.get());
            }
        }
        client.field_1765 = best != null ? best : blockDist <= p.method_55754() ? block
                : new class_3965(end, class_2350.field_11036, class_2338.method_49638(end), true);
    }

    /** One frame: camera, weather, HUD elements, then the open screen. */
    public BufferedImage render(int mouseX, int mouseY) {
        class_1041 w = client.method_22683();
        BufferedImage image = new BufferedImage(w.width, w.height, BufferedImage.TYPE_INT_ARGB);
        class_332 ctx = new class_332(image);
        float delta = client.method_61966().method_60637(true);
        ctx.method_25294(0, 0, image.getWidth(), image.getHeight(), 0xFF6E8FB0);
        if (client.field_1724 != null) {
            camera.method_19321(client.field_1724, delta);
            float rain = client.field_1687.method_8478(delta);
            ctx.method_25294(0, 0, image.getWidth(), image.getHeight(), (int) (rain * 0x80) << 24 | 0x404858);
        }
        for (HudElementRegistry.Entry e : HudElementRegistry.entries()) e.element().render(ctx, client.method_61966());
        if (client.field_1755 != null) client.field_1755.method_25394(ctx, mouseX, mouseY, delta);
        return image;
    }
}
