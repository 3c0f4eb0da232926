/*
 * Acts as the MIDlet entry point: it keeps itself and the single MainCanvas in static fields for
 * the rest of the program, builds the canvas on the first start and forwards later starts and
 * pauses to it, and stops the sound before either way of exiting.
 */
package sk.minotra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class X extends MIDlet {
	public static X singleton = null;
    public static MainCanvas mainCanvas = null;

    public X() {
        singleton = this;
    }

    /**
     * The first call builds and shows the canvas; a resume after pauseApp only notifies it.
     */
    protected void startApp() throws MIDletStateChangeException {
        if( mainCanvas == null ) {
            mainCanvas = new MainCanvas();
            Display.getDisplay( this ).setCurrent( mainCanvas );
        } else {
            mainCanvas.showNotify();
        }
                                    
    }

    protected void pauseApp() {
        if( mainCanvas != null ) {
            mainCanvas.hideNotify();
        }
    }

    public void destroyApp(boolean unconditional) {
    }

    public void requestLink( String link ) {

        MainCanvas.soundManager.Stop();
        singleton.destroyApp( true );
        try {
            // A failed platform request is ignored, so the MIDlet still exits afterwards.
            this.platformRequest( link );
        } catch( Exception e ) {
        }
        singleton.notifyDestroyed();
    }

    public static void quitApp() {

        MainCanvas.soundManager.Stop();
        singleton.destroyApp(true);
        singleton.notifyDestroyed();
    }

    public static void log( String msg ) {
        System.out.println(msg);
    }
    
}
