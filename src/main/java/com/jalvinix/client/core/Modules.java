package com.jalvinix.client.core;

import com.jalvinix.client.modules.AutoArmor;
import com.jalvinix.client.modules.AutoClicker;
import com.jalvinix.client.modules.AutoTotem;
import com.jalvinix.client.modules.Criticals;
import com.jalvinix.client.modules.ElytraFly;
import com.jalvinix.client.modules.EspModule;
import com.jalvinix.client.modules.Freecam;
import com.jalvinix.client.modules.Fullbright;
import com.jalvinix.client.modules.NameTags;
import com.jalvinix.client.modules.NoFall;
import com.jalvinix.client.modules.NoWeather;
import com.jalvinix.client.modules.SafeWalk;
import com.jalvinix.client.modules.Sprint;
import com.jalvinix.client.modules.StepModule;
import com.jalvinix.client.modules.SwordBot;
import com.jalvinix.client.modules.TargetHud;
import com.jalvinix.client.modules.TracersModule;
import com.jalvinix.client.modules.TriggerBot;
import com.jalvinix.client.modules.Velocity;
import com.jalvinix.client.modules.Zoom;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * Registry of every module and its persistence to modules.json.
 */
public final class Modules {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final List<Module> ALL = new ArrayList<>();

    private Modules() {}

    public static void init() {
        ALL.clear();
        register(new AutoTotem());
        register(new AutoArmor());
        register(new AutoClicker());
        register(new TriggerBot());
        register(new Criticals());
        register(new Velocity());
        register(new EspModule());
        register(new TracersModule());
        register(new NameTags());
        register(new Fullbright());
        register(new Freecam());
        register(new Zoom());
        register(new NoWeather());
        register(new Sprint());
        register(new NoFall());
        register(new StepModule());
        register(new SafeWalk());
        register(new ElytraFly());
        register(new SwordBot());
        register(new TargetHud());
        load();
    }

    private static void register(Module m) {
        ALL.add(m);
    }

    public static List<Module> all() {
        return ALL;
    }

    public static List<Module> inCategory(Category c) {
        List<Module> list = new ArrayList<>();
        for (Module m : ALL) {
            if (m.category == c) {
                list.add(m);
            }
        }
        return list;
    }

    public static Module byName(String name) {
        for (Module m : ALL) {
            if (m.name.equals(name)) {
                return m;
            }
        }
        return null;
    }

    public static List<Module> enabledList() {
        List<Module> list = new ArrayList<>();
        for (Module m : ALL) {
            if (m.enabled) {
                list.add(m);
            }
        }
        return list;
    }

    public static void tickEnabled() {
        for (Module m : ALL) {
            if (m.enabled) {
                m.tick();
            }
        }
    }

    private static Path file() {
        return class_310.method_1551().field_1697.toPath().resolve("AvonClient").resolve("modules.json");
    }

    public static void save() {
        try {
            Files.createDirectories(file().getParent());
            // LinkedHashMap preserves registration order in the file
            Map<String, Object> root = new LinkedHashMap<>();
            for (Module m : ALL) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("enabled", m.enabled);
                entry.put("bind", m.bindKey);
                if (!m.settings().isEmpty()) {
                    Map<String, Object> ss = new LinkedHashMap<>();
                    for (Setting s : m.settings()) {
                        s.put(ss);
                    }
                    entry.put("settings", ss);
                }
                root.put(m.name, entry);
            }
            try (Writer w = Files.newBufferedWriter(file())) {
                GSON.toJson(root, w);
            }
        } catch (Exception e) {
            AvonLog.warn("Could not save modules.json", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void load() {
        if (!Files.exists(file())) {
            return;
        }
        try (Reader r = Files.newBufferedReader(file())) {
            Type type = TypeToken.getParameterized(Map.class, String.class, Object.class).getType();
            Map<String, Object> root = GSON.fromJson(r, type);
            if (root == null) {
                return;
            }
            for (Module m : ALL) {
                Object data = root.get(m.name);
                if (data instanceof Boolean b) {
                    m.setEnabled(b); // bare boolean entry
                } else if (data instanceof Map) {
                    Map<String, Object> entry = (Map<String, Object>) data;
                    if (entry.get("enabled") instanceof Boolean b) {
                        m.setEnabled(b);
                    }
                    if (entry.get("bind") instanceof Number n) {
                        m.bindKey = n.intValue();
                        if (n.intValue() >= 0) {
                            m.bind = keyLabel(n.intValue());
                        }
                    }
                    Object sobj = entry.get("settings");
                    if (sobj instanceof Map) {
                        for (Setting s : m.settings()) {
                            s.get(((Map<String, Object>) sobj).get(s.name));
                        }
                    }
                }
            }
        } catch (Exception e) {
            AvonLog.warn("Could not load modules.json", e);
        }
    }

    /** Human-friendly name for a GLFW key code. */
    public static String keyLabel(int keyCode) {
        if (keyCode < 0) {
            return "None";
        }
        try {
            String name = GLFW.glfwGetKeyName(keyCode, 0);
            if (name != null && !name.isEmpty()) {
                return name.equals(" ") ? "Space" : name.toUpperCase(Locale.ROOT);
            }
        } catch (Throwable ignored) {
            // fall through to the table below
        }
        return switch (keyCode) {
            case GLFW.GLFW_KEY_SPACE -> "Space";
            case GLFW.GLFW_KEY_ESCAPE -> "Esc";
            case GLFW.GLFW_KEY_ENTER -> "Enter";
            case GLFW.GLFW_KEY_TAB -> "Tab";
            case GLFW.GLFW_KEY_BACKSPACE -> "Backspace";
            case GLFW.GLFW_KEY_INSERT -> "Insert";
            case GLFW.GLFW_KEY_DELETE -> "Delete";
            case GLFW.GLFW_KEY_RIGHT -> "Right";
            case GLFW.GLFW_KEY_LEFT -> "Left";
            case GLFW.GLFW_KEY_DOWN -> "Down";
            case GLFW.GLFW_KEY_UP -> "Up";
            case GLFW.GLFW_KEY_PAGE_UP -> "Page Up";
            case GLFW.GLFW_KEY_PAGE_DOWN -> "Page Down";
            case GLFW.GLFW_KEY_HOME -> "Home";
            case GLFW.GLFW_KEY_END -> "End";
            case GLFW.GLFW_KEY_LEFT_SHIFT -> "Left Shift";
            case GLFW.GLFW_KEY_LEFT_CONTROL -> "Left Ctrl";
            case GLFW.GLFW_KEY_LEFT_ALT -> "Left Alt";
            case GLFW.GLFW_KEY_RIGHT_SHIFT -> "Right Shift";
            case GLFW.GLFW_KEY_RIGHT_CONTROL -> "Right Ctrl";
            case GLFW.GLFW_KEY_RIGHT_ALT -> "Right Alt";
            default -> keyCode >= '0' && keyCode <= '9'
                    ? String.valueOf(keyCode - '0')
                    : keyCode >= 'A' && keyCode <= 'Z' ? String.valueOf((char) keyCode) : "Key " + keyCode;
        };
    }
}
