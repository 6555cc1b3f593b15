/*
 * Stand-in for the game's biped model: its parts, pose fields and angle setup.
 */
package net.minecraft.unmapped;

public class C_82280655 {
    public C_94760802 f_82157217 = new C_94760802();
    public C_94760802 f_30250628 = new C_94760802();
    public C_94760802 f_07735729 = new C_94760802();
    public C_94760802 f_05228680 = new C_94760802();
    public C_94760802 f_24290848 = new C_94760802();
    public C_94760802 f_61082756 = new C_94760802();
    public C_94760802 f_06162269 = new C_94760802();
    /** Sneaking. */
    public boolean f_60604394;
    /** Holding an item in the right hand. */
    public boolean f_43650389;
    /** Holding an item in the left hand. */
    public boolean f_44966824;
    /** Hand swing progress. */
    public float f_48140049;
    /** Riding. */
    public boolean f_12948580;

    /** Turns the head to the look angles (degrees) and swings arms and legs with the walk. */
    public void m_42818616(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        f_82157217.f_79014262 = netHeadYaw / (180F / (float) Math.PI);
        f_82157217.f_15806199 = headPitch / (180F / (float) Math.PI);
        f_30250628.f_79014262 = f_82157217.f_79014262;
        f_30250628.f_15806199 = f_82157217.f_15806199;
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        f_05228680.f_15806199 = swing;
        f_24290848.f_15806199 = -swing;
        f_61082756.f_15806199 = -swing;
        f_06162269.f_15806199 = swing;
    }
}
