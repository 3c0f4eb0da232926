/*
 * Plays the people quiz end to end on one MIDlet that startMidlet launches once, and each test
 * starts from the screen and game state the test before it left. NAME_ASCENDING makes the
 * j-prefixed names the running order, so renaming or inserting a test changes the state it meets.
 * Helpers read the ScreenMain s and its Game through get, and set the button selector through set.
 * press waits for the game's stepTimer to reach 0 while on the GAME screen; key sends at once and
 * is used on the menus.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.test.Emulator.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import sk.minotra.game.Game;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

/** The people quiz's jobs, in order, through the real MIDlet on a 320x240 landscape device, by keys. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest
{
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, MENU_KEY = -6, BACK = -7;
    /**
     * Values of the screen field that screen() reads. The INTRO sub-screens are used as plain
     * numbers: 2 the logo, 3 the languages, 4 the sound question.
     */
    static final int INTRO = 0, MENU = 1, GAME = 2;
    /**
     * Menu sub-screens as s.subScreen holds them. The bar runs SETTINGS, ABOUT, LEVELS, DAILY,
     * QUIT from left to right, as j04 walks it, which is not the order of these values.
     */
    static final int SETTINGS = 0, DAILY = 1, ABOUT = 2, QUIT = 3, LEVELS = 4;
    /**
     * Set once in startMidlet and shared by every test; s is the first of the canvas's active
     * screens.
     */
    static MainCanvas canvas;
    static ScreenMain s;

    @BeforeClass
    public static void startMidlet()
    {
        start("app.jad", 320, 240);
        // Waits up to 20 s until the canvas exists and holds an active screen, since elementAt(0)
        // on an empty Vector would throw.
        waitFor("the main screen", () -> X.mainCanvas != null && ((Vector) get(X.mainCanvas, "activeScreens")).size() > 0, 20000);
        canvas = X.mainCanvas;
        s = (ScreenMain) ((Vector) get(canvas, "activeScreens")).elementAt(0);
    }

    /**
     * Read afresh on each call rather than kept, so every helper sees the Game that s holds at
     * that moment.
     */
    static Game game() { return (Game) get(s, "game"); }

    static Object g(String name) { return get(game(), name); }

    /**
     * Unboxes the named Game field, so a field that is not a Boolean throws instead of reading
     * false.
     */
    static boolean on(String name) { return (Boolean) g(name); }

    /**
     * The button texts. Helpers skip null entries and treat a text longer than one character as a
     * stack, matched by its first letter.
     */
    static String[] letters() { return (String[]) g("letters"); }

    /**
     * The answer slots, first name then surname, with null for an empty slot; j13 shows
     * apostrophes and spaces already filled in.
     */
    static String[] guessed() { return (String[]) g("guessedLetters"); }

    static void press(int key)
    {
        // Off the GAME screen the wait ends at once, so press also works on menus; in the game it
        // holds the key, up to 5 s, until stepTimer is 0.
        waitFor("the game takes keys", () -> screen() != GAME || game().stepTimer == 0, 5000);
        key(canvas, key);
    }

    static int screen() { return (Integer) get(s, "screen"); }

    static void shows(int screen, int sub)
    {
        // A match while levelCompleted is set does not count; waits up to 10 s.
        waitFor("screen " + screen + "/" + sub, () -> screen() == screen && s.subScreen == sub
                && !(Boolean) get(s, "levelCompleted"), 10000);
    }

    /** The right letter of an answer slot. */
    static String right(int slot)
    {
        // Slots run through firstname, then surname: with a five-letter first name, slot 5 is
        // surname[0].
        return slot < Level.firstname.length ? Level.firstname[slot] : Level.surname[slot - Level.firstname.length];
    }

    /** Moves the selector onto a button whose top letter is the given one (or not, if wrong) and presses FIRE. */
    static int pick(String letter, boolean wrong) throws Exception
    {
        // Takes the first non-null button whose first letter matches, or with wrong set, differs,
        // so a stack "LL" counts as "L". The selector is set directly instead of being walked
        // there by keys.
        String[] l = letters();
        for (int i = 0; i < l.length; i++)
            if (l[i] != null && l[i].substring(0, 1).equals(letter) != wrong)
            {
                set(game(), "selector", i);
                press(FIRE);
                return i;
            }
        throw new AssertionError("no button for " + letter);
    }

    /** Answers the picture right by picking the letters; returns how many picks came from a stack. */
    static int answerRight() throws Exception
    {
        // Fills empty slots in order and skips filled ones, which leaves given apostrophes, spaces
        // and hint-locked letters alone. guessed() and letters() are read again for each slot
        // because each FIRE changes them.
        int fromStacks = 0;
        for (int slot = 0; slot < guessed().length; slot++)
            if (guessed()[slot] == null)
            {
                String[] l = letters();
                // The loop keeps the last matching stack, so with stacks at buttons 2 and 5 it
                // picks 5. With no stack, pick takes a single button.
                int stack = -1;
                for (int i = 0; i < l.length; i++)
                    if (l[i] != null && l[i].length() > 1 && l[i].startsWith(right(slot)))
                        stack = i;
                if (stack >= 0)
                {
                    set(game(), "selector", stack);
                    press(FIRE);
                    fromStacks++;
                }
                else
                    pick(right(slot), false);
            }
        // Only a full correct answer passes; the caller then moves on with BACK or next.
        assertTrue(game().isWin());
        return fromStacks;
    }

    /**
     * BACK on a won picture moves on; the wait ends once the new picture is not won, up to 5 s.
     */
    static void next()
    {
        press(BACK);
        waitFor("next picture", () -> !game().isWin(), 5000);
    }

    static void startLevel(int level)
    {
        // From the level list, UP first, then RIGHT or LEFT until iSelectedLevel is the wanted
        // level, then FIRE. The stepping goes on until that level is reached.
        shows(MENU, LEVELS);
        key(canvas, UP);
        while (s.iSelectedLevel != level)
            key(canvas, s.iSelectedLevel < level ? RIGHT : LEFT);
        key(canvas, FIRE);
        shows(GAME, 0);
    }

    @Test
    public void j00_portraitFirstPaintShowsTheRotateImage()
    {
        // Runs before the rotate image is loaded. Painting a portrait 240x320 image must still
        // draw rot.png, checked by one pixel at (140, 140) with the alpha byte masked off, since
        // getRGB returns ARGB.
        assertNull(Resources.resImgs[Resources.IMG_ROTATE]);
        Image img = Image.createImage(240, 320);
        canvas.paint(img.getGraphics());
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, 140, 140, 1, 1);
        assertEquals("rot.png", 0x808080, rgb[0] & 0xFFFFFF);
    }

    @Test
    public void j01_logoShowsThenAKeyCutsIt()
    {
        shows(INTRO, 2);
        // A key on the logo skips ahead; the languages must come within 1 s.
        key(canvas, FIRE);
        waitFor("languages", () -> s.subScreen == 3, 1000);
    }

    @Test
    public void j02_languageChosenAtStart()
    {
        // DOWN moves the choice to 3 and UP undoes it, then RIGHT and FIRE pick German.
        // iUsedLanguage becomes 1, and the sound question, sub-screen 4, reads in German.
        key(canvas, DOWN);
        assertEquals(3, get(s, "iSelectedLanguage"));
        key(canvas, UP);
        key(canvas, RIGHT);
        key(canvas, FIRE);
        shows(INTRO, 4);
        assertEquals(1, ScreenMain.iUsedLanguage);
        assertEquals("TON EINSCHALTEN?", Resources.resTexts[0].getHashedString(2));
    }

    @Test
    public void j03_soundQuestionYesOpensTheLevels()
    {
        // MENU_KEY answers the sound question yes: music is on and the level list is shown.
        key(canvas, MENU_KEY);
        shows(MENU, LEVELS);
        assertTrue(Profile.bMusic);
    }

    @Test
    public void j04_menuBarSwitchesScreens()
    {
        // From LEVELS, LEFT reaches ABOUT, then SETTINGS; RIGHT then crosses all five. Four LEFTs
        // from QUIT are checked only at the end, because key does not wait.
        int[] left = { ABOUT, SETTINGS };
        for (int sub : left)
        {
            key(canvas, LEFT);
            shows(MENU, sub);
        }
        int[] right = { ABOUT, LEVELS, DAILY, QUIT };
        for (int sub : right)
        {
            key(canvas, RIGHT);
            shows(MENU, sub);
        }
        for (int i = 0; i < 4; i++)
            key(canvas, LEFT);
        shows(MENU, SETTINGS);
    }

    @Test
    public void j05_settingsLanguageAndSound()
    {
        // UP then FIRE switches to English, which the sound question's text shows. Two DOWNs and
        // FIRE turn the music off, and a second FIRE on the same item turns it back on.
        key(canvas, UP);
        key(canvas, FIRE);
        assertEquals("en", Resources.langCode);
        assertEquals("ENABLE SOUND?", Resources.resTexts[0].getHashedString(2));
        key(canvas, DOWN);
        key(canvas, DOWN);
        key(canvas, FIRE);
        assertFalse(Profile.bMusic);
        key(canvas, FIRE);
        assertTrue(Profile.bMusic);
        key(canvas, RIGHT);
        shows(MENU, ABOUT);
    }

    @Test
    public void j06_instructionsAndAboutScroll()
    {
        // A positive iMaxShiftY means the text is taller than its area. Holding DOWN reaches the
        // end within 10 s, and the shift stays above 0 after release; a short UP press must lower
        // it.
        int max = (Integer) get(s, "iMaxShiftY");
        assertTrue(max > 0);
        keyDown(canvas, DOWN);
        waitFor("scrolled to the about part", () -> (Integer) get(s, "iShiftY") == max, 10000);
        keyUp(canvas, DOWN);
        sleep(100);
        int y = (Integer) get(s, "iShiftY");
        assertTrue(y > 0);
        keyDown(canvas, UP);
        keyUp(canvas, UP);
        waitFor("a short up press scrolls up", () -> (Integer) get(s, "iShiftY") < y, 2000);
        key(canvas, RIGHT);
        shows(MENU, LEVELS);
    }

    @Test
    public void j06b_dragScrollsTheInstructionsToTheirEnd()
    {
        // j06 ended on LEVELS, so one LEFT leads back to ABOUT. The drags wait until both slide
        // flags are false, so they land on a still screen.
        key(canvas, LEFT);
        shows(MENU, ABOUT);
        waitFor("the slide ends", () -> !(Boolean) get(s, "bMainIn") && !(Boolean) get(s, "bMainOut"), 5000);
        int max = (Integer) get(s, "iMaxShiftY"), cy = (Integer) get(s, "iInstructionsCenterY");
        // A 40-pixel drag upward across the instructions' centre scrolls by exactly 40. Up to 30
        // more drags reach iMaxShiftY, and one drag past it must leave the shift at the maximum.
        drag(canvas, 160, cy + 20, 160, cy - 20);
        waitFor("dragged by 40", () -> (Integer) get(s, "iShiftY") == 40, 2000);
        for (int i = 0; i < 30 && (Integer) get(s, "iShiftY") < max; i++)
            drag(canvas, 160, cy + 20, 160, cy - 20);
        drag(canvas, 160, cy + 20, 160, cy - 20);
        assertEquals(max, get(s, "iShiftY"));
        key(canvas, RIGHT);
        shows(MENU, LEVELS);
    }

    @Test
    public void j07_levelSelectKeepsLockedLevelsShut()
    {
        // UP puts the choice at level 1. Level 2 is still locked, so FIRE on it leaves the MENU
        // screen in place after 200 ms. Back on level 1, FIRE sets firstLevel, and j08's FIRE then
        // starts the game.
        key(canvas, UP);
        assertEquals(1, s.iSelectedLevel);
        key(canvas, RIGHT);
        assertEquals(2, s.iSelectedLevel);
        key(canvas, FIRE);
        sleep(200);
        assertEquals(MENU, screen());
        key(canvas, LEFT);
        key(canvas, FIRE);
        assertTrue(s.firstLevel);
    }

    @Test
    public void j08_tutorialOnLevelOne() throws Exception
    {
        // The first picture has only a first name. Each loop keeps pressing while the tutorial
        // stays on one step, and press waits for stepTimer, so each key lands on a settled step.
        key(canvas, FIRE);
        shows(GAME, 0);
        assertTrue(Profile.tutorial);
        assertEquals(0, Level.surname.length);
        press(FIRE);
        while (s.tutorialStep == 2)
            press(FIRE);
        assertTrue(game().isLose());
        // FIRE is sent while tutorialMsg is set, BACK otherwise.
        while (s.tutorialStep == 3)
            press(game().tutorialMsg ? FIRE : BACK);
        while (s.tutorialStep == 4)
            press(FIRE);
        while (s.tutorialStep == 5)
            press(BACK);
        assertEquals(1, Game.stage);
        while (s.tutorialStep < 10)
            press(FIRE);
        while (s.tutorialStep == 10)
            press(FIRE);
        assertTrue(game().isWin());
        while (s.tutorialStep != -1)
            press(BACK);
        waitFor("tutorial over", () -> !game().isWin(), 5000);
        assertFalse(Profile.tutorial);
        assertEquals(2, Game.stage);
    }

    @Test
    public void j09_placeByKeyAndTapRemoveWrongAndRight() throws Exception
    {
        // Slots 0 to n-3 get their right letters, then the last two go in swapped, so the full
        // answer is wrong. Two BACKs empty the last two slots, clear the lose state and leave the
        // selector at -1.
        int n = guessed().length;
        for (int slot = 0; slot < n - 2; slot++)
            pick(right(slot), false);
        pick(right(n - 1), false);
        pick(right(n - 2), false);
        assertTrue(game().isLose());
        press(BACK);
        press(BACK);
        assertNull(guessed()[n - 2]);
        assertFalse(game().isLose());
        assertEquals(-1, g("selector"));
        int i = 0;
        while (letters()[i] == null || !letters()[i].startsWith(right(n - 2)))
            i++;
        // Taps the centre of the button's rectangle, the touch path beside the keys.
        Rectangle r = ((Rectangle[]) g("rectLetters"))[i];
        tap(canvas, r.x + r.width / 2, r.y + r.height / 2);
        assertEquals(right(n - 2), guessed()[n - 2]);
        pick(right(n - 1), false);
        assertTrue(game().isWin());
        next();
    }

    @Test
    public void j10_threeHintsAndTheStageFourReward() throws Exception
    {
        // With 30 hints, the first hint costs 2 (28), kept in g.conf. The second costs 5 (23). The
        // third costs 10, and the stage-four win gives 6, so 23 - 10 + 6 = 19. UP twice puts the
        // selector at -1, where FIRE opens bHint.
        Profile.hints = 30;
        press(UP);
        press(UP);
        assertEquals(-1, g("selector"));
        press(FIRE);
        assertTrue(on("bHint"));
        press(FIRE);
        assertEquals(right(0), guessed()[0]);
        assertEquals(right(0), ((String[]) g("lockedLetters"))[0]);
        assertEquals(28, Profile.hints);
        Profile.load();
        assertEquals("hint 1's price kept in g.conf", 28, Profile.hints);
        // UP, FIRE close the hint dialog. A wrong letter then goes into slot 1, so the second hint
        // (DOWN, FIRE) has one to take out.
        press(UP);
        press(FIRE);
        assertFalse(on("bHint"));
        pick(right(1), true);
        set(game(), "selector", -1);
        press(FIRE);
        press(DOWN);
        press(FIRE);
        assertNull(guessed()[1]);
        assertEquals(23, Profile.hints);
        set(game(), "selector", -1);
        press(FIRE);
        press(DOWN);
        press(DOWN);
        press(FIRE);
        assertTrue(game().isWin());
        assertEquals(23 - 10 + 6, Profile.hints);
        next();
    }

    @Test
    public void j11_lastPictureGivesTimeBonusStarsAndUnlocks() throws Exception
    {
        // The last picture of level 1 adds hints on top of the win. BACK returns to LEVELS with
        // level 1 completed, levels 2 and 3 open, and stars still 0.
        int hints = Profile.hints;
        answerRight();
        assertTrue(Profile.hints > hints);
        press(BACK);
        shows(MENU, LEVELS);
        assertEquals(1, Profile.completedLevels[0]);
        assertEquals(1, Profile.openLevels[1]);
        assertEquals(1, Profile.openLevels[2]);
        assertEquals(0, Profile.stars);
    }

    @Test
    public void j12_licencePopupAndFlag() throws Exception
    {
        startLevel(2);
        // flagFrame takes Level.country[1] for level 2. UP, UP, RIGHT put the selector at -2,
        // where FIRE opens the licence popup.
        assertEquals(Level.country[1], g("flagFrame"));
        press(UP);
        press(UP);
        press(RIGHT);
        assertEquals(-2, g("selector"));
        press(FIRE);
        assertTrue(on("bLicense"));
        assertEquals(Resources.resTexts[0].getHashedString(98), g("licenseType"));
        press(FIRE);
        assertFalse(on("bLicense"));
    }

    @Test
    public void j13_nameWithApostropheSpaceAndStacks() throws Exception
    {
        // Three pictures lead to the fourth, which has an apostrophe in slot 10 and needs at least
        // one stack pick. The fifth has a space in slot 12 and takes 4 stack picks.
        for (int i = 0; i < 3; i++)
        {
            answerRight();
            next();
        }
        assertEquals("'", guessed()[10]);
        assertTrue(answerRight() > 0);
        next();
        assertEquals(" ", guessed()[12]);
        assertEquals(4, answerRight());
    }

    @Test
    public void j14_timeLimitThenRestart()
    {
        // BACK after the last picture leads to LEVELS, where startLevel begins. Moving startTime
        // back by 200000 ms makes the level 200 s older, enough to reach its time limit; LEFT,
        // FIRE restart it at stage 0.
        press(BACK);
        startLevel(2);
        Game.startTime -= 200000;
        waitFor("time up", () -> game().timeUp && game().isLose(), 3000);
        press(LEFT);
        press(FIRE);
        waitFor("restarted", () -> !game().timeUp, 3000);
        assertEquals(0, Game.stage);
    }

    @Test
    public void j15_pauseMenu()
    {
        // MENU_KEY pauses. In the pause menu, UP, FIRE resume; DOWN, DOWN, FIRE toggle music; UP,
        // FIRE ask to confirm. There RIGHT, FIRE mean no and LEFT, FIRE mean yes, which leads to
        // LEVELS.
        press(MENU_KEY);
        assertTrue(game().bPause);
        press(UP);
        press(FIRE);
        assertFalse(game().bPause);
        press(MENU_KEY);
        press(DOWN);
        press(DOWN);
        press(FIRE);
        assertFalse(Profile.bMusic);
        press(FIRE);
        assertTrue(Profile.bMusic);
        press(UP);
        press(FIRE);
        assertTrue(on("bConfirm"));
        press(RIGHT);
        press(FIRE);
        assertFalse(on("bConfirm"));
        press(UP);
        press(FIRE);
        press(LEFT);
        press(FIRE);
        shows(MENU, LEVELS);
    }

    @Test
    public void j16_dailyChallengeOncePerDay() throws Exception
    {
        while (s.subScreen != DAILY)
            key(canvas, RIGHT);
        shows(MENU, DAILY);
        // The daily win gives exactly 2 hints, after which dailyAvailable turns false. FIRE on
        // DAILY then starts nothing within 200 ms.
        assertTrue(Profile.dailyAvailable);
        int hints = Profile.hints;
        key(canvas, FIRE);
        shows(GAME, 0);
        assertTrue(s.dailyStarted);
        answerRight();
        assertEquals(hints + 2, Profile.hints);
        waitFor("daily used up", () -> !Profile.dailyAvailable, 2000);
        press(MENU_KEY);
        press(FIRE);
        press(LEFT);
        press(FIRE);
        shows(MENU, DAILY);
        key(canvas, FIRE);
        sleep(200);
        assertEquals(MENU, screen());
    }

    @Test
    public void j17_progressKeptAcrossARestart()
    {
        int hints = Profile.hints, stars = Profile.stars;
        // defaultValues before load shows these values come from storage, not from memory.
        Profile.defaultValues();
        Profile.load();
        assertEquals(hints, Profile.hints);
        assertEquals(stars, Profile.stars);
        assertEquals(1, Profile.completedLevels[1]);
        assertEquals(1, Profile.openLevels[3]);
        assertFalse(Profile.dailyAvailable);
    }

    @Test
    public void j18_interruptionAndContinue() throws Exception
    {
        key(canvas, LEFT);
        shows(MENU, LEVELS);
        startLevel(2);
        interrupt();
        // interrupt sets both pause flags. After resume, MENU_KEY clears only the screen's bPause,
        // and the game stays paused until UP, FIRE in its pause menu.
        assertTrue((Boolean) get(s, "bPause"));
        assertTrue(game().bPause);
        resume();
        waitFor("resumed", () -> !canvas.isInterrupted(), 2000);
        key(canvas, MENU_KEY);
        assertFalse((Boolean) get(s, "bPause"));
        press(UP);
        press(FIRE);
        assertFalse(game().bPause);
        // j16 left its picture paused: only this interruption's time is given back
        waitFor("the pause counted", () -> Game.timerPauseStart == 0, 2000);
        assertTrue(System.currentTimeMillis() - Game.startTime + Game.timerPause >= 0);
    }

    @Test
    public void j19_quit()
    {
        press(MENU_KEY);
        press(FIRE);
        press(LEFT);
        press(FIRE);
        shows(MENU, LEVELS);
        // Leaves the paused game by its pause menu. Up to 8 RIGHTs reach QUIT, UP and LEFT choose
        // item 1, and FIRE makes the current MIDlet something other than X.singleton.
        for (int i = 0; i < 8 && s.subScreen != QUIT; i++)
            key(canvas, RIGHT);
        assertEquals(QUIT, s.subScreen);
        key(canvas, UP);
        key(canvas, LEFT);
        assertEquals(1, s.iSelectedQuit);
        assertSame(X.singleton, MIDletBridge.getCurrentMIDlet());
        key(canvas, FIRE);
        waitFor("the launcher in place of the game", () -> MIDletBridge.getCurrentMIDlet() != X.singleton, 3000);
    }
}
