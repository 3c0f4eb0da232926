/*
 * Collects the byte codes the game shares: four movement directions, three game kinds, the kinds
 * of card pile plus an empty marker, and a numbering of all 52 cards. Each card code equals suit
 * times 13 plus rank minus one, with suits in the order of the SUIT_ constants, so every card code
 * lies in 0..51. The CARD_ rank arrays turn a rank and a SUIT_ value into a card code by plain
 * indexing. All members are static constants, so the class holds no state and needs no call order.
 */
package sk.minotra.game;

/*
 * Static class for constants definition
 */
public class Defs {
	/**
	 * The four direction codes are consecutive, 0 to 3.
	 */
	public static final byte DIRECTION_LEFT  = 0;
	public static final byte DIRECTION_RIGHT = 1;
	public static final byte DIRECTION_UP    = 2;
	public static final byte DIRECTION_DOWN  = 3;
	
	/**
	 * Game kind codes run 0 to 2.
	 */
	public static final byte GT_SOLITAIRE    = 0;
	public static final byte GT_FREECELL     = 1;
	public static final byte GT_SPIDER       = 2;
	 
	/**
	 * Pile kinds run 0 to 4, and TYPE_EMPTY below takes the next value, 5, so it never equals a
	 * pile kind.
	 */
	public static final byte TYPE_STACK_SOLITAIRE = 0;
	public static final byte TYPE_STACK_SPIDER    = 1;
    public static final byte TYPE_ENDSTACK        = 2;
	public static final byte TYPE_COLUMN          = 3;
	public static final byte TYPE_FREECELL        = 4;
	
	public static final byte TYPE_EMPTY           = 5;
	
	/**
	 * Negative, so it falls outside the 0..51 range of the card codes below and cannot equal any
	 * of them.
	 */
	public static final byte CARD_DIAMONDS_A_BACKSIDE = -60;

	/**
	 * Diamonds occupy codes 0 to 12, ace first and king last.
	 */
	public static final byte CARD_DIAMONDS_A = 0;
	public static final byte CARD_DIAMONDS_2 = 1;
	public static final byte CARD_DIAMONDS_3 = 2;
	public static final byte CARD_DIAMONDS_4 = 3;
	public static final byte CARD_DIAMONDS_5 = 4;
	public static final byte CARD_DIAMONDS_6 = 5;
	public static final byte CARD_DIAMONDS_7 = 6;
	public static final byte CARD_DIAMONDS_8 = 7;
	public static final byte CARD_DIAMONDS_9 = 8;
	public static final byte CARD_DIAMONDS_10 = 9;
	public static final byte CARD_DIAMONDS_J = 10;
	public static final byte CARD_DIAMONDS_Q = 11;
	public static final byte CARD_DIAMONDS_K = 12;

	/**
	 * Spades start at 13, which is SUIT_SPADES times 13. The same offset rule gives hearts 26 and
	 * clubs 39.
	 */
	public static final byte CARD_SPADES_A = 13;
	public static final byte CARD_SPADES_2 = 14;
	public static final byte CARD_SPADES_3 = 15;
	public static final byte CARD_SPADES_4 = 16;
	public static final byte CARD_SPADES_5 = 17;
	public static final byte CARD_SPADES_6 = 18;
	public static final byte CARD_SPADES_7 = 19;
	public static final byte CARD_SPADES_8 = 20;
	public static final byte CARD_SPADES_9 = 21;
	public static final byte CARD_SPADES_10 = 22;
	public static final byte CARD_SPADES_J = 23;
	public static final byte CARD_SPADES_Q = 24;
	public static final byte CARD_SPADES_K = 25;

	public static final byte CARD_HEARTS_A = 26;
	public static final byte CARD_HEARTS_2 = 27;
	public static final byte CARD_HEARTS_3 = 28;
	public static final byte CARD_HEARTS_4 = 29;
	public static final byte CARD_HEARTS_5 = 30;
	public static final byte CARD_HEARTS_6 = 31;
	public static final byte CARD_HEARTS_7 = 32;
	public static final byte CARD_HEARTS_8 = 33;
	public static final byte CARD_HEARTS_9 = 34;
	public static final byte CARD_HEARTS_10 = 35;
	public static final byte CARD_HEARTS_J = 36;
	public static final byte CARD_HEARTS_Q = 37;
	public static final byte CARD_HEARTS_K = 38;

	public static final byte CARD_CLUBS_A = 39;
	public static final byte CARD_CLUBS_2 = 40;
	public static final byte CARD_CLUBS_3 = 41;
	public static final byte CARD_CLUBS_4 = 42;
	public static final byte CARD_CLUBS_5 = 43;
	public static final byte CARD_CLUBS_6 = 44;
	public static final byte CARD_CLUBS_7 = 45;
	public static final byte CARD_CLUBS_8 = 46;
	public static final byte CARD_CLUBS_9 = 47;
	public static final byte CARD_CLUBS_10 = 48;
	public static final byte CARD_CLUBS_J = 49;
	public static final byte CARD_CLUBS_Q = 50;
	public static final byte CARD_CLUBS_K = 51;

	/**
	 * Equals TOTAL_SUITS times 13, one past the highest card code, 51.
	 */
	public static final byte TOTAL_CARDS = 52;

	/**
	 * Suit order matches the card blocks above. For any card code c, c / 13 gives its SUIT_ value
	 * and c % 13 gives rank minus one. For example, CARD_HEARTS_7 = 32 gives 32 / 13 = 2 (hearts)
	 * and 32 % 13 = 6 (seven).
	 */
	public static final byte SUIT_DIAMONDS = 0;
	public static final byte SUIT_SPADES   = 1;	
	public static final byte SUIT_HEARTS   = 2;
	public static final byte SUIT_CLUBS    = 3;
	
	public static final byte TOTAL_SUITS = 4;
	
	/**
	 * Each rank array is indexed by a SUIT_ value, so CARD_A[SUIT_HEARTS] is CARD_A[2], which is
	 * 26.
	 */
	public static final byte CARD_A[] = {CARD_DIAMONDS_A, CARD_SPADES_A, CARD_HEARTS_A, CARD_CLUBS_A};
	public static final byte CARD_2[] = {CARD_DIAMONDS_2, CARD_SPADES_2, CARD_HEARTS_2, CARD_CLUBS_2};
	public static final byte CARD_3[] = {CARD_DIAMONDS_3, CARD_SPADES_3, CARD_HEARTS_3, CARD_CLUBS_3};
	public static final byte CARD_4[] = {CARD_DIAMONDS_4, CARD_SPADES_4, CARD_HEARTS_4, CARD_CLUBS_4};
	public static final byte CARD_5[] = {CARD_DIAMONDS_5, CARD_SPADES_5, CARD_HEARTS_5, CARD_CLUBS_5};
	public static final byte CARD_6[] = {CARD_DIAMONDS_6, CARD_SPADES_6, CARD_HEARTS_6, CARD_CLUBS_6};
	public static final byte CARD_7[] = {CARD_DIAMONDS_7, CARD_SPADES_7, CARD_HEARTS_7, CARD_CLUBS_7};
	public static final byte CARD_8[] = {CARD_DIAMONDS_8, CARD_SPADES_8, CARD_HEARTS_8, CARD_CLUBS_8};
	public static final byte CARD_9[] = {CARD_DIAMONDS_9, CARD_SPADES_9, CARD_HEARTS_9, CARD_CLUBS_9};
	public static final byte CARD_10[]= {CARD_DIAMONDS_10,CARD_SPADES_10,CARD_HEARTS_10,CARD_CLUBS_10};
	public static final byte CARD_J[] = {CARD_DIAMONDS_J, CARD_SPADES_J, CARD_HEARTS_J, CARD_CLUBS_J};
	public static final byte CARD_Q[] = {CARD_DIAMONDS_Q, CARD_SPADES_Q, CARD_HEARTS_Q, CARD_CLUBS_Q};
	/**
	 * The king row ends the table, and CARD_K[SUIT_CLUBS] is 51, the last valid card code.
	 */
	public static final byte CARD_K[] = {CARD_DIAMONDS_K, CARD_SPADES_K, CARD_HEARTS_K, CARD_CLUBS_K};
}
