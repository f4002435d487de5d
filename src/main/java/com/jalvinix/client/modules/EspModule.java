package com.jalvinix.client.modules;

import com.jalvinix.client.core.BooleanSetting;
import com.jalvinix.client.core.Category;
import com.jalvinix.client.core.Setting;
import com.jalvinix.client.core.SliderSetting;

/**
 * Settings for the entity ESP overlay.
 */
public final class EspModule extends com.jalvinix.client.core.Module {
	public static EspModule INSTANCE;

	public final SliderSetting distance = addS(new SliderSetting("Distance", 96.0, 16.0, 128.0, 8.0, 0));
	public final BooleanSetting boxFill = addS(new BooleanSetting("Box fill", false));

	public EspModule() {
		super("ESP", Category.RENDER, true, null);
		INSTANCE = this;
	}

	private <T extends Setting> T addS(T s) {
		add(s);
		return s;
	}
}
