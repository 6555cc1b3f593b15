/*
 * Stand-in for the game's model part: pivot, rotation and visibility; drawing isn't stood in.
 */
package net.minecraft.unmapped;

public class C_94760802 {
    public float f_79022849;
    public float f_84162593;
    public float f_99846060;
    public float f_15806199;
    public float f_79014262;
    public float f_52640217;
    public boolean f_44206281 = true;

    /** Draws the part at the model scale. */
    public void m_71968273(float scale) {
    }

    public void m_01183734(float x, float y, float z) {
        f_79022849 = x;
        f_84162593 = y;
        f_99846060 = z;
    }
}
