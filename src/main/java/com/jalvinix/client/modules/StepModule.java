package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;
import com.jalvinix.client.mixin.AvonKeyMappingAccessor;

import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Minimal step-up: jumps when moving into a wall while on the ground.
 */
public final class StepModule extends com.jalvinix.client.core.Module {
	private int releaseJump = -1;

	public StepModule() {
		super("Step", Category.MOVEMENT, false, null);
	}

	@Override
	public void tick() {
		class_310 client = class_310.method_1551();
		class_746 p = client.field_1724;
		if (p == null) {
			return;
		}
		if (releaseJump >= 0) {
			if (--releaseJump < 0) {
				((AvonKeyMappingAccessor) client.field_1690.field_1903).avon$setDown(false);
			}
			return;
		}
		boolean moving = client.field_1690.field_1894.method_1434()
				|| client.field_1690.field_1913.method_1434()
				|| client.field_1690.field_1849.method_1434()
				|| client.field_1690.field_1881.method_1434();
		if (!(moving && p.method_24828() && p.field_5976)) {
			return;
		}
		AvonKeyMappingAccessor k = (AvonKeyMappingAccessor) client.field_1690.field_1903;
		k.avon$setDown(true);
		k.avon$setClickCount(k.avon$getClickCount() + 1);
		releaseJump = 1;
	}
}
