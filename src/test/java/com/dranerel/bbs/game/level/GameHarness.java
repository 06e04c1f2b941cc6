package com.dranerel.bbs.game.level;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.dranerel.bbs.BoxBots;
import com.dranerel.bbs.game.FollowingCamera;
import com.dranerel.bbs.game.entity.BuggyEntity;
import org.junit.Assume;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: one LWJGL window for this JVM (LWJGL 2 allows one) and a way to run code on its GL
 * thread. Each test class runs in its own JVM (see pom.xml).
 */
public final class GameHarness {
    public static final float FRAME = 1 / 60f;

    /** Skips the calling test where libGDX 0.9.9 and LWJGL 2.9.0 have no natives (not x86). */
    public static void assumeNatives() {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue("no libGDX 0.9.9 natives for " + arch, arch.matches("x86|i[3-6]86|amd64|x86_64"));
    }

    /** Starts the application with the given listener and waits until it has been created. */
    public static void start(ApplicationListener listener) throws Exception {
        assumeNatives();
        LwjglApplicationConfiguration.disableAudio = true;
        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.useGL20 = true;
        cfg.forceExit = false;
        new LwjglApplication(listener, cfg);
        onGlThread(() -> null);
    }

    /**
     * Builds a new game on the GL thread of a window that draws nothing (started on the first
     * call), so the tests alone update its level.
     */
    public static BoxBots startGame() throws Exception {
        if (Gdx.app == null) start(new ApplicationAdapter() {});
        return onGlThread(() -> {
            BoxBots game = new BoxBots(new String[0]);
            game.create();
            return game;
        });
    }

    /** Runs the task on the GL thread and returns its result, or throws what it threw. */
    @SuppressWarnings("unchecked")
    public static <T> T onGlThread(Callable<T> task) throws Exception {
        Object[] outcome = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                outcome[0] = task.call();
            } catch (Throwable t) {
                outcome[1] = t;
            }
            done.countDown();
        });
        assertTrue("the GL thread did not run the task", done.await(60, TimeUnit.SECONDS));
        if (outcome[1] instanceof Exception) throw (Exception) outcome[1];
        if (outcome[1] != null) throw (Error) outcome[1];
        return (T) outcome[0];
    }

    /** Replaces Gdx.input with one that reports only these keys held. */
    public static void holdKeys(Integer... keys) {
        List<Integer> held = Arrays.asList(keys);
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
                (proxy, method, args) -> method.getName().equals("isKeyPressed") && held.contains(args[0]));
    }

    /** Updates the current level as LevelState does each frame. */
    public static void updateLevel(int frames) {
        for (int i = 0; i < frames; i++) {
            LevelManager.getCurrentLevel().update(FRAME);
        }
    }

    public static BuggyEntity buggy() {
        return (BuggyEntity) LevelManager.getCurrentLevel().m_entities.get(0);
    }

    public static FollowingCamera camera() {
        return (FollowingCamera) LevelManager.getCurrentLevel().m_camera;
    }
}
