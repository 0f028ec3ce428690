/*
 * Keeps the World and the key flag until a new touch, then replaces itself with a freshly built
 * Drawer. The trash layout is therefore rerolled every time the drawer is opened.
 */
package io.github.syrafen.klowenia_tales.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ScreenUtils;

import io.github.syrafen.klowenia_tales.Main;
import io.github.syrafen.klowenia_tales.util.GraphicsUtil;

/** Shows the closed drawer until a touch opens it. */
public class PreDrawer implements Scene {
    final World world;
    final boolean hasKey;

    public PreDrawer(World world, boolean hasKey) {
        this.world = world;
        this.hasKey = hasKey;
    }

    @Override
    public void draw(Main game) {
        ScreenUtils.clear(0.05f, 0.05f, 0.05f, 1);

        GraphicsUtil.drawCentered(game, game.assets.DRAWER_BACKGROUND, 0, 70);
        GraphicsUtil.drawCentered(game, game.assets.DRAWER_TOP, 0, +76);

        if (Gdx.input.justTouched()) {
            // hasKey passes through unchanged, so Drawer puts the key in slot 0.
            game.scene = new Drawer(game, world, hasKey);
        }
    }
}
