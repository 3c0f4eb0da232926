/*
 * Lets the player pick one of six languages from a column of buttons under a title frame, with the
 * resSprs[10] sprite marking the selected entry. loadContent sizes everything from screen and font
 * sizes and gives the six button positions to a Vyberac, which tracks the key selection. Keys move
 * the marker or confirm through T.LoadTexts and ScreenMain.VybratOkno(2); a tapped button calls
 * ScreenMain.SelectLanguage with its index. Both paths clear isLoaded first.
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
import sk.minotra.mini.Layout;
import sk.minotra.mini.P;
import sk.minotra.mini.Vyberac;
import sk.minotra.util.Keys;

public class OknoLanguage2  implements IOkno {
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
	public OknoLanguage2(int id) {
		isLoaded = false;
		Id = id;	
	}
	
	boolean isLoaded = false;
	Sprite		barNadpis,button,rucka;	
	GFont 	fontStredny;
	GFont		fontStrednyZ;
	/**
	 * Same order as the buttons and the indices 0 to 5 passed to SelectLanguage, so
	 * vyb.VybranyObjekt indexes straight into this array.
	 */
	String[] langCodes={"en","de","fr","es","br","it"};
	public boolean IsLoaded() {
		return isLoaded;
	} 
	
	Button		 buttonEN,buttonDE,buttonFR,buttonSP,buttonBR,buttonIT;
	Layout 		ramcek;
	Bod 		ruckaPoloha;
	Vyberac 	vyb;
	public void loadContent() {
		rucka = 		Resources.resSprs[10];
		button = 		Resources.resSprs[7];
		barNadpis = 	Resources.resSprs[11];
		fontStredny  = 	Resources.resGFonts[2];
		fontStrednyZ = 	Resources.resGFonts[3];
		int vyska=fontStredny.getHeight()*2;
		// The title frame spans five sixths of the screen width and two font heights; the buttons
		// below take three quarters of the width and the height of sprite resSprs[7].
		int sirka = P.WIDTH -  P.WIDTH / 6;
		ramcek = new Layout(P.CENTER_WIDTH, fontStredny.getHeight()*3/2, sirka, vyska);
		
		vyska=((Layer) button).getHeight();
		sirka = P.WIDTH -  P.WIDTH / 4;
		// six buttons spread evenly over the space below the title
		int volnaVyska = P.HEIGHT - ramcek.getBottom();
		// Seven equal gaps around six buttons: with 300 pixels free and buttons 30 tall, medzera
		// is (300 - 180) / 7 = 17, and the leftover pixel stays below the last button.
		int medzera = (volnaVyska - (6 * vyska)) / 7;
		int startY = ramcek.getBottom() + medzera;
		buttonEN = new Button(P.CENTER_WIDTH, 0, sirka, vyska);
		buttonEN.SetText("ENGLISH", fontStredny, 20,0);
		buttonEN.SetTop(startY);
		buttonEN.Poloha.X=P.CENTER_WIDTH;	

		buttonDE = new Button(P.CENTER_WIDTH, 0, sirka, vyska);
		buttonDE.SetText("DEUTSCH", fontStredny, 20,0);
		// Each top is startY plus the button's index times one height and one gap.
		buttonDE.SetTop(startY + vyska + medzera);
		buttonDE.Poloha.X=P.CENTER_WIDTH;

		buttonFR = new Button(P.CENTER_WIDTH, 0, sirka, vyska);
		buttonFR.SetText("FRENCH", fontStredny, 20,0);
		buttonFR.SetTop(startY + vyska*2 + medzera*2);
		buttonFR.Poloha.X=P.CENTER_WIDTH;

		buttonSP = new Button(P.CENTER_WIDTH, 0, sirka, vyska);
		buttonSP.SetText("SPANISH", fontStredny, 20,0);
		buttonSP.SetTop(startY + vyska*3 + medzera*3);
		buttonSP.Poloha.X=P.CENTER_WIDTH;		

		buttonBR = new Button(P.CENTER_WIDTH, 0, sirka, vyska);
		buttonBR.SetText("BRASIL", fontStredny, 20,0);
		buttonBR.SetTop(startY + vyska*4 + medzera*4);
		buttonBR.Poloha.X=P.CENTER_WIDTH;
		
		buttonIT = new Button(P.CENTER_WIDTH, 0, sirka, vyska);
		buttonIT.SetText("ITALY", fontStredny, 20,0);
		buttonIT.SetTop(startY + vyska*5 + medzera*5);
		buttonIT.Poloha.X=P.CENTER_WIDTH;
		
		// Vyberac works on the buttons' Poloha objects, and ruckaPoloha is the Bod it returns for
		// the selection, starting from Vybrat(0, 0).
		vyb = new Vyberac(new Bod[] {buttonEN.Poloha,buttonDE.Poloha,buttonFR.Poloha,buttonSP.Poloha,buttonBR.Poloha, buttonIT.Poloha  }) ;
		vyb.SetVyberac(1, 6, false, false);
		ruckaPoloha = vyb.Vybrat(0, 0);
		isLoaded = true;
	}
	public void unloadContent() {
		isLoaded = false;
	}

	public void update(long lTick) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
	}

	public void draw(Graphics g) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		//pozadie
		g.drawImage(Resources.resImgs[4], 0, 0, Graphics.TOP | Graphics.LEFT);
		ramcek.DrawTable(g, barNadpis);
		fontStrednyZ.drawString( g, T.Languages.toCharArray(), ramcek.x, ramcek.y, Graphics.HCENTER|Graphics.VCENTER);
		
		buttonEN.DrawOne(g, button, fontStredny);
		buttonDE.DrawOne(g, button, fontStredny);
		buttonFR.DrawOne(g, button, fontStredny);
		buttonSP.DrawOne(g, button, fontStredny);
		buttonBR.DrawOne(g, button, fontStredny);
		buttonIT.DrawOne(g, button, fontStredny);
		((Layer) rucka).setPosition(ruckaPoloha.X, ruckaPoloha.Y);
		rucka.setFrame(0);
		rucka.paint(g);	
	}
	public void keyPressed(int keyCode) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
	}
	public void keyReleased(int keyCode) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;

		// Confirm is checked before movement and loads the texts for the entry under the marker
		// before leaving.
		if (Keys.isActionPressed(5)|| Keys.isKeyPressed(53)) { 
			T.LoadTexts( langCodes[vyb.VybranyObjekt]);
			unloadContent();
			ScreenMain.VybratOkno(2);
			return;
		}
		
		if (Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
			// VybratHore and VybratDole return the Bod to draw the marker at, while the selected
			// index stays inside vyb.
			ruckaPoloha = vyb.VybratHore();
			return;
		}
		if (Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
			ruckaPoloha = vyb.VybratDole();
			return;
		}
	}

	public void pointerPressed(int x, int y) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
	}
	public void pointerMoved(int x, int y) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;

	}
	public void pointerReleased(int x, int y) {	
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
		
		
		// Buttons are tested in order and the first hit wins.
		if (buttonEN.click(x, y)) {
			unloadContent();
			ScreenMain.SelectLanguage(0);
			return;
		}							
		if (buttonDE.click(x, y)) {
			unloadContent();
			ScreenMain.SelectLanguage(1);
			return;
		}
		if (buttonFR.click(x, y)) {
			unloadContent();
			ScreenMain.SelectLanguage(2);
			return;
		}
		if (buttonSP.click(x, y)) {
			unloadContent();
			ScreenMain.SelectLanguage(3);
			return;
		}
		if (buttonBR.click(x, y)) {
			unloadContent();
			ScreenMain.SelectLanguage(4);
			return;
		}
		if (buttonIT.click(x, y)) {
			unloadContent();
			ScreenMain.SelectLanguage(5);
			return;
		}
	}
}
