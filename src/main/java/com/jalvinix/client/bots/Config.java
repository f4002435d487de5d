package com.jalvinix.client.bots;

import com.jalvinix.client.AvonClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/** All tunables for one loadout. Persists to {@code config/avonbot.json}. */
public final class Config {

    public enum Mode {
        AGGRESSIVE("Aggressive"), PASSIVE("Passive"), COMBO("Combo"), UNBEATABLE("Unbeatable");
        public final String label; Mode(String l) { label = l; }
    }
    /** Reaction delays and aim speed. */
    public enum Reaction {
        AVERAGE("Average", 5, 2, 560f), PRO("Pro", 2, 1, 950f), INSTANT("Instant", 0, 0, 1700f);
        public final String label; public final int reactTicks, switchTicks; public final float aimSpeed;
        Reaction(String l, int r, int s, float a) { label = l; reactTicks = r; switchTicks = s; aimSpeed = a; }
    }

    /** The loadout presets: a mode, a reaction speed and whether to spin. */
    public enum Loadout {
        FULL("Full",  Mode.UNBEATABLE, Reaction.INSTANT, false),
        MID("Mid",    Mode.PASSIVE,    Reaction.INSTANT, false),
        LOW("Low",    Mode.COMBO,      Reaction.AVERAGE, true);
        public final String label; final Mode mode; final Reaction reaction; final boolean spins;
        Loadout(String l, Mode m, Reaction r, boolean s) { label = l; mode = m; reaction = r; spins = s; }
    }
    /** Hotbar policy: KEEP leaves the hotbar as you set it, SORT auto-sorts it. */
    public enum Hotbar {
        KEEP("Keep mine"), SORT("Auto-sort");
        public final String label; Hotbar(String l) { label = l; }
    }
    public enum Targeting {
        LOCK_FIRST("Lock first"), NEAREST("Nearest");
        public final String label; Targeting(String l) { label = l; }
    }

    public Mode mode = Mode.UNBEATABLE;
    public Reaction reaction = Reaction.PRO;
    public Targeting targeting = Targeting.LOCK_FIRST;
    public Hotbar hotbar = Hotbar.KEEP;

    /** Tactical sliders: heal timing, pearl/gapple thresholds, spacing, shield use, web rate and aim speed. */
    public static final class Tuning {
        public float pearlHp, gappleHp, spacing, shieldUse, webEvery;
        /** Degrees/sec the engine may re-aim at. */
        public float aimSpeed;
        /** Health at which the bot re-engages. */
        public float reengageHp;
        /** Time to wait while healing. */
        public float healWait;
        Tuning(float pearlHp, float gappleHp, float spacing, float shieldUse, float webEvery, float aimSpeed, float reengageHp, float healWait) { this.pearlHp = pearlHp; this.gappleHp = gappleHp; this.spacing = spacing; this.shieldUse = shieldUse; this.webEvery = webEvery; this.aimSpeed = aimSpeed; this.reengageHp = reengageHp; this.healWait = healWait; }
    }
    /** Whether {@link #custom} tuning overrides the preset for {@link #mode}+{@link #reaction}. */
    public boolean customTuning = false;
    public Tuning custom = preset(Mode.UNBEATABLE, Reaction.PRO);

    /** Draw the in-game status readout. */
    public boolean hud = true;
    /** Fall-crits and W-tap sprint knockback. */
    public boolean crits = true;
    public boolean wtap = true;
    public boolean jumpReset = true;
    public boolean shield = true;
    public boolean axe = true;
    public boolean webs = true;
    public boolean lava = true;
    public boolean water = true;
    /** Use ender pearls. */
    public boolean pearls = true;
    public boolean chasePearls = true;
    /** Use golden apples. */
    public boolean gapples = true;
    /** Use potions. */
    public boolean potions = true;
    /** Refill from the inventory. */
    public boolean refill = true;
    /** Use spin turns. */
    public boolean spins = true;
    public boolean noRisingHits = true;

    public void apply(Loadout l) { mode = l.mode; reaction = l.reaction; spins = l.spins; customTuning = false; }
    /** Whether the settings match exactly this loadout. */
    public boolean is(Loadout l) { return mode == l.mode && reaction == l.reaction && spins == l.spins && !customTuning; }

    public static Tuning preset(Mode m, Reaction r) {
        return switch (m) {
            case AGGRESSIVE -> new Tuning(9, 12, 2.7f, 0.5f, 4, r.aimSpeed, 14, 3);
            case PASSIVE    -> new Tuning(10, 14, 3.1f, 0.95f, 5, r.aimSpeed, 16, 5);
            case COMBO      -> new Tuning(10, 13, 2.9f, 0.55f, 6, r.aimSpeed, 15, 4);
            case UNBEATABLE -> new Tuning(9, 14, 3.2f, 0.95f, 4, Reaction.INSTANT.aimSpeed, 16, 4);
        };
    }

    public Reaction speed() { return mode == Mode.UNBEATABLE ? Reaction.INSTANT : reaction; }
    /** The effective tactical sliders — the custom override, or the preset for the current mode. */
    public Tuning tuning() { return customTuning ? custom : preset(mode, reaction); }

    private static final String FILE = "avonbot.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path dir() { return net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir(); }

    public static Config load() {
        Config c = null;
        try (Reader r = Files.newBufferedReader(dir().resolve(FILE))) {
            c = GSON.fromJson(r, Config.class);
            if (c != null && (c.custom == null || c.custom.reengageHp <= 0)) c.custom = preset(c.mode, c.reaction);
        } catch (java.nio.file.NoSuchFileException ignored) {
        } catch (Exception e) { AvonClient.LOG.warn("Could not load {}", FILE, e); }
        return c == null ? new Config() : c;
    }
    public void save() {
        try (Writer w = Files.newBufferedWriter(dir().resolve(FILE))) {
            GSON.toJson(this, w);
        } catch (Exception e) { AvonClient.LOG.warn("Could not save {}", FILE, e); }
    }
}
