/*
 * Checks the win and loss rules by calling Game methods directly on the running MIDlet, without
 * playing. startGame brings the app to its main menu once, and every test then shares that one
 * static game and Profile. level() resets Game for a chosen level and pins the player's rectangle.
 * near() and enemy() place obstacles beside that rectangle. step() runs one updateMode tick and
 * reports whether it ended in a win.
 */
package sk.minotra;

import static org.junit.Assert.*;
import static sk.minotra.Planets.*;
import static sk.minotra.test.Emulator.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.game.Asteroid;
import sk.minotra.game.Enemy;
import sk.minotra.game.Game;
import sk.minotra.util.Rectangle;

/** The rules the jobs rest on, played on the game of a MIDlet that waits in its main menu. */
public class PlanetsRulesTest
{
    @BeforeClass
    public static void startGame()
    {
        // The first tap at 120,160 leaves the intro for the language screen; choosing the first
        // language rectangle then leads to the main menu, where the shared game exists.
        launch();
        tap(canvas, 120, 160);
        waitAt(INTRO, LANGUAGE);
        tapOn(rect("rectLanguages", 0));
        waitAt(MENU, MAIN);
    }

    /** Sets up a level as PLAY does, with the player's ship placed at 100,100 and the finish line far off. */
    static void level(int level)
    {
        // Profile.level is set before the mode lookup, so playMode comes from questLevel at the
        // transformed index; levels from 50 on reuse 25 to 49.
        Profile.level = level;
        Profile.playMode = Game.questLevel[game.getTransformLevel(level)];
        game.resetDataBeforePlay();
        set(game, "rectDestroy", null);
        set(game, "finishRectangle", new Rectangle(-100, -100, 20, 1));
        Game.playerRectangle = new Rectangle(100, 100, 20, 20);
    }

    /**
     * Against the player at 100..120 by 100..120, this 16x16 box spans y 105..121, so only x
     * decides a hit: near(110) and near(90) overlap, near(200) does not.
     */
    static Rectangle near(int x)
    {
        return new Rectangle(x, 105, 16, 16);
    }

    static void enemy(Rectangle r)
    {
        // Only the size matters here; the position is applied afterwards through setX and setY.
        Enemy e = new Enemy(0, 0, 0, 0, 0, r.width, r.height);
        e.setX(r.x);
        e.setY(r.y);
        ((Vector) get(game, "enemies")).addElement(e);
    }

    static boolean step(long ms)
    {
        // updateMode is called by reflection with the elapsed milliseconds; a loss also ends the
        // game, so the result needs both flags.
        invoke(game, "updateMode", ms);
        return game.isSuccessfuly() && game.isGameOver();
    }

    @Test
    public void collisionWithAnEnemyEndsTheLevelFailed()
    {
        // Level 5 is used for the collision rule; the far enemy proves that only an overlap ends
        // the level.
        level(5);
        enemy(near(200));
        game.intersect();
        assertFalse(game.isGameOver());
        enemy(near(110));
        game.intersect();
        assertTrue(game.isGameOver());
        assertFalse(game.isSuccessfuly());
    }

    @Test
    public void theShieldIsPickedUpAndSpentOnTheNextEnemyOrAsteroid()
    {
        // The shield icon at near(90) overlaps the player, so one intersect call picks it up.
        level(4);
        set(game, "rectShieldIcon", near(90));
        game.intersect();
        assertTrue((Boolean) get(game, "hasShield"));
        enemy(near(110));
        game.intersect();
        assertFalse(game.isGameOver());
        assertFalse((Boolean) get(game, "hasShield"));
        assertTrue(((Vector) get(game, "enemies")).isEmpty());
        assertEquals(0, get(game, "destroyCounter"));
        // Level 1 checks the same rule with asteroids: the shield absorbs the first one, and the
        // second, met without a shield, ends the game.
        level(1);
        set(game, "hasShield", true);
        Vector asteroids = (Vector) get(game, "asteroids");
        asteroids.addElement(new Asteroid(110, 110, 0, 20, 20, 0, -20));
        game.intersect();
        assertFalse(game.isGameOver());
        assertEquals(1, get(game, "destroyedAsteroids"));
        asteroids.addElement(new Asteroid(110, 110, 0, 20, 20, 0, -20));
        game.intersect();
        assertTrue(game.isGameOver());
    }

    @Test
    public void surviveRoundsIsWonOnTheLastRound()
    {
        // With survivalCount 2, a score of 1 is not yet a win and a score of 2 is; the win moves
        // Profile.level from 0 to 1.
        level(0);
        set(game, "survivalCount", 2);
        set(game, "iScore", 1);
        assertFalse(step(20));
        set(game, "iScore", 2);
        assertTrue(step(20));
        assertEquals(1, Profile.level);
    }

    @Test
    public void surviveSecondsCountsEverySecondAndFullSpeedOnlyWhileSpeeding()
    {
        // With timeCount 1, a 20 ms step from 500 stays short of a full second, while one from 990
        // reaches 1010 and completes it.
        level(2);
        set(game, "timeCount", 1);
        set(game, "gameTime", 500);
        assertFalse(step(20));
        set(game, "gameTime", 990);
        assertTrue(step(20));
        // Level 3 also needs Game.speedDragged, so the same 990 plus 20 counts only once speeding
        // is on.
        level(3);
        set(game, "timeCount", 1);
        set(game, "gameTime", 990);
        assertFalse(step(20));
        Game.speedDragged = true;
        assertTrue(step(20));
    }

    @Test
    public void asteroidsAreWonWhenTheLastHasFlownBy()
    {
        // The win waits for destroyedAsteroids to reach asteroidsCount, here 2.
        level(1);
        set(game, "asteroidsCount", 2);
        set(game, "destroyedAsteroids", 1);
        set(game, "gameTime", 1000);
        assertFalse(step(20));
        set(game, "destroyedAsteroids", 2);
        assertTrue(step(20));
    }

    @Test
    public void destroyIsWonWhenTheLastEnemyHasBlownUp()
    {
        // A counter at zero is not enough while rectDestroy still holds an explosion; the level is
        // won only once that rectangle is cleared.
        level(4);
        assertFalse(step(20));
        set(game, "destroyCounter", 0);
        set(game, "rectDestroy", near(110));
        assertFalse(step(20));
        set(game, "rectDestroy", null);
        assertTrue(step(20));
    }

    @Test
    public void levelsFrom50OnRepeatLevels25To49()
    {
        // Transformed levels cycle through 25..49: 50 and 75 give 25, and 74 gives 49.
        assertEquals(49, game.getTransformLevel(49));
        assertEquals(25, game.getTransformLevel(50));
        assertEquals(49, game.getTransformLevel(74));
        assertEquals(25, game.getTransformLevel(75));
        // Winning level 49 advances Profile.level to 50, whose mode is questLevel[25] rather than
        // an index past 49.
        level(49);
        set(game, "destroyCounter", 0);
        assertTrue(step(20));
        assertEquals(50, Profile.level);
        assertEquals(Game.questLevel[25], Profile.playMode);
        level(50);
        assertEquals(Game.questLevel[25], game.getPlayMode());
        assertEquals(Game.directMode[25], Game.backMode);
    }
}
