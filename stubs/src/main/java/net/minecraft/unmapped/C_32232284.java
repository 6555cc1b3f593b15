/*
 * Stand-in for the game's entity render dispatcher: one global instance with the camera angles, a
 * held-item renderer and a renderer map keyed by entity class.
 */
package net.minecraft.unmapped;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.HeldItemRenderer;

public class C_32232284 {
    public static C_32232284 f_14776289 = new C_32232284();

    @SuppressWarnings("rawtypes")
    private Map renderers = new HashMap();
    /** Camera yaw. */
    public float f_72637476;
    /** Camera pitch. */
    public float f_56957493;
    public HeldItemRenderer f_63499757 = new HeldItemRenderer();

    /** Draws the entity with the renderer of its class or of its nearest superclass that has one. */
    public void render(C_42232651 entity) {
        for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
            C_53593123 renderer = (C_53593123) renderers.get(type);
            if (renderer != null) {
                renderer.render(entity);
                return;
            }
        }
    }
}
