package com.jalvinix.client.modules;

import com.jalvinix.client.core.BooleanSetting;
import com.jalvinix.client.core.Category;
import com.jalvinix.client.core.Setting;

public final class NameTags extends com.jalvinix.client.core.Module {
	public static NameTags INSTANCE;

	public final BooleanSetting showHealth = addS(new BooleanSetting("Show health", true));

	public NameTags() {
		super("NameTags", Category.RENDER, false, null);
		INSTANCE = this;
	}

	private <T extends Setting> T addS(T s) {
		add(s);
		return s;
	}
}
