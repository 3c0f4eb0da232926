package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

public class Game {



    private boolean                      isWin;

    private int                          flagFrame;

    public static int                    stage;

    private ScreenMain                  screen;

    public int                           dailyAfterRestart   = 0;

    private Rectangle                    rectUse;
    private Rectangle                    rectLicense;
    private Rectangle                    rectFlag;
    
    private int timerSec = 0;
    private int timerMin = 0;
    
    private int bottomOffX, bottomOffY;

    public void paintBottomButtons(Graphics graphics) {
        int x = 0, y = 0;
        screen.sprBtnGame.setFrame(0);

        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
            screen.sprBtnGame.setPosition(bottomOffY, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
            x = bottomOffY;
            y = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY - (screen.fontTableSmall.getHeight() >> 4) - screen.fontTableSmall.getHeight();
        } else {
            screen.sprBtnGame.setPosition(bottomOffX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
            x = bottomOffX;
            y = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY - (screen.fontTableSmall.getHeight() >> 4) - screen.fontTableSmall.getHeight();
        }
        screen.sprBtnGame.paint(graphics);
        screen.fontTableSmall.drawString(graphics, screen.sMenu.toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);

        screen.sprTimerBg.setFrame(0);
        // blink the timer background during the last ten seconds
        if (timerMin == 0 && timerSec <= 10) {
            screen.sprTimerBg.setFrame(timerSec % 2 == 0 ? 1 : 0);
        }
        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
            screen.sprTimerBg.setPosition(screen.sprBtnGame.getWidth() + bottomOffX, MainCanvas.HEIGHT - screen.sprTimerBg.getHeight() - bottomOffY);
        } else {
            screen.sprTimerBg.setPosition(screen.sprBtnGame.getWidth() + (bottomOffX << 1), MainCanvas.HEIGHT - screen.sprTimerBg.getHeight() - bottomOffY);
        }
        screen.sprTimerBg.paint(graphics);
        String sSeconds = String.valueOf(timerSec);
        if (timerSec < 10) {
            sSeconds = "0" + String.valueOf(timerSec);
        }
        sSeconds.toCharArray();
        String sMinutes = String.valueOf(timerMin);
        sMinutes.toCharArray();
        
        int xx = (screen.sprBtnGame.getWidth() + (bottomOffX << 1)) + screen.sprTimerBg.getWidth() / 3 * 2;
        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) xx = screen.sprBtnGame.getWidth() + bottomOffX + screen.sprTimerBg.getWidth() / 3 * 2;
        int yy = MainCanvas.HEIGHT - (screen.sprTimerBg.getHeight() >> 1) - bottomOffY;

        String timer = sMinutes + ":" + sSeconds;
        screen.fontTableSmall.drawString(graphics, timer.toCharArray(), xx, yy, Graphics.HCENTER | Graphics.VCENTER);
        
        
        x = screen.sprBtnGame.getWidth() + screen.sprTimerBg.getWidth() + bottomOffX * 3;

        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT)  x = screen.sprBtnGame.getWidth() + screen.sprTimerBg.getWidth() + bottomOffX + bottomOffY;
        y = MainCanvas.HEIGHT - ScreenMain.imgQuestionBarBg.getHeight() - bottomOffY;
        graphics.drawImage(ScreenMain.imgQuestionBarBg, x, y, Graphics.TOP | Graphics.LEFT);

        for (int i = 0; i < stage; i++) {
            switch (i) {
                case 0:
                    ScreenMain.sprQuestionBar.setFrame(0);
                    break;
                case 4:
                    ScreenMain.sprQuestionBar.setFrame(2);
                    break;
                default:
                    ScreenMain.sprQuestionBar.setFrame(1);
                    break;
            }
            ScreenMain.sprQuestionBar.setPosition(x + i * ScreenMain.sprQuestionBar.getWidth(), y);

            ScreenMain.sprQuestionBar.paint(graphics);
        }

        if (screen.dailyStarted) {
            for (int i = 0; i < 5; i++) {
                if (stage <= i) {
                    if (dailyAfterRestart > i) continue;
                    ScreenMain.sprQuestionBarSolo.setFrame(1);
                    ScreenMain.sprQuestionBarSolo.setPosition(x + i * ScreenMain.sprQuestionBar.getWidth() + ((ScreenMain.sprQuestionBar.getWidth() - ScreenMain.sprQuestionBarSolo.getWidth()) >> 1), y);
                    ScreenMain.sprQuestionBarSolo.paint(graphics);
                }
            }
        } else if (Profile.completedLevels[screen.iSelectedLevel - 1] == 0) {
            for (int i = 0; i < 5; i++) {
                if (stage <= i) {
                    if (i == 1 && Profile.stage2[screen.iSelectedLevel - 1] == 0) {
                        ScreenMain.sprQuestionBarSolo.setFrame(1);

                        ScreenMain.sprQuestionBarSolo.setPosition(x + i * ScreenMain.sprQuestionBar.getWidth() + ((ScreenMain.sprQuestionBar.getWidth() - ScreenMain.sprQuestionBarSolo.getWidth()) >> 1), y);
                        ScreenMain.sprQuestionBarSolo.paint(graphics);
                    }

                    if (i == 3 && Profile.stage4[screen.iSelectedLevel - 1] == 0) {
                        ScreenMain.sprQuestionBarSolo.setFrame(1);
                        ScreenMain.sprQuestionBarSolo.setPosition(x + i * ScreenMain.sprQuestionBar.getWidth() + ((ScreenMain.sprQuestionBar.getWidth() - ScreenMain.sprQuestionBarSolo.getWidth()) >> 1), y);
                        ScreenMain.sprQuestionBarSolo.paint(graphics);
                    }

                    if (i == 4) {
                        ScreenMain.sprQuestionBarSolo.setFrame(0);
                        ScreenMain.sprQuestionBarSolo.setPosition(x + i * ScreenMain.sprQuestionBar.getWidth() + ((ScreenMain.sprQuestionBar.getWidth() - ScreenMain.sprQuestionBarSolo.getWidth()) >> 1), y);
                        ScreenMain.sprQuestionBarSolo.paint(graphics);
                    }
                }
            }
        }

        x += ScreenMain.imgQuestionBarBg.getWidth() >> 1;
        x -= ScreenMain.sprYellowPurple.getWidth() >> 1;
        y += ScreenMain.imgQuestionBarBg.getHeight() >> 1;
        y -= ScreenMain.sprYellowPurple.getHeight() >> 1;
        
        ScreenMain.sprYellowPurple.setFrame(10);
        ScreenMain.sprYellowPurple.setPosition(x, y);
        ScreenMain.sprYellowPurple.paint(graphics);
        if (stage == 0) ScreenMain.sprYellowPurple.setFrame(9);
        else ScreenMain.sprYellowPurple.setFrame(stage - 1);
        ScreenMain.sprYellowPurple.setPosition(x - ScreenMain.sprYellowPurple.getWidth() , y);
        ScreenMain.sprYellowPurple.paint(graphics);

        ScreenMain.sprYellowPurple.setFrame(4);
        ScreenMain.sprYellowPurple.setPosition(x + ScreenMain.sprYellowPurple.getWidth(), y);
        ScreenMain.sprYellowPurple.paint(graphics);
        
        ScreenMain.sprBtnGame.setFrame(1);
        if (isWin) ScreenMain.sprBtnGame.setFrame(5);
        
         if (Profile.tutorial) {
            if (screen.tutorialStep == 3 || screen.tutorialStep == 5 || screen.tutorialStep == 11) {
                if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffY + screen.iShiftX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);                 
                else ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffX + screen.iShiftX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
            } else {
                if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffY, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
                else ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
            }
        } else {
            if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffY + screen.iShiftX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
            else ScreenMain.sprBtnGame.setPosition(MainCanvas.WIDTH - screen.sprBtnGame.getWidth() - bottomOffX + screen.iShiftX, MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY);
        }
        screen.sprBtnGame.paint(graphics);
        if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
            x = MainCanvas.WIDTH - bottomOffY - screen.fontTableSmall.stringWidth(screen.sBack.toCharArray());  
            y = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY - (screen.fontTableSmall.getHeight() >> 4) - screen.fontTableSmall.getHeight();
        } else {
            x = MainCanvas.WIDTH - bottomOffX - screen.fontTableSmall.stringWidth(screen.sBack.toCharArray());  
            y = MainCanvas.HEIGHT - screen.sprBtnGame.getHeight() - bottomOffY - (screen.fontTableSmall.getHeight() >> 4) - screen.fontTableSmall.getHeight();
        }
        screen.fontTableSmall.drawString(graphics, screen.sBack.toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);

        graphics.drawImage(ScreenMain.imgHint, rectUse.x, rectUse.y, Graphics.TOP | Graphics.LEFT);
        String hints = "" + Profile.hints;
        screen.fontTable.drawString(graphics, hints.toCharArray(), rectUse.x + (ScreenMain.imgHint.getWidth() >> 1), rectUse.y + (ScreenMain.imgHint.getHeight() >> 2) * 3, Graphics.HCENTER | Graphics.VCENTER);
        
        screen.sprBtnGame.setFrame(3);
        screen.sprBtnGame.setPosition(rectLicense.x, rectLicense.y);
        screen.sprBtnGame.paint(graphics);
        screen.sprFlags.setFrame(flagFrame);
        screen.sprFlags.setPosition(rectFlag.x, rectFlag.y);
        screen.sprFlags.paint(graphics);
    }
}
