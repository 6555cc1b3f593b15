/*
 * Stand-in for the game's dynamic texture: RGBA pixels for one 16x16 tile of an atlas.
 */
package net.minecraft.unmapped;

public class C_54686545 {
    public byte[] pixels = new byte[16 * 16 * 4];
    /** The tile index in the atlas. */
    public int sprite;
    /** 0 for terrain.png, 1 for items.png. */
    public int atlas;

    public C_54686545(int sprite) {
        this.sprite = sprite;
    }
}
