// Stand-in for the BlackBerry device API's net.rim.device.api.system.KeyListener
// (the BlackBerry host cannot be had here): only the members 001's MainCanvas implements.
package net.rim.device.api.system;

public interface KeyListener
{
    boolean keyChar(char key, int status, int time);

    boolean keyDown(int keycode, int time);

    boolean keyRepeat(int keycode, int time);

    boolean keyStatus(int keycode, int time);

    boolean keyUp(int keycode, int time);
}
