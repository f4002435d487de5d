package net.minecraft;

/** Stand-in for the game's status effect type (intermediary class_1291), not the game's code. */
public final class class_1291 {
    private final String name;

    public class_1291(String name) {
        this.name = name;
    }

    public class_2561 method_5560() {
        return class_2561.method_43470(name);
    }
}
