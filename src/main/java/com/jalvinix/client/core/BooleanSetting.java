package com.jalvinix.client.core;

import java.util.Map;

/** A toggleable boolean sub-option shown under a module. */
public final class BooleanSetting extends Setting {
    public boolean value;

    public BooleanSetting(String name, boolean value) {
        super(name);
        this.value = value;
    }

    public void toggle() {
        value = !value;
    }

    @Override
    public String display() {
        return value ? "On" : "Off";
    }

    @Override
    public void put(Map<String, Object> out) {
        out.put(name, value);
    }

    @Override
    public void get(Object v) {
        if (v instanceof Boolean b) {
            value = b;
        }
    }
}
