package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;
import com.jalvinix.client.mixin.AvonKeyMappingAccessor;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3966;

public final class Criticals extends com.jalvinix.client.core.Module {
	private int releaseJump = -1;

	public Criticals() {
		super("Criticals", Category.COMBAT, true, null);
	}

	@Override
	public void tick() {
		class_310 client = class_310.method_1551();
		class_1657 p = client.field_1724;
		if (p == null) {
			return;
		}
		if (releaseJump >= 0) {
			if (--releaseJump < 0) {
				((AvonKeyMappingAccessor) client.field_1690.field_1903).avon$setDown(false);
			}
			return;
		}
		// Hop when aiming at an entity in reach with a charged attack, so the hit can land as a critical.
		if (!p.method_24828() || p.method_5799()) {
			return;
		}
		if (!(client.field_1765 instanceof class_3966 ehr)) {
			return;
		}
		var target = ehr.method_17782();
		if (target == null) {
			return;
		}
		if (target.method_5739(p) > p.method_55755() + 0.5) {
			return;
		}
		if (p.method_7261(0.5f) < 0.9f) {
			return;
		}

		AvonKeyMappingAccessor jumpK = (AvonKeyMappingAccessor) client.field_1690.field_1903;
		jumpK.avon$setDown(true);
		jumpK.avon$setClickCount(jumpK.avon$getClickCount() + 1);
		releaseJump = 1;
	}
}
