/*
 * Stand-in for the game's item stack.
 */
package net.minecraft.unmapped;

public class C_88708284 {
    public int itemId;

    public C_88708284(int itemId) {
        this.itemId = itemId;
    }
}
