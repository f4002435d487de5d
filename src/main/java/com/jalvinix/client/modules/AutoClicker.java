package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;
import com.jalvinix.client.mixin.AvonKeyMappingAccessor;

import net.minecraft.class_1657;
import net.minecraft.class_310;

public final class AutoClicker extends com.jalvinix.client.core.Module {
	public AutoClicker() {
		super("AutoClicker", Category.COMBAT, false, null);
	}

	@Override
	public void tick() {
		class_310 client = class_310.method_1551();
		class_1657 p = client.field_1724;
		if (p == null || client.field_1755 != null) {
			return;
		}
		AvonKeyMappingAccessor k = (AvonKeyMappingAccessor) client.field_1690.field_1886;
		if (!client.field_1690.field_1886.method_1434()) {
			return;
		}
		if (p.method_7261(0.5f) < 1.0f) {
			return;
		}
		k.avon$setClickCount(k.avon$getClickCount() + 1);
	}
}
