package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

public class Game
{
    public int dailyAfterRestart = 0;
    private Rectangle rectUse;
    private int timerSec = 0;
    private int timerMin = 0;
    private int bottomOffX;
    private int bottomOffY;
    public static int stage = 0;
    private boolean isWin;
    private ScreenMain screen;



    public void paintBottomButtons(Graphics g)
    {

        screen.sprBtnGame.setFrame(0);

        if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
            screen.sprBtnGame.setPosition(bottomOffY,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
        else
            screen.sprBtnGame.setPosition(bottomOffX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);

        screen.sprBtnGame.paint(g);//bottom buttons BG

        screen.sprTimerBg.setFrame(0);
        if(timerMin == 0 && timerSec <= 10)
            screen.sprTimerBg.setFrame(timerSec % 2 == 0? 1 : 0);

        if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
            screen.sprTimerBg.setPosition(screen.sprBtnGame.getWidth()+ bottomOffX,MainCanvas.HEIGHT-screen.sprTimerBg.getHeight() - bottomOffY);
        else
            screen.sprTimerBg.setPosition(screen.sprBtnGame.getWidth()+ (bottomOffX << 1),MainCanvas.HEIGHT-screen.sprTimerBg.getHeight() - bottomOffY);

        screen.sprTimerBg.paint(g);//timer BG

        char[] tempTimerSec;
        char[] tempTimerMin;
        String sTempTMin;
        String sTempTSec = String.valueOf(timerSec);

        if(timerSec < 10)
            sTempTSec = "0"+String.valueOf(timerSec);
        tempTimerSec = sTempTSec.toCharArray();
        sTempTMin = String.valueOf(timerMin);
        tempTimerMin = sTempTMin.toCharArray();


        int x = (screen.sprBtnGame.getWidth()+ (bottomOffX << 1)) + (screen.sprTimerBg.getWidth() / 3 * 2);
        if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
            x = screen.sprBtnGame.getWidth() + bottomOffX + (screen.sprTimerBg.getWidth() / 3 * 2);

        int y = MainCanvas.HEIGHT - (screen.sprTimerBg.getHeight() >> 1) - bottomOffY;
        StringBuffer tSb = new StringBuffer();
        tSb.append(tempTimerMin);
        tSb.append(":");
        tSb.append(tempTimerSec);
        char[] tChar = tSb.toString().toCharArray();

        screen.fontTableSmall.drawString(g, tChar,x,y,Graphics.HCENTER|Graphics.VCENTER);

        int offX = screen.sprBtnGame.getWidth() + screen.sprTimerBg.getWidth() + (3 * bottomOffX);
        if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
            offX = screen.sprBtnGame.getWidth() + screen.sprTimerBg.getWidth() + bottomOffX + bottomOffY;

        int offY = MainCanvas.HEIGHT - ScreenMain. imgQuestionBarBg.getHeight() - bottomOffY;

        g.drawImage(screen.imgQuestionBarBg,offX,offY,Graphics.LEFT|Graphics.TOP);

        for(int i = 0; i<stage; i++)
        {
            switch(i)
            {
            case 0:
                screen.sprQuestionBar.setFrame(0);
                break;
            case 4:
                screen.sprQuestionBar.setFrame(2);
                break;
            default:
                screen.sprQuestionBar.setFrame(1);
            }

            screen.sprQuestionBar.setPosition(offX + (screen.sprQuestionBar.getWidth() * i), offY);
            screen.sprQuestionBar.paint(g);
        }

        if(!screen.dailyStarted)
        {
            if(Profile.completedLevels[screen.iSelectedLevel-1]==0)
                for(int i = 0; i<5; i++)
                {
                    if(stage <= i)
                    {
                        if(i == 1)
                        {
                            if(Profile.stage2[screen.iSelectedLevel-1]==0)
                            {
                                screen.sprQuestionBarSolo.setFrame(1);
                                screen.sprQuestionBarSolo.setPosition(offX + (i * screen.sprQuestionBar.getWidth()) + ((screen.sprQuestionBar.getWidth() - screen.sprQuestionBarSolo.getWidth()) >> 1), offY);
                                screen.sprQuestionBarSolo.paint(g);
                            }
                        }
                        if(i == 3)
                        {
                            if(Profile.stage4[screen.iSelectedLevel-1]==0)
                            {
                                screen.sprQuestionBarSolo.setFrame(1);
                                screen.sprQuestionBarSolo.setPosition(offX + (i * screen.sprQuestionBar.getWidth()) + ((screen.sprQuestionBar.getWidth() - screen.sprQuestionBarSolo.getWidth()) >> 1), offY);
                                screen.sprQuestionBarSolo.paint(g);
                            }
                        }
                        if(i == 4)
                        {
                            screen.sprQuestionBarSolo.setFrame(0);
                            screen.sprQuestionBarSolo.setPosition(offX + (i * screen.sprQuestionBar.getWidth()) + ((screen.sprQuestionBar.getWidth() - screen.sprQuestionBarSolo.getWidth()) >> 1), offY);
                            screen.sprQuestionBarSolo.paint(g);
                        }
                    }
                }
        }
        else
        {
            for(int i = 0; i<5; i++)
            {
                if(stage <= i && dailyAfterRestart <= i)
                {
                    screen.sprQuestionBarSolo.setFrame(1);
                    screen.sprQuestionBarSolo.setPosition(offX + (i * screen.sprQuestionBar.getWidth()) + ((screen.sprQuestionBar.getWidth() - screen.sprQuestionBarSolo.getWidth()) >> 1), offY);
                    screen.sprQuestionBarSolo.paint(g);
                }
            }
        }

        offX += screen.imgQuestionBarBg.getWidth() >> 1;
        offX -= screen.sprYellowPurple.getWidth() >> 1;
        offY += screen.imgQuestionBarBg.getHeight() >> 1;
        offY -= screen.sprYellowPurple.getHeight() >> 1;
        screen.sprYellowPurple.setFrame(10);
        screen.sprYellowPurple.setPosition(offX,offY);
        screen.sprYellowPurple.paint(g);//BG

        if(stage == 0)
            screen.sprYellowPurple.setFrame(9);
        else
            screen.sprYellowPurple.setFrame(stage-1);
        screen.sprYellowPurple.setPosition(offX-screen.sprYellowPurple.getWidth(),offY);
        screen.sprYellowPurple.paint(g);//left side

        screen.sprYellowPurple.setFrame(4);
        screen.sprYellowPurple.setPosition(offX+screen.sprYellowPurple.getWidth(),offY);
        screen.sprYellowPurple.paint(g);//right side


        screen.sprBtnGame.setFrame(1);
        if(isWin)
            screen.sprBtnGame.setFrame(5);

        if(Profile.tutorial)
        {
            if(screen.tutorialStep == 3 || screen.tutorialStep == 5 || screen.tutorialStep == 11)
            {
                if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
                    screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffY + screen.iShiftX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
                else
                    screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffX + screen.iShiftX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
            }
            else
            {
                if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
                    screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffY,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
                else
                    screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
            }
        }
        else
        {
            if(MainCanvas.WIDTH >= MainCanvas.HEIGHT)
                screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffY + screen.iShiftX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
            else
                screen.sprBtnGame.setPosition(MainCanvas.WIDTH-screen.sprBtnGame.getWidth() - bottomOffX + screen.iShiftX,MainCanvas.HEIGHT-screen.sprBtnGame.getHeight() - bottomOffY);
        }

        screen.sprBtnGame.paint(g);

        g.drawImage(screen.imgHint,rectUse.x,rectUse.y,Graphics.LEFT|Graphics.TOP);

        StringBuffer tempSb = new StringBuffer();
        tempSb.append("");
        tempSb.append(Profile.hints);
        String tempS = tempSb.toString();

        screen.fontTable.drawString(g,tempS.toCharArray(),rectUse.x + (screen.imgHint.getWidth() >> 1),rectUse.y  + (screen.imgHint.getHeight() >> 2) * 3,Graphics.HCENTER|Graphics.VCENTER);
    }
}
