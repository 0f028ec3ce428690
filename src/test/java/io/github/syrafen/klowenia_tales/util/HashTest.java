/*
 * Pins down Hash's edge cases: the four doors around the starting room exist for each of fifty
 * seeds even at probability 0, probabilities 0 and 1 give false and true elsewhere, and roomHash
 * keeps a negative x apart from y.
 */
package io.github.syrafen.klowenia_tales.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HashTest {
    @Test
    void theStartingRoomsDoorsAlwaysExist() {
        for (int seed = 0; seed < 50; seed++) {
            assertTrue(Hash.probabilityHash(0, 0, seed, Hash.DOOR_RIGHT, 0));
            assertTrue(Hash.probabilityHash(-1, 0, seed, Hash.DOOR_RIGHT, 0));
            assertTrue(Hash.probabilityHash(0, 0, seed, Hash.DOOR_UP, 0));
            assertTrue(Hash.probabilityHash(0, -1, seed, Hash.DOOR_UP, 0));
        }
    }

    @Test
    void probabilityZeroNeverAndOneAlways() {
        for (int x = 1; x < 30; x++) {
            assertFalse(Hash.probabilityHash(x, 3, 0, Hash.COLORED_KEY, 0));
            assertTrue(Hash.probabilityHash(x, 3, 0, Hash.COLORED_KEY, 1));
        }
    }

    @Test
    void roomHashKeepsANegativeXOutOfY() {
        // Only the low 32 bits are set for x = -1, so x does not spill into the upper half and the
        // result differs from roomHash(0, -1).
        assertEquals(0xFFFFFFFFL, Hash.roomHash(-1, 0));
        assertNotEquals(Hash.roomHash(-1, 0), Hash.roomHash(0, -1));
    }
}
