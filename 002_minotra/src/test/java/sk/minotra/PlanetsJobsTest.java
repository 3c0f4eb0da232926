/*
 * Walks the planets game job by job on one MIDlet started by launch, in name order, each test
 * beginning where the one before stopped. Most input is a tap on the centre of a rectangle read
 * from the screen, with keys where keys take their own path. playByTap and hold stop a run in a
 * known state, the test tunes the game's counters, and go releases it; won and result check the
 * outcome. Profile.level climbs from 0 to 5 through the objectives, then is set to 54.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.Planets.*;
import static sk.minotra.test.Emulator.*;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import sk.minotra.game.Asteroid;
import sk.minotra.game.Game;
import sk.minotra.screen.ScreenMain;

/** Each job of the planets game, in the order a player meets them, on one running MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlanetsJobsTest
{
    @BeforeClass
    public static void startGame()
    {
        launch();
    }

    @Test
    public void j01_logoGivesWayToTheLanguagesOnATap()
    {
        assertNotNull(Resources.resImgs[Resources.IMG_LOGO_INLOGIC]);
        // A tap on the logo must bring the languages within 1.5 s, before the logo's own 3 s.
        tap(canvas, 120, 160);
        waitFor("the languages before the logo's 3 s are up", () -> is(INTRO, LANGUAGE), 1500);
    }

    @Test
    public void j02_eachLanguageIsChosenByItsFlagOrByKeys()
    {
        String[] codes = { "en", "de", "fr", "es", "it", "pt" };
        String[] play = { "PLAY", "SPIELEN", "JOUER", "JUGAR", "GIOCA", "JOGAR" };
        // Flags 1 to 5 are tapped one by one, each opening the main menu in its language, and
        // nextScreen brings back the language screen in between. English, index 0, is skipped
        // there and chosen by keys at the end.
        for (int i = 1; i < 6; i++)
        {
            if (i > 1)
                screen.nextScreen(INTRO, LANGUAGE);
            tapOn(rect("rectLanguages", i));
            waitAt(MENU, MAIN);
            assertEquals(codes[i], Resources.langCode);
            assertEquals(play[i], ((String[]) get(screen, "sTextMenu"))[0]);
        }
        screen.nextScreen(INTRO, LANGUAGE);
        key(canvas, LEFT); // pt -> fr
        key(canvas, UP);
        key(canvas, UP);
        key(canvas, FIRE);
        waitAt(MENU, MAIN);
        assertEquals("en", Resources.langCode);
        assertEquals("SETTINGS", ((String[]) get(screen, "sTextMenu"))[1]);
    }

    @Test
    public void j03_mainMenuShowsTheLevelAndItsObjective()
    {
        assertEquals(0, Profile.level);
        assertEquals("LEVEL", Resources.resTexts[0].getHashedString(Resources.TEXT_MAIN_LEVEL));
        // The objective is read as the quest text's wrapped lines joined by spaces.
        assertEquals("SURVIVE 10 ROUNDS", quest());
    }

    @Test
    public void j04_playByKeysShowsTheKeyHintFirst()
    {
        // FIRE on the main menu starts by keys, so the key hint screen comes first. A second FIRE
        // starts play with the objective shown, and FIRE held down, before release, removes it.
        key(canvas, FIRE);
        waitAt(GAME, FIRST);
        assertEquals("BRAKE", ((String[]) get(screen, "sTextPom"))[0]);
        assertEquals("SPEED", ((String[]) get(screen, "sTextPom"))[1]);
        key(canvas, FIRE);
        waitAt(GAME, LIVE);
        assertTrue(ScreenMain.isShowingQuest);
        keyDown(canvas, FIRE);
        assertFalse("FIRE takes the objective away", ScreenMain.isShowingQuest);
        keyUp(canvas, FIRE);
    }

    @Test
    public void j05_speedUpAndBrakeByTouchAndKeysBackToNormalOnRelease()
    {
        // pointerPressed and pointerReleased are called separately so the speed can be read while
        // held: 6 on speed up, 2 on brake, 4 again on release. RIGHT and LEFT held give the same
        // values.
        int[][] touch = { { rect("rectSpeedUp").getCenterX(), rect("rectSpeedUp").getCenterY(), 6 },
                { rect("rectSpeedDown").getCenterX(), rect("rectSpeedDown").getCenterY(), 2 } };
        for (int[] t : touch)
        {
            call(canvas, "pointerPressed", t[0], t[1]);
            assertEquals(t[2], game.iPlayerSpeed);
            call(canvas, "pointerReleased", t[0], t[1]);
            assertEquals(4, game.iPlayerSpeed);
        }
        int[][] keys = { { RIGHT, 6 }, { LEFT, 2 } };
        for (int[] k : keys)
        {
            keyDown(canvas, k[0]);
            assertEquals(k[1], game.iPlayerSpeed);
            keyUp(canvas, k[0]);
            assertEquals(4, game.iPlayerSpeed);
        }
    }

    @Test
    public void j06_pauseMenuResumesShowsInstructionsAndQuitsToMenuAfterAsking()
    {
        // Item 1 of the pause menu opens the instructions and rectRight leaves them; item 0
        // resumes and shows the objective again. rectRight in the pause menu asks to quit; there
        // rectRight means no, back to the pause menu, and rectLeft means yes.
        tapOn(rect("rectUpperRight"));
        waitAt(GAME, PAUSE);
        tapOn(rect("rectPauseItems", 1));
        waitAt(GAME, PAUSE_INSTRUCTION);
        tapOn(rect("rectRight"));
        waitAt(GAME, PAUSE);
        tapOn(rect("rectPauseItems", 0));
        waitAt(GAME, LIVE);
        assertFalse(game.bPause);
        assertTrue("the objective again", ScreenMain.isShowingQuest);
        tapOn(rect("rectUpperRight"));
        waitAt(GAME, PAUSE);
        tapOn(rect("rectRight"));
        waitAt(GAME, QUIT_TO_MENU);
        assertEquals("QUIT TO MENU?", get(screen, "sTextTitle"));
        tapOn(rect("rectRight"));
        waitAt(GAME, PAUSE);
        tapOn(rect("rectRight"));
        waitAt(GAME, QUIT_TO_MENU);
        tapOn(rect("rectLeft"));
        waitAt(MENU, MAIN);
    }

    @Test
    public void j07_playByTapThenSurviveRoundsCompletesTheLevelKeptAcrossARestart()
    {
        playByTap();
        set(game, "survivalCount", 1);
        go();
        won(1);
        assertEquals("SURVIVE 3 ASTEROIDS", quest());
        assertTrue(java.util.Arrays.asList(RecordStore.listRecordStores()).contains("profile.conf"));
        // Resetting level and mode before load shows both come back from the profile.conf record
        // store.
        Profile.level = 0;
        Profile.playMode = 0;
        Profile.load();
        assertEquals(1, Profile.level);
        assertEquals(Game.MODE_ASTEROIDS, Profile.playMode);
    }

    @Test
    public void j08_dodgeAsteroids()
    {
        playByTap();
        set(game, "asteroidsCount", 1);
        // one asteroid rising beside the orbits
        ((java.util.Vector) get(game, "asteroids")).addElement(new Asteroid(10, 400, 0, 20, 20, 0, -20));
        go();
        won(2);
    }

    @Test
    public void j09_surviveSecondsAndSecondsAtFullSpeed()
    {
        playByTap();
        set(game, "timeCount", 1);
        go();
        won(3);
        assertEquals("SURVIVE 20 S. FULL SPEED", quest());
        playByTap();
        set(game, "timeCount", 1);
        go();
        call(canvas, "pointerPressed", rect("rectSpeedUp").getCenterX(), rect("rectSpeedUp").getCenterY());
        won(4);
    }

    @Test
    public void j10_destroyAnEnemyWithTheShieldPickedUp()
    {
        assertEquals("DESTROY 1 ENEMY", quest());
        playByTap();
        // the shield stands where the player's orbit first crosses the lower one, the enemy at the second crossing
        set(game, "shieldSpeed", -4);
        set(game, "shieldPosition", 311);
        set(game, "shieldAngle", 0);
        set(game, "createdShield", true);
        enemyAt(229);
        go();
        // Waits up to 5 s for hasShield before the level must end won.
        waitFor("the shield picked up", () -> (Boolean) get(game, "hasShield"), 5000);
        won(5);
    }

    @Test
    public void j11_collisionFailsTheLevelWithRestartAndMenu()
    {
        playByTap();
        // An enemy at 311, the crossing where the shield stood, ends the run lost with the level
        // still 5. RESTART, button 1, starts a live run that hold must set up again; MENU, button
        // 2, goes to the main menu.
        enemyAt(311);
        go();
        result(false);
        assertEquals(5, Profile.level);
        assertEquals("RESTART", ((String[]) get(screen, "sTextResult"))[1]);
        tapOn(rect("rectResultBtns", 1));
        waitAt(GAME, LIVE);
        hold();
        enemyAt(311);
        go();
        result(false);
        assertEquals("MENU", ((String[]) get(screen, "sTextResult"))[2]);
        tapOn(rect("rectResultBtns", 2));
        waitAt(MENU, MAIN);
    }

    @Test
    public void j12_levelsPast50KeepPlaying()
    {
        Profile.level = 54; // plays level 29 again, backwards, so keys show the hint first
        // playMode follows questLevel[29], the level the comment above names.
        Profile.playMode = Game.questLevel[29];
        key(canvas, FIRE);
        waitAt(GAME, FIRST);
        // Paints the key hint screen once into an off-screen image at level 54, so its drawing
        // runs for a level past 50.
        screen.paint(Image.createImage(240, 320).getGraphics());
        key(canvas, FIRE);
        waitAt(GAME, LIVE);
        hold();
        // getLevel reports 54, and the won run moves Profile.level to 55 with a new objective.
        assertEquals(54, game.getLevel());
        set(game, "survivalCount", 1);
        go();
        won(55);
        assertEquals("DESTROY 4 ENEMIES", quest());
    }

    @Test
    public void j13_interruptionAsksToContinueAndTheAnswerActsOnlyOnce()
    {
        playByTap();
        go();
        interrupt();
        resume();
        // After interrupt and resume the screen asks CONTINUE?; rectLeft is yes, and bPause
        // clears.
        assertTrue((Boolean) get(screen, "bPause"));
        assertEquals("CONTINUE?", get(screen, "sTextTitle"));
        tapOn(rect("rectLeft"));
        waitFor("the answer taken", () -> !(Boolean) get(screen, "bPause"), 2000);
        key(canvas, FIRE); // RESUME: the first key after a "yes" by tap counts
        waitAt(GAME, LIVE);
        hold();
        for (int i = 0; i < 2; i++) // "no" by key in play, then by tap in the main menu: its release asks nothing
        {
            interrupt();
            resume();
            if (i == 0)
                key(canvas, -7);
            else
                tapOn(rect("rectRight"));
            // The UP key must select the other of the two items, 1 minus the current one, which
            // shows the main menu takes keys again after the answer.
            int other = 1 - (Integer) get(screen, "iSelectedMenuItem");
            key(canvas, UP);
            waitFor("the main menu's other item", () -> (Integer) get(screen, "iSelectedMenuItem") == other, 2000);
        }
        interrupt();
        resume();
        tapOn(rect("rectMenuItems", 1)); // SETTINGS under CONTINUE?, beside its buttons: nothing happens
        assertTrue(is(MENU, MAIN) && (Boolean) get(screen, "bPause"));
        tapOn(rect("rectRight"));
        waitFor("the answer taken", () -> !(Boolean) get(screen, "bPause"), 2000);
    }

    @Test
    public void j14_settingsWithInstructionsThatScrollAndAbout()
    {
        // Settings item 0 opens the instructions; tapped arrows scroll down and back up, and a
        // drag from y 250 to 110 scrolls too. Item 1 is About, with the name and version.
        // rectRight steps back one screen at a time.
        tapOn(rect("rectMenuItems", 1));
        waitAt(SETT, SETTINGS);
        tapOn(rect("rectSettItems", 0));
        waitAt(SETT, INSTRUCTION);
        tap(canvas, 120, 256); // the arrows as drawn: down at y 252-260, up at y 108-116
        waitFor("scrolled down", () -> (Integer) get(screen, "iInstructionsShiftY") > 0, 2000);
        int down = (Integer) get(screen, "iInstructionsShiftY");
        tap(canvas, 120, 112);
        waitFor("scrolled back up", () -> (Integer) get(screen, "iInstructionsShiftY") < down, 2000);
        drag(canvas, 120, 250, 120, 110);
        waitFor("the instructions scrolled", () -> (Integer) get(screen, "iInstructionsShiftY") > 0, 2000);
        tapOn(rect("rectRight"));
        waitAt(SETT, SETTINGS);
        tapOn(rect("rectSettItems", 1));
        waitAt(SETT, ABOUT);
        assertEquals("PLANETS", ((String[]) get(screen, "sTextPom"))[0]);
        assertEquals("VERSION 1.0.0", ((String[]) get(screen, "sTextPom"))[1]);
        tapOn(rect("rectRight"));
        waitAt(SETT, SETTINGS);
        tapOn(rect("rectRight"));
        waitAt(MENU, MAIN);
    }

    @Test
    public void j15_quitAfterConfirmation()
    {
        // rectRight on the main menu asks to exit. There rectRight means no and rectLeft means
        // yes, after which X.singleton is no longer the current MIDlet.
        tapOn(rect("rectRight"));
        waitAt(MENU, QUIT);
        assertEquals("EXIT THE GAME?", get(screen, "sTextTitle"));
        tapOn(rect("rectRight"));
        waitAt(MENU, MAIN);
        tapOn(rect("rectRight"));
        waitAt(MENU, QUIT);
        tapOn(rect("rectLeft"));
        waitFor("the launcher in place of the game", () -> MIDletBridge.getCurrentMIDlet() != X.singleton, 3000);
    }
}
