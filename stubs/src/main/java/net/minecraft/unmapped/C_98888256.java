/*
 * Stand-in for the game's item: sits in the item table under its id, with its sprite index.
 */
package net.minecraft.unmapped;

public class C_98888256 {
    public static final C_98888256[] f_38445253 = new C_98888256[32000];

    public final int id;
    private int sprite;

    public C_98888256(int id) {
        this.id = id;
        f_38445253[id] = this;
    }

    /** The items.png tile for the damage value. */
    public int m_27460772(int damage) {
        return sprite;
    }

    public void m_03402388(int sprite) {
        this.sprite = sprite;
    }
}
