/*
 * Loads game graphics and text from classpath resources into static slot arrays indexed by integer
 * constants, and drops them again on request. Each loader maps a constant to a path built from a
 * directory prefix and a file name. It creates the object only when the slot is empty and leaves
 * the slot null if loading fails. Sprites and bitmap fonts are built on top of createImage, so a
 * missing file yields a null slot instead of an exception. initLangDirs must run before loadText,
 * since it sets the directory the text path uses, and it also sets sysFont.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

public class Resources {

	/*
	 * directories handling
	 */
	private static String graphicsBaseDir="/", graphicsDisplayDir="/";

	/**
	 * Sets both prefixes to the root. Width and height are not read, so every screen size loads
	 * the same files.
	 */
	public static void initGraphicsDirs(int width,int height) {

		graphicsBaseDir = 					"/";
		graphicsDisplayDir = 				"/";
	}

	/*
	 * graphics handling
	 */
	public static Image createImage(String imgName) {
		Image img=null;
		
		// Any Throwable, such as the IOException for a missing resource, is swallowed, so callers
		// only ever see a null result. The name and a "null" line go to standard output for
		// tracing.
		try {
			System.out.println(imgName);
			img = Image.createImage(imgName);
		} catch (Throwable e) {}
		
		if(img==null) {
			System.out.println("null");
		}

		return img;
	}
	
	public static Sprite createSprite(Image sprSheet,int slicesX,int slicesY) {
		
		Sprite spr=null;		
		// The sheet is cut into equal frames. For cards.png at 13 by 4 slices, a 1040 by 400 sheet
		// gives 80 by 100 frames. A null sheet, a zero slice count, or a sheet width that is not a
		// multiple of the frame width throws here, and the method then returns null.
		try {
			int sprWidth=sprSheet.getWidth()/slicesX;
			int sprHeight=sprSheet.getHeight()/slicesY;
	        
			spr = new Sprite(sprSheet, sprWidth, sprHeight);
		} catch (Exception e) {
			spr=null;
		}

		return spr;
	}

	/*
	 * Images
	 */
	public static final int IMG_ARROW_DOWN=				0;
	public static final int IMG_ARROW_UP=				1;
	public static final int IMG_BACKGROUND_1=			2;			
	public static final int IMG_BACKGROUND_2=			3;					
	public static final int IMG_BACKGROUND_3=			4;							
	public static final int IMG_CARD_HOLDER=			5;					
	public static final int IMG_LOGO=					6;								
	public static final int IMG_CARDBACK=				7;					
	public static final int IMG_M_MOREGAMES=			8;						
	public static final int IMG_M_MUSICOFF=				9;					
	public static final int IMG_M_MUSICON=				10;					
	public static final int IMG_M_QUIT=					11;				
	public static final int IMG_M_MENU=					12;				
	public static final int IMG_MI_DEVELOPER=			13;							
	public static final int IMG_MI_INFO=				14;				
	public static final int IMG_MI_MENU=				15;				
	public static final int IMG_MI_PLAY=				16;			
	public static final int IMG_MI_RESTART=				17;				
	public static final int IMG_MI_SCORE=				18;			
	public static final int IMG_MODE_O=					19;			
	public static final int IMG_MODE_X=					20;			
	public static final int IMG_TITLE=					21;			
	public static final int IMG_NO=						22;		
	public static final int IMG_STAR=					23;		
	public static final int IMG_SMALLSCORE=				24;			
	public static final int IMG_SMALLTIME=				25;			
	public static final int IMG_YES=					26;		
	public static final int IMG_GT_SOLITAIRE=			27;			
	public static final int IMG_GT_SPIDER=				28;			
	public static final int IMG_GT_FREECELL=			29;			
	public static final int IMG_ROTATE=					30;		
	public static final int IMG_SCOREBAR=				31;			
	public static final int IMG_SPLASH=					32;		
	public static final int IMG_CARDHOLDER2=			33;	
	
	/**
	 * Must stay one more than the highest IMG_ constant, because it sets the length of resImgs.
	 */
	public static final int TOTAL_IMGS=					34;	

	public static Image[] resImgs=new Image[TOTAL_IMGS];

	/* loads resource image into memory */
	public static void loadImage(int imgNumber) {

		// Stays null for a number that has no case, so unknown numbers are ignored and never used
		// to index resImgs.
		String imgPath=null;

		switch (imgNumber) {

		case IMG_ARROW_DOWN:
			imgPath=graphicsDisplayDir+"arrowDown.png";
			break;
		case IMG_ARROW_UP:
			imgPath=graphicsDisplayDir+"arrowUp.png";
			break;
		case IMG_BACKGROUND_1:
			imgPath=graphicsDisplayDir+"bg1.png";
			break;
		case IMG_BACKGROUND_2:
			imgPath=graphicsDisplayDir+"bg2.png";
			break;
		case IMG_BACKGROUND_3:
			imgPath=graphicsDisplayDir+"bg3.png";
			break;
		case IMG_CARD_HOLDER:
			imgPath=graphicsDisplayDir+"cardHolder.png";
			break;
		case IMG_LOGO:
			imgPath=graphicsDisplayDir+"Inlogic_logo_high_resolution2.png";
			break;
		case IMG_CARDBACK:
			imgPath=graphicsDisplayDir+"cardBack.png";
			break;
		case IMG_M_MOREGAMES:
			imgPath=graphicsDisplayDir+"m_more.png";
			break;
		case IMG_M_MUSICOFF:
			imgPath=graphicsDisplayDir+"m_musicOff.png";
			break;
		case IMG_M_MUSICON:
			imgPath=graphicsDisplayDir+"m_musicOn.png";
			break;
		case IMG_M_QUIT:
			imgPath=graphicsDisplayDir+"m_quit.png";
			break;
		case IMG_M_MENU:
			imgPath=graphicsDisplayDir+"menu.png";
			break;
		case IMG_MI_DEVELOPER:
			imgPath=graphicsDisplayDir+"mi_developer.png";
			break;
		case IMG_MI_INFO:
			imgPath=graphicsDisplayDir+"mi_info.png";
			break;
		case IMG_MI_MENU:
			imgPath=graphicsDisplayDir+"mi_menu.png";
			break;
		case IMG_MI_PLAY:
			imgPath=graphicsDisplayDir+"mi_play.png";
			break;
		case IMG_MI_RESTART:
			imgPath=graphicsDisplayDir+"mi_restart.png";
			break;
		case IMG_MI_SCORE:
			imgPath=graphicsDisplayDir+"mi_score.png";
			break;
		case IMG_MODE_O:
			imgPath=graphicsDisplayDir+"modeO.png";
			break;
		case IMG_MODE_X:
			imgPath=graphicsDisplayDir+"modeX.png";
			break;
		case IMG_TITLE:
			imgPath=graphicsDisplayDir+"nadpis.png";
			break;
		case IMG_NO:
			imgPath=graphicsDisplayDir+"no.png";
			break;
		case IMG_STAR:
			imgPath=graphicsDisplayDir+"resultCup.png";
			break;
		case IMG_SMALLSCORE:
			imgPath=graphicsDisplayDir+"smallSCORE.png";
			break;
		case IMG_SMALLTIME:
			imgPath=graphicsDisplayDir+"smallTIME.png";
			break;
		case IMG_YES:
			imgPath=graphicsDisplayDir+"yes.png";
			break;
		case IMG_GT_SOLITAIRE:
			imgPath=graphicsDisplayDir+"gt_1.png";
			break;
		case IMG_GT_SPIDER:
			imgPath=graphicsDisplayDir+"gt_3.png";
			break;
		case IMG_GT_FREECELL:
			imgPath=graphicsDisplayDir+"gt_2.png";
			break;
		case IMG_ROTATE:
			imgPath=graphicsBaseDir+"rot.png";
			break;
		case IMG_SCOREBAR:
			imgPath=graphicsDisplayDir+"scoreBar.png";
			break;
		case IMG_SPLASH:
			imgPath=graphicsDisplayDir+"splash.png";
			break;
		case IMG_CARDHOLDER2:
			imgPath=graphicsDisplayDir+"cardHolder2.png";
			break;

		}


		if(imgPath!=null) {

			// Only an empty slot is filled, so repeated loads reuse the cached image. A failed
			// load leaves null, and the next call tries the file again.
			if(resImgs[imgNumber]==null) {
				resImgs[imgNumber]=createImage(imgPath);
			}
		}
	}

	public static void freeImage(int imgNumber) {

		// Only this reference is dropped. The image memory is reclaimed once nothing else holds
		// the image.
		resImgs[imgNumber]=null;
	}

	/**
	 * Each entry goes through loadImage, so numbers that are already loaded or unknown are
	 * skipped.
	 */
	public static void loadImages(int[] imgs) {
		for(int i=0;i<imgs.length;i++) {
			loadImage(imgs[i]);
		}
	}
	
	/**
	 * Unlike loadImages, the numbers are used directly as indexes. Each must lie in 0 to
	 * TOTAL_IMGS-1, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void freeImages(int[] imgs) {
		for(int i=0;i<imgs.length;i++) {
			resImgs[imgs[i]]=null;
		}
	}

	/*
	 * Sprites
	 */
	public static final int SPR_CARDS=				0;
	public static final int SPR_DCSKIN=				1;
	public static final int SPR_HAND=				2;	
	public static final int SPR_RESULTSKIN=			3;
	public static final int SPR_UNDO=				4;
	public static final int SPR_LANGUAGE=			5;

	/**
	 * Sets the length of resSprs and must exceed every SPR_ constant.
	 */
	public static final int TOTAL_SPRS=				6;

	public static Sprite[] resSprs=new Sprite[TOTAL_SPRS];


	/* loads sprite into memory */
	public static void loadSprite(int sprNumber) {

		String imgPath=null;
		int slicesX=1;
		int slicesY=1;

		// Each case names the sheet and its grid of columns by rows; for example, language.png is
		// cut into 5 by 1 frames.
		switch (sprNumber) {

		case SPR_CARDS:
			imgPath=graphicsDisplayDir+"cards.png";
			slicesX=13;
			slicesY=4;
			break;
		case SPR_DCSKIN:
			imgPath=graphicsDisplayDir+"dcSkin.png";
			slicesX=3;
			slicesY=3;
			break;
		case SPR_HAND:
			imgPath=graphicsDisplayDir+"hand.png";
			slicesX=2;
			slicesY=1;
			break;
		case SPR_RESULTSKIN:
			imgPath=graphicsDisplayDir+"resultBox.png";
			slicesX=3;
			slicesY=3;
			break;
		case SPR_UNDO:
			imgPath=graphicsDisplayDir+"undo.png";
			slicesX=2;
			slicesY=1;
			break;
		case SPR_LANGUAGE:
			imgPath=graphicsBaseDir+"language.png";
			slicesX=5;
			slicesY=1;
			break;
						
		}


		if(imgPath!=null) {

			if(resSprs[sprNumber]==null) {
				// If the file cannot be read, createImage returns null and createSprite catches
				// the resulting exception. The slot then stays null for a later retry.
				resSprs[sprNumber]=createSprite(createImage(imgPath),slicesX,slicesY);
			}
		}
	}

	public static void freeSprite(int sprNumber) {

		resSprs[sprNumber]=null;
	}

	public static void loadSprites(int[] sprs) {
		for(int i=0;i<sprs.length;i++) {
			loadSprite(sprs[i]);
		}
	}
	
	/**
	 * As with freeImages, each number must be a valid index into resSprs.
	 */
	public static void freeSprites(int[] sprs) {
		for(int i=0;i<sprs.length;i++) {
			resSprs[sprs[i]]=null;
		}
	}

	/*
	 * Graphic fonts
	 */
	public static final int GFONT_MAIN_1=				0;
	public static final int GFONT_NUMBERS=				1;

	public static final int TOTAL_GFONTS=				2;

	/**
	 * Font slots indexed by the GFONT_ constants; TOTAL_GFONTS sets the length.
	 */
	public static GFont[] resGFonts=new GFont[TOTAL_GFONTS];

	private static GFont createGFontMain(Image gFontImg) {

		char gFontChars[]={'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z','Á','À','Ä','Å','Â','Ã','Ç','Č','Ď','É','È','Ë','Ê','Ě','Í','Ì','Ï','Î','Ľ','Ň','Ñ','Ó','Ò','Ö','Ô','Õ','Ú','Ù','Ü','Û','Ů','Ý','Ŕ','Ř','Ś','Š','Ť','Ž','ß','$','#','&','@','\\','€','(',')','%','°','+','=','÷','~','ˆ','.',',',':',';','"','!','?','¡','¿','_','-','0','1','2','3','4','5','6','7','8','9'};
		short gFontCharsWidth[]=null;
		short charSeperator=0;

		// The width table and spacing are picked by image height, so the font image must be 15, 8
		// or 29 pixels tall. Any other height leaves the table null, and reading
		// gFontCharsWidth[0] below then throws a NullPointerException.
		switch(gFontImg.getHeight()) {
		case 15:
			
			charSeperator=0;
			gFontCharsWidth=new short[]{14, 12, 11, 11, 10, 9, 12, 10, 4, 9, 11, 9, 14, 12, 12, 11, 14, 12, 11, 9, 12, 13, 17, 13, 13, 11, 13, 14, 13, 13, 13, 14, 11, 11, 11, 10, 9, 10, 10, 10, 5, 5, 5, 5, 10, 11, 11, 13, 13, 12, 13, 12, 11, 11, 12, 12, 11, 12, 12, 12, 11, 11, 10, 10, 11, 10, 9, 10, 11, 7, 12, 4, 4, 13, 6, 9, 9, 9, 8, 6, 3, 4, 3, 4, 6, 4, 10, 5, 10, 12, 5, 11, 7, 11, 11, 12, 11, 11, 10, 11, 10};
			break;
		case 8:
			
			charSeperator=0;
			gFontCharsWidth=new short[]{8, 6, 6, 7, 6, 6, 6, 7, 2, 5, 6, 6, 8, 6, 7, 7, 7, 7, 6, 6, 7, 8, 10, 8, 6, 6, 8, 8, 8, 8, 8, 8, 6, 6, 7, 6, 6, 6, 6, 6, 3, 3, 4, 4, 6, 6, 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 6, 7, 7, 6, 6, 6, 6, 6, 6, 6, 6, 7, 6, 7, 3, 3, 8, 4, 4, 4, 6, 5, 4, 2, 2, 2, 2, 4, 2, 6, 2, 6, 6, 3, 6, 3, 6, 6, 7, 6, 6, 6, 7, 6, 0};
			break;
		case 29:
		
			charSeperator=2;
			gFontCharsWidth=new short[]{26, 21, 20, 21, 18, 17, 22, 19, 5, 18, 21, 17, 28, 20, 24, 21, 25, 23, 22, 18, 22, 26, 33, 25, 25, 20, 26, 26, 26, 26, 26, 26, 21, 20, 21, 18, 18, 18, 18, 18, 9, 8, 10, 8, 17, 20, 21, 24, 24, 24, 24, 24, 21, 21, 21, 21, 22, 25, 23, 23, 21, 21, 19, 20, 21, 17, 17, 19, 20, 12, 23, 7, 6, 24, 9, 16, 16, 16, 16, 9, 5, 5, 5, 5, 10, 5, 19, 5, 20, 19, 8, 21, 9, 20, 20, 21, 21, 21, 19, 22, 21, 0};
			break;
		}

		// The last argument repeats the first table entry: 14, 8 or 26, depending on the height.
		return(new GFont(gFontImg,gFontChars,gFontCharsWidth,charSeperator,gFontCharsWidth[0]));
	}
	
	private static GFont createGFontNumbers(Image gFontImg) {

		char gFontChars[]={'0','1','2','3','4','5','6','7','8','9'};
		short gFontCharsWidth[]=null;
		short charSeperator=0;

		// Same selection by height: 5, 9 or 13 pixels, giving spacings of 1, 2 or 4.
		switch(gFontImg.getHeight()) {
		case 5:
		
			charSeperator=1;
			gFontCharsWidth=new short[]{7, 3, 6, 6, 7, 7, 7, 6, 7, 7, 0};
			break;
		case 9:
		
			charSeperator=2;
			gFontCharsWidth=new short[]{11, 6, 10, 11, 11, 11, 12, 11, 11, 12};
			break;
		case 13:
			
			charSeperator=4;
			gFontCharsWidth=new short[]{16, 7, 15, 15, 16, 16, 16, 14, 16, 16, 0};
			break;
		}

		// The last argument repeats the first width: 7, 11 or 16, by height.
		return(new GFont(gFontImg,gFontChars,gFontCharsWidth,charSeperator,gFontCharsWidth[0]));
	}

	/* loads GFont into memory */
	public static void loadGFont(int fontNumber) {

		// A font that is already loaded is kept, so its image is not read twice.
		if(resGFonts[fontNumber]!=null) {
			return;
		}

		Image gFontImg=null;

		switch (fontNumber) {

		case GFONT_MAIN_1:
			
			// A missing image leaves the slot null, and createGFontMain is then not called.
			gFontImg=createImage(graphicsBaseDir+"font.png");
			if(gFontImg!=null) {
				resGFonts[fontNumber]=createGFontMain(gFontImg);
			}
			break;
			
		case GFONT_NUMBERS:
			
			gFontImg=createImage(graphicsBaseDir+"scoreNum.png");
			if(gFontImg!=null) {
				resGFonts[fontNumber]=createGFontNumbers(gFontImg);
			}
			break;					
		}		
	}

	public static void freeGFont(int fontNumber) {

		resGFonts[fontNumber]=null;
	}

	public static void loadGFonts(int[] fonts) {
		for(int i=0;i<fonts.length;i++) {
			loadGFont(fonts[i]);
		}
	}
	
	public static void freeGFonts(int[] fonts) {
		for(int i=0;i<fonts.length;i++) {
			resGFonts[fonts[i]]=null;
		}
	}

	/*
	 * Texts
	 */
	public static final int TEXT_MAIN=				0;

	public static final int TOTAL_TEXTS=			1;

	/**
	 * Set by initLangDirs. Until then, texts load from the root, for example /m.csr.
	 */
	private static String langDir="/";
	public static String langCode="";

	public static ResourceBundle resTexts[]=new ResourceBundle[TOTAL_TEXTS];

	public static void initLangDirs(String langCode) {
		
		Resources.langCode=langCode;
		
		// For the code "sk" this gives /lang/sk/, so loadText reads /lang/sk/m.csr.
		langDir="/lang/"+langCode+"/";
		
		// sysFont is true only for "ru". Any other code, null included, gives false, because
		// equals is called on the literal.
		if("ru".equals(langCode)) {
			sysFont=true;
		} else {
			sysFont=false;
		}
	}

	public static void loadText(int textNumber) {

		String textPath=null;

		switch (textNumber) {

		case TEXT_MAIN:	
			textPath=langDir+"m.csr";
			break;
		}

		// Unlike the other loaders there is no empty-slot check, so each call builds a new bundle
		// and replaces the previous one.
		resTexts[textNumber]=new ResourceBundle(X.singleton,textPath);
	}

	public static void freeText(int textNumber) {

		resTexts[textNumber]=null;
	}
	
	/**
	 * Entry numbers within the main text. They are listed out of order and skip values, so a new
	 * one must not reuse a value already taken.
	 */
	public static final int TEXT_MAIN_ENABLE_MUSIC_QUESTION=		2;
	public static final int TEXT_MAIN_MENU=							5;
	public static final int TEXT_MAIN_BACK=							6;
	public static final int TEXT_MAIN_MORE_GAMES=					11;
	public static final int TEXT_MAIN_QUIT_TO_MENU_QUESTION=		14;
	public static final int TEXT_MAIN_VERSION=						17;
	public static final int TEXT_MAIN_EXIT_APP_QUESTION=			12;
	public static final int TEXT_MAIN_CONTINUE=						19;
	public static final int TEXT_MAIN_GAME_OVER=					21;
	public static final int TEXT_MAIN_CONTROLS_TEXT_TOUCH=			26;
	public static final int TEXT_MAIN_CONTROLS_TEXT_KEYBOARD=		27;
	public static final int TEXT_MAIN_INSTRUCTIONS=					8;
	public static final int TEXT_MAIN_AIM_OF_GAME_SOLITAIRE=		32;
	public static final int TEXT_MAIN_AIM_OF_GAME_FREECELL=			33;
	public static final int TEXT_MAIN_AIM_OF_GAME_SPIDER=			34;	
	public static final int TEXT_MAIN_PLAY_AGAIN=					30;
	public static final int TEXT_MAIN_AREYOU_SURE=					31;
	public static final int TEXT_MAIN_RESTART=						35;
	
	/**
	 * Becomes true only after initLangDirs("ru") and false after any other language.
	 */
	public static boolean sysFont=false;
	
	/**
	 * Clears the image, sprite and font slots, so the next load reads the files again. resTexts
	 * and the language settings are left unchanged.
	 */
	public static void freeAllResources() {

		for(int i=0;i<resImgs.length;i++) {
			resImgs[i]=null;
		}
		for(int i=0;i<resSprs.length;i++) {
			resSprs[i]=null;
		}
		for(int i=0;i<resGFonts.length;i++) {
			resGFonts[i]=null;
		}
	}	
}
