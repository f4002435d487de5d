package com.jalvinix.client.modules;

import com.jalvinix.client.core.Category;
import com.jalvinix.client.core.Setting;
import com.jalvinix.client.core.SliderSetting;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public final class Freecam extends com.jalvinix.client.core.Module {
	public static Freecam INSTANCE;

	public final SliderSetting speed = addS(new SliderSetting("Speed", 1.0, 0.2, 4.0, 0.2, 1));

	/** World position of the freecam; used by {@link com.jalvinix.client.mixin.AvonCameraMixin}. */
	public class_243 pos;

	public Freecam() {
		super("Freecam", Category.RENDER, false, null);
		INSTANCE = this;
	}

	@Override
	protected void onEnable() {
		class_1657 player = class_310.method_1551().field_1724;
		if (player != null) {
			pos = new class_243(player.method_23317(), player.method_23320(), player.method_23321());
		} else {
			pos = new class_243(0.0, 64.0, 0.0);
		}
	}

	@Override
	protected void onDisable() {
		pos = null;
	}

	@Override
	public void tick() {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || pos == null) {
			return;
		}
		double yaw = Math.toRadians(client.field_1773.method_19418().method_19329());
		double dx = -Math.sin(yaw);
		double dz = Math.cos(yaw);
		double sx = -dz;
		double sz = dx;
		double s = speed.value;
		double mx = 0;
		double my = 0;
		double mz = 0;
		if (key(client, GLFW.GLFW_KEY_W)) {
			mx += dx * s;
			mz += dz * s;
		}
		if (key(client, GLFW.GLFW_KEY_S)) {
			mx -= dx * s;
			mz -= dz * s;
		}
		if (key(client, GLFW.GLFW_KEY_A)) {
			mx -= sx * s;
			mz -= sz * s;
		}
		if (key(client, GLFW.GLFW_KEY_D)) {
			mx += sx * s;
			mz += sz * s;
		}
		if (key(client, GLFW.GLFW_KEY_SPACE)) {
			my += s;
		}
		if (key(client, GLFW.GLFW_KEY_LEFT_SHIFT) || key(client, GLFW.GLFW_KEY_RIGHT_SHIFT)) {
			my -= s;
		}
		pos = new class_243(pos.field_1352 + mx, Math.max(-64.0, Math.min(320.0, pos.field_1351 + my)), pos.field_1350 + mz);
	}

	private static boolean key(class_310 client, int key) {
		try {
			return GLFW.glfwGetKey(client.method_22683().method_4490(), key) == GLFW.GLFW_PRESS;
		} catch (Throwable t) {
			return false;
		}
	}

	private <T extends Setting> T addS(T s) {
		add(s);
		return s;
	}
}
