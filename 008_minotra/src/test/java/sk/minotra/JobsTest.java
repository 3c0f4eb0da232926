/*
 * Drives the quiz MIDlet end to end in the emulator. boot starts it once at 176x220 and keeps its
 * canvas and main screen in statics. Each test then sends keys, taps or drags to that canvas and
 * checks the screen state, the game's fields and Profile's values. The tests run in name order
 * against one running app, so each begins on the screen and with the progress the one before it
 * left: a08 plays level one's tutorial, a09 to a12 play its pictures, a16 stores what they earned
 * and a18 ends the MIDlet. The helpers at, idle and settle wait for slides and animations to end
 * before the next input, so every key reaches a screen at rest.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.test.Emulator.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import sk.minotra.game.Game;
import sk.minotra.graphics.GFont;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

/** The jobs of the animal quiz, through the real MIDlet on a 176x220 device, in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest
{
    /**
     * Key codes passed to key, keyDown and keyUp: the four directions, fire, and the left and
     * right soft keys.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_L = -6, SOFT_R = -7;
    /**
     * Values of ScreenMain's screen field, as returned by screen().
     */
    static final int INTRO = 0, MENU = 1, GAME = 2;
    /**
     * Menu sub-screens, compared with s.subScreen; a04 shows the bar runs SETTINGS, ABOUT, LEVELS,
     * DAILY, QUIT from left to right.
     */
    static final int SETTINGS = 0, DAILY = 1, ABOUT = 2, QUIT = 3, LEVELS = 4;
    /**
     * Set once by boot and shared by every test here and by RulesTest, which imports these
     * statics.
     */
    static MainCanvas c;
    static ScreenMain s;
    /**
     * The hint count taken when a08 begins, so a08 can check that the tutorial's reward adds
     * exactly 3.
     */
    static int hintsBeforeTutorial;

    /**
     * Also called by RulesTest.toMenu, so both classes start the app the same way.
     */
    @BeforeClass
    public static void boot()
    {
        start("app.jad", 176, 220);
        // Waits up to 20 s for the MIDlet to build its canvas and push at least one screen,
        // because reading activeScreens any earlier would find no ScreenMain.
        waitFor("canvas", () -> X.mainCanvas != null && ((Vector) get(X.mainCanvas, "activeScreens")).size() > 0, 20000);
        c = X.mainCanvas;
        // The first active screen is the main screen, and every helper reads its state through s.
        s = (ScreenMain) ((Vector) get(c, "activeScreens")).elementAt(0);
    }

    static int screen() { return (Integer) get(s, "screen"); }

    /**
     * Returns only once both the screen and the sub-screen match and the menu is idle, with at
     * most 8 s for the match.
     */
    static void at(int screen, int sub)
    {
        waitFor("screen " + screen + "/" + sub, () -> screen() == screen && s.subScreen == sub, 8000);
        idle();
    }

    static void idle()
    {
        // a slide sets the next screen a moment before it flags its way in: idle must hold over a frame
        for (int i = 0; i < 2; i++)
        {
            // Each pass waits until no slide runs in or out and no level-completed flag is up,
            // then sleeps 60 ms; the second pass catches a slide that starts just after the first
            // check.
            waitFor("menu idle", () -> !(Boolean) get(s, "bMainIn") && !(Boolean) get(s, "bMainOut")
                    && !(Boolean) get(s, "levelCompleted"), 10000);
            sleep(60);
        }
    }

    /**
     * Looked up on each call, so the helpers always read whichever Game the screen holds at that
     * moment.
     */
    static Game game() { return (Game) get(s, "game"); }

    static Object g(String name) { return get(game(), name); }

    /**
     * The letter buttons; a used button reads null, as a09 asserts.
     */
    static String[] letters() { return (String[]) g("letters"); }

    /**
     * The answer slots, one per letter of the name; an empty slot reads null.
     */
    static String[] guessed() { return (String[]) g("guessedLetters"); }

    static boolean isTrue(String name) { return (Boolean) g(name); }

    /** Waits until no letter or hint animation runs and no tutorial timer counts. */
    static void settle()
    {
        // Up to 8 s for the letter and hint animations to finish and the tutorial's stepTimer to
        // reach zero.
        waitFor("game settles", () -> !isTrue("anim") && !isTrue("removeLetter") && !isTrue("hint1")
                && !isTrue("hint2") && !isTrue("hint3") && game().stepTimer == 0, 8000);
    }

    static void tapLetter(int i)
    {
        Rectangle r = ((Rectangle[]) g("rectLetters"))[i];
        // Taps the centre of that button's rectangle, then settles so the next read sees the
        // letter in its slot.
        tap(c, r.x + r.width / 2, r.y + r.height / 2);
        settle();
    }

    static String answer(int slot)
    {
        // Slots run through the first name and then the surname: with GIANT and PANDA (r1), slot 5
        // is past the five first-name letters and maps to surname[0], "P".
        return slot < Level.firstname.length ? Level.firstname[slot] : Level.surname[slot - Level.firstname.length];
    }

    /**
     * Null-aware match: find(null) gives the first used button. Returns -1 when no button holds
     * the letter.
     */
    static int find(String letter)
    {
        String[] l = letters();
        for (int i = 0; i < l.length; i++)
            if (letter == null ? l[i] == null : letter.equals(l[i]))
                return i;
        return -1;
    }

    /** A letter wrong for the slot: one the name does not need at all where the buttons hold one. */
    static int wrongLetter(int slot)
    {
        // Pass 0 wants a letter absent from the whole name; pass 1 settles for any letter other
        // than the slot's own. For slot 0 of GIANT PANDA, the buttons "A" and "X" give X's index
        // in pass 0. With only "A" and "N" left, pass 1 gives "A", which is wrong for slot 0 but
        // still part of the name.
        String[] l = letters();
        String name = "";
        // The whole name, joined from the answer of every slot.
        for (int k = 0; k < guessed().length; k++)
            name += answer(k);
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < l.length; i++)
                if (l[i] != null && !l[i].equals(answer(slot)) && (pass == 1 || name.indexOf(l[i]) < 0))
                    return i;
        // Reached only when every remaining button is used or holds the slot's own answer.
        return -1;
    }

    static int filled()
    {
        int n = 0;
        for (String x : guessed())
            if (x != null)
                n++;
        return n;
    }

    /** Fills the empty slots with the right letters by taps. */
    static void solveByTaps()
    {
        // guessed() is read afresh for each slot because every tap changes it. Slots that already
        // hold a letter, such as letters locked by a hint, are skipped, so a wrong letter already
        // in a slot stays there.
        for (int slot = 0; slot < guessed().length; slot++)
            if (guessed()[slot] == null)
                tapLetter(find(answer(slot)));
    }

    static int pixel(int x, int y)
    {
        // Paints the current screen into a 176x220 offscreen image and reads one pixel; the mask
        // drops the alpha byte so the result compares with 0xRRGGBB constants.
        Image img = Image.createImage(176, 220);
        s.paint(img.getGraphics());
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** The strings one paint draws in the "correct" font. */
    static List<String> drawnCorrect()
    {
        // Swaps the screen's "correct" font for a recording one for a single paint, then puts the
        // original back.
        final GFont orig = s.fontCorrect;
        final List<String> out = new ArrayList<>();
        final Thread me = Thread.currentThread();
        // A GFont subclass whose drawString records the string and draws nothing.
        s.fontCorrect = new GFont(Image.createImage(1, 1), new char[0], null, 0, 0)
        {
            public void drawString(Graphics g, char[] str, int x, int y, int anchor)
            {
                // Only strings drawn on the test's own thread are kept, so a paint from the app's
                // own loop during the swap adds nothing.
                if (Thread.currentThread() == me)
                    out.add(new String(str));
            }

            // Width and height come from the real font, so the layout and its positions stay as
            // they would be on screen.
            public int stringWidth(char[] str) { return orig.stringWidth(str); }

            public int getHeight() { return orig.getHeight(); }
        };
        try
        {
            s.paint(Image.createImage(176, 220).getGraphics());
        }
        finally
        {
            // Restored in finally so the screen gets its real font back even if the paint throws.
            s.fontCorrect = orig;
        }
        return out;
    }

    /**
     * Starts a level from the level menu: UP selects level 1 (a07), RIGHT steps one level at a
     * time, FIRE starts it, and the call returns once the game screen has settled.
     */
    static void startLevel(int level)
    {
        at(MENU, LEVELS);
        key(c, UP);
        while (s.iSelectedLevel < level)
            key(c, RIGHT);
        key(c, FIRE);
        at(GAME, 0);
        settle();
    }

    @Test
    public void a01_logoIsCutShortByAKey()
    {
        // The logo is sub-screen 2 of the intro, and a key must reach the language list
        // (sub-screen 3) in under 2.5 s.
        at(INTRO, 2);
        long t = System.currentTimeMillis();
        key(c, FIRE);
        at(INTRO, 3);
        assertTrue(System.currentTimeMillis() - t < 2500);
    }

    @Test
    public void a02_languageChosenAtStart()
    {
        // The six languages sit three to a row. LEFT and RIGHT step by one with wrap-around, UP
        // and DOWN by three: 0 LEFT gives 5, DOWN gives (5+3) mod 6 = 2, RIGHT gives 3, UP gives
        // 0.
        key(c, LEFT);
        assertEquals(5, get(s, "iSelectedLanguage"));
        key(c, DOWN);
        assertEquals(2, get(s, "iSelectedLanguage"));
        key(c, RIGHT);
        assertEquals(3, get(s, "iSelectedLanguage"));
        key(c, UP);
        assertEquals(0, get(s, "iSelectedLanguage"));
        // FIRE applies language 0, English, and moves on to the sound question (intro sub-screen
        // 4).
        key(c, FIRE);
        at(INTRO, 4);
        assertEquals(0, ScreenMain.iUsedLanguage);
        assertEquals("en", Resources.langCode);
        assertEquals("ENABLE SOUND?", Resources.resTexts[0].getHashedString(2));
    }

    @Test
    public void a03_soundQuestionNoThenYes()
    {
        // The right soft key answers no, which leaves music off and opens the level menu.
        key(c, SOFT_R);
        at(MENU, LEVELS);
        assertFalse(Profile.bMusic);
        set(s, "screen", INTRO);
        s.subScreen = 4;
        key(c, SOFT_L);
        at(MENU, LEVELS);
        assertTrue(Profile.bMusic);
    }

    @Test
    public void a04_menuBarFiveScreens()
    {
        // a03 leaves the menu on LEVELS; two LEFT presses reach SETTINGS and four RIGHT presses
        // then reach QUIT.
        int[] left = { ABOUT, SETTINGS };
        for (int sub : left)
        {
            key(c, LEFT);
            at(MENU, sub);
        }
        int[] right = { ABOUT, LEVELS, DAILY, QUIT };
        for (int sub : right)
        {
            key(c, RIGHT);
            at(MENU, sub);
        }
        Rectangle[] buttons = (Rectangle[]) get(s, "rectMenuButtons");
        // The third button of the bar, index 2, opens LEVELS directly.
        tap(c, buttons[2].getCenterX(), buttons[2].getCenterY());
        at(MENU, LEVELS);
        key(c, LEFT);
        at(MENU, ABOUT);
        key(c, LEFT);
        at(MENU, SETTINGS);
    }

    @Test
    public void a05_settingsLanguageAndSound()
    {
        // Indexed by iSelectedLanguage, in the order a02 walks the grid.
        String[] codes = { "en", "de", "pt", "es", "fr", "it" };
        int[] moves = { RIGHT, RIGHT, DOWN, LEFT, LEFT, UP };
        // UP puts the focus on the language grid.
        key(c, UP);
        // Starting on language 0, the moves visit 0, 1, 2, 5, 4, 3. Each FIRE applies the focused
        // language, which must set its code and give a non-empty instructions text (string 36).
        for (int i = 0; i < moves.length; i++)
        {
            key(c, FIRE);
            int lang = (Integer) get(s, "iSelectedLanguage");
            assertEquals(codes[lang], Resources.langCode);
            assertEquals(lang, ScreenMain.iUsedLanguage);
            assertTrue(Resources.resTexts[0].getHashedString(36).length() > 0);
            key(c, moves[i]);
        }
        // The last move returns to 0, so this FIRE leaves the app in English for the tests after
        // it.
        key(c, FIRE);
        assertEquals("en", Resources.langCode);
        // Two DOWN presses reach the sound option, whose FIRE toggles music off and then on again.
        key(c, DOWN);
        key(c, DOWN);
        assertTrue((Boolean) get(s, "bSelectedSound"));
        key(c, FIRE);
        assertFalse(Profile.bMusic);
        key(c, FIRE);
        assertTrue(Profile.bMusic);
        key(c, RIGHT);
        at(MENU, ABOUT);
    }

    @Test
    public void a06_instructionsScrollToAbout()
    {
        // ABOUT shows the instructions text (string 36) in the scrolling body.
        assertEquals(Resources.resTexts[0].getHashedString(36), s.strTextBody);
        int max = (Integer) get(s, "iMaxShiftY");
        assertTrue(max > 0);
        // DOWN is held, not pressed once, and scrolling continues until iShiftY reaches
        // iMaxShiftY.
        keyDown(c, DOWN);
        waitFor("scrolled to the end", () -> (Integer) get(s, "iShiftY") == max, 10000);
        keyUp(c, DOWN);
        Image img = Image.createImage(176, 220);
        s.paint(img.getGraphics());
        int[] col = new int[220];
        // Scans the centre column of one painted frame for one exact colour, which stands for
        // about.png being drawn at the scrolled end.
        img.getRGB(col, 0, 1, 88, 0, 1, 220);
        boolean about = false;
        for (int p : col)
            about |= (p & 0xFFFFFF) == 0x8080ff;
        assertTrue("about.png shows", about);
        int cy = (Integer) get(s, "iInstructionsCenterY");
        // A 30 px drag up past the end leaves the shift at max, and a 30 px drag down moves the
        // text back by exactly its distance, to max - 30.
        drag(c, 88, cy + 15, 88, cy - 15);
        assertEquals("a drag stops at the end", max, get(s, "iShiftY"));
        drag(c, 88, cy - 15, 88, cy + 15);
        waitFor("dragged back by 30", () -> (Integer) get(s, "iShiftY") == max - 30, 2000);
        key(c, RIGHT);
        at(MENU, LEVELS);
    }

    @Test
    public void a07_levelSelectShowsLockedPrice()
    {
        // Only level 1 (index 0) is open at this point.
        assertEquals(1, Profile.openLevels[0]);
        assertEquals(0, Profile.openLevels[1]);
        key(c, UP);
        assertEquals(1, s.iSelectedLevel);
        Rectangle[] r = (Rectangle[]) get(s, "rectLevelSelect");
        // Checks exact colours 2 px below the centres of two level rectangles, the locked one and
        // the open one.
        assertEquals(0xc040c0, pixel(r[2].getCenterX(), r[2].getCenterY() + 2));
        assertEquals(0x6090d0, pixel(r[1].getCenterX(), r[1].getCenterY() + 2));
        // From level 1, RIGHT gives 2 and DOWN gives 5, so a row holds three levels; UP returns to
        // 2, which is locked.
        key(c, RIGHT);
        key(c, DOWN);
        assertEquals(5, s.iSelectedLevel);
        key(c, UP);
        // FIRE on a locked level starts nothing: the menu stays.
        key(c, FIRE);
        assertEquals(MENU, screen());
        key(c, LEFT);
        assertEquals(1, s.iSelectedLevel);
    }

    @Test
    public void a08_tutorialOnLevelOne()
    {
        hintsBeforeTutorial = Profile.hints;
        // The first FIRE opens level 1 with its tutorial at step 0; the second starts the game.
        key(c, FIRE);
        assertTrue(s.firstLevel);
        assertEquals(0, s.tutorialStep);
        key(c, FIRE);
        at(GAME, 0);
        assertTrue(Profile.tutorial);
        StringBuilder steps = new StringBuilder();
        long end = System.currentTimeMillis() + 60000;
        // Steps are recorded once each in order, with a 60 s cap. A tutorial message is closed
        // with FIRE, while steps 3, 5 and 11 are taken with the right soft key and the rest with
        // FIRE.
        while (s.tutorialStep != -1 && System.currentTimeMillis() < end)
        {
            settle();
            int step = s.tutorialStep;
            if (step == -1)
                break;
            if (steps.length() == 0 || !steps.toString().endsWith("," + step))
                steps.append(",").append(step);
            if (game().tutorialMsg)
                key(c, FIRE);
            else
                key(c, step == 3 || step == 5 || step == 11 ? SOFT_R : FIRE);
        }
        assertEquals(",2,3,4,5,6,7,8,9,10,11", steps.toString());
        assertFalse(Profile.tutorial);
        // The tutorial ends at picture 2, whose reward marks stage2 and adds 3 hints.
        assertEquals(2, Game.stage);
        assertEquals(GAME, screen());
        // the reward of picture 2
        assertEquals(1, Profile.stage2[0]);
        assertEquals(hintsBeforeTutorial + 3, Profile.hints);
    }

    @Test
    public void a09_pictureLettersByKeysAndTaps()
    {
        assertEquals(0, filled());
        // Moves the selector off any button holding slot 0's answer, so FIRE places a wrong first
        // letter.
        while (letters()[(Integer) g("selector")].equals(answer(0)))
            key(c, RIGHT);
        int sel = (Integer) g("selector");
        String first = letters()[sel];
        key(c, FIRE);
        settle();
        assertEquals(first, guessed()[0]);
        // The used button is emptied and its letter now sits in slot 0.
        assertNull(letters()[sel]);
        int t = wrongLetter(1);
        String tapped = letters()[t];
        tapLetter(t);
        assertEquals(tapped, guessed()[1]);
        // The right soft key takes back the letter placed last, which returns to the lowest empty
        // button: min(sel, t), since both of those buttons are now empty.
        key(c, SOFT_R);
        settle();
        assertEquals(1, filled());
        assertNull(guessed()[1]);
        assertEquals(tapped, letters()[Math.min(sel, t)]);
        // Filling every slot with wrong letters loses the picture but does not win it.
        while (filled() < guessed().length)
            tapLetter(wrongLetter(filled()));
        assertTrue(game().isLose());
        assertFalse(game().isWin());
        // Emptying the slots one by one clears the lost state, so a right answer can still win.
        while (filled() > 0)
        {
            key(c, SOFT_R);
            settle();
        }
        assertFalse(game().isLose());
        solveByTaps();
        assertTrue(game().isWin());
        // Winning picture 2 moves on to stage 3; the right soft key shows the next picture with
        // every slot empty.
        assertEquals(3, Game.stage);
        key(c, SOFT_R);
        settle();
        assertEquals(0, filled());
        assertFalse(game().isWin());
    }

    static void hintRow(int row)
    {
        // Selector -1 is the hint button above the letter buttons; FIRE there opens the hint menu.
        while ((Integer) g("selector") != -1)
            key(c, UP);
        key(c, FIRE);
        assertTrue(isTrue("bHint"));
        while ((Integer) g("selectorHint") < row)
            key(c, DOWN);
        // FIRE is held for 100 ms on the hint row rather than sent as a single key press.
        keyDown(c, FIRE);
        sleep(100);
        keyUp(c, FIRE);
    }

    static void closeHints()
    {
        // Repeats until the hint menu is closed: row -1 is selected before each FIRE.
        while (isTrue("bHint"))
        {
            while ((Integer) g("selectorHint") > -1)
                key(c, UP);
            key(c, FIRE);
        }
    }

    @Test
    public void a10_hintsWithTooFewAndEnoughPoints()
    {
        // Two points cover none of the hints, so each row only raises noHints to row + 1 and
        // changes neither the points nor the slots.
        Profile.hints = 2;
        for (int row = 0; row < 3; row++)
        {
            hintRow(row);
            assertEquals(row + 1, g("noHints"));
            settle();
            assertEquals(2, Profile.hints);
            assertEquals(0, filled());
            closeHints();
        }
        Profile.hints = 100;
        // Hint 1 costs 3 (100 to 97). It puts slot 0's right letter over the wrong one there and
        // locks it.
        tapLetter(wrongLetter(0));
        hintRow(0);
        settle();
        closeHints();
        assertEquals(answer(0), guessed()[0]);
        assertEquals(answer(0), ((String[]) g("lockedLetters"))[0]);
        assertEquals(97, Profile.hints);
        // Hint 2 costs 10 (97 to 87). It empties the wrong slot 2 and locks the right letter in
        // slot 1.
        tapLetter(find(answer(1)));
        tapLetter(wrongLetter(2));
        hintRow(1);
        settle();
        assertNull(guessed()[2]);
        assertEquals(answer(1), ((String[]) g("lockedLetters"))[1]);
        assertEquals(87, Profile.hints);
    }

    @Test
    public void a11_rewardsAtPictures2And4()
    {
        closeHints();
        // Picture 2's reward was paid in a08; picture 4's has not been paid yet.
        assertEquals(1, Profile.stage2[0]);
        assertEquals(0, Profile.stage4[0]);
        int before = Profile.hints;
        // Solving picture 3 reaches stage 4, which adds 6 hints and marks stage4 for level 1.
        solveByTaps();
        assertTrue(game().isWin());
        assertEquals(4, Game.stage);
        assertEquals(before + 6, Profile.hints);
        assertEquals(1, Profile.stage4[0]);
        key(c, SOFT_R);
        settle();
    }

    @Test
    public void a12_hint3FinishesTheLevelStarsOpenTheNext()
    {
        int before = Profile.hints;
        // Hint 3 costs 20 and solves the whole picture.
        hintRow(2);
        waitFor("solved", () -> game().isWin(), 10000);
        settle();
        assertEquals(5, Game.stage);
        // One bonus hint for each full 15 s left on the timer: 95000 ms gives 95 / 15 = 6.
        int bonus = ((Integer) g("timer")) / 1000 / 15;
        assertTrue(bonus > 0);
        assertEquals(before - 20 + bonus, Profile.hints);
        waitFor("bonus shown", () -> (Integer) g("winCounter") == 40, 5000);
        // Once winCounter reaches 40, the bonus line (string 93, then " +" and the bonus) must
        // appear in the "correct" font.
        assertTrue(drawnCorrect().contains(Resources.resTexts[0].getHashedString(93) + " +" + bonus));
        int stars = Profile.stars;
        key(c, SOFT_R);
        at(MENU, LEVELS);
        assertEquals(1, Profile.completedLevels[0]);
        assertEquals(1, Profile.openLevels[1]);
        int spent = 0;
        for (int i = 1; i < Level.LAST_LEVEL; i++)
            spent += Profile.openLevels[i] * s.scoreToUnlock[i];
        // The stars balance: earlier stars plus scoreToUnlock[0] + 1 for the completed level equal
        // the current stars plus the price of every open level after the first.
        assertEquals(stars + s.scoreToUnlock[0] + 1, Profile.stars + spent);
    }

    @Test
    public void a13_timeRunsOutRestartOrMenu()
    {
        startLevel(2);
        // Setting the start 200 s back makes time run out within 3 s.
        Game.startTime = System.currentTimeMillis() - 200000;
        waitFor("time up", () -> game().timeUp, 3000);
        assertTrue(isTrue("bConfirm"));
        // On the confirm box, LEFT and FIRE restart the picture at stage 0 on the game screen,
        // while RIGHT and FIRE return to the level menu.
        key(c, LEFT);
        key(c, FIRE);
        settle();
        assertFalse(game().timeUp);
        assertEquals(0, Game.stage);
        assertEquals(GAME, screen());
        Game.startTime = System.currentTimeMillis() - 200000;
        waitFor("time up", () -> game().timeUp, 3000);
        key(c, RIGHT);
        key(c, FIRE);
        at(MENU, LEVELS);
    }

    @Test
    public void a14_pauseMenu()
    {
        startLevel(2);
        // A tapped letter shows whether the restart below empties the slots.
        tapLetter(0);
        key(c, SOFT_L);
        assertTrue(game().bPause);
        // FIRE on the item the pause opens with asks for confirmation, and RIGHT then FIRE answers
        // no.
        key(c, FIRE);
        assertTrue(isTrue("bConfirm"));
        key(c, RIGHT);
        key(c, FIRE);
        assertFalse(isTrue("bConfirm"));
        // The next item down, answered yes with LEFT, restarts the level: the pause closes and
        // every slot is empty.
        key(c, DOWN);
        key(c, FIRE);
        key(c, LEFT);
        key(c, FIRE);
        settle();
        assertFalse(game().bPause);
        assertEquals(0, filled());
        key(c, SOFT_L);
        // Two DOWN presses reach the sound item, whose FIRE toggles music off and then on.
        key(c, DOWN);
        key(c, DOWN);
        key(c, FIRE);
        assertFalse(Profile.bMusic);
        key(c, FIRE);
        assertTrue(Profile.bMusic);
        // Three UP presses and FIRE resume play.
        for (int i = 0; i < 3; i++)
            key(c, UP);
        key(c, FIRE);
        assertFalse(game().bPause);
        // The first item answered yes leaves the level for the level menu.
        key(c, SOFT_L);
        key(c, FIRE);
        key(c, LEFT);
        key(c, FIRE);
        at(MENU, LEVELS);
    }

    @Test
    public void a15_dailyOnceADay()
    {
        // Button index 3 of the bar opens DAILY.
        Rectangle daily = ((Rectangle[]) get(s, "rectMenuButtons"))[3];
        tap(c, daily.getCenterX(), daily.getCenterY());
        at(MENU, DAILY);
        assertTrue(Profile.dailyAvailable);
        key(c, FIRE);
        at(GAME, 0);
        assertTrue(s.dailyStarted);
        // Starting the daily puzzle uses it up and sets dailyReset in the future.
        waitFor("daily spent", () -> !Profile.dailyAvailable, 3000);
        assertTrue(Profile.dailyReset > System.currentTimeMillis());
        int before = Profile.hints;
        solveByTaps();
        // Solving the daily puzzle earns 1 hint.
        assertEquals(before + 1, Profile.hints);
        key(c, SOFT_L);
        key(c, FIRE);
        key(c, LEFT);
        key(c, FIRE);
        at(MENU, DAILY);
        // While it is used up, FIRE starts nothing and the time text begins with string 56.
        key(c, FIRE);
        assertEquals(MENU, screen());
        assertTrue(((String) get(s, "time")).startsWith(Resources.resTexts[0].getHashedString(56)));
        // Moving the reset into the past makes the puzzle available again, and the text switches
        // to string 58.
        Profile.dailyReset = System.currentTimeMillis() - 1000;
        waitFor("daily ready", () -> Profile.dailyAvailable, 3000);
        waitFor("ready text", () -> Resources.resTexts[0].getHashedString(58).equals(get(s, "time")), 3000);
    }

    @Test
    public void a16_progressKeptInStore()
    {
        // tutorial is set before the save so its round trip through the store can be checked.
        Profile.tutorial = true;
        Profile.save();
        int hints = Profile.hints, stars = Profile.stars;
        int[] open = Profile.openLevels.clone(), done = Profile.completedLevels.clone();
        int[] s2 = Profile.stage2.clone(), s4 = Profile.stage4.clone();
        long reset = Profile.dailyReset;
        // Every saved field is overwritten so load must restore each one from the store.
        Profile.hints = Profile.stars = 0;
        Profile.openLevels = new int[Level.LAST_LEVEL];
        Profile.completedLevels = new int[Level.LAST_LEVEL];
        Profile.stage2 = new int[Level.LAST_LEVEL];
        Profile.stage4 = new int[Level.LAST_LEVEL];
        Profile.dailyAvailable = false;
        Profile.dailyReset = 0;
        Profile.tutorial = false;
        Profile.bMusic = false;
        Profile.load();
        assertEquals(hints, Profile.hints);
        assertEquals(stars, Profile.stars);
        assertArrayEquals(open, Profile.openLevels);
        assertArrayEquals(done, Profile.completedLevels);
        assertArrayEquals(s2, Profile.stage2);
        assertArrayEquals(s4, Profile.stage4);
        assertTrue(Profile.dailyAvailable);
        assertEquals(reset, Profile.dailyReset);
        assertTrue(Profile.tutorial);
        assertTrue(Profile.bMusic);
        // Stored again with tutorial off, so a later start skips the tutorial.
        Profile.tutorial = false;
        Profile.save();
    }

    @Test
    public void a17_interruptionAndContinue()
    {
        // An interruption on the menu sets bPause and shows string 19.
        interrupt();
        assertTrue((Boolean) get(s, "bPause"));
        assertEquals(Resources.resTexts[0].getHashedString(19), s.strTextBody);
        resume();
        waitFor("resumed", () -> !c.isInterrupted(), 2000);
        // While paused, RIGHT leaves the sub-screen on DAILY; the left soft key then closes the
        // pause.
        key(c, RIGHT);
        assertEquals(DAILY, s.subScreen);
        key(c, SOFT_L);
        assertFalse((Boolean) get(s, "bPause"));
    }

    @Test
    public void a18_quitWithConfirmation()
    {
        key(c, RIGHT);
        at(MENU, QUIT);
        // On QUIT, UP and FIRE answer no and return to DAILY; UP, LEFT and FIRE answer yes.
        key(c, UP);
        key(c, FIRE);
        at(MENU, DAILY);
        key(c, RIGHT);
        at(MENU, QUIT);
        assertSame(X.singleton, org.microemu.MIDletBridge.getCurrentMIDlet());
        key(c, UP);
        key(c, LEFT);
        key(c, FIRE);
        // Yes destroys the MIDlet, so the emulator's current MIDlet is no longer the app's
        // singleton.
        waitFor("MIDlet destroyed", () -> org.microemu.MIDletBridge.getCurrentMIDlet() != X.singleton, 3000);
    }
}
