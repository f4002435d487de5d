package com.jalvinix.client.core;

import java.util.ArrayList;
import java.util.List;

/** A feature that can be switched on and off, with its settings and key bind. */
public abstract class Module {
    public final String name;
    public final Category category;
    public boolean enabled;
    /** Key label shown as a chip on the module's row; null shows a toggle switch. */
    public String bind;
    /** GLFW key code that toggles the module, -1 for none. */
    public int bindKey = -1;
    /** Whether the bind key was down on the last tick, so a held key toggles once. */
    public boolean bindWasDown;
    private final List<Setting> settings = new ArrayList<>();

    protected Module(String name, Category category, boolean enabled, String bind) {
        this.name = name;
        this.category = category;
        this.enabled = enabled;
        this.bind = bind;
    }

    public List<Setting> settings() {
        return settings;
    }

    protected void add(Setting s) {
        settings.add(s);
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    public void setEnabled(boolean on) {
        if (on == enabled) {
            return;
        }
        enabled = on;
        if (on) {
            onEnable();
        } else {
            onDisable();
        }
    }

    /** Called once per client tick while enabled. */
    public void tick() {
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }
}
