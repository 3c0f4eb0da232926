/*
 * Runs one round of a rotating-circle game: dots fixed on a ring spin every update, while a queue
 * of coloured dots waits below. A throw sends the front dot of the queue straight up to the ring
 * slot at angle 90. init must run before anything else, because isInited makes update, input and
 * paint checks return early; update then moves the ring, the colour wheel and any flying dot, and
 * paint draws from that same state. A landing succeeds only if no ring dot lies within 80..100
 * degrees and the dot's colour matches the wheel segment at the landing point. A failed landing
 * ends the round, and so does landing the last queued dot; more than 500 ticks later control
 * passes to another screen.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Sounds;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Common;
import sk.minotra.util.Keys;

public class Game {

    private ScreenMain screen;

    /**
     * Diameter and radius of the circle image in pixels; the colour wheel is filled at this size.
     */
    private int iCirclePriemer;
    private int iCirclePolomer;

    /**
     * Top margin, twice the font height; the circle is placed below it.
     */
    private int iOffY;

    private int iCircleMidX, iCircleMidY;

    /**
     * One dot is a quarter minus a sixteenth of the circle diameter, so a 128-pixel circle gives
     * 32 - 8 = 24, with a radius of 12.
     */
    private int iDotPriemer;
    private int iDotPolomer;

    /**
     * The circle centre shifted up and left by one dot radius, so every table entry is a top-left
     * corner ready for fillArc.
     */
    private int iDotsMidX, iDotsMidY;
    private int iDotsRadius;

    /**
     * One top-left dot position per whole degree 0..359, indexed by the angles stored in dots.
     */
    private int iDotsPositions[][];

    // >= 0 angle on the circle, -1 .. -n waiting to be thrown, -100 unused
    private int[] dots;
    private int[] dotsColors;

    /**
     * Top y of the first queued dot; a thrown dot also starts here.
     */
    private int iThrowDotsStartY;

    private int iOffThrowY;

    /**
     * Index into dots of the dot in flight, meaningful only while isThrowing is true.
     */
    private int iThrowingIndex;

    private boolean isThrowing;

    private int posThrowingDotY;
    private int throwSpeed;

    /**
     * How far the queue has slid up during a throw, and how much it slides per update.
     */
    private int iThrowAnimDotsOff;
    private int iThrowAnimDotsOffStep;

    /**
     * Ticks since the last timed speed change; iSpeedIdx indexes Level.speeds and, on timed
     * levels, Level.times.
     */
    private int iSpeedTimeCounter;

    private int iSpeedIdx;

    /**
     * Colour of the wheel segment at the landing point, compared with the thrown dot's colour.
     */
    private int iCurrentCircleColor;

    private int dotsBgDecorY;

    private boolean isWin;

    /**
     * Set once the round is decided; from then on update only counts gameOverCounter up.
     */
    private boolean gameOverComming;
    private int gameOverCounter;

    public boolean isInited;

    public boolean bPause;

    /**
     * Computes all geometry once from font and sprite sizes, so ScreenMain's images and font must
     * already be loaded; init still has to be called for each level.
     */
    public Game(ScreenMain scr) {
        screen = scr;

        iOffY   = screen.fontMain.getHeight() << 1;

        iCirclePriemer = ScreenMain.imgCircle.getWidth();
        iCirclePolomer = iCirclePriemer >> 1;

        iCircleMidX = MainCanvas.WIDTH >> 1;
        iCircleMidY = iOffY + ScreenMain.sprCover45.getHeight();

        iDotPriemer = (iCirclePriemer >> 2) - (iCirclePriemer >> 4);
        iDotPolomer = iDotPriemer >> 1;

        iDotsMidX = iCircleMidX - iDotPolomer;
        iDotsMidY = iCircleMidY - iDotPolomer;

        // Ring radius is the sprCover0 height minus one dot diameter.
        iDotsRadius = ScreenMain.sprCover0.getHeight() - iDotPriemer;
        iDotsPositions = new int[360][2];

        // The queue starts below the circle, two cover heights under iOffY plus one dot radius.
        iThrowDotsStartY = iOffY + (ScreenMain.sprCover0.getHeight() <<1) + iDotPolomer;

        posThrowingDotY = iThrowDotsStartY;

        // Pixels the thrown dot rises per update: an eighth of the cover height.
        throwSpeed      = ScreenMain.sprCover0.getHeight() >> 3;

        // The queue slides one slot (radius plus diameter) in about four steps: a 24-pixel dot
        // gives (12 + 24) >> 2 = 9, reaching 36 after four updates.
        iThrowAnimDotsOffStep = (iDotPolomer + iDotPriemer) >> 2;

        iSpeedTimeCounter = 0;

        colorDiff       = 0;

        // A zero step would leave the queue frozen during a throw, so the step is at least one
        // pixel.
        if( iThrowAnimDotsOffStep == 0 ) iThrowAnimDotsOffStep = 1;

        // Each COS/SIN value is multiplied by the ring radius and shifted right by 8, that is
        // divided by 256, to give a pixel offset.
        for( int i = 0; i < iDotsPositions.length; i++ ) {
            iDotsPositions[i][0] = iDotsMidX + ((iDotsRadius * Common.COS(i)) >> 8);
            iDotsPositions[i][1] = iDotsMidY + ((iDotsRadius * Common.SIN(i)) >> 8);
        }

        // Fixed capacity: a level's throw dots plus circle dots must fit in 30 entries.
        dots = new int[30];
        dotsColors = new int[30];

        iCurrentCircleColor = 0x1C242A;
    }

    public void init(int lvl) {
        // Cleared first so update and input ignore the game while Level is being reloaded.
        isInited = false;

        Level.loadLevel(lvl);

        bPause  = false;
        gameOverComming = false;
        gameOverCounter = 0;
        // Not a valid index; Throw sets a real one before isThrowing lets any paint use it.
        iThrowingIndex  = 100;
        isThrowing      = false;
        iThrowAnimDotsOff = 0;
        posThrowingDotY   = iThrowDotsStartY;
        isWin           = false;
        iSpeedTimeCounter = 0;
        iSpeedIdx       = 0;
        iCurrentCircleColor = 0x1C242A;
        colorDiff           = 0;
        dotsBgDecorY    = 0;

        for( int i = 0; i < dots.length; i++ ) {
            dots[i] = -100;
        }

        // waiting to be thrown
        for( int i = 0; i < Level.throwDots.length; i++ ) {
            // Queue order follows the array index: entry 0 gets -1, entry 1 gets -2, and Throw
            // always takes the lowest index still waiting.
            dots[i] = -1 - i;
            dotsColors[i] = Level.throwDots[i];
        }

        // na kruhu
        if( Level.circleDots != null ) {
            int tmp = 0;
            // Circle dots are stored after the queue; their values are starting angles in degrees.
            for( int i = Level.throwDots.length; i < Level.circleDots.length + Level.throwDots.length; i++ ) {
                dots[i] = Level.circleDots[tmp++];
                dotsColors[i] = 0x1C242A;
            }
        }

        isInited = true;
    }

    public void pause() {
        if( !gameOverComming ) {
            bPause = true;
            screen.playMusic(Sounds.MUSIC_MENU, -1);
            screen.nextScreen(1, 0);
        }
    }

    public void update( long ltick ) {
        
        if( !isInited )
            return;

        // During the end delay nothing moves; elapsed ticks are summed, and once the total passes
        // 500 screen 2 is shown.
        if( gameOverComming ) {
            gameOverCounter += ltick;
            if( gameOverCounter > 500 ) {
                screen.nextScreen(2, 1);
            }
            return;
        }


        // update dots
        if( Level.times == null ) {
            for( int i = 0; i < dots.length; i++ ) {
                if( dots[i] > -1 ) {
                    // Each ring angle drops by the current speed and wraps into 0..359: angle 5 at
                    // speed 8 gives -3, then 357; a negative speed wraps the other way through the
                    // 360 check.
                    dots[i] -= Level.speeds[iSpeedIdx];
                    if( dots[i] >= 360 ) dots[i] -= 360;
                    if( dots[i] < 0 )    dots[i] = 360 + dots[i];
                }
            }
        }
        else {
            // Timed levels move to the next speed once the counter passes times[iSpeedIdx],
            // wrapping to 0; speeds is read with the same index, so it needs at least times.length
            // entries.
            iSpeedTimeCounter += ltick;
            if( iSpeedTimeCounter > Level.times[iSpeedIdx] ) {
                iSpeedTimeCounter = 0;
                iSpeedIdx++;
                if( iSpeedIdx >= Level.times.length ) {
                    iSpeedIdx = 0;
                }
            }

            for( int i = 0; i < dots.length; i++ ) {
                if( dots[i] > -1 ) {
                    dots[i] -= Level.speeds[iSpeedIdx];
                    if( dots[i] >= 360 ) dots[i] -= 360;
                    if( dots[i] < 0 )    dots[i] = 360 + dots[i];
                }
            }
        }

        // The wheel turns after the dots move, so the landing colour is current for the check
        // below.
        updateColorCircle();

        // colision
        if( isThrowing ) {
            posThrowingDotY -= throwSpeed;

            // The slide is clamped at exactly one slot, so the remaining dots stop at their
            // resting spacing.
            if( iThrowAnimDotsOff < iDotPolomer + iDotPriemer )
                iThrowAnimDotsOff += iThrowAnimDotsOffStep;
            else
                iThrowAnimDotsOff = iDotPolomer + iDotPriemer;

            // The flight ends when the dot reaches the y of the ring slot at angle 90.
            if( posThrowingDotY <= iDotsPositions[90][1] ) {
                
                // collision
                if( !isCollision() ) {
                    // dodal spravne
                    if( dotsColors[iThrowingIndex] == iCurrentCircleColor ) {
                        // Correct colour: the dot joins the ring at 90 and rotates with the others
                        // from the next update.
                        dots[iThrowingIndex] = 90;
                        isThrowing  = false;
                        posThrowingDotY = iThrowDotsStartY;

                        // isLast runs after the dot is placed, so it counts only dots still in the
                        // queue.
                        if( isLast() ) {
                            isWin = true;
                            // Progress advances and is saved only while the profile is below
                            // LAST_LEVEL.
                            if( Profile.iLevel < Level.LAST_LEVEL ) {
                                Profile.iLevel++;
                                Profile.save();
                            }
                            bPause = false;

                            gameOverComming = true;
                        }
                        else if( Level.changeSpeedOnInput ) {
                            iSpeedIdx++;
                            if( iSpeedIdx >= Level.speeds.length )
                                iSpeedIdx = 0;
                        }
                        
                    }
                    // dodal chybu
                    else {
                        // Wrong colour: the dot still lands at 90 so it is drawn on the ring, but
                        // the round is lost.
                        dots[iThrowingIndex] = 90;
                        isThrowing  = false;
                        isWin = false;
                        bPause = false;
                        gameOverComming = true;
                    }

                } 
                else {
                    // A ring dot blocks the landing slot: the round is lost and the flying dot is
                    // not placed.
                    isWin = false;
                    bPause = false;
                    gameOverComming = true;
                }
            }
        }
    }

    /**
     * Rotation of the colour wheel in degrees; it grows by the same speed that the dot angles
     * shrink by.
     */
    private int colorDiff = 0;

    private void updateColorCircle() {
        
        colorDiff += Level.speeds[iSpeedIdx];
        // The check is > 360, so 360 itself is kept; fillArc treats 360 the same as 0.
        if( colorDiff > 360 ) {
            colorDiff -= 360;
        }
        else if( colorDiff < 0 )
            colorDiff = 360 + colorDiff;

        getCircleColorOnThrow();
    }

    /**
     * Picks the wheel segment whose arc covers the 270-degree point of fillArc, which is straight
     * below the centre, mirroring the arcs that paintColorCircle draws. For example, four colours
     * with colorDiff 100 give colors[1], whose arc spans 190..280 and so contains 270. One colour
     * gives that colour, an empty array gives the neutral dark colour, and five or more colours
     * leave the previous value.
     */
    private void getCircleColorOnThrow() {
        if( Level.colors.length > 1 ) {
            if( Level.colors.length == 2 ) {
                // Two colours: colors[0]'s half spans colorDiff..colorDiff+180, which contains 270
                // exactly when colorDiff lies between 90 and 270.
                if( colorDiff > 90 && colorDiff < 270 )
                    iCurrentCircleColor = Level.colors[0];
                else
                    iCurrentCircleColor = Level.colors[1];
            }
            else if( Level.colors.length == 3 ) {
                // Three colours: 30..150 puts colors[1]'s arc (120+colorDiff..240+colorDiff) over
                // 270, 150..270 puts colors[0]'s arc there, and the rest leaves colors[2].
                if( colorDiff > 30 && colorDiff < 270 ) {
                    if( colorDiff <= 150 ) {
                        iCurrentCircleColor = Level.colors[1];
                    }
                    else {
                        iCurrentCircleColor = Level.colors[0];
                    }
                }
                else {
                     iCurrentCircleColor = Level.colors[2];
                }
            }
            else if( Level.colors.length == 4 ) {
                if( colorDiff <= 90 )
                    iCurrentCircleColor = Level.colors[2];
                else if( colorDiff <= 180 )
                    iCurrentCircleColor = Level.colors[1];
                else if( colorDiff <= 270 )
                    iCurrentCircleColor = Level.colors[0];
                else
                    iCurrentCircleColor = Level.colors[3];
            }
        }
        else
            iCurrentCircleColor = Level.colors.length == 1 ? Level.colors[0] : 0x1C242A;
    }

    /**
     * True when any ring dot lies within 10 degrees of the landing angle 90, both ends included;
     * queued and unused entries are negative and never match.
     */
    private boolean isCollision() {
        for( int i = 0; i < dots.length; i++ ) {
            if( dots[i] >= 0 && dots[i] >= 80 && dots[i] <= 100 )
                return true;
        }
        return false;
    }

    public boolean isWin() {
        return isWin;
    }

    /**
     * True when no entry is in the waiting range -99..-1, that is when the queue is empty.
     */
    private boolean isLast() {
        for( int i = 0; i < dots.length; i++ ) {
            if( dots[i] < 0 && dots[i] > -100 )
                return false;
        }

        return true;
    }

    /**
     * Draws back to front, so later layers cover earlier ones: title, circle background, ring dots
     * with spokes, queue strip, flying dot, circle image, colour wheel, then the covers.
     */
    public void paint(Graphics g) {
        screen.fontMain.drawString(g, screen.strTextPom[0].toCharArray(), MainCanvas.WIDTH >> 1, screen.fontMain.getHeight(), 3);

        g.setColor(0x00000000); // black

        g.drawImage(ScreenMain.imgCircleBg, iCircleMidX - (ScreenMain.imgCircleBg.getWidth() >> 1), iCircleMidY - (ScreenMain.imgCircleBg.getHeight() >> 1), Graphics.TOP|Graphics.LEFT);

        paintDots(g);

        paintThrowing(g);

        if( isThrowing ) {

            paintThrowingDot(g);
            
        }

        g.drawImage(ScreenMain.imgCircle, iCircleMidX - (ScreenMain.imgCircle.getWidth() >> 1), iCircleMidY - (ScreenMain.imgCircle.getHeight() >> 1), Graphics.TOP|Graphics.LEFT);

        paintColorCircle(g);

        paintCover(g);

    }

    /**
     * Splits the disc into equal arcs, one per colour, all offset by colorDiff so the wheel turns;
     * fillArc counts angles counterclockwise from 3 o'clock.
     */
    private void paintColorCircle(Graphics g) {

        if( Level.colors == null )
            return;

        // A single colour equal to the neutral dark colour draws nothing, leaving the circle image
        // visible.
        if( Level.colors.length == 1 && Level.colors[0] != 0x1C242A ) {
           
            g.setColor( Level.colors[0]);

            g.fillArc(iCircleMidX - iCirclePolomer,
                      iCircleMidY - iCirclePolomer,
                      iCirclePriemer, iCirclePriemer,
                      0, 360);
        }
        else if( Level.colors.length == 2 ) {

            g.setColor( Level.colors[0]);

            int draw = colorDiff;
            // The start angle goes below zero when the half would end past 360: colorDiff 250
            // draws from -110 to 70, which is the same half-circle.
            if( draw + 180 > 360 ) draw -= 360;

            g.fillArc(iCircleMidX - iCirclePolomer,
                      iCircleMidY - iCirclePolomer,
                      iCirclePriemer, iCirclePriemer,
                      draw, 180);

            g.setColor( Level.colors[1]);
            draw = 180 + colorDiff;
            if( draw + 180 > 360 ) draw -= 360;

            g.fillArc(iCircleMidX - iCirclePolomer,
                      iCircleMidY - iCirclePolomer,
                      iCirclePriemer, iCirclePriemer,
                      draw, 180);
        }
        else if( Level.colors.length == 3 ) {

            g.setColor( Level.colors[0]);

            g.fillArc(iCircleMidX - iCirclePolomer,
                      iCircleMidY - iCirclePolomer,
                      iCirclePriemer, iCirclePriemer,
                      0 + colorDiff, 120);

            g.setColor( Level.colors[1]);

            g.fillArc(iCircleMidX - iCirclePolomer,
                      iCircleMidY - iCirclePolomer,
                      iCirclePriemer, iCirclePriemer,
                      120 + colorDiff, 120);

            g.setColor( Level.colors[2]);

            g.fillArc(iCircleMidX - iCirclePolomer,
                      iCircleMidY - iCirclePolomer,
                      iCirclePriemer, iCirclePriemer,
                      240 + colorDiff, 120);
        }
        else if( Level.colors.length == 4 ) {

            g.setColor( Level.colors[0]);

            g.fillArc(iCircleMidX - iCirclePolomer,
                      iCircleMidY - iCirclePolomer,
                      iCirclePriemer, iCirclePriemer,
                      0 + colorDiff, 90);

            g.setColor( Level.colors[1]);

            g.fillArc(iCircleMidX - iCirclePolomer,
                      iCircleMidY - iCirclePolomer,
                      iCirclePriemer, iCirclePriemer,
                      90 + colorDiff, 90);

            g.setColor( Level.colors[2]);

            g.fillArc(iCircleMidX - iCirclePolomer,
                      iCircleMidY - iCirclePolomer,
                      iCirclePriemer, iCirclePriemer,
                      180 + colorDiff, 90);

            g.setColor( Level.colors[3]);

            g.fillArc(iCircleMidX - iCirclePolomer,
                      iCircleMidY - iCirclePolomer,
                      iCirclePriemer, iCirclePriemer,
                      270 + colorDiff, 90);
        }
            
    }

    /**
     * Drawn in the queue's column at its current height, in the colour of the entry being thrown.
     */
    private void paintThrowingDot(Graphics g) {
        g.setColor(dotsColors[iThrowingIndex]);

        g.fillArc(iDotsMidX, posThrowingDotY,
                  iDotPriemer, iDotPriemer, 0, 360);
    }

    /**
     * Draws the strip behind the queue, then the waiting dots from top to bottom in index order,
     * spaced one and a half diameters apart.
     */
    private void paintThrowing(Graphics g) {
        // The first tile (frame 0) sits one dot diameter above the first queued dot, and frame 1
        // tiles repeat below it until past the screen bottom.
        dotsBgDecorY = iThrowDotsStartY - iDotPriemer;
        ScreenMain.sprDotsBg.setPosition((MainCanvas.WIDTH >> 1) - (ScreenMain.sprDotsBg.getWidth() >> 1), dotsBgDecorY);
        ScreenMain.sprDotsBg.setFrame(0);
        ScreenMain.sprDotsBg.paint(g);

        while( dotsBgDecorY < MainCanvas.HEIGHT ) {
            dotsBgDecorY += ScreenMain.sprDotsBg.getHeight();
            ScreenMain.sprDotsBg.setPosition((MainCanvas.WIDTH >> 1) - (ScreenMain.sprDotsBg.getWidth() >> 1), dotsBgDecorY);
            ScreenMain.sprDotsBg.setFrame(1);
            ScreenMain.sprDotsBg.paint(g);
        }
        

        // At rest, the next dot to be thrown is drawn at the top slot.
        if( !isThrowing ) {
            iOffThrowY = 0;

            for( int i = 0; i < dots.length; i++ ) {
                if( dots[i] < 0 && dots[i] > -100 ) {

                    g.setColor( dotsColors[i]);

                    g.fillArc(iDotsMidX, iThrowDotsStartY + iOffThrowY,
                              iDotPriemer, iDotPriemer, 0, 360);
                    
                    iOffThrowY += iDotPriemer + iDotPolomer;
                }
            }
        } 
        else {

            // During a throw the flying entry is skipped and the rest start one slot lower, then
            // rise by iThrowAnimDotsOff, so they slide up one slot as that offset grows to radius
            // plus diameter.
            iOffThrowY = iDotPriemer + iDotPolomer;

            for( int i = 0; i < dots.length; i++ ) {
                if( dots[i] < 0 && dots[i] > -100 && i != iThrowingIndex ) {

                    g.setColor( dotsColors[i]);

                    g.fillArc(iDotsMidX, iThrowDotsStartY + iOffThrowY - iThrowAnimDotsOff,
                              iDotPriemer, iDotPriemer, 0, 360);

                    iOffThrowY += iDotPriemer + iDotPolomer;
                }
            }
        }

    }

    /**
     * For each ring dot, a black spoke runs from the circle centre to the dot's centre (table
     * corner plus one radius), then the dot is drawn over it.
     */
    private void paintDots(Graphics g) {
        for( int i = 0; i < dots.length; i++ ) {
            if( dots[i] > -1 ) {

                g.setColor(0); // black
                g.drawLine(iCircleMidX, iCircleMidY, iDotsPositions[dots[i]][0] + iDotPolomer, iDotsPositions[dots[i]][1] + iDotPolomer);

                g.setColor( dotsColors[i]);
                g.fillArc(iDotsPositions[dots[i]][0],       // x
                          iDotsPositions[dots[i]][1],    //y
                          iDotPriemer, iDotPriemer,
                          0, 360);
                
            }
        }
    }

    /**
     * Each true entry of Level.covers, which needs at least 8 entries, draws one cover piece
     * around the centre. The two sprites are shared, so the transform is set before every draw,
     * and getWidth/getHeight then return the transformed size. By placement: 0 above, 1 upper
     * left, 2 right, 3 lower left, 4 below, 5 lower right, 6 left, 7 upper right.
     */
    private void paintCover(Graphics g) {

        if( Level.covers != null ) {

            if( Level.covers[0] ) {
                ScreenMain.sprCover0.setTransform(Sprite.TRANS_NONE);
                ScreenMain.sprCover0.setPosition(iCircleMidX - (ScreenMain.sprCover0.getWidth() >> 1),
                                                   iCircleMidY - ScreenMain.sprCover0.getHeight());
                ScreenMain.sprCover0.paint(g);
            }

            if( Level.covers[1] ) {
                ScreenMain.sprCover45.setTransform(Sprite.TRANS_ROT270);
                ScreenMain.sprCover45.setPosition(iCircleMidX - ScreenMain.sprCover45.getWidth(),
                                                  iCircleMidY - ScreenMain.sprCover45.getHeight());
                ScreenMain.sprCover45.paint(g);
            }

            if( Level.covers[2] ) {
                ScreenMain.sprCover0.setTransform(Sprite.TRANS_MIRROR_ROT90);
                ScreenMain.sprCover0.setPosition(iCircleMidX,
                                                 iCircleMidY - (ScreenMain.sprCover0.getHeight() >> 1));
                ScreenMain.sprCover0.paint(g);
            }

            if( Level.covers[3] ) {
                ScreenMain.sprCover45.setTransform(Sprite.TRANS_ROT180);
                ScreenMain.sprCover45.setPosition(iCircleMidX - ScreenMain.sprCover45.getWidth(),
                                                  iCircleMidY);
                ScreenMain.sprCover45.paint(g);
            }

            if( Level.covers[4] ) {

                ScreenMain.sprCover0.setTransform(Sprite.TRANS_ROT180);
                ScreenMain.sprCover0.setPosition(iCircleMidX - (ScreenMain.sprCover0.getWidth() >> 1),
                                                 iCircleMidY);
                ScreenMain.sprCover0.paint(g);
            }

            if( Level.covers[5] ) {
                ScreenMain.sprCover45.setTransform(Sprite.TRANS_ROT90);
                ScreenMain.sprCover45.setPosition(iCircleMidX,
                                                  iCircleMidY);
                ScreenMain.sprCover45.paint(g);
            }

            if( Level.covers[6] ) {
                ScreenMain.sprCover0.setTransform(Sprite.TRANS_MIRROR_ROT270);
                ScreenMain.sprCover0.setPosition(iCircleMidX - ScreenMain.sprCover0.getWidth(),
                                                   iCircleMidY - (ScreenMain.sprCover0.getHeight() >> 1));
                ScreenMain.sprCover0.paint(g);
            }

            if( Level.covers[7] ) {
                ScreenMain.sprCover45.setTransform(Sprite.TRANS_NONE);
                ScreenMain.sprCover45.setPosition(iCircleMidX,
                                                  iCircleMidY - ScreenMain.sprCover45.getHeight());
                ScreenMain.sprCover45.paint(g);
            }
        }
    }


    public void keyPressed( int keycode ) {
        if( !isInited )
            return;

        // Throws on key code 53, which is Canvas.KEY_NUM5, or on action 5 as reported by Keys.
        if( Keys.isKeyPressed(53) || Keys.isActionPressed(5) )
            Throw();
    }

    public void pointerPressed(int x, int y) {
        if( !isInited )
            return;

        // Any tap outside the area checked by isRightButtonPressed throws.
        if( !screen.isRightButtonPressed(x, y) )
            Throw();

    }

    /**
     * Has no effect while a dot is flying or the round is decided, so at most one dot is in
     * flight. Otherwise it starts the lowest-index waiting dot and resets the queue slide; with an
     * empty queue it does nothing.
     */
    private void Throw() {

        if( isThrowing || gameOverComming )
            return;

        // zisti index bodky ktoru chce hodit
        for( int i = 0; i < dots.length; i++ ) {
            if( dots[i] < 0 && dots[i] > -100 ) {
                iThrowingIndex = i;
                isThrowing = true;
                iThrowAnimDotsOff = 0;
                return;
            }
        }

    }
}
