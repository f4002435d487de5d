package com.jalvinix.client.mixin;

import net.minecraft.class_304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface AvonKeyMappingAccessor {
	@Accessor("field_1653")
	void avon$setDown(boolean value);

	@Accessor("field_1661")
	int avon$getClickCount();

	@Accessor("field_1661")
	void avon$setClickCount(int value);
}
