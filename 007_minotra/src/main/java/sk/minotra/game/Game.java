/*
 * Runs one play of a spinning-circle dot game, either a level driven by Level or Level2 data or an
 * endless run with random colours and three-in-a-row merging. The owning screen calls init or
 * initEndless, with isEndless choosing the mode, then update once per tick with the elapsed
 * milliseconds and paint to draw; keyPressed and pointerPressed launch the next queued dot through
 * Throw. Each dot is an int: 0..359 is an angle on the circle and a negative value is its place in
 * the throw queue, while -100 marks an unused slot in the level arrays and in dotsEndless. A
 * thrown dot rises to the angle-90 slot and sticks there unless another dot lies within 80..100
 * degrees. A block, a wrong colour in a level, or an empty level queue sets gameOverComming, and a
 * timed end sequence then calls screen.nextScreen(2, 1).
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.Level;
import sk.minotra.Level2;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Common;
import sk.minotra.util.Keys;
import sk.minotra.util.RandomNum;

public class Game {

	/**
	 * Owning screen; supplies the font, sprites, selected level number, music and screen switches
	 * used throughout.
	 */
	private ScreenMain screen;

	/**
	 * Circle geometry in pixels: diameter and radius of the circle image, the header height iOffY,
	 * and the circle centre.
	 */
	private int iCirclePriemer;
	private int iCirclePolomer;
	private int iOffY;
	private int iCircleMidX;
	private int iCircleMidY;

	private int iDotPriemer;
	private int iDotPolomer;
	private int iDotsMidX;
	private int iDotsMidY;
	private int iDotsRadius;
	/**
	 * Precomputed top-left sprite corner for each whole angle 0..359; a dot's centre is this plus
	 * iDotPolomer, which paintDots adds back when drawing spokes.
	 */
	private int[][] iDotsPositions;

	/**
	 * Level mode: one slot per dot, holding an angle 0..359 for a circle dot, -1, -2, … for queued
	 * dots in throw order, or -100 when unused; endless mode: only the throw queue, numbered by
	 * position in the endless stream.
	 */
	private int[] dots;
	/**
	 * Colour of the dot in the same slot of dots; drawDot or drawDotArcade maps it to a sprite
	 * frame.
	 */
	private int[] dotsColors;
	/**
	 * Y of the first queued dot, also where each throw starts; iOffThrowY is scratch for stacking
	 * the queue in paintThrowing.
	 */
	private int iThrowDotsStartY;
	private int iOffThrowY;
	/**
	 * Slot in dots of the dot in flight; 100 until the first throw, and read only while
	 * isThrowing.
	 */
	private int iThrowingIndex;
	private boolean isThrowing;
	private boolean isMerging;
	private int mergingCounter;
	/**
	 * Current y of the flying dot; it decreases by throwSpeed per tick, so the dot rises until
	 * level with the angle-90 slot.
	 */
	private int posThrowingDotY;
	private int throwSpeed;
	/**
	 * Upward slide of the remaining queue during a throw, grown by iThrowAnimDotsOffStep up to one
	 * queue spacing.
	 */
	private int iThrowAnimDotsOff;
	private int iThrowAnimDotsOffStep;
	/**
	 * Milliseconds spent at the current speed, and the index into the level's speeds (and times
	 * when present).
	 */
	private int iSpeedTimeCounter;
	private int iSpeedIdx;
	/**
	 * Colour of the sector under the throw point, recomputed every level tick; a thrown dot must
	 * match it to stick.
	 */
	private int iCurrentCircleColor;
	private int dotsBgDecorY;
	private boolean isWin;
	/**
	 * Set when a play ends; from then on update only advances gameOverCounter (ms) and the end
	 * effects.
	 */
	private boolean gameOverComming;
	private int gameOverCounter;
	public boolean isInited;
	public boolean isEndless;
	/**
	 * Circle dots in endless mode: an angle 0..359 or -100 for a free slot, with colours in the
	 * parallel dotsColorsEndless.
	 */
	private int[] dotsEndless;
	private int[] dotsColorsEndless;
	public boolean bPause;
	/**
	 * Dots being merged: merge fills it with angles, then mergeDots replaces each angle with that
	 * dot's index in dotsEndless.
	 */
	private int[] mergingDots;
	/**
	 * Index in dotsEndless of the centre dot the merge closes in on, found as the dot at angle 90.
	 */
	private int mergingDot;
	/**
	 * Per-dot speed in degrees per tick during a merge: first the raw value from mergeDots, then
	 * adjusted once against the base rotation of 4.
	 */
	private float[] mergingSpeeds;
	/**
	 * Per-dot flag, parallel to mergingDots, that selects the alternate speed formula in mergeDots
	 * and the direction test in endless.
	 */
	private boolean[] around;
	/**
	 * True only for the first merging tick, so the direction adjustment to mergingSpeeds runs
	 * once.
	 */
	private boolean getSpeed;
	/**
	 * Stream number of the next rainbow dot; the queue dot numbered -rainbowDot gets colour 0.
	 */
	private int rainbowDot;

	/**
	 * Derives all layout from the screen size and sprite sizes; none of it depends on the level,
	 * so init and initEndless reuse the geometry and the position table.
	 */
	public Game(ScreenMain screen) {
		this.screen = screen;
		// Two font heights are reserved at the top for the header text.
		iOffY = screen.fontMain.getHeight() << 1;
		iCirclePriemer = ScreenMain.imgCircle.getWidth();
		iCirclePolomer = iCirclePriemer >> 1;
		iCircleMidX = MainCanvas.WIDTH >> 1;
		// Tall screens place the circle around mid-height, shifted up by half the image height;
		// shorter ones put it just below the header, one cover sprite further down.
		if (MainCanvas.HEIGHT > 320) {
			iCircleMidY = (MainCanvas.HEIGHT >> 1)
					- (ScreenMain.imgCircle.getHeight() >> 1);
		} else {
			iCircleMidY = iOffY + ScreenMain.sprCover45.getHeight();
		}

		// Dot diameter is 3/16 of the circle: for a 160-pixel circle, 40 - 10 = 30, radius 15.
		iDotPriemer = (iCirclePriemer >> 2) - (iCirclePriemer >> 4);
		iDotPolomer = iDotPriemer >> 1;
		// Subtracting the dot radius turns the ring origin into a top-left corner, matching how
		// sprites are positioned.
		iDotsMidX = iCircleMidX - iDotPolomer;
		iDotsMidY = iCircleMidY - iDotPolomer;
		// Ring radius: cover sprite height minus one dot diameter.
		iDotsRadius = ScreenMain.sprCover0.getHeight() - iDotPriemer;
		iDotsPositions = new int[360][2];

		// Start of the throw queue below the circle; tall and short screens anchor it differently.
		if (MainCanvas.HEIGHT > 320) {
			iThrowDotsStartY = iCircleMidY
					+ iDotPolomer
					+ (ScreenMain.sprCover0.getHeight() << 1)
					- ScreenMain.sprCover45.getHeight();
		} else {
			iThrowDotsStartY = iOffY + (ScreenMain.sprCover0.getHeight() << 1)
					+ iDotPolomer;
		}
		posThrowingDotY = iThrowDotsStartY;
		// The flying dot moves one eighth of the cover height per tick.
		throwSpeed = ScreenMain.sprCover0.getHeight() >> 3;
		// Shift binds looser than addition, so this is (radius + diameter) >> 2: for a 30-pixel
		// dot, 45 >> 2 = 11.
		iThrowAnimDotsOffStep = iDotPolomer + iDotPriemer >> 2;
		iSpeedTimeCounter = 0;
		colorDiff=0;

		// Keeps the queue slide moving on tiny dot sizes where the step would round to 0.
		if (iThrowAnimDotsOffStep == 0) {
			iThrowAnimDotsOffStep = 1;
		}

		// Fixed-point trig: the product is shifted right by 8, so Common.COS and Common.SIN
		// results are used as values with 8 fraction bits.
		for (int i = 0; i < iDotsPositions.length; i++) {
			iDotsPositions[i][0] = iDotsMidX + (iDotsRadius * Common.COS(i) >> 8);
			iDotsPositions[i][1] = iDotsMidY + (iDotsRadius * Common.SIN(i) >> 8);
		}

		iCurrentCircleColor = 0x1c242a;
	}
	
	/**
	 * Resets per-play state and loads level lvl from Level, or from Level2 when lvl is above
	 * Level.LAST_LEVEL; the level's queued and preplaced dots together must fit the 30 slots.
	 */
	public void init(int lvl) {
		isInited = false;
		if(lvl > Level.LAST_LEVEL)Level2.loadLevel(lvl);
		else Level.loadLevel(lvl);
		bPause = false;
		gameOverComming = false;
		gameOverCounter = 0;
		iThrowingIndex = 100;
		isThrowing = false;
		iThrowAnimDotsOff = 0;
		posThrowingDotY = iThrowDotsStartY;
		isWin = false;
		iSpeedTimeCounter = 0;
		iSpeedIdx = 0;
		iCurrentCircleColor = 0x1c242a;
		colorDiff=0;
		dotsBgDecorY = 0;
		shake = 0;
		shakeX = 0;
		shakeFailX = 0;
		bShake = false;
		shakeCounter = 2;
		shakeFail = -1;
		bScreenFlash = false;
		// Every slot starts unused (-100); the loops below fill the queue first, then the
		// preplaced circle dots right after it.
		dots = new int[30];
		dotsColors = new int[30];
		
		for(int i=0; i<dots.length; i++){
			dots[i] = -100;
		}
		
		// Queue dots get -1, -2, … in throw order; Throw picks the lowest slot still in -99..-1.
		if(lvl > Level.LAST_LEVEL){
			for (int i = 0; i < Level2.throwDots.length; i++) {
				dots[i] = -1-i;
				dotsColors[i] = Level2.throwDots[i];
			}
		}
		else{
			for (int i = 0; i < Level.throwDots.length; i++) {
				dots[i] = -1-i;
				dotsColors[i] = Level.throwDots[i];
			}
		}

		
		// Preplaced dots are stored as their angle and given the neutral circle colour, which
		// drawDotArcade draws with its fallback frame.
		if(lvl > Level.LAST_LEVEL){
			if (Level2.circleDots != null) {
				for (int i = Level2.throwDots.length, tmp = 0; i < Level2.circleDots.length
						+ Level2.throwDots.length; i++) {

					dots[i] = Level2.circleDots[tmp++];
					dotsColors[i] = 0x1c242a;
				}
			}
		}
		else{
			if (Level.circleDots != null) {
				for (int i = Level.throwDots.length, tmp = 0; i < Level.circleDots.length
						+ Level.throwDots.length; i++) {

					dots[i] = Level.circleDots[tmp++];
					dotsColors[i] = 0x1c242a;
				}
			}
		}
		// Set last so update, keyPressed and pointerPressed ignore the game while the arrays are
		// being rebuilt.
		isInited = true;
	}
	
	/**
	 * Starts an endless run: 20 random queue dots, 30 empty circle slots and a zero score;
	 * isEndless is not set here.
	 */
	public void initEndless(){
		isInited = false;

		bPause = false;
		gameOverComming = false;
		gameOverCounter = 0;
		iThrowingIndex = 100;
		isThrowing = false;
		isMerging = false;
		mergingCounter = 0;
		iThrowAnimDotsOff = 0;
		posThrowingDotY = iThrowDotsStartY;
		isWin = false;
		iSpeedTimeCounter = 0;
		iSpeedIdx = 0;
		iCurrentCircleColor = 0x1c242a;
		colorDiff=0;
		dotsBgDecorY = 0;
		dots = new int[20];
		dotsEndless = new int[30];
		
		dotsColors = new int[20];
		dotsColorsEndless = new int[30];
		score = 0;
		shake = 0;
		shakeX = 0;
		shakeFailX = 0;
		bShake = false;
		shakeCounter = 2;
		shakeFail = -1;
		bScreenFlash = false;
		
		// Clearing the level colour and cover data makes paintColorCircle and paintCover draw
		// nothing in this mode.
		Level.colors = null;
		Level2.colors = null;
		Level.covers = null;
		Level2.covers = null;
		// The start of the stream uses four colours; endless widens the palette as the stream
		// numbers grow.
		int[] randColors = {0xffd700, 0xcc00, 0x88ccff, 0xff0000};
		// If the rainbow number falls among the 20 queue numbers below, that queue dot gets colour
		// 0 instead of a random one.
		int randomNum = RandomNum.getRandomUInt(11) + 10;
		rainbowDot = randomNum;

		for(int i=0; i<dots.length;i++){
			dots[i] = -1-i;
			
			if(dots[i] == (-rainbowDot)){
				dotsColors[i] = 0;
				continue;
			}
			randomNum = RandomNum.getRandomUInt(4) + 0;
			dotsColors[i] = randColors[randomNum];
		}
		
		// The next rainbow is scheduled a further 10 plus RandomNum.getRandomUInt(11) dots along
		// the stream.
		randomNum = RandomNum.getRandomUInt(11) + 10;
		rainbowDot = rainbowDot + randomNum;
		
		// All 30 circle slots start free; -100 in the colour array marks them too.
		for(int i=0; i<dotsEndless.length;i++){
			dotsEndless[i] = -100;
			dotsColorsEndless[i] = -100;
		}

		isInited = true;
	}
	
	/**
	 * Opens the pause screen with menu music; ignored once the end sequence has begun, so the
	 * result screen still follows.
	 */
	public void pause(){
		if (!gameOverComming) {
			bPause = true;
			screen.playMusic(Sounds.MUSIC_MENU, -1);
			screen.nextScreen(1, 0);
		}
			
	}

	/**
	 * Advances one tick; ltick is elapsed milliseconds and feeds only the timers, while dot motion
	 * is counted per tick.
	 */
	public void update(long ltick) {
		
		if(!isInited)return;

		if(isEndless){
			endless(ltick);
			return;
		}
		
		// During the end sequence only the effects below run, and the return skips all play logic.
		if (gameOverComming) {
			gameOverCounter += ltick;
			
			// Loss: shakeFailX wobbles the blocking dot, any dot at 90 and the flying dot (see
			// paintDots and paintThrowingDot).
			if (!isWin) {
				shakeFailX = shakeUpdate();
			} else if (isWin) {
				// Win: for 600 ms the circle dots spin 50 degrees per tick, one degree per step so
				// a single wrap check suffices; then 200 ms of circle shake and 100 ms of white
				// flash, which is then cleared.
				if (gameOverCounter < 600) {
					for (int j = 0; j < 50; j++) {
						for (int i = 0; i < dots.length; i++) {
							if (dots[i] > -1) {
								dots[i] -= 1;
								if (dots[i] >= 360) {
									dots[i] -= 360;
								}
								if (dots[i] < 0) {
									dots[i] += 360;
								}
							}
						}
					}
				} else if (gameOverCounter < 800) {
					shakeX = shakeUpdate();
				} else if (gameOverCounter < 900) {
					bScreenFlash = true;
				} else {
					bScreenFlash = false;
				}
			}

			// The result screen opens after 1000 ms for a win and 500 ms for a loss.
			if ((gameOverCounter > 1000 && isWin)
					|| (gameOverCounter > 500 && !isWin)) {
				screen.nextScreen(2, 1);
			}

			return;
		}
	
		// Each circle dot (value >= 0) moves by speeds[iSpeedIdx] degrees per tick and is wrapped
		// into 0..359; one wrap step is enough only while each speed lies between -360 and 360.
		if (screen.iSelectedLevel > Level.LAST_LEVEL) {
			if (Level2.times == null) {
				for (int i = 0; i < dots.length; i++) {
					if (dots[i] > -1) {
						dots[i] -= Level2.speeds[iSpeedIdx];
						if (dots[i] >= 360) {
							dots[i] -= 360;
						}
						if (dots[i] < 0) {
							dots[i] += 360;
						}
					}
				}
			} else {
				// With a times table the speed index advances after times[iSpeedIdx] ms and cycles
				// over times.length, so speeds needs at least as many entries as times.
				iSpeedTimeCounter += ltick;
				if (iSpeedTimeCounter > Level2.times[iSpeedIdx]) {

					iSpeedTimeCounter = 0;
					iSpeedIdx++;
					if (iSpeedIdx >= Level2.times.length) {
						iSpeedIdx = 0;
					}

				}
				for (int i = 0; i < dots.length; i++) {
					if (dots[i] > -1) {
						dots[i] -= Level2.speeds[iSpeedIdx];
						if (dots[i] >= 360) {
							dots[i] -= 360;
						}
						if (dots[i] < 0) {
							dots[i] += 360;
						}
					}
				}
			}
		} else {
			if (Level.times == null) {
				for (int i = 0; i < dots.length; i++) {
					if (dots[i] > -1) {
						dots[i] -= Level.speeds[iSpeedIdx];
						if (dots[i] >= 360) {
							dots[i] -= 360;
						}
						if (dots[i] < 0) {
							dots[i] += 360;
						}
					}
				}
			} else {
				iSpeedTimeCounter += ltick;
				if (iSpeedTimeCounter > Level.times[iSpeedIdx]) {

					iSpeedTimeCounter = 0;
					iSpeedIdx++;
					if (iSpeedIdx >= Level.times.length) {
						iSpeedIdx = 0;
					}

				}
				for (int i = 0; i < dots.length; i++) {
					if (dots[i] > -1) {
						dots[i] -= Level.speeds[iSpeedIdx];
						if (dots[i] >= 360) {
							dots[i] -= 360;
						}
						if (dots[i] < 0) {
							dots[i] += 360;
						}
					}
				}
			}
		}
		
		// The colour circle turns by the same speed, which sets iCurrentCircleColor for the throw
		// check below.
		if (screen.iSelectedLevel > Level.LAST_LEVEL){
			updateColorCircle(Level2.speeds);
		}
		else updateColorCircle(Level.speeds);

		

		// While flying, the dot rises throwSpeed pixels per tick and the queue slides up; the
		// slide is pinned at one spacing once it reaches or passes it.
		if (isThrowing) {
			posThrowingDotY -= throwSpeed;
			if (iThrowAnimDotsOff < iDotPolomer + iDotPriemer) {
				iThrowAnimDotsOff += iThrowAnimDotsOffStep;
			} else {
				iThrowAnimDotsOff = iDotPolomer + iDotPriemer;
			}

			// Arrival is judged by y alone, once the dot is level with or above the angle-90 slot.
			if (posThrowingDotY <= iDotsPositions[90][1]) {
				if (!isCollision()) {
					// The dot sticks only when its colour matches the sector under the throw
					// point; its slot becomes angle 90 and rotates from then on.
					if (dotsColors[iThrowingIndex] == iCurrentCircleColor) {
						dots[iThrowingIndex] = 90;
						isThrowing = false;
						posThrowingDotY = iThrowDotsStartY;

						// No queued dot left means the level is cleared.
						if (isLast()) {
							isWin = true;
							// Unlocks and selects the next level only when the level just won is
							// the highest unlocked one and Profile.iLevel is below
							// Level2.LAST_LEVEL; replaying an earlier level only selects the
							// following one, without saving.
							if(Profile.iLevel<Level2.LAST_LEVEL && Profile.iLevel == screen.iSelectedLevel){
								Profile.iLevel++;
								screen.iSelectedLevel = Profile.iLevel;
								Profile.save();
							}
							else if(screen.iSelectedLevel < Profile.iLevel){
								screen.iSelectedLevel++;
							}
							
							bPause = false;
							gameOverComming = true;
						} else {
							// Levels with changeSpeedOnInput step to the next speed after each
							// good hit; for Level data this happens only below Level.LAST_LEVEL.
							if (screen.iSelectedLevel > Level.LAST_LEVEL){
								if (Level2.changeSpeedOnInput) {
									iSpeedIdx++;
									if (iSpeedIdx >= Level2.speeds.length) {
										iSpeedIdx = 0;
									}
								}
							}
							else{
								if(screen.iSelectedLevel < Level.LAST_LEVEL ){
									if (Level.changeSpeedOnInput) {
										iSpeedIdx++;
										if (iSpeedIdx >= Level.speeds.length) {
											iSpeedIdx = 0;
										}
									}
								}
							}
						}
					} else {
						// Wrong colour: the dot is still fixed at 90, where paintDots draws it
						// with the failure shake, and the loss sequence starts.
						dots[iThrowingIndex] = 90;
						isThrowing = false;
						isWin = false;
						bPause = false;
						gameOverComming = true;
					}
				} else {
					// Another dot within 80..100 degrees blocks the slot; isCollision has stored
					// its angle in shakeFail.
					isWin = false;
					bPause = false;
					gameOverComming = true;
				}

			}
		}
	}
	/**
	 * Endless merge flags: changeRainbowDot asks the next tick to choose the rainbow dot's colour,
	 * rainbowDotColor records which neighbour lends it, and isDoubleMerge requests a second run
	 * check around the recoloured dot.
	 */
	private boolean changeRainbowDot = false;
	private boolean rainbowDotColor = false;
	private boolean isDoubleMerge = false;
	/**
	 * In endless, score counts landed dots plus merged-away dots; addScore holds the pending bonus
	 * until the merge animation ends.
	 */
	public int score;
	private int addScore = 0;
	/**
	 * shakeX moves the circle on a win and shakeFailX the failing dots on a loss; bShake,
	 * shakeCounter and shake drive shakeUpdate, and shakeFail holds the blocking dot's angle or
	 * -1.
	 */
	private int shakeX = 0;
	private int shakeFailX = 0;
	private boolean bShake = false;
	private int shakeCounter = 2;
	private int shakeFail = -1;
	/**
	 * When set, paint fills the screen white instead of drawing the game.
	 */
	private boolean bScreenFlash = false;
	/**
	 * One endless tick: the base rotation is 4 degrees per tick, a merge moves its dots at their
	 * own speeds for 200 ms, and a throw can only land while no merge runs.
	 */
	public void endless(long ltick) {

		// Endless only ends in a loss; after 500 ms of shaking the result screen opens.
		if (gameOverComming) {
			gameOverCounter += ltick;

			if (!isWin) {
				shakeFailX = shakeUpdate();
			}
			
			if (gameOverCounter > 500) {
				screen.nextScreen(2, 1);
			}

			return;
		}
		
		if(isMerging){
			// A rainbow centre takes the colour of the neighbour with the smaller raw speed, read
			// here before the adjustment below changes mergingSpeeds; a second run check is then
			// scheduled.
			if(dotsColorsEndless[mergingDot]==0 && changeRainbowDot){
				if(mergingSpeeds[0]<mergingSpeeds[1]){
					rainbowDotColor = true;
				}
				else{
					rainbowDotColor = false;
				}
				changeRainbowDot = false;
				isDoubleMerge = true;
			}
			//nastavenie smeru pre vsetky dots
			if(getSpeed){
				// Example with the centre at 90: a neighbour at 110 has raw speed 4 and becomes
				// 4+4 = 8, gaining 4 degrees per tick on the centre moving at 4; one at 70 becomes
				// 4-4 = 0 and the centre closes on it at 4 per tick; either 20-degree gap closes
				// in five ticks.
				for(int i=0; i<mergingDots.length;i++){
					if(dotsEndless[mergingDots[i]]>dotsEndless[mergingDot] && ((dotsEndless[mergingDots[i]]<270 && !around[i]) || (dotsEndless[mergingDots[i]]>=270&&around[i]))){
						mergingSpeeds[i] = 4+mergingSpeeds[i];
					}
					else if((dotsEndless[mergingDots[i]]<dotsEndless[mergingDot] && dotsEndless[mergingDots[i]]<90&&around[i])) {
						mergingSpeeds[i] = 4+mergingSpeeds[i];
					}
					else {
						mergingSpeeds[i] = 4 - mergingSpeeds[i];
					}

				}
				getSpeed = false;
			}
			
			//posuvanie
			for(int i=0; i<dotsEndless.length; i++){
				if(dotsEndless[i] > -1){
					boolean inMergingDots = false;
					for(int j=0; j<mergingDots.length;j++){
						if(i == mergingDots[j]){
							// The compound assignment casts the float result back to int, so
							// fractional speeds are truncated.
							dotsEndless[mergingDots[j]] -= mergingSpeeds[j];
							inMergingDots = true;
							break;
						}
					}
					// Dots outside the merge keep the base rotation of 4.
					if (!inMergingDots) {
						dotsEndless[i] -= 4;
					}
					if (dotsEndless[i] >= 360) {
						dotsEndless[i] -= 360;
					}
					if (dotsEndless[i] < 0) {
						dotsEndless[i] += 360;
					}
				}
			}
		} else {
			// Base rotation: 4 degrees per tick, one degree at a time so each step needs at most
			// one wrap.
			for (int j = 0; j < 4; j++) {
				for (int i = 0; i < dotsEndless.length; i++) {
					if (dotsEndless[i] > -1) {
							dotsEndless[i] -= 1;
							if (dotsEndless[i] >= 360) {
								dotsEndless[i] -= 360;
							}
							if (dotsEndless[i] < 0) {
								dotsEndless[i] += 360;
							}
					}
				}
			}
		}
		
	
		// A throw only advances while no merge is animating.
		if(isThrowing && !isMerging){
			posThrowingDotY -= throwSpeed;
			if (iThrowAnimDotsOff < iDotPolomer + iDotPriemer) {
				iThrowAnimDotsOff += iThrowAnimDotsOffStep;
			} 
			else {
				iThrowAnimDotsOff = iDotPolomer + iDotPriemer;
			}
			
			if (posThrowingDotY <= iDotsPositions[90][1]) {
				if (!isCollision()) {
					// Every landed dot is worth one point; merges add more when they finish.
					score ++;
					// set hit dot on Y and reset throw dot 
					for(int i=0; i<dotsEndless.length; i++){
						// The landed dot takes the first free circle slot at angle 90; no other
						// dot can be there, since isCollision just ruled out 80..100.
						if(dotsEndless[i] == -100){
							dotsEndless[i] = 90;
							dotsColorsEndless[i] = dotsColors[iThrowingIndex];
							break;
						}
					}
					// Must run now, while the new dot is still exactly at 90, because merge looks
					// for that angle.
					merge();
					
					// set array of dots
					for(int i=0; i<dots.length; i++){
						// Shifts the queue left by one; the last slot gets the next stream number,
						// one below the number now before it: after the first throw the slots hold
						// -2..-20 and the new last is -21.
						if(i+1 != dots.length){
							dots[i] = dots[i+1];
							dotsColors[i] = dotsColors[i+1];	
						}
						else {
							dots[i] = dots[i-1]-1;	
							// This number is the scheduled rainbow dot, so it gets colour 0 and
							// the next rainbow is set 10 plus RandomNum.getRandomUInt(11) dots
							// further on.
							if(dots[i] == (-rainbowDot)){
								dotsColors[i] = 0;
								int randomNum = RandomNum.getRandomUInt(11) + 10;
								rainbowDot = rainbowDot + randomNum;
							}
							else if(dots[i] >= -25){
								int[] randColors = {0xffd700, 0xcc00, 0x88ccff, 0xff0000};
								int randomNum = RandomNum.getRandomUInt(4) + 0;
								dotsColors[i] = randColors[randomNum];
							}
							else if(dots[i] >= -50){
								int[] randColors = {0xffd700, 0xcc00, 0x88ccff, 0xff0000, 0x800080};
								int randomNum = RandomNum.getRandomUInt(5) + 0;
								dotsColors[i] = randColors[randomNum];
							}
							else if(dots[i] >= -75){
								int[] randColors = {0xffd700, 0xcc00, 0x88ccff, 0xff0000, 0x800080, 0xff69b4};
								int randomNum = RandomNum.getRandomUInt(6) + 0;
								dotsColors[i] = randColors[randomNum];
							}
							else{
								int[] randColors = {0xffd700, 0xcc00, 0x88ccff, 0xff0000, 0x800080, 0xff69b4, 0x00008b};
								int randomNum = RandomNum.getRandomUInt(7) + 0;
								dotsColors[i] = randColors[randomNum];
							}
							break;
						}
					}

					// The queue is ready for the next Throw, which again takes slot 0.
					isThrowing = false;
					posThrowingDotY = iThrowDotsStartY;
				}
				else{
					// A block ends the run and saves the score when it beats the stored endless
					// high score.
					isWin = false;
					bPause = false;
					gameOverComming = true;
					if(score > Profile.endlessHighScore){
						Profile.endlessHighScore = score;
						Profile.save();
					}						
				}		
			}
		}
		else if(isMerging){
			// The merge finishes once more than 200 ms of ticks have accumulated.
			mergingCounter +=ltick;
			if(mergingCounter > 200){
				// A rainbow centre adopts the colour chosen on the first merging tick.
				if(dotsColorsEndless[mergingDot]==0){
					if(rainbowDotColor){
						dotsColorsEndless[mergingDot] = dotsColorsEndless[mergingDots[0]];
					}
					else{
						dotsColorsEndless[mergingDot] = dotsColorsEndless[mergingDots[1]];
					}
				}
				// The merged neighbours are removed; the centre dot stays on the circle.
				for(int i=0;i<mergingDots.length;i++){
					dotsEndless[mergingDots[i]] = -100;
					dotsColorsEndless[mergingDots[i]] = -100;
				}
				mergingCounter = 0;
				score += addScore;
				addScore = 0;
				// Also drops a throw requested while merging, since Throw does not check
				// isMerging.
				isThrowing = false;
				isMerging = false;
				// After a rainbow merge, checks whether the recoloured centre now completes a run.
				if(isDoubleMerge) {
					merge();
					isDoubleMerge = false;
				}
			}
		}

	}

	/**
	 * Finds a run of three same-coloured dots through the just-landed dot at 90, or after a
	 * rainbow merge through the recoloured centre, and hands the others to mergeDots. Dots are
	 * sorted by angle and treated as a ring, so index 0 and length-1 are neighbours. Does nothing
	 * while merging or with fewer than three dots.
	 */
	private void merge() {

		// Counts occupied slots; free ones hold -100 and every live angle is 0..359.
		int length = 0;
		for (int i = 0; i < dotsEndless.length; i++) {
			if (dotsEndless[i] > -100) {
				length++;
			}
		}
		int[] dotsNonSorted = new int[length];
		int[] colorsNonSorted = new int[length];
		for (int i = 0, temp = 0; i < dotsEndless.length; i++) {
			if (dotsEndless[i] > -100) {
				dotsNonSorted[temp] = dotsEndless[i];
				colorsNonSorted[temp] = dotsColorsEndless[i];
				temp ++;
			}
		}
		
		// sortArray reorders the two compact arrays in place and returns a new table: row 0
		// angles, row 1 colours.
		int[][] endlessSorted = new int[2][length];
		endlessSorted = sortArray(dotsNonSorted, colorsNonSorted, length);
		
		if (length >= 3 && !isMerging) {
			for (int i = 0; i < length; i++) {

				// Normal case, the landed dot at 90 with an ordinary colour; the tests below try
				// two predecessors, then two successors, then one on each side, wrapping around
				// the ring.
				if (endlessSorted[0][i] == 90
						&& endlessSorted[1][i] != 0 && !isDoubleMerge) {
					around = new boolean[]{false, false};
					mergingDots = new int[2];
					// porovna aktualnu bodku s predchadzajucimi ak su vsetky tri
					// rovnakej farby
					// tak sa zmerguju.
					if (i == 0
							&& endlessSorted[1][i] == endlessSorted[1][length - 1]
							&& endlessSorted[1][i] == endlessSorted[1][length - 2]) {
						// i == 0: both predecessors wrap to the end of the list; the around flags
						// are set only when the dot after the landed one has a different colour.
						if(endlessSorted[1][i] != endlessSorted[1][i+1]){
							if(endlessSorted[0][length-1]<=270)around[0] = true;
							if(endlessSorted[0][length-2]<=270)around[1] = true;
						}

						mergingDots[0] = endlessSorted[0][length - 1];
						mergingDots[1] = endlessSorted[0][length - 2];
						mergeDots(mergingDots, around);
						return;
					}
					// i == 1: one predecessor at index 0, the other wrapped to length-1.
					if (i == 1 && endlessSorted[1][i]==endlessSorted[1][length - 1]
							&& endlessSorted[1][i]==endlessSorted[1][0]) {
						if(endlessSorted[1][i] != endlessSorted[1][i+1]){
							if(endlessSorted[0][length-1]<=270)around[1] = true;
						}
						mergingDots[0] = endlessSorted[0][0];
						mergingDots[1] = endlessSorted[0][length - 1];
						mergeDots(mergingDots, around);
						return;
					}
					// Two predecessors, no wrap needed.
					if (i != 0 && i != 1 && endlessSorted[1][i]==endlessSorted[1][i - 1]
								&& endlessSorted[1][i]==endlessSorted[1][i - 2]) {
						mergingDots[0] = endlessSorted[0][i-1];
						mergingDots[1] = endlessSorted[0][i-2];
						mergeDots(mergingDots, around);
						return;
					}
					// Landed dot last: its two successors wrap to indices 0 and 1.
					if (i == length - 1 && endlessSorted[1][i]==endlessSorted[1][0]
								&& endlessSorted[1][i]==endlessSorted[1][1]) {
						if (endlessSorted[1][i]!=endlessSorted[1][i-1]) {
							if(endlessSorted[0][0]>=270 || endlessSorted[0][0]<90)around[0]=true;
							if(endlessSorted[0][1]>=270 || endlessSorted[0][1]<90)around[1]=true;
						}
						mergingDots[0] = endlessSorted[0][0];
						mergingDots[1] = endlessSorted[0][1];
						mergeDots(mergingDots, around);
						return;
					}
					// Landed dot second to last: its successors are the last entry and index 0.
					if (i == length - 2 && endlessSorted[1][i]==endlessSorted[1][length-1]
								&& endlessSorted[1][i]==endlessSorted[1][0]) {
						if (endlessSorted[1][i]!=endlessSorted[1][i-1]) {
							if(endlessSorted[0][length-1]>=270 || endlessSorted[0][length-1]<90)around[0]=true;
							if(endlessSorted[0][0]>=270 || endlessSorted[0][0]<90)around[1]=true;
						}
						mergingDots[0] = endlessSorted[0][length-1];
						mergingDots[1] = endlessSorted[0][0];

						mergeDots(mergingDots, around);
						return;
					}
					// Two successors without wrap; for i == 0 the around flags depend on the
					// wrapped last entry's colour.
					if (i != length - 1 && i != length - 2 && endlessSorted[1][i] == endlessSorted[1][i + 1]
								&& endlessSorted[1][i] == endlessSorted[1][i+2]) {
						if (i == 0) {
							if (endlessSorted[1][i] != endlessSorted[1][length - 1]) {
								if (endlessSorted[0][i + 1] >= 270 || endlessSorted[0][i + 1] < 90)
									around[0] = true;
								if (endlessSorted[0][i + 2] >= 270 || endlessSorted[0][i + 2] < 90)
									around[1] = true;
							}
						}
						else {
							if (endlessSorted[1][i] != endlessSorted[1][i - 1]) {
								if (endlessSorted[0][i + 1] >= 270 || endlessSorted[0][i + 1] < 90)
									around[0] = true;
								if (endlessSorted[0][i + 2] >= 270 || endlessSorted[0][i + 2] < 90)
									around[1] = true;
							}
						}
						mergingDots[0] = endlessSorted[0][i+1];
						mergingDots[1] = endlessSorted[0][i+2];
						mergeDots(mergingDots, around);
						return;
					}
					// One neighbour on each side, with the predecessor wrapped to the end.
					if (i == 0 &&  endlessSorted[1][i]==endlessSorted[1][length - 1]
									&& endlessSorted[1][i]==endlessSorted[1][i+1]) {
						if (endlessSorted[1][i] != endlessSorted[1][i+2]) {
							if(endlessSorted[0][length-1]<=270)around[0] = true;
							if(endlessSorted[0][i+1]>=270)around[1] = true;
						}
						mergingDots[0] = endlessSorted[0][length-1];
						mergingDots[1] = endlessSorted[0][i+1];
						mergeDots(mergingDots, around);
						return;
					}
					// One neighbour on each side, with the successor wrapped to index 0.
					if (i == length - 1 && endlessSorted[1][i]==endlessSorted[1][i-1]
								&& endlessSorted[1][i]==endlessSorted[1][0]) {
						if (endlessSorted[1][i] != endlessSorted[1][i-2]) {
							around[1] = true;
						}
						mergingDots[0] = endlessSorted[0][i-1];
						mergingDots[1] = endlessSorted[0][0];
						
						mergeDots(mergingDots, around);
						return;
					}
					// One neighbour on each side, no wrap.
					if (i != 0 && i != length - 1 && endlessSorted[1][i]==endlessSorted[1][i-1]
										&& endlessSorted[1][i]==endlessSorted[1][i + 1]) {
						if (i == length-2) {
							if (endlessSorted[1][i] != endlessSorted[1][i-2]) {
								if(endlessSorted[0][i + 1]>=270)around[1] = true;
							}
						}
						else {
							if (endlessSorted[1][i] != endlessSorted[1][i+2]) {
								if(endlessSorted[0][i + 1]>=270)around[1] = true;
							}
						}
						mergingDots[0] = endlessSorted[0][i-1];
						mergingDots[1] = endlessSorted[0][i+1];
						mergeDots(mergingDots, around);
					}
					// Only the first dot at 90 is examined; without a matching run nothing merges.
					return;
				} 
				else if (endlessSorted[0][i] == 90 && endlessSorted[1][i] == 0 && !isDoubleMerge) {
					around = new boolean[]{false, false};
					mergingDots = new int[2];
					
					if(i==0){
						if(endlessSorted[0][length-1]<=270)around[0] = true;
						if(endlessSorted[0][i+1]>=270||endlessSorted[0][i+1]<90)around[1] = true;
						mergingDots[0] = endlessSorted[0][length-1];
						mergingDots[1] = endlessSorted[0][i+1];
						mergeDots(mergingDots, around);
					}
					else if(i == length-1){
						around[1] = true;
						mergingDots[0] = endlessSorted[0][i-1];
						mergingDots[1] = endlessSorted[0][0];
						mergeDots(mergingDots, around);
					}
					else if(i!=0 && i!=length-1){
						if(endlessSorted[0][i+1]>=270||endlessSorted[0][i+1]<90)around[1] = true;
						mergingDots[0] = endlessSorted[0][i-1];
						mergingDots[1] = endlessSorted[0][i+1];
						mergeDots(mergingDots, around);
					}
					
					changeRainbowDot = true;
					return;
				} 
				else if (endlessSorted[0][i] == dotsEndless[mergingDot] && isDoubleMerge) {
					around = new boolean[]{false, false, false, false};
					int[] mergingDotsTemp = new int[4];
					int k = 0;
					
					if(i==0){
						if(endlessSorted[1][i] == endlessSorted[1][length-2] && endlessSorted[1][i] == endlessSorted[1][length-1]){
							if(endlessSorted[0][length-2]<=270)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][length-2];
							k++;
							if(endlessSorted[0][length-1]<=270)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][length-1];
							k++;
						}
						else if(endlessSorted[1][i] == endlessSorted[1][length-1]){
							if(endlessSorted[0][length-1]<=270)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][length-1];
							k++;
						}
						if(endlessSorted[1][i] == endlessSorted[1][i+1] && endlessSorted[1][i] == endlessSorted[1][i+2]){
							if(endlessSorted[0][i+1]>=270)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][i+1];
							k++;
							if(endlessSorted[0][i+2]>=270)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][i+2];
							k++;
						}
						else if(endlessSorted[1][i] == endlessSorted[1][i+1]){
							if(endlessSorted[0][i+1]>=270)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][i+1];
							k++;
						}
						// mergingDots is resized to the k dots actually found.
						if(k>=2){
							mergingDots = new int[k];
							for(int j=0; j<mergingDots.length;j++){
								mergingDots[j] = mergingDotsTemp[j];
							}
							mergeDots(mergingDots, around);
						}
					}
					else if(i==1){
						if(endlessSorted[1][i] == endlessSorted[1][0] && endlessSorted[1][i] == endlessSorted[1][length-1]){
							if(endlessSorted[0][length-1]<=270)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][length-1];
							k++;
							mergingDotsTemp[k] = endlessSorted[0][0];
							k++;
						}
						else if(endlessSorted[1][i] == endlessSorted[1][0]){
							mergingDotsTemp[k] = endlessSorted[0][0];
							k++;
						}
						if(i + 2 < length && endlessSorted[1][i] == endlessSorted[1][i+1] && endlessSorted[1][i] == endlessSorted[1][i+2]){
							if(endlessSorted[0][i+1]>=270)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][i+1];
							k++;
							if(endlessSorted[0][i+2]>=270)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][i+2];
							k++;
						}
						else if(endlessSorted[1][i] == endlessSorted[1][i+1] && !(i + 1 == length - 1 && endlessSorted[1][i] == endlessSorted[1][0])){
							if(endlessSorted[0][i+1]>=270)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][i+1];
							k++;
						}
						if(k>=2){
							mergingDots = new int[k];
							for(int j=0; j<mergingDots.length;j++){
								mergingDots[j] = mergingDotsTemp[j];
							}
							mergeDots(mergingDots, around);
						}
					}
					else if(i==length-1){
						if(endlessSorted[1][i] == endlessSorted[1][i-1] && endlessSorted[1][i] == endlessSorted[1][i-2]){
							mergingDotsTemp[k] = endlessSorted[0][i-1];
							k++;
							mergingDotsTemp[k] = endlessSorted[0][i-2];
							k++;
						}
						else if(endlessSorted[1][i] == endlessSorted[1][i-1]){
							mergingDotsTemp[k] = endlessSorted[0][i-1];
							k++;
						}
						if(endlessSorted[1][i] == endlessSorted[1][0] && endlessSorted[1][i] == endlessSorted[1][1]){
							if(endlessSorted[0][0]>=270||endlessSorted[0][0]<90)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][0];
							k++;
							if(endlessSorted[0][1]>=270||endlessSorted[0][1]<90)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][1];
							k++;
						}
						else if(endlessSorted[1][i] == endlessSorted[1][0]){
							if(endlessSorted[0][0]>=270||endlessSorted[0][0]<90)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][0];
							k++;
						}
						if(k>=2){
							mergingDots = new int[k];
							for(int j=0; j<mergingDots.length;j++){
								mergingDots[j] = mergingDotsTemp[j];
							}
							mergeDots(mergingDots, around);
						}
					}
					else if(i==length-2){
						if(endlessSorted[1][i] == endlessSorted[1][i-1] && endlessSorted[1][i] == endlessSorted[1][i-2]){
							mergingDotsTemp[k] = endlessSorted[0][i-1];
							k++;
							mergingDotsTemp[k] = endlessSorted[0][i-2];
							k++;
						}
						else if(endlessSorted[1][i] == endlessSorted[1][i-1]){
							mergingDotsTemp[k] = endlessSorted[0][i-1];
							k++;
						}
						if(endlessSorted[1][i] == endlessSorted[1][0] && endlessSorted[1][i] == endlessSorted[1][length-1]){
							if(endlessSorted[0][length-1]>=270||endlessSorted[0][length-1]<90)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][length-1];
							k++;
							if(endlessSorted[0][0]>=270||endlessSorted[0][0]<90)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][0];
							k++;
						}
						else if(endlessSorted[1][i] == endlessSorted[1][length-1]){
							if(endlessSorted[0][length-1]>=270||endlessSorted[0][length-1]<90)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][length-1];
							k++;
						}
						if(k>=2){
							mergingDots = new int[k];
							for(int j=0; j<mergingDots.length;j++){
								mergingDots[j] = mergingDotsTemp[j];
							}
							mergeDots(mergingDots, around);
						}
					}
					else if(i!=0&&i!=1&&i!=length-1&&i!=length-2){
						if(endlessSorted[1][i] == endlessSorted[1][i-1] && endlessSorted[1][i] == endlessSorted[1][i-2]){
							mergingDotsTemp[k] = endlessSorted[0][i-1];
							k++;
							mergingDotsTemp[k] = endlessSorted[0][i-2];
							k++;
						}
						else if(endlessSorted[1][i] == endlessSorted[1][i-1]){
							mergingDotsTemp[k] = endlessSorted[0][i-1];
							k++;
						}
						if(endlessSorted[1][i] == endlessSorted[1][i+1] && endlessSorted[1][i] == endlessSorted[1][i+2]){
							if(endlessSorted[0][i+1]>=270||endlessSorted[0][i+1]<90)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][i+1];
							k++;
							if(endlessSorted[0][i+2]>=270||endlessSorted[0][i+2]<90)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][i+2];
							k++;
						}
						else if(endlessSorted[1][i] == endlessSorted[1][i+1]){
							if(endlessSorted[0][i+1]>=270||endlessSorted[0][i+1]<90)around[k] = true;
							mergingDotsTemp[k] = endlessSorted[0][i+1];
							k++;
						}
						if(k>=2){
							mergingDots = new int[k];
							for(int j=0; j<mergingDots.length;j++){
								mergingDots[j] = mergingDotsTemp[j];
							}
							mergeDots(mergingDots, around);
						}
					}
					// Cleared whether or not a run was found, so this check runs once per rainbow
					// merge.
					isDoubleMerge = false;
					return;
				} 
				else {
					continue;
				}
			}
		} else {
			return;
		}
	}
	
	/**
	 * Starts the merge animation: computes each dot's raw speed toward the centre, then maps the
	 * given angles to dotsEndless indices. In every call here the dots parameter is the same array
	 * as mergingDots.
	 */
	private void mergeDots(int[] dots, boolean[] around) {
		// parametre nastavene pre animaciu tuhnutia bodov
		isMerging = true;
		getSpeed = true;
		// The pending bonus is one point per removed dot, added when the merge ends.
		addScore = dots.length;
		mergingSpeeds = new float[dots.length];
		
		int angle = 90;
		
		// The centre angle is 90 for a normal merge, or the recoloured centre's current angle in a
		// second check.
		if(isDoubleMerge){
			for(int i=0; i<dotsEndless.length; i++){
				if(i==mergingDot){
					angle = dotsEndless[mergingDot];
				}
			}
		}
		else{
			for(int i=0; i<dotsEndless.length; i++){
				if(dotsEndless[i] == 90){
					angle = 90;
				}
			}
		}
		// Raw speed is the angular gap times 40/200, a fifth of the gap per tick. Example with the
		// centre at 90 and no around flag: a dot at 110 gives (110 - 90) / 200 * 40 = 4; a dot at
		// 300 gives (360 + 90 - 300) * 0.2 = 30.
		for(int i=0; i<mergingDots.length;i++){
			if(dots[i] > 90 && dots[i]<270 && around[i]){
				mergingSpeeds[i] = ((float) dots[i] - angle + (360 - angle - dots[i]) * 2) / 200.0F * 40.0F;
			}
			else if(dots[i] > 90 && dots[i]<270){
				mergingSpeeds[i] = ((float) dots[i] - angle) / 200.0F * 40.0F;
			}
			else if(dots[i] >= 270&&around[i]){
				mergingSpeeds[i] = ((float) (360 + angle) - dots[i] + (dots[i] - 360 + angle) * 2) / 200.0F * 40.0F;
			}
			else if(dots[i] >= 270){
				mergingSpeeds[i] = ((float) (360 + angle) - dots[i]) / 200.0F * 40.0F;
			}
			else if(around[i]){
				mergingSpeeds[i] = ((float) angle - dots[i] + -(-angle - dots[i]) * 2) / 200.0F * 40.0F;
			}
			else{
				mergingSpeeds[i] = ((float) angle - dots[i]) / 200.0F * 40.0F;
			}
		}
		
		// Copy of the angles, needed because the loop below overwrites mergingDots, the same
		// array, with indices.
		int[] tempField = new int[dots.length];
		for(int i=0; i < dots.length; i++){
			tempField[i] = dots[i];
		}
		for(int i = 0; i<dotsEndless.length; i++){
			for(int j=0; j<tempField.length; j++){
				if(dotsEndless[i] == tempField[j]){
					mergingDots[j] = i;
					break;
				}
			}
			// Records the dot at 90 as the centre; if no dot is at 90, the earlier centre index
			// stays.
			if(dotsEndless[i] == 90){
				mergingDot = i;
			}

		}
		
	}
	
	private int shake = 0;
	
	/**
	 * Steps a triangle wobble of WIDTH/120 pixels: three moves one way, a turning tick, three
	 * moves back. From the reset state with a step of 2 (240-pixel width) it returns 2, 2, 0, -2,
	 * -4, -4, -2, 0, 2, 2, …, swinging between -4 and 2; widths under 120 give a step of 0.
	 */
	private int shakeUpdate(){
		if(!bShake){
			if(shakeCounter == 3){
				bShake = true;
				shakeCounter = 0;
			}
			else{
				shake += MainCanvas.WIDTH/120;
				shakeCounter++;
			}
		}
		else{
			if(shakeCounter == 3){
				bShake = false;
				shakeCounter = 0;
			}
			else{
				shake -= MainCanvas.WIDTH/120;
				shakeCounter++;
			}
		}
		
		return shake;
	}
	
	/**
	 * Bubble sort of angles ascending with colours swapped alongside; sorts the passed arrays in
	 * place, then copies them into a new two-row result.
	 */
	private int[][] sortArray(int[] dots, int[] colors, int length){
		int[][] sortedArray = new int[2][length];

		for(int j=0; j<length-1; j++){
			for (int i=0; i < length-1; i++){
				if(dots[i]>dots[i+1])
			    {
					int temp = dots[i];
					dots[i] = dots[i+1];
					dots[i+1] = temp;
					
					temp = colors[i];
					colors[i] = colors[i+1];
					colors[i+1] = temp;
			    }
			}
		}
		
		for(int i=0; i<length; i++){
			sortedArray[0][i] = dots[i];
			sortedArray[1][i] = colors[i];

		}
		return sortedArray;
	}
	
	/**
	 * Rotation of the colour circle in degrees, kept within 0..360 and advanced by the same speed
	 * as the dots.
	 */
	private int colorDiff = 0;
	/**
	 * Advances colorDiff by the current speed and picks the colour under the throw point; the
	 * level must supply a non-null colours array.
	 */
	private void updateColorCircle( int[] speeds) {
		colorDiff += speeds[iSpeedIdx];
		if (colorDiff > 360) {
			colorDiff -= 360;
		} else if (colorDiff < 0) {
			colorDiff = 360 + colorDiff;
		}
		if(screen.iSelectedLevel > Level.LAST_LEVEL){
			getCircleColorOnThrow(Level2.colors);
		}else getCircleColorOnThrow(Level.colors);
	}

	/**
	 * Picks the painted sector that covers the bottom of the circle, fillArc's 270 degrees, for 2,
	 * 3, 4 or 6 colours; other counts above 1 keep the previous colour.
	 */
	private void getCircleColorOnThrow(int[] colors) {

		if (colors.length > 1) {
			if (colors.length == 2) {
				// colors[0] spans colorDiff..colorDiff+180, which covers 270 when colorDiff is in
				// 90..270: colorDiff 100 gives colors[0], 300 gives colors[1].
				if (colorDiff > 90 && colorDiff < 270) {
					iCurrentCircleColor = colors[0];
				} else {
					iCurrentCircleColor = colors[1];
				}
			} else if (colors.length == 3) {
				// colors[1] spans 120+colorDiff..240+colorDiff, covering 270 for colorDiff
				// 30..150; colors[0] covers it for 150..270.
				if (colorDiff > 30 && colorDiff < 270) {
					if (colorDiff <= 150) {
						iCurrentCircleColor = colors[1];
					} else {
						iCurrentCircleColor = colors[0];
					}
				} else {
					iCurrentCircleColor = colors[2];
				}
			} else if (colors.length == 4) {
				// Quarter k spans 90k+colorDiff..90k+colorDiff+90; colorDiff 200 puts 270 in
				// quarter 0.
				if (colorDiff <= 90) {
					iCurrentCircleColor = colors[2];
				} else if (colorDiff <= 180) {
					iCurrentCircleColor = colors[1];
				} else if (colorDiff <= 270) {
					iCurrentCircleColor = colors[0];
				} else {
					iCurrentCircleColor = colors[3];
				}
			} else if (colors.length == 6) {
				// Same mapping in 60-degree sectors: colorDiff 100 puts 270 in sector 2, which
				// spans 220..280.
				if (colorDiff > 30 && colorDiff < 330) {
					if (colorDiff <= 90) {
						iCurrentCircleColor = colors[3];
					} else if (colorDiff <= 150) {
						iCurrentCircleColor = colors[2];
					} else if (colorDiff <= 210) {
						iCurrentCircleColor = colors[1];
					} else if (colorDiff <= 270) {
						iCurrentCircleColor = colors[0];
					} else {
						iCurrentCircleColor = colors[5];
					}
				} else {
					iCurrentCircleColor = colors[4];
				}
			}
		} else {
			// A single colour or none leaves the neutral colour, which the preplaced dots also
			// carry.
			iCurrentCircleColor = 0x1c242a;
		}

	}

	/**
	 * Checks whether any circle dot sits within 80..100 degrees of the landing zone; the first one
	 * found is stored in shakeFail for the failure shake.
	 */
	private boolean isCollision() {

		if(isEndless){
			for (int i = 0; i < dotsEndless.length; i++) {
				if (dotsEndless[i] >= 80 && dotsEndless[i] <= 100) {
					
					shakeFail = dotsEndless[i];
					return true;
				}
			}
		}
		else{
			for (int i = 0; i < dots.length; i++) {
				// Queued and unused slots are negative and fail the first test.
				if (dots[i] >= 0 && dots[i]>=80 && dots[i]<=100) {
					
					shakeFail = dots[i];
					 return true;
				}
			}
		}
		return false;
	}
	
	public boolean isWin(){
		return isWin;
	}

	/**
	 * Level mode: true once no slot holds a queued value in -99..-1.
	 */
	private boolean isLast() {
		for (int i = 0; i < dots.length; i++) {
			if (dots[i] < 0 && dots[i] > -100) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Draws the circle background image, spokes and dots, the queue, the flying dot, then the
	 * circle image and the colour sectors on top, and the covers last while play continues.
	 */
	public void paint(Graphics g) {

		// draw
		if (bScreenFlash) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		} else {

			if(isEndless){
				// The endless header is rebuilt each frame from resource text 57 and the score;
				// level mode draws whatever strTextPom[0] already holds.
				screen.strTextPom[0] = new StringBuffer()
				.append(Resources.resTexts[0].getHashedString(57)).append(" ").append(score).toString();
				screen.fontMain.drawString(g, screen.strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1, screen.fontMain.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
			}
			else {
				screen.fontMain.drawString(g, screen.strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1, screen.fontMain.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
			}
			g.setColor(0);
			// stred
			g.drawImage(ScreenMain.imgCircleBg, iCircleMidX
					- (ScreenMain.imgCircleBg.getWidth() >> 1) +shakeX, iCircleMidY
					- (ScreenMain.imgCircleBg.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);

			// body
			paintDots(g);

			paintThrowing(g);
			if (isThrowing) {
				paintThrowingDot(g);
			}

			g.drawImage(ScreenMain.imgCircle, iCircleMidX
					- (ScreenMain.imgCircle.getWidth() >> 1) +shakeX, iCircleMidY
					- (ScreenMain.imgCircle.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);

			paintColorCircle(g);
			
			// Covers are hidden during the end sequence.
			if (!gameOverComming) {
				// prekrytie
				paintCover(g);
			}
		}
	}
	
	/**
	 * Draws the colour sectors as fillArc wedges rotated by colorDiff; sector k of n starts at
	 * k*360/n + colorDiff, the layout getCircleColorOnThrow reads back.
	 */
	private void paintColorCircle(Graphics g){
		int[] colors;
		
			if(screen.iSelectedLevel > Level.LAST_LEVEL){
				colors = Level2.colors;
			}
			else colors = Level.colors;
		
		// Endless mode clears the colours, so nothing is drawn there.
		if(colors == null)return;

		// One non-neutral colour fills the whole disc.
		if(colors.length==1 && colors[0] != 0x1c242a){
			g.setColor(colors[0]);
			g.fillArc(iCircleMidX-iCirclePolomer +shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 0, 360);
		}else if(colors.length==2){

			g.setColor(colors[0]);
			int draw = colorDiff;
			// Normalises the start angle into -180..180; fillArc accepts either form.
			if(draw+180>360)draw-=360;
			g.fillArc(iCircleMidX-iCirclePolomer +shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, draw, 180);

			g.setColor(colors[1]);
			draw = 180+colorDiff;
			if(draw+180>360)draw-=360;
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, draw, 180);
		}
		else if(colors.length==3){
			g.setColor(colors[0]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 0+colorDiff, 120);
			g.setColor(colors[1]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 120+colorDiff, 120);
			g.setColor(colors[2]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 240+colorDiff, 120);

		}	else if(colors.length==4){
			g.setColor(colors[0]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 0+colorDiff, 90);
			g.setColor(colors[1]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 90+colorDiff, 90);
			g.setColor(colors[2]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 180+colorDiff, 90);
			g.setColor(colors[3]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 270+colorDiff, 90);
		}
		else if(colors.length==6){
			g.setColor(colors[0]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 0+colorDiff, 60);
			g.setColor(colors[1]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 60+colorDiff, 60);
			g.setColor(colors[2]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 120+colorDiff, 60);
			g.setColor(colors[3]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 180+colorDiff, 60);
			g.setColor(colors[4]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 240+colorDiff, 60);
			g.setColor(colors[5]);
			g.fillArc(iCircleMidX-iCirclePolomer+shakeX, iCircleMidY-iCirclePolomer,
					iCirclePriemer, iCirclePriemer, 300+colorDiff, 60);
		}

	}

	/**
	 * The flying dot is drawn at the queue's x and its current y, offset by the failure shake.
	 */
	private void paintThrowingDot(Graphics g) {
		
		if(isEndless){
			drawDot(g, iDotsMidX + shakeFailX, posThrowingDotY, dotsColors[iThrowingIndex]);
		}else drawDotArcade(g, iDotsMidX + shakeFailX, posThrowingDotY, dotsColors[iThrowingIndex]);

	}

	/**
	 * Tiles the queue background from one dot diameter above the first queued dot down past the
	 * screen bottom, frame 0 first then frame 1, then stacks the queue one and a half diameters
	 * apart.
	 */
	private void paintThrowing(Graphics g) {
		// background
		dotsBgDecorY = iThrowDotsStartY - iDotPriemer;
		ScreenMain.sprDotsBg.setPosition((MainCanvas.WIDTH >> 1)
				- (ScreenMain.sprDotsBg.getWidth() >> 1), dotsBgDecorY);
		ScreenMain.sprDotsBg.setFrame(0);
		ScreenMain.sprDotsBg.paint(g);

		while (dotsBgDecorY < MainCanvas.HEIGHT) {
			dotsBgDecorY += ScreenMain.sprDotsBg.getHeight();
			ScreenMain.sprDotsBg.setPosition((MainCanvas.WIDTH >> 1)
					- (ScreenMain.sprDotsBg.getWidth() >> 1), dotsBgDecorY);
			ScreenMain.sprDotsBg.setFrame(1);
			ScreenMain.sprDotsBg.paint(g);
		}

		if(isEndless){
			if (!isThrowing) {
				iOffThrowY = 0;
				for (int i = 0; i < dots.length; i++) {
					if (dots[i] < 0) {
						drawDot(g, iDotsMidX, iThrowDotsStartY + iOffThrowY, dotsColors[i]);
						iOffThrowY += iDotPriemer + iDotPolomer;
					}
				}
			} else {
				// While a dot flies, the rest start one spacing lower and rise by
				// iThrowAnimDotsOff into the vacated place; for a 30-pixel dot the spacing is 45
				// and the offset goes 11, 22, 33, 44, 55, then is pinned at 45.
				iOffThrowY = iDotPriemer + iDotPolomer;
				for (int i = 0; i < dots.length; i++) {
					if (dots[i] < 0) {
						if (i != iThrowingIndex) {
							drawDot(g, iDotsMidX, iThrowDotsStartY + iOffThrowY
									- iThrowAnimDotsOff, dotsColors[i]);
							iOffThrowY += iDotPriemer + iDotPolomer;
						}
					}
				}
			}
		}	
		else{
			if (!isThrowing) {
				iOffThrowY = 0;
				for (int i = 0; i < dots.length; i++) {
					// Level mode skips unused -100 slots; the endless branch draws every negative
					// queue value.
					if (dots[i] < 0 && dots[i] > -100) {
						drawDotArcade(g, iDotsMidX, iThrowDotsStartY + iOffThrowY, dotsColors[i]);
						iOffThrowY += iDotPriemer + iDotPolomer;
					}
				}
			} else {
				iOffThrowY = iDotPriemer + iDotPolomer;
				for (int i = 0; i < dots.length; i++) {
					if (dots[i] < 0 && dots[i] > -100) {
						if (i != iThrowingIndex) {
							drawDotArcade(g, iDotsMidX, iThrowDotsStartY + iOffThrowY
									- iThrowAnimDotsOff, dotsColors[i]);
							iOffThrowY += iDotPriemer + iDotPolomer;
						}
					}
				}
			}
		}


	}
	
	/**
	 * Maps an endless colour to a sprite frame; colour 0, the rainbow dot, uses frame 8 and any
	 * unlisted colour frame 0.
	 */
	private void drawDot(Graphics g, int x, int y, int color){
		switch (color) {
		case 0xcc00:
			ScreenMain.sprPinsEndless.setPosition(x, y);
			ScreenMain.sprPinsEndless.setFrame(2);
			ScreenMain.sprPinsEndless.paint(g);
			break;
		case 0xff69b4:
			ScreenMain.sprPinsEndless.setPosition(x, y);
			ScreenMain.sprPinsEndless.setFrame(3);
			ScreenMain.sprPinsEndless.paint(g);
			break;
		case 0x88ccff:
			ScreenMain.sprPinsEndless.setPosition(x, y);
			ScreenMain.sprPinsEndless.setFrame(4);
			ScreenMain.sprPinsEndless.paint(g);
			break;
		case 0xff0000:
			ScreenMain.sprPinsEndless.setPosition(x, y);
			ScreenMain.sprPinsEndless.setFrame(5);
			ScreenMain.sprPinsEndless.paint(g);
			break;
		case 0x800080:
			ScreenMain.sprPinsEndless.setPosition(x, y);
			ScreenMain.sprPinsEndless.setFrame(6);
			ScreenMain.sprPinsEndless.paint(g);
			break;
		case 0x00008b:
			ScreenMain.sprPinsEndless.setPosition(x, y);
			ScreenMain.sprPinsEndless.setFrame(7);
			ScreenMain.sprPinsEndless.paint(g);
			break;
		case 0x000000:
			ScreenMain.sprPinsEndless.setPosition(x, y);
			ScreenMain.sprPinsEndless.setFrame(8);
			ScreenMain.sprPinsEndless.paint(g);
			break;
		case 0xffd700:
			ScreenMain.sprPinsEndless.setPosition(x, y);
			ScreenMain.sprPinsEndless.setFrame(1);
			ScreenMain.sprPinsEndless.paint(g);
			break;
		default:
			ScreenMain.sprPinsEndless.setPosition(x, y);
			ScreenMain.sprPinsEndless.setFrame(0);
			ScreenMain.sprPinsEndless.paint(g);
			break;
	}
	}
	
	/**
	 * Maps a level palette colour to one of 20 arcade sprite frames.
	 */
	private void drawDotArcade(Graphics g, int x, int y, int color){
		switch (color) {
		case 0x00a1d6:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(0);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0x01bfbf:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(1);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0x023cdc:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(2);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0x033155:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(3);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0x03528b:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(4);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0x193245:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(5);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0x29973e:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(6);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0x5ac8d7:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(7);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0x740046:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(8);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0x8228c8:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(9);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0xaadc3c:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(10);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0xbe3202:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(11);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0xc9fdd9:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(12);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0xe65faa:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(13);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0xfc8b2b:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(14);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0xfcf173:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(15);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0xfdc300:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(16);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0xff7900:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(17);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0xffd71e:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(18);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		case 0xffffff:
			ScreenMain.sprPinsArcade.setPosition(x, y);
			ScreenMain.sprPinsArcade.setFrame(19);
			ScreenMain.sprPinsArcade.paint(g);
			break;
		// Unlisted colours, including the neutral colour of preplaced dots, fall back to frame 0
		// of the endless sprite.
		default:
			ScreenMain.sprPinsEndless.setPosition(x, y);
			ScreenMain.sprPinsEndless.setFrame(0);
			ScreenMain.sprPinsEndless.paint(g);
			break;
	}
	}

	/**
	 * Draws a spoke from the circle centre to each dot's centre, then the dot sprite; dots at 90
	 * or at the blocking angle shakeFail move with shakeFailX, the rest with shakeX.
	 */
	private void paintDots(Graphics g) {

		if(isEndless){
			for (int i = 0; i < dotsEndless.length; i++) {
				if (dotsEndless[i] > -1) {
					g.setColor(0);
					if(dotsEndless[i] != shakeFail && dotsEndless[i] != 90){				
					g.drawLine(iCircleMidX, iCircleMidY, iDotsPositions[dotsEndless[i]][0]+iDotPolomer+shakeX,
							iDotsPositions[dotsEndless[i]][1]+iDotPolomer);
					}
					else g.drawLine(iCircleMidX, iCircleMidY, iDotsPositions[dotsEndless[i]][0]+iDotPolomer+shakeFailX,
							iDotsPositions[dotsEndless[i]][1]+iDotPolomer);
					
					if(dotsEndless[i] != shakeFail && dotsEndless[i] != 90){				
						drawDot(g, iDotsPositions[dotsEndless[i]][0]+shakeX,
								iDotsPositions[dotsEndless[i]][1], dotsColorsEndless[i]);	
					}
					else drawDot(g, iDotsPositions[dotsEndless[i]][0]+shakeFailX,
							iDotsPositions[dotsEndless[i]][1], dotsColorsEndless[i]);

				}
			}
		}
		else{
			for (int i = 0; i < dots.length; i++) {
				if (dots[i] > -1) {
					g.setColor(0);
					if(dots[i] != shakeFail && dots[i] != 90){
						g.drawLine(iCircleMidX, iCircleMidY, iDotsPositions[dots[i]][0]+iDotPolomer+shakeX, iDotsPositions[dots[i]][1]+iDotPolomer);
					}
					else{
						g.drawLine(iCircleMidX, iCircleMidY, iDotsPositions[dots[i]][0]+iDotPolomer+shakeFailX, iDotsPositions[dots[i]][1]+iDotPolomer);
					}
					if (dots[i] != shakeFail && dots[i] != 90) {
						drawDotArcade(g, iDotsPositions[dots[i]][0]+shakeX, iDotsPositions[dots[i]][1], dotsColors[i]);	
					} else drawDotArcade(g, iDotsPositions[dots[i]][0]+shakeFailX, iDotsPositions[dots[i]][1], dotsColors[i]);
				}
			}
		}

	}

	/**
	 * Eight cover flags per level; even entries use sprCover0 and odd ones sprCover45, each turned
	 * by a sprite transform and placed around the circle centre.
	 */
	private void paintCover(Graphics g) {
		boolean[] covers;
		
		if(screen.iSelectedLevel > Level.LAST_LEVEL){
			covers = Level2.covers;
		}
		else covers = Level.covers;
		
		if (covers != null) {
			// paint cover
			if (covers[0]) {

				// Transform comes first: MIDP Sprite.setTransform keeps the reference pixel fixed
				// and can move the sprite, so the setPosition after it fixes the placement.
				screen.sprCover0.setTransform(Sprite.TRANS_NONE);
				screen.sprCover0.setPosition(iCircleMidX - (screen.sprCover0.getWidth() >> 1), iCircleMidY
						- screen.sprCover0.getHeight());
				screen.sprCover0.paint(g);
			}
			if (covers[1]) {

				screen.sprCover45.setTransform(Sprite.TRANS_ROT270);
				screen.sprCover45.setPosition(iCircleMidX - screen.sprCover45.getWidth(),
						iCircleMidY - screen.sprCover45.getHeight());
				screen.sprCover45.paint(g);
			}
			if (covers[2]) {
				screen.sprCover0
						.setTransform(Sprite.TRANS_MIRROR_ROT90);
				screen.sprCover0.setPosition(iCircleMidX, iCircleMidY
						- (screen.sprCover0.getHeight() >> 1));
				screen.sprCover0.paint(g);
			}
			if (covers[3]) {
				screen.sprCover45
						.setTransform(Sprite.TRANS_ROT180);
				screen.sprCover45.setPosition(iCircleMidX
						- screen.sprCover45.getWidth(), iCircleMidY);
				screen.sprCover45.paint(g);
			}
			if (covers[4]) {
				screen.sprCover0.setTransform(Sprite.TRANS_ROT180);
				screen.sprCover0.setPosition(iCircleMidX
						- (screen.sprCover0.getWidth() >> 1), iCircleMidY);
				screen.sprCover0.paint(g);
			}
			if (covers[5]) {
				screen.sprCover45.setTransform(Sprite.TRANS_ROT90);
				screen.sprCover45.setPosition(iCircleMidX, iCircleMidY);
				screen.sprCover45.paint(g);
			}
			if (covers[6]) {
				screen.sprCover0
						.setTransform(Sprite.TRANS_MIRROR_ROT270);
				screen.sprCover0.setPosition(iCircleMidX - screen.sprCover0.getWidth(),
						iCircleMidY - (screen.sprCover0.getHeight() >> 1));
				screen.sprCover0.paint(g);
			}
			if (covers[7]) {
				screen.sprCover45.setTransform(Sprite.TRANS_NONE);
				screen.sprCover45.setPosition(iCircleMidX,
						iCircleMidY - screen.sprCover45.getHeight());
				screen.sprCover45.paint(g);
			}

		}


	}

	public void keyPressed(int keycode) {
		if (!isInited)
			return;

		// 53 is the MIDP key code for the 5 key; it and Keys.isActionPressed(5) both throw.
		if (Keys.isKeyPressed(53) ||
				Keys.isActionPressed(5) ) {
			Throw();
		}
	}

	public void pointerPressed(int x, int y) {
		if (!isInited)
			return;

		// Taps on the left or right soft button are left to the screen; any other tap throws.
		if (screen.isRightButtonPressed(x, y)
				|| screen.isLeftButtonPressed(x, y)) {

		} else {
			Throw();
		}
	}

	/**
	 * Launches the next queued dot unless one is already flying or the play has ended; update
	 * moves it from here.
	 */
	private void Throw() {

		if (isThrowing || gameOverComming) {
			return;
		}
		
		if(isEndless){
			// The endless queue is shifted after every landing and holds only negative values, so
			// this always picks slot 0.
			for (int i = 0; i < dots.length; i++) {
				if (dots[i] < 0) {
					iThrowingIndex = i;
					isThrowing = true;
					iThrowAnimDotsOff = 0;
					return;

				}
			}
		}
		else{
			for (int i = 0; i < dots.length; i++) {
				if (dots[i] < 0 && dots[i] > -100) {
					iThrowingIndex = i;
					isThrowing = true;
					iThrowAnimDotsOff = 0;
					return;
				}
			}
		}
	}
}
