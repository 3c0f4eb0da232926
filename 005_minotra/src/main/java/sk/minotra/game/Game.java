/*
 * Runs one solitaire game drawn with lcdui Graphics. loadContent deals cards from Balicek into
 * seven columns, a draw pile, a second pile and four target piles, and the key, pointer and
 * double-touch handlers move cards between them. The current selection lives in static fields of
 * Balicek (JeVybStlpec, JeVybKopka, VybStlpec), which vybrat sets, pohyb drags, and pustit or the
 * double-touch helpers place and clear. Each recorded move adds a score delta and a snapshot to
 * Historia, which Spat reads back to undo. update advances the clock only while the game is
 * loaded, visible and running, and kontrolaHry flags victory once the last four piles hold 13
 * cards each.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.CheckNoMove;
import sk.minotra.HelpfulMethods;
import sk.minotra.Resources;
import sk.minotra.mini.Bod;
import sk.minotra.mini.P;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class Game implements IGame
{
	public int Id;
	
	public boolean JeZobrazene;
	public boolean isLoaded;
	public boolean JePausa;
	public boolean JeStart;
	public boolean JeEnd;
	public boolean JeVitazstvo;
	public boolean JeVybranaKarta;
	public boolean poObnove;
	/**
	 * Set by pustit once a held selection has been placed or returned; pointerReleased reads it to
	 * decide whether the release should instead go to kopka, then clears it.
	 */
	public boolean BolaVybranaKarta;
	/**
	 * Set by vybrat when the pick comes from pile index 2 or higher; pustit then records 0 points
	 * instead of 5 for that move.
	 */
	public boolean notScore;
	
	// Game components
	Sprite sprKartaBack;
	Sprite rucka;
	Balicek balicek;
	
	// Game lists
	Stlpec[] stlpce = new Stlpec[7];
	/**
	 * Index 0 is the draw pile, 1 the pile that kopka turns cards onto, and 2 to 5 are the target
	 * piles counted by kontrolaHry; Ids are again index + 1.
	 */
	Kopka[] kopky = new Kopka[6];
	Historia historia;
	
	// Game data	
	public int Kroky = 0;
	public long Sekundy;
	public long Minuty;
	/**
	 * Milliseconds gathered toward the next whole second of the clock.
	 */
	long t = 0;
	public String Cas = "0:0";
	public int Skore = 0;
	
	Bod ruckaPoloha;
	/**
	 * Also used directly as the cursor sprite's frame index in drawRucku and read by isReleased.
	 */
	int ruckaVybrane = 0; // 0 - up; 1 - down
	
	// Premenne
	int posun;
	/**
	 * Both are recomputed in loadContent from the card overlap; these initial values are replaced
	 * on the first deal.
	 */
	int posunRucky = 15;
	int posunYVyber = 15;
	
	
	int riadok = 1; // 1 - Horny riadok(Kopky)   2 - Dolny riadok(Stlpce)
	
	int kopkaVyb = 0;
	int stlpecVyb = 0;
	
	/**
	 * Wrap limits for cursor movement: 6 piles in the top row, 7 columns in the bottom row.
	 */
	int stlpceRiadok1 = 6;
	int stlpceRiadok2 = 7;
	
	Rectangle rectSelectedCard;
	
	// Metody
	public int GetId() { return Id; }

	public void Show() { JeZobrazene = true; }

	public void Hide() { JeZobrazene = false; }

	public boolean IsVisible() { return JeZobrazene; }
	
	public boolean IsLoaded() { return isLoaded; }
	
   /**
    * Makes the game visible and marks it started; it does not deal, so loadContent must already
    * have run.
    */
   public void Play() { Show(); JeStart = true; }

	public void Restart()
	{
		// loadContent redeals and builds a new Historia before the counters are zeroed; Kroky is
		// not reset here but update copies it from the new history on the next tick.
		loadContent();
		
		// Vynulujeme data
		t = 0;
		Sekundy = 0;
		Minuty = 0;
		Cas = "0:0";
		Skore = 0;
		
		// Zrusime pausu
		JePausa = false;		
		
		// Vynulujeme stav na zaciatok
		JeEnd = false;
		JeVitazstvo = false;
		JeVybranaKarta = false;
		ruckaVybrane = 0;
	}
	
	public void Pause(boolean pausa)
	{
		JePausa = pausa;
	}
	
	public void Spat()
	{
		// Undo is ignored while a card is held in Balicek's selection.
		if (!JeVybranaKarta)
		{
			// Both SpatTah and SpatSkore run before Posledne is decremented, so they see the same
			// history position; the stored delta is subtracted from Skore.
			historia.SpatTah(stlpce, kopky);
			Skore -= historia.SpatSkore();
			
			historia.Posledne--;
			
			for (int i = 0; i < stlpce.length; i++)
			{
				stlpce[i].checkRelease();
			}
		}
	}

   public void Vysledok()
   {
   	// Ends the game as a loss: update stops the clock and the input handlers return early from now
   	// on.
   	JeEnd = true;
   	JeVitazstvo = false;
   }

	public boolean JeStart()
	{
		return JeStart;
	}

	public boolean JeVybranaKarta()
	{
		return JeVybranaKarta;
	}

	public boolean JeEnd()
	{
		return JeEnd;
	}

	public boolean JeVitazstvo()
	{
		return JeVitazstvo;
	}

	public int Skore()
	{
		return Skore;
	}

	public int Kroky()
	{
		return Kroky;
	}

	public String Time()
	{
		return Cas;
	}

	public void loadContent()
	{
		// Nacitame spritey
		sprKartaBack = Resources.resSprs[5];
		rucka = Resources.resSprs[9];
		
		
		// Vytvorenie balicka
		balicek = new Balicek(10, 10);
		
		// Stlpce
		
		
		posun = (P.WIDTH - sprKartaBack.getWidth() * 7) / 8;
		// posun, computed just above, splits the width left over after seven cards into eight
		// equal gaps; e.g. width 240 with 30-pixel cards gives (240 - 210) / 8 = 3, and each
		// column sits one card width plus one gap right of the previous one.
		int y = Resources.yColPos;
		// Integer arithmetic: a card 40 pixels high gives 40 * 3 / 10 = 12.
		int posunKarty = sprKartaBack.getHeight() * 3 / 10;
		// Column k (index k - 1) receives k cards, and only the last of them is requested with
		// true, so the seven columns take 28 cards in all.
		stlpce[0] = new Stlpec(1, posun, y, posunKarty);
		stlpce[0].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		
		stlpce[1] = new Stlpec(2, stlpce[0].Poloha.X + sprKartaBack.getWidth() + posun,  y, posunKarty);
		stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[1].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		
		stlpce[2] = new Stlpec(3, stlpce[1].Poloha.X + sprKartaBack.getWidth() + posun,  y, posunKarty);
		stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[2].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		
		stlpce[3] = new Stlpec(4, stlpce[2].Poloha.X + sprKartaBack.getWidth() + posun,  y, posunKarty);
		stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[3].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		
		stlpce[4] = new Stlpec(5, stlpce[3].Poloha.X + sprKartaBack.getWidth() + posun,  y, posunKarty);
		stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[4].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		
		stlpce[5] = new Stlpec(6, stlpce[4].Poloha.X + sprKartaBack.getWidth() + posun,  y, posunKarty);
		stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[5].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		
		stlpce[6] = new Stlpec(7, stlpce[5].Poloha.X + sprKartaBack.getWidth() + posun,  y, posunKarty);
		stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[6].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		
		// Kopka na tahanie a odkladacia kopka
		
		int xKopky = posun;
		int yKopky = Resources.yPackPos;
		kopky[0] = new Kopka(1, xKopky, yKopky, 40);
		// Everything not yet dealt goes to the draw pile; with 28 dealt this loop adds 24 cards,
		// all requested with false.
		int kolko = 52 - balicek.PocetRozdanychKariet;
		for (int i = 0; i < kolko; i++)
		{
			kopky[0].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		}
		kopky[1] = new Kopka(2, kopky[0].Poloha.X + sprKartaBack.getWidth() + posun, yKopky, 40);
		
		// Cielove kopky
		xKopky = (int)(P.WIDTH) - (sprKartaBack.getWidth() + posun) * 4;
		kopky[2] = new Kopka(3, xKopky, yKopky);
		kopky[3] = new Kopka(4, kopky[2].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);
		kopky[4] = new Kopka(5, kopky[3].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);
		kopky[5] = new Kopka(6, kopky[4].Poloha.X + sprKartaBack.getWidth() + posun, yKopky);

		// Historia
		historia = new Historia(5, stlpce, kopky);
		// The first history entry holds a score of 0 and the freshly dealt layout.
		historia.ZaznamenatSkore(0);
		historia.ZaznamenatTah(stlpce, kopky);
		
		// Premenne
		posunRucky = posunKarty / 10;
		posunYVyber = posunKarty;
		
		// The cursor starts in the top row on the draw pile, matching riadok 1 and kopkaVyb 0 set
		// below.
		ruckaPoloha = new Bod(kopky[0].Poloha.X, kopky[0].Poloha.Y);
		
		riadok = 1; // 1 - Horny riadok     2 - Dolny riadok
		
		kopkaVyb = 0;
		stlpecVyb = 0;
		
		stlpceRiadok1 = 6;
		stlpceRiadok2 = 7;
		
		isLoaded = true;
	}

	public void unloadContent()
	{
		isLoaded = false;
	}

	public void update(long lTick)
	{
		// The clock stops during pause, after a win and after Vysledok.
		if (!isLoaded || !JeZobrazene || JePausa || JeVitazstvo || JeEnd)
			return;
		
		// Osetrenie casu
		t += lTick;
		if (t >= 1000)
		{
			// t is reset to 0 instead of reduced by 1000, so the surplus of the tick is dropped;
			// e.g. t 980 plus a 50 ms tick gives 1030, one second is counted and 30 ms are lost.
			t = 0;
			Sekundy++;
			if (Sekundy == 60)
			{
				Sekundy = 0;
				Minuty++;
			}
			
			// Not zero-padded: 1 minute 5 seconds reads "1:5".
			Cas = "" + Minuty + ":" + Sekundy;
		}
		
		// Nastavime kroky
		Kroky = historia.Kroky;
	}

	public void draw(Graphics g)
	{
		if (!isLoaded || !JeZobrazene)
			return;		
		
		// Vykreslime stlpce
		for (int i = 0; i < stlpce.length; i++)
		{
			stlpce[i].Draw(g);
		}
		
		// Vykreslenie kopiek
		kopky[0].Draw(g, 0);
		kopky[1].Draw(g);
		for (int i = 2; i < kopky.length; i++)
		{
			kopky[i].Draw(g, 1);
		}
		
		// Vykresleni balicka
		balicek.Draw(g);

		// Vykresleni rucky
		drawRucku(g);
	}
	
	public void drawRucku(Graphics g)
	{
		if (JePausa || JeEnd)
			return;
		
		// Frame 0 while nothing is held and frame 1 after vybrat picks something.
		rucka.setFrame(ruckaVybrane);
		rucka.setPosition(ruckaPoloha.X, ruckaPoloha.Y);
		rucka.paint(g);
	}
	
	public void keyPressed(int keyCode)
	{
	}

	public void keyReleased(int keyCode)
	{
		if (!isLoaded || !JeZobrazene)
			return;
		if (JeEnd)
			return;
		
		System.out.println(Balicek.JeVybKopka + " " + Balicek.JeVybStlpec);
		
		// Pouzijeme sipky pre pohyb ruckou
		if (Keys.isActionPressed(5) || Keys.isKeyPressed(53))
		{
			// Ak nemame vybrate nic v tom stlpci
			if (ruckaVybrane == 0)
			{
				// Zoberieme kartu
				vybrat(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
			}
			else
			{
				// Vratime kartu
				ruckaVybrane = 0;
				// ruckaVybrane is cleared before pustit, so the cursor frame goes back to 0 even
				// if nothing could be placed.
				pustit(ruckaPoloha.X, ruckaPoloha.Y);
			}
		}
		else if (Keys.isActionPressed(1) || Keys.isKeyPressed(50))
		{
			// Hore
			if (riadok == 1)
			{
				// Ideme na stlpce
				riadok = 2;					
				
				// From the pile row both up and down drop the cursor onto the last card of the
				// remembered column stlpecVyb.
				ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
				ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
				
				ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			}
			else
			{
				// Prechod na dalsi Y
				ruckaPoloha.Y -= posunYVyber;
				// The cursor first moves one step up; if JeRuckaNaKarte finds no card at the new
				// point, the cursor jumps back to the remembered pile kopkaVyb, so going up past a
				// column's top returns to the pile row.
				Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y);
				
				int yDiff = stlpce[stlpecVyb].moveOneCard(posunYVyber);
				if (yDiff != 0)
					ruckaPoloha.Y += yDiff;
				
				// Ak sme na konci Y(ak sme nenasli na aktualnom X, prepneme sa na riadok kopiek
				if (p == null)
				{
					riadok = 1;
					ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
					ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
				}
			}
			
			// Drags any held cards along to the new cursor position; pohyb does nothing when no
			// selection is held.
			pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
		}
		else if (Keys.isActionPressed(2) || Keys.isKeyPressed(56))
		{
			// Dole
			if (riadok == 1)
			{
				// Ideme na stlpce
				riadok = 2;
				
				ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
				ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
				
				ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			}
			else
			{
				// Prechod na dalsi Y
				ruckaPoloha.Y += posunYVyber;
				// The probe point is one card height below the new position, so the cursor leaves
				// the column once it steps past the bottom card.
				Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y + Resources.resSprs[5].getHeight());
				
				int yDiff = stlpce[stlpecVyb].moveOneCard(posunYVyber);
				if (yDiff != 0)
					ruckaPoloha.Y += yDiff;
				
				// Ak sme na konci Y(ak sme nenasli na aktualnom X, prepneme sa na riadok kopiek
				if (p == null)
				{
					riadok = 1;
					ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
					ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
				}
			}
			
			pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
		}
		else if (Keys.isActionPressed(4) || Keys.isKeyPressed(54))
		{
			// Vpravo
			if (riadok == 1)
			{
				kopkaVyb++;
				// Moving right wraps from the sixth pile back to the first; in the column row from
				// the seventh column back to the first.
				if (kopkaVyb == stlpceRiadok1)
					kopkaVyb = 0;
				
				ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
				ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
			}
			else
			{
				stlpecVyb++;
				if (stlpecVyb == stlpceRiadok2)
					stlpecVyb = 0;
				
				ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
				ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
				
				ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			}
			
			pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
		}
		else if (Keys.isActionPressed(3) || Keys.isKeyPressed(52))
		{
			// Vlavo
			if (riadok == 1)
			{
				kopkaVyb--;
				// Moving left wraps from the first pile to index 5, and from the first column to
				// index 6.
				if (kopkaVyb == -1)
					kopkaVyb = stlpceRiadok1 - 1;
				
				ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
				ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
			}
			else
			{
				stlpecVyb--;
				if (stlpecVyb == -1)
					stlpecVyb = stlpceRiadok2 - 1;
				
				ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
				ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
				
				ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			}
			
			pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
		}
	}
	
	void vybrat(int x, int y, int posunY)
	{		
		// Columns are searched first, then piles 1 to 5; pile 0 is never picked here. If nothing
		// is picked and posunY is positive, as on the key path, the press goes to kopka; pointer
		// calls pass 0 and never reach it.
		notScore = false;
		// Ak nemame iny vybrany stlpec
		if (!Balicek.JeVybStlpec)
		{
			// Vyhladame v akom stlpci sa nachadza rucka
			for (int i = 0; i < stlpce.length; i++)
			{				
				// Vybratie stlpca
				Balicek.JeVybStlpec = stlpce[i].VybratKarty(x + posunRucky, y + posunRucky, posunY);
			
				// Ak sme vybrali stlpec
				if (Balicek.JeVybStlpec)
				{
					ruckaVybrane = 1;
					JeVybranaKarta = true;
					return;
				}
			}
		}
		
		// Ak nemame vybranu kopku
		if (!Balicek.JeVybKopka)
		{
			// Vybratie kopky
			for (int i = 1; i < kopky.length; i++)
			{
				// Indexes 2 to 5 are the target piles; once reached, notScore stays true for the
				// rest of this call.
				if (i >= kopky.length - 4)
					notScore = true;
				Balicek.JeVybKopka = kopky[i].VybratKarty(x + posunRucky, y + posunRucky, posunY);
				
				if (Balicek.JeVybKopka)
				{
					ruckaVybrane = 1;
					JeVybranaKarta = true;
					return;
				}
			}
		}
		
		// Ak sme nenasli ziadnu kartu
		if (posunY > 0)
		{
			System.out.println("vybrat kopka");
			kopka(x, y);
		}
	}
	
	/**
	 * Makes the held cards follow x, y shifted by posunRucky; nothing happens when no selection is
	 * held.
	 */
	void pohyb(int x, int y, int posunY)
	{
		// Nemame vybrany stlpec
		if (!Balicek.JeVybStlpec && !Balicek.JeVybKopka)
			return;
		
		// Pohrtneme karty
		balicek.MoveVybranyStlpec(x + posunRucky, y + posunRucky, posunY);
	}
	
	void pustit(int x, int y)
	{
		boolean zaznamenat = false;
		
		// Ak je vybrany stlpec
		if (Balicek.JeVybStlpec)
		{		
			boolean boloStlpec = false;
			
			// Postavime stlpec
			balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky);

			// Ak poustame krala do prazdneho povodneho stlpca
			if (Balicek.VybStlpec.getKarty()[0].Hodnota == 12 && y > kopky[0].Poloha.Y + sprKartaBack.getHeight() && stlpce[Balicek.VybStlpec.Id - 1].getCardsInCol() == 0)
			{
				// A selection whose first card has value 12, released below the pile row while its
				// own column is empty, is put back into that column card by card, with no history
				// entry and no score.
				for (int i = 0; i < Balicek.VybStlpec.PocetKariet; i++)
				{
					stlpce[Balicek.VybStlpec.Id - 1].PridatKartu(Balicek.VybStlpec.getKarty()[i]);
				}
				JeVybranaKarta = false;
				return;
			}			
			
			// Skusime ci sme nasli nejaky stlpec
			for (int i = 0; i < stlpce.length; i++)
			{
				// Releasing over the source column only returns the cards; another column takes
				// the whole selection through PridatStplec, the source uncovers its last card and
				// the move is recorded.
				if (stlpce[i].JeVStlpci(x + posunRucky, y + posunRucky))
				{
					if (Balicek.VybStlpec.Id - 1 == i)
					{
						stlpce[i].Vratit();
						// The cursor is placed on the last card of stlpecVyb, the column it
						// currently points at, which need not be the source column.
						ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
						boloStlpec = true;
					}
					else
					{
						// Pridame stlpec na novy
						stlpce[i].PridatStplec();
						
						// Odkryjeme poslednu kartu na vybranom stlpci
						stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
						
						boloStlpec = true;
						zaznamenat = true;
					}
				}
				
				// Alebo skusime umiestnenie na kopke (len pri prenose 1 karty)
				if (Balicek.VybStlpec.PocetKariet < 2 && i < kopky.length && i > 1)
				{
					// Target piles share the column loop index; because stlpce has 7 slots,
					// indexes 2 to 5 all get tested, but only for single-card selections.
					if (kopky[i].JeVKopke(x + posunRucky, y + posunRucky))
					{
						kopky[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
						stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
						boloStlpec = true;
						zaznamenat = true;
					}
				}
			}
			
			// Ak nie je stlpec nikde umiestneniy, tak posunieme ruzku naspat
			if (!boloStlpec)
			{
				// No column or pile accepted the selection, so it goes back to its source column.
				stlpce[Balicek.VybStlpec.Id - 1].Vratit();
				ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			}
			
			// Zaznamenat do historie
			if (zaznamenat)
			{
				// Each recorded column move adds 5 to Skore and stores the same 5 in history, so
				// Spat can subtract it.
				historia.ZaznamenatSkore(5);
				historia.ZaznamenatTah(stlpce, kopky);
				Skore += 5;
				
				stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
			}
			JeVybranaKarta = false;
			BolaVybranaKarta = true;
			ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			kontrolaHry();
		}		
		// Ak je vybrana karta na kopke
		else if (Balicek.JeVybKopka)
		{
			// Postavime stlpec
			balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky);
			
			// Here the selection came from a pile, so VybStlpec.Id - 1 indexes kopky rather than
			// stlpce.
			boolean boloKopka = false;
			
			// Vyhladame stlpec
			for (int i = 0; i < stlpce.length; i++)
			{
				// Kopka
				if (i < kopky.length && i > 1)
				{
					if (kopky[i].JeVKopke(x + posunRucky, y + posunRucky))
					{
						if (Balicek.VybStlpec.Id - 1 == i)
						{
							kopky[i].Vratit();
							boloKopka = true;
						}
						else
						{
							kopky[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
							
							boloKopka = true;
							zaznamenat = true;
						}
					}
				}
				
				// Stpec
				if (stlpce[i].JeVStlpci(x + posunRucky, y + posunRucky))
				{
					// A column hit takes only the last held card.
					stlpce[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);					
					boloKopka = true;
					zaznamenat = true;
				}				
			}
			
			// Ak nie je karta nikde umiestnena, vratime ju na kopku
			if (!boloKopka)
			{
				kopky[Balicek.VybStlpec.Id - 1].Vratit();
			}
			
			// Zaznamenat bodi do statistiky
			if (zaznamenat)
			{
				// Moves out of a target pile are recorded with 0 points, and notScore is cleared
				// for the next pick.
				if (!notScore)
				{
					historia.ZaznamenatSkore(5);
					Skore += 5;
				}
				else
				{
					historia.ZaznamenatSkore(0);
				}
				historia.ZaznamenatTah(stlpce, kopky);
				notScore = false;
			}
			JeVybranaKarta = false;
			BolaVybranaKarta = true;
			kontrolaHry();
		}
	}
	
	/**
	 * A click on the draw pile moves its last card onto pile 1. When it is empty, pile 1 is moved
	 * back one card at a time from its end, which reverses the order; e.g. pile 1 holding A, B, C
	 * becomes pile 0 holding C, B, A, so A is turned over next.
	 */
	void kopka(int x, int y)
	{
		// Ak sme kliknuli na zakladnu kopku
		if (kopky[0].Click(x + posunRucky, y + posunRucky))
		{
			Karta k = kopky[0].DatPoslednuKartu();
			if (k != null)
			{
				// Pridame poslednu kartu do druhej kopky
				kopky[1].PridatKartu(kopky[0].DatPoslednuKartu());
				kopky[0].OdobratPoslednuKartu();
			}
			else
			{
				// Presunieme vsetky karty z druhej kopky na prvu
				int kolko = kopky[1].PocetKariet;
				for (int i = 0; i < kolko; i++)
				{
					kopky[0].PridatKartu(kopky[1].DatPoslednuKartu());
					// kopky[0] was empty when the loop began, so index i is the card just added.
					kopky[0].getKarty()[i].Stav = 0; // Skryjeme novu kartu
					kopky[1].OdobratPoslednuKartu();
				}
			}
			
			// Turning cards scores 0 but is still stored, so Spat can undo it.
			historia.ZaznamenatSkore(0);
			historia.ZaznamenatTah(stlpce, kopky);
			kontrolaHry();
			
			ruckaVybrane = 0;
		}
	}

	public void pointerPressed(int x, int y)
	{
		if (!isLoaded || !JeZobrazene)
			return;
		if (JeEnd)
			return;
		
		// Zmena sipok
		for (int index = 0; index < stlpce.length; index++)
		{
			if (stlpce[index].checkDownArrow(x, y))
			{
				stlpce[index].moveDown();
				return;
			}
			else if (stlpce[index].checkUpArrow(x, y))
			{
				stlpce[index].moveUp();
				return;
			}
		}
		
		// Kontrola ci sme nenasiel stlpec
		for (int index = 0; index < stlpce.length; index++)
		{
			// checkVisitedField and Click only find a hit; vybrat does the pick with posunY 0,
			// which keeps it from falling through to kopka.
			if (this.stlpce[index].checkVisitedField(x, y))
			{
				vybrat(x, y, 0);
				return;
			}
		}
		
		// Kontrola ci sme nestlacili kopku
		for (int index = 0; index < kopky.length; index++)
		{
			if (this.kopky[index].Click(x, y))
			{
				vybrat(x, y, 0);
				return;
			}
		}
	}

	public void pointerMoved(int x, int y)
	{
		if (!isLoaded || !JeZobrazene)
			return;
		if (JeEnd)
			return;
		
		pohyb(x, y, 0);
	}

	public void pointerReleased(int x, int y)
	{	
		if (!isLoaded || !JeZobrazene)
			return;
		if (JeEnd)
			return;

		pustit(x, y);
		
		// Every column is rechecked after each release, whether or not pustit moved anything.
		for (int index = 0; index < stlpce.length; index++)
		{
			stlpce[index].checkRelease();
		}
		
		// Kontrola ci sme nekliklu na kopku
		if (!BolaVybranaKarta)
		{
			kopka(x, y);
		}
		
		BolaVybranaKarta = false;
	}
	
	void kontrolaHry()
	{
		// Victory needs each of piles 2 to 5 to hold at least 13 cards; the loop returns at the
		// first pile with fewer.
		for (int i = kopky.length - 4; i < kopky.length; ++i)
		{
			if (kopky[i].PocetKariet < 13)
			{
				System.out.println(i + " kopka nema 13 kariet " + kopky[i].PocetKariet);
				return;
			}
		}
		JeVitazstvo = true;
	}

	public void PoObnove()
	{
		poObnove = true;
	}
	
	public boolean checkNoMoves()
	{
		// Returns the result of CheckNoMove.checkKlondike unchanged, printing a message when it is
		// true.
		if (!CheckNoMove.checkKlondike(kopky, stlpce))
			return false;
		System.out.println("NO MOVES");
		return true;
	}

	public Kopka[] getKopky()
	{
		return kopky;
	}
	
	public Stlpec[] getStlpce()
	{
		return stlpce;
	}

	/**
	 * Places the held selection automatically: a first card of value 0 goes to the first empty
	 * target pile; otherwise a target pile that can take the last held card, or else a column
	 * chosen by canPlaceCard.
	 */
	public void doubleTouch(int x, int y)
	{
		if (!JeVybranaKarta())
			return;
		
		// For a column selection whose source still holds cards, the cursor is raised one step
		// before the selection is placed.
		if (Balicek.JeVybStlpec && stlpce[Balicek.VybStlpec.Id - 1].PocetKariet > 0)
			ruckaPoloha.Y -= posunYVyber;
		
		// If this card is Ace
		if (Balicek.VybStlpec.getKarty()[0].Hodnota == 0)
		{
			//Get Empty col and check if exist
			int col = getEmptyCol();
			if (col >= 0)
			{
				//Put card to pack
				placeCardToPack(col);
			}
		}
		else
		{			
			//Check if can place to up card
			int col = canPlaceUp(Balicek.VybStlpec.DatPoslednuKartu());
			if (col != -1)
			{
				placeCardToPack(col);
			}
			else
			{
				//Check iff can place card down
				col = canPlaceCard(Balicek.VybStlpec.DatPoslednuKartu());
				if (col != -1)
				{
					placeCardCol(col);
				}
			}
		}
		
		JeVybranaKarta = false;
		kontrolaHry();
	}
	
	/**
	 * First empty pile among indexes 2 to 5, or -1 when all four hold cards.
	 */
	private int getEmptyCol()
	{
		for (int i = kopky.length - 4; i < kopky.length; i++)
		{
			if (kopky[i].PocetKariet <= 0)
			{
				return i;
			}
		}
		
		return -1;
	}
	
	private void placeCardToPack(int col)
	{
		System.out.println("PLACE CARD TO PACK");
		// Selections taken from a target pile are not moved to another one.
		if (bCanNotScore())
			return;
		
		// Put card to pack
		kopky[col].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
		// The card leaves the selection before the rest is released at 0, 0, then the source
		// column uncovers its last card and the 5 points are stored.
		Balicek.VybStlpec.OdobratPoslednuKartu();
		balicek.PustitVybranyStlpec(0, 0);
		
		stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
		
		historia.ZaznamenatSkore(5);
		historia.ZaznamenatTah(stlpce, kopky);
		Skore += 5;
		
		stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
	}
	
	/**
	 * Finds a target pile whose last card has the same Farba and a Hodnota one lower; e.g. a pile
	 * ending in value 3 accepts value 4 of that Farba.
	 */
	private int canPlaceUp(Karta k)
	{
		for (int i = kopky.length - 4; i < kopky.length; i++)
		{
			// If we can place card to pack
			if (kopky[i].PocetKariet > 0 && kopky[i].DatPoslednuKartu().Farba == k.Farba && kopky[i].DatPoslednuKartu().Hodnota == k.Hodnota - 1)
			{
				return i;
			}
		}
		
		return -1;
	}
	
	private int canPlaceCard(Karta k)
	{
		for (int i = 0; i < stlpce.length; i++)
		{			
			//Can not place if card on same place
			if (i != Balicek.VybStlpec.Id - 1 && Balicek.JeVybStlpec || Balicek.JeVybKopka)
			{
				if (stlpce[i].PocetKariet == 0)
				{
					// An empty column accepts only value 12, and from a column only while the
					// source column's PocetKariet is above zero.
					if (k.Hodnota == 12 && (Balicek.JeVybKopka || stlpce[Balicek.VybStlpec.Id - 1].PocetKariet > 0))
					{
						return i;
					}
				}
				else if (k.Hodnota != 12 && stlpce[i].DatPoslednuKartu().Hodnota == k.Hodnota + 1 && stlpce[i].DatPoslednuKartu().Cervena != k.Cervena)
				{
					return i;
				}
			}
		}
		
		return -1;
	}
	
	private void placeCardCol(int col)
	{
		// Nothing happens when a column selection would land on its own column.
		if (!(!Balicek.JeVybKopka && (Balicek.VybStlpec.Id - 1 == col)))
		{
			if (Balicek.VybStlpec.PocetKariet > 1)
			{
				// Return the cards above the last one back to their column
				for (int i = 0; i < Balicek.VybStlpec.PocetKariet - 1; i++)
					stlpce[Balicek.VybStlpec.Id - 1].PridatKartu(Balicek.VybStlpec.getKarty()[i]);
			}
			
			// Only the last held card moves to col; the source column then uncovers its last card
			// and the move scores 5.
			stlpce[col].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
			Balicek.VybStlpec.OdobratPoslednuKartu();
			balicek.PustitVybranyStlpec(0, 0);
			
			stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
			
			historia.ZaznamenatTah(stlpce, kopky);
			historia.ZaznamenatSkore(5);
			Skore += 5;
			
			stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
		}
	}
	
	/**
	 * True only for a pile selection from index 2 or higher.
	 */
	private boolean bCanNotScore()
	{
		//If vybrat card from win stacks
		if (Balicek.JeVybKopka && Balicek.VybStlpec.Id - 1 > 1)
		{
			return true;
		}
		
		return false;
	}

	public Bod getPoint() 
	{
		// The cursor position is reported only while exactly one card is held; otherwise null.
		if ((Balicek.JeVybKopka || Balicek.JeVybStlpec) && Balicek.VybStlpec.PocetKariet == 1) 
		{
			return ruckaPoloha;
		}

		return null;
	}

	public boolean isReleased() 
	{
		// True while the cursor shows frame 0, meaning nothing is held.
		if (ruckaVybrane == 0)
		{
			return true;
		}
		
		return false;
	}
}
