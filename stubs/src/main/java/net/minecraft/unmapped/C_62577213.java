/*
 * Stand-in for the game's block-entity renderer: bound to its dispatcher, draws nothing itself.
 */
package net.minecraft.unmapped;

public abstract class C_62577213 {
    public C_73390696 dispatcher;

    public void m_15765218(C_73390696 dispatcher) {
        this.dispatcher = dispatcher;
    }

    public abstract void render(C_40735137 blockEntity);
}
