/*
 * Runs the game as a full-screen canvas that keeps a stack of screens. A background thread updates
 * every stacked screen about every 40 ms, and paint() draws them bottom to top. Key and pointer
 * input goes only to the top screen. Methods that replace or pop a screen set paintPaused and
 * busy-wait on paintIn, so that no screen is removed while a paint is in progress. The first paint
 * pushes ScreenMain. While the display orientation differs from the detected one, the canvas shows
 * a rotate image and ignores input.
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
	 * Minimum milliseconds between loop iterations: 1000 / 25 = 40.
	 */
	public static final int FPS = 1000 / 25;

	public static int callResumeCounter = 0;
	public static int lastPointerPressedX = 0;
	public static int lastPointerPressedY = 0;

	public static int WIDTH = 0;
	public static int HEIGHT = 0;

	public static int WIDTH_FROM_DC = 0;
	public static int HEIGHT_FROM_DC = 0;

	static {
		// canvas size given as "WIDTHxHEIGHT"
		String sDetectedDeviceCapabilities = "240x348";
		// "240x348" parses to WIDTH 240 and HEIGHT 348; a parse failure leaves both at 0.
		try {
			MainCanvas.WIDTH = MainCanvas.WIDTH_FROM_DC = Integer.valueOf(sDetectedDeviceCapabilities.substring(0, sDetectedDeviceCapabilities.indexOf("x")));
			MainCanvas.HEIGHT = MainCanvas.HEIGHT_FROM_DC = Integer.valueOf(sDetectedDeviceCapabilities.substring((sDetectedDeviceCapabilities.indexOf("x")+1)));
		} catch (Exception e) {}
	}
	
	private static Thread mainThread;
 
	private Vector activeScreens;

	public long lLastRun; // time run last frame (timer cycle)

	/**
	 * Guards hideNotify/showNotify so that repeated notifications reach the top screen only once.
	 */
	private boolean interuptionIn;

	private boolean handsetTiled;
	/**
	 * True while paint() is drawing screens; stack-changing methods spin until it clears.
	 */
	private volatile boolean paintIn;
	public volatile boolean paintPaused;
	private boolean bScreenSizeAdjusted;
	
	public static SoundManager soundManager;

	public MainCanvas() {
		super(false);

		activeScreens = new Vector();

		initCanvas();

		Keys.canvas = this;

		handsetTiled = false;
		
		soundManager = new SoundManager(2);
		
		soundManager.LoadPlayList(Sounds.GAME_MUSIC_FILES, Sounds.GAME_SOUND_TYPES, Sounds.GAME_SOUND_FLAGS);
	}

	public void startGame() {
		mainThread = new Thread(this);
		mainThread.start();
	}

	public void pausePaint() {
		paintPaused = true;
	}

	private void initCanvas() {
		super.setFullScreenMode(true);

		// Assigning mainThread makes any earlier run() loop exit, because that loop only continues
		// while its own thread is mainThread.
		mainThread = new Thread(this);
		mainThread.start();

		this.interuptionIn = false;
		this.paintIn = false;
		this.paintPaused = false;

		bScreenSizeAdjusted = false;

		lLastRun = 0;
	}

	public void changeLastActiveScreen(IScreen newScreen) {
		if (newScreen == null) {
			return;
		}
		else if (activeScreens.size() == 0) {
			return;
		}

		Keys.resetAllPressedKeysAndActions();

		this.paintPaused = true;

		// Spins until the current paint finishes; paintPaused stops any new paint from starting.
		while (this.paintIn) {
			System.out.println("wait> changeLastActiveScreen()");
		}

		((IScreen) activeScreens.lastElement()).afterHide();
		activeScreens.removeElement(activeScreens.lastElement());
		System.gc();

		newScreen.beforeShow();
		activeScreens.addElement(newScreen);
		// Resetting the frame time keeps the next update's elapsed value small for the new screen.
		lLastRun = System.currentTimeMillis();

		this.paintPaused = false;
	}

	public void addActiveScreen(IScreen screen) {
		if (screen == null) {
			return;
		}

		Keys.resetAllPressedKeysAndActions();

		screen.beforeShow();
		activeScreens.addElement(screen);
	}

	public void removeLastActiveScreen() {
		if (activeScreens.size() == 0) {
			return;
		}

		Keys.resetAllPressedKeysAndActions();

		this.paintPaused = true;

		while (this.paintIn) {
			System.out.println("wait> removeLastActiveScreen()");
		}

		((IScreen) activeScreens.lastElement()).afterHide();
		activeScreens.removeElement(activeScreens.lastElement());
		System.gc();

		this.paintPaused = false;
	}

	public void hideNotify() {
		if (this.interuptionIn) {
			return;
		}

		this.interuptionIn = true;
		soundManager.Stop();
		if(activeScreens.size() > 0)
			((IScreen) activeScreens.lastElement()).beforeInteruption();
	}

	public void showNotify() {
		if (!this.interuptionIn) {
			return;
		}

		this.interuptionIn = false;

		if(activeScreens.size() > 0)
			((IScreen) activeScreens.lastElement()).afterInteruption();

		this.repaint();
	}

	public boolean isInterrupted() {
		return this.interuptionIn;
	}

	public void setInterrupted(boolean b) {
		this.interuptionIn = false;
	}

	boolean WRONG_SIZE = false;

	protected void sizeChanged(int width, int height) {
		if (WIDTH == 0) {
			return;
		}
	}

	public static int UPS = 0;
	public static long upsControlLen = 0;
	public static int upsCount = 0;
	public static long upsLastRun = 0;
	public static int delayRatio = 0;

	public void run() {
		int activeScreensCount;

		// A thread stops looping once mainThread points to a different thread.
		while (Thread.currentThread() == mainThread) { // game loop
			Thread.yield();

			// Skips work until 40 ms have passed since the last frame.
			if (System.currentTimeMillis() - this.lLastRun < FPS) {
				continue;
			}			

			if (upsLastRun != 0) {
				upsControlLen += (System.currentTimeMillis() - upsLastRun);
				upsCount++;

				if (upsControlLen >= 1000) {
					UPS = upsCount;
					upsCount = 0;
					upsControlLen = 0;
					// delayRatio is UPS divided by 10 in fixed point, with a minimum of 1; for
					// example 25 UPS gives 400 / 10 = 40 >> 4 = 2, and 8 UPS gives 0, raised to 1.
					delayRatio = (UPS << 4); // delay ratio*16
					delayRatio = delayRatio / 10;
					delayRatio = delayRatio >> 4;
					if (delayRatio < 1) delayRatio = 1;
				}
			}


			if (!WRONG_SIZE) {
				// The count is read once, so the bounds check under the lock covers screens
				// removed during the loop.
				activeScreensCount = activeScreens.size();
				for (int i = 0; i < activeScreensCount; i++) {
					IScreen screen = null;
					synchronized (activeScreens) {
						if (i < activeScreens.size()) screen = (IScreen) activeScreens.elementAt(i);
					}
					// Each screen receives the milliseconds elapsed since the previous frame.
					if (screen != null) screen.update(System.currentTimeMillis() - this.lLastRun);
				}
			}
			else {
				this.repaint();
			}

			if (callResumeCounter > 0) {
				callResumeCounter--;
			}
			this.lLastRun = System.currentTimeMillis();

			upsLastRun = this.lLastRun;
		}
	}
	String exc = null;

	public void paint(Graphics g) {

		if (this.paintPaused) {
			return;
		}

		// The clip size is taken as the current screen size on every paint.
		HEIGHT = g.getClipHeight();
		WIDTH = g.getClipWidth();

		if (WRONG_SIZE) {
			paintRotate(g);
			return;
		}
		else if ((MainCanvas.WIDTH_FROM_DC < MainCanvas.HEIGHT_FROM_DC && MainCanvas.WIDTH > MainCanvas.HEIGHT) ||
				(MainCanvas.WIDTH_FROM_DC > MainCanvas.HEIGHT_FROM_DC && MainCanvas.WIDTH < MainCanvas.HEIGHT)) {

			// Tilted means the orientation differs from the detected size; for example, a 240x348
			// capability with a 348x240 clip.
			handsetTiled = true;
			paintRotate(g);

			// swap dimensions while the handset is rotated
			int h = HEIGHT;
			HEIGHT = WIDTH;
			WIDTH = h;

			return;
		}
		else {
			handsetTiled = false;
		}
		
		
		if (!bScreenSizeAdjusted) {
			bScreenSizeAdjusted = true;

			// Pushed only on the first non-rotated paint, once the size is known.
			this.addActiveScreen(new ScreenMain(this));
		}

		if (activeScreens.size() > 0) {
			paintIn = true;
			// Rechecked after paintIn is raised, in case a stack change began between the first
			// check and here.
			if(paintPaused) {
				paintIn = false;
				return;
			}

			g.setColor(0x000000);

			g.fillRect(0, 0, WIDTH, HEIGHT);

			g.setColor(0xffffff);
			g.setClip(0, 0, WIDTH, HEIGHT);

			int activeScreensCount = activeScreens.size();
			for (int i = 0; i < activeScreensCount; i++) {
				((IScreen) activeScreens.elementAt(i)).paint(g);
			}

			paintIn = false;
		}
	}

	private void paintRotate(Graphics g) {

		g.setClip(0, 0, HEIGHT, WIDTH);

		g.setColor(0x000000);
		g.fillRect(0, 0, HEIGHT, WIDTH);

		// Image 30 is only loaded here; it is drawn on a later paint.
		if (Resources.resImgs[30] == null) {
			Resources.loadImage(30);
		} else {
			g.drawImage(Resources.resImgs[30], HEIGHT / 2, WIDTH / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public void keyPressed(int keyCode) {
		if (handsetTiled) {
			return;
		}

		Keys.keyPressed(keyCode);

		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).keyPressed(keyCode);
		}
	}

	private void onKeyReleased(int keyCode) {
		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).keyReleased(keyCode);
		}

		Keys.keyReleased(keyCode);
	}

	public void keyReleased(int keyCode) {
		if (handsetTiled) {
			return;
		}

		onKeyReleased(keyCode);
	}

	public void pointerPressed(int x, int y) {
		if (handsetTiled) {
			return;
		}

		lastPointerPressedX = x;
		lastPointerPressedY = y;

		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).pointerPressed(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if (handsetTiled) {
			return;
		}

		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).pointerDragged(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (handsetTiled) {
			return;
		}

		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).pointerReleased(x, y);
		}
	}
}
