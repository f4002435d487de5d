package com.jalvinix.client.modules;

import com.jalvinix.client.core.AvonLog;
import com.jalvinix.client.core.Category;

import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_9334;

/**
 * Keeps a Totem of Undying in the offhand slot. Triggers when health + absorption falls below 8 HP.
 */
public final class AutoTotem extends com.jalvinix.client.core.Module {
	public AutoTotem() {
		super("AutoTotem", Category.COMBAT, true, null);
	}

	@Override
	public void tick() {
		class_310 client = class_310.method_1551();
		class_1657 player = client.field_1724;
		if (player == null || client.field_1761 == null) {
			return;
		}
		float hp = player.method_6032() + player.method_6067();
		if (hp >= 8.0f) {
			return;
		}
		if (isTotem(player.method_31548().method_5438(40))) {
			return;
		}
		// Search main inventory slots 9-35 and swap a totem into the offhand (slot 40)
		for (int i = 9; i <= 35; i++) {
			if (isTotem(player.method_31548().method_5438(i))) {
				try {
					client.field_1761.method_2906(player.field_7512.field_7763, i, 40,
							class_1713.field_7791, player);
				} catch (Exception e) {
					AvonLog.warn("AutoTotem click failed", e);
				}
				return;
			}
		}
	}

	private static boolean isTotem(class_1799 stack) {
		return stack != null && !stack.method_7960() && stack.method_57826(class_9334.field_54274);
	}
}
