/*
 * Tests the World scene of seed 0 through GameHarness: walking speed and walls, doors between
 * rooms, door sounds, the key drawer, coloured keys, the gold plate and whether neighbouring rooms
 * agree on shared doors. Each test instance first reaches World as a player does, by touching the
 * title button. Many tests then jump to a room picked by findRoom and lockedDoor, which query the
 * same Hash and World door functions the game uses. Movement is driven through the harness's held
 * keys and pushInto, and results are read back from World's fields roomx, roomy, playerPosition,
 * takenKeyCount and goldPlateActive.
 */
package io.github.syrafen.klowenia_tales.scene;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import io.github.syrafen.klowenia_tales.GameHarness;
import io.github.syrafen.klowenia_tales.util.Direction;
import io.github.syrafen.klowenia_tales.util.Hash;
import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.function.BiPredicate;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

class WorldTest {
    /**
     * Maps each direction to the arrow key that walks that way, for pushInto.
     */
    static final Map<Direction, Integer> ARROW = Map.of(Direction.UP, Input.Keys.UP, Direction.DOWN, Input.Keys.DOWN,
            Direction.LEFT, Input.Keys.LEFT, Direction.RIGHT, Input.Keys.RIGHT);

    final GameHarness h = new GameHarness();
    final World world;

    WorldTest() {
        // Starts as a player does, by the title screen's button.
        h.touch(0, 0);
        h.release();
        world = (World) h.game.scene;
    }

    /** The first room of seed 0, scanning outwards from the start, that passes the test. */
    static int[] findRoom(BiPredicate<Integer, Integer> test) {
        // Ring r holds the cells whose larger coordinate magnitude is r, so rooms nearer the start
        // are tested first: r = 0 tests (0, 0) alone, r = 1 the eight cells around it. Twenty
        // rings cover the square from -19 to 19.
        for (int r = 0; r < 20; r++)
            for (int x = -r; x <= r; x++)
                for (int y = -r; y <= r; y++)
                    if (Math.max(Math.abs(x), Math.abs(y)) == r && test.test(x, y))
                        return new int[]{x, y};
        throw new AssertionError("no such room");
    }

    /** A door of the room into a dead end (a locked door) with or without a gold lock, or null. */
    static Direction lockedDoor(int x, int y, boolean gold) {
        for (Direction dir : Direction.values()) {
            // Steps to the neighbour through dir by adding the direction's unit vector, cast to
            // int, to this room's coordinates.
            int nx = x + (int) dir.unit.x, ny = y + (int) dir.unit.y;
            // A door counts as locked when the room behind it has only one door, a dead end. The
            // gold flag is compared with that neighbour's gold-lock hash, not with this room's.
            if (World.getDoors(x, y, 0).get(dir) && World.numberOfDoors(nx, ny, 0) == 1
                    && Hash.probabilityHash(nx, ny, 0, Hash.LOCK_GOLD, Hash.GOLD_LOCK_PROBABILITY) == gold)
                return dir;
        }
        // No door of this room qualifies, which makes findRoom's test fail for it.
        return null;
    }

    /**
     * Sets the room and position fields directly instead of walking there; Vector2.set copies the
     * components, so passing Vector2.Zero does not tie the player to that shared constant.
     */
    void enter(int[] room, Vector2 position) {
        world.roomx = room[0];
        world.roomy = room[1];
        world.playerPosition.set(position);
    }

    /** Stands at the door's wall and presses into it for a few frames. */
    void pushInto(Direction dir) {
        // Places the player at the wall on dir's side, the unit vector times HALF_ROOM_SIZE (RIGHT
        // gives (HALF_ROOM_SIZE, 0)), then holds that arrow for three frames to push against it.
        world.playerPosition.set(dir.unit).scl(World.HALF_ROOM_SIZE);
        h.keys.add(ARROW.get(dir));
        h.frames(3);
        h.keys.clear();
    }

    @Test
    void walkingMovesAtPlayerSpeedAndStopsAtTheWall() {
        h.keys.add(Input.Keys.UP);
        h.frames(12);
        // Twelve frames of DELTA = 1/60 s at PLAYER_SPEED units per second give 12 * PLAYER_SPEED
        // / 60 units up, so movement scales with frame time.
        assertEquals(12 * World.PLAYER_SPEED * GameHarness.DELTA, world.playerPosition.y, 1e-3);
        h.keys.clear();
        h.keys.add(Input.Keys.RIGHT);
        h.frames(60);
        // Sixty frames of RIGHT leave the player held at x = HALF_ROOM_SIZE, facing RIGHT, and
        // still in room 0.
        assertEquals(World.HALF_ROOM_SIZE, world.playerPosition.x);
        assertEquals(Direction.RIGHT, world.playerDirection);
        assertEquals(0, world.roomx);
    }

    @Test
    void unlockedDoorsLeadToTheNeighbourAndLockedOnesDoNot() {
        h.keys.add(Input.Keys.RIGHT);
        // The 22nd frame reaches the wall and crosses.
        h.frames(22);
        // Crossing right lands in room (1, 0) at the opposite wall, x = -HALF_ROOM_SIZE, y = 0.
        assertEquals(1, world.roomx);
        assertEquals(0, world.roomy);
        assertTrue(world.playerPosition.epsilonEquals(-World.HALF_ROOM_SIZE, 0));
        h.keys.clear();

        // A room with a plain locked door is entered at its centre and pushed into that door; the
        // room must not change.
        int[] room = findRoom((x, y) -> lockedDoor(x, y, false) != null);
        enter(room, Vector2.Zero);
        pushInto(lockedDoor(room[0], room[1], false));
        assertArrayEquals(room, new int[]{world.roomx, world.roomy});
    }

    @Test
    void doorsSoundWhenTheyOpenAndClose() {
        h.keys.add(Input.Keys.RIGHT);
        h.frames(20);
        // Twenty frames of RIGHT from the centre play the open sound once and no close sound; ten
        // frames walking back left then play the close sound once.
        verify(h.game.assets.DOOR_OPEN_SOUND, times(1)).play();
        verify(h.game.assets.DOOR_CLOSE_SOUND, never()).play();
        h.keys.clear();
        h.keys.add(Input.Keys.LEFT);
        h.frames(10);
        verify(h.game.assets.DOOR_CLOSE_SOUND, times(1)).play();
    }

    @Test
    void theKeyInTheDrawerUnlocksTheRoomButNotItsGoldDoor() {
        int[] room = findRoom((x, y) -> lockedDoor(x, y, false) != null && lockedDoor(x, y, true) != null);
        // floorMod keeps the remainder of the KEY_DRAWER hash in 0..3 even when the hash is
        // negative.
        int keyDrawer = Math.floorMod((int) Hash.hash(room[0], room[1], 0, Hash.KEY_DRAWER), 4);
        enter(room, new Vector2(28, 28).rotate90(keyDrawer));
        // Pressing E here opens PreDrawer, and touching its centre opens the Drawer scene.
        h.press(Input.Keys.E);
        assertInstanceOf(PreDrawer.class, h.game.scene);
        h.touch(0, 0);
        h.release();
        Drawer drawer = assertInstanceOf(Drawer.class, h.game.scene);

        // The last entry of stuff is dragged from where it lies to (20, -10) and must end there
        // within half a unit.
        Drawer.DrawerItem top = drawer.stuff[drawer.stuff.length - 1];
        h.touch(top.position.x, top.position.y);
        h.touch(20, -10);
        h.release();
        assertTrue(top.position.epsilonEquals(20, -10, 0.5f));

        // Every item is moved off to x = 200, so only the item placed at the handle at (0, -44)
        // can be hit.
        for (Drawer.DrawerItem item : drawer.stuff)
            item.position.set(200, 0);
        // An item over the handle takes the touch; the bare handle closes the drawer.
        top.position.set(0, -44);
        h.touch(0, -44);
        h.release();
        // With an item over the handle the drawer stays open; with the handle bare the scene
        // returns to the same World instance.
        assertSame(drawer, h.game.scene);
        top.position.set(200, 0);
        h.touch(0, -44);
        h.release();
        assertSame(world, h.game.scene);

        h.press(Input.Keys.E);
        h.touch(0, 0);
        h.release();
        drawer = (Drawer) h.game.scene;
        // After reopening, stuff[0] is the key, and touching it takes it and sends the scene back
        // to the world.
        Drawer.DrawerItem key = drawer.stuff[0];
        assertTrue(key.isKey);
        // The trash that covers the key is moved aside.
        for (int i = 1; i < drawer.stuff.length; i++)
            drawer.stuff[i].position.set(200, 0);
        h.touch(key.position.x, key.position.y);
        h.release();
        assertSame(world, h.game.scene);

        // The gold locked door still keeps the player in this room, while the plain locked door
        // now leads one step along door.unit.
        pushInto(lockedDoor(room[0], room[1], true));
        assertArrayEquals(room, new int[]{world.roomx, world.roomy});
        Direction door = lockedDoor(room[0], room[1], false);
        pushInto(door);
        assertEquals(room[0] + (int) door.unit.x, world.roomx);
        assertEquals(room[1] + (int) door.unit.y, world.roomy);
    }

    @Test
    void aColoredKeyIsTakenOnce() {
        // Pressing E twice in a room whose COLORED_KEY hash succeeds must raise takenKeyCount only
        // once.
        enter(findRoom((x, y) -> Hash.probabilityHash(x, y, 0, Hash.COLORED_KEY, Hash.COLORED_KEY_PROBABILITY)), Vector2.Zero);
        h.press(Input.Keys.E);
        h.press(Input.Keys.E);
        assertEquals(1, world.takenKeyCount);
    }

    @Test
    void aGoldPlateTakesEightKeysThenHoldsThePlayer() {
        // The room has a gold-locked neighbour and no coloured key, so pressing E there cannot
        // take a coloured key.
        enter(findRoom((x, y) -> lockedDoor(x, y, true) != null
                && !Hash.probabilityHash(x, y, 0, Hash.COLORED_KEY, Hash.COLORED_KEY_PROBABILITY)), Vector2.Zero);
        // Seven keys are too few and leave the count at 7; with eight, one press spends all of
        // them and leaves goldPlateActive false.
        world.takenKeyCount = 7;
        h.press(Input.Keys.E);
        assertEquals(7, world.takenKeyCount);
        world.takenKeyCount = 8;
        h.press(Input.Keys.E);
        assertEquals(0, world.takenKeyCount);
        assertFalse(world.goldPlateActive);
        // A third press, then UP held for five frames, must leave the player exactly at the
        // centre.
        h.press(Input.Keys.E);
        h.keys.add(Input.Keys.UP);
        h.frames(5);
        assertTrue(world.playerPosition.isZero());
    }

    @Test
    void neighboursAgreeOnTheDoorTheyShare() {
        for (int x = -10; x <= 10; x++)
            for (int y = -10; y <= 10; y++) {
                // Each room's RIGHT door must match its right neighbour's LEFT door, and UP must
                // match the upper neighbour's DOWN, across the 21 by 21 grid around the start.
                assertEquals(World.getDoors(x, y, 0).get(Direction.RIGHT), World.getDoors(x + 1, y, 0).get(Direction.LEFT));
                assertEquals(World.getDoors(x, y, 0).get(Direction.UP), World.getDoors(x, y + 1, 0).get(Direction.DOWN));
            }
        // The starting room (0, 0) has all four doors.
        assertEquals(4, World.numberOfDoors(0, 0, 0));
    }
}
