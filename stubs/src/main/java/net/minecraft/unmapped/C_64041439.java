/*
 * Stand-in for the game's world: its side and time.
 */
package net.minecraft.unmapped;

public class C_64041439 {
    /** True for a world received from a server. */
    public boolean isClient;
    /** Ticks since the world began. */
    public long time;
}
