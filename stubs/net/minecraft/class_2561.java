package net.minecraft;

/** Stand-in for the game's text component (intermediary class_2561), not the game's code. */
public class class_2561 {
    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public String getString() {
        return text;
    }
}
