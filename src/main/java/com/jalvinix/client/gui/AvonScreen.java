package com.jalvinix.client.gui;

import com.jalvinix.client.core.BooleanSetting;
import com.jalvinix.client.core.ModeSetting;
import com.jalvinix.client.core.Modules;
import com.jalvinix.client.core.SliderSetting;

import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/** The ClickGUI itself - a thin input layer over the shared Overlay renderer. */
public final class AvonScreen extends class_437 {
    private List<Overlay.ClickBox> boxes = List.of();
    private com.jalvinix.client.core.Module selected; // module whose settings are shown
    private boolean awaitingBind; // next key press becomes the selected module's bind

    public AvonScreen() {
        super(class_2561.method_43470("Avon Client"));
    }

    @Override
    public boolean method_25422() {
        return false; // keep the world running
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        boxes = Overlay.render(context, true, mouseX, mouseY, selected, awaitingBind);
    }

    @Override
    public boolean method_25404(class_11908 click) {
        int mouseX = click.comp_4795();
        int mouseY = click.comp_4796();
        int button = click.comp_4797();

        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            for (int i = boxes.size() - 1; i >= 0; i--) { // topmost drawn box wins
                Overlay.ClickBox b = boxes.get(i);
                if (b.contains(mouseX, mouseY)) {
                    switch (b.kind()) {
                        case ROW -> { b.module().toggle(); selected = b.module(); Modules.save(); return true; }
                        case TOGGLE -> { b.module().toggle(); Modules.save(); return true; }
                        case BIND -> { awaitingBind = true; return true; }
                        case BOOL -> { if (b.setting() instanceof BooleanSetting bs) { bs.toggle(); Modules.save(); } return true; }
                        case SLIDER_PLUS -> { if (b.setting() instanceof SliderSetting ss) { ss.inc(); Modules.save(); } return true; }
                        case SLIDER_MINUS -> { if (b.setting() instanceof SliderSetting ss) { ss.dec(); Modules.save(); } return true; }
                        case MODE_NEXT -> { if (b.setting() instanceof ModeSetting ms) { ms.next(); Modules.save(); } return true; }
                        case MODE_PREV -> { if (b.setting() instanceof ModeSetting ms) { ms.prev(); Modules.save(); } return true; }
                        default -> { }
                    }
                }
            }
            if (awaitingBind) {
                awaitingBind = false; // clicking elsewhere cancels binding
            } else {
                selected = null; // clicking empty space closes the settings panel
            }
            return true;
        }
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            for (Overlay.ClickBox b : boxes) {
                if (b.kind() == Overlay.Kind.ROW && b.contains(mouseX, mouseY)) {
                    selected = b.module();
                    return true;
                }
            }
        }
        return super.method_25404(click);
    }

    @Override
    public boolean method_25406(class_11909 input) {
        int keyCode = input.comp_4797();
        if (awaitingBind) {
            if (selected != null) {
                if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                    selected.bindKey = -1;
                    selected.bind = null;
                } else {
                    selected.bindKey = keyCode;
                    selected.bind = Modules.keyLabel(keyCode);
                }
                Modules.save();
            }
            awaitingBind = false;
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return super.method_25406(input);
    }

    @Override
    public void method_25419() {
        Modules.save(); // flush any module/setting changes made this session
        super.method_25419();
    }
}
