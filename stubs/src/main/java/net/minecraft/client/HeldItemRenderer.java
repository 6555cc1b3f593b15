/*
 * Stand-in for the game's held-item renderer, whose intermediary class name the mod never spells.
 * Drawing isn't stood in.
 */
package net.minecraft.client;

import net.minecraft.unmapped.C_74425583;
import net.minecraft.unmapped.C_88708284;

public class HeldItemRenderer {
    /** Draws the stack as held by the entity. */
    public void m_36303312(C_74425583 holder, C_88708284 stack) {
    }
}
