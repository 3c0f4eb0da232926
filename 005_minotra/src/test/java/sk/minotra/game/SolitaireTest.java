package sk.minotra.game;

import static org.junit.Assert.*;
import static sk.minotra.test.Emulator.*;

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
    /**
     * The tests share one running MIDlet and run in name order, a_ to z_. Each one starts on the
     * window the test before it left, so renaming or reordering a test changes where the next one
     * starts. Window ids are values of ScreenMain.VybraneOkno.
     */
    static final int INTRO = 0, LANGUAGE = 1, MUSIC = 2, MENU = 3, GAME = 4, INSTRUCTIONS = 5, ABOUT = 6, EXIT = 7;
    /**
     * Keypad digits 2, 8, 4, 6 and 5 are given as their character codes ('2' is 50). FKL and FKR
     * are the two soft keys, and what they do depends on the window shown.
     */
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
        // cas was raised so the splash cannot end by itself during the pause, leaving only the key
        // to move it on.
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
        // Languages go from the last down to English, so English texts are set for the tests
        // after. The odd ones reach button i by i DOWN presses, which relies on the cursor
        // starting on the first button.
        for (int i = 5; i >= 0; i--)
        {
            // After a pick the music question shows, so the language window is reopened.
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
        // DOWN then FIRE answers No, so music stays off.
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
            // Each press of key code -4 moves TypHry one game on, and the ninth press wraps back
            // to 0.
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
            // Above 0 means the game's text is taller than the view, so it can scroll at all.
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
                // An 80 px drag upward scrolls the text on.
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
        // Music is on since c_, so FIRE turns it off.
        key(canvas, FIRE);
        assertFalse(Profile.bMusic);
        // The field is set the other way before load, so the asserts show load reads the stored
        // value.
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
        // interrupt pauses the game. resume sets BoloObnovene until a key clears it, and the game
        // window stays.
        interrupt();
        assertTrue((Boolean) get(okno(), "JePausa"));
        resume();
        assertTrue(ScreenMain.BoloObnovene);
        key(canvas, FKL);
        assertFalse(ScreenMain.BoloObnovene);
        assertEquals(GAME, ScreenMain.VybraneOkno);
        tapButton(okno(), "butPausaContinue");
        assertFalse((Boolean) get(okno(), "JePausa"));
    }


    // ---- game helpers: a known deal, cards laid by hand, hand cursor and touch

    static IGame deal(int typ, long seed)
    {
        set(sk.minotra.util.RandomNum.class, "random", new java.util.Random(seed));
        // The seeded Random set into RandomNum just before makes each deal repeat for its seed.
        // The game is always started from the menu window.
        if (ScreenMain.VybraneOkno != MENU)
            ScreenMain.VybratOkno(MENU);
        ScreenMain.StartGame(typ);
        waitWindow(GAME);
        sleep(100);
        return game();
    }

    /** a card: value 0 (ace) .. 12 (king), suit 1..4 (1, 3 red); face down when down */
    static Karta card(int hodnota, int farba, boolean down)
    {
        // Ids run (farba - 1) * 13 + hodnota, so the king of suit 2 is 25. Stav 1 is face up and 0
        // face down, and suits 1 and 3 get the red flag.
        return new Karta(0, hodnota, farba % 2 == 1, farba, (farba - 1) * 13 + hodnota, down ? 0 : 1, 0, 0);
    }

    /** lays cards in a column; each card is value + 16 * suit, negative = face down */
    static void lay(Stlpec s, int... cards)
    {
        s.VymazatVsetkyKarty();
        for (int c : cards)
            s.PridatKartu(card(Math.abs(c) % 16, Math.abs(c) / 16, c < 0));
    }

    static void lay(Kopka k, int... cards)
    {
        k.PocetKariet = 0;
        for (int c : cards)
            k.PridatKartu(card(Math.abs(c) % 16, Math.abs(c) / 16, c < 0));
    }

    static int[] suit(int farba, int n)
    {
        int[] a = new int[n];
        for (int i = 0; i < n; i++)
            a[i] = i + 16 * farba;
        return a;
    }

    /** the undo history starts again from the laid cards */
    static void rebase(IGame g)
    {
        // Game6 also records mapa, so an undo also puts back which cards are free (s[15] in
        // n_pyramid).
        Historia h = g instanceof Game6
            ? new Historia(5, g.getStlpce(), g.getKopky(), ((Game6) g).mapa)
            : new Historia(5, g.getStlpce(), g.getKopky());
        h.ZaznamenatSkore(0);
        if (g instanceof Game6)
            h.ZaznamenatTah(g.getStlpce(), g.getKopky(), ((Game6) g).mapa);
        else
            h.ZaznamenatTah(g.getStlpce(), g.getKopky());
        set(g, "historia", h);
        set(g, g instanceof Game5 ? "Tahy" : "Skore", 0);
        // One recorded step means nothing is there to undo yet.
        waitFor("the steps", () -> g.Kroky() == 1, 1000);
    }

    static Karta top(Stlpec s)
    {
        // Needs at least one card, or the index is -1.
        return s.getKarty()[s.PocetKariet - 1];
    }

    static Karta top(Kopka k)
    {
        return k.getKarty()[k.PocetKariet - 1];
    }

    /** drags a card by touch to the point (x, y) */
    static void dragTo(Karta k, int x, int y)
    {
        // Touches are spaced 350 ms apart, against the 60 ms between the two taps of doubleTap.
        // The +4 aims just inside the card's Poloha corner.
        sleep(350);
        drag(canvas, k.Poloha.X + 4, k.Poloha.Y + 4, x, y);
    }

    static void dragTo(Karta k, Stlpec s)
    {
        // An empty column is aimed at at its own position, otherwise at its top card.
        Bod p = s.PocetKariet > 0 ? top(s).Poloha : s.Poloha;
        dragTo(k, p.X + 4, p.Y + 4);
    }

    static void dragTo(Karta k, Kopka p)
    {
        dragTo(k, p.Poloha.X + 4, p.Poloha.Y + 4);
    }

    static void doubleTap(Karta k)
    {
        sleep(350);
        int x = k.Poloha.X + 4, y = k.Poloha.Y + 4;
        // Pointer events go straight to the canvas: two press and release pairs 60 ms apart, then
        // 100 ms before the caller asserts.
        call(canvas, "pointerPressed", x, y);
        call(canvas, "pointerReleased", x, y);
        sleep(60);
        call(canvas, "pointerPressed", x, y);
        call(canvas, "pointerReleased", x, y);
        sleep(100);
    }

    static void tapAt(Kopka k)
    {
        sleep(350);
        tap(canvas, k.Poloha.X + 4, k.Poloha.Y + 4);
    }

    static int hand(IGame g, String name)
    {
        // Game4 keeps one cursor field, stlpec, for both the column row and the pile row.
        return (Integer) get(g, g instanceof Game4 ? "stlpec" : name);
    }

    /** moves the hand cursor by keys onto column c (row 2) */
    static void handToColumn(IGame g, int c)
    {
        // Row 1 is the pile row, and the columns are one row below it.
        if ((Integer) get(g, "riadok") == 1)
            key(canvas, DOWN);
        // At most 30 presses, more than the 28 pyramid columns. The assert fails if c was never
        // reached.
        for (int i = 0; i < 30 && hand(g, "stlpecVyb") != c; i++)
            key(canvas, RIGHT);
        assertEquals(c, hand(g, "stlpecVyb"));
    }

    /** moves the hand cursor by keys onto pile p (row 1) */
    static void handToPile(IGame g, int p)
    {
        // The pyramid has several rows, so reaching the piles may take many UP presses.
        for (int i = 0; i < 30 && (Integer) get(g, "riadok") != 1; i++)
            key(canvas, UP);
        for (int i = 0; i < 10 && hand(g, "kopkaVyb") != p; i++)
            key(canvas, RIGHT);
        assertEquals(p, hand(g, "kopkaVyb"));
    }

    /** picks the last card of column a and drops it on column b, by keys */
    static void keyMove(IGame g, int a, int b)
    {
        handToColumn(g, a);
        key(canvas, FIRE);
        handToColumn(g, b);
        key(canvas, FIRE);
    }

    /** lays x on column 0, y over a face-down card on column 1 and z on column 2, then moves x onto y by keys */
    static void firstKeyMove(IGame g, int x, int y, int z, int score)
    {
        Stlpec[] s = g.getStlpce();
        lay(s[0], x);
        lay(s[1], -3 + 16, y);
        lay(s[2], z);
        rebase(g);
        keyMove(g, 0, 1);
        assertEquals(3, s[1].PocetKariet);
        assertEquals(score, g.Skore());
    }

    /** four foundations from pile f: three full suits and the fourth up to the queen; the king on column c wins */
    static void lastKingWins(IGame g, int f, int c)
    {
        Kopka[] k = g.getKopky();
        for (int i = 0; i < 4; i++)
            lay(k[f + i], suit(i + 1, i < 3 ? 13 : 12));
        lay(g.getStlpce()[c], 12 + 64);
        dragTo(top(g.getStlpce()[c]), k[f + 3]);
        winOverlayThenRestart();
    }

    /** single cards that give no move in most games: twos of four suits, fours of three */
    static void stuck(Stlpec[] s)
    {
        for (int i = 0; i < s.length; i++)
            lay(s[i], (i < 4 ? 1 : 3) + 16 * (i % 4 + 1));
    }

    static int[] run(int farba, int from, int to)
    {
        int[] a = new int[Math.abs(to - from) + 1];
        // Both ends are included and the direction follows the arguments. run(4, 12, 1) is king
        // down to two of suit 4, twelve cards.
        for (int i = 0; i < a.length; i++)
            a[i] = (from < to ? from + i : from - i) + 16 * farba;
        return a;
    }

    /** a tap where nothing lies lets the screen check for moves left */
    static void tapEmpty()
    {
        sleep(350);
        tap(canvas, 2, 200);
    }

    static void noMovesThenRestart(IGame g)
    {
        tapEmpty();
        assertTrue((Boolean) get(okno(), "noMoves"));
        key(canvas, FKL);
        assertFalse((Boolean) get(okno(), "noMoves"));
    }

    static void winOverlayThenRestart()
    {
        waitFor("the win overlay", () -> (Boolean) get(okno(), "JeVysledok"), 2000);
        // FIRE takes the overlay's first choice, which deals again. r_golf presses DOWN first to
        // take the second.
        key(canvas, FIRE);
        assertFalse((Boolean) get(okno(), "JeVysledok"));
        assertFalse(game().JeVitazstvo());
    }

    static void undo(IGame g)
    {
        waitFor("undo enabled", () -> g.Kroky() > 1, 1000);
        key(canvas, FKL);
    }

    // ---- the nine games

    @Test
    public void j_klondike()
    {
        IGame g = deal(0, 1);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        for (int i = 0; i < 7; i++)
            assertEquals(i + 1, s[i].PocetKariet);
        assertEquals(24, k[0].PocetKariet);
        // alternating colours, one lower; by keys
        firstKeyMove(g, 5 + 16, 6 + 32, 4 + 48, 5);
        // the stock deals one card; the waste card then scores and is undone alone
        handToPile(g, 0);
        key(canvas, FIRE);
        assertEquals(23, k[0].PocetKariet);
        assertEquals(1, k[1].PocetKariet);
        // The waste card is swapped for a five of suit 2, which fits the red six now on column 1.
        lay(k[1], 4 + 32);
        handToPile(g, 1);
        key(canvas, FIRE);
        handToColumn(g, 1);
        key(canvas, FIRE);
        assertEquals(4, s[1].PocetKariet);
        assertEquals(10, g.Skore());
        // Three undos: the waste move, the stock turn, then the first move.
        undo(g);
        assertEquals(3, s[1].PocetKariet);
        assertEquals(5, g.Skore());
        undo(g);
        assertEquals(24, k[0].PocetKariet);
        undo(g);
        assertEquals(0, g.Skore());
        assertEquals(1, s[0].PocetKariet);
        assertEquals(2, s[1].PocetKariet);
        // a double press of 5 sends an ace home
        lay(s[3], 0 + 16);
        handToColumn(g, 3);
        // Two presses give the double press, and the ace goes to k[2], the first foundation.
        for (int i = 0; i < 2; i++)
        {
            keyDown(canvas, FIRE);
            keyUp(canvas, FIRE);
        }
        waitFor("the ace home", () -> k[2].PocetKariet == 1, 1000);
        assertEquals(0, s[3].PocetKariet);
        assertEquals(5, g.Skore());
        // by touch; the same colour is refused
        dragTo(top(s[0]), s[1]);
        assertEquals(3, s[1].PocetKariet);
        assertEquals(10, g.Skore());
        // The five of suit 3 is red like the six on top, so it stays.
        dragTo(top(s[2]), s[1]);
        assertEquals(1, s[2].PocetKariet);
        assertEquals(10, g.Skore());
        // a double tap sends an ace home
        lay(s[3], 0 + 32);
        doubleTap(top(s[3]));
        assertEquals(0, s[3].PocetKariet);
        assertEquals(1, k[3].PocetKariet);
        // no more moves
        for (int i = 0; i < 6; i++)
            lay(k[i]);
        for (int i = 0; i < 7; i++)
            lay(s[i], (i < 4 ? 1 : 3) + 16 * (i % 4 + 1));
        noMovesThenRestart(g);
        assertEquals(7, s[6].PocetKariet);
        // the last king wins
        lastKingWins(g, 2, 0);
    }


    /** a King alone in column 3, column 4 empty: a double tap on the King is no move */
    static void loneKingStaysOnADoubleTap(int typ, long seed)
    {
        IGame g = deal(typ, seed);
        Stlpec[] s = g.getStlpce();
        lay(s[3], 12 + 32);
        lay(s[4]);
        rebase(g);
        doubleTap(top(s[3]));
        // A lone king could only go to another empty column, which changes nothing. Kroky staying
        // 1 shows no step was recorded.
        assertEquals(1, s[3].PocetKariet);
        assertEquals(1, g.Kroky());
    }

    @Test
    public void j_klondikeDoubleTapOnALoneKingIsNoMove()
    {
        loneKingStaysOnADoubleTap(0, 1);
    }

    @Test
    public void k_scorpion()
    {
        IGame g = deal(1, 2);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        for (int i = 0; i < 7; i++)
            assertEquals(7, s[i].PocetKariet);
        assertEquals(3, k[0].PocetKariet);
        // same suit, one lower
        firstKeyMove(g, 5 + 32, 6 + 32, 4 + 48, 5);
        // the stock deals three cards to the first three columns
        handToPile(g, 0);
        // The three stock cards go one each to columns 0 to 2, so column 1 goes from 3 to 4.
        key(canvas, FIRE);
        assertEquals(0, k[0].PocetKariet);
        assertEquals(4, s[1].PocetKariet);
        undo(g);
        assertEquals(3, k[0].PocetKariet);
        undo(g);
        assertEquals(0, g.Skore());
        assertEquals(2, s[1].PocetKariet);
        // by touch any face-up group moves; another suit is refused
        lay(s[3], 9 + 16, 3 + 64);
        lay(s[4], 10 + 16);
        dragTo(s[3].getKarty()[0], s[4]);
        assertEquals(3, s[4].PocetKariet);
        assertEquals(5, g.Skore());
        dragTo(top(s[2]), s[0]);
        assertEquals(1, s[2].PocetKariet);
        // a double tap finds the column
        lay(s[5], 7 + 16);
        lay(s[6], 8 + 16);
        doubleTap(top(s[5]));
        assertEquals(2, s[6].PocetKariet);
        // no more moves
        lay(k[0]);
        stuck(s);
        noMovesThenRestart(g);
        assertEquals(3, k[0].PocetKariet);
        // three suits are out, the fourth run king to ace wins
        int[] p = (int[]) get(g, "packages");
        p[0] = 1;
        p[1] = 2;
        p[2] = 3;
        lay(s[0], run(4, 12, 1));
        lay(s[1], 0 + 64);
        dragTo(top(s[1]), s[0]);
        winOverlayThenRestart();
    }

    @Test
    public void k_scorpionDoubleTapTurnsTheCardFirstAndCompletesASuit()
    {
        IGame g = deal(1, 2);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        lay(k[0]);
        lay(s[0], run(4, 12, 1));
        lay(s[1], 0 + 64);
        // A face-down six under the eight. The double tap puts the eight on the nine of column 3.
        lay(s[2], -5 - 16, 7 + 16);
        lay(s[3], 8 + 16);
        lay(s[4], 3 + 48);
        lay(s[5], 4 + 48);
        rebase(g);
        // undone back to the double tap, the card it uncovered is face up
        doubleTap(top(s[2]));
        dragTo(top(s[4]), s[5]);
        undo(g);
        assertEquals(1, s[2].PocetKariet);
        assertEquals(1, top(s[2]).Stav);
        // undone, it leaves the foundations as they were; the last suit completed by a double tap wins
        undo(g);
        int[] p = (int[]) get(g, "packages");
        p[0] = 1;
        p[1] = 2;
        p[2] = 3;
        // The ace of suit 4 ends column 0's king-to-two run, and the completed suit goes to pile
        // 1.
        doubleTap(top(s[1]));
        assertEquals(1, k[1].PocetKariet);
        winOverlayThenRestart();
    }

    @Test
    public void k_scorpionUndoneCompletionTakesItsSuitOff()
    {
        IGame g = deal(1, 2);
        Stlpec[] s = g.getStlpce();
        lay(s[0], run(1, 12, 1));
        lay(s[1], 0 + 16);
        rebase(g);
        dragTo(top(s[1]), s[0]);
        undo(g);
        dragTo(top(s[1]), s[0]);
        // Done, undone and done again, suit 1 is listed once.
        assertArrayEquals(new int[] { 1, -1, -1, -1 }, (int[]) get(g, "packages"));
    }

    @Test
    public void k_scorpionSuitLeftCompleteByADragOrADoubleTap()
    {
        IGame g = deal(1, 2);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        lay(s[0], run(1, 12, 1));
        lay(s[1], -9 - 32, 0 + 16, 5 + 64);
        lay(s[2], 6 + 64);
        rebase(g);
        dragTo(s[1].getKarty()[1], s[0]);
        // the drag leaves hearts complete; undone, the double tap leaves them so and takes the same pile
        dragTo(top(s[0]), s[2]);
        undo(g);
        doubleTap(top(s[0]));
        assertEquals(0, s[0].PocetKariet);
        // The stock keeps its 3 cards, and the suit lands on pile 1 either way.
        assertEquals(3, k[0].PocetKariet);
        assertEquals(1, k[1].PocetKariet);
        assertArrayEquals(new int[] { 1, -1, -1, -1 }, (int[]) get(g, "packages"));
    }

    @Test
    public void k_scorpionSuitCompletedByTheStockDealCountsAndIsUndone()
    {
        IGame g = deal(1, 2);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        lay(s[0], run(1, 12, 1));
        lay(k[0], 9 + 48, 3 + 48, 0 + 16);
        rebase(g);
        tapAt(k[0]);
        assertArrayEquals(new int[] { 1, -1, -1, -1 }, (int[]) get(g, "packages"));
        assertEquals(1, k[1].PocetKariet);
        undo(g);
        // Undo clears the entry and puts back the 12-card run and the 3-card stock.
        assertArrayEquals(new int[] { -1, -1, -1, -1 }, (int[]) get(g, "packages"));
        assertEquals(12, s[0].PocetKariet);
        assertEquals(3, k[0].PocetKariet);
    }

    @Test
    public void k_scorpionDoubleTapOnALoneKingIsNoMove()
    {
        loneKingStaysOnADoubleTap(1, 2);
    }

    /** Russian (2) and Yukon (6): Yukon's deal, four foundations, any face-up group moves */
    static void yukonLike(int typ, int other)
    {
        IGame g = deal(typ, 3);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        assertEquals(1, s[0].PocetKariet);
        for (int i = 1; i < 7; i++)
            assertEquals(i + 5, s[i].PocetKariet);
        // one lower: same suit (Russian) or other colour (Yukon)
        firstKeyMove(g, 5 + 16 * other, 6 + 32, 4 + 48, 5);
        undo(g);
        assertEquals(0, g.Skore());
        assertEquals(2, s[1].PocetKariet);
        lay(s[3], 9 + 32, 3 + 64);
        // The jack is suit 2 for Russian (same suit as the ten) and suit 3 for Yukon (other
        // colour).
        lay(s[4], 10 + 16 * (other == 2 ? 2 : 3));
        dragTo(s[3].getKarty()[0], s[4]);
        assertEquals(3, s[4].PocetKariet);
        assertEquals(5, g.Skore());
        dragTo(top(s[2]), s[1]);
        assertEquals(1, s[2].PocetKariet);
        // a double tap sends an ace home
        lay(s[5], 0 + 16);
        doubleTap(top(s[5]));
        assertEquals(0, s[5].PocetKariet);
        // no more moves
        for (int i = 0; i < 4; i++)
            lay(k[i]);
        stuck(s);
        noMovesThenRestart(g);
        assertEquals(11, s[6].PocetKariet);
        // the last king wins
        lastKingWins(g, 0, 0);
    }

    @Test
    public void l_russian()
    {
        yukonLike(2, 2);
    }

    @Test
    public void m_yukon()
    {
        yukonLike(6, 1);
    }

    @Test
    public void m_yukonSeesAMoveThatFreesACardForItsFoundation()
    {
        IGame g = deal(6, 3);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        for (int i = 2; i < 7; i++)
            lay(s[i]);
        // The two of suit 2 onto the three of suit 3 uncovers the three of suit 1, which fits the
        // foundation holding ace and two. The check must count that as a move.
        lay(s[0], 2 + 16, 1 + 32);
        lay(s[1], 2 + 48);
        lay(k[0], 0 + 16, 1 + 16);
        tapEmpty();
        assertFalse((Boolean) get(okno(), "noMoves"));
        dragTo(top(s[0]), s[1]);
        dragTo(top(s[0]), k[0]);
        assertEquals(3, k[0].PocetKariet);
    }

    @Test
    public void m_yukonUndoesAfterATapOnALoneKing()
    {
        IGame g = deal(6, 3);
        Stlpec[] s = g.getStlpce();
        firstKeyMove(g, 5 + 16, 6 + 32, 4 + 48, 5);
        lay(s[3], 12 + 16);
        Karta kral = top(s[3]);
        sleep(350);
        // This tap must not record a step, or the undo would not reach the first move.
        tap(canvas, kral.Poloha.X + 4, kral.Poloha.Y + 4); // the king stays
        undo(g);
        assertEquals(2, s[1].PocetKariet);
        assertEquals(0, g.Skore());
    }

    /** only the apex is left, holding the card given, and it is free */
    static void apexAlone(Game6 g, int card)
    {
        Stlpec[] s = g.getStlpce();
        for (int i = 1; i < 28; i++)
            lay(s[i]);
        lay(s[0], card);
        // -1 for both covering ids makes the apex uncovered.
        g.mapa[0].Pod1Id = g.mapa[0].Pod2Id = -1;
        s[0].JeAktivny = true;
    }

    @Test
    public void n_pyramid()
    {
        Game6 g = (Game6) deal(3, 4);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        for (int i = 0; i < 28; i++)
            assertEquals(1, s[i].PocetKariet);
        assertEquals(24, k[0].PocetKariet);
        // uncovered pairs summing to 13
        lay(s[21], 4 + 16);
        lay(s[22], 7 + 32);
        lay(s[23], 2 + 16);
        lay(s[24], 3 + 16);
        rebase(g);
        keyMove(g, 21, 22);
        assertEquals(0, s[21].PocetKariet + s[22].PocetKariet);
        assertEquals(5, g.Skore());
        // Column 15 becomes free once 21 and 22 are gone, and the undo takes that back.
        assertTrue(s[15].JeAktivny);
        undo(g);
        assertEquals(2, s[21].PocetKariet + s[22].PocetKariet);
        assertEquals(0, g.Skore());
        assertFalse(s[15].JeAktivny);
        // by touch
        dragTo(top(s[21]), s[22]);
        assertEquals(0, s[21].PocetKariet + s[22].PocetKariet);
        dragTo(top(s[23]), s[24]);
        assertEquals(2, s[23].PocetKariet + s[24].PocetKariet);
        // the arrow deals from the stock to the waste
        tapAt(k[1]);
        assertEquals(23, k[0].PocetKariet);
        assertEquals(1, k[2].PocetKariet);
        // a king goes alone
        lay(s[25], 12 + 16);
        sleep(350);
        tap(canvas, top(s[25]).Poloha.X + 4, top(s[25]).Poloha.Y + 4);
        assertEquals(0, s[25].PocetKariet);
        // a double tap sends the stock's king to the discard pile
        int out = k[3].PocetKariet;
        lay(k[0], 12 + 32);
        doubleTap(top(k[0]));
        assertEquals(out + 1, k[3].PocetKariet);
        // no more moves
        lay(k[0]);
        lay(k[2]);
        // Twos only, so any pair sums to 4.
        for (int i = 0; i < 28; i++)
            lay(s[i], 1 + 16);
        noMovesThenRestart(g);
        assertEquals(24, k[0].PocetKariet);
        // the apex goes last
        apexAlone(g, 4 + 16);
        lay(k[2], 7 + 32);
        dragTo(top(k[2]), s[0]);
        winOverlayThenRestart();
        // a king at the apex goes last alone
        apexAlone(g, 12 + 16);
        sleep(350);
        tap(canvas, top(s[0]).Poloha.X + 4, top(s[0]).Poloha.Y + 4);
        winOverlayThenRestart();
    }

    @Test
    public void o_freecell()
    {
        IGame g = deal(4, 5);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        for (int i = 0; i < 8; i++)
            assertEquals(i < 4 ? 7 : 6, s[i].PocetKariet);
        lay(s[3], 4 + 16);
        firstKeyMove(g, 5 + 16, 6 + 32, 4 + 48, 5);
        // a free cell holds one card; the same colour is refused
        dragTo(top(s[2]), k[0]);
        assertEquals(1, k[0].PocetKariet);
        assertEquals(10, g.Skore());
        dragTo(top(s[3]), s[1]);
        assertEquals(1, s[3].PocetKariet);
        undo(g);
        assertEquals(0, k[0].PocetKariet);
        assertEquals(5, g.Skore());
        // a double tap sends an ace home
        lay(s[4], 0 + 16);
        doubleTap(top(s[4]));
        assertEquals(0, s[4].PocetKariet);
        // no more moves: red cards only, cells full
        for (int i = 0; i < 8; i++)
            lay(s[i], 1 + i % 6 + 16 * (i < 6 ? 1 : 3));
        for (int i = 0; i < 8; i++)
            lay(k[i], i < 4 ? 3 + i + 48 : 0);
        for (int i = 4; i < 8; i++)
            lay(k[i]);
        noMovesThenRestart(g);
        assertEquals(7, s[0].PocetKariet);
        // a card taken back off a foundation is a move of its own to undo
        lay(k[4], 0 + 16, 1 + 16);
        lay(s[5], 3 + 32);
        lay(s[6], 2 + 16);
        lay(s[7], 2 + 32);
        rebase(g);
        dragTo(top(s[6]), s[5]);
        // The two taken off foundation k[4] is undone alone, keeping the earlier move and its 5.
        dragTo(top(k[4]), s[7]);
        assertEquals(2, s[7].PocetKariet);
        undo(g);
        assertEquals(2, k[4].PocetKariet);
        assertEquals(2, s[5].PocetKariet);
        assertEquals(5, g.Skore());
        // the last king wins
        lastKingWins(g, 4, 0);
    }

    @Test
    public void o_freecellDoubleTapIntoAFreeCellUndoneKeepsTheScore()
    {
        IGame g = deal(4, 5);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        stuck(s);
        lay(s[4], 12 + 16, 3 + 16);
        lay(s[5], 12 + 32, 3 + 32);
        rebase(g);
        dragTo(top(s[4]), k[0]);
        assertEquals(5, g.Skore());
        // The four of suit 2 goes to free cell k[1]. Undoing it leaves the 5 from the drag.
        doubleTap(top(s[5]));
        assertEquals(1, k[1].PocetKariet);
        undo(g);
        assertEquals(0, k[1].PocetKariet);
        assertEquals(5, g.Skore());
    }

    @Test
    public void o_freecellTapOnAFreeCellIsNoMove()
    {
        IGame g = deal(4, 5);
        Kopka[] k = g.getKopky();
        lay(k[0], 3 + 16);
        rebase(g);
        tapAt(k[0]);
        assertEquals(1, k[0].PocetKariet);
        assertEquals(0, g.Skore());
        assertEquals(1, g.Kroky());
    }

    @Test
    public void p_spiderette()
    {
        IGame g = deal(5, 6);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        for (int i = 0; i < 7; i++)
            assertEquals(i + 1, s[i].PocetKariet);
        assertEquals(7, k[0].PocetKariet);
        lay(s[3], 7 + 32);
        // This game counts moves, so one move scores 1.
        firstKeyMove(g, 5 + 32, 6 + 32, 4 + 32, 1);
        // the stock deals a card to each column, not while one is empty
        tapAt(k[0]);
        assertEquals(7, k[0].PocetKariet);
        lay(s[0], 9 + 32);
        tapAt(k[0]);
        // All seven stock cards go one to each column, and the deal counts as a move.
        assertEquals(0, k[0].PocetKariet);
        assertEquals(2, s[0].PocetKariet);
        assertEquals(2, g.Skore());
        undo(g);
        assertEquals(7, k[0].PocetKariet);
        assertEquals(1, g.Skore());
        // by touch: one lower only
        dragTo(top(s[2]), s[3]);
        assertEquals(1, s[2].PocetKariet);
        dragTo(top(s[2]), s[1]);
        assertEquals(4, s[1].PocetKariet);
        assertEquals(2, g.Skore());
        // a double tap finds the column
        lay(s[4], 6 + 32);
        lay(s[5], 5 + 32);
        doubleTap(top(s[5]));
        assertEquals(2, s[4].PocetKariet);
        // no more moves
        for (int i = 0; i < 4; i++)
            lay(k[i]);
        for (int i = 0; i < 7; i++)
            lay(s[i], 12 - 2 * i + 32);
        noMovesThenRestart(g);
        assertEquals(7, s[6].PocetKariet);
        // the last run king to ace clears the table
        for (int i = 0; i < 4; i++)
            lay(k[i]);
        for (int i = 2; i < 7; i++)
            lay(s[i]);
        lay(s[0], run(2, 12, 1));
        lay(s[1], 0 + 32);
        dragTo(top(s[1]), s[0]);
        winOverlayThenRestart();
    }

    @Test
    public void q_canfield()
    {
        IGame g = deal(7, 7);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        // Column 0 refills columns 1 to 4, so after the move from column 1 it drops from 13 to 12.
        assertEquals(13, s[0].PocetKariet);
        for (int i = 1; i < 5; i++)
            assertEquals(1, s[i].PocetKariet);
        assertEquals(1, k[2].PocetKariet);
        assertEquals(34, k[0].PocetKariet);
        set(g, "odAkejKarty", 0);
        lay(k[2]);
        lay(s[1], 5 + 16);
        lay(s[2], 6 + 32);
        lay(s[3], 4 + 48);
        rebase(g);
        keyMove(g, 1, 2);
        assertEquals(2, s[2].PocetKariet);
        assertEquals(12, s[0].PocetKariet);
        assertEquals(5, g.Skore());
        // the stock deals one card; the waste card then scores and is undone alone
        handToPile(g, 0);
        key(canvas, FIRE);
        assertEquals(33, k[0].PocetKariet);
        lay(k[1], 4 + 32);
        handToPile(g, 1);
        key(canvas, FIRE);
        handToColumn(g, 2);
        key(canvas, FIRE);
        assertEquals(3, s[2].PocetKariet);
        assertEquals(10, g.Skore());
        undo(g);
        assertEquals(2, s[2].PocetKariet);
        assertEquals(5, g.Skore());
        // the same colour is refused
        dragTo(top(s[3]), s[2]);
        assertEquals(1, s[3].PocetKariet);
        // a double tap sends an ace home
        lay(s[4], 0 + 16);
        doubleTap(top(s[4]));
        assertEquals(1, k[2].PocetKariet + k[3].PocetKariet + k[4].PocetKariet + k[5].PocetKariet);
        // and a two to its suit's foundation past an empty one
        lay(k[2]);
        lay(k[3], 0 + 32);
        lay(s[4], 1 + 32);
        doubleTap(top(s[4]));
        assertEquals(2, k[3].PocetKariet);
        // no more moves: red cards only
        for (int i = 0; i < 6; i++)
            lay(k[i]);
        for (int i = 0; i < 5; i++)
            lay(s[i], 1 + i + 16 * (i % 2 * 2 + 1));
        noMovesThenRestart(g);
        assertEquals(13, s[0].PocetKariet);
        // the last king wins
        set(g, "odAkejKarty", 0);
        lastKingWins(g, 2, 1);
    }

    @Test
    public void r_golf()
    {
        IGame g = deal(8, 8);
        Stlpec[] s = g.getStlpce();
        Kopka[] k = g.getKopky();
        for (int i = 0; i < 7; i++)
            assertEquals(5, s[i].PocetKariet);
        // 52 cards minus 7 * 5 = 35 in the columns leaves 17.
        assertEquals(17, k[0].PocetKariet + k[1].PocetKariet);
        // one rank up or down onto the waste
        lay(k[1], 5 + 16);
        lay(s[0], 6 + 32);
        lay(s[1], 9 + 32);
        lay(s[2], 7 + 32);
        rebase(g);
        handToColumn(g, 0);
        key(canvas, FIRE);
        key(canvas, FIRE);
        assertEquals(0, s[0].PocetKariet);
        assertEquals(5, g.Skore());
        dragTo(top(s[2]), k[1]);
        assertEquals(0, s[2].PocetKariet);
        assertEquals(10, g.Skore());
        // The ten is not one rank from the eight now on the waste.
        dragTo(top(s[1]), k[1]);
        assertEquals(1, s[1].PocetKariet);
        undo(g);
        assertEquals(1, s[2].PocetKariet);
        assertEquals(5, g.Skore());
        // the stock turns a card; king and ace are neighbours
        int stock = k[0].PocetKariet;
        tapAt(k[0]);
        assertEquals(stock - 1, k[0].PocetKariet);
        // A king on the waste takes an ace.
        lay(k[1], 12 + 16);
        lay(s[3], 0 + 32);
        dragTo(top(s[3]), k[1]);
        assertEquals(0, s[3].PocetKariet);
        // no more moves: the right button goes to the menu
        lay(k[0]);
        lay(k[1], 6 + 16);
        stuck(s);
        tapEmpty();
        assertTrue((Boolean) get(okno(), "noMoves"));
        // Here that button leaves for the menu.
        tapButton(okno(), "butPausaContinue");
        waitWindow(MENU);
        // the last card wins; the win overlay's second button goes to the menu
        g = deal(8, 8);
        s = g.getStlpce();
        for (int i = 1; i < 7; i++)
            lay(s[i]);
        lay(s[0], 6 + 32);
        lay(g.getKopky()[1], 5 + 16);
        dragTo(top(s[0]), g.getKopky()[1]);
        waitFor("the win overlay", () -> (Boolean) get(okno(), "JeVysledok"), 2000);
        key(canvas, DOWN);
        key(canvas, FIRE);
        waitWindow(MENU);
    }


    // ---- the rules the jobs rest on

    static Stlpec[] columns(int n)
    {
        Stlpec[] s = new Stlpec[n];
        for (int i = 0; i < n; i++)
            s[i] = new Stlpec(i + 1, 30 * i, 60, 10);
        return s;
    }

    static Kopka[] piles(int n)
    {
        Kopka[] k = new Kopka[n];
        for (int i = 0; i < n; i++)
            k[i] = new Kopka(i + 1, 30 * i, 0);
        return k;
    }

    @Test
    public void s_pyramidPairsSumToThirteen()
    {
        Stlpec target = columns(1)[0];
        target.JeAktivny = true;
        Balicek.VybStlpec = columns(1)[0];
        for (int a = 0; a < 12; a++)
            for (int b = 0; b < 12; b++)
            {
                lay(target, b + 16);
                lay(Balicek.VybStlpec, a + 32);
                // Values are one below rank. a = 4, b = 7 are a five and an eight, 5 + 8 = 13,
                // true. Kings are left out because they go alone.
                assertEquals(a + 1 + b + 1 == 13, target.JeVStlpci_6(target.Poloha.X + 1, target.Poloha.Y + 1));
            }
    }

    @Test
    public void t_checkNoMoveOfScorpionRussianAndYukon()
    {
        Stlpec[] s = columns(7);
        Kopka[] k = piles(5);
        stuck(s);
        // true means no move is left.
        assertTrue(sk.minotra.CheckNoMove.checkScorpion(k, s));
        lay(k[0], 5 + 16);
        assertFalse(sk.minotra.CheckNoMove.checkScorpion(k, s));
        lay(k[0]);
        // The ace of suit 1 can go on the two of suit 1 in column 0.
        lay(s[6], 2 + 16, 0 + 16);
        assertFalse(sk.minotra.CheckNoMove.checkScorpion(k, s));
        // Russian and Yukon: four foundations
        k = piles(4);
        stuck(s);
        assertTrue(sk.minotra.CheckNoMove.checkRussian(k, s));
        assertTrue(sk.minotra.CheckNoMove.checkYukon(k, s));
        lay(s[6], 0 + 48);
        assertFalse(sk.minotra.CheckNoMove.checkRussian(k, s));
        assertFalse(sk.minotra.CheckNoMove.checkYukon(k, s));
        // same suit one lower moves in Russian only, other colour in Yukon only
        for (int i = 2; i < 7; i++)
            lay(s[i]);
        lay(s[0], 10 + 16);
        lay(s[1], 9 + 16);
        assertFalse(sk.minotra.CheckNoMove.checkRussian(k, s));
        assertTrue(sk.minotra.CheckNoMove.checkYukon(k, s));
        lay(s[1], 9 + 32);
        assertTrue(sk.minotra.CheckNoMove.checkRussian(k, s));
        assertFalse(sk.minotra.CheckNoMove.checkYukon(k, s));
        // a king under other cards goes to an empty column
        lay(s[6], 9 + 16, 12 + 48);
        lay(s[0]);
        assertFalse(sk.minotra.CheckNoMove.checkRussian(k, s));
        assertFalse(sk.minotra.CheckNoMove.checkYukon(k, s));
    }

    @Test
    public void u_undoHistoryKeepsFiveSteps()
    {
        Stlpec[] s = columns(1);
        Kopka[] k = piles(1);
        Historia h = new Historia(5, s, k);
        for (int i = 0; i < 7; i++)
        {
            // Step i leaves i + 1 cards in the column, i in the pile and score i, so a restored
            // step shows in the counts alone.
            lay(s[0], suit(1, i + 1));
            lay(k[0], suit(2, i));
            h.ZaznamenatSkore(i);
            h.ZaznamenatTah(s, k);
        }
        // Seven steps went into a history sized 5, so only five are kept.
        assertEquals(5, h.Kroky);
        // four steps back, each giving back the state and the score of the step undone
        for (int n = 6; n >= 3; n--)
        {
            // On the first pass the column gets back 6 cards and the pile 5, the state of step 5,
            // while SpatSkore gives 6, the score recorded with the step undone.
            h.SpatTah(s, k);
            assertEquals(n, h.SpatSkore());
            // Posledne is stepped back by hand after each SpatTah and SpatSkore pair. Kroky then
            // reads 4, 3, 2, 1 over the loop.
            h.Posledne--;
            assertEquals(n, s[0].PocetKariet);
            assertEquals(n - 1, k[0].PocetKariet);
            assertEquals(n - 2, h.Kroky);
        }
        // the copies handed back are not the stored ones
        s[0].OdobratPoslednuKartu();
        // The column now holds 2 after the removal. Going back restores 3, so the stored copy was
        // not changed through the live column.
        h.ZaznamenatTah(s, k);
        h.SpatTah(s, k);
        assertEquals(3, s[0].PocetKariet);
    }

    @Test
    public void z_exitAnsweredYesEndsTheMidlet()
    {
        waitWindow(MENU);
        key(canvas, FKR);
        waitWindow(EXIT);
        key(canvas, FIRE);
        // Done once the current MIDlet is no longer X.singleton.
        waitFor("the MIDlet ended", () -> org.microemu.MIDletBridge.getCurrentMIDlet() != X.singleton, 3000);
    }
}
