/*
 * Runs every screen of the game: an intro that loads resources, shows a logo, picks a language and
 * asks about music; a main menu with its subpages and hero selection; and the in-game ready, play,
 * pause, result and quit states, whose play logic is handed to Game. The current state is the pair
 * screen/subScreen. Only nextScreen changes it, resetting per-state fields and then calling
 * setTexts to load that state's strings and text layout. update advances the animations on each
 * tick and asks for a repaint, paint dispatches on the same pair, and keyReleased and
 * pointerReleased turn input into nextScreen calls. Layout rectangles are computed once in
 * initIntro and init from screen size, font heights and image sizes, so init must run only after
 * initGraphics and initTexts have filled the fonts, images and menu item count.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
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
import sk.minotra.util.Keys;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

/**
 * Implements the IScreen callbacks. beforeShow must come first, because it sets the intro state
 * whose first update loads every graphic that later paint and layout code reads.
 */
public class ScreenMain implements IScreen {

    public MainCanvas mainCanvas;
    public GFont fontMain1, fontMain2, fontNumbers, fontNumbersBig;

    /**
     * Sub-state codes overlap across screens (0 is INTRO_INIT_GRAPHICS, MENU_MAIN and GAME_READY),
     * so subScreen has meaning only together with screen, and every dispatch switches on screen
     * first.
     */
    public final byte SCREEN_INTRO = 0;
    public final byte SCREEN_MENU = 1;
    public final byte SCREEN_GAME = 2;
    public final byte INTRO_INIT_GRAPHICS = 0;
    public final byte INTRO_INIT = 1;
    public final byte INTRO_LOGO_INLOGIC = 2;
    public final byte INTRO_LANGUAGE = 3;
    public final byte INTRO_ENABLE_MUSIC = 4;
    public final byte MENU_MAIN = 0;
    public final byte MENU_INSTRUCTIONS = 1;
    public final byte MENU_ABOUT = 2;
    public final byte MENU_MORE_GAMES = 3;
    public final byte MENU_QUIT = 4;
    public final byte MENU_SELECT_HERO = 5;
    /**
     * The GAME_* codes are public and static, so they can be read without an instance. pause
     * receives one of them as its sourceScreen argument.
     */
    public static final byte GAME_READY = 0;
    public static final byte GAME_MAIN = 1;
    public static final byte GAME_OVER = 2;
    public static final byte GAME_PAUSE = 3;
    public static final byte GAME_INSTRUCTIONS = 4;
    public static final byte GAME_QUIT_TO_MENU = 5;
    // menu items
    final byte ID_MENU_PLAY = 0;
    /**
     * Each ID equals the item's index in rectMenuItems and sTextMenu. ID_MENU_MORE_GAMES is last,
     * so setting iMenuItemsTotal to ID_MENU_ITEMS_TOTAL - 1 drops exactly that item from painting,
     * hit testing and wrap-around.
     */
    final byte ID_MENU_INSTRUCTIONS = 1;
    final byte ID_MENU_SOUND = 2;
    final byte ID_MENU_ABOUT = 3;
    final byte ID_MENU_MORE_GAMES = 4;
    final byte ID_MENU_ITEMS_TOTAL = 5;
    // pause items
    final byte ID_PAUSE_SOUND = 0;
    /**
     * Pause item IDs index rectPauseItems and, while paused, sTextMenu, which setTexts refills
     * with pause labels for GAME_PAUSE.
     */
    final byte ID_PAUSE_INSTRUCTIONS = 1;
    final byte ID_PAUSE_QUIT_TO_MENU = 2;
    final byte ID_PAUSE_ITEMS_TOTAL = 3;
    private int iMenuItemsTotal; // total items on one page
    /**
     * Pixels the hero image moves per update during a hero change, set in init to the hero width
     * divided by iHeroShiftSteps. One slide out or in therefore takes about iHeroShiftSteps
     * updates.
     */
    private int iHeroShift;
    private int iHeroShiftSteps = 8; // hero shift in steps
    String link, buysetup;
    private int screen;
    public int subScreen;
    private int iSelectedMenuItem;
    /**
     * iShiftDirection, iShiftX and iShiftStep make a horizontal bob that updateShift drives. The
     * selected language flag, the selected menu button and the hero arrows all add iShiftX to
     * their x position.
     */
    private int iShiftDirection;
    public int iShiftX;
    private int iShiftStep;
    /**
     * Makes updateShift act only on every second call, halving the bob speed.
     */
    private int updateCounter = 0;
    boolean bMoreGames = false;
    /**
     * While true, update does no work and requests no repaint, and paintInstructions skips the
     * text. The init methods and play set it around their work.
     */
    boolean bLoading = false;
    /**
     * When set, paintFlash covers the whole screen with BG_COLOR until updateFlash has counted
     * actFlashTime past maxFlashTime.
     */
    boolean bFlash = false;
    /**
     * Hero change phase: 0 idle, 1 or 2 sliding the current hero out for a left or right change,
     * and -1 or -2 sliding the newly chosen hero back to the centre. Input starts a change only
     * while this is 0.
     */
    int iChangeSelectedHero = 0;
    public static final byte MAX_HEROES = 4;
    static final byte MAX_MEDALS = 4;
    /**
     * Indexed by iSelectedHero in the same order as imgHeroes, and drawn as the name under the
     * dialog title.
     */
    private static final String[] strHeroes = {"FREDDY", "FRANKENSTEIN",
        "JASON", "SCREAM"};
    /**
     * Used both as the intro background fill and as the colour of the full-screen flash.
     */
    private static final int BG_COLOR = 0x585757;
    Image imgLogoInlogic, imgLogoInlogic2;
    Image imgTitle;
    public Image imgBtnPause;
    Image imgBtnOk;
    Image imgBtnCancel;
    Image imgBtnBack;
    Image imgBtnQuit;
    Image imgShadowMenu;
    Image imgLock;
    Image[] imgHeroes = new Image[MAX_HEROES];
    Image[] imgMedals = new Image[MAX_MEDALS];
    Image[] imgBg = new Image[3];
    Sprite sprLanguage;
    public Sprite sprDialog, sprDialog2;
    Sprite sprButton, sprArrow, sprArrow02, sprStars;
    private int iScoreShowed;
    public int iSelectedHero; // 0: freddy,1:frakenstein, 2:jason, 3:  scream
    private int iEnviroment;
    /**
     * Static, so every instance and any other class reads the value that the last constructor set
     * from MainCanvas.WIDTH.
     */
    public static int onePixel;
    public int iMedal;
    Rectangle[] rectMenuItems;
    Rectangle[] rectPauseItems;
    Rectangle rectPlayButton;
    Rectangle rectTitle;
    Rectangle rectTitleCenter;
    Rectangle rectExitGame;
    private Game game;
    // moznu iba vopred vypocitat...
    private int iSelectHeroImgX, iSelectHeroimgY;
    private int iSelectHeroDialogWidth, iSelectHeroDialogHeight, iSelectHeroDialogY;
    private int iSelectHeroFontY, iSelectHeroArrowLeftX, iSelectHeroArrowRightX, iSelectHeroArrowY;
    private int iTitleX, iTitleY, menuButtonH, menuButtonW, iMenuItemSpaceY, iTitleAreaH, iResultTableCenterY;
    private int iResultTableWidth, iResultTableHeight;
    public int iBestScore;
    public int iResultStep = 0; // 0:wait, 1:show your score, 2: adding to score, 3:new record, 4: medal
    private int iResultCounter = 0;
    private int iAboutCenterY, iAboutWidth, iAboutHeight;
    private int iInstructionsCenterY, iInstructionsWidth, iInstructionsHeight;
    /**
     * iTextShiftY is the scroll velocity added to iInstructionsShiftY on each update.
     * iInstructionsShiftY is the current scroll offset in pixels, kept between 0 and
     * iInstructionsMaxShiftY.
     */
    private int iTextShiftY = 0;
    private int iInstructionsShiftY = 0;
    private int iInstructionsMaxShiftY = 0;
    boolean bDragInstructions = false;
    /**
     * Line count of the current prepText. setTexts resets it to 1, and the instructions layout or
     * setTitleCenter overwrites it. paintButton2 and paintInstructionsText both loop over it.
     */
    private int iTextLines = 1;
    String sTextTitle,  sTextButton;
    public String sTextInfo;
    /**
     * Shared by the main menu and the pause menu. setTexts reloads it for MENU_MAIN or GAME_PAUSE,
     * so each list's labels are valid only while its state is shown.
     */
    String[] sTextMenu = new String[5];
    /**
     * Scratch strings whose meaning depends on the state: on/off suffixes in menus, about lines,
     * result labels, and the joined instructions text. Each state's setTexts branch rewrites the
     * entries it uses.
     */
    String[] sTextPom = new String[3];
    PreparedText prepText;
    /**
     * Countdown for the logo state, in the same units as the lTick values that update subtracts.
     */
    private static final int DELAY_TIME = 3000;
    private int delay;
    /**
     * Parallel to LANGUAGES by index. Position i selects code langCodes[i] for initTexts and is
     * drawn with sprite frame LANGUAGES[i], so the two arrays must keep the same order and length
     * MAX_LANGUAGES.
     */
    private static String[] langCodes = new String[]{"en", "de", "fr", "es", "pt"};
    private static final int[] LANGUAGES = new int[]{1, 2, 0, 4, 3};
    private static final int MAX_LANGUAGES = 5;
    private Rectangle[] rectLanguages = new Rectangle[MAX_LANGUAGES];
    private int iSelectedLanguage;
    boolean bPause = false;
    int actFlashTime = 0;
    /**
     * The flash lasts until actFlashTime, which grows by each update's tick, reaches this value.
     */
    int maxFlashTime = 120;
    /**
     * The title image slides from iMenuStartY (above the screen) down to iMenuEndY, moving
     * iMenuStepY per update.
     */
    int iMenuStartY;
    int iMenuEndY;
    int iMenuStepY;
    boolean bChangingHero = false;
    private int iHeroShiftX;
    String sTextUnlock;
    /**
     * Set when pause comes from a state other than GAME_READY. While true, GAME_READY ignores chop
     * and pause input and hides the pause button. Quitting to the menu clears it.
     */
    public boolean bIsFromPause = false;
    /**
     * Unlock figures shown for heroes 1 to 3. paintUnlockHero picks entry hero - 1.
     */
    String[] sTextNumberToUnlock = {"100", "200", "300"};
    int iOffsetTitle;

    public ScreenMain(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
        // onePixel must be set before any other code scales by it, so the constructor sets it at
        // once.
        setOnePixel();
    }

    /**
     * Picks a pixel scale from the screen width in 240-pixel bands: width 176 gives 1, 240 and 360
     * give 2, 480 gives 3, and 720 or more gives 4.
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

    /**
     * Per-tick driver. It returns early while the canvas is interrupted or the pause overlay is
     * up, so no timers or animations move in those cases. Otherwise it runs the current state's
     * step, then the flash timer, then asks for a repaint.
     */
    public void update(long lTick) {
        if (mainCanvas.isInterrupted()) {
            return;
        }
        if (bPause) {
            return;
        }
        // The intro loaders run on update rather than in the constructor. Each sets bLoading and
        // moves to the next intro state, so every loader runs once.
        if (!bLoading) {
            switch (screen) {
                case SCREEN_INTRO:
                    switch (subScreen) {
                        case INTRO_INIT_GRAPHICS:
                            initGraphics();
                            break;
                        case INTRO_INIT:
                            initIntro();
                            break;
                        case INTRO_LOGO_INLOGIC:
                            // Counts down DELAY_TIME, then moves to language selection. With
                            // DELAY_TIME 3000 and a tick of 50 this takes 60 updates. A key press
                            // or tap cuts the remaining delay to 100.
                            if (delay > 0) {
                                delay -= lTick;
                            } else {
                                nextScreen(SCREEN_INTRO, INTRO_LANGUAGE);
                            }
                            break;
                        case INTRO_LANGUAGE:
                            updateShift();
                            break;
                        default:
                            break;
                    }
                    break;
                case SCREEN_MENU:
                    switch (subScreen) {
                        case MENU_MAIN:
                            updateMenu(lTick);
                            updateShift();
                            break;
                        case MENU_INSTRUCTIONS:
                            updateInstructions();
                            break;
                        case MENU_SELECT_HERO:
                            updateShift();
                            updateChangeHero(lTick);
                            break;
                        default:
                            break;
                    }
                    break;
                case SCREEN_GAME:
                    // Game advances on every game substate, including pause and result states.
                    // Only GAME_PAUSE also runs the bob for its selected item.
                    game.update(lTick);
                    if (subScreen == GAME_PAUSE) {
                        updateShift();
                    }
                    break;
            }
            // Runs after the state step so that a flash started by play() in this tick's input
            // begins counting right away.
            updateFlash(lTick);
            ((Canvas) mainCanvas).repaint();
        }
    }

    /**
     * Counts dt up to maxFlashTime, then clears the flag on the following call. With maxFlashTime
     * 120 and dt 50, actFlashTime goes 50, 100, 150, and the fourth call turns the flash off.
     */
    public void updateFlash(long dt) {
        if (bFlash) {
            if (actFlashTime < maxFlashTime) {
                actFlashTime += dt;
            } else {
                bFlash = false;
                actFlashTime = 0;
            }
        }
    }

    /**
     * Slides the title down by iMenuStepY per call and clamps at iMenuEndY. nextScreen resets
     * iTitleY to iMenuStartY each time the main menu opens, which restarts the drop.
     */
    public void updateMenu(long dt) {
        if (iTitleY < iMenuEndY) {
            iTitleY += iMenuStepY;
            if (iTitleY > iMenuEndY) {
                iTitleY = iMenuEndY;
            }
        }
    }

    /**
     * Runs the two-phase hero slide. With hero width 100, iHeroShift is 12. A left change moves
     * iHeroShiftX through 0, -12, ... , -96, -108, then flips it to 108, switches to phase -1,
     * picks the previous hero, and steps 96, ... , 12, 0. Every value is a multiple of iHeroShift,
     * so the check against 0 is met exactly.
     */
    public void updateChangeHero(long dt) {
        if (iChangeSelectedHero > 0) {
            if (iChangeSelectedHero == 1) {
                if (iHeroShiftX > -imgHeroes[0].getWidth()) {
                    iHeroShiftX -= iHeroShift;
                } else {
                    // Flipping the sign places the new hero on the opposite side of the one that
                    // left. Negating the phase makes changeSelectedHero receive the original
                    // direction code, 1 or 2.
                    iHeroShiftX = -iHeroShiftX;
                    iChangeSelectedHero = -iChangeSelectedHero;
                    changeSelectedHero(-iChangeSelectedHero);
                }
            } else if (iChangeSelectedHero == 2) {
                if (iHeroShiftX < imgHeroes[0].getWidth()) {
                    iHeroShiftX += iHeroShift;
                } else {
                    iHeroShiftX = -iHeroShiftX;
                    iChangeSelectedHero = -iChangeSelectedHero;
                    changeSelectedHero(-iChangeSelectedHero);
                }
            }
        } else if (iChangeSelectedHero < 0) {
            if (iChangeSelectedHero == -1) {
                // Phase -1 continues the same leftward decrement, bringing the new hero from the
                // far side back to the centre.
                if (iHeroShiftX != 0) {
                    iHeroShiftX -= iHeroShift;
                } else {
                    iChangeSelectedHero = 0;
                }
            } else if (iChangeSelectedHero == -2) {
                if (iHeroShiftX != 0) {
                    iHeroShiftX += iHeroShift;
                } else {
                    iChangeSelectedHero = 0;
                }
            }
        }
    }

    /**
     * Animates the result table one step at a time. Each step waits until iResultCounter reaches
     * 250 tick units, and it stops after step 5. Step 2 is held until the shown score has counted
     * up to the real score and iBestScore has caught up with Profile.iBestScore. Input and the
     * right button stay gated on iResultStep > 2.
     */
    public void updateResult(long lTick) {
        if ((!game.isGameOver()) || iResultStep >= 5) {
            return;
        }
        if (iResultStep == 2) {
            // count the shown score up to the real one
            if (iScoreShowed != game.getScore()) {
                iResultCounter += lTick;
                if (iResultCounter >= 250) {
                    // Increment is one eighth of the final score, at least 1. For score 100 the
                    // step is 12. Once the counter has passed 250 it is not reset until the target
                    // is reached, so each later update adds 12: 12, 24, ... , 96, then 108 is
                    // clamped to 100.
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
                return;
            } else if (iBestScore != Profile.iBestScore) {
                iResultCounter += lTick;
                if (iResultCounter >= 250) {
                    iResultCounter = 0;
                    iBestScore = Profile.iBestScore;
                }
                return;
            }
        }
        // Steps other than 2, and step 2 once both values are up to date, just wait one period and
        // advance.
        iResultCounter += lTick;
        if (iResultCounter >= 250) {
            iResultCounter = 0;
            iResultStep++;
        }
    }

    /**
     * Only every second call moves the bob. It moves by iShiftStep and turns at plus or minus
     * twice the step. With step 2 from a start of 0, iShiftX runs 2, 4, 2, 0, -2, -4, 2 and so on
     * between the turning points.
     */
    public void updateShift() {
        updateCounter++;
        if (updateCounter > 1) {
            updateCounter = 0;
        } else {
            return;
        }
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

    /**
     * Paints in layers: background, then the state's content, then the soft buttons, then the
     * flash overlay over everything.
     */
    public void paint(Graphics g) {
        // Interruption overlay: only the background and a centred message with the left button,
        // laid out by setTitleCenter in beforeInteruption.
        if (bPause) {
            paintBg(g);
            paintContinue(g);
            return;
        }
        switch (screen) {
            case SCREEN_INTRO:
                paintBgIntro(g);
                switch (subScreen) {
                    case INTRO_LOGO_INLOGIC:
                        paintLogoInlogic(g);
                        break;
                    case INTRO_LANGUAGE:
                        paintLanguages(g);
                        break;
                    case INTRO_ENABLE_MUSIC:
                        paintEnableMusic(g);
                        break;
                }
                break;
            case SCREEN_MENU:
                paintBg(g);
                switch (subScreen) {
                    case MENU_MAIN:
                        paintLogo(g);
                        paintMainMenu(g);
                        break;
                    case MENU_INSTRUCTIONS:
                        paintInstructions(g);
                        break;
                    case MENU_ABOUT:
                        paintAbout(g);
                        break;
                    case MENU_MORE_GAMES:
                        paintLogo(g);
                        paintMoreGames(g);
                        break;
                    case MENU_QUIT:
                        paintLogo(g);
                        paintQuit(g);
                        break;
                    case MENU_SELECT_HERO:
                        paintSelectHero(g);
                        break;
                }
                break;
            case SCREEN_GAME:
                paintBg(g);
                game.paint(g);
                break;
        }
        // Soft buttons and the flash come last, so no state's content can cover them.
        paintControls(g);
        paintFlash(g);
    }

    /**
     * Uses rectTitleCenter and the prepText that setTitleCenter built for the message.
     */
    public void paintContinue(Graphics g) {
        paintButton2(g, rectTitleCenter);
        paintLeftButton(g);
    }

    /**
     * A full-screen fill in the intro background colour that hides the frame while bFlash is set.
     */
    public void paintFlash(Graphics g) {
        if (bFlash) {
            g.setColor(BG_COLOR);
            g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        }
    }

    /**
     * Picks which soft buttons to show for each state. These match the keys and taps that
     * keyReleased and pointerReleased accept, for example none on GAME_OVER until the result table
     * has reached step 3.
     */
    public void paintControls(Graphics g) {
        switch (screen) {
            case SCREEN_INTRO:
                switch (subScreen) {
                    case INTRO_ENABLE_MUSIC:
                        paintLeftButton(g);
                        paintRightButton(g);
                        break;
                }
                break;
            case SCREEN_MENU:
                switch (subScreen) {
                    case MENU_MAIN:
                    case MENU_SELECT_HERO:
                        paintRightButton(g);
                        break;
                    case MENU_INSTRUCTIONS:
                    case MENU_ABOUT:
                        paintRightButton(g);
                        break;
                    case MENU_MORE_GAMES:
                    case MENU_QUIT:
                        paintLeftButton(g);
                        paintRightButton(g);
                        break;
                }
                break;
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_READY:
                        // Returning from pause to GAME_READY hides the pause button, just as the
                        // READY input handlers ignore it while bIsFromPause is set.
                        if (!bIsFromPause) {
                            paintRightButton(g);
                        }
                        break;
                    case GAME_MAIN:
                        paintRightButton(g);
                        break;
                    case GAME_OVER:
                        if (iResultStep > 2) {
                            paintRightButton(g);
                        }
                        break;
                    case GAME_PAUSE:
                        paintRightButton(g);
                        break;
                    case GAME_INSTRUCTIONS:
                        paintRightButton(g);
                        break;
                    case GAME_QUIT_TO_MENU:
                        paintLeftButton(g);
                        paintRightButton(g);
                        break;
                }
                break;
        }
    }

    /**
     * The left soft button is always imgBtnOk, anchored at the bottom-left corner.
     */
    public void paintLeftButton(Graphics g) {
        g.drawImage(imgBtnOk, 0, MainCanvas.HEIGHT - imgBtnOk.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Chooses the right button image by state, anchored at the bottom-right corner: quit on the
     * main menu, cancel on confirmation screens and the intro, pause during ready and play, and
     * back elsewhere.
     */
    public void paintRightButton(Graphics g) {
        switch (screen) {
            case SCREEN_INTRO:
                g.drawImage(imgBtnCancel, MainCanvas.WIDTH - imgBtnCancel.getWidth(),
                        MainCanvas.HEIGHT - imgBtnCancel.getHeight(), Graphics.TOP | Graphics.LEFT);
                break;
            case SCREEN_MENU:
                if (subScreen == MENU_MAIN) {
                    g.drawImage(imgBtnQuit, MainCanvas.WIDTH - imgBtnQuit.getWidth(),
                            MainCanvas.HEIGHT - imgBtnQuit.getHeight(), Graphics.TOP | Graphics.LEFT);
                } else if (subScreen == MENU_QUIT || subScreen == MENU_MORE_GAMES) {
                    g.drawImage(imgBtnCancel, MainCanvas.WIDTH - imgBtnCancel.getWidth(),
                            MainCanvas.HEIGHT - imgBtnCancel.getHeight(), Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(imgBtnBack, MainCanvas.WIDTH - imgBtnBack.getWidth(),
                            MainCanvas.HEIGHT - imgBtnBack.getHeight(), Graphics.TOP | Graphics.LEFT);
                }
                break;
            case SCREEN_GAME:
                if (subScreen == GAME_READY || subScreen == GAME_MAIN) {
                    g.drawImage(imgBtnPause, MainCanvas.WIDTH - imgBtnPause.getWidth(),
                            MainCanvas.HEIGHT - imgBtnPause.getHeight(), Graphics.TOP | Graphics.LEFT);
                } else if (subScreen == GAME_QUIT_TO_MENU) {
                    g.drawImage(imgBtnCancel, MainCanvas.WIDTH - imgBtnCancel.getWidth(),
                            MainCanvas.HEIGHT - imgBtnCancel.getHeight(), Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(imgBtnBack, MainCanvas.WIDTH - imgBtnBack.getWidth(),
                            MainCanvas.HEIGHT - imgBtnBack.getHeight(), Graphics.TOP | Graphics.LEFT);
                }
                break;
        }
    }

    public void paintBgIntro(Graphics g) {
        g.setColor(BG_COLOR);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

    public void paintLogoInlogic(Graphics g) {
        g.drawImage(imgLogoInlogic, (MainCanvas.WIDTH >> 1) - (imgLogoInlogic.getWidth() >> 1),
                (MainCanvas.HEIGHT >> 1) - (imgLogoInlogic.getHeight() >> 1),
                Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws every flag from one sprite by changing its frame and position. Only the selected flag
     * gets the bob offset.
     */
    public void paintLanguages(Graphics g) {
        for (int i = 0; i < MAX_LANGUAGES; i++) {
            int pomShiftX = 0;
            if (i == iSelectedLanguage) {
                pomShiftX = iShiftX;
            }
            sprLanguage.setFrame(LANGUAGES[i]);
            sprLanguage.setPosition(rectLanguages[i].x + pomShiftX,
                    rectLanguages[i].y);
            sprLanguage.paint(g);
        }
    }

    public void paintEnableMusic(Graphics g) {
        paintButton2(g, rectTitleCenter);
    }

    /**
     * In play the background follows Game.iEnviroment. Every menu and pause overlay outside
     * SCREEN_GAME uses the first background.
     */
    public void paintBg(Graphics g) {
        if (screen == SCREEN_GAME) {
            g.drawImage(imgBg[Game.iEnviroment], 0, 0, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(imgBg[0], 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void paintLogo(Graphics g) {
        g.drawImage(imgTitle, iTitleX, iTitleY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Item 2, the sound entry, gets a suffix from sTextPom chosen by Profile.bMusic, so the label
     * follows changeSound without reloading texts.
     */
    public void paintMainMenu(Graphics g) {
        String s = "";
        for (int i = 0; i < iMenuItemsTotal; i++) {
            s = sTextMenu[i];
            if (screen == SCREEN_MENU && subScreen == MENU_MAIN && i == 2) {
                s += " " + (Profile.bMusic ? sTextPom[0] : sTextPom[1]);
            }
            paintMenuButton(g, rectMenuItems[i], s, i == iSelectedMenuItem);
        }
    }

    /**
     * Always paints three entries. Entry 0, the sound item in pause, carries the on/off suffix.
     */
    public void paintPauseMenu(Graphics g) {
        String s = "";
        for (int i = 0; i < 3; i++) {
            s = sTextMenu[i];
            if (screen == SCREEN_GAME && subScreen == GAME_PAUSE && i == 0) {
                s += " " + (Profile.bMusic ? sTextPom[0] : sTextPom[1]);
            }
            paintMenuButton(g, rectPauseItems[i], s, i == iSelectedMenuItem);
        }
    }

    /**
     * Both the button frame and its label move by the bob offset when selected. The label is
     * centred with fontMain1 metrics and raised one pixel.
     */
    public void paintMenuButton(Graphics g, Rectangle rect, String s, boolean bSelected) {
        int pomShiftX = 0;
        if (bSelected) {
            pomShiftX = iShiftX;
        }
        paintTable(g, sprButton, rect.getCenterX() + pomShiftX,
                rect.getCenterY(), rect.width, rect.height);
        fontMain1.drawString(g, s.toCharArray(), rect.getCenterX()
                - (fontMain1.stringWidth(s.toCharArray()) >> 1) + pomShiftX,
                rect.getCenterY() - (fontMain1.getHeight() >> 1) - 1, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The text is skipped while setTexts is rebuilding prepText under bLoading.
     */
    public void paintInstructions(Graphics g) {
        paintButton(g, rectTitle, sTextTitle, true);
        paintTable(g, sprDialog, MainCanvas.WIDTH >> 1,
                iInstructionsCenterY, iInstructionsWidth, iInstructionsHeight);
        if (!bLoading) {
            paintInstructionsText(g);
        }
    }

    /**
     * Places the unlock caption below the figure. The figure is centred at the dialog centre plus
     * two fontMain1 heights plus half a numbers-font height, and the caption sits one fontMain1
     * height lower. Only heroes 1 to 3 have a figure.
     */
    public void paintUnlockHero(Graphics g, String[] s) {
        int x = MainCanvas.WIDTH >> 1;
        int y = iSelectHeroDialogY + (fontMain1.getHeight() << 1) + fontMain1.getHeight();
        fontMain1.drawString(g, sTextUnlock.toCharArray(), x, y, Graphics.HCENTER | Graphics.VCENTER);
        switch (iSelectedHero) {
            case 1:
                fontNumbers.drawString(g, s[0].toCharArray(), x, iSelectHeroDialogY +
                        (fontMain1.getHeight() << 1) + (fontNumbers.getHeight() >> 1),
                        Graphics.HCENTER | Graphics.VCENTER);
                break;
            case 2:
                fontNumbers.drawString(g, s[1].toCharArray(), x, iSelectHeroDialogY +
                        (fontMain1.getHeight() << 1) + (fontNumbers.getHeight() >> 1),
                        Graphics.HCENTER | Graphics.VCENTER);
                break;
            case 3:
                fontNumbers.drawString(g, s[2].toCharArray(), x, iSelectHeroDialogY +
                        (fontMain1.getHeight() << 1) + (fontNumbers.getHeight() >> 1),
                        Graphics.HCENTER | Graphics.VCENTER);
                break;

        }
    }

    /**
     * Applies scroll momentum. While not dragging, each update adds the velocity to the offset and
     * then moves the velocity toward zero by HEIGHT >> 6. On a 320-pixel screen that is 5, so a
     * velocity of 20 scrolls 20 + 15 + 10 + 5 = 50 pixels. While dragging, the velocity is used
     * once and cleared. Hitting either end stops it.
     */
    public void updateInstructions() {
        // update shift
        if (iTextShiftY < 0) {
            if (iInstructionsShiftY > 0) {
                iInstructionsShiftY += iTextShiftY;
                if (iInstructionsShiftY <= 0) {
                    iInstructionsShiftY = 0;
                    iTextShiftY = 0;
                } else {
                    // spomalovanie skrolovania
                    if (bDragInstructions) {
                        iTextShiftY = 0;
                    } else {
                        iTextShiftY += MainCanvas.HEIGHT >> 6;
                        if (iTextShiftY > 0) {
                            iTextShiftY = 0;
                        }
                    }
                }
            } else {
                iTextShiftY = 0;// zastavim scrollovanie
            }
        }
        if (iTextShiftY > 0) {
            if (iInstructionsShiftY < iInstructionsMaxShiftY) {
                iInstructionsShiftY += iTextShiftY;
                if (iInstructionsShiftY >= iInstructionsMaxShiftY) {
                    iInstructionsShiftY = iInstructionsMaxShiftY;
                    iTextShiftY = 0;
                } else {
                    // spomalovanie skrolovania
                    if (bDragInstructions) {
                        iTextShiftY = 0;
                    } else {
                        iTextShiftY -= MainCanvas.HEIGHT >> 6;
                        if (iTextShiftY < 0) {
                            iTextShiftY = 0;
                        }
                    }
                }
            } else {
                iTextShiftY = 0;
            }
        }
    }

    /**
     * Hit test against the instructions dialog bounds, using strict comparisons, so the exact
     * border does not count.
     */
    public boolean isPressedInstructionsText(int x, int y) {
        if (x > (MainCanvas.WIDTH >> 1) - (iInstructionsWidth >> 1) &&
                x < (MainCanvas.WIDTH >> 1) + (iInstructionsWidth >> 1) &&
                y > iInstructionsCenterY - (iInstructionsHeight >> 1) &&
                y < iInstructionsCenterY + (iInstructionsHeight >> 1)) {
            return true;
        }
        return false;
    }

    /**
     * The text window is the dialog minus three arrow heights at the top and at the bottom. Up and
     * down arrows appear only when more text lies in that direction, and both use the 180-degree
     * transform, with frames 1 and 0.
     */
    public void paintInstructionsText(Graphics g) {
        final int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1) +
                sprArrow.getHeight() * 3;
        final int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1) -
                sprArrow.getHeight() * 3;
        // paint arrows
        if (iInstructionsShiftY > 0) {
            sprArrow.setTransform(Sprite.TRANS_ROT180);
            sprArrow.setFrame(1);
            sprArrow.setPosition((MainCanvas.WIDTH >> 1) - (sprArrow.getWidth() >> 1),
                    iTextYUp - sprArrow.getHeight() - (sprArrow.getHeight() >> 1));
            sprArrow.paint(g);
        }
        if (iInstructionsShiftY < iInstructionsMaxShiftY) {
            sprArrow.setTransform(Sprite.TRANS_ROT180);
            sprArrow.setFrame(0);
            sprArrow.setPosition((MainCanvas.WIDTH >> 1) - (sprArrow.getWidth() >> 1),
                    iTextYDown + (sprArrow.getHeight() >> 1));
            sprArrow.paint(g);
        }
        // paint text
        g.setClip(0, iTextYUp, MainCanvas.WIDTH, iTextYDown - iTextYUp);
        int lineY = 0;
        for (int i = 0; i < iTextLines; i++) {
            lineY = iTextYUp + i * fontMain1.getHeight() - iInstructionsShiftY;
            if (lineY > iInstructionsCenterY - (iInstructionsHeight >> 1) &&
                    lineY + fontMain1.getHeight() <
                    iInstructionsCenterY + (iInstructionsHeight >> 1)) {
                fontMain1.drawString(g, prepText.getText(i).toCharArray(),
                        MainCanvas.WIDTH >> 1, lineY, Graphics.HCENTER | Graphics.TOP);
            }
        }
        // Restores the full-screen clip so that the later layers, the soft buttons and the flash,
        // are not clipped.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

    /**
     * Centres a block made of the logo, two name lines and a version line inside the dialog. The
     * dialog is one fontMain1 height taller than iAboutHeight.
     */
    public void paintAbout(Graphics g) {
        paintButton(g, rectTitle, sTextTitle, true);
        // tabulka s textom a logom
        paintTable(g, sprDialog, MainCanvas.WIDTH >> 1,
                iAboutCenterY, iAboutWidth, iAboutHeight + fontMain1.getHeight());
        final int pomHeight = imgLogoInlogic.getHeight() + (fontMain1.getHeight() << 1)
                + (fontMain1.getHeight() >> 1);
        int pomY = iAboutCenterY - (pomHeight >> 1);
        g.drawImage(imgLogoInlogic2, (MainCanvas.WIDTH >> 1) - (imgLogoInlogic.getWidth() >> 1),
                pomY, Graphics.TOP | Graphics.LEFT);
        pomY += imgLogoInlogic.getHeight() + (fontMain1.getHeight() >> 1);
        // Splits the uppercased MIDlet-Name into two display lines by fixed character ranges, so
        // the name must be at least 25 characters long.
        sTextPom[2] = sTextPom[0].substring(0, 9);
        fontMain1.drawString(g, sTextPom[2].toCharArray(), (MainCanvas.WIDTH >> 1) -
                (fontMain1.stringWidth(sTextPom[2].toCharArray()) >> 1), pomY, Graphics.TOP | Graphics.LEFT);
        pomY += fontMain1.getHeight();
        sTextPom[2] = sTextPom[0].substring(10, 25);
        fontMain1.drawString(g, sTextPom[2].toCharArray(), (MainCanvas.WIDTH >> 1) -
                (fontMain1.stringWidth(sTextPom[2].toCharArray()) >> 1), pomY, Graphics.TOP | Graphics.LEFT);
        pomY += fontMain1.getHeight();
        fontMain2.drawString(g, sTextPom[1].toCharArray(), (MainCanvas.WIDTH >> 1) -
                (fontMain1.stringWidth(sTextPom[1].toCharArray()) >> 1), pomY, Graphics.TOP | Graphics.LEFT);
    }

    public void paintMoreGames(Graphics g) {
        paintButton2(g, rectTitleCenter);
    }

    /**
     * The quit confirmation uses rectExitGame, whose height setTitleCenter fitted to the wrapped
     * text.
     */
    public void paintQuit(Graphics g) {
        paintButton2(g, rectExitGame);
    }
    public void paintQuitToMenu(Graphics g) {
        paintButton2(g, rectExitGame);
    }

    /**
     * Paints the hero picker: dialog, clipped hero image with shadow and lock, name, bobbing
     * arrows, and a play button that is greyed out with an unlock hint for locked heroes.
     */
    public void paintSelectHero(Graphics g) {
        // paint table
        paintTable(g, sprDialog, MainCanvas.WIDTH >> 1,
                iSelectHeroDialogY, iSelectHeroDialogWidth, iSelectHeroDialogHeight);
        // paint hero - menu stin + lock
        g.setClip(iSelectHeroImgX, iSelectHeroimgY,
                imgHeroes[0].getWidth(),
                imgHeroes[0].getHeight() + (imgShadowMenu.getHeight() >> 1));
        // The clip set just before this covers one hero width plus half the shadow height, so the
        // sliding hero and its shadow disappear at the box edges. Everything moves by
        // -iHeroShiftX.
        g.drawImage(imgShadowMenu,
                iSelectHeroImgX + (imgHeroes[0].getWidth() >> 1)
                - (imgShadowMenu.getWidth() >> 1) - iHeroShiftX,
                iSelectHeroimgY + imgHeroes[iSelectedHero].getHeight()
                - (imgShadowMenu.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
        // Heroes other than 0 are centred on hero 0's width, because the clip box and arrows are
        // laid out from imgHeroes[0].
        if (iSelectedHero > 0) {
            g.drawImage(imgHeroes[iSelectedHero],
                    iSelectHeroImgX+((imgHeroes[0].getWidth() >> 1) - (imgHeroes[iSelectedHero].getWidth() >> 1)) - iHeroShiftX,
                    iSelectHeroimgY, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(imgHeroes[iSelectedHero],
                    iSelectHeroImgX - iHeroShiftX, iSelectHeroimgY,
                    Graphics.TOP | Graphics.LEFT);
        }
        // A hero whose index is above Profile.iUnlockedHero is locked. The same test turns off
        // play() and the play button.
        if (iSelectedHero > Profile.iUnlockedHero) {
            g.drawImage(imgLock, iSelectHeroImgX + (imgHeroes[0].getWidth() >> 1) - (imgLock.getWidth() >> 1) - iHeroShiftX,
                    iSelectHeroimgY + (imgHeroes[iSelectedHero].getHeight() >> 1) - (imgLock.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        // paint hero name
        fontMain1.drawString(g, strHeroes[iSelectedHero].toCharArray(), MainCanvas.WIDTH >> 1,
                iSelectHeroFontY, Graphics.HCENTER | Graphics.VCENTER);
        // paint arrows left /right
        if (iSelectedHero > 0) {
            // The left arrow appears only when a previous hero exists. The arrows bob outward in
            // opposite directions by subtracting and adding iShiftX.
            sprArrow02.setFrame(0);
            sprArrow02.setPosition(iSelectHeroArrowLeftX - iShiftX, iSelectHeroArrowY);
            sprArrow02.paint(g);
        }
        // The right arrow is hidden on the last hero, matching the limit in changeSelectedHero.
        if (iSelectedHero != MAX_HEROES - 1) {
            sprArrow02.setFrame(1);
            sprArrow02.setPosition(iSelectHeroArrowRightX + iShiftX, iSelectHeroArrowY);
            sprArrow02.paint(g);
        }
        // paint play button
        if (iSelectedHero > Profile.iUnlockedHero) {
            // A locked hero gets the inactive button style and the unlock figure.
            paintPlayButton(g, false);
            paintUnlockHero(g, sTextNumberToUnlock);
        } else {
            paintPlayButton(g, true);
        }
    }

    public void paintPlayButton(Graphics g, boolean bActive) {
        paintButton(g, rectPlayButton, sTextButton, bActive);
    }

    /**
     * Active draws with fontMain1 but centres using fontMain2's width and height. Inactive draws
     * with fontMain2 and centres with fontMain1 metrics.
     */
    public void paintButton(Graphics g, Rectangle rect, String s, boolean bActive) {
        paintTable(g, sprButton, rect.getCenterX(), rect.getCenterY(), rect.width, rect.height);
        if (bActive) {
            fontMain1.drawString(g, s.toCharArray(), rect.getCenterX() -
                    (fontMain2.stringWidth(s.toCharArray()) >> 1), rect.getCenterY() -
                    (fontMain2.getHeight() >> 1) - 1, Graphics.TOP | Graphics.LEFT);
        } else {
            fontMain2.drawString(g, s.toCharArray(), rect.getCenterX() -
                    (fontMain1.stringWidth(s.toCharArray()) >> 1), rect.getCenterY() -
                    (fontMain1.getHeight() >> 1) - 1, Graphics.TOP | Graphics.LEFT);
        }

    }

    /**
     * On intro screens the box is centred vertically on the screen. Elsewhere rect.y itself is
     * used as the centre. The lines of prepText are stacked from half the text height above that
     * centre.
     */
    public void paintButton2(Graphics g, Rectangle rect) {
        int iCenterY = rect.y;
        if (screen == SCREEN_INTRO) {
            iCenterY = MainCanvas.HEIGHT >> 1;
        }
        paintTable(g, sprButton, rect.getCenterX(), iCenterY, rect.width, rect.height);
        int textHeight = fontMain2.getHeight() * iTextLines;
        int pomY = iCenterY - (textHeight >> 1) - 1;
        for (int i = 0; i < iTextLines; i++) {
            fontMain1.drawString(g, prepText.getText(i).toCharArray(), rect.getCenterX(),
                    pomY, Graphics.HCENTER | Graphics.TOP);
            pomY += fontMain1.getHeight();
        }
    }

    /**
     * Draws a nine-slice frame from sprite frames laid out 3 by 3: 0, 1, 2 top; 3, 4, 5 middle; 6,
     * 7, 8 bottom. Height is raised to at least two tiles. The right column and bottom row are
     * placed from the far edge, so tiles overlap rather than leave a gap when the size is not a
     * multiple of the tile.
     */
    public void paintTable(Graphics g, Sprite spr, int centerX, int centerY, int width, int height) {
        if (height < spr.getHeight() << 1) {
            height = spr.getHeight() << 1;
        }
        int left = centerX - (width >> 1);
        int top = centerY - (height >> 1);
        // Middle tile count with width 100 and tile 16 is (100 - 32) / 16 + 1 = 5 columns at left
        // + 16 ... left + 80. The right column at left + 84 overlaps the last one.
        int countX = (width - (spr.getWidth() << 1)) / spr.getWidth() + 1;
        int countY = (height - (spr.getHeight() << 1)) / spr.getHeight() + 1;
        int iX = left;
        int iY = top;
        // lavy horny roh
        spr.setFrame(0);
        spr.setPosition(iX, iY);
        spr.paint(g);
        // lavy stred
        for (int i = 0; i < countY; i++) {
            iY += spr.getHeight();
            spr.setFrame(3);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }
        // lavy dolny roh
        iY = top + height - spr.getHeight();
        // Bottom-left corner is pinned to top + height - tile, independent of countY.
        spr.setFrame(6);
        spr.setPosition(iX, iY);
        spr.paint(g);
        // stred divoky
        for (int i = 0; i < countX; i++) {
            iX += spr.getWidth();
            iY = top;
            // horny stred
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
            // dolny stred
            iY = top + height - spr.getHeight();
            spr.setFrame(7);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }
        // horny pravy roh
        iX = left + width - spr.getWidth();
        iY = top;
        spr.setFrame(2);
        spr.setPosition(iX, iY);
        spr.paint(g);
        // pravy stred
        for (int i = 0; i < countY; i++) {
            iY += spr.getHeight();
            spr.setFrame(5);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }
        // dolny pravy roh
        iY = top + height - spr.getHeight();
        spr.setFrame(8);
        spr.setPosition(iX, iY);
        spr.paint(g);
    }

    /**
     * Lays out two columns at the dialog's quarter points: the left holds a label over the medal
     * image, and the right holds score and best-score labels with their numbers.
     */
    public void paintResult(Graphics g) {
        paintTable(g, sprDialog, MainCanvas.WIDTH >> 1, iResultTableCenterY,
                iResultTableWidth, iResultTableHeight);
        int pomX1 = (MainCanvas.WIDTH >> 1) - (iResultTableWidth >> 2) + (sprDialog.getWidth() >> 2);
        int pomX2 = (MainCanvas.WIDTH >> 1) + (iResultTableWidth >> 2) - (sprDialog.getWidth() >> 2);
        int pomHeight1 = fontMain1.getHeight() + imgMedals[iMedal].getHeight() + (fontMain1.getHeight() >> 2);
        int pomHeight2 = (fontMain1.getHeight() << 1) + fontMain1.getHeight() + (fontNumbers.getHeight() << 1);
        // Spanish and Portuguese layouts move the left column, and for Spanish also the right,
        // half a space to the left. Both make the left block slightly shorter and the right block
        // taller.
        if (Resources.langCode.compareTo("es") == 0) {
            pomX1 -= fontMain1.getSpaceWidth() >> 1;
            pomX2 -= fontMain1.getSpaceWidth() >> 1;
            pomHeight1 -= fontMain1.getHeight() >> 3;
            pomHeight2 += fontMain1.getHeight() >> 2;
        } else if (Resources.langCode.compareTo("pt") == 0) {
            pomX1 -= fontMain1.getSpaceWidth() >> 1;
            pomHeight1 -= fontMain1.getHeight() >> 3;
            pomHeight2 += fontMain1.getHeight() >> 2;
        }
        fontMain1.drawString(g,
                sTextPom[0].toCharArray(),
                pomX1 - (fontMain1.stringWidth(sTextPom[0].toCharArray()) >> 1),
                iResultTableCenterY - (pomHeight1 >> 1),
                Graphics.TOP | Graphics.LEFT);
        g.drawImage(imgMedals[iMedal], pomX1 - (imgMedals[iMedal].getWidth() >> 1),
                iResultTableCenterY + (pomHeight1 >> 1) - imgMedals[iMedal].getHeight(),
                Graphics.TOP | Graphics.LEFT);

        // The right column stacks label, score, label and best score, with gaps of a quarter or
        // half a font height between them. The stack is centred on iResultTableCenterY using
        // pomHeight2.
        int pomY = iResultTableCenterY - (pomHeight2 >> 1);
        fontMain1.drawString(g, sTextPom[1].toCharArray(),
                pomX2 - (fontMain1.stringWidth(sTextPom[1].toCharArray()) >> 1), pomY,
                Graphics.TOP | Graphics.LEFT);
        pomY += fontMain1.getHeight() + (fontMain1.getHeight() >> 2);
        // Shows iScoreShowed, the counting value from updateResult, rather than the final score.
        fontNumbers.drawString(g, (iScoreShowed + "").toCharArray(),
                pomX2 - (fontNumbers.stringWidth((iScoreShowed + "").toCharArray()) >> 1), pomY,
                Graphics.TOP | Graphics.LEFT);
        pomY += fontNumbers.getHeight() + (fontMain1.getHeight() >> 1);
        fontMain1.drawString(g, sTextPom[2].toCharArray(),
                pomX2 - (fontMain1.stringWidth(sTextPom[2].toCharArray()) >> 1), pomY,
                Graphics.TOP | Graphics.LEFT);
        pomY += fontMain1.getHeight() + (fontMain1.getHeight() >> 2);
        fontNumbers.drawString(g, (iBestScore + "").toCharArray(),
                pomX2 - (fontNumbers.stringWidth((iBestScore + "").toCharArray()) >> 1), pomY,
                Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The title button appears only once Game reports game over.
     */
    public void paintGameOverText(Graphics g) {
        if (game.isGameOver()) {
            paintButton(g, rectTitle, sTextTitle, true);
        }
    }

    /**
     * A dialog with one line centred by fontMain1 metrics, raised one pixel.
     */
    public void paintText(Graphics g, int centerX, int centerY, int width, int height, String s) {
        paintTable(g, sprDialog, centerX, centerY, width, height);
        fontMain1.drawString(g, s.toCharArray(), centerX - (fontMain1.stringWidth(s.toCharArray()) >> 1),
                centerY - (fontMain1.getHeight() >> 1) - 1, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the string twice: first in fontMain1, one pixel left and one pixel up of a position
     * based on fontMain2 metrics, then in fontMain2 over it, centred with fontMain1 metrics.
     */
    public void paintText2(Graphics g, int centerX, int centerY, int width, int height, String s) {
        paintTable(g, sprDialog, centerX, centerY, width, height);
        fontMain1.drawString(g, s.toCharArray(), centerX - (fontMain2.stringWidth(s.toCharArray()) >> 1) - 1,
                centerY - (fontMain2.getHeight() >> 1) - 1 - 1, Graphics.TOP | Graphics.LEFT);
        fontMain2.drawString(g, s.toCharArray(), centerX - (fontMain1.stringWidth(s.toCharArray()) >> 1),
                centerY - (fontMain1.getHeight() >> 1) - 1, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Leaves the interruption overlay. It reloads the state's texts because beforeInteruption
     * replaced sTextTitle and prepText, then restarts game music for ready, play and game over,
     * and menu music otherwise.
     */
    public void gameContinue() {
        setTexts();
        MainCanvas.soundManager.Stop();
        if (screen == SCREEN_GAME && (subScreen == GAME_READY || subScreen == GAME_MAIN || subScreen == GAME_OVER)) {
            MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
        } else {
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }
        bPause = false;
    }

    /**
     * All keys are handled on release in keyReleased.
     */
    public void keyPressed(int keyCode) {
    }

    /**
     * Keeps the Profile flag and both sound manager switches in step.
     */
    public void soundOn() {
        Profile.bMusic = true;
        MainCanvas.soundManager.SetSoundOn(true);
        MainCanvas.soundManager.SetMusicOn(true);
    }

    public void soundOff() {
        Profile.bMusic = false;
        MainCanvas.soundManager.SetSoundOn(false);
        MainCanvas.soundManager.SetMusicOn(false);
    }

    /**
     * Code 0 moves up and stops at the first language. Code 1 moves down and wraps from the last
     * language to the first.
     */
    public void changeLanguage(int iType) {
        switch (iType) {
            case 0:
                if (iSelectedLanguage > 0) {
                    iSelectedLanguage--;
                }
                break;
            case 1:
                if (iSelectedLanguage < MAX_LANGUAGES - 1) {
                    iSelectedLanguage++;
                } else {
                    iSelectedLanguage = 0;
                }
                break;
        }
    }

    /**
     * Called by updateChangeHero at the swap point with code 1 for previous or 2 for next, clamped
     * to the range 0 to MAX_HEROES - 1. Clearing bChangingHero here lets play() run again.
     */
    public void changeSelectedHero(int iType) {
        switch (iType) {
            case 1:
                if (iSelectedHero > 0) {
                    iSelectedHero--;
                }
                break;
            case 2:
                if (iSelectedHero < MAX_HEROES - 1) {
                    iSelectedHero++;
                }
                break;
        }
        bChangingHero = false;
    }

    /**
     * Toggles and saves the setting before applying it, so the saved value is already the new one.
     * Music restarts only when sound is turned on, and always as menu music, since both callers
     * are menus.
     */
    public void changeSound() {
        Profile.bMusic = !Profile.bMusic;
        Profile.save();
        if (Profile.bMusic) {
            soundOn();
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        } else {
            soundOff();
        }
    }

    /**
     * Cycles through the item count of the current menu. With 4 items, +1 from 3 wraps to 0 and -1
     * from 0 goes to 3.
     */
    public void changeSelectedMenuItem(int iShift) {
        int pom = 0;
        switch (screen) {
            case SCREEN_MENU:
                pom = iMenuItemsTotal;
                break;
            case SCREEN_GAME:
                pom = ID_PAUSE_ITEMS_TOTAL;
                break;
        }
        if (iShift > 0) {
            iSelectedMenuItem = (iSelectedMenuItem + 1) % pom;
        } else {
            if (iSelectedMenuItem > 0) {
                iSelectedMenuItem--;
            } else {
                iSelectedMenuItem = pom - 1;
            }
        }
    }

    /**
     * Does nothing once the game is over. The selection resets to the first pause item.
     * bIsFromPause is set unless the pause came from GAME_READY. beforeInteruption calls this with
     * bMusic false, because it stops the sound itself.
     */
    public void pause(boolean bMusic, int sourceScreen) {
        if (!game.isGameOver()) {
            iSelectedMenuItem = 0;
            nextScreen(SCREEN_GAME, GAME_PAUSE);
            if (sourceScreen != GAME_READY) {
                this.bIsFromPause = true;
            }
            if (bMusic) {
                MainCanvas.soundManager.Stop();
                MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
            }
        }
    }

    /**
     * Returns to GAME_READY with game music. The handlers of that state then consult bIsFromPause.
     */
    public void unpause() {
        nextScreen(SCREEN_GAME, GAME_READY);
        MainCanvas.soundManager.Stop();
        MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
    }

    // actions: 1 up, 2 down, 3 left, 4 right, 5 select; keys 50/52/53/54/56 are '2','4','5','6','8'
    public void keyReleased(int keyCode) {
        if (bPause) {
            // While the interruption overlay is up, only a confirm key clears it. Other keys are
            // consumed.
            if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
                bPause = false;
                gameContinue();
            }
            return;
        }
        switch (screen) {
            case SCREEN_INTRO:
                switch (subScreen) {
                    case INTRO_LOGO_INLOGIC:
                        // A key during the logo cuts the remaining wait to 100, so the language
                        // screen follows shortly.
                        if (delay > 100) {
                            delay = 100;
                        }
                        break;
                    case INTRO_LANGUAGE:
                        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
                            changeLanguage(0);
                        } else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
                            changeLanguage(1);
                        } else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5)
                                || Keys.isKeyPressed(53)) {
                            nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
                        }
                        break;
                    case INTRO_ENABLE_MUSIC:
                        if (Keys.isFKLeftCode(keyCode)) {
                            soundOn();
                            // Sound is set before init, because init reads Profile.bMusic to start
                            // menu music.
                            init();
                        } else if (Keys.isFKRightCode(keyCode)) {
                            soundOff();
                            init();
                        }
                        break;
                }
                break;
            case SCREEN_MENU:
                switch (subScreen) {
                    case MENU_MAIN:
                        if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
                            changeSelectedMenuItem(1);
                        } else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
                            changeSelectedMenuItem(-1);
                        } else if (Keys.isFKRightCode(keyCode)) {
                            nextScreen(SCREEN_MENU, MENU_QUIT);
                        } else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5)
                                || Keys.isKeyPressed(53)) {
                            // Dispatch by item ID, which equals the position in the menu. The
                            // sound item toggles in place without leaving the menu.
                            switch (iSelectedMenuItem) {
                                case ID_MENU_PLAY:
                                    nextScreen(SCREEN_MENU, MENU_SELECT_HERO);
                                    break;
                                case ID_MENU_INSTRUCTIONS:
                                    nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
                                    break;
                                case ID_MENU_SOUND:
                                    changeSound();
                                    break;
                                case ID_MENU_ABOUT:
                                    nextScreen(SCREEN_MENU, MENU_ABOUT);
                                    break;
                                case ID_MENU_MORE_GAMES:
                                    nextScreen(SCREEN_MENU, MENU_MORE_GAMES);
                                    break;
                            }
                        }
                        break;
                    case MENU_INSTRUCTIONS:
                        if (Keys.isFKRightCode(keyCode)) {
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                        }
                        break;
                    case MENU_ABOUT:
                        if (Keys.isFKRightCode(keyCode)) {
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                        }
                        break;
                    case MENU_MORE_GAMES:
                        if (Keys.isFKLeftCode(keyCode)) {
                            moreGames();
                        } else if (Keys.isFKRightCode(keyCode)) {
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
                    case MENU_SELECT_HERO:
                        if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                            // A change starts only while no slide is running and a neighbour
                            // exists. bChangingHero blocks play() until changeSelectedHero
                            // finishes.
                            if (iSelectedHero > 0 && iChangeSelectedHero == 0) {
                                iChangeSelectedHero = 1;
                                bChangingHero = true;
                            }
                        } else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
                            if (iSelectedHero < MAX_HEROES - 1 && iChangeSelectedHero == 0) {
                                iChangeSelectedHero = 2;
                                bChangingHero = true;
                            }
                        } else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5)
                                || Keys.isKeyPressed(53)) {
                            play();
                        } else if (Keys.isFKRightCode(keyCode)) {
                            iSelectedMenuItem = 0;
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                        }
                        break;
                }
                break;
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_READY:
                        if (Keys.isFKRightCode(keyCode)) {
                            // After a return from pause the ready state takes no input here.
                            if (!bIsFromPause) {
                                pause(true, GAME_READY);
                            }
                        } else if (Keys.isActionGeneratedByKey(3, keyCode)) {
                            if (!bIsFromPause) {
                                nextScreen(SCREEN_GAME, GAME_MAIN);
                                // The state moves to GAME_MAIN before the first chop, so this key
                                // both starts play and performs the first move. false is used for
                                // action 3 and true for action 4.
                                game.chop(false);
                            }
                        } else if (Keys.isActionGeneratedByKey(4, keyCode)) {
                            if (!bIsFromPause) {
                                nextScreen(SCREEN_GAME, GAME_MAIN);
                                game.chop(true);
                            }
                        }
                        break;
                    case GAME_MAIN:
                        if (!game.isGameOver()) {
                            if (Keys.isFKRightCode(keyCode)) {
                                pause(true, GAME_MAIN);
                            } else if (Keys.isActionGeneratedByKey(3, keyCode)) {
                                game.chop(false);
                            } else if (Keys.isActionGeneratedByKey(4, keyCode)) {
                                game.chop(true);
                            }
                        }
                        break;
                    case GAME_OVER:
                        // Replay and leave are accepted only once the result table has reached
                        // step 3, the same gate that shows the right button.
                        if (iResultStep > 2) {
                            if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5)
                                    || Keys.isKeyPressed(53)) {
                                play();
                            } else if (Keys.isFKRightCode(keyCode)) {
                                nextScreen(SCREEN_MENU, MENU_SELECT_HERO);
                                MainCanvas.soundManager.Stop();
                                MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                            }
                        }
                        break;
                    case GAME_PAUSE:
                        if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
                            changeSelectedMenuItem(1);
                        } else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
                            changeSelectedMenuItem(-1);
                        } else if (Keys.isFKRightCode(keyCode)) {
                            unpause();
                        } else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5)
                                || Keys.isKeyPressed(53)) {
                            switch (iSelectedMenuItem) {
                                case ID_PAUSE_SOUND:
                                    changeSound();
                                    break;
                                case ID_PAUSE_INSTRUCTIONS:
                                    nextScreen(SCREEN_GAME, GAME_INSTRUCTIONS);
                                    break;
                                case ID_PAUSE_QUIT_TO_MENU:
                                    nextScreen(SCREEN_GAME, GAME_QUIT_TO_MENU);
                                    break;
                            }

                        }
                        break;
                    case GAME_INSTRUCTIONS:
                        if (Keys.isFKRightCode(keyCode)) {
                            nextScreen(SCREEN_GAME, GAME_PAUSE);
                        }
                        break;
                    case GAME_QUIT_TO_MENU:
                        if (Keys.isFKLeftCode(keyCode)) {
                            iSelectedMenuItem = 0;
                            bIsFromPause = false;
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                        } else if (Keys.isFKRightCode(keyCode)) {
                            nextScreen(SCREEN_GAME, GAME_PAUSE);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * A press inside the instructions box starts a drag. pointerDragged then turns pointer
     * movement into scroll velocity.
     */
    public void pointerPressed(int x, int y) {
        if ((screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS) ||
                (screen == SCREEN_GAME && subScreen == GAME_INSTRUCTIONS)) {
            if (isPressedInstructionsText(x, y)) {
                bDragInstructions = true;
            }
        }
    }

    public void moreGames() {
        X.singleton.requestLink(link);
    }

    public void quit() {
        X.quitApp();
    }

    /**
     * Hit area is one and a half times the button size from the bottom-left corner. A 40 by 30
     * button accepts x <= 60 and y >= HEIGHT - 45.
     */
    public boolean isLeftButtonPressed(int x, int y) {
        if (x <= imgBtnOk.getWidth() + (imgBtnOk.getWidth() >> 1) &&
                y >= MainCanvas.HEIGHT - imgBtnOk.getHeight() - (imgBtnOk.getHeight() >> 1)) {
            return true;
        }
        return false;

    }

    /**
     * Uses imgBtnOk's size for the right-hand hit area too, mirrored to the bottom-right corner.
     */
    public boolean isRightButtonPressed(int x, int y) {
        if (x >= MainCanvas.WIDTH - imgBtnOk.getWidth() - (imgBtnOk.getWidth() >> 1) &&
                y >= MainCanvas.HEIGHT - imgBtnOk.getHeight() - (imgBtnOk.getHeight() >> 1)) {
            return true;
        }
        return false;
    }

    /**
     * Dragging up adds the upward distance since the last pointer point to the velocity, which
     * scrolls the text forward. Leaving the box ends the drag, and the velocity already added then
     * decays in updateInstructions.
     */
    public void pointerDragged(int x, int y) {
        if ((screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS) ||
                (screen == SCREEN_GAME && subScreen == GAME_INSTRUCTIONS)) {
            if (bDragInstructions) {
                if (!isPressedInstructionsText(x, y)) {
                    bDragInstructions = false;
                }
                // Updates the shared last pointer y so that the next drag event measures only its
                // own distance.
                iTextShiftY += MainCanvas.lastPointerPressedY - y;
                MainCanvas.lastPointerPressedY = y;
            }
        }
    }

    /**
     * Ends any drag first. Then, while the interruption overlay is up, any release resumes.
     * Otherwise taps are tested against the current state's buttons and rectangles.
     */
    public void pointerReleased(int x, int y) {
        if ((screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS) ||
                (screen == SCREEN_GAME && subScreen == GAME_INSTRUCTIONS)) {
            if (bDragInstructions) {
                bDragInstructions = false;
            }
        }
        if (bPause) {
            bPause = false;
            gameContinue();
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
                        for (int i = 0; i < MAX_LANGUAGES; i++) {
                            // A tap selects a language and proceeds at once, while keys move the
                            // selection and need a separate confirm.
                            if (rectLanguages[i].contains(x, y)) {
                                iSelectedLanguage = i;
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
                    case MENU_MAIN:
                        if (isRightButtonPressed(x, y)) {
                            nextScreen(SCREEN_MENU, MENU_QUIT);
                            return;
                        }
                        for (int i = 0; i < iMenuItemsTotal; i++) {
                            if (rectMenuItems[i].contains(x, y)) {
                                iSelectedMenuItem = i;
                                // v prripade menu na hlavnej stranke je to OK
                                switch (iSelectedMenuItem) {
                                    case ID_MENU_PLAY:
                                        nextScreen(SCREEN_MENU, MENU_SELECT_HERO);
                                        break;
                                    case ID_MENU_INSTRUCTIONS:
                                        nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
                                        break;
                                    case ID_MENU_SOUND:
                                        changeSound();
                                        break;
                                    case ID_MENU_ABOUT:
                                        nextScreen(SCREEN_MENU, MENU_ABOUT);
                                        break;
                                    case ID_MENU_MORE_GAMES:
                                        nextScreen(SCREEN_MENU, MENU_MORE_GAMES);
                                        break;
                                }
                                return;
                            }
                        }
                        break;
                    case MENU_ABOUT:
                        if (isRightButtonPressed(x, y)) {
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                            return;
                        }
                        break;
                    case MENU_INSTRUCTIONS:
                        if (isRightButtonPressed(x, y)) {
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                            return;
                        }
                        break;
                    case MENU_MORE_GAMES:
                        if (isLeftButtonPressed(x, y)) {
                            moreGames();
                            return;
                        } else if (isRightButtonPressed(x, y)) {
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                            return;
                        }
                        break;
                    case MENU_QUIT:
                        if (isLeftButtonPressed(x, y)) {
                            quit();
                            return;
                        } else if (isRightButtonPressed(x, y)) {
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                            return;
                        }
                        break;
                    case MENU_SELECT_HERO:
                        // Side taps on the dialog start a hero change first. Then a tap on the
                        // play button starts play, which does nothing for a locked hero or during
                        // a slide. bFlash is set here even when play() returns early.
                        onSelectHeroPointerReleased(x, y);
                        if (rectPlayButton.contains(x, y)) {
                            play();
                            bFlash = true;
                            return;
                        } else if (isRightButtonPressed(x, y)) {
                            iSelectedMenuItem = 0;
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                        }
                        break;
                }
                break;
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_READY:
                        if (isRightButtonPressed(x, y)) {
                            if (!bIsFromPause) {
                                pause(true, GAME_READY);
                            }
                        } else if (x < MainCanvas.WIDTH >> 1) {
                            if (!bIsFromPause) {
                                nextScreen(SCREEN_GAME, GAME_MAIN);
                                game.chop(false);
                            }
                        } else if (x > MainCanvas.WIDTH >> 1) {
                            if (!bIsFromPause) {
                                nextScreen(SCREEN_GAME, GAME_MAIN);
                                game.chop(true);
                            }
                        }
                        break;
                    case GAME_MAIN:
                        if (!game.isGameOver()) {
                            if (isRightButtonPressed(x, y)) {
                                pause(true, GAME_MAIN);
                                return;
                            } else if (x < MainCanvas.WIDTH >> 1) {
                                game.chop(false);
                            } else if (x > MainCanvas.WIDTH >> 1) {
                                game.chop(true);
                            }
                        }
                        break;
                    case GAME_OVER:
                        // Taps are ignored until the result table has reached step 3.
                        if (iResultStep > 2) { // je uz othostovana tabulka
                            if (rectPlayButton.contains(x, y)) {
                                play();
                            } else if (isRightButtonPressed(x, y)) {
                                nextScreen(SCREEN_MENU, MENU_SELECT_HERO);
                                MainCanvas.soundManager.Stop();
                                MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                            }
                        }
                        break;
                    case GAME_PAUSE:
                        if (isRightButtonPressed(x, y)) {
                            unpause();
                            return;
                        }
                        for (int i = 0; i < ID_PAUSE_ITEMS_TOTAL; i++) {
                            if (rectPauseItems[i].contains(x, y)) {
                                iSelectedMenuItem = i;
                                switch (iSelectedMenuItem) {
                                    case ID_PAUSE_SOUND:
                                        changeSound();
                                        break;
                                    case ID_PAUSE_INSTRUCTIONS:
                                        nextScreen(SCREEN_GAME, GAME_INSTRUCTIONS);
                                        return;
                                    case ID_PAUSE_QUIT_TO_MENU:
                                        nextScreen(SCREEN_GAME, GAME_QUIT_TO_MENU);
                                        return;
                                }
                                // A tap on the sound item toggles and stays in pause. All item
                                // taps end the handler here.
                                return;
                            }
                        }
                        break;
                    case GAME_INSTRUCTIONS:
                        if (isRightButtonPressed(x, y)) {
                            nextScreen(SCREEN_GAME, GAME_PAUSE);
                            return;
                        }
                        break;
                    case GAME_QUIT_TO_MENU:
                        if (isLeftButtonPressed(x, y)) {
                            iSelectedMenuItem = 0;
                            bIsFromPause = false;
                            nextScreen(SCREEN_MENU, MENU_MAIN);
                            return;
                        } else if (isRightButtonPressed(x, y)) {
                            nextScreen(SCREEN_GAME, GAME_PAUSE);
                            return;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Splits the dialog into left and right halves around the screen centre. A tap in either half
     * starts a slide in that direction if a neighbour exists and no slide is running. The literal
     * 3 is the last hero index.
     */
    public void onSelectHeroPointerReleased(int x, int y) {
        if (y > iSelectHeroDialogY - (iSelectHeroDialogHeight >> 1) &&
                y < iSelectHeroDialogY + (iSelectHeroDialogHeight >> 1)) {
            if (x < MainCanvas.WIDTH >> 1 && x > (MainCanvas.WIDTH >> 1) - (iSelectHeroDialogWidth >> 1)) {
                // change to left
                if (iSelectedHero > 0 && iChangeSelectedHero == 0) {
                    iChangeSelectedHero = 1;
                    bChangingHero = true;
                }
            } else if (x > MainCanvas.WIDTH >> 1 && x < (MainCanvas.WIDTH >> 1) + (iSelectHeroDialogWidth >> 1)) {
                // change to right
                if (iSelectedHero < 3 && iChangeSelectedHero == 0) {
                    iChangeSelectedHero = 2;
                    bChangingHero = true;
                }
            }
        }
    }

    public void afterHide() {
    }

    /**
     * Loads the saved profile and restarts the intro state machine, so the next update loads
     * graphics.
     */
    public void beforeShow() {
        Profile.load();
        screen = SCREEN_INTRO;
        subScreen = INTRO_INIT_GRAPHICS;
    }

    /**
     * Ignored during the intro. Otherwise it stops sound, sends ready and play to the pause state,
     * raises the overlay, and fits its message into rectTitleCenter and rectExitGame.
     */
    public void beforeInteruption() {
        if (screen != SCREEN_INTRO) {
            MainCanvas.soundManager.Stop();
            if (screen == SCREEN_GAME && (subScreen == GAME_READY || subScreen == GAME_MAIN)) {
                pause(false, subScreen);
            }
            bPause = true;
            sTextTitle = Resources.resTexts[0].getHashedString(19);
            setTitleCenter(sTextTitle);
        }
    }

    /**
     * Restarts the music for the current state. The overlay stays until input clears it through
     * gameContinue.
     */
    public void afterInteruption() {
        if (screen != SCREEN_INTRO) {
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Stop();
            if (screen == SCREEN_GAME && (subScreen == GAME_READY || subScreen == GAME_MAIN || subScreen == GAME_OVER)) {
                MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
            } else {
                MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
            }
        }
    }

    /**
     * Loads the four fonts and the needed images and sprites through Resources and keeps
     * references to them by index. Every later layout and paint depends on these fields.
     */
    public void initGraphics() {
        bLoading = true;
        Resources.loadGFonts(new int[]{0, 1, 2, 3});
        fontMain1 = Resources.resGFonts[0];
        fontMain2 = Resources.resGFonts[1];
        fontNumbers = Resources.resGFonts[2];
        fontNumbersBig = Resources.resGFonts[3];
        // Images
        Resources.loadImages(new int[]{1, 2, 3, 4, 5, 6, 7, 10, 27, 28, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22,
                    23, 24, 25, 26, 8, 9, 30, 29, 31, 32, 33});

        imgLogoInlogic = Resources.resImgs[1];
        imgLogoInlogic2 = Resources.resImgs[33];
        imgTitle = Resources.resImgs[26];
        imgBtnPause = Resources.resImgs[2];
        imgBtnOk = Resources.resImgs[3];
        imgBtnCancel = Resources.resImgs[4];
        imgBtnBack = Resources.resImgs[5];
        imgBtnQuit = Resources.resImgs[6];
        imgBg[0] = Resources.resImgs[7];
        imgBg[1] = Resources.resImgs[8];
        imgBg[2] = Resources.resImgs[9];
        // hero samozrejme nebudu objekty ale image
        imgHeroes[0] = Resources.resImgs[14];
        imgHeroes[1] = Resources.resImgs[29];
        imgHeroes[2] = Resources.resImgs[31];
        imgHeroes[3] = Resources.resImgs[30];
        imgMedals[0] = Resources.resImgs[19];
        imgMedals[1] = Resources.resImgs[20];
        imgMedals[2] = Resources.resImgs[21];
        imgMedals[3] = Resources.resImgs[22];
        imgShadowMenu = Resources.resImgs[15];
        imgLock = Resources.resImgs[32];
        // init Sprites
        Resources.loadSprites(new int[]{0, 1, 5, 2, 10, 11, 12, 13, 14, 15, 3, 6, 4, 7, 8, 9, 16, 17, 19, 18, 20, 21});
        sprLanguage = Resources.resSprs[0];
        sprDialog = Resources.resSprs[1];
        sprDialog2 = Resources.resSprs[6];
        sprButton = Resources.resSprs[2];
        sprArrow = Resources.resSprs[3];
        sprArrow02 = Resources.resSprs[4];
        sprStars = Resources.resSprs[21];
        // Advances to INTRO_INIT, so initIntro runs on the next update.
        nextScreen(SCREEN_INTRO, 1);
        bLoading = false;
    }

    /**
     * Lays out the language list and the music prompt and sets the bob step, then starts the logo
     * countdown.
     */
    public void initIntro() {
        bLoading = true;
        // init languages
        iSelectedLanguage = 0;
        // Each flag takes one and a half sprite heights, and the last gap is dropped. The column
        // is centred vertically. With sprite height 20: item 30, area 150 - 10 = 140, offset (320
        // - 140) / 2 = 90 on a 320 screen.
        int iLangItemH = sprLanguage.getHeight() + (sprLanguage.getHeight() >> 1);
        int iLangAreaH = iLangItemH * MAX_LANGUAGES - (sprLanguage.getHeight() >> 1);
        int iOffsetY = MainCanvas.HEIGHT - iLangAreaH >> 1;
        for (int i = 0; i < MAX_LANGUAGES; i++) {
            rectLanguages[i] = new Rectangle((MainCanvas.WIDTH >> 1) -
                    (sprLanguage.getWidth() >> 1), iOffsetY + i * iLangItemH,
                    sprLanguage.getWidth(), sprLanguage.getHeight());
        }
        // enable music menu button
        final int pomMenuButtonHeight = fontMain2.getHeight() + (fontMain2.getHeight() >> 1);
        final int pomMenuButtonWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
        rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1),
                (MainCanvas.HEIGHT >> 1) - (pomMenuButtonHeight >> 1), pomMenuButtonWidth,
                pomMenuButtonHeight);
        iShiftDirection = 1;
        iShiftX = 0;
        // Bob step scales with the shorter side: width / 120 in portrait, height / 160 in
        // landscape. 240 by 320 gives 2.
        iShiftStep = MainCanvas.WIDTH / 120;
        if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
            iShiftStep = MainCanvas.HEIGHT / 160;
        }
        nextScreen(SCREEN_INTRO, INTRO_LOGO_INLOGIC);
        bLoading = false;
    }

    /**
     * Builds the rest of the screens after the music choice. It frees the language sprite, creates
     * the Game, and computes every menu, dialog and result layout from fonts and images, then
     * opens the main menu with the chosen sound setting.
     */
    public void init() {
        // all another screens
        bLoading = true;
        int i;

        // The language sprite is released and its field cleared, since it is read only by
        // paintLanguages.
        Resources.freeSprites(new int[]{0});
        sprLanguage = null;
        System.gc();
        iScoreShowed = 0;
        this.iSelectedHero = 0;
        bChangingHero = false;
        this.game = new Game(this);
        game.initFirst();
        iBestScore = Profile.iBestScore;
        // init positions
        this.menuButtonH = fontMain2.getHeight() + (fontMain2.getHeight() >> 1);
        this.menuButtonW = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
        this.iMenuItemSpaceY = (this.menuButtonH >> 2) - (this.menuButtonH >> 3);
        if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
            this.menuButtonW = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
        }
        // The title drop starts one title height plus the offset above its resting place and takes
        // about eight steps. On HEIGHT 320 with a 70-pixel title: offset 10, start -80, step 10,
        // end 10.
        iOffsetTitle = MainCanvas.HEIGHT >> 5;
        iTitleX = (MainCanvas.WIDTH >> 1) - (imgTitle.getWidth() >> 1);
        iTitleY = iOffsetTitle;
        this.iTitleAreaH = imgTitle.getHeight() + (iOffsetTitle << 1);
        iMenuStartY = -imgTitle.getHeight() - iOffsetTitle;
        iMenuStepY = (imgTitle.getHeight() + iOffsetTitle) / 8;
        iMenuEndY = iOffsetTitle;

        // Sized by iMenuItemsTotal, which initTexts set earlier, so the More Games entry gets a
        // rectangle only when enabled.
        rectMenuItems = new Rectangle[iMenuItemsTotal];
        for (i = 0; i < iMenuItemsTotal; i++) {
            rectMenuItems[i] = new Rectangle((MainCanvas.WIDTH >> 1) -
                    (this.menuButtonW >> 1), this.iTitleAreaH +
                    i * (this.menuButtonH + this.iMenuItemSpaceY), this.menuButtonW,
                    this.menuButtonH);
        }
        // The three pause items share the menu buttons' x and size but are centred in the free
        // space below the title area.
        int iCenterOffY = getMenuItemsCenterOffset(3);
        rectPauseItems = new Rectangle[3];
        for (i = 0; i < 3; i++) {
            rectPauseItems[i] = new Rectangle(
                    rectMenuItems[i].x, this.iTitleAreaH + iCenterOffY + i *
                    (this.menuButtonH + this.iMenuItemSpaceY), this.menuButtonW, this.menuButtonH);
        }
       // Portuguese and French pause buttons are widened by one eighth of the button width and
       // recentred.
       if (Resources.langCode.compareTo("pt") == 0
				|| Resources.langCode.compareTo("fr") == 0) {
			for (int j = 0; j < rectPauseItems.length; j++) {
				rectPauseItems[j].width = rectPauseItems[j].width
						+ (menuButtonW >> 3);
				rectPauseItems[j].x = (MainCanvas.WIDTH >> 1) - (rectPauseItems[j].width >> 1);
			}
		}
        rectTitle = new Rectangle(
                (MainCanvas.WIDTH >> 1) - (this.menuButtonW >> 1),
                this.menuButtonH >> 1, this.menuButtonW,
                this.menuButtonH);
        // Spanish widens the title button to at least the title text width plus one eighth, when
        // that text is wider.
        if (Resources.langCode.compareTo("es") == 0) {
            int iHlpW = fontMain2.stringWidth(Resources.resTexts[0].getHashedString(21).toCharArray());
            if (rectTitle.width < iHlpW + (iHlpW >> 3)) {
                rectTitle.width = iHlpW + (iHlpW >> 3);
                rectTitle.x = (MainCanvas.WIDTH >> 1) - (rectTitle.width >> 1);
            }
        }
        // The exit dialog is centred as if it were a single menu item.
        iCenterOffY = getMenuItemsCenterOffset(ID_MENU_ITEMS_TOTAL - 4);
        rectExitGame = new Rectangle((MainCanvas.WIDTH >> 1) - (this.menuButtonW >> 1),
                this.iTitleAreaH + iCenterOffY, this.menuButtonW, this.menuButtonH);
        rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) -
                (this.menuButtonW >> 1), (MainCanvas.HEIGHT >> 1) - (this.menuButtonH >> 1),
                this.menuButtonW, this.menuButtonH);
        // The about dialog is centred between the title button bottom and the top of the soft
        // buttons, and is one dialog tile wider than the title.
        iAboutCenterY = rectTitle.getBottom() + (MainCanvas.HEIGHT - imgBtnOk.getHeight() -
                rectTitle.getBottom() >> 1);
        iAboutWidth = rectTitle.width + sprDialog.getWidth();
        iAboutHeight = imgLogoInlogic.getHeight() + (fontMain1.getHeight() << 2) + fontMain1.getHeight();
        if (Resources.langCode.compareTo("es") == 0) {
            iAboutWidth = rectTitle.width;
        }
        // koordinaty pre vyber hrdinu
        iSelectHeroDialogHeight = fontMain1.getHeight() + (imgHeroes[0].getHeight() << 1) + fontMain1.getHeight();
        iSelectHeroDialogWidth = iAboutWidth;
        int pomNewSpaceY = (MainCanvas.HEIGHT - imgBtnOk.getHeight() - this.menuButtonH - this.iSelectHeroDialogHeight) / 3;
        iSelectHeroDialogY = pomNewSpaceY + (pomNewSpaceY >> 2) + (iSelectHeroDialogHeight >> 1);
        final int hlpSelectHeroContentH = imgHeroes[0].getHeight() + fontMain1.getHeight() + (fontMain1.getHeight() >> 1);
        final int hlpCenterOffsetY = ((iSelectHeroDialogHeight - hlpSelectHeroContentH) >> 1) - (fontMain1.getHeight() >> 2);
        iSelectHeroFontY = iSelectHeroDialogY - (iSelectHeroDialogHeight >> 1) +
                (fontMain1.getHeight() >> 1) + hlpCenterOffsetY - (sprStars.getHeight() >> 1);
        iSelectHeroImgX = (MainCanvas.WIDTH >> 1) - (imgHeroes[0].getWidth() >> 1);
        iSelectHeroimgY = iSelectHeroFontY + fontMain1.getHeight();
        iSelectHeroArrowLeftX = iSelectHeroImgX - (sprArrow02.getWidth() << 1) - sprArrow02.getWidth();
        iSelectHeroArrowRightX = iSelectHeroImgX + imgHeroes[0].getWidth() + (sprArrow02.getWidth() << 1);
        iSelectHeroArrowY = iSelectHeroimgY + (imgHeroes[0].getHeight() >> 1) - sprArrow02.getHeight();
        // play button
        rectPlayButton = new Rectangle((MainCanvas.WIDTH >> 1) -
                (this.menuButtonW >> 1), (pomNewSpaceY << 1) +
                this.iSelectHeroDialogHeight, this.menuButtonW, this.menuButtonH);
        // variables
        iHeroShift = this.imgHeroes[0].getWidth() / iHeroShiftSteps;
        // init dialog result
        iResultTableHeight = (fontNumbers.getHeight() << 1)
                + fontMain1.getHeight() * 5;
        // The result table uses the about dialog's width and is centred between the title and the
        // play button.
        iResultTableWidth = iAboutWidth;
        iResultTableCenterY = this.rectTitle.getBottom() +
                ((this.rectPlayButton.y - this.rectTitle.getBottom()) >> 1);
        // Instructions
        this.iInstructionsCenterY = iAboutCenterY;
        this.iInstructionsWidth = iAboutWidth;
        // Instructions fill from below the title to above the soft buttons, less two font heights.
        this.iInstructionsHeight = MainCanvas.HEIGHT - imgBtnOk.getHeight() -
                this.rectTitle.getBottom() - (fontMain1.getHeight() << 1);
        nextScreen(SCREEN_MENU, MENU_MAIN);
        // Starts menu music only if sound is on, and applies the setting to the sound manager
        // either way.
        if (Profile.bMusic) {
            soundOn();
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        } else {
            soundOff();
        }
        bLoading = false;
    }

    /**
     * Half of the height left below the title area and above the back button after the given
     * number of rows. With HEIGHT 320, title area 90, button 30 and 3 rows of 27, it gives (320 -
     * 90 - 30 - 81) / 2 = 59.
     */
    private int getMenuItemsCenterOffset(int numOfItems) {
        int iMenuItemCenterOffsetY = MainCanvas.HEIGHT - this.iTitleAreaH -
                imgBtnBack.getHeight() - (numOfItems * (this.menuButtonH + this.iMenuItemSpaceY));
        iMenuItemCenterOffsetY = iMenuItemCenterOffsetY >> 1;
        return iMenuItemCenterOffsetY;
    }

    /**
     * Loads the chosen language's strings and reads the MIDlet properties for the link and
     * purchase setup. Both fall back to null if reading throws. iMenuItemsTotal is decided here,
     * before init builds the menu rectangles.
     */
    public void initTexts() {
        Resources.initLangDirs(langCodes[iSelectedLanguage]);
        Resources.loadText(0);
        try {
            if (Resources.langCode.compareTo("pt") == 0) {
                link = ((MIDlet) X.singleton).getAppProperty("C2M-URL-pt-PT");
            } else if (Resources.langCode.compareTo("es") == 0) {
                link = ((MIDlet) X.singleton).getAppProperty("C2M-URL-es-ES");
            } else if (Resources.langCode.compareTo("fr") == 0) {
                link = ((MIDlet) X.singleton).getAppProperty("C2M-URL-fr-FR");
            } else if (Resources.langCode.compareTo("de") == 0) {
                link = ((MIDlet) X.singleton).getAppProperty("C2M-URL-de-DE");
            } else {
                link = ((MIDlet) X.singleton).getAppProperty("C2M-URL-en-GB");
            }
        } catch (Exception e) {
            link = null;
        }
        try {
            buysetup = ((MIDlet) X.singleton).getAppProperty("C2M-BuySetup");
        } catch (Exception e) {
            buysetup = null;
        }
        this.iSelectedMenuItem = 0;
        this.iMenuItemsTotal = ID_MENU_ITEMS_TOTAL - 1; // bez "More Games"
        // The extra item is enabled only when the setup list contains an entry starting with
        // "menu" and a link exists.
        if (containParam(buysetup, "menu") && link != null) {
            this.iMenuItemsTotal = ID_MENU_ITEMS_TOTAL;
            bMoreGames = true;
        }
    }

    /**
     * Loads the strings for the current state and, for text-box states, rebuilds prepText and its
     * layout values. It is called from nextScreen after the state is set, and from gameContinue.
     */
    public void setTexts() {
        iTextLines = 1;
        switch (screen) {
            case SCREEN_INTRO:
                switch (subScreen) {
                    case INTRO_ENABLE_MUSIC:
                        sTextTitle = Resources.resTexts[0].getHashedString(2);
                        setTitleCenter(sTextTitle);
                        break;
                }
                break;
            case SCREEN_MENU:
                switch (subScreen) {
                    case MENU_MAIN:
                        sTextMenu[0] = Resources.resTexts[0].getHashedString(7);
                        sTextMenu[1] = Resources.resTexts[0].getHashedString(8);
                        sTextMenu[2] = Resources.resTexts[0].getHashedString(9);
                        sTextMenu[3] = Resources.resTexts[0].getHashedString(10);
                        if (bMoreGames) {
                            sTextMenu[4] = Resources.resTexts[0].getHashedString(11);
                        }
                        sTextPom[0] = Resources.resTexts[0].getHashedString(15);
                        sTextPom[1] = Resources.resTexts[0].getHashedString(16);
                        break;
                    case MENU_INSTRUCTIONS:
                        sTextTitle = Resources.resTexts[0].getHashedString(8);
                        // instructions texts
                        bLoading = true;
                        // Joins two strings with a blank line and wraps them to seven eighths of
                        // the dialog width.
                        sTextPom[0] = Resources.resTexts[0].getHashedString(28) + "\n\n" +
                                Resources.resTexts[0].getHashedString(26);

                        int textMaxWidth = iInstructionsWidth - (iInstructionsWidth >> 3);
                        prepText = new PreparedText(fontMain1);
                        prepText.prepareText(sTextPom[0], textMaxWidth);
                        // Lines are counted by dividing the wrapped height by the font height.
                        iTextLines = prepText.getTextHeight() / fontMain1.getHeight();
                        final int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1) +
                                sprArrow.getHeight() * 3;
                        final int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1) -
                                sprArrow.getHeight() * 3;
                        final int iTextHeight = iTextYDown - iTextYUp;
                        iTextShiftY = 0;
                        iInstructionsShiftY = 0;
                        // Scroll range is the text height beyond the visible window. When the text
                        // fits this is negative or zero, so neither arrow shows and no downward
                        // scroll is possible.
                        iInstructionsMaxShiftY = prepText.getTextHeight() - iTextHeight;
                        bDragInstructions = false;
                        bLoading = false;
                        break;

                    case MENU_ABOUT:
                        sTextTitle = Resources.resTexts[0].getHashedString(10);

                        // Uppercased application name and version come from the MIDlet properties.
                        sTextPom[0] = ((MIDlet) X.singleton).getAppProperty("MIDlet-Name").toUpperCase();
                        sTextPom[1] = Resources.resTexts[0].getHashedString(17) + " " +
                                ((MIDlet) X.singleton).getAppProperty("MIDlet-Version").toUpperCase();
                        break;
                    case MENU_MORE_GAMES:
                        sTextTitle = Resources.resTexts[0].getHashedString(18);
                        setTitleCenter(sTextTitle);
                        break;
                    case MENU_QUIT:
                        sTextTitle = Resources.resTexts[0].getHashedString(12);
                        setTitleCenter(sTextTitle);
                        break;
                    case MENU_SELECT_HERO:
                        sTextButton = Resources.resTexts[0].getHashedString(7);
                        sTextUnlock = Resources.resTexts[0].getHashedString(30);
                        break;
                }
                break;
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_OVER:
                    // Ready and game over share the title, button and result labels.
                    case GAME_READY:
                        sTextTitle = Resources.resTexts[0].getHashedString(21);
                        sTextButton = Resources.resTexts[0].getHashedString(7);
                        sTextPom[0] = Resources.resTexts[0].getHashedString(22);
                        sTextPom[1] = Resources.resTexts[0].getHashedString(23);
                        sTextPom[2] = Resources.resTexts[0].getHashedString(24);
                        this.sTextInfo = Resources.resTexts[0].getHashedString(24);
                        break;
                    case GAME_PAUSE:
                        // Overwrites the shared menu labels and on/off suffixes with the pause
                        // set. Returning to MENU_MAIN reloads the main ones.
                        sTextMenu[0] = Resources.resTexts[0].getHashedString(9);
                        sTextMenu[1] = Resources.resTexts[0].getHashedString(8);
                        sTextMenu[2] = Resources.resTexts[0].getHashedString(13);
                        sTextPom[0] = Resources.resTexts[0].getHashedString(15);
                        sTextPom[1] = Resources.resTexts[0].getHashedString(16);
                        break;
                    case GAME_INSTRUCTIONS:
                        sTextTitle = Resources.resTexts[0].getHashedString(8);
                        // instructions texts
                        bLoading = true;
                        sTextPom[0] = Resources.resTexts[0].getHashedString(28) + "\n\n" +
                                Resources.resTexts[0].getHashedString(26);

                        int textMaxWidth = iInstructionsWidth - (iInstructionsWidth >> 3);
                        prepText = new PreparedText(fontMain1);
                        prepText.prepareText(sTextPom[0], textMaxWidth);
                        iTextLines = prepText.getTextHeight() / fontMain1.getHeight();
                        final int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1) +
                                sprArrow.getHeight() * 3;
                        final int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1) -
                                sprArrow.getHeight() * 3;
                        final int iTextHeight = iTextYDown - iTextYUp;
                        iTextShiftY = 0;
                        iInstructionsShiftY = 0;
                        iInstructionsMaxShiftY = prepText.getTextHeight() - iTextHeight;
                        bDragInstructions = false;
                        bLoading = false;
                        break;
                    case GAME_QUIT_TO_MENU:
                        sTextTitle = Resources.resTexts[0].getHashedString(14);
                        setTitleCenter(sTextTitle);
                        break;
                }
                break;
        }
    }

    /**
     * Trims the list and checks whether it starts with param, then drops everything up to and
     * including the next comma and repeats. For " a, menu" it returns true on the second pass.
     * With no comma left, source becomes the empty literal and the loop ends with false.
     */
    private boolean containParam(String source, String param) {
        if (source == null) {
            return false;
        }
        for (;;) {
            source = source.trim();
            if (source.startsWith(param)) {
                return true;
            }
            int cut = source.indexOf(",");
            if (cut < 0) {
                source = "";
            } else {
                source = source.substring(cut + 1,
                        source.length());
            }
            if (source == "") {
                break;
            }
        }
        return false;
    }

    /**
     * Refused for a locked hero or during a slide. Otherwise it flashes, resets the result
     * counters, has Game reset with a random environment drawn with bound 3, and enters GAME_READY
     * with game music.
     */
    public void play() {
        if (iSelectedHero > Profile.iUnlockedHero || bChangingHero) {
            return;
        }
        bFlash = true;
        bLoading = true;
        iEnviroment = RandomNum.getRandomUInt(3);
        iScoreShowed = 0;
        iResultStep = 0;
        iResultCounter = 0;
        game.resetDataBeforePlay(iEnviroment);
        nextScreen(SCREEN_GAME, GAME_READY);
        MainCanvas.soundManager.Stop();
        MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
        bLoading = false;
    }

    /**
     * The state is set before the per-state resets and setTexts, because both read screen and
     * subScreen.
     */
    public void nextScreen(int nextScreen, int nextSubScreen) {
        // new screen
        screen = nextScreen;
        subScreen = nextSubScreen;
        switch (screen) {
            case SCREEN_INTRO:
                switch (subScreen) {
                    case INTRO_LOGO_INLOGIC:
                        delay = DELAY_TIME;
                        break;
                    case INTRO_ENABLE_MUSIC:
                        initTexts();
                        break;
                }
                break;
            case SCREEN_MENU:
                // Menus always use environment 0.
                if (iEnviroment != 0) {
                    this.iEnviroment = 0;
                }
                // Opening the main menu restarts the title drop, while the quit dialog shows the
                // title already resting. Entering hero selection cancels any slide left from
                // before.
                if (subScreen == MENU_MAIN) {
                    iTitleY = iMenuStartY;
                } else if (subScreen == MENU_QUIT) {
                    iTitleY = iMenuEndY;
                } else if (subScreen == MENU_SELECT_HERO) {
                    iChangeSelectedHero = 0;
                    iHeroShiftX = 0;
                    bChangingHero = false;
                }
                break;
            case SCREEN_GAME:
                switch (subScreen) {
                    case GAME_OVER:
                        iScoreShowed = 0;
                        iResultStep = 0;
                        iResultCounter = 0;
                        break;
                    case GAME_PAUSE:
                        iTitleY = iMenuStartY;
                        break;
                }
                break;
        }
        setTexts();
    }

    /**
     * Wraps s to seven eighths of each box width and grows rectTitleCenter, and rectExitGame when
     * present, by one font height plus one pixel for each extra line. Both share prepText and
     * iTextLines, so the exit box's wrap is the one left in effect.
     */
    public void setTitleCenter(String s) {
        rectTitleCenter.height = fontMain2.getHeight() + (fontMain2.getHeight() >> 1);
        int textMaxWidth = rectTitleCenter.width - (rectTitleCenter.width >> 3);
        prepText = new PreparedText(fontMain2);
        prepText.prepareText(s, textMaxWidth);
        iTextLines = prepText.getTextHeight() / fontMain2.getHeight();
        if (iTextLines > 1) {
            rectTitleCenter.height += (iTextLines - 1) * fontMain2.getHeight() + 1; // pripocitam este jednu medzeru ak sa to vysha na dva riadky je tam ohromna dieru
        }

        // druhy vnutor
        if (rectExitGame != null) {
            // For two lines at font height 16 the exit box becomes 24 + 16 + 1, then one more font
            // height: 57.
            rectExitGame.height = fontMain2.getHeight() + (fontMain2.getHeight() >> 1);
            textMaxWidth = rectExitGame.width - (rectExitGame.width >> 3);
            prepText = new PreparedText(fontMain2);
            prepText.prepareText(s, textMaxWidth);
            iTextLines =
                    prepText.getTextHeight() / fontMain2.getHeight();
            if (iTextLines > 1) {
                rectExitGame.height += (iTextLines - 1) * fontMain2.getHeight() + 1; // pripocitam este jednu medzeru ak sa to vysha na dva riadky je tam ohromna dieru
                rectExitGame.height += fontMain2.getHeight();

            }
        }
    }
}
