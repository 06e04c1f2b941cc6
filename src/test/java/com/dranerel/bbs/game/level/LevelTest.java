/*
 * Checks the level's border body: driving at full speed cannot carry any body past the background,
 * and setting the boundaries again replaces the border instead of adding another body.
 */
package com.dranerel.bbs.game.level;

import static com.dranerel.bbs.game.level.GameHarness.onGlThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import org.junit.Before;
import org.junit.Test;

public class LevelTest {
    @Before
    public void startTheGame() throws Exception {
        GameHarness.startGame();
    }

    @Test
    public void theBorderKeepsTheBuggyInsideTheBackground() throws Exception {
        onGlThread(() -> {
            GameHarness.holdKeys(Keys.UP);
            // 600 frames are ten seconds of full throttle, enough to reach the right wall.
            GameHarness.updateLevel(600);
            // The buggy has reached the right wall; no body is past the 1024x640 background, which
            // is 51.2 by 32 in box units, centred on the origin.
            assertTrue(GameHarness.buggy().getPosition().x > 400);
            Array<Body> bodies = new Array<>();
            LevelManager.getCurrentLevel().getBoxWorld().getBodies(bodies);
            for (Body body : bodies) {
                Vector2 at = body.getPosition();
                // The limits are half the background in box units: 512 / 20 = 25.6 and 320 / 20 =
                // 16. The message shows the position of the body that breaks the limit.
                assertTrue(at.toString(), Math.abs(at.x) < 25.6f && Math.abs(at.y) < 16);
            }
            return null;
        });
    }

    @Test
    public void settingTheBoundariesAgainReplacesTheBorder() throws Exception {
        onGlThread(() -> {
            Level level = LevelManager.getCurrentLevel();
            World world = level.getBoxWorld();
            int bodies = world.getBodyCount();
            level.setBoundaries(20, 10);
            // The body count is unchanged, so the old border was removed when the new one was
            // made.
            assertEquals(bodies, world.getBodyCount());
            Vector2 corner = new Vector2();
            ((EdgeShape) level.m_borderBody.getFixtureList().get(0).getShape()).getVertex1(corner);
            // The first edge starts at (-10,-5), half of 20 and 10, so the arguments are the
            // border's full width and height in box units, centred on the origin.
            assertEquals(new Vector2(-10, -5), corner);
            return null;
        });
    }
}
