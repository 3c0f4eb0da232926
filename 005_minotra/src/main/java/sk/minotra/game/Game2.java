/*
 * Runs one deal of the card game on seven Stlpec columns and four Kopka piles, with Balicek's
 * static flags and VybStlpec holding whatever cards are currently picked up. loadContent deals,
 * lays out the board and stores the first history record. Key presses steer a cursor (ruckaPoloha)
 * between a pile row and a column row, while pointer events use the touch point directly; both
 * routes go through vybrat to pick up, pohyb to drag and pustit to drop. Completed moves store a
 * score and a board snapshot in historia, which Spat rolls back. update only advances the clock,
 * and kontrolaHry sets JeVitazstvo once every pile reaches 13 cards.
 */
package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.CheckNoMove;
import sk.minotra.HelpfulMethods;
import sk.minotra.Resources;
import sk.minotra.mini.Bod;
import sk.minotra.mini.P;
import sk.minotra.util.Keys;

/**
 * Yukon solitaire with 4 piles and 7 columns. The game is won when every pile holds 13 cards.
 * A placed card raises the score and every completed move is saved in the history,
 * so the player can step back move by move.
 * 
 * Cards are moved with the keys or dragged and dropped on touch screen devices.
 */
public class Game2 implements IGame {

	public int		Id;
	public boolean JeZobrazene;
	public boolean isLoaded;
	public boolean JePausa;
	public boolean JeStart;
	public boolean JeEnd;
	public boolean JeVitazstvo;
	public boolean JeVybranaKarta;
	public boolean poObnove;
	/**
	 * Set while vybrat probes the piles; a later pile-origin drop then records a score of 0
	 * instead of 5, and the flag is cleared after that record.
	 */
	public boolean notScore;
	Sprite		sprKartaBack;
	Sprite		rucka;
	Bod[]		Pole;
	Balicek		balicek;
	Stlpec[]	stlpce	= new Stlpec[7];
	Kopka[]		kopky	= new Kopka[4];
	Historia	historia;
	public int	Kroky		= 0;
	public long	Sekundy;
	public long	Minuty;
	/**
	 * Milliseconds gathered since the last whole second; update compares it with 1000.
	 */
	long		t			= 0;
	public String	Cas		= "0:0";
	public int		Skore	= 0;
	/**
	 * Horizontal gap between cards; loadContent first computes it for the column row and then
	 * overwrites it for the pile row.
	 */
	public int		posun;
	/**
	 * Small offset added to the cursor point before hit tests, so the test lands inside a card
	 * rather than on its top-left corner.
	 */
	public int		posunRucky		= 15;
	/**
	 * Vertical step of one cursor move inside a column; loadContent sets it to the visible overlap
	 * between stacked cards.
	 */
	public int		posunYVyber		= 15;
	/**
	 * 0 when nothing is held and 1 while cards are picked up by keys; it is also the cursor sprite
	 * frame, so the cursor image shows the state.
	 */
	public int		ruckaVybrane;
	/**
	 * Cursor row: 1 means the cursor is on a pile, selected by kopkaVyb; any other value means it
	 * is on a column, selected by stlpecVyb.
	 */
	public int		riadok			= 1;
	public int		kopkaVyb;
	public int		stlpecVyb;
	/**
	 * Wrap limits for left and right movement: 4 piles in row 1 and 7 columns in row 2.
	 */
	public int		stlpceRiadok1	= 4;
	public int		stlpceRiadok2	= 7;
	/**
	 * Cursor position; key handling moves it, and vybrat and pustit use it as the pick-up and drop
	 * point.
	 */
	Bod ruckaPoloha;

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
	public boolean IsLoaded() {
		return isLoaded;
	}
	public void Play() {
		Show();
		JeStart = true;
	}

	public void Restart() {
		// loadContent rebuilds the board and history and resets the cursor; the lines below reset
		// the clock, score and flags it does not touch.
		loadContent();
		t = 0;
		Sekundy = 0;
		Minuty = 0;
		Cas = "0:0";
		Skore = 0;
		JePausa = false;
		JeEnd = false;
		JeVitazstvo = false;
		JeVybranaKarta = false;
		ruckaVybrane = 0;
	}

	public void Pause(boolean pausa) {
		JePausa = pausa;
	}
	
	/**
	 * Return previous move that was completed by player.
	 * After going back to the previous move the score is counted down.
	 */
	public void Spat() {
		// Undo is refused while cards are held, because the held cards are outside the columns and
		// piles that SpatTah restores. The score recorded with the move is subtracted, so Skore
		// must always have been raised by the same amount that was recorded.
		if(!JeVybranaKarta) {
			historia.SpatTah(stlpce, kopky);
			Skore -= historia.SpatSkore();
			historia.Posledne--;

			for(int i = 0; i < stlpce.length; i++) {
				stlpce[i].checkRelease();
			}
		}
	}

	public void Vysledok() {
		// Ends the game without a win; update then stops the clock and drawRucku hides the cursor.
		JeEnd = true;
		JeVitazstvo = false;
	}

	public boolean JeStart() {
		return JeStart;
	}

	public boolean JeVybranaKarta() {
		return JeVybranaKarta;
	}

	public boolean JeEnd() {
		return JeEnd;
	}

	public boolean JeVitazstvo() {
		return JeVitazstvo;
	}

	public int Skore() {
		return Skore;
	}

	public int Kroky() {
		return Kroky;
	}

	public String Time() {
		return Cas;
	}

	public void loadContent() {
		sprKartaBack = Resources.resSprs[5];
		rucka = Resources.resSprs[9];
		balicek = new Balicek(10, 10);
		/**
		 *  Rozmiestnenie kariet na obrazovke
		 */		
		posun = (P.WIDTH - sprKartaBack.getWidth() * 7) / 8;

		// posun above is (P.WIDTH − 7 card widths) / 8: eight equal gaps around seven columns. For
		// example, with P.WIDTH 240 and cards 30 wide it is 3, giving column x values 3, 36, 69
		// and so on.
		int yP = Resources.yColPos;
		// Vertical overlap between stacked cards, 30% of the card height; a 40-pixel card gives
		// 12.
		int posunKarty = sprKartaBack.getHeight() * 3 / 10;
		int i = 0;
		// Column 1 gets one card. Each following column gets one more false card first, then five
		// true ones, giving 1, 6, 7, 8, 9, 10 and 11 cards, 52 in all.
		stlpce[i] = new Stlpec(1, posun, yP, posunKarty);
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		i++;
		// Each column's x is the previous column's x plus one card width plus the gap, so the
		// order of construction matters.
		stlpce[i] = new Stlpec(2, stlpce[i - 1].Poloha.X + sprKartaBack.getWidth() + posun, yP, posunKarty);
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		i++;
		stlpce[i] = new Stlpec(3, stlpce[i - 1].Poloha.X + sprKartaBack.getWidth() + posun, yP, posunKarty);
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		i++;
		stlpce[i] = new Stlpec(4, stlpce[i - 1].Poloha.X + sprKartaBack.getWidth() + posun, yP, posunKarty);
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		i++;
		stlpce[i] = new Stlpec(5, stlpce[i - 1].Poloha.X + sprKartaBack.getWidth() + posun, yP, posunKarty);
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		i++;
		stlpce[i] = new Stlpec(6, stlpce[i - 1].Poloha.X + sprKartaBack.getWidth() + posun, yP, posunKarty);
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));		
		i++;
		stlpce[i] = new Stlpec(7, stlpce[i - 1].Poloha.X + sprKartaBack.getWidth() + posun, yP, posunKarty);
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(false));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));
		stlpce[i].PridatKartu(balicek.DatNovuNahodnuKartu(true));


		/**
		 *  Rozmiestnenie kopiek na obrazovke
		 */
		int yKopka = Resources.yPackPos;
		// Same spacing rule for four piles: (P.WIDTH − 4 card widths) / 5.
		posun = (P.WIDTH - sprKartaBack.getWidth() * 4) / 5;
		i = 0;
		kopky[i] = new Kopka(1, posun, yKopka);
		i++;
		kopky[i] = new Kopka(2, kopky[i - 1].Poloha.X + sprKartaBack.getWidth() + posun, yKopka);
		i++;
		kopky[i] = new Kopka(3, kopky[i - 1].Poloha.X + sprKartaBack.getWidth() + posun,
				yKopka);
		i++;
		kopky[i] = new Kopka(4, kopky[i - 1].Poloha.X + sprKartaBack.getWidth() + posun,
				yKopka);

		historia = new Historia(5, stlpce, kopky);
		/**
		 *  Zaznamenanie inicializacneho Stavu Hry
		 */
		historia.ZaznamenatSkore(0);
		// The dealt board is stored as the first record with score 0, so undo can always return to
		// the deal.
		historia.ZaznamenatTah(stlpce, kopky);

		// Integer division: an overlap of 12 gives a hit-test offset of 1, and the cursor step
		// equals the overlap.
		posunRucky = posunKarty / 10;
		posunYVyber = posunKarty;
		ruckaPoloha = new Bod(kopky[0].Poloha.X, kopky[0].Poloha.Y);
		riadok = 1;
		kopkaVyb = 0;
		stlpecVyb = 0;
		stlpceRiadok1 = 4;
		stlpceRiadok2 = 7;
		isLoaded = true;
	}

	public void unloadContent() {
		isLoaded = false;
	}

	/**
	 * Time counter.
	 * @param time
	 */
	public void update(long time) {
		// The clock runs only while the game is loaded, visible, unpaused and not finished, so it
		// freezes at a win or an end.
		if(!isLoaded || !JeZobrazene || JePausa || JeVitazstvo || JeEnd) return;

		t += time;
		if(t >= 1000) {
			// Any remainder over 1000 ms is dropped rather than carried, so a late frame cannot
			// advance more than one second.
			t = 0;
			Sekundy++;
			if(Sekundy == 60) {
				Sekundy = 0;
				Minuty++;
			}
			// The parts are not zero-padded: 1 minute 5 seconds shows as "1:5".
			Cas = "" + Minuty + ":" + Sekundy;
		}
		
		// The move count is copied from historia every frame, not counted here.
		Kroky = historia.Kroky;
		
	}

	public void draw(Graphics g) {
		if(!isLoaded || !JeZobrazene) return;
		// Drawing order sets the overlap: columns, then piles, then balicek with the held cards,
		// then the cursor on top.
		for(int i = 0; i < stlpce.length; i++) {
			stlpce[i].Draw(g);
		}
		for(int i = 0; i < kopky.length; i++) {
			kopky[i].Draw(g, 1);
		}
		balicek.Draw(g);

		drawRucku(g);

	}

	public void drawRucku(Graphics g) {
		// The cursor is hidden while paused or after the game ends.
		if(!JePausa && !JeEnd) {
			rucka.setFrame(ruckaVybrane);
			rucka.setPosition(ruckaPoloha.X, ruckaPoloha.Y);
			rucka.paint(g);
		}

	}

	public void keyReleased(int key) {

		// Unlike update, key handling still works while paused.
		if(!isLoaded || !JeZobrazene || JeEnd) {
			return;
		}
				
		// fire or key 5
		if(Keys.isActionPressed(5) || Keys.isKeyPressed(53)) {
			// Fire toggles: with nothing held it tries to pick up at the cursor, otherwise it
			// clears the held state and drops at the cursor.
			if(ruckaVybrane == 0) {
				vybrat(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
			} else {
				ruckaVybrane = 0;
				pustit(ruckaPoloha.X, ruckaPoloha.Y);
			}
		// up or key 2
		} else if(Keys.isActionPressed(1) || Keys.isKeyPressed(50)) {
			// From the pile row, up and down both jump to the last card of the selected column.
			if(riadok == 1) {
				riadok = 2;
				ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
				ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
				ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			} else {
				// The cursor steps up one overlap, and JeRuckaNaKarte checks whether a card is
				// still under it. moveOneCard's returned offset is added back to the cursor.
				ruckaPoloha.Y -= posunYVyber;
				Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y);

				int vypocet = stlpce[stlpecVyb].moveOneCard(posunYVyber);
				if(vypocet != 0) {
					ruckaPoloha.Y += vypocet;					
				}
				// With no card above, the cursor leaves the column and returns to the selected
				// pile in row 1.
				if(p == null) {
					riadok = 1;
					ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
					ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
				}
			}

			pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);

		// down or key 8
		} else if(Keys.isActionPressed(2) || Keys.isKeyPressed(56)) {
			if(riadok == 1) {
				riadok = 2;
				ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
				ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
				ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			} else {
				ruckaPoloha.Y += posunYVyber;
				// Going down, the test point is one card height below the cursor, so moving past
				// the bottom card sends the cursor back to the pile row.
				Bod p = stlpce[stlpecVyb].JeRuckaNaKarte(ruckaPoloha.X, ruckaPoloha.Y + Resources.resSprs[5].getHeight());

				int vypocet = stlpce[stlpecVyb].moveOneCard(posunYVyber);
				if(vypocet != 0) {
					ruckaPoloha.Y += vypocet;					
				}
				if(p == null) {
					riadok = 1;
					ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
					ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
				}
			}
			// Held cards follow the cursor after every move; pohyb does nothing when nothing is
			// held.
			pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);
		}

		// right or key 6
		else if(Keys.isActionPressed(4) || Keys.isKeyPressed(54)) {
			// Right wraps around: pile 3 goes to 0 and column 6 goes to 0, and in row 2 the cursor
			// lands on the column's last card.
			if(riadok == 1) {
				kopkaVyb++;
				if(kopkaVyb == stlpceRiadok1) {					
					kopkaVyb = 0;
				}

				ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
				ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
			} else {
				stlpecVyb++;
				if(stlpecVyb == stlpceRiadok2) {					
					stlpecVyb = 0;
				}
				ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
				ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;

				ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			}
			pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);

		// left or key 4
		} else if(Keys.isActionPressed(3) || Keys.isKeyPressed(52)) {
			// Left wraps the other way: -1 becomes 3 for piles and 6 for columns.
			if(riadok == 1) {
				kopkaVyb--;
				if(kopkaVyb == -1) {					
					kopkaVyb = stlpceRiadok1 - 1;
				}
				ruckaPoloha.X = kopky[kopkaVyb].Poloha.X;
				ruckaPoloha.Y = kopky[kopkaVyb].Poloha.Y;
			} else {
				stlpecVyb--;
				if(stlpecVyb == -1) {					
					stlpecVyb = stlpceRiadok2 - 1;
				}
				ruckaPoloha.X = stlpce[stlpecVyb].Poloha.X;
				ruckaPoloha.Y = stlpce[stlpecVyb].Poloha.Y;
				ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			}

			pohyb(ruckaPoloha.X, ruckaPoloha.Y, posunYVyber);

		}
	}

	public void keyPressed(int key) {

	}
	
	/**
	 * Select a card.
	 */
	void vybrat(int x, int y, int posunY) {

		// Columns are probed before piles, and the first hit returns at once, so at most one
		// selection starts. The flags live in Balicek, so a selection that is already active skips
		// that search.
		if(!Balicek.JeVybStlpec) {
			for(int i = 0; i < stlpce.length; i++) {
				Balicek.JeVybStlpec = stlpce[i].VybratKarty_1(x + posunRucky, y + posunRucky, posunY);
				if(Balicek.JeVybStlpec) {
					ruckaVybrane = 1;
					JeVybranaKarta = true;
					return;
				}
			}
		}
		if(!Balicek.JeVybKopka) {
			for(int i = 0; i < kopky.length; i++) {
				// kopky has four entries, so the bound is 0 and notScore is set before the first
				// pile is probed.
				if(i >= kopky.length - 4)
					notScore = true;
				Balicek.JeVybKopka = kopky[i].VybratKarty(x + posunRucky, y + posunRucky, posunY);
				if(Balicek.JeVybKopka) {
					ruckaVybrane = 1;
					JeVybranaKarta = true;
					return;
				}
			}
		}

	}
	
	void pohyb(int x, int y, int posunY) {

		// Column and pile selections are dragged by the same call, with the same hit-test offset
		// as vybrat.
		if(Balicek.JeVybStlpec) {
			balicek.MoveVybranyStlpec(x + posunRucky, y + posunRucky, posunY);
		} else if(Balicek.JeVybKopka) {
			balicek.MoveVybranyStlpec(x + posunRucky, y + posunRucky, posunY);
		}

	}
	
	/**
	 * Place a card/cards to column or pack.
	 * @param x drop x position
	 * @param y drop y position
	 */
	void pustit(int x, int y) {
		// zaznamenat is set only when cards actually leave their source, and only then are a score
		// and a snapshot recorded.
		boolean zaznamenat = false;
		if(Balicek.JeVybStlpec) {
			boolean boloStlpec = false;
			balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky);
			// A held stack whose first card has value 12, dropped below the pile row while its
			// source column is empty, is put straight back into that column. This path records
			// nothing and skips the win check.
			if(Balicek.VybStlpec.getKarty()[0].Hodnota == 12 && y > kopky[0].Poloha.Y + sprKartaBack.getHeight()) {

				if(stlpce[Balicek.VybStlpec.Id - 1].getCardsInCol() == 0) {
					for(int i = 0; i < Balicek.VybStlpec.PocetKariet; i++) {
						stlpce[Balicek.VybStlpec.Id - 1].PridatKartu(Balicek.VybStlpec.getKarty()[i]);
					}
					JeVybranaKarta = false;
					return;
				}
			}

			// For every column under the drop point, dropping on the source column returns the
			// cards there. Any other column takes the whole stack, and the source column's new
			// last card is passed to OdkrytPoslednu.
			for(int i = 0; i < stlpce.length; i++) {
				if(stlpce[i].JeVStlpci(x + posunRucky, y + posunRucky)) {
					if(Balicek.VybStlpec.Id - 1 == i) {
						stlpce[i].Vratit();
						ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
						boloStlpec = true;
					} else {
						stlpce[i].PridatStplec();
						stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
						boloStlpec = true;
						zaznamenat = true;
					}

				}
				// Only a single held card can go to a pile; the column loop index doubles as the
				// pile index while it is below 4.
				if(Balicek.VybStlpec.PocetKariet < 2) {
					if(i < kopky.length) {
						if(kopky[i].JeVKopke(x + posunRucky, y + posunRucky)) {
							kopky[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
							stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
							boloStlpec = true;
							zaznamenat = true;
						}
					}
				}
			}
			// If no column or pile took the cards, they go back to their source column.
			if(!boloStlpec) {
				stlpce[Balicek.VybStlpec.Id - 1].Vratit();
				ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			}

			// The 5 added to Skore matches the 5 recorded, keeping Spat's subtraction exact.
			if(zaznamenat) {
				historia.ZaznamenatSkore(5);
				historia.ZaznamenatTah(stlpce, kopky);
				Skore += 5;
				stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
			}

			JeVybranaKarta = false;

			// The cursor is re-snapped to the last card of its column, since the column's length
			// may have changed.
			ruckaPoloha = HelpfulMethods.getLastCardPosInCol(stlpce[stlpecVyb], ruckaPoloha);
			kontrolaHry();
		} else if(Balicek.JeVybKopka) {
			balicek.PustitVybranyStlpec(x + posunRucky, y + posunRucky);
			boolean boloKopka = false;

			for(int i = 0; i < stlpce.length; i++) {
				if(i < kopky.length) {
					if(kopky[i].JeVKopke(x + posunRucky, y + posunRucky)) {
						if(Balicek.VybStlpec.Id - 1 == i) {
							kopky[i].Vratit();
							boloKopka = true;
						} else {
							kopky[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
							boloKopka = true;
							zaznamenat = true;
						}

					}
				}
				if(stlpce[i].JeVStlpci(x + posunRucky, y + posunRucky)) {
					stlpce[i].PridatKartu(Balicek.VybStlpec.getKarty()[Balicek.VybStlpec.PocetKariet - 1]);
					boloKopka = true;
					zaznamenat = true;
				}
			}
			if(!boloKopka) {
				// Nothing took the card, so it goes back to its source pile, indexed by
				// VybStlpec.Id − 1.
				kopky[Balicek.VybStlpec.Id - 1].Vratit();
			}
			if(zaznamenat) {
				// The score and Skore change together, giving 5 points or a recorded 0 depending
				// on notScore.
				if(!notScore) {
					historia.ZaznamenatSkore(5);
					Skore += 5;
				} else {
					historia.ZaznamenatSkore(0);
				}
				historia.ZaznamenatTah(stlpce, kopky);
				notScore = false;
				for(int i = 0; i < stlpce.length; i++) {
					stlpce[i].checkRelease();
				}

			}

			JeVybranaKarta = false;
			kontrolaHry();
		}

	}
	
	/**
	 * Method for pile to select a card.
	 */
	void kopka(int x, int y) {

		// A click on pile 0 moves its last card to pile 1. If pile 0 is empty, pile 1 is moved
		// back card by card, which reverses its order.
		if(kopky[0].Click(x + posunRucky, y + posunRucky)) {
			Karta k = kopky[0].DatPoslednuKartu();

			if(k != null) {
				kopky[1].PridatKartu(kopky[0].DatPoslednuKartu());
				kopky[0].OdobratPoslednuKartu();
			} else {
				// The count is read once, because PocetKariet of pile 1 falls with every removal
				// inside the loop.
				int kolko = kopky[1].PocetKariet;
				for(int i = 0; i < kolko; i++) {
					kopky[0].PridatKartu(kopky[1].DatPoslednuKartu());
					// Stav is reset on each card as it arrives at index i of pile 0.
					kopky[0].getKarty()[i].Stav = 0;

					kopky[1].OdobratPoslednuKartu();
				}
			}

			// This move changes no score, so 0 is recorded to keep undo in step with Skore.
			historia.ZaznamenatSkore(0);
			historia.ZaznamenatTah(stlpce, kopky);
			kontrolaHry();
			ruckaVybrane = 0;
		}

	}

	public void pointerPressed(int x, int y) {
		if(!isLoaded || !JeZobrazene || JeEnd) {
			return;
		}		
		
		// Scroll arrows are checked first and take priority over picking a card.
		for(int i = 0; i < stlpce.length; i++) {
			if(stlpce[i].checkDownArrow(x, y)) {
				stlpce[i].moveDown();
				return;
			} else if(stlpce[i].checkUpArrow(x, y)) {
				stlpce[i].moveUp();
				return;
			}
		}

		// vybrat is called with no vertical step and itself searches all columns and piles, so
		// this loop only decides whether the touch is on a column at all.
		for(int i = 0; i < stlpce.length; i++) {
			if(stlpce[i].checkVisitedField(x, y)) {
				vybrat(x, y, 0);
				return;
			}
		}
		for(int i = 0; i < kopky.length; i++) {
			if(kopky[i].Click(x, y)) {
				vybrat(x, y, 0);
				return;
			}
		}
	}

	public void pointerMoved(int x, int y) {
		if(!isLoaded || !JeZobrazene || JeEnd ) {
			return;
		}		
		pohyb(x, y, 0);
	}
	
	public void pointerReleased(int x, int y) {
		if(!isLoaded || !JeZobrazene || JeEnd) {
			return;
		}
		// The touch point itself is the drop point; afterwards every column runs checkRelease.
		pustit(x, y);

		for(int i = 0; i < stlpce.length; i++) {
			stlpce[i].checkRelease();
		}

	}
	
	/**
	 * End of game conditions.
	 */
	void kontrolaHry() {
		// Returns at the first pile under 13 cards, so the win flag is set only when all four
		// piles have at least 13.
		for(int i = 0; i < kopky.length; i++) {
			if(kopky[i].PocetKariet < 13) {
				System.out.println("" + i + " kopka nema 13 kariet " + kopky[i].PocetKariet);
				return;
			}
		}
		JeVitazstvo = true;
	}
	
	/**
	 * Marks the game as restored.
	 */
	public void PoObnove() {
		poObnove = true;
	}
	
	public boolean checkNoMoves() {
		// Returns true only when CheckNoMove.checkYukon reports no move for the current piles and
		// columns.
		if(!CheckNoMove.checkYukon(kopky, stlpce)) return false;
		System.out.println("NO MOVES");
		return true;		
	}	

	public Kopka[] getKopky() {
		return kopky;
	}
	

	public Stlpec[] getStlpce() {
		return stlpce;
	}	
	
	public void doubleTouch(int x, int y) {
		// Acts only when exactly one card is held. The cursor is raised one step if the source
		// column still has cards.
		if(JeVybranaKarta() && Balicek.VybStlpec.PocetKariet == 1) {
			if(stlpce[Balicek.VybStlpec.Id - 1].PocetKariet > 0)
				ruckaPoloha.Y -= posunYVyber;
			// A value-0 card goes to the first empty pile.
			if(Balicek.VybStlpec.getKarty()[0].Hodnota == 0) {
				int col = getEmptyCol();
				if(col >= 0)
					placeCardToPack(col);
			}
			else {
				// Other cards go to a pile with the same Farba whose top is one lower. Failing
				// that, they go to a column chosen by canPlaceCard.
				int col = canPlaceUp(Balicek.VybStlpec.DatPoslednuKartu());
				if(col != -1)
					placeCardToPack(col);
				else {
					col = canPlaceCard(Balicek.VybStlpec.DatPoslednuKartu());
					if(col != -1)
						placeCardCol(col);
				}
			}
			JeVybranaKarta = false;
			kontrolaHry();
		}
	}

	/**
	 * Returns the first pile whose top card has the same Farba and a value one lower, or -1. Empty
	 * piles are skipped.
	 */
	private int canPlaceUp(Karta k) {

		for(int i = 0; i < kopky.length; i++) {
			if(kopky[i].PocetKariet > 0 && kopky[i].DatPoslednuKartu().Farba == k.Farba
					&& kopky[i].DatPoslednuKartu().Hodnota == k.Hodnota - 1)
				return i;
		}
		return -1;
	}

	/**
	 * Checks every column except the source. A value-12 card goes only to an empty column, and
	 * only when it comes from a pile or leaves cards behind in its source column. That way a lone
	 * 12 is never shuffled between empty columns.
	 */
	private int canPlaceCard(Karta k) {

		for(int i = 0; i < stlpce.length; i++) {
			if(i != Balicek.VybStlpec.Id - 1) {
				if(stlpce[i].PocetKariet == 0) {
					if(k.Hodnota == 12 && (Balicek.JeVybKopka || stlpce[Balicek.VybStlpec.Id - 1].PocetKariet > 0))
						return i;
				} else {
					if(k.Hodnota == 12)
						continue;

					// Otherwise the target's last card must be one higher and differ in Cervena;
					// for example a 5 goes onto a 6 whose Cervena is different.
					if(stlpce[i].DatPoslednuKartu().Hodnota == k.Hodnota + 1)
						if(stlpce[i].DatPoslednuKartu().Cervena != k.Cervena)
							return i;
				}
			}
		}

		return -1;
	}

	private void placeCardToPack(int col) {
		// bCanNotScore blocks pile-origin cards here, so only column cards are moved to a pile
		// this way.
		if(bCanNotScore()) {
			return;
		}
		// The card is added to the pile and removed from the held stack, then the selection is
		// released and the score recorded, the same order as in pustit.
		kopky[col].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
		Balicek.VybStlpec.OdobratPoslednuKartu();		
		balicek.PustitVybranyStlpec(0, 0);
		stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
		historia.ZaznamenatSkore(5);
		historia.ZaznamenatTah(stlpce, kopky);
		Skore += 5;
		stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
	}

	private void placeCardCol(int col) {
		// Placement is skipped when a column card would return to its own column.
		if(Balicek.JeVybKopka || Balicek.VybStlpec.Id - 1 != col) {
			stlpce[col].PridatKartu(Balicek.VybStlpec.DatPoslednuKartu());
			Balicek.VybStlpec.OdobratPoslednuKartu();
			balicek.PustitVybranyStlpec(0, 0);
			stlpce[Balicek.VybStlpec.Id - 1].OdkrytPoslednu();
			historia.ZaznamenatSkore(5);
			historia.ZaznamenatTah(stlpce, kopky);
			Skore += 5;
			stlpce[Balicek.VybStlpec.Id - 1].checkRelease();
		}
	}

	/**
	 * Returns the index of the first pile with no cards, or -1 when all hold cards.
	 */
	private int getEmptyCol() {
		for(int i = 0; i < kopky.length; i++) {
			if(kopky[i].PocetKariet <= 0)
				return i;
		}
		return -1;
	}

	/**
	 * True only for a pile selection whose VybStlpec.Id is at least 1.
	 */
	private boolean bCanNotScore() {
		if(!Balicek.JeVybKopka) {
			return false;
		}
		if(Balicek.VybStlpec.Id - 1 < 0)
			return false;
		return true;
	}

	public Bod getPoint() {
		// The cursor point is exposed only while a single card from a column is held; otherwise
		// null.
		if(Balicek.JeVybStlpec && Balicek.VybStlpec.PocetKariet == 1) {			
			return ruckaPoloha;
		}
		return null;
	}
	
	public boolean isReleased() {
		// True when ruckaVybrane is 0, the same state that shows the first cursor frame.
		if(ruckaVybrane == 0)
			return true;
		return false;
	}
}
