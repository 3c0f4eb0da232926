/*
 * Runs a single-ball bounce game inside a framed play area. restart places the dot and waits; the
 * first key or touch calls start. Each update then moves the dot in fixed point, turns it back off
 * the top and side walls, and counts a hit when it meets the bottom bar during a short press
 * window. paint draws the frame, the score and the dot, and checkGameOver stores a new high score
 * and hands control back to the screen once the dot leaves the bottom. The game-over view needs
 * initGameOver to build its text first.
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

public class Game
{
	private ScreenMain	screen;
	private Rectangle rectTop,// non solidny horny, ciary vrch plochy
			rectLeft, // lava stena
			rectRight, // prava stena
			rectBottom;// dno plochy na ktorom sa to odrazamie
	private Rectangle dot;// objekt, ktorym hadzeme
	private int tmpX, tmpY;// pozicie s ktorymi pocitame, su o 3 bity shiftnute
							// (pevna desatinna ciarka namiesto floatov)
	private int incX, incY;// inicrimenty pohybu X, Y osi
	
	private int	dotColor;
	private boolean bIncrease;	// ci sa ma zvysit rychlost, ked sme strafili
								// objekt skocimo vysoko a vyssie aby sme v
								// dalsom frame nestrafili znova
	private int score; // skore
	private boolean	bPlaying;// ci sme v playing mode

	private int iTotalScoreY;

	// speed limit and speed-up step
	private static int MAX_SPEED = 3400;
	/**
	 * Speed-up step added to the upward speed on each hit. It is static but assigned in the
	 * constructor from the height scale, so at a screen height of 320 it is 4*20 = 80.
	 */
	private static int INCREMENT ;
	
	// ak zvacsime/zmensime rozlisenie, musime upravit rychlost
	private int speedMultipicator	;
	private int speedMultipicatorX;

	/**
	 * Remaining hit window in ltick units. A press sets it to 50 and update subtracts the tick;
	 * while it is above zero the bottom bar is drawn white and a bottom contact counts as a hit.
	 */
	private int	iClicked;		// ci sme sa dotkli alebo nie
	
	private int rectWidth;
	private String strGameOver, strRetry, strScore, strTopScore, strPaintScore, strPaintTopScore;
	
	public Game(ScreenMain screen)
	{
		this.screen = screen;
		
		speedMultipicator	= (MainCanvas.HEIGHT * 10) / 320;
		speedMultipicatorX=(MainCanvas.WIDTH * 10) / 240;
		// These later assignments set the values used: at the 240x320 reference size both factors
		// are 20 and at half size 10, so speeds scale with the screen.
		speedMultipicator	= (MainCanvas.HEIGHT * 20) / 320;
		speedMultipicatorX=(MainCanvas.WIDTH * 20) / 240;
		
		INCREMENT = 4*speedMultipicator;
		
		// Bar thickness is one eighth of a board tile's width.
		rectWidth = ScreenMain.sprBoard.getWidth() >> 3;

		int rectOffY = ScreenMain.sprFKIcons.getHeight();
		int rectOffX = ScreenMain.sprFKIcons.getWidth();

		// The four bars are inset by the soft-key icon's size; the left and right bars span the
		// inner height, the top and bottom bars the inner width.
		rectTop = new Rectangle(rectOffX, rectOffY, MainCanvas.WIDTH - (rectOffX << 1),
				rectWidth);
		rectLeft = new Rectangle(rectOffX, rectOffY,rectWidth,MainCanvas.HEIGHT
				- (rectOffY << 1));
		rectRight = new Rectangle(MainCanvas.WIDTH - rectOffX, rectOffY,
				rectWidth, MainCanvas.HEIGHT -(rectOffY << 1));
		rectBottom = new Rectangle(rectOffX, MainCanvas.HEIGHT - rectOffY - rectWidth,
				MainCanvas.WIDTH - (rectOffX << 1), rectWidth);

		// The dot starts centred horizontally and three quarters of the way down; restart repeats
		// this placement.
		dot = new Rectangle((MainCanvas.WIDTH >> 1)
				- (ScreenMain.sprDots.getWidth() >> 1), (MainCanvas.HEIGHT >> 1)
				+ (MainCanvas.HEIGHT >> 2), ScreenMain.sprDots.getWidth(),
				ScreenMain.sprDots.getHeight());
		
		
		// Localised strings are looked up once here by numeric key.
		strGameOver = Resources.resTexts[0].getHashedString(21);
		strRetry	= Resources.resTexts[0].getHashedString(51);
		strScore	= Resources.resTexts[0].getHashedString(48);
		strTopScore	= Resources.resTexts[0].getHashedString(49);
		
	}

	public void restart()
	{
		dot.x = ( MainCanvas.WIDTH >> 1) - ( ScreenMain.sprDots.getWidth() >> 1);
		dot.y = ( MainCanvas.HEIGHT >> 1) + ( MainCanvas.HEIGHT >> 2);	
		
		// Speeds are in 1/64 pixel per update, because update adds incX >> 3 to tmpX, which is
		// already in eighths of a pixel. The horizontal speed is a base of 20*speedMultipicatorX
		// plus a random part.
		incX			= 20*speedMultipicatorX + RandomNum.getRandomInt(30 * speedMultipicatorX);
		// For example at height 320, incY is -900, and -900 >> 3 is -113 eighths, so the dot rises
		// about 14 pixels per update.
		incY			= -45*speedMultipicator;

		tmpX			= dot.x << 3 ;
		tmpY			= dot.y << 3 ; 	


		iClicked	= 0;
		dotColor = RandomNum.getRandomUInt(5);
		
		bIncrease		= false;
		// Play stays paused until the first key or touch calls start.
		bPlaying			= false;

		score			= 0;
		
		screen.playMusic(Sounds.MUSIC_GAME, -1);
	}
	
	private void start()
	{
		bPlaying		= true;
	}
	
	public void pause()
	{
		bPlaying		= false;
	}

	public void update(long ltick)
	{
		// Nothing moves before start or after pause.
		if (!bPlaying)
			return;

		// Counts the hit window down by the elapsed tick, and clamps an overshoot below zero back
		// to zero on the next update.
		if ( iClicked > 0 )
		{
			iClicked -= ltick;
		}
		else if ( iClicked < 0 )
			iClicked = 0;

		// advance the fixed-point position of the DOT
		tmpX	+= incX >> 3;
		tmpY	+= incY >> 3;
		
		// now we round the fixed-point position
		dot.x	= tmpX >> 3;
		dot.y	= tmpY >> 3;
		
		// Once the dot has climbed above mid-screen after a hit, the bottom bar may score again,
		// so one contact cannot score over several updates.
		if ( bIncrease && dot.y < MainCanvas.HEIGHT >> 1 )
			bIncrease	= false;

		// Collisions only change direction; the game-over test then uses the position already
		// moved this update.
		checkColision();
		checkGameOver();
	}

	public void paint(Graphics g)
	{
		paintBoard(g);

		// The bottom bar flashes white while the hit window is open.
		if ( iClicked > 0 )
		{
			g.setColor(0xffffff);
			g.fillRect(rectBottom.x, rectBottom.y, rectBottom.width, rectBottom.height);
		}

		// draw score
		paintScore(g, false, 0);
		
		// draw dot
		screen.sprDots.setFrame(dotColor);
		screen.sprDots.setPosition(dot.x, dot.y);
		screen.sprDots.paint(g);
	}

    /**
     * Frame index equals the digit. Below 10 in play it shows one big centred digit; with result
     * true it pads with a leading 0 as two small digits. Two-digit scores put tens left and units
     * right of centre; three-digit scores centre the tens with hundreds and units half a sprite to
     * each side. offY moves the group vertically.
     */
    private void paintScore(Graphics g, boolean result, int offY) {
        if (score < 10) {
            if (!result) {
                screen.sprNumbersBig.setFrame(score);
                screen.sprNumbersBig.setPosition((MainCanvas.WIDTH >> 1) - (screen.sprNumbersBig.getWidth() >> 1), (MainCanvas.HEIGHT >> 1)
                        - (screen.sprNumbersBig.getHeight() >> 1));
                screen.sprNumbersBig.paint(g);
            } else {
            	screen.sprNumbersSmall.setFrame(0);
                screen.sprNumbersSmall.setPosition((MainCanvas.WIDTH >> 1) - (screen.sprNumbersSmall.getWidth()), (MainCanvas.HEIGHT >> 1)
                        - (screen.sprNumbersSmall.getHeight() >> 1) + offY);
                screen.sprNumbersSmall.paint(g);

                screen.sprNumbersSmall.setFrame(score);
                screen.sprNumbersSmall.setPosition(MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT >> 1)
                        - (screen.sprNumbersSmall.getHeight() >> 1) + offY);
                screen.sprNumbersSmall.paint(g);
            }
        } else if (score < 100) {
        	screen.sprNumbersSmall.setFrame(score / 10);
            screen.sprNumbersSmall.setPosition((MainCanvas.WIDTH >> 1) - (screen.sprNumbersSmall.getWidth()), (MainCanvas.HEIGHT >> 1)
                    - (screen.sprNumbersSmall.getHeight() >> 1) + offY);
            screen.sprNumbersSmall.paint(g);

            screen.sprNumbersSmall.setFrame(score % 10);
            screen.sprNumbersSmall.setPosition(MainCanvas.WIDTH >> 1, (MainCanvas.HEIGHT >> 1)
                    - (screen.sprNumbersSmall.getHeight() >> 1) + offY);
            screen.sprNumbersSmall.paint(g);
        } else {
            // tmp is score modulo 100, so 247 gives frames 2, then 4 and 7.
            int tmp = score - (score / 100) * 100;
            screen.sprNumbersSmall.setFrame(score / 100);
            screen.sprNumbersSmall.setPosition((MainCanvas.WIDTH >> 1) - (screen.sprNumbersSmall.getWidth())
                    - (screen.sprNumbersSmall.getWidth() >> 1), (MainCanvas.HEIGHT >> 1)
                    - (screen.sprNumbersSmall.getHeight() >> 1) + offY);
            screen.sprNumbersSmall.paint(g);

            screen.sprNumbersSmall.setFrame(tmp / 10);
            screen.sprNumbersSmall.setPosition((MainCanvas.WIDTH >> 1) - (screen.sprNumbersSmall.getWidth() >> 1), (MainCanvas.HEIGHT >> 1)
                    - (screen.sprNumbersSmall.getHeight() >> 1) + offY);
            screen.sprNumbersSmall.paint(g);

            screen.sprNumbersSmall.setFrame(tmp % 10);
            screen.sprNumbersSmall.setPosition((MainCanvas.WIDTH >> 1) + (screen.sprNumbersSmall.getWidth() >> 1), (MainCanvas.HEIGHT >> 1)
                    - (screen.sprNumbersSmall.getHeight() >> 1) + offY);
            screen.sprNumbersSmall.paint(g);
        }
    }

	/**
	 * Draws the frame from a 3x3 board tile set. Frames 0, 2, 6 and 8 are corners, 1 and 7 the top
	 * and bottom edges, 3 and 5 the left and right edges. Each tile is centred on a bar's corner
	 * or edge by offsetting half a tile.
	 */
	public void paintBoard(Graphics g)
	{
		int i, img;
		
		// left top corner
		img = 0;
		screen.sprBoard.setFrame(img);
		screen.sprBoard.setPosition(rectLeft.x - ( screen.sprBoard.getWidth() >> 1 ), rectLeft.y - ( screen.sprBoard.getHeight() >> 1 ));
		screen.sprBoard.paint(g);
		
		// The clip keeps the repeated top tiles between the two corners. steps adds one tile so a
		// partial remainder is still covered, and the clip cuts off the overflow.
		g.setClip( rectLeft.x + ( screen.sprBoard.getWidth() >> 1 ), 0, rectTop.width - screen.sprBoard.getWidth(), MainCanvas.HEIGHT);
		img = 1;
		// top side
		int steps = (rectTop.width/screen.sprBoard.getWidth()) + 1;
		screen.sprBoard.setFrame(img);
		for ( i = 0; i < steps; ++i )
		{
			screen.sprBoard.setPosition( rectLeft.x + ( screen.sprBoard.getWidth() >> 1 ) + ( screen.sprBoard.getWidth() * i ), rectLeft.y - ( screen.sprBoard.getHeight() >> 1 ) );
			screen.sprBoard.paint(g);
		}
		
		// The clip is reset to the full screen before each corner, so corners are never cut.
		g.setClip( 0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		img = 2;
		// right top corner
		screen.sprBoard.setFrame(img);
		screen.sprBoard.setPosition(rectRight.x - ( screen.sprBoard.getWidth() >> 1 ), rectRight.y - ( screen.sprBoard.getHeight() >> 1 ));
		
		screen.sprBoard.paint(g);
		
		// left side 
		g.setClip( 0, rectLeft.y + ( screen.sprBoard.getHeight() >> 1 ), MainCanvas.WIDTH, rectLeft.height - screen.sprBoard.getHeight());
		// Edge tiles are clipped vertically to the span between the top and bottom corners.
		steps = (rectLeft.height/screen.sprBoard.getHeight()) + 1;
		img = 3;
		screen.sprBoard.setFrame(img);
		for ( i = 0; i < steps; ++i )
		{
			screen.sprBoard.setPosition( rectLeft.x - ( screen.sprBoard.getWidth() >> 1 ), rectLeft.y + ( screen.sprBoard.getHeight() >> 1 ) + ( screen.sprBoard.getHeight() * i ) );
			screen.sprBoard.paint(g);
		}
		
	
		g.setClip( 0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		img = 6;
		// left bottom corner
		screen.sprBoard.setFrame(img);
		screen.sprBoard.setPosition(rectLeft.x - ( screen.sprBoard.getWidth() >> 1 ), rectBottom.y - ( screen.sprBoard.getHeight() >> 1 ));
		screen.sprBoard.paint(g);
		
		// right side 
		g.setClip( 0, rectRight.y + ( screen.sprBoard.getHeight() >> 1 ), MainCanvas.WIDTH, rectRight.height - screen.sprBoard.getHeight());
		steps = (rectRight.height/screen.sprBoard.getHeight()) + 1;
		img = 5;
		screen.sprBoard.setFrame(img);
		for ( i = 0; i < steps; ++i )
		{
			screen.sprBoard.setPosition( rectRight.x - ( screen.sprBoard.getWidth() >> 1 ), rectRight.y + ( screen.sprBoard.getHeight() >> 1 ) + ( screen.sprBoard.getHeight() * i ) );
			screen.sprBoard.paint(g);
			
		}
		
	
		g.setClip( 0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		img = 8;
		// right bottom corner
		screen.sprBoard.setFrame(img);
		screen.sprBoard.setPosition(rectRight.x - ( screen.sprBoard.getWidth() >> 1 ), rectBottom.y - ( screen.sprBoard.getHeight() >> 1 ));
		screen.sprBoard.paint(g);
	
		// bottom side 
		g.setClip( rectLeft.x, 0, rectBottom.width, MainCanvas.HEIGHT);
		// The bottom edge is clipped to the horizontal span starting at the left bar.
		steps = (rectBottom.width/screen.sprBoard.getWidth()) + 1;
		img = 7;
		screen.sprBoard.setFrame(img);
		for ( i = 0; i < steps; ++i )
		{
			screen.sprBoard.setPosition( rectBottom.x + ( screen.sprBoard.getWidth() * i ), rectBottom.y - ( screen.sprBoard.getHeight() >> 1 ) );
			screen.sprBoard.paint(g);
		}
		// Leaves the clip at full screen so later drawing is not restricted.
		g.setClip( 0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	public void keyPressed(int keycode)
	{
		// The keycode argument is not used; Keys is queried instead. The first press starts play
		// and later presses open a 50-tick hit window.
		if ( Keys.isKeyPressed(53) || Keys.isActionPressed(5) )
		{
			if ( !bPlaying )
				start();
			else
				 iClicked = 50;
		}
	}
	
	/**
	 * Any touch behaves like the key, and the coordinates are not used.
	 */
	public void pointerPressed(int x, int y)
	{		
		if ( !bPlaying )
		{
			start();
		}
		else
		{
			 iClicked = 50;
		}
	}
	
	/**
	 * Each update handles only the first matching case of the else-if chain. Each wall test
	 * reduces to the dot's position one step ahead; the top test simplifies to (tmpY + (incY >>
	 * 3)) >> 3 <= rectTop.y. So the direction flips before the dot enters the bar.
	 */
	private void checkColision()
	{
		// top colision
		if (dot.y - ( dot.y - ( ( tmpY + (incY >> 3) ) >> 3 ) )  <= rectTop.y)
			incY = Math.abs(incY);
		else if ((dot.x + dot.width) - ( dot.x - ( ( tmpX + (incX >> 3) ) >> 3 ) ) >= rectRight.x)
			incX = -Math.abs(incX);
		else if ( dot.x - ( dot.x - ( ( tmpX + (incX >> 3) ) >> 3 ) ) <= rectLeft.x)
			incX = Math.abs(incX);
		else if ( dot.intersects(rectBottom) && iClicked  > 0 && !bIncrease )
		{
			// A hit always sends the dot up, whatever the current sign of incY.
			incY = -Math.abs(incY);
			
			// The step is skipped once it would reach -MAX_SPEED. From -900 with a step of 80 it
			// goes to -980, and growth stops once incY is -3320 or faster.
			if ( incY - INCREMENT > -MAX_SPEED )
				incY -= INCREMENT;
			
			score++;
			// Blocks further hits until update sees the dot above mid-screen.
			bIncrease = true;
		}
	}

	private void checkGameOver()
	{
		// Without a hit the dot passes through the bottom bar, and the game ends when its lower
		// edge reaches the screen's bottom.
		if((dot.y + dot.height) >= MainCanvas.HEIGHT)
		{
			if ( score > Profile.iHighScore )
			{
				Profile.iHighScore	= score;
				// Saved only when the score beats the stored high score.
				Profile.save();
			}
			
			screen.nextScreen(2, 1);
			screen.playMusic(Sounds.MUSIC_MENU, -1);
			
		}
	}

	/**
	 * Builds the score lines once, so paintGameOver draws prepared strings. It must run after the
	 * final score and before paintGameOver, whose toCharArray calls need these fields set.
	 */
	public void initGameOver() {
		strPaintScore = strScore + " " + score;
		strPaintTopScore = strTopScore + " " + Profile.iHighScore;
	}
	
	/**
	 * The digits are raised by an eighth of the height: -MainCanvas.HEIGHT >> 3 is (-HEIGHT) >> 3,
	 * so a height of 320 gives -40.
	 */
	public void paintGameOver(Graphics g)
	{
		paintBoard(g);

		screen.fontMain.drawString(g, strGameOver.toCharArray(), (MainCanvas.WIDTH >> 1), rectTop.y + (MainCanvas.HEIGHT >> 4), Graphics.HCENTER | Graphics.VCENTER);
		
		// draw score
		paintScore(g, true, -MainCanvas.HEIGHT >> 3 );
		
		// Below 200 pixels of height the three lines sit 1, 2 and 3 font heights under the same
		// base. Taller screens place them at 2, 3.5 and 5 font heights.
		if(MainCanvas.HEIGHT < 200 ) {
			screen.fontMain.drawString(g, strPaintScore.toCharArray(), (MainCanvas.WIDTH >> 1), (MainCanvas.HEIGHT >> 1) + (screen.sprNumbersSmall.getHeight() >> 1) - (MainCanvas.HEIGHT >> 3) + screen.fontMain.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
			screen.fontMain.drawString(g, strPaintTopScore.toCharArray(), (MainCanvas.WIDTH >> 1), (MainCanvas.HEIGHT >> 1) + (screen.sprNumbersSmall.getHeight() >> 1) - (MainCanvas.HEIGHT >> 3) + ( screen.fontMain.getHeight() << 1 ), Graphics.HCENTER | Graphics.VCENTER);
			
			screen.fontMain.drawString(g, strRetry.toCharArray(), (MainCanvas.WIDTH >> 1), (MainCanvas.HEIGHT >> 1) + (screen.sprNumbersSmall.getHeight() >> 1) - (MainCanvas.HEIGHT >> 3) + ( screen.fontMain.getHeight() << 1 ) + screen.fontMain.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

		} else {
			screen.fontMain.drawString(g, strPaintScore.toCharArray(), (MainCanvas.WIDTH >> 1), (MainCanvas.HEIGHT >> 1) + (screen.sprNumbersSmall.getHeight() >> 1) - (MainCanvas.HEIGHT >> 3) + ( screen.fontMain.getHeight() << 1 ), Graphics.HCENTER | Graphics.VCENTER);
			screen.fontMain.drawString(g, strPaintTopScore.toCharArray(), (MainCanvas.WIDTH >> 1), (MainCanvas.HEIGHT >> 1) + (screen.sprNumbersSmall.getHeight() >> 1) - (MainCanvas.HEIGHT >> 3) + ( screen.fontMain.getHeight() << 2 ) - (screen.fontMain.getHeight() >> 1), Graphics.HCENTER | Graphics.VCENTER);
			
			screen.fontMain.drawString(g, strRetry.toCharArray(), (MainCanvas.WIDTH >> 1), (MainCanvas.HEIGHT >> 1) + (screen.sprNumbersSmall.getHeight() >> 1) - (MainCanvas.HEIGHT >> 3) + ( screen.fontMain.getHeight() << 2 ) + screen.fontMain.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
