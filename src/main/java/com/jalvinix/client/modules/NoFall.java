package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;

import net.minecraft.class_1657;
import net.minecraft.class_2828;
import net.minecraft.class_310;

public final class NoFall extends com.jalvinix.client.core.Module {
	public NoFall() {
		super("NoFall", Category.MOVEMENT, false, null);
	}

	@Override
	public void tick() {
		class_310 client = class_310.method_1551();
		class_1657 p = client.field_1724;
		if (p == null || client.method_1562() == null) {
			return;
		}
		if (p.field_6017 > 3.0 && p.method_18798().field_1351 < -0.08) {
			client.method_1562().method_52787(new class_2828.class_2831(p.method_36454(), p.method_36455(), true, false));
			p.field_6017 = 0.0;
		}
	}
}
