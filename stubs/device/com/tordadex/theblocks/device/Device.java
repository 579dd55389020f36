// Device stand-in, compiled with the tests: it plays the phone's part for AndroidLauncher under
// Robolectric, and no more. It starts the activity, makes this thread the GL thread (the renderer's
// calls at about sixty frames a second of real time, the main looper idled between frames), turns
// taps, drags and BACK into the events a touchscreen sends, and prints each screen the game
// switches to and what reached the stand-ins.
package com.tordadex.theblocks.device;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tordadex.theblocks.AndroidLauncher;
import com.tordadex.theblocks.Main;
import com.tordadex.theblocks.screens.Screen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public class Device {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    // The GL10 that the renderer gets: an OpenGL ES 2.0 context that does nothing
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString")
                    ? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "") : null);

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    // The screens shown so far, by class name
    public final List<String> screens = new ArrayList<>();
    private Screen shownScreen;
    private int logsSeen;
    private long nextFrame = System.nanoTime();

    public Device() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        report();
    }

    public Main main() {
        return (Main) activity.getApplicationListener();
    }

    public void frame() {
        graphics.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
        report();
        nextFrame += FRAME_NANOS;
        long wait = nextFrame - System.nanoTime();
        if (wait > 0) sleep(wait / 1_000_000L);
        else nextFrame = System.nanoTime();
    }

    public void run(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) frame();
    }

    /**
     * Runs frames until the game shows a screen of the given type; fails after the given seconds.
     */
    public <T extends Screen> T waitFor(Class<T> type, float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!type.isInstance(main().currentScreen)) {
            if (System.nanoTime() > end)
                throw new AssertionError("no " + type.getSimpleName() + " after " + seconds + " s, showing " + main().currentScreen);
            frame();
        }
        return type.cast(main().currentScreen);
    }

    // Where a point of the current screen's stage is on the screen, in pixels
    public Vector2 toScreen(float stageX, float stageY) {
        return main().currentScreen.stage.stageToScreenCoordinates(new Vector2(stageX, stageY));
    }

    public Vector2 centreOf(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(centre);
    }

    public void tap(Actor actor) {
        Vector2 at = centreOf(actor);
        tap(at.x, at.y);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int step = 1; step <= 10; step++)
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 10, y1 + (y2 - y1) * step / 10);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
        frame();
        frame();
    }

    public void back() {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
        frame();
    }

    private View view() {
        return graphics.getView();
    }

    /**
     * Plays a file of touches, one a line, in screen pixels: tap X Y, drag X1 Y1 X2 Y2, back,
     * wait SECONDS.
     */
    public void play(Path touches) throws IOException {
        for (String line : Files.readAllLines(touches)) {
            String[] word = line.trim().split("\\s+");
            System.out.println("touch: " + line.trim());
            switch (word[0]) {
                case "tap": tap(Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
                case "drag": drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4])); break;
                case "back": back(); break;
                case "wait": run(Float.parseFloat(word[1])); break;
                default: if (!word[0].isEmpty()) throw new IllegalArgumentException("unknown touch: " + line);
            }
        }
    }

    /**
     * Closes the activity. Pausing waits for the GL thread, so a helper thread draws frames until
     * it has returned.
     */
    public void finish() throws InterruptedException {
        activity.finish();
        AtomicBoolean paused = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!paused.get()) {
                graphics.onDrawFrame(gl);
                sleep(16);
            }
        });
        glThread.start();
        controller.pause();
        paused.set(true);
        glThread.join();
        controller.stop().destroy();
    }

    // Real time: SystemClock.sleep only moves Robolectric's clock
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void report() {
        Screen screen = main().currentScreen;
        if (screen != shownScreen) {
            shownScreen = screen;
            screens.add(screen.getClass().getSimpleName());
            System.out.println("screen: " + screen.getClass().getSimpleName());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logsSeen; i < logs.size(); i++)
            if ("StandIn".equals(logs.get(i).tag)) System.out.println("stand-in: " + logs.get(i).msg);
        logsSeen = logs.size();
    }
}
