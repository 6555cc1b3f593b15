/*
 * Runs AzModLang.loadInto on the translation table of each newly built language object, reaching
 * the table through LanguageAccessor.
 */
package mod.azure.azurelib.mixins.client;

import mod.azure.azurelib.client.lang.AzModLang;
import mod.azure.azurelib.mixins.client.accessor.LanguageAccessor;

import net.minecraft.unmapped.C_16154270;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Merges every installed mod's bundled lang file into the language's translation table once the
 * language object has been constructed.
 */
@Mixin(C_16154270.class)
public abstract class LanguageMixin_AzModLang {

    /**
     * Injecting at RETURN runs after the constructor body, so the table already exists, and mod
     * keys overwrite equal keys it holds.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void azurelib$loadModLang(CallbackInfo ci) {
        AzModLang.loadInto(((LanguageAccessor) this).azurelib$getTranslations());
    }
}
