// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;

/**
 * Stand-in for the game's main, not the game's code: a small world (a stone floor, the local player, another
 * player two blocks ahead), the mods' client entrypoints, then the game loop.
 * Arguments: ticks to run, the PNG to write the last frame to, and translation keys of the key bindings pressed
 * at the first tick.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        File png = new File(args.length > 1 ? args[1] : "run/frame.png");
        class_310 mc = start(new File("run"));
        for (int i = 2; i < args.length; i++) {
            class_304 key = class_304.BY_ID.get(args[i]);
            if (key == null) throw new IllegalArgumentException("No key binding " + args[i]);
            key.press();
        }
        BufferedImage frame = null;
        for (int t = 0; t < ticks; t++) {
            mc.tick();
            frame = mc.frame(0, 0);
        }
        if (frame != null) {
            png.getAbsoluteFile().getParentFile().mkdirs();
            ImageIO.write(frame, "png", png);
            System.out.println("Ran " + ticks + " ticks; last frame written to " + png);
        }
    }

    /** Builds the client and its world in the game directory and runs every client entrypoint. */
    public static class_310 start(File gameDir) {
        ClientTickEvents.START_CLIENT_TICK.clear();
        ClientTickEvents.END_CLIENT_TICK.clear();
        HudElementRegistry.entries().clear();
        KeyBindingHelper.REGISTERED.clear();
        class_310 mc = new class_310(gameDir);
        class_638 world = new class_638();
        for (int x = -16; x <= 16; x++) for (int z = -16; z <= 16; z++) world.setBlock(new class_2338(x, 63, z), class_2246.field_10340);
        mc.field_1687 = world;
        mc.field_1724 = world.addEntity(new class_746("Player"));
        mc.field_1724.setPos(0.5, 64, 0.5);
        mc.field_1724.onGround = true;
        class_742 other = world.addEntity(new class_742("Steve"));
        other.setPos(0.5, 64, 2.5);
        other.yaw = 180.0F;
        other.onGround = true;
        for (ClientModInitializer init : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            init.onInitializeClient();
        }
        return mc;
    }
}
