package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

public class Game {
	private ScreenMain screen;
	private int selector;
	private int selectorHint;
	private int selectorConfirm;
	public int selectorPause;
	private int tablePauseHeight;
	private int tableConfirmHeight;
	private int tableTutorialHeight;
	private boolean bHint;
	private boolean bConfirm;
	public boolean bPause;
	private Rectangle[] rectLetters;
	private Rectangle rectUse;
	private Rectangle rectLicense;
	private Rectangle rectMainMenu;
	private Rectangle rectRestart;
	private Rectangle rectSound;
	private Rectangle rectYes;
	private Rectangle rectNo;
	private Rectangle[] rectHintBtns = new Rectangle[3];
	public boolean timeUp = false;
	public void paintPause(Graphics g) {
		((ScreenMain)screen).paintTable(g, ((ScreenMain)screen).sprTableS, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH - ((screen).sprTable.getWidth() << 1), tablePauseHeight);
		int y = MainCanvas.HEIGHT - tablePauseHeight >> 1;
		
		// title
		screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(20).toCharArray(), MainCanvas.WIDTH >> 1, y + screen.fontCorrect.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(67).toCharArray(), MainCanvas.WIDTH >> 1, y + (screen.fontCorrect.getHeight() << 1) + (screen.fontTableSmall.getHeight()>>1), Graphics.HCENTER | Graphics.VCENTER);
		
		// main menu
		((ScreenMain)screen).sprPause.setFrame(0);
		((ScreenMain)screen).sprPause.setPosition(rectMainMenu.x, rectMainMenu.y);
		((ScreenMain)screen).sprPause.paint(g);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(66).toCharArray(), MainCanvas.WIDTH >> 1, y + (screen.fontCorrect.getHeight() << 1) + (screen.fontTableSmall.getHeight() << 1) + (screen.fontTableSmall.getHeight()>>1) + ((ScreenMain)screen).sprPause.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
		
		// restart
		((ScreenMain)screen).sprPause.setFrame(1);
		((ScreenMain)screen).sprPause.setPosition(rectRestart.x, rectRestart.y);
		((ScreenMain)screen).sprPause.paint(g);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(9).toCharArray(), MainCanvas.WIDTH >> 1, y + (screen.fontCorrect.getHeight() << 1) + (screen.fontTableSmall.getHeight() << 2) + (screen.fontTableSmall.getHeight()>>1) + (((ScreenMain)screen).sprPause.getHeight() << 1), Graphics.HCENTER | Graphics.VCENTER);

		// sound
		if (((ScreenMain)screen).getMusic())
			((ScreenMain)screen).sprBtnUtility.setFrame(1);
		else
			((ScreenMain)screen).sprBtnUtility.setFrame(0);
		((ScreenMain)screen).sprBtnUtility.setPosition(rectSound.x, rectSound.y);
		((ScreenMain)screen).sprBtnUtility.paint(g);

		// back to game
		((ScreenMain)screen).sprBtnGame.setFrame(2);
		((ScreenMain)screen).sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth() - (((ScreenMain)screen).sprBtnGame.getWidth() >> 1), (MainCanvas.HEIGHT - tablePauseHeight >> 1) - (((ScreenMain)screen).sprBtnGame.getHeight() >> 1));
		((ScreenMain)screen).sprBtnGame.paint(g);
			
		// selector
		if (bPause && !bConfirm) {
			switch (selectorPause) {
			case 0: // menu
				((ScreenMain)screen).sprSelectorSmall.setFrame(0);
				((ScreenMain)screen).sprSelectorSmall.setPosition(rectMainMenu.getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth(), rectMainMenu.getCenterY());
				((ScreenMain)screen).sprSelectorSmall.paint(g);
				break;
				
			case 1: // restart
				((ScreenMain)screen).sprSelectorSmall.setFrame(0);
				((ScreenMain)screen).sprSelectorSmall.setPosition(rectRestart.getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth(), rectRestart.getCenterY());
				((ScreenMain)screen).sprSelectorSmall.paint(g);
				break;
				
			case 2: // sound
				((ScreenMain)screen).sprSelectorSmall.setFrame(0);
				((ScreenMain)screen).sprSelectorSmall.setPosition(rectSound.getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth(), rectSound.getCenterY());
				((ScreenMain)screen).sprSelectorSmall.paint(g);
				break;
				
			default: // continue
				((ScreenMain)screen).sprSelectorSmall.setFrame(0);
				((ScreenMain)screen).sprSelectorSmall.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth() - ((ScreenMain)screen).sprSelectorSmall.getWidth(), (MainCanvas.HEIGHT - tablePauseHeight >> 1));
				((ScreenMain)screen).sprSelectorSmall.paint(g);
				break;
			}
		}
	}

	public void paintConfirm(Graphics g) {
		if (timeUp) {
			setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH - ((screen).sprTableS.getWidth() << 2));
			
			// confirm
			tableConfirmHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + ((ScreenMain)screen).sprBtnUtility.getHeight();
			rectYes = new Rectangle(((screen).sprTableS.getWidth() << 1), (MainCanvas.HEIGHT + tableConfirmHeight - (screen).sprTableS.getHeight() >> 1) - ((ScreenMain)screen).sprBtnUtility.getHeight(), ((ScreenMain)screen).sprBtnUtility.getWidth(), ((ScreenMain)screen).sprBtnUtility.getHeight());
			rectNo = new Rectangle(MainCanvas.WIDTH - ((screen).sprTableS.getWidth() << 1) - ((ScreenMain)screen).sprBtnUtility.getWidth(), (MainCanvas.HEIGHT + tableConfirmHeight - (screen).sprTableS.getHeight() >> 1) - ((ScreenMain)screen).sprBtnUtility.getHeight(), ((ScreenMain)screen).sprBtnUtility.getWidth(), ((ScreenMain)screen).sprBtnUtility.getHeight());
		}
		if (selectorPause == 0) {
			setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH - ((screen).sprTableS.getWidth() << 2));
			
			// table
			((ScreenMain)screen).paintTable(g, ((ScreenMain)screen).sprTable, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH - ((screen).sprTableS.getWidth()*3), tableConfirmHeight);
			
			// text info
			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT - tableConfirmHeight >> 1) + (screen.fontTableSmall.getHeight()>>1) + i * screen.fontTableSmall.getHeight(), Graphics.TOP | Graphics.HCENTER);
			}
		}
		else if (selectorPause == 1) {
			setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH - ((screen).sprTableS.getWidth() << 2));
			
			// table
			((ScreenMain)screen).paintTable(g, ((ScreenMain)screen).sprTable, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH - ((screen).sprTableS.getWidth()*3), tableConfirmHeight);
			
			// text info
			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT - tableConfirmHeight >> 1) + (screen.fontTableSmall.getHeight()>>1) + i * screen.fontTableSmall.getHeight(), Graphics.TOP | Graphics.HCENTER);
			}
		}

		// yes/no buttons and selector
		((ScreenMain)screen).sprBtnUtility.setFrame(5);
		((ScreenMain)screen).sprBtnUtility.setPosition(rectYes.x, rectYes.y);
		((ScreenMain)screen).sprBtnUtility.paint(g);
		((ScreenMain)screen).sprBtnUtility.setFrame(4);
		((ScreenMain)screen).sprBtnUtility.setPosition(rectNo.x, rectNo.y);
		((ScreenMain)screen).sprBtnUtility.paint(g);
		if (timeUp || bPause) {
			if (bConfirm) {
				if (selectorConfirm == 1) {
					((ScreenMain)screen).sprSelectorSmall.setFrame(0);
					((ScreenMain)screen).sprSelectorSmall.setPosition(rectYes.x + (((ScreenMain)screen).sprBtnUtility.getWidth() >> 1) - ((ScreenMain)screen).sprSelectorSmall.getWidth(), rectYes.y + (((ScreenMain)screen).sprBtnUtility.getHeight() >> 1));
					((ScreenMain)screen).sprSelectorSmall.paint(g);
				}
				else if (selectorConfirm == 0) {
					((ScreenMain)screen).sprSelectorSmall.setFrame(0);
					((ScreenMain)screen).sprSelectorSmall.setPosition(rectNo.x + (((ScreenMain)screen).sprBtnUtility.getWidth() >> 1) - ((ScreenMain)screen).sprSelectorSmall.getWidth(), rectNo.y + (((ScreenMain)screen).sprBtnUtility.getHeight() >> 1));
					((ScreenMain)screen).sprSelectorSmall.paint(g);
				}
			}
		}
	}

	private int tutorialEnd = 0;
	public void paintTutorial(Graphics g) {
		int x = ((Profile.tutorial && (screen.tutorialStep == 2 || screen.tutorialStep == 4 ||
			(screen.tutorialStep >= 6 && screen.tutorialStep <= 10))) ? ((ScreenMain)screen).iShiftX : 0);
		if (bHint) {
			for (int i = 0; i < rectHintBtns.length; i++) {
				if (selectorHint == i) {
					((ScreenMain)screen).sprSelectorSmall.setFrame(0);
					((ScreenMain)screen).sprSelectorSmall.setPosition(rectHintBtns[i].getRight() - (((ScreenMain)screen).imgHint2.getWidth() >> 2) - ((ScreenMain)screen).sprSelectorSmall.getWidth() + x, rectHintBtns[i].getCenterY());
					((ScreenMain)screen).sprSelectorSmall.paint(g);
				}
			}
			if (selectorHint == -1) {
				((ScreenMain)screen).sprSelectorSmall.setFrame(0);
				((ScreenMain)screen).sprSelectorSmall.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth() - ((ScreenMain)screen).sprBtnGame.getWidth() - (((ScreenMain)screen).sprBtnGame.getWidth() >> 1) - (((ScreenMain)screen).sprSelectorSmall.getWidth() >> 1), (((ScreenMain)screen).sprTableS.getHeight() >> 2) + ((ScreenMain)screen).sprBtnGame.getHeight());
				((ScreenMain)screen).sprSelectorSmall.paint(g);
			}
			return;
		}
		
		if (screen.tutorialStep == 11) {
			setTitleCenter(Resources.resTexts[0].getHashedString(77), screen.fontTableSmall, MainCanvas.WIDTH - ((screen).sprTableS.getWidth()*3));
			
			// table
			tableTutorialHeight = (screen.iTextLines + 1) * screen.fontTableSmall.getHeight() + (screen.fontCorrect.getHeight() << 1);
			((ScreenMain)screen).paintTable(g, ((ScreenMain)screen).sprTableS, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH - ((((ScreenMain)screen).sprTableS).getWidth()<<1), tableTutorialHeight);
		
			// text info
			screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(76).toCharArray(), MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT - tableTutorialHeight >> 1) + (screen.fontCorrect.getHeight()), Graphics.HCENTER | Graphics.VCENTER);
			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT - tableTutorialHeight >> 1) + i * screen.fontTableSmall.getHeight() + (screen.fontCorrect.getHeight() << 1), Graphics.TOP | Graphics.HCENTER);
			}
		}
		else if (selector > -1) {
			((ScreenMain)screen).sprSelectorSmall.setFrame(0);
			((ScreenMain)screen).sprSelectorSmall.setPosition(rectLetters[selector].getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth() + x, rectLetters[selector].getCenterY());
			((ScreenMain)screen).sprSelectorSmall.paint(g);
		}
		else if (selector == -1) {
			((ScreenMain)screen).sprSelectorSmall.setFrame(0);
			((ScreenMain)screen).sprSelectorSmall.setPosition(rectUse.getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth() + x, rectUse.getCenterY());
			((ScreenMain)screen).sprSelectorSmall.paint(g);
		}
		else if (selector == -2) {
			((ScreenMain)screen).sprSelectorSmall.setFrame(0);
			((ScreenMain)screen).sprSelectorSmall.setPosition(rectLicense.getCenterX() - ((ScreenMain)screen).sprSelectorSmall.getWidth() + x, rectLicense.getCenterY());
			((ScreenMain)screen).sprSelectorSmall.paint(g);
		}
	}
}
