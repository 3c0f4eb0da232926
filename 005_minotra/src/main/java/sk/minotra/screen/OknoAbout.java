/*
 * Lays out and draws a screen with a header frame, a music toggle button, a frame with the
 * resImgs[2] image and version text, and a back button, all sized once in loadContent from image
 * and font sizes. Drawing and input only act after loadContent and Show have run. The toggle calls
 * ScreenMain.changeSound and relabels the button. Back via button or left soft key calls
 * ScreenMain.VybratOkno(3) and clears isLoaded, so reopening needs loadContent again.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.game.T;
import sk.minotra.graphics.GFont;
import sk.minotra.mini.Bod;
import sk.minotra.mini.Button;
import sk.minotra.mini.IOkno;
import sk.minotra.mini.Layout;
import sk.minotra.mini.P;
import sk.minotra.mini.Text;
import sk.minotra.mini.Tools;
import sk.minotra.util.Keys;

public class OknoAbout  implements IOkno {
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
	public OknoAbout(int id) {
		isLoaded = false;
		Id = id;	
	}
	
	boolean isLoaded = false;
	GFont 	fontStredny,fontStrednyZ,fontMaly;
	Button	buttonBack;
	Layout ramcek,ramcekAbout;
	Text	textAbout, nazovHry,verzia;
	Button	butMusic;
	Bod		polohaLogo;
	
	public boolean IsLoaded() {
		return isLoaded; 
	} 
	public void loadContent() {
		fontStredny = Resources.resGFonts[2];
		fontStrednyZ = Resources.resGFonts[3];
		fontMaly = Resources.resGFonts[1];
		polohaLogo = new Bod(P.CENTER_WIDTH, Resources.resImgs[3].getHeight()/6);
		
		int vyska=fontStredny.getHeight()*2;
		int sirka = Resources.resImgs[3].getWidth();

		// The header sits below the resImgs[3] image, offset by vyska - vyska/3; with a font
		// height of 10, vyska is 20 and the offset is 20 - 6 = 14.
		ramcekAbout  = new Layout(P.CENTER_WIDTH, polohaLogo.Y+Resources.resImgs[3].getHeight()+vyska-vyska/3, sirka, vyska);
		
		textAbout=new Text(ramcekAbout.x,ramcekAbout.y);
		textAbout.SetText(T.About, fontStrednyZ,3);
		
		
		int s =Tools.Najsirsi(
				fontStredny.stringWidth( T.MusicOn.toCharArray()),
				fontStredny.stringWidth( T.MusicOff.toCharArray()),
				fontStredny.stringWidth( T.About.toCharArray()));
		// Widens when the Tools.Najsirsi result over the three labels reaches 90% of sirka: for
		// sirka 100 the limit is 90, and s = 95 with a header height of 20 gives 105, which also
		// sizes butMusic and ramcek.
		if (s>=sirka-sirka/10) {
			sirka=s+(ramcekAbout.Height>>1);
			ramcekAbout.Width=sirka;
		}
	
		
		// Insets the back button by a tenth of the resSprs[1] sprite size from the left and bottom
		// canvas edges.
		int x=((Layer) Resources.resSprs[1]).getWidth()/10,
			y=((Layer) Resources.resSprs[1]).getHeight()/10;
		buttonBack = new Button(0, 0,((Layer) Resources.resSprs[1]).getWidth(), ((Layer) Resources.resSprs[1]).getHeight());
		buttonBack.SetLeft(x);
		buttonBack.SetBottom(MainCanvas.HEIGHT-y);
		
		butMusic= new Button(P.CENTER_WIDTH, 0, sirka, ((Layer) Resources.resSprs[7]).getHeight());
		// Chosen from Profile.bMusic so the label matches the stored setting when the screen
		// opens.
		if (Profile.bMusic)
			butMusic.SetText(T.MusicOn, fontStredny,20,0);
		else
			butMusic.SetText(T.MusicOff, fontStredny,20,0);
		butMusic.SetBottom(buttonBack.Poloha.Y);
		
		// vyska is the gap from the header bottom to the butMusic top less half the header height;
		// y keeps the full gap so ramcek is placed half that gap below the header.
		vyska = butMusic.GetTop() - ramcekAbout.getBottom()-(ramcekAbout.Height>>1);
		y= butMusic.GetTop() - ramcekAbout.getBottom();
		int textSirka = fontMaly.stringWidth( T.Version.toCharArray());
		if (sirka<=textSirka)
			sirka = textSirka + (fontMaly.getHeight()>>1);
		// At twice the resImgs[2] width or more, the height drops to 5/3 of it: with width 30, any
		// height of 60 or more becomes 50.
		if (vyska >= Resources.resImgs[2].getWidth()*2) 
			vyska = Resources.resImgs[2].getWidth()*5/3;		
		ramcek = new Layout(P.CENTER_WIDTH, ramcekAbout.getBottom()+(y>>1), sirka, vyska);
		
		verzia = new Text(ramcek.x, ramcek.getBottom()-(ramcek.Height>>4));
		verzia.SetText(T.Version, fontMaly, 33);
		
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
		g.drawImage(Resources.resImgs[3], polohaLogo.X, polohaLogo.Y,  Graphics.TOP | Graphics.HCENTER);
		
		ramcekAbout.DrawTable(g, Resources.resSprs[11]);
		textAbout.DrawRiadok(g, fontStrednyZ);
		
		//menu hudba
		butMusic.DrawOne(g, Resources.resSprs[7], fontStredny);
		
		ramcek.DrawTable(g, Resources.resSprs[11]);
		g.drawImage(Resources.resImgs[2], ramcek.x, ramcek.y, Graphics.VCENTER | Graphics.HCENTER);
		verzia.DrawRiadok(g, fontMaly);
		buttonBack.Draw(g, Resources.resSprs[1], 3);
		
		((Layer) Resources.resSprs[10]).setPosition(butMusic.Poloha.X, butMusic.Poloha.Y);
		Resources.resSprs[10].setFrame(0);
		Resources.resSprs[10].paint(g);
	}
	public void keyPressed(int keyCode) {
	}
	public void keyReleased(int keyCode) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;

		if (Keys.isFKLeftCode(keyCode)){
			ScreenMain.VybratOkno(3);
			unloadContent();
			return;
		}
		
		if (Keys.isActionPressed(5)|| Keys.isKeyPressed(53)){ 
			// The label is read after changeSound, so it shows the state that call leaves behind.
			ScreenMain.changeSound(0);
			if (Profile.bMusic)
				butMusic.SetText(T.MusicOn, fontStredny,20,0);
			else
				butMusic.SetText(T.MusicOff, fontStredny,20,0);
			return;
		}

	}

	public void pointerPressed(int x, int y) {
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
	}
	public void pointerMoved(int x, int y) {
	}
	public void pointerReleased(int x, int y) {	
		if (isLoaded==false) return;
		if (JeZobrazene==false) return;
		
		if (butMusic.click(x, y)) {
			ScreenMain.changeSound(0);
			if (Profile.bMusic)
				butMusic.SetText(T.MusicOn, fontStredny,20,0);
			else
				butMusic.SetText(T.MusicOff, fontStredny,20,0);
			return;
		}
		if (buttonBack.click(x,y) ) {
			ScreenMain.VybratOkno(3);
			unloadContent();
			return;
		}
				
	}
	
}
