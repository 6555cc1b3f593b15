/*
 * Stand-in for the game's options, whose intermediary class name the mod never spells.
 */
package net.minecraft.client;

public class GameOptions {
    /** View distance setting: 0 far, 1 normal, 2 short, 3 tiny. */
    public int f_97289845;
    /** Third-person view. */
    public boolean f_33865429;
}
