// Stand-in for the BlackBerry device API's net.rim.device.api.ui.Keypad
// (the BlackBerry host cannot be had here): only the member 001's MainCanvas calls.
package net.rim.device.api.ui;

public final class Keypad
{
    /** The key part of a BlackBerry keycode; here keycodes carry no status bits, so it is the code itself. */
    public static int key(int keycode)
    {
        return keycode;
    }
}
