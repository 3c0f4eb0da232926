/*
 * Keeps one static cache for a MIDP game's images, sprites, bitmap fonts and text bundles. Each
 * kind has index constants that double as slots in a public static array: a load method maps an
 * index to a resource path and fills the slot only while it is empty, and a free method nulls the
 * slot so the object can be collected. Paths start with directory fields set by initGraphicsDirs
 * and initLangDirs, so those should run before any loading. Sprites and fonts are built from
 * images decoded by createImage, and setYPos derives layout offsets from the loaded card sprite.
 * Load failures are swallowed and leave the slot null.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

public class Resources {
	/**
	 * Prefix for every sprite, font and non-background image path; backgrounds use
	 * graphicsDisplayDir instead.
	 */
	private static String graphicsBaseDir = "/";
	private static String graphicsDisplayDir = "/";

	// RES IMAGES
	public static final int IMG_ROTATE = 0;
	public static final int IMG_SPLASH = 1;
	public static final int IMG_LOGO_INLOGIC_ABOUT = 2;
	public static final int IMG_LOGO = 3;
	public static final int IMG_BACKGROUND = 4;
	public static final int IMG_BACKGROUND_GAME = 5;
	/**
	 * Sizes resImgs, so a new image needs a constant below it, a higher total and a case in
	 * loadImage.
	 */
	public static final int TOTAL_IMGS = 6;

	/**
	 * Indexed by the IMG_ constants; a null entry means not loaded, freed or failed to load.
	 */
	public static Image[] resImgs = new Image[TOTAL_IMGS];

	// RES SPRITES
	public static final int SPR_LANGUAGE = 0;               
	public static final int SPR_BUTTONS_SMALL = 1; 
	public static final int SPR_SYMBOLY = 2;
	public static final int SPR_MODY = 3;
	public static final int SPR_KARTY = 4;
	public static final int SPR_KARTA_BACK = 5;
	public static final int SPR_KARTA_RAMCEK = 6;
	public static final int SPR_BUTTON = 7;
	public static final int SPR_BUTTON_PLAY = 8;
	public static final int SPR_RUCKA = 9;
	public static final int SPR_RUCKA_MENU = 10;
	public static final int SPR_DIALOG_BAR = 11;
	public static final int SPR_ARROW = 12;
	/**
	 * Sizes resSprs; a new sprite needs its constant below this total and a case in loadSprite
	 * with its grid.
	 */
	public static final int TOTAL_SPRS = 13;

	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];
	
	// RES GRAFICKE FONTS
	public static final int GFONT_MALY = 0;
	public static final int GFONT_MALY_Z = 1;
	public static final int GFONT_STREDNY = 2;           
	public static final int GFONT_STREDNY_Z = 3;           
	public static final int GFONT_VELKY = 4; 
	public static final int GFONT_VELKY_Z = 5; 
	public static final int TOTAL_GFONTS = 6;
	
	/**
	 * Indexed by the GFONT_ constants and filled by loadGFont.
	 */
	public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];
	
	// RES TEXTS
	public static final int TEXT_MAIN = 0;
	
	public static final int TOTAL_TEXTS = 1;

	// TEXT MODULE
	private static String langDir = "/";
	public static String langCode = "";
	/**
	 * Indexed by the TEXT_ constants; freeAllResources does not clear this array.
	 */
	public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];
	/**
	 * Set by initLangDirs: true only for the language code "ru".
	 */
	public static boolean sysFont = false;

	/**
	 * Both offsets are derived by setYPos from the card sprite's frame height and stay 0 until it
	 * runs.
	 */
	public static int yColPos = 0;
	public static int yPackPos = 0;

	/**
	 * Resets both directories to the root; the width and height arguments do not affect the
	 * result.
	 */
	public static void initGraphicsDirs(int screenWidth, int screenHeight) {
		// MAIN DIR
		graphicsBaseDir = "/";

		// DISPLAY DIR
		graphicsDisplayDir = "/";
	}

	/**
	 * Any failure while decoding, including a missing resource, is caught as a Throwable, so
	 * callers must treat null as a failed load. The name, and "null" on failure, go to standard
	 * output.
	 */
	public static Image createImage(String name) {
		Image ret = null;

		try {
			System.out.println(name);
			ret = Image.createImage(name);
		} catch (Throwable ex){
		}

		if(ret==null){
			System.out.println("null");
			
		}
		
		return ret;

	}

	/**
	 * Frame size is the image size divided by the grid using integer division, e.g. a 520x240
	 * image split 13x4 gives 40x60 frames. A null image, a zero slice count, or an image that is
	 * not a whole multiple of the frame size makes the lookup or the Sprite constructor throw; the
	 * exception is caught and null is returned.
	 */
	public static Sprite createSprite(Image imgFrom, int xSlices, int ySlices) {
	    Sprite ret = null;

		try{

			int w = imgFrom.getWidth()/xSlices;
			int h =	 imgFrom.getHeight()/ySlices;

			ret = new Sprite(imgFrom, w, h);
			
		}catch(Exception ex){
			ret = null;
		}

		
		return ret;
	}

	public static void loadImage(int index) {
	    String imgName = null;
		
		// An index with no case leaves imgName null, so the check below returns without touching
		// the array.
		switch(index) {
			case IMG_ROTATE:
			{
			    imgName = graphicsBaseDir + "rot.png";
			}
			break;	
			case IMG_SPLASH:
			{
			    imgName = graphicsBaseDir + "I3.png";
			}
			break;
			case IMG_LOGO_INLOGIC_ABOUT:
			{
			    imgName = graphicsBaseDir + "about.png";
			}
			break;
			case IMG_LOGO:
			{
			    imgName = graphicsBaseDir + "logo.png";
			}
			break;
			case IMG_BACKGROUND:
			{
			    imgName = graphicsDisplayDir + "bg.png";
			}
			break;
			case IMG_BACKGROUND_GAME:
			{
			    imgName = graphicsDisplayDir + "bg1.png";
			}
			break;
		}
		
		// Already loaded images are kept, so calling again is cheap and never reloads a changed
		// file.
		if(imgName != null && resImgs[index] == null) {
			resImgs[index] = createImage(imgName);
		}
	}

	public static void freeImage(int index) {
		resImgs[index] = null;
	}

	/**
	 * Loads each listed index in order; duplicates are harmless because loaded slots are skipped.
	 */
	public static void loadImages(int[] indexes) 
	{
	    for(int i = 0; i < indexes.length; i++) {
	    	loadImage(indexes[i]);
		}
	}

	/**
	 * Same effect as calling freeImage for each index; an out-of-range index throws partway
	 * through.
	 */
	public static void freeImages(int[] indexes) {
	    for(int i = 0; i < indexes.length; i++) {
			resImgs[indexes[i]] = null;
		}
	}
	
	public static void LoadContent(){
	}

	/**
	 * Each case sets the image path and the column and row counts of the frame grid; frames are
	 * cut by createSprite.
	 */
	public static void loadSprite(int index) {
	    String imgName = null;
		int xSlices = 1;
		int ySlices = 1;
		
		switch(index) {
			case SPR_LANGUAGE:
			{
			    imgName = graphicsBaseDir + "raster.png";
			    xSlices = 1;
			    ySlices = 1;
			}
			break;
			case SPR_BUTTONS_SMALL:
			{
				imgName = graphicsBaseDir + "bt_male.png";
				xSlices = 16;
				ySlices = 1;
			}
			break;
			case SPR_SYMBOLY:
			{
				imgName = graphicsBaseDir + "symboly.png";
				xSlices = 2;
				ySlices = 1;
			}
			break;
			case SPR_MODY:
			{
				imgName = graphicsBaseDir + "mody.png";
				xSlices = 9;
				ySlices = 1;
			}
			break;
			case SPR_KARTY:
			{
				imgName = graphicsBaseDir + "cards.png";
				xSlices = 13;
				ySlices = 4;
			}
			break;
			case SPR_KARTA_BACK:
			{
				imgName = graphicsBaseDir + "cardBg.png";
				xSlices = 1;
				ySlices = 1;
			}
			break;
			case SPR_KARTA_RAMCEK:
			{
				imgName = graphicsBaseDir + "ramcek.png";
				xSlices = 1;
				ySlices = 1;
			}
			break;
			case SPR_BUTTON:
			{
				imgName = graphicsBaseDir + "Tlacitka.png";
				xSlices = 3;
				ySlices = 1;
			}
			break;
			case SPR_BUTTON_PLAY:
			{
				imgName = graphicsBaseDir + "play.png";
				xSlices = 3;
				ySlices = 1;
			}
			break;
			case SPR_RUCKA:
			{
				imgName = graphicsBaseDir + "hand.png";
				xSlices = 2;
				ySlices = 1;
			}
			break;
			case SPR_RUCKA_MENU:
			{
				imgName = graphicsBaseDir + "sipka.png";
				xSlices = 2;
				ySlices = 1;
			}
			break;
			case SPR_DIALOG_BAR:
			{
				imgName = graphicsBaseDir + "Tabulka.png";
				xSlices = 3;
				ySlices = 3;
			}
			break;
			case SPR_ARROW:
			{
				imgName = graphicsBaseDir + "arrow.png";
				xSlices = 1;
				ySlices = 1;
			}
			break;
			}
		
		if(imgName != null && resSprs[index] == null) {
			// The image is decoded fresh for each sprite and is not stored in resImgs. If decoding
			// fails createSprite gets null and returns null, so the slot stays empty and a later
			// call retries.
			resSprs[index] = createSprite(createImage(imgName),xSlices , ySlices );
		}
	}

	public static void freeSprite(int index) {
		resSprs[index] = null;
	}

	/**
	 * Loads each listed sprite in order, skipping those already cached.
	 */
	public static void loadSprites(int[] indexes) {
	    for(int i = 0; i < indexes.length; i++) {
	    	loadSprite(indexes[i]);
		}
	}

	public static void freeSprites(int[] indexes) {
	    for(int i = 0; i < indexes.length; i++) {
	    	resSprs[indexes[i]] = null;
		}
	}

	/**
	 * charlen[i] is the pixel width of glyph charset[i], so both arrays must keep the same order
	 * and length. The width table is chosen by the exact pixel height of the font image.
	 */
	private static GFont createGFont(Image img) {
		char[] charset = new char[] {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z','Ã','Á','À','Â','Ä','Ç','Č','Ď','Ê','Ë','É','È','Ï','Í','Ì','Ľ','Ñ','Ň','Ô','Õ','Ö','Ó','Ò','Ü','Ú','Ù','Ř','Š','Ś','Ť','Ý','Ž','$','#','*','@','\\','[','(','{','}',')',']','|','—','÷','%','<','>','+','-','=',';',',','.',':','\"','\'','!','?','0','1','2','3','4','5','6','7','8','9','Đ','⁄','¡','¿' };		
		short[] charlen = null;
		short interChar = 0;

		// glyph widths depend on the font image height
		switch (img.getHeight()){
			// Every listed height sets interChar to 1; only the width table differs between cases.
			case 8:
				{
					interChar = 1;

					charlen = new short[]{5,3,4,4,3,3,4,4,3,3,4,4,5,4,5,4,5,4,3,5,4,4,5,5,5,4,5,5,5,5,5,4,4,4,3,5,4,4,5,4,4,4,5,4,5,5,5,5,5,5,5,5,4,3,4,5,5,4,3,5,3,5,4,2,4,3,3,4,2,1,5,3,5,4,4,3,3,4,2,2,1,1,3,1,1,4,4,3,3,3,4,3,4,4,4,4,5,5,1,3};
				}
				break;

			case 10:
				{
					interChar = 1;
					
					charlen = new short[]{6,5,5,6,6,5,6,6,4,5,7,5,8,7,6,5,6,6,5,5,7,6,8,6,6,5,6,6,6,6,6,5,5,6,5,5,5,5,3,3,4,6,6,6,6,6,6,6,6,6,6,7,6,5,5,6,6,5,5,5,4,7,4,3,3,3,3,2,2,1,8,4,6,4,4,5,3,4,2,2,2,2,3,1,2,4,5,4,4,4,5,4,4,4,5,5,6,5,2,4};
				}
				break;

			case 11:
				{
					interChar = 1;

					charlen = new short[]{7,6,6,7,6,6,7,7,4,5,8,6,9,7,7,6,7,6,6,6,8,7,9,7,7,6,7,7,7,7,7,6,6,6,5,6,5,6,4,4,4,6,7,7,7,7,7,7,6,8,8,7,6,5,5,6,7,6,5,6,4,7,5,3,3,3,3,3,2,2,9,5,7,6,5,5,3,5,3,3,2,2,3,2,2,4,5,5,5,5,6,4,5,5,5,5,7,5,2,4};
				}
				break;

			case 12:
				{
					interChar = 1;

					charlen = new short[]{8,7,7,8,7,6,7,8,4,6,9,6,8,8,8,6,8,8,6,6,8,7,10,7,7,6,8,7,8,8,8,7,7,7,6,7,7,7,4,4,4,7,9,9,8,7,8,8,7,9,9,8,8,6,6,7,8,6,6,5,5,8,6,3,3,3,3,3,3,2,11,6,8,6,6,6,3,5,3,2,2,2,4,2,2,5,5,5,5,5,5,6,5,6,5,6,7,6,3,5};
				}
				break;

			case 13:
				{
					interChar = 1;

					charlen = new short[]{9,8,7,8,7,7,9,9,4,7,9,8,10,9,8,7,9,8,6,7,8,8,11,9,9,7,9,8,8,9,8,7,7,8,7,8,8,7,4,5,5,8,9,10,8,8,8,9,7,10,9,9,8,6,7,7,9,7,6,6,5,8,6,3,4,3,4,3,3,2,11,7,8,6,7,6,3,7,2,2,2,2,3,2,2,5,6,5,6,5,6,6,6,5,6,6,8,6,2,5};
				}
				break;

			case 14:
				{
					interChar = 1;

					charlen = new short[]{9,9,8,9,7,8,9,10,5,8,9,8,11,9,9,8,9,8,7,8,10,9,12,10,9,7,10,9,9,9,9,8,8,9,8,9,9,8,5,5,5,9,11,11,9,9,9,9,9,11,11,11,9,7,7,8,9,8,6,7,5,10,7,3,4,3,4,4,3,2,12,7,9,7,6,7,4,7,3,3,2,2,4,2,3,5,6,5,6,6,6,6,6,6,6,6,9,7,2,6};
				}
				break;

			case 15:
				{
					interChar = 1;
					charlen = new short[]{11,10,10,11,9,9,11,12,5,8,11,9,13,11,10,9,11,10,8,9,11,10,14,11,10,8,10,11,11,10,11,10,10,10,9,9,9,9,5,6,5,10,11,11,10,11,10,11,11,11,11,11,10,9,9,9,11,9,7,8,6,11,8,4,5,4,4,4,3,2,15,7,11,8,8,8,5,8,2,3,2,2,5,2,3,6,7,6,7,7,7,7,7,7,8,7,11,8,3,6};
				}
				break;

			case 18:
				{
					interChar = 1;

					charlen = new short[]{12,11,11,13,10,10,12,13,6,9,13,10,15,13,12,11,11,11,9,10,13,13,17,12,12,9,13,13,13,13,12,10,10,11,10,11,11,11,6,7,6,10,13,13,11,11,11,12,11,13,13,12,12,9,9,10,12,9,8,8,6,12,8,4,4,4,4,4,4,2,16,9,13,8,9,9,5,9,3,3,3,3,5,3,3,7,8,7,8,8,8,8,8,7,8,8,12,9,3,7};
				}
				break;

			case 20:
				{
					interChar = 1;

					charlen = new short[]{14,12,12,14,12,12,14,14,7,10,15,11,17,14,13,12,13,13,10,12,14,14,18,13,14,10,13,14,14,14,13,12,11,13,12,12,12,12,7,7,7,12,14,14,12,13,13,13,13,14,15,15,13,10,10,11,13,11,9,9,8,14,6,4,5,5,5,5,4,3,19,9,14,10,10,10,5,10,3,3,3,3,6,2,3,8,10,8,9,9,9,9,9,9,9,9,13,10,3,8};
				}
				break;

			case 22:
				{
					interChar = 1;

					charlen = new short[]{15,13,12,13,12,12,14,16,7,11,16,13,18,15,14,12,14,13,11,12,16,14,18,14,14,11,15,15,14,15,15,12,12,14,13,12,13,13,7,8,8,12,15,15,13,13,13,14,14,16,16,16,14,10,10,13,14,11,10,10,7,15,7,4,5,5,5,5,5,2,19,10,15,11,10,10,5,10,3,3,3,3,6,3,4,8,9,8,10,10,10,9,10,9,10,10,13,11,3,8};
				}
				break;

			case 23:
				{
					interChar = 1;

					charlen = new short[]{16,14,13,16,14,13,16,16,8,12,16,13,19,17,14,14,15,14,12,14,17,16,21,15,16,13,16,16,16,16,16,14,13,15,14,14,14,15,8,9,9,14,16,16,15,15,15,15,15,17,18,17,14,12,12,14,16,12,10,11,9,16,8,5,6,5,5,6,5,3,21,12,16,11,12,11,6,12,4,4,4,4,6,3,3,9,10,9,10,10,11,10,11,10,11,10,15,11,3,9};
				}
				break;

			case 28:
				{
					interChar = 1;

					charlen = new short[]{18,15,14,17,15,14,18,18,9,13,18,14,21,18,16,14,17,16,13,15,19,17,22,17,17,13,17,18,18,17,18,15,15,16,15,15,15,15,8,8,10,14,18,18,17,16,16,17,16,19,19,18,17,13,13,15,17,14,11,13,10,17,8,5,6,6,7,7,5,3,23,12,18,12,12,12,6,13,4,4,4,3,7,2,4,9,12,9,12,11,12,12,12,11,11,11,17,13,4,10};
				}
				break;

			case 32:
				{
					interChar = 1;

					charlen = new short[]{20,17,17,19,18,17,20,21,9,14,21,17,24,20,18,17,19,19,15,17,22,20,26,20,20,15,20,20,20,20,20,17,17,19,17,18,18,17,9,10,10,17,21,20,19,19,19,18,18,21,21,22,18,15,15,17,20,15,13,14,11,20,9,6,7,7,7,7,5,3,26,14,20,14,14,14,7,14,5,5,4,4,8,3,4,11,13,11,13,13,14,12,13,13,13,13,19,15,4,11};
				}
				break;

			case 34:
				{
					interChar = 1;

					charlen = new short[]{22,19,19,21,19,18,21,23,10,16,22,18,26,22,20,18,20,20,16,19,23,22,28,21,21,16,21,22,22,21,22,18,19,21,19,19,19,19,10,10,10,18,23,23,20,20,20,20,20,23,23,23,20,16,16,19,21,16,14,15,12,22,11,6,8,7,7,7,6,2,29,16,22,15,15,16,8,15,5,5,5,5,8,3,4,12,14,12,14,13,15,14,14,14,14,14,21,16,5,12};
				}
				break;

			case 35:
				{
					interChar = 1;

					charlen = new short[]{23,21,21,23,21,20,24,25,13,19,24,20,29,24,23,21,23,24,17,21,24,25,29,23,23,19,24,24,24,24,24,20,21,23,20,20,20,20,12,12,12,20,25,24,22,23,23,22,22,25,25,24,24,18,18,20,22,19,16,15,12,22,11,8,8,9,9,8,9,4,30,16,24,16,16,16,8,16,6,6,6,7,11,5,6,14,16,13,16,15,16,16,16,16,16,16,23,15,6,14};
				}
				break;

			case 44:
				{
					interChar = 1;

					charlen = new short[]{28,23,23,26,23,22,27,28,13,20,29,23,32,29,26,23,26,25,20,24,29,28,36,27,27,21,28,28,28,28,28,23,23,26,23,23,23,23,13,13,13,23,29,29,26,26,26,26,26,29,29,29,25,20,20,24,27,21,18,18,14,28,13,8,9,9,9,10,8,4,36,19,28,19,19,19,10,19,6,6,6,6,10,4,5,14,18,15,18,17,18,18,18,17,18,18,26,20,5,14};
				}
				break;

			case 62:
				{
					interChar = 1;

					charlen = new short[]{40,37,35,40,36,35,39,43,20,33,42,36,49,42,38,36,39,41,30,36,42,40,49,38,38,32,40,40,40,40,40,35,35,40,36,36,36,36,20,20,20,36,42,42,38,38,38,38,38,42,42,42,41,30,30,36,38,32,27,26,21,39,19,13,15,15,15,14,14,6,50,26,41,26,26,26,13,26,10,10,10,10,17,8,11,23,27,21,27,26,27,26,27,26,27,27,40,26,11,23};
				}
				break;
		}
		

		// The last argument is the width of the first glyph in charset, taken from the chosen
		// table.
		GFont result = new GFont(img, charset, charlen, interChar, (short)charlen[0]);
		return result;
	}
	
	/**
	 * Returns at once if the font is cached. If the image fails to load the slot stays null, so a
	 * later call tries again.
	 */
	public static void loadGFont(int index) {
		Image img = null;
		
		if(resGFonts[index] != null) {
			return;
		}

		// Each font index maps to its own image file in the base directory; an unknown index loads
		// nothing.
		switch(index) {
			case GFONT_MALY:
			{
			    img = createImage(graphicsBaseDir + "3c.png");  
			    if(img!=null) resGFonts[index] = createGFont(img);
			}
			break;
			case GFONT_MALY_Z:
			{
			    img = createImage(graphicsBaseDir + "3z.png");  
			    if(img!=null) resGFonts[index] = createGFont(img);
			}
			break;
			case GFONT_STREDNY:
			{
				img = createImage(graphicsBaseDir + "2c.png");  
				if(img!=null) resGFonts[index] = createGFont(img);
			}
			break;
			case GFONT_STREDNY_Z:
			{
				img = createImage(graphicsBaseDir + "2z.png");  
				if(img!=null) resGFonts[index] = createGFont(img);
			}
			break;
			case GFONT_VELKY:
			{
				img = createImage(graphicsBaseDir + "1c.png");  
				if(img!=null) resGFonts[index] = createGFont(img);
			}
			break;
			case GFONT_VELKY_Z:
			{
				img = createImage(graphicsBaseDir + "1z.png");  
			    if(img!=null) resGFonts[index] = createGFont(img);
			}
			break;
		}	
	}
	
		
	public static void freeGFont(int index) {
		resGFonts[index] = null;
	}
	
	
	/**
	 * Loads each listed font in order, skipping cached ones.
	 */
	public static void loadGFonts(int[] indexes) {
	    for(int i = 0; i < indexes.length; i++) {
	    	loadGFont(indexes[i]);
		}
	}

	
	public static void freeGFonts(int[] indexes) {
	    for(int i = 0; i < indexes.length; i++) {
	    	resGFonts[indexes[i]] = null;
		}
	}
	
	/**
	 * Stores the code and builds the text directory from it, e.g. "ru" gives "/lang/ru/" and sets
	 * sysFont true; any other value, including null, sets it false.
	 */
	public static void initLangDirs(String vylber) {
		langCode = vylber;

		langDir = "/lang/"+vylber+"/";
		
	     if("ru".equals(vylber))
	     {
	    	 sysFont = true;        	 
	     }
	     else
	     {
	    	 sysFont = false;
	     }
		
	}

	/**
	 * Unlike the other loaders this always builds a new bundle and replaces any existing one. The
	 * path uses langDir, so initLangDirs must run first or the default "/" yields "/m.csr".
	 */
	public static void loadText(int index) {
		String name = null;

    	switch (index)
		{
			case TEXT_MAIN :
			{
				name = langDir + "m.csr";
			}
			break;

		}

	    // An index without a case passes a null name to the bundle constructor.
	    resTexts[index] = new ResourceBundle(X.singleton, name);
	}

	/**
	 * Drops the bundle; the next loadText call rebuilds it from langDir.
	 */
	public static void freeText(int index) {
		resTexts[index] = null;
	}

    /**
     * Clears images, sprites and fonts but keeps text bundles and the language settings.
     */
    public static void freeAllResources()
	{
	    for(int i = 0; i < resImgs.length; i++) {
	    	resImgs[i] = null;
		}

	    for(int i = 0; i < resSprs.length; i++)
	    {
	    	resSprs[i] = null;
	    }
	    
	    for (int i = 0; i < resGFonts.length; i++)
	        resGFonts[i] = null;
      }
    
    /**
     * Requires SPR_KARTY to be loaded, or the first access throws. The cast reads the Layer
     * height, which for a Sprite is one frame's height.
     */
    public static void setYPos(int w, int h){
    	// One and a half card heights, e.g. a 60-pixel frame gives 60 + 30 = 90.
    	yColPos = ((Layer)resSprs[SPR_KARTY]).getHeight() + (((Layer)resSprs[SPR_KARTY]).getHeight() >> 1);
    // One eighth of the card height, e.g. 60 >> 3 = 7.
    yPackPos = ((Layer)resSprs[SPR_KARTY]).getHeight() >> 3;

    // extra spacing for particular screen sizes
    if (h == 800 || (w == 352 && h == 416))
    {
    	// In each branch yColPos is updated before yPackPos, so it uses the unscaled yPackPos;
    	// with 90 and 7 this gives 97 and 14.
    	yColPos = yColPos+yPackPos;
    	yPackPos = yPackPos + yPackPos;
    }
    else if (w == 640 && h == 480)
    {
    	// With 90 and 7: 90 + 14 + 7 = 111, and yPackPos becomes 14.
    	yColPos = yColPos + (yPackPos << 1) + yPackPos;
    	yPackPos = yPackPos + yPackPos;
    }  
    else if (w == 360 && h == 640)
    {
    	// With 90 and 7: 90 + 14 = 104, and yPackPos becomes 14.
    	yColPos = yColPos + (yPackPos << 1);
    	yPackPos = yPackPos + yPackPos;
    }
    else if (h == 287)
    {
    	// Any width with a height of 287; with 90 and 7: 90 + 28 + 7 = 125, and yPackPos becomes 7
    	// + 14 = 21.
    	yColPos = yColPos + (yPackPos << 2) + yPackPos;
    	yPackPos = yPackPos + (yPackPos << 1);
    }
    }
}
