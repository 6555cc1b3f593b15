/*
 * Stand-in for the game's block-entity render dispatcher: a renderer map keyed by block-entity class.
 */
package net.minecraft.unmapped;

import java.util.HashMap;
import java.util.Map;

public class C_73390696 {
    @SuppressWarnings("rawtypes")
    private Map renderers = new HashMap();

    /** Draws the block entity with the renderer of its class or of its nearest superclass that has one. */
    public void render(C_40735137 blockEntity) {
        for (Class<?> type = blockEntity.getClass(); type != null; type = type.getSuperclass()) {
            C_62577213 renderer = (C_62577213) renderers.get(type);
            if (renderer != null) {
                renderer.render(blockEntity);
                return;
            }
        }
    }
}
