/*
 * Runs the game loop and rendering for a stack of IScreen layers. A thread started at construction
 * calls update on every layer at most once every 40 ms and measures updates per second. paint
 * draws the layers from the bottom up, and input reaches only the top layer. Changes to the stack
 * pause painting and wait for any paint in progress before they touch it. The first normal paint
 * pushes ScreenMain. If the display's orientation differs from the configured size, a rotate image
 * is drawn instead and all input is ignored.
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
    public static final int FPS = 40;

    /**
     * Counted down by one on each update pass in run until it reaches zero.
     */
    public static int callResumeCounter = 0;

    public static int lastPointerPressedX = 0;
    public static int lastPointerPressedY = 0;

    public static int WIDTH = 0;
    public static int HEIGHT = 0;

    /**
     * Configured size set in the static block; paint compares it with the real clip to detect a
     * rotated handset.
     */
    public static int WIDTH_FROM_DC = 0;
    public static int HEIGHT_FROM_DC = 0;

    /**
     * The run loop continues only while its own thread is the one stored here, so assigning a new
     * thread makes the old loop exit at its next check.
     */
    private static Thread mainThread;

    // vrstvy a ich status - boli vlozene
    private Vector activeScreens = new Vector();

    // time of the last update run
    public long lLastRun;

    private boolean interuptionIn;
    public volatile boolean paintPaused;

    /**
     * True only while paint is drawing layers; screen changes spin on it after setting
     * paintPaused.
     */
    private volatile boolean paintIn;

    private boolean bScreenSizeAdjusted;

    public static int UPS = 0;

    public static long upsControlLen = 0;
    public static int upsCount = 0;
    public static long upsLastRun = 0;

    /**
     * Works out to about UPS / 10 and is never below 1; computed in run.
     */
    public static int delayRatio = 0;

    static {
        // Width is parsed from the part before the 'x' and height from the part after it, giving
        // 360 and 360; a parse failure leaves both at 0.
        String fullCanvasSize = "360x360";
        try {
            WIDTH = WIDTH_FROM_DC = Integer.valueOf(fullCanvasSize.substring(0, fullCanvasSize.indexOf("x"))).intValue();
            HEIGHT = HEIGHT_FROM_DC = Integer.valueOf(fullCanvasSize.substring(fullCanvasSize.indexOf("x")+1)).intValue();
        } catch (Exception e) {
        }
    }

    public MainCanvas()
    {
        // Passing false keeps the keyPressed and keyReleased callbacks delivered, and the key
        // handlers below depend on them.
        super( false );
        initCanvas();
        Keys.canvas = this;

        soundManager = new SoundManager(2);
        soundManager.LoadPlayList(Sounds.GAME_MUSIC_FILES, Sounds.GAME_SOUND_TYPES, Sounds.GAME_SOUND_FLAGS);
    }

    public static SoundManager soundManager;

    /**
     * Replacing mainThread makes the loop started in initCanvas exit, so only one loop keeps
     * updating screens.
     */
    public void startGame()
    {
        mainThread = new Thread( this );
        mainThread.start();
    }

    public void pausePaint()
    {
        paintPaused = true;
    }

    private void initCanvas()
    {
        super.setFullScreenMode(true);

        mainThread = new Thread( this );
        mainThread.start();
        interuptionIn = false;
        paintIn = false;
        paintPaused = false;
        bScreenSizeAdjusted = false;
        lLastRun = 0;
    }

    public void changeLastActiveScreen( IScreen newScreen ) {
    // vymeni poslednu layru v aktivnych obrazovkach za novu
        if( newScreen == null || activeScreens.size() == 0 ) {
            return;
        }
        Keys.resetAllPressedKeysAndActions();
        // Painting stops first, and the loop waits until any paint already drawing has finished,
        // so the stack is never changed while paint is walking it.
        paintPaused = true;

        while (paintIn) {
            System.out.println("wait> changeLastActiveScreen()");
        }

        ( (IScreen)activeScreens.lastElement() ).afterHide();

        activeScreens.removeElement( activeScreens.lastElement() );
        System.gc();

        newScreen.beforeShow();
        activeScreens.addElement( newScreen );

        // Restarting the clock keeps the time spent swapping out of the new screen's first elapsed
        // value. It also holds off the next update for up to 40 ms.
        lLastRun = System.currentTimeMillis();

        paintPaused = false;
    }

    public void addActiveScreen( IScreen screen ) {
    // besi do aktivnych obrazoviek novu layru
        if (screen == null) {
            return;
        }
        // Added without pausing paint; the new layer is drawn last, on top, and becomes the only
        // one that gets input.
        Keys.resetAllPressedKeysAndActions();
        screen.beforeShow();
        activeScreens.addElement( screen );
    }

    public void removeLastActiveScreen() {
    // zmaze poslednu layru z activnych obrazoviek
        if (activeScreens.size() == 0) {
            return;
        }
        Keys.resetAllPressedKeysAndActions();
        paintPaused = true;

        while (paintIn) {
            System.out.println("wait> removeLastActiveScreen()");
        }

        ( (IScreen)activeScreens.lastElement() ).afterHide();

        activeScreens.removeElement( activeScreens.lastElement() );
        System.gc();

        paintPaused = false;
    }

    public void hideNotify() {
        if( interuptionIn ) {
            return;
        }
        // Repeated hide calls do nothing until showNotify clears the flag, so the sound stops and
        // the top screen is told only once per interruption.
        interuptionIn = true;

        soundManager.Stop();

        if(activeScreens.size() > 0)
            ( (IScreen)activeScreens.lastElement() ).beforeInteruption();
    }

    public void showNotify() {
        if( !interuptionIn ) {
            return;
        }

        interuptionIn = false;

        if(activeScreens.size() > 0)
            ( (IScreen)activeScreens.lastElement() ).afterInteruption();

        repaint();
    }

    public boolean isInterrupted() {
        return interuptionIn;
    }

    public void setInterrupted( boolean interrupted ) {
        // the parameter is ignored, the flag is always cleared
        interuptionIn = false;
    }

    public void run() {
        while( Thread.currentThread() == mainThread ) {

            Thread.yield();

            // Allows at most one update every 40 ms; until then the loop just yields and spins.
            if( System.currentTimeMillis()-lLastRun < 40 ) {
                continue;
            }

            // Skipped on the first pass, when there is no previous time to measure from. Gaps
            // between passes are summed and passes counted; once the sum reaches a second, the
            // count becomes UPS.
            if( upsLastRun != 0 ) {
                upsControlLen += System.currentTimeMillis()-upsLastRun;
                upsCount++;

                if( upsControlLen >= 1000 ) {
                    UPS=upsCount;
                    upsCount=0;
                    upsControlLen = 0;

                    // Example: UPS 25 gives 400, then 40, then 2; UPS 9 gives 144, then 14, then
                    // 0, which is raised to 1.
                    delayRatio = UPS << 4;
                    delayRatio /= 10;
                    delayRatio >>= 4;
                    if( delayRatio < 1 ) delayRatio = 1;
                }
            }
            int activeScreensCount = activeScreens.size();
            // Bounded by both the snapshot and the live size, so a screen removed during an update
            // causes no out-of-range index, and a screen added during the pass waits for the next
            // one. Each screen gets the milliseconds since the previous pass.
            for( int i=0; i< activeScreensCount && i < activeScreens.size(); i++ ) {
                ((IScreen)activeScreens.elementAt(i)).update( System.currentTimeMillis()-lLastRun );
            }
            
            if( callResumeCounter > 0 ) {
                callResumeCounter--;
            }

            lLastRun = System.currentTimeMillis();
            upsLastRun = lLastRun;
        }
    }

    /**
     * While true, every key and pointer handler returns at once.
     */
    private boolean handsetTiled;
    public void paint(Graphics g)
    {
        if( paintPaused ) {
            return;
        }

        // prisposobime faktickim rozmerom displeja
        HEIGHT = g.getClipHeight();
        WIDTH = g.getClipWidth();

        // True when the configured size is portrait and the clip is landscape, or the reverse. The
        // image is drawn using the clip size, and then WIDTH and HEIGHT are swapped until the next
        // paint reads the clip again.
        if( (WIDTH_FROM_DC < HEIGHT_FROM_DC && WIDTH > HEIGHT) || (WIDTH_FROM_DC > HEIGHT_FROM_DC && WIDTH < HEIGHT) ) {
            handsetTiled = true;
            paintRotate(g);
            
            int h = HEIGHT;
            HEIGHT = WIDTH;
            WIDTH = h;
            
            return;
        } else handsetTiled = false;

        // The first screen is created here, so until the first normal paint activeScreens is empty
        // and run updates nothing.
        if( !bScreenSizeAdjusted ) {
            bScreenSizeAdjusted = true;
// spravime ScreenMain
            addActiveScreen( new ScreenMain(this) );
        }

        if( activeScreens.size() > 0 ) {
            paintIn = true;
            // Checked again after raising paintIn, because a screen change may have set
            // paintPaused after the first check; otherwise paint could draw while the stack is
            // changing.
            if(paintPaused) {
                paintIn = false;
                return;
            }
// abstraction. clear screen
            g.setColor(0);
            g.fillRect(0,0,WIDTH,HEIGHT);
            g.setColor(0xFFFFFF);
            g.setClip(0, 0, WIDTH, HEIGHT);

            int activeScreensCount = activeScreens.size();
            // Drawn from index 0 upward, so later layers cover earlier ones.
            for( int i=0; i < activeScreensCount; i++ ) {
               ((IScreen)activeScreens.elementAt(i)).paint(g);
            }

            paintIn = false;
        }
    }

    private void paintRotate(Graphics g)
    {
        g.setClip(0, 0, WIDTH, HEIGHT);
        g.setColor(0);
        g.fillRect(0,0,WIDTH,HEIGHT);

        // When the slot is empty this paint only loads the image; drawing happens on a later
        // paint.
        if( Resources.resImgs[ 0 ] == null )
            Resources.loadImage(0);
        else {
            g.drawImage( Resources.resImgs[ 0 ],
                            WIDTH / 2,
                            HEIGHT / 2,
                            Graphics.VCENTER | Graphics.HCENTER );
        }
    }

    public void keyPressed( int keyCode )
    {
        if( handsetTiled ) {
            return;
        }

        // Keys records the press before the top screen sees it, while keyReleased uses the
        // opposite order.
        Keys.keyPressed(keyCode);

        if( activeScreens.size() > 0 ) {
            ((IScreen)activeScreens.lastElement()).keyPressed(keyCode);
        }
    }

    public void keyReleased( int keyCode )
    {
        if( handsetTiled ) {
            return;
        }
        if( activeScreens.size() > 0 ) {
            ((IScreen)activeScreens.lastElement()).keyReleased(keyCode);
        }

        Keys.keyReleased(keyCode);
    }

    public void pointerPressed( int x, int y )
    {
        if( handsetTiled ) {
            return;
        }

        // Kept in statics so that other code can read where the last press landed.
        lastPointerPressedX = x;
        lastPointerPressedY = y;

        if( activeScreens.size() > 0 ) {
            ((IScreen)activeScreens.lastElement()).pointerPressed(x, y);
        }
    }

    public void pointerDragged( int x, int y )
    {
        if( handsetTiled ) {
            return;
        }
        if( activeScreens.size() > 0 ) {
            ((IScreen)activeScreens.lastElement()).pointerDragged(x, y);
        }
    }

    public void pointerReleased( int x, int y )
    {
        if( handsetTiled ) {
            return;
        }
        if( activeScreens.size() > 0 ) {
            ((IScreen)activeScreens.lastElement()).pointerReleased(x, y);
        }
    }
}
