package sk.minotra.game;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

public class Game {

	private int timer = 180000;
	private int timerSec = 0;
	private int timerMin = 0;
	public boolean timeUp = false;
	

	private int winCounter = 0;
	
	private int animPos = -1; 
	private boolean anim = false;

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

	private String licenseType;
	private int flagFrame;
	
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
	
	public static int stage = 0;
	
	public boolean tutorialMsg;
	
	public boolean bTutorialTable;

	private int tutorialTextLinesTitle; 
	private int tutorialTextLinesText;

	private PreparedText tutorialPrepTextTitle;
	private PreparedText tutorialPrepTextText;

	private Image image;

	private String[] letters;
	private String [] guessedLetters;
	private String [] lockedLetters;
	
	private Rectangle[] rectLetters;
	private Rectangle rectUse;
	private Rectangle rectLicense;	
	private Rectangle rectFlag;
	private Rectangle rectMainMenu;
	private Rectangle rectRestart;
	private Rectangle rectSound;
	private Rectangle rectYes;
	private Rectangle rectNo;
	
	private Rectangle[] rectHintBtns = new Rectangle[3]; 
	
	private int bottomOffX;
	private int bottomOffY;

	public int dailyAfterRestart = 0;

	public Game(ScreenMain screen) {
		this.screen = screen;
	}

	public void init(int lvl) {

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
		
		if (screen.tutorialStep == 6) {
			tutorialMsg = false;
		} else {
			tutorialMsg = true;
		}
		bTutorialTable = true;

		if (screen.dailyStarted) {
			// daily levels pack the set and its stage (1..5) into one number
			System.out.println("lvl: " + lvl);
			int dailyStage = lvl % 5;
			if (dailyStage == 0) {
				dailyStage = 5;
			}
			System.out.println("DailyStage: " + dailyStage);
			lvl = (lvl - dailyStage) / 5 + 1;
			System.out.println("set: " + lvl);
			
			Level.loadLevel(lvl, dailyStage);
			licenseType = Level.license[(lvl - 1) * 5 + (dailyStage - 1)];
		} else {
			Level.loadLevel(lvl, stage + 1);
			licenseType = Level.license[(lvl - 1) * 5 + stage];
		}
		flagFrame = Level.country[lvl - 1];
		
		if (licenseType.equals("p")) {
			licenseType = Resources.resTexts[0].getHashedString(62);
		} else if (licenseType.equals("s")) {
			licenseType = Resources.resTexts[0].getHashedString(97);
		} else if (licenseType.equals("PD1")) {
			licenseType = Resources.resTexts[0].getHashedString(99);
		} else if (licenseType.equals("PD2")) {
			licenseType = Resources.resTexts[0].getHashedString(100);
		} else if (licenseType.equals("PD3")) {
			licenseType = Resources.resTexts[0].getHashedString(101);
		} else if (licenseType.equals("PD4")) {
			licenseType = Resources.resTexts[0].getHashedString(102);
		} else if (licenseType.equals("PD5")) {
			licenseType = Resources.resTexts[0].getHashedString(103);
		} else {
			licenseType = Resources.resTexts[0].getHashedString(98);
		}
		
		image = Level.image;
		letters = Level.letters;
		
		length = Level.letters.length;
		firstnameLength = Level.firstname.length;
		surnameLength = Level.surname.length;
		
		guessedLetters = new String [firstnameLength + surnameLength];
		
		int counter = 0;
		for(int i = 0; i < Level.firstname.length; i++) {
			if (Level.firstname[i].equals(" ")) {
				guessedLetters[counter] = " ";				
			}
			
			if (Level.firstname[i].equals("'")) {
				guessedLetters[counter] = "'";				
			}
			
			counter++;
		}
		
		for(int i = 0; i < Level.surname.length; i++) {
			if (Level.surname[i].equals(" ")) {
				guessedLetters[counter] = " ";				
			}
			if (Level.surname[i].equals("'")) {
				guessedLetters[counter] = "'";				
			}
			counter++;
		}
		
		lockedLetters = new String [firstnameLength + surnameLength];
		
		selector = 0;
		selectorHint = -2;
		selectorPause = -2;
		selectorConfirm = 0;
		
		rectLetters = new Rectangle[length];

		if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
			bottomOffY = screen.sprBtnGame.getWidth() >> 2;
			bottomOffX = (MainCanvas.WIDTH - (screen.sprBtnGame.getWidth()*2) - screen.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth() - bottomOffY) >> 1;
			tableGameHeight = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - screen.sprBtnLetter.getHeight()*2 - screen.sprBtnLetter.getHeight()/2 - bottomOffY;
			tableHintHeight = tableGameHeight - screen.sprTable.getHeight()/2 - screen.sprBtnLetters.getHeight()*2 - screen.sprTable.getHeight()/4 - bottomOffY;
		} else {
			bottomOffX = (MainCanvas.WIDTH - screen.sprBtnGame.getWidth()*2 - screen.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth())/5;
			bottomOffY = (MainCanvas.WIDTH - screen.sprBtnGame.getWidth()*2 - screen.sprTimerBg.getWidth() - ScreenMain.imgQuestionBarBg.getWidth())/5;
			tableGameHeight = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - screen.sprBtnLetter.getHeight()*2 - screen.sprBtnLetter.getHeight()/2 - bottomOffX;			
			tableHintHeight = tableGameHeight - screen.sprTable.getHeight()/2 - screen.sprBtnLetters.getHeight()*2 - screen.sprTable.getHeight()/4 - bottomOffX;
		}
		
		tablePauseHeight = (screen.fontTable.getHeight()*2) + screen.fontTableSmall.getHeight()*6 + screen.sprPause.getHeight()*2 + screen.sprBtnUtility.getHeight();

		setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH - (screen.sprTableS.getWidth()<<2));
		
		rectMainMenu = new Rectangle((MainCanvas.WIDTH - screen.sprPause.getWidth())>>1, ((MainCanvas.HEIGHT - tablePauseHeight)>>1) + (screen.fontCorrect.getHeight()<<1) + (screen.fontTableSmall.getHeight()) + (screen.fontTableSmall.getHeight()/2), screen.sprPause.getWidth(), screen.sprPause.getHeight());
		rectRestart = new Rectangle((MainCanvas.WIDTH - screen.sprPause.getWidth())>>1, ((MainCanvas.HEIGHT - tablePauseHeight)>>1) + (screen.fontCorrect.getHeight()<<1) + (screen.fontTableSmall.getHeight()*3) + (screen.fontTableSmall.getHeight()/2) + screen.sprPause.getHeight(), screen.sprPause.getWidth(), screen.sprPause.getHeight());
		rectSound = new Rectangle((MainCanvas.WIDTH - screen.sprBtnUtility.getWidth())>>1, ((MainCanvas.HEIGHT - tablePauseHeight)>>1) + (screen.fontCorrect.getHeight()<<1) + (screen.fontTableSmall.getHeight()*5) + (screen.fontTableSmall.getHeight()>>1) + (screen.sprPause.getHeight()<<1), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());

		int offY = (tableHintHeight - (screen.fontCorrect.getHeight()<<1) - (screen.sprTableS.getHeight()>>2) - (ScreenMain.imgHint2.getHeight()*3))>>2;
		for(int i=0;i<rectHintBtns.length;i++) {
			rectHintBtns[i] = new Rectangle((MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth()>>1) - (ScreenMain.imgHint2.getWidth()>>1)), (screen.sprTableS.getHeight()>>2) + (screen.fontCorrect.getHeight()<<1) + offY + (i*(offY + ScreenMain.imgHint2.getHeight())), ScreenMain.imgHint2.getWidth()>>1, ScreenMain.imgHint2.getHeight());
		}

		timer = 3 * 60000;
		timerSec = timer / 1000 % 60;
		timerMin = timer / 60000 % 60;

		int offX = 0;
		int tmp = 0;

		if (length > 5) {
			offX = (MainCanvas.WIDTH - (6*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3)))) >>1; 
			for(int j = 0; j < 6; j++) {
				if (tmp < length) {	
					if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()<<1) - (screen.sprBtnLetter.getHeight()>>1) - bottomOffY, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					} else {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()<<1) - (screen.sprBtnLetter.getHeight()>>1) - bottomOffX, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					}
					tmp++;
				}
			}
			
			offX = (MainCanvas.WIDTH - ((length-6)*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3)))) >>1;
			for(int j = 0; j < length - 6; j++) {
				if (tmp < length) {
					if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()) - (screen.sprBtnLetter.getHeight()>>2) - bottomOffY, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					} else {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()) - (screen.sprBtnLetter.getHeight()>>2) - bottomOffX, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					}
					tmp++;
				}
			}
		} else {
			offX = (MainCanvas.WIDTH - (length*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3)))) >> 1;
			
			for(int j = 0; j < length; j++) {
				if (tmp < length) {
					if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()<<1) - (screen.sprBtnLetter.getHeight()>>1) - bottomOffY, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					} else {
						rectLetters[tmp] = new Rectangle(offX+(j*(screen.sprBtnLetter.getWidth()+(screen.sprBtnLetter.getWidth()>>3))), MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - (screen.sprBtnLetter.getHeight()<<1) - (screen.sprBtnLetter.getHeight()>>1) - bottomOffX, screen.sprBtnLetter.getWidth(), screen.sprBtnLetter.getHeight());
					}
					tmp++;
				}
			}
		}

		rectUse = new Rectangle(screen.sprTable.getWidth(), screen.sprTable.getHeight()>>1, screen.imgHint.getWidth(), screen.imgHint.getHeight()>>1);		
		rectLicense = new Rectangle(MainCanvas.WIDTH - screen.sprTable.getWidth()-screen.sprBtnGame.getWidth(), screen.sprTable.getHeight()>>1, screen.sprBtnGame.getWidth(), screen.sprBtnGame.getHeight());

		rectFlag = new Rectangle(MainCanvas.WIDTH - (screen.sprTable.getWidth()>>2)*3 - screen.sprFlags.getWidth(), ((tableGameHeight - (screen.sprTable.getHeight()>>1) + image.getHeight() - (screen.sprBtnLetters.getHeight()<<1))>>1) - screen.sprFlags.getHeight(), screen.sprFlags.getWidth(), screen.sprFlags.getHeight());

		isInited = true;

		if (Profile.tutorial) {
			if (screen.tutorialStep == 2) {
				for(int i = 0; i < guessedLetters.length; i++) {
					if (guessedLetters[i] == null) {
						for(int j = 0; j < length; j++) {
							if (letters[j] != null && Level.firstname[i].equals(String.valueOf(letters[j].charAt(0)))) {
								selector = j;
								return;
							}
						}
						break;
					}
				}
			}
			if (screen.tutorialStep == 6) {
				for(int i = 0; i < guessedLetters.length; i++) {
					if (guessedLetters[i] == null) {
						for(int j = 0; j < length; j++) {
							if (letters[j] != null && Level.firstname[i].equals(String.valueOf(letters[j].charAt(0))) == false && Level.firstname[3].equals(String.valueOf(letters[j].charAt(0))) == false) {
								selector = j;
								return;
							}
						}
						break;
					}
				}
			}
		}
	}

}
