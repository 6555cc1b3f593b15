/*
 * Stand-in for the game's living entity.
 */
package net.minecraft.unmapped;

public class C_74425583 extends C_42232651 {
}
