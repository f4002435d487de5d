package com.jalvinix.client.core;

import java.util.Map;

/** A numeric sub-option adjusted with the slider's -/+ buttons. */
public final class SliderSetting extends Setting {
    public double value;
    public final double min;
    public final double max;
    public final double step;
    public final int decimals;

    public SliderSetting(String name, double value, double min, double max, double step, int decimals) {
        super(name);
        this.value = value;
        this.min = min;
        this.max = max;
        this.step = step;
        this.decimals = decimals;
    }

    public void inc() {
        value = Math.min(max, Math.round((value + step) / step) * step);
    }

    public void dec() {
        value = Math.max(min, Math.round((value - step) / step) * step);
    }

    @Override
    public String display() {
        return String.format("%." + decimals + "f", value);
    }

    @Override
    public void put(Map<String, Object> out) {
        out.put(name, value);
    }

    @Override
    public void get(Object v) {
        if (v instanceof Number n) {
            value = Math.max(min, Math.min(max, n.doubleValue()));
        }
    }
}
