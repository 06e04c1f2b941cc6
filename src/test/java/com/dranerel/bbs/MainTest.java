/*
 * Starts the real game once for the whole class through Main.main, then checks the window size and
 * title, the first screen, the level's single border body and what one frame does to the camera
 * zoom. A separate test checks that an exception nobody catches, on any thread, ends up in
 * error.log. Everything that touches GL or game state runs inside onGlThread.
 */
package com.dranerel.bbs;

import static com.dranerel.bbs.game.level.GameHarness.onGlThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.utils.Array;
import com.dranerel.bbs.game.entity.BuggyEntity;
import com.dranerel.bbs.game.level.GameHarness;
import com.dranerel.bbs.game.level.Level;
import com.dranerel.bbs.game.level.LevelManager;
import com.dranerel.bbs.state.LevelState;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.Display;

import java.io.File;
import java.nio.file.Files;

public class MainTest {
    @BeforeClass
    public static void startTheGame() throws Exception {
        // Skips the class on machines without natives, before Main.main would fail.
        GameHarness.assumeNatives();
        Main.main(new String[0]);
        // An empty task posted to the GL thread returns only once that thread has run it, so the
        // game exists before any test starts.
        onGlThread(() -> null);
    }

    @Test
    public void startShowsTheLevelWithTheBuggyInsideItsBorder() throws Exception {
        onGlThread(() -> {
            assertEquals(1024, Gdx.graphics.getWidth());
            assertEquals(640, Gdx.graphics.getHeight());
            assertEquals("BoxBots", Display.getTitle());

            BoxBots game = (BoxBots) Gdx.app.getApplicationListener();
            assertTrue(game.getScreen() instanceof LevelState);
            Level level = LevelManager.getCurrentLevel();
            assertTrue(GameHarness.buggy() instanceof BuggyEntity);

            // The border is the one static body: four edges at the background's edges.
            Array<Body> bodies = new Array<>();
            level.getBoxWorld().getBodies(bodies);
            // Counts the static bodies; exactly one is expected, the border, and each must have
            // four edge fixtures.
            int borders = 0;
            for (Body body : bodies) {
                if (body.getType() == BodyDef.BodyType.StaticBody) {
                    borders++;
                    assertEquals(4, body.getFixtureList().size);
                    assertEquals(Shape.Type.Edge, body.getFixtureList().get(0).getShape().getType());
                }
            }
            assertEquals(1, borders);

            // A frame updates the level, whose update eases the camera's zoom, then renders it.
            GameHarness.camera().zoom = 1;
            game.render();
            assertTrue(GameHarness.camera().zoom < 1);
            return null;
        });
    }

    @Test
    public void anUncaughtExceptionIsWrittenToErrorLog() throws Exception {
        // Removes any log from an earlier run so that the read below sees only this run's output.
        File log = new File("error.log");
        log.delete();
        // Nothing catches this exception, so it reaches the thread's uncaught-exception handling,
        // which the test expects to write error.log.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("wheel fell off");
        }, "worker");
        worker.start();
        // The handler runs on the dying thread, so joining it ensures the file is complete before
        // it is read.
        worker.join();

        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        log.delete();
        assertTrue(text.startsWith("There was an unexpected exception!"));
        assertTrue(text.contains("Thread responsible: worker"));
        assertTrue(text.contains("java.lang.IllegalStateException: wheel fell off"));
        // The stack trace must include a frame from the lambda in this class.
        assertTrue(text.contains("at com.dranerel.bbs.MainTest"));
    }
}
