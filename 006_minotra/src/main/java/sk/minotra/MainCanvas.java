/*
 * Runs the game on a GameCanvas that holds a stack of screens in a Vector. A background thread
 * runs run(), which roughly every 40 ms calls update on each screen from bottom to top, while
 * paint draws them in the same order over a black background and only the top screen gets key,
 * pointer and interruption events. Screen changes set paintPaused and spin until paintIn clears,
 * so a paint in progress ends before the stack shrinks. The first normal paint pushes ScreenMain.
 * When the clip's orientation differs from the 240x298 reference size, a rotate image is drawn and
 * input is ignored.
 */
package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.fx.SoundManager;
import sk.minotra.screen.IScreen;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable {
	
	/**
	 * Not read by the loop, which uses its own 40 ms threshold.
	 */
	public static final int FPS = 40;

	/**
	 * Decremented once per update tick until it reaches zero.
	 */
	public static int callResumeCounter=0;

	public static int lastPointerPressedX, lastPointerPressedY;
	
	/**
	 * Overwritten from the clip on each paint; the _FROM_DC pair keeps the reference size.
	 */
	public static int WIDTH = 0, HEIGHT = 0;
	public static int WIDTH_FROM_DC = 0, HEIGHT_FROM_DC = 0;

	private static Thread mainThread;
	// intern stack of active screens
	private Vector activeScreens = new Vector();

	public long lLastRun;
	
	private boolean interuptionIn;
	private boolean handsetTiled;
	/**
	 * True only while paint is drawing screens; the stack-changing methods wait on it.
	 */
	private volatile boolean paintIn;
	public volatile boolean paintPaused;
	private boolean bScreenSizeAdjusted;
	
	public static SoundManager soundManager;
	
	public MainCanvas() {
		super(false);
		initCanvas();
		
		
		Keys.canvas = this;

		handsetTiled = false;
		
		soundManager = new SoundManager(2);
		soundManager.LoadPlayList(Sounds.GAME_MUSIC_FILES, Sounds.GAME_SOUND_TYPES, Sounds.GAME_SOUND_FLAGS);
	}
	
	public void startGame() {
		// Replacing mainThread makes the thread started in initCanvas leave its loop at its next
		// check, so only one loop keeps running.
		mainThread = new Thread(this);
		mainThread.start();
	}

	public void pausePaint() {
		paintPaused = true;
	}

	private void initCanvas() {
		super.setFullScreenMode(true);
		
		// start main loop thread
		mainThread = new Thread(this);
		mainThread.start();

		// set up system variables
		interuptionIn = false;
		paintIn = false;
		paintPaused = false;
		bScreenSizeAdjusted = false;

		lLastRun = 0;

	}
	
	// Changes the last active screen (does nothing if there is none)
	public void changeLastActiveScreen(IScreen newScreen) {
		// A null screen or an empty stack leaves everything unchanged.
		if ((newScreen == null) || (activeScreens.size() == 0)) {
			return;
		}

		Keys.resetAllPressedKeysAndActions();

		paintPaused = true;
		// Busy-waits until any paint in progress finishes, so the screen is not removed while it
		// is drawn.
		while(paintIn) {
			System.out.println("wait> changeLastActiveScreen()");
		}

		((IScreen) activeScreens.lastElement()).afterHide();
		activeScreens.removeElement(activeScreens.lastElement());
		System.gc();
		
		newScreen.beforeShow();
		activeScreens.addElement(newScreen);
		// Resetting the timestamp keeps the switch time out of the next update's elapsed time.
		lLastRun = System.currentTimeMillis();
		paintPaused = false;
	}

	
	// pushta aktivny screen na zasobnik
	public void addActiveScreen(IScreen screen) {
		if (screen == null) {
			return;
		}

		Keys.resetAllPressedKeysAndActions();

		screen.beforeShow();
		activeScreens.addElement(screen);

	}
		
	// deletes last active screen
	public void removeLastActiveScreen() {
		if(activeScreens.size() == 0) {
			return;
		}
		Keys.resetAllPressedKeysAndActions();

		paintPaused = true;
		while (paintIn) {
			System.out.println("wait> removeLastActiveScreen()");
		}
		((IScreen) activeScreens.lastElement()).afterHide();
		activeScreens.removeElement(activeScreens.lastElement());
		System.gc();
		paintPaused = false;
	}

	public void hideNotify() {
		// Repeated hide calls do nothing until showNotify clears the flag.
		if (interuptionIn)
			return;

		interuptionIn = true;
			
		
		soundManager.Stop();
		
    	if(activeScreens.size() > 0)
    		((IScreen) activeScreens.lastElement()).beforeInteruption();
	}

	public void showNotify() {
		if (!interuptionIn)
			return;

		interuptionIn = false;

		if(activeScreens.size() > 0)
			((IScreen) activeScreens.lastElement()).afterInteruption();
		repaint();
	}

	boolean WRONG_SIZE = false;

	public boolean isInterrupted() {
		return interuptionIn;
	}

	public void setInterrupted(boolean b) {
		interuptionIn = false;
	}

    // UPS
    public static int UPS = 0;
    public static long upsControlLen = 0;
    public static int upsCount = 0;
    public static long upsLastRun = 0;
    public static int delayRatio = 0;

    static {
		try {
		    // Parsed as width 240 and height 298, used as both the current and the reference size.
		    String fullCanvasSize = "240x298";
		    
		    WIDTH = WIDTH_FROM_DC = Integer.valueOf(fullCanvasSize.substring(0, fullCanvasSize.indexOf("x")));
		    HEIGHT = HEIGHT_FROM_DC = Integer.valueOf(fullCanvasSize.substring(fullCanvasSize.indexOf("x") + 1));
		} catch (Exception exc) {
		}
    }
    
	protected void sizeChanged(int w, int h) {
        if (WIDTH == 0) {
            return;
        }
	}

	public void run() {
    	while (Thread.currentThread() == mainThread) {
    		Thread.yield();

			// Skips the tick until 40 ms have passed since the last update.
			if (System.currentTimeMillis() - lLastRun < 40)
			    continue;
			
			// UPS
			if (upsLastRun != 0) {
				upsControlLen += System.currentTimeMillis() - upsLastRun;
				upsCount++;		        			
				if (upsControlLen >= 1000) {
					UPS = upsCount;
					upsCount = 0;
					upsControlLen = 0;
					
					// Computes roughly UPS/10 in fixed point with a floor of 1, e.g. UPS 25 gives
					// 400/10=40, 40>>4=2; UPS 9 gives 144/10=14, 14>>4=0, raised to 1.
					delayRatio = (UPS << 4);
					delayRatio = delayRatio / 10;
					delayRatio = (delayRatio >> 4);
					if (delayRatio < 1) {
						delayRatio = 1;
					}
				}
			}

			try {
				Thread.sleep(15);
			} catch (Exception e) {
			}

			if (!WRONG_SIZE) {
				// Re-checking size() stops the loop if an update removes screens from the stack.
				for (int i = 0, activeScreensCount = activeScreens.size(); i < activeScreensCount && i < activeScreens.size(); i++) {
					((IScreen) activeScreens.elementAt(i)).update(System.currentTimeMillis() - lLastRun);
				}
			} else {
				repaint();
			}

			if(callResumeCounter>0){
				callResumeCounter--;
			}
			
			lLastRun = System.currentTimeMillis();
			// UPS
			upsLastRun = lLastRun;
		}

    }
	
	public void paint(Graphics g) {
		if (paintPaused){
			return;
		}
		
		HEIGHT = g.getClipHeight();
		WIDTH = g.getClipWidth();
        if (WRONG_SIZE) {
        	paintRotate(g);
        	return;
        } else if ((WIDTH_FROM_DC < HEIGHT_FROM_DC && WIDTH > HEIGHT) || (WIDTH_FROM_DC > HEIGHT_FROM_DC && WIDTH < HEIGHT)) {
        	handsetTiled = true;
        	paintRotate(g);

        	// Swaps the sizes after drawing so WIDTH and HEIGHT follow the reference orientation.
        	int h = HEIGHT;
        	HEIGHT = WIDTH;
        	WIDTH = h;
			return;
        } else {
        	handsetTiled = false;
        }

        if (!bScreenSizeAdjusted) {
            bScreenSizeAdjusted = true;

    		// set main UI as active
            addActiveScreen(new ScreenMain(MainCanvas.this));
        }

        // paint only if active is at least one screen
		if (activeScreens.size() > 0) {
			paintIn = true;
			// Re-checks after raising paintIn, in case a screen change paused painting between the
			// first check and the flag.
			if(paintPaused) {
				paintIn = false;
				return;
			}

				g.setColor(0x000000);
                g.fillRect(0, 0, WIDTH, HEIGHT);
				g.setColor(0xffffff);
				g.setClip( 0, 0, WIDTH, HEIGHT);

			for (int i=0, activeScreensCount = activeScreens.size(); i<activeScreensCount; i++) {
		      ((IScreen) activeScreens.elementAt(i)).paint(g);
		    }
			
			paintIn = false;
		}
	}

	private void paintRotate(Graphics g) {
		
		// set clipping for all screen
		g.setClip( 0, 0, HEIGHT, WIDTH);

		g.setColor(0x000000);
		g.fillRect(0, 0, HEIGHT, WIDTH);

		// On the first tilted paint the image is only loaded, so that frame shows just the black
		// fill.
		if (Resources.resImgs[0] == null) {
			Resources.loadImage(0);
		} else {
			g.drawImage(Resources.resImgs[0], HEIGHT/2, WIDTH/2, Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	public void keyPressed(int keyCode) {
		if (handsetTiled) return;

		Keys.keyPressed(keyCode);

		if (activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).keyPressed(keyCode);
	}
	
	private void onKeyReleased(int keyCode) {
		// The top screen gets the release before Keys records it.
		if(activeScreens.size() > 0)
			((IScreen)activeScreens.lastElement()).keyReleased(keyCode);
		
        Keys.keyReleased(keyCode);
	}
	
	public void keyReleased(int keyCode) {
		if (handsetTiled) return;

		onKeyReleased(keyCode);
	}

	public void pointerPressed(int x, int y) {
		if (handsetTiled) return;

		// Stored statically so other code can read where the last press landed.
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
