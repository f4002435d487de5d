/*
 * Holds a choice among a fixed list of mode names. The index wraps at both ends, and the value is
 * saved and restored by name rather than by position.
 */
package com.jalvinix.client.core;

import java.util.Map;

/** A choice between named modes, stepped with the panel's < and > buttons. */
public final class ModeSetting extends Setting {
    public final String[] modes;
    public int index;

    public ModeSetting(String name, int index, String... modes) {
        super(name);
        this.modes = modes;
        this.index = index;
    }

    public void next() {
        index = (index + 1) % modes.length;
    }

    public void prev() {
        // Adding modes.length before subtracting keeps the left operand non-negative, so with 3
        // modes index 0 steps to (0 + 3 - 1) % 3 = 2.
        index = (index + modes.length - 1) % modes.length;
    }

    @Override
    public String display() {
        return modes[index];
    }

    @Override
    public void put(Map<String, Object> out) {
        out.put(name, modes[index]);
    }

    @Override
    public void get(Object v) {
        // A value that matches no name leaves index unchanged; with duplicate names the last match
        // wins.
        for (int i = 0; i < modes.length; i++) {
            if (modes[i].equals(v)) {
                index = i;
            }
        }
    }
}
