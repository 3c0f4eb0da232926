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

	// Winning flag.
	private boolean isWin;
	
	// Selector for popup.
	private int selectorHint;
	
	private String licenseType;
	
	private int tableHintHeight;
	private int tableLicenseHeight;
	
	private Rectangle[] rectHintBtns = new Rectangle[3];
	
	private int noHints;
	
	private boolean bHint;
	private boolean bLicense;
	
	public boolean bPause;

	public void paintHint(Graphics g) {
		screen.paintTable(g, ScreenMain.sprTableS, (MainCanvas.WIDTH >> 1), (tableHintHeight >> 1) + (ScreenMain.sprTableS.getHeight() >> 2), MainCanvas.WIDTH
				- (ScreenMain.sprTableS.getWidth() << 1), tableHintHeight);
		ScreenMain.sprBtnGame.setFrame(2);
		if (MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160) {
			ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()
					- ScreenMain.sprBtnGame.getWidth() - (ScreenMain.sprTableS.getWidth() >> 2), ( ScreenMain.sprTableS.getHeight() >> 2)+(ScreenMain.sprTableS.getHeight() >> 1));
		}else{
		ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()
				- ScreenMain.sprBtnGame.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1),  (ScreenMain.sprTableS.getHeight() >> 2)+(ScreenMain.sprTableS.getHeight() >> 1));
		}
		ScreenMain.sprBtnGame.paint(g);
		screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(88)
				.toCharArray(), MainCanvas.WIDTH >> 1, ( ScreenMain.sprTableS.getHeight() >> 2) +screen.fontCorrect.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

		int availableHeight = tableHintHeight - (screen.fontCorrect.getHeight() << 1)
				- (ScreenMain.sprTableS.getHeight() >> 2);
		int ySpacing = (availableHeight - 3 * ScreenMain.imgHint2.getHeight()) >> 2;

		for (int i = 0; i < 3; i++) {
			int maxWidth = MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() *3 - (ScreenMain.sprTableS.getWidth() >> 1) -ScreenMain.imgHint2.getWidth();
			int hintYStart = ( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + ySpacing + (i * (ySpacing + ScreenMain.imgHint2.getHeight()))+(ScreenMain.imgHint2.getHeight() >> 1) - screen.fontTableSmall.getHeight();
			g.drawImage(ScreenMain.imgHint2, MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()-(ScreenMain.sprTableS.getWidth() >> 1)-ScreenMain.imgHint2.getWidth(),
					( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + ySpacing + (i * (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.TOP
							| Graphics.LEFT);
			
			if (i == 0) {
				if (noHints == 1) {
					screen.fontWrong.drawString(g, "2".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}else{
					screen.fontCorrect.drawString(g, "2".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}
				setTitleCenter(Resources.resTexts[0].getHashedString(69), screen.fontTableSmall, maxWidth);
			}else if (i == 1) {
				if (noHints == 2) {
					screen.fontWrong.drawString(g,"5".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}else{
					screen.fontCorrect.drawString(g, "5".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}
				if (MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160) {
					setTitleCenter(Resources.resTexts[0].getHashedString(96), screen.fontTableSmall, maxWidth);
				}else{
				setTitleCenter(Resources.resTexts[0].getHashedString(70), screen.fontTableSmall, maxWidth);
				}
			}else {
				if (noHints == 3) {
					screen.fontWrong.drawString(g,"10".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}else{
					screen.fontCorrect.drawString(g, "10".toCharArray(), MainCanvas.WIDTH
							- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.imgHint2.getWidth() >> 2 ) * 3, 
							( ScreenMain.sprTableS.getHeight() >> 2) + (screen.fontCorrect.getHeight() << 1) + (ScreenMain.imgHint2.getHeight() >> 1) + ySpacing + (i* (ySpacing + ScreenMain.imgHint2.getHeight())), Graphics.HCENTER
									| Graphics.VCENTER);
				}
				
				setTitleCenter(Resources.resTexts[0].getHashedString(71), screen.fontTableSmall, maxWidth);
			}
			if (screen.iTextLines == 1) {
				hintYStart += (screen.fontTableSmall.getHeight() >> 1);
			}
			for (int j = 0; j < screen.iTextLines; j++) {
				screen.fontTableSmall.drawString(g, screen.prepText.getText(j).toCharArray(), (ScreenMain.sprTableS.getWidth() >> 1) * 3, hintYStart + (j
						* screen.fontTableSmall.getHeight()), Graphics.TOP
						| Graphics.LEFT);
			}
		}
		if (!isWin && !bPause && bHint && !bLicense && !Profile.tutorial) {
			for (int i = 0; i < rectHintBtns.length; i++) {
				if (selectorHint == i) {
					ScreenMain.sprSelectorSmall.setFrame(0);
					ScreenMain.sprSelectorSmall.setPosition(rectHintBtns[i].getRight()
							- (ScreenMain.imgHint2.getWidth() >> 2) - ScreenMain.sprSelectorSmall.getWidth(),
							rectHintBtns[i].getCenterY());
					ScreenMain.sprSelectorSmall.paint(g);
				}
			}
			if (selectorHint == -1) {
				ScreenMain.sprSelectorSmall.setFrame(0);
				if (MainCanvas.WIDTH <= 128 && MainCanvas.HEIGHT <= 160) {
					ScreenMain.sprSelectorSmall.setPosition(MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()
							- ScreenMain.sprBtnGame.getWidth() - (ScreenMain.sprTableS.getWidth() >> 2)
							- (ScreenMain.sprSelectorSmall.getWidth() >> 1),(ScreenMain.sprTableS.getHeight() >> 2)+(ScreenMain.sprTableS.getHeight() >> 1) + (ScreenMain.sprBtnGame.getHeight() >> 1));
				
				}else{
					ScreenMain.sprSelectorSmall.setPosition(MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()
							- ScreenMain.sprBtnGame.getWidth() - (ScreenMain.sprTableS.getWidth() >> 1)
							- (ScreenMain.sprSelectorSmall.getWidth() >> 1) ,(ScreenMain.sprTableS.getHeight() >> 2)+(ScreenMain.sprTableS.getHeight() >> 1) + (ScreenMain.sprBtnGame.getHeight() >> 1));	
				}
				ScreenMain.sprSelectorSmall.paint(g);
			}
		}
	}

	
	public void paintLicense(Graphics g) {
		setTitleCenter(licenseType, screen.fontTableSmall, MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() * 3);
		tableLicenseHeight = (screen.fontCorrect.getHeight() << 1) + (screen.iTextLines + 1)
				* screen.fontTableSmall.getHeight();
		screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH
				- (ScreenMain.sprTableS.getWidth() << 1), tableLicenseHeight);
		ScreenMain.sprBtnGame.setFrame(2);
		ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth()
				- (ScreenMain.sprBtnGame.getWidth() >> 1), ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
				- (ScreenMain.sprBtnGame.getHeight() >> 1));
		ScreenMain.sprBtnGame.paint(g);
		screen.fontCorrect.drawString(g, Resources.resTexts[0].getHashedString(61)
				.toCharArray(), MainCanvas.WIDTH >> 1, ((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
				+ screen.fontCorrect.getHeight(), Graphics.VCENTER | Graphics.HCENTER);
		
		for (int i = 0; i < screen.iTextLines; i++) {
			screen.fontTableSmall.drawString(g, screen.prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1,
					((MainCanvas.HEIGHT - tableLicenseHeight) >> 1)
							+ (screen.fontCorrect.getHeight() << 1)
							+ (i * screen.fontTableSmall.getHeight()), Graphics.HCENTER
							| Graphics.TOP);
		}
		if (!isWin && !bPause && !bHint && bLicense) {
			ScreenMain.sprSelectorSmall.setFrame(0);
			ScreenMain.sprSelectorSmall.setPosition(MainCanvas.WIDTH
					- ScreenMain.sprTableS.getWidth() - (ScreenMain.sprBtnGame.getWidth() >> 1) - (ScreenMain.sprSelectorSmall.getWidth() >> 1),
					((MainCanvas.HEIGHT - tableLicenseHeight) >> 1));
			ScreenMain.sprSelectorSmall.paint(g);
		}
	}

	/** Wraps the text into the screen's prepared text and sizes the centred title rectangle to its lines. */
	public void setTitleCenter(String s, GFont font, int maxWidth) {
		screen.rectTitleCenter.height = font.getHeight() + (font.getHeight() >> 1);
		screen.prepText = new PreparedText(font);
		screen.prepText.prepareText(s, maxWidth);
		screen.iTextLines = screen.prepText.getTextHeight() / font.getHeight();
		if (screen.iTextLines > 1) {
			screen.rectTitleCenter.height += (screen.iTextLines - 1) * font.getHeight() + 1;
		}
	}
}
