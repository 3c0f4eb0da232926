package sk.minotra.game;

import javax.microedition.lcdui.game.Layer;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class Game {
	
	private ScreenMain screen;

	public boolean isInited;

	public static int stage;
	
	// rectangle for letter buttons
	private Rectangle[]     rectLetters;
        private Rectangle[]     rectHintBtns = new Rectangle[3];
        private Rectangle       rectUse;
        private Rectangle       rectLicense;
        private Rectangle       rectMainMenu;
        private Rectangle       rectRestart;
        private Rectangle       rectSound;
        private Rectangle       rectYes;
        private Rectangle       rectNo;
	
	private int tableLicenseHeight;
        private boolean bLicense;
        private int tablePauseHeight;
	public boolean bPause;
	public int selectorPause;
        private int tableConfirmHeight;
        private boolean bConfirm;
        private int selectorHint;
        private boolean bHint;
	
	private String[]        letters;
	private int             selector;
        private int             length;
	
        public boolean tutorialMsg;
        private boolean isWin;
	private boolean isLose;
	
	private int bottomOffX, bottomOffY;
        	
	/** values for timer */
	public static long timerPause = 0;
	public static long timerPauseEnd = 0;
	public static long startTime = 0;
	public boolean timeUp = false;
	public int stepTimer = 0;
	public int dailyAfterRestart = 0;

	private boolean removeLetter = false;

	private boolean hint1 = false;

	private boolean hint2 = false;

	private boolean hint3 = false;
	
	public void pointerReleased(int x, int y) {
		if (stepTimer > 0) return;
		if (isInited) {
			if (Profile.tutorial && !bPause && !timeUp) {
				if (tutorialMsg) {
					tutorialMsg = false;
					return;
				}
				if (screen.tutorialStep == 2 || screen.tutorialStep == 4
						|| screen.tutorialStep >= 6 && screen.tutorialStep < 10) {
					if (rectLetters[selector].contains(x, y) && letters[selector]!=null) {
						useLetter(selector);
					}
					return;
				} else if (screen.tutorialStep == 3) {
					if (isRightButtonPressed(x, y) && !isWin) {
						removeLetter(-1);
					}
					return;
				} else if (screen.tutorialStep == 10) {
					if (bHint) {
						if (rectHintBtns[selectorHint].contains(x, y)) {
							switch (selectorHint) {
							    	case 0: useHint1(); checkAnswer(); selectorHint++; break;
							    	case 1: useHint2(); checkAnswer(); selectorHint++; bHint = true; break;
							    	case 2: useHint3(); checkAnswer(); selectorHint = -2; stepTimer = 20; break;
							}
						}
					} else if (rectUse.contains(x, y)) {
						bHint = true;
						selectorHint = 0;
						selector = -3;
					}
					return;
				}
				return;
			}
		       
			if (!bHint && !bLicense && !bPause && !timeUp && !hint3 && !hint2 && !hint1 && !removeLetter) {
				if (isRightButtonPressed(x, y) && !isWin) {
					removeLetter(-1);
					return;
				} else if (rectUse.contains(x, y) && !isWin) {
					bHint = true;
					return;
				} else if (rectLicense.contains(x, y)) {
					bLicense = true;
					return;
				}
				
				if (!isLose && !isWin) {
					// check if some letter button was pressed
					for (int i = 0; i < length; i++) {
						if (rectLetters[i].contains(x, y) && letters[i]!=null) {
							useLetter(i);
							return;
						}
					}
				}
			}
			
			if (closeTable(x, y) && !bConfirm) {
                                    if (bPause) {
                                        bPause = false;
                                        timerPauseEnd = System.currentTimeMillis();
                                    } else if (bHint) {
                                        bHint = false;
                                    } else if (bLicense) {
                                        bLicense = false;
                                    }
                                    return;
                            }
			
			if (bPause && !bConfirm) {
				if (rectMainMenu.contains(x, y)) {
					bConfirm = true;
					selectorPause = 0;
					setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH - ((((Layer) ScreenMain.sprTableS).getWidth()) << 2));
					tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + ((Layer) ScreenMain.sprBtnUtility).getHeight();
					rectYes = new Rectangle(((((Layer) ScreenMain.sprTableS).getWidth()) << 1),  ((MainCanvas.HEIGHT + tableConfirmHeight - ((Layer) ScreenMain.sprTableS).getHeight()) >> 1) - ((Layer) ScreenMain.sprBtnUtility).getHeight(), ((Layer) ScreenMain.sprBtnUtility).getWidth(), ((Layer) ScreenMain.sprBtnUtility).getHeight());
					rectNo = new Rectangle((MainCanvas.WIDTH - ((((Layer) ScreenMain.sprTableS).getWidth()) << 1) - ((Layer) ScreenMain.sprBtnUtility).getWidth()),  ((MainCanvas.HEIGHT + tableConfirmHeight - ((Layer) ScreenMain.sprTableS).getHeight()) >> 1) - ((Layer) ScreenMain.sprBtnUtility).getHeight(), ((Layer) ScreenMain.sprBtnUtility).getWidth(), ((Layer) ScreenMain.sprBtnUtility).getHeight());
					return;
				} else if (rectRestart.contains(x, y)) {
					bConfirm = true;
					selectorPause = 1;
					setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH - ((((Layer) ScreenMain.sprTableS).getWidth()) << 2));
					tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + ((Layer) ScreenMain.sprBtnUtility).getHeight();
					rectYes = new Rectangle(((((Layer) ScreenMain.sprTableS).getWidth()) << 1),  ((MainCanvas.HEIGHT + tableConfirmHeight - ((Layer) ScreenMain.sprTableS).getHeight()) >> 1) - ((Layer) ScreenMain.sprBtnUtility).getHeight(), ((Layer) ScreenMain.sprBtnUtility).getWidth(), ((Layer) ScreenMain.sprBtnUtility).getHeight());
					rectNo = new Rectangle((MainCanvas.WIDTH - ((((Layer) ScreenMain.sprTableS).getWidth()) << 1) - ((Layer) ScreenMain.sprBtnUtility).getWidth()),  ((MainCanvas.HEIGHT + tableConfirmHeight - ((Layer) ScreenMain.sprTableS).getHeight()) >> 1) - ((Layer) ScreenMain.sprBtnUtility).getHeight(), ((Layer) ScreenMain.sprBtnUtility).getWidth(), ((Layer) ScreenMain.sprBtnUtility).getHeight());
					return;
				} else if (rectSound.contains(x, y)) {
					screen.changeSound();
					return;
				}
			}
			
			if (bHint && !hint3 && !hint2 && !hint1 && !removeLetter) {
				for (int i = 0; i < rectHintBtns.length; i++) {
					if (rectHintBtns[i].contains(x, y)) {
                                                    switch (i) {
                                                        case 0: useHint1(); checkAnswer(); break;
                                                        case 1: useHint2(); checkAnswer(); break;
                                                        case 2: useHint3(); checkAnswer(); break;
                                                    }
					}
				}
			}
			
			if (bConfirm) {
				if (rectYes.contains(x, y)) {
					if (selectorPause == 0) {//main menu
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
					} else if (selectorPause == 1) {//restart
						if (screen.dailyStarted) {
							screen.dailyNums = new String[5];
							int [] dailyRandomNums = 
								{2,4,7,8,12,13,15,18,23,27,33,37,38,42,44,53,57,66,69,72,73,78,79};
							int rand = RandomNum.getRandomUInt(dailyRandomNums.length);
							rand = dailyRandomNums[rand];

							boolean done = false;
							while (!done) {
								for (int i = 0; i < screen.dailyNums.length; i++) {
									if ((String.valueOf(rand)).equals(screen.dailyNums[i])) {
										rand = RandomNum.getRandomUInt(dailyRandomNums.length);
										rand = dailyRandomNums[rand];
										break;
									}
									if (screen.dailyNums[i] == null) {
										screen.dailyNums[i] = String.valueOf(rand);
										done = true;
										break;
									}
								}
							}
							
							if (dailyAfterRestart < stage)
								dailyAfterRestart = stage;
							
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
						bPause = false;
					}
				}
				if (rectNo.contains(x, y)) {
					if (timeUp) {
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
                                        } else {
                                                bConfirm = false;
                                                selectorPause = -2;
                                        }            
				}		
			}
		}
	}

	public boolean closeTable(int x, int y) {
        if (bPause) {
                if (x <= MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) + ((((Layer) ScreenMain.sprBtnGame).getWidth()) >> 1) && x >= MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) - ((((Layer) ScreenMain.sprBtnGame).getWidth()) >> 1)) {
                        if (y >= ((MainCanvas.HEIGHT - tablePauseHeight) >> 1) - ((((Layer) ScreenMain.sprBtnGame).getHeight()) >> 1) && y <= ((MainCanvas.HEIGHT - tablePauseHeight) >> 1) - ((((Layer) ScreenMain.sprBtnGame).getHeight()) >> 1) + ((Layer) ScreenMain.sprBtnGame).getHeight()) {
                                return true;
                        }
                }
        } else if (bLicense) {
                if (x <= (MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) - ((((Layer) ScreenMain.sprBtnGame).getWidth()) >> 1)) + ((Layer) ScreenMain.sprBtnGame).getWidth() && x >= MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) - ((((Layer) ScreenMain.sprBtnGame).getWidth()) >> 1)) {
                        if (y >= ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1) - ((((Layer) ScreenMain.sprBtnGame).getHeight()) >> 1) && y <= ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1) - ((((Layer) ScreenMain.sprBtnGame).getHeight()) >> 1) + ((Layer) ScreenMain.sprBtnGame).getHeight()) {
                                return true;
                        }
                }
        } else if (bHint) {
                if (x <= MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) - ((((Layer) ScreenMain.sprTableS).getWidth()) >> 1) && x >= MainCanvas.WIDTH - (((Layer) ScreenMain.sprTableS).getWidth()) - ((Layer) ScreenMain.sprBtnGame).getWidth() - ((((Layer) ScreenMain.sprTableS).getWidth()) >> 1)) {
                        if (y >= (((Layer) ScreenMain.sprTableS).getHeight() >> 2) + (((Layer) ScreenMain.sprTableS).getHeight() >> 1) && y <= (((Layer) ScreenMain.sprTableS).getHeight() >> 2) + (((Layer) ScreenMain.sprTableS).getHeight() >> 1) + ((Layer) ScreenMain.sprBtnGame).getHeight()) {
                                return true;
                        }
                }
        }
        return false;
	}
	
	public boolean isRightButtonPressed(int x, int y) {
		int temp = bottomOffX;
		if (MainCanvas.WIDTH >= MainCanvas.HEIGHT)
			temp = bottomOffY;
		if (x <= MainCanvas.WIDTH - temp && x >= MainCanvas.WIDTH - ((Layer) ScreenMain.sprBtnGame).getWidth() - temp && y >= MainCanvas.HEIGHT - ((Layer) ScreenMain.sprBtnGame).getHeight() - bottomOffY && y <= MainCanvas.HEIGHT - bottomOffY) {
			return true;
		}
		return false;
	}
}
