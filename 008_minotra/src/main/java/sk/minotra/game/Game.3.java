package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;

public class Game {
	private ScreenMain screen;

	private boolean isWin;
	private boolean isLose;
	private int tableGameHeight;
	private boolean showHintsMessage;
	private boolean bHint;
	private boolean bConfirm;
	public boolean bPause;
	public static int stage;

	private Image image;
	private int bottomOffY;
	public int dailyAfterRestart = 0;

	private int timer = 180000;
	public boolean timeUp = false;

	private int winCounter = 0;

	private int tmp = -1;

	public void paint(Graphics g) {
		this.screen.paintBg(g);
		this.screen.paintTable(g, ScreenMain.sprTable, MainCanvas.WIDTH >> 1, tableGameHeight >> 1,
				MainCanvas.WIDTH - ScreenMain.sprTable.getWidth(), tableGameHeight);
		g.drawImage(image,
				((MainCanvas.WIDTH - image.getWidth()) >> 1),
				(tableGameHeight - (ScreenMain.sprTable.getHeight() >> 1)
						- image.getHeight() - (ScreenMain.sprBtnLetters.getHeight() << 1)) >> 1,
				Graphics.TOP | Graphics.LEFT);
		paintBottomButtons(g);
		paintLetters(g);

		if (isWin) {
			String tmp = Resources.resTexts[0].getHashedString(63);
			if (stage == 5) {
				tmp = Resources.resTexts[0].getHashedString(72);
			}
			this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
					(MainCanvas.WIDTH >> 1),
					(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
							- (ScreenMain.sprBtnLetters.getHeight() << 1)
							+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY),
					Graphics.HCENTER | Graphics.VCENTER);

			if (!this.screen.dailyStarted) {
				if (Profile.completedLevels[this.screen.iSelectedLevel - 1] == 0) {
					if ((stage == 2) && showHintsMessage) {
						tmp = Resources.resTexts[0].getHashedString(92) + " +3";
						int tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
						this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
								(MainCanvas.WIDTH - tmpWidth) >> 1,
								(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
											- (ScreenMain.sprBtnLetters.getHeight() << 1)
											+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY)
											+ (this.screen.fontCorrect.getHeight() >> 1)
											+ ((ScreenMain.sprResultIcons.getHeight() - this.screen.fontCorrect.getHeight()) >> 1),
								Graphics.TOP | Graphics.LEFT);
						
						ScreenMain.sprResultIcons.setFrame(1);
						ScreenMain.sprResultIcons.setPosition(((MainCanvas.WIDTH + tmpWidth) >> 1) - ScreenMain.sprResultIcons.getWidth(),
								(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
										- (ScreenMain.sprBtnLetters.getHeight() << 1)
										+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY) + (this.screen.fontCorrect.getHeight() >> 1));
						ScreenMain.sprResultIcons.paint(g);
					}
					else 
						if ((stage == 4) && showHintsMessage) {
							tmp = Resources.resTexts[0].getHashedString(92) + " +6";
							int tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
							this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
									(MainCanvas.WIDTH - tmpWidth) >> 1,
									(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
												- (ScreenMain.sprBtnLetters.getHeight() << 1)
												+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY)
												+ (this.screen.fontCorrect.getHeight() >> 1) 
												+ ((ScreenMain.sprResultIcons.getHeight() - this.screen.fontCorrect.getHeight()) >> 1),
									Graphics.TOP | Graphics.LEFT);
							ScreenMain.sprResultIcons.setFrame(1);
							ScreenMain.sprResultIcons.setPosition(((MainCanvas.WIDTH + tmpWidth) >> 1) - ScreenMain.sprResultIcons.getWidth(),
									(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
											- (ScreenMain.sprBtnLetters.getHeight() << 1)
											+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY) + (this.screen.fontCorrect.getHeight() >> 1));
							ScreenMain.sprResultIcons.paint(g);
						}
						else
							if (stage == 5) {
								tmp = null;
								int tmpWidth = 0; 
								if (winCounter < 40) {
									tmp = Resources.resTexts[0].getHashedString(92)
											+ " +"
											+ (this.screen.scoreToUnlock[this.screen.iSelectedLevel - 1] + 1);
									tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
									ScreenMain.sprResultIcons.setFrame(0);
									winCounter++;
								}
								else 
									if(winCounter == 40) {
										tmp = Resources.resTexts[0].getHashedString(93)
												+ " +"
												+ (int)((timer/1000)/10);
										tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
										ScreenMain.sprResultIcons.setFrame(1);
									}
								this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
										(MainCanvas.WIDTH - tmpWidth) >> 1,
										(MainCanvas.HEIGHT
												- ScreenMain.sprBtnGame.getHeight()
												- (ScreenMain.sprBtnLetters.getHeight() << 1)
												+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY) + (this.screen.fontCorrect.getHeight() >> 1)
												+ ((ScreenMain.sprResultIcons.getHeight() - this.screen.fontCorrect.getHeight()) >> 1),
										Graphics.TOP | Graphics.LEFT);

								ScreenMain.sprResultIcons.setPosition(((MainCanvas.WIDTH + tmpWidth) >> 1) - ScreenMain.sprResultIcons.getWidth(),
										MainCanvas.HEIGHT
										- ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetters.getHeight() << 1)
										+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY + (this.screen.fontCorrect.getHeight() >> 1));
								ScreenMain.sprResultIcons.paint(g);
							}
				}
			}
			else {
				if (dailyAfterRestart < stage) {
					if (stage == 5 && winCounter == 40) {
						tmp = Resources.resTexts[0].getHashedString(93)
								+ " +"
								+ (int)((timer/1000)/10);
						int tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
						this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
								(MainCanvas.WIDTH - tmpWidth) >> 1,
								(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetters.getHeight() << 1)
										+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY) + (this.screen.fontCorrect.getHeight() >> 1)
										+ ((ScreenMain.sprResultIcons.getHeight() - this.screen.fontCorrect.getHeight()) >> 1),
								Graphics.TOP | Graphics.LEFT);

						ScreenMain.sprResultIcons.setFrame(1);
						ScreenMain.sprResultIcons.setPosition(((MainCanvas.WIDTH + tmpWidth) >> 1) - ScreenMain.sprResultIcons.getWidth(),
								MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetters.getHeight() << 1)
								+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY + (this.screen.fontCorrect.getHeight() >> 1));
						ScreenMain.sprResultIcons.paint(g);
					}
					else
					{
						tmp = Resources.resTexts[0].getHashedString(92) + " +" + stage;
						int tmpWidth = this.screen.fontCorrect.stringWidth(tmp.toCharArray()) + ScreenMain.sprResultIcons.getWidth();
						this.screen.fontCorrect.drawString(g, tmp.toCharArray(),
								(MainCanvas.WIDTH - tmpWidth) >> 1,
								(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() 
										- (ScreenMain.sprBtnLetters.getHeight() << 1)
										+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY) + (this.screen.fontCorrect.getHeight() >> 1)
										+ ((ScreenMain.sprResultIcons.getHeight() - this.screen.fontCorrect.getHeight()) >> 1),
								Graphics.TOP | Graphics.LEFT);

						ScreenMain.sprResultIcons.setFrame(1);
						ScreenMain.sprResultIcons.setPosition(((MainCanvas.WIDTH + tmpWidth) >> 1) - ScreenMain.sprResultIcons.getWidth(),
								MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - (ScreenMain.sprBtnLetters.getHeight() << 1) 
								+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY + (this.screen.fontCorrect.getHeight() >> 1));
						ScreenMain.sprResultIcons.paint(g);
						if (stage == 5 && winCounter < 40)
							winCounter++;
					}
				}
			}
		}

		if (isLose) {
			String tmp = Resources.resTexts[0].getHashedString(64);
			if (timeUp) {
				tmp = Resources.resTexts[0].getHashedString(94);
			}
			setTitleCenter(
					tmp,
					this.screen.fontWrong, MainCanvas.WIDTH - ScreenMain.sprTable.getWidth());
			for (int i = 0; i < this.screen.iTextLines; i++) {
				this.screen.fontWrong.drawString(g,
						this.screen.prepText.getText(i).toCharArray(), (MainCanvas.WIDTH >> 1),
						(MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight()
								- (ScreenMain.sprBtnLetters.getHeight() << 1)
								+ (ScreenMain.sprBtnLetters.getHeight() >> 1) - bottomOffY)	
								+ i * this.screen.fontWrong.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
			}

		}

		if (bHint && !bPause) {
			paintHint(g);
		}

		if (bPause)
			paintPause(g);

		if (bConfirm)
			paintConfirm(g);

		if (Profile.tutorial) {
			if (!bPause &&
					(this.screen.tutorialStep == 2
					|| this.screen.tutorialStep == 4
					|| (this.screen.tutorialStep >= 6 && this.screen.tutorialStep <= 11)
					|| this.screen.tutorialStep == -1))
				paintTutorial(g);
		}
		if (Profile.tutorial) {
			if (!bPause)
				paintTutorialMsg(g);
		}
	}
}
