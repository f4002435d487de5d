package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;
import com.jalvinix.client.mixin.AvonKeyMappingAccessor;

import net.minecraft.class_310;

public final class Sprint extends com.jalvinix.client.core.Module {
	private boolean forced;

	public Sprint() {
		super("Sprint", Category.MOVEMENT, true, null);
	}

	@Override
	public void tick() {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) {
			if (forced) {
				release(client);
			}
			return;
		}
		boolean should = client.field_1690.field_1894.method_1434()
				&& !client.field_1690.field_1832.method_1434()
				&& client.field_1755 == null;
		AvonKeyMappingAccessor k = (AvonKeyMappingAccessor) client.field_1690.field_1867;
		if (should) {
			k.avon$setDown(true);
			forced = true;
		} else if (forced) {
			release(client);
		}
	}

	private void release(class_310 client) {
		AvonKeyMappingAccessor k = (AvonKeyMappingAccessor) client.field_1690.field_1867;
		k.avon$setDown(false);
		forced = false;
	}
}
