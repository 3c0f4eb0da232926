package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.fx.SoundManager;
import sk.minotra.screen.IScreen;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Keys;

/**
* Represents main canvas, default implementation
*/
public class MainCanvas extends GameCanvas implements Runnable {
	/**
	 * Used as a number of milliseconds: an update runs only after at least 40 ms, so there are at
	 * most 25 updates per second.
	 */
	public final static int FPS = 40;
	public static int callResumeCounter = 0;
	public static int lastPointerPressedX = 0;	//x-ova suradnica posledneho stlacenia touchscreenu
	public static int lastPointerPressedY = 0;
	public static int WIDTH = 0;	//sirka a vyska platna po nastaveni full canvas
	public static int HEIGHT = 0;
	public static int WIDTH_FROM_DC = 0;	//sirka a vyska getrvena z DC
	public static int HEIGHT_FROM_DC = 0;
	private static Thread mainThread;
	/**
	 * Every screen is updated and painted in order, bottom to top; only the last one gets key and
	 * pointer input.
	 */
	private Vector activeScreens = new Vector();//kazda hra by mala mat svoj Vector activeScreens,activeScreens.lastElement() bude vsetdy aktivna
	public long lLastRun;
	private boolean interuptionIn;
	private boolean handsetTiled;
	private volatile boolean paintIn;
	public volatile boolean paintPaused;
	private boolean bScreenSizeAdjusted;//indikuje, ze bola prispoosobena velkostna obrazovky offsty menu...
	public static SoundManager soundManager;
	//<ups variables>
	public static int UPS = 0;
	public static long upsControlLen = 0;
	public static int upsCount = 0;
	public static long upsLastRun = 0;
	public static int delayRatio = 0;
	//</ups variables>

	static {
		// "240x320" is parsed as WIDTH 240 and HEIGHT 320. The FROM_DC copies keep this starting
		// orientation for the tilt check in paint.
		String fullCanvasSize = "240x320";
		try{
			WIDTH = WIDTH_FROM_DC = Integer.valueOf(fullCanvasSize.substring(0,fullCanvasSize.indexOf("x")));
			HEIGHT=HEIGHT_FROM_DC = Integer.valueOf(fullCanvasSize.substring(fullCanvasSize.indexOf("x")+1));
		}catch(Exception ex){}
	}

	public MainCanvas() {
		super(false);
		// Starts the update thread before Keys.canvas and soundManager are set; the loop updates
		// nothing until paint adds the first screen.
		initCanvas();
		/* Keys initialization */
		Keys.canvas = this;
		handsetTiled=false;
		/* Sounds initialization */
		soundManager = new SoundManager(2);
		soundManager.LoadPlayList(Sounds.GAME_MUSIC_FILES,Sounds.GAME_SOUND_TYPES, Sounds.GAME_SOUND_FLAGS);

}
	/**
	 * Replacing mainThread ends the previous loop, because run continues only while its own thread
	 * is mainThread.
	 */
	public void startGame(){
		mainThread = new Thread(this);
		mainThread.start();
	}
	public void pausePaint() {
		paintPaused = true;
	}
	/**
	 * sets full screen mode and starts thread
	 */
	private void initCanvas() {
		super.setFullScreenMode(true);
		/* Start of game */
		mainThread = new Thread(this);
		mainThread.start();
		interuptionIn = false;
		paintIn = false;
		paintPaused = false;
		bScreenSizeAdjusted=false;
		lLastRun = 0;
	}


	/**
	 * Does nothing for a null screen or an empty stack.
	 */
	public void changeLastActiveScreen(IScreen newScreen) {
		if (newScreen == null || activeScreens.size() == 0) {
			return;
		}
		Keys.resetAllPressedKeysAndActions();
		// paintPaused is set before waiting, so a paint that has just set paintIn sees the flag
		// and leaves; the loop below spins until that happens.
		paintPaused = true;
		while (paintIn) {
			System.out.println("wait> changeLastActiveScreen()");
		};// waits till paint() is running...
		((IScreen) activeScreens.lastElement()).afterHide();// ukonci aktualnu
		activeScreens.removeElement(activeScreens.lastElement());// vymaze
		System.gc();
		newScreen.beforeShow();// vybere dalsiu;
		activeScreens.addElement(newScreen);// prida novu;
		// Restarts the clock so the new screen's first update does not count the time the swap
		// took.
		lLastRun = System.currentTimeMillis();
		paintPaused = false;
	}

	/**
	 * Unlike the swap methods, this neither pauses painting nor resets lLastRun.
	 */
	public void addActiveScreen(IScreen screen) {
		if (screen == null) {
			return;
		}
		Keys.resetAllPressedKeysAndActions();
		screen.beforeShow();
		activeScreens.addElement(screen);
	}

	/**
	 * The screen underneath becomes active again without a beforeShow call.
	 */
	public void removeLastActiveScreen() {
		if (activeScreens.size() == 0) {
			return;
		}
		Keys.resetAllPressedKeysAndActions();
		paintPaused = true;
		while (paintIn) {
			System.out.println("wait> removeLastActiveScreen()");
		};// waits till paint() is running...
		((IScreen) activeScreens.lastElement()).afterHide();// ukonci aktualnu
		activeScreens.removeElement(activeScreens.lastElement());// vymaze
		System.gc();
		paintPaused = false;
	}

	/**
	 * Mal by sa stat pri pauznuti hry. Utlmi hudbu, a poslusuje na dalsie
	 * metody v hry
	 */
	public void hideNotify() {
		// Repeated hide calls are ignored until showNotify clears the flag, so the screen sees
		// only one beforeInteruption per interruption.
		if (interuptionIn) {
			return;
		}
		interuptionIn = true;
		soundManager.Stop();
		if(activeScreens.size() > 0)
			((IScreen) activeScreens.lastElement()).beforeInteruption();
	}

	/**
	 * Mal by sa stat pri opatovnom spusteni hry. Oznami to aktivnej
	 * obrazovke a prekresli platno
	 */
	public void showNotify() {
		// Without an earlier hideNotify this does nothing; X.startApp relies on this when it
		// resumes.
		if (!interuptionIn) {
			return;
		}
		interuptionIn = false;
		if(activeScreens.size() > 0)
			((IScreen) activeScreens.lastElement()).afterInteruption();
		repaint();
	}

	public boolean isInterrupted() {
		return interuptionIn;
	}

	public void run() {
		while (Thread.currentThread() == mainThread) {
			Thread.yield();
			// Spins with yield until 40 ms have passed since the last update ends.
			if(System.currentTimeMillis() - lLastRun < FPS)continue;
			/* upsControl section */
			if (upsLastRun != 0) {
				upsControlLen += System.currentTimeMillis() - upsLastRun;
				upsCount++;
				if (upsControlLen >= 1000) {
					UPS = upsCount;
					upsCount = 0;
					upsControlLen = 0;
					// This works out to UPS / 10 rounded down, with a minimum of 1: for UPS 25,
					// (25 << 4) / 10 = 40 and 40 >> 4 = 2.
					delayRatio = (UPS << 4) / 10;
					delayRatio = delayRatio >> 4;
					if (delayRatio < 1) {
						delayRatio = 1;
					}
				}
			}
			/* end of upsControl section */

			/* updating all active screens */
			for (int i = 0, tot = activeScreens.size(); i < tot && i < activeScreens.size(); i++) {
				((IScreen) activeScreens.elementAt(i)).update((System
						.currentTimeMillis() - lLastRun));
			}				
			// Counts down by one on each update and stops at 0.
			if (callResumeCounter > 0) {
				callResumeCounter--;
			}
			// Each screen's elapsed time is measured from the end of the previous update.
			lLastRun = System.currentTimeMillis();
			upsLastRun = lLastRun;
		}
	}

	public void paint(Graphics g) {
		if (paintPaused) {
			return;
		}
		// The clip size is taken as the canvas size on every paint.
		HEIGHT = g.getClipHeight();

		WIDTH = g.getClipWidth();
		
		// The display counts as tilted when its orientation differs from the starting one. Only
		// the rotate prompt is drawn then, and input is ignored.
		if( 
			(WIDTH_FROM_DC < HEIGHT_FROM_DC && WIDTH > HEIGHT)//ked povodne boli v landscape(orientacii), povodni nastavovany sirku oznacoval vysku, vynahradzuje sa s atym
			||(WIDTH_FROM_DC > HEIGHT_FROM_DC && WIDTH < HEIGHT)//ked povodne bola v portrayte(orientacii), povodna nastavovana sirka oznacoval sirku, nenahradzuje sa s tym
			){//display is tiled
			handsetTiled=true;
			paintRotate(g);
			// Swaps back so WIDTH and HEIGHT keep the starting orientation while tilted.
			int h=HEIGHT;
			HEIGHT=WIDTH;
			WIDTH=h;
			return;
		}
		handsetTiled=false;
		if(!bScreenSizeAdjusted){
			bScreenSizeAdjusted=true;
			// The first screen is created only on the first upright paint.
			addActiveScreen(new ScreenMain(this));
		}
		if (activeScreens.size() > 0) {
			// paintIn is set before paintPaused is checked again; this pairs with the swap
			// methods, which set paintPaused before they wait on paintIn.
			paintIn = true;
			if(paintPaused) {
				paintIn = false;
				return;
			}
			g.setColor(0);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(0xFFFFFF);
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			for (int i = 0, tot = activeScreens.size(); i < tot; i++) {
				((IScreen) activeScreens.elementAt(i)).paint(g);
			}
			
			paintIn = false;
		}
	}

	private void paintRotate(Graphics g) {
		g.setClip(0, 0, WIDTH, HEIGHT);
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		// The first tilted paint only loads the image and shows black; the image is drawn from the
		// next paint on.
		if (Resources.resImgs[0] == null) {
			Resources.loadImage(0);//nacita plochu rotate display<-100;0>
		} else {
			g.drawImage(Resources.resImgs[0], WIDTH / 2, HEIGHT / 2, Graphics.VCENTER | Graphics.HCENTER);
		}				
		return;
	}

	/*
	 * Keys
	 */

	public void keyPressed(int keyCode) {
		if(handsetTiled){return;}
		Keys.keyPressed(keyCode);
		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).keyPressed(keyCode);
		}
	}

	/**
	 * The screen sees the release before Keys clears that key's state.
	 */
	private void onKeyReleased(int keyCode) {
		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).keyReleased(keyCode);
		}
		Keys.keyReleased(keyCode);
	}

	public void keyReleased(int keyCode) {
		if(handsetTiled){return;}
		onKeyReleased(keyCode);
	}

	/*
	 * Pointer
	 */

	public void pointerPressed(int x, int y) {
		if(handsetTiled){return;}
		lastPointerPressedX = x;
		lastPointerPressedY = y;
		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).pointerPressed(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if(handsetTiled){return;}
		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).pointerDragged(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if(handsetTiled){return;}
		if (activeScreens.size() > 0) {
			((IScreen) activeScreens.lastElement()).pointerReleased(x, y);
		}
	}
}
