/*
 * Tests McClient against one game built before any test runs. Each test writes the game's fields
 * directly and reads them back through McClient. Small renderer, font and model-part subclasses
 * record each call they receive in the drawn list. Each test can then check both the returned
 * values and the exact calls that reached the game's classes.
 */
package mod.azure.azurelib.platform.mc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.HeldItemRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.unmapped.C_23014920;
import net.minecraft.unmapped.C_32232284;
import net.minecraft.unmapped.C_40735137;
import net.minecraft.unmapped.C_40996800;
import net.minecraft.unmapped.C_42232651;
import net.minecraft.unmapped.C_53593123;
import net.minecraft.unmapped.C_62577213;
import net.minecraft.unmapped.C_73390696;
import net.minecraft.unmapped.C_74425583;
import net.minecraft.unmapped.C_81592558;
import net.minecraft.unmapped.C_82280655;
import net.minecraft.unmapped.C_88708284;
import net.minecraft.unmapped.C_94760802;
import net.minecraft.unmapped.C_98888256;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

/** McClient on the running game. */
class McClientTest {
    /**
     * Built once and shared by every test in whatever order they run, so a test that changes its
     * fields either restores them or leaves values the other tests do not read or also accept.
     */
    private static Minecraft game;
    /**
     * An instance field, so with JUnit's default of one instance per test method, each test starts
     * with an empty list.
     */
    private final List<Object> drawn = new ArrayList<>();

    @BeforeAll
    static void startGame() throws Exception {
        game = new Minecraft();
    }

    /**
     * Inner rather than static so it can reach drawn; it records itself as what was drawn.
     */
    private class EntityRenderer extends C_53593123 {
        @Override
        public void render(C_42232651 entity) {
            drawn.add(this);
        }
    }

    private class BlockEntityRenderer extends C_62577213 {
        @Override
        public void render(C_40735137 blockEntity) {
            drawn.add(this);
        }
    }

    /**
     * Adds nothing to C_74425583. It shows that a renderer installed for the parent class also
     * draws subclasses, and it serves as a camera entity distinct from the player.
     */
    private static class Zombie extends C_74425583 {
    }

    @Test
    void gameState() {
        game.f_26407825.time = 50000;
        game.f_28396371.x = 1;
        game.f_28396371.y = 2;
        game.f_28396371.z = 3;
        C_32232284.f_14776289.f_72637476 = 45;
        C_32232284.f_14776289.f_56957493 = -10;
        assertSame(game.f_26407825, McClient.world());
        assertSame(game.f_28396371, McClient.player());
        assertTrue(McClient.isLocalWorld());
        assertFalse(McClient.isPaused());
        assertEquals(16, McClient.renderDistanceChunks());
        assertEquals(2, McClient.moonPhase());
        // With the player at (1, 2, 3) and no separate camera entity set, the point (4, 6, 3) is
        // 3, 4 and 0 away on each axis. That gives 9 + 16 + 0 = 25, the squared distance with no
        // square root taken.
        assertEquals(25.0, McClient.distanceToCameraSq(4, 6, 3));
        assertSame(C_32232284.f_14776289, McClient.entityRenderDispatcher());
        assertEquals(45, McClient.cameraYaw());
        assertEquals(-10, McClient.cameraPitch());
        // Only a closeness check: the two clocks are read at different moments, and one second
        // allows for the gap.
        assertTrue(Math.abs(System.currentTimeMillis() - McClient.systemTimeMillis()) < 1000);
    }

    @Test
    void renderDistanceClampAndMoonPhaseOfNegativeTime() {
        // The test expects 2 for 7 and 16 for -1. The value stays set on the shared game; -1 gives
        // the same 16 that gameState expects, and gameState writes its own time before reading the
        // moon phase.
        game.f_58088711.f_97289845 = 7;
        assertEquals(2, McClient.renderDistanceChunks());
        game.f_58088711.f_97289845 = -1;
        assertEquals(16, McClient.renderDistanceChunks());
        // A negative time must still give a phase within 0..7; -30000 is expected to give 7.
        game.f_26407825.time = -30000;
        assertEquals(7, McClient.moonPhase());
    }

    @Test
    void cameraFallsBackToPlayerAndFirstPersonNeedsTheCamera() {
        assertSame(game.f_28396371, McClient.cameraEntity());
        assertTrue(McClient.isFirstPersonCamera(game.f_28396371));
        Zombie camera = new Zombie();
        // Setting this field makes the Zombie the camera instead of the player. The finally block
        // resets it to null so the player fallback holds for the other tests.
        game.f_63700667 = camera;
        try {
            assertSame(camera, McClient.cameraEntity());
            // With another entity as camera, the player is no longer the first-person view.
            assertFalse(McClient.isFirstPersonCamera(game.f_28396371));
            // Even for the camera entity itself, f_33865429 set to true makes isFirstPersonCamera
            // false; it is reset in finally.
            game.f_58088711.f_33865429 = true;
            assertFalse(McClient.isFirstPersonCamera(camera));
        } finally {
            game.f_63700667 = null;
            game.f_58088711.f_33865429 = false;
        }
    }

    @Test
    void guiText() {
        assertSame(game.f_21497584, McClient.textRenderer());
        // textWidth must give the same width as asking the game's text renderer directly.
        assertEquals(game.f_21497584.m_09235706("Hello"), McClient.textWidth(McClient.textRenderer(), "Hello"));
        C_23014920 font = new C_23014920() {
            @Override
            public void m_72964882(String text, int x, int y, int color) {
                drawn.add(text + "@" + x + "," + y + "#" + color);
            }
        };
        McClient.drawText(font, "Hi", 3, 4, 0xFFFFFF);
        // 0xFFFFFF is 16777215 in decimal, so the recorded string shows that text, position and
        // colour reached m_72964882 unchanged.
        assertEquals(List.of("Hi@3,4#16777215"), drawn);
    }

    @Test
    void installedRenderersDrawTheirClassAndSubclasses() {
        EntityRenderer first = new EntityRenderer();
        EntityRenderer second = new EntityRenderer();
        McClient.installEntityRenderer(C_32232284.f_14776289, C_74425583.class, first);
        // A second install for the same class replaces the first: only second is recorded below,
        // and first never draws.
        McClient.installEntityRenderer(C_32232284.f_14776289, C_74425583.class, second);
        C_32232284.f_14776289.render(new Zombie());
        // Installing also sets the renderer's dispatcher field to the dispatcher it was installed
        // into.
        assertSame(C_32232284.f_14776289, second.dispatcher);

        C_73390696 blockDispatcher = new C_73390696();
        BlockEntityRenderer chest = new BlockEntityRenderer();
        McClient.installBlockEntityRenderer(blockDispatcher, C_40735137.class, chest);
        // An anonymous subclass of C_40735137, so the block-entity side must also find a renderer
        // registered for the parent class.
        blockDispatcher.render(new C_40735137() { });
        assertSame(blockDispatcher, chest.dispatcher);
        // Exactly one draw per dispatcher, in call order.
        assertEquals(List.of(second, chest), drawn);
    }

    @Test
    void modelParts() {
        C_94760802 part = new C_94760802() {
            @Override
            public void m_71968273(float scale) {
                drawn.add(scale);
            }
        };
        McClient.setRotation(part, 1, 2, 3);
        McClient.setPivot(part, 4, 5, 6);
        McClient.setVisible(part, false);
        McClient.renderPart(part, 0.0625F);
        // Every value given to a setter must read back unchanged through the matching getter.
        assertEquals(List.of(1F, 2F, 3F, 4F, 5F, 6F), List.of(McClient.rotX(part), McClient.rotY(part), McClient.rotZ(part),
                McClient.pivotX(part), McClient.pivotY(part), McClient.pivotZ(part)));
        assertFalse(part.f_44206281);
        // renderPart passes the scale straight to m_71968273; this override records it whatever
        // f_44206281 holds.
        assertEquals(List.of(0.0625F), drawn);

        C_82280655 model = new C_82280655();
        McClient.setAngles(model, 0, 0, 0, 90, 0, 0.0625F);
        // The fourth argument, 90, must come out as π/2 on the head's rotY (90 × π / 180), so it
        // is read as degrees and stored as radians.
        assertEquals((float) Math.PI / 2, McClient.rotY(McClient.bipedHead(model)), 1e-6);
    }

    @Test
    void bipedPose() {
        C_82280655 from = new C_82280655();
        McClient.setBipedPose(from, true, true, 0.5F);
        // Two fields set directly, outside what setBipedPose takes, so the check also covers
        // fields that copyBipedPose copies without a setter.
        from.f_44966824 = true;
        from.f_12948580 = true;
        C_82280655 to = new C_82280655();
        McClient.copyBipedPose(from, to);
        // All five fields of to must match from, including the 0.5F given to setBipedPose.
        assertEquals(List.of(true, true, true, 0.5F, true), List.of(to.f_60604394, to.f_43650389, to.f_44966824, to.f_48140049, to.f_12948580));
    }

    @Test
    void vanillaItemDrawnForHolderOrLocalPlayer() {
        // Replaces the held-item renderer on the shared static dispatcher with one that records
        // each holder and stack it is given.
        C_32232284.f_14776289.f_63499757 = new HeldItemRenderer() {
            @Override
            public void m_36303312(C_74425583 holder, C_88708284 stack) {
                drawn.add(holder);
                drawn.add(stack);
            }
        };
        C_88708284 stack = new C_88708284(1);
        Zombie zombie = new Zombie();
        McClient.renderVanillaItem(zombie, stack);
        McClient.renderVanillaItem(null, stack);
        McClient.renderVanillaItem(zombie, null);
        // Three calls give two draws: the null holder is replaced by the local player, and the
        // null stack draws nothing.
        assertEquals(List.of(zombie, stack, game.f_28396371, stack), drawn);
    }

    @Test
    void blockItem3DBounds() {
        // The objects are discarded here; the checks below reach them only by id, as Mc.item reads
        // C_98888256.f_38445253 by item id.
        new C_81592558(1, 0);
        new C_98888256(1);
        new C_81592558(6, 1);
        new C_98888256(6);
        new C_98888256(200);
        new C_98888256(300);
        // Id 1 has both a block, built with 0, and an item; id 6 differs only in that its block
        // was built with 1, which the test calls flat.
        assertTrue(McClient.isBlockItem3D(new C_88708284(1)));
        assertFalse(McClient.isBlockItem3D(new C_88708284(6)), "a flat block");
        assertFalse(McClient.isBlockItem3D(new C_88708284(200)), "no block in the slot");
        assertFalse(McClient.isBlockItem3D(new C_88708284(300)), "not a block id");
        assertFalse(McClient.isBlockItem3D(new C_88708284(301)), "no item");
    }

    @Test
    void playerSkinIsBound() {
        C_40996800 player = McClient.player();
        McClient.bindPlayerSkin(player);
        // The bound 2D texture must be the id that the game's texture manager gives for the
        // player's f_22410523 with "/mob/char.png"; reading GL state needs the game's context,
        // which exists once the game is built.
        assertEquals(game.f_45465196.m_10985437(player.f_22410523, "/mob/char.png"), GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D));
    }
}
