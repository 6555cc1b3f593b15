/*
 * Static helpers that give client code access to the game instance and to vanilla renderer, model,
 * item and texture members. Most lookups go through mc(), which fetches the game instance from
 * Fabric Loader and caches it once found. While no instance exists, the world, player, camera and
 * option helpers fall back to null, 0, 8 or false. Renderer installation reaches the dispatchers'
 * renderer maps through mixin accessors. Camera angles and held-item drawing read the global
 * entity render dispatcher.
 */
package mod.azure.azurelib.platform.mc;

import javax.annotation.Nullable;

import mod.azure.azurelib.mixins.client.accessor.BlockEntityRenderDispatcherAccessor;
import mod.azure.azurelib.mixins.client.accessor.EntityRenderDispatcherAccessor;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.unmapped.C_03670941;
import net.minecraft.unmapped.C_23014920;
import net.minecraft.unmapped.C_32232284;
import net.minecraft.unmapped.C_40735137;
import net.minecraft.unmapped.C_40996800;
import net.minecraft.unmapped.C_42232651;
import net.minecraft.unmapped.C_53593123;
import net.minecraft.unmapped.C_54686545;
import net.minecraft.unmapped.C_62577213;
import net.minecraft.unmapped.C_64041439;
import net.minecraft.unmapped.C_73390696;
import net.minecraft.unmapped.C_74425583;
import net.minecraft.unmapped.C_81592558;
import net.minecraft.unmapped.C_82280655;
import net.minecraft.unmapped.C_82920792;
import net.minecraft.unmapped.C_88708284;
import net.minecraft.unmapped.C_94760802;
import net.minecraft.unmapped.C_98888256;

import org.lwjgl.opengl.GL11;

/**
 * Client-only game-access bindings: the Minecraft instance, the local world/player,
 * GUI text rendering, renderer registration and vanilla model/item helpers.
 */
public final class McClient {

    private McClient() {
        throw new UnsupportedOperationException();
    }

    /**
     * Filled lazily by mc(). A null result is never stored, so later calls keep asking the loader
     * until a game instance exists.
     */
    private static Minecraft minecraft;

    public static Minecraft mc() {
        // The field is read once into a local, so the null check and the returned value always
        // refer to the same reference.
        Minecraft mc = minecraft;
        if (mc == null) {
            mc = (Minecraft) FabricLoader.getInstance().getGameInstance();
            minecraft = mc;
        }
        return mc;
    }

    @Nullable
    public static C_64041439 world() {
        Minecraft mc = mc();
        return mc == null ? null : mc.f_26407825;
    }

    @Nullable
    public static C_40996800 player() {
        Minecraft mc = mc();
        return mc == null ? null : mc.f_28396371;
    }

    /**
     * The entity the camera follows, falling back to the local player. Null when there is no
     * game instance.
     */
    @Nullable
    public static C_42232651 cameraEntity() {
        Minecraft mc = mc();
        if (mc == null) return null;
        return mc.f_63700667 != null ? mc.f_63700667 : mc.f_28396371;
    }

    public static boolean isLocalWorld() {
        C_64041439 world = world();
        return world != null && !Mc.isClientSide(world);
    }

    public static boolean isPaused() {
        Minecraft mc = mc();
        // Without a game instance this reports not paused.
        return mc != null && mc.f_91843158;
    }

    /**
     * The render distance in chunks: 16 shifted right by the view-distance option (clamped to
     * 0..3). Falls back to 8 chunks when the options are unavailable.
     */
    public static int renderDistanceChunks() {
        Minecraft mc = mc();
        // With no game instance or no options the result is 8, the same value a view-distance
        // setting of 1 produces.
        if (mc == null || mc.f_58088711 == null) return 8;
        // Clamping limits the shift to 0..3, so the result is always 16, 8, 4 or 2. For example, a
        // setting of 2 gives 16 >> 2 = 4 chunks, and a stray 7 is treated as 3, giving 2.
        int viewDistance = Math.max(0, Math.min(3, mc.f_58088711.f_97289845));
        return 16 >> viewDistance;
    }

    /**
     * The current moon phase (0-7), advancing one phase every 24000 ticks. 0 when no world is
     * present.
     */
    public static int moonPhase() {
        C_64041439 world = world();
        if (world == null) return 0;
        // Whole 24000-tick periods are counted first. The % 8, + 8, % 8 sequence keeps the result
        // in 0..7 even for a negative time. For -30000: -30000 / 24000 = -1, then -1 % 8 = -1, + 8
        // = 7, and 7 % 8 = 7. A time of 50000 gives 2.
        return (int) ((Mc.time(world) / 24000L % 8L) + 8L) % 8;
    }

    public static C_23014920 textRenderer() {
        return mc().f_21497584;
    }

    public static int textWidth(C_23014920 font, String text) {
        return font.m_09235706(text);
    }

    public static void drawText(C_23014920 font, String text, int x, int y, int color) {
        font.m_72964882(text, x, y, color);
    }

    // ---- World renderers / entity rendering ----

    /**
     * Installs a {@link C_53593123} under {@code entityClass} in the dispatcher's
     * renderer map and binds it to the dispatcher.
     */
    @SuppressWarnings("unchecked")
    public static void installEntityRenderer(C_32232284 dispatcher, Class<? extends C_42232651> entityClass, C_53593123 renderer) {
        ((EntityRenderDispatcherAccessor) dispatcher).azurelib$getRenderers().put(entityClass, renderer);
        // The map put replaces any renderer already stored for the same class, so the latest
        // install wins. The renderer is then bound to the same dispatcher whose map now holds it.
        renderer.m_89209993(dispatcher);
    }

    /**
     * Installs a {@link C_62577213} under {@code blockEntityClass} in the
     * dispatcher's renderer map and binds it to the dispatcher.
     */
    @SuppressWarnings("unchecked")
    public static void installBlockEntityRenderer(C_73390696 dispatcher,
                                                  Class<? extends C_40735137> blockEntityClass,
                                                  C_62577213 renderer) {
        ((BlockEntityRenderDispatcherAccessor) dispatcher).azurelib$getRenderers().put(blockEntityClass, renderer);
        // As with entity renderers, a second install for the same block-entity class replaces the
        // first in the map before the new renderer is bound.
        renderer.m_15765218(dispatcher);
    }

    /** The global entity render dispatcher. */
    public static C_32232284 entityRenderDispatcher() {
        return C_32232284.f_14776289;
    }

    /** The global entity-render dispatcher's camera yaw. */
    public static float cameraYaw() {
        // Yaw and pitch are read from the same global dispatcher that entityRenderDispatcher()
        // returns, so they reflect whatever camera state it currently holds.
        return C_32232284.f_14776289.f_72637476;
    }

    /** The global entity-render dispatcher's camera pitch (used with {@link #cameraYaw()}). */
    public static float cameraPitch() {
        return C_32232284.f_14776289.f_56957493;
    }

    /** Squared distance from {@code (x,y,z)} to the local camera entity. 0 if there is none. */
    public static double distanceToCameraSq(double x, double y, double z) {
        C_42232651 camera = cameraEntity();
        // This uses cameraEntity(), so with no camera entity set the local player's position is
        // measured from.
        if (camera == null) return 0.0;
        double dx = Mc.x(camera) - x;
        double dy = Mc.y(camera) - y;
        double dz = Mc.z(camera) - z;
        // For a camera at (1, 2, 3) and a point at (4, 6, 3), dx = -3, dy = -4 and dz = 0, giving
        // 25. No square root is taken, so compare the result against squared ranges.
        return dx * dx + dy * dy + dz * dz;
    }

    /** Whether {@code entity} is the camera entity and the camera is in first-person view. */
    public static boolean isFirstPersonCamera(C_42232651 entity) {
        Minecraft mc = mc();
        // First person here means the negated option field is false. A missing game or missing
        // options gives false. The entity is compared by reference with cameraEntity(), so when no
        // camera entity is set, the local player counts.
        return mc != null && mc.f_58088711 != null && !mc.f_58088711.f_33865429 && entity == cameraEntity();
    }

    /** The current system time in milliseconds. */
    public static long systemTimeMillis() {
        return System.currentTimeMillis();
    }

    // ---- Vanilla model parts -------------------------------------------------------

    public static float pivotX(C_94760802 part) { return part.f_79022849; }
    public static float pivotY(C_94760802 part) { return part.f_84162593; }
    public static float pivotZ(C_94760802 part) { return part.f_99846060; }

    public static float rotX(C_94760802 part) { return part.f_15806199; }
    public static float rotY(C_94760802 part) { return part.f_79014262; }
    public static float rotZ(C_94760802 part) { return part.f_52640217; }

    public static void setRotX(C_94760802 part, float value) { part.f_15806199 = value; }
    public static void setRotY(C_94760802 part, float value) { part.f_79014262 = value; }
    public static void setRotZ(C_94760802 part, float value) { part.f_52640217 = value; }

    /**
     * Sets the three axes one at a time through the single-axis setters; nothing is normalised or
     * clamped.
     */
    public static void setRotation(C_94760802 part, float x, float y, float z) {
        setRotX(part, x);
        setRotY(part, y);
        setRotZ(part, z);
    }

    public static void setVisible(C_94760802 part, boolean visible) { part.f_44206281 = visible; }

    /** Renders a single part with the given model scale. */
    public static void renderPart(C_94760802 part, float scale) { part.m_71968273(scale); }

    public static C_94760802 bipedHead(C_82280655 model) { return model.f_82157217; }
    public static C_94760802 bipedHat(C_82280655 model) { return model.f_30250628; }
    public static C_94760802 bipedBody(C_82280655 model) { return model.f_07735729; }
    public static C_94760802 bipedRightArm(C_82280655 model) { return model.f_05228680; }
    public static C_94760802 bipedLeftArm(C_82280655 model) { return model.f_24290848; }
    public static C_94760802 bipedRightLeg(C_82280655 model) { return model.f_61082756; }
    public static C_94760802 bipedLeftLeg(C_82280655 model) { return model.f_06162269; }

    public static void setPivot(C_94760802 part, float x, float y, float z) { part.m_01183734(x, y, z); }

    /**
     * Runs the biped model's vanilla angle setup with the given animation inputs.
     */
    public static void setAngles(C_82280655 model, float limbSwing, float limbSwingAmount,
                                 float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        model.m_42818616(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    /** Writes the biped model's sneaking, item-holding and swing fields. */
    public static void setBipedPose(C_82280655 model, boolean sneaking, boolean holdingItem, float swing) {
        model.f_60604394 = sneaking;
        model.f_43650389 = holdingItem;
        model.f_48140049 = swing;
    }

    /** Copies the biped pose fields from {@code from} onto {@code to}. */
    public static void copyBipedPose(C_82280655 from, C_82280655 to) {
        // Copies the three fields that setBipedPose writes plus two more, so afterwards to matches
        // from on all five pose fields.
        to.f_60604394 = from.f_60604394;
        to.f_43650389 = from.f_43650389;
        to.f_44966824 = from.f_44966824;
        to.f_48140049 = from.f_48140049;
        to.f_12948580 = from.f_12948580;
    }

    // ---- Vanilla rendering plumbing ------------------------------------------------

    /**
     * Draws an item through vanilla's held-item renderer.
     *
     * <p>{@code holder} is the entity the item is rendered for; {@code null} falls back to the
     * local player. Nothing is drawn when there is no such entity or the stack is {@code null}.
     */
    public static void renderVanillaItem(C_74425583 holder, C_88708284 stack) {
        // A null holder falls back to player(). That is also null without a game instance or local
        // player, so that case ends at the early return.
        C_74425583 entity = holder != null ? holder : player();
        if (entity == null || stack == null) return;
        // The item is drawn through a renderer held by the global entity dispatcher, not through
        // one passed in by the caller.
        C_32232284.f_14776289.f_63499757.m_36303312(entity, stack);
    }

    /**
     * Looks up the player's skin texture through the texture manager, with {@code /mob/char.png}
     * as the default, and binds it directly via GL.
     */
    public static void bindPlayerSkin(C_40996800 player) {
        int id = mc().f_45465196.m_10985437(player.f_22410523, "/mob/char.png");
        // Binding through GL11 directly changes the current GL context's 2D texture binding, so
        // this must run on the thread that owns the GL context.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    /**
     * Returns the static array itself, not a copy, so writes to its slots change the global item
     * table.
     */
    public static C_98888256[] itemsById() { return C_98888256.f_38445253; }

    public static int itemSprite(C_98888256 item, int damage) { return item.m_27460772(damage); }

    public static void setItemSprite(C_98888256 item, int sprite) { item.m_03402388(sprite); }

    /** Registers a dynamic texture with the texture manager. */
    public static void addDynamicTexture(C_82920792 textureManager, C_54686545 texture) {
        textureManager.m_15195964(texture);
    }

    /**
     * Whether this stack's item is a block item (id below 256) whose block render type is drawn
     * as a 3D block. Returns {@code false} for items without a block.
     */
    public static boolean isBlockItem3D(C_88708284 stack) {
        C_98888256 item = Mc.item(stack);
        if (item == null) return false;
        int id = Mc.itemId(item);
        // Only ids 0..255 index the block array. Any other id returns false before the array is
        // touched; for example, id 300 gives false at once.
        if (id < 0 || id >= 256) return false;
        // A null slot at this id makes the result false rather than throwing.
        C_81592558 block = C_81592558.f_44428008[id];
        return block != null && C_03670941.m_23090332(block.m_43136364());
    }

}
