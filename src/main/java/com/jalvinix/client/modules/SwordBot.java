package com.jalvinix.client.modules;

import com.jalvinix.client.AvonClient;
import com.jalvinix.client.core.Category;

public final class SwordBot extends com.jalvinix.client.core.Module {
	public SwordBot() {
		super("SwordBot", Category.BOTS, false, "RSHIFT");
	}

	@Override
	public void tick() {
		if ((AvonClient.BOT != null && AvonClient.BOT.isEnabled()) != this.enabled) {
			AvonClient.setSwordBotRunning(this.enabled);
		}
	}

	@Override
	protected void onEnable() {
		AvonClient.setSwordBotRunning(true);
	}

	@Override
	protected void onDisable() {
		AvonClient.setSwordBotRunning(false);
	}
}
