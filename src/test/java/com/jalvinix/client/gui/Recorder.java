package com.jalvinix.client.gui;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_327;
import net.minecraft.class_332;

/** A 1280x720 draw context that also keeps the texts drawn and the last rectangle filled in each colour. */
class Recorder extends class_332 {
    final List<String> texts = new ArrayList<>();
    final Map<Integer, int[]> fills = new HashMap<>();

    Recorder() {
        super(new BufferedImage(1280, 720, BufferedImage.TYPE_INT_ARGB));
    }

    @Override
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.put(color, new int[] {x1, y1, x2, y2});
        super.method_25294(x1, y1, x2, y2, color);
    }

    @Override
    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        super.method_51433(renderer, text, x, y, color, shadow);
    }
}
