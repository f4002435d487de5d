package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;

public final class NoWeather extends com.jalvinix.client.core.Module {
	public static NoWeather INSTANCE;

	public NoWeather() {
		super("NoWeather", Category.RENDER, false, null);
		INSTANCE = this;
	}
}
