/*
 * Plays the colour-circle MIDlet headless at 240x320 through its screens, in name order. The jNN
 * tests form one walk-through, each starting on the screen the previous one left. The rNN tests
 * then leave the game screen, so the Game object is no longer ticked, and drive its private
 * methods and update() by hand. Shared state is the canvas, the top ScreenMain s and the Profile
 * statics; the game is re-read from s each time. For known deals, tests rewrite the game's angle
 * and colour arrays while paused, then resume. on() and idle() wait until transitions and loading
 * are over and still over 60 ms later. z_ ends the MIDlet, so it must stay last.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.test.Emulator.*;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import sk.minotra.game.Game;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

/**
 * The jobs of the colour-circle game (007), played through the real MIDlet started headless at 240x320,
 * in order; then the rules they rest on, ticked by hand while the game screen is not running.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CircleJobsTest
{
    /**
     * Key codes as the canvas receives them; 53 is MIDP's KEY_NUM5. FK_L and FK_R are the values
     * LibraryTest checks as the soft keys.
     */
    static final int W = 240, H = 320, FK_L = -6, FK_R = -7, LEFT = -3, RIGHT = -4, DOWN = -2, FIRE = -5, KEY5 = 53;
    static final int INTRO = 0, MENU = 1, GAME = 2;
    static final int LOGO = 2, LANGUAGE = 3, ENABLE_MUSIC = 4;
    /**
     * The sub-screen numbers are shared between screens: MAIN (0) is both the menu's main view and
     * the running game, and OVER and PLAY are both 1 under different screens.
     */
    static final int MAIN = 0, PLAY = 1, INSTRUCTIONS = 2, ABOUT = 3, QUIT = 4, LEVEL_SELECT = 5, OVER = 1;
    /**
     * Indexed like the flags in rectLanguages.
     */
    static final String[] LANGS = { "en", "de", "fr", "es", "pt", "it" };
    /**
     * Text indices that must be non-empty in every language.
     */
    static final int[] TEXTS = { 2, 8, 9, 10, 12, 13, 15, 16, 17, 19, 26, 36, 50, 52, 53, 54, 55, 56, 57, 58, 60 };
    static MainCanvas canvas;
    static ScreenMain s;

    @BeforeClass
    public static void start()
    {
        sk.minotra.test.Emulator.start("app.jad", W, H);
        // The canvas and its first screen both have to exist before s can be taken.
        waitFor("the first screen", () -> X.mainCanvas != null && !((Vector) get(X.mainCanvas, "activeScreens")).isEmpty(), 20000);
        canvas = X.mainCanvas;
        s = (ScreenMain) ((Vector) get(canvas, "activeScreens")).lastElement();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void j01_logoThenLanguages()
    {
        on("the logo", INTRO, LOGO);
        // The logo still has over 2 s to run, so the tap below is what moves on to the languages.
        assertTrue("the logo stays 3 s", (Integer) get(s, "delay") > 2000);
        tap(canvas, W / 2, H / 2);
        on("the languages", INTRO, LANGUAGE);
    }

    @Test
    public void j02_eachLanguage()
    {
        // The first flag is tapped from the language screen that j01 reached; the later ones
        // return there through nextScreen.
        for (int i = 0; i < LANGS.length; i++)
        {
            if (i > 0)
                s.nextScreen(INTRO, LANGUAGE);
            Rectangle flag = ((Rectangle[]) get(s, "rectLanguages"))[i];
            tap(canvas, flag.x + flag.width / 2, flag.y + flag.height / 2);
            on("the sound question", INTRO, ENABLE_MUSIC);
            assertEquals(LANGS[i], Resources.langCode);
            // Each listed text is checked in each language, so a missing entry fails with its
            // language and index.
            for (int t : TEXTS)
                assertNotEquals(LANGS[i] + " text " + t, "", text(t));
        }
        // by keys, from Italian (the last tapped): down to German, then left to English
        s.nextScreen(INTRO, LANGUAGE);
        key(canvas, DOWN);
        // FIRE confirms the choice; below, FK_L confirms the same way.
        key(canvas, FIRE);
        on("the sound question", INTRO, ENABLE_MUSIC);
        assertEquals("de", Resources.langCode);
        s.nextScreen(INTRO, LANGUAGE);
        key(canvas, LEFT);
        key(canvas, FK_L);
        on("the sound question", INTRO, ENABLE_MUSIC);
        assertEquals("en", Resources.langCode);
        assertEquals("ENABLE SOUND?", s.strTextBody);
    }

    @Test
    public void j03_soundQuestion()
    {
        // The right soft key answers No. Music is off both in Profile and in the sound manager.
        key(canvas, FK_R);
        on("the play screen", MENU, PLAY);
        assertFalse(Profile.bMusic);
        assertFalse(MainCanvas.soundManager.IsMusicOn());
        s.nextScreen(INTRO, ENABLE_MUSIC);
        // The bottom-left tap is the left soft key, which answers Yes.
        tap(canvas, 5, H - 5);
        on("the play screen", MENU, PLAY);
        assertTrue(Profile.bMusic);
        assertTrue(MainCanvas.soundManager.IsMusicOn());
    }

    @Test
    public void j04_playScreenSwitchesEndlessArcadeSettings()
    {
        // The screen may still be sliding in; its text fields are only read once it has settled.
        idle();
        assertEquals("ARCADE", s.strTextBody);
        assertEquals("LEVEL 1", s.strTextBodyType);
        // The play screen and settings form a row: ENDLESS, ARCADE, settings. LEFT and RIGHT step
        // one place, and buttons 0, 1 and 2 jump straight to each, as the asserts below trace.
        key(canvas, LEFT);
        assertEquals("ENDLESS", s.strTextBody);
        assertEquals("BEST SCORE 0", s.strTextBodyType);
        tapButton(1);
        assertEquals("ARCADE", s.strTextBody);
        key(canvas, RIGHT);
        on("the settings", MENU, MAIN);
        // On the settings opened from the play screen, item 3 reads QUIT.
        assertEquals("QUIT", menuText(3));
        key(canvas, LEFT);
        on("the play screen", MENU, PLAY);
        assertEquals("ARCADE", s.strTextBody);
        tapButton(2);
        on("the settings", MENU, MAIN);
        tapButton(0);
        on("the play screen", MENU, PLAY);
        assertEquals("ENDLESS", s.strTextBody);
        key(canvas, RIGHT);
        assertEquals("ARCADE", s.strTextBody);
    }

    @Test
    public void j05_arcadeThrowsStickAndTheLastWins()
    {
        // FIRE on ARCADE opens level select at level 1, and FIRE again plays it.
        key(canvas, FIRE);
        on("the level select", MENU, LEVEL_SELECT);
        assertEquals(1, s.iSelectedLevel);
        key(canvas, FIRE);
        on("level 1", GAME, MAIN);
        assertEquals("LEVEL 1", s.strTextPom[0]);
        Game g = game();
        // The edits below change the running deal, so only dots 0 and 1 remain to throw.
        int[] dots = (int[]) get(g, "dots");
        int[] colors = (int[]) get(g, "dotsColors");
        for (int i = 2; i < 8; i++)
            dots[i] = -100; // a known deal: two dots of the first colour, 0x5ac8d7 = Level.colors[0]
        assertEquals(Level.colors[0], colors[0]);
        assertEquals(Level.colors[0], colors[1]);
        // colors[0] is at the bottom while 90 < colorDiff < 270
        waitFor("the first colour at the bottom", () -> between(get(g, "colorDiff"), 110, 150), 10000);
        keyDown(canvas, KEY5);
        // The key is held until the dot sticks; an angle of 0 or more means it is on the circle.
        waitFor("the dot to stick", () -> dots[0] >= 0, 3000);
        keyUp(canvas, KEY5);
        // One dot is still left to throw, so the round is neither won nor lost.
        assertFalse(g.isWin());
        assertFalse(gameOverComing(g));
        // The stuck dot must turn below 70, outside the 80..100 hit window that r01 maps, so the
        // next throw cannot touch it. The first colour must also still be at the bottom.
        waitFor("the stuck dot to turn on and the colour to hold",
                () -> dots[0] < 70 && between(get(g, "colorDiff"), 110, 230), 10000);
        // A tap throws just as KEY5 does.
        tap(canvas, W / 2, H / 2);
        waitFor("the last dot to stick", () -> dots[1] >= 0, 3000);
        assertTrue("the last dot wins", g.isWin());
        // The last dot raises the top open level, and the selection follows it.
        assertEquals("the next level opens", 2, Profile.iLevel);
        assertEquals(2, s.iSelectedLevel);
        on("the win screen", GAME, OVER);
        assertEquals("NEXT LEVEL", s.strTextPom[1]);
        // 2 after the reset proves that the new level was stored.
        restartProfile();
        assertEquals("kept in g.conf", 2, Profile.iLevel);
        idle();
        // FIRE on the win screen starts the next level.
        key(canvas, FIRE);
        on("the next level", GAME, MAIN);
        assertEquals("LEVEL 2", s.strTextPom[0]);
    }

    @Test
    public void j06_arcadeWrongColourOrTouchLosesThenRetry()
    {
        Game g = game();
        // Paused first, so the deal is edited while the game is not moving it.
        key(canvas, FK_R); // set up while paused
        on("the pause menu", MENU, MAIN);
        int[] colors = (int[]) get(g, "dotsColors");
        colors[0] = 0xffffff; // not on the circle of level 2
        int[] dots = (int[]) get(g, "dots");
        for (int i = 8; i < 30; i++)
            dots[i] = -100; // no circle dots: nothing to touch
        key(canvas, FK_R);
        on("the game again", GAME, MAIN);
        tap(canvas, W / 2, H / 2);
        waitFor("the loss", () -> gameOverComing(g), 3000);
        // 90 is the middle of the hit window: the wrong-colour dot stops there.
        assertEquals("the wrong dot stays where it hit", 90, dots[0]);
        assertFalse(g.isWin());
        on("the lose screen", GAME, OVER);
        assertEquals("TRY AGAIN", s.strTextPom[1]);
        // A loss does not change the top open level.
        assertEquals(2, Profile.iLevel);
        idle();
        // The play button on the lose screen retries the same level.
        Rectangle play = (Rectangle) get(s, "rectPlayButton");
        tap(canvas, play.x + play.width / 2, play.y + play.height / 2);
        on("the retry", GAME, MAIN);
        assertEquals("LEVEL 2", s.strTextPom[0]);
        key(canvas, FK_R);
        on("the pause menu", MENU, MAIN);
        int[] dots2 = (int[]) get(g, "dots");
        // The retry dealt again: dot 0 is back to unthrown.
        assertTrue("a new deal", dots2[0] < 0);
        // Dots 8..27 sit at 0, 18, ..., 342. 90 is 5x18, so every throw meets one of them.
        for (int i = 8; i < 30; i++)
            dots2[i] = i < 28 ? (i - 8) * 18 : -100; // a ring of dots: every throw touches one
        key(canvas, FK_R);
        on("the game again", GAME, MAIN);
        key(canvas, KEY5);
        waitFor("the loss", () -> gameOverComing(g), 3000);
        assertFalse(g.isWin());
        on("the lose screen", GAME, OVER);
        // The right soft key on the lose screen goes to the play screen.
        key(canvas, FK_R);
        on("the play screen", MENU, PLAY);
    }

    @Test
    public void j07_levelSelectOpenLevelsOnly()
    {
        // Set in memory only, so levels 1..3 are open for this test.
        Profile.iLevel = 3;
        idle();
        key(canvas, FIRE);
        on("the level select", MENU, LEVEL_SELECT);
        assertEquals("the top open level", 3, s.iSelectedLevel);
        // The tiles are laid out a little after the screen shows.
        waitFor("the tiles", () -> ((Rectangle[]) get(s, "rectLevelSelect"))[5] != null, 3000);
        tapLevel(5);
        // Tile 5 lies above the top open level 3, so tapping it leaves the selection at 3.
        assertEquals("a closed level is not picked", 3, s.iSelectedLevel);
        tapLevel(2);
        assertEquals(2, s.iSelectedLevel);
        // The left soft key plays the selected level.
        tap(canvas, 5, H - 5);
        on("level 2", GAME, MAIN);
        assertEquals("LEVEL 2", s.strTextPom[0]);
    }

    @Test
    public void j08_pauseResumeAndBackToMenu()
    {
        Game g = game();
        // Pausing shows the menu with bPause set, and item 3 reads BACK TO MENU instead of QUIT.
        key(canvas, FK_R);
        on("the pause menu", MENU, MAIN);
        assertTrue(g.bPause);
        assertEquals("BACK TO MENU", menuText(3));
        int[] dots = (int[]) get(g, "dots");
        key(canvas, FK_R);
        on("the game again", GAME, MAIN);
        // Resuming keeps the same dots array, so the same deal goes on.
        assertSame("the same game goes on", dots, get(g, "dots"));
        // The bottom-right tap pauses just as FK_R does.
        tap(canvas, W - 5, H - 5);
        on("the pause menu", MENU, MAIN);
        Rectangle back = ((Rectangle[]) get(s, "rectMenuItems"))[3];
        tap(canvas, back.x + back.width / 2, back.y + back.height / 2);
        on("the play screen", MENU, PLAY);
        // Leaving through item 3 clears the pause.
        assertFalse(g.bPause);
    }

    @Test
    public void j09_endlessScoresDotsAndMergesKeepsBest()
    {
        idle();
        // LEFT selects ENDLESS, and FIRE starts it without a level select.
        key(canvas, LEFT);
        key(canvas, FIRE);
        on("the endless game", GAME, MAIN);
        Game g = game();
        assertTrue(g.isEndless);
        key(canvas, FK_R);
        on("the pause menu", MENU, MAIN);
        // a known state: two yellow dots just past the bottom, a yellow dot to throw
        int[] on = (int[]) get(g, "dotsEndless");
        int[] onColors = (int[]) get(g, "dotsColorsEndless");
        on[0] = 60;
        onColors[0] = 0xffd700;
        on[1] = 30;
        onColors[1] = 0xffd700;
        ((int[]) get(g, "dotsColors"))[0] = 0xffd700;
        ((int[]) get(g, "dotsColors"))[1] = 0xcc00;
        key(canvas, FK_R);
        on("the game again", GAME, MAIN);
        key(canvas, FIRE);
        // A merge of three scores 3 and leaves one dot.
        waitFor("the merge", () -> g.score == 3, 3000);
        assertEquals("the three merge into one", 1, count(on));
        key(canvas, FIRE);
        // A throw without a merge adds 1, making 4.
        waitFor("a dot without a merge", () -> g.score == 4, 3000);
        key(canvas, FK_R);
        on("the pause menu", MENU, MAIN);
        for (int i = 0; i < 30; i++)
        {
            // 30 dots every 12° cover the whole circle, so the next throw touches one and ends the
            // round.
            on[i] = i * 12; // a full ring: the next throw touches
            onColors[i] = 0x800080;
        }
        key(canvas, FK_R);
        on("the game again", GAME, MAIN);
        key(canvas, FIRE);
        on("the lose screen", GAME, OVER);
        assertEquals("SCORE 4", s.strTextPom[0]);
        // 4 beats the 0 stored before, so it becomes the best.
        assertEquals(4, Profile.endlessHighScore);
        restartProfile();
        assertEquals("kept in g.conf", 4, Profile.endlessHighScore);
        idle();
        key(canvas, FK_R);
        on("the play screen", MENU, PLAY);
        assertEquals("BEST SCORE 4", s.strTextBodyType);
    }

    @Test
    public void j10_settingsInstructionsScroll()
    {
        idle();
        // Two steps right from the play screen reach settings, and FIRE opens the instructions
        // item.
        key(canvas, RIGHT);
        key(canvas, RIGHT);
        on("the settings", MENU, MAIN);
        key(canvas, FIRE);
        on("the instructions", MENU, INSTRUCTIONS);
        // iMaxShiftY above 0 means the text has room to scroll.
        assertTrue("the text is longer than the box", (Integer) get(s, "iMaxShiftY") > 0);
        // A drag 120 px upward.
        drag(canvas, W / 2, 220, W / 2, 100);
        waitFor("the text to scroll", () -> (Integer) get(s, "iShiftY") > 0, 3000);
        key(canvas, FK_R);
        on("the settings", MENU, MAIN);
    }

    @Test
    public void j11_settingsAbout()
    {
        // Settings item 1 is About.
        Rectangle about = ((Rectangle[]) get(s, "rectMenuItems"))[1];
        tap(canvas, about.x + about.width / 2, about.y + about.height / 2);
        on("about", MENU, ABOUT);
        assertEquals("COLOUR CIRCLE", s.strTextPom[0]);
        assertEquals("VERSION 2.0.0", s.strTextPom[1]);
        // The bottom-right tap is the right soft key, which goes back.
        tap(canvas, W - 5, H - 5);
        on("the settings", MENU, MAIN);
    }

    @Test
    public void j12_settingsSoundKept()
    {
        assertTrue(Profile.bMusic);
        // Two DOWNs then FIRE toggle the sound item (index 2), just as the tap below does.
        key(canvas, DOWN);
        key(canvas, DOWN);
        key(canvas, FIRE);
        assertFalse(Profile.bMusic);
        assertEquals("SOUND OFF", menuText(2));
        assertFalse(MainCanvas.soundManager.IsMusicOn());
        restartProfile();
        // Off after the reset, which sets music on, proves that off was stored.
        assertFalse("kept in p.conf", Profile.bMusic);
        Rectangle sound = ((Rectangle[]) get(s, "rectMenuItems"))[2];
        tap(canvas, sound.x + sound.width / 2, sound.y + sound.height / 2);
        assertTrue(Profile.bMusic);
        assertEquals("SOUND ON", menuText(2));
    }

    @Test
    public void j13_interruptionShowsContinue()
    {
        // From settings, LEFT leads back to ARCADE.
        key(canvas, LEFT);
        on("the play screen", MENU, PLAY);
        key(canvas, FIRE);
        on("the level select", MENU, LEVEL_SELECT);
        key(canvas, FIRE);
        on("the game", GAME, MAIN);
        Game g = game();
        // Calls the MIDlet's pause the way the platform does on an interruption. The screen raises
        // its CONTINUE dialog, and the game pauses.
        X.singleton.pauseApp();
        waitFor("the continue dialog", () -> (Boolean) get(s, "bPause"), 3000);
        assertEquals("CONTINUE", s.strTextBody);
        assertTrue(g.bPause);
        try
        {
            // startApp declares a checked exception, so it is rethrown unchecked.
            X.singleton.startApp();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        // Resuming the MIDlet keeps the dialog. Only FIRE dismisses it, leading to the pause menu,
        // and FK_R then resumes the game.
        assertTrue("the dialog waits", (Boolean) get(s, "bPause"));
        key(canvas, FIRE);
        assertFalse((Boolean) get(s, "bPause"));
        on("the pause menu", MENU, MAIN);
        key(canvas, FK_R);
        on("the game again", GAME, MAIN);
        int turned = (Integer) get(g, "colorDiff");
        // Any change of colorDiff shows that the circle turns again.
        waitFor("the circle to turn again", () -> (Integer) get(g, "colorDiff") != turned, 3000);
    }

    // ---------------------------------------------------------------- rules (the game screen is left first)

    @Test
    public void r01_collisionWindow()
    {
        // Leaves the game through the pause menu. From here the game screen no longer ticks the
        // Game, so the tests below drive it alone.
        key(canvas, FK_R);
        on("the pause menu", MENU, MAIN);
        Rectangle back = ((Rectangle[]) get(s, "rectMenuItems"))[3];
        tap(canvas, back.x + back.width / 2, back.y + back.height / 2);
        on("the play screen: the game is left alone", MENU, PLAY);
        Game g = game();
        // A fresh array of 30 replaces the game's dots: all out of play except the last, placed at
        // each whole degree in turn.
        int[] dots = new int[30];
        set(g, "dots", dots);
        for (int a = 0; a < 360; a++)
        {
            java.util.Arrays.fill(dots, -100);
            dots[29] = a;
            // A hit only from 80 to 90 to 100 inclusive.
            assertEquals("a dot at " + a, a >= 80 && a <= 100, (Boolean) invoke(g, "isCollision"));
        }
    }

    @Test
    public void r02_colourOfTheSectorAtTheBottom()
    {
        Game g = game();
        // 2, 3, 4 and 6 colours split 360° evenly into sectors of 180, 120, 90 and 60 degrees.
        for (int n : new int[] { 2, 3, 4, 6 })
        {
            int[] colors = new int[n];
            for (int k = 0; k < n; k++)
                colors[k] = k + 1;
            for (int cd = 0; cd <= 360; cd++)
            {
                // paintColorCircle draws colour k from cd + k*360/n, counter-clockwise; the bottom is 270
                int off = ((270 - cd) % 360 + 360) % 360;
                // For example, with n 4 and cd 200, off is 70, so 70/90 gives colours[0]. With cd
                // 300, off is (-30 % 360 + 360) % 360 = 330, and 330/90 gives colours[3]. An off
                // on a sector edge is skipped.
                if (off % (360 / n) == 0)
                    continue; // a border
                set(g, "colorDiff", cd);
                // The result lands in iCurrentCircleColor, which is read below.
                invoke(g, "getCircleColorOnThrow", colors);
                assertEquals(n + " colours at " + cd, colors[off / (360 / n)], get(g, "iCurrentCircleColor"));
            }
        }
    }

    @Test
    public void r03_winOnTheLastDotOpensTheNextLevelOnlyFromTheTop()
    {
        Game g = game();
        // {top open level, played level} -> {top after, played after}
        int[][] cases = { { 5, 5, 6, 6 }, { 5, 3, 5, 4 }, { 183, 183, 183, 183 } };
        for (int[] c : cases)
        {
            Profile.iLevel = c[0];
            s.iSelectedLevel = c[1];
            g.isEndless = false;
            // init rebuilds the arrays, so they are read after it.
            g.init(c[1]);
            int[] dots = (int[]) get(g, "dots");
            int[] colors = (int[]) get(g, "dotsColors");
            for (int i = 0; i < 30; i++)
                dots[i] = i < 2 ? -1 - i : -100;
            for (int t = 0; t < 2; t++)
            {
                // The level's colour table holds just this dot's colour, with speed 45 and times
                // cleared. The table is set on Level2 for levels past Level.LAST_LEVEL.
                colors[t] = 0x1c242a;
                set(c[1] > Level.LAST_LEVEL ? Level2.class : Level.class, "colors", new int[] { 0x1c242a });
                set(c[1] > Level.LAST_LEVEL ? Level2.class : Level.class, "speeds", new int[] { 45 });
                set(c[1] > Level.LAST_LEVEL ? Level2.class : Level.class, "times", null);
                invoke(g, "Throw");
                // Ticks 40 ms at a time until the thrown dot sticks.
                while (dots[t] < 0)
                    g.update(40);
                assertEquals("won on dot " + t, t == 1, g.isWin());
                // After the first dot only, two more ticks turn it out of the hit window before
                // the second throw.
                for (int k = 0; k < 2 && t == 0; k++)
                    g.update(40); // turn the stuck dot away
            }
            assertEquals(c[2], Profile.iLevel);
            assertEquals(c[3], s.iSelectedLevel);
        }
    }

    @Test
    public void r04_endlessMergesThreeOfOneColour()
    {
        Game g = game();
        // {colour of the two on the circle, angles} thrown colour yellow: the three merge only when all match
        int[][] cases = { { 0xffd700, 60, 30, 3 }, { 0xffd700, 40, 300, 3 }, { 0xff0000, 60, 30, 1 } };
        for (int[] c : cases)
        {
            g.isEndless = true;
            g.initEndless();
            int[] on = (int[]) get(g, "dotsEndless");
            int[] onColors = (int[]) get(g, "dotsColorsEndless");
            on[0] = c[1];
            onColors[0] = c[0];
            on[1] = c[2];
            onColors[1] = c[0];
            ((int[]) get(g, "dotsColors"))[0] = 0xffd700;
            invoke(g, "Throw");
            // Twelve ticks give 480 ms of game time for the throw and any merge to finish.
            for (int t = 0; t < 12; t++)
                g.update(40);
            assertEquals("score with circle colour " + Integer.toHexString(c[0]) + " at " + c[1] + "," + c[2], c[3], g.score);
            assertEquals(c[3] == 3 ? 1 : 3, count(on));
        }
    }

    @Test
    public void r05_bestScoreOnlyRises()
    {
        Game g = game();
        // Each case gives the stored best, the round's score and the best afterwards.
        for (int[] c : new int[][] { { 10, 7, 10 }, { 10, 12, 12 } })
        {
            Profile.endlessHighScore = c[0];
            // Saved, so that the restart below reads this value back from the store.
            Profile.save();
            g.isEndless = true;
            g.initEndless();
            g.score = c[1];
            int[] on = (int[]) get(g, "dotsEndless");
            for (int i = 0; i < 30; i++)
                on[i] = i * 12;
            invoke(g, "Throw");
            for (int t = 0; t < 4; t++)
                g.update(40);
            assertEquals(c[2], Profile.endlessHighScore);
            restartProfile();
            assertEquals("kept", c[2], Profile.endlessHighScore);
        }
    }

    @Test
    public void r06_endlessDoubleMergeOfThreeDotsLeft()
    {
        Game g = game();
        // the rainbow's dot second of three by angle, the dot after it of its colour: {colours at 30, 60, 200; dots left}
        int[][] cases = { { 0xff0000, 0xffd700, 0xffd700, 3 }, { 0xffd700, 0xffd700, 0xffd700, 1 } };
        for (int[] c : cases)
        {
            g.isEndless = true;
            g.initEndless();
            int[] on = (int[]) get(g, "dotsEndless");
            int[] onColors = (int[]) get(g, "dotsColorsEndless");
            for (int i = 0; i < 3; i++)
            {
                on[i] = new int[] { 30, 60, 200 }[i];
                onColors[i] = c[i];
            }
            set(g, "mergingDot", 1);
            set(g, "isDoubleMerge", true);
            invoke(g, "merge");
            for (int t = 0; t < 12; t++)
                g.update(40);
            assertEquals("dots left with colours " + Integer.toHexString(c[0]), c[3], count(on));
        }
    }

    @Test
    public void z_quitWithConfirmation()
    {
        // Button 2 opens settings from the play screen, and item 3 there is QUIT.
        tapButton(2);
        on("the settings", MENU, MAIN);
        Rectangle quit = ((Rectangle[]) get(s, "rectMenuItems"))[3];
        tap(canvas, quit.x + quit.width / 2, quit.y + quit.height / 2);
        on("the quit question", MENU, QUIT);
        assertEquals("EXIT THE GAME?", s.strTextBody);
        // The right soft key answers No; the left soft key answers Yes.
        key(canvas, FK_R);
        on("the settings", MENU, MAIN);
        tap(canvas, quit.x + quit.width / 2, quit.y + quit.height / 2);
        on("the quit question", MENU, QUIT);
        assertSame(X.singleton, MIDletBridge.getCurrentMIDlet());
        key(canvas, FK_L);
        // The MIDlet has ended once the bridge no longer reports it as current.
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != X.singleton, 5000);
    }

    // ---------------------------------------------------------------- helpers

    static Game game()
    {
        return (Game) get(s, "game");
    }

    static boolean gameOverComing(Game g)
    {
        return (Boolean) get(g, "gameOverComming");
    }

    static String text(int i)
    {
        // Bundle 0 is the one j02 expects to hold the texts of the language just picked.
        return Resources.resTexts[0].getHashedString(i);
    }

    static String menuText(int i)
    {
        return ((String[]) get(s, "strTextMenu"))[i];
    }

    static int count(int[] angles)
    {
        // Counts entries of 0 or more; the -1 and -100 markers both count as empty.
        int n = 0;
        for (int a : angles)
            n += a > -1 ? 1 : 0;
        return n;
    }

    static boolean between(Object v, int lo, int hi)
    {
        return (Integer) v >= lo && (Integer) v <= hi;
    }

    static void tapButton(int i)
    {
        // Waits until the screen settles, so the buttons are laid out and not moving.
        idle();
        Rectangle r = ((Rectangle[]) get(s, "rectMenuButtons"))[i];
        tap(canvas, r.x + r.width / 2, r.y + r.height / 2);
    }

    static void tapLevel(int i)
    {
        Rectangle r = ((Rectangle[]) get(s, "rectLevelSelect"))[i];
        // Tile rectangles are in list coordinates; subtracting the scroll gives the point on
        // screen.
        int shift = (Integer) get(s, "iShiftY");
        tap(canvas, r.x + r.width / 2, r.y - shift + r.height / 2);
    }

    /** The Profile as a restart finds it: statics back to their start values, then read from the record stores. */
    static void restartProfile()
    {
        Profile.bMusic = true;
        Profile.iLevel = 1;
        Profile.endlessHighScore = 0;
        Profile.load();
    }

    /** Waits until that screen shows and takes input: the state holds and still holds a frame later. */
    static void on(String what, int screen, int subScreen)
    {
        // settled() is part of the check, so a screen that shows but is still animating is not
        // taken as ready.
        BooleanSupplier there = () -> (Integer) get(s, "screen") == screen && s.subScreen == subScreen && settled();
        // Waits again whenever the state fails its recheck 60 ms later.
        do
            waitFor(what + " (at " + get(s, "screen") + "/" + s.subScreen + ")", there, 15000);
        while (!stillAfterAFrame(there));
    }

    static void idle()
    {
        do
            waitFor("the screen to settle", CircleJobsTest::settled, 10000);
        while (!stillAfterAFrame(CircleJobsTest::settled));
    }

    static boolean settled()
    {
        // No slide in or out, no pending click, no wait for music and no loading.
        return !(Boolean) get(s, "bMainIn") && !(Boolean) get(s, "bMainOut") && !(Boolean) get(s, "bMainClick")
                && !(Boolean) get(s, "waitForMusic") && !s.bLoading;
    }

    static boolean stillAfterAFrame(BooleanSupplier c)
    {
        sleep(60);
        return c.getAsBoolean();
    }
}
