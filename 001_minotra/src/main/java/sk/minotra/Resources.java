/*
 * Keeps the game's shared resources in static arrays indexed by the IMG_, SPR_, GFONT_ and TEXT_
 * constants: images, sprite sheets cut into frames, bitmap fonts and a localized text bundle. Each
 * load method maps an index to a file name under graphicsBaseDir or langDir, builds the object
 * once and stores it in that slot. Each free method only nulls the slot, so the object can be
 * collected once no caller still holds it. initGraphicsDirs and initLangDirs set the directory
 * prefixes and must run before the matching load calls, because each path is built from the
 * prefix's value at load time. A bitmap font picks its glyph width table from the pixel height of
 * its font image.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

public class Resources {
    /**
     * Prefix for every graphics path built by the load methods. It ends with a slash so a bare
     * file name can be appended: "/" + "bg.png" gives "/bg.png", an absolute resource path.
     */
    private static String graphicsBaseDir = "/";
    private static String graphicsDisplayDir = "/";

    //colors
    public static final int COLOR_BG = 0xffffff;
    public static final int COLOR_FLASH = 0x000000;

    //images
    public static final int IMG_BACKGROUND = 0;
    public static final int IMG_HINT = 1;
    public static final int IMG_HINT2 = 2;
    public static final int IMG_LOGO_MENU = 3;
    public static final int IMG_LOGO_INTRO = 4;
    public static final int IMG_QUESTION_BAR_BG = 5;
    public static final int IMG_SCORE = 6;
    public static final int IMG_LOGO_LEVELS = 7;
    public static final int IMG_ROTATE = 8;
    public static final int IMG_DAILY = 9;
    public static final int IMG_ABOUT = 10;
    
    

    /**
     * Must be one more than the largest IMG_ index (IMG_ABOUT = 10). If it were smaller, loadImage
     * would throw ArrayIndexOutOfBoundsException when it stores that index.
     */
    public static final int TOTAL_IMGS = 11;

    /**
     * A slot stays null until loadImage succeeds and becomes null again after a free, so callers
     * must check for null before drawing.
     */
    public static Image resImgs[] = new Image[ TOTAL_IMGS ];

    //sprites
    public static final int SPR_LANG = 0,
	SPR_TABLE = 1,
	SPR_BTN_LEVEL = 2,
	SPR_BTN_LETTER = 3,
	SPR_BTN_MENU = 4,
	SPR_BTN_UTILITY = 5,
	SPR_BTN_GAME = 6,
	SPR_BTN_LETTERS = 7,
	SPR_QUESTION_BAR = 8,
	SPR_RESULT_ICONS = 9,
	SPR_SELECTOR_SMALL = 10,
	SPR_SELECTOR_BIG = 11,
	SPR_SCROLLING = 12,
	SPR_TIMER_BG = 13,
	SPR_DAILY = 14,
	SPR_TABLE_S = 15,
	SPR_PAUSE = 16,
	SPR_GREEN = 17,
	SPR_YELLOW_PURPLE = 18,
	SPR_GREEN_PURPLE = 19,
	SPR_GREEN_GREEN = 20,
	SPR_QUESTION_BAR_SOLO = 21,
	SPR_PARTICLES = 22,
	SPR_BTN_LETTER2 = 23,
        SPR_FLAGS = 24;

    /**
     * One more than the largest SPR_ index (SPR_FLAGS = 24), giving resSprs one slot per constant.
     */
    public static final int TOTAL_SPRS = 25;

    /**
     * Holds one Sprite per SPR_ index. Sprite is mutable, so a frame or position set by one caller
     * is seen by every other caller that reads the same slot.
     */
    public static Sprite resSprs[] = new Sprite[ TOTAL_SPRS ];

    //fonts
    public static final int GFONT_TABLE_S = 0,
	GFONT_TABLE = 1,
	GFONT_CORRECT = 2,
	GFONT_WRONG = 3,
        GFONT_PURPLE = 4;

    /**
     * One more than the largest GFONT_ index (GFONT_PURPLE = 4).
     */
    public static final int TOTAL_GFONTS = 5;

    /**
     * Filled lazily by loadGFont. A null slot means the font is not loaded yet or its image could
     * not be loaded.
     */
    public static GFont resGFonts[] = new GFont[ TOTAL_GFONTS ];

    //texts
    public static final int TEXT_MAIN = 0;
    /**
     * Size of resTexts. TEXT_MAIN is the only text index, so the array has a single slot.
     */
    public static final int TOTAL_TEXTS = 1;

    /**
     * Directory for text files, set by initLangDirs. Until that call it is "/", so loadText would
     * read "/m.csr".
     */
    private static String langDir = "/";
    /**
     * Language code most recently passed to initLangDirs; it is empty before the first call.
     */
    public static String langCode = "";

    /**
     * Indexed by TEXT_ constants such as TEXT_MAIN, not by the TEXT_MAIN_ values declared below.
     */
    public static ResourceBundle resTexts[] = new ResourceBundle[ TOTAL_TEXTS ];

    /**
     * These values are neither contiguous nor in numeric order (TEXT_MAIN_VERSION = 17 sits
     * between 7 and 12). Check a new value against every existing number to keep it unique.
     */
    public static final int TEXT_MAIN_ENABLE_MUSIC_QUESTION = 2,
	TEXT_MAIN_YES = 3,
	TEXT_MAIN_NO = 4,
	TEXT_MAIN_MENU = 5,
	TEXT_MAIN_BACK = 6,
	TEXT_MAIN_PLAY = 7,
	TEXT_MAIN_VERSION = 17,
	TEXT_MAIN_EXIT_APP_QUESTION = 12,
	TEXT_MAIN_CONTINUE = 19,
	TEXT_MAIN_CONTROLS_TEXT_TOUCH = 26,
	TEXT_MAIN_CONTROLS_TEXT_KEYBOARD = 27,
	TEXT_MAIN_INSTRUCTIONS_TEXT = 8,
	TEXT_MAIN_RETRY = 54,
	TEXT_MAIN_INSTRUCTIONS = 36,
	TEXT_MAIN_ABOUT = 10,
	TEXT_MAIN_BACKTOMENU = 13,
	TEXT_MAIN_SOUND = 9,
	TEXT_MAIN_ON = 15,
	TEXT_MAIN_OFF = 16,
	TEXT_MAIN_PAUSE = 20,
	TEXT_MAIN_QUIT = 50,
	TEXT_MAIN_LEVEL = 52,
	TEXT_MAIN_NEXTLEVEL = 53,
	TEXT_MAIN_GAMECOMPLETED = 55,
	TEXT_MAIN_READY_IN = 56,
	TEXT_MAIN_SCORE = 57,
	TEXT_MAIN_READY = 58,
	TEXT_MAIN_SETTINGS = 59,
	TEXT_MAIN_BEST_SCORE = 60,
	TEXT_MAIN_LICENSE = 61,
	TEXT_MAIN_LICENSE_PB = 62,
	TEXT_MAIN_CORRECT = 63,
	TEXT_MAIN_WRONG = 64,
	TEXT_MAIN_DAILY_CHALLENGE = 65,
	TEXT_MAIN_RESTART = 66,
	TEXT_MAIN_MAIN_MENU = 67,
	TEXT_MAIN_HINTS = 68,
	TEXT_MAIN_HINT1 = 69,
	TEXT_MAIN_HINT2 = 70,
	TEXT_MAIN_HINT3 = 71,
	TEXT_MAIN_WELL_DONE = 72,
	TEXT_MAIN_CONFIRM = 73,
	TEXT_MAIN_TUTORIAL_SKIP = 74,
	TEXT_MAIN_WELCOME = 75,
	TEXT_MAIN_CONGRATULATION = 76,
	TEXT_MAIN_TUTORIAL_END = 77,
	TEXT_MAIN_TUTORIAL_TAP = 78,
	TEXT_MAIN_TUTORIAL_PRESS = 79,
	TEXT_MAIN_TUTORIAL_START_T = 80,
	TEXT_MAIN_TUTORIAL_START = 81,
	TEXT_MAIN_TUTORIAL_REMOVE_T = 82,
	TEXT_MAIN_TUTORIAL_REMOVE_TAP = 83,
	TEXT_MAIN_TUTORIAL_REMOVE_PRESS = 84,
	TEXT_MAIN_TUTORIAL_FINISH = 85,
	TEXT_MAIN_TUTORIAL_NEXT_TAP = 86,
	TEXT_MAIN_TUTORIAL_NEXT_PRESS = 87,
	TEXT_MAIN_TUTORIAL_HINTS_T = 88,
	TEXT_MAIN_TUTORIAL_HINTS = 89,
	TEXT_MAIN_TUTORIAL_FINISH_T = 90,
	TEXT_MAIN_TUTORIAL_NEXT_T = 91,
	TEXT_MAIN_REWARD = 92,
	TEXT_MAIN_TIME_BONUS = 93,
	TEXT_MAIN_TIME_UP = 94,
	TEXT_MAIN_RESTART_QUESTION = 95,
	TEXT_MAIN_HINT2_SHORT = 96,
	TEXT_MAIN_LICENSE_SS = 97,
	TEXT_MAIN_LICENSE_CC = 98,
	TEXT_MAIN_LICENSE_PD_1 = 99,
	TEXT_MAIN_LICENSE_PD_2 = 100,
	TEXT_MAIN_LICENSE_PD_3 = 101,
	TEXT_MAIN_LICENSE_PD_4 = 102,
	TEXT_MAIN_LICENSE_PD_5 = 103;

    /**
     * Resets both graphics prefixes to "/". Width and height are not read, so every screen size
     * loads the same files.
     */
    public static void initGraphicsDirs( int width, int height ) {
	graphicsBaseDir = "/";
	graphicsDisplayDir = "/";
    }

    /**
     * Returns the image at a resource path, or null if loading fails for any reason. Every
     * Throwable is caught here, including OutOfMemoryError, so each caller must handle null.
     */
    public static Image createImage( String imgName ) {
	Image img = null;
	try {
            // Logs each path before loading, so a failing name appears in the console next to the
            // "null" line printed below.
            System.out.println(imgName);
            // MIDP resolves the name as a resource and throws IOException if it is missing; the
            // catch below turns that into a null result.
            img = Image.createImage( imgName );
	} catch ( Throwable t ) {
	}
        if(img == null){
            System.out.println("null");
        }
	return img;
    }
    /**
     * Cuts an image into a grid of cols by rows equal frames. It returns null if img is null (the
     * NullPointerException is caught), if cols or rows is zero (ArithmeticException), or if Sprite
     * rejects the frame size. For example, a 300 by 40 image with 6 columns and 1 row gives 50 by
     * 40 frames. A 301-pixel-wide image also gives a frame width of 50 after integer division, but
     * 301 is not a multiple of 50, so Sprite throws IllegalArgumentException and the method
     * returns null.
     */
    public static Sprite createSprite( Image img, int cols, int rows ) {
	Sprite spr = null;

	try {
	    int fW = img.getWidth() / cols;
	    int fH = img.getHeight() / rows;

	    spr = new Sprite( img, fW, fH );
	} catch ( Exception ex ) {
	    spr = null;
	}
	return spr;
    }

    /**
     * Loads one image into its slot unless the slot is already filled. An index with no case,
     * including any outside 0 to 10, is ignored, because the array is only read after a path has
     * been found.
     */
    public static void loadImage( int imgIdx ) {
	String scrImage = null;
	switch ( imgIdx ) {
	    case IMG_BACKGROUND:
		scrImage = graphicsBaseDir + "bg.png";
		break;
	    case IMG_HINT:
		scrImage = graphicsBaseDir + "hint1.png";
		break;
	    case IMG_HINT2:
		scrImage = graphicsBaseDir + "hint2.png";
		break;
	    case IMG_LOGO_MENU:
		scrImage = graphicsBaseDir + "logo-big.png";
		break;
	    case IMG_LOGO_INTRO:
		scrImage = graphicsBaseDir + "logo-uvod.png";
		break;
	    case IMG_QUESTION_BAR_BG:
		scrImage = graphicsBaseDir + "question-bar-bg.png";
		break;
	    case IMG_SCORE:
		scrImage = graphicsBaseDir + "score.png";
		break;
	    case IMG_LOGO_LEVELS:
		 scrImage = graphicsBaseDir + "logo-small.png";
                break;
            case IMG_ROTATE:
                scrImage = graphicsBaseDir + "rot.png";
		break;
            case IMG_DAILY:
                scrImage = graphicsBaseDir + "!.png";
                break;
            case IMG_ABOUT:
                scrImage = graphicsBaseDir + "about.png";
                break;
            }
	// A null path means the index had no case; in that case the method returns without touching
	// resImgs.
	if ( scrImage != null ) {
	    // Only an empty slot is filled, so repeated loads cost nothing. A failed load stores null,
	    // so the next call retries it.
	    if ( resImgs[ imgIdx ] == null ) {
		resImgs[ imgIdx ] = createImage( scrImage );
	    }
	}
    }

    /**
     * Drops only this cache's reference; the image's memory is reclaimed once no caller still
     * holds the image.
     */
    public static void freeImage( int imgIdx ) {
	resImgs[ imgIdx ] = null;
    }

    /**
     * Loads each listed index in order. Duplicate indexes are harmless because loadImage skips
     * filled slots, and an empty array does nothing.
     */
    public static void loadImages( int imgsIdx[] ) {
	int i;
	for ( i = 0; i < imgsIdx.length; i++ ) {
	    loadImage( imgsIdx[ i ] );
	}
    }

    /**
     * Nulls the slots directly instead of calling freeImage. Every index must lie within resImgs;
     * otherwise ArrayIndexOutOfBoundsException stops the loop partway, leaving only the earlier
     * entries freed.
     */
    public static void freeImages( int imgsIdx[] ) {
	int i;
	for ( i = 0; i < imgsIdx.length; i++ ) {
	    resImgs[ imgsIdx[ i ] ] = null;
	}
    }

    /**
     * Follows the loadImage pattern, and also records the grid size used to slice each sheet into
     * frames.
     */
    public static void loadSprite( int sprIdx ) {
	String scrImage = null;
	// The default 1 by 1 grid treats the whole image as a single frame.
	int cols = 1;
	int rows = 1;
	switch ( sprIdx ) {
            // A 6 by 2 grid gives 12 frames, each a sixth of the image width and half of its
            // height.
            case SPR_LANG:
                scrImage = graphicsBaseDir + "flags.png";
                cols = 6;
                rows = 2;
                break;
	    case SPR_TABLE:
		scrImage = graphicsBaseDir + "tabulka1.png";
		cols = 3;
		rows = 3;
		break;
	    case SPR_BTN_LEVEL:
		scrImage = graphicsBaseDir + "buttons-sett.png";
		cols = 3;
		rows = 1;
		break;
	    case SPR_BTN_LETTER:
		scrImage = graphicsBaseDir + "pismenko1.png";
		cols = 1;
		rows = 1;
		break;
	    case SPR_BTN_LETTER2:
		scrImage = graphicsBaseDir + "pismenko3.png";
		cols = 1;
		rows = 1;
		break;
	    case SPR_BTN_MENU:
		scrImage = graphicsBaseDir + "buttons-menu.png";
		cols = 5;
		rows = 2;
		break;
	    case SPR_BTN_UTILITY:
		scrImage = graphicsBaseDir + "buttons-sound-quit.png";
		cols = 6;
		rows = 1;
		break;
	    case SPR_BTN_GAME:
		scrImage = graphicsBaseDir + "buttons-game.png";
		cols = 6;
		rows = 1;
		break;
	    case SPR_BTN_LETTERS:
		scrImage = graphicsBaseDir + "pismenko2.png";
		cols = 3;
		rows = 1;
		break;
	    case SPR_QUESTION_BAR:
		scrImage = graphicsBaseDir + "question-bar.png";
		cols = 3;
		rows = 1;
		break;
	    case SPR_QUESTION_BAR_SOLO:
		scrImage = graphicsBaseDir + "question-bar3.png";
		cols = 2;
		rows = 1;
		break;
	    case SPR_RESULT_ICONS:
		scrImage = graphicsBaseDir + "result-okna.png";
		cols = 3;
		rows = 1;
		break;
	    case SPR_SELECTOR_SMALL:
		scrImage = graphicsBaseDir + "rucka-mala.png";
		cols = 4;
		rows = 1;
		break;
	    case SPR_SELECTOR_BIG:
		scrImage = graphicsBaseDir + "rucka-velka.png";
		cols = 4;
		rows = 1;
		break;
	    case SPR_SCROLLING:
		scrImage = graphicsBaseDir + "skrolovanie.png";
		cols = 2;
		rows = 3;
		break;
	    case SPR_TIMER_BG:
		scrImage = graphicsBaseDir + "time.png";
		cols = 2;
		rows = 1;
		break;
	    case SPR_DAILY:
		scrImage = graphicsBaseDir + "daily.png";
		cols = 2;
		rows = 1;
		break;
	    case SPR_TABLE_S:
		scrImage = graphicsBaseDir + "tabulka2.png";
		cols = 3;
		rows = 3;
		break;
	    case SPR_PAUSE:
		scrImage = graphicsBaseDir + "pause.png";
		cols = 2;
		rows = 1;
		break;
	    case SPR_GREEN:
		scrImage = graphicsBaseDir + "Cisla-Z-O.png";
		cols = 12;
		rows = 1;
		break;
	    case SPR_YELLOW_PURPLE:
		scrImage = graphicsBaseDir + "Cisla-Z-F.png";
		cols = 12;
		rows = 1;
		break;
	    case SPR_PARTICLES:
		scrImage = graphicsBaseDir + "particles 1.png";
		cols = 12;
		rows = 1;
		break;
	    // A 7 by 7 grid gives 49 frames; the image width and height must both be multiples of 7,
	    // or createSprite returns null.
	    case SPR_FLAGS:
		scrImage = graphicsBaseDir + "vlajky.png";
		cols = 7;
		rows = 7;
		break;
	}
	// SPR_ indexes with no case keep a null path, so their slots are never filled.
	if ( scrImage != null ) {
	    if ( resSprs[ sprIdx ] == null ) {
		// The result of createImage goes straight into createSprite, so a missing file produces a
		// null sprite through the caught NullPointerException. The slot stays null, and a later
		// call retries.
		resSprs[ sprIdx ] = createSprite( createImage( scrImage ), cols, rows );
	    }
	}
    }

    /**
     * The sheet image has no slot of its own, so it becomes collectable together with the sprite
     * once neither is referenced elsewhere.
     */
    public static void freeSprite( int sprIdx ) {
	resSprs[ sprIdx ] = null;
    }

    /**
     * Loads each listed sprite in order; repeated indexes are skipped because their slots are
     * already filled.
     */
    public static void loadSprites( int sprsIdx[] ) {
	int i;
	for ( i = 0; i < sprsIdx.length; i++ ) {
	    loadSprite( sprsIdx[ i ] );
	}
    }

    /**
     * Like freeImages, this nulls the slots directly and does not check bounds.
     */
    public static void freeSprites( int sprsIdx[] ) {
	int i;
	for ( i = 0; i < sprsIdx.length; i++ ) {
	    resSprs[ sprsIdx[ i ] ] = null;
	}
    }

    /**
     * Builds the small table font. Its character list ends with an extra '_' that the other four
     * builders lack. It accepts heights 8, 9, 14, 19 and 26, with 14 where the others use 13 and
     * no case for 39.
     */
    private static GFont createGFontTableS( Image gf ) {
	// This list is passed unchanged to GFont, together with the width table chosen by image
	// height.
	char font_chars[] = {
	    'A', 'B', 'C',
	    'D', 'E', 'F',
	    'G', 'H', 'I',
	    'J', 'K', 'L',
	    'M', 'N', 'O',
	    'P', 'Q', 'R',
	    'S', 'T', 'U',
	    'W', 'V', 'X',
	    'Y', 'Z',


	    'Á', 'À', 'Ä',
	    'Å', 'Â', 'Ã',
	    'Ç', 'Č', 'Ď',
	    'Ě', 'É', 'È',
	    'Ë', 'Ê', 'Í',
	    'Ì', 'Ï', 'Î',
	    'Ľ', 'Ň', 'Ñ',
	    'Ó', 'Ò', 'Ö',
	    'Ô', 'Õ', 'Ú',
	    'Ù', 'Ü', 'Û',
	    'Ů', 'Ý', 'Ŕ',
	    'Ř', 'Ś', 'Š',
	    'Ť', 'Ž', 'ß',

	    '#', '&', '@', '*', '\\', '/', '(', ')', '%', '°',
	    '+', '=', '~', '.', ',', ':', ';', '`', '“',
	    '!', '?', '¡', '¿',

	    '-',

	    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',

	    'Ł','Ą','Ạ',
	    'Œ',
	    'Ō',
	    '_'
	};

	// These keep their null and zero values when the height matches no case; a GFont is still
	// built in that case, with a null width table and zero spacing.
	short[] font_char_width = null;
	short space_between_chars = 0;
	int space = 0;
	// The height of the font image selects its metrics, so one builder serves several pixel sizes
	// of the sheet. The height must match a case exactly.
	switch ( gf.getHeight() ) {
	    case 8:
		space_between_chars = 1;
		font_char_width = new short[]{4, 4, 4, 4, 3, 3, 4, 4, 1, 3, 4, 3, 5, 4, 4, 4, 4, 4, 4, 3, 4, 5, 3, 3, 3,
		    3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		    3, 4, 4, 4, 4, 3, 3, 4, 5, 4, 6, 3, 3, 3, 2, 2, 4, 3, 3, 2, 6, 1, 1, 1, 1, 2, 4, 1, 2, 1, 3, 2,
		    3, 2, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 4, 4, 4
		};
		// The space width is half the third width entry, using integer division. For this font
		// that gives 4/2 = 2 at height 8, 6/2 = 3 at 9, 8/2 = 4 at 14, 10/2 = 5 at 19 and 13/2 = 6
		// at 26.
		space = font_char_width[ 2 ] / 2;
		break;
	    case 9:
		space_between_chars = 1;
		font_char_width = new short[]{5, 5, 6, 5, 5, 4, 5, 5, 2, 4, 5, 4, 6, 5, 5, 5, 5, 5, 5, 5, 5, 7, 6, 6, 5,
		    4, 6, 5, 5, 6, 6, 6, 6, 6, 5, 5, 4, 4, 5, 5, 2, 2, 3, 3, 4, 5, 5, 5, 6, 6, 5, 5, 5, 5, 5, 4, 5,
		    5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 8, 4, 4, 4, 3, 3, 5, 3, 4, 4, 6, 2, 2, 2, 2, 2, 3, 2, 5, 2, 4, 3,
		    5, 3, 4, 4, 5, 4, 4, 4, 4, 5, 5, 6, 6, 7, 5, 4, 5
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 14:
		space_between_chars = 2;
		font_char_width = new short[]{8, 7, 8, 7, 6, 6, 7, 8, 2, 7, 8, 6, 10, 8, 7, 7, 8, 7, 8, 8, 8, 11, 8, 7,
		    8, 8, 9, 8, 8, 9, 8, 8, 7, 7, 7, 7, 7, 6, 6, 7, 3, 3, 5, 5, 6, 8, 7, 8, 8, 8, 8, 8, 7, 7, 7, 7,
		    7, 8, 7, 8, 7, 7, 8, 8, 7, 7, 8, 11, 6, 5, 6, 4, 4, 8, 4, 7, 6, 8, 3, 2, 2, 3, 3, 5, 2, 6, 3, 6,
		    4, 6, 4, 7, 6, 7, 7, 6, 7, 6, 6, 7, 8, 8, 11, 7, 6, 8
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 19:
		space_between_chars = 2;
		font_char_width = new short[]{11, 9, 10, 9, 9, 8, 10, 9, 3, 8, 10, 8, 13, 10, 11, 9, 10, 10, 9, 9, 9, 15,
		    10, 10, 10, 10, 11, 11, 11, 11, 11, 11, 10, 10, 9, 9, 8, 8, 8, 9, 5, 5, 6, 6, 8, 10, 10, 11, 11,
		    10, 10, 10, 9, 9, 9, 9, 9, 10, 10, 10, 9, 10, 10, 9, 9, 10, 10, 14, 7, 7, 8, 5, 5, 11, 5, 9, 8,
		    10, 3, 3, 2, 3, 5, 5, 3, 8, 3, 7, 5, 9, 5, 9, 9, 9, 8, 8, 8, 8, 8, 9, 11, 11, 14, 10, 8, 11
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 26:
		space_between_chars = 2;
		font_char_width = new short[]{14, 12, 13, 12, 11, 11, 13, 13, 3, 11, 13, 11, 16, 13, 14, 13, 14, 13, 12,
		    14, 12, 19, 15, 14, 14, 12, 15, 14, 14, 15, 15, 15, 13, 13, 13, 11, 11, 11, 11, 11, 5, 5, 8, 8,
		    10, 13, 13, 14, 13, 14, 14, 13, 12, 13, 13, 13, 12, 14, 12, 12, 13, 12, 13, 12, 12, 13, 13, 19,
		    10, 9, 9, 6, 6, 15, 6, 12, 10, 13, 3, 4, 3, 4, 5, 7, 3, 10, 4, 9, 6, 10, 7, 12, 11, 13, 11, 11,
		    12, 11, 11, 12, 14, 15, 19, 13, 11, 14
		};
		space = font_char_width[ 2 ] / 2;
		break;
	}


	// Always returns a GFont, even when no height case matched.
	return new GFont( gf, font_chars, font_char_width, space_between_chars, space );
    }

    /**
     * Builds the large table font, without the trailing '_' and for heights 8, 9, 13, 19, 26 and
     * 39.
     */
    private static GFont createGFontTable( Image gf ) {
	char font_chars[] = {
	    'A', 'B', 'C',
	    'D', 'E', 'F',
	    'G', 'H', 'I',
	    'J', 'K', 'L',
	    'M', 'N', 'O',
	    'P', 'Q', 'R',
	    'S', 'T', 'U',
	    'W', 'V', 'X',
	    'Y', 'Z',


	    'Á', 'À', 'Ä',
	    'Å', 'Â', 'Ã',
	    'Ç', 'Č', 'Ď',
	    'Ě', 'É', 'È',
	    'Ë', 'Ê', 'Í',
	    'Ì', 'Ï', 'Î',
	    'Ľ', 'Ň', 'Ñ',
	    'Ó', 'Ò', 'Ö',
	    'Ô', 'Õ', 'Ú',
	    'Ù', 'Ü', 'Û',
	    'Ů', 'Ý', 'Ŕ',
	    'Ř', 'Ś', 'Š',
	    'Ť', 'Ž', 'ß',

	    '#', '&', '@', '*', '\\', '/', '(', ')', '%', '°',
	    '+', '=', '~', '.', ',', ':', ';', '`', '“',
	    '!', '?', '¡', '¿',

	    '-',

	    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',

	    'Ł','Ą','Ạ',
	    'Œ',
	    'Ō'
	};

	short[] font_char_width = null;
	short space_between_chars = 0;
	int space = 0;
	// Same height rule as above. For example, at height 39 the third entry is 19, so the space is
	// 19/2 = 9; at height 13 it is 7/2 = 3.
	switch ( gf.getHeight() ) {
	    case 8:
		space_between_chars = 1;
		font_char_width = new short[]{4, 4, 4, 4, 3, 3, 4, 4, 1, 3, 4, 3, 5, 4, 4, 4, 4, 4, 4, 3, 4, 5, 3, 3, 3,
		    3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		    3, 4, 4, 4, 4, 3, 3, 4, 5, 4, 6, 3, 3, 3, 2, 2, 4, 3, 3, 2, 6, 1, 1, 1, 1, 2, 4, 1, 2, 1, 3, 2,
		    3, 2, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 4, 4
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 9:
		space_between_chars = 1;
		font_char_width = new short[]{5, 5, 6, 5, 5, 4, 5, 5, 2, 4, 6, 4, 7, 5, 5, 5, 5, 5, 5, 5, 5, 7, 6, 6, 5,
		    5, 6, 6, 5, 5, 6, 6, 5, 6, 4, 5, 4, 4, 5, 5, 2, 2, 3, 3, 4, 5, 5, 6, 6, 5, 5, 5, 5, 5, 5, 5, 5,
		    5, 5, 5, 5, 5, 5, 5, 5, 6, 5, 7, 4, 4, 4, 3, 3, 6, 3, 5, 5, 6, 1, 2, 2, 2, 2, 4, 2, 4, 2, 4, 3,
		    4, 3, 5, 5, 5, 4, 4, 5, 5, 5, 4, 5, 6, 7, 4, 5
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 13:
		space_between_chars = 2;
		font_char_width = new short[]{7, 7, 7, 6, 6, 6, 7, 7, 2, 6, 7, 6, 8, 7, 8, 7, 8, 7, 7, 7, 6, 10, 8, 8, 7,
		    6, 8, 7, 7, 8, 8, 8, 7, 7, 7, 6, 6, 6, 6, 6, 3, 3, 5, 5, 6, 7, 7, 7, 7, 8, 7, 7, 6, 6, 7, 7, 7,
		    7, 6, 7, 7, 6, 7, 7, 6, 7, 7, 10, 5, 5, 5, 4, 4, 8, 4, 6, 6, 7, 2, 3, 2, 2, 3, 4, 2, 6, 2, 5, 4,
		    6, 4, 7, 6, 7, 6, 6, 6, 6, 6, 7, 7, 7, 10, 7, 7
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 19:
		space_between_chars = 2;
		font_char_width = new short[]{11, 9, 10, 9, 9, 8, 10, 9, 3, 8, 10, 7, 13, 10, 11, 9, 10, 10, 9, 9, 9, 14,
		    10, 10, 10, 10, 12, 11, 11, 11, 11, 11, 10, 10, 9, 9, 8, 8, 8, 9, 4, 5, 6, 6, 8, 10, 10, 11, 10,
		    10, 10, 10, 10, 9, 9, 9, 9, 10, 9, 9, 9, 10, 10, 9, 9, 10, 10, 14, 8, 7, 7, 5, 5, 11, 5, 9, 8,
		    10, 3, 3, 2, 3, 5, 5, 3, 8, 2, 7, 5, 9, 5, 9, 8, 10, 8, 8, 8, 8, 8, 9, 11, 11, 14, 10
		};
		System.out.println("chars: "+font_chars.length+"   fontWidth: "+font_char_width.length);
		space = font_char_width[ 2 ] / 2;
		break;
	    case 26:
		space_between_chars = 2;
		font_char_width = new short[]{14, 12, 13, 12, 11, 11, 13, 13, 3, 11, 13, 11, 16, 13, 14, 13, 14, 13, 12,
		    14, 12, 19, 15, 14, 14, 12, 15, 14, 14, 15, 15, 15, 13, 13, 13, 11, 11, 11, 11, 11, 5, 6, 8, 8,
		    10, 13, 13, 14, 13, 14, 14, 13, 12, 12, 13, 13, 12, 13, 12, 12, 13, 12, 13, 13, 12, 13, 13, 19,
		    9, 9, 9, 7, 7, 15, 6, 12, 10, 13, 3, 4, 3, 4, 5, 7, 3, 10, 3, 10, 7, 11, 7, 12, 11, 12, 11, 11,
		    11, 11, 11, 12, 15, 14, 19, 13, 14
		};
		space = font_char_width[ 2 ] / 2;
		break;
            case 39:
		space_between_chars = 2;
		font_char_width = new short[]{21, 17, 19, 18, 16, 16, 19, 19, 4, 16, 20, 16, 24, 19, 20, 18, 20, 18, 18,
		    19, 18, 29, 21, 20, 21, 18, 22, 21, 21, 22, 22, 22, 19, 20, 18, 16, 16, 16, 16, 16, 7, 8, 12,
		    11, 16, 20, 19, 20, 20, 20, 20, 20, 18, 18, 18, 18, 18, 20, 18, 18, 18, 18, 20, 18, 17, 19, 20,
		    27, 14, 14, 13, 9, 9, 23, 10, 17, 15, 20, 5, 5, 5, 6, 8, 11, 5, 14, 4, 14, 9, 16, 10, 17, 16,
		    18, 16, 16, 17, 16, 16, 18, 21, 21, 28, 18, 21
		};
		space = font_char_width[ 2 ] / 2;
		break;
	}


	return new GFont( gf, font_chars, font_char_width, space_between_chars, space );
    }
    /**
     * Builds the font for wrong answers, with the same character list and height cases as
     * createGFontTable. Only the image passed in and the width tables here decide its metrics.
     */
    private static GFont createGFontWrong( Image gf ) {
	char font_chars[] = {
	    'A', 'B', 'C',
	    'D', 'E', 'F',
	    'G', 'H', 'I',
	    'J', 'K', 'L',
	    'M', 'N', 'O',
	    'P', 'Q', 'R',
	    'S', 'T', 'U',
	    'W', 'V', 'X',
	    'Y', 'Z',


	    'Á', 'À', 'Ä',
	    'Å', 'Â', 'Ã',
	    'Ç', 'Č', 'Ď',
	    'Ě', 'É', 'È',
	    'Ë', 'Ê', 'Í',
	    'Ì', 'Ï', 'Î',
	    'Ľ', 'Ň', 'Ñ',
	    'Ó', 'Ò', 'Ö',
	    'Ô', 'Õ', 'Ú',
	    'Ù', 'Ü', 'Û',
	    'Ů', 'Ý', 'Ŕ',
	    'Ř', 'Ś', 'Š',
	    'Ť', 'Ž', 'ß',

	    '#', '&', '@', '*', '\\', '/', '(', ')', '%', '°',
	    '+', '=', '~', '.', ',', ':', ';', '`', '“',
	    '!', '?', '¡', '¿',

	    '-',

	    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',

	    'Ł','Ą','Ạ',
	    'Œ',
	    'Ō'
	};

	short[] font_char_width = null;
	short space_between_chars = 0;
	int space = 0;
	switch ( gf.getHeight() ) {
	    case 8:
		space_between_chars = 1;
		font_char_width = new short[]{4, 4, 4, 4, 3, 3, 4, 4, 1, 3, 4, 3, 5, 4, 4, 4, 4, 4, 4, 3, 4, 5, 3, 3, 3,
		    3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		    3, 4, 4, 4, 4, 3, 3, 4, 5, 4, 6, 3, 3, 3, 2, 2, 4, 3, 3, 2, 6, 1, 1, 1, 1, 2, 4, 1, 2, 1, 3, 2,
		    3, 2, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 4, 4
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 9:
		space_between_chars = 1;
		font_char_width = new short[]{5, 5, 6, 5, 5, 4, 5, 5, 2, 4, 6, 4, 7, 5, 5, 5, 5, 5, 5, 5, 5, 7, 6, 6, 5,
		    5, 6, 6, 5, 5, 6, 6, 5, 6, 4, 5, 4, 4, 5, 5, 2, 2, 3, 3, 4, 5, 5, 6, 6, 5, 5, 5, 5, 5, 5, 5, 5,
		    5, 5, 5, 5, 5, 5, 5, 5, 6, 5, 7, 4, 4, 4, 3, 3, 6, 3, 5, 5, 6, 1, 2, 2, 2, 2, 4, 2, 4, 2, 4, 3,
		    4, 3, 5, 5, 5, 4, 4, 5, 5, 5, 4, 5, 6, 7, 4, 5
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 13:
		space_between_chars = 2;
		font_char_width = new short[]{7, 7, 7, 6, 6, 6, 7, 7, 2, 6, 7, 6, 8, 7, 8, 7, 8, 7, 7, 7, 6, 10, 8, 8, 7,
		    6, 8, 7, 7, 8, 8, 8, 7, 7, 7, 6, 6, 6, 6, 6, 3, 3, 5, 5, 6, 7, 7, 7, 7, 8, 7, 7, 6, 6, 7, 7, 7,
		    7, 6, 7, 7, 6, 7, 7, 6, 7, 7, 10, 5, 5, 5, 4, 4, 8, 4, 6, 6, 7, 2, 3, 2, 2, 3, 4, 2, 6, 2, 5, 4,
		    6, 4, 7, 6, 7, 6, 6, 6, 6, 6, 7, 7, 7, 10, 7, 7
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 19:
		space_between_chars = 2;
		font_char_width = new short[]{11, 9, 10, 9, 9, 8, 10, 9, 3, 8, 10, 7, 13, 10, 11, 9, 10, 10, 9, 9, 9, 14,
		    10, 10, 10, 10, 12, 11, 11, 11, 11, 11, 10, 10, 9, 9, 8, 8, 8, 9, 4, 5, 6, 6, 8, 10, 10, 11, 10,
		    10, 10, 10, 10, 9, 9, 9, 9, 10, 9, 9, 9, 10, 10, 9, 9, 10, 10, 14, 8, 7, 7, 5, 5, 11, 5, 9, 8,
		    10, 3, 3, 2, 3, 5, 5, 3, 8, 2, 7, 5, 9, 5, 9, 8, 10, 8, 8, 8, 8, 8, 9, 11, 11, 14, 10
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 26:
		space_between_chars = 2;
		font_char_width = new short[]{14, 12, 13, 12, 11, 11, 13, 13, 3, 11, 13, 11, 16, 13, 14, 13, 14, 13, 12,
		    14, 12, 19, 15, 14, 14, 12, 15, 14, 14, 15, 15, 15, 13, 13, 13, 11, 11, 11, 11, 11, 5, 6, 8, 8,
		    10, 13, 13, 14, 13, 14, 14, 13, 12, 12, 13, 13, 12, 13, 12, 12, 13, 12, 13, 13, 12, 13, 13, 19,
		    9, 9, 9, 7, 7, 15, 6, 12, 10, 13, 3, 4, 3, 4, 5, 7, 3, 10, 3, 10, 7, 11, 7, 12, 11, 12, 11, 11,
		    11, 11, 11, 12, 15, 14, 19, 13, 14
		};
		space = font_char_width[ 2 ] / 2;
		break;
            case 39:
		space_between_chars = 2;
		font_char_width = new short[]{21, 17, 19, 18, 16, 16, 19, 19, 4, 16, 20, 16, 24, 19, 20, 18, 20, 18, 18,
		    19, 18, 29, 21, 20, 21, 18, 22, 21, 21, 22, 22, 22, 19, 20, 18, 16, 16, 16, 16, 16, 7, 8, 12,
		    11, 16, 20, 19, 20, 20, 20, 20, 20, 18, 18, 18, 18, 18, 20, 18, 18, 18, 18, 20, 18, 17, 19, 20,
		    27, 14, 14, 13, 9, 9, 23, 10, 17, 15, 20, 5, 5, 5, 6, 8, 11, 5, 14, 4, 14, 9, 16, 10, 17, 16,
		    18, 16, 16, 17, 16, 16, 18, 21, 21, 28, 18, 21
		};
		space = font_char_width[ 2 ] / 2;
		break;
	}


	return new GFont( gf, font_chars, font_char_width, space_between_chars, space );
    }
    /**
     * Builds the font for correct answers, with the same characters and heights. Its width tables
     * are its own; at height 9 the third entry is 4, so the space is 2 rather than 3; at height 39
     * it is 19/2 = 9.
     */
    private static GFont createGFontCorrect( Image gf ) {
	char font_chars[] = {
	    'A', 'B', 'C',
	    'D', 'E', 'F',
	    'G', 'H', 'I',
	    'J', 'K', 'L',
	    'M', 'N', 'O',
	    'P', 'Q', 'R',
	    'S', 'T', 'U',
	    'W', 'V', 'X',
	    'Y', 'Z',


	    'Á', 'À', 'Ä',
	    'Å', 'Â', 'Ã',
	    'Ç', 'Č', 'Ď',
	    'Ě', 'É', 'È',
	    'Ë', 'Ê', 'Í',
	    'Ì', 'Ï', 'Î',
	    'Ľ', 'Ň', 'Ñ',
	    'Ó', 'Ò', 'Ö',
	    'Ô', 'Õ', 'Ú',
	    'Ù', 'Ü', 'Û',
	    'Ů', 'Ý', 'Ŕ',
	    'Ř', 'Ś', 'Š',
	    'Ť', 'Ž', 'ß',

	    '#', '&', '@', '*', '\\', '/', '(', ')', '%', '°',
	    '+', '=', '~', '.', ',', ':', ';', '`', '“',
	    '!', '?', '¡', '¿',

	    '-',

	    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',

	    'Ł','Ą','Ạ',
	    'Œ',
	    'Ō'
	};

	short[] font_char_width = null;
	short space_between_chars = 0;
	int space = 0;
	switch ( gf.getHeight() ) {
	    case 8:
		space_between_chars = 1;
		font_char_width = new short[]{4, 4, 4, 4, 3, 3, 4, 4, 1, 3, 4, 3, 5, 4, 4, 4, 4, 4, 4, 3, 4, 5, 3, 3, 3,
		    3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		    3, 4, 4, 4, 4, 3, 3, 4, 5, 4, 6, 3, 3, 3, 2, 2, 4, 3, 3, 2, 6, 1, 1, 1, 1, 2, 4, 1, 2, 1, 3, 2,
		    3, 2, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 4, 4
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 9:
		space_between_chars = 1;
		font_char_width = new short[]{5, 4, 4, 4, 3, 3, 5, 5, 1, 4, 4, 4, 6, 5, 5, 5, 5, 5, 4, 4, 5, 7, 5, 4, 5,
		    4, 5, 5, 5, 5, 5, 5, 4, 4, 4, 3, 3, 4, 4, 3, 2, 1, 2, 1, 3, 5, 5, 5, 4, 5, 5, 5, 5, 5, 5, 4, 4,
		    4, 4, 4, 5, 4, 4, 4, 4, 4, 5, 6, 2, 3, 3, 2, 3, 5, 2, 4, 3, 4, 1, 1, 1, 1, 1, 2, 2, 3, 1, 4, 1,
		    4, 2, 3, 3, 4, 4, 4, 3, 3, 4, 4, 5, 5, 7, 4, 5
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 13:
		space_between_chars = 2;
		font_char_width = new short[]{7, 6, 6, 6, 5, 5, 6, 7, 1, 5, 6, 5, 8, 7, 6, 6, 6, 6, 6, 5, 6, 9, 7, 6, 6,
		    6, 7, 7, 7, 7, 7, 7, 7, 6, 6, 5, 5, 5, 6, 6, 3, 3, 4, 3, 5, 7, 6, 7, 7, 7, 7, 7, 6, 6, 6, 6, 6,
		    6, 6, 5, 6, 6, 6, 6, 6, 6, 6, 9, 5, 4, 4, 4, 3, 8, 3, 6, 5, 7, 1, 1, 1, 2, 2, 4, 2, 4, 1, 4, 3,
		    5, 4, 5, 5, 6, 5, 5, 5, 6, 6, 5, 7, 7, 10, 7, 7
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 19:
		space_between_chars = 2;
		font_char_width = new short[]{11, 8, 10, 10, 8, 8, 10, 10, 2, 9, 9, 8, 13, 10, 10, 9, 10, 10, 9, 10, 9,
		    15, 11, 10, 10, 10, 11, 11, 11, 11, 11, 12, 9, 10, 10, 8, 8, 8, 9, 8, 4, 5, 6, 6, 8, 9, 10, 10,
		    11, 10, 10, 10, 10, 9, 9, 10, 9, 11, 9, 9, 10, 9, 10, 9, 9, 10, 10, 14, 7, 8, 7, 5, 5, 11, 5, 9,
		    8, 10, 3, 3, 3, 3, 4, 6, 3, 7, 3, 7, 5, 8, 6, 9, 8, 9, 8, 9, 8, 9, 8, 9, 11, 11, 14, 9, 11
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 26:
		space_between_chars = 2;
		font_char_width = new short[]{14, 11, 12, 12, 11, 11, 12, 12, 3, 11, 12, 10, 16, 12, 13, 11, 13, 11, 12,
		    12, 12, 19, 13, 12, 12, 12, 14, 14, 14, 14, 14, 14, 13, 13, 12, 10, 10, 10, 10, 10, 5, 4, 7, 6,
		    10, 13, 12, 13, 13, 13, 14, 13, 12, 12, 12, 12, 12, 13, 12, 12, 11, 12, 13, 12, 11, 13, 13, 18,
		    9, 9, 8, 6, 6, 15, 6, 11, 9, 13, 3, 4, 3, 4, 4, 7, 3, 9, 3, 9, 5, 10, 7, 11, 10, 12, 10, 10, 11,
		    11, 10, 11, 14, 14, 18, 13, 14
		};
		space = font_char_width[ 2 ] / 2;
		break;
            case 39:
		space_between_chars = 2;
		font_char_width = new short[]{21, 16, 19, 17, 15, 15, 19, 19, 4, 16, 18, 15, 24, 19, 20, 17, 20, 17, 18,
		    19, 17, 27, 20, 18, 19, 18, 21, 21, 21, 21, 20, 20, 18, 18, 18, 16, 16, 16, 16, 15, 7, 7, 11,
		    10, 14, 18, 18, 19, 19, 19, 19, 19, 18, 17, 17, 18, 18, 19, 18, 17, 18, 18, 18, 18, 17, 18, 19,
		    27, 14, 12, 13, 9, 9, 21, 8, 17, 14, 18, 4, 5, 4, 5, 6, 10, 4, 14, 4, 14, 9, 15, 9, 16, 16, 18,
		    15, 16, 17, 15, 15, 17, 21, 21, 28, 18, 21
		};
		space = font_char_width[ 2 ] / 2;
		break;
	}


	return new GFont( gf, font_chars, font_char_width, space_between_chars, space );
    }
    /**
     * Builds the purple font, with the same character list and height cases as createGFontTable.
     */
    private static GFont createGFontPurple( Image gf ) {
	char font_chars[] = {
	    'A', 'B', 'C',
	    'D', 'E', 'F',
	    'G', 'H', 'I',
	    'J', 'K', 'L',
	    'M', 'N', 'O',
	    'P', 'Q', 'R',
	    'S', 'T', 'U',
	    'W', 'V', 'X',
	    'Y', 'Z',


	    'Á', 'À', 'Ä',
	    'Å', 'Â', 'Ã',
	    'Ç', 'Č', 'Ď',
	    'Ě', 'É', 'È',
	    'Ë', 'Ê', 'Í',
	    'Ì', 'Ï', 'Î',
	    'Ľ', 'Ň', 'Ñ',
	    'Ó', 'Ò', 'Ö',
	    'Ô', 'Õ', 'Ú',
	    'Ù', 'Ü', 'Û',
	    'Ů', 'Ý', 'Ŕ',
	    'Ř', 'Ś', 'Š',
	    'Ť', 'Ž', 'ß',

	    '#', '&', '@', '*', '\\', '/', '(', ')', '%', '°',
	    '+', '=', '~', '.', ',', ':', ';', '`', '“',
	    '!', '?', '¡', '¿',

	    '-',

	    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',

	    'Ł','Ą','Ạ',
	    'Œ',
	    'Ō'
	};

	short[] font_char_width = null;
	short space_between_chars = 0;
	int space = 0;
	switch ( gf.getHeight() ) {
	    case 8:
		space_between_chars = 1;
		font_char_width = new short[]{4, 4, 4, 4, 3, 3, 4, 4, 1, 3, 4, 3, 5, 4, 4, 4, 4, 4, 4, 3, 4, 5, 3, 3, 3,
		    3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		    3, 4, 4, 4, 4, 3, 3, 4, 5, 4, 6, 3, 3, 3, 2, 2, 4, 3, 3, 2, 6, 1, 1, 1, 1, 2, 4, 1, 2, 1, 3, 2,
		    3, 2, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 4, 4
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 9:
		space_between_chars = 1;
		font_char_width = new short[]{5, 5, 6, 5, 5, 4, 5, 5, 2, 4, 6, 4, 7, 5, 5, 5, 5, 5, 5, 5, 5, 7, 6, 6, 5,
		    5, 6, 6, 5, 5, 6, 6, 5, 6, 4, 5, 4, 4, 5, 5, 2, 2, 3, 3, 4, 5, 5, 6, 6, 5, 5, 5, 5, 5, 5, 5, 5,
		    5, 5, 5, 5, 5, 5, 5, 5, 6, 5, 7, 4, 4, 4, 3, 3, 6, 3, 5, 5, 6, 1, 2, 2, 2, 2, 4, 2, 4, 2, 4, 3,
		    4, 3, 5, 5, 5, 4, 4, 5, 5, 5, 4, 5, 6, 7, 4, 5
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 13:
		space_between_chars = 2;
		font_char_width = new short[]{7, 7, 7, 6, 6, 6, 7, 7, 2, 6, 7, 6, 8, 7, 8, 7, 8, 7, 7, 7, 6, 10, 8, 8, 7,
		    6, 8, 7, 7, 8, 8, 8, 7, 7, 7, 6, 6, 6, 6, 6, 3, 3, 5, 5, 6, 7, 7, 7, 7, 8, 7, 7, 6, 6, 7, 7, 7,
		    7, 6, 7, 7, 6, 7, 7, 6, 7, 7, 10, 5, 5, 5, 4, 4, 8, 4, 6, 6, 7, 2, 3, 2, 2, 3, 4, 2, 6, 2, 5, 4,
		    6, 4, 7, 6, 7, 6, 6, 6, 6, 6, 7, 7, 7, 10, 7, 7
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 19:
		space_between_chars = 2;
		font_char_width = new short[]{11, 9, 10, 9, 9, 8, 10, 9, 3, 8, 10, 7, 13, 10, 11, 9, 10, 10, 9, 9, 9, 14,
		    10, 10, 10, 10, 12, 11, 11, 11, 11, 11, 10, 10, 9, 9, 8, 8, 8, 9, 4, 5, 6, 6, 8, 10, 10, 11, 10,
		    10, 10, 10, 10, 9, 9, 9, 9, 10, 9, 9, 9, 10, 10, 9, 9, 10, 10, 14, 8, 7, 7, 5, 5, 11, 5, 9, 8,
		    10, 3, 3, 2, 3, 5, 5, 3, 8, 2, 7, 5, 9, 5, 9, 8, 10, 8, 8, 8, 8, 8, 9, 11, 11, 14, 10
		};
		space = font_char_width[ 2 ] / 2;
		break;
	    case 26:
		space_between_chars = 2;
		font_char_width = new short[]{14, 12, 13, 12, 11, 11, 13, 13, 3, 11, 13, 11, 16, 13, 14, 13, 14, 13, 12,
		    14, 12, 19, 15, 14, 14, 12, 15, 14, 14, 15, 15, 15, 13, 13, 13, 11, 11, 11, 11, 11, 5, 6, 8, 8,
		    10, 13, 13, 14, 13, 14, 14, 13, 12, 12, 13, 13, 12, 13, 12, 12, 13, 12, 13, 13, 12, 13, 13, 19,
		    9, 9, 9, 7, 7, 15, 6, 12, 10, 13, 3, 4, 3, 4, 5, 7, 3, 10, 3, 10, 7, 11, 7, 12, 11, 12, 11, 11,
		    11, 11, 11, 12, 15, 14, 19, 13, 14
		};
		space = font_char_width[ 2 ] / 2;
		break;
            case 39:
		space_between_chars = 2;
		font_char_width = new short[]{21, 17, 19, 18, 16, 16, 19, 19, 4, 16, 20, 16, 24, 19, 20, 18, 20, 18, 18,
		    19, 18, 29, 21, 20, 21, 18, 22, 21, 21, 22, 22, 22, 19, 20, 18, 16, 16, 16, 16, 16, 7, 8, 12,
		    11, 16, 20, 19, 20, 20, 20, 20, 20, 18, 18, 18, 18, 18, 20, 18, 18, 18, 18, 20, 18, 17, 19, 20,
		    27, 14, 14, 13, 9, 9, 23, 10, 17, 15, 20, 5, 5, 5, 6, 8, 11, 5, 14, 4, 14, 9, 16, 10, 17, 16,
		    18, 16, 16, 17, 16, 16, 18, 21, 21, 28, 18, 21
		};
		space = font_char_width[ 2 ] / 2;
		break;
	}


	return new GFont( gf, font_chars, font_char_width, space_between_chars, space );
    }

    /**
     * Loads one bitmap font, at most once. It returns at once if the slot is filled; otherwise it
     * loads the image and builds the font only if the image loaded. An in-range index with no case
     * does nothing. An index outside resGFonts throws here, because the array is read before the
     * switch.
     */
    public static void loadGFont( int gFontIdx ) {
	Image gf = null;
	if ( resGFonts[ gFontIdx ] != null ) {
	    return;
	}
	switch ( gFontIdx ) {
	    case GFONT_TABLE_S:
		gf = createImage( graphicsBaseDir + "table-S-font.png" );
		// A missing image leaves the slot null, so the next call tries again.
		if ( gf != null ) {
		    resGFonts[ gFontIdx ] = createGFontTableS( gf );
		}
		break;
	    case GFONT_TABLE:
		gf = createImage( graphicsBaseDir + "table-V-font.png" );
		if ( gf != null ) {
		    resGFonts[ gFontIdx ] = createGFontTable( gf );
		}
		break;
	    case GFONT_CORRECT:
		gf = createImage( graphicsBaseDir + "correct-font.png" );
		if ( gf != null ) {
		    resGFonts[ gFontIdx ] = createGFontCorrect( gf );
		}
		break;
	    case GFONT_WRONG:
		gf = createImage( graphicsBaseDir + "wrong-font.png" );
		if ( gf != null ) {
		    resGFonts[ gFontIdx ] = createGFontWrong( gf );
		}
		break;
	    case GFONT_PURPLE:
		gf = createImage( graphicsBaseDir + "purple-font.png" );
		if ( gf != null ) {
		    resGFonts[ gFontIdx ] = createGFontPurple( gf );
		}
		break;
	}
    }

    /**
     * Only nulls the slot; the font and its image become collectable once no caller still refers
     * to them.
     */
    public static void freeGFont( int gFontIdx ) {
	resGFonts[ gFontIdx ] = null;
    }

    /**
     * Loads each listed font; duplicates stop at loadGFont's early return.
     */
    public static void loadGFonts( int indexes[] ) {
	int i;
	for ( i = 0; i < indexes.length; i++ ) {
	    loadGFont( indexes[ i ] );
	}
    }

    /**
     * Like freeImages, this nulls the slots directly and does not check bounds.
     */
    public static void freeGFonts( int indexes[] ) {
	int i;
	for ( i = 0; i < indexes.length; i++ ) {
	    resGFonts[ indexes[ i ] ] = null;
	}
    }

    /**
     * Must run before loadText because it sets langDir. For example, "sk" gives langDir
     * "/lang/sk/", so loadText then reads "/lang/sk/m.csr". A null argument gives "/lang/null/"
     * and leaves sysFont false.
     */
    public static void initLangDirs( String userLang ) {
	langCode = userLang;
	langDir = "/lang/" + userLang + "/";
	// The match is exact and case-sensitive, so only "ru" sets sysFont; "RU" does not.
	if ( "ru".equals( userLang ) ) {
	    sysFont = true;
	} else {
	    sysFont = false;
	}
    }

    /**
     * Unlike the other loaders, this always builds a new bundle and replaces any existing one, so
     * calling it after initLangDirs switches the language.
     */
    public static void loadText( int textIdx ) {
	String textFile = null;
	switch ( textIdx ) {
	    case TEXT_MAIN:
		textFile = langDir + "m.csr"; // lang/XX/m.csr
		break;
	}
	// Only TEXT_MAIN has a case; any other index passes a null file name, and one outside resTexts
	// throws on the store.
	resTexts[ textIdx ] = new ResourceBundle( X.singleton, textFile);
    }

    /**
     * Only nulls the slot; loadText must run again before the texts are read.
     */
    public static void freeText( int textIdx ) {
	resTexts[ textIdx ] = null;
    }

    /**
     * Clears every image, sprite and font slot but leaves resTexts, so texts stay loaded. Later
     * load calls rebuild the cleared resources from their files.
     */
    public static void freeAllResources() {
	int i;

	for ( i = 0; i < resImgs.length; i++ ) {
	    resImgs[ i ] = null;
	}

	for ( i = 0; i < resSprs.length; i++ ) {
	    resSprs[ i ] = null;
	}

	for ( i = 0; i < resGFonts.length; i++ ) {
	    resGFonts[ i ] = null;
	}
    }
    /**
     * Written only by initLangDirs, and false until that first call.
     */
    public static boolean sysFont;
}
