/*
 * Runs the exploration scene. Arrow keys move the player within a square room. Each room's doors,
 * locks, drawers, gold plate and coloured key are recomputed every frame from Hash functions of
 * the room coordinates and the seed. Player progress lives in sets keyed by Hash.roomHash. Each
 * draw call updates state and renders in this order: movement, doors and room transitions, drawers
 * opening PreDrawer, the gold plate, key pickup, then the player and HUD.
 */
package io.github.syrafen.klowenia_tales.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ScreenUtils;

import io.github.syrafen.klowenia_tales.Item;
import io.github.syrafen.klowenia_tales.Main;
import io.github.syrafen.klowenia_tales.util.Direction;
import io.github.syrafen.klowenia_tales.util.GraphicsUtil;
import io.github.syrafen.klowenia_tales.util.Hash;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class World implements Scene {
    /**
     * World units per second; scaled by frame delta, so at 60 fps a step is about 1.33 units.
     */
    public static final float PLAYER_SPEED = 80f;
    Vector2 playerPosition = new Vector2(0, 0);
    Direction playerDirection = Direction.DOWN;
    Vector2 playerMovement = new Vector2();
    int roomx = 0;
    int roomy = 0;
    int seed = 0;
    /**
     * Rooms whose ordinary locks are lifted; Drawer adds the current room when its key is touched.
     */
    Set<Long> unlockedDoors = new HashSet<>();
    Set<Long> takenKeys = new HashSet<>();
    /**
     * Rooms whose gold plate has been paid for with 8 coloured keys.
     */
    Set<Long> activeGoldPlates = new HashSet<>();
    int takenKeyCount = 0;
    /**
     * Once set, the player is pinned at the room centre every frame; nothing in this class clears
     * it.
     */
    boolean goldPlateActive = false;
    /**
     * Clamp bound for the player; doors are drawn further out, at 42 units.
     */
    public final static int HALF_ROOM_SIZE = 29;

    /**
     * One entry per HUD slot at itemx; null means empty.
     */
    Item[] inventory = new Item[8];
    /**
     * Open state from the previous frame, so door sounds play only on a change.
     */
    boolean door_was_open = false;

    @Override
    public void draw(Main game) {
        float delta = Gdx.graphics.getDeltaTime();

        playerMovement.x = (Gdx.input.isKeyPressed(Input.Keys.RIGHT) ? 1 : 0) - (Gdx.input.isKeyPressed(Input.Keys.LEFT) ? 1 : 0);
        // Each axis is -1, 0 or 1. setLength makes diagonals as fast as straight moves and leaves
        // a zero vector at zero.
        playerMovement.y = (Gdx.input.isKeyPressed(Input.Keys.UP) ? 1 : 0) - (Gdx.input.isKeyPressed(Input.Keys.DOWN) ? 1 : 0);
        playerMovement.setLength(PLAYER_SPEED * delta);
        playerPosition.add(playerMovement);
        // Clamping pins the coordinate to exactly ±29 against a wall, which the exact equality
        // test for leaving a room relies on.
        playerPosition.x = MathUtils.clamp(playerPosition.x, -HALF_ROOM_SIZE, HALF_ROOM_SIZE);
        playerPosition.y = MathUtils.clamp(playerPosition.y, -HALF_ROOM_SIZE, HALF_ROOM_SIZE);
        // Keeps the previous facing when Direction.of returns empty.
        playerDirection = Direction.of(playerMovement).orElse(playerDirection);

        if (goldPlateActive) {
            playerMovement.set(0, 0);
            playerPosition.set(0, 0);
        }

        Map<Direction, Boolean> doors = getDoors(roomx, roomy, seed);
        long packedRoomCoordinates = Hash.roomHash(roomx, roomy);
        boolean doorsUnlocked = unlockedDoors.contains(packedRoomCoordinates);

        ScreenUtils.clear(0.05f, 0.05f, 0.05f, 1);
        GraphicsUtil.drawCentered(game, game.assets.ROOM, 0, 0);
        boolean hasDrawers = false;
        boolean door_is_open = false;
        boolean hasGoldLock = false;
        for (Direction dir : Direction.values()) {
            boolean door = doors.get(dir);
            TextureRegion texture = (door ? game.assets.DOOR : game.assets.NO_DOOR).get(dir);
            GraphicsUtil.drawCentered(game, texture, dir.unit.x * 42, dir.unit.y * 42);
            if (door) {
                boolean near = playerPosition.dst2(dir.unit.cpy().scl(42)) < 400;
                // A neighbour counts as locked when it has exactly one door. Because getDoors
                // shares flags between neighbours, that single door is always the one leading back
                // here.
                boolean locked = numberOfDoors(roomx + (int) dir.unit.x,  roomy + (int) dir.unit.y, seed) == 1;
                boolean gold = Hash.probabilityHash(roomx + (int) dir.unit.x,  roomy + (int) dir.unit.y, seed, Hash.LOCK_GOLD, Hash.GOLD_LOCK_PROBABILITY);
                // A non-gold dead-end neighbour makes the drawers appear here, and they stay even
                // after the room is unlocked.
                if (locked && !gold) hasDrawers = true;
                // The drawer key lifts only non-gold locks.
                if (doorsUnlocked && !gold) locked = false;
                if (near && !locked) {
                    door_is_open = true;
                }
                if (locked) {
                    if (gold) {
                        hasGoldLock = true;
                    }
                }
                GraphicsUtil.drawCentered(game, near && !locked ? game.assets.DOOR_OPEN : game.assets.DOOR_CLOSED, dir.unit.x * 42, dir.unit.y * 42);
                if (locked) {
                    GraphicsUtil.drawCentered(game, gold ? game.assets.LOCK_GOLD : game.assets.LOCK, dir.unit.x * 42, dir.unit.y * 42);
                } else {
                    // dot gives the distance toward the door, and crs gives the sideways offset.
                    float posIntoAxis = dir.unit.dot(playerPosition);
                    float posCrossAxis = dir.unit.crs(playerPosition);
                    float moveIntoAxis = dir.unit.dot(playerMovement);
                    float moveCrossAxis = dir.unit.crs(playerMovement);
                    // For a RIGHT door, a player at (29,3) moving (1.33,0) gives into 29, cross 3
                    // and moveCross 0, so the player moves to the next room.
                    if (posIntoAxis == +HALF_ROOM_SIZE && Math.abs(posCrossAxis) < 8 && moveIntoAxis > 0 && moveCrossAxis == 0) {
                        // The player enters on the opposite wall, at (-29,0) for RIGHT, with the
                        // sideways offset reset.
                        playerPosition.set(dir.unit);
                        playerPosition.scl(-HALF_ROOM_SIZE);
                        roomx += dir.unit.x;
                        roomy += dir.unit.y;
                        System.out.println("X: " + roomx + "   Y: " + roomy);
                    }
                }
            }
        }
        if (door_is_open && !door_was_open) game.assets.DOOR_OPEN_SOUND.play();
        if (!door_is_open && door_was_open) game.assets.DOOR_CLOSE_SOUND.play();
        door_was_open = door_is_open;
        // floorMod keeps the index in 0..3 even when the hash is negative.
        int keyDrawer = Math.floorMod((int) Hash.hash(roomx, roomy, seed, Hash.KEY_DRAWER), 4);
        // Starts at corner (28,28); each rotate90(1) turns it counterclockwise, to (-28,28), then
        // (-28,-28), then (28,-28).
        Vector2 drawerPosition = new Vector2(HALF_ROOM_SIZE-1, HALF_ROOM_SIZE-1);
        if (hasDrawers) {
            for (int i = 0; i < 4; i++) {
                GraphicsUtil.drawCentered(game, game.assets.DRAWER, drawerPosition.x, drawerPosition.y);
                // dst2 < 121 means within 11 units.
                if (drawerPosition.dst2(playerPosition) < 121) {
                    GraphicsUtil.drawCentered(game, game.assets.PRESS_E_INDICATOR, drawerPosition.x, drawerPosition.y);
                    if (Gdx.input.isKeyJustPressed(Input.Keys.E)) {
                        // The key is in this drawer only if its index matches and the room is
                        // still locked.
                        game.scene = new PreDrawer(this, i == keyDrawer && !doorsUnlocked);
                    }
                }
                drawerPosition.rotate90(1);
            }
        }

        if (hasGoldLock) {
            GraphicsUtil.drawCentered(game, game.assets.GOLDEN_PLATE, 0f, 0f);
            // Usable within 11 units of the centre once the player holds 8 keys or the plate is
            // already paid. The first E costs 8 keys (for example 9 becomes 1); a later E pins the
            // player.
            if (playerPosition.dst2(0, 0) < 121 && (takenKeyCount >= 8 || activeGoldPlates.contains(packedRoomCoordinates))) {
                GraphicsUtil.drawCentered(game, game.assets.PRESS_E_INDICATOR, 0, 12);
                if (Gdx.input.isKeyJustPressed(Input.Keys.E)) {
                    if (activeGoldPlates.contains(packedRoomCoordinates)) {
                        goldPlateActive = true;
                    } else {
                        takenKeyCount-=8;
                        activeGoldPlates.add(packedRoomCoordinates);
                    }
                }
            }
        }

        // The key shares the plate's centre radius and stays hidden once this room's key is taken.
        if (Hash.probabilityHash(roomx, roomy, seed, Hash.COLORED_KEY, Hash.COLORED_KEY_PROBABILITY) && !takenKeys.contains(packedRoomCoordinates)) {
            GraphicsUtil.drawCentered(game, game.assets.COLORED_KEY, 0.5f, 0f);
            if (playerPosition.dst2(0, 0) < 121) {
                GraphicsUtil.drawCentered(game, game.assets.PRESS_E_INDICATOR, 0, 0);
                if (Gdx.input.isKeyJustPressed(Input.Keys.E)) {
                    takenKeys.add(packedRoomCoordinates);
                    takenKeyCount ++;
                    System.out.println(takenKeyCount + " keys.");
                }
            }
        }

        // Drawn after the room contents so the player appears on top.
        GraphicsUtil.drawCentered(game, game.assets.PLAYER1.get(playerDirection), playerPosition.x, playerPosition.y);

        GraphicsUtil.drawCentered(game, game.assets.HUD, 0, -60);
        // Eight slots placed symmetrically around a central gap, drawn at y -66 over the HUD,
        // which is centred at -60.
        float[] itemx = {-57, -43, -29, -16, 16, 29, 43, 57};
        for (int i = 0; i < 8; i++) {
            GraphicsUtil.drawCentered(game, Item.getTexture(game, inventory[i]), itemx[i], -66);
        }
    }

    /**
     * Each room owns its UP and RIGHT flags, while DOWN and LEFT read the neighbour's. The two
     * sides of a door therefore agree; for example, the DOWN of (2,3) equals the UP of (2,2).
     */
    public static Map<Direction, Boolean> getDoors(int roomx, int roomy, int seed) {
        return Map.of(
                Direction.UP,    Hash.probabilityHash(roomx,    roomy, seed, Hash.DOOR_UP, Hash.DOOR_PROBABILITY),
                Direction.DOWN,  Hash.probabilityHash(roomx, roomy-1, seed, Hash.DOOR_UP, Hash.DOOR_PROBABILITY),
                Direction.RIGHT, Hash.probabilityHash(roomx,   roomy, seed, Hash.DOOR_RIGHT, Hash.DOOR_PROBABILITY),
                Direction.LEFT,  Hash.probabilityHash(roomx-1, roomy, seed, Hash.DOOR_RIGHT, Hash.DOOR_PROBABILITY)
        );
    }

    /**
     * Returns 0 to 4, one for each true entry that getDoors gives.
     */
    public static int numberOfDoors(int roomx, int roomy, int seed) {
        int doors = 0;
        for (boolean door : getDoors(roomx, roomy, seed).values()) {
            if (door) {
                doors++;
            }
        }
        return doors;
    }
}
