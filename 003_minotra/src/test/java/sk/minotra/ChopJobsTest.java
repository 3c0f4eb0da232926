package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.minotra.Chop.*;
import static sk.minotra.test.Emulator.get;
import static sk.minotra.test.Emulator.set;

import java.util.Arrays;
import java.util.List;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import sk.minotra.test.Emulator;
import sk.minotra.util.Rectangle;

/** The jobs of the chop game, in the order a player meets them, on one MIDlet started headless (360x360). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChopJobsTest
{
    @BeforeClass
    public static void startGame()
    {
        start("app.jad");
    }

    @Test
    public void t01_logoShowsAndATapCutsIt()
    {
        // A tap during the logo drops the remaining delay to at most 100 ms, so the language
        // screen follows within a second.
        waitState(INTRO, LOGO, 5000);
        assertTrue(Resources.resImgs[1] != null);
        Emulator.tap(canvas, W / 2, H / 2);
        assertTrue((Integer) get(screen, "delay") <= 100);
        waitState(INTRO, LANGUAGE, 1000);
    }

    @Test
    public void t02_eachLanguageCanBeChosen()
    {
        // Index 0, English, is skipped by the tap loop and chosen last by keys, so the later tests
        // run in English.
        String[] codes = { "en", "de", "fr", "es", "pt" };
        String[] play = { "PLAY", "SPIELEN", "JOUER", "JUGAR", "JOGAR" };
        Rectangle[] flags = (Rectangle[]) get(screen, "rectLanguages");
        for (int i = 1; i < 5; i++)
        {
            screen.nextScreen(INTRO, LANGUAGE);
            tap(flags[i]);
            waitState(INTRO, ENABLE_MUSIC, 2000);
            assertEquals(codes[i], Resources.langCode);
            // Text 7 is the play label, so its translation shows that the language tables were
            // switched.
            assertEquals(play[i], text(7));
        }
        // by keys: 2 moves up the column (from pt to en), 5 takes it
        screen.nextScreen(INTRO, LANGUAGE);
        // After pt, the last flag in the loop, four presses of '2' climb to en.
        for (int i = 0; i < 4; i++)
            key('2');
        key('5');
        waitState(INTRO, ENABLE_MUSIC, 2000);
        assertEquals("en", Resources.langCode);
        assertTrue(drawn("fontMain1").contains("ENABLE SOUND?"));
    }

    @Test
    public void t03_soundQuestionNoThenYes()
    {
        // Pressing -7 here answers the sound question with no; the question is then shown again by
        // nextScreen and answered yes with the bottom-left tap.
        key(-7);
        waitState(MENU, MAIN, 2000);
        assertFalse(Profile.bMusic);
        assertFalse(MainCanvas.soundManager.IsMusicOn());

        screen.nextScreen(INTRO, ENABLE_MUSIC);
        tapOk();
        waitState(MENU, MAIN, 2000);
        assertTrue(Profile.bMusic);
        assertTrue(MainCanvas.soundManager.IsMusicOn());
    }

    @Test
    public void t04_moreGamesHiddenWithoutBuySetup()
    {
        // Without the buy setup in the jad, the menu has four items; MoreGamesTest shows five with
        // it.
        assertEquals(4, get(screen, "iMenuItemsTotal"));
        assertFalse(drawn("fontMain1").contains("MORE GAMES"));
    }

    @Test
    public void t05_menuPlayByTapAndKey()
    {
        tapItem("rectMenuItems", 0);
        waitState(MENU, SELECT_HERO, 1000);
        key(-7);
        waitState(MENU, MAIN, 1000);
        key(-5);
        waitState(MENU, SELECT_HERO, 1000);
        tapBack();
        waitState(MENU, MAIN, 1000);
    }

    @Test
    public void t06_instructionsScroll()
    {
        key(-2);
        key(-5);
        waitState(MENU, INSTRUCTIONS, 1000);
        assertTrue((Integer) get(screen, "iInstructionsMaxShiftY") > 0);
        Emulator.drag(canvas, W / 2, 260, W / 2, 100);
        Emulator.waitFor("the text to scroll", () -> (Integer) get(screen, "iInstructionsShiftY") > 0, 1000);
        tapBack();
        waitState(MENU, MAIN, 1000);
    }

    @Test
    public void t07_soundOnOffKeptInTheRecordStore() throws Exception
    {
        // Item 2 toggles sound, which t03 left on, so it goes off.
        tapItem("rectMenuItems", 2);
        assertFalse(Profile.bMusic);
        assertTrue(drawn("fontMain1").contains("SOUND OFF"));
        // reloadProfile flips bMusic and spoils the other fields before load, so the value only
        // comes back right if it was read from the record store.
        reloadProfile();
        assertFalse(Profile.bMusic);

        key(-5); // the sound item stays selected
        assertTrue(Profile.bMusic);
        reloadProfile();
        assertTrue(Profile.bMusic);
        assertTrue(Arrays.asList(RecordStore.listRecordStores()).contains("profile.conf"));
    }

    @Test
    public void t08_aboutShowsTheNameInTwoLinesAndTheVersion()
    {
        tapItem("rectMenuItems", 3);
        waitState(MENU, ABOUT, 1000);
        assertTrue(drawn("fontMain1").containsAll(Arrays.asList("HALLOWEEN", "TIMBER CHOPPING")));
        assertTrue(drawn("fontMain2").contains("VERSION 1.0.0"));
        key(-7);
        waitState(MENU, MAIN, 1000);
    }

    @Test
    public void t09_lockedHeroesShowTheirScoreAndRefuseToStart()
    {
        assertEquals(0, Profile.iUnlockedHero);
        tapItem("rectMenuItems", 0);
        waitState(MENU, SELECT_HERO, 1000);
        Rectangle play = (Rectangle) get(screen, "rectPlayButton");
        // A tap right of the dialog's centre, at its y, moves the selection from hero 0 to hero 1.
        Emulator.tap(canvas, W / 2 + 40, (Integer) get(screen, "iSelectHeroDialogY"));
        for (int hero = 1; hero < 4; hero++)
        {
            if (hero > 1)
                key(hero == 2 ? '6' : -4);
            int h = hero;
            // The wait also needs iChangeSelectedHero at 0, so the selection change has settled
            // before the screen is drawn.
            Emulator.waitFor("hero " + h, () -> screen.iSelectedHero == h && (Integer) get(screen, "iChangeSelectedHero") == 0, 2000);
            // A locked hero shows the score it needs: 100, 200 or 300.
            assertTrue(drawn("fontNumbers").contains(100 * hero + ""));
            assertTrue(drawn("fontMain1").contains("UNLOCK"));
            // Starting is tried by the play button for hero 1 and by key -5 for the others; either
            // way the screen stays on hero select.
            if (hero == 1)
                tap(play);
            else
                key(-5);
            assertTrue(at(MENU, SELECT_HERO));
        }
        // Three presses of '4' bring the selection back to hero 0, the only unlocked hero, which
        // shows no UNLOCK text.
        for (int hero = 2; hero >= 0; hero--)
        {
            key('4');
            int h = hero;
            Emulator.waitFor("hero " + h, () -> screen.iSelectedHero == h && (Integer) get(screen, "iChangeSelectedHero") == 0, 2000);
        }
        assertFalse(drawn("fontMain1").contains("UNLOCK"));
    }

    @Test
    public void t10_firstTapStartsAndEachChopScores()
    {
        tap((Rectangle) get(screen, "rectPlayButton"));
        waitState(GAME, READY, 1000);
        // tree() leaves the bottom of the tree free of branches and fills the energy bar, so each
        // chop is sure to score.
        tree();
        chop(false);
        assertTrue(at(GAME, PLAYING));
        assertEquals(1, score());
        tree();
        // Chops alternate between taps and keys and between the two sides; each one raises the
        // score by one.
        key(-4);
        Emulator.waitFor("a chop by key", () -> score() == 2, 1000);
        tree();
        chop(true);
        tree();
        key('4');
        Emulator.waitFor("a chop by key", () -> score() == 4, 1000);
        assertFalse(game().isGameOver());
    }

    @Test
    public void t11_branchOnTheOtherSideIsSafeOnTheHerosSideEndsTheRound()
    {
        // Setting the score to 258 makes this one safe chop give 259, past the 250 that t12
        // expects for silver.
        tree(RIGHT);
        set(game(), "iScore", 258);
        chop(false); // the branch is on the right, the hero on the left
        assertEquals(259, score());
        assertFalse(game().isGameOver());
        // A free bottom with a left branch above it brings that branch down onto the hero on the
        // left; the fatal chop adds no point.
        tree(FREE, LEFT);
        chop(false); // the left branch comes down onto the hero
        assertTrue(game().isGameOver());
        assertEquals(259, score());
    }

    @Test
    public void t12_gameOverShowsMedalScoreBestAndKeepsThem()
    {
        waitState(GAME, OVER, 5000);
        // The result table counts up in steps, so the test waits for step 3 and the best score of
        // 259 before reading it.
        Emulator.waitFor("the result table", () -> screen.iResultStep > 2 && screen.iBestScore == 259, 8000);
        assertEquals(2, screen.iMedal); // silver from 250
        List<String> texts = drawn("fontMain1");
        assertTrue(texts.containsAll(Arrays.asList("GAME OVER", "MEDAL", "SCORE", "BEST")));
        // the best score in the hidden top bar, then the table's score and best score
        assertEquals(Arrays.asList("259", "259", "259"), drawn("fontNumbers"));
        // After the reload, the stored best is 259 and hero 2 is unlocked, since 259 lies between
        // 200 and 300.
        reloadProfile();
        assertEquals(259, Profile.iBestScore);
        assertEquals(2, Profile.iUnlockedHero);
    }

    @Test
    public void t13_heroesUnlockAt100And200And300()
    {
        // Each case gives the score, the unlocked hero before, and the unlocked hero expected.
        // Examples: 299 from 1 gives 2, 300 gives 3, and 120 from 3 stays 3, so an unlock is never
        // taken back.
        int[][] cases = { { 99, 0, 0 }, { 100, 0, 1 }, { 199, 0, 1 }, { 200, 0, 2 }, { 299, 1, 2 }, { 300, 2, 3 }, { 120, 3, 3 } };
        for (int[] c : cases)
        {
            set(game(), "iScore", c[0]);
            Profile.iUnlockedHero = c[1];
            // A best score of 1000 keeps every case below the best.
            Profile.iBestScore = 1000;
            game().saveHighscore();
            assertEquals("score " + c[0], c[2], Profile.iUnlockedHero);
        }
        // Loading afterwards still gives 259; the score is then put back to 259 as t12 left it.
        Profile.load();
        assertEquals(259, Profile.iBestScore);
        set(game(), "iScore", 259);
    }

    @Test
    public void t14_playAgain()
    {
        tap((Rectangle) get(screen, "rectPlayButton"));
        waitState(GAME, READY, 1000);
        assertEquals(0, score());
        assertFalse(game().isGameOver());
        // Playing again keeps hero 0, which t09 left selected.
        assertEquals(0, screen.iSelectedHero);
    }

    @Test
    public void t15_anEmptyEnergyBarEndsTheRound()
    {
        tree();
        chop(true);
        int energy = (Integer) get(game(), "actEnergy");
        Emulator.waitFor("the bar to drain", () -> (Integer) get(game(), "actEnergy") < energy, 1000);
        set(game(), "actEnergy", 30);
        Emulator.waitFor("the round to end", () -> game().isGameOver(), 10000);
        assertEquals(1, score());
        waitState(GAME, OVER, 5000);
        Emulator.waitFor("the result table", () -> screen.iResultStep > 2, 5000);
        key(-5); // play again by key
        waitState(GAME, READY, 1000);
    }

    @Test
    public void t16_pauseMenu()
    {
        // From READY, key -3 starts play.
        key(-3);
        waitState(GAME, PLAYING, 1000);
        tree();
        tapBack();
        waitState(GAME, PAUSE, 1000);
        boolean music = Profile.bMusic;
        // Pause item 0 toggles the sound, so two taps bring it back.
        tapItem("rectPauseItems", 0);
        assertEquals(!music, Profile.bMusic);
        tapItem("rectPauseItems", 0);
        assertEquals(music, Profile.bMusic);
        tapItem("rectPauseItems", 1);
        waitState(GAME, GAME_INSTRUCTIONS, 1000);
        tapBack();
        waitState(GAME, PAUSE, 1000);
        tapItem("rectPauseItems", 2);
        waitState(GAME, QUIT_TO_MENU, 1000);
        assertTrue(drawn("fontMain1").contains("QUIT TO MENU?"));
        tapBack();
        waitState(GAME, PAUSE, 1000);

        // Resuming goes back through READY with a 3-2-1 countdown; bIsFromPause is cleared once
        // play goes on.
        key(-7); // resume: 3-2-1, then play goes on
        waitState(GAME, READY, 1000);
        assertTrue(drawn("fontNumbers").contains("3"));
        waitState(GAME, PLAYING, 5000);
        assertFalse(screen.bIsFromPause);

        tree();
        key(-7);
        waitState(GAME, PAUSE, 1000);
        // Two downs move to the third pause item, quit to menu; -6 then confirms it.
        key(-2);
        key(-2);
        key(-5);
        waitState(GAME, QUIT_TO_MENU, 1000);
        key(-6);
        waitState(MENU, MAIN, 1000);
    }

    @Test
    public void t17_interruptionShowsContinueAndResumes()
    {
        tapItem("rectMenuItems", 0);
        waitState(MENU, SELECT_HERO, 1000);
        tap((Rectangle) get(screen, "rectPlayButton"));
        waitState(GAME, READY, 1000);
        tree();
        chop(false);
        // An interruption sets bPause and shows CONTINUE. After resume, a tap clears it and lands
        // in PAUSE rather than in play; the score of 1 survives.
        Emulator.interrupt();
        assertTrue((Boolean) get(screen, "bPause"));
        assertTrue(drawn("fontMain1").contains("CONTINUE"));
        Emulator.resume();
        Emulator.tap(canvas, W / 2, H / 2);
        assertFalse((Boolean) get(screen, "bPause"));
        assertTrue(at(GAME, PAUSE));
        key(-7);
        waitState(GAME, PLAYING, 5000);
        assertEquals(1, score());
    }

    @Test
    public void t18_afterAnInterruptionTheGameOverTitleStays()
    {
        set(game(), "actEnergy", 0);
        waitState(GAME, OVER, 10000);
        Emulator.waitFor("the result table", () -> screen.iResultStep > 2, 5000);
        // Text 21 is the result title; during the interruption the title becomes text 19, and
        // clearing the pause with -6 restores 21.
        assertTitle(21);
        Emulator.interrupt();
        assertTitle(19);
        Emulator.resume();
        key(-6);
        assertFalse((Boolean) get(screen, "bPause"));
        assertTitle(21);
        assertTrue(drawn("fontMain1").contains("GAME OVER"));
    }

    @Test
    public void t19_quitWithConfirmation()
    {
        // From the result screen, -7 goes back to hero select, then to the main menu, then to the
        // quit question.
        key(-7);
        waitState(MENU, SELECT_HERO, 1000);
        key(-7);
        waitState(MENU, MAIN, 1000);
        key(-7);
        waitState(MENU, QUIT, 1000);
        assertTrue(drawn("fontMain1").contains("QUIT THE GAME?"));
        key(-7);
        waitState(MENU, MAIN, 1000);
        tapBack();
        waitState(MENU, QUIT, 1000);
        // Confirming with the bottom-left tap sets the destroyed flag on the MIDlet instance.
        tapOk();
        assertTrue((Boolean) get(X.singleton, "destroyed"));
    }
}
