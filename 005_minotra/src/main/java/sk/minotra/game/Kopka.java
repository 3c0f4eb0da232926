/*
 * Keeps a stack of up to MaxKariet card copies at a fixed screen position, draws a frame, an
 * optional symbol and only the top card, and answers whether a point hits the pile. VybratKarty
 * moves the top card into the static Balicek.VybStlpec and stores the grab offset in
 * Balicek.RozdielVybStlpec. MoveStlpec then uses that offset, and the JeVKopke variants compare
 * VybStlpec's first card with this pile's top. Vratit copies VybStlpec's top card back here, so
 * VybStlpec must hold at least one card before it, MoveStlpec's offset use or the JeVKopke checks
 * are called.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;

import sk.minotra.Resources;
import sk.minotra.mini.Bod;

public class Kopka {

	Bod 	Poloha;
	int		Sirka = 0;
	int		Vyska = 0;
	
	/**
	 * Capacity; PridatKartu silently ignores cards once PocetKariet reaches it. The field
	 * initializer sizes Karty from the default 30 before either constructor runs, and each
	 * constructor then replaces the array.
	 */
	public int MaxKariet = 30;
	private Karta[] Karty = new Karta[MaxKariet];
	public int Id = 0;
	/**
	 * Slots 0 to PocetKariet-1 hold cards; the top card is always at PocetKariet-1, and every
	 * drawing and removal step reads only that slot.
	 */
	public int PocetKariet = 0;
	
	public int Posun	= 0;
	
	/**
	 * Half the width difference between sprite 6 and sprite 5, so the frame drawn at Poloha minus
	 * this value is centred on the card. For example, widths 40 and 30 give 5 (integer division).
	 */
	int offsetRamcek = 0;
	
	/**
	 * Top-left corner that centres sprite 2 in the pile rectangle. For example, Poloha (10,20), a
	 * 30x40 pile and a 10x10 sprite give (10+15-5, 20+20-5) = (20,35).
	 */
	Bod			polohaSymbol;
	
	////////////////////////////////////////////////////////////////
	
	public Kopka(int id, int x, int y) {
		Id = id;
		
		Poloha = new Bod(x, y);
		
		setKarty(new Karta[MaxKariet]);
		
		Sirka = Resources.resSprs[5].getWidth();
		Vyska = Resources.resSprs[5].getHeight();
		
		PocetKariet = 0;
		
		offsetRamcek = (Resources.resSprs[6].getWidth() - Sirka) / 2;
		
		polohaSymbol = new Bod(
					Poloha.X + (Sirka >> 1) - (Resources.resSprs[2].getWidth() >> 1),
					Poloha.Y + (Vyska >> 1)	- (Resources.resSprs[2].getHeight() >> 1)
										);
	}
	
	////////////////////////////////////////////////////////////////
	
	public Kopka(int id, int x, int y, int max) {
		Id = id;
		
		Poloha = new Bod(x, y);
		// Set before the array is allocated so the array length matches the capacity checked in
		// PridatKartu.
		MaxKariet = max;
		
		setKarty(new Karta[MaxKariet]);
		
		Sirka = Resources.resSprs[5].getWidth();
		Vyska = Resources.resSprs[5].getHeight();
		
		PocetKariet = 0;
		
		offsetRamcek = (Resources.resSprs[6].getWidth() - Sirka) / 2;
		
		polohaSymbol = new Bod(
					Poloha.X + (Sirka >> 1) - (Resources.resSprs[2].getWidth() >> 1),
					Poloha.Y + (Vyska >> 1)	- (Resources.resSprs[2].getHeight() >> 1)
										);
	}
	
	////////////////////////////////////////////////////////////////
	
	public Kopka GetKopku()	// vytvor kopiu kopky
	{
		// Each card goes through PridatKartu, so the copy gets new Karta objects rather than
		// shared ones. Every copied card's Poloha is also reset to the pile origin.
		Kopka k = new Kopka(Id, Poloha.X, Poloha.Y, MaxKariet);
		for(int i=0; i<PocetKariet; i++)
		{
			k.PridatKartu(getKarty()[i]);
		}
		return k;
	}
	
	////////////////////////////////////////////////////////////////
	
	public void Draw(Graphics g)
	{
		// The frame is painted first so the top card lands over it.
		Resources.resSprs[6].setPosition(Poloha.X - offsetRamcek, Poloha.Y - offsetRamcek);
		Resources.resSprs[6].paint(g);

		
		// Stav 0 draws the single image of sprite 5. Any other Stav draws sprite 4 at the card's
		// Frame.
		if(PocetKariet > 0)
			if(getKarty()[PocetKariet-1].Stav == 0)
			{
				Resources.resSprs[5].setPosition(getKarty()[PocetKariet-1].Poloha.X, getKarty()[PocetKariet-1].Poloha.Y);
				Resources.resSprs[5].paint(g);
			}
			else
			{
				Resources.resSprs[4].setFrame(getKarty()[PocetKariet-1].Frame);
				Resources.resSprs[4].setPosition(getKarty()[PocetKariet-1].Poloha.X, getKarty()[PocetKariet-1].Poloha.Y);
				Resources.resSprs[4].paint(g);
			}
	}
	
	public void Draw(Graphics g, int frame)
	{
		Resources.resSprs[6].setPosition(Poloha.X - offsetRamcek, Poloha.Y - offsetRamcek);
		Resources.resSprs[6].paint(g);
		
		// The symbol is painted before the card, so it shows only while the pile is empty.
		Resources.resSprs[2].setFrame(frame);
		Resources.resSprs[2].setPosition(polohaSymbol.X, polohaSymbol.Y);
		Resources.resSprs[2].paint(g);
		
		if(PocetKariet > 0)
			if(getKarty()[PocetKariet-1].Stav == 0)
			{
				Resources.resSprs[5].setPosition(getKarty()[PocetKariet-1].Poloha.X, getKarty()[PocetKariet-1].Poloha.Y);
				Resources.resSprs[5].paint(g);
			}
			else
			{
				Resources.resSprs[4].setFrame(getKarty()[PocetKariet-1].Frame);
				Resources.resSprs[4].setPosition(getKarty()[PocetKariet-1].Poloha.X, getKarty()[PocetKariet-1].Poloha.Y);
				Resources.resSprs[4].paint(g);
			}
	}
	
	/**
	 * Same top-card drawing as Draw, without the frame or the symbol.
	 */
	public void DrawBezRamceka(Graphics g)
	{
		if(PocetKariet > 0)
			if(getKarty()[PocetKariet-1].Stav == 0)
			{
				Resources.resSprs[5].setPosition(getKarty()[PocetKariet-1].Poloha.X, getKarty()[PocetKariet-1].Poloha.Y);
				Resources.resSprs[5].paint(g);
			}
			else
			{
				Resources.resSprs[4].setFrame(getKarty()[PocetKariet-1].Frame);
				Resources.resSprs[4].setPosition(getKarty()[PocetKariet-1].Poloha.X, getKarty()[PocetKariet-1].Poloha.Y);
				Resources.resSprs[4].paint(g);
			}
	}
	
	////////////////////////////////////////////////////////////////
	
	public void OdobratPoslednuKartu()	// oborat poslednú kartu kopky
	{
		if(PocetKariet>0)
		{
			// The slot is cleared before the count drops, so no stale reference stays above the
			// top.
			getKarty()[PocetKariet-1]=null;
			
			PocetKariet--;
		}
	}
	
	public Karta DatPoslednuKartu()	// daj poslednú kartu kopky
	{
		if(PocetKariet>0)
		{
			// Returns a new Karta with Stav forced to 1 and leaves the pile unchanged. Returns
			// null for an empty pile.
			return new Karta(getKarty()[PocetKariet-1].IndexVBalicku, getKarty()[PocetKariet-1].Hodnota, getKarty()[PocetKariet-1].Cervena, getKarty()[PocetKariet-1].Farba, getKarty()[PocetKariet-1].Frame, 1, getKarty()[PocetKariet-1].Poloha.X, getKarty()[PocetKariet-1].Poloha.Y);
		}
		
		return null;
	}
	
	////////////////////////////////////////////////////////////////
	
	public void PridatKartu(Karta karta)	// pridaj kartu do kopky
	{
		if(PocetKariet==MaxKariet)return;
		
		// Stores a fresh copy rather than the caller's object, so later changes to the argument do
		// not affect the pile.
		getKarty()[PocetKariet] = new Karta(karta.IndexVBalicku, karta.Hodnota, karta.Cervena, karta.Farba, karta.Frame);
		getKarty()[PocetKariet].Stav=karta.Stav;
		getKarty()[PocetKariet].JeVBalicku=karta.JeVBalicku;
		// The argument's position is discarded. Every card stacks on the pile origin.
		getKarty()[PocetKariet].Poloha=new Bod(Poloha.X, Poloha.Y);
		
		PocetKariet++;
	}
	
	////////////////////////////////////////////////////////////////
	
	public boolean VybratKarty(int x, int y)	// presun vrchnu kartu kopky do vybraneho stlpca
	{
		if(PocetKariet<1)return false;
		
		int index = PocetKariet - 1;
		
		// Only the top card can be picked, and only when the point hits it and its Stav is 1.
		if(getKarty()[index].Click(x, y) && getKarty()[index].Stav == 1)
		{
			// Offset of the pointer inside the card. For example, a touch at (55,70) on a card at
			// (50,60) stores (5,10), which keeps that grab point under the pointer while dragging.
			Balicek.RozdielVybStlpec.X = x - getKarty()[index].Poloha.X;
			Balicek.RozdielVybStlpec.Y = y - getKarty()[index].Poloha.Y;
			
			// x minus the offset equals the card's own position, so the column starts exactly
			// where the card was.
			Balicek.VybStlpec = new Stlpec(
					Id,
					x - Balicek.RozdielVybStlpec.X,
					y - Balicek.RozdielVybStlpec.Y,
					0);
			
			Balicek.VybStlpec.PridatKartu(
							new Karta(	getKarty()[index].IndexVBalicku,
										getKarty()[index].Hodnota,
										getKarty()[index].Cervena,
										getKarty()[index].Farba,
										getKarty()[index].Frame,
										getKarty()[index].Stav,
										getKarty()[index].Poloha.X,
										getKarty()[index].Poloha.Y));
			
			// The card now exists only in VybStlpec; the pile shrinks by one.
			getKarty()[index] = null;
			PocetKariet = PocetKariet-1;
			
			return true;
		}
		
		return false;
	}
	
	public boolean VybratKarty(int x, int y, int posunY) // presun vrchnu kartu kopky do vybraneho stlpca, posunuteho o posunY
	{
		if(PocetKariet<1)return false;
		
		int index = PocetKariet - 1;
		
		if(getKarty()[index].Click(x, y) && getKarty()[index].Stav == 1)
		{
			Balicek.RozdielVybStlpec.X = x - getKarty()[index].Poloha.X;
			Balicek.RozdielVybStlpec.Y = y - getKarty()[index].Poloha.Y;
			
			Balicek.VybStlpec = new Stlpec(
					Id,
					x - Balicek.RozdielVybStlpec.X,
					y - Balicek.RozdielVybStlpec.Y + posunY,
					0);
			
			Balicek.VybStlpec.PridatKartu(
							new Karta(	getKarty()[index].IndexVBalicku,
										getKarty()[index].Hodnota,
										getKarty()[index].Cervena,
										getKarty()[index].Farba,
										getKarty()[index].Frame,
										getKarty()[index].Stav,
										getKarty()[index].Poloha.X,
										getKarty()[index].Poloha.Y));
			
			getKarty()[index] = null;
			PocetKariet = PocetKariet - 1;
			
			return true;
		}
		
		return false;
	}
	
	////////////////////////////////////////////////////////////////
	
	public void MoveStlpec(int x, int y)
	{
		// Requires a non-empty pile. For example, the pointer at (100,120) with offset (5,10)
		// places the top card at (95,110).
		getKarty()[PocetKariet-1].Poloha.X = x - Balicek.RozdielVybStlpec.X;
		getKarty()[PocetKariet-1].Poloha.Y = y - Balicek.RozdielVybStlpec.Y;
	}
	
	////////////////////////////////////////////////////////////////
	
	public void Vratit()
	{
		// Copies only identity fields from VybStlpec's top card; Stav is forced to 1 below and
		// PridatKartu sets the position to the pile origin.
		Karta k = new Karta(	Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet-1].IndexVBalicku,
								Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet-1].Hodnota,
								Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet-1].Cervena,
								Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet-1].Farba,
								Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet-1].Frame);
		
		k.Stav=1;
		
		PridatKartu(k);
	}
	
	////////////////////////////////////////////////////////////////
	
	public boolean Click(int px, int py)
	{
		// Bounds are inclusive, so the hit area is Sirka+1 by Vyska+1 pixels.
		if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska)
		{
			return true;
		}
		else
			return false;
	}
	
	////////////////////////////////////////////////////////////////
	
	public boolean JeVKopke(int px, int py)	// skontrolovat ci staticke poloha elementu je v kopke
	{
		// An empty pile accepts only a first card with Hodnota 0. Otherwise the card must be one
		// higher and the same Farba; for example, a top card of 3 in Farba 2 accepts a 4 in Farba
		// 2.
		if(PocetKariet<1)
		{
			if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska && Balicek.VybStlpec.getKarty()[0].Hodnota==0)
				return true;
			else
				return false;
		}
		else if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska && Balicek.VybStlpec.getKarty()[0].Hodnota-1==getKarty()[PocetKariet-1].Hodnota && Balicek.VybStlpec.getKarty()[0].Farba==getKarty()[PocetKariet-1].Farba)
			return true;
		else
			return false;
	}
	
	/**
	 * Both branches also require PocetKariet to be 0, so the result is true only for an empty pile
	 * hit inside its rectangle.
	 */
	public boolean JeVKopke_4(int px, int py)	// skontrolovat ci staticke poloha elementu je v kopke
	{
		if(PocetKariet<1)
		{
			if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska && PocetKariet==0)
				return true;
			else
				return false;
		}
		else if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska && PocetKariet==0)
			return true;
		else
			return false;
	}
	
	/**
	 * An empty pile accepts a card whose Hodnota equals hodnota. A top of 12 with hodnota above 0
	 * accepts a Hodnota 0 card of the same Farba. Otherwise it needs one higher and the same
	 * Farba, so a top of 12 with hodnota 0 needs 13.
	 */
	public boolean JeVKopke_7(int px, int py, int hodnota)	// skontrolovat ci staticke poloha elementu je v kopke
	{
		if(PocetKariet<1)
		{
			if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska && Balicek.VybStlpec.getKarty()[0].Hodnota==hodnota)
				return true;
			else
				return false;
		}
		else if(getKarty()[PocetKariet-1].Hodnota == 12 && hodnota > 0)
		{
			if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska && Balicek.VybStlpec.getKarty()[0].Hodnota==0 &&  Balicek.VybStlpec.getKarty()[0].Farba==getKarty()[PocetKariet-1].Farba)
				return true;
			else
				return false;
		}
		else if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska && Balicek.VybStlpec.getKarty()[0].Hodnota-1==getKarty()[PocetKariet-1].Hodnota && Balicek.VybStlpec.getKarty()[0].Farba==getKarty()[PocetKariet-1].Farba)
			return true;
		else
			return false;
	}
	
	/**
	 * Same acceptance rules as JeVKopke_7; it also prints a line to standard output on every call.
	 */
	public boolean JeVKopke_8(int px, int py, int hodnota)	// skontrolovat ci staticke poloha elementu je v kopke
	{
		System.out.println("JE V KOPKE 8");
		if(PocetKariet<1)
		{
			if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska && Balicek.VybStlpec.getKarty()[0].Hodnota==hodnota)
				return true;
			else
				return false;
		}
		else if(getKarty()[PocetKariet-1].Hodnota == 12 && hodnota > 0)
		{
			if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska && Balicek.VybStlpec.getKarty()[0].Hodnota==0 &&  Balicek.VybStlpec.getKarty()[0].Farba==getKarty()[PocetKariet-1].Farba)
				return true;
			else
				return false;
		}
		else if(px>=Poloha.X && px<=Poloha.X+Sirka && py>=Poloha.Y && py <= Poloha.Y+Vyska && Balicek.VybStlpec.getKarty()[0].Hodnota-1==getKarty()[PocetKariet-1].Hodnota && Balicek.VybStlpec.getKarty()[0].Farba==getKarty()[PocetKariet-1].Farba)
			return true;
		else
			return false;
	}

	////////////////////////////////////////////////////////////////

	public Karta[] getKarty() {
		// Returns the internal array itself, so callers writing into it change the pile directly.
		return Karty;
	}

	public void setKarty(Karta[] karty) {
		Karty = karty;
	}
	
}
