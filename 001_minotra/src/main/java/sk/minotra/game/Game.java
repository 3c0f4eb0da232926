/*
 * Runs one round of a name-guessing puzzle: a picture is shown, the player moves letters from a
 * pool of buttons into first-name and surname slots, and checkAnswer decides win or loss once
 * every slot is filled. init loads the level from Level and lays out every hit rectangle; update
 * drives the countdown, tutorial delays and the refused-hint flash; paint and its helpers draw the
 * board and whichever overlay (hints, licence, pause, confirm, tutorial) is open. keyReleased and
 * pointerReleased turn input into calls to useLetter, removeLetter and the three useHint methods,
 * using overlay flags and cursor fields that the paint methods also read. The static stage and
 * timing fields outlive init, so each restart path resets startTime, stage and timerPause itself
 * before calling init.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.graphics.GFont;
import sk.minotra.screen.ScreenMain;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class Game {

	//members
	private int timer = 180000;
	/**
	 * Minutes and seconds split out of the remaining time for the bottom-bar clock;
	 * paintBottomButtons also reads them to make the clock background blink once both reach the
	 * last ten seconds.
	 */
	private int timerSec = 0;
	private int timerMin = 0;
	/**
	 * Set by update once the countdown passes its limit and cleared only by init. Because update
	 * tests it before opening the dialog, the timeout confirm dialog opens only once; it also
	 * switches the lose text and keeps the confirm dialog in restart-or-leave mode.
	 */
	public boolean timeUp = false;
	

	/**
	 * Counts paint calls after the fifth stage is won, up to 40, so the win banner first shows one
	 * reward line and then switches to the time-bonus line.
	 */
	private int winCounter = 0;
	
	private int animPos = -1; 
	private boolean anim = false;

	private boolean removeLetter = false;
	private int guessedPos = -1;
	private int letterPos = -1;
	private int removeLetterCounter = 0;

	private boolean hint1 = false;
	private int hint1Counter = 0;

	private boolean hint2 = false;
	private int hint2Counter = 0;

	private boolean hint3 = false;
	private int hint3Counter = 0;
	
	/**
	 * Owning screen: it holds the sprites, fonts, tutorial and daily-mode state, and the shared
	 * wrapped-text buffer that setTitleCenter fills for every caller.
	 */
	private ScreenMain screen;
	// Winning flag.
	private boolean isWin;
	/**
	 * Win and loss never hold together, but both may be false: checkAnswer clears both while any
	 * slot is still empty.
	 */
	private boolean isLose;
	/**
	 * Keyboard cursor on the board: 0 and up index letters and rectLetters, -1 is the hint button
	 * at rectUse, -2 the licence button, and -3 draws no cursor, as after a win, a timeout or
	 * during scripted tutorial pauses.
	 */
	private int selector;
	// Selector for popup.
	private int selectorHint;
	/**
	 * selectorHint runs from -1 (the hint table's close button) to 2 (third hint), with -2 as the
	 * resting value that highlights nothing. selectorConfirm is 1 for the Yes button and 0 for No,
	 * and the timeout dialog opens with 0.
	 */
	private int selectorConfirm;

	/**
	 * Pause-menu cursor: 0 main menu, 1 restart, 2 sound, while -1 and -2 both fall to the default
	 * case, which resumes play. While bConfirm is set it also records which action the confirm
	 * dialog is asking about.
	 */
	public int selectorPause;
	
	/**
	 * False while init runs; both input handlers ignore events until it turns true, after every
	 * rectangle has been built.
	 */
	public boolean isInited;

	/**
	 * Display text for the stage's licence, resolved by init from the short code stored in
	 * Level.license.
	 */
	private String licenseType;
	/**
	 * Frame of sprFlags chosen from Level.country for the current set.
	 */
	private int flagFrame;
	
	/**
	 * Counts copied from Level by init: letter buttons, first-name slots and surname slots;
	 * guessedLetters and lockedLetters have firstnameLength + surnameLength entries, first name
	 * first.
	 */
	private int length;
	private int firstnameLength;
	private int surnameLength;
	/**
	 * Table heights in pixels: the game, hint and pause heights are fixed by init, while the
	 * licence, confirm and tutorial heights are recomputed from wrapped text whenever their
	 * overlay is drawn or opened.
	 */
	private int tableGameHeight;
	private int tableHintHeight;
	private int tablePauseHeight;
	private int tableLicenseHeight;
	private int tableConfirmHeight;
	private int tableTutorialHeight;

	/**
	 * Which hint (1 to 3) was just refused, either for lack of hints or, for the second hint,
	 * because it had nothing to change; paintHint draws that cost in the wrong-colour font until
	 * update resets this to 0 after ten ticks.
	 */
	private int noHints;
	private int noHintsCounter;
	/**
	 * Set only when checkAnswer actually pays the stage-2 or stage-4 bonus, so the +3 or +6 banner
	 * is not shown when that bonus was already collected earlier.
	 */
	private boolean showHintsMessage;

	/**
	 * Overlay flags: bHint opens the hint table, bLicense the licence table and bConfirm the
	 * yes/no dialog; setComplete marks that all five stages of a set are solved, after which the
	 * countdown stops and pause() no longer toggles.
	 */
	private boolean bHint;
	private boolean bLicense;
	private boolean setComplete;
	private boolean bConfirm;

	/**
	 * While set, update does nothing at all and the hint and licence tables are hidden beneath the
	 * pause table.
	 */
	public boolean bPause;
	
	/**
	 * Stage within the current set, 0 to 5, shared by every instance: checkAnswer increments it on
	 * each win, init uses it to choose which stage to load, and the bottom bar draws one segment
	 * per solved stage.
	 */
	public static int stage = 0;
	
	/**
	 * Whether a tutorial message table is showing; a select or a tap dismisses it before any other
	 * tutorial input is handled.
	 */
	public boolean tutorialMsg;
	
	/**
	 * Set when a new tutorial message is due, so paintTutorialMsg wraps its two texts once and
	 * caches them; that method clears it after the first wrap.
	 */
	public boolean bTutorialTable;

	/**
	 * Cached line counts and wrapped texts for the tutorial message, needed because each
	 * setTitleCenter call replaces screen.prepText and the title would be lost when the body is
	 * wrapped.
	 */
	private int tutorialTextLinesTitle; 
	private int tutorialTextLinesText;

	private PreparedText tutorialPrepTextTitle;
	private PreparedText tutorialPrepTextText;

	private Image image;

	//arrays
	private String[] letters;
	/**
	 * letters is the pool shown on the buttons, where null marks an emptied button and a longer
	 * string a stack; guessedLetters holds one entry per name slot, null while empty;
	 * lockedLetters marks slots filled or confirmed by hints, which removeLetter(-1) skips and
	 * paintLetters draws with frame 2.
	 */
	private String [] guessedLetters;
	private String [] lockedLetters;
	
	// rectangle for letter buttons
	private Rectangle[] rectLetters;
	/**
	 * Hit areas: rectUse covers the upper half of the hint icon, rectLicense the licence button,
	 * rectFlag the country flag, and the rest the pause-menu and confirm-dialog buttons.
	 */
	private Rectangle rectUse;
	private Rectangle rectLicense;	
	private Rectangle rectFlag;
	private Rectangle rectMainMenu;
	private Rectangle rectRestart;
	private Rectangle rectSound;
	private Rectangle rectYes;
	private Rectangle rectNo;
	
	/**
	 * One hit area per row of the hint table, covering the right half of that row's icon.
	 */
	private Rectangle[] rectHintBtns = new Rectangle[3]; 
	
	/**
	 * Bottom-bar margins computed by init; whether bottomOffX or bottomOffY serves as the side
	 * margin depends on whether the screen is landscape.
	 */
	private int bottomOffX;
	private int bottomOffY;

	/**
	 * Highest stage reached in daily mode before the last restart; checkAnswer pays daily rewards
	 * only for stages above it, so replaying stages that were already rewarded gives nothing.
	 */
	public int dailyAfterRestart = 0;

	/**
	 * Keeps only the screen reference; init must run before paint or any input, since every array
	 * and rectangle is created there.
	 */
	public Game(ScreenMain screen) {
		this.screen = screen;
	}

	/**
	 * Resets all round state, loads the level and builds every hit rectangle for the current
	 * screen size. Outside daily mode lvl is the set and the static stage chooses the stage, so
	 * callers set stage and startTime before calling; init resets neither.
	 */
	public void init(int lvl) {

		isInited = false;
		isWin = false;
		isLose = false;
		bHint = false;
		bLicense = false;
		bPause = false;
		timerPauseStart = 0;
		timeUp = false;
		setComplete = false;
		bConfirm = false;

		noHints = 0;
		noHintsCounter = 0;
		
		// Clears the screen's horizontal shift, which update advances on a win or during the
		// tutorial and which several sprite positions add.
		screen.iShiftX = 0;

		winCounter = 0;
		showHintsMessage = false;
		anim = false;
		animPos = -1;
		guessedPos = -1;
		letterPos = -1;
		removeLetterCounter = 0;

		noHintsCounter = 0;
		noHints = 0;
		hint1 = false;
		hint1Counter = 0;
		hint2 = false;
		hint2Counter = 0;
		hint3 = false;
		hint3Counter = 0;
		
		removeLetter = false;
		
		// Tutorial step 6 starts without a message table, every other step opens one;
		// bTutorialTable forces the message texts to be wrapped again.
		if (screen.tutorialStep == 6) {
			tutorialMsg = false;
		} else {
			tutorialMsg = true;
		}
		bTutorialTable = true;

		if (screen.dailyStarted) {
			// daily levels pack the set and its stage (1..5) into one number
			System.out.println("lvl: " + lvl);
			// A daily lvl packs set and stage: lvl 10 gives 10 % 5 = 0, treated as stage 5, and
			// set (10 - 5) / 5 + 1 = 2; lvl 12 gives stage 2 of set 3.
			int dailyStage = lvl % 5;
			if (dailyStage == 0) {
				dailyStage = 5;
			}
			System.out.println("DailyStage: " + dailyStage);
			lvl = (lvl - dailyStage) / 5 + 1;
			System.out.println("set: " + lvl);
			
			Level.loadLevel(lvl, dailyStage);
			// Licence codes are stored five per set, one per stage, so the index is (set - 1) * 5
			// + (stage - 1); set 2, stage 3 reads entry 7.
			licenseType = Level.license[(lvl - 1) * 5 + (dailyStage - 1)];
		} else {
			Level.loadLevel(lvl, stage + 1);
			// stage is zero-based here: set 3 with stage 2 loads stage 3 and reads licence entry
			// (3 - 1) * 5 + 2 = 12.
			licenseType = Level.license[(lvl - 1) * 5 + stage];
		}
		flagFrame = Level.country[lvl - 1];
		
		// Maps the short licence code to its display text: each known code selects its own text
		// entry, and any other code falls back to one default entry.
		if (licenseType.equals("p")) {
			licenseType = Resources.resTexts[0].getHashedString(62);
		} else if (licenseType.equals("s")) {
			licenseType = Resources.resTexts[0].getHashedString(97);
		} else if (licenseType.equals("PD1")) {
			licenseType = Resources.resTexts[0].getHashedString(99);
		} else if (licenseType.equals("PD2")) {
			licenseType = Resources.resTexts[0].getHashedString(100);
		} else if (licenseType.equals("PD3")) {
			licenseType = Resources.resTexts[0].getHashedString(101);
		} else if (licenseType.equals("PD4")) {
			licenseType = Resources.resTexts[0].getHashedString(102);
		} else if (licenseType.equals("PD5")) {
			licenseType = Resources.resTexts[0].getHashedString(103);
		} else {
			licenseType = Resources.resTexts[0].getHashedString(98);
		}
		
		image = Level.image;
		letters = Level.letters;
		
		length = Level.letters.length;
		firstnameLength = Level.firstname.length;
		surnameLength = Level.surname.length;
		
		// Spaces and apostrophes are written in up front so those slots count as filled: useLetter
		// skips them, checkAnswer ignores them, and only letter slots start as null.
		guessedLetters = new String [firstnameLength + surnameLength];
		
		// counter runs across both names, so surname letter i lives at slot firstnameLength + i.
		int counter = 0;
		for(int i = 0; i < Level.firstname.length; i++) {
			if (Level.firstname[i].equals(" ")) {
				guessedLetters[counter] = " ";				
			}
			
			if (Level.firstname[i].equals("'")) {
				guessedLetters[counter] = "'";				
			}
			
			counter++;
		}
		
		for(int i = 0; i < Level.surname.length; i++) {
			if (Level.surname[i].equals(" ")) {
				guessedLetters[counter] = " ";				
			}
			if (Level.surname[i].equals("'")) {
				guessedLetters[counter] = "'";				
			}
			counter++;
		}
		
		lockedLetters = new String [firstnameLength + surnameLength];
		
		// Cursor starts on the first letter button, the hint cursor at its resting value and the
		// confirm cursor on No.
		selector = 0;
		selectorHint = -2;
		selectorPause = -2;
		selectorConfirm = 0;
		
		rectLetters = new Rectangle[length];

		// Landscape: the bottom margin is a quarter of a game button and the side margin centres
		// the four bottom-bar items. Portrait: both margins are the leftover width split into five
		// gaps; with width 240 and items of 40, 40, 60 and 80 the leftover 20 gives 4.
		if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
			bottomOffY = screen.sprBtnGame.getWidth() >> 2;
			bottomOffX = (MainCanvas.WIDTH - (screen.sprBtnGame.getWidth()*2) - screen.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth() - bottomOffY) >> 1;
			// The board table stops above the letter pool: screen height minus the bottom bar, two
			// and a half letter-button heights and the margin.
			tableGameHeight = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - screen.sprBtnLetter.getHeight()*2 - screen.sprBtnLetter.getHeight()/2 - bottomOffY;
			// The hint table is shorter than the board by half a table edge, two slot rows, a
			// quarter edge and the margin, so the name slots stay visible beneath it.
			tableHintHeight = tableGameHeight - screen.sprTable.getHeight()/2 - screen.sprBtnLetters.getHeight()*2 - screen.sprTable.getHeight()/4 - bottomOffY;
		} else {
			bottomOffX = (MainCanvas.WIDTH - screen.sprBtnGame.getWidth()*2 - screen.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth())/5;
			bottomOffY = (MainCanvas.WIDTH - screen.sprBtnGame.getWidth()*2 - screen.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth())/5;
			tableGameHeight = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - screen.sprBtnLetter.getHeight()*2 - screen.sprBtnLetter.getHeight()/2 - bottomOffX;			
			tableHintHeight = tableGameHeight - screen.sprTable.getHeight()/2 - screen.sprBtnLetters.getHeight()*2 - screen.sprTable.getHeight()/4 - bottomOffX;
		}
		
		// The pause table holds two large lines, six small lines, the two menu buttons and the
		// sound button; rectMainMenu, rectRestart, rectSound and paintPause place items with the
		// same terms, so they must change together.
		tablePauseHeight = (screen.fontTable.getHeight()*2) + screen.fontTableSmall.getHeight()*6 + screen.sprPause.getHeight()*2 + screen.sprBtnUtility.getHeight();

		setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH - (screen.sprTableS.getWidth()<<2));
		
		rectMainMenu = new Rectangle((MainCanvas.WIDTH - screen.sprPause.getWidth())>>1, ((MainCanvas.HEIGHT - tablePauseHeight)>>1) + (screen.fontCorrect.getHeight()<<1) + (screen.fontTableSmall.getHeight()) + (screen.fontTableSmall.getHeight()/2), screen.sprPause.getWidth(), screen.sprPause.getHeight());
		rectRestart = new Rectangle((MainCanvas.WIDTH - screen.sprPause.getWidth())>>1, ((MainCanvas.HEIGHT - tablePauseHeight)>>1) + (screen.fontCorrect.getHeight()<<1) + (screen.fontTableSmall.getHeight()*3) + (screen.fontTableSmall.getHeight()/2) + screen.sprPause.getHeight(), screen.sprPause.getWidth(), screen.sprPause.getHeight());
		rectSound = new Rectangle((MainCanvas.WIDTH - screen.sprBtnUtility.getWidth())>>1, ((MainCanvas.HEIGHT - tablePauseHeight)>>1) + (screen.fontCorrect.getHeight()<<1) + (screen.fontTableSmall.getHeight()*5) + (screen.fontTableSmall.getHeight()>>1) + (screen.sprPause.getHeight()<<1), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());

		// Row gap for the hint table: the height below the title is split into four gaps around
		// three icons, the same ySpacing paintHint computes, so the hit areas line up with the
		// drawn rows.
		int offY = (tableHintHeight - (screen.fontCorrect.getHeight()<<1) - (screen.sprTableS.getHeight()>>2) - (ScreenMain.imgHint2.getHeight()*3))>>2;
		for(int i=0;i<rectHintBtns.length;i++) {
			rectHintBtns[i] = new Rectangle((MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth()>>1) - (ScreenMain.imgHint2.getWidth()>>1)), (screen.sprTableS.getHeight()>>2) + (screen.fontCorrect.getHeight()<<1) + offY + (i*(offY + ScreenMain.imgHint2.getHeight())), ScreenMain.imgHint2.getWidth()>>1, ScreenMain.imgHint2.getHeight());
		}

		// Three minutes; update replaces this with its own limit on every running tick.
		timer = 3 * 60000;
		timerSec = timer / 1000 % 60;
		timerMin = timer / 60000 % 60;

		int offX = 0;
		int tmp = 0;

		// More than five letters: six buttons on the upper row and the rest centred on a lower
		// row; five or fewer share one row. Buttons step by their width plus an eighth, so with
		// width 24 six buttons span 162 px and on a 240 px screen start at (240 - 162) / 2 = 39.
		if (length > 5) {
			offX = (MainCanvas.WIDTH - (6*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3)))) >>1; 
			for(int j = 0; j < 6; j++) {
				if (tmp < length) {	
					if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()<<1) - (screen.sprBtnLetter.getHeight()>>1) - bottomOffY, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					} else {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()<<1) - (screen.sprBtnLetter.getHeight()>>1) - bottomOffX, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					}
					tmp++;
				}
			}
			
			// The lower row is centred on its own count; with exactly six letters it is empty.
			offX = (MainCanvas.WIDTH - ((length-6)*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3)))) >>1;
			for(int j = 0; j < length - 6; j++) {
				if (tmp < length) {
					if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
						// The lower row lies a button and a quarter below the upper row, which
						// sits two and a half button heights above the bottom bar.
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()) - (screen.sprBtnLetter.getHeight()>>2) - bottomOffY, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					} else {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()) - (screen.sprBtnLetter.getHeight()>>2) - bottomOffX, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					}
					tmp++;
				}
			}
		} else {
			offX = (MainCanvas.WIDTH - (length*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3)))) >> 1;
			
			for(int j = 0; j < length; j++) {
				if (tmp < length) {
					if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()<<1) - (screen.sprBtnLetter.getHeight()>>1) - bottomOffY, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					} else {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()<<1) - (screen.sprBtnLetter.getHeight()>>1) - bottomOffX, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					}
					tmp++;
				}
			}
		}

		// rectUse sits half a table edge from the top, just inside the left table edge.
		rectUse = new Rectangle(screen.sprTable.getWidth(), screen.sprTable.getHeight()>>1, screen.imgHint.getWidth(), screen.imgHint.getHeight()>>1);		
		rectLicense = new Rectangle(MainCanvas.WIDTH - screen.sprTable.getWidth()-screen.sprBtnGame.getWidth(), screen.sprTable.getHeight()>>1, screen.sprBtnGame.getWidth(), screen.sprBtnGame.getHeight());

		// The flag is placed near the right edge, vertically tied to where paint draws the
		// picture.
		rectFlag = new Rectangle(MainCanvas.WIDTH - (screen.sprTable.getWidth()>>2)*3 - screen.sprFlags.getWidth(), ((tableGameHeight - (screen.sprTable.getHeight()>>1) + image.getHeight() - (screen.sprBtnLetters.getHeight()<<1))>>1) - screen.sprFlags.getHeight(), screen.sprFlags.getWidth(), screen.sprFlags.getHeight());

		// Set before the tutorial cursor search because that search may return early.
		isInited = true;

		// Step 2 points the cursor at a button whose letter fits the first empty slot, so the
		// player's first scripted move is correct; the search reads Level.firstname, so it expects
		// that slot to be in the first name.
		if (Profile.tutorial) {
			if (screen.tutorialStep == 2) {
				for(int i = 0; i < guessedLetters.length; i++) {
					if (guessedLetters[i] == null) {
						for(int j = 0; j < length; j++) {
							if (letters[j] != null && Level.firstname[i].equals(String.valueOf(letters[j].charAt(0)))) {
								selector = j;
								return;
							}
						}
						break;
					}
				}
			}
			// Step 6 points at a button whose letter matches neither the first empty slot nor the
			// fourth first-name letter, leading the player into a wrong guess.
			if (screen.tutorialStep == 6) {
				for(int i = 0; i < guessedLetters.length; i++) {
					if (guessedLetters[i] == null) {
						for(int j = 0; j < length; j++) {
							if (letters[j] != null && Level.firstname[i].equals(String.valueOf(letters[j].charAt(0))) == false && Level.firstname[3].equals(String.valueOf(letters[j].charAt(0))) == false) {
								selector = j;
								return;
							}
						}
						break;
					}
				}
			}
		}
	}

	
	private int tmp = -1;

	
	
	/**
	 * Toggles pause unless the set is complete. Entering pause stamps timerPauseStart; resuming
	 * through the pause menu or its close button stamps timerPauseEnd, and update then folds the
	 * gap into timerPause.
	 */
	public void pause(){
		if(!setComplete){
			bPause = !bPause;
			if(bPause){
				timerPauseStart = System.currentTimeMillis();
			}				
		}
	}
	
	
	
	/*********************TIMERS**********************/
	/** values for timer */
	public static long timerPause = 0;
	/**
	 * Shared timing state in milliseconds: startTime is when the round began, timerPause the
	 * accumulated pause correction (zero or negative), and the start/end pair one pause waiting to
	 * be folded in by update.
	 */
	public static long timerPauseStart = 0;
	public static long timerPauseEnd = 0;
	public static long startTime = 0;

	
	/**
	 * Called each frame. Outside pause it advances the countdown, runs the tutorial delay, clears
	 * the refused-hint flash after ten ticks and drives the screen shift.
	 */
	public void update(long ltick) {

		if (!bPause) {

			/**************TIMER**************/
			if (timerPauseStart != 0 && timerPauseEnd != 0) {
				// Start minus end is negative, so adding it shortens the measured elapsed time: a
				// pause from 10000 to 16000 ms makes timerPause -6000.
				long pauseTime = timerPauseStart - timerPauseEnd;
				timerPause = timerPause + pauseTime;
				timerPauseStart = 0;
				timerPauseEnd = 0;
			}

			if (!setComplete && !bPause) {

				// The limit is 181 s, or 301 s when level 1 is selected; with the extra second the
				// clock reads 3:01 (5:01) during the first second of play.
				if (screen.iSelectedLevel != 1) {
					timer = 181000;
				} else {
					timer = 301000;
				}

				// Elapsed play time is the wall time since startTime plus the negative pause
				// correction.
				long timers = System.currentTimeMillis() - startTime
						+ timerPause;

				// On timeout the round is forced lost and overlays close; only on the first such
				// tick the confirm dialog opens in restart mode (selectorPause 1) with No
				// selected, so later ticks leave the player's choice alone.
				if (timers > timer) {
					
					timerMin = 0;
					timerSec = 0;
					
					bHint = false;
					bLicense = false;
					selector = -3;
					isWin = false;
					isLose = true;

					if(!timeUp){												
						bConfirm = true;
						selectorConfirm = 0;
						selectorPause = 1;
					}
					
					tutorialMsg = false;
					
					timeUp = true;

				} else {

					// The remaining time becomes timer: with the 181000 limit and 61500 elapsed it
					// is 119500 ms, shown as 1:59.
					timer = (int) (timer - timers);
					timerSec = (timer / 1000) % 60;
					timerMin = (timer / (60 * 1000)) % 60;
				}
			}
			/***************** TUTORIAL STEPS *******************/
			if (stepTimer > 0) {
				// Counts down a scripted tutorial pause; at zero, a win during step 10 moves the
				// tutorial to step 11, otherwise the next message table opens.
				stepTimer--;
				if (stepTimer == 0 && screen.tutorialStep == 10 && isWin) {
					screen.tutorialStep++;
					return;
				} else if (stepTimer == 0) {
					tutorialMsg = true;
					bTutorialTable = true;
				}
			}

			// Keeps a refused-hint cost highlighted for ten update ticks.
			if (noHints != 0) {

				noHintsCounter++;

				if (noHintsCounter == 10) {
					noHintsCounter = 0;
					noHints = 0;
				}

			}

			/******************UPDATE SHIFTER*******************/
			if (isWin || (Profile.tutorial && screen.tutorialStep != -1)) {
				// The screen shift advances only after a win or while the tutorial is running.
				screen.updateShift();
			}
			
		}
		
	}
	/**
	 * Ticks left before tutorial input is accepted again; keyReleased and pointerReleased return
	 * immediately while it is positive, and each scripted tutorial transition sets it to 20.
	 */
	public int stepTimer = 0;

	/**
	 * Compares every slot with the name. A null slot sets neither flag and ends the loop; since
	 * counter still points at it, the surname loop also stops at once. A wrong letter sets isLose
	 * but checking goes on, so a wrong first name with an empty surname slot ends with both flags
	 * false.
	 */
	public void checkAnswer() {

		int counter = 0;

		isWin = true;
		isLose = false;

		for (int i = 0; i < firstnameLength; i++) {
			if (guessedLetters[counter] == null) {
				isLose = false;
				isWin = false;
				break;
			}
			// Space and apostrophe positions never count as wrong, whatever the slot holds.
			if (!Level.firstname[i].equals(guessedLetters[counter])
					&& !Level.firstname[i].equals(" ")
					&& !Level.firstname[i].equals("'")) {
				isWin = false;
				isLose = true;
			}

			counter++;
		}

		for (int i = 0; i < surnameLength; i++) {
			if (guessedLetters[counter] == null) {
				isLose = false;
				isWin = false;
				break;
			}
			if (!Level.surname[i].equals(guessedLetters[counter])
					&& !Level.surname[i].equals(" ")
					&& !Level.surname[i].equals("'")) {
				isWin = false;
				isLose = true;
			}

			counter++;
		}

		// A win advances the shared stage; the fifth win completes the set, which stops the
		// countdown and blocks pause().
		if (isWin) {

			bHint = false;
			bLicense = false;

			stage++;

			if (stage == 5) {
				setComplete = true;
			}

			// Outside daily mode bonuses are paid only while the level is not recorded as
			// completed: +3 on reaching stage 2 and +6 on stage 4, each once per level through the
			// saved stage2 and stage4 flags, plus a time bonus on stage 5.
			if (!screen.dailyStarted) {

				if (Profile.completedLevels[screen.iSelectedLevel - 1] == 0) {
					if (stage == 2
							&& Profile.stage2[screen.iSelectedLevel - 1] == 0) {
						Profile.hints += 3;
						showHintsMessage = true;
						Profile.stage2[screen.iSelectedLevel - 1] = 1;
						Profile.save();
					}
					if (stage == 4
							&& Profile.stage4[screen.iSelectedLevel - 1] == 0) {
						Profile.hints += 6;
						showHintsMessage = true;
						Profile.stage4[screen.iSelectedLevel - 1] = 1;
						Profile.save();
					}

					// The hint total is capped at 999 after each addition.
					if (Profile.hints > 999) {
						Profile.hints = 999;
					}

					if (stage == 5) {
						// One hint per full 20 seconds left, using the timer value from the last
						// update: 119500 ms gives 119 / 20 = 5.
						Profile.hints += timer / 1000 / 20;

						if (Profile.hints > 999) {
							Profile.hints = 999;
						}
					}
				}
			} else {
				// Daily rewards are stage * 2 for each stage above dailyAfterRestart, so winning
				// stage 4 pays 8, plus the time bonus on stage 5; the profile is saved after every
				// daily win, rewarded or not.
				if (dailyAfterRestart < stage) {
					Profile.hints += stage * 2;
					if (Profile.hints > 999) {
						Profile.hints = 999;
					}
					if (stage == 5) {
						Profile.hints += timer / 1000 / 20;

						if (Profile.hints > 999) {
							Profile.hints = 999;
						}
					}
				}
				Profile.save();
			}

		}
		// After a loss the cursor moves to the hint button; after a win no cursor is drawn.
		if (isLose) {
			selector = -1;
		}
		if (isWin) {
			selector = -3;
		}
		// In tutorial step 2 a loss advances to step 3 and blocks input for 20 ticks before the
		// next message appears.
		if (Profile.tutorial && isLose && screen.tutorialStep == 2) {
			selector = -3;
			screen.tutorialStep++;
			stepTimer = 20;
		}
	}

	public boolean isWin(){
		return isWin;
	}

	
	public boolean isLose(){
		return isLose;
	}

	
	
	/**
	 * Draws back to front: background, board table, picture, bottom bar, name slots and pool, the
	 * win or lose banner, then the hint or licence table unless paused, the pause table, the
	 * confirm dialog, and last the tutorial cursor and message.
	 */
	public void paint(Graphics g) {

		screen.paintBg(g);

		screen.paintTable(g, screen.sprTable, (MainCanvas.WIDTH>>1), (tableGameHeight>>1), MainCanvas.WIDTH-screen.sprTable.getWidth(), tableGameHeight);

		// The picture is centred in the board space above the two slot rows: its top is
		// (tableGameHeight - half table edge - picture height - two slot heights) / 2.
		g.drawImage(image, (MainCanvas.WIDTH - image.getWidth()) >> 1, (tableGameHeight - (screen.sprTable.getHeight() >> 1) - image.getHeight() - (screen.sprBtnLetters.getHeight() << 1)) >> 1, Graphics.LEFT | Graphics.TOP);
		
		paintBottomButtons(g);
		paintLetters(g);
		
		/****************PAINT WIN**********************/
		if (isWin) {

			String win = Resources.resTexts[0].getHashedString(63);

			if(stage == 5)
				win = Resources.resTexts[0].getHashedString(72);
			
			// Win and lose banners share this line, which lies over the letter-pool area;
			// paintLetters stops drawing the pool once the round is won or lost.
			int ytxt = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetters.getHeight() << 1) + (screen.sprBtnLetters.getHeight() >> 1) - bottomOffY;
			
			screen.fontCorrect.drawString(g, win.toCharArray(), MainCanvas.WIDTH>>1, ytxt , Graphics.HCENTER | Graphics.VCENTER);

			if (!screen.dailyStarted) {
				if (Profile.completedLevels[screen.iSelectedLevel - 1] == 0) {
					// Reward lines are text followed by an icon; the width includes the icon so
					// the pair is centred together, and the icon is placed at the right end of
					// that width.
					if (stage == 2 && showHintsMessage) {
						
						String hintad = Resources.resTexts[0].getHashedString(92) + " +3";
						int width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();
						screen.fontCorrect.drawString(g, hintad.toCharArray(), (MainCanvas.WIDTH - width) >> 1, ytxt + (screen.fontCorrect.getHeight() >> 1) + ((screen.sprResultIcons.getHeight() - screen.fontCorrect.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
						screen.sprResultIcons.setFrame(1);
						screen.sprResultIcons.setPosition(((MainCanvas.WIDTH+width)>>1) - screen.sprResultIcons.getWidth() , ytxt + (screen.fontCorrect.getHeight()>>1));
						screen.sprResultIcons.paint(g);
						
					} else if (stage == 4 && showHintsMessage) {
						String hintad = Resources.resTexts[0].getHashedString(92) + " +6";
						int width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();
						screen.fontCorrect.drawString(g, hintad.toCharArray(), (MainCanvas.WIDTH - width) >> 1, ytxt + (screen.fontCorrect.getHeight() >> 1) + ((screen.sprResultIcons.getHeight() - screen.fontCorrect.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
						screen.sprResultIcons.setFrame(1);
						screen.sprResultIcons.setPosition(((MainCanvas.WIDTH+width)>>1) - screen.sprResultIcons.getWidth() , ytxt + (screen.fontCorrect.getHeight()>>1));
						screen.sprResultIcons.paint(g);
					}else if (stage == 5) {
						String hintad = null;
						int width = 0;
						// For the first 40 frames the fifth-stage banner shows scoreToUnlock + 1
						// for this set with icon frame 0, then switches to the time bonus, the
						// same timer / 1000 / 20 that checkAnswer added.
						if(winCounter < 40){
							hintad = Resources.resTexts[0].getHashedString(92) + " " + "+"+ (screen.scoreToUnlock[screen.iSelectedLevel-1] + 1);
							width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();
							screen.sprResultIcons.setFrame(0);
							winCounter++;
						}else if(winCounter == 40){
							hintad = Resources.resTexts[0].getHashedString(93) + " +" + timer / 1000 / 20;
							width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();
							screen.sprResultIcons.setFrame(1);
						}
						screen.fontCorrect.drawString(g, hintad.toCharArray(), (MainCanvas.WIDTH - width) >> 1, ytxt + (screen.fontCorrect.getHeight() >> 1) + ((screen.sprResultIcons.getHeight() - screen.fontCorrect.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
						screen.sprResultIcons.setPosition(((MainCanvas.WIDTH+width)>>1) - screen.sprResultIcons.getWidth() , ytxt + (screen.fontCorrect.getHeight()>>1));
						screen.sprResultIcons.paint(g);
					}
				}
			} else {
				// The daily banner appears only for a stage above dailyAfterRestart, the same
				// condition under which checkAnswer paid; at stage 5 it shows stage * 2 until
				// winCounter reaches 40 and then the time bonus.
				if (dailyAfterRestart < stage) {
					if(stage == 5 && winCounter == 40){
						String hintad = Resources.resTexts[0].getHashedString(93) + " +" + timer / 1000 / 20;
						int width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();													
						screen.fontCorrect.drawString(g, hintad.toCharArray(), (MainCanvas.WIDTH - width) >> 1, ytxt + (screen.fontCorrect.getHeight() >> 1) + ((screen.sprResultIcons.getHeight() - screen.fontCorrect.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
						screen.sprResultIcons.setFrame(1);
						screen.sprResultIcons.setPosition(((MainCanvas.WIDTH+width)>>1) - screen.sprResultIcons.getWidth() , ytxt + (screen.fontCorrect.getHeight()>>1));
						screen.sprResultIcons.paint(g);
					}else{						
						String hintad = Resources.resTexts[0].getHashedString(92) + " " + "+"+ stage*2;
						int width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();													
						screen.fontCorrect.drawString(g, hintad.toCharArray(), (MainCanvas.WIDTH - width) >> 1, ytxt + (screen.fontCorrect.getHeight() >> 1) + ((screen.sprResultIcons.getHeight() - screen.fontCorrect.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
						screen.sprResultIcons.setFrame(1);
						screen.sprResultIcons.setPosition(((MainCanvas.WIDTH+width)>>1) - screen.sprResultIcons.getWidth() , ytxt + (screen.fontCorrect.getHeight()>>1));
						screen.sprResultIcons.paint(g);
						if(stage == 5 && winCounter < 40){
							winCounter++;
						}
					}
				}
			}

		}

		/***************PAINT LOSE**********************/
		if (isLose) {

			// The lose text is wrapped to the board width and drawn line by line where the pool
			// was; a timeout uses its own text entry.
			String lose = Resources.resTexts[0].getHashedString(64);
			
			if(timeUp){
				lose = Resources.resTexts[0].getHashedString(94);
			}

			setTitleCenter(lose, screen.fontWrong, MainCanvas.WIDTH
					- screen.sprTable.getWidth());

			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontWrong.drawString(g, screen.prepText.getText(i)
						.toCharArray(), MainCanvas.WIDTH>>1, 
						MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetters.getHeight() << 1) 
						+ (screen.sprBtnLetters.getHeight() >> 1) - bottomOffY + i * screen.fontWrong.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
			}
		}

		// The pause table replaces the hint and licence tables rather than covering them.
		if (bHint && !bPause) {
			paintHint(g);
		}

		if (bLicense && !bPause) {
			paintLicense(g);
		}

		if (bPause) {
			paintPause(g);
		}
		
		if(bConfirm){
			paintConfirm(g);
		}
		
		// Tutorial cursors are drawn during steps 2, 4 and 6 to 11, and at step -1.
		if (Profile.tutorial && !bPause
				&& (screen.tutorialStep == 2 || screen.tutorialStep == 4
						|| (screen.tutorialStep >= 6 && screen.tutorialStep <= 11) || screen.tutorialStep == -1)) {
			paintTutorial(g);
		}

		if(Profile.tutorial && !bPause)
			paintTutorialMsg(g);
	}

	/**
	 * Draws the hint table: close button, title, then three rows, each an icon, its cost (2, 5 and
	 * 10, matching useHint1 to useHint3) and a wrapped description. On screens up to 128x160 the
	 * close button sits a quarter rather than a half edge sprite inward and the second row uses a
	 * shorter text entry.
	 */
	public void paintHint(Graphics g) {
		screen.paintTable(g, ScreenMain.sprTableS, (MainCanvas.WIDTH >> 1), (tableHintHeight >> 1) + (ScreenMain.sprTableS.getHeight() >> 2), MainCanvas.WIDTH
				- (ScreenMain.sprTableS.getWidth() << 1), tableHintHeight);
		ScreenMain.sprBtnGame.setFrame(2);
		if (MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160) {
			ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()
					- ScreenMain.sprBtnGame.getWidth() - (ScreenMain.sprTableS.getWidth() >> 2), ( ScreenMain.sprTableS.getHeight() >> 2)+(ScreenMain.sprTableS.getHeight() >> 1));
		}else{
		ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()
				- ScreenMain.sprBtnGame.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1),  (ScreenMain.sprTableS.getHeight() >> 2)+(ScreenMain.sprTableS.getHeight() >> 1));
		}
		ScreenMain.sprBtnGame.paint(g);
		screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(88)
				.toCharArray(), MainCanvas.WIDTH >> 1, ( ScreenMain.sprTableS.getHeight() >> 2) +screen.fontCorrect.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

		// Example: tableHintHeight 200, title font 14 and edge sprite 16 leave 200 - 28 - 4 = 168;
		// three 30 px icons then give (168 - 90) >> 2 = 19 px gaps.
		int availableHeight = tableHintHeight - (screen.fontCorrect.getHeight() << 1)
				- (ScreenMain.sprTableS.getHeight() >> 2);
		int ySpacing = (availableHeight - 3 * ScreenMain.imgHint2.getHeight()) >> 2;

		for (int i = 0; i < 3; i++) {
			// Description text is wrapped to the space left of the icon column.
			int maxWidth = MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() *3 - (ScreenMain.sprTableS.getWidth() >> 1) -ScreenMain.imgHint2.getWidth();
			int hintYStart = ( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + ySpacing + (i * (ySpacing + ScreenMain.imgHint2.getHeight()))+(ScreenMain.imgHint2.getHeight() >> 1) - screen.fontTableSmall.getHeight();
			g.drawImage(ScreenMain.imgHint2, MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()-(ScreenMain.sprTableS.getWidth() >> 1)-ScreenMain.imgHint2.getWidth(),
					( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + ySpacing + (i * (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.TOP
							| Graphics.LEFT);
			
			// A cost switches to the wrong-colour font while noHints names that hint, that is for
			// ten update ticks after it was refused.
			if (i == 0) {
				if (noHints == 1) {
					screen.fontWrong.drawString(g, "2".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}else{
					screen.fontCorrect.drawString(g, "2".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}
				// Each row rewraps its description into the shared screen.prepText, which the loop
				// below reads before the next row overwrites it.
				setTitleCenter(Resources.resTexts[0].getHashedString(69), screen.fontTableSmall, maxWidth);
			}else if (i == 1) {
				if (noHints == 2) {
					screen.fontWrong.drawString(g,"5".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}else{
					screen.fontCorrect.drawString(g, "5".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}
				if (MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160) {
					setTitleCenter(Resources.resTexts[0].getHashedString(96), screen.fontTableSmall, maxWidth);
				}else{
				setTitleCenter(Resources.resTexts[0].getHashedString(70), screen.fontTableSmall, maxWidth);
				}
			}else {
				if (noHints == 3) {
					screen.fontWrong.drawString(g,"10".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}else{
					screen.fontCorrect.drawString(g, "10".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}
				
				setTitleCenter(Resources.resTexts[0].getHashedString(71), screen.fontTableSmall, maxWidth);
			}
			// A one-line description is moved down half a line so it sits centred on the icon.
			if (screen.iTextLines == 1) {
				hintYStart += (screen.fontTableSmall.getHeight() >> 1);
			}
			for (int j = 0; j < screen.iTextLines; j++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(j).toCharArray(), (ScreenMain.sprTableS.getWidth() >> 1) * 3, hintYStart + (j
						* screen.fontTableSmall.getHeight()), Graphics.TOP
						| Graphics.LEFT);
			}
		}
		// The keyboard cursor is drawn here only outside the tutorial; paintTutorial draws its
		// own, shifted one.
		if (!isWin && !bPause && bHint && !bLicense && !Profile.tutorial) {
			for (int i = 0; i < rectHintBtns.length; i++) {
				if (selectorHint == i) {
					ScreenMain.sprSelectorSmall.setFrame(0);
					ScreenMain.sprSelectorSmall.setPosition(rectHintBtns[i].getRight()
							- (ScreenMain.imgHint2.getWidth() >> 2) - ScreenMain.sprSelectorSmall.getWidth(),
							rectHintBtns[i].getCenterY());
					ScreenMain.sprSelectorSmall.paint(g);
				}
			}
			// selectorHint -1 marks the close button, at the same place as the close button drawn
			// above.
			if (selectorHint == -1) {
				ScreenMain.sprSelectorSmall.setFrame(0);
				if (MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160) {
					ScreenMain.sprSelectorSmall.setPosition(MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()
							- ScreenMain.sprBtnGame.getWidth() - (ScreenMain.sprTableS.getWidth() >> 2)
							- (ScreenMain.sprSelectorSmall.getWidth() >> 1),(ScreenMain.sprTableS.getHeight() >> 2)+(ScreenMain.sprTableS.getHeight() >> 1) + (ScreenMain.sprBtnGame.getHeight() >> 1));
				
				}else{
					ScreenMain.sprSelectorSmall.setPosition(MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()
							- ScreenMain.sprBtnGame.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.sprSelectorSmall.getWidth() >> 1) ,(ScreenMain.sprTableS.getHeight() >> 2)+(ScreenMain.sprTableS.getHeight() >> 1) + (ScreenMain.sprBtnGame.getHeight() >> 1));	
				}
				ScreenMain.sprSelectorSmall.paint(g);
			}
		}
	}

	
	/**
	 * Wraps the licence text, sizes the table to the title, the text lines and one spare line, and
	 * centres it; the close button sits on the table's top-right corner, where closeTable looks
	 * for it.
	 */
	public void paintLicense(Graphics g) {
		setTitleCenter(licenseType, screen.fontTableSmall, MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() * 3);
		tableLicenseHeight = (screen.fontCorrect.getHeight() << 1) + (screen.iTextLines + 1)
				* screen.fontTableSmall.getHeight();
		screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH
				- (ScreenMain.sprTableS.getWidth() << 1), tableLicenseHeight);
		ScreenMain.sprBtnGame.setFrame(2);
		ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()
				- (ScreenMain.sprBtnGame.getWidth() >> 1), ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
				- (ScreenMain.sprBtnGame.getHeight() >> 1));
		ScreenMain.sprBtnGame.paint(g);
		screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(61)
				.toCharArray(), MainCanvas.WIDTH >> 1, ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
				+ screen.fontCorrect.getHeight(), Graphics.VCENTER | Graphics.HCENTER);
		
		for (int i = 0; i < screen.iTextLines; i++) {
			screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1,
					((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
							+ (screen.fontCorrect.getHeight() << 1)
							+ (i * screen.fontTableSmall.getHeight()), Graphics.HCENTER
							| Graphics.TOP);
		}
		if (!isWin && !bPause && !bHint && bLicense) {
			ScreenMain.sprSelectorSmall.setFrame(0);
			ScreenMain.sprSelectorSmall.setPosition(MainCanvas.WIDTH
					- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprBtnGame.getWidth() >> 1) - (ScreenMain.sprSelectorSmall.getWidth() >> 1),
					((MainCanvas.HEIGHT - tableLicenseHeight) >> 1));
			ScreenMain.sprSelectorSmall.paint(g);
		}
	}

	/** Wraps the text into the screen's prepared text and sizes the centred title rectangle to its lines. */
	public void setTitleCenter(String s, GFont font, int maxWidth) {
		// Example: a 12 px font gives a base of 18; three wrapped lines add 2 * 12 + 1 for 43. The
		// result is stored on screen, so every call replaces the text read by the previous caller.
		screen.rectTitleCenter.height = font.getHeight() + (font.getHeight() >> 1);
		screen.prepText = new PreparedText(font);
		screen.prepText.prepareText(s, maxWidth);
		// Line count is the wrapped height divided by the font height.
		screen.iTextLines = screen.prepText.getTextHeight() / font.getHeight();
		if (screen.iTextLines > 1) {
			screen.rectTitleCenter.height += (screen.iTextLines - 1) * font.getHeight() + 1;
		}
	}

	/**
	 * Rows are laid out downward from the table top: title, subtitle, main-menu button and label,
	 * restart button and label, then the sound button, whose frame follows the music setting; the
	 * close button sits on the top-right corner.
	 */
	public void paintPause(Graphics g) {
		((ScreenMain)screen).paintTable(g, ((ScreenMain)screen).sprTableS, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH - ((screen).sprTable.getWidth() << 1), tablePauseHeight);
		// Shift binds looser than minus, so this is (HEIGHT - tablePauseHeight) / 2, the table's
		// top edge.
		int y = MainCanvas.HEIGHT - tablePauseHeight >> 1;
		
		// title
		screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(20).toCharArray(), MainCanvas.WIDTH >> 1, y + screen.fontCorrect.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(67).toCharArray(), MainCanvas.WIDTH >> 1, y + (screen.fontCorrect.getHeight() << 1) + (screen.fontTableSmall.getHeight()>>1), Graphics.HCENTER | Graphics.VCENTER);
		
		// main menu
		((ScreenMain)screen).sprPause.setFrame(0);
		((ScreenMain)screen).sprPause.setPosition(rectMainMenu.x, rectMainMenu.y);
		((ScreenMain)screen).sprPause.paint(g);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(66).toCharArray(), MainCanvas.WIDTH >> 1, y + (screen.fontCorrect.getHeight() << 1) + (screen.fontTableSmall.getHeight() << 1) + (screen.fontTableSmall.getHeight()>>1) + ((ScreenMain)screen).sprPause.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
		
		// restart
		((ScreenMain)screen).sprPause.setFrame(1);
		((ScreenMain)screen).sprPause.setPosition(rectRestart.x, rectRestart.y);
		((ScreenMain)screen).sprPause.paint(g);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(9).toCharArray(), MainCanvas.WIDTH >> 1, y + (screen.fontCorrect.getHeight() << 1) + (screen.fontTableSmall.getHeight() << 2) + (screen.fontTableSmall.getHeight()>>1) + (((ScreenMain)screen).sprPause.getHeight() << 1), Graphics.HCENTER | Graphics.VCENTER);

		// sound
		if (((ScreenMain)screen).getMusic())
			((ScreenMain)screen).sprBtnUtility.setFrame(1);
		else
			((ScreenMain)screen).sprBtnUtility.setFrame(0);
		((ScreenMain)screen).sprBtnUtility.setPosition(rectSound.x, rectSound.y);
		((ScreenMain)screen).sprBtnUtility.paint(g);

		// back to game
		((ScreenMain)screen).sprBtnGame.setFrame(2);
		((ScreenMain)screen).sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth() - (((ScreenMain)screen).sprBtnGame.getWidth() >> 1), (MainCanvas.HEIGHT - tablePauseHeight >> 1) - (((ScreenMain)screen).sprBtnGame.getHeight() >> 1));
		((ScreenMain)screen).sprBtnGame.paint(g);
			
		// selector
		if (bPause && !bConfirm) {
			// -1 and -2 fall to the default case and mark the close button, which resumes play
			// when selected.
			switch (selectorPause) {
			case 0: // menu
				((ScreenMain)screen).sprSelectorSmall.setFrame(0);
				((ScreenMain)screen).sprSelectorSmall.setPosition(rectMainMenu.getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth(), rectMainMenu.getCenterY());
				((ScreenMain)screen).sprSelectorSmall.paint(g);
				break;
				
			case 1: // restart
				((ScreenMain)screen).sprSelectorSmall.setFrame(0);
				((ScreenMain)screen).sprSelectorSmall.setPosition(rectRestart.getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth(), rectRestart.getCenterY());
				((ScreenMain)screen).sprSelectorSmall.paint(g);
				break;
				
			case 2: // sound
				((ScreenMain)screen).sprSelectorSmall.setFrame(0);
				((ScreenMain)screen).sprSelectorSmall.setPosition(rectSound.getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth(), rectSound.getCenterY());
				((ScreenMain)screen).sprSelectorSmall.paint(g);
				break;
				
			default: // continue
				((ScreenMain)screen).sprSelectorSmall.setFrame(0);
				((ScreenMain)screen).sprSelectorSmall.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth() - ((ScreenMain)screen).sprSelectorSmall.getWidth(), (MainCanvas.HEIGHT - tablePauseHeight >> 1));
				((ScreenMain)screen).sprSelectorSmall.paint(g);
				break;
			}
		}
	}

	/**
	 * Draws the yes/no dialog. After a timeout it rebuilds its text and buttons every frame;
	 * otherwise the pause-menu handlers built them when opening it. selectorPause 0 uses the text
	 * prepared for the main-menu action and 1 the text for restart.
	 */
	public void paintConfirm(Graphics g) {
		if (timeUp) {
			setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH - ((screen).sprTableS.getWidth() << 2));
			
			// confirm
			tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + ((ScreenMain)screen).sprBtnUtility.getHeight();
			// Buttons sit on the table's bottom edge: (HEIGHT + table height - edge) / 2 is the
			// bottom less half an edge sprite, minus the button height; Yes is inset two edge
			// sprites from the left, No the same from the right.
			rectYes = new Rectangle(((screen).sprTableS.getWidth() << 1), (MainCanvas.HEIGHT + tableConfirmHeight - (screen).sprTableS.getHeight() >> 1) - ((ScreenMain)screen).sprBtnUtility.getHeight(), ((ScreenMain)screen).sprBtnUtility.getWidth(), ((ScreenMain)screen).sprBtnUtility.getHeight());
			rectNo = new Rectangle(MainCanvas.WIDTH - ((screen).sprTableS.getWidth() << 1) - ((ScreenMain)screen).sprBtnUtility.getWidth(), (MainCanvas.HEIGHT + tableConfirmHeight - (screen).sprTableS.getHeight() >> 1) - ((ScreenMain)screen).sprBtnUtility.getHeight(), ((ScreenMain)screen).sprBtnUtility.getWidth(), ((ScreenMain)screen).sprBtnUtility.getHeight());
		}
		if (selectorPause == 0) {
			setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH - ((screen).sprTableS.getWidth() << 2));
			
			// table
			((ScreenMain)screen).paintTable(g, ((ScreenMain)screen).sprTable, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH - ((screen).sprTableS.getWidth()*3), tableConfirmHeight);
			
			// text info
			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT - tableConfirmHeight >> 1) + (screen.fontTableSmall.getHeight()>>1) + i * screen.fontTableSmall.getHeight(), Graphics.TOP | Graphics.HCENTER);
			}
		}
		else if (selectorPause == 1) {
			setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH - ((screen).sprTableS.getWidth() << 2));
			
			// table
			((ScreenMain)screen).paintTable(g, ((ScreenMain)screen).sprTable, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH - ((screen).sprTableS.getWidth()*3), tableConfirmHeight);
			
			// text info
			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT - tableConfirmHeight >> 1) + (screen.fontTableSmall.getHeight()>>1) + i * screen.fontTableSmall.getHeight(), Graphics.TOP | Graphics.HCENTER);
			}
		}

		// yes/no buttons and selector
		((ScreenMain)screen).sprBtnUtility.setFrame(5);
		((ScreenMain)screen).sprBtnUtility.setPosition(rectYes.x, rectYes.y);
		((ScreenMain)screen).sprBtnUtility.paint(g);
		((ScreenMain)screen).sprBtnUtility.setFrame(4);
		((ScreenMain)screen).sprBtnUtility.setPosition(rectNo.x, rectNo.y);
		((ScreenMain)screen).sprBtnUtility.paint(g);
		// The confirm cursor is drawn only after a timeout or while paused.
		if (timeUp || bPause) {
			if (bConfirm) {
				if (selectorConfirm == 1) {
					((ScreenMain)screen).sprSelectorSmall.setFrame(0);
					((ScreenMain)screen).sprSelectorSmall.setPosition(rectYes.x + (((ScreenMain)screen).sprBtnUtility.getWidth() >> 1) - ((ScreenMain)screen).sprSelectorSmall.getWidth(), rectYes.y + (((ScreenMain)screen).sprBtnUtility.getHeight() >> 1));
					((ScreenMain)screen).sprSelectorSmall.paint(g);
				}
				else if (selectorConfirm == 0) {
					((ScreenMain)screen).sprSelectorSmall.setFrame(0);
					((ScreenMain)screen).sprSelectorSmall.setPosition(rectNo.x + (((ScreenMain)screen).sprBtnUtility.getWidth() >> 1) - ((ScreenMain)screen).sprSelectorSmall.getWidth(), rectNo.y + (((ScreenMain)screen).sprBtnUtility.getHeight() >> 1));
					((ScreenMain)screen).sprSelectorSmall.paint(g);
				}
			}
		}
	}

	private int tutorialEnd = 0;

	/**
	 * Draws the tutorial cursor, offset by iShiftX during steps 2, 4 and 6 to 10. With the hint
	 * table open it marks the chosen hint or the close button and stops there; at step 11 it draws
	 * the closing table instead of a cursor.
	 */
	public void paintTutorial(Graphics g) {
		int x = ((Profile.tutorial && (screen.tutorialStep == 2 || screen.tutorialStep == 4 ||
			(screen.tutorialStep >= 6 && screen.tutorialStep <= 10))) ? ((ScreenMain)screen).iShiftX : 0);
		if (bHint) {
			for (int i = 0; i < rectHintBtns.length; i++) {
				if (selectorHint == i) {
					((ScreenMain)screen).sprSelectorSmall.setFrame(0);
					((ScreenMain)screen).sprSelectorSmall.setPosition(rectHintBtns[i].getRight() - (((ScreenMain)screen).imgHint2.getWidth() >> 2) - ((ScreenMain)screen).sprSelectorSmall.getWidth() + x, rectHintBtns[i].getCenterY());
					((ScreenMain)screen).sprSelectorSmall.paint(g);
				}
			}
			if (selectorHint == -1) {
				((ScreenMain)screen).sprSelectorSmall.setFrame(0);
				((ScreenMain)screen).sprSelectorSmall.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth() - ((ScreenMain)screen).sprBtnGame.getWidth() - (((ScreenMain)screen).sprBtnGame.getWidth() >> 1) - (((ScreenMain)screen).sprSelectorSmall.getWidth() >> 1), (((ScreenMain)screen).sprTableS.getHeight() >> 2) + ((ScreenMain)screen).sprBtnGame.getHeight());
				((ScreenMain)screen).sprSelectorSmall.paint(g);
			}
			return;
		}
		
		// Step 11 table height: wrapped lines plus one spare small line, plus two large lines for
		// the title.
		if (screen.tutorialStep == 11) {
			setTitleCenter(Resources.resTexts[0].getHashedString(77), screen.fontTableSmall, MainCanvas.WIDTH - ((screen).sprTableS.getWidth()*3));
			
			// table
			tableTutorialHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + (screen.fontCorrect.getHeight() << 1);
			((ScreenMain)screen).paintTable(g, ((ScreenMain)screen).sprTableS, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH - ((((ScreenMain)screen).sprTableS).getWidth()<<1), tableTutorialHeight);
		
			// text info
			screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(76).toCharArray(), MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT - tableTutorialHeight >> 1) + (screen.fontCorrect.getHeight()), Graphics.HCENTER | Graphics.VCENTER);
			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT - tableTutorialHeight >> 1) + i * screen.fontTableSmall.getHeight() + (screen.fontCorrect.getHeight() << 1), Graphics.TOP | Graphics.HCENTER);
			}
		}
		else if (selector > -1) {
			((ScreenMain)screen).sprSelectorSmall.setFrame(0);
			((ScreenMain)screen).sprSelectorSmall.setPosition(rectLetters[selector].getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth() + x, rectLetters[selector].getCenterY());
			((ScreenMain)screen).sprSelectorSmall.paint(g);
		}
		else if (selector == -1) {
			((ScreenMain)screen).sprSelectorSmall.setFrame(0);
			((ScreenMain)screen).sprSelectorSmall.setPosition(rectUse.getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth() + x, rectUse.getCenterY());
			((ScreenMain)screen).sprSelectorSmall.paint(g);
		}
		else if (selector == -2) {
			((ScreenMain)screen).sprSelectorSmall.setFrame(0);
			((ScreenMain)screen).sprSelectorSmall.setPosition(rectLicense.getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth() + x, rectLicense.getCenterY());
			((ScreenMain)screen).sprSelectorSmall.paint(g);
		}
	}

  /**
   * Shows the message for steps 2, 3, 4, 5 and 10, and nothing for other steps: a title in the
   * large font, body text in the small one, and a footer line on the bottom edge. Each case wraps
   * its texts only while bTutorialTable is set and keeps them in its own fields. Anchor 3 is
   * Graphics.HCENTER | Graphics.VCENTER.
   */
  public void paintTutorialMsg(Graphics g){
    if(tutorialMsg){
      switch(screen.tutorialStep){
        case 2:
          if(bTutorialTable){
            setTitleCenter(Resources.resTexts[0].getHashedString(80), screen.fontCorrect,
                MainCanvas.WIDTH - 3 * ScreenMain.sprTableS.getWidth());
            // Height example: a one-line title in a 14 px font, a 10 px small font and a
            // three-line body give (1 + 1) * 14 + 10 + (3 + 1) * 10 = 78.
            tableTutorialHeight=(screen.iTextLines + 1) * screen.fontCorrect.getHeight()+
                screen.fontTableSmall.getHeight();
            tutorialTextLinesTitle = screen.iTextLines;
            tutorialPrepTextTitle = screen.prepText;
            
            setTitleCenter(Resources.resTexts[0].getHashedString(81), screen.fontTableSmall,
                    MainCanvas.WIDTH - 3 * ScreenMain.sprTableS.getWidth());
            tableTutorialHeight += (screen.iTextLines + 1) * screen.fontTableSmall.getHeight();
            tutorialTextLinesText = screen.iTextLines;
            tutorialPrepTextText = screen.prepText;
            bTutorialTable = false;
          }

          screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1,
                  MainCanvas.WIDTH - 2 * ScreenMain.sprTableS.getWidth(), tableTutorialHeight);
          // Title lines start one large line below the table top.
          for (int i=0; i<tutorialTextLinesTitle; i++){
            screen.fontCorrect.drawString(g, tutorialPrepTextTitle.getText(i).toCharArray(),
              (MainCanvas.WIDTH)>>1,
              ((MainCanvas.HEIGHT - tableTutorialHeight)>>1)+
              ( screen.fontCorrect.getHeight())+
              i * screen.fontCorrect.getHeight()
              ,
              3);
          }
          // Body lines start below the title lines, half a large line and one small line further
          // down.
          for (int i=0; i<tutorialTextLinesText; i++){
            screen.fontTableSmall.drawString(g, tutorialPrepTextText.getText(i).toCharArray(),
              (MainCanvas.WIDTH)>>1,
              ((MainCanvas.HEIGHT - tableTutorialHeight)>>1)+
              i * screen.fontTableSmall.getHeight()+
              ( screen.fontCorrect.getHeight()>>1)+
              screen.fontTableSmall.getHeight() +
              tutorialTextLinesTitle * screen.fontCorrect.getHeight()
              ,
              3);
          }
          // The footer is centred one small line above the table's bottom edge.
          screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(79).toCharArray(),
        (MainCanvas.WIDTH )>>1, ((MainCanvas.HEIGHT+tableTutorialHeight)>>1)-screen.fontTableSmall.getHeight(),3);
          break;
        case 3:
          if(bTutorialTable){
            setTitleCenter(Resources.resTexts[0].getHashedString(82), screen.fontCorrect,
                MainCanvas.WIDTH - 3 * ScreenMain.sprTableS.getWidth());
            tableTutorialHeight=(screen.iTextLines + 1) * screen.fontCorrect.getHeight()+
                screen.fontTableSmall.getHeight();
            tutorialTextLinesTitle = screen.iTextLines;
            tutorialPrepTextTitle = screen.prepText;
            
            setTitleCenter(Resources.resTexts[0].getHashedString(84), screen.fontTableSmall,
                    MainCanvas.WIDTH - 3 * ScreenMain.sprTableS.getWidth());
            tableTutorialHeight += (screen.iTextLines + 1) * screen.fontTableSmall.getHeight();
            tutorialTextLinesText = screen.iTextLines;
            tutorialPrepTextText = screen.prepText;
            bTutorialTable = false;
          }

          screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1,
                  MainCanvas.WIDTH - 2 * ScreenMain.sprTableS.getWidth(), tableTutorialHeight);
          for (int i=0; i<tutorialTextLinesTitle; i++){
            screen.fontCorrect.drawString(g, tutorialPrepTextTitle.getText(i).toCharArray(),
              (MainCanvas.WIDTH)>>1,
              ((MainCanvas.HEIGHT - tableTutorialHeight)>>1)+
              ( screen.fontCorrect.getHeight())+
              i * screen.fontCorrect.getHeight()
              ,
              3);
          }
          for (int i=0; i<tutorialTextLinesText; i++){
            screen.fontTableSmall.drawString(g, tutorialPrepTextText.getText(i).toCharArray(),
              (MainCanvas.WIDTH )>>1,
              ((MainCanvas.HEIGHT- tableTutorialHeight)>>1)+
              i *  screen.fontTableSmall.getHeight()+
              ( screen.fontCorrect.getHeight()>>1)+
              screen.fontTableSmall.getHeight() +
              tutorialTextLinesTitle * screen.fontCorrect.getHeight()
              ,
              3);
          }
          screen.fontTableSmall.drawString(g,Resources.resTexts[0].getHashedString(79).toCharArray(),
            (MainCanvas.WIDTH)>>1, ((MainCanvas.HEIGHT+tableTutorialHeight)>>1)-screen.fontTableSmall.getHeight(),3);
          break;
        case 4:
          if(bTutorialTable){
            setTitleCenter(Resources.resTexts[0].getHashedString(90), screen.fontCorrect,
                MainCanvas.WIDTH - 3 * ScreenMain.sprTableS.getWidth());
            tableTutorialHeight=(screen.iTextLines + 1) * screen.fontCorrect.getHeight()+
                screen.fontTableSmall.getHeight();
            tutorialTextLinesTitle = screen.iTextLines;
            tutorialPrepTextTitle = screen.prepText;
            
            setTitleCenter(Resources.resTexts[0].getHashedString(85), screen.fontTableSmall,
                    MainCanvas.WIDTH - 3 * ScreenMain.sprTableS.getWidth());
            tableTutorialHeight += (screen.iTextLines + 1) * screen.fontTableSmall.getHeight();
            tutorialTextLinesText = screen.iTextLines;
            tutorialPrepTextText = screen.prepText;
            bTutorialTable = false;
          }

          screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1,
                  MainCanvas.WIDTH - 2 * ScreenMain.sprTableS.getWidth(), tableTutorialHeight);
          for (int i=0; i<tutorialTextLinesTitle; i++){
            screen.fontCorrect.drawString(g, tutorialPrepTextTitle.getText(i).toCharArray(),
              (MainCanvas.WIDTH)>>1,
              ((MainCanvas.HEIGHT - tableTutorialHeight)>>1)+
              ( screen.fontCorrect.getHeight())+
              i * screen.fontCorrect.getHeight()
              ,
              3);
          }
          for (int i=0; i<tutorialTextLinesText; i++){
            screen.fontTableSmall.drawString(g, tutorialPrepTextText.getText(i).toCharArray(),
              (MainCanvas.WIDTH )>>1,
              ((MainCanvas.HEIGHT- tableTutorialHeight)>>1)+
              i *  screen.fontTableSmall.getHeight()+
              ( screen.fontCorrect.getHeight()>>1)+
              screen.fontTableSmall.getHeight() +
              tutorialTextLinesTitle * screen.fontCorrect.getHeight()
              ,
              3);
          }
          screen.fontTableSmall.drawString(g,Resources.resTexts[0].getHashedString(79).toCharArray(),
            (MainCanvas.WIDTH)>>1, ((MainCanvas.HEIGHT+tableTutorialHeight)>>1)-screen.fontTableSmall.getHeight(),3);
          break;
        case 5:
          if(bTutorialTable){
            setTitleCenter(Resources.resTexts[0].getHashedString(91), screen.fontCorrect,
                MainCanvas.WIDTH - 3 * ScreenMain.sprTableS.getWidth());
            tableTutorialHeight=(screen.iTextLines + 1) * screen.fontCorrect.getHeight()+
                screen.fontTableSmall.getHeight();
            tutorialTextLinesTitle = screen.iTextLines;
            tutorialPrepTextTitle = screen.prepText;
            
            setTitleCenter(Resources.resTexts[0].getHashedString(87), screen.fontTableSmall,
                    MainCanvas.WIDTH - 3 * ScreenMain.sprTableS.getWidth());
            tableTutorialHeight += (screen.iTextLines + 1) * screen.fontTableSmall.getHeight();
            tutorialTextLinesText = screen.iTextLines;
            tutorialPrepTextText = screen.prepText;
            bTutorialTable = false;
          }

          screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1,
                  MainCanvas.WIDTH - 2 * ScreenMain.sprTableS.getWidth(), tableTutorialHeight);
          for (int i=0; i<tutorialTextLinesTitle; i++){
            screen.fontCorrect.drawString(g, tutorialPrepTextTitle.getText(i).toCharArray(),
              (MainCanvas.WIDTH)>>1,
              ((MainCanvas.HEIGHT - tableTutorialHeight)>>1)+
              ( screen.fontCorrect.getHeight())+
              i * screen.fontCorrect.getHeight()
              ,
              3);
          }
          for (int i=0; i<tutorialTextLinesText; i++){
            screen.fontTableSmall.drawString(g, tutorialPrepTextText.getText(i).toCharArray(),
              (MainCanvas.WIDTH )>>1,
              ((MainCanvas.HEIGHT- tableTutorialHeight)>>1)+
              i *  screen.fontTableSmall.getHeight()+
              ( screen.fontCorrect.getHeight()>>1)+
              screen.fontTableSmall.getHeight() +
              tutorialTextLinesTitle * screen.fontCorrect.getHeight()
              ,
              3);
          }
          screen.fontTableSmall.drawString(g,Resources.resTexts[0].getHashedString(79).toCharArray(),
            (MainCanvas.WIDTH)>>1, ((MainCanvas.HEIGHT+tableTutorialHeight)>>1)-screen.fontTableSmall.getHeight(),3);
          break;
        case 10:
          if(bTutorialTable){
            setTitleCenter(Resources.resTexts[0].getHashedString(88), screen.fontCorrect,
                MainCanvas.WIDTH - 3 * ScreenMain.sprTableS.getWidth());
            tableTutorialHeight=(screen.iTextLines + 1) * screen.fontCorrect.getHeight()+
                screen.fontTableSmall.getHeight();
            tutorialTextLinesTitle = screen.iTextLines;
            tutorialPrepTextTitle = screen.prepText;
            
            setTitleCenter(Resources.resTexts[0].getHashedString(89), screen.fontTableSmall,
                    MainCanvas.WIDTH - 3 * ScreenMain.sprTableS.getWidth());
            tableTutorialHeight += (screen.iTextLines + 1) * screen.fontTableSmall.getHeight();
            tutorialTextLinesText = screen.iTextLines;
            tutorialPrepTextText = screen.prepText;
            bTutorialTable = false;
          }

          screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1,
                  MainCanvas.WIDTH - 2 * ScreenMain.sprTableS.getWidth(), tableTutorialHeight);
          for (int i=0; i<tutorialTextLinesTitle; i++){
            screen.fontCorrect.drawString(g, tutorialPrepTextTitle.getText(i).toCharArray(),
              (MainCanvas.WIDTH)>>1,
              ((MainCanvas.HEIGHT - tableTutorialHeight)>>1)+
              ( screen.fontCorrect.getHeight())+
              i * screen.fontCorrect.getHeight()
              ,
              3);
          }
          for (int i=0; i<tutorialTextLinesText; i++){
            screen.fontTableSmall.drawString(g, tutorialPrepTextText.getText(i).toCharArray(),
              (MainCanvas.WIDTH )>>1,
              ((MainCanvas.HEIGHT- tableTutorialHeight)>>1)+
              i *  screen.fontTableSmall.getHeight()+
              ( screen.fontCorrect.getHeight()>>1)+
              screen.fontTableSmall.getHeight() +
              tutorialTextLinesTitle * screen.fontCorrect.getHeight()
              ,
              3);
          }
          screen.fontTableSmall.drawString(g,Resources.resTexts[0].getHashedString(79).toCharArray(),
            (MainCanvas.WIDTH)>>1, ((MainCanvas.HEIGHT+tableTutorialHeight)>>1)-screen.fontTableSmall.getHeight(),3);
          break;
      }


    }
  }

    /**
     * Draws the bottom bar left to right: the left game button with its label, the countdown
     * clock, the stage-progress bar with reward markers and its three counter frames, then the
     * right game button with the back label; the hint counter, licence button and flag at the top
     * of the board come last.
     */
    public void paintBottomButtons(Graphics graphics) {
        int x = 0, y = 0;
        screen.sprBtnGame.setFrame(0);

        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
            screen.sprBtnGame.setPosition(bottomOffY, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
            x = bottomOffY;
            // Labels sit just above their button: the button top minus one small-font line and a
            // sixteenth of it.
            y = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY - (screen.fontTableSmall.getHeight() >> 4) - screen.fontTableSmall.getHeight();
        } else {
            screen.sprBtnGame.setPosition(bottomOffX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
            x = bottomOffX;
            y = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY - (screen.fontTableSmall.getHeight() >> 4) - screen.fontTableSmall.getHeight();
        }
        screen.sprBtnGame.paint(graphics);
        screen.fontTableSmall.drawString(graphics, screen.sMenu.toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);

        screen.sprTimerBg.setFrame(0);
        // blink the timer background during the last ten seconds
        if (timerMin == 0 && timerSec <= 10) {
            // At 0:08 the frame is 1 and at 0:07 it is 0, so the background alternates each
            // second.
            screen.sprTimerBg.setFrame(timerSec % 2 == 0 ? 1 : 0);
        }
        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
            screen.sprTimerBg.setPosition(screen.sprBtnGame.getWidth() + bottomOffX, MainCanvas.HEIGHT - screen.sprTimerBg.getHeight() - bottomOffY);
        } else {
            screen.sprTimerBg.setPosition(screen.sprBtnGame.getWidth() + (bottomOffX << 1), MainCanvas.HEIGHT - screen.sprTimerBg.getHeight() - bottomOffY);
        }
        screen.sprTimerBg.paint(graphics);
        String sSeconds = String.valueOf(timerSec);
        // Seconds are zero-padded, so 65 s remaining reads 1:05.
        if (timerSec < 10) {
            sSeconds = "0" + String.valueOf(timerSec);
        }
        sSeconds.toCharArray();
        String sMinutes = String.valueOf(timerMin);
        sMinutes.toCharArray();
        
        // The clock text is centred two thirds across its background.
        int xx = (screen.sprBtnGame.getWidth() + (bottomOffX << 1)) + screen.sprTimerBg.getWidth() / 3 * 2;
        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) xx = screen.sprBtnGame.getWidth() + bottomOffX + screen.sprTimerBg.getWidth() / 3 * 2;
        int yy = MainCanvas.HEIGHT - (screen.sprTimerBg.getHeight() >> 1) - bottomOffY;

        String timer = sMinutes + ":" + sSeconds;
        screen.fontTableSmall.drawString(graphics, timer.toCharArray(), xx, yy, Graphics.HCENTER | Graphics.VCENTER);
        
        
        x = screen.sprBtnGame.getWidth() + screen.sprTimerBg.getWidth() + bottomOffX * 3;

        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT)  x = screen.sprBtnGame.getWidth() + screen.sprTimerBg.getWidth() + bottomOffX + bottomOffY;
        y = MainCanvas.HEIGHT - ScreenMain.imgQuestionBarBg.getHeight() - bottomOffY;
        graphics.drawImage(ScreenMain.imgQuestionBarBg, x, y, Graphics.TOP | Graphics.LEFT);

        // One segment per solved stage; the first and fifth segments use their own frames and the
        // middle three share one.
        for (int i = 0; i < stage; i++) {
            switch (i) {
                case 0:
                    ScreenMain.sprQuestionBar.setFrame(0);
                    break;
                case 4:
                    ScreenMain.sprQuestionBar.setFrame(2);
                    break;
                default:
                    ScreenMain.sprQuestionBar.setFrame(1);
                    break;
            }
            ScreenMain.sprQuestionBar.setPosition(x + i * ScreenMain.sprQuestionBar.getWidth(), y);

            ScreenMain.sprQuestionBar.paint(graphics);
        }

        // In daily mode every unsolved stage not already rewarded before a restart gets a marker,
        // matching checkAnswer's condition for paying stage * 2.
        if (screen.dailyStarted) {
            for (int i = 0; i < 5; i++) {
                if (stage <= i) {
                    if (dailyAfterRestart > i) continue;
                    ScreenMain.sprQuestionBarSolo.setFrame(1);
                    ScreenMain.sprQuestionBarSolo.setPosition(x + i * ScreenMain.sprQuestionBar.getWidth() + ((ScreenMain.sprQuestionBar.getWidth() - ScreenMain.sprQuestionBarSolo.getWidth()) >> 1), y);
                    ScreenMain.sprQuestionBarSolo.paint(graphics);
                }
            }
        } else if (Profile.completedLevels[screen.iSelectedLevel - 1] == 0) {
            // For a level not yet completed, markers show the still-unpaid stage-2 and stage-4
            // bonuses, and stage 5 is always marked with frame 0 while unsolved.
            for (int i = 0; i < 5; i++) {
                if (stage <= i) {
                    if (i == 1 && Profile.stage2[screen.iSelectedLevel - 1] == 0) {
                        ScreenMain.sprQuestionBarSolo.setFrame(1);

                        ScreenMain.sprQuestionBarSolo.setPosition(x + i * ScreenMain.sprQuestionBar.getWidth() + ((ScreenMain.sprQuestionBar.getWidth() - ScreenMain.sprQuestionBarSolo.getWidth()) >> 1), y);
                        ScreenMain.sprQuestionBarSolo.paint(graphics);
                    }

                    if (i == 3 && Profile.stage4[screen.iSelectedLevel - 1] == 0) {
                        ScreenMain.sprQuestionBarSolo.setFrame(1);
                        ScreenMain.sprQuestionBarSolo.setPosition(x + i * ScreenMain.sprQuestionBar.getWidth() + ((ScreenMain.sprQuestionBar.getWidth() - ScreenMain.sprQuestionBarSolo.getWidth()) >> 1), y);
                        ScreenMain.sprQuestionBarSolo.paint(graphics);
                    }

                    if (i == 4) {
                        ScreenMain.sprQuestionBarSolo.setFrame(0);
                        ScreenMain.sprQuestionBarSolo.setPosition(x + i * ScreenMain.sprQuestionBar.getWidth() + ((ScreenMain.sprQuestionBar.getWidth() - ScreenMain.sprQuestionBarSolo.getWidth()) >> 1), y);
                        ScreenMain.sprQuestionBarSolo.paint(graphics);
                    }
                }
            }
        }

        // x and y move to the bar's centre less half a counter frame, so the middle frame is
        // centred on the bar.
        x += ScreenMain.imgQuestionBarBg.getWidth() >> 1;
        x -= ScreenMain.sprYellowPurple.getWidth() >> 1;
        y += ScreenMain.imgQuestionBarBg.getHeight() >> 1;
        y -= ScreenMain.sprYellowPurple.getHeight() >> 1;
        
        ScreenMain.sprYellowPurple.setFrame(10);
        ScreenMain.sprYellowPurple.setPosition(x, y);
        ScreenMain.sprYellowPurple.paint(graphics);
        // Three frames are drawn side by side: frame 10 in the middle, a stage-dependent frame to
        // its left (9 for stage 0, otherwise stage - 1) and frame 4 to its right.
        if (stage == 0) ScreenMain.sprYellowPurple.setFrame(9);
        else ScreenMain.sprYellowPurple.setFrame(stage - 1);
        ScreenMain.sprYellowPurple.setPosition(x - ScreenMain.sprYellowPurple.getWidth() , y);
        ScreenMain.sprYellowPurple.paint(graphics);

        ScreenMain.sprYellowPurple.setFrame(4);
        ScreenMain.sprYellowPurple.setPosition(x + ScreenMain.sprYellowPurple.getWidth(), y);
        ScreenMain.sprYellowPurple.paint(graphics);
        
        ScreenMain.sprBtnGame.setFrame(1);
        // The right game button uses frame 5 once the round is won.
        if (isWin) ScreenMain.sprBtnGame.setFrame(5);
        
         // The right button follows iShiftX during tutorial steps 3, 5 and 11 and always outside
         // the tutorial; isRightButtonPressed tests the unshifted position.
         if (Profile.tutorial) {
            if (screen.tutorialStep == 3 || screen.tutorialStep == 5 || screen.tutorialStep == 11) {
                if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffY + screen.iShiftX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);                 
                else ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffX + screen.iShiftX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
            } else {
                if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffY, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
                else ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
            }
        } else {
            if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffY + screen.iShiftX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
            else ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffX + screen.iShiftX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
        }
        screen.sprBtnGame.paint(graphics);
        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
            x = MainCanvas.WIDTH - bottomOffY - screen.fontTableSmall.stringWidth(screen.sBack.toCharArray());  
            y = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY - (screen.fontTableSmall.getHeight() >> 4) - screen.fontTableSmall.getHeight();
        } else {
            x = MainCanvas.WIDTH - bottomOffX - screen.fontTableSmall.stringWidth(screen.sBack.toCharArray());  
            y = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY - (screen.fontTableSmall.getHeight() >> 4) - screen.fontTableSmall.getHeight();
        }
        screen.fontTableSmall.drawString(graphics, screen.sBack.toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);

        // The hint count is drawn over the hint icon at three quarters of its height.
        graphics.drawImage(ScreenMain.imgHint, rectUse.x, rectUse.y, Graphics.TOP | Graphics.LEFT);
        String hints = "" + Profile.hints;
        screen.fontTable.drawString(graphics, hints.toCharArray(), rectUse.x + (ScreenMain.imgHint.getWidth() >> 1), rectUse.y + (ScreenMain.imgHint.getHeight() >> 2) * 3, Graphics.HCENTER | Graphics.VCENTER);
        
        screen.sprBtnGame.setFrame(3);
        screen.sprBtnGame.setPosition(rectLicense.x, rectLicense.y);
        screen.sprBtnGame.paint(graphics);
        screen.sprFlags.setFrame(flagFrame);
        screen.sprFlags.setPosition(rectFlag.x, rectFlag.y);
        screen.sprFlags.paint(graphics);
    }

	/**
	 * Draws the first name on the upper slot row and the surname on the lower one, each row
	 * centred by its own width, with slot i at rowLeft + i * slotWidth. j walks guessedLetters
	 * across both rows. Space slots stay blank and an apostrophe slot draws a backtick once it
	 * holds the apostrophe.
	 */
	public void paintLetters(Graphics g) {
		int j = 0;

		// Row width is one slot sprite per letter, so a 7-letter name with 16 px slots is 112 px
		// wide and starts at (WIDTH - 112) / 2.
		int carenkaW = screen.sprBtnLetters.getWidth() * firstnameLength;

		for (int i = 0; i < firstnameLength; i++) {
			if (Level.firstname[i].equals(" ")
					|| Level.firstname[i].equals("'")) {
				if (Level.firstname[i].equals("'")
						&& (guessedLetters[j].equals("'"))) {
					screen.fontTableSmall.drawString(g, "`".toCharArray(),
							(MainCanvas.WIDTH - carenkaW >> 1)
									+ i
									* screen.sprBtnLetters.getWidth() + 1
									+ (screen.sprBtnLetters.getWidth() >> 1),
							tableGameHeight - (screen.sprTable.getHeight() >> 1)
									- (screen.sprBtnLetters.getHeight() << 1)
									+ (screen.sprBtnLetters.getHeight() >> 1),
							Graphics.HCENTER | Graphics.VCENTER);
				}

				j++;
				continue;
			}

			screen.sprBtnLetters.setFrame(0);
			if (lockedLetters[j] != null) {
				screen.sprBtnLetters.setFrame(2);
			}
			screen.sprBtnLetters.setPosition(
					(MainCanvas.WIDTH - carenkaW >> 1)
							+ i * screen.sprBtnLetters.getWidth(),
					tableGameHeight - (screen.sprTable.getHeight() >> 1)
							- (screen.sprBtnLetters.getHeight() << 1));
			screen.sprBtnLetters.paint(g);

			// In the tutorial a wrong letter is drawn in the wrong-colour font and a right one in
			// the normal font; outside it every letter uses the normal font.
			if (Profile.tutorial) {
				if (guessedLetters[j] != null) {
					if (!guessedLetters[j].equals(" ")
							&& !guessedLetters[j].equals("'")) {

						// j equals i throughout this loop, so firstname[j] is the expected letter
						// for this slot.
						if (!Level.firstname[j].equals(guessedLetters[j])) {
							screen.fontWrong.drawString(
									g,
									guessedLetters[j].toCharArray(),
									(MainCanvas.WIDTH - carenkaW >> 1)
											+ i
											* screen.sprBtnLetters.getWidth()
											+ (screen.sprBtnLetters.getWidth() >> 1)
											+ 1,
									tableGameHeight
											- (screen.sprTable.getHeight() >> 1)
											- (screen.sprBtnLetters.getHeight() << 1)
											+ (screen.sprBtnLetters.getHeight() >> 1),
									Graphics.HCENTER | Graphics.VCENTER);

						} else {
							screen.fontTable.drawString(
									g,
									guessedLetters[j].toCharArray(),
									(MainCanvas.WIDTH - carenkaW >> 1)
											+ i
											* screen.sprBtnLetters.getWidth()
											+ (screen.sprBtnLetters.getWidth() >> 1)
											+ 1,
									tableGameHeight
											- (screen.sprTable.getHeight() >> 1)
											- (screen.sprBtnLetters.getHeight() << 1)
											+ (screen.sprBtnLetters.getHeight() >> 1),
									Graphics.HCENTER | Graphics.VCENTER);
						}
					}
				}
			} else {
				if (guessedLetters[j] != null) {
					if (!guessedLetters[j].equals(" ")
							&& !guessedLetters[j].equals("'")) {
						screen.fontTable.drawString(
								g,
								guessedLetters[j].toCharArray(),
								(MainCanvas.WIDTH - carenkaW >> 1) + i
										* screen.sprBtnLetters.getWidth()
										+ (screen.sprBtnLetters.getWidth() >> 1)
										+ 1,
								tableGameHeight
										- (screen.sprTable.getHeight() >> 1)
										- (screen.sprBtnLetters.getHeight() << 1)
										+ (screen.sprBtnLetters.getHeight() >> 1),
								Graphics.HCENTER | Graphics.VCENTER);
					}
				}
			}
			j++;
		}

		carenkaW = screen.sprBtnLetters.getWidth() * surnameLength;

		for (int i = 0; i < surnameLength; i++) {
			if (Level.surname[i].equals(" ") || Level.surname[i].equals("'")) {
				if (Level.surname[i].equals("'") && (guessedLetters[j].equals("'"))) {
					screen.fontTable.drawString(
							g,
							"`".toCharArray(),
							(MainCanvas.WIDTH - carenkaW >> 1) + i
									* screen.sprBtnLetters.getWidth() + 1
									+ (screen.sprBtnLetters.getWidth() >> 1),
							tableGameHeight - (screen.sprTable.getHeight() >> 1)
									- screen.sprBtnLetters.getHeight()
									+ (screen.sprBtnLetters.getHeight() >> 1),
							Graphics.HCENTER | Graphics.VCENTER);
				}

				j++;
				continue;
			}

			screen.sprBtnLetters.setFrame(0);
			if (lockedLetters[j] != null) {
				screen.sprBtnLetters.setFrame(2);
			}
			screen.sprBtnLetters.setPosition(
					(MainCanvas.WIDTH - carenkaW >> 1)
							+ i * screen.sprBtnLetters.getWidth(),
					tableGameHeight - (screen.sprTable.getHeight() >> 1)
							- screen.sprBtnLetters.getHeight());
			screen.sprBtnLetters.paint(g);

			if (Profile.tutorial) {
				if (guessedLetters[j] != null) {
					if (!guessedLetters[j].equals(" ")
							&& !guessedLetters[j].equals("'")) {

						// j - firstnameLength equals i here, the surname position of this slot.
						if (!Level.surname[j - firstnameLength]
								.equals(guessedLetters[j])) {
							screen.fontWrong.drawString(
									g,
									guessedLetters[j].toCharArray(),
									(MainCanvas.WIDTH - carenkaW >> 1)
											+ i
											* screen.sprBtnLetters.getWidth()
											+ (screen.sprBtnLetters.getWidth() >> 1)
											+ 1,
									tableGameHeight
											- (screen.sprTable.getHeight() >> 1)
											- screen.sprBtnLetters.getHeight()
											+ (screen.sprBtnLetters.getHeight() >> 1),
									Graphics.HCENTER | Graphics.VCENTER);

						} else {
							screen.fontTable.drawString(
									g,
									guessedLetters[j].toCharArray(),
									(MainCanvas.WIDTH - carenkaW >> 1)
											+ i
											* screen.sprBtnLetters.getWidth()
											+ (screen.sprBtnLetters.getWidth() >> 1)
											+ 1,
									tableGameHeight
											- (screen.sprTable.getHeight() >> 1)
											- screen.sprBtnLetters.getHeight()
											+ (screen.sprBtnLetters.getHeight() >> 1),
									Graphics.HCENTER | Graphics.VCENTER);
						}
					}
				}
			} else {
				if (guessedLetters[j] != null) {
					if (!guessedLetters[j].equals(" ")
							&& !guessedLetters[j].equals("'")) {
						screen.fontTable.drawString(
								g,
								guessedLetters[j].toCharArray(),
								(MainCanvas.WIDTH - carenkaW >> 1) + i
										* screen.sprBtnLetters.getWidth()
										+ (screen.sprBtnLetters.getWidth() >> 1)
										+ 1,
								tableGameHeight
										- (screen.sprTable.getHeight() >> 1)
										- screen.sprBtnLetters.getHeight()
										+ (screen.sprBtnLetters.getHeight() >> 1),
								Graphics.HCENTER | Graphics.VCENTER);
					}
				}
			}
			j++;
		}

		// The pool is drawn only while the round is undecided; a stacked button is drawn as a
		// second button offset by an eighth of the width and a quarter of the height behind the
		// front one.
		if (!isLose && !isWin) {
			for (int i = 0; i < rectLetters.length; i++) {
				if (letters[i] != null && rectLetters[i] != null) {

					if (i == animPos && letters[i].length() == 1) {
						continue;
					}

					// A stack shows its first character on the back button; the front button below
					// shows the same character.
					if (letters[i].length() > 1) {
						screen.sprBtnLetter2.setFrame(0);
						screen.sprBtnLetter2.setPosition(
								rectLetters[i].x
										+ (screen.sprBtnLetter.getWidth() >> 3),
								rectLetters[i].y
										+ (screen.sprBtnLetter.getHeight() >> 2));
						screen.sprBtnLetter2.paint(g);

						screen.fontCorrect.drawString(
								g,
								String.valueOf(letters[i].charAt(0))
										.toCharArray(),
								rectLetters[i].getCenterX()
										+ 1
										+ (screen.sprBtnLetter.getWidth() >> 3),
								rectLetters[i].getCenterY()
										- (rectLetters[i].height >> 4)
										+ (screen.sprBtnLetter.getHeight() >> 2),
								Graphics.HCENTER | Graphics.VCENTER);
					}

					if (i != animPos) {
						screen.sprBtnLetter.setFrame(0);
						screen.sprBtnLetter.setPosition(rectLetters[i].x,
								rectLetters[i].y);
						screen.sprBtnLetter.paint(g);

						screen.fontPurple.drawString(
								g,
								String.valueOf(letters[i].charAt(0))
										.toCharArray(),
								rectLetters[i].getCenterX() + 1,
								rectLetters[i].getCenterY()
										- (rectLetters[i].height >> 4),
								Graphics.HCENTER | Graphics.VCENTER);
					}

				}
			}

			if ((anim || removeLetter) && animPos != -1) {
				screen.sprBtnLetter.setFrame(0);
				screen.sprBtnLetter.setPosition(rectAnimLetter.x,
						rectAnimLetter.y);
				screen.sprBtnLetter.paint(g);

				screen.fontPurple.drawString(
						g,
						String.valueOf(letters[animPos].charAt(0))
								.toCharArray(), rectAnimLetter.getCenterX() + 1,
						rectAnimLetter.getCenterY() - (rectAnimLetter.height >> 4),
						Graphics.HCENTER | Graphics.VCENTER);
			}
		}

		// paint selector
		if (!isWin && !bPause && !bHint && !bLicense && !Profile.tutorial) {
			// Outside the tutorial the board cursor is drawn only when no overlay is open and the
			// round is not won.
			if (selector > -1) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectLetters[selector]
						.getCenterX() - screen.sprSelectorSmall.getWidth(),
						rectLetters[selector].getCenterY());
				screen.sprSelectorSmall.paint(g);
			} else if (selector == -1) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(
						rectUse.getCenterX() - screen.sprSelectorSmall.getWidth(),
						rectUse.getCenterY());
				screen.sprSelectorSmall.paint(g);

			} else if (selector == -2) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall
						.setPosition(
								rectLicense.getCenterX()
										- screen.sprSelectorSmall.getWidth(),
								rectLicense.getCenterY());
				screen.sprSelectorSmall.paint(g);

			}
		}
	}
	private int animX = 0;
	private int animY = 0;

	private int animCounter = 0;
	private int animSpeed = 3;
	private Rectangle rectAnimLetter;

	/**
	 * Moves one letter from button pos into the first empty slot and re-checks the answer; when no
	 * slot is empty nothing moves. A stacked button keeps only its first character, so a
	 * two-letter stack becomes one letter; a single letter empties the button and the cursor moves
	 * to the nearest non-empty button.
	 */
	public void useLetter(int pos) {
		int i = 0;
		for (i = 0; i < guessedLetters.length; i++) {
			if (guessedLetters[i] != null) {
				continue;
			}

			if (letters[pos].length() > 1) {
				guessedLetters[i] = String.valueOf(letters[pos].charAt(0));
				letters[pos] = String.valueOf(letters[pos].charAt(0));
			} else {
				guessedLetters[i] = letters[pos];
				letters[pos] = null;

				// Returns -1 when the pool is empty, which puts the cursor on the hint button.
				selector = closestNotNullInArray(letters, pos);
			}

			checkAnswer();
			break;
		}

		if (Profile.tutorial) {

			// Step 2 script: the cursor is steered to a right letter for each next slot, but for
			// the last first-name slot to a wrong one.
			if (screen.tutorialStep == 2) {
				for (int j = 0; j < guessedLetters.length; j++) {
					if (guessedLetters[j] != null) {
						continue;
					}

					if (j == (firstnameLength - 1)) {
						for (int k = 0; k < length; k++) {
							if (letters[k] != null
									&& !Level.firstname[j]
											.equals(String.valueOf(letters[k]
													.charAt(0)))) {
								selector = k;
								break;
							}
						}
						break;
					} else {
						for (int k = 0; k < length; k++) {
							if (letters[k] != null
									&& Level.firstname[j]
											.equals(String.valueOf(letters[k]
													.charAt(0)))) {
								selector = k;
								break;
							}
						}
						break;
					}
				}
			}

			// Step 4 takes exactly one letter, then advances to step 5 with a 20-tick pause and no
			// cursor.
			if (screen.tutorialStep == 4) {
				screen.tutorialStep++;
				selector = -3;

				stepTimer = 20;
				return;
			}

			// Steps 6 to 9: slot 3 is steered to its right letter and other slots to wrong letters
			// other than the fourth first-name letter; each placement advances a step, and
			// reaching step 10 moves the cursor to the hint button.
			if (screen.tutorialStep >= 6 && screen.tutorialStep < 10) {
				for (int j = 0; j < guessedLetters.length; j++) {
					if (guessedLetters[j] != null) {
						continue;
					}

					if (j == 3) {
						for (int k = 0; k < length; k++) {
							if (letters[k] != null
									&& Level.firstname[j]
											.equals(String.valueOf(letters[k]
													.charAt(0)))) {
								selector = k;
								break;
							}
						}
						break;
					} else {
						for (int k = 0; k < length; k++) {
							if (letters[k] != null
									&& !Level.firstname[j]
											.equals(String.valueOf(letters[k]
													.charAt(0)))
									&& !Level.firstname[3]
											.equals(String.valueOf(letters[k]
													.charAt(0)))) {
								selector = k;
								break;
							}
						}
						break;
					}
				}

				screen.tutorialStep++;
				if (screen.tutorialStep == 10) {
					selector = -1;
					stepTimer = 20;
					
				}
				return;
			}
		}
	}

	//number of letter buttons holding more than one letter
	private int checkStacks = 0;

  //events

  public void keyPressed(int keycode) {}

  //=================
  //   H E L P E R   F U N C T I O N S
  //=================

  //moves a guessed letter back onto the letter buttons;
  //with pos == -1 the last unlocked guessed letter is taken
  public void removeLetter(int pos)
  {
      // posGuessed is the slot to empty and posLetters the button that receives its letter.
      int posGuessed = -1;
      int posLetters = -1;
      checkStacks = 0;

      if(pos != -1)
      {
          posGuessed = pos;
      }
      else
      {
          // With pos -1 the loop keeps overwriting, so the highest filled slot that is neither
          // locked nor a space or apostrophe is chosen. Clearing isLose reopens the board after a
          // wrong full guess.
          for(int i = 0; i < guessedLetters.length; i++)
          {
              if(guessedLetters[i] != null && lockedLetters[i] == null )
              {
                  if(!guessedLetters[i].equals(" ") && !guessedLetters[i].equals("\'"))
                  {
                      posGuessed = i;  
                  }
              }
          }
          isLose = false;
      }

      // Counts buttons that already hold a stack.
      for(int i = 0; i < letters.length; i++)
      {

          if(letters[i] != null)
          {
              if(letters[i].length() > 1)
              {
                  checkStacks++;
              }
          }
      }

      // The letter stacks onto a button holding exactly that one letter while fewer than four
      // stacks exist; a two-letter button never equals a single letter, so stacks made here hold
      // at most two. Otherwise it goes to the first empty button, and if there is none the slot
      // keeps its letter.
      for(int i = 0; i < letters.length; i++)
      {               
          if(posGuessed != -1 && guessedLetters[posGuessed].equals(letters[i]) && checkStacks < 4)
          {
              posLetters = i;
              break;
          }
      }
      if(posLetters == -1)
      {
          for(int i = 0; i < letters.length; i++)
          {
              if(letters[i] == null)
              {
                  posLetters = i; 
                  break;
              }
          }                
      }

      if(posGuessed != -1 && posLetters != -1)
      {
          if(letters[posLetters] == null)
          {
              letters[posLetters] = guessedLetters[posGuessed];
          }
          else
          { 
              letters[posLetters] += guessedLetters[posGuessed];   
          }   
          guessedLetters[posGuessed] = null;

          // Tutorial step 3: after the take-back the cursor moves to the right letter for the
          // first empty slot, the step advances to 4, the shift resets and input pauses for 20
          // ticks; the step advances even when no matching button is found.
          if(Profile.tutorial)
          {
              switch(screen.tutorialStep)
              {
                  case 3: for(int i = 0; i < guessedLetters.length; i++)
                          {
                              if(guessedLetters[i] == null)
                              {    
                                  for(int j = 0; j < length; j++)
                                  {
                                      if(letters[j] != null)
                                      {
                                          if(Level.firstname[i].equals(String.valueOf(letters[j].charAt(0))))
                                          {
                                              selector = j;
                                              screen.tutorialStep++;
                                              screen.iShiftX = 0;
                                              stepTimer = 20;
                                              return;
                                          }
                                      }
                                  }
                                  screen.tutorialStep++;
                                  screen.iShiftX = 0;
                                  stepTimer = 20;
                                  return;
                              }
                          }

                          screen.tutorialStep++;
                          screen.iShiftX = 0;
                          stepTimer = 20;
                          return;
              }
          }
      }
  }

  /**
   * Finds the non-empty cell nearest to startingPos, returning -1 when none exists; on a tie the
   * lower index wins, so with start 3 and candidates at 1 and 5 it returns 1.
   */
  public int closestNotNullInArray(String[] array, int startingPos)
  {
      int pos=startingPos;
      int closestDown=-2;
      int closestUp=-2;

      // first search backwards
      while(array[startingPos]==null)
      {
          // Both loops test array[startingPos], which never changes, so they run only when the
          // start cell is empty; with a non-empty start both results stay -2 and the method
          // returns -1.
          pos--;
          if(pos==-1)break;
          if(array[pos]!=null)
          {
              closestDown=pos;
              break;
          }
      }
      // then forward
      while(array[startingPos]==null)
      {
          // The forward scan resumes where the backward scan stopped; every cell it re-crosses up
          // to startingPos is already known to be empty, so it still finds the first non-empty
          // cell after startingPos.
          pos++;
          if(pos==array.length)break;
          if(array[pos]!=null)
          {
              closestUp=pos;
              break;
          }						
      }

      // nothing found
      if(closestUp==-2 && closestDown==-2) return -1;

      // only one side found
      if(closestUp==-2) return closestDown;
      if(closestDown==-2) return closestUp;

      if((closestUp-startingPos)<(startingPos-closestDown)) return closestUp;

      return closestDown;
  }

  //=================
  //   H I N T   F U N C T I O N S
  //=================

  //places or corrects the first wrong or missing letter of the name
  public void useHint1()
  {
      // Costs 2 hints, free in the tutorial, and saves the profile as soon as the cost is taken.
      // It fixes only the first slot that is empty or wrong; correct but unlocked slots are passed
      // over, and if every slot is already right the cost is still taken with nothing changed. The
      // hint table stays open.
      if((Profile.hints < 2 && !Profile.tutorial))
      {
          noHints = 1;
          noHintsCounter = 0;
      }
      else
      {
          if(!Profile.tutorial) { Profile.hints -= 2; }
          Profile.save();

          int counter = 0;
          for(int i = 0; i < firstnameLength; i++)
          {   
              if(guessedLetters[counter] == null)
              {
                  guessedLetters[counter] = Level.firstname[i];
                  lockedLetters[counter] = Level.firstname[i];
                  return;
              }
              else
              {
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.firstname[i].equals(guessedLetters[counter]))
                      {   
                          // The wrong letter goes back to the pool before the slot is overwritten
                          // and locked.
                          removeLetter(counter);
                          guessedLetters[counter] = Level.firstname[i];
                          lockedLetters[counter] = Level.firstname[i];
                          return;
                      }
                  }
              }
              counter++;
          }

          for(int i = 0; i < surnameLength; i++)
          {   
              if(guessedLetters[counter] == null)
              {
                  guessedLetters[counter] = Level.surname[i];
                  lockedLetters[counter] = Level.surname[i];
                  return;
              }
              else
              {
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.surname[i].equals(guessedLetters[counter]))
                      {   
                          removeLetter(counter);
                          guessedLetters[counter] = Level.surname[i];
                          lockedLetters[counter] = Level.surname[i];
                          return;
                      }
                  }
              }
              counter++;
          }
      }
  }
  /**
   * Result of useHint2's first pass: true when the hint would change something.
   */
  private boolean hint2NotWasted = false;

  //removes wrong guessed letters and locks the right ones
  public void useHint2()
  {
      //not enough hints left outside the tutorial
      if((Profile.hints < 5  && !Profile.tutorial))
      {
          noHints = 2;
          noHintsCounter = 0;
      }
      else
      {    
          // The hint is charged only if some filled slot is wrong, or right but not locked; space
          // and apostrophe slots count as unlocked until a charged use locks them. Otherwise it is
          // refused through noHints like a shortage.
          hint2NotWasted = false;
          //the hint is only worth using if some guessed letter is wrong or not yet locked
          if(!hint2NotWasted)
          {
              int counter = 0;
              for(int i = 0; i < firstnameLength; i++)
              {   
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.firstname[i].equals(guessedLetters[counter]))
                      {   
                          hint2NotWasted = true;
                          break;    
                      }   
                      else if(Level.firstname[i].equals(guessedLetters[counter]))
                      {
                          if(!guessedLetters[counter].equals(lockedLetters[counter]))
                          {
                              hint2NotWasted = true;
                              break;   
                          } 
                      } 
                  }

                  counter++;
              }

              for(int i = 0; i < surnameLength; i++)
              {   
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.surname[i].equals(guessedLetters[counter]))
                      {   
                          hint2NotWasted = true;
                          break;    
                      }   
                      else if(Level.surname[i].equals(guessedLetters[counter]))
                      {
                          if(!guessedLetters[counter].equals(lockedLetters[counter]))
                          {
                              hint2NotWasted = true;
                              break;   
                          } 
                      } 
                  }

                  counter++;
              }          
          }

          if(hint2NotWasted)
          {
              if(!Profile.tutorial) { Profile.hints -= 5; }

              // Wrong letters return to the pool, which empties their slot so the following equals
              // test fails; right letters are locked; empty slots stay empty.
              int counter = 0;
              for(int i = 0; i < firstnameLength; i++)
              {   
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.firstname[i].equals(guessedLetters[counter]))
                      {   
                          removeLetter(counter);
                      }   
                      if(Level.firstname[i].equals(guessedLetters[counter]))
                      {
                          if(!guessedLetters[counter].equals(lockedLetters[counter]))
                          {
                              lockedLetters[counter] = Level.firstname[i];
                          } 
                      } 
                  }

                  counter++;
              }

              for(int i = 0; i < surnameLength; i++)
              {   
                  if(guessedLetters[counter] != null)
                  {
                      if(!Level.surname[i].equals(guessedLetters[counter]))
                      {   

                          removeLetter(counter);
                      }   
                      if(Level.surname[i].equals(guessedLetters[counter]))
                      {
                          if(!guessedLetters[counter].equals(lockedLetters[counter]))
                          {

                              lockedLetters[counter] = Level.surname[i];

                          } 
                      } 
                  }

                  counter++;
              }
              Profile.save();
          }
          if(!hint2NotWasted)
          {
              noHints = 2;
              noHintsCounter = 0;
          }
      }
      // The hint table closes whether the hint was used or refused.
      bHint = false;
  }

  //fills in the whole name
  public void useHint3()
  {
      //not enough hints left outside the tutorial
      if(Profile.hints < 10 && !Profile.tutorial)
      {
          noHints = 3;
          noHintsCounter = 0;
      }   
      else
      {
          // Costs 10 hints, free in the tutorial: every slot gets its right letter and is locked,
          // wrong letters return to the pool first, and the profile is saved.
          if(!Profile.tutorial) { Profile.hints -= 10; }
          int counter = 0;
          for(int i = 0; i < firstnameLength; i++)
          {   
              //if the guessedLetters scrolls have something in themselves
              if(guessedLetters[counter] != null)
              {   
                  //if the guessedLetter isnt set to right one
                  if(!Level.firstname[i].equals(guessedLetters[counter]))
                  {   
                      removeLetter(counter);
                      guessedLetters[counter] = Level.firstname[i];
                      lockedLetters[counter] = Level.firstname[i];
                  }
                  //if the guessedLetter is already the right one just lock it
                  else
                  {
                      lockedLetters[counter] = Level.firstname[i];
                  }
              }
              //if the guessedLetters scroll is empty simply set the guessedLetters scrolls as the rights
              else
              {
                  guessedLetters[counter] = Level.firstname[i];
                  lockedLetters[counter] = Level.firstname[i];
              }
              counter++;
          }

          for(int i = 0; i < surnameLength; i++)
          {
              //if the guessedLetters scrolls have something in themselves
              if(guessedLetters[counter] != null)
              {   
                  //if the guessedLetter isnt set to right one     
                  if(!Level.surname[i].equals(guessedLetters[counter]))
                  {   
                      removeLetter(counter);
                      guessedLetters[counter] = Level.surname[i];
                      lockedLetters[counter] = Level.surname[i];
                  }
                  //if the guessedLetter is already the right one just lock it
                  else
                  {
                      lockedLetters[counter] = Level.surname[i];
                  }
              }
              //if the guessedLetters scroll is empty simply set the guessedLetters scrolls as the rights
              else
              {
                  guessedLetters[counter] = Level.surname[i];
                  lockedLetters[counter] = Level.surname[i];
              }
              counter++;
          }
          Profile.save();
      }
      bHint = false;
  }

	
	/**
	 * Handles one released key. Input is dropped during tutorial pauses and before init finishes.
	 * Direction keys move whichever cursor the open overlay owns, select acts on it, and the right
	 * function key takes back the last letter; in the tutorial only the scripted actions are
	 * allowed.
	 */
	public void keyReleased(int keycode)
	{
		if(stepTimer > 0)
		{
			return;
		}
		if(isInited)
		{
			// UP
			if(Keys.isActionPressed(1) || Keys.isKeyPressed(50))
			{
				if(Profile.tutorial && !bPause){
					return;
				}
				if(bPause || bHint || bLicense || isWin || isLose || bConfirm || hint3 || hint2 || hint1 || removeLetter)
				{
					if(bPause && !bConfirm)
					{
						if(selectorPause > -1)
							selectorPause--;
					}
					else if(bHint && !bPause && !hint3 && !hint2 && !hint1 && !removeLetter)
					{
						if(selectorHint > -1)
							selectorHint--;
					}
				}
				else
				{
					// Up from the lower row: the cursor moves six back, then searches left and
					// right for a non-empty top-row button; with none it lands on the hint button.
					// From the top row up always goes to the hint button.
					if(selector > 5)
					{
						selector -= 6;
						if(letters[selector] == null)
							selector++;
						while(letters[selector] == null && selector != 0)
						{
							selector--;
						}
						while(letters[selector] == null && selector != length - 1)
						{
							selector++;
						}
						if(letters[selector] == null || selector > 5)
							selector = -1;
					}
					else
					{
						selector = -1;
					}
				}
			}
			// DOWN
			if(Keys.isActionPressed(2) || Keys.isKeyPressed(56))
			{
				if(Profile.tutorial && !bPause){
					return;
				}
				if(bPause || bHint || bLicense || isWin || isLose || bConfirm || hint3 || hint2 || hint1 || removeLetter)
				{
					if(bPause && !bConfirm)
					{
						if(selectorPause < 2)
							selectorPause++;
					}
					else if(bHint && !bPause && !hint3 && !hint2 && !hint1 && !removeLetter)
					{
						if(selectorHint < 2)
							selectorHint++;
					}
				}
				else
				{
					// Down from the hint or licence button goes to the first non-empty letter.
					// From the top row it moves six on, clamped to the last button; with 9
					// letters, 4 becomes 8, then the search runs within the lower row.
					if(selector == -1 || selector == -2)
					{
						selector = 0;
						while(letters[selector] == null && selector != length - 1)
						{
							selector++;
						}
					}
					else if(selector < 6)
					{
						int tmp = selector;
						selector += 6;
						if(selector > length - 1)
							selector = length - 1;
						if(letters[selector] == null && selector != 6)
							selector--;
						while(letters[selector] == null && selector != length - 1)
						{
							selector++;
						}
						while(letters[selector] == null && selector != 6)
						{
							selector--;
						}
						// With no non-empty lower-row button, or fewer than six letters, the
						// cursor stays where it was.
						if(letters[selector] == null || length < 6)
							selector = tmp;
					}
				}
			}
			// LEFT
			if(Keys.isActionPressed(3) || Keys.isKeyPressed(52))
			{
				if(Profile.tutorial && !bPause && !timeUp){
					return;
				}
				if(!hint3 && !hint2 && !hint1 && !removeLetter)
				{
					if(bPause || bHint || bLicense || bConfirm)
					{
						if(bConfirm)
							selectorConfirm = 1;
					}
					else
					{
						// Left from the licence button goes to the hint button; from a letter it
						// moves to the previous non-empty button, falling through to the hint
						// button at -1.
						if(selector == -2)
							selector = -1;
						else
						{
							selector--;
							if(selector > -1)
							{
								do
								{
									if(letters[selector] != null)
										break;
									selector--;
								}
								while(selector != -1);
							}
							else
							{
								selector = -1;
							}
						}
					}
				}
			}
			// RIGHT
			if(Keys.isActionPressed(4) || Keys.isKeyPressed(54))
			{
				if(Profile.tutorial && !bPause && !timeUp){
					return;
				}
				if(!hint3 && !hint2 && !hint1 && !removeLetter)
				{
					if(bPause || bHint || bLicense || bConfirm)
					{
						if(bConfirm)
							selectorConfirm = 0;
					}
					else
					{
						// Right from the hint button goes to the licence button unless the round
						// is lost; from a letter it moves to the next non-empty button, staying
						// put when none follows.
						if(selector == -1 && !isLose)
							selector = -2;
						else if(selector > -1)
						{
							int tmp = selector;
							selector++;
							if(selector < length)
							{
								while(letters[selector] == null && selector != length - 1)
								{
									selector++;
								}
								if(letters[selector] == null)
									selector = tmp;
							}
							else
								selector = length - 1;
						}
					}
				}
			}
			// SELECT
			if(Keys.isKeyPressed(53) || Keys.isActionPressed(5))
			{	
				// In the tutorial select first dismisses an open message, then performs only the
				// current step's action.
				if(Profile.tutorial && !bPause && !timeUp){
					if(tutorialMsg){
						tutorialMsg = false;
						return;
					}
					if(screen.tutorialStep == 2 || screen.tutorialStep == 4 || (screen.tutorialStep >= 6 && screen.tutorialStep < 10))
					{
						// Only the button under the scripted cursor can be used.
						if(letters[selector] != null){
							useLetter(selector);
						}
						return;
					}
					else if(screen.tutorialStep == 10){
						if(bHint){
							// At step 10 the hints are used in order; the third closes the hint
							// table and starts a 20-tick pause, after which update moves to step
							// 11.
							switch(selectorHint)
							{
								case 0: // Hint1
									useHint1();
									checkAnswer();
									selectorHint++;
									break;
								case 1: // Hint2
									useHint2();
									checkAnswer();
									selectorHint++;
									bHint = true;
									break;
								case 2: // Hint3
									useHint3();
									checkAnswer();
									selectorHint = -2;
									stepTimer = 20;
									break;
							}
						} else{
							bHint = true;
							selectorHint = 0;
							selector = -3;
						}
					}
					return;
				}
				// With any overlay open, or after a win or timeout, select acts on that overlay
				// instead of the board.
				if(bPause || bHint || bLicense || isWin || timeUp || bConfirm || hint3 || hint2 || hint1 || removeLetter)
				{
					if(bPause && !bConfirm)
					{
						switch(selectorPause)
						{
							// Opening the confirm dialog builds its text, height and Yes/No
							// rectangles here, since paintConfirm only rebuilds them after a
							// timeout.
							case 0: // quit
							{
								bConfirm = true;
								String str = Resources.resTexts[0].getHashedString(73);
								setTitleCenter(str, screen.fontTableSmall, MainCanvas.WIDTH - (ScreenMain.sprTableS.getWidth() << 2));
								tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + ScreenMain.sprBtnUtility.getHeight();
								rectYes = new Rectangle(ScreenMain.sprTableS.getWidth() << 1, 
								(MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1) - ScreenMain.sprBtnUtility.getHeight(), 
								ScreenMain.sprBtnUtility.getWidth(), ScreenMain.sprBtnUtility.getHeight());
								rectNo = new Rectangle(MainCanvas.WIDTH - (ScreenMain.sprTableS.getWidth() << 1) - ScreenMain.sprBtnUtility.getWidth(), 
								(MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1) - ScreenMain.sprBtnUtility.getHeight(), 
								ScreenMain.sprBtnUtility.getWidth(), ScreenMain.sprBtnUtility.getHeight());
								
								break;
							}
							case 1: // restart
								
								bConfirm = true;
								String str = Resources.resTexts[0].getHashedString(95);
								setTitleCenter(str, screen.fontTableSmall, MainCanvas.WIDTH - (ScreenMain.sprTableS.getWidth() << 2));
								tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + ScreenMain.sprBtnUtility.getHeight();
								rectYes = new Rectangle(ScreenMain.sprTableS.getWidth() << 1,
								(MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1) - ScreenMain.sprBtnUtility.getHeight(),
								ScreenMain.sprBtnUtility.getWidth(), ScreenMain.sprBtnUtility.getHeight());
								rectNo = new Rectangle(MainCanvas.WIDTH - (ScreenMain.sprTableS.getWidth() << 1) - ScreenMain.sprBtnUtility.getWidth(),
								(MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1) - ScreenMain.sprBtnUtility.getHeight(),
								ScreenMain.sprBtnUtility.getWidth(), ScreenMain.sprBtnUtility.getHeight());
								break;
							
							case 2: // sound
								
								screen.changeSound();
								break;
							
							default: // resume
								
								// Resuming stamps timerPauseEnd so update subtracts the paused
								// span.
								timerPauseEnd = System.currentTimeMillis();
								bPause = false;
								break;
						}
					}
					else if(bLicense && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter)
					{
						bLicense = false;
					}
					else if(bHint && !isWin && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter)
					{
						// Each hint is followed by checkAnswer because it may complete the name;
						// -1 (the close button) or -2 closes the table.
						switch(selectorHint)
						{
							case 0: // Hint1
								useHint1();
								checkAnswer();
								break;
							case 1: // Hint2
								useHint2();
								checkAnswer();
								break;
							case 2: // Hint3
								useHint3();
								checkAnswer();
								break;
							default:
								bHint = false;
								break;
						}
					}
					else if(bConfirm)
					{
						// After a timeout the dialog is in restart mode: Yes restarts the round,
						// No leaves to the menu.
						if(timeUp)
						{
							if(selectorPause == 1)
							{
								if(selectorConfirm == 1)
								{
									if(screen.dailyStarted)
									{
										// dailyNums is replaced by an empty array, so the loop's
										// first pass stores the drawn value in slot 0 and ends.
										// The value is an entry of a fixed list, picked by a
										// random index, and is passed to init as a packed daily
										// level.
										screen.dailyNums = new String[5];
							    		
							    		int[] dailyIndexes =  new int[] { 2, 4, 7, 8, 12, 13, 15, 18, 23, 27, 33, 37, 38, 42, 44, 53, 57, 66, 69, 72, 73, 78, 79 };
							    		
							    		int rand = RandomNum.getRandomUInt(dailyIndexes.length);
										rand = dailyIndexes[rand];
										boolean number = false;
										int i;
										while(!number){
											for( i = 0; i < screen.dailyNums.length; i++){
												if(String.valueOf(rand).equals(screen.dailyNums[i])){
													rand = RandomNum.getRandomUInt(dailyIndexes.length);
													rand = dailyIndexes[rand];
													break;
												}
												if(screen.dailyNums[i] == null){
													screen.dailyNums[i] = String.valueOf(rand);
													number = true;
													break;
												}
											}
										}
										// Keeps the highest stage reached so the rewards for
										// stages up to it are not paid again after the restart.
										if(dailyAfterRestart < stage)
										{
											dailyAfterRestart = stage;
										}
										// init resets neither the clock nor the stage, so both are
										// reset here before the new round starts.
										startTime = System.currentTimeMillis();
										stage = 0;
										timerPause = 0;
										Profile.load();
										init(rand);
									}
									else
									{
										startTime = System.currentTimeMillis();
										stage = 0;
										timerPause = 0;
										// Restarting outside daily mode also rewinds the tutorial
										// script to step 2.
										screen.tutorialStep = 2;
										Profile.load();
										init(screen.iSelectedLevel);
									}
								}
								else if(selectorConfirm == 0)
								{
									
									// Leaving from a daily game clears daily mode; leaving any
									// other game switches the tutorial off and saves that before
									// changing screen.
									if(screen.dailyStarted)
									{
										screen.dailyStarted = false;
										screen.iSelectedButton = 3;
										screen.nextScreen(1, 1);
									}
									else
									{
										Profile.tutorial = false;
										Profile.save();
										screen.iSelectedButton = 2;
										screen.nextScreen(1, 4);
									}
									Profile.load();
								}
								bPause = false;
								bConfirm = false;
							}
						}
						else if(selectorPause == 0)
						{
							// Main-menu confirm: Yes leaves the game, No only closes the dialog
							// and returns to the pause menu.
							if(selectorConfirm == 1)
							{
								if(screen.dailyStarted)
								{
									screen.dailyStarted = false;
									screen.iSelectedButton = 3;
									screen.nextScreen(1, 1);
								}
								else
								{
									Profile.tutorial = false;
									Profile.save();
									screen.iSelectedButton = 2;
									screen.nextScreen(1, 4);
								}
								Profile.load();
								bPause = false;
							}
							else if(selectorConfirm == 0)
							{
								bConfirm = false;
							}
						}
						else if(selectorPause == 1)
						{
							// Restart confirm while paused follows the same path as the timeout
							// restart.
							if(selectorConfirm == 1)
							{
								if(screen.dailyStarted)
								{
									screen.dailyNums = new String[5];
						    		
						    		int[] dailyIndexes =  new int[] { 2, 4, 7, 8, 12, 13, 15, 18, 23, 27, 33, 37, 38, 42, 44, 53, 57, 66, 69, 72, 73, 78, 79 };
						    		
						    		int rand = RandomNum.getRandomUInt(dailyIndexes.length);
									rand = dailyIndexes[rand];
									boolean number = false;
									int i;
									while(!number){
										for( i = 0; i < screen.dailyNums.length; i++){
											if(String.valueOf(rand).equals(screen.dailyNums[i])){
												rand = RandomNum.getRandomUInt(dailyIndexes.length);
												rand = dailyIndexes[rand];
												break;
											}
											if(screen.dailyNums[i] == null){
												screen.dailyNums[i] = String.valueOf(rand);
												number = true;
												break;
											}
										}
									}
									if(dailyAfterRestart < stage)
									{
										dailyAfterRestart = stage;
									}
									startTime = System.currentTimeMillis();
									stage = 0;
									timerPause = 0;
									Profile.load();
									init(rand);
								}
								else
								{
									startTime = System.currentTimeMillis();
									stage = 0;
									timerPause = 0;
									screen.tutorialStep = 2;
									Profile.load();
									init(screen.iSelectedLevel);
								}
							}
							else if(selectorConfirm == 0)
							{
								bConfirm = false;
							}
						}
					}
				}
				else
				{
					// On the board select opens the hint or licence table for the two side
					// buttons, otherwise uses the selected letter.
					if(selector == -1)
					{
						bHint = true;
						selectorHint = 0;
					}
					else if(selector == -2)
					{
						bLicense = true;
					}
					else
						useLetter(selector);
				}
			}
			// BACK
			if(Keys.isFKRightCode(keycode))
			{
				// In the tutorial the back key works only at step 3, where taking back a letter is
				// the scripted move.
				if(Profile.tutorial && !bPause){
					if(tutorialMsg){
						return;
					}
					if(screen.tutorialStep == 3 && !isWin)
					{
						removeLetter(-1);
					}
					return;
				}
				// Outside the tutorial the back key takes back the last unlocked letter only when
				// no overlay is open and the round is not won.
				if(!isWin && !bPause && !bHint && !bLicense && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter)
				{
					removeLetter(-1);
				}
			}
		}
		// Clears the pressed key and action flags once the release has been handled.
		Keys.resetAllPressedKeysAndActions();
	}

	
	public void pointerPressed(int x, int y)
	{
		
	}

	
	/**
	 * Touch counterpart of keyReleased, testing taps against the rectangles built by init and the
	 * overlays. Board buttons react only with no overlay open; then come each table's close
	 * button, pause-menu buttons, hint rows and the confirm buttons, in that order.
	 */
	public void pointerReleased(int x, int y) {
		if (stepTimer > 0) return;
		if (isInited) {
			if (Profile.tutorial && !bPause && !timeUp) {
				if (tutorialMsg) {
					tutorialMsg = false;
					return;
				}
				if (screen.tutorialStep == 2 || screen.tutorialStep == 4
						|| screen.tutorialStep >= 6 && screen.tutorialStep < 10) {
					// In tutorial steps only the button under the scripted cursor reacts to a tap.
					if (rectLetters[selector].contains(x, y) && letters[selector]!=null) {
						useLetter(selector);
					}
					return;
				} else if (screen.tutorialStep == 3) {
					// Step 3 accepts only the right game button, which takes back the last letter.
					if (isRightButtonPressed(x, y) && !isWin) {
						removeLetter(-1);
					}
					return;
				} else if (screen.tutorialStep == 10) {
					if (bHint) {
						// At step 10 a tap must hit the hint row the cursor is on, and the hints
						// advance in the same order as with keys.
						if (rectHintBtns[selectorHint].contains(x, y)) {
							switch (selectorHint) {
							    	case 0: useHint1(); checkAnswer(); selectorHint++; break;
							    	case 1: useHint2(); checkAnswer(); selectorHint++; bHint = true; break;
							    	case 2: useHint3(); checkAnswer(); selectorHint = -2; stepTimer = 20; break;
							}
						}
					} else if (rectUse.contains(x, y)) {
						bHint = true;
						selectorHint = 0;
						selector = -3;
					}
					return;
				}
				return;
			}
		       
			// A tap on the right game button takes back a letter, on the hint icon opens the hint
			// table and on the licence button the licence table; otherwise a tap on a non-empty
			// pool button uses that letter.
			if (!bHint && !bLicense && !bPause && !timeUp && !hint3 && !hint2 && !hint1 && !removeLetter) {
				if (isRightButtonPressed(x, y) && !isWin) {
					removeLetter(-1);
					return;
				} else if (rectUse.contains(x, y) && !isWin) {
					bHint = true;
					return;
				} else if (rectLicense.contains(x, y)) {
					bLicense = true;
					return;
				}
				
				if (!isLose && !isWin) {
					// check if some letter button was pressed
					for (int i = 0; i < length; i++) {
						if (rectLetters[i].contains(x, y) && letters[i]!=null) {
							useLetter(i);
							return;
						}
					}
				}
			}
			
			// The close button shuts the topmost table; closing pause stamps timerPauseEnd so
			// update subtracts the paused span.
			if (closeTable(x, y) && !bConfirm) {
                                    if (bPause) {
                                        bPause = false;
                                        timerPauseEnd = System.currentTimeMillis();
                                    } else if (bHint) {
                                        bHint = false;
                                    } else if (bLicense) {
                                        bLicense = false;
                                    }
                                    return;
                            }
			
			if (bPause && !bConfirm) {
				// Pause-menu taps open the confirm dialog and record the chosen action in
				// selectorPause, which the confirm handlers below read.
				if (rectMainMenu.contains(x, y)) {
					bConfirm = true;
					selectorPause = 0;
					setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH - ((((Layer) ScreenMain.sprTableS).getWidth()) << 2));
					tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + ((Layer) ScreenMain.sprBtnUtility).getHeight();
					rectYes = new Rectangle(((((Layer) ScreenMain.sprTableS).getWidth()) << 1),  ((MainCanvas.HEIGHT + tableConfirmHeight - ((Layer) ScreenMain.sprTableS).getHeight()) >> 1) - ((Layer) ScreenMain.sprBtnUtility).getHeight(), ((Layer) ScreenMain.sprBtnUtility).getWidth(), ((Layer) ScreenMain.sprBtnUtility).getHeight());
					rectNo = new Rectangle((MainCanvas.WIDTH - ((((Layer) ScreenMain.sprTableS).getWidth()) << 1) - ((Layer) ScreenMain.sprBtnUtility).getWidth()),  ((MainCanvas.HEIGHT + tableConfirmHeight - ((Layer) ScreenMain.sprTableS).getHeight()) >> 1) - ((Layer) ScreenMain.sprBtnUtility).getHeight(), ((Layer) ScreenMain.sprBtnUtility).getWidth(), ((Layer) ScreenMain.sprBtnUtility).getHeight());
					return;
				} else if (rectRestart.contains(x, y)) {
					bConfirm = true;
					selectorPause = 1;
					setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH - ((((Layer) ScreenMain.sprTableS).getWidth()) << 2));
					tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + ((Layer) ScreenMain.sprBtnUtility).getHeight();
					rectYes = new Rectangle(((((Layer) ScreenMain.sprTableS).getWidth()) << 1),  ((MainCanvas.HEIGHT + tableConfirmHeight - ((Layer) ScreenMain.sprTableS).getHeight()) >> 1) - ((Layer) ScreenMain.sprBtnUtility).getHeight(), ((Layer) ScreenMain.sprBtnUtility).getWidth(), ((Layer) ScreenMain.sprBtnUtility).getHeight());
					rectNo = new Rectangle((MainCanvas.WIDTH - ((((Layer) ScreenMain.sprTableS).getWidth()) << 1) - ((Layer) ScreenMain.sprBtnUtility).getWidth()),  ((MainCanvas.HEIGHT + tableConfirmHeight - ((Layer) ScreenMain.sprTableS).getHeight()) >> 1) - ((Layer) ScreenMain.sprBtnUtility).getHeight(), ((Layer) ScreenMain.sprBtnUtility).getWidth(), ((Layer) ScreenMain.sprBtnUtility).getHeight());
					return;
				} else if (rectSound.contains(x, y)) {
					screen.changeSound();
					return;
				}
			}
			
			// A tapped hint row is used at once, followed by checkAnswer.
			if (bHint && !hint3 && !hint2 && !hint1 && !removeLetter) {
				for (int i = 0; i < rectHintBtns.length; i++) {
					if (rectHintBtns[i].contains(x, y)) {
                                                    switch (i) {
                                                        case 0: useHint1(); checkAnswer(); break;
                                                        case 1: useHint2(); checkAnswer(); break;
                                                        case 2: useHint3(); checkAnswer(); break;
                                                    }
					}
				}
			}
			
			// Yes acts on the action stored in selectorPause; after a timeout update has set it to
			// 1, so Yes restarts.
			if (bConfirm) {
				if (rectYes.contains(x, y)) {
					if (selectorPause == 0) {//main menu
						if (screen.dailyStarted) {
							screen.dailyStarted = false;
							screen.iSelectedButton = 3;
							screen.nextScreen(1, 1);
						} else {
							Profile.tutorial = false;
							Profile.save();
							screen.iSelectedButton = 2;
							screen.nextScreen(1, 4);
						}
						Profile.load();
                                                
						bPause = false;
					} else if (selectorPause == 1) {//restart
						if (screen.dailyStarted) {
							screen.dailyNums = new String[5];
							int [] dailyRandomNums = 
								{2,4,7,8,12,13,15,18,23,27,33,37,38,42,44,53,57,66,69,72,73,78,79};
							int rand = RandomNum.getRandomUInt(dailyRandomNums.length);
							rand = dailyRandomNums[rand];

							boolean done = false;
							while (!done) {
								for (int i = 0; i < screen.dailyNums.length; i++) {
									if ((String.valueOf(rand)).equals(screen.dailyNums[i])) {
										rand = RandomNum.getRandomUInt(dailyRandomNums.length);
										rand = dailyRandomNums[rand];
										break;
									}
									if (screen.dailyNums[i] == null) {
										screen.dailyNums[i] = String.valueOf(rand);
										done = true;
										break;
									}
								}
							}
							
							if (dailyAfterRestart < stage)
								dailyAfterRestart = stage;
							
							startTime = System.currentTimeMillis();
							stage = 0;
                                			timerPause = 0;
							Profile.load();
							init(rand);
						} else {
							startTime = System.currentTimeMillis();
							stage = 0;
                                			timerPause = 0;	
                                			screen.tutorialStep = 2;                                                                                                                                     
                                			Profile.load();
							init(screen.iSelectedLevel);
						}
						bPause = false;
					}
				}
				// No leaves to the menu after a timeout; otherwise it closes the dialog and parks
				// the pause cursor on the resume value -2.
				if (rectNo.contains(x, y)) {
					if (timeUp) {
						if (screen.dailyStarted) {
							screen.dailyStarted = false;
							screen.iSelectedButton = 3;
							screen.nextScreen(1, 1);
						} else {
			                                Profile.tutorial = false;
			                                Profile.save();
			                                screen.iSelectedButton = 2;
			                                screen.nextScreen(1, 4);
			                        }
                        			Profile.load();
                                                
                                                bPause = false;
                                        } else {
                                                bConfirm = false;
                                                selectorPause = -2;
                                        }            
				}		
			}
		}
	}

	/**
	 * Hit test for the close button on the top-right corner of the open table, checking pause
	 * first, then licence, then hint, using the placement paintPause, paintLicense and paintHint's
	 * default layout give that button.
	 */
	public boolean closeTable(int x, int y) {
        if (bPause) {
                if (x <= MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) + ((((Layer) ScreenMain.sprBtnGame).getWidth()) >> 1) && x >= MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) - ((((Layer) ScreenMain.sprBtnGame).getWidth()) >> 1)) {
                        if (y >= ((MainCanvas.HEIGHT - tablePauseHeight) >> 1) - ((((Layer) ScreenMain.sprBtnGame).getHeight()) >> 1) && y <= ((MainCanvas.HEIGHT - tablePauseHeight) >> 1) - ((((Layer) ScreenMain.sprBtnGame).getHeight()) >> 1) + ((Layer) ScreenMain.sprBtnGame).getHeight()) {
                                return true;
                        }
                }
        } else if (bLicense) {
                if (x <= (MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) - ((((Layer) ScreenMain.sprBtnGame).getWidth()) >> 1)) + ((Layer) ScreenMain.sprBtnGame).getWidth() && x >= MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) - ((((Layer) ScreenMain.sprBtnGame).getWidth()) >> 1)) {
                        if (y >= ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1) - ((((Layer) ScreenMain.sprBtnGame).getHeight()) >> 1) && y <= ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1) - ((((Layer) ScreenMain.sprBtnGame).getHeight()) >> 1) + ((Layer) ScreenMain.sprBtnGame).getHeight()) {
                                return true;
                        }
                }
        } else if (bHint) {
                if (x <= MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) - ((((Layer) ScreenMain.sprTableS).getWidth()) >> 1) && x >= MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) - ((Layer) ScreenMain.sprBtnGame).getWidth() - ((((Layer) ScreenMain.sprTableS).getWidth()) >> 1)) {
                        if (y >= (((Layer) ScreenMain.sprTableS).getHeight() >> 2) + (((Layer) ScreenMain.sprTableS).getHeight() >> 1) && y <= (((Layer) ScreenMain.sprTableS).getHeight() >> 2) + (((Layer) ScreenMain.sprTableS).getHeight() >> 1) + ((Layer) ScreenMain.sprBtnGame).getHeight()) {
                                return true;
                        }
                }
        }
        return false;
	}

	
	/**
	 * True when the tap falls on the bottom-right game button, tested at its unshifted position
	 * with the same landscape or portrait side margin paintBottomButtons uses.
	 */
	public boolean isRightButtonPressed(int x, int y) {
		int temp = bottomOffX;
		if (MainCanvas.WIDTH >= MainCanvas.HEIGHT)
			temp = bottomOffY;
		if (x <= MainCanvas.WIDTH - temp && x >= MainCanvas.WIDTH - ((Layer) ScreenMain.sprBtnGame).getWidth() - temp && y >= MainCanvas.HEIGHT - ((Layer) ScreenMain.sprBtnGame).getHeight() - bottomOffY && y <= MainCanvas.HEIGHT - bottomOffY) {
			return true;
		}
		return false;
	}
}
