package sk.minotra;

import static org.junit.Assert.assertEquals;
import static sk.minotra.test.Emulator.get;
import static sk.minotra.test.Emulator.set;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.game.Game;
import sk.minotra.graphics.GFont;
import sk.minotra.screen.ScreenMain;
import sk.minotra.test.Emulator;
import sk.minotra.util.Rectangle;

/** Drives the chop game started headless: its canvas, its ScreenMain and Game, taps on their rectangles. */
class Chop
{
    // ScreenMain states: screen INTRO 0, MENU 1, GAME 2; the sub screens per screen
    static final int INTRO = 0, MENU = 1, GAME = 2;
    /**
     * Intro sub screens; the numbers must match those ScreenMain uses.
     */
    static final int LOGO = 2, LANGUAGE = 3, ENABLE_MUSIC = 4;
    static final int MAIN = 0, INSTRUCTIONS = 1, ABOUT = 2, MORE_GAMES = 3, QUIT = 4, SELECT_HERO = 5;
    /**
     * Game sub screens.
     */
    static final int READY = 0, PLAYING = 1, OVER = 2, PAUSE = 3, GAME_INSTRUCTIONS = 4, QUIT_TO_MENU = 5;
    static final int LEFT = 0, RIGHT = 1, FREE = 2; // tree part types
    /**
     * A 360x360 canvas. A tap at the bottom left (10,H-10) answers yes/OK; one at the bottom right
     * (W-10,H-10) answers no/back.
     */
    static final int W = 360, H = 360;

    static MainCanvas canvas;
    static ScreenMain screen;

    static void start(String jad)
    {
        // Waits up to 20 s for the canvas, then for its first active screen, which is taken as the
        // ScreenMain.
        Emulator.start(jad, W, H);
        Emulator.waitFor("the canvas", () -> X.mainCanvas != null, 20000);
        canvas = X.mainCanvas;
        Emulator.waitFor("ScreenMain", () -> ((Vector) get(canvas, "activeScreens")).size() > 0, 20000);
        screen = (ScreenMain) ((Vector) get(canvas, "activeScreens")).elementAt(0);
    }

    /** From the start to the main menu: logo cut short, English, no sound. */
    static void toMenu()
    {
        waitState(INTRO, LANGUAGE, 10000);
        tap(((Rectangle[]) get(screen, "rectLanguages"))[0]);
        waitState(INTRO, ENABLE_MUSIC, 2000);
        // The bottom right answer on the sound question, so the menu is reached with sound off.
        Emulator.tap(canvas, W - 10, H - 10);
        waitState(MENU, MAIN, 2000);
    }

    static Game game()
    {
        return (Game) get(screen, "game");
    }

    static int score()
    {
        return game().getScore();
    }

    static boolean at(int scr, int sub)
    {
        // Both the screen and its sub screen must match.
        return (Integer) get(screen, "screen") == scr && screen.subScreen == sub;
    }

    static void waitState(int scr, int sub, long ms)
    {
        Emulator.waitFor("screen " + scr + "/" + sub, () -> at(scr, sub), ms);
    }

    static void tap(Rectangle r)
    {
        Emulator.tap(canvas, r.getCenterX(), r.getCenterY());
    }

    static void tapItem(String rects, int i)
    {
        tap(((Rectangle[]) get(screen, rects))[i]);
    }

    static void key(int code)
    {
        Emulator.key(canvas, code);
    }

    static void tapOk()
    {
        Emulator.tap(canvas, 10, H - 10);
    }

    static void tapBack()
    {
        Emulator.tap(canvas, W - 10, H - 10);
    }

    static String text(int idx)
    {
        // Index into the first text resource. It follows the chosen language, so text(7) reads
        // PLAY in English and SPIELEN in German.
        return Resources.resTexts[0].getHashedString(idx);
    }

    /** A known tree: the given bottom parts, free above; a full energy bar; waits until no chop is running. */
    static void tree(int... bottom)
    {
        // Waits for any chop to end first, so the parts written below are not those of a chop
        // still under way.
        Emulator.waitFor("the chop to end", () -> !(Boolean) get(game(), "chopInProgress") && !(Boolean) get(game(), "bPlayerChop"), 2000);
        int[] parts = (int[]) get(game(), "treeParts");
        // Part 0 is the lowest. E.g. tree(FREE, LEFT) gives FREE, LEFT, then FREE up to the top.
        for (int i = 0; i < parts.length; i++)
            parts[i] = i < bottom.length ? bottom[i] : FREE;
        set(game(), "actEnergy", 1000);
    }

    /** Chops by a tap on one half and waits until the score moves or the round ends. */
    static void chop(boolean right)
    {
        int before = score();
        Emulator.tap(canvas, right ? W - 60 : 60, H / 2);
        // The score may not move: a chop that ends the round leaves it as it was, so game over
        // also ends the wait.
        Emulator.waitFor("a chop", () -> score() > before || game().isGameOver(), 2000);
    }

    /** Paints the screen once and gives what it drew with the font in the given ScreenMain field. */
    static List<String> drawn(String font)
    {
        // The font is swapped for a recorder while painting. Width and height still come from the
        // real font, so the layout and what gets drawn stay the same.
        final GFont orig = (GFont) get(screen, font);
        final List<String> out = new ArrayList<>();
        final Thread me = Thread.currentThread();
        GFont rec = new GFont(Image.createImage(1, 1), new char[0], null, 0, 0)
        {
            public void drawString(Graphics g, char[] s, int x, int y, int anchor)
            {
                // Only strings painted by this thread are kept; paints the game makes on its own
                // thread are ignored.
                if (Thread.currentThread() == me)
                    out.add(new String(s));
            }

            public int stringWidth(char[] s)
            {
                return orig.stringWidth(s);
            }

            public int getHeight()
            {
                return orig.getHeight();
            }

            public int getSpaceWidth()
            {
                return orig.getSpaceWidth();
            }
        };
        set(screen, font, rec);
        try
        {
            screen.paint(Image.createImage(W, H).getGraphics());
        }
        finally
        {
            set(screen, font, orig);
        }
        return out;
    }

    /** Resets the Profile as a new start would and loads it from the record store. */
    static void reloadProfile()
    {
        // Puts values in memory that load must overwrite, so the assertions after it show what the
        // record store holds.
        Profile.bMusic = !Profile.bMusic;
        Profile.iBestScore = -1;
        Profile.iUnlockedHero = -1;
        Profile.load();
    }

    static void assertTitle(int idx)
    {
        assertEquals(text(idx), get(screen, "sTextTitle"));
    }
}
