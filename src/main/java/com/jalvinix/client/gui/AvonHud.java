package com.jalvinix.client.gui;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/** HUD overlay layer. */
public final class AvonHud {
    private AvonHud() {}

    public static void render(class_332 context, class_9779 tickCounter) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1690.field_1842) {
            return;
        }
        if (mc.field_1755 instanceof AvonScreen) {
            return; // the ClickGUI screen draws the overlay itself
        }
        Overlay.render(context, false, -1, -1, null, false);
    }
}
