/*
 * Stand-in for the game's block entity.
 */
package net.minecraft.unmapped;

public class C_40735137 {
}
