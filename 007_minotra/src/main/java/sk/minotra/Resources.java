/*
 * Keeps every image, sprite, bitmap font and text bundle the game uses in static arrays, each slot
 * addressed by one of the index constants declared here. The load methods map an index to a file
 * path and, for sprites and fonts, to frame or glyph layout data, then fill the slot only if it is
 * still empty; the free methods clear the slot again. initGraphicsDirs and initLangDirs set the
 * path prefixes and must run before the loaders that build paths from them. Load failures are
 * swallowed and leave the slot null, so callers must check for null before drawing.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

public class Resources {

	/**
	 * Prefix for every asset path except the game background, which is built from
	 * graphicsDisplayDir below.
	 */
	private static String graphicsBaseDir = "/";
	private static String graphicsDisplayDir = "/";
	
	/**
	 * Colours are 0xRRGGBB values: white for the background and black for the flash.
	 */
	public final static int COLOR_BG = 0xffffff;
	public final static int COLOR_FLASH = 0x000000;

	/* IMAGES */
	public final static int IMG_ROTATE = 0;
	public final static int IMG_SPLASH = 1;
	public final static int IMG_INLOGIC = 2;
	public final static int IMG_FAIL = 3;
	public final static int IMG_WIN = 4;
	public final static int IMG_BG = 5;
	public final static int IMG_PAUSE = 6;
	public final static int IMG_CIRCLE = 7;
	public final static int IMG_CIRCLE_BG = 8;
	public final static int IMG_MENU_BG = 9;
	public final static int IMG_CIRCLE_PATTERN = 10;
	/**
	 * Sizes resImgs, so it must stay one above the highest IMG_ index or loading that index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final static int TOTAL_IMGS = 11;
	/**
	 * Slot i holds the image for IMG_ constant i, or null when it is not loaded or loading failed.
	 */
	public static Image[] resImgs = new Image[TOTAL_IMGS];

	/* SPRITES	 */
	public final static int SPR_LANGUAGE = 0;
	public final static int SPR_DIALOG = 1;
	public final static int SPR_DIALOG_GREEN = 2;
	public final static int SPR_DIALOG_RED = 3;
	public final static int SPR_ICONS_BIG = 4;
	public final static int SPR_ICONS = 5;
	public final static int SPR_ARROWS = 6;
	public final static int SPR_COVER_0 = 7;
	public final static int SPR_COVER_45 = 8;
	public final static int SPR_BUTTONS_BG = 9;
	public final static int SPR_BUTTONS_MENU = 10;
	public final static int SPR_DOTS_BG = 11;
	public final static int SPR_MENU_BUTTONS = 12;
	public final static int SPR_PINS_ENDLESS = 13;
	public final static int SPR_PINS_ARCADE = 14;
	public final static int SPR_LEVEL_BUTTONS = 15;
	/**
	 * Sizes resSprs and must stay one above the highest SPR_ index.
	 */
	public final static int TOTAL_SPRS = 16;
	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];

	/* GFONT */
	public final static int GFONT_MAIN_1 = 0;
	public final static int TOTAL_GFONTS = 1;
	public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];

	/* TEXTS */
	public final static int TEXT_MAIN = 0;
	public final static int TOTAL_TEXTS = 1;

	/**
	 * Folder holding the text files; it stays "/" until initLangDirs sets a language.
	 */
	private static String langDir = "/";
	public static String langCode = "";
	/**
	 * Slot TEXT_MAIN holds the bundle built by loadText. freeAllResources does not clear this
	 * array.
	 */
	public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];

	/* TEXTS INDEX */
	public final static int TEXT_MAIN_ENABLE_MUSIC_QUESTION = 2;
	public final static int TEXT_MAIN_YES												= 3;
	public final static int TEXT_MAIN_NO												= 4;
	public final static int TEXT_MAIN_MENU												= 5;
	public final static int TEXT_MAIN_BACK												= 6;
	public final static int TEXT_MAIN_PLAY												= 7;
	public final static int TEXT_MAIN_VERSION											= 17;

	public final static int TEXT_MAIN_EXIT_APP_QUESTION								    = 12;
	
	public final static int TEXT_MAIN_CONTINUE											= 19;
	
	public final static int TEXT_MAIN_CONTROLS_TEXT_TOUCH								= 26;			
	public final static int TEXT_MAIN_CONTROLS_TEXT_KEYBOARD							= 27;			
	
	public final static int TEXT_MAIN_INSTRUCTIONS_TEXT								= 8;
	
	public final static int TEXT_MAIN_RETRY											= 54;					
	public final static int TEXT_MAIN_INSTRUCTIONS									= 36;

	public final static int TEXT_MAIN_ABOUT											= 10;
	public final static int TEXT_MAIN_BACKTOMENU      								= 13;
	public final static int TEXT_MAIN_SOUND          								= 9;

	public final static int TEXT_MAIN_ON          									= 15;
	public final static int TEXT_MAIN_OFF         									= 16;

	public final static int TEXT_MAIN_QUIT         									= 50;				
	public final static int TEXT_MAIN_LEVEL         									= 52;					
	public final static int TEXT_MAIN_NEXTLEVEL         								= 53;								
	public final static int TEXT_MAIN_GAMECOMPLETED         							= 55;							
	public final static int TEXT_MAIN_ENDLESS        									= 56;								
	public final static int TEXT_MAIN_SCORE        										= 57;							
	public final static int TEXT_MAIN_ARCADE        									= 58;							
	public final static int TEXT_MAIN_SETTINGS        									= 59;						
	public final static int TEXT_MAIN_BEST_SCORE        								= 60;								

	/**
	 * Set by initLangDirs: true only for the language code "ru", false for every other code.
	 */
	public static boolean sysFont = false;
	


	/**
	 * Both prefixes are set to the jar root whatever width and height are passed, so all asset
	 * paths start with "/".
	 */
	public static void initGraphicsDirs(int width, int height) {
		
		graphicsBaseDir = "/";
		
		graphicsDisplayDir = "/";
		
	}
	
	
	/**
	 * Returns null instead of throwing when the resource is missing or cannot be decoded, because
	 * every Throwable is caught. The path, and "null" on failure, go to standard output.
	 */
	public static Image createImage(String imgName) {
		Image img = null;
		try {
			System.out.println(imgName);
			img = Image.createImage(imgName);
		}
		catch(Throwable t) {}		
		if (img == null) {
			System.out.println("null");
		}
		return img;

	}
	
	/**
	 * Frame size is the image size divided by the slice counts; a 120x90 image with 4 x 3 slices
	 * gives 30x30 frames.
	 */
	public static Sprite createSprite(Image img, int slicesX, int slicesY) {
		Sprite spr = null;
		try {	
			int sprWidth = img.getWidth() / slicesX;
			int sprHeight = img.getHeight() / slicesY;
			spr = new Sprite(img, sprWidth, sprHeight);
		}
		catch (Exception e) {
			// A null image, a zero slice count, or a size that is not an exact multiple of the
			// frame size (the Sprite constructor rejects it) all end here. Example: 121/4 gives a
			// frame width of 30, and 121 is not a multiple of 30. The result is a null sprite.
			spr = null;
		}
		return spr;
	}
	
	/**
	 * An index with no case leaves imgPath null. The guard below then skips it, so an out-of-range
	 * index is ignored rather than throwing.
	 */
	public static void loadImage(int imgIdx) {
		String imgPath = null;
		switch (imgIdx) {
		case IMG_ROTATE: imgPath = graphicsBaseDir + "rot.png"; break;
		case IMG_SPLASH: imgPath = graphicsBaseDir + "logo.png"; break;
		case IMG_INLOGIC: imgPath = graphicsBaseDir + "I.png"; break;
		case IMG_FAIL: imgPath = graphicsBaseDir + "FAIL.png"; break;
		case IMG_WIN: imgPath = graphicsBaseDir + "WIN.png"; break;
		case IMG_BG: imgPath = graphicsDisplayDir + "game_bg.png"; break;
		case IMG_PAUSE: imgPath = graphicsBaseDir + "pause.png"; break;
		case IMG_CIRCLE: imgPath = graphicsBaseDir + "circle.png"; break;
		case IMG_CIRCLE_BG: imgPath = graphicsBaseDir + "circle_bg.png"; break;
		case IMG_MENU_BG: imgPath = graphicsBaseDir + "menu_bg.png"; break;
		}
		// An already loaded slot is never reloaded. A failed load leaves null, so the next call
		// tries again.
		if (imgPath != null && resImgs[imgIdx] == null)
			resImgs[imgIdx] = createImage(imgPath); 
	}
	
	/**
	 * Unlike loadImage, this indexes the array directly, so an out-of-range index throws.
	 */
	public static void freeImage(int imgIdx) {
		resImgs[imgIdx] = null;
	}

	/**
	 * Loads each listed index in order. Duplicates are harmless because loadImage skips filled
	 * slots.
	 */
	public static void loadImages(int[] imgsIdx) {
		for (int i=0; i<imgsIdx.length; i++)
			loadImage(imgsIdx[i]);
	}
	
	/**
	 * Clears the slots directly rather than through freeImage; the effect is the same.
	 */
	public static void freeImages(int[] imgsIdx) {
		for (int i=0; i<imgsIdx.length; i++)
			resImgs[imgsIdx[i]] = null;		
	}

	/**
	 * Each case pairs a sheet file with its column (slicesX) and row (slicesY) counts. The sheet's
	 * pixel size must divide evenly by them, or createSprite returns null.
	 */
	public static void loadSprite(int sprIdx) {
		String imgPath = null;
		int slicesX = 1;
		int slicesY = 1;
		switch (sprIdx) {
		case SPR_LANGUAGE: imgPath = graphicsBaseDir + "language.png"; slicesX = 4; slicesY = 3; break; 
		case SPR_DIALOG: imgPath = graphicsBaseDir + "dialog_alpha.png"; slicesX = 3; slicesY = 3; break; 
		case SPR_DIALOG_GREEN: imgPath = graphicsBaseDir + "dialog_green.png"; slicesX = 3; slicesY = 3; break; 
		case SPR_DIALOG_RED: imgPath = graphicsBaseDir + "dialog_red.png"; slicesX = 3; slicesY = 3; break; 
		case SPR_ICONS_BIG: imgPath = graphicsBaseDir + "icons_big.png"; slicesX = 2; slicesY = 2; break; 
		case SPR_ICONS: imgPath = graphicsBaseDir + "icons.png"; slicesX = 12; slicesY = 1; break; 
		case SPR_ARROWS: imgPath = graphicsBaseDir + "arows.png"; slicesX = 2; slicesY = 1; break; 
		case SPR_COVER_0: imgPath = graphicsBaseDir + "cover1.png"; slicesX = 1; slicesY = 1; break;
		case SPR_COVER_45: imgPath = graphicsBaseDir + "cover2.png"; slicesX = 1; slicesY = 1; break;
		case SPR_BUTTONS_BG: imgPath = graphicsBaseDir + "buttons_bg.png"; slicesX = 3; slicesY = 1; break;
		case SPR_BUTTONS_MENU: imgPath = graphicsBaseDir + "buttons_menu.png"; slicesX = 1; slicesY = 2; break;
		case SPR_DOTS_BG: imgPath = graphicsBaseDir + "dots_bg.png"; slicesX = 1; slicesY = 2; break;
		case SPR_MENU_BUTTONS: imgPath = graphicsBaseDir + "menu_buttons.png"; slicesX = 3; slicesY = 1; break;
		case SPR_PINS_ENDLESS: imgPath = graphicsBaseDir + "pins.png"; slicesX = 9; slicesY = 1; break;
		case SPR_PINS_ARCADE: imgPath = graphicsBaseDir + "pin.png"; slicesX = 5; slicesY = 4; break;
		case SPR_LEVEL_BUTTONS: imgPath = graphicsBaseDir + "level_button.png"; slicesX = 4; slicesY = 1; break;
		}
		// If createImage fails, createSprite receives null and returns null, so the slot stays
		// empty and a later call retries.
		if (imgPath != null && resSprs[sprIdx] == null) {
			resSprs[sprIdx] = createSprite(createImage(imgPath), slicesX, slicesY);					
		}
	}

	public static void freeSprite(int sprIdx) {
		resSprs[sprIdx] = null;		
	}

	public static void loadSprites(int[] sprsIdx) {
		for (int i=0; i<sprsIdx.length; i++) {
			loadSprite(sprsIdx[i]);
		}
	}
	
	public static void freeSprites(int[] sprsIdx) {
		for (int i=0; i<sprsIdx.length; i++)
			resSprs[sprsIdx[i]] = null;		
	}
	
	/**
	 * Chooses the spacing and width table by the font image's height; only heights 11, 13, 16, 21,
	 * 24 and 32 are handled. For a 16-pixel image, the spacing is 2 and the last GFont argument is
	 * the table's first entry, 9.
	 */
	private static GFont createGFontMain(Image gFontImg) {	
		
		char[] fontChars = {'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'İ', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'Č', 'Ğ', 'Ş', 'Ý', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '\\', '€', '©', '®', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^' , '’', '.', ',', ':', ';', '/', '/', '`', '“', '!', '?', '¡', '¿', '_', '-', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
		short[] fontCharsWidth = null;
		short spaceBetweenChars = 0;
		// glyph widths and spacing depend on the font image height
		switch (gFontImg.getHeight()) {
		case 11:
				spaceBetweenChars = 1;
				fontCharsWidth = new short[] {4, 4, 4, 4, 4, 4, 4, 4, 1, 3, 4, 3, 7, 4, 4, 4, 4, 4, 4, 3, 4, 4, 7, 4, 4, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 2, 2, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 4, 4, 5, 5, 5, 5, 6, 2, 2, 5, 3, 5, 4, 3, 4, 3, 1, 2, 1, 2, 2, 3, 1, 4, 1, 4, 4, 3, 4, 2, 4, 4, 4, 4, 4, 3, 4, 4, 1};
				break;		
		case 13:
				spaceBetweenChars = 1;
				fontCharsWidth = new short[] {5, 7, 5, 5, 5, 6, 5, 5, 5, 5, 2, 5, 5, 4, 7, 5, 5, 5, 5, 5, 5, 5, 6, 5, 5, 7, 5, 6, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 2, 2, 3, 3, 2, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 4, 5, 5, 6, 5, 5, 5, 5, 5, 6, 5, 7, 4, 4, 4, 7, 7, 8, 2, 3, 3, 3, 3, 2, 1, 7, 3, 3, 3, 5, 5, 5, 4, 5, 2, 1, 2, 1, 2, 4, 4, 2, 4, 1, 5, 1, 5, 6, 4, 4, 5, 5, 6, 5, 5, 5, 5, 5, 5};	
				break;	
		case 16:
				spaceBetweenChars = 2;
				fontCharsWidth = new short[] {9, 11, 7, 8, 8, 10, 6, 6, 9, 8, 3, 5, 8, 6, 10, 9, 10, 10, 7, 9, 7, 6, 7, 7, 8, 13, 7, 8, 8, 8, 8, 9, 8, 9, 9, 8, 7, 9, 6, 6, 6, 6, 6, 3, 3, 5, 4, 3, 6, 8, 9, 9, 10, 9, 10, 9, 8, 8, 8, 8, 7, 7, 7, 7, 6, 7, 8, 8, 9, 6, 8, 7, 6, 6, 8, 7, 9, 6, 10, 4, 4, 8, 9, 5, 8, 3, 3, 3, 3, 3, 3, 2, 11, 5, 8, 7, 7, 7, 7, 7, 8, 3, 3, 3, 2, 3, 4, 5, 3, 5, 3, 5, 2, 5, 7, 4, 4, 7, 6, 7, 7, 
							7, 7, 7, 7, 7};
				break;
		case 21:
				spaceBetweenChars = 3;
				fontCharsWidth = new short[] {11, 15, 9, 10, 11, 13, 8, 8, 11, 10, 3, 7, 10, 8, 13, 10, 12, 13, 9, 11, 8, 9, 9, 10, 10, 16, 10, 10, 10, 11, 11, 11, 10, 11, 11, 10, 10, 11, 8, 8, 8, 8, 8, 4, 4, 6, 5, 3, 8, 11, 10, 12, 12, 12, 12, 12, 10, 10, 10, 10, 10, 9, 9, 8, 8, 10, 9, 10, 11, 8, 10, 9, 8, 9, 8, 8, 11, 6, 12, 5, 5, 9, 11, 7, 11, 4, 4, 5, 4, 4, 4, 2, 15, 5, 9, 9, 10, 9, 9, 10, 9, 3, 3, 3, 3, 3, 5, 5, 3, 6, 3, 6, 3, 7, 9, 5, 5, 8, 8, 9, 8, 9, 8, 9, 8, 9};
				break;
		case 24:
				spaceBetweenChars = 3;
				fontCharsWidth = new short[] {13, 16, 10, 12, 12, 14, 9, 9, 12, 11, 4, 7, 11, 8, 17, 12, 13, 15, 10, 14, 11, 9, 12, 12, 12, 18, 11, 11, 11, 13, 13, 13, 13, 13, 13, 12, 11, 12, 9, 9, 9, 9, 9, 5, 5, 8, 6, 3, 9, 11, 12, 14, 14, 14, 14, 14, 12, 11, 11, 12, 11, 10, 10, 11, 10, 11, 11, 11, 12, 10, 12, 11, 9, 10, 11, 10, 13, 9, 15, 6, 7, 11, 14, 8, 13, 5, 5, 6, 6, 5, 5, 3, 17, 6, 11, 10, 11, 11, 11, 11, 11, 5, 2, 4, 4, 4, 7, 7, 4, 8, 4, 7, 4, 7, 10, 6, 6, 10, 9, 11, 10, 11, 9, 10, 11, 10, 0};
				break;
		case 32:
				spaceBetweenChars = 3;
				fontCharsWidth = new short[] {17, 22, 14, 14, 16, 19, 12, 11, 17, 16, 4, 10, 15, 12, 21, 16, 18, 18, 13, 18, 14, 13, 15, 16, 17, 24, 16, 16, 15, 17, 16, 17, 17, 16, 17, 15, 15, 17, 12, 13, 12, 12, 12, 7, 7, 9, 9, 5, 11, 15, 17, 18, 18, 19, 18, 19, 15, 15, 16, 15, 16, 14, 14, 13, 13, 15, 15, 15, 17, 13, 16, 14, 12, 13, 15, 14, 17, 12, 19, 9, 9, 15, 18, 10, 17, 6, 6, 8, 7, 6, 6, 4, 22, 8, 14, 14, 15, 15, 15, 15, 14, 6, 5, 5, 5, 6, 9, 11, 5, 10, 5, 10, 4, 10, 15, 7, 8, 13, 13, 15, 13, 14, 13, 14, 13, 14};
				break;
		}
		
		// With any other image height, fontCharsWidth is still null here and reading
		// fontCharsWidth[0] throws NullPointerException. That exception is not caught, so it
		// escapes to the caller of loadGFont.
		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
		
	}
	
	/**
	 * Returns at once if the font is already loaded, so repeated calls do not reread font.png.
	 */
	public static void loadGFont(int gFontIdx) {
		Image gFontImg = null;
		if (resGFonts[gFontIdx] != null) return;
		switch (gFontIdx) {
		case GFONT_MAIN_1:
			gFontImg = Resources.createImage(graphicsBaseDir + "font.png"); 
			// A missing font image leaves the slot null, so a later call tries again.
			if (gFontImg != null) {
				resGFonts[gFontIdx] = createGFontMain(gFontImg);
			}
			break;
		}

	}
	
	public static void freeGFont(int gFontIdx) {
		resGFonts[gFontIdx] = null;		
	}

	/**
	 * Loads each listed font in order; indices that are already loaded return early.
	 */
	public static void loadGFonts(int[] gFontsIdx) {
		for (int i=0; i<gFontsIdx.length; i++)
			loadGFont(gFontsIdx[i]);
	}
	
	public static void freeGFonts(int[] gFontsIdx) {
		for (int i=0; i<gFontsIdx.length; i++)
			resGFonts[gFontsIdx[i]] = null;		
	}
	
	/**
	 * Must run before loadText, which builds its path from langDir. For example, "sk" makes
	 * langDir "/lang/sk/" and the text file "/lang/sk/m.csr". A null code gives "/lang/null/" and
	 * sysFont false.
	 */
	public static void initLangDirs(String langCode) {
		Resources.langCode = langCode;
		langDir = "/lang/" + langCode + "/";
		if ("ru".equals(langCode))
			sysFont = true;
		else sysFont = false;
	}
	
	/**
	 * Unlike the other loaders, this has no already-loaded check: each call builds a new bundle
	 * and replaces the slot. An index other than TEXT_MAIN passes a null path.
	 */
	public static void loadText(int textIdx) {	
		String textPath = null;
		switch (textIdx) {
		case TEXT_MAIN:
			textPath = langDir + "m.csr";
			break;			
		}
		// An index outside resTexts throws here, after the switch.
		resTexts[textIdx] = new ResourceBundle(X.singleton, textPath);
	}
	
	public static void freeText(int textIdx) {
		resTexts[textIdx] = null;
	}
	
	/**
	 * Empties the image, sprite and font caches so they can be reloaded on demand. Text bundles in
	 * resTexts are kept.
	 */
	public static void freeAllResources() {
		
		for (int i=0; i<resImgs.length; i++) resImgs[i] = null;
		
		for (int i=0; i<resSprs.length; i++) resSprs[i] = null;
		
		for (int i=0; i<resGFonts.length; i++) resGFonts[i] = null;		
		
	}
}
