package com.dranerel.bbs;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.dranerel.bbs.game.BoundingBox2D;
import com.dranerel.bbs.game.FollowingCamera;
import com.dranerel.bbs.game.entity.BuggyEntity;
import com.dranerel.bbs.game.entity.Entity;
import com.dranerel.bbs.game.entity.bot.Chasis;
import com.dranerel.bbs.game.level.Level;
import com.dranerel.bbs.game.level.LevelManager;
import com.dranerel.bbs.player.Player;
import com.dranerel.bbs.state.LevelState;
import com.dranerel.bbs.state.MainMenuState;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * This is the main game class. This class is initiated
 * immediately after the application is ready to be run.
 *
 */
public class BoxBots extends Game{

	
	protected MainMenuState m_mainMenu;
	protected LevelState m_levelState;
	protected Player m_player;
	protected Texture tireTexture;
	protected Texture backgroundTexture;
	
	/**
	 * Reads the debug switches ("+d" / "-d") from the command line.
	 * 
	 * @param args command line arguments
	 * 
	 */
	public BoxBots(String[] args) {
		// Switches are matched case-insensitively and the last one given wins, so "+d -d" leaves
		// debug off.
		for (int i = 0; i < args.length; i++)
		{
			if(args[i].toLowerCase().equals("+d"))
			{
				Settings.debug = true;
			}
			if(args[i].toLowerCase().equals("-d"))
			{
				Settings.debug = false;
			}
		}
	}

	/**
	 * 
	 * This is the main init method for the game. It is called
	 * by the Gdx Application when everything is ready for us
	 * to start doing our jazz.
	 * 
	 */
	@Override
	public void create () {

		m_player = new Player();
		
		/** Create appropriate camera for level **/
		FollowingCamera fc = new FollowingCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		fc.setDistanceDampening(0.1f);
		fc.setMinZoom(0.3f);
		fc.setMaxZoom(1f);
		fc.zoom = 1;
		// The limits box is centred on the origin with half-sizes a quarter of the window. A
		// 1024x640 window gives corners (-256,-160) and (256,160). Integer division drops any
		// fraction.
		fc.setLimits(new BoundingBox2D(Gdx.graphics.getWidth()/4, Gdx.graphics.getHeight()/4));
		
		/** Create test level **/
		LevelManager.setCurrentLevel(new Level(Gdx.graphics.getWidth()*Entity.WTB, Gdx.graphics.getHeight()*Entity.WTB, fc));
		backgroundTexture = new Texture(Gdx.files.internal("gfx/background_grass.jpg"));
		backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		LevelManager.getCurrentLevel().setBackground(backgroundTexture);
		// Boundaries are the background's pixel size in box units (WTB, 5%), the same scale as the
		// level's size from the window. A 1024x640 window gives a level of 51.2 by 32.
		LevelManager.getCurrentLevel().setBoundaries(backgroundTexture.getWidth() * Entity.WTB, backgroundTexture.getHeight() * Entity.WTB);
		
		/** Insert test entity **/
		tireTexture = new Texture(Gdx.files.internal("gfx/tire.png"));
		tireTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		TextureRegion tireTextureRegion = new TextureRegion(tireTexture);
		// The tire sheet is cut into five equal-width frames from its single row. At 0.1 s per
		// frame, one loop lasts 0.5 s.
		Animation tireAnimation = new Animation(0.1f, tireTextureRegion.split(tireTexture.getWidth()/5, tireTexture.getHeight())[0]);
		tireAnimation.setPlayMode(Animation.LOOP);
		
		BuggyEntity buggy = new BuggyEntity(new Vector2(0,0), 0, new Vector2(7, 2.5f), new Vector2(0,0));
		LevelManager.getCurrentLevel().addEntity(buggy);
		fc.setTargetEntity(buggy);
		
		/** Testing the bot file reader/writer **/ 
		FileHandle chasisFile = Gdx.files.internal("data/testChasis.ent");
		StringBuilder sb = new StringBuilder();

		try (BufferedReader br = chasisFile.reader(255))
		{
			String line;

		    while ((line = br.readLine()) != null) {
		    	// Every line is re-terminated with "\n", so the text always uses \n endings and,
		    	// when not empty, ends with one.
		    	sb.append(line + "\n");
		    }
		}
		catch(IOException ie)
		{
			// On a read error the chassis is still built from whatever was read so far.
			ie.printStackTrace();
		}

		Chasis chasis = new Chasis(sb.toString());

		
		m_levelState = new LevelState(LevelManager.getCurrentLevel(), m_player);
		setScreen(m_levelState);
	}
	
	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);
	}

	@Override
	public void render () 
	{
		// The colour buffer is cleared before the screen renders, so nothing from the previous
		// frame shows through.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		super.render();
	}
	
	@Override
	public void pause()
	{
		super.pause();
	}
	
	@Override
	public void resume()
	{
		super.resume();
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		// super.dispose() hides the current screen first, and the level state is disposed only
		// after that.
		m_levelState.dispose();
	}
	
	/**
	 * This always returns false, so the restart loop in Main runs a single time.
	 */
	public boolean shouldRestart()
	{
		return false;
	}
}
