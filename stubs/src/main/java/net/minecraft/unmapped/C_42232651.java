/*
 * Stand-in for the game's entity: its position.
 */
package net.minecraft.unmapped;

public class C_42232651 {
    public double x;
    public double y;
    public double z;
}
