/*
 * Runs one round of a bouncing-dot game. The constructor lays out four wall rectangles and the dot
 * from screen and sprite sizes. restart resets the dot and music, and the dot stays still until a
 * key or pointer press calls start. Each update moves the dot in fixed point and bounces it off
 * the top and sides; at the bottom wall it only bounces back, faster, while a press is active. A
 * dot that falls off the bottom saves any new high score and asks the screen to switch, and
 * initGameOver must run before paintGameOver because it builds the strings that method draws.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Keys;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class Game{
    private ScreenMain screen;

        //rectangles
    private Rectangle rectTop;
    private Rectangle rectLeft;
    private Rectangle rectRight;
    private Rectangle rectBottom;
    private Rectangle dot;

        //move data (fixed point, 1/8 pixel)
    private int tmpX;
    private int tmpY;

    /**
     * Velocity applied as incX>>3 per update, so it is in 1/64 pixel. At height 320, incY = -450
     * gives -57 on tmpY (arithmetic shift rounds down), about 7 pixels up per update.
     */
    private int incX;
    private int incY;

    private int dotColor;
    /**
     * Set by a scoring bounce and cleared once the dot rises above mid-screen, so one contact with
     * the bottom wall scores at most once.
     */
    private boolean bIncrease;

        //score
    private int score;

    private boolean bPlaying;
    private int iTotalScoreY;

        //game info
    private static int MAX_SPEED = 1700;
    private static int INCREMENT;

    /**
     * Screen height relative to 320, times 10 (320 gives 10, 480 gives 15); the X variant uses
     * width against 240. Both scale speeds to the screen.
     */
    private int speedMultipicator;
    private int speedMultipicatorX;

    /**
     * Frame of the wall sprite: 0 when idle, cycling 1 to 3 while a press is active.
     */
    private int wallSpr;
    /**
     * Countdown of the current press; set to 100 on a press and reduced by the tick in update.
     */
    private int iClicked;

    private int rectWidth;

        //game over info
    private String strGameOver;
    private String strRetry;
    private String strScore;
    private String strTopScore;

    private String strPaintScore;
    private String strPaintTopScore;

    public Game(ScreenMain screen){
        this.screen = screen;

        speedMultipicator = MainCanvas.HEIGHT*10/320;
        speedMultipicatorX = MainCanvas.WIDTH*10/240;

        speedMultipicator = MainCanvas.HEIGHT*10/320;
        speedMultipicatorX = MainCanvas.WIDTH*10/240;
        // Per-bounce speed-up: 20 at height 320.
        INCREMENT = 2*speedMultipicator;

        rectWidth = ScreenMain.sprBoard.getWidth()>>4;
        // About 3/8 of the board height; the walls sit this far in from the top and bottom edges,
        // and rectOffX centres the wall sprite horizontally.
        final int rectOffY = (ScreenMain.sprBoard.getHeight()>>1)-(ScreenMain.sprBoard.getHeight()>>3);
        final int rectOffX = (MainCanvas.WIDTH>>1)-(ScreenMain.sprWall.getWidth()>>1);

        rectTop = new Rectangle(rectOffX, rectOffY,
                                MainCanvas.WIDTH-(rectOffX<<1), rectWidth);

        rectLeft = new Rectangle(rectOffX, rectOffY,
                                rectWidth, MainCanvas.HEIGHT-(rectOffY<<1));

        // Mirrors the left wall, starting rectOffX from the right edge.
        rectRight = new Rectangle(MainCanvas.WIDTH-rectOffX, rectOffY,
                                rectWidth, MainCanvas.HEIGHT-(rectOffY<<1));

        rectBottom = new Rectangle(rectOffX, MainCanvas.HEIGHT-rectOffY-rectWidth,
                                MainCanvas.WIDTH-(rectOffX<<1), rectWidth);

        // The dot starts horizontally centred at three quarters of the screen height.
        dot = new Rectangle( (MainCanvas.WIDTH>>1)-(ScreenMain.sprDots.getWidth()>>1),
                            (MainCanvas.HEIGHT>>1)+(MainCanvas.HEIGHT>>2),
                            ScreenMain.sprDots.getWidth(), ScreenMain.sprDots.getHeight());

        strGameOver = Resources.resTexts[0].getHashedString(21);
        strRetry = Resources.resTexts[0].getHashedString(51);

        strScore = Resources.resTexts[0].getHashedString(48);
        strTopScore = Resources.resTexts[0].getHashedString(49);

        wallSpr = 0;
    }

    public void restart(){
        dot.x = (MainCanvas.WIDTH>>1)-(ScreenMain.sprDots.getWidth()>>1);
        dot.y = (MainCanvas.HEIGHT>>1)+(MainCanvas.HEIGHT>>2);

        // Horizontal speed is a base of 10*speedMultipicatorX (100 at width 240) plus a value from
        // RandomNum.
        incX = (RandomNum.getRandomInt(15*this.speedMultipicatorX))+1*speedMultipicatorX*10;
        incY = -45*speedMultipicator;

        wallSpr = 0;

        // Seed the fixed-point position from the pixel position so the first update continues from
        // the reset spot.
        tmpX = dot.x<<3;
        tmpY = dot.y<<3;

        iClicked = 0;

        dotColor = RandomNum.getRandomUInt(5);
        bIncrease = false;

        bPlaying = false;

        score = 0;

        // Loop argument -1 keeps game music playing for the round.
        screen.playMusic(Sounds.MUSIC_GAME, -1); //Change to the loop music
    }

    private void start(){
        bPlaying = true;
    }

    public void pause(){
        bPlaying = false;
    }

    public void update(long ltick){
        if(bPlaying){
            // While the press lasts, the wall frame steps 1, 2, 3, 1, and so on. Once the
            // countdown goes below zero, it is cleared and the idle frame returns.
            if(iClicked > 0){
                iClicked -= ltick;

                wallSpr++;
                if(wallSpr > 3) wallSpr = 1;
            }else if(iClicked < 0){
                iClicked = 0;
                wallSpr = 0;
            }

            // Velocity is shifted down before being added, and the sum is shifted again to get
            // pixels, so each update moves incX/64 pixels.
            tmpX += incX>>3;
            tmpY += incY>>3;

            dot.x = tmpX>>3;
            dot.y = tmpY>>3;

            if(bIncrease && dot.y < (MainCanvas.HEIGHT>>1)){
                bIncrease = false;
            }

            // Collision runs before the game-over check, so a press can still bounce the dot
            // before it is tested against the screen bottom.
            checkColision();
            checkGameOver();
        }
    }

    public void paint(Graphics g){
        paintBoard(g);

        screen.paintDecors(g);

        // Only the bottom wall is drawn here, using the frame that shows whether a press is
        // active.
        ScreenMain.sprWall.setFrame(wallSpr);
        ScreenMain.sprWall.setPosition(rectBottom.x, rectBottom.y);
        ScreenMain.sprWall.paint(g);

        // Score is drawn before the dot so the dot stays on top.
        paintScore(g, false, 0);

        ScreenMain.sprDots.setFrame(dotColor);
        ScreenMain.sprDots.setPosition(dot.x, dot.y);
        ScreenMain.sprDots.paint(g);
    }

    /**
     * Draws the score as centred digit frames; scores under 10 get a leading zero, so 7 shows as 0
     * and 7. iOffY shifts all digits vertically.
     */
    private void paintScore(Graphics g, boolean bResult, int iOffY){
        if(score < 10){
            ScreenMain.sprNumbersSmall.setFrame(0);
            ScreenMain.sprNumbersSmall.setPosition((MainCanvas.WIDTH>>1)-ScreenMain.sprNumbersSmall.getWidth(),
                    (MainCanvas.HEIGHT>>1)-(ScreenMain.sprNumbersSmall.getHeight()>>1)+iOffY);
            ScreenMain.sprNumbersSmall.paint(g);

            ScreenMain.sprNumbersSmall.setFrame(score);
            ScreenMain.sprNumbersSmall.setPosition((MainCanvas.WIDTH>>1),
                    (MainCanvas.HEIGHT>>1)-(ScreenMain.sprNumbersSmall.getHeight()>>1)+iOffY);
            ScreenMain.sprNumbersSmall.paint(g);
        }else if(score < 100){
            ScreenMain.sprNumbersSmall.setFrame(score/10);
            ScreenMain.sprNumbersSmall.setPosition((MainCanvas.WIDTH>>1)-ScreenMain.sprNumbersSmall.getWidth(),
                    (MainCanvas.HEIGHT>>1)-(ScreenMain.sprNumbersSmall.getHeight()>>1)+iOffY);
            ScreenMain.sprNumbersSmall.paint(g);

            ScreenMain.sprNumbersSmall.setFrame(score%10);
            ScreenMain.sprNumbersSmall.setPosition((MainCanvas.WIDTH>>1),
                    (MainCanvas.HEIGHT>>1)-(ScreenMain.sprNumbersSmall.getHeight()>>1)+iOffY);
            ScreenMain.sprNumbersSmall.paint(g);
        }else{
            // Score modulo 100, for the last two digits: 123 gives 23, drawn as frames 1, 2, 3.
            int hack = score - (((int)(score/100))*100);

            ScreenMain.sprNumbersSmall.setFrame(score/100);
            ScreenMain.sprNumbersSmall.setPosition((MainCanvas.WIDTH>>1)-ScreenMain.sprNumbersSmall.getWidth()-(ScreenMain.sprNumbersSmall.getWidth()>>1),
                    (MainCanvas.HEIGHT>>1)-(ScreenMain.sprNumbersSmall.getHeight()>>1)+iOffY);
            ScreenMain.sprNumbersSmall.paint(g);

            ScreenMain.sprNumbersSmall.setFrame(hack/10);
            ScreenMain.sprNumbersSmall.setPosition((MainCanvas.WIDTH>>1)-(ScreenMain.sprNumbersSmall.getWidth()>>1),
                    (MainCanvas.HEIGHT>>1)-(ScreenMain.sprNumbersSmall.getHeight()>>1)+iOffY);
            ScreenMain.sprNumbersSmall.paint(g);

            ScreenMain.sprNumbersSmall.setFrame(hack%10);
            ScreenMain.sprNumbersSmall.setPosition((MainCanvas.WIDTH>>1)+(ScreenMain.sprNumbersSmall.getWidth()>>1),
                    (MainCanvas.HEIGHT>>1)-(ScreenMain.sprNumbersSmall.getHeight()>>1)+iOffY);
            ScreenMain.sprNumbersSmall.paint(g);
        }
    }

    /**
     * Draws a header tile (frame 0) a quarter tile below the top, then stacks body tiles (frame 1)
     * under it. With HEIGHT 320 and tile height 100, rows = (320-75)/100+1 = 3, at y 125, 225 and
     * 325.
     */
    public void paintBoard(Graphics g){
        ScreenMain.sprBoard.setFrame(0);
        ScreenMain.sprBoard.setPosition((MainCanvas.WIDTH>>1)-(ScreenMain.sprBoard.getWidth()>>1),
                ScreenMain.sprBoard.getHeight()>>2);
        ScreenMain.sprBoard.paint(g);

        ScreenMain.sprBoard.setFrame(1);
        final int rows = (MainCanvas.HEIGHT-(ScreenMain.sprBoard.getHeight()-(ScreenMain.sprBoard.getHeight()>>2)))/ScreenMain.sprBoard.getHeight() + 1;
        for(int i=0; i<rows; i++){
            ScreenMain.sprBoard.setPosition((MainCanvas.WIDTH>>1)-(ScreenMain.sprBoard.getWidth()>>1),
                ScreenMain.sprBoard.getHeight()+(ScreenMain.sprBoard.getHeight()>>2)+(i*ScreenMain.sprBoard.getHeight()));
            ScreenMain.sprBoard.paint(g);
        }

        // Restores a full-screen clip for the drawing that follows.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

    /**
     * iKey is ignored and the Keys state is read instead. The first press starts the round, and
     * later presses open the bounce window.
     */
    public void keyPressed(int iKey){
        // key '5' or action 5
        if(Keys.isKeyPressed(53) ||
            Keys.isActionPressed(5)){
            if(!bPlaying){
                start();
            }else{
                iClicked = 100;
            }
        }
    }

    /**
     * Coordinates are ignored; any touch acts like the action key.
     */
    public void pointerPressed(int x, int y){
        if(!bPlaying){
            start();
        }else{
            iClicked = 100;
        }
    }

    /**
     * Tests the position after the next move. dot.y - offY equals (tmpY + (incY>>3))>>3, the
     * predicted y. Only one branch fires per update, in the order top, right, left, bottom.
     */
    private void checkColision(){
        int nextY = tmpY + (incY>>3);
        int offY = dot.y - (nextY>>3);

        if((dot.y - offY) <= rectTop.y){
            incY = Math.abs(incY);
        }else if(dot.x + dot.width - (dot.x - ((tmpX + (incX>>3))>>3)) >= rectRight.x){
            incX = -Math.abs(incX);
        }else if(dot.x - (dot.x - ((tmpX + (incX>>3))>>3)) <= rectLeft.x){
            incX = Math.abs(incX);
        }else if(dot.intersects(rectBottom)){
            // Without an active press the dot passes through the bottom wall and falls off. With
            // one, it turns upward and gains INCREMENT unless that would reach MAX_SPEED: -450
            // becomes -470, but -1690 stays, since -1710 is not greater than -1700.
            if(iClicked > 0 && !bIncrease){
                incY = -Math.abs(incY);
                if(incY-INCREMENT > -MAX_SPEED)
                    incY -= INCREMENT;
                score++;

                bIncrease = true;
            }
        }
    }

    private void checkGameOver(){
        // The round ends once the dot's bottom edge reaches the screen height.
        if(dot.y + dot.height >= MainCanvas.HEIGHT){
            if(score > Profile.iHighScore){
                Profile.iHighScore = score;
                Profile.save();
            }

            screen.nextScreen(2, 1);

            screen.playMusic(Sounds.MUSIC_MENU, -1);
        }
    }

    /**
     * Builds the result strings from the final score and the saved high score.
     */
    public void initGameOver(){
        strPaintScore = strScore + " " + score;
        strPaintTopScore = strTopScore + " " + Profile.iHighScore;
    }

    public void paintGameOver(Graphics g){
        screen.paintTable(g,
        ScreenMain.sprDialogBg,
        MainCanvas.WIDTH>>1,
        (MainCanvas.HEIGHT>>1)-(ScreenMain.sprFKIcons.getHeight()>>1),
        MainCanvas.WIDTH-ScreenMain.sprDialogBg.getWidth(),
        MainCanvas.HEIGHT-(ScreenMain.sprFKIcons.getHeight()<<1));

        screen.fontMain.drawString(g, strGameOver.toCharArray(), MainCanvas.WIDTH>>1, rectTop.y + screen.fontMain.getHeight(), 3);

        // Unary minus binds before the shift, so this is (-HEIGHT)>>3, or -40 at height 320. It
        // raises the digits by an eighth of the screen.
        paintScore(g, true, -MainCanvas.HEIGHT>>3);

        // Score, top score and retry lines are stacked one font height apart below the digits.
        screen.fontMain.drawString(g, strPaintScore.toCharArray(), MainCanvas.WIDTH>>1, (MainCanvas.HEIGHT>>1)+(ScreenMain.sprNumbersSmall.getHeight()>>1)-(MainCanvas.HEIGHT>>4), 3);
        screen.fontMain.drawString(g, strPaintTopScore.toCharArray(), MainCanvas.WIDTH>>1, (MainCanvas.HEIGHT>>1)+(ScreenMain.sprNumbersSmall.getHeight()>>1)-(MainCanvas.HEIGHT>>4)+screen.fontMain.getHeight(), 3);

        screen.fontMain.drawString(g, strRetry.toCharArray(), MainCanvas.WIDTH>>1, (MainCanvas.HEIGHT>>1)+(ScreenMain.sprNumbersSmall.getHeight()>>1)-(MainCanvas.HEIGHT>>4)+(screen.fontMain.getHeight()<<1), 3);
    }
}
