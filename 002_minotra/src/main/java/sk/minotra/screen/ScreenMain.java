/*
 * Runs every screen of the game's interface as a two-level state machine, in which the pair
 * screen/subScreen selects what update, paint, the key handlers and the pointer handlers do. The
 * host calls beforeShow, then update on each tick and paint on each repaint. The first intro ticks
 * load the font, images, sprites and texts, create the Game and build the layout rectangles; later
 * code reads all of these without checks. State changes normally go through nextScreen, which runs
 * entry actions and then setTexts, so strings and wrapped dialog text always match the new state.
 * The shared Game object supplies gameplay, result checks and the asteroid backdrop that most
 * screens paint.
 */
package sk.minotra.screen;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.X;
import sk.minotra.game.Game;
import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.ArrayAngles;
import sk.minotra.util.Keys;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen {

    public MainCanvas mainCanvas;
    /**
     * Logo display time, in the same units as the lTick values passed to update; nextScreen copies
     * it into delay when entering INTRO_LOGO_INLOGIC.
     */
    private static final int DELAY_TIME = 3000;
    /**
     * Loaded in initGraphics; all text drawing, measuring and wrapping in this class goes through
     * it.
     */
    public GFont fontMain;
    /**
     * Countdown for the intro logo; update subtracts each tick and leaves the logo once it is zero
     * or below, and a key or tap cuts it to 100.
     */
    private int delay;
    /**
     * Length of imgPlanet and the exclusive bound of the random index picked by generatePlanets.
     */
    public static final byte TOTAL_PLANETS = 5;
    //title
    Rectangle rectTitle;
    //button //yes
    Rectangle rectLeft;
    //button //no, back
    Rectangle rectRight;
    //whole screen
    Rectangle rectScreen;
    Rectangle rectHeader;
    //message dialog
    Rectangle rectQuit;
    //button //pause in GameLive
    Rectangle rectUpperRight;
    //button //up
    Rectangle rectSpeedUp;
    //button //down
    Rectangle rectSpeedDown;
    //button //level menu
    Rectangle rectLevelMenu;
    //quest in menu
    Rectangle rectPrepQuest;
    //button //menu rectangale
    Rectangle rectMenu;
    //quest rectangale at the start of a game
    Rectangle rectQuestGame;
    //button //items in main menu 
    Rectangle[] rectMenuItems;
    //button //items in settings menu
    Rectangle[] rectSettItems;
    //button //items in pause menu
    Rectangle[] rectPauseItems;
    //area below the title
    Rectangle rectButtons;
    //button //bottom left corner
    Rectangle rectDownLeft;
    //button //bottom right corner
    Rectangle rectDownRight;

    /**
     * Drawn above the upper circle centre by paintPlanets; its width and height also size the
     * about and instruction dialogs in initAbout.
     */
    private Image imgEarth;

    /**
     * One of these is drawn below the lower circle centre, chosen by iPlanet.
     */
    private Image[] imgPlanet = new Image[TOTAL_PLANETS];

    //flags of languages for language menu
    private Image[] imgLanguage = new Image[MAX_LANGUAGES];

    String sTextTitle;
    String sTextLevel;
    /**
     * Indexed by ID_MENU_* on the main menu and by ID_PAUSE_* on the pause and game-over screens;
     * setTexts overwrites the same slots on each switch, so their contents belong to the state
     * that last called setTexts.
     */
    String[] sTextMenu = new String[4]; //titles main & pause menu
    String[] sTextSett = new String[3]; //titles settings menu
    /**
     * Scratch strings whose meaning depends on the state: instructions body, about name and
     * version, first-screen hints, or game-over lines.
     */
    String[] sTextPom = new String[3]; //titles about, instructions
    /**
     * Filled only in the INTRO_ENABLE_MUSIC case of setTexts; paintCompletedGame reads slot 0,
     * paintFailedGame reads slots 1 and 2.
     */
    String[] sTextResult = new String[3];

    //about, instructions
    PreparedText prepText;
    //quest in main menu
    PreparedText prepTextQuestMenu;
    //quest at the start of a game
    PreparedText prepTextQuestGame;

    Image imgBg,
            imgYesBtn, imgNoBtn;
    Image imgLogo,
            imgTitle,
            imgBackBtn,
            imgButton,
            imgFourBtn,
            imgSixBtn;
    Image imgEnemy;
    Image imgPlanetScore,
            imgSettingsBtn,
            imgPauseBtn;
    Image imgShield;
    Image imgUpBtn,
            imgDownBtn;
    boolean soundProbActive;
    /**
     * sprDialog and sprButton are nine-frame tile sheets that paintTable assembles into boxes of
     * any size; sprArrow supplies the instruction scroll arrows.
     */
    Sprite sprDialog,
            sprButton,
            sprArrow,
            sprPlayer;

    /**
     * One quest line per entry of Game.questLevel, rebuilt by initQuestList on each initTexts;
     * initMenu and initGame index it with game.getTransformLevel(Profile.level).
     */
    private Vector quests = new Vector();
    /**
     * Shared by getRandomInt and getRandomUInt.
     */
    static final Random randGenerator = new Random();

    /**
     * Top-level state (SCREEN_*). subScreen's meaning depends on it, and constants from different
     * groups share values, e.g. MENU_MAIN, GAME_LIVE and INTRO_INIT_GRAPHICS are all 0, so a
     * subScreen test is only meaningful together with screen.
     */
    private int screen;
    public int subScreen;
    /**
     * Set while the instruction text is being rewrapped; paintInstructions skips the text while it
     * is true.
     */
    private boolean bLoading = false;
    /**
     * Set when leaving the interruption pause; the next keyReleased or pointerReleased only clears
     * it, so the release that ended the pause does not also act on the screen shown next.
     */
    private boolean bAfterPause = false;
    //main screens
    public final byte SCREEN_INTRO = 0;
    public final byte SCREEN_MENU = 1;
    public final byte SCREEN_GAME = 2;
    public final byte SCREEN_SETT = 3;

    //during game
    public static final byte GAME_LIVE = 0;
    //first screen of game with level selection
    public static final byte GAME_FIRST = 1;
    //game result
    public static final byte GAME_OVER = 2;
    //pause menu for the game
    public static final byte GAME_PAUSE = 3;
    //instructions for the game
    public static final byte GAME_INSTRUCTION = 4;
    //quit menu for the game
    public static final byte GAME_QUIT_TO_MENU = 5;
    //intro screens
    public final byte INTRO_INIT_GRAPHICS = 0;
    public final byte INTRO_INIT = 1;
    public final byte INTRO_LOGO_INLOGIC = 2;
    public final byte INTRO_LANGUAGE = 3;
    public final byte INTRO_ENABLE_MUSIC = 4;
    //menu screens
    public final byte MENU_MAIN = 0;
    public final byte MENU_PLAY = 1;
    public final byte MENU_INSTRUCTION = 2;
    public final byte MENU_ABOUT = 3;
    public final byte MENU_MUSIC = 4;
    public final byte MENU_QUIT = 5;
    public final byte MENU_SETT = 6;
    //settings menu
    public final byte SETT_INSTRUCTIONS = 0;
    public final byte SETT_MUSIC = 1;
    public final byte SETT_ABOUT = 2;
    public final byte SETT_BACK = 3;
    /**
     * Slot indices into the item strings and rectangles; the *_TOTAL values become
     * iMenuItemsTotal, iSettItemsTotal and iPauseItemsTotal, which size rectMenuItems,
     * rectSettItems and rectPauseItems.
     */
    final byte ID_MENU_PLAY = 0;
    final byte ID_MENU_SETTINGS = 1;
    final byte ID_MENU_ITEMS_TOTAL = 2;
    final byte ID_SETT_INSTRUCTIONS = 0;
    final byte ID_SETT_ABOUT = 1;
    final byte ID_SETT_ITEMS_TOTAL = 2;
    final byte ID_PAUSE_RESUME = 0;
    final byte ID_PAUSE_INSTRUCTIONS = 1;
    final byte ID_PAUSE_ITEMS_TOTAL = 2;
    /**
     * Static size step picked from the screen width by setOnePixel, used as the margin between
     * corner buttons and the screen edge.
     */
    public static int onePixel;
    /**
     * Horizontal centre of both planets; iCircleY is Earth's centre in the upper half and
     * iCircleYSecond its mirror in the lower half, both set in init.
     */
    public int iCircleX;
    public int iCircleY;
    public int iCircleYSecond;
    private int iInstructionsHeight;
    private int iTitleY;
    public int iResultStep = 0;
    private int iResultCounter = 0;
    private int iScoreShowed;
    private int iBlinkCounter;
    private int iAboutWidth;
    private int iAboutHeight;
    private int iResultH;
    /**
     * Number of lines in prepText; paintButton2 and paintInstructionsText draw exactly this many,
     * so it has to be recomputed whenever prepText is replaced.
     */
    private int iTextLines = 1;
    /**
     * Pending scroll amount fed by pointerDragged and applied and decayed by updateInstructions;
     * positive scrolls the text forward.
     */
    private int iTextShiftY;
    /**
     * Current instruction scroll offset in pixels, kept between 0 and iInstructionsMaxShiftY by
     * every method that changes it.
     */
    private int iInstructionsShiftY;
    private int iInstructionsMaxShiftY;
    /**
     * Vertical centre of the instruction dialog, set in initInstructions and used for drawing, hit
     * tests and the text band.
     */
    private int iInstructionsCenterY;
    private int updateCounter;
    /**
     * Direction of the selection wobble; updateShift swings iShiftX between minus and plus two
     * iShiftStep, and the painters add it to the selected item's x.
     */
    private int iShiftDirection;
    public int iShiftX;
    private int iShiftStep;
    /**
     * Radius of the dashed circles in paintCircles, a quarter of the screen height.
     */
    private int iShipRadius;
    private int iSelectedMenuItem;
    private int iMenuItemsTotal;
    private int iSettItemsTotal;
    private int iSelectedSettItem;
    private int iSelectedPauseItem;
    private int iPauseItemsTotal;
    private int iPlanet;
    /**
     * Stages of the game-over animation, set in order by update: 0 the table has dropped in, 1 the
     * level line slides, 2 the result line slides, 3 the first button shows, 4 the second button
     * shows. Input fills all of them to skip the animation, and buttons only react once the last
     * one is true.
     */
    public static boolean[] resultSteps = {false, false, false, false, false};
    private boolean bRecordDisplayed = true;
    /**
     * True while a finger drag started inside the instruction text; pointerDragged turns movement
     * into scrolling only while it is set.
     */
    boolean bDragInstructions = false;
    /**
     * Quest overlay shown at the start of GAME_LIVE: nextScreen sets the flag and a counter of
     * 1500, and a tap or select clears the flag and sets the counter to -1.
     */
    public static int showingCounter;
    public static boolean isShowingQuest;
    /**
     * Parallel to imgLanguage and rectLanguages; initTexts passes the entry at iSelectedLanguage
     * to Resources.initLangDirs.
     */
    private static String[] langCodes = {"en", "de", "fr", "es", "it", "pt"};
    private static final int MAX_LANGUAGES = 6;
    private Rectangle[] rectLanguages = new Rectangle[MAX_LANGUAGES];
    private int iSelectedLanguage;
    /**
     * Interruption pause set by beforeInteruption, separate from game.bPause; while true, update
     * does nothing, paint shows only the resume dialog and input can only resume or go to the
     * menu.
     */
    boolean bPause = false;

    /**
     * Java's % keeps the sign of the dividend, so the result lies between -(max-1) and max-1,
     * which lets the shake effect move both ways; max must be nonzero or % throws
     * ArithmeticException.
     */
    static final int getRandomInt(final int max) {
        return randGenerator.nextInt() % max;
    }

    /**
     * Folds the signed remainder into 0..max-1; e.g. nextInt() = -13 with max 5 gives -3, then 3.
     */
    static final int getRandomUInt(final int max) {
        return Math.abs(randGenerator.nextInt() % max);
    }
    /**
     * Created once by init and reused afterwards; paint and update dereference it on most screens,
     * so init must have run first.
     */
    private Game game;
    private Rectangle rectResult;
    private Rectangle[] rectResultBtns;
    /**
     * Keyboard choice on the failed-game screen: 0 selects restart, 1 selects the main menu.
     */
    public static int selectOptionResult = 0;
    /**
     * Starting lift of the result table, eight dialog tile heights, copied into updateYResult by
     * initGame. paintTable raises the table by updateYResult and shrinks it by half a tile each
     * frame, so the table slides down into place until update sees updateYResult below 5.
     */
    private int ResultTablePosY;
    private int updateYResult;
    /**
     * Shake flag for the result screen; while true the painters add random offsets and update
     * counts earthquakeTime down from 500.
     */
    private boolean isEarthquake;
    public static int resultTime;
    private int earthquakeTime;
    /**
     * Horizontal offsets of the level line and the result line; update starts each at eight dialog
     * tile widths and removes half a tile width per tick, so the text slides in from the right.
     */
    private int textUpResultX;
    private int textDownResultX;
    /**
     * Set by initMenu as the upper-right and upper-left quarters of the screen.
     */
    private Rectangle levelUp;
    private Rectangle levelDown;
    public boolean bIsFromPause = false;

    /**
     * Stores the canvas and sets onePixel only; images, texts and layout come later from
     * beforeShow and the first update ticks.
     */
    public ScreenMain(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
        this.setOnePixel();
    }

    /**
     * Picks the step by width band: below 240 gives 1, 240 to 479 gives 2, 480 to 719 gives 3,
     * wider gives 4; e.g. a 360-pixel-wide screen gets 2. onePixel is static, so the last instance
     * built decides it.
     */
    private void setOnePixel() {
        if (MainCanvas.WIDTH < 240) {
            onePixel = 1;
        } else if (MainCanvas.WIDTH < 480) {
            onePixel = 2;
        } else if (MainCanvas.WIDTH < 720) {
            onePixel = 3;
        } else {
            onePixel = 4;
        }
    }

    /*
     get text title to show
     */
    public void setTexts() {
        // Loads the strings for the current screen/subScreen pair from text table 0; nextScreen
        // calls it on every state change and gameContinue after an interruption. Dialog titles
        // also go through setTitleCenter, which rewraps prepText and resizes rectQuit, and the
        // instruction cases rebuild prepText with new scroll limits. Pairs with no case keep
        // whatever strings earlier states left behind.
        switch (screen) {
            case SCREEN_INTRO:
                switch (subScreen) {
                    case INTRO_ENABLE_MUSIC:
                        // The three labels of the result screen are loaded only here, once per
                        // language choice, because no other case of setTexts fills sTextResult.
                        sTextTitle = (String) Resources.resTexts[0].getHashedString(2);
                        setTitleCenter(sTextTitle);
                        sTextResult[2] = (String) Resources.resTexts[0].getHashedString(5);
                        sTextResult[1] = (String) Resources.resTexts[0].getHashedString(32);
                        sTextResult[0] = (String) Resources.resTexts[0].getHashedString(33);


                        break;
                }
                break;
            case SCREEN_MENU:
                switch (subScreen) {
                    case MENU_MAIN:
                        // These two slots are shared with the pause and game-over screens, so
                        // returning to MENU_MAIN has to reload them.
                        sTextMenu[ID_MENU_PLAY] = (String) Resources.resTexts[0].getHashedString(7);
                        sTextMenu[ID_MENU_SETTINGS] = (String) Resources.resTexts[0].getHashedString(31);
                        break;
                    case MENU_QUIT:
                        sTextTitle = (String) Resources.resTexts[0].getHashedString(18);
                        setTitleCenter(sTextTitle);
                        break;
                    case MENU_INSTRUCTION:
                        // instructions
                        sTextTitle = (String) Resources.resTexts[0].getHashedString(8);
                        // Blocks paintInstructions from drawing the text while prepText is being
                        // replaced.
                        bLoading = true;
                        // Wrap width is seven eighths of the dialog width; e.g. iAboutWidth 200
                        // gives 200 - 25 = 175.
                        int textMaxWidth = iAboutWidth - (iAboutWidth >> 3);
                        // get instructions text
                        sTextPom[0] = new StringBuffer().append((String) Resources.resTexts[0].getHashedString(28)).append("\n\n").append((String) Resources.resTexts[0].getHashedString(26)).toString();
                        // instructions
                        prepText = new PreparedText(this.fontMain);
                        prepText.prepareText(sTextPom[0], textMaxWidth);
                        // The division assumes PreparedText reports whole font lines;
                        // paintInstructionsText then draws exactly this many lines.
                        iTextLines = prepText.getTextHeight() / fontMain.getHeight();

                        // Visible text band: half the dialog height on each side of the screen
                        // middle, less three arrow heights at each end; e.g. HEIGHT 320,
                        // iAboutHeight 200 and an arrow 10 high give 90 to 230, a 140-pixel band.
                        // Only its height is kept, so painting around iInstructionsCenterY instead
                        // gives the same band size.
                        int iTextYUp = (MainCanvas.HEIGHT >> 1) - (iAboutHeight >> 1) + (((Layer) this.sprArrow).getHeight() * 3);
                        int iTextYDown = (MainCanvas.HEIGHT >> 1) + (iAboutHeight >> 1) - (((Layer) this.sprArrow).getHeight() * 3);
                        int iTextHeight = iTextYDown - iTextYUp;

                        iTextShiftY = 0;
                        iInstructionsShiftY = 0;
                        // Largest scroll offset. When the text fits, it is zero or negative, so
                        // both arrows stay hidden and updateInstructions and shiftTextUp leave the
                        // offset at 0.
                        iInstructionsMaxShiftY = prepText.getTextHeight() - iTextHeight;
                        bDragInstructions = false;

                        bLoading = false;
                        break;
                    case MENU_ABOUT:
                        // title about


                        sTextTitle = (String) Resources.resTexts[0].getHashedString(10);
                        // getAppProperty reads the MIDlet-Name attribute from the application
                        // descriptor or manifest.
                        sTextPom[0] = ((MIDlet) X.singleton).getAppProperty("MIDlet-Name").toUpperCase();
                        // Second about line: a label from the text table, a space, then the
                        // upper-cased MIDlet-Version attribute.
                        sTextPom[1] = new StringBuffer().append((String) Resources.resTexts[0].getHashedString(17)).append(" ").append(((MIDlet) X.singleton).getAppProperty("MIDlet-Version").toUpperCase()).toString();
                        break;
                }
                break;
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_FIRST:
                        // Hint lines for paintGameFirst: slots 0 and 1 are drawn next to the two
                        // control icons, slot 2 is the literal shield label shown on level index
                        // 2.
                        sTextPom[0] = (String) Resources.resTexts[0].getHashedString(22);
                        sTextPom[1] = (String) Resources.resTexts[0].getHashedString(21);
                        sTextPom[2] = "SHIELD";
                        break;
                    case GAME_OVER:
                        sTextTitle = (String) Resources.resTexts[0].getHashedString(24);
                        // Game-over reuses the pause slots of sTextMenu and sTextPom;
                        // paintGameOver reads sTextTitle and sTextPom[0].
                        sTextMenu[ID_PAUSE_RESUME] = (String) Resources.resTexts[0].getHashedString(23);
                        sTextPom[ID_PAUSE_RESUME] = (String) Resources.resTexts[0].getHashedString(29);
                        sTextPom[ID_PAUSE_INSTRUCTIONS] = (String) Resources.resTexts[0].getHashedString(30);
                        break;
                    case GAME_QUIT_TO_MENU:
                        sTextTitle = (String) Resources.resTexts[0].getHashedString(14);
                        setTitleCenter(sTextTitle);
                        break;
                    case GAME_PAUSE:
                        // Reloaded on every entry to the pause menu because the main menu and
                        // game-over screens write the same two slots.
                        sTextMenu[ID_PAUSE_RESUME] = (String) Resources.resTexts[0].getHashedString(13);
                        sTextMenu[ID_PAUSE_INSTRUCTIONS] = (String) Resources.resTexts[0].getHashedString(8);
                        break;
                    // Same preparation as the menu and settings instruction cases, so all
                    // instruction screens share prepText and the scroll fields, and entering any
                    // of them restarts scrolling at the top.
                    case GAME_INSTRUCTION:


                        // instructions
                        sTextTitle = (String) Resources.resTexts[0].getHashedString(8);
                        bLoading = true;

                        int textMaxWidth = iAboutWidth - (iAboutWidth >> 3);

                        // get instructions text
                        sTextPom[0] = new StringBuffer().append((String) Resources.resTexts[0].getHashedString(28)).append("\n\n").append((String) Resources.resTexts[0].getHashedString(26)).toString();

                        // instructions
                        prepText = new PreparedText(fontMain);
                        prepText.prepareText(sTextPom[0], textMaxWidth);
                        iTextLines = prepText.getTextHeight() / fontMain.getHeight();

                        int iTextYUp = (MainCanvas.HEIGHT >> 1) - (iAboutHeight >> 1) + (((Layer) sprArrow).getHeight() * 3);
                        int iTextYDown = (MainCanvas.HEIGHT >> 1) + (iAboutHeight >> 1) - (((Layer) sprArrow).getHeight() * 3);
                        int iTextHeight = iTextYDown - iTextYUp;
                        iTextShiftY = 0;
                        iInstructionsShiftY = 0;
                        iInstructionsMaxShiftY = prepText.getTextHeight() - iTextHeight;
                        bDragInstructions = false;
                        bLoading = false;
                        break;
                }
                break;
            // The settings instruction and about screens are prepared as in the menu branch; only
            // the back target in the input handlers differs.
            case SCREEN_SETT:
                switch (subScreen) {
                    case MENU_INSTRUCTION:
                        // ensctructions
                        sTextTitle = (String) Resources.resTexts[0].getHashedString(8);
                        bLoading = true;
                        int textMaxWidth = iAboutWidth - (iAboutWidth >> 3);
                        // get instruction text
                        sTextPom[0] = new StringBuffer().append((String) Resources.resTexts[0].getHashedString(28)).append("\n\n").append((String) Resources.resTexts[0].getHashedString(26)).toString();

                        // instructions
                        prepText = new PreparedText(fontMain);
                        prepText.prepareText(sTextPom[0], textMaxWidth);
                        iTextLines = prepText.getTextHeight() / fontMain.getHeight();
                        int iTextYUp = (MainCanvas.HEIGHT >> 1) - (iAboutHeight >> 1) + (((Layer) sprArrow).getHeight() * 3);
                        int iTextYDown = (MainCanvas.HEIGHT >> 1) + (iAboutHeight >> 1) - (((Layer) sprArrow).getHeight() * 3);
                        int iTextHeight = iTextYDown - iTextYUp;
                        iTextShiftY = 0;
                        iInstructionsShiftY = 0;
                        iInstructionsMaxShiftY = prepText.getTextHeight() - iTextHeight;
                        bDragInstructions = false;
                        bLoading = false;
                        break;
                    case MENU_ABOUT:
                        // title about

                        sTextTitle = (String) Resources.resTexts[0].getHashedString(10);
                        sTextPom[0] = ((MIDlet) X.singleton).getAppProperty("MIDlet-Name").toUpperCase();
                        sTextPom[1] = new StringBuffer().append((String) Resources.resTexts[0].getHashedString(17)).append(" ").append(((MIDlet) X.singleton).getAppProperty("MIDlet-Version").toUpperCase()).toString();

                        break;
                    case MENU_QUIT:
                        sTextTitle = (String) Resources.resTexts[0].getHashedString(18);
                        setTitleCenter(sTextTitle);
                        break;
                    // Labels for the two settings items, indexed by ID_SETT_*.
                    case MENU_SETT:
                        // title settings menu


                        sTextSett[ID_SETT_INSTRUCTIONS] = (String) Resources.resTexts[0].getHashedString(8);
                        sTextSett[ID_SETT_ABOUT] = (String) Resources.resTexts[0].getHashedString(10);
                        break;
                }
                break;
        }
    }

    /*
     method called periodically from parent thread
     */
    public void update(long lTick) {
        // Per-tick driver: does nothing while the canvas reports an interruption, stamps
        // MainCanvas.lastTime, and stops there while bPause is set. Otherwise it advances the
        // current state's logic, then generates or moves the asteroid backdrop and asks for a
        // repaint. The first two intro ticks do all loading, and each ends in nextScreen so the
        // following tick moves on.
        if (mainCanvas.isInterrupted()) {
            return;
        }

        // get current time
        MainCanvas.lastTime = System.currentTimeMillis();

        // paused
        if (bPause) {
            return;
        }

        // behave accoring current screen
        switch (screen) {
            /*
             intro screen
             */
            case SCREEN_INTRO:
                switch (subScreen) {
                    /*
                     initialize graphics
                     */
                    case INTRO_INIT_GRAPHICS:
                        // initialize graphics
                        initGraphics();

                        // Language 0 is selected before initTexts so the first text load uses
                        // langCodes[0]. initTexts must run before init because initGame and
                        // initMenu index the quests vector it fills; initGraphics has already
                        // moved subScreen to INTRO_INIT, so the next tick runs initIntro.
                        iSelectedLanguage = 0;

                        // init text
                        initTexts();

                        // init other stuff
                        init();


                        break;
                    case INTRO_INIT:

                        // init stuff which need Profile
                        initIntro();
                        // initIntro ends by entering INTRO_LOGO_INLOGIC, which loads delay;
                        // generatePlanets picks the planet shown on later screens.
                        generatePlanets();

                        break;
                    /*
                     inlogic intro logo
                     */
                    case INTRO_LOGO_INLOGIC:
                        // Counts the logo time down; entering INTRO_LANGUAGE also runs initTexts
                        // through nextScreen.
                        if (delay > 0) {
                            delay -= lTick;
                        } else {
                            nextScreen(SCREEN_INTRO, INTRO_LANGUAGE);
                        }
                        break;
                    case INTRO_LANGUAGE:
                        // Only the selection wobble animates here; choosing a language happens in
                        // the input handlers.
                        updateShift();
                        break;
                }
                break;
            /*
             main menu
             */
            case SCREEN_MENU:
                switch (subScreen) {
                    case MENU_MAIN:
                        updateShift();
                        break;
                    case MENU_INSTRUCTION:
                        // Applies any pending drag or glide to the instruction scroll.
                        updateInstructions();






                        break;
                }
                break;
            /*
             game
             */
            case SCREEN_GAME:
                // game.update runs for every game subScreen, not only GAME_LIVE.
                game.update(lTick);
                switch (subScreen) {
                    case GAME_OVER:
                        // Time spent on the result screen; stages 3 and 4 fire when resultTime %
                        // 800 or % 500 falls under 40, e.g. with 30-unit ticks resultTime 810
                        // gives 810 % 800 = 10 and shows the first button.
                        resultTime += lTick;
                        if (isEarthquake == true) {
                            earthquakeTime -= lTick;
                            // When the shake runs out it stops and, the first time, starts the
                            // second text line sliding in from eight tile widths to the right.
                            if (earthquakeTime < 0) {
                                isEarthquake = false;
                                earthquakeTime = 500;
                                if (resultSteps[2] != true) {
                                    textDownResultX = ((Layer) this.sprDialog).getWidth() << 3;
                                    resultSteps[2] = true;
                                }
                            }
                        }
                        // Stage chain, at most one step per tick. First step: the table has
                        // finished dropping (paintTable lowers updateYResult), so the drop offset
                        // is restored, the first line starts sliding from eight tile widths and a
                        // 500 shake timer is armed.
                        if (updateYResult < 5 && resultSteps[0] == false) {
                            resultSteps[0] = true;
                            resultSteps[1] = true;
                            updateYResult = ResultTablePosY;
                            textUpResultX = ((Layer) this.sprDialog).getWidth() << 3;
                            earthquakeTime = 500;
                        } else if (textUpResultX > 0 && resultSteps[1] == true && resultSteps[2] == false) {
                            textUpResultX -= ((Layer) this.sprDialog).getWidth() >> 1;
                            if (textUpResultX <= ((Layer) this.sprDialog).getWidth() >> 1) {
                                earthquakeTime = 500;
                                isEarthquake = true;
                            }
                        } else if (textDownResultX > 0 && resultSteps[2] == true && resultSteps[3] == false) {
                            textDownResultX -= ((Layer) this.sprDialog).getWidth() >> 1;
                            if (textDownResultX <= ((Layer) this.sprDialog).getWidth() >> 1) {
                                earthquakeTime = 500;
                                isEarthquake = true;
                            }
                        } else if (resultTime % 800 < 40 && (resultSteps[3] == false && resultSteps[2] == true)) {
                            resultSteps[3] = true;
                        } else if (resultTime % 500 < 40 && (resultSteps[4] == false && resultSteps[3] == true)) {
                            resultSteps[4] = true;
                        }
                        break;
                    case GAME_INSTRUCTION:
                        updateInstructions();
                        break;
                    case GAME_PAUSE:
                        updateShift();
                        break;
                }

                break;
            /*
             settings screen
             */
            case SCREEN_SETT:
                switch (subScreen) {
                    case MENU_SETT:
                        updateShift();
                        break;
                    case MENU_INSTRUCTION:
                        updateInstructions();
                        break;
                }
                break;
        }

        // The backdrop is created the first time Game.asteroidBackground is null and advanced on
        // later ticks, on every screen; on the very first tick init has already created game by
        // this point.
        if (Game.asteroidBackground == null) {
            game.generateAsteroidBackground();
        } else {
            game.updateAsteroidBackgroundScreen();
        }
        // repaint
        ((Canvas) mainCanvas).repaint();






    }

    /*
     initialize other stuff (Profile, variables, ...)
     */
    public void initIntro() {
        // Resets all menu selections, lays out the six language flags in two columns of three,
        // sets the wobble step and starts the logo. iSelectedPauseItem gets GAME_LIVE, which is 0
        // like ID_PAUSE_RESUME.
        iSelectedLanguage = 0;
        iSelectedMenuItem = MENU_MAIN;
        iSelectedSettItem = SETT_INSTRUCTIONS;
        iMenuItemsTotal = ID_MENU_ITEMS_TOTAL;
        iSettItemsTotal = ID_SETT_ITEMS_TOTAL;
        iSelectedPauseItem = GAME_LIVE;
        iPauseItemsTotal = ID_PAUSE_ITEMS_TOTAL;

        //align flags of Languages on screen

        int iLangItemH = imgLanguage[0].getHeight() + (imgLanguage[0].getHeight() >> 1);
        int iLangAreaH = (iLangItemH * 3) - (imgLanguage[0].getHeight() >> 1);
        int iOffsetY = (MainCanvas.HEIGHT - iLangAreaH) >> 1;
        int iOffsetX = 0;
        int iCounterPositionY = 0;

        // Wobble step is a 80th of the width, or a 160th of the height in landscape; e.g. 240x320
        // gives 3 and 320x240 gives 1.
        iShiftStep = (MainCanvas.WIDTH) / 80;
        if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
            iShiftStep = (MainCanvas.HEIGHT) / 160;
        }

        for (int i = 0; i < MAX_LANGUAGES; i++) {

            // Indices 3 to 5 form the right column: x moves by one and a half flag widths and the
            // row counter restarts at the top.
            if (i == 3) {
                iOffsetX = imgLanguage[0].getWidth() + (imgLanguage[0].getWidth() >> 1);
                iCounterPositionY = 0;
            }
            // The left column starts a flag and a quarter left of the centre, so both columns
            // together are centred; e.g. WIDTH 240 and flags 40 wide give columns at x 70 and 130,
            // spanning 70 to 170 around 120.
            rectLanguages[i] = new Rectangle((MainCanvas.WIDTH >> 1) - (imgLanguage[0].getWidth() >> 2) - imgLanguage[0].getWidth() + iOffsetX, iOffsetY + (iCounterPositionY * iLangItemH), imgLanguage[0].getWidth(), imgLanguage[0].getHeight());
            iCounterPositionY++;

        }

        // Entering the logo state loads delay with DELAY_TIME.
        nextScreen(SCREEN_INTRO, INTRO_LOGO_INLOGIC);



    }

    /*
     initialize graphics
     */
    public void initGraphics() {
        // Loads the font, images and sprites by resource index and binds them to fields; the index
        // lists and the resImgs and resSprs slots read below have to stay in step with Resources'
        // tables. Ends by entering INTRO_INIT, so the tick after this one runs initIntro.
        Resources.loadGFonts(new int[]{0});
        fontMain = Resources.resGFonts[0];
        Resources.loadImages(new int[]{23, 22, 8, 21, 19, 20, 18, 17, 9, 10, 3, 11, 0, 4, 5, 12, 13, 14, 15, 26, 24, 27, 28, 25, 29, 31, 16, 2, 30, 33, 32, 34, 35, 36, 37, 38});

        imgLogo = Resources.resImgs[0];
        imgBg = Resources.resImgs[11];

        imgEnemy = Resources.resImgs[3];
        imgYesBtn = Resources.resImgs[9];
        imgNoBtn = Resources.resImgs[10];
        imgBackBtn = Resources.resImgs[8];
        imgUpBtn = Resources.resImgs[32];
        imgDownBtn = Resources.resImgs[33];
        imgLanguage[0] = Resources.resImgs[24];
        imgLanguage[1] = Resources.resImgs[26];
        imgLanguage[2] = Resources.resImgs[25];
        imgLanguage[3] = Resources.resImgs[27];
        imgLanguage[4] = Resources.resImgs[28];
        imgLanguage[5] = Resources.resImgs[29];

        imgPlanet[0] = Resources.resImgs[12];
        imgPlanet[1] = Resources.resImgs[13];
        imgPlanet[2] = Resources.resImgs[14];
        imgPlanet[3] = Resources.resImgs[15];
        imgPlanet[4] = Resources.resImgs[4];
        imgEarth = Resources.resImgs[5];


        imgTitle = Resources.resImgs[17];

        imgButton = Resources.resImgs[18];
        imgFourBtn = Resources.resImgs[19];
        imgSixBtn = Resources.resImgs[20];
        imgPlanetScore = Resources.resImgs[23];
        imgSettingsBtn = Resources.resImgs[21];
        imgPauseBtn = Resources.resImgs[22];
        imgShield = Resources.resImgs[38];

        // The sprites bound below need these indices loaded; paintTable relies on sprDialog and
        // sprButton having nine frames.
        Resources.loadSprites(new int[]{1, 0, 2, 4, 3, 6, 5});

        sprDialog = Resources.resSprs[0];
        sprButton = Resources.resSprs[2];
        sprArrow = Resources.resSprs[4];
        sprPlayer = Resources.resSprs[1];
        nextScreen(SCREEN_INTRO, INTRO_INIT);




    }

    /*
     initialize text from Resources by choosed language
     */
    public void initTexts() {
        // Points Resources at the chosen language, reloads text table 0 and rebuilds the quest
        // list. Once game exists (after the first init), it also redoes every layout that embeds
        // wrapped text, using rectTitle's size, which init built from the same button width and
        // height it passes to these methods.
        Resources.initLangDirs(langCodes[iSelectedLanguage]);
        Resources.loadText(0);
        // initQuestList only appends, so without clearing a second language choice would leave the
        // old entries at the indices initMenu and initGame read.
        quests.removeAllElements();
        initQuestList();
        if (game != null) {
            this.game.initFirst();
            this.initGame();
            int width = rectTitle.width;
            int height = this.rectTitle.height;
            initMenu(width, height);
            initSett(width, height);
            initPause(width, height);
            initResult(width, height);
        }
    }

    /*
     initialize variables befoire first usage of game
     */
    public void init() {
        // Builds the layout rectangles from the screen size and loaded images, creates the Game on
        // first use and runs the sub-layouts. It reads images, fontMain and the quests vector, so
        // it must run after initGraphics and initTexts; the language choice runs it again after a
        // new initTexts.
        System.out.println("init");
        System.gc();
        iScoreShowed = 0;


        iSelectedMenuItem = MENU_MAIN;
        iSelectedSettItem = SETT_INSTRUCTIONS;
        iMenuItemsTotal = ID_MENU_ITEMS_TOTAL;
        iSettItemsTotal = ID_SETT_ITEMS_TOTAL;
        iSelectedPauseItem = ID_PAUSE_RESUME;
        iPauseItemsTotal = ID_PAUSE_ITEMS_TOTAL;
        initAbout();
        initInstructions();

        // Title logo centre sits one title height below the top edge.
        iTitleY = 0 + imgTitle.getHeight();

        // Vertical centre of the game-over table, one font height above the screen middle.
        iResultH = (MainCanvas.HEIGHT >> 1) - (fontMain.getHeight());

        iShipRadius = MainCanvas.HEIGHT >> 2;



        iCircleX = MainCanvas.WIDTH >> 1;
        // Earth's centre is at 5/16 of the height and the planet's at 11/16; e.g. HEIGHT 320 gives
        // 100 and 220.
        iCircleY = (MainCanvas.HEIGHT >> 1) - (MainCanvas.HEIGHT >> 2) + (MainCanvas.HEIGHT >> 4);
        iCircleYSecond = (MainCanvas.HEIGHT >> 1) + (MainCanvas.HEIGHT >> 2) - (MainCanvas.HEIGHT >> 4);



        // Speed buttons sit in the bottom corners, onePixel from both edges: up on the right, down
        // on the left.
        rectSpeedUp = new Rectangle(MainCanvas.WIDTH - imgUpBtn.getWidth() - onePixel, MainCanvas.HEIGHT - imgUpBtn.getHeight() - onePixel, imgUpBtn.getWidth(), imgUpBtn.getHeight());
        rectSpeedDown = new Rectangle(0 + onePixel, MainCanvas.HEIGHT - imgDownBtn.getHeight() - onePixel, imgDownBtn.getWidth(), imgDownBtn.getHeight());


        // Yes/no buttons share the bottom corners with the speed buttons; both use the no-button
        // image's size.
        rectRight = new Rectangle(MainCanvas.WIDTH - imgNoBtn.getWidth() - onePixel, MainCanvas.HEIGHT - imgNoBtn.getHeight() - onePixel, imgNoBtn.getWidth(), imgNoBtn.getHeight());
        rectLeft = new Rectangle(0 + onePixel, MainCanvas.HEIGHT - imgNoBtn.getHeight() - onePixel, imgNoBtn.getWidth(), imgNoBtn.getHeight());

        rectScreen = new Rectangle(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);



        // x and y hold the dialog's centre, not its corner, because paintButton2 passes them to
        // paintTable as the centre; width is three quarters of the screen and setTitleCenter
        // replaces the height to fit the message.
        rectQuit = new Rectangle(MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, (MainCanvas.WIDTH >> 1) + (MainCanvas.WIDTH >> 2), imgFourBtn.getHeight() << 2);

        // Pause button in the top-right corner, sized like the no button.
        rectUpperRight = new Rectangle(MainCanvas.WIDTH - imgNoBtn.getWidth() - onePixel, 0 + onePixel, imgNoBtn.getWidth(), imgNoBtn.getHeight());

        // Menu buttons are the title width less a quarter plus two button tile heights, and two
        // tile heights tall; e.g. a title 160 wide and tiles 16 high give 152 by 32.
        int menuButtonW = imgTitle.getWidth() + (((Layer) sprButton).getHeight() << 1) - (imgTitle.getWidth() >> 2);
        int menuButtonH = ((Layer) sprButton).getHeight() << 1;

        // Space between the bottom of the title and the back button; initSett centres its items
        // vertically in it.
        int height = MainCanvas.HEIGHT - (iTitleY + imgTitle.getHeight()) - imgBackBtn.getHeight();
        rectButtons = new Rectangle((MainCanvas.WIDTH >> 1) - (menuButtonW >> 1), iTitleY + imgTitle.getHeight(), menuButtonW, height);
        // Game is created only once; later calls, such as the one after a language choice, only
        // reinitialise it through initFirst.
        if (game == null) {
            game = new Game(this);
        }
        game.initFirst();


        // The sub-layouts read rectScreen, rectButtons, iAboutWidth and quests, which must all
        // exist before these calls.
        initGame();
        initMenu(menuButtonW, menuButtonH);
        initSett(menuButtonW, menuButtonH);
        initPause(menuButtonW, menuButtonH);
        initResult(menuButtonW, menuButtonH);
        // Title button used by paintAbout and paintInstructions; initTexts also reads its width
        // and height as the menu button size.
        rectTitle = new Rectangle((MainCanvas.WIDTH >> 1) - (menuButtonW >> 1), menuButtonH >> 1, menuButtonW, menuButtonH);
        // siteOfRect is the side of the corner squares, twice the down button's width.
        int siteOfRect = this.rectSpeedDown.width << 1;
        rectDownLeft = new Rectangle(0, rectScreen.height - siteOfRect, rectSpeedDown.width << 1, rectSpeedDown.height << 1);
        rectDownRight = new Rectangle(rectScreen.width - (siteOfRect), rectScreen.height - siteOfRect, rectSpeedDown.width << 1, rectSpeedDown.height << 1);
        // On screens under 500 pixels high the bottom corners get the larger squares, so touch
        // targets grow. The assignments alias objects: rectLeft and rectSpeedDown become
        // rectDownLeft, and rectRight and rectSpeedUp become rectDownRight.
        if (rectScreen.height < 500) {
            this.rectSpeedDown = rectDownLeft;
            this.rectLeft = rectSpeedDown;
            this.rectRight = rectDownRight;
            this.rectSpeedUp = rectRight;
        }


    }

    /*
     method for painting to graphics
     */
    public void paint(final Graphics g) {



        // During the interruption pause only the background, the logo and the yes/no resume dialog
        // are drawn; otherwise the screen/subScreen pair picks the layers, background first.
        if (bPause) {        
            paintBg(g);
            paintLogo(g);
            paintContinue(g);
            return;
        }

        switch (screen) {
            case SCREEN_INTRO:
                paintBg(g);

                // Guards paints that arrive before init has created the game.
                if (game != null) {
                    game.paintAsteroidBackgroundScreen(g);
                }
                switch (subScreen) {
                    case INTRO_LOGO_INLOGIC:
                        paintLogo(g);
                        break;
                    case INTRO_LANGUAGE:
                        paintLanguages(g);
                        break;
                    case INTRO_ENABLE_MUSIC:
                        paintEnableSounds(g);
                        break;
                }
                break;
            case SCREEN_MENU:
                paintBg(g);

                game.paintAsteroidBackgroundScreen(g);

                switch (subScreen) {
                    case MENU_MAIN:
                        paintMainMenu(g);

                        break;
                    case MENU_INSTRUCTION:
                        paintInstructions(g);

                        break;
                    case MENU_ABOUT:
                        paintAbout(g);

                        break;
                    case MENU_QUIT:
                        paintQuitMenu(g);

                        break;
                }
                break;
            /*
             game screen
             */
            case SCREEN_GAME:
                paintBg(g);

                switch (subScreen) {
                    case GAME_LIVE:
                        // The quest overlay replaces the whole game view until a tap or select
                        // dismisses it.
                        if (isShowingQuest) {
                            this.paintQuest(g);

                        } else {
                            // earth, planets in background (real mode)
                            paintPlanets(g);

                            // pause button
                            paintPauseButton(g);

                            // player, enemies, ...
                            game.paint(g);

                            // Speed buttons are drawn after the game so they stay on top.
                            paintSpeedButtons(g);

                        }
                        break;
                    case GAME_FIRST:
                        // planets
                        paintPlanets(g);
                        this.paintGameFirst(g);

                        break;
                    case GAME_OVER:
                        game.paintAsteroidBackgroundScreen(g);
                        // result screen

                        if (game.isSuccessfuly()) {

                            this.paintCompletedGame(g);
                        } else {

                            this.paintFailedGame(g);
                        }
                        break;
                    case GAME_PAUSE:
                        // asteroids, asteroidBackground
                        game.paintAsteroidBackgroundScreen(g);

                        // planets (real mode)
                        paintPlanets(g);
                        paintPauseMenu(g);
                        break;
                    case GAME_INSTRUCTION:
                        game.paintAsteroidBackgroundScreen(g);
                        paintInstructions(g);
                        break;
                    case GAME_QUIT_TO_MENU:
                        game.paintAsteroidBackgroundScreen(g);
                        paintPlanets(g);
                        this.paintQuitPause(g);
                        break;
                }
                break;
            case SCREEN_SETT:
                paintBg(g);
                game.paintAsteroidBackgroundScreen(g);


                switch (subScreen) {
                    case MENU_INSTRUCTION:
                        paintInstructions(g);

                        break;
                    case MENU_ABOUT:
                        paintAbout(g);

                        break;
                    case MENU_QUIT:
                        paintQuitMenu(g);

                        break;
                    case MENU_SETT:
                        paintSettMenu(g);

                        break;
                }


                break;
        }

    }

    /**
     * Shows the interruption message that beforeInteruption put into prepText through
     * setTitleCenter, with yes/no buttons to resume or leave.
     */
    public void paintContinue(Graphics g) {
        paintButton2(g, rectQuit);
            paintButtons(g);
    }

    /**
     * Resets the clip to the whole screen before drawing, which also clears any clip left by
     * earlier paint code.
     */
    public void paintBg(Graphics g) {
        if (imgBg != null) {
            g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
            g.drawImage(imgBg, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
    }

    /**
     * Dashed circles of radius iShipRadius around both planet centres: every 5 degrees a chord
     * spanning 2 degrees is drawn, 72 dashes per circle. The >> 8 undoes the 256 scale of the
     * ArrayAngles values, e.g. radius 80 times 256 shifted gives an offset of 80.
     */
    public void paintCircles(Graphics g) {
        g.setColor(33, 76, 128);
        g.setStrokeStyle(Graphics.SOLID);
        for (int i = 0; i < 360; i += 5) {

            g.drawLine(iCircleX + (((iShipRadius * ArrayAngles.cos(i)) >> 8)), iCircleY + (((iShipRadius * ArrayAngles.sin(i)) >> 8)), iCircleX + (((iShipRadius * ArrayAngles.cos(i + 2)) >> 8)), iCircleY + (((iShipRadius * ArrayAngles.sin(i + 2)) >> 8)));

        }
        for (int i = 0; i < 360; i += 5) {

            g.drawLine(iCircleX + (((iShipRadius * ArrayAngles.cos(i)) >> 8)), iCircleYSecond + (((iShipRadius * ArrayAngles.sin(i)) >> 8)), iCircleX + (((iShipRadius * ArrayAngles.cos(i + 2)) >> 8)), iCircleYSecond + (((iShipRadius * ArrayAngles.sin(i + 2)) >> 8)));

        }
    }

    public void paintLogo(Graphics g) {
        //draw logo of firm
        g.drawImage(imgLogo, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void paintSpeedButtons(Graphics g) {

        // Images are drawn centred, so the enlarged corner rectangles on short screens keep the
        // icons in their middle.
        g.drawImage(imgUpBtn, rectSpeedUp.getCenterX(), rectSpeedUp.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(imgDownBtn, rectSpeedDown.getCenterX(), rectSpeedDown.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);

    }

    /**
     * Earth sits a quarter of its height above the upper centre and the planet a quarter of its
     * height below the lower centre, pushing the two apart.
     */
    public void paintPlanets(Graphics g) {

        g.drawImage(imgEarth, iCircleX, iCircleY - (imgEarth.getHeight() >> 2), Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(imgPlanet[iPlanet], iCircleX, iCircleYSecond + (imgPlanet[iPlanet].getHeight() >> 2), Graphics.HCENTER | Graphics.VCENTER);
    }

    public void paintPauseButton(Graphics g) {
        g.drawImage(imgPauseBtn, rectUpperRight.getCenterX(), rectUpperRight.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
    }

    /*
     Yes and No button
     */
    public void paintButtons(Graphics g) {


        // Yes goes on the left and no on the right, matching the rectLeft and rectRight hit tests
        // in pointerReleased.
        g.drawImage(imgNoBtn, rectRight.getCenterX(), rectRight.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(imgYesBtn, rectLeft.getCenterX(), rectLeft.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Draws a dialog table at rect's centre and centres the label on it by measuring its width;
     * the label's top is half a font height above the centre, one pixel higher.
     */
    public void paintButton(Graphics g, Rectangle rect, String s, boolean bActive) {


        paintTable(g, sprDialog, rect.getCenterX(), rect.getCenterY(), rect.width, rect.height, false);
        if (bActive) {
            fontMain.drawString(g, s.toCharArray(), rect.getCenterX() - (fontMain.stringWidth(s.toCharArray()) >> 1), rect.getCenterY() - (fontMain.getHeight() >> 1) - 1, Graphics.LEFT | Graphics.TOP);

        } else {

            fontMain.drawString(g, s.toCharArray(), rect.getCenterX() - (fontMain.stringWidth(s.toCharArray()) >> 1), rect.getCenterY() - (fontMain.getHeight() >> 1) - 1, Graphics.LEFT | Graphics.TOP);

        }
    }

    /**
     * Music question dialog; during the intro paintButton2 places it at the screen's vertical
     * middle.
     */
    public void paintEnableSounds(Graphics g) {


        paintButton2(g, rectQuit);
            paintButtons(g);
    }

    public void paintTitleLogo(Graphics g) {
        g.drawImage(imgTitle, MainCanvas.WIDTH >> 1, iTitleY, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Start-of-level hint dialog with three layouts: level index 2 shows the shield icon and
     * label, levels flagged in Game.directMode show one control icon with its line, and all others
     * show two icons with two lines. Sizes start from the two-icon layout and are replaced for the
     * other two cases.
     */
    public void paintGameFirst(Graphics g) {
        int height = imgFourBtn.getHeight() << 2;

        // Dialog width is three quarters of the screen plus one icon height; e.g. WIDTH 240 and an
        // icon 30 high give 210.
        int width = (MainCanvas.WIDTH >> 1) + (MainCanvas.WIDTH >> 2) + imgFourBtn.getHeight();
        int iTextWidth = (MainCanvas.WIDTH >> 1) + (imgFourBtn.getWidth() >> 1);
        int iBtnWidth = (MainCanvas.WIDTH >> 1) - (imgFourBtn.getWidth() << 1);
        int iBtnHeight = (MainCanvas.HEIGHT >> 1) - imgFourBtn.getHeight();

        if (Profile.level == 2 ) {
            height = imgShield.getHeight() << 1;

            width = width + imgShield.getWidth() - imgFourBtn.getHeight();
            iTextWidth = (MainCanvas.WIDTH >> 1) + (imgShield.getWidth() >> 1);
            iBtnWidth = (MainCanvas.WIDTH >> 1) - (imgShield.getWidth() << 1);
            iBtnHeight = (MainCanvas.HEIGHT >> 1) - (imgShield.getHeight() >> 1);
        } else if (Game.directMode[game.getTransformLevel(Profile.level)]) {
            height = imgSixBtn.getHeight() << 1;

            iTextWidth = (MainCanvas.WIDTH >> 1) + (imgSixBtn.getWidth() >> 1);
            iBtnWidth = (MainCanvas.WIDTH >> 1) - (imgSixBtn.getWidth() << 1);
            iBtnHeight = (MainCanvas.HEIGHT >> 1) - (imgSixBtn.getHeight() >> 1);
        }
        // Drawn centred on the screen, over the planets painted just before.
        paintTable(g, sprDialog, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, width, height, false);
        String s1 = sTextPom[0];
        String s2 = sTextPom[1];
        if (Profile.level == 2) {
            g.drawImage(imgShield, (MainCanvas.WIDTH >> 1) - (imgFourBtn.getWidth()) - imgShield.getWidth(), MainCanvas.HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);


            String s3 = sTextPom[2];
            fontMain.drawString(g, s3.toCharArray(), MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);

        } else {

            if (Game.directMode[game.getTransformLevel(Profile.level)]) {
                g.drawImage(imgSixBtn, (MainCanvas.WIDTH >> 1) - (imgSixBtn.getWidth() << 1), MainCanvas.HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
                String s4 = sTextPom[1];
                fontMain.drawString(g, s4.toCharArray(), MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
            } else {

                // Two-icon layout: icons are stacked at iBtnWidth, two icon heights apart, with
                // their lines centred at iTextWidth on the same rows.
                g.drawImage(imgFourBtn, iBtnWidth,
                        iBtnHeight, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(imgSixBtn, iBtnWidth,
                        iBtnHeight + (imgFourBtn.getHeight() << 1), Graphics.HCENTER | Graphics.VCENTER);
                fontMain.drawString(g, s1.toCharArray(), iTextWidth,
                        iBtnHeight, Graphics.HCENTER | Graphics.VCENTER);
                fontMain.drawString(g, s2.toCharArray(), iTextWidth,
                        iBtnHeight + (imgFourBtn.getHeight() << 1), Graphics.HCENTER | Graphics.VCENTER);

            }
        }
    }

    /**
     * Box of button tiles at the screen centre, sized like rectQuit, with the back button in the
     * bottom-right.
     */
    public void paintPause(Graphics g) {

        paintTable(g, this.sprButton, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, (MainCanvas.WIDTH >> 1) + (MainCanvas.WIDTH >> 2), imgFourBtn.getHeight() << 2, false);
        g.drawImage(imgBackBtn, rectRight.getCenterX(), rectRight.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Score summary: planet icon in the top-left corner, a table at iResultH, and title, label and
     * iScoreShowed stacked around it.
     */
    public void paintGameOver(Graphics g) {


        g.drawImage(imgPlanetScore, 0 + fontMain.getHeight(), 0 + fontMain.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
        paintTable(g, this.sprDialog, MainCanvas.WIDTH >> 1, iResultH, iAboutWidth, (fontMain.getHeight() << 3), false);
        int iScoreHeight = iResultH - (fontMain.getHeight() << 1);
        int iBestHeight = iResultH + (fontMain.getHeight());

        String s1 = sTextTitle;
        String s2 = sTextPom[0];
        fontMain.drawString(g, s1.toCharArray(), iCircleX, iBestHeight, Graphics.HCENTER | Graphics.VCENTER);
        fontMain.drawString(g, s2.toCharArray(), iCircleX, iScoreHeight, Graphics.HCENTER | Graphics.VCENTER);
        String curScore = "" + iScoreShowed;
        fontMain.drawString(g, curScore.toCharArray(), iCircleX, iScoreHeight + (fontMain.getHeight()), Graphics.HCENTER | Graphics.VCENTER);
    }

    public void paintBackButton(Graphics g) {
        g.drawImage(imgBackBtn, rectRight.getCenterX(), rectRight.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Main menu: back button, title, a level label that shows Profile.level + 1 (index 0 reads as
     * 1), the wrapped quest for that level, and one button per item with the selected one
     * wobbling.
     */
    public void paintMainMenu(Graphics g) {
        paintBackButton(g);
        paintTitleLogo(g);
        String s = "";

        fontMain.drawString(g, (new StringBuffer().append(Resources.resTexts[0].getHashedString(34)).append(" ").append(Profile.level + 1).toString()).toCharArray(), rectLevelMenu.getCenterX(), rectLevelMenu.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
        prepTextQuestMenu.drawText(g, rectPrepQuest, Graphics.HCENTER | Graphics.TOP);
        for (int i = 0; i < iMenuItemsTotal; i++) {
            s = sTextMenu[i];
            paintMenuButton(g, rectMenuItems[i], s, i == iSelectedMenuItem);
        }
    }

    /**
     * Settings menu items are drawn the same way, with iSelectedSettItem wobbling.
     */
    public void paintSettMenu(Graphics g) {
        paintBackButton(g);
        paintTitleLogo(g);
        String s = "";


        for (int i = 0; i < iSettItemsTotal; i++) {
            s = sTextSett[i];
            paintMenuButton(g, rectSettItems[i], s, i == iSelectedSettItem);
        }
    }

    /**
     * Pause menu reuses sTextMenu slots, which setTexts fills with the pause labels on entering
     * GAME_PAUSE.
     */
    public void paintPauseMenu(Graphics g) {
        paintBackButton(g);

        String s = "";

        for (int i = 0; i < iPauseItemsTotal; i++) {
            s = sTextMenu[i];
            paintMenuButton(g, rectPauseItems[i], s, i == iSelectedPauseItem);
        }
    }

    /**
     * Only the frame moves by iShiftX; the label stays centred, so the selected button's box
     * wobbles behind still text.
     */
    public void paintMenuButton(Graphics g, Rectangle rect, String s, boolean bSelected) {
        int pomShiftX = 0;

        if (bSelected) {
            pomShiftX = iShiftX;
        }

        paintTable(g, sprButton, rect.getCenterX() + pomShiftX, rect.getCenterY(), rect.width, rect.height, false);
        fontMain.drawString(g, s.toCharArray(), rect.getCenterX(), rect.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * About dialog centred a yes-button height below the screen middle, with the title button,
     * back button, the logo a quarter of its height above the dialog centre and the name and
     * version lines three and four font heights below it.
     */
    public void paintAbout(Graphics g) {

        paintTable(g, this.sprDialog, MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT >> 1) + (imgYesBtn.getHeight()), iAboutWidth, iAboutHeight, false);

        paintButton(g, rectTitle, sTextTitle, true);

        paintBackButton(g);

        int iLogoY = (MainCanvas.HEIGHT >> 1) + (imgYesBtn.getHeight()) - (imgLogo.getHeight() >> 2);
        g.drawImage(imgLogo, MainCanvas.WIDTH >> 1, iLogoY, Graphics.HCENTER | Graphics.VCENTER);
        fontMain.drawString(g, sTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1, iLogoY + (fontMain.getHeight() << 1) + (fontMain.getHeight()), Graphics.HCENTER | Graphics.VCENTER);
        fontMain.drawString(g, sTextPom[1].toCharArray(), MainCanvas.WIDTH >> 1, iLogoY + (fontMain.getHeight() << 2), Graphics.HCENTER | Graphics.VCENTER);



    }

    /**
     * Same dialog geometry as paintAbout; the scrollable text is added only when bLoading is
     * false.
     */
    public void paintInstructions(Graphics g) {
        paintTable(g, sprDialog, MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT >> 1) + (imgYesBtn.getHeight()), iAboutWidth, iAboutHeight, false);

        paintButton(g, rectTitle, sTextTitle, true);

        paintBackButton(g);


        // if text is loaded
        if (bLoading == false) {
            paintInstructionsText(g);
        }

    }


    public void paintQuitPause(Graphics g) {
        paintButton2(g, rectQuit);
            paintButtons(g);
    }

    public void paintQuitMenu(Graphics g) {
        paintButton2(g, rectQuit);
            paintButtons(g);
    }

    /**
     * Draws each flag centred in its rectangle; only the selected flag is offset by iShiftX.
     */
    public void paintLanguages(Graphics g) {
        for (int i = 0; i < MAX_LANGUAGES; i++) {
            int pomShiftX = 0;
            if (i == iSelectedLanguage) {
                pomShiftX = iShiftX;
            }

            g.drawImage(imgLanguage[i], rectLanguages[i].getCenterX() + pomShiftX, rectLanguages[i].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
        }

    }

    /**
     * Treats rect.x and rect.y as the centre; during the intro the dialog is forced to the
     * screen's vertical middle. The iTextLines lines of prepText are drawn as a centred block;
     * e.g. two lines of a 12-pixel font around 160 start at 160 - 12 - 1 = 147.
     */
    public void paintButton2(Graphics g, Rectangle rect) {
        int iCenterY = rect.y;
        if (screen == SCREEN_INTRO) {
            iCenterY = MainCanvas.HEIGHT >> 1;
        }

        paintTable(g, sprDialog, rect.x, iCenterY, rect.width, rect.height, false);
        int textHeight = fontMain.getHeight() * iTextLines;
        int pomY = iCenterY - (textHeight >> 1) - 1;

        for (int i = 0; i < iTextLines; i++) {
            fontMain.drawString(g, prepText.getText(i).toCharArray(), rect.x, pomY, Graphics.HCENTER | Graphics.TOP);
            pomY += fontMain.getHeight();
        }

    }

    /**
     * Builds a box of any size from a nine-frame sprite where frame = row * 3 + column: the left
     * column (0, 3, 6), the inner columns (1, 4, 7) and the right column (2, 5, 8). Edge runs are
     * clipped so a partial tile never overlaps the far corner. With isAnim it also applies the
     * result-table drop and shake.
     */
    public void paintTable(Graphics g, Sprite spr, int centerX, int centerY, int width, int height, boolean isAnim) {
        // The drop raises the box by updateYResult and lowers that value by half a tile per frame
        // until update marks stage 0; the shake adds signed random offsets of up to an eighth of a
        // tile.
        if (isAnim) {
            if (resultSteps[0] != true) {
                centerY -= updateYResult;
                updateYResult -= (((Layer) spr).getHeight() >> 1);
            }
            if (isEarthquake) {
                int randMoveX = ScreenMain.getRandomInt(((Layer) spr).getWidth() >> 3);
                int randMoveY = ScreenMain.getRandomInt(((Layer) spr).getHeight() >> 3);
                centerX += randMoveX;
                centerY += randMoveY;
            }
        }
        int left, top, countX, countY, iHeight2, iWidth2, iX, iY;

        // Height is raised to at least two tiles so the top and bottom rows both fit.
        if (height < ((Layer) spr).getHeight() << 1) {
            height = ((Layer) spr).getHeight() << 1;
        }

        left = centerX - (width >> 1);
        top = centerY - (height >> 1);


        // Inner tile counts, one more than fit whole so the run covers the span and the clip trims
        // the rest; e.g. width 100 and tiles 16 wide give (100 - 32) / 16 + 1 = 5 tiles covering
        // 68 pixels.
        countX = ((width - (((Layer) spr).getWidth() << 1)) / ((Layer) spr).getWidth()) + 1;
        countY = ((height - (((Layer) spr).getHeight() << 1)) / ((Layer) spr).getHeight()) + 1;
        iHeight2 = (height - (((Layer) spr).getHeight() << 1));
        iWidth2 = (width - (((Layer) spr).getWidth() << 1));

        /*
         draw left side of table
         */
        iX = left;
        iY = top;
        spr.setFrame(0);
        ((Layer) spr).setPosition(iX, iY);
        spr.paint(g);

        // The clip reaches to the screen's right edge, but its height is iHeight2, so the last
        // edge tile is cut where the bottom corner starts.
        g.setClip(iX, iY + ((Layer) spr).getHeight(), MainCanvas.WIDTH, iHeight2);
        for (int i = 0; i < countY; i++) {
            iY += ((Layer) spr).getHeight();
            spr.setFrame(3);
            ((Layer) spr).setPosition(iX, iY);
            spr.paint(g);
        }

        // The clip must be reset before the bottom corner, which lies outside the edge clip.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        iY = top + height - ((Layer) spr).getHeight();
        spr.setFrame(6);
        ((Layer) spr).setPosition(iX, iY);
        spr.paint(g);


        /*
         draw inside of table
         */
        g.setClip(iX + ((Layer) spr).getWidth(), top, iWidth2, MainCanvas.HEIGHT);
        // The clip starts after the left column and is iWidth2 wide, trimming the last inner
        // column where the right column begins.
        for (int i = 0; i < countX; i++) {
            iX += ((Layer) spr).getWidth();

            iY = top;
            spr.setFrame(1);
            ((Layer) spr).setPosition(iX, iY);
            spr.paint(g);

            for (int j = 0; j < countY; j++) {
                iY += ((Layer) spr).getHeight();
                spr.setFrame(4);
                ((Layer) spr).setPosition(iX, iY);
                spr.paint(g);
            }

            iY = top + height - ((Layer) spr).getHeight();

            spr.setFrame(7);
            ((Layer) spr).setPosition(iX, iY);
            spr.paint(g);
        }

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        /*
         draw right side of table
         */
        iX = left + width - ((Layer) spr).getWidth();
        iY = top;

        spr.setFrame(2);
        ((Layer) spr).setPosition(iX, iY);
        spr.paint(g);

        g.setClip(iX, iY + ((Layer) spr).getHeight(), MainCanvas.WIDTH, iHeight2);
        for (int i = 0; i < countY; i++) {
            iY += ((Layer) spr).getHeight();
            spr.setFrame(5);
            ((Layer) spr).setPosition(iX, iY);
            spr.paint(g);
        }

        // because clip
        iY = top + height - ((Layer) spr).getHeight();
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        spr.setFrame(8);
        ((Layer) spr).setPosition(iX, iY);
        spr.paint(g);
    }

    public void paintInstructionsText(Graphics g) {
        // bounds of the text area
        int iTextYUp = iInstructionsCenterY - (iAboutHeight >> 1) + (((Layer) sprArrow).getHeight() * 3);
        int iTextYDown = iInstructionsCenterY + (iAboutHeight >> 1) - (((Layer) sprArrow).getHeight() * 3);

        // up arrow
        if (iInstructionsShiftY > 0) {
            sprArrow.setFrame(0);
            // One arrow frame serves both directions; TRANS_MIRROR_ROT180 flips it vertically so
            // it points up.
            sprArrow.setTransform(Sprite.TRANS_MIRROR_ROT180);
            ((Layer) sprArrow).setPosition((MainCanvas.WIDTH >> 1) - (((Layer) sprArrow).getWidth() >> 1), iTextYUp - ((Layer) sprArrow).getHeight() - (((Layer) sprArrow).getHeight() >> 1));
            sprArrow.paint(g);
        }
        // down arrow
        if (iInstructionsShiftY < iInstructionsMaxShiftY) {
            sprArrow.setFrame(0);
            sprArrow.setTransform(Sprite.TRANS_NONE);
            ((Layer) sprArrow).setPosition((MainCanvas.WIDTH >> 1) - (((Layer) sprArrow).getWidth() >> 1), iTextYDown + (((Layer) sprArrow).getHeight() >> 1));
            sprArrow.paint(g);
        }

        // draw text
        g.setClip(0, iTextYUp, MainCanvas.WIDTH, iTextYDown - iTextYUp);
        int lineY = 0;
        for (int i = 0; i < iTextLines; i++) {
            lineY = iTextYUp + (i * fontMain.getHeight()) - iInstructionsShiftY;
            // Skips lines that would cross the dialog's top or bottom edge, so no half line is
            // drawn over the frame.
            if (lineY > iInstructionsCenterY - (iAboutHeight >> 1) && (lineY + fontMain.getHeight()) < (iInstructionsCenterY + (iAboutHeight >> 1))) {
                fontMain.drawString(g, prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, lineY, Graphics.HCENTER | Graphics.TOP);
            }
        }
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

    }

    /**
     * Leaves the interruption pause: setTexts reloads the current state's texts, replacing the
     * pause message in prepText, menu music restarts when enabled, and bAfterPause makes the
     * release of the resume key or tap do nothing.
     */
    public void gameContinue() {
        setTexts();
        mainCanvas.soundManager.Stop();
        if (Profile.bMusic) {
            mainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }
        bPause = false;
        bAfterPause = true;
    }

    /**
     * Prepares a new round: clears the result counters, picks a new planet, resets the game data
     * and rebuilds the main menu layout, whose quest text depends on Profile.level. The button
     * size repeats the formula in init.
     */
    public void play() {
        iScoreShowed = 0;
        iResultStep = 0;


        iResultCounter = 0;
        iBlinkCounter = 0;


        generatePlanets();

        game.resetDataBeforePlay();




        int menuButtonW = imgTitle.getWidth() + (((Layer) sprButton).getHeight() << 1) - (imgTitle.getWidth() >> 2);
        int menuButtonH = ((Layer) sprButton).getHeight() << 1;

        initMenu(menuButtonW, menuButtonH);
    }

    /**
     * Toggles bRecordDisplayed: shown for 400 accumulated units of lTick, hidden for 100.
     */
    public void updateBlink(long lTick) {
        iBlinkCounter += lTick;
        if (bRecordDisplayed) {
            if (iBlinkCounter >= 400) {
                iBlinkCounter = 0;
                bRecordDisplayed = false;
            }
        } else {
            if (iBlinkCounter >= 100) {
                iBlinkCounter = 0;
                bRecordDisplayed = true;
            }
        }
    }

    /**
     * Advances iResultStep by one per 250 accumulated units, up to 5. At step 2 it first counts
     * iScoreShowed up in eighths of the score, adding a step on each tick once 250 has
     * accumulated; e.g. score 100 adds 12 at a time and the ninth addition is clamped to 100.
     * Scores under 8 count by 1.
     */
    public void updateResult(long lTick) {
        if (game.isGameOver() && iResultStep < 5) {
            if (iResultStep == 2 && iScoreShowed != game.getScore()) {
                iResultCounter += lTick;
                if (iResultCounter >= 250) {
                    int step = game.getScore() >> 3;
                    if (step < 1) {
                        step = 1;
                    }
                    iScoreShowed += step;
                    if (iScoreShowed >= game.getScore()) {
                        iScoreShowed = game.getScore();
                        iResultCounter = 0;
                    }
                }
            } else {
                iResultCounter += lTick;
                if (iResultCounter >= 250) {
                    iResultCounter = 0;
                    iResultStep++;
                }
            }
        }
    }

    /**
     * Wraps s at seven eighths of rectQuit's width into prepText and sizes rectQuit to fit: one
     * and a half font heights, plus one font height and a pixel per extra line, plus one more font
     * height when there are several lines; e.g. a 12-pixel font and 3 lines give 18 + 25 + 12 =
     * 55. rectQuit must already exist, which init ensures.
     */
    public void setTitleCenter(String s) {
        rectQuit.height = fontMain.getHeight() + (fontMain.getHeight() >> 1);



        int textMaxWidth = rectQuit.width - (rectQuit.width >> 3);
        prepText = new PreparedText(fontMain);
        prepText.prepareText(s, textMaxWidth);
        iTextLines = prepText.getTextHeight() / fontMain.getHeight();



        if (iTextLines > 1) {
            rectQuit.height += ((iTextLines - 1) * fontMain.getHeight()) + 1;
        }


        if (rectQuit != null) {
            rectQuit.height = fontMain.getHeight() + (fontMain.getHeight() >> 1);
            textMaxWidth = rectQuit.width - (rectQuit.width >> 3);
            prepText = new PreparedText(fontMain);
            prepText.prepareText(s, textMaxWidth);
            iTextLines = prepText.getTextHeight() / fontMain.getHeight();
            if (iTextLines > 1) {
                rectQuit.height += ((iTextLines - 1) * fontMain.getHeight()) + 1;
                rectQuit.height += fontMain.getHeight();
            }


        }


    }

    /**
     * Moves through two columns of three flags: 0 (up) stops at 0, 1 (down) runs through the whole
     * list and wraps from 5 to 0, so down from 2 reaches 3 at the top of the right column; 2
     * (right) adds 3 from the left column and 3 (left) subtracts 3 from the right column, e.g. 1
     * right gives 4.
     */
    public void changeLanguage(int iType) {
        switch (iType) {
            case 0: //up
                if (iSelectedLanguage > 0) {
                    iSelectedLanguage--;
                }
                break;
            case 1: //down
                if (iSelectedLanguage < MAX_LANGUAGES - 1) {
                    iSelectedLanguage++;
                } else {
                    iSelectedLanguage = 0;
                }
                break;
            case 2: //right
                if (iSelectedLanguage < MAX_LANGUAGES - 3) {
                    iSelectedLanguage += 3;
                }
                break;
            case 3: //left
                if (iSelectedLanguage > 2) {
                    iSelectedLanguage -= 3;
                }
                break;
        }
    }

    /**
     * Switches an unfinished game to the pause menu and, if asked, replaces the current sound with
     * the menu music; a finished game is left as it is.
     */
    public void pause(boolean bMusic) {
        if (!game.isGameOver()) {
            iSelectedMenuItem = ID_PAUSE_INSTRUCTIONS;
            nextScreen(SCREEN_GAME, GAME_PAUSE);
            if (bMusic) {
                mainCanvas.soundManager.Stop();
                mainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
            }
        }
    }

    /**
     * Applies the pending amount iTextShiftY to the scroll offset, clamping at 0 and at the
     * maximum. During a drag the amount is used up in one tick; after release it decays by a 64th
     * of the height per tick, giving a glide, e.g. HEIGHT 320 and a pending 12 scroll by 12, then
     * 7, then 2.
     */
    public void updateInstructions() {
        if (iTextShiftY < 0) {
            if (iInstructionsShiftY > 0) {
                iInstructionsShiftY += iTextShiftY;
                if (iInstructionsShiftY <= 0) {
                    iInstructionsShiftY = 0;
                    iTextShiftY = 0;
                } else if (bDragInstructions) {
                    iTextShiftY = 0;
                } else {
                    iTextShiftY += (MainCanvas.HEIGHT >> 6);
                    if (iTextShiftY > 0) {
                        iTextShiftY = 0;
                    }
                }
            } else {
                iTextShiftY = 0;
            }
        }

        if (iTextShiftY > 0) {
            if (iInstructionsShiftY < iInstructionsMaxShiftY) {
                iInstructionsShiftY += iTextShiftY;
                if (iInstructionsShiftY >= iInstructionsMaxShiftY) {
                    iInstructionsShiftY = iInstructionsMaxShiftY;
                    iTextShiftY = 0;
                } else if (bDragInstructions) {
                    iTextShiftY = 0;
                } else {
                    iTextShiftY -= (MainCanvas.HEIGHT >> 6);
                    if (iTextShiftY < 0) {
                        iTextShiftY = 0;
                    }
                }
            } else {
                iTextShiftY = 0;
            }
        }
    }

    /**
     * Acts on every second call. iShiftDirection starts at 0, so it first moves left; with a step
     * of 3 iShiftX runs -3, -6, -3, 0, 3, 6, 3 and so on, reversing at two steps either side.
     */
    public void updateShift() {
        updateCounter++;
        if (updateCounter > 1) {
            updateCounter = 0;
            if (iShiftDirection > 0) {
                iShiftX += iShiftStep;
                if (iShiftX >= (iShiftStep << 1)) {
                    iShiftDirection = -1;
                }
            } else {
                iShiftX -= iShiftStep;
                if (iShiftX <= -(iShiftStep << 1)) {
                    iShiftDirection = 1;
                }
            }
        }
    }

    /**
     * Returns the neighbouring index in the current screen's list, wrapping at both ends, without
     * storing it; e.g. with 2 items, forward from 1 gives 0 and back from 0 gives 1. The caller
     * assigns it to the matching selection field.
     */
    public int changeSelectedMenuItem(int iShift) {
        int pom = 0;
        int selected = 0;
        switch (screen) {
            case SCREEN_MENU:
                pom = iMenuItemsTotal;
                selected = iSelectedMenuItem;
                break;
            case SCREEN_GAME:
                pom = iPauseItemsTotal;
                selected = iSelectedPauseItem;
                break;
            case SCREEN_SETT:
                pom = iSettItemsTotal;
                selected = iSelectedSettItem;
                break;
        }
        if (iShift > 0) {
            selected = (selected + 1) % pom;
        } else {
            if (selected > 0) {
                selected--;
            } else {
                selected = pom - 1;
            }
        }

        return selected;
    }

    /**
     * The result indexes imgPlanet in paintPlanets, so it has to fall within 0 to TOTAL_PLANETS -
     * 1.
     */
    public void generatePlanets() {
        iPlanet = RandomNum.getRandomUInt(TOTAL_PLANETS);
    }

    public void soundOn() {
    }

    public void soundOff() {
    }

    /**
     * Flips and saves the music setting; turning it on stops whatever plays and starts the menu
     * music.
     */
    public void changeSound() {
        Profile.bMusic = !Profile.bMusic;
        Profile.save();

        if (Profile.bMusic) {
            soundOn();
            this.mainCanvas.soundManager.Stop();
            mainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        } else {
            soundOff();
        }
    }

    public void quit() {
        X.quitApp();
    }

    public void afterHide() {
    }

    /**
     * Loads the saved profile and resets to the first intro state by setting the fields directly,
     * bypassing nextScreen, so the next update tick starts loading.
     */
    public void beforeShow() {
        Profile.load();

        screen = SCREEN_INTRO;
        subScreen = INTRO_INIT_GRAPHICS;
    }

    /**
     * Outside the intro: stops sound, moves a live unfinished game to its pause menu with the
     * player's speed reset, sets bPause and prepares the interruption message in prepText for
     * paintContinue.
     */
    public void beforeInteruption() {
        if (screen != SCREEN_INTRO) {
            mainCanvas.soundManager.Stop();
            if (screen == SCREEN_GAME && subScreen == GAME_LIVE) {
                game.resetPlayerSpeed();
                if (!game.isGameOver()) {
                    iSelectedMenuItem = ID_PAUSE_INSTRUCTIONS;
                    nextScreen(SCREEN_GAME, GAME_PAUSE);
                }

            }
            bPause = true;
            sTextTitle = (String) Resources.resTexts[0].getHashedString(19);
            setTitleCenter(sTextTitle);
            mainCanvas.soundManager.Stop();
        }
    }

    public void afterInteruption() {
        if (screen != SCREEN_INTRO) {
            mainCanvas.soundManager.Stop();
        }
    }

    /**
     * Handles only actions that need the press itself: resuming or leaving the interruption pause,
     * and in GAME_LIVE dismissing the quest overlay or setting the player's speed from held keys.
     * All other keys act on release in keyReleased.
     */
    public void keyPressed(int keyCode) {
        //if pause
        if (bPause) {
            // The release that follows is swallowed through bAfterPause, which gameContinue and
            // the menu branch both set.
            if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5)) {
                bPause = false;
                gameContinue();
            }
            if (Keys.isFKRightCode(keyCode)) {
                bPause = false;
                nextScreen(SCREEN_MENU, MENU_MAIN);
                bAfterPause = true;
            }
            return;
        }


        switch (screen) {
            /*
             game screen
             */
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_LIVE:
                        if (isShowingQuest && (Keys.isKeyPressed(Canvas.KEY_NUM5) || Keys.isActionPressed(5))) {
                            isShowingQuest = false;
                            showingCounter = -1;
                        } else {
                            // getPlayerSpeed reads the held key state; 0 means no speed key is
                            // held, which resets the speed.
                            game.iPlayerSpeed = getPlayerSpeed();
                            if (game.iPlayerSpeed == 0) {
                                game.resetPlayerSpeed();
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Menu navigation and confirmations act on key release. Each branch maps the soft keys, the
     * game actions and the number keys 2, 4, 5, 6 and 8 onto the same moves.
     */
    public void keyReleased(int keyCode) {
        if (bPause) {
            return;
        }

        // the first key release after resuming from pause is ignored
        if (bAfterPause) {
            bAfterPause = false;
        } else {
            switch (screen) {
                case SCREEN_INTRO:
                    switch (subScreen) {
                        case INTRO_INIT_GRAPHICS:
                            break;
                        case INTRO_LOGO_INLOGIC:
                            // Shortens rather than skips: at most 100 remains, so update leaves
                            // the logo shortly after.
                            if (delay > 100) {
                                delay = 100;
                            }
                            break;
                        case INTRO_LANGUAGE:
                            if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2)) {
                                changeLanguage(0);
                            } else if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8)) {
                                changeLanguage(1);
                            } else if (Keys.isActionPressed(4) || Keys.isKeyPressed(Canvas.KEY_NUM6)) {
                                changeLanguage(2);
                            } else if (Keys.isActionPressed(3) || Keys.isKeyPressed(Canvas.KEY_NUM4)) {
                                changeLanguage(3);
                            } else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5)) {
                                nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
                                Profile.bMusic = false;

                                initTexts();
                                init();
                                nextScreen(SCREEN_MENU, MENU_MAIN);
                            }
                            break;
                        case INTRO_ENABLE_MUSIC:
                            // Left toggles the music setting through changeSound before going to
                            // the menu; right only goes to the menu.
                            if (Keys.isFKLeftCode(keyCode)) {
                                soundOff();
                                changeSound();
                                nextScreen(SCREEN_MENU, MENU_MAIN);
                            } else if (Keys.isFKRightCode(keyCode)) {
                                soundOff();
                                nextScreen(SCREEN_MENU, MENU_MAIN);
                            }
                            break;
                    }
                    break;
                case SCREEN_MENU:
                    switch (subScreen) {
                        case MENU_MAIN:
                            if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8)) {
                                // The result is stored back, because changeSelectedMenuItem only
                                // returns the new index.
                                iSelectedMenuItem = changeSelectedMenuItem(1);
                            } else if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2)) {
                                iSelectedMenuItem = changeSelectedMenuItem(-1);
                            } else if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_MENU, MENU_QUIT);
                            } else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5)) {

                                switch (iSelectedMenuItem) {
                                    case ID_MENU_PLAY:
                                        play();
                                        // Level indexes 0 and 2 and levels flagged in
                                        // Game.directMode show the hint screen first; other levels
                                        // start at once. The touch path in pointerReleased goes to
                                        // GAME_LIVE directly.
                                        if (Profile.level == 2 || Profile.level == 0 || Game.directMode[game.getTransformLevel(Profile.level)]) {

                                            nextScreen(SCREEN_GAME, GAME_FIRST);
                                        } else {
                                            nextScreen(SCREEN_GAME, GAME_LIVE);
                                        }
                                        break;
                                    case ID_MENU_SETTINGS:
                                        nextScreen(SCREEN_SETT, MENU_SETT);
                                        break;
                                }
                            }
                            break;
                        case MENU_INSTRUCTION:
                            if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_MENU, MENU_MAIN);
                            }
                            break;
                        case MENU_ABOUT:
                            if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_MENU, MENU_MAIN);
                            }
                            break;
                        case MENU_QUIT:
                            if (Keys.isFKLeftCode(keyCode)) {
                                quit();
                            } else if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_MENU, MENU_MAIN);
                            }
                            break;
                    }
                    break;
                case SCREEN_GAME:
                    switch (subScreen) {
                        case GAME_LIVE:
                            // Releasing a speed key resets the speed that keyPressed set.
                            if (Keys.isKeyPressed(Canvas.KEY_NUM6) || Keys.isActionPressed(4)) {
                                game.resetPlayerSpeed();
                            } else if (Keys.isKeyPressed(Canvas.KEY_NUM4) || Keys.isActionPressed(3)) {
                                game.resetPlayerSpeed();
                            } else if (Keys.isFKRightCode(keyCode)) {
                                // Game's own pause flag is set alongside the state switch;
                                // resuming through the pause menu clears it.
                                game.bPause = true;
                                nextScreen(SCREEN_GAME, GAME_PAUSE);
                            }
                            break;
                        case GAME_FIRST:
                            if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5)) {
                                nextScreen(SCREEN_GAME, GAME_LIVE);
                            }
                            break;
                        case GAME_OVER:
                            // Until the last stage, select skips the animation by setting every
                            // stage and snapping both text lines home. After it, a failed game
                            // uses selectOptionResult to restart or go to the menu, and a
                            // completed game rebuilds the menu layout for the current
                            // Profile.level and returns to the menu.
                            if (resultSteps[resultSteps.length - 1] != true) {
                                if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5)) {
                                    for (int index = 0; index < resultSteps.length; index++) {
                                        resultSteps[index] = true;
                                    }
                                    textUpResultX = 0;
                                    textDownResultX = 0;
                                }
                            } else {
                                if (!game.isSuccessfuly()) {
                                    if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5)) {
                                        if (selectOptionResult == 0) {
                                            play();
                                            nextScreen(SCREEN_GAME, GAME_LIVE);
                                        } else {
                                            nextScreen(SCREEN_MENU, MENU_MAIN);
                                        }
                                    } else if (Keys.isKeyPressed(Canvas.KEY_NUM8) || Keys.isActionPressed(2)) {
                                        selectOptionResult = 1;
                                    } else if (Keys.isKeyPressed(Canvas.KEY_NUM2) || Keys.isActionPressed(1)) {
                                        selectOptionResult = 0;
                                    }
                                    // Returning here means the right soft key below only acts
                                    // during the animation or after a completed game.
                                    return;
                                } else {
                                    if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5)) {
                                        int menuButtonW = imgTitle.getWidth() + (((Layer) sprButton).getHeight() << 1) - (imgTitle.getWidth() >> 2);
                                        int menuButtonH = ((Layer) sprButton).getHeight() << 1;
                                        initMenu(menuButtonW, menuButtonH);
                                        nextScreen(SCREEN_MENU, MENU_MAIN);
                                    }
                                }
                            }
                            if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_MENU, MENU_MAIN);
                            }

                            break;

                        case GAME_PAUSE:
                            // Right soft key asks whether to quit; up and down move the selection
                            // and return at once.
                            if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_GAME, GAME_QUIT_TO_MENU);
                                return;
                            } else if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8)) {
                                iSelectedPauseItem = changeSelectedMenuItem(1);
                                return;
                            } else if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2)) {
                                iSelectedPauseItem = changeSelectedMenuItem(-1);
                                return;
                            } else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5)) {
                                switch (iSelectedPauseItem) {
                                    case ID_PAUSE_RESUME:
                                        game.bPause = false;
                                        nextScreen(SCREEN_GAME, GAME_LIVE);
                                        break;
                                    case ID_PAUSE_INSTRUCTIONS:
                                        nextScreen(SCREEN_GAME, GAME_INSTRUCTION);
                                        break;
                                }
                            }
                            break;
                        case GAME_INSTRUCTION:
                            if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_GAME, GAME_PAUSE);
                            }
                            break;
                        /*
                         asks whether to quit current game
                         */
                        case GAME_QUIT_TO_MENU:
                            // The quit question returns to the pause menu on right and, on left,
                            // clears game.bPause and goes to the main menu.
                            if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_GAME, GAME_PAUSE);
                            } else if (Keys.isFKLeftCode(keyCode)) {
                                game.bPause = false;
                                nextScreen(SCREEN_MENU, MENU_MAIN);
                            }
                            break;
                    }
                    break;
                /*
                 settings screen
                 */
                case SCREEN_SETT:
                    switch (subScreen) {
                        /*
                         settings menu
                         */
                        case MENU_SETT:
                            // Same navigation as the main menu, applied to the settings list;
                            // right goes back to the main menu.
                            if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8)) {
                                iSelectedSettItem = changeSelectedMenuItem(1);
                            } else if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2)) {
                                iSelectedSettItem = changeSelectedMenuItem(-1);
                            } else if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_MENU, MENU_MAIN);
                            } else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5)) {
                                switch (iSelectedSettItem) {
                                    case ID_SETT_INSTRUCTIONS:
                                        nextScreen(SCREEN_SETT, MENU_INSTRUCTION);
                                        break;
                                    case ID_SETT_ABOUT:
                                        nextScreen(SCREEN_SETT, MENU_ABOUT);
                                        break;
                                }
                            }
                            break;
                        /*
                         settings - instruction screen
                         */
                        case MENU_INSTRUCTION:
                            if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_SETT, MENU_SETT);
                            }
                            break;
                        /*
                         settings - about screen
                         */
                        case MENU_ABOUT:
                            if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_SETT, MENU_SETT);
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Stores the new pair and runs entry actions: the logo state loads delay, the language and
     * music intro states reload texts, GAME_OVER zeroes the result counters and GAME_LIVE shows
     * the quest overlay for 1500. Menu and settings screens leave through the default branch, so
     * the second switch only runs for intro and game screens; every path ends in setTexts.
     */
    public void nextScreen(int nextScreen, int nextSubScreen) {


        screen = nextScreen;
        subScreen = nextSubScreen;
        switch (screen) {
            case SCREEN_INTRO:
                switch (subScreen) {
                    case INTRO_LOGO_INLOGIC:
                        delay = DELAY_TIME;
                        break;
                    case INTRO_LANGUAGE:
                        initTexts();
                        break;
                    case INTRO_ENABLE_MUSIC:
                        initTexts();
                        break;
                }
                break;

            case SCREEN_GAME:
                break;

            default:
                setTexts();


                return;


        }
        switch (subScreen) {
            case GAME_OVER:
                iScoreShowed = 0;
                iResultStep = 0;
                iResultCounter = 0;
                iBlinkCounter = 0;
                break;
            case GAME_LIVE:
                isShowingQuest = true;
                showingCounter = 1500;
                break;
        }
        setTexts();




    }

    /**
     * Called for the lower arrow: moves the text forward by two font heights, clamped at the
     * maximum.
     */
    public void shiftTextUp() {
        if (iInstructionsShiftY < iInstructionsMaxShiftY) {
            iInstructionsShiftY += fontMain.getHeight();
            iInstructionsShiftY += fontMain.getHeight();
            if (iInstructionsShiftY > iInstructionsMaxShiftY) {
                iInstructionsShiftY = iInstructionsMaxShiftY;
            }
        }
    }

    /**
     * Called for the upper arrow: moves the text back by one font height, clamped at 0.
     */
    public void shiftTextDown() {
        if (iInstructionsShiftY > 0) {
            iInstructionsShiftY -= fontMain.getHeight();
            if (iInstructionsShiftY < 0) {
                iInstructionsShiftY = 0;
            }
        }
    }

    /**
     * Hit box twice the arrow's size, centred on the screen column and ending at the band top, so
     * it contains the arrow drawn half an arrow height above it.
     */
    public boolean isInstructionButtonUpPressed(int x, int y) {
        int iTextYUp = iInstructionsCenterY - (iAboutHeight >> 1) + (((Layer) sprArrow).getHeight() * 3);
        int iArrowX = (MainCanvas.WIDTH >> 1) - ((Layer) sprArrow).getWidth();
        int iArrowY = iTextYUp - (((Layer) sprArrow).getHeight() << 1);
        int iWidth = ((Layer) sprArrow).getWidth() << 1;
        int iHeight = ((Layer) sprArrow).getHeight() << 1;

        if (x >= iArrowX && x <= iArrowX + iWidth && y >= iArrowY && y <= iArrowY + iHeight) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hit box twice the arrow's size starting at the band bottom, which contains the arrow drawn
     * half an arrow height below it.
     */
    public boolean isInstructionButtonDownPressed(int x, int y) {
        int iTextYDown = iInstructionsCenterY + (iAboutHeight >> 1) - (((Layer) sprArrow).getHeight() * 3);
        int iArrowX = (MainCanvas.WIDTH >> 1) - ((Layer) sprArrow).getWidth();
        int iArrowY = iTextYDown;
        int iWidth = ((Layer) sprArrow).getWidth() << 1;
        int iHeight = ((Layer) sprArrow).getHeight() << 1;

        if (x >= iArrowX && x <= iArrowX + iWidth && y >= iArrowY && y <= iArrowY + iHeight) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inside the instruction dialog, edges excluded; used to start a drag and to end it when the
     * finger leaves.
     */
    public boolean isPressedInstructionsText(int x, int y) {
        if (x > (MainCanvas.WIDTH >> 1) - (iAboutWidth >> 1) && x < (MainCanvas.WIDTH >> 1) + (iAboutWidth >> 1) && y > iInstructionsCenterY - (iAboutHeight >> 1) && y < iInstructionsCenterY + (iAboutHeight >> 1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On the settings and game instruction screens, arrow taps scroll and a press inside the text
     * starts a drag, each returning at once. Then the interruption pause takes any tap as resume
     * (left) or menu (right); otherwise a press in GAME_LIVE dismisses the quest overlay or sets
     * the speed from the touched button.
     */
    public void pointerPressed(int x, int y) {
        if ((screen == SCREEN_SETT && subScreen == MENU_INSTRUCTION) || (screen == SCREEN_GAME && subScreen == GAME_INSTRUCTION)) {
            if (isInstructionButtonUpPressed(x, y)) {
                shiftTextDown();
                return;
            } else if (isInstructionButtonDownPressed(x, y)) {
                shiftTextUp();
                return;
            } else if (isPressedInstructionsText(x, y)) {
                bDragInstructions = true;
                return;
            }
        }

        // The release after leaving to the menu is swallowed through bAfterPause; gameContinue
        // sets the same flag on resume.
        if (bPause) {
            if (this.rectLeft.contains(x, y)) {
                bPause = false;
                gameContinue();
            }
            if (rectRight.contains(x, y)) {
                bPause = false;
                nextScreen(SCREEN_MENU, MENU_MAIN);
                bAfterPause = true;

            }
            return;
        }

        switch (screen) {
            /*
             main menu
             */
            case SCREEN_MENU:
                switch (subScreen) {
                    /*
                     instruction
                     */
                    case MENU_INSTRUCTION:
                        // On the main menu's instruction screen a press in the text only starts a
                        // drag; the arrows are not tested here.
                        if (isPressedInstructionsText(x, y)) {
                            bDragInstructions = true;
                        }
                        break;
                }
                break;
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_LIVE:

                        // rectScreen covers the whole display, so any tap closes the quest
                        // overlay.
                        if (isShowingQuest && rectScreen.contains(x, y)) {
                            isShowingQuest = false;
                            showingCounter = -1;
                        } else {
                            game.iPlayerSpeed = getPlayerSpeed(x, y);
                            if (game.iPlayerSpeed == 0) {
                                game.resetPlayerSpeed();
                            }
                        }



                        break;
                }
                break;
        }
    }

    /**
     * Dialog size for the about and instruction screens: the screen less Earth's width and half a
     * yes-button height across, less twice Earth's height and a yes-button height down; e.g.
     * 240x320 with Earth 60x60 and a 30-pixel button gives 165 by 170.
     */
    private void initAbout() {
        iAboutWidth = MainCanvas.WIDTH - imgEarth.getWidth() - (imgYesBtn.getHeight() >> 1);
        iAboutHeight = MainCanvas.HEIGHT - (imgEarth.getHeight() << 1) - imgYesBtn.getHeight();
    }

    /**
     * The dialog centre lies a yes-button height below the screen middle, where paintAbout and
     * paintInstructions draw their tables.
     */
    private void initInstructions() {
        iInstructionsCenterY = (MainCanvas.HEIGHT >> 1) + (imgYesBtn.getHeight());
        iInstructionsHeight = MainCanvas.HEIGHT - imgYesBtn.getHeight() - (fontMain.getHeight() << 1);
    }

    /**
     * Adds the finger's vertical motion since the last position to iTextShiftY for
     * updateInstructions to apply; moving up scrolls forward, e.g. from y 200 to 180 adds 20.
     * Storing y back means each call adds only new motion, and leaving the text area ends the
     * drag. In GAME_LIVE, dragging off both speed buttons resets the speed.
     */
    public void pointerDragged(int x, int y) {
        if ((screen == SCREEN_SETT && subScreen == MENU_INSTRUCTION) || (screen == SCREEN_GAME && subScreen == GAME_INSTRUCTION)) {
            if (bDragInstructions) {
                if (!isPressedInstructionsText(x, y)) {
                    bDragInstructions = false;
                }
                iTextShiftY += MainCanvas.lastPointerPressedY - y;
                MainCanvas.lastPointerPressedY = y;
            }
        }

        switch (screen) {
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_LIVE:
                        if (rectSpeedUp.contains(x, y) || rectSpeedDown.contains(x, y)) {
                        } else {
                            game.resetPlayerSpeed();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Releases act after bAfterPause has swallowed the one that ended a pause; a drag ends on any
     * release. Taps select languages, menu items, dialog answers, pause items and result buttons
     * according to the current state.
     */
    public void pointerReleased(int x, int y) {
        if (bAfterPause) {
            bAfterPause = false;
            return;
        }
        if ((screen == SCREEN_SETT && subScreen == MENU_INSTRUCTION) || (screen == SCREEN_GAME && subScreen == GAME_INSTRUCTION)) {
            if (bDragInstructions) {
                bDragInstructions = false;
            }
        }
        if (bPause) {
            return;
        }
        switch (screen) {
            case SCREEN_INTRO:
                switch (subScreen) {
                    case INTRO_LOGO_INLOGIC:
                        if (delay > 100) {
                            delay = 100;
                        }

                        break;
                    case INTRO_LANGUAGE:
                        // Tapping a flag makes the same sequence as the select key: texts
                        // reloaded, music off, layout rebuilt, then the main menu.
                        for (int i = 0; i < MAX_LANGUAGES; i++) {
                            if (rectLanguages[i].contains(x, y)) {
                                iSelectedLanguage = i;
                                nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
                                Profile.bMusic = false;

                                initTexts();


                                init();

                                nextScreen(SCREEN_MENU, MENU_MAIN);
                                return;
                            }
                        }
                        break;
                    case INTRO_ENABLE_MUSIC:
                        if (rectRight.contains(x, y)) {
                            soundOff();
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                        }
                        if (rectLeft.contains(x, y)) {
                            soundOff();
                            changeSound();
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                        }
                        break;
                }
                break;
            case SCREEN_MENU:
                switch (subScreen) {
                    case MENU_MAIN:
                        // The back button on the main menu opens the quit question; the break
                        // skips the item loop.
                        if (rectRight.contains(x, y)) {
                            nextScreen(SCREEN_MENU, MENU_QUIT);
                            break;
                        }
                        // Tapping an item selects and activates it at once; Play starts GAME_LIVE
                        // without the hint screen.
                        for (int i = 0; i < iMenuItemsTotal; i++) {
                            if (rectMenuItems[i].contains(x, y)) {
                                iSelectedMenuItem = i;

                                switch (iSelectedMenuItem) {
                                    case ID_MENU_PLAY:
                                        play();
                                        nextScreen(SCREEN_GAME, GAME_LIVE);
                                        break;
                                    case ID_MENU_SETTINGS:
                                        nextScreen(SCREEN_SETT, MENU_SETT);

                                        break;
                                }
                                break;
                            }
                        }

                        break;
                    case MENU_INSTRUCTION:
                        if (rectRight.contains(x, y)) {
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                            return;
                        }
                        break;
                    case MENU_ABOUT:
                        if (rectRight.contains(x, y)) {
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                            return;
                        }
                        break;

                    case MENU_QUIT:
                        if (rectRight.contains(x, y)) {
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                            return;
                        } else if (rectLeft.contains(x, y)) {
                            quit();
                            return;
                        }
                        break;
                }
                break;
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_LIVE:

                        if (rectSpeedUp.contains(x, y)) {

                            game.resetPlayerSpeed();

                        }
                        if (this.rectSpeedDown.contains(x, y)) {
                            game.resetPlayerSpeed();

                        }
                        if (rectUpperRight.contains(x, y)) {
                            game.bPause = true;
                            nextScreen(SCREEN_GAME, GAME_PAUSE);
                        }


                        break;
                    case GAME_OVER:
                        // During the animation any tap skips it. Afterwards a completed game uses
                        // button 0 to rebuild the menu layout and return, and a failed game uses
                        // button 1 to restart and button 2 to go to the menu.
                        if (resultSteps[resultSteps.length - 1] != true) {
                            if (rectScreen.contains(x, y)) {
                                for (int index = 0; index < resultSteps.length; index++) {
                                    resultSteps[index] = true;
                                }
                                textUpResultX = 0;
                                textDownResultX = 0;
                            }
                        } else {
                            if (game.isSuccessfuly()) {
                                if (rectResultBtns[0].contains(x, y)) {
                                    int menuButtonW = imgTitle.getWidth() + (((Layer) sprButton).getHeight() << 1) - (imgTitle.getWidth() >> 2);
                                    int menuButtonH = ((Layer) sprButton).getHeight() << 1;
                                    initMenu(menuButtonW, menuButtonH);
                                    nextScreen(SCREEN_MENU, MENU_MAIN);
                                }
                            } else {
                                if (rectResultBtns[1].contains(x, y)) {
                                    play();
                                    nextScreen(SCREEN_GAME, GAME_LIVE);
                                } else if (rectResultBtns[2].contains(x, y)) {
                                    nextScreen(SCREEN_MENU, MENU_MAIN);
                                }
                            }
                        }
                        break;
                    case GAME_PAUSE:
                        // Back opens the quit question; the item loop still runs, and a tapped
                        // item activates and returns.
                        if (this.rectRight.contains(x, y)) {
                            nextScreen(SCREEN_GAME, GAME_QUIT_TO_MENU);
                        }
                        for (int i = 0; i < iPauseItemsTotal; i++) {
                            if (rectPauseItems[i].contains(x, y)) {

                                iSelectedPauseItem = i;
                                switch (iSelectedPauseItem) {
                                    case ID_PAUSE_RESUME:
                                        game.bPause = false;
                                        nextScreen(SCREEN_GAME, GAME_LIVE);
                                        break;
                                    case ID_PAUSE_INSTRUCTIONS:
                                        nextScreen(SCREEN_GAME, GAME_INSTRUCTION);
                                        break;
                                }


                                return;
                            }
                        }
                        break;
                    case GAME_INSTRUCTION:
                        if (rectRight.contains(x, y)) {
                            nextScreen(SCREEN_GAME, GAME_PAUSE);
                        }
                        break;
                    case GAME_QUIT_TO_MENU:
                        // On the quit question the right button returns to the pause menu and the
                        // left one goes to the main menu.
                        if (rectRight.contains(x, y)) {
                            nextScreen(SCREEN_GAME, GAME_PAUSE);
                            return;
                        } else if (rectLeft.contains(x, y)) {
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                            return;
                        }
                        break;
                }
                break;
            case SCREEN_SETT:
                switch (subScreen) {
                    case MENU_ABOUT:
                        if (rectRight.contains(x, y)) {
                            nextScreen(SCREEN_SETT, MENU_SETT);
                        }
                        break;
                    case MENU_INSTRUCTION:
                        if (rectRight.contains(x, y)) {
                            nextScreen(SCREEN_SETT, MENU_SETT);
                        }
                        break;

                    case MENU_SETT:
                        // Back leaves settings for the main menu; a tapped item selects and opens
                        // its screen.
                        if (rectRight.contains(x, y)) {

                            nextScreen(SCREEN_MENU, MENU_MAIN);
                            return;

                        }
                        for (int i = 0; i < iSettItemsTotal; i++) {
                            if (rectSettItems[i].contains(x, y)) {

                                iSelectedSettItem = i;
                                switch (iSelectedSettItem) {
                                    case ID_SETT_INSTRUCTIONS:
                                        nextScreen(SCREEN_SETT, MENU_INSTRUCTION);
                                        break;
                                    case ID_SETT_ABOUT:
                                        nextScreen(SCREEN_SETT, MENU_ABOUT);
                                        break;
                                }

                                return;
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Main menu layout from the middle down: a one-line level label two button tiles above the
     * centre, the wrapped quest for the current level below it, then the items. The first item's
     * top sits one button height above the middle of the space between the quest and the back
     * button, later items a button height plus half a tile further down. The quest index comes
     * from game.getTransformLevel, so game and quests must be ready.
     */
    private void initMenu(int width, int height) {
        int x = (MainCanvas.WIDTH >> 1) - (width >> 1);
        int y = (MainCanvas.HEIGHT >> 1) - (((Layer) this.sprButton).getHeight() << 1);
        rectLevelMenu = new Rectangle(x, y, width, this.fontMain.getHeight());
        prepTextQuestMenu = new PreparedText(fontMain);

        prepTextQuestMenu.prepareText(quests.elementAt(game.getTransformLevel(Profile.level)).toString(), width);
        rectPrepQuest = new Rectangle(x, y + rectLevelMenu.height + (fontMain.getHeight() >> 1), width, (prepTextQuestMenu.getTextHeight()));
        rectMenu = new Rectangle(x, rectPrepQuest.getBottom(), width, MainCanvas.HEIGHT - this.imgBackBtn.getHeight() - rectPrepQuest.getBottom());

        int yDiff = rectLevelMenu.height + (fontMain.getHeight() >> 1) + prepTextQuestMenu.getTextHeight() + (rectMenu.height >> 1) - height;
        rectMenuItems = new Rectangle[iMenuItemsTotal];
        for (int i = 0; i < iMenuItemsTotal; i++) {
            rectMenuItems[i] = new Rectangle(x, y + yDiff + (i * (height + (((Layer) sprButton).getHeight() >> 1))), width, height);
        }

        // Upper-right and upper-left quarters of the screen.
        levelUp = new Rectangle(MainCanvas.WIDTH >> 1, 0, rectScreen.width >> 1, rectScreen.height >> 1);
        levelDown = new Rectangle(0, 0, rectScreen.width >> 1, rectScreen.height >> 1);
    }

    /**
     * Stacks the items centred on the middle of rectButtons, each taking a button height plus half
     * a tile; e.g. 2 items 32 high with tiles 16 high span 80 and start 40 above that middle.
     */
    private void initSett(int width, int height) {
        rectSettItems = new Rectangle[iSettItemsTotal];
        for (int i = 0; i < iSettItemsTotal; i++) {
            rectSettItems[i] = new Rectangle((MainCanvas.WIDTH >> 1) - (width >> 1), (rectButtons.getCenterY() - (((height + (((Layer) sprButton).getHeight() >> 1)) * iSettItemsTotal) >> 1)) + (i * (height + (((Layer) sprButton).getHeight() >> 1))), width, height);
        }

    }

    /**
     * The first item's top lies three and a half tile heights above the screen middle (two tiles
     * plus one and a half); later items follow a button height plus half a tile further down.
     */
    private void initPause(int width, int height) {
        rectPauseItems = new Rectangle[iPauseItemsTotal];
        for (int i = 0; i < iPauseItemsTotal; i++) {
            rectPauseItems[i] = new Rectangle((MainCanvas.WIDTH >> 1) - (width >> 1), (MainCanvas.HEIGHT >> 1) - (((((Layer) sprButton).getHeight() << 1) + (((Layer) sprButton).getHeight() + (((Layer) sprButton).getHeight() >> 1)))) + (i * (height + (((Layer) sprButton).getHeight() >> 1))), width, height);
        }
    }

    /**
     * Quest overlay rectangle: dialog width and half the screen height, centred. The text wraps to
     * half the width less onePixel and begins with blank lines, a heading from the text table,
     * more blank lines and the current level's quest. It also restores the result table's starting
     * drop.
     */
    public void initGame() {
        int widthQuest = MainCanvas.WIDTH - onePixel - (MainCanvas.WIDTH >> 1);
        this.rectQuestGame = new Rectangle((rectScreen.width >> 1) - (this.iAboutWidth >> 1), (rectScreen.height >> 1) - (rectScreen.height >> 2), this.iAboutWidth, rectScreen.height >> 1);

        prepTextQuestGame = new PreparedText(fontMain);
        this.prepTextQuestGame.prepareText((new StringBuffer().append("\n\n").append(Resources.resTexts[0].getHashedString(47)).append("\n\n").append((String) quests.elementAt(game.getTransformLevel(Profile.level))).toString()), widthQuest);
        ResultTablePosY = ((Layer) this.sprDialog).getHeight() << 3;
        updateYResult = ResultTablePosY;

    }

    /**
     * Builds one line per Game.questLevel entry from its kind code and the count in
     * Game.questDetailLevel. Kinds 4 and 6 choose between two text entries depending on whether
     * the count exceeds 1, and kinds 5, 6 and 7 append one more text entry to the forms of kinds
     * 0, 4 and 1. Entries with any other kind add no line.
     */
    private void initQuestList() {

        for (int index = 0; index < Game.questLevel.length; index++) {
            switch (Game.questLevel[index]) {
                case 0:
                    quests.addElement(new StringBuffer().append((String) Resources.resTexts[0].getHashedString(38)).append(" ").append(Game.questDetailLevel[index]).append(" ").append((String) Resources.resTexts[0].getHashedString(39)).toString());
                    break;
                case 1:
                    quests.addElement(new StringBuffer().append((String) Resources.resTexts[0].getHashedString(38)).append(" ").append(Game.questDetailLevel[index]).append(" S.").toString());
                    break;
                case 2:
                    quests.addElement(new StringBuffer().append((String) Resources.resTexts[0].getHashedString(38)).append(" ").append(Game.questDetailLevel[index]).append(" S. ").append((String) Resources.resTexts[0].getHashedString(45)).toString());
                    break;
                case 3:
                    quests.addElement(new StringBuffer().append((String) Resources.resTexts[0].getHashedString(38)).append(" ").append(Game.questDetailLevel[index]).append(" ").append((String) Resources.resTexts[0].getHashedString(40)).toString());
                    break;
                case 4:
                    if (Game.questDetailLevel[index] > 1) {
                        quests.addElement(new StringBuffer().append((String) Resources.resTexts[0].getHashedString(42)).append(" ").append(Game.questDetailLevel[index]).append(" ").append((String) Resources.resTexts[0].getHashedString(44)).toString());
                    } else {
                        quests.addElement(new StringBuffer().append((String) Resources.resTexts[0].getHashedString(42)).append(" ").append(Game.questDetailLevel[index]).append(" ").append((String) Resources.resTexts[0].getHashedString(43)).toString());
                    }
                    break;
                case 5:
                    quests.addElement(new StringBuffer().append((String) Resources.resTexts[0].getHashedString(38)).append(" ").append(Game.questDetailLevel[index]).append(" ").append((String) Resources.resTexts[0].getHashedString(39)).append(" ").append((String) Resources.resTexts[0].getHashedString(46)).toString());
                    break;
                case 6:
                    if (Game.questDetailLevel[index] > 1) {
                        quests.addElement(new StringBuffer().append((String) Resources.resTexts[0].getHashedString(42)).append(" ").append(Game.questDetailLevel[index]).append(" ").append((String) Resources.resTexts[0].getHashedString(44)).append(" ").append((String) Resources.resTexts[0].getHashedString(46)).toString());
                    } else {
                        quests.addElement(new StringBuffer().append((String) Resources.resTexts[0].getHashedString(42)).append(" ").append(Game.questDetailLevel[index]).append(" ").append((String) Resources.resTexts[0].getHashedString(43)).append(" ").append((String) Resources.resTexts[0].getHashedString(46)).toString());
                    }
                    break;
                case 7:
                    quests.addElement(new StringBuffer().append((String) Resources.resTexts[0].getHashedString(38)).append(" ").append(Game.questDetailLevel[index]).append(" S. ").append((String) Resources.resTexts[0].getHashedString(46)).toString());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Won-level result: the table animates in through paintTable, the level line and the result
     * line appear as stages 1 and 2 switch on and slide in by their offsets, and the single
     * continue button appears at stage 3. During the shake only the lines' x is jittered.
     */
    private void paintCompletedGame(Graphics g) {
        int x = MainCanvas.WIDTH >> 1;
        int yLevel = MainCanvas.HEIGHT >> 2;
        int yResult = yLevel + (MainCanvas.HEIGHT >> 3);

        String s = sTextResult[0];

        if (isEarthquake) {
            int randMoveX = ScreenMain.getRandomInt(((Layer) this.sprDialog).getWidth() >> 3);
            x += randMoveX;


        }
        this.paintTable(g, this.sprDialog, this.rectResult.getCenterX(), rectResult.getCenterY(), rectResult.width, rectResult.height, true);

        if (resultSteps[1] == true) {
            if (resultSteps[2] == true) {
                fontMain.drawString(g, ("LEVEL " + Profile.level).toCharArray(), x + textUpResultX, yLevel, Graphics.HCENTER | Graphics.VCENTER);

            } else {
                fontMain.drawString(g, ("LEVEL " + Profile.level).toCharArray(), x + textUpResultX, yLevel, Graphics.HCENTER | Graphics.VCENTER);

            }
        }

        if (resultSteps[2] == true) {
            fontMain.drawString(g, ((String) Resources.resTexts[0].getHashedString(35)).toCharArray(), x + textDownResultX, yResult, Graphics.HCENTER | Graphics.VCENTER);

        }
        if (resultSteps[3] == true) {
            this.paintMenuButton(g, rectResultBtns[0], s, true);

        }

    }

    /**
     * Lost-level result with two buttons appearing at stages 3 and 4; selectOptionResult decides
     * which one is drawn selected, 0 for restart and 1 for the menu, and only the selected one is
     * offset by iShiftX.
     */
    private void paintFailedGame(Graphics g) {
        int x = MainCanvas.WIDTH >> 1;
        int yLevel = MainCanvas.HEIGHT >> 2;
        int yResult = yLevel + (MainCanvas.HEIGHT >> 3);
        String restart = sTextResult[1];
        String menu = sTextResult[2];
        if (isEarthquake) {
            int randMoveX = ScreenMain.getRandomInt(((Layer) this.sprDialog).getWidth() >> 3);
            int randMoveY = ScreenMain.getRandomInt(((Layer) this.sprDialog).getHeight() >> 3);
            x += randMoveX;
            yLevel += randMoveY;
        }

        this.paintTable(g, this.sprDialog, this.rectResult.getCenterX(), rectResult.getCenterY(), rectResult.width, rectResult.height, true);

        if (resultSteps[1] == true) {
            if (resultSteps[2] == true) {
                fontMain.drawString(g, ("LEVEL " + (Profile.level + 1)).toCharArray(), x + textUpResultX, yLevel, Graphics.HCENTER | Graphics.VCENTER);

            } else {
                fontMain.drawString(g, ("LEVEL " + (Profile.level + 1)).toCharArray(), x + textUpResultX, yLevel, Graphics.HCENTER | Graphics.VCENTER);

            }
        }
        if (resultSteps[2] == true) {
            fontMain.drawString(g, ((String) Resources.resTexts[0].getHashedString(36)).toCharArray(), x + textDownResultX, yResult, Graphics.HCENTER | Graphics.VCENTER);

        }
        if (resultSteps[3] == true) {
            if (selectOptionResult == 0) {
                this.paintMenuButton(g, rectResultBtns[1], restart, true);
            } else {
                this.paintMenuButton(g, rectResultBtns[1], restart, false);
            }


        }
        if (resultSteps[4] == true) {
            if (selectOptionResult == 0) {
                this.paintMenuButton(g, rectResultBtns[2], menu, false);
            } else {
                this.paintMenuButton(g, rectResultBtns[2], menu, true);
            }

        }

    }

    /**
     * Returns null for an index at or past the end of the list instead of throwing.
     */
    public String getQuest(int index) {
        if (quests != null && quests.size() > index) {
            return (String) quests.elementAt(index);
        }
        return null;
    }

    /**
     * Result table is five eighths of the width wide and half the height less a button tall,
     * centred at 3/8 of the height less half a button. Button 0 is centred in the space below it,
     * button 1 starts a button and a quarter above that centre and button 2 below; e.g. 240x320
     * with buttons 32 high gives a table from y 40 to 168, button 0 at 228, restart at 204 and
     * menu at 252.
     */
    private void initResult(int width, int height) {
        int xCenter = MainCanvas.WIDTH >> 1;
        int yPosCenter = (MainCanvas.HEIGHT >> 2) + (MainCanvas.HEIGHT >> 3) - (height >> 1);
        int rectWidth = (MainCanvas.WIDTH >> 1) + (MainCanvas.WIDTH >> 3);
        int rectHeight = (MainCanvas.HEIGHT >> 1) - height;
        this.rectResult = new Rectangle(xCenter - (rectWidth >> 1), yPosCenter - (rectHeight >> 1), rectWidth, rectHeight);

        yPosCenter = rectResult.getBottom() + ((MainCanvas.HEIGHT - rectResult.getBottom()) >> 1);
        rectResultBtns = new Rectangle[3];
        rectResultBtns[0] = new Rectangle(xCenter - (width >> 1), yPosCenter - (height >> 1), width, height);
        yPosCenter -= (height + (height >> 2));
        rectResultBtns[1] = new Rectangle(xCenter - (width >> 1), yPosCenter, width, height);
        yPosCenter += (height << 1) - (height >> 1);
        rectResultBtns[2] = new Rectangle(xCenter - (width >> 1), yPosCenter, width, height);



    }

    /**
     * Touch speed: the up area gives 6 and the down area 2 unless braking is disabled, both
     * negated in Game.backMode; 0 when neither area is hit. Game.speedDragged is set on the paths
     * shown.
     */
    private int getPlayerSpeed(int x, int y) {

        if (Game.backMode == true) {

            if (this.rectSpeedUp.contains(x, y)) {
                return -6;
            }
            if (!game.isBrakeDisabled()) {
                if (this.rectSpeedDown.contains(x, y)) {
                    Game.speedDragged = true;
                    return -2;
                }
            }
        } else {
            if (this.rectSpeedUp.contains(x, y)) {
                Game.speedDragged = true;
                return 6;
            }
            if (!game.isBrakeDisabled()) {
                if (this.rectSpeedDown.contains(x, y)) {
                    return 2;
                }
            }
        }
        return 0;

    }

    /**
     * Key speed: key 4 or left gives 2 (or -2 in back mode) when braking is allowed and is tested
     * first; key 6 or right gives 6 (or -6) and sets Game.speedDragged; no key gives 0.
     */
    private int getPlayerSpeed() {
        if (Game.backMode) {
            if (Keys.isKeyPressed(Canvas.KEY_NUM4) || Keys.isActionPressed(3)) {
                if (!game.isBrakeDisabled()) {
                    return -2;
                }
            }
            if (Keys.isKeyPressed(Canvas.KEY_NUM6) || Keys.isActionPressed(4)) {
                Game.speedDragged = true;
                return -6;
            }
        } else {
            if (Keys.isKeyPressed(Canvas.KEY_NUM4) || Keys.isActionPressed(3)) {
                if (!game.isBrakeDisabled()) {
                    return 2;
                }
            }
            if (Keys.isKeyPressed(Canvas.KEY_NUM6) || Keys.isActionPressed(4)) {
                Game.speedDragged = true;
                return 6;
            }
        }
        return 0;

    }

    /**
     * Draws the quest dialog and writes the wrapped lines downward from half the text height above
     * its centre; the line count is the text height divided by the font height.
     */
    public void paintQuest(Graphics g) {
        this.paintTable(g, sprDialog, rectQuestGame.getCenterX(), rectQuestGame.getCenterY(), rectQuestGame.width, rectQuestGame.height, false);
        int x = rectQuestGame.getCenterX();
        int y = rectQuestGame.getCenterY() - (prepTextQuestGame.getTextHeight() >> 1);

        for (int index = 0; index < (prepTextQuestGame.getTextHeight() / fontMain.getHeight()); index++) {

            fontMain.drawString(g, prepTextQuestGame.getText(index).toCharArray(), x, y, Graphics.HCENTER | Graphics.VCENTER);
            y += fontMain.getHeight();

        }
    }
}
