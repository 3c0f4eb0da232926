/*
 * Holds the result panel: a win message, restart and back-to-menu buttons, and a hand sprite that
 * marks the current button. loadContent builds the layout from the shared resources, and draw does
 * nothing until it has run and Show has been called. The update and input methods are empty, so
 * this class only lays out and paints. The public buttons and vyberac are the state other code can
 * act on.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.Resources;
import sk.minotra.game.T;
import sk.minotra.graphics.GFont;
import sk.minotra.mini.Bod;
import sk.minotra.mini.Button;
import sk.minotra.mini.IOkno;
import sk.minotra.mini.P;
import sk.minotra.mini.Text;
import sk.minotra.mini.Tools;
import sk.minotra.mini.Vyberac;

public class Vysledok implements IOkno {
	boolean isLoaded = false;
	public int Id;
	/**
	 * Set by Show and cleared by Hide. draw checks it together with isLoaded.
	 */
	public boolean JeZobrazene;
	Sprite rucka;
	GFont fontStredny;
	
	public Button ButPlay;
	public Button ButMenu;
	Text sprava;	
	
	public Vyberac vyberac;
	public Bod PolohaRucka;
	
	public Vysledok(int id) {
		isLoaded = false;
		this.Id = id;
	}
	
	public int GetId(){
		return Id;
	}

	public void Show() {
		JeZobrazene=true;
	}
	public void Hide() {
		JeZobrazene=false;
	}
	public boolean IsVisible() {
		return JeZobrazene;
	}

	public boolean IsLoaded() {
		return isLoaded;
	}
	
	public void loadContent(){
		rucka=Resources.resSprs[10];
		fontStredny=Resources.resGFonts[2];
		
		//BUTTONY
		int sirka = Resources.resImgs[3].getWidth();
		int vyska = ((Layer) Resources.resSprs[7]).getHeight();
		// Both buttons take their width from image 3 and their height from sprite 7. Play is
		// centred on the screen.
		ButPlay = new Button(P.CENTER_WIDTH, P.CENTER_HEIGHT, sirka, vyska);
		ButPlay.SetText(T.Restart, fontStredny, fontStredny.getHeight()>>1, 0);
		
		ButMenu = new Button(P.CENTER_WIDTH, 0, sirka, vyska);
		ButMenu.SetText(T.BackToMenu, fontStredny,fontStredny.getHeight()>>1, 0);
		// Menu sits below Play with a gap of one third of a button height. For example, a height
		// of 30 gives a 10 pixel gap.
		ButMenu.SetTop(ButPlay.GetBottom()+vyska/3);
		
		// Both buttons are set to the width Tools.Najsirsi returns for the two, so they draw the
		// same size.
		int najsirsi=Tools.Najsirsi(ButPlay.Width, ButMenu.Width);
		ButPlay.Width=najsirsi;
		ButMenu.Width=najsirsi;
		
		// The message sits one button height above the top of Play. Font 5 is used when it is
		// loaded, otherwise font 3, and draw makes the same choice.
		sprava = new Text(P.CENTER_WIDTH, ButPlay.GetTop()-vyska);		
		if(Resources.resGFonts[5]!=null)
			sprava.SetText(T.Win, Resources.resGFonts[5],3);
		else
			sprava.SetText(T.Win, Resources.resGFonts[3],3);
		
		//Vyberac
		vyberac = new Vyberac(new Bod[]{ButPlay.Poloha, ButMenu.Poloha});
		// The selector is built over the two button positions, and the hand starts at the position
		// Vybrat returns for 0, 0.
		vyberac.SetVyberac(1, 2, false, false);	PolohaRucka= vyberac.Vybrat(0, 0);
		
		
		isLoaded = true;
	}
	public void unloadContent() {
		isLoaded = false;
	}
	
	public void update(final long lTick) {}

	public void draw(Graphics g) {
		if (isLoaded==false)return;		
		if (JeZobrazene==false)return;		
		
	//sprava panel
		if(Resources.resGFonts[5]!=null)
			sprava.DrawRiadok(g, Resources.resGFonts[5]);
		else
			sprava.DrawRiadok(g, Resources.resGFonts[3]);
		
	//------BUTTONS------	
		ButPlay.DrawOne(g, Resources.resSprs[7], fontStredny);
		ButMenu.DrawOne(g, Resources.resSprs[7], fontStredny);
		
		((Sprite) rucka).setPosition(PolohaRucka.X, PolohaRucka.Y);
		((Sprite) rucka).setFrame(0);
		((Sprite) rucka).paint(g);
	}
	
	public void keyPressed(int keyCode) {}
	public void keyReleased(int keyCode) {}
	
	public void pointerPressed(int x, int y) {}
	public void pointerMoved(int x, int y) {}
	
	public void pointerReleased(int x, int y) {}


}
