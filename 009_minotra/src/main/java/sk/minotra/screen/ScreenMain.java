/*
 * Runs the application's front end as a two-level state machine, with `screen` choosing intro,
 * menu or game and `subScreen` choosing the step inside it; while in the game screen it hands
 * ticks, painting and input to `MainGame`. Each tick, `update` counts down the logo and splash
 * timers, moves the sliding menu items and scrolls the instructions, then requests a repaint;
 * `paint` and `paintControls` draw the current state. Key and pointer callbacks turn input into
 * state changes, and every change goes through `nextScreen`, which parks menu items off-screen for
 * a slide-in and calls `setTexts` to rebuild strings and wrapped text. Layout values worked out in
 * `initIntro` and `init` are shared by painting and hit-testing, so those two must run before any
 * menu is shown.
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
import sk.minotra.game.MainGame;
import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

/**
 * One instance owns the whole menu flow and the `MainGame` it creates in `initGraphics`; painting
 * and hit-testing for menus and soft buttons use the fields below.
 */
public class ScreenMain implements IScreen
{
    public MainCanvas mainCanvas;
    public GFont fontMain;
    public GFont fontNumbers;
    /**
     * Values of `screen`.
     */
    public final byte SCREEN_INTRO = 0;
    public final byte SCREEN_MENU = 1;
    public final byte SCREEN_GAME = 2;
    /**
     * Values of `subScreen` while `screen` is `SCREEN_INTRO`. The flow runs `INIT_GRAPHICS`, then
     * `INIT`, `LOGO_INLOGIC`, `LANGUAGE`, `ENABLE_MUSIC` and `SPLASH`, then the main menu, which
     * is not the numeric order of the values.
     */
    public final byte INTRO_INIT_GRAPHICS = 0;
    public final byte INTRO_INIT = 1;
    public final byte INTRO_LOGO_INLOGIC = 2;
    public final byte INTRO_LANGUAGE = 3;
    public final byte INTRO_ENABLE_MUSIC = 4;
    public final byte INTRO_SPLASH = 5;
    /**
     * Values of `subScreen` while `screen` is `SCREEN_MENU`. The same numbers are reused under
     * every screen, so a `subScreen` value only has meaning together with `screen`.
     */
    public final byte MENU_MAIN = 0;
    public final byte MENU_INSTRUCTIONS = 1;
    public final byte MENU_ABOUT = 2;
    public final byte MENU_QUIT = 3;
    public final byte MENU_SELECT_GAMETYPE = 4;
    /**
     * Values of `subScreen` while `screen` is `SCREEN_GAME`; they are static so they can be read
     * without an instance.
     */
    public static final byte GAME_TUTORIAL = 0;
    public static final byte GAME_MAIN = 1;
    public static final byte GAME_OVER = 2;
    public static final byte GAME_PAUSE = 3;
    public static final byte GAME_CONFIRM_MESSAGE = 4;
    /**
     * Indices into `imagesMenuItems` and `rectMenuItems`, compared with `iSelectedMenuItem` when
     * an item is activated.
     */
    final byte ID_MENU_PLAY = 0;
    final byte ID_MENU_INSTRUCTIONS = 1;
    final byte ID_MENU_ABOUT = 2;
    final byte ID_MENU_ITEMS_TOTAL = 3;
    /**
     * Indices into `game.imagesPauseItems`; `ID_PAUSE_ITEMS_TOTAL` is the wrap count that
     * `changeSelectedMenuItem` uses in the game screen.
     */
    final byte ID_PAUSE_SOUND = 0;
    final byte ID_PAUSE_INSTRUCTIONS = 1;
    final byte ID_PAUSE_QUIT_TO_MENU = 2;
    final byte ID_PAUSE_ITEMS_TOTAL = 3;
    /**
     * Row indices of the game-type list; the selected row is passed unchanged to `play` as the
     * game type.
     */
    final byte ID_SELECT_SOLITAIRE = 0;
    final byte ID_SELECT_FREECELL = 1;
    final byte ID_SELECT_SPIDER = 2;
    final byte ID_SELECT_TOTAL = 3;
    /**
     * Number of main menu items. It is 0 until `initTexts` sets it to 3, and `init` sizes
     * `rectMenuItems` from it, so `initTexts` (run on entering `INTRO_ENABLE_MUSIC`) has to come
     * before `init`.
     */
    private int iMenuItemsTotal;
    private int screen;
    public int subScreen;
    /**
     * Shared cursor for the main menu, the game-type list and the pause list; `nextScreen` resets
     * it to 0 on entering any of them.
     */
    public int iSelectedMenuItem;
    /**
     * While true, `update` neither advances state nor repaints, and `paintInstructions` skips the
     * text whose `PreparedText` may be being rebuilt.
     */
    public boolean bLoading = false;
    /**
     * RGB fill used behind every intro sub-screen.
     */
    private static final int BG_COLOR = 0x2A363B;
    /**
     * `[1]` is drawn above the instructions text when it can scroll back up; `[0]` is drawn below
     * it when more text remains.
     */
    public Image imgArrows[] = new Image[2];
    /**
     * Only `[0]` is painted by this class, as the menu background.
     */
    public Image imgBackgrounds[] = new Image[3];
    Image imgGameTypes[] = new Image[3];
    Image imgM_music[] = new Image[2];
    Image imgLogo;
    Image imgM_more;
    Image imgM_quit;
    Image imgSplash;
    public Image imgM_menu;
    public Image img_MI_developer;
    public Image img_MI_info;
    public Image img_MI_menu;
    public Image img_MI_play;
    public Image img_MI_restart;
    public Image img_MI_score;
    Image imgX;
    public Image imgO;
    Image imgTitle;
    Image imgNo;
    Image imgYes;
    Image imgStar;
    public Image imgScoreBar;
    public Image imgSmallScore;
    public Image imgSmallTime;
    /**
     * Language flag sprite, used only in `INTRO_LANGUAGE`; `init` frees it and sets it to null.
     */
    Sprite sprLanguage;
    /**
     * Tile sprite with the nine frames that `paintTable` expects; it frames the instructions,
     * about and message boxes.
     */
    public Sprite sprSkin;
    Sprite sprResultSkin;
    public Sprite sprUndo;
    public Sprite sprCards;
    public Sprite sprHand;
    public Image imgCardBack;
    public Image imgCardHolder;
    public Image imgCardHolder2;
    /**
     * Main menu hit areas; their `x` is moved by the slide animations, and painting uses the same
     * rectangles.
     */
    Rectangle[] rectMenuItems;
    Rectangle[] rectSelectGameItems;
    /**
     * Box for the centred message on the music prompt, the quit prompt and the resume
     * confirmation; `setTitleCenter` recomputes its height for each message.
     */
    public Rectangle rectTitleCenter;
    Rectangle rectExitGame;
    /**
     * True while a press that began inside the scrollable text is being dragged; it decides
     * whether drag deltas feed scrolling.
     */
    public boolean bDragInstructions = false;
    /**
     * Number of wrapped lines in `prepText`, as used by `paintButton2` and
     * `paintInstructionsText`.
     */
    private int iTextLines = 1;
    public String sTextTitle;
    String sTextButton;
    public String sTextInfo;
    String[] sTextMenu;
    /**
     * Scratch strings: `[0]` holds the instructions source text or the about title, and `[1]`
     * holds the about version line.
     */
    String[] sTextPom;
    /**
     * Wrapped text that is currently displayed; it is replaced on each `setTitleCenter` call and
     * on entering the instructions.
     */
    PreparedText prepText;
    private int updateCounter;
    private int iShiftDirection;
    /**
     * Horizontal offset added only to the selected item when menus are painted; `initIntro` sets
     * it to 0.
     */
    public int iShiftX;
    private int iShiftStep;
    private int iAboutCenterY;
    private int iAboutWidth;
    private int iAboutHeight;
    private int iInstructionsCenterY;
    private int iInstructionsWidth;
    private int iInstructionsHeight;
    /**
     * Pending scroll speed in pixels per tick for the instructions. A positive value moves the
     * text further down, and `updateInstructions` consumes it.
     */
    private int iTextShiftY;
    /**
     * Current scroll offset of the instructions text, kept within 0 to `iInstructionsMaxShiftY`.
     */
    private int iInstructionsShiftY;
    private int iInstructionsMaxShiftY;
    private MainGame game;
    /**
     * Starting countdown for the logo and splash steps; each `update` subtracts `lTick` from it.
     */
    private static final int DELAY_TIME = 3000;
    private int delay;
    /**
     * `langCodes[i]` is the directory code for language slot `i`, and `LANGUAGES[i]` is the sprite
     * frame drawn in that slot; for example, slot 1 uses code "de" and frame 2.
     */
    private static String[] langCodes = {"en", "de", "fr", "es", "pt"};
    private static final int[] LANGUAGES = {0, 2, 1, 3, 4};
    private static final int MAX_LANGUAGES = 5;
    /**
     * Five flag slots laid out by `initIntro` in rows of two, two and one centred; they are used
     * for both drawing and tap detection.
     */
    private Rectangle[] rectLanguages;
    private int iSelectedLanguage;
    /**
     * Slide-in and slide-out flags read by the update and input code; only the slide-out carries a
     * deferred target screen.
     */
    public boolean bAnimationIn;
    public boolean bAnimationOut;
    /**
     * Target state stored by `setAnimOutVars` and applied by `updateAnimOut` once the items have
     * left the screen.
     */
    int animNextScr;
    int animNextSubScr;
    /**
     * Soft button positions computed in `initIntro`; they stay 0 until then.
     */
    public int iControlBtnY;
    public int iControlBtnLeftX;
    public int iControlBtnRightX;
    int iTitleX;
    int iTitleY;
    private Image[] imagesMenuItems;
    private Image[] imagesSelectGameItems;
    /**
     * Resting `x` of the menu, game-type and pause items, which is the slide-in target and the
     * slide-out starting point.
     */
    int iMenuItemX;
    /**
     * Slide speed in pixels per tick, a quarter of the play item's width.
     */
    int iAnimStep;
    /**
     * Set by `play` for a new game. While true in `GAME_MAIN`, presses are tested against the
     * tutorial text instead of going to the game, and the Yes soft button is painted.
     */
    public boolean bStart = false;

    public ScreenMain(MainCanvas mainCanvas)
    {
        // Only the buffers are allocated here; no images load until `beforeShow` resets the state
        // and the first `update` runs `initGraphics`.
        this.sTextMenu = new String[5];
        this.sTextPom = new String[3];
        this.updateCounter = 0;
        this.iTextShiftY = 0;
        this.iInstructionsShiftY = 0;
        this.iInstructionsMaxShiftY = 0;
        this.rectLanguages = new Rectangle[MAX_LANGUAGES];
        this.mainCanvas = mainCanvas;
    }

    public void updateShift()
    {
    }

    public void update(long lTick)
    {
        // An interrupted canvas gets no state change and no repaint.
        if (this.mainCanvas.isInterrupted())
        {
            return;
        }

        // This runs on every tick spent in the game screen, even while loading, before the loading
        // check.
        if (this.screen == SCREEN_GAME)
        {
            this.game.afterInterruption();
        }

        // While loading, the tick is skipped entirely, repaint included.
        if (!this.bLoading)
        {
            switch (this.screen)
            {
                case SCREEN_INTRO:

                    switch (this.subScreen)
                    {
                        // `INIT_GRAPHICS` and `INIT` each run once, because their methods end by
                        // calling `nextScreen`; the next tick then sees the following sub-screen.
                        case INTRO_INIT_GRAPHICS:
                            this.initGraphics();
                            break;

                        case INTRO_INIT:
                            this.initIntro();
                            break;

                        case INTRO_LOGO_INLOGIC:

                            // Countdown to the language choice. With `delay` at 3000 and `lTick`
                            // at 50, `delay` reaches 0 after 60 ticks and the 61st tick switches
                            // screens; a key press cuts `delay` to 100 so the switch comes about
                            // two ticks later.
                            if (this.delay > 0)
                            {
                                this.delay -= lTick;
                            }
                            else
                            {
                                nextScreen(SCREEN_INTRO, INTRO_LANGUAGE);
                            }

                            break;

                        // Same countdown as the logo, but it ends in the main menu, whose entry in
                        // `nextScreen` starts the slide-in.
                        case INTRO_SPLASH:

                            if (this.delay > 0)
                            {
                                this.delay -= lTick;
                            }
                            else if (!this.bLoading)
                            {
                                nextScreen(SCREEN_MENU, MENU_MAIN);
                            }

                            break;

                        // `INTRO_ENABLE_MUSIC` has no case here; it waits for a soft key or a tap.
                        case INTRO_LANGUAGE:
                            this.updateShift();

                            break;
                    }

                    break;

                case SCREEN_MENU:

                    switch (this.subScreen)
                    {
                        case MENU_MAIN:
                            // Both slide steps run each tick, and the selection offset is updated
                            // only when neither slide is active.
                            this.updateAnimIn();
                            this.updateAnimOut();

                            if (!bAnimationIn && !bAnimationOut)
                            {
                                this.updateShift();
                            }

                            break;

                        case MENU_INSTRUCTIONS:
                            // Applies and decays the scroll speed set by dragging.
                            this.updateInstructions();

                            break;

                        case MENU_SELECT_GAMETYPE:
                            this.updateAnimIn();
                            this.updateAnimOut();

                            if (!bAnimationIn && !bAnimationOut)
                            {
                                this.updateShift();
                            }

                            break;
                    }
                    break;

                case SCREEN_GAME:
                    this.game.update(lTick);

                    break;
            }

            ((Canvas) this.mainCanvas).repaint();
        }
    }

    /**
     * Moves every item right by `iAnimStep` until the first item is within one step of
     * `iMenuItemX`, then snaps all items to it. Only item 0 is tested, because all items share one
     * `x`. For example, with width 80, step 20 and target 40, `x` goes -80, -60, -40, -20, 0, 20,
     * and at 20 the test fails, so all items snap to 40 and the flag clears.
     */
    public void updateAnimIn()
    {
        if (bAnimationIn)
        {
            if (screen == SCREEN_MENU)
            {
                if (subScreen == MENU_MAIN)
                {
                    if (rectMenuItems[0].x < iMenuItemX - iAnimStep)
                    {
                        for (int i = 0; i < this.iMenuItemsTotal; i++)
                        {
                            rectMenuItems[i].x += iAnimStep;
                        }
                    }
                    else
                    {
                        bAnimationIn = false;

                        for (int i = 0; i < this.iMenuItemsTotal; i++)
                        {
                            rectMenuItems[i].x = iMenuItemX;
                        }
                    }
                }
                else if (subScreen == MENU_SELECT_GAMETYPE)
                {
                    if (rectSelectGameItems[0].x < iMenuItemX - iAnimStep)
                    {
                        for (int i = 0; i < ID_SELECT_TOTAL; i++)
                        {
                            rectSelectGameItems[i].x += iAnimStep;
                        }
                    }
                    else
                    {
                        bAnimationIn = false;

                        for (int i = 0; i < ID_SELECT_TOTAL; i++)
                        {
                            rectSelectGameItems[i].x = iMenuItemX;
                        }
                    }
                }
            }
            else if (screen == SCREEN_GAME)
            {
                // Pause items live in the static `MainGame.rectPauseItems`; `update` in this class
                // calls this method only from the two menu cases.
                if (subScreen == GAME_PAUSE)
                {
                    if (MainGame.rectPauseItems[0].x < iMenuItemX - iAnimStep)
                    {
                        for (int i = 0; i < MainGame.rectPauseItems.length; i++)
                        {
                            MainGame.rectPauseItems[i].x += iAnimStep;
                        }
                    }
                    else
                    {
                        bAnimationIn = false;

                        for (int i = 0; i < MainGame.rectPauseItems.length; i++)
                        {
                            MainGame.rectPauseItems[i].x = iMenuItemX;
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing changes yet; the state switch happens in `updateAnimOut` after the items have slid
     * off the right edge.
     */
    public void setAnimOutVars(int nextScreen, int nextSubScreen)
    {
        this.animNextScr = nextScreen;
        this.animNextSubScr = nextSubScreen;
        this.bAnimationOut = true;
    }

    /**
     * Keeps pushing items right until item 0 reaches `MainCanvas.WIDTH + iMenuItemX`, which is
     * past the right edge, and then performs the stored transition. With `WIDTH` 240, `iMenuItemX`
     * 80 and step 20, `x` climbs from 80 to 320 in 12 ticks, and the 13th call switches screens.
     */
    public void updateAnimOut()
    {
        if (bAnimationOut)
        {
            if (screen == SCREEN_MENU)
            {
                if (subScreen == MENU_MAIN)
                {
                    if (rectMenuItems[0].x < MainCanvas.WIDTH + iMenuItemX)
                    {
                        for (int i = 0; i < this.iMenuItemsTotal; i++)
                        {
                            rectMenuItems[i].x += iAnimStep;
                        }
                    }
                    else
                    {
                        bAnimationOut = false;
                        nextScreen(animNextScr, animNextSubScr);
                    }
                }
                else if (subScreen == MENU_SELECT_GAMETYPE)
                {
                    if (rectSelectGameItems[0].x < MainCanvas.WIDTH + iMenuItemX)
                    {
                        for (int i = 0; i < ID_SELECT_TOTAL; i++)
                        {
                            rectSelectGameItems[i].x += iAnimStep;
                        }
                    }
                    else
                    {
                        bAnimationOut = false;
                        nextScreen(animNextScr, animNextSubScr);
                    }
                }
            }
            else if (screen == SCREEN_GAME)
            {
                if (subScreen == GAME_PAUSE)
                {
                    if (MainGame.rectPauseItems[0].x < MainCanvas.WIDTH + iMenuItemX)
                    {
                        for (int i = 0; i < ID_SELECT_TOTAL; i++)
                        {
                            MainGame.rectPauseItems[i].x += iAnimStep;
                        }
                    }
                    else
                    {
                        bAnimationOut = false;
                        nextScreen(animNextScr, animNextSubScr);
                    }
                }
            }
        }
    }

    /**
     * The background is drawn first and the soft buttons last, so the buttons sit on top of every
     * screen. `INTRO_INIT_GRAPHICS` and `INTRO_INIT` get only the background fill.
     */
    public void paint(Graphics g)
    {
        switch (this.screen)
        {
            case SCREEN_INTRO:
                this.paintBgIntro(g);

                switch (this.subScreen)
                {
                    case INTRO_LOGO_INLOGIC:
                        this.paintLogoInlogic(g);

                        break;

                    case INTRO_SPLASH:
                        this.paintSplash(g);

                        break;

                    case INTRO_LANGUAGE:
                        this.paintLanguages(g);

                        break;

                    case INTRO_ENABLE_MUSIC:
                        this.paintEnableMusic(g);

                        break;
                }
                break;

            case SCREEN_MENU:
                this.paintBg(g);

                switch (this.subScreen)
                {
                    case MENU_MAIN:
                        this.paintMainMenu(g);

                        break;

                    case MENU_INSTRUCTIONS:
                        this.paintInstructions(g);

                        break;

                    case MENU_ABOUT:
                        this.paintAbout(g);

                        break;

                    case MENU_QUIT:
                        this.paintQuit(g);

                        break;

                    case MENU_SELECT_GAMETYPE:
                        this.paintSelectGame(g);

                        break;
                }

                break;

            case SCREEN_GAME:
                this.game.paint(g);

                break;
        }

        this.paintControls(g);
    }

    /**
     * The left button confirms or toggles music and the right button goes back, declines or quits.
     * The images drawn here must match the zones tested in `isLeftButtonPressed` and
     * `isRightButtonPressed`.
     */
    public void paintControls(Graphics g)
    {
        switch (this.screen)
        {
            case SCREEN_INTRO:

                switch (this.subScreen)
                {
                    case INTRO_ENABLE_MUSIC:
                        this.paintLeftButton(g, this.imgYes);
                        this.paintRightButton(g, this.imgNo);

                        break;
                }

                break;

            case SCREEN_MENU:

                switch (this.subScreen)
                {
                    case MENU_MAIN:

                        // `imgM_music[1]` shows while music is on and `imgM_music[0]` while it is
                        // off; the pause case uses the same pair.
                        if (Profile.bMusic)
                        {
                            this.paintLeftButton(g, this.imgM_music[1]);
                        }
                        else
                        {
                            this.paintLeftButton(g, this.imgM_music[0]);
                        }

                        this.paintRightButton(g, this.imgM_quit);

                        break;

                    case MENU_INSTRUCTIONS:
                    case MENU_ABOUT:
                    case MENU_SELECT_GAMETYPE:
                        this.paintRightButton(g, this.imgM_menu);

                        break;

                    case MENU_QUIT:
                        this.paintLeftButton(g, this.imgYes);
                        this.paintRightButton(g, this.imgNo);

                        break;
                }

                break;

            case SCREEN_GAME:

                switch (this.subScreen)
                {
                    case GAME_TUTORIAL:

                        // A tutorial opened from the pause menu offers a way back to the menu; one
                        // opened at game start offers Yes to go on.
                        if (this.game.bInstructionFromPause)
                        {
                            this.paintRightButton(g, this.imgM_menu);
                        }
                        else
                        {
                            this.paintLeftButton(g, this.imgYes);
                        }

                        break;

                    case GAME_OVER:
                        this.paintRightButton(g, this.imgM_menu);
                        this.paintLeftButton(g, this.imgYes);

                        break;

                    case GAME_PAUSE:
                        this.paintRightButton(g, this.imgNo);

                        if (Profile.bMusic)
                        {
                            this.paintLeftButton(g, this.imgM_music[1]);
                        }
                        else
                        {
                            this.paintLeftButton(g, this.imgM_music[0]);
                        }

                        break;

                    case GAME_CONFIRM_MESSAGE:
                        this.paintLeftButton(g, this.imgYes);
                        this.paintRightButton(g, this.imgNo);

                        break;

                    case GAME_MAIN:

                        if (bStart)
                        {
                            this.paintLeftButton(g, this.imgYes);
                        }

                        break;
                }

                break;
        }
    }

    public void paintLeftButton(Graphics g, Image image)
    {
        // Top-left anchored at the bottom-strip positions set in `initIntro`.
        g.drawImage(image, this.iControlBtnLeftX, this.iControlBtnY, Graphics.LEFT | Graphics.TOP);
    }

    public void paintRightButton(Graphics g, Image image)
    {
        g.drawImage(image, this.iControlBtnRightX, this.iControlBtnY, Graphics.LEFT | Graphics.TOP);
    }

    public void paintLogoInlogic(Graphics g)
    {
        // Centred on the screen; for example, a 100-pixel-wide logo on a 240-pixel screen goes at
        // x 70.
        g.drawImage(this.imgLogo,
            (MainCanvas.WIDTH >> 1) - (this.imgLogo.getWidth() >> 1),
            (MainCanvas.HEIGHT >> 1) - (this.imgLogo.getHeight() >> 1),
            Graphics.LEFT | Graphics.TOP);
    }

    public void paintSplash(Graphics g)
    {
        g.drawImage(this.imgSplash, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    public void paintLanguages(Graphics g)
    {
        // Each slot paints frame `LANGUAGES[i]` at `rectLanguages[i]`; `pomShiftX` stays 0, so no
        // slot is offset.
        int pomShiftX = 0;

        for (int i = 0; i < MAX_LANGUAGES; i++)
        {
            sprLanguage.setFrame(LANGUAGES[i]);
            sprLanguage.setPosition(rectLanguages[i].x + pomShiftX, rectLanguages[i].y);
            sprLanguage.paint(g);
        }
    }

    public void paintEnableMusic(Graphics g)
    {
        // The prompt text was wrapped into `prepText` by `setTitleCenter` when this sub-screen was
        // entered.
        this.paintButton2(g, this.rectTitleCenter);
    }

    public void paintBg(Graphics g)
    {
        g.drawImage(this.imgBackgrounds[0], 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    public void paintBgIntro(Graphics g)
    {
        g.setColor(BG_COLOR);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

    public void paintTitle(Graphics g)
    {
        g.drawImage(this.imgTitle, this.iTitleX, this.iTitleY, Graphics.LEFT | Graphics.TOP);
    }

    public void paintSelectGame(Graphics g)
    {
        // The selected row is drawn shifted by `iShiftX`; the others sit at their rectangle's `x`,
        // which the slide animations move.
        this.paintTitle(g);

        for (int i = 0; i < ID_SELECT_TOTAL; i++)
        {
            if (i == this.iSelectedMenuItem)
            {
                g.drawImage(imagesSelectGameItems[i], rectSelectGameItems[i].x + iShiftX, rectSelectGameItems[i].y, Graphics.LEFT | Graphics.TOP);
            }
            else
            {
                g.drawImage(imagesSelectGameItems[i], rectSelectGameItems[i].x, rectSelectGameItems[i].y, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    public void paintMainMenu(Graphics g)
    {
        this.paintTitle(g);

        for (int i = 0; i < this.iMenuItemsTotal; i++)
        {
            if (i == this.iSelectedMenuItem)
            {
                g.drawImage(imagesMenuItems[i], rectMenuItems[i].x + iShiftX, rectMenuItems[i].y, Graphics.LEFT | Graphics.TOP);
            }
            else
            {
                g.drawImage(imagesMenuItems[i], rectMenuItems[i].x, rectMenuItems[i].y, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    public void paintInstructions(Graphics g)
    {
        this.paintTitle(g);
        // The framed box is the same rectangle that `isPressedInstructionsText` tests; its text is
        // skipped while `setTexts` is rebuilding it.
        this.paintTable(g, this.sprSkin, MainCanvas.WIDTH >> 1, this.iInstructionsCenterY, this.iInstructionsWidth, this.iInstructionsHeight);

        if (!this.bLoading)
        {
            this.paintInstructionsText(g);
        }
    }

    /**
     * Applies the scroll speed to the offset. While the finger is down, the speed is used up in
     * one tick, so the text follows the finger exactly; after release it loses `HEIGHT >> 6` per
     * tick for momentum. For example, with `HEIGHT` 320 (decay 5) and speed 12, the offset grows
     * by 12, 7 and 2, and then the speed is clamped to 0. Hitting 0 or `iInstructionsMaxShiftY`
     * stops at once; at most one of the two blocks acts per tick.
     */
    public void updateInstructions()
    {
        if (this.iTextShiftY < 0)
        {
            if (this.iInstructionsShiftY > 0)
            {
                this.iInstructionsShiftY += this.iTextShiftY;

                if (this.iInstructionsShiftY <= 0)
                {
                    this.iInstructionsShiftY = 0;
                    this.iTextShiftY = 0;
                }
                else if (this.bDragInstructions)
                {
                    this.iTextShiftY = 0;
                }
                else
                {
                    this.iTextShiftY += MainCanvas.HEIGHT >> 6;

                    if (this.iTextShiftY > 0)
                    {
                        this.iTextShiftY = 0;
                    }
                }
            }
            else
            {
                // Already at the top, so upward speed is discarded rather than kept.
                this.iTextShiftY = 0;
            }
        }

        if (this.iTextShiftY > 0)
        {
            if (this.iInstructionsShiftY < this.iInstructionsMaxShiftY)
            {
                this.iInstructionsShiftY += this.iTextShiftY;

                if (this.iInstructionsShiftY >= this.iInstructionsMaxShiftY)
                {
                    this.iInstructionsShiftY = this.iInstructionsMaxShiftY;
                    this.iTextShiftY = 0;
                }
                else if (this.bDragInstructions)
                {
                    this.iTextShiftY = 0;
                }
                else
                {
                    this.iTextShiftY -= MainCanvas.HEIGHT >> 6;

                    if (this.iTextShiftY < 0)
                    {
                        this.iTextShiftY = 0;
                    }
                }
            }
            else
            {
                // Already at the bottom, so further downward speed is dropped.
                this.iTextShiftY = 0;
            }
        }
    }

    public boolean isPressedInstructionsText(int x, int y)
    {
        // The test uses strict inequalities, so the border pixels do not count; the box is
        // `iInstructionsWidth` by `iInstructionsHeight`, centred horizontally and on
        // `iInstructionsCenterY`.
        if ((x > (MainCanvas.WIDTH >> 1) - (this.iInstructionsWidth >> 1)) &&
                (x < (MainCanvas.WIDTH >> 1) + (this.iInstructionsWidth >> 1)) &&
                (y > this.iInstructionsCenterY - (this.iInstructionsHeight >> 1)) &&
                (y < this.iInstructionsCenterY + (this.iInstructionsHeight >> 1)))
        {
            return true;
        }

        return false;
    }

    public void paintInstructionsText(Graphics g)
    {
        // The visible text window lies two arrow heights inside the top and bottom edges of the
        // table, leaving room for the arrows.
        int iTextYUp = this.iInstructionsCenterY - (this.iInstructionsHeight >> 1) + (this.imgArrows[0].getHeight() << 1);
        int iTextYDown = this.iInstructionsCenterY + (this.iInstructionsHeight >> 1) - (this.imgArrows[0].getHeight() << 1);

        if (this.iInstructionsShiftY > 0)
        {
            g.drawImage(imgArrows[1],
                (MainCanvas.WIDTH >> 1) - (imgArrows[1].getWidth() >> 1),
                iTextYUp - imgArrows[1].getHeight() -
                (imgArrows[1].getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
        }

        if (this.iInstructionsShiftY < this.iInstructionsMaxShiftY)
        {
            g.drawImage(imgArrows[0],
                (MainCanvas.WIDTH >> 1) - (imgArrows[1].getWidth() >> 1),
                iTextYDown + (imgArrows[1].getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
        }

        // The clip cuts lines at the window edges; it is reset to the full screen at the end,
        // which later painting relies on.
        g.setClip(0, iTextYUp, MainCanvas.WIDTH, iTextYDown - iTextYUp);
        int lineY = 0;

        for (int i = 0; i < this.iTextLines; i++)
        {
            lineY = iTextYUp + (i * this.fontMain.getHeight()) - iInstructionsShiftY;

            // Lines are drawn only when fully inside the table box; lines in the band between the
            // table edge and the window are then trimmed by the clip.
            if ((lineY > (this.iInstructionsCenterY - (this.iInstructionsHeight >> 1))) &&
                    (lineY + this.fontMain.getHeight() < this.iInstructionsCenterY + (this.iInstructionsHeight >> 1)))
            {
                this.fontMain.drawString(g, this.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, lineY, Graphics.HCENTER | Graphics.TOP);
            }
        }

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

    public void paintAbout(Graphics g)
    {
        this.paintTitle(g);
        this.paintTable(g, this.sprSkin, MainCanvas.WIDTH >> 1, this.iAboutCenterY, this.iAboutWidth, this.iAboutHeight);
        // The block holds the logo, a half-line gap and two text lines, centred on
        // `iAboutCenterY`. With logo height 60 and font height 16, `pomHeight` is 100, so the logo
        // starts 50 above centre, the name 68 below the block top and the version 84 below it.
        int pomHeight = this.imgLogo.getHeight() + (this.fontMain.getHeight() << 1) + (this.fontMain.getHeight() >> 1);
        int pomY = this.iAboutCenterY - (pomHeight >> 1);
        g.drawImage(this.imgLogo,
            (MainCanvas.WIDTH >> 1) - (this.imgLogo.getWidth() >> 1),
            pomY, Graphics.LEFT | Graphics.TOP);
        pomY += this.imgLogo.getHeight() + (this.fontMain.getHeight() >> 1);
        this.fontMain.drawString(g, this.sTextPom[0].toCharArray(),
            (MainCanvas.WIDTH >> 1) - (this.fontMain.stringWidth(this.sTextPom[0].toCharArray()) >> 1), pomY,
            Graphics.LEFT | Graphics.TOP);
        pomY += this.fontMain.getHeight();
        this.fontMain.drawString(g, this.sTextPom[1].toCharArray(),
            (MainCanvas.WIDTH >> 1) - (this.fontMain.stringWidth(this.sTextPom[1].toCharArray()) >> 1), pomY,
            Graphics.LEFT | Graphics.TOP);
    }

    public void paintQuit(Graphics g)
    {
        this.paintButton2(g, this.rectTitleCenter);
    }

    /**
     * The box is centred horizontally on `rect` but vertically on the screen middle, whatever
     * `rect.y` holds. The text block is centred within it and raised by one pixel; two lines at
     * font height 16 start at `HEIGHT / 2 - 17`.
     */
    public void paintButton2(Graphics g, Rectangle rect)
    {
        int iCenterY = MainCanvas.HEIGHT >> 1;
        this.paintTable(g, this.sprSkin, rect.getCenterX(), iCenterY, rect.width, rect.height);
        int textHeight = this.fontMain.getHeight() * this.iTextLines;
        int pomY = iCenterY - (textHeight >> 1) - 1;

        for (int i = 0; i < this.iTextLines; i++)
        {
            this.fontMain.drawString(g, this.prepText.getText(i).toCharArray(), rect.getCenterX(), pomY, Graphics.HCENTER | Graphics.TOP);
            pomY += this.fontMain.getHeight();
        }
    }

    public void keyPressed(int keyCode)
    {
    }

    /**
     * Sets the flag and turns on sound and music together; it does not save the profile, whereas
     * `changeSound` does.
     */
    public void soundOn()
    {
        Profile.bMusic = true;
        mainCanvas.soundManager.SetSoundOn(true);
        mainCanvas.soundManager.SetMusicOn(true);
    }

    public void soundOff()
    {
        Profile.bMusic = false;
        mainCanvas.soundManager.SetSoundOn(false);
        mainCanvas.soundManager.SetMusicOn(false);
    }

    /**
     * `iType` 0 to 3 are up, down, left and right over the slot grid: 0 and 1 on the top row, 2
     * and 3 in the middle, 4 alone at the bottom. Down moves 0→2, 1→3, 2→4, 3→4 and 4→0. Up
     * subtracts 2 from slots above 1 and sends 0 and 1 to 4. Left and right step by one with
     * wrap-around between 0 and 4.
     */
    public void changeLanguage(int iType)
    {
        switch (iType)
        {
            case 0:

                if (this.iSelectedLanguage > 1)
                {
                    this.iSelectedLanguage -= 2;
                }
                else
                {
                    this.iSelectedLanguage = MAX_LANGUAGES - 1;
                }

                break;

            case 1:

                if (this.iSelectedLanguage == MAX_LANGUAGES - 2)
                {
                    this.iSelectedLanguage++;
                }
                else if (this.iSelectedLanguage == MAX_LANGUAGES - 1)
                {
                    this.iSelectedLanguage = 0;
                }
                else
                {
                    this.iSelectedLanguage += 2;
                }

                break;

            case 2:

                if (this.iSelectedLanguage > 0)
                {
                    this.iSelectedLanguage--;
                }
                else
                {
                    this.iSelectedLanguage = MAX_LANGUAGES - 1;
                }

                break;

            case 3:

                if (this.iSelectedLanguage < MAX_LANGUAGES - 1)
                {
                    this.iSelectedLanguage++;
                }
                else
                {
                    this.iSelectedLanguage = 0;
                }

                break;
        }
    }

    /**
     * The new value is saved before it is applied. Turning sound on restarts the menu music with
     * -1 as the repeat count.
     */
    public void changeSound()
    {
        Profile.bMusic = !Profile.bMusic;
        Profile.save();

        if (Profile.bMusic)
        {
            this.soundOn();
            this.playMusic(Sounds.MUSIC_MENU, -1);
        }
        else
        {
            this.soundOff();
        }
    }

    /**
     * The wrap count depends on the state: 3 in the main menu, the game-type list and the pause
     * list. Moving forward from 2 goes to 0, and moving back from 0 goes to 2. In any other state
     * `pom` stays 0, and a forward step would divide by zero, so callers only use this in those
     * three states.
     */
    public void changeSelectedMenuItem(int iShift)
    {
        int pom = 0;

        switch (this.screen)
        {
            case SCREEN_MENU:

                if (this.subScreen == MENU_MAIN)
                {
                    pom = this.iMenuItemsTotal;
                }
                else if (this.subScreen == MENU_SELECT_GAMETYPE)
                {
                    pom = ID_SELECT_TOTAL;
                }

                break;

            case SCREEN_GAME:
                pom = ID_PAUSE_ITEMS_TOTAL;

                break;
        }

        if (iShift > 0)
        {
            this.iSelectedMenuItem = (this.iSelectedMenuItem + 1) % pom;
        }
        else
        {
            if (this.iSelectedMenuItem > 0)
            {
                this.iSelectedMenuItem--;
            }
            else
            {
                this.iSelectedMenuItem = pom - 1;
            }
        }
    }

    public void keyReleased(int keyCode)
    {
        switch (this.screen)
        {
            case SCREEN_INTRO:

                switch (this.subScreen)
                {
                    case INTRO_ENABLE_MUSIC:

                        // Either answer applies the sound choice and then runs `init`, which moves
                        // to the splash and builds the menu layout.
                        if (Keys.isFKLeftCode(keyCode))
                        {
                            this.soundOn();
                            this.init();
                        }
                        else if (Keys.isFKRightCode(keyCode))
                        {
                            this.soundOff();
                            this.init();
                        }

                        break;

                    case INTRO_LOGO_INLOGIC:

                        // A key cuts the remaining logo wait to 100; on the splash the cut is to
                        // 300.
                        if (this.delay > 100)
                        {
                            this.delay = 100;
                        }

                        break;

                    case INTRO_SPLASH:

                        if (this.delay > 300)
                        {
                            this.delay = 300;
                        }

                        break;

                    case INTRO_LANGUAGE:

                        // actions 1-5 and keys 2, 8, 4, 6, 5: up, down, left, right, fire
                        if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
                        {
                            this.changeLanguage(0);
                        }
                        else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
                        {
                            this.changeLanguage(1);
                        }
                        else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
                        {
                            this.changeLanguage(2);
                        }
                        else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
                        {
                            this.changeLanguage(3);
                        }
                        else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
                        {
                            this.nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
                        }

                        break;
                }
                break;

            case SCREEN_MENU:

                switch (this.subScreen)
                {
                    // The right soft key opens the quit prompt at once, without a slide-out; the
                    // left soft key toggles sound in place.
                    case MENU_MAIN:

                        if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
                        {
                            this.changeSelectedMenuItem(1);
                        }
                        else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
                        {
                            this.changeSelectedMenuItem(-1);
                        }
                        else if (Keys.isFKRightCode(keyCode))
                        {
                            this.nextScreen(SCREEN_MENU, MENU_QUIT);
                        }
                        else if (Keys.isFKLeftCode(keyCode))
                        {
                            this.changeSound();
                        }
                        else if (Keys.isActionPressed(5) || Keys.isKeyPressed(53))
                        {
                            // Activation only starts the slide-out; the target screen is entered
                            // once the items leave the screen.
                            switch (this.iSelectedMenuItem)
                            {
                                case ID_MENU_PLAY:
                                    this.setAnimOutVars(SCREEN_MENU, MENU_SELECT_GAMETYPE);

                                    break;

                                case ID_MENU_INSTRUCTIONS:
                                    this.setAnimOutVars(SCREEN_MENU, MENU_INSTRUCTIONS);

                                    break;

                                case ID_MENU_ABOUT:
                                    this.setAnimOutVars(SCREEN_MENU, MENU_ABOUT);

                                    break;
                            }
                        }

                        break;

                    case MENU_INSTRUCTIONS:

                        if (Keys.isFKRightCode(keyCode))
                        {
                            this.nextScreen(SCREEN_MENU, MENU_MAIN);
                        }

                        break;

                    case MENU_ABOUT:

                        if (Keys.isFKRightCode(keyCode))
                        {
                            this.nextScreen(SCREEN_MENU, MENU_MAIN);
                        }

                        break;

                    case MENU_QUIT:

                        if (Keys.isFKLeftCode(keyCode))
                        {
                            this.quit();
                        }
                        else if (Keys.isFKRightCode(keyCode))
                        {
                            this.nextScreen(SCREEN_MENU, MENU_MAIN);
                        }

                        break;

                    case MENU_SELECT_GAMETYPE:

                        // Input is ignored until the slide-in finishes, so a choice always refers
                        // to items that are in place.
                        if (!bAnimationIn)
                        {
                            if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
                            {
                                this.changeSelectedMenuItem(1);
                            }
                            else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
                            {
                                this.changeSelectedMenuItem(-1);
                            }
                            else if (Keys.isFKRightCode(keyCode))
                            {
                                this.setAnimOutVars(SCREEN_MENU, MENU_MAIN);
                            }
                            else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
                            {
                                this.play(this.iSelectedMenuItem);
                            }
                        }

                        break;
                }
                break;

            case SCREEN_GAME:
                this.game.keyReleased(keyCode);

                break;
        }
    }

    /**
     * Presses only start drags; taps are acted on in `pointerReleased`. In `GAME_MAIN`, presses
     * reach the game only after `bStart` is cleared; before that they can start a drag on the
     * tutorial text.
     */
    public void pointerPressed(int x, int y)
    {
        if ((this.screen == SCREEN_MENU) && (this.subScreen == MENU_INSTRUCTIONS))
        {
            if (this.isPressedInstructionsText(x, y))
            {
                bDragInstructions = true;
            }
        }
        else if ((this.screen == SCREEN_GAME) && (this.subScreen == GAME_TUTORIAL))
        {
            if (this.game.isPressedTutorialText(x, y))
            {
                bDragInstructions = true;
            }
        }
        else if ((this.screen == SCREEN_GAME) && (this.subScreen == GAME_MAIN))
        {
            if (!bStart)
            {
                this.game.pointerPressed(x, y);
            }
            else
            {
                if (this.game.isPressedTutorialText(x, y))
                {
                    bDragInstructions = true;
                }
            }
        }
    }

    public void quit()
    {
        X.quitApp();
    }

    /**
     * The hit zone is the bottom-left corner, one and a half `imgYes` widths wide and one and a
     * half `imgYes` heights tall, measured from the screen edges; `imgYes` sizes the zone for
     * every left button. With a 40×30 image on a 320-pixel-high screen, a tap needs `x <= 60` and
     * `y >= 275`.
     */
    public boolean isLeftButtonPressed(int x, int y)
    {
        if ((x <= this.imgYes.getWidth() + (this.imgYes.getWidth() >> 1)) &&
                (y >= MainCanvas.HEIGHT - this.imgYes.getHeight() - (this.imgYes.getHeight() >> 1)))
        {
            return true;
        }

        return false;
    }

    public boolean isRightButtonPressed(int x, int y)
    {
        // Mirror of the left zone at the bottom-right; with a 40-pixel-wide `imgYes` on a
        // 240-pixel screen, `x` must be at least 180.
        if ((x >= MainCanvas.WIDTH - this.imgYes.getWidth() - (this.imgYes.getWidth() >> 1)) &&
                (y >= MainCanvas.HEIGHT - this.imgYes.getHeight() - (this.imgYes.getHeight() >> 1)))
        {
            return true;
        }

        return false;
    }

    /**
     * Adds the finger's movement since the last pointer position to the scroll speed. Moving up
     * from y 200 to 185 adds +15, which scrolls the text further down.
     * `MainCanvas.lastPointerPressedY` is then advanced, so each event adds only its own delta.
     * Leaving the text box ends drag mode, but the last delta still applies and then decays as
     * momentum.
     */
    public void pointerDragged(int x, int y)
    {
        if ((this.screen == SCREEN_MENU) && (this.subScreen == MENU_INSTRUCTIONS))
        {
            if (bDragInstructions)
            {
                if (!this.isPressedInstructionsText(x, y))
                {
                    bDragInstructions = false;
                }

                this.iTextShiftY += MainCanvas.lastPointerPressedY - y;
                MainCanvas.lastPointerPressedY = y;
            }
        }
        else if (((this.screen == SCREEN_GAME) && (this.subScreen == GAME_TUTORIAL)) ||
            ((this.screen == SCREEN_GAME) && (this.subScreen == GAME_MAIN) && bStart))
        {
            if (bDragInstructions)
            {
                if (!this.game.isPressedTutorialText(x, y))
                {
                    bDragInstructions = false;
                }

                this.game.iTextShiftY += MainCanvas.lastPointerPressedY - y;
                MainCanvas.lastPointerPressedY = y;
            }
        }
        else if ((this.screen == SCREEN_GAME) && (this.subScreen == GAME_MAIN))
        {
            this.game.pointerDragged(x, y);
        }
    }

    public void pointerReleased(int x, int y)
    {
        // Drag mode ends before any tap handling, so a release after a scroll also counts as a tap
        // on whatever lies under it.
        if (((this.screen == SCREEN_MENU) && (this.subScreen == MENU_INSTRUCTIONS)) ||
            ((this.screen == SCREEN_GAME) && (this.subScreen == GAME_TUTORIAL)) ||
            ((this.screen == SCREEN_GAME) && (this.subScreen == GAME_MAIN) && bStart))
        {
            if (bDragInstructions)
            {
                bDragInstructions = false;
            }
        }

        switch (this.screen)
        {
            case SCREEN_INTRO:

                switch (this.subScreen)
                {
                    case INTRO_ENABLE_MUSIC:

                        if (this.isLeftButtonPressed(x, y))
                        {
                            this.soundOn();
                            this.init();
                        }
                        else if (this.isRightButtonPressed(x, y))
                        {
                            this.soundOff();
                            this.init();
                        }

                        break;

                    case INTRO_LOGO_INLOGIC:
                    // A tap on the logo or splash cuts the remaining wait to 100.
                    case INTRO_SPLASH:

                        if (this.delay > 100)
                        {
                            this.delay = 100;
                        }

                        break;

                    case INTRO_LANGUAGE:
                        // A tap picks that slot directly and moves on to the music prompt; the
                        // early return skips the rest of the method.
                        for (int i = 0; i < MAX_LANGUAGES; i++)
                        {
                            if (rectLanguages[i].contains(x, y))
                            {
                                this.iSelectedLanguage = i;
                                this.nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);

                                return;
                            }
                        }

                        break;
                }

                break;

            case SCREEN_MENU:

                switch (this.subScreen)
                {
                    case MENU_MAIN:

                        // The right zone is tested before the left zone, and both before the menu
                        // items, so a tap in a corner zone never reaches an item.
                        if (this.isRightButtonPressed(x, y))
                        {
                            this.nextScreen(SCREEN_MENU, MENU_QUIT);
                        }
                        else if (this.isLeftButtonPressed(x, y))
                        {
                            this.changeSound();
                        }
                        else
                        {
                            for (int i = 0; i < this.iMenuItemsTotal; i++)
                            {
                                if (rectMenuItems[i].contains(x, y))
                                {
                                    this.iSelectedMenuItem = i;

                                    switch (this.iSelectedMenuItem)
                                    {
                                        case ID_MENU_PLAY:
                                            this.setAnimOutVars(SCREEN_MENU, MENU_SELECT_GAMETYPE);

                                            break;

                                        case ID_MENU_INSTRUCTIONS:
                                            this.setAnimOutVars(SCREEN_MENU, MENU_INSTRUCTIONS);

                                            break;

                                        case ID_MENU_ABOUT:
                                            this.setAnimOutVars(SCREEN_MENU, MENU_ABOUT);

                                            break;
                                    }

                                    return;
                                }
                            }
                        }

                        break;

                    case MENU_INSTRUCTIONS:

                        if (this.isRightButtonPressed(x, y))
                        {
                            this.nextScreen(SCREEN_MENU, MENU_MAIN);
                        }

                        break;

                    case MENU_ABOUT:

                        if (this.isRightButtonPressed(x, y))
                        {
                            this.nextScreen(SCREEN_MENU, MENU_MAIN);
                        }

                        break;

                    case MENU_QUIT:

                        if (this.isLeftButtonPressed(x, y))
                        {
                            this.quit();
                        }
                        else if (this.isRightButtonPressed(x, y))
                        {
                            this.nextScreen(SCREEN_MENU, MENU_MAIN);
                        }

                        break;

                    case MENU_SELECT_GAMETYPE:

                        // Item taps wait for the slide-in to finish; a hit starts the game and
                        // returns before the back-button test.
                        if (!bAnimationIn)
                        {
                            for (int i = 0; i < ID_SELECT_TOTAL; i++)
                            {
                                if (rectSelectGameItems[i].contains(x, y))
                                {
                                    this.iSelectedMenuItem = i;
                                    this.play(this.iSelectedMenuItem);

                                    return;
                                }
                            }
                        }

                        // Going back resets the cursor to the first game type and slides the list
                        // out before the main menu appears.
                        if (this.isRightButtonPressed(x, y))
                        {
                            this.iSelectedMenuItem = 0;
                            this.setAnimOutVars(SCREEN_MENU, MENU_MAIN);
                        }

                        break;
                }
                break;

            case SCREEN_GAME:
                this.game.pointerReleased(x, y);

                break;
        }
    }

    public void afterHide()
    {
    }

    public void beforeShow()
    {
        // The saved profile is loaded before anything else, and the state is reset so the next
        // `update` begins by loading graphics.
        Profile.load();
        this.screen = SCREEN_INTRO;
        this.subScreen = INTRO_INIT_GRAPHICS;
    }

    public void beforeInteruption()
    {
        // Sound is left alone during the intro. Outside it, sound stops, and a running game is
        // also told about the interruption.
        if (this.screen != SCREEN_INTRO)
        {
            mainCanvas.soundManager.Stop();

            if (this.screen == SCREEN_GAME && this.subScreen == GAME_MAIN)
            {
                this.game.beforeInterruption();
            }
        }

        if (this.screen != SCREEN_INTRO)
        {
            mainCanvas.soundManager.Stop();

            if (this.screen == SCREEN_GAME)
            {
            }
        }
    }

    public void afterInteruption()
    {
        // Resumes the music that fits the current screen: the game track only in `GAME_MAIN`, and
        // the menu track elsewhere outside the intro.
        if (this.screen != SCREEN_INTRO)
        {
            if ((this.screen == SCREEN_GAME) && (this.subScreen == GAME_MAIN))
            {
                this.playMusic(Sounds.MUSIC_GAME, -1);
            }
            else
            {
                this.playMusic(Sounds.MUSIC_MENU, -1);
            }
        }
    }

    public void initGraphics()
    {
        // The loading flag is held for the whole call; `MainGame` is created first, and the
        // resource tables are then filled by index.
        this.bLoading = true;
        this.game = new MainGame(this);
        // Font table entries 0 and 1 become `fontMain` and `fontNumbers`.
        Resources.loadGFonts(new int[]
            {
                0, 1
            });
        this.fontMain = Resources.resGFonts[0];
        this.fontNumbers = Resources.resGFonts[1];
        Resources.loadImages(new int[]
            {
                5, 7, 0, 1, 29, 27, 28, 6, 12, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19, 20, 22,
                31, 24, 32, 33, 25, 23, 21, 26
            });
        Resources.loadImages(new int[]
            {
                2, 3, 4
            });

        // The `Resources.resImgs` indices used from here on point into the table that the two
        // `loadImages` calls above filled.
        this.img_MI_developer = Resources.resImgs[13];
        this.img_MI_info = Resources.resImgs[14];
        this.img_MI_menu = Resources.resImgs[15];
        this.img_MI_play = Resources.resImgs[16];
        this.img_MI_restart = Resources.resImgs[17];
        this.img_MI_score = Resources.resImgs[18];
        this.img_MI_play = Resources.resImgs[16];

        this.imgArrows[0] = Resources.resImgs[0];
        this.imgArrows[1] = Resources.resImgs[1];
        this.imgBackgrounds[0] = Resources.resImgs[2];
        this.imgBackgrounds[1] = Resources.resImgs[3];
        this.imgBackgrounds[2] = Resources.resImgs[4];

        this.imgGameTypes[0] = Resources.resImgs[27];
        this.imgGameTypes[1] = Resources.resImgs[29];
        this.imgGameTypes[2] = Resources.resImgs[28];

        this.imgLogo = Resources.resImgs[6];
        this.imgM_menu = Resources.resImgs[12];
        this.imgM_more = Resources.resImgs[8];
        this.imgM_music[0] = Resources.resImgs[9];
        this.imgM_music[1] = Resources.resImgs[10];
        this.imgM_quit = Resources.resImgs[11];
        this.imgNo = Resources.resImgs[22];
        this.imgO = Resources.resImgs[19];
        this.imgX = Resources.resImgs[20];
        this.imgScoreBar = Resources.resImgs[31];
        this.imgSmallScore = Resources.resImgs[24];
        this.imgSmallTime = Resources.resImgs[25];
        this.imgStar = Resources.resImgs[23];
        this.imgTitle = Resources.resImgs[21];
        this.imgYes = Resources.resImgs[26];
        this.imgSplash = Resources.resImgs[32];

        // Sprite table entry 5 is the language sprite, the one `init` later frees.
        Resources.loadSprites(new int[]
            {
                5, 0, 1, 2, 3, 4
            });
        this.sprLanguage = Resources.resSprs[5];
        this.sprResultSkin = Resources.resSprs[3];
        this.sprSkin = Resources.resSprs[1];
        this.sprUndo = Resources.resSprs[4];
        this.sprCards = Resources.resSprs[0];
        this.sprHand = Resources.resSprs[2];

        this.imgCardBack = Resources.resImgs[7];
        this.imgCardHolder = Resources.resImgs[5];
        this.imgCardHolder2 = Resources.resImgs[33];
        // The move to `INTRO_INIT` happens before the loading flag clears, so the next tick
        // performs the layout step.
        this.nextScreen(SCREEN_INTRO, INTRO_INIT);
        this.bLoading = false;
    }

    public void initIntro()
    {
        this.bLoading = true;
        // Shift binds more loosely than subtraction, so this is half of (score bar height minus
        // button height), which centres the buttons in a bar-height strip and also serves as the
        // side margin. With a bar of 40 and a button of 30, the offset is 5, the buttons sit at
        // `HEIGHT - 35`, and the right one at `WIDTH - 35`.
        int offsetY = this.imgScoreBar.getHeight() - this.imgM_menu.getHeight() >> 1;
        this.iControlBtnY = MainCanvas.HEIGHT - this.imgM_menu.getHeight() - offsetY;
        this.iControlBtnLeftX = offsetY;
        this.iControlBtnRightX = MainCanvas.WIDTH - this.imgM_menu.getWidth() - offsetY;
        this.iSelectedLanguage = 0;
        // Two columns sit either side of centre with one sprite height between them, and rows sit
        // at centre minus two heights, centre minus half a height, and centre plus one height.
        // With a 40×30 sprite on a 240×320 screen, the columns are at x 65 and 135 and the rows at
        // y 100, 145 and 190.
        int ilangLeftX = (MainCanvas.WIDTH >> 1) - this.sprLanguage.getWidth() - (this.sprLanguage.getHeight() >> 1);
        int ilangRightX = (MainCanvas.WIDTH >> 1) + (this.sprLanguage.getHeight() >> 1);
        this.rectLanguages[0] = new Rectangle(ilangLeftX, (MainCanvas.HEIGHT >> 1) - (this.sprLanguage.getHeight() << 1), this.sprLanguage.getWidth(), this.sprLanguage.getHeight());
        this.rectLanguages[1] = new Rectangle(ilangRightX, (MainCanvas.HEIGHT >> 1) - (this.sprLanguage.getHeight() << 1), this.sprLanguage.getWidth(), this.sprLanguage.getHeight());
        this.rectLanguages[2] = new Rectangle(ilangLeftX, (MainCanvas.HEIGHT >> 1) - (this.sprLanguage.getHeight() >> 1), this.sprLanguage.getWidth(), this.sprLanguage.getHeight());
        this.rectLanguages[3] = new Rectangle(ilangRightX, (MainCanvas.HEIGHT >> 1) - (this.sprLanguage.getHeight() >> 1), this.sprLanguage.getWidth(), this.sprLanguage.getHeight());
        this.rectLanguages[4] = new Rectangle((MainCanvas.WIDTH >> 1) - (this.sprLanguage.getWidth() >> 1), (MainCanvas.HEIGHT >> 1) + (this.sprLanguage.getHeight()), this.sprLanguage.getWidth(), this.sprLanguage.getHeight());

        int pomMenuButtonHeight = (this.fontMain.getHeight() << 2) + (this.fontMain.getHeight() >> 1);
        // The message box is three quarters of the screen wide and 4.5 font heights tall;
        // `setTitleCenter` later replaces the height.
        int pomMenuButtonWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
        this.rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1), (MainCanvas.HEIGHT >> 1) - (pomMenuButtonHeight >> 1), pomMenuButtonWidth, pomMenuButtonHeight);

        this.iShiftDirection = 1;
        this.iShiftX = 0;
        // Step is the width divided by 120 in portrait (2 on a 240-pixel screen) and the height
        // divided by 160 in landscape (1 on a 320×240 screen).
        this.iShiftStep = MainCanvas.WIDTH / 120;

        if (MainCanvas.WIDTH > MainCanvas.HEIGHT)
        {
            this.iShiftStep = MainCanvas.HEIGHT / 160;
        }

        this.nextScreen(SCREEN_INTRO, INTRO_LOGO_INLOGIC);
        this.bLoading = false;
    }

    public void init()
    {
        // The splash is entered first, so its countdown covers the rest of the layout work done
        // below.
        this.bLoading = true;
        this.nextScreen(SCREEN_INTRO, INTRO_SPLASH);
        Resources.freeSprites(new int[]
            {
                5
            });
        this.sprLanguage = null;
        // The language sprite is released because no later screen uses it.
        System.gc();

        // For example, a 120-pixel-wide play item gives 30 pixels per slide tick.
        this.iAnimStep = this.img_MI_play.getWidth() >> 2;

        //MAIN MENU ITEMS
        this.imagesMenuItems = new Image[3];
        this.imagesMenuItems[ID_MENU_PLAY] = this.img_MI_play;
        this.imagesMenuItems[ID_MENU_INSTRUCTIONS] = this.img_MI_info;
        this.imagesMenuItems[ID_MENU_ABOUT] = this.img_MI_score;

        this.iTitleX = (MainCanvas.WIDTH >> 1) - (this.imgTitle.getWidth() >> 1);
        this.iTitleY = this.imgM_menu.getHeight() >> 1;

        int menuItemW = this.img_MI_play.getWidth();
        int menuItemH = this.img_MI_play.getHeight();
        int menuBtnOffset = this.imgM_menu.getHeight() >> 2;
        // The item area is the screen height minus the title, its top margin and the score bar;
        // the start offset pushes the items to the bottom of that area. With `HEIGHT` 320, title
        // 60, `iTitleY` 15, bar 40, item 40 and gap 7, the area is 205 and the offset is 71, so
        // the items start at 146, 193 and 240, and the last ends at 280, right on the bar.
        int menuItemsAreaH = MainCanvas.HEIGHT - this.imgTitle.getHeight() - this.iTitleY - this.imgScoreBar.getHeight();
        int menuItemStartOff = menuItemsAreaH - (this.iMenuItemsTotal * img_MI_play.getHeight()) - (((this.iMenuItemsTotal) - 1) * menuBtnOffset);
        int menuItemStartY = this.iTitleY + this.imgTitle.getHeight() + menuItemStartOff;
        this.iMenuItemX = (MainCanvas.WIDTH >> 1) - (menuItemW >> 1);
        this.rectMenuItems = new Rectangle[this.iMenuItemsTotal];

        for (int i = 0; i < this.iMenuItemsTotal; i++)
        {
            this.rectMenuItems[i] =
                new Rectangle(this.iMenuItemX, menuItemStartY + (i * (img_MI_play.getHeight() + menuBtnOffset)), menuItemW, menuItemH);
        }

        // SELECT GAME ITEMS
        this.rectSelectGameItems = new Rectangle[ID_SELECT_TOTAL];
        this.imagesSelectGameItems = new Image[ID_SELECT_TOTAL];

        for (int i = 0; i < ID_SELECT_TOTAL; i++)
        {
            this.imagesSelectGameItems[i] = this.imgGameTypes[i];
        }

        for (int i = 0; i < this.iMenuItemsTotal; i++)
        {
            this.rectSelectGameItems[i] =
                new Rectangle((MainCanvas.WIDTH >> 1) - (menuItemW >> 1), menuItemStartY + (i * (img_MI_play.getHeight() + menuBtnOffset)), menuItemW, menuItemH);
        }

        // PAUSE ITEMS
        this.game.iPauseItemsTotal = 3;
        MainGame.rectPauseItems = new Rectangle[this.game.iPauseItemsTotal];
        this.game.imagesPauseItems = new Image[this.game.iPauseItemsTotal];
        this.game.imagesPauseItems[ID_PAUSE_SOUND] = img_MI_info;
        this.game.imagesPauseItems[ID_PAUSE_QUIT_TO_MENU] = img_MI_menu;
        this.game.imagesPauseItems[ID_PAUSE_INSTRUCTIONS] = img_MI_restart;

        for (int i = 0; i < MainGame.rectPauseItems.length; i++)
        {
            MainGame.rectPauseItems[i] =
                new Rectangle((MainCanvas.WIDTH >> 1) - (menuItemW >> 1), menuItemStartY + (i * (img_MI_play.getHeight() + menuBtnOffset)), menuItemW, menuItemH);
        }

        // ABOUT AND INSTRUCTIONS AREAS
        this.iAboutCenterY = this.iTitleY + this.imgTitle.getHeight() + (menuItemsAreaH >> 1);
        this.iAboutWidth = MainCanvas.WIDTH - (this.imgArrows[0].getWidth() << 1);
        this.iAboutHeight = this.imgLogo.getHeight() + (this.fontMain.getHeight() << 2) + this.fontMain.getHeight();
        this.iInstructionsCenterY = this.iAboutCenterY;
        this.iInstructionsWidth = this.iAboutWidth;
        this.iInstructionsHeight = menuItemsAreaH - this.imgArrows[0].getHeight();

        // The sound flags are re-applied from the saved choice, and menu music starts only when it
        // is enabled.
        if (Profile.bMusic)
        {
            this.soundOn();
            this.mainCanvas.soundManager.Stop();
            this.mainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }
        else
        {
            this.soundOff();
        }

        this.game.initGameVarsOnlyFirst();
        this.bLoading = false;
    }

    public void initTexts()
    {
        // This is the point where the language choice takes effect: the text table is loaded from
        // the chosen slot's directory.
        Resources.initLangDirs(langCodes[this.iSelectedLanguage]);
        Resources.loadText(0);
        this.iSelectedMenuItem = 0;
        this.iMenuItemsTotal = 3;
    }

    public void setTexts()
    {
        // Rebuilds the strings for the current state from text table 0. Sub-screens without a case
        // keep their old texts, and game screens leave `iTextLines` untouched.
        switch (this.screen)
        {
            case SCREEN_INTRO:
                this.iTextLines = 1;

                switch (this.subScreen)
                {
                    case INTRO_ENABLE_MUSIC:
                        this.sTextTitle = Resources.resTexts[0].getHashedString(2);
                        this.setTitleCenter(this.sTextTitle);

                        break;
                }

                break;

            case SCREEN_MENU:
                this.iTextLines = 1;

                switch (this.subScreen)
                {
                    case MENU_MAIN:

                        this.sTextMenu[ID_MENU_PLAY] = Resources.resTexts[0].getHashedString(8);

                        break;

                    case MENU_INSTRUCTIONS:
                        this.sTextTitle = Resources.resTexts[0].getHashedString(8);
                        this.bLoading = true;
                        // Title, a blank line and the body are wrapped to seven eighths of the box
                        // width; `iTextLines` is the wrapped height divided by the font height.
                        this.sTextPom[0] = Resources.resTexts[0].getHashedString(8) + "\n\n" +
                            Resources.resTexts[0].getHashedString(26);
                        int textMaxWidth = this.iInstructionsWidth - (this.iInstructionsWidth >> 3);
                        this.prepText = new PreparedText(this.fontMain);
                        this.prepText.prepareText(this.sTextPom[0], textMaxWidth);
                        this.iTextLines = this.prepText.getTextHeight() / this.fontMain.getHeight();
                        int iTextYUp = this.iInstructionsCenterY - (this.iInstructionsHeight >> 1) + (this.imgArrows[0].getHeight() * 3);
                        int iTextYDown = this.iInstructionsCenterY + (this.iInstructionsHeight >> 1) - (this.imgArrows[0].getHeight() * 3);

                        int iTextHeight = iTextYDown - iTextYUp;
                        this.iTextShiftY = 0;
                        this.iInstructionsShiftY = 0;
                        // Maximum scroll is the wrapped height minus a window inset three arrow
                        // heights at each end; 30 lines of 16 pixels in a 200-pixel window give
                        // 280. When the text fits, the result is 0 or less, so no down arrow shows
                        // and downward scrolling is refused.
                        this.iInstructionsMaxShiftY = this.prepText.getTextHeight() - iTextHeight;
                        this.bDragInstructions = false;
                        this.bLoading = false;

                        break;

                    case MENU_ABOUT:
                        // The name and version come from the `MIDlet-Name` and `MIDlet-Version`
                        // application properties, in upper case.
                        this.sTextPom[0] = ((MIDlet) X.singleton).getAppProperty("MIDlet-Name").toUpperCase();
                        this.sTextPom[1] = Resources.resTexts[0].getHashedString(17) + " " +
                            ((MIDlet) X.singleton).getAppProperty("MIDlet-Version").toUpperCase();

                        break;

                    case MENU_QUIT:
                        this.sTextTitle = Resources.resTexts[0].getHashedString(12);
                        this.setTitleCenter(this.sTextTitle);

                        break;
                }

                break;
        }
    }

    public void setTitleCenter(String s)
    {
        // One line needs one and a half font heights, and each extra line adds a font height plus
        // one pixel; at font height 16, three lines give 24 + 32 + 1 = 57. Text wraps to seven
        // eighths of the box width.
        this.rectTitleCenter.height = this.fontMain.getHeight() + (this.fontMain.getHeight() >> 1);
        int textMaxWidth = this.rectTitleCenter.width - (this.rectTitleCenter.width >> 3);
        this.prepText = new PreparedText(this.fontMain);
        this.prepText.prepareText(s, textMaxWidth);
        this.iTextLines = this.prepText.getTextHeight() / this.fontMain.getHeight();

        if (this.iTextLines > 1)
        {
            this.rectTitleCenter.height += ((this.iTextLines - 1) * this.fontMain.getHeight()) + 1;
        }
    }

    public void play(int selectedGameType)
    {
        this.bLoading = true;
        System.gc();
        // Picking the game type that has a saved game resumes it after a confirmation message; any
        // other pick starts a new game with the tutorial.
        int gt = this.game.getSavedGameType();

        if (selectedGameType == gt)
        {
            game.bContinueSavedGame = true;
            game.loadGame(gt);
            sTextTitle = Resources.resTexts[0].getHashedString(19);
            setTitleCenter(sTextTitle);
            // `gameType` is set after `loadGame` so the confirmation screen refers to the resumed
            // type.
            this.game.gameType = (byte) selectedGameType;
            this.nextScreen(SCREEN_GAME, GAME_CONFIRM_MESSAGE);
        }
        else
        {
            game.bContinueSavedGame = false;
            this.game.initGame((byte) selectedGameType);
            this.game.initTutorialTexts();
            // Marks the new game's start so the tutorial-text handling in the pointer methods and
            // the Yes button apply.
            this.bStart = true;
            this.nextScreen(SCREEN_GAME, GAME_MAIN);
        }

        this.bLoading = false;
    }

    public void nextScreen(int nextScreen, int nextSubScreen)
    {
        // State changes first, because each entry step and `setTexts` read the new values.
        this.screen = nextScreen;
        this.subScreen = nextSubScreen;

        switch (this.screen)
        {
            case SCREEN_INTRO:

                switch (this.subScreen)
                {
                    // Texts must be loaded by `initTexts` before `setTexts` reads them.
                    case INTRO_ENABLE_MUSIC:
                        this.initTexts();
                        this.setTexts();

                        return;

                    case INTRO_LOGO_INLOGIC:
                        // Logo and splash both restart the countdown that `update` consumes.
                        this.delay = DELAY_TIME;
                        this.setTexts();

                        return;

                    case INTRO_SPLASH:
                        this.delay = DELAY_TIME;
                        this.setTexts();

                        return;
                        
                    default:
                        this.setTexts();

                        return;
                }

            case SCREEN_MENU:

                if (this.subScreen == MENU_MAIN)
                {
                    this.iSelectedMenuItem = 0;

                    for (int i = 0; i < this.iMenuItemsTotal; i++)
                    {
                        // Items are parked at x = -width, just off the left edge, for
                        // `updateAnimIn` to slide them back to `iMenuItemX`.
                        rectMenuItems[i].x = 0 - rectMenuItems[i].width;
                    }

                    this.bAnimationIn = true;
                }
                else if (this.subScreen == MENU_QUIT)
                {
                    this.setTexts();
                }
                else if (this.subScreen == MENU_SELECT_GAMETYPE)
                {
                    this.iSelectedMenuItem = 0;

                    for (int i = 0; i < ID_SELECT_TOTAL; i++)
                    {
                        rectSelectGameItems[i].x = 0 - rectSelectGameItems[i].width;
                    }

                    this.bAnimationIn = true;
                }

                break;

            case SCREEN_GAME:

                //PAUSE
                if (this.subScreen == GAME_PAUSE)
                {
                    this.iSelectedMenuItem = 0;

                    for (int i = 0; i < MainGame.rectPauseItems.length; i++)
                    {
                        MainGame.rectPauseItems[i].x = 0 - MainGame.rectPauseItems[i].width;
                    }

                    this.bAnimationIn = true;
                }

                break;
        }
        // Menu and game states reach this call; the `MENU_QUIT` entry above runs `setTexts` once
        // more here.
        this.setTexts();
    }

    //CONTAINER
    /**
     * Draws a table tiled from the sprite frames, centred on the given point.
     * @param g 
     * @param spr container 0 - left top corner 1 - top part 2 - right top corner
     * 3 - left part 4 - center part 5 - right part
     * 6 - left bottom corner 7 - bottom part 8 - right bottom corner
     */
    public void paintTable(Graphics g, Sprite spr, int centerX, int centerY, int width, int height)
    {
        // Height is raised to at least two tiles, and width is not adjusted. The counts of middle
        // tiles round up by one, and clipping trims the excess: with 16-pixel tiles, width 200
        // gives 11 columns (176 pixels) for a 168-pixel gap, and height 100 gives 5 rows (80
        // pixels) for a 68-pixel gap.
        if (height < spr.getHeight() << 1)
        {
            height = spr.getHeight() << 1;
        }

        int left = centerX - (width >> 1);
        int top = centerY - (height >> 1);
        int countX = ((width - (spr.getWidth() << 1)) / spr.getWidth()) + 1;
        int countY = ((height - (spr.getHeight() << 1)) / spr.getHeight()) + 1;
        int iHeight2 = height - (spr.getHeight() << 1);
        int iWidth2 = width - (spr.getWidth() << 1);
        int iX = left;
        int iY = top;

        //Left top corner
        spr.setFrame(0);
        spr.setPosition(iX, iY);
        spr.paint(g);

        //Left part
        g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);

        for (int i = 0; i < countY; i++)
        {
            iY += spr.getHeight();
            spr.setFrame(3);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        //Left bottom corner
        iY = top + height - spr.getHeight();
        spr.setFrame(6);
        spr.setPosition(iX, iY);
        spr.paint(g);

        //Center part
        g.setClip(iX + spr.getWidth(), top, iWidth2, MainCanvas.HEIGHT);

        for (int i = 0; i < countX; i++)
        {
            iX += spr.getWidth();
            //Center top part
            iY = top;
            spr.setFrame(1);
            spr.setPosition(iX, iY);
            spr.paint(g);

            for (int j = 0; j < countY; j++)
            {
                iY += spr.getHeight();
                spr.setFrame(4);
                spr.setPosition(iX, iY);
                spr.paint(g);
            }

            iY = top + height - spr.getHeight();
            spr.setFrame(7);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        //Right top corner
        iX = left + width - spr.getWidth();
        iY = top;
        spr.setFrame(2);
        spr.setPosition(iX, iY);
        spr.paint(g);

        //Right part
        g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);

        for (int i = 0; i < countY; i++)
        {
            iY += spr.getHeight();
            spr.setFrame(5);
            spr.setPosition(iX, iY);
            spr.paint(g);
        }

        //Right bottom corner
        iY = top + height - spr.getHeight();
        // The clip is reset before the last corner, so the method always ends with a full-screen
        // clip.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        spr.setFrame(8);
        spr.setPosition(iX, iY);
        spr.paint(g);
    }

    public void playMusic(int type, int times)
    {
        // Stopping first keeps the old track from playing under the new one.
        mainCanvas.soundManager.Stop();
        mainCanvas.soundManager.Play(type, times);
    }
}
