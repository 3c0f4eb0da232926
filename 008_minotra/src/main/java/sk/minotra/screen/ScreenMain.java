/*
 * Runs the whole front end of a level-based game as one state machine keyed by screen and
 * subScreen. Each tick, update advances timers, slide transitions and the current sub screen, and
 * paint draws the matching view; keyReleased, pointerReleased and the drag handlers change
 * selections and call nextScreen. nextScreen is the single way into a new state: it resets
 * per-state values, starts a Game round through game.init when entering play, and always ends with
 * setTexts so the strings fit the new state. The intro runs in a fixed order (graphics, layout,
 * logo delay, language, music prompt), and init, reached from the music prompt, creates the Game
 * and the menu geometry that later painting and hit tests rely on. Profile holds the persistent
 * stars, level flags and daily timer that the level select reward animation and the daily
 * countdown read and change.
 */
package sk.minotra.screen;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.X;
import sk.minotra.game.Game;
import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

/**
 * This is the main screen of application for all sub screens.
 */
public class ScreenMain implements IScreen
{
    //-------------------- VARIABLES BLOCK -----------------
    /**
     * Main canvas reference
     */
    public MainCanvas mainCanvas;

    // Graphics Variables
    /**
     * Small font reference.
     */
    public GFont fontTableSmall;
    /**
     * Normal font reference.
     */
    public GFont fontTable;
    /**
     * Font for correct answers.
     */
    public GFont fontCorrect;
    /**
     * Font for wrong answers.
     */
    public GFont fontWrong;
    /**
     * Purple font reference.
     */
    public GFont fontPurple;

    // Game Variable
    /**
     * Reference to Game Entity.
     */
    private Game game;

    // Screens
    /**
     * Intro screen.
     */
    public final byte SCREEN_INTRO = 0;
    /**
     * Menu screen.
     */
    public final byte SCREEN_MENU = 1;
    /**
     * Game screen.
     */
    public final byte SCREEN_GAME = 2;

    // Intro Screens
    /**
     * Intro state: Initialize graphics.
     */
    public final byte INTRO_INIT_GRAPHICS = 0;
    /**
     * Intro state: Initialize resources for intro.
     */
    public final byte INTRO_INIT = 1;
    /**
     * Intro state: Logo of the Inlogic studio.
     */
    public final byte INTRO_LOGO_INLOGIC = 2;
    /**
     * Intro state: Select Language.
     */
    public final byte INTRO_LANGUAGE = 3;
    /**
     * Intro state: Enable Music.
     */
    public final byte INTRO_ENABLE_MUSIC = 4;
    
    // Menu Screens
    /**
     * Menu state: Settings.
     */
    public final byte MENU_SETTINGS = 0;
    /**
     * Menu state: Daily button.
     */
    public final byte MENU_DAILY = 1;
    /**
     * Menu state: Instructions.
     */
    public final byte MENU_INSTRUCTIONS = 2;
    /**
     * Menu state: Quit.
     */
    public final byte MENU_QUIT = 3;
    /**
     * Menu state: Level Select.
     */
    public final byte MENU_LEVELS = 4;
    
    // Game Screens
    /**
     * Game state: Main.
     */
    public static final byte GAME_MAIN = 0;

    // Menu Items
    /**
     * Instructions Id.
     */
    final byte ID_MENU_INSTRUCTIONS = 0;
    /**
     * About Id.
     */
    final byte ID_MENU_ABOUT = 1;
    /**
     * Sound On/Off Id.
     */
    final byte ID_MENU_SOUND = 2;
    /**
     * Back Id.
     */
    final byte ID_MENU_BACK = 3;
    /**
     * Menu Items Total.
     */
    final byte ID_MENU_ITEMS_TOTAL = 4;
    /**
     * Number of menu items in a current state.
     */
    private int iMenuItemsTotal;

    // Menu Buttons Identifiers   
    /**
     * Settings button Id.
     */
    final byte ID_BUTTON_SETTINGS = 0;
    /**
     * About button Id.
     */
    final byte ID_BUTTON_ABOUT = 1;
    /**
     * Levels button Id.
     */
    final byte ID_BUTTON_LEVELS = 2;
    /**
     * Daily button Id.
     */
    final byte ID_BUTTON_DAILY = 3;
    /**
     * Quit button Id.
     */
    final byte ID_BUTTON_QUIT = 4;
    /**
     * Total Menu Buttons Id.
     */
    final byte ID_BUTTONS_TOTAL = 5;
    /**
     * Current screen.
     */
    private int screen;
    /**
     * Current sub screen.
     */
    public int subScreen;
    /**
     * Currently selected menu item.
     */
    public int iSelectedMenuItem;
    /**
     * Currently selected button Id.
     */
    public int iSelectedButton = ID_BUTTON_LEVELS;
    /**
     * Currently selected level Id.
     */
    public int iSelectedLevel = -1;
    /**
     * Currently selected quit Id.
     */
    public int iSelectedQuit = -1;
    /**
     * Currently used language Id.
     */
    public static int iUsedLanguage = -1;
    /**
     * Number of Menu Buttons in a current state.
     */
    private int iButtonsTotal;
    /**
     * Whether game is loading.
     */
    public boolean bLoading = false;
    /**
     * Rectangle for each menu item.
     */
    Rectangle[] rectMenuItems;

    /**
     * Bounds of the daily button, centered on screen and built in init; it is the tap area that
     * starts the daily session and the vertical anchor for the lines paintGameOver draws.
     */
    Rectangle rectButtonCenter;
    /**
     * Rectangle for main play button.
     */
    Rectangle rectPlayButton;
    /**
     * Rectangles for menu buttons.
     */
    Rectangle[] rectMenuButtons;
    
    /**
     * Button bounds for levels 1..Level.LAST_LEVEL, indexed by level number so slot 0 stays empty.
     * paintLevelSelect rebuilds every entry on each frame from the scroll state, so taps, the
     * keyboard selector and the reward animation all read the positions of the last paint.
     */
    Rectangle[] rectLevelSelect;
    
    /**
     * Tutorial progress: -1 means none, 0 shows the yes/no prompt over level select, 1 bounces a
     * selector over level 1, 2 is set when the tutorial game starts, a won stage raises 5 to 6,
     * and reaching 11 ends the tutorial.
     */
    public int tutorialStep = -1;
    
    /**
     * Set when a press lands inside the instructions text, so later drags scroll it; release
     * clears it.
     */
    public boolean bDragInstructions = false;
    /**
     * Set when a press lands in the level grid. pointerReleased clears it when the release stays
     * within the tap tolerance of the press, so a short press counts as a tap and a longer move as
     * a scroll.
     */
    public boolean bDragLevelSelect = false;

    /**
     * Total number of text lines in current body text.
     */
    public int iTextLines = 1;

    // Screen texts
    /**
     * Title screen body text.
     */
    public String strTextBody;
    /**
     * Type of body text.
     */
    public String strTextBodyType;
    /**
     * Menu item names for Menu screen.
     */
    String[] strTextMenu = new String[4];
    /**
     * String used for manipulating with text elsewhere in code.
     */
    public String[] strTextPom = new String[3];
    /**
     * String storing digits of daily puzzle.
     */
    public String[] dailyNums = new String[5];

    // Prepared Texts
    /**
     * Current text.
     */
    public PreparedText prepText;
    /**
     * Vertical center of the instructions text window, computed in init so the window starts just
     * below the top tile and two title lines.
     */
    private int iInstructionsCenterY;
    /**
     * Width of the instructions window, the screen less one table tile on each side; the level
     * select scrollbar also takes its x position from it.
     */
    private int iInstructionsWidth;
    /**
     * Height of the instructions window: screen height less one table tile, two large-font title
     * lines, and the menu bar with its quarter-height gap.
     */
    private int iInstructionsHeight;
    private int iTextShiftY = 0;
    /**
     * Vertical scroll offset in pixels, shared by the instructions text (clamped to 0..iMaxShiftY)
     * and the level grid (dragged without a clamp); setTexts and nextScreen reset it to 0 when
     * those screens open.
     */
    private int iShiftY = 0;
    /**
     * Largest instructions scroll offset, computed in setTexts so the last text line, the about
     * image and the version line can all be scrolled into view.
     */
    private int iMaxShiftY = 0;
    private int iAboutCenterY;
    private int iAboutWidth;
    private int iAboutHeight;
    /**
     * Horizontal offset added to all menu content while screens slide: 0 at rest, +WIDTH or -WIDTH
     * when the content is fully off-screen.
     */
    private int iMainX = 0;
    /**
     * True while the new screen slides in from its off-screen side toward iMainX 0.
     */
    private boolean bMainIn = false;
    /**
     * True while the current screen slides off; once it is fully out, updateMainX switches to the
     * sub screen of the selected button and starts the slide in.
     */
    private boolean bMainOut = false;
    /**
     * True while level select shows the tutorial prompt or selector; paint then draws
     * paintTutorial over the grid, and left, right and OK on that screen act on the prompt.
     */
    public boolean firstLevel = false;
    /**
     * Time the intro logo is shown, in milliseconds.
     */
    private static final int DELAY_TIME = 3000;

    /**
     * Purpose is to show an InLogic logo at the beginning of the application.
     */
    private int delay; // Every 1 second will be - 1000
    /**
     * Codes of available languages.
     */
    private static String[] langCodes =
    {
        "en", "de", "pt", "es", "fr", "it"
    };
    /**
     * Id for language object in Sprite array.
     */
    private static final int[] LANGUAGES =
    {
        6, 7, 8, 9, 10, 11
    };
    /**
     * Id for selected language object in Sprite array.
     */
    private static final int[] LANGUAGES_SELECTED =
    {
        0, 1, 2, 3, 4, 5
    };
    /**
     * Maximum number of languages.
     */
    private static final int MAX_LANGUAGES = 6;
    /**
     * Rectangles of the language buttons.
     */
    private Rectangle[] rectLanguages = new Rectangle[MAX_LANGUAGES];
    /**
     * Bounds of the sound toggle in settings, centered horizontally one flag height below
     * mid-screen.
     */
    private Rectangle rectSoundButton;
    /**
     * Flag under the keyboard selector; -1 means none, the value left behind by nextScreen for the
     * music prompt and by every finished slide-out.
     */
    private int iSelectedLanguage;
    /**
     * Daily status line drawn under the daily text: a countdown while the daily level is locked,
     * otherwise a fixed string, and empty until language texts are loaded.
     */
    private String time;
    /**
     * One-shot flag set when a daily session starts; the next update consumes it to schedule the
     * next unlock and then clears it.
     */
    private boolean dailyPlayed = false;
    /**
     * True while the running game is a daily session, so nextScreen picks random levels and a win
     * at the final stage returns to the daily screen instead of level select.
     */
    public boolean dailyStarted = false;
    /**
     * Set after the final stage of a level that was not yet completed; it drives the reward
     * animation in levelCompleted and makes input handlers drop keys and taps until the animation
     * ends.
     */
    private boolean levelCompleted = false;
    /**
     * Ticks since the reward animation began; it only advances while no star flight or unlock
     * runs, and its thresholds are offsets from the finished level's scoreToUnlock value.
     */
    private int levelCompletedTimer = 0;
    /**
     * True while a closed level is being opened by spending stars.
     */
    private boolean levelOpening = false;
    /**
     * Ticks of the current unlock: at 10 the cost is paid and a star flies to the level, at 15 the
     * level opens.
     */
    private int levelOpeningTimer = 0;
    /**
     * Index into Profile.openLevels of the level being opened; its button is
     * rectLevelSelect[levelToOpen + 1], one higher because level slots start at 1.
     */
    private int levelToOpen = 0;
    /**
     * True while a star icon flies between a level button and the score counter.
     */
    private boolean levelStarsAnim = false;
    /**
     * Steps taken by the current star flight; the flight ends when this reaches 10.
     */
    private int levelStarsAnimTimer = 0;
    /**
     * Per-tick amount subtracted from the star's x, a tenth of the start-to-target distance, so
     * ten steps cover the way.
     */
    private int levelStarsAnimX = 0;
    /**
     * Per-tick amount subtracted from the star's y, computed the same way as the x step.
     */
    private int levelStarsAnimY = 0;
    /**
     * Current bounds of the flying star icon, moved each tick and drawn by paintLevelSelect.
     */
    private Rectangle rectLevelStarsAnim = new Rectangle();
    /**
     * Height of the tutorial yes/no table: the prompt's lines plus one, half a small line, one
     * utility button and two large-font lines; init places the two buttons against its bottom
     * edge.
     */
    private int tableConfirmHeight = 0;
    /**
     * Tutorial prompt choice under the keyboard selector: 1 is the rectYes button on the left, 0
     * the rectNo button on the right, -1 none.
     */
    private int selectorTutorial = -1;
    /**
     * Bounds of the tutorial prompt buttons; paintTutorial draws them and pointerReleased tests
     * taps against them.
     */
    private Rectangle rectYes = new Rectangle();
    private Rectangle rectNo = new Rectangle();
    /**
     * Direction of the next slide: true moves content left so the new screen enters from the
     * right, false the opposite; it is set from the order of the old and new menu buttons.
     */
    private boolean bRight = false;
    /**
     * Sign of the bounce movement: positive moves right, otherwise left.
     */
    private int iShiftDirection;
    /**
     * Current bounce offset added to the x of the highlighted intro flag, the tutorial selector,
     * or the level being opened; it swings between -2 and +2 steps.
     */
    public int iShiftX;
    /**
     * Pixels moved per bounce step, derived from the screen size in initIntro.
     */
    private int iShiftStep;
    /**
     * Counter that lets updateShift move only on every second call.
     */
    private int updateCounter;
    /**
     * Milliseconds of black flash left; while positive, paint fills the screen black instead of
     * drawing anything else.
     */
    private int iFlash;
    /**
     * Number of grid rows scrolled off the top by key navigation; each row moves the grid up by
     * one button height plus one gap.
     */
    private int rowShift = 0;
    /**
     * Local copy of the sound setting, used to pick the sound button frame.
     */
    private boolean music = false;
    /**
     * True when the keyboard selector rests on the sound button in settings.
     */
    private boolean bSelectedSound;
    /**
     * Position in the particle rotation cycle of levelCompleted; reset to 0 wherever a burst is
     * created.
     */
    private int ct = 0;
    /**
     * Speed scale for particle bursts, half a level button width.
     */
    private int particleVelocity = 0;
    /**
     * Pointer x of the last press in the level grid, center of the tap tolerance box that
     * pointerReleased checks.
     */
    private int iSelectedLevelX;
    /**
     * Pointer y of that press, used the same way.
     */
    private int iSelectedLevelY;

    // Graphics variables
    /**
     * Background image of all screens.
     */
    public static Image imgBackground;
    /**
     * This image is used for hint button in the level.
     */
    public static Image imgHint;
    /**
     * This image is used for hint button in the level.
     */
    public static Image imgHint2;
    /**
     * This image is used as logo image at title screen.
     */
    public static Image imgLogoMenu;
    /**
     * This image is used as logo image for Level Screen.
     */
    public static Image imgLogoLevels;
    /**
     * This image is used as logo at intro.
     */
    public static Image imgLogoIntro;
    /**
     * This image is used as background image for question bar.
     */
    public static Image imgQuestionBarBg;
    /**
     * Score Image.
     */
    public static Image imgScore;
    /**
     * Daily Image.
     */
    public static Image imgDaily;
    /**
     * About Image.
     */
    public static Image imgAbout;
    /**
     * This sprite is the daily puzzle button.
     */
    public static Sprite sprDaily;
    /**
     * This sprite is collection of language options for Intro.
     */
    public static Sprite sprLang;
    /**
     * This sprite is collection of tables showed around the texts during game.
     */
    public static Sprite sprTable;
    /**
     * This sprite is collection of tables with smaller size.
     */
    public static Sprite sprTableS;
    /**
     * This sprite is buttons for level select.
     */
    public static Sprite sprBtnLevel;
    /**
     * This sprite is collection of buttons showed for every menu item.
     */
    public static Sprite sprBtnMenu;
    /**
     * This sprite is a collection of buttons showed in utility area of the game.
     */
    public static Sprite sprBtnUtility;
    /**
     * This sprite is collection of buttons used in game.
     */
    public static Sprite sprBtnGame;
    /**
     * This sprite is collection of letters used in game.
     */
    public static Sprite sprBtnLetters;
    /**
     * This sprite is collection of buttons used with letters.
     */
    public static Sprite sprBtnLetter;
    /**
     * This sprite is collection of icons used in the question bar.
     */
    public static Sprite sprQuestionBar;
    /**
     * This sprite is collection of animation question bar.
     */
    public static Sprite sprQuestionBarAnim;
    /**
     * This sprite is collection of result icons for every level.
     */
    public static Sprite sprResultIcons;
    /**
     * This sprite is collection of small selector showed near to small and
     * medium selected icons like buttons.
     */
    public static Sprite sprSelectorSmall;
    /**
     * This sprite is collection of big selector showed near big selected icons.
     */
    public static Sprite sprSelectorBig;
    /**
     * This sprite is collection of scrolling arrows.
     */
    public static Sprite sprScrolling;
    /**
     * This sprite is time background bar.
     */
    public static Sprite sprTimerBg;
    /**
     * This sprite is pause sprite.
     */
    public static Sprite sprPause;
    /**
     * This sprite is normal numbers on green background.
     */
    public static Sprite sprGreen;
    /**
     * This sprite is for score numbers.
     */
    public static Sprite sprYellowPurple;
    /**
     * This sprite is for timer.
     */
    public static Sprite sprGreenPurple;
    /**
     * This sprite is for solo answer.
     */
    public static Sprite sprGreenGreen;
    /**
     * This sprite is collection of animation question bar.
     */
    public static Sprite sprQuestionBarSolo;
    /**
     * This sprite is collection of particles.
     */
    public static Sprite sprParticles;
    
    /**
     * Rectangle representing middle of the screen.
     */
    public Rectangle rectTitleCenter;
    /**
     * Height of header text area of the screen.
     */
    private int iHeaderHeight;
    /**
     * Score needed to unlock each level.
     */
    public int[] scoreToUnlock;
    // End Graphics variables

    /**
     * Whether game was paused.
     */
    boolean bPause = false;

    // Texts statuses
    /**
     * Whether texts were initialized for specific language.
     */
    private boolean textsInited = false;

    /**
     * Constructor of main screen.
     * 
     * @param mCanvas	Reference to Main Canvas.
     */
    public ScreenMain(MainCanvas mCanvas)
    {
        // Only stores the canvas; fonts, sprites and layout are filled in later by initGraphics,
        // initIntro and init, in that order.
        mainCanvas = mCanvas;
    } // End constructor

    /**
     * Updates internal data and logic for this class.
     * 
     * @param lTick	Time of one frame of game
     */
    public void update(long lTick)
    {
        // interruption
        if (mainCanvas.isInterrupted())
        {
            // Nothing advances, and no repaint is requested, while the canvas reports an
            // interruption.
            return;
        }

        // game paused notification screen
        if (bPause)
        {
            // While the pause screen is up, timers, animations and slides stay frozen until
            // gameContinue clears bPause.
            return;
        }

        // Runs the level select reward animation and moves particles every tick; it changes
        // nothing visible unless levelCompleted, levelOpening or levelStarsAnim is set or
        // particles are alive.
        levelCompleted();

        // if we have played daily level we schedule it to be available at midnight after 1 day
        if (dailyPlayed)
        {
            // The unlock time is the next local midnight: take now plus 24 hours, then zero that
            // day's seconds, minutes and hour. Example: played at 15:30, the reset lands at 00:00
            // of the following day, about 8.5 hours later.
            Calendar pom = Calendar.getInstance();
            pom.setTime(new Date(pom.getTime().getTime() + 24 * 60 * 60 * 1000));
            pom.set(Calendar.SECOND, 0);
            pom.set(Calendar.MINUTE, 0);
            pom.set(Calendar.HOUR_OF_DAY, 00);
            // Storing the reset time and saving at once keeps the lock across restarts of the
            // application.
            Profile.dailyReset = pom.getTime().getTime();
            Profile.dailyAvailable = false;
            Profile.save();
            // Cleared so the schedule is computed only once per daily start.
            dailyPlayed = false;
        }

        // text in main menu regarding daily level time
        if (!Profile.dailyAvailable)
        {
            // Remaining time to the unlock is split into h:m:s without zero padding; 3,725,000 ms
            // left gives 3725 s, shown as 1:2:5.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            long abc = Profile.dailyReset - calendar.getTime().getTime();
            int secs = (int) (abc / 1000) % 60;
            int mins = (int) ((abc / 1000 / 60) % 60);
            int hours = (int) ((abc / 1000 / 60 / 60) % 24);

            // Hashed strings can only be read after initTexts has loaded a language, so before
            // that the line stays empty.
            if (textsInited)
            {
                time = Resources.resTexts[0].getHashedString(56)
                        + " " + hours + ":" + mins + ":" + secs;
            }
            else
            {
                time = "";
            }

            // setting daily available if the time is elapsed
            if (Profile.dailyReset < System.currentTimeMillis())
            {
                // Once the stored reset time is in the past, the daily level becomes available and
                // the change is saved.
                Profile.dailyAvailable = true;
                Profile.save();
            }
        }
        else
        {
            if (textsInited)
            {
                time = Resources.resTexts[0].getHashedString(58);
            }
            else
            {
                time = "";
            }
        }

        // counting down the flash effect
        if (iFlash > 0)
        {
            // The flash counts down by the frame time; a value pushed below zero is set back to 0
            // on the next tick.
            iFlash -= lTick;
        }
        else if (iFlash < 0)
        {
            iFlash = 0;
        }

        // While an init step has bLoading set, screen logic and the repaint request are skipped.
        if (!bLoading)
        {
            // Controls screens
            switch (screen)
            {
                case SCREEN_INTRO: // Intro screen
                {
                    switch (subScreen)
                    {
                        // Intro steps chain through nextScreen: initGraphics moves on to
                        // INTRO_INIT, initIntro to the logo, the logo delay to the language
                        // choice, and a confirmed language to the music prompt.
                        case INTRO_INIT_GRAPHICS:
                            initGraphics();
                            break;
                        case INTRO_INIT:
                            initIntro();
                            break;
                        case INTRO_LOGO_INLOGIC:
                            // delay starts at DELAY_TIME (3000 ms) and drops by each tick's
                            // length; a key or tap on the logo cuts it to 100 ms.
                            if (delay > 0)
                            {
                                delay -= lTick;
                            }
                            else
                            {
                                nextScreen(SCREEN_INTRO, INTRO_LANGUAGE);
                            }
                            break;
                        case INTRO_LANGUAGE:
                            // Keeps the highlighted flag bouncing while the player chooses.
                            updateShift();
                            break;
                        case INTRO_ENABLE_MUSIC:
                            break;
                    }
                    break;
                }
                case SCREEN_MENU: // Menu screen
                {
                    switch (subScreen)
                    {
                        // Every menu sub screen advances the slide first; content is drawn at
                        // iMainX, so this must run each tick for a slide to finish and unblock
                        // input.
                        case MENU_SETTINGS:
                            updateMainX(bRight);
                            break;
                        case MENU_DAILY:
                            updateMainX(bRight);
                            break;
                        case MENU_INSTRUCTIONS:
                            updateMainX(bRight);
                            // Instructions also poll the up and down keys here for line-by-line
                            // scrolling, in addition to the drag handlers.
                            updateInstructions();
                            break;
                        case MENU_QUIT:
                            updateMainX(bRight);
                            break;
                        case MENU_LEVELS:
                            updateMainX(bRight);
                            // The level select selector bounces only during tutorial step 1.
                            if (Profile.tutorial && tutorialStep == 1)
                            {
                                updateShift();
                            }
                            break;
                    }
                    break;
                }
                case SCREEN_GAME:
                {
                    switch (subScreen)
                    {
                        case GAME_MAIN:
                        {
                            // The game owns all per-tick logic of play.
                            game.update(lTick);
                            break;
                        }
                    }
                    break;
                }
            }
            ((Canvas) mainCanvas).repaint();
        }
    } // End update function

    /**
     * Initializes X for transition of two screens.
     */
    public void initMainX()
    {
        // Places the next content one screen width to the right and starts the slide in. With
        // bRight still false, the first step of updateMainX overshoots past 0 and is clamped to 0,
        // so the first menu appears in a single tick.
        iMainX = MainCanvas.WIDTH;
        bMainIn = true;
        bMainOut = false;
    }

    /**
     * First the function transfers next screen to appropriate position of
     * the screen and then update counter decide if screen will be transferred.
     * 
     * @param right	Whether shifting is to the right side.
     */
    public void updateMainX(boolean right)
    {
        // Slide in: step a quarter of the screen width per tick toward 0, from the side set by the
        // direction; with WIDTH 240 and a rightward slide the positions are 240, 180, 120, 60, 0.
        if (bMainIn)
        {
            if (iMainX != 0)
            {
                if (right)
                {
                    iMainX -= MainCanvas.WIDTH >> 2;
                }
                else if (!right)
                {
                    iMainX += MainCanvas.WIDTH >> 2;
                }

                // Clamping at 0 both stops overshoot when WIDTH is not a multiple of 4 and ends at
                // once a slide whose start side does not match the direction.
                if (iMainX < 0 && right)
                {
                    iMainX = 0;
                }
                if (iMainX > 0 && !right)
                {
                    iMainX = 0;
                }
                if (iMainX == 0)
                {
                    // Texts are refreshed when the slide finishes, in addition to the setTexts
                    // that nextScreen ran when the state switched.
                    bMainIn = false;
                    setTexts();
                }
            }
            // Returning here keeps slide-in and slide-out from both acting in one tick.
            return;
        }
        else if (bMainOut)
        {
            // Slide out toward -WIDTH in quarter-width steps, clamped so it stops exactly off the
            // left edge.
            if (right)
            {
                if (iMainX != -MainCanvas.WIDTH)
                {
                    iMainX -= MainCanvas.WIDTH >> 2;
                    if (iMainX < -MainCanvas.WIDTH)
                    {
                        iMainX = -MainCanvas.WIDTH;
                    }
                }
                else if (iMainX == -MainCanvas.WIDTH)
                {
                    // Fully off-screen: switch to the sub screen of iSelectedButton. Each button
                    // id maps to one menu state, and ID_BUTTON_ABOUT opens MENU_INSTRUCTIONS.
                    bMainOut = false;
                    switch (iSelectedButton)
                    {
                        case ID_BUTTON_SETTINGS:
                        {
                            nextScreen(SCREEN_MENU, MENU_SETTINGS);
                            break;
                        }
                        case ID_BUTTON_ABOUT:
                        {
                            nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
                            break;
                        }
                        case ID_BUTTON_LEVELS:
                        {
                            nextScreen(SCREEN_MENU, MENU_LEVELS);
                            break;
                        }
                        case ID_BUTTON_DAILY:
                        {
                            nextScreen(SCREEN_MENU, MENU_DAILY);
                            break;
                        }
                        case ID_BUTTON_QUIT:
                        {
                            nextScreen(SCREEN_MENU, MENU_QUIT);
                            break;
                        }
                    }
                    // Selections are cleared so the next screen opens with nothing highlighted,
                    // and the new content starts at +WIDTH so it enters from the right, continuing
                    // the leftward motion.
                    iSelectedLevel = -1;
                    iSelectedLanguage = -1;
                    bSelectedSound = false;
                    bMainIn = true;
                    iMainX = MainCanvas.WIDTH;
                }
            }
            // The same sequence mirrored: slide right to +WIDTH, then bring the next screen in
            // from -WIDTH.
            if (!right)
            {
                if (iMainX != MainCanvas.WIDTH)
                {
                    iMainX += MainCanvas.WIDTH >> 2;
                    if (iMainX > MainCanvas.WIDTH)
                    {
                        iMainX = MainCanvas.WIDTH;
                    }
                }
                else if (iMainX == MainCanvas.WIDTH)
                {
                    bMainOut = false;
                    switch (iSelectedButton)
                    {
                        case ID_BUTTON_SETTINGS:
                        {
                            nextScreen(SCREEN_MENU, MENU_SETTINGS);
                            break;
                        }
                        case ID_BUTTON_ABOUT:
                        {
                            nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
                            break;
                        }
                        case ID_BUTTON_LEVELS:
                        {
                            nextScreen(SCREEN_MENU, MENU_LEVELS);
                            break;
                        }
                        case ID_BUTTON_DAILY:
                        {
                            nextScreen(SCREEN_MENU, MENU_DAILY);
                            break;
                        }
                        case ID_BUTTON_QUIT:
                        {
                            nextScreen(SCREEN_MENU, MENU_QUIT);
                            break;
                        }
                    }
                    iSelectedLevel = -1;
                    iSelectedLanguage = -1;
                    bSelectedSound = false;
                    bMainIn = true;
                    iMainX = -MainCanvas.WIDTH;
                }
            }
            return;
        }
    } // End updateMainX function

    /**
     * Needed X property is set to init function for next screen.
     */
    public void initNextScreen()
    {
        // Starts the slide out; updateMainX does the rest, and while bMainIn or bMainOut is set
        // keyReleased and the pointer handlers ignore input.
        bMainIn = false;
        bMainOut = true;
    }

    /**
     * Shift names for each language where flags are and bouncing them left and
     * right.
     */
    public void updateShift()
    {
        // Moves only on every second call, so the bounce runs at half the update rate.
        updateCounter++;
        if (updateCounter > 1)
        {
            updateCounter = 0;
            // The offset swings between +2 and -2 steps: with iShiftStep 2 it goes 0, 2, 4, then
            // 2, 0, -2, -4 and back up. A step of 0, on very narrow screens, leaves it still.
            if (iShiftDirection > 0)
            {
                //             right shift
                iShiftX += iShiftStep;
                // when text is on right ending point
                if (iShiftX >= (iShiftStep << 1))
                {
                    // change direction
                    iShiftDirection = -1;
                }
            }
            else
            {
                //             left shift
                iShiftX -= iShiftStep;
                // when text is on left ending point
                if (iShiftX <= -(iShiftStep << 1))
                {
                    // change direction
                    iShiftDirection = 1;
                }
            }
        }
    } // End updateShift function

    /**
     * Continuing from pause.
     */
    public void gameContinue()
    {
        // Music restarts only outside the intro, the only screens where beforeInteruption stops it
        // and sets bPause.
        if (screen != SCREEN_INTRO)
        {
            playMusic(Sounds.MUSIC_MENU, -1);
        }
        // Texts are rebuilt because the pause screen replaced strTextBody, prepText and iTextLines
        // with its own message.
        setTexts();
        bPause = false;
    }

    /**
     * Painting paused screen.
     * 
     * @param g	Graphics
     */
    public void paintContinue(Graphics g)
    {
        // The pause message sits in a table twice the title rectangle's height, centered on
        // screen, with the resume button (frame 5) at the bottom left.
        paintBg(g);
        paintTable(g, sprTable, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1,
                rectTitleCenter.width, rectTitleCenter.height << 1);
        paintTextInRectangle(g, rectTitleCenter);
        // pause screen continue button
        paintLeftButton(g, 5);
    }

    /**
     * Paints main palleted part of the screen.
     * 
     * @param g	Graphics
     */
    public void paint(Graphics g)
    {
        // During a flash the whole frame is black and nothing else, particles included, is drawn.
        if (iFlash > 0)
        {
            g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
            g.setColor(0x0);
            g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
            return;
        }

        // The pause screen replaces every other view until gameContinue runs.
        if (bPause)
        {
            paintContinue(g);
            return;
        }

        // Controls paint screens
        switch (screen)
        {
            case SCREEN_INTRO: // Intro screens
            {
                switch (subScreen)
                {
                    case INTRO_LOGO_INLOGIC:
                    {
                        paintBg(g);
                        paintLogoInlogic(g);
                        break;
                    }
                    case INTRO_LANGUAGE:
                    {
                        paintBg(g);
                        paintLanguages(g);
                        break;
                    }
                    case INTRO_ENABLE_MUSIC:
                    {
                        paintBg(g);
                        paintEnableMusic(g);
                        break;
                    }
                }
                break;
            }
            case SCREEN_MENU: // Menu screens
            {
                switch (subScreen)
                {
                    case MENU_SETTINGS:
                    {
                        paintBg(g);
                        paintSettings(g);
                        break;
                    }
                    case MENU_DAILY:
                    {
                        paintBg(g);
                        paintMenuPlay(g);
                        break;
                    }
                    case MENU_INSTRUCTIONS:
                    {
                        paintBg(g);
                        paintInstructions(g);
                        break;
                    }
                    case MENU_QUIT:
                    {
                        paintBg(g);
                        paintQuit(g);
                        break;
                    }
                    case MENU_LEVELS:
                    {
                        paintBg(g);
                        paintLevelSelect(g);
                        // The tutorial prompt or selector is drawn on top of the finished grid,
                        // whose bounds it reads.
                        if (firstLevel)
                        {
                            paintTutorial(g);
                        }
                        break;
                    }
                }
                break;
            }
            case SCREEN_GAME:
            {
                switch (subScreen)
                {
                    case GAME_MAIN:
                    {
                        paintBg(g);
                        game.paint(g);
                        break;
                    } // End GAME_MAIN
                }
                break;
            }
        }

        // Controls and particles are drawn last so they stay above any screen's content.
        paintControls(g);
        Particles.paint(g);
    } // End paint function

    /**
     * This method shows background image.
     * 
     * @param g	Graphics
     */
    public void paintBg(Graphics g)
    {
        g.drawImage(imgBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * Draws the tutorial overlay for level select. Step 0 is a yes/no table: the prompt text is
     * prepared again on every call by setTitleCenter at a width of the screen less three small
     * table tiles, the table uses tableConfirmHeight from init, and the keyboard selector sits on
     * rectYes when selectorTutorial is 1 or on rectNo when it is 0. Step 1 only draws a selector
     * over level 1's button, shifted by the bouncing iShiftX.
     */
    public void paintTutorial(Graphics g)
    {
        switch(tutorialStep)
        {
            case 0:
            {
                // Because this replaces prepText and iTextLines on every paint, the body loop
                // below always uses the prompt's own wrapping.
                setTitleCenter(Resources.resTexts[0].getHashedString(74), fontTableSmall, MainCanvas.WIDTH - (sprTableS.getWidth() * 3));
                    
                paintTable(g, sprTableS, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1,
                MainCanvas.WIDTH - (sprTableS.getWidth() * 3), tableConfirmHeight);
                        
                // The table is centered, so (HEIGHT - tableConfirmHeight) / 2 is its top; the
                // heading sits one large line below that and body lines start two large lines
                // below it.
                fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(75).toCharArray(),
                        MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT - tableConfirmHeight >> 1) + fontTable.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                
                for(int i=0; i<iTextLines; i++)
                {
                    // Each body line is one small-font height below the previous one.
                    fontTableSmall.drawString(g, prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1,
                        (MainCanvas.HEIGHT - tableConfirmHeight >> 1) + (i * fontTableSmall.getHeight()) + (fontTable.getHeight() << 1), 
                        Graphics.TOP | Graphics.HCENTER);
                }
                
                // Frame 5 is drawn on the left button and frame 4 on the right, the same frames
                // the quit confirmation uses.
                sprBtnUtility.setFrame(5);
                sprBtnUtility.setPosition(rectYes.x, rectYes.y);
                sprBtnUtility.paint(g);
                        
                sprBtnUtility.setFrame(4);
                sprBtnUtility.setPosition(rectNo.x, rectNo.y);
                sprBtnUtility.paint(g);
                        
                if(firstLevel)
                {
                    if(selectorTutorial == 1)
                    {                
                        sprSelectorSmall.setFrame(0);
                        // The selector is drawn left of the button's center, offset by its own
                        // width, and at the button's vertical middle.
                        sprSelectorSmall.setPosition((rectYes.x + (sprBtnUtility.getWidth() >> 1)) 
                            - sprSelectorSmall.getWidth(), rectYes.y + (sprBtnUtility.getHeight() >> 1));
                        sprSelectorSmall.paint(g);
                    }
                    else if(selectorTutorial == 0)
                    {
                        sprSelectorSmall.setFrame(0);
                        sprSelectorSmall.setPosition((rectNo.x + (sprBtnUtility.getWidth() >> 1)) 
                            - sprSelectorSmall.getWidth(), rectNo.y + (sprBtnUtility.getHeight() >> 1));
                        sprSelectorSmall.paint(g);
                    }
                }
                break;
            }
            case 1:
            {
                sprSelectorSmall.setFrame(0);
                // Level 1's bounds come from the paintLevelSelect pass that ran just before this,
                // so the selector follows any scroll.
                sprSelectorSmall.setPosition((rectLevelSelect[1].x + (sprBtnLevel.getWidth() >> 1)) - sprSelectorSmall.getWidth() + iShiftX, 
                    rectLevelSelect[1].y + (sprBtnLevel.getHeight() >> 1));
                sprSelectorSmall.paint(g);
                break;
            }
        }
    }
    
    /**
     * Paints the texts shown when a game is over, depending on whether
     * it was won or lost.
     * 
     * @param g	Graphics
     */
    public void paintGameOver(Graphics g)
    {
        // Win: the first prepared line near the top and strTextPom[1] one small line above
        // rectButtonCenter.
        if (game.isWin())
        {
            fontTableSmall.drawString(g, strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1,
                    fontTableSmall.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

            fontTableSmall.drawString(g, strTextPom[1].toCharArray(), MainCanvas.WIDTH >> 1,
                    rectButtonCenter.y - fontTableSmall.getHeight(),
                    Graphics.HCENTER | Graphics.VCENTER);
        }
        else // lose
        {
            fontTableSmall.drawString(g, strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1,
                    fontTableSmall.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
            
            // Loss: prepText lines placed around rectButtonCenter's top. With several lines the
            // first sits one and a quarter lines above it and the rest follow downward, so font
            // height 16 and a rectangle at y 200 give 180, 196, 212; a single line sits one line
            // above, at 184.
            int lineY = 0;
            for (int i = 0; i < iTextLines; i++)
            {
                if(iTextLines > 1)
                {
                    lineY = rectButtonCenter.y - fontTableSmall.getHeight() 
                            - (fontTableSmall.getHeight() >> 2) + (i * fontTableSmall.getHeight());
                }
                else
                {
                    lineY = rectButtonCenter.y - fontTableSmall.getHeight() 
                            - (i * fontTableSmall.getHeight());
                }
                fontTableSmall.drawString(g, prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1,
                        lineY, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    /**
     * Method used for showing buttons depending on what is the situation.
     *
     * @param g	Graphics
     */
    public void paintControls(Graphics g)
    {
        // Draws only the controls of the current state; the game screen draws none here.
        switch (screen)
        {
            case SCREEN_INTRO:
            {
                switch (subScreen)
                {
                    case INTRO_LANGUAGE:
                    {
                        paintLeftButton(g, 5);
                        break;
                    }
                    case INTRO_ENABLE_MUSIC:
                    {
                        paintLeftButton(g, 5);
                        paintRightButton(g, 4);
                        break;
                    }
                }
                break;
            }
            case SCREEN_MENU:
            {
                switch (subScreen)
                {
                    case MENU_SETTINGS:
                    {
                        // Settings hides its menu bar and selectors while game.bPause is set.
                        if (!game.bPause)
                        {
                            paintMenuButtons(g);
                            paintSettingsSelectors(g);
                        }
                        break;
                    }
                    case MENU_DAILY:
                    {
                        paintMenuButtons(g);
                        break;
                    }
                    case MENU_INSTRUCTIONS:
                    {
                        paintMenuButtons(g);
                        break;
                    }
                    case MENU_QUIT:
                    {
                        paintMenuButtons(g);
                        // The quit confirmation shows the left button (frame 5) and right button
                        // (frame 4), both lifted above the menu bar by paintLeftButton and
                        // paintRightButton.
                        paintLeftButton(g, 5);
                        paintRightButton(g, 4);
                        break;
                    }
                    case MENU_LEVELS:
                    {
                        paintMenuButtons(g);
                        // The level selector needs bounds that paintLevelSelect built earlier in
                        // this same paint.
                        if(iSelectedLevel != -1)
                        {
                            sprSelectorSmall.setFrame(0);
                            // Selector placed left of the button's center by its own width, at the
                            // button's vertical middle.
                            sprSelectorSmall.setPosition(rectLevelSelect[iSelectedLevel].x + (sprBtnLevel.getWidth() >> 1)
                                - sprSelectorSmall.getWidth(), rectLevelSelect[iSelectedLevel].y + (sprBtnLevel.getHeight() >> 1));
                            sprSelectorSmall.paint(g);
                        }
                        break;
                    }
                }
                break;
            }
            case SCREEN_GAME:
            {
                switch (subScreen)
                {
                    case GAME_MAIN:
                    {
                        break;
                    } // End GAME_MAIN
                } // End switch (subScreen)
            }
        }
    } // End paintControls function

    /**
     * Draws the level select screen and rebuilds rectLevelSelect from the current scroll state, so
     * every hit test and selector reads positions from the last paint. Levels sit in a
     * three-column grid of which three rows fit the clipped window, and rowShift (keys) and
     * iShiftY (drag) move the grid up. Each level shows its completed, open or locked frame, open
     * and locked ones with a number drawn from scoreToUnlock, followed by a scrollbar and the
     * flying star of the reward animation.
     */
    public void paintLevelSelect(Graphics g)
    {
        paintTable(g, sprTable, (MainCanvas.WIDTH >> 1) + iMainX, (MainCanvas.HEIGHT >> 1) + sprTable.getHeight(),
                MainCanvas.WIDTH - (sprTable.getWidth() << 1), MainCanvas.HEIGHT);
        
        // Score panel at the top right, inset from the right and top edges by a quarter of its own
        // size.
        g.drawImage(imgScore, (iMainX + MainCanvas.WIDTH - imgScore.getWidth()) - (imgScore.getWidth() >> 2),imgScore.getHeight() >> 2, Graphics.TOP | Graphics.LEFT);

        // Profile.stars is drawn digit by digit with the digit sprite rather than through a font.
        String score = String.valueOf(Profile.stars);
        char[] scoreDigits = score.toCharArray();
        // Digits are centered on the panel's x center, three quarters of its width in from the
        // screen's right edge, and on a point three quarters of the panel's height below its top.
        int scoreX = (MainCanvas.WIDTH - (imgScore.getWidth() >> 1) 
            - (imgScore.getWidth() >> 2) - ((scoreDigits.length * sprYellowPurple.getWidth()) >> 1)) + iMainX;
        int scoreY = (imgScore.getHeight() >> 2) + ((imgScore.getHeight() >> 2) * 3)
            - (sprYellowPurple.getHeight() >> 1);

        for(int k=0; k< scoreDigits.length; k++)
        {
            // Digit sprite frames run 1 to 9 and then 0, so digit d uses frame d-1 and 0 uses
            // frame 9; a score of 105 paints frames 0, 9, 4.
            int p = Character.digit(scoreDigits[k], 10);

            if(p == 0)
            {
                p = 9;
            }
            else
            {
                p--;
            }

            sprYellowPurple.setFrame(p);
            sprYellowPurple.setPosition(scoreX + (k * sprYellowPurple.getWidth()), scoreY);
            sprYellowPurple.paint(g);
        }
        
        // Level select logo centered one and a half tiles below the top.
        g.drawImage(imgLogoLevels, (MainCanvas.WIDTH >> 1) - (imgLogoLevels.getWidth() >> 1) + iMainX,
                sprTable.getHeight() + (sprTable.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
        
        // Title text centered half a line below the logo.
        fontTable.drawString(g, strTextBody.toCharArray(), (MainCanvas.WIDTH >> 1) + iMainX,
                sprTable.getHeight() + (sprTable.getHeight() >> 1) + imgLogoLevels.getHeight() + (fontTable.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
        
        // Top of the grid window: one table tile, the logo and two large-font lines.
        int y = sprTable.getHeight() + imgLogoLevels.getHeight() + (fontTable.getHeight() << 1);
        
        // The height left below the window after the menu bar, its quarter gap and three button
        // rows is split into four equal gaps; when it is negative the window moves up by one such
        // gap.
        int offY = (((((MainCanvas.HEIGHT - y) - sprBtnMenu.getHeight() 
            - (sprBtnMenu.getHeight() >> 2)) - (sprBtnLevel.getHeight() * 3)) >> 2));
        
        if(offY < 0)
        {
            y+= offY;
        }
        
        // Horizontal gap: the width left after three buttons and two table tiles, split into four,
        // so the columns keep equal gaps inside the table.
        int offX = ((MainCanvas.WIDTH - (sprBtnLevel.getWidth() * 3) - (sprTable.getWidth() << 1)) >> 2);
        
        int k = 1;
        // k counts level numbers from 1. Row i, column j gives x = tileWidth + offX + j*(offX +
        // buttonWidth) + iMainX and y = top + offY + i*(offY + buttonHeight), less rowShift rows
        // and iShiftY. Both loops stop once k passes Level.LAST_LEVEL, so a short last row is
        // filled only as far as it goes.
        for(int i=0; i<(Level.LAST_LEVEL/3)+1; i++)
        {
            for(int j=0; j<3; j++, k++)
            {
                if(k == Level.LAST_LEVEL + 1)
                {
                    break;
                }
                
                rectLevelSelect[k] = new Rectangle(sprTable.getWidth() 
                    + offX + (j * offX) + (j * sprBtnLevel.getWidth()) + iMainX, 
                    y + offY + (i*(offY + sprBtnLevel.getHeight())) - (rowShift*(offY + sprBtnLevel.getHeight())) - iShiftY, 
                    sprBtnLevel.getWidth(), sprBtnLevel.getHeight());
            }
            if(k == Level.LAST_LEVEL + 1)
            {
                break;
            }
        }
        
        // During the reward animation the button being opened is moved sideways by the bounce
        // offset.
        if(levelCompleted)
        {
            rectLevelSelect[levelToOpen + 1].x += iShiftX;
        }
        
        // Clip to exactly three rows so scrolled rows vanish at the window edges; the clip is set
        // back to the whole screen after the loop.
        g.setClip(0, y, MainCanvas.WIDTH, (sprBtnLevel.getHeight() + offY) * 3);
        
        for(int i=1; i <Level.LAST_LEVEL + 1; i++)
        {
            // Buttons whose top edge is not inside the screen are skipped; the clip takes care of
            // rows that are only partly in the window.
            if(rectLevelSelect[i].y > 0 && rectLevelSelect[i].y < MainCanvas.HEIGHT)
            {
                // Profile arrays are 0-based, hence i-1; a completed level takes precedence over
                // an open one.
                if(Profile.completedLevels[i-1] == 1)
                {
                    sprBtnLevel.setFrame(1);
                    sprBtnLevel.setPosition(rectLevelSelect[i].x, rectLevelSelect[i].y);
                    sprBtnLevel.paint(g);
                }
                else if(Profile.openLevels[i-1] == 1)
                {
                    sprBtnLevel.setFrame(0);
                    sprBtnLevel.setPosition(rectLevelSelect[i].x, rectLevelSelect[i].y);
                    sprBtnLevel.paint(g);
                    
                    // Open levels show scoreToUnlock + 1 in green digits, placed right of the
                    // button's center at four sevenths of its height.
                    String stars = String.valueOf(scoreToUnlock[i - 1] + 1);
                    char[] starsDigits = stars.toCharArray();
                    int lockX = (rectLevelSelect[i].x + (sprBtnLevel.getWidth() >> 1) 
                            + (sprBtnLevel.getWidth() >> 2)) - (( starsDigits.length * sprGreen.getWidth()) >> 1) + iMainX;
                    // Integer division comes first here, so with a 30 px button the digits start 4
                    // * 4 = 16 px below its top.
                    int lockY = (rectLevelSelect[i].y + (sprBtnLevel.getHeight() / 7 * 4));
                    
                    for(int j=0; j< starsDigits.length; j++)
                    {
                        int p = Character.digit(starsDigits[j], 10);

                        if(p == 0)
                        {
                            p = 9;
                        }
                        else
                        {
                            p--;
                        }
                            
                        sprGreen.setFrame(p);
                        sprGreen.setPosition(lockX + (j * sprYellowPurple.getWidth()), lockY);
                        sprGreen.paint(g);
                    }
                }
                else
                {
                    sprBtnLevel.setFrame(2);
                    sprBtnLevel.setPosition(rectLevelSelect[i].x, rectLevelSelect[i].y);
                    sprBtnLevel.paint(g);

                    // Locked levels show their scoreToUnlock value centered on the button.
                    String lock = String.valueOf(scoreToUnlock[i - 1]);
                    char[] lockDigits = lock.toCharArray();
                    int lockX = (rectLevelSelect[i].x + (sprBtnLevel.getWidth() >> 1)) 
                            - ((lockDigits.length * sprYellowPurple.getWidth()) >> 1) + iMainX;
                    int lockY = (rectLevelSelect[i].y + (sprBtnLevel.getHeight() >> 1) 
                            - (sprYellowPurple.getHeight() >> 3));
                    
                    for(int j=0; j< lockDigits.length; j++)
                    {
                        int p = Character.digit(lockDigits[j], 10);
                        if(p == 0)
                        {
                            p = 9;
                        }
                        else
                        {
                            p--;
                        }
                        sprYellowPurple.setFrame(p);
                        sprYellowPurple.setPosition(lockX + (j * sprYellowPurple.getWidth()), lockY);
                        sprYellowPurple.paint(g);
                    }
                }
            }
        }
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        
        // Scrollbar track: as many segments as fit in the window height; the first uses frame 0,
        // the last frame 4, the rest frame 2.
        int scrollers = ((sprBtnLevel.getHeight() + offY) * 3) / sprScrolling.getHeight();
        // Thumb offset in segments = (scrollers - 3) * rowShift / (LAST_LEVEL/3 - lastRowLength),
        // rounded half up. With 10 segments and 30 levels, lastRowLength is 3, the divisor 7, and
        // rowShift 7 puts the thumb at segment 7, filling the last three.
        int lastRowLength = Level.LAST_LEVEL % 3 == 0 ? 3 : 2;
        double tmp = (scrollers - 3) * ((double)rowShift / (double)((Level.LAST_LEVEL/3) - lastRowLength));
        if((tmp - (int)tmp) >= 0.5)
        {
            tmp++;
        }
        
        for(int i=0; i<scrollers; i++)
        {
            int frame = 0;
            if(i==0)
            {
                frame = 0;
            }
            else if(i==scrollers-1)
            {
                frame = 4;
            }
            else
            {
                frame = 2;
            }
            sprScrolling.setFrame(frame);
            sprScrolling.setPosition(((MainCanvas.WIDTH + iInstructionsWidth)>>1) - (sprScrolling.getWidth() << 1) + iMainX, y + (i * sprScrolling.getHeight()));
            sprScrolling.paint(g);
        }

        // The thumb is three segments, frames 1, 3 and 5, drawn at the track's x.
        for(int i=0; i<3; i++)
        {
            int frame = 0;
            if(i==0)
            {
                frame = 1;
            }
            else if(i==1)
            {
                frame = 3;
            }
            else if(i==2)
            {
                frame = 5;
            }
            // Each thumb segment is one segment height below the previous, starting tmp segments
            // below the window top.
            int scrollerY = (y +(i * sprScrolling.getHeight()) + (sprScrolling.getHeight() * (int)tmp));
            sprScrolling.setFrame(frame);
            sprScrolling.setPosition(((MainCanvas.WIDTH + iInstructionsWidth)>>1) - (sprScrolling.getWidth() << 1) + iMainX, scrollerY);
            sprScrolling.paint(g);
        }
        
        // The flying star is drawn above the grid and outside the grid clip, so it can cross to
        // the score panel.
        if(levelStarsAnim)
        {
            sprResultIcons.setFrame(0);
            sprResultIcons.setPosition(rectLevelStarsAnim.x, rectLevelStarsAnim.y);
            sprResultIcons.paint(g);
        }
    }
    
    /**
     * Paints the row of menu buttons and the daily indicator.
     * 
     * @param g	Graphics
     */
    public void paintMenuButtons(Graphics g)
    {
        // Buttons form a centered row above the bottom edge with a quarter-height gap, at the same
        // positions init stores in rectMenuButtons; the selected one uses its own frame plus
        // ID_BUTTONS_TOTAL.
        int offX = ((MainCanvas.WIDTH - (sprBtnMenu.getWidth() * iButtonsTotal)) >> 1);
        for (int i = 0; i < iButtonsTotal; i++)
        {
            if (i == iSelectedButton)
            {
                sprBtnMenu.setFrame(i + ID_BUTTONS_TOTAL);
                sprBtnMenu.setPosition(offX + (i * sprBtnMenu.getWidth()), 
                    (MainCanvas.HEIGHT - sprBtnMenu.getHeight()) 
                    - (sprBtnMenu.getHeight() >> 2));
                sprBtnMenu.paint(g);
            }
            else
            {
                sprBtnMenu.setFrame(i);
                sprBtnMenu.setPosition(offX + (i * sprBtnMenu.getWidth()), 
                    (MainCanvas.HEIGHT - sprBtnMenu.getHeight()) 
                    - (sprBtnMenu.getHeight() >> 2));
                sprBtnMenu.paint(g);
            }
        }
        // The availability badge is centered a third of its own width left of the right edge of
        // the button at index 3, the daily button.
        if(Profile.dailyAvailable)
        {
            g.drawImage(imgDaily, offX + (3 * sprBtnMenu.getWidth()) 
                + sprBtnMenu.getWidth() - (imgDaily.getWidth()/3),
                (MainCanvas.HEIGHT - sprBtnMenu.getHeight()) 
                - (sprBtnMenu.getHeight() >> 2), 
                Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * This method shows left button.
     * 
     * @param g	Graphics
     * @param frame	Frame used to determine right frame of sprite.
     */
    public void paintLeftButton(Graphics g, int frame)
    {
        // Half a button in from the left edge, bottom half a button above the screen bottom; on
        // the quit screen outside pause it is raised by the menu bar height and moved half a
        // button further in, the same shifts isLeftButtonPressed applies.
        int y = MainCanvas.HEIGHT - sprBtnUtility.getHeight() - (sprBtnUtility.getHeight() >> 1);
        int x = sprBtnUtility.getWidth() >> 1;
        if(!bPause && screen == SCREEN_MENU && subScreen == MENU_QUIT)
        {
            y -= sprBtnMenu.getHeight();
            x += sprBtnUtility.getWidth() >> 1;
        }
        
        sprBtnUtility.setFrame(frame);
        sprBtnUtility.setPosition(x + iMainX, y);
        sprBtnUtility.paint(g);
        
        // iSelectedQuit 1 is the keyboard choice of this left button, which quits when confirmed.
        if(iSelectedQuit == 1)
        {
            sprSelectorSmall.setFrame(0);
            sprSelectorSmall.setPosition(x + (sprBtnUtility.getWidth() >> 1) 
                - sprSelectorSmall.getWidth(), y + (sprBtnUtility.getWidth() >> 1));
            sprSelectorSmall.paint(g);
        }
    }

    /**
     * This method shows right button.
     * 
     * @param g	Graphics
     * @param frame	Frame used to determine right frame of sprite.
     */
    public void paintRightButton(Graphics g, int frame)
    {
        // Mirror of paintLeftButton at the right edge; its quit-screen shift does not check
        // bPause, matching isRightButtonPressed.
        int y = MainCanvas.HEIGHT - sprBtnUtility.getHeight() - (sprBtnUtility.getHeight() >> 1);
        int x = MainCanvas.WIDTH - sprBtnUtility.getWidth() - (sprBtnUtility.getWidth() >> 1);
        if(screen == SCREEN_MENU && subScreen == MENU_QUIT)
        {
            y -= sprBtnMenu.getHeight();
            x -= sprBtnUtility.getWidth() >> 1;
        }
        
        sprBtnUtility.setFrame(frame);
        sprBtnUtility.setPosition(x + iMainX, y);
        sprBtnUtility.paint(g);
        
        // iSelectedQuit 0 is the keyboard choice of this right button, which leaves the quit
        // screen when confirmed.
        if(iSelectedQuit == 0)
        {
            sprSelectorSmall.setFrame(0);
            sprSelectorSmall.setPosition(x + (sprBtnUtility.getWidth() >> 1) 
                - sprSelectorSmall.getWidth(), y + (sprBtnUtility.getWidth() >> 1));
            sprSelectorSmall.paint(g);
        }
    }

    /**
     * This method shows whole inlogic logo.
     * 
     * @param g	Graphics
     */
    public void paintLogoInlogic(Graphics g)
    {
        // Intro logo centered on the screen over the background.
        g.drawImage(imgLogoIntro, 
                (MainCanvas.WIDTH >> 1) - (imgLogoIntro.getWidth() >> 1),
                (MainCanvas.HEIGHT >> 1) - (imgLogoIntro.getHeight() >> 1),
                Graphics.TOP | Graphics.LEFT);
    }

    /**
     * This method is called from paint if screen is INTRO and subScreen is
     * LANGUAGE. It shows the flags of the six languages to choose from,
     * the selected one is highlighted and shifted left and right.
     * 
     * @param g	Graphics
     */
    public void paintLanguages(Graphics g)
    {
        // Indexes 0..5 follow langCodes; the highlighted flag uses its LANGUAGES_SELECTED frame
        // and bounces by iShiftX, the others use their LANGUAGES frame.
        for (int i = 0; i < MAX_LANGUAGES; i++)
        {
            if (i == iSelectedLanguage)
            {
                sprLang.setFrame(LANGUAGES_SELECTED[i]);
                sprLang.setPosition(rectLanguages[i].x + iShiftX + iMainX,
                        rectLanguages[i].y);
                sprLang.paint(g);
            }
            else
            {
                sprLang.setFrame(LANGUAGES[i]);
                sprLang.setPosition(rectLanguages[i].x + iMainX, rectLanguages[i].y);
                sprLang.paint(g);
            }
        }
    }

    /**
     * The method shows sound button for turning On/Off sounds with background,
     * highlights currently used language and display a list of languages around.
     * 
     * @param g	Graphics
     */
    public void paintSettings(Graphics g)
    {
        // paint sounds button
        if (music)
        {
            // Frame 1 when the music flag is set, frame 0 otherwise.
            sprBtnUtility.setFrame(1);
        }
        else
        {
            sprBtnUtility.setFrame(0);
        }
        sprBtnUtility.setPosition(rectSoundButton.x + iMainX, rectSoundButton.y);
        sprBtnUtility.paint(g);

        // paint languages
        for (int i = 0; i < MAX_LANGUAGES; i++)
        {
            // In settings the highlighted flag is the language in use, not the keyboard selection,
            // and it does not bounce; paintSettingsSelectors marks the keyboard selection instead.
            if (i == iUsedLanguage)
            {
                sprLang.setFrame(LANGUAGES_SELECTED[i]);
                sprLang.setPosition(rectLanguages[i].x + iMainX, rectLanguages[i].y);
                sprLang.paint(g);
            }
            else
            {
                sprLang.setFrame(LANGUAGES[i]);
                sprLang.setPosition(rectLanguages[i].x + iMainX, rectLanguages[i].y);
                sprLang.paint(g);
            }
        }

    } // End paintSettings function

    /**
     * Draws the settings keyboard selectors: the big one left of the selected flag's center and
     * the small one left of the sound button's center, each offset by its own width.
     */
    public void paintSettingsSelectors(Graphics g)
    {
        // paint languages
        for (int i = 0; i < MAX_LANGUAGES; i++)
        {
            if (i == iSelectedLanguage)
            {
                sprSelectorBig.setFrame(0);
                sprSelectorBig.setPosition(rectLanguages[i].x + iMainX + (sprLang.getWidth() >> 1) - sprSelectorBig.getWidth(), rectLanguages[i].y + (sprLang.getHeight() >> 1));
                sprSelectorBig.paint(g);
            }
        }
        
        // paint sound button selectors
        if(bSelectedSound)
        {
            sprSelectorSmall.setFrame(0);
            sprSelectorSmall.setPosition(rectSoundButton.x + iMainX + (sprBtnUtility.getWidth() >> 1) - sprSelectorSmall.getWidth(), rectSoundButton.y + (sprBtnUtility.getHeight() >> 1));
            sprSelectorSmall.paint(g);
        }
    }  
    
    /**
     * This method is called from paint if screen is INTRO and subscreen is
     * ENABLE_MUSIC.
     * 
     * @param g	Graphics
     */
    public void paintEnableMusic(Graphics g)
    {
        // Same table and centered text as the pause screen, using the prompt that setTexts
        // prepares for INTRO_ENABLE_MUSIC.
        paintTable(g, sprTable, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, rectTitleCenter.width, rectTitleCenter.height << 1);
        paintTextInRectangle(g,rectTitleCenter);
    }

    /**
     * This method draws the game logo, the daily button, the score and
     * the daily texts in a table.
     * 
     * @param g	Graphics
     */
    public void paintMenuPlay(Graphics g)
    {
        // Daily screen: logo at the top, the daily button, the score panel, and a bottom table
        // holding the prepared daily text and the countdown line.
        g.drawImage(imgLogoMenu, iMainX + (MainCanvas.WIDTH >> 1) 
                - (imgLogoMenu.getWidth() >> 1), sprTable.getHeight() >> 1, 
                Graphics.TOP | Graphics.LEFT);

        if(Profile.dailyAvailable)
        {
            // Frame 0 marks the daily level as available, frame 1 as locked.
            sprDaily.setFrame(0);   
        }
        else
        {
            sprDaily.setFrame(1);
        }
   
        // The button is drawn at rectButtonCenter, the same bounds the tap test uses, shifted by
        // the slide.
        sprDaily.setPosition(iMainX + rectButtonCenter.x, rectButtonCenter.y);
        sprDaily.paint(g);

        g.drawImage(imgScore, (iMainX + MainCanvas.WIDTH - imgScore.getWidth()) 
            - (imgScore.getWidth() >> 2),imgScore.getHeight() >> 2, 
            Graphics.TOP | Graphics.LEFT);
        
        // Score digits use the same layout and digit-to-frame rule as in paintLevelSelect.
        String score = String.valueOf(Profile.stars);
        char[] scoreDigits = score.toCharArray();
        int scoreX = (MainCanvas.WIDTH - (imgScore.getWidth() >> 1) 
            - (imgScore.getWidth() >> 2) - ((scoreDigits.length * sprYellowPurple.getWidth()) >> 1)) + iMainX;
        int scoreY = (imgScore.getHeight() >> 2) + ((imgScore.getHeight() >> 2) * 3)
            - (sprYellowPurple.getHeight() >> 1);

        for(int k=0; k< scoreDigits.length; k++)
        {
            int p = Character.digit(scoreDigits[k], 10);

            if(p == 0)
            {
                p = 9;
            }
            else
            {
                p--;
            }

            sprYellowPurple.setFrame(p);
            sprYellowPurple.setPosition(scoreX + (k * sprYellowPurple.getWidth()), scoreY);
            sprYellowPurple.paint(g);
        }
        
        // Table height grows with the text: one tile, the menu bar and its gap, the large text
        // lines, one small line for the countdown and one and a half small lines of padding.
        int height = sprTable.getHeight() + sprBtnMenu.getHeight() 
            + (sprBtnMenu.getHeight() >> 2) + fontTable.getHeight() * iTextLines
            + fontTableSmall.getHeight() + (fontTableSmall.getHeight() >> 1) * 3;
        
        // Centered at HEIGHT - height/2 + one tile, so the table's bottom lies one tile below the
        // screen and the menu bar covers its lower part.
        paintTable(g, sprTable, (MainCanvas.WIDTH >> 1) + iMainX, (MainCanvas.HEIGHT - (height >> 1)) + sprTable.getHeight(),
                MainCanvas.WIDTH - (sprTable.getWidth() << 1), height);
        
        // Text starts half a tile plus one large line below the table's top edge at HEIGHT -
        // height.
        int y = (MainCanvas.HEIGHT - height) + (sprTable.getHeight() >> 1) + fontTable.getHeight();

        for(int i=0; i<iTextLines; i++)
        {
            fontTable.drawString(g, prepText.getText(i).toCharArray(), (MainCanvas.WIDTH >> 1) + iMainX, y + (i * fontTable.getHeight()),
                Graphics.HCENTER | Graphics.TOP);
        }
        
        // The countdown line goes directly under the last text line.
        fontTableSmall.drawString(g, time.toCharArray(), rectTitleCenter.getCenterX() + iMainX, y + (iTextLines * fontTable.getHeight()),
                Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * This method paint instructions for game play.
     * 
     * @param g	Graphics
     */
    public void paintInstructions(Graphics g)
    {
        // A full-height table set one tile below center; the title is drawn one large line below
        // the top tile.
        paintTable(g, sprTable, (MainCanvas.WIDTH >> 1) + iMainX, (MainCanvas.HEIGHT >> 1) + sprTable.getHeight(),
                MainCanvas.WIDTH - (sprTable.getWidth() << 1), MainCanvas.HEIGHT);

        fontTable.drawString(g, strTextBody.toCharArray(), (MainCanvas.WIDTH >> 1) + iMainX,
                sprTable.getHeight() + fontTable.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

        // The text waits while setTexts rebuilds prepText with bLoading set.
        if(!bLoading)
        {
            paintInstructionsText(g);
        }
    } // End paintInstructions function

    /**
     * Moves the keyboard level selection in a three-column grid and adjusts rowShift to keep the
     * selection in the middle visible row where possible. i is the size of the last row, 3 when
     * LAST_LEVEL divides by 3.
     */
    public void updateLevelSelect()
    {
        int i = Level.LAST_LEVEL%3;
        i = i == 0 ? 3 : i;
        if(iSelectedLevel != -1)
        {
            if(Keys.isActionPressed(1) || Keys.isKeyPressed(50))
            {
                // Up works from row 2 on. The window shows rows rowShift..rowShift+2; landing
                // below level (rowShift+2)*3 - 2, in the top visible row, scrolls back one row
                // unless the selection is in row 1. With rowShift 2 (levels 7-15 visible), moving
                // up to 7 gives rowShift 1.
                if(iSelectedLevel > 3)
                {
                    iSelectedLevel -= 3;
                    if(iSelectedLevel < ((rowShift + 2)*3) - 2 && iSelectedLevel > 3)
                    {
                            rowShift--;
                    }
                }
            }
            if(Keys.isActionPressed(2) || Keys.isKeyPressed(56))
            {
                // Down works while the target level exists. Landing above level (rowShift+2)*3, in
                // the bottom visible row, scrolls one row, except in the last row so that row
                // stays at the bottom. With rowShift 0, moving to 7 gives rowShift 1.
                if(iSelectedLevel < Level.LAST_LEVEL - 2)
                {
                    iSelectedLevel += 3;
                    if(iSelectedLevel > ((rowShift + 2)*3) && iSelectedLevel <= Level.LAST_LEVEL - i)
                    {
                        rowShift++;
                    }
                }
            }
            if(Keys.isActionPressed(3) || Keys.isKeyPressed(52))
            {
                // (level - 1) % 3 == 0 means the first column, so left leaves the grid for the
                // previous menu button with a slide; otherwise it steps one level left.
                boolean isDivisibleBy3 = ((iSelectedLevel - 1) % 3) == 0;
                if(isDivisibleBy3)
                {
                    iSelectedButton = ID_BUTTON_LEVELS;
                    changeSelectedButton(-1);
                    iFlash = 0;
                    initNextScreen();
                }
                else
                {
                    iSelectedLevel--;
                }
            }
            if(Keys.isActionPressed(4) || Keys.isKeyPressed(54))
            {
                // A level divisible by 3 is in the last column and the last level ends a short
                // row; right from either moves to the next menu button with a slide.
                boolean isDivisibleBy3 = (iSelectedLevel % 3) == 0;
                if (isDivisibleBy3 || iSelectedLevel == Level.LAST_LEVEL)
                {                    
                    iSelectedButton = ID_BUTTON_LEVELS;
                    changeSelectedButton(1);
                    iFlash = 0;
                    initNextScreen();
                }
                else if(!isDivisibleBy3)
                {
                   iSelectedLevel++; 
                }
                
            }
        }
    }
    
    /**
     * The procedure will change iShiftY (Y shifting)
     * depending on which way the user is scrolling the text area (up/down),
     * by the height of one line of text.
     */
    public void updateInstructions()
    {
        // Keys scroll one small line at a time and clamp to 0..iMaxShiftY, so the final step stops
        // exactly at the limit.
        if((Keys.isActionPressed(1) || Keys.isKeyPressed(50)))
        {
            if (iShiftY > 0)
            {
                iShiftY -= fontTableSmall.getHeight();

                if (iShiftY < 0)
                {
                    iShiftY = 0;
                }
            }
        }
        if((Keys.isActionPressed(2) || Keys.isKeyPressed(56)))
        {
            if (iShiftY < iMaxShiftY)
            {
                iShiftY += fontTableSmall.getHeight();

                if (iShiftY > iMaxShiftY)
                {
                    iShiftY = iMaxShiftY;
                }
            }
        }
    } // End updateInstructions function
    
    /**
     * Checks whether x and y position are inside the instructions text area.
     *
     * @param x		X position
     * @param y		Y position
     * @return		True if x and y are inside text area, otherwise false
     */
    public boolean isPressedInstructionsText(int x, int y)
    {
        // Strict bounds of the horizontally centered window; points on its edges do not count.
        if (x > (MainCanvas.WIDTH >> 1) - (iInstructionsWidth >> 1)
                && x < (MainCanvas.WIDTH >> 1) + (iInstructionsWidth >> 1)
                && y > iInstructionsCenterY - (iInstructionsHeight >> 1)
                && y < iInstructionsCenterY + (iInstructionsHeight >> 1))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Drag hit area for the grid: the full width, from posY down three rows of buttons with their
     * gaps. posY adds one and a half table tiles, the logo and two large lines, and offY is split
     * the same way as in paintLevelSelect.
     */
    public boolean isPressedLevelSelect(int x, int y)
    {
        int posY = (sprTable.getHeight() + (sprTable.getHeight() >> 1))
            + imgLogoLevels.getHeight() + (fontTable.getHeight() << 1);
        int offY = (((((MainCanvas.HEIGHT - posY) - sprBtnMenu.getHeight() 
            - (sprBtnMenu.getHeight() >> 2)) - (sprBtnLevel.getHeight() * 3)) >> 2));
        
        if(x >= 0 && x <= MainCanvas.WIDTH && y > posY 
                && y < posY + (sprBtnLevel.getHeight() + offY) * 3)
        {
            return true;
        }
        return false;
    }

    /**
     * This method shows instructions text with all scrolling logic.
     * 
     * @param g	Graphics
     */
    public void paintInstructionsText(Graphics g)
    {
        // set clip for text area
        int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1);
        // Window edges; the clip below keeps scrolled text between them.
        int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1);

        g.setClip(0, iTextYUp, MainCanvas.WIDTH, iTextYDown - iTextYUp);

        // show instructions text
        int lineY = 0;
        // Line i is drawn (i + 1) lines below the window top minus iShiftY, leaving one blank line
        // above the text; the about image comes after one more blank line, at (lines + 2) lines.
        int logo = (iTextYUp 
            + ((iTextLines + 2) * fontTableSmall.getHeight()) - iShiftY);
        for(int i=0; i<iTextLines; i++)
        {
            lineY = (iTextYUp 
                + ((i + 1) * fontTableSmall.getHeight()) - iShiftY);

            // Only lines with some part inside the window are drawn.
            if(lineY + fontTableSmall.getHeight() > iInstructionsCenterY - (iInstructionsHeight >> 1) 
                && lineY < iInstructionsCenterY + (iInstructionsHeight >> 1))
            {
                fontTableSmall.drawString(g, prepText.getText(i).toCharArray(), 
                    (MainCanvas.WIDTH >> 1) + iMainX, lineY, 
                    Graphics.HCENTER | Graphics.TOP);
            }
        }
        
        // The image is drawn whenever its top is inside the window; the clip cuts any overflow.
        if(logo > iInstructionsCenterY - (iInstructionsHeight >> 1) 
            && logo < iInstructionsCenterY + (iInstructionsHeight >> 1))
        {
            g.drawImage(imgAbout, ((MainCanvas.WIDTH - imgAbout.getWidth()) >> 1) + iMainX, 
                logo, Graphics.TOP | Graphics.LEFT);
        }
        
        // The version line, built from the MIDlet-Name and MIDlet-Version application properties,
        // is drawn only when the whole image fits above the window bottom.
        if(logo > iInstructionsCenterY - (iInstructionsHeight >> 1) 
            && (logo + imgAbout.getHeight()) < (iInstructionsCenterY 
            + (iInstructionsHeight >> 1)))
        {
            String version = ((MIDlet) X.singleton).getAppProperty("MIDlet-Name").toUpperCase() 
            + " " + ((MIDlet) X.singleton).getAppProperty("MIDlet-Version");
            fontTableSmall.drawString(g, version.toCharArray(), 
            (MainCanvas.WIDTH >> 1) + iMainX, 
            logo + imgAbout.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }

        // set clip for whole screen
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        // paint scrollers for instruction text screen
        int scrollers = (iInstructionsHeight) / sprScrolling.getHeight();
        // Thumb offset is the scroll fraction times the free segments, truncated by the int cast;
        // at iShiftY = iMaxShiftY it reaches scrollers - 3, the bottom of the track.
        double tmp = (scrollers - 3) * ((double) iShiftY / (double) (iMaxShiftY));
        for (int i = 0; i < scrollers; i++)
        {
            int frame = 0;
            if (i == 0)
            {
                frame = 0;
            }
            else if (i == (scrollers - 1))
            {
                frame = 4;
            }
            else
            {
                frame = 2;
            }
            sprScrolling.setFrame(frame);
            sprScrolling.setPosition(((MainCanvas.WIDTH + iInstructionsWidth) >> 1) - (sprScrolling.getWidth() << 1) + iMainX, iTextYUp + (i * sprScrolling.getHeight()));
            sprScrolling.paint(g);
        }

        // The three thumb segments use frames 1, 3 and 5, as in paintLevelSelect.
        for (int i = 0; i < 3; i++)
        {
            int frame = 0;
            if (i == 0)
            {
                frame = 1;
            }
            else if (i == 1)
            {
                frame = 3;
            }
            else if (i == 2)
            {
                frame = 5;
            }
            int y = (iTextYUp + (i * sprScrolling.getHeight()) + (sprScrolling.getHeight() * (int) tmp));
            sprScrolling.setFrame(frame);
            sprScrolling.setPosition(((MainCanvas.WIDTH + iInstructionsWidth) >> 1) - (sprScrolling.getWidth() << 1) + iMainX, y);
            sprScrolling.paint(g);
        }
    }
    
    /**
     * This method shows the Quit screen table with its text.
     * 
     * @param g	Graphics
     */
    public void paintQuit(Graphics g)
    {
        // y is one utility button plus the menu bar above the bottom, and the question is drawn
        // half a line above it. The table covers the raised buttons, the menu bar and one tile,
        // and like paintMenuPlay its bottom lies one tile below the screen.
        int y = MainCanvas.HEIGHT - sprBtnUtility.getHeight() - sprBtnMenu.getHeight();
        int height = sprBtnUtility.getHeight() + (sprBtnUtility.getHeight() >> 1) + 
                sprBtnMenu.getHeight() + (sprBtnMenu.getHeight() >> 2) + sprTable.getHeight();
        
        paintTable(g, sprTable, (MainCanvas.WIDTH >> 1) + iMainX, (MainCanvas.HEIGHT - (height >> 1)) + sprTable.getHeight(),
                MainCanvas.WIDTH - (sprTable.getWidth() << 1), height);
        
        // Single-line body text, centered on rectTitleCenter's x and shifted with the slide.
        fontTableSmall.drawString(g, strTextBody.toCharArray(), rectTitleCenter.getCenterX() + iMainX, y - (fontTableSmall.getHeight()>>1), Graphics.HCENTER | Graphics.TOP);
    }    
    
    /**
     * This method is for painting text in rectangle.
     *
     * @param g		Graphics
     * @param rect	Rectangle where text will be placed
     */
    public void paintTextInRectangle(Graphics g, Rectangle rect)
    {
        // Lines are centered vertically on the screen middle rather than on rect, and horizontally
        // on rect's center plus iMainX; three 12 px lines start 19 px above the middle.
        int iCenterY = MainCanvas.HEIGHT >> 1;
        int textHeight = fontTableSmall.getHeight() * iTextLines;
        int pomY = iCenterY - (textHeight >> 1) - 1;

        for (int i = 0; i < iTextLines; i++)
        {
            fontTableSmall.drawString(g, prepText.getText(i).toCharArray(), rect.getCenterX()
                    + iMainX, pomY, Graphics.TOP | Graphics.HCENTER);
            pomY += fontTableSmall.getHeight();
        }
    }
    
    /**
     * Sets position and size of rectangle for specified string and font.
     * 
     * @param s 	String used for setting rectangle size. 
     * @param font	Font used for getting text size. 
     * @param textMaxWidth	Maximum width of a text line.
     */
    public void setTitleCenter(String s, GFont font, int textMaxWidth)
    {
        // Replaces prepText and iTextLines, which every text painter reads, so it must run again
        // before a different message is painted. The height is one and a half lines, plus (lines -
        // 1) lines and one pixel when the text wraps: 3 lines at 12 px give 18 + 24 + 1 = 43.
        rectTitleCenter.height = font.getHeight() + (font.getHeight() >> 1);

        prepText = new PreparedText(font);
        prepText.prepareText(s, textMaxWidth);
        // The line count comes from the wrapped height; integer division drops any partial line.
        iTextLines = prepText.getTextHeight() / font.getHeight();

        if (iTextLines > 1)
        {
            rectTitleCenter.height += (iTextLines - 1) * font.getHeight() + 1;
        }
    }
    
    /**
     * Key input is handled on release in keyReleased; this screen does nothing on press.
     */
    public void keyPressed(int keyCode)
    {
    }
    
    /**
     * This function should turn Sounds Effects and Music with Sound Manager.
     */
    public void soundOn()
    {
        // Sets the flag in Profile without saving; in the intro the init call that follows stores
        // the profile.
        Profile.bMusic = true;
        // The local copy drives the sound button frame in paintSettings.
        music = true;
        MainCanvas.soundManager.SetSoundOn(true);
        MainCanvas.soundManager.SetMusicOn(true);
    }

    /**
     * This function should turn off Sounds Effects and Music with Sound Manager.
     */
    public void soundOff()
    {
        // Mirror of soundOn: the flag is cleared without saving and both sound and music are
        // switched off.
        Profile.bMusic = false;
        music = false;
        MainCanvas.soundManager.SetSoundOn(false);
        MainCanvas.soundManager.SetMusicOn(false);
    }

    /**
     * Shows if music is on. Method getter.
     *
     * @return	True if music is on.
     */
    public boolean getMusic()
    {
        return music;
    }
    
    /**
     * After Language screen in the Game depending on which key we press we
     * have different reaction. According to that options we set up the next
     * language that was displayed or went back to previous language.
     * 
     * @param iType	Type of reaction depending on key of action pressed.
     */
    public void changeLanguage(int iType)
    {
        // Flags form two rows of three, 0-2 on top and 3-5 below; up and down both switch rows by
        // adding or subtracting 3.
        switch (iType)
        {
            //   up
            case 0:
            {
                // From the top row up wraps to the bottom row, so flag 1 goes to 4.
                if (iSelectedLanguage < 3)
                {
                    iSelectedLanguage += 3;
                }
                else
                {
                    iSelectedLanguage -= 3;
                }
                break;
            }
            //   down
            case 1:
            {
                // Down behaves the same as up, since there are only two rows.
                if (iSelectedLanguage < 3)
                {
                    iSelectedLanguage += 3;
                }
                else
                {
                    iSelectedLanguage -= 3;
                }
                break;
            }
            //   left
            case 2:
            {
                // Left and right run through 0..5 in one line and wrap at the ends, so left from 0
                // gives 5 and right from 5 gives 0.
                if (iSelectedLanguage > 0)
                {
                    iSelectedLanguage--;
                }
                else
                {
                    iSelectedLanguage = 5;
                }
                break;
            }
            //   right
            case 3:
            {
                if (iSelectedLanguage < 5)
                {
                    iSelectedLanguage++;
                }
                else
                {
                    iSelectedLanguage = 0;
                }
                break;
            }
        }
    } // End changeLanguage function
    
    /**
     * Moves the keyboard selector in settings over the two flag rows and the sound button below
     * them. Leaving the area hands the selection to the menu bar: down from the sound button
     * returns to the settings button, and right from the last column or from the sound button
     * slides to the next menu screen.
     */
    public void changeSettings(int iType)
    {
        switch (iType)
        {
            //   up
            case 0:
            {
                // Up moves from the lower row to the upper; from the sound button it lands on flag
                // 4, the middle of the lower row.
                if(iSelectedLanguage > 2)
                {
                    iSelectedLanguage -= 3;
                }
                // Because the row check runs first, up from the sound button is decided by this
                // branch alone, with iSelectedLanguage already -1.
                if(bSelectedSound)
                {
                    iSelectedLanguage = 4;
                    bSelectedSound = false;
                }
                break;
            }
            //   down
            case 1:
            {
                // Down goes from the upper row to the lower, from the lower row to the sound
                // button, and from the sound button back to the menu bar.
                if(iSelectedLanguage < 3 && !bSelectedSound)
                {
                    iSelectedLanguage += 3;
                }
                else if(bSelectedSound)
                {
                    // Clearing both marks leaves the selector on the settings button of the menu
                    // bar.
                    iSelectedLanguage = -1;
                    bSelectedSound = false;
                    iSelectedButton = ID_BUTTON_SETTINGS;
                }
                else
                {
                    // From the lower row the sound button takes the selection.
                    iSelectedLanguage = -1;
                    bSelectedSound = true;
                }
                break;
            }
            //   left
            case 2:
            {
                // Left stops at the first column of each row and does nothing on the sound button.
                if(!bSelectedSound)
                {
                    if(iSelectedLanguage > 0 && iSelectedLanguage < 3)
                    {
                        iSelectedLanguage--;
                    }
                    else if(iSelectedLanguage > 3 && iSelectedLanguage < 6)
                    {
                        iSelectedLanguage--;
                    }
                }
                break;
            }
            //   right
            case 3:
            {
                // Right stops before column 2 within a row; at flag 2, flag 5 or the sound button
                // the else branch selects the next menu button and starts the slide.
                if(!bSelectedSound && iSelectedLanguage != 2 && iSelectedLanguage != 5)
                {
                    if(!bSelectedSound)
                    {
                        if(iSelectedLanguage >= 0 && iSelectedLanguage < 2)
                        {
                            iSelectedLanguage++;
                        }
                        else if(iSelectedLanguage > 2 && iSelectedLanguage < 5)
                        {
                            iSelectedLanguage++;
                        }
                    }
                }
                else
                {
                    // Forcing the settings button first makes the step land on the button after
                    // it.
                    iSelectedButton = ID_BUTTON_SETTINGS;
                    iFlash = 0;
                    changeSelectedButton(1);
                    initNextScreen();
                }
                break;
            }
        }
    } // End changeSettings function
    
    /**
     * Procedure changes profile sound indicator to true or false and also this
     * is recorded in music boolean present in this class.After profile is saved
     * according to the music state sounds are turned on or off.
     */
    public void changeSound()
    {
        // Toggle and save first, then apply: soundOn or soundOff write the same value again, and
        // turning on restarts the menu music.
        Profile.bMusic = !Profile.bMusic;
        Profile.save();
        if (Profile.bMusic)
        {
            soundOn();
            playMusic(Sounds.MUSIC_MENU, -1);
        }
        else
        {
            soundOff();
        }
        // setTexts rebuilds the labels that include the sound state.
        setTexts();
    }

    /**
     * Change selected menu item (subScreen do not change). If the iShift > 0
     * that means we go forward and we increase, otherwise decrease
     * the selected item.
     * 
     * @param iShift	Direction of increasing/decreasing selected menu item.
     */
    public void changeSelectedMenuItem(int iShift)
    {
        // Wraps in both directions; with 4 items, forward from 3 gives 0 and back from 0 gives 3.
        if (iShift > 0)
        {
            if (iSelectedMenuItem < iMenuItemsTotal - 1)
            {
                iSelectedMenuItem++;
            }
            else
            {
                iSelectedMenuItem = 0;
            }
        }
        else
        {
            if (iSelectedMenuItem > 0)
            {
                iSelectedMenuItem--;
            }
            else
            {
                iSelectedMenuItem = iMenuItemsTotal - 1;
            }
        }
    }

    /**
     * According depending on iShift the selected button is change. If iShift is
     * bigger than zero that means we are moving forward.
     * 
     * @param iShift	Direction of increase/decrease of selected button.
     */
    public void changeSelectedButton(int iShift)
    {
        // Moves one button along the bar without wrapping and records the slide direction in
        // bRight; at either end nothing changes, bRight included.
        if (iShift > 0)
        {
            if (iSelectedButton < iButtonsTotal - 1 
                    && iSelectedButton >= 0)
            {
                bRight = true;
                iSelectedButton++;
            }
        }
        else
        {
            if (iSelectedButton < iButtonsTotal 
                    && iSelectedButton > 0)
            {
                bRight = false;
                iSelectedButton--;
            }
        }
    }
    
    /**
     * Per-tick reward animation after finishing a new level. With s the level's scoreToUnlock and
     * t the completion timer: ticks t = 0..s each fly one star from the level to the score counter
     * and add it to Profile.stars, t = s+6 bursts particles and marks the level completed, ticks
     * between s+11 and s+11+LAST_LEVEL open the first closed level whenever enough stars are held,
     * and t = s+11+LAST_LEVEL saves, reloads and re-enters level select. t is frozen while a star
     * flies or a level opens.
     */
    public void levelCompleted()
    {
        if(levelStarsAnim)
        {
            // A flight takes 10 moving ticks plus the tick that ends it; only reward flights add a
            // star, since the unlock flight's cost was already taken.
            if(levelStarsAnimTimer == 10)
            {
                levelStarsAnim = false;
                levelStarsAnimTimer = 0;
                iShiftX = 0;
                
                if(!levelOpening)
                {
                    Profile.stars++;
                }
            }
            else
            {
                // During an unlock flight updateShift runs twice per tick, so the target button
                // moves on every tick instead of every second one.
                if(levelOpening)
                {
                    updateShift();
                    updateShift();
                }
                rectLevelStarsAnim.x -= levelStarsAnimX;
                rectLevelStarsAnim.y -= levelStarsAnimY;
                levelStarsAnimTimer++;
            }
        }
        // Unlock sequence: tick 10 takes the cost from Profile.stars and sends a star from the
        // score counter to the level, ticks 11 to 14 follow the flight, and tick 15 opens the
        // level and bursts particles on it.
        if(levelOpening && !levelStarsAnim)
        {
            if(levelOpeningTimer == 15)
            {
                // The level only counts as open from here on, after its animation has played.
                Profile.openLevels[levelToOpen] = 1;
                levelOpening = false;
                levelOpeningTimer = 0;
                ct = 0;
                createParticles(rectLevelSelect[levelToOpen + 1].getCenterX(), rectLevelSelect[levelToOpen + 1].getCenterY(), 5, 1);
                levelToOpen = 0;
            }
            else if(levelOpeningTimer == 10)
            {
                // The unlock flight starts at the score counter's center, the same point where
                // reward flights end.
                Profile.stars -= scoreToUnlock[levelToOpen];
                rectLevelStarsAnim = new Rectangle((MainCanvas.WIDTH - (imgScore.getWidth() >> 1) 
                    - (imgScore.getWidth() >> 2)) - (sprResultIcons.getWidth() >> 1), (imgScore.getHeight() >> 1) + (imgScore.getHeight() >> 2) - (sprResultIcons.getHeight() >> 1), sprResultIcons.getWidth(), sprResultIcons.getHeight());
                // Each step is a tenth of the score-to-level distance; subtracting it every tick
                // moves the star toward the level button.
                levelStarsAnimX = (rectLevelStarsAnim.getCenterX() - rectLevelSelect[levelToOpen + 1].getCenterX()) /10;
                levelStarsAnimY = (rectLevelStarsAnim.getCenterY() - rectLevelSelect[levelToOpen + 1].getCenterY()) /10;
                levelStarsAnim = true;
            }
            
            if(levelOpening)
            {
                levelOpeningTimer++;
            }
        }
        
        if(levelCompleted && !levelOpening && !levelStarsAnim)
        {           
            // Final tick of the window: save and reload the profile, then re-enter level select so
            // rows and texts are rebuilt.
            if(levelCompletedTimer == scoreToUnlock[iSelectedLevel - 1] + 11 + Level.LAST_LEVEL)
            {
                levelCompleted = false;
                levelCompletedTimer = 0;
                Profile.save();
                Profile.load();
                nextScreen(SCREEN_MENU, MENU_LEVELS);
            }
            else if(levelCompletedTimer > scoreToUnlock[iSelectedLevel - 1] + 11
                && levelCompletedTimer < scoreToUnlock[iSelectedLevel - 1] + 11 + Level.LAST_LEVEL)
            {
                if(!levelOpening)
                {
                    // Finds the first closed level. If every level is open the loop leaves
                    // levelToOpen at 0, and the levelToOpen != 0 test then starts nothing, so
                    // index 0 is never opened here.
                    for(int i=0; i<Profile.openLevels.length; i++)
                    {
                        if(Profile.openLevels[i] == 0)
                        {
                            levelToOpen = i;
                            break;
                        }
                    }
                    
                    // An unlock only starts when the stars held cover the level's cost; otherwise
                    // the check repeats on the next tick of the window.
                    if(scoreToUnlock[levelToOpen] <= Profile.stars && levelToOpen != 0)
                    {
                        levelOpening = true;
                    }
                }
            }
            else if(levelCompletedTimer == scoreToUnlock[iSelectedLevel - 1] + 6)
            {
                // Resetting ct starts a fresh rotation cycle for this burst.
                ct = 0;
                createParticles(rectLevelSelect[iSelectedLevel].getCenterX(), rectLevelSelect[iSelectedLevel].getCenterY(), 11, 7);
                // The level counts as completed from here, so its button switches to the completed
                // frame on the next paint.
                Profile.completedLevels[iSelectedLevel - 1] = 1;
            }
            else if(levelCompletedTimer < scoreToUnlock[iSelectedLevel - 1] + 1 && !levelStarsAnim)
            {
                // Each reward star starts at the level button's center and steps a tenth of the
                // way toward the score counter's center per tick.
                rectLevelStarsAnim = new Rectangle(rectLevelSelect[iSelectedLevel].getCenterX() - (sprResultIcons.getWidth() >> 1), rectLevelSelect[iSelectedLevel].getCenterY() - (sprResultIcons.getHeight() >> 1), sprResultIcons.getWidth(), sprResultIcons.getHeight());
                levelStarsAnimX = (rectLevelStarsAnim.getCenterX() - ((MainCanvas.WIDTH - (imgScore.getWidth() >> 1) 
                    - (imgScore.getWidth() >> 2)))) /10;
                levelStarsAnimY = (rectLevelStarsAnim.getCenterY() - ((imgScore.getHeight() >> 1) + (imgScore.getHeight() >> 2))) /10;
                levelStarsAnim = true;
            }
            
            if(levelCompleted)
            {
                levelCompletedTimer++;
            }
        }      
        // Particles move every tick, whether or not an animation is running.
        Particles.update();
        
        // While the reward runs, the particle sprite's rotation changes each tick. After the first
        // tick with ct 0 the order is ROT90, ROT180, ROT270, repeating, because ct returns to 1
        // right after ROT270.
        if(levelCompleted)
        {
            if(ct == 0)
            {
                sprParticles.setTransform(Sprite.TRANS_NONE);
            }
            else if(ct == 1)
            {
                sprParticles.setTransform(Sprite.TRANS_ROT90);
            }
            else if(ct == 2)
            {
                sprParticles.setTransform(Sprite.TRANS_ROT180);
            }
            else if(ct == 3)
            {
                sprParticles.setTransform(Sprite.TRANS_ROT270);
                ct = 0;
            }
            ct++;
        }
    }
    
    /**
     * Emits eight particles from (x, y). The third and fourth arguments take every combination of
     * 0 and ±particleVelocity except (0, 0), and the fifth and sixth carry the opposite signs at
     * one fifteenth of that size; axis-aligned pairs use frame and diagonal pairs frameS.
     */
    public void createParticles(int x, int y, int frame, int frameS)
    {
        // With a 60 px level button this is 30, and the fifteenth used below is 2.
        particleVelocity = sprBtnLevel.getWidth() / 2;
        
        Particles.createParticle(
            x,
            y,
            0,
            -particleVelocity,
            0,
            particleVelocity / 15,
            sprParticles,
            frame,
            16);
        
        Particles.createParticle(
            x,
            y,
            particleVelocity,
            -particleVelocity,
            -particleVelocity / 15,
            particleVelocity / 15,
            sprParticles,
            frameS,
            13);
        
        Particles.createParticle(
            x,
            y,
            particleVelocity,
            0,
            -particleVelocity / 15,
            0,
            sprParticles,
            frame,
            15);
        
        Particles.createParticle(
            x,
            y,
            particleVelocity,
            particleVelocity,
            -particleVelocity / 15,
            -particleVelocity / 15,
            sprParticles,
            frameS,
            14);
        
        Particles.createParticle(
            x,
            y,
            0,
            particleVelocity,
            0,
            -particleVelocity / 15,
            sprParticles,
            frame,
            16);
        
        Particles.createParticle(
            x,
            y,
            -particleVelocity,
            particleVelocity,
            particleVelocity / 15,
            -particleVelocity / 15,
            sprParticles,
            frameS,
            13);
        
        Particles.createParticle(
            x,
            y,
            -particleVelocity,
            0,
            particleVelocity / 15,
            0,
            sprParticles,
            frame,
            15);
        
        Particles.createParticle(
            x,
            y,
            -particleVelocity,
            -particleVelocity,
            particleVelocity / 15,
            particleVelocity / 15,
            sprParticles,
            frameS,
            14);
    }
    
    /**
     * Handles a released key. Depending on the screen and its sub state we
     * check for up, down, left, right, OK and soft keys and perform
     * appropriate actions.
     * 
     * @param keyCode	Key code of the released key.
     */
    public void keyReleased(int keyCode)
    {
        if (bPause)
        {
            // On the pause screen only the left soft key or OK resumes; every other key is
            // dropped.
            if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5)
                    || Keys.isKeyPressed(53))
            {
                // Cleared before gameContinue, which rebuilds the texts for the screen underneath.
                bPause = false;
                gameContinue();
            }
            return;
        }
        
        // Keys during the reward animation or a slide are discarded and the key state is cleared,
        // so nothing queued fires once they end.
        if(levelCompleted || bMainIn || bMainOut)
        {
            Keys.resetAllPressedKeysAndActions();
            return;
        }

        // Controls screens
        switch (screen)
        {
            case SCREEN_INTRO: // Intro screen
            {
                switch (subScreen)
                {
                    case INTRO_LOGO_INLOGIC:
                    {
                        // A key on the logo cuts the remaining delay to 100 ms rather than
                        // skipping it at once.
                        if(delay > 100)
                        {
                            delay = 100;
                        }
                        break;
                    }
                    case INTRO_LANGUAGE:
                    {
                        // Each branch returns on its first match, so one release handles one
                        // direction.
                        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
                        {
                            //                            up
                            changeLanguage(0);
                            return;
                        }
                        else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
                        {
                            //                            down
                            changeLanguage(1);
                            return;
                        }
                        else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
                        {
                            //                            left
                            changeLanguage(2);
                            return;
                        }
                        else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
                        {
                            //                            right
                            changeLanguage(3);
                            return;
                        }
                        else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5)
                                || Keys.isKeyPressed(53))
                        {
                            //                            confirm
                            iUsedLanguage = iSelectedLanguage;
                            // Confirm: the selected flag becomes the used language and nextScreen
                            // loads its texts through initTexts; the bounce offset is reset so no
                            // flag stays shifted.
                            nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
                            // Done after nextScreen so the next screen starts unshifted.
                            iShiftX = 0;
                            return;
                        }
                        break;
                    }
                    case INTRO_ENABLE_MUSIC:
                    {
                        // Left (Yes)
                        if (Keys.isFKLeftCode(keyCode))
                        {
                            // Left soft key turns sound on and right turns it off; both continue
                            // into init, which builds the menus and opens level select.
                            soundOn();
                            init();
                            return;
                        }
                        // Right (Later)
                        else if (Keys.isFKRightCode(keyCode))
                        {
                            soundOff();
                            init();
                            return;
                        }
                        break;
                    }
                }
                break;
            }
            case SCREEN_MENU: // Menu screens
            {
                switch (subScreen)
                {
                    case MENU_SETTINGS:
                    {
                        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
                        {
                            //                            up
                            if(iSelectedLanguage == -1 && !bSelectedSound)
                            {
                                // The first up press only enters the flag area at flag 0.
                                iSelectedLanguage = 0;
                            }
                            else
                            {
                                changeSettings(0);
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
                        {
                            //                            down
                            if(iSelectedLanguage != -1 || bSelectedSound)
                            {
                                // Down, left and right act only once a flag or the sound button is
                                // selected.
                                changeSettings(1);
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
                        {
                            //                            left
                            if(iSelectedLanguage != -1 || bSelectedSound)
                            {
                                changeSettings(2);
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
                        {
                            //                            right
                            if(iSelectedLanguage != -1 || bSelectedSound)
                            {
                                changeSettings(3);
                            }
                            else if(iSelectedButton != iButtonsTotal - 1)
                            {
                                // With nothing selected, right slides to the next menu screen
                                // unless the selected button is already the last one.
                                changeSelectedButton(1);
                                iFlash = 0;
                                initNextScreen();
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(5) || Keys.isKeyPressed(53))
                        {
                            //                            OK
                            if(iSelectedLanguage != -1)
                            {
                                // OK on a flag switches language at once and loads text table 0
                                // for it; OK on the sound button toggles sound.
                                iUsedLanguage = iSelectedLanguage;
                                // Loads by the used language directly, so the selection and the
                                // used language match afterwards.
                                Resources.initLangDirs(langCodes[iUsedLanguage]);
                                Resources.loadText(0);
                            }
                            if(bSelectedSound)
                            {
                                changeSound();
                            }
                            setTexts();
                            return;
                        }
                        break;
                    }
                    case MENU_DAILY:
                    {
                        if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
                        {
                            //                            left
                            if(iSelectedButton != 0)
                            {
                                changeSelectedButton(-1);
                                iFlash = 0;
                                initNextScreen();
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
                        {
                            //                            right
                            if(iSelectedButton != iButtonsTotal - 1)
                            {
                                changeSelectedButton(1);
                                iFlash = 0;
                                initNextScreen();
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(5) || Keys.isKeyPressed(53))
                        {
                            //    OK
                            if(iSelectedButton == ID_BUTTON_DAILY && Profile.dailyAvailable)
                            {
                                // Starting the daily: dailyPlayed makes the next update schedule
                                // the lock, dailyNums is emptied so nextScreen draws fresh random
                                // levels, and the game timers restart.
                                dailyStarted = true;
                                dailyPlayed = true;
                                iSelectedLevel = -1;
                                game.startTime = System.currentTimeMillis();
                                game.stage = 0;
                                game.timerPause = 0;
                                dailyNums = new String[5];
                                game.dailyAfterRestart = 0;
                                // nextScreen sees dailyStarted and picks a random level rather
                                // than iSelectedLevel.
                                nextScreen(SCREEN_GAME, GAME_MAIN); 
                            }
                            return;
                        }
                        break;
                    }
                    case MENU_INSTRUCTIONS:
                    {
                        if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
                        {
                            //                            left
                            if(iSelectedButton != 0)
                            {
                                changeSelectedButton(-1);
                                iFlash = 0;
                                initNextScreen();
                            } 
                            return;
                        }
                        else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
                        {
                            //                            right
                            if(iSelectedButton != iButtonsTotal - 1)
                            {
                                changeSelectedButton(1);
                                iFlash = 0;
                                initNextScreen();
                            }
                            return;
                        }
                        break;
                    }
                    case MENU_QUIT:
                    {
                        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
                        {
                            //                          up
                            if(iSelectedQuit == -1)
                            {
                                // Up enters the quit choice on the right button (0).
                                iSelectedQuit = 0;
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
                        {
                            //                            left
                            if(iSelectedButton != 0 && iSelectedQuit == -1)
                            {
                                // Left with no choice active slides to the previous menu screen;
                                // with the right button active it moves the choice to the left
                                // button.
                                changeSelectedButton(-1);
                                iFlash = 0;
                                initNextScreen();
                            }
                            else if(iSelectedQuit == 0)
                            {
                                // The left button is the quitting choice.
                                iSelectedQuit = 1;
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
                        {
                            //                          right
                            if(iSelectedQuit == 1)
                            {
                                // Right only moves the choice back from the left button to the
                                // right one.
                                iSelectedQuit = 0;
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(5) || Keys.isKeyPressed(53))
                        {
                            //                            OK
                            if(iSelectedQuit == 1)
                            {
                                // OK on the left button quits; on the right button it goes back
                                // one menu button with a slide.
                                iSelectedQuit = -1;
                                quit();
                            }
                            else if(iSelectedQuit == 0)
                            {
                                // The choice is cleared before leaving so the quit screen opens
                                // fresh next time.
                                iSelectedQuit = -1;
                                changeSelectedButton(-1);
                                iFlash = 0;
                                initNextScreen();
                                setTexts();
                            }
                            return;
                        }
                        break;
                    }
                    case MENU_LEVELS:
                    {
                        if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
                        {
                            //                            left
                            if(firstLevel)
                            {
                                // While the tutorial prompt shows, left and right only pick the
                                // left (1) or right (0) button.
                                if(tutorialStep == 0)
                                {
                                    selectorTutorial = 1;
                                }
                            }
                            else
                            {
                                if(iSelectedButton != 0 && iSelectedLevel == -1)
                                {
                                    // With no level selected, left and right move along the menu
                                    // bar; with a level selected they move within the grid.
                                    changeSelectedButton(-1);
                                    iFlash = 0;
                                    initNextScreen();
                                }
                                else
                                {
                                    if(iSelectedLevel != -1)
                                    {
                                        updateLevelSelect();
                                    }            
                                }
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
                        {
                            //                          right
                            if(firstLevel)
                            {
                                if(tutorialStep == 0)
                                {
                                    selectorTutorial = 0;
                                }
                            }
                            else
                            {
                                if(iSelectedButton != iButtonsTotal - 1 && iSelectedLevel == -1)
                                {
                                    changeSelectedButton(1);
                                    iFlash = 0;
                                    initNextScreen();
                                    setTexts();
                                }
                                else
                                {
                                    if(iSelectedLevel != -1)
                                    {
                                        updateLevelSelect();
                                    }
                                }
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
                        {
                            //                          up
                            if(!firstLevel && !Profile.tutorial)
                            {
                                if(iSelectedLevel == -1)
                                {
                                    // Up with nothing selected enters the grid at level
                                    // Profile.iLevel + 1; up and down are off while the tutorial
                                    // runs or its prompt shows.
                                    iSelectedLevel = Profile.iLevel + 1;
                                }
                                else
                                {
                                    if(iSelectedLevel != -1)
                                    {
                                        updateLevelSelect();
                                    }
                                }
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
                        {
                            //                          down
                            if(!firstLevel && !Profile.tutorial)
                            {
                                if(iSelectedLevel != -1)
                                {
                                    updateLevelSelect();
                                }
                            }
                            return;
                        }
                        else if (Keys.isActionPressed(5) || Keys.isKeyPressed(53))
                        {
                            //                            OK
                            if(firstLevel && tutorialStep == 0)
                            {
                                // Left choice: enable and save the tutorial, then start level 1 at
                                // tutorial step 2 with the tutorial message showing.
                                if(selectorTutorial == 1)
                                {
                                    // Saved at once so the tutorial state survives a restart
                                    // during the tutorial game.
                                    Profile.tutorial = true;
                                    Profile.save();
                                    game.startTime = System.currentTimeMillis();
                                    game.stage = 0;
                                    game.timerPause = 0;
                                    iSelectedLevel = 1;
                                    tutorialStep = 2;
                                    firstLevel = false;
                                    game.tutorialMsg = true;
                                    game.bTutorialTable = true;
                                    nextScreen(SCREEN_GAME, GAME_MAIN);
                                    return;
                                }
                                else if(selectorTutorial == 0)
                                {
                                    // Right choice: start level 1 without the tutorial.
                                    Profile.tutorial = false;
                                    game.startTime = System.currentTimeMillis();
                                    game.stage = 0;
                                    game.timerPause = 0;
                                    iSelectedLevel = 1;
                                    tutorialStep = -1;
                                    firstLevel = false;
                                    nextScreen(SCREEN_GAME, GAME_MAIN);
                                    return;
                                }
                            }
                            if(iSelectedLevel != -1)
                            {
                                // Choosing level 1 opens the tutorial prompt instead of starting
                                // it, with the selector on the left button.
                                if(iSelectedLevel == 1)
                                {
                                    firstLevel = true;
                                    tutorialStep = 0;
                                    iSelectedLevel = -1;
                                    selectorTutorial = 1;
                                    return;
                                }
                                // Other levels start only when open; OK on a locked one does
                                // nothing.
                                if(Profile.openLevels[iSelectedLevel - 1] == 1)
                                {
                                    game.startTime = System.currentTimeMillis();
                                    game.stage = 0;
                                    game.timerPause = 0;
                                    nextScreen(SCREEN_GAME, GAME_MAIN);
                                }
                            }
                            return;
                        }
                    }
                    // The branches above all return; a release that matches none falls through to
                    // this default and ends.
                    default:
                        break;
                }
                break;
            }
            case SCREEN_GAME: // Game
            {
                switch (subScreen)
                {
                    case GAME_MAIN:
                    {
                        // Input is ignored while the game's step timer runs.
                        if (game.stepTimer > 0)
                        {
                            return;
                        }
                        // Right soft key after a won stage: while game.stage is not 5 it re-enters
                        // GAME_MAIN, so nextScreen calls game.init again; at stage 5 the session
                        // ends.
                        if(Keys.isFKRightCode(keyCode) && game.isWin())
                        {
                            if(game.stage != 5)
                            {
                                if (Profile.tutorial)
                                {
                                    // In the tutorial the first press only closes the tutorial
                                    // message. Step 5 advances to 6, and step 11 ends the tutorial
                                    // and saves that.
                                    if(game.tutorialMsg)
                                    {
                                        game.tutorialMsg = false;
                                        return;
                                    }
                                    if(tutorialStep == 5)
                                    {
                                        // Checked before the step 11 test, so one press can only
                                        // move step 5 to 6.
                                        tutorialStep++;
                                    }
                                    if(tutorialStep == 11)
                                    {
                                        // Ending the tutorial also stops any bounce and clears the
                                        // prompt flag.
                                        iShiftX = 0;
                                        tutorialStep = -1;
                                        firstLevel = false;
                                        Profile.tutorial = false;
                                        Profile.save();
                                    }
                                }
                                nextScreen(SCREEN_GAME, GAME_MAIN);
                            }
                            else
                            {
                                // Daily sessions return to the daily screen with its button
                                // selected; levels return to level select with the levels button
                                // selected.
                                if(dailyStarted)
                                {
                                    dailyStarted = false;
                                    iSelectedButton = 3;
                                    nextScreen(SCREEN_MENU, MENU_DAILY);
                                }
                                else
                                {
                                    iSelectedButton = 2;
                                    nextScreen(SCREEN_MENU, MENU_LEVELS);
                                    if(Profile.completedLevels[iSelectedLevel - 1] == 0)
                                    {
                                        // Set after nextScreen, so the reward animation starts on
                                        // the freshly built level select; a level already
                                        // completed gets no reward.
                                        levelCompleted = true;
                                    }
                                }
                                // Save then load so the in-memory Profile matches what was stored.
                                Profile.save();
                                Profile.load();
                                return;
                            }
                            break;
                        }
                        else if(Keys.isFKLeftCode(keyCode) && !game.bPause && !game.timeUp)
                        {
                            // Left soft key pauses while play runs and time is not up; the pause
                            // selector starts at 0.
                            game.selectorPause = 0;
                            game.pause();
                            return;
                        }    
                        // Any other key goes to the game.
                        game.keyReleased(keyCode);
                        break;
                    }
                }
                break;
            }
        }

        // Reset all pressed keys and actions
        Keys.resetAllPressedKeysAndActions();
    } // End keyReleased function
    
    /**
     * Starts a drag. Presses are ignored during slides, the reward animation and the tutorial;
     * otherwise a press in the instructions text or the level grid sets the matching drag flag,
     * and for the grid the press point is kept for tap detection.
     */
    public void pointerPressed(int x, int y)
    {
        if(bMainIn || bMainOut || levelCompleted || Profile.tutorial)
        {
            return;
        }
        
        if(screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS)
        {
            if(isPressedInstructionsText(x, y))
            {
                // Drags only scroll when they began inside the text window.
                bDragInstructions = true;
            }
        }
        else if(screen == SCREEN_MENU && subScreen == MENU_LEVELS)
        {
            if(isPressedLevelSelect(x, y))
            {
                // The press point is the center of the tap box pointerReleased checks.
                iSelectedLevelX = x;
                iSelectedLevelY = y;
                bDragLevelSelect = true;                
            }
        }
    }
    
    public void quit()
    {
        X.quitApp();
    }

    /**
     * Checks whether x and y position are in the center button.
     *
     * @param x		X position
     * @param y		Y position
     * @return		True x and y are in center button, otherwise false
     */
    public boolean isMiddleButtonPressed(int x, int y)
    {
        if (rectButtonCenter.contains(x, y))
        {
            return true;
        }
        return false;
    } // End isMiddleButtonPressed
    
    /**
     * Method is used for checking if left button is pressed.
     *
     * @param x		X position of the pointer
     * @param y		Y position of the pointer
     * @return		True if pointer is in left button
     */
    public boolean isLeftButtonPressed(int x, int y)
    {
        // On the quit screen outside pause the button is raised by the menu bar and shifted half a
        // button inward, the same shifts paintLeftButton applies.
        int shiftX = 0;
        int shiftY = 0;
        if(!bPause && screen == SCREEN_MENU && subScreen == MENU_QUIT)
        {
            shiftX = sprBtnUtility.getWidth() >> 1;
            shiftY = sprBtnMenu.getHeight();
        }
        // In play the left game button is inset by offX from the bottom-left corner on both axes;
        // offX splits the width left after two game buttons, the timer and the question bar into
        // five gaps, or is a quarter button on landscape screens.
        if (screen == SCREEN_GAME && subScreen == GAME_MAIN && !game.bPause)
        {
            int offX = (MainCanvas.WIDTH - (sprBtnGame.getWidth() << 1)
                    - sprTimerBg.getWidth() - imgQuestionBarBg.getWidth()) / 5;

            if (MainCanvas.WIDTH >= MainCanvas.HEIGHT)
            {
                offX = sprBtnGame.getWidth() >> 2;
            }

            if (x >= offX && x <= offX + sprBtnGame.getWidth()
                    && y >= MainCanvas.HEIGHT - sprBtnGame.getHeight() - offX
                    && y <= MainCanvas.HEIGHT - offX)
            {
                return true;
            }
        }
        else
        {
            // Elsewhere it is the utility button's box, half a button in from the left and half a
            // button above the bottom, plus any quit-screen shift.
            if (x >= (sprBtnUtility.getWidth() >> 1) + shiftX
                    && x <= (sprBtnUtility.getWidth() >> 1) + sprBtnUtility.getWidth() + shiftX
                    && y >= MainCanvas.HEIGHT - sprBtnUtility.getHeight() - (sprBtnUtility.getHeight() >> 1) - shiftY
                    && y <= MainCanvas.HEIGHT - (sprBtnUtility.getHeight() >> 1) - shiftY)
            {
                return true;
            }
        }

        return false;
    } // End isLeftButtonPressed function

    /**
     * Method is used for checking if right button is pressed.
     *
     * @param x		X position of the pointer
     * @param y		Y position of the pointer
     * @return		True if pointer is in right button
     */
    public boolean isRightButtonPressed(int x, int y)
    {
        // Mirror of isLeftButtonPressed for the bottom-right corner; the quit-screen shift applies
        // regardless of bPause, and the game-area box regardless of game.bPause.
        int shiftX = 0;
        int shiftY = 0;
        if(screen == SCREEN_MENU && subScreen == MENU_QUIT)
        {
            shiftX = sprBtnUtility.getWidth() >> 1;
            shiftY = sprBtnMenu.getHeight();
        }
        if (screen == SCREEN_GAME && subScreen == GAME_MAIN)
        {
            int offX = (MainCanvas.WIDTH - (sprBtnGame.getWidth() << 1)
                        - sprTimerBg.getWidth() - imgQuestionBarBg.getWidth()) / 5;

            if (MainCanvas.WIDTH >= MainCanvas.HEIGHT)
            {
                offX = sprBtnGame.getWidth() >> 2;
            }

            if (x >= MainCanvas.WIDTH - sprBtnGame.getWidth() - offX && x <= MainCanvas.WIDTH - offX
                    && y >= MainCanvas.HEIGHT - sprBtnGame.getHeight() - offX
                    && y <= MainCanvas.HEIGHT - offX)
            {
                return true;
            }
        }
        else
        {
            if (x <= MainCanvas.WIDTH - (sprBtnUtility.getWidth() >> 1) - shiftX
                    && x >= MainCanvas.WIDTH - (sprBtnUtility.getWidth() >> 1) - sprBtnUtility.getWidth() - shiftX
                    && y >= MainCanvas.HEIGHT - sprBtnUtility.getHeight() - (sprBtnUtility.getHeight() >> 1) - shiftY
                    && y <= MainCanvas.HEIGHT - (sprBtnUtility.getHeight() >> 1) - shiftY)
            {
                return true;
            }
        }

        return false;
    } // End isRightButtonPressed function
    
    /**
     * Scrolls by the pointer movement since the last recorded y and then stores the new y in
     * MainCanvas.lastPointerPressedY, so each call adds only the new movement; moving the finger
     * up from 200 to 180 raises iShiftY by 20. Ignored during slides, the reward animation and the
     * tutorial.
     */
    public void pointerDragged(int x, int y)
    {
        if(bMainIn || bMainOut || levelCompleted || Profile.tutorial)
        {
            return;
        }
        
        if(screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS)
        {
            if(bDragInstructions)
            {
                // The instructions scroll is clamped to 0..iMaxShiftY.
                iShiftY = Math.max(0, Math.min(iMaxShiftY, iShiftY + MainCanvas.lastPointerPressedY - y));
                MainCanvas.lastPointerPressedY = y;  
            }
        }
        if(screen == SCREEN_MENU && subScreen == MENU_LEVELS)
        {
            if(bDragLevelSelect)
            {
                // The grid shift has no clamp; paintLevelSelect skips buttons whose top leaves the
                // screen.
                iShiftY += (MainCanvas.lastPointerPressedY - y);
                MainCanvas.lastPointerPressedY = y;  
            }
        }
    }
    
    /**
     * Responsible for getting pointer position and according to that position
     * we provide logic for actions. First we check the X and Y for the left
     * and right button and if they are pressed perform appropriate actions.
     * 
     * @param x	X position of the pointer.
     * @param y	Y position of the pointer.
     */
    public void pointerReleased(int x, int y)
    {
        if (bPause)
        {
            // On the pause screen only a tap on the left button resumes.
            if (isLeftButtonPressed(x, y))
            {
                bPause = false;
                gameContinue();
            }
            return;
        }
        
        // Taps are ignored during the reward animation.
        if(levelCompleted)
        {
            return;
        }
        
        // A release within WIDTH/30 pixels of the press point on both axes (8 px on a 240 px
        // screen) is a tap, so the drag flag is cleared and the release is handled as a tap below.
        if(x >= iSelectedLevelX - (MainCanvas.WIDTH / 30) && x <= iSelectedLevelX +
            (MainCanvas.WIDTH / 30) && y >= iSelectedLevelY - (MainCanvas.WIDTH / 30) 
            && y <= iSelectedLevelY + (MainCanvas.WIDTH / 30) && bDragLevelSelect)
        {
            bDragLevelSelect = false;
        }
        
        // A release that ends a real drag, or that comes during a slide, only clears the drag
        // flags.
        if(bMainIn || bMainOut || bDragInstructions || bDragLevelSelect)
        {
            if(screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS)
            {
                // The instructions drag flag is only cleared while the instructions screen is
                // current.
                bDragInstructions = false;

            }
            if(screen == SCREEN_MENU && subScreen == MENU_LEVELS)
            {
                bDragLevelSelect = false;
            }

            return;
        }
        
        // Controls screens
        switch (screen)
        {
            case SCREEN_INTRO: // Intro screen
            {
                switch (subScreen)
                {
                    case INTRO_LOGO_INLOGIC:
                    {
                        if(delay > 100)
                        {
                            delay = 100;
                        }
                        break;
                    }
                    case INTRO_LANGUAGE:
                    {
                        //Setting language
                        for (int i = 0; i < MAX_LANGUAGES; i++)
                        {
                            // Tapping a flag chooses and confirms it in one step.
                            if (rectLanguages[i].contains(x, y))
                            {
                                iSelectedLanguage = i;
                                iUsedLanguage = iSelectedLanguage;
                                nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
                                return;
                            }
                        }
                        break;
                    }
                    case INTRO_ENABLE_MUSIC:
                    {
                        // Enabling music
                        if (isLeftButtonPressed(x, y))
                        {
                            // Left button enables sound and right disables it; both continue into
                            // init.
                            soundOn();
                            init();
                            return;
                        }
                        // Disabling music
                        if (isRightButtonPressed(x, y))
                        {
                            soundOff();
                            init();
                            return;
                        }
                        break;
                    }
                }
                
                break;
            }
            case SCREEN_MENU: // Menu screen
            {
                switch (subScreen)
                {
                    case MENU_SETTINGS:
                    {
                        int i;
                        for (i = 0; i < MAX_LANGUAGES; i++)
                        {
                            if (rectLanguages[i].contains(x, y))
                            {
                                // Tapping a flag switches language at once; initTexts reads
                                // iSelectedLanguage, which is why it is set first.
                                iSelectedLanguage = i;
                                iUsedLanguage = iSelectedLanguage;
                                initTexts();
                                return;
                            }
                        }
                    
                        if (rectSoundButton.contains(x, y))
                        {
                            changeSound();
                            return;
                        }

                        for (i = 0; i < iButtonsTotal; i++)
                        {
                            // A tapped menu button becomes selected with a rightward slide; any
                            // button other than settings then starts the slide out.
                            if (rectMenuButtons[i].contains(x, y))
                            {
                                // Settings is the first button, so every other button lies to its
                                // right.
                                bRight = true;
                                iSelectedButton = i;
                                break;
                            }
                        }
                        
                        if(iSelectedButton != ID_BUTTON_SETTINGS)
                        {
                            initNextScreen();
                        }
                        break;
                    }
                    case MENU_DAILY:
                    {
                        // Daily time
                        if (isMiddleButtonPressed(x, y))
                        {
                            // The daily button starts a session only when the daily level is
                            // available; a tap on it is consumed either way.
                            if(Profile.dailyAvailable)
                            {
                                dailyStarted = true;
                                dailyPlayed = true;
                                game.startTime = System.currentTimeMillis();
                                game.stage = 0;
                                game.timerPause = 0;
                                dailyNums = new String[5];
                                game.dailyAfterRestart = 0;
                                nextScreen(SCREEN_GAME, GAME_MAIN);
                            }
                            return;
                        }

                        int i;
                        for (i = 0; i < iButtonsTotal; i++)
                        {
                            if (rectMenuButtons[i].contains(x, y))
                            {
                                // The slide goes right when the tapped button lies right of the
                                // current one.
                                if (i > iSelectedButton)
                                {
                                    bRight = true;
                                }
                                else
                                {
                                    bRight = false;
                                }
                                // Tapping the daily button itself leaves the screen in place,
                                // because the check below finds no change.
                                iSelectedButton = i;
                                break;
                            }
                        }
                        if(iSelectedButton != ID_BUTTON_DAILY)
                        {
                            initNextScreen();
                        }
                        break;
                    }
                    case MENU_INSTRUCTIONS:
                    {
                        int i;
                        for (i = 0; i < iButtonsTotal; i++)
                        {
                            if (rectMenuButtons[i].contains(x, y))
                            {
                                if (i > iSelectedButton)
                                {
                                    bRight = true;
                                }
                                else
                                {
                                    bRight = false;
                                }
                                iSelectedButton = i;
                                break;
                            }
                        }
                        if(iSelectedButton != ID_BUTTON_ABOUT)
                        {
                            initNextScreen();
                        }
                        break;
                    }
                    case MENU_QUIT:
                    {
                        // Left button quits; right button goes back with a leftward slide.
                        if (isLeftButtonPressed(x, y))
                        {
                            quit();
                            return;
                        }
                        if (isRightButtonPressed(x, y))
                        {
                            setTexts();
                            bRight = false;
                            // Quit is the last button, so this selects the one before it.
                            iSelectedButton--;
                            initNextScreen();
                            return;
                        }

                        int i;
                        for (i = 0; i < iButtonsTotal; i++)
                        {
                            if (rectMenuButtons[i].contains(x, y))
                            {
                                bRight = false;
                                iSelectedButton = i;
                                break;
                            }
                        }
                        if(iSelectedButton != ID_BUTTON_QUIT)
                        {
                            initNextScreen();
                        }
                        break;
                    }
                    case MENU_LEVELS:
                    {
                        // While the tutorial prompt shows, only its two buttons react; other taps
                        // are dropped.
                        if(firstLevel)
                        {
                            if(tutorialStep == 0)
                            {
                                if(rectYes.contains(x, y))
                                {
                                    Profile.tutorial = true;
                                    Profile.save();
                                    game.startTime = System.currentTimeMillis();
                                    game.stage = 0;
                                    game.timerPause = 0;
                                    iSelectedLevel = 1;
                                    tutorialStep = 2;
                                    firstLevel = false;
                                    game.tutorialMsg = true;
                                    game.bTutorialTable = true;
                                    nextScreen(SCREEN_GAME, GAME_MAIN);
                                    return;
                                }
                                else if(rectNo.contains(x, y))
                                {
                                    Profile.tutorial = false;
                                    game.startTime = System.currentTimeMillis();
                                    game.stage = 0;
                                    game.timerPause = 0;
                                    iSelectedLevel = 1;
                                    tutorialStep = -1;
                                    firstLevel = false;
                                    nextScreen(SCREEN_GAME, GAME_MAIN);
                                    return;
                                }
                            }
                            break;
                        }
                        
                        for(int i=1; i<Level.LAST_LEVEL+1; i++)
                        {
                            // A level is hit only when the release lies inside its button and
                            // within the tap box around the press point.
                            if(rectLevelSelect[i].contains(x, y) && x >= iSelectedLevelX - (MainCanvas.WIDTH / 30) 
                                && x <= iSelectedLevelX + (MainCanvas.WIDTH / 30)
                                && y + iShiftY >= iSelectedLevelY +  iShiftY- (MainCanvas.WIDTH / 30)
                                && y + iShiftY <= iSelectedLevelY + iShiftY + (MainCanvas.WIDTH / 30))
                            {
                                // Level 1 opens the tutorial prompt; other levels start only when
                                // open.
                                if(i == 1)
                                {
                                    firstLevel = true;
                                    tutorialStep = 0;
                                    return;
                                }
                                if(Profile.openLevels[i - 1] == 1)
                                {
                                    game.startTime = System.currentTimeMillis();
                                    game.stage = 0;
                                    game.timerPause = 0;
                                    iSelectedLevel = i;
                                    nextScreen(SCREEN_GAME, GAME_MAIN);
                                    return;
                                }
                            }
                        }
                        int i;
                        for (i = 0; i < iButtonsTotal; i++)
                        {
                            if (rectMenuButtons[i].contains(x, y))
                            {
                                if (i > iSelectedButton)
                                {
                                    bRight = true;
                                }
                                else
                                {
                                    bRight = false;
                                }
                                iSelectedButton = i;
                                break;
                            }
                        }
                        if(iSelectedButton != ID_BUTTON_LEVELS)
                        {
                            initNextScreen();
                        }
                        break;
                    }
                }
                break;
            }
            case SCREEN_GAME: // Game screen
            {
                switch (subScreen)
                {
                    case GAME_MAIN: // Game Main
                    {
                        // Taps are ignored while the step timer runs.
                        if (game.stepTimer > 0)
                        {
                            break;
                        }
                        // Going to next stage or to next game
                        if (isRightButtonPressed(x, y) && game.isWin())
                        {
                            // Same stage flow as the right soft key in keyReleased; the daily
                            // branch here also resets game.dailyAfterRestart.
                            if(game.stage != 5)
                            {
                                if (Profile.tutorial)
                                {
                                    if(game.tutorialMsg)
                                    {
                                        game.tutorialMsg = false;
                                        break;
                                    }
                                    if(tutorialStep == 5)
                                    {
                                        tutorialStep++;
                                    }
                                    if(tutorialStep == 11)
                                    {
                                        iShiftX = 0;
                                        tutorialStep = -1;
                                        firstLevel = false;
                                        Profile.tutorial = false;
                                        Profile.save();
                                    }
                                }
                                nextScreen(SCREEN_GAME, GAME_MAIN);
                            }
                            else
                            {
                                if(dailyStarted)
                                {
                                    dailyStarted = false;
                                    iSelectedButton = 3;
                                    game.dailyAfterRestart = 0;
                                    nextScreen(SCREEN_MENU, MENU_DAILY);
                                }
                                else
                                {
                                    iSelectedButton = 2;
                                    nextScreen(SCREEN_MENU, MENU_LEVELS);
                                    if(Profile.completedLevels[iSelectedLevel - 1] == 0)
                                    {
                                        // Set after nextScreen, so the reward animation plays on
                                        // the rebuilt level select.
                                        levelCompleted = true;
                                    }
                                }
                            }
                            break;
                        }
                        if (isLeftButtonPressed(x, y) && !game.bPause && !game.timeUp) // pause
                        {
                            // Left button pauses while play runs and time is not up.
                            game.pause();
                            break;
                        }
                        // Other taps go to the game.
                        game.pointerReleased(x, y);
                        break;
                    } // End Game Main
                }
                break;
            }
        }
        
        if(screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS)
        {
            if(bDragInstructions)
            {
                bDragInstructions = false;
            }
        }
        if(screen == SCREEN_MENU && subScreen == MENU_LEVELS)
        {
            if(bDragLevelSelect)
            {
                bDragLevelSelect = false;
            }
        }
    } // End pointerReleased function

    /**
     * Is called method after the screen has been hidden.
     * Method left blank because not needed for this entity.
     */
    public void afterHide()
    {
    }

    /**
     * Is called method before the screen is shown.
     * Method loads the profile and sets the first screen and sub screen.
     */
    public void beforeShow()
    {
        // Profile is loaded before anything reads it, and the intro restarts from graphics loading
        // each time the screen is shown.
        Profile.load();
        screen = SCREEN_INTRO;
        subScreen = INTRO_INIT_GRAPHICS;
    }

    /**
     * Is called method before a interruption has been done and will be implemented.
     * Method sets boolean pause to true and stops music.
     */
    public void beforeInteruption()
    {
        // The intro has no pause screen. Elsewhere music stops, the pause message is prepared into
        // strTextBody, prepText and rectTitleCenter for paintContinue, and a running game also
        // records when its pause began.
        if (screen != SCREEN_INTRO)
        {
            MainCanvas.soundManager.Stop();
            bPause = true;
            // This message is what paintContinue shows until gameContinue rebuilds the normal
            // texts.
            strTextBody = Resources.resTexts[0].getHashedString(19);
            setTitleCenter(strTextBody, fontTableSmall, MainCanvas.WIDTH - (sprTable.getWidth() << 1));
            if (screen == SCREEN_GAME && subScreen == GAME_MAIN)
            {
                game.bPause = true;
                // The pause start lets the game exclude paused time from its timer.
                game.timerPauseStart = System.currentTimeMillis();
                iFlash = 0;
            }
        }
    }

    /**
     * Is called method after a interruption has been done and will be implemented.
     * Method left blank because not needed for this entity.
     */
    public void afterInteruption()
    {
    }

    /**
     * This method loads fonts, images and sprites used by the screens.
     */
    public void initGraphics()
    {
        // Loads fonts, images and sprites into Resources and copies them from fixed slots into the
        // fields every painter uses; afterwards the intro moves on to INTRO_INIT on the next
        // update.
        bLoading = true;

        // Fonts are taken from slots 0, 1, 3, 4 and 5 of the loaded array just below.
        Resources.loadGFonts(new int[]
                {
                    1, 5, 0, 3, 4
                });
        fontTableSmall = Resources.resGFonts[0];
        fontTable = Resources.resGFonts[1];
        fontCorrect = Resources.resGFonts[3];
        fontWrong = Resources.resGFonts[4];
        fontPurple = Resources.resGFonts[5];

        Resources.loadImages(new int[]
                {
                    10, 9, 2, 7, 6, 5, 4, 3, 1, 0
                });
        imgBackground = Resources.resImgs[0];
        imgHint = Resources.resImgs[1];
        imgHint2 = Resources.resImgs[2];
        imgLogoMenu = Resources.resImgs[3];
        imgLogoIntro = Resources.resImgs[4];
        imgQuestionBarBg = Resources.resImgs[5];
        imgScore = Resources.resImgs[6];
        imgLogoLevels = Resources.resImgs[7];
        imgDaily = Resources.resImgs[9];
        imgAbout = Resources.resImgs[10];

        Resources.loadSprites(new int[]
                {
                    22, 21, 20, 19, 18, 17, 3, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 2, 1, 0
                });
        
        sprLang = Resources.resSprs[0];
        sprTable = Resources.resSprs[1];
        sprTableS = Resources.resSprs[15];
        sprBtnLevel = Resources.resSprs[2];
        sprBtnMenu = Resources.resSprs[4];
        sprBtnUtility = Resources.resSprs[5];
        sprBtnGame = Resources.resSprs[6];
        sprBtnLetters = Resources.resSprs[7];
        sprBtnLetter = Resources.resSprs[3];
        sprQuestionBar = Resources.resSprs[8];
        sprResultIcons = Resources.resSprs[9];
        sprSelectorSmall = Resources.resSprs[10];
        sprSelectorBig = Resources.resSprs[11];
        sprScrolling = Resources.resSprs[12];
        sprTimerBg = Resources.resSprs[13];
        sprDaily = Resources.resSprs[14];
        sprPause = Resources.resSprs[16];
        sprGreen = Resources.resSprs[17];
        sprYellowPurple = Resources.resSprs[18];
        sprGreenPurple = Resources.resSprs[19];
        sprGreenGreen = Resources.resSprs[20];
        sprQuestionBarSolo = Resources.resSprs[21];
        sprParticles = Resources.resSprs[22];

        // Switching state before bLoading is cleared keeps the same update call from running any
        // other step.
        nextScreen(SCREEN_INTRO, INTRO_INIT);

        bLoading = false;
    } // End initGraphics function

    /**
     * This method sets up the bouncing shift, the language button
     * rectangles and the title rectangle for the intro.
     */
    public void initIntro()
    {
        // Sets the bounce speed and the intro layout; flags form two rows of three, the upper row
        // ending a quarter flag above mid-screen and the lower starting a quarter flag below it.
        bLoading = true;

        iShiftDirection = 1;
        iShiftX = 0;
        // Bounce step scales with the screen: WIDTH/120 in portrait, HEIGHT/160 in landscape; a
        // 240 px wide portrait screen gives 2 px.
        iShiftStep = MainCanvas.WIDTH / 120;

        if(MainCanvas.WIDTH > MainCanvas.HEIGHT)
        {
            iShiftStep = MainCanvas.HEIGHT / 160;
        }

        // offX is the horizontal gap when three flags and four gaps share the width; the side
        // columns sit one and a half flags plus one gap from the center.
        int offX = (MainCanvas.WIDTH - (3 * sprLang.getWidth())) / 4;
        iSelectedLanguage = 0;
        rectLanguages[0] = new Rectangle((MainCanvas.WIDTH >> 1) - sprLang.getWidth()
                - (sprLang.getWidth() >> 1) - offX, (MainCanvas.HEIGHT >> 1)
                - sprLang.getHeight() - (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());

        rectLanguages[1] = new Rectangle((MainCanvas.WIDTH >> 1) - (sprLang.getWidth() >> 1),
                (MainCanvas.HEIGHT >> 1) - sprLang.getHeight() - (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());

        rectLanguages[2] = new Rectangle((MainCanvas.WIDTH >> 1) + (sprLang.getWidth() >> 1) + offX,
                (MainCanvas.HEIGHT >> 1) - sprLang.getHeight() - (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());

        rectLanguages[3] = new Rectangle((MainCanvas.WIDTH >> 1) - sprLang.getWidth()
                - (sprLang.getWidth() >> 1) - offX, (MainCanvas.HEIGHT >> 1)
                + (sprLang.getHeight() >> 2), sprLang.getWidth(), sprLang.getHeight());

        rectLanguages[4] = new Rectangle((MainCanvas.WIDTH >> 1) - (sprLang.getWidth() >> 1),
                (MainCanvas.HEIGHT >> 1) + (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());

        rectLanguages[5] = new Rectangle((MainCanvas.WIDTH >> 1) + (sprLang.getWidth() >> 1) + offX,
                (MainCanvas.HEIGHT >> 1) + (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());

        // The title rectangle is three quarters of the width; screens under 241 px high get a
        // quarter-height box near the top, others a centered box four and a half small lines high.
        int pomMenuButtonHeight = (fontTableSmall.getHeight() << 2) + (fontTableSmall.getHeight() >> 1);

        int pomMenuButtonWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
        if (MainCanvas.HEIGHT < 241)
        {
            rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1),
                    MainCanvas.HEIGHT >> 4, pomMenuButtonWidth, pomMenuButtonHeight >> 2);
        }
        else
        {
            rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1),
                    (MainCanvas.HEIGHT >> 1) - (pomMenuButtonHeight >> 1), 
                    pomMenuButtonWidth, pomMenuButtonHeight);
        }

        // Layout done: show the logo, whose delay nextScreen starts.
        nextScreen(SCREEN_INTRO, INTRO_LOGO_INLOGIC);
        bLoading = false;
    } // End initIntro function

    /**
     * This method initializes necessary variables and stuff after
     * INTRO_ENABLE is done.
     */
    public void init()
    {
        bLoading = true;

        // Creates the Game with this screen and enters level select before the remaining layout is
        // built.
        game = new Game(this);

        nextScreen(SCREEN_MENU, MENU_LEVELS);
        
        // Any tutorial flag left in the saved profile is cleared on each start.
        Profile.tutorial = false;
        Profile.save();
        
        // Asks the VM to reclaim memory after the intro assets and before the menus are built.
        System.gc();
        
        // Prepares the daily countdown text at once with the same split as update, since language
        // texts are already loaded here.
        if(!Profile.dailyAvailable)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            long abc = Profile.dailyReset - calendar.getTime().getTime();
            int secs = (int) (abc / 1000) % 60;
            int mins = (int) ((abc / 1000 / 60) % 60);
            int hours = (int) ((abc / 1000 / 60 / 60) % 24);

            time =  Resources.resTexts[0].getHashedString(56) 
                + " " + hours + ":" + mins + ":" + secs;
            
            if(Profile.dailyReset < System.currentTimeMillis())
            {
                Profile.dailyAvailable = true;
                Profile.save();
            }
        }
        else
        {
            time = Resources.resTexts[0].getHashedString(58); 
        }
        
        // Daily button centered on the screen; also used by paintGameOver for line placement.
        rectButtonCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (sprDaily.getWidth() >> 1),
            (MainCanvas.HEIGHT >> 1) - (sprDaily.getHeight() >> 1),
            sprDaily.getWidth(), sprDaily.getHeight());

        iHeaderHeight = 2 * fontTableSmall.getHeight();

        // Array sizes depend on iMenuItemsTotal and iButtonsTotal, which initTexts sets, so init
        // has to run after a language has been confirmed.
        rectMenuItems = new Rectangle[iMenuItemsTotal];
        
        rectMenuButtons = new Rectangle[iButtonsTotal];
        
        // One extra slot so levels can be indexed from 1.
        rectLevelSelect = new Rectangle[Level.LAST_LEVEL+1];

        // Menu button bounds match the positions paintMenuButtons draws at.
        int offX = ((MainCanvas.WIDTH - (sprBtnMenu.getWidth() * iButtonsTotal)) >> 1);
        for (int i = 0; i < iButtonsTotal; i++)
        {
            rectMenuButtons[i] = new Rectangle(offX + (i * sprBtnMenu.getWidth()), 
                (MainCanvas.HEIGHT - sprBtnMenu.getHeight()) - (sprBtnMenu.getHeight() >> 2),
                sprBtnMenu.getWidth(), sprBtnMenu.getHeight());
        }
        
        // Flags move up half a flag from the intro layout to leave room for the sound button in
        // settings.
        for (int i = 0; i < MAX_LANGUAGES; i++)
        {
            rectLanguages[i].y -= sprLang.getHeight() >> 1;
        }
        
        rectSoundButton = new Rectangle((MainCanvas.WIDTH - sprBtnUtility.getWidth()) >> 1,
             (MainCanvas.HEIGHT >> 1) + sprLang.getHeight(),
             sprBtnUtility.getWidth(), sprBtnUtility.getHeight());
        
        scoreToUnlock = new int[Level.LAST_LEVEL];
        
        // Unlock cost rises by one every three levels: levels 1-3 cost 1, 4-6 cost 2, 7-9 cost 3.
        int scoreCounter = 1;
        for(int i=1; i<Level.LAST_LEVEL + 1; i++)
        {
            scoreToUnlock[i-1] = scoreCounter;
            
            if(i%3 == 0)
            {
                scoreCounter++;
            }
        }
        
        // Prepares the tutorial prompt text so its line count can size the confirm table.
        setTitleCenter(Resources.resTexts[0].getHashedString(74), fontTableSmall, 
                MainCanvas.WIDTH - (sprTableS.getWidth() << 2));
        
        // Uses the iTextLines just set by setTitleCenter.
        tableConfirmHeight = ((iTextLines + 1) * fontTableSmall.getHeight()) 
            + (fontTableSmall.getHeight() >> 1) + sprBtnUtility.getHeight()
            + (fontTable.getHeight() << 1);
        
        // The buttons sit two small tiles in from each side, their bottom edge half a small tile
        // above the table's bottom edge.
        rectYes = new Rectangle((sprTableS.getWidth() << 1), 
                ((MainCanvas.HEIGHT + tableConfirmHeight - sprTableS.getHeight()) >> 1) - sprBtnUtility.getHeight(), 
                sprBtnUtility.getWidth(), sprBtnUtility.getHeight());
        
        rectNo = new Rectangle(MainCanvas.WIDTH - (sprTableS.getWidth() << 1) - sprBtnUtility.getWidth(), 
                ((MainCanvas.HEIGHT + tableConfirmHeight - sprTableS.getHeight()) >> 1) - sprBtnUtility.getHeight(), 
                sprBtnUtility.getWidth(), sprBtnUtility.getHeight());
        
        // The instructions window fills the space between the title lines and the menu bar.
        iInstructionsHeight = MainCanvas.HEIGHT - sprTable.getHeight() - (fontTable.getHeight() << 1)
                - sprBtnMenu.getHeight() - (sprBtnMenu.getHeight() >> 2);
        
        // Center of that window, measured from just below the tile and the two title lines.
        iInstructionsCenterY = (iInstructionsHeight >> 1) + sprTable.getHeight() + (fontTable.getHeight() << 1);

        iInstructionsWidth = MainCanvas.WIDTH - (sprTable.getWidth() << 1);

        iAboutHeight = iInstructionsHeight;
        
        iAboutCenterY = (iAboutHeight >> 1) + iHeaderHeight + fontTableSmall.getHeight();
        
        iAboutWidth = rectTitleCenter.width;
        
        // Applies the saved sound setting; when on, the menu music is restarted from a stopped
        // state.
        if (Profile.bMusic)
        {
            soundOn();
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }
        else
        {
            soundOff();
        }

        // Starts the slide in of the first menu screen.
        initMainX();

        bLoading = false;
    } // End init function

    /**
     * Prepare texts after language menu has been selected.
     */
    public void initTexts()
    {
        // Reads iSelectedLanguage, not iUsedLanguage, so callers set the selection before calling;
        // textsInited then lets update build the daily line.
        Resources.initLangDirs(langCodes[iSelectedLanguage]);
        Resources.loadText(0);
        textsInited = true;

        iSelectedMenuItem = 0;

        // Sets the counts that size the menu arrays built in init.
        iMenuItemsTotal = ID_MENU_ITEMS_TOTAL;
        iButtonsTotal = ID_BUTTONS_TOTAL;
    } // End initTexts

    /**
     * Based on the current screen and subscreen we will set
     * the appropriate texts.
     */
    public void setTexts()
    {
        // Rebuilds strTextBody, prepText and iTextLines for the current state; nextScreen calls it
        // last, and it runs again when a slide finishes or when sound or language change.
        switch (screen)
        {
            case SCREEN_INTRO: // Intro screen
            {
                iTextLines = 1;
                switch (subScreen)
                {
                    case INTRO_ENABLE_MUSIC: // Enable music  
                    {
                        strTextBody = Resources.resTexts[0].getHashedString(2);
                        setTitleCenter(strTextBody, fontTableSmall, rectTitleCenter.width);
                        break;
                    }
                }
                break;
            } 
            case SCREEN_MENU: // Menu screen
            {
                iTextLines = 1;
                switch (subScreen)
                {
                    case MENU_DAILY:
                    {
                        // Daily text wraps to the table's inner width in the large font, and
                        // paintMenuPlay sizes its table from the resulting line count.
                        strTextBody = Resources.resTexts[0].getHashedString(65);
                        setTitleCenter(strTextBody, fontTable, MainCanvas.WIDTH - (sprTable.getWidth() << 1));
                        break;
                    } // End Daily time
                    case MENU_INSTRUCTIONS:
                    {
                        strTextBody = Resources.resTexts[0].getHashedString(36);
                        // bLoading stays set while prepText is rebuilt, so paintInstructions skips
                        // the text meanwhile.
                        bLoading = true;
                        setTitleCenter(strTextBody, fontTableSmall, MainCanvas.WIDTH - (sprTable.getWidth() << 1));
                        // Two texts joined by a blank line form the instructions body, wrapped
                        // below to seven eighths of the window width.
                        strTextPom[0] = Resources.resTexts[0].getHashedString(8) 
                                + "\n\n" + Resources.resTexts[0].getHashedString(27);
                        
                        int textMaxWidth = iInstructionsWidth - (iInstructionsWidth >> 3);

                        prepText = new PreparedText(fontTableSmall);
                        prepText.prepareText(strTextPom[0], textMaxWidth);
                        iTextLines = prepText.getTextHeight() / fontTableSmall.getHeight();

                        int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1);
                        int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1);
                        int iTextHeight = iTextYDown - iTextYUp;
                        iTextShiftY = 0;
                        iShiftY = 0;
                        iMaxShiftY = prepText.getTextHeight() 
                                - iTextHeight + (2 * fontTableSmall.getHeight());
                        iMaxShiftY += imgAbout.getHeight() + (fontTableSmall.getHeight() << 1);
                        bDragInstructions = false;

                        bLoading = false;
                        
                        break;
                    }
                    case MENU_SETTINGS:
                    {
                        // Settings labels include the sound state, and the last label depends on
                        // game.bPause.
                        strTextMenu[0] = Resources.resTexts[0].getHashedString(36);
                        strTextMenu[1] = Resources.resTexts[0].getHashedString(10);
                        strTextMenu[2] = Resources.resTexts[0].getHashedString(9);
                        
                        if (Profile.bMusic)
                        {
                            strTextMenu[2] +=  " " + Resources.resTexts[0].getHashedString(15);
                        }
                        else
                        {
                            strTextMenu[2] +=  " " + Resources.resTexts[0].getHashedString(16);
                        }
                        if(!game.bPause)
                        {
                            strTextMenu[3] = Resources.resTexts[0].getHashedString(50);
                        }
                        else
                        {
                            strTextMenu[3] = Resources.resTexts[0].getHashedString(13);
                        }
                        break;
                    } // End settings
                    case MENU_QUIT: // Quit
                    {
                        strTextBody = Resources.resTexts[0].getHashedString(12);
                        setTitleCenter(strTextBody, fontTableSmall, MainCanvas.WIDTH - (sprTable.getWidth() << 1));
                        break;
                    }
                    case MENU_LEVELS: // Level select
                    {
                        // Level select resets drag and scroll and derives rowShift from
                        // Profile.iLevel, as nextScreen does.
                        strTextBody = Resources.resTexts[0].getHashedString(52);
                        bDragLevelSelect = false;
                        iShiftY = 0;
                        rowShift = 0;
                        // One row for every three levels beyond 5: iLevel 9 gives rowShift 2 (tmp
                        // 5 and 8).
                        if(Profile.iLevel > 5)
                        {
                            for(int tmp=5; tmp<Profile.iLevel;tmp+=3)
                            {
                                rowShift++;
                            }
                        }
                        bLoading = false;
                        break;
                    }
                }
                break;
            } // End MENU
            case SCREEN_GAME: // Game screen
            {
                iTextLines = 1;
                switch (subScreen)
                {
                    case GAME_MAIN: // Game Main
                    {
                        // Game heading: the level label followed by the level number.
                        strTextPom[0] = Resources.resTexts[0].getHashedString(52) + " " + iSelectedLevel;
                        break;
                    } // End Game Main
                }
                break;
            } // End SCREEN_GAME
        }
    } // End setTexts function

    /**
     * Changes next screen and subscreen, inits variables and initializes text.
     * 
     * @param nextScreen	New screen, from constants.
     * @param nextSubScreen	New sub screen, from constants.
     */
    public void nextScreen(int nextScreen, int nextSubScreen)
    {
        // The new state is stored first because setTexts, called at the end, reads screen and
        // subScreen.
        screen = nextScreen;
        subScreen = nextSubScreen;

        switch (screen)
        {
            case SCREEN_INTRO: // Intro screen
            {
                switch (subScreen)
                {
                    case INTRO_LOGO_INLOGIC:
                    {
                        // Starts the 3000 ms logo countdown.
                        delay = DELAY_TIME;
                        break;
                    }
                    case INTRO_ENABLE_MUSIC:
                    {
                        // Entering the music prompt loads the chosen language's texts and clears
                        // the flag selection.
                        initTexts();
                        iSelectedLanguage = -1;
                        break;
                    }
                }
                break;
            } // End Intro
            case SCREEN_MENU: // MENU screen
            {
                switch (subScreen)
                {
                    case MENU_LEVELS: // Level select
                    {
                        // Level select opens without drag scroll and with rowShift derived from
                        // Profile.iLevel.
                        bDragLevelSelect = false;
                        iShiftY = 0;
                        rowShift = 0;
                        // Same row calculation as in setTexts for MENU_LEVELS.
                        if(Profile.iLevel > 5)
                        {
                            for(int tmp=5; tmp<Profile.iLevel;tmp+=3)
                            {
                                rowShift++;
                            }
                        }
                        iShiftX = 0;
                        break;
                    }
                    case MENU_SETTINGS: // Settings
                    {
                        iSelectedMenuItem = 0;
                        break;
                    } // End settings
                    default:
                        break;
                }
                break;
            }
            case SCREEN_GAME: // Game screen
            {
                // Entering the game clears the flash and the bounce offset.
                iFlash = 0;
                iShiftX = 0;
                switch (subScreen)
                {
                    case GAME_MAIN:
                    {
                        // While the game is paused nothing is initialized again.
                        if(game.bPause)
                        {
                            break;
                        }
                        if(dailyStarted)
                        {
                            // Daily levels are random numbers from RandomNum plus 1 that do not
                            // repeat within one daily session: a value already in dailyNums is
                            // redrawn and the scan starts over, and a new value is stored in the
                            // first empty slot.
                            int rand = RandomNum.getRandomUInt(Level.LAST_LEVEL) + 1;
                            boolean number = false;
                            while(!number)
                            {
                                for(int i=0; i<dailyNums.length; i++)
                                {
                                    // A repeat triggers a redraw; the break restarts the scan from
                                    // slot 0 through the outer loop.
                                    if(String.valueOf(rand).equals(dailyNums[i]))
                                    {
                                        rand = RandomNum.getRandomUInt(Level.LAST_LEVEL) + 1;
                                        break;
                                    }
                                    else if(dailyNums[i] == null)
                                    {
                                        // Reaching an empty slot means no earlier slot held this
                                        // value, so it is recorded.
                                        dailyNums[i] = String.valueOf(rand);
                                        number = true;
                                        break;
                                    }
                                }
                            }
                            // The chosen number goes to game.init in place of iSelectedLevel.
                            game.init(rand);
                        }
                        else
                        {
                            // Normal play starts the selected level.
                            game.init(iSelectedLevel);
                        }
                        break;
                    }
                }
                break;
            }
        }
        // Texts for the new state are built last.
        setTexts();
    } // End nextScreen function

    /**
     * This function stops the current music and plays the given one.
     * 
     * @param type     Type of music to play.
     * @param times	   Times to play the sound.
     */
    public void playMusic(int type, int times)
    {
        // Stops whatever is playing before starting the requested track.
        MainCanvas.soundManager.Stop();
        MainCanvas.soundManager.Play(type, times);
    } // End playMusic function

    /**
     * Method paints table. The selected sprite refers to the table and 
     * variables are center position of table and it's dimensions. 
     * Procedure is drawing by parts - 9 parts boundaries.
     * 
     * @param g         Graphics
     * @param spr       Sprite from which we get our boundaries.
     * @param centerX	Center position of the table on X axis.
     * @param centerY	Center position of the table on Y axis.
     * @param width     Width of painted table.
     * @param height	Height of painted table.
     */
    public void paintTable(Graphics g, Sprite spr, int centerX, int centerY, int width, int height)
    {
        // if height is smaller, adjust it to minimum size of table
        if (height < spr.getHeight() << 1)
        {
            // Draws a nine-slice frame from sprite frames 0-8 (corners 0, 2, 6, 8; edges 1, 3, 5,
            // 7; body 4). Heights below two tiles are raised to two so both corners fit.
            height = spr.getHeight() << 1;
        }

        // left corner of the table
        int left = centerX - (width >> 1);
        // top corner of the table
        int top = centerY - (height >> 1);

        // Edge and body tiles are counted with one extra tile so the inner span is always covered,
        // and clipping trims the overflow; width 100 with 16 px tiles leaves 68 px inside, countX
        // 5 covers 80 px, cut to 68.
        int countX = (((width - (spr.getWidth() << 1)) / spr.getWidth()) + 1);
        int countY = (((height - (spr.getHeight() << 1)) / spr.getHeight()) + 1);
        int iHeight2 = height - (spr.getHeight() << 1);
        int iWidth2 = width - (spr.getWidth() << 1);

        int iX = left;
        int iY = top;

        spr.setFrame(0);// paint left top corner
        spr.setPosition(iX, iY);
        spr.paint(g);

        // set clip left border
        g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);
        // Left edge tiles are clipped to the inner height so they do not cover the bottom corner.
        for (int i = 0; i < countY; i++)
        {
            iY += spr.getHeight();
            spr.setFrame(3); // paint left border
            spr.setPosition(iX, iY);
            spr.paint(g);
        }

        // set clip whole
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        // The bottom row is placed from the table's bottom edge, so the corner lines up even when
        // the height is not a multiple of the tile.
        iY = top + height - spr.getHeight(); 
        spr.setFrame(6); // paint left bottom corner
        spr.setPosition(iX, iY);
        spr.paint(g);

        // set clip for the middle columns
        g.setClip(iX + spr.getWidth(), top, iWidth2, MainCanvas.HEIGHT);

        // The middle columns are clipped to the inner width, each drawing its top edge, body tiles
        // and bottom edge.
        for (int i = 0; i < countX; i++)
        {
            iX += spr.getWidth();
            iY = top;
            spr.setFrame(1); // paint top border
            spr.setPosition(iX, iY);
            spr.paint(g);
            for (int j = 0; j < countY; j++)
            {
                iY += spr.getHeight();
                spr.setFrame(4); // paint body
                spr.setPosition(iX, iY);
                spr.paint(g);
            }
            iY = top + height - spr.getHeight(); 
            spr.setFrame(7); // paint bottom border
            spr.setPosition(iX, iY);
            spr.paint(g);
        }

        // set clip whole
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        // The right column starts one tile in from the right edge.
        iX = left + width - spr.getWidth();
        iY = top; 
        spr.setFrame(2); // paint right top corner
        spr.setPosition(iX, iY);
        spr.paint(g);

        // set clip right border
        g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);

        for (int i = 0; i < countY; i++)
        {
            iY += spr.getHeight(); 
            spr.setFrame(5); // paint right border
            spr.setPosition(iX, iY);
            spr.paint(g);
        }

        iY = top + height - spr.getHeight(); 

        // set clip whole
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        // The clip is already reset to the full screen here, so a clip a caller set before calling
        // does not survive this method.
        spr.setFrame(8); // paint right bottom corner
        spr.setPosition(iX, iY);
        spr.paint(g);
    } // End paintTable function
} // End ScreenMain
