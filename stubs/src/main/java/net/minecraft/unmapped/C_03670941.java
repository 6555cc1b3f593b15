/*
 * Stand-in for the game's block renderer: only the render-type check the mod calls.
 */
package net.minecraft.unmapped;

public class C_03670941 {
    /** Whether blocks of this render type are drawn as a 3D block: the full cube, stairs and fences. */
    public static boolean m_23090332(int renderType) {
        return renderType == 0 || renderType == 10 || renderType == 11;
    }
}
