/*
 * Gathers every texture region and sound the game uses. They are cut from three image files and
 * two sound files, and all of them load while the object is being constructed. Main builds it once
 * in create() and scenes read its public fields through game.assets. Each region is only a view on
 * one of the two sprite sheets, so those sheets and the logo are the only textures that need
 * freeing. dispose() releases them together with the sounds.
 */
package io.github.syrafen.klowenia_tales;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import io.github.syrafen.klowenia_tales.util.Direction;

import java.util.Map;

public class Assets {
    public final Texture LIBGDX_LOGO = new Texture("libgdx.png");
    /**
     * Must stay declared above every region cut from it, because Java runs field initializers in
     * order; moving it lower would hand those regions a null texture.
     */
    private final Texture SPRITESHEET = new Texture("gss.png");
    public final TextureRegion WATERFALL1 = new TextureRegion(SPRITESHEET, 0, 0, 11, 11);
    public final TextureRegion WATERFALL2 = new TextureRegion(SPRITESHEET, 12, 0, 11, 11);
    /**
     * Frames are 11 pixels square on a 12-pixel grid, so rows sit at y 0, 12, 24 and 36, with a
     * 1-pixel gutter between them. The map is immutable and keyed by facing.
     */
    public final Map<Direction, TextureRegion> CUBE = Map.of(
            Direction.DOWN, new TextureRegion(SPRITESHEET, 24, 0, 11, 11),
            Direction.RIGHT, new TextureRegion(SPRITESHEET, 24, 12, 11, 11),
            Direction.LEFT, new TextureRegion(SPRITESHEET, 24, 24, 11, 11),
            Direction.UP, new TextureRegion(SPRITESHEET, 24, 36, 11, 11)
    );
    /**
     * Same layout as CUBE, shifted one 12-pixel column right; World draws this set for the player,
     * looked up by playerDirection.
     */
    public final Map<Direction, TextureRegion> PLAYER1 = Map.of(
            Direction.DOWN, new TextureRegion(SPRITESHEET, 36, 0, 11, 11),
            Direction.RIGHT, new TextureRegion(SPRITESHEET, 36, 12, 11, 11),
            Direction.LEFT, new TextureRegion(SPRITESHEET, 36, 24, 11, 11),
            Direction.UP, new TextureRegion(SPRITESHEET, 36, 36, 11, 11)
    );
    public final Map<Direction, TextureRegion> PLAYER2 = Map.of(
            Direction.DOWN, new TextureRegion(SPRITESHEET, 48, 0, 11, 11),
            Direction.RIGHT, new TextureRegion(SPRITESHEET, 48, 12, 11, 11),
            Direction.LEFT, new TextureRegion(SPRITESHEET, 48, 24, 11, 11),
            Direction.UP, new TextureRegion(SPRITESHEET, 48, 36, 11, 11)
    );
    public final TextureRegion START_BUTTON = new TextureRegion(SPRITESHEET, 61, 13, 19, 5);
    public final TextureRegion LOCK = new TextureRegion(SPRITESHEET, 79, 7, 3, 4);
    public final TextureRegion LOCK_GOLD = new TextureRegion(SPRITESHEET, 75, 7, 3, 4);
    public final TextureRegion KEY = new TextureRegion(SPRITESHEET, 67, 6, 6, 3);
    public final TextureRegion KEY_GOLD = new TextureRegion(SPRITESHEET, 60, 6, 6, 3);
    public final TextureRegion DRAWER = new TextureRegion(SPRITESHEET, 61, 37, 11, 11);
    public final TextureRegion DRAWER_BACKGROUND = new TextureRegion(SPRITESHEET, 168, 93, 122, 94);
    public final TextureRegion DRAWER_TOP = new TextureRegion(SPRITESHEET, 164, 5, 130, 86);
    /**
     * Drawer picks one entry per trash item with MathUtils.random(length - 1), which is inclusive,
     * so both entries can appear.
     */
    public final TextureRegion[] DRAWER_TRASH = {
            new TextureRegion(SPRITESHEET, 57, 55, 30, 45),
            new TextureRegion(SPRITESHEET, 92, 69, 30, 45),
    };
    public final TextureRegion KEY_BIG = new TextureRegion(SPRITESHEET, 126, 98, 34, 16);
    public final TextureRegion PRESS_E_INDICATOR = new TextureRegion(SPRITESHEET, 0, 12, 9, 7);
    public final TextureRegion GOLDEN_PLATE = new TextureRegion(SPRITESHEET, 60, 19, 11, 11);
    public final TextureRegion COLORED_KEY = new TextureRegion(SPRITESHEET, 10, 48, 6, 3);
    /**
     * A zero-sized region, so drawing it leaves no pixels; Item.getTexture returns it for empty
     * inventory slots.
     */
    public final TextureRegion NOTHING = new TextureRegion(SPRITESHEET, 0, 0, 0, 0);
    /**
     * Declared before ROOM and the door maps for the same initialization-order reason as
     * SPRITESHEET.
     */
    private final Texture ROOM_SPRITESHEET = new Texture("ROOMGEN.png");
    public final TextureRegion ROOM = new TextureRegion(ROOM_SPRITESHEET, 0, 0, 71, 71);
    /**
     * World draws the sprite from this map for each side that has a door, at 42 units from the
     * centre.
     */
    public final Map<Direction, TextureRegion> DOOR = Map.of(
            Direction.RIGHT, new TextureRegion(ROOM_SPRITESHEET, 72, 0, 15, 15),
            Direction.UP, new TextureRegion(ROOM_SPRITESHEET, 72, 16, 15, 15),
            Direction.LEFT, new TextureRegion(ROOM_SPRITESHEET, 72, 31, 15, 15),
            Direction.DOWN, new TextureRegion(ROOM_SPRITESHEET, 72, 46, 15, 15)
    );
    /**
     * Counterpart of DOOR for sides without a door; the entries sit in one row 16 pixels apart, in
     * their own order.
     */
    public final Map<Direction, TextureRegion> NO_DOOR = Map.of(
            Direction.RIGHT, new TextureRegion(ROOM_SPRITESHEET, 0, 72, 15, 15),
            Direction.DOWN, new TextureRegion(ROOM_SPRITESHEET, 16, 72, 15, 15),
            Direction.LEFT, new TextureRegion(ROOM_SPRITESHEET, 32, 72, 15, 15),
            Direction.UP, new TextureRegion(ROOM_SPRITESHEET, 48, 72, 15, 15)
    );
    public final TextureRegion DOOR_OPEN = new TextureRegion(ROOM_SPRITESHEET, 0, 88, 11, 11);
    public final TextureRegion DOOR_CLOSED = new TextureRegion(ROOM_SPRITESHEET, 12, 88, 11, 11);
    public final TextureRegion HUD = new TextureRegion(SPRITESHEET, 0, 285, 171, 39);
    public final Sound DOOR_OPEN_SOUND = Gdx.audio.newSound(Gdx.files.internal("door_open.wav"));
    public final Sound DOOR_CLOSE_SOUND = Gdx.audio.newSound(Gdx.files.internal("door_close.wav"));

    /** Frees the textures and sounds; Main calls it from dispose(). */
    public void dispose() {
        LIBGDX_LOGO.dispose();
        // Disposing the two sheets also invalidates every TextureRegion cut from them.
        SPRITESHEET.dispose();
        ROOM_SPRITESHEET.dispose();
        DOOR_OPEN_SOUND.dispose();
        DOOR_CLOSE_SOUND.dispose();
    }
}
