package com.dranerel.bbs.state;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The main menu. It has no content yet, so every frame and lifecycle call does nothing; dispose frees the batch.
 */
public class MainMenuState extends GameState {
    @Override
    protected void update(float timeElapsed) {}
    @Override
    protected void render(SpriteBatch spriteBatch) {}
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
}
