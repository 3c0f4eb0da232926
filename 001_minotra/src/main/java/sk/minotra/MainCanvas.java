/*
 * Runs the game's canvas. A background thread ticks every screen on a stack of IScreen objects
 * about every 40 ms, while paint draws the whole stack bottom to top and key and pointer input
 * goes only to the top screen. Screen changes pause painting and spin until any paint in progress
 * ends before they alter the stack. When the clip's orientation differs from the parsed 320x240
 * default, only a rotate image is drawn and all input is ignored.
 */
package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import net.rim.device.api.system.GlobalEventListener;
import net.rim.device.api.system.KeyListener;
import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.UiApplication;

import sk.minotra.fx.SoundManager;
import sk.minotra.screen.IScreen;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable ,GlobalEventListener,KeyListener{

	/**
	 * Used as a minimum gap in milliseconds rather than a frame count: run skips a pass while
	 * fewer than 40 ms have passed since lLastRun, so there are at most about 25 ticks per second.
	 */
	public static final int FPS = 40;
	/**
	 * Decremented once per tick of run while positive, so a positive value expires after that many
	 * ticks.
	 */
	public static int callResumeCounter = 0;
	public static int lastPointerPressedX = 0;
	public static int lastPointerPressedY = 0;


	/**
	 * Overwritten from the clip on each paint and swapped while tilted; the _FROM_DC pair keeps
	 * the parsed default for the orientation check.
	 */
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
	public static int WIDTH_FROM_DC = 0;
	public static int HEIGHT_FROM_DC = 0;

	/**
	 * Splits the string at the 'x': "320x240" gives 320 for both widths and 240 for both heights;
	 * if parsing fails, all four stay 0.
	 */
	static
	{
		String fullCanvasSize = "320x240";
		try {
			WIDTH_FROM_DC = WIDTH = Integer.valueOf(fullCanvasSize.substring(0,fullCanvasSize.indexOf("x")));
			HEIGHT_FROM_DC = HEIGHT = Integer.valueOf(fullCanvasSize.substring(fullCanvasSize.indexOf("x") + 1));
		} catch (Exception e) {	}
	}

	private static Thread mainThread;
	/**
	 * The last element is the top screen, which alone gets input; every element is updated and
	 * painted in index order.
	 */
	private Vector activeScreens;

	/**
	 * Ticks are measured from this time; changeLastActiveScreen resets it so that the new screen's
	 * first update sees a short elapsed time.
	 */
	public long	  lLastRun;
	
	/**
	 * Set between hideNotify and showNotify so that each acts only once per interruption.
	 */
	private boolean interuptionIn;
	private boolean handsetTiled;
	/**
	 * A screen change sets paintPaused and spins on paintIn, so both are read across threads and
	 * are volatile.
	 */
	private volatile boolean paintIn;
	public volatile boolean paintPaused;

	/**
	 * Set on the first upright paint, when ScreenMain is pushed.
	 */
	private boolean bScreenSizeAdjusted;

	public static SoundManager	soundManager;
	
	private UiApplication app;
	public MainCanvas() {
		super(false);

		// The stack exists before initCanvas starts the thread, because run reads it on every
		// pass.
		activeScreens = new Vector();
		initCanvas();
		Keys.canvas = this;
		handsetTiled = false;
		soundManager = new SoundManager(2);
		soundManager.LoadPlayList(Sounds.GAME_MUSIC_FILES, Sounds.GAME_SOUND_TYPES, Sounds.GAME_SOUND_FLAGS);
		app = UiApplication.getUiApplication();
		app.addGlobalEventListener(this);
		app.addKeyListener(this);


	}

	  /**
	   * Only this event id is handled: a data0 of 1 hides and 2 shows; any other id or value is
	   * ignored.
	   */
	  public void eventOccurred(long guid, int data0, int data1, Object object0, Object object1)
	  {
	       if( guid == 5961289116197897667L)
	       {
	             if( data0 == 1)
	             {
	            	 hideNotify();
	            	 
	             }
	             else if( data0 == 2)
	             {
	            	 showNotify();
	             }
	       }
	  }

 


	@Override
	public boolean keyChar(char key, int status, int time) {
		return false;
	}

	/**
	 * Keys accepted by Keys.isFKLeftCode become 0x1002 and key 27 becomes 0x001b, and both are
	 * consumed by returning true; other keys return false. keyUp mirrors this for releases.
	 */
	@Override
	public boolean keyDown(int keycode, int timestamp) {
		if(Keys.isFKLeftCode(Keypad.key(keycode))) {
			keyPressed(0x1002);
			return true;
		}else if(Keypad.key(keycode) == 27) {
			keyPressed(0x001b);
			return true;
		}
		return false;
	}

	@Override
	public boolean keyRepeat(int keycode, int time) {
		return false;
	}

	@Override
	public boolean keyStatus(int keycode, int time) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode, int time) {
		if(Keys.isFKLeftCode(Keypad.key(keycode))) {
			keyReleased(0x1002);
			return true;
		}else if(Keypad.key(keycode) == 27) {
			keyReleased(0x001b);
			return true;
		}

		return false;
	}

	/**
	 * Replacing mainThread makes the running loop exit at its next check, since run continues only
	 * while its own thread is mainThread.
	 */
	public void startGame(){

		mainThread = new Thread(this);
		mainThread.start();
	}

	public void pausePaint(){
		paintPaused = true;
	}

	private void initCanvas()
	{
		 
		super.setFullScreenMode(true);


		mainThread = new Thread(this);
		mainThread.start();

		interuptionIn = false;
		paintIn = false;
		paintPaused = false;
		bScreenSizeAdjusted = false;
		lLastRun = 0;

	}

	/**
	 * Does nothing for a null screen or an empty stack. Pausing and waiting on paintIn means paint
	 * never draws the old screen after its afterHide. lLastRun is reset before painting resumes.
	 */
	public void changeLastActiveScreen(IScreen newScreen)
	{
		if(newScreen == null || activeScreens.size() == 0)
			return;

		Keys.resetAllPressedKeysAndActions();
		paintPaused = true;
		while(paintIn)
		{
			System.out.println("wait> changeLastActiveScreen()");
		}


		((IScreen)activeScreens.lastElement()).afterHide();
		activeScreens.removeElement(activeScreens.lastElement());

		System.gc();

		newScreen.beforeShow();
		activeScreens.addElement(newScreen);

		lLastRun = System.currentTimeMillis();
		paintPaused = false;
	}

	/**
	 * Pushes without pausing paint; beforeShow runs before the push, so the screen is ready when
	 * the next tick or paint reaches it.
	 */
	public void addActiveScreen(IScreen screen)
	{
		if(screen == null)
			return;

		Keys.resetAllPressedKeysAndActions();
		screen.beforeShow();
		activeScreens.addElement(screen);

	}

	/**
	 * Uses the same pause-and-wait steps as changeLastActiveScreen but leaves lLastRun alone.
	 */
	public void removeLastActiveScreen()
	{
		if(activeScreens.size() == 0)
			return;

		Keys.resetAllPressedKeysAndActions();
		paintPaused = true;
		while(paintIn)
		{
			System.out.println("wait> removeLastActiveScreen()");
		}

		((IScreen)activeScreens.lastElement()).afterHide();
		activeScreens.removeElement(activeScreens.lastElement());

		System.gc();

		paintPaused = false;
	}

	
	public void hideNotify()
	{
		// A second call before showNotify returns here without stopping sound again.
		if(interuptionIn)return;
		interuptionIn = true;
		soundManager.Stop();
 
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).beforeInteruption();
	}

	public void showNotify()
	{
		// Acts only while interuptionIn is set, whether by hideNotify or setInterrupted.
		if(!interuptionIn)return;
		interuptionIn = false;
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).afterInteruption();
		repaint();
	}

	public boolean isInterrupted() {
		return interuptionIn;
	}

	public void setInterrupted(boolean interrupted) {
		interuptionIn = interrupted;
	}

	/**
	 * While true, run skips screen updates and only requests repaints.
	 */
	boolean WRONG_SIZE = false;

	protected void sizeChanged(int w, int h)
	{
		if(WIDTH == 0)
			return;
	}

	/**
	 * UPS holds the ticks counted over the last full second; upsControlLen and upsCount build
	 * toward it.
	 */
	public static int UPS = 0;
	public static long upsControlLen = 0;
	public static int upsCount = 0;
	public static long upsLastRun = 0;
	public static int delayRatio = 0;

	public void run() {
		 

		while(Thread.currentThread() == mainThread)
		{
			Thread.yield();

			if((System.currentTimeMillis() - lLastRun) < FPS)continue;

			// Skipped on the first tick. Once the gaps sum to a second, delayRatio becomes about
			// UPS/10 in 4-bit fixed point: UPS 25 gives 400, then 40, then 2; below 10 it reaches
			// 0 and is raised to 1.
			if(upsLastRun != 0)
			{
				upsControlLen += System.currentTimeMillis() - upsLastRun;

				upsCount  ++;
				if(upsControlLen >= 1000)
				{
					UPS = upsCount;
					upsCount = 0;
					upsControlLen = 0;

					delayRatio = UPS << 4;
					delayRatio /= 10;
					delayRatio >>= 4;
					if(delayRatio < 1)
						delayRatio = 1;
				}
			}

			if(!WRONG_SIZE)
			{
				int activeScreensCount = activeScreens.size();
				// The count is fixed first, so screens pushed during an update wait for the next
				// tick; the size check stops the loop if an update removes screens.
				for(int i = 0; i < activeScreensCount && i < activeScreens.size(); i++)
					((IScreen)activeScreens.elementAt(i)).update(System.currentTimeMillis() - lLastRun);
			}
			else
				repaint();
			
			if(callResumeCounter > 0)
				callResumeCounter--;

			lLastRun = System.currentTimeMillis();
			upsLastRun = lLastRun;
		}
	}
	



	public void paint(Graphics g) {

		if(paintPaused)return;

		HEIGHT = g.getClipHeight();
		WIDTH = g.getClipWidth();
		// With the 320x240 default, a 240x320 clip counts as tilted. Only the rotate image is
		// drawn, and WIDTH and HEIGHT are swapped back to the default orientation.
		if(	(WIDTH_FROM_DC < HEIGHT_FROM_DC && WIDTH  > HEIGHT )||
			(WIDTH_FROM_DC > HEIGHT_FROM_DC && WIDTH < HEIGHT ))
		{
			handsetTiled =true;
			paintRotate(g);
			int h = HEIGHT;
			HEIGHT = WIDTH;
			WIDTH = h;
			return;
		}
		else
		{
		
			handsetTiled =false;
		}


		// Created on the first upright paint, when WIDTH and HEIGHT already hold the clip size.
		if(!bScreenSizeAdjusted)
		{
			bScreenSizeAdjusted = true;

			addActiveScreen(new ScreenMain(this));

		}



		if(activeScreens.size() > 0)
		{
			// Raised before paintPaused is checked again, so a concurrent screen change either
			// sees paintIn and waits or is seen here and painting backs out.
			paintIn = true;
			if(paintPaused) {
				paintIn = false;
				return;
			}
			g.setColor(0);
			g.fillRect(0,0,WIDTH,HEIGHT);
			g.setColor(0xffffff);
			g.setClip(0, 0, WIDTH, HEIGHT);

			int activeScreensCount = activeScreens.size();
			for(int i = 0; i < activeScreensCount; i++)
				((IScreen)activeScreens.elementAt(i)).paint(g);
			paintIn = false;
		}
		
	}

	/**
	 * Draws resource image 8 centred on black, loading it on first use.
	 */
	private void paintRotate(Graphics g) {


		g.setClip(0, 0, WIDTH, HEIGHT);
		g.setColor(0x000000);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		if(Resources.resImgs[8] == null)
		{
			Resources.loadImage(8);
		}
		g.drawImage(Resources.resImgs[8], WIDTH / 2, HEIGHT / 2, Graphics.VCENTER | Graphics.HCENTER);

	}

	/**
	 * Input is dropped while tilted. Mapped codes go to Keys first, then to the top screen; 119
	 * and 87 both arrive as 49, and unlisted codes pass through unchanged.
	 */
	@Override
	public void keyPressed(int code) {
		if(handsetTiled)return;
		
		// map QWERTY letters to the keypad digit/symbol they share a key with
		switch(code)
		{
			case 48:
				code = 48;
				break;
			case 119:
			case 49:
			case 87:
				code = 49;
				break;

			case 101:
			case 50:
			case 69:
				code = 50;
				
				break;
			case 114:
			case 51:
			case 82:
				code = 51;
				break;

			case 115:
			case 52:
			case 83:
				code = 52;
				break;

			case 100:
			case 53:
			case 68:
				code = 53;
				break;

			case 102:
			case 54:
			case 70:
				code = 54;
				break;

			case 122:
			case 55:
			case 90:
				code = 55;
				break;

			case 120:
			case 56:
			case 88:
				code = 56;
				break;

			case 99:
			case 57:
			case 67:
				code = 57;
				break;
			case 97:
			case 42:
			case 65:
				code = 42;
				break;
			// 35 falls through into the group of 113 and 81 and keeps its value.
			case 35:

			case 113:
			case 81:
				code = 35;
				break;

		}

		Keys.keyPressed(code);

		if(activeScreens.size() > 0)
		((IScreen)activeScreens.lastElement()).keyPressed(code);
	}

	 

	/**
	 * The top screen sees a release before Keys records it, the reverse of the order in
	 * keyPressed.
	 */
	private void onKeyReleased(int code) {
		if(activeScreens.size() > 0)
		((IScreen)activeScreens.lastElement()).keyReleased(code);

		Keys.keyReleased(code);
	}

	/**
	 * Its mapping must match keyPressed so that each release pairs with its press.
	 */
	public void keyReleased(int code)
	{

		if(handsetTiled)return;
		// map QWERTY letters to the keypad digit/symbol they share a key with
		switch(code)
		{

			case 48:
				code = 48;
				break;
			case 119:
			case 49:
			case 87:
				code = 49;
				break;

			case 101:
			case 50:
			case 69:
				code = 50;
				
				break;
			case 114:
			case 51:
			case 82:
				code = 51;
				break;

			case 115:
			case 52:
			case 83:
				code = 52;
				break;

			case 100:
			case 53:
			case 68:
				code = 53;
				break;

			case 102:
			case 54:
			case 70:
				code = 54;
				break;

			case 122:
			case 55:
			case 90:
				code = 55;
				break;

			case 120:
			case 56:
			case 88:
				code = 56;
				
				break;

			case 99:
			case 57:
			case 67:
				code = 57;
				break;
			case 97:
			case 42:
			case 65:
				code = 42;
				break;
			case 35:

			case 113:
			case 81:
				code = 35;
				break;

		}


		
		onKeyReleased(code);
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
