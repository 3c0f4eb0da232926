/*
 * Menu window that lays out its widgets once in loadContent and then draws a background, logo, the
 * selected game's name and icon, a play button, arrow, instruction, settings and exit buttons, and
 * a pointer hand. Every update, draw and input handler returns early until loadContent has set
 * isLoaded and Show has made the window visible. Left and right input cycle vybranaHra through
 * ScreenMain.NazvyHier and copy it into ScreenMain.TypHry. Actions that leave the menu call
 * unloadContent first and then ScreenMain.VybratOkno with the target window id, so the next visit
 * has to load again.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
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
import sk.minotra.mini.Text;
import sk.minotra.mini.Vyberac;
import sk.minotra.util.Keys;

public class OknoMenu implements IOkno
{
	public int Id;		
	public boolean JeZobrazene;	

	boolean isLoaded = false; 
	
	Image logo;
	Sprite sprButton;
	Sprite rucka;
	Sprite mody;	
	
	GFont fontStredny,fontStrednyZ;
		
	Bod polohaLogo;
	
	Layout ramcekNazovHry;
	Text textNazovHry;
	
    Layout ramcekIkonkaHry;
    
	Button butPlay;	
	
	Button butInstruction;
	Button butSipkaVLavo;
	Button butSipkaVPravo;
	
	Button butSettings;
	Button butExit;
	
	
	public OknoMenu(int id) 
	{		
		isLoaded = false;
		Id = id;
		
	}
	
	public int GetId()
	{
		return Id;
	}
	public void Show()
	{
		JeZobrazene = true;
	}
	public void Hide()
	{
		JeZobrazene = false;
	}
	public boolean IsVisible()
	{
		return JeZobrazene;
	}
	public boolean IsLoaded()
	{
		return isLoaded;
	}
	
	
	/**
	 * Index into ScreenMain.NazvyHier and also the frame drawn from the mody sprite; it is a
	 * field, so it keeps its value across unload and reload.
	 */
	int vybranaHra = 0;
	
	Bod polohaRucka;
	Vyberac vyberac;
	
	
	public void loadContent()
	{
		
		
		logo = Resources.resImgs[3];
		
		sprButton = Resources.resSprs[8];	
		rucka = Resources.resSprs[10];	
		
		mody = Resources.resSprs[3];
		
		fontStredny = Resources.resGFonts[2];
		fontStrednyZ = Resources.resGFonts[3];
				
		polohaLogo = new Bod(P.CENTER_WIDTH, logo.getHeight()/6);
		

		int vyska = fontStredny.getHeight() * 2;
		int sirka = logo.getWidth();
	
		// The title frame is sized to fit NazvyHier[5]. For example, with font height 10 (vyska
		// 20) and logo width 100, a 96-pixel text passes 96 >= 100 - 5, so the width becomes 96 +
		// 5 = 101.
		int sirkaText = fontStredny.stringWidth(ScreenMain.NazvyHier[5].toCharArray());
		if(sirkaText >= sirka - (vyska>>2))
			sirka = sirkaText + (fontStredny.getHeight()>>1);
			
		// The frame's y is the logo bottom plus two thirds of vyska; with vyska 20 that is 20 - 6
		// = 14 pixels below the logo.
		ramcekNazovHry = new Layout(P.CENTER_WIDTH,polohaLogo.Y + logo.getHeight() + vyska - vyska/3,sirka,vyska);
		textNazovHry = new Text(ramcekNazovHry.x, ramcekNazovHry.y);
		textNazovHry.SetText(ScreenMain.NazvyHier[vybranaHra], fontStrednyZ, 3);		
		
		
		butInstruction = new Button(ramcekNazovHry.getRight(), ramcekNazovHry.getTop(), Resources.resSprs[1].getWidth(), Resources.resSprs[1].getHeight());
		
		// Margins for the corner buttons are a tenth of sprite 1's width and height.
		int x = Resources.resSprs[1].getWidth()/10, y= Resources.resSprs[1].getHeight()/10;		
		butSettings = new Button(0, 0, Resources.resSprs[1].getWidth(), Resources.resSprs[1].getHeight());
		butSettings.SetLeft(x);
		butSettings.SetBottom(P.HEIGHT -y);
		
		
		
		butExit = new Button(0, 0, Resources.resSprs[1].getWidth(), Resources.resSprs[1].getHeight());
		butExit.SetRight(P.WIDTH -x);
		butExit.SetBottom(P.HEIGHT -y);
		
		vyska = sprButton.getHeight();
		sirka = P.WIDTH - P.WIDTH/2;
		butPlay = new Button(P.CENTER_WIDTH, 0, sirka, vyska);
		butPlay.SetText(T.Play, Resources.resGFonts[4], 20, 0);
		
		// X is set back to the screen centre after SetBottom, so the play button stays
		// horizontally centred.
		butPlay.SetBottom(butSettings.Poloha.Y);
		butPlay.Poloha.X = P.CENTER_WIDTH;
		
		// Icon frame height is the gap between the title frame and the play button, less half the
		// title frame height. It is raised to at least the icon width, and if it reaches twice the
		// icon height it is cut to 5/3 of it. For example, with a 40x30 icon, a gap of 100 and a
		// title height of 20: 90 is kept above 40, then 90 >= 60 gives 50.
		vyska = butPlay.GetTop() - ramcekNazovHry.getBottom() - (ramcekNazovHry.Height >> 1);
		y = butPlay.GetTop() - ramcekNazovHry.getBottom();
		if(vyska <= mody.getWidth())
			vyska = mody.getWidth();
		if(vyska >= mody.getHeight() * 2)
			vyska = mody.getHeight() * 5/3;
		
		ramcekIkonkaHry = new Layout(P.CENTER_WIDTH, ramcekNazovHry.getBottom() + (y >> 1), sirka,vyska);
		
		
		
		butSipkaVLavo = new Button(0, ramcekIkonkaHry.y, Resources.resSprs[1].getWidth(), Resources.resSprs[1].getHeight());
		butSipkaVLavo.SetRight(ramcekIkonkaHry.getLeft()); 
		
		
		butSipkaVPravo = new Button(0, ramcekIkonkaHry.y, Resources.resSprs[1].getWidth(), Resources.resSprs[1].getHeight());
		butSipkaVPravo.SetLeft(ramcekIkonkaHry.getRight());	
		
		
		// Selector order matters: index 0 is the instruction button and index 1 the play button,
		// which keyReleased maps to windows 5 and 4.
		vyberac = new Vyberac(new Bod[]{
				butInstruction.Poloha,				
				butPlay.Poloha,				
		});	
		vyberac.SetVyberac(1,2,false,false);
		polohaRucka = vyberac.Vybrat(0,1);
		
		ScreenMain.TypHry = vybranaHra;
		
		isLoaded = true;
	}
	
	
	
	
	/**
	 * Only clears the flag; the widgets stay allocated, but all handlers go inert until
	 * loadContent runs again.
	 */
	public void unloadContent()
	{
		isLoaded = false;
	}
	
	public void update(long lTick)
	{		
		if(!isLoaded)
			return;
		if(JeZobrazene == false)
			return;		
	}
	
	
	public void draw(Graphics g)
	{	
		if(!isLoaded)
			return;
		if(JeZobrazene == false)
			return;
		
		
		// Drawn first so everything else paints over the full-screen background.
		g.drawImage(Resources.resImgs[4], 0, 0, Graphics.TOP | Graphics.LEFT);	
		
				
		g.drawImage(logo, polohaLogo.X,polohaLogo.Y, Graphics.HCENTER | Graphics.TOP);
		
		
		ramcekNazovHry.DrawTable(g, Resources.resSprs[11]);		
		textNazovHry.DrawRiadok(g, fontStrednyZ);
		
		butInstruction.Draw(g, Resources.resSprs[1], 15);
		
		
		
		ramcekIkonkaHry.DrawTable(g, Resources.resSprs[11]);
	
		
		// Offsets by half the sprite size so the icon is centred on the frame's x,y.
		mody.setPosition(ramcekIkonkaHry.x - (mody.getWidth()>>1), ramcekIkonkaHry.y - (mody.getHeight()>>1));
		mody.setFrame(vybranaHra);
		mody.paint(g);
		
		
		// Falls back to font 2 when font 4 is absent.
		if(Resources.resGFonts[4] != null)
		{
			butPlay.DrawOne(g, sprButton, Resources.resGFonts[4]);
		}
		else
		{
			butPlay.DrawOne(g, sprButton, Resources.resGFonts[2]);
		}
		
		
		butSipkaVLavo.Draw(g, Resources.resSprs[1], 13);
		butSipkaVPravo.Draw(g, Resources.resSprs[1], 14);

		
		// The hand is painted after the play button so it appears on top of it.
		rucka.setPosition(polohaRucka.X, polohaRucka.Y);
		rucka.setFrame(0);
		rucka.paint(g);
		
		
		butSettings.Draw(g, Resources.resSprs[1], 8);		
		butExit.Draw(g, Resources.resSprs[1], 6);
		
				
        					
	}
	
	public void keyPressed(int keyCode)
	{		
		if(!isLoaded)
			return;
		if(JeZobrazene == false)
			return;			
		
	}
	
	public void keyReleased(int keyCode)
	{
		if(!isLoaded)
			return;
		if(JeZobrazene == false)
			return;
			
		// The soft keys lead to the same windows as the settings (6) and exit (7) buttons.
		if(Keys.isFKLeftCode(keyCode) )
		{
			unloadContent();
			ScreenMain.VybratOkno(6);
			return;
		}
		else if(Keys.isFKRightCode(keyCode))
		{
			unloadContent();
			ScreenMain.VybratOkno(7);
			return;
		}	
		else if(Keys.isActionPressed(5) || Keys.isKeyPressed(53))
		{
			if(vyberac.VybranyObjekt == 0)
			{	
				unloadContent();
				ScreenMain.VybratOkno(5);
			}
			else if(vyberac.VybranyObjekt == 1)
			{	
				ScreenMain.PlaySound(1);
				unloadContent();
				ScreenMain.VybratOkno(4);
			}
			return;
		}		
		else if(Keys.isActionPressed(1) || Keys.isKeyPressed(50))
		{
			polohaRucka = vyberac.VybratHore();	
			return;
		}
		else if(Keys.isActionPressed(2) || Keys.isKeyPressed(56))
		{
			polohaRucka = vyberac.VybratDole();	
			return;
		}
		else if(Keys.isActionPressed(4) || Keys.isKeyPressed(54))
		{																					
			vPravo();							
			return;
		}	
		else if(Keys.isActionPressed(3) || Keys.isKeyPressed(52))
		{																					
			vLavo();		
			return;
		}
		
        					
	}
	
	public void pointerPressed(int x, int y)
	{		
		if(!isLoaded)
			return;
		if(JeZobrazene == false)
		return;			
		
	}
	public void pointerMoved(int x, int y)
	{
		if(!isLoaded)
			return;
		if(JeZobrazene == false)
			return;			
		
	}
		
	public void pointerReleased(int x, int y)
	{
		if(!isLoaded)
			return;
		if(JeZobrazene == false)
			return;
		
		
		// Buttons are tested in order and the first hit handles the release, so overlapping areas
		// resolve to the earlier button.
		if(butInstruction.click(x, y))
		{		
			unloadContent();
			ScreenMain.VybratOkno(5);
			return;

		}		
		
		else if(butSipkaVLavo.click(x, y))
		{		

			vLavo();		
			return;
		}
		else if(butSipkaVPravo.click(x, y))
		{		

			vPravo();					
			return;
		}
		
		
		else if(butPlay.click(x, y))
		{					
			ScreenMain.PlaySound(1);
			unloadContent();
			ScreenMain.VybratOkno(4);
			return;
		}
		
		
		else if(butSettings.click(x, y))
		{
			unloadContent();
			ScreenMain.VybratOkno(6);
			return;
		}
		else if(butExit.click(x, y))
		{
			unloadContent();
			ScreenMain.VybratOkno(7);
			return;
		}
						
	}
	
	
	/**
	 * Steps back with wrap-around; with six names, 0 becomes 5. The text is reset with
	 * fontStredny.
	 */
	void vLavo()
	{  
		
		vybranaHra--;
		if(vybranaHra == -1)
			vybranaHra = ScreenMain.NazvyHier.length -1;
		
		
		ScreenMain.TypHry = vybranaHra;
		
		textNazovHry.SetText(ScreenMain.NazvyHier[vybranaHra], fontStredny, 3);	
	}
	
	/**
	 * Steps forward, wrapping past the last name back to 0.
	 */
	void vPravo()
	{
		vybranaHra++;

		if(vybranaHra == ScreenMain.NazvyHier.length)
			vybranaHra = 0;
		
		ScreenMain.TypHry = vybranaHra;
		
		textNazovHry.SetText(ScreenMain.NazvyHier[vybranaHra], fontStredny, 3);	
	}
		
	
}
