/*
 * Runs a two-level state machine (screen plus subScreen) for the intro, the menus and the game
 * with its game-over view, and routes ticks, painting, key presses and pointer events by that
 * state. Apart from beforeShow, state changes go through nextScreen, which resets per-state
 * counters, starts music and then calls setTexts to load localized strings and compute wrapped
 * text and scroll limits. Startup runs in a fixed order: beforeShow, then initGraphics and
 * initIntro driven by update, then the logo and the language choice, then initTexts and init once
 * sound is chosen. The layout rectangles computed in initIntro and init are shared by the paint
 * methods and the hit tests. paintTable draws the dialog frames from a nine-frame sprite.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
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
import sk.minotra.util.Rectangle;

public class ScreenMain implements IScreen
{

	public MainCanvas mainCanvas;
	/**
	 * Bitmap font loaded by initGraphics; its height is the unit for most of the layout below, so
	 * layout code must run only after initGraphics.
	 */
	public GFont fontMain;

	/**
	 * Created in init; the menu and game states that read it are entered only after init has run.
	 */
	private Game	game;

	public final byte	SCREEN_INTRO		= 0;
	public final byte	SCREEN_MENU			= 1;
	public final byte	SCREEN_GAME			= 2;

	/**
	 * Intro steps in order: the first two are one-shot loading steps run from update, the logo
	 * waits on delay, and the language and sound steps wait for input.
	 */
	public final byte	INTRO_INIT_GRAPHICS	= 0;
	public final byte	INTRO_INIT			= 1;
	public final byte	INTRO_LOGO_INLOGIC	= 2;
	public final byte	INTRO_LANGUAGE		= 3;
	public final byte	INTRO_ENABLE_MUSIC	= 4;

	public final byte	MENU_MAIN			= 0;
	public final byte	MENU_PLAY			= 1;
	public final byte	MENU_INSTRUCTIONS	= 2;
	public final byte	MENU_ABOUT			= 3;
	public final byte	MENU_QUIT			= 4;

	public static final byte	GAME_MAIN			= 0;
	public static final byte	GAME_OVER			= 1;

	/**
	 * Indices into strTextMenu and iSelectedMenuItem; ID_MENU_BACK is shown and selectable only
	 * while game.bPause is set, and ID_MENU_ITEMS_TOTAL is the item count, not an item.
	 */
	final byte					ID_MENU_INSTRUCTIONS	= 0;
	final byte					ID_MENU_ABOUT			= 1;
	final byte					ID_MENU_BACK			= 2;
	final byte					ID_MENU_SOUND			= 3;
	final byte					ID_MENU_ITEMS_TOTAL		= 4;
	/**
	 * Stays 0 until initTexts sets it to ID_MENU_ITEMS_TOTAL; init must run after that, because it
	 * sizes rectMenuItems from this value.
	 */
	private int					iMenuItemsTotal;

	/**
	 * Top-level state, one of the SCREEN_ values; subScreen holds the matching sub-state, and
	 * together they select the branch in update, paint, paintControls, the key handlers and the
	 * pointer handlers.
	 */
	private int					screen;
	public int					subScreen;

	/**
	 * Index of the highlighted main-menu item, reset to ID_MENU_INSTRUCTIONS on each entry to
	 * MENU_MAIN.
	 */
	public int					iSelectedMenuItem;

	/**
	 * While true, update neither advances state nor repaints, and paintInstructions skips the
	 * scrolling text; it is set and cleared around the init steps and around the instructions text
	 * preparation.
	 */
	public boolean				bLoading				= false;

	/**
	 * Main-menu button slots, one per item, laid out in init; when the game is not paused, the
	 * sound item is drawn in slot 2 and a tap on slot 2 is read as that item.
	 */
	Rectangle[]					rectMenuItems;
	/**
	 * Bounds of the big centre icon near the bottom edge, shared by painting and
	 * isMiddleButtonPressed; text above the icon is placed relative to its top.
	 */
	Rectangle					rectButtonCenter;

	//////////////////////////////
	//	INSTRUCTIONS DATA
	//////////////////////////////
	public boolean				bDragInstructions		= false;
	/**
	 * Count of wrapped lines currently in prepText; each painter that loops over prepText reads
	 * it, so it must be updated whenever prepText is replaced.
	 */
	private int					iTextLines				= 1;

	public String				strTextBody;	//screen title and body text
	String[]					strTextMenu				= new String[4];
	/**
	 * Extra strings whose meaning depends on the screen: the instructions body, the about name and
	 * version, or the game-over header and message.
	 */
	public String[]				strTextPom				= new String[3];
	/**
	 * Wrapped form of the most recent long text; replaced by setTitleCenter, and by setTexts for
	 * the instructions and for a lost game.
	 */
	PreparedText				prepText;

	private int					iInstructionsCenterY;
	private int					iInstructionsWidth;
	private int					iInstructionsHeight;
	/**
	 * Pending scroll amount in pixels; positive moves the text up and negative moves it down.
	 * Dragging sets it, and updateInstructions consumes and decays it.
	 */
	private int					iTextShiftY				= 0;
	/**
	 * Current scroll offset of the instructions text, kept between 0 and iInstructionsMaxShiftY by
	 * updateInstructions.
	 */
	private int					iInstructionsShiftY		= 0;
	/**
	 * Largest allowed offset, computed in setTexts; it can be zero or negative for short text,
	 * which leaves the text fixed.
	 */
	private int					iInstructionsMaxShiftY	= 0;

	//////////////////////////////
	//	ABOUT DATA
	//////////////////////////////
	private int					iAboutCenterY;
	private int					iAboutWidth;
	private int					iAboutHeight;

	//////////////////////////////
	//	INTRO DATA
	//////////////////////////////
	private static final int	DELAY_TIME		= 3000;
	/**
	 * Remaining time of the logo step, counted down by lTick in update; a key or a tap cuts it to
	 * 100 so the language step follows quickly.
	 */
	private int					delay;

	/**
	 * Language directory codes, indexed by iSelectedLanguage and so parallel to rectLanguages,
	 * LANGUAGES and LANGUAGES_SELECTED.
	 */
	private static String[]		langCodes		= { "en", "de", "fr", "es", "pt", "it" };

	/**
	 * Frame of sprLanguage for each language when it is not selected; LANGUAGES_SELECTED gives the
	 * frame used when it is.
	 */
	private static final int[]	LANGUAGES			= { 2, 3, 7, 10, 6, 11 };
	private static final int[]	LANGUAGES_SELECTED	= { 0, 1, 5, 8, 4, 9 };
	private static final int	MAX_LANGUAGES		= 6;
	/**
	 * Hit and paint bounds of the six language tiles, a grid of two columns and three rows filled
	 * by initIntro, with index = row * 2 + column.
	 */
	private Rectangle[]			rectLanguages		= new Rectangle[MAX_LANGUAGES];
	private int					iSelectedLanguage;
	private int					iShiftDirection;
	public int					iShiftX				= 0;
	private int					iShiftStep;

	private int					updateCounter		= 0;
	/**
	 * Blackout timer: set to 150 when a menu or game screen is entered and reduced by lTick in
	 * update; while it is positive, paint draws only a black screen.
	 */
	private int					iFlash;

	//////////////////////////////
	//	IMAGES
	//////////////////////////////
	public static Image			imgSplash;
	public static Image			imgInlogic;
	public static Image			imgFail;
	public static Image			imgWin;
	public static Image			imgBg;
	public static Image			imgPause;
	public static Image			imgCircle;
	public static Image			imgCircleBg;

	//////////////////////////////
	//	SPRITES
	//////////////////////////////
	public static Sprite		sprCover0;
	public static Sprite		sprCover45;
	/**
	 * Freed and set to null in init, so only the intro may paint it.
	 */
	public static Sprite		sprLanguage;
	public static Sprite		sprButtonsBg;
	public static Sprite		sprFKIcons;
	public static Sprite		sprArrows;
	public static Sprite		sprIconsBig;
	public static Sprite		sprDialogBg;
	public static Sprite		sprDialogRed;
	public static Sprite		sprDialogGreen;
	public static Sprite		sprMenuBtn;
	public static Sprite		sprDotsBg;

	//////////////////////////////
	//	TITLE
	//////////////////////////////
	private Rectangle			rectTitleCenter;
	/**
	 * Header height, two font heights, set in init; paintHeader and the instructions and about
	 * layout use it.
	 */
	private int					iHeaderHeight;
	/**
	 * Top of the splash image, centred in the space above the bottom icon and the soft keys.
	 */
	private int					iTitlePosY;

	//////////////////////////////
	//	GAME OVER
	//////////////////////////////
	private int					iGameOverW;
	/**
	 * Game-over dialog size and centre, set in init so the dialog fills the space between the
	 * header and the two text lines above the centre icon.
	 */
	private int					iGameOverH;
	private int					iGameOverCenterY;

	public ScreenMain(MainCanvas mainCanvas)
	{
		this.mainCanvas = mainCanvas;
	}

	/**
	 * Called each tick with the elapsed time; it does nothing while the canvas reports an
	 * interruption.
	 */
	public void update(long lTick)
	{
		if (mainCanvas.isInterrupted())
		{
			return;
		}
		// Clamps a countdown that overshot zero, so later checks of iFlash > 0 stay false.
		if (iFlash > 0)
			iFlash -= lTick;
		else if (iFlash < 0)
			iFlash = 0;
		// The one-shot loading steps set bLoading themselves; while it is true, no state advances
		// and no repaint is requested.
		if (!bLoading)
		{
			switch (screen)
			{
			case SCREEN_INTRO:
				switch (subScreen)
				{
				case INTRO_INIT_GRAPHICS:
					this.initGraphics();
					break;
				case INTRO_INIT:
					this.initIntro();
					break;
				case INTRO_LOGO_INLOGIC:
					// When delay has run out the language choice is shown; nextScreen does not
					// reset delay for that step.
					if (delay > 0)
						delay -= lTick;
					else
						this.nextScreen(SCREEN_INTRO, INTRO_LANGUAGE);
					break;
				case INTRO_LANGUAGE:
					this.updateShift();
					break;
				}
				break;

			case SCREEN_MENU:
				switch (subScreen)
				{
				case MENU_INSTRUCTIONS:
					this.updateInstructions();
					break;
				}
				break;

			case SCREEN_GAME:
				switch (subScreen)
				{
				case GAME_MAIN:
					// Only the running game receives ticks; the game-over view is static.
					game.update(lTick);

					break;
				case GAME_OVER:

					break;
				}
				break;
			}
			((Canvas) this.mainCanvas).repaint();
		}
	}

	public void updateShift()
	{
	}

	/**
	 * Each branch draws the background first and the state's content over it; the soft-key
	 * controls are drawn last so they stay on top.
	 */
	public void paint(Graphics g)
	{
		// During the blackout set by nextScreen nothing but black is drawn, and the clip is reset
		// first because earlier painting may have narrowed it.
		if (iFlash > 0)
		{
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(0x0);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			return;
		}
		switch (screen)
		{
		case SCREEN_INTRO:
			switch (subScreen)
			{
			case INTRO_LOGO_INLOGIC:
				this.paintBg(g);
				this.paintLogoInlogic(g);
				break;
			case INTRO_LANGUAGE:
				this.paintBg(g);
				this.paintLanguages(g);
				break;
			case INTRO_ENABLE_MUSIC:
				this.paintBg(g);
				this.paintEnableMusic(g);
				break;
			}
			break;
		case SCREEN_MENU:
			switch (subScreen)
			{
			case MENU_MAIN:
				this.paintBg(g);
				this.paintMainMenu(g);

				break;
			case MENU_PLAY:
				this.paintBg(g);
				this.paintMenuPlay(g);
				break;
			case MENU_INSTRUCTIONS:
				this.paintBg(g);
				this.paintInstructions(g);
				break;
			case MENU_ABOUT:
				this.paintBg(g);
				this.paintAbout(g);
				break;
			case MENU_QUIT:
				this.paintBg(g);
				this.paintQuit(g);
				break;
			}
			break;
		case SCREEN_GAME:
			switch (subScreen)
			{
			case GAME_MAIN:
				this.paintBg(g);
				game.paint(g);
				break;
			case GAME_OVER:
				this.paintBg(g);
				this.paintGameOver(g);
				break;
			}
			break;
		}
		this.paintControls(g);
	}

	private void paintBg(Graphics g)
	{
		// Anchor 20 is Graphics.TOP | Graphics.LEFT, so the background is placed at the top-left
		// corner.
		g.drawImage(imgBg, 0, 0, 20);
	}

	/**
	 * Uses the strings and prepText prepared by setTexts for GAME_OVER and the box geometry from
	 * init; a win shows two fixed lines, a loss shows the wrapped message.
	 */
	private void paintGameOver(Graphics g)
	{
		if (game.isWin())
		{
			// HEADER
			fontMain.drawString(g, this.strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1, fontMain.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
			fontMain.drawString(g, this.strTextPom[1].toCharArray(), MainCanvas.WIDTH >> 1, this.rectButtonCenter.y - fontMain.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

			// BUTTON
			this.sprIconsBig.setFrame(0);
			this.sprIconsBig.setPosition(this.rectButtonCenter.x, this.rectButtonCenter.y);
			this.sprIconsBig.paint(g);

			// DIALOG
			this.paintTable(g, sprDialogGreen, MainCanvas.WIDTH >> 1, this.iGameOverCenterY, this.iGameOverW, this.iGameOverH);

			// TEXT
			g.drawImage(imgWin, MainCanvas.WIDTH >> 1, this.iGameOverCenterY, Graphics.HCENTER | Graphics.VCENTER);
		}
		else
		{
			// HEADER
			fontMain.drawString(g, this.strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1, fontMain.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
			// With several lines, the block starts 1.25 font heights above the icon and runs
			// downward; a single line sits one font height above it. With font height 16 and icon
			// top 260, two lines are centred at 240 and 256.
			int iY = 0;
			for (int i = 0; i < iTextLines; i++)
			{
				if (iTextLines > 1)
					iY = this.rectButtonCenter.y - fontMain.getHeight() - (fontMain.getHeight() >> 2) + i * fontMain.getHeight();
				else
					iY = this.rectButtonCenter.y - fontMain.getHeight() - i * fontMain.getHeight();
				fontMain.drawString(g, this.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, iY, Graphics.HCENTER | Graphics.VCENTER);
			}
			// BUTTON	
			this.sprIconsBig.setFrame(1);
			this.sprIconsBig.setPosition(this.rectButtonCenter.x, this.rectButtonCenter.y);
			this.sprIconsBig.paint(g);

			// DIALOG
			this.paintTable(g, sprDialogRed, MainCanvas.WIDTH >> 1, this.iGameOverCenterY, this.iGameOverW, this.iGameOverH);

			g.drawImage(imgFail, MainCanvas.WIDTH >> 1, this.iGameOverCenterY, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Picks the soft-key art for each state; the two arguments of each call are the background
	 * frame and the icon frame of the sprite sheets.
	 */
	public void paintControls(Graphics g)
	{
		switch (screen)
		{
		case SCREEN_INTRO:
			switch (subScreen)
			{
			case INTRO_ENABLE_MUSIC:
				this.paintLeftButton(g, 2, 6);
				this.paintRightButton(g, 1, 7);
				break;
			}
			break;
		case SCREEN_MENU:
			switch (subScreen)
			{
			case MENU_MAIN:
				this.paintRightButton(g, 1, 2);
				break;
			case MENU_PLAY:
				this.paintLeftButton(g, 1, 4);
				this.paintRightButton(g, 0, 1);
				break;
			case MENU_INSTRUCTIONS:
				this.paintRightButton(g, 1, 2);
				break;
			case MENU_ABOUT:
				this.paintRightButton(g, 1, 2);
				break;
			case MENU_QUIT:
				this.paintLeftButton(g, 2, 6);
				this.paintRightButton(g, 1, 7);
				break;
			}
			break;
		case SCREEN_GAME:
			switch (subScreen)
			{
			case GAME_MAIN:
				this.paintPause(g);
				break;
			case GAME_OVER:
				this.paintRightButton(g, 0, 1);
				break;
			}
			break;
		}
	}

	/**
	 * Draws the key background flush with the bottom-left corner and centres the icon on it;
	 * isLeftButtonPressed tests the same area.
	 */
	public void paintLeftButton(Graphics g, int bgFrame, int frame)
	{
		this.sprButtonsBg.setFrame(bgFrame);
		this.sprButtonsBg.setPosition(0, MainCanvas.HEIGHT - this.sprButtonsBg.getHeight());
		this.sprButtonsBg.paint(g);

		this.sprFKIcons.setFrame(frame);
		this.sprFKIcons.setPosition((this.sprButtonsBg.getWidth() >> 1) - (this.sprFKIcons.getWidth() >> 1), MainCanvas.HEIGHT - (this.sprButtonsBg.getHeight() >> 1) - (this.sprFKIcons.getHeight() >> 1));
		this.sprFKIcons.paint(g);
	}

	public void paintPause(Graphics g)
	{
		// Pause image anchored to the bottom-right corner of the screen.
		g.drawImage(imgPause, MainCanvas.WIDTH - imgPause.getWidth(), MainCanvas.HEIGHT - imgPause.getHeight(), Graphics.LEFT | Graphics.TOP);
	}

	public void paintRightButton(Graphics g, int bgFrame, int frame)
	{
		this.sprButtonsBg.setFrame(bgFrame);
		this.sprButtonsBg.setPosition(MainCanvas.WIDTH - this.sprButtonsBg.getWidth(), MainCanvas.HEIGHT - this.sprButtonsBg.getHeight());
		this.sprButtonsBg.paint(g);
		this.sprFKIcons.setFrame(frame);
		this.sprFKIcons.setPosition(MainCanvas.WIDTH - (this.sprButtonsBg.getWidth() >> 1) - (this.sprFKIcons.getWidth() >> 1), MainCanvas.HEIGHT - (this.sprButtonsBg.getHeight() >> 1) - (this.sprFKIcons.getHeight() >> 1));
		this.sprFKIcons.paint(g);
	}

	public void paintLogoInlogic(Graphics g)
	{
		g.drawImage(imgInlogic, (MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1), (MainCanvas.HEIGHT >> 1) - (imgInlogic.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * The tile whose index equals iSelectedLanguage uses its highlighted frame.
	 */
	public void paintLanguages(Graphics g)
	{
		for (int i = 0; i < MAX_LANGUAGES; i++)
		{
			this.sprLanguage.setFrame(i == this.iSelectedLanguage ? LANGUAGES_SELECTED[i] : LANGUAGES[i]);
			this.sprLanguage.setPosition(this.rectLanguages[i].x, this.rectLanguages[i].y);
			this.sprLanguage.paint(g);
		}
	}

	public void paintEnableMusic(Graphics g)
	{
		// The dialog is twice as tall as the title rectangle and centred on the screen;
		// paintTextInRectangle centres the text on the same point.
		this.paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, this.rectTitleCenter.width, this.rectTitleCenter.height << 1);
		this.paintTextInRectangle(g, this.rectTitleCenter);
	}

	public void paintTitle(Graphics g)
	{
		g.drawImage(imgSplash, (MainCanvas.WIDTH >> 1) - (imgSplash.getWidth() >> 1), this.iTitlePosY, Graphics.LEFT | Graphics.TOP);
	}

	public void paintMenuPlay(Graphics g)
	{
		this.paintTitle(g);
		this.sprIconsBig.setFrame(0);
		this.sprIconsBig.setPosition(this.rectButtonCenter.x, this.rectButtonCenter.y);
		this.sprIconsBig.paint(g);
		// Taller screens put the level label 1.5 font heights above the icon and shorter ones
		// 0.75; x is computed by hand because the anchor is TOP | LEFT.
		if (MainCanvas.HEIGHT > 221)
			fontMain.drawString(g, this.strTextBody.toCharArray(), (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(this.strTextBody.toCharArray()) >> 1), this.rectButtonCenter.y - (fontMain.getHeight() << 1) + (fontMain.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
		else
			fontMain.drawString(g, this.strTextBody.toCharArray(), (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(this.strTextBody.toCharArray()) >> 1), this.rectButtonCenter.y - fontMain.getHeight() + (fontMain.getHeight() >> 2), Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * When not paused, the back item (index 2) is hidden and the sound item (index 3) is drawn in
	 * slot 2, so no gap appears; when paused, every item sits in its own slot.
	 */
	public void paintMainMenu(Graphics g)
	{
		int i;
		if (!game.bPause)
		{
			for (i = 0; i < iMenuItemsTotal; i++)
			{
				if (i < 2)
				{
					this.paintMenuButton(g, this.rectMenuItems[i], this.strTextMenu[i], i == this.iSelectedMenuItem);
				}
				else if (i > 2)
				{
					this.paintMenuButton(g, this.rectMenuItems[i - 1], this.strTextMenu[i], i == this.iSelectedMenuItem);
				}
			}

		}
		else
		{
			for (i = 0; i < iMenuItemsTotal; i++)
			{
				this.paintMenuButton(g, this.rectMenuItems[i], this.strTextMenu[i], i == this.iSelectedMenuItem);
			}
		}
	}

	/**
	 * Frame 0 marks the selected button and frame 1 the others; the label is centred on the slot
	 * in both cases.
	 */
	private void paintMenuButton(Graphics g, Rectangle rectPos, String strText, boolean bSelected)
	{
		if (!bSelected)
		{
			this.sprMenuBtn.setFrame(1);
			this.sprMenuBtn.setPosition(rectPos.x, rectPos.y);
			this.sprMenuBtn.paint(g);
			fontMain.drawString(g, strText.toCharArray(), rectPos.x + (rectPos.width >> 1), rectPos.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
		}
		else
		{
			this.sprMenuBtn.setFrame(0);
			this.sprMenuBtn.setPosition(rectPos.x, rectPos.y);
			this.sprMenuBtn.paint(g);
			fontMain.drawString(g, strText.toCharArray(), rectPos.x + (rectPos.width >> 1), rectPos.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public void paintInstructions(Graphics g)
	{
		this.paintHeader(g);
		if (!bLoading)
			this.paintInstructionsText(g);
	}

	public void paintHeader(Graphics g)
	{
		// The header dialog is centred on y = 0, so only its lower half, iHeaderHeight tall, is
		// visible; the title is centred one font height down.
		this.paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, 0, this.rectTitleCenter.width, this.iHeaderHeight << 1);
		fontMain.drawString(g, this.strTextBody.toCharArray(), MainCanvas.WIDTH >> 1, fontMain.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Runs each update on the instructions screen. A pending shift is added to the offset, and the
	 * offset is clamped to its range. Reaching a limit or an active drag clears the shift;
	 * otherwise it shrinks by HEIGHT / 64 on each call, which gives a coasting scroll. With HEIGHT
	 * 320, a released shift of 12 moves the text 12, 7 and then 2 pixels.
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
					this.iTextShiftY = 0;
				else
				{
					this.iTextShiftY += (MainCanvas.HEIGHT >> 6);
					if (this.iTextShiftY > 0)
						this.iTextShiftY = 0;
				}
			}
			else
				this.iTextShiftY = 0;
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
					this.iTextShiftY = 0;
				else
				{
					this.iTextShiftY -= (MainCanvas.HEIGHT >> 6);
					if (this.iTextShiftY < 0)
						this.iTextShiftY = 0;
				}
			}
			else
				this.iTextShiftY = 0;
		}
	}

	/**
	 * Uses strict inequalities, so points on the edge of the instructions box do not count as
	 * inside.
	 */
	public boolean isPressedInstructionsText(int x, int y)
	{
		if (x > ((MainCanvas.WIDTH >> 1) - (this.iInstructionsWidth >> 1)) && x < ((MainCanvas.WIDTH >> 1) + (this.iInstructionsWidth >> 1)) && y > this.iInstructionsCenterY - (this.iInstructionsHeight >> 1) && y < this.iInstructionsCenterY + (this.iInstructionsHeight >> 1))
			return true;
		return false;
	}

	/**
	 * The text lives in a band two arrow heights inside each box edge; the up and down arrows show
	 * only when more text lies in that direction.
	 */
	public void paintInstructionsText(Graphics g)
	{
		this.paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, this.iInstructionsCenterY, this.iInstructionsWidth, this.iInstructionsHeight);
		int iTextYUp = this.iInstructionsCenterY - (this.iInstructionsHeight >> 1) + (sprArrows.getHeight() << 1);
		int iTextYDown = this.iInstructionsCenterY + (this.iInstructionsHeight >> 1) - (sprArrows.getHeight() << 1);
		if (this.iInstructionsShiftY > 0)
		{
			this.sprArrows.setFrame(1);
			this.sprArrows.setPosition((MainCanvas.WIDTH >> 1) - (sprArrows.getWidth() >> 1), iTextYUp - sprArrows.getHeight() - (sprArrows.getHeight() >> 1));
			this.sprArrows.paint(g);
		}
		if (this.iInstructionsShiftY < this.iInstructionsMaxShiftY)
		{
			this.sprArrows.setFrame(0);
			this.sprArrows.setPosition((MainCanvas.WIDTH >> 1) - (sprArrows.getWidth() >> 1), iTextYDown + (sprArrows.getHeight() >> 1));
			this.sprArrows.paint(g);
		}
		// Clipping to the text band hides the part of any line that scrolls past it.
		g.setClip(0, iTextYUp, MainCanvas.WIDTH, iTextYDown - iTextYUp);

		int iY = 0;
		for (int i = 0; i < iTextLines; i++)
		{
			// Line i's top is i + 1 font heights below the band top, moved up by the scroll
			// offset; lines not wholly inside the box are skipped entirely.
			iY = iTextYUp + (i + 1) * fontMain.getHeight() - iInstructionsShiftY;
			if (iY > this.iInstructionsCenterY - (this.iInstructionsHeight >> 1) && iY + fontMain.getHeight() < this.iInstructionsCenterY + (this.iInstructionsHeight >> 1))
			{
				fontMain.drawString(g, this.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, iY, Graphics.HCENTER | Graphics.TOP);
			}
		}
		// The clip is restored so that later painting, such as the soft keys, is not cut.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	/**
	 * Draws the header, a dialog box, the image in imgInlogic and two centred lines, which are the
	 * app name and the version string from setTexts.
	 */
	public void paintAbout(Graphics g)
	{
		this.paintHeader(g);

		this.paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, this.iAboutCenterY, this.iAboutWidth, this.iAboutHeight);

		int pomY = 0;
		// If the top half of the box is taller than the image, the image sits directly above the
		// centre and the two lines start a quarter box height below the centre, minus 1.5 font
		// heights. Otherwise the image is pinned half a font height below the box top and the
		// lines start one font height below the centre.
		if (this.iAboutCenterY - (this.iAboutHeight >> 1) < this.iAboutCenterY - imgInlogic.getHeight())
		{
			g.drawImage(imgInlogic, (MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1), this.iAboutCenterY - imgInlogic.getHeight(), 20);
			pomY = this.iAboutCenterY + (this.iAboutHeight >> 2) - (fontMain.getHeight() >> 1) - fontMain.getHeight();
			fontMain.drawString(g, this.strTextPom[0].toCharArray(), (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(this.strTextPom[0].toCharArray()) >> 1), pomY, 20);
			pomY += fontMain.getHeight();
			fontMain.drawString(g, this.strTextPom[1].toCharArray(), (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(this.strTextPom[1].toCharArray()) >> 1), pomY, 20);
		}
		else
		{
			g.drawImage(imgInlogic, (MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1), this.iAboutCenterY - (this.iAboutHeight >> 1) + (fontMain.getHeight() >> 1), 20);
			pomY = this.iAboutCenterY + fontMain.getHeight();
			fontMain.drawString(g, this.strTextPom[0].toCharArray(), (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(this.strTextPom[0].toCharArray()) >> 1), pomY, 20);
			pomY += fontMain.getHeight();
			fontMain.drawString(g, this.strTextPom[1].toCharArray(), (MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(this.strTextPom[1].toCharArray()) >> 1), pomY, 20);
		}
	}

	public void paintQuit(Graphics g)
	{
		this.paintTable(g, sprDialogBg, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, this.rectTitleCenter.width, this.rectTitleCenter.height << 1);
		this.paintTextInRectangle(g, this.rectTitleCenter);
	}

	/**
	 * Only the centre x of rectBounds is used; the line block is centred vertically on the screen
	 * centre, so three lines of height 12 on a 320-high screen start at y 141.
	 */
	public void paintTextInRectangle(Graphics g, Rectangle rectBounds)
	{
		int iCenterY = MainCanvas.HEIGHT >> 1;
		int iTextHeight = fontMain.getHeight() * iTextLines;

		int pomY = iCenterY - (iTextHeight >> 1) - 1;
		for (int i = 0; i < iTextLines; i++)
		{
			fontMain.drawString(g, prepText.getText(i).toCharArray(), rectBounds.getCenterX(), pomY, Graphics.HCENTER | Graphics.TOP);
			pomY += fontMain.getHeight();
		}
	}

	/**
	 * Wraps strText into prepText at seven eighths of the title width and grows the height of
	 * rectTitleCenter to fit. With font height 12 the base height is 18, and three wrapped lines
	 * make it 18 + 24 + 1 = 43.
	 */
	public void setTitleCenter(String strText)
	{
		rectTitleCenter.height = fontMain.getHeight() + (fontMain.getHeight() >> 1);
		int pomMaxWidth = this.rectTitleCenter.width - (this.rectTitleCenter.width >> 3);

		prepText = new PreparedText(fontMain);
		prepText.prepareText(strText, pomMaxWidth);

		// The line count comes from dividing the wrapped height by the font height; integer
		// division drops any remainder.
		iTextLines = prepText.getTextHeight() / fontMain.getHeight();
		if (iTextLines > 1)
			rectTitleCenter.height += (iTextLines - 1) * fontMain.getHeight() + 1;
	}

	/**
	 * Key presses reach only the running game; every other state reacts in keyReleased.
	 */
	public void keyPressed(int iKey)
	{
		if (screen == SCREEN_GAME && subScreen == GAME_MAIN)
		{
			game.keyPressed(iKey);
		}
	}

	/**
	 * Switches sound effects and music together, and Profile.bMusic records the choice; this
	 * method does not save the profile.
	 */
	public void soundOn()
	{
		Profile.bMusic = true;
		MainCanvas.soundManager.SetSoundOn(true);
		MainCanvas.soundManager.SetMusicOn(true);
	}

	public void soundOff()
	{
		Profile.bMusic = false;
		MainCanvas.soundManager.SetSoundOn(false);
		MainCanvas.soundManager.SetMusicOn(false);
	}

	/**
	 * Moves the selection in the two-column, three-row grid, where index = row * 2 + column. Type
	 * 0 moves up a row, wrapping 0 to 4 and 1 to 5. Type 1 moves down, wrapping 4 to 0 and 5 to 1.
	 * Types 2 and 3 step to the previous and next index, wrapping between 0 and 5.
	 */
	public void changeLanguage(int iType)
	{
		switch (iType)
		{
		case 0:
			if (this.iSelectedLanguage > 1)
				this.iSelectedLanguage = this.iSelectedLanguage - 2;
			else
			{
				if (this.iSelectedLanguage == 0)
					this.iSelectedLanguage = 4;
				else
					this.iSelectedLanguage = 5;
			}
			break;
		case 1:
			if (this.iSelectedLanguage == 4)
				this.iSelectedLanguage = 0;
			else
			{
				if (this.iSelectedLanguage == 5)
					this.iSelectedLanguage = 1;
				else
					this.iSelectedLanguage = this.iSelectedLanguage + 2;
			}
			break;
		case 2:
			if (this.iSelectedLanguage > 0)
				this.iSelectedLanguage = this.iSelectedLanguage - 1;
			else
			{
				this.iSelectedLanguage = 5;
			}
			break;
		case 3:
			if (this.iSelectedLanguage < 5)
				this.iSelectedLanguage = this.iSelectedLanguage + 1;
			else
			{
				this.iSelectedLanguage = 0;
			}
			break;
		}
	}

	/**
	 * Toggles and saves the music setting, restarts the menu music when it is enabled, and calls
	 * setTexts so the sound label in the main menu shows the new state.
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
			this.soundOff();
		this.setTexts();
	}

	/**
	 * Steps the selection by one with wraparound; any positive direction counts as down, and zero
	 * or negative counts as up.
	 */
	public void changeSelectedMenuItem(int iDirection)
	{
		if (iDirection > 0)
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

	// Keys actions: 1 up, 2 down, 3 left, 4 right, 5 fire
	public void keyReleased(int iKey)
	{
		// Reacts on release in every state but the running game; Keys queries decide the direction
		// or fire action, and iKey is checked for the two soft keys.
		switch (screen)
		{
		case SCREEN_INTRO:
			switch (subScreen)
			{
			case INTRO_LOGO_INLOGIC:
				// Skips the rest of the logo by leaving only 100 units of delay.
				if (delay > 100)
					delay = 100;
				break;
			case INTRO_LANGUAGE:
				// Directions map to changeLanguage moves 0 to 3, and fire, the left soft key or 5
				// confirms; confirming moves on to the sound question, which loads the texts for
				// the chosen language.
				if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2))
					this.changeLanguage(0);
				else if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8))
					this.changeLanguage(1);
				else if (Keys.isActionPressed(3) || Keys.isKeyPressed(Canvas.KEY_NUM4))
					this.changeLanguage(2);
				else if (Keys.isActionPressed(4) || Keys.isKeyPressed(Canvas.KEY_NUM6))
					this.changeLanguage(3);
				else if (Keys.isFKLeftCode(iKey) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5))
					this.nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
				break;
			case INTRO_ENABLE_MUSIC:
				if (Keys.isFKLeftCode(iKey))
				{
					this.soundOn();
					this.init();
				}
				else if (Keys.isFKRightCode(iKey))
				{
					this.soundOff();
					this.init();
				}
				break;
			}
			break;
		case SCREEN_MENU:
			switch (subScreen)
			{
			case MENU_MAIN:
				if (Keys.isActionPressed(2) || Keys.isKeyPressed(Canvas.KEY_NUM8))
				{
					// When not paused, index 2 is hidden, so landing on it takes one more step:
					// moving down from 1 reaches 3, and moving up from 3 reaches 1.
					if (!game.bPause)
					{
						changeSelectedMenuItem(1);
						if (iSelectedMenuItem == 2)
						{
							changeSelectedMenuItem(1);
						}
					}
					else
						changeSelectedMenuItem(1);
				}
				else if (Keys.isActionPressed(1) || Keys.isKeyPressed(Canvas.KEY_NUM2))
				{
					if (!game.bPause)
					{
						changeSelectedMenuItem(-1);
						if (iSelectedMenuItem == 2)
						{
							changeSelectedMenuItem(-1);
						}
					}
					else
						changeSelectedMenuItem(-1);
				}
				else if (Keys.isFKRightCode(iKey))
				{
					// The right soft key leaves the menu, either back to the play screen or
					// straight into the paused game, where nextScreen skips game.init so the level
					// is kept.
					if (!game.bPause)
					{
						this.nextScreen(SCREEN_MENU, MENU_PLAY);
					}
					else
					{
						this.nextScreen(SCREEN_GAME, GAME_MAIN);
					}
				}
				else if (Keys.isFKLeftCode(iKey) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5))
				{
					switch (iSelectedMenuItem)
					{
					case ID_MENU_INSTRUCTIONS:
						this.nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
						break;
					case ID_MENU_ABOUT:
						this.nextScreen(SCREEN_MENU, MENU_ABOUT);
						break;
					case ID_MENU_BACK:
						// Clearing the pause before leaving makes the next entry to GAME_MAIN call
						// game.init again.
						game.bPause = false;
						this.nextScreen(SCREEN_MENU, MENU_PLAY);
						break;
					case ID_MENU_SOUND:
						this.changeSound();
						break;
					}
				}
				break;
			case MENU_PLAY:
				if (Keys.isFKRightCode(iKey))
				{
					this.nextScreen(SCREEN_MENU, MENU_MAIN);
				}
				else if (Keys.isFKLeftCode(iKey))
				{
					this.nextScreen(SCREEN_MENU, MENU_QUIT);
				}
				else if (Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5))
				{
					this.nextScreen(SCREEN_GAME, GAME_MAIN);
				}
				break;
			case MENU_INSTRUCTIONS:
				if (Keys.isFKRightCode(iKey))
				{
					this.nextScreen(SCREEN_MENU, MENU_MAIN);
				}
				break;
			case MENU_ABOUT:
				if (Keys.isFKRightCode(iKey))
				{
					this.nextScreen(SCREEN_MENU, MENU_MAIN);
				}
				break;
			case MENU_QUIT:
				if (Keys.isFKLeftCode(iKey))
				{
					this.quit();
				}
				else if (Keys.isFKRightCode(iKey))
				{
					this.nextScreen(SCREEN_MENU, MENU_PLAY);
				}
				break;
			}
			break;

		case SCREEN_GAME:
			switch (subScreen)
			{
			case GAME_MAIN:
				if (Keys.isFKRightCode(iKey))
				{
					game.pause();
				}
				break;
			case GAME_OVER:
				if (Keys.isFKRightCode(iKey))
				{
					this.nextScreen(SCREEN_MENU, MENU_PLAY);
				}
				else if (Keys.isFKLeftCode(iKey) || Keys.isActionPressed(5) || Keys.isKeyPressed(Canvas.KEY_NUM5))
				{
					this.nextScreen(SCREEN_GAME, GAME_MAIN);
				}
				break;

			}

		}
	}

	/**
	 * Starts an instructions drag only if the press lands inside the text box; in the running game
	 * the press is passed to the game.
	 */
	public void pointerPressed(int iX, int iY)
	{
		if (screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS)
		{
			if (this.isPressedInstructionsText(iX, iY))
				this.bDragInstructions = true;
		}
		else if (screen == SCREEN_GAME && subScreen == GAME_MAIN)
		{
			game.pointerPressed(iX, iY);
		}
	}

	public void quit()
	{
		X.quitApp();
	}

	/**
	 * Uses Rectangle.contains on rectButtonCenter, whose edge rule decides hits on the border.
	 */
	public boolean isMiddleButtonPressed(int iX, int iY)
	{
		if (this.rectButtonCenter.contains(iX, iY))
			return true;
		return false;
	}

	/**
	 * Tests the bottom-left soft-key area, edges included, sized by the button background sprite.
	 */
	public boolean isLeftButtonPressed(int iX, int iY)
	{
		if (iX <= sprButtonsBg.getWidth() && iY >= MainCanvas.HEIGHT - sprButtonsBg.getHeight())
			return true;
		return false;
	}

	public boolean isRightButtonPressed(int iX, int iY)
	{
		if (iX >= MainCanvas.WIDTH - sprButtonsBg.getWidth() && iY >= MainCanvas.HEIGHT - sprButtonsBg.getHeight())
			return true;
		return false;
	}

	/**
	 * Adds the vertical movement since the last pointer position to the pending shift, so dragging
	 * upward scrolls the text up; leaving the box ends the drag. It updates
	 * MainCanvas.lastPointerPressedY itself, so each call adds only the new movement.
	 */
	public void pointerDragged(int iX, int iY)
	{
		if (this.screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS && this.bDragInstructions)
		{
			if (!this.isPressedInstructionsText(iX, iY))
				this.bDragInstructions = false;
			this.iTextShiftY += MainCanvas.lastPointerPressedY - iY;
			MainCanvas.lastPointerPressedY = iY;
		}
	}

	/**
	 * Ends any drag, then treats the release as a tap on the buttons or items of the current
	 * state.
	 */
	public void pointerReleased(int iX, int iY)
	{
		if (this.screen == SCREEN_MENU && subScreen == MENU_INSTRUCTIONS && this.bDragInstructions)
		{
			this.bDragInstructions = false;
		}
		switch (screen)
		{
		case SCREEN_INTRO:
			switch (subScreen)
			{
			case INTRO_LOGO_INLOGIC:
				if (delay > 100)
					delay = 100;
				break;
			case INTRO_LANGUAGE:
				// Tapping a language tile selects and confirms it in one step.
				for (int i = 0; i < MAX_LANGUAGES; i++)
				{
					if (this.rectLanguages[i].contains(iX, iY))
					{
						this.iSelectedLanguage = i;
						this.nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
						return;
					}
				}
				break;
			case INTRO_ENABLE_MUSIC:
				if (this.isLeftButtonPressed(iX, iY))
				{
					this.soundOn();
					this.init();
				}
				else if (this.isRightButtonPressed(iX, iY))
				{
					this.soundOff();
					this.init();
				}
				break;
			}
			break;
		case SCREEN_MENU:
			switch (subScreen)
			{
			case MENU_MAIN:
				if (this.isRightButtonPressed(iX, iY))
				{
					if (!game.bPause)
					{
						this.nextScreen(SCREEN_MENU, MENU_PLAY);
					}
					else
					{
						this.nextScreen(SCREEN_GAME, GAME_MAIN);
					}
				}
				else
				{
					for (int iMenuItem = 0; iMenuItem < iMenuItemsTotal; iMenuItem++)
					{
						if (this.rectMenuItems[iMenuItem].contains(iX, iY))
						{
							iSelectedMenuItem = iMenuItem;
							// When not paused, slot 2 holds the sound item, so a tap on it is read
							// as index 3.
							if (!game.bPause && iSelectedMenuItem == 2)
							{
								iSelectedMenuItem = 3;
							}
							switch (iSelectedMenuItem)
							{
							case ID_MENU_INSTRUCTIONS:
								this.nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
								break;
							case ID_MENU_ABOUT:
								this.nextScreen(SCREEN_MENU, MENU_ABOUT);
								break;
							case ID_MENU_BACK:
								game.bPause = false;
								this.nextScreen(SCREEN_MENU, MENU_PLAY);
								break;
							case ID_MENU_SOUND:
								this.changeSound();
								break;
							}
							return;
						}
					}
				}
				break;
			case MENU_PLAY:
				if (this.isRightButtonPressed(iX, iY))
				{
					this.nextScreen(SCREEN_MENU, MENU_MAIN);
				}
				else if (this.isLeftButtonPressed(iX, iY))
				{
					this.nextScreen(SCREEN_MENU, MENU_QUIT);
				}
				else if (this.isMiddleButtonPressed(iX, iY))
				{
					this.nextScreen(SCREEN_GAME, GAME_MAIN);
				}
				break;
			case MENU_INSTRUCTIONS:
				if (this.isRightButtonPressed(iX, iY))
				{
					this.nextScreen(SCREEN_MENU, MENU_MAIN);
				}
				break;
			case MENU_ABOUT:
				if (this.isRightButtonPressed(iX, iY))
				{
					this.nextScreen(SCREEN_MENU, MENU_MAIN);
				}
				break;
			case MENU_QUIT:
				if (this.isLeftButtonPressed(iX, iY))
				{
					this.quit();
				}
				else if (this.isRightButtonPressed(iX, iY))
				{
					this.nextScreen(SCREEN_MENU, MENU_PLAY);
				}
				break;
			}
			break;

		case SCREEN_GAME:
			if (subScreen == GAME_MAIN)
			{
				if (this.isRightButtonPressed(iX, iY))
				{
					game.pause();
				}
			}
			else if (subScreen == GAME_OVER)
			{
				if (this.isRightButtonPressed(iX, iY))
				{
					this.nextScreen(SCREEN_MENU, MENU_PLAY);
				}
				else if (this.isMiddleButtonPressed(iX, iY))
				{
					this.nextScreen(SCREEN_GAME, GAME_MAIN);
				}
			}
		}
	}

	public void afterHide()
	{
	}

	/**
	 * Loads the saved profile and restarts from the first intro step, so update runs initGraphics
	 * next.
	 */
	public void beforeShow()
	{
		Profile.load();

		screen = SCREEN_INTRO;
		subScreen = INTRO_INIT_GRAPHICS;
	}

	/**
	 * Outside the intro, sound stops; a running game is paused and replaced by the main menu, with
	 * no blackout.
	 */
	public void beforeInteruption()
	{
		if (screen != SCREEN_INTRO)
		{
			MainCanvas.soundManager.Stop();

			if (screen == SCREEN_GAME && subScreen == GAME_MAIN)
			{
				game.bPause = true;
				this.nextScreen(SCREEN_MENU, MENU_MAIN);
				this.iFlash = 0;
			}
		}
	}

	/**
	 * Also pauses a running game here, then restarts the menu or game music for the resulting
	 * state; the intro plays no music.
	 */
	public void afterInteruption()
	{
		if (screen == SCREEN_GAME && subScreen == GAME_MAIN)
		{
			game.bPause = true;
			this.nextScreen(SCREEN_MENU, MENU_MAIN);
			this.iFlash = 0;
		}
		if (screen != SCREEN_INTRO)
		{
			if (screen == SCREEN_GAME && subScreen == GAME_MAIN)
				this.playMusic(Sounds.MUSIC_GAME, -1);
			else
				this.playMusic(Sounds.MUSIC_MENU, -1);
		}
	}

	/**
	 * Loads the font, images and sprites; after each load call the fields read fixed slots of the
	 * Resources arrays. It ends by moving to INTRO_INIT, with bLoading held until then.
	 */
	public void initGraphics()
	{
		bLoading = true;
		// FONTS
		Resources.loadGFonts(new int[] { 0 });
		fontMain = Resources.resGFonts[0];

		// IMAGES
		Resources.loadImages(new int[] { 1, 7, 8, 2, 3, 4, 5, 6 });
		this.imgPause = Resources.resImgs[6];
		this.imgBg = Resources.resImgs[5];
		this.imgSplash = Resources.resImgs[1];
		this.imgInlogic = Resources.resImgs[2];
		this.imgCircle = Resources.resImgs[7];
		this.imgCircleBg = Resources.resImgs[8];

		this.imgFail = Resources.resImgs[3];
		this.imgWin = Resources.resImgs[4]; 

		// SPRITES
		Resources.loadSprites(new int[] { 1, 11, 6, 7, 8, 10, 9, 2, 3, 5, 4, 0 });
		this.sprMenuBtn = Resources.resSprs[10];
		this.sprDotsBg = Resources.resSprs[11];
		this.sprButtonsBg = Resources.resSprs[9];
		this.sprLanguage = Resources.resSprs[0];
		this.sprIconsBig = Resources.resSprs[4];
		this.sprDialogBg = Resources.resSprs[1];
		this.sprDialogGreen = Resources.resSprs[2];
		this.sprDialogRed = Resources.resSprs[3];
		this.sprFKIcons = Resources.resSprs[5];
		this.sprArrows = Resources.resSprs[6];
		this.sprCover0 = Resources.resSprs[7];
		this.sprCover45 = Resources.resSprs[8];

		this.nextScreen(SCREEN_INTRO, INTRO_INIT);
		bLoading = false;
	}

	public void initIntro()
	{
		bLoading = true;

		this.iShiftDirection = 1;
		this.iShiftX = 0;
		// The shift step scales with screen size: width / 120, or height / 160 in landscape, so a
		// 240-wide screen gives 2 and 320 by 240 gives 1.
		this.iShiftStep = MainCanvas.WIDTH / 120;
		if (MainCanvas.WIDTH > MainCanvas.HEIGHT)
			this.iShiftStep = MainCanvas.HEIGHT / 160;

		this.iSelectedLanguage = 0;
		// The tiles meet at the screen centre: the columns start at centre x minus one tile width
		// and at centre x, and the rows at centre y minus 1.5, minus 0.5 and plus 0.5 tile
		// heights. On 240 by 320 with 80 by 40 tiles, x is 40 or 120 and y is 100, 140 or 180.
		this.rectLanguages[0] = new Rectangle((MainCanvas.WIDTH >> 1) - sprLanguage.getWidth(), (MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1) - sprLanguage.getHeight(), sprLanguage.getWidth(), sprLanguage.getHeight());
		this.rectLanguages[1] = new Rectangle(MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1) - sprLanguage.getHeight(), sprLanguage.getWidth(), sprLanguage.getHeight());
		this.rectLanguages[2] = new Rectangle((MainCanvas.WIDTH >> 1) - sprLanguage.getWidth(), (MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1), sprLanguage.getWidth(), sprLanguage.getHeight());
		this.rectLanguages[3] = new Rectangle(MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1), sprLanguage.getWidth(), sprLanguage.getHeight());
		this.rectLanguages[4] = new Rectangle((MainCanvas.WIDTH >> 1) - sprLanguage.getWidth(), (MainCanvas.HEIGHT >> 1) + (sprLanguage.getHeight() >> 1), sprLanguage.getWidth(), sprLanguage.getHeight());
		this.rectLanguages[5] = new Rectangle(MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT >> 1) + (sprLanguage.getHeight() >> 1), sprLanguage.getWidth(), sprLanguage.getHeight());

		// The title box is three quarters of the screen width, centred. Screens under 241 high put
		// it near the top with a quarter of the 4.5-font-height size, and taller ones centre the
		// full size. setTitleCenter later replaces the height.
		int pomMenuButtonHeight = (fontMain.getHeight() << 2) + (fontMain.getHeight() >> 1);
		int pomMenuButtonWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
		if (MainCanvas.HEIGHT < 241)
			this.rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1), MainCanvas.HEIGHT >> 4, pomMenuButtonWidth, pomMenuButtonHeight >> 2);
		else
			this.rectTitleCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1), (MainCanvas.HEIGHT >> 1) - (pomMenuButtonHeight >> 1), pomMenuButtonWidth, pomMenuButtonHeight);

		this.nextScreen(SCREEN_INTRO, INTRO_LOGO_INLOGIC);
		bLoading = false;
	}

	/**
	 * Runs once the sound choice is made: it creates the game, moves to the play screen, frees the
	 * language sprite and computes the layout shared by painting and hit tests. It needs initTexts
	 * to have run first so that iMenuItemsTotal is set.
	 */
	public void init()
	{
		bLoading = true;

		game = new Game(this);

		this.nextScreen(SCREEN_MENU, MENU_PLAY);

		Resources.freeSprites(new int[] { 0 });
		sprLanguage = null;
		System.gc();

		// Centres the splash in the height left above the big icon and the soft keys.
		this.iTitlePosY = ((MainCanvas.HEIGHT - sprFKIcons.getHeight() - sprIconsBig.getHeight()) >> 1) - (imgSplash.getHeight() >> 1);
		// The big icon is centred horizontally, with its bottom a quarter of the soft-key icon
		// height above the screen bottom.
		this.rectButtonCenter = new Rectangle((MainCanvas.WIDTH >> 1) - (sprIconsBig.getWidth() >> 1), MainCanvas.HEIGHT - sprIconsBig.getHeight() - (sprFKIcons.getHeight() >> 2), sprIconsBig.getWidth(), sprIconsBig.getHeight());

		this.iHeaderHeight = fontMain.getHeight() << 1;

		this.rectMenuItems = new Rectangle[iMenuItemsTotal];
		int menuItemW = sprMenuBtn.getWidth();
		int menuItemH = sprMenuBtn.getHeight();
		int iMenuItemOff;
		int menuAreaH;
		int offY;

		// Buttons are spaced by half a font height on short screens and a full one otherwise, and
		// the whole stack is centred in the height above the soft-key bar. With HEIGHT 320, a
		// 40-high bar, 40-high buttons and a 16 gap, four items start at 36, 92, 148 and 204.
		if (MainCanvas.HEIGHT < 221)
			iMenuItemOff = fontMain.getHeight() >> 1;
		else
			iMenuItemOff = fontMain.getHeight();

		// dostupna vyska (celkova vyska - target)
		menuAreaH = MainCanvas.HEIGHT - sprButtonsBg.getHeight();
		// zaciatok Y s centrovanim

		offY = (menuAreaH - iMenuItemsTotal * menuItemH - (iMenuItemsTotal - 1) * iMenuItemOff) >> 1;
		for (int i = 0; i < iMenuItemsTotal; i++)
		{
			rectMenuItems[i] = new Rectangle((MainCanvas.WIDTH >> 1) - (menuItemW >> 1), offY + i * (iMenuItemOff + menuItemH), menuItemW, menuItemH);
		}

		// otvor noveho Rectaglu (s plnou sirkou) - hlavalca + spodne menu
		this.iInstructionsHeight = MainCanvas.HEIGHT - this.iHeaderHeight - fontMain.getHeight() - sprButtonsBg.getHeight();
		// The instructions box runs from one font height below the header down to the soft-key
		// bar. With font 16, header 32, bar 40 and HEIGHT 320, it is 232 high, centred at 164, and
		// spans 48 to 280.
		this.iInstructionsCenterY = (this.iInstructionsHeight >> 1) + this.iHeaderHeight + fontMain.getHeight();
		this.iInstructionsWidth = this.rectTitleCenter.width;

		// The about box copies the instructions geometry.
		iAboutHeight = iInstructionsHeight;
		iAboutCenterY = (iAboutHeight >> 1) + this.iHeaderHeight + fontMain.getHeight();
		iAboutWidth = this.rectTitleCenter.width;

		// The game-over box starts two font heights from the top and ends two font heights above
		// the big icon, leaving room for the header and the message lines.
		this.iGameOverH = MainCanvas.HEIGHT  - (fontMain.getHeight() << 2) - sprIconsBig.getHeight()  - (sprFKIcons.getHeight() >> 2) ;
		this.iGameOverCenterY = (fontMain.getHeight()  << 1) + (this.iGameOverH >> 1 );
		this.iGameOverW = this.iInstructionsWidth;

		// Applies the saved or just-chosen sound setting and starts the menu music when it is on.
		if (Profile.bMusic)
		{
			this.soundOn();
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
		}
		else
			this.soundOff();

		bLoading = false;
	}

	/**
	 * Points resource loading at the chosen language's directory, loads text set 0, and sets the
	 * menu to four items with the first one selected; setTexts and init rely on these values.
	 */
	public void initTexts()
	{
		Resources.initLangDirs(langCodes[this.iSelectedLanguage]);
		Resources.loadText(0);
		this.iSelectedMenuItem = ID_MENU_INSTRUCTIONS;
		this.iMenuItemsTotal = ID_MENU_ITEMS_TOTAL;
	}

	/**
	 * Fills the strings for the current state and, for long texts, the wrapped prepText and
	 * iTextLines; nextScreen calls it after every state change, and changeSound calls it too.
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
				this.strTextBody = Resources.resTexts[0].getHashedString(2);
				this.setTitleCenter(this.strTextBody);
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
				strTextMenu[2] = Resources.resTexts[0].getHashedString(13);
				strTextMenu[3] = Resources.resTexts[0].getHashedString(9);
				// The sound item's label gets one suffix or the other, depending on
				// Profile.bMusic.
				if (Profile.bMusic)
				{
					strTextMenu[3] = new StringBuffer().append(strTextMenu[3]).append(" ").append(Resources.resTexts[0].getHashedString(15)).toString();
				}
				else
					strTextMenu[3] = new StringBuffer().append(strTextMenu[3]).append(" ").append(Resources.resTexts[0].getHashedString(16)).toString();

				break;
			case MENU_PLAY:
				// The play screen label is one text followed by the saved level number.
				this.strTextBody = new StringBuffer().append(Resources.resTexts[0].getHashedString(52)).append(" ").append(Profile.iLevel).toString();
				break;
			case MENU_INSTRUCTIONS:
				this.strTextBody = Resources.resTexts[0].getHashedString(36);
				// bLoading hides the instructions text while prepText and the scroll limits are
				// rebuilt.
				bLoading = true;
				this.setTitleCenter(this.strTextBody);

				this.strTextPom[0] = new StringBuffer().append(Resources.resTexts[0].getHashedString(8)).append("\n\n").append(Resources.resTexts[0].getHashedString(26)).toString();

				// The body is wrapped to seven eighths of the box width, and scrolling restarts at
				// the top.
				int pomMaxWidth = this.iInstructionsWidth - (this.iInstructionsWidth >> 3);

				prepText = new PreparedText(fontMain);
				prepText.prepareText(this.strTextPom[0], pomMaxWidth);

				iTextLines = prepText.getTextHeight() / fontMain.getHeight();
				int iTextYUp = this.iInstructionsCenterY - (this.iInstructionsHeight >> 1);
				int iTextYDown = this.iInstructionsCenterY + (this.iInstructionsHeight >> 1);
				int iTextHeight = iTextYDown - iTextYUp;
				this.iTextShiftY = 0;
				this.iInstructionsShiftY = 0;
				// The max offset is the text height minus the box height plus a quarter of the
				// box, then plus an eighth of that. With text 400 and box 232, 400 - 232 + 58 =
				// 226, and 226 + 28 = 254.
				this.iInstructionsMaxShiftY = prepText.getTextHeight() - iTextHeight + (iTextHeight >> 2);

				this.iInstructionsMaxShiftY += this.iInstructionsMaxShiftY >> 3;
				this.bDragInstructions = false;
				bLoading = false;
				break;
			case MENU_ABOUT:
				this.strTextBody = Resources.resTexts[0].getHashedString(10);
				this.setTitleCenter(this.strTextBody);
				// The name and version come from the MIDlet's application properties, upper-cased.
				this.strTextPom[0] = ((MIDlet) X.singleton).getAppProperty("MIDlet-Name").toUpperCase();
				this.strTextPom[1] = new StringBuffer().append(Resources.resTexts[0].getHashedString(17)).append(" ").append(((MIDlet) X.singleton).getAppProperty("MIDlet-Version").toUpperCase()).toString();
				break;
			case MENU_QUIT:
				this.strTextBody = Resources.resTexts[0].getHashedString(12);
				this.setTitleCenter(this.strTextBody);
				break;
			}
			break;
		case SCREEN_GAME:
			iTextLines = 1;
			switch (subScreen)
			{
			case GAME_OVER:
				if (game.isWin())
				{
					// Below the last level the header shows Profile.iLevel - 1, and at the last
					// level Profile.iLevel itself, each with a different second line.
					int num = Profile.iLevel;
					if (num < Level.LAST_LEVEL)
					{
						num--;
						this.strTextPom[0] =new StringBuffer().append(Resources.resTexts[0].getHashedString(52)).append(" ").append(num).toString();
						this.strTextPom[1] = Resources.resTexts[0].getHashedString(53);
					}
					else
					{
						this.strTextPom[0] = new StringBuffer().append(Resources.resTexts[0].getHashedString(52)).append(" ").append(num).toString();
						this.strTextPom[1] = Resources.resTexts[0].getHashedString(55);
					}
				}
				else
				{
					this.strTextPom[0] = new StringBuffer().append(Resources.resTexts[0].getHashedString(52)).append(" ").append(Profile.iLevel).toString();
					this.strTextPom[1] = Resources.resTexts[0].getHashedString(54);
					
					// The loss message wraps to nearly full width, WIDTH - WIDTH / 256, which is
					// the full 240 on a 240-wide screen.
					int pomMaxWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 8);
					prepText = new PreparedText(fontMain);
					prepText.prepareText(this.strTextPom[1], pomMaxWidth);
					iTextLines = prepText.getTextHeight() / fontMain.getHeight(); 
				}
				break;
			case GAME_MAIN:
				this.strTextPom[0] = new StringBuffer().append(Resources.resTexts[0].getHashedString(52)).append(" ").append(Profile.iLevel).toString();
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * Sets the state, runs that state's entry work and then setTexts; entering a menu or game
	 * state starts a 150-unit blackout.
	 */
	public void nextScreen(int screen, int subScreen)
	{
		this.screen = screen;
		this.subScreen = subScreen;
		switch (this.screen)
		{
		case SCREEN_INTRO:
			switch (this.subScreen)
			{
			case INTRO_LOGO_INLOGIC:
				// The logo gets its full delay; the return skips the setTexts at the end, which
				// has already run.
				this.delay = DELAY_TIME;
				this.setTexts();
				return;
			case INTRO_ENABLE_MUSIC:
				// Texts for the chosen language are loaded here, before setTexts reads them.
				this.initTexts();
				this.setTexts();
				return;
			case INTRO_LANGUAGE:
				break;
			}
			break;
		case SCREEN_MENU:
			iFlash = 150;
			if(this.subScreen == MENU_MAIN)
				this.iSelectedMenuItem = ID_MENU_INSTRUCTIONS;
			break;

		case SCREEN_GAME:
			iFlash = 150;
			switch (this.subScreen)
			{
			case GAME_MAIN:
				this.playMusic(Sounds.MUSIC_GAME, -1);
				// A paused game resumes as it was; otherwise the level in Profile.iLevel is
				// started fresh.
				if (!game.bPause)
					game.init(Profile.iLevel);
				break;
			case GAME_OVER:
				this.playMusic(Sounds.MUSIC_MENU, -1);
				game.isInited = false;
			}
			break;
		}
		this.setTexts();
	}

	/**
	 * Stops the current sound first, so only the new track plays.
	 */
	public void playMusic(int musicId, int times)
	{
		MainCanvas.soundManager.Stop();
		MainCanvas.soundManager.Play(musicId, times);
	}

	/**
	 * Draws a framed box from a nine-frame sprite: frames 0, 2, 6 and 8 are the corners, 1 and 7
	 * the top and bottom edges, 3 and 5 the sides, and 4 the fill. Tiles are repeated and clipped
	 * so the box is width by height around (cX, cY).
	 */
	public void paintTable(Graphics g, Sprite sprite, int cX, int cY, int width, int height)
	{
		// Height is raised to at least two tiles so the top and bottom corners fit; width gets no
		// such floor.
		if (height < sprite.getHeight() << 1)
			height = sprite.getHeight() << 1;
		int left = cX - (width >> 1);
		int top = cY - (height >> 1);

		// Tile counts round up to cover the inner span, and the clip trims the last tile. With
		// width 100 and 16-wide tiles the inner span is 68, giving 68 / 16 + 1 = 5 tiles, whose 80
		// pixels are clipped to 68.
		int countX = (width - (sprite.getWidth() << 1)) / sprite.getWidth() + 1;
		int countY = (height - (sprite.getHeight() << 1)) / sprite.getHeight() + 1;
		int iHeight2 = height - (sprite.getHeight() << 1);
		int iWidth2 = width - (sprite.getWidth() << 1);

		int iX = left;
		int iY = top;
		// paint top left corner
		sprite.setFrame(0);
		sprite.setPosition(iX, iY);
		sprite.paint(g);
		// paint left
		g.setClip(iX, iY + sprite.getHeight(), MainCanvas.WIDTH, iHeight2);
		// Left edge tiles are clipped to the inner height.
		for (int i = 0; i < countY; i++)
		{
			iY += sprite.getHeight();
			sprite.setFrame(3);
			sprite.setPosition(iX, iY);
			sprite.paint(g);
		}
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		// paint left bottom corner
		iY = top + height - sprite.getHeight();
		sprite.setFrame(6);
		sprite.setPosition(iX, iY);
		sprite.paint(g);
		// paint middle columns
		g.setClip(iX + sprite.getWidth(), top, iWidth2, MainCanvas.HEIGHT);
		// Each middle column paints its top edge, its fill tiles and its bottom edge, clipped to
		// the inner width.
		for (int i = 0; i < countX; i++)
		{
			iX += sprite.getWidth();
			iY = top;
			sprite.setFrame(1);
			sprite.setPosition(iX, iY);
			sprite.paint(g);
			for (int j = 0; j < countY; j++)
			{
				iY += sprite.getHeight();
				sprite.setFrame(4);
				sprite.setPosition(iX, iY);
				sprite.paint(g);
			}
			iY = top + height - sprite.getHeight();
			sprite.setFrame(7);
			sprite.setPosition(iX, iY);
			sprite.paint(g);
		}
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		// paint top right corner
		iX = left + width - sprite.getWidth();
		iY = top;
		sprite.setFrame(2);
		sprite.setPosition(iX, iY);
		sprite.paint(g);

		// paint right
		g.setClip(iX, iY + sprite.getHeight(), MainCanvas.WIDTH, iHeight2);
		// The right edge mirrors the left and is clipped to the inner height; the clip is reset
		// before the last corner.
		for (int i = 0; i < countY; i++)
		{
			iY += sprite.getHeight();
			sprite.setFrame(5);
			sprite.setPosition(iX, iY);
			sprite.paint(g);
		}
		// paint right bottom corner
		iY = top + height - sprite.getHeight();
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		sprite.setFrame(8);
		sprite.setPosition(iX, iY);
		sprite.paint(g);
	}
}
