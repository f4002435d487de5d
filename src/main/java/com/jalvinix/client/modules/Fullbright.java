package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;

import net.minecraft.class_310;

public final class Fullbright extends com.jalvinix.client.core.Module {
	private double originalGamma = -1;

	public Fullbright() {
		super("Fullbright", Category.RENDER, true, null);
	}

	@Override
	protected void onEnable() {
		originalGamma = class_310.method_1551().field_1690.method_42473().method_41753();
	}

	@Override
	public void tick() {
		if (originalGamma < 0) {
			onEnable(); // on from the start: onEnable did not run
		}
		class_310.method_1551().field_1690.method_42473().method_41748(1.0d);
	}

	@Override
	protected void onDisable() {
		if (originalGamma >= 0) {
			class_310.method_1551().field_1690.method_42473().method_41748(originalGamma);
			originalGamma = -1;
		}
	}
}
