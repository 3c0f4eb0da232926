/*
 * Returns the point of the last card in a column, or the given point when none is found.
 */
package sk.minotra;

import sk.minotra.game.Stlpec;
import sk.minotra.mini.Bod;

public class HelpfulMethods {
	static public Bod getLastCardPosInCol(Stlpec col, Bod pos)
	{
		if(col.PocetKariet > 0)
		{
			col.setEndCol();
			Bod p = col.JeRuckaVStlpci(pos.X, pos.Y);
			if(p != null)
			{
				return p;
			}
		}
		// Reached for an empty column or a null lookup, so callers always get a point back.
		return pos;
	}
	
	static public void moveDownCol(Stlpec col, Bod pos)
	{
	}
}
