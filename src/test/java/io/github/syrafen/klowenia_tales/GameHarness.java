package io.github.syrafen.klowenia_tales;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

/**
 * Runs Main headless on a mocked GL, frame by frame, with keys and touches set by the test.
 * Sounds are mocks, so tests can verify what was played.
 */
public class GameHarness {
    public static final int WINDOW = Main.DISPLAY_RESOLUTION * 3;
    public static final float DELTA = 1 / 60f;

    public final Main game = new Main();
    public final Set<Integer> keys = new HashSet<>();
    final Set<Integer> justPressed = new HashSet<>();
    boolean touched, justTouched;
    int touchX, touchY;

    static {
        new HeadlessApplication(new ApplicationAdapter() {});
        GL20 gl = mock(GL20.class, RETURNS_MOCKS);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
    }

    public GameHarness() {
        Input input = mock(Input.class);
        when(input.isKeyPressed(anyInt())).thenAnswer(i -> keys.contains(i.<Integer>getArgument(0)));
        when(input.isKeyJustPressed(anyInt())).thenAnswer(i -> justPressed.contains(i.<Integer>getArgument(0)));
        when(input.isTouched()).thenAnswer(i -> touched);
        when(input.justTouched()).thenAnswer(i -> justTouched);
        when(input.getX()).thenAnswer(i -> touchX);
        when(input.getY()).thenAnswer(i -> touchY);
        Gdx.input = input;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(WINDOW);
        when(graphics.getHeight()).thenReturn(WINDOW);
        when(graphics.getBackBufferWidth()).thenReturn(WINDOW);
        when(graphics.getBackBufferHeight()).thenReturn(WINDOW);
        when(graphics.getDeltaTime()).thenReturn(DELTA);
        Gdx.graphics = graphics;
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
        game.create();
        game.resize(WINDOW, WINDOW);
    }

    /** Renders the given number of frames with the keys held. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render();
            justPressed.clear();
            justTouched = false;
        }
    }

    /** Presses a key for one frame. */
    public void press(int key) {
        justPressed.add(key);
        keys.add(key);
        frames(1);
        keys.remove(key);
    }

    /** Touches (or drags to) a point in world units and renders one frame. */
    public void touch(float x, float y) {
        justTouched = !touched;
        touched = true;
        touchX = Math.round(WINDOW / 2f + x * 3);
        touchY = Math.round(WINDOW / 2f - y * 3);
        frames(1);
    }

    /** Lifts the touch for one frame. */
    public void release() {
        touched = false;
        frames(1);
    }
}
