/*
 * Per-frame hook that Main calls inside an open batch; scenes switch via game.scene.
 */
package io.github.syrafen.klowenia_tales.scene;

import io.github.syrafen.klowenia_tales.Main;

public interface Scene {
    void draw(Main game);
}
