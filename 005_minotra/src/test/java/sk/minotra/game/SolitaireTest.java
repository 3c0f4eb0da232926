package sk.minotra.game;

import static org.junit.Assert.*;
import static sk.minotra.test.Emulator.*;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.X;
import sk.minotra.mini.Bod;
import sk.minotra.mini.Button;
import sk.minotra.screen.ScreenMain;

/** The jobs of 005 (solitaire collection), driven through the real MIDlet in MicroEmulator (240x307). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SolitaireTest
{
    static final int INTRO = 0, LANGUAGE = 1, MUSIC = 2, MENU = 3, GAME = 4, INSTRUCTIONS = 5, ABOUT = 6, EXIT = 7;
    static final int UP = 50, DOWN = 56, LEFT = 52, RIGHT = 54, FIRE = 53, FKL = -6, FKR = -7;
    static MainCanvas canvas;

    @BeforeClass
    public static void startGame()
    {
        start("app.jad", 240, 307);
        waitFor("the canvas", () -> X.mainCanvas != null, 10000);
        canvas = X.mainCanvas;
        waitFor("the splash", () -> ScreenMain.VybraneOkno == INTRO, 10000);
    }

    // ---- helpers

    static Object get(Object o, String name)
    {
        try
        {
            for (Class c = o instanceof Class ? (Class) o : o.getClass(); c != null; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields())
                    if (f.getName().equals(name))
                    {
                        f.setAccessible(true);
                        return f.get(o instanceof Class ? null : o);
                    }
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
        throw new IllegalArgumentException(name);
    }

    static void set(Object o, String name, Object value)
    {
        try
        {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    static void waitWindow(int id)
    {
        waitFor("window " + id, () -> ScreenMain.VybraneOkno == id, 3000);
    }

    static Object window(String name)
    {
        return get(ScreenMain.class, name);
    }

    static void tapButton(Object window, String name)
    {
        Button b = (Button) get(window, name);
        tap(canvas, b.Poloha.X, b.Poloha.Y);
    }

    static Object okno()
    {
        return window("oknoGame");
    }

    static IGame game()
    {
        return (IGame) get(okno(), "game");
    }

    // ---- the jobs around the games

    @Test
    public void a_splashIsCutShortByAKey()
    {
        set(window("oknoIntro"), "cas", 100000);
        sleep(300);
        assertEquals(INTRO, ScreenMain.VybraneOkno);
        key(canvas, FIRE);
        waitWindow(LANGUAGE);
    }

    @Test
    public void b_eachLanguageGivesItsOwnTexts()
    {
        String[] yes = { "YES", "JA", "OUI", "SÍ", "SIM", "SÌ" };
        String[] buttons = { "buttonEN", "buttonDE", "buttonFR", "buttonSP", "buttonBR", "buttonIT" };
        for (int i = 5; i >= 0; i--)
        {
            if (ScreenMain.VybraneOkno != LANGUAGE)
                ScreenMain.VybratOkno(LANGUAGE);
            if (i % 2 == 0)
                tapButton(window("oknoLanguage"), buttons[i]);
            else
            {
                for (int k = 0; k < i; k++)
                    key(canvas, DOWN);
                key(canvas, FIRE);
            }
            waitWindow(MUSIC);
            assertEquals(yes[i], T.Yes);
        }
    }

    @Test
    public void c_musicQuestion()
    {
        key(canvas, DOWN);
        key(canvas, FIRE);
        waitWindow(MENU);
        assertFalse(Profile.bMusic);
        ScreenMain.VybratOkno(MUSIC);
        tapButton(window("oknoMusic"), "butYes");
        waitWindow(MENU);
        assertTrue(Profile.bMusic);
    }

    @Test
    public void d_menuPicksEachGameWithItsArrows()
    {
        for (int i = 1; i <= 9; i++)
        {
            key(canvas, -4);
            assertEquals(i % 9, ScreenMain.TypHry);
        }
        tapButton(window("oknoMenu"), "butSipkaVLavo");
        assertEquals(8, ScreenMain.TypHry);
        sleep(300);
        tapButton(window("oknoMenu"), "butSipkaVPravo");
        assertEquals(0, ScreenMain.TypHry);
    }

    @Test
    public void e_instructionsOfEachGameScrollAndGoBack()
    {
        for (int g = 0; g < 9; g++)
        {
            if (g % 2 == 0)
            {
                key(canvas, UP);
                key(canvas, FIRE);
            }
            else
                tapButton(window("oknoMenu"), "butInstruction");
            waitWindow(INSTRUCTIONS);
            Object scroll = get(window("oknoInstructions"), "scrollText");
            assertTrue(((Integer) get(scroll, "maxPosunY")) > 0);
            if (g % 2 == 0)
            {
                keyDown(canvas, DOWN);
                waitFor("scrolled by key", () -> (Integer) get(scroll, "posunY") > 0, 2000);
                keyUp(canvas, DOWN);
                key(canvas, FKL);
            }
            else
            {
                drag(canvas, 120, 200, 120, 120);
                assertTrue((Integer) get(scroll, "posunY") > 0);
                tapButton(window("oknoInstructions"), "buttonBack");
            }
            waitWindow(MENU);
            key(canvas, RIGHT);
        }
        assertEquals(0, ScreenMain.TypHry);
    }

    @Test
    public void f_aboutMusicToggleIsKeptAcrossARestart()
    {
        key(canvas, FKL);
        waitWindow(ABOUT);
        key(canvas, FIRE);
        assertFalse(Profile.bMusic);
        Profile.bMusic = true;
        Profile.load();
        assertFalse(Profile.bMusic);
        tapButton(window("oknoAbout"), "butMusic");
        assertTrue(Profile.bMusic);
        Profile.bMusic = false;
        Profile.load();
        assertTrue(Profile.bMusic);
        tapButton(window("oknoAbout"), "buttonBack");
        waitWindow(MENU);
    }

    @Test
    public void g_exitAnsweredNoReturnsToTheMenu()
    {
        key(canvas, FKR);
        waitWindow(EXIT);
        key(canvas, DOWN);
        key(canvas, FIRE);
        waitWindow(MENU);
        tapButton(window("oknoMenu"), "butExit");
        waitWindow(EXIT);
        tapButton(window("oknoExit"), "butNo");
        waitWindow(MENU);
    }

    @Test
    public void h_pauseMenu()
    {
        key(canvas, FIRE);
        waitWindow(GAME);
        Object okno = okno();
        key(canvas, FKR);
        assertTrue((Boolean) get(okno, "JePausa"));
        // music toggle (pointer 4/6, 5 activates), then instructions and back
        boolean music = Profile.bMusic;
        for (int i = 0; i < 3; i++)
            key(canvas, LEFT);
        key(canvas, FIRE);
        assertEquals(!music, Profile.bMusic);
        tapButton(okno, "butPausaInstruction");
        assertTrue((Boolean) get(okno, "JeInstruction"));
        key(canvas, FKL);
        assertTrue((Boolean) get(okno, "JePausa"));
        // restart deals anew
        Object before = game().getStlpce()[6].getKarty()[6];
        tapButton(okno, "butPausaRestart");
        assertFalse((Boolean) get(okno, "JePausa"));
        assertNotSame(before, game().getStlpce()[6].getKarty()[6]);
        // continue
        key(canvas, FKR);
        key(canvas, FKR);
        assertFalse((Boolean) get(okno, "JePausa"));
        // menu asks first: No goes back, Yes leaves
        key(canvas, FKR);
        key(canvas, FKL);
        assertTrue((Boolean) get(okno, "lostProgressQuestion"));
        key(canvas, FKR);
        assertFalse((Boolean) get(okno, "lostProgressQuestion"));
        tapButton(okno, "butPausaMenu");
        assertTrue((Boolean) get(okno, "lostProgressQuestion"));
        tapButton(okno, "butPausaMenu");
        waitWindow(MENU);
    }

    @Test
    public void i_interruptionAsksToContinue()
    {
        key(canvas, FIRE);
        waitWindow(GAME);
        canvas.hideNotify();
        assertTrue((Boolean) get(okno(), "JePausa"));
        canvas.showNotify();
        assertTrue(ScreenMain.BoloObnovene);
        key(canvas, FKL);
        assertFalse(ScreenMain.BoloObnovene);
        assertEquals(GAME, ScreenMain.VybraneOkno);
        tapButton(okno(), "butPausaContinue");
        assertFalse((Boolean) get(okno(), "JePausa"));
    }

    @Test
    public void z_exitAnsweredYesEndsTheMidlet()
    {
        ScreenMain.VybratOkno(MENU);
        key(canvas, FKR);
        waitWindow(EXIT);
        key(canvas, FIRE);
        sleep(500);
    }
}
