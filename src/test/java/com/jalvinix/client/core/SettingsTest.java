/*
 * Unit-tests the stepped settings without a client: a slider stays within its bounds and step, and
 * a mode wraps both ways and restores by name.
 */
package com.jalvinix.client.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Job 8: the settings the panel's < and > buttons step. */
class SettingsTest {
    @Test
    void sliderStopsAtItsBoundsAndKeepsToItsStep() {
        SliderSetting s = new SliderSetting("Distance", 112.0, 16.0, 128.0, 8.0, 0);
        // 112 + 8 = 120, then 128, and the third step is held at the 128 maximum.
        s.inc();
        s.inc();
        s.inc();
        assertEquals(128.0, s.value);
        s.value = 21.0;
        // From 21 a step of 8 would reach 13, below the 16 minimum, so the value stops at 16, and
        // a further step stays there.
        s.dec();
        assertEquals(16.0, s.value);
        s.dec();
        assertEquals(16.0, s.value);
        SliderSetting speed = new SliderSetting("Speed", 1.0, 0.2, 4.0, 0.2, 1);
        speed.inc();
        assertEquals("1.2", speed.display());
    }

    @Test
    void modeStepsBothWaysAndPersists() {
        ModeSetting m = new ModeSetting("Mode", 0, "A", "B", "C");
        m.prev();
        assertEquals("C", m.display());
        m.next();
        m.next();
        assertEquals("B", m.display());
        Map<String, Object> out = new HashMap<>();
        m.put(out);
        ModeSetting back = new ModeSetting("Mode", 0, "A", "B", "C");
        back.get(out.get("Mode"));
        assertEquals("B", back.display());
        // An unknown name leaves the index where it was.
        back.get("D");
        assertEquals("B", back.display());
    }
}
