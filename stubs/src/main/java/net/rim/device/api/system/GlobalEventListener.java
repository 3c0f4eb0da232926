// Stand-in for the BlackBerry device API's net.rim.device.api.system.GlobalEventListener
// (the BlackBerry host cannot be had here): only the member 001's MainCanvas implements.
package net.rim.device.api.system;

public interface GlobalEventListener
{
    void eventOccurred(long guid, int data0, int data1, Object object0, Object object1);
}
