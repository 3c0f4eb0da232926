/*
 * Shows a centered splash image until 50 draw calls have passed or a key or pointer is released,
 * then clears isLoaded and switches with ScreenMain.VybratOkno(1).
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;

import sk.minotra.Resources;
import sk.minotra.mini.IOkno;
import sk.minotra.mini.P;

public class OknoIntro  implements IOkno {
	public int Id;
	public boolean JeZobrazene;
	 public int GetId() { 
		 return Id; 
	}
	public void Show() {
		JeZobrazene = true;
	}
	public void Hide() {
		JeZobrazene = false;
	}
	public boolean IsVisible() {
		return JeZobrazene;
	}
	public OknoIntro(int id) {
		isLoaded = false;
		Id = id;	
	}
	
	boolean isLoaded = false;
	public boolean IsLoaded() {
		return isLoaded; 
	} 
	int cas=50;
	public void loadContent() {
		isLoaded = true;
	}
	
	public void unloadContent() {
		isLoaded = false;
	}
	
	public void update(long lTick) {
	}
	
	public void draw(Graphics g) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
		// The countdown runs in draw, not update, so its length follows the frame rate; on the
		// 50th draw cas reaches 0, is set back to 50 and the window switches, but the image is
		// still drawn this time.
		cas--;
		if (cas<=0) {
			cas=50;
			unloadContent();
			ScreenMain.VybratOkno(1);
		}
		g.drawImage(Resources.resImgs[1], P.CENTER_WIDTH, P.CENTER_HEIGHT, Graphics.VCENTER | Graphics.HCENTER);
	}
	
	public void keyPressed(int keyCode) {
	}
	
	public void keyReleased(int keyCode) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
		unloadContent();
		ScreenMain.VybratOkno(1);
	}

	public void pointerPressed(int x, int y) {		
	}
	public void pointerMoved(int x, int y) {
	}
	public void pointerReleased(int x, int y) {	
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
		unloadContent();
		ScreenMain.VybratOkno(1);

	}

}
