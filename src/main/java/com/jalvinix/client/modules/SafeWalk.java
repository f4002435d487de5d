package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;
import com.jalvinix.client.mixin.AvonKeyMappingAccessor;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_310;

/**
 * Forces sneak near ledges to prevent walking off blocks.
 */
public final class SafeWalk extends com.jalvinix.client.core.Module {
	private boolean forced;

	public SafeWalk() {
		super("SafeWalk", Category.MOVEMENT, true, null);
	}

	@Override
	public void tick() {
		class_310 client = class_310.method_1551();
		class_1657 p = client.field_1724;
		if (p == null || client.field_1687 == null) {
			if (forced) {
				release(client);
			}
			return;
		}
		boolean shouldForce = false;
		// Only while on the ground and not sneaking of the player's own accord (the forced sneak is ours)
		if (p.method_24828() && (forced || !client.field_1690.field_1832.method_1434())) {
			double vx = p.method_18798().field_1352;
			double vz = p.method_18798().field_1350;
			double len = Math.sqrt(vx * vx + vz * vz);
			if (len > 0.05) {
				double nx = vx / len;
				double nz = vz / len;
				double checkX = p.method_23317() + nx * 0.6;
				double checkZ = p.method_23321() + nz * 0.6;
				class_2338 below = class_2338.method_49637(checkX, p.method_23318() - 0.6, checkZ);
				var ground = client.field_1687.method_8320(below);
				shouldForce = ground.method_45474();
			}
		}
		AvonKeyMappingAccessor k = (AvonKeyMappingAccessor) client.field_1690.field_1832;
		if (shouldForce) {
			k.avon$setDown(true);
			forced = true;
		} else if (forced) {
			k.avon$setDown(false);
			forced = false;
		}
	}

	private void release(class_310 client) {
		AvonKeyMappingAccessor k = (AvonKeyMappingAccessor) client.field_1690.field_1832;
		k.avon$setDown(false);
		forced = false;
	}
}
