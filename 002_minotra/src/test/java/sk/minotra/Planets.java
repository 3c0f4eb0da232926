package sk.minotra;

import static sk.minotra.test.Emulator.*;

import java.util.Vector;

import sk.minotra.game.Enemy;
import sk.minotra.game.Game;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

/** The running game as the tests see it: its objects, fields and touch targets. */
class Planets
{
    /**
     * Screen numbers, then the sub-screens used under INTRO, MENU, SETT and GAME.
     */
    static final int INTRO = 0, MENU = 1, GAME = 2, SETT = 3;
    static final int LOGO = 2, LANGUAGE = 3;
    static final int MAIN = 0, INSTRUCTION = 2, ABOUT = 3, QUIT = 5, SETTINGS = 6;
    static final int LIVE = 0, FIRST = 1, OVER = 2, PAUSE = 3, PAUSE_INSTRUCTION = 4, QUIT_TO_MENU = 5;
    static final int FIRE = -5, LEFT = -3, RIGHT = -4, UP = -1;

    static MainCanvas canvas;
    static ScreenMain screen;
    static Game game;

    /** Starts the MIDlet on a 240x320 portrait device and waits for its screen. */
    static void launch()
    {
        // The game takes any gap of 100 ms in its loop for an interruption (a phone that froze) and opens
        // the pause dialog. On a busy desktop host such gaps come from the host: the tests keep that watch
        // off (lastTime 0) and make their interruptions as the host does (pauseApp, startApp).
        Thread watch = new Thread(() -> {
            while (true)
            {
                MainCanvas.lastTime = 0;
                // Every 2 ms, well inside the 100 ms gap.
                sleep(2);
            }
        });
        // A daemon thread, so its endless loop does not keep the JVM alive after the tests.
        watch.setDaemon(true);
        watch.start();
        start("app.jad", 240, 320);
        waitFor("the main screen", () -> X.mainCanvas != null && ((Vector) get(X.mainCanvas, "activeScreens")).size() > 0, 15000);
        canvas = X.mainCanvas;
        screen = (ScreenMain) ((Vector) get(canvas, "activeScreens")).elementAt(0);
        waitFor("the logo", () -> is(INTRO, LOGO), 15000);
        game = (Game) get(screen, "game");
    }

    static boolean is(int scr, int sub)
    {
        return (Integer) get(screen, "screen") == scr && screen.subScreen == sub;
    }

    static void waitAt(int scr, int sub)
    {
        waitFor("screen " + scr + "/" + sub, () -> is(scr, sub), 3000);
    }

    static Rectangle rect(String name)
    {
        return (Rectangle) get(screen, name);
    }

    static Rectangle rect(String name, int i)
    {
        return ((Rectangle[]) get(screen, name))[i];
    }

    static void tapOn(Rectangle r)
    {
        tap(canvas, r.getCenterX(), r.getCenterY());
    }

    /** Taps PLAY in the main menu and holds the level still behind its objective panel. */
    static void playByTap()
    {
        tapOn(rect("rectMenuItems", 0));
        waitAt(GAME, LIVE);
        hold();
    }

    /**
     * Holds the game still (its own pause flag), turns the player back to the start of the orbit,
     * takes away the enemies and stops new ones: a known state for the test to set up.
     */
    static void hold()
    {
        game.bPause = true;
        // Gives the game loop time to see the pause before its state is changed.
        sleep(100);
        ((Vector) get(game, "enemies")).removeAllElements();
        set(game, "lastGenPlaneSec", 1000000000L);
        set(game, "iPlayerAngle", 0);
    }

    /** Lets the held game run and taps the objective panel away. */
    static void go()
    {
        game.bPause = false;
        // The tap at the screen centre takes the objective panel away.
        tap(canvas, 120, 160);
    }

    /** An enemy standing still on the lower orbit at the given angle. */
    static void enemyAt(int angle)
    {
        ((Vector) get(game, "enemies")).addElement(new Enemy(0, angle, -4, 0, 0, 16, 16));
    }

    /** Waits for the result screen and skips its animation. */
    static void result(boolean won)
    {
        waitFor("the result screen", () -> is(GAME, OVER), 10000);
        org.junit.Assert.assertEquals(won, game.isSuccessfuly());
        tap(canvas, 120, 160);
        // resultSteps[4] turns true once the result buttons are shown.
        waitFor("the result buttons", () -> ScreenMain.resultSteps[4], 2000);
    }

    /** The level is won: the completed screen, the next level, OK back to the main menu. */
    static void won(int next)
    {
        result(true);
        org.junit.Assert.assertEquals(next, Profile.level);
        tapOn(rect("rectResultBtns", 0));
        waitAt(MENU, MAIN);
    }

    static String quest()
    {
        sk.minotra.text.PreparedText t = (sk.minotra.text.PreparedText) get(screen, "prepTextQuestMenu");
        String s = t.getText(0);
        // The number of lines is the text's height divided by the font's height.
        for (int i = 1; i < t.getTextHeight() / screen.fontMain.getHeight(); i++)
            s += " " + t.getText(i);
        return s;
    }
}
