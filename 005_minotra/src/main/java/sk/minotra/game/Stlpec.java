/*
 * Keeps one column of up to 30 cards on a card-game table: each card is stored as a Karta copy
 * placed at the origin Poloha plus its index times the per-card offsets PosunX and PosunY, shifted
 * vertically by a scroll offset yPos. Picking goes through the VybratKarty family, which finds the
 * topmost clicked card, applies a variant-specific rule, and moves that card and every card above
 * it into a new column held in the shared static Balicek.VybStlpec, recording the grab offset in
 * Balicek.RozdielVybStlpec. MoveStlpec then drags that column, the JeVStlpci family decides
 * whether it may be dropped on a target, and PridatStplec or Vratit add its cards to the target or
 * back to the source. The visible window and arrow rectangles are built once by initMaxCardsInCol,
 * while rectAllCardsInCol is rebuilt after every change in card count. moveUp, moveDown and
 * moveCol shift yPos, that rectangle and the card Y positions together, so clipping, arrows and
 * hit tests stay in step.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.Resources;
import sk.minotra.mini.Bod;
import sk.minotra.mini.P;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.Rectangle;

public class Stlpec {
	
	/**
	 * Number of cards that fit in rectVisibleCol at a step of 3/10 of sprite 5's height; it is
	 * computed once in initMaxCardsInCol and does not depend on PosunY.
	 */
	private int maxCardsInCol;
	/**
	 * Scroll offset added to card Y positions: 0 means unscrolled and negative means scrolled
	 * toward the end; moveUp snaps it back to 0 if it would become positive.
	 */
	private int yPos;
	/**
	 * Window used for clipping in Draw and for the hit tests of the picking and scrolling methods;
	 * it never changes after construction.
	 */
	private Rectangle rectVisibleCol;
	/**
	 * Bounding box of all cards including the scroll offset; it is rebuilt by initAllCardRect and
	 * its y is moved by moveCol.
	 */
	private Rectangle rectAllCardsInCol;
	private Rectangle rectUpArrow;
	private Rectangle rectDownArrow;
	
	/**
	 * Set by JeRuckaNaKarte when hovering scrolls the column, and read and cleared exactly once by
	 * moveOneCard.
	 */
	private boolean up, down;
	
	Bod Poloha;
	/**
	 * Drop area used by the JeVStlpci checks; it starts as sprite 5's size and grows along the
	 * larger offset axis as cards are added.
	 */
	int Sirka = 0;
	int Vyska = 0;
	 /**
	  * Fixed capacity of 30; PridatKartu ignores any card added once 30 are held.
	  */
	 private Karta[] Karty= new Karta[30]; 
	public int Id = 0;
	/**
	 * Slots 0 to PocetKariet-1 are expected to be non-null, because most methods index them
	 * without a null check.
	 */
	public int PocetKariet = 0;
	public int PosunX = 0;
	public int PosunY = 0;
	public boolean JeAktivny = false;
	
	/**
	 * Inclusive index range removed by VymazatKarty; MaPostupku and MaPostupku2 must set it before
	 * that call.
	 */
	int od,po;
	
	/**
	 * Only vertical offset, so PosunX is 0 and cards stack straight down. Poloha and Sirka must be
	 * set before initMaxCardsInCol, which reads both.
	 */
	public Stlpec(int id, int x, int y, int posunY)
	{
		Id = id;
		Poloha = new Bod(x,y);
		setKarty(new Karta[30]);
		Sirka = Resources.resSprs[5].getWidth();
		Vyska = Resources.resSprs[5].getHeight();
		PosunX = 0;
		PosunY = posunY;
		PocetKariet=0;
		initMaxCardsInCol();
	}
	
	public Stlpec(int id, int x, int y, int posunX, int posunY)
	{
		Id = id;
		Poloha = new Bod(x,y);
		setKarty(new Karta[30]);
		Sirka = Resources.resSprs[5].getWidth();
		Vyska = Resources.resSprs[5].getHeight();
		PosunX = posunX;
		PosunY = posunY;
		PocetKariet=0;
		initMaxCardsInCol();
	}
	
	/**
	 * Builds a copy through the five-argument constructor, then copies yPos before the cards so
	 * that PridatKartu places each re-added copy with the same scroll offset.
	 */
	Stlpec GetStlpec()
	{
		Stlpec s= new Stlpec(Id,Poloha.X,Poloha.Y,PosunX,PosunY);
		s.JeAktivny=this.JeAktivny;
		s.yPos = this.yPos;
		for(int i=0;i<this.PocetKariet;i++)
		{
			s.PridatKartu(this.getKarty()[i]);
		}
		return s;
	}
	
	/**
	 * Cards are clipped to the visible window, then the arrows are drawn after paintCards has
	 * reset the clip, so arrows outside the window still appear.
	 */
	public void Draw (Graphics g)
	{		
		paintCards(g,true);
		paintArrows(g);
	}
	
	/**
	 * paintCards still resets the clip to P.WIDTH by P.HEIGHT even in this unclipped path.
	 */
	public void DrawCards (Graphics g)
	{		
		paintCards(g,false);
	}
	
	/**
	 * Adds a new Karta built from the given card's fields, so later changes to the argument do not
	 * affect this column. Position is origin plus index times offset plus yPos; for example,
	 * origin (10,20), PosunY 8, yPos -16 and 3 cards already held put the new card at (10,28).
	 */
	public void PridatKartu(Karta karta)
	{
		if(this.PocetKariet == 30)return;
		this.getKarty()[this.PocetKariet]=new Karta(karta.IndexVBalicku,karta.Hodnota,karta.Cervena,karta.Farba,karta.Frame);
		this.getKarty()[this.PocetKariet].Stav=karta.Stav;
		this.getKarty()[this.PocetKariet].JeVBalicku=karta.JeVBalicku;
		this.getKarty()[this.PocetKariet].Poloha = new Bod(this.Poloha.X +  this.PocetKariet*this.PosunX, this.Poloha.Y + this.PocetKariet*this.PosunY+yPos);
		// Only one extent grows: Vyska when PosunY is at least PosunX, otherwise Sirka. Each is
		// the column origin plus the new card's position plus its size.
		if(this.PosunY >= this.PosunX)Vyska = this.Poloha.Y + this.getKarty()[this.PocetKariet].Poloha.Y + this.getKarty()[this.PocetKariet].Vyska;
		else Sirka = this.Poloha.X + this.getKarty()[this.PocetKariet].Poloha.X +this. getKarty()[this.PocetKariet].Sirka;
		// The count must be incremented before initAllCardRect, which sizes the rectangle from
		// PocetKariet.
		this.PocetKariet++;
		initAllCardRect();
	}

	/**
	 * Appends copies of every card in the dragged Balicek.VybStlpec, forcing Stav 1 and JeVBalicku
	 * false. Positions come from this column's layout in PridatKartu, not from where the cards
	 * were dropped.
	 */
	public void PridatStplec()
	{
		int i=0;
		for(i=0;i<Balicek.VybStlpec.PocetKariet;i++)
		{
			Karta k=new Karta(Balicek.VybStlpec.getKarty()[i].IndexVBalicku,Balicek.VybStlpec.getKarty()[i].Hodnota,Balicek.VybStlpec.getKarty()[i].Cervena,Balicek.VybStlpec.getKarty()[i].Farba,Balicek.VybStlpec.getKarty()[i].Frame);
			k.JeVBalicku=false;
			k.Stav=1;
			this.PridatKartu(k);
		}
	}

	/**
	 * Scans from the last index down, so where cards overlap the one drawn on top wins. Only a
	 * card with Stav 1 can be picked, and it takes every card above it. There is no visible-window
	 * check in this variant.
	 */
	public boolean VybratKarty(int x,int y)
	{
		if(this.PocetKariet<1)return false;
		int index = -1;
		int i=0;
		for(i=this.PocetKariet-1;i>=0;i--)
		{
			if(this.getKarty()[i].Click(x,y)&&this.getKarty()[i].Stav==1)
			{
				index = i;
				break;
			}
		}
		
		if(index == -1)return false;
		
		// Every card from the picked one up must be exactly one higher than the next and differ in
		// Cervena. For example, values 7,6,5 with alternating Cervena pass, while 7,5 or two equal
		// Cervena values reject the pick.
		if(index < this.PocetKariet-1)
		{
			for(i=index;i<this.PocetKariet-1;i++)
			{
				if(this.getKarty()[i].Hodnota-1 != this.getKarty()[i+1].Hodnota||this.getKarty()[i].Cervena==this.getKarty()[i+1].Cervena)
				{
					return false;
				}
			}
		}
		
		// Grab offset from the card's corner to the pointer; MoveStlpec subtracts it so the card
		// keeps its place under the pointer. For example, a click at (50,80) on a card at (40,70)
		// stores (10,10).
		Balicek.RozdielVybStlpec.X = x - this.getKarty()[index].Poloha.X;
		Balicek.RozdielVybStlpec.Y = y - this.getKarty()[index].Poloha.Y;
		
		// Origin works out to the picked card's own position, because x minus (x minus cardX)
		// equals cardX. This replaces whatever column Balicek.VybStlpec held before.
		Balicek.VybStlpec = new Stlpec(this.Id,x-Balicek.RozdielVybStlpec.X,y-Balicek.RozdielVybStlpec.Y,this.PosunX,this.PosunY);
		
		int p=0;
		// The eight-argument Karta keeps Stav and position, but PridatKartu builds its own copy
		// and recomputes Poloha from the new column's origin.
		for(i=index;i<this.PocetKariet;i++)
		{			
			Balicek.VybStlpec.PridatKartu(new Karta(this.getKarty()[i].IndexVBalicku,this.getKarty()[i].Hodnota,this.getKarty()[i].Cervena,this.getKarty()[i].Farba,this.getKarty()[i].Frame,this.getKarty()[i].Stav,this.getKarty()[i].Poloha.X,this.getKarty()[i].Poloha.Y));
			p++;
			// Vacated slots are nulled so that getCardsInCol counts only the cards left.
			this.getKarty()[i] = null;
		}
		this.PocetKariet-=p;
		initAllCardRect();
		
		// An emptied column gets Vyska back as sprite 5's height so it keeps a drop area; Sirka is
		// left as it was.
		if(PocetKariet < 1) Vyska=((Layer) Resources.resSprs[5]).getHeight();
		
		return true;
	}
	
	/**
	 * Like the three-argument form, but the press must also fall inside rectVisibleCol and the new
	 * origin's Y is shifted by posunY. The four-argument constructor gives the dragged column
	 * PosunX 0.
	 */
	public boolean VybratKarty(int x,int y, int posunY)
	{
		if(this.PocetKariet<1||!rectVisibleCol.contains(x,y)) {
			return false;
		}
		int index = -1;
		int i=0;
		for(i=this.PocetKariet-1;i>=0;i--)
		{
			if(this.getKarty()[i].Click(x,y)&&this.getKarty()[i].Stav==1)
			{
				index = i;
				break;
			}
		}
		
		if(index == -1)return false;
		
		if(index < this.PocetKariet-1)
		{
			for(i=index;i<this.PocetKariet-1;i++)
			{
				if(this.getKarty()[i].Hodnota-1 != this.getKarty()[i+1].Hodnota||this.getKarty()[i].Cervena==this.getKarty()[i+1].Cervena)
				{
					return false;
				}
			}
		}
		
		Balicek.RozdielVybStlpec.X = x - this.getKarty()[index].Poloha.X;
		Balicek.RozdielVybStlpec.Y = y - this.getKarty()[index].Poloha.Y;
		
		Balicek.VybStlpec = new Stlpec(this.Id,x-Balicek.RozdielVybStlpec.X,y-Balicek.RozdielVybStlpec.Y + posunY,this.PosunY);
		
		int p=0;
		for(i=index;i<this.PocetKariet;i++)
		{			
			Balicek.VybStlpec.PridatKartu(new Karta(this.getKarty()[i].IndexVBalicku,this.getKarty()[i].Hodnota,this.getKarty()[i].Cervena,this.getKarty()[i].Farba,this.getKarty()[i].Frame,this.getKarty()[i].Stav,this.getKarty()[i].Poloha.X,this.getKarty()[i].Poloha.Y));
			p++;
			this.getKarty()[i] = null;
		}
		this.PocetKariet-=p;
		initAllCardRect();
		
		if(PocetKariet < 1) Vyska=((Layer) Resources.resSprs[5]).getHeight();
		
		return true;
	}
	
	/**
	 * No sequence rule: any Stav 1 card inside the visible window can be picked together with
	 * everything above it.
	 */
	public boolean VybratKarty_1(int x,int y, int posunY)
	{
		if(this.PocetKariet<1||!rectVisibleCol.contains(x,y)) {
			return false;
		}
		int index = -1;
		int i=0;
		for(i=this.PocetKariet-1;i>=0;i--)
		{
			if(this.getKarty()[i].Click(x,y)&&this.getKarty()[i].Stav==1)
			{
				index = i;
				break;
			}
		}
		
		if(index == -1)return false;

		
		Balicek.RozdielVybStlpec.X = x - this.getKarty()[index].Poloha.X;
		Balicek.RozdielVybStlpec.Y = y - this.getKarty()[index].Poloha.Y;
		
		Balicek.VybStlpec = new Stlpec(this.Id,x-Balicek.RozdielVybStlpec.X,y-Balicek.RozdielVybStlpec.Y + posunY,this.PosunY);
		
		int p=0;
		for(i=index;i<this.PocetKariet;i++)
		{			
			Balicek.VybStlpec.PridatKartu(new Karta(this.getKarty()[i].IndexVBalicku,this.getKarty()[i].Hodnota,this.getKarty()[i].Cervena,this.getKarty()[i].Farba,this.getKarty()[i].Frame,this.getKarty()[i].Stav,this.getKarty()[i].Poloha.X,this.getKarty()[i].Poloha.Y));
			p++;
			this.getKarty()[i] = null;
		}
		this.PocetKariet-=p;
		initAllCardRect();
		
		if(PocetKariet < 1) Vyska=((Layer) Resources.resSprs[5]).getHeight();
		
		return true;
	}
	
	/**
	 * Adds a size limit: the number of cards taken is PocetKariet minus index and must not exceed
	 * Balicek.MozePremiestnit. For example, 6 cards with index 2 moves 4, so a limit of 3 rejects
	 * the pick before the sequence rule is checked.
	 */
	public boolean VybratKarty_4(int x,int y, int posunY)
	{
		if(this.PocetKariet<1)return false;
		int index = -1;
		int i=0;
		for(i=this.PocetKariet-1;i>=0;i--)
		{
			if(this.getKarty()[i].Click(x,y)&&this.getKarty()[i].Stav==1)
			{
				index = i;
				break;
			}
		}
		
		if(index == -1)return false;
		
		if(this.PocetKariet - index > Balicek.MozePremiestnit)return false;
		if(index < this.PocetKariet-1)
		{
			for(i=index;i<this.PocetKariet-1;i++)
			{
				if(this.getKarty()[i].Hodnota-1 != this.getKarty()[i+1].Hodnota||this.getKarty()[i].Cervena==this.getKarty()[i+1].Cervena)
				{
					return false;
				}
			}
		}
		
		Balicek.RozdielVybStlpec.X = x - this.getKarty()[index].Poloha.X;
		Balicek.RozdielVybStlpec.Y = y - this.getKarty()[index].Poloha.Y;
		
		Balicek.VybStlpec = new Stlpec(this.Id,x-Balicek.RozdielVybStlpec.X,y-Balicek.RozdielVybStlpec.Y + posunY,this.PosunY);
		
		int p=0;
		for(i=index;i<this.PocetKariet;i++)
		{			
			Balicek.VybStlpec.PridatKartu(new Karta(this.getKarty()[i].IndexVBalicku,this.getKarty()[i].Hodnota,this.getKarty()[i].Cervena,this.getKarty()[i].Farba,this.getKarty()[i].Frame,this.getKarty()[i].Stav,this.getKarty()[i].Poloha.X,this.getKarty()[i].Poloha.Y));
			p++;
			this.getKarty()[i] = null;
		}
		this.PocetKariet-=p;
		initAllCardRect();
		
		if(PocetKariet < 1) Vyska=((Layer) Resources.resSprs[5]).getHeight();
		
		return true;
	}
	
	/**
	 * The sequence rule here checks only that values descend by one; Cervena is ignored.
	 */
	public boolean VybratKarty_5(int x,int y, int posunY)
	{
		
		if(this.PocetKariet<1)return false;
		int index = -1;
		int i=0;
		for(i=this.PocetKariet-1;i>=0;i--)
		{
			if(this.getKarty()[i].Click(x,y)&&this.getKarty()[i].Stav==1)
			{
				index = i;
				break;
			}
		}
		
		if(index == -1)return false;
		
		if(index < this.PocetKariet-1)
		{
			for(i=index;i<this.PocetKariet-1;i++)
			{
				if(this.getKarty()[i].Hodnota-1 != this.getKarty()[i+1].Hodnota)
				{
					return false;
				}
			}
		}
		
		Balicek.RozdielVybStlpec.X = x - this.getKarty()[index].Poloha.X;
		Balicek.RozdielVybStlpec.Y = y - this.getKarty()[index].Poloha.Y;
		
		Balicek.VybStlpec = new Stlpec(this.Id,x-Balicek.RozdielVybStlpec.X,y-Balicek.RozdielVybStlpec.Y + posunY,this.PosunY);
		
		int p=0;
		for(i=index;i<this.PocetKariet;i++)
		{			
			Balicek.VybStlpec.PridatKartu(new Karta(this.getKarty()[i].IndexVBalicku,this.getKarty()[i].Hodnota,this.getKarty()[i].Cervena,this.getKarty()[i].Farba,this.getKarty()[i].Frame,this.getKarty()[i].Stav,this.getKarty()[i].Poloha.X,this.getKarty()[i].Poloha.Y));
			p++;
			this.getKarty()[i] = null;
		}
		this.PocetKariet-=p;
		initAllCardRect();
		
		if(PocetKariet < 1) Vyska=((Layer) Resources.resSprs[5]).getHeight();
		
		return true;
	}
	
	/**
	 * No sequence rule, but the column must be JeAktivny; that check comes after the hit search,
	 * so an inactive column still returns false without changing anything.
	 */
	public boolean VybratKarty_6(int x,int y, int posunY)
	{
		
		if(this.PocetKariet<1)return false;
		int index = -1;
		int i=0;
		for(i=this.PocetKariet-1;i>=0;i--)
		{
			if(this.getKarty()[i].Click(x,y)&&this.getKarty()[i].Stav==1)
			{
				index = i;
				break;
			}
		}
		
		if(index == -1)return false;
		
		
		if(!JeAktivny)return false;
		
		Balicek.RozdielVybStlpec.X = x - this.getKarty()[index].Poloha.X;
		Balicek.RozdielVybStlpec.Y = y - this.getKarty()[index].Poloha.Y;
		
		Balicek.VybStlpec = new Stlpec(this.Id,x-Balicek.RozdielVybStlpec.X,y-Balicek.RozdielVybStlpec.Y + posunY,this.PosunY);
		
		int p=0;
		for(i=index;i<this.PocetKariet;i++)
		{			
			Balicek.VybStlpec.PridatKartu(new Karta(this.getKarty()[i].IndexVBalicku,this.getKarty()[i].Hodnota,this.getKarty()[i].Cervena,this.getKarty()[i].Farba,this.getKarty()[i].Frame,this.getKarty()[i].Stav,this.getKarty()[i].Poloha.X,this.getKarty()[i].Poloha.Y));
			p++;
			this.getKarty()[i] = null;
		}
		this.PocetKariet-=p;
		initAllCardRect();
		
		if(PocetKariet < 1) Vyska=((Layer) Resources.resSprs[5]).getHeight();
		
		return true;
	}
	
	/**
	 * The nested test rejects any index strictly between the bottom and the top. Only the top card
	 * can be taken alone, or index 0, which takes the whole column. PosunX is kept.
	 */
	public boolean VybratKarty_7(int x,int y, int posunY)
	{
		if(this.PocetKariet<1)return false;
		int index = -1;
		int i=0;
		for(i=this.PocetKariet-1;i>=0;i--)
		{
			if(this.getKarty()[i].Click(x,y)&&this.getKarty()[i].Stav==1)
			{
				index = i;
				break;
			}
		}
		
		if(index == -1)return false;
		
		if(index < this.PocetKariet-1)
		{
			
			if(index != 0 && index != this.PocetKariet-1)
			{
				return false;
			}
		}
		
		Balicek.RozdielVybStlpec.X = x - this.getKarty()[index].Poloha.X;
		Balicek.RozdielVybStlpec.Y = y - this.getKarty()[index].Poloha.Y;
		
		Balicek.VybStlpec = new Stlpec(this.Id,x-Balicek.RozdielVybStlpec.X,
				y-Balicek.RozdielVybStlpec.Y + posunY,this.PosunX,this.PosunY);
		
		int p=0;
		for(i=index;i<this.PocetKariet;i++)
		{			
			Balicek.VybStlpec.PridatKartu(new Karta(this.getKarty()[i].IndexVBalicku,this.getKarty()[i].Hodnota,this.getKarty()[i].Cervena,this.getKarty()[i].Farba,this.getKarty()[i].Frame,this.getKarty()[i].Stav,this.getKarty()[i].Poloha.X,this.getKarty()[i].Poloha.Y));
			p++;
			this.getKarty()[i] = null;
		}
		this.PocetKariet-=p;
		initAllCardRect();
		
		if(PocetKariet < 1) Vyska=((Layer) Resources.resSprs[5]).getHeight();
		
		return true;
	}
	
	/**
	 * Places card i at the pointer minus the grab offset plus i times the offsets. yPos, Poloha
	 * and the rectangles are not touched here.
	 */
	public void MoveStlpec(int x,int y)
	{
		int i=0;
		for(i=0;i<this.PocetKariet;i++)
		{
			this.getKarty()[i].Poloha.X = x - Balicek.RozdielVybStlpec.X + i*this.PosunX;
			this.getKarty()[i].Poloha.Y = y - Balicek.RozdielVybStlpec.Y + i*this.PosunY;
		}
	}
	
	/**
	 * Puts the dragged cards back with Stav 1, appending them after the current top card with
	 * positions recomputed by PridatKartu.
	 */
	public void Vratit()
	{
		int i=0;
		for(i=0;i<Balicek.VybStlpec.PocetKariet;i++)
		{
			Karta k=new Karta(Balicek.VybStlpec.getKarty()[i].IndexVBalicku,Balicek.VybStlpec.getKarty()[i].Hodnota,Balicek.VybStlpec.getKarty()[i].Cervena,Balicek.VybStlpec.getKarty()[i].Farba,Balicek.VybStlpec.getKarty()[i].Frame);
			k.Stav=1;
			this.PridatKartu(k);
		}
	}
	
	/**
	 * Sets the top card's Stav to 1; returns false only when the column is empty.
	 */
	public boolean OdkrytPoslednu()
	{
		if(this.PocetKariet > 0)
		{
			this.Karty[this.PocetKariet-1].Stav=1;
			return true;
		}
		return false;
	}

	/**
	 * Returns a new copy of the top card with Stav forced to 1 and the column left unchanged, or
	 * null when the column is empty.
	 */
	public Karta DatPoslednuKartu()
	{
		if(this.PocetKariet > 0)
		{
			return new Karta(this.getKarty()[this.PocetKariet-1].IndexVBalicku,this.getKarty()[this.PocetKariet-1].Hodnota,this.getKarty()[this.PocetKariet-1].Cervena,this.getKarty()[this.PocetKariet-1].Farba,this.getKarty()[this.PocetKariet-1].Frame,1,this.getKarty()[this.PocetKariet-1].Poloha.X,this.getKarty()[this.PocetKariet-1].Poloha.Y);
		}
		return null;
	}
	
	/**
	 * Only the visible window is tested. It returns the origin for an empty column and the top
	 * card's position otherwise, so a caller can snap to it; it returns null outside the window.
	 */
	public Bod JeRuckaVStlpci(int px, int py)
	{
		if (this.PocetKariet < 1) {
			if(rectVisibleCol.contains(px, py)) {
				return new Bod(this.Poloha.X, this.Poloha.Y);
			} else {
				return null;
			}
		}
		if(rectVisibleCol.contains(px, py)) {
			return new Bod(this.getKarty()[this.PocetKariet-1].Poloha.X, this.getKarty()[this.PocetKariet-1].Poloha.Y);
		}
		return null;
	}

	/**
	 * When the pointer is over a card and the cards overflow the window, hovering above the window
	 * scrolls up and sets up, and hovering below it scrolls down and sets down. Any card hit
	 * returns (Poloha.X, 0) even when no scroll happens.
	 */
	public Bod JeRuckaNaKarte(int px, int py)
	{
		boolean je = false;
		if (rectAllCardsInCol.contains(px, py) && PocetKariet >= 1) {
			for(int i = this.PocetKariet-1; i >= 0; i--) {
				if(this.getKarty()[i].Click(px,py)) {
					// rectAllCardsInCol.y below rectVisibleCol.y means some cards are scrolled out
					// above the window top.
					if (rectAllCardsInCol.y < rectVisibleCol.y && py < rectVisibleCol.y) {
						down = false;
						moveUp();
						up = true;
						je = true;
					} else if (rectAllCardsInCol.getBottom() > rectVisibleCol.getBottom() && py > rectVisibleCol.getBottom()) {
						up = false;
						moveDown();
						down = true;
						je = true;
					}
					je = true;
					break;
				}
			}
		}
		
		if(je) return new Bod(this.Poloha.X,0);
		System.out.println("NULL");
		return null;
	}
	
	
	/**
	 * Clears every slot and resets the drop area to sprite 5's size; yPos is not reset.
	 */
	public void VymazatVsetkyKarty()
	{
		int i=0;
		for(i=this.PocetKariet-1;i>=0;i--)
		{
			this.getKarty()[i]=null;
		}
		PocetKariet=0;
		initAllCardRect();
		Sirka = Resources.resSprs[5].getWidth();
		Vyska = Resources.resSprs[5].getHeight();
	}

	
	/**
	 * Each slot from od to po is nulled and counted off. For example, MaPostupku2 passes od 0 and
	 * po 13 for 13 cards, which gives 14 decrements, and the clamp below brings the count back to
	 * 0.
	 */
	public void VymazatKarty()
	{
		int i=0;
		for(i=od;i<=po;i++)
		{
			this.getKarty()[i]=null;
			PocetKariet--;
		}
		if(PocetKariet < 0)PocetKariet = 0;
		
		initAllCardRect();
		
		// Recomputes the drop extent from the new top card, using the same axis rule as
		// PridatKartu.
		if(PocetKariet > 0)
		{
			if(this.PosunY >= this.PosunX)Vyska = this.Poloha.Y + this.getKarty()[this.PocetKariet-1].Poloha.Y + this.getKarty()[this.PocetKariet-1].Vyska;
			else Sirka = this.Poloha.X + this.getKarty()[this.PocetKariet-1].Poloha.X + this.getKarty()[this.PocetKariet-1].Sirka;
		}
		else{
			Sirka = Resources.resSprs[5].getWidth();
			Vyska = Resources.resSprs[5].getHeight();
		}
	}

	/**
	 * Sets the count to 0 whatever it was, but only slot 0 is nulled; Sirka and Vyska are not
	 * reset here.
	 */
	public void VymazatPoslednuKartu()
	{
		if(this.PocetKariet > 0)
		{
			this.getKarty()[0]=null;
			PocetKariet=0;
			initAllCardRect();
		}
	}

	/**
	 * Removes only the top card, then either resets the drop area to sprite 5's size or recomputes
	 * it from the new top card.
	 */
	public void OdobratPoslednuKartu()
	{
		if(this.PocetKariet > 0)
		{
			this.getKarty()[this.PocetKariet-1] = null;
			this.PocetKariet--;
			initAllCardRect();
			
			if(this.PocetKariet == 0){
				Sirka = Resources.resSprs[5].getWidth();
				Vyska = Resources.resSprs[5].getHeight();
			} else {
				if(this.PosunY >= this.PosunX) Vyska = this.Poloha.Y + this.getKarty()[this.PocetKariet-1].Poloha.Y + this.getKarty()[this.PocetKariet-1].Vyska;
				else Sirka = this.Poloha.X + this.getKarty()[this.PocetKariet-1].Poloha.X + this.getKarty()[this.PocetKariet-1].Sirka;
			}
			
		}
		else{
			Sirka = Resources.resSprs[5].getWidth();
			Vyska = Resources.resSprs[5].getHeight();
		}
	}

	/**
	 * The drop test uses the Sirka by Vyska box at Poloha, not the visible window. An empty column
	 * accepts only a dragged bottom card of value 12. Otherwise the dragged card must differ in
	 * Cervena and be one lower than the top card. Balicek.VybStlpec must hold at least one card.
	 */
	public boolean JeVStlpci(int px, int py)
	{
		if(this.PocetKariet < 1)
		{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
			 	Balicek.VybStlpec.getKarty()[0].Hodnota == 12) 
			{
				return true;												
			}
		}
		else{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
				Balicek.VybStlpec.getKarty()[0].Cervena != this.getKarty()[this.PocetKariet-1].Cervena && 
				Balicek.VybStlpec.getKarty()[0].Hodnota + 1 == this.getKarty()[this.PocetKariet-1].Hodnota) 
			{
				return true;												
			}
		}
		return false;		
	}

	/**
	 * Same as JeVStlpci, except that the dragged card must share Farba with the top card instead
	 * of differing in Cervena.
	 */
	public boolean JeVStlpci_1(int px, int py)
	{
		if(this.PocetKariet < 1)
		{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
			 	Balicek.VybStlpec.getKarty()[0].Hodnota == 12) 
			{
				return true;												
			}
		}
		else{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
				Balicek.VybStlpec.getKarty()[0].Farba == this.getKarty()[this.PocetKariet-1].Farba && 
				Balicek.VybStlpec.getKarty()[0].Hodnota + 1 == this.getKarty()[this.PocetKariet-1].Hodnota) 
			{
				return true;												
			}
		}
		return false;		
	}

	/**
	 * Same test as JeVStlpci_1: 12 on an empty column, otherwise the same Farba and one lower.
	 */
	public boolean JeVStlpci_3(int px, int py)
	{
		if(this.PocetKariet < 1)
		{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
			 	Balicek.VybStlpec.getKarty()[0].Hodnota == 12) 
			{
				return true;												
			}
		}
		else{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
				Balicek.VybStlpec.getKarty()[0].Farba == this.getKarty()[this.PocetKariet-1].Farba && 
				Balicek.VybStlpec.getKarty()[0].Hodnota + 1 == this.getKarty()[this.PocetKariet-1].Hodnota) 
			{
				return true;												
			}
		}
		return false;		
	}

	/**
	 * An empty column accepts any card; otherwise the rule is differing Cervena and one lower.
	 */
	public boolean JeVStlpci_4(int px, int py)
	{
		if(this.PocetKariet < 1)
		{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska))
			{
				return true;												
			}
		}
		else{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
				Balicek.VybStlpec.getKarty()[0].Cervena != this.getKarty()[this.PocetKariet-1].Cervena && 
				Balicek.VybStlpec.getKarty()[0].Hodnota + 1 == this.getKarty()[this.PocetKariet-1].Hodnota) 
			{
				return true;												
			}
		}
		return false;		
	}


	/**
	 * An empty column accepts any card; otherwise the rule is the same Farba and one lower.
	 */
	public boolean JeVStlpci_5(int px, int py)
	{
		if(this.PocetKariet < 1)
		{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska))
			{
				return true;												
			}
		}
		else{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
				Balicek.VybStlpec.getKarty()[0].Farba == this.getKarty()[this.PocetKariet-1].Farba && 
				Balicek.VybStlpec.getKarty()[0].Hodnota + 1 == this.getKarty()[this.PocetKariet-1].Hodnota) 
			{
				return true;												
			}
		}
		return false;		
	}

	/**
	 * Never accepts on an empty column. The dragged bottom card and this column's bottom card
	 * (index 0, not the top card) must sum to 11, such as 4 and 7, and the column must be
	 * JeAktivny.
	 */
	public boolean JeVStlpci_6(int px, int py)
	{
		if(this.PocetKariet < 1)
		{
			return false;
		}
		else{
			if((px >= this.Poloha.X) && px <= (this.Poloha.X + this.Sirka) && (py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
				Balicek.VybStlpec.getKarty()[0].Hodnota + this.getKarty()[0].Hodnota == 11 && this.JeAktivny) 
			{
				return true;												
			}
		}
		return false;		
	}

	/**
	 * A top card of value 0 accepts only a 12 of the other Cervena, wrapping from 0 to 12.
	 * Otherwise the rule is differing Cervena and one lower, and any card may go on an empty
	 * column.
	 */
	public boolean JeVStlpci_7(int px, int py)
	{
		if(this.PocetKariet < 1)
		{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska))
			{
				return true;												
			}
		}
		else{
			if(this.getKarty()[this.PocetKariet-1].Hodnota == 0)
			{
				if((px >= this.Poloha.X) && 
					px <= (this.Poloha.X + this.Sirka) && 
					(py >= this.Poloha.Y) && 
					(py <= this.Poloha.Y + this.Vyska) &&
					Balicek.VybStlpec.getKarty()[0].Hodnota == 12 && 
					Balicek.VybStlpec.getKarty()[0].Cervena != this.getKarty()[this.PocetKariet-1].Cervena) 
				{
					return true;												
				}
				return false;
			}			
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
				Balicek.VybStlpec.getKarty()[0].Cervena != this.getKarty()[this.PocetKariet-1].Cervena && 
				Balicek.VybStlpec.getKarty()[0].Hodnota + 1 == this.getKarty()[this.PocetKariet-1].Hodnota) 
			{
				return true;												
			}
		}
		return false;		
	}
	
	/**
	 * Same logic as JeVStlpci_7.
	 */
	public boolean JeVStlpci_8(int px, int py)
	{
		if(this.PocetKariet < 1)
		{
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska))
			{
				return true;												
			}
		}
		else{
			if(this.getKarty()[this.PocetKariet-1].Hodnota == 0)
			{
				if((px >= this.Poloha.X) && 
					px <= (this.Poloha.X + this.Sirka) && 
					(py >= this.Poloha.Y) && 
					(py <= this.Poloha.Y + this.Vyska) &&
					Balicek.VybStlpec.getKarty()[0].Hodnota == 12 && 
					Balicek.VybStlpec.getKarty()[0].Cervena != this.getKarty()[this.PocetKariet-1].Cervena) 
				{
					return true;												
				}
				return false;
			}			
			if((px >= this.Poloha.X) && 
				px <= (this.Poloha.X + this.Sirka) && 
				(py >= this.Poloha.Y) && 
				(py <= this.Poloha.Y + this.Vyska) &&
				Balicek.VybStlpec.getKarty()[0].Cervena != this.getKarty()[this.PocetKariet-1].Cervena && 
				Balicek.VybStlpec.getKarty()[0].Hodnota + 1 == this.getKarty()[this.PocetKariet-1].Hodnota) 
			{
				return true;												
			}
		}
		return false;		
	}

	/**
	 * Returns -1 when the column is empty, otherwise 1 or 0 depending on whether the point lies in
	 * a sprite 5 sized box at the origin.
	 */
	public int Click(int px, int py)
	{
		if(this.PocetKariet < 1)
		{
			return -1;
		}
		if (px >= this.Poloha.X && 
			px <= this.Poloha.X + Resources.resSprs[5].getWidth() &&
			py >= this.Poloha.Y &&
			py <= this.Poloha.Y + Resources.resSprs[5].getHeight()) {
			return 1;
		}
		return 0;
	}

	/**
	 * Needs at least 13 cards and scans from the bottom up for consecutive values 12 down to 0,
	 * ignoring Farba and Cervena. On success it removes that run and returns the IndexVBalicku of
	 * its 12; otherwise it returns -1.
	 */
	public int MaPostupku()
	{
		if(this.PocetKariet > 12)
		{
			int poradie = 12;
			boolean start = false;
			od = -1;
			po = -1;
			int i=0;
			int indexKrala = -1;
			for(i=0;i<this.PocetKariet;i++)
			{
				if(!start)
				{
					// The card that starts a run falls straight into the block below in the same
					// pass, so the 12 is matched there and poradie becomes 11.
					if(this.getKarty()[i].Hodnota == 12)
					{
						start = true;
						od = i;
						indexKrala = this.getKarty()[i].IndexVBalicku; 
					}
				}
				if(start)
				{
					if(this.getKarty()[i].Hodnota == poradie)
					{
						poradie--;
						if(poradie < 0)
						{
							po = i;
							start = false;
							break;
						}
					}
					else{
						// A mismatch resets the run; if the mismatching card is itself a 12 it
						// starts a new run, and poradie is decremented at once because that card
						// is already matched.
						poradie = 12;
						start = false;
						od = -1;
						po = -1;
						if(this.getKarty()[i].Hodnota == 12)
						{
							start = true;
							od = i;
							indexKrala = this.getKarty()[i].IndexVBalicku; 
							poradie--;
						}
					}
				}
			}
			// poradie drops below 0 only after the card with value 0 completes the run, at which
			// point od and po bound it.
			if(poradie < 0)
			{
				VymazatKarty();
				return indexKrala;
			}
		}
		return -1;
	}
	
	/**
	 * Counts non-null slots across the whole 30-slot array instead of reading PocetKariet.
	 */
	public int getCardsInCol() {
		int count = 0;
		for(int index = 0; index < this.getKarty().length; index++){
			if(this.getKarty()[index] != null) count++;
		}
		return count;
	}
	
	/**
	 * Like VybratKarty_7, but it needs a press inside the visible window and does not require Stav
	 * 1.
	 */
	public boolean takeLastCard(int x,int y, int posunY)
	{
		if(this.PocetKariet < 1||!rectVisibleCol.contains(x,y)) {
			return false;
		}
		int index = -1;
		int i=0;
		for(i=this.PocetKariet-1;i>=0;i--)
		{
			if(this.getKarty()[i].Click(x,y))
			{
				index = i;
				break;
			}
		}
		
		if(index == -1)return false;
		
		if(index < this.PocetKariet-1)
		{
			
			if(index != 0 && index != this.PocetKariet-1)
			{
				return false;
			}
		}
		
		Balicek.RozdielVybStlpec.X = x - this.getKarty()[index].Poloha.X;
		Balicek.RozdielVybStlpec.Y = y - this.getKarty()[index].Poloha.Y;
		
		Balicek.VybStlpec = new Stlpec(this.Id,x-Balicek.RozdielVybStlpec.X,
				y-Balicek.RozdielVybStlpec.Y + posunY,this.PosunX,this.PosunY);
		
		int p=0;
		for(i=index;i<this.PocetKariet;i++)
		{			
			Balicek.VybStlpec.PridatKartu(new Karta(this.getKarty()[i].IndexVBalicku,this.getKarty()[i].Hodnota,this.getKarty()[i].Cervena,this.getKarty()[i].Farba,this.getKarty()[i].Frame,this.getKarty()[i].Stav,this.getKarty()[i].Poloha.X,this.getKarty()[i].Poloha.Y));
			p++;
			this.getKarty()[i] = null;
		}
		this.PocetKariet-=p;
		initAllCardRect();
		
		if(PocetKariet < 1) Vyska=((Layer) Resources.resSprs[5]).getHeight();
		
		return true;
	}
	
	/**
	 * Succeeds only for exactly 13 cards with a 12 at index 0 and each later card of the same
	 * Farba and one lower. It then clears the column and returns 0; each failure prints a reason
	 * and returns -1.
	 */
	public int MaPostupku2()
	{		
		if(this.PocetKariet < 1 || this.getKarty()[0].Hodnota != 12)
		{
			System.out.println("nie je to kral na stlpci : "+(Id-1));
			return -1;
		}
		
		// poradie starts at 13 to compare against the count, then drops to 11, the value expected
		// at index 1.
		int poradie = 13;
		if(this.PocetKariet == poradie)
		{
			poradie--;
			poradie--;
			int farba = this.getKarty()[0].Farba;
			for(int i=1;i<this.PocetKariet;i++)
			{
				if((farba == this.getKarty()[i].Farba) && (poradie == this.getKarty()[i].Hodnota)){
					poradie--;
				}
				else{
					if(farba != this.getKarty()[i].Farba){
						System.out.println("nie je rovnaka farba stlpec: "+(Id-1)+ " riadok: "+i);
					}else if (poradie != this.getKarty()[i].Hodnota){
						System.out.println("nie je dobra hodnota stlpec: "+(Id-1)+ " riadok: "+i);
					}
					return -1;
				}
			}
			od = 0;
			po = 13;
			VymazatKarty();
			return 0;
		}
		System.out.println("nie je 13 kariet na stlci: "+(Id-1));
		return -1;
	}

	public Karta[] getKarty() {
		return Karty;
	}

	/**
	 * Replaces the array without adjusting PocetKariet, so the caller must keep the two
	 * consistent.
	 */
	public void setKarty(Karta[] karty) {
		Karty = karty;
	}
	
	/**
	 * Sprite 12 is shared, so its transform is reset to TRANS_NONE at the end to avoid leaving
	 * other drawings rotated.
	 */
	private void paintArrows(Graphics g) {
		Sprite sprArrow = Resources.resSprs[12];
		
		if (yPos < 0) {
			sprArrow.setFrame(0);
			sprArrow.setPosition(rectUpArrow.x, rectUpArrow.y);
			sprArrow.paint(g);
		}
		
		if (rectAllCardsInCol != null && rectVisibleCol != null) {
			// The down arrow is drawn rotated 180 degrees whenever cards extend below the window
			// bottom.
			if (rectAllCardsInCol.getBottom() > rectVisibleCol.getBottom()) {
				sprArrow.setTransform(Sprite.TRANS_ROT180);
				sprArrow.setFrame(0);
				sprArrow.setPosition(rectDownArrow.x, rectDownArrow.y);
				sprArrow.paint(g);
			}
		}
		sprArrow.setTransform(Sprite.TRANS_NONE);
	}
	
	private void initAllCardRect() {
		int x = Poloha.X;
		int y = Poloha.Y + yPos;
		int width = this.Sirka;
		// Height is (count minus 1) times PosunY plus sprite 4's height. For example, 5 cards with
		// PosunY 10 and a height of 40 give 80. For an empty column the result can be zero or
		// negative, so it falls back to one card's height.
		int height = (PocetKariet - 1) * PosunY + ((Layer) Resources.resSprs[4]).getHeight();
		if (height <= 0) {
			height = ((Layer) Resources.resSprs[4]).getHeight();
		}
		rectAllCardsInCol = new Rectangle(x, y, width, height);
	}
	
	private void initMaxCardsInCol() {
		int x = Poloha.X;
		int y = Poloha.Y;
		int width = this.Sirka;
		// The window spans from Poloha.Y down to P.HEIGHT minus Poloha.Y, because the origin Y is
		// subtracted twice.
		int height = P.HEIGHT - this.Poloha.Y - this.Poloha.Y;
		int posun = ((Layer) Resources.resSprs[5]).getHeight() * 3 / 10;
		// For example, P.HEIGHT 320, Y 40 and sprite heights of 50 give a height of 240 and a step
		// of 15, so (240-50)/15+1 = 13 cards. The visible height then becomes 12*15+50 = 230.
		maxCardsInCol = (height - ((Layer) Resources.resSprs[4]).getHeight()) / (posun) + 1;
		
		height = (maxCardsInCol - 1) * posun + ((Layer) Resources.resSprs[4]).getHeight(); 
		rectVisibleCol = new Rectangle(x, y, width, height);
		
		Sprite card = Resources.resSprs[5];
		Sprite arrow = Resources.resSprs[12];
		// Both arrows are centred on the card width; the up arrow sits above the window top and
		// the down arrow below its bottom, each with a gap of a quarter of the arrow's height.
		rectUpArrow = new Rectangle(
			x + (card.getWidth() >> 1) - (arrow.getWidth() >> 1), 
			y - arrow.getHeight() - (arrow.getHeight() >> 2), 
			arrow.getWidth(),
			arrow.getHeight()
			);
		
		rectDownArrow = new Rectangle(
				x + (card.getWidth() >> 1) - (arrow.getWidth() >> 1), 
				rectVisibleCol.getBottom() + (arrow.getHeight() >> 2), 
				arrow.getWidth(),
				arrow.getHeight()
				);
		
	}
	
	/**
	 * Cards with a Stav other than 0 or 1 are skipped. Stav 0 draws sprite 5, and Stav 1 draws
	 * sprite 4 with the card's Frame.
	 */
	private void paintCards(Graphics g, boolean isClip) {
		if (isClip) {
			g.setClip(rectVisibleCol.x, rectVisibleCol.y, rectVisibleCol.width, rectVisibleCol.height);
		}
		for(int i = 0; i < this.PocetKariet; i++) {
			if(this.getKarty()[i].Stav == 0) {
				Resources.resSprs[5].setPosition(this.getKarty()[i].Poloha.X, this.getKarty()[i].Poloha.Y);
				Resources.resSprs[5].paint(g);				
			} else if(this.getKarty()[i].Stav == 1) {
				Resources.resSprs[4].setFrame(this.getKarty()[i].Frame);
				Resources.resSprs[4].setPosition(this.getKarty()[i].Poloha.X, this.getKarty()[i].Poloha.Y);
				Resources.resSprs[4].paint(g);
			}
		}
		g.setClip(0, 0, P.WIDTH, P.HEIGHT);

	}
	/**
	 * Draws like paintCards but never sets or resets the clip.
	 */
	public void DrawPack (Graphics g)
	{
		for(int i = 0; i < this.PocetKariet; i++) {
			if(this.getKarty()[i].Stav == 0) {
				Resources.resSprs[5].setPosition(this.getKarty()[i].Poloha.X, this.getKarty()[i].Poloha.Y);
				Resources.resSprs[5].paint(g);				
			} else if(this.getKarty()[i].Stav == 1) {
				Resources.resSprs[4].setFrame(this.getKarty()[i].Frame);
				Resources.resSprs[4].setPosition(this.getKarty()[i].Poloha.X, this.getKarty()[i].Poloha.Y);
				Resources.resSprs[4].paint(g);
			}
		}
	}

	
	/**
	 * Scrolls only when the cards are taller than the window; it steps one PosunY toward the start
	 * and snaps to 0 if that overshoots.
	 */
	public void moveUp() {
		if (rectAllCardsInCol.height > rectVisibleCol.height) {
			moveCol(PosunY);
			if (yPos > 0 ) {
				moveCol(0);
			}
		}
	}
	
	/**
	 * Steps one PosunY toward the end; if the cards' bottom then rises above the window bottom, it
	 * aligns the bottoms through the snap branch of moveCol.
	 */
	public void moveDown() {
		if (rectAllCardsInCol.height > rectVisibleCol.height) {
			moveCol(-PosunY);
			if (rectAllCardsInCol.getBottom() < rectVisibleCol.getBottom()) {
				moveCol(rectAllCardsInCol.height);
			}
		}
	}
	
	
	/**
	 * The up arrow is hit-testable only while scrolled, which matches when paintArrows draws it.
	 */
	public boolean checkUpArrow(int x, int y) {
		if(yPos < 0) {
			return rectUpArrow.contains(x, y);
		} else {
			return false;
		}
	} 
	
	/**
	 * Tested even when the down arrow is not drawn.
	 */
	public boolean checkDownArrow(int x, int y) {
		return rectDownArrow.contains(x, y);
	}
	
	// yDiff equal to the full column height snaps to the bottom, 0 snaps to the top,
	// otherwise the column scrolls one step in the sign's direction
	private void moveCol(int yDiff){
		if (yDiff == rectAllCardsInCol.height) {
			// For example, a window height of 230 and card height of 300 give yPos -70, and the
			// cards are relaid from the new top in PosunY steps.
			yPos = rectVisibleCol.height - rectAllCardsInCol.height;
			rectAllCardsInCol.y = rectVisibleCol.getBottom() - rectAllCardsInCol.height;
			
			int index = 0;
			int y = rectAllCardsInCol.y;
			while(index < this.PocetKariet) {
				this.Karty[index].Poloha.Y = y;
				index++;
				y += PosunY;
			}
		} else if (yDiff == 0) {
			yPos = 0;
			rectAllCardsInCol.y = Poloha.Y;
			int index = 0;
			int y = rectAllCardsInCol.y;
			while(index < this.PocetKariet) {
				this.Karty[index].Poloha.Y = y;
				index++;
				y += PosunY;
			}
		} else if (yDiff < 0) {
			// Cards, yPos and the rectangle all shift by one PosunY together, keeping hit tests
			// aligned with drawing.
			for(int index = 0; index < this.PocetKariet; index++) {
				this.Karty[index].Poloha.Y -= PosunY;
			}
			yPos -= PosunY;
			rectAllCardsInCol.y -= PosunY;
		} else if (yDiff > 0) {
			yPos += PosunY;
			rectAllCardsInCol.y += PosunY;
			// If the rectangle passes the window top, the card shift is reduced by the overshoot,
			// while yPos and the rectangle still take the full step. For example, rect.y 95,
			// window 100 and PosunY 10 give rect.y 105 with the cards moved 5.
			int yCheckDiff = 0;
			if (rectAllCardsInCol.y > rectVisibleCol.y) {
				yCheckDiff = rectAllCardsInCol.y - rectVisibleCol.y; 
				System.out.println("rozdiel je: " + yCheckDiff);
			} 
			for(int index = 0; index < this.PocetKariet; index++) {
				this.Karty[index].Poloha.Y += PosunY - yCheckDiff;
			}
		}
	}

	/**
	 * After release, steps back up while the cards' bottom is above the window bottom; the yPos <
	 * 0 guard ends the loop once unscrolled.
	 */
	public void checkRelease() {
		if (rectAllCardsInCol == null || rectVisibleCol == null) {
			return;
		}
		if (rectAllCardsInCol.getBottom() < rectVisibleCol.getBottom()) {
			while(rectAllCardsInCol.getBottom() < rectVisibleCol.getBottom() && yPos < 0) {
				moveCol(PosunY);
			}
		}
	}
	
	public boolean checkVisitedField(int x, int y) {
		return rectVisibleCol.contains(x, y);
	}

	public int getMaxCardsInCol() {
		return maxCardsInCol;
	}

	/**
	 * Scrolls until the last card is inside the window, except when ScreenMain.TypHry is 3.
	 */
	public void setEndCol() {
		if (ScreenMain.TypHry != 3) {
			while(rectAllCardsInCol.getBottom() > rectVisibleCol.getBottom()) {
				moveDown();
			}
		}
	}
	
	/**
	 * Reports the last hover scroll once: number after an up scroll, -number after a down scroll,
	 * then clears the flag so later calls return 0.
	 */
	public int moveOneCard(int number) {
		if (up) {
			up = false;
			return number;
		} else if (down) {
			down = false;
			return -number;
		} else {
			return 0;
		}
	}
	
}
