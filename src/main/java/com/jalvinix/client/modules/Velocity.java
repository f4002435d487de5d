package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;
import com.jalvinix.client.core.Module;

import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * Velocity modülü — can azaldığında sonraki iki tick boyunca
 * oyuncunun yatay hızını 0.4 katına düşürür.
 */
public final class Velocity extends Module {
    private float lastHealth = -1.0f;
    private int dampenTicks = 0;

    public Velocity() {
        super("Velocity", Category.COMBAT, true, null);
    }

    @Override
    public void tick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) {
            lastHealth = -1.0f;
            return;
        }
        float health = mc.field_1724.method_6032();
        if (lastHealth >= 0.0f && health < lastHealth) dampenTicks = 2;
        lastHealth = health;

        if (dampenTicks > 0) {
            dampenTicks--;
            double vx = mc.field_1724.method_18798().field_1352;
            double vz = mc.field_1724.method_18798().field_1350;
            mc.field_1724.method_18799(new class_243(vx * 0.4, mc.field_1724.method_18798().field_1351, vz * 0.4));
        }
    }
}
