package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;

public final class ElytraFly extends com.jalvinix.client.core.Module {
	public ElytraFly() {
		super("ElytraFly", Category.MOVEMENT, false, null);
	}

	@Override
	public void tick() {
		class_310 client = class_310.method_1551();
		class_1657 p = client.field_1724;
		if (p == null) {
			return;
		}
		if (!p.method_24828() && client.field_1690.field_1903.method_1434()) {
			class_243 look = p.method_5828(1.0f);
			double speed = 2.2;
			p.method_18799(new class_243(look.field_1352 * speed, look.field_1351 * speed * 0.6, look.field_1350 * speed));
		}
	}
}
