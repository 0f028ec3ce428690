/*
 * Shows an opened drawer filled with 15 to 25 randomly placed pieces of trash that the pointer can
 * drag around. If the drawer holds the key, touching it adds the current room to the World's
 * unlocked set and returns to the World. Touching the handle area with nothing grabbed also
 * returns. Each frame runs input logic before drawing.
 */
package io.github.syrafen.klowenia_tales.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ScreenUtils;

import io.github.syrafen.klowenia_tales.Main;
import io.github.syrafen.klowenia_tales.util.GraphicsUtil;
import io.github.syrafen.klowenia_tales.util.Hash;

public class Drawer implements Scene {

    final static Rectangle handle_location = new Rectangle(-11, -47, 22, 6); // hardcoded

    public final World world;

    class DrawerItem {
        Vector2 position;
        TextureRegion texture;
        boolean isKey = false;

        DrawerItem(TextureRegion texture) {
            this.texture = texture;
            // MathUtils.random(int, int) is inclusive, so centres land on integer points in x
            // -45..45 and y -23..23.
            this.position = new Vector2(
                    MathUtils.random(-45, 45),
                    MathUtils.random(-23, 23)
            );
        }

        /**
         * Centred on position to match drawCentered, so the clickable area is exactly the drawn
         * sprite.
         */
        Rectangle getRect() {
            return GraphicsUtil.centeredRectangle(position.x, position.y, texture.getRegionWidth(), texture.getRegionHeight());
        }
    }

    public final DrawerItem[] stuff;

    public DrawerItem dragged_item;

    public Drawer(Main game, World world, boolean hasKey) {
        this.world = world;
        // Between 15 and 25 items, both ends inclusive.
        stuff = new DrawerItem[MathUtils.random(15, 25)];
        for (int i = 0; i < stuff.length; i++) {
            stuff[i] = new DrawerItem(game.assets.DRAWER_TRASH[MathUtils.random(game.assets.DRAWER_TRASH.length - 1)]);
        }
        if (hasKey) {
            // Slot 0 is drawn first, so any trash overlapping the key covers it and must be
            // dragged away before the key is visible.
            stuff[0] = new DrawerItem(game.assets.KEY_BIG);
            stuff[0].isKey = true;
        }
    }

    @Override
    public void draw(Main game) {
        logic(game);

        ScreenUtils.clear(0.05f, 0.05f, 0.05f, 1);

        GraphicsUtil.drawCentered(game, game.assets.DRAWER_BACKGROUND, 0, 0);
        GraphicsUtil.drawCentered(game, game.assets.DRAWER_TOP, 0, +76);
        for (DrawerItem it : stuff) {
            GraphicsUtil.drawCentered(game, it.texture, it.position.x, it.position.y);
        }
    }
    private void logic(Main game) {
        if (Gdx.input.justTouched()) {
            // Scans from the last-drawn item down, so a touch grabs the item visually on top.
            for (int i = stuff.length - 1; i >= 0; i--) {
                if (stuff[i].getRect().contains(game.touchPos)) {
                    if (stuff[i].isKey) {
                        world.unlockedDoors.add(Hash.roomHash(world.roomx, world.roomy));
                        game.scene = world;
                    }
                    dragged_item = stuff[i];
                    break;
                }
            }
            // dragged_item is cleared on release, so it is only non-null here when this same touch
            // just grabbed an item.
            if (dragged_item == null && handle_location.contains(game.touchPos)) {
                game.scene = world;
            }
        }
        if (dragged_item == null) return;
        // While the pointer stays down the grabbed item follows it; releasing drops it where it
        // is.
        if (Gdx.input.isTouched()) {
            dragged_item.position.set(game.touchPos);
        } else {
            dragged_item = null;
        }
    }
}
