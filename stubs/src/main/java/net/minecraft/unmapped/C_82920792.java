/*
 * Stand-in for the game's texture manager: keeps the dynamic textures handed to it and gives each
 * image name a GL texture id. Downloading skins isn't stood in.
 */
package net.minecraft.unmapped;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class C_82920792 {
    public final List<C_54686545> dynamicTextures = new ArrayList<>();
    private final Map<String, Integer> textureIds = new HashMap<>();

    public void m_15195964(C_54686545 texture) {
        dynamicTextures.add(texture);
    }

    /** The texture for an image downloaded from the address, or for the fallback image. */
    public int m_10985437(String address, String fallback) {
        return textureIds.computeIfAbsent(fallback, name -> GL11.glGenTextures());
    }
}
