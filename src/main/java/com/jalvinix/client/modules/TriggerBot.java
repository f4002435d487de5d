package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;
import com.jalvinix.client.mixin.AvonKeyMappingAccessor;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3966;

public final class TriggerBot extends com.jalvinix.client.core.Module {
	private int cooldown;

	public TriggerBot() {
		super("TriggerBot", Category.COMBAT, false, null);
	}

	@Override
	public void tick() {
		if (--cooldown > 0) {
			return;
		}
		class_310 client = class_310.method_1551();
		class_1657 p = client.field_1724;
		if (p == null || client.field_1755 != null) {
			return;
		}
		if (!(client.field_1765 instanceof class_3966 ehr) || !(ehr.method_17782() instanceof class_1657)) {
			return;
		}
		if (p.method_7261(0.5f) < 1.0f) {
			return;
		}
		AvonKeyMappingAccessor k = (AvonKeyMappingAccessor) client.field_1690.field_1886;
		k.avon$setClickCount(k.avon$getClickCount() + 1);
		cooldown = 5;
	}
}
