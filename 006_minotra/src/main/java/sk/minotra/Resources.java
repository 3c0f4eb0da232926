/*
 * Keeps fixed-size static tables of images, sprites, bitmap fonts and text bundles, each addressed
 * by an integer index constant, and loads or clears each slot on request. Each load method turns
 * an index into a resource path through a switch, skips the work when the slot is already filled,
 * and stores the result in the shared array; a failed load leaves the slot null so a later call
 * tries again. Sprites are built by cutting a loaded image into an equal grid of frames, and the
 * main bitmap font is built from a loaded image plus a character table and a width table chosen by
 * the image height. The directory setters must run first, because every path is built by prefixing
 * graphicsBaseDir or langDir, and loadText reads langDir at call time. Freeing only drops the
 * array reference, leaving the memory to the garbage collector once nothing else holds the object.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

/**
 * Clasa responsabila cu incarcarea in memorie/eliberarea memoriei pentru resursele care vor fi folosite.
 */
public class Resources
{

    /**
     * Directorul de baza al imaginilor.
     */
    private static String graphicsBaseDir = "/";
    /**
     * Directorul imaginilor dependente de dimensiunile display-ului.
     */
    private static String graphicsDisplayDir = "/";
    /*
     ********   CULORI  *********
     */
    /**
     * Culoarea de fundal general al aplicatiei.
     */
    public static final int COLOR_BG = 0x000B58B8;
    /**
     * Culoarea de fundal a meniurilor.
     */
    public static final int COLOR_BG_MENU = 0x005CC7FC;
    /**
     * Culorea de fundal a gameplay-ului.
     */
    public static final int COLOR_BG_GAMEPLAY = 0x0029AAE9;
    /**
     * Culoarea alba.
     */
    public static final int COLOR_WHITE = 0x00FFFFFF;
    /*
     *****************************************************************
     *****************************************************************
     ********   RESURSE AUTONOME    *********
     *****************************************************************
     *****************************************************************
     */
    /**
     * Bitmap Idx (index-ul unei resurse, identificator unic pentru un bitmap).
     */
    public static final int IMG_ROTATE = 0;
    /**
     * Bitmap Idx (index-ul unei resurse, identificator unic pentru un bitmap).
     */
    public static final int IMG_SPLASH = 1;
    /**
     * Bitmap Idx (index-ul unei resurse, identificator unic pentru un bitmap).
     */
    public static final int IMG_INLOGIC = 2;
    /**
     * Bitmap Idx (index-ul unei resurse, identificator unic pentru un bitmap).
     */
    public static final int IMG_DECOR1 = 3;
    /**
     * Bitmap Idx (index-ul unei resurse, identificator unic pentru un bitmap).
     */
    public static final int IMG_DECOR2 = 4;
    /**
     * Bitmap Idx (index-ul unei resurse, identificator unic pentru un bitmap).
     */
    public static final int IMG_DECOR3 = 5;
    /**
     * Bitmap Idx (index-ul unei resurse, identificator unic pentru un bitmap).
     */
    public static final int IMG_DECOR4 = 6;
    /**
     * Numarul total al bitmap-urilor ce vor fi folosite de catre aplicatie.
     */
    public static final int TOTAL_IMGS = 7;
    /**
     * Tabloul cu toate bitmap-urile folosite de aplicatie.
     */
    public static Image[] resImgs = new Image[TOTAL_IMGS];
    /*
     *****************************************************************
     *****************************************************************
     ********   RESURSE UNIVERSALE    *********
     *****************************************************************
     *****************************************************************
     */
    /*
     ********   Sprites    *********
     */
    public static final int SPR_LANGUAGE = 0;
    /**
     * Each sprite index names a slot in resSprs and a case in loadSprite, so every value must stay
     * in 0 to TOTAL_SPRS - 1; an index with no case in loadSprite is never loaded.
     */
    public static final int SPR_LANGUAGE_OFF = 1;
    public static final int SPR_BUTTONS = 2;
    public static final int SPR_DIALOG_BG = 3;
    public static final int SPR_DOTS = 4;
    public static final int SPR_FK_BG = 5;
    public static final int SPR_ICONS = 6;
    public static final int SPR_NUMBERS_SMALL = 7;
    public static final int SPR_BOARD = 8;
    public static final int SPR_ARROWS = 9;
    public static final int SPR_WALL = 10;
    /**
     * Numarul total al sprite-urilor.
     */
    public static final int TOTAL_SPRS = 11;
    /**
     * Tabloul cu toate sprite-urile folosite de aplicatie.
     */
    public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];
    /*
     ********   Fonts    *********
     */
    /**
     * Variabila index ce indica o resursa din array-ul resGFonts.
     */
    public static final int GFONT_MAIN_1 = 0;
    /**
     * Numarul total al font-urilor ce vor fi folosite pentru afisarea scrisurii.
     */
    public static final int TOTAL_GFONTS = 1;
    /**
     * Tabloul cu toate font-urile folosite de aplicatie.
     */
    public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];
    /*
     ********   Strings    *********
     */
    /**
     * Variabila index ce indica un bundle/resursa din array-ul resTexts.
     */
    public static final int TEXT_MAIN = 0;
    /**
     * Numarul total al fisierelor de text care vor fi utilizate.
     */
    public static final int TOTAL_TEXTS = 1;
    /**
     * Directorul pentru limba care va fi folosita.
     */
    private static String langDir = "/";
    /**
     * Acronimul/prescurtarea numelui limbii utilizate de catre aplicatie.
     */
    public static String langCode = "";
    /**
     * Tabloul cu toate fisierele de text folosite de aplicatie.
     */
    public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];

    // ************************************************************
    // keys & indexes
    // ************************************************************
    // diferite chei si indexuri pentru resTexts[] array
    /**
     * M: enable music question
     */
    public static final int TEXT_MAIN_ENABLE_MUSIC_QUESTION = 2;
    /**
     * M: menu
     */
    public static final int TEXT_MAIN_MENU = 5;
    /**
     * M: back
     */
    public static final int TEXT_MAIN_BACK = 6;
    /**
     * M: version:
     */
    public static final int TEXT_MAIN_VERSION = 17;
    /**
     * M: do you want to exit the application?
     */
    public static final int TEXT_MAIN_EXIT_APP_QUESTION = 12;
    /**
     * M: continue
     */
    public static final int TEXT_MAIN_CONTINUE = 19;
    /**
     * M: GAME OVER
     */
    public static final int TEXT_MAIN_GAME_OVER = 21;
    /**
     * M: controls text (touch)
     */
    public static final int TEXT_MAIN_CONTROLS_TEXT_TOUCH = 26;
    /**
     * M: controls text (keyboard)
     */
    public static final int TEXT_MAIN_CONTROLS_TEXT_KEYBOARD = 27;
    /**
     * M: instructions text
     */
    public static final int TEXT_MAIN_INSTRUCTIONS_TEXT = 8;
    /**
     * M: Retry
     */
    public static final int TEXT_MAIN_RETRY = 51;
    /**
     * M: Total score
     */
    public static final int TEXT_MAIN_TOTAL_SCORE = 49;
    /**
     * M: Score
     */
    public static final int TEXT_MAIN_SCORE = 48;
    /**
     * M: Instructions
     */
    public static final int TEXT_MAIN_INSTRUCTIONS = 36;
    /**
     * M: Play
     */
    public static final int TEXT_MAIN_PLAY = 7;
    /**
     * M: About
     */
    public static final int TEXT_MAIN_ABOUT = 10;
    /**
     * M: Sound
     */
    public static final int TEXT_MAIN_SOUND = 9;
    /**
     * M: On
     */
    public static final int TEXT_MAIN_ON = 15;
    /**
     * M: Off
     */
    public static final int TEXT_MAIN_OFF = 16;
    // ************************************************************
    // operari cu fonturile
    // ************************************************************
    /**
     * Flag pentru anuntarea folosirii font-urilor interne/sistem sau nu.
     */
    public static boolean sysFont;
    // ************************************************************
    // resources loading/freeing
    // ************************************************************

    /**
     * Seteaza directoarele grafice (aceleasi pentru orice rezolutie).
     */
    public static void initGraphicsDirs(int width, int height)
    {
        // Both directories are set to the root of the application resources whatever width and
        // height are passed, so every image path becomes "/" plus a file name, e.g. "/splash.png".
        graphicsBaseDir = "/";
        graphicsDisplayDir = "/";
    }

    /**
     * Crearea si incarcarea unei resurse de tip bitmap.
     */
    public static Image createImage(String imgName)
    {
        // Starts as null so that any failure in the try block leaves the method returning null
        // instead of throwing.
        Image image = null;
        try
        {
            // Logs the requested path before the attempt, so a console trace shows which resource
            // was being read when a load fails.
            System.out.println(imgName);
            // Image.createImage(String) reads a resource from the application archive; a missing
            // file or an undecodable image throws, and the catch below absorbs every Throwable,
            // including errors such as OutOfMemoryError.
            image = Image.createImage(imgName);
        }
        catch (Throwable e)
        {
        }
        // Reached both after a failed load and after the caught exception; callers must check for
        // null, since they receive no exception.
        if (image == null)
        {
            System.out.println("null");
        }
        return image;
    }

    /**
     * Crearea si incarcarea unei resurse de tip grafic bazata pe .png/bitmap.
     */
    public static Sprite createSprite(Image image, int slicesX, int slicesY)
    {
        // Stays null when the image is null or when the frame grid does not fit the image, so
        // callers get null rather than an exception.
        Sprite sprite = null;
        try
        {
            // Frame size comes from integer division of the image size by the number of slices,
            // e.g. a 100 pixel wide image cut into 4 columns gives frames 25 pixels wide.
            int sprWidth = image.getWidth() / slicesX;
            int sprHeight = image.getHeight() / slicesY;
            // The MIDP Sprite constructor throws IllegalArgumentException when the image width or
            // height is not an exact multiple of the frame size or a frame size is below 1, e.g.
            // 100 / 3 = 33 and 100 is not a multiple of 33; a null image throws
            // NullPointerException at getWidth above, and both are caught below.
            sprite = new Sprite(image, sprWidth, sprHeight);
        }
        catch (Exception e)
        {
            sprite = null;
        }
        return sprite;
    }

    /**
     * Maps an image index to its file under graphicsBaseDir and loads it into resImgs, so
     * initGraphicsDirs should run before this if the directory is ever changed.
     */
    public static void loadImage(int imgIdx)
    {
        String imgPath = null;
        // An index with no case leaves imgPath null, which the check below turns into a silent
        // no-op.
        switch (imgIdx)
        {
            case IMG_ROTATE:
                imgPath = graphicsBaseDir + "rot.png";
                break;
            case IMG_SPLASH:
                imgPath = graphicsBaseDir + "splash.png";
                break;
            case IMG_INLOGIC:
                imgPath = graphicsBaseDir + "I.png";
                break;
            case IMG_DECOR1:
                imgPath = graphicsBaseDir + "pipe_1.png";
                break;
            case IMG_DECOR2:
                imgPath = graphicsBaseDir + "pipe_2.png";
                break;
            case IMG_DECOR3:
                imgPath = graphicsBaseDir + "pipe_3.png";
                break;
            case IMG_DECOR4:
                imgPath = graphicsBaseDir + "pipe_4.png";
                break;

        }
        // Loading is idempotent: an already filled slot is kept as is, so repeated calls from
        // several screens cost nothing; a slot left null by a failed load is retried on the next
        // call.
        if ((imgPath != null) && (resImgs[imgIdx] == null))
        {
            resImgs[imgIdx] = createImage(imgPath);
        }
    }

    public static void freeImage(int imgIdx)
    {
        // Only drops the reference from the table; the image memory is reclaimed once no other
        // code still holds it, and an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        resImgs[imgIdx] = null;
    }

    /**
     * Loads every index in the array in order through loadImage, so duplicates and unknown indexes
     * are harmless; a null array throws NullPointerException.
     */
    public static void loadImages(int[] imgsIdx)
    {
        for (int i = 0; i < imgsIdx.length; ++i)
        {
            loadImage(imgsIdx[i]);
        }
    }

    public static void freeImages(int[] imgsIdx)
    {
        for (int i = 0; i < imgsIdx.length; ++i)
        {
            // Clears the slots directly instead of calling freeImage, with the same effect and the
            // same range rule for each index.
            resImgs[imgsIdx[i]] = null;
        }
    }

    /**
     * Each case gives the file name and how many columns (slicesX) and rows (slicesY) of frames
     * the image holds; the frame count of the built sprite is slicesX times slicesY, e.g. 4 by 3
     * gives 12 frames for the icons.
     */
    public static void loadSprite(int sprIdx)
    {
        String imgPath = null;
        // Defaults of one column and one row would treat the whole image as a single frame, though
        // every listed case overwrites them.
        int slicesX = 1;
        int slicesY = 1;
        switch (sprIdx)
        {
            case SPR_LANGUAGE:
                imgPath = graphicsBaseDir + "language_on.png";
                slicesX = 2;
                slicesY = 3;
                break;
            case SPR_LANGUAGE_OFF:
                imgPath = graphicsBaseDir + "language.png";
                slicesX = 2;
                slicesY = 3;
                break;
            case SPR_BUTTONS:
                imgPath = graphicsBaseDir + "buton_bg.png";
                slicesX = 1;
                slicesY = 2;
                break;
            case SPR_DIALOG_BG:
                imgPath = graphicsBaseDir + "dialog_bg.png";
                slicesX = 3;
                slicesY = 3;
                break;
            case SPR_DOTS:
                imgPath = graphicsBaseDir + "dots.png";
                slicesX = 5;
                slicesY = 1;
                break;
            case SPR_FK_BG:
                imgPath = graphicsBaseDir + "icon_bg.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_ICONS:
                imgPath = graphicsBaseDir + "icons.png";
                slicesX = 4;
                slicesY = 3;
                break;
            case SPR_NUMBERS_SMALL:
                imgPath = graphicsBaseDir + "numbers_small.png";
                slicesX = 5;
                slicesY = 2;
                break;
            case SPR_BOARD:
                imgPath = graphicsBaseDir + "block.png";
                slicesX = 1;
                slicesY = 2;
                break;
            case SPR_ARROWS:
                imgPath = graphicsBaseDir + "arows.png";
                slicesX = 2;
                slicesY = 1;
                break;
            case SPR_WALL:
                imgPath = graphicsBaseDir + "flash.png";
                slicesX = 1;
                slicesY = 4;
                break;

        }
        // As with images, a filled slot is never rebuilt, and a null from createImage or
        // createSprite leaves the slot empty so the next call retries.
        if ((imgPath != null) && (resSprs[sprIdx] == null))
        {
            // The image is created only to build the sprite and is not kept in resImgs, so freeing
            // the sprite releases the image as well once nothing else refers to it.
            resSprs[sprIdx] = createSprite(createImage(imgPath), slicesX, slicesY);
        }
    }

    public static void freeSprite(int sprIdx)
    {
        resSprs[sprIdx] = null;
    }

    /**
     * Loads each requested sprite in array order; entries that are already loaded are skipped by
     * loadSprite.
     */
    public static void loadSprites(int[] sprsIdx)
    {
        for (int i = 0; i < sprsIdx.length; ++i)
        {
            loadSprite(sprsIdx[i]);
        }
    }

    public static void freeSprites(int[] sprsIdx)
    {
        for (int i = 0; i < sprsIdx.length; ++i)
        {
            // Clearing works the same way as freeSprite, one index at a time, and needs every
            // index to be a valid slot.
            resSprs[sprsIdx[i]] = null;
        }
    }

    /**
     * Builds the main bitmap font from its glyph image: fontChars lists the characters in the
     * order their glyphs appear, and the width table picked below gives each glyph's pixel width
     * at the same position.
     */
    private static GFont createGFontMain(Image gFontImg){
        // The table mixes capital letters, accented capitals, punctuation and digits; text drawn
        // with this font can only use characters found here, so a new glyph in the image needs an
        // entry here and in every width table.
        char[] fontChars = new char[]{
            'A', 'B', 'C', 'D', 'E',
            'F', 'G', 'H', 'I', 'J',
            'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y',
            'Z', '\u00C1', '\u00C0', '\u00C4', '\u00C5',
            '\u00C2', '\u00C3', '\u00C7', '\u010C', '\u010E',
            '\u011A', '\u00C9', '\u00C8', '\u00CB', '\u00CA',
            '\u00CD', '\u00CC', '\u00CF', '\u00CE', '\u013D',
            '\u0147', '\u00D1', '\u00D3', '\u00D2', '\u00D6',
            '\u00D4', '\u00D5', '\u00DA', '\u00D9', '\u00DC',
            '\u00DB', '\u016E', '\u00DD', '\u0154', '\u0158',
            '\u015A', '\u0160', '\u0164', '\u017D', '\u00DF',
            '$', '#', '&', '@', '\\', '/', '\u20AC',
            '(', ')', '%', '\u00B0', '+', '=', '\u00F7', '~', '^',
            '.', ',', ':', ';', '`', '\u201C', '!', '?', '\u00A1', '\u00BF',
            '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
        };
        // Stays null if the image height matches no case below, which makes the fontCharsWidth[0]
        // read at the end throw NullPointerException, so the font image must have one of the
        // listed heights.
        short[] fontCharsWidth = null;
        // Extra pixels placed between glyphs; it is chosen per height together with the widths,
        // e.g. 1 for the 11 pixel font and 3 for the 18 and 20 pixel fonts.
        short spaceBetweenChars = 0;
        // latimile caracterelor depind de inaltimea imaginii fontului
        switch (gFontImg.getHeight())
        {
            // The image height selects the font size, so one loading path serves several glyph
            // images of different sizes without any other setting.
            case 11:
                spaceBetweenChars = 1;
                fontCharsWidth = new short[]{
                    4, 4, 4, 4, 3,
                    3, 4, 4, 1, 4,
                    4, 3, 5, 4, 4,
                    4, 4, 4, 4, 3,
                    4, 5, 5, 5, 4,
                    4, 4, 4, 4, 4,
                    4, 4, 4, 4, 4,
                    3, 3, 3, 3, 3,
                    2, 2, 3, 3, 3,
                    4, 4, 4, 4, 4,
                    4, 4, 4, 4, 4,
                    4, 4, 4, 4, 4,
                    4, 4, 3, 4, 4,
                    5, 5, 5, 5, 4,
                    4, 5, 2, 2, 5,
                    2, 5, 3, 5, 5,
                    3, 1, 1, 1, 1,
                    2, 3, 1, 4, 1,
                    3, 3, 3, 4, 2,
                    4, 4, 4, 4, 4,
                    4, 4, 4, 4
                };
                break;
            // Same character order as fontChars, with wider glyphs and 2 pixels of spacing.
            case 13:
                spaceBetweenChars = 2;
                fontCharsWidth = new short[]{
                    5, 5, 5, 5, 5,
                    5, 5, 5, 1, 5,
                    5, 4, 7, 5, 5,
                    5, 5, 5, 5, 5,
                    5, 5, 7, 5, 5,
                    5, 5, 5, 5, 5,
                    5, 5, 5, 5, 5,
                    5, 5, 5, 5, 5,
                    2, 2, 3, 3, 4,
                    5, 5, 5, 5, 5,
                    5, 5, 5, 5, 5,
                    5, 5, 5, 5, 5,
                    5, 5, 5, 5, 5,
                    5, 5, 6, 7, 4,
                    4, 6, 3, 3, 7,
                    3, 5, 5, 5, 4,
                    5, 1, 2, 1, 2,
                    2, 4, 1, 5, 1,
                    5, 6, 4, 5, 2,
                    5, 5, 5, 5, 5,
                    5, 5, 5
                };
                break;
            // Same character order as fontChars, with 3 pixels of spacing.
            case 18:
                spaceBetweenChars = 3;
                fontCharsWidth = new short[]{
                    10, 10, 10, 11, 9,
                    8, 11, 11, 4, 7,
                    10, 8, 12, 10, 11,
                    10, 12, 10, 11, 10,
                    10, 11, 16, 10, 11,
                    10, 12, 12, 12, 12,
                    12, 11, 11, 10, 11,
                    9, 9, 9, 9, 9,
                    5, 6, 6, 8, 9,
                    10, 10, 12, 11, 12,
                    11, 11, 9, 10, 10,
                    9, 9, 11, 11, 10,
                    11, 10, 10, 10, 10,
                    10, 12, 13, 13, 10,
                    10, 10, 6, 6, 14,
                    6, 10, 10, 10, 9,
                    10, 3, 4, 4, 5,
                    6, 6, 5, 9, 4,
                    9, 10, 6, 10, 10,
                    10, 10, 11, 10, 10,
                    10, 10, 9
                };
                break;
            // Same character order as fontChars, with 3 pixels of spacing like the 18 pixel font.
            case 20:
                spaceBetweenChars = 3;
                fontCharsWidth = new short[]{
                    11, 10, 11, 11, 9,
                    9, 11, 10, 4, 6,
                    11, 9, 13, 11, 11,
                    10, 11, 10, 11, 10,
                    9, 11, 17, 11, 11,
                    10, 12, 12, 12, 11,
                    12, 12, 10, 11, 11,
                    8, 9, 9, 9, 9,
                    6, 5, 6, 7, 9,
                    10, 11, 11, 12, 11,
                    12, 11, 10, 9, 10,
                    9, 10, 12, 11, 10,
                    11, 11, 10, 10, 10,
                    10, 11, 14, 13, 10,
                    10, 11, 5, 5, 14,
                    6, 10, 10, 11, 10,
                    10, 3, 3, 3, 3,
                    5, 5, 4, 9, 4,
                    9, 10, 6, 11, 10,
                    10, 10, 10, 11, 10,
                    10, 11, 10
                };
                break;
            // The largest size uses only 1 pixel of spacing, so its glyph widths carry most of the
            // gap between characters.
            case 28:
                spaceBetweenChars = 1;
                fontCharsWidth = new short[]
                    {
                        14, 13, 13, 14, 12,
                        10, 14, 12, 3, 8,
                        13, 11, 16, 13, 15,
                        13, 14, 13, 13, 12,
                        12, 14, 21, 14, 14,
                        12, 14, 15, 15, 15,
                        14, 14, 13, 13, 14,
                        11, 11, 11, 11, 11,
                        6, 6, 7, 8, 10,
                        13, 13, 14, 14, 14,
                        14, 15, 12, 12, 12,
                        12, 11, 14, 14, 13,
                        14, 14, 12, 12, 13,
                        12, 13, 17, 17, 12,
                        13, 13, 5, 6, 18,
                        7, 12, 13, 12, 12,
                        11, 3, 3, 3, 3,
                        6, 7, 4, 12, 4,
                        11, 13, 7, 13, 12,
                        13, 13, 13, 13, 13,
                        12, 14, 13, 11
                    };
                break;
        }
        // Passes the width at position 0, the entry for 'A', as the last GFont argument; for the
        // 11 pixel image that value is 4.
        return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars,
            fontCharsWidth[0]);
    }
    
    /**
     * Fills one font slot from its image; the early return keeps an already loaded font, and a
     * failed image load leaves the slot null so a later call retries.
     */
    public static void loadGFont(int gFontIdx)
    {
        Image gFontImg = null;
        if (resGFonts[gFontIdx] != null)
        {
            return;
        }
        // Only GFONT_MAIN_1 has a case, so any other index returns with nothing loaded.
        switch (gFontIdx)
        {
            case GFONT_MAIN_1:
                // The path uses graphicsBaseDir, so for the current settings it is "/font.png".
                gFontImg = Resources.createImage(graphicsBaseDir + "font.png");
                if (gFontImg != null)
                {
                    resGFonts[gFontIdx] = createGFontMain(gFontImg);
                }
                break;
        }
    }

    public static void freeGFont(int gFontIdx)
    {
        // Drops only the table reference; the font object and its image stay alive while other
        // code holds them.
        resGFonts[gFontIdx] = null;
    }

    /**
     * Loads each listed font index through loadGFont in array order, skipping slots that are
     * already filled.
     */
    public static void loadGFonts(int[] gFontsIdx)
    {
        for (int i = 0; i < gFontsIdx.length; ++i)
        {
            loadGFont(gFontsIdx[i]);
        }
    }

    public static void freeGFonts(int[] gFontsIdx)
    {
        for (int i = 0; i < gFontsIdx.length; ++i)
        {
            // Clears each listed slot directly, needing every index to lie within resGFonts.
            resGFonts[gFontsIdx[i]] = null;
        }
    }

    /**
     * Sets the language used by later text loads: langCode is stored publicly and the language
     * directory is built from it, e.g. "sk" gives "/lang/sk/"; it must run before loadText, since
     * langDir otherwise stays "/".
     */
    public static void initLangDirs(String langCode)
    {
        Resources.langCode = langCode;
        // Bundles already in resTexts are not reloaded here, so a language switch also needs
        // loadText to be called again.
        langDir = "/lang/" + langCode + "/";
        // for Russian, use the system font
        if ("ru".equals(langCode))
        {
            // The flag is true only for the exact code "ru"; every other code, whatever its letter
            // case, sets it back to false.
            sysFont = true;
        }
        else
        {
            sysFont = false;
        }
    }

    /**
     * Builds the path of the text bundle from the current langDir, so the result depends on the
     * last initLangDirs call, e.g. "/lang/sk/m.csr".
     */
    public static void loadText(int textIdx)
    {
        String textPath = null;
        // An index with no case leaves textPath null, and that null is still passed to the
        // ResourceBundle constructor below.
        switch (textIdx)
        {
            case TEXT_MAIN:
                textPath = langDir + "m.csr";
                break;

        }
        // Unlike the other loaders there is no already-loaded check, so each call creates a new
        // bundle and replaces the old one; this is what lets a language change take effect.
        // X.singleton is passed along with the path.
        resTexts[textIdx] = new ResourceBundle(X.singleton, textPath);
    }

    public static void freeText(int textIdx)
    {
        // Releases the bundle reference; loadText must run again before its strings are read from
        // resTexts.
        resTexts[textIdx] = null;
    }

    /**
     * Clears every image, sprite and font slot, but resTexts keeps its bundles, so text stays
     * available after this call and must be freed with freeText.
     */
    public static void freeAllResources()
    {
        for (int i = 0; i < resImgs.length; ++i)
        {
            resImgs[i] = null;
        }
        for (int i = 0; i < resSprs.length; ++i)
        {
            resSprs[i] = null;
        }
        for (int i = 0; i < resGFonts.length; ++i)
        {
            resGFonts[i] = null;
        }
    }
}
