package com.jalvinix.client.gui;

import com.jalvinix.client.AvonClient;
import com.jalvinix.client.core.BooleanSetting;
import com.jalvinix.client.core.Category;
import com.jalvinix.client.core.ModeSetting;
import com.jalvinix.client.core.Module;
import com.jalvinix.client.core.Modules;
import com.jalvinix.client.core.Setting;
import com.jalvinix.client.core.SliderSetting;
import com.jalvinix.client.modules.EspModule;
import com.jalvinix.client.modules.NameTags;
import com.jalvinix.client.modules.TracersModule;
import com.jalvinix.client.util.Projection;
import com.jalvinix.client.util.Render2D;
import com.jalvinix.client.util.Theme;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.joml.Matrix3x2fStack;

/**
 * Paints the click GUI: category panel cards with toggle switches, a settings
 * panel for the selected module, and the HUD elements. Layout coordinates are
 * authored in a 1400x788 design space and uniformly scaled and centered on the
 * screen. Click targets are reported back in screen coordinates (see {@link #render}).
 */
public final class Overlay {

    /** Design space the panel layout is authored in. */
    public static final float REF_W = 1400.0F;
    public static final float REF_H = 788.0F;

    public static final int PANEL_X = 60;
    public static final int PANEL_GAP = 20;
    public static final int PANEL_Y = 97;
    public static final int PANEL_W = 244;
    public static final int HEADER_H = 40;  // panel header band
    public static final int ROW_H = 41;
    public static final int ROW_PAD = 12;
    public static final int SET_W = 190;    // settings panel width
    public static final int SET_GAP = 14;   // gap between a category panel and the settings panel

    private static final int NEON = Theme.ACCENT;
    private static final int VALUE = Theme.ACCENT_BRIGHT;
    private static final int WHITE = Theme.TEXT_MAIN;
    private static final int MUTED = Theme.TEXT_SOFT;
    private static final int HOVER = Theme.ROW_ACTIVE_BG;

    private Overlay() {}

    /** Uniform scale that fits {@link #REF_W}x{@link #REF_H} into the screen. */
    public static float scale(class_332 context) {
        return Math.min(context.method_51421() / REF_W, context.method_51443() / REF_H);
    }

    /** Horizontal pillarbox offset so the design space is centered. */
    public static float offX(class_332 context) {
        return (context.method_51421() - REF_W * scale(context)) / 2f;
    }

    /** Vertical letterbox offset so the design space is centered. */
    public static float offY(class_332 context) {
        return (context.method_51443() - REF_H * scale(context)) / 2f;
    }

    /** What a laid-out click target does when hit. */
    public enum Kind { ROW, TOGGLE, BIND, BOOL, SLIDER_MINUS, SLIDER_PLUS, MODE_PREV, MODE_NEXT }

    /**
     * A click target in screen coordinates, with the module and setting it acts on.
     */
    public record ClickBox(int x, int y, int w, int h, Kind kind, Module module, Setting setting) {
        public boolean contains(int px, int py) {
            return px >= x && px < x + w && py >= y && py < y + h;
        }
    }

    /**
     * Draws the whole overlay, uniformly scaled & centered, and returns the
     * click targets in screen coordinates.
     *
     * @param context the draw context.
     * @param guiMode whether hover highlighting is active.
     * @param mouseX the mouse x in screen coordinates.
     * @param mouseY the mouse y in screen coordinates.
     * @param selected the module whose settings panel is shown, or null.
     * @param bindListening whether the bind row is waiting for a key.
     * @return the click targets.
     */
    public static List<ClickBox> render(class_332 context, boolean guiMode, int mouseX, int mouseY, Module selected, boolean bindListening) {
        worldPass(context); // ESP / tracers / name tags
        float scale = scale(context), ox = offX(context), oy = offY(context);
        // Unscaled (design-space) mouse position so hover checks match the layout.
        int mx = Math.round((mouseX - ox) / scale), my = Math.round((mouseY - oy) / scale);
        Matrix3x2fStack pose = context.method_51448();
        pose.pushMatrix();
        pose.translate(ox, oy);
        pose.scale(scale, scale);
        List<ClickBox> boxes = new ArrayList<>();
        try {
            effectChips(context);
            Category[] cats = {Category.COMBAT, Category.RENDER, Category.MOVEMENT, Category.BOTS, Category.HUD};
            for (int c = 0; c < cats.length; c++) {
                int px = PANEL_X + c * (PANEL_W + PANEL_GAP);
                boxes.addAll(panel(context, cats[c], px, guiMode, mx, my, scale, ox, oy));
            }
            if (selected != null) boxes.addAll(settingsPanel(context, selected, guiMode, mx, my,
                    scale, ox, oy, bindListening));
            arrayList(context);
            keys(context);
            watermark(context);
            xyzText(context);
            targetHud(context);
            botStatus(context);
        } finally {
            pose.popMatrix();
        }
        return boxes;
    }

    /**
     * Draws ESP boxes, tracers and name tags for nearby players, projected to
     * the screen. Skipped while the Avon screen is open.
     */
    private static void worldPass(class_332 context) {
        class_310 mc = class_310.method_1551();
        class_638 level = mc.field_1687;
        class_1657 me = mc.field_1724;
        if (level == null || me == null || mc.field_1755 instanceof AvonScreen) return;

        EspModule espM = EspModule.INSTANCE;
        TracersModule tracersM = TracersModule.INSTANCE;
        NameTags namesM = NameTags.INSTANCE;
        boolean esp = espM != null && espM.enabled;
        boolean tracers = tracersM != null && tracersM.enabled;
        boolean names = namesM != null && namesM.enabled;
        if (!esp && !tracers && !names) return;

        double maxDist = 128.0;
        if (esp && espM.distance != null) maxDist = espM.distance.value;
        double tracerDist = tracers && tracersM.distance != null ? tracersM.distance.value : 128.0;

        class_327 fr = mc.field_1772;
        int gw = mc.method_22683().method_4486(), gh = mc.method_22683().method_4502();

        for (class_742 p : level.method_18456()) {
            if (p == me || p.method_5869()) continue;
            double ddx = p.method_23317() - me.method_23317(), ddy = p.method_23320() - me.method_23320(), ddz = p.method_23321() - me.method_23321();
            double d2 = ddx * ddx + ddy * ddy + ddz * ddz;
            boolean inRange = d2 <= maxDist * maxDist, tracerInRange = tracers && d2 <= tracerDist * tracerDist;
            if (!inRange && !tracerInRange) continue;

            // Box around the player, projected corner by corner.
            double w = 0.35, minX = p.method_23317() - w, maxX = p.method_23317() + w, minZ = p.method_23321() - w, maxZ = p.method_23321() + w;
            double minY = p.method_23318(), maxY = p.method_23318() + p.method_17682();
            double pt = 0.0;
            Projection.ScreenPos[] c = {
                Projection.project(mc, minX, minY, minZ, pt),
                Projection.project(mc, maxX, minY, minZ, pt),
                Projection.project(mc, maxX, minY, maxZ, pt),
                Projection.project(mc, minX, minY, maxZ, pt),
                Projection.project(mc, minX, maxY, minZ, pt),
                Projection.project(mc, maxX, maxY, minZ, pt),
                Projection.project(mc, maxX, maxY, maxZ, pt),
                Projection.project(mc, minX, maxY, maxZ, pt)};
            int sx0 = Integer.MAX_VALUE, sy0 = Integer.MAX_VALUE;
            int sx1 = Integer.MIN_VALUE, sy1 = Integer.MIN_VALUE;
            boolean any = false;
            for (var q : c) {
                if (q.visible) any = true;
                sx0 = Math.min(sx0, q.x); sy0 = Math.min(sy0, q.y);
                sx1 = Math.max(sx1, q.x); sy1 = Math.max(sy1, q.y);
            }
            if (!any || sx1 - sx0 < 2) continue;

            if (esp && inRange) {
                // One-pixel accent frame, optionally filled.
                Render2D.rect(context, sx0, sy0, sx1, sy0 + 1, NEON);
                Render2D.rect(context, sx0, sy1 - 1, sx1, sy1, NEON);
                Render2D.rect(context, sx0, sy0, sx0 + 1, sy1, NEON);
                Render2D.rect(context, sx1 - 1, sy0, sx1, sy1, NEON);
                if (espM.boxFill != null && espM.boxFill.value)
                    Render2D.rect(context, sx0, sy0, sx1, sy1, 0x202F7CF6);
            }

            if (tracerInRange) {
                Projection.ScreenPos base = Projection.project(mc, p.method_23317(), minY, p.method_23321(), 0.0);
                if (base.visible)
                    Render2D.line(context, gw / 2f, gh, base.x, base.y, 1f, NEON);
            }

            if (names && inRange) {
                Projection.ScreenPos hp = Projection.project(mc, p, 0.45);
                if (hp.visible) {
                    String text = p.method_5477().getString();
                    float hpf = Math.min(1f, Math.max(0f, (p.method_6032() + p.method_6067()) / 20f));
                    String label = namesM.showHealth != null && namesM.showHealth.value
                            ? text + " " + String.format("%.0f", p.method_6032() + p.method_6067())
                            : text;
                    int tw = fr.method_1727(label);
                    Render2D.rect(context, hp.x - tw / 2 - 4, hp.y - 12, hp.x + tw / 2 + 4, hp.y + 2, 0xC80A0C12);
                    context.method_51433(fr, label, hp.x - tw / 2, hp.y - 10, hpf > 0.5f ? WHITE : 0xFFFF5555, false);
                }
            }
        }
    }

    /** Potion-effect chips stacked from the top-left. */
    private static void effectChips(class_332 context) {
        class_310 mc = class_310.method_1551();
        class_1657 me = mc.field_1724;
        if (me == null) return;
        class_327 fr = mc.field_1772;
        int x = 24, y = 22, h = 27, gap = 11;
        for (class_1293 effect : me.method_6026()) {
            String name = effect.method_5579().comp_349().method_5560().getString();
            int amp = effect.method_5578();
            String tag = amp > 0 ? " " + roman(amp + 1) : "";
            String time = fmtTime(effect.method_5584());
            int nameW = fr.method_1727(name + tag);
            int w = 12 + nameW + 8 + fr.method_1727(time) + 12;
            Render2D.panel(context, x, y, w, h, 8, Theme.CHIP_BG, Theme.CHIP_BORDER);
            context.method_51433(fr, name + tag, x + 12, y + 9, WHITE, false);
            context.method_51433(fr, time, x + 12 + nameW + 8, y + 9, VALUE, false);
            y += h + gap;
        }
    }

    /** Roman numeral for an effect level (1 -> I, 2 -> II, ...). */
    private static String roman(int n) {
        String[] r = {"I", "II", "III", "IV", "V"};
        return (n >= 1 && n <= 5) ? r[n - 1] : String.valueOf(n);
    }

    private static String fmtTime(int ticks) {
        int s = ticks / 20;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    // ---- category panel ----

    private static List<ClickBox> panel(class_332 context, Category cat, int px, boolean guiMode, int mx, int my,
                                        float scale, float ox, float oy) {
        class_327 fr = class_310.method_1551().field_1772;
        List<Module> mods = Modules.inCategory(cat);
        int py = PANEL_Y;
        int h = HEADER_H + mods.size() * ROW_H;

        // Card + header label
        Render2D.panel(context, px, py, PANEL_W, h, 10, Theme.PANEL_BG, Theme.PANEL_BORDER);
        context.method_51433(fr, cat.label, px + 12, py + 14, WHITE, false);

        List<ClickBox> out = new ArrayList<>();
        int y = py + HEADER_H;
        for (int i = 0; i < mods.size(); i++) {
            Module m = mods.get(i);
            int rowTop = PANEL_Y + HEADER_H + i * ROW_H;
            boolean hover = guiMode && mx >= px && mx < px + PANEL_W && my >= rowTop && my < rowTop + ROW_H;
            if (hover) Render2D.rect(context, px + 1, y, px + PANEL_W - 1, y + ROW_H, HOVER); // hover

            if (m.enabled) Render2D.rect(context, px + 1, y, px + 3, y + ROW_H, NEON); // accent bar
            context.method_51433(fr, m.name, px + ROW_PAD, y + (ROW_H - 9) / 2 + 1, m.enabled ? WHITE : MUTED, false);

            if (m.bind != null) {
                String key = m.bind;
                int bw = fr.method_1727(key) + 14, bh = 20;
                int bx = px + PANEL_W - ROW_PAD - bw, by = y + (ROW_H - bh) / 2;
                Render2D.panel(context, bx, by, bw, bh, 6, 0x140A0C12, Theme.KEY_BORDER);
                context.method_51433(fr, key, bx + 7, by + 6, MUTED, false);
            } else {
                int tw = 30, th = 16, tx = px + PANEL_W - ROW_PAD - tw, ty = y + (ROW_H - th) / 2;
                Render2D.toggle(context, tx, ty, tw, th, m.enabled);
            }
            out.add(toScreen(px, y, PANEL_W, ROW_H, scale, ox, oy, Kind.ROW, m, null));
            y += ROW_H;
        }
        return out;
    }

    private static List<ClickBox> settingsPanel(class_332 context, Module m, boolean guiMode, int mx, int my,
                                                float scale, float ox, float oy, boolean listening) {
        class_327 fr = class_310.method_1551().field_1772;
        List<Setting> settings = m.settings();
        int panelH = HEADER_H + (2 + settings.size()) * ROW_H;

        // Open beside the category panel that owns this module (right of it, or left
        // if it would run off-screen), so it never covers the category being browsed.
        Category[] cats = {Category.COMBAT, Category.RENDER, Category.MOVEMENT, Category.BOTS, Category.HUD};
        int catIndex = -1;
        for (int i = 0; i < cats.length; i++) if (cats[i] == m.category) catIndex = i;
        int catX = PANEL_X + Math.max(0, catIndex) * (PANEL_W + PANEL_GAP);
        int catH = HEADER_H + Modules.inCategory(m.category).size() * ROW_H;
        int anchorH = Math.max(catH, panelH);
        int px = catX + PANEL_W + SET_GAP;
        if (px + SET_W > (int)REF_W - 6) px = catX - SET_W - SET_GAP;
        int py = PANEL_Y;
        Render2D.panel(context, px, py, SET_W, anchorH, 10, Theme.PANEL_BG, NEON);
        context.method_51433(fr, m.name, px + ROW_PAD, py + 14, VALUE, false);

        List<ClickBox> out = new ArrayList<>();
        int y = py + HEADER_H;

        // Enabled toggle
        if (guiMode && inRef(px, y, SET_W, ROW_H, mx, my)) Render2D.rect(context, px + 1, y, px + SET_W - 1, y + ROW_H, HOVER);
        context.method_51433(fr, "Enabled", px + ROW_PAD, y + (ROW_H - 9) / 2 + 1, WHITE, false);
        Render2D.toggle(context, px + SET_W - ROW_PAD - 30, y + (ROW_H - 16) / 2, 30, 16, m.enabled);
        out.add(toScreen(px, y, SET_W, ROW_H, scale, ox, oy, Kind.TOGGLE, m, null));
        y += ROW_H;

        // Bind row
        if (guiMode && inRef(px, y, SET_W, ROW_H, mx, my)) Render2D.rect(context, px + 1, y, px + SET_W - 1, y + ROW_H, HOVER);
        context.method_51433(fr, "Bind", px + ROW_PAD, y + (ROW_H - 9) / 2 + 1, WHITE, false);
        String keyLabel = listening ? "Press a key..." : (m.bind != null ? m.bind : "None");
        int kw = fr.method_1727(keyLabel) + 14, kh = 20;
        int kx = px + SET_W - ROW_PAD - Math.max(kw, 46), ky = y + (ROW_H - kh) / 2;
        Render2D.panel(context, kx, ky, Math.max(kw, 46), kh, 6, listening ? 0x2E2F7CF6 : 0x140A0C12, Theme.KEY_BORDER);
        context.method_51433(fr, keyLabel, kx + 7, ky + 6, listening ? VALUE : MUTED, false);
        out.add(toScreen(px, y, SET_W, ROW_H, scale, ox, oy, Kind.BIND, m, null));
        y += ROW_H;

        for (Setting s : settings) {
            if (guiMode && inRef(px, y, SET_W, ROW_H, mx, my)) Render2D.rect(context, px + 1, y, px + SET_W - 1, y + ROW_H, HOVER);
            context.method_51433(fr, s.name, px + ROW_PAD, y + (ROW_H - 9) / 2 + 1, WHITE, false);

            if (s instanceof BooleanSetting bs) {
                Render2D.toggle(context, px + SET_W - ROW_PAD - 30, y + (ROW_H - 16) / 2, 30, 16, bs.value);
                out.add(toScreen(px, y, SET_W, ROW_H, scale, ox, oy, Kind.BOOL, m, s));
            } else if (s instanceof SliderSetting ss) {
                int rx = px + SET_W - ROW_PAD;
                String val = ss.display();
                int vw = fr.method_1727(val);
                context.method_51433(fr, val, rx - vw, y + (ROW_H - 9) / 2 + 1, VALUE, false);
                int bx = rx - (vw + 8);
                int minusX = bx - 34, plusX = bx - 12;
                int bby = y + (ROW_H - 16) / 2;
                arrowBox(context, minusX, bby, "<");
                arrowBox(context, plusX, bby, ">");
                out.add(toScreen(minusX, bby, 20, 16, scale, ox, oy, Kind.SLIDER_MINUS, m, s));
                out.add(toScreen(plusX, bby, 20, 16, scale, ox, oy, Kind.SLIDER_PLUS, m, s));
            } else if (s instanceof ModeSetting ms) {
                int rx = px + SET_W - ROW_PAD;
                String val = ms.display();
                int vw = fr.method_1727(val);
                context.method_51433(fr, val, rx - vw, y + (ROW_H - 9) / 2 + 1, VALUE, false);
                int bx = rx - (vw + 8);
                int minusX = bx - 34, plusX = bx - 12;
                int bby = y + (ROW_H - 16) / 2;
                arrowBox(context, minusX, bby, "<");
                arrowBox(context, plusX, bby, ">");
                out.add(toScreen(minusX, bby, 20, 16, scale, ox, oy, Kind.MODE_PREV, m, s));
                out.add(toScreen(plusX, bby, 20, 16, scale, ox, oy, Kind.MODE_NEXT, m, s));
            }
            y += ROW_H;
        }
        return out;
    }

    private static void arrowBox(class_332 context, int x, int y, String label) {
        Render2D.panel(context, x, y, 20, 16, 5, 0x140A0C12, Theme.KEY_BORDER);
        class_327 fr = class_310.method_1551().field_1772;
        context.method_51433(fr, label, x + (20 - fr.method_1727(label)) / 2, y + 4, WHITE, false);
    }

    private static boolean inRef(int x, int y, int w, int h, int mx, int my) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /** Converts a design-space rectangle into a screen-space click box. */
    private static ClickBox toScreen(int x, int y, int w, int h, float scale, float ox, float oy,
                                     Kind kind, Module m, Setting s) {
        int sx = Math.round(ox + x * scale), sy = Math.round(oy + y * scale);
        int sw = Math.round(w * scale), sh = Math.round(h * scale);
        return new ClickBox(sx, sy, sw, sh, kind, m, s);
    }

    /** Side list of every enabled module, right-aligned in the top-right corner. */
    private static void arrayList(class_332 context) {
        class_327 fr = class_310.method_1551().field_1772;
        int rightX = (int)REF_W, y = 70, barH = 26;
        for (Module m : Modules.enabledList()) {
            int w = fr.method_1727(m.name) + 16;
            int x = rightX - w;
            Render2D.rect(context, x, y, rightX, y + barH, Theme.ARRAYLIST_BG);
            Render2D.rect(context, x, y, x + 2, y + barH, NEON); // accent bar
            context.method_51433(fr, m.name, x + 8, y + (barH - 9) / 2 + 1, WHITE, false);
            y += barH;
        }
    }

    /** Bottom-center WASD key cluster with a wide bar below, driven by real held state. */
    private static void keys(class_332 context) {
        class_310 mc = class_310.method_1551();
        int s = 44;
        int cx = (int)REF_W / 2;
        int y0 = 619;
        int row2 = y0 + s + 4;
        key(context, "W", cx - s / 2, y0, s, mc.field_1690.field_1894);
        key(context, "A", cx - s / 2 - s - 4, row2, s, mc.field_1690.field_1913);
        key(context, "S", cx - s / 2, row2, s, mc.field_1690.field_1881);
        key(context, "D", cx + s / 2 + 4, row2, s, mc.field_1690.field_1849);
        // wide bar under the keys
        boolean held = mc.field_1690.field_1903.method_1434();
        int sy = row2 + s + 7;
        Render2D.roundRect(context, cx - 70, sy, 140, 16, 7, Theme.KEY_BG);
        Render2D.roundRect(context, cx - 70 + 1, sy + 1, 138, 14, 6, held ? 0xE0132A55 : Theme.KEY_BG);
    }

    private static void key(class_332 context, String label, int x, int y, int s, class_304 binding) {
        boolean on = binding.method_1434();
        Render2D.roundRect(context, x, y, s, s, 8, on ? VALUE : Theme.KEY_BORDER);
        Render2D.roundRect(context, x + 1, y + 1, s - 2, s - 2, 7, on ? 0xE0132A55 : Theme.KEY_BG);
        class_327 fr = class_310.method_1551().field_1772;
        context.method_51433(fr, label, x + (s - fr.method_1727(label)) / 2, y + (s - 9) / 2 + 1, on ? VALUE : Theme.KEY_TEXT, false);
    }

    /** Watermark block, bottom-left: "Avon 1.0.0" + fps. */
    private static void watermark(class_332 context) {
        class_310 mc = class_310.method_1551();
        class_327 fr = mc.field_1772;
        int x = 24, y = 744;
        context.method_51433(fr, "Avon", x, y, WHITE, true);
        int w1 = fr.method_1727("Avon");
        context.method_51433(fr, " 1.0.0", x + w1, y, VALUE, true);
        int w2 = w1 + fr.method_1727(" 1.0.0");
        context.method_51433(fr, "  " + mc.method_47599() + " fps", x + w2, y, Theme.TEXT_DIM, false);
    }

    /** Live X/Y/Z coordinates, bottom-right. */
    private static void xyzText(class_332 context) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        class_327 fr = mc.field_1772;
        String s = "XYZ: " + (int)Math.floor(mc.field_1724.method_23317()) + " / "
                + (int)Math.floor(mc.field_1724.method_23318()) + " / " + (int)Math.floor(mc.field_1724.method_23321());
        context.method_51433(fr, s, (int)REF_W - 12 - fr.method_1727(s), 748, WHITE, true);
    }

    /** SwordBot's status line, bottom-left above the watermark, while the bot runs and its readout is on. */
    private static void botStatus(class_332 context) {
        if (AvonClient.BOT == null || !AvonClient.BOT.isEnabled() || !AvonClient.CONFIG.hud) return;
        context.method_51433(class_310.method_1551().field_1772, AvonClient.BOT.doing, 24, 728, VALUE, true);
    }

    /** TargetHUD card for the player under the crosshair when the module is on. */
    private static void targetHud(class_332 context) {
        Module hudM = Modules.byName("TargetHUD");
        if (hudM == null || !hudM.enabled) return;
        class_310 mc = class_310.method_1551();
        class_746 me = mc.field_1724;
        if (me == null || !(mc.field_1765 instanceof class_3966 er)
                || !(er.method_17782() instanceof class_1657 p) || p == me) return;
        class_327 fr = mc.field_1772;
        String name = p.method_5477().getString();
        float hp = p.method_6032() + p.method_6067();
        String hps = String.format("%.0f", hp);
        int w = Math.max(fr.method_1727(name) + 24, 84);
        int x = 740, y = 414;
        Render2D.panel(context, x, y, w, 36, 8, Theme.CHIP_BG, Theme.CHIP_BORDER);
        context.method_51433(fr, name, x + 12, y + 6, WHITE, false);
        context.method_51433(fr, hps, x + 12, y + 19, VALUE, false);
        // health bar
        float f = Math.min(1f, Math.max(0f, hp / 20f));
        Render2D.rect(context, x + 12, y + 31, x + w - 12, y + 34, 0xFF1A1F2A);
        Render2D.rect(context, x + 12, y + 31, x + 12 + (int)((w - 24) * f), y + 34, NEON);
    }

}
