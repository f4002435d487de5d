package net.minecraft;

/** Stand-in for the game's arrow (intermediary class_1665), not the game's code. */
public class class_1665 extends class_1297 {
    public class_1297 owner;
    public int pierceLevel;

    public class_1297 method_24921() {
        return owner;
    }

    public int method_7447() {
        return pierceLevel;
    }
}
