/*
 * Runs the whole front end of a MIDP puzzle game as a state machine keyed by screen (intro, menu,
 * game) and subScreen. The canvas calls update each tick to advance timers, the daily-mode
 * countdown, the current subscreen and the level-completed animation, then paint draws the
 * background, the subscreen, its controls and the particles. Key and pointer input arrive through
 * keyReleased and the pointer methods, which change selections and call nextScreen; nextScreen
 * sets the new state, runs its setup (logo delay, language texts, level-list scroll, game init)
 * and ends with setTexts. Start-up runs in order: initGraphics at INTRO_INIT_GRAPHICS, initIntro
 * at INTRO_INIT, the logo delay, the language and music prompts, then init, which builds the Game
 * and the menu layout. Menu changes take two steps: input sets iSelectedButton and calls
 * initNextScreen, and the next update's updateMainX turns that button into the matching subscreen.
 */
package sk.minotra.screen;

import java.util.Calendar;
import java.util.Date;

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
 * One object holds the state of every intro, menu and game screen, so all subscreens share the
 * fields below (selection indexes, scroll offsets, prepared text, layout rectangles).
 */
public class ScreenMain implements IScreen {

    // owner
    public MainCanvas mainCanvas;
    /**
     * Assigned in initGraphics from fixed resGFonts slots; fontTableSmall sets most body text, the
     * scroll step and several layout heights, so changing it moves many positions.
     */
    public GFont fontTableSmall, fontTable, fontCorrect, fontWrong, fontPurple;

    // game
    private Game game;

    // screens
    public final byte SCREEN_INTRO = 0;
    public final byte SCREEN_MENU = 1;
    public final byte SCREEN_GAME = 2;
    /**
     * Sub-screen values repeat across screens (INTRO_INIT_GRAPHICS, MENU_SETTINGS and GAME_MAIN
     * are all 0), so subScreen is only read inside a switch on screen.
     */
    public final byte INTRO_INIT_GRAPHICS = 0;
    public final byte INTRO_INIT = 1;
    public final byte INTRO_LOGO_INLOGIC = 2;
    public final byte INTRO_LANGUAGE = 3;
    public final byte INTRO_ENABLE_MUSIC = 4;
    /**
     * Menu subscreen numbers differ from the bottom-bar button ids further down: button 1 opens
     * MENU_INSTRUCTIONS (2), button 2 MENU_LEVELS (4), button 3 MENU_DAILY (1) and button 4
     * MENU_QUIT (3); updateMainX does this translation.
     */
    public final byte MENU_SETTINGS = 0;
    public final byte MENU_DAILY = 1;
    public final byte MENU_INSTRUCTIONS = 2;
    public final byte MENU_QUIT = 3;
    public final byte MENU_LEVELS = 4;

    /**
     * The only game subscreen; unlike the other ids it is static.
     */
    public static final byte GAME_MAIN = 0;

    // menu selected items id's
    final byte ID_MENU_INSTRUCTIONS = 0;
    final byte ID_MENU_ABOUT = 1;
    final byte ID_MENU_SOUND = 2;
    final byte ID_MENU_BACK = 3;
    final byte ID_MENU_ITEMS_TOTAL = 4;

    // buttons id's
    final byte ID_BUTTON_SETTINGS = 0;
    final byte ID_BUTTON_ABOUT = 1;
    final byte ID_BUTTON_LEVELS = 2;
    final byte ID_BUTTON_DAILY = 3;
    final byte ID_BUTTON_QUIT = 4;
    final byte ID_BUTTONS_TOTAL = 5;

    // global screen data
    private int screen;
    public int subScreen;
    /**
     * iSelectedButton starts at 2 (levels), matching the MENU_LEVELS screen that init opens first;
     * iSelectedLevel is a 1-based level number or -1 when the keyboard cursor is not on the grid;
     * iSelectedQuit is -1 for no choice, 0 for the right (back) button and 1 for the left button,
     * which quits.
     */
    public int iSelectedMenuItem, iSelectedButton = 2, iSelectedLevel = -1, iSelectedQuit = -1;
    /**
     * Index into langCodes of the active language, shared by all instances; -1 until the language
     * screen is confirmed.
     */
    public static int iUsedLanguage = -1;
    /**
     * Both are set in initTexts, and init sizes rectMenuItems and rectMenuButtons from them, so
     * initTexts has to run first; it does, because nextScreen calls it on entering
     * INTRO_ENABLE_MUSIC, before init can be reached.
     */
    private int iMenuItemsTotal, iButtonsTotal;
    /**
     * While true, update skips the subscreen switch and repaint, and paintInstructions skips the
     * text; the init methods and the instructions text preparation in setTexts set it around their
     * work.
     */
    public boolean bLoading = false;

    // rectangles
    Rectangle[] rectMenuItems, rectMenuButtons, rectLevelSelect;
    Rectangle rectButtonCenter, rectPlayButton;

    // tutorial
    public int tutorialStep = -1;
    /**
     * Set by pointerPressed when a touch starts inside the scroll area and cleared in
     * pointerReleased; while set, drags scroll and a release is not handled as a tap.
     */
    public boolean bDragInstructions = false;
    public boolean bDragLevelSelect = false;

    // strings
    public int iTextLines = 1;
    public String strTextBody, strTextBodyType;
    String[] strTextMenu = new String[4];
    /**
     * dailyNums keeps, as strings, the values already drawn for the current daily run; nextScreen
     * writes each new value into its first null slot, so each run starts with a fresh array.
     */
    public String[] strTextPom = new String[3], dailyNums = new String[5];
    /**
     * Shared wrapped text; setTitleCenter, setTexts and paintTutorial replace it, so its contents
     * follow the last screen or dialog that prepared text.
     */
    public PreparedText prepText;

    // text shifting
    private int iInstructionsCenterY, iInstructionsWidth, iInstructionsHeight;
    /**
     * iShiftY is the vertical scroll offset in pixels for both the instructions text and the level
     * grid; for the instructions it is kept within 0..iMaxShiftY, and level-grid dragging adds to
     * it with no such bound.
     */
    private int iTextShiftY = 0, iShiftY = 0, iMaxShiftY = 0;
    private int iAboutCenterY, iAboutWidth, iAboutHeight;

    // animations
    private int iMainX = 0;
    /**
     * bMainOut asks updateMainX to switch subscreen on the next update; while either flag is set,
     * keys are discarded and pointer input is ignored.
     */
    private boolean bMainIn = false, bMainOut = false;

    // first level tutorial
    public boolean firstLevel = false;

    // menu
    public String sMenu, sBack;
    /**
     * Milliseconds the intro logo stays up; update subtracts each tick's lTick from delay, and a
     * key or tap cuts the rest to at most 100.
     */
    private static final int DELAY_TIME = 1500;
    private int delay;

    // language
    private static String[] langCodes = {"en", "de", "pt", "es", "fr", "it"};
    private static final int[] LANGUAGES = {6, 7, 8, 9, 10, 11};
    private static final int[] LANGUAGES_SELECTED = {0, 1, 2, 3, 4, 5};
    /**
     * Must equal the length of langCodes, both frame tables and rectLanguages; changeLanguage,
     * changeSettings and initIntro also assume exactly two rows of three.
     */
    private static final int MAX_LANGUAGES = 6;
    private Rectangle[] rectLanguages = new Rectangle[MAX_LANGUAGES];
    private Rectangle rectSoundButton;
    private int iSelectedLanguage;

    // daily mode
    private String time;
    /**
     * Set when a daily run starts; the next update turns it into a new reset time, marks the daily
     * game unavailable and clears it.
     */
    private boolean dailyPlayed = false;
    public boolean dailyStarted = false;

    // level completed animation
    private int levelCompletedStart = 0;
    private boolean levelCompleted = false;
    private int levelCompletedTimer = 0;
    private boolean levelOpening = false;
    private int levelOpeningTimer = 0;
    /**
     * 0-based index into Profile.openLevels of the level being unlocked; its button is
     * rectLevelSelect[levelToOpen + 1].
     */
    private int levelToOpen = 0;
    private boolean levelStarsAnim = false;
    private int levelStarsAnimTimer = 0;
    /**
     * Per-call movement of the flying star icon, a tenth of the distance between its start and
     * target centres, subtracted from its position each call.
     */
    private int levelStarsAnimX = 0, levelStarsAnimY = 0;
    private Rectangle rectLevelStarsAnim = new Rectangle();

    // tutorial
    private int tableConfirmHeight = 0;
    /**
     * Which tutorial answer the keyboard points at: 1 is yes (rectYes), 0 is no (rectNo), -1 none.
     */
    private int selectorTutorial = -1;
    private Rectangle rectYes = new Rectangle(), rectNo = new Rectangle();

    // shifting
    private boolean bRight = false;
    private int iShiftDirection;
    /**
     * Shake offset that updateShift alternates between -iShiftStep and +iShiftStep; added to the
     * highlighted language flag, the tutorial selector and the level being opened.
     */
    public int iShiftX = 0;
    /**
     * iShiftStep is set in initIntro from the screen size; updateCounter is the phase of
     * updateShift's two-step cycle.
     */
    private int iShiftStep, updateCounter = 0;
    /**
     * While positive, paint draws only a black screen; update counts it down by lTick and clamps
     * negative values to 0.
     */
    private int iFlash;
    /**
     * Number of level rows scrolled off the top for keyboard navigation; each row moves the grid
     * up by one button height plus the row gap.
     */
    private int rowShift = 0;

    // other
    private boolean music = false;
    private boolean bSelectedSound = false;
    /**
     * ct steps the particle sprite rotation during the completion sequence and is set to 0 before
     * each createParticles call; particleVelocity is recomputed in createParticles.
     */
    private int ct = 0, particleVelocity = 0;
    /**
     * Pointer-down position on the level grid, used to tell a tap (release within WIDTH/30 pixels)
     * from a drag.
     */
    private int iSelectedLevelX, iSelectedLevelY;

    // pause
    boolean bPause = false;

    // images
    public static Image imgBackground, imgHint, imgHint2, imgLogoMenu, imgLogoLevels, imgLogoIntro,
            imgQuestionBarBg, imgScore, imgDaily, imgAbout;

    // sprites
    public static Sprite sprDaily, sprLang, sprTable, sprTableS, sprBtnLevel, sprBtnMenu, sprBtnUtility,
            sprBtnGame, sprBtnLetters, sprBtnLetter, sprBtnLetter2, sprQuestionBar, sprQuestionBarAnim,
            sprResultIcons, sprSelectorSmall, sprSelectorBig, sprScrolling, sprTimerBg, sprPause, sprGreen,
            sprYellowPurple, sprGreenPurple, sprGreenGreen, sprQuestionBarSolo, sprParticles, sprFlags;

    // background rectangles
    public Rectangle rectTitleCenter;

    // dimensions
    private int iHeaderHeight;

    // levels unlocking
    public int[] scoreToUnlock;

    // init texts
    private boolean textsInited = false;

    /**
     * Only stores the owner; resources are loaded later from update, starting at the
     * INTRO_INIT_GRAPHICS subscreen that beforeShow sets.
     */
    public ScreenMain(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }

    /**
     * lTick is the time since the last call, in the units delay and iFlash use; nothing happens
     * while the canvas is interrupted or this screen is paused.
     */
    public void update(long lTick) {
        if (mainCanvas.isInterrupted()) {
            return;
        }

        if (bPause) {
            return;
        }

        // daily mode availability
        if (dailyPlayed) {
            // The reset time is the next local midnight: add 24 hours to now, then zero the hour,
            // minute and second. A run started at 15:20 gives 00:00:00 of the following day;
            // milliseconds are not cleared.
            Calendar reset = Calendar.getInstance();
            reset.setTime(new Date(reset.getTime().getTime() + (long) 1000 * 60 * 60 * 24));
            reset.set(Calendar.SECOND, 0);
            reset.set(Calendar.MINUTE, 0);
            reset.set(Calendar.HOUR_OF_DAY, 0);
            Profile.dailyReset = reset.getTime().getTime();
            Profile.dailyAvailable = false;
            Profile.save();

            dailyPlayed = false;
        }

        if (!Profile.dailyAvailable) {
            // Counts down from the stored reset time; % 60 and % 24 drop whole units, and the
            // fields are printed without zero padding, so 3 h 5 min 9 s shows as 3:5:9.
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            long dailyReset = Profile.dailyReset - now.getTime().getTime();
            int seconds = (int) (dailyReset / 1000) % 60;
            int minutes = (int) ((dailyReset / (1000 * 60)) % 60);
            int hours = (int) ((dailyReset / (1000 * 60 * 60)) % 24);

            // Text resources exist only after initTexts, so early intro ticks get an empty string
            // instead.
            if (textsInited) {
                time = Resources.resTexts[0].getHashedString(56) + " "
                        + hours + ":" + minutes + ":" + seconds;
            } else {
                time = "";
            }

            // Once the reset time has passed, the daily game becomes available again and is saved;
            // from the next tick the else branch below shows the ready text.
            if (Profile.dailyReset < System.currentTimeMillis()) {
                Profile.dailyAvailable = true;
                Profile.save();
            }
        } else {
            if (textsInited) {
                time = Resources.resTexts[0].getHashedString(58);
            } else {
                time = "";
            }
        }

        // A negative value can only come from subtracting a tick larger than what was left; it is
        // clamped to 0 here.
        if (iFlash > 0) {
            iFlash -= lTick;
        } else if (iFlash < 0) {
            iFlash = 0;
        }
        // Each branch either runs one init step or polls the active subscreen; repaint is
        // requested only when nothing is loading.
        if (!bLoading) {
            // Main global update
            switch (screen) {
                case SCREEN_INTRO:
                    switch (subScreen) {
                        case INTRO_INIT_GRAPHICS:
                            // Each init step ends by calling nextScreen, so these cases run on one
                            // tick only and the next tick runs the following step.
                            initGraphics();
                            break;
                        case INTRO_INIT:
                            initIntro();
                            break;
                        case INTRO_LOGO_INLOGIC:
                            // delay starts at DELAY_TIME (set by nextScreen); the first tick with
                            // delay at or below 0 moves to the language choice.
                            if (delay > 0) {
                                delay -= lTick;
                            } else {
                                nextScreen(SCREEN_INTRO, INTRO_LANGUAGE);
                            }
                            break;
                        case INTRO_LANGUAGE:
                            // Keeps the highlighted language flag shaking while the language
                            // screen is shown.
                            updateShift();
                            break;
                    }
                    break;
                case SCREEN_MENU:
                    switch (subScreen) {
                        case MENU_SETTINGS:
                            // Every menu subscreen polls updateMainX, so a change requested by
                            // initNextScreen happens on the next tick whichever menu screen is
                            // active.
                            updateMainX(bRight);
                            break;
                        case MENU_DAILY:
                            updateMainX(bRight);
                            break;
                        case MENU_INSTRUCTIONS:
                            updateMainX(bRight);
                            updateInstructions();
                            break;
                        case MENU_QUIT:
                            updateMainX(bRight);
                            break;
                        case MENU_LEVELS:
                            updateMainX(bRight);
                            // During the tutorial pointer step the selector over level 1 shakes.
                            if (Profile.tutorial && tutorialStep == 1) {
                                updateShift();
                            }
                            break;
                    }
                    break;
                case SCREEN_GAME:
                    switch (subScreen) {
                        case GAME_MAIN:
                            game.update(lTick);
                            break;
                    }
                    break;
            }
            // Skipped during loading, so the half-built screen of an init step is not requested
            // for painting.
            mainCanvas.repaint();
        }
        // Runs after the switch on every unpaused tick, even while loading, and updates the
        // particles, so particles keep moving outside the level screen too.
        levelCompleted();
    }

    /**
     * Puts the menu content one screen width to the right and marks a slide-in; while bMainIn is
     * true, keys are dropped and pointer input is ignored.
     */
    public void initMainX() {
        iMainX = MainCanvas.WIDTH;
        bMainIn = true;
        bMainOut = false;
    }

    /**
     * Carries out the change requested by initNextScreen: it reloads texts, maps iSelectedButton
     * to its subscreen (settings 0, instructions 1, levels 2, daily 3, quit 4) and then clears the
     * per-screen selections.
     */
    public void updateMainX(boolean right) {
        if (bMainOut) {
            setTexts();

            switch (iSelectedButton) {
                case ID_BUTTON_SETTINGS:
                    nextScreen(SCREEN_MENU, MENU_SETTINGS);
                    break;
                case ID_BUTTON_ABOUT:
                    nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
                    break;
                case ID_BUTTON_LEVELS:
                    nextScreen(SCREEN_MENU, MENU_LEVELS);
                    break;
                case ID_BUTTON_DAILY:
                    nextScreen(SCREEN_MENU, MENU_DAILY);
                    break;
                case ID_BUTTON_QUIT:
                    nextScreen(SCREEN_MENU, MENU_QUIT);
                    break;
            }
            // Cleared after nextScreen, so the new subscreen starts with no keyboard-selected
            // level, language or sound button; nextScreen itself still sees the old iSelectedLevel
            // when it computes the level-grid scroll.
            iSelectedLevel = -1;
            iSelectedLanguage = -1;
            bSelectedSound = false;
            bMainOut = false;
        }
    }

    /**
     * Second half of the menu change: callers first set iSelectedButton, directly or through
     * changeSelectedButton, then call this; updateMainX acts on it on the next tick.
     */
    public void initNextScreen() {
        bMainIn = false;
        bMainOut = true;
    }

    /**
     * Each call alternates iShiftX between -iShiftStep and +iShiftStep, giving -2, +2, -2 ... with
     * a step of 2; updateCounter holds the phase and returns to 0 after the positive half.
     */
    public void updateShift() {
        updateCounter++;
        if (updateCounter == 1) {
            iShiftX = -iShiftStep;
        } else if (updateCounter == 2) {
            iShiftX = iShiftStep;
            updateCounter = 0;
        }
    }

    /**
     * Resumes after an interruption: restarts menu music unless still in the intro, rebuilds the
     * texts that beforeInteruption replaced with the pause message, and clears bPause.
     */
    public void gameContinue() {
        if (screen != SCREEN_INTRO) {
            playMusic(Sounds.MUSIC_MENU, -1);
        }
        setTexts();
        bPause = false;
    }

    /**
     * Pause overlay: a table twice the title height around the centred text prepared by
     * beforeInteruption, plus left button frame 5, which resumes.
     */
    public void paintContinue(Graphics g) {
        paintBg(g);

        paintTable(g, sprTable, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, rectTitleCenter.width, rectTitleCenter.height << 1);
        paintTextInRectangle(g, rectTitleCenter);

        paintLeftButton(g, 5);
    }

    /**
     * Draw order is background, subscreen content, controls, then particles, so particles appear
     * on top; a flash or a pause replaces the normal content.
     */
    public void paint(Graphics g) {
        // The early return also skips Particles.paint, so particles are hidden while the screen is
        // black.
        if (iFlash > 0) {
            g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
            g.setColor(0x000000);
            g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

            //ideme paintovat iba flashing
            return;
        }

        // While paused, only the continue overlay is drawn, with no subscreen or controls under
        // it.
        if (bPause) {
            paintContinue(g);
            return;
        } else {
            switch (screen) {
                case SCREEN_INTRO:
                    switch (subScreen) {
                        case INTRO_LOGO_INLOGIC:
                            paintBg(g);
                            paintLogoInlogic(g);
                            break;
                        case INTRO_LANGUAGE:
                            paintBg(g);
                            paintLanguages(g);
                            break;
                        case INTRO_ENABLE_MUSIC:
                            paintBg(g);
                            paintEnableMusic(g);
                            break;
                    }
                    break;
                case SCREEN_MENU:
                    switch (subScreen) {
                        case MENU_SETTINGS:
                            paintBg(g);
                            paintSettings(g);
                            break;
                        case MENU_DAILY:
                            paintBg(g);
                            paintMenuPlay(g);
                            break;
                        case MENU_INSTRUCTIONS:
                            paintBg(g);
                            paintInstructions(g);
                            break;
                        case MENU_QUIT:
                            paintBg(g);
                            paintQuit(g);
                            break;
                        case MENU_LEVELS:
                            paintBg(g);
                            paintLevelSelect(g);
                            if (firstLevel) {
                                paintTutorial(g);
                            }
                            break;
                    }
                    break;
                case SCREEN_GAME:
                    switch (subScreen) {
                        case GAME_MAIN:
                            paintBg(g);
                            game.paint(g);
                            break;
                    }
                    break;
            }
            paintControls(g);
        }
        Particles.paint(g);
    }

    /**
     * The background is drawn at the origin with no clear first, so it has to cover the whole
     * screen for earlier frames not to show through.
     */
    public void paintBg(Graphics g) {
        g.drawImage(imgBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Step 0 draws the yes/no question table and step 1 only the selector pointing at level 1;
     * both are painted over the level grid.
     */
    public void paintTutorial(Graphics g) {
        switch (tutorialStep) {
            case 0:
                // setTitleCenter runs inside paint, so prepText, iTextLines and
                // rectTitleCenter.height hold the tutorial question for as long as this table is
                // visible.
                setTitleCenter(Resources.resTexts[0].getHashedString(74), fontTableSmall, MainCanvas.WIDTH - sprTableS.getWidth() * 3);
                paintTable(g, sprTableS, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH - sprTableS.getWidth() * 3, tableConfirmHeight);
                // The table top is (HEIGHT - tableConfirmHeight) / 2; the heading sits one
                // fontTable line below it and the wrapped body starts two fontTable lines below
                // it.
                fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(75).toCharArray(), MainCanvas.WIDTH >> 1, ((MainCanvas.HEIGHT - tableConfirmHeight) >> 1) + fontTable.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
                for (int i = 0; i < iTextLines; i++) {
                    fontTableSmall.drawString(g, prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, ((MainCanvas.HEIGHT - tableConfirmHeight) >> 1) + i * fontTableSmall.getHeight() + (fontTable.getHeight() << 1), Graphics.HCENTER | Graphics.TOP);
                }
                // Frame 5 is drawn at rectYes and frame 4 at rectNo; the same frames serve as the
                // left and right soft buttons on other screens.
                sprBtnUtility.setFrame(5);
                sprBtnUtility.setPosition(rectYes.x, rectYes.y);
                sprBtnUtility.paint(g);

                sprBtnUtility.setFrame(4);
                sprBtnUtility.setPosition(rectNo.x, rectNo.y);
                sprBtnUtility.paint(g);

                if (firstLevel) {
                    if (selectorTutorial == 1) {
                        sprSelectorSmall.setFrame(0);
                        sprSelectorSmall.setPosition(
                                rectYes.x + (sprBtnUtility.getWidth() >> 1) - sprSelectorSmall.getWidth(),
                                rectYes.y + (sprBtnUtility.getHeight() >> 1));
                        sprSelectorSmall.paint(g);
                    } else if (selectorTutorial == 0) {
                        sprSelectorSmall.setFrame(0);
                        sprSelectorSmall.setPosition(
                                rectNo.x + (sprBtnUtility.getWidth() >> 1) - sprSelectorSmall.getWidth(),
                                rectNo.y + (sprBtnUtility.getHeight() >> 1));
                        sprSelectorSmall.paint(g);
                    }
                }
                break;
            case 1:
                // The selector points at level 1's button centre from the left and moves with the
                // updateShift shake.
                sprSelectorSmall.setFrame(0);
                sprSelectorSmall.setPosition(
                        rectLevelSelect[1].x + (sprBtnLevel.getWidth() >> 1) - sprSelectorSmall.getWidth() + iShiftX,
                        rectLevelSelect[1].y + (sprBtnLevel.getHeight() >> 1));
                sprSelectorSmall.paint(g);
                break;
        }
    }

    /**
     * Result texts over the game screen: strTextPom[0] goes on the first line; after a win
     * strTextPom[1] goes one line above rectButtonCenter, otherwise the lines of prepText go
     * there.
     */
    public void paintGameOver(Graphics g) {
        if (game.isWin()) {
            fontTableSmall.drawString(g, strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1, fontTableSmall.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
            fontTableSmall.drawString(g, strTextPom[1].toCharArray(), MainCanvas.WIDTH >> 1, rectButtonCenter.y - fontTableSmall.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
        } else {
            int lineY = 0;

            fontTableSmall.drawString(g, strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1, fontTableSmall.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

            for (int i = 0; i < iTextLines; i++) {
                if (iTextLines > 1) {
                    lineY = rectButtonCenter.y - fontTableSmall.getHeight() - (fontTableSmall.getHeight() >> 2) + i * fontTableSmall.getHeight();
                } else {
                    lineY = rectButtonCenter.y - fontTableSmall.getHeight() - i * fontTableSmall.getHeight();
                }
                fontTableSmall.drawString(g, prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, lineY, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    /**
     * Adds the buttons for the current subscreen on top of its content; the game screen draws its
     * own controls inside game.paint.
     */
    public void paintControls(Graphics g) {
        switch (screen) {
            case SCREEN_INTRO:
                switch (subScreen) {
                    case INTRO_LANGUAGE:
                        paintLeftButton(g, 5);
                        break;
                    case INTRO_ENABLE_MUSIC:
                        paintLeftButton(g, 5);
                        paintRightButton(g, 4);
                        break;
                }
                break;
            case SCREEN_MENU:
                switch (subScreen) {
                    case MENU_SETTINGS:
                        // game is created by init, which runs before any menu subscreen can be
                        // reached, so reading game.bPause here is possible; the settings bar is
                        // hidden while the game is paused.
                        if (!game.bPause) {
                            paintMenuButtons(g);
                            paintSettingsSelectors(g);
                        }
                        break;
                    case MENU_DAILY:
                        paintMenuButtons(g);
                        break;
                    case MENU_INSTRUCTIONS:
                        paintMenuButtons(g);
                        break;
                    case MENU_QUIT:
                        paintMenuButtons(g);
                        paintLeftButton(g, 5);
                        paintRightButton(g, 4);
                        break;
                    case MENU_LEVELS:
                        paintMenuButtons(g);
                        // The keyboard cursor on the grid is a small selector pointing from the
                        // left at the centre of the selected level button.
                        if (iSelectedLevel != -1) {
                            sprSelectorSmall.setFrame(0);
                            sprSelectorSmall.setPosition(rectLevelSelect[iSelectedLevel].x + (sprBtnLevel.getWidth() >> 1) - sprSelectorSmall.getWidth(),
                                    rectLevelSelect[iSelectedLevel].y + (sprBtnLevel.getHeight() >> 1));
                            sprSelectorSmall.paint(g);
                        }
                        break;
                }
                break;
            case SCREEN_GAME:
                break;
        }
    }

    /**
     * Draws the level grid and rebuilds rectLevelSelect on each call from iMainX, rowShift and
     * iShiftY, then draws the scroll bar and the flying star.
     */
    public void paintLevelSelect(Graphics g) {
        paintTable(g, sprTable, (MainCanvas.WIDTH >> 1) + iMainX, (MainCanvas.HEIGHT >> 1) + sprTable.getHeight(), MainCanvas.WIDTH - (sprTable.getWidth() << 1), MainCanvas.HEIGHT);
        g.drawImage(imgScore, iMainX + MainCanvas.WIDTH - imgScore.getWidth() - (imgScore.getWidth() >> 2),
                imgScore.getHeight() >> 2, Graphics.TOP | Graphics.LEFT);

        // The star count is drawn one digit at a time; the mapping below sends digits 1-9 to
        // frames 0-8 and 0 to frame 9, so 105 stars use frames 0, 9, 4.
        String score = String.valueOf(Profile.stars);
        char[] scoreDigits = score.toCharArray();
        // Centres the digits on the score badge: with w the badge width, its centre is WIDTH - w/2
        // - w/4, minus half the digits' total width.
        int scoreX = MainCanvas.WIDTH - (imgScore.getWidth() >> 1) - (imgScore.getWidth() >> 2)
                - ((scoreDigits.length * sprYellowPurple.getWidth()) >> 1) + iMainX;
        int scoreY = (imgScore.getHeight() >> 2) + (imgScore.getHeight() >> 2) * 3 - (sprYellowPurple.getHeight() >> 1);

        for (int k = 0; k < scoreDigits.length; k++) {
            int p = Character.digit(scoreDigits[k], 10);
            if (p == 0) {
                p = 9;
            } else {
                p--;
            }
            sprYellowPurple.setFrame(p);
            sprYellowPurple.setPosition(scoreX + k * sprYellowPurple.getWidth(), scoreY);
            sprYellowPurple.paint(g);
        }

        g.drawImage(imgLogoLevels, (MainCanvas.WIDTH >> 1) - (imgLogoLevels.getWidth() >> 1) + iMainX, sprTable.getHeight() + (sprTable.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);

        fontTable.drawString(g, strTextBody.toCharArray(), (MainCanvas.WIDTH >> 1) + iMainX, sprTable.getHeight() + (sprTable.getHeight() >> 1) + imgLogoLevels.getHeight() + (fontTable.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
        // y is the grid top below the table border, logo and title text; offY is a quarter of the
        // height left for three rows of buttons and the menu bar.
        int y = sprTable.getHeight() + imgLogoLevels.getHeight() + (fontTable.getHeight() << 1);
        // Example: height 320, y 120, menu bar 40 (gap 10), buttons 40: offY = (320 - 120 - 40 -
        // 10 - 120) / 4 = 7; when offY is negative the grid start is pulled up by it.
        int offY = (MainCanvas.HEIGHT - y - sprBtnMenu.getHeight() - (sprBtnMenu.getHeight() >> 2) - sprBtnLevel.getHeight() * 3) >> 2;
        if (offY < 0) {
            y += offY;
        }
        // Horizontal gap: a quarter of the width left after three buttons and the two table
        // borders, added before each of the three columns.
        int offX = (MainCanvas.WIDTH - (sprBtnLevel.getWidth() * 3) - (sprTable.getWidth() << 1)) >> 2;
        // Fills rectLevelSelect[1..LAST_LEVEL] row by row, three per row; k is the level number,
        // and the outer bound LAST_LEVEL/3 + 1 allows a last partial row. Each scrolled row lifts
        // the grid by offY plus a button height, and iShiftY lifts it further.
        for (int i = 0, k = 1; i < (Level.LAST_LEVEL / 3) + 1; i++) {
            for (int j = 0; j < 3 && k != Level.LAST_LEVEL + 1; j++, k++) {
                rectLevelSelect[k] = new Rectangle(sprTable.getWidth() + offX + j * offX + j * sprBtnLevel.getWidth() + iMainX,
                        y + offY + i * (offY + sprBtnLevel.getHeight()) - rowShift * (offY + sprBtnLevel.getHeight()) - iShiftY,
                        sprBtnLevel.getWidth(), sprBtnLevel.getHeight());
            }
            if (k == Level.LAST_LEVEL + 1) {
                break;
            }
        }

        // While the completion sequence runs, the level being unlocked shakes sideways by iShiftX.
        if (levelCompleted) {
            rectLevelSelect[levelToOpen + 1].x += iShiftX;
        }

        // Clip to the three visible rows so scrolled rows do not draw over the title or the menu
        // bar; buttons whose y is off screen are skipped entirely.
        g.setClip(0, y, MainCanvas.WIDTH, (sprBtnLevel.getHeight() + offY) * 3);
        for (int i = 1; i < Level.LAST_LEVEL + 1; i++) {
            if (rectLevelSelect[i].y > 0 && rectLevelSelect[i].y < MainCanvas.HEIGHT) {
                // Completed levels use frame 1, open ones frame 0 with a green number, locked ones
                // frame 2 with the unlock cost.
                if (Profile.completedLevels[i - 1] == 1) {
                    sprBtnLevel.setFrame(1);
                    sprBtnLevel.setPosition(rectLevelSelect[i].x, rectLevelSelect[i].y);
                    sprBtnLevel.paint(g);
                } else if (Profile.openLevels[i - 1] == 1) {
                    sprBtnLevel.setFrame(0);
                    sprBtnLevel.setPosition(rectLevelSelect[i].x, rectLevelSelect[i].y);
                    sprBtnLevel.paint(g);

                    // Open levels show scoreToUnlock + 1, the number of stars the completion
                    // sequence awards; level 4, with cost 2, shows 3.
                    String stars = String.valueOf(scoreToUnlock[i - 1] + 1);
                    char[] starsDigits = stars.toCharArray();
                    int lockX = rectLevelSelect[i].x + (sprBtnLevel.getWidth() >> 1) + (sprBtnLevel.getWidth() >> 2)
                            - ((starsDigits.length * sprGreen.getWidth()) >> 1) + iMainX;
                    int lockY = rectLevelSelect[i].y + (sprBtnLevel.getHeight() / 7) * 4;

                    for (int j = 0; j < starsDigits.length; j++) {
                        int p = Character.digit(starsDigits[j], 10);
                        if (p == 0) {
                            p = 9;
                        } else {
                            p--;
                        }
                        sprGreen.setFrame(p);
                        sprGreen.setPosition(lockX + j * sprYellowPurple.getWidth(), lockY);
                        sprGreen.paint(g);
                    }
                } else {
                    sprBtnLevel.setFrame(2);
                    sprBtnLevel.setPosition(rectLevelSelect[i].x, rectLevelSelect[i].y);
                    sprBtnLevel.paint(g);

                    // Locked levels show scoreToUnlock, the amount levelCompleted subtracts from
                    // Profile.stars when it opens that level.
                    String lock = String.valueOf(scoreToUnlock[i - 1]);
                    char[] lockDigits = lock.toCharArray();
                    int lockX = rectLevelSelect[i].x + (sprBtnLevel.getWidth() >> 1)
                            - ((lockDigits.length * sprYellowPurple.getWidth()) >> 1) + iMainX;
                    int lockY = rectLevelSelect[i].y + (sprBtnLevel.getHeight() >> 1) - (sprYellowPurple.getHeight() >> 3);

                    for (int j = 0; j < lockDigits.length; j++) {
                        int p = Character.digit(lockDigits[j], 10);
                        if (p == 0) {
                            p = 9;
                        } else {
                            p--;
                        }
                        sprYellowPurple.setFrame(p);
                        sprYellowPurple.setPosition(lockX + j * sprYellowPurple.getWidth(), lockY);
                        sprYellowPurple.paint(g);
                    }
                }
            }
        }
        // Restores the full-screen clip before the scroll bar, which lies outside the grid clip.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        // The scroll bar is a column of sprScrolling tiles as tall as the grid (top frame 0,
        // middle 2, bottom 4) with a three-tile thumb (frames 1, 3, 5) that travels scrollers - 3
        // tiles in proportion to rowShift.
        int scrollers = ((sprBtnLevel.getHeight() + offY) * 3) / sprScrolling.getHeight();
        // l is 3 when LAST_LEVEL is a multiple of three and 2 otherwise, so LAST_LEVEL/3 - l is
        // the scroll range in rows; with 30 levels and 9 tiles, rowShift 4 gives 6 × 4/7 = 3.43.
        int l = Level.LAST_LEVEL % 3 == 0 ? 3 : 2;
        double tmp = (scrollers - 3) * ((double) rowShift / (Level.LAST_LEVEL / 3 - l));
        // Adds 1 when the fraction is at least one half, so the later (int) cast rounds to the
        // nearest tile: 3.43 draws at tile 3 and 3.57 at tile 4.
        if (tmp - (int) tmp >= 0.5) {
            tmp += 1;
        }
        int frame;
        for (int i = 0; i < scrollers; i++) {
            frame = 0;

            if (i == 0) {
                frame = 0;
            } else if (i == scrollers - 1) {
                frame = 4;
            } else {
                frame = 2;
            }

            sprScrolling.setFrame(frame);
            // + binds tighter than >>, so x is (WIDTH + iInstructionsWidth) / 2, the right edge of
            // the text area, minus two tile widths; the instructions scroll bar uses the same x.
            sprScrolling.setPosition((MainCanvas.WIDTH + iInstructionsWidth >> 1) - (sprScrolling.getWidth() << 1) + iMainX, y + i * sprScrolling.getHeight());
            sprScrolling.paint(g);
        }

        // The thumb is drawn after the track so it sits on top, (int) tmp tiles below the track
        // top.
        for (int i = 0; i < 3; i++) {
            frame = 0;

            if (i == 0) {
                frame = 1;
            } else if (i == 1) {
                frame = 3;
            } else {
                frame = 5;
            }

            int scrollY = y + i * sprScrolling.getHeight() + sprScrolling.getHeight() * (int) tmp;
            sprScrolling.setFrame(frame);
            sprScrolling.setPosition((MainCanvas.WIDTH + iInstructionsWidth >> 1) - (sprScrolling.getWidth() << 1) + iMainX, scrollY);
            sprScrolling.paint(g);
        }

        // Star icon flying between a level button and the score badge, moved by levelCompleted.
        if (levelStarsAnim) {
            sprResultIcons.setFrame(0);
            sprResultIcons.setPosition(rectLevelStarsAnim.x, rectLevelStarsAnim.y);
            sprResultIcons.paint(g);
        }
    }

    /**
     * Lays out iButtonsTotal buttons centred along the bottom edge, a quarter button height above
     * it, matching the rectMenuButtons built in init.
     */
    public void paintMenuButtons(Graphics g) {
        // Centring: with 5 buttons 40 pixels wide on a 240-pixel screen, offX = (240 - 200) / 2 =
        // 20.
        int offX = (MainCanvas.WIDTH - sprBtnMenu.getWidth() * iButtonsTotal) >> 1;
        for (int i = 0; i < iButtonsTotal; i++) {
            if (i == iSelectedButton) {
                sprBtnMenu.setFrame(i + 5);
                sprBtnMenu.setPosition(offX + i * sprBtnMenu.getWidth(), MainCanvas.HEIGHT - sprBtnMenu.getHeight() - (sprBtnMenu.getHeight() >> 2));
                sprBtnMenu.paint(g);
            } else {
                sprBtnMenu.setFrame(i);
                sprBtnMenu.setPosition(offX + i * sprBtnMenu.getWidth(), MainCanvas.HEIGHT - sprBtnMenu.getHeight() - (sprBtnMenu.getHeight() >> 2));
                sprBtnMenu.paint(g);
            }
        }
        // The daily marker is centred on a point near the top right corner of button 3, the daily
        // button.
        if (Profile.dailyAvailable) {
            g.drawImage(imgDaily, offX + 3 * sprBtnMenu.getWidth() + sprBtnMenu.getWidth() - imgDaily.getWidth() / 3,
                    MainCanvas.HEIGHT - sprBtnMenu.getHeight() - (sprBtnMenu.getHeight() >> 2),
                    Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * Sits half a button in from the left and bottom edges; on the quit screen, unless paused, it
     * moves up by the menu bar height and right by half a button, as isLeftButtonPressed expects.
     */
    public void paintLeftButton(Graphics g, int frame) {
        // mame menu button trochu iny lebo tu sa vzdy nejaky pouziva
        int y = MainCanvas.HEIGHT - sprBtnUtility.getHeight() - (sprBtnUtility.getHeight() >> 1);
        int x = sprBtnUtility.getWidth() >> 1;

        // The bPause test lets the pause overlay use the normal position even when the
        // interruption came on the quit screen.
        if (!bPause && screen == SCREEN_MENU && subScreen == MENU_QUIT) {
            y -= sprBtnMenu.getHeight();
            x += (sprBtnUtility.getWidth() >> 1);
        }

        sprBtnUtility.setFrame(frame);
        sprBtnUtility.setPosition(x + iMainX, y);
        sprBtnUtility.paint(g);

        // On the quit screen a value of 1 means the keyboard cursor is on this button.
        if (iSelectedQuit == 1) {
            sprSelectorSmall.setFrame(0);
            sprSelectorSmall.setPosition(
                    x + (sprBtnUtility.getWidth() >> 1) - sprSelectorSmall.getWidth(),
                    y + (sprBtnUtility.getWidth() >> 1));
            sprSelectorSmall.paint(g);
        }
        // este v strede musi byt button name
        x += (sprBtnUtility.getWidth() >> 1) - (fontTableSmall.stringWidth(sMenu.toCharArray()) >> 1);
        // The label's top ends up a line plus 1/16 of a line above the button; paintQuit adds the
        // same amount to its table height.
        y -= (fontTableSmall.getHeight() >> 4) + fontTableSmall.getHeight();
        fontTableSmall.drawString(
                g, sMenu.toCharArray(),
                x + iMainX, y,
                Graphics.LEFT | Graphics.TOP
                );
    }

    /**
     * Mirror of paintLeftButton for the right side, labelled sBack and selected when iSelectedQuit
     * is 0.
     */
    public void paintRightButton(Graphics g, int frame) {
        int y = MainCanvas.HEIGHT - sprBtnUtility.getHeight() - (sprBtnUtility.getHeight() >> 1);
        int x = MainCanvas.WIDTH - sprBtnUtility.getWidth() - (sprBtnUtility.getWidth() >> 1);

        // Unlike the left button there is no pause test here; isRightButtonPressed applies its
        // shift on the same condition.
        if (screen == SCREEN_MENU && subScreen == MENU_QUIT) {
            y -= sprBtnMenu.getHeight();
            x -= (sprBtnUtility.getWidth() >> 1);
        }

        sprBtnUtility.setFrame(frame);
        sprBtnUtility.setPosition(x + iMainX, y);
        sprBtnUtility.paint(g);

        if (iSelectedQuit == 0) {
            sprSelectorSmall.setFrame(0);
            sprSelectorSmall.setPosition(
                    x + (sprBtnUtility.getWidth() >> 1) - sprSelectorSmall.getWidth(),
                    y + (sprBtnUtility.getWidth() >> 1));
            sprSelectorSmall.paint(g);
        }
        // este v strede musi byt button name
        x += (sprBtnUtility.getWidth() >> 1) - (fontTableSmall.stringWidth(sBack.toCharArray()) >> 1);
        y -= (fontTableSmall.getHeight() >> 4) + fontTableSmall.getHeight();
        fontTableSmall.drawString(
                g, sBack.toCharArray(),
                x + iMainX, y,
                Graphics.LEFT | Graphics.TOP);
    }

    public void paintLogoInlogic(Graphics g) {
        g.drawImage(imgLogoIntro, (MainCanvas.WIDTH >> 1) - (imgLogoIntro.getWidth() >> 1), (MainCanvas.HEIGHT >> 1) - (imgLogoIntro.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Two rows of three flags from rectLanguages; only the keyboard-highlighted one uses its
     * selected frame and shakes by iShiftX.
     */
    public void paintLanguages(Graphics g) {
        for (int i = 0; i < MAX_LANGUAGES; i++) {
            if (i == iSelectedLanguage) {
                sprLang.setFrame(LANGUAGES_SELECTED[i]);
                sprLang.setPosition(rectLanguages[i].x + iShiftX + iMainX, rectLanguages[i].y);
                sprLang.paint(g);
            } else {
                sprLang.setFrame(LANGUAGES[i]);
                sprLang.setPosition(rectLanguages[i].x + iMainX, rectLanguages[i].y);
                sprLang.paint(g);
            }
        }
    }

    /**
     * The sound button uses frame 1 when music is on and frame 0 when off; the flags highlight
     * iUsedLanguage, the active language, while the keyboard cursor is drawn by
     * paintSettingsSelectors.
     */
    public void paintSettings(Graphics g) {
        if (music) {
            sprBtnUtility.setFrame(1);
        } else {
            sprBtnUtility.setFrame(0);
        }
        sprBtnUtility.setPosition(rectSoundButton.x + iMainX, rectSoundButton.y);
        sprBtnUtility.paint(g);
        for (int i = 0; i < MAX_LANGUAGES; i++) {
            // iUsedLanguage is -1 only before a language is confirmed, so on the settings screen
            // exactly one flag is highlighted.
            if (i == iUsedLanguage) {
                sprLang.setFrame(LANGUAGES_SELECTED[i]);
                sprLang.setPosition(rectLanguages[i].x + iMainX, rectLanguages[i].y);
                sprLang.paint(g);
            } else {
                sprLang.setFrame(LANGUAGES[i]);
                sprLang.setPosition(rectLanguages[i].x + iMainX, rectLanguages[i].y);
                sprLang.paint(g);
            }
        }
    }

    /**
     * Draws the big selector on the flag under the keyboard cursor and the small one on the sound
     * button; at most one is shown, since changeSettings clears iSelectedLanguage when it moves to
     * sound.
     */
    public void paintSettingsSelectors(Graphics g) {
        for (int i = 0; i < MAX_LANGUAGES; i++) {
            if (i == iSelectedLanguage) {
                sprSelectorBig.setFrame(0);
                sprSelectorBig.setPosition(rectLanguages[i].x + iMainX + (sprLang.getWidth() >> 1) - sprSelectorBig.getWidth(),
                        rectLanguages[i].y + (sprLang.getHeight() >> 1));
                sprSelectorBig.paint(g);
            }
        }
        // bSelectedSound means the cursor is on the sound button rather than on a flag.
        if (bSelectedSound) {
            sprSelectorSmall.setFrame(0);
            sprSelectorSmall.setPosition(
                    rectSoundButton.x + iMainX + (sprBtnUtility.getWidth() >> 1) - sprSelectorSmall.getWidth(),
                    rectSoundButton.y + (sprBtnUtility.getHeight() >> 1));
            sprSelectorSmall.paint(g);
        }
    }

    /**
     * Same table and centred text as the pause overlay, using the prompt setTexts prepared for
     * INTRO_ENABLE_MUSIC; paintControls adds the two answer buttons.
     */
    public void paintEnableMusic(Graphics g) {
        paintTable(g, sprTable, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, rectTitleCenter.width, rectTitleCenter.height << 1);
        paintTextInRectangle(g, rectTitleCenter);
    }

    /**
     * Daily screen: logo, the daily button in the centre, the star count, and a table at the
     * bottom holding the wrapped description and the time line.
     */
    public void paintMenuPlay(Graphics g) {
        g.drawImage(imgLogoMenu, iMainX + (MainCanvas.WIDTH >> 1) - (imgLogoMenu.getWidth() >> 1), sprTable.getHeight(), Graphics.TOP | Graphics.LEFT);
        // Frame 0 marks the daily game as available, frame 1 as already played.
        if (Profile.dailyAvailable) {
            sprDaily.setFrame(0);
        } else {
            sprDaily.setFrame(1);
        }
        sprDaily.setPosition(iMainX + rectButtonCenter.x, rectButtonCenter.y);
        sprDaily.paint(g);
        g.drawImage(imgScore, iMainX + MainCanvas.WIDTH - imgScore.getWidth() - (imgScore.getWidth() >> 2),
                imgScore.getHeight() >> 2, Graphics.TOP | Graphics.LEFT);

        String score = String.valueOf(Profile.stars);
        char[] scoreDigits = score.toCharArray();
        int scoreX = MainCanvas.WIDTH - (imgScore.getWidth() >> 1) - (imgScore.getWidth() >> 2)
                - ((scoreDigits.length * sprYellowPurple.getWidth()) >> 1) + iMainX;
        int scoreY = (imgScore.getHeight() >> 2) + (imgScore.getHeight() >> 2) * 3 - (sprYellowPurple.getHeight() >> 1);

        for (int k = 0; k < scoreDigits.length; k++) {
            int p = Character.digit(scoreDigits[k], 10);
            if (p == 0) {
                p = 9;
            } else {
                p--;
            }
            sprYellowPurple.setFrame(p);
            sprYellowPurple.setPosition(scoreX + k * sprYellowPurple.getWidth(), scoreY);
            sprYellowPurple.paint(g);
        }

        // The table height stacks a border tile, the menu bar and its gap, the text lines, the
        // time line and one and a half more small lines.
        int height = sprTable.getHeight() + sprBtnMenu.getHeight() + (sprBtnMenu.getHeight() >> 2) + fontTable.getHeight() * iTextLines
                + fontTableSmall.getHeight() + (fontTableSmall.getHeight() >> 1) * 3;

        // The centre is placed so the table's bottom lies one tile below the screen edge, leaving
        // its lower part under the menu bar.
        paintTable(g, sprTable, (MainCanvas.WIDTH >> 1) + iMainX, MainCanvas.HEIGHT - (height >> 1) + sprTable.getHeight(), MainCanvas.WIDTH - (sprTable.getWidth() << 1), height);
        int y = MainCanvas.HEIGHT - height + (sprTable.getHeight() >> 1) + fontTable.getHeight();

        for (int i = 0; i < iTextLines; i++) {
            fontTable.drawString(g, prepText.getText(i).toCharArray(), (MainCanvas.WIDTH >> 1) + iMainX, y + fontTable.getHeight() * i, Graphics.HCENTER | Graphics.TOP);
        }
        // The time line follows the last text line and is centred on rectTitleCenter's x centre.
        fontTableSmall.drawString(g, time.toCharArray(), rectTitleCenter.getCenterX() + iMainX, y + fontTable.getHeight() * iTextLines, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Table, header string and scrolled body; the body is skipped while setTexts is still
     * preparing it.
     */
    public void paintInstructions(Graphics g) {
        paintTable(g, sprTable, (MainCanvas.WIDTH >> 1) + iMainX, (MainCanvas.HEIGHT >> 1) + sprTable.getHeight(), MainCanvas.WIDTH - (sprTable.getWidth() << 1), MainCanvas.HEIGHT);

        fontTable.drawString(g, strTextBody.toCharArray(), (MainCanvas.WIDTH >> 1) + iMainX, sprTable.getHeight() + fontTable.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
        // setTexts sets bLoading while it rebuilds prepText and the scroll range for this screen.
        if (!bLoading) {
            paintInstructionsText(g);
        }
    }

    /**
     * Moves the keyboard cursor over the three-column grid (levels from 1, row by row) and adjusts
     * rowShift to follow it; moving left from the first column or right from the last column hands
     * focus to the neighbouring menu button and switches subscreen.
     */
    public void updateLevelSelect() {
        // i is the number of levels in the last row, 3 when LAST_LEVEL divides by 3; it stops
        // downward scrolling before the last rows.
        int i = Level.LAST_LEVEL % 3;
        i = i == 0 ? 3 : i;

        if (iSelectedLevel != -1) {
            // Up moves one row and scrolls back when the cursor falls below (rowShift + 2) × 3 -
            // 2: at rowShift 2, moving from 8 to 5 gives 5 < 10, so rowShift drops to 1.
            if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
                if (iSelectedLevel > 3) {
                    iSelectedLevel -= 3;
                    if (iSelectedLevel < ((rowShift + 2) * 3) - 2 && iSelectedLevel > 3) {
                        rowShift--;
                    }
                }
            }
            // Down moves only if a level exists three further on, and scrolls once the cursor
            // passes (rowShift + 2) × 3: from 6 to 9 at rowShift 0 gives 9 > 6, so rowShift
            // becomes 1, unless the level is within the last i.
            if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
                if (iSelectedLevel < Level.LAST_LEVEL - 2) {
                    iSelectedLevel += 3;
                    if (iSelectedLevel > (rowShift + 2) * 3 && iSelectedLevel <= Level.LAST_LEVEL - i) {
                        rowShift++;
                    }
                }
            }
            // (iSelectedLevel - 1) % 3 == 0 marks the first column (1, 4, 7, ...); from there
            // focus goes to button 1, the instructions screen.
            if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                boolean isDivisibleBy3 = (iSelectedLevel - 1) % 3 == 0;

                if (isDivisibleBy3) {
                    iSelectedButton = 2;
                    changeSelectedButton(-1);
                    iFlash = 0;
                    initNextScreen();
                } else {
                    iSelectedLevel--;
                }
            }
            // The third column or the last level moves focus to button 3, the daily screen.
            if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
                boolean isDivisibleBy3 = iSelectedLevel % 3 == 0;

                if (!isDivisibleBy3 && iSelectedLevel != Level.LAST_LEVEL) {
                    iSelectedLevel++;
                } else {
                    iSelectedButton = 2;
                    changeSelectedButton(1);
                    iFlash = 0;
                    initNextScreen();
                }
            }
        }
    }

    /**
     * Polled every tick on the instructions screen: scrolls one small-font line per call while up
     * or down is reported pressed, kept within 0..iMaxShiftY.
     */
    public void updateInstructions() {
        if ((Keys.isActionPressed(1) || Keys.isKeyPressed(50)) && iShiftY > 0) {
            iShiftY -= fontTableSmall.getHeight();
            if (iShiftY < 0) {
                iShiftY = 0;
            }
        }
        if ((Keys.isActionPressed(2) || Keys.isKeyPressed(56)) && iShiftY < iMaxShiftY) {
            iShiftY += fontTableSmall.getHeight();
            if (iShiftY > iMaxShiftY) {
                iShiftY = iMaxShiftY;
            }
        }
    }

    /**
     * Strict comparisons, so a touch exactly on the viewport edge counts as outside.
     */
    public boolean isPressedInstructionsText(int x, int y) {
        if (x > (MainCanvas.WIDTH >> 1) - (iInstructionsWidth >> 1) && x < (MainCanvas.WIDTH >> 1) + (iInstructionsWidth >> 1)
                && y > iInstructionsCenterY - (iInstructionsHeight >> 1) && y < iInstructionsCenterY + (iInstructionsHeight >> 1)) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any x and a y inside the three-row band below the level title, using the same offY
     * formula as paintLevelSelect.
     */
    public boolean isPressedLevelSelect(int x, int y) {
        int posY = sprTable.getHeight() + (sprTable.getHeight() >> 1) + imgLogoLevels.getHeight() + (fontTable.getHeight() << 1);
        int offY = (MainCanvas.HEIGHT - posY - sprBtnMenu.getHeight() - (sprBtnMenu.getHeight() >> 2) - sprBtnLevel.getHeight() * 3) >> 2;

        if (x >= 0 && x <= MainCanvas.WIDTH
                && y > posY && y < posY + (sprBtnLevel.getHeight() + offY) * 3) {
            return true;
        }
        return false;
    }

    /**
     * Draws the scrolled text clipped to the viewport, then the about image and the name/version
     * line, then the scroll bar.
     */
    public void paintInstructionsText(Graphics g) {
        int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1);
        int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1);
        g.setClip(0, iTextYUp, MainCanvas.WIDTH, iTextYDown - iTextYUp);

        int lineY = 0;
        // The image top is iTextLines + 2 lines below the viewport top: one blank line, the text,
        // and one blank line, moved up by the scroll offset.
        int logo = iTextYUp + (iTextLines + 2) * fontTableSmall.getHeight() - iShiftY;

        for (int i = 0; i < iTextLines; i++) {
            lineY = iTextYUp + (i + 1) * fontTableSmall.getHeight() - iShiftY;
            // Line i sits (i + 1) lines below the top minus iShiftY and is drawn only while part
            // of it overlaps the viewport.
            if (lineY + fontTableSmall.getHeight() > iInstructionsCenterY - (iInstructionsHeight >> 1) && lineY < iInstructionsCenterY + (iInstructionsHeight >> 1)) {
                fontTableSmall.drawString(g, prepText.getText(i).toCharArray(), (MainCanvas.WIDTH >> 1) + iMainX, lineY, Graphics.HCENTER | Graphics.TOP);
            }
        }

        // The image is drawn once its top is inside the viewport; the version line only when the
        // image's bottom is inside as well.
        if (logo > iInstructionsCenterY - (iInstructionsHeight >> 1) && logo < iInstructionsCenterY + (iInstructionsHeight >> 1)) {
            g.drawImage(imgAbout, ((MainCanvas.WIDTH - imgAbout.getWidth()) >> 1) + iMainX, logo, Graphics.TOP | Graphics.LEFT);
        }
        if (logo > iInstructionsCenterY - (iInstructionsHeight >> 1) && logo + imgAbout.getHeight() < iInstructionsCenterY + (iInstructionsHeight >> 1)) {
            // Name and version come from the MIDlet-Name and MIDlet-Version application
            // properties, with the name in upper case.
            String version = ((MIDlet) X.singleton).getAppProperty("MIDlet-Name").toUpperCase() + " " + ((MIDlet) X.singleton).getAppProperty("MIDlet-Version");
            fontTableSmall.drawString(g, version.toCharArray(), (MainCanvas.WIDTH >> 1) + iMainX, logo + imgAbout.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        // Same three-tile thumb as the level grid, placed by iShiftY / iMaxShiftY: 8 tiles,
        // iShiftY 50 and iMaxShiftY 100 give 2.5, drawn at tile 2 because there is no rounding
        // step here.
        int scrollers = iInstructionsHeight / sprScrolling.getHeight();
        double tmp = (scrollers - 3) * ((double) iShiftY / iMaxShiftY);
        int frame;
        for (int i = 0; i < scrollers; i++) {
            frame = 0;

            if (i == 0) {
                frame = 0;
            } else if (i == scrollers - 1) {
                frame = 4;
            } else {
                frame = 2;
            }

            sprScrolling.setFrame(frame);
            sprScrolling.setPosition((MainCanvas.WIDTH + iInstructionsWidth >> 1) - (sprScrolling.getWidth() << 1) + iMainX, iTextYUp + i * sprScrolling.getHeight());
            sprScrolling.paint(g);
        }

        for (int i = 0; i < 3; i++) {
            frame = 0;

            if (i == 0) {
                frame = 1;
            } else if (i == 1) {
                frame = 3;
            } else {
                frame = 5;
            }

            int y = iTextYUp + i * sprScrolling.getHeight() + sprScrolling.getHeight() * (int) tmp;
            sprScrolling.setFrame(frame);
            sprScrolling.setPosition((MainCanvas.WIDTH + iInstructionsWidth >> 1) - (sprScrolling.getWidth() << 1) + iMainX, y);
            sprScrolling.paint(g);
        }
    }

    /**
     * A table across the bottom holds the quit question above the two raised soft buttons and the
     * menu bar.
     */
    public void paintQuit(Graphics g) {
        int y = MainCanvas.HEIGHT - sprBtnUtility.getHeight() - sprBtnMenu.getHeight();
        // The height stacks a soft button and half a button of gap, the menu bar and its quarter
        // gap, and a border tile; the next line adds the button label height.
        int height = sprBtnUtility.getHeight() + (sprBtnUtility.getHeight() >> 1) + sprBtnMenu.getHeight() + (sprBtnMenu.getHeight() >> 2) + sprTable.getHeight();

        height += (fontTableSmall.getHeight() >> 4) + fontTableSmall.getHeight();
        paintTable(g, sprTable, (MainCanvas.WIDTH >> 1) + iMainX, MainCanvas.HEIGHT - (height >> 1) + sprTable.getHeight(), MainCanvas.WIDTH - (sprTable.getWidth() << 1), height);
        fontTableSmall.drawString(g, strTextBody.toCharArray(), rectTitleCenter.getCenterX() + iMainX, y - (fontTableSmall.getHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * ********************************************
     * This method paints text one or more lines on center of rectangle.
     * *********************************************
     */
    public void paintTextInRectangle(Graphics g, Rectangle rect) {
        // Centres the lines vertically on the screen, not on rect; only rect's x centre is used.
        int iCenterY = MainCanvas.HEIGHT >> 1;
        int textHeight = fontTableSmall.getHeight() * iTextLines;
        // Three 12-pixel lines give textHeight 36, so the first line's top is HEIGHT/2 - 19.
        int pomY = iCenterY - (textHeight >> 1) - 1;

        for (int i = 0; i < iTextLines; i++) {
            fontTableSmall.drawString(g, prepText.getText(i).toCharArray(), rect.getCenterX() + iMainX,
                    pomY, Graphics.HCENTER | Graphics.TOP);
            pomY += fontTableSmall.getHeight();
        }
    }

    /**
     * Wraps s to textMaxWidth, replacing prepText and iTextLines, and sizes rectTitleCenter.height
     * to one and a half lines plus one line and a pixel for each extra line; rectTitleCenter is
     * created in initIntro, which runs before every caller shown here can be reached.
     */
    public void setTitleCenter(String s, GFont font, int textMaxWidth) {
        rectTitleCenter.height = font.getHeight() + (font.getHeight() >> 1);
        prepText = new PreparedText(font);
        prepText.prepareText(s, textMaxWidth);
        // The line count is the wrapped height divided by the font height; a 12-pixel font and 3
        // lines give a title height of 18 + 24 + 1 = 43.
        iTextLines = prepText.getTextHeight() / font.getHeight();
        if (iTextLines > 1) {
            rectTitleCenter.height += (iTextLines - 1) * font.getHeight() + 1;
        }
    }

    /**
     * Keys are handled when released, in keyReleased, which reads the pressed state from Keys.
     */
    public void keyPressed(int keyCode) {
    }

    /**
     * Increases the offset by one line, moving the text up; keyReleased calls it for the down
     * action on the instructions screen.
     */
    public void shiftTextUp() {
        if (iShiftY < iMaxShiftY) {
            iShiftY += fontTableSmall.getHeight();
            if (iShiftY > iMaxShiftY) {
                iShiftY = iMaxShiftY;
            }
        }
    }

    /**
     * Decreases the offset by one line down to 0, moving the text back down; called for the up
     * action.
     */
    public void shiftTextDown() {
        if (iShiftY > 0) {
            iShiftY -= fontTableSmall.getHeight();
            if (iShiftY < 0) {
                iShiftY = 0;
            }
        }
    }

    /**
     * Sets the profile flag and the local mirror and turns both sound effects and music on; the
     * profile is not saved here.
     */
    public void soundOn() {
        Profile.bMusic = true;
        music = true;
        MainCanvas.soundManager.SetSoundOn(true);
        MainCanvas.soundManager.SetMusicOn(true);
    }

    public void soundOff() {
        Profile.bMusic = false;
        music = false;
        MainCanvas.soundManager.SetSoundOn(false);
        MainCanvas.soundManager.SetMusicOn(false);
    }

    /**
     * Local mirror of the sound choice, last set by soundOn or soundOff.
     */
    public boolean getMusic() {
        return music;
    }

    // 0 = up, 1 = down, 2 = left, 3 = right
    public void changeLanguage(int iType) {
        // The six flags form two rows of three: up and down both switch rows (index ± 3), while
        // left and right step through 0..5 and wrap, so left from 0 goes to 5 and right from 5 to
        // 0.
        switch (iType) {
            case 0:
                if (iSelectedLanguage < 3) {
                    iSelectedLanguage += 3;
                } else {
                    iSelectedLanguage -= 3;
                }
                break;
            case 1:
                if (iSelectedLanguage < 3) {
                    iSelectedLanguage += 3;
                } else {
                    iSelectedLanguage -= 3;
                }
                break;
            case 2:
                if (iSelectedLanguage > 0) {
                    iSelectedLanguage--;
                } else {
                    iSelectedLanguage = 5;
                }
                break;
            case 3:
                if (iSelectedLanguage < 5) {
                    iSelectedLanguage++;
                } else {
                    iSelectedLanguage = 0;
                }
                break;
        }
    }

    // 0 = up, 1 = down, 2 = left, 3 = right
    public void changeSettings(int iType) {
        // Settings navigation with the sound button below the flags: down from the bottom row
        // (3..5) goes to sound, and down from sound hands focus to menu button 0; up from sound
        // lands on flag 4, the middle of the bottom row.
        switch (iType) {
            case 0:
                // Up from the top row stays put; when the cursor is on sound, iSelectedLanguage is
                // -1 and only the second test applies.
                if (iSelectedLanguage > 2) {
                    iSelectedLanguage -= 3;
                }
                if (bSelectedSound) {
                    iSelectedLanguage = 4;
                    bSelectedSound = false;
                }
                break;
            case 1:
                // Down moves from the top row to the flag below it.
                if (iSelectedLanguage < 3 && !bSelectedSound) {
                    iSelectedLanguage += 3;
                } else if (bSelectedSound) {
                    iSelectedLanguage = -1;
                    bSelectedSound = false;
                    iSelectedButton = 0;
                } else {
                    iSelectedLanguage = -1;
                    bSelectedSound = true;
                }
                break;
            case 2:
                if (!bSelectedSound) {
                    if (iSelectedLanguage > 0 && iSelectedLanguage < 3) {
                        iSelectedLanguage--;
                    } else if (iSelectedLanguage > 3 && iSelectedLanguage < 6) {
                        iSelectedLanguage--;
                    }
                }
                break;
            case 3:
                // Left stays within a row; right from the last column (2 or 5) or from the sound
                // button selects button 1 and switches to the instructions screen.
                if (!bSelectedSound && iSelectedLanguage != 2 && iSelectedLanguage != 5) {
                    if (!bSelectedSound) {
                        if (iSelectedLanguage >= 0 && iSelectedLanguage < 2) {
                            iSelectedLanguage++;
                        } else if (iSelectedLanguage > 2 && iSelectedLanguage < 5) {
                            iSelectedLanguage++;
                        }
                    }
                } else {
                    iSelectedButton = 0;
                    iFlash = 0;
                    changeSelectedButton(1);
                    initNextScreen();
                }
                break;
        }
    }

    /**
     * Toggles the stored flag and saves it, then switches sound on (restarting menu music) or off,
     * and refreshes the texts for the new state.
     */
    public void changeSound() {
        Profile.bMusic = !Profile.bMusic;

        Profile.save();

        if (Profile.bMusic) {
            soundOn();
            playMusic(Sounds.MUSIC_MENU, -1);
        } else {
            soundOff();
        }

        setTexts();
    }

    /**
     * Steps the menu item and wraps at both ends over iMenuItemsTotal items.
     */
    public void changeSelectedMenuItem(int iShift) {
        if (iShift > 0) {
            if (iSelectedMenuItem < iMenuItemsTotal - 1) {
                iSelectedMenuItem++;
            } else {
                iSelectedMenuItem = 0;
            }
        } else {
            if (iSelectedMenuItem > 0) {
                iSelectedMenuItem--;
            } else {
                iSelectedMenuItem = iMenuItemsTotal - 1;
            }
        }
    }

    /**
     * Moves one button left or right without wrapping and records the direction in bRight; an
     * index outside the range stays unchanged.
     */
    public void changeSelectedButton(int iShift) {
        if (iShift > 0) {
            if (iSelectedButton < iButtonsTotal - 1 && iSelectedButton >= 0) {
                bRight = true;
                iSelectedButton++;
            }
        } else {
            if (iSelectedButton < iButtonsTotal && iSelectedButton > 0) {
                bRight = false;
                iSelectedButton--;
            }
        }
    }

    /**
     * ********************************************
     * Animation when level is completed
     * *********************************************
     */
    public void levelCompleted() {
        // stars animation
        if (levelStarsAnim) {
            // The star flight lasts ten calls: the icon moves by (levelStarsAnimX,
            // levelStarsAnimY) on each, and on the eleventh the flight ends and the shake resets.
            if (levelStarsAnimTimer == 10) {
                levelStarsAnim = false;
                levelStarsAnimTimer = 0;
                iShiftX = 0;
                // A star flying into the badge (the completion reward) adds one star on arrival; a
                // star flying out to a level being opened adds none, since its cost was subtracted
                // at launch.
                if (!levelOpening) {
                    Profile.stars++;
                }
            } else {
                // During an unlock the target level shakes while the star flies to it.
                if (levelOpening) {
                    updateShift();
                    updateShift();
                }
                // Subtracting the step moves the icon from its start toward the target, since each
                // step was computed as start minus target over 10.
                rectLevelStarsAnim.x -= levelStarsAnimX;
                rectLevelStarsAnim.y -= levelStarsAnimY;
                levelStarsAnimTimer++;
            }
        }

        // level opening animation
        if (levelOpening && !levelStarsAnim) {
            // Unlock timeline in calls, counted only while no star is flying: at 10 the cost is
            // taken from Profile.stars and a star flies from the badge to the level; at 15 the
            // level is marked open, particles burst from it and levelToOpen returns to 0.
            if (levelOpeningTimer == 15) {
                Profile.openLevels[levelToOpen] = 1;
                levelOpening = false;
                levelOpeningTimer = 0;
                ct = 0;
                createParticles(rectLevelSelect[levelToOpen + 1].getCenterX(),
                        rectLevelSelect[levelToOpen + 1].getCenterY(), 5, 1);
                levelToOpen = 0;
            } else if (levelOpeningTimer == 10) {
                // The cost comes off before the flight; the star count digits update straight
                // away.
                Profile.stars -= scoreToUnlock[levelToOpen];
                // Starts centred on the score badge's centre, the same point paintLevelSelect
                // centres the star digits on.
                rectLevelStarsAnim = new Rectangle(
                        MainCanvas.WIDTH - (imgScore.getWidth() >> 1) - (imgScore.getWidth() >> 2) - (sprResultIcons.getWidth() >> 1),
                        (imgScore.getHeight() >> 1) + (imgScore.getHeight() >> 2) - (sprResultIcons.getHeight() >> 1),
                        sprResultIcons.getWidth(), sprResultIcons.getHeight()
                        );
                // Each step is a tenth of the centre-to-centre distance, so after ten calls the
                // icon reaches the level button up to integer truncation.
                levelStarsAnimX = (rectLevelStarsAnim.getCenterX()
                        - rectLevelSelect[levelToOpen + 1].getCenterX()) / 10;
                levelStarsAnimY = (rectLevelStarsAnim.getCenterY()
                        - rectLevelSelect[levelToOpen + 1].getCenterY()) / 10;
                levelStarsAnim = true;
            }
            if (levelOpening) {
                levelOpeningTimer++;
            }
        }

        // level completed animation
        if (levelCompleted && !levelOpening && !levelStarsAnim && levelCompletedStart <= 0) {
            // Completion timeline, counted only when no unlock or star flight runs and
            // levelCompletedStart is 0; with s the finished level's cost: calls 0..s each launch a
            // star to the badge (s + 1 stars), call s + 6 bursts particles and marks the level
            // completed, calls between s + 11 and s + 11 + LAST_LEVEL try to unlock levels, and
            // the last call saves and reloads the profile.
            if (levelCompletedTimer == scoreToUnlock[iSelectedLevel - 1] + 11 + Level.LAST_LEVEL) {
                levelCompleted = false;
                levelCompletedTimer = 0;
                levelCompletedStart = 0;
                Profile.save();
                Profile.load();
            } else if (levelCompletedTimer > scoreToUnlock[iSelectedLevel - 1] + 11
                    && levelCompletedTimer < scoreToUnlock[iSelectedLevel - 1] + 11 + Level.LAST_LEVEL) {
                // Picks the first unopened level; if all are open, levelToOpen stays 0 and the !=
                // 0 test skips the unlock. The timer stops while an unlock runs, so several levels
                // can open one after another within the window if the stars suffice.
                if (!levelOpening) {
                    for (int i = 0; i < Profile.openLevels.length; i++) {
                        if (Profile.openLevels[i] == 0) {
                            levelToOpen = i;
                            break;
                        }
                    }
                    if (scoreToUnlock[levelToOpen] <= Profile.stars && levelToOpen != 0) {
                        levelOpening = true;
                    }
                }
            } else if (levelCompletedTimer == scoreToUnlock[iSelectedLevel - 1] + 6) {
                // ct restarts the particle rotation cycle for the new burst.
                ct = 0;
                createParticles(rectLevelSelect[iSelectedLevel].getCenterX(),
                        rectLevelSelect[iSelectedLevel].getCenterY(), 11, 7);
                Profile.completedLevels[iSelectedLevel - 1] = 1;
            } else if (levelCompletedTimer < scoreToUnlock[iSelectedLevel - 1] + 1 && !levelStarsAnim) {
                // The star starts centred on the finished level's button and flies toward the
                // badge centre, where each arrival adds one star.
                rectLevelStarsAnim = new Rectangle(
                        rectLevelSelect[iSelectedLevel].getCenterX() - (sprResultIcons.getWidth() >> 1),
                        rectLevelSelect[iSelectedLevel].getCenterY() - (sprResultIcons.getHeight() >> 1),
                        sprResultIcons.getWidth(), sprResultIcons.getHeight()
                        );
                // Same tenth-of-the-distance step as the unlock flight, in the opposite direction.
                levelStarsAnimX = (rectLevelStarsAnim.getCenterX()
                        - (MainCanvas.WIDTH - (imgScore.getWidth() >> 1)
                        - (imgScore.getWidth() >> 2))) / 10;
                levelStarsAnimY = (rectLevelStarsAnim.getCenterY()
                        - ((imgScore.getHeight() >> 1)
                        + (imgScore.getHeight() >> 2))) / 10;
                levelStarsAnim = true;
            }
            if (levelCompleted) {
                levelCompletedTimer++;
            }
        }

        // The start delay counts down only while a completion sequence is pending; the timeline
        // above waits until it reaches 0.
        if (levelCompleted && levelCompletedStart > 0) {
            levelCompletedStart--;
        }
        // Particles are updated on every unpaused tick, whether or not a sequence runs.
        Particles.update();
        // Rotates the particle sprite a quarter turn each call while the sequence runs; ct 3 sets
        // it back to 0 before the increment, so after the first pass the cycle is 90, 180, 270, 90
        // degrees.
        if (levelCompleted) {
            if (ct == 0) {
                sprParticles.setTransform(Sprite.TRANS_NONE);
            } else if (ct == 1) {
                sprParticles.setTransform(Sprite.TRANS_ROT90);
            } else if (ct == 2) {
                sprParticles.setTransform(Sprite.TRANS_ROT180);
            } else if (ct == 3) {
                sprParticles.setTransform(Sprite.TRANS_ROT270);
                ct = 0;
            }
            ct++;
        }
    }

    /**
     * Emits eight particles from (x, y) in the eight compass directions; frame is used for the
     * four axis directions and frameS for the diagonals.
     */
    public void createParticles(int x, int y, int frame, int frameS) {
        // Speed is half a level button width, and each particle accelerates by -1/15 of its
        // velocity, slowing it down: a 40-pixel button gives speed 20 and acceleration 1 against
        // the motion.
        particleVelocity = sprBtnLevel.getWidth() / 2;

        // The last argument differs by direction (16, 13, 15, 14) and is passed as given to
        // Particles.
        Particles.createParticle(x, y,
                0, -particleVelocity,
                0, particleVelocity / 15,
                sprParticles, frame, 16);
        Particles.createParticle(x, y,
                particleVelocity, -particleVelocity,
                -particleVelocity / 15, particleVelocity / 15,
                sprParticles, frameS, 13);
        Particles.createParticle(x, y,
                particleVelocity, 0,
                -particleVelocity / 15, 0,
                sprParticles, frame, 15);
        Particles.createParticle(x, y,
                particleVelocity, particleVelocity,
                -particleVelocity / 15, -particleVelocity / 15,
                sprParticles, frameS, 14);
        Particles.createParticle(x, y,
                0, particleVelocity,
                0, -particleVelocity / 15,
                sprParticles, frame, 16);
        Particles.createParticle(x, y,
                -particleVelocity, particleVelocity,
                particleVelocity / 15, -particleVelocity / 15,
                sprParticles, frameS, 13);
        Particles.createParticle(x, y,
                -particleVelocity, 0,
                particleVelocity / 15, 0,
                sprParticles, frame, 15);
        Particles.createParticle(x, y,
                -particleVelocity, -particleVelocity,
                particleVelocity / 15, particleVelocity / 15,
                sprParticles, frameS, 14);
    }

    /**
     * All key handling happens on release: the first guards swallow keys during pause (only resume
     * keys count), during the completion sequence and during a menu change, then the switch
     * dispatches by screen. Directions accept an action id or the MIDP keypad codes 50, 56, 52,
     * 54, 53 for 2, 8, 4, 6, 5 (up, down, left, right, fire).
     */
    public void keyReleased(int keyCode) {
        // Resuming calls gameContinue, which restarts music and rebuilds the texts that the pause
        // message replaced.
        if (bPause) {
            if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5)
                    || Keys.isKeyPressed(53)) {
                bPause = false;
                gameContinue();
            }
            return;
        } else {
            // During the completion sequence and during menu changes the pressed state is cleared
            // so the key is not acted on later.
            if (levelCompleted) {
                Keys.resetAllPressedKeysAndActions();
                return;
            }
            if (bMainIn || bMainOut) {
                Keys.resetAllPressedKeysAndActions();
                return;
            }
        }
        switch (screen) {
            case SCREEN_INTRO:
                switch (subScreen) {
                    case INTRO_LOGO_INLOGIC:
                        // Any key cuts the remaining logo time to 100.
                        if (delay > 100) {
                            delay = 100;
                        }
                        break;
                    case INTRO_LANGUAGE:
                        // Branches that return here skip the key reset at the end of this method.
                        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
                            changeLanguage(0);
                            return;
                        } else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
                            changeLanguage(1);
                            return;
                        } else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                            changeLanguage(2);
                            return;
                        } else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
                            changeLanguage(3);
                            return;
                        } else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5)
                                || Keys.isKeyPressed(53)) {
                            // nextScreen loads texts for iSelectedLanguage before clearing it, so
                            // the choice is stored in iUsedLanguage first.
                            iUsedLanguage = iSelectedLanguage;
                            nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
                            iShiftX = 0;
                            return;
                        }
                        break;
                    case INTRO_ENABLE_MUSIC:
                        // Left soft key answers yes and right answers no; either way init builds
                        // the game and opens the level select screen.
                        if (Keys.isFKLeftCode(keyCode)) {
                            soundOn();
                            init();
                            return;
                        } else if (Keys.isFKRightCode(keyCode)) {
                            soundOff();
                            init();
                            return;
                        }
                        break;
                }
                break;
            case SCREEN_MENU:
                switch (subScreen) {
                    case MENU_SETTINGS:
                        // With nothing selected, the first up puts the cursor on flag 0; later
                        // presses go through changeSettings.
                        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
                            if (iSelectedLanguage == -1 && !bSelectedSound) {
                                iSelectedLanguage = 0;
                            } else {
                                changeSettings(0);
                            }
                            return;
                        } else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
                            if (iSelectedLanguage != -1 || bSelectedSound) {
                                changeSettings(1);
                            }
                            return;
                        } else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                            if (iSelectedLanguage != -1 || bSelectedSound) {
                                changeSettings(2);
                            }
                            return;
                        } else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
                            // Right with nothing selected moves to the next menu button and
                            // screen, unless already on the last button.
                            if (iSelectedLanguage == -1 && !bSelectedSound) {
                                if (iSelectedButton != iButtonsTotal - 1) {
                                    changeSelectedButton(1);
                                    iFlash = 0;
                                    initNextScreen();
                                }
                            } else if (iSelectedLanguage != -1 || bSelectedSound) {
                                changeSettings(3);
                            }
                            return;
                        } else if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
                            // Fire on a flag switches language at once and reloads texts; fire on
                            // the sound button toggles sound.
                            if (iSelectedLanguage != -1) {
                                iUsedLanguage = iSelectedLanguage;
                                Resources.initLangDirs(langCodes[iUsedLanguage]);
                                Resources.loadText(0);
                            }
                            if (bSelectedSound) {
                                changeSound();
                            }
                            setTexts();
                            return;
                        }
                        break;
                    case MENU_DAILY:
                        if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                            if (iSelectedButton != 0) {
                                changeSelectedButton(-1);
                                iFlash = 0;
                                initNextScreen();
                            }
                            return;
                        } else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
                            if (iSelectedButton != iButtonsTotal - 1) {
                                changeSelectedButton(1);
                                iFlash = 0;
                                initNextScreen();
                            }
                            return;
                        } else if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
                            // Starts a daily run only from button 3 while the daily game is
                            // available; dailyPlayed makes the next update store the next reset,
                            // and a fresh dailyNums lets nextScreen draw new values.
                            if (iSelectedButton == 3 && Profile.dailyAvailable) {
                                dailyStarted = true;
                                dailyPlayed = true;
                                iSelectedLevel = -1;
                                // Game timing fields are reset before nextScreen, whose
                                // SCREEN_GAME branch calls game.init.
                                game.startTime = System.currentTimeMillis();
                                game.stage = 0;
                                game.timerPause = 0;
                                dailyNums = new String[5];
                                game.dailyAfterRestart = 0;
                                nextScreen(SCREEN_GAME, GAME_MAIN);
                            }
                            return;
                        }
                        break;
                    case MENU_INSTRUCTIONS:
                        if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                            if (iSelectedButton != 0) {
                                changeSelectedButton(-1);
                                iFlash = 0;
                                initNextScreen();
                            }
                            return;
                        } else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
                            if (iSelectedButton != iButtonsTotal - 1) {
                                changeSelectedButton(1);
                                iFlash = 0;
                                initNextScreen();
                            }
                            return;
                        } else if (Keys.isActionPressed(1)) {
                            shiftTextDown();
                            return;
                        } else if (Keys.isActionPressed(2)) {
                            shiftTextUp();
                            return;
                        }
                        break;
                    case MENU_QUIT:
                        // Up enters the quit choice on the back button (0); left moves to quit
                        // (1), or with no choice made goes to the previous menu screen; right
                        // returns to 0; fire quits on 1 or goes to the previous screen on 0.
                        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
                            if (iSelectedQuit == -1) {
                                iSelectedQuit = 0;
                            }
                            return;
                        } else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                            if (iSelectedButton != 0 && iSelectedQuit == -1) {
                                changeSelectedButton(-1);
                                iFlash = 0;
                                initNextScreen();
                            } else if (iSelectedQuit == 0) {
                                iSelectedQuit = 1;
                            }
                            return;
                        } else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
                            if (iSelectedQuit == 1) {
                                iSelectedQuit = 0;
                            }
                            return;
                        } else if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
                            if (iSelectedQuit == 1) {
                                iSelectedQuit = -1;
                                quit();
                            } else if (iSelectedQuit == 0) {
                                iSelectedQuit = -1;
                                changeSelectedButton(-1);
                                iFlash = 0;
                                initNextScreen();
                                setTexts();
                            }
                            return;
                        }
                        break;
                    case MENU_LEVELS:
                        if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                            // While the tutorial question is shown, left points at yes and right
                            // at no.
                            if (firstLevel) {
                                if (tutorialStep == 0) {
                                    selectorTutorial = 1;
                                }
                                return;
                            }
                            if (iSelectedButton != 0 && iSelectedLevel == -1) {
                                changeSelectedButton(-1);
                                iFlash = 0;
                                initNextScreen();
                            } else if (iSelectedLevel != -1) {
                                updateLevelSelect();
                            }
                            return;
                        } else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
                            if (firstLevel) {
                                if (tutorialStep == 0) {
                                    selectorTutorial = 0;
                                }
                                return;
                            }
                            if (iSelectedButton != iButtonsTotal - 1 && iSelectedLevel == -1) {
                                changeSelectedButton(1);
                                iFlash = 0;
                                initNextScreen();
                                setTexts();
                            } else if (iSelectedLevel != -1) {
                                updateLevelSelect();
                            }
                            return;
                        } else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
                            // Up starts keyboard selection on the level after Profile.iLevel; grid
                            // navigation is off during the tutorial.
                            if (!firstLevel && !Profile.tutorial) {
                                if (iSelectedLevel == -1) {
                                    // Profile.iLevel + 1 is used directly as a level number.
                                    iSelectedLevel = Profile.iLevel + 1;
                                } else if (iSelectedLevel != -1) {
                                    updateLevelSelect();
                                }
                            }
                            return;
                        } else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
                            if (!firstLevel && !Profile.tutorial && iSelectedLevel != -1) {
                                updateLevelSelect();
                            }
                            return;
                        } else if (Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
                            // Fire answers the tutorial question: yes starts level 1 with the
                            // tutorial, no starts level 1 without it.
                            if (firstLevel && tutorialStep == 0) {
                                if (selectorTutorial == 1) {
                                    // Profile.tutorial is saved as true, and pointerPressed and
                                    // pointerDragged return early while it is set, until tutorial
                                    // step 11 clears it.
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

                                    nextScreen(SCREEN_GAME, 0);
                                    return;
                                } else if (selectorTutorial == 0) {
                                    Profile.tutorial = false;

                                    game.startTime = System.currentTimeMillis();
                                    game.stage = 0;
                                    game.timerPause = 0;
                                    iSelectedLevel = 1;
                                    tutorialStep = -1;
                                    firstLevel = false;
                                    nextScreen(SCREEN_GAME, 0);
                                    return;
                                }
                            }
                            // Fire on a selected level: level 1 first shows the tutorial question,
                            // with yes preselected; other levels start only if open.
                            if (iSelectedLevel != -1) {
                                // iSelectedLevel is cleared here, and the tutorial answer sets it
                                // back to 1.
                                if (iSelectedLevel == 1) {
                                    firstLevel = true;
                                    tutorialStep = 0;
                                    iSelectedLevel = -1;
                                    selectorTutorial = 1;
                                } else if (Profile.openLevels[iSelectedLevel - 1] == 1) {
                                    game.startTime = System.currentTimeMillis();
                                    game.stage = 0;
                                    game.timerPause = 0;
                                    nextScreen(SCREEN_GAME, 0);
                                }
                            }
                            return;
                        }
                        break;
                }
                break;
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_MAIN:
                        // While the game's step timer runs, keys are ignored and, since this
                        // returns early, they are not reset.
                        if (game.stepTimer > 0) {
                            return;
                        }
                        // stage is a static field of Game (read as Game.stage, written through
                        // game.stage). After a win, the right soft key re-enters GAME_MAIN while
                        // the stage is not 5, and nextScreen calls game.init again unless the game
                        // is paused; at stage 5 the run ends.
                        if (Keys.isFKRightCode(keyCode) && game.isWin() && Game.stage != 5) {
                            // In the tutorial the first press only closes the tutorial message.
                            if (Profile.tutorial) {
                                if (game.tutorialMsg) {
                                    game.tutorialMsg = false;
                                    return;
                                }
                                // Step 5 advances to 6 here; step 11 ends the tutorial and saves,
                                // which re-enables pointer input.
                                if (tutorialStep == 5) {
                                    tutorialStep++;
                                }
                                if (tutorialStep == 11) {
                                    iShiftX = 0;
                                    tutorialStep = -1;
                                    firstLevel = false;
                                    Profile.tutorial = false;
                                    Profile.save();
                                }
                            }
                            nextScreen(SCREEN_GAME, GAME_MAIN);
                        } else if (Keys.isFKRightCode(keyCode) && game.isWin() && Game.stage == 5) {
                            // A daily run returns to the daily screen with button 3 selected; a
                            // level returns to the grid with button 2 selected.
                            if (dailyStarted) {
                                dailyStarted = false;
                                iSelectedButton = 3;
                                nextScreen(SCREEN_MENU, MENU_DAILY);
                            } else {
                                iSelectedButton = 2;
                                // The completion sequence runs only the first time a level is
                                // completed.
                                if (Profile.completedLevels[iSelectedLevel - 1] == 0) {
                                    levelCompleted = true;
                                }
                                nextScreen(SCREEN_MENU, MENU_LEVELS);
                            }
                            // Saving then reloading the profile writes the run's changes and
                            // re-reads the stored values.
                            Profile.save();
                            Profile.load();
                            return;
                        } else if (Keys.isFKLeftCode(keyCode) && !game.bPause && !game.timeUp) {
                            game.selectorPause = 0;
                            game.pause();
                            return;
                        } else {
                            // Any other key goes to the game itself.
                            game.keyReleased(keyCode);
                        }
                        break;
                }
                break;
        }

        // Reset control buttons actions
        Keys.resetAllPressedKeysAndActions();
    }

    /**
     * Only starts drags on the instructions text or the level grid and remembers the grid press
     * point; taps are handled in pointerReleased.
     */
    public void pointerPressed(int x, int y) {
        if (bMainIn || bMainOut) {
            return;
        }
        if (levelCompleted) {
            return;
        }
        if (Profile.tutorial) {
            return;
        }
        // No drag starts during a menu change, the completion sequence or the tutorial.
        if (screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS) {
            if (isPressedInstructionsText(x, y)) {
                bDragInstructions = true;
            }
        } else if (screen == SCREEN_MENU && subScreen == MENU_LEVELS) {
            if (isPressedLevelSelect(x, y)) {
                iSelectedLevelX = x;
                iSelectedLevelY = y;
                bDragLevelSelect = true;
            }
        }
    }

    public void quit() {
        X.quitApp();
    }

    /**
     * The centre button rectangle, built in init around sprDaily, is used as the daily start
     * button.
     */
    public boolean isMiddleButtonPressed(int x, int y) {
        if (rectButtonCenter.contains(x, y)) {
            return true;
        }
        return false;
    }

    /**
     * The shift on the quit screen matches paintLeftButton's raised position; in the game the
     * button area is a separate bottom-left square.
     */
    public boolean isLeftButtonPressed(int x, int y) {
        int shiftX = 0, shiftY = 0;

        if (!bPause) {
            if (screen == SCREEN_MENU && subScreen == MENU_QUIT) {
                shiftX = sprBtnUtility.getWidth() >> 1;
                shiftY = sprBtnMenu.getHeight();
            }
        }

        // The game branch is used only while the game is not paused; otherwise the soft-button
        // area applies, so the pause overlay's resume button is found there.
        if (screen == SCREEN_GAME && subScreen == GAME_MAIN && !game.bPause) {
            // The in-game margin is a fifth of the width left after two game buttons, the timer
            // and the question bar, or a quarter button when the screen is at least as wide as it
            // is tall.
            int offX = (MainCanvas.WIDTH - (sprBtnGame.getWidth() << 1) - sprTimerBg.getWidth() - imgQuestionBarBg.getWidth()) / 5;
            if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
                offX = sprBtnGame.getWidth() >> 2;
            }
            if (x >= offX && x <= sprBtnGame.getWidth() + offX && y >= MainCanvas.HEIGHT - sprBtnGame.getHeight() - offX
                    && y <= MainCanvas.HEIGHT - offX) {
                return true;
            }
        } else if (x >= (sprBtnUtility.getWidth() >> 1) + shiftX
                && x <= (sprBtnUtility.getWidth() >> 1) + sprBtnUtility.getWidth() + shiftX
                && y >= MainCanvas.HEIGHT - sprBtnUtility.getHeight() - (sprBtnUtility.getHeight() >> 1) - shiftY
                && y <= MainCanvas.HEIGHT - (sprBtnUtility.getHeight() >> 1) - shiftY) {
            return true;
        }
        return false;
    }

    /**
     * Mirror of isLeftButtonPressed for the bottom-right corner; the game area is tested even
     * while the game is paused.
     */
    public boolean isRightButtonPressed(int x, int y) {
        int shiftX = 0, shiftY = 0;

        if (screen == SCREEN_MENU && subScreen == MENU_QUIT) {
            shiftX = sprBtnUtility.getWidth() >> 1;
            shiftY = sprBtnMenu.getHeight();
        }

        if (screen == SCREEN_GAME && subScreen == GAME_MAIN) {
            int offX = (MainCanvas.WIDTH - (sprBtnGame.getWidth() << 1) - sprTimerBg.getWidth() - imgQuestionBarBg.getWidth()) / 5;
            if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
                offX = sprBtnGame.getWidth() >> 2;
            }
            if (x >= MainCanvas.WIDTH - sprBtnGame.getWidth() - offX && x <= MainCanvas.WIDTH - offX
                    && y >= MainCanvas.HEIGHT - sprBtnGame.getHeight() - offX && y <= MainCanvas.HEIGHT - offX) {
                return true;
            }
        } else if (x <= MainCanvas.WIDTH - (sprBtnUtility.getWidth() >> 1) - shiftX
                && x >= MainCanvas.WIDTH - (sprBtnUtility.getWidth() >> 1) - sprBtnUtility.getWidth() - shiftX
                && y >= MainCanvas.HEIGHT - sprBtnUtility.getHeight() - (sprBtnUtility.getHeight() >> 1) - shiftY
                && y <= MainCanvas.HEIGHT - (sprBtnUtility.getHeight() >> 1) - shiftY) {
            return true;
        }
        return false;
    }

    /**
     * Scrolls by the pointer's vertical movement since the last event, read from
     * MainCanvas.lastPointerPressedY and then updated: last 200, now 180 adds 20, moving the
     * content up.
     */
    public void pointerDragged(int x, int y) {
        if (bMainIn || bMainOut) {
            return;
        }
        if (levelCompleted) {
            return;
        }
        if (Profile.tutorial) {
            return;
        }
        if (screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS && bDragInstructions) {
            // The instructions offset stays within 0..iMaxShiftY.
            iShiftY = Math.max(0, Math.min(iMaxShiftY, iShiftY + MainCanvas.lastPointerPressedY - y));
            MainCanvas.lastPointerPressedY = y;
        }
        if (screen == SCREEN_MENU && subScreen == MENU_LEVELS && bDragLevelSelect) {
            // The level-grid offset is not bounded here.
            iShiftY += MainCanvas.lastPointerPressedY - y;
            MainCanvas.lastPointerPressedY = y;
        }
    }

    /**
     * During pause only the left button counts; during the completion sequence releases are
     * ignored.
     */
    public void pointerReleased(int x, int y) {
        if (bPause) {
            if (isLeftButtonPressed(x, y)) {
                bPause = false;
                gameContinue();
            }
            return;
        } else {
            if (levelCompleted) {
                return;
            }
        }
        // A release within WIDTH/30 pixels of the grid press point is a tap, so the drag flag is
        // cleared and the switch below runs; a 240-pixel width gives 8 pixels each way.
        if (x >= iSelectedLevelX - MainCanvas.WIDTH / 30 && x <= iSelectedLevelX + MainCanvas.WIDTH / 30) {
            if (y >= iSelectedLevelY - MainCanvas.WIDTH / 30 && y <= iSelectedLevelY + MainCanvas.WIDTH / 30) {
                if (bDragLevelSelect) {
                    bDragLevelSelect = false;
                }
            }
        }
        // Taps are processed only outside a menu change and when no drag is active.
        if (!bMainIn && !bMainOut && !bDragInstructions && !bDragLevelSelect) {
            switch (screen) {
                case SCREEN_INTRO:
                    switch (subScreen) {
                        case INTRO_LOGO_INLOGIC:
                            if (delay > 100) {
                                delay = 100;
                            }
                            break;
                        case INTRO_LANGUAGE:
                            // A tap on a flag selects and confirms the language in one step.
                            for (int i = 0; i < MAX_LANGUAGES; i++) {
                                if (rectLanguages[i].contains(x, y)) {
                                    iSelectedLanguage = i;
                                    iUsedLanguage = iSelectedLanguage;
                                    nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
                                    return;
                                }
                            }
                            break;
                        case INTRO_ENABLE_MUSIC:
                            if (isLeftButtonPressed(x, y)) {
                                soundOn();
                                init();
                            } else if (isRightButtonPressed(x, y)) {
                                soundOff();
                                init();
                            }
                            break;
                    }
                    break;
                case SCREEN_MENU:
                    switch (subScreen) {
                        case MENU_SETTINGS:
                            // A flag tap makes that language active and reloads its texts through
                            // initTexts.
                            for (int i = 0; i < MAX_LANGUAGES; i++) {
                                if (rectLanguages[i].contains(x, y)) {
                                    iSelectedLanguage = i;
                                    iUsedLanguage = iSelectedLanguage;
                                    initTexts();
                                    return;
                                }
                            }
                            // The sound button toggles sound, and the change is saved in
                            // changeSound.
                            if (rectSoundButton.contains(x, y)) {
                                changeSound();
                                return;
                            }
                            // Each menu screen compares against its own button id (settings 0,
                            // daily 3, instructions 1, quit 4, levels 2), so a tap outside the bar
                            // leaves the selection at that id and nothing changes.
                            for (int i = 0; i < iButtonsTotal; i++) {
                                if (rectMenuButtons[i].contains(x, y)) {
                                    bRight = true;
                                    iSelectedButton = i;
                                    break;
                                }
                            }
                            // On settings bRight is set true for any button hit, since every other
                            // button lies to its right.
                            if (iSelectedButton != 0) {
                                initNextScreen();
                            }
                            break;
                        case MENU_DAILY:
                            // The centre button starts a daily run only while it is available; a
                            // tap on it never changes screens otherwise.
                            if (isMiddleButtonPressed(x, y)) {
                                if (Profile.dailyAvailable) {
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
                            // Direction is taken from the button's position relative to the
                            // current one.
                            for (int i = 0; i < iButtonsTotal; i++) {
                                if (rectMenuButtons[i].contains(x, y)) {
                                    // ak vacsi index tak doframuj na pravu
                                    if (i > iSelectedButton) {
                                        bRight = true;
                                    } else {
                                        bRight = false;
                                    }
                                    iSelectedButton = i;
                                    break;
                                }
                            }
                            if (iSelectedButton != 3) {
                                initNextScreen();
                            }
                            break;
                        case MENU_INSTRUCTIONS:
                            for (int i = 0; i < iButtonsTotal; i++) {
                                if (rectMenuButtons[i].contains(x, y)) {
                                    // ak vacsi index tak doframuj na pravu
                                    if (i > iSelectedButton) {
                                        bRight = true;
                                    } else {
                                        bRight = false;
                                    }
                                    iSelectedButton = i;
                                    break;
                                }
                            }
                            if (iSelectedButton != 1) {
                                initNextScreen();
                            }
                            break;
                        case MENU_QUIT:
                            // On the quit screen, left quits and right goes back one button, to
                            // the daily screen.
                            if (isLeftButtonPressed(x, y)) {
                                quit();
                                return;
                            } else if (isRightButtonPressed(x, y)) {
                                // setTexts runs before the change; updateMainX reloads texts again
                                // after switching.
                                setTexts();
                                bRight = false;
                                iSelectedButton--;
                                initNextScreen();
                                return;
                            } else {
                                for (int i = 0; i < iButtonsTotal; i++) {
                                    if (rectMenuButtons[i].contains(x, y)) {
                                        bRight = false;
                                        iSelectedButton = i;
                                        break;
                                    }
                                }
                                if (iSelectedButton != 4) {
                                    initNextScreen();
                                }
                            }
                            break;
                        case MENU_LEVELS:
                            // While the tutorial question is shown, only the yes and no buttons
                            // react; every other tap is ignored.
                            if (firstLevel) {
                                if (tutorialStep == 0) {
                                    if (rectYes.contains(x, y)) {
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
                                        nextScreen(SCREEN_GAME, 0);
                                    } else if (rectNo.contains(x, y)) {
                                        Profile.tutorial = false;
                                        game.startTime = System.currentTimeMillis();
                                        game.stage = 0;
                                        game.timerPause = 0;
                                        iSelectedLevel = 1;
                                        tutorialStep = -1;
                                        firstLevel = false;
                                        nextScreen(SCREEN_GAME, 0);
                                    }
                                }
                                return;
                            }
                            // A button counts only if the release is also within WIDTH/30 of the
                            // press point; the iShiftY terms on both sides cancel, so only the y
                            // distance to the press matters.
                            for (int i = 1; i < Level.LAST_LEVEL + 1; i++) {
                                if (rectLevelSelect[i].contains(x, y) && x >= iSelectedLevelX - MainCanvas.WIDTH / 30
                                        && x <= iSelectedLevelX + MainCanvas.WIDTH / 30
                                        && y + iShiftY >= iSelectedLevelY + iShiftY - MainCanvas.WIDTH / 30
                                        && y + iShiftY <= iSelectedLevelY + iShiftY + MainCanvas.WIDTH / 30) {
                                    // Level 1 opens the tutorial question first; other levels
                                    // start only if open.
                                    if (i == 1) {
                                        firstLevel = true;
                                        tutorialStep = 0;
                                        return;
                                    } else {
                                        if (Profile.openLevels[i - 1] == 1) {
                                            game.startTime = System.currentTimeMillis();
                                            game.stage = 0;
                                            game.timerPause = 0;
                                            iSelectedLevel = i;
                                            nextScreen(SCREEN_GAME, 0);
                                            return;
                                        }
                                    }
                                }
                            }
                            for (int i = 0; i < iButtonsTotal; i++) {
                                if (rectMenuButtons[i].contains(x, y)) {
                                    // ak vacsi index tak doframuj na pravu
                                    if (i > iSelectedButton) {
                                        bRight = true;
                                    } else {
                                        bRight = false;
                                    }
                                    iSelectedButton = i;
                                    break;
                                }
                            }
                            if (iSelectedButton != 2) {
                                initNextScreen();
                            }
                            break;
                    }
                    break;
                case SCREEN_GAME:
                    if (subScreen == GAME_MAIN) {
                        if (game.stepTimer > 0) {
                            return;
                        }
                        // Same flow as the right soft key in keyReleased: the next stage before
                        // stage 5, then back to the daily screen or the level grid.
                        if (isRightButtonPressed(x, y) && game.isWin() && Game.stage != 5) {
                            if (Profile.tutorial) {
                                if (game.tutorialMsg) {
                                    game.tutorialMsg = false;
                                    return;
                                }
                                if (tutorialStep == 5) {
                                    tutorialStep++;
                                }
                                if (tutorialStep == 11) {
                                    iShiftX = 0;
                                    tutorialStep = -1;
                                    firstLevel = false;
                                    Profile.tutorial = false;
                                    Profile.save();
                                }
                            }
                            nextScreen(SCREEN_GAME, GAME_MAIN);
                        } else if (isRightButtonPressed(x, y) && game.isWin() && Game.stage == 5) {
                            // The completion sequence is flagged after nextScreen here, and the
                            // profile is not saved on this path.
                            if (dailyStarted) {
                                dailyStarted = false;
                                iSelectedButton = 3;
                                game.dailyAfterRestart = 0;
                                nextScreen(SCREEN_MENU, MENU_DAILY);
                            } else {
                                iSelectedButton = 2;
                                nextScreen(SCREEN_MENU, MENU_LEVELS);
                                if (Profile.completedLevels[iSelectedLevel - 1] == 0) {
                                    levelCompleted = true;
                                }
                            }
                        } else if (isLeftButtonPressed(x, y) && !game.bPause && !game.timeUp) {
                            // The left game button pauses unless the game is already paused or
                            // time is up; other taps go to the game.
                            game.pause();
                        } else {
                            game.pointerReleased(x, y);
                        }
                    }
                    break;
            }
        }
        // Drag flags end with every release, so the next press starts a new gesture.
        if (screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS) {
            if (bDragInstructions) {
                bDragInstructions = false;
            }
        }
        if (screen == SCREEN_MENU && subScreen == MENU_LEVELS) {
            if (bDragLevelSelect) {
                bDragLevelSelect = false;
            }
        }
    }

    public void afterHide() {
    }

    /**
     * Loads the profile and restarts at INTRO_INIT_GRAPHICS, so the next update runs the whole
     * start-up again.
     */
    public void beforeShow() {
        Profile.load();

        screen = SCREEN_INTRO;
        subScreen = INTRO_INIT_GRAPHICS;
    }

    /**
     * Nothing is paused during the intro; elsewhere sound stops and the pause message is prepared
     * in prepText for paintContinue.
     */
    public void beforeInteruption() {
        if (screen == SCREEN_INTRO) {
            return;
        }
        MainCanvas.soundManager.Stop();
        bPause = true;
        // This replaces strTextBody and prepText, which gameContinue rebuilds through setTexts.
        strTextBody = Resources.resTexts[0].getHashedString(19);
        setTitleCenter(strTextBody, fontTableSmall, MainCanvas.WIDTH - (sprTable.getWidth() << 1));

        if (screen == SCREEN_GAME && subScreen == GAME_MAIN) {
            game.bPause = true;
            // timerPauseStart 0 means no pause start is recorded yet, so a second interruption
            // keeps the first start time.
            if (game.timerPauseStart == 0) {
                game.timerPauseStart = System.currentTimeMillis();
            }
            iFlash = 0;
        }
    }

    public void afterInteruption() {
    }

    /**
     * Loads English texts first so sMenu and sBack exist before a language is chosen, then the
     * fonts, images and sprites.
     */
    public void initGraphics() {
        bLoading = true;
        // The soft button labels stay in English, since they are read only here.
        Resources.initLangDirs("en");
        Resources.loadText(0);
        sMenu = Resources.resTexts[0].getHashedString(5);
        sBack = Resources.resTexts[0].getHashedString(6);

        // The assignments below read fixed slots of resGFonts, resImgs and resSprs, so they must
        // stay in step with these id lists.
        Resources.loadGFonts(new int[] {1, 4, 0, 2, 3});
        fontTableSmall = Resources.resGFonts[0];
        fontTable = Resources.resGFonts[1];
        fontCorrect = Resources.resGFonts[2];
        fontWrong = Resources.resGFonts[3];
        fontPurple = Resources.resGFonts[4];

        // Slot 8 of resImgs is not assigned to any field here.
        Resources.loadImages(new int[] {10, 9, 2, 7, 6, 5, 4, 3, 1, 0});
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

        // sprQuestionBarAnim is not assigned here.
        Resources.loadSprites(new int[] {
                    22, 21, 20, 19, 18, 17, 3, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 23, 6, 5, 4, 2, 1, 0, 24});
        sprLang = Resources.resSprs[0];
        sprTable = Resources.resSprs[1];
        sprTableS = Resources.resSprs[15];
        sprBtnLevel = Resources.resSprs[2];
        sprBtnMenu = Resources.resSprs[4];
        sprBtnUtility = Resources.resSprs[5];
        sprBtnGame = Resources.resSprs[6];
        sprBtnLetters = Resources.resSprs[7];
        sprBtnLetter2 = Resources.resSprs[23];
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
        sprFlags = Resources.resSprs[24];

        nextScreen(SCREEN_INTRO, INTRO_INIT);
        bLoading = false;
    }

    /**
     * Sets the shake step and lays out the language flags and the title box used by the intro
     * prompts.
     */
    public void initIntro() {
        bLoading = true;
        iShiftDirection = 1;
        iShiftX = 0;
        // iShiftStep is WIDTH/120, or HEIGHT/160 in landscape: 240x320 gives 2, 320x240 gives 1;
        // below 120 pixels wide it is 0 and the shake stops.
        iShiftStep = MainCanvas.WIDTH / 120;

        if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
            iShiftStep = MainCanvas.HEIGHT / 160;
        }

        // offX is a quarter of the width left after three flags and is used as the gap between
        // columns.
        int offX = (MainCanvas.WIDTH - 3 * sprLang.getWidth()) / 4;

        iSelectedLanguage = 0;
        // With width 240 and 60-pixel flags, offX is 15 and the columns start at x 15, 90 and 165;
        // the two rows are half a flag apart around the screen centre.
        rectLanguages[0] = new Rectangle((MainCanvas.WIDTH >> 1) - sprLang.getWidth() - (sprLang.getWidth() >> 1) - offX,
                (MainCanvas.HEIGHT >> 1) - sprLang.getHeight() - (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());
        rectLanguages[1] = new Rectangle((MainCanvas.WIDTH >> 1) - (sprLang.getWidth() >> 1),
                (MainCanvas.HEIGHT >> 1) - sprLang.getHeight() - (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());
        rectLanguages[2] = new Rectangle((MainCanvas.WIDTH >> 1) + (sprLang.getWidth() >> 1) + offX,
                (MainCanvas.HEIGHT >> 1) - sprLang.getHeight() - (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());
        rectLanguages[3] = new Rectangle((MainCanvas.WIDTH >> 1) - sprLang.getWidth() - (sprLang.getWidth() >> 1) - offX,
                (MainCanvas.HEIGHT >> 1) + (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());
        rectLanguages[4] = new Rectangle((MainCanvas.WIDTH >> 1) - (sprLang.getWidth() >> 1),
                (MainCanvas.HEIGHT >> 1) + (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());
        rectLanguages[5] = new Rectangle((MainCanvas.WIDTH >> 1) + (sprLang.getWidth() >> 1) + offX,
                (MainCanvas.HEIGHT >> 1) + (sprLang.getHeight() >> 2),
                sprLang.getWidth(), sprLang.getHeight());

        // The title box is 4.5 small lines high and three quarters of the width wide.
        int pomMenuButtonHeight = (fontTableSmall.getHeight() << 2) + (fontTableSmall.getHeight() >> 1);
        int pomMenuButtonWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);

        // Screens up to 240 pixels high get a box a sixteenth of the height from the top and only
        // a quarter as tall; larger screens get it centred.
        if (MainCanvas.HEIGHT < 241) {
            rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1),
                    MainCanvas.HEIGHT >> 4, pomMenuButtonWidth, pomMenuButtonHeight >> 2);
        } else {
            rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1),
                    (MainCanvas.HEIGHT >> 1) - (pomMenuButtonHeight >> 1), pomMenuButtonWidth, pomMenuButtonHeight);
        }
        nextScreen(SCREEN_INTRO, INTRO_LOGO_INLOGIC);
        bLoading = false;
    }

    /**
     * Runs once the sound choice is made: creates the Game, opens level select, builds every
     * layout rectangle and the unlock costs, and starts music according to Profile.bMusic.
     */
    public void init() {
        bLoading = true;
        // A new Game replaces any previous one, so game state does not survive a second init.
        game = new Game(this);

        // The switch happens before rectLevelSelect and the other rectangles exist; bLoading, held
        // for the whole method, stops update from repainting in the meantime.
        nextScreen(SCREEN_MENU, MENU_LEVELS);
        Profile.tutorial = false;
        Profile.save();

        System.gc();

        // Same countdown as in update; texts are loaded by now, so the textsInited test is not
        // needed.
        if (!Profile.dailyAvailable) {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            long dailyReset = Profile.dailyReset - now.getTime().getTime();
            int seconds = (int) (dailyReset / 1000) % 60;
            int minutes = (int) ((dailyReset / (1000 * 60)) % 60);
            int hours = (int) ((dailyReset / (1000 * 60 * 60)) % 24);

            time = Resources.resTexts[0].getHashedString(56) + " "
                    + hours + ":" + minutes + ":" + seconds;

            if (Profile.dailyReset < System.currentTimeMillis()) {
                Profile.dailyAvailable = true;
                Profile.save();
            }
        } else {
            time = Resources.resTexts[0].getHashedString(58);
        }

        // Centre button rectangle sized from sprDaily, used for the daily button and for placing
        // game-over texts.
        rectButtonCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (sprDaily.getWidth() >> 1),
                (MainCanvas.HEIGHT >> 1) - (sprDaily.getHeight() >> 1), sprDaily.getWidth(),
                sprDaily.getHeight());
        // Menu button rectangles use the same x and y formula as paintMenuButtons, so taps line up
        // with the drawn buttons.
        iHeaderHeight = fontTableSmall.getHeight() << 1;
        rectMenuItems = new Rectangle[iMenuItemsTotal];
        rectMenuButtons = new Rectangle[iButtonsTotal];
        rectLevelSelect = new Rectangle[Level.LAST_LEVEL + 1];

        // offX centres iButtonsTotal buttons across the width.
        int offX = (MainCanvas.WIDTH - sprBtnMenu.getWidth() * iButtonsTotal) >> 1;

        for (int i = 0; i < iButtonsTotal; i++) {
            rectMenuButtons[i] = new Rectangle(offX + i * sprBtnMenu.getWidth(),
                    MainCanvas.HEIGHT - sprBtnMenu.getHeight() - (sprBtnMenu.getHeight() >> 2),
                    sprBtnMenu.getWidth(), sprBtnMenu.getHeight());
        }
        // Flags move up by half a flag for the settings layout, leaving room for the sound button
        // below; the shift adds to the current y, so running init again would move them again.
        for (int i = 0; i < MAX_LANGUAGES; i++) {
            rectLanguages[i].y -= sprLang.getHeight() >> 1;
        }

        // The sound button is centred horizontally one flag height below the screen centre.
        rectSoundButton = new Rectangle((MainCanvas.WIDTH - sprBtnUtility.getWidth()) >> 1,
                (MainCanvas.HEIGHT >> 1) + sprLang.getHeight(), sprBtnUtility.getWidth(),
                sprBtnUtility.getHeight());

        // Unlock cost rises by one every three levels: levels 1-3 cost 1, 4-6 cost 2 and 7-9 cost
        // 3, so level n costs (n - 1) / 3 + 1.
        scoreToUnlock = new int[Level.LAST_LEVEL];
        for (int i = 1, scoreCounter = 1; i < Level.LAST_LEVEL + 1; i++) {
            scoreToUnlock[i - 1] = scoreCounter;
            if (i % 3 == 0) {
                scoreCounter++;
            }
        }

        // Wraps the tutorial question here only to count its lines for the table height;
        // paintTutorial wraps it again when drawn.
        setTitleCenter(Resources.resTexts[0].getHashedString(74),
                fontTableSmall, MainCanvas.WIDTH - (sprTableS.getWidth() << 2));
        // The table holds the question lines plus a heading line, half a line, the button row and
        // two big lines.
        tableConfirmHeight = (iTextLines + 1) * fontTableSmall.getHeight()
                + (fontTableSmall.getHeight() >> 1) + sprBtnUtility.getHeight() + (fontTable.getHeight() << 1);
        // Yes sits two table tiles in from the left and no two tiles in from the right, both with
        // their bottom a button above the table's lower edge.
        rectYes = new Rectangle((sprTableS.getWidth() << 1),
                ((MainCanvas.HEIGHT + tableConfirmHeight - sprTableS.getHeight()) >> 1) - sprBtnUtility.getHeight(),
                sprBtnUtility.getWidth(), sprBtnUtility.getHeight());
        rectNo = new Rectangle(MainCanvas.WIDTH - (sprTableS.getWidth() << 1) - sprBtnUtility.getWidth(),
                ((MainCanvas.HEIGHT + tableConfirmHeight - sprTableS.getHeight()) >> 1) - sprBtnUtility.getHeight(),
                sprBtnUtility.getWidth(), sprBtnUtility.getHeight());

        // The instructions viewport runs from below the border tile and two big header lines down
        // to the top of the menu bar.
        iInstructionsHeight = MainCanvas.HEIGHT - sprTable.getHeight() - (fontTable.getHeight() << 1) - sprBtnMenu.getHeight() - (sprBtnMenu.getHeight() >> 2);
        iInstructionsCenterY = (iInstructionsHeight >> 1) + sprTable.getHeight() + (fontTable.getHeight() << 1);
        iInstructionsWidth = MainCanvas.WIDTH - (sprTable.getWidth() << 1);

        iAboutHeight = iInstructionsHeight;
        iAboutCenterY = (iAboutHeight >> 1) + iHeaderHeight + fontTableSmall.getHeight();
        iAboutWidth = rectTitleCenter.width;

        // Stops any playing sound before starting the menu music on a loop (-1), so tracks do not
        // overlap.
        if (Profile.bMusic) {
            soundOn();
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        } else {
            soundOff();
        }
        levelCompletedStart = 0;
        bLoading = false;
    }

    /**
     * Loads texts for iSelectedLanguage, which must be a valid index 0..5 at this point, and sets
     * the item and button counts that init uses.
     */
    public void initTexts() {
        // The language index is read before nextScreen clears iSelectedLanguage.
        Resources.initLangDirs(langCodes[iSelectedLanguage]);
        Resources.loadText(0);
        textsInited = true;

        iSelectedMenuItem = 0;
        iMenuItemsTotal = ID_MENU_ITEMS_TOTAL;
        iButtonsTotal = ID_BUTTONS_TOTAL;
    }

    /**
     * Loads the strings for the current state; the intro and menu branches reset iTextLines to 1
     * and prepare wrapped text only where a screen needs it.
     */
    public void setTexts() {
        switch (screen) {
            case SCREEN_INTRO:
                iTextLines = 1;
                switch (subScreen) {
                    case INTRO_ENABLE_MUSIC:
                        strTextBody = Resources.resTexts[0].getHashedString(2);
                        setTitleCenter(strTextBody, fontTableSmall, rectTitleCenter.width);
                        break;
                }
                break;
            case SCREEN_MENU:
                iTextLines = 1;
                switch (subScreen) {
                    case MENU_SETTINGS:
                        strTextMenu[ID_MENU_INSTRUCTIONS] = Resources.resTexts[0].getHashedString(36);
                        strTextMenu[ID_MENU_ABOUT] = Resources.resTexts[0].getHashedString(10);
                        strTextMenu[ID_MENU_SOUND] = Resources.resTexts[0].getHashedString(9);
                        if (Profile.bMusic) {
                            strTextMenu[ID_MENU_SOUND] += " " + Resources.resTexts[0].getHashedString(15);
                        } else {
                            strTextMenu[ID_MENU_SOUND] += " " + Resources.resTexts[0].getHashedString(16);
                        }
                        // The back label depends on whether the game is paused.
                        if (!game.bPause) {
                            strTextMenu[ID_MENU_BACK] = Resources.resTexts[0].getHashedString(50);
                        } else {
                            strTextMenu[ID_MENU_BACK] = Resources.resTexts[0].getHashedString(13);
                        }
                        break;
                    case MENU_DAILY:
                        strTextBody = Resources.resTexts[0].getHashedString(65);
                        setTitleCenter(strTextBody, fontTable, MainCanvas.WIDTH - (sprTable.getWidth() << 1));
                        break;
                    case MENU_INSTRUCTIONS:
                        strTextBody = Resources.resTexts[0].getHashedString(36);
                        // bLoading tells paintInstructions to skip the text while prepText and the
                        // scroll range are being rebuilt.
                        bLoading = true;
                        setTitleCenter(strTextBody, fontTableSmall, MainCanvas.WIDTH - (sprTable.getWidth() << 1));
                        // The body is two resource strings separated by a blank line.
                        strTextPom[0] = Resources.resTexts[0].getHashedString(8) + "\n\n"
                                + Resources.resTexts[0].getHashedString(27);
                        // The wrap width is seven eighths of the viewport width, leaving room for
                        // the scroll bar.
                        int textMaxWidth = iInstructionsWidth - (iInstructionsWidth >> 3);
                        prepText = new PreparedText(fontTableSmall);
                        prepText.prepareText(strTextPom[0], textMaxWidth);
                        iTextLines = prepText.getTextHeight() / fontTableSmall.getHeight();

                        int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1);
                        int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1);
                        int iTextHeight = iTextYDown - iTextYUp;

                        iTextShiftY = 0;
                        iShiftY = 0;
                        // The scroll range is the text height minus the viewport height, plus two
                        // lines, the about image and two more lines: text 400, viewport 200, font
                        // 12 and image 60 give 200 + 24 + 60 + 24 = 308.
                        iMaxShiftY = (prepText.getTextHeight() - iTextHeight) + (fontTableSmall.getHeight() << 1)
                                + imgAbout.getHeight() + (fontTableSmall.getHeight() << 1);
                        bDragInstructions = false;
                        bLoading = false;
                        break;
                    case MENU_QUIT:
                        strTextBody = Resources.resTexts[0].getHashedString(12);
                        setTitleCenter(strTextBody, fontTableSmall, MainCanvas.WIDTH - (sprTable.getWidth() << 1));
                        break;
                    case MENU_LEVELS:
                        strTextBody = Resources.resTexts[0].getHashedString(52);
                        // Clears bLoading, which init set at start-up, for the level screen.
                        bLoading = false;
                        break;
                }
                break;
            case SCREEN_GAME:
                iTextLines = 1;
                switch (subScreen) {
                    case GAME_MAIN:
                        // The game title is a resource string followed by the level number.
                        strTextPom[0] = Resources.resTexts[0].getHashedString(52)
                                + " " + iSelectedLevel;
                        break;
                }
                break;
        }
    }

    /**
     * Sets the new state, runs its setup and ends with setTexts, so callers do not need to load
     * texts themselves.
     */
    public void nextScreen(int nextScreen, int nextSubScreen) {
        screen = nextScreen;
        subScreen = nextSubScreen;

        switch (screen) {
            case SCREEN_INTRO:
                switch (subScreen) {
                    // Restarts the logo countdown on each entry.
                    case INTRO_LOGO_INLOGIC:
                        delay = DELAY_TIME;
                        break;
                    case INTRO_ENABLE_MUSIC:
                        // Texts load for the chosen language before the music prompt needs them,
                        // and the flag cursor is cleared for later screens.
                        initTexts();
                        iSelectedLanguage = -1;
                        break;
                }
                break;
            case SCREEN_MENU:
                switch (subScreen) {
                    case MENU_SETTINGS:
                        iSelectedMenuItem = 0;
                        break;
                    case MENU_LEVELS:
                        // Scrolls so the target level's row is visible: one row for every three
                        // levels beyond 6, counted only while tmp < LAST_LEVEL - 3. With 30 levels
                        // and level 14, tmp 6, 9 and 12 count, so rowShift is 3 and rows 4-6
                        // (levels 10-18) are shown.
                        if (iSelectedLevel != -1) {
                            iShiftY = 0;
                            rowShift = 0;
                            if (iSelectedLevel > 6) {
                                for (int tmp = 6; tmp < iSelectedLevel; tmp += 3) {
                                    if (tmp < Level.LAST_LEVEL - 3) {
                                        rowShift++;
                                    }

                                }
                            }
                            iShiftX = 0;
                        } else {
                            iShiftY = 0;
                            rowShift = 0;
                            // With no keyboard selection the scroll follows the level after
                            // Profile.iLevel instead.
                            if (Profile.iLevel + 1 > 6) {
                                for (int tmp = 6; tmp < Profile.iLevel + 1; tmp += 3) {
                                    if (tmp < Level.LAST_LEVEL - 3) {
                                        rowShift++;
                                    }
                                }
                            }
                            iShiftX = 0;
                        }
                        break;
                }
                break;
            case SCREEN_GAME:
                iFlash = 0;
                iShiftX = 0;
                // Entering the game resets flash and shake, and calls game.init unless the game is
                // paused.
                if (subScreen == GAME_MAIN && !game.bPause) {
                    if (dailyStarted) {
                        // A daily run draws a random entry from dailyIndexes and passes it to
                        // game.init in place of iSelectedLevel.
                        int[] dailyIndexes = {2, 4, 7, 8, 12, 13, 15, 18, 23, 27, 33, 37, 38, 42, 44,
                            53, 57, 66, 69, 72, 73, 78, 79};
                        int rand = RandomNum.getRandomUInt(dailyIndexes.length);
                        rand = dailyIndexes[rand];
                        boolean number = false;

                        // The loop redraws whenever the value is already in dailyNums and stores
                        // it in the first empty slot, so values in one run do not repeat.
                        while (!number) {
                            for (int i = 0; i < dailyNums.length; i++) {
                                if (String.valueOf(rand).equals(dailyNums[i])) {
                                    rand = RandomNum.getRandomUInt(dailyIndexes.length);
                                    rand = dailyIndexes[rand];
                                    break;
                                }
                                if (dailyNums[i] == null) {
                                    dailyNums[i] = String.valueOf(rand);
                                    number = true;
                                    break;
                                }
                            }
                        }
                        game.init(rand);
                    } else {
                        game.init(iSelectedLevel);
                    }
                }
                break;
        }
        setTexts();
    }

    /**
     * Stopping first keeps two tracks from playing at once; times is passed on, with -1 used here
     * for looping menu music.
     */
    public void playMusic(int type, int times) {
        MainCanvas.soundManager.Stop();
        MainCanvas.soundManager.Play(type, times);
    }

    /**
     * Draws a nine-part box from a 3x3-frame sprite (frames 0-2 top, 3-5 middle, 6-8 bottom)
     * around a centre point; edges and fill are tiled inside clips so the last partial tile stops
     * at the border.
     */
    public void paintTable(Graphics g, Sprite spr, int centerX, int centerY, int width, int height) {
        int left, top, iX, iY, countX, countY, iHeight2, iWidth2;

        // Height is raised to at least two tiles so the corners do not overlap; width is not
        // adjusted.
        if (height < spr.getHeight() << 1) {
            height = spr.getHeight() << 1;
        }
        left = centerX - (width >> 1);
        top = centerY - (height >> 1);

        // Tiles between the corners: width 100 with 16-pixel tiles leaves 68 inner pixels, giving
        // 68/16 + 1 = 5 tiles, the fifth clipped to 4 pixels.
        countX = ((width - (spr.getWidth() << 1)) / spr.getWidth()) + 1;
        countY = ((height - (spr.getHeight() << 1)) / spr.getHeight()) + 1;

        // Inner sizes set the clip windows that cut off the last partial tile.
        iHeight2 = height - (spr.getHeight() << 1);
        iWidth2 = width - (spr.getWidth() << 1);

        // nakresli lavy horny roh
        iX = left;
        iY = top;
        spr.setFrame(0);
        spr.setPosition(iX, iY);
        spr.paint(g);

        //okno na vertikalky
        g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);

        //nakresli vertikalnu lavu hranu
        for (int i = 0; i < countY; i++) {
            // Each left-edge tile goes one tile further down, starting just below the corner.
            iY += spr.getHeight();
            spr.setFrame(3);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        // nakresli lavy dolny roh
        iY = top + height - spr.getHeight();
        spr.setFrame(6);
        spr.setPosition(iX, iY);
        spr.paint(g);

        //nitro na horu-dole-stred
        g.setClip(iX + spr.getWidth(), top, iWidth2, MainCanvas.HEIGHT);

        // nakresli horizontalnu hornu + dolnu
        for (int i = 0; i < countX; i++) {
            // Each column draws its top tile, its fill tiles and its bottom tile before moving one
            // tile right.
            iX += spr.getWidth();
            iY = top;

            // horna
            spr.setFrame(1);
            spr.setPosition(iX, iY);
            spr.paint(g);

            // stred
            for (int j = 0; j < countY; j++) {
                iY += spr.getHeight();
                spr.setFrame(4);
                spr.setPosition(iX, iY);
                spr.paint(g);
            }

            // dolna
            iY = top + height - spr.getHeight();
            spr.setFrame(7);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }
        // The clip is reset before the right-hand column, which lies outside the inner window.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        // nakresli pravu hornu
        iX = left + width - spr.getWidth();
        iY = top;
        spr.setFrame(2);
        spr.setPosition(iX, iY);
        spr.paint(g);

        // vertikalne okno
        g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);

        // vertikalna prava hrana
        for (int i = 0; i < countY; i++) {
            iY += spr.getHeight();
            spr.setFrame(5);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }

        // nakresli pravu dolnu
        iY = top + height - spr.getHeight();

        // The bottom right corner is drawn after the clip reset so the edge clip does not cut it
        // off.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        spr.setFrame(8);
        spr.setPosition(iX, iY);
        spr.paint(g);
    }
}
