package sk.minotra.game;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

public class Game
{
	private ScreenMain screen;
	private boolean isWin;
	private boolean isLose;

	private int selector;
	private int selectorHint, selectorConfirm;
	public int selectorPause;
	private int length, firstnameLength, surnameLength;
	private int tableGameHeight;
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

	private String[] letters;
	private String[] guessedLetters;
	private String[] lockedLetters;
	private Rectangle[] rectLetters;
	public int dailyAfterRestart = 0;

	private int timer = 180000;
	private int timerSec = 0;
	private int timerMin = 0;
	public static long timerPause = 0L;
	public static long timerPauseStart = 0L;
	public static long timerPauseEnd = 0L;
	public static long startTime = 0L;
	public boolean timeUp = false;
	public int stepTimer = 0;

	private int tmp = -1;
	private int animPos = -1;
	private int animX = 0;
	private int animY = 0;
	private int animCounter = 0;
	private boolean anim = false;
	private int animSpeed = 3;
	private Rectangle rectAnimLetter;

	private boolean removeLetter = false;
	private int guessedPos = -1, letterPos = -1;
	private int removeLetterCounter = 0;

	private boolean hint1 = false;
	private int hint1Counter = 0;

	private boolean hint2 = false;
	private int hint2Counter = 0;
	private boolean hint2NotWasted = false;

	private boolean hint3 = false;
	private int hint3Counter = 0;

	public void update(long ltick)
	{
		//[===== if != pause
		if(!bPause)
		{
			//[===== handle pause timer
			if(timerPauseStart != 0 && timerPauseEnd != 0)
			{
				timerPause += (timerPauseStart - timerPauseEnd);
				timerPauseStart = 0;
				timerPauseEnd = 0;
			}
			//]======

			//[===== handle timer
			if(!setComplete && !bPause)
			{
				if(screen.iSelectedLevel == 1)
					timer = (60 * 5 * 1000) + 1000; //5 minutes + 1 second
				else
					timer = (60 * 3 * 1000) + 1000; //3 minutes + 1 second
				long timers;
				if( (timers = (System.currentTimeMillis() - startTime) + timerPause) <= timer)
				{
					timer = (int)(timer - timers);
					timerSec = (timer / 1000) % 60;
					timerMin = (timer / (60000)) % 60;
				}
				else
				{
					timerMin = 0;
					timerSec = 0;

					bHint = false;
					bLicense = false;
					selector = -3;
					isWin = false;
					isLose = true;
					if(!timeUp)
					{
						bConfirm = true;
						selectorConfirm = 0;
						selectorPause = 1;
					}
					tutorialMsg = false;
					timeUp = true;
				}
			}
			//]======

			//[===== handle tutorial message timer
			if(stepTimer > 0)
			{
				stepTimer--;
				if(stepTimer == 0 && screen.tutorialStep == 10 && isWin)
				{
					screen.tutorialStep++;
					return;
				}
				else if(stepTimer == 0)
				{
					tutorialMsg = true;
					bTutorialTable = true;
				}
			}
			//]======

			//[===== handle hints
			if(hint3 && !removeLetter && !anim)
			{
				if(hint3Counter < guessedLetters.length)
					useHint3();
				else
				{
						hint3 = false;
						hint3Counter = 0;
						if(!Profile.tutorial)
						{
							Profile.hints -= 20;
							Profile.save();
						}
						checkAnswer();
						if(Profile.tutorial && screen.tutorialStep == 10)
						{
							selectorHint = -2;
							stepTimer = 20;
						}
				}
			}
			if(hint2 && !removeLetter)
			{
				if(hint2Counter < guessedLetters.length)
					useHint2();
				else
				{
					hint2 = false;
					hint2Counter = 0;
					hint2NotWasted = false;
					if(!Profile.tutorial)
					{
						Profile.hints -= 10;
						Profile.save();
					}
					checkAnswer();
					if(Profile.tutorial && screen.tutorialStep == 10)
						selectorHint++;
				}
			}
			if(hint1 && !removeLetter)
			{
				if(hint1Counter < firstnameLength)
				{
					guessedLetters[hint1Counter] = Level.firstname[hint1Counter];
					lockedLetters[hint1Counter] = Level.firstname[hint1Counter];
				}
				else
				{
					guessedLetters[hint1Counter] = Level.surname[hint1Counter - firstnameLength];
					lockedLetters[hint1Counter] = Level.surname[hint1Counter - firstnameLength];
				}
				hint1Counter = 0;
				hint1 = false;
				if(!Profile.tutorial)
				{
					Profile.hints -= 3;
					Profile.save();
				}
				checkAnswer();
				if(Profile.tutorial && screen.tutorialStep == 10)
					selectorHint++;
			}
			//]======

			//[===== animate letter moving
			if(removeLetter)
			{
				removeLetterCounter++;
				if(removeLetterCounter == 1)
				{
					int offX = ScreenMain.sprBtnLetters.getWidth() * firstnameLength;
					animX = (rectLetters[letterPos].x - ( ((MainCanvas.WIDTH - offX)>>1) + (guessedPos * ScreenMain.sprBtnLetters.getWidth())) )/animSpeed;
					if(guessedPos >= firstnameLength)
					{
						offX = ScreenMain.sprBtnLetters.getWidth() * surnameLength;
						animX = (rectLetters[letterPos].x -
								( ((MainCanvas.WIDTH - offX)>>1) + ( (guessedPos - firstnameLength) * ScreenMain.sprBtnLetters.getWidth())) )/animSpeed;
					}

					if(guessedPos >= firstnameLength)
						animY = (rectLetters[letterPos].y - ((tableGameHeight-(ScreenMain.sprTable.getHeight()>>1)) - ScreenMain.sprBtnLetters.getHeight()))/animSpeed;
					else
						animY = (rectLetters[letterPos].y - ((tableGameHeight-(ScreenMain.sprTable.getHeight()>>1)) - (ScreenMain.sprBtnLetters.getHeight() << 1)))/animSpeed;

					if(guessedPos >= firstnameLength)
						rectAnimLetter = new Rectangle(((MainCanvas.WIDTH - offX)>>1) + (guessedPos - firstnameLength) * ScreenMain.sprBtnLetters.getWidth(),
																	tableGameHeight-(ScreenMain.sprTable.getHeight()>>1)-ScreenMain.sprBtnLetters.getHeight(),
																	ScreenMain.sprBtnLetters.getWidth(), ScreenMain.sprBtnLetters.getHeight());
					else
						rectAnimLetter = new Rectangle(((MainCanvas.WIDTH - offX)>>1) + (guessedPos * ScreenMain.sprBtnLetters.getWidth()),
																	tableGameHeight-(ScreenMain.sprTable.getHeight()>>1) - (ScreenMain.sprBtnLetters.getHeight() << 1),
																	ScreenMain.sprBtnLetters.getWidth(), ScreenMain.sprBtnLetters.getHeight());
  				animPos = letterPos;
					letters[letterPos] = guessedLetters[guessedPos];
					guessedLetters[guessedPos] = null;
				}
				else if(removeLetterCounter < animSpeed + 1)
				{
					rectAnimLetter.x += animX;
					rectAnimLetter.y += animY;
				}
				else if(removeLetterCounter == animSpeed + 1)
				{
					removeLetter = false;
					animPos = -1;
					guessedPos = -1;
					letterPos = -1;
					removeLetterCounter = 0;
					if(Profile.tutorial && screen.tutorialStep == 3)
					{
						for(int i = 0; i < guessedLetters.length; i++)
						{
							if(guessedLetters[i] == null)
							{
								for(int j = 0; j < length; j++)
								{
									if(Level.firstname[i].equals(letters[j]))
									{
										selector = j;
										screen.tutorialStep++;
										screen.iShiftX = 0;
										stepTimer = 20;
										return;
									}
								}
								screen.tutorialStep++;
								screen.iShiftX = 0;
								stepTimer = 20;
								return;
							}
						}
						screen.tutorialStep++;
						screen.iShiftX = 0;
						stepTimer = 20;
						return;
					}
				}
			}
			//]======

			//[===== complete animation after user clicks on a letter
			if(!isLose && anim)
			{
				if(animCounter < animSpeed)
				{
					rectAnimLetter.x -= animX;
					rectAnimLetter.y -= animY;
					animCounter++;
				}
				if(animCounter == animSpeed)
				{
					guessedLetters[tmp] = letters[animPos];
					if(hint3)
						lockedLetters[tmp] = letters[animPos];
					letters[animPos] = null;
					anim = false;
					animCounter = 0;
					animPos = -1;
					if(!hint3)
					{
						selector = closestNotNullInArray(letters, selector);
						checkAnswer();
					}
					if(Profile.tutorial)
					{
						if(screen.tutorialStep == 2)
						{
							for(int i = 0; i < guessedLetters.length; i++)
							{
								if(guessedLetters[i] == null)
								{
									if(i == (firstnameLength - 1))
									{
										for(int j = 0; j < length; j++)
										{
											if(!Level.firstname[i].equals(letters[j]) && letters[j] != null)
											{
												selector = j;
												break;
											}
										}
										break;
									}
									else
									{
										for(int j = 0; j < length; j++)
										{
											if(Level.firstname[i].equals(letters[j]))
											{
												selector = j;
												break;
											}
										}
										break;
									}
								}
							}
						}
						if(screen.tutorialStep == 4)
						{
							screen.tutorialStep++;
							selector = -3;
							stepTimer = 20;
							return;
						}
						else if(screen.tutorialStep >= 6 && screen.tutorialStep < 10)
						{
							for(int i = 0; i < guessedLetters.length; i++)
							{
								if(guessedLetters[i] == null)
								{
									if(i == 3)
									{
										for(int j = 0; j < length; j++)
										{
											if(Level.firstname[i].equals(letters[j]))
											{
												selector = j;
												break;
											}
										}
										break;
									}
									else
									{
										for(int j = 0; j < length; j++)
										{
											if((!Level.firstname[i].equals(letters[j]) && letters[j] != null) && !Level.firstname[3].equals(letters[j]))
											{
												selector = j;
												break;
											}
										}
										break;
									}
								}
							}
							screen.tutorialStep++;
							if(screen.tutorialStep == 10)
							{
								this.selector = -1;
								stepTimer = 20;
							}
						}
					}
				}
			}
			//]=======

			//[===== reset the no hints indicator after a while
			if(noHints != 0)
			{
				noHintsCounter++;
				if(noHintsCounter == 10)
				{
					noHintsCounter = 0;
					noHints = 0;
				}
			}
			//]=======

			if(isWin || (Profile.tutorial && screen.tutorialStep != -1))
				screen.updateShift();
		}
	}

	public void checkAnswer()
	{
		int counter = 0;
		isWin = true;
		isLose = false;
		for(int i = 0; i < firstnameLength; i++)
		{
			if(guessedLetters[counter] == null)
			{
				isWin = false;
				isLose = false;
				break;
			}
			else if(!Level.firstname[i].equals(guessedLetters[counter]))
			{
				isWin = false;
				isLose = true;
			}
			counter++;
		}
		for(int i = 0; i < surnameLength; i++)
		{
			if(guessedLetters[counter] == null)
			{
				isWin = false;
				isLose = false;
				break;
			}
			else if(!Level.surname[i].equals(guessedLetters[counter]))
			{
				isWin = false;
				isLose = true;
			}
			counter++;
		}
		if(isWin)
		{
			 bHint = false;
			 bLicense = false;
			 stage++;
			 if(stage == 5)
				 setComplete = true;
			if(screen.dailyStarted == false)
			{
				if(Profile.completedLevels[screen.iSelectedLevel - 1] == 0)
				{
					 if(stage == 2 && Profile.stage2[screen.iSelectedLevel - 1] == 0)
					 {
						 Profile.hints += 3;
						 showHintsMessage = true;
						 Profile.stage2[screen.iSelectedLevel - 1] = 1;
						 Profile.save();
					 }
					 if(stage == 4 && Profile.stage4[screen.iSelectedLevel - 1] == 0)
					 {
						 Profile.hints += 6;
						 showHintsMessage = true;
						 Profile.stage4[screen.iSelectedLevel - 1] = 1;
						 Profile.save();
					 }
					 if(Profile.hints > 999)
						 Profile.hints = 999;
					 if(stage == 5)
					 {
						 Profile.hints += (timer/1000)/15;
						 if(Profile.hints > 999)
							 Profile.hints = 999;
					 }
				}
			}
			else
			{
				if(dailyAfterRestart < stage)
				{
					Profile.hints += stage;
					if(Profile.hints > 999)
						 Profile.hints = 999;
					 if(stage == 5)
					 {
						 Profile.hints += (timer/1000)/15;
						 if(Profile.hints > 999)
							 Profile.hints = 999;
					 }
				}
				Profile.save();
			}
		}
		if(isLose)
			selector = -1;
		if(isWin)
			selector = -3;

		//TUTORIAL
		if(Profile.tutorial && isLose)
		{
			if(screen.tutorialStep == 2)
			{
				selector = -3;
				screen.tutorialStep++;
				stepTimer = 20;
			}
		}
	}

	public boolean isWin() { return isWin; }
	public boolean isLose() { return isLose; }

	private int winCounter = 0;
}
