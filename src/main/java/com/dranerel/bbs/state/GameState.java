package com.dranerel.bbs.state;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Each state creates and keeps its own SpriteBatch.
 */
public abstract class GameState implements Screen {
    private SpriteBatch m_spriteBatch = new SpriteBatch();

    abstract protected void update(float timeElapsed);
    abstract protected void render(SpriteBatch spriteBatch);

    /**
     * Final, so every frame always updates before it renders with that batch.
     */
    @Override
    public final void render(float delta) {
        update(delta);
        render(m_spriteBatch);
    }

    /** The other lifecycle calls do nothing unless a state overrides them. */
    @Override
    public void resize(int width, int height) {}
    @Override
    public void show() {}
    @Override
    public void hide() {}
    @Override
    public void pause() {}
    @Override
    public void resume() {}

    /** Frees the state's batch; subclasses that free more call this too. */
    @Override
    public void dispose() {
        m_spriteBatch.dispose();
    }
}
