/*
 * Stand-in for the game's player: its skin address.
 */
package net.minecraft.unmapped;

public class C_40996800 extends C_74425583 {
    /** Where the player's skin is downloaded from; null for none. */
    public String f_22410523;
}
