/*
 * Screen base with an empty render, unlike the game's, which draws its widgets.
 */
package net.minecraft;

/** Stand-in for the game's screen (intermediary class_437), not the game's code. */
public class class_437 {
    protected final class_2561 title;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25404(class_11908 click) {
        return false;
    }

    public boolean method_25406(class_11909 input) {
        return false;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }
}
