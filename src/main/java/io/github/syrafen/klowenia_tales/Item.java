/*
 * Lists the item kinds an inventory slot can hold and maps each to its sprite; a null slot maps to
 * the blank NOTHING region.
 */
package io.github.syrafen.klowenia_tales;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public enum Item {
    KEY,
    GOLD_KEY
    ;

    public static TextureRegion getTexture(Main game, Item item) {
        if (item == null) return game.assets.NOTHING;
        switch (item) {
            case KEY -> { return game.assets.KEY; }
            case GOLD_KEY -> { return game.assets.KEY_GOLD; }
            default -> { return game.assets.NOTHING; }
        }
    }
}
