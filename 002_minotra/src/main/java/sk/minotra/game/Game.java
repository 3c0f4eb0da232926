/*
 * Runs one level of a circular-track game and paints it. The player sprite orbits the first circle
 * at iShipRadius, while enemies and the shield icon orbit a circle centred on iCircleYSecond. Each
 * level's mode, goal, direction and spawn timings come from parallel static tables indexed by
 * getTransformLevel(level). Each frame, update(dt) moves the player, advances enemy and shield
 * angles, checks the mode goal, tests collisions and spawns. paint(g) draws the scene and rebuilds
 * playerRectangle, so intersect always tests the rectangle from the previous paint. When a goal is
 * met, updateMode advances the level, saves Profile and asks the screen to reinitialise.
 */
package sk.minotra.game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.text.PreparedText;
import sk.minotra.util.ArrayAngles;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

/**
 * Several fields are static (sprPlayer, playerRectangle, backMode, speedDragged,
 * asteroidBackground), so their values are shared with other classes and survive from one Game
 * instance to the next.
 */
public class Game{
    private ScreenMain gameScreen;
    /**
     * Sizes enemyRectangle; live enemies themselves are kept in the enemies vector.
     */
    public static final byte TOTAL_ENEMIES = 6;
    /**
     * Asteroid type count; generateAsteroids takes a random value modulo this, giving type 0 or 1.
     */
    public static final byte TOTAL_TYPES = 2;
    public static final byte TOTAL_EARTHS = 2;
    public static final byte TOTAL_PLANETS = 4;

    /**
     * Indexed by Enemy.getType(), which generateEnemy picks as 0 or 1.
     */
    private Image[] imgShipEnemy = new Image[2];
    private Image imgFinishLine;
    private Image imgGateUp;
    private Image imgGateDown;
    private Image imgShield;
    private Image imgShieldIcon;
    private Image imgAsteroid1;
    private Image imgAsteroid2;

    public static Sprite sprPlayer;
    private Sprite sprExplosion;
    private Sprite sprSmallExplosion;
    private Sprite sprShield;

    /**
     * Rebuilt on every paintShipPlayer call and used by intersect, scoreAdd and the shield
     * drawing; reset to an empty rectangle at the start of each run.
     */
    public static Rectangle playerRectangle;

    Rectangle[] enemyRectangle = new Rectangle[TOTAL_ENEMIES];
    Rectangle finishRectangle;
    /**
     * Twice onePixel; subtracted from enemy and shield-icon sizes so their hit boxes are slightly
     * smaller than their images.
     */
    private int iGap;
    private static int onePixel;

    /**
     * Set both on failure and on success; isSuccessfully tells the two apart.
     */
    public boolean bGameOver;
    public boolean bPause;
    public boolean bNewBest;
    public int iCircleX;
    public int iCircleY;
    public int iCircleYSecond;
    private int iShipEnemyHeight;
    private int iShipEnemyWidth;
    private int iShipPlayerX;
    private int iShipPlayerY;

    /**
     * A quarter of the screen height, e.g. 80 for a height of 320; the orbit radius of the player,
     * the enemies and the shield icon.
     */
    private int iShipRadius;
    /**
     * Offsets added to the two gate radii; updateFinish moves them out and back after each lap.
     */
    private int iShiftRadiusDown;
    private int iShiftRadiusUp;
    private int iRadiusShiftSteps = 12;
    private int iRadiusCounter;
    private int iGateUpRadius;
    private int iGateDownRadius;
    /**
     * Angle in degrees passed to ArrayAngles; the player speed is added to it each frame.
     */
    private int iPlayerAngle;
    public int iPlayerSpeed;
    /**
     * The explosion frame advances once the accumulated milliseconds exceed this value.
     */
    int expFrameDuration = 80;
    int expActFrameDuration = 0;
    int expActFrame = 0;
    private static final byte MAX_EXPLOSION_FRAMES = 6;
    private int iScore;
    /**
     * One of the MODE_ constants, taken from Profile in initNewPlayMode.
     */
    private int playMode;
    /**
     * Laps needed in survival modes; compared for equality with iScore.
     */
    private int survivalCount;
    /**
     * Seconds left in fly modes; counted down by updateMode and shown by paintScore.
     */
    private int timeCount;
    private int gameTime = 0;
    /**
     * In asteroid mode the level ends once destroyedAsteroids equals asteroidsCount and no
     * asteroid is left on screen.
     */
    private int asteroidsCount;
    private int destroyedAsteroids;
    /**
     * The shield icon's orbit: its angle adds to shieldPosition, and shieldSpeed and
     * shieldDirection pick the step and its sign in updateAngle.
     */
    private int shieldAngle;
    private int shieldSpeed;
    private int shieldPosition;
    private int shieldDirection;
    private int shieldDestroyFrame;
    /**
     * Enemies still to destroy in destroy modes; intersect decrements it whenever a shield absorbs
     * an enemy, in any mode.
     */
    private int destroyCounter;
    /**
     * Counter that generateEnemy uses to pick the next spawn interval from the level's
     * timeGeneratePlane row.
     */
    private int maxEnemyShips = 0;
    private int level = 0;
    private boolean bScoreAdd;
    private boolean bFinishPassed;
    private boolean brakeDisabled;
    private boolean isSuccessfully = false;
    private boolean hasShield = false;
    private boolean isShieldDestroyed = false;
    private boolean createdShield = false;
    private boolean createEnemy = false;
    private boolean isSpeedMode = false;
    /**
     * When true the player orbits in the negative direction at speed -4; copied from directMode
     * for each level.
     */
    public static boolean backMode = false;
    private Vector asteroids = new Vector();
    private Vector enemies = new Vector();
    /**
     * An empty rectangle while no shield icon is on screen.
     */
    private Rectangle rectShieldIcon = new Rectangle();
    /**
     * Non-null while the small explosion plays; until paintSmallExplosion clears it,
     * updateGameOver does not leave the level and destroy mode cannot succeed.
     */
    private Rectangle rectDestroy = null;
    private String questTxt;

    //random generator
    static final Random randGenerator = new Random();

    /**
     * Milliseconds of play; it advances only while the game is neither paused nor over.
     */
    private long timer;

    /**
     * questLevel entries are these values.
     */
    public static final int MODE_SURVIVAL = 0;
    public static final int MODE_FLY = 1;
    public static final int MODE_FLY_FAST = 2;
    public static final int MODE_ASTEROIDS = 3;
    public static final int MODE_DESTROY = 4;
    public static final int MODE_SURVIVAL_NO_BRAKE = 5;
    public static final int MODE_DESTROY_NO_BRAKE = 6;
    public static final int MODE_FLY_NO_BRAKE = 7;

    /**
     * 50 per-level flags, one per index that getTransformLevel can return; initNewPlayMode copies
     * the entry into backMode.
     */
    public static boolean[] directMode={false,	false,	false,	false,	false,	false,	true,false,
						false,	false,	true,	false,	false,	false,	false,	false,
						true,	false,	false,	false,	false,	true,	false,	false,
						false,	false,	false,	false,	false,	true,	false,false,
						false,	false,	false,	false,	false,	false,	false,	true,
						false,	false,	false,	false,	false,	true,	false,	false,
						false,	false};

    /**
     * Play mode for each of the 50 level indexes; for example, level 1 is 3 (MODE_ASTEROIDS).
     */
    public static int[] questLevel ={	0, 3, 1, 2, 4, 0, 5, 1, 3, 4, 5, 1, 0,
						4, 3, 1, 5, 1, 4, 0, 3, 5, 1, 3, 4, 0,
						1, 0, 2, 5, 4, 3, 0, 1, 0, 4, 0, 1, 4,
						5, 3, 2, 4, 0, 1, 7, 0, 3, 0, 4};

    /**
     * Per-level goal size, read according to the mode: laps for survival, seconds for fly, the
     * asteroid count, or the enemies to destroy. For example, level 0 is survival with 10 laps,
     * level 2 is fly for 45 seconds, and level 45 is MODE_FLY_NO_BRAKE for 30 seconds.
     */
    public static int[] questDetailLevel ={	10,	3,	45,	20,	1,	13,	8,	60,
					5,	2,	9,	70,	13,	2,	5,	80,
					10,	90,	3,	15,	6,	8,	60,	6,
					3,	16,	90,	16,	25,	9,	4,	6,
					17,	90,	18,	4,	18,	100, 4,	10,
					6,	30,	4,	20,	100, 30, 22, 6,
					25, 5};
    /**
     * In MODE_FLY_FAST, gameTime and the countdown advance only while this is true;
     * resetPlayerSpeed clears it.
     */
    public static boolean speedDragged;

    /**
     * Per-level enemy spawn intervals in seconds; they are multiplied by 1000 and compared with
     * timer, and generateEnemy picks the entry from maxEnemyShips minus the level's start count.
     */
    public static int[][] timeGeneratePlane ={
	{ 6, 6, 6 },
	{ 7, 7, 7 },
	{ 8, 9, 10 },
	{ 7, 8, 9, 10 },
	{ 1, 7, 8, 9, 10 },
	{ 7, 8, 9, 10 },
	{ 8, 9, 10 },
	{ 7, 8, 10, 13 },
	{ 7, 8, 9, 10 },
	{ 7, 8, 9, 10 },
	{ 7, 8, 9 },
	{ 9, 9, 9 },
	{ 8, 9, 10 },
	{ 8, 8, 8, 8 },
	{ 7, 8, 9, 10 },
	{ 7, 8, 9 },
	{ 8, 9, 10 },
	{ 7, 8, 9 },
	{ 7, 9, 11, 13 },
	{ 7, 9, 11, 13, 15 },
	{ 7, 8, 9, 10 },
	{ 8, 9, 10 },
	{ 3, 8, 10, 12, 15 },
	{ 7, 8, 9, 10 },
	{ 7, 8, 9, 10 },
	{ 3, 8, 10, 12, 15 },
	{ 3, 8, 10, 12 },
	{ 3, 8, 10, 12, 15 },
	{ 3, 8, 10, 12 },
	{ 8, 9, 10 },
	{ 7, 8, 9, 10 },
	{ 7, 8, 9, 10 },
	{ 3, 8, 10, 12, 15 },
	{ 3, 8, 10, 12 },
	{ 3, 8, 10, 12, 15 },
	{ 7, 8, 9, 10 },
	{ 3, 8, 10, 12, 15 },
	{ 3, 8, 10, 12 },
	{ 7, 8, 9, 10 },
	{ 8, 9, 10 },
	{ 7, 8, 9, 10 },
	{ 3, 8, 10, 12 },
	{ 7, 8, 9, 10 },
	{ 3, 8, 10, 12, 15 },
	{ 3, 8, 10, 12 },
	{ 3, 8, 10, 12 },
	{ 3, 8, 10, 12, 15 },
	{ 7, 8, 9, 10 },
	{ 3, 8, 10, 12, 15 },
	{ 7, 8, 9, 10, 11 } };
    /**
     * Per-level pair: the second at which the first shield icon appears, then the seconds after a
     * shield is used up before the next one; -1 in the first entry means the level has no shield.
     */
    public static int[][] timeGenerateShield ={	{ -1, -1 },
						{ -1, -1 },
						{ 5, 5 },
						{ 5, 5 },
						{ 12, 5 },
						{ 5, 5 },
						{ 4, 4 },
						{ 5, 5 },
						{ 7, 7 },
						{ 12, 5 },
						{ 5, 5 },
						{ 6, 6 },
						{ 8, 6 },
						{ 10, 6 },
						{ 8, 5 },
						{ 7, 6 },
						{ 7, 6 },
						{ 7, 6 },
						{ 10, 7 },
						{ 6, 7 },
						{ 10, 5 },
						{ 6, 6 },
						{ 5, 5 },
						{ 7, 7 },
						{ 12, 8 },
						{ 6, 6 },
						{ 5, 5 },
						{ 6, 6 },
						{ 5, 5 },
						{ 6, 6 },
						{ 11, 7 },
						{ 8, 8 },
						{ 7, 6 },
						{ 5, 5 },
						{ 7, 6 },
						{ 12, 7 },
						{ 7, 6 },
						{ 5, 5 },
						{ 12, 7 },
						{ 6, 6 },
						{ 7, 7 },
						{ 5, 5 },
						{ 12, 8 },
						{ 8, 6 },
						{ 7, 7 },
						{ 5, 5 },
						{ 8, 7 },
						{ 8, 8 },
						{ 8, 8 },
						{ 12, 9 } };

    /**
     * Enemies spawned in the first 40 ms of a level.
     */
    public static int[] startCountPlanes = { 0,0,1,1,0,0,0,0,0,1,
						0,1,1,1,0,1,1,1,	1,0,0,0,0,0,1,0,0,
						0,0,0,1,0,0,0,0,	1,0,0,1,0,1,0,1,0,0,
						0,0,1,0,1 };

    /**
     * Cap on enemies alive at once; no new enemy spawns while the count is at this value.
     */
    public static int[] maxCountPlanes = {	3,3,4,5,5,4,3,4,
						4,5,3,4,4,5,4,4,	4,4,5,5,4,3,5,4,
						5,5,4,5,4,3,5,4,	5,4, 5,5,5,4,5,3,
						5,4,5,5,4,4,5,5,5,6 };

    /**
     * Timer value when the last shield was consumed; -1 means no follow-up shield is scheduled.
     */
    private long genShieldSec = -1;
    /**
     * Seconds to wait after lastGenPlaneSec (milliseconds of timer) before the next enemy spawn.
     */
    private long genPlaneSec = -1;

    private long lastGenPlaneSec = -1;
    //exploze male---------------

    int smallExplDuration = 80;
    /**
     * Same stepping as the big explosion, for the explosion shown where a shield destroyed an
     * enemy or an asteroid hit.
     */
    int smallFrameDuration = 0;
    int smallCurrFrame = 0;

    //asteroids background shape
    private int xAsteroidResult;
    private int yAsteroidResult;
    private int typeAsteroid;
    private int xMoveAsteroidResult;
    private int yMoveAsteroidResult;
    /**
     * One decorative asteroid drifting across the result screen; null makes update create a new
     * one.
     */
    public static Asteroid asteroidBackground;
    private boolean isDown;
    private boolean isRight;

    /**
     * Only stores the screen; initFirst must run before paint or update because it loads the
     * images and sizes they use.
     */
    public Game(ScreenMain screen) {
		System.out.println("new game");
		gameScreen = screen;
    }

    /**
     * Java's % keeps the dividend's sign, so the result lies in (-max, max); for example,
     * nextInt() = -7 with max 5 gives -2.
     */
    static final int getRandomInt(int max) {
		return randGenerator.nextInt() % max;
    }

    /**
     * The same remainder made non-negative, giving 0 to max-1.
     */
    static final int getRandomUInt(int max) {
		return Math.abs(randGenerator.nextInt() % max);
    }

    public void initFirst() {

		//initializacia premennych hry
		iPlayerAngle = 0;
		resetPlayerSpeed();
		iScore = 0;

		//nacitanie spritov
		sprPlayer = Resources.resSprs[1];
		sprExplosion = Resources.resSprs[3];
		sprSmallExplosion = Resources.resSprs[6];
		sprShield = Resources.resSprs[5];
		//nacitanie prekazok
		imgShipEnemy[0] = Resources.resImgs[3];
		imgShipEnemy[1] = Resources.resImgs[34];
		imgFinishLine = Resources.resImgs[2];
		imgGateUp = Resources.resImgs[31];
		imgGateDown = Resources.resImgs[16];
		imgShield = Resources.resImgs[35];
		imgAsteroid1 = Resources.resImgs[36];
		imgAsteroid2 = Resources.resImgs[37];
		imgShieldIcon = Resources.resImgs[38];
		//nastavenie premenych pre krivky
		iCircleX = gameScreen.iCircleX;
		iCircleY = gameScreen.iCircleY;
		iCircleYSecond = gameScreen.iCircleYSecond;
		iRadiusCounter = 0;
		iShiftRadiusDown = 0;
		iShiftRadiusUp = 0;
		onePixel = ScreenMain.onePixel;
		// With onePixel 2, the gap is 4, so hit boxes are 4 px narrower and shorter than the
		// images.
		iGap =(onePixel<<1);
		iShipEnemyHeight = imgShipEnemy[0].getHeight();
		iShipEnemyWidth = imgShipEnemy[0].getWidth();
		iShipPlayerX = iCircleX;
		iShipPlayerY = iCircleY;
		iShipRadius = (MainCanvas.HEIGHT >> 2);
		// The gates sit outside and inside the orbit. For example, with a radius of 80, a
		// finish-line width of 40 and a gate width of 16, the upper radius is 80+20+10+4 = 114 and
		// the lower is 80-20-10-4 = 46.
		iGateUpRadius = (MainCanvas.HEIGHT >> 2) + (imgFinishLine.getWidth() >> 1)
			+ (imgFinishLine.getWidth() >> 2) + (imgGateUp.getWidth() >> 2);
		iGateDownRadius = (MainCanvas.HEIGHT >> 2) - (imgFinishLine.getWidth() >> 1)
			- (imgFinishLine.getWidth() >> 2) - (imgGateUp.getWidth() >> 2);
		setNewPlayMode();

    }

    /**
     * Prepares a fresh run of the current level; the mode comes first so that resetPlayerSpeed
     * sees this level's backMode.
     */
    public void resetDataBeforePlay() {
		//nastavi variable pred zaciatkom hry
		System.out.println("reset data");
		if(bGameOver) {
			System.out.println("novy mod");
		}
		setNewPlayMode();
		iPlayerAngle = 0;
		resetPlayerSpeed();
		iScore = 0;
		iShiftRadiusDown = 0;
		iShiftRadiusUp = 0;
		expActFrameDuration = 0;
		expActFrame = 0;
		resetEnemy();
		// Stays empty until the first paintShipPlayer, so the first intersect tests a zero-size
		// box.
		playerRectangle = new Rectangle(0, 0, 0, 0);
		bGameOver = false;
		bPause = false;
		bNewBest = false;
		bFinishPassed = false;
		bScoreAdd = false;
		timer = 0;
		ScreenMain.resultTime = 0;
		// Overrides the 0 set by initNewPlayMode, so no follow-up shield is scheduled until one is
		// used.
		genShieldSec = -1;
		ScreenMain.resultSteps[0]=false;
		ScreenMain.resultSteps[1]=false;
		ScreenMain.resultSteps[2]=false;
		ScreenMain.resultSteps[3]=false;
		ScreenMain.resultSteps[4]=false;
    }

    public void resetEnemy(){
		for (int i = 0; i < TOTAL_ENEMIES; i++) {
		enemyRectangle[i] = null;
		}
		enemies.removeAllElements();
    }

    /**
     * subScreen 0 is play and 2 is the result screen; other values draw nothing.
     */
    public void paint(Graphics g) {

		switch (gameScreen.subScreen) {

			case 0:
				if (ScreenMain.isShowingQuest) {
					paintQuest(g);
				} else {
					paintFinish(g);
				// paintShipPlayer also draws the circles; after game over only the circles are
				// drawn, so the player, enemies and shield icon vanish.
				if (!bGameOver) {
					paintShipPlayer(g, iPlayerAngle);
				} else {
					gameScreen.paintCircles(g);
				}
				// Only asteroid mode draws extra objects; every mode draws its counter.
				switch (playMode) {
					case MODE_SURVIVAL:
					case MODE_SURVIVAL_NO_BRAKE:
							paintScore(g);
							break;
					case MODE_FLY:
					case MODE_FLY_FAST:
					case MODE_FLY_NO_BRAKE:
							paintScore(g);
							break;
					case MODE_ASTEROIDS:
						paintAsteroids(g);
						paintScore(g);
						break;
					case MODE_DESTROY:
					case MODE_DESTROY_NO_BRAKE:
							paintScore(g);
							break;
				}
				if (!bGameOver) {
					for (int j = 0; j < enemies.size(); j++) {
						Enemy enemy=(Enemy)enemies.elementAt(j);
						paintShipEnemy(g,j,enemy.getAngle()+enemy.getPosition(),imgShipEnemy[enemy.getType()]);
					}
					if (createdShield) {
										paintShieldIcon(g, shieldAngle + shieldPosition);
									}
								}
					// Explosions are drawn after the ships so they appear on top.
					paintExplosion(g, iPlayerAngle);
					if (rectDestroy != null) {
										paintSmallExplosion(g, iPlayerAngle);
									}
							}
							break;
					case 2:
							if (gameScreen.iResultStep > 1) {
								gameScreen.paintGameOver(g);
							}
							break;
					default:
							break;
				}
    }

	/**
	 * The wrap is checked before the speed is added, so the angle may reach 360 for one frame. For
	 * example, at speed 4, 356 becomes 360, then 0 and 4 on the next call; at speed -4, 4 becomes
	 * 0, then 360 and 356.
	 */
	public void updatePlayer() {
	
		//ak je mimo max obratka nahradi to
		if (iPlayerAngle >= 360) {
			iPlayerAngle = 0;
		} else if (iPlayerAngle <= 0) {
			iPlayerAngle = 360;
		}
		iPlayerAngle = iPlayerAngle + iPlayerSpeed;
	}
	
	public void updateAngle() {
		for (int j = 0; j < enemies.size(); j++) {
			Enemy enemy = (Enemy) enemies.elementAt(j);
			// Enemy speeds are -3..0 from generateEnemy, so the value passed is a step of 1 to 4,
			// negated for direction 1.
			if (enemy.getDirection() == 0) {
				enemy.setAngle(4 + enemy.getSpeed());
			} else {
				enemy.setAngle(-(4 + enemy.getSpeed()));
			}
		}

		if (createdShield) {
			// The shield icon moves 1 to 4 degrees per frame, in the sign chosen by
			// shieldDirection.
			if (shieldDirection == 0) {
				shieldAngle += (4 + shieldSpeed);
			} else {
				shieldAngle -= (4 + shieldSpeed);
			}
		}

	}

		/**
		 * dt is in milliseconds; timer, the explosion durations and the quest countdown all
		 * accumulate it.
		 */
		public void update(long dt) {
			switch (gameScreen.subScreen) {
				case 0:
					if (ScreenMain.isShowingQuest) {
						ScreenMain.showingCounter -= dt;
						// When the quest text's countdown ends it is hidden, and the level's enemy
						// and shield spawn tables are logged.
						if (ScreenMain.showingCounter <=0 && ScreenMain.isShowingQuest) {
						ScreenMain.isShowingQuest = false;
                         for(int i = 0; i < timeGeneratePlane[getTransformLevel(level)].length; i++){
                           System.out.print("generate plane: "+timeGeneratePlane[getTransformLevel(level)][i]+", ");
                          }
                           for(int i = 0; i < timeGenerateShield[getTransformLevel(level)].length; i++){
                               System.out.println("generate shield: "+timeGenerateShield[getTransformLevel(level)][i]+", ");
                               }
                               }
                               }
                                   // The order matters: the player and the angles move first, then
                                   // the goal check (which may end the level), then collisions
                                   // against the previous paint's rectangles, and only then are
                                   // enemy hit boxes moved to their new angles.
                                   if (!bGameOver && !bPause) {
							updatePlayer();
							updateAngle();
							updateMode(dt);
							intersect();
							updateEnemiesPos();
							if (isShieldDestroyed == true) {
								updateShieldDestroy();
							}
							if (rectDestroy != null) {
								updateSmallExplosion(dt);
							}
							timer += dt;
							} else {
								// While over, only the explosion keeps animating; while only
								// paused, updateCollision does nothing.
								updateCollision(dt);
								if (rectDestroy != null) {
                                    updateSmallExplosion(dt);
								}
								}
									// Runs every play frame so that a finished level moves to the
									// result screen once its explosions end.
									updateGameOver();
									if (bFinishPassed == true) {
										updateFinish();
									}
							break;
				case 2:
										// On the result screen no shield is pending; a background
										// asteroid is created whenever none is active.
										genShieldSec = -1;
										gameScreen.updateBlink(dt);
										gameScreen.updateResult(dt);
										//spustenie asteroidov v pozadi
										if (asteroidBackground == null) {
											generateAsteroidBackground();
										} else {
											updateAsteroidBackgroundScreen();
											}
										break;
				default:
										break;
							    }
			}
    
    /**
     * Checks the player's box against each enemy, each asteroid, the finish line and the shield
     * icon. A shield absorbs exactly one hit; without one, any hit ends the level as a failure.
     */
    public void intersect(){
				if (playerRectangle == null) {
					return;
				}
				for (int i = 0; i < enemies.size(); i++) {
					if (playerRectangle.intersects(((Enemy) enemies.elementAt(i)).getRectEnemy())){
						if (hasShield) {
							rectDestroy =((Enemy) enemies.elementAt(i)).getRectEnemy();
							enemies.removeElementAt(i);
							hasShield = false;
							isShieldDestroyed = true;
							destroyCounter--;
							// Starts the delay before the next shield icon, per
							// timeGenerateShield[..][1].
							genShieldSec=timer;
							// When the enemy cap had been reached, the spawn clock restarts from
							// now, so the replacement arrives one interval after this kill.
							if (maxEnemyShips ==maxCountPlanes[getTransformLevel(level)]) {
								lastGenPlaneSec =timer;
							}
						} else {
							isSuccessfully = false;
							bGameOver = true;
						}
					}
				}
				for (int i = 0; i < asteroids.size(); i++) {
					Asteroid asteroid = (Asteroid) asteroids.elementAt(i);
					if (asteroid.intersectWithPlayer(playerRectangle)) {
						// The small explosion is shown even when the hit ends the game.
						rectDestroy =((Asteroid) asteroids.elementAt(i)).getRectAsteroid();
						if (hasShield) {
							hasShield = false;
							isShieldDestroyed = true;
							// An asteroid blocked by a shield counts toward the asteroid goal.
							destroyedAsteroids++;
						} else {
							isSuccessfully = false;
							bGameOver = true;
							}
						asteroids.removeElementAt(i);
					}
				}
				scoreAdd();
				// Picking up the icon arms the shield; resetting the rectangle to zero size means
				// the same icon cannot be picked up again.
				if (playerRectangle.intersects(rectShieldIcon)) {
					hasShield = true;
					createdShield = false;
					rectShieldIcon = new Rectangle(0, 0, 0, 0);
				}
			}

    /**
     * Each time the accumulated time exceeds 80 ms the frame advances, up to MAX_EXPLOSION_FRAMES.
     * For example, with dt 30 the sum goes 30, 60, 90, so the frame steps every fourth call (120
     * ms).
     */
    public void updateCollision(long dt) {
        //vypuukol bum
        if (bGameOver) {
			if (expActFrame < 4) {
				if (expActFrameDuration > expFrameDuration) {
						expActFrameDuration = 0;
						expActFrame++;
					}
					expActFrameDuration += dt;
				} else {
						if (expActFrame < MAX_EXPLOSION_FRAMES && expActFrameDuration > expFrameDuration) {
							expActFrameDuration = 0;
							expActFrame++;
						}
						expActFrameDuration += dt;
			}
		}
    }

	/**
	 * Drawn only on failure. The centre lies at (iShipRadius + sprite height)/2 from the circle
	 * centre, e.g. 60 for a radius of 80 and a sprite 40 tall; frame 6 and above is not drawn.
	 */
	public void paintExplosion(Graphics g, int iAngle) {
				if (bGameOver && !isSuccessfully) {
					if (expActFrame < 4) {
						sprExplosion.setFrame(expActFrame);
						sprExplosion.setPosition(iShipPlayerX - (sprExplosion.getWidth() >> 1)
							+ ((((iShipRadius + sprExplosion.getHeight()) >> 1) * ArrayAngles.cos(iAngle)) >> 8),
							iShipPlayerY - (sprExplosion.getHeight() >> 1)
							+ ((((iShipRadius + sprExplosion.getHeight()) >> 1) * ArrayAngles.sin(iAngle)) >> 8));
							sprExplosion.paint(g);
					} else if (expActFrame < MAX_EXPLOSION_FRAMES) {
						sprExplosion.setFrame(expActFrame);
						sprExplosion.setPosition(iShipPlayerX - (sprExplosion.getWidth() >> 1)
							+ ((((iShipRadius + sprExplosion.getHeight()) >> 1) * ArrayAngles.cos(iAngle)) >> 8),
							iShipPlayerY - (sprExplosion.getHeight() >> 1)
							+ ((((iShipRadius + sprExplosion.getHeight()) >> 1) * ArrayAngles.sin(iAngle)) >> 8));
						sprExplosion.paint(g);
					}
				}
			}

    /**
     * The hit box uses the enemy image size most recently set by paintShipEnemy, centred on the
     * player's orbit point, so the player and enemies collide on equal-sized boxes.
     */
    public void paintShipPlayer(Graphics g, int iAngle) {
        playerRectangle = new Rectangle((iShipPlayerX + ((iShipRadius * ArrayAngles.cos(iAngle)) >> 8)
			- (iShipEnemyWidth >> 1)),
			(iShipPlayerY + ((iShipRadius * ArrayAngles.sin(iAngle)) >> 8)
			- (iShipEnemyHeight >> 1)), iShipEnemyWidth, iShipEnemyHeight);
		int frame = 0;
		// The shield is drawn before the circles and the ship so it appears behind them.
		if (hasShield) {
			paintShield(g);
        }else if (isShieldDestroyed == true) {
			paintShieldDestroyAnim(g);
        }
		gameScreen.paintCircles(g);
		// At the default speed of ±4 the neutral frame 0 is used; above 4 or below -4 a frame is
		// chosen by quadrant. For example, speed 6 at angle 100 gives frame 2.
		if (iPlayerSpeed > 4) {
			if (iAngle >= 0 && iAngle < 90) {
				frame = 4;
			} else if (iAngle >= 90 && iAngle < 180) {
				frame = 2;
			} else if (iAngle >= 180 && iAngle < 270) {
				frame = 1;
			} else {
				frame =3;
			}
		} else if (iPlayerSpeed < -4) {
			if (iAngle >= 0 && iAngle < 90) {
				frame =1;
			} else if (iAngle >= 90 && iAngle < 180) {
				frame =3;
			} else if (iAngle >= 180 && iAngle < 270) {
				frame = 4;
			} else {
				frame = 2;
			}
		} else {
			frame = 0;
		}

		setSpritePlayer(frame, g, iAngle);

	}
	
	/**
	 * Enemies orbit the second circle's centre (iShipPlayerX, iCircleYSecond). Storing the image
	 * size here changes the box sizes used by paintShipPlayer, updateEnemiesPos and generateEnemy.
	 */
	public void paintShipEnemy(Graphics g, int numRef, int iAngle, Image img) {
				iShipEnemyHeight = img.getHeight();
				iShipEnemyWidth = img.getWidth();
				
				g.drawImage(img, iShipPlayerX + ((iShipRadius * ArrayAngles.cos(iAngle)) >> 8),
					iCircleYSecond + ((iShipRadius * ArrayAngles.sin(iAngle)) >> 8),
					Graphics.VCENTER | Graphics.HCENTER);
			}
	
	/**
	 * finishRectangle is rebuilt on every paint as a 1-px-tall strip at a fixed angle on the
	 * orbit; scoreAdd counts a lap when the player's box touches it.
	 */
	public void paintFinish(Graphics g) {
		finishRectangle = new Rectangle(iCircleX + (((iShipRadius+ (sprPlayer.getWidth() >> 1)) *
			ArrayAngles.cos(224)) >> 8), iCircleY + ((iShipRadius * ArrayAngles.sin(224)) >> 8),
			iShipEnemyHeight, 1);
		
		g.drawImage(imgFinishLine, iCircleX + ((iShipRadius * ArrayAngles.cos(224)) >> 8),
			iCircleY + ((iShipRadius * ArrayAngles.sin(224)) >> 8), Graphics.VCENTER | Graphics.HCENTER);
		
		g.drawImage(imgGateUp, iCircleX + (((iGateUpRadius + iShiftRadiusUp) * ArrayAngles.cos(225)) >> 8),
			iCircleY + (((iGateUpRadius + iShiftRadiusUp) * ArrayAngles.sin(224)) >> 8), Graphics.VCENTER
			| Graphics.HCENTER);
		
		g.drawImage(imgGateDown, iCircleX + (((iGateDownRadius + iShiftRadiusDown) * ArrayAngles.cos(225)) >> 8),
			iCircleY + (((iGateDownRadius + iShiftRadiusDown) * ArrayAngles.sin(224)) >> 8), Graphics.VCENTER
			| Graphics.HCENTER);
	}
	
	/**
	 * Animates the gates for 12 calls after a lap. For the first 6, the lower gate moves out and
	 * the upper gate moves in by len each call, then they move back, so the shifts end at zero.
	 * len is a sixteenth of the gate width but at least 1; for example, a gate 32 wide moves 2 px
	 * per call, 12 px at most.
	 */
	public void updateFinish() {
				if (iRadiusCounter < iRadiusShiftSteps) {
					int len;
					if((imgGateUp.getWidth() >> 4)<=0){
						len=1;
					}else{
						len=(imgGateUp.getWidth() >> 4);
					}

									if (iRadiusCounter < 6) {
										iShiftRadiusDown += len;
										iShiftRadiusUp -= len;
									} else {
										iShiftRadiusDown -= len;
										iShiftRadiusUp += len;
									}
									iRadiusCounter++;
								} else {
									bFinishPassed = false;
									iRadiusCounter = 0;
								}
			}

    public boolean isGameOver() {
        return bGameOver;
    }

    /**
     * Persists the current mode and level through Profile; called when a level is completed.
     */
    public void saveGame() {
		
		Profile.playMode = playMode;
		Profile.level = level;
        bNewBest = true;
        Profile.save();
    }

	private void paintScore(Graphics g) {
		String s="";
		switch (playMode) {
			case MODE_SURVIVAL:
			case MODE_SURVIVAL_NO_BRAKE:

				// A negative score leaves the label blank.
				if (iScore >= 0) {
					s = iScore + "";
				}
				break;
			case MODE_FLY:
			case MODE_FLY_FAST:
			case MODE_FLY_NO_BRAKE:
					s = timeCount + "";
				break;
			case MODE_ASTEROIDS:
				// Shows the asteroids still to clear.
				s = (asteroidsCount - destroyedAsteroids) + "";
				break;
			case MODE_DESTROY:
			case MODE_DESTROY_NO_BRAKE:
					s = destroyCounter + "";
				break;
			}
		 // The counter is drawn in the top-left corner, inset by onePixel.
		 gameScreen.fontMain.drawString(g, s.toCharArray(), 0 + (onePixel<<1), 0 + onePixel, 20);
	}

    public int getScore() {
        return iScore;
    }

		/**
		 * After a win, or after the failure explosion reaches frame 6, the result screen opens,
		 * but only once any small explosion has finished (rectDestroy null).
		 */
		private void updateGameOver() {
					if (bGameOver) {
						// Holding timer at 0 while over means the start-of-level spawn window in
						// updateEnemiesPos is entered again at the next play.
						timer =0;
						genShieldSec = -1;
						if (isSuccessfully &&  rectDestroy == null) {
							ScreenMain.selectOptionResult = 0;
							gameScreen.nextScreen(2, 2);
						}
						if (expActFrame ==6&&  rectDestroy == null) {

							ScreenMain.selectOptionResult = 0;
							gameScreen.nextScreen(2, 2);
						}

					}
	}
	
	/**
	 * Wraps the quest text to half the screen width on each call and right-aligns it at the top.
	 */
	private void paintQuest(Graphics g) {
		int x = (MainCanvas.WIDTH >> 1) - onePixel;
		int y = 0 + onePixel;
		int width = MainCanvas.WIDTH >> 1;
		PreparedText text = new PreparedText(gameScreen.fontMain);
		text.prepareText(questTxt, width);
		int height = text.getTextHeight();
		Rectangle rectQuestText = new Rectangle(x, y, width, height);
		text.drawText(g, rectQuestText, Graphics.RIGHT | Graphics.TOP); 
	}
	
	private void paintShield(Graphics g) {
		g.drawImage(imgShield, playerRectangle.getCenterX(), playerRectangle.getCenterY(), Graphics.HCENTER
			| Graphics.VCENTER);
	}
	
	/**
	 * shieldDestroyFrame runs 0 to 3 and is advanced by updateShieldDestroy.
	 */
	private void paintShieldDestroyAnim(Graphics g) {
		sprShield.setFrame(shieldDestroyFrame);
		sprShield.setPosition(playerRectangle.getCenterX() - (sprShield.getWidth() >> 1), playerRectangle.getCenterY()
			- (sprShield.getHeight() >> 1));
		sprShield.paint(g);
	}

    /**
     * The mode returned by generateNewPlayMode is not stored here; initNewPlayMode reads the mode
     * it uses from Profile.playMode.
     */
    public void setNewPlayMode() {
		System.out.println("SET NEW PLAY MODE");
		generateNewPlayMode(getTransformLevel(level));
		isSuccessfully = false;
		initNewPlayMode();
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Clears enemies, asteroids and shield state, and takes the mode, level and direction from
     * Profile. It then loads the mode's goal from questDetailLevel and sets the brake and speed
     * flags.
     */
    private void initNewPlayMode() {
        System.out.println("init new game");
        enemies.removeAllElements();
        asteroids.removeAllElements();
		hasShield = false;
		isShieldDestroyed = false;
		createdShield = false;
		maxEnemyShips = 0;
		isSpeedMode = false;
		rectShieldIcon = new Rectangle(0, 0, 0, 0);
		brakeDisabled = false;
		genPlaneSec=0;
		genShieldSec=0;
		lastGenPlaneSec=0;
		// -1 means the profile has no mode yet, so level 0's mode is stored and saved.
		if(Profile.playMode==-1) {
                                     Profile.playMode =generateNewPlayMode(0);
                                     Profile.save();
		}
		playMode = Profile.playMode;
		level = Profile.level;
		backMode = directMode[getTransformLevel(level)];
		switch (playMode) {
			case MODE_SURVIVAL:
			case MODE_SURVIVAL_NO_BRAKE:

				survivalCount = questDetailLevel[getTransformLevel(level)];
				if (playMode == MODE_SURVIVAL_NO_BRAKE) {
					brakeDisabled = true;
				}
				break;
			case MODE_FLY:
			case MODE_FLY_FAST:
			case MODE_FLY_NO_BRAKE:

				timeCount = questDetailLevel[getTransformLevel(level)];
				if (playMode == MODE_FLY_NO_BRAKE) {
					brakeDisabled = true;
				}else
				if(playMode == MODE_FLY_FAST){
					isSpeedMode=true;
				}
				break;
			case MODE_ASTEROIDS:
				destroyedAsteroids = 0;
				asteroidsCount = questDetailLevel[getTransformLevel(level)];
				break;
			case MODE_DESTROY:
			case MODE_DESTROY_NO_BRAKE:

				destroyCounter = questDetailLevel[getTransformLevel(level)];
				if (playMode == MODE_DESTROY_NO_BRAKE) {
					brakeDisabled = true;
					}
				break;
			}
				gameTime = 0;
				questTxt=gameScreen.getQuest(getTransformLevel(level));
	}
		/**
		 * Advances gameTime (in fast mode only while speedDragged), checks the current mode's goal
		 * and schedules shield icons. On success it moves the level on and re-initialises through
		 * the screen.
		 */
		private void updateMode(long time) {
            if(!isSpeedMode){
                gameTime += time;
            }else
            if(speedDragged){
                gameTime += time;
            }

			switch (playMode) {
				case MODE_SURVIVAL:
				case MODE_SURVIVAL_NO_BRAKE:

						if (survivalCount == getScore()) {
							isSuccessfully = true;
							bGameOver = true;
						}
						break;
				case MODE_FLY:
				case MODE_FLY_NO_BRAKE:

						// The fly countdown uses a 40 ms window in each second of gameTime; with
						// 40 ms steps, exactly one frame per second lands in it, at multiples of
						// 1000.
						if (gameTime % 1000 < 40 && gameTime > 100) {
							timeCount--;
						}
						if (timeCount <= 0) {
							isSuccessfully = true;
							bGameOver = true;
						}
						break;
				case MODE_FLY_FAST:
						if (gameTime % 1000 < 40 && gameTime > 100 && speedDragged) {
							timeCount--;
						}
						if (timeCount <= 0) {
							isSuccessfully = true;
							bGameOver = true;
						}
						break;
				case MODE_ASTEROIDS:

				// updateAsteroids adds time to gameTime again, so in this mode gameTime grows by
				// 2×dt per frame.
				updateAsteroids(time);
				if (asteroidsCount == destroyedAsteroids && asteroids.isEmpty()) {
					isSuccessfully=true;
					bGameOver = true;
				}
				break;
			case MODE_DESTROY:
			case MODE_DESTROY_NO_BRAKE:

					// Waits for the last small explosion to finish before declaring success.
					if (destroyCounter == 0 &&  rectDestroy == null) {
						isSuccessfully=true;
						bGameOver = true;
					}
					break;
			}
			if (isSuccessfully) {

                // Order: bump the level, store its mode, save and reload the profile, then let the
                // screen rebuild the game from it.
                level++;
                                     playMode=generateNewPlayMode(getTransformLevel(level));
                                     saveGame();
                                     Profile.load();
                                     gameScreen.initGame();

			}

		// Shields appear in 40 ms windows of timer. For example, row {12, 5} first shows an icon
		// at 12 s, then again 5 s after each shield is used up; genShieldSec = -1 blocks the
		// follow-up until a shield is consumed.
		if(timeGenerateShield[getTransformLevel(level)][0]>-1){
        if (timer>=timeGenerateShield[getTransformLevel(level)][0]*1000 && timer<timeGenerateShield[getTransformLevel(level)][0]*1000+40 ) {
			generateShieldIcon();
		}
		else{

			if (timer>=timeGenerateShield[getTransformLevel(level)][1]*1000+genShieldSec && timer< timeGenerateShield[getTransformLevel(level)][1]*1000+genShieldSec +40 && genShieldSec!= -1 ) {
				genShieldSec= -1;
				generateShieldIcon();
			}
		}
		}
	}
		
		/**
		 * The sprite's top-left corner is offset by half its size so that its centre sits on the
		 * orbit at iAngle.
		 */
		private void setSpritePlayer(int numAnim, Graphics g, int iAngle) {
			sprPlayer.setFrame(numAnim);
			sprPlayer.setPosition(iShipPlayerX - (sprPlayer.getWidth() >> 1)
				+ ((iShipRadius * ArrayAngles.cos(iAngle)) >> 8), iShipPlayerY - (sprPlayer.getHeight() >> 1)
				+ ((iShipRadius * ArrayAngles.sin(iAngle)) >> 8));
			sprPlayer.paint(g);
		}
		
		/**
		 * Creates an asteroid below the screen (1.25 × height) that travels to just above the top.
		 * It ends 100 px to one side of where it starts.
		 */
		private void generateAsteroids() {
			int y = MainCanvas.HEIGHT + (MainCanvas.HEIGHT >> 2);
			int yStop=-imgAsteroid1.getHeight();
			int x = (MainCanvas.WIDTH >> 1) + getRandomInt(MainCanvas.WIDTH -(MainCanvas.WIDTH >> 2) );
			int type = getRandomUInt(150) % TOTAL_TYPES;
			int xStop;
			int xDest=100;
			int diffPosAsteroid;
			int diff;
			if (x > MainCanvas.WIDTH>>1) {
				xStop=(MainCanvas.WIDTH>>1)-getRandomUInt(MainCanvas.WIDTH>>3);
				xStop = x-xDest;
			} else {
				xStop=(MainCanvas.WIDTH>>1)+getRandomUInt(MainCanvas.WIDTH>>3);
				xStop =x+xDest;
			}

				diffPosAsteroid = Math.abs(x - xStop);
			// If the horizontal travel is shorter than three asteroid widths, both ends are
			// shifted by half of (two widths minus the travel), in opposite directions.
			if (diffPosAsteroid < imgAsteroid1.getWidth() * 2 + (imgAsteroid1.getWidth())) {
					diff = ((imgAsteroid1.getWidth() * 2) - diffPosAsteroid) >> 1;
					if (x < MainCanvas.WIDTH >> 1) {
						x -= diff;
						xStop += diff;
					} else {
						x += diff;
						xStop -= diff;
					}
			}
			Asteroid asteroid = new Asteroid(x, y, type, imgAsteroid1.getWidth(),imgAsteroid1.getHeight(), xStop, yStop);
			asteroids.addElement(asteroid);
		}
		
		private void updateAsteroids(long time) {
					gameTime += time;
					// A new asteroid comes only when none is on screen and the goal is not yet
					// met; with dt 40 (gameTime +80 per frame), the 4000 window is hit every 50
					// frames.
					if (gameTime % 4000 < 40 && gameTime > 100 && destroyedAsteroids != asteroidsCount &&
						asteroids.isEmpty()) {
						generateAsteroids();
					}
					updateAsteroidsPos(0, 0, -1);
			}
			
			private void updateAsteroidsPos(int x, int y, int i) {
					int startI = 0;
					int endI = asteroids.size();
					// a non-negative index limits the update to that single asteroid
					if (i > -1) {
						startI = i;
						endI = i + 1;
					}
					if (!asteroids.isEmpty()) {
						
						for (int j = startI; j < endI; j++) {
							Asteroid asteroid=(Asteroid)asteroids.elementAt(j);
							int yStop = asteroid.getYStop();
							int xStop = asteroid.getXStop();
							int yPos = asteroid.getY() - yStop;
							int xPos = asteroid.getX() - xStop;
							if (yPos == 0) {
								y = 0;
							}
							if (xPos == 0) {
								x = 0;
							}
							// Moves by the asteroid's own step; the y step is subtracted, so a
							// positive step moves it upward.
							y =(asteroid.getY()-asteroid.getYMove());
							x = (asteroid.getX()+asteroid.getXMove());
							asteroid.setY(y);
							asteroid.setX(x);
								
							asteroid.setRect(x, y);
								// An asteroid whose box has passed above yStop is removed and
								// counted as destroyed, so asteroids that fly past also count
								// toward the goal.
								if (asteroid.getRectAsteroid().getBottom() < asteroid.getYStop()) {
									asteroids.removeElementAt(j);
									destroyedAsteroids++;
								}
                                 asteroid.intersectWithPlayer(playerRectangle);
						}
					}
				}

	/**
	 * Type 0 uses the first image and any other type the second, centred on the asteroid position.
	 */
	private void paintAsteroids(Graphics g) {
		if (!asteroids.isEmpty()) {
			for (int i = 0; i < asteroids.size(); i++) {
				Asteroid asteroid = (Asteroid) asteroids.elementAt(i);
					if (asteroid.getType()==0){
						g.drawImage(imgAsteroid1, asteroid.getX(), asteroid.getY(), Graphics.HCENTER| Graphics.VCENTER );
					} else {
						g.drawImage(imgAsteroid2, asteroid.getX(), asteroid.getY(), Graphics.HCENTER| Graphics.VCENTER );
					}
			}
		}
	}

	/**
	 * Draws the icon on the enemies' circle and rebuilds its pickup box there, inset by onePixel
	 * and shrunk by iGap; for example, a 20×20 icon with onePixel 1 gets an 18×18 box.
	 */
	private void paintShieldIcon(Graphics g, int angle) {
		int h = imgShieldIcon.getHeight();
		int w = imgShieldIcon.getWidth();
		g.drawImage(imgShieldIcon, iShipPlayerX + ((iShipRadius * ArrayAngles.cos(angle)) >> 8),
			iCircleYSecond + ((iShipRadius * ArrayAngles.sin(angle)) >> 8), Graphics.VCENTER | Graphics.HCENTER);
		rectShieldIcon = new Rectangle((iShipPlayerX + ((iShipRadius * ArrayAngles.cos(angle)) >> 8) - (w >> 1)) +onePixel,
			(iCircleYSecond + ((iShipRadius * ArrayAngles.sin(angle)) >> 8) - (h >> 1))+onePixel ,w - iGap, h- iGap);
	}

	/**
	 * Gives the icon a random start of 0–179 degrees, a speed of -3..0 and a direction of 0 or 1;
	 * shieldAngle restarts at 0.
	 */
	private void generateShieldIcon()  {
                    System.out.println("GENERATE SHIELD");
                    shieldAngle = 0;
		    shieldSpeed = RandomNum.getRandomUInt(4) - 3;
                      shieldPosition = RandomNum.getRandomUInt(180);
                      shieldDirection = RandomNum.getRandomUInt(2);
                     createdShield = true;

    }

    private void updateEnemiesPos() {
		
		// During the first 40 ms of the timer, the level's starting enemies are created. If there
		// are none, the first interval is used, e.g. level 0 spawns its first enemy at 6 s.
		if (timer < 40) {

			for (int i = 0; i < startCountPlanes[getTransformLevel(level)]; i++) {
				System.out.println("generovanie na zaciatku");
				generateEnemy();

			}
			if (maxEnemyShips==0) {
				genPlaneSec=timeGeneratePlane[getTransformLevel(level)][0];
			}
			createEnemy = false;
		}

         // Regular spawns happen in a 40 ms window one interval after the last spawn, while the
         // enemy count is below the level's cap.
         if (enemies.size() < maxCountPlanes[getTransformLevel(level)]
                && timer >= lastGenPlaneSec+genPlaneSec*1000
                && timer < lastGenPlaneSec+genPlaneSec*1000+ 40) {
			generateEnemy();
			createEnemy = false;
		}

		// Hit boxes follow each enemy's current angle on the second circle, inset by onePixel.
		for (int j = 0; j < enemies.size(); j++) {
			Enemy enemy = (Enemy) enemies.elementAt(j);
			int temp = enemy.getAngle() + enemy.getPosition();

			((Enemy) enemies.elementAt(j)).getRectEnemy().x =  iShipPlayerX + ((iShipRadius * ArrayAngles.cos(temp)) >> 8)
		- (iShipEnemyWidth >> 1) +onePixel;
			((Enemy) enemies.elementAt(j)).getRectEnemy().y =  iCircleYSecond + ((iShipRadius * ArrayAngles.sin(temp)) >> 8)
		- (iShipEnemyHeight >> 1) +onePixel;
			}
    }

    /**
     * Adds an enemy with a random start angle, speed, direction and image, then chooses the next
     * spawn interval from the level's row by the counter maxEnemyShips. For example, at level 2
     * (start 1, cap 4, row {8,9,10}), the intervals used are 8, 8, 9, and then 10 once the fourth
     * enemy fills the cap.
     */
    private void generateEnemy() {
        int w = iShipEnemyWidth - iGap;
        int h = iShipEnemyHeight - iGap;
		int position = RandomNum.getRandomUInt(180) ;
        int speed = RandomNum.getRandomUInt(4) - 3;
        int direction = RandomNum.getRandomUInt(2);
        int type = RandomNum.getRandomUInt(2);
        Enemy newEnemy = new Enemy(0, position, speed, direction, type, w, h);
        enemies.addElement(newEnemy);

        // The interval is chosen only while the count has not passed the cap; reaching the cap
        // sets maxEnemyShips to that count before the final increment.
        if (enemies.size() <= maxCountPlanes[getTransformLevel(level)]){
            if(enemies.size()<=startCountPlanes[getTransformLevel(level)]){
                 genPlaneSec=timeGeneratePlane[getTransformLevel(level)][0];
            }else
            if (enemies.size()==maxCountPlanes[getTransformLevel(level)]){

                    maxEnemyShips=enemies.size();
                    genPlaneSec=timeGeneratePlane[getTransformLevel(level)][maxEnemyShips-startCountPlanes[getTransformLevel(level)]-1];
            }else
                if(enemies.size()<maxEnemyShips+1){
                                maxEnemyShips--;
                                genPlaneSec=timeGeneratePlane[getTransformLevel(level)][maxEnemyShips-startCountPlanes[getTransformLevel(level)]];
                            }else{
                                genPlaneSec=timeGeneratePlane[getTransformLevel(level)][maxEnemyShips-startCountPlanes[getTransformLevel(level)]];
                            }
            lastGenPlaneSec=timer;

         }
        maxEnemyShips++;
        lastGenPlaneSec=timer;

    }

    /**
     * Steps the break animation when timer % 200 falls in its first 40 ms, roughly every 200 ms,
     * and ends it after frame 3.
     */
    private void updateShieldDestroy() {
		if (timer %200 < 40) {
			shieldDestroyFrame++;
			if (shieldDestroyFrame > 3) {
				shieldDestroyFrame = 0;
				isShieldDestroyed = false;
			}
		}
	}


    public boolean isSpeedMode() {
        return isSpeedMode;
    }

    public boolean isSuccessfuly() {
        return isSuccessfully;
    }

    /**
     * A plain table lookup: the mode for a level index, with no randomness.
     */
    public int generateNewPlayMode(int type) {
        return Game.questLevel[type];
    }

    public void paintSmallExplosion(Graphics g, int iAngle) {
		if (rectDestroy != null) {
			// Clearing rectDestroy here, during paint, is what lets updateGameOver and
			// destroy-mode success go ahead.
			if (smallCurrFrame == 4) { //koniec animacie
				rectDestroy = null;
				smallCurrFrame = 0;
				smallFrameDuration = 0;
				return;
			}
			if (smallCurrFrame < 4) {
				sprSmallExplosion.setFrame(smallCurrFrame);
				sprSmallExplosion.setPosition(rectDestroy.getCenterX() - (sprSmallExplosion.getWidth() >> 1),
					rectDestroy.getCenterY() - (sprSmallExplosion.getHeight() >> 1));
				sprSmallExplosion.paint(g);
			} else if (smallCurrFrame < 6) {
				sprSmallExplosion.setFrame(smallCurrFrame);
				sprSmallExplosion.setPosition(rectDestroy.getCenterX() - (sprSmallExplosion.getWidth() >> 1),
					rectDestroy.getCenterY() - (sprSmallExplosion.getHeight() >> 1));
				sprSmallExplosion.paint(g);
			}
		}
	}
	
	/**
	 * Advances the small explosion frame each time more than 80 ms have accumulated;
	 * paintSmallExplosion stops it at frame 4.
	 */
	private void updateSmallExplosion(long time) {
		if (smallCurrFrame < 4) {
			if (smallFrameDuration > smallExplDuration) {
				smallFrameDuration = 0;
				smallCurrFrame++;
			}
			smallFrameDuration += time;
		} else {
			if (smallCurrFrame < 6 && smallFrameDuration > smallExplDuration) {
				smallFrameDuration = 0;
				smallCurrFrame++;
			}
			expActFrameDuration += time;
		}
	}

	/**
	 * Background types are 1 or 2 (see generateAsteroidBackground), drawn from the top-left
	 * corner.
	 */
	public void paintAsteroidBackgroundScreen(Graphics g) {
		if (asteroidBackground != null) {
			
			switch (asteroidBackground.getType()) {
				case 1:
					g.drawImage(imgAsteroid1, asteroidBackground.getX(), asteroidBackground.getY(), Graphics.TOP
						| Graphics.LEFT);
					break;
				case 2:
					g.drawImage(imgAsteroid2, asteroidBackground.getX(), asteroidBackground.getY(), Graphics.TOP
						| Graphics.LEFT);
					break;
			}
		}
	}
	
	/**
	 * Moves the asteroid by its fixed step and drops it once it has fully left the screen on the
	 * side it is heading toward, so a new one is generated.
	 */
	public void updateAsteroidBackgroundScreen() {
		int tempX = asteroidBackground.getX() + xMoveAsteroidResult;
		int tempY = asteroidBackground.getY() + yMoveAsteroidResult;
		
		asteroidBackground.setRect(tempX + (imgAsteroid1.getWidth() >> 1), tempY + (imgAsteroid1.getHeight() >> 1));
		
		asteroidBackground.setX(tempX);
		asteroidBackground.setY(tempY);
		
		if (isDown) {
			if (asteroidBackground.getRectAsteroid().y > MainCanvas.HEIGHT) {
				asteroidBackground = null;
				return;
			}
		} else {
			if (asteroidBackground.getRectAsteroid().getBottom()< 0) {
				asteroidBackground = null;
				return;
			}
		}
		if (isRight) {
			if (asteroidBackground.getRectAsteroid().x > MainCanvas.WIDTH) {
				asteroidBackground = null;
			}
		} else {
			if (asteroidBackground.getRectAsteroid().getRight()< 0) {
				asteroidBackground = null;
			}
		}
	}
	
	/**
	 * Starts the asteroid just off a random edge and aims it back across the screen at 1 to 3 px
	 * per update on each axis. For example, x = -10 with a width of 30 starts it at -40 moving
	 * right; x = 15 starts it at WIDTH+30 moving left.
	 */
	public void generateAsteroidBackground() {
		int x = Game.getRandomInt(MainCanvas.WIDTH >> 2);
		int y = Game.getRandomInt(MainCanvas.HEIGHT >> 2);
		
		isRight = true;
		isDown = true;
		if (x < 0) {
			xAsteroidResult = (x - imgAsteroid1.getWidth());
		} else {
			xAsteroidResult = (MainCanvas.WIDTH + x + (imgAsteroid1.getWidth() >> 1));
		}
		if (y < 0) {
			yAsteroidResult = (y - imgAsteroid1.getHeight());
		} else {
			yAsteroidResult = (MainCanvas.HEIGHT + y + (imgAsteroid1.getHeight() >> 1));
		}
		typeAsteroid = (Game.getRandomUInt(1500) % 2) + 1;
		xMoveAsteroidResult = (Game.getRandomUInt(3) + 1);
		yMoveAsteroidResult = (Game.getRandomUInt(3) + 1);
		
		if (xAsteroidResult > MainCanvas.WIDTH >> 1) {
			xMoveAsteroidResult *= -1;
			isRight = false;
		}
		if (yAsteroidResult > MainCanvas.HEIGHT >> 1) {
			yMoveAsteroidResult *= -1;
			isDown = false;
		}
		int w = imgAsteroid1.getWidth();
		int h = imgAsteroid1.getHeight();
		asteroidBackground = new Asteroid(xAsteroidResult, yAsteroidResult, typeAsteroid, w, h, -1, -1);
	}

    /**
     * Speed is in degrees per frame; the sign follows the level's direction.
     */
    public void resetPlayerSpeed() {
          if(backMode){
                  iPlayerSpeed=-4;
          }else{
                iPlayerSpeed=4;
          }
          speedDragged=false;
    }

    /**
     * A lap counts once per entry into the finish strip. bScoreAdd latches while the boxes overlap
     * and is released when the player leaves, so staying on the line adds nothing more. Each
     * counted lap also starts the gate animation.
     */
    private void scoreAdd() {
		if (backMode) {
			if (playerRectangle.intersects(finishRectangle) && bScoreAdd == false) {
				bFinishPassed = true;
				iScore++;
				if (!createEnemy) {
					createEnemy = true;
				}
				bScoreAdd = true;
			} else if (!playerRectangle.intersects(finishRectangle) && bScoreAdd == true) {
				bScoreAdd = false;
			}
		} else {
			if (playerRectangle.intersects(finishRectangle) && bScoreAdd == false) {
				bFinishPassed = true;
				iScore++;

				if (!createEnemy) {
					createEnemy = true;// vytvor enemy
				}
				bScoreAdd = true;// zastavi scitanie

			} else if (!playerRectangle.intersects(finishRectangle) && bScoreAdd == true) {
				bScoreAdd = false;// povoli scitat
			}
		}
	}

		public boolean isBrakeDisabled(){
			return brakeDisabled;
		}
		/**
		 * Moves the saved progress to the next level and its mode; the level being played is not
		 * re-initialised here.
		 */
		public void nextLevel(){
			level++;
			Profile.level = level;
			Profile.playMode =generateNewPlayMode(getTransformLevel(level));
			Profile.save();
	}
		 public void previousLevel() {
		     // The level is never lowered below 0; the mode is saved again even when the level
		     // stays the same.
		     if(level>0){
                 level--;
		     }
		     Profile.level = level;
		     Profile.playMode =generateNewPlayMode(getTransformLevel(level));
		     Profile.save();
		}



		public int getLevel(){
			return level;
				}
				// levels from 50 on repeat the second half of the level tables
				public int getTransformLevel(int level){
						// For example, 50 maps to 25, 74 to 49 and 75 back to 25, keeping every
						// index inside the 50-entry tables.
						if(level>=50){
							level=(level % 25)+25;
						}
					return level;
					}
}
