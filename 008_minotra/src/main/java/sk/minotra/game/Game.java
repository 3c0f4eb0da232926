/*
 * Runs one round of a picture puzzle in which the player spells a first name and a surname by
 * moving letters from a pool of buttons into answer slots, under a countdown, with paid hints, a
 * pause menu and a scripted tutorial. init loads the level from Level and computes every rectangle
 * for the current screen size. update is called each tick to advance the clock, drive hint
 * sequences and slide letters between pool and slots, and paint draws a frame from the same
 * fields. keyReleased and pointerReleased turn input into calls to useLetter, removeLetter, the
 * three useHint methods and the overlay flags. Moves and hints only start work that update
 * finishes over later ticks, so the input paths check the anim, removeLetter and hint flags before
 * starting anything new.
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

/**
 * State is split three ways: letters is the pool (an entry becomes null once its letter is
 * placed), guessedLetters holds the slots with the first name first and then the surname, and
 * lockedLetters holds a copy of a slot's letter once a hint has confirmed it. Every index into
 * guessedLetters below at or above firstnameLength refers to the surname, offset by
 * firstnameLength.
 */
public class Game {

    /**
     * Number of paints of the fifth-stage win screen, capped at 40. Below 40 paint shows the
     * unlock reward, and at 40 it switches to the time bonus line. Because paint advances it, how
     * long the first line stays depends on the repaint rate.
     */
    private int winCounter = 0;

    // animation
    private int animPos = -1;
    /**
     * anim is true while a letter slides from the pool into a slot. animPos is the pool index of
     * the moving letter, or the pool index that receives a removed letter. paintLetters skips that
     * pool button and draws the letter at rectAnimLetter instead.
     */
    private boolean anim = false;

    // hint state
    private boolean removeLetter = false;
    /**
     * guessedPos and letterPos are the slot and the first empty pool index chosen by removeLetter.
     * The removal animation in update moves the letter from guessedLetters[guessedPos] to
     * letters[letterPos]. removeLetterCounter counts its ticks from 1 to animSpeed + 1.
     */
    private int guessedPos = -1;
    private int letterPos = -1;
    private int removeLetterCounter = 0;

    /**
     * Each hintN flag marks a hint sequence that update keeps driving on later ticks. The matching
     * counter is the slot index the sequence has reached, running up to firstnameLength +
     * surnameLength.
     */
    private boolean hint1 = false;
    private int hint1Counter = 0;

    private boolean hint2 = false;
    private int hint2Counter = 0;

    private boolean hint3 = false;
    private int hint3Counter = 0;

    // screen engine
    private ScreenMain screen;

    /**
     * Both flags stay false while any slot is empty. checkAnswer sets them once every slot is
     * filled, and the time-out branch in update forces a loss.
     */
    private boolean isWin;
    private boolean isLose;

    /**
     * Highlight in the main view. Values 0 and up index the pool, -1 is the hint "use" button
     * (rectUse), -2 is rectLicense, and -3 hides the highlight (after a win, a time-out or during
     * tutorial pauses).
     */
    private int selector;
    /**
     * Highlight inside the hint table. Values 0 to 2 are the hint buttons, -1 is the close button,
     * and -2 means nothing is highlighted, which init sets.
     */
    private int selectorHint;
    /**
     * Highlight in the yes/no dialog: 1 is Yes on the left, 0 is No on the right. Left and right
     * keys set it directly.
     */
    private int selectorConfirm;
    /**
     * Highlight in the pause table: 0 is main menu, 1 is restart, 2 is sound, and -1 or -2 is the
     * close button. While bConfirm is set it also tells paintConfirm and both input paths which
     * question is open (0 means leave to the menu, 1 means restart).
     */
    public int selectorPause;
    /**
     * Cleared at the start of init and set once the rectangles exist, so both input handlers
     * ignore events that arrive while a level is still loading.
     */
    public boolean isInited;

    /**
     * Number of pool letters, which equals the length of rectLetters. The keyboard paths treat
     * indices 0 to 5 as the first row and 6 onward as the second row.
     */
    private int length;
    private int firstnameLength;
    private int surnameLength;

    /**
     * tableGameHeight is the bottom edge of the main table. The image, both slot rows and the
     * removal animation targets are all measured upward from it, so changing it moves them
     * together.
     */
    private int tableGameHeight;
    private int tableHintHeight;
    private int tablePauseHeight;
    private int tableLicenseHeight;
    private int tableConfirmHeight;
    private int tableTutorialHeight;

    /**
     * Which hint row (1, 2 or 3) to draw its cost in red because the player cannot afford it, or 0
     * for none. update counts noHintsCounter up to 10 and then clears both.
     */
    private int noHints;
    private int noHintsCounter;
    /**
     * Set by checkAnswer when it pays the stage 2 or stage 4 reward, so the win screen shows the
     * "+3" or "+6" line only when a reward was actually given.
     */
    private boolean showHintsMessage;

    /**
     * Overlay flags. bHint shows the hint table, bLicense the license table, bConfirm the yes/no
     * dialog and bPause the pause menu. setComplete is set at stage 5 and stops update from
     * recomputing the timer, so the remaining time is kept for the bonus.
     */
    private boolean bHint;
    private boolean bLicense;
    private boolean setComplete;
    private boolean bConfirm;
    public boolean bPause;

    /**
     * Number of puzzles solved in the current set, from 0 to 5. It is static and init does not
     * reset it, so each new init loads the next stage. Only the restart paths in this class set it
     * back to 0.
     */
    public static int stage;

    /**
     * tutorialMsg shows the message table for the current tutorial step, and any tap or fire press
     * only dismisses it. bTutorialTable tells paintTutorialMsg to wrap that step's text again on
     * the next paint.
     */
    public boolean tutorialMsg;
    public boolean bTutorialTable;
    /**
     * Cached wrapped title and body of the current tutorial message. They are kept here because
     * setTitleCenter replaces screen.prepText on each call, and the two texts must both survive
     * until they are drawn.
     */
    private int tutorialTextLinesTitle;
    private int tutorialTextLinesText;

    private PreparedText tutorialPrepTextTitle;
    private PreparedText tutorialPrepTextText;

    private Image image;
    /**
     * The pool and slot arrays described above. letters is Level.letters itself, not a copy, so
     * placing and removing letters changes the array Level holds.
     */
    private String[] letters;
    private String[] guessedLetters;
    private String[] lockedLetters;

    /**
     * Hit and draw boxes of the pool buttons, one per letter, built by init from the screen size
     * and letter count.
     */
    private Rectangle[] rectLetters;
    private Rectangle rectUse;
    private Rectangle rectLicense;
    private Rectangle rectMainMenu;
    private Rectangle rectRestart;
    private Rectangle rectSound;
    private Rectangle rectYes;
    private Rectangle rectNo;
    /**
     * The three hint buttons from top to bottom, costing 3, 10 and 20 hints. Each box covers the
     * left half of its hint image.
     */
    private Rectangle[] rectHintBtns = new Rectangle[3]; 

    // X & Y offset for bars
    private int bottomOffX;
    /**
     * Margins of the bottom bar, computed in init. In landscape bottomOffY is the outer margin and
     * bottomOffX is the gap that centers the middle items. In portrait both get the same value.
     */
    private int bottomOffY;

    /**
     * Highest stage reached before the last daily restart. checkAnswer pays daily rewards only for
     * stages above it, so replaying a daily set does not pay the same stages twice.
     */
    public int dailyAfterRestart = 0;

	/**
	 * Slot index that the current slide-in targets, chosen by useLetter as the first empty slot
	 * and read by update when the slide finishes.
	 */
	private int tmp = -1;
	/**
	 * Per-tick step of the sliding letter, one animSpeed-th of the distance between the pool
	 * button and the slot. rectAnimLetter is the moving box that paintLetters draws.
	 */
	private int animX = 0;
	private int animY = 0;
	private int animCounter = 0;
	/**
	 * Number of ticks a slide-in takes. Removals take animSpeed + 1 ticks: one tick to set up and
	 * animSpeed more to finish.
	 */
	private int animSpeed = 3;
	private Rectangle rectAnimLetter;
	/**
	 * Computed on the first call of each hint 2 use. It is true when some filled slot holds a
	 * wrong letter, or a correct letter that is not yet locked, which means the hint would change
	 * something.
	 */
	private boolean hint2NotWasted = false;
	
	private int tutorialEnd = 0;


    /**
     * Keeps the screen, which supplies the sprites, fonts, shared wrapped text, tutorial step and
     * shift that every method here reads and writes.
     */
    public Game(ScreenMain screen) {
        this.screen = screen;
    }

    /**
     * Resets the game state, loads the level and computes positions of the UI elements for the current resolution.
     * @param lvl level to load
     */
    public void init(int lvl) {
        // start points and vars used by game
        isInited = false;
        isWin = false;
        isLose = false;

        bHint = false;
        bLicense = false;
        bPause = false;
        // Cleared so a new level can raise the time-out dialog again. update opens it only on the
        // first tick after timeUp turns true.
        timeUp = false;
        setComplete = false;
        bConfirm = false;

        noHints = 0;
        noHintsCounter = 0;
        // iShiftX is the horizontal slide that screen.updateShift advances. Resetting it here puts
        // the tutorial highlight and right button back at their home positions.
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

        // tutorial
        if(screen.tutorialStep == 6) {
            // At tutorial step 6 the level loads without a message. At any other step the message
            // table appears at once.
            tutorialMsg = false;
        } else {
            tutorialMsg = true;
        }
        // Forces paintTutorialMsg to wrap the text for the current step again, because the cached
        // PreparedText may belong to the previous step.
        bTutorialTable = true;

        // Daily games pass 1 as the second argument of Level.loadLevel, and other games pass stage
        // + 1. Successive inits within a set therefore load successive stages of the same level.
        if (screen.dailyStarted) {
            Level.loadLevel(lvl, 1);
        } else {
            Level.loadLevel(lvl, stage + 1);
        }

        image = Level.image;
        letters = Level.letters;
        length = letters.length;
        firstnameLength = Level.firstname.length;
        surnameLength = Level.surname.length;
        // Both slot arrays are newly allocated, so every slot starts empty and unlocked. The first
        // firstnameLength entries are the first name and the rest are the surname.
        guessedLetters = new String[firstnameLength + surnameLength];
        lockedLetters = new String[firstnameLength + surnameLength];
        
        // Initial highlights: the first pool letter, nothing in the hint or pause tables, and No
        // in the dialog.
        selector = 0;
        selectorHint = -2;
        selectorPause = -2;
        selectorConfirm = 0;

        // init positions depending on resolution
        rectLetters = new Rectangle[length];

        // Landscape: the outer margin is a quarter of the bottom button's width, and the other gap
        // centers the row. For example, with width 320, buttons 40 wide, timer 60 and bar 100,
        // bottomOffY = 10 and bottomOffX = (320 - 80 - 60 - 100 - 10) / 2 = 35.
        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
            // setting offset for table and letters below
            bottomOffY = ScreenMain.sprBtnGame.getWidth() >> 2;
            // landscape orientation
            bottomOffX = (MainCanvas.WIDTH - (ScreenMain.sprBtnGame.getWidth() << 1) - ScreenMain.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth() - bottomOffY) >> 1;

            // The main table fills the height left above the bottom bar, the two pool rows and the
            // margin. The hint table is then shorter by half a table sprite, two slot heights, a
            // quarter of a table sprite and another margin.
            tableGameHeight = MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffY;
            tableHintHeight = tableGameHeight - (ScreenMain.sprTable.getHeight() >> 1) - (ScreenMain.sprBtnLetters.getHeight() << 1) - (ScreenMain.sprTable.getHeight() >> 2) - bottomOffY;
        } else {
            // Portrait: the width left after two buttons, the timer and the question bar is split
            // into five equal parts. For example, 240 - 80 - 60 - 60 = 40 gives 8 for both
            // margins.
            bottomOffX = (MainCanvas.WIDTH - (ScreenMain.sprBtnGame.getWidth() << 1) - ScreenMain.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth()) / 5;
            bottomOffY = (MainCanvas.WIDTH - (ScreenMain.sprBtnGame.getWidth() << 1) - ScreenMain.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth()) / 5;
            // portrait orientation
            tableGameHeight = MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffX;
            tableHintHeight = tableGameHeight - (ScreenMain.sprTable.getHeight() >> 1) - (ScreenMain.sprBtnLetters.getHeight() << 1) - (ScreenMain.sprTable.getHeight() >> 2) - bottomOffX;
        }

        // Pause table height is two title lines in fontTable, six small lines for the labels and
        // spacing, two pause buttons and the sound button. paintPause, closeTable and the three
        // pause rectangles all depend on it.
        tablePauseHeight = ((screen.fontTable.getHeight() << 1) + (screen.fontTableSmall.getHeight() * 6) + (ScreenMain.sprPause.getHeight() * 2) + ScreenMain.sprBtnUtility.getHeight());

        // Wraps text 73 into screen's shared PreparedText so the shared line count and lines are
        // valid before any overlay paints. Anything that draws shared text prepares its own text
        // first.
        setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH - (ScreenMain.sprTableS.getWidth() << 2));

        // btns in pause
        /*** MAIN MENU ***/
        rectMainMenu = new Rectangle((MainCanvas.WIDTH - ScreenMain.sprPause.getWidth()) >> 1,
                ((MainCanvas.HEIGHT - tablePauseHeight) >> 1) + (screen.fontCorrect.getHeight() << 1)
                        + screen.fontTableSmall.getHeight()
                        + (screen.fontTableSmall.getHeight() >> 1),
                ScreenMain.sprPause.getWidth(),
                ScreenMain.sprPause.getHeight());
        /*** RESTART ***/
        rectRestart = new Rectangle((MainCanvas.WIDTH - ScreenMain.sprPause.getWidth()) >> 1,
                ((MainCanvas.HEIGHT - tablePauseHeight) >> 1) + (screen.fontCorrect.getHeight() << 1)
                        + screen.fontTableSmall.getHeight() * 3
                        + (screen.fontTableSmall.getHeight() >> 1) + ScreenMain.sprPause.getHeight(),
                ScreenMain.sprPause.getWidth(),
                ScreenMain.sprPause.getHeight());
        /*** SOUND ***/
        rectSound = new Rectangle((MainCanvas.WIDTH - ScreenMain.sprBtnUtility.getWidth()) >> 1,
                ((MainCanvas.HEIGHT - tablePauseHeight) >> 1) + (screen.fontCorrect.getHeight() << 1)
                        + screen.fontTableSmall.getHeight() * 5
                        + (screen.fontTableSmall.getHeight() >> 1) + (ScreenMain.sprPause.getHeight() << 1),
                ScreenMain.sprBtnUtility.getWidth(),
                ScreenMain.sprBtnUtility.getHeight());

        /*** HINT BUTTONS ***/
        int gap = (tableHintHeight - (screen.fontCorrect.getHeight() << 1) - (ScreenMain.sprTableS.getHeight() >> 2) - (3 * ScreenMain.imgHint2.getHeight())) >> 2;
        // gap is a quarter of the hint table height left after the two-line title, the table
        // border and three hint images, which gives four equal gaps. Button i therefore starts at
        // border + title + gap + i × (gap + image height), the same y that paintHint uses for the
        // images.
        for (int i = 0; i < rectHintBtns.length; i++) {
            rectHintBtns[i] = new Rectangle(
                    (MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()) - (ScreenMain.sprTableS.getWidth() >> 1) - (ScreenMain.imgHint2.getWidth() >> 1),
                    (ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + gap + (i * (gap + ScreenMain.imgHint2.getHeight())),
                    ScreenMain.imgHint2.getWidth() >> 1, ScreenMain.imgHint2.getHeight());
        }

        // Shows 3:00 until the first update. update then recomputes timer from the clock on every
        // tick, using 5 minutes for level 1.
        timer = 180000;
        timerSec = (timer / 1000) % 60;
        timerMin = (timer / (1000 * 60)) % 60;

        // Running index into rectLetters. Each loop below guards with tmp < length, so no loop
        // writes past the array.
        int tmp = 0;
        // setting up letter rect's depending on number of letters
        if (length > 5) {
            // More than five letters uses two rows: six centered on top and the rest centered
            // below. For example, with width 240 and buttons 32 wide, the first row starts at (240
            // - 192) / 2 = 24, and with 9 letters the second row of three starts at (240 - 96) / 2
            // = 72.
            int offX = (MainCanvas.WIDTH - (ScreenMain.sprBtnLetter.getWidth() * 6)) >> 1;
            for (int j = 0; j < 6; j++) {
                if (tmp < length) {
                    // The first row sits two letter heights above the bottom bar less the margin.
                    // The landscape margin is bottomOffY and the portrait margin is bottomOffX,
                    // matching the table height above.
                    if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffY,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    } else {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffX,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    }
                    tmp++;
                }
            }
            // The second row is centered on its own count, length - 6, and sits one letter height
            // lower, directly above the bottom bar.
            offX = (MainCanvas.WIDTH - (ScreenMain.sprBtnLetter.getWidth() * (length - 6))) >> 1;
            for (int j = 0; j < length - 6; j++) {
                if (tmp < length) {

                    if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - ScreenMain.sprBtnLetter.getHeight() - bottomOffY,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    } else {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - ScreenMain.sprBtnLetter.getHeight() - bottomOffX,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    }
                    tmp++;
                }

            }
        } else {
             // Five letters or fewer use a single row at the upper row's height. The centering
             // width counts each button as 17/16 of its width, but the buttons are placed one
             // plain button width apart.
             int offX = (MainCanvas.WIDTH - ((ScreenMain.sprBtnLetter.getWidth() + (ScreenMain.sprBtnLetter.getWidth() >> 4)) * length)) >> 1;
            for (int j = 0; j < length; j++) {
                if (tmp < length) {
                    if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffY,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    } else {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffX,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    }
                    tmp++;
                }
            }
        }

        // use hint button
        rectUse = new Rectangle(
                ScreenMain.sprTable.getWidth(),
                ScreenMain.sprTable.getHeight() >> 1,
                ScreenMain.imgHint.getWidth(),
                ScreenMain.imgHint.getHeight() >> 1);

        // Set before the tutorial setup, because the step 6 branch below returns from inside its
        // loop.
        isInited = true;

        // Tutorial Setup
        if (Profile.tutorial) {
            // Because the slot array was just allocated, the first empty slot is index 0. This
            // selects the first pool letter equal to the first letter of the first name.
            if(screen.tutorialStep == 2) {
                // select the letter matching the first unguessed position
                for(int iFill = 0; iFill < guessedLetters.length; iFill++) {
                    if (guessedLetters[iFill] == null) {
                        for (int i = 0; i < length; i++) {
                            if (Level.firstname[iFill].equals(letters[i])) {
                                selector = i;
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            // Selects the first non-null pool letter that differs from both the first and the
            // fourth letter of the first name, and returns as soon as one is found.
            // Level.firstname must have at least four letters here.
            if (screen.tutorialStep == 6) {
                // select a letter matching neither the first unguessed position nor the fourth letter of the first name
                for(int iFill = 0; iFill < guessedLetters.length; iFill++) {
                    if (guessedLetters[iFill] == null) {
                        for (int i = 0; i < length; i++) {
                            if(!Level.firstname[iFill].equals(letters[i]) && letters[i] != null && !Level.firstname[3].equals(letters[i])) {
                                selector = i;
                                return;
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Toggles the pause and records when it began. The resume paths store timerPauseEnd, and
     * update then folds the pair into timerPause so paused time does not count against the clock.
     */
    public void pause() {
        bPause = !bPause;
        if(bPause) {
            timerPauseStart = System.currentTimeMillis();
        }
    }

    /**
     * Remaining milliseconds, split into minutes and seconds for display. The pause timestamps and
     * startTime are static and shared by every instance.
     */
    private int timer = 180000;
    private int timerSec = 0;
    private int timerMin = 0;
    /**
     * Holds the total paused time as a negative number. update adds start minus end, which is
     * negative, for each pause, and then adds timerPause to the elapsed time.
     */
    public static long timerPause = 0;
    public static long timerPauseStart = 0;
    public static long timerPauseEnd = 0;
    public static long startTime = 0;
    public boolean timeUp = false;

    /**
     * Ticks left before the tutorial continues. Both input handlers return at once while it is
     * above 0, so the player cannot act during a step change.
     */
    public int stepTimer = 0;

	/**
	 * Does nothing while paused. Otherwise it folds a finished pause into the clock, updates the
	 * countdown, counts tutorial delays, advances any hint sequence, moves any sliding letter and
	 * clears the unaffordable-hint flash. Hint and move calls from the input handlers only set
	 * flags, so this method is what completes them.
	 */
	public void update(long ltick)
	{
		//[===== if != pause
		if(!bPause)
		{
			//[===== handle pause timer
			if(timerPauseStart != 0 && timerPauseEnd != 0)
			{
				// Runs only after a resume has set timerPauseEnd. For example, a pause from 10000
				// to 14000 ms adds -4000, which later subtracts four seconds from the elapsed
				// time.
				timerPause += (timerPauseStart - timerPauseEnd);
				timerPauseStart = 0;
				timerPauseEnd = 0;
			}
			//]======

			//[===== handle timer
			if(!setComplete && !bPause)
			{
				// The limit is rebuilt on every tick because the next lines overwrite timer with
				// the time remaining. Level 1 gets five minutes plus one second and every other
				// level three minutes plus one second.
				if(screen.iSelectedLevel == 1)
					timer = (60 * 5 * 1000) + 1000; //5 minutes + 1 second
				else
					timer = (60 * 3 * 1000) + 1000; //3 minutes + 1 second
				long timers;
				// Elapsed time is now minus startTime plus the negative timerPause. For example,
				// 70000 ms since the start with a 10000 ms pause gives 60000, and 181000 - 60000 =
				// 121000 ms remaining, shown as 2:01.
				if( (timers = (System.currentTimeMillis() - startTime) + timerPause) <= timer)
				{
					timer = (int)(timer - timers);
					timerSec = (timer / 1000) % 60;
					timerMin = (timer / (60000)) % 60;
				}
				else
				{
					// On time-out the display shows 0:00, the hint and license tables close, the
					// highlight is hidden and the round counts as lost.
					timerMin = 0;
					timerSec = 0;

					bHint = false;
					bLicense = false;
					selector = -3;
					isWin = false;
					isLose = true;
					// The dialog opens only on the first timed-out tick, because timeUp stays true
					// afterwards and later ticks do not reset the player's choice. selectorPause 1
					// makes it the restart question, and selectorConfirm 0 highlights No.
					if(!timeUp)
					{
						bConfirm = true;
						selectorConfirm = 0;
						selectorPause = 1;
					}
					tutorialMsg = false;
					timeUp = true;
				}
			}
			//]======

			//[===== handle tutorial message timer
			if(stepTimer > 0)
			{
				// When the count reaches 0 at step 10 after a win, the tutorial moves on to step
				// 11 and this tick ends. Any other expiry brings back the message for the current
				// step and forces its text to be wrapped again.
				stepTimer--;
				if(stepTimer == 0 && screen.tutorialStep == 10 && isWin)
				{
					screen.tutorialStep++;
					return;
				}
				else if(stepTimer == 0)
				{
					tutorialMsg = true;
					bTutorialTable = true;
				}
			}
			//]======

			//[===== handle hints
			if(hint3 && !removeLetter && !anim)
			{
				// Hint 3 waits for any removal or slide-in to finish before handling its next
				// slot. Once its counter passes the last slot, it charges 20 hints outside the
				// tutorial, saves the profile and judges the now-complete answer.
				if(hint3Counter < guessedLetters.length)
					useHint3();
				else
				{
						hint3 = false;
						hint3Counter = 0;
						if(!Profile.tutorial)
						{
							Profile.hints -= 20;
							Profile.save();
						}
						checkAnswer();
						if(Profile.tutorial && screen.tutorialStep == 10)
						{
							// In tutorial step 10 the hint highlight is cleared, and the 20-tick
							// delay later moves the tutorial on after a win.
							selectorHint = -2;
							stepTimer = 20;
						}
				}
			}
			// Hint 2 never starts a slide, so it only waits for removals. Each call handles one
			// slot, so it takes at least one tick per slot, plus four ticks for every wrong letter
			// it sends back.
			if(hint2 && !removeLetter)
			{
				if(hint2Counter < guessedLetters.length)
					useHint2();
				else
				{
					// Cleared so the next use of hint 2 checks the slots again instead of reusing
					// this result.
					hint2 = false;
					hint2Counter = 0;
					hint2NotWasted = false;
					if(!Profile.tutorial)
					{
						Profile.hints -= 10;
						Profile.save();
					}
					checkAnswer();
					// In tutorial step 10 the highlight moves to the next hint button after each
					// hint finishes.
					if(Profile.tutorial && screen.tutorialStep == 10)
						selectorHint++;
				}
			}
			// useHint1 leaves hint1Counter on the first slot that is empty or wrong, and starts
			// removing a wrong letter. Once any removal has finished, this block writes the
			// correct letter into that slot, locks it and charges 3 hints. The letter goes
			// straight into the slot; the pool is not changed.
			if(hint1 && !removeLetter)
			{
				// Slot indices below firstnameLength come from the first name, and the rest come
				// from the surname offset by firstnameLength.
				if(hint1Counter < firstnameLength)
				{
					guessedLetters[hint1Counter] = Level.firstname[hint1Counter];
					lockedLetters[hint1Counter] = Level.firstname[hint1Counter];
				}
				else
				{
					guessedLetters[hint1Counter] = Level.surname[hint1Counter - firstnameLength];
					lockedLetters[hint1Counter] = Level.surname[hint1Counter - firstnameLength];
				}
				hint1Counter = 0;
				hint1 = false;
				if(!Profile.tutorial)
				{
					Profile.hints -= 3;
					Profile.save();
				}
				checkAnswer();
				if(Profile.tutorial && screen.tutorialStep == 10)
					selectorHint++;
			}
			//]======

			//[===== animate letter moving
			if(removeLetter)
			{
				// Removal animation. Tick 1 sets it up, ticks 2 to animSpeed move the drawn copy
				// toward the pool, and tick animSpeed + 1 ends it, so with animSpeed 3 it lasts
				// four ticks.
				removeLetterCounter++;
				// On the first tick the letter moves back into the pool arrays at once. The
				// following ticks only move the drawn copy, which starts on the slot.
				if(removeLetterCounter == 1)
				{
					int offX = ScreenMain.sprBtnLetters.getWidth() * firstnameLength;
					// A first-name slot's x is (WIDTH - n × w) / 2 + guessedPos × w. For example,
					// with width 240, w 20 and five letters, slot 2 is at 70 + 40 = 110, and a
					// pool button at x 50 gives animX = (50 - 110) / 3 = -20.
					animX = (rectLetters[letterPos].x - ( ((MainCanvas.WIDTH - offX)>>1) + (guessedPos * ScreenMain.sprBtnLetters.getWidth())) )/animSpeed;
					// Surname slots are centered on surnameLength and indexed from
					// firstnameLength, so offX and animX are recomputed for them.
					if(guessedPos >= firstnameLength)
					{
						offX = ScreenMain.sprBtnLetters.getWidth() * surnameLength;
						animX = (rectLetters[letterPos].x -
								( ((MainCanvas.WIDTH - offX)>>1) + ( (guessedPos - firstnameLength) * ScreenMain.sprBtnLetters.getWidth())) )/animSpeed;
					}

					// The surname row sits one slot height above the table's inner bottom and the
					// first-name row two, so the y step is measured from the matching row.
					if(guessedPos >= firstnameLength)
						animY = (rectLetters[letterPos].y - ((tableGameHeight-(ScreenMain.sprTable.getHeight()>>1)) - ScreenMain.sprBtnLetters.getHeight()))/animSpeed;
					else
						animY = (rectLetters[letterPos].y - ((tableGameHeight-(ScreenMain.sprTable.getHeight()>>1)) - (ScreenMain.sprBtnLetters.getHeight() << 1)))/animSpeed;

					if(guessedPos >= firstnameLength)
						rectAnimLetter = new Rectangle(((MainCanvas.WIDTH - offX)>>1) + (guessedPos - firstnameLength) * ScreenMain.sprBtnLetters.getWidth(),
																	tableGameHeight-(ScreenMain.sprTable.getHeight()>>1)-ScreenMain.sprBtnLetters.getHeight(),
																	ScreenMain.sprBtnLetters.getWidth(), ScreenMain.sprBtnLetters.getHeight());
					else
						rectAnimLetter = new Rectangle(((MainCanvas.WIDTH - offX)>>1) + (guessedPos * ScreenMain.sprBtnLetters.getWidth()),
																	tableGameHeight-(ScreenMain.sprTable.getHeight()>>1) - (ScreenMain.sprBtnLetters.getHeight() << 1),
																	ScreenMain.sprBtnLetters.getWidth(), ScreenMain.sprBtnLetters.getHeight());
  				// Setting animPos makes paintLetters hide the receiving pool button and draw the
  				// moving copy, which shows the letter now stored in letters[letterPos].
  				animPos = letterPos;
					letters[letterPos] = guessedLetters[guessedPos];
					guessedLetters[guessedPos] = null;
				}
				else if(removeLetterCounter < animSpeed + 1)
				{
					// Moves toward the pool by the step computed on tick 1. Because tick 1 itself
					// does not move, the copy moves on animSpeed - 1 ticks before it disappears.
					rectAnimLetter.x += animX;
					rectAnimLetter.y += animY;
				}
				else if(removeLetterCounter == animSpeed + 1)
				{
					// Ends the removal and clears its indices so the next removeLetter can begin.
					// The hint blocks above also resume now, because they wait for removeLetter to
					// be false.
					removeLetter = false;
					animPos = -1;
					guessedPos = -1;
					letterPos = -1;
					removeLetterCounter = 0;
					// In tutorial step 3, finishing the removal highlights the pool letter that
					// fits the first empty slot, moves to the next step, resets the shift and
					// blocks input for 20 ticks. All three exits advance the step the same way;
					// only the first also moves the highlight.
					if(Profile.tutorial && screen.tutorialStep == 3)
					{
						for(int i = 0; i < guessedLetters.length; i++)
						{
							if(guessedLetters[i] == null)
							{
								for(int j = 0; j < length; j++)
								{
									if(Level.firstname[i].equals(letters[j]))
									{
										selector = j;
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
						screen.tutorialStep++;
						screen.iShiftX = 0;
						stepTimer = 20;
						return;
					}
				}
			}
			//]======

			//[===== complete animation after user clicks on a letter
			if(!isLose && anim)
			{
				// Slide-in. rectAnimLetter starts as a copy of the pool button and moves back by
				// the step on each tick, so after animSpeed ticks it sits on slot tmp.
				if(animCounter < animSpeed)
				{
					rectAnimLetter.x -= animX;
					rectAnimLetter.y -= animY;
					animCounter++;
				}
				// In the tick that completes the last move, the letter is stored in slot tmp,
				// locked if hint 3 placed it, and removed from the pool.
				if(animCounter == animSpeed)
				{
					guessedLetters[tmp] = letters[animPos];
					if(hint3)
						lockedLetters[tmp] = letters[animPos];
					letters[animPos] = null;
					anim = false;
					animCounter = 0;
					// Outside hint 3, the highlight jumps to the nearest remaining pool letter and
					// the answer is judged at once. Hint 3 waits to judge until it has filled
					// every slot.
					if(!hint3)
					{
						selector = closestNotNullInArray(letters, animPos);
						checkAnswer();
					}
					animPos = -1;
					if(Profile.tutorial)
					{
						// Tutorial step 2 guides each placement. It highlights the correct letter
						// for the next empty slot, except for the last first-name slot, where it
						// highlights the first non-null letter that does not fit, so the answer
						// ends up wrong.
						if(screen.tutorialStep == 2)
						{
							for(int i = 0; i < guessedLetters.length; i++)
							{
								if(guessedLetters[i] == null)
								{
									if(i == (firstnameLength - 1))
									{
										for(int j = 0; j < length; j++)
										{
											if(!Level.firstname[i].equals(letters[j]) && letters[j] != null)
											{
												selector = j;
												break;
											}
										}
										break;
									}
									else
									{
										for(int j = 0; j < length; j++)
										{
											if(Level.firstname[i].equals(letters[j]))
											{
												selector = j;
												break;
											}
										}
										break;
									}
								}
							}
						}
						// Placing a letter in step 4 moves the tutorial to step 5, hides the
						// highlight and blocks input for 20 ticks.
						if(screen.tutorialStep == 4)
						{
							screen.tutorialStep++;
							selector = -3;
							stepTimer = 20;
							return;
						}
						else if(screen.tutorialStep >= 6 && screen.tutorialStep < 10)
						{
							// In steps 6 to 9, the highlight goes to the correct letter when the
							// next empty slot is index 3, and otherwise to a letter that fits
							// neither that slot nor slot 3. The step advances with every placed
							// letter, and on reaching 10 the highlight moves to the hint button
							// with a 20-tick delay.
							for(int i = 0; i < guessedLetters.length; i++)
							{
								if(guessedLetters[i] == null)
								{
									if(i == 3)
									{
										for(int j = 0; j < length; j++)
										{
											if(Level.firstname[i].equals(letters[j]))
											{
												selector = j;
												break;
											}
										}
										break;
									}
									else
									{
										for(int j = 0; j < length; j++)
										{
											if((!Level.firstname[i].equals(letters[j]) && letters[j] != null) && !Level.firstname[3].equals(letters[j]))
											{
												selector = j;
												break;
											}
										}
										break;
									}
								}
							}
							screen.tutorialStep++;
							if(screen.tutorialStep == 10)
							{
								this.selector = -1;
								stepTimer = 20;
							}
						}
					}
				}
			}
			//]=======

			//[===== reset the no hints indicator after a while
			if(noHints != 0)
			{
				// The red cost on an unaffordable hint lasts 10 unpaused ticks after the last
				// failed attempt, because each attempt resets the counter.
				noHintsCounter++;
				if(noHintsCounter == 10)
				{
					noHintsCounter = 0;
					noHints = 0;
				}
			}
			//]=======

			if(isWin || (Profile.tutorial && screen.tutorialStep != -1))
				screen.updateShift();
		}
	}

	/**
	 * Compares the slots with Level.firstname and then Level.surname. Any empty slot leaves the
	 * round undecided with both flags false, even if an earlier slot was wrong. A full answer with
	 * any mismatch is a loss, and a full correct answer is a win.
	 */
	public void checkAnswer()
	{
		// counter walks guessedLetters across both loops, so the surname loop continues from the
		// slot after the last first-name slot.
		int counter = 0;
		isWin = true;
		isLose = false;
		for(int i = 0; i < firstnameLength; i++)
		{
			// On an empty slot the first loop breaks without advancing counter. The surname loop
			// then meets the same empty slot first and breaks too, leaving both flags false.
			if(guessedLetters[counter] == null)
			{
				isWin = false;
				isLose = false;
				break;
			}
			else if(!Level.firstname[i].equals(guessedLetters[counter]))
			{
				isWin = false;
				isLose = true;
			}
			counter++;
		}
		for(int i = 0; i < surnameLength; i++)
		{
			if(guessedLetters[counter] == null)
			{
				isWin = false;
				isLose = false;
				break;
			}
			else if(!Level.surname[i].equals(guessedLetters[counter]))
			{
				isWin = false;
				isLose = true;
			}
			counter++;
		}
		// A win closes the hint and license tables and counts the stage.
		if(isWin)
		{
			 bHint = false;
			 bLicense = false;
			 stage++;
			 // Reaching stage 5 completes the set. setComplete stops update from recomputing the
			 // timer, so timer keeps the remaining milliseconds used for the time bonus below and
			 // in paint.
			 if(stage == 5)
				 setComplete = true;
			if(screen.dailyStarted == false)
			{
				// In normal play rewards are paid only while the level is not yet completed. Stage
				// 2 pays +3 and stage 4 pays +6, each once per level as recorded in Profile.stage2
				// and Profile.stage4, and the total is capped at 999.
				if(Profile.completedLevels[screen.iSelectedLevel - 1] == 0)
				{
					 if(stage == 2 && Profile.stage2[screen.iSelectedLevel - 1] == 0)
					 {
						 Profile.hints += 3;
						 showHintsMessage = true;
						 Profile.stage2[screen.iSelectedLevel - 1] = 1;
						 Profile.save();
					 }
					 if(stage == 4 && Profile.stage4[screen.iSelectedLevel - 1] == 0)
					 {
						 Profile.hints += 6;
						 showHintsMessage = true;
						 Profile.stage4[screen.iSelectedLevel - 1] = 1;
						 Profile.save();
					 }
					 if(Profile.hints > 999)
						 Profile.hints = 999;
					 // Time bonus is the remaining seconds divided by 15. For example, 95000 ms
					 // left gives 95 / 15 = 6 hints.
					 if(stage == 5)
					 {
						 Profile.hints += (timer/1000)/15;
						 if(Profile.hints > 999)
							 Profile.hints = 999;
					 }
				}
			}
			else
			{
				// A daily stage pays as many hints as its number, plus the time bonus at stage 5,
				// but only when it is beyond dailyAfterRestart. For example, after a restart that
				// stored 3, stages 1 to 3 pay nothing and stage 4 pays 4.
				if(dailyAfterRestart < stage)
				{
					Profile.hints += stage;
					if(Profile.hints > 999)
						 Profile.hints = 999;
					 if(stage == 5)
					 {
						 Profile.hints += (timer/1000)/15;
						 if(Profile.hints > 999)
							 Profile.hints = 999;
					 }
				}
				Profile.save();
			}
		}
		// A loss moves the highlight to the hint button, where a hint can still repair the answer.
		// A win hides the highlight.
		if(isLose)
			selector = -1;
		if(isWin)
			selector = -3;

		//TUTORIAL
		if(Profile.tutorial && isLose)
		{
			// A wrong answer in tutorial step 2 leads to step 3, which teaches removing a letter,
			// with a 20-tick input pause.
			if(screen.tutorialStep == 2)
			{
				selector = -3;
				screen.tutorialStep++;
				stepTimer = 20;
			}
		}
	}

	public boolean isWin() { return isWin; }
	public boolean isLose() { return isLose; }

	/**
	 * Draws in layers: background and main table, the picture, the bottom bar, the slots and pool,
	 * then the win or loss text, then the hint, pause and dialog overlays, and the tutorial layers
	 * last. Later layers cover earlier ones.
	 */
	public void paint(Graphics g) {
		this.screen.paintBg(g);
		this.screen.paintTable(g, ScreenMain.sprTable, MainCanvas.WIDTH >> 1, tableGameHeight >> 1,
				MainCanvas.WIDTH - ScreenMain.sprTable.getWidth(), tableGameHeight);
		// The picture is centered horizontally and vertically in the space above the two slot rows
		// inside the table.
		g.drawImage(image,
				((MainCanvas.WIDTH - image.getWidth()) >> 1),
				(tableGameHeight - (ScreenMain.sprTable.getHeight() >> 1)
						- image.getHeight() - (ScreenMain.sprBtnLetters.getHeight() << 1)) >> 1,
				Graphics.TOP | Graphics.LEFT);
		paintBottomButtons(g);
		paintLetters(g);

		if (isWin) {
			// A completed set shows text 72 instead of the usual win text 63.
			String tmp = Resources.resTexts[0].getHashedString(63);
			if (stage == 5) {
				tmp = Resources.resTexts[0].getHashedString(72);
			}
			this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
					(MainCanvas.WIDTH >> 1),
					(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
							- (ScreenMain.sprBtnLetters.getHeight() << 1)
							+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY),
					Graphics.HCENTER | Graphics.VCENTER);

			if (!this.screen.dailyStarted) {
				// Reward lines appear in normal play only for a level not yet completed, matching
				// the payments in checkAnswer.
				if (Profile.completedLevels[this.screen.iSelectedLevel - 1] == 0) {
					if ((stage == 2) && showHintsMessage) {
						tmp = Resources.resTexts[0].getHashedString(92) + " +3";
						// tmpWidth covers the text plus the icon, so the two are centered as a
						// unit. The text starts at (WIDTH - tmpWidth) / 2 and the icon's right
						// edge sits at (WIDTH + tmpWidth) / 2.
						int tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
						this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
								(MainCanvas.WIDTH - tmpWidth) >> 1,
								(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
											- (ScreenMain.sprBtnLetters.getHeight() << 1)
											+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY)
											+ (this.screen.fontCorrect.getHeight() >> 1)
											+ ((ScreenMain.sprResultIcons.getHeight() - this.screen.fontCorrect.getHeight()) >> 1),
								Graphics.TOP | Graphics.LEFT);
						
						ScreenMain.sprResultIcons.setFrame(1);
						ScreenMain.sprResultIcons.setPosition(((MainCanvas.WIDTH + tmpWidth) >> 1) - ScreenMain.sprResultIcons.getWidth(),
								(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
										- (ScreenMain.sprBtnLetters.getHeight() << 1)
										+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY) + (this.screen.fontCorrect.getHeight() >> 1));
						ScreenMain.sprResultIcons.paint(g);
					}
					else 
						if ((stage == 4) && showHintsMessage) {
							tmp = Resources.resTexts[0].getHashedString(92) + " +6";
							int tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
							this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
									(MainCanvas.WIDTH - tmpWidth) >> 1,
									(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
												- (ScreenMain.sprBtnLetters.getHeight() << 1)
												+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY)
												+ (this.screen.fontCorrect.getHeight() >> 1) 
												+ ((ScreenMain.sprResultIcons.getHeight() - this.screen.fontCorrect.getHeight()) >> 1),
									Graphics.TOP | Graphics.LEFT);
							ScreenMain.sprResultIcons.setFrame(1);
							ScreenMain.sprResultIcons.setPosition(((MainCanvas.WIDTH + tmpWidth) >> 1) - ScreenMain.sprResultIcons.getWidth(),
									(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
											- (ScreenMain.sprBtnLetters.getHeight() << 1)
											+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY) + (this.screen.fontCorrect.getHeight() >> 1));
							ScreenMain.sprResultIcons.paint(g);
						}
						else
							if (stage == 5) {
								tmp = null;
								int tmpWidth = 0; 
								// At stage 5 the first 40 paints show the unlock reward, which is
								// this level's scoreToUnlock + 1, with icon frame 0. From then on
								// the time bonus shows with frame 1, and winCounter stays at 40.
								if (winCounter < 40) {
									tmp = Resources.resTexts[0].getHashedString(92)
											+ " +"
											+ (this.screen.scoreToUnlock[this.screen.iSelectedLevel - 1] + 1);
									tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
									ScreenMain.sprResultIcons.setFrame(0);
									winCounter++;
								}
								else 
									if(winCounter == 40) {
										tmp = Resources.resTexts[0].getHashedString(93)
												+ " +"
												+ (int)((timer/1000)/15);
										tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
										ScreenMain.sprResultIcons.setFrame(1);
									}
								this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
										(MainCanvas.WIDTH - tmpWidth) >> 1,
										(MainCanvas.HEIGHT
												- ScreenMain.sprBtnGame.getHeight()
												- (ScreenMain.sprBtnLetters.getHeight() << 1)
												+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY) + (this.screen.fontCorrect.getHeight() >> 1)
												+ ((ScreenMain.sprResultIcons.getHeight() - this.screen.fontCorrect.getHeight()) >> 1),
										Graphics.TOP | Graphics.LEFT);

								ScreenMain.sprResultIcons.setPosition(((MainCanvas.WIDTH + tmpWidth) >> 1) - ScreenMain.sprResultIcons.getWidth(),
										MainCanvas.HEIGHT
										- ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetters.getHeight() << 1)
										+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY + (this.screen.fontCorrect.getHeight() >> 1));
								ScreenMain.sprResultIcons.paint(g);
							}
				}
			}
			else {
				// Daily rewards show only for stages beyond dailyAfterRestart. Stage 5 shows "+5"
				// for 40 paints and then the time bonus, and other stages show "+" and their stage
				// number.
				if (dailyAfterRestart < stage) {
					if (stage == 5 && winCounter == 40) {
						tmp = Resources.resTexts[0].getHashedString(93)
								+ " +"
								+ (int)((timer/1000)/15);
						int tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
						this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
								(MainCanvas.WIDTH - tmpWidth) >> 1,
								(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetters.getHeight() << 1)
										+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY) + (this.screen.fontCorrect.getHeight() >> 1)
										+ ((ScreenMain.sprResultIcons.getHeight() - this.screen.fontCorrect.getHeight()) >> 1),
								Graphics.TOP | Graphics.LEFT);

						ScreenMain.sprResultIcons.setFrame(1);
						ScreenMain.sprResultIcons.setPosition(((MainCanvas.WIDTH + tmpWidth) >> 1) - ScreenMain.sprResultIcons.getWidth(),
								MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetters.getHeight() << 1)
								+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY + (this.screen.fontCorrect.getHeight() >> 1));
						ScreenMain.sprResultIcons.paint(g);
					}
					else
					{
						tmp = Resources.resTexts[0].getHashedString(92) + " +" + stage;
						int tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
						this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
								(MainCanvas.WIDTH - tmpWidth) >> 1,
								(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() 
										- (ScreenMain.sprBtnLetters.getHeight() << 1)
										+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY) + (this.screen.fontCorrect.getHeight() >> 1)
										+ ((ScreenMain.sprResultIcons.getHeight() - this.screen.fontCorrect.getHeight()) >> 1),
								Graphics.TOP | Graphics.LEFT);

						ScreenMain.sprResultIcons.setFrame(1);
						ScreenMain.sprResultIcons.setPosition(((MainCanvas.WIDTH + tmpWidth) >> 1) - ScreenMain.sprResultIcons.getWidth(),
								MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetters.getHeight() << 1) 
								+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY + (this.screen.fontCorrect.getHeight() >> 1));
						ScreenMain.sprResultIcons.paint(g);
						if (stage == 5 && winCounter < 40)
							winCounter++;
					}
				}
			}
		}

		// A loss shows text 94 if time ran out and text 64 otherwise. The text is wrapped into the
		// shared prepText on every paint and drawn line by line, one font height apart.
		if (isLose) {
			String tmp = Resources.resTexts[0].getHashedString(64);
			if (timeUp) {
				tmp = Resources.resTexts[0].getHashedString(94);
			}
			setTitleCenter(
					tmp,
					this.screen.fontWrong, MainCanvas.WIDTH - ScreenMain.sprTable.getWidth());
			for (int i = 0; i < this.screen.iTextLines; i++) {
				this.screen.fontWrong.drawString(g,
						this.screen.prepText.getText(i).toCharArray(), (MainCanvas.WIDTH >> 1),
						(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
								- (ScreenMain.sprBtnLetters.getHeight() << 1)
								+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY)	
								+ i * this.screen.fontWrong.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
			}

		}

		// The hint table is drawn only while not paused, so the pause menu replaces it without
		// clearing bHint.
		if (bHint && !bPause) {
			paintHint(g);
		}

		if (bPause)
			paintPause(g);

		if (bConfirm)
			paintConfirm(g);

		// The tutorial highlight layer covers steps 2, 4, 6 to 11 and -1, and the message table is
		// drawn over everything else.
		if (Profile.tutorial) {
			if (!bPause &&
					(this.screen.tutorialStep == 2
					|| this.screen.tutorialStep == 4
					|| (this.screen.tutorialStep >= 6 && this.screen.tutorialStep <= 11)
					|| this.screen.tutorialStep == -1))
				paintTutorial(g);
		}
		if (Profile.tutorial) {
			if (!bPause)
				paintTutorialMsg(g);
		}
	}
	

	

	/**
	 * Draws the hint table with a close button, the title, three hint images with their costs 3,
	 * 10 and 20, and a wrapped description beside each. A highlight is added only when the table
	 * is open normally. In the tutorial, paintTutorial draws the highlight instead.
	 */
	public void paintHint(Graphics g) {
		screen.paintTable(g, screen.sprTableS, MainCanvas.WIDTH >> 1,
				(tableHintHeight >> 1) + (screen.sprTableS.getHeight() >> 2), MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 1),
				tableHintHeight);
		screen.sprBtnGame.setFrame(2);
		// On screens at most 128x160 the close button sits a quarter of a border width further
		// right than on larger screens.
		if(MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160){
			screen.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth() - screen.sprBtnGame.getWidth() - (screen.sprTableS.getWidth() >> 2), (screen.sprTableS.getHeight() >> 2) + (screen.sprTableS.getHeight() >> 1) );
		} else{
			screen.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth() - screen.sprBtnGame.getWidth() - (screen.sprTableS.getWidth() >> 1), (screen.sprTableS.getHeight() >> 2) + (screen.sprTableS.getHeight() >> 1) );
		}
		
		screen.sprBtnGame.paint(g);
		screen.fontCorrect.drawString(g, Resources.resTexts[0]
				.getHashedString(88).toCharArray(), MainCanvas.WIDTH >> 1, (screen.sprTableS.getHeight() >> 2)
				+ screen.fontCorrect.getHeight(), 3);
		// middleHei is the same four-way gap that init uses for rectHintBtns, so the drawn images
		// line up with their hit boxes.
		int middleHei = ((tableHintHeight - (screen.fontCorrect.getHeight()*2)) -(screen.sprTableS.getHeight() >> 2))
				- (screen.imgHint2.getHeight() * 3);
		middleHei = middleHei >> 2;
		for (int i = 0; i < 3; i++) {
			// Width available for a hint's description, between the left border and the hint
			// image.
			int maxWidth = MainCanvas.WIDTH - (screen.sprTableS.getWidth() * 3) - (screen.sprTableS.getWidth() >> 1) - screen.imgHint2.getWidth();

			// Top of a description's text: the row's center minus one small-font line, which
			// centers two lines on the image.
			int yPos = (screen.sprTableS.getHeight() >> 2)
					+ (screen.fontCorrect.getHeight()*2)
					+ middleHei + i
					* (middleHei + (screen.imgHint2.getHeight()))
					+ (screen.imgHint2.getHeight() >> 1)
					- (screen.fontTableSmall.getHeight());

			g.drawImage(screen.imgHint2, MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1)
					- screen.imgHint2.getWidth(), (screen.sprTableS.getHeight() >> 2)
					+ (screen.fontCorrect.getHeight()*2) + middleHei + i
					* (middleHei + (screen.imgHint2.getHeight())), Graphics.TOP
					| Graphics.LEFT);
			
			// A row's cost is drawn in the wrong-answer font while noHints names that row, which
			// signals that the player cannot afford it.
			if (i == 0) {
				if(noHints == 1){
					screen.fontWrong.drawString(g,
							"3".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
				} else {
					screen.fontCorrect.drawString(g,
							"3".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
				}
				// setTitleCenter overwrites the shared prepText, so each row's text is drawn by
				// the loop below before the next row prepares its own.
				setTitleCenter(Resources.resTexts[0]
						.getHashedString(69), screen.fontTableSmall, maxWidth);
			} else if (i == 1) {

				if(noHints == 2){
					screen.fontWrong.drawString(g,
							"10".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
					} else {
					screen.fontCorrect.drawString(g,
							"10".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2)+ (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
				}
				// Screens at most 128x160 use the shorter text 96 for the second hint.
				if(MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160){
					setTitleCenter(Resources.resTexts[0]
					.getHashedString(96), screen.fontTableSmall, maxWidth);
				} else{
					setTitleCenter(Resources.resTexts[0]
						.getHashedString(70), screen.fontTableSmall, maxWidth);
				}
			} else {

				if(noHints == 3){
					screen.fontWrong.drawString(g,
							"20".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
				} else {
					screen.fontCorrect.drawString(g,
							"20".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
				}
				setTitleCenter(Resources.resTexts[0]
						.getHashedString(71), screen.fontTableSmall, maxWidth);
			}

			// A one-line description is moved down half a line so it stays centered on its image.
			if (screen.iTextLines == 1) {
				yPos += screen.fontTableSmall.getHeight() >> 1;
			}

			for (int j = 0; j < screen.iTextLines; j++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(j)
						.toCharArray(), (screen.sprTableS.getWidth() >> 1) * 3, yPos + (j)
						* screen.fontTableSmall.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
		}
		// No highlight when the round is won, paused, closed, covered by the license table or in
		// the tutorial, because paintTutorial draws the tutorial highlight.
		if (isWin || bPause || !bHint || bLicense || Profile.tutorial) {
			return;
		}
		for (int i = 0; i < rectHintBtns.length; i++) {
			if (selectorHint == i) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectHintBtns[i].getRight()
						- (screen.imgHint2.getWidth() >> 2)
						- screen.sprSelectorSmall.getWidth(), rectHintBtns[i]
						.getCenterY());
				screen.sprSelectorSmall.paint(g);
			}
		}
		// selectorHint -1 highlights the close button, at the same position the button was drawn
		// above.
		if (selectorHint == -1) {
			screen.sprSelectorSmall.setFrame(0);
			if (MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160) {
				screen.sprSelectorSmall.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth()
								- screen.sprBtnGame.getWidth() - (screen.sprTableS.getWidth() >> 2) - (screen.sprSelectorSmall.getWidth() >> 1),
								(screen.sprTableS.getHeight() >> 2) + (screen.sprTableS.getHeight() >> 1) + (screen.sprBtnGame.getHeight() >> 1));

			} else {
				screen.sprSelectorSmall.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth()
						- screen.sprBtnGame.getWidth() - (screen.sprTableS.getWidth() >> 1) - (screen.sprSelectorSmall.getWidth() >> 1),
						(screen.sprTableS.getHeight() >> 2) + (screen.sprTableS.getHeight() >> 1) + (screen.sprBtnGame.getHeight() >> 1));
			}
			screen.sprSelectorSmall.paint(g);
		}

	}

	/**
	 * Wraps text 62, sizes the table by its line count and draws the title 61 with a close button
	 * on the table's top-right corner. closeTable reads the tableLicenseHeight computed here, so
	 * it depends on this method having painted at least once.
	 */
	public void paintLicense(Graphics g) {

		String tmp = Resources.resTexts[0]
				.getHashedString(62);
		setTitleCenter(tmp,screen.fontTableSmall, MainCanvas.WIDTH - (screen.sprTableS.getWidth() * 3));

		tableLicenseHeight = (screen.iTextLines + 1)
				* screen.fontTableSmall.getHeight()
				+ (screen.fontCorrect.getHeight() << 1);
		screen.paintTable(g, screen.sprTableS, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1,
				MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 1), tableLicenseHeight);
		screen.sprBtnGame.setFrame(2);
		screen.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth()
				- (screen.sprBtnGame.getWidth() >> 1), ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
				- (screen.sprBtnGame.getHeight() >> 1));

		screen.sprBtnGame.paint(g);
		screen.fontCorrect.drawString(g, Resources.resTexts[0]
				.getHashedString(61).toCharArray(), MainCanvas.WIDTH >> 1, ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
				+ screen.fontCorrect.getHeight(), 3);
		for (int i = 0; i < screen.iTextLines; i++) {
			screen.fontTableSmall.drawString(g,
					screen.prepText.getText(i).toCharArray(),
					MainCanvas.WIDTH >> 1, ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
							+ (screen.fontCorrect.getHeight()<<1)
							+ i
							* screen.fontTableSmall.getHeight(),
					Graphics.HCENTER | Graphics.TOP);
		}

		// The highlight on the close button appears only while the license table owns input.
		if (isWin || bPause || bHint || !bLicense)
			return;
		screen.sprSelectorSmall.setFrame(0);
		screen.sprSelectorSmall.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth()
				- (screen.sprBtnGame.getWidth() >> 1)
				- (screen.sprSelectorSmall.getWidth() >> 1),
				(MainCanvas.HEIGHT - tableLicenseHeight) >> 1);
		screen.sprSelectorSmall.paint(g);
	}

	/**
	 * Wraps s to width with font into a new PreparedText stored on screen, then sets
	 * screen.iTextLines and the height of screen.rectTitleCenter. Callers read screen.prepText
	 * right after, because the next call replaces it. The height is 1.5 lines plus one line and 1
	 * px per extra line; for example, font 10 and three lines give 15 + 21 = 36.
	 */
	public void setTitleCenter(String s, GFont font, int width) {

		screen.rectTitleCenter.height = font.getHeight()+(font.getHeight()>>1);
		screen.prepText = new PreparedText(font);
		screen.prepText.prepareText(s, width);
		// The line count is the wrapped text height divided by the font height, which every caller
		// uses as its loop bound.
		screen.iTextLines = screen.prepText.getTextHeight() / font.getHeight();
		if (screen.iTextLines > 1)
			screen.rectTitleCenter.height += (screen.iTextLines - 1) * font.getHeight() + 1;
	}
	
	/**
	 * Draws the pause table with the title, a label above each button, and the main menu, restart
	 * and sound buttons at the rectangles init built. The close button sits on the top-right
	 * corner, where closeTable tests for it.
	 */
	public void paintPause(Graphics g) {
		screen.paintTable(g, ScreenMain.sprTableS, (MainCanvas.WIDTH>>1), MainCanvas.HEIGHT>>1, MainCanvas.WIDTH-(ScreenMain.sprTable.getWidth()<<1), tablePauseHeight);
		// Top edge of the pause table, from which every label is placed.
		int y = (MainCanvas.HEIGHT-tablePauseHeight)>>1;
		
		screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(20).toCharArray(), MainCanvas.WIDTH>>1, y+screen.fontCorrect.getHeight(), Graphics.HCENTER|Graphics.VCENTER);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(67).toCharArray(), MainCanvas.WIDTH>>1, y+(screen.fontCorrect.getHeight()<<1)+(screen.fontTableSmall.getHeight()>>1), Graphics.HCENTER|Graphics.VCENTER);
		screen.sprPause.setFrame(0);
		screen.sprPause.setPosition(rectMainMenu.x, rectMainMenu.y);
		screen.sprPause.paint(g);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(66).toCharArray(), MainCanvas.WIDTH>>1, y+(screen.fontCorrect.getHeight()<<1)+(screen.fontTableSmall.getHeight()<<1)+(screen.fontTableSmall.getHeight()>>1)+screen.sprPause.getHeight(), Graphics.HCENTER|Graphics.VCENTER);
		screen.sprPause.setFrame(1);
		screen.sprPause.setPosition(rectRestart.x, rectRestart.y);
		screen.sprPause.paint(g);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(9).toCharArray(), MainCanvas.WIDTH>>1, y+(screen.fontCorrect.getHeight()<<1)+(screen.fontTableSmall.getHeight()<<2)+(screen.fontTableSmall.getHeight()>>1)+(screen.sprPause.getHeight()<<1), Graphics.HCENTER|Graphics.VCENTER);
		//Sound
		if (screen.getMusic()) {
			screen.sprBtnUtility.setFrame(1);
		} else {
			screen.sprBtnUtility.setFrame(0);
		}
		screen.sprBtnUtility.setPosition(rectSound.x, rectSound.y);
		screen.sprBtnUtility.paint(g);
		
		screen.sprBtnGame.setFrame(2);
		screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprTableS.getWidth()-(screen.sprBtnGame.getWidth()>>1), ((MainCanvas.HEIGHT-tablePauseHeight)>>1)-(screen.sprBtnGame.getHeight()>>1));
		screen.sprBtnGame.paint(g);
		
		// The pause highlight is hidden while the dialog is open, because the left and right keys
		// then move selectorConfirm instead.
		if (bPause && !bConfirm) {
			switch (selectorPause) {
			case 0:
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectMainMenu.getCenterX()-screen.sprSelectorSmall.getWidth(), rectMainMenu.getCenterY());
				screen.sprSelectorSmall.paint(g);
				break;
			case 1:
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectRestart.getCenterX()-screen.sprSelectorSmall.getWidth(), rectRestart.getCenterY());
				screen.sprSelectorSmall.paint(g);
				break;
			case 2:
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectSound.getCenterX()-screen.sprSelectorSmall.getWidth(), rectSound.getCenterY());
				screen.sprSelectorSmall.paint(g);
				break;
			default:
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(MainCanvas.WIDTH-screen.sprTableS.getWidth()-screen.sprSelectorSmall.getWidth(), (MainCanvas.HEIGHT-tablePauseHeight)>>1);
				screen.sprSelectorSmall.paint(g);
				break;
			}
		}
	}
	
	/**
	 * update opens the time-out dialog without building rectYes and rectNo, so when time has run
	 * out they are built here on every paint, with text 95.
	 */
	public void paintConfirm(Graphics g) {
		if (timeUp) {
			setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH-(screen.sprTableS.getWidth()<<2));
			tableConfirmHeight = (screen.iTextLines+1)*screen.fontTableSmall.getHeight()+screen.sprBtnUtility.getHeight();
			
			// Yes sits two border widths from the left and No the same distance from the right,
			// both aligned to the bottom of the dialog.
			rectYes = new Rectangle(((ScreenMain.sprTableS.getWidth())<<1), ((MainCanvas.HEIGHT+tableConfirmHeight-ScreenMain.sprTableS.getHeight())>>1)-screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());
			rectNo = new Rectangle(MainCanvas.WIDTH-(ScreenMain.sprTableS.getWidth()<<1)-screen.sprBtnUtility.getWidth(), ((MainCanvas.HEIGHT+tableConfirmHeight-ScreenMain.sprTableS.getHeight())>>1)-screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());
		}
		// The text depends on the open question: text 73 for leaving to the menu (selectorPause 0)
		// and text 95 for restarting (1).
		if (selectorPause == 0) {
			setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH-(screen.sprTableS.getWidth()<<2));
			screen.paintTable(g, ScreenMain.sprTable, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, MainCanvas.WIDTH-(screen.sprTableS.getWidth()*3), tableConfirmHeight);
			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH>>1, ((MainCanvas.HEIGHT-tableConfirmHeight)>>1)+(screen.fontTableSmall.getHeight()>>1)+i*screen.fontTableSmall.getHeight(), Graphics.HCENTER|Graphics.TOP);
			}
		} else if (selectorPause == 1) {
			setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH-(screen.sprTableS.getWidth()<<2));
			screen.paintTable(g, ScreenMain.sprTable, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, MainCanvas.WIDTH-(screen.sprTableS.getWidth()*3), tableConfirmHeight);
			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH>>1, ((MainCanvas.HEIGHT-tableConfirmHeight)>>1)+(screen.fontTableSmall.getHeight()>>1)+i*screen.fontTableSmall.getHeight(), Graphics.HCENTER|Graphics.TOP);
			}
		}
		// Yes uses frame 5 and No frame 4 of the utility button sprite.
		screen.sprBtnUtility.setFrame(5);
		screen.sprBtnUtility.setPosition(rectYes.x, rectYes.y);
		screen.sprBtnUtility.paint(g);
		screen.sprBtnUtility.setFrame(4);
		screen.sprBtnUtility.setPosition(rectNo.x, rectNo.y);
		screen.sprBtnUtility.paint(g);
		if (timeUp || bPause) {
			if (bConfirm) {
				// selectorConfirm 1 highlights Yes on the left and 0 highlights No on the right.
				if (selectorConfirm == 1) {
					screen.sprSelectorSmall.setFrame(0);
					screen.sprSelectorSmall.setPosition(rectYes.x+(screen.sprBtnUtility.getWidth()>>1)-screen.sprSelectorSmall.getWidth(), rectYes.y+(screen.sprBtnUtility.getHeight()>>1));
					screen.sprSelectorSmall.paint(g);
				} else if (selectorConfirm == 0) {
					screen.sprSelectorSmall.setFrame(0);
					screen.sprSelectorSmall.setPosition(rectNo.x+(screen.sprBtnUtility.getWidth()>>1)-screen.sprSelectorSmall.getWidth(), rectNo.y+(screen.sprBtnUtility.getHeight()>>1));
					screen.sprSelectorSmall.paint(g);
				}
			}
		}
	}
	
	/**
	 * Draws the tutorial's highlight, and in step 11 its closing table. The highlight is shifted
	 * by screen.iShiftX during the steps where the screen slides.
	 */
	public void paintTutorial(Graphics g) {
		int offsetX = 0;
		// In steps 2, 4 and 6 to 10 the highlight follows the same horizontal slide that update
		// advances through screen.updateShift.
		if (Profile.tutorial && (screen.tutorialStep == 2 || screen.tutorialStep == 4 || screen.tutorialStep >= 6 && screen.tutorialStep <= 10)) {
			offsetX = screen.iShiftX;
		}
		if (bHint) {
			for (int i = 0; i < rectHintBtns.length; i++) {
				if (selectorHint == i) {
					screen.sprSelectorSmall.setFrame(0);
					screen.sprSelectorSmall.setPosition(rectHintBtns[i].getRight()-(screen.imgHint2.getWidth()>>2)-screen.sprSelectorSmall.getWidth()+offsetX, rectHintBtns[i].getCenterY());
					screen.sprSelectorSmall.paint(g);
				}
			}
			if (selectorHint == -1) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(MainCanvas.WIDTH-screen.sprTableS.getWidth()-screen.sprBtnGame.getWidth()-(screen.sprBtnGame.getWidth()>>1)-(screen.sprSelectorSmall.getWidth()>>1), (screen.sprTableS.getHeight()>>2)+screen.sprBtnGame.getHeight());
				screen.sprSelectorSmall.paint(g);
			}
		} else {
			//Tutorial
			if (screen.tutorialStep == 11) {
				// Step 11 replaces the highlight with a final table: title 76 and wrapped body 77,
				// sized from the body's line count.
				setTitleCenter(Resources.resTexts[0].getHashedString(77), screen.fontTableSmall, MainCanvas.WIDTH-(screen.sprTableS.getWidth()*3));
				tableTutorialHeight = (screen.iTextLines+1)*screen.fontTableSmall.getHeight()+(screen.fontCorrect.getHeight()<<1);
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, MainCanvas.WIDTH-(screen.sprTableS.getWidth()*2), tableTutorialHeight);
				screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(76).toCharArray(), MainCanvas.WIDTH>>1, ((MainCanvas.HEIGHT-tableTutorialHeight)>>1)+screen.fontCorrect.getHeight(), Graphics.HCENTER|Graphics.VCENTER);
				for (int i = 0; i < screen.iTextLines; i++) {
					screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH>>1, ((MainCanvas.HEIGHT-tableTutorialHeight)>>1)+i*screen.fontTableSmall.getHeight()+(screen.fontCorrect.getHeight()<<1), Graphics.HCENTER|Graphics.TOP);
				}
				return;
			} 
			
			// The same selector encoding as in paintLetters: pool index, hint button (-1) or
			// license box (-2), plus the tutorial shift.
			if (selector > -1) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectLetters[selector].getCenterX()-screen.sprSelectorSmall.getWidth()+offsetX, rectLetters[selector].getCenterY());
				screen.sprSelectorSmall.paint(g);
			} else if (selector == -1) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectUse.getCenterX()-screen.sprSelectorSmall.getWidth()+offsetX, rectUse.getCenterY());
				screen.sprSelectorSmall.paint(g);
			} else if (selector == -2) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectLicense.getCenterX()-screen.sprSelectorSmall.getWidth()+offsetX, rectLicense.getCenterY());
				screen.sprSelectorSmall.paint(g);
			}
		}
	}


	/**
	 * Shows the message for steps 2, 3, 4, 5 and 10 as a table: title lines in fontCorrect, body
	 * lines in fontTableSmall, and footer text 79 at the bottom. Both texts are wrapped once while
	 * bTutorialTable is set and kept in the tutorialPrep fields, so later paints draw the cached
	 * lines.
	 */
	public void paintTutorialMsg(Graphics g) {
		
		
		if(tutorialMsg){
			switch(screen.tutorialStep){
			case 2:
				if(bTutorialTable){
					setTitleCenter(Resources.resTexts[0].getHashedString(80),
							screen.fontCorrect, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					// Table height is the title lines plus one in fontCorrect, one small line,
					// then the body lines plus one in the small font. For example, two title lines
					// at 16, small 12 and three body lines give 48 + 12 + 48 = 108.
					tableTutorialHeight = (screen.iTextLines + 1)
							* screen.fontCorrect.getHeight()
							+ screen.fontTableSmall.getHeight();
					tutorialTextLinesTitle = screen.iTextLines;
					tutorialPrepTextTitle = screen.prepText;
					
					setTitleCenter(Resources.resTexts[0].getHashedString(81),
							screen.fontTableSmall, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight += (screen.iTextLines + 1)
							* screen.fontTableSmall.getHeight();
					tutorialTextLinesText = screen.iTextLines;
					tutorialPrepTextText = screen.prepText;
					
					bTutorialTable = false;
				}
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, 
						MainCanvas.WIDTH-ScreenMain.sprTableS.getWidth()*2,
						tableTutorialHeight);
				for (int i = 0; i < tutorialTextLinesTitle; i++) {
					screen.fontCorrect.drawString(
							g,
							tutorialPrepTextTitle.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + screen.fontCorrect.getHeight() + i * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				// Body lines start half a title line plus one small line below the last title
				// line.
				for (int i = 0; i < tutorialTextLinesText; i++) {
					screen.fontTableSmall.drawString(
							g,
							tutorialPrepTextText.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + i * screen.fontTableSmall.getHeight()
								+ (screen.fontCorrect.getHeight() >> 1) + screen.fontTableSmall.getHeight() + tutorialTextLinesTitle * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				
				// The footer is placed one small line above the table's bottom edge.
				screen.fontTableSmall.drawString(g,
						Resources.resTexts[0].getHashedString(79).toCharArray(),
						MainCanvas.WIDTH>>1,
						((MainCanvas.HEIGHT+tableTutorialHeight) >> 1) - screen.fontTableSmall.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
				break;

			// Step 3 uses title 82 and body 84, laid out as in step 2.
			case 3:
				if(bTutorialTable){
					setTitleCenter(Resources.resTexts[0].getHashedString(82),
							screen.fontCorrect, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight = (screen.iTextLines + 1)
							* screen.fontCorrect.getHeight()
							+ screen.fontTableSmall.getHeight();
					tutorialTextLinesTitle = screen.iTextLines;
					tutorialPrepTextTitle = screen.prepText;
					
					setTitleCenter(Resources.resTexts[0].getHashedString(84),
							screen.fontTableSmall, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight += (screen.iTextLines + 1)
							* screen.fontTableSmall.getHeight();
					tutorialTextLinesText = screen.iTextLines;
					tutorialPrepTextText = screen.prepText;
					
					bTutorialTable = false;
				}
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, 
						MainCanvas.WIDTH-ScreenMain.sprTableS.getWidth()*2,
						tableTutorialHeight);
				for (int i = 0; i < tutorialTextLinesTitle; i++) {
					screen.fontCorrect.drawString(
							g,
							tutorialPrepTextTitle.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + screen.fontCorrect.getHeight() + i * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				for (int i = 0; i < tutorialTextLinesText; i++) {
					screen.fontTableSmall.drawString(
							g,
							tutorialPrepTextText.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + i * screen.fontTableSmall.getHeight()
								+ (screen.fontCorrect.getHeight() >> 1) + screen.fontTableSmall.getHeight() + tutorialTextLinesTitle * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				
				screen.fontTableSmall.drawString(g,
						Resources.resTexts[0].getHashedString(79).toCharArray(),
						MainCanvas.WIDTH>>1,
						((MainCanvas.HEIGHT+tableTutorialHeight) >> 1) - screen.fontTableSmall.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
				break;

			// Step 4 uses title 90 and body 85, laid out as in step 2.
			case 4:
				if(bTutorialTable){
					setTitleCenter(Resources.resTexts[0].getHashedString(90),
							screen.fontCorrect, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight = (screen.iTextLines + 1)
							* screen.fontCorrect.getHeight()
							+ screen.fontTableSmall.getHeight();
					tutorialTextLinesTitle = screen.iTextLines;
					tutorialPrepTextTitle = screen.prepText;
					
					setTitleCenter(Resources.resTexts[0].getHashedString(85),
							screen.fontTableSmall, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight += (screen.iTextLines + 1)
							* screen.fontTableSmall.getHeight();
					tutorialTextLinesText = screen.iTextLines;
					tutorialPrepTextText = screen.prepText;
					
					bTutorialTable = false;
				}
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, 
						MainCanvas.WIDTH-ScreenMain.sprTableS.getWidth()*2,
						tableTutorialHeight);
				for (int i = 0; i < tutorialTextLinesTitle; i++) {
					screen.fontCorrect.drawString(
							g,
							tutorialPrepTextTitle.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + screen.fontCorrect.getHeight() + i * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				for (int i = 0; i < tutorialTextLinesText; i++) {
					screen.fontTableSmall.drawString(
							g,
							tutorialPrepTextText.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + i * screen.fontTableSmall.getHeight()
								+ (screen.fontCorrect.getHeight() >> 1) + screen.fontTableSmall.getHeight() + tutorialTextLinesTitle * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				
				screen.fontTableSmall.drawString(g,
						Resources.resTexts[0].getHashedString(79).toCharArray(),
						MainCanvas.WIDTH>>1,
						((MainCanvas.HEIGHT+tableTutorialHeight) >> 1) - screen.fontTableSmall.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
				break;

			// Step 5 uses title 91 and body 87, laid out as in step 2.
			case 5:
				if(bTutorialTable){
					setTitleCenter(Resources.resTexts[0].getHashedString(91),
							screen.fontCorrect, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight = (screen.iTextLines + 1)
							* screen.fontCorrect.getHeight()
							+ screen.fontTableSmall.getHeight();
					tutorialTextLinesTitle = screen.iTextLines;
					tutorialPrepTextTitle = screen.prepText;
					
					setTitleCenter(Resources.resTexts[0].getHashedString(87),
							screen.fontTableSmall, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight += (screen.iTextLines + 1)
							* screen.fontTableSmall.getHeight();
					tutorialTextLinesText = screen.iTextLines;
					tutorialPrepTextText = screen.prepText;
					
					bTutorialTable = false;
				}
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, 
						MainCanvas.WIDTH-ScreenMain.sprTableS.getWidth()*2,
						tableTutorialHeight);
				for (int i = 0; i < tutorialTextLinesTitle; i++) {
					screen.fontCorrect.drawString(
							g,
							tutorialPrepTextTitle.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + screen.fontCorrect.getHeight() + i * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				for (int i = 0; i < tutorialTextLinesText; i++) {
					screen.fontTableSmall.drawString(
							g,
							tutorialPrepTextText.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + i * screen.fontTableSmall.getHeight()
								+ (screen.fontCorrect.getHeight() >> 1) + screen.fontTableSmall.getHeight() + tutorialTextLinesTitle * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				
				screen.fontTableSmall.drawString(g,
						Resources.resTexts[0].getHashedString(79).toCharArray(),
						MainCanvas.WIDTH>>1,
						((MainCanvas.HEIGHT+tableTutorialHeight) >> 1) - screen.fontTableSmall.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
				break;

			// Step 10 uses title 88, which is also the hint table's title, and body 89.
			case 10:
				if(bTutorialTable){
					setTitleCenter(Resources.resTexts[0].getHashedString(88),
							screen.fontCorrect, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight = (screen.iTextLines + 1)
							* screen.fontCorrect.getHeight()
							+ screen.fontTableSmall.getHeight();
					tutorialTextLinesTitle = screen.iTextLines;
					tutorialPrepTextTitle = screen.prepText;
					
					setTitleCenter(Resources.resTexts[0].getHashedString(89),
							screen.fontTableSmall, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight += (screen.iTextLines + 1)
							* screen.fontTableSmall.getHeight();
					tutorialTextLinesText = screen.iTextLines;
					tutorialPrepTextText = screen.prepText;
					
					bTutorialTable = false;
				}
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, 
						MainCanvas.WIDTH-ScreenMain.sprTableS.getWidth()*2,
						tableTutorialHeight);
				for (int i = 0; i < tutorialTextLinesTitle; i++) {
					screen.fontCorrect.drawString(
							g,
							tutorialPrepTextTitle.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + screen.fontCorrect.getHeight() + i * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				for (int i = 0; i < tutorialTextLinesText; i++) {
					screen.fontTableSmall.drawString(
							g,
							tutorialPrepTextText.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + i * screen.fontTableSmall.getHeight()
								+ (screen.fontCorrect.getHeight() >> 1) + screen.fontTableSmall.getHeight() + tutorialTextLinesTitle * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				
				screen.fontTableSmall.drawString(g,
						Resources.resTexts[0].getHashedString(79).toCharArray(),
						MainCanvas.WIDTH>>1,
						((MainCanvas.HEIGHT+tableTutorialHeight) >> 1) - screen.fontTableSmall.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
				break;
				
			default:
				break;}
		}
	}



    /**
     * Draws the bottom bar from left to right: left button, timer, question bar with stage
     * progress and reward markers, the center badge, the right button and the hint counter over
     * rectUse. Its x positions follow the margins init computed for the orientation.
     */
    public void paintBottomButtons(Graphics g)
    {

        screen.sprBtnGame.setFrame(0);

        // The left button sits at the bottom-left margin, which is bottomOffY in landscape and
        // bottomOffX in portrait.
        if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
            screen.sprBtnGame.setPosition(bottomOffY,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
        else
            screen.sprBtnGame.setPosition(bottomOffX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);

        screen.sprBtnGame.paint(g);//bottom buttons BG

        screen.sprTimerBg.setFrame(0);
        // In the last ten seconds the timer background blinks, using frame 1 on even seconds.
        if(timerMin == 0 && timerSec <= 10)
            screen.sprTimerBg.setFrame(timerSec % 2 == 0? 1 : 0);

        if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
            screen.sprTimerBg.setPosition(screen.sprBtnGame.getWidth()+ bottomOffX,MainCanvas.HEIGHT-screen.sprTimerBg.getHeight() - bottomOffY);
        else
            screen.sprTimerBg.setPosition(screen.sprBtnGame.getWidth()+ (bottomOffX << 1),MainCanvas.HEIGHT-screen.sprTimerBg.getHeight() - bottomOffY);

        screen.sprTimerBg.paint(g);//timer BG

        char[] tempTimerSec;
        char[] tempTimerMin;
        String sTempTMin;
        // Seconds are padded to two digits, so 2 minutes and 7 seconds reads "2:07".
        String sTempTSec = String.valueOf(timerSec);

        if(timerSec < 10)
            sTempTSec = "0"+String.valueOf(timerSec);
        tempTimerSec = sTempTSec.toCharArray();
        sTempTMin = String.valueOf(timerMin);
        tempTimerMin = sTempTMin.toCharArray();


        // The timer text is centered at two thirds of the timer background's width. Portrait uses
        // a doubled bottomOffX gap before the timer.
        int x = (screen.sprBtnGame.getWidth()+ (bottomOffX << 1)) + (screen.sprTimerBg.getWidth() / 3 * 2);
        if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
            x = screen.sprBtnGame.getWidth() + bottomOffX + (screen.sprTimerBg.getWidth() / 3 * 2);

        int y = MainCanvas.HEIGHT - (screen.sprTimerBg.getHeight() >> 1) - bottomOffY;
        StringBuffer tSb = new StringBuffer();
        tSb.append(tempTimerMin);
        tSb.append(":");
        tSb.append(tempTimerSec);
        char[] tChar = tSb.toString().toCharArray();

        screen.fontTableSmall.drawString(g, tChar,x,y,Graphics.HCENTER|Graphics.VCENTER);

        // The question bar starts after the left button, the timer and the gaps, and its first
        // segment is drawn at offX.
        int offX = screen.sprBtnGame.getWidth() + screen.sprTimerBg.getWidth() + (3 * bottomOffX);
        if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
            offX = screen.sprBtnGame.getWidth() + screen.sprTimerBg.getWidth() + bottomOffX + bottomOffY;

        int offY = MainCanvas.HEIGHT - ScreenMain. imgQuestionBarBg.getHeight() - bottomOffY;

        g.drawImage(screen.imgQuestionBarBg,offX,offY,Graphics.LEFT|Graphics.TOP);

        // One segment per solved stage: frame 0 for the first, frame 2 for the fifth and frame 1
        // for the rest.
        for(int i = 0; i<stage; i++)
        {
            switch(i)
            {
            case 0:
                screen.sprQuestionBar.setFrame(0);
                break;
            case 4:
                screen.sprQuestionBar.setFrame(2);
                break;
            default:
                screen.sprQuestionBar.setFrame(1);
            }

            screen.sprQuestionBar.setPosition(offX + (screen.sprQuestionBar.getWidth() * i), offY);
            screen.sprQuestionBar.paint(g);
        }

        if(!screen.dailyStarted)
        {
            // Unsolved positions of an uncompleted level get markers: the second and fourth while
            // their rewards are unclaimed, and the fifth always, with frame 0.
            if(Profile.completedLevels[screen.iSelectedLevel-1]==0)
                for(int i = 0; i<5; i++)
                {
                    if(stage <= i)
                    {
                        if(i == 1)
                        {
                            if(Profile.stage2[screen.iSelectedLevel-1]==0)
                            {
                                screen.sprQuestionBarSolo.setFrame(1);
                                screen.sprQuestionBarSolo.setPosition(offX + (i * screen.sprQuestionBar.getWidth()) + ((screen.sprQuestionBar.getWidth() - screen.sprQuestionBarSolo.getWidth()) >> 1), offY);
                                screen.sprQuestionBarSolo.paint(g);
                            }
                        }
                        if(i == 3)
                        {
                            if(Profile.stage4[screen.iSelectedLevel-1]==0)
                            {
                                screen.sprQuestionBarSolo.setFrame(1);
                                screen.sprQuestionBarSolo.setPosition(offX + (i * screen.sprQuestionBar.getWidth()) + ((screen.sprQuestionBar.getWidth() - screen.sprQuestionBarSolo.getWidth()) >> 1), offY);
                                screen.sprQuestionBarSolo.paint(g);
                            }
                        }
                        if(i == 4)
                        {
                            screen.sprQuestionBarSolo.setFrame(0);
                            screen.sprQuestionBarSolo.setPosition(offX + (i * screen.sprQuestionBar.getWidth()) + ((screen.sprQuestionBar.getWidth() - screen.sprQuestionBarSolo.getWidth()) >> 1), offY);
                            screen.sprQuestionBarSolo.paint(g);
                        }
                    }
                }
        }
        else
        {
            // In daily play, frame 1 markers go on every position beyond both the current stage
            // and dailyAfterRestart, which are the stages that would still pay.
            for(int i = 0; i<5; i++)
            {
                if(stage <= i && dailyAfterRestart <= i)
                {
                    screen.sprQuestionBarSolo.setFrame(1);
                    screen.sprQuestionBarSolo.setPosition(offX + (i * screen.sprQuestionBar.getWidth()) + ((screen.sprQuestionBar.getWidth() - screen.sprQuestionBarSolo.getWidth()) >> 1), offY);
                    screen.sprQuestionBarSolo.paint(g);
                }
            }
        }

        // The badge is centered on the question bar. The background uses frame 10, the left half
        // shows frame stage - 1 (frame 9 at stage 0), and the right half frame 4.
        offX += screen.imgQuestionBarBg.getWidth() >> 1;
        offX -= screen.sprYellowPurple.getWidth() >> 1;
        offY += screen.imgQuestionBarBg.getHeight() >> 1;
        offY -= screen.sprYellowPurple.getHeight() >> 1;
        screen.sprYellowPurple.setFrame(10);
        screen.sprYellowPurple.setPosition(offX,offY);
        screen.sprYellowPurple.paint(g);//BG

        if(stage == 0)
            screen.sprYellowPurple.setFrame(9);
        else
            screen.sprYellowPurple.setFrame(stage-1);
        screen.sprYellowPurple.setPosition(offX-screen.sprYellowPurple.getWidth(),offY);
        screen.sprYellowPurple.paint(g);//left side

        screen.sprYellowPurple.setFrame(4);
        screen.sprYellowPurple.setPosition(offX+screen.sprYellowPurple.getWidth(),offY);
        screen.sprYellowPurple.paint(g);//right side


        // The right button shows frame 5 after a win and frame 1 otherwise.
        screen.sprBtnGame.setFrame(1);
        if(isWin)
            screen.sprBtnGame.setFrame(5);

        if(Profile.tutorial)
        {
            // In tutorial steps 3, 5 and 11 and in normal play, the right button slides with
            // screen.iShiftX. In other tutorial steps it stays at its home position, which
            // isRightButtonPressed tests.
            if(screen.tutorialStep == 3 || screen.tutorialStep == 5 || screen.tutorialStep == 11)
            {
                if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
                    screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffY + screen.iShiftX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
                else
                    screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffX + screen.iShiftX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
            }
            else
            {
                if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
                    screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffY,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
                else
                    screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
            }
        }
        else
        {
            if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
                screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffY + screen.iShiftX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
            else
                screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffX + screen.iShiftX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
        }

        screen.sprBtnGame.paint(g);

        // The hint count is drawn centered over the hint icon, three quarters of the way down.
        g.drawImage(screen.imgHint,rectUse.x,rectUse.y,Graphics.LEFT|Graphics.TOP);

        StringBuffer tempSb = new StringBuffer();
        tempSb.append("");
        tempSb.append(Profile.hints);
        String tempS = tempSb.toString();

        screen.fontTable.drawString(g,tempS.toCharArray(),rectUse.x + (screen.imgHint.getWidth() >> 1),rectUse.y  + (screen.imgHint.getHeight() >> 2) * 3,Graphics.HCENTER|Graphics.VCENTER);
    }
	
	
	/**
	 * Draws the slot rows centered on each name's length, then the pool and any moving letter
	 * unless the round is decided, then the highlight. Locked slots use frame 2. In the tutorial,
	 * wrong letters appear in the wrong-answer font.
	 */
	public void paintLetters(Graphics g)
	{
		int counter = 0;
		//firstname letters
		int tmpOffset = 0;
		// tmpOffset is the total width of the row, used to center it.
		tmpOffset = screen.sprBtnLetters.getWidth()*firstnameLength;
		for(int i=0; i<firstnameLength; i++)
		{
			screen.sprBtnLetters.setFrame(0);
			
			if(lockedLetters[counter] != null)
				screen.sprBtnLetters.setFrame(2);
			
			// Shift binds more loosely than minus, so the x is (WIDTH - tmpOffset) / 2 + i × w.
			// For example, with width 240, w 20 and five letters, slot 2 is at 70 + 40 = 110.
			screen.sprBtnLetters.setPosition((MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth(), 
					tableGameHeight-(screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()<<1));
			screen.sprBtnLetters.paint(g);
			
			// Only the tutorial shows correctness while typing; normal play draws every placed
			// letter in the same font.
			if(Profile.tutorial) {
				
				
				if(guessedLetters[counter] != null){
					if(Level.firstname[counter].equals(guessedLetters[counter])) {
						
						screen.fontTable.drawString(g, guessedLetters[counter].toCharArray(), 
								(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
								tableGameHeight-(screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()<<1) + 
								(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
						
					} else {

						screen.fontWrong.drawString(g, guessedLetters[counter].toCharArray(), 
								(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
								tableGameHeight-(screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()<<1) + 
								(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
					}
					
				}
			}else if(guessedLetters[counter] != null){
				screen.fontTable.drawString(g, guessedLetters[counter].toCharArray(), 
						(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
						tableGameHeight-(screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()<<1) + 
						(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
			}
			
			counter++;
		}
		
		//surname letters
		tmpOffset = 0;
		tmpOffset = screen.sprBtnLetters.getWidth()*surnameLength;
		for(int i=0; i<surnameLength; i++)
		{
			screen.sprBtnLetters.setFrame(0);
			
			if(lockedLetters[counter] != null)
				screen.sprBtnLetters.setFrame(2);
			
			screen.sprBtnLetters.setPosition((MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth(), 
					tableGameHeight-(screen.sprTable.getHeight() >> 1)-screen.sprBtnLetters.getHeight());
			screen.sprBtnLetters.paint(g);
			
			
			
			if(Profile.tutorial) {
				
				if(guessedLetters[counter] != null){
					if(Level.surname[counter-firstnameLength].equals(guessedLetters[counter])) {
						
						screen.fontTable.drawString(g, guessedLetters[counter].toCharArray(), 
								(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
								tableGameHeight-(screen.sprTable.getHeight() >> 1)-screen.sprBtnLetters.getHeight() + 
								(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
						
					}else {

						screen.fontWrong.drawString(g, guessedLetters[counter].toCharArray(), 
								(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
								tableGameHeight-(screen.sprTable.getHeight() >> 1)-screen.sprBtnLetters.getHeight() + 
								(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
					}
					
				}
			}else if(guessedLetters[counter] != null){
				screen.fontTable.drawString(g, guessedLetters[counter].toCharArray(), 
						(MainCanvas.WIDTH-tmpOffset >> 1)+i*screen.sprBtnLetters.getWidth()+(screen.sprBtnLetters.getWidth() >> 1)+1,
						tableGameHeight-(screen.sprTable.getHeight() >> 1)-screen.sprBtnLetters.getHeight() + 
						(screen.sprBtnLetters.getHeight() >> 1), g.HCENTER|g.VCENTER);
			}
			counter++;
		}
		
		
		
		//paint dispenser
		if(!isLose && !isWin)
		{
			// Pool buttons are skipped when empty, when they have no box, or when they are the
			// letter currently drawn at rectAnimLetter.
			for(int i=0; i<rectLetters.length;i++)
			{
				if(letters[i] == null)
					continue;
				if(rectLetters[i] == null)
					continue;
				
				if(i == animPos)
					continue;
				
				screen.sprBtnLetter.setFrame(0);
				screen.sprBtnLetter.setPosition(rectLetters[i].x, rectLetters[i].y);
				screen.sprBtnLetter.paint(g);
				
				// The letter is drawn 1 px right of center and one sixteenth of the button height
				// above center.
				screen.fontPurple.drawString(g, letters[i].toCharArray(), rectLetters[i].getCenterX()+1, rectLetters[i].getCenterY()-(rectLetters[i].height >> 4), Graphics.HCENTER|Graphics.VCENTER);
			}
			
			
			// The moving copy shows letters[animPos]. During a slide-in that is the pool letter
			// still in the pool, and during a removal the letter already moved back.
			if((anim || removeLetter) && animPos != -1)
			{
				screen.sprBtnLetter.setFrame(0);
				screen.sprBtnLetter.setPosition(rectAnimLetter.x, rectAnimLetter.y);
				screen.sprBtnLetter.paint(g);
				
				screen.fontPurple.drawString(g, letters[animPos].toCharArray(), rectAnimLetter.getCenterX()+1, rectAnimLetter.getCenterY()-(rectAnimLetter.height >> 4), Graphics.HCENTER|Graphics.VCENTER);
			}
		}
		
		// The main highlight is skipped when the round is won, when any overlay is open, or in the
		// tutorial, where paintTutorial draws it.
		if(isWin || bPause || bHint || bLicense || Profile.tutorial)
			return;
		
		//paint selector
		if(selector > -1)
		{
			screen.sprSelectorSmall.setFrame(0);
			screen.sprSelectorSmall.setPosition(rectLetters[selector].getCenterX()-screen.sprSelectorSmall.getWidth(), rectLetters[selector].getCenterY());
			screen.sprSelectorSmall.paint(g);
		}
		else
			if(selector == -1)
			{
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectUse.getCenterX()-screen.sprSelectorSmall.getWidth(), rectUse.getCenterY());
				screen.sprSelectorSmall.paint(g);
			}
			else
				if(selector == -2){
					
					screen.sprSelectorSmall.setFrame(0);
					screen.sprSelectorSmall.setPosition(rectLicense.getCenterX()-screen.sprSelectorSmall.getWidth(), rectLicense.getCenterY());
					screen.sprSelectorSmall.paint(g);
				}
	}
	/**
	 * Starts sliding pool letter pos into the first empty slot; update moves the copy and commits
	 * it. The step per tick is the distance divided by animSpeed. For example, a pool button at x
	 * 150 going to first-name slot 1 at x 90 gives animX = 20.
	 */
	public void useLetter(int pos)
	{
		// Ignored while another slide is running, because tmp, animPos and the step fields belong
		// to that slide.
		if(anim)
			return;
		
		tmp = -1;
		animPos = pos;
		
		for(int i=0; i<guessedLetters.length; i++)
			if(guessedLetters[i] == null)
			{
				tmp = i;
				break;
			}
		
		// A first-name target is centered on firstnameLength, and a surname target (tmp >=
		// firstnameLength) is centered on surnameLength with the index offset by firstnameLength.
		animX = (rectLetters[pos].x - (MainCanvas.WIDTH-screen.sprBtnLetters.getWidth()*firstnameLength >> 1) - (tmp*screen.sprBtnLetters.getWidth()) ) / animSpeed;
		
		if(tmp >= firstnameLength)
			animX = (rectLetters[pos].x - (MainCanvas.WIDTH-screen.sprBtnLetters.getWidth()*surnameLength >> 1) - ((tmp-firstnameLength)*screen.sprBtnLetters.getWidth()) ) / animSpeed;
		
		// The vertical target is the first-name row (two slot heights up) or the surname row (one
		// slot height up).
		animY = (rectLetters[pos].y - (tableGameHeight - (screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()<<1))) / animSpeed;
		
		if(tmp >= firstnameLength)
			animY = (rectLetters[pos].y - (tableGameHeight - (screen.sprTable.getHeight() >> 1)-(screen.sprBtnLetters.getHeight()))) / animSpeed;
		
		// The moving box starts as a new Rectangle built from the pool button's box, so moving it
		// leaves rectLetters unchanged.
		rectAnimLetter = new Rectangle(rectLetters[pos]);
		
		anim = true;
	}
	/**
	 * Starts sending a slot's letter back to the first empty pool index, and does nothing if
	 * either index is missing. update performs the move. A pos of -1 means the player is taking
	 * back a letter. Hints pass an explicit slot.
	 */
	public void removeLetter(int pos)
	{
		int posGuessed = -1;
		int posLetters = -1;
		
		// With -1 the loop keeps overwriting posGuessed, so it picks the highest-index slot that
		// is filled and not locked. Clearing isLose lets play resume after a wrong full answer.
		if(pos != -1)
			posGuessed = pos;
		else
		{
			for(int i=0; i<guessedLetters.length;i++)
				if(guessedLetters[i] != null && lockedLetters[i] == null)
				{
					posGuessed = i;
				}
			
			isLose = false;
		}
		
		// The letter returns to the first null pool index, which need not be the button it came
		// from.
		for(int i=0; i<letters.length; i++)
			if(letters[i] == null)
			{
				posLetters = i;
				break;
			}
		
		if(posGuessed == -1 || posLetters == -1)
			return;
		
		guessedPos = posGuessed;
		letterPos = posLetters;
		removeLetter = true;
	}
	
	/**
	 * Returns the index of the non-null entry nearest to startingPos, -1 if there is none, and the
	 * lower index on a tie. For example, with [A, null, null, B], start 1 gives 0 and start 2
	 * gives 3.
	 */
	public int closestNotNullInArray(String[] array, int startingPos)
	{
	    int pos = startingPos;
	    int down = -2;
	    int up = -2;
	    
	    // Both loops run only while array[startingPos] is null. If it holds a value, up and down
	    // stay -2 and the result is -1. The caller in update passes a pool index it has just
	    // emptied.
	    while (array[startingPos] == null) 
	    {
	        if (--pos == -1) 
	            break;
	        if (array[pos] != null) 
	        {
	            down = pos;
	            break;
	        }
	    }

	    // pos is not reset between loops. The upward search continues from wherever the downward
	    // one stopped, passes back over empty entries up to startingPos and goes on past it.
	    while (array[startingPos] == null) 
	    {
	        if (++pos == array.length) 
	            break;
	        if (array[pos] != null) 
	        {
	            up = pos;
	            break;
	        }
	    }
	    
	    if(up == -2 && down == -2)
	    	return -1;
	    
	    if(up == -2)
	    	return down;
	    
	    if(down == -2)
	    	return up;
	    
	    // A tie in distance goes to down, because up must be strictly closer to win.
	    if(up-startingPos < startingPos-down)
	    	return up;
	    
	    return down;
	}
	/**
	 * Starts hint 1, which costs 3 hints outside the tutorial; if there are too few, it only
	 * flashes the first row's cost. It leaves hint1Counter on the first slot that is empty or
	 * wrong. update then writes the correct letter there once any removal started here has
	 * finished.
	 */
	public void useHint1()
	{
		// The cost check is skipped in the tutorial, and update also does not charge there.
		if(Profile.hints <3 && !Profile.tutorial)
		{
			noHints = 1;
			noHintsCounter = 0;
		}
		else
		{
			hint1Counter = 0;
			hint1 = true;
			
			// Returns on the first empty slot, or starts removing the first wrong one. A fully
			// correct first name moves the same scan on to the surname.
			for(int i=0; i<firstnameLength;i++)
			{
				if(guessedLetters[hint1Counter] == null)
					return;
				if(guessedLetters[hint1Counter] != null && !Level.firstname[i].equals(guessedLetters[hint1Counter]))
				{
					removeLetter(hint1Counter);
					return;
				}
				hint1Counter++;
			}
			
			for(int i=0; i<surnameLength;i++)
			{
				if(guessedLetters[hint1Counter] == null)
					break;
				if(guessedLetters[hint1Counter] != null && !Level.surname[i].equals(guessedLetters[hint1Counter]))
				{
					removeLetter(hint1Counter);
					break;
				}
				hint1Counter++;
			}
			
		}
	}
	/**
	 * Starts or continues hint 2, which costs 10 and sends back every wrong letter and locks every
	 * correct one. update calls it again for one slot per tick until hint2Counter passes the last
	 * slot.
	 */
	public void useHint2()
	{
		if(Profile.hints <10 && !Profile.tutorial)
		{
			noHints = 2;
			noHintsCounter = 0;
		}
		else
		{
			// Checked only on the first call of each use. Later calls from update skip the check,
			// so the counter runs to the end even after all wrong letters are gone.
			if(!hint2NotWasted)
			{
				//check if hint2 can be used
				int counter = 0;
				for(int i=0; i<firstnameLength;i++)
				{
					if(guessedLetters[counter] != null && !Level.firstname[i].equals(guessedLetters[counter]))
					{
						hint2NotWasted = true;
						break;
					}
					else if(guessedLetters[counter] != null && Level.firstname[i].equals(guessedLetters[counter]) && !guessedLetters[counter].equals(lockedLetters[counter]))
					{
						hint2NotWasted = true;
						break;
					}
					counter++;
				}
				
				for(int i=0; i<surnameLength;i++)
				{
					if(guessedLetters[counter] != null && !Level.surname[i].equals(guessedLetters[counter]))
					{
						hint2NotWasted = true;
						break;
					}else if(guessedLetters[counter] != null && Level.surname[i].equals(guessedLetters[counter]) && !guessedLetters[counter].equals(lockedLetters[counter]))
					{
						hint2NotWasted = true;
						break;
					}
					counter++;
				}
			}
			
			if(hint2NotWasted)
			{
				isLose = false;
				// Outside the tutorial the hint table closes as soon as the hint starts.
				if(!Profile.tutorial && screen.tutorialStep !=10)
					bHint = false;

				hint2 = true;
				
				// A wrong letter is sent back and a correct, unlocked letter is locked. Empty
				// slots are passed over, and the counter advances regardless.
				if(hint2Counter<firstnameLength)
				{
					if(guessedLetters[hint2Counter] != null && !Level.firstname[hint2Counter].equals(guessedLetters[hint2Counter]))
					{
						removeLetter(hint2Counter);
					}
					else if(guessedLetters[hint2Counter] != null && Level.firstname[hint2Counter].equals(guessedLetters[hint2Counter]) && !guessedLetters[hint2Counter].equals(lockedLetters[hint2Counter]))
					{
						lockedLetters[hint2Counter] = Level.firstname[hint2Counter];
					}
					
				}
				else if(hint2Counter-firstnameLength<surnameLength)
				{
					if(guessedLetters[hint2Counter] != null && !Level.surname[hint2Counter-firstnameLength].equals(guessedLetters[hint2Counter]))
					{
						removeLetter(hint2Counter);
					}else if(guessedLetters[hint2Counter] != null && Level.surname[hint2Counter-firstnameLength].equals(guessedLetters[hint2Counter]) && !guessedLetters[hint2Counter].equals(lockedLetters[hint2Counter]))
					{
						lockedLetters[hint2Counter] = Level.surname[hint2Counter-firstnameLength];
					}
				}
				
				
				hint2Counter++;
				
			}
			
			// If no slot would change, hint2 is never set, so update charges nothing and the 10
			// cost flashes red instead.
			if(!hint2NotWasted)
			{
				noHints = 2;
				noHintsCounter = 0;
			}
		}
	}

    /**
     * Empty: all key handling happens on release.
     */
    public void keyPressed(int keycode) {
    }

    /**
     * Turns released keys into highlight moves and actions for whichever layer owns input:
     * tutorial, main view, pause, license, hint table or dialog. Each key checks both a Keys
     * action number and a MIDP keypad code (50, 56, 52, 54 and 53 are keypad 2, 8, 4, 6 and 5).
     */
    public void keyReleased(int keycode) {

        // Input waits during a tutorial delay, and this early return also skips the key reset at
        // the end.
        if (stepTimer > 0){
            return;
        }
        if (isInited) {
            
            // Moves the highlight toward the top. In the tutorial this is allowed only while
            // paused.
            if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {

                if (Profile.tutorial && !bPause) {
                    return;
                }

                if (!bPause && !bHint && !bLicense && !isWin && !isLose && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {

                    // From the second row it goes to the button above. For example, selector 8
                    // goes to 2; if that is empty it tries 3, then searches left and right for a
                    // letter. If the result is empty or not in the first row, the highlight goes
                    // to the hint button (-1).
                    if (selector > 5) {

                        selector -= 6;

                        if (letters[selector] == null) {
                            selector++;
                        }

                        while (letters[selector] == null && selector != 0){
                            selector--;
                        }

                        while (letters[selector] == null && selector != length -1){
                            selector++;
                        }

                        if (letters[selector] == null || selector > 5) {
                            selector = -1;
                        }

                    } else {
                        // From the first row, the hint button or the license box, moving up lands
                        // on the hint button.
                        selector = -1;
                    }
                } else if (bPause && !bConfirm) {
                    // The pause highlight stops at -1, the close button.
                    if (selectorPause > -1) {
                        selectorPause--;
                    }
                } else if (bHint && !bPause && !hint3 && !hint2 && !hint1 && !removeLetter) {
                    // The hint highlight stops at -1, the close button.
                    if (selectorHint > -1) {
                        selectorHint--;
                    }
                }
            }

            // Moves the highlight toward the bottom, with the same tutorial restriction.
            if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {

                if (Profile.tutorial && !bPause) {
                    return;
                }

                if (!bPause && !bHint && !bLicense && !isWin && !isLose && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {

                    if (selector != -1 && selector != -2) {

                        // From the first row it goes to the button six places on, clamped to the
                        // last letter. If that is empty it searches right and then left, but not
                        // below index 6, and it keeps the old index if nothing fits or there are
                        // fewer than six letters.
                        if (selector < 6) {

                            int tmp = selector;

                            selector += 6;

                            if (selector > length -1){
                                selector = length -1;
                            }

                            if (letters[selector] == null){
                                if (selector != 6) {
                                    selector--;
                                }
                            }

                            while (letters[selector]== null && selector != length -1){
                                selector++;
                            }

                            while (letters[selector]== null && selector != 6){
                                selector--;
                            }

                            if (letters[selector] == null || length < 6) {
                                selector = tmp;
                            }
                        }
                    } else {
                        // From the hint button or license box it goes to the first non-null pool
                        // letter.
                        selector =0;

                        while (letters[selector] == null && selector != length -1){
                            selector++;
                        }

                    }
                } else if (bPause && !bConfirm) {
                    // The pause highlight stops at 2, the sound button. The hint highlight stops
                    // at 2, the last hint.
                    if (selectorPause < 2) {
                        selectorPause++;
                    }
                } else if (bHint && !bPause && !hint3 && !hint2 && !hint1 && !removeLetter) {
                    if (selectorHint < 2) {
                        selectorHint++;
                    }
                }
            }

            // Moves left. In the dialog it selects Yes. The tutorial blocks it unless paused or
            // out of time.
            if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                
                if (Profile.tutorial && !bPause && !timeUp) {
                    return;
                }

                if (!hint3 && !hint2 && !hint1 && !removeLetter) {

                    if (!bPause && !bHint && !bLicense && !bConfirm) {

                        // From the license box left goes to the hint button. From a pool letter it
                        // steps back over empty entries, and running past index 0 lands on the
                        // hint button.
                        if (selector == -2) {
                            selector = -1;
                        } else {
                            selector--;

                            if (selector > -1) {

                                do {
                                    if (letters[selector] != null) {
                                        break;
                                    }
                                    selector--;
                                } while (selector != -1);

                            } else {
                                selector = -1;
                            }
                        }
                    } else if (bConfirm) {
                        // Left in the dialog selects Yes, matching its position on the left.
                        selectorConfirm = 1;

                    }
                }
            }

            // Moves right. In the dialog it selects No.
            if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {

                if (Profile.tutorial && !bPause && !timeUp) {
                    return;
                }

                if (!hint3 && !hint2 && !hint1 && !removeLetter) {

                    if (!bPause && !bHint && !bLicense && !bConfirm) {

                        // From the hint button it goes to index 0 unless the round is lost, in
                        // which case the highlight stays on the hint button.
                        if (selector == -1 && !isLose) {
                            selector = 0;
                        } else if (selector > -1) {

                            int tmp = selector;
                            selector++;

                            // It steps forward over empty entries and keeps the old index if none
                            // is found. If the step passes the end, the highlight clamps to the
                            // last index.
                            if (selector < length){

                                while (letters[selector] == null  && selector != length -1){
                                    selector++;
                                }

                                if (letters[selector] == null) {
                                    selector = tmp;
                                }
                            } else {
                                selector = length -1;
                            }
                        }
                    } else if (bConfirm) {
                        // Right in the dialog selects No, matching its position on the right.
                        selectorConfirm = 0;
                    }
                }
            }

            // Fire: activates whatever is highlighted in the layer that owns input.
            if (Keys.isKeyPressed(53) || Keys.isActionPressed(5)) {

                if (Profile.tutorial && !bPause && !timeUp) {

                    // In the tutorial the first press only dismisses the message table.
                    if (tutorialMsg) {
                        tutorialMsg = false;
                        return;
                    }

                    // In the placing steps only the highlighted letter, chosen by the tutorial, is
                    // placed.
                    if (screen.tutorialStep == 2 || screen.tutorialStep == 4 || screen.tutorialStep >= 6 && screen.tutorialStep < 10) {

                        if (letters[selector] != null) {
                            useLetter(selector);
                        }
                    } else if (screen.tutorialStep == 10) {


                        // In step 10 the first press opens the hint table, and later presses use
                        // the highlighted hint.
                        if (bHint) {

                            switch (selectorHint) {
                                case 0:
                                    useHint1();
                                    return;
                                case 1:
                                    useHint2();
                                    return;
                                case 2:
                                    useHint3();
                                    return;
                                default:
                                    return;
                            }
                        }
                        // Opening the hint table in the tutorial hides the main highlight and
                        // selects the first hint.
                        bHint = true;
                        selectorHint = 0;
                        selector = -3;
                    }

                    return;
                }

                // Main view: the hint button opens the hint table, the license box opens the
                // license, and a pool letter starts a slide-in.
                if (!bPause && !bHint && !bLicense && !isWin && !timeUp && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {

                    if (selector == -1) {
                        bHint = true;
                        selectorHint = 0;
                    } else if (selector == -2) {
                        bLicense = true;
                    } else {

                        useLetter(selector);
                    }
                } else if (bPause && !bConfirm) {



                    // Pause actions: 0 and 1 open the matching yes/no question, 2 toggles sound,
                    // and the close button resumes play and records when the pause ended.
                    switch (selectorPause) {
                            
                        // Prepares text 73 and places Yes and No at the dialog's bottom. Shift
                        // binds more loosely than plus and minus, so y is (HEIGHT +
                        // tableConfirmHeight - border height) / 2 minus a button height.
                        case 0: {

                            bConfirm = true;
                            setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 2));

                            tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + screen.sprBtnUtility.getHeight();

                            rectYes = new Rectangle((screen.sprTableS.getWidth() << 1), (MainCanvas.HEIGHT + this.tableConfirmHeight - screen.sprTableS.getHeight() >> 1) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());
                            rectNo = new Rectangle(MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 1) - screen.sprBtnUtility.getWidth(), (MainCanvas.HEIGHT + this.tableConfirmHeight - screen.sprTableS.getHeight() >> 1) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());

                            break;
                        }
                        case 1: {

                            bConfirm = true;
                            setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 2));

                            tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + screen.sprBtnUtility.getHeight();

                            rectYes = new Rectangle((screen.sprTableS.getWidth() << 1), (MainCanvas.HEIGHT + this.tableConfirmHeight - screen.sprTableS.getHeight() >> 1) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());
                            rectNo = new Rectangle(MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 1) - screen.sprBtnUtility.getWidth(), (MainCanvas.HEIGHT + this.tableConfirmHeight - screen.sprTableS.getHeight() >> 1) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());

                            break;
                        }
                        case 2: {
                            screen.changeSound();
                            break;
                        }
                        // Resuming stores timerPauseEnd so update can subtract the paused time.
                        default: {
                            timerPauseEnd = System.currentTimeMillis();
                            bPause = false;
                            break;
                        }
                    }

                } else if (bLicense && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {
                    // Fire on the license table closes it.
                    bLicense = false;
                } else if (bHint && !isWin && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {

                    // In the hint table the highlighted hint is used; the close button (-1) or no
                    // highlight (-2) closes the table.
                    switch (selectorHint) {
                        case 0:
                            useHint1();
                            break;
                        case 1:
                            useHint2();
                            break;
                        case 2:
                            useHint3();
                            break;
                        default:
                            bHint = false;
                            break;
                    }
                } else if (bConfirm) {

                    // Time-out dialog (selectorPause 1): Yes starts the level again and No leaves
                    // to the menu. Both then clear the pause and the dialog.
                    if (timeUp) {
                        // Only the restart question can be open after time-out, because update
                        // sets selectorPause to 1.
                        if (selectorPause == 1) {

                            if (selectorConfirm == 1) {
                                // Replay

                                if (screen.dailyStarted) {
                                    // Daily replay picks a new level. Because dailyNums was just
                                    // replaced by an empty array, the first draw never matches an
                                    // entry and is stored in slot 0 on the first pass.
                                    screen.dailyNums = new String[5];
                                    int rand = RandomNum.getRandomUInt(Level.LAST_LEVEL) + 1;
                                    boolean number = false;
                                    while (!number) {
                                        for (int i = 0; i < screen.dailyNums.length; i++) {
                                            if (String.valueOf(rand).equals(screen.dailyNums[i])) {
                                                rand = RandomNum.getRandomUInt(Level.LAST_LEVEL) + 1;
                                                break;
                                            } else if (screen.dailyNums[i] == null) {
                                                screen.dailyNums[i] = String.valueOf(rand);
                                                number = true;
                                                break;
                                            }
                                        }
                                    }

                                    // Keeps the best stage reached so far, so checkAnswer does not
                                    // pay those stages again.
                                    if (dailyAfterRestart < stage) {
                                        dailyAfterRestart = stage;
                                    }

                                    // Restarting resets the clock, the stage count and the pause
                                    // total, calls Profile.load, and then init loads the level.
                                    startTime = System.currentTimeMillis();
                                    stage = 0;
                                    timerPause = 0;

                                    Profile.load();

                                    init(rand);
                                } else {
                                    startTime = System.currentTimeMillis();
                                    stage = 0;
                                    timerPause = 0;

                                    // A normal replay also puts the tutorial back to step 2, then
                                    // reloads the selected level.
                                    screen.tutorialStep = 2;

                                    Profile.load();

                                    init(screen.iSelectedLevel);
                                }
                            } else if (selectorConfirm == 0) {
                                // Main Menu

                                if (screen.dailyStarted) {
                                    // Leaving a daily game clears the daily flag and calls
                                    // nextScreen(1, 1) with button 3 selected. Leaving a normal
                                    // game turns the tutorial off, saves, and calls nextScreen(1,
                                    // 4) with button 2 selected.
                                    screen.dailyStarted = false;
                                    screen.iSelectedButton = 3;
                                    screen.nextScreen(1, 1);
                                } else {
                                    Profile.tutorial = false;
                                    Profile.save();
                                    screen.iSelectedButton = 2;
                                    screen.nextScreen(1, 4);
                                }

                                // Profile.load follows every exit to the menu, after any save
                                // above.
                                Profile.load();

                            }

                            // Clears the pause and the dialog so the new level, or the next
                            // screen, receives input.
                            bPause = false;
                            bConfirm = false;
                        }
                    } else if (selectorPause == 0) {
                        // Main menu question: Yes leaves the game in the same way as above, and No
                        // only closes the dialog, keeping the pause menu open.
                        if (selectorConfirm == 1) {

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
                        } else if (selectorConfirm == 0) {
                            bConfirm = false;
                        }
                    } else if (selectorPause == 1) {

                        // Restart question while paused: Yes restarts the level in the same way as
                        // the time-out path, and No closes the dialog.
                        if (selectorConfirm == 1) {

                            if (screen.dailyStarted) {
                                screen.dailyNums = new String[5];
                                int rand = RandomNum.getRandomUInt(Level.LAST_LEVEL) + 1;
                                boolean number = false;
                                while (!number) {
                                    for (int i = 0; i < screen.dailyNums.length; i++) {
                                        if (String.valueOf(rand).equals(screen.dailyNums[i])) {
                                            rand = RandomNum.getRandomUInt(Level.LAST_LEVEL) + 1;
                                            break;
                                        } else if (screen.dailyNums[i] == null) {
                                            screen.dailyNums[i] = String.valueOf(rand);
                                            number = true;
                                            break;
                                        }
                                    }
                                }

                                if (dailyAfterRestart < stage) {
                                    dailyAfterRestart = stage;
                                }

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
                        } else if (selectorConfirm == 0) {
                            bConfirm = false;
                        }
                    }
                }
            }

            // The right soft key takes back the last unlocked letter. In the tutorial it works
            // only in step 3, after the message is dismissed and before a win.
            if (Keys.isFKRightCode(keycode)) {

                if (Profile.tutorial && !bPause) {

                    if (tutorialMsg) {
                        return;
                    }

                    if (screen.tutorialStep == 3 && !isWin) {
                        removeLetter(-1);
                    }

                    return;
                }

                if (!isWin && !bPause && !bHint && !bLicense && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {
                    removeLetter(-1);
                }
            }
        }
        // Clears pressed keys and actions once a release has been handled. It is reached only when
        // no branch above returned early.
        Keys.resetAllPressedKeysAndActions();
    }

    /**
     * Empty: touch is handled on release.
     */
    public void pointerPressed(int cX, int cY) {
    }

    /**
     * Starts or continues hint 3, which costs 20 and fills the whole answer one slot per call.
     * update calls it again whenever no removal or slide is running, until hint3Counter passes the
     * last slot.
     */
    public void useHint3() {

        // Too few hints flashes the third row's cost red and starts nothing.
        if (Profile.hints < 20 && !Profile.tutorial) {
            noHints = 3;
            noHintsCounter = 0;
        } else {
            // Each call closes the hint table, clears a loss and handles slot hint3Counter.
            isLose = false;
            bHint = false;
            hint3 = true;

            // A correct letter is locked and the counter advances.
            if (hint3Counter < firstnameLength) {
                if (Level.firstname[hint3Counter].equals(guessedLetters[hint3Counter])) {
                    lockedLetters[hint3Counter] = guessedLetters[hint3Counter];
                    hint3Counter++;
                } else {
                    // An empty slot receives the correct letter from the pool through a slide-in.
                    // Because hint3 is set, finishing the slide also locks the slot.
                    if (guessedLetters[hint3Counter] == null) {
                        for (int i = 0; i < letters.length; i++) {

                            if (Level.firstname[hint3Counter].equals(letters[i])) {
                                useLetter(i);
                                hint3Counter++;
                                return;
                            }
                        }
                    } else if (!Level.firstname[hint3Counter].equals(guessedLetters[hint3Counter])) {
                        // A wrong letter is sent back. The counter stays, so a later call fills
                        // the now-empty slot.
                        removeLetter(hint3Counter);
                        return;
                    }

                    // Reached when the slot is empty and the needed letter is not in the pool, so
                    // it must sit in another unlocked slot. That letter is sent back, and a later
                    // call finds it in the pool.
                    for (int i = 0; i < guessedLetters.length; i++) {
                        if (Level.firstname[hint3Counter].equals(guessedLetters[i])) {
                            if (!guessedLetters[i].equals(lockedLetters[i])) {
                                removeLetter(i);
                                break;
                            }
                        }
                    }
                }

            } else if (hint3Counter < firstnameLength + surnameLength) {

                // The same steps for surname slots, using the surname index hint3Counter -
                // firstnameLength.
                if (Level.surname[hint3Counter - firstnameLength].equals(guessedLetters[hint3Counter])) {
                    lockedLetters[hint3Counter] = guessedLetters[hint3Counter];
                    hint3Counter++;
                } else {
                    if (guessedLetters[hint3Counter] == null) {
                        for (int i = 0; i < letters.length; i++) {
                            if (Level.surname[hint3Counter - firstnameLength].equals(letters[i])) {
                                useLetter(i);
                                hint3Counter++;
                                return;
                            }
                        }
                    } else if (!Level.surname[hint3Counter - firstnameLength].equals(guessedLetters[hint3Counter])) {
                        removeLetter(hint3Counter);
                        return;
                    }

                    for (int i = 0; i < guessedLetters.length; i++) {
                        if (Level.surname[hint3Counter - firstnameLength].equals(guessedLetters[i])) {
                            if (!guessedLetters[i].equals(lockedLetters[i])) {
                                removeLetter(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
	
	/**
	 * Turns a tap into the same actions the keys trigger, but by hit-testing the rectangles. The
	 * tutorial accepts only the tap it expects at each step. Normal play checks the main view
	 * first, then the close button, pause buttons, hint buttons and dialog.
	 */
	public void pointerReleased( int x, int y )
	{
		// Taps wait during tutorial delays and while a level is loading.
		if( stepTimer > 0 )
		{
			return;
		}
		if( isInited == false )
		{
			return;
		}
		
		// The tutorial path applies only while not paused and not out of time. Otherwise the
		// normal path, with its dialogs, handles the tap.
		if( ( Profile.tutorial == true ) && ( bPause == false ) && ( timeUp == false ) )
		{
			/**
			 * !!!![TUTORIAL]!!!!!
			 */
			
			if( tutorialMsg != false )
			{
				tutorialMsg = false;
				return;
			}
			
			// In the placing steps only the highlighted letter responds; taps on other letters are
			// ignored.
			if( ( screen.tutorialStep == 2 ) || ( screen.tutorialStep == 4 ) || ( ( screen.tutorialStep >= 6 ) && ( screen.tutorialStep < 10 ) ) )
			{
				/**
				 * [TUTORIAL 2, 4, 6 - 9]
				 */
				
				if( ( rectLetters[ selector ].contains( x, y ) != false ) && ( letters[ selector ] != null ) )
				{
					
					useLetter( selector );
				}
				
			}
			else if( screen.tutorialStep == 3 )
			{
				/**
				 * [TUTORIAL 3]
				 */
				if( ( isRightButtonPressed( x, y ) != false ) && ( isWin == false ) )
				{
					
					// In step 3 only the right button responds, taking back the last letter.
					removeLetter( -1 );
				}
			}
			else if( screen.tutorialStep == 10 )
			{
				/**
				 * [TUTORIAL 10]
				 */
				if( bHint != false )
				{
					// Only the highlighted hint button responds, so the tutorial controls which
					// hint is tried.
					if( rectHintBtns[ selectorHint ].contains( x, y ) != false )
					{
						switch( selectorHint )
						{
							case 0:
								useHint1(); /* HINT 1 */
								break;
							case 1:
								useHint2(); /* HINT 2 */
								break;
							case 2:
								useHint3(); /* HINT 3 */
								break;
							default:
								;
						}
					}
				}
				else if( rectUse.contains( x, y ) != false )
				{
					
					// Tapping the hint button opens the hint table with the first hint highlighted
					// and hides the main highlight.
					bHint = true;
					
					selectorHint = 0;
					
					selector = -3;
				}
			}
		}
		else
		{
			
			/**
			 * [NORMAL GAME]
			 */
			if( ( bHint || bLicense || bPause || timeUp || hint3 || hint2 || hint1 || removeLetter ) == false )
			{
				
				// With no overlay or running sequence open, the right button takes back the last
				// letter unless the round is won.
				if( isRightButtonPressed( x, y ) != false )
				{
					if( isWin == false )
					{
						removeLetter( -1 );
						return;
					}
					
				}
				
				// A tap on the hint icon opens the hint table.
				if( ( rectUse.contains( x, y ) != false ) && ( isWin == false ) )
				{
					bHint = true;
					return;
				}
				
				// Pool letters respond only while the round is undecided.
				if( ( ( isLose || isWin ) == false ) )
				{
					for( int i = 0; i < length; i++ )
					{
						if( ( rectLetters[ i ].contains( x, y ) != false ) && ( letters[ i ] != null ) )
						{
							useLetter( i );
							return;
						}
					}
				}
				
			}
			
			// The close button of the open table takes priority over other taps, unless the dialog
			// is open.
			if( closeTable( x, y ) != false )
			{
				if( bConfirm == false )
				{
					// Closing the pause table records when the pause ended, so update subtracts
					// the paused time.
					if( bPause != false )
					{
						bPause = false;
						timerPauseEnd = System.currentTimeMillis();
					}
					else if( bHint != false )
					{
						bHint = false;
					}
					else if( bLicense != false )
					{
						bLicense = false;
					}
					return;
				}
			}
			
			// Pause buttons: main menu and restart open their yes/no question and build the Yes
			// and No boxes; sound toggles at once.
			if( ( bPause != false ) && ( bConfirm == false ) )
			{
				
				/**
				 * [PAUSE]
				 */
				if( rectMainMenu.contains( x, y ) != false )
				{
					// selectorPause records which question is open, so the Yes handler below and
					// paintConfirm know what to do.
					bConfirm = true;
					selectorPause = 0;
					setTitleCenter( Resources.resTexts[ 0 ].getHashedString( 73 ), screen.fontTableSmall, MainCanvas.WIDTH - ( ScreenMain.sprTableS.getWidth() << 2 ) );
					tableConfirmHeight = ( screen.fontTableSmall.getHeight() * ( screen.iTextLines + 1 ) ) + screen.sprBtnUtility.getHeight();
					
					rectYes = new Rectangle( ( ScreenMain.sprTableS.getWidth() << 1 ), ( MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1 ) - screen.sprBtnUtility.getHeight(),
							screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight() );
					
					rectNo = new Rectangle( MainCanvas.WIDTH - ( ScreenMain.sprTableS.getWidth() << 1 ) - screen.sprBtnUtility.getWidth(),
							( MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1 ) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight() );
					
					return;
				}
				if( rectRestart.contains( x, y ) != false )
				{
					bConfirm = true;
					selectorPause = 1;
					setTitleCenter( Resources.resTexts[ 0 ].getHashedString( 95 ), screen.fontTableSmall, MainCanvas.WIDTH - ( ScreenMain.sprTableS.getWidth() << 2 ) );
					tableConfirmHeight = ( screen.fontTableSmall.getHeight() * ( screen.iTextLines + 1 ) ) + screen.sprBtnUtility.getHeight();
					rectYes = new Rectangle( ( ScreenMain.sprTableS.getWidth() << 1 ), ( MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1 ) - screen.sprBtnUtility.getHeight(),
							screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight() );
					
					rectNo = new Rectangle( MainCanvas.WIDTH - ( ScreenMain.sprTableS.getWidth() << 1 ) - screen.sprBtnUtility.getWidth(),
							( MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1 ) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight() );
					return;
				}
				// The sound button toggles music without closing the pause.
				if( rectSound.contains( x, y ) != false )
				{
					screen.changeSound();
					return;
				}
			}
			
			// A tap on any hint button uses that hint, whichever one is highlighted.
			if( ( bHint != false ) && ( ( hint3 || hint2 || hint1 || removeLetter ) == false ) )
			{
				/**
				 * [HINT]
				 */
				for( int i = 0; i < rectHintBtns.length; i++ )
				{
					if( rectHintBtns[ i ].contains( x, y ) != false )
					{
						switch( i )
						{
							case 0:
								useHint1(); /* HINT 1 */
								break;
							case 1:
								useHint2(); /* HINT 2 */
								break;
							case 2:
								useHint3(); /* HINT 3 */
								break;
							default:
								;
						}
					}
				}
			}
			// Dialog taps. Yes acts on the question in selectorPause. No leaves to the menu after
			// time-out and otherwise closes the dialog.
			if( bConfirm != false )
			{
				/**
				 * [PAUSE POTVR]
				 */
				if( rectYes.contains( x, y ) != false )
				{
					// Yes on the main menu question leaves the game in the same way as the key
					// path.
					if( selectorPause == 0 )
					{
						if( screen.dailyStarted != false )
						{
							
							screen.dailyStarted = false;
							screen.iSelectedButton = 3;
							screen.nextScreen( 1, 1 );
						}
						else
						{
							Profile.tutorial = false;
							Profile.save();
							screen.iSelectedButton = 2;
							screen.nextScreen( 1, 4 );
						}
						
						Profile.load();
						bPause = false;
					}
					else if( selectorPause == 1 )
					{
						// Yes on the restart question starts again, drawing a new level in daily
						// play and reloading the same level otherwise.
						if( screen.dailyStarted != false )
						{
							// As in the key path, the new empty dailyNums array means the first
							// draw is stored in slot 0.
							screen.dailyNums = new String[ 5 ];
							int iTemp = RandomNum.getRandomUInt( Level.LAST_LEVEL ) + 1;
							boolean bTemp = false;
							while( bTemp == false )
							{
								for( int i = 0; i < screen.dailyNums.length; i++ )
								{
									if( String.valueOf( iTemp ).equals( screen.dailyNums[ i ] ) != false )
									{
										iTemp = RandomNum.getRandomUInt( Level.LAST_LEVEL ) + 1;
										break;
									}
									if( screen.dailyNums[ i ] == null )
									{
										screen.dailyNums[ i ] = String.valueOf( iTemp );
										bTemp = true;
										break;
									}
									
								}
							}
							if( dailyAfterRestart < stage )
							{
								dailyAfterRestart = stage;
							}
							startTime = System.currentTimeMillis();
							stage = 0;
							timerPause = 0;
							Profile.load();
							
							init( iTemp ); // novy level
						}
						else
						{
							startTime = System.currentTimeMillis();
							stage = 0;
							timerPause = 0;
							screen.tutorialStep = 2;
							
							Profile.load(); // reset levelu
							init( screen.iSelectedLevel );
						}
						bPause = false;
					}
				}
				// No after time-out leaves to the menu. Otherwise it closes the dialog and sets
				// the pause highlight to -2, the close button.
				if( rectNo.contains( x, y ) != false )
				{
					if( timeUp != false )
					{
						if( screen.dailyStarted != false )
						{
							screen.dailyStarted = false;
							screen.iSelectedButton = 3;
							screen.nextScreen( 1, 1 );
						}
						else
						{
							Profile.tutorial = false;
							Profile.save();
							screen.iSelectedButton = 2;
							screen.nextScreen( 1, 4 );
						}
						Profile.load();
						bPause = false;
					}
					else
					{
						bConfirm = false;
						selectorPause = -2;
					}
				}
			}
		}
	}
	
	/**
	 * funkcia zisti ci sme tapli na tlacidlo zatvorenia okna
	 */
	public boolean closeTable( int x, int y )
	{
		// Tests whether a tap hit the close button of the open table: pause, then license, then
		// hint. The pause box is half a button width on either side of WIDTH - border width and
		// one button high, starting half a button above the table's top.
		if( bPause != false )
		{
			if( x <= MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() + ( ScreenMain.sprBtnGame.getWidth() >> 1 ) )
			{
				if( x >= MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() - ( ScreenMain.sprBtnGame.getWidth() >> 1 ) )
				{
					if( y >= ( MainCanvas.HEIGHT - tablePauseHeight >> 1 ) - ( ScreenMain.sprBtnGame.getHeight() >> 1 ) )
					{
						if( y <= ( MainCanvas.HEIGHT - tablePauseHeight >> 1 ) - ( ScreenMain.sprBtnGame.getHeight() >> 1 ) + ScreenMain.sprBtnGame.getHeight() )
						{
							return true;
						}
					}
				}
			}
		}
		else if( bLicense != false )
		{
			// The license box starts at the same left edge but spans a full button width to the
			// right, matching where paintLicense draws the button.
			if( x <= ( MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() - ( ScreenMain.sprBtnGame.getWidth() >> 1 ) ) + ScreenMain.sprBtnGame.getWidth() )
			{
				if( x >= MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() - ( ScreenMain.sprBtnGame.getWidth() >> 1 ) )
				{
					if( y >= ( MainCanvas.HEIGHT - tableLicenseHeight >> 1 ) - ( ScreenMain.sprBtnGame.getHeight() >> 1 ) )
					{
						if( y <= ( MainCanvas.HEIGHT - tableLicenseHeight >> 1 ) - ( ScreenMain.sprBtnGame.getHeight() >> 1 ) + ScreenMain.sprBtnGame.getHeight() )
						{
							return true;
						}
					}
				}
			}
		}
		else if( bHint != false )
		{
			// The hint table's box matches the close button position that paintHint uses on
			// screens larger than 128x160.
			if( x <= MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() - ( ScreenMain.sprTableS.getWidth() >> 1 ) )
			{
				if( x >= MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() - ScreenMain.sprBtnGame.getWidth()
						- ( ScreenMain.sprTableS.getWidth() >> 1 ) )
				{
					if( y >= ( ScreenMain.sprTableS.getHeight() >> 2 ) + ( ScreenMain.sprTableS.getHeight() >> 1 ) )
					{
						if( y <= ( ScreenMain.sprTableS.getHeight() >> 2 ) + ( ScreenMain.sprTableS.getHeight() >> 1 )
								+ ScreenMain.sprBtnGame.getHeight() )
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * funcia zistuje ci sme stlacili pravy button ->
	 */
	public boolean isRightButtonPressed( int x, int y )
	{
		// Tests the right button at its home position, using bottomOffY as the margin in landscape
		// and bottomOffX in portrait, as paintBottomButtons does. The box ignores iShiftX.
		int off = bottomOffX;
		if( MainCanvas.WIDTH >= MainCanvas.HEIGHT )
		{
			off = bottomOffY;
		}
		// The box spans one button width left of the margin and one button height above
		// bottomOffY.
		if( x <= MainCanvas.WIDTH - off )
		{
			if( x >= MainCanvas.WIDTH - ScreenMain.sprBtnGame.getWidth() - off )
			{
				if( y >= MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - bottomOffY )
				{
					if( y <= MainCanvas.HEIGHT - bottomOffY )
					{
						return true;
					}
				}
			}
		}
		return false;
	}
}
