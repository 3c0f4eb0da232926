package sk.minotra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet-ul aplicatiei; gestioneaza starile MIDlet-ului (start, pause, exit)
 * si deschiderea link-urilor externe (platform request).
 */

public class X
        extends MIDlet
{

    /**
     * Referinta statica (initializata in constructor) la MIDlet-ul ce ruleaza.
     */
    public static X singleton = null;
    /**
     * Canvas-ul principal al aplicatiei.
     */
    public static MainCanvas mainCanvas = null;

    /**
     * Constructor al clasei MIDlet, pe baza caruia se obtine referinta necesara pentru tot restul aplicatiei.
     */
    public X()
    {
        // initializare singleton
        singleton = this;
    }

    /**
     * Porneste/Relanseaza(resume) MIDlet-ul.
     * @throws javax.microedition.midlet.MIDletStateChangeException Daca apare o problema cu reluarea aplicatiei.
     */
    protected void startApp()
            throws MIDletStateChangeException
    {
        // create and show the main canvas
        if (mainCanvas == null)
        {
            mainCanvas = new MainCanvas();
            Display.getDisplay(this).setCurrent(mainCanvas);
        }
        else
        {
            mainCanvas.showNotify();
        }
    }

    /**
     * Mecanism de pauza a aplicatiei.
     */
    protected void pauseApp()
    {
        if (mainCanvas != null)
        {
            mainCanvas.hideNotify();
        }
    }

    public void destroyApp(boolean unconditional)
    {
    }

    /**
     * Solicita lansarea unei aplicatii externe sau accesul la o resursa externa (referinta web).
     */
    public void requestLink(String link)
    {
        // disable sound
        MainCanvas.soundManager.Stop();
        // close application
        singleton.destroyApp(true);
        // request URL
        try
        {
            platformRequest(link);
        }
        catch (Exception e)
        {
        }
        // destroy application
        singleton.notifyDestroyed();
    }

    /**
     * Termina executia MIDlet-ului aplicatiei.
     */
    public static void quitApp()
    {
        // disable sound
        MainCanvas.soundManager.Stop();
        // close application
        singleton.destroyApp(true);
        singleton.notifyDestroyed();
    }
}
