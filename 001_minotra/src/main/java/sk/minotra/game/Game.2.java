package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;

public class Game {

	private ScreenMain screen;
	
	private boolean isWin;
	private boolean isLose;
	
	private int selector;
	private int selectorConfirm;
	public int selectorPause;
	
	private int firstnameLength;
	private int surnameLength;
	

	private int tableGameHeight;
	private int bottomOffY;
	private int noHints;
	private int noHintsCounter;
	
	private boolean showHintsMessage;
	private boolean bHint;
	private boolean bLicense;
	public boolean bPause;
	private boolean setComplete;
	
	private boolean bConfirm;
	
	public int dailyAfterRestart = 0;
	
	public static int stage;
	public boolean tutorialMsg;
	public boolean bTutorialTable;
	
	private Image image;
	private String[] guessedLetters;
	
	private int tmp = -1;
	
	
	public void pause(){
		if(!setComplete){
			bPause = !bPause;
			if(bPause){
				timerPauseStart = System.currentTimeMillis();
			}				
		}
	}
	
	
	
	/*********************TIMERS**********************/
	
	private int timer = 180000;
	private int timerSec = 0;
	private int timerMin = 0;
	public static long timerPause = 0;
	public static long timerPauseStart = 0;
	public static long timerPauseEnd = 0;
	public static long startTime = 0;
	public boolean timeUp = false;
	
	public void update(long ltick) {

		if (!bPause) {

			/**************TIMER**************/
			if (timerPauseStart != 0 && timerPauseEnd != 0) {
				long pauseTime = timerPauseStart - timerPauseEnd;
				timerPause = timerPause + pauseTime;
				timerPauseStart = 0;
				timerPauseEnd = 0;
			}

			if (!setComplete && !bPause) {

				if (screen.iSelectedLevel != 1) {
					timer = 181000;
				} else {
					timer = 301000;
				}

				long timers = System.currentTimeMillis() - startTime
						+ timerPause;

				if (timers > timer) {
					
					timerMin = 0;
					timerSec = 0;
					
					bHint = false;
					bLicense = false;
					selector = -3;
					isWin = false;
					isLose = true;

					if(!timeUp){												
						bConfirm = true;
						selectorConfirm = 0;
						selectorPause = 1;
					}
					
					tutorialMsg = false;
					
					timeUp = true;

				} else {

					timer = (int) (timer - timers);
					timerSec = (timer / 1000) % 60;
					timerMin = (timer / (60 * 1000)) % 60;
				}
			}
			/***************** TUTORIAL STEPS *******************/
			if (stepTimer > 0) {
				stepTimer--;
				if (stepTimer == 0 && screen.tutorialStep == 10 && isWin) {
					screen.tutorialStep++;
					return;
				} else if (stepTimer == 0) {
					tutorialMsg = true;
					bTutorialTable = true;
				}
			}

			if (noHints != 0) {

				noHintsCounter++;

				if (noHintsCounter == 10) {
					noHintsCounter = 0;
					noHints = 0;
				}

			}

			/******************UPDATE SHIFTER*******************/
			if (isWin || (Profile.tutorial && screen.tutorialStep != -1)) {
				screen.updateShift();
			}
			
		}
		
	}
	public int stepTimer = 0;

	public void checkAnswer() {

		int counter = 0;

		isWin = true;
		isLose = false;

		for (int i = 0; i < firstnameLength; i++) {
			if (guessedLetters[counter] == null) {
				isLose = false;
				isWin = false;
				break;
			}
			if (!Level.firstname[i].equals(guessedLetters[counter])
					&& !Level.firstname[i].equals(" ")
					&& !Level.firstname[i].equals("'")) {
				isWin = false;
				isLose = true;
			}

			counter++;
		}

		for (int i = 0; i < surnameLength; i++) {
			if (guessedLetters[counter] == null) {
				isLose = false;
				isWin = false;
				break;
			}
			if (!Level.surname[i].equals(guessedLetters[counter])
					&& !Level.surname[i].equals(" ")
					&& !Level.surname[i].equals("'")) {
				isWin = false;
				isLose = true;
			}

			counter++;
		}

		if (isWin) {

			bHint = false;
			bLicense = false;

			stage++;

			if (stage == 5) {
				setComplete = true;
			}

			if (!screen.dailyStarted) {

				if (Profile.completedLevels[screen.iSelectedLevel - 1] == 0) {
					if (stage == 2
							&& Profile.stage2[screen.iSelectedLevel - 1] == 0) {
						Profile.hints += 3;
						showHintsMessage = true;
						Profile.stage2[screen.iSelectedLevel - 1] = 1;
						Profile.save();
					}
					if (stage == 4
							&& Profile.stage4[screen.iSelectedLevel - 1] == 0) {
						Profile.hints += 6;
						showHintsMessage = true;
						Profile.stage4[screen.iSelectedLevel - 1] = 1;
						Profile.save();
					}

					if (Profile.hints > 999) {
						Profile.hints = 999;
					}

					if (stage == 5) {
						Profile.hints += timer / 1000 / 20;

						if (Profile.hints > 999) {
							Profile.hints = 999;
						}
					}
				}
			} else {
				if (dailyAfterRestart < stage) {
					Profile.hints += stage * 2;
					if (Profile.hints > 999) {
						Profile.hints = 999;
					}
					if (stage == 5) {
						Profile.hints += timer / 1000 / 20;

						if (Profile.hints > 999) {
							Profile.hints = 999;
						}
					}
				}
				Profile.save();
			}

		}
		if (isLose) {
			selector = -1;
		}
		if (isWin) {
			selector = -3;
		}
		if (Profile.tutorial && isLose && screen.tutorialStep == 2) {
			selector = -3;
			screen.tutorialStep++;
			stepTimer = 20;
		}
	}

	public boolean isWin(){
		return isWin;
	}
	
	public boolean isLose(){
		return isLose;
	}
	
	
	private int winCounter = 0;
	
	
	public void paint(Graphics g) {

		screen.paintBg(g);

		screen.paintTable(g, screen.sprTable, (MainCanvas.WIDTH>>1), (tableGameHeight>>1), MainCanvas.WIDTH-screen.sprTable.getWidth(), tableGameHeight);

		g.drawImage(image, (MainCanvas.WIDTH - image.getWidth()) >> 1, (tableGameHeight - (screen.sprTable.getHeight() >> 1) - image.getHeight() - (screen.sprBtnLetters.getHeight() << 1)) >> 1, Graphics.LEFT | Graphics.TOP);
		
		paintBottomButtons(g);
		paintLetters(g);
		
		/****************PAINT WIN**********************/
		if (isWin) {

			String win = Resources.resTexts[0].getHashedString(63);

			if(stage == 5)
				win = Resources.resTexts[0].getHashedString(72);
			
			int ytxt = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetters.getHeight() << 1) + (screen.sprBtnLetters.getHeight() >> 1) - bottomOffY;
			
			screen.fontCorrect.drawString(g, win.toCharArray(), MainCanvas.WIDTH>>1, ytxt , Graphics.HCENTER | Graphics.VCENTER);

			if (!screen.dailyStarted) {
				if (Profile.completedLevels[screen.iSelectedLevel - 1] == 0) {
					if (stage == 2 && showHintsMessage) {
						
						String hintad = Resources.resTexts[0].getHashedString(92) + " +3";
						int width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();
						screen.fontCorrect.drawString(g, hintad.toCharArray(), (MainCanvas.WIDTH - width) >> 1, ytxt + (screen.fontCorrect.getHeight() >> 1) + ((screen.sprResultIcons.getHeight() - screen.fontCorrect.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
						screen.sprResultIcons.setFrame(1);
						screen.sprResultIcons.setPosition(((MainCanvas.WIDTH+width)>>1) - screen.sprResultIcons.getWidth() , ytxt + (screen.fontCorrect.getHeight()>>1));
						screen.sprResultIcons.paint(g);
						
					} else if (stage == 4 && showHintsMessage) {
						String hintad = Resources.resTexts[0].getHashedString(92) + " +6";
						int width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();
						screen.fontCorrect.drawString(g, hintad.toCharArray(), (MainCanvas.WIDTH - width) >> 1, ytxt + (screen.fontCorrect.getHeight() >> 1) + ((screen.sprResultIcons.getHeight() - screen.fontCorrect.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
						screen.sprResultIcons.setFrame(1);
						screen.sprResultIcons.setPosition(((MainCanvas.WIDTH+width)>>1) - screen.sprResultIcons.getWidth() , ytxt + (screen.fontCorrect.getHeight()>>1));
						screen.sprResultIcons.paint(g);
					}else if (stage == 5) {
						String hintad = null;
						int width = 0;
						if(winCounter < 40){
							hintad = Resources.resTexts[0].getHashedString(92) + " " + "+"+ (screen.scoreToUnlock[screen.iSelectedLevel-1] + 1);
							width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();
							screen.sprResultIcons.setFrame(0);
							winCounter++;
						}else if(winCounter == 40){
							hintad = Resources.resTexts[0].getHashedString(93) + " +" + timer / 1000 / 20;
							width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();
							screen.sprResultIcons.setFrame(1);
						}
						screen.fontCorrect.drawString(g, hintad.toCharArray(), (MainCanvas.WIDTH - width) >> 1, ytxt + (screen.fontCorrect.getHeight() >> 1) + ((screen.sprResultIcons.getHeight() - screen.fontCorrect.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
						screen.sprResultIcons.setPosition(((MainCanvas.WIDTH+width)>>1) - screen.sprResultIcons.getWidth() , ytxt + (screen.fontCorrect.getHeight()>>1));
						screen.sprResultIcons.paint(g);
					}
				}
			} else {
				if (dailyAfterRestart < stage) {
					if(stage == 5 && winCounter == 40){
						String hintad = Resources.resTexts[0].getHashedString(93) + " +" + timer / 1000 / 20;
						int width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();													
						screen.fontCorrect.drawString(g, hintad.toCharArray(), (MainCanvas.WIDTH - width) >> 1, ytxt + (screen.fontCorrect.getHeight() >> 1) + ((screen.sprResultIcons.getHeight() - screen.fontCorrect.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
						screen.sprResultIcons.setFrame(1);
						screen.sprResultIcons.setPosition(((MainCanvas.WIDTH+width)>>1) - screen.sprResultIcons.getWidth() , ytxt + (screen.fontCorrect.getHeight()>>1));
						screen.sprResultIcons.paint(g);
					}else{						
						String hintad = Resources.resTexts[0].getHashedString(92) + " " + "+"+ stage*2;
						int width = screen.fontCorrect.stringWidth(hintad.toCharArray())+screen.sprResultIcons.getWidth();													
						screen.fontCorrect.drawString(g, hintad.toCharArray(), (MainCanvas.WIDTH - width) >> 1, ytxt + (screen.fontCorrect.getHeight() >> 1) + ((screen.sprResultIcons.getHeight() - screen.fontCorrect.getHeight()) >> 1), Graphics.LEFT | Graphics.TOP);
						screen.sprResultIcons.setFrame(1);
						screen.sprResultIcons.setPosition(((MainCanvas.WIDTH+width)>>1) - screen.sprResultIcons.getWidth() , ytxt + (screen.fontCorrect.getHeight()>>1));
						screen.sprResultIcons.paint(g);
						if(stage == 5 && winCounter < 40){
							winCounter++;
						}
					}
				}
			}

		}

		/***************PAINT LOSE**********************/
		if (isLose) {

			String lose = Resources.resTexts[0].getHashedString(64);
			
			if(timeUp){
				lose = Resources.resTexts[0].getHashedString(94);
			}

			setTitleCenter(lose, screen.fontWrong, MainCanvas.WIDTH
					- screen.sprTable.getWidth());

			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontWrong.drawString(g, screen.prepText.getText(i)
						.toCharArray(), MainCanvas.WIDTH>>1, 
						MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetters.getHeight() << 1) 
						+ (screen.sprBtnLetters.getHeight() >> 1) - bottomOffY + i * screen.fontWrong.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
			}
		}

		if (bHint && !bPause) {
			paintHint(g);
		}

		if (bLicense && !bPause) {
			paintLicense(g);
		}

		if (bPause) {
			paintPause(g);
		}
		
		if(bConfirm){
			paintConfirm(g);
		}
		
		if (Profile.tutorial && !bPause
				&& (screen.tutorialStep == 2 || screen.tutorialStep == 4
						|| (screen.tutorialStep >= 6 && screen.tutorialStep <= 11) || screen.tutorialStep == -1)) {
			paintTutorial(g);
		}

		if(Profile.tutorial && !bPause)
			paintTutorialMsg(g);
	}
	
}
