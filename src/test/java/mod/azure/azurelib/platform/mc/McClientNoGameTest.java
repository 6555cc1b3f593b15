/*
 * Checks McClient before any game object exists, then right after one is constructed. Without a
 * game, each accessor must give its fallback: null objects, false flags, 8 chunks, moon phase 0
 * and distance 0. Drawing a vanilla item must not reach the held-item renderer. Once new
 * Minecraft() returns, mc() and player() must report that instance with no other setup.
 */
package mod.azure.azurelib.platform.mc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.HeldItemRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.unmapped.C_32232284;
import net.minecraft.unmapped.C_42232651;
import net.minecraft.unmapped.C_74425583;
import net.minecraft.unmapped.C_88708284;

import org.junit.jupiter.api.Test;

/** Before the game is built, then once it is. */
class McClientNoGameTest {

    @Test
    void fallbacksWithoutGameThenFindsIt() throws Exception {
        // A renderer that fails the test if called, installed before the checks, so the
        // renderVanillaItem call below proves nothing was drawn.
        C_32232284.f_14776289.f_63499757 = new HeldItemRenderer() {
            @Override
            public void m_36303312(C_74425583 holder, C_88708284 stack) {
                throw new AssertionError("nothing is drawn without a holder");
            }
        };
        assertNull(McClient.mc());
        assertNull(McClient.world());
        assertNull(McClient.player());
        assertNull(McClient.cameraEntity());
        assertFalse(McClient.isLocalWorld());
        assertFalse(McClient.isPaused());
        assertEquals(8, McClient.renderDistanceChunks());
        assertEquals(0, McClient.moonPhase());
        assertEquals(0.0, McClient.distanceToCameraSq(1, 2, 3));
        assertFalse(McClient.isFirstPersonCamera(new C_42232651()));
        // A null holder and no game leave no local player to fall back to, so this call must
        // return without drawing.
        McClient.renderVanillaItem(null, new C_88708284(1));

        Minecraft game = new Minecraft();
        assertSame(game, McClient.mc());
        assertSame(game.f_28396371, McClient.player());
    }
}
