package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;

import sk.minotra.Resources;
import sk.minotra.mini.Bod;
import sk.minotra.util.RandomNum;

/**
 * balicek 52 kariet
 */
public class Balicek
{
	public Bod Poloha; //poøadovna poloha prvej karty
	public Karta[] Karty;//map kariet
	int Sirka = 0;    //sirka a vyska karty
	int Vyska = 0;
	int[] karty = new int[52];

	public Balicek(int x, int y)
	{
		Poloha = new Bod(x, y);
		Sirka = Resources.resSprs[5].getWidth();
		Vyska = Resources.resSprs[5].getHeight();
		JeVybStlpec = false;
		JeVybKopka = false;
		VybStlpec = null;
		MozePremiestnit = 5;
		Karty = new Karta[52];
		int k = 0; //hodnota karty

		for (int i = 0; i < Karty.length; i++)
		{
			//index v balicku; hodnota; cervena; farba; frame
			if (i < 13)
			{
				Karty[i] = new Karta(i, k, true, 1, i);
				Karty[i].Nastavit(0);
			}
			else
				if (i >= 13 && i < 26)
				{
					Karty[i] = new Karta(i, k, false, 2, i);
					Karty[i].Nastavit(0);
				}
				else
					if (i >= 26 && i < 39)
					{
						Karty[i] = new Karta(i, k, true, 3, i);
						Karty[i].Nastavit(0);
					}
					else
						if (i >= 39 && i < 52)
						{
							Karty[i] = new Karta(i, k, false, 4, i);
							Karty[i].Nastavit(0);
						}

			k++;//zvecsi hodnota karty
			if (k == 13) 
			{
				k = 0;
			}
		}
		PocetRozdanychKariet = 0;
	}
        
        
        public Balicek(int x, int y, int typ)
	{
		Poloha = new Bod(x, y);
		Sirka = Resources.resSprs[5].getWidth();
		Vyska = Resources.resSprs[5].getHeight();
		JeVybStlpec = false;
		JeVybKopka = false;
		VybStlpec = null;
		MozePremiestnit = 5;
		Karty = new Karta[52];
		int k = 0; //hodnota karty

		for (int i = 0; i < Karty.length; i++)
		{
		    //vsetky karty farby 2, frame podla hodnoty
		    Karty[i] = new Karta(i, k, false, 2, k+13);
		    Karty[i].Nastavit(0);
		    k++;
		    if (k == 13) 
		    {
			k = 0;
		    }
		}
		PocetRozdanychKariet = 0;
	}
        
	public void RozmiestnitKarty(int stl)
	{
		int s = 0; //s znaci sloupec(column)
		int r = 0; //r znaci riadok(row) 

		for (int i = 0; i < Karty.length; i++)
		{
			if (s > stl)
			{
				s = 0;
				r++;
			}
			Karty[i].Poloha.X= (s * Resources.resSprs[5].getWidth());
			Karty[i].Poloha.Y= (r * Resources.resSprs[5].getHeight());
			s++;
		}
	}
	
	public void Draw(Graphics g, int stl)
	{
		int s = 0; //s znaci sloupec(column)
		int r = 0; //r znaci riadok(row) 

		for (int i = 0; i < Karty.length; i++)
		{
			if (s > stl)
			{
				s = 0;
				r++;
			}	
			if (Karty[i].Stav == 0)
			{
				Resources.resSprs[5].setPosition(s * Resources.resSprs[5].getWidth(), r * Resources.resSprs[5].getHeight());
				Resources.resSprs[5].paint(g);
			}
			else
			{
			
				Resources.resSprs[4].setFrame(Karty[i].Frame);
				Resources.resSprs[4].setPosition(s * Resources.resSprs[4].getWidth(), r * Resources.resSprs[4].getHeight());
				Resources.resSprs[4].paint(g);
			}
			s++;
		}
	}
	public void Draw(Graphics g )
	{
		if (JeVybStlpec||JeVybKopka)
		{
			VybStlpec.DrawPack(g);
		}
	}
	public static Stlpec VybStlpec = null; //vybrany stlpec kariet

	public static boolean JeVybStlpec = false;//znamena ze je vybrany nieco
	public static boolean JeVybKopka = false;//znamena ze je vybrany balicek
	public static int MozePremiestnit = 5; //urcuje co sa da premiestnit
	public static Bod RozdielVybStlpec = new Bod();

	/**
	 * prejdi karty z vybratych stlpca premiestnime na [x,y]
	 * @param x    vybranemu stlpcu mysu posunieme
	 * @param y    vybranemu stlpcu mysu posunieme
	 */
	public void MoveVybranyStlpec(int x, int y)
	{
		if (JeVybStlpec||JeVybKopka)
		{
		
			VybStlpec.MoveStlpec(x, y); //posunie vybrany stlpec
		}
	}
	/**
	 * prejdi karty z vybratych stlpca premiestnime na [x,y+posunY]
	 * @param x    vybranemu stlpcu mysu posunieme
	 * @param y    vybranemu stlpcu mysu posunieme
	 * @param posunY    vybranemu stlpcu mysu posunieme
	 */
	public void MoveVybranyStlpec(int x, int y, int posunY)
	{
		if (JeVybStlpec||JeVybKopka)
		{
		
			VybStlpec.MoveStlpec(x, y + posunY); //posunie vybrany stlpec
		}
	}
	/**
	 * pusti vybrany stlpec na [x,y]
	 * @param x
	 * @param y
	 * @return  Id vybraneho stlpca alebo -1 ak nie je nic vybrane
	 */
	public int PustitVybranyStlpec(int x, int y)
	{
		if (JeVybStlpec||JeVybKopka)
		{
			VybStlpec.MoveStlpec(x, y); //posunie vybrany stlpec
			JeVybStlpec=false;
			JeVybKopka=false;
			return VybStlpec.Id;
		}
		return -1;
	}

	/**
	 * dat novu kartu z balicka
	 * @param odkryta,ak je treu dat na montazoni stlpec musi byt otvorena inak zakryta
	 * @return Karta
	 */
	public Karta DatNahodnuKartu(boolean odkryta)
	{
		int n = RandomNum.getRandomUInt(52); //nahodne cislo<0,52)
		if (!Karty[n].JeVBalicku) //ak nie je v balicku hladaj dalej 
		{
			while (!Karty[n].JeVBalicku)
			{
				n = RandomNum.getRandomUInt(52);
			}
		}
        
   		Karty[n].JeVBalicku = false; //hladanej karte zmen parameter-dala sa von z balicka
		if (odkryta) 
		{
			Karty[n].Stav = 1; //dat ako otvorena      	
		}
		else
		{
			Karty[n].Stav = 0; //dat ako zakryta
		}
		return Karty[n]; //posli od teraz zmenena kartu spat
	}
        public int PocetRozdanychKariet = 0;
	public Karta DatNovuNahodnuKartu(boolean odkryta)
	{
        if(PocetRozdanychKariet == 52) return null;
		int n = RandomNum.getRandomUInt(52); //nahodne cislo<0,52)
		if (!Karty[n].JeVBalicku) //ak nie je v balicku hladaj dalej 
		{
			while (!Karty[n].JeVBalicku)
			{
				n = RandomNum.getRandomUInt(52);
			}
		}

		Karty[n].JeVBalicku = false; //hladanej karte zmen parameter-dala sa von z balicka
		if (odkryta)
		{
			Karty[n].Stav = 1; //dat ako otvorena      	
		}
		else
		{
			Karty[n].Stav = 0; //dat ako zakryta
		}
                PocetRozdanychKariet++;
		return new Karta(Karty[n].IndexVBalicku,Karty[n].Hodnota,  Karty[n].Cervena , Karty[n].Farba ,Karty[n].Frame ,Karty[n].Stav ,-100, -100);//kopia karty pri rozdavani
	}
	public Karta DatNovuKartu(boolean odkryta,int i)
        {
                Karty[i].JeVBalicku = false; //hladanej karte zmen parameter-dala sa von z balicka
		if (odkryta)
		{
			Karty[i].Stav = 1; //dat ako otvorena      	
		}
		else
		{
			Karty[i].Stav = 0; //dat ako zakryta
		}
                PocetRozdanychKariet++;
		return new Karta(Karty[i].IndexVBalicku,Karty[i].Hodnota,  Karty[i].Cervena , Karty[i].Farba ,Karty[i].Frame ,Karty[i].Stav , -100, -100);//kopia karty pri rozdavani
        }
	public Karta  DatNahodnuKartu()
	{
		int n = RandomNum.getRandomUInt(52); //nahodne cislo<0,52)
		if (!Karty[n].JeVBalicku) //ak nie je v balicku hladaj dalej 
		{
			while (!Karty[n].JeVBalicku)
			{
				n = RandomNum.getRandomUInt(52);
			}
		}
		Karty[n].JeVBalicku = false; //hladanej karte zmen parameter-dala sa von z balicka
		return Karty[n]; //posli od teraz zmenena kartu spat
	}
}
