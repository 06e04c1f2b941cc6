/*
 * Drives the player's buggy through the harness's fake keyboard and fixed 1/60 s updates, and
 * checks driving, steering, collision grouping, wheel animation and gun animation. Tests that loop
 * over keys with driving rebuild the game for each key, so the second key does not start from
 * where the first left off. Children are reached by index as these tests use them: 0 to 3 are the
 * wheels, 2 and 3 the front pair, and 5 and 6 the guns.
 */
package com.dranerel.bbs.game.entity;

import static com.dranerel.bbs.game.level.GameHarness.holdKeys;
import static com.dranerel.bbs.game.level.GameHarness.onGlThread;
import static com.dranerel.bbs.game.level.GameHarness.updateLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Array;
import com.dranerel.bbs.game.level.GameHarness;
import com.dranerel.bbs.game.level.Level;
import com.dranerel.bbs.game.level.LevelManager;
import org.junit.Before;
import org.junit.Test;

public class BuggyEntityTest {
    /**
     * Set to the buggy of the game built before each test, and reset whenever a test calls
     * startTheGame again.
     */
    private BuggyEntity m_buggy;

    @Before
    public void startTheGame() throws Exception {
        GameHarness.startGame();
        m_buggy = GameHarness.buggy();
    }

    @Test
    public void upDrivesForwardAlongTheHeadingAndDownDrivesBack() throws Exception {
        for (int key : new int[] {Keys.UP, Keys.DOWN}) {
            startTheGame();
            float moved = onGlThread(() -> {
                Vector2 start = m_buggy.getPosition();
                // libGDX's Body.getWorldVector returns one shared vector that it reuses, so it is
                // copied before the physics steps below change it.
                Vector2 heading = m_buggy.m_body.getWorldVector(new Vector2(1, 0)).cpy();
                holdKeys(key);
                updateLevel(60);
                // The displacement is projected onto the starting heading, so forward driving
                // comes out positive and reverse driving negative.
                return m_buggy.getPosition().sub(start).dot(heading);
            });
            // More than 10 units in one second, forward for UP and backward for DOWN.
            assertTrue(key == Keys.UP ? moved > 10 : moved < -10);
        }
    }

    @Test
    public void leftAndRightTurnTheFrontWheelsTogetherWithinFortyFiveDegrees() throws Exception {
        // 45 degrees is about 0.785 rad; 0.05 rad is added as slack for give in the joints.
        float limit = 45 * MathUtils.degreesToRadians + 0.05f;
        // The game is not rebuilt between keys, so RIGHT starts with the wheels turned left. Two
        // seconds of holding is still enough to reach the other side.
        for (int key : new int[] {Keys.LEFT, Keys.RIGHT}) {
            float[] steer = onGlThread(() -> {
                holdKeys(key);
                updateLevel(120);
                float chassis = m_buggy.m_body.getAngle();
                // The wheel angles are taken relative to the chassis, so turning the whole buggy
                // does not count as steering.
                return new float[] {m_buggy.m_children.get(2).m_body.getAngle() - chassis,
                        m_buggy.m_children.get(3).m_body.getAngle() - chassis};
            });
            // Both front wheels must point the same way to within 0.02 rad.
            assertEquals(steer[0], steer[1], 0.02f);
            // LEFT gives a positive, counter-clockwise angle above 0.5 rad, and RIGHT a negative
            // one.
            assertTrue(key == Keys.LEFT ? steer[0] > 0.5f : steer[0] < -0.5f);
            assertTrue(Math.abs(steer[0]) <= limit);
        }
    }

    @Test
    public void allPartsShareOneNegativeCollisionGroup() throws Exception {
        onGlThread(() -> {
            // A new 50 by 50 level is made current, and the buggy below is built into its world.
            LevelManager.setCurrentLevel(new Level(50, 50, GameHarness.camera()));
            // A hash whose low bits once gave a positive group, so the parts collided with each
            // other and the front wheels could not turn.
            BuggyEntity buggy = new BuggyEntity(new Vector2(), 0, new Vector2(7, 2.5f), new Vector2()) {
                @Override
                public int hashCode() {
                    return 0x10002;
                }
            };
            // In Box2D a negative groupIndex means fixtures sharing it never collide with each
            // other, so the parts must share one negative value.
            short group = buggy.m_body.getFixtureList().get(0).getFilterData().groupIndex;
            assertTrue(group < 0);
            Array<Body> bodies = new Array<>();
            LevelManager.getCurrentLevel().getBoxWorld().getBodies(bodies);
            for (Body body : bodies) {
                // The static border is skipped; every moving body must carry the chassis's group.
                if (body.getType() == BodyDef.BodyType.DynamicBody) {
                    assertEquals(group, body.getFixtureList().get(0).getFilterData().groupIndex);
                }
            }
            return null;
        });
    }

    @Test
    public void wheelAnimationFollowsTheWheelsForwardSpeed() throws Exception {
        for (int key : new int[] {Keys.UP, Keys.DOWN}) {
            startTheGame();
            onGlThread(() -> {
                holdKeys(key);
                updateLevel(30);
                for (int i = 0; i < 4; i++) {
                    Entity wheel = m_buggy.m_children.get(i);
                    // The dot product of the wheel's forward axis and its velocity is its signed
                    // forward speed.
                    Vector2 facing = wheel.m_body.getWorldVector(new Vector2(1, 0));
                    float speed = facing.dot(wheel.m_body.getLinearVelocity());
                    // The speed must be clearly above zero, so the match below cannot pass on two
                    // zeros.
                    assertTrue(Math.abs(speed) > 0.1f);
                    // The animation speed equals the magnitude, so reversing also gives a positive
                    // value here.
                    assertEquals(Math.abs(speed), wheel.m_currentState.getAnimationSpeed(), 1e-4f);
                }
                return null;
            });
        }
    }

    @Test
    public void spaceSpinsBothGunsUpAndReleasingSpinsThemDown() throws Exception {
        // The first pass holds SPACE and expects 1; the second releases it and expects 0. No
        // rebuild happens in between, so spinning down starts from full speed.
        for (float expected : new float[] {1, 0}) {
            onGlThread(() -> {
                // An empty array means no key is held.
                holdKeys(expected == 1 ? new Integer[] {Keys.SPACE} : new Integer[0]);
                updateLevel(10);
                // After 10 frames the target is not reached yet, so the change is gradual rather
                // than instant.
                assertTrue(m_buggy.m_children.get(5).m_currentState.getAnimationSpeed() != expected);
                updateLevel(30);
                // After 40 frames in all the target must be reached exactly, with zero tolerance.
                assertEquals(expected, m_buggy.m_children.get(5).m_currentState.getAnimationSpeed(), 0f);
                assertEquals(expected, m_buggy.m_children.get(6).m_currentState.getAnimationSpeed(), 0f);
                return null;
            });
        }
    }
}
