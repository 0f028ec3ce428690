/*
 * Maps the four axis directions to unit vectors, and snaps any vector to the nearest of them, or
 * to no direction when it is close to zero.
 */
package io.github.syrafen.klowenia_tales.util;

import com.badlogic.gdx.math.Vector2;

import java.util.Optional;

public enum Direction {
    UP(new Vector2(0, 1)),
    DOWN(new Vector2(0, -1)),
    LEFT(new Vector2(-1, 0)),
    RIGHT(new Vector2(1, 0));

    public final Vector2 unit;

    Direction(Vector2 unit) {
        this.unit = unit;
    }

    public static Optional<Direction> of(Vector2 vector) {
        if(vector.epsilonEquals(Vector2.Zero))
            return Optional.empty();
        // On a tie the vertical branch wins: (1, 1) gives UP and (-2, -2) gives DOWN.
        if(Math.abs(vector.x) > Math.abs(vector.y)) {
            if(vector.x > 0)
                return Optional.of(RIGHT);
            else
                return Optional.of(LEFT);
        }
        else {
            if(vector.y > 0)
                return Optional.of(UP);
            else
                return Optional.of(DOWN);
        }
    }
}
