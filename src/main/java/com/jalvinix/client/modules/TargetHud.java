package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;

public final class TargetHud extends com.jalvinix.client.core.Module {
	public static TargetHud INSTANCE;

	public TargetHud() {
		super("TargetHUD", Category.HUD, true, null);
		INSTANCE = this;
	}

	public boolean on() {
		return enabled;
	}
}
