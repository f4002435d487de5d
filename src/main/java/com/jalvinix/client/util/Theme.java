package com.jalvinix.client.util;

/**
 * Arayüz renkleri; ARGB paketlenmiş `int` değerleri.
 */
public final class Theme {
    private Theme() {}

    public static final int PANEL_BG = 0xEE0A0C12;
    public static final int PANEL_BORDER = 0xFF1E222C;

    public static final int ROW_ACTIVE_BG = 0xFF12151E;

    public static final int CHIP_BG = 0xF20A0C12;
    public static final int CHIP_BORDER = 0xFF232833;

    public static final int TEXT_MAIN = 0xFFE8EAF0;
    public static final int TEXT_DIM = 0xFF6B7280;
    public static final int TEXT_SOFT = 0xFF8A90A0;

    public static final int ACCENT = 0xFF2F7CF6;
    public static final int ACCENT_BRIGHT = 0xFF4D8DF7;

    public static final int TOGGLE_ON = 0xFF2F7CF6;
    public static final int TOGGLE_OFF = 0xFF3A404B;
    public static final int KNOB_ON = 0xFFFFFFFF;
    public static final int KNOB_OFF = 0xFF9BA1AD;

    public static final int KEY_BG = 0xD80E1016;
    public static final int KEY_BORDER = 0xFF262B36;
    public static final int KEY_TEXT = 0xFFB7BDC9;
    public static final int KEY_ACTIVE = ACCENT_BRIGHT;

    public static final int ARRAYLIST_BG = 0xE60B0E15;
}
