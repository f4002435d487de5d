// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/** Stand-in for the game's text renderer (intermediary class_327), not the game's code: measures with the font the frame is drawn with. */
public class class_327 {
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private final FontRenderContext frc = new FontRenderContext(null, false, false);

    public int method_1727(String text) {
        return (int) Math.ceil(font.getStringBounds(text, frc).getWidth());
    }
}
