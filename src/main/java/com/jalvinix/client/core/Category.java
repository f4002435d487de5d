package com.jalvinix.client.core;

/** Module categories. */
public enum Category {
    COMBAT("COMBAT"),
    RENDER("RENDER"),
    MOVEMENT("MOVEMENT"),
    BOTS("BOTS"),
    HUD("HUD");

    public final String label;

    Category(String label) {
        this.label = label;
    }
}
