/*
 * Stand-in for the game: boots as the game does (GL context, options, texture manager, font,
 * language, world and local player), becomes the loader's game instance, then prints the text of
 * each language key it was given, one key=text a line.
 */
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.unmapped.C_16154270;
import net.minecraft.unmapped.C_23014920;
import net.minecraft.unmapped.C_40996800;
import net.minecraft.unmapped.C_64041439;
import net.minecraft.unmapped.C_74425583;
import net.minecraft.unmapped.C_82920792;

public class Minecraft {
    /** The world. */
    public C_64041439 f_26407825;
    /** The local player. */
    public C_40996800 f_28396371;
    /** The entity the camera follows; null for the local player. */
    public C_74425583 f_63700667;
    /** Paused. */
    public boolean f_91843158;
    public GameOptions f_58088711;
    public C_23014920 f_21497584;
    public C_82920792 f_45465196;
    public C_16154270 language;

    public Minecraft() throws ReflectiveOperationException {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW couldn't start");
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        long window = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0, 0);
        if (window == 0) throw new IllegalStateException("No GL window could be made");
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        f_58088711 = new GameOptions();
        FabricLoaderImpl.INSTANCE.runClientEntrypoints();
        f_45465196 = new C_82920792();
        f_21497584 = new C_23014920();
        language = new C_16154270();
        f_26407825 = new C_64041439();
        f_28396371 = new C_40996800();
        FabricLoaderImpl.INSTANCE.setGameInstance(this);
    }

    public static void main(String[] keys) throws ReflectiveOperationException {
        Minecraft game = new Minecraft();
        for (String key : keys) System.out.println(key + "=" + game.language.translate(key));
    }
}
