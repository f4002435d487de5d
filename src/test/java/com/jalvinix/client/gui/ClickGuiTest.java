/*
 * Setup opens the click GUI by pressing the GUI key, ticking and drawing a frame; the tests then
 * drive it through mc.click and mc.keyDown. box renders the overlay into a Recorder with a module
 * selected to find a target's rectangle, and click presses at its centre and draws a frame. shown
 * collects the texts the open screen draws, which tells whether the settings panel is open. The
 * asserts cover the panel layout scaled from design units, toggling and selecting, setting
 * buttons, key binds and Esc closing with a save.
 */
package com.jalvinix.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvinix.client.AvonClient;
import com.jalvinix.client.core.Category;
import com.jalvinix.client.core.Module;
import com.jalvinix.client.core.Modules;
import com.jalvinix.client.modules.EspModule;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 6 to 9: the ClickGUI's panels, clicks, settings panel and closing. */
class ClickGuiTest {
    @TempDir
    Path dir;
    class_310 mc;

    @BeforeEach
    void open() {
        mc = Main.start(dir.toFile());
        AvonClient.guiKey.press();
        mc.tick();
        mc.frame(0, 0);
        assertInstanceOf(AvonScreen.class, mc.field_1755);
    }

    /** Where the overlay puts a click target, as AvonScreen sees it, with the given module's panel open. */
    private Overlay.ClickBox box(Overlay.Kind kind, Module selected, String setting) {
        // Boxes come back in drawing order, and the first one whose kind, module and, if given,
        // setting name match is used.
        for (Overlay.ClickBox b : Overlay.render(new Recorder(), true, 0, 0, selected, false)) {
            if (b.kind() == kind && b.module() == selected && (setting == null || b.setting().name.equals(setting))) return b;
        }
        throw new AssertionError(kind + " not drawn");
    }

    private List<String> shown() {
        Recorder r = new Recorder();
        mc.field_1755.method_25394(r, 0, 0, 1.0F);
        return r.texts;
    }

    private void click(Overlay.ClickBox b, int button) {
        // Integer division picks the centre; a box at x 10 with w 21 is clicked at x 20.
        mc.click(b.x() + b.w() / 2, b.y() + b.h() / 2, button);
        mc.frame(0, 0);
    }

    @Test
    void panelsListEveryModuleOfEachCategoryScaledFromTheDesignSpace() {
        Recorder ctx = new Recorder();
        List<Overlay.ClickBox> rows = Overlay.render(ctx, true, 0, 0, null, false);
        assertEquals(Modules.all().size(), rows.size());
        int i = 0;
        // Rows follow Category order and then each category's module order, one row per module.
        for (Category c : Category.values()) for (Module m : Modules.inCategory(c)) assertEquals(m, rows.get(i++).module());
        float s = Overlay.scale(ctx);
        // PANEL_X is scaled, offset and rounded; with offX 40, scale 2 and PANEL_X 10 the row
        // starts at x 60.
        assertEquals(Math.round(Overlay.offX(ctx) + Overlay.PANEL_X * s), rows.get(0).x());
        assertEquals(Math.round(Overlay.PANEL_W * s), rows.get(0).w());
    }

    @Test
    void leftClickTogglesSelectsAndSavesRightClickOnlySelects() throws Exception {
        Module zoom = Modules.byName("Zoom");
        click(box(Overlay.Kind.ROW, zoom, null), 0);
        assertTrue(zoom.enabled);
        // The exact text checks Zoom's entry with its bind saved as -1 and NoWeather as the next
        // key, so entry order and indentation matter.
        assertTrue(Files.readString(dir.resolve("AvonClient/modules.json")).contains("\"enabled\": true,\n    \"bind\": -1\n  },\n  \"NoWeather\""));
        click(box(Overlay.Kind.TOGGLE, zoom, null), 0); // the settings panel is open for it
        assertFalse(zoom.enabled);

        Module esp = Modules.byName("ESP");
        // A right click only selects, so ESP was already on before this click.
        click(box(Overlay.Kind.ROW, esp, null), 1);
        assertTrue(esp.enabled);
        click(box(Overlay.Kind.BOOL, esp, "Box fill"), 0);
        assertTrue(EspModule.INSTANCE.boxFill.value);
        assertTrue(shown().contains("Box fill"));
        // 5, 715 hits no box, and a click there closes the settings panel.
        mc.click(5, 715, 0); // empty space closes the settings panel
        assertFalse(shown().contains("Box fill"));
    }

    @Test
    void settingsPanelSliderAndBindRowActOnTheModule() {
        Module esp = Modules.byName("ESP");
        click(box(Overlay.Kind.ROW, esp, null), 1);
        // Distance starts at 96: one plus step of 8 gives 104, and two minus steps give 88.
        click(box(Overlay.Kind.SLIDER_PLUS, esp, "Distance"), 0);
        assertEquals(104.0, EspModule.INSTANCE.distance.value);
        click(box(Overlay.Kind.SLIDER_MINUS, esp, "Distance"), 0);
        click(box(Overlay.Kind.SLIDER_MINUS, esp, "Distance"), 0);
        assertEquals(88.0, EspModule.INSTANCE.distance.value);

        click(box(Overlay.Kind.BIND, esp, null), 0);
        // After the bind row is clicked, the next key becomes the bind: 71 shows as G, 260 as
        // Insert, and 256 clears the bind to -1 and null.
        mc.keyDown(71);
        assertEquals(71, esp.bindKey);
        assertEquals("G", esp.bind);
        click(box(Overlay.Kind.BIND, esp, null), 0);
        mc.keyDown(260);
        assertTrue(shown().contains("Insert"));
        click(box(Overlay.Kind.BIND, esp, null), 0);
        mc.keyDown(256);
        assertEquals(-1, esp.bindKey);
        assertNull(esp.bind);
        assertInstanceOf(AvonScreen.class, mc.field_1755); // Esc went to the bind, not to closing
    }

    @Test
    void escClosesSavesAndKeepsTheWorldRunning() throws Exception {
        assertFalse(mc.field_1755.method_25422());
        // Set directly without setEnabled, the flag still reaches the file that closing the screen
        // writes.
        Modules.byName("NoFall").enabled = true;
        mc.keyDown(256);
        assertNull(mc.field_1755);
        assertTrue(Files.readString(dir.resolve("AvonClient/modules.json")).contains("\"NoFall\": {\n    \"enabled\": true"));
    }
}
