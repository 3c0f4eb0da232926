/*
 * Drives the card-game MIDlet end to end in the emulator at 240x400. startGame starts it once, and
 * backToTheMenu returns to the main menu before each test. The jobs tests walk the intro, the
 * menus and a deal of each game type. The rule tests overwrite the game's columns, stock,
 * foundations and free cells with known layouts through klondike() and lay(), then drag or tap on
 * the rectangles the game computes and compare the arrays after the move. Tests run in name order
 * on one app: a to h pass the intro and menus, and z ends the MIDlet.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.test.Emulator.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import sk.minotra.game.MainGame;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

/** The jobs of 009 and the rules they rest on, driven through the real MIDlet in MicroEmulator (240x400). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CardGamesTest
{
    static final int INTRO = 0, MENU = 1, GAME = 2;
    /**
     * Sub-screens of GAME.
     */
    static final int TUTORIAL = 0, PLAY = 1, OVER = 2, PAUSE = 3, CONFIRM = 4;
    /**
     * Game types: the index into rectSelectGameItems and the value of gameType.
     */
    static final int KLONDIKE = 0, FREECELL = 1, SPIDER = 2;
    /**
     * N marks an empty place in every board array, and col() stops at the first one; END sits in
     * the first stock place laid by klondike().
     */
    static final int N = -100, END = -99;
    static MainCanvas canvas;
    static ScreenMain screen;

    @BeforeClass
    public static void startGame()
    {
        start("app.jad", 240, 400);
        waitFor("the canvas", () -> X.mainCanvas != null, 10000);
        canvas = X.mainCanvas;
        waitFor("the main screen", () -> ((Vector) get(canvas, "activeScreens")).size() > 0, 10000);
        // The last active screen is taken as the main screen.
        screen = (ScreenMain) ((Vector) get(canvas, "activeScreens")).lastElement();
    }

    /** A test that failed half way leaves the game where it stopped: the next one starts from the menu. */
    @Before
    public void backToTheMenu()
    {
        // Only a test left in a game needs this, since choose() and the menu tests expect MENU/0.
        if ((Integer) get(screen, "screen") == GAME)
        {
            screen.nextScreen(MENU, 0);
            waitAt(MENU, 0);
        }
    }

    // ---- helpers ----

    static MainGame game()
    {
        return (MainGame) get(screen, "game");
    }

    static Object g(String name)
    {
        return get(game(), name);
    }

    /**
     * A single check with no wait; waitAt polls it.
     */
    static boolean at(int id, int sub)
    {
        return (Integer) get(screen, "screen") == id && screen.subScreen == sub;
    }

    static void waitAt(int id, int sub)
    {
        waitFor("screen " + id + "/" + sub, () -> at(id, sub), 4000);
        // After the match, waits for the slide and any loading to finish, 4 s each.
        waitFor("the slide", () -> !screen.bAnimationIn && !screen.bAnimationOut && !screen.bLoading, 4000);
        long frame = canvas.lLastRun; // the loop sets the sub-screen before its texts: one frame more
        waitFor("a frame", () -> canvas.lLastRun != frame, 2000);
    }

    static void tapRect(Rectangle r)
    {
        tap(canvas, r.getCenterX(), r.getCenterY());
    }

    static void left()
    {
        // Taps 5 px in from the bottom-left corner; right() does the same at bottom-right. These
        // act as the left and right soft keys.
        tap(canvas, 5, MainCanvas.HEIGHT - 5);
    }

    static void right()
    {
        tap(canvas, MainCanvas.WIDTH - 5, MainCanvas.HEIGHT - 5);
    }

    static Rectangle[] items(String name)
    {
        return (Rectangle[]) get(screen, name);
    }

    /** From the main menu: Play, the game type; a saved game of that type is declined when {@code fresh}. */
    static void choose(int type, boolean fresh)
    {
        // Play is menu item 0 and opens game selection (MENU/4).
        waitAt(MENU, 0);
        tapRect(items("rectMenuItems")[0]);
        waitAt(MENU, 4);
        tapRect(items("rectSelectGameItems")[type]);
        waitFor("the game", () -> (Integer) get(screen, "screen") == GAME, 4000);
        // When fresh and a saved game of this type raises a confirm box, right() declines it. When
        // not fresh, the call returns as soon as the game screen shows, leaving any box to the
        // caller.
        if (fresh && screen.subScreen == CONFIRM)
            right();
        if (fresh)
            waitAt(GAME, PLAY);
    }

    /** A new deal of the type, its rules box closed with yes. */
    static void deal(int type)
    {
        // left() closes the rules box with yes; bStart turns false once play begins.
        choose(type, true);
        left();
        waitFor("play", () -> !screen.bStart, 2000);
    }

    static void pause()
    {
        right();
        waitAt(GAME, PAUSE);
    }

    static void pauseItem(int i)
    {
        tapRect(MainGame.rectPauseItems[i]);
    }

    static void quitToMenu()
    {
        pause();
        // Pause item 2 is quit; left() answers yes.
        pauseItem(2);
        waitAt(GAME, CONFIRM);
        left();
        waitAt(MENU, 0);
    }

    static byte[][] board(int columns, int[]... cards)
    {
        // One row of 25 places per column, every place N first. Only columns that have a card list
        // get cards: board(7, {21}, {33}) fills columns 0 and 1 and leaves 2 to 6 empty.
        byte[][] b = new byte[columns][25];
        for (int i = 0; i < columns; i++)
        {
            Arrays.fill(b[i], (byte) N);
            for (int j = 0; i < cards.length && j < cards[i].length; j++)
                b[i][j] = (byte) cards[i][j];
        }
        return b;
    }

    static byte[][] fill(byte[][] b)
    {
        for (byte[] r : b)
            Arrays.fill(r, (byte) N);
        return b;
    }

    /** Lays a known Klondike table: columns, empty foundations, a stock of the given cards. */
    static void klondike(int score, int[] stock, int[]... columns)
    {
        byte[] st = new byte[25];
        Arrays.fill(st, (byte) N);
        // The stock starts with END and the given cards follow; with the pointer at 0, no card is
        // turned up yet.
        st[0] = END;
        for (int i = 0; i < stock.length; i++)
            st[i + 1] = (byte) stock[i];
        set(game(), "gStackSolitaire", st);
        set(game(), "solitaireStackPointer", (byte) 0);
        set(game(), "gEndStacks", fill(new byte[4][13]));
        lay(score, columns);
    }

    static void lay(int score, int[]... columns)
    {
        set(game(), "history", fill(new byte[3][6]));
        set(game(), "score", score);
        set(game(), "gColumns", board(((byte[][]) g("gColumns")).length, columns));
    }

    static byte[][] cols()
    {
        return (byte[][]) g("gColumns");
    }

    static byte[] col(int i)
    {
        byte[] c = cols()[i];
        int n = 0;
        while (n < c.length && c[n] != N)
            n++;
        // The column's cards up to the first N; negative values are face-down cards, as the layout
        // comments show (-40 is the face-down card that turns up as 40).
        return Arrays.copyOf(c, n);
    }

    static byte[] cards(int... c)
    {
        byte[] b = new byte[c.length];
        for (int i = 0; i < c.length; i++)
            b[i] = (byte) c[i];
        return b;
    }

    static int score()
    {
        return (Integer) g("score");
    }

    /**
     * The rectangle of card idx in column col.
     */
    static Rectangle slot(int col, int idx)
    {
        return ((Rectangle[][]) g("rectSecondRow"))[col][idx];
    }

    /**
     * Top-row places: in Klondike 0 is the stock, 1 the waste and 2 onward the foundations; in
     * FreeCell 0 to 3 are the free cells and 4 onward the foundations.
     */
    static Rectangle top(int i)
    {
        return ((Rectangle[]) g("rectFirstRow"))[i];
    }

    /** Drags the card at col/idx (pressed on its visible top strip) and releases it on the column. */
    static void move(int col, int idx, int to)
    {
        // Pressed 3 px below the card's top edge, inside the strip that still shows on an
        // overlapped card, and released on the centre of the target column's first place.
        Rectangle a = slot(col, idx), b = slot(to, 0);
        drag(canvas, a.x + a.width / 2, a.y + 3, b.getCenterX(), b.getCenterY());
    }

    static void moveUp(int col, int idx, int topSlot)
    {
        Rectangle a = slot(col, idx), b = top(topSlot);
        drag(canvas, a.x + a.width / 2, a.y + 3, b.getCenterX(), b.getCenterY());
    }

    static void tapStock()
    {
        tapRect(top(0));
    }

    // ---- jobs ----

    @Test
    public void a_logoIsCutShortByATap()
    {
        waitFor("the logo", () -> at(INTRO, 2), 5000);
        // A tap, not a key, must reach the language list within 1.5 s.
        tap(canvas, 120, 200);
        waitFor("the languages", () -> at(INTRO, 3), 1500);
    }

    @Test
    public void b_eachLanguageGivesItsOwnTexts()
    {
        String[] code = { "en", "de", "fr", "es", "pt" };
        String[] question = { "ENABLE SOUND?", "SOUND EINSCHALTEN?", "ACTIVER LE SON ?", "¿ACTIVAR EL SONIDO?", "ATIVAR O SOM?" };
        // Each round sends the screen back to the language list before tapping the next language,
        // from index 4 down to 0.
        for (int i = 4; i >= 0; i--)
        {
            screen.nextScreen(INTRO, 3);
            tapRect(items("rectLanguages")[i]);
            waitAt(INTRO, 4);
            assertEquals(code[i], Resources.langCode);
            assertEquals(question[i], screen.sTextTitle);
        }
    }

    @Test
    public void c_soundQuestionYesByTheLeftSoftKeyTurnsMusicOn()
    {
        // -6 is the left soft key; yes turns music on both in Profile and in the sound manager.
        key(canvas, -6);
        waitAt(INTRO, 5);
        assertTrue(Profile.bMusic);
        assertTrue(MainCanvas.soundManager.IsMusicOn());
    }

    @Test
    public void d_mainMenuSlidesInAfterTheSplash()
    {
        tap(canvas, 120, 200);
        waitFor("the menu", () -> at(MENU, 0), 2000);
        int target = (Integer) get(screen, "iMenuItemX");
        boolean seenOut = false;
        // Polls as long as the slide-in lasts: the first item must at some point stand left of its
        // resting x, and the third item must end exactly there.
        while (screen.bAnimationIn)
            seenOut |= items("rectMenuItems")[0].x < target;
        assertTrue(seenOut);
        assertEquals(target, items("rectMenuItems")[2].x);
    }

    @Test
    public void e_instructionsScroll()
    {
        tapRect(items("rectMenuItems")[1]);
        waitAt(MENU, 1);
        // A 220 px drag upward scrolls the instructions.
        drag(canvas, 120, 330, 120, 110);
        waitFor("scrolled", () -> (Integer) get(screen, "iInstructionsShiftY") > 0, 2000);
        right();
        waitAt(MENU, 0);
    }

    @Test
    public void f_aboutShowsNameAndVersion()
    {
        tapRect(items("rectMenuItems")[2]);
        waitAt(MENU, 2);
        String[] t = (String[]) get(screen, "sTextPom");
        assertEquals("SOLITAIRE FREECELL SPIDER", t[0]);
        assertEquals("VERSION 1.0.0", t[1]);
        right();
        waitAt(MENU, 0);
    }

    @Test
    public void g_musicToggleKeptAcrossARestart()
    {
        // On the main menu the left soft key toggles music: c turned it on, so the first press
        // turns it off. load overwrites the field with the stored value, which shows the toggle
        // was written to the store.
        left();
        assertFalse(Profile.bMusic);
        Profile.bMusic = true;
        Profile.load();
        assertFalse(Profile.bMusic);
        left();
        Profile.bMusic = false;
        Profile.load();
        assertTrue(Profile.bMusic);
    }

    @Test
    public void h_quitAsksFirstAndNoStays()
    {
        // The right soft key asks about quitting, and the right soft key again answers no.
        right();
        waitAt(MENU, 3);
        assertEquals("DO YOU REALLY WANT TO QUIT?", screen.sTextTitle);
        right();
        waitAt(MENU, 0);
    }

    @Test
    public void i_eachGameDealsWithItsRulesAndTimeCounts()
    {
        String[] aim = { "SOLITAIRE:", "FREECELL:", "SPIDER:" };
        // Per type: top-row places, columns, cards dealt face up or down, counted through col(),
        // then the start score.
        int[] slots = { 6, 8, 1 }, columns = { 7, 8, 7 }, dealt = { 28, 52, 28 };
        for (int t = 0; t < 3; t++)
        {
            choose(t, true);
            assertTrue(screen.bStart);
            assertEquals(t, game().gameType);
            assertTrue(((String[]) g("sTextPom"))[0].startsWith(aim[t]));
            assertEquals(slots[t], ((Rectangle[]) g("rectFirstRow")).length);
            int n = 0;
            for (int i = 0; i < columns[t]; i++)
                n += col(i).length;
            assertEquals(columns[t], cols().length);
            assertEquals(dealt[t], n);
            assertEquals(t == SPIDER ? 500 : 0, score());
            // The clock reads "0" while the rules box is open and reaches "1" within 3 s of
            // closing it.
            assertEquals("0", g("time"));
            left();
            waitFor("play", () -> !screen.bStart, 2000);
            waitFor("a second", () -> "1".equals(g("time")), 3000);
            quitToMenu();
        }
    }

    @Test
    public void j_klondikeStockWasteFoundationsAndScore()
    {
        deal(KLONDIKE);
        // 0: [down C2, H8]  1: [S9]  2: [DA]  3: []  4: [HK]  5: [CQ]  6: [S7];  stock: C7
        klondike(0, new int[] { 45 }, new int[] { -40, 33 }, new int[] { 21 }, new int[] { 0 }, new int[0], new int[] { 38 }, new int[] { 50 }, new int[] { 19 });
        // A red card on a red king is refused and both columns stay unchanged.
        move(0, 1, 4); // H8 on HK: back
        assertArrayEquals(cards(-40, 33), col(0));
        assertArrayEquals(cards(38), col(4));
        // Scoring as traced: a turned-up card +5, a foundation card +10, a waste card onto a
        // column +5, a foundation card back to a column -15; 0 + 5 + 10 + 5 - 15 = 5.
        move(0, 1, 1); // H8 on S9, C2 turns up: +5
        assertArrayEquals(cards(21, 33), col(1));
        assertArrayEquals(cards(40), col(0));
        assertEquals(5, score());
        moveUp(2, 0, 2); // DA to a foundation: +10
        assertEquals(0, ((byte[][]) g("gEndStacks"))[0][0]);
        assertEquals(15, score());
        tapStock();
        // After the tap, the stock pointer's place holds C7, the waste card.
        assertEquals(45, ((byte[]) g("gStackSolitaire"))[(Byte) g("solitaireStackPointer")]);
        Rectangle w = top(1), c1 = slot(1, 0);
        drag(canvas, w.getCenterX(), w.getCenterY(), c1.getCenterX(), c1.getCenterY()); // C7 from the waste on H8: +5
        assertArrayEquals(cards(21, 33, 45), col(1));
        assertEquals(20, score());
        Rectangle f = top(2), c0 = slot(0, 0);
        drag(canvas, f.getCenterX(), f.getCenterY(), c0.getCenterX(), c0.getCenterY()); // DA back on C2: -15
        assertArrayEquals(cards(40, 0), col(0));
        assertEquals(5, score());
        quitToMenu();
    }

    @Test
    public void k_freecellFreeCellsAndFoundations()
    {
        deal(FREECELL);
        // 0: [DA]  1: [S5]  2: [H4]  3: [C4]  4: [SK]
        lay(0, new int[] { 0 }, new int[] { 17 }, new int[] { 29 }, new int[] { 42 }, new int[] { 25 });
        set(game(), "gEndStacks", fill(new byte[4][13]));
        set(game(), "gFreecells", cards(N, N, N, N));
        moveUp(0, 0, 4); // DA to a foundation: +10
        assertEquals(0, ((byte[][]) g("gEndStacks"))[0][0]);
        assertEquals(10, score());
        moveUp(3, 0, 0); // C4 to a free cell
        assertArrayEquals(cards(42, N, N, N), (byte[]) g("gFreecells"));
        assertArrayEquals(new byte[0], col(3));
        Rectangle cell = top(0), c1 = slot(1, 0);
        // C4 is black like S5, so it stays in its cell.
        drag(canvas, cell.getCenterX(), cell.getCenterY(), c1.getCenterX(), c1.getCenterY()); // C4 on S5: back
        assertArrayEquals(cards(42, N, N, N), (byte[]) g("gFreecells"));
        // Moves between columns leave the score at 10.
        move(2, 0, 1); // H4 on S5
        assertArrayEquals(cards(17, 29), col(1));
        assertEquals(10, score());
        quitToMenu();
    }

    @Test
    public void l_spiderDealsFourRowsAndRemovesARun()
    {
        deal(SPIDER);
        // A copy of the real stock, taken before lay() replaces the columns.
        byte[] stock = ((byte[]) g("gStackSpider")).clone();
        lay(500, new int[] { 20 }, new int[] { 21 }, new int[] { 22 }, new int[] { 23 }, new int[] { 24 }, new int[] { 25 }, new int[] { 13 });
        for (int d = 0; d < 5; d++)
            tapStock();
        assertEquals(4, g("spiderStackStep"));
        // Each deal lays one card per column, reading the stock in steps of seven, as the indices
        // show.
        assertArrayEquals(cards(20, stock[0], stock[7], stock[14], stock[21]), col(0));
        assertArrayEquals(cards(25, stock[5], stock[12], stock[19]), col(5));
        // 0: [down S3, SK..S2]  1: [SA]: the ace completes the run, which leaves (+100, -1 for the move)
        lay(500, new int[] { -15, 25, 24, 23, 22, 21, 20, 19, 18, 17, 16, 15, 14 }, new int[] { 13 }, new int[] { 20 });
        move(1, 0, 0);
        assertArrayEquals(cards(15), col(0));
        assertArrayEquals(new byte[0], col(1));
        assertEquals(599, score());
        quitToMenu();
    }

    @Test
    public void m_undoTakesBackThreeMovesFor50Each()
    {
        deal(KLONDIKE);
        klondike(500, new int[0], new int[] { 21 }, new int[] { 33 }, new int[] { 45 }, new int[] { 5 }, new int[] { 17 }, new int[] { 29 }, new int[] { 51 });
        // Four moves stack columns 1 to 4 onto column 0.
        for (int c = 1; c <= 4; c++)
            move(c, 0, 0);
        assertArrayEquals(cards(21, 33, 45, 5, 17), col(0));
        // Four undos take back only three moves, since the history holds three rows: the first
        // move stays and 500 - 3 * 50 = 350.
        for (int u = 0; u < 4; u++)
            left();
        assertArrayEquals(cards(21, 33), col(0));
        assertArrayEquals(cards(45), col(2));
        assertArrayEquals(cards(17), col(4));
        assertEquals(350, score());
        quitToMenu();
    }

    @Test
    public void n_pauseMenuSavesAndOffersRulesRestartQuitResume()
    {
        deal(FREECELL);
        byte[][] dealt = cols();
        pause();
        // Cleared first, so the equality shows getSavedGameType filled it again from what the
        // pause stored.
        Profile.gColumns = null;
        assertEquals(FREECELL, game().getSavedGameType());
        assertTrue(Arrays.deepEquals(dealt, Profile.gColumns));
        // Item 0 is the rules; closing them returns to the pause.
        pauseItem(0); // the rules, and back
        waitAt(GAME, TUTORIAL);
        assertTrue(game().bInstructionFromPause);
        right();
        waitAt(GAME, PAUSE);
        pauseItem(1); // restart? no
        waitAt(GAME, CONFIRM);
        assertEquals("RESTART THE GAME?", screen.sTextTitle);
        right();
        waitAt(GAME, PAUSE);
        // No keeps the same columns array, and yes replaces it with a new deal whose rules box
        // opens.
        assertSame(dealt, cols());
        pauseItem(1); // restart? yes: a new deal with its rules
        waitAt(GAME, CONFIRM);
        left();
        waitAt(GAME, PLAY);
        assertNotSame(dealt, cols());
        assertTrue(screen.bStart);
        left();
        byte[][] second = cols();
        pause();
        pauseItem(2); // quit to menu? no
        waitAt(GAME, CONFIRM);
        assertEquals("QUIT TO THE MAIN MENU?", screen.sTextTitle);
        right();
        waitAt(GAME, PAUSE);
        right(); // resume
        waitAt(GAME, PLAY);
        assertFalse(screen.bStart);
        assertSame(second, cols());
        quitToMenu();
    }

    /** What a new start of the MIDlet leaves: a new MainGame, Profile's game fields unset (the record stores stay). */
    static void restart()
    {
        MainGame old = game(), fresh = new MainGame(screen);
        // The new game takes the pause item count and images from the old one, and Profile's game
        // fields are cleared as they would be at a new start.
        fresh.iPauseItemsTotal = old.iPauseItemsTotal;
        fresh.imagesPauseItems = old.imagesPauseItems;
        fresh.initGameVarsOnlyFirst();
        set(screen, "game", fresh);
        screen.bStart = false;
        Profile.gameType = -1;
        Profile.gColumns = Profile.gEndStack = Profile.history = null;
        Profile.gStackSolitaire = Profile.gStackSpider = Profile.gFreecells = null;
        Profile.handPositionCurrent = Profile.handPositionOld = null;
        Profile.score = Profile.playedSec = Profile.solitaireStackPointer = Profile.spiderStackPointer = 0;
    }

    @Test
    public void o_savedGameOfEachTypeContinuesAfterARestartOrIsDeclined()
    {
        // Top-row places for each type in the order of types below.
        int[] slots = { 8, 1, 6 };
        int[] types = { FREECELL, SPIDER, KLONDIKE };
        for (int i = 0; i < 3; i++)
        {
            int t = types[i];
            deal(t);
            byte[][] saved = cols();
            set(game(), "score", 123);
            set(game(), "playedSec", 42000L);
            quitToMenu();
            restart();
            choose(t, false);
            assertEquals(CONFIRM, screen.subScreen);
            assertEquals("CONTINUE THE SAVED GAME?", screen.sTextTitle);
            left();
            waitAt(GAME, PLAY);
            assertEquals(t, game().gameType);
            assertEquals(slots[i], ((Rectangle[]) g("rectFirstRow")).length);
            assertTrue(Arrays.deepEquals(saved, cols()));
            assertEquals(123, score());
            assertTrue(Integer.parseInt((String) g("time")) >= 42);
            quitToMenu();
            choose(t, false);
            // Declining the saved game gives a new deal with the start score.
            right(); // no: a new deal
            waitAt(GAME, PLAY);
            assertTrue(screen.bStart);
            assertFalse(Arrays.deepEquals(saved, cols()));
            assertEquals(t == SPIDER ? 500 : 0, score());
            left();
            quitToMenu();
        }
    }

    @Test
    public void p_winningShowsGameOverThenANewDealOrTheMenu()
    {
        deal(KLONDIKE);
        for (int round = 0; round < 2; round++)
        {
            set(game(), "playedSec", 65000L);
            // A lone DA to an empty foundation clears the table and wins: +10, with the time shown
            // as playedSec / 1000.
            klondike(0, new int[0], new int[] { 0 });
            moveUp(0, 0, 2);
            waitAt(GAME, OVER);
            waitFor("the score line", () -> (Integer) g("iGameOverStep") == 4, 3000);
            assertEquals(String.valueOf((Long) g("playedSec") / 1000), g("time"));
            assertTrue((Long) g("playedSec") >= 65000);
            assertEquals(10, score());
            if (round == 0)
            {
                // Round 0 takes a new deal, whose columns 0 and 6 hold 1 and 7 cards; round 1
                // returns to the menu.
                left(); // a new deal
                waitAt(GAME, PLAY);
                assertEquals(1, col(0).length);
                assertEquals(7, col(6).length);
            }
        }
        right(); // the menu
        waitAt(MENU, 0);
    }

    @Test
    public void q_interruptionPausesAndSaves()
    {
        deal(SPIDER);
        byte[][] dealt = cols();
        interrupt();
        assertTrue(canvas.isInterrupted());
        assertEquals(PAUSE, screen.subScreen);
        // Cleared first, so the check shows the interruption stored the deal.
        Profile.gColumns = null;
        assertEquals(SPIDER, game().getSavedGameType());
        assertTrue(Arrays.deepEquals(dealt, Profile.gColumns));
        resume();
        waitFor("resumed", () -> !canvas.isInterrupted(), 2000);
        waitAt(GAME, PAUSE);
        right();
        waitAt(GAME, PLAY);
        quitToMenu();
    }

    // ---- rules ----

    @Test
    public void r1_klondikeTakesDownwardsAlternatingColoursAndKingsOnEmptyColumns()
    {
        deal(KLONDIKE);
        // 0: [S9, H8]  1: [D10]  2: [C8]  3: []  4: [CQ]  5: [DK]  6: [H7]
        klondike(0, new int[0], new int[] { 21, 33 }, new int[] { 9 }, new int[] { 46 }, new int[0], new int[] { 50 }, new int[] { 12 }, new int[] { 32 });
        move(6, 0, 0); // H7 on H8: same colour
        move(2, 0, 1); // C8 on D10: not one lower
        move(4, 0, 3); // CQ on an empty column
        moveUp(2, 0, 2); // C8 on an empty foundation
        assertArrayEquals(cards(21, 33), col(0));
        assertArrayEquals(cards(32), col(6));
        assertArrayEquals(cards(46), col(2));
        assertArrayEquals(new byte[0], col(3));
        move(5, 0, 3); // DK on the empty column
        move(0, 0, 1); // the run S9, H8 on D10
        assertArrayEquals(cards(12), col(3));
        assertArrayEquals(cards(9, 21, 33), col(1));
        assertArrayEquals(new byte[0], col(0));
        assertEquals(0, score());
        quitToMenu();
    }

    @Test
    public void r2_freecellFoundationsBySuitAndOneCardACell()
    {
        deal(FREECELL);
        // 0: [DA]  1: [D2]  2: [S2]  3: [CK];  cells: S5
        lay(0, new int[] { 0 }, new int[] { 1 }, new int[] { 14 }, new int[] { 51 });
        set(game(), "gEndStacks", fill(new byte[4][13]));
        set(game(), "gFreecells", cards(17, N, N, N));
        // DA +10, S2 refused on a diamond foundation, D2 +10, and CK refused by the taken cell:
        // 20.
        moveUp(0, 0, 4);
        moveUp(2, 0, 4); // S2 on DA
        moveUp(1, 0, 4); // D2 on DA
        moveUp(3, 0, 0); // CK into the taken cell
        assertArrayEquals(cards(0, 1, N), Arrays.copyOf(((byte[][]) g("gEndStacks"))[0], 3));
        assertArrayEquals(cards(14), col(2));
        assertArrayEquals(cards(51), col(3));
        assertArrayEquals(cards(17, N, N, N), (byte[]) g("gFreecells"));
        assertEquals(20, score());
        quitToMenu();
    }

    @Test
    public void r3_spiderTakesAnyCardOnEmptyColumnsAndDealsOnlyWhenNoneIsEmpty()
    {
        deal(SPIDER);
        // 0: [down S4, S7]  1: [S5]  2: [S6]  3: []  4: [S8]  5: [S9]  6: [S10]
        lay(500, new int[] { -16, 19 }, new int[] { 17 }, new int[] { 18 }, new int[0], new int[] { 20 }, new int[] { 21 }, new int[] { 22 });
        move(1, 0, 0); // S5 on S7: not one lower
        assertArrayEquals(cards(-16, 19), col(0));
        move(2, 0, 0); // S6 on S7: -1
        tapStock(); // an empty column: no deal
        assertEquals(0, g("spiderStackStep"));
        move(0, 1, 3); // the run S7, S6 on the empty column: -1, S4 turns up
        assertArrayEquals(cards(19, 18), col(3));
        assertArrayEquals(cards(16), col(0));
        assertArrayEquals(cards(17), col(1));
        assertEquals(498, score());
        quitToMenu();
    }

    @Test
    public void r4_aFullPassThroughTheStockCosts100ButNeverBelowZero()
    {
        deal(KLONDIKE);
        // One stock card: the first tap turns it, the second passes back to the start for -100
        // (150 to 50), and the next pass stops at 0.
        klondike(150, new int[] { 45 }, new int[] { 33 });
        tapStock();
        tapStock();
        assertEquals((byte) 0, g("solitaireStackPointer"));
        assertEquals(50, score());
        tapStock();
        tapStock();
        assertEquals(0, score());
        quitToMenu();
    }

    @Test
    public void r5_undoReturnsFoundationAndWasteCards()
    {
        deal(KLONDIKE);
        // The waste card on column 0 gives +5 and DA to a foundation +10, so 30 + 15 = 45.
        klondike(30, new int[] { 45 }, new int[] { 33 }, new int[] { 0 }, new int[] { 51 });
        tapStock();
        Rectangle w = top(1), c0 = slot(0, 0);
        drag(canvas, w.getCenterX(), w.getCenterY(), c0.getCenterX(), c0.getCenterY());
        moveUp(1, 0, 2);
        assertEquals(45, score());
        // The first undo returns DA to column 1 and leaves the score at 0; the second puts C7 back
        // in the stock at place 1 with the pointer at 1.
        left();
        assertArrayEquals(cards(0), col(1));
        assertEquals(N, ((byte[][]) g("gEndStacks"))[0][0]);
        assertEquals(0, score());
        left();
        assertArrayEquals(cards(33), col(0));
        assertEquals((byte) 1, g("solitaireStackPointer"));
        assertEquals(45, ((byte[]) g("gStackSolitaire"))[1]);
        quitToMenu();
    }

    @Test
    public void r6_eachGameTypeIsSavedAndLoadedWhole()
    {
        String[][] parts = { { "gEndStacks", "gStackSolitaire", "solitaireStackPointer" }, { "gEndStacks", "gFreecells" },
                { "gStackSpider", "spiderStackStep" } };
        for (int t = 0; t < 3; t++)
        {
            MainGame played = game();
            // Each type is dealt into the same MainGame, given set values, saved, then loaded into
            // a new MainGame after restart().
            played.initGame((byte) t);
            set(played, "score", 77);
            set(played, "playedSec", 9000L);
            set(played, "history", new byte[][] { { 1, 2, 3, 4, 0, 1 }, { 5, 6, 7, 8, 1, 0 }, { N, N, N, N, N, N } });
            if (t == KLONDIKE)
                set(played, "solitaireStackPointer", (byte) 3);
            if (t == SPIDER)
                set(played, "spiderStackStep", 2);
            played.saveGame();
            restart();
            assertEquals(t, game().getSavedGameType());
            game().loadGame(t);
            for (String f : new String[] { "gColumns", "history", "handPositionCurrent", "handPositionOld", "score", "playedSec" })
                assertTrue(f, Arrays.deepEquals(new Object[] { get(played, f) }, new Object[] { g(f) }));
            for (String f : parts[t])
                assertTrue(f, Arrays.deepEquals(new Object[] { get(played, f) }, new Object[] { g(f) }));
        }
    }

    // ---- slips mended ----

    @Test
    public void s1_freecellARunDroppedOnAFreeCellGoesBack()
    {
        deal(FREECELL);
        // 0: [S5, H4]
        lay(0, new int[] { 17, 29 });
        // A run of two cards dropped on a free cell is refused: the column keeps both and every
        // cell stays empty.
        moveUp(0, 0, 0);
        assertArrayEquals(cards(17, 29), col(0));
        assertArrayEquals(cards(N, N, N, N), (byte[]) g("gFreecells"));
        quitToMenu();
    }

    @Test
    public void s2_klondikeWasteShowsTheCardBeforeTwoPlayedOnes()
    {
        deal(KLONDIKE);
        // stock: C7, D10, DA, D2;  0: [CK]
        klondike(0, new int[] { 45, 9, 0, 1 }, new int[] { 51 });
        Rectangle w = top(1), f = top(2);
        // Four stock taps, and after the third and fourth the waste card goes to a foundation; the
        // pointer ends at 2.
        for (int i = 0; i < 4; i++)
        {
            tapStock();
            if (i >= 2) // DA, then D2, from the waste to a foundation
                drag(canvas, w.getCenterX(), w.getCenterY(), f.getCenterX(), f.getCenterY());
        }
        assertEquals((byte) 2, g("solitaireStackPointer"));
        quitToMenu();
    }

    @Test
    public void s3_undoToAColumnLeavesAFaceUpCardUp()
    {
        deal(KLONDIKE);
        // 0: [C7, DA]
        klondike(100, new int[0], new int[] { 45, 0 });
        // Undo from the foundation puts DA back over C7, which stays face up (45, not negative).
        moveUp(0, 1, 2);
        left();
        assertArrayEquals(cards(45, 0), col(0));
        quitToMenu();
    }

    @Test
    public void s4_aCompleteFoundationTakesNothing()
    {
        deal(KLONDIKE);
        // foundation: DA..DK;  0: [SA]  1: [CK]
        klondike(0, new int[0], new int[] { 13 }, new int[] { 51 });
        // Foundation 0 holds DA to DK, a full 13 cards, so SA is refused and the score stays 0.
        for (int i = 0; i < 13; i++)
            ((byte[][]) g("gEndStacks"))[0][i] = (byte) i;
        moveUp(0, 0, 2);
        assertArrayEquals(cards(13), col(0));
        assertEquals(0, score());
        quitToMenu();
    }

    @Test
    public void s5_aFaceDownCardNeverJoinsARun()
    {
        deal(SPIDER);
        // 0: [down S6, S8]
        lay(500, new int[] { -18, 20 });
        Rectangle a = slot(0, 0);
        // Pressed on the face-down card's strip: the hand follows the drag but nothing is
        // selected.
        call(canvas, "pointerPressed", a.x + 2, a.y + 3); // the face-down S6
        call(canvas, "pointerDragged", 100, 300);
        waitFor("the drag", () -> (Integer) g("handPositionX") == 100 - (Integer) g("iCardCenterX"), 2000);
        assertFalse((Boolean) g("selected"));
        call(canvas, "pointerReleased", 100, 300);
        move(0, 1, 0); // S8 back over the face-down S6
        assertArrayEquals(cards(-18, 20), col(0));
        assertEquals(500, score());
        quitToMenu();
    }

    @Test
    public void s6_aCardHeldAtPauseIsSavedInItsPlace()
    {
        deal(FREECELL);
        byte[] first = cols()[0].clone();
        // -5 takes the top card of column 0 with the key hand, and -7 pauses; the saved column
        // still holds that card in place.
        key(canvas, -5); // the key hand takes the top card of column 0
        waitFor("the card held", () -> (Boolean) g("selected"), 2000);
        key(canvas, -7);
        waitAt(GAME, PAUSE);
        Profile.gColumns = null;
        game().getSavedGameType();
        assertArrayEquals(first, Profile.gColumns[0]);
        right();
        waitAt(GAME, PLAY);
        quitToMenu();
    }

    @Test
    public void s7_pauseRestartNoResumesTheCards()
    {
        deal(KLONDIKE);
        pause();
        // Answering no to restart and then resuming returns to play without reopening the rules
        // box.
        pauseItem(1); // restart? no
        waitAt(GAME, CONFIRM);
        right();
        waitAt(GAME, PAUSE);
        right();
        waitAt(GAME, PLAY);
        assertFalse(screen.bStart);
        quitToMenu();
    }

    @Test
    public void t1_undoTurnsAFaceDownAceOfDiamondsDownAgain()
    {
        deal(KLONDIKE);
        // foundation: SA;  0: [down DA, S2]
        klondike(100, new int[0], new int[] { -60, 14 });
        ((byte[][]) g("gEndStacks"))[0][0] = 13;
        moveUp(0, 1, 2);
        left();
        assertArrayEquals(cards(-60, 14), col(0));
        quitToMenu();
    }

    @Test
    public void t2_aDragToTheEdgeWithNoCardHeldPutsNothingBack()
    {
        deal(KLONDIKE);
        // foundation: DA, D2, D3
        klondike(0, new int[0], new int[] { 51 });
        for (int i = 0; i < 3; i++)
            ((byte[][]) g("gEndStacks"))[0][i] = (byte) i;
        Rectangle f = top(2);
        // Dragging a foundation card to the left edge returns it, and a drag from the bare table
        // puts nothing on the foundation.
        drag(canvas, f.getCenterX(), f.getCenterY(), 1, f.getCenterY()); // D3 to the edge: back
        drag(canvas, 120, 300, 1, 300); // from the bare table to the edge
        assertArrayEquals(cards(0, 1, 2, N), Arrays.copyOf(((byte[][]) g("gEndStacks"))[0], 4));
        quitToMenu();
    }

    @Test
    public void u_aTapWhileTheKeyHandHoldsACardPutsItBack()
    {
        deal(KLONDIKE);
        // 0: [down S5, H9]
        klondike(0, new int[0], new int[] { -17, 34 });
        // The hand steps right and back to column 0, and -5 takes H9; a tap on the bare table puts
        // it back.
        key(canvas, -4); // the hand to column 1 and back onto H9
        key(canvas, -3);
        key(canvas, -5);
        waitFor("the card held", () -> (Boolean) g("selected"), 2000);
        tap(canvas, 120, 300); // the bare table
        assertArrayEquals(cards(-17, 34), col(0));
        quitToMenu();
    }

    @Test
    public void v_f1WhileTheKeyHandHoldsACardPutsItBackAndUndoes()
    {
        deal(KLONDIKE);
        // 0: [down S5, H9]  1: [down CQ, S10]
        klondike(0, new int[0], new int[] { -17, 34 }, new int[] { -50, 22 });
        // -5 takes H9, -4 and -5 lay it on S10, and -5 takes it again; -6 then puts it back and
        // undoes the move, turning S5 face down again.
        key(canvas, -4); // the hand to column 1 and back onto H9
        key(canvas, -3);
        key(canvas, -5); // takes it,
        key(canvas, -4);
        key(canvas, -5); // lays it on S10 (S5 turns up)
        waitFor("the move", () -> col(0)[0] == 17, 2000);
        key(canvas, -5); // and takes it again
        waitFor("the card held", () -> (Boolean) g("selected"), 2000);
        key(canvas, -6);
        assertArrayEquals(cards(-17, 34), col(0));
        assertArrayEquals(cards(-50, 22), col(1));
        quitToMenu();
    }

    @Test
    public void z_quitWithYesEndsTheMidlet()
    {
        waitAt(MENU, 0);
        right();
        waitAt(MENU, 3);
        // The right soft key opens the quit question, and the left answers yes, ending the MIDlet.
        assertSame(X.singleton, MIDletBridge.getCurrentMIDlet());
        left();
        waitFor("the MIDlet gone", () -> MIDletBridge.getCurrentMIDlet() != X.singleton, 3000);
    }
}
