/*
 * Clears to dark blue-grey and shows a start button at the centre. When GraphicsUtil.button
 * reports true, a new World starts in room (0,0) with seed 0.
 */
package io.github.syrafen.klowenia_tales.scene;

import com.badlogic.gdx.utils.ScreenUtils;

import io.github.syrafen.klowenia_tales.Main;
import io.github.syrafen.klowenia_tales.util.GraphicsUtil;

public class TitleScreen implements Scene {
    @Override
    public void draw(Main game) {
        ScreenUtils.clear(0.15f, 0.15f, 0.2f, 1);
        if (GraphicsUtil.button(game, 0, 0, 38, 10, game.assets.START_BUTTON)) {
            game.scene = new World();
        }
    }
}
