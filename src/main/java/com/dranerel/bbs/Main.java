/*
 * Starts the game on the desktop. It first installs a handler that logs any uncaught exception's
 * thread name and stack trace to error.log, then configures a fixed 1024x640 window capped at 60
 * frames with vsync, and launches BoxBots with the command-line arguments. The launch repeats only
 * while BoxBots.shouldRestart returns true, which it never does.
 */
package com.dranerel.bbs;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class Main {

	public static void main(String[] args)
	{
		/** Let's set up some exception handling ;] **/
		Thread.setDefaultUncaughtExceptionHandler (new Thread.UncaughtExceptionHandler()
				{
					@Override
					public void uncaughtException(Thread thread, Throwable exception)
					{					
						String filepath = "error.log";
						try 
						{
							// Opening by file name truncates an existing error.log, so the log
							// holds only the latest crash.
							PrintWriter writer = new PrintWriter(filepath, "UTF-8");
							writer.println("There was an unexpected exception!");
							writer.println("Thread responsible: " + thread.getName());
							exception.printStackTrace(writer);
							writer.close();
						} 
						catch (FileNotFoundException | UnsupportedEncodingException e) 
						{
							e.printStackTrace();
						}
						// Also printed to standard error, so the trace is still seen when writing
						// the log fails.
						exception.printStackTrace();
					}
				});
				
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "BoxBots";
		cfg.backgroundFPS = -1;
		cfg.useGL20 = true;

		cfg.width = 1024;
		cfg.height = 640;
		cfg.resizable = false;
		cfg.title = "BoxBots";
		cfg.vSyncEnabled = true;
		cfg.foregroundFPS = 60;

		boolean shouldRestart = false;

		/** Start the game, again for as long as it asks for a restart */
		do
		{
			BoxBots myApp = new BoxBots(args);
			new LwjglApplication(myApp, cfg);
			shouldRestart = myApp.shouldRestart();
		}
		while (shouldRestart);
	}
}
