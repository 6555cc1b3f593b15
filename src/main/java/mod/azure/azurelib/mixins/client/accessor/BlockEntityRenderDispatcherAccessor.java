/*
 * Exposes the block-entity render dispatcher's renderer map so McClient can install renderers into it.
 */
package mod.azure.azurelib.mixins.client.accessor;

import java.util.Map;

import net.minecraft.unmapped.C_73390696;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reaches the dispatcher's map from block-entity class to renderer.
 */
@Mixin(C_73390696.class)
public interface BlockEntityRenderDispatcherAccessor {
    @SuppressWarnings("rawtypes")
    @Accessor("renderers")
    Map azurelib$getRenderers();
}
