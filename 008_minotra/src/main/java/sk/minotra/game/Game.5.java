package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

public class Game {
	
	private ScreenMain screen;
	
	private int selector;					//pounters to choose letters or LET'S GO!
	private int selectorHint;
	private int selectorConfirm; 			//NO or YES
	public int selectorPause;
	private int tablePauseHeight;
	private int tableConfirmHeight;
	private int tableTutorialHeight;
	
	private boolean bHint;
	private boolean bConfirm;
	public boolean bPause;
	
	private Rectangle[] rectLetters;		//letters positions (event handler)
	private Rectangle rectUse;				// USE button
	private Rectangle rectLicense;			// License button
	private Rectangle rectMainMenu;			// Main Menu Pause button
	private Rectangle rectRestart;			// Restart Pause button
	private Rectangle rectSound;			// Sound Pause button
	private Rectangle rectYes;				// YES button
	private Rectangle rectNo;				// NO button
	private Rectangle[] rectHintBtns = new Rectangle[3];	// hint buttons
	
	public boolean timeUp = false;
	
	public void paintPause(Graphics g) {
		screen.paintTable(g, ScreenMain.sprTableS, (MainCanvas.WIDTH>>1), MainCanvas.HEIGHT>>1, MainCanvas.WIDTH-(ScreenMain.sprTable.getWidth()<<1), tablePauseHeight);
		int y = (MainCanvas.HEIGHT-tablePauseHeight)>>1;
		
		screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(20).toCharArray(), MainCanvas.WIDTH>>1, y+screen.fontCorrect.getHeight(), Graphics.HCENTER|Graphics.VCENTER);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(67).toCharArray(), MainCanvas.WIDTH>>1, y+(screen.fontCorrect.getHeight()<<1)+(screen.fontTableSmall.getHeight()>>1), Graphics.HCENTER|Graphics.VCENTER);
		screen.sprPause.setFrame(0);
		screen.sprPause.setPosition(rectMainMenu.x, rectMainMenu.y);
		screen.sprPause.paint(g);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(66).toCharArray(), MainCanvas.WIDTH>>1, y+(screen.fontCorrect.getHeight()<<1)+(screen.fontTableSmall.getHeight()<<1)+(screen.fontTableSmall.getHeight()>>1)+screen.sprPause.getHeight(), Graphics.HCENTER|Graphics.VCENTER);
		screen.sprPause.setFrame(1);
		screen.sprPause.setPosition(rectRestart.x, rectRestart.y);
		screen.sprPause.paint(g);
		screen.fontTableSmall.drawString(g, Resources.resTexts[0].getHashedString(9).toCharArray(), MainCanvas.WIDTH>>1, y+(screen.fontCorrect.getHeight()<<1)+(screen.fontTableSmall.getHeight()<<2)+(screen.fontTableSmall.getHeight()>>1)+(screen.sprPause.getHeight()<<1), Graphics.HCENTER|Graphics.VCENTER);
		//Sound
		if (screen.getMusic()) {
			screen.sprBtnUtility.setFrame(1);
		} else {
			screen.sprBtnUtility.setFrame(0);
		}
		screen.sprBtnUtility.setPosition(rectSound.x, rectSound.y);
		screen.sprBtnUtility.paint(g);
		
		screen.sprBtnGame.setFrame(2);
		screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprTableS.getWidth()-(screen.sprBtnGame.getWidth()>>1), ((MainCanvas.HEIGHT-tablePauseHeight)>>1)-(screen.sprBtnGame.getHeight()>>1));
		screen.sprBtnGame.paint(g);
		
		if (bPause && !bConfirm) {
			switch (selectorPause) {
			case 0:
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectMainMenu.getCenterX()-screen.sprSelectorSmall.getWidth(), rectMainMenu.getCenterY());
				screen.sprSelectorSmall.paint(g);
				break;
			case 1:
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectRestart.getCenterX()-screen.sprSelectorSmall.getWidth(), rectRestart.getCenterY());
				screen.sprSelectorSmall.paint(g);
				break;
			case 2:
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectSound.getCenterX()-screen.sprSelectorSmall.getWidth(), rectSound.getCenterY());
				screen.sprSelectorSmall.paint(g);
				break;
			default:
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(MainCanvas.WIDTH-screen.sprTableS.getWidth()-screen.sprSelectorSmall.getWidth(), (MainCanvas.HEIGHT-tablePauseHeight)>>1);
				screen.sprSelectorSmall.paint(g);
				break;
			}
		}
	}
	
	public void paintConfirm(Graphics g) {
		if (timeUp) {
			setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH-(screen.sprTableS.getWidth()<<2));
			tableConfirmHeight = (screen.iTextLines+1)*screen.fontTableSmall.getHeight()+screen.sprBtnUtility.getHeight();
			
			rectYes = new Rectangle(((ScreenMain.sprTableS.getWidth())<<1), ((MainCanvas.HEIGHT+tableConfirmHeight-ScreenMain.sprTableS.getHeight())>>1)-screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());
			rectNo = new Rectangle(MainCanvas.WIDTH-(ScreenMain.sprTableS.getWidth()<<1)-screen.sprBtnUtility.getWidth(), ((MainCanvas.HEIGHT+tableConfirmHeight-ScreenMain.sprTableS.getHeight())>>1)-screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight());
		}
		if (selectorPause == 0) {
			setTitleCenter(Resources.resTexts[0].getHashedString(73), screen.fontTableSmall, MainCanvas.WIDTH-(screen.sprTableS.getWidth()<<2));
			screen.paintTable(g, ScreenMain.sprTable, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, MainCanvas.WIDTH-(screen.sprTableS.getWidth()*3), tableConfirmHeight);
			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH>>1, ((MainCanvas.HEIGHT-tableConfirmHeight)>>1)+(screen.fontTableSmall.getHeight()>>1)+i*screen.fontTableSmall.getHeight(), Graphics.HCENTER|Graphics.TOP);
			}
		} else if (selectorPause == 1) {
			setTitleCenter(Resources.resTexts[0].getHashedString(95), screen.fontTableSmall, MainCanvas.WIDTH-(screen.sprTableS.getWidth()<<2));
			screen.paintTable(g, ScreenMain.sprTable, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, MainCanvas.WIDTH-(screen.sprTableS.getWidth()*3), tableConfirmHeight);
			for (int i = 0; i < screen.iTextLines; i++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH>>1, ((MainCanvas.HEIGHT-tableConfirmHeight)>>1)+(screen.fontTableSmall.getHeight()>>1)+i*screen.fontTableSmall.getHeight(), Graphics.HCENTER|Graphics.TOP);
			}
		}
		screen.sprBtnUtility.setFrame(5);
		screen.sprBtnUtility.setPosition(rectYes.x, rectYes.y);
		screen.sprBtnUtility.paint(g);
		screen.sprBtnUtility.setFrame(4);
		screen.sprBtnUtility.setPosition(rectNo.x, rectNo.y);
		screen.sprBtnUtility.paint(g);
		if (timeUp || bPause) {
			if (bConfirm) {
				if (selectorConfirm == 1) {
					screen.sprSelectorSmall.setFrame(0);
					screen.sprSelectorSmall.setPosition(rectYes.x+(screen.sprBtnUtility.getWidth()>>1)-screen.sprSelectorSmall.getWidth(), rectYes.y+(screen.sprBtnUtility.getHeight()>>1));
					screen.sprSelectorSmall.paint(g);
				} else if (selectorConfirm == 0) {
					screen.sprSelectorSmall.setFrame(0);
					screen.sprSelectorSmall.setPosition(rectNo.x+(screen.sprBtnUtility.getWidth()>>1)-screen.sprSelectorSmall.getWidth(), rectNo.y+(screen.sprBtnUtility.getHeight()>>1));
					screen.sprSelectorSmall.paint(g);
				}
			}
		}
	}
	
	private int tutorialEnd = 0;
	
	public void paintTutorial(Graphics g) {
		int offsetX = 0;
		if (Profile.tutorial && (screen.tutorialStep == 2 || screen.tutorialStep == 4 || screen.tutorialStep >= 6 && screen.tutorialStep <= 10)) {
			offsetX = screen.iShiftX;
		}
		if (bHint) {
			for (int i = 0; i < rectHintBtns.length; i++) {
				if (selectorHint == i) {
					screen.sprSelectorSmall.setFrame(0);
					screen.sprSelectorSmall.setPosition(rectHintBtns[i].getRight()-(screen.imgHint2.getWidth()>>2)-screen.sprSelectorSmall.getWidth()+offsetX, rectHintBtns[i].getCenterY());
					screen.sprSelectorSmall.paint(g);
				}
			}
			if (selectorHint == -1) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(MainCanvas.WIDTH-screen.sprTableS.getWidth()-screen.sprBtnGame.getWidth()-(screen.sprBtnGame.getWidth()>>1)-(screen.sprSelectorSmall.getWidth()>>1), (screen.sprTableS.getHeight()>>2)+screen.sprBtnGame.getHeight());
				screen.sprSelectorSmall.paint(g);
			}
		} else {
			//Tutorial
			if (screen.tutorialStep == 11) {
				setTitleCenter(Resources.resTexts[0].getHashedString(77), screen.fontTableSmall, MainCanvas.WIDTH-(screen.sprTableS.getWidth()*3));
				tableTutorialHeight = (screen.iTextLines+1)*screen.fontTableSmall.getHeight()+(screen.fontCorrect.getHeight()<<1);
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, MainCanvas.WIDTH-(screen.sprTableS.getWidth()*2), tableTutorialHeight);
				screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(76).toCharArray(), MainCanvas.WIDTH>>1, ((MainCanvas.HEIGHT-tableTutorialHeight)>>1)+screen.fontCorrect.getHeight(), Graphics.HCENTER|Graphics.VCENTER);
				for (int i = 0; i < screen.iTextLines; i++) {
					screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH>>1, ((MainCanvas.HEIGHT-tableTutorialHeight)>>1)+i*screen.fontTableSmall.getHeight()+(screen.fontCorrect.getHeight()<<1), Graphics.HCENTER|Graphics.TOP);
				}
				return;
			} 
			
			if (selector > -1) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectLetters[selector].getCenterX()-screen.sprSelectorSmall.getWidth()+offsetX, rectLetters[selector].getCenterY());
				screen.sprSelectorSmall.paint(g);
			} else if (selector == -1) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectUse.getCenterX()-screen.sprSelectorSmall.getWidth()+offsetX, rectUse.getCenterY());
				screen.sprSelectorSmall.paint(g);
			} else if (selector == -2) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectLicense.getCenterX()-screen.sprSelectorSmall.getWidth()+offsetX, rectLicense.getCenterY());
				screen.sprSelectorSmall.paint(g);
			}
		}
	}
	
}
