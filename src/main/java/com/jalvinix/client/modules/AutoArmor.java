package com.jalvinix.client.modules;

import com.jalvinix.client.core.AvonLog;
import com.jalvinix.client.core.Category;

import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_310;

/**
 * Equips better armor from the inventory.
 */
public final class AutoArmor extends com.jalvinix.client.core.Module {
	private int cooldown;

	public AutoArmor() {
		super("AutoArmor", Category.COMBAT, false, null);
	}

	@Override
	public void tick() {
		if (--cooldown > 0) {
			return;
		}
		cooldown = 10;
		class_310 client = class_310.method_1551();
		class_1657 player = client.field_1724;
		if (player == null || client.field_1761 == null) {
			return;
		}
		int[] armorSlots = {36, 37, 38, 39};
		for (int armorIdx = 0; armorIdx < 4; armorIdx++) {
			int want = armorType(armorIdx);
			int equipped = rank(player.method_31548().method_5438(armorSlots[armorIdx]), want);
			int bestInvSlot = -1;
			int bestScore = equipped;
			for (int inv = 9; inv <= 35; inv++) {
				int score = rank(player.method_31548().method_5438(inv), want);
				if (score > bestScore) {
					bestScore = score;
					bestInvSlot = inv;
				}
			}
			if (bestInvSlot >= 0) {
				try {
					if (equipped >= 0) {
						// take the worn piece off first (menu slots 5-8, head to feet)
						client.field_1761.method_2906(player.field_7512.field_7763, 8 - armorIdx, 1,
								class_1713.field_7794, player);
					}
					client.field_1761.method_2906(player.field_7512.field_7763, bestInvSlot, 1,
							class_1713.field_7794, player);
				} catch (Exception e) {
					AvonLog.warn("AutoArmor click failed", e);
				}
				return;
			}
		}
	}

	private static int armorType(int armorIdx) {
		return armorIdx;
	}

	@SuppressWarnings("StatementSwitchToExpressionSwitch")
	private static int rank(class_1799 stack, int wantedType) {
		if (stack == null || stack.method_7960()) {
			return -1;
		}
		String name = String.valueOf(stack.method_7909()).toLowerCase();
		boolean matches;
		switch (wantedType) {
			case 3 ->
				matches = name.contains("helmet");
			case 2 ->
				matches = name.contains("chestplate");
			case 1 ->
				matches = name.contains("leggings");
			default ->
				matches = name.contains("boots");
		}
		if (!matches) {
			return -1;
		}
		for (int i = 0; i < RANK.length; i++) {
			if (name.contains(RANK[i])) {
				return i;
			}
		}
		return 0;
	}

	private static final String[] RANK = {"leather", "golden", "chainmail", "iron", "diamond", "netherite"};
}
