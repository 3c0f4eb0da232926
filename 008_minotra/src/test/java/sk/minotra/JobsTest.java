package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.test.Emulator.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import sk.minotra.game.Game;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

/** The jobs of the animal quiz, through the real MIDlet on a 176x220 device, in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest
{
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_L = -6, SOFT_R = -7;
    static final int INTRO = 0, MENU = 1, GAME = 2;
    static final int SETTINGS = 0, DAILY = 1, ABOUT = 2, QUIT = 3, LEVELS = 4;
    static MainCanvas c;
    static ScreenMain s;
    static int hintsBeforeTutorial;

    @BeforeClass
    public static void boot()
    {
        start("app.jad", 176, 220);
        waitFor("canvas", () -> X.mainCanvas != null && ((Vector) get(X.mainCanvas, "activeScreens")).size() > 0, 20000);
        c = X.mainCanvas;
        s = (ScreenMain) ((Vector) get(c, "activeScreens")).elementAt(0);
    }

    static Object get(Object o, String name)
    {
        try
        {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    static void set(Object o, String name, Object v)
    {
        try
        {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, v);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    static int screen() { return (Integer) get(s, "screen"); }

    static void at(int screen, int sub)
    {
        waitFor("screen " + screen + "/" + sub, () -> screen() == screen && s.subScreen == sub, 8000);
        idle();
    }

    static void idle()
    {
        waitFor("menu idle", () -> !(Boolean) get(s, "bMainIn") && !(Boolean) get(s, "bMainOut")
                && !(Boolean) get(s, "levelCompleted"), 10000);
    }

    static Game game() { return (Game) get(s, "game"); }

    static Object g(String name) { return get(game(), name); }

    static String[] letters() { return (String[]) g("letters"); }

    static String[] guessed() { return (String[]) g("guessedLetters"); }

    static boolean isTrue(String name) { return (Boolean) g(name); }

    /** Waits until no letter or hint animation runs and no tutorial timer counts. */
    static void settle()
    {
        waitFor("game settles", () -> !isTrue("anim") && !isTrue("removeLetter") && !isTrue("hint1")
                && !isTrue("hint2") && !isTrue("hint3") && game().stepTimer == 0, 8000);
    }

    static void tapLetter(int i)
    {
        Rectangle r = ((Rectangle[]) g("rectLetters"))[i];
        tap(c, r.x + r.width / 2, r.y + r.height / 2);
        settle();
    }

    static String answer(int slot)
    {
        return slot < Level.firstname.length ? Level.firstname[slot] : Level.surname[slot - Level.firstname.length];
    }

    static int find(String letter)
    {
        String[] l = letters();
        for (int i = 0; i < l.length; i++)
            if (letter.equals(l[i]))
                return i;
        return -1;
    }

    static int wrongLetter(int slot)
    {
        String[] l = letters();
        for (int i = 0; i < l.length; i++)
            if (l[i] != null && !l[i].equals(answer(slot)))
                return i;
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
        for (int slot = 0; slot < guessed().length; slot++)
            if (guessed()[slot] == null)
                tapLetter(find(answer(slot)));
    }

    static int pixel(int x, int y)
    {
        Image img = Image.createImage(176, 220);
        s.paint(img.getGraphics());
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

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
        at(INTRO, 2);
        long t = System.currentTimeMillis();
        key(c, FIRE);
        at(INTRO, 3);
        assertTrue(System.currentTimeMillis() - t < 2500);
    }

    @Test
    public void a02_languageChosenAtStart()
    {
        key(c, LEFT);
        assertEquals(5, get(s, "iSelectedLanguage"));
        key(c, DOWN);
        assertEquals(2, get(s, "iSelectedLanguage"));
        key(c, RIGHT);
        assertEquals(3, get(s, "iSelectedLanguage"));
        key(c, UP);
        assertEquals(0, get(s, "iSelectedLanguage"));
        key(c, FIRE);
        at(INTRO, 4);
        assertEquals(0, ScreenMain.iUsedLanguage);
        assertEquals("en", Resources.langCode);
        assertEquals("ENABLE SOUND?", Resources.resTexts[0].getHashedString(2));
    }

    @Test
    public void a03_soundQuestionNoThenYes()
    {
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
        String[] codes = { "en", "de", "pt", "es", "fr", "it" };
        int[] moves = { RIGHT, RIGHT, DOWN, LEFT, LEFT, UP };
        key(c, UP);
        for (int i = 0; i < moves.length; i++)
        {
            key(c, FIRE);
            int lang = (Integer) get(s, "iSelectedLanguage");
            assertEquals(codes[lang], Resources.langCode);
            assertEquals(lang, ScreenMain.iUsedLanguage);
            assertTrue(Resources.resTexts[0].getHashedString(36).length() > 0);
            key(c, moves[i]);
        }
        key(c, FIRE);
        assertEquals("en", Resources.langCode);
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
        assertEquals(Resources.resTexts[0].getHashedString(36), s.strTextBody);
        int max = (Integer) get(s, "iMaxShiftY");
        assertTrue(max > 0);
        keyDown(c, DOWN);
        waitFor("scrolled to the end", () -> (Integer) get(s, "iShiftY") == max, 10000);
        keyUp(c, DOWN);
        Image img = Image.createImage(176, 220);
        s.paint(img.getGraphics());
        int[] col = new int[220];
        img.getRGB(col, 0, 1, 88, 0, 1, 220);
        boolean about = false;
        for (int p : col)
            about |= (p & 0xFFFFFF) == 0x8080ff;
        assertTrue("about.png shows", about);
        key(c, RIGHT);
        at(MENU, LEVELS);
    }

    @Test
    public void a07_levelSelectShowsLockedPrice()
    {
        assertEquals(1, Profile.openLevels[0]);
        assertEquals(0, Profile.openLevels[1]);
        key(c, UP);
        assertEquals(1, s.iSelectedLevel);
        Rectangle[] r = (Rectangle[]) get(s, "rectLevelSelect");
        assertEquals(0xc040c0, pixel(r[2].getCenterX(), r[2].getCenterY() + 2));
        assertEquals(0x6090d0, pixel(r[1].getCenterX(), r[1].getCenterY() + 2));
        key(c, RIGHT);
        key(c, DOWN);
        assertEquals(5, s.iSelectedLevel);
        key(c, UP);
        key(c, FIRE);
        assertEquals(MENU, screen());
        key(c, LEFT);
        assertEquals(1, s.iSelectedLevel);
    }

    @Test
    public void a08_tutorialOnLevelOne()
    {
        hintsBeforeTutorial = Profile.hints;
        key(c, FIRE);
        assertTrue(s.firstLevel);
        assertEquals(0, s.tutorialStep);
        key(c, FIRE);
        at(GAME, 0);
        assertTrue(Profile.tutorial);
        StringBuilder steps = new StringBuilder();
        long end = System.currentTimeMillis() + 60000;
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
        assertEquals(2, Game.stage);
        assertEquals(GAME, screen());
        // the reward of picture 2
        assertEquals(1, Profile.stage2[0]);
        assertEquals(hintsBeforeTutorial + 3, Profile.hints);
    }
}
