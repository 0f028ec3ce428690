/*
 * Checks Direction.of: the zero vector gives no direction, the larger component picks the axis,
 * and equal magnitudes such as (1, 1) and (1, -1) resolve to UP or DOWN.
 */
package io.github.syrafen.klowenia_tales.util;

import com.badlogic.gdx.math.Vector2;
import org.junit.jupiter.api.Test;

import java.util.Optional;

import static org.junit.jupiter.api.Assertions.*;

class DirectionTest {
    @Test
    void ofZeroHasNoDirectionAndTiesGoVertical() {
        assertEquals(Optional.empty(), Direction.of(new Vector2()));
        assertEquals(Optional.of(Direction.UP), Direction.of(new Vector2(1, 1)));
        assertEquals(Optional.of(Direction.DOWN), Direction.of(new Vector2(1, -1)));
        assertEquals(Optional.of(Direction.LEFT), Direction.of(new Vector2(-2, 1)));
    }
}
