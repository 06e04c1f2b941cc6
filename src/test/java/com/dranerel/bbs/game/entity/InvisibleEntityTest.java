/*
 * Checks that constructing an InvisibleEntity adds exactly one Box2D body to the current level's
 * world, with the given shape, the given angle and the given world position converted to box
 * units.
 */
package com.dranerel.bbs.game.entity;

import static com.dranerel.bbs.game.level.GameHarness.onGlThread;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.dranerel.bbs.game.level.GameHarness;
import com.dranerel.bbs.game.level.LevelManager;
import org.junit.Test;

public class InvisibleEntityTest {
    @Test
    public void itMakesOneBodyWithTheGivenShapeAtTheGivenPosition() throws Exception {
        GameHarness.startGame();
        onGlThread(() -> {
            World world = LevelManager.getCurrentLevel().getBoxWorld();
            // The count is taken before construction, so the check is relative to the bodies the
            // game already made.
            int bodies = world.getBodyCount();
            CircleShape circle = new CircleShape();
            circle.setRadius(1.5f);
            // The position is in world units and the angle 0.5 is in radians.
            InvisibleEntity entity = new InvisibleEntity(circle, new Vector2(40, 60), 0.5f);

            assertEquals(bodies + 1, world.getBodyCount());
            // World units become box units: (40,60) is (2,3).
            assertEquals(2, entity.m_body.getPosition().x, 1e-5f);
            assertEquals(3, entity.m_body.getPosition().y, 1e-5f);
            assertEquals(0.5f, entity.m_body.getAngle(), 0);
            Shape shape = entity.m_body.getFixtureList().get(0).getShape();
            assertEquals(Shape.Type.Circle, shape.getType());
            // The radius comes through unchanged, unlike the position, so the shape is taken as
            // already in box units.
            assertEquals(1.5f, shape.getRadius(), 0);
            return null;
        });
    }
}
