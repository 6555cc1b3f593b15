/*
 * Stand-in for the game's font: every glyph is 6 pixels wide; drawing glyphs isn't stood in.
 */
package net.minecraft.unmapped;

public class C_23014920 {
    /** The width of the text in pixels. */
    public int m_09235706(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    /** Draws the text at (x, y) in the colour. */
    public void m_72964882(String text, int x, int y, int color) {
    }
}
