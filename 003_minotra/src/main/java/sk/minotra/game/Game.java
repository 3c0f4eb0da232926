/*
 * Runs one round of a tree-chopping game. The tree is a fixed column of segments in treeParts and
 * branchTypes, with index 0 at the bottom, and the player stands to its left or right. chop()
 * accepts a side, adds energy and starts a chop animation. update() then shifts the segments down
 * in updateTree, scores the chop and checks for a branch on the player's side, while updateEnergy
 * drains the bar; running out of energy or a hit calls gameOver, which records medal and profile.
 * initFirst must run first because it binds the shared Resources and computes every layout value,
 * and resetDataBeforePlay restarts a round.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.RandomNum;

/**
 * game instance that handles whole gameplay. This class keeps data about tree and player and any other game related data.
 */
public class Game {
	//final
	public static final byte MAX_TREEPARTS 					= 15;
	public static final byte MAX_BRANCHTYPES 				= 2;
	
	/**
	 * Size of every per-environment array; iEnviroment indexes them.
	 */
	public static final byte TOTAL_ENVIROMENTS 				= 3;
	
	public static final int COLOR_BROWN_DARK				= 0x642B11;
	public static final int COLOR_BROWN_LIGHT				= 0x713113;
	
	public static final int COLOR_RED_DARK					= 0xDB0000;
	public static final int COLOR_RED_LIGHT					= 0xC00000;
	
	//tree part and twifs
	public static Sprite[][] 	sprBranches 				= new Sprite[TOTAL_ENVIROMENTS][MAX_BRANCHTYPES];
	public static Image[] 		imgTree 					= new Image[TOTAL_ENVIROMENTS];
	private Image[] 			imgPen 						= new Image[TOTAL_ENVIROMENTS];
	private Image[] 			imgGrave 					= new Image[TOTAL_ENVIROMENTS];
	private Image[] 			imgPlayerShadow 			= new Image[TOTAL_ENVIROMENTS];
	private Sprite[] 			sprGraveDust				= new Sprite[TOTAL_ENVIROMENTS];
	
	private Sprite sprTutorialLeft, sprTutorialRight;
	/**
	 * Indexed by gameScreen.iSelectedHero, the same index used for ENERGY_BONUS and the per-hero
	 * layout in initPlayer.
	 */
	private Sprite[] sprPlayer								= new Sprite[4];
	
	//tree parts data
	private int[] treeParts 								= new int[MAX_TREEPARTS];
	private int[] branchTypes 								= new int[MAX_TREEPARTS];
	
	//constants
	private static final int TYPE_LEFT 						= 0;
	private static final int TYPE_RIGHT 					= 1;
	private static final int TYPE_FREE 						= 2;
	
	private static final int TOTAL_TYPES 					= 3;
	
	private static final int BRANCHTYPE_NONE 				= 0;
	private static final int BRANCHTYPE_01 					= 1;
	private static final int BRANCHTYPE_02 					= 2;
	
	/**
	 * Compared with >= in setMedal; a score below the first entry leaves the medal at 0.
	 */
	public static final int[] MEDAL_POINTS 					= new int[] {100, 250, 400}; //bronze silver gold 
	/**
	 * Thresholds compared with >= in saveHighscore to raise Profile.iUnlockedHero to 1, 2 or 3.
	 */
	public static final int[] HERO_POINTS 					= new int[] {100, 200, 300}; //unlocked acording to points
	
	//chop animations reference
	private ChopAnimation[] chopAnimations					;
	
	//location of variables drawn on screen
	private int iTreeW, iTreeH;
	private int iTreeX, iTreeY;
	private int iTwigWidth, iTwigHeight;
	private int iScore;
	
	/**
	 * Static and shared; selects which environment's tree, stump, branch, grave, shadow and dust
	 * graphics are used, and environment 1 also forces a single branch type.
	 */
	public static int iEnviroment;
	
	private int iPlayerW;
	private int iPlayerH;
	private int iPlayerY, iPlayerX, iPlayerLeftX, iPlayerRightX, iPlayerHeroY	;
	private int iGraveStartY, iGraveEndY, iGraveLeftX, iGraveRightX;
	/**
	 * POS_LEFT or POS_RIGHT; checkGameOver compares it with treeParts[0], and it is passed as the
	 * direction int to chop animations.
	 */
	private byte playerPosition;
	
	public static final byte POS_LEFT 						= 0;
	public static final byte POS_RIGHT 						= 1;
	
	private ScreenMain gameScreen;
	
	//flag that player chopped and time just for chopping animation is being played
	private boolean chopInProgress = false;
	private boolean bEnergyAdd = false;
	
	private boolean bGameOver					= false;
	/**
	 * True while the player's chop frames play; updatePlayer clears it after the last frame, and
	 * chop() also waits for it to clear.
	 */
	boolean bPlayerChop = false;
	
	/**
	 * Energy scale; the bar width is actEnergy * iEnergyMaxW / MAX_ENERGY.
	 */
	private static final int MAX_ENERGY = 1000;
	
	/**
	 * Energy gained per chop, indexed by currEnergyLvl, which rises every 25 points and stops at
	 * the last entry; since the drain in updateEnergy stays 6 per update, later levels refill
	 * less, e.g. level 0 gives 31 and level 11 gives 19.
	 */
	private static final int[] ENERGY_LVL = {31, 30, 29, 28, 26, 25, 24, 23, 22, 21, 20, 19};
	
	/**
	 * Per-hero energy added on top of ENERGY_LVL for each chop, indexed by
	 * gameScreen.iSelectedHero.
	 */
	private static final int[] ENERGY_BONUS = {0, 1, 2, 3};
	
	private byte currEnergyLvl;
	
	private int actEnergy;
	private int iEnergyMaxW						;
	private int iEnergyActW, iEnergyH			;
	private int iEnergyX, iEnergyY				;
	
	private int iTopBarH, iTopBarW				;
	private int iTopBarX, iTopBarY				;
	
	private int iBestScoreCenterX, iBestScoreCenterY;
	private int iBestScoreW, iBestScoreH		;
	private int iBestScoreTextCenterY			;
	
	/**
	 * Pixels the top bar moves down per update while sliding in.
	 */
	private int iTopBarAnimationStep			;
	
	/**
	 * Index of the last chop frame for the selected hero, set in initPlayer; updatePlayer returns
	 * to frame 0 after reaching it.
	 */
	private int iTotalPlayerFrames				;
	
	/**
	 * Only used to derive iTopBarAnimationStep: 200 / 40 = 5, so the bar height is split into five
	 * steps.
	 */
	private static final int TIME_ANIMATION_TOPBAR 	= 200;
	/**
	 * Milliseconds a tree shift lasts; 100 / 50 = 2, so each update moves the tiles a quarter of a
	 * segment height.
	 */
	private static final int TIME_ANIMATION_TREEDOWN = 100;
	
	/**
	 * Accumulates dt during a tree shift; when it reaches TIME_ANIMATION_TREEDOWN the segment data
	 * is shifted.
	 */
	private int actAnimTreeDownTime 					= 0;
	/**
	 * Added to the y of every painted tile so the tree slides down during a shift.
	 */
	private int iTreeDownAnimOffset						= 0;
	private int iTreeDownAnimStep;
	
	private int iTutorialY, iTutorialLeftX, iTutorialRightX;
	
	/**
	 * Horizontal shadow shift per hero: subtracted when standing left, added when standing right.
	 */
	private int iOffShdw;
	
	/**
	 * GameScreen which contains Game instance
	 * @param gameScreen
	 */
	public Game(ScreenMain gameScreen) {
		// The owning screen supplies fonts, the pause button image, the selected hero, the
		// subscreen and the drawing helpers used throughout.
		this.gameScreen = gameScreen;
	}
	
	/**
	 * initialises the game.
	 */
	public void initFirst() {
		//set image sprite and font references
		imgTree[TYPE_LEFT] = Resources.resImgs[10];
		imgTree[TYPE_RIGHT] = Resources.resImgs[27];
		imgTree[TYPE_FREE] = Resources.resImgs[28];
		imgPen[TYPE_LEFT] = Resources.resImgs[11];
		imgPen[TYPE_RIGHT] = Resources.resImgs[12];
		imgPen[TYPE_FREE] = Resources.resImgs[13];
		
		// One row per environment, each holding the two branch sprites.
		sprBranches[0][0] = Resources.resSprs[10];
		sprBranches[0][1] = Resources.resSprs[11];
		sprBranches[1][0] = Resources.resSprs[12];
		sprBranches[1][1] = Resources.resSprs[13];
		sprBranches[2][0] = Resources.resSprs[14];
		sprBranches[2][1] = Resources.resSprs[15];
		
		imgPlayerShadow[TYPE_LEFT] = Resources.resImgs[16];
		imgPlayerShadow[TYPE_RIGHT] = Resources.resImgs[17];
		imgPlayerShadow[TYPE_FREE] = Resources.resImgs[18];
		
		// Hero index to sprite mapping is not in resource order: hero 1 uses sprite 18, hero 2
		// uses 20 and hero 3 uses 19.
		sprPlayer[0] = Resources.resSprs[5];
		sprPlayer[1] = Resources.resSprs[18];
		sprPlayer[2] = Resources.resSprs[20];
		sprPlayer[3] = Resources.resSprs[19];
		
		imgGrave[TYPE_LEFT] = Resources.resImgs[23];
		imgGrave[TYPE_RIGHT] = Resources.resImgs[24];
		imgGrave[TYPE_FREE] = Resources.resImgs[25];
		
		sprTutorialLeft = Resources.resSprs[16];
		sprTutorialRight = Resources.resSprs[17];
		
		sprGraveDust[TYPE_LEFT] = Resources.resSprs[7];
		sprGraveDust[TYPE_RIGHT] = Resources.resSprs[8];
		sprGraveDust[TYPE_FREE] = Resources.resSprs[9];
		
		//calculate average twig size and position of tree
		iTreeW = imgTree[0].getWidth();
		iTreeH = imgTree[0].getHeight();
		iTwigWidth = sprBranches[0][0].getWidth();
		iTwigHeight = sprBranches[0][0].getHeight();
		// The tree is centred horizontally; iTreeY puts the bottom segment directly on top of the
		// stump, which paintTree draws at iTreeY + iTreeH, above the pause button row.
		iTreeX = MainCanvas.WIDTH >> 1;
		iTreeY = MainCanvas.HEIGHT - iTreeH - imgPen[0].getHeight() - gameScreen.imgBtnPause.getHeight();
		
		// Reads iTreeX and iTreeY, so it has to come after they are computed.
		initChopAnimations();
		setTopBarYPosition(0);
		
		// The grave starts one pixel above its resting Y; updatePlayer moves it to iGraveEndY to
		// settle it.
		iGraveStartY = MainCanvas.HEIGHT - imgGrave[0].getHeight() - gameScreen.imgBtnPause.getHeight() - ScreenMain.onePixel;
		iGraveEndY = MainCanvas.HEIGHT - imgGrave[0].getHeight() - gameScreen.imgBtnPause.getHeight();
		
		// The bar is 5/8 of the screen width plus a two-pixel border, using the height instead in
		// landscape so it scales with the shorter side; e.g. width 240 and onePixel 1 give 30 * 5
		// + 2 = 152.
		iTopBarW = (MainCanvas.WIDTH >> 3) * 5 + (ScreenMain.onePixel << 1);
		if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
			iTopBarW = (MainCanvas.HEIGHT >> 3) * 5 + (ScreenMain.onePixel << 1);
		}
		// Two rows, each a number-font height plus a quarter of it, plus a border; e.g. font
		// height 12 gives (12 + 3) * 2 + 2 = 32.
		iTopBarH = ((gameScreen.fontNumbers.getHeight() + (gameScreen.fontNumbers.getHeight() >> 2)) << 1) + (ScreenMain.onePixel << 1);
		iTopBarX = (MainCanvas.WIDTH >> 1) - (iTopBarW >> 1);
		// The bar starts hidden just above the screen and updateTopBar slides it down.
		iTopBarY = 0 - iTopBarH;
		
		iBestScoreW = iTopBarW;
		iBestScoreH = gameScreen.sprDialog2.getHeight();
		iBestScoreCenterX = iTopBarX + (iTopBarW >> 1);
		iBestScoreCenterY =  iTopBarY + (iTopBarH >> 1) - iBestScoreH;
		iBestScoreTextCenterY =  iTopBarY + (gameScreen.fontNumbers.getHeight() >> 1) + ((iTopBarH >> 1) - gameScreen.fontNumbers.getHeight()  >> 2);
		
		iEnergyX = iTopBarX + ScreenMain.onePixel;
		// The energy bar sits in the lower row, below the best-score row of one font height plus a
		// quarter.
		iEnergyY = iTopBarY + gameScreen.fontNumbers.getHeight() + (gameScreen.fontNumbers.getHeight()  >> 2) + ScreenMain.onePixel;
		
		bEnergyAdd = false;
		iEnergyH = (iTopBarH >> 1) - ScreenMain.onePixel;
		iEnergyMaxW = iTopBarW - (ScreenMain.onePixel << 1);
		// A round starts at half energy, 500 of 1000.
		actEnergy = MAX_ENERGY >> 1;
		iEnergyActW = getActEnergyW();
		
		iTutorialY = MainCanvas.HEIGHT >> 1;
		// Arrow centres at 3/16 and 13/16 of the width, e.g. 45 and 195 on a 240-pixel screen.
		iTutorialLeftX = (MainCanvas.WIDTH >> 1) - (MainCanvas.WIDTH >> 2) - (MainCanvas.WIDTH >> 4);
		iTutorialRightX = (MainCanvas.WIDTH >> 1) + (MainCanvas.WIDTH >> 2) + (MainCanvas.WIDTH >> 4);
		
		// The bar height divided into TIME_ANIMATION_TOPBAR / 40 = 5 steps; updateTopBar adds one
		// step per update while the bar is above 0.
		iTopBarAnimationStep = iTopBarH / (TIME_ANIMATION_TOPBAR / 40);
		
		// Half a segment height divided by 2; e.g. a 40-pixel segment moves 10 pixels per update.
		iTreeDownAnimStep = (iTreeH >> 1) / (TIME_ANIMATION_TREEDOWN / 50);
		
		// Picks the environment with RandomNum.getRandomUInt(3) and prepares the first round.
		resetDataBeforePlay(RandomNum.getRandomUInt(3));
	}
	
	private void initPlayer() {
		
		// Depends on the selected hero, so it has to run again whenever the hero changes;
		// resetDataBeforePlay does this.
		iPlayerW = sprPlayer[gameScreen.iSelectedHero].getWidth();
		iPlayerH = sprPlayer[gameScreen.iSelectedHero].getHeight();
		// The player's top is placed so the sprite ends an eighth of the pause button's height
		// above the pause button row.
		iPlayerY = iPlayerHeroY = MainCanvas.HEIGHT - iPlayerH - gameScreen.imgBtnPause.getHeight()  - (gameScreen.imgBtnPause.getHeight() >> 3);
		
		// The standing X values are identical for every hero; only the grave X, shadow offset and
		// frame count differ, and an unknown hero index keeps the previous values.
		switch (gameScreen.iSelectedHero) {
		case 0:
			iPlayerLeftX = (MainCanvas.WIDTH >> 1) - iPlayerW;
			iPlayerRightX = (MainCanvas.WIDTH >> 1) - (iTreeW >> 4);
			
			iGraveLeftX = (MainCanvas.WIDTH >> 1) + (iTreeW >> 3) - imgGrave[0].getWidth() - (iPlayerW >> 1) + (imgGrave[0].getWidth() >> 1);
			iGraveRightX = (MainCanvas.WIDTH >> 1) - (iTreeW >> 3) + (iPlayerW >> 1) - (imgGrave[0].getWidth() >> 1);
			iOffShdw = 0;
			iTotalPlayerFrames = 3;
			
			break;
		case 1:
			iPlayerLeftX = (MainCanvas.WIDTH >> 1) - iPlayerW;
			iPlayerRightX = (MainCanvas.WIDTH >> 1) - (iTreeW >> 4);
			
			iGraveLeftX = iPlayerLeftX + (iPlayerW >> 1) - (imgGrave[0].getWidth() >> 1);
			iGraveRightX = iPlayerRightX  + (iPlayerW >> 1) - (imgGrave[0].getWidth() >> 1);
			iOffShdw = (sprPlayer[gameScreen.iSelectedHero].getWidth() >> 2) - (ScreenMain.onePixel << 1);
			// This hero has four chop frames, and updatePlayer skips frame 2 for it.
			iTotalPlayerFrames = 4;
			
			break;
		case 2:
			iPlayerLeftX = (MainCanvas.WIDTH >> 1) - iPlayerW;
			iPlayerRightX = (MainCanvas.WIDTH >> 1) - (iTreeW >> 4);
			
			iGraveLeftX = (MainCanvas.WIDTH >> 1) + (iTreeW >> 3) - (iPlayerW >> 2)- (iPlayerW >> 4) - imgGrave[0].getWidth() - (iPlayerW >> 1) + (imgGrave[0].getWidth() >> 1);
			iGraveRightX = (MainCanvas.WIDTH >> 1) - (iTreeW >> 3) + (iPlayerW >> 2)+ (iPlayerW >> 4) + (iPlayerW >> 1)- (imgGrave[0].getWidth() >> 1);
			iOffShdw = sprPlayer[gameScreen.iSelectedHero].getWidth()  >> 2;
			iTotalPlayerFrames = 3;
			
			break;
		case 3:
			iPlayerLeftX = (MainCanvas.WIDTH >> 1) - iPlayerW;
			iPlayerRightX = (MainCanvas.WIDTH >> 1) - (iTreeW >> 4);
			
			iGraveLeftX = (MainCanvas.WIDTH >> 1) - imgGrave[0].getWidth() - (iPlayerW >> 1) + (imgGrave[0].getWidth() >> 1);
			iGraveRightX = (MainCanvas.WIDTH >> 1) - (iTreeW >> 3) + (iPlayerW >> 1) - (imgGrave[0].getWidth() >> 1);
			iOffShdw = ScreenMain.onePixel << 1;
			iTotalPlayerFrames = 3;
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Every top-bar element's Y depends on iTopBarY, so moving the bar has to go through this
	 * method to keep them together.
	 */
	private void setTopBarYPosition(int pos) {
		iTopBarY = pos;
		iBestScoreCenterY =  iTopBarY + (iTopBarH >> 1) - iBestScoreH;
		iBestScoreTextCenterY =  iTopBarY + (gameScreen.fontNumbers.getHeight() >> 1) + ((iTopBarH >> 1) - gameScreen.fontNumbers.getHeight() >> 2);
		iEnergyY = iTopBarY + gameScreen.fontNumbers.getHeight() + (gameScreen.fontNumbers.getHeight()  >> 2) + ScreenMain.onePixel;
	}
	
	private void initChopAnimations() {
		// Ten slots let up to ten chop animations overlap; when all are busy, startChopAnimation
		// starts nothing.
		chopAnimations = new ChopAnimation[10];
		for (int i = 0; i < chopAnimations.length; i++) {
			chopAnimations[i] = new ChopAnimation(iTreeX, iTreeY + (imgTree[iEnviroment].getHeight() >> 1), 250); //250 - chop animation time
		}
	}
	
	/**
	 * starts a new chop animation
	 * @param direction direction of animation (left or right)
	 * @param isTwig whether to animate animation with chipped stick animation or without chipped stick animation
	 * @param branchType type of branch to animate
	 */
	private void startChopAnimation(int direction, boolean isTwig, int branchType) {
		// Uses the first slot that is not in progress.
		for (int i = 0; i < chopAnimations.length; i++) {
			if (!chopAnimations[i].isInProgress()) {
				chopAnimations[i].start(direction, isTwig, branchType);
				return;
			}
		}
	}
	
	private void resetChopAnimation() {
		//reset all animations at reset
		for (int i = 0; i < chopAnimations.length; i++) {
			chopAnimations[i].reset();
		}
	}
	
	/**
	 * reseting data to start a new game
	 *
	 */
	public void resetDataBeforePlay(int iEnviroment) {
		// Has to be set before generateStartingTree, which reads it to choose branch types.
		Game.iEnviroment = iEnviroment;
		initPlayer();
		generateStartingTree();
		resetChopAnimation();
		playerPosition = POS_LEFT;
		actEnergy = MAX_ENERGY >> 1;
		iEnergyActW = getActEnergyW();
		bGameOver = false;
		currEnergyLvl = 0;
		iScore = 0;
		iPlayerFrame = 0;
		gameScreen.iMedal = 0;
		bPlayerChop = false;
		
		// Resetting the dust counters lets the grave animation play again after the next game
		// over.
		dustActFrameDuration = 0;
		dustActFrame = 0;
		
	}
	
	private int getActEnergyW() {
		// Multiplies before dividing so small energies still give a width; e.g. 500 * 152 / 1000 =
		// 76, truncated by integer division.
		return (actEnergy * iEnergyMaxW) / MAX_ENERGY;
	}
	
	/**
	 * Generates tree used at beginning of game. First three segments are without branches, and every segment
	 * following a branch is free
	 *
	 */
	private void generateStartingTree() {
		// Segments 0 to 2 are always free, so the first chops are harmless, and a branch is always
		// followed by a free segment, so two branches never come in a row.
		for (int i = 0; i < MAX_TREEPARTS; i++) {
			//generate standard
			if (i < 3) {
				treeParts[i] = TYPE_FREE;
				branchTypes[i] = BRANCHTYPE_NONE;
				continue;
			}
			//previous one has a branch
			if ((treeParts[i - 1] != TYPE_FREE)) {
				treeParts[i] = TYPE_FREE;
				branchTypes[i] = BRANCHTYPE_NONE;
				continue;
			}
			
			// When the random type is TYPE_FREE, branchTypes[i] keeps its old value; it is only
			// drawn for branched segments.
			treeParts[i] = RandomNum.getRandomUInt(TOTAL_TYPES);
			
			if (treeParts[i] != TYPE_FREE) {
				//klucivejsie 
				if (iEnviroment != 1) {
					branchTypes[i] = RandomNum.getRandomUInt(MAX_BRANCHTYPES);
				} else {
					branchTypes[i] = BRANCHTYPE_01;
				}
			}
		}
	}
	
	/**
	 * After the shift in updateTree, index 13 holds the previous top; the same rule as the
	 * starting tree keeps a free segment after any branch.
	 */
	private void generateNextTreePart() {
		
		//generate standard
		if ((treeParts[13] != TYPE_FREE)) {
			treeParts[14] = TYPE_FREE;
			branchTypes[14] = BRANCHTYPE_NONE;
			return;
		}
		
		treeParts[14] = RandomNum.getRandomUInt(TOTAL_TYPES);
		
		//klucivejsie 
		if (iEnviroment != 1) {
			branchTypes[14] = RandomNum.getRandomUInt(MAX_BRANCHTYPES);
		} else {
			branchTypes[14] = BRANCHTYPE_01;
		}
	}
	
	/**
	 * chops a piece on tree and starts animation
	 * @param direction direction of chop
	 */
	public void chop(boolean direction) {
		// A new chop waits until both the previous tree shift and the player's chop frames are
		// finished.
		if (chopInProgress || bPlayerChop) {
			return;
		}
		// true means the player moves to the right side, false to the left.
		if (direction) {
			playerPosition = POS_RIGHT;
		} else {
			playerPosition = POS_LEFT;
		}
		
		//check game over
		if (checkGameOver()) {
			// The bottom segment is checked before the tree shifts, so moving under a branch that
			// is already at the bottom ends the round without scoring.
			gameOver();
			return;
		}
		
		//increase energy according to level and hero bonus and don't let energy exceed MAX_ENERGY
		bEnergyAdd = true;
		// E.g. at level 0 with hero 2: 31 + 2 = 33 energy added, capped at 1000 below.
		actEnergy += (ENERGY_LVL[currEnergyLvl] + ENERGY_BONUS[gameScreen.iSelectedHero]);
		if (actEnergy > MAX_ENERGY) {
			actEnergy = MAX_ENERGY;
		}
		//set chop as in progress to block user during his chop
		chopInProgress  = true;
		
		//start animations appropriate to situation
		startChopAnimation(playerPosition, treeParts[0] != TYPE_FREE, branchTypes[0]);
		
		bPlayerChop = true;
		
		iPlayerFrame = 1; //first action frame
		
	}
	
	/**
	 * Ends the round: bGameOver switches painting and updatePlayer to the grave and makes
	 * updateGameOver move to the results, then the medal and profile are updated.
	 */
	private void gameOver() {
		//game over
		bGameOver = true;
		
		//set medal for game
		setMedal();
		
		//save highscore for hero and medal for game
		saveHighscore();
	}
	
	private boolean checkGameOver() {
		//check the tree part at bottom. if it has a branch on the player's side, game over
		if ((playerPosition == POS_RIGHT && treeParts[0] == TYPE_RIGHT) || (playerPosition == POS_LEFT && treeParts[0] == TYPE_LEFT)) {
			return true;
		}
		return false;
	}
	
	public boolean isGameOver() {
		return bGameOver;
	}
	
	private void setMedal() {
		//set the medal correspondent to score 
		if (iScore >= MEDAL_POINTS[2]) {
			gameScreen.iMedal = 3;
		} else if (iScore >= MEDAL_POINTS[1]) {
			gameScreen.iMedal = 2;
		} else if (iScore >= MEDAL_POINTS[0]) {
			gameScreen.iMedal = 1;
		}
	}
	
	/**
	 * saves the score and sets if the hero has been unlocked
	 */
	public void saveHighscore() {
		// Unlocks only ever raise Profile.iUnlockedHero, never lower it; e.g. 250 points unlock at
		// least hero 2.
		if (iScore >= HERO_POINTS[2]) {
			if (Profile.iUnlockedHero < 3) {
				Profile.iUnlockedHero = 3;
			}
			
		} else if (iScore >= HERO_POINTS[1]) {
			if (Profile.iUnlockedHero < 2) {
				Profile.iUnlockedHero = 2;
			}
		} else if (iScore >= HERO_POINTS[0]) {
			if (Profile.iUnlockedHero < 1) {
				Profile.iUnlockedHero = 1;
			}
		}
		// Profile.save runs only when the best score is beaten.
		if (iScore > Profile.iBestScore) {
			Profile.iBestScore = iScore;
			Profile.save();
		}
		
	}

	/**
	 * @return current score
	 */
	public int getScore() {
		return iScore;
	}
	
	/**
	 * Counts tiles drawn this frame; paintTreeTile raises each tile by treeStepPaint * iTreeH and
	 * increments it, and paintTree sets it back to 0 when done.
	 */
	int treeStepPaint = 1;
	
	private void paintTree(Graphics g) {
		//paint the stump of tree
		
		g.drawImage(imgPen[iEnviroment], iTreeX, iTreeY + iTreeH, Graphics.TOP | Graphics.HCENTER);
		
		//paint tree tiles according to data
		for (int i = 0; i < MAX_TREEPARTS; i++) {
			//the bottom tile is being chopped, skip it
			if (i == 0 && chopInProgress) {
				// While the bottom tile is being chopped it is not drawn and the tree is drawn
				// half a segment higher; updateTree recomputes iTreeY each update.
				iTreeY -= (iTreeH >> 1);
			} else {
				// iTreeDownAnimOffset pushes every tile down during a shift.
				paintTreeTile(g, iTreeX, iTreeY + iTreeDownAnimOffset, treeParts[i], branchTypes[i]);
			}
			
		}

		treeStepPaint = 0;
		
	}

	Sprite tempTutorialSpr;
	int tutorialTextW, tutorialCountSpr, tutorialSprW, tutorialLeftX, tutorialTextX;
	
	private void paintTreeTile(Graphics g, int x, int y, int tileType, int branchType) {
		
		// Tiles stack upward: the tile at index n is drawn n segment heights above iTreeY when the
		// counter starts at 0.
		g.drawImage(imgTree[iEnviroment], x, y - (treeStepPaint * iTreeH), Graphics.TOP | Graphics.HCENTER);
		//paint the appropriate branch depending on tile type
		if (tileType == TYPE_RIGHT) {
			sprBranches[iEnviroment][branchType].setTransform(Sprite.TRANS_NONE);
			// A right branch starts at the trunk's right edge and is vertically centred on the
			// tile's bottom edge.
			sprBranches[iEnviroment][branchType].setPosition(x + (iTreeW >> 1), y - (treeStepPaint * iTreeH) + iTreeH - (iTwigHeight >> 1));
			sprBranches[iEnviroment][branchType].paint(g);
		} else if (tileType == TYPE_LEFT) {
			// A left branch is the mirrored sprite, placed one branch width left of the trunk's
			// left edge.
			sprBranches[iEnviroment][branchType].setTransform(Sprite.TRANS_MIRROR);
			sprBranches[iEnviroment][branchType].setPosition(x - iTwigWidth - (iTreeW >> 1), y - (treeStepPaint * iTreeH) + iTreeH - (iTwigHeight >> 1));
			sprBranches[iEnviroment][branchType].paint(g);
		}
		treeStepPaint ++;
	}
	
	private void paintPlayer(Graphics g) {
		
		if (bGameOver) {
			// With MAX_DUST_FRAMES of 5, dust frames 0 to 2 play alone, then frames 3 and 4 play
			// over the grave, then only the grave stays.
			if (dustActFrame < MAX_DUST_FRAMES - 2) {
				sprGraveDust[iEnviroment].setFrame(dustActFrame);
				sprGraveDust[iEnviroment].setPosition(iPlayerX + (imgGrave[iEnviroment].getWidth() >> 1) - (sprGraveDust[iEnviroment].getWidth() >> 1), iPlayerY + (imgGrave[iEnviroment].getHeight() >> 1) - (sprGraveDust[iEnviroment].getHeight() >> 1));
				sprGraveDust[iEnviroment].paint(g);
			} else {
				g.drawImage(imgGrave[iEnviroment], iPlayerX, iPlayerY, Graphics.TOP | Graphics.LEFT);
				if (dustActFrame < MAX_DUST_FRAMES) {
					sprGraveDust[iEnviroment].setFrame(dustActFrame);
					sprGraveDust[iEnviroment].setPosition(iPlayerX + (imgGrave[iEnviroment].getWidth() >> 1) - (sprGraveDust[iEnviroment].getWidth() >> 1), iPlayerY + (imgGrave[iEnviroment].getHeight() >> 1) - (sprGraveDust[iEnviroment].getHeight() >> 1));
					sprGraveDust[iEnviroment].paint(g);
				}
			}
			return;
		}
		
		// The hero sprite is mirrored when standing right.
		if (playerPosition == POS_RIGHT) {
			sprPlayer[gameScreen.iSelectedHero].setTransform(Sprite.TRANS_MIRROR);
		} else {
			sprPlayer[gameScreen.iSelectedHero].setTransform(Sprite.TRANS_NONE);
		}
		sprPlayer[gameScreen.iSelectedHero].setFrame(iPlayerFrame);
		sprPlayer[gameScreen.iSelectedHero].setPosition(iPlayerX, iPlayerY);
		
		// The shadow is centred under the sprite's bottom edge, shifted by iOffShdw away from or
		// toward the tree depending on the side.
		if (playerPosition == POS_LEFT) {
			g.drawImage(imgPlayerShadow[iEnviroment], sprPlayer[gameScreen.iSelectedHero].getX() + (sprPlayer[gameScreen.iSelectedHero].getWidth() >> 1) - (imgPlayerShadow[iEnviroment].getWidth() >> 1) - iOffShdw, sprPlayer[gameScreen.iSelectedHero].getY() + sprPlayer[gameScreen.iSelectedHero].getHeight() - (imgPlayerShadow[iEnviroment].getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
			
		} else if (playerPosition == POS_RIGHT) {
			g.drawImage(imgPlayerShadow[iEnviroment], sprPlayer[gameScreen.iSelectedHero].getX() + (sprPlayer[gameScreen.iSelectedHero].getWidth() >> 1) - (imgPlayerShadow[iEnviroment].getWidth() >> 1) + iOffShdw, sprPlayer[gameScreen.iSelectedHero].getY() + sprPlayer[gameScreen.iSelectedHero].getHeight() - (imgPlayerShadow[iEnviroment].getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
		}
		sprPlayer[gameScreen.iSelectedHero].paint(g);
	}
	
	private void paintEnergy(Graphics g) {
		//draw dark brown background
		g.setColor(COLOR_BROWN_DARK);
		// Background is two bands: dark on the upper half, light on the lower half.
		g.fillRect(iEnergyX, iEnergyY, iEnergyMaxW, iEnergyH >> 1);
		
		g.setColor(COLOR_BROWN_LIGHT);
		g.fillRect(iEnergyX, iEnergyY + (iEnergyH >> 1), iEnergyMaxW, (iEnergyH >> 1));
		
		//draw energy (red), setting red alternatively
		if (bEnergyAdd) {
			g.setColor(0xE94949);
			bEnergyAdd = false;
			g.fillRect(iEnergyX, iEnergyY, iEnergyActW, iEnergyH);
		} else {
			g.setColor(COLOR_RED_DARK);
			g.fillRect(iEnergyX, iEnergyY, iEnergyActW, (iEnergyH >> 1));
			
			g.setColor(COLOR_RED_LIGHT);
			g.fillRect(iEnergyX, iEnergyY + (iEnergyH >> 1), iEnergyActW, (iEnergyH) >> 1);
		}
	}
	
	private void paintScore(Graphics g) {
		if (iScore >= 0) {
			String s = iScore + "";
			int x = MainCanvas.WIDTH >> 1;
			
			gameScreen.fontNumbersBig.drawString(g, s.toCharArray(), x, MainCanvas.HEIGHT >> 2, 3);
		}
		
		
	}
	
	private void paintChopAnimations(Graphics g) {
		for (int i = 0; i < chopAnimations.length; i++) {
			chopAnimations[i].paint(g, imgTree[iEnviroment]);
		}
	}
	
	private void paintTopBar(Graphics g) {
		//paint background of the energy and score
		g.setColor(0x451E0D);
		g.fillRect(iTopBarX, iTopBarY, iTopBarW, iTopBarH);
		gameScreen.paintTable(g, gameScreen.sprDialog2, iBestScoreCenterX, iBestScoreCenterY, iBestScoreW, iBestScoreH);
		
		//energy
		paintEnergy(g);
		paintBestScore(g);
	}
	
	private void paintTimer(Graphics g) {
		// The countdown digit is only shown when returning from pause, matching updateTimer.
		if (gameScreen.bIsFromPause) {
			gameScreen.fontNumbers.drawString(g, strSec, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, 3);
		}
	}
	
	private void paintBestScore(Graphics g) {
		if (gameScreen.iBestScore >= 0) {
			String s1 = gameScreen.sTextInfo + ": "; 
			String s2 = gameScreen.iBestScore + "";
			// Centres the label and number together: start X is the screen centre minus half of
			// each width.
			int x = (MainCanvas.WIDTH >> 1) - (gameScreen.fontMain2.stringWidth(s1.toCharArray()) >> 1) - (gameScreen.fontNumbers.stringWidth(s2.toCharArray()) >> 1);
			
			gameScreen.fontMain2.drawString(g, s1.toCharArray(), x, iBestScoreTextCenterY - (gameScreen.fontMain2.getHeight() >> 1) - ScreenMain.onePixel, 20);
			
			x += gameScreen.fontMain2.stringWidth(s1.toCharArray());
			gameScreen.fontNumbers.drawString(g, s2.toCharArray(), x, iBestScoreTextCenterY - (gameScreen.fontNumbers.getHeight() >> 1), 20);
		}
	}
	
	/**
	 * Builds a bubble from the sprite's frames: frame 0 as the left cap, frame 1 repeated once per
	 * piece width of text (at least once), frame 2 as the right cap, with gameScreen.iShiftX
	 * pushing the left arrow left and the right arrow right.
	 */
	private void paintTutorialArrow(Graphics g, int centerX, int topY, String text, boolean left) {
		if (!gameScreen.bIsFromPause) {
			int aminOff = gameScreen.iShiftX;
			if (left) {
				tempTutorialSpr = sprTutorialLeft;
				centerX -= aminOff;
			} else {
				tempTutorialSpr = sprTutorialRight;
				centerX += aminOff;
			}
			
			//count characters times space characters widths
			//calculate center of x and slowly expand in correct direction
			
			if (left) {
				tutorialTextW = gameScreen.fontMain1.stringWidth(text.toCharArray());
			} else {
				tutorialTextW = gameScreen.fontMain1.stringWidth(text.toCharArray());
			}
			
			tutorialSprW = tempTutorialSpr.getWidth();
			tutorialCountSpr = tutorialTextW / tutorialSprW;
			if (tutorialCountSpr == 0) {
				tutorialCountSpr++;
			}
			
			// Centres the whole bubble on centerX; e.g. text 50 wide with 16-pixel pieces gives 3
			// middle pieces, left X = centre - 2 * 16 - 8 = centre - 40, and the 80-pixel bubble
			// is centred.
			if (tutorialCountSpr % 2 == 0) {
				tutorialLeftX = centerX - ((tutorialCountSpr >> 1) + 1) *tutorialSprW;
			} else {
				tutorialLeftX = centerX - (((tutorialCountSpr - 1) >> 1) + 1) *tutorialSprW - (tutorialSprW >> 1);
			}
			
			tempTutorialSpr.setFrame(0);
			tempTutorialSpr.setPosition(tutorialLeftX, topY);
			tempTutorialSpr.paint(g);
			tempTutorialSpr.setFrame(1);
			
			for (int i = 0; i < tutorialCountSpr; i++) {
				tempTutorialSpr.move(tutorialSprW, 0);
				tempTutorialSpr.paint(g);
			}
			
			tempTutorialSpr.setFrame(2);
			tempTutorialSpr.move(tutorialSprW, 0);
			tempTutorialSpr.paint(g);
			
			// Centres the text over the middle pieces only, skipping the left cap.
			tutorialTextX = tutorialLeftX + tutorialSprW + (((tutorialCountSpr * tutorialSprW) >> 1) - (tutorialTextW >> 1));
			
			gameScreen.fontMain2.drawString(g, text.toCharArray(), tutorialTextX, topY + (tempTutorialSpr.getHeight() >> 1) - (ScreenMain.onePixel >> 1), 6);
		}
	}
	
	public void paint(Graphics g) {
		// Drawing order sets layering: tree, then player or grave, then chop animations over both,
		// then the top bar and subscreen overlays on top.
		paintTree(g);
		paintPlayer(g);
		paintChopAnimations(g);
		
		//paints game dialogs instead of top bar
		paintTopBar(g);
		
		// Subscreen 0 draws the countdown and two tutorial arrows, 1 draws the score, and 2
		// reveals game-over text, result and play button as iResultStep passes 0, 1 and 2.
		switch (gameScreen.subScreen) {
		case 0:
			paintTimer(g);
			paintTutorialArrow(g, iTutorialLeftX, iTutorialY, Resources.resTexts[0].getHashedString(29), true);
			paintTutorialArrow(g, iTutorialRightX, iTutorialY, Resources.resTexts[0].getHashedString(29), false);
			break;
		case 1:
			paintScore(g);
			break;
		case 2:
			if (gameScreen.iResultStep > 0) {
				gameScreen.paintGameOverText(g);
			}
			if (gameScreen.iResultStep > 1) {
				gameScreen.paintResult(g);
			}
			if (gameScreen.iResultStep > 2) {
				gameScreen.paintPlayButton(g, true);
			}
			break;
		case 3:
			gameScreen.paintLogo(g);
			gameScreen.paintPauseMenu(g);
			break;
		case 4:
			gameScreen.paintInstructions(g);
			break;
		case 5:
			gameScreen.paintLogo(g);
			gameScreen.paintQuitToMenu(g);
			break;
		}
		
	}
	
	/**
	 * Frames 0 and 1 alternate while idle; a chop runs from frame 1 up to iTotalPlayerFrames.
	 */
	int iPlayerFrame;
	
	/**
	 * Updates all game related stuff. Checks if need to reanimate some parts, ends animations.
	 */
	public void update(long dt) {
		
		// Only subscreen 1 drains energy and checks for the end; updateTree and updatePlayer run
		// in every subscreen so a shift or grave animation already under way still finishes.
		switch (gameScreen.subScreen) {
		case 0:
			gameScreen.updateShift();
			updateTimer(dt);
			updateChopAnimations(dt);
			updateTopBar(dt, true);
			break;
		case 1:
			updateEnergy();
			updateChopAnimations(dt);
			if (bGameOver) {
				updateTopBar(dt, false);
			} else {
				updateTopBar(dt, true);
			}
			updateGameOver();
			break;
		case 2:
			updateTopBar(dt, false);
			updateChopAnimations(dt);
			gameScreen.updateResult(dt);
			break;
		case 3:
			gameScreen.updateMenu(dt);
			gameScreen.updateShift();
			updateTopBar(dt, false);
			break;
		case 4:
			gameScreen.updateMenu(dt);
			gameScreen.updateShift();
			updateTopBar(dt, false);
			gameScreen.updateInstructions();
			break;
		case 5:
			updateTopBar(dt, false);
			break;
		}
		
		updateTree(dt);
		updatePlayer(dt);
	}
	
	private void updateChopAnimations(long dt) {
		for (int i = 0; i < chopAnimations.length; i++) {
			chopAnimations[i].update(dt);
		}
	}
	
	/**
	 * Showing moves the bar down by one step per update while it is above 0; hiding puts it above
	 * the screen at once.
	 */
	private void updateTopBar(long dt, boolean bShow) {
		if (bShow) {
			if (iTopBarY < 0) {
				setTopBarYPosition(iTopBarY + iTopBarAnimationStep);
			}
		} else {
			setTopBarYPosition(-iTopBarH);
		}
	}
	
	/**
	 * Countdown length in milliseconds for resuming from pause.
	 */
	private int sec = 3000;
	private char[] strSec = new char[1];
	
	private void updateTimer(long dt) {
		if (gameScreen.bIsFromPause) {
			if (sec > 0) {
				// E.g. 2500 shows '3', 1500 shows '2' and 500 shows '1'; once at or below 0 the
				// next update resets it to 3000, calls nextScreen(2, 1) and clears bIsFromPause.
				if (sec > 2000) {
					strSec[0] = '3';
				} else if (sec > 1000) {
					strSec[0] = '2';
				} else if (sec > 0) {
					strSec[0] = '1';
				}
				sec -= dt;
			} else {
				sec = 3000;
				gameScreen.nextScreen(2, 1);
				gameScreen.bIsFromPause = false;
			}
		}
	}
	
	/**
	 * Idle frame time is 320 ms; a chop frame needs only more than 5 ms, so it usually advances
	 * every update.
	 */
	int frameDuration = 320;
	int actFrameDuration = 0;
	int chopFrameDuration = 5;
	int iGraveStep = 1;
	
	int dustFrameDuration = 80;
	int dustActFrameDuration = 0;
	int dustActFrame = 0;
	
	private static final byte MAX_DUST_FRAMES = 5;
	
	/**
	 * switches to the results once the game is over, the top bar is hidden and the grave has settled
	 */
	private void updateGameOver() {
		if (bGameOver) {
			//end of the game - display results
			if (iTopBarY <= 0 - iTopBarH && iPlayerY >= iGraveEndY) {
				gameScreen.nextScreen(2, 2);
			}
		}
	}
	
	/**
	 * Updates player by falling dust animatioin or by chop animation
	 * 
	 * @param dt time that has passed to execute this animation
	 */
	public void updatePlayer(long dt) {
		if (bGameOver) {
			//graves dust
			if (dustActFrame < MAX_DUST_FRAMES - 2) {
				if (dustActFrameDuration > dustFrameDuration) {
					dustActFrameDuration = 0;
					dustActFrame ++;
				}
				iPlayerY = iGraveStartY;
				dustActFrameDuration += dt;
			} else {
				if (dustActFrame < MAX_DUST_FRAMES) {
					if (dustActFrameDuration > dustFrameDuration) {
						dustActFrameDuration = 0;
						dustActFrame ++;
					}
				}
				dustActFrameDuration += dt;
			
				// Bounces the grave then settles it; with onePixel 1, iPlayerY goes end - 2, end -
				// 1, end, then iGraveStep resets to 1 and it stays at iGraveEndY.
				if (iPlayerY < iGraveEndY) {
					iPlayerY = iGraveStartY - iGraveStep * ScreenMain.onePixel;
					iGraveStep --;
				} else {
					iGraveStep = 1;
					iPlayerY = iGraveEndY;
				}
			}
			
			//horizontal position
			if (playerPosition == POS_LEFT) {
				iPlayerX = iGraveLeftX;
			} else {
				iPlayerX = iGraveRightX;
			}
			
			return;
		}
		
		actFrameDuration += dt;
		
		if (!bPlayerChop) {
			if (actFrameDuration > frameDuration) {
				actFrameDuration = 0;
				if (iPlayerFrame == 0) {
					iPlayerFrame = 1;
				} else if (iPlayerFrame == 1) {
					iPlayerFrame = 0;
				}
			}
		} else {
			if (actFrameDuration > chopFrameDuration) {
				actFrameDuration = 0;
				// A four-frame hero runs 1, 3, 4 and back to 0; other heroes run 1, 2, 3 and back
				// to 0.
				if (iTotalPlayerFrames == 4) {
					if (iPlayerFrame < iTotalPlayerFrames) {
						iPlayerFrame ++;
						if (iPlayerFrame == 2) {
							iPlayerFrame ++;
						}
					} else if (iPlayerFrame == iTotalPlayerFrames) {
						bPlayerChop = false;
						iPlayerFrame = 0;
					}
				} else {
					if (iPlayerFrame < iTotalPlayerFrames) {
						iPlayerFrame ++;
					} else if (iPlayerFrame == iTotalPlayerFrames) {
						bPlayerChop = false;
						iPlayerFrame = 0;
					}
				}
			}
		}
		//position
		iPlayerY = iPlayerHeroY;
		if (playerPosition == POS_LEFT) {
			iPlayerX = iPlayerLeftX;
		} else {
			iPlayerX = iPlayerRightX;
		}
		
	}
	
	private void updateTree(long dt) {
		// Recomputed every update, which also restores the value paintTree raised during a chop.
		iTreeX = MainCanvas.WIDTH >> 1;
		iTreeY = MainCanvas.HEIGHT - iTreeH - imgPen[iEnviroment].getHeight() - gameScreen.imgBtnPause.getHeight();
		if (chopInProgress) {
			//move the tree down to paint all parts because of animation
			if (actAnimTreeDownTime < TIME_ANIMATION_TREEDOWN) {
				iTreeDownAnimOffset += iTreeDownAnimStep;
				if (iTreeDownAnimOffset > iTreeH) {
					iTreeDownAnimOffset = iTreeH;
				}
			} else {
				actAnimTreeDownTime = 0;
				iTreeDownAnimOffset = 0;
				
				//shift the tiles in tree data by one up
				for (int i = 0; i < MAX_TREEPARTS - 1; i++) {
					treeParts[i] = treeParts[i + 1];
					branchTypes[i] = branchTypes[i + 1];
				}
				generateNextTreePart();
				// A point is scored only if the new bottom segment has no branch on the player's
				// side; e.g. the 25th point raises the level to 1, up to a maximum index of 11.
				if (!checkGameOver()) {
					//adjust the current level and difficulty and energy bar level drain
					iScore ++;
					if (iScore % 25 == 0) {
						if (currEnergyLvl < ENERGY_LVL.length - 1) {
							currEnergyLvl ++;
						}
					}
				} else {
					gameOver();
				}
				chopInProgress = false;
			}
			//advance the tree down animation time
			actAnimTreeDownTime += dt;
		}
	}
	
	private void updateEnergy() {
		//decrease energy
		actEnergy -= 6;
		//check time to GAME OVER
		if (actEnergy <= 0) {
			gameOver();
			return;
		}
		//update the middle widget of energy
		iEnergyActW = getActEnergyW();
	}
	
	private void logTree(String state) {
	}
	
}
