package sk.minotra.game;

import javax.microedition.lcdui.Image;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

public class Game {

    private int winCounter = 0;

    // animation
    private int animPos = -1;
    private boolean anim = false;

    // hint state
    private boolean removeLetter = false;
    private int guessedPos = -1;
    private int letterPos = -1;
    private int removeLetterCounter = 0;

    private boolean hint1 = false;
    private int hint1Counter = 0;

    private boolean hint2 = false;
    private int hint2Counter = 0;

    private boolean hint3 = false;
    private int hint3Counter = 0;

    private ScreenMain screen;

    private boolean isWin;
    private boolean isLose;

    private int selector;
    private int selectorHint;
    private int selectorConfirm;
    public int selectorPause;
    public boolean isInited;

    private int length;
    private int firstnameLength;
    private int surnameLength;

    private int tableGameHeight;
    private int tableHintHeight;
    private int tablePauseHeight;
    private int tableLicenseHeight;
    private int tableConfirmHeight;
    private int tableTutorialHeight;

    private int noHints;
    private int noHintsCounter;
    private boolean showHintsMessage;

    private boolean bHint;
    private boolean bLicense;
    private boolean setComplete;
    private boolean bConfirm;
    public boolean bPause;

    public static int stage;

    public boolean tutorialMsg;
    public boolean bTutorialTable;
    private int tutorialTextLinesTitle;
    private int tutorialTextLinesText;

    private PreparedText tutorialPrepTextTitle;
    private PreparedText tutorialPrepTextText;

    private Image image;
    private String[] letters;
    private String[] guessedLetters;
    private String[] lockedLetters;

    private Rectangle[] rectLetters;
    private Rectangle rectUse;
    private Rectangle rectLicense;
    private Rectangle rectMainMenu;
    private Rectangle rectRestart;
    private Rectangle rectSound;
    private Rectangle rectYes;
    private Rectangle rectNo;
    private Rectangle[] rectHintBtns = new Rectangle[3]; 

    // X & Y offset for bars
    private int bottomOffX;
    private int bottomOffY;

    public int dailyAfterRestart = 0;

    public Game(ScreenMain screen) {
        this.screen = screen;
    }

    /**
     * Resets the game state, loads the level and computes positions of the UI elements for the current resolution.
     * @param lvl level to load
     */
    public void init(int lvl) {
        // start points and vars used by game
        isInited = false;
        isWin = false;
        isLose = false;

        bHint = false;
        bLicense = false;
        bPause = false;
        timeUp = false;
        setComplete = false;
        bConfirm = false;

        noHints = 0;
        noHintsCounter = 0;
        screen.iShiftX = 0;
        winCounter = 0;
        showHintsMessage = false;

        anim = false;
        animPos = -1;
        guessedPos = -1;
        letterPos = -1;
        
        removeLetterCounter = 0;
        noHintsCounter = 0;
        noHints = 0;

        hint1 = false;
        hint1Counter = 0;

        hint2 = false;
        hint2Counter = 0;

        hint3 = false;
        hint3Counter = 0;

        removeLetter = false;

        // tutorial
        if(screen.tutorialStep == 6) {
            tutorialMsg = false;
        } else {
            tutorialMsg = true;
        }
        bTutorialTable = true;

        if (screen.dailyStarted) {
            Level.loadLevel(lvl, 1);
        } else {
            Level.loadLevel(lvl, stage + 1);
        }

        image = Level.image;
        letters = Level.letters;
        length = letters.length;
        firstnameLength = Level.firstname.length;
        surnameLength = Level.surname.length;
        guessedLetters = new String[firstnameLength + surnameLength];
        lockedLetters = new String[firstnameLength + surnameLength];
        
        selector = 0;
        selectorHint = -2;
        selectorPause = -2;
        selectorConfirm = 0;

        // init positions depending on resolution
        rectLetters = new Rectangle[length];

        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
            // setting offset for table and letters below
            bottomOffY = ScreenMain.sprBtnGame.getWidth() >> 2;
            // landscape orientation
            bottomOffX = (MainCanvas.WIDTH - (ScreenMain.sprBtnGame.getWidth() << 1) - ScreenMain.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth() - bottomOffY) >> 1;

            tableGameHeight = MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffY;
            tableHintHeight = tableGameHeight - (ScreenMain.sprTable.getHeight() >> 1) - (ScreenMain.sprBtnLetters.getHeight() << 1) - (ScreenMain.sprTable.getHeight() >> 2) - bottomOffY;
        } else {
            bottomOffX = (MainCanvas.WIDTH - (ScreenMain.sprBtnGame.getWidth() << 1) - ScreenMain.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth()) / 5;
            bottomOffY = (MainCanvas.WIDTH - (ScreenMain.sprBtnGame.getWidth() << 1) - ScreenMain.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth()) / 5;
            // portrait orientation
            tableGameHeight = MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffX;
            tableHintHeight = tableGameHeight - (ScreenMain.sprTable.getHeight() >> 1) - (ScreenMain.sprBtnLetters.getHeight() << 1) - (ScreenMain.sprTable.getHeight() >> 2) - bottomOffX;
        }

        tablePauseHeight = ((screen.fontTable.getHeight() << 1) + (screen.fontTableSmall.getHeight() * 6) + (ScreenMain.sprPause.getHeight() * 2) + ScreenMain.sprBtnUtility.getHeight());

        setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH - (ScreenMain.sprTableS.getWidth() << 2));

        // btns in pause
        /*** MAIN MENU ***/
        rectMainMenu = new Rectangle((MainCanvas.WIDTH - ScreenMain.sprPause.getWidth()) >> 1,
                ((MainCanvas.HEIGHT - tablePauseHeight) >> 1) + (screen.fontCorrect.getHeight() << 1)
                        + screen.fontTableSmall.getHeight()
                        + (screen.fontTableSmall.getHeight() >> 1),
                ScreenMain.sprPause.getWidth(),
                ScreenMain.sprPause.getHeight());
        /*** RESTART ***/
        rectRestart = new Rectangle((MainCanvas.WIDTH - ScreenMain.sprPause.getWidth()) >> 1,
                ((MainCanvas.HEIGHT - tablePauseHeight) >> 1) + (screen.fontCorrect.getHeight() << 1)
                        + screen.fontTableSmall.getHeight() * 3
                        + (screen.fontTableSmall.getHeight() >> 1) + ScreenMain.sprPause.getHeight(),
                ScreenMain.sprPause.getWidth(),
                ScreenMain.sprPause.getHeight());
        /*** SOUND ***/
        rectSound = new Rectangle((MainCanvas.WIDTH - ScreenMain.sprBtnUtility.getWidth()) >> 1,
                ((MainCanvas.HEIGHT - tablePauseHeight) >> 1) + (screen.fontCorrect.getHeight() << 1)
                        + screen.fontTableSmall.getHeight() * 5
                        + (screen.fontTableSmall.getHeight() >> 1) + (ScreenMain.sprPause.getHeight() << 1),
                ScreenMain.sprBtnUtility.getWidth(),
                ScreenMain.sprBtnUtility.getHeight());

        /*** HINT BUTTONS ***/
        int gap = (tableHintHeight - (screen.fontCorrect.getHeight() << 1) - (ScreenMain.sprTableS.getHeight() >> 2) - (3 * ScreenMain.imgHint2.getHeight())) >> 2;
        for (int i = 0; i < rectHintBtns.length; i++) {
            rectHintBtns[i] = new Rectangle(
                    (MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()) - (ScreenMain.sprTableS.getWidth() >> 1) - (ScreenMain.imgHint2.getWidth() >> 1),
                    (ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + gap + (i * (gap + ScreenMain.imgHint2.getHeight())),
                    ScreenMain.imgHint2.getWidth() >> 1, ScreenMain.imgHint2.getHeight());
        }

        timer = 180000;
        timerSec = (timer / 1000) % 60;
        timerMin = (timer / (1000 * 60)) % 60;

        int tmp = 0;
        // setting up letter rect's depending on number of letters
        if (length > 5) {
            int offX = (MainCanvas.WIDTH - (ScreenMain.sprBtnLetter.getWidth() * 6)) >> 1;
            for (int j = 0; j < 6; j++) {
                if (tmp < length) {
                    if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffY,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    } else {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffX,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    }
                    tmp++;
                }
            }
            offX = (MainCanvas.WIDTH - (ScreenMain.sprBtnLetter.getWidth() * (length - 6))) >> 1;
            for (int j = 0; j < length - 6; j++) {
                if (tmp < length) {

                    if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - ScreenMain.sprBtnLetter.getHeight() - bottomOffY,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    } else {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - ScreenMain.sprBtnLetter.getHeight() - bottomOffX,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    }
                    tmp++;
                }

            }
        } else {
             int offX = (MainCanvas.WIDTH - ((ScreenMain.sprBtnLetter.getWidth() + (ScreenMain.sprBtnLetter.getWidth() >> 4)) * length)) >> 1;
            for (int j = 0; j < length; j++) {
                if (tmp < length) {
                    if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffY,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    } else {
                        rectLetters[tmp] = new Rectangle(
                                offX + (ScreenMain.sprBtnLetter.getWidth() * j),
                                MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetter.getHeight() << 1) - bottomOffX,
                                ScreenMain.sprBtnLetter.getWidth(), ScreenMain.sprBtnLetter.getHeight());
                    }
                    tmp++;
                }
            }
        }

        // use hint button
        rectUse = new Rectangle(
                ScreenMain.sprTable.getWidth(),
                ScreenMain.sprTable.getHeight() >> 1,
                ScreenMain.imgHint.getWidth(),
                ScreenMain.imgHint.getHeight() >> 1);

        isInited = true;

        // Tutorial Setup
        if (Profile.tutorial) {
            if(screen.tutorialStep == 2) {
                // select the letter matching the first unguessed position
                for(int iFill = 0; iFill < guessedLetters.length; iFill++) {
                    if (guessedLetters[iFill] == null) {
                        for (int i = 0; i < length; i++) {
                            if (Level.firstname[iFill].equals(letters[i])) {
                                selector = i;
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            if (screen.tutorialStep == 6) {
                // select a letter matching neither the first unguessed position nor the fourth letter of the first name
                for(int iFill = 0; iFill < guessedLetters.length; iFill++) {
                    if (guessedLetters[iFill] == null) {
                        for (int i = 0; i < length; i++) {
                            if(!Level.firstname[iFill].equals(letters[i]) && letters[i] != null && !Level.firstname[3].equals(letters[i])) {
                                selector = i;
                                return;
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    public void pause() {
        bPause = !bPause;
        if(bPause) {
            timerPauseStart = System.currentTimeMillis();
        }
    }

    private int timer = 180000;
    private int timerSec = 0;
    private int timerMin = 0;
    public static long timerPause = 0;
    public static long timerPauseStart = 0;
    public static long timerPauseEnd = 0;
    public static long startTime = 0;
    public boolean timeUp = false;

    public int stepTimer = 0;
}
