/*
 * Checks how FollowingCamera.update moves towards the buggy and sets its zoom. The camera is
 * placed by hand on a fresh game's level and updated directly, outside any frame.
 */
package com.dranerel.bbs.game;

import static com.dranerel.bbs.game.level.GameHarness.onGlThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.dranerel.bbs.game.entity.BuggyEntity;
import com.dranerel.bbs.game.level.GameHarness;
import org.junit.Before;
import org.junit.Test;

public class FollowingCameraTest {
    @Before
    public void startTheGame() throws Exception {
        GameHarness.startGame();
    }

    @Test
    public void theCameraCoversDistanceOverDampeningOfTheGapAndSnapsWhenFar() throws Exception {
        onGlThread(() -> {
            FollowingCamera camera = GameHarness.camera();
            Vector2 buggy = GameHarness.buggy().getPosition();
            camera.position.set(buggy.x + 0.05f, buggy.y, 0);
            camera.update();
            // A 0.05 offset shrinks to 0.025 after one update, so half the gap is closed per
            // update.
            assertEquals(buggy.x + 0.025f, camera.position.x, 1e-5f);

            // An offset of (3,-4), five units long, counts as far, so the camera snaps exactly
            // onto the buggy instead of easing.
            camera.position.set(buggy.x + 3, buggy.y - 4, 0);
            camera.update();
            assertEquals(buggy.x, camera.position.x, 1e-5f);
            assertEquals(buggy.y, camera.position.y, 1e-5f);
            return null;
        });
    }

    @Test
    public void theZoomMovesATenthOfTheWayTowardsTheZoomForTheBuggysSpeed() throws Exception {
        onGlThread(() -> {
            // A second of full throttle gives a speed well above zero for the zoom formula.
            GameHarness.holdKeys(Keys.UP);
            GameHarness.updateLevel(60);
            BuggyEntity buggy = GameHarness.buggy();
            // Speed is the length of world velocity plus lateral velocity, the same measure the
            // expected zoom is built from.
            float speed = buggy.getWorldVelocity().add(buggy.getLateralVelocity()).len();
            assertTrue(speed > 1);

            FollowingCamera camera = GameHarness.camera();
            camera.zoom = 1;
            camera.update();
            // The target zoom is 0.5 + 0.5 * speed / 20, and the zoom moves a tenth of the way to
            // it. At speed 10 the target is 0.75, so a zoom of 1 becomes 0.975.
            assertEquals(1 + (0.5f + 0.5f * speed / 20 - 1) * 0.1f, camera.zoom, 1e-5f);
            return null;
        });
    }
}
