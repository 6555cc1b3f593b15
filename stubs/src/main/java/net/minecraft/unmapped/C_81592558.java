/*
 * Stand-in for the game's block: sits in the block table under its id, with its render type.
 */
package net.minecraft.unmapped;

public class C_81592558 {
    public static final C_81592558[] f_44428008 = new C_81592558[256];

    private final int renderType;

    public C_81592558(int id, int renderType) {
        this.renderType = renderType;
        f_44428008[id] = this;
    }

    public int m_43136364() {
        return renderType;
    }
}
