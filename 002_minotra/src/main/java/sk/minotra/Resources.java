/*
 * Loads images, sprite sheets, a bitmap font and localized text from classpath resources into
 * public static arrays indexed by the integer constants declared here, and lets callers free them
 * again. A null slot means "not loaded". Each load method builds a resource path, creates the
 * object only when its slot is still null, and stores it there, so repeated loads are cheap and a
 * slot must be freed before it is reloaded. initLangDirs must run before loadText, because
 * loadText builds its path from the language directory that initLangDirs sets.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

public class Resources {

	/**
	 * Prefix prepended to most image and sprite file names. It ends in "/" so a bare file name can
	 * be appended directly.
	 */
	private static String graphicsBaseDir = "/";
	/**
	 * Prefix used only for IMG_BG and IMG_SHIP_3. It currently holds the same value as
	 * graphicsBaseDir.
	 */
	private static String graphicsDisplayDir = "/";
	
	
	public static final int IMG_LOGO_INLOGIC		= 0;
	public static final int IMG_SHIP_PLAYER			= 1;
	public static final int IMG_FINISH_LINE			= 2;
	public static final int IMG_SHIP_1				= 3;
	public static final int IMG_PLANETA_PLAYER_1	= 4;
	public static final int IMG_PLANETA_PLAYER_2	= 5;
	public static final int IMG_LOCKON_GREEN		= 6;
	public static final int IMG_LOCKON_RED			= 7;
	public static final int IMG_BACK_BTN			= 8;
	public static final int IMG_YES_BTN				= 9;
	public static final int IMG_NO_BTN				= 10;
	public static final int IMG_BG					= 11;
	public static final int IMG_PLANETA_ENEMY_1		= 12;
	public static final int IMG_PLANETA_ENEMY_2		= 13;
	public static final int IMG_PLANETA_ENEMY_3		= 14;
	public static final int IMG_PLANETA_ENEMY_4		= 15;
	public static final int IMG_GATE_DOWN			= 16;
	public static final int IMG_TITLE_LOGO			= 17;
	public static final int IMG_BUTTON				= 18;
	public static final int IMG_4_BTN				= 19;
	public static final int IMG_6_BTN				= 20;
	public static final int IMG_SETTINGS			= 21;
	public static final int IMG_PAUSE				= 22;
	public static final int IMG_PLANETA_SCORE		= 23;
	public static final int IMG_EN					= 24;
	public static final int IMG_FR					= 25;
	public static final int IMG_DE					= 26;
	public static final int IMG_ES					= 27;
	public static final int IMG_IT					= 28;
	public static final int IMG_PT					= 29;
	public static final int IMG_SHIP_2				= 30;
	public static final int IMG_GATE_UP				= 31;
	public static final int IMG_UP_BTN				= 32;
	public static final int IMG_DOWN_BTN			= 33;
	public static final int IMG_SHIP_3				= 34;
	public static final int IMG_SHIELD				= 35;
	public static final int IMG_ASTEROID1			= 36;
	public static final int IMG_ASTEROID2			= 37;
	public static final int IMG_SHIELD_ICON			= 38;
			
	/**
	 * Must stay one more than the highest IMG_ index (38 + 1 = 39), because it sizes resImgs and
	 * any index at or above it would overflow the array.
	 */
	public static final int TOTAL_IMGS				= 39;
	/**
	 * Slot i holds the image for the IMG_ constant with value i, or null while it is not loaded or
	 * after it is freed.
	 */
	public static Image[] resImgs					= new Image[TOTAL_IMGS]; 

	
	public static final int SPR_DIALOG				= 0;
	public static final int SPR_SHIP_PLAYER			= 1;
	public static final int SPR_BUTTON				= 2;
	public static final int SPR_EXPLOSION			= 3;
	public static final int SPR_ARROWS				= 4;
	public static final int SPR_SHIELD_DESTROY		= 5;
	public static final int SPR_SMALL_EXPLOSION		= 6;
	/**
	 * Sizes resSprs and must track the highest SPR_ index (6 + 1 = 7).
	 */
	public static final int TOTAL_SPRS				= 7;
	public static Sprite[] resSprs					= new Sprite[TOTAL_SPRS];
	
	
	public static final int GFONT_MAIN_SMALL		= 0;
	public static final int TOTAL_GFONTS			= 1;
	/**
	 * Only GFONT_MAIN_SMALL has a loader, in loadGFont.
	 */
	public static GFont[] resGFonts					= new GFont[TOTAL_GFONTS];   	
	
	
	public static final int TEXT_MAIN				= 0;
	public static final int TOTAL_TEXTS				= 1;
	
	
	
	private static String langDir 					= "/";   // bez cesty k jadru, cca "/lang/en/"
	public static String langCode					= ""; // en,...
	/**
	 * Indexed by TEXT_ constants. Each slot is filled by loadText for the language currently set
	 * through initLangDirs.
	 */
	public static ResourceBundle[] resTexts 		= new ResourceBundle[TOTAL_TEXTS];
	
   
	//m.csr
	public static final int TEXT_MAIN_ENABLE_MUSIC_QUESTION			= 2;
	public static final int TEXT_MAIN_YES							= 3;
	public static final int TEXT_MAIN_NO							= 4;
	public static final int TEXT_MAIN_MENU							= 5;
	public static final int TEXT_MAIN_BACK							= 6;
	public static final int TEXT_MAIN_PLAY							= 7;
	public static final int TEXT_MAIN_INSTRUCTIONS					= 8;
	public static final int TEXT_MAIN_SOUND							= 9;
	public static final int TEXT_MAIN_ABOUT							= 10;
	public static final int TEXT_MAIN_LANGUAGES						= 11;
	public static final int TEXT_MAIN_QUIT							= 12;
	public static final int TEXT_MAIN_RESUME						= 13;
	public static final int TEXT_MAIN_QUIT_TO_MENU_QUESTION			= 14;
	public static final int TEXT_MAIN_ON							= 15;
	public static final int TEXT_MAIN_OFF							= 16;
	public static final int TEXT_MAIN_VERSION						= 17;
	public static final int TEXT_MAIN_EXIT_APP_QUESTION				= 18;	
	public static final int TEXT_MAIN_CONTINUE						= 19;
	public static final int TEXT_MAIN_PAUSE							= 20;
	public static final int TEXT_MAIN_SPEED							= 21;
	public static final int TEXT_MAIN_BRAKE							= 22;
	public static final int TEXT_MAIN_NEW_GAME						= 23;			
	public static final int TEXT_MAIN_BEST							= 24;	
	/**
	 * The numbering skips 25, so 24 is followed directly by 26.
	 */
	public static final int TEXT_MAIN_CONTROLS_TEXT_TOUCH			= 26;
	public static final int TEXT_MAIN_CONTROLS_TEXT_KEYBOARD		= 27;
	public static final int TEXT_MAIN_AIM_OF_GAME					= 28;		
	public static final int TEXT_MAIN_SCORE							= 29;	
	public static final int TEXT_MAIN_RECORD						= 30;
	public static final int TEXT_MAIN_SETTINGS						= 31;
	public static final int TEXT_MAIN_RESTART						= 32;
	public static final int TEXT_MAIN_OK							= 33;
	public static final int TEXT_MAIN_LEVEL							= 34;
	public static final int TEXT_MAIN_COMPLETED						= 35;
	public static final int TEXT_MAIN_FAILED						= 36;
	public static final int TEXT_MAIN_START							= 37;
	public static final int TEXT_MAIN_SURVIVE						= 38;
	public static final int TEXT_MAIN_ROUNDS						= 39;
	public static final int TEXT_MAIN_ASTEROIDS						= 40;
	public static final int TEXT_MAIN_FLY							= 41;
	public static final int TEXT_MAIN_DESTROY						= 42;
	public static final int TEXT_MAIN_ENEMY							= 43;
	public static final int TEXT_MAIN_ENEMIES						= 44;
	public static final int TEXT_MAIN_FULL_SPEED					= 45;
	public static final int TEXT_MAIN_NO_BRAKES						= 46;
	public static final int TEXT_MAIN_OBJECTIVE						= 47;
	public static final int TEXT_MAIN_SHIELD						= 48;
	
	

	
	/**
	 * Set by initLangDirs, true only for "ru". The character set in createGFontMainSmall contains
	 * no Cyrillic letters.
	 */
	public static boolean sysFont 					= false; 

	/**
	 * Both prefixes are reset to "/" whatever the width and height, so every file is read from the
	 * classpath root.
	 */
	public static void initGraphicsDirs(int width, int height) {
		graphicsBaseDir = "/";
		graphicsDisplayDir = "/";
	}

	/**
	 * Returns the decoded image, or null when loading fails. Every Throwable from
	 * Image.createImage is swallowed, including a missing resource or a decode error. The name is
	 * printed first, and "null" after a failure, as console tracing.
	 */
	public static Image createImage(String imgName) {
		Image image = null;
		try {
			System.out.println(imgName);
			image = Image.createImage(imgName);
		} catch (Throwable t) {
		}
		
		if(image == null) {
			System.out.println("null");
		}
			
		return image;
	}

	/**
	 * Cuts the image into a grid of slicesX by slicesY equal frames. A null image makes getWidth
	 * throw, and that exception is caught, so the result is null rather than a crash.
	 */
	public static Sprite createSprite(Image image, int slicesX, int slicesY) {
		Sprite sprite = null;
		try {
			// Integer division drops any remainder. A 100-pixel-wide sheet split 6 ways gives
			// 16-pixel frames, and the last 4 pixels are never shown.
			int sprWidth = image.getWidth()/slicesX;
			int sprHeight = image.getHeight()/slicesY;
			sprite = new Sprite(image, sprWidth, sprHeight);
		} catch (Exception e) {
			sprite = null;
		}
		return sprite;
	}
	
	/**
	 * Maps an IMG_ index to its file and loads it into resImgs. IMG_SHIP_PLAYER, IMG_LOCKON_GREEN
	 * and IMG_LOCKON_RED have no case, so path stays null and their slots stay empty.
	 */
	public static void loadImage(int imgIdx) {
		String path = null;

		switch (imgIdx) {
			case IMG_LOGO_INLOGIC: 	path = graphicsBaseDir + "logo_inlogic.png"; break;
			case IMG_BACK_BTN:		path = graphicsBaseDir + "back.png"; break;
			case IMG_YES_BTN:		path = graphicsBaseDir + "yes.png"; break;
			case IMG_NO_BTN:  		path = graphicsBaseDir + "no.png"; break;
			// IMG_BG and IMG_SHIP_3 read from graphicsDisplayDir instead of graphicsBaseDir.
			case IMG_BG:  			path = graphicsDisplayDir + "pozadie_01.png"; break;
			case IMG_PLANETA_PLAYER_1:  	path = graphicsBaseDir + "planeta_01.png"; break;
			case IMG_PLANETA_PLAYER_2:  	path = graphicsBaseDir + "planeta_02.png"; break;
			case IMG_PLANETA_SCORE: 		path = graphicsBaseDir + "planet_score_01.png"; break;
			case IMG_PLANETA_ENEMY_1: 		path = graphicsBaseDir + "planeta_03.png"; break;
			case IMG_PLANETA_ENEMY_2: 		path = graphicsBaseDir + "planeta_04.png"; break;
			case IMG_PLANETA_ENEMY_3: 		path = graphicsBaseDir + "planeta_05.png"; break;
			case IMG_PLANETA_ENEMY_4: 		path = graphicsBaseDir + "planeta_06.png"; break;
			case IMG_FINISH_LINE:			path = graphicsBaseDir + "brana_03.png"; break;
			case IMG_GATE_DOWN:				path = graphicsBaseDir + "brana_02.png"; break;
			case IMG_GATE_UP:				path = graphicsBaseDir + "brana_01.png"; break;
			case IMG_TITLE_LOGO:			path = graphicsBaseDir + "title.png"; break;
			case IMG_BUTTON:				path = graphicsBaseDir + "button.png"; break;
			case IMG_4_BTN:					path = graphicsBaseDir + "four.png"; break;
			case IMG_6_BTN:					path = graphicsBaseDir + "six.png"; break;
			case IMG_SETTINGS:				path = graphicsBaseDir + "settings.png"; break;
			case IMG_PAUSE:					path = graphicsBaseDir + "pause.png"; break;
			case IMG_UP_BTN:				path = graphicsBaseDir + "hore.png"; break;
			case IMG_DOWN_BTN:				path = graphicsBaseDir + "dole.png"; break;
			case IMG_ASTEROID1:				path = graphicsBaseDir + "meteor_01.png"; break;
			case IMG_ASTEROID2:				path = graphicsBaseDir + "meteor_02.png"; break;
			case IMG_SHIELD_ICON:			path = graphicsBaseDir + "bonus_stit_01.png"; break;
			
			
			
			case IMG_FR: 			path = graphicsBaseDir + "fr_01.png"; break;		
			case IMG_EN: 			path = graphicsBaseDir + "en_01.png"; break;
			case IMG_DE: 			path = graphicsBaseDir + "de_01.png"; break;
			case IMG_ES: 			path = graphicsBaseDir + "sp_01.png"; break;
			case IMG_IT: 			path = graphicsBaseDir + "it_01.png"; break;
			case IMG_PT: 			path = graphicsBaseDir + "br_01.png"; break;
				
			case IMG_SHIP_1:			path = graphicsBaseDir + "ship1.png"; break;
			case IMG_SHIP_2:			path = graphicsBaseDir + "ship2.png"; break;
			case IMG_SHIP_3:			path = graphicsDisplayDir + "ship3.png"; break;
			case IMG_SHIELD:			path = graphicsBaseDir + "stit.png"; break;
		}

		// The null check on the slot skips a reload of an image that is already present. A failed
		// load stores null, so the next call tries again.
		if(path != null && resImgs[imgIdx] == null) {
			resImgs[imgIdx] = createImage(path);
		}

	}
	
	/**
	 * Dropping the reference leaves the image for the garbage collector and lets a later loadImage
	 * read the file again.
	 */
	public static void freeImage(int imgIdx) {
		resImgs[imgIdx] = null;
	}
	
	public static void loadImages(final int[] imgsIdx) {
		for (int i = 0; i < imgsIdx.length; i++) {
			loadImage(imgsIdx[i]);
		}
	}
	
	/**
	 * Clears slots directly without going through freeImage. An index outside 0..38 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void freeImages(final int[] imgsIdx) {
		for (int i = 0; i < imgsIdx.length; i++) {
			resImgs[imgsIdx[i]] = null;
		}
	}
	
	/**
	 * Like loadImage, but it wraps the image in a Sprite. The backing Image is not stored in
	 * resImgs, so SPR_BUTTON and IMG_BUTTON hold separate copies of button.png.
	 */
	public static void loadSprite(int sprIdx) {
		String path = null;
		// The default 1 by 1 grid makes the whole image a single frame. SPR_ARROWS sets the same
		// values explicitly.
		int sliceX = 1;
		int sliceY = 1;

		switch (sprIdx) {
			// A 3 by 3 grid gives nine frames. A 90 by 60 image, for example, yields 30 by 20
			// frames.
			case SPR_DIALOG: 
						path = graphicsBaseDir + "dialog.png";
						sliceX = 3;
						sliceY = 3;
						break;
			case SPR_SHIP_PLAYER: 
						path = graphicsBaseDir + "ship_player.png";
						sliceX = 5;
						sliceY = 1;
						break;
			// Six frames in one row. A 120 by 20 strip gives 20 by 20 frames.
			case SPR_EXPLOSION: 
						path = graphicsBaseDir + "vybuch_01.png";
						sliceX = 6;
						sliceY = 1;
						break;
			case SPR_SMALL_EXPLOSION: 
						path = graphicsBaseDir + "vybuch_02.png";
						sliceX = 6;
						sliceY = 1;
						break;
			case SPR_SHIELD_DESTROY: 
						path = graphicsBaseDir + "stit_vybuch_01.png";
						sliceX = 4;
						sliceY = 1;
						break;
			case SPR_BUTTON: 
						path = graphicsBaseDir + "button.png";
						sliceX = 3;
						sliceY = 3;
						break;
			case SPR_ARROWS: 
						path = graphicsBaseDir + "arrows.png";
						sliceX = 1;
						sliceY = 1;
						break;
		}

		// If createImage returns null, createSprite also returns null. The slot then stays empty
		// and a later call retries.
		if(path != null && resSprs[sprIdx] == null) {
			resSprs[sprIdx] = createSprite(createImage(path), sliceX, sliceY);
		}

	}
	
	
	
	public static void freeSprite(int sprIdx) {
		resSprs[sprIdx] = null;
	}
	
	/**
	 * Loads each listed sprite in order. Entries already present are skipped by the check in
	 * loadSprite.
	 */
	public static void loadSprites(final int[] sprsIdx) {
		for (int i = 0; i < sprsIdx.length; i++) {
			loadSprite(sprsIdx[i]);
		}
	}
	
	public static void freeSprites(final int[] sprsIdx) {
		for (int i = 0; i < sprsIdx.length; i++) {
			resSprs[sprsIdx[i]] = null;
		}
	}
	
	/**
	 * Builds the small bitmap font from its glyph strip. Only strip heights 13, 18 and 26 have a
	 * width table, so the image must be one of those heights.
	 */
	private static GFont createGFontMainSmall(Image gFontImg) {
		
		// The 103 characters are in the order their glyphs appear in the image. The widths below
		// follow this order: at height 13, 'A' is 9 and 'Æ' is 11.
		char[] fontChars = { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
							 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ',		
							 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś',	'Š', 'Ť', 'Ž', 'ß',
							 '&', '@', '\\', '%', '+', '=', '÷', '-', '.', ',', ':', '\'', '"', '!', '?', '¡', '¿', '_',
							 '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '|', '©', '(', ')', '/', 'Ğ', 'Ş', 'İ', ';' };
		
		
		// Parsing font
		short spaceBetweenChars = 0;
		short[] fontCharsWidth = null;
		
		// The strip height selects the width table for that size. The gap between characters is 0
		// for all three sizes.
		switch (gFontImg.getHeight()) {
			case 13:
				spaceBetweenChars = 0;
				fontCharsWidth = new short[] 	{  9, 11, 7, 9, 8, 9, 6, 6, 9, 8, 4, 7, 8, 6, 10, 8, 9, 8, 9, 7, 7, 6, 7, 9, 11, 8, 9, 9, 
					9, 9, 9, 10, 10, 10, 8, 8, 8, 6, 7, 6, 6, 4, 4, 4, 4, 6, 8, 8, 9, 9, 9, 9, 8, 7, 7, 7, 7, 7, 9, 7, 8, 7, 7, 6, 9, 8, 9, 8, 
					5, 6, 8, 7, 8, 5, 2, 2, 3, 2, 4, 5, 7, 4, 7, 6, 8, 5, 8, 7, 7, 6, 7, 7, 6, 7, 2, 7, 3, 3, 5, 9, 7, 3, 2 };	
				break;
						
			case 18:
				spaceBetweenChars = 0;
				fontCharsWidth = new short[] 	{ 13, 15, 10, 11, 10, 11, 8, 8, 11, 10, 5, 8, 10, 7, 14, 10, 12, 10, 11, 10, 9, 8, 9,	12, 15, 11, 12, 11,13, 13, 13, 13, 13,13, 11, 11, 10, 8, 9, 8, 8, 5, 5, 6, 5, 8, 10, 10, 12, 11, 12, 11, 12, 9, 9, 10, 9, 9, 11, 9, 
					10, 9, 10, 8, 12, 10, 12, 11, 7, 7, 9, 10, 10, 5, 3, 2, 4, 3, 4, 6, 10, 6, 10, 7, 10, 7, 10, 9, 9, 8,	9, 9, 8, 9, 2, 9, 4, 4, 7, 12, 9, 4, 3 };		
				break;
						
			case 26:
				spaceBetweenChars = 0;
				fontCharsWidth = new short[] 	{ 17, 21, 13, 14, 14, 15, 10, 11, 16, 14, 6, 11, 12, 11, 19, 14, 16, 12, 16, 13, 13, 10, 13, 15, 20, 15, 16, 16,17, 18, 18, 18, 17, 18, 14, 15, 14, 10, 11, 12, 11, 6, 7, 8, 7, 11, 13, 14, 16, 16, 16, 16, 16, 12, 12, 12,12, 13, 15, 13, 13, 13, 12, 11, 15, 14, 17, 15, 9, 10, 13, 13, 14, 7, 3, 3, 4, 5, 6, 8, 15, 8, 13, 10,13, 10, 13, 12, 12, 11, 12, 11, 11, 12, 2, 13, 6, 6, 9, 16, 12, 7, 4 };
				break;

		}
				
				
		// The last argument is the width of the first listed character, 'A': 9, 13 or 17 depending
		// on the strip height.
		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
				
	}
	
	/**
	 * Returns at once if the font is already loaded. If font_small.png cannot be read, the slot is
	 * left null and no GFont is built.
	 */
	public static void loadGFont(int gFontIdx) {

		Image gFontImg = null;

		if(resGFonts[gFontIdx] != null){
			return;
		}
		
		
		switch (gFontIdx) {
		
			case GFONT_MAIN_SMALL:		gFontImg = createImage(graphicsBaseDir + "font_small.png");
										if (gFontImg != null) {
											resGFonts[gFontIdx] = createGFontMainSmall(gFontImg);
										}
										break;
		}

	}
	
	
	
	/**
	 * Clearing the slot lets the next loadGFont rebuild the font from its image.
	 */
	public static void freeGFont(int gFontIdx) {
		resGFonts[gFontIdx] = null;
	}
	
	/**
	 * Loads each listed font index in turn through loadGFont.
	 */
	public static void loadGFonts(final int[] gFontsIdx) {
		
		for (int i = 0; i < gFontsIdx.length; i++) {
			loadGFont(gFontsIdx[i]);
		}
		
	}
	
	/**
	 * Clears font slots directly. Every index must be below TOTAL_GFONTS.
	 */
	public static void freeGFonts(final int[] gFontsIdx) {
		
		for (int i = 0; i < gFontsIdx.length; i++) {
			resGFonts[gFontsIdx[i]] = null;
		}
	}
	
	
	/**
	 * Records the language code and the directory for its text files. For example, "de" gives
	 * "/lang/de/".
	 */
	public static void initLangDirs(String langCode) {
		Resources.langCode = langCode;
		langDir = "/lang/" + langCode + "/";

        // The constant string is placed first, so a null langCode yields false here instead of
        // throwing.
        if("ru".equals(langCode)) {
            sysFont = true;
        } else  {
        	sysFont = false;
        }


	}
	
	/**
	 * Builds the bundle from langDir, so initLangDirs must have run first. With "de", TEXT_MAIN
	 * reads "/lang/de/m.csr". Unlike the image loaders, it always creates a new bundle, even when
	 * the slot is already filled.
	 */
	public static void loadText(int textIdx) {
		String path = null;

		switch (textIdx) {
			case TEXT_MAIN: 	path = langDir + "m.csr"; break;
		}

		resTexts[textIdx] = new ResourceBundle(X.singleton, path);
	}
	
	/**
	 * Drops the bundle so the next loadText can read it fresh, for example after a language
	 * change.
	 */
	public static void freeText(int textIdx) {
		resTexts[textIdx] = null;
	}
	
	/**
	 * Empties every image, sprite and font slot. Text bundles are not touched here; they are
	 * released through freeText.
	 */
	public static void freeAllResources() {

		for (int i = 0; i < resImgs.length; i++) {
			resImgs[i] = null;
		}
		
		for (int i = 0; i < resSprs.length; i++) {
			resSprs[i] = null;
		}
		
		for (int i = 0; i < resGFonts.length; i++) {
			resGFonts[i] = null;
		}
		
		
	}
	
	
	
}
