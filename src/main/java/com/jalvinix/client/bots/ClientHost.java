package com.jalvinix.client.bots;

import com.jalvinix.client.mixin.AvonKeyMappingAccessor;
import com.jalvinix.client.mixin.AvonMinecraftAccessor;

/** The Minecraft-bound {@link Host}. */
public final class ClientHost implements Host {

    private final net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();

    @Override public net.minecraft.class_1657 player() {
        if (mc.field_1687 == null || mc.field_1761 == null) return null;
        return mc.field_1724;
    }
    @Override public net.minecraft.class_1937 level() { return mc.field_1687; }
    @Override public Iterable<? extends net.minecraft.class_1657> players() { return mc.field_1687.method_18456(); }
    @Override public net.minecraft.class_239 crosshair() { return mc.field_1765; }
    @Override public void pick() { mc.field_1773.method_3190(1f); }
    @Override public int missTime() { return ((AvonMinecraftAccessor) mc).avon$getMissTime(); }

    @Override public boolean menuOpen() { return mc.field_1755 != null; }
    @Override public boolean inventoryOpen() { return mc.field_1755 instanceof net.minecraft.class_490; }
    @Override public void closeInventory() {
        if (mc.field_1755 instanceof net.minecraft.class_490 s) s.method_25419();
    }
    @Override public boolean focused() { return mc.field_1729.method_1613(); }

    @Override
    public void inventoryClick(int slot, int button) {
        if (mc.field_1755 instanceof net.minecraft.class_490 s) {
            mc.field_1761.method_2906(s.method_17577().field_7763, slot, button, net.minecraft.class_1713.field_7791, mc.field_1724);
        }
    }

    @Override
    public void apply(Controls c) {
        net.minecraft.class_315 o = mc.field_1690;
        set(o.field_1894, c.forward);
        set(o.field_1881, c.back);
        set(o.field_1913, c.left);
        set(o.field_1849, c.right);
        set(o.field_1903, c.jump);
        set(o.field_1832, c.sneak);
        set(o.field_1867, c.sprint);
        set(o.field_1904, c.use);      // hold right-click
        set(o.field_1886, c.attack);   // hold left-click
        click(o.field_1886, c.attackClicks);
        click(o.field_1904, c.useClicks);
        click(o.field_1831, c.swapHands ? 1 : 0);
        click(o.field_1822, c.openInventory ? 1 : 0);
    }

    private static void set(net.minecraft.class_304 key, boolean down) {
        ((AvonKeyMappingAccessor) key).avon$setDown(down);
    }

    /** Adds queued presses to the key's click count. */
    private static void click(net.minecraft.class_304 key, int n) {
        if (n > 0) { var a = (AvonKeyMappingAccessor) key; a.avon$setClickCount(a.avon$getClickCount() + n); }
    }

    @Override public long nanos() { return System.nanoTime(); }
    @Override public float partialTick() { return mc.method_61966().method_60637(true); }
    @Override public double sensitivity() { return mc.field_1690.method_42495().method_41753(); }
}
