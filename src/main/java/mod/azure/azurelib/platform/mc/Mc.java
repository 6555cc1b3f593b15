/*
 * Reads the game's world, entity and item members for the platform helpers.
 */
package mod.azure.azurelib.platform.mc;

import net.minecraft.unmapped.C_42232651;
import net.minecraft.unmapped.C_64041439;
import net.minecraft.unmapped.C_88708284;
import net.minecraft.unmapped.C_98888256;

public final class Mc {

    private Mc() {
        throw new UnsupportedOperationException();
    }

    public static boolean isClientSide(C_64041439 world) { return world.isClient; }

    public static long time(C_64041439 world) { return world.time; }

    public static double x(C_42232651 entity) { return entity.x; }
    public static double y(C_42232651 entity) { return entity.y; }
    public static double z(C_42232651 entity) { return entity.z; }

    /** The stack's item from the global item table; null for an id with no item. */
    public static C_98888256 item(C_88708284 stack) { return C_98888256.f_38445253[stack.itemId]; }

    public static int itemId(C_98888256 item) { return item.id; }
}
