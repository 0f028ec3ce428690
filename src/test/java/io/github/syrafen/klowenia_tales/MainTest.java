/*
 * Drives Main through GameHarness to check that a touch at the title screen's centre enters the
 * World scene, that an empty item slot maps to the NOTHING texture, and that dispose releases
 * textures and both door sounds.
 */
package io.github.syrafen.klowenia_tales;

import com.badlogic.gdx.graphics.Texture;
import io.github.syrafen.klowenia_tales.scene.TitleScreen;
import io.github.syrafen.klowenia_tales.scene.World;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.verify;

class MainTest {
    @Test
    void startButtonEntersTheWorld() {
        GameHarness h = new GameHarness();
        h.frames(3);
        assertInstanceOf(TitleScreen.class, h.game.scene);
        // A touch 30 world units above centre, then released, misses the start button, so the
        // title screen stays.
        h.touch(0, 30);
        h.release();
        assertInstanceOf(TitleScreen.class, h.game.scene);
        // Touching the centre switches scenes in that same frame, before any release.
        h.touch(0, 0);
        assertInstanceOf(World.class, h.game.scene);
    }

    @Test
    void emptySlotDrawsNothing() {
        GameHarness h = new GameHarness();
        assertSame(h.game.assets.NOTHING, Item.getTexture(h.game, null));
    }

    @Test
    void disposeReleasesTexturesAndSounds() {
        GameHarness h = new GameHarness();
        int textures = Texture.getNumManagedTextures();
        h.game.dispose();
        // Dispose must drop exactly three textures from the global managed count taken just before
        // it.
        assertEquals(textures - 3, Texture.getNumManagedTextures());
        verify(h.game.assets.DOOR_OPEN_SOUND).dispose();
        verify(h.game.assets.DOOR_CLOSE_SOUND).dispose();
    }
}
