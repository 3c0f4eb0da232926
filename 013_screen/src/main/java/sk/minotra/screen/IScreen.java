/*
 * Declares what a screen must handle: a timed update, painting onto a MIDP Graphics, key and
 * pointer input, and callbacks around hiding, showing and interruption.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;

public interface IScreen {

	void update(long deltaTime);
	
	void paint(Graphics gr);
	
	void keyPressed(int keyCode);
	
    void keyReleased(int keyCode);
    
    void pointerPressed(int x, int y);
    
    void pointerDragged(int x, int y);
    
    void pointerReleased(int x, int y);
    
    void afterHide();
    
    void beforeShow();
    
    void beforeInteruption();
    
    void afterInteruption();
}
