/*
 * Hands each newly built texture manager to AzItemIcons once its constructor body has finished.
 */
package mod.azure.azurelib.mixins.client;

import mod.azure.azurelib.render.item.icon.AzItemIcons;

import net.minecraft.unmapped.C_82920792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the texture manager to the item-icon support right after the manager is constructed.
 */
@Mixin(C_82920792.class)
public abstract class TextureManagerMixin_AzItemIcons {

    @Inject(method = "<init>", at = @At("RETURN"))
    private void azurelib$installItemIcons(CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not a subtype of the target at
        // compile time; at runtime this is the manager itself.
        AzItemIcons.onTextureManagerCreated((C_82920792) (Object) this);
    }
}
