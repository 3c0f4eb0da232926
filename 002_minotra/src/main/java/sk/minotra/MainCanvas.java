/*
 * A GameCanvas whose background thread repeatedly calls update on a stack of IScreen objects,
 * while paint draws them from bottom to top and input events go only to the top screen. The
 * activeScreens vector is shared by the update thread, paint and the screen-changing methods. The
 * paintPaused and paintIn flags let screen changes wait until a paint in progress has finished.
 * The first paint in the expected orientation pushes ScreenMain. While the clip's orientation
 * differs from the configured size, the canvas is blanked and input is ignored.
 */
package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.fx.SoundManager;
import sk.minotra.screen.IScreen;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable {
	
	/**
	 * Used as the minimum number of milliseconds between updates, so 40 allows at most 25 updates
	 * per second.
	 */
	public static final int FPS = 40;
	
	/**
	 * Each update pass lowers this by one until it reaches zero.
	 */
	public static int callResumeCounter = 0;
	
	public static int lastPointerPressedX = 0;
	public static int lastPointerPressedY = 0;
	
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
	public static int WIDTH_FROM_DC = 0;
	public static int HEIGHT_FROM_DC = 0;
	
	static {
		// The text is split at "x": "240x260" gives WIDTH 240 and HEIGHT 260. The _FROM_DC copies
		// keep this orientation for the rotation check in paint. If parsing fails, all four values
		// stay 0.
		String fullCanvasSize = "240x260";

		try{
			int sepIdx = fullCanvasSize.indexOf("x");
			String tmpWIDTH = fullCanvasSize.substring(0, sepIdx);
			String tmpHEIGHT = fullCanvasSize.substring(sepIdx + 1);
			MainCanvas.WIDTH = Integer.valueOf(tmpWIDTH);
			MainCanvas.HEIGHT = Integer.valueOf(tmpHEIGHT);
			
			MainCanvas.WIDTH_FROM_DC = MainCanvas.WIDTH;
			MainCanvas.HEIGHT_FROM_DC = MainCanvas.HEIGHT;

		}catch(Exception e) {
		}
	}
	
	private static Thread mainThread;
	
	/**
	 * The last element is the top screen and the only one that receives input. Every screen is
	 * updated and painted in index order.
	 */
	private Vector activeScreens = new Vector(); 
	
	public long lLastRun;
	public static long lastTime;
	private boolean interuptionIn;
	private boolean handsetTiled;
	/**
	 * True while paint is drawing the screens. Screen changes busy-wait on it before they modify
	 * activeScreens.
	 */
	private volatile boolean paintIn;
	public volatile boolean paintPaused;
	
	private boolean bScreenSizeAdjusted;
	
	public static SoundManager soundManager;
	
	public static int UPS = 0;
	public static long upsControlLen = 0;
	public static int upsCount = 0;
	public static long upsLastRun = 0;
	public static int delayRatio = 0;

	
	public MainCanvas(){
		super(false);
		
		initCanvas();
		
		lastTime = 0;
		
		Keys.canvas = this;
		
		handsetTiled = false;
		
		soundManager = new SoundManager(2);
	}

	/**
	 * Replacing mainThread makes the loop started in initCanvas exit at its next check, because
	 * run continues only while the current thread is the stored one.
	 */
	public void startGame() {
		mainThread = new Thread(this);
		mainThread.start();	
	}
	
	public void pausePaint() {
		paintPaused = true;
	}
	
	private void initCanvas() {
		super.setFullScreenMode(true);

		mainThread = new Thread(this);
		mainThread.start();

		interuptionIn = false;
		paintIn = false;
		paintPaused = false;
		
		bScreenSizeAdjusted = false;
		
		lLastRun = 0;
	}
	
	public void changeLastActiveScreen(IScreen newScreen) {
		if(newScreen == null || activeScreens.size() == 0)
			return;
		
		Keys.resetAllPressedKeysAndActions();
		
		// Painting is paused and the method spins until any current paint ends, so the vector does
		// not change while paint iterates over it.
		paintPaused = true;
		while(paintIn) {
			System.out.println("wait> changeLastActiveScreen()");
		}
		((IScreen)activeScreens.lastElement()).afterHide();
		activeScreens.removeElement(activeScreens.lastElement());
		System.gc();
		
		newScreen.beforeShow();
		activeScreens.addElement(newScreen);
		
		// Resetting the timestamp makes the next update wait a full FPS interval and measure its
		// elapsed time from the switch.
		lLastRun = System.currentTimeMillis();
		
		paintPaused = false;
	}
	
	public void addActiveScreen(IScreen screen) {
		if(screen == null)
			return;
		
		Keys.resetAllPressedKeysAndActions();
		
		screen.beforeShow();
		activeScreens.addElement(screen);
	}
	
	public void removeLastActiveScreen() {
		if(activeScreens.size() == 0) 
			return;
		
		Keys.resetAllPressedKeysAndActions();
		
		paintPaused = true;
		while(paintIn) {
			System.out.println("wait> removeLastActiveScreen()");
		}
		((IScreen)activeScreens.lastElement()).afterHide();
		activeScreens.removeElement(activeScreens.lastElement());
		System.gc();
		paintPaused = false;
	}
	
	public void hideNotify() {
		if(this.interuptionIn)
			return;
		
		this.interuptionIn = true;
		
		soundManager.Stop();
		
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).beforeInteruption();  
	}

	public void showNotify() {
		if(!this.interuptionIn)
			return;
		
		this.interuptionIn = false;
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).afterInteruption();
		repaint();
	}
	
	public boolean isInterrupted() {
		return this.interuptionIn;
	}
	
	public void run() {		
		while(Thread.currentThread() == mainThread) {
			Thread.yield();
			
			// Skips the pass until at least FPS ms have passed since the end of the last update.
			if(System.currentTimeMillis() - lLastRun < MainCanvas.FPS)
				continue;
			
			//UPS
			if(upsLastRun != 0) {
				upsControlLen += System.currentTimeMillis() - upsLastRun;
				upsCount++;
				if(upsControlLen >= 1000) {
					UPS = upsCount;
					upsCount = 0;
					upsControlLen = 0;
					
					// fixed-point UPS / 10, at least 1
					delayRatio = UPS << 4;
					delayRatio /= 10;
					delayRatio >>= 4;
					
					if(delayRatio < 1)
						delayRatio = 1;
				}
			}
			
			// When lastTime is set and more than 100 ms old, a hide and show cycle is simulated,
			// pausing sound and notifying the top screen.
			if(System.currentTimeMillis() - lastTime > 100 && lastTime != 0) {
				this.hideNotify();
				this.showNotify();
			}

			try{
				Thread.sleep(5);
			}catch(Exception e){}
			
			int activeScreensCount = activeScreens.size();
			// The check against the current size stops an out-of-range access if an update removes
			// screens. Screens added during this pass are first updated on the next pass.
			for(int i = 0; i < activeScreensCount && i < activeScreens.size(); i++) {
				((IScreen)activeScreens.elementAt(i)).update(System.currentTimeMillis() - lLastRun);
			}
			
			if(callResumeCounter > 0)
				callResumeCounter--;
			
			lLastRun = System.currentTimeMillis();
			upsLastRun = lLastRun;
		}
	}
	
	public void paint(Graphics g) {
		if(paintPaused)
			return;

		HEIGHT = g.getClipHeight();
		WIDTH = g.getClipWidth();
				
		// The orientation counts as rotated when the clip's wider side differs from the configured
		// size's, for example a clip of 320x240 against 240x260. The canvas is then blanked, input
		// is blocked through handsetTiled, and the two sizes are swapped.
		if( (MainCanvas.WIDTH_FROM_DC < MainCanvas.HEIGHT_FROM_DC && MainCanvas.WIDTH > MainCanvas.HEIGHT) ||
			(MainCanvas.WIDTH_FROM_DC > MainCanvas.HEIGHT_FROM_DC && MainCanvas.WIDTH < MainCanvas.HEIGHT) ) {
			handsetTiled = true;
			
			paintRotate(g);
			
			int h = HEIGHT;
			HEIGHT = WIDTH;
			WIDTH = h;
			
			return;
		}else
			handsetTiled = false;
		
		// Only the first paint in the expected orientation creates the main screen.
		if(!bScreenSizeAdjusted) {
			bScreenSizeAdjusted = true;
			addActiveScreen(new ScreenMain(this));
		}
		
		if(activeScreens.size() > 0) {
			// paintPaused is checked again after paintIn is set, because a screen change may have
			// started between the first check and this line.
			paintIn = true;
			if(paintPaused) {
				paintIn = false;
				return;
			}
			
			g.setColor(0x000000);
			g.fillRect(0, 0, WIDTH, HEIGHT);

			g.setColor(0xffffff);
			g.setClip(0, 0, WIDTH, HEIGHT);
			
			int activeScreensCount = activeScreens.size();
			for(int i = 0; i < activeScreensCount; i++) {
				((IScreen)activeScreens.elementAt(i)).paint(g);
			}
			
			paintIn = false;
		}
	}
	
	private void paintRotate(Graphics g) {
		g.setClip(0, 0, WIDTH, HEIGHT);
		g.setColor(0x000000);
		g.fillRect(0, 0, WIDTH, HEIGHT);
	}

	public void keyPressed(int keyCode) {
		if(handsetTiled)
			return;
		
		Keys.keyPressed(keyCode);
		
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).keyPressed(keyCode);
	}
	
	public void keyReleased(int keyCode) {
		if(handsetTiled)
			return;
		
		// The top screen handles the release before Keys records it, which is the reverse of the
		// order in keyPressed.
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).keyReleased(keyCode);
		
		Keys.keyReleased(keyCode);
	}

	public void pointerPressed(int x, int y) {
		if(handsetTiled)
			return;
		
		lastPointerPressedX = x;
		lastPointerPressedY = y;
		
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).pointerPressed(x, y);
	}
	
	public void pointerDragged(int x, int y) {
		if(handsetTiled)
			return;
		
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).pointerDragged(x, y);
	}
	
	public void pointerReleased(int x, int y) {
		if(handsetTiled)
			return;
		
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).pointerReleased(x, y);
	}
}
