/*
 * Drives the Bounce MIDlet through its screens in MicroEmulator at 240x320, one job per test. The
 * class setup starts the app once and keeps the canvas and its topmost screen for every test.
 * NAME_ASCENDING ordering runs a_ to z_ in sequence, so each test starts on the screen the
 * previous one left. Helpers read private fields by name, tap the soft-key corners and menu
 * rectangles, and wait for a screen and sub-screen pair to show. Profile statics are flipped
 * before Profile.load() to prove that a value was stored. The z_ test ends the MIDlet, so it must
 * stay last.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.test.Emulator.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

/** The jobs of 006, each driven through the real MIDlet in MicroEmulator (240x320). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BounceTest
{
    /**
     * Screen ids are matched against the screen's private "screen" field. Sub-screen numbers are
     * passed separately.
     */
    static final int INTRO = 0, MENU = 1, GAME = 2;
    /**
     * Shared by every test and set once in startGame.
     */
    static MainCanvas canvas;
    /**
     * The last of activeScreens at start. Every later wait reads screen and subScreen from this
     * one object.
     */
    static ScreenMain screen;

    @BeforeClass
    public static void startGame()
    {
        start("app.jad", 240, 320);
        // The MIDlet fills in X.mainCanvas and its screen list as it starts, so both are waited
        // for rather than read at once.
        waitFor("the canvas", () -> X.mainCanvas != null, 10000);
        canvas = X.mainCanvas;
        waitFor("the main screen", () -> ((Vector) get(canvas, "activeScreens")).size() > 0, 10000);
        screen = (ScreenMain) ((Vector) get(canvas, "activeScreens")).lastElement();
    }

    static void waitScreen(int id, int sub)
    {
        // Both values must match. For example, waitScreen(MENU, 2) passes only when screen is 1
        // and subScreen is 2.
        waitFor("screen " + id + "/" + sub, () -> (Integer) get(screen, "screen") == id && screen.subScreen == sub, 3000);
    }

    static void leftSoft()
    {
        // Taps 5 px in from the bottom-left corner of the canvas, where the left soft key is.
        tap(canvas, 5, MainCanvas.HEIGHT - 5);
    }

    static void rightSoft()
    {
        // Taps the mirror spot in the bottom-right corner for the right soft key.
        tap(canvas, MainCanvas.WIDTH - 5, MainCanvas.HEIGHT - 5);
    }

    static void tapMenuItem(int i)
    {
        // Each caller first waits for the menu screen, so that rectMenuItems holds the laid-out
        // items; i indexes that array.
        Rectangle r = ((Rectangle[]) get(screen, "rectMenuItems"))[i];
        tap(canvas, r.getCenterX(), r.getCenterY());
    }

    static Object game()
    {
        return get(screen, "game");
    }

    @Test
    public void a_logoIsCutShortByAKey()
    {
        waitScreen(INTRO, 2);
        // 53 is MIDP's KEY_NUM5. Pressing it must move the intro from the logo (2) to the language
        // choice (3).
        key(canvas, 53);
        waitScreen(INTRO, 3);
    }

    @Test
    public void b_eachLanguageGivesItsOwnTexts()
    {
        String[] question = { "ENABLE SOUND?", "TON EINSCHALTEN?", "ATIVAR O SOM?", "ACTIVER LE SON ?", "¿ACTIVAR EL SONIDO?", "ATTIVARE L'AUDIO?" };
        // Walks the flags from the last one down to index 0, so English is the last one picked by
        // tap.
        for (int i = 5; i >= 0; i--)
        {
            // Jumps straight back to the language screen, so each flag is tapped from the same
            // state.
            screen.nextScreen(INTRO, 3);
            Rectangle flag = ((Rectangle[]) get(screen, "rectLanguages"))[i];
            tap(canvas, flag.getCenterX(), flag.getCenterY());
            waitScreen(INTRO, 4);
            // question[i] lines up with flag i. strTextBody holds the sound question in the
            // language just picked.
            assertEquals(question[i], screen.strTextBody);
        }
        // by keys: right, left, then 5 chooses English again
        screen.nextScreen(INTRO, 3);
        // KEY_NUM6 then KEY_NUM4 move the choice right and back, and KEY_NUM5 confirms. English
        // stays active for the English texts the later tests compare.
        key(canvas, 54);
        key(canvas, 52);
        key(canvas, 53);
        waitScreen(INTRO, 4);
        assertEquals(question[0], screen.strTextBody);
    }

    @Test
    public void c_soundQuestionNoThenYes()
    {
        // -7 is the right soft key (LibraryTest asserts Keys.isFKRightCode(-7)), which answers No,
        // so music stays off.
        key(canvas, -7);
        waitScreen(MENU, 0);
        assertFalse(Profile.bMusic);
        // Back to the question, this time answering Yes with the left soft key.
        screen.nextScreen(INTRO, 4);
        leftSoft();
        waitScreen(MENU, 0);
        assertTrue(Profile.bMusic);
    }

    @Test
    public void d_menuByKeysAndTaps()
    {
        // KEY_NUM8 moves down one item and KEY_NUM5 opens it: sub-screen 1, the instructions that
        // f_ also reaches.
        key(canvas, 56);
        key(canvas, 53);
        waitScreen(MENU, 1);
        key(canvas, -7);
        waitScreen(MENU, 0);
        // Item 2 opens sub-screen 2, the about screen checked in g_.
        tapMenuItem(2);
        waitScreen(MENU, 2);
        rightSoft();
        waitScreen(MENU, 0);
    }

    @Test
    public void e_soundToggleIsKeptAcrossARestart()
    {
        // Three KEY_NUM8 presses then KEY_NUM5 toggle sound by keys; tapMenuItem(3) below toggles
        // it again by touch.
        for (int i = 0; i < 3; i++)
            key(canvas, 56);
        key(canvas, 53);
        waitFor("sound off", () -> !Profile.bMusic, 1000);
        // The in-memory flag is set opposite to the expected value, so the assertion after load()
        // passes only if the stored value was read.
        Profile.bMusic = true;
        Profile.load();
        assertFalse(Profile.bMusic);
        tapMenuItem(3);
        waitFor("sound on", () -> Profile.bMusic, 1000);
        Profile.bMusic = false;
        Profile.load();
        assertTrue(Profile.bMusic);
    }

    @Test
    public void f_instructionsScrollByDrag()
    {
        tapMenuItem(1);
        waitScreen(MENU, 1);
        // The drag runs from 40 px below the text centre to 40 px above it, an 80 px upward move
        // that should raise iInstructionsShiftY above 0.
        int y = (Integer) get(screen, "iInstructionsCenterY");
        drag(canvas, 120, y + 40, 120, y - 40);
        waitFor("the text scrolled", () -> (Integer) get(screen, "iInstructionsShiftY") > 0, 2000);
        rightSoft();
        waitScreen(MENU, 0);
    }

    @Test
    public void g_aboutShowsNameAndVersion()
    {
        tapMenuItem(2);
        waitScreen(MENU, 2);
        // strTextPom holds the about lines, name first and version second.
        String[] about = (String[]) get(screen, "strTextPom");
        assertEquals("BOUNCE", about[0]);
        assertEquals("VERSION 1.0.0", about[1]);
        key(canvas, -7);
        waitScreen(MENU, 0);
    }

    @Test
    public void h_quitAnsweredNoReturnsToTheMenu()
    {
        // From the main menu, the right soft key opens the quit question (sub-screen 3), and the
        // right soft key answers No.
        key(canvas, -7);
        waitScreen(MENU, 3);
        assertEquals("DO YOU WANT TO QUIT?", screen.strTextBody);
        rightSoft();
        waitScreen(MENU, 0);
    }

    @Test
    public void i_playStartsScoresAndAMissEndsTheRound()
    {
        // Zeroed so that "TOP SCORE 1" at the end can come only from this round.
        Profile.iHighScore = 0;
        tapMenuItem(0);
        waitScreen(GAME, 0);
        Object game = game();
        // The round must not start by itself: after 200 ms bPlaying is still false until KEY_NUM5.
        sleep(200);
        assertFalse((Boolean) get(game, "bPlaying"));
        key(canvas, 53);
        assertTrue((Boolean) get(game, "bPlaying"));
        // the ball falls onto the paddle: a press as it meets it scores and speeds it up
        Rectangle bottom = (Rectangle) get(game, "rectBottom");
        Rectangle dot = (Rectangle) get(game, "dot");
        // Waits until the ball is moving down and is still at least 60 px above the paddle top, so
        // the speed read next is from before any hit.
        waitFor("the ball coming down", () -> (Integer) get(game, "incY") > 0 && dot.y < bottom.y - 60, 5000);
        int speed = Math.abs((Integer) get(game, "incY"));
        // The ball's bottom is within 6 px of the paddle top.
        waitFor("the ball at the paddle", () -> dot.y + dot.height >= bottom.y - 6, 5000);
        // pressed again until it scores: a press holds for 100 ms of the loop's time, one late frame can spend it
        waitFor("a point", () -> {
            keyDown(canvas, 53);
            keyUp(canvas, 53);
            return (Integer) get(game, "score") == 1;
        }, 2000);
        // A point also raises the vertical speed above the value read before the hit.
        assertTrue(Math.abs((Integer) get(game, "incY")) > speed);
        // no press: the ball passes the paddle and the round ends
        waitFor("game over", () -> screen.subScreen == 1, 10000);
        assertEquals("SCORE 1", get(game, "strPaintScore"));
        assertEquals("TOP SCORE 1", get(game, "strPaintTopScore"));
    }

    @Test
    public void j_bestScoreIsKeptAcrossARestartThenRetryAndMenu()
    {
        // Zeroed and then reloaded: 1 proves that i_ stored the best score.
        Profile.iHighScore = 0;
        Profile.load();
        assertEquals(1, Profile.iHighScore);
        // The left soft key on the end screen retries, and the new round starts with score 0.
        leftSoft();
        waitScreen(GAME, 0);
        assertEquals(0, get(game(), "score"));
        // Started and left alone, so the ball misses and the round ends.
        key(canvas, 53);
        waitFor("game over", () -> screen.subScreen == 1, 10000);
        rightSoft();
        waitScreen(MENU, 0);
    }

    @Test
    public void k_interruptionPausesAndResumes()
    {
        tapMenuItem(0);
        waitScreen(GAME, 0);
        // A tap in the canvas centre starts the round, the touch form of KEY_NUM5.
        tap(canvas, 120, 160);
        Object game = game();
        assertTrue((Boolean) get(game, "bPlaying"));
        // The emulated interruption flags the canvas and stops play.
        interrupt();
        assertTrue(canvas.isInterrupted());
        assertFalse((Boolean) get(game, "bPlaying"));
        resume();
        waitFor("resumed", () -> !canvas.isInterrupted(), 2000);
        // After resume the round stays stopped until it is tapped again.
        tap(canvas, 120, 160);
        assertTrue((Boolean) get(game, "bPlaying"));
    }

    @Test
    public void l_leavingTheGameGoesToTheMenu()
    {
        // The right soft key in the game leads back to the main menu.
        key(canvas, -7);
        waitScreen(MENU, 0);
    }

    @Test
    public void z_quitAnsweredYesEndsTheMidlet()
    {
        key(canvas, -7);
        waitScreen(MENU, 3);
        // -6, the left soft key, answers Yes. The test then reads the singleton's "destroyed"
        // field by name.
        key(canvas, -6);
        waitFor("the MIDlet ended", () -> Boolean.TRUE.equals(get(X.singleton, "destroyed")), 3000);
    }
}
