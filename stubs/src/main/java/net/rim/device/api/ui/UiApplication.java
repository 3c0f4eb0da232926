// Stand-in for the BlackBerry device API's net.rim.device.api.ui.UiApplication
// (the BlackBerry host cannot be had here): only the members 001's MainCanvas calls.
// No BlackBerry system sends events here, so the listeners are not kept: keys reach the
// canvas through MIDP keyPressed/keyReleased, interruptions through the MIDlet's pauseApp.
package net.rim.device.api.ui;

import net.rim.device.api.system.GlobalEventListener;
import net.rim.device.api.system.KeyListener;

public class UiApplication
{
    /**
     * Always this one object, unlike BlackBerry, which returns the running application.
     */
    private static UiApplication application = new UiApplication();

    public static UiApplication getUiApplication()
    {
        return application;
    }

    public void addGlobalEventListener(GlobalEventListener listener)
    {
    }

    public void addKeyListener(KeyListener listener)
    {
    }
}
