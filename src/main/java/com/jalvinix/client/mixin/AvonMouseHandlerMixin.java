package com.jalvinix.client.mixin;

import com.jalvinix.client.AvonClient;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class AvonMouseHandlerMixin {
	@Inject(method = "method_55793()V", at = @At("HEAD"))
	private void avon$aimFrame(CallbackInfo ci) {
		if (AvonClient.BOT != null) {
			AvonClient.BOT.aim.frame();
		}
	}
}
