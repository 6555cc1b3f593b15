/*
 * Exposes a Properties field of the language class so LanguageAccessor callers, such as
 * LanguageMixin_AzModLang, can merge mod lang entries into it.
 */
package mod.azure.azurelib.mixins.client.accessor;

import java.util.Properties;

import net.minecraft.unmapped.C_16154270;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reaches vanilla's language translation table so mod lang files can be merged into it.
 */
@Mixin(C_16154270.class)
public interface LanguageAccessor {
    @Accessor("f_10100345")
    Properties azurelib$getTranslations();
}
