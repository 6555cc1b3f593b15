/*
 * Stand-in for the loader's launcher, as a Java agent: it applies, with the real Mixin, the mixin
 * configs that each installed mod's fabric.mod.json names, to classes as they load, client side.
 */
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import net.fabricmc.loader.api.ModContainer;

public final class MixinLauncher {
    private MixinLauncher() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) {
        MixinBootstrap.init();
        for (ModContainer mod : FabricLoaderImpl.INSTANCE.getAllMods()) {
            for (String config : ((FabricLoaderImpl.Mod) mod).mixinConfigs()) Mixins.addConfiguration(config);
        }
        IMixinTransformer transformer = LoaderMixinService.startDefaultPhase((LoaderMixinService) MixinService.getService());
        ClassLoader appLoader = ClassLoader.getSystemClassLoader();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != appLoader || name == null) return null;
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable error) {
                    // The JVM drops what a ClassFileTransformer throws, so the failure is shown and
                    // the game stops, as the real loader does when a mixin can't be applied.
                    error.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
