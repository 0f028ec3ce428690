/*
 * Builds a desktop window configuration with the game's title and a square size of three times
 * Main.DISPLAY_RESOLUTION, then starts an LWJGL3 application running Main with it.
 */
package io.github.syrafen.klowenia_tales.lwjgl3;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import io.github.syrafen.klowenia_tales.Main;

/** Opens the desktop window. */
public class Lwjgl3Launcher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Klowenia Tales");
        // Three screen pixels to a world unit.
        config.setWindowedMode(Main.DISPLAY_RESOLUTION * 3, Main.DISPLAY_RESOLUTION * 3);
        new Lwjgl3Application(new Main(), config);
    }
}
