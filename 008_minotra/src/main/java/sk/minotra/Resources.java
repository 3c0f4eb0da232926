/*
 * Holds the game's shared media in static arrays (images, sprites cut into frames, bitmap fonts
 * and text bundles), each slot addressed by one of the int constants declared here. Each image,
 * sprite or font loader maps an index to a resource path built from graphicsBaseDir. It creates
 * the object and stores it only if that slot is still empty, so repeat calls do no work and a
 * failed load leaves null for a later retry. loadText instead builds its path from langDir and
 * always replaces its slot, so initLangDirs has to run first to point it at a language folder. The
 * free methods only clear slots, and nothing here synchronizes access to this shared static state.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

/**
 * Used only through static members; the constructor below does nothing, and every field and method
 * is static.
 */
public class Resources {
    //IMAGES
    private static String graphicsBaseDir = "/";
    private static String graphicsDisplayDir = "/";
    /**
     * Colour constants written as 0xRRGGBB values.
     */
    public static final int COLOR_BG = 0xFFFFFF;
    public static final int COLOR_FLASH = 0x000000;
    /**
     * Slot numbers into resImgs, from 0 to TOTAL_IMGS - 1. loadImage needs a case for a value to
     * know which file to read; a value without a case loads nothing.
     */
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
     * Sizes resImgs. Adding an image means a new index below this count, raising the count, and
     * adding a case to loadImage.
     */
    public static final int TOTAL_IMGS = 11;

    /**
     * A null entry means never loaded, freed, or failed to load, because createImage returns null
     * on any error. Readers of this array must therefore allow for null.
     */
    public static Image[] resImgs = new Image[TOTAL_IMGS];
    //SPRITES
    public static final int SPR_LANG = 0;
    public static final int SPR_TABLE = 1;
    public static final int SPR_BTN_LEVEL = 2;
    public static final int SPR_BTN_LETTER = 3;
    public static final int SPR_BTN_MENU = 4;
    public static final int SPR_BTN_UTILITY = 5;
    public static final int SPR_BTN_GAME = 6;
    public static final int SPR_BTN_LETTERS = 7;
    public static final int SPR_QUESTION_BAR = 8;
    public static final int SPR_RESULT_ICONS = 9;
    public static final int SPR_SELECTOR_SMALL = 10;
    public static final int SPR_SELECTOR_BIG = 11;
    public static final int SPR_SCROLLING = 12;
    public static final int SPR_TIMER_BG = 13;
    public static final int SPR_DAILY = 14;
    public static final int SPR_TABLE_S = 15;
    public static final int SPR_PAUSE = 16;
    public static final int SPR_GREEN = 17;
    public static final int SPR_YELLOW_PURPLE = 18;
    public static final int SPR_GREEN_PURPLE = 19;
    public static final int SPR_GREEN_GREEN = 20;
    public static final int SPR_QUESTION_BAR_SOLO = 21;
    public static final int SPR_PARTICLES = 22;
    /**
     * Sizes resSprs; a new sprite needs an index below this count and a case in loadSprite that
     * sets its file and tile grid.
     */
    public static final int TOTAL_SPRS = 23;
    /**
     * Null means not loaded, freed, or failed. A failed image or a frame size that does not divide
     * the image both end as null through createSprite.
     */
    public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];
    /**
     * Slot numbers into resGFonts, from 0 to TOTAL_GFONTS - 1. loadGFont chooses both the image
     * file and the width-table builder from this number.
     */
    public static final int GFONT_TABLE_S=0;
    public static final int GFONT_TABLE=1;
    public static final int GFONT_WHITE=2;
    public static final int GFONT_CORRECT=3;
    public static final int GFONT_WRONG=4;
    public static final int GFONT_PURPLE=5;
    /**
     * Sizes resGFonts.
     */
    public static final int TOTAL_GFONTS=6;
    
    /**
     * Filled by loadGFont only when its image loaded; cleared by freeGFont, freeGFonts and
     * freeAllResources.
     */
    public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];
    
    //TEXT
    public static final int TEXT_MAIN = 0;
    public static final int TOTAL_TEXTS = 1;
    /**
     * Stays "/" until initLangDirs runs, so a loadText call made earlier reads "/m.csr" from the
     * resource root.
     */
    private static String langDir = "/";
    /**
     * Last language code passed to initLangDirs; empty until that call.
     */
    public static String langCode = "";
    /**
     * Unlike the other arrays, freeAllResources does not clear this one; only freeText empties its
     * slot.
     */
    public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];
    
    /**
     * These TEXT_MAIN_ values are not indices into resTexts, which has a single slot. They are not
     * in numeric order and have gaps, but each value is distinct. No method in this class reads
     * them.
     */
    public static final int TEXT_MAIN_ENABLE_MUSIC_QUESTION = 2;
    public static final int TEXT_MAIN_YES = 3;
    public static final int TEXT_MAIN_NO = 4;
    public static final int TEXT_MAIN_MENU = 5;
    public static final int TEXT_MAIN_BACK = 6;
    public static final int TEXT_MAIN_PLAY = 7;
    public static final int TEXT_MAIN_VERSION = 17;
    public static final int TEXT_MAIN_EXIT_APP_QUESTION = 12;
    public static final int TEXT_MAIN_CONTINUE = 19;
    public static final int TEXT_MAIN_CONTROLS_TEXT_TOUCH = 26;
    public static final int TEXT_MAIN_CONTROLS_TEXT_KEYBOARD = 27;
    public static final int TEXT_MAIN_INSTRUCTIONS_TEXT = 8;
    public static final int TEXT_MAIN_RETRY = 54;
    public static final int TEXT_MAIN_INSTRUCTIONS = 36;
    public static final int TEXT_MAIN_ABOUT = 10;
    public static final int TEXT_MAIN_BACKTOMENU = 13;
    public static final int TEXT_MAIN_SOUND = 9;
    public static final int TEXT_MAIN_ON = 15;
    public static final int TEXT_MAIN_OFF = 16;
    public static final int TEXT_MAIN_PAUSE = 20;
    public static final int TEXT_MAIN_QUIT = 50;
    public static final int TEXT_MAIN_LEVEL = 52;
    public static final int TEXT_MAIN_NEXTLEVEL = 53;
    public static final int TEXT_MAIN_GAMECOMPLETED = 55;
    public static final int TEXT_MAIN_READY_IN = 56;
    public static final int TEXT_MAIN_SCORE = 57;
    public static final int TEXT_MAIN_READY = 58;
    public static final int TEXT_MAIN_SETTINGS = 59;
    public static final int TEXT_MAIN_BEST_SCORE = 60;
    public static final int TEXT_MAIN_LICENSE = 61;
    public static final int TEXT_MAIN_LICENSE_TEXT = 62;
    public static final int TEXT_MAIN_CORRECT = 63;
    public static final int TEXT_MAIN_WRONG = 64;
    public static final int TEXT_MAIN_DAILY_CHALLENGE = 65;
    public static final int TEXT_MAIN_RESTART = 66;
    public static final int TEXT_MAIN_MAIN_MENU = 67;
    public static final int TEXT_MAIN_HINTS = 68;
    public static final int TEXT_MAIN_HINT1 = 69;
    public static final int TEXT_MAIN_HINT2 = 70;
    public static final int TEXT_MAIN_HINT3 = 71;
    public static final int TEXT_MAIN_WELL_DONE = 72;
    public static final int TEXT_MAIN_CONFIRM = 73;
    public static final int TEXT_MAIN_TUTORIAL_SKIP = 74;
    public static final int TEXT_MAIN_WELCOME = 75;
    public static final int TEXT_MAIN_CONGRATULATION = 76;
    public static final int TEXT_MAIN_TUTORIAL_END = 77;
    public static final int TEXT_MAIN_TUTORIAL_TAP = 78;
    public static final int TEXT_MAIN_TUTORIAL_PRESS = 79;
    public static final int TEXT_MAIN_TUTORIAL_START_T = 80;
    public static final int TEXT_MAIN_TUTORIAL_START = 81;
    public static final int TEXT_MAIN_TUTORIAL_REMOVE_T = 82;
    public static final int TEXT_MAIN_TUTORIAL_REMOVE_TAP = 83;
    public static final int TEXT_MAIN_TUTORIAL_REMOVE_PRESS = 84;
    public static final int TEXT_MAIN_TUTORIAL_FINISH = 85;
    public static final int TEXT_MAIN_TUTORIAL_NEXT_TAP = 86;
    public static final int TEXT_MAIN_TUTORIAL_NEXT_PRESS = 87;    
    public static final int TEXT_MAIN_TUTORIAL_HINTS_T = 88;
    public static final int TEXT_MAIN_TUTORIAL_HINTS = 89;
    public static final int TEXT_MAIN_TUTORIAL_FINISH_T = 90;
    public static final int TEXT_MAIN_TUTORIAL_NEXT_T = 91;    
    public static final int TEXT_MAIN_REWARD = 92;
    public static final int TEXT_MAIN_TIME_BONUS = 93;
    public static final int TEXT_MAIN_TIME_UP = 94;
    public static final int TEXT_MAIN_RESTART_QUESTION = 95;
    public static final int TEXT_MAIN_HINT2_SHORT = 96;
    
    /**
     * Set by initLangDirs to true only for the language code "ru"; false for every other code and
     * before the first call.
     */
    public static boolean sysFont=false; //use system font instead of bitmap fonts
    /**
     * Does nothing; the class keeps all its state in static fields.
     */
    public Resources(){
        
    }
    /**
     * Resets both graphics directory prefixes to "/", so every graphics path built afterwards
     * starts at the root of the application's resource path.
     */
    public static void initGraphicsDirs(int w, int h){
        graphicsBaseDir = "/";
        graphicsDisplayDir = "/";
    }
    /**
     * Loads an image through Image.createImage(String), which reads a resource bundled with the
     * application. Any Throwable is swallowed and null is returned, including IOException for a
     * missing file, OutOfMemoryError and runtime exceptions. Every loader in this class relies on
     * that null to leave its slot empty.
     */
    public static Image createImage(String imgName){
        Image tmpImg = null;
        try{
            // Writes each requested resource name to standard output before the load is tried.
            System.out.println(imgName);
            tmpImg = Image.createImage(imgName);
        }catch(Throwable e){}
        // A second trace line marks a failed load, right after the name printed above.
        if(tmpImg==null)System.out.println("null");
        return tmpImg;
    }
    /**
     * Cuts img into an imgX by imgY grid: frame width = image width / imgX and frame height =
     * image height / imgY, in integer division. For example, a 120x40 image with 6x2 tiles gives
     * 20x20 frames and 12 frames, numbered left to right and then row by row as Sprite does. Any
     * exception gives null instead. That covers a null img, imgX or imgY of 0, and an image size
     * that is not an exact multiple of the frame (125 wide / 6 = 20, and 125 is not a multiple of
     * 20).
     */
    public static Sprite createSprite(Image img, int imgX, int imgY){
        Sprite spr = null;
        try{
            int sprWidth = img.getWidth()/imgX;
            int sprHeight = img.getHeight()/imgY;
            spr = new Sprite(img,sprWidth,sprHeight);
        }catch(Exception e){
            // Covers the NullPointerException when createImage returned null and the
            // IllegalArgumentException that Sprite throws for frame sizes that do not tile the
            // image exactly.
            spr = null;
        }
        return spr;
    }
    /**
     * Turns an image index into a path under graphicsBaseDir and loads it into resImgs unless that
     * slot is already filled. After freeImage the same call reads the file again. If the earlier
     * load failed, the slot is still null and this call simply retries.
     */
    public static void loadImage(int imgIdx){
        String imgPath = null;
	switch(imgIdx){
	case IMG_BACKGROUND:
            // StringBuffer joins the directory prefix and file name. With graphicsBaseDir at "/",
            // the path here becomes "/bg.png".
            imgPath = new StringBuffer().append(graphicsBaseDir).append("bg.png").toString();
	break;
	case IMG_HINT:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("hint1.png").toString();
	break;
        case IMG_HINT2:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("hint2.png").toString();
        break;
	case IMG_LOGO_MENU:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("logo-tien.png").toString();
	break;
	case IMG_LOGO_INTRO:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("logo-uvod.png").toString();
	break;
	case IMG_QUESTION_BAR_BG:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("question-bar-bg.png").toString();
	break;
        case IMG_SCORE:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("score.png").toString();            
        break;
        case IMG_LOGO_LEVELS:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("logo-small.png").toString();
        break;
        case IMG_ROTATE:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("rot.png").toString();
        break;
        case IMG_DAILY:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("!.png").toString();
        break;
        case IMG_ABOUT:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("about.png").toString();
        break;
        // An unknown index leaves imgPath null, so the guard below never touches resImgs. An index
        // outside the array therefore loads nothing instead of throwing.
        default:
	    imgPath = null;
	}
	// Both checks are needed: the path check skips unknown indices, and the slot check keeps an
	// existing image instead of creating a second copy.
	if(imgPath!=null &&resImgs[imgIdx]==null){
            
            // A null from createImage is stored as is, which keeps the slot empty for a later
            // retry.
            resImgs[imgIdx] = createImage(imgPath);
	}
    }
    /**
     * Only drops this array's reference. The image memory is reclaimed only once no other
     * reference to it remains. An index outside 0 to TOTAL_IMGS - 1 throws
     * ArrayIndexOutOfBoundsException here, unlike loadImage.
     */
    public static void freeImage(int imgIdx){
	resImgs[imgIdx] = null;
    }
    /**
     * Loads in array order. A repeated index is harmless because the second call finds the slot
     * filled, and a null array throws NullPointerException.
     */
    public static void loadImages(int[] imgsIdx){
        for(int i = 0; i<imgsIdx.length; i++){
            loadImage(imgsIdx[i]);
        }
    }
    /**
     * Clears the slots directly, with the same effect as calling freeImage for each index.
     */
    public static void freeImages(int[] imgsIdx){
	for(int i = 0; i<imgsIdx.length; i++){
            resImgs[imgsIdx[i]] = null;
        }
    }
    /**
     * Maps a sprite index to an image path and a tile grid, then builds the Sprite through
     * createImage and createSprite. Each sprite loads its own image and never uses resImgs, so
     * freeing or loading images does not affect sprites.
     */
    public static void loadSprite(int sprIdx){
        String imgPath = null;
        // The grid defaults to 1x1, so a case that sets only a path gets a single frame covering
        // the whole image.
        int sprTilesX = 1;
        int sprTilesY = 1;
	// This switch has no default branch; an index without a case keeps imgPath null, and the guard
	// below skips it.
	switch(sprIdx){
	case SPR_LANG:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("flags.png").toString();
            // 6 columns by 2 rows gives 12 frames. Frames 0 to 5 form the top row and 6 to 11 the
            // bottom row, and the image width must divide by 6 and its height by 2.
            sprTilesX = 6;
            sprTilesY = 2;
	break;
	case SPR_TABLE:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("tabulka1.png").toString();
            // 3x3 gives 9 frames: 0 to 2 in the first row, 3 to 5 in the second and 6 to 8 in the
            // third.
            sprTilesX = 3;
            sprTilesY = 3;
	break;
	case SPR_BTN_LEVEL:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("buttons-sett.png").toString();
            sprTilesX = 3;
            sprTilesY = 1;
	break;
	case SPR_BTN_LETTER:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("pismenko1.png").toString();
            // Set to 1x1 explicitly, which is the same as the defaults, so the whole image is one
            // frame.
            sprTilesX = 1;
            sprTilesY = 1;
	break;
	case SPR_BTN_MENU:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("buttons-menu.png").toString();
            // 5 columns by 2 rows gives 10 frames, with frame 5 the first one in the second row.
            sprTilesX = 5;
            sprTilesY = 2;
	break;
	case SPR_BTN_UTILITY:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("buttons-sound-quit.png").toString();
            // A single row of 6 frames, so the image height is the frame height and the width must
            // divide by 6.
            sprTilesX = 6;
            sprTilesY = 1;
	break;
	case SPR_BTN_GAME:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("buttons-game.png").toString();
            sprTilesX = 6;
            sprTilesY = 1;
	break;
	case SPR_BTN_LETTERS:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("pismenko2.png").toString();
            sprTilesX = 3;
            sprTilesY = 1;
	break;
	case SPR_QUESTION_BAR:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("question-bar.png").toString();
            sprTilesX = 3;
            sprTilesY = 1;
	break;
	case SPR_RESULT_ICONS:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("result-okna.png").toString();
            sprTilesX = 3;
            sprTilesY = 1;
	break;
	case SPR_SELECTOR_SMALL:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("rucka-mala.png").toString();
            sprTilesX = 4;
            sprTilesY = 1;
	break;
	case SPR_SELECTOR_BIG:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("rucka-velka.png").toString();
            sprTilesX = 4;
            sprTilesY = 1;
	break;
	case SPR_SCROLLING:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("skrolovanie.png").toString();
            // 2 columns by 3 rows gives 6 frames: frames 0 and 1 in the top row and 4 and 5 in the
            // bottom row. The image height must divide by 3.
            sprTilesX = 2;
            sprTilesY = 3;
	break;
	case SPR_TIMER_BG:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("time.png").toString();
            sprTilesX = 2;
            sprTilesY = 1;
            
	break;
        case SPR_DAILY:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("daily3.png").toString();
            sprTilesX = 2;
            sprTilesY = 1;
        break;
        case SPR_TABLE_S:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("tabulka2.png").toString();
            sprTilesX = 3;
            sprTilesY = 3;
        break;
        case SPR_PAUSE:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("pause.png").toString();
            sprTilesX = 2;
            sprTilesY = 1;
        break;
        case SPR_GREEN:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("Cisla-Z-O.png").toString();
            // One strip of 12 frames; a 240-pixel-wide image, for example, gives 20-pixel frames.
            sprTilesX = 12;
            sprTilesY = 1;
        break;
        case SPR_YELLOW_PURPLE:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("Cisla-Z-F.png").toString();
            sprTilesX = 12;
            sprTilesY = 1;
        break;
        case SPR_QUESTION_BAR_SOLO:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("question-bar3.png").toString();
            sprTilesX = 2;
            sprTilesY = 1;
        break;
        case SPR_PARTICLES:
            imgPath = new StringBuffer().append(graphicsBaseDir).append("particles 1.png").toString();
            sprTilesX = 12;
            sprTilesY = 1;
        break;
	}
        // Same guard as loadImage: an unknown index or an already filled slot does nothing. If the
        // image fails to load, createSprite receives null and returns null, so the slot stays
        // empty.
        if(null!=imgPath && resSprs[sprIdx]==null){
            resSprs[sprIdx]=createSprite(createImage(imgPath), sprTilesX, sprTilesY);
        }
    }
    /**
     * Clears only the sprite slot; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void freeSprite(int sprIdx){
        resSprs[sprIdx] = null;
    }
    /**
     * Loads in array order; indices already loaded are skipped by loadSprite's own check.
     */
    public static void loadSprites(int[] sprsIdx){
        for(int i = 0; i<sprsIdx.length; i++){
            loadSprite(sprsIdx[i]);
        }
    }
    /**
     * Clears the slots directly, with the same effect as freeSprite for each index.
     */
    public static void freeSprites(int[] sprsIdx){
	for(int i = 0; i<sprsIdx.length; i++){
            resSprs[sprsIdx[i]] = null;
        }
    }
    /**
     * Builds a GFont from a glyph image, choosing the width table and spacing from the image's
     * pixel height. The supported heights are 9, 13, 17, 19, 22, 26, 33 and 39. Any other height
     * leaves fontCharsWidth null, spaceCharSpacing 0 and spaceWidth 0, and those values are passed
     * to GFont as they are.
     */
    private static GFont createGFontTable(Image img){
        char fontChars[];
        short fontCharsWidth[] = null;
        short spaceCharSpacing = 0;
        int spaceWidth = 0;
        // The character list: A to Z, then further characters given as Unicode escapes, then
        // symbols, punctuation and the digits 0 to 9, ending with four more escapes. The same list
        // appears in all five builders in this class.
        fontChars = new char[]{
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
        'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
        'U', 'V', 'W', 'X', 'Y', 'Z', '\u00c3', '\u00c1',
        '\u00c0', '\u00c2', '\u00c4', '\u00c7', '\u010c',
        '\u010e', '\u00ca', '\u00cb', '\u00c9', '\u00c8',
        '\u00cf', '\u00cd', '\u00cc', '\u013d', '\u00d1',
        '\u0147', '\u00d4', '\u00d5', '\u00d6', '\u00d3',
        '\u00d2', '\u00dc', '\u00da', '\u00d9', '\u0158',
        '\u0160', '\u015a', '\u0164', '\u00dd', '\u017d',
        '$', '#', '*', '@', '\\', '[', '(', '{', '}', ')', ']', '|',
        '\u2014', '\u00f7', '%',
        '<', '>', '+', '-', '=', ';', ',', '.', ':', '"', '\'', '!', '?',
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','\u0110','\u2044','\u00a1','\u00bf'
        };
        // The height of the image actually bundled selects the metrics. A glyph image of a height
        // not listed here falls to the default branch.
        switch(img.getHeight()){
            case 9:
                // spaceCharSpacing is 2 in every listed height of this builder.
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                5,5,6,5,5,4,6,5,2,5,5,5,6,5,6,5,6,5,5,6,5,5,7,6,6,
                5,6,6,6,6,5,6,5,5,4,5,5,4,3,2,3,4,5,5,5,6,5,5,6,5,5,5,5,5,5,6,6,
                5,4,6,4,7,4,2,3,3,3,4,3,2,7,5,6,4,4,5,3,4,3,2,2,2,2,1,2,4,5,3,4,
                5,5,4,5,5,4,5,5,4,2,4
                };
                // The space is half the width of entry 2, which is fontChars[2], the letter C.
                // Here that is 6 / 2 = 3.
                spaceWidth = fontCharsWidth[2]/2;
                break;
            case 13:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 8, 7, 7, 7, 6, 6, 8, 7, 2, 7
                ,7, 6, 9, 7, 8, 7, 8, 7, 7, 7
                ,7, 8,10, 8, 7, 7, 9, 9, 9, 9
                ,9, 7, 7, 7, 6, 6, 6, 6, 4, 4
                ,3, 6, 7, 7, 8, 8, 7, 8, 7, 7
                ,7, 7, 7, 7, 7, 8, 8, 7, 6, 7
                ,5,10, 5, 3, 4, 4, 5, 4, 3, 2
                ,9, 7, 9, 6, 6, 7, 3, 6, 3, 2
                ,2, 3, 3, 2, 2, 6, 6, 4, 6, 6
                ,7, 6, 6, 7, 7, 6, 9, 6, 2, 5                       
                };
                // Entry 2 is 7, and integer division gives 7 / 2 = 3.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 17:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 10,8,9,8,8,7,9,9,3,8
                ,9,7,12,9,10,8,9,8,9,9
                ,8,10,13,9,9,9,11,10,10,10
                ,10,9,9,9,7,8,7,7,5,4
                ,4,7,9,9,9,9,9,9,9,9
                ,8,9,9,8,9,9,10,8,8,9
                ,7,13,6,3,5,5,5,5,4,2
                ,11,8,10,7,7,8,4,6,3,3
                ,2,2,4,2,2,7,8,5,8,7
                ,8,7,7,8,8,7,10,7,2,6
                };
                // Entry 2 is 9, so the space width is 4.
                spaceWidth = fontCharsWidth[2]/2;
                break;
            case 19:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 11,9,10,10,9,8,10,11,2,9
                ,11,8,13,10,11,10,11,10,10,11
                ,10,11,15,11,11,9,12,12,12,12
                ,12,10,10,10,9,9,9,9,6,5
                ,4,8,10,10,10,11,11,11,11,10
                ,9,9,10,10,10,10,11,9,9,11
                ,8,14,8,4,6,6,6,5,4,2
                ,12,10,12,8,8,9,5,8,3,3
                ,3,2,4,2,3,8,8,5,10,9
                ,10,9,8,9,9,8,12,8,3,7
                };
                // Entry 2 is 10, so the space width is 5.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 22:
                spaceCharSpacing = 2;
                //for 22 px fonts
                fontCharsWidth = new short[]{
                 13, 11, 11, 11, 10, 9, 11, 12, 3, 10
                ,12, 9, 15, 12, 12, 11, 12, 11, 12, 12
                ,11, 13, 18, 13, 12, 11, 13, 13, 13, 13
                ,14, 11, 12, 11, 10, 10, 10, 9, 7, 5
                ,5, 10, 12, 12, 12, 12, 12, 12, 13, 11
                ,11, 11, 11, 11, 11, 12, 12, 11, 9, 12
                ,9, 16, 9, 5, 6, 7, 7, 6, 4, 3
                ,14, 10, 13, 9, 9, 10, 6, 9, 4, 4
                ,3, 3, 5, 2, 3, 9, 10, 7, 11, 10
                ,11, 9, 10, 11, 10, 9, 13, 8, 3, 8
                };
                // Entry 2 is 11, so the space width is 5 after integer division.
                spaceWidth = fontCharsWidth[2]/2;
            break;

            case 26:
                spaceCharSpacing = 2;
                //for 26 px fonts
                fontCharsWidth = new short[]{
                 15, 12, 14, 13, 11, 11, 13, 13, 3, 11
                ,13, 11, 17, 13, 14, 13, 14, 13, 13, 14
                ,13, 15, 20, 14, 14, 13, 15, 16, 15, 15
                ,16, 14, 13, 13, 11, 12, 11, 11, 8, 5
                ,6, 11, 14, 14, 14, 14, 14, 14, 14, 13
                ,13, 12, 13, 13, 12, 14, 15, 13, 12, 14
                ,10, 20, 10, 5, 7, 7, 8, 7, 6, 3
                ,16, 12, 16, 10, 11, 12, 7, 10, 4, 4
                ,4, 4, 6, 3, 4, 10, 11, 7, 12, 12
                ,13, 11, 12, 12, 12, 11, 15, 10, 3, 10
                };
                // Entry 2 is 14, so the space width is 7.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 33:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 19, 15, 17, 16, 14, 14, 17, 17, 4, 15
                ,16, 14, 22, 17, 18, 15, 18, 16, 16, 17
                ,16, 19, 25, 18, 18, 16, 19, 19, 19, 19
                ,19, 17, 17, 16, 14, 14, 14, 15, 11, 7
                ,7, 14, 17, 17, 17, 18, 17, 18, 18, 16
                ,16, 16, 16, 16, 16, 17, 18, 16, 15, 17
                ,13, 24, 12, 6, 9, 9, 10, 8, 6, 4
                ,20, 15, 20, 13, 13, 15, 8, 13, 5, 4
                ,4, 4, 6, 3, 4, 12, 14, 9, 15, 14
                ,16, 14, 14, 15, 14, 14, 19, 12, 4, 12
                };
                // Entry 2 is 17, so the space width is 8.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 39:
                spaceCharSpacing = 2;
                //for 39 px fonts
                fontCharsWidth = new short[]{
                 22, 17, 20, 18, 16, 16, 19, 20, 4, 17
                ,19, 16, 25, 19, 20, 18, 20, 19, 19, 20
                ,18, 22, 29, 20, 21, 18, 22, 22, 22, 22
                ,22, 20, 20, 18, 16, 16, 16, 16, 11, 8
                ,8, 16, 20, 20, 21, 20, 20, 20, 20, 18
                ,19, 19, 19, 18, 18, 20, 20, 19, 16, 19
                ,14, 28, 14, 7, 9, 11, 11, 10, 7, 3
                ,23, 18, 23, 15, 16, 18, 9, 15, 6, 5
                ,5, 5, 8, 3, 4, 14, 16, 10, 18, 17
                ,18, 16, 16, 17, 16, 16, 22, 15, 5, 14
                };
                // Entry 2 is 20, so the space width is 10.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            // An unlisted height keeps the initial values: a null width table, spacing 0 and space
            // width 0.
            default:
                break;
        }
        // Passes the image, the character list, the chosen widths and the two spacing values to
        // the GFont constructor.
        return new GFont(img, fontChars, fontCharsWidth, spaceCharSpacing, spaceWidth);
    }
    /**
     * The same construction as createGFontTable, but keyed on the heights 9, 12, 14, 16, 19, 24
     * and 26. For heights 9, 19 and 26 it uses the same width values as createGFontTable.
     */
    private static GFont createGFontTableS(Image img){
        char fontChars[];
        short fontCharsWidth[] = null;
        short spaceCharSpacing = 0;
        int spaceWidth = 0;
        fontChars = new char[]{
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
        'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
        'U', 'V', 'W', 'X', 'Y', 'Z', '\u00c3', '\u00c1',
        '\u00c0', '\u00c2', '\u00c4', '\u00c7', '\u010c',
        '\u010e', '\u00ca', '\u00cb', '\u00c9', '\u00c8',
        '\u00cf', '\u00cd', '\u00cc', '\u013d', '\u00d1',
        '\u0147', '\u00d4', '\u00d5', '\u00d6', '\u00d3',
        '\u00d2', '\u00dc', '\u00da', '\u00d9', '\u0158',
        '\u0160', '\u015a', '\u0164', '\u00dd', '\u017d',
        '$', '#', '*', '@', '\\', '[', '(', '{', '}', ')', ']', '|',
        '\u2014', '\u00f7', '%',
        '<', '>', '+', '-', '=', ';', ',', '.', ':', '"', '\'', '!', '?',
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','\u0110','\u2044','\u00a1','\u00bf'
        };
        // Any other height falls to the default branch with a null width table and zero spacing.
        switch(img.getHeight()){
            case 9:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                5,5,6,5,5,4,6,5,2,5,5,5,6,5,6,5,6,5,5,6,5,5,7,6,6,
                5,6,6,6,6,5,6,5,5,4,5,5,4,3,2,3,4,5,5,5,6,5,5,6,5,5,5,5,5,5,6,6,
                5,4,6,4,7,4,2,3,3,3,4,3,2,7,5,6,4,4,5,3,4,3,2,2,2,2,1,2,4,5,3,4,
                5,5,4,5,5,4,5,5,4,2,4
                };
                // Entry 2 is 6, so the space width is 3.
                spaceWidth = fontCharsWidth[2]/2;
                break;
            case 12:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                7,6,6,6,6,5,7,7,2,
                5,6,5,8,7,7,7,7,6,7,
                7,7,8,9,7,7,7,7,7,8,
                7,8,7,7,6,6,6,5,5,4,
                3,3,6,6,6,7,7,7,6,6,
                6,6,6,7,6,6,7,7,6,6,
                7,5,10,5,3,4,4,4,4,3,
                2,8,6,7,5,5,6,3,5,2,
                2,3,2,3,2,2,5,6,4,6,
                6,6,5,6,6,5,6,8,5,2,5
                };
                // Entry 2 is 6, so the space width is 3.
                spaceWidth = fontCharsWidth[2]/2;
                break;
            case 14:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                8, 6, 8, 7, 7, 7, 8, 8, 2, 6
                ,7, 6, 9, 7, 8, 7, 8, 7, 8, 7
                ,8, 8, 11, 8, 8, 7, 9, 8, 9, 9
                ,8, 8, 7, 7, 6, 6, 6, 7, 5, 4
                ,3, 6, 7, 7, 8, 8, 8, 8, 8, 7
                ,7, 8, 7, 7, 7, 8, 9, 7, 7, 7
                ,6, 11, 5, 3, 4, 5, 4, 4, 3, 2
                ,8, 7, 9, 5, 6, 7, 4, 6, 2, 2
                ,2, 2, 3, 2, 2, 6, 7, 4, 6, 6
                ,7, 7, 6, 7, 6, 6, 8, 6, 2, 5
                };
                // Entry 2 is 8, so the space width is 4.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 16:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 9, 8, 8, 8, 7, 7, 9, 8, 2, 7 
                ,9, 7, 11, 9, 9, 9, 9, 8, 8, 9
                ,8, 9, 12, 9, 9, 8, 10, 10, 10, 10
                ,10, 8, 8, 8, 7, 7, 7, 7, 5, 4
                ,4, 7, 9, 8, 9, 9, 9, 9, 9, 8
                ,8, 8, 8, 8, 8, 8, 9, 8, 7, 8
                ,6, 12, 6, 4, 5, 5, 5, 5, 3, 2
                ,10, 8, 10, 7, 6, 8, 4, 7, 3, 3
                ,2, 3, 4, 2, 3, 7, 7, 5, 8, 7
                ,8, 7, 7, 8, 7, 7, 9, 7, 3, 6
                };
                // Entry 2 is 8, so the space width is 4.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 19:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 11,9,10,10,9,8,10,11,2,9
                ,11,8,13,10,11,10,11,10,10,11
                ,10,11,15,11,11,9,12,12,12,12
                ,12,10,10,10,9,9,9,9,6,5
                ,4,8,10,10,10,11,11,11,11,10
                ,9,9,10,10,10,10,11,9,9,11
                ,8,14,8,4,6,6,6,5,4,2
                ,12,10,12,8,8,9,5,8,3,3
                ,3,2,4,2,3,8,8,5,10,9
                ,10,9,8,9,9,8,12,8,3,7
                };
                // Entry 2 is 10, so the space width is 5.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 24:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 13,11,13,12,10,10,12,13,3,10
                ,12,10,16,12,13,11,13,11,12,12
                ,11,13,18,13,13,12,14,14,13,14
                ,14,13,12,11,10,10,10,10,8,5
                ,5,10,12,13,13,13,13,13,13
                ,11,12,12,11,12,12,13,13,12,10
                ,12,9,18,9,5,6,7,7,7,5
                ,3,14,11,14,10,10,11,6,10,4
                ,3,3,3,5,3,3,10,11,7,11
                ,10,11,10,11,11,10,10,13,9,3,9
                };
                // Entry 2 is 13, and integer division gives 6.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 26:
                spaceCharSpacing = 2;
                //for 26 px fonts
                fontCharsWidth = new short[]{
                 15, 12, 14, 13, 11, 11, 13, 13, 3, 11
                ,13, 11, 17, 13, 14, 13, 14, 13, 13, 14
                ,13, 15, 20, 14, 14, 13, 15, 16, 15, 15
                ,16, 14, 13, 13, 11, 12, 11, 11, 8, 5
                ,6, 11, 14, 14, 14, 14, 14, 14, 14, 13
                ,13, 12, 13, 13, 12, 14, 15, 13, 12, 14
                ,10, 20, 10, 5, 7, 7, 8, 7, 6, 3
                ,16, 12, 16, 10, 11, 12, 7, 10, 4, 4
                ,4, 4, 6, 3, 4, 10, 11, 7, 12, 12
                ,13, 11, 12, 12, 12, 11, 15, 10, 3, 10
                };
                // Entry 2 is 14, so the space width is 7.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            // An unlisted height gives GFont a null width table and zero spacing.
            default:
                break;
        }
        // Builds the font from the image passed in by loadGFont and the values chosen above.
        return new GFont(img, fontChars, fontCharsWidth, spaceCharSpacing, spaceWidth);
    }
    /**
     * Uses the same height set and the same width values as createGFontTable. It differs only in
     * the image loadGFont gives it, so metric changes to one font have to be copied to the others
     * by hand.
     */
    private static GFont createGFontWrong(Image img){
        char fontChars[];
        short fontCharsWidth[] = null;
        short spaceCharSpacing = 0;
        int spaceWidth = 0;
        fontChars = new char[]{
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
        'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
        'U', 'V', 'W', 'X', 'Y', 'Z', '\u00c3', '\u00c1',
        '\u00c0', '\u00c2', '\u00c4', '\u00c7', '\u010c',
        '\u010e', '\u00ca', '\u00cb', '\u00c9', '\u00c8',
        '\u00cf', '\u00cd', '\u00cc', '\u013d', '\u00d1',
        '\u0147', '\u00d4', '\u00d5', '\u00d6', '\u00d3',
        '\u00d2', '\u00dc', '\u00da', '\u00d9', '\u0158',
        '\u0160', '\u015a', '\u0164', '\u00dd', '\u017d',
        '$', '#', '*', '@', '\\', '[', '(', '{', '}', ')', ']', '|',
        '\u2014', '\u00f7', '%',
        '<', '>', '+', '-', '=', ';', ',', '.', ':', '"', '\'', '!', '?',
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','\u0110','\u2044','\u00a1','\u00bf'
        };
        // The image height chooses the table; unlisted heights reach the default branch.
        switch(img.getHeight()){
            case 9:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                5,5,6,5,5,4,6,5,2,5,5,5,6,5,6,5,6,5,5,6,5,5,7,6,6,
                5,6,6,6,6,5,6,5,5,4,5,5,4,3,2,3,4,5,5,5,6,5,5,6,5,5,5,5,5,5,6,6,
                5,4,6,4,7,4,2,3,3,3,4,3,2,7,5,6,4,4,5,3,4,3,2,2,2,2,1,2,4,5,3,4,
                5,5,4,5,5,4,5,5,4,2,4
                };
                // Entry 2 is 6, so the space width is 3.
                spaceWidth = fontCharsWidth[2]/2;
                break;
            case 13:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 8, 7, 7, 7, 6, 6, 8, 7, 2, 7
                ,7, 6, 9, 7, 8, 7, 8, 7, 7, 7
                ,7, 8,10, 8, 7, 7, 9, 9, 9, 9
                ,9, 7, 7, 7, 6, 6, 6, 6, 4, 4
                ,3, 6, 7, 7, 8, 8, 7, 8, 7, 7
                ,7, 7, 7, 7, 7, 8, 8, 7, 6, 7
                ,5,10, 5, 3, 4, 4, 5, 4, 3, 2
                ,9, 7, 9, 6, 6, 7, 3, 6, 3, 2
                ,2, 3, 3, 2, 2, 6, 6, 4, 6, 6
                ,7, 6, 6, 7, 7, 6, 9, 6, 2, 5                       
                };
                // Entry 2 is 7, and integer division gives 3.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 17:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 10,8,9,8,8,7,9,9,3,8
                ,9,7,12,9,10,8,9,8,9,9
                ,8,10,13,9,9,9,11,10,10,10
                ,10,9,9,9,7,8,7,7,5,4
                ,4,7,9,9,9,9,9,9,9,9
                ,8,9,9,8,9,9,10,8,8,9
                ,7,13,6,3,5,5,5,5,4,2
                ,11,8,10,7,7,8,4,6,3,3
                ,2,2,4,2,2,7,8,5,8,7
                ,8,7,7,8,8,7,10,7,2,6
                };
                // Entry 2 is 9, so the space width is 4.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 19:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 11,9,10,10,9,8,10,11,2,9
                ,11,8,13,10,11,10,11,10,10,11
                ,10,11,15,11,11,9,12,12,12,12
                ,12,10,10,10,9,9,9,9,6,5
                ,4,8,10,10,10,11,11,11,11,10
                ,9,9,10,10,10,10,11,9,9,11
                ,8,14,8,4,6,6,6,5,4,2
                ,12,10,12,8,8,9,5,8,3,3
                ,3,2,4,2,3,8,8,5,10,9
                ,10,9,8,9,9,8,12,8,3,7
                };
                // Entry 2 is 10, so the space width is 5.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 22:
                spaceCharSpacing = 2;
                //for 22 px fonts
                fontCharsWidth = new short[]{
                 13, 11, 11, 11, 10, 9, 11, 12, 3, 10
                ,12, 9, 15, 12, 12, 11, 12, 11, 12, 12

                ,11, 13, 18, 13, 12, 11, 13, 13, 13, 13
                ,14, 11, 12, 11, 10, 10, 10, 9, 7, 5

                ,5, 10, 12, 12, 12, 12, 12, 12, 13, 11
                ,11, 11, 11, 11, 11, 12, 12, 11, 9, 12

                ,9, 16, 9, 5, 6, 7, 7, 6, 4, 3
                ,14, 10, 13, 9, 9, 10, 6, 9, 4, 4

                ,3, 3, 5, 2, 3, 9, 10, 7, 11, 10
                ,11, 9, 10, 11, 10, 9, 13, 8, 3, 8
                };
                // Entry 2 is 11, so the space width is 5.
                spaceWidth = fontCharsWidth[2]/2;
            break;

            case 26:
                spaceCharSpacing = 2;
                //for 26 px fonts
                fontCharsWidth = new short[]{
                 15, 12, 14, 13, 11, 11, 13, 13, 3, 11
                ,13, 11, 17, 13, 14, 13, 14, 13, 13, 14
                ,13, 15, 20, 14, 14, 13, 15, 16, 15, 15
                ,16, 14, 13, 13, 11, 12, 11, 11, 8, 5
                ,6, 11, 14, 14, 14, 14, 14, 14, 14, 13
                ,13, 12, 13, 13, 12, 14, 15, 13, 12, 14
                ,10, 20, 10, 5, 7, 7, 8, 7, 6, 3
                ,16, 12, 16, 10, 11, 12, 7, 10, 4, 4
                ,4, 4, 6, 3, 4, 10, 11, 7, 12, 12
                ,13, 11, 12, 12, 12, 11, 15, 10, 3, 10
                };
                // Entry 2 is 14, so the space width is 7.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 33:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 19, 15, 17, 16, 14, 14, 17, 17, 4, 15
                ,16, 14, 22, 17, 18, 15, 18, 16, 16, 17
                ,16, 19, 25, 18, 18, 16, 19, 19, 19, 19
                ,19, 17, 17, 16, 14, 14, 14, 15, 11, 7
                ,7, 14, 17, 17, 17, 18, 17, 18, 18, 16
                ,16, 16, 16, 16, 16, 17, 18, 16, 15, 17
                ,13, 24, 12, 6, 9, 9, 10, 8, 6, 4
                ,20, 15, 20, 13, 13, 15, 8, 13, 5, 4
                ,4, 4, 6, 3, 4, 12, 14, 9, 15, 14
                ,16, 14, 14, 15, 14, 14, 19, 12, 4, 12
                };
                // Entry 2 is 17, so the space width is 8.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 39:
                spaceCharSpacing = 2;
                //for 39 px fonts
                fontCharsWidth = new short[]{
                 22, 17, 20, 18, 16, 16, 19, 20, 4, 17
                ,19, 16, 25, 19, 20, 18, 20, 19, 19, 20
                ,18, 22, 29, 20, 21, 18, 22, 22, 22, 22
                ,22, 20, 20, 18, 16, 16, 16, 16, 11, 8
                ,8, 16, 20, 20, 21, 20, 20, 20, 20, 18
                ,19, 19, 19, 18, 18, 20, 20, 19, 16, 19
                ,14, 28, 14, 7, 9, 11, 11, 10, 7, 3
                ,23, 18, 23, 15, 16, 18, 9, 15, 6, 5
                ,5, 5, 8, 3, 4, 14, 16, 10, 18, 17
                ,18, 16, 16, 17, 16, 16, 22, 15, 5, 14
                };
                // Entry 2 is 20, so the space width is 10.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            default:
                break;
        }
        // Returns the GFont, or one built with a null width table if the height matched no case.
        return new GFont(img, fontChars, fontCharsWidth, spaceCharSpacing, spaceWidth);
    }
    /**
     * Same height set and width values as createGFontTable, applied to the image loaded by the
     * GFONT_CORRECT case of loadGFont.
     */
    private static GFont createGFontCorrect(Image img){
        char fontChars[];
        short fontCharsWidth[] = null;
        short spaceCharSpacing = 0;
        int spaceWidth = 0;
        fontChars = new char[]{
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
        'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
        'U', 'V', 'W', 'X', 'Y', 'Z', '\u00c3', '\u00c1',
        '\u00c0', '\u00c2', '\u00c4', '\u00c7', '\u010c',
        '\u010e', '\u00ca', '\u00cb', '\u00c9', '\u00c8',
        '\u00cf', '\u00cd', '\u00cc', '\u013d', '\u00d1',
        '\u0147', '\u00d4', '\u00d5', '\u00d6', '\u00d3',
        '\u00d2', '\u00dc', '\u00da', '\u00d9', '\u0158',
        '\u0160', '\u015a', '\u0164', '\u00dd', '\u017d',
        '$', '#', '*', '@', '\\', '[', '(', '{', '}', ')', ']', '|',
        '\u2014', '\u00f7', '%',
        '<', '>', '+', '-', '=', ';', ',', '.', ':', '"', '\'', '!', '?',
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','\u0110','\u2044','\u00a1','\u00bf'
        };
        // The image height chooses the table; unlisted heights reach the default branch.
        switch(img.getHeight()){
            case 9:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                5,5,6,5,5,4,6,5,2,5,5,5,6,5,6,5,6,5,5,6,5,5,7,6,6,
                5,6,6,6,6,5,6,5,5,4,5,5,4,3,2,3,4,5,5,5,6,5,5,6,5,5,5,5,5,5,6,6,
                5,4,6,4,7,4,2,3,3,3,4,3,2,7,5,6,4,4,5,3,4,3,2,2,2,2,1,2,4,5,3,4,
                5,5,4,5,5,4,5,5,4,2,4
                };
                // Entry 2 is 6, so the space width is 3.
                spaceWidth = fontCharsWidth[2]/2;
                break;
            case 13:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 8, 7, 7, 7, 6, 6, 8, 7, 2, 7
                ,7, 6, 9, 7, 8, 7, 8, 7, 7, 7
                ,7, 8,10, 8, 7, 7, 9, 9, 9, 9
                ,9, 7, 7, 7, 6, 6, 6, 6, 4, 4
                ,3, 6, 7, 7, 8, 8, 7, 8, 7, 7
                ,7, 7, 7, 7, 7, 8, 8, 7, 6, 7
                ,5,10, 5, 3, 4, 4, 5, 4, 3, 2
                ,9, 7, 9, 6, 6, 7, 3, 6, 3, 2
                ,2, 3, 3, 2, 2, 6, 6, 4, 6, 6
                ,7, 6, 6, 7, 7, 6, 9, 6, 2, 5                       
                };
                // Entry 2 is 7, so the space width is 3.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 17:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 10,8,9,8,8,7,9,9,3,8
                ,9,7,12,9,10,8,9,8,9,9
                ,8,10,13,9,9,9,11,10,10,10
                ,10,9,9,9,7,8,7,7,5,4
                ,4,7,9,9,9,9,9,9,9,9
                ,8,9,9,8,9,9,10,8,8,9
                ,7,13,6,3,5,5,5,5,4,2
                ,11,8,10,7,7,8,4,6,3,3
                ,2,2,4,2,2,7,8,5,8,7
                ,8,7,7,8,8,7,10,7,2,6
                };
                // Entry 2 is 9, so the space width is 4.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 19:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 11,9,10,10,9,8,10,11,2,9
                ,11,8,13,10,11,10,11,10,10,11
                ,10,11,15,11,11,9,12,12,12,12
                ,12,10,10,10,9,9,9,9,6,5
                ,4,8,10,10,10,11,11,11,11,10
                ,9,9,10,10,10,10,11,9,9,11
                ,8,14,8,4,6,6,6,5,4,2
                ,12,10,12,8,8,9,5,8,3,3
                ,3,2,4,2,3,8,8,5,10,9
                ,10,9,8,9,9,8,12,8,3,7
                };
                // Entry 2 is 10, so the space width is 5.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 22:
                spaceCharSpacing = 2;
                //for 22 px fonts
                fontCharsWidth = new short[]{
                 13, 11, 11, 11, 10, 9, 11, 12, 3, 10
                ,12, 9, 15, 12, 12, 11, 12, 11, 12, 12

                ,11, 13, 18, 13, 12, 11, 13, 13, 13, 13
                ,14, 11, 12, 11, 10, 10, 10, 9, 7, 5

                ,5, 10, 12, 12, 12, 12, 12, 12, 13, 11
                ,11, 11, 11, 11, 11, 12, 12, 11, 9, 12

                ,9, 16, 9, 5, 6, 7, 7, 6, 4, 3
                ,14, 10, 13, 9, 9, 10, 6, 9, 4, 4

                ,3, 3, 5, 2, 3, 9, 10, 7, 11, 10
                ,11, 9, 10, 11, 10, 9, 13, 8, 3, 8
                };
                // Entry 2 is 11, so the space width is 5.
                spaceWidth = fontCharsWidth[2]/2;
            break;

            case 26:
                spaceCharSpacing = 2;
                //for 26 px fonts
                fontCharsWidth = new short[]{
                 15, 12, 14, 13, 11, 11, 13, 13, 3, 11
                ,13, 11, 17, 13, 14, 13, 14, 13, 13, 14
                ,13, 15, 20, 14, 14, 13, 15, 16, 15, 15
                ,16, 14, 13, 13, 11, 12, 11, 11, 8, 5
                ,6, 11, 14, 14, 14, 14, 14, 14, 14, 13
                ,13, 12, 13, 13, 12, 14, 15, 13, 12, 14
                ,10, 20, 10, 5, 7, 7, 8, 7, 6, 3
                ,16, 12, 16, 10, 11, 12, 7, 10, 4, 4
                ,4, 4, 6, 3, 4, 10, 11, 7, 12, 12
                ,13, 11, 12, 12, 12, 11, 15, 10, 3, 10
                };
                // Entry 2 is 14, so the space width is 7.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 33:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 19, 15, 17, 16, 14, 14, 17, 17, 4, 15
                ,16, 14, 22, 17, 18, 15, 18, 16, 16, 17
                ,16, 19, 25, 18, 18, 16, 19, 19, 19, 19
                ,19, 17, 17, 16, 14, 14, 14, 15, 11, 7
                ,7, 14, 17, 17, 17, 18, 17, 18, 18, 16
                ,16, 16, 16, 16, 16, 17, 18, 16, 15, 17
                ,13, 24, 12, 6, 9, 9, 10, 8, 6, 4
                ,20, 15, 20, 13, 13, 15, 8, 13, 5, 4
                ,4, 4, 6, 3, 4, 12, 14, 9, 15, 14
                ,16, 14, 14, 15, 14, 14, 19, 12, 4, 12
                };
                // Entry 2 is 17, so the space width is 8.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 39:
                spaceCharSpacing = 2;
                //for 39 px fonts
                fontCharsWidth = new short[]{
                 22, 17, 20, 18, 16, 16, 19, 20, 4, 17
                ,19, 16, 25, 19, 20, 18, 20, 19, 19, 20
                ,18, 22, 29, 20, 21, 18, 22, 22, 22, 22
                ,22, 20, 20, 18, 16, 16, 16, 16, 11, 8
                ,8, 16, 20, 20, 21, 20, 20, 20, 20, 18
                ,19, 19, 19, 18, 18, 20, 20, 19, 16, 19
                ,14, 28, 14, 7, 9, 11, 11, 10, 7, 3
                ,23, 18, 23, 15, 16, 18, 9, 15, 6, 5
                ,5, 5, 8, 3, 4, 14, 16, 10, 18, 17
                ,18, 16, 16, 17, 16, 16, 22, 15, 5, 14
                };
                // Entry 2 is 20, so the space width is 10.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            default:
                break;
        }
        // Returns the GFont built from the values chosen above.
        return new GFont(img, fontChars, fontCharsWidth, spaceCharSpacing, spaceWidth);
    }
    /**
     * Keyed on the same heights as createGFontTable and used for the image loaded by the
     * GFONT_PURPLE case of loadGFont.
     */
    private static GFont createGFontPurple(Image img){
        char fontChars[];
        short fontCharsWidth[] = null;
        short spaceCharSpacing = 0;
        int spaceWidth = 0;
        fontChars = new char[]{
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
        'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
        'U', 'V', 'W', 'X', 'Y', 'Z', '\u00c3', '\u00c1',
        '\u00c0', '\u00c2', '\u00c4', '\u00c7', '\u010c',
        '\u010e', '\u00ca', '\u00cb', '\u00c9', '\u00c8',
        '\u00cf', '\u00cd', '\u00cc', '\u013d', '\u00d1',
        '\u0147', '\u00d4', '\u00d5', '\u00d6', '\u00d3',
        '\u00d2', '\u00dc', '\u00da', '\u00d9', '\u0158',
        '\u0160', '\u015a', '\u0164', '\u00dd', '\u017d',
        '$', '#', '*', '@', '\\', '[', '(', '{', '}', ')', ']', '|',
        '\u2014', '\u00f7', '%',
        '<', '>', '+', '-', '=', ';', ',', '.', ':', '"', '\'', '!', '?',
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','\u0110','\u2044','\u00a1','\u00bf'
        };
        // The image height chooses the table; unlisted heights reach the default branch.
        switch(img.getHeight()){
            case 9:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                5,5,6,5,5,4,6,5,2,5,5,5,6,5,6,5,6,5,5,6,5,5,7,6,6,
                5,6,6,6,6,5,6,5,5,4,5,5,4,3,2,3,4,5,5,5,6,5,5,6,5,5,5,5,5,5,6,6,
                5,4,6,4,7,4,2,3,3,3,4,3,2,7,5,6,4,4,5,3,4,3,2,2,2,2,1,2,4,5,3,4,
                5,5,4,5,5,4,5,5,4,2,4
                };
                // Entry 2 is 6, so the space width is 3.
                spaceWidth = fontCharsWidth[2]/2;
                break;
            case 13:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 8, 7, 7, 7, 6, 6, 8, 7, 2, 7
                ,7, 6, 9, 7, 8, 7, 8, 7, 7, 7
                ,7, 8,10, 8, 7, 7, 9, 9, 9, 9
                ,9, 7, 7, 7, 6, 6, 6, 6, 4, 4
                ,3, 6, 7, 7, 8, 8, 7, 8, 7, 7
                ,7, 7, 7, 7, 7, 8, 8, 7, 6, 7
                ,5,10, 5, 3, 4, 4, 5, 4, 3, 2
                ,9, 7, 9, 6, 6, 7, 3, 6, 3, 2
                ,2, 3, 4, 2, 2, 6, 6, 4, 6, 6
                ,7, 6, 6, 7, 7, 6, 9, 6, 2, 5                       
                };
                // Entry 2 is 7, so the space width is 3.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 17:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 10,8,9,8,8,7,9,9,3,8
                ,9,7,12,9,10,8,9,8,9,9
                ,8,10,13,9,9,9,11,10,10,10
                ,10,9,9,9,7,8,7,7,5,4
                ,4,7,9,9,9,9,9,9,9,9
                ,8,9,9,8,9,9,10,8,8,9
                ,7,13,6,3,5,5,5,5,4,2
                ,11,8,10,7,7,8,4,6,3,3
                ,2,2,4,2,2,7,8,5,8,7
                ,8,7,7,8,8,7,10,7,2,6
                };
                // Entry 2 is 9, so the space width is 4.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 19:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 11,9,10,10,9,8,10,11,2,9
                ,11,8,13,10,11,10,11,10,10,11
                ,10,11,15,11,11,9,12,12,12,12
                ,12,10,10,10,9,9,9,9,6,5
                ,4,8,10,10,10,11,11,11,11,10
                ,9,9,10,10,10,10,11,9,9,11
                ,8,14,8,4,6,6,6,5,4,2
                ,12,10,12,8,8,9,5,8,3,3
                ,3,2,4,2,3,8,8,5,10,9
                ,10,9,8,9,9,8,12,8,3,7
                };
                // Entry 2 is 10, so the space width is 5.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 22:
                spaceCharSpacing = 2;
                //for 22 px fonts
                fontCharsWidth = new short[]{
                 13, 11, 11, 11, 10, 9, 11, 12, 3, 10
                ,12, 9, 15, 12, 12, 11, 12, 11, 12, 12

                ,11, 13, 18, 13, 12, 11, 13, 13, 13, 13
                ,14, 11, 12, 11, 10, 10, 10, 9, 7, 5

                ,5, 10, 12, 12, 12, 12, 12, 12, 13, 11
                ,11, 11, 11, 11, 11, 12, 12, 11, 9, 12

                ,9, 16, 9, 5, 6, 7, 7, 6, 4, 3
                ,14, 10, 13, 9, 9, 10, 6, 9, 4, 4

                ,3, 3, 5, 2, 3, 9, 10, 7, 11, 10
                ,11, 9, 10, 11, 10, 9, 13, 8, 3, 8
                };
                // Entry 2 is 11, so the space width is 5.
                spaceWidth = fontCharsWidth[2]/2;
            break;

            case 26:
                spaceCharSpacing = 2;
                //for 26 px fonts
                fontCharsWidth = new short[]{
                 15, 12, 14, 13, 11, 11, 13, 13, 3, 11
                ,13, 11, 17, 13, 14, 13, 14, 13, 13, 14
                ,13, 15, 20, 14, 14, 13, 15, 16, 15, 15
                ,16, 14, 13, 13, 11, 12, 11, 11, 8, 5
                ,6, 11, 14, 14, 14, 14, 14, 14, 14, 13
                ,13, 12, 13, 13, 12, 14, 15, 13, 12, 14
                ,10, 20, 10, 5, 7, 7, 8, 7, 6, 3
                ,16, 12, 16, 10, 11, 12, 7, 10, 4, 4
                ,4, 4, 6, 3, 4, 10, 11, 7, 12, 12
                ,13, 11, 12, 12, 12, 11, 15, 10, 3, 10
                };
                // Entry 2 is 14, so the space width is 7.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 33:
                spaceCharSpacing = 2;
                fontCharsWidth = new short[]{
                 19, 15, 17, 16, 14, 14, 17, 17, 4, 15
                ,16, 14, 22, 17, 18, 15, 18, 16, 16, 17
                ,16, 19, 25, 18, 18, 16, 19, 19, 19, 19
                ,19, 17, 17, 16, 14, 14, 14, 15, 11, 7
                ,7, 14, 17, 17, 17, 18, 17, 18, 18, 16
                ,16, 16, 16, 16, 16, 17, 18, 16, 15, 17
                ,13, 24, 12, 6, 9, 9, 10, 8, 6, 4
                ,20, 15, 20, 13, 13, 15, 8, 13, 5, 4
                ,4, 4, 6, 3, 4, 12, 14, 9, 15, 14
                ,16, 14, 14, 15, 14, 14, 19, 12, 4, 12
                };
                // Entry 2 is 17, so the space width is 8.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            case 39:
                spaceCharSpacing = 2;
                //for 39 px fonts
                fontCharsWidth = new short[]{
                 22, 17, 20, 18, 16, 16, 19, 20, 4, 17
                ,19, 16, 25, 19, 20, 18, 20, 19, 19, 20
                ,18, 22, 29, 20, 21, 18, 22, 22, 22, 22
                ,22, 20, 20, 18, 16, 16, 16, 16, 11, 8
                ,8, 16, 20, 20, 21, 20, 20, 20, 20, 18
                ,19, 19, 19, 18, 18, 20, 20, 19, 16, 19
                ,14, 28, 14, 7, 9, 11, 11, 10, 7, 3
                ,23, 18, 23, 15, 16, 18, 9, 15, 6, 5
                ,5, 5, 8, 3, 4, 14, 16, 10, 18, 17
                ,18, 16, 16, 17, 16, 16, 22, 15, 5, 14
                };
                // Entry 2 is 20, so the space width is 10.
                spaceWidth = fontCharsWidth[2]/2;
            break;
            default:
                break;
        }
        // Returns the GFont built from the values chosen above.
        return new GFont(img, fontChars, fontCharsWidth, spaceCharSpacing, spaceWidth);
    }
    /**
     * Loads the glyph image for a font index and hands it to the matching builder. The image's
     * height then chooses the metrics. The font's image is not stored in resImgs, so only the
     * GFont holds it.
     */
    public static void loadGFont(int sprIdx){
        Image gFontImg=null;
        // Returns before any file access when the font is already loaded. Because this check reads
        // the array first, an index outside 0 to TOTAL_GFONTS - 1 throws
        // ArrayIndexOutOfBoundsException, whereas loadImage ignores such an index.
        if(resGFonts[sprIdx]!=null) return;
	switch(sprIdx){
        case GFONT_TABLE_S:
            gFontImg = createImage(new StringBuffer().append(graphicsBaseDir).append("table-S-font.png").toString());
            // If the image failed to load, the builder is skipped and the slot stays null, so a
            // later call tries the file again.
            if(null != gFontImg) {
                resGFonts[sprIdx]=createGFontTableS(gFontImg);
            }
        break;
        case GFONT_TABLE:
            gFontImg = createImage(new StringBuffer().append(graphicsBaseDir).append("table-V-font.png").toString());
            if(null != gFontImg) {
                resGFonts[sprIdx]=createGFontTable(gFontImg);
            }
        break;
        case GFONT_CORRECT:
            gFontImg = createImage(new StringBuffer().append(graphicsBaseDir).append("correct-font.png").toString());
            if(null != gFontImg) {
                resGFonts[sprIdx]=createGFontCorrect(gFontImg);
            }
        break;
        case GFONT_WRONG:
            gFontImg = createImage(new StringBuffer().append(graphicsBaseDir).append("wrong-font.png").toString());
            if(null != gFontImg) {
                resGFonts[sprIdx]=createGFontWrong(gFontImg);
            }
        break;
        case GFONT_PURPLE:
            gFontImg = createImage(new StringBuffer().append(graphicsBaseDir).append("purple-font.png").toString());
            if(null != gFontImg) {
                resGFonts[sprIdx]=createGFontPurple(gFontImg);
            }
        break;
	// An index with no case loads nothing and leaves its slot null.
	default:
	    gFontImg = null;
	}
    }
    /**
     * Clears only the font slot; an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static void freeGFont(int gFontIdx){
	resGFonts[gFontIdx]=null;
    }
    /**
     * Loads in array order; fonts already present are skipped by loadGFont's first check.
     */
    public static void loadGFonts(int[] gfontsIdx){
        for(int i = 0; i<gfontsIdx.length; i++){
            loadGFont(gfontsIdx[i]);
        }
    }
    /**
     * Clears the slots directly, with the same effect as freeGFont for each index.
     */
    public static void freeGFonts(int[] gfontsIdx){
	for(int i = 0; i<gfontsIdx.length; i++){
            resGFonts[gfontsIdx[i]] = null;
        }
    }
    /**
     * Points later text loads at a language folder: "sk" gives "/lang/sk/". It also sets sysFont,
     * which is true only for the exact string "ru", so "RU" leaves it false. A null code gives
     * "/lang/null/", as StringBuffer appends null as that text, and leaves sysFont false. Text
     * already loaded is not reloaded, so call loadText afterwards to switch the bundle.
     */
    public static void initLangDirs(String lang){
        langCode = lang;
        langDir = new StringBuffer().append("/lang/").append(lang).append("/").toString();
        if("ru".equals(lang)) sysFont=true;
        else sysFont=false;
    }
    /**
     * Builds the path from langDir, for example "/lang/sk/m.csr", and always replaces the slot
     * with a new bundle, unlike the other loaders. That replacement is what lets a language change
     * take effect. An index other than TEXT_MAIN leaves textPath null and lies outside the
     * one-slot resTexts array.
     */
    public static void loadText(int textIdx){
	String textPath=null;
	switch(textIdx){
	case TEXT_MAIN:
            textPath = new StringBuffer().append(langDir).append("m.csr").toString();
	break;
	default:
	    textPath=null;
	}
	// The right-hand side is evaluated before the array bounds check, so the bundle is constructed
	// even when textIdx is out of range, and the store then throws ArrayIndexOutOfBoundsException.
	resTexts[textIdx] = new ResourceBundle(X.singleton, textPath);
    }
    /**
     * Drops the bundle reference; loadText must run again before the text slot is filled.
     */
    public static void freeText(int textIdx){
	resTexts[textIdx]=null;
    }
    /**
     * Clears every image, sprite and font slot so the next load reads each file again. resTexts,
     * langDir, langCode, sysFont and the graphics directories are left as they are, so later loads
     * use the same folders and language.
     */
    public static void freeAllResources(){
        for(int i = 0; i<resImgs.length; i++){
            resImgs[i] = null;
        }
        for(int i = 0; i<resSprs.length; i++){
            resSprs[i] = null;
        }
        for(int i = 0; i<resGFonts.length; i++){
            resGFonts[i] = null;
        }
    }
}
