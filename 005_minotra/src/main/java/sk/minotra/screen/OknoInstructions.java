/*
 * Shows a scrolling help text chosen by ScreenMain.TypHry inside a frame under a header, with a
 * back button and two scroll arrows. loadContent computes the layout from image, sprite and font
 * sizes; update advances the ScrollText and draw places arrows from its current and maximum shift.
 * Held keys set the ScrollText's keyHore and keyDole flags until release, and pointer press, move
 * and release are forwarded to it for dragging. Leaving calls ScreenMain.VybratOkno(3) and clears
 * isLoaded.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.game.T;
import sk.minotra.graphics.GFont;
import sk.minotra.mini.Bod;
import sk.minotra.mini.Button;
import sk.minotra.mini.Farba;
import sk.minotra.mini.IOkno;
import sk.minotra.mini.Layout;
import sk.minotra.mini.P;
import sk.minotra.mini.ScrollText;
import sk.minotra.mini.Text;
import sk.minotra.util.Keys;

public class OknoInstructions  implements IOkno {
	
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
	public OknoInstructions(int id) {
		isLoaded = false;
		Id = id;	
	}
	
	boolean isLoaded = false;
	Sprite		sipky;
	GFont		fontStrednyZ,fontMalyZ;
	Layout	ramcekInstruction,ramcek;
	ScrollText	scrollText;
	Farba		farba;
	Bod			polohaLogo;
	Text		textInstruction;
	Button		butSipky,buttonBack;
		
	public boolean IsLoaded() {
		return isLoaded; 
	} 
	
	
	public void loadContent() {
		
		// sipky is the same sprite object as resSprs[1], which also draws buttonBack, so
		// transforms set on it affect that button too.
		sipky = Resources.resSprs[1];

		fontStrednyZ = Resources.resGFonts[3];
		fontMalyZ = Resources.resGFonts[1];
		
		polohaLogo = new Bod(P.CENTER_WIDTH, Resources.resImgs[3].getHeight()/6);
		
		int vyska=fontStrednyZ.getHeight()*2;
		int sirka = Resources.resImgs[3].getWidth();
		ramcekInstruction  = new Layout(P.CENTER_WIDTH, polohaLogo.Y+Resources.resImgs[3].getHeight()+vyska-vyska/3, sirka, vyska);
		textInstruction= new Text(ramcekInstruction.x,ramcekInstruction.y);
		textInstruction.SetText(T.Instructions, fontStrednyZ,3);	
		// The header width is replaced by the width of a fixed string in fontStrednyZ, and ramcek
		// reuses this width.
		sirka=fontStrednyZ.stringWidth("NAVIGATIONSTASTE".toCharArray());
		ramcekInstruction.Width=sirka;
		
		int x=((Layer) Resources.resSprs[1]).getWidth()/10,
			y=((Layer) Resources.resSprs[1]).getHeight()/10;
		buttonBack = new Button(0, 0,((Layer) Resources.resSprs[1]).getWidth(), ((Layer) Resources.resSprs[1]).getHeight());
		buttonBack.SetLeft(x);
		buttonBack.SetBottom(MainCanvas.HEIGHT-y);
		
		// The frame height is the gap from the header bottom to the back button top less one
		// sprite height, which leaves room for the arrows painted at ramcek's bottom edge.
		vyska = buttonBack.GetTop() - ramcekInstruction.getBottom()-((Layer) Resources.resSprs[1]).getHeight();
		y= buttonBack.GetTop() - ramcekInstruction.getBottom();
		ramcek  = new Layout(P.CENTER_WIDTH, ramcekInstruction.getBottom()+(y>>1), sirka, vyska);
		//nacitat text
		scrollText= new ScrollText(ramcek.x, ramcek.y,ramcek.Width-P.OFF10w , ramcek.Height- P.OFF10);

		// Screens narrower than 220 get the smaller SetPosuvnik settings.
		if (P.WIDTH<220)
			scrollText.SetPosuvnik(3, 10, 4);
		else
			scrollText.SetPosuvnik(4, 10, 5);
		
		scrollText.SetText(T.InstructionsText[ScreenMain.TypHry], fontMalyZ, 10, true);
		farba=new Farba(254,231,194);
		

		//tlacitka
		butSipky= new Button(P.CENTER_WIDTH, ramcek.y, ((Layer) Resources.resSprs[1]).getWidth(),((Layer) Resources.resSprs[1]).getHeight());
		butSipky.SetTop(ramcek.getBottom());
		isLoaded = true;
	}
	public void unloadContent() {
		isLoaded = false;
	}

	public void update(long lTick) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;

		if (scrollText!=null) scrollText.Update();
	}

	public void draw(Graphics g) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		//pozadie
		g.drawImage(Resources.resImgs[4], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(Resources.resImgs[3], polohaLogo.X, polohaLogo.Y,  Graphics.TOP | Graphics.HCENTER);
						
		ramcekInstruction.DrawTable(g, Resources.resSprs[11]);
		textInstruction.DrawRiadok(g, fontStrednyZ);
		
		ramcek.DrawTable(g, Resources.resSprs[11]);
		if (scrollText!=null) scrollText.Draw(g, fontMalyZ, farba);
		buttonBack.Draw(g, Resources.resSprs[1], 3);
		
////        SIPKY HORE DOLE
		if (scrollText.getMaxShiftY()!=scrollText.getShiftY()) {
	    	sipky.setFrame(13);
			sipky.setTransform(Sprite.TRANS_ROT270);
			((Layer) sipky).setPosition(P.CENTER_WIDTH-((Layer) sipky).getWidth(), ramcek.getBottom());
			sipky.paint(g);
	    }
		if (scrollText.getShiftY()>0) {
	        sipky.setFrame(14);
			sipky.setTransform(Sprite.TRANS_MIRROR_ROT90);
			((Layer) sipky).setPosition(P.CENTER_WIDTH, ramcek.getBottom());
			sipky.paint(g);
		}				
			
		// Resets the shared sprite's transform so buttonBack and other users of resSprs[1] are
		// drawn unrotated.
		sipky.setTransform(Sprite.TRANS_NONE);

	}
	
	public void keyPressed(int keyCode) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
		// Only sets a flag; scrolling happens in update through scrollText.Update, so it continues
		// while the key is down until keyReleased clears the flag.
		if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
			scrollText.keyHore=true;
			return;
		}
		if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
			scrollText.keyDole=true;
			return;
		}
	}
	
	public void keyReleased(int keyCode) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;

		if (Keys.isFKLeftCode(keyCode)){
			ScreenMain.VybratOkno(3);
			unloadContent();
			return;
		}
		if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
			scrollText.keyHore=false;
			return;
		}
		if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
			scrollText.keyDole=false;
			return;
		}


	}

	public void pointerPressed(int x, int y) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
		if (scrollText!=null) scrollText.poinertPressed(x, y);
	}
	public void pointerMoved(int x, int y) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
		if (scrollText!=null) scrollText.pointerDragged(x, y);
	}
	public void pointerReleased(int x, int y) {	
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
		// The back button is tested first, and on a hit the release is not passed on to the
		// ScrollText.
		if (buttonBack.click(x,y)) {
			ScreenMain.VybratOkno(3);
			unloadContent();
			return;
		}
		
		if (scrollText!=null)  scrollText.poinertReleased();

	}

}
