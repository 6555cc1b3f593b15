/*
 * A static dynamic texture that fills one 16x16 tile of the items atlas with an icon's RGBA bytes.
 */
package mod.azure.azurelib.render.item.icon;

import net.minecraft.unmapped.C_54686545;

public class AzItemIconTexture extends C_54686545 {
    /** The atlas value that selects items.png. */
    private static final int ITEMS_ATLAS = 1;

    public AzItemIconTexture(int slot, byte[] rgba) {
        super(slot);
        pixels = rgba;
        atlas = ITEMS_ATLAS;
    }
}
