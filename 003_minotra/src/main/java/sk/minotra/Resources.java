/*
 * Keeps a static cache of a MIDP game's resources in four arrays: images, frame-sliced sprites,
 * bitmap fonts and text bundles, each indexed by chained integer constants. A load method maps an
 * index to a path built from a directory field, creates the object and stores it in the slot. For
 * images, sprites and fonts this happens only when the slot is empty; for texts it happens on
 * every call. A free method nulls the slot so the object can be collected and later reloaded. The
 * directory fields come from initGraphicsDirs and initLangDirs, so paths reflect whatever those
 * last set. Load failures are caught and leave the slot null instead of throwing, so callers must
 * expect null entries.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

public class Resources
{
	/**
	 * Prefix for almost every image, sprite and font path. Loaders read it at call time, so a
	 * change affects only resources loaded afterwards.
	 */
	private static String graphicsBaseDir = "/";
	/**
	 * Prefix read only by the three background cases in loadImage. initGraphicsDirs sets it equal
	 * to graphicsBaseDir.
	 */
	private static String graphicsDisplayDir = "/";

    // *************************** Images ************************************************
	public static final int IMG_ROTATE							= 0;
	/**
	 * Each index is the previous one plus one, starting at zero, so IMG_LOGO_INLOGIC_02 ends at 33
	 * and TOTAL_IMGS is 34. Adding an image means chaining a constant, moving TOTAL_IMGS past it
	 * and adding a case in loadImage.
	 */
	public static final int IMG_LOGO_INLOGIC					= IMG_ROTATE +1;
	public static final int IMG_BTN_PAUSE			            = IMG_LOGO_INLOGIC +1;
	public static final int IMG_BTN_OK			                = IMG_BTN_PAUSE +1;
	public static final int IMG_BTN_CANCEL		                = IMG_BTN_OK +1;
	public static final int IMG_BTN_BACK	 	                = IMG_BTN_CANCEL +1;
	public static final int IMG_BTN_QUIT	                    = IMG_BTN_BACK +1;

	public static final int IMG_BG_01			                = IMG_BTN_QUIT +1;
	public static final int IMG_BG_02			                = IMG_BG_01 +1;
	public static final int IMG_BG_03			                = IMG_BG_02 +1;
	public static final int IMG_TREE_1			                = IMG_BG_03 +1;
	public static final int IMG_PEN_1			                = IMG_TREE_1 +1;
	public static final int IMG_PEN_2			                = IMG_PEN_1 +1;
	public static final int IMG_PEN_3			                = IMG_PEN_2 +1;
	public static final int IMG_HERO_FREDDY_MNU					= IMG_PEN_3 +1;
	public static final int IMG_SHADOW_MENU				        = IMG_HERO_FREDDY_MNU +1;
	public static final int IMG_SHADOW_GAME_1	         		= IMG_SHADOW_MENU +1;
	public static final int IMG_SHADOW_GAME_2	          		= IMG_SHADOW_GAME_1 +1;
	public static final int IMG_SHADOW_GAME_3            		= IMG_SHADOW_GAME_2 +1;
	public static final int IMG_MEDAL_1	         		        = IMG_SHADOW_GAME_3 +1;
	public static final int IMG_MEDAL_2	            	        = IMG_MEDAL_1 +1;
	public static final int IMG_MEDAL_3	             	        = IMG_MEDAL_2 +1;
	public static final int IMG_MEDAL_4	             	        = IMG_MEDAL_3 +1;
	
    public static final int IMG_GRAVE_1	             	        = IMG_MEDAL_4 +1;
    public static final int IMG_GRAVE_2	             	        = IMG_GRAVE_1 +1;
    public static final int IMG_GRAVE_3	             	        = IMG_GRAVE_2 +1;
    public static final int IMG_TITLE					        = IMG_GRAVE_3 +1;

	public static final int IMG_TREE_2				        = IMG_TITLE +1;
	public static final int IMG_TREE_3				        = IMG_TREE_2 +1;
	public static final int IMG_HERO_FRANKENSTEIN_MNU		= IMG_TREE_3 +1;
	public static final int IMG_HERO_SCREAM_MNU		        = IMG_HERO_FRANKENSTEIN_MNU +1;
	public static final int IMG_HERO_JASON_MNU		        = IMG_HERO_SCREAM_MNU +1;
	
	public static final int IMG_LOCK		        			= IMG_HERO_JASON_MNU +1;
	public static final int IMG_LOGO_INLOGIC_02	                = IMG_LOCK +1;
	/**
	 * One past the last image index, used as the array length. It must stay chained to the final
	 * image constant, or the newest index falls outside resImgs.
	 */
	public static final int TOTAL_IMGS                    	    = IMG_LOGO_INLOGIC_02 +1;

    /**
     * Image cache indexed by the IMG_ constants. A null entry means either not loaded yet or
     * failed to load.
     */
    public static Image[] resImgs = new Image[TOTAL_IMGS];
    

    
	// *************************** Sprites ***********************************************
	public final static int SPR_LANGUAGE 						= 0;
	/**
	 * Chained like the image indexes: SPR_STARS ends at 21, so TOTAL_SPRS and the sprite array
	 * length are 22.
	 */
	public final static int SPR_DIALOG 	 						= SPR_LANGUAGE +1;
	public final static int SPR_BUTTON 							= SPR_DIALOG +1;
	public final static int SPR_ARROW							= SPR_BUTTON +1;
	public final static int SPR_ARROW_02						= SPR_ARROW +1;
	public final static int SPR_HERO_FREDDY						= SPR_ARROW_02 +1;
	public final static int SPR_DIALOG2							= SPR_HERO_FREDDY +1;
	public final static int SPR_GRAVE_DUST_1					= SPR_DIALOG2 +1;
    public final static int SPR_GRAVE_DUST_2					= SPR_GRAVE_DUST_1 +1;
    public final static int SPR_GRAVE_DUST_3					= SPR_GRAVE_DUST_2 +1;
    
    public final static int SPR_BRANCH_01				        = SPR_GRAVE_DUST_3 +1;
    public final static int SPR_BRANCH_02				        = SPR_BRANCH_01 +1;
    public final static int SPR_BRANCH_03				        = SPR_BRANCH_02 +1;
    public final static int SPR_BRANCH_04				        = SPR_BRANCH_03 +1;
    public final static int SPR_BRANCH_05				        = SPR_BRANCH_04 +1;
    public final static int SPR_BRANCH_06				        = SPR_BRANCH_05 +1;
    public final static int SPR_TUTORIAL_LEFT                   = SPR_BRANCH_06 +1;
    public final static int SPR_TUTORIAL_RIGHT                  = SPR_TUTORIAL_LEFT +1;
    public final static int SPR_HERO_FRANKENSTEIN				= SPR_TUTORIAL_RIGHT +1;
    public final static int SPR_HERO_SCREAM				        = SPR_HERO_FRANKENSTEIN +1;
    public final static int SPR_HERO_JASON				        = SPR_HERO_SCREAM +1;
    
    public final static int SPR_STARS				        = SPR_HERO_JASON +1;
    
    public final static int TOTAL_SPRS							= SPR_STARS +1;

	/**
	 * Sprite cache indexed by the SPR_ constants, filled by loadSprite and cleared by the free
	 * methods.
	 */
	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];

	
	// *************************** GFonts ************************************************
	public static final int GFONT_MAIN_1                	    = 0;
	/**
	 * Four font slots, 0 to 3. The two MAIN fonts are built by createGFontMain and the two NUMBERS
	 * fonts by createGFontNumbers.
	 */
	public static final int GFONT_MAIN_2                	    = GFONT_MAIN_1 +1;
    
	public static final int GFONT_NUMBERS   	                = GFONT_MAIN_2 +1;
    public static final int GFONT_NUMBERS_BIG   	            = GFONT_NUMBERS +1;

    public static final int TOTAL_GFONTS                   	    = GFONT_NUMBERS_BIG +1;

    /**
     * Font cache indexed by the GFONT_ constants; null until loadGFont succeeds for that index.
     */
    public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];

	
	// *************************** Texts *************************************************
	public final static int TEXT_MAIN						= 0;
	/**
	 * Only one text bundle exists, so resTexts has a single slot.
	 */
	public final static int TOTAL_TEXTS 					= TEXT_MAIN +1;

	/**
	 * Folder holding the language files. It starts as the root and is rebuilt by initLangDirs; for
	 * example, code "en" gives "/lang/en/".
	 */
	private static String langDir = "/";
	/**
	 * Last code passed to initLangDirs; empty until that method runs.
	 */
	public static String langCode = "";
	/**
	 * Set by initLangDirs: true only for the code "ru", false for any other code, including null.
	 */
	public static boolean sysFont;

	/**
	 * Bundle cache indexed by TEXT_MAIN; loadText overwrites the slot on every call.
	 */
	public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];

	// Text keys of TEXT_MAIN

	public final static int TEXT_MAIN_ENABLE_MUSIC_QUESTION			= 0x0002;

	public final static int TEXT_MAIN_YES							= 0x0003;
	public final static int TEXT_MAIN_NO							= 0x0004;
	public final static int TEXT_MAIN_MENU							= 0x0005;
	public final static int TEXT_MAIN_BACK							= 0x0006;
	public final static int TEXT_MAIN_PLAY							= 0x0007;
	public final static int TEXT_MAIN_INSTRUCTIONS					= 0x0008;
	public final static int TEXT_MAIN_SOUND							= 0x0009;
	public final static int TEXT_MAIN_ABOUT							= 0x000a;
	public final static int TEXT_MAIN_MORE_GAMES					= 0x000b;
	public final static int TEXT_MAIN_QUIT							= 0x000c;
	public final static int TEXT_MAIN_QUIT_TO_MENU					= 0x000d;
	public final static int TEXT_MAIN_QUIT_TO_MENU_QUESTION			= 0x000e;

	public final static int TEXT_MAIN_ON							= 0x000f;
	public final static int TEXT_MAIN_OFF							= 0x0010;

	public final static int TEXT_MAIN_VERSION						= 0x0011;
	public final static int TEXT_MAIN_EXIT_APP_QUESTION				= 0x0012;

	public final static int TEXT_MAIN_CONTINUE						= 0x0013;
	public final static int TEXT_MAIN_PAUSE							= 0x0014;
	public final static int TEXT_MAIN_GAME_OVER						= 0x0015;
	public final static int TEXT_MAIN_MEDAL							= 0x0016;
	public final static int TEXT_MAIN_SCORE							= 0x0017;
	public final static int TEXT_MAIN_BEST							= 0x0018;
	
	/**
	 * Text keys are explicit hex values, not chained like the resource indexes, so 0x0019 can be
	 * absent here and renumbering one key does not shift the others.
	 */
	public final static int TEXT_MAIN_CONTROLS_TEXT_TOUCH			= 0x001a;
	public final static int TEXT_MAIN_CONTROLS_TEXT_KEYBOARD		= 0x001b;
	public final static int TEXT_MAIN_AIM_OF_GAME					= 0x001c;
    public final static int TEXT_MAIN_TAP                       	= 0x001d;
    
    public final static int TEXT_MAIN_UNLOCK                	    = 0x001e;

    /**
     * Sets both graphics prefixes to the root, so every image, sprite and font path becomes "/"
     * plus a file name. The width and height arguments do not change the result.
     */
    public static void initGraphicsDirs (int width, int height )
    {
    	graphicsBaseDir = "/";
    	graphicsDisplayDir = graphicsBaseDir;
    }

	/**
	 * Loads a PNG resource by absolute path and prints the path to standard output. Any Throwable
	 * is caught and turned into a null return, including IOException for a missing file and
	 * OutOfMemoryError; in that case "null" is printed as well.
	 */
	public static Image createImage(String imgName)
	{
		Image image = null;
		try
        {
            System.out.println( imgName );
            image = Image.createImage( imgName );
		}
        catch(Throwable e)
        {
			image = null;
		}
		if(image == null)
		{
			System.out.println("null");
		}
		return image;
	}

	/**
	 * Cuts the image into a grid of slicesX by slicesY equal frames. Integer division drops
	 * remainders: a 100-wide image with 3 columns gives 33-pixel frames, which the Sprite
	 * constructor rejects because 100 is not a multiple of 33. That IllegalArgumentException, a
	 * NullPointerException from a null image and an ArithmeticException from zero slices all end
	 * in a null return.
	 */
	public static Sprite createSprite(Image image, int slicesX, int slicesY)
	{
		Sprite sprite = null;
		try
        {
			// Calculate width and Height of a'tile'
			int sprWidth = image.getWidth() / slicesX;
			int sprHeight = image.getHeight() / slicesY;

			sprite = new Sprite(image, sprWidth, sprHeight);
		}
        catch(Exception e)
        {
			sprite = null;
		}
		return sprite;
	}

	/**
	 * Maps an IMG_ index to its file and stores the image only if the slot is empty, so repeated
	 * calls cost nothing and a loaded image is never replaced; to reload, free the slot first. An
	 * unknown index leaves imgPath null, and the short-circuit check returns before the array is
	 * indexed.
	 */
	public static void loadImage(int imgIdx)
	{
		String imgPath = null;

		switch(imgIdx)
		{
			case IMG_ROTATE:
				imgPath = graphicsBaseDir + "rot.png";
				break;
			case IMG_LOGO_INLOGIC:
				imgPath = graphicsBaseDir + "logo_inlogic.png";
				break;
			case IMG_BTN_PAUSE:
				imgPath = graphicsBaseDir + "pauza.png";
				break;
			case IMG_BTN_OK:
				imgPath = graphicsBaseDir + "fajka.png";
				break;
			case IMG_BTN_CANCEL:
				imgPath = graphicsBaseDir + "zrusit.png";
				break;
			case IMG_BTN_BACK:
				imgPath = graphicsBaseDir + "spet.png";
				break;
			case IMG_BTN_QUIT:
				imgPath = graphicsBaseDir + "vypnut.png";
				break;
			// The three backgrounds are the only images built from graphicsDisplayDir; every other
			// case uses graphicsBaseDir.
			case IMG_BG_01:
				imgPath = graphicsDisplayDir + "background_01.png";
				break;
			case IMG_BG_02:
				imgPath = graphicsDisplayDir + "background_02.png";
				break;
			case IMG_BG_03:
				imgPath = graphicsDisplayDir + "background_03.png";
				break;
			case IMG_TREE_1:
				imgPath = graphicsBaseDir + "wood_01.png";
				break;
			case IMG_PEN_1:
				imgPath = graphicsBaseDir + "pen_01.png";
				break;
			case IMG_PEN_2:
				imgPath = graphicsBaseDir + "pen_02.png";
				break;
			case IMG_PEN_3:
				imgPath = graphicsBaseDir + "pen_03.png";
				break;
	        case IMG_HERO_FREDDY_MNU:
	            imgPath = graphicsBaseDir + "hero_freddy_menu.png";
	            break;
	        case IMG_SHADOW_MENU:
	            imgPath = graphicsBaseDir + "tien_menu.png";
	            break;
	        case IMG_SHADOW_GAME_1:
	            imgPath = graphicsBaseDir + "tien_hra_01.png";
	            break;
	        case IMG_SHADOW_GAME_2:
	            imgPath = graphicsBaseDir + "tien_hra_02.png";
	            break;
	        case IMG_SHADOW_GAME_3:
	            imgPath = graphicsBaseDir + "tien_hra_03.png";
	            break;
	        case IMG_MEDAL_1:
	            imgPath = graphicsBaseDir + "medaila_01.png";
	            break;
	        case IMG_MEDAL_2:
	            imgPath = graphicsBaseDir + "medaila_02.png";
	            break;
	        case IMG_MEDAL_3:
	            imgPath = graphicsBaseDir + "medaila_03.png";
	            break;
	        case IMG_MEDAL_4:
	            imgPath = graphicsBaseDir + "medaila_04.png";
	            break;
			case IMG_GRAVE_1:
				imgPath = graphicsBaseDir + "hrob_01.png";
				break;
			case IMG_GRAVE_2:
				imgPath = graphicsBaseDir + "hrob_02.png";
				break;
			case IMG_GRAVE_3:
				imgPath = graphicsBaseDir + "hrob_03.png";
				break;
			case IMG_TITLE:
				imgPath = graphicsBaseDir + "title_01.png";
				break;

			case IMG_TREE_2:
				imgPath = graphicsBaseDir + "wood_02.png";
				break;
			case IMG_TREE_3:
				imgPath = graphicsBaseDir + "wood_03.png";
				break;
			case IMG_HERO_FRANKENSTEIN_MNU:
	            imgPath = graphicsBaseDir + "hero_frankenstein_menu.png";
				break;
			case IMG_HERO_SCREAM_MNU:
                imgPath = graphicsBaseDir + "hero_scream_menu.png";
				break;
			case IMG_HERO_JASON_MNU:
				imgPath = graphicsBaseDir + "hero_jason_menu.png";
				break;
				
			case IMG_LOCK:
				imgPath = graphicsBaseDir + "kladka.png";
				break;
				
			case IMG_LOGO_INLOGIC_02:
				imgPath = graphicsBaseDir + "logo_inlogic2.png";
				break;
			default:
				break;
		}

		// If createImage fails, the slot stays null, so the next call for this index tries the
		// file again.
		if(imgPath != null && resImgs[imgIdx] == null)
		{
			resImgs[imgIdx] = createImage(imgPath);
		}
	}

	/**
	 * Drops the cache reference so the image can be collected once no caller holds it. An index
	 * outside 0 to TOTAL_IMGS-1 throws ArrayIndexOutOfBoundsException, whereas loadImage ignores
	 * unknown indexes.
	 */
	public static void freeImage(int imgIdx)
	{
		resImgs[imgIdx] = null;
	}

	/**
	 * Loads the listed indexes in order. Duplicates are harmless because loadImage skips filled
	 * slots.
	 */
	public static void loadImages(int[] imgsIdx)
	{
		for (int i = 0; i < imgsIdx.length; i++)
		{
			loadImage(imgsIdx[i]);
		}
	}

	/**
	 * Nulls the listed slots directly, with the same effect as calling freeImage on each.
	 */
	public static void freeImages(int[] imgsIdx)
	{
		for(int i = 0; i < imgsIdx.length; i++)
		{
			resImgs[imgsIdx[i]] = null;
		}
	}

	/**
	 * Works like loadImage, but each case also sets the frame grid. For example, SPR_DIALOG is cut
	 * 3 by 3 into nine frames, and SPR_HERO_FREDDY 1 by 4 into four frames stacked vertically.
	 */
	public static void loadSprite(int sprIdx)
	{
		String imgPath = null;
		// A grid of 1 by 1 means one frame covering the whole image; unknown indexes keep these
		// values but load nothing.
		int slicesX = 1;
		int slicesY = 1;

		switch(sprIdx)
		{
			case SPR_LANGUAGE:
				imgPath = graphicsBaseDir + "flags_01.png";
				slicesX = 1;
				slicesY = 5;
				break;
			case SPR_DIALOG:
				imgPath = graphicsBaseDir + "dialogove_okno.png";
				slicesX = 3;
				slicesY = 3;
				break;
			case SPR_BUTTON:
				imgPath = graphicsBaseDir + "tlacidlo.png";
				slicesX = 3;
				slicesY = 3;
				break;
			case SPR_ARROW:
				imgPath = graphicsBaseDir + "sipky_01.png";
				slicesX = 2;
				slicesY = 1;
				break;
			case SPR_ARROW_02:
				imgPath = graphicsBaseDir + "sipky_02.png";
				slicesX = 1;
				slicesY = 2;
				break;
			case SPR_HERO_FREDDY:
				imgPath = graphicsBaseDir + "hero_freddy.png";
				slicesX = 1;
				slicesY = 4;
				break;
			case SPR_DIALOG2:
				imgPath = graphicsBaseDir + "dialogove_okno2.png";
				slicesX = 3;
				slicesY = 3;
				break;
			case SPR_GRAVE_DUST_1:
				imgPath = graphicsBaseDir + "efekt_hrob_01.png";
				slicesX = 5;
				slicesY = 1;
				break;
			case SPR_GRAVE_DUST_2:
				imgPath = graphicsBaseDir + "efekt_hrob_02.png";
				slicesX = 5;
				slicesY = 1;
				break;
			case SPR_GRAVE_DUST_3:
				imgPath = graphicsBaseDir + "efekt_hrob_03.png";
				slicesX = 5;
				slicesY = 1;
				break;
			case SPR_BRANCH_01:
				imgPath = graphicsBaseDir + "konar_01.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_BRANCH_02:
				imgPath = graphicsBaseDir + "konar_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_BRANCH_03:
				imgPath = graphicsBaseDir + "konar_03.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_BRANCH_04:
				imgPath = graphicsBaseDir + "konar_04.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_BRANCH_05:
				imgPath = graphicsBaseDir + "konar_05.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_BRANCH_06:
				imgPath = graphicsBaseDir + "konar_06.png";
				slicesX = 1;
				slicesY = 1;
				break;
            case SPR_TUTORIAL_LEFT:
                imgPath = graphicsBaseDir + "sipka_tutorial_02.png";
                slicesX = 3;
                slicesY = 1;
                break;
            case SPR_TUTORIAL_RIGHT:
                imgPath = graphicsBaseDir + "sipka_tutorial_01.png";
                slicesX = 3;
                slicesY = 1;
                break;
			case SPR_HERO_FRANKENSTEIN:
				imgPath = graphicsBaseDir + "hero_frankenstein.png";
				slicesX = 1;
				slicesY = 5;
				break;
			case SPR_HERO_SCREAM:
				imgPath = graphicsBaseDir + "hero_scream.png";
				slicesX = 1;
				slicesY = 4;
				break;
			case SPR_HERO_JASON:
				imgPath = graphicsBaseDir + "hero_jason.png";
				slicesX = 1;
				slicesY = 4;
				break;
			case SPR_STARS:
				imgPath = graphicsBaseDir + "hviezdy.png";
				slicesX = 2;
				slicesY = 1;
				break;
			default:
				break;
		}

		// The sprite's image is decoded here and never stored in resImgs. A failed image or
		// slicing leaves the slot null, so a later call retries.
		if (imgPath != null && resSprs[sprIdx] == null)
		{
			resSprs[sprIdx] = createSprite(createImage(imgPath), slicesX, slicesY);
		}
	}

	/**
	 * Clears one sprite slot; the index must lie within 0 to TOTAL_SPRS-1.
	 */
	public static void freeSprite(int sprIdx)
	{
		resSprs[sprIdx] = null;
	}

	/**
	 * Loads each listed sprite in order, skipping those already present.
	 */
	public static void loadSprites(int[] sprsIdx)
	{
		for (int i = 0; i < sprsIdx.length; i++)
		{
			loadSprite(sprsIdx[i]);
		}
	}

	/**
	 * Nulls the listed sprite slots directly, like freeSprite.
	 */
	public static void freeSprites(int[] sprsIdx)
	{
		for(int i = 0; i < sprsIdx.length; i++)
		{
			resSprs[sprsIdx[i]] = null;
		}
	}

	/**
	 * Builds the letter font from a glyph strip whose pixel height, 11, 22 or 44, selects the
	 * width table. The character list has 101 entries: capitals, accented capitals, punctuation,
	 * digits, a few symbols and a trailing space. Widths follow the same order, so 'A' is 6, 11 or
	 * 21 pixels wide; that first width is also passed as GFont's last argument.
	 */
	private static GFont createGFontMain(Image gFontImg)
	{
		char[] fontChars = new char[] {
				'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z','\u00c3','\u00c1','\u00c0','\u00c4','\u00c2','\u00c7','\u010c','\u010e','\u00ca','\u00c9','\u00c8','\u00cb','\u00cd','\u00cc','\u00cf','\u013d','\u00d1','\u0147','\u00d5','\u00d4','\u00d3','\u00d2','\u00d6','\u00da','\u00d9','\u00dc','\u0158','\u0160','\u015a','\u0164','\u00dd','\u017d',
				'$','#','*','@','\\','[','(','{','}',')',']','|','\u2014','\u00f7','%','<','>','+','-','=',';',',','.',':','"','\'','!','?',
				'0','1','2','3','4','5','6','7','8','9','\u0110','\u2044','\u00a1','\u00bf',' '
		};
		short[] fontCharsWidth = null;
		short spaceBetweenChars = 0;

		// Only the image height is matched, so a new font size needs its own case with a full
		// width table. Widths grow with height: the 'I' glyph is 4, 7 and 13 pixels in the three
		// tables.
		switch(gFontImg.getHeight())
		{
            case 11:
                spaceBetweenChars = 0;
                fontCharsWidth = new short[] {
                        6, 6, 6, 6, 6, 6, 6, 6, 4, 6, 6, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5, 6, 6, 6,
                                6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 4, 4, 4, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6,
                                6, 6, 6, 4, 6, 6, 3, 3, 4, 4, 3, 3, 2, 5, 6, 8, 4, 4, 4, 4, 4, 2, 2, 2, 2, 4, 2, 2, 5, 5, 3, 5,
                                5, 5, 5, 5, 5, 5, 5, 7, 6, 2, 5, 3
                };
                break;
            case 22:
                spaceBetweenChars = 0;
                fontCharsWidth = new short[] {
                        11, 11, 11, 11, 11, 11, 11, 11, 7, 11, 11, 9, 11, 11, 11, 11, 11, 11, 11,
                        11, 11, 9, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 7, 7, 7, 9, 11, 11,
                        11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 7, 11, 11, 5, 5, 7, 7, 5, 5, 3,
                        9, 11, 15, 7, 7, 7, 7, 7, 3, 3, 3, 3, 6, 3, 3, 9, 9, 5, 9, 9, 9, 9, 9, 9, 9, 9, 13, 11, 3, 9, 6
                };
                break;
			case 44:
                spaceBetweenChars = 0;
                fontCharsWidth = new short[] {
                        21, 21, 21, 21, 21, 21, 21, 21, 13, 21, 21, 17, 21, 21, 21, 21, 21, 21, 21,
                                21, 21, 17, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 13, 13, 13, 17, 21,
                                21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 13, 21, 21, 9, 9, 13, 13, 9,
                                9, 5, 17, 21, 29, 13, 13, 13, 13, 13, 5, 5, 5, 5, 10, 5, 5, 17, 17, 9, 17, 17, 17, 17, 17, 17,
                                17, 17, 25, 21, 5, 17, 12
                };
                break;
		default:
			break;
		}

		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

    /**
     * Builds a digits-only font ordered 1 to 9, then 0, then space, for strip heights 8, 16, 32
     * and 64. The height-16 table is the height-8 one doubled, and the gap between characters
     * doubles at each step: 1, 2, 4, 8.
     */
    private static GFont createGFontNumbers(Image gFontImg)
    {
        char[] fontChars = new char[] {
                '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', ' '
        };
        short[] fontCharsWidth = null;
        short spaceBetweenChars = 0;

        switch(gFontImg.getHeight())
        {
            case 8:
                spaceBetweenChars = 1;
                fontCharsWidth = new short[] {
                        4, 6, 6, 6, 5, 6, 5, 6, 6, 6, 6
                };
                break;
            case 16:
                spaceBetweenChars = 2;
                fontCharsWidth = new short[] {
                        8, 12, 12, 12, 10, 12, 10, 12, 12, 12, 12
                };
                break;
            case 32:
                spaceBetweenChars = 4;
                fontCharsWidth = new short[] {
                        8, 12, 12, 12, 10, 12, 10, 12, 12, 12, 12
                };
                // The array literal is new on every call, so scaling it in place cannot affect
                // another font. At height 32, '1' becomes 8*2 = 16 pixels.
                for(int i=0; i<fontCharsWidth.length; i++)
                {
                    fontCharsWidth[i] *= 2;
                }
                break;
            case 64:
                spaceBetweenChars = 8;
                fontCharsWidth = new short[] {
                        8, 12, 12, 12, 10, 12, 10, 12, 12, 12, 12
                };
                for(int i=0; i<fontCharsWidth.length; i++)
                {
                    // At height 64 the base table is multiplied by 4, so '1' becomes 32 pixels and
                    // '0' becomes 48.
                    fontCharsWidth[i] *= 4;
                }
                break;
            default:
                break;
        }

        // The last argument is the width of '1', the first character in this font.
        return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
    }

	/**
	 * Loads the strip image for the index and builds the matching font type. A missing image
	 * leaves the slot null, so a later call retries. The two letter fonts share one builder and
	 * the two digit fonts the other, each choosing its table from the image height.
	 */
	public static void loadGFont(int gFontIdx)
	{
		Image gFontImg = null;

		// The slot is read before the switch, so an index outside 0 to TOTAL_GFONTS-1 throws
		// ArrayIndexOutOfBoundsException here instead of being ignored.
		if(resGFonts[gFontIdx] != null)
		{
			return;
		}

		switch(gFontIdx)
		{
			case GFONT_MAIN_1:
				gFontImg = createImage(graphicsBaseDir + "font_01.png");
				if(gFontImg != null)
				{
                    resGFonts[gFontIdx] = createGFontMain( gFontImg );
				}
				break;
            case GFONT_MAIN_2:
                gFontImg = createImage(graphicsBaseDir + "font_02.png");
                if(gFontImg != null)
                {
                    resGFonts[gFontIdx] = createGFontMain( gFontImg );
                }
                break;
            case GFONT_NUMBERS:
                gFontImg = createImage(graphicsBaseDir + "font_cisla_01.png");
                if(gFontImg != null)
                {
                    resGFonts[gFontIdx] = createGFontNumbers( gFontImg );
                }
                break;
            case GFONT_NUMBERS_BIG:
                gFontImg = createImage(graphicsBaseDir + "font_cisla_velke_01.png");
                if(gFontImg != null)
                {
                    resGFonts[gFontIdx] = createGFontNumbers( gFontImg );
                }
                break;
			default:
				break;
		}
	}

	/**
	 * Clears one font slot so the next loadGFont for it rebuilds the font.
	 */
	public static void freeGFont(int gFontIdx)
	{
		resGFonts[gFontIdx] = null;
	}

	/**
	 * Loads each listed font in order; filled slots return at once.
	 */
	public static void loadGFonts(int[] gFontsIdx)
	{
		for(int i = 0; i < gFontsIdx.length; i++)
		{
			loadGFont(gFontsIdx[i]);
		}
	}

	/**
	 * Nulls the listed font slots directly, like freeGFont.
	 */
	public static void freeGFonts(int[] gFontsIdx)
	{
		for(int i = 0; i < gFontsIdx.length; i++)
		{
			resGFonts[gFontsIdx[i]] = null;
		}
	}

	/**
	 * Stores the code and rebuilds langDir from it. loadText builds its path from langDir, so this
	 * should run before loadText; for example, "en" gives "/lang/en/m.csr".
	 */
	public static void initLangDirs(String langCode)
	{
		Resources.langCode = langCode;
		langDir = "/lang/" + langCode + "/";
		// Calling equals on the constant keeps a null code from throwing here.
		if( "ru".equals(langCode) )
		{
			sysFont = true;
		}
		else
		{
			sysFont = false;
		}
	}

	/**
	 * Unlike the other loaders, this has no already-loaded check: each call builds a new bundle
	 * and replaces the old one. Calling it again after initLangDirs therefore reads from the new
	 * language folder.
	 */
	public static void loadText(int textIdx)
	{
		String textPath = null;

		switch(textIdx)
		{
			case TEXT_MAIN:
				textPath = langDir + "m.csr";
				break;
			default:
				break;
		}

		resTexts[textIdx] = new ResourceBundle(X.singleton, textPath);
	}

	/**
	 * Drops the bundle reference for this index; read it again through loadText.
	 */
	public static void freeText(int textIdx)
	{
		resTexts[textIdx] = null;
	}

	/**
	 * Clears the image, sprite and font caches. Text bundles in resTexts stay in place and need
	 * freeText.
	 */
	public static void freeAllResources()
	{
		for(int i = 0; i < resImgs.length; i++)
		{
			resImgs[i] = null;
		}

		for(int i = 0; i < resSprs.length; i++)
		{
			resSprs[i] = null;
		}

		for(int i = 0; i < resGFonts.length; i++)
		{
			resGFonts[i] = null;
		}
	}

}
