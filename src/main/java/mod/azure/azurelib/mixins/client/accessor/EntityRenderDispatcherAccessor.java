/*
 * Exposes the entity render dispatcher's renderer map so McClient can install renderers into it.
 */
package mod.azure.azurelib.mixins.client.accessor;

import java.util.Map;

import net.minecraft.unmapped.C_32232284;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reaches the dispatcher's map from entity class to renderer.
 */
@Mixin(C_32232284.class)
public interface EntityRenderDispatcherAccessor {
    @SuppressWarnings("rawtypes")
    @Accessor("renderers")
    Map azurelib$getRenderers();
}
