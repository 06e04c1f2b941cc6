/*
 * Runs one game level: a zero-gravity Box2D world fenced by four static edge walls, a list of
 * entities, an optional background and a camera. Each frame, update steps physics, then entities,
 * then the camera, and render draws the background and entities in one batch pass, with an
 * optional physics debug overlay. The constructor creates the world before calling setBoundaries,
 * which builds the walls in it.
 */
package com.dranerel.bbs.game.level;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.dranerel.bbs.Settings;
import com.dranerel.bbs.game.entity.Entity;

import java.util.Vector;

public class Level {
    protected World m_world;
    protected Body m_borderBody;
    protected Vector<Entity> m_entities;
    protected Texture m_background;
    protected Box2DDebugRenderer m_debugRenderer;

    protected Camera m_camera;

    public Level(float width, float height, Camera camera) {
        // The true flag lets resting bodies sleep.
        m_world = new World(new Vector2(0, 0), true);
        // Draws bodies, joints, velocities and contacts, but not bounding boxes or inactive
        // bodies.
        m_debugRenderer = new Box2DDebugRenderer(true, true,
                false, false,
                true, true);
        m_entities = new Vector<>();
        m_camera = camera;

        setBoundaries(width, height);
    }

    public void update(float timeElapsed) {
        // Six velocity and two position iterations; physics runs first so entities update from
        // this frame's body positions.
        m_world.step(timeElapsed, 6, 2);

        for (Entity entity : m_entities) {
            entity.update(timeElapsed);
        }

        // Refreshes camera.combined, which render reads.
        m_camera.update();
    }

    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(m_camera.combined);
        spriteBatch.begin();

        if (m_background != null) {
            // Centres the texture on the origin: an 800x600 image is drawn at (-400, -300); the
            // integer halves drop odd remainders.
            spriteBatch.draw(m_background, -m_background.getWidth() / 2, -m_background.getHeight() / 2);
        }

        for (Entity entity : m_entities) {
            entity.render(spriteBatch);
        }

        spriteBatch.end();

        if (Settings.debug) {
            // Scales the debug view by BTW, so one physics unit covers 20 render units. cpy() keeps
            // mul() from altering the camera's own matrix.
            Matrix4 extraMatrix = new Matrix4().setToScaling(Entity.BTW, Entity.BTW, Entity.BTW);
            m_debugRenderer.render(m_world, m_camera.combined.cpy().mul(extraMatrix));
        }
    }

    public World getBoxWorld() {
        return m_world;
    }

    public void addEntity(Entity entity) {
        assert entity != null;

        m_entities.add(entity);
    }

    public void setBackground(Texture backgroundTexture) {
        m_background = backgroundTexture;
    }

    public void setBoundaries(float width, float height) {
        // Removes any previous walls so repeated calls replace the fence rather than add to it.
        if (m_borderBody != null) {
            m_borderBody.getWorld().destroyBody(m_borderBody);
        }

        float hw = width / 2.f;
        float hh = height / 2.f;

        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        m_borderBody = m_world.createBody(bd);
        FixtureDef fd = new FixtureDef();
        EdgeShape shp = new EdgeShape();
        // One edge shape is reused for the left, right, top and bottom walls, since each
        // createFixture copies it; a 20x10 level gets walls at x=±10 and y=±5.
        shp.set(-hw, -hh, -hw, hh);
        fd.shape = shp;
        m_borderBody.createFixture(fd);
        shp.set(hw, -hh, hw, hh);
        fd.shape = shp;
        m_borderBody.createFixture(fd);
        shp.set(-hw, hh, hw, hh);
        fd.shape = shp;
        m_borderBody.createFixture(fd);
        shp.set(-hw, -hh, hw, -hh);
        fd.shape = shp;
        m_borderBody.createFixture(fd);

        // Frees the native shape once every fixture holds its own copy.
        shp.dispose();
    }
}
