/*
 * Finds unused tiles of the 16-by-16 items.png grid, fills them with custom 16x16 icons and points
 * items at those tiles. Callers use register or reserve; until onTextureManagerCreated supplies
 * the texture manager, requests wait in PENDING and RESERVED, and afterwards they go straight
 * through apply and slotFor. slotFor loads the image with loadIcon, takes the lowest slot from
 * FREE_SLOTS, uploads it as an AzItemIconTexture and records it in SLOT_BY_TEXTURE, so later
 * requests for the same texture reuse that slot. All public methods are synchronized on the class,
 * so the shared static collections are changed by one thread at a time.
 */
package mod.azure.azurelib.render.item.icon;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;
import javax.imageio.ImageIO;

import mod.azure.azurelib.AzureLib;
import mod.azure.azurelib.platform.mc.McClient;
import mod.azure.azurelib.resource.AzResourceManager;
import mod.azure.azurelib.util.ResourceLocation;

import net.minecraft.client.Minecraft;
import net.minecraft.unmapped.C_82920792;
import net.minecraft.unmapped.C_98888256;

/**
 * Gives items custom inventory icons by placing them into free tiles of the
 * {@code items.png} grid.
 *
 * <pre>{@code
 *   AzItemIcons.register(item, ICON); // assign the icon to the item
 *   AzItemIcons.reserve(ICON);        // ... or only claim a slot for the icon
 * }</pre>
 *
 * Registrations and reservations made before the texture manager exists are
 * queued and applied in {@link #onTextureManagerCreated}.
 */

public final class AzItemIcons {
    /**
     * Static-only holder; the constructor throws, so even a reflective instantiation fails.
     */
    private AzItemIcons() {
        throw new UnsupportedOperationException();
    }

    /** Number of tiles in the items.png grid (16 x 16). */
    private static final int SLOTS = 256;
    /** Lowest id in the item table that belongs to a real item rather than a block. */
    private static final int FIRST_REAL_ITEM_ID = 256;
    /** How many damage values are probed per item when collecting used sprites. */
    private static final int DAMAGE_VALUES_CHECKED = 16;

    /**
     * Items whose {@link #register} call came before the texture manager existed;
     * assigned in {@link #onTextureManagerCreated}.
     */
    private static final Map<C_98888256, ResourceLocation> PENDING = new LinkedHashMap<>();
    /** Textures passed to {@link #reserve} before the texture manager existed - allocated in onTextureManagerCreated. */
    private static final Set<ResourceLocation> RESERVED = new LinkedHashSet<>();

    /**
     * Texture to slot, filled only by slotFor after a successful load and upload; it is the cache
     * that makes repeated requests for one texture share a slot, and its size is the count that
     * gets logged as installed.
     */
    private static final Map<ResourceLocation, Integer> SLOT_BY_TEXTURE = new HashMap<>();
    /** Slots that are still available, handed out in ascending order. */
    private static final Deque<Integer> FREE_SLOTS = new ArrayDeque<>();
    /**
     * Null until onTextureManagerCreated runs; while it is null, register and reserve queue their
     * requests instead of uploading.
     */
    @Nullable
    private static C_82920792 textureManager;

    /**
     * Assigns a custom inventory icon to {@code item}. If the texture manager does
     * not exist yet, the assignment is queued until {@link #onTextureManagerCreated}.
     */
    public static synchronized void register(C_98888256 item, ResourceLocation location) {
        if (item == null || location == null) {
            throw new IllegalArgumentException("Item and texture are required");
        }
        if (textureManager == null) {
            // Queued per item, so registering the same item twice before startup keeps only the
            // last texture, while the LinkedHashMap keeps first-insertion order for assignment.
            PENDING.put(item, location);
            return;
        }

        apply(item, location);
    }

    /** Slot with a loaded icon, or {@code -1} if none could be assigned. */
    public static synchronized int getSlot(ResourceLocation location) {
        Integer slot = SLOT_BY_TEXTURE.get(location);
        // Also -1 for textures that are only queued, because queued entries enter SLOT_BY_TEXTURE
        // only once onTextureManagerCreated runs.
        return slot == null ? -1 : slot;
    }

    /**
     * Claims a slot for {@code location} without assigning it to an item. If the
     * texture manager does not exist yet, the claim is queued until
     * {@link #onTextureManagerCreated}.
     */
    public static synchronized void reserve(ResourceLocation location) {
        if (location == null) {
            throw new IllegalArgumentException("Texture is required");
        }

        if (textureManager == null) {
            RESERVED.add(location);
        } else {
            // Allocates and uploads now; the returned slot is dropped because getSlot can read it
            // later from SLOT_BY_TEXTURE.
            slotFor(location);
        }
    }

    /**
     * Takes over the freshly created {@code textureManager}, determines the free
     * items.png slots and applies all queued reservations and assignments.
     */
    public static synchronized void onTextureManagerCreated(C_82920792 newTextureManager) {
        textureManager = newTextureManager;
        // Free slots must be known before the queues are drained, because slotFor takes from
        // FREE_SLOTS; reservations are drained first, so they get lower slot numbers than textures
        // queued only through register.
        findFreeSlots();
        for (ResourceLocation location : RESERVED) {
            slotFor(location);
        }
        // A texture that failed to load is not retried here; a later reserve or register call runs
        // slotFor again and tries to load it once more.
        RESERVED.clear();
        for (Map.Entry<C_98888256, ResourceLocation> entry : PENDING.entrySet()) {
            apply(entry.getKey(), entry.getValue());
        }
        PENDING.clear();
        if (!SLOT_BY_TEXTURE.isEmpty()) {
            AzureLib.LOGGER.info("Installed {} custom item icon(s); {} free items.png slot(s) left", SLOT_BY_TEXTURE.size(), FREE_SLOTS.size());
        }
    }

    private static void apply(C_98888256 item, ResourceLocation location) {
        // Several items registered with the same texture all point at one slot because slotFor
        // returns the cached slot; on -1 the item's sprite is left unchanged.
        int slot = slotFor(location);
        if (slot >= 0) {
            McClient.setItemSprite(item, slot);
        }
    }

    /** The slot assigned to {@code location} - allocated the first time it is asked for. {@code -1} if loading failed or no slot is left. */
    private static int slotFor(ResourceLocation location) {
        Integer existing = SLOT_BY_TEXTURE.get(location);
        if (existing != null) {
            return existing;
        }

        // Loading happens before a slot is taken, so an unreadable icon never uses up a slot.
        byte[] data = loadIcon(location);
        if (data == null) {
            return -1;
        }

        // pollFirst hands out the lowest free slot, since findFreeSlots appends slots in ascending
        // order.
        Integer slot = FREE_SLOTS.pollFirst();
        if (slot == null) {
            AzureLib.LOGGER.error("No free items.png slot left for icon {}; the item keeps its old icon", location);
            return -1;
        }
        McClient.addDynamicTexture(textureManager, new AzItemIconTexture(slot, data));
        SLOT_BY_TEXTURE.put(location, slot);
        return slot;
    }

    /**
     * Free slots = slots no item sprite points to AND whose default items.png tile
     * is fully transparent (if the default sheet could be read).
     */
    private static void findFreeSlots() {
        // Cleared so each call rebuilds the list from the current item table instead of appending
        // to an old one.
        FREE_SLOTS.clear();
        Set<Integer> used = new HashSet<>();
        C_98888256[] items = McClient.itemsById();
        // Ids below FIRST_REAL_ITEM_ID are skipped; each remaining item is asked for its sprite at
        // damage values 0 to 15, and every index returned marks that tile as taken.
        for (int id = FIRST_REAL_ITEM_ID; id < items.length; id++) {
            C_98888256 item = items[id];
            if (item != null) {
                for (int meta = 0; meta < DAMAGE_VALUES_CHECKED; meta++) {
                    try {
                        used.add(McClient.itemSprite(item, meta));
                    } catch (RuntimeException ignored) {
                        // Items which do not accept this damage value.
                    }
                }
            }
        }
        BufferedImage defaults = loadDefaultItemsSheet();
        for (int slot = 0; slot < SLOTS; slot++) {
            // A slot is free only when no sprite uses it and, if the default sheet was read, its
            // tile is fully transparent; without the sheet, sprite usage alone decides.
            if (!used.contains(slot) && (defaults == null || isTransparentTile(defaults, slot))) {
                FREE_SLOTS.addLast(slot);
            }
        }
    }

    private static @Nullable BufferedImage loadDefaultItemsSheet() {
        try (InputStream stream = Minecraft.class.getResourceAsStream("/gui/items.png")) {
            if (stream != null) {
                return ImageIO.read(stream);
            }
        } catch (IOException exception) {
            AzureLib.LOGGER.warn("Couldn't read /gui/items.png", exception);
        }
        // Reached both when the resource is absent and after an IOException, so either case
        // returns null.
        AzureLib.LOGGER.warn("Couldn't read /gui/items.png; only item sprite usage decides which slots are free");
        return null;
    }

    /**
     * The tile size follows the sheet width (16 tiles per row); pixels outside
     * the sheet are skipped.
     */
    private static boolean isTransparentTile(BufferedImage sheet, int slot) {
        // For a 256-pixel-wide sheet, tile is 16, and slot 37 starts at x0 = 5*16 = 80, y0 = 2*16
        // = 32; a wider sheet gives larger tiles at the same grid position.
        int tile = sheet.getWidth() / 16;
        int x0 = (slot % 16) * tile;
        int y0 = (slot / 16) * tile;
        for (int y = y0; y < y0 + tile && y < sheet.getHeight(); y++) {
            for (int x = x0; x < x0 + tile && x < sheet.getWidth(); x++) {
                // The top eight bits of getRGB are alpha; any pixel with nonzero alpha marks the
                // tile as used.
                if ((sheet.getRGB(x, y) >>> 24) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Loads an icon as RGBA bytes in a 16x16 layout. Images of another size are
     * scaled to 16x16. Returns {@code null} if the icon can't be read.
     */
    @Nullable
    private static byte[] loadIcon(ResourceLocation location) {
        BufferedImage image;
        try (InputStream stream = AzResourceManager.getInstance().getResource(location).getInputStream()) {
            image = ImageIO.read(stream);
        } catch (IOException exception) {
            AzureLib.LOGGER.error("Couldn't load item icon {}", location, exception);
            return null;
        }

        // ImageIO.read returns null rather than throwing when no reader recognises the format.
        if (image == null) {
            AzureLib.LOGGER.error("Item icon {} isn't a readable image", location);
            return null;
        }
        // Any image that is not exactly 16x16, larger or smaller, is redrawn into a 16x16 ARGB
        // buffer.
        if (image.getWidth() != 16 || image.getHeight() != 16) {
            BufferedImage scaled = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = scaled.createGraphics();
            // Pixel art scales with NEAREST, otherwise the icon gets blurred.
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
            graphics.drawImage(image, 0, 0, 16, 16, null);
            graphics.dispose();
            image = scaled;
        }

        byte[] data = new byte[16 * 16 * 4];
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                int argb = image.getRGB(x, y);
                // Row-major with four bytes per pixel, so x = 3, y = 2 gives index (2*16+3)*4 =
                // 140.
                int index = (y * 16 + x) * 4;
                // getRGB returns ARGB; for 0x80FF2010 the bytes written are R 0xFF, G 0x20, B
                // 0x10, A 0x80, and each byte cast keeps only the low eight bits of its shift.
                data[index] = (byte) (argb >> 16); // R
                data[index + 1] = (byte) (argb >> 8); // G
                data[index + 2] = (byte) argb; // B
                data[index + 3] = (byte) (argb >>> 24); // A
            }
        }
        return data;
    }
}
