package com.jalvinix.client.mixin;

import com.jalvinix.client.modules.NoWeather;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public class AvonWorldMixin {
	@Inject(method = "method_8478(F)F", at = @At("HEAD"), cancellable = true)
	private void avon$noRain(float partialTick, CallbackInfoReturnable<Float> cir) {
		if (NoWeather.INSTANCE != null && NoWeather.INSTANCE.enabled) {
			cir.setReturnValue(0.0f);
		}
	}
}
