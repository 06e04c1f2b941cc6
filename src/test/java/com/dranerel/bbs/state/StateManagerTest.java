/*
 * Checks StateManager's static stack: pop returns states in the reverse of push order, and popping
 * an empty stack throws ArrayIndexOutOfBoundsException. The states are built inside onGlThread,
 * because each GameState has a batch to draw with.
 */
package com.dranerel.bbs.state;

import static com.dranerel.bbs.game.level.GameHarness.onGlThread;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.badlogic.gdx.ApplicationAdapter;
import com.dranerel.bbs.game.level.GameHarness;
import org.junit.Test;

public class StateManagerTest {
    @Test
    public void popReturnsTheLastPushedStateAndAnEmptyStackThrows() throws Exception {
        GameHarness.start(new ApplicationAdapter() {});
        onGlThread(() -> {
            GameState menu = new MainMenuState();
            GameState other = new MainMenuState();
            // The instance is discarded; the pushes and pops after it are static calls.
            new StateManager();
            StateManager.pushBack(menu);
            StateManager.pushBack(other);
            assertSame(other, StateManager.pop());
            assertSame(menu, StateManager.pop());
            try {
                StateManager.pop();
                fail("popped an empty stack");
            } catch (ArrayIndexOutOfBoundsException expected) {
            }
            return null;
        });
    }
}
