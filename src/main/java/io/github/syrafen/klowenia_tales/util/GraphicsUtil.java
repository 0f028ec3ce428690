/*
 * Draws textures and builds hit rectangles placed by their center on the game's shared batch;
 * button combines these, tinting its texture while the touch position is inside it and returning
 * true on a new touch there.
 */
package io.github.syrafen.klowenia_tales.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import io.github.syrafen.klowenia_tales.Main;

public class GraphicsUtil {
    public static boolean button(Main game, float centerX, float centerY, float width, float height, TextureRegion texture) {
        Rectangle rect = centeredRectangle(centerX, centerY, width, height);
        boolean contains = rect.contains(game.touchPos);
        // The tint is set before drawing and reset after, so later draws on the shared batch are
        // not tinted.
        if(contains)
            game.batch.setColor(0.8f, 0.8f, 1f, 1f);
        drawCentered(game, texture, centerX, centerY, width, height);
        if(contains)
            game.batch.setColor(1f, 1f, 1f, 1f);
        return contains && Gdx.input.justTouched();
    }

    public static Rectangle centeredRectangle(float x, float y, float width, float height) {
        return new Rectangle(x - width / 2, y - height / 2, width, height);
    }

    public static Rectangle centeredSquare(float x, float y, float size) {
        return new Rectangle(x - size / 2, y - size / 2, size, size);
    }

    public static void drawCentered(Main game, TextureRegion texture, float x, float y, float width, float height) {
        game.batch.draw(texture, x - width / 2, y - height /2, width, height);
    }

    public static void drawCentered(Main game, TextureRegion texture, float x, float y) {
        // Region sizes are ints, so halving truncates: a region 33 pixels wide is shifted by 16.
        game.batch.draw(texture, x - texture.getRegionWidth() / 2, y - texture.getRegionHeight() / 2);
    }
}
