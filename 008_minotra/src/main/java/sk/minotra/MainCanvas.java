package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.fx.SoundManager;
import sk.minotra.screen.IScreen;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable 
{
	public static final int FPS = 40;
	
	public static int callResumeCounter = 0;
	public static int lastPointerPressedX = 0;
	public static int lastPointerPressedY = 0;
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
	public static int WIDTH_FROM_DC = 0;
	public static int HEIGHT_FROM_DC = 0;
	
	private static Thread mainThread;	// used for implementing runnable
	private Vector activeScreens;
	public long lLastRun;

	private boolean interuptionIn;
	private boolean handsetTiled;
	
	private volatile boolean paintIn;
	public volatile boolean paintPaused;
	private boolean bScreenSizeAdjusted;	
	
	public static SoundManager soundManager;
	
	public MainCanvas() 
	{
		super(false);
		activeScreens = new Vector();
		initCanvas();

		Keys.canvas = this;
		handsetTiled = false;
		
		soundManager = new SoundManager( 2 );
		soundManager.LoadPlayList( Sounds.GAME_MUSIC_FILES , Sounds.GAME_SOUND_TYPES , Sounds.GAME_SOUND_FLAGS );
	}
	
	public void startGame()
	{
		mainThread = new Thread(this);
		mainThread.start();	
	}

	public void pausePaint()
	{
		paintPaused = true;
	}

	private void initCanvas()
	{
		super.setFullScreenMode(true);

		mainThread = new Thread(this);
		mainThread.start();		// start the thread for running the game
		
		interuptionIn = false;
		paintIn = false;
		paintPaused = false;
		bScreenSizeAdjusted = false;
		lLastRun = 0;
	}
	
	public void changeLastActiveScreen( IScreen newScreen )
	{		
		if (newScreen == null)
			return;
		
		if (activeScreens.size() == 0)
			return;
		
		Keys.resetAllPressedKeysAndActions();
		
		// Set paintPaused before waiting on paintIn so no new paint starts on the screen being
		// removed. The busy wait lets a running paint finish first.
		paintPaused = true;
		while(paintIn)
		{
			System.out.println("wait> changeLastActiveScreen()");
		}
		
		((IScreen)activeScreens.lastElement()).afterHide();
		activeScreens.removeElement( activeScreens.lastElement() );
		
		System.gc();
		
		newScreen.beforeShow();
		activeScreens.addElement( newScreen );
		
		// Restart the timer so the next update's elapsed time does not include the switch and gc.
		lLastRun = System.currentTimeMillis();
		paintPaused = false;
	}
	
	public void addActiveScreen( IScreen screen )
	{
		if (screen == null)
			return;
		
		Keys.resetAllPressedKeysAndActions();
		
		screen.beforeShow();
		activeScreens.addElement( screen );
	}
	
	public void removeLastActiveScreen()
	{
		if (activeScreens.size() == 0)
			return;
				
		Keys.resetAllPressedKeysAndActions();
		
		paintPaused = true;
		while(paintIn)
		{
			System.out.println("wait> removeLastActiveScreen()");
		}
				
		((IScreen)activeScreens.lastElement()).afterHide();
		activeScreens.removeElement( activeScreens.lastElement() );

		System.gc();
		paintPaused = false;
	}
	
	public void hideNotify()
	{
		// This flag makes beforeInteruption and afterInteruption run once per hide/show pair.
		if (interuptionIn)
			return;

		interuptionIn = true;
		
		soundManager.Stop();	// stop sound here
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).beforeInteruption();
	}

	public void showNotify()
	{
		if (interuptionIn == false)
			return;

		interuptionIn = false;
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).afterInteruption();
		
		repaint();
	}
	
	public boolean isInterrupted()
	{
		 return interuptionIn;
	}
	
	public void setInterrupted(boolean interrupted)
	{
		 interuptionIn = false;
	}

	protected void sizeChanged(int width, int height)
	{
		if (WIDTH == 0)
		{
			return;	
		}
	}
	
	boolean WRONG_SIZE = false;
	public static int UPS = 0;
	public static long upsControlLen = 0;
	public static int  upsCount = 0;
	public static long upsLastRun = 0;	
	public static int delayRatio = 0;

	// default canvas size, given as "WIDTHxHEIGHT"
	static
	{
		String fullCanvasSize = "176x205";
		try {
			// Parses "176x205" into 176 wide by 205 high. These design sizes are later compared
			// with the clip to detect a rotated handset.
			WIDTH = WIDTH_FROM_DC = Integer.parseInt(fullCanvasSize.substring(0, fullCanvasSize.indexOf("x")));
			HEIGHT = HEIGHT_FROM_DC = Integer.parseInt(fullCanvasSize.substring(fullCanvasSize.indexOf("x") + 1));
		} catch (Exception e) {}
	}

	public void run()
	{
		// The loop ends once mainThread points to another thread, so the thread from startGame
		// replaces the one started in initCanvas.
		while (Thread.currentThread() == mainThread) 
		{
			Thread.yield();
			
			// FPS is used as a minimum gap in milliseconds, not a rate: an update runs only after
			// 40 ms, so at most about 25 updates per second.
			if (System.currentTimeMillis() - lLastRun < FPS)
			{
				continue;
			}

			if ( upsLastRun != 0 )
			{
				// Skipped on the first pass, while upsLastRun is still 0.
				upsControlLen += System.currentTimeMillis() - upsLastRun;
				upsCount ++;
				if ( upsControlLen >= 1000 ) // ms
				{
					UPS = upsCount;
					upsCount = 0;
					upsControlLen = 0;
					
					// The fixed-point steps amount to UPS/10 rounded down, at least 1. For UPS 25:
					// (25<<4)/10 = 40, 40>>4 = 2.
					delayRatio = (UPS << 4 )/10;
					delayRatio = delayRatio >> 4;
					if ( delayRatio < 1)
						delayRatio = 1;
				}
			}			
			
			if ( !WRONG_SIZE )
			{
				// update all active screens
				for (int i=0,count = activeScreens.size();i<count && i < activeScreens.size();i++)
					((IScreen)activeScreens.elementAt(i)).update( System.currentTimeMillis() - lLastRun);
			}
			else
			{
				repaint();
			}


			if ( callResumeCounter > 0 )
				callResumeCounter--;
		
			lLastRun = System.currentTimeMillis();
			upsLastRun = lLastRun;
		}
	}
	
	public void paint( Graphics g ) 
	{
		if (paintPaused)
			return;
		
		HEIGHT = g.getClipHeight();
		WIDTH = g.getClipWidth();

		// When the handset is rotated away from the design orientation, only the rotate image is
		// drawn, and key and pointer input is ignored.
		if ( ((WIDTH_FROM_DC < HEIGHT_FROM_DC) && (WIDTH > HEIGHT))
			 || ((WIDTH_FROM_DC > HEIGHT_FROM_DC) && (WIDTH < HEIGHT)) ) {
			handsetTiled = true;
			paintRotate(g);
			// swap WIDTH and HEIGHT for the rotated handset
			int tmp = HEIGHT;
			HEIGHT = WIDTH;
			WIDTH = tmp;

			return;
		}
		else {
			handsetTiled = false;
			// The first screen is created here, once, on the first paint whose orientation
			// matches.
			if(!bScreenSizeAdjusted)	// just for the first time
			{
				bScreenSizeAdjusted = true;
				
				addActiveScreen( new ScreenMain( this ) );
			}
		}

		
		if (activeScreens.size() > 0)
		{
			paintIn = true;
			// Checked again after raising paintIn, in case a screen switch paused painting between
			// the first check and here.
			if(paintPaused) {
				paintIn = false;
				return;
			}
		
			g.setColor( 0x000000 );
			g.fillRect(0, 0, WIDTH, HEIGHT);
			g.setColor( 0xffffff );
			g.setClip( 0,0, WIDTH, HEIGHT );			// background
			
		  	for (int i=0,count = activeScreens.size();i<count;i++)
		  		((IScreen)activeScreens.elementAt(i)).paint( g );
		  	
		  	paintIn = false;
		}
	}

	// called from paint while the handset is rotated to the wrong orientation
	private void paintRotate(Graphics g) {
    	g.setClip(0, 0, WIDTH, HEIGHT);
    	g.setColor(0x000000);
    	g.fillRect(0, 0, WIDTH, HEIGHT);
    	// The first call only loads the image. It is drawn from the next paint on.
    	if(Resources.resImgs[8] == null) {
    		Resources.loadImage(8);
    	}
    	else {
    		g.drawImage(Resources.resImgs[8], WIDTH/2, HEIGHT/2, Graphics.HCENTER | Graphics.VCENTER);
    	}
	}

	public void keyPressed(int keyCode) 
	{
		if (handsetTiled)
			return;
			
		Keys.keyPressed(keyCode);
		if(activeScreens.size() > 0) {
			((IScreen)activeScreens.lastElement()).keyPressed(keyCode);
		}
	}
	
	private void onKeyReleased(int keyCode) 
	{
		if(activeScreens.size() > 0) {
			((IScreen)activeScreens.lastElement()).keyReleased(keyCode);
		}

		Keys.keyReleased(keyCode);
	}
	
	public void keyReleased(int keyCode) 
	{
		if (handsetTiled)
			return;
		
		onKeyReleased( keyCode );
	}

	public void pointerPressed(int x, int y) {
		if (handsetTiled) return;

		lastPointerPressedX = x;
		lastPointerPressedY = y;

		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).pointerPressed(x, y);
	}

	public void pointerDragged(int x, int y) {
		if (handsetTiled) return;

		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		if (handsetTiled) return;

		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).pointerReleased(x, y);
	}


}
