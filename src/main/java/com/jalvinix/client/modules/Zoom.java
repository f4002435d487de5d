package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;
import com.jalvinix.client.core.Module;

import net.minecraft.class_310;

public final class Zoom extends Module {
    private int originalFov = -1;

    public Zoom() {
        super("Zoom", Category.RENDER, false, null);
    }

    @Override
    protected void onEnable() {
        originalFov = class_310.method_1551().field_1690.method_41808().method_41753();
    }

    @Override
    protected void onDisable() {
        if (originalFov >= 0) {
            class_310.method_1551().field_1690.method_41808().method_41748(originalFov);
            originalFov = -1;
        }
    }

    @Override
    public void tick() {
        class_310.method_1551().field_1690.method_41808().method_41748(Math.max(30, originalFov / 3));
    }
}
