/*
 * Registers and reserves icons before the game is built, then checks slot choice, sharing,
 * failures and the texture written for each slot. SMALL and BIG take the lowest free slots, 3 and
 * 4, and both items registered with BIG share slot 4. The missing and text icons get -1 and use no
 * slot. An item registered after start gets the next free slot, 5, at once.
 */
package mod.azure.azurelib.render.item.icon;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import mod.azure.azurelib.util.ResourceLocation;

import net.minecraft.client.Minecraft;
import net.minecraft.unmapped.C_54686545;
import net.minecraft.unmapped.C_98888256;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Icons registered before the game starts. The test items.png has an opaque pixel in tile 1, and
 * items use sprites 0 and 2, so the free slots are 3, 4, 5, ...
 */
class AzItemIconsTest {
    private static final ResourceLocation SMALL = new ResourceLocation("testmod", "icons/small.png");
    private static final ResourceLocation BIG = new ResourceLocation("testmod", "icons/big.png");
    private static final ResourceLocation MISSING = new ResourceLocation("testmod", "icons/missing.png");
    private static final ResourceLocation TEXT = new ResourceLocation("testmod", "icons/text.png");
    private static final C_98888256 FIRST = new C_98888256(300);
    private static final C_98888256 SECOND = new C_98888256(301);
    private static final C_98888256 UNREADABLE = new C_98888256(302);
    private static Minecraft game;

    @BeforeAll
    static void startGame() throws Exception {
        // Items 256 and 257 take sprites 0 and 2, so slot choice must skip them; UNREADABLE keeps
        // sprite 7 so the test can see that a failed icon leaves it alone.
        new C_98888256(256).m_03402388(0);
        new C_98888256(257).m_03402388(2);
        UNREADABLE.m_03402388(7);
        // Order matters: SMALL is reserved before BIG is registered, so with 0 and 2 in use and
        // tile 1 opaque, SMALL gets 3 and BIG gets 4.
        AzItemIcons.reserve(SMALL);
        AzItemIcons.register(FIRST, BIG);
        AzItemIcons.register(SECOND, BIG);
        AzItemIcons.register(UNREADABLE, MISSING);
        AzItemIcons.reserve(TEXT);
        // Built last, so every reserve and register call above happens before the game starts.
        game = new Minecraft();
    }

    private static C_54686545 textureAt(int slot) {
        // orElseThrow fails the test if no dynamic texture covers the slot.
        return game.f_45465196.dynamicTextures.stream().filter(texture -> texture.sprite == slot).findFirst().orElseThrow();
    }

    @Test
    void registeredItemShowsItsIcon() {
        assertEquals(4, AzItemIcons.getSlot(BIG));
        assertEquals(4, FIRST.m_27460772(0));
        C_54686545 texture = textureAt(4);
        assertEquals(AzItemIconTexture.class, texture.getClass());
        assertEquals(1, texture.atlas);
        byte[] red = {(byte) 255, 0, 0, (byte) 255};
        byte[] blue = {0, 0, (byte) 255, (byte) 128};
        // Pixels are 4 RGBA bytes in rows of 16. Pixel 7 of the top row is bytes 28 to 31, and
        // pixel 8 of row 15 is bytes (15 × 16 + 8) × 4 = 992 to 995. The red and half-transparent
        // blue found there show the 32x32 image was scaled down to 16x16.
        assertArrayEquals(red, Arrays.copyOfRange(texture.pixels, 7 * 4, 8 * 4), "the 32x32 icon is scaled to 16x16");
        assertArrayEquals(blue, Arrays.copyOfRange(texture.pixels, (15 * 16 + 8) * 4, (15 * 16 + 9) * 4));
    }

    @Test
    void freeSlotsLowestFirstSharedAndSkipped() {
        assertEquals(3, AzItemIcons.getSlot(SMALL), "reserved first, past used sprites and opaque tiles");
        assertEquals(4, SECOND.m_27460772(0), "one icon, one slot");
        assertEquals(-1, AzItemIcons.getSlot(MISSING));
        assertEquals(-1, AzItemIcons.getSlot(TEXT));
        // The missing icon leaves UNREADABLE's own sprite, 7, in place.
        assertEquals(7, UNREADABLE.m_27460772(0));
        // Only SMALL and BIG made textures; the two unreadable icons and the second BIG
        // registration added none.
        assertEquals(2, game.f_45465196.dynamicTextures.size());
    }

    @Test
    void registerAfterStartAppliesAtOnce() {
        C_98888256 late = new C_98888256(303);
        ResourceLocation icon = new ResourceLocation("testmod", "icons/late.png");
        AzItemIcons.register(late, icon);
        assertEquals(5, late.m_27460772(0), "the unreadable icons used no slot");
        // The late icon's texture also exists at once, with no new game built.
        assertEquals(5, textureAt(5).sprite);
    }
}
