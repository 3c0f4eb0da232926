/*
 * Runs the intro, menus, level select and game-over pages as one state machine. `screen` picks
 * intro, menu or game, and `subScreen` picks the page within it. The canvas calls update each tick
 * with the elapsed milliseconds, paint to draw, and the key and pointer handlers for input; each
 * of these switches on that same pair of fields. Every page change goes through nextScreen, which
 * runs that page's setup and then setTexts to rebuild its strings and text layout. Startup runs in
 * this order: initGraphics, initIntro, the language page, the music page (whose initTexts sets the
 * menu counts), then init, which builds the Game and the menu rectangles.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import sk.minotra.Level2;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.X;
import sk.minotra.game.Game;
import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

/**
 * Most fields are shared between pages. The scroll fields serve both instructions and level
 * select, and prepText and iTextLines hold whichever wrapped text was prepared last, so each
 * page's paint relies on its own setTexts having run most recently.
 */
public class ScreenMain implements IScreen
{
	public MainCanvas mainCanvas;
	public GFont fontMain;
	private Game game;
	/**
	 * The intro, menu and game page constants reuse the same small numbers, so a subScreen value
	 * only has meaning together with the current screen value.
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
	public final byte MENU_PLAY = 1;
	public final byte MENU_INSTRUCTIONS = 2;
	public final byte MENU_ABOUT = 3;
	public final byte MENU_QUIT = 4;
	public final byte MENU_LEVEL_SELECT = 5;
	/**
	 * Unlike the other page constants, GAME_MAIN and GAME_OVER are static, so they can be named
	 * without an instance.
	 */
	public static final byte GAME_MAIN = 0;
	public static final byte GAME_OVER = 1;
	/**
	 * Indices of the four main-menu items. They index strTextMenu and rectMenuItems and are
	 * matched against iSelectedMenuItem when an item is chosen.
	 */
	final byte ID_MENU_INSTRUCTIONS = 0;
	final byte ID_MENU_ABOUT = 1;
	final byte ID_MENU_SOUND = 2;
	final byte ID_MENU_BACK = 3;
	final byte ID_MENU_ITEMS_TOTAL = 4;
	/**
	 * Indices of the bottom buttons. Endless and arcade go with the play page and settings goes
	 * with the main menu page; moving the selection between these groups starts the slide between
	 * the two pages.
	 */
	final byte ID_BUTTON_ENDLESS = 0;
	final byte ID_BUTTON_ARCADE = 1;
	final byte ID_BUTTON_SETTINGS = 2;
	final byte ID_BUTTONS_TOTAL = 3;
	private int screen;
	public int subScreen;
	public int iSelectedMenuItem;
	/**
	 * Starts on the arcade button, so the first play page shows the arcade text and icon.
	 */
	public int iSelectedButton = ID_BUTTON_ARCADE;
	public int iSelectedLevel;
	private int iMenuItemsTotal;
	private int iButtonsTotal;
	public boolean bLoading = false;
	public boolean bDragInstructions = false;
	public boolean bDragLevelSelect = false;
	/**
	 * Number of wrapped lines in prepText. Paint loops call prepText.getText(i) for every i below
	 * this value, so it has to change together with prepText.
	 */
	private int iTextLines = 1;
	public String strTextBody;
	public String strTextBodyType;
	String[] strTextMenu = new String[4];
	/**
	 * Scratch strings whose meaning depends on the page: level or score captions on game over,
	 * name and version on the about page, and the instruction body on the instructions page.
	 */
	public String[] strTextPom = new String[3];
	PreparedText prepText;
	private int iTitlePosY;
	private int iInstructionsCenterY;
	private int iInstructionsWidth;
	private int iInstructionsHeight;
	/**
	 * Scroll velocity in pixels. Pointer drags add to it; each update moves iShiftY by it and,
	 * once the finger is lifted, lets it decay toward zero.
	 */
	private int iTextShiftY = 0;
	/**
	 * Current scroll offset, kept between 0 and iMaxShiftY by the update methods. It is shared by
	 * instructions and level select, and setTexts resets it when either page opens.
	 */
	private int iShiftY = 0;
	private int iMaxShiftY = 0;
	private int iAboutCenterY;
	private int iAboutWidth;
	private int iAboutHeight;
	/**
	 * Horizontal offset added to the title, the play icon, the play texts and the main menu
	 * buttons, so the slide animation moves these pages sideways; 0 means at rest.
	 */
	private int iMainX = 0;
	/**
	 * Size of the small bounce after a slide, in pixels: WIDTH/120, e.g. 2 on a 240-pixel-wide
	 * screen. It is computed only on the first initMainX.
	 */
	private int iMainClickStep = 0;
	/**
	 * Flags read by updateMainX. bMainIn slides a page onto the screen, bMainOut slides it off,
	 * bMainClick runs the bounce, and bMainMenu gives the direction (true while heading to or
	 * resting on the main menu page). While any of the first three is set, key and pointer input
	 * is ignored.
	 */
	private boolean bMainIn = false;
	private boolean bMainOut = false;
	private boolean bMainClick = false;
	private boolean bMainMenu = false;
	/**
	 * Milliseconds the logo stays on screen; any key or pointer release cuts the remainder to 100.
	 */
	private static final int DELAY_TIME = 3000;
	private int delay;
	/**
	 * Language codes indexed by iSelectedLanguage and passed to Resources.initLangDirs. LANGUAGES
	 * and LANGUAGES_SELECTED give each entry's flag sprite frame in its normal and highlighted
	 * state.
	 */
	private static String[] langCodes= {"en", "de", "fr", "es", "pt", "it"};
	private static final int[] LANGUAGES = {2, 3, 7, 10, 6, 11};
	private static final int[] LANGUAGES_SELECTED = {0, 1, 5, 8, 4, 9};
	private static final int MAX_LANGUAGES = 6;
	private Rectangle rectLanguages[] = new Rectangle[MAX_LANGUAGES];
	private int iSelectedLanguage;
	/**
	 * Set on entering game over. Until update has counted past 600 ms of ticks, update does
	 * nothing else and every input handler ignores events.
	 */
	private boolean waitForMusic = false;
	private int counterForMusic = 0;
	/**
	 * True only for the first slide-in after initMainX, so that slide ends without the bounce.
	 */
	private boolean start = false;
	private int iShiftDirection;
	public int iShiftX;
	private int iShiftStep;
	private int updateCounter = 0;
	/**
	 * Remaining milliseconds of a full-screen black flash; while it is positive, paint draws only
	 * black. Choosing a menu item sets it to 150.
	 */
	private int iFlash;
	private boolean bLastShiftUp = false;
	private boolean bLastShiftDown = false;
	private boolean isButtonPressed = false;
	private boolean bOddShiftNeeded = false;
	private int lastShiftCountDown = 0;
	private int lastShiftCountUp = 0;
	private int buttonPressedCounter = 0;
	private int iOddShiftY = 0;
	private int iSelectedLevelX, iSelectedLevelY;
	/**
	 * While set, update does nothing past the flash countdown and paint shows only the pause
	 * dialog; the next key or pointer release clears it through gameContinue.
	 */
	boolean bPause = false;
	//images
	public static Image imgSplash;
	public static Image imgInlogic;
	public static Image imgFail;
	public static Image imgWin;
	public static Image imgBg;
	public static Image imgPause;
	public static Image imgCircle;
	public static Image imgCircleBg;
	public static Image imgMenuBg;
	//sprites
	public static Sprite sprCover0;
	public static Sprite sprCover45;
	public static Sprite sprLanguage;
	public static Sprite sprButtonsBg;
	public static Sprite sprFKIcons;
	public static Sprite sprArrows;
	public static Sprite sprIconsBig;
	public static Sprite sprDialogBg;
	public static Sprite sprDialogRed;
	public static Sprite sprDialogGreen;
	public static Sprite sprMenuBtn;
	public static Sprite sprDotsBg;
	public static Sprite sprButtons;
	public static Sprite sprPinsEndless;
	public static Sprite sprPinsArcade;
	public static Sprite sprLevelButtons;
	//rects
	private Rectangle rectTitleCenter;
	Rectangle rectButtonCenter;
	Rectangle rectPlayButton;
	Rectangle rectMenuItems[];
	Rectangle rectMenuButtons[];
	/**
	 * Indexed by level number from 1 to LAST_LEVEL; slot 0 is never filled. The rectangles are
	 * rebuilt on every paint of the level select page.
	 */
	Rectangle rectLevelSelect[];
	private int iHeaderHeight;	
	private int iGameOverW;
	private int iGameOverH;
	private int iGameOverCenterY;
	/**
	 * Only stores the canvas; beforeShow and the startup pages must run before anything else
	 * works.
	 */
	public ScreenMain(MainCanvas aMainCanvas)
	{
		mainCanvas=aMainCanvas;
	}

	/**
	 * The early returns are ordered. An interrupted canvas freezes everything, the post–game-over
	 * wait also freezes the flash countdown, and pause still lets the flash run down. No repaint
	 * is requested on these returns or while bLoading is set.
	 */
	public void update(long lTick)
	{
		if ( mainCanvas.isInterrupted() )
		{
			return;
		}
		if (waitForMusic)
		{
			// With 50 ms ticks the wait ends on the thirteenth tick, since 12 × 50 = 600 does not
			// exceed 600 but 650 does.
			counterForMusic += lTick;
			if (counterForMusic > 600)
			{
				counterForMusic = 0;
				waitForMusic = false;
			}
			return;
		}
		if (iFlash > 0)
		{
			// The countdown can go below zero, e.g. 150 minus three 60 ms ticks gives -30; the
			// next tick clamps it back to 0.
			iFlash -= lTick;
		} else if (iFlash < 0)
		{
			iFlash = 0;
		}
		if (bPause)
		{
			return;
		}
		if (!bLoading)
		{
			switch (screen)
			{
				case SCREEN_INTRO:					
					switch (subScreen)
					{
						// initGraphics and initIntro each move to the next intro page when they
						// finish, so each of these two cases runs once.
						case INTRO_INIT_GRAPHICS:
							initGraphics();
							break;
						case INTRO_INIT:
							initIntro();
							break;
						case INTRO_LOGO_INLOGIC:
							// nextScreen sets delay to DELAY_TIME, so the logo shows for about
							// three seconds of ticks before the language page.
							if (delay>0)
							{
								delay -= lTick;
							} else
							{
								nextScreen(SCREEN_INTRO, INTRO_LANGUAGE);
							}
							break;
						case INTRO_LANGUAGE:
							updateShift();
							break;
					}
					break;
				case SCREEN_MENU:
					switch (subScreen)
					{
						case MENU_MAIN:
							updateMainX();
							break;
						case MENU_PLAY:		
							updateMainX();
							break;
						case MENU_INSTRUCTIONS:
							updateInstructions();
							break;
						case MENU_LEVEL_SELECT:
							updateLevelSelect();
							break;
					}
					break;
				case SCREEN_GAME:
					switch (subScreen)
					{
						case GAME_MAIN:
							game.update(lTick);
							break;
						case GAME_OVER:
							break;
					}
					break;
			}
			mainCanvas.repaint();
		}
	}

	//starts the slide-in animation of the menu screens
	public void initMainX()
	{
		// Places the page one screen width to the right. With bMainMenu false, the next
		// updateMainX adds a quarter width, finds the offset positive and clamps it to 0, so this
		// first slide-in ends on that one update.
		iMainX = MainCanvas.WIDTH;
		if (iMainClickStep == 0)
		{
			iMainClickStep = MainCanvas.WIDTH / 120;
		}
		bMainIn = true;
		bMainOut = false;
		bMainClick = false;
		bMainMenu = false;
		start = true;
	}

	/**
	 * Advances the page slide by one step per update. The bounce takes priority: from offset 0 it
	 * nudges by iMainClickStep, and the next call snaps back to 0 and ends it. Sliding moves a
	 * quarter width per call, e.g. with WIDTH 240, going out toward the main menu runs 0, -60,
	 * -120, -180, -240, then switches page and comes in 240, 180, 120, 60, 0.
	 */
	public void updateMainX()
	{
		if (bMainClick)
		{
			if (iMainX == 0)
			{
				if (bMainMenu)
				{
					iMainX += iMainClickStep;
				} else
				{
					iMainX -= iMainClickStep;
				}
			} else
			{
				iMainX = 0;
				bMainClick = false;
			}
		} else if (bMainIn)
		{
			if (iMainX != 0)
			{
				if (bMainMenu)
				{
					iMainX -= MainCanvas.WIDTH >> 2;
				} else
				{
					iMainX += MainCanvas.WIDTH >> 2;
				}
				// These clamps catch overshoot when WIDTH is not a multiple of four, or when the
				// offset starts on the far side of zero.
				if (iMainX < 0 && bMainMenu)
				{
					iMainX = 0;
				}
				if (iMainX > 0 && !bMainMenu)
				{
					iMainX = 0;
				}
				if (iMainX == 0)
				{
					bMainIn = false;
					// Reaching 0 after a page switch starts the bounce, except on the first slide
					// after initMainX.
					if (!start)
					{
						bMainClick = true;
					} else
					{
						start = false;
					}
				}
			}
		} else if (bMainOut)
		{
			// Leaving toward the main menu slides left to -WIDTH, then opens MENU_MAIN and
			// restarts the slide-in from the right edge.
			if (bMainMenu)
			{
				if (iMainX != -MainCanvas.WIDTH)
				{
					iMainX -= MainCanvas.WIDTH >> 2;
					if (iMainX < -MainCanvas.WIDTH)
					{
						iMainX = -MainCanvas.WIDTH;
					}
				} else
				{
					if (iMainX == -MainCanvas.WIDTH)
					{
						bMainOut = false;
						nextScreen(SCREEN_MENU, MENU_MAIN);
						bMainIn = true;
						iMainX = MainCanvas.WIDTH;
					}
				}
			}
			// Leaving toward the play page slides right to WIDTH, then opens MENU_PLAY and brings
			// it in from the left edge. bMainMenu does not change inside this method, so only one
			// of the two blocks acts on a given call.
			if (!bMainMenu)
			{
				if (iMainX != MainCanvas.WIDTH)
				{
					iMainX += MainCanvas.WIDTH >> 2;
					if (iMainX > MainCanvas.WIDTH)
					{
						iMainX = MainCanvas.WIDTH;
					}
				} else
				{
					if (iMainX == MainCanvas.WIDTH)
					{
						bMainOut = false;
						nextScreen(SCREEN_MENU, MENU_PLAY);
						bMainIn = true;
						iMainX = -MainCanvas.WIDTH;
					}
				}
			}
		}
	}

	/**
	 * Flips the direction and arms both the bounce and the slide-out. From offset 0 the bounce
	 * runs first, because updateMainX tests bMainClick before bMainOut.
	 */
	public void initNextScreen()
	{
		if (!bMainMenu)
		{
			bMainMenu = true;
		} else
		{
			bMainMenu = false;
		}
		bMainIn = false;
		bMainOut = true;
		bMainClick = true;
	}

	public void updateShift()
	{
	}

	/**
	 * Resumes after an interruption. Game music plays only when the game page itself is current,
	 * menu music otherwise, and nothing plays on intro pages. setTexts runs again because
	 * beforeInteruption replaced strTextBody and prepText with the pause message.
	 */
	public void gameContinue()
	{
		if (screen != SCREEN_INTRO)
		{
			if (screen == SCREEN_GAME && subScreen == GAME_MAIN)
			{
				playMusic(Sounds.MUSIC_GAME, -1);
			} else
			{
				playMusic(Sounds.MUSIC_MENU, -1);
			}
		}
		setTexts();
		bPause = false;
	}

	public void paintContinue(Graphics g)
	{
		paintBg(g);
		// The dialog is twice the title rectangle's height and centred on the screen.
		paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, rectTitleCenter.width, rectTitleCenter.height << 1);
		paintTextInRectangle(g, rectTitleCenter);
		paintLeftButton(g, 2, 6);
	}

	/**
	 * Each page paints the background before its own content, then paintControls draws that page's
	 * soft buttons on top.
	 */
	public void paint(Graphics g)
	{
		//flash
		if (iFlash > 0)
		{
			// While the flash runs, a full-screen black fill replaces every page.
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(0x000000);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			return;
		}
		//pause
		if (bPause)
		{
			paintContinue(g);
			return;
		}
		switch (screen)
		{
			case SCREEN_INTRO:
				switch (subScreen)
				{
					case INTRO_INIT:
						break;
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
				switch (subScreen)
				{
					case MENU_MAIN:
						paintBg(g);
						paintMainMenu(g);
						break;
					case MENU_PLAY:
						paintBg(g);
						paintMenuPlay(g);
						break;
					case MENU_INSTRUCTIONS:
						paintBg(g);
						paintInstructions(g);
						break;
					case MENU_ABOUT:
						paintBg(g);
						paintAbout(g);
						break;
					case MENU_QUIT:
						paintBg(g);
						paintQuit(g);
						break;
					case MENU_LEVEL_SELECT:
						paintBg(g);
						paintHeader(g);
						paintLevelSelect(g);
						break;
				}
				break;
			case SCREEN_GAME:
				switch (subScreen)
				{
					case GAME_MAIN:
						paintBg(g);
						game.paint(g);
						break;
					case GAME_OVER:
						paintBg(g);
						paintGameOver(g);
						break;
				}
				break;
		}
		paintControls(g);
	}
	
	private void paintBg(Graphics g)
	{
		// Anchor 20 is TOP|LEFT in MIDP Graphics, so the background is drawn from the top-left
		// corner of the screen.
		g.drawImage(imgBg, 0, 0, 20);
		
	}

	/**
	 * Win and loss share one layout: a caption near the top, text just above the centre button, a
	 * coloured panel and the result image centred at iGameOverCenterY. The big icon uses frame 0
	 * on a win and frame 1 on a loss.
	 */
	private void paintGameOver(Graphics g)
	{
		if (game.isWin())
		{
			fontMain.drawString(g, strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1, fontMain.getHeight(), 3);
			fontMain.drawString(g, strTextPom[1].toCharArray(), MainCanvas.WIDTH >> 1, rectButtonCenter.y - fontMain.getHeight(), 3);
			sprIconsBig.setFrame(0);
			sprIconsBig.setPosition(rectPlayButton.x, rectPlayButton.y);
			sprIconsBig.paint(g);
			paintTable(g, sprDialogGreen, MainCanvas.WIDTH >> 1, iGameOverCenterY, iGameOverW, iGameOverH);
			g.drawImage(imgWin, MainCanvas.WIDTH >> 1, iGameOverCenterY, 3);
		} else
		{
			fontMain.drawString(g, strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1, fontMain.getHeight(), 3);
			int lineY = 0;
			for (int i = 0; i < iTextLines; i++)
			{
				// Several wrapped lines start a quarter line higher and run downward; a single
				// line sits one font height above the centre button.
				if (iTextLines > 1)
				{
					lineY = rectButtonCenter.y - fontMain.getHeight() - (fontMain.getHeight() >> 2) + i * fontMain.getHeight();
				} else
				{
					lineY = rectButtonCenter.y - fontMain.getHeight() - i * fontMain.getHeight();
				}
				fontMain.drawString(g, prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, lineY, 3);
			}
			sprIconsBig.setFrame(1);
			sprIconsBig.setPosition(rectPlayButton.x, rectPlayButton.y);
			sprIconsBig.paint(g);
			paintTable(g, sprDialogRed, MainCanvas.WIDTH >> 1, iGameOverCenterY, iGameOverW, iGameOverH);
			g.drawImage(imgFail, MainCanvas.WIDTH >> 1, iGameOverCenterY, 3);
		}
	}

	/**
	 * Draws the bottom controls for the current page; each call passes a background frame and an
	 * icon frame for the soft button.
	 */
	public void paintControls(Graphics g)
	{
		switch(screen){
			case SCREEN_INTRO:	
				switch(subScreen){
					case INTRO_ENABLE_MUSIC:
						paintLeftButton(g, 2, 6);
						paintRightButton(g, 1, 7);
						break;
				}
				
				break;
			case SCREEN_MENU:
				switch(subScreen){
					case MENU_MAIN:
						// On the main menu, a paused game replaces the bottom buttons with a right
						// soft button that resumes it.
						if (!game.bPause)
						{
							paintMenuButtons(g);
						} else
						{
							paintRightButton(g, 1, 2);
						}
						break;
					case MENU_PLAY:
						paintMenuButtons(g);
						break;
					case MENU_INSTRUCTIONS:
						paintRightButton(g, 1, 2);
						break;
					case MENU_ABOUT:
						paintRightButton(g, 1, 2);
						break;
					case MENU_QUIT:
						paintLeftButton(g, 2, 6);
						paintRightButton(g, 1, 7);
						break;	
					case MENU_LEVEL_SELECT:
						paintLeftButton(g, 2, 6);
						paintRightButton(g, 1, 7);
						break;	
				}
			break;
			case SCREEN_GAME:
				switch(subScreen){
					case GAME_MAIN:
						paintPause(g);
						break;
					case GAME_OVER:
						paintRightButton(g, 0, 1);
						break;					
				}
				break;
		}
	}

	public void paintLevelSelect(Graphics g)
	{		
		// Shift binds looser than subtraction, so this is (HEIGHT − icon height − five button
		// heights) / 2: the top of a five-row window centred above the soft-button icons. Example:
		// HEIGHT 320, icons 20 and buttons 40 give (320 − 20 − 200) / 2 = 50.
		int offY = MainCanvas.HEIGHT - sprFKIcons.getHeight() - sprLevelButtons.getHeight() * 5 >> 1;
		// Centres five columns the same way: WIDTH 240 with 40-pixel buttons gives (240 − 200) / 2
		// = 20.
		int offX = MainCanvas.WIDTH - sprLevelButtons.getWidth() * 5 >> 1;
		int k = 1;
		// Fills rows of five, putting level k in column j of row i. The loop stops at LAST_LEVEL,
		// so a partial last row simply has fewer buttons.
		for (int i = 0; i < (Level2.LAST_LEVEL / 5) + 1; i++) {
			int j = 0;
			for (; j < 5
					&& k != Level2.LAST_LEVEL + 1; k++, j++) {
				// The stored y already subtracts iShiftY, and drawing subtracts it again, so a
				// scroll offset s moves the buttons by 2s. iMaxShiftY and the preset offsets in
				// setTexts are halved to match.
				rectLevelSelect[k] = new Rectangle(offX
						+ j * sprLevelButtons.getWidth(), offY + i
						* sprLevelButtons.getHeight() - iShiftY,
						sprLevelButtons.getWidth(),
						sprLevelButtons.getHeight());
			}
			if (k == Level2.LAST_LEVEL + 1) {
				break;
			}
		}
		// The clip limits drawing to the five-row window, so rows scrolled above or below it are
		// cut off.
		g.setClip(0, offY, MainCanvas.WIDTH, sprLevelButtons.getHeight() * 5);
		for (int i = 1; i < Level2.LAST_LEVEL + 1; i++) {
			// Skips buttons more than a row above the window or more than six rows below its top;
			// the clip hides whatever part is drawn outside.
			if (rectLevelSelect[i].y - iShiftY >= offY
					- sprLevelButtons.getHeight()
					&& rectLevelSelect[i].y - iShiftY <= offY
							+ sprLevelButtons.getHeight() * 6) {
				// Frame 2 marks the level equal to Profile.iLevel, frame 1 lower levels and frame
				// 0 higher ones. The selected level gets frame 3 painted over its base frame, and
				// the number goes on top.
				if (i == Profile.iLevel) {
					sprLevelButtons.setFrame(2);
					sprLevelButtons.setPosition(rectLevelSelect[i].x,
							rectLevelSelect[i].y - iShiftY);
					sprLevelButtons.paint(g);
				} else if (i < Profile.iLevel) {
					sprLevelButtons.setFrame(1);
					sprLevelButtons.setPosition(rectLevelSelect[i].x,
							rectLevelSelect[i].y - iShiftY);
					sprLevelButtons.paint(g);
				} else {
					sprLevelButtons.setFrame(0);
					sprLevelButtons.setPosition(rectLevelSelect[i].x,
							rectLevelSelect[i].y - iShiftY);
					sprLevelButtons.paint(g);
				}
				if (i == iSelectedLevel) {
					sprLevelButtons.setFrame(3);
					sprLevelButtons.setPosition(rectLevelSelect[i].x,
							rectLevelSelect[i].y - iShiftY);
					sprLevelButtons.paint(g);
				}
				String s = i + "";
				fontMain.drawString(g, s.toCharArray(),
						(sprLevelButtons.getWidth() >> 1)
								+ rectLevelSelect[i].x, (sprLevelButtons
								.getHeight() >> 1)
								+ rectLevelSelect[i].y - iShiftY, 3);
			}
		}
		// Restores the full clip so later drawing, such as paintControls, is not cut to the grid
		// window.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	public void paintMenuButtons(Graphics g)
	{
		// The backing strip is centred horizontally and sits on the bottom edge.
		g.drawImage(imgMenuBg, MainCanvas.WIDTH - imgMenuBg.getWidth() >> 1, MainCanvas.HEIGHT - imgMenuBg.getHeight(), 20);
		int offX = MainCanvas.WIDTH - sprButtons.getWidth() * iButtonsTotal >> 1;
		for (int i = 0; i < iButtonsTotal; i++)
		{
			// The selected button is drawn a quarter of the background height higher than the
			// rest: with a 40-pixel background its top is at HEIGHT−40 against HEIGHT−30.
			// rectMenuButtons uses the lower position for every button.
			if (i == iSelectedButton)
			{
				sprButtons.setFrame(i);
				sprButtons.setPosition(offX + i * sprButtons.getWidth(), MainCanvas.HEIGHT - sprButtonsBg.getHeight());
				sprButtons.paint(g);
			} else
			{
				sprButtons.setFrame(i);
				sprButtons.setPosition(offX + i * sprButtons.getWidth(), MainCanvas.HEIGHT - (sprButtonsBg.getHeight() >> 2) * 3);
				sprButtons.paint(g);
			}
		}
	}

	/**
	 * Draws frame bgFrame in the bottom-left corner and centres icon frame `frame` on it;
	 * isLeftButtonPressed tests the same corner area.
	 */
	public void paintLeftButton(Graphics g, int bgFrame, int frame)
	{
		sprButtonsBg.setFrame(bgFrame);
		sprButtonsBg.setPosition(0, MainCanvas.HEIGHT - sprButtonsBg.getHeight());
		sprButtonsBg.paint(g);
		sprFKIcons.setFrame(frame);
		sprFKIcons.setPosition((sprButtonsBg.getWidth() >> 1) - (sprFKIcons.getWidth() >> 1), MainCanvas.HEIGHT - (sprButtonsBg.getHeight() >> 1) - (sprFKIcons.getHeight() >> 1));
		sprFKIcons.paint(g);		
	}

	public void paintPause(Graphics g)
	{
		g.drawImage(imgPause, MainCanvas.WIDTH - imgPause.getWidth(), MainCanvas.HEIGHT - imgPause.getHeight(), 20);
	}

	/**
	 * Mirror of paintLeftButton in the bottom-right corner; isRightButtonPressed tests this area.
	 */
	public void paintRightButton(Graphics g, int bgFrame, int frame)
	{
		sprButtonsBg.setFrame(bgFrame);
		sprButtonsBg.setPosition(MainCanvas.WIDTH - sprButtonsBg.getWidth(), MainCanvas.HEIGHT - sprButtonsBg.getHeight());
		sprButtonsBg.paint(g);
		sprFKIcons.setFrame(frame);
		sprFKIcons.setPosition(MainCanvas.WIDTH - (sprButtonsBg.getWidth() >> 1) - (sprFKIcons.getWidth() >> 1), MainCanvas.HEIGHT - (sprButtonsBg.getHeight() >> 1) - (sprFKIcons.getHeight() >> 1));
		sprFKIcons.paint(g);		
	}

	public void paintLogoInlogic(Graphics g)
	{
		g.drawImage(imgInlogic, (MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1), (MainCanvas.HEIGHT >> 1) - (imgInlogic.getHeight() >> 1), 20);
	}

	public void paintLanguages(Graphics g)
	{
		for (int i = 0; i < MAX_LANGUAGES; i++) {
			// Flag positions come from rectLanguages, which initIntro lays out in two columns and
			// three rows, index = row × 2 + column.
			sprLanguage.setFrame(i == iSelectedLanguage ? LANGUAGES_SELECTED[i] : LANGUAGES[i]);
			sprLanguage.setPosition(rectLanguages[i].x, rectLanguages[i].y);
			sprLanguage.paint(g);
		}
	}

	public void paintEnableMusic(Graphics g)
	{
		paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, rectTitleCenter.width, rectTitleCenter.height << 1);
		paintTextInRectangle(g, rectTitleCenter);
	}

	public void paintTitle(Graphics g)
	{
		// Shifted by iMainX so the title slides with the play page.
		g.drawImage(imgSplash, iMainX + (MainCanvas.WIDTH >> 1) - (imgSplash.getWidth() >> 1), iTitlePosY, 20);
	}

	public void paintMenuPlay(Graphics g)
	{
		paintTitle(g);
		// Icon frame 2 is for endless and 3 for arcade; any other selection leaves the frame as it
		// was.
		if (iSelectedButton == 0)
		{
			sprIconsBig.setFrame(2);
		} else if (iSelectedButton == 1)
		{
			sprIconsBig.setFrame(3);
		}
		sprIconsBig.setPosition(iMainX + rectButtonCenter.x, rectButtonCenter.y);
		sprIconsBig.paint(g);
		if (MainCanvas.HEIGHT > 221)
		{
			// Two lines sit just above the bottom buttons: the mode title, then the mode detail
			// (high score or level). Each is centred by subtracting half its measured width.
			fontMain.drawString(g, strTextBody.toCharArray(), iMainX + (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextBody.toCharArray()) >> 1), MainCanvas.HEIGHT - sprButtons.getHeight() - (fontMain.getHeight() << 1), 20);
			fontMain.drawString(g, strTextBodyType.toCharArray(), iMainX + (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextBodyType.toCharArray()) >> 1), MainCanvas.HEIGHT - sprButtons.getHeight() - fontMain.getHeight(), 20);
		} else {
			fontMain.drawString(g, strTextBody.toCharArray(), iMainX + (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextBody.toCharArray()) >> 1), MainCanvas.HEIGHT - sprButtons.getHeight() - (fontMain.getHeight() << 1), 20);
			fontMain.drawString(g, strTextBodyType.toCharArray(), iMainX + (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextBodyType.toCharArray()) >> 1), MainCanvas.HEIGHT - sprButtons.getHeight() - fontMain.getHeight(), 20);
			
		}
	}

	public void paintMainMenu(Graphics g)
	{
		for (int i = 0; i < iMenuItemsTotal; i++)
		{
			// rectMenuItems and strTextMenu are both indexed by the ID_MENU_* values.
			paintMenuButton(g, rectMenuItems[i], strTextMenu[i], i == iSelectedMenuItem);
		}
	}

	private void paintMenuButton(Graphics g, Rectangle bounds, String text, boolean selected)
	{
		// Frame 1 is for unselected and 0 for selected. The label is drawn at the button's centre
		// and moves with the sprite by iMainX.
		if (!selected)
		{
			sprMenuBtn.setFrame(1);
			sprMenuBtn.setPosition(iMainX + bounds.x, bounds.y);
			sprMenuBtn.paint(g);
			fontMain.drawString(g, text.toCharArray(), iMainX + bounds.x + (bounds.width >> 1), bounds.getCenterY(), 3);
		} else
		{
			sprMenuBtn.setFrame(0);
			sprMenuBtn.setPosition(iMainX + bounds.x, bounds.y);
			sprMenuBtn.paint(g);
			fontMain.drawString(g, text.toCharArray(), iMainX + bounds.x + (bounds.width >> 1), bounds.getCenterY(), 3);
		}
	}

	public void paintInstructions(Graphics g)
	{
		paintHeader(g);
		
		// Skipped while bLoading is set; setTexts holds it true while it replaces prepText and
		// iTextLines for this page.
		if (!bLoading)
		{
			paintInstructionsText(g);
		}
	}

	public void paintHeader(Graphics g)
	{
		// Short screens get a header of iHeaderHeight and taller ones twice that. Both are centred
		// on y 0, so only the lower half is visible, and the title sits in the middle of that half
		// (fh/2 or fh down).
		if (MainCanvas.HEIGHT < 220)
		{
			paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, 0, rectTitleCenter.width, iHeaderHeight);
			fontMain.drawString(g, strTextBody.toCharArray(), MainCanvas.WIDTH >> 1, fontMain.getHeight() >> 1, 3);
		} else
		{
			paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, 0, rectTitleCenter.width, iHeaderHeight << 1);
			fontMain.drawString(g, strTextBody.toCharArray(), MainCanvas.WIDTH >> 1, fontMain.getHeight(), 3);
		}
	}

	/**
	 * Resets the level-select helper fields before the page opens from the key path; iOddShiftY
	 * becomes 1 when the button height is odd.
	 */
	public void initLevelSelect()
	{
		bLastShiftUp = false;
		bLastShiftDown = false;
		isButtonPressed = false;
		lastShiftCountDown = 0;
		lastShiftCountUp = 0;
		buttonPressedCounter = 0;
		if (sprLevelButtons.getHeight() % 2 == 1)
		{
			iOddShiftY = 1;
			bOddShiftNeeded = true;
		} else
		{
			iOddShiftY = 0;
		}
	}
	
	/**
	 * Same glide as updateInstructions, but ended by bDragLevelSelect instead of
	 * bDragInstructions.
	 */
	public void updateLevelSelect()
	{
		if (iTextShiftY < 0)
		{
			if (iShiftY > 0)
			{
				iShiftY += iTextShiftY;
				if (iShiftY <= 0)
				{
					iShiftY = 0;
					iTextShiftY = 0;
				} else
				{
					if (bDragLevelSelect)
					{
						iTextShiftY = 0;
					} else
					{
						iTextShiftY += MainCanvas.HEIGHT >> 6;
						if (iTextShiftY > 0)
						{
							iTextShiftY = 0;
						}
					}
				}
			} else
			{
				iTextShiftY = 0;
			}
		}
		if (iTextShiftY > 0)
		{
			if (iShiftY < iMaxShiftY)
			{
				iShiftY += iTextShiftY;
				if (iShiftY >= iMaxShiftY)
				{
					iShiftY = iMaxShiftY;
					iTextShiftY = 0;
				} else
				{
					if (bDragLevelSelect)
					{
						iTextShiftY = 0;
					} else
					{
						iTextShiftY -= MainCanvas.HEIGHT >> 6;
						if (iTextShiftY < 0)
						{
							iTextShiftY = 0;
						}
					}
				}
			} else
			{
				iTextShiftY = 0;
			}
		}
	}
	
	/**
	 * Applies iTextShiftY to iShiftY once per update, keeping iShiftY within 0..iMaxShiftY and
	 * zeroing the velocity at either end. While a finger drags, the whole velocity is used at
	 * once; after release it shrinks by HEIGHT/64 per update. Example: HEIGHT 320 (step 5) and a
	 * velocity of 12 move the offset 12, then 7, then 2, after which the velocity clamps to 0.
	 */
	public void updateInstructions()
	{
		if (iTextShiftY < 0)
		{
			// Scrolling up at the top does not move anything; it just drops the velocity.
			if (iShiftY > 0)
			{
				iShiftY += iTextShiftY;
				if (iShiftY <= 0)
				{
					iShiftY = 0;
					iTextShiftY = 0;
				} else
				{
					if (bDragInstructions)
					{
						iTextShiftY = 0;
					} else
					{
						iTextShiftY += MainCanvas.HEIGHT >> 6;
						if (iTextShiftY > 0)
						{
							iTextShiftY = 0;
						}
					}
				}
			} else
			{
				iTextShiftY = 0;
			}
		}
		if (iTextShiftY > 0)
		{
			// Scrolling down stops at iMaxShiftY, which setTexts computed from the text height. If
			// that limit is zero or negative, the velocity is simply cleared.
			if (iShiftY < iMaxShiftY)
			{
				iShiftY += iTextShiftY;
				if (iShiftY >= iMaxShiftY)
				{
					iShiftY = iMaxShiftY;
					iTextShiftY = 0;
				} else
				{
					if (bDragInstructions)
					{
						iTextShiftY = 0;
					} else
					{
						iTextShiftY -= MainCanvas.HEIGHT >> 6;
						if (iTextShiftY < 0)
						{
							iTextShiftY = 0;
						}
					}
				}
			} else
			{
				iTextShiftY = 0;
			}
		}
	}

	/**
	 * The bounds are strict, so a press exactly on the panel edge does not count. The panel is
	 * iInstructionsWidth wide, centred horizontally, and iInstructionsHeight tall around
	 * iInstructionsCenterY.
	 */
	public boolean isPressedInstructionsText(int x, int y)
	{
		if (x > (MainCanvas.WIDTH >> 1) - (iInstructionsWidth >> 1) && x < (MainCanvas.WIDTH >> 1) + (iInstructionsWidth >> 1) && y > iInstructionsCenterY - (iInstructionsHeight >> 1) && y < iInstructionsCenterY + (iInstructionsHeight >> 1))
		{
			return true;
		}
		return false;
	}

	/**
	 * Tests the same five-row window that paintLevelSelect clips to, across the full width, using
	 * the same offY formula.
	 */
	public boolean isPressedLevelSelect(int x, int y)
	{
		int offY = MainCanvas.HEIGHT - sprFKIcons.getHeight() - sprLevelButtons.getHeight() * 5 >> 1;
		if (x >= 0 && x <= MainCanvas.WIDTH && y > offY && y < offY + sprLevelButtons.getHeight() * 5)
		{
			return true;
		}
		return false;
	}		
	
	public void paintInstructionsText(Graphics g)
	{
		paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, iInstructionsCenterY, iInstructionsWidth, iInstructionsHeight);
		
		// The text band is inset by two arrow heights at the top and bottom, leaving room for the
		// arrows; setTexts uses the same band to compute iMaxShiftY.
		int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1) + (sprArrows.getHeight() << 1);
		int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1) - (sprArrows.getHeight() << 1);
		
		// The up arrow shows while scrolled down, and the down arrow while more text remains
		// below.
		if (iShiftY > 0)
		{
			sprArrows.setFrame(1);
			sprArrows.setPosition((MainCanvas.WIDTH >> 1) - (sprArrows.getWidth() >> 1), iTextYUp - sprArrows.getHeight() - (sprArrows.getHeight() >> 1));
			sprArrows.paint(g);
		}
		if (iShiftY < iMaxShiftY)
		{
			sprArrows.setFrame(0);
			sprArrows.setPosition((MainCanvas.WIDTH >> 1) - (sprArrows.getWidth() >> 1), iTextYDown + (sprArrows.getHeight() >> 1));
			sprArrows.paint(g);
		}
		g.setClip(0, iTextYUp, MainCanvas.WIDTH, iTextYDown - iTextYUp);
		int lineY = 0;
		for (int i = 0; i < iTextLines; i++)
		{
			// Line i sits (i + 1) font heights below the band top, minus the scroll offset. Only
			// lines lying fully inside the panel are drawn, and the clip trims anything outside
			// the band.
			lineY = iTextYUp + ((i + 1) * fontMain.getHeight()) - iShiftY;
			if (lineY > iInstructionsCenterY - (iInstructionsHeight >> 1) && lineY + fontMain.getHeight() < iInstructionsCenterY + (iInstructionsHeight >> 1))
			{
				fontMain.drawString(g, prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, lineY, 17);
			}
		}
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	public void paintAbout(Graphics g)
	{
		paintHeader(g);
		paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, iAboutCenterY, iAboutWidth, iAboutHeight);
		// The test reduces to "half the panel height exceeds the logo height". If so, the logo
		// ends at the panel centre and the two lines sit in the lower quarter; otherwise the logo
		// starts half a line below the panel top and the lines start one line below the centre.
		if (iAboutCenterY - (iAboutHeight >> 1) < iAboutCenterY - imgInlogic.getHeight())
		{
			g.drawImage(imgInlogic, (MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1), iAboutCenterY - imgInlogic.getHeight(), 20);
			int pomY = iAboutCenterY + (iAboutHeight >> 2) - (fontMain.getHeight() >> 1) - fontMain.getHeight();
			fontMain.drawString(g, strTextPom[0].toCharArray(), (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextPom[0].toCharArray()) >> 1), pomY, 20);
			pomY += fontMain.getHeight();
			fontMain.drawString(g, strTextPom[1].toCharArray(), (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextPom[1].toCharArray()) >> 1), pomY, 20);
		} else
		{
			g.drawImage(imgInlogic, (MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1), iAboutCenterY - (iAboutHeight >> 1) + (fontMain.getHeight() >> 1), 20);
			int pomY = iAboutCenterY + fontMain.getHeight();
			fontMain.drawString(g, strTextPom[0].toCharArray(), (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextPom[0].toCharArray()) >> 1), pomY, 20);
			pomY += fontMain.getHeight();
			fontMain.drawString(g, strTextPom[1].toCharArray(), (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextPom[1].toCharArray()) >> 1), pomY, 20);
		}
	}

	public void paintQuit(Graphics g)
	{
		paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, rectTitleCenter.width, rectTitleCenter.height << 1);
		paintTextInRectangle(g, rectTitleCenter);
	}

	/**
	 * Centres the lines vertically on the middle of the screen rather than on rect; rect only
	 * supplies the horizontal centre. Example: two lines of a 12-pixel font start at HEIGHT/2 − 12
	 * − 1.
	 */
	public void paintTextInRectangle(Graphics g, Rectangle rect)
	{
		int iCenterY = MainCanvas.HEIGHT >> 1;
		int textHeight = fontMain.getHeight() * iTextLines;
		int pomY = iCenterY - (textHeight >> 1) - 1;
		for (int i = 0; i < iTextLines; i++)
		{

			fontMain.drawString(g, prepText.getText(i).toCharArray(), rect.getCenterX(), pomY, 17);
			pomY += fontMain.getHeight();
		}
	}

	/**
	 * Wraps s to seven eighths of the title width into a new prepText, sets iTextLines and grows
	 * the title height: 1.5 font heights, plus one font height per extra line and one pixel.
	 * Example with a 12-pixel font and 3 lines: 18 + 2 × 12 + 1 = 43.
	 */
	public void setTitleCenter(String s)
	{
		rectTitleCenter.height = fontMain.getHeight() + (fontMain.getHeight() >> 1);
		int textMaxWidth = rectTitleCenter.width - (rectTitleCenter.width >> 3);
		prepText = new PreparedText(fontMain);
		prepText.prepareText(s, textMaxWidth);
		// Integer division turns the prepared height into whole lines.
		iTextLines = prepText.getTextHeight() / fontMain.getHeight();
		if (iTextLines > 1)
		{
			rectTitleCenter.height += (iTextLines - 1) * fontMain.getHeight() + 1;
		}
	}

	/**
	 * Key presses only reach the running game; intro and menu pages act on releases instead.
	 */
	public void keyPressed(int keyCode)
	{
		if (bMainIn || bMainOut || bMainClick || waitForMusic)
		{
			return;
		}
		switch (screen)
		{
			case SCREEN_INTRO:
				break;
			case SCREEN_MENU:
				break;
			case SCREEN_GAME:
				if (subScreen == GAME_MAIN)
				{
					game.keyPressed(keyCode);
				}
				break;
		}
	}

	/**
	 * Sets the flag and the sound manager only; unlike changeSound, neither soundOn nor soundOff
	 * saves the profile.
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
	
	//moves the selection within the two-column grid of language flags
	public void changeLanguage(int iType)
	{
		// The grid index is row × 2 + column across three rows. Type 0 moves up a row and wraps
		// from the top row to the bottom (0 to 4, 1 to 5). Type 1 moves down and wraps back (4 to
		// 0, 5 to 1). Types 2 and 3 step one index back or forward through all six, wrapping
		// between 0 and 5.
		switch (iType)
		{ 
			case 0:
				if (iSelectedLanguage > 1)
				{
					iSelectedLanguage -= 2;
				} else
				{
					if (iSelectedLanguage == 0)
					{
						iSelectedLanguage = 4;
					} else
					{
						iSelectedLanguage = 5;
					}
				}
				break;
			case 1:
				if (iSelectedLanguage == 4)
				{
					iSelectedLanguage = 0;
				} else if (iSelectedLanguage == 5)
				{
					iSelectedLanguage = 1;
				} else
				{
					iSelectedLanguage += 2;
				}
				break;
			case 2:
				if (iSelectedLanguage > 0)
				{
					iSelectedLanguage--;
				} else
				{
					iSelectedLanguage = 5;
				}
				break;
			case 3:
				if (iSelectedLanguage < 5)
				{
					iSelectedLanguage++;
				} else
				{
					iSelectedLanguage = 0;
				}
				break;
		}
	}
	
	/**
	 * Toggles and saves the setting and restarts menu music when it is turned on. setTexts then
	 * rebuilds the menu labels so the sound item shows the new state.
	 */
	public void changeSound()
	{
		Profile.bMusic = !Profile.bMusic;
		Profile.save();
		if (Profile.bMusic)
		{
			soundOn();
			playMusic(Sounds.MUSIC_MENU, -1);
		} else
		{
			soundOff();
		}
		setTexts();
	}

	/**
	 * Moves the main-menu selection by one, wrapping at both ends; with 4 items, forward from 3
	 * goes to 0 and back from 0 goes to 3.
	 */
	public void changeSelectedMenuItem(int iShift)
	{
		if (iShift > 0)
		{
			if (iSelectedMenuItem < iMenuItemsTotal - 1)
			{
				iSelectedMenuItem++;
			} else
			{
				iSelectedMenuItem = 0;
			}
		} else
		{
			if (iSelectedMenuItem > 0)
			{
				iSelectedMenuItem--;
			} else
			{
				iSelectedMenuItem = iMenuItemsTotal - 1;
			}
		}
	}

	/**
	 * Wraps the bottom-button selection the same way, then calls setTexts so the play page
	 * captions follow the selection.
	 */
	public void changeSelectedButton(int iShift)
	{
		if (iShift > 0)
		{
			if (iSelectedButton < iButtonsTotal - 1)
			{
				iSelectedButton++;
			} else
			{
				iSelectedButton = 0;
			}
		} else
		{
			if (iSelectedButton > 0)
			{
				iSelectedButton--;
			} else
			{
				iSelectedButton = iButtonsTotal - 1;
			}
		}
		setTexts();
	}

	/**
	 * Almost all intro and menu navigation happens on key release. Pause is tested before the
	 * animation guard, so a paused screen can always be resumed.
	 */
	public void keyReleased(int keyCode)
	{
		if (bPause)
		{
			// bPause is cleared here and again inside gameContinue.
			if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
			{
				bPause = false;
				gameContinue();
			}
			return;
		}
		if (bMainIn || bMainOut || bMainClick || waitForMusic)
		{
			return;
		}
		switch (screen)
		{
			case SCREEN_INTRO:
				switch (subScreen)
				{
					case INTRO_LOGO_INLOGIC:
						// Any key release cuts the logo wait to at most 100 ms.
						if (delay > 100)
						{
							delay = 100;
						}
						break;
					case INTRO_LANGUAGE:
						// The first four tests move the language highlight. The last test confirms
						// the choice, and nextScreen then loads that language through initTexts.
						if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
						{
							changeLanguage(0);
							return;
						}
						if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
						{
							changeLanguage(1);
							return;
						}
						if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
						{
							changeLanguage(2);
							return;
						}
						if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
						{
							changeLanguage(3);
							return;
						}
						if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
						{
							nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
							return;
						}
						break;
					case INTRO_ENABLE_MUSIC:
						// Either soft key leaves the intro: sound is switched on or off, then init
						// builds the game and menus. init needs the menu totals set by initTexts,
						// which ran when this page opened.
						if (Keys.isFKLeftCode(keyCode))
						{
							//enable
							soundOn();
							init();
							return;
						}
						if (Keys.isFKRightCode(keyCode))
						{
							//disable
							soundOff();
							init();
							return;
						}
						break;
				}
				break;
			case SCREEN_MENU:
				switch (subScreen)
				{
					case MENU_MAIN:
						if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
						{
							changeSelectedMenuItem(1);
							return;
						}
						if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
						{
							changeSelectedMenuItem(-1);
							return;
						}
						if (Keys.isFKRightCode(keyCode))
						{
							if (game.bPause)
							{
								nextScreen(SCREEN_GAME, GAME_MAIN);
							}
							return;
						}
						if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
						{
							// Choosing an item flashes the screen black for 150 ms; the page
							// change itself happens at once, under the flash.
							iFlash = 150;
							switch (iSelectedMenuItem)
							{
								case ID_MENU_INSTRUCTIONS:
									nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
									break;
								case ID_MENU_ABOUT:
									nextScreen(SCREEN_MENU, MENU_ABOUT);
									break;
								case ID_MENU_SOUND:									
									changeSound();
									break;
								case ID_MENU_BACK:
									// With a paused game, the last item returns to the play page;
									// otherwise it opens the quit dialog.
									if (game.bPause)
									{
										game.bPause = false;
										nextScreen(SCREEN_MENU, MENU_PLAY);										
									} else
									{
										nextScreen(SCREEN_MENU, MENU_QUIT);
									}									
									break;
							}
							return;
						}
						// Left and right move the button selection. Landing on a play mode slides
						// over to the play page and cancels the flash.
						if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
						{
							if (!game.bPause)
							{
								changeSelectedButton(-1);
								if (iSelectedButton != ID_BUTTON_SETTINGS)
								{
									iFlash = 0;
									initNextScreen();
								}
							}
							return;
						}
						if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
						{
							if (!game.bPause)
							{
								changeSelectedButton(1);
								if (iSelectedButton != ID_BUTTON_SETTINGS)
								{
									iFlash = 0;
									initNextScreen();
								}
							}
							return;
						}
						break;
					case MENU_PLAY:
						// On the play page, landing on settings slides back to the main menu.
						if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
						{
							changeSelectedButton(-1);
							if (iSelectedButton == ID_BUTTON_SETTINGS)
							{
								iFlash = 0;
								initNextScreen();
							}
							return;
						}
						if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
						{
							changeSelectedButton(1);
							if (iSelectedButton == ID_BUTTON_SETTINGS)
							{
								iFlash = 0;
								initNextScreen();
							}
							return;
						}
						if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
						{
							// Endless starts a game at once; arcade opens level select first.
							if (iSelectedButton == ID_BUTTON_ENDLESS)
							{
								game.isEndless = true;
								nextScreen(SCREEN_GAME, GAME_MAIN);
							}
							if (iSelectedButton == ID_BUTTON_ARCADE)
							{
								game.isEndless = false;
								initLevelSelect();
								nextScreen(SCREEN_MENU, MENU_LEVEL_SELECT);
							}
							return;
						}
						break;
					case MENU_INSTRUCTIONS:
						if (Keys.isFKRightCode(keyCode))
						{
							nextScreen(SCREEN_MENU, MENU_MAIN);
							return;
						}
						break;
					case MENU_ABOUT:
						if (Keys.isFKRightCode(keyCode))
						{
							nextScreen(SCREEN_MENU, MENU_MAIN);
							return;
						}
						break;
					case MENU_QUIT:
						if (Keys.isFKLeftCode(keyCode))
						{
							quit();
							return;
						}
						if (Keys.isFKRightCode(keyCode))
						{
							nextScreen(SCREEN_MENU, MENU_MAIN);
							setTexts();
							return;
						}
						break;
					case MENU_LEVEL_SELECT:
						if (Keys.isFKRightCode(keyCode))
						{
							nextScreen(SCREEN_MENU, MENU_PLAY);
							return;
						}
						if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
						{
							// Only levels up to Profile.iLevel can be started from the keys.
							if (iSelectedLevel <= Profile.iLevel)
							{
								nextScreen(SCREEN_GAME, GAME_MAIN);
							}
							return;
						}
						break;
				}
				break;
			case SCREEN_GAME:
				switch (subScreen)
				{
					case GAME_MAIN:
						if (Keys.isFKRightCode(keyCode))
						{
							game.pause();
							return;
						}
						break;
					case GAME_OVER:
						if (Keys.isFKRightCode(keyCode))
						{
							nextScreen(SCREEN_MENU, MENU_PLAY);
							return;
						}
						if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
						{
							nextScreen(SCREEN_GAME, GAME_MAIN);
							return;
						}
						break;
				}
				break;
		}
	}

	/**
	 * Pointer presses only start drags or reach the game; choices are made on release. Level
	 * select stores the press point so the release can tell a tap from a drag.
	 */
	public void pointerPressed(int x, int y)
	{
		if (bMainIn || bMainOut || bMainClick || waitForMusic)
		{
			return;
		}
		if (screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS)
		{
			if (isPressedInstructionsText(x, y))
			{
				bDragInstructions = true;
			}
		} else if (screen == SCREEN_MENU && subScreen == MENU_LEVEL_SELECT)
		{
			if (isPressedLevelSelect(x, y))
			{
				iSelectedLevelX = x;
				iSelectedLevelY = y;
				bDragLevelSelect = true;
			}
		} else if (screen == SCREEN_GAME && subScreen == GAME_MAIN)
		{
			game.pointerPressed(x, y);
		}
	}

	public void quit()
	{
		X.quitApp();
	}

	/**
	 * rectButtonCenter is built in init and centred on the screen.
	 */
	public boolean isMiddleButtonPressed(int x, int y)
	{
		if (rectButtonCenter.contains(x, y))
		{
			return true;
		}
		return false;
	}

	public boolean isGameOverPressed(int x, int y)
	{
		if (rectPlayButton.contains(x, y))
		{
			return true;
		}
		return false;
	}

	public boolean isLeftButtonPressed(int x, int y)
	{
		if (x <= sprButtonsBg.getWidth() && y >= MainCanvas.HEIGHT - sprButtonsBg.getHeight())
		{
			return true;
		}
		return false;
	}

	public boolean isRightButtonPressed(int x, int y)
	{
		if (x >= MainCanvas.WIDTH - sprButtonsBg.getWidth() && y >= MainCanvas.HEIGHT - sprButtonsBg.getHeight())
		{
			return true;
		}
		return false;
	}

	/**
	 * Adds the finger's upward movement since the last event to the scroll velocity; moving from y
	 * 200 to 188 adds 12. The canvas field holding the previous y is updated here, so each event
	 * adds only its own step. If the finger leaves the area the drag ends, but that last step is
	 * still added.
	 */
	public void pointerDragged(int x, int y)
	{
		if (bMainIn || bMainOut || bMainClick || waitForMusic)
		{
			return;
		}
		if (screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS)
		{
			if (bDragInstructions)
			{
				if (!isPressedInstructionsText(x, y))
				{
					bDragInstructions = false;
				}
				iTextShiftY += mainCanvas.lastPointerPressedY - y;
				mainCanvas.lastPointerPressedY = y;
			}
		}
		if (screen == SCREEN_MENU && subScreen == MENU_LEVEL_SELECT)
		{
			if (bDragLevelSelect)
			{
				if (!isPressedLevelSelect(x, y))
				{
					bDragLevelSelect = false;
				}
				iTextShiftY += mainCanvas.lastPointerPressedY - y;
				mainCanvas.lastPointerPressedY = y;
			}
		}
	}

	/**
	 * Mirrors keyReleased, with hit tests in place of keys. Pause is handled before the animation
	 * guard so any release resumes, and a finished drag is cleared before the per-page switch.
	 */
	public void pointerReleased(int x, int y)
	{
		if (bPause)
		{
			bPause = false;
			gameContinue();
			return;
		}
		if (bMainIn || bMainOut || bMainClick || waitForMusic)
		{
			return;
		}
		if (screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS)
		{
			if (bDragInstructions)
			{
				bDragInstructions = false;
			}
		}
		if (screen == SCREEN_MENU && subScreen == MENU_LEVEL_SELECT)
		{
			if (bDragLevelSelect)
			{
				bDragLevelSelect = false;
			}
		}
		switch (screen)
		{
			case SCREEN_INTRO:
				switch (subScreen)
				{
					case INTRO_LOGO_INLOGIC:
						if (delay > 100)
						{
							delay = 100;
						}
						break;
					case INTRO_LANGUAGE:
						// Tapping a flag both selects and confirms its language.
						for (int i = 0; i < MAX_LANGUAGES; i++)
						{
							if (rectLanguages[i].contains(x, y))
							{
								iSelectedLanguage = i;
								nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
								return;
							}
						}
						break;
					case INTRO_ENABLE_MUSIC:
						if (isLeftButtonPressed(x, y))
						{
							//enable
							soundOn();
							init();
							return;
						}
						if (isRightButtonPressed(x, y))
						{
							//disable
							soundOff();
							init();
							return;
						}
						break;
				}
				break;
			case SCREEN_MENU:
				switch (subScreen)
				{
					case MENU_MAIN:
						// With a paused game, the right soft button resumes it.
						if (game.bPause)
						{
							if (isRightButtonPressed(x, y))
							{
								if (game.bPause)
								{
									nextScreen(SCREEN_GAME, GAME_MAIN);									
								}
								return;
							}
						}
						// Menu items are tested before the bottom buttons, and a hit item is acted
						// on at once.
						for (int i = 0; i < iMenuItemsTotal; i++)
						{
							if (rectMenuItems[i].contains(x, y))
							{
								iSelectedMenuItem = i;
								switch (iSelectedMenuItem)
								{
									case ID_MENU_INSTRUCTIONS:
										nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
										break;
									case ID_MENU_ABOUT:
										nextScreen(SCREEN_MENU, MENU_ABOUT);
										break;
									case ID_MENU_SOUND:									
										changeSound();
										break;
									case ID_MENU_BACK:
										if (game.bPause)
										{
											game.bPause = false;
											// Leaving a paused game this way also clears
											// game.isInited.
											game.isInited = false;
											nextScreen(SCREEN_MENU, MENU_PLAY);										
										} else
										{
											nextScreen(SCREEN_MENU, MENU_QUIT);
										}									
										break;
								}
								return;
							}
						}
						if (!game.bPause)
						{
							for (int i = 0; i < iButtonsTotal; i++)
							{
								if (rectMenuButtons[i].contains(x, y))
								{
									iSelectedButton = i;
								}
								switch (iSelectedButton)
								{
									case ID_BUTTON_ENDLESS:
										initNextScreen();
										return;
									case ID_BUTTON_ARCADE:
										initNextScreen();
										return;
								}
							}
						}
						break;
					case MENU_PLAY:
						// The centre icon starts the selected mode, as the select key does.
						if (isMiddleButtonPressed(x, y))
						{
							if (iSelectedButton == ID_BUTTON_ENDLESS)
							{
								game.isEndless = true;
								nextScreen(SCREEN_GAME, GAME_MAIN);
							}
							if (iSelectedButton == ID_BUTTON_ARCADE)
							{
								game.isEndless = false;
								nextScreen(SCREEN_MENU, MENU_LEVEL_SELECT);
							}
							return;
						}
						for (int i = 0; i < iButtonsTotal; i++)
						{
							if (rectMenuButtons[i].contains(x, y))
							{
								iSelectedButton = i;
							}
							if (iSelectedButton == ID_BUTTON_SETTINGS)
							{
								initNextScreen();
								return;
							}
							setTexts();
						}
						break;
					case MENU_INSTRUCTIONS:
						if (isRightButtonPressed(x, y))
						{
							nextScreen(SCREEN_MENU, MENU_MAIN);
							return;
						}
						break;
					case MENU_ABOUT:
						if (isRightButtonPressed(x, y))
						{
							nextScreen(SCREEN_MENU, MENU_MAIN);
							return;
						}
						break;
					case MENU_QUIT:
						if (isLeftButtonPressed(x, y))
						{
							quit();
							return;
						}
						if (isRightButtonPressed(x, y))
						{
							nextScreen(SCREEN_MENU, MENU_MAIN);
							setTexts();
							return;
						}
						break;
					case MENU_LEVEL_SELECT:
						for (int i = 1; i < Level2.LAST_LEVEL + 1; i++)
						{
							// The release point must equal the press point stored by
							// pointerPressed (iShiftY cancels out of the y comparison), so a drag
							// never changes the selection. Only levels up to Profile.iLevel can be
							// chosen.
							if (rectLevelSelect[i].contains(x, y + iShiftY) && x == iSelectedLevelX && (y + iShiftY == iSelectedLevelY + iShiftY))
							{
								if (i <= Profile.iLevel)
								{
									iSelectedLevel = i;
								}
								return;
							}
						}
						if (isRightButtonPressed(x, y))
						{
							nextScreen(SCREEN_MENU, MENU_PLAY);
							return;
						}
						if (isLeftButtonPressed(x, y))
						{
							// iSelectedLevel starts at Profile.iLevel when the page opens, and
							// taps only set levels up to it.
							nextScreen(SCREEN_GAME, GAME_MAIN);
							return;
						}
						break;
				}
				break;
			case SCREEN_GAME:
				if (subScreen == GAME_MAIN)
				{
					// The right soft button pauses the running game.
					if (isRightButtonPressed(x, y))
					{
						game.pause();
						return;
					}
				} else if (subScreen == GAME_OVER)
				{
					if (isRightButtonPressed(x, y))
					{
						nextScreen(SCREEN_MENU, MENU_PLAY);
						return;
					}
					// The large icon on the game-over page starts the game page again.
					if (isGameOverPressed(x, y))
					{
						nextScreen(SCREEN_GAME, GAME_MAIN);
						return;
					}
				}								
				break;
		}
	}

	public void afterHide()
	{		
	}

	/**
	 * Loads the profile and points the state machine at the first intro step; the next update then
	 * loads the graphics.
	 */
	public void beforeShow()
	{
		Profile.load();
		screen = SCREEN_INTRO;
		subScreen = INTRO_INIT_GRAPHICS;
	}

	/**
	 * On any page past the intro, this stops sound and shows the pause dialog with its wrapped
	 * text. A running game is also marked paused and the page switches to the main menu, so the
	 * game state is kept for a later resume.
	 */
	public void beforeInteruption()
	{
		if (screen != SCREEN_INTRO)
		{
			mainCanvas.soundManager.Stop();
			bPause = true;
			strTextBody = Resources.resTexts[0].getHashedString(19);
			setTitleCenter(strTextBody);
			if (screen == SCREEN_GAME && subScreen == GAME_MAIN)
			{
				game.bPause = true;
				nextScreen(SCREEN_MENU, MENU_MAIN);
				iFlash = 0;
			}
		}
	}

	public void afterInteruption()
	{
	}

	/**
	 * Loads the font, images and sprites and stores the ones drawn here in static fields by their
	 * Resources array index. It then moves to INTRO_INIT before clearing bLoading.
	 */
	public void initGraphics()
	{
		bLoading = true;
		Resources.loadGFonts(new int[]
		{
			0
		});
		fontMain = Resources.resGFonts[0];
		Resources.loadImages(new int[] {9, 1, 7, 8, 2, 3, 4, 5, 6});		
		imgPause = Resources.resImgs[6];
		imgBg = Resources.resImgs[5];
		imgSplash = Resources.resImgs[1];
		imgInlogic = Resources.resImgs[2];
		imgCircle = Resources.resImgs[7];
		imgCircleBg = Resources.resImgs[8];
		imgFail = Resources.resImgs[3];
		imgWin= Resources.resImgs[4];
		imgMenuBg = Resources.resImgs[9];
		Resources.loadSprites(new int[] {15, 14, 12, 13, 1, 11, 6, 7, 8, 10, 9, 2, 3, 5, 4, 0});
		sprMenuBtn = Resources.resSprs[10];
		sprDotsBg = Resources.resSprs[11];
		sprButtonsBg = Resources.resSprs[9];
		sprLanguage = Resources.resSprs[0];
		sprIconsBig = Resources.resSprs[4];
		sprDialogBg = Resources.resSprs[1];
		sprDialogGreen = Resources.resSprs[2];
		sprDialogRed = Resources.resSprs[3];
		sprFKIcons = Resources.resSprs[5];
		sprArrows = Resources.resSprs[6];
		sprCover0 = Resources.resSprs[7];
		sprCover45 = Resources.resSprs[8];
		sprButtons = Resources.resSprs[12];
		sprPinsEndless = Resources.resSprs[13];
		sprPinsArcade = Resources.resSprs[14];
		sprLevelButtons = Resources.resSprs[15];
		nextScreen(SCREEN_INTRO, INTRO_INIT);
		bLoading = false;
	}

	public void initIntro()
	{
		bLoading = true;
		// Sets up the language grid and the title rectangle; rectTitleCenter is later used by the
		// music prompt, the pause and quit dialogs, and as the width for the instructions, about
		// and game-over panels.
		iShiftDirection = 1;
		iShiftX = 0;
		iShiftStep = MainCanvas.WIDTH / 120;
		if (MainCanvas.WIDTH > MainCanvas.HEIGHT)
		{
			iShiftStep = MainCanvas.HEIGHT / 160;
		}
		iSelectedLanguage = 0;
		// Six flags in two columns that meet at the horizontal centre, in three rows with the
		// middle row centred vertically.
		rectLanguages[0] = new Rectangle((MainCanvas.WIDTH >> 1) - sprLanguage.getWidth(), (MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1) - sprLanguage.getHeight(), sprLanguage.getWidth(), sprLanguage.getHeight());
		rectLanguages[1] = new Rectangle((MainCanvas.WIDTH >> 1), (MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1) - sprLanguage.getHeight(), sprLanguage.getWidth(), sprLanguage.getHeight());
		rectLanguages[2] = new Rectangle((MainCanvas.WIDTH >> 1) - sprLanguage.getWidth(), (MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1), sprLanguage.getWidth(), sprLanguage.getHeight());
		rectLanguages[3] = new Rectangle((MainCanvas.WIDTH >> 1), (MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1), sprLanguage.getWidth(), sprLanguage.getHeight());
		rectLanguages[4] = new Rectangle((MainCanvas.WIDTH >> 1) - sprLanguage.getWidth(), (MainCanvas.HEIGHT >> 1) + (sprLanguage.getHeight() >> 1), sprLanguage.getWidth(), sprLanguage.getHeight());
		rectLanguages[5] = new Rectangle((MainCanvas.WIDTH >> 1), (MainCanvas.HEIGHT >> 1) + (sprLanguage.getHeight() >> 1), sprLanguage.getWidth(), sprLanguage.getHeight());
		// The title box is three quarters of the width. Below 241 pixels of height it sits near
		// the top; otherwise it is centred. setTitleCenter later replaces its height, so mostly x,
		// y and width carry over.
		int pomMenuButtonHeight = (fontMain.getHeight() << 2) + (fontMain.getHeight() >> 1);
		int pomMenuButtonWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
		if (MainCanvas.HEIGHT < 241)
		{
			rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1), MainCanvas.HEIGHT >> 4, pomMenuButtonWidth, pomMenuButtonHeight >> 2);
		} else
		{
			rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1), (MainCanvas.HEIGHT >> 1) - (pomMenuButtonHeight >> 1), pomMenuButtonWidth, pomMenuButtonHeight);
		}
		nextScreen(SCREEN_INTRO, INTRO_LOGO_INLOGIC);
		
		bLoading = false;
	}

	/**
	 * Builds the Game and opens the play page, whose setTexts needs game and iSelectedButton. It
	 * then lays out everything the menu, instructions, about and game-over pages draw, and starts
	 * the first slide-in.
	 */
	public void init()
	{
		bLoading = true;
		game = new Game(this);
		nextScreen(SCREEN_MENU, MENU_PLAY);
		// Frees sprite slot 0 and drops sprLanguage, which was read from that slot of resSprs.
		Resources.freeSprites(new int[]
		{
			0
		});
		sprLanguage = null;
		System.gc();		
		iTitlePosY = MainCanvas.HEIGHT >> 3;
		rectButtonCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (sprIconsBig.getWidth() >> 1), (MainCanvas.HEIGHT >> 1) - (sprIconsBig.getHeight() >> 1), sprIconsBig.getWidth(), sprIconsBig.getHeight());
		
		iHeaderHeight = fontMain.getHeight() << 1;
		rectMenuItems = new Rectangle[iMenuItemsTotal];
		rectMenuButtons = new Rectangle[iButtonsTotal];
		rectLevelSelect = new Rectangle[Level2.LAST_LEVEL + 1];
		//menu
		int menuItemW = sprMenuBtn.getWidth();
		int menuItemH = sprMenuBtn.getHeight();
		int iMenuItemOff;
		if (MainCanvas.HEIGHT < 221)
		{
			iMenuItemOff = fontMain.getHeight() >> 1;
		} else
		{
			iMenuItemOff = fontMain.getHeight();
		}
		int menuAreaH = MainCanvas.HEIGHT - sprButtons.getHeight();
		// Centres the stack of items in the area above the buttons, with gaps of one eighth of
		// iMenuItemOff. Example: a 280-pixel area, four 40-pixel items and a gap of 2 give (280 −
		// 160 − 6) / 2 = 57, so the items start at 57, 99, 141 and 183.
		int offY = menuAreaH - iMenuItemsTotal * menuItemH - (iMenuItemsTotal - 1) *  (iMenuItemOff >> 3)>> 1;
		for (int i = 0; i < iMenuItemsTotal; i++)
		{
			
			rectMenuItems[i] = new Rectangle((MainCanvas.WIDTH >> 1) - (menuItemW >> 1), offY + i * menuItemH + i * (iMenuItemOff >> 3), menuItemW, menuItemH);
		}		
		//buttons
		int offX = MainCanvas.WIDTH - sprButtons.getWidth() * iButtonsTotal >> 1;
		
		for (int i = 0; i < iButtonsTotal; i++)
		{
			// The hit rectangles use the lower, unselected draw position for every button.
			rectMenuButtons[i] = new Rectangle(offX + i * sprButtons.getWidth(), MainCanvas.HEIGHT - (sprButtonsBg.getHeight() >> 2) * 3, sprButtons.getWidth(), sprButtons.getHeight());
		}
		//instructions,about
		iInstructionsHeight = MainCanvas.HEIGHT - iHeaderHeight - fontMain.getHeight() - sprButtonsBg.getHeight();
		// The instructions panel height set just above fills the space between the header and the
		// soft buttons, minus one font height. Its centre sits below the header and that margin,
		// and the about panel reuses the same size and centre.
		iInstructionsCenterY = (iInstructionsHeight >> 1) + iHeaderHeight + fontMain.getHeight();
		iInstructionsWidth = rectTitleCenter.width;
		iAboutHeight = iInstructionsHeight;
		iAboutCenterY = (iAboutHeight >> 1) + iHeaderHeight + fontMain.getHeight();
		iAboutWidth = rectTitleCenter.width;
		// The game-over panel subtracts four font heights and a quarter of the soft-icon height,
		// plus half, one or two big-icon heights depending on the screen size.
		if (MainCanvas.HEIGHT <= 160)
		{
			iGameOverH = MainCanvas.HEIGHT - (fontMain.getHeight() << 2) - (sprIconsBig.getHeight() >> 1) - (sprFKIcons.getHeight() >> 2);			
		} else if (MainCanvas.HEIGHT <= 480)
		{
			iGameOverH = MainCanvas.HEIGHT - (fontMain.getHeight() << 2) - sprIconsBig.getHeight() - (sprFKIcons.getHeight() >> 2);			
		} else if (MainCanvas.HEIGHT <= 640 && MainCanvas.WIDTH >= 480)
		{
			iGameOverH = MainCanvas.HEIGHT - (fontMain.getHeight() << 2) - sprIconsBig.getHeight() - (sprFKIcons.getHeight() >> 2);			
		} else			
		{
			iGameOverH = MainCanvas.HEIGHT - (fontMain.getHeight() << 2) - (sprIconsBig.getHeight() << 1) - (sprFKIcons.getHeight() >> 2);			
		}
		iGameOverCenterY = (fontMain.getHeight() << 1) + (iGameOverH >> 1);
		iGameOverW = iInstructionsWidth;
		offY = MainCanvas.HEIGHT - iGameOverH - fontMain.getHeight() >> 1;
		// Centres the play icon in the gap below the panel: offY is half the space left under the
		// panel, and the icon's centre sits offY above the bottom edge.
		rectPlayButton = new Rectangle((MainCanvas.WIDTH >> 1) - (sprIconsBig.getWidth() >> 1), MainCanvas.HEIGHT - offY - (sprIconsBig.getHeight() >> 1) , sprIconsBig.getWidth(), sprIconsBig.getHeight());
		// Applies the saved music setting and starts looping menu music when it is on.
		if (Profile.bMusic)
		{
			soundOn();
			mainCanvas.soundManager.Stop();
			mainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
		} else
		{
			soundOff();
		}
		initMainX();
		bLoading = false;
	}

	/**
	 * Loads the texts for the chosen language and sets the menu and button counts. init sizes its
	 * arrays from these counts, so this must run before it.
	 */
	public void initTexts()
	{
		Resources.initLangDirs(langCodes[iSelectedLanguage]);
		Resources.loadText(0);
		iSelectedMenuItem = 0;
		iMenuItemsTotal = ID_MENU_ITEMS_TOTAL;
		iButtonsTotal = ID_BUTTONS_TOTAL;
	}

	/**
	 * Rebuilds the current page's strings and, for text pages, its wrapped layout and scroll
	 * limits; every nextScreen ends with this call.
	 */
	public void setTexts()
	{
		switch (screen)
		{
			case SCREEN_INTRO:
				iTextLines = 1;
				switch (subScreen)
				{
					case INTRO_ENABLE_MUSIC:
						strTextBody = Resources.resTexts[0].getHashedString(2);
						setTitleCenter(strTextBody);
						break;
				}
				break;
			case SCREEN_MENU:
				iTextLines = 1;
				switch (subScreen)
				{
					case MENU_MAIN:
						strTextMenu[0] = Resources.resTexts[0].getHashedString(36);
						strTextMenu[1] = Resources.resTexts[0].getHashedString(10);
						strTextMenu[ID_MENU_SOUND] = Resources.resTexts[0].getHashedString(9);
						if (Profile.bMusic)
						{
							// The sound item gets one of two strings appended after a space,
							// chosen by Profile.bMusic.
							strTextMenu[ID_MENU_SOUND] = new StringBuffer().append(strTextMenu[ID_MENU_SOUND]).append(" ").append(Resources.resTexts[0].getHashedString(15)).toString();
						} else
						{
							strTextMenu[ID_MENU_SOUND] = new StringBuffer().append(strTextMenu[ID_MENU_SOUND]).append(" ").append(Resources.resTexts[0].getHashedString(16)).toString();
						}
						// The last item's label depends on whether a paused game is waiting; that
						// item's action branches on game.bPause in the same way.
						if (!game.bPause)
						{
							strTextMenu[ID_MENU_BACK] = Resources.resTexts[0].getHashedString(50);
						} else
						{
							strTextMenu[ID_MENU_BACK] = Resources.resTexts[0].getHashedString(13);
						}
						break;
					case MENU_PLAY:
						switch (iSelectedButton)
						{
							case ID_BUTTON_ENDLESS:
								strTextBody = Resources.resTexts[0].getHashedString(56);
								strTextBodyType = new StringBuffer().append(Resources.resTexts[0].getHashedString(60)).append(" ").append(Profile.endlessHighScore).toString();
								break;
							case ID_BUTTON_ARCADE:
								strTextBody = Resources.resTexts[0].getHashedString(58);
								strTextBodyType = new StringBuffer().append(Resources.resTexts[0].getHashedString(52)).append(" ").append(Profile.iLevel).toString();
								break;
						}
						break;
					case MENU_INSTRUCTIONS:
						strTextBody = Resources.resTexts[0].getHashedString(36);
						// bLoading stays true until the wrapped text and scroll limits are ready,
						// so paintInstructions skips the text in the meantime.
						bLoading = true;
						setTitleCenter(strTextBody);
						strTextPom[0] = new StringBuffer().append(Resources.resTexts[0].getHashedString(8)).append("\n\n").append(Resources.resTexts[0].getHashedString(26)).toString();
						int textMaxWidth = iInstructionsWidth - (iInstructionsWidth >> 3);
						prepText = new PreparedText(fontMain);
						prepText.prepareText(strTextPom[0], textMaxWidth);
						iTextLines = prepText.getTextHeight() / fontMain.getHeight();
						int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1) + (sprArrows.getHeight() << 1);
						int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1) - (sprArrows.getHeight() << 1);
						int iTextHeight = iTextYDown - iTextYUp;						
						iTextShiftY = 0;
						iShiftY = 0;
						// Lets the last line scroll into the band with one font height to spare.
						// Example: a 300-pixel text, a 200-pixel band and a 12-pixel font give 300
						// − 200 + 12 = 112. Text that fits can make this zero or negative, and
						// then the page never scrolls.
						iMaxShiftY = prepText.getTextHeight() - iTextHeight + fontMain.getHeight();
						bDragInstructions = false;
						bLoading = false;
						break;
					case MENU_ABOUT:
						strTextBody = Resources.resTexts[0].getHashedString(10);
						setTitleCenter(strTextBody);
						strTextPom[0] = ((MIDlet) X.singleton).getAppProperty("MIDlet-Name").toUpperCase();
						strTextPom[1] = new StringBuffer().append(Resources.resTexts[0].getHashedString(17)).append(" ").append(((MIDlet) X.singleton).getAppProperty("MIDlet-Version").toUpperCase()).toString();
						break;
					case MENU_QUIT:
						strTextBody = Resources.resTexts[0].getHashedString(12);
						setTitleCenter(strTextBody);
						break;
					case MENU_LEVEL_SELECT:
						strTextBody = Resources.resTexts[0].getHashedString(52);
						bDragLevelSelect = false;
						iTextShiftY = 0;
						// Presets the scroll so the selected level is in view, in the halved units
						// paintLevelSelect uses. Example with 40-pixel buttons and level 17
						// (LAST_LEVEL above 27): 20 × (17/5 − 2) = 20, a drawn shift of 40, one
						// row.
						if (iSelectedLevel > 10 && iSelectedLevel < Level2.LAST_LEVEL - 10) {
							iShiftY = (sprLevelButtons.getHeight() >> 1)
									* ((iSelectedLevel / 5) - 2);
							lastShiftCountDown = 1;
							lastShiftCountUp = 1;
						} else if (iSelectedLevel >= Level2.LAST_LEVEL - 10) {
							iShiftY = (sprLevelButtons.getHeight() >> 1)
									* ((Level2.LAST_LEVEL / 5) - 4);
						} else {
							iShiftY = 0;
						}
						// The maximum scroll is half of (rows × button height − five rows), and a
						// partial last row counts as a full row. Example: 30 levels and 40-pixel
						// buttons give (240 − 200) / 2 = 20, which is one row of travel after
						// doubling.
						if (Level2.LAST_LEVEL % 5 == 0) {
							iMaxShiftY = ((Level2.LAST_LEVEL / 5) * sprLevelButtons
									.getHeight())
									- (sprLevelButtons.getHeight() * 5) >> 1;
						} else {
							iMaxShiftY = (((Level2.LAST_LEVEL / 5) + 1) * sprLevelButtons
									.getHeight())
									- (sprLevelButtons.getHeight() * 5) >> 1;
						}
						// bLoading is cleared here too, as in the instructions branch, although
						// this branch never sets it.
						bLoading = false;
						break;
				}
				break;
			case SCREEN_GAME:
				iTextLines = 1;
				switch (subScreen)
				{
					case GAME_MAIN:
						if (!game.isEndless)
						{
							strTextPom[0] = new StringBuffer().append(Resources.resTexts[0].getHashedString(52)).append(" ").append(iSelectedLevel).toString();
						}
						break;
					case GAME_OVER:
						if (game.isWin())
						{
							// A win below LAST_LEVEL shows iSelectedLevel minus one with one
							// message; at LAST_LEVEL it shows the level unchanged with another
							// message.
							int lvl = iSelectedLevel;
							if (lvl < Level2.LAST_LEVEL)
							{
								lvl--;
								strTextPom[0] = new StringBuffer().append(Resources.resTexts[0].getHashedString(52)).append(" ").append(lvl).toString();
								strTextPom[1] = Resources.resTexts[0].getHashedString(53);
							} else
							{
								strTextPom[0] = new StringBuffer().append(Resources.resTexts[0].getHashedString(52)).append(" ").append(lvl).toString();
								strTextPom[1] = Resources.resTexts[0].getHashedString(55);
							}
						} else 
						{
							if (game.isEndless)
							{
								strTextPom[0] = new StringBuffer().append(Resources.resTexts[0].getHashedString(57)).append(" ").append(game.score).toString();
							} else
							{
								strTextPom[0] = new StringBuffer().append(Resources.resTexts[0].getHashedString(52)).append(" ").append(iSelectedLevel).toString();
							}
							strTextPom[1] = Resources.resTexts[0].getHashedString(54);
							// The loss message wraps to nearly the full width: WIDTH − WIDTH/256,
							// which is 240 on a 240-pixel screen because 240 >> 8 is 0.
							int textMaxWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 8);
							prepText = new PreparedText(fontMain);
							prepText.prepareText(strTextPom[1], textMaxWidth);
							iTextLines = prepText.getTextHeight() / fontMain.getHeight();
						}
						break;
				}
				break;
		}
	}

	/**
	 * Stores the new page, runs the setup that page needs, and always finishes with setTexts so
	 * the strings match the page.
	 */
	public void nextScreen(int nextScreen, int nextSubScreen)
	{
		screen = nextScreen;
		subScreen = nextSubScreen;
		switch (screen)
		{
			case SCREEN_INTRO:
				switch (subScreen)
				{
					case INTRO_LOGO_INLOGIC:
						delay = DELAY_TIME;						
						break;
					case INTRO_ENABLE_MUSIC:
						initTexts();
						break;
				}
				break;
			case SCREEN_MENU:
				switch (subScreen)
				{
					case MENU_MAIN:
						iSelectedMenuItem = 0;
						break;
					case MENU_LEVEL_SELECT:
						// Level select opens with the highest unlocked level selected.
						iSelectedLevel = Profile.iLevel;
						break;
				}
				break;
			case SCREEN_GAME:
				// Entering any game page cancels a pending flash.
				iFlash = 0;
				if (subScreen == GAME_OVER)
				{
					// Game over starts the freeze on updates and input (see waitForMusic),
					// switches to menu music and marks the game to be initialised again.
					waitForMusic = true;
					playMusic(Sounds.MUSIC_MENU, -1);
					game.isInited = false;
				} else if (subScreen == GAME_MAIN)
				{
					playMusic(Sounds.MUSIC_GAME, -1);
					// Resuming a paused game skips initialisation and keeps its state; otherwise a
					// fresh arcade level or endless run is set up.
					if (!game.bPause)
					{
						if (!game.isEndless)
						{
							game.init(iSelectedLevel);
						} else
						{
							game.initEndless();
						}
					}
				}
				break;
		}
		setTexts();
	}

	/**
	 * Stops whatever is playing before starting the new track. times is passed through unchanged,
	 * and every caller here passes -1.
	 */
	public void playMusic(int type, int times)
	{
		mainCanvas.soundManager.Stop();
		mainCanvas.soundManager.Play(type, times);
	}

	//drawing utility functions
	//draws a bordered table from a 9-frame sprite (corners, edges, fill) centered at the given point
	public void paintTable(Graphics g, Sprite spr, int centerX, int centerY, int width, int height)
	{
		// Draws a nine-frame border: frames 0, 2, 6 and 8 at the corners, 1 and 7 along the top
		// and bottom, 3 and 5 down the sides, and 4 filling the middle. Height is raised to at
		// least two tiles so the corners fit.
		if (height < (spr.getHeight() << 1))
		{
			height = (spr.getHeight() << 1);
		}
		int left = centerX - (width >> 1);
		int top = centerY - (height >> 1);
		// Each count has one extra tile, and the clip rectangles trim the overflow to the inner
		// size. Example: width 100 with 16-pixel tiles leaves 68 inner pixels, and 68/16 + 1 = 5
		// tiles cover 80 pixels, clipped at 68.
		int countX = (width - (spr.getWidth() << 1)) / spr.getWidth() + 1;
		int countY = (height - (spr.getHeight() << 1)) / spr.getHeight() + 1;
		int iHeight2 = height - (spr.getHeight() << 1);
		int iWidth2 = width - (spr.getWidth() << 1);
		int iX = left;
		int iY = top;
		spr.setFrame(0);
		spr.setPosition(iX, iY);
		spr.paint(g);
		// Left edge column, clipped to the inner height below the top-left corner.
		g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);
		for (int i = 0; i < countY; i++)
		{
			iY += spr.getHeight();
			spr.setFrame(3);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		iY = top + height - spr.getHeight();
		spr.setFrame(6);
		spr.setPosition(iX, iY);
		spr.paint(g);
		// Middle columns, each with a top edge, fill tiles and a bottom edge, clipped to the inner
		// width.
		g.setClip(iX + spr.getWidth(), top, iWidth2, MainCanvas.HEIGHT);
		for (int i = 0; i < countX; i++)
		{
			iX += spr.getWidth();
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
		iX = left + width - spr.getWidth();
		iY = top;
		spr.setFrame(2);
		spr.setPosition(iX, iY);
		spr.paint(g);
		// Right edge column; the bottom-right corner is drawn after the clip is reset.
		g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);
		for (int i = 0; i < countY; i++)
		{
			iY += spr.getHeight();
			spr.setFrame(5);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		iY = top + height - spr.getHeight();
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		spr.setFrame(8);
		spr.setPosition(iX, iY);
		spr.paint(g);
	}

}
