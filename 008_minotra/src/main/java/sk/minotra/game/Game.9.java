package sk.minotra.game;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Keys;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class Game {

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
    private int tableConfirmHeight;
    private int noHints;
    private int noHintsCounter;
    private boolean bHint;
    private boolean bLicense;
    private boolean bConfirm;
    public boolean bPause;
    public static int stage;
    public boolean tutorialMsg;
    private String[] letters;
    private String[] guessedLetters;
    private String[] lockedLetters;
    private Rectangle rectYes;
    private Rectangle rectNo;
    public int dailyAfterRestart = 0;
    public static long timerPause = 0;
    public static long timerPauseEnd = 0;
    public static long startTime = 0;
    public boolean timeUp = false;
    public int stepTimer = 0;

    public void keyPressed(int keycode) {
    }

    public void keyReleased(int keycode) {

        if (stepTimer > 0){
            return;
        }
        if (isInited) {
            
            if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {

                if (Profile.tutorial && !bPause) {
                    return;
                }

                if (!bPause && !bHint && !bLicense && !isWin && !isLose && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {

                    if (selector > 5) {

                        selector -= 6;

                        if (letters[selector] == null) {
                            selector++;
                        }

                        while (letters[selector] == null && selector != 0){
                            selector--;
                        }

                        while (letters[selector] == null && selector != length -1){
                            selector++;
                        }

                        if (letters[selector] == null || selector > 5) {
                            selector = -1;
                        }

                    } else {
                        selector = -1;
                    }
                } else if (bPause && !bConfirm) {
                    if (selectorPause > -1) {
                        selectorPause--;
                    }
                } else if (bHint && !bPause && !hint3 && !hint2 && !hint1 && !removeLetter) {
                    if (selectorHint > -1) {
                        selectorHint--;
                    }
                }
            }

            if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {

                if (Profile.tutorial && !bPause) {
                    return;
                }

                if (!bPause && !bHint && !bLicense && !isWin && !isLose && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {

                    if (selector != -1 && selector != -2) {

                        if (selector < 6) {

                            int tmp = selector;

                            selector += 6;

                            if (selector > length -1){
                                selector = length -1;
                            }

                            if (letters[selector] == null){
                                if (selector != 6) {
                                    selector--;
                                }
                            }

                            while (letters[selector]== null && selector != length -1){
                                selector++;
                            }

                            while (letters[selector]== null && selector != 6){
                                selector--;
                            }

                            if (letters[selector] == null || length < 6) {
                                selector = tmp;
                            }
                        }
                    } else {
                        selector =0;

                        while (letters[selector] == null && selector != length -1){
                            selector++;
                        }

                    }
                } else if (bPause && !bConfirm) {
                    if (selectorPause < 2) {
                        selectorPause++;
                    }
                } else if (bHint && !bPause && !hint3 && !hint2 && !hint1 && !removeLetter) {
                    if (selectorHint < 2) {
                        selectorHint++;
                    }
                }
            }

            if (Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
                
                if (Profile.tutorial && !bPause && !timeUp) {
                    return;
                }

                if (!hint3 && !hint2 && !hint1 && !removeLetter) {

                    if (!bPause && !bHint && !bLicense && !bConfirm) {

                        if (selector == -2) {
                            selector = -1;
                        } else {
                            selector--;

                            if (selector > -1) {

                                do {
                                    if (letters[selector] != null) {
                                        break;
                                    }
                                    selector--;
                                } while (selector != -1);

                            } else {
                                selector = -1;
                            }
                        }
                    } else if (bConfirm) {
                        selectorConfirm = 1;

                    }
                }
            }

            if (Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {

                if (Profile.tutorial && !bPause && !timeUp) {
                    return;
                }

                if (!hint3 && !hint2 && !hint1 && !removeLetter) {

                    if (!bPause && !bHint && !bLicense && !bConfirm) {

                        if (selector == -1 && !isLose) {
                            selector = 0;
                        } else if (selector > -1) {

                            int tmp = selector;
                            selector++;

                            if (selector < length){

                                while (letters[selector] == null  && selector != length -1){
                                    selector++;
                                }

                                if (letters[selector] == null) {
                                    selector = tmp;
                                }
                            } else {
                                selector = length -1;
                            }
                        }
                    } else if (bConfirm) {
                        selectorConfirm = 0;
                    }
                }
            }

            if (Keys.isKeyPressed(53) || Keys.isActionPressed(5)) {

                if (Profile.tutorial && !bPause && !timeUp) {

                    if (tutorialMsg) {
                        tutorialMsg = false;
                        return;
                    }

                    if (screen.tutorialStep == 2 || screen.tutorialStep == 4 || screen.tutorialStep >= 6 && screen.tutorialStep < 10) {

                        if (letters[selector] != null) {
                            useLetter(selector);
                        }
                    } else if (screen.tutorialStep == 10) {


                        if (bHint) {

                            switch (selectorHint) {
                                case 0:
                                    useHint1();
                                    return;
                                case 1:
                                    useHint2();
                                    return;
                                case 2:
                                    useHint3();
                                    return;
                                default:
                                    return;
                            }
                        }
                        bHint = true;
                        selectorHint = 0;
                        selector = -3;
                    }

                    return;
                }

                if (!bPause && !bHint && !bLicense && !isWin && !timeUp && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {

                    if (selector == -1) {
                        bHint = true;
                        selectorHint = 0;
                    } else if (selector == -2) {
                        bLicense = true;
                    } else {

                        useLetter(selector);
                    }
                } else if (bPause && !bConfirm) {



                    switch (selectorPause) {
                            
                        case 0: {

                            bConfirm = true;
                            setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 2));

                            tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + screen.sprBtnUtility.getHeight();

                            rectYes = new Rectangle((screen.sprTableS.getWidth() << 1), (MainCanvas.HEIGHT + this.tableConfirmHeight - screen.sprTableS.getHeight() >> 1) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());
                            rectNo = new Rectangle(MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 1) - screen.sprBtnUtility.getWidth(), (MainCanvas.HEIGHT + this.tableConfirmHeight - screen.sprTableS.getHeight() >> 1) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());

                            break;
                        }
                        case 1: {

                            bConfirm = true;
                            setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 2));

                            tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + screen.sprBtnUtility.getHeight();

                            rectYes = new Rectangle((screen.sprTableS.getWidth() << 1), (MainCanvas.HEIGHT + this.tableConfirmHeight - screen.sprTableS.getHeight() >> 1) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());
                            rectNo = new Rectangle(MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 1) - screen.sprBtnUtility.getWidth(), (MainCanvas.HEIGHT + this.tableConfirmHeight - screen.sprTableS.getHeight() >> 1) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());

                            break;
                        }
                        case 2: {
                            screen.changeSound();
                            break;
                        }
                        default: {
                            timerPauseEnd = System.currentTimeMillis();
                            bPause = false;
                            break;
                        }
                    }

                } else if (bLicense && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {
                    bLicense = false;
                } else if (bHint && !isWin && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {

                    switch (selectorHint) {
                        case 0:
                            useHint1();
                            break;
                        case 1:
                            useHint2();
                            break;
                        case 2:
                            useHint3();
                            break;
                        default:
                            bHint = false;
                            break;
                    }
                } else if (bConfirm) {

                    if (timeUp) {
                        if (selectorPause == 1) {

                            if (selectorConfirm == 1) {
                                // Replay

                                if (screen.dailyStarted) {
                                    screen.dailyNums = new String[5];
                                    int rand = RandomNum.getRandomUInt(Level.LAST_LEVEL) + 1;
                                    boolean number = false;
                                    while (!number) {
                                        for (int i = 0; i < screen.dailyNums.length; i++) {
                                            if (String.valueOf(rand).equals(screen.dailyNums[i])) {
                                                rand = RandomNum.getRandomUInt(Level.LAST_LEVEL) + 1;
                                                break;
                                            } else if (screen.dailyNums[i] == null) {
                                                screen.dailyNums[i] = String.valueOf(rand);
                                                number = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (dailyAfterRestart < stage) {
                                        dailyAfterRestart = stage;
                                    }

                                    startTime = System.currentTimeMillis();
                                    stage = 0;
                                    timerPause = 0;

                                    Profile.load();

                                    init(rand);
                                } else {
                                    startTime = System.currentTimeMillis();
                                    stage = 0;
                                    timerPause = 0;

                                    screen.tutorialStep = 2;

                                    Profile.load();

                                    init(screen.iSelectedLevel);
                                }
                            } else if (selectorConfirm == 0) {
                                // Main Menu

                                if (screen.dailyStarted) {
                                    screen.dailyStarted = false;
                                    screen.iSelectedButton = 3;
                                    screen.nextScreen(1, 1);
                                } else {
                                    Profile.tutorial = false;
                                    Profile.save();
                                    screen.iSelectedButton = 2;
                                    screen.nextScreen(1, 4);
                                }

                                Profile.load();

                            }

                            bPause = false;
                            bConfirm = false;
                        }
                    } else if (selectorPause == 0) {
                        if (selectorConfirm == 1) {

                            if (screen.dailyStarted) {
                                screen.dailyStarted = false;
                                screen.iSelectedButton = 3;
                                screen.nextScreen(1, 1);
                            } else {
                                Profile.tutorial = false;
                                Profile.save();
                                screen.iSelectedButton = 2;
                                screen.nextScreen(1, 4);
                            }

                            Profile.load();

                            bPause = false;
                        } else if (selectorConfirm == 0) {
                            bConfirm = false;
                        }
                    } else if (selectorPause == 1) {

                        if (selectorConfirm == 1) {

                            if (screen.dailyStarted) {
                                screen.dailyNums = new String[5];
                                int rand = RandomNum.getRandomUInt(Level.LAST_LEVEL) + 1;
                                boolean number = false;
                                while (!number) {
                                    for (int i = 0; i < screen.dailyNums.length; i++) {
                                        if (String.valueOf(rand).equals(screen.dailyNums[i])) {
                                            rand = RandomNum.getRandomUInt(Level.LAST_LEVEL) + 1;
                                            break;
                                        } else if (screen.dailyNums[i] == null) {
                                            screen.dailyNums[i] = String.valueOf(rand);
                                            number = true;
                                            break;
                                        }
                                    }
                                }

                                if (dailyAfterRestart < stage) {
                                    dailyAfterRestart = stage;
                                }

                                startTime = System.currentTimeMillis();
                                stage = 0;
                                timerPause = 0;

                                Profile.load();

                                init(rand);
                            } else {
                                startTime = System.currentTimeMillis();
                                stage = 0;
                                timerPause = 0;

                                screen.tutorialStep = 2;

                                Profile.load();

                                init(screen.iSelectedLevel);
                            }
                        } else if (selectorConfirm == 0) {
                            bConfirm = false;
                        }
                    }
                }
            }

            if (Keys.isFKRightCode(keycode)) {

                if (Profile.tutorial && !bPause) {

                    if (tutorialMsg) {
                        return;
                    }

                    if (screen.tutorialStep == 3 && !isWin) {
                        removeLetter(-1);
                    }

                    return;
                }

                if (!isWin && !bPause && !bHint && !bLicense && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter) {
                    removeLetter(-1);
                }
            }
        }
        Keys.resetAllPressedKeysAndActions();
    }

    public void pointerPressed(int cX, int cY) {
    }
    private int tmp = -1;
    private boolean removeLetter = false;
    private boolean hint1 = false;
    private boolean hint2 = false;
    private boolean hint3 = false;
    private int hint3Counter = 0;

    public void useHint3() {

        if (Profile.hints < 20 && !Profile.tutorial) {
            noHints = 3;
            noHintsCounter = 0;
        } else {
            isLose = false;
            bHint = false;
            hint3 = true;

            if (hint3Counter < firstnameLength) {
                if (Level.firstname[hint3Counter].equals(guessedLetters[hint3Counter])) {
                    lockedLetters[hint3Counter] = guessedLetters[hint3Counter];
                    hint3Counter++;
                } else {
                    if (guessedLetters[hint3Counter] == null) {
                        for (int i = 0; i < letters.length; i++) {

                            if (Level.firstname[hint3Counter].equals(letters[i])) {
                                useLetter(i);
                                hint3Counter++;
                                return;
                            }
                        }
                    } else if (!Level.firstname[hint3Counter].equals(guessedLetters[hint3Counter])) {
                        removeLetter(hint3Counter);
                        return;
                    }

                    for (int i = 0; i < guessedLetters.length; i++) {
                        if (Level.firstname[hint3Counter].equals(guessedLetters[i])) {
                            if (!guessedLetters[i].equals(lockedLetters[i])) {
                                removeLetter(i);
                                break;
                            }
                        }
                    }
                }

            } else if (hint3Counter < firstnameLength + surnameLength) {

                if (Level.surname[hint3Counter - firstnameLength].equals(guessedLetters[hint3Counter])) {
                    lockedLetters[hint3Counter] = guessedLetters[hint3Counter];
                    hint3Counter++;
                } else {
                    if (guessedLetters[hint3Counter] == null) {
                        for (int i = 0; i < letters.length; i++) {
                            if (Level.surname[hint3Counter - firstnameLength].equals(letters[i])) {
                                useLetter(i);
                                hint3Counter++;
                                return;
                            }
                        }
                    } else if (!Level.surname[hint3Counter - firstnameLength].equals(guessedLetters[hint3Counter])) {
                        removeLetter(hint3Counter);
                        return;
                    }

                    for (int i = 0; i < guessedLetters.length; i++) {
                        if (Level.surname[hint3Counter - firstnameLength].equals(guessedLetters[i])) {
                            if (!guessedLetters[i].equals(lockedLetters[i])) {
                                removeLetter(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
