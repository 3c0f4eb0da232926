/*
 * Checks the rules beneath JobsTest's jobs with the same running app, statics and helpers. toMenu
 * boots it and passes the intro, declining sound. picture() jumps straight to a level and stage by
 * setting fields, without playing the pictures before it. The tests run in name order and share
 * state, so r2 and r3 build on what the tests before them leave.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.JobsTest.*;
import static sk.minotra.test.Emulator.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import sk.minotra.game.Game;

/** The rules under the jobs: the answer check over two words, hint 2's test, unlocking by stars. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest
{
    @BeforeClass
    public static void toMenu()
    {
        boot();
        at(INTRO, 2);
        key(c, FIRE);
        at(INTRO, 3);
        key(c, FIRE);
        at(INTRO, 4);
        key(c, SOFT_R);
        at(MENU, LEVELS);
    }

    static void picture(int level, int stage)
    {
        // The clock is restarted and any paused time cleared, so the jumped-to picture is not
        // already out of time (a13 shows an old start time ends it).
        s.iSelectedLevel = level;
        Game.stage = stage - 1;
        Game.startTime = System.currentTimeMillis();
        Game.timerPause = 0;
        s.nextScreen(GAME, 0);
        settle();
    }

    @Test
    public void r1_answerCheckedOverFirstNameAndSurname()
    {
        // Level 3, picture 2: the two words GIANT and PANDA give ten slots.
        picture(3, 2);
        assertEquals("GIANT", String.join("", Level.firstname));
        assertEquals("PANDA", String.join("", Level.surname));
        int last = guessed().length - 1;
        for (int slot = 0; slot < last; slot++)
            tapLetter(find(answer(slot)));
        assertFalse(game().isWin() || game().isLose());
        // Only the last surname letter is wrong, and that alone loses, so the check covers both
        // words.
        tapLetter(wrongLetter(last));
        assertTrue(game().isLose());
        key(c, SOFT_R);
        settle();
        tapLetter(find(answer(last)));
        assertTrue(game().isWin());
    }

    @Test
    public void r2_hint2TestsEachSlot()
    {
        // Hint 2 costs 10 (50 to 40): it empties the wrong slot 0 and locks slot 1.
        picture(3, 3);
        Profile.hints = 50;
        tapLetter(wrongLetter(0));
        tapLetter(find(answer(1)));
        JobsTest.hintRow(1);
        settle();
        assertNull(guessed()[0]);
        assertEquals(answer(1), ((String[]) g("lockedLetters"))[1]);
        assertEquals(40, Profile.hints);
        // slot 0 is empty, slot 1 right and locked: nothing left for hint 2 to do
        JobsTest.hintRow(1);
        assertEquals(2, g("noHints"));
        settle();
        assertEquals(40, Profile.hints);
    }

    @Test
    public void r3_levelsOpenWhileStarsCoverTheirPrice()
    {
        // Levels 1 to 4 are open with no stars, and then level 4 is completed through the
        // level-completed flag.
        for (int i = 0; i < 4; i++)
            Profile.openLevels[i] = 1;
        Profile.stars = 0;
        s.iSelectedLevel = 4;
        set(s, "levelCompleted", true);
        s.nextScreen(MENU, LEVELS);
        idle();
        assertEquals(1, Profile.completedLevels[3]);
        assertEquals(1, Profile.openLevels[4]);
        assertEquals(0, Profile.openLevels[5]);
        // Completing level 4 earns scoreToUnlock[3] + 1 stars and opens level 5 for
        // scoreToUnlock[4]; what remains does not cover level 6.
        assertEquals(s.scoreToUnlock[3] + 1 - s.scoreToUnlock[4], Profile.stars);
    }
}
