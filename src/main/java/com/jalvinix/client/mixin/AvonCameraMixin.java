package com.jalvinix.client.mixin;

import com.jalvinix.client.modules.Freecam;

import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Freecam: moves the camera to the {@link Freecam} position while freecam is active.
 */
@Mixin(class_4184.class)
public class AvonCameraMixin {
	@Shadow
	protected void method_19322(class_243 pos) {
		throw new AssertionError();
	}

	@Inject(method = "method_19321", at = @At("TAIL"))
	private void avon$freecam(CallbackInfo ci) {
		Freecam fc = Freecam.INSTANCE;
		if (fc == null || !fc.enabled || fc.pos == null) {
			return;
		}
		method_19322(fc.pos);
	}
}
