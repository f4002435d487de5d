package com.jalvinix.client.mixin;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_310.class)
public interface AvonMinecraftAccessor {
	@Accessor("field_1771")
	int avon$getMissTime();

	@Accessor("field_1771")
	void avon$setMissTime(int value);
}
