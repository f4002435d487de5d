package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;
import com.jalvinix.client.core.Setting;
import com.jalvinix.client.core.SliderSetting;

public final class TracersModule extends com.jalvinix.client.core.Module {
	public static TracersModule INSTANCE;

	public final SliderSetting distance = addS(new SliderSetting("Distance", 96.0, 16.0, 128.0, 8.0, 0));

	public TracersModule() {
		super("Tracers", Category.RENDER, true, null);
		INSTANCE = this;
	}

	private <T extends Setting> T addS(T s) {
		add(s);
		return s;
	}
}
