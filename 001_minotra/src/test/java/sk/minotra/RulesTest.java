/*
 * Checks the quiz rules directly on a Game of its own, built on the running MIDlet's ScreenMain
 * once the menu is up. Game methods are reached through invoke rather than keys, so nothing waits
 * on stepTimer. picture sets the static Game.stage and reinitialises level 2, and place and
 * fillRight drive useLetter. No method order is fixed, so each test starts its own picture.
 * Profile.hints, Level's arrays and Game.stage are statics shared with the running MIDlet.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.test.Emulator.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.game.Game;
import sk.minotra.screen.ScreenMain;

/** The rules the quiz's jobs rest on, on a Game of their own beside the running MIDlet. */
public class RulesTest
{
    static MainCanvas canvas;
    static ScreenMain s;
    static Game g;

    @BeforeClass
    public static void toTheMenu()
    {
        start("app.jad", 320, 240);
        waitFor("the main screen", () -> X.mainCanvas != null && ((Vector) get(X.mainCanvas, "activeScreens")).size() > 0, 20000);
        canvas = X.mainCanvas;
        s = (ScreenMain) ((Vector) get(canvas, "activeScreens")).elementAt(0);
        // -5 picks the language already selected and -6 answers the sound question; screen 1 is
        // the menu. iSelectedLevel is set before the Game is built.
        waitFor("languages", () -> s.subScreen == 3, 10000);
        key(canvas, -5);
        key(canvas, -6);
        waitFor("menu", () -> (Integer) get(s, "screen") == 1, 5000);
        s.iSelectedLevel = 2;
        g = new Game(s);
    }

    /** Starts picture 1..5 of level 2 on the test's own Game. */
    static void picture(int stage)
    {
        // Stage counts from 0: picture(4) sets stage 3.
        Game.stage = stage - 1;
        g.init(2);
    }

    static String[] buttons() { return (String[]) get(g, "letters"); }

    static String[] slots() { return (String[]) get(g, "guessedLetters"); }

    static String right(int slot)
    {
        return slot < Level.firstname.length ? Level.firstname[slot] : Level.surname[slot - Level.firstname.length];
    }

    static void place(String letter)
    {
        // Takes the first button starting with the letter, so a stack "LL" serves "L". useLetter
        // gets the index after the selector is set to it.
        String[] b = buttons();
        for (int i = 0; i < b.length; i++)
            if (b[i] != null && b[i].startsWith(letter))
            {
                set(g, "selector", i);
                invoke(g, "useLetter", i);
                return;
            }
        fail("no button for " + letter);
    }

    static void fillRight(int from)
    {
        // Slots already filled, such as a given apostrophe or space, are skipped.
        for (int slot = from; slot < slots().length; slot++)
            if (slots()[slot] == null)
                place(right(slot));
    }

    @Test
    public void licenceTextFollowsThePictureCode()
    {
        String[] codes = { "p", "s", "CC", "PD1", "PD2", "PD3", "PD4", "PD5", "GFDL" };
        // Each licence code is paired with its text index, and GFDL shares 98 with CC. Picture 1
        // of level 2 reads Level.license[5], which the test restores after the loop.
        int[] texts = { 62, 97, 98, 99, 100, 101, 102, 103, 98 };
        String kept = Level.license[5];
        for (int i = 0; i < codes.length; i++)
        {
            Level.license[5] = codes[i];
            picture(1);
            assertEquals(codes[i], Resources.resTexts[0].getHashedString(texts[i]), get(g, "licenseType"));
        }
        Level.license[5] = kept;
        assertEquals(Level.country[1], get(g, "flagFrame"));
    }

    @Test
    public void longNamesStackEqualLettersAndApostrophesStandFilledIn()
    {
        picture(4);
        // In "SHAQUILLE O'NEAL", slots 0 to 8 hold the first name, 9 the O and 10 the given
        // apostrophe. Sorted, the buttons must hold exactly the 14 letters with no apostrophe or
        // space, two of them stacks of equal letters.
        assertEquals("SHAQUILLE O'NEAL", String.join("", Level.firstname) + " " + String.join("", Level.surname));
        assertEquals("'", slots()[10]);
        String[] b = buttons();
        StringBuffer onButtons = new StringBuffer();
        int stacks = 0;
        for (String x : b)
        {
            onButtons.append(x);
            if (x.length() > 1)
            {
                stacks++;
                assertEquals(x.charAt(0), x.charAt(1));
            }
        }
        assertEquals(2, stacks);
        char[] have = onButtons.toString().toCharArray(), need = "SHAQUILLEONEAL".toCharArray();
        Arrays.sort(have);
        Arrays.sort(need);
        assertArrayEquals(need, have);
        fillRight(0);
        assertTrue(g.isWin());
    }

    @Test
    public void spacesCountAsRightAndSwappedLettersLose()
    {
        // The space in slot 12 counts as right. Placing the first two right letters swapped ends
        // in a lose.
        picture(5);
        assertEquals(" ", slots()[12]);
        fillRight(0);
        assertTrue(g.isWin());
        picture(5);
        place(right(1));
        place(right(0));
        fillRight(2);
        assertTrue(g.isLose());
    }

    @Test
    public void hintsFixOneLetterTakeOutWrongOnesOrFillAllForTheirPrice()
    {
        // With 30 hints, useHint1 replaces the wrong letter in slot 0 with the right one and locks
        // it, 30 to 28. useHint2 takes out the wrong letter in slot 2 and locks right(1) in slot
        // 1, 28 to 23. A second call finds nothing to do and costs nothing.
        picture(1);
        Profile.hints = 30;
        String[] b = buttons();
        for (String x : b)
            if (!x.equals(right(0)))
            {
                place(x);
                break;
            }
        invoke(g, "useHint1");
        assertEquals(right(0), slots()[0]);
        assertEquals(right(0), ((String[]) get(g, "lockedLetters"))[0]);
        assertEquals(28, Profile.hints);

        place(right(1));
        for (String x : buttons())
            if (x != null && !x.equals(right(2)))
            {
                place(x);
                break;
            }
        invoke(g, "useHint2");
        assertEquals(23, Profile.hints);
        assertNull(slots()[2]);
        assertEquals(right(1), ((String[]) get(g, "lockedLetters"))[1]);
        invoke(g, "useHint2");
        assertEquals("nothing left to fix costs nothing", 23, Profile.hints);
        assertEquals(2, get(g, "noHints"));

        // With 9 hints, below the price of 10, useHint3 fills nothing. With 10 it fills every
        // slot, checkAnswer finds a win, and the hints end at 0.
        Profile.hints = 9;
        invoke(g, "useHint3");
        assertEquals(3, get(g, "noHints"));
        assertNull(slots()[2]);
        Profile.hints = 10;
        invoke(g, "useHint3");
        invoke(g, "checkAnswer");
        assertTrue(g.isWin());
        assertEquals(0, Profile.hints);
    }
}
