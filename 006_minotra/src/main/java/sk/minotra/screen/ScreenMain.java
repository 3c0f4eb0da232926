/*
 * Runs the app's front end as a two-level state machine. The `screen` field picks intro, menu or
 * game, and `subScreen` picks the page within it. Each `update` tick counts down the flash and the
 * logo delay, runs one-shot loading steps and instruction scrolling, then asks for a repaint.
 * `paint` draws the background and the current page, then the soft-key icons. Key and pointer
 * releases become `nextScreen` calls, which set the flash, timers and localized texts. Loading
 * goes in a fixed order: `initGraphics`, `initIntro`, logo, language choice, `initTexts` (from
 * `nextScreen`), then `init` builds the menu and game; `bLoading` halts updates while a step runs.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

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

public class ScreenMain implements IScreen {

	// variables
	public MainCanvas mainCanvas;
	public GFont fontMain;
	// screens
	private Game game;
	/**
	 * The top-level states stored in `screen`. Sub-screen values reuse 0..4 in each group, so a
	 * sub-screen value means something only together with the current `screen`.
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
	public final byte MENU_QUIT = 3;
	public static final byte GAME_MAIN = 0;
	public static final byte GAME_OVER = 1;
	// menu items
	final byte ID_MENU_PLAY = 0;
	final byte ID_MENU_INSTRUCTIONS = 1;
	final byte ID_MENU_ABOUT = 2;
	final byte ID_MENU_SOUND = 3;
	/**
	 * Equals the number of `ID_MENU_*` items, which index `strTextMenu`, `rectMenuItems` and
	 * `menuItemsImages` in parallel.
	 */
	final byte ID_MENU_ITEMS_TOTAL = 4;
	// main
	private int iMenuItemsTotal;
	/**
	 * Holds one of the `SCREEN_*` values. It is written only through `beforeShow` and
	 * `nextScreen`.
	 */
	private int screen;
	public int subScreen;
	public int iSelectedMenuItem;
	/**
	 * While true, `update` does nothing and does not repaint, and `paintInstructions` skips the
	 * body text. Each init method sets it at its start and clears it at its end.
	 */
	public boolean bLoading = false;
	/**
	 * One rectangle per menu item, filled in by `init`. It is used both to draw the buttons and to
	 * hit-test pointer releases.
	 */
	Rectangle rectMenuItems[];
	int menuItemsImages[];
	// instructions text
	public boolean bDragInstructions = false;
	/**
	 * Number of wrapped lines in `prepText`, read by both text painters. It must be updated
	 * whenever `prepText` is replaced.
	 */
	private int iTextLines = 1;
	public String strTextBody;
	/**
	 * Menu labels, indexed by the `ID_MENU_*` values and filled by `setTexts` for `MENU_MAIN`.
	 */
	String strTextMenu[] = new String[4];
	/**
	 * Scratch strings. Slot 0 holds the instructions body; slots 0 and 1 hold the two about lines.
	 */
	String strTextPom[] = new String[3];
	/**
	 * Wrapped text shared by the centered dialogs and the instructions page. Whichever `setTexts`
	 * branch ran last decides its content.
	 */
	PreparedText prepText;
	private int iInstructionsCenterY;
	private int iInstructionsWidth;
	private int iInstructionsHeight;
	/**
	 * Pending scroll amount for the next update: negative scrolls up, positive scrolls down. Drags
	 * add to it, and without a drag it decays toward zero each tick.
	 */
	private int iTextShiftY = 0;
	/**
	 * Current scroll offset of the instructions text, held between 0 and `iInstructionsMaxShiftY`
	 * by `updateInstructions`.
	 */
	private int iInstructionsShiftY = 0;
	private int iInstructionsMaxShiftY = 0;
	// about
	private int iAboutCenterY;
	private int iAboutWidth;
	private int iAboutHeight;
	// intro
	private static final int DELAY_TIME = 3000;
	/**
	 * Remaining logo time. It starts at `DELAY_TIME` and goes down by each tick's `lTick`.
	 */
	private int delay;
	/**
	 * Indexed by `iSelectedLanguage`. Positions 0..5 match the `rectLanguages` grid and the sprite
	 * frames in `LANGUAGES`.
	 */
	private static String[] langCodes = { "en", "de", "pt", "fr", "es", "it" };
	private static final int LANGUAGES[] = { 0, 1, 2, 3, 4, 5 };
	private static final int MAX_LANGUAGES = 6;
	// languages
	private Rectangle rectLanguages[] = new Rectangle[MAX_LANGUAGES];
	private int iSelectedLanguage;
	/**
	 * Time left on the white flash shown after a menu or game transition. While it is positive,
	 * `paint` draws only white.
	 */
	private int iFlash;
	// images
	public static Image imgSplash;
	public static Image imgInlogic;
	public static Image imgDecor1;
	public static Image imgDecor2;
	public static Image imgDecor3;
	public static Image imgDecor4;
	// sprites
	public static Sprite sprLanguage;
	public static Sprite sprBoard;
	public static Sprite sprWall;
	public static Sprite sprLanguageOff;
	public static Sprite sprButtons;
	public static Sprite sprFKIcons;
	public static Sprite sprArrows;
	public static Sprite sprIcons;
	public static Sprite sprDialogBg;
	public static Sprite sprDots;
	public static Sprite sprNumbersSmall;
	// text headers
	private Rectangle rectTitleCenter;
	/**
	 * Height of the header table, 6 font heights as set by `init`. Only the lower half shows on
	 * screen.
	 */
	private int iHeaderHeight;
	
	// constructor
	public ScreenMain(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	/**
	 * Advances one frame by `lTick` and does nothing at all while the canvas reports an
	 * interruption. The intro init sub-screens each call `nextScreen` themselves, so each runs
	 * exactly once and the next tick sees the following state.
	 */
	public void update(long lTick) {
		// pause app if interrupted
		if (mainCanvas.isInterrupted())
			return;
		// draw flash if iFlash > 0
		if (iFlash > 0)
			iFlash -= lTick;
		else if (iFlash < 0)
			iFlash = 0;
		// loading
		if (!bLoading) {
			// update main screen
			switch (screen) {
			case SCREEN_INTRO:
				switch (subScreen) {
				case INTRO_INIT_GRAPHICS:
					initGraphics();
					break;
				case INTRO_INIT:
					initIntro();
					break;
				// Example: with `DELAY_TIME` 3000 and ticks of 50, the logo lasts about 60 updates
				// before moving to the language picker. A key or pointer release cuts the rest to
				// at most 100.
				case INTRO_LOGO_INLOGIC:
					if (delay > 0)
						delay -= lTick;
					else
						nextScreen(SCREEN_INTRO, INTRO_LANGUAGE);
					break;
				default:
					break;
				}
				break;
			case SCREEN_MENU:
				switch (subScreen) {
				case MENU_INSTRUCTIONS:
					updateInstructions();
					break;
				default:
					break;
				}
				break;
			case SCREEN_GAME:
				switch (subScreen) {
				case GAME_MAIN:
					game.update(lTick);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}				
			// repaint
			((Canvas) mainCanvas).repaint();
		}
	}

	/**
	 * Draws one frame. A positive `iFlash` paints the whole screen white and returns, hiding the
	 * page during the first 150 time units after a transition.
	 */
	public void paint(Graphics g) {
		// draw flash if iFlash > 0
		if (iFlash > 0) {
			// 16777215 is 0xFFFFFF, white.
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(16777215);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			return;
		}
		// background
		if (screen == SCREEN_GAME && subScreen == GAME_MAIN) {
			// The playing field gets its own background colour; every other page shares one
			// lighter colour.
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(0x0B58B8);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		} else {
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(0x5CC7FC);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
		// paint screens
		switch (screen) {
			case SCREEN_INTRO:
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
				default:
					break;
				}
				break;
			case SCREEN_MENU:
				switch (subScreen) {
				case MENU_MAIN:
					paintMainMenu(g);
					break;
				case MENU_INSTRUCTIONS:
					paintInstructions(g);
					break;
				case MENU_ABOUT:
					paintAbout(g);
					break;
				case MENU_QUIT:
					paintQuit(g);
					break;
				default:
					break;
				}
				break;
			case SCREEN_GAME:
				switch (subScreen) {
				case GAME_MAIN:
					game.paint(g);
					break;
				case GAME_OVER:
					game.paintGameOver(g);
					break;
				default:
					break;
				}
				break;
			default:
				break;
		}
		// Soft-key icons go last so they sit on top of the page content.
		paintControls(g);
	}
	
	public void paintDecors(Graphics g) {
		g.drawImage(imgDecor1,
				MainCanvas.WIDTH - imgDecor1.getWidth(),
				MainCanvas.HEIGHT >> 1,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(imgDecor2,
				MainCanvas.WIDTH - imgDecor2.getWidth(),
				0,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(imgDecor3,
				0,
				0,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(imgDecor4,
				0,
				MainCanvas.HEIGHT >> 1,
				Graphics.LEFT | Graphics.VCENTER);
	}
	
	/**
	 * Chooses which soft-key corners to draw for the current state. The numbers are `sprIcons`
	 * frames; pages with no listed case draw no soft keys.
	 */
	public void paintControls(Graphics g) {
		switch (screen) {
		case SCREEN_INTRO:
			switch (subScreen) {
			case INTRO_ENABLE_MUSIC:
				paintLeftButton(g, 9);
				paintRightButton(g, 6);
				break;
			case INTRO_LANGUAGE:
				paintLeftButton(g, 9);
				break;
			}
			break;
		case SCREEN_MENU:
			switch (subScreen) {
			case MENU_MAIN:
				paintLeftButton(g, 9);
				paintRightButton(g, 10);
				break;
			case MENU_INSTRUCTIONS:
			case MENU_ABOUT:
				paintRightButton(g, 5);
				break;
			case MENU_QUIT:
				paintLeftButton(g, 9);
				paintRightButton(g, 6);
				break;
			}
			break;
		case SCREEN_GAME:
			switch (subScreen) {
			case GAME_MAIN:
				paintRightButton(g, 5);
				break;
			case GAME_OVER:
				paintLeftButton(g, 9);
				paintRightButton(g, 6);
				break;
			}
			break;
		}
	}
	
	/**
	 * Draws the left soft-key plate (`sprFKIcons` frame 0) in the bottom-left corner. The
	 * requested `sprIcons` frame is centered horizontally on it and top-aligned with it.
	 */
	public void paintLeftButton(Graphics g, int frame) {
		sprFKIcons.setFrame(0);
		sprFKIcons.setPosition(0, MainCanvas.HEIGHT - sprFKIcons.getHeight());
		sprFKIcons.paint(g);
		sprIcons.setFrame(frame);
		sprIcons.setPosition((sprFKIcons.getWidth() >> 1) - (sprIcons.getWidth() >> 1),
							 MainCanvas.HEIGHT - sprFKIcons.getHeight());
		sprIcons.paint(g);
	}
	
	/**
	 * Mirror of `paintLeftButton` for the bottom-right corner. The icon is centered on the plate's
	 * midpoint, half a plate width in from the right edge.
	 */
	public void paintRightButton(Graphics g, int frame) {
		sprFKIcons.setFrame(0);
		sprFKIcons.setPosition(MainCanvas.WIDTH - sprFKIcons.getWidth(),
							 MainCanvas.HEIGHT - sprFKIcons.getHeight());
		sprFKIcons.paint(g);
		sprIcons.setFrame(frame);
		sprIcons.setPosition(MainCanvas.WIDTH - (sprFKIcons.getWidth() >> 1) - (sprIcons.getWidth() >> 1),
							 MainCanvas.HEIGHT - sprFKIcons.getHeight());
		sprIcons.paint(g);
	}
	
	/**
	 * Frames the logo in a dialog table 1.5 times the image's size, with both centered on the
	 * screen.
	 */
	public void paintLogoInlogic(Graphics g) {
		// dialogbox
		paintTable(g, sprDialogBg,
				MainCanvas.WIDTH >> 1,
				MainCanvas.HEIGHT >> 1,
				imgInlogic.getWidth() + (imgInlogic.getWidth() >> 1), 
				imgInlogic.getHeight() + (imgInlogic.getHeight() >> 1));
		// image
		g.drawImage(imgInlogic,
				(MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1),
				(MainCanvas.HEIGHT >> 1) - (imgInlogic.getHeight() >> 1),
				Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws all six flags. Every flag except the selected one gets the matching `sprLanguageOff`
	 * frame on top, so only the selection shows plain.
	 */
	public void paintLanguages(Graphics g) {
		for (int i = 0; i < MAX_LANGUAGES; i++) {
			sprLanguage.setFrame(LANGUAGES[i]);
			sprLanguage.setPosition(rectLanguages[i].x, rectLanguages[i].y);
			sprLanguage.paint(g);
			if (i != iSelectedLanguage) {
				sprLanguageOff.setFrame(LANGUAGES[i]);
				sprLanguageOff.setPosition(rectLanguages[i].x, rectLanguages[i].y);
				sprLanguageOff.paint(g);
			}
		}
	}

	/**
	 * The dialog is twice the title rectangle's height. The text block is centered on the screen
	 * middle by `paintTextInRectangle`.
	 */
	public void paintEnableMusic(Graphics g) {
		paintTable(g, sprDialogBg,
				MainCanvas.WIDTH >> 1,
				MainCanvas.HEIGHT >> 1,
				rectTitleCenter.width, rectTitleCenter.height << 1);
		paintTextInRectangle(g, rectTitleCenter);
	}

	public void paintTitle(Graphics g) {
		g.drawImage(imgSplash,
				(MainCanvas.WIDTH >> 1) - (imgSplash.getWidth() >> 1),
				0,
				Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Splash image on top, then one button per menu item. The selection only changes the boolean
	 * passed on.
	 */
	public void paintMainMenu(Graphics g) {
		paintTitle(g);
		for (int i = 0; i < iMenuItemsTotal; i++)
			if (i == iSelectedMenuItem)
				paintMenuButton(g, rectMenuItems[i],
						strTextMenu[i],
						menuItemsImages[i],
						true);
			else
				paintMenuButton(g, rectMenuItems[i],
						strTextMenu[i],
						menuItemsImages[i],
						false);
	}
	
	/**
	 * The button plate is at the rectangle's corner and the icon a quarter icon-width in from its
	 * left. The label starts at 1.125 icon widths from the left and is vertically centered on the
	 * rectangle.
	 */
	private void paintMenuButton(Graphics g, Rectangle bounds, String text, int iconFrame, boolean selected) {
		sprButtons.setFrame(0);
		sprButtons.setPosition(bounds.x, bounds.y);
		sprButtons.paint(g);
		sprIcons.setFrame(iconFrame);
		sprIcons.setPosition(bounds.x
				+ (sprIcons.getWidth() >> 2), bounds.y);
		sprIcons.paint(g);
		fontMain.drawString(g, text.toCharArray(),
				bounds.x + sprIcons.getWidth() + (sprIcons.getWidth() >> 3),
				bounds.getCenterY(),
				Graphics.LEFT | Graphics.VCENTER);
	}
	
	public void paintInstructions(Graphics g) {
		// paint header table
		paintHeader(g);
		// paint instructions text
		if (!bLoading) {
			paintInstructionsText(g);
		}
	}

	/**
	 * The table is centered on y 0, so only its lower half is on screen. Example: header height 60
	 * leaves 30 visible pixels, and the text is centered at y 15, the middle of that half.
	 */
	public void paintHeader(Graphics g) {
		// paint table
		paintTable(g, sprDialogBg,
				MainCanvas.WIDTH >> 1,
				0,
				rectTitleCenter.width, iHeaderHeight);
		// header text
		fontMain.drawString(g, strTextBody.toCharArray(),
				MainCanvas.WIDTH >> 1,
				iHeaderHeight >> 2,
				Graphics.HCENTER | Graphics.VCENTER);
	}
	
	/**
	 * Applies one tick of `iTextShiftY` to the scroll offset and clamps it to [0,
	 * `iInstructionsMaxShiftY`]. Hitting either end zeroes the pending shift. When not dragging,
	 * the remaining shift shrinks by `HEIGHT/64` toward zero. Example: `HEIGHT` 320 gives a step
	 * of 5, so a shift of -12 moves the text by -12, -7 and -2 on successive ticks, then stops.
	 * When dragging, the shift is used once, because `pointerDragged` supplies a new one for each
	 * move.
	 */
	public void updateInstructions() {
		// up
		if (iTextShiftY < 0) {
			if (iInstructionsShiftY > 0) {
				iInstructionsShiftY += iTextShiftY;
				if (iInstructionsShiftY <= 0) {
					iInstructionsShiftY = 0;
					iTextShiftY = 0;
				} else {
					if (bDragInstructions)
						iTextShiftY = 0;
					else {
						// Drops the step back to zero if it overshoots, so inertia never reverses
						// direction.
						iTextShiftY += MainCanvas.HEIGHT >> 6;
						if (iTextShiftY > 0)
							iTextShiftY = 0;
					}
				}
			} else
				iTextShiftY = 0;
		}
		// down
		if (iTextShiftY > 0) {
			// If the text is shorter than the box, the maximum is negative, this test fails from
			// offset 0, and downward scrolling is ignored.
			if (iInstructionsShiftY < iInstructionsMaxShiftY) {
				iInstructionsShiftY += iTextShiftY;
				if (iInstructionsShiftY >= iInstructionsMaxShiftY) {
					iInstructionsShiftY = iInstructionsMaxShiftY;
					iTextShiftY = 0;
				}	else {
					if (bDragInstructions)
						iTextShiftY = 0;
					else {
						iTextShiftY -= MainCanvas.HEIGHT >> 6;
						if (iTextShiftY < 0)
							iTextShiftY = 0;
					}
				}
			} else
				iTextShiftY = 0;
		}
	}
	
  /**
   * Strict bounds test against the instructions box, which is centered horizontally on the screen
   * and vertically on `iInstructionsCenterY`. Points on the edge count as outside.
   */
  public boolean isPressedInstructionsText(int x, int y) {
    if (x > (MainCanvas.WIDTH >> 1) - (iInstructionsWidth >> 1)
        && x < (MainCanvas.WIDTH >> 1) + (iInstructionsWidth >> 1)
        && y > iInstructionsCenterY - (iInstructionsHeight >> 1)
        && y < iInstructionsCenterY + (iInstructionsHeight >> 1)) {
      return true;
    }
    return false;
  }
  
	/**
	 * Draws the box, an up arrow while scrolled down, a down arrow while more text lies below,
	 * then the lines clipped to the inner band.
	 */
	public void paintInstructionsText(Graphics g) {
		paintTable(g, sprDialogBg,
				MainCanvas.WIDTH >> 1,
				iInstructionsCenterY,
				iInstructionsWidth,
				iInstructionsHeight);
		// text
		int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1)
				+ (sprArrows.getHeight() << 1);
		int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1)
				- (sprArrows.getHeight() << 1);
		// paint arrows
		if (iInstructionsShiftY > 0) {
			sprArrows.setFrame(0);
			sprArrows.setPosition(
					(MainCanvas.WIDTH >> 1) - (sprArrows.getWidth() >> 1),
					iTextYUp - sprArrows.getHeight() - (sprArrows.getHeight() >> 1));
			sprArrows.paint(g);
		}
		if (iInstructionsShiftY < iInstructionsMaxShiftY) {
			sprArrows.setFrame(1);
			sprArrows.setPosition(
					(MainCanvas.WIDTH >> 1) - (sprArrows.getWidth() >> 1),
					iTextYDown + (sprArrows.getHeight() >> 1));
			sprArrows.paint(g);
		}
		// clip
		g.setClip(0, iTextYUp,
				MainCanvas.WIDTH,
				iTextYDown - iTextYUp);
		int lineY = 0;
		for (int i = 0; i < iTextLines; i++) {
			lineY = iTextYUp + (i + 1) * fontMain.getHeight() - iInstructionsShiftY;
			// Only lines that fit fully inside the box are drawn, which avoids text calls for
			// lines far off-screen. The clip then trims partly hidden lines at the band edges.
			if (lineY > iInstructionsCenterY - (iInstructionsHeight >> 1)
					&& lineY + fontMain.getHeight() < iInstructionsCenterY + (iInstructionsHeight >> 1))
				fontMain.drawString(g, prepText.getText(i).toCharArray(), 
						MainCanvas.WIDTH >> 1,
						lineY,
						Graphics.TOP | Graphics.HCENTER);
		}
		// reset clip
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	/**
	 * Header plus a dialog holding the logo and two centered lines. If half the box is taller than
	 * the logo, the logo sits just above the box center and the lines go in the lower quarter.
	 * Otherwise the logo is pinned half a font height below the box top and the lines start one
	 * font height below center.
	 */
	public void paintAbout(Graphics g) {
		int pomY;
		// paint header table
		paintHeader(g);
		// paint about table
		paintTable(g, sprDialogBg,
				MainCanvas.WIDTH >> 1,
				iAboutCenterY,
				iAboutWidth,
				iAboutHeight);
		// text
		if (iAboutCenterY - (iAboutHeight >> 1) < iAboutCenterY - imgInlogic.getHeight()) {
			g.drawImage(imgInlogic,
					(MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1),
					iAboutCenterY - imgInlogic.getHeight() + (imgInlogic.getHeight() >> 3),
					Graphics.TOP | Graphics.LEFT);
			// Places the two lines so that they sit above the point one quarter of the box height
			// below center.
			pomY = iAboutCenterY + (iAboutHeight >> 2) - (fontMain.getHeight() >> 1) - fontMain.getHeight();
			fontMain.drawString(g, strTextPom[0].toCharArray(),
					(MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextPom[0].toCharArray()) >> 1),
					pomY,
					Graphics.TOP | Graphics.LEFT);
			pomY += fontMain.getHeight();
			fontMain.drawString(g, strTextPom[1].toCharArray(),
					(MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextPom[1].toCharArray()) >> 1),
					pomY,
					Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(imgInlogic,
					(MainCanvas.WIDTH >> 1) - (imgInlogic.getWidth() >> 1),
					iAboutCenterY - (iAboutHeight >> 1) + (fontMain.getHeight() >> 1),
					Graphics.TOP | Graphics.LEFT);
			pomY = iAboutCenterY + fontMain.getHeight();
			fontMain.drawString(g, strTextPom[0].toCharArray(),
					(MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextPom[0].toCharArray()) >> 1),
					pomY,
					Graphics.TOP | Graphics.LEFT);
			pomY += fontMain.getHeight();
			fontMain.drawString(g, strTextPom[1].toCharArray(),
					(MainCanvas.WIDTH >> 1) - (fontMain.stringWidth(strTextPom[1].toCharArray()) >> 1),
					pomY,
					Graphics.TOP | Graphics.LEFT);
		}
	}
	
	/**
	 * Quit confirmation; the same layout as `paintEnableMusic`.
	 */
	public void paintQuit(Graphics g) {
		paintTable(g, sprDialogBg,
				MainCanvas.WIDTH >> 1,
				MainCanvas.HEIGHT >> 1,
				rectTitleCenter.width, rectTitleCenter.height << 1);
		paintTextInRectangle(g, rectTitleCenter);
	}
	
	/**
	 * Only the rectangle's center X is used. The block of `iTextLines` lines is centered on the
	 * screen's vertical middle. Example: 3 lines of 12 pixels at `HEIGHT` 320 start at y 141.
	 */
	public void paintTextInRectangle(Graphics g, Rectangle rect) {
		int iCenterY = MainCanvas.HEIGHT >> 1;
		int textHeight = fontMain.getHeight() * iTextLines;
		int pomY = iCenterY - (textHeight >> 1) - 1;
		for (int i = 0; i < iTextLines; i++) {
			fontMain.drawString(g, prepText.getText(i).toCharArray(), 
					rect.getCenterX(),
					pomY,
					Graphics.TOP | Graphics.HCENTER);
			pomY += fontMain.getHeight();
		}
	}

	/**
	 * Wraps `s` into `prepText` at 7/8 of the title width and grows the title height to fit.
	 * Example: font 12, width 180, and a 3-line wrap give a wrap width of 158 and a height of 18 +
	 * 24 + 1 = 43. Calling this replaces the shared `prepText` and `iTextLines`.
	 */
	public void setTitleCenter(String s) {
		// Always restarts from 1.5 font heights, so the height computed in `initIntro` only lasts
		// until the first call.
		rectTitleCenter.height = fontMain.getHeight() + (fontMain.getHeight() >> 1);
		int textMaxWidth = rectTitleCenter.width - (rectTitleCenter.width >> 3);
		prepText = new PreparedText(fontMain);
		prepText.prepareText(s, textMaxWidth);
		iTextLines = prepText.getTextHeight() / fontMain.getHeight();
		if (iTextLines > 1)
			rectTitleCenter.height += (iTextLines - 1) * fontMain.getHeight() + 1;
	}
	
	/**
	 * Only the running game receives key presses. Menu and intro navigation happens on release in
	 * `keyReleased`.
	 */
	public void keyPressed(int keyCode) {
		if (screen == SCREEN_GAME
			&& subScreen == GAME_MAIN)
			game.keyPressed(keyCode);
	}
	
	/**
	 * Stores the choice in `Profile` and switches both the sound and music channels of the sound
	 * manager. `soundOff` is the exact inverse.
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
	 * Moves the selection in the 2-column by 3-row flag grid, where index = row*2 + column. 0 =
	 * up, 1 = down, 2 = left, 3 = right. Up and down wrap within a column (0 up goes to 4, 5 down
	 * goes to 1). Left and right walk the indices 0..5 in order and wrap at the ends, so right
	 * from 1 goes to 2 on the next row.
	 */
	public void changeLanguage(int iType) {
		switch (iType) {
		// up
		case 0:
			if (iSelectedLanguage > 1)
				iSelectedLanguage -= 2;
			else
				if (iSelectedLanguage == 0)
					iSelectedLanguage = 4;
				else
					iSelectedLanguage = 5;
			break;
		// down
		case 1:
			if (iSelectedLanguage == 4)
				iSelectedLanguage = 0;
			else if (iSelectedLanguage == 5)
				iSelectedLanguage = 1;
			else
				iSelectedLanguage += 2;
			break;
		// left
		case 2:
			if (iSelectedLanguage > 0)
				iSelectedLanguage--;
			else
				iSelectedLanguage = 5;
			break;
		// right
		case 3:
			if (iSelectedLanguage < 5)
				iSelectedLanguage++;
			else
				iSelectedLanguage = 0;
			break;
		}
	}
	
	/**
	 * Flips music, saves the profile, restarts the menu music when turned on, and sets the sound
	 * item's icon frame. `setTexts` then rebuilds the menu labels so the on/off suffix matches.
	 */
	public void changeSound() {
		Profile.bMusic = !Profile.bMusic;
		Profile.save();
		// sound on
		if (Profile.bMusic) {
			soundOn();
			playMusic(Sounds.MUSIC_MENU, -1);
			menuItemsImages[ID_MENU_SOUND] = 3;
		}
		// sound off
		else {
			soundOff();
			menuItemsImages[ID_MENU_SOUND] = 4;
		}
		// set texts
		setTexts();
	}
	
	/**
	 * Positive moves down and anything else moves up; both wrap. Example: with 4 items, down from
	 * 3 gives 0 and up from 0 gives 3.
	 */
	public void changeSelectedMenuItem(int iShift) {
		if (iShift > 0)	{ // down
			if (iSelectedMenuItem < iMenuItemsTotal - 1)
				iSelectedMenuItem++;
			else
				iSelectedMenuItem = 0;
		} else { // up
			if (iSelectedMenuItem > 0)
				iSelectedMenuItem--;
			else
				iSelectedMenuItem = iMenuItemsTotal - 1;
		}
	}
	
	/**
	 * All menu and intro navigation happens on key release. Keycodes 50, 56, 52, 54 and 53 are the
	 * keypad digits 2, 8, 4, 6 and 5, used as alternatives to the action checks.
	 */
	public void keyReleased(int keyCode) {
		switch (screen) {
		case SCREEN_INTRO:
			switch (subScreen) {
			case INTRO_LOGO_INLOGIC:
				// shorten the remaining logo time
				if (delay > 100)
					delay = 100;
				break;
			case INTRO_LANGUAGE:
				// On the language page, the arrows only move the selection. Confirming moves to
				// the music question, and that `nextScreen` call loads the language's texts.
				if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
					changeLanguage(0); // up
				} else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
					changeLanguage(1); // down
				} else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
					changeLanguage(2);
				} else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
					changeLanguage(3);
				} else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
					nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
				}
				break;
			case INTRO_ENABLE_MUSIC:
				// Both answers call `init` only after the sound state is set, because `init` reads
				// `Profile.bMusic` to choose between menu music and silence.
				if (Keys.isFKLeftCode(keyCode)) {
					soundOn();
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
				// The keyboard path mirrors the pointer path in `pointerReleased`: the right soft
				// key asks to quit, and the left key or fire activates the selected item.
				if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
					changeSelectedMenuItem(1); // down
				} else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
					changeSelectedMenuItem(-1); // up
				} else if (Keys.isFKRightCode(keyCode)) {
					nextScreen(SCREEN_MENU, MENU_QUIT);
				} else if (Keys.isFKLeftCode(keyCode) || Keys.isActionPressed(5) || Keys.isKeyPressed(53))
					switch (iSelectedMenuItem) {
					case ID_MENU_PLAY:
						nextScreen(SCREEN_GAME, GAME_MAIN);
						break;
					case ID_MENU_INSTRUCTIONS:
						nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
						break;
					case ID_MENU_ABOUT:
						nextScreen(SCREEN_MENU, MENU_ABOUT);
						break;
					case ID_MENU_SOUND:
						changeSound();
						break;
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
			case GAME_MAIN:
				if (Keys.isFKRightCode(keyCode)) {
					nextScreen(SCREEN_MENU, MENU_MAIN);
					// play music
					playMusic(Sounds.MUSIC_MENU, -1);
				}
				break;
			case GAME_OVER:
				if (Keys.isFKRightCode(keyCode)) {
					nextScreen(SCREEN_MENU, MENU_MAIN);
				} else if (Keys.isFKLeftCode(keyCode)) {
					nextScreen(SCREEN_GAME, GAME_MAIN);
				}
				break;
			}
			break;
		}
	}
	
	/**
	 * A press inside the instructions box starts a drag. Presses on the game page go to the game;
	 * other pages react only on release.
	 */
	public void pointerPressed(int x, int y) {
		if (screen == SCREEN_MENU
				&& subScreen == MENU_INSTRUCTIONS) {
			if (isPressedInstructionsText(x, y)) {
				bDragInstructions = true;
			}
		} else if (screen == SCREEN_GAME
				&& subScreen == GAME_MAIN)
			game.pointerPressed(x, y);
	}
	
	
	public void quit() {
		X.quitApp();
	}
	
	/**
	 * Hit-test for the bottom-left soft-key corner, sized like the `sprFKIcons` plate, with edges
	 * inclusive.
	 */
	public boolean isLeftButtonPressed(int x, int y) {
		if (x <= sprFKIcons.getWidth()
				&& y >= MainCanvas.HEIGHT - sprFKIcons.getHeight())
			return true;
		return false;
	}

	public boolean isRightButtonPressed(int x, int y) {
		if (x >= MainCanvas.WIDTH - sprFKIcons.getWidth()
				&& y >= MainCanvas.HEIGHT - sprFKIcons.getHeight())
			return true;
		return false;
	}
	
	/**
	 * Turns vertical pointer movement into scroll. Moving the finger up (y decreasing) gives a
	 * positive shift, which scrolls the text down. Leaving the box ends the drag, but this last
	 * movement still counts.
	 */
	public void pointerDragged(int x, int y) {
		if (screen == SCREEN_MENU
			&& subScreen == MENU_INSTRUCTIONS
			&& bDragInstructions) {
			if (!isPressedInstructionsText(x, y))
				bDragInstructions = false;
			// Updating `MainCanvas.lastPointerPressedY` makes the next drag event add only its own
			// increment. Example: 200 then 190 then 185 adds 10 and then 5.
			iTextShiftY += MainCanvas.lastPointerPressedY - y;
			MainCanvas.lastPointerPressedY = y;
		}
	}
	
	/**
	 * Ends any instructions drag first, then handles taps. Every tap action happens on release,
	 * mirroring `keyReleased`.
	 */
	public void pointerReleased(int x, int y) {
		if (screen == SCREEN_MENU
				&& subScreen == MENU_INSTRUCTIONS
				&& bDragInstructions)
			bDragInstructions = false;
		switch (screen) {
		case SCREEN_INTRO:
			switch (subScreen) {
			case INTRO_LOGO_INLOGIC:
				// shorten the remaining logo time
				if (delay > 100)
					delay = 100;
				break;
			// A tap on a flag selects it and confirms in one step. The return skips the soft-key
			// check below.
			case INTRO_LANGUAGE:
				// language images
				for (int i = 0; i < MAX_LANGUAGES; i++)
					if (rectLanguages[i].contains(x, y)) {
						iSelectedLanguage = i;
						nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
						return;
					}
				// choose
				if (isLeftButtonPressed(x, y)) {
					nextScreen(SCREEN_INTRO, INTRO_ENABLE_MUSIC);
				}
				break;
			case INTRO_ENABLE_MUSIC:
				if (isLeftButtonPressed(x, y)) {
					soundOn();
					init();
				}
				else if (isRightButtonPressed(x, y))
				{
					soundOff();
					init();
				}
				break;
			}
			break;
		case SCREEN_MENU:
			switch (subScreen) {
			// The right soft key is tested before the items, so a tap there opens the quit
			// confirmation even if it overlaps a button. A tap on a button selects and activates
			// it at once.
			case MENU_MAIN:
				if (isRightButtonPressed(x, y)) {
					nextScreen(SCREEN_MENU, MENU_QUIT);
					break;
				}
				// menu items
				for (int i = 0; i < iMenuItemsTotal; i++)
					if (rectMenuItems[i].contains(x, y)) {
						iSelectedMenuItem = i;
						switch (iSelectedMenuItem) {
						case ID_MENU_PLAY:
							nextScreen(SCREEN_GAME, GAME_MAIN);
							break;
						case ID_MENU_INSTRUCTIONS:
							nextScreen(SCREEN_MENU, MENU_INSTRUCTIONS);
							break;
						case ID_MENU_ABOUT:
							nextScreen(SCREEN_MENU, MENU_ABOUT);
							break;
						case ID_MENU_SOUND:
							changeSound();
							break;
						}
						return;
					}
				break;
			case MENU_INSTRUCTIONS:
				if (isRightButtonPressed(x, y)) {
					nextScreen(SCREEN_MENU, MENU_MAIN);
				}
				break;
			case MENU_ABOUT:
				if (isRightButtonPressed(x, y)) {
					nextScreen(SCREEN_MENU, MENU_MAIN);
				}
				break;
			case MENU_QUIT:
				if (isLeftButtonPressed(x, y)) {
					quit();
				}
				else if (isRightButtonPressed(x, y))
				{
					nextScreen(SCREEN_MENU, MENU_MAIN);
				}
				break;
			}
			break;
		case SCREEN_GAME:
			if (subScreen == GAME_MAIN) {
				if (isRightButtonPressed(x, y)) {
					nextScreen(SCREEN_MENU, MENU_MAIN);
					// play music
					playMusic(Sounds.MUSIC_MENU, -1);
				}
			} else if (subScreen == GAME_OVER) {
				if (isLeftButtonPressed(x, y)) {
					nextScreen(SCREEN_GAME, GAME_MAIN);
				}
				else if (isRightButtonPressed(x, y))
				{
					nextScreen(SCREEN_MENU, MENU_MAIN);
				}
			}
			break;
		}
	}
	
	public void afterHide() {}
	
	/**
	 * Reloads the profile and restarts at the first intro state, so the next `update` begins
	 * loading graphics.
	 */
	public void beforeShow() {
		Profile.load();
		screen = SCREEN_INTRO;
		subScreen = INTRO_INIT_GRAPHICS;
	}
	
	/**
	 * Music is silenced only after the intro. A running game is also paused.
	 */
	public void beforeInteruption() {
		if (screen != SCREEN_INTRO) {
			MainCanvas.soundManager.Stop();
			if (screen == SCREEN_GAME
					&& subScreen == GAME_MAIN)
				game.pause();
		}
	}

	/**
	 * Resumes the music that fits the current page, skipped during the intro.
	 */
	public void afterInteruption() {
		if (screen != SCREEN_INTRO) {
			if (screen == SCREEN_GAME
					&& subScreen == GAME_MAIN)
				playMusic(Sounds.MUSIC_GAME, -1);
			else
				playMusic(Sounds.MUSIC_MENU, -1);
		}
	}
	
	/**
	 * Loads the font, six images and eleven sprites into the static fields, then moves to
	 * `INTRO_INIT`. It must run before anything that reads sprite or font sizes.
	 */
	public void initGraphics() {
		bLoading = true;
		// load fonts
		Resources.loadGFonts(new int[] {
			0
		});
		fontMain = Resources.resGFonts[0];
		// images
		Resources.loadImages(new int[] {
			1,
			2,
			3,
			4,
			5,
			6
		});
		imgSplash = Resources.resImgs[1];
		imgInlogic = Resources.resImgs[2];
		imgDecor1 = Resources.resImgs[3];
		imgDecor2 = Resources.resImgs[4];
		imgDecor3 = Resources.resImgs[5];
		imgDecor4 = Resources.resImgs[6];
		// sprites
		Resources.loadSprites(new int[] {
			0,
			8,
			10,
			9,
			2,
			3,
			4,
			5,
			6,
			1,
			7
		});
		// Each sprite is read from `resSprs` at the same id that was passed in the load list, not
		// at its position in that list.
		sprLanguage = Resources.resSprs[0];
		sprLanguageOff = Resources.resSprs[1];
		sprBoard = Resources.resSprs[8];
		sprWall = Resources.resSprs[10];
		sprButtons = Resources.resSprs[2];
		sprDialogBg = Resources.resSprs[3];
		sprDots = Resources.resSprs[4];
		sprFKIcons = Resources.resSprs[5];
		sprArrows = Resources.resSprs[9];
		sprIcons = Resources.resSprs[6];
		sprNumbersSmall = Resources.resSprs[7];
		// set next screen - init
		nextScreen(SCREEN_INTRO, INTRO_INIT);
		bLoading = false;
	}

	/**
	 * Lays out the language grid and the centered title rectangle from the loaded sprite and font
	 * sizes, then starts the logo timer.
	 */
	public void initIntro() {
		bLoading = true;
		// language
		iSelectedLanguage = 0;
		// Two columns of flags with a quarter flag-width gap each side of the screen center. Rows
		// are stacked at one and a quarter flag heights, with the middle row centered vertically.
		rectLanguages[0] = new Rectangle(
				(MainCanvas.WIDTH >> 1) - sprLanguage.getWidth() - (sprLanguage.getWidth() >> 2), 
				(MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1) - (sprLanguage.getHeight() >> 2) - sprLanguage.getHeight(),
				sprLanguage.getWidth(),
				sprLanguage.getHeight());
		rectLanguages[1] = new Rectangle(
				(MainCanvas.WIDTH >> 1) + (sprLanguage.getWidth() >> 2), 
				(MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1) - (sprLanguage.getHeight() >> 2) - sprLanguage.getHeight(),
				sprLanguage.getWidth(),
				sprLanguage.getHeight());
		rectLanguages[2] = new Rectangle(
				(MainCanvas.WIDTH >> 1) - sprLanguage.getWidth() - (sprLanguage.getWidth() >> 2), 
				(MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1),
				sprLanguage.getWidth(),
				sprLanguage.getHeight());
		rectLanguages[3] = new Rectangle(
				(MainCanvas.WIDTH >> 1) + (sprLanguage.getWidth() >> 2), 
				(MainCanvas.HEIGHT >> 1) - (sprLanguage.getHeight() >> 1),
				sprLanguage.getWidth(),
				sprLanguage.getHeight());
		rectLanguages[4] = new Rectangle(
				(MainCanvas.WIDTH >> 1) - sprLanguage.getWidth() - (sprLanguage.getWidth() >> 2), 
				(MainCanvas.HEIGHT >> 1) + (sprLanguage.getHeight() >> 1) + (sprLanguage.getHeight() >> 2),
				sprLanguage.getWidth(),
				sprLanguage.getHeight());
		rectLanguages[5] = new Rectangle(
				(MainCanvas.WIDTH >> 1) + (sprLanguage.getWidth() >> 2), 
				(MainCanvas.HEIGHT >> 1) + (sprLanguage.getHeight() >> 1) + (sprLanguage.getHeight() >> 2),
				sprLanguage.getWidth(),
				sprLanguage.getHeight());
		// title
		int pomMenuButtonHeight = (fontMain.getHeight() << 2) + (fontMain.getHeight() >> 1);
		// The title is 3/4 of the screen width. Example: `WIDTH` 240 gives 180, placed at x 30.
		int pomMenuButtonWidth = MainCanvas.WIDTH 
				- (MainCanvas.WIDTH >> 2);
		// Screens up to 240 pixels high get a smaller title rectangle near the top instead of one
		// centered on the screen.
		if (MainCanvas.HEIGHT < 241)
			rectTitleCenter = new Rectangle(
					(MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1),
					MainCanvas.HEIGHT >> 4,
					pomMenuButtonWidth,
					pomMenuButtonHeight >> 2);
		else
			rectTitleCenter = new Rectangle(
					(MainCanvas.WIDTH >> 1) - (pomMenuButtonWidth >> 1),
					(MainCanvas.HEIGHT >> 1) - (pomMenuButtonHeight >> 1),
					pomMenuButtonWidth,
					pomMenuButtonHeight);
		nextScreen(SCREEN_INTRO, INTRO_LOGO_INLOGIC);
		bLoading = false;
	}

	/**
	 * Builds the game and the menu after the music question. It relies on `initTexts` having set
	 * `iMenuItemsTotal` and loaded the texts, which `nextScreen` into `INTRO_ENABLE_MUSIC` does
	 * first. It also sets the header height to 6 font heights (60 for a 12-pixel font) and the
	 * instructions and about box sizes.
	 */
	public void init() {
		bLoading = true;
		// init game
		game = new Game(this);
		// set next screen - main menu
		nextScreen(SCREEN_MENU, MENU_MAIN);
		// free used resources
		Resources.freeSprites(new int[] {
			0,
		});
		// Only the language picker used this sprite. It is released here once the choice is made.
		sprLanguage = null;
		System.gc();
		// header - size and text pos 
		iHeaderHeight = fontMain.getHeight() + (fontMain.getHeight() << 1) << 1;
		// menu items types
		rectMenuItems = new Rectangle[iMenuItemsTotal];
		// The buttons are stacked and centered in the space between the splash image and the
		// soft-key bar.
		int iTitleH = imgSplash.getHeight();
		int iControlH = sprFKIcons.getHeight();
		int iMnuItemsH = MainCanvas.HEIGHT - iTitleH - iControlH;
		// Example: `HEIGHT` 320, title 100, controls 20, 4 buttons of 40 give an area of 200,
		// `offY` (200 - 160)/2 = 20, and a first button at y 120.
		int offY = (iMnuItemsH - iMenuItemsTotal * sprButtons.getHeight()) >> 1;
		for (int i = 0; i < iMenuItemsTotal; i++) {
			rectMenuItems[i] = new Rectangle(
					(MainCanvas.WIDTH >> 1) - (sprButtons.getWidth() >> 1),
					iTitleH + offY + i * sprButtons.getHeight(),
					sprButtons.getWidth(),
					sprButtons.getHeight());
		}
		menuItemsImages = new int[iMenuItemsTotal];
		menuItemsImages[ID_MENU_PLAY] = 1;
		menuItemsImages[ID_MENU_INSTRUCTIONS] = 2;
		menuItemsImages[ID_MENU_ABOUT] = 0;
		menuItemsImages[ID_MENU_SOUND] = 3;
		// instructions
		iInstructionsCenterY = (MainCanvas.HEIGHT >> 1) + (iHeaderHeight >> 1)
				- sprFKIcons.getHeight();
		// The instructions box spans the header's visible bottom to two soft-key heights above the
		// screen bottom. Its center is shifted down by half the header and up by one soft-key
		// height.
		iInstructionsWidth = rectTitleCenter.width;
		iInstructionsHeight = MainCanvas.HEIGHT - (iHeaderHeight >> 1) - (sprFKIcons.getHeight() << 1);
		// about
		iAboutCenterY = (MainCanvas.HEIGHT >> 1) + (iHeaderHeight >> 1)
				- sprFKIcons.getHeight();
		iAboutWidth = rectTitleCenter.width;
		// On short screens the about box matches the instructions box. Otherwise it is sized to
		// the logo plus 8 font heights.
		if (MainCanvas.HEIGHT < 241) {
			iAboutHeight = iInstructionsHeight;
		} else {
			iAboutHeight = imgInlogic.getHeight() + (fontMain.getHeight() << 3);
		}
		// music
		if (Profile.bMusic) {
			// The sound icon frame is set here as well as in `changeSound`, so the icon matches
			// the saved profile when the menu first appears.
			soundOn();
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
			menuItemsImages[ID_MENU_SOUND] = 3;
		} else {
			soundOff();
			menuItemsImages[ID_MENU_SOUND] = 4;
		}
		bLoading = false;
	}
	
	/**
	 * Selects the text directory for the chosen language code and loads text resource 0, which
	 * every `setTexts` lookup uses. It also resets the menu selection and item count.
	 */
	public void initTexts() {
		Resources.initLangDirs(langCodes[iSelectedLanguage]);
		Resources.loadText(0);
		iSelectedMenuItem = 0;
		iMenuItemsTotal = 4;
	}
	
	/**
	 * Fills the strings and wrapped text needed by the state `nextScreen` just set. `iTextLines`
	 * falls back to 1 and is then recomputed by whatever wrapping follows.
	 */
	public void setTexts() {
		switch (screen) {
		case SCREEN_INTRO:
			iTextLines = 1;
			switch (subScreen) {
			case INTRO_LOGO_INLOGIC:
				break;
			case INTRO_LANGUAGE:
				break;
			case INTRO_ENABLE_MUSIC:
				strTextBody = Resources.resTexts[0].getHashedString(2);
				// create prepared text for draw
				setTitleCenter(strTextBody);
				break;
			}
			break;
		case SCREEN_MENU:
			iTextLines = 1;
			switch (subScreen) {
			case MENU_MAIN:
				strTextMenu[ID_MENU_PLAY] = Resources.resTexts[0].getHashedString(7);
				strTextMenu[ID_MENU_INSTRUCTIONS] = Resources.resTexts[0].getHashedString(36);
				strTextMenu[ID_MENU_ABOUT] = Resources.resTexts[0].getHashedString(10);
				strTextMenu[ID_MENU_SOUND] = Resources.resTexts[0].getHashedString(9);
				if (Profile.bMusic)
					strTextMenu[ID_MENU_SOUND] += " " + Resources.resTexts[0].getHashedString(15);
				else
					strTextMenu[ID_MENU_SOUND] += " " + Resources.resTexts[0].getHashedString(16);
				break;
			case MENU_INSTRUCTIONS:
				// text
				strTextBody = Resources.resTexts[0].getHashedString(36);
				// create prepared text for draw
				bLoading = true;
				// The header wrap sizes `rectTitleCenter`, but `prepText` is replaced just below.
				// The header is therefore drawn from `strTextBody` directly, while `prepText`
				// holds the body.
				setTitleCenter(strTextBody);

				// text pom
				strTextPom[0] = (Resources.resTexts[0].getHashedString(8));
				// The body is two text entries separated by a blank line. Any explicit line breaks
				// are handled by `PreparedText`.
				strTextPom[0] += "\n\n" + (Resources.resTexts[0].getHashedString(26));
				// create prepared text for draw
				int textMaxWidth = iInstructionsWidth - (iInstructionsWidth >> 3);
				prepText = new PreparedText(fontMain);
				prepText.prepareText(strTextPom[0], textMaxWidth);
				iTextLines = prepText.getTextHeight() / fontMain.getHeight();
				// set start text pos
				int iTextYUp = iInstructionsCenterY - (iInstructionsHeight >> 1);
				int iTextYDown = iInstructionsCenterY + (iInstructionsHeight >> 1);
				int iTextHeight = iTextYDown - iTextYUp;
				iTextShiftY = 0;
				iInstructionsShiftY = 0;
				// Allows scrolling until the last text line is halfway up the box. Example: text
				// 400 high in a box 200 high gives a maximum offset of 300.
				iInstructionsMaxShiftY = prepText.getTextHeight() - iTextHeight + (iTextHeight >> 1);
				bDragInstructions = false;
				bLoading = false;
				break;
			case MENU_ABOUT:
				// text
				strTextBody = Resources.resTexts[0].getHashedString(10);
				// create prepared text for draw
				setTitleCenter(strTextBody);

				// about text
				strTextPom[0] = (X.singleton).getAppProperty("MIDlet-Name").toUpperCase();
				strTextPom[1] = Resources.resTexts[0].getHashedString(17)
						+ " " + (X.singleton).getAppProperty("MIDlet-Version").toUpperCase();
				break;
			case MENU_QUIT:
				strTextBody = Resources.resTexts[0].getHashedString(12);
				// create prepared text for draw
				setTitleCenter(strTextBody);
				break;
			}
			break;
		case SCREEN_GAME:
			switch (subScreen) {
			case GAME_MAIN:
				break;
			case GAME_OVER:
				break;
			}
			break;
		}
	}
	
	/**
	 * Records the new state, then does its per-state setup. Intro states return without a flash.
	 * Menu and game states start a 150-unit white flash; returning to the main menu resets the
	 * selection to the top. Entering the game restarts it, and game over prepares its own page.
	 */
	public void nextScreen(int nextScreen, int nextSubScreen) {
		screen = nextScreen;
		subScreen = nextSubScreen;
		switch (screen) {
		case SCREEN_INTRO:
			switch (subScreen) {
			case INTRO_LOGO_INLOGIC:
				delay = DELAY_TIME;
				// logo inlogic title
				setTexts();
				return;
			// This case has no break, so after `initTexts` loads the language it falls into
			// `setTexts` for the music question.
			case INTRO_ENABLE_MUSIC:
				// init menu screens texts
				initTexts();
			default:
				setTexts();
				return;
			}
		case SCREEN_MENU:
			iFlash = 150;
			if (subScreen == MENU_MAIN)
				iSelectedMenuItem = 0;
			break;
		case SCREEN_GAME:
			iFlash = 150;
			if (subScreen == GAME_OVER)
				game.initGameOver();
			else if (subScreen == GAME_MAIN)
				game.restart();
			break;
		}
		setTexts();
	}

	/**
	 * Stops whatever is playing before starting `type`, so two tracks never overlap. -1 is passed
	 * as the repeat count for menu and game music.
	 */
	public void playMusic(int type, int times) {
		MainCanvas.soundManager.Stop();
		MainCanvas.soundManager.Play(type, times);
	}
	
	/**
	 * Draws a resizable panel from a 9-frame sprite laid out 3 by 3: frames 0-2 are the top row,
	 * 3-5 the middle row and 6-8 the bottom row. Height is raised to at least two tiles. The edge
	 * and middle tiles are drawn under clips so partial tiles are trimmed.
	 */
	public void paintTable(Graphics g, Sprite spr, int centerX, int centerY,
			int width, int height) {
		// table min height
		if (height < spr.getHeight() << 1)
			height = spr.getHeight() << 1;
		// table spr position
		int left = centerX - (width >> 1);
		int top = centerY - (height >> 1);
		// table spr width and height
		int countX = (width - (spr.getWidth() << 1)) / spr.getWidth() + 1;
		// One more tile than fits whole in the middle span, with the overflow clipped. Example:
		// 8-pixel tiles and width 100 give a middle of 84 and `countX` 84/8 + 1 = 11, so 88 pixels
		// are drawn and cut to 84.
		int countY = (height - (spr.getHeight() << 1)) / spr.getHeight() + 1;
		// exact spr width and height
		int iHeight2 = height - (spr.getHeight() << 1);
		int iWidth2 = width - (spr.getWidth() << 1);
		//paint table spr elements
		int iX = left;
		int iY = top;
		//1st left upper element
		spr.setFrame(0);
		spr.setPosition(iX, iY);
		spr.paint(g);
		//middle left elements
		g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);
		// The left edge tiles are clipped vertically to the span between the corners, so the last
		// tile does not cover the bottom-left corner.
		for (int i = 0; i < countY; i++) {
			iY += spr.getHeight();
			spr.setFrame(3);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		// reset clip
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		//last left bottom element
		iY = top + height - spr.getHeight();
		spr.setFrame(6);
		spr.setPosition(iX, iY);
		spr.paint(g);
		//middle elements
		g.setClip(iX + spr.getWidth(), top, iWidth2, MainCanvas.HEIGHT);
		// Each middle column draws its top tile, then `countY` center tiles, then its bottom tile.
		// The clip keeps the columns between the left and right edges.
		for (int i = 0; i < countX; i++) {
			iX += spr.getWidth();
			// top middle
			iY = top;
			spr.setFrame(1);
			spr.setPosition(iX, iY);
			spr.paint(g);
			// middle
			for (int j = 0; j < countY; j++) {
				iY += spr.getHeight();
				spr.setFrame(4);
				spr.setPosition(iX, iY);
				spr.paint(g);
			}
			// bottom middle
			iY = top + height - spr.getHeight();
			spr.setFrame(7);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		// reset clip
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		// last right upper element
		iX = left + width - spr.getWidth();
		iY = top;
		spr.setFrame(2);
		spr.setPosition(iX, iY);
		spr.paint(g);
		//middle right elements
		g.setClip(iX, iY + spr.getHeight(), MainCanvas.WIDTH, iHeight2);
		for (int i = 0; i < countY; i++) {
			iY += spr.getHeight();
			spr.setFrame(5);
			spr.setPosition(iX, iY);
			spr.paint(g);
		}
		//last right bottom element
		iY = top + height - spr.getHeight();
		// reset clip
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		// The bottom-right corner is drawn after the clip reset, so it is never cut by the
		// right-edge clip.
		spr.setFrame(8);
		spr.setPosition(iX, iY);
		spr.paint(g);
	}

}
