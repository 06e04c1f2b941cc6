/*
 * Checks two things about the game class: how its command-line arguments set the debug flag, and
 * the order of screen callbacks when the application exits. The exit test starts a real window
 * through GameHarness and puts in a LevelState that records its hide and dispose calls. It then
 * asks the application to exit and polls until both calls have arrived.
 */
package com.dranerel.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.dranerel.bbs.game.level.GameHarness;
import com.dranerel.bbs.game.level.LevelManager;
import com.dranerel.bbs.state.LevelState;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BoxBotsTest {
    @Test
    public void debugSwitchesAreReadInAnyCaseAndTheLastWins() {
        // An upper-case switch counts the same as a lower-case one.
        new BoxBots(new String[] {"+D"});
        assertTrue(Settings.debug);
        // When one switch turns the flag on and a later one turns it off, the later one decides.
        new BoxBots(new String[] {"+d", "-d"});
        assertFalse(Settings.debug);
        // The flag is set beforehand, so the assertion below shows only that these arguments leave
        // it on, not that any of them sets it.
        Settings.debug = true;
        new BoxBots(new String[] {"d", "+dd", "level1"});
        assertTrue(Settings.debug);
    }

    @Test
    public void quittingHidesTheScreenThenDisposesTheLevelState() throws Exception {
        // Hide and dispose are recorded on the GL thread while this thread reads the size, so the
        // list must tolerate being written and read from two threads.
        List<String> calls = new CopyOnWriteArrayList<>();
        BoxBots game = new BoxBots(new String[0]) {
            @Override
            public void create() {
                super.create();
                // The same state the game made, with its hide and dispose recorded.
                m_levelState = new LevelState(LevelManager.getCurrentLevel(), m_player) {
                    @Override
                    public void hide() {
                        calls.add("hide");
                    }

                    @Override
                    public void dispose() {
                        super.dispose();
                        calls.add("dispose");
                    }
                };
                // The replacement becomes the current screen, so the exit path reaches its hide
                // and dispose rather than those of the state built by super.create().
                setScreen(m_levelState);
            }
        };
        GameHarness.start(game);
        Gdx.app.exit();
        // Exit is carried out on the GL thread, so this waits at most 100 times 100 ms, or ten
        // seconds, and stops as soon as both calls are in.
        for (int i = 0; i < 100 && calls.size() < 2; i++) {
            Thread.sleep(100);
        }
        // The order is part of the check: hide must come before dispose.
        assertEquals(Arrays.asList("hide", "dispose"), calls);
    }
}
