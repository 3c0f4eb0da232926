package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.text.PreparedText;

public class Game {
	
	private ScreenMain screen;
	private int tableTutorialHeight;
	public boolean tutorialMsg;
	public boolean bTutorialTable;
	private int tutorialTextLinesTitle;
	private int tutorialTextLinesText;
	private PreparedText tutorialPrepTextTitle;
	private PreparedText tutorialPrepTextText;


	public void paintTutorialMsg(Graphics g) {
		
		
		if(tutorialMsg){
			switch(screen.tutorialStep){
			case 2:
				if(bTutorialTable){
					setTitleCenter(Resources.resTexts[0].getHashedString(80),
							screen.fontCorrect, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight = (screen.iTextLines + 1)
							* screen.fontCorrect.getHeight()
							+ screen.fontTableSmall.getHeight();
					tutorialTextLinesTitle = screen.iTextLines;
					tutorialPrepTextTitle = screen.prepText;
					
					setTitleCenter(Resources.resTexts[0].getHashedString(81),
							screen.fontTableSmall, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight += (screen.iTextLines + 1)
							* screen.fontTableSmall.getHeight();
					tutorialTextLinesText = screen.iTextLines;
					tutorialPrepTextText = screen.prepText;
					
					bTutorialTable = false;
				}
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, 
						MainCanvas.WIDTH-ScreenMain.sprTableS.getWidth()*2,
						tableTutorialHeight);
				for (int i = 0; i < tutorialTextLinesTitle; i++) {
					screen.fontCorrect.drawString(
							g,
							tutorialPrepTextTitle.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + screen.fontCorrect.getHeight() + i * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				for (int i = 0; i < tutorialTextLinesText; i++) {
					screen.fontTableSmall.drawString(
							g,
							tutorialPrepTextText.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + i * screen.fontTableSmall.getHeight()
								+ (screen.fontCorrect.getHeight() >> 1) + screen.fontTableSmall.getHeight() + tutorialTextLinesTitle * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				
				screen.fontTableSmall.drawString(g,
						Resources.resTexts[0].getHashedString(79).toCharArray(),
						MainCanvas.WIDTH>>1,
						((MainCanvas.HEIGHT+tableTutorialHeight) >> 1) - screen.fontTableSmall.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 3:
				if(bTutorialTable){
					setTitleCenter(Resources.resTexts[0].getHashedString(82),
							screen.fontCorrect, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight = (screen.iTextLines + 1)
							* screen.fontCorrect.getHeight()
							+ screen.fontTableSmall.getHeight();
					tutorialTextLinesTitle = screen.iTextLines;
					tutorialPrepTextTitle = screen.prepText;
					
					setTitleCenter(Resources.resTexts[0].getHashedString(84),
							screen.fontTableSmall, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight += (screen.iTextLines + 1)
							* screen.fontTableSmall.getHeight();
					tutorialTextLinesText = screen.iTextLines;
					tutorialPrepTextText = screen.prepText;
					
					bTutorialTable = false;
				}
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, 
						MainCanvas.WIDTH-ScreenMain.sprTableS.getWidth()*2,
						tableTutorialHeight);
				for (int i = 0; i < tutorialTextLinesTitle; i++) {
					screen.fontCorrect.drawString(
							g,
							tutorialPrepTextTitle.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + screen.fontCorrect.getHeight() + i * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				for (int i = 0; i < tutorialTextLinesText; i++) {
					screen.fontTableSmall.drawString(
							g,
							tutorialPrepTextText.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + i * screen.fontTableSmall.getHeight()
								+ (screen.fontCorrect.getHeight() >> 1) + screen.fontTableSmall.getHeight() + tutorialTextLinesTitle * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				
				screen.fontTableSmall.drawString(g,
						Resources.resTexts[0].getHashedString(79).toCharArray(),
						MainCanvas.WIDTH>>1,
						((MainCanvas.HEIGHT+tableTutorialHeight) >> 1) - screen.fontTableSmall.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 4:
				if(bTutorialTable){
					setTitleCenter(Resources.resTexts[0].getHashedString(90),
							screen.fontCorrect, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight = (screen.iTextLines + 1)
							* screen.fontCorrect.getHeight()
							+ screen.fontTableSmall.getHeight();
					tutorialTextLinesTitle = screen.iTextLines;
					tutorialPrepTextTitle = screen.prepText;
					
					setTitleCenter(Resources.resTexts[0].getHashedString(85),
							screen.fontTableSmall, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight += (screen.iTextLines + 1)
							* screen.fontTableSmall.getHeight();
					tutorialTextLinesText = screen.iTextLines;
					tutorialPrepTextText = screen.prepText;
					
					bTutorialTable = false;
				}
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, 
						MainCanvas.WIDTH-ScreenMain.sprTableS.getWidth()*2,
						tableTutorialHeight);
				for (int i = 0; i < tutorialTextLinesTitle; i++) {
					screen.fontCorrect.drawString(
							g,
							tutorialPrepTextTitle.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + screen.fontCorrect.getHeight() + i * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				for (int i = 0; i < tutorialTextLinesText; i++) {
					screen.fontTableSmall.drawString(
							g,
							tutorialPrepTextText.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + i * screen.fontTableSmall.getHeight()
								+ (screen.fontCorrect.getHeight() >> 1) + screen.fontTableSmall.getHeight() + tutorialTextLinesTitle * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				
				screen.fontTableSmall.drawString(g,
						Resources.resTexts[0].getHashedString(79).toCharArray(),
						MainCanvas.WIDTH>>1,
						((MainCanvas.HEIGHT+tableTutorialHeight) >> 1) - screen.fontTableSmall.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 5:
				if(bTutorialTable){
					setTitleCenter(Resources.resTexts[0].getHashedString(91),
							screen.fontCorrect, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight = (screen.iTextLines + 1)
							* screen.fontCorrect.getHeight()
							+ screen.fontTableSmall.getHeight();
					tutorialTextLinesTitle = screen.iTextLines;
					tutorialPrepTextTitle = screen.prepText;
					
					setTitleCenter(Resources.resTexts[0].getHashedString(87),
							screen.fontTableSmall, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight += (screen.iTextLines + 1)
							* screen.fontTableSmall.getHeight();
					tutorialTextLinesText = screen.iTextLines;
					tutorialPrepTextText = screen.prepText;
					
					bTutorialTable = false;
				}
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, 
						MainCanvas.WIDTH-ScreenMain.sprTableS.getWidth()*2,
						tableTutorialHeight);
				for (int i = 0; i < tutorialTextLinesTitle; i++) {
					screen.fontCorrect.drawString(
							g,
							tutorialPrepTextTitle.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + screen.fontCorrect.getHeight() + i * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				for (int i = 0; i < tutorialTextLinesText; i++) {
					screen.fontTableSmall.drawString(
							g,
							tutorialPrepTextText.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + i * screen.fontTableSmall.getHeight()
								+ (screen.fontCorrect.getHeight() >> 1) + screen.fontTableSmall.getHeight() + tutorialTextLinesTitle * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				
				screen.fontTableSmall.drawString(g,
						Resources.resTexts[0].getHashedString(79).toCharArray(),
						MainCanvas.WIDTH>>1,
						((MainCanvas.HEIGHT+tableTutorialHeight) >> 1) - screen.fontTableSmall.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 10:
				if(bTutorialTable){
					setTitleCenter(Resources.resTexts[0].getHashedString(88),
							screen.fontCorrect, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight = (screen.iTextLines + 1)
							* screen.fontCorrect.getHeight()
							+ screen.fontTableSmall.getHeight();
					tutorialTextLinesTitle = screen.iTextLines;
					tutorialPrepTextTitle = screen.prepText;
					
					setTitleCenter(Resources.resTexts[0].getHashedString(89),
							screen.fontTableSmall, MainCanvas.WIDTH
									- ScreenMain.sprTableS.getWidth() * 3);
					tableTutorialHeight += (screen.iTextLines + 1)
							* screen.fontTableSmall.getHeight();
					tutorialTextLinesText = screen.iTextLines;
					tutorialPrepTextText = screen.prepText;
					
					bTutorialTable = false;
				}
				screen.paintTable(g, ScreenMain.sprTableS, MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, 
						MainCanvas.WIDTH-ScreenMain.sprTableS.getWidth()*2,
						tableTutorialHeight);
				for (int i = 0; i < tutorialTextLinesTitle; i++) {
					screen.fontCorrect.drawString(
							g,
							tutorialPrepTextTitle.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + screen.fontCorrect.getHeight() + i * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				for (int i = 0; i < tutorialTextLinesText; i++) {
					screen.fontTableSmall.drawString(
							g,
							tutorialPrepTextText.getText(i).toCharArray(),
							MainCanvas.WIDTH>>1,
							((MainCanvas.HEIGHT-tableTutorialHeight) >> 1) + i * screen.fontTableSmall.getHeight()
								+ (screen.fontCorrect.getHeight() >> 1) + screen.fontTableSmall.getHeight() + tutorialTextLinesTitle * screen.fontCorrect.getHeight(),
							Graphics.HCENTER | Graphics.VCENTER);
				}
				
				screen.fontTableSmall.drawString(g,
						Resources.resTexts[0].getHashedString(79).toCharArray(),
						MainCanvas.WIDTH>>1,
						((MainCanvas.HEIGHT+tableTutorialHeight) >> 1) - screen.fontTableSmall.getHeight(),
						Graphics.HCENTER | Graphics.VCENTER);
				break;
				
			default:
				break;}
		}
	}
}
