/*
 * Stand-in for the game's entity renderer: bound to its dispatcher, draws nothing itself.
 */
package net.minecraft.unmapped;

public abstract class C_53593123 {
    public C_32232284 dispatcher;

    public void m_89209993(C_32232284 dispatcher) {
        this.dispatcher = dispatcher;
    }

    public abstract void render(C_42232651 entity);
}
