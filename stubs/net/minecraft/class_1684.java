package net.minecraft;

/** Stand-in for the game's thrown ender pearl (intermediary class_1684), not the game's code. */
public class class_1684 extends class_1297 {
    public class_1297 owner;

    public class_1684() {
        width = height = 0.25F;
        eyeHeight = 0.0F;
    }

    public class_1297 method_24921() {
        return owner;
    }
}
