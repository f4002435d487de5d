package com.jalvinix.client.core;

import java.util.Map;

/** A sub-option of a module, shown in its settings panel and saved in modules.json. */
public abstract class Setting {
    public final String name;

    protected Setting(String name) {
        this.name = name;
    }

    /** The value as the settings panel shows it. */
    public abstract String display();

    /** Writes the value under this setting's name. */
    public abstract void put(Map<String, Object> out);

    /** Restores the value from what {@link #put} wrote; anything else is ignored. */
    public abstract void get(Object v);
}
