package sk.minotra.game;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Keys;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class Game
{
	private ScreenMain screen;

	private boolean isWin, isLose;
	public boolean isInited;
	private int selector;
	private int selectorHint;
	private int selectorConfirm;
	public int selectorPause;
	private int length;
	private int tableConfirmHeight;
	private boolean bHint;
	private boolean bLicense;
	private boolean bConfirm;
	public boolean bPause;
	
	public static int stage;
	public boolean tutorialMsg;
	
	private String[] letters;
	
	private Rectangle rectYes;
	private Rectangle rectNo;
	
	public int dailyAfterRestart = 0;
	
	public static long timerPause = 0;
	public static long timerPauseEnd = 0;
	public static long startTime = 0;
	public boolean timeUp = false;
	
	public int stepTimer = 0;
	
	private int tmp = -1;
	
	private boolean removeLetter = false;
	
	private boolean hint1 = false;
	
	private boolean hint2 = false;
	
	private boolean hint3 = false;
	
	public void keyReleased(int keycode)
	{
		if(stepTimer > 0)
		{
			return;
		}
		if(isInited)
		{
			// UP
			if(Keys.isActionPressed(1) || Keys.isKeyPressed(50))
			{
				if(Profile.tutorial && !bPause){
					return;
				}
				if(bPause || bHint || bLicense || isWin || isLose || bConfirm || hint3 || hint2 || hint1 || removeLetter)
				{
					if(bPause && !bConfirm)
					{
						if(selectorPause > -1)
							selectorPause--;
					}
					else if(bHint && !bPause && !hint3 && !hint2 && !hint1 && !removeLetter)
					{
						if(selectorHint > -1)
							selectorHint--;
					}
				}
				else
				{
					if(selector > 5)
					{
						selector -= 6;
						if(letters[selector] == null)
							selector++;
						while(letters[selector] == null && selector != 0)
						{
							selector--;
						}
						while(letters[selector] == null && selector != length - 1)
						{
							selector++;
						}
						if(letters[selector] == null || selector > 5)
							selector = -1;
					}
					else
					{
						selector = -1;
					}
				}
			}
			// DOWN
			if(Keys.isActionPressed(2) || Keys.isKeyPressed(56))
			{
				if(Profile.tutorial && !bPause){
					return;
				}
				if(bPause || bHint || bLicense || isWin || isLose || bConfirm || hint3 || hint2 || hint1 || removeLetter)
				{
					if(bPause && !bConfirm)
					{
						if(selectorPause < 2)
							selectorPause++;
					}
					else if(bHint && !bPause && !hint3 && !hint2 && !hint1 && !removeLetter)
					{
						if(selectorHint < 2)
							selectorHint++;
					}
				}
				else
				{
					if(selector == -1 || selector == -2)
					{
						selector = 0;
						while(letters[selector] == null && selector != length - 1)
						{
							selector++;
						}
					}
					else if(selector < 6)
					{
						int tmp = selector;
						selector += 6;
						if(selector > length - 1)
							selector = length - 1;
						if(letters[selector] == null && selector != 6)
							selector--;
						while(letters[selector] == null && selector != length - 1)
						{
							selector++;
						}
						while(letters[selector] == null && selector != 6)
						{
							selector--;
						}
						if(letters[selector] == null || length < 6)
							selector = tmp;
					}
				}
			}
			// LEFT
			if(Keys.isActionPressed(3) || Keys.isKeyPressed(52))
			{
				if(Profile.tutorial && !bPause && !timeUp){
					return;
				}
				if(!hint3 && !hint2 && !hint1 && !removeLetter)
				{
					if(bPause || bHint || bLicense || bConfirm)
					{
						if(bConfirm)
							selectorConfirm = 1;
					}
					else
					{
						if(selector == -2)
							selector = -1;
						else
						{
							selector--;
							if(selector > -1)
							{
								do
								{
									if(letters[selector] != null)
										break;
									selector--;
								}
								while(selector != -1);
							}
							else
							{
								selector = -1;
							}
						}
					}
				}
			}
			// RIGHT
			if(Keys.isActionPressed(4) || Keys.isKeyPressed(54))
			{
				if(Profile.tutorial && !bPause && !timeUp){
					return;
				}
				if(!hint3 && !hint2 && !hint1 && !removeLetter)
				{
					if(bPause || bHint || bLicense || bConfirm)
					{
						if(bConfirm)
							selectorConfirm = 0;
					}
					else
					{
						if(selector == -1 && !isLose)
							selector = -2;
						else if(selector > -1)
						{
							int tmp = selector;
							selector++;
							if(selector < length)
							{
								while(letters[selector] == null && selector != length - 1)
								{
									selector++;
								}
								if(letters[selector] == null)
									selector = tmp;
							}
							else
								selector = length - 1;
						}
					}
				}
			}
			// SELECT
			if(Keys.isKeyPressed(53) || Keys.isActionPressed(5))
			{	
				if(Profile.tutorial && !bPause && !timeUp){
					if(tutorialMsg){
						tutorialMsg = false;
						return;
					}
					if(screen.tutorialStep == 2 || screen.tutorialStep == 4 || (screen.tutorialStep >= 6 && screen.tutorialStep < 10))
					{
						if(letters[selector] != null){
							useLetter(selector);
						}
						return;
					}
					else if(screen.tutorialStep == 10){
						if(bHint){
							switch(selectorHint)
							{
								case 0: // Hint1
									useHint1();
									checkAnswer();
									selectorHint++;
									break;
								case 1: // Hint2
									useHint2();
									checkAnswer();
									selectorHint++;
									bHint = true;
									break;
								case 2: // Hint3
									useHint3();
									checkAnswer();
									selectorHint = -2;
									stepTimer = 20;
									break;
							}
						} else{
							bHint = true;
							selectorHint = 0;
							selector = -3;
						}
					}
					return;
				}
				if(bPause || bHint || bLicense || isWin || timeUp || bConfirm || hint3 || hint2 || hint1 || removeLetter)
				{
					if(bPause && !bConfirm)
					{
						switch(selectorPause)
						{
							case 0: // quit
							{
								bConfirm = true;
								String str = Resources.resTexts[0].getHashedString(73);
								setTitleCenter(str, screen.fontTableSmall, MainCanvas.WIDTH - (ScreenMain.sprTableS.getWidth() << 2));
								tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + ScreenMain.sprBtnUtility.getHeight();
								rectYes = new Rectangle(ScreenMain.sprTableS.getWidth() << 1, 
								(MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1) - ScreenMain.sprBtnUtility.getHeight(), 
								ScreenMain.sprBtnUtility.getWidth(), ScreenMain.sprBtnUtility.getHeight());
								rectNo = new Rectangle(MainCanvas.WIDTH - (ScreenMain.sprTableS.getWidth() << 1) - ScreenMain.sprBtnUtility.getWidth(), 
								(MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1) - ScreenMain.sprBtnUtility.getHeight(), 
								ScreenMain.sprBtnUtility.getWidth(), ScreenMain.sprBtnUtility.getHeight());
								
								break;
							}
							case 1: // restart
								
								bConfirm = true;
								String str = Resources.resTexts[0].getHashedString(95);
								setTitleCenter(str, screen.fontTableSmall, MainCanvas.WIDTH - (ScreenMain.sprTableS.getWidth() << 2));
								tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + ScreenMain.sprBtnUtility.getHeight();
								rectYes = new Rectangle(ScreenMain.sprTableS.getWidth() << 1,
								(MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1) - ScreenMain.sprBtnUtility.getHeight(),
								ScreenMain.sprBtnUtility.getWidth(), ScreenMain.sprBtnUtility.getHeight());
								rectNo = new Rectangle(MainCanvas.WIDTH - (ScreenMain.sprTableS.getWidth() << 1) - ScreenMain.sprBtnUtility.getWidth(),
								(MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1) - ScreenMain.sprBtnUtility.getHeight(),
								ScreenMain.sprBtnUtility.getWidth(), ScreenMain.sprBtnUtility.getHeight());
								break;
							
							case 2: // sound
								
								screen.changeSound();
								break;
							
							default: // resume
								
								timerPauseEnd = System.currentTimeMillis();
								bPause = false;
								break;
						}
					}
					else if(bLicense && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter)
					{
						bLicense = false;
					}
					else if(bHint && !isWin && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter)
					{
						switch(selectorHint)
						{
							case 0: // Hint1
								useHint1();
								checkAnswer();
								break;
							case 1: // Hint2
								useHint2();
								checkAnswer();
								break;
							case 2: // Hint3
								useHint3();
								checkAnswer();
								break;
							default:
								bHint = false;
								break;
						}
					}
					else if(bConfirm)
					{
						if(timeUp)
						{
							if(selectorPause == 1)
							{
								if(selectorConfirm == 1)
								{
									if(screen.dailyStarted)
									{
										screen.dailyNums = new String[5];
							    		
							    		int[] dailyIndexes =  new int[] { 2, 4, 7, 8, 12, 13, 15, 18, 23, 27, 33, 37, 38, 42, 44, 53, 57, 66, 69, 72, 73, 78, 79 };
							    		
							    		int rand = RandomNum.getRandomUInt(dailyIndexes.length);
										rand = dailyIndexes[rand];
										boolean number = false;
										int i;
										while(!number){
											for( i = 0; i < screen.dailyNums.length; i++){
												if(String.valueOf(rand).equals(screen.dailyNums[i])){
													rand = RandomNum.getRandomUInt(dailyIndexes.length);
													rand = dailyIndexes[rand];
													break;
												}
												if(screen.dailyNums[i] == null){
													screen.dailyNums[i] = String.valueOf(rand);
													number = true;
													break;
												}
											}
										}
										if(dailyAfterRestart < stage)
										{
											dailyAfterRestart = stage;
										}
										startTime = System.currentTimeMillis();
										stage = 0;
										timerPause = 0;
										Profile.load();
										init(rand);
									}
									else
									{
										startTime = System.currentTimeMillis();
										stage = 0;
										timerPause = 0;
										screen.tutorialStep = 2;
										Profile.load();
										init(screen.iSelectedLevel);
									}
								}
								else if(selectorConfirm == 0)
								{
									
									if(screen.dailyStarted)
									{
										screen.dailyStarted = false;
										screen.iSelectedButton = 3;
										screen.nextScreen(1, 1);
									}
									else
									{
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
						}
						else if(selectorPause == 0)
						{
							if(selectorConfirm == 1)
							{
								if(screen.dailyStarted)
								{
									screen.dailyStarted = false;
									screen.iSelectedButton = 3;
									screen.nextScreen(1, 1);
								}
								else
								{
									Profile.tutorial = false;
									Profile.save();
									screen.iSelectedButton = 2;
									screen.nextScreen(1, 4);
								}
								Profile.load();
								bPause = false;
							}
							else if(selectorConfirm == 0)
							{
								bConfirm = false;
							}
						}
						else if(selectorPause == 1)
						{
							if(selectorConfirm == 1)
							{
								if(screen.dailyStarted)
								{
									screen.dailyNums = new String[5];
						    		
						    		int[] dailyIndexes =  new int[] { 2, 4, 7, 8, 12, 13, 15, 18, 23, 27, 33, 37, 38, 42, 44, 53, 57, 66, 69, 72, 73, 78, 79 };
						    		
						    		int rand = RandomNum.getRandomUInt(dailyIndexes.length);
									rand = dailyIndexes[rand];
									boolean number = false;
									int i;
									while(!number){
										for( i = 0; i < screen.dailyNums.length; i++){
											if(String.valueOf(rand).equals(screen.dailyNums[i])){
												rand = RandomNum.getRandomUInt(dailyIndexes.length);
												rand = dailyIndexes[rand];
												break;
											}
											if(screen.dailyNums[i] == null){
												screen.dailyNums[i] = String.valueOf(rand);
												number = true;
												break;
											}
										}
									}
									if(dailyAfterRestart < stage)
									{
										dailyAfterRestart = stage;
									}
									startTime = System.currentTimeMillis();
									stage = 0;
									timerPause = 0;
									Profile.load();
									init(rand);
								}
								else
								{
									startTime = System.currentTimeMillis();
									stage = 0;
									timerPause = 0;
									screen.tutorialStep = 2;
									Profile.load();
									init(screen.iSelectedLevel);
								}
							}
							else if(selectorConfirm == 0)
							{
								bConfirm = false;
							}
						}
					}
				}
				else
				{
					if(selector == -1)
					{
						bHint = true;
						selectorHint = 0;
					}
					else if(selector == -2)
					{
						bLicense = true;
					}
					else
						useLetter(selector);
				}
			}
			// BACK
			if(Keys.isFKRightCode(keycode))
			{
				if(Profile.tutorial && !bPause){
					if(tutorialMsg){
						return;
					}
					if(screen.tutorialStep == 3 && !isWin)
					{
						removeLetter(-1);
					}
					return;
				}
				if(!isWin && !bPause && !bHint && !bLicense && !bConfirm && !hint3 && !hint2 && !hint1 && !removeLetter)
				{
					removeLetter(-1);
				}
			}
		}
		Keys.resetAllPressedKeysAndActions();
	}
	
	public void pointerPressed(int x, int y)
	{
		
	}
}
