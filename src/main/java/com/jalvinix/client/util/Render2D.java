package com.jalvinix.client.util;

import net.minecraft.class_332;

/**
 * Düşük seviyeli 2D çizim yardımcıları: dikdörtgen, yuvarlatılmış
 * dikdörtgen, panel, çizgi ve toggle.
 */
public final class Render2D {

    private Render2D() {}

    public static void rect(class_332 ctx, int x1, int y1, int x2, int y2, int color) {
        ctx.method_25294(x1, y1, x2, y2, color);
    }

    public static void roundRect(class_332 ctx, int x, int y, int w, int h, int radius, int color) {
        radius = Math.min(radius, Math.min(w, h) / 2);
        if (radius <= 1) {
            rect(ctx, x, y, x + w, y + h, color);
            return;
        }
        rect(ctx, x + radius, y, x + w - radius, y + h, color);
        rect(ctx, x, y + radius, x + radius, y + h - radius, color);
        rect(ctx, x + w - radius, y + radius, x + w, y + h - radius, color);
        for (int row = 0; row < radius; row++) {
            int inset = radius - (int) Math.round(Math.sqrt((double) radius * radius - (radius - row - 0.5) * (radius - row - 0.5)));
            rect(ctx, x + inset, y + row, x + w - inset, y + row + 1, color);
            rect(ctx, x + inset, y + h - row - 1, x + w - inset, y + h - row, color);
        }
    }

    public static void roundRectOutline(class_332 ctx, int x, int y, int w, int h, int radius, int color) {
        int thickness = 1;
        radius = Math.min(radius, Math.min(w, h) / 2);
        // The edges, then each corner row from its arc point to where the row above began.
        rect(ctx, x + radius, y, x + w - radius, y + thickness, color);
        rect(ctx, x + radius, y + h - thickness, x + w - radius, y + h, color);
        rect(ctx, x, y + radius, x + thickness, y + h - radius, color);
        rect(ctx, x + w - thickness, y + radius, x + w, y + h - radius, color);
        for (int row = 0, last = radius; row < radius; row++) {
            int inset = radius - (int) Math.round(Math.sqrt((double) radius * radius - (radius - row - 0.5) * (radius - row - 0.5)));
            int end = Math.max(inset + thickness, last);
            rect(ctx, x + inset, y + row, x + end, y + row + 1, color);
            rect(ctx, x + w - end, y + row, x + w - inset, y + row + 1, color);
            rect(ctx, x + inset, y + h - row - 1, x + end, y + h - row, color);
            rect(ctx, x + w - end, y + h - row - 1, x + w - inset, y + h - row, color);
            last = inset;
        }
    }

    public static void panel(class_332 ctx, int x, int y, int w, int h, int radius, int bg, int outline) {
        roundRect(ctx, x, y, w, h, radius, outline);
        roundRect(ctx, x + 1, y + 1, w - 2, h - 2, Math.max(0, radius - 1), bg);
    }

    public static void line(class_332 ctx, float x1, float y1, float x2, float y2, float thickness, int color) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        int n = Math.max(1, (int) Math.sqrt(dx * dx + dy * dy));
        float half = thickness / 2f;
        for (int i = 0; i <= n; i++) {
            float t = i / (float) n;
            float cx = x1 + dx * t;
            float cy = y1 + dy * t;
            rect(ctx, Math.round(cx - half), Math.round(cy - half), Math.round(cx + half) + 1, Math.round(cy + half) + 1, color);
        }
    }

    public static void toggle(class_332 ctx, int x, int y, int w, int h, boolean on) {
        int bg = on ? Theme.TOGGLE_ON : Theme.TOGGLE_OFF;
        roundRect(ctx, x, y, w, h, h / 2, bg);
        int knob = h - 4;
        int knobX = on ? (x + w - knob - 2) : (x + 2);
        roundRect(ctx, knobX, y + 2, knob, knob, knob / 2, on ? Theme.KNOB_ON : Theme.KNOB_OFF);
    }
}
