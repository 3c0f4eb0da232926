package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.graphics.GFont;
import sk.minotra.screen.ScreenMain;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

public class Game {
	private ScreenMain screen;
	private boolean isWin;
	public boolean bPause;
	

	private boolean bHint;
	private boolean bLicense;

	private Rectangle[] rectHintBtns = new Rectangle[3];

	private int selectorHint;
	
	private int tableLicenseHeight;
	
	private int tableHintHeight;

	private int noHints;
	

	

	public void paintHint(Graphics g) {
		screen.paintTable(g, screen.sprTableS, MainCanvas.WIDTH >> 1,
				(tableHintHeight >> 1) + (screen.sprTableS.getHeight() >> 2), MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 1),
				tableHintHeight);
		screen.sprBtnGame.setFrame(2);
		if(MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160){
			screen.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth() - screen.sprBtnGame.getWidth() - (screen.sprTableS.getWidth() >> 2), (screen.sprTableS.getHeight() >> 2) + (screen.sprTableS.getHeight() >> 1) );
		} else{
			screen.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth() - screen.sprBtnGame.getWidth() - (screen.sprTableS.getWidth() >> 1), (screen.sprTableS.getHeight() >> 2) + (screen.sprTableS.getHeight() >> 1) );
		}
		
		screen.sprBtnGame.paint(g);
		screen.fontCorrect.drawString(g, Resources.resTexts[0]
				.getHashedString(88).toCharArray(), MainCanvas.WIDTH >> 1, (screen.sprTableS.getHeight() >> 2)
				+ screen.fontCorrect.getHeight(), 3);
		int middleHei = ((tableHintHeight - (screen.fontCorrect.getHeight()*2)) -(screen.sprTableS.getHeight() >> 2))
				- (screen.imgHint2.getHeight() * 3);
		middleHei = middleHei >> 2;
		for (int i = 0; i < 3; i++) {
			int maxWidth = MainCanvas.WIDTH - (screen.sprTableS.getWidth() * 3) - (screen.sprTableS.getWidth() >> 1) - screen.imgHint2.getWidth();

			int yPos = (screen.sprTableS.getHeight() >> 2)
					+ (screen.fontCorrect.getHeight()*2)
					+ middleHei + i
					* (middleHei + (screen.imgHint2.getHeight()))
					+ (screen.imgHint2.getHeight() >> 1)
					- (screen.fontTableSmall.getHeight());

			g.drawImage(screen.imgHint2, MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1)
					- screen.imgHint2.getWidth(), (screen.sprTableS.getHeight() >> 2)
					+ (screen.fontCorrect.getHeight()*2) + middleHei + i
					* (middleHei + (screen.imgHint2.getHeight())), Graphics.TOP
					| Graphics.LEFT);
			
			if (i == 0) {
				if(noHints == 1){
					screen.fontWrong.drawString(g,
							"3".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
				} else {
					screen.fontCorrect.drawString(g,
							"3".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
				}
				setTitleCenter(Resources.resTexts[0]
						.getHashedString(69), screen.fontTableSmall, maxWidth);
			} else if (i == 1) {

				if(noHints == 2){
					screen.fontWrong.drawString(g,
							"10".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
					} else {
					screen.fontCorrect.drawString(g,
							"10".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2)+ (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
				}
				if(MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160){
					setTitleCenter(Resources.resTexts[0]
					.getHashedString(96), screen.fontTableSmall, maxWidth);
				} else{
					setTitleCenter(Resources.resTexts[0]
						.getHashedString(70), screen.fontTableSmall, maxWidth);
				}
			} else {

				if(noHints == 3){
					screen.fontWrong.drawString(g,
							"20".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
				} else {
					screen.fontCorrect.drawString(g,
							"20".toCharArray(),
							MainCanvas.WIDTH - screen.sprTableS.getWidth() - (screen.sprTableS.getWidth() >> 1) -( (screen.imgHint2.getWidth() >> 2) * 3),
							(screen.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight()*2)+ (screen.imgHint2.getHeight() >> 1) + middleHei+ i
									* (middleHei + (screen.imgHint2.getHeight())), 3);
				}
				setTitleCenter(Resources.resTexts[0]
						.getHashedString(71), screen.fontTableSmall, maxWidth);
			}

			if (screen.iTextLines == 1) {
				yPos += screen.fontTableSmall.getHeight() >> 1;
			}

			for (int j = 0; j < screen.iTextLines; j++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(j)
						.toCharArray(), (screen.sprTableS.getWidth() >> 1) * 3, yPos + (j)
						* screen.fontTableSmall.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
		}
		if (isWin || bPause || !bHint || bLicense || Profile.tutorial) {
			return;
		}
		for (int i = 0; i < rectHintBtns.length; i++) {
			if (selectorHint == i) {
				screen.sprSelectorSmall.setFrame(0);
				screen.sprSelectorSmall.setPosition(rectHintBtns[i].getRight()
						- (screen.imgHint2.getWidth() >> 2)
						- screen.sprSelectorSmall.getWidth(), rectHintBtns[i]
						.getCenterY());
				screen.sprSelectorSmall.paint(g);
			}
		}
		if (selectorHint == -1) {
			screen.sprSelectorSmall.setFrame(0);
			if (MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160) {
				screen.sprSelectorSmall.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth()
								- screen.sprBtnGame.getWidth() - (screen.sprTableS.getWidth() >> 2) - (screen.sprSelectorSmall.getWidth() >> 1),
								(screen.sprTableS.getHeight() >> 2) + (screen.sprTableS.getHeight() >> 1) + (screen.sprBtnGame.getHeight() >> 1));

			} else {
				screen.sprSelectorSmall.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth()
						- screen.sprBtnGame.getWidth() - (screen.sprTableS.getWidth() >> 1) - (screen.sprSelectorSmall.getWidth() >> 1),
						(screen.sprTableS.getHeight() >> 2) + (screen.sprTableS.getHeight() >> 1) + (screen.sprBtnGame.getHeight() >> 1));
			}
			screen.sprSelectorSmall.paint(g);
		}

	}

	public void paintLicense(Graphics g) {

		String tmp = Resources.resTexts[0]
				.getHashedString(62);
		setTitleCenter(tmp,screen.fontTableSmall, MainCanvas.WIDTH - (screen.sprTableS.getWidth() * 3));

		tableLicenseHeight = (screen.iTextLines + 1)
				* screen.fontTableSmall.getHeight()
				+ (screen.fontCorrect.getHeight() << 1);
		screen.paintTable(g, screen.sprTableS, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1,
				MainCanvas.WIDTH - (screen.sprTableS.getWidth() << 1), tableLicenseHeight);
		screen.sprBtnGame.setFrame(2);
		screen.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth()
				- (screen.sprBtnGame.getWidth() >> 1), ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
				- (screen.sprBtnGame.getHeight() >> 1));

		screen.sprBtnGame.paint(g);
		screen.fontCorrect.drawString(g, Resources.resTexts[0]
				.getHashedString(61).toCharArray(), MainCanvas.WIDTH >> 1, ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
				+ screen.fontCorrect.getHeight(), 3);
		for (int i = 0; i < screen.iTextLines; i++) {
			screen.fontTableSmall.drawString(g,
					screen.prepText.getText(i).toCharArray(),
					MainCanvas.WIDTH >> 1, ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
							+ (screen.fontCorrect.getHeight()<<1)
							+ i
							* screen.fontTableSmall.getHeight(),
					Graphics.HCENTER | Graphics.TOP);
		}

		if (isWin || bPause || bHint || !bLicense)
			return;
		screen.sprSelectorSmall.setFrame(0);
		screen.sprSelectorSmall.setPosition(MainCanvas.WIDTH - screen.sprTableS.getWidth()
				- (screen.sprBtnGame.getWidth() >> 1)
				- (screen.sprSelectorSmall.getWidth() >> 1),
				(MainCanvas.HEIGHT - tableLicenseHeight) >> 1);
		screen.sprSelectorSmall.paint(g);
	}

	public void setTitleCenter(String s, GFont font, int width) {

		screen.rectTitleCenter.height = font.getHeight()+(font.getHeight()>>1);
		screen.prepText = new PreparedText(font);
		screen.prepText.prepareText(s, width);
		screen.iTextLines = screen.prepText.getTextHeight() / font.getHeight();
		if (screen.iTextLines > 1)
			screen.rectTitleCenter.height += (screen.iTextLines - 1) * font.getHeight() + 1;
	}
}
