/*
 * Owns the sprite batch, a 196-unit square fit viewport, the asset set and the current scene. Each
 * frame it converts the pointer into world units and lets the scene draw inside one begin/end
 * pair. A scene switches by assigning scene, and the new scene first draws on the next frame.
 */
package io.github.syrafen.klowenia_tales;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;

import io.github.syrafen.klowenia_tales.scene.Scene;
import io.github.syrafen.klowenia_tales.scene.TitleScreen;

/**
 * {@link com.badlogic.gdx.ApplicationListener} implementation shared by all
 * platforms.
 */
public class Main extends ApplicationAdapter {
    public SpriteBatch batch;
    public FitViewport viewport;
    public Scene scene;
    public Vector2 touchPos = new Vector2();
    public Assets assets;
    /** x and y */
    public static final int DISPLAY_RESOLUTION = 196;

    @Override
    public void create() {
        batch = new SpriteBatch();
        viewport = new FitViewport(DISPLAY_RESOLUTION, DISPLAY_RESOLUTION);
        // Must come before any scene exists, because scenes read game.assets while drawing.
        assets = new Assets();
        scene = new TitleScreen();
    }

    @Override
    public void resize(int width, int height) {
        // Updating without centring leaves the camera at its starting (0,0), so world origin is
        // the middle of the view; every scene positions sprites around that origin.
        viewport.update(width, height);
    }

    @Override
    public void render() {
        touchPos.set(Gdx.input.getX(), Gdx.input.getY());
        // Done before the scene draws, so hit tests in scenes compare against world coordinates.
        // For example, a touch at the window centre becomes (0,0).
        viewport.unproject(touchPos);

        viewport.apply();
        batch.setProjectionMatrix(viewport.getCamera().combined);
        batch.begin();

        scene.draw(this);

        batch.end();
    }

    @Override
    public void dispose() {
        batch.dispose();
        assets.dispose();
    }
}
