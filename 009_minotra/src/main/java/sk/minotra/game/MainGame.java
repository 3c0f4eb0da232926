package sk.minotra.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.screen.ScreenMain;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

/**
 * Holds all game state in instance fields and draws through the images, fonts and sprites of the
 * ScreenMain passed to the constructor.
 */
public class MainGame {

	private ScreenMain gameScreen;



	/**
	 * Selects the mode: 0 deals through initSolitaire, 1 through initFreeCell and 2 through
	 * initSpider, and nearly every method branches on it.
	 */
	public byte gameType;

	/**
	 * Marks an empty slot in columns, end stacks, free cells, stacks, selectedCards and history
	 * rows; at -100 it lies outside both the face-up range 0..51 and the face-down values, so card
	 * >= 0 and card != BYTE_NULL test different things.
	 */
	private static final byte BYTE_NULL = (byte) -100;
	/**
	 * Sentinel in slot 0 of gStackSolitaire: stepping the waste pointer back stops on it because
	 * it is not BYTE_NULL, and a pointer resting on it means no waste card is shown or can be
	 * taken.
	 */
	private static final byte BYTE_STACKEND = (byte) -99;
	/**
	 * Slot capacity of each column row, of the solitaire stack and of each rectSecondRow column,
	 * so a column holding 25 cards fills its row.
	 */
	public static final byte MAX_COLUMN_SIZE = 25;
	/**
	 * Capacity of each end stack; canPlaceCardEndStack refuses a card once the top index reaches
	 * 12.
	 */
	public static final byte MAX_ENDSTACK_SIZE = 13;

	/**
	 * Holds the 52 shuffled card values; deckCardPointer is the next one to deal, and dealing past
	 * the end yields BYTE_NULL.
	 */
	private byte[] deck;
	private byte deckCardPointer;


	/*
	 * position type for each hand index: 0 - solitaire stack, 1 - spider stack,
	 * 2 - end stack, 3 - column, 4 - freecell, 5 - skipped
	 */
	private byte[] gPos;
	/**
	 * One row per column, cards from index 0 (bottom) upward; the first BYTE_NULL ends the column
	 * for getLastIndexInArray.
	 */
	private byte[][] gColumns;
	/**
	 * One row per end stack, filled upward from index 0; a top-row slot index maps to its row by
	 * subtracting endStackPositionPosuv.
	 */
	private byte[][] gEndStacks;
	/**
	 * Four free cells, addressed by slot indexes 8..11 minus 8, each holding a card or BYTE_NULL.
	 */
	private byte[] gFreecells;
	/**
	 * Solitaire draw stack: slot 0 is BYTE_STACKEND, slots 1..24 hold the undealt cards and turn
	 * into BYTE_NULL once taken.
	 */
	private byte[] gStackSolitaire;
	/**
	 * The 24 cards dealt onto the columns later, seven per deal; position i + step * 7 goes to
	 * column i on deal number step.
	 */
	private byte[] gStackSpider;
	/**
	 * Cursor as {slot index, row index}: slots 0..7 are columns, 8 and up are the top-row places
	 * typed in gPos. The row index is a column or end-stack position, -1 for an empty one, and one
	 * past the top card while cards are held.
	 */
	private byte[] handPositionCurrent;
	/**
	 * Where the held cards were lifted from, copied from handPositionCurrent at pick-up;
	 * addCardBackToOldPosition and addMoveToHistory read it.
	 */
	private byte[] handPositionOld;
	/**
	 * Held cards, bottom first, padded with BYTE_NULL; its 13 slots bound how many cards can be
	 * lifted at once.
	 */
	private byte[] selectedCards;
	private boolean selected;
	/**
	 * Offset subtracted from a top-row slot index to get the gEndStacks row: 11 in mode 0 (slots
	 * 11..14), 12 in mode 1 (slots 12..15), 0 in mode 2, which has no end stacks.
	 */
	private int endStackPositionPosuv;
	/**
	 * Number of deals already made from gStackSpider, 0..4; it also sets how many card backs
	 * paintCards draws.
	 */
	private int spiderStackStep;
	private int iBottomPanelY;

	/**
	 * Index of the waste card shown from gStackSolitaire; 0 is the BYTE_STACKEND slot, meaning
	 * nothing is shown.
	 */
	private byte solitaireStackPointer;
	/**
	 * True when no card remains after solitaireStackPointer, so the draw stack is painted as imgO
	 * instead of a card back.
	 */
	private boolean bLastCardInStackSolitaire = false;

	/**
	 * Pixel top-left of the held cards; keys set it from slot rectangles, pointers from the touch
	 * point minus half a card.
	 */
	private int handPositionX;
	private int handPositionY;

	/**
	 * Running score, held at 0 or above by addScore.
	 */
	private int score;
	public boolean bContinueSavedGame = false;

	public int iPauseItemsTotal;
	public Image[] imagesPauseItems;
	public static Rectangle[] rectPauseItems;
	public static final byte ID_PAUSE_INSTRUCTIONS = 0;
	public static final byte ID_PAUSE_RESTART = 1;
	public static final byte ID_PAUSE_QUIT_TO_MENU = 2;


	/*
	 * {oldPos, oldIdx, newPos, newIdx, historyType, cardTurned}
	 */
	private byte[][] history;
	/**
	 * Number of undo levels kept; row 0 of history is the latest move.
	 */
	public static final byte HIST_SIZE_TOTAL = 3;
	/**
	 * Move kinds stored in history[..][4], named by the destination: column, end stack, free cell,
	 * or a spider deal; undo switches on these values.
	 */
	private static final byte HIST_TYPE_COLUMN = 0;
	private static final byte HIST_TYPE_ENDSTACK = 1;
	private static final byte HIST_TYPE_FREECELL = 2;
	private static final byte HIST_TYPE_STACKSPIDER = 3;

	// --- GAME OVER ----
	private int iGameOverStep = 0;
	private int iGameOverStepTime = 0;
	/**
	 * Time in dt units, which playedSec treats as milliseconds, between the reveal steps of the
	 * game-over panel.
	 */
	private int iGameOverStepTick = 400;

	// --- TUTORIAL ----
	int iTutorialW;
	int iTutorialH;
	int iTutorialCenterY;

	// --- GAME OVER ----
	int iGameOverW;
	int iGameOverH;
	int iCenterGameOverY;

	PreparedText prepText;
	int iTextLines = 0;
	/**
	 * Scroll speed of the instruction text in pixels per update: positive scrolls down, negative
	 * up, and update decays it toward 0.
	 */
	public int iTextShiftY = 0;
	/**
	 * Current scroll offset of the instruction text, kept within 0..iTutorialMaxShiftY by update.
	 */
	int iTutorialShiftY = 0;
	int iTutorialMaxShiftY = 0;
	boolean bDragTutorial;
	/**
	 * Scratch buffer; only index 0 is used, to assemble the instruction text.
	 */
	String[] sTextPom = new String[3];

	// --- positions ---
	private int cardsOffsetY;
	/**
	 * firstRowY and secondRowY are the tops of the top row and of the columns; cardsOffW is the
	 * horizontal gap, cardsOffH the vertical step between stacked column cards, stackOffX the step
	 * between spider stack backs.
	 */
	private int firstRowY;
	private int secondRowY;
	private int cardsOffW;
	private int cardsOffH;
	private int stackOffX;

	public boolean bInstructionFromPause = false;

	public boolean bRestart = false;

	boolean bRemove = false;

	// --- rectangles ---
	private Rectangle[] rectFirstRow;

	/**
	 * rectFirstRow holds the top-row places in screen order; rectSecondRow[column][row] holds
	 * every column slot, overlapping vertically because cardsOffH is only about a quarter card.
	 */
	private Rectangle[][] rectSecondRow;;

	private int iScoreTextW;
	private byte lastIdx;


	private int iBottomTextY;
	private int iBottomImageY;
	private int iBottomTextRightX;
	private int iBottomTextLeftX;

	/**
	 * Play time in milliseconds; calculateTime turns it into whole seconds in sec and time.
	 */
	private long playedSec;
	private int sec;
	private String time;
	private int iImgOY;
	private int iImgOX;

	private int iCardCenterX;
	private int iCardCenterY;
	private int iCardQuaterOffX;
	private int iCardQuaterOffY;

	/**
	 * Set by turnCard when a card changes face; doActionFire clears it, so addMoveToHistory can
	 * record whether this move exposed a card.
	 */
	private boolean bTurend = false;
	/**
	 * Set when a drag reaches the screen margin and the held cards were already put back, so
	 * pointerDragged does that only once per drag.
	 */
	boolean bBack;


	public MainGame(ScreenMain screen) {
		gameScreen = screen;
	}

	// /// --------------- INIT GAME METHODS ------------------ ///////////////////

	public void initGameVarsOnlyFirst() {
		// Sizes derived only from screen and image dimensions; must run once before initGame or
		// loadGame, because it also allocates gPos and sets the tutorial sizes initTutorialTexts
		// reads.
		iBottomPanelY = MainCanvas.HEIGHT - gameScreen.imgScoreBar.getHeight();

		// Centres the time icon and the number font vertically inside the score bar.
		iBottomImageY = iBottomPanelY + (gameScreen.imgScoreBar.getHeight() >> 1) - (gameScreen.imgSmallTime.getHeight() >> 1);
		iBottomTextY = iBottomPanelY + (gameScreen.imgScoreBar.getHeight() >> 1) - (gameScreen.fontNumbers.getHeight() >> 1);

		iBottomTextRightX = ((MainCanvas.WIDTH >> 1) + (gameScreen.imgSmallScore.getWidth() >> 1) + gameScreen.imgSmallTime.getWidth());

		// --------- TUTORIAL INIT
		iTutorialW = MainCanvas.WIDTH - (gameScreen.imgArrows[0].getWidth() << 1);
		iTutorialH = MainCanvas.HEIGHT - (gameScreen.imgScoreBar.getHeight() << 1);

		// Shift binds looser than subtraction, so this is half the height above the score bar:
		// with HEIGHT 320 and a 40 px bar it gives 140.
		iTutorialCenterY = MainCanvas.HEIGHT - gameScreen.imgScoreBar.getHeight() >> 1;

		// --------- GAME OVER INIT
		iGameOverW = iTutorialW;
		iGameOverH = (iTutorialH >> 1) + (iTutorialH >> 2); // 3/4 from iTutoialH
		iCenterGameOverY = MainCanvas.HEIGHT - gameScreen.imgScoreBar.getHeight() >> 1;

		// Sixteen slot types, filled per mode by the init and load methods.
		gPos = new byte[16];

		// Half and quarter card sizes, used for layout and to centre a dragged card under the
		// pointer.
		iCardCenterX = ((Layer) gameScreen.sprCards).getWidth() >> 1;
		iCardCenterY = ((Layer) gameScreen.sprCards).getHeight() >> 1;
		iCardQuaterOffX = ((Layer) gameScreen.sprCards).getWidth() >> 2;
		iCardQuaterOffY = ((Layer) gameScreen.sprCards).getHeight() >> 2;
	}

	public void initGame(byte gameType) {
		// bLoading keeps update and paint away from the board while its arrays are being replaced.
		gameScreen.bLoading = true;
		this.gameType = gameType;

		// Shuffling comes first because every init method deals through getNextCardFromDeck.
		shuffleCards();

		initTutorialTexts();

		if (gameType == 0) {
			initSolitaire();
		} else if (gameType == 1) {
			initFreeCell();
		} else if (gameType == 2) {
			initSpider();
		}

		// Layout depends on gColumns.length, and resetGameBeforePlay calls setHandPosition, which
		// reads the rectangles, so both must follow the deal.
		calculatePositions();
		resetGameBeforePlay();
		
		gameScreen.bLoading = false;

	}

	public void initTutorialTexts() {
		// Picks the mode-specific instruction string, then appends a shared one after a blank
		// line.
		switch (gameType) {
			case 0: {
				sTextPom[0] = Resources.resTexts[0].getHashedString(32);
				break;
			}
			case 1: {
				sTextPom[0] = Resources.resTexts[0].getHashedString(33);
				break;
			}
			case 2: {
				sTextPom[0] = Resources.resTexts[0].getHashedString(34);
				break;
			}
			default:
				break;
		}
		sTextPom[0] = new StringBuffer().append(sTextPom[0]).append("\n\n").append(Resources.resTexts[0].getHashedString(26)).toString();

		// Text wraps at seven eighths of the table width, e.g. a 200 px table wraps at 175 px.
		int textMaxWidth = iTutorialW - (iTutorialW >> 3);
		prepText = new PreparedText(gameScreen.fontMain);
		prepText.prepareText(sTextPom[0], textMaxWidth);

		iTextLines = prepText.getTextHeight() / gameScreen.fontMain.getHeight();

		// The visible text band sits three arrow heights inside the table edges; the maximum
		// scroll is the text height that overflows this band, and a negative value means the text
		// fits without scrolling.
		int iTextYUp = ((iTutorialCenterY - (iTutorialH >> 1)) + gameScreen.imgArrows[0].getHeight() * 3);
		int iTextYDown = ((iTutorialCenterY + (iTutorialH >> 1)) - gameScreen.imgArrows[0].getHeight() * 3);

		int iTextHeight = iTextYDown - iTextYUp;

		iTextShiftY = 0;

		iTutorialShiftY = 0;
		iTutorialMaxShiftY = prepText.getTextHeight() - iTextHeight;
		bDragTutorial = false;
	}

	private void calculatePositions() {

		// Columns start one quarter card below the top row, which itself sits a quarter card below
		// the screen top.
		cardsOffsetY = iCardQuaterOffY;

		int cardsW = gColumns.length * ((Layer) gameScreen.sprCards).getWidth();

		firstRowY = cardsOffsetY;
		secondRowY = ((Layer) gameScreen.sprCards).getHeight() + (cardsOffsetY << 1);

		// Even gap across n columns: a 240 px screen with seven 30 px cards gives (240 - 210) / 8
		// = 3 px between and beside cards; cardsOffH, about a quarter card, is the overlap step
		// inside a column.
		cardsOffW = (MainCanvas.WIDTH - cardsW) / (gColumns.length + 1);
		cardsOffH = iCardCenterY - iCardQuaterOffY;

		// ----- FIRST ROW ------
		switch (gameType) {
			// Mode 0: deck at the first column position, waste at the second, and four end stacks
			// starting at 3 cards + 4 gaps, which lines them up over columns 3..6.
			case 0: {
				rectFirstRow = new Rectangle[6];
				rectSecondRow = new Rectangle[gColumns.length][MAX_COLUMN_SIZE];


				rectFirstRow[0] = new Rectangle(cardsOffW, firstRowY, ((Layer) gameScreen.sprCards).getWidth(), ((Layer) gameScreen.sprCards).getHeight());

				rectFirstRow[1] = new Rectangle((cardsOffW << 1) + ((Layer) gameScreen.sprCards).getWidth(), firstRowY, ((Layer) gameScreen.sprCards).getWidth(),
						((Layer) gameScreen.sprCards).getHeight());

				int hlpX = (((Layer) gameScreen.sprCards).getWidth() * 3) + (cardsOffW << 2);
				for (int i = 2; i < rectFirstRow.length; i++) {
					rectFirstRow[i] = new Rectangle(hlpX, firstRowY, ((Layer) gameScreen.sprCards).getWidth(), ((Layer) gameScreen.sprCards).getHeight());

					hlpX += ((Layer) gameScreen.sprCards).getWidth() + cardsOffW;
				}

				break;
			}
			// Mode 1: eight places, four free cells then four end stacks, each aligned over one of
			// the eight columns.
			case 1: {

				rectFirstRow = new Rectangle[8];
				rectSecondRow = new Rectangle[gColumns.length][MAX_COLUMN_SIZE];

				int hlpXx = cardsOffW;
				for (int i = 0; i < rectFirstRow.length; i++) {
					rectFirstRow[i] = new Rectangle(hlpXx, firstRowY, ((Layer) gameScreen.sprCards).getWidth(), ((Layer) gameScreen.sprCards).getHeight());

					hlpXx += ((Layer) gameScreen.sprCards).getWidth() + cardsOffW;
				}

				break;
			}
			// Mode 2: a single place for the deal stack, whose backs are fanned by a quarter card.
			case 2: {

				rectFirstRow = new Rectangle[1];
				rectSecondRow = new Rectangle[gColumns.length][MAX_COLUMN_SIZE];


				rectFirstRow[0] = new Rectangle(cardsOffW, firstRowY, ((Layer) gameScreen.sprCards).getWidth(), ((Layer) gameScreen.sprCards).getHeight());

				stackOffX = iCardQuaterOffX;
				break;
			}
			default:
				break;
		}

		// Slot j of column i lies at the column's x and j steps of cardsOffH below secondRowY, one
		// rectangle for every possible card position.
		for (int i = 0; i < rectSecondRow.length; i++) {
			for (int j = 0; j < rectSecondRow[0].length; j++) {
				rectSecondRow[i][j] = new Rectangle(cardsOffW + i * (((Layer) gameScreen.sprCards).getWidth() + cardsOffW), secondRowY + j * cardsOffH,
						((Layer) gameScreen.sprCards).getWidth(), ((Layer) gameScreen.sprCards).getHeight());
			}
		}

		// Centre of the first top-row place, where imgO is drawn once that stack is spent.
		iImgOX = rectFirstRow[0].x + (rectFirstRow[0].width >> 1) - (gameScreen.imgO.getWidth() >> 1);
		iImgOY = rectFirstRow[0].y + (rectFirstRow[0].height >> 1) - (gameScreen.imgO.getHeight() >> 1);
	}
	
	/**
	 * Deals column i with i + 1 cards, all but the top one face down: 28 cards, leaving 24 for
	 * stack slots 1..24 behind the sentinel, so all 52 are used.
	 */
	private void initSolitaire() {

		// Slots 7, 10 and 15 are type 5, which moveHandLeft and moveHandRight step over.
		gPos[0] = 3;
		gPos[1] = 3;
		gPos[2] = 3;
		gPos[3] = 3;
		gPos[4] = 3;
		gPos[5] = 3;
		gPos[6] = 3;
		gPos[7] = 5;
		gPos[8] = 0;
		gPos[9] = 0;
		gPos[10] = 5;
		gPos[11] = 2;
		gPos[12] = 2;
		gPos[13] = 2;
		gPos[14] = 2;
		gPos[15] = 5;

		gColumns = new byte[7][MAX_COLUMN_SIZE];
		gEndStacks = new byte[4][MAX_ENDSTACK_SIZE];
		gStackSolitaire = new byte[MAX_COLUMN_SIZE];

		endStackPositionPosuv = 11;

		for (int i = 0; i <= gColumns.length - 1; i++) {
			for (int j = 0; j < MAX_COLUMN_SIZE; j++) {

				// j <= i gives column i its i + 1 cards, and turnCard(false, ...) hides every one
				// below the top.
				if (j <= i) {
					gColumns[i][j] = getNextCardFromDeck();

					if (j != i) {
						gColumns[i][j] = turnCard(false, gColumns[i][j]);
					}
				} else {
					gColumns[i][j] = BYTE_NULL;
				}
			}
		}

		gStackSolitaire[0] = BYTE_STACKEND;

		for (int i = 1; i < gStackSolitaire.length; i++) {
			gStackSolitaire[i] = getNextCardFromDeck();
		}

		for (int i = 0; i < gEndStacks.length; i++) {
			for (int j = 0; j < gEndStacks[0].length; j++) {
				gEndStacks[i][j] = BYTE_NULL;
			}
		}
	}

	/**
	 * Deals all 52 cards face up: columns 0..3 get seven each and columns 4..7 six each (28 + 24);
	 * free cells and end stacks start empty.
	 */
	private void initFreeCell() {

		// No type-5 gaps here: slots 8..11 are free cells and 12..15 end stacks, so the cursor can
		// visit all 16.
		gPos[0] = 3;
		gPos[1] = 3;
		gPos[2] = 3;
		gPos[3] = 3;
		gPos[4] = 3;
		gPos[5] = 3;
		gPos[6] = 3;
		gPos[7] = 3;
		gPos[8] = 4;
		gPos[9] = 4;
		gPos[10] = 4;
		gPos[11] = 4;
		gPos[12] = 2;
		gPos[13] = 2;
		gPos[14] = 2;
		gPos[15] = 2;

		gColumns = new byte[8][MAX_COLUMN_SIZE];
		gEndStacks = new byte[4][MAX_ENDSTACK_SIZE];
		gFreecells = new byte[4];

		endStackPositionPosuv = 12;

		for (int i = 0; i <= gColumns.length - 1; i++) {
			for (int j = 0; j < MAX_COLUMN_SIZE; j++) {
				if (i < 4) {
					if (j < 7) {
						gColumns[i][j] = getNextCardFromDeck();
					} else {
						gColumns[i][j] = BYTE_NULL;
					}
				} else {
					if (j < 6) {
						gColumns[i][j] = getNextCardFromDeck();
					} else {
						gColumns[i][j] = BYTE_NULL;
					}
				}
			}
		}

		for (int i = 0; i < gEndStacks.length; i++) {
			for (int j = 0; j < gEndStacks[0].length; j++) {
				gEndStacks[i][j] = BYTE_NULL;
			}
		}

		gFreecells[0] = BYTE_NULL;
		gFreecells[1] = BYTE_NULL;
		gFreecells[2] = BYTE_NULL;
		gFreecells[3] = BYTE_NULL;
	}

	/**
	 * Deals 28 cards into seven columns the same way as mode 0, then moves the other 24 into
	 * gStackSpider for the later deals; there are no end stacks.
	 */
	private void initSpider() {

		// Only slot 8, the deal stack, is reachable in the top row; slots 9..15 are type 5.
		gPos[0] = 3;
		gPos[1] = 3;
		gPos[2] = 3;
		gPos[3] = 3;
		gPos[4] = 3;
		gPos[5] = 3;
		gPos[6] = 3;
		gPos[7] = 5;
		gPos[8] = 1;
		gPos[9] = 5;
		gPos[10] = 5;
		gPos[11] = 5;
		gPos[12] = 5;
		gPos[13] = 5;
		gPos[14] = 5;
		gPos[15] = 5;

		gColumns = new byte[7][MAX_COLUMN_SIZE];
		gStackSpider = new byte[24];

		endStackPositionPosuv = 0;

		for (int i = 0; i <= gColumns.length - 1; i++) {
			for (int j = 0; j < MAX_COLUMN_SIZE; j++) {

				if (j <= i) {
					gColumns[i][j] = getNextCardFromDeck();

					if (j != i) {
						gColumns[i][j] = turnCard(false, gColumns[i][j]);
					}
				} else {
					gColumns[i][j] = BYTE_NULL;
				}
			}
		}

		for (int i = 0; i < gStackSpider.length; i++) {
			gStackSpider[i] = getNextCardFromDeck();
		}

		spiderStackStep = 0;
	}

	/**
	 * Resets per-game state after a fresh deal: cursor, selection, waste pointer, timer, history
	 * (every cell -100, meaning no move) and score.
	 */
	public void resetGameBeforePlay() {
		bInstructionFromPause = false;
		iGameOverStep = 0;

		// Mode 1 starts the cursor on the top card of column 0, the other modes on its bottom
		// slot.
		if (gameType == 1) {
			handPositionCurrent = new byte[] { 0, getLastIndexInArray(0, gColumns) };
		} else {
			handPositionCurrent = new byte[] { 0, 0 };
		}

		handPositionOld = new byte[2];

		setHandPosition();

		selectedCards = new byte[13];
		solitaireStackPointer = 0;
		setSelectedCards(null);
		playedSec = 0;

		bTurend = false;

		history = new byte[HIST_SIZE_TOTAL][6];
		for(int i = 0; i < HIST_SIZE_TOTAL; i++) {
			for(int j = 0; j < 6; j++) {
				history[i][j] = (byte) -100;
			}
		}

		// Mode 2 starts at 500 points, which each column drop reduces; the other modes start from
		// 0.
		if (gameType == 2) {
			score = 500;
		} else {
			score = 0;
		}
		calculateTime();
	}

	/**
	 * Same reset for a restored game, taking cursor, origin, waste pointer, time, history and
	 * score from Profile; must follow the board load and calculatePositions because
	 * setHandPosition reads the rectangles.
	 */
	public void resetLoadedGameBeforePlay() {

		bInstructionFromPause = false;
		iGameOverStep = 0;

		handPositionCurrent = new byte[] { 0, 0 };
		handPositionCurrent[0] = Profile.handPositionCurrent[0];
		handPositionCurrent[1] = Profile.handPositionCurrent[1];
		
		handPositionOld = new byte[2];
		handPositionOld[0] = Profile.handPositionOld[0];
		handPositionOld[1] = Profile.handPositionOld[1];

		setHandPosition();

		selectedCards = new byte[13];
		solitaireStackPointer = 0;
		solitaireStackPointer = (byte) Profile.solitaireStackPointer;
		setSelectedCards(null);
		// Profile keeps whole seconds while playedSec is in milliseconds.
		playedSec = (Profile.playedSec * 1000);

		history = new byte[HIST_SIZE_TOTAL][6];
		for(int i = 0; i < HIST_SIZE_TOTAL; i++) {
			for(int j = 0; j < 6; j++) {
				history[i][j] = Profile.history[i][j];
			}
		}
		
		score = Profile.score;
		calculateTime();
	}


	// --------------------------------------------------------------------------------------------

	private void undo() {
		// Reverts the move in history row 0 at a cost of 50 points, then shifts the older rows up
		// and blanks the last; with no recorded move it does nothing. It reads the cards back from
		// the recorded destination, so it relies on the board still matching row 0.
		if(history[0][0] != -100) {
			
			addScore(-50);
			
			// Branches on the move kind in slot 4; slots 0..3 are {from slot, from row, to slot,
			// to row}.
			switch (history[0][4]) {
				case 0: {
					
					// Column-to-column move: every card from the destination row up to the column
					// top goes back to the origin column, so a dropped run returns whole, e.g.
					// three cards dropped at row 4 of column 2 are read from rows 4..6.
					if(history[0][0] < 8) {
						
						byte cards[];
						
						if(gColumns[history[0][2]][history[0][3]+1] == -100) {
							cards = new byte[1];
							cards[0] = gColumns[history[0][2]][history[0][3]];
						} else {
							int poc = 0;
							while(gColumns[history[0][2]][history[0][3] + poc] != -100) poc++;
							
							cards = new byte[poc];
							
							poc = 0;
							while(gColumns[history[0][2]][history[0][3] + poc] != -100) {
								cards[poc] = gColumns[history[0][2]][history[0][3] + poc];
								poc++;
							}
							
						}
						
						if(cards.length == 1) {
							// vratit do povodneho stlpca a vymazat z cieloveho
							gColumns[history[0][0]][history[0][1]] = cards[0];
							gColumns[history[0][2]][history[0][3]] = (byte) -100;
						} else {
							// vratit do povodneho stlpca a vymazat z cieloveho
							for (int i = 0; i < cards.length; i++) {
								gColumns[history[0][0]][history[0][1] + i] = cards[i];
								gColumns[history[0][2]][history[0][3] + i] = BYTE_NULL;
							}
						}
						
						
						// If the move exposed a face-down card (slot 5 is 1), that card is hidden
						// again; with two or more cards below, it is left alone when both of the
						// two cards below are face up.
						if((gameType == 0 || gameType == 2) && history[0][1] > 0) {
							if(history[0][1] > 1) {
								if(!(gColumns[history[0][0]][history[0][1] - 1] >= 0 && gColumns[history[0][0]][history[0][1] - 2] >= 0) && history[0][5] == 1) {
									gColumns[history[0][0]][history[0][1] - 1] = turnCard(false, gColumns[history[0][0]][history[0][1] - 1]);
								}
							} else {
								if(history[0][5] == 1) {
									gColumns[history[0][0]][history[0][1] - 1] = turnCard(false, gColumns[history[0][0]][history[0][1] - 1]);
								}
							}
						}
						
					}
					else {
						
						// From a non-column origin: the mode 0 waste (slot 9) gets the card back
						// at its recorded stack slot and the waste pointer returns to it; other
						// origins put the card back on an end stack or a free cell.
						byte card = gColumns[history[0][2]][history[0][3]];
						
						if(gameType == 0) {
							if(history[0][0] == 9) {
								byte c = gColumns[history[0][2]][history[0][3]];
								gStackSolitaire[history[0][1]]= c;
								gColumns[history[0][2]][history[0][3]] = BYTE_NULL;
								solitaireStackPointer = history[0][1];
							} else {
								gEndStacks[history[0][0] - endStackPositionPosuv][history[0][1]] = card;
								gColumns[history[0][2]][history[0][3]] = BYTE_NULL;
							}
						} else if(gameType == 1) {
							if(history[0][0] < 12) {
								gFreecells[history[0][0] - 8] = card;
								gColumns[history[0][2]][history[0][3]] = BYTE_NULL;
							}
							else {
								gEndStacks[history[0][0] - endStackPositionPosuv][history[0][1]] = card;
								gColumns[history[0][2]][history[0][3]] = BYTE_NULL;
							}
						}
						
					}
					
					break;
				}
				case 1: {
					
					// End-stack destination: the card on the recorded end-stack row goes back to
					// the origin column, free cell, waste slot or other end stack, and a card
					// exposed by the move is hidden again.
					if(history[0][0] < 8) {
						
						byte crd = gEndStacks[history[0][2] - endStackPositionPosuv][history[0][3]];
						
						Logger.l("crd : " + history[0][3]);
						Logger.l("crd : " + history[0][0]);
						Logger.l("crd : " + history[0][1]);
						
						gColumns[history[0][0]][history[0][1]] = crd;
						gEndStacks[history[0][2] - endStackPositionPosuv][history[0][3]] = BYTE_NULL;
						
						if((gameType == 0 || gameType == 2) && history[0][1] > 0 && history[0][5] == 1) {
							gColumns[history[0][0]][history[0][1] - 1] = turnCard(false, gColumns[history[0][0]][history[0][1] - 1]);
						}
						
					} else {
						
						if(gameType == 1) {
							if(history[0][0] < 12) {
								byte crd = gEndStacks[history[0][2] - endStackPositionPosuv][history[0][3]];
								gFreecells[history[0][0] - 8] = crd;
								gEndStacks[history[0][2] - endStackPositionPosuv][history[0][3]] = BYTE_NULL;
							}
						} else if(gameType == 0) {
							if(history[0][0] == 9) {
								gStackSolitaire[history[0][1]]= gEndStacks[history[0][2] - endStackPositionPosuv][history[0][3]];
								gEndStacks[history[0][2] - endStackPositionPosuv][history[0][3]] = BYTE_NULL;
								solitaireStackPointer = history[0][1];
							} else {
								byte crd = gEndStacks[history[0][2] - endStackPositionPosuv][history[0][3]];
								gEndStacks[history[0][0] - endStackPositionPosuv][history[0][1]] = crd;
								gEndStacks[history[0][2] - endStackPositionPosuv][history[0][3]] = BYTE_NULL;
							}
						}
					}
					
					break;
				}
				// Free-cell destination: the card returns to a column, another free cell or an end
				// stack.
				case 2: {
					
					if(history[0][0] < 8) {
						
						byte c = gFreecells[history[0][2] - 8];
						gColumns[history[0][0]][history[0][1]] = c;
						gFreecells[history[0][2] - 8] = BYTE_NULL;
					}
					else if(history[0][0] < 12) {
						byte c = gFreecells[history[0][2] - 8];
						gFreecells[history[0][0] - 8] = c;
						gFreecells[history[0][2] - 8] = BYTE_NULL;
					} else {
						
						byte c = gFreecells[history[0][2] - 8];
						gEndStacks[history[0][0] - endStackPositionPosuv][history[0][1]] = c;
						gFreecells[history[0][2] - 8] = BYTE_NULL;
					}
					
					break;
				}
				// Spider deal: insertCardsBackToSpiderStack takes back the top card of each column
				// the deal reached.
				case 3: {
					insertCardsBackToSpiderStack();
					break;
				}
				default:
					break;
			}
			
			// posuv histiru
			
			for(int i = 0; i < HIST_SIZE_TOTAL - 1; i++) {
				// Drops row 0 by moving rows 1..2 up, so each undo consumes one level and three
				// undos empty the history.
				for(int j = 0; j < 6; j++) {
					history[i][j] = history[i + 1][j];
				}
			}
			for(int i = 0; i < 6; i++) {
				history[HIST_SIZE_TOTAL - 1][i] = (byte) -100;
			}
			
		}
	}

	/**
	 * Pushes a new row 0 and shifts older rows down, dropping the oldest. Must be called after the
	 * cards are placed and after turnCardInColumn, because it reads bTurend and, for end stacks,
	 * the new top index.
	 */
	private void addMoveToHistory(byte type, boolean solitaireStack) {
		
		

		for(int i = HIST_SIZE_TOTAL - 1; i > 0; i--) {
			for(int j = 0; j < 6; j++) {
				history[i][j] = history[i - 1][j];
			}
		}
		history[0][0] = handPositionOld[0];
		
		// Cards from the waste record the stack slot rather than a row, so undo can put them back
		// into gStackSolitaire.
		if(solitaireStack) {
			
			history[0][1] = solitaireStackPointer;
		} else {
			
			history[0][1] = handPositionOld[1];
			
			// The turned flag is set only for a column origin with a card beneath it, outside mode
			// 1.
			if(history[0][0] < 8 && gameType != 1) {
				if(handPositionOld[1] > 0) {
					if(!bTurend) history[0][5] = 0; else history[0][5] = 1;
				}
			} else history[0][5] = 0;
		}
		
		history[0][2] = handPositionCurrent[0];
		
		// For end-stack destinations the row becomes the new top card's index, e.g. 0 after the
		// first card lands on an empty stack, which undo reads back.
		if(gameType == 0 && handPositionCurrent[0] > 10) {
			handPositionCurrent[1] = getLastIndexInArray(handPositionCurrent[0] - endStackPositionPosuv, gEndStacks);
		}
		if(gameType == 1 && handPositionCurrent[0] > 11) {
			handPositionCurrent[1] = getLastIndexInArray(handPositionCurrent[0] - endStackPositionPosuv, gEndStacks);
		}
		
		history[0][3] = handPositionCurrent[1];
		history[0][4] = type;
		
		Logger.l("CARD AFTER HISTORY");
		Logger.a(history);
	}


	/**
	 * Zamiesa karty
	 * */
	private void shuffleCards() {

		// Mode 2 uses values 13..25 four times over, 52 cards from one 13-value block; the other
		// modes use 0..51 once each.
		deck = new byte[52];

		if (gameType == 2) {

			int cnt = 0;
			for (byte i = 0; i < 4; i++) {
				for (byte j = 13; j < 26; j++) {
					deck[cnt] = j;
					cnt++;
				}
			}
		} else {
			for (byte i = 0; i < 52; i++) {
				deck[i] = i;
			}
		}

		// Fisher–Yates style: each position from the end swaps with an index drawn by
		// RandomNum.getRandomUInt(i + 1).
		for (int i = 51; i > 0; i--) {
			int index = RandomNum.getRandomUInt(i + 1);

			byte helper = deck[index];
			deck[index] = deck[i];
			deck[i] = helper;
		}

		deckCardPointer = 0;
	}

	private byte getNextCardFromDeck() {
		// Deals the next shuffled card; reading past the 52nd card throws, and the catch turns
		// that into BYTE_NULL.
		try {

			return deck[deckCardPointer++];
		} catch (Exception e) {
			return BYTE_NULL;
		}

	}

	/**
	 * Face-down cards are stored negated, and since 0 cannot be negated it is stored as -60.
	 * Turning up restores the value (e.g. -17 -> 17, -60 -> 0), adds 5 points in mode 0 and sets
	 * bTurend; turning down does the reverse. A card already on the requested side is returned
	 * with its value unchanged.
	 */
	private byte turnCard(boolean up, byte card) {

		if (up) {
			if (card <= 0) {
				if(gameType == 0) addScore(5);
				bTurend = true;
				if (card == -60) {
					return 0;
				}
				return (byte) (-1 * card);
			} else {
				return card;
			}

		} else {

			if (card >= 0) {
				if (card == 0) {
					return -60;
				}
				bTurend = true;
				return (byte) (-1 * card);
			} else {
				return card;
			}

		}
	}

	// ----- LOGIC METHODS -----

	/**
	 * Vráti index poslednej karty.
	 * */
	private byte getLastIndexInArray(int rowNum, byte[][] arr) {
		// Returns the index of the last card before the first BYTE_NULL, or -1 for an empty row; a
		// full row of 25 stops at the array end and returns 24. Cards after a gap are not counted.
		byte hlp = 0;
		while (arr[rowNum][hlp] != -100) {
			hlp++;
			if (hlp >= arr[rowNum].length)
				break;
		}

		if (hlp == 0)
			return (byte) (hlp - 1);

		return (byte) (hlp - 1);
	}


	private void nextCardInStackSolitaire() {

		// Advances the waste pointer, wrapping from the end to slot 0 at a cost of 100 points and
		// skipping taken slots; slot 0 holds BYTE_STACKEND, so the recursion stops there even when
		// every card is gone.
		solitaireStackPointer++;

		if (solitaireStackPointer == gStackSolitaire.length) {
			solitaireStackPointer = 0;
			addScore(-100);
		}

		if (gStackSolitaire[solitaireStackPointer] == BYTE_NULL) {
			nextCardInStackSolitaire();
		}

		checkLastCardInStackSolitaire();
	}

	private void checkLastCardInStackSolitaire() {
		// Scans the slots after the pointer; any remaining card leaves the flag false.
		bLastCardInStackSolitaire = false;
		for (int i = solitaireStackPointer + 1; i < gStackSolitaire.length; i++) {
			if (gStackSolitaire[i] != BYTE_NULL) {
				bLastCardInStackSolitaire = false;
				return;
			}
		}
		bLastCardInStackSolitaire = true;
	}


	/**
	 * While cards are held the row index sits one past the column top, so it is lowered for the
	 * move methods and raised afterwards, leaving the cursor on the slot where a drop would land.
	 */
	private void moveHand(byte direction) {

		if(selected) handPositionCurrent[1]--;
		
		switch (direction) {
			case 0:
				moveHandLeft();
				break;
			case 1:
				moveHandRight();
				break;
			case 2:
				moveHandUp();

				break;
			case 3:
				moveHandDown();
				break;
			default:
				break;
		}

		if(selected) handPositionCurrent[1]++;
		
		setHandPosition();
	}

	private void setHandYPos() {
		
		// Puts the row index on the place's top card: end stacks and columns use
		// getLastIndexInArray (-1 when empty), single-card places use 0, and other types leave it
		// as is.
		switch (gPos[handPositionCurrent[0]]) {
			case 0: {
				handPositionCurrent[1] = 0;
				break;
			}
			case 1: {
				handPositionCurrent[1] = 0;
				break;
			}
			case 2: {
				
				int pom = (handPositionCurrent[0] - endStackPositionPosuv);
				handPositionCurrent[1] = getLastIndexInArray(pom, gEndStacks);
				break;
			}
			case 3: {
				handPositionCurrent[1] = getLastIndexInArray(handPositionCurrent[0], gColumns);
				break;
			}
			case 4: {
				handPositionCurrent[1] = 0;
				break;
			}
			default:
				break;
		}
	}

	private void moveHandLeft() {

		// Steps one slot left, or two when the neighbour is type 5; from slot 0 it wraps to the
		// mode's last slot (15, 14 or 8).
		if (handPositionCurrent[0] > 0) {
			if (gPos[handPositionCurrent[0] - 1] == 5) {
				handPositionCurrent[0] -= 2;
			} else {
				handPositionCurrent[0]--;
			}

			setHandYPos();
		} else {
			if (gameType == 1) {
				handPositionCurrent[0] = 15;
			} else if(gameType == 0) {
				handPositionCurrent[0] = 14;
			} else if(gameType == 2) {
				handPositionCurrent[0] = 8;
			}
		}

	}

	private void moveHandRight() {

		// At the mode's last slot it wraps to column 0; otherwise it steps right, jumping over a
		// type-5 neighbour, e.g. mode 0 goes 6 -> 8 and 9 -> 11.
		if (handPositionCurrent[0] == 8 && gameType == 2
				|| (handPositionCurrent[0] == 15 && gameType == 1)
				|| (handPositionCurrent[0] == 14 && gameType == 0)) {
			handPositionCurrent[0] = 0;
			setHandYPos();
			return;
		}

		if (handPositionCurrent[0] < gPos.length - 1) {
			if (gPos[handPositionCurrent[0] + 1] == 5) {
				if (gameType == 0 && handPositionCurrent[0] == 14)
					return;
				handPositionCurrent[0] += 2;
			} else {
				handPositionCurrent[0]++;
			}

			setHandYPos();
		}
	}

	private void moveHandUp() {
		
		// Acts only in columns: moves up while canMoveInColumn allows the card above, otherwise
		// leaves the column for the top row, unless more than one card is held.
		if (handPositionCurrent[0] < 8) {

			if (canMoveInColumn()) {
				handPositionCurrent[1]--;
			} else {
				
				if(getSelectedCardsSize() > 1) return;
				
				// OK MOZEME ISST NA VRCHOL
				if (gameType == 0) {
					// Mode 0 columns 0..2 go to the deck (8), or to the waste (9) from columns
					// 1..2 when it shows a card; columns 3..6 go to end stacks 11..14, the places
					// above them.
					if (handPositionCurrent[0] < 3) {
						if (gStackSolitaire[solitaireStackPointer] != BYTE_STACKEND) {
							if (handPositionCurrent[0] > 0)
								handPositionCurrent[0] = 9;
							else
								handPositionCurrent[0] = 8;
						} else
							handPositionCurrent[0] = 8;
					} else {
						handPositionCurrent[0] += 8;
					}
				} else if (gameType == 1) {

					// Mode 1: column c goes to top slot c + 8, the free cell or end stack above
					// it.
					handPositionCurrent[0] += 8;

				} else if (gameType == 2) {
					// Mode 2 goes to the deal stack only with empty hands and deals left.
					if(!selected && spiderStackStep < 4) {
						handPositionCurrent[0] = 8;
					}
				}


				setHandYPos();
			}
		}
	}

	private void moveHandDown() {
		
		// From the top row, slot - 8 returns to the column below (e.g. 13 -> 5); inside a column
		// it moves down until the top card.
		if (handPositionCurrent[0] > 7) {

			handPositionCurrent[0] -= 8;
			setHandYPos();
		} else if (handPositionCurrent[1] < getLastIndexInArray(handPositionCurrent[0], gColumns)) {

			handPositionCurrent[1]++;
		}
	}

	/**
	 * Kontroluje ci mozeme ist na vrch (alebo na dno) stlpca kontroluje ci dam
	 * z vrchu (alebo z dna) stlpca mame kartu vo FoundationsFreeCell.
	 * */
	private boolean canMoveInColumn() {
		
		// Decides whether the cursor may rise to the card above: never while holding cards; mode 1
		// needs the pair to descend by one with opposite colours, mode 2 a descending pair with
		// the upper card face up, mode 0 only a face-up card above. Row 0 returns false.
		if(selected) return false;
		
		if (gameType == 1) {
			if (handPositionCurrent[1] > 0) {
				if (isCardLowerBy1(gColumns[handPositionCurrent[0]][handPositionCurrent[1] - 1], gColumns[handPositionCurrent[0]][handPositionCurrent[1]])
						&& isNextCardOppositeColor(gColumns[handPositionCurrent[0]][handPositionCurrent[1] - 1], gColumns[handPositionCurrent[0]][handPositionCurrent[1]])) {
					return true;
				} else {
					return false;
				}
			}
		} else if (gameType == 2) {
			if (handPositionCurrent[1] > 0) {
				if (isCardLowerBy1(gColumns[handPositionCurrent[0]][handPositionCurrent[1] - 1], gColumns[handPositionCurrent[0]][handPositionCurrent[1]])) {
					if (gColumns[handPositionCurrent[0]][handPositionCurrent[1] - 1] >= 0) {
						return true;
					} else {
						return false;
					}
				}
			}
		} else if (gameType == 0) {
			if (handPositionCurrent[1] > 0) {
				if (gColumns[handPositionCurrent[0]][handPositionCurrent[1] - 1] >= 0) {
					return true;
				} else {
					return false;
				}
			}
		}

		return false;
	}

	
	/**
	 * Counts free cells holding BYTE_NULL.
	 */
	private int getNumOfFreeCells() {
		int cnt = 0;
		for (int i = 0; i < gFreecells.length; i++) {
			if (gFreecells[i] == (byte) -100) cnt++;
		}

		return cnt;
	}
	
	/**
	 * Mode 1 lift limit of empty cells + 1: with 0, 1, 2 or 3 empty cells at most 1, 2, 3 or 4
	 * cards, and with all 4 empty no limit here; other modes are not limited.
	 */
	private boolean isRestrictedFreecellMoreCardsSelection(int cardsSelected) {
		if(gameType == 1) {
			
			switch (getNumOfFreeCells()) {
				case 0:
					if(cardsSelected > 1) return true;
					break;
				case 1:
					if(cardsSelected > 2) return true;
					break;
				case 2:
					if(cardsSelected > 3) return true;
					break;
				case 3:
					if(cardsSelected > 4) return true;
					break;
				default:
					break;
			}
		}

		return false;
	}	
	
	/**
	 * Po stlaceni tlacidla Fire kontroluje ci mozeme vziat dalsiu/e karty na
	 * stlpci.
	 * 
	 * */
	private boolean canSelectMoreCards() {
		// kontrola ci moze vziat dalsie karty


		int count = getLastIndexInArray(handPositionCurrent[0], gColumns) - handPositionCurrent[1];
		
		// Checks the run from the cursor to the column top: count is the number of adjacent pairs,
		// e.g. cursor at row 3 with the top at 6 gives three pairs and four cards. Each pair must
		// descend by one and, outside mode 2, alternate colour.
		if(isRestrictedFreecellMoreCardsSelection(count + 1)) return false;
		
		
		for (int i = 0; i < count; i++) {

			byte first = gColumns[handPositionCurrent[0]][handPositionCurrent[1] + i];
			byte next = gColumns[handPositionCurrent[0]][handPositionCurrent[1] + i + 1];

			// kontrola ci je farebny opak
			if (gameType != 2 && !isNextCardOppositeColor(first, next)) {
				return false;
			}

			// kontrola ci je o jedna mensi
			if (!isCardLowerBy1(first, next)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Po stlaceni tlacidla Fire pozeka na stlpci rucku vlozit karty a
	 * kontrtoluje ci mozeme vlozit kartu na endstack.
	 * 
	 * */
	private boolean canPlaceCardEndStack(byte lstIdx) {
		// lstIdx is the end stack's top index. An empty stack accepts only a value listed in
		// Defs.CARD_A; otherwise the held card must be the top value plus one, e.g. 7 on 6, and
		// the top must be below index 12.
		if (lstIdx == -1) {
			for (int i = 0; i < Defs.CARD_A.length; i++) {
				if (selectedCards[0] == Defs.CARD_A[i]) {
					return true;
				}
			}
		} else {
			// bola vybrana karta vyssie ako eso a niesom na vrchu?
			if (lstIdx < MAX_ENDSTACK_SIZE - 1 && gEndStacks[handPositionCurrent[0] - endStackPositionPosuv][lstIdx] + 1 == selectedCards[0]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Kontroluje ci mozeme vlozit selectedCards do stlpca.
	 * */
	private boolean canPlaceCardColumn() {

		// Mode 0 falls through to the mode 1 rule: row 0 means an empty column, which takes only a
		// value from Defs.CARD_K; otherwise the card below must be one higher and of the other
		// colour. Mode 2 accepts anything on an empty column and otherwise only needs the card
		// below one higher, any colour.
		switch (gameType) {
			case 0:

			case 1: {
				if (handPositionCurrent[1] == 0) { // stlpec je prazdny

					for (int i = 0; i < Defs.CARD_K.length; i++) {
						if (selectedCards[0] == Defs.CARD_K[i]) {
							return true;
						}
					}
					return false;
				} else {
					// kontroluje ci dam je farba opak a ci ide o kartu o 1
					// nizsie
					if (isCardLowerBy1(gColumns[handPositionCurrent[0]][handPositionCurrent[1] - 1], selectedCards[0])) {
						if (isNextCardOppositeColor(gColumns[handPositionCurrent[0]][handPositionCurrent[1] - 1], selectedCards[0])) {
							return true;
						}
					}
				}
				break;
			}
			case 2: {
				if (handPositionCurrent[1] > 0) {
					if (isCardLowerBy1(gColumns[handPositionCurrent[0]][handPositionCurrent[1] - 1], selectedCards[0])) {
						return true;
					}
				} else {
					return true;
				}
			}
		}
		return false;
	}

	// --------------- OSTATNE VYPOCETY -----------------------

	private boolean isRedCard(byte card) {

		// Values 0..12 and 26..38 are red; everything else, negative face-down values included,
		// counts as black.
		if ((card >= 0 && card <= 12) || (card >= 26 && card <= 38)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isBlackCard(byte card) {
		return !isRedCard(card);
	}

	private boolean isNextCardOppositeColor(byte start, byte next) {
		return isRedCard(start) != isRedCard(next);
	}

	private byte getCardSuit(byte card) {

		// Suit is the 13-value block: 0..12 -> 0, 13..25 -> 1, 26..38 -> 2, 39..51 -> 3, above 51
		// -> -1; negative values land in block 0.
		if (card <= 12)
			return 0;
		else if (card <= 25)
			return 1;
		else if (card <= 38)
			return 2;
		else if (card <= 51)
			return 3;
		else
			return -1;
	}

	private void turnCardInColumn() {
		// After cards leave a column, turns the card that was under them face up, with turnCard
		// adding the mode 0 bonus and setting bTurend.
		if (handPositionOld[0] < 8) {
			if (handPositionOld[1] > 0) {
				gColumns[handPositionOld[0]][handPositionOld[1] - 1] = turnCard(true,
						gColumns[handPositionOld[0]][handPositionOld[1] - 1]);
			}
		}
	}

	private boolean isCardLowerBy1(byte start, byte next) {
		
		// True when next sits one position lower than start within a 13-value block, in any block;
		// face-down starts and values in Defs.CARD_A are rejected. Example: start 20 (block 1,
		// position 7) accepts 19, 6, 32 and 45, each at position 6 of its block.
		if(start < 0) return false;
		for(int i = 0; i < 4; i++) {
			if(Defs.CARD_A[i] == start) return false;
		}

		if (next == start - 1) {
			return true;
		} else {
			// Cross-block offsets per block of start: block 0 adds 12, 25 or 38; block 1 subtracts
			// 14 or adds 12 or 25; block 2 adds 12 or subtracts 14 or 27; block 3 subtracts 14, 27
			// or 40.
			switch (getCardSuit(start)) {
				case 0: {
					for (int i = 1; i <= 3; i++) {
						if (next == start + (i * 13) - 1) {
							return true;
						}
					}
					break;
				}
				case 1: {
					if (next == (start) - 14) {
						return true;
					}

					if (next == (start) + 12) {
						return true;
					}

					if (next == (start) + 25) {
						return true;
					}
					break;
				}
				case 2: {
					if (next == (start) + 12) {
						return true;
					}
					if (next == (start) - 14) {
						return true;
					}
					if (next == (start) - 27) {
						return true;
					}
					break;
				}
				case 3: {
					for (int i = 1; i <= 3; i++) {
						if (next == start - (i * 13) - 1) {
							return true;
						}
					}
					break;
				}
				default:
					break;
			}
		}

		return false;
	}

	private void repairHandCoords() {
		// After a drop, moves the cursor back onto the column top, ending the one-past-top
		// position used while holding.
		if (handPositionCurrent[0] < 8) handPositionCurrent[1] = getLastIndexInArray(handPositionCurrent[0], gColumns);
	}

	private void setHandPosition() {

		// Column slots take their slot rectangle, with row -1 (empty column) using slot 0; top-row
		// slots take the x of their place and firstRowY.
		if (handPositionCurrent[0] < 8) {
			
			
			
			if(handPositionCurrent[1] == -1) {
				handPositionX = rectSecondRow[handPositionCurrent[0]][0].x;
				handPositionY = rectSecondRow[handPositionCurrent[0]][0].y;
				
			} else  {
				handPositionX = rectSecondRow[handPositionCurrent[0]][handPositionCurrent[1]].x;
				handPositionY = rectSecondRow[handPositionCurrent[0]][handPositionCurrent[1]].y;
			}
			
		} else {
			// Mode 0 maps slots 8, 9 and 11..14 onto places 0..5, skipping type-5 slot 10.
			if (gameType == 0) {
				if (handPositionCurrent[0] == 8) {
					handPositionX = rectFirstRow[0].x;
				} else if (handPositionCurrent[0] == 9) {
					handPositionX = rectFirstRow[1].x;
				} else if (handPositionCurrent[0] == 11) {
					handPositionX = rectFirstRow[2].x;
				} else if (handPositionCurrent[0] == 12) {
					handPositionX = rectFirstRow[3].x;
				} else if (handPositionCurrent[0] == 13) {
					handPositionX = rectFirstRow[4].x;
				} else if (handPositionCurrent[0] == 14) {
					handPositionX = rectFirstRow[5].x;
				}
			} else if (gameType == 1) {
				handPositionX = rectFirstRow[handPositionCurrent[0] - 8].x;
			} else if (gameType == 2) {
				
				// Points at the rightmost remaining back: with spiderStackStep 1 the three backs
				// sit at 0, 1 and 2 stack steps, so the cursor x is 2 steps in.
				if(spiderStackStep < 4) {
					handPositionX = (rectFirstRow[0].x  + ((3 - spiderStackStep) * stackOffX));
				} else {
					handPositionX = rectFirstRow[0].x;
				}

			}
			handPositionY = firstRowY;
		}

	}

	public void keyReleased(int keyCode) {
		
		// Dispatches on gameScreen.subScreen; the tutorial reached from the pause menu returns to
		// pause on the right soft key, while the one shown before play starts the game on the left
		// soft key.
		switch (gameScreen.subScreen) {
			case 0: { // tutorial
				
				if(bInstructionFromPause) {
					if (Keys.isFKRightCode(keyCode)) {
						gameScreen.nextScreen(2, 3);

						gameScreen.bAnimationIn = true;
						iTutorialShiftY = 0;
						bInstructionFromPause = false;
					}
				} else {
					
					if (Keys.isFKLeftCode(keyCode)) {
						iTutorialShiftY = 0;
						gameScreen.nextScreen(2, 1);

					} 
				}
				
				break;
			}
			case 1: { // game
				
				if (!gameScreen.bStart) {
					
					// Action codes 3, 4, 1 and 2 move the cursor left, right, up and down
					// (moveHand 0..3); code 5 picks up or drops.
					if(Keys.isActionGeneratedByKey(3, keyCode)) {
						moveHand((byte) 0);
					} else
					if(Keys.isActionGeneratedByKey(4, keyCode)) {
						moveHand((byte) 1);
					} else
					if(Keys.isActionGeneratedByKey(1, keyCode)) {
						moveHand((byte) 2);
					} else
					if(Keys.isActionGeneratedByKey(2, keyCode)) {
						moveHand((byte) 3);
					} else
					if (Keys.isActionGeneratedByKey(5, keyCode)) {
						doActionFire();
					}else if(Keys.isFKLeftCode(keyCode)) {
						// Undo must see the board without held cards, so any are put back first.
						if(selected) addCardBackToOldPosition();
						selected = false;
						undo();
					}else if(Keys.isFKRightCode(keyCode)) {
						// Opens pause and saves; saveGame returns held cards first, so the saved
						// board is complete.
						gameScreen.bAnimationIn = true;
						gameScreen.playMusic(Sounds.MUSIC_MENU, -1);
						gameScreen.nextScreen(2, 3);
						saveGame();
					}  
				} else {
					
					// While bStart shows the instructions over the game, the left soft key
					// dismisses them and starts the game music.
					if(Keys.isFKLeftCode(keyCode)) {
						iTutorialShiftY = 0;
						
						gameScreen.bStart = false;
						gameScreen.playMusic(Sounds.MUSIC_GAME, -1);
					}
				}

				break;
			}
			case 2: { // game over

				if (Keys.isFKRightCode(keyCode)) {
					gameScreen.playMusic(Sounds.MUSIC_MENU, -1);
					gameScreen.nextScreen(1, 0);

				} else
				if (Keys.isFKLeftCode(keyCode)) {
					// The left soft key on game over deals a new game of the same mode.
					initGame(gameType);
					gameScreen.playMusic(Sounds.MUSIC_GAME, -1);
					gameScreen.nextScreen(2, 1);
					bRestart = false;
				}

				break;
			}
			case 3: { // pause
				
				if(Keys.isActionGeneratedByKey(1, keyCode)) {
					gameScreen.changeSelectedMenuItem(-1);
				} else
				if(Keys.isActionGeneratedByKey(2, keyCode)) {
					gameScreen.changeSelectedMenuItem(1);
				} else
				if (Keys.isFKRightCode(keyCode)) {
					gameScreen.setAnimOutVars(2, 1);
					gameScreen.playMusic(Sounds.MUSIC_GAME, -1);
				} else
				if (Keys.isFKLeftCode(keyCode)) {
					gameScreen.changeSound();
				} else
				if(Keys.isActionGeneratedByKey(5, keyCode)) {
					
					// Fire opens the highlighted pause item: the instructions, or the confirmation
					// subscreen titled for restarting or for quitting.
					switch (gameScreen.iSelectedMenuItem) {
						case ID_PAUSE_INSTRUCTIONS: {
							
							bInstructionFromPause = true;
							gameScreen.setAnimOutVars(2, 0);
							
							break;
						}
						case ID_PAUSE_RESTART:
							bRestart = true;
							
							gameScreen.sTextTitle = Resources.resTexts[0].getHashedString(35);
							gameScreen.setTitleCenter(gameScreen.sTextTitle);
							gameScreen.setAnimOutVars(2, 4);

							break;
						case ID_PAUSE_QUIT_TO_MENU:
							gameScreen.sTextTitle = Resources.resTexts[0].getHashedString(14);
							gameScreen.setTitleCenter(gameScreen.sTextTitle);
							gameScreen.setAnimOutVars(2, 4);

							break;
						default:
							break;
					}
				}
				
				break;
			}
			case 4: { // confirmation
				if (Keys.isFKLeftCode(keyCode)) {

					// Confirming: a restart deals anew and shows the instructions first; a pending
					// saved game is restored through getSavedGameType and loadGame; otherwise play
					// is left for the menu.
					if(bRestart) {
						initGame(gameType);
						gameScreen.bStart = true;
						gameScreen.nextScreen(2, 1);
						bRestart = false;
					} else if(bContinueSavedGame) {
						bContinueSavedGame = false;
						loadGame(getSavedGameType());
						gameScreen.playMusic(Sounds.MUSIC_GAME, -1);
						gameScreen.nextScreen(2, 1);
					} else {
						gameScreen.nextScreen(1, 0);
					}
				} else
				if (Keys.isFKRightCode(keyCode)) {

					// Declining returns to pause, or, when a saved game was offered, starts a new
					// game instead.
					if(!bContinueSavedGame) {
						gameScreen.bAnimationIn = true;
						gameScreen.nextScreen(2, 3);
						bRestart = false;
					} else {
						bContinueSavedGame = false;
						initGame(gameType);
						gameScreen.bStart = true;
						gameScreen.nextScreen(2, 1);
						bRestart = false;
					}
				}

				break;
			}
			default:
				break;
		}
	}

	public void pointerPressed(int x, int y) {
		// A press begins a pick-up: any held cards are put back first so every press starts
		// empty-handed, and the hand is centred on the touch point.
		if(!gameScreen.bStart) {
			handPositionX = x - iCardCenterX;
			handPositionY = y - iCardCenterY;
			
			if(selected) addCardBackToOldPosition();
			selected = false;
			bBack = false;
			
			// The first place has a wider hit area, reaching the left and top screen edges and
			// half a gap past its card; firing there draws in mode 0, deals in mode 2 and lifts
			// free cell 0's card in mode 1.
			if ((x >= 0 && x <= rectFirstRow[0].x + rectFirstRow[0].width + (cardsOffW >> 1))
					&& (y >= 0 && y <= rectFirstRow[0].y + rectFirstRow[0].height + (cardsOffsetY >> 1))) {
				selected = false;
	
				handPositionCurrent[0] = 8;
				doActionFire();
				
				return;
			}
	
			// Other top-row places map to slot 8 + i, plus one in mode 0 past the waste so slot 10
			// is skipped; end stacks also get their top index so the top card is lifted.
			for (int i = 1; i < rectFirstRow.length; i++) {
				if ((x >= rectFirstRow[i].x - (cardsOffW >> 1) && x <= rectFirstRow[i].x + rectFirstRow[i].width
						+ (cardsOffW >> 1))
						&& (y >= rectFirstRow[i].y - (cardsOffsetY >> 1) && y <= rectFirstRow[i].y
								+ rectFirstRow[i].height + (cardsOffsetY >> 1))) {
					selected = false;
	
					int off = 0;
					if (gameType == 0 && i > 1) {
						off++;
					}
	
					handPositionCurrent[0] = (byte) (8 + i + off);
					
					if(i > 1 && gameType == 0) {
						handPositionCurrent[1] = getLastIndexInArray(i - 2, gEndStacks);
					}
					
					if(i> 3 && gameType == 1) {
						handPositionCurrent[1] = getLastIndexInArray(i - 4, gEndStacks);
					}
					
					doActionFire();
					
					return;
				}
			}
	
			// Column slots overlap, so the loop keeps the last match that holds a card, which is
			// the card painted on top.
			boolean bFound = false;
			
			for (int i = 0; i < rectSecondRow.length; i++) {
				for (int j = 0; j < rectSecondRow[i].length; j++) {
					if (rectSecondRow[i][j].contains(x, y)) {
	
						if (gColumns[i][j] != BYTE_NULL) {
							handPositionCurrent[0] = (byte) i;
							handPositionCurrent[1] = (byte) j;
							bFound = true;
						}
					}
				}
			}
			
			if(bFound) {
				doActionFire();
			}
		}
	}
	
	public void pointerDragged(int x, int y) {
		
		if(!gameScreen.bStart) {
			handPositionX = x - iCardCenterX;
			handPositionY = y - iCardCenterY;
		
			// Dragging into the edge margin (one gap wide at the sides, a quarter card at top and
			// bottom) puts the held cards back once, and bBack blocks repeats until the next press
			// or release.
			if (((y <= cardsOffsetY || x <= cardsOffW) || (y >= MainCanvas.HEIGHT - cardsOffsetY || x >= MainCanvas.WIDTH - cardsOffW)) && selected && !bBack) {
				selected = false;
				bBack = true;
				
				addCardBackToOldPosition();
			}
		}
		
	}
	
	public void pointerReleased(int x, int y) {
		
		Logger.l("released x: " + x + " y: " + y);
		
		// Releases mirror keyReleased through the on-screen buttons; in the game subscreen a
		// release while holding is the drop of a drag begun in pointerPressed.
		switch (gameScreen.subScreen) {
			case 0: { // tutorial
				
				if(bInstructionFromPause) {
					if(gameScreen.isRightButtonPressed(x, y)) {
						
						gameScreen.nextScreen(2, 3);

						gameScreen.bAnimationIn = true;
						iTutorialShiftY = 0;
						bInstructionFromPause = false;
					}
				} else {
					
					if(gameScreen.isLeftButtonPressed(x, y)) {
						iTutorialShiftY = 0;
						gameScreen.nextScreen(2, 1);

					} 
				}
				
				break;
			}
			case 1: { // game
				
				if (!gameScreen.bStart) {
					
					// Buttons react only with empty hands, so releasing a dragged card over them
					// goes on to the drop logic.
					if(!selected) {
					
						if (gameScreen.isLeftButtonPressed(x, y)) {
							undo();
							
							return;
						}else if(gameScreen.isRightButtonPressed(x, y)) {
							gameScreen.bAnimationIn = true;
							gameScreen.playMusic(Sounds.MUSIC_MENU, -1);
							gameScreen.nextScreen(2, 3);
							saveGame();
							
							return;
						}  
					}
					
					if(selected) {
						
						bBack = false;
						handPositionX = x - iCardCenterX;
						handPositionY = y - iCardCenterY;
						
						// Top-row drop targets use the same slot mapping as pointerPressed; slot 8
						// is not a drop target in modes 0 and 2.
						for (int i = 0; i < rectFirstRow.length; i++) {
							if (rectFirstRow[i].contains(x, y)) {
								
								int off = 0;
								if (i > 1 && gameType == 0) {
									off++;
								}
								handPositionCurrent[0] = (byte) (8 + i + off);
								
								if(i > 1 && gameType == 0) {
									handPositionCurrent[1] = getLastIndexInArray(i - 2, gEndStacks);
								}
								
								if(i> 3 && gameType == 1) {
									handPositionCurrent[1] = getLastIndexInArray(i - 4, gEndStacks);
								}
								
								if(handPositionCurrent[0] == 8 && (gameType == 0 || gameType == 2)) {
									continue;
								}
								
								doActionFire();
								return;
							}
						}
						// Any slot of a column targets the slot just above its top card, so
						// releasing anywhere on a column stacks onto it.
						for (int i = 0; i < rectSecondRow.length; i++) {
							for (int j = 0; j < rectSecondRow[i].length; j++) {
								if (rectSecondRow[i][j].contains(x, y)) {

									handPositionCurrent[0] = (byte) i;
									handPositionCurrent[1] = (byte)( getLastIndexInArray(i, gColumns) + 1 );
									
									doActionFire();
									return;
								}
							}
						}
						
						Logger.l("volam back");
						// Released outside every target: the held cards return to where they were
						// lifted.
						addCardBackToOldPosition();
						selected = false;
						
					}
				} else {
					
					if(gameScreen.isLeftButtonPressed(x, y)) {
						iTutorialShiftY = 0;
						
						gameScreen.bStart = false;
						gameScreen.playMusic(Sounds.MUSIC_GAME, -1);
					}
				}

				break;
			}
			case 2: { // game over

				if(gameScreen.isRightButtonPressed(x, y)) {
					gameScreen.playMusic(Sounds.MUSIC_MENU, -1);
					gameScreen.nextScreen(1, 0);

				} else
				if(gameScreen.isLeftButtonPressed(x, y)) {
					initGame(gameType);
					gameScreen.playMusic(Sounds.MUSIC_GAME, -1);
					gameScreen.nextScreen(2, 1);
					bRestart = false;
				}

				break;
			}
			case 3: { // pause
				if(gameScreen.isRightButtonPressed(x, y)) {
					gameScreen.setAnimOutVars(2, 1);
					gameScreen.playMusic(Sounds.MUSIC_GAME, -1);
				} else
				if(gameScreen.isLeftButtonPressed(x, y)) {
					gameScreen.changeSound();
				} 
				
				// A hit on a pause item also sets the highlighted index before acting on it.
				for(int i = 0; i < rectPauseItems.length; i++) {
					if(rectPauseItems[i].contains(x, y)) {
						
						gameScreen.iSelectedMenuItem = i;
						switch (i) {
							case ID_PAUSE_INSTRUCTIONS: {
								
								bInstructionFromPause = true;
								gameScreen.setAnimOutVars(2, 0);
								
								break;
							}
							case ID_PAUSE_RESTART:
								bRestart = true;
								
								gameScreen.sTextTitle = Resources.resTexts[0].getHashedString(35);
								gameScreen.setTitleCenter(gameScreen.sTextTitle);
								gameScreen.setAnimOutVars(2, 4);

								break;
							case ID_PAUSE_QUIT_TO_MENU:
								gameScreen.sTextTitle = Resources.resTexts[0].getHashedString(14);
								gameScreen.setTitleCenter(gameScreen.sTextTitle);
								gameScreen.setAnimOutVars(2, 4);

								break;
							default:
								break;
						}
					}
				}
				
				break;
			}
			case 4: { // confirmation
				if (gameScreen.isLeftButtonPressed(x, y)) {

					// Touch confirmation follows the key version, except that a pending saved game
					// here only clears the flag and returns to the game subscreen.
					if(bRestart) {
						initGame(gameType);
						gameScreen.bStart = true;
						gameScreen.nextScreen(2, 1);
						bRestart = false;
					} else if(bContinueSavedGame) {
						bContinueSavedGame = false;
						gameScreen.playMusic(Sounds.MUSIC_GAME, -1);
						gameScreen.nextScreen(2, 1);
					} else {
						gameScreen.nextScreen(1, 0);
					}
				} else
				if (gameScreen.isRightButtonPressed(x, y)) {

					if(!bContinueSavedGame) {
						gameScreen.bAnimationIn = true;
						gameScreen.nextScreen(2, 3);
						bRestart = false;
					} else {
						bContinueSavedGame = false;
						initGame(gameType);
						gameScreen.bStart = true;
						gameScreen.nextScreen(2, 1);
						bRestart = false;
					}
				}

				break;
			}
			default:
				break;
		}
	}
	
	
	
	/**
	 * Shared pick-up or drop step for keys and pointers; bTurend is cleared first so history
	 * records only a flip made by this action.
	 */
	private void doActionFire() {
		
		Logger.l("HPC: " + handPositionCurrent[0] + " " + handPositionCurrent[1]);
		Logger.l("HPO: " + handPositionOld[0] + " " + handPositionOld[1]);
		
		bTurend = false;
		// Holding: the mode's drop method places the cards or returns them, then the selection is
		// cleared, the cursor goes back onto the column top and the end check runs; mode 2 also
		// removes completed runs.
		if (selected) { // snazim sa polozit kartu

			if (gameType == 0) {
				actionEndSolitaire();
			} else if (gameType == 2) {
				actionEndSpider();
				checkRemoveCards();
			} else if (gameType == 1) {
				actionEndFreecell();
			}

			selected = false;
			repairHandCoords();
			setHandPosition();

			checkGameOver();

		} else {
			
			// Empty hands: the mode's pick-up method may fill selectedCards and set selected.
			if (gameType == 0) {
				actionSolitaire();
			} else if (gameType == 2) {
				actionSpider();
			} else if (gameType == 1) {
				actionFreecell();
			}
		}
	}

	private void checkGameOver() {
		// The game ends when every column's bottom slot is empty; cards elsewhere are not checked.
		for(int i = 0; i < gColumns.length; i++) {
			if(gColumns[i][0] != -100) return;
		}
		
		gameOver();
	}
	
	private void gameOver() {
		
		gameScreen.playMusic(Sounds.MUSIC_GAMEOVER, 1);

		gameScreen.nextScreen(2, 2);
	}
	
	private void checkRemoveCards() {
		
		// Removes each column sequence 25, 24 ... 13 on consecutive slots, the full value block
		// mode 2 deals, for 100 points, then turns up the card beneath it.
		bRemove = false;
		for(int i = 0; i < gColumns.length; i++) {
			for(int j = 0; j < gColumns[i].length; j++) {
				// a full run needs 13 cards starting at j
				if(gColumns[i][j] == 25 && j + 12 < gColumns[i].length) {
					boolean pom = true;
					for(int k = 1; k < 13; k++) {
						if(gColumns[i][j + k] != 25 - k) pom = false;
					}
					if(pom) {
						addScore(100);
						for(int k = 0; k < 13; k++) {
							gColumns[i][j + k] = BYTE_NULL;
						}
						
						if(j > 0) gColumns[i][j - 1] = turnCard(true, gColumns[i][j - 1]);
					}
				}
			}
		}
		
	}
	
	// ---------------- VYBER KARTY ---------------------------

	/**
	 * Vyberie kartu z columns.
	 * 
	 * */
	private void selectCardFromColumns() {

		// Lifts the top card when the cursor is on it, or the whole run from the cursor up when
		// canSelectMoreCards allows; lifted slots become BYTE_NULL and the cursor is saved as
		// origin. An empty column (-1) or a refused run lifts nothing.
		byte topIdx = getLastIndexInArray(handPositionCurrent[0], gColumns);
		if (topIdx != -1) { // -1 je prazdny stlpec

			if (handPositionCurrent[1] == topIdx) {

				setSelectedCards(new byte[] { gColumns[handPositionCurrent[0]][topIdx] });
				gColumns[handPositionCurrent[0]][topIdx] = BYTE_NULL;

				setSelectedCardOldPosition();

			} else if (handPositionCurrent[1] < topIdx) {
				if (canSelectMoreCards()) {
					// Run length, e.g. cursor row 2 with the top at row 5 lifts 4 cards.
					int cout = topIdx - handPositionCurrent[1] + 1;
					byte[] tmp = new byte[cout];
					
					for (int i = 0; i < cout; i++) {
						tmp[i] = gColumns[handPositionCurrent[0]][handPositionCurrent[1] + i];
						gColumns[handPositionCurrent[0]][handPositionCurrent[1] + i] = BYTE_NULL;
					}
					setSelectedCards(tmp);
					setSelectedCardOldPosition();

				}
			}
		}
	}

	/**
	 * Vyberie kartu z endstack.
	 * 
	 * */
	private void selectCardFromEndStack() {
		// Lifts only the top card of the end stack under the cursor; an empty stack lifts nothing.
		byte topIdx = getLastIndexInArray(handPositionCurrent[0] - endStackPositionPosuv, gEndStacks);

		if (topIdx != -1) {
			setSelectedCards(new byte[] { gEndStacks[handPositionCurrent[0] - endStackPositionPosuv][topIdx] });
			gEndStacks[handPositionCurrent[0] - endStackPositionPosuv][topIdx] = BYTE_NULL;
			setSelectedCardOldPosition();
		}
	}
	
	// --------------------- POLOZENIE KARTY ------------------------------
	
	/**
	 * Vlozi kartu (selectedCards[0]) do endstack.
	 * */
	private void insertCardToEndStack() {
		
		// More than one held card never goes onto an end stack; they are returned.
		if (getSelectedCardsSize() > 1) {
			addCardBackToOldPosition();
		} else {
			byte lstIdx = getLastIndexInArray(handPositionCurrent[0] - endStackPositionPosuv, gEndStacks);

			if (canPlaceCardEndStack(lstIdx)) {
				
				// Ten points only when the card comes from another place, so putting a card back
				// on the stack it came from scores nothing and records no history.
				if((gameType == 1 || gameType == 0) && handPositionCurrent[0] != handPositionOld[0]) {
					addScore(10);
				}
				
				if (lstIdx == -1) {
					lstIdx = 0;
					gEndStacks[handPositionCurrent[0] - endStackPositionPosuv][lstIdx] = selectedCards[0];
				} else {
					gEndStacks[handPositionCurrent[0] - endStackPositionPosuv][lstIdx + 1] = selectedCards[0];
				}
				
				turnCardInColumn();
				
				// From the deck or waste slots the history is written before the waste pointer
				// steps back, so it records the slot the card left; the pointer then walks down
				// past taken slots to the previous card or the sentinel.
				if(gameType == 0 && (handPositionOld[0] == 8 || (handPositionOld[0] == 9))) {
					// vlozil kartu zo stacku
					if(handPositionCurrent[0] != handPositionOld[0])
						addMoveToHistory((byte) 1, true);

					if(solitaireStackPointer > 0) solitaireStackPointer--;
					while(gStackSolitaire[solitaireStackPointer] == BYTE_NULL) solitaireStackPointer--;
				} else {
					if(handPositionCurrent[0] != handPositionOld[0])
						addMoveToHistory((byte) 1, false);
				}
			} else {
				addCardBackToOldPosition();
			}
		}
	}
	
	/**
	 * Vlozi selectedCards do stlpca.
	 * */
	private void insertCardsToColumn() {


		// Places the held cards from the cursor row upward; scoring is -1 per mode 2 drop, -15 in
		// mode 0 for a card taken off an end stack and +5 for a mode 0 card from the stack. A
		// refused drop returns the cards.
		if (canPlaceCardColumn()) {
			
			if(gameType == 2) {
				addScore(-1);
			}
			
			if(gameType == 0 && handPositionOld[0] > 10) {
				addScore(-15);
			}
			
			for (int i = 0; i < getSelectedCardsSize(); i++) {
				gColumns[handPositionCurrent[0]][handPositionCurrent[1] + i] = selectedCards[i];
			}
			
			
			// Flipping before the history push lets addMoveToHistory record the exposed card.
			if(gameType == 0 || gameType == 2) turnCardInColumn();
			
			// As in insertCardToEndStack, the stack slot is recorded before the waste pointer
			// steps back.
			if(gameType == 0 && (handPositionOld[0] == 8 || (handPositionOld[0] == 9))) {
				addMoveToHistory((byte) 0, true);
				if(solitaireStackPointer > 0) solitaireStackPointer--;
				while(gStackSolitaire[solitaireStackPointer] == BYTE_NULL) solitaireStackPointer--;
				addScore(5);
			} else {
				if(handPositionCurrent[0] != handPositionOld[0])
					addMoveToHistory((byte) 0, false);
			}
			
		} else {
			addCardBackToOldPosition();
		}
	}
	
	// ---------------------------------------------------------
	
	private void actionSolitaire() {
		// Mode 0 pick-up by cursor slot: 8 draws the next waste card and marks 8 as origin, 9
		// lifts the waste card unless the sentinel is showing, 11..14 lift an end-stack top, and
		// columns lift a card or run.
		Logger.mS("actionSolitaire");
		if (handPositionCurrent[0] == 8) {

			nextCardInStackSolitaire();
			handPositionOld[0] = 8;

		} else if (handPositionCurrent[0] == 9) {
			if (gStackSolitaire[solitaireStackPointer] != BYTE_STACKEND) {

				setSelectedCards(new byte[] { gStackSolitaire[solitaireStackPointer] });

				gStackSolitaire[solitaireStackPointer] = BYTE_NULL;
				setSelectedCardOldPosition();
			}
		} else if (handPositionCurrent[0] > 10) {
			selectCardFromEndStack();
		} else if (handPositionCurrent[0] < 8) {
			selectCardFromColumns();
		}
	}

	private void actionEndSolitaire() {
		// Dropping on the deck or waste is refused; end stacks and columns try to place. The
		// selection is cleared in every case.
		if (handPositionCurrent[0] == 8 || handPositionCurrent[0] == 9 ) {
			addCardBackToOldPosition();
		} else if (handPositionCurrent[0] > 10) {
			insertCardToEndStack();
		} else if (handPositionCurrent[0] < 8) {
			insertCardsToColumn();
		}

		setSelectedCards(null);
	}

	private void actionFreecell() {

		// Mode 1 pick-up: slots 8..11 lift a free-cell card, 12..15 an end-stack top, columns a
		// card or run.
		if (handPositionCurrent[0] > 7 && handPositionCurrent[0] < 12) {

			if (gFreecells[handPositionCurrent[0] - 8] != BYTE_NULL) {

				setSelectedCards(new byte[] { gFreecells[handPositionCurrent[0] - 8] });
				gFreecells[handPositionCurrent[0] - 8] = BYTE_NULL;
				setSelectedCardOldPosition();
			}
		} else if (handPositionCurrent[0] > 11) {
			selectCardFromEndStack();
		} else if (handPositionCurrent[0] < 8) {
			selectCardFromColumns();
		}
	}

	private void actionEndFreecell() {
		// A free cell takes a single card and only when empty; runs and occupied cells send the
		// cards back.
		if (handPositionCurrent[0] > 11) {
			insertCardToEndStack();
		} else if (handPositionCurrent[0] < 8) {
			insertCardsToColumn();
		} else {
			// freecell
			if (gFreecells[handPositionCurrent[0] - 8] == BYTE_NULL && getSelectedCardsSize() == 1) {

				gFreecells[handPositionCurrent[0] - 8] = selectedCards[0];
				
				// Parking a card in a free cell changes no score.
				addMoveToHistory((byte) 2, false);

			} else {
				addCardBackToOldPosition();
			}
		}

		setSelectedCards(null);
	}

	// ---------------------------------------------------------

	private void actionSpider() {
		// The deal stack deals only when no column is empty; every other slot lifts from a column.
		if (handPositionCurrent[0] == 8) {
			if(canInsertFromSpiderStack()) {
				insertCardsFromSpiderStack();
				setHandPosition();
			}
			
			
		} else {
			selectCardFromColumns();
		}
	}

	private boolean canInsertFromSpiderStack() {
		for(int i = 0; i < gColumns.length; i++) {
			if(gColumns[i][0] == (byte) -100) return false;
		}
		
		return true;
	}

	private void actionEndSpider() {
		// Only column drops arise here: moveHandUp leaves mode 2 columns only with empty hands and
		// pointerReleased skips slot 8.
		if (handPositionCurrent[0] < 8) {
			insertCardsToColumn();
		}

		setSelectedCards(null);
	}

	private void insertCardsFromSpiderStack() {
		
		// Each deal puts the next seven cards on the column tops: with 24 cards, deals 0..2 use
		// positions 0..20 and deal 3 reaches position 24 after three columns, so the last deal
		// gives three cards. The step counter and a history row follow each deal; after four deals
		// nothing happens.
		if(spiderStackStep > 3) return;
		
		for (int i = 0; i < gColumns.length; i++) {

			int pointer = i + (spiderStackStep * gColumns.length);
			
			if (pointer >= gStackSpider.length) {
				spiderStackStep++;
				addMoveToHistory((byte) 3, false);
				return;
			}

			gColumns[i][getLastIndexInArray(i, gColumns) + 1] = gStackSpider[pointer];
			gStackSpider[pointer] = BYTE_NULL;
		}
		spiderStackStep++;
		addMoveToHistory((byte) 3, false);
	}
	
	/**
	 * Reverses the last deal by taking back the top card of each column it reached: three columns
	 * for the fourth deal, seven otherwise.
	 */
	private void insertCardsBackToSpiderStack() {
		spiderStackStep--;
		if(spiderStackStep < 0) spiderStackStep = 0;
		
		if(spiderStackStep == 3) {
			for (int i = 0; i < 3; i++) {
				int pointer = i + (spiderStackStep * gColumns.length);
				gStackSpider[pointer] = gColumns[i][getLastIndexInArray(i, gColumns)];
				gColumns[i][getLastIndexInArray(i, gColumns)] = BYTE_NULL;
			}
		} else {
		
			for (int i = 0; i < gColumns.length; i++) {
				int pointer = i + (spiderStackStep * gColumns.length);
	
				gStackSpider[pointer] = gColumns[i][getLastIndexInArray(i, gColumns)];
				gColumns[i][getLastIndexInArray(i, gColumns)] = BYTE_NULL;
			}
		}
	}

	// ---------- OLD POSITION --------------
	private void addCardBackToOldPosition() {

		// Returns held cards to handPositionOld: a column gets them back from the recorded row, a
		// free cell or end stack gets the single card, and the mode 0 waste gets it at the current
		// pointer.
		switch (gameType) {
			case 0: {
				if (handPositionOld[0] == 9) {

					gStackSolitaire[solitaireStackPointer] = selectedCards[0];
				} else if (handPositionOld[0] > 10) {
					
					Logger.l("tu idem vlozit");
					Logger.l("HPO0 " + handPositionOld[0]);
					Logger.l("HPO1 " + handPositionOld[1]);
					
					gEndStacks[handPositionOld[0] - endStackPositionPosuv][getLastIndexInArray((handPositionOld[0] - endStackPositionPosuv), gEndStacks)
							+ 1] = selectedCards[0];
				} else if (handPositionOld[0] < 8) {
					for (int i = 0; i < getSelectedCardsSize(); i++) {
						gColumns[handPositionOld[0]][handPositionOld[1] + i] = selectedCards[i];
					}
				}
				break;
			}
			case 1: {
				if (handPositionOld[0] < 8) {
					for (int i = 0; i < getSelectedCardsSize(); i++) {
						gColumns[handPositionOld[0]][handPositionOld[1] + i] = selectedCards[i];
					}
				} else if (handPositionOld[0] < 12) {
					gFreecells[handPositionOld[0] - 8] = selectedCards[0];
				} else {
					gEndStacks[handPositionOld[0] - endStackPositionPosuv][getLastIndexInArray((handPositionOld[0] - endStackPositionPosuv), gEndStacks)
							+ 1] = selectedCards[0];
				}
				break;
			}
			case 2: {
				if (handPositionOld[0] < 8) {
					for (int i = 0; i < getSelectedCardsSize(); i++) {
						gColumns[handPositionOld[0]][handPositionOld[1] + i] = selectedCards[i];
					}
				}
				break;
			}
			default:
				break;
		}
	}

	// ---------- CARDS SELECTED -------------

	private void setSelectedCards(byte cards[]) {

		// Copies the cards and pads the rest with BYTE_NULL; only a non-null array sets selected,
		// while null just blanks the array and leaves the flag to the caller.
		if (cards != null) {
			
			for (int i = 0; i < cards.length; i++) {
				selectedCards[i] = cards[i];

			}
			
			for(int i = cards.length; i < selectedCards.length; i++) {
				selectedCards[i] = BYTE_NULL;
			}

			selected = true;
		} else {

			for (int i = 0; i < selectedCards.length; i++) {
				selectedCards[i] = BYTE_NULL;
			}
		}
	}

	/**
	 * Vrati aktualny pocet kariet vo selectedCards nepracuje s BYTE NULL.
	 * */
	private int getSelectedCardsSize() {

		// Counts cards up to the first BYTE_NULL, at most 13.
		int i = 0;

		while (selectedCards[i] != BYTE_NULL && i <= selectedCards.length) {
			i++;

			if (i >= selectedCards.length) {
				break;
			}
		}

		return i;
	}

	/**
	 * Records the current cursor as the origin of the cards just lifted.
	 */
	private void setSelectedCardOldPosition() {
		System.arraycopy(handPositionCurrent, 0, handPositionOld, 0, handPositionCurrent.length);
	}
	
	/**
	 * Clamps at zero, so e.g. an undo at 30 points leaves 0 rather than -20.
	 */
	private void addScore(int add) {
		score+=add;
		
		if(score < 0) score = 0;
	}

	// ------------------------------------------------------------

	public void update(long dt) {
		
		// Per-frame work by subscreen: the instructions scroll with momentum, the game clock runs
		// only during play, the game-over panel reveals in steps and pause advances the screen
		// animations.
		switch (gameScreen.subScreen) {
			case 0: { // tutorial
				
				// Upward motion applies to the offset until it hits 0; each frame the speed
				// shrinks toward 0 by HEIGHT / 64 (5 px on a 320 px screen), and while a drag is
				// active it is used once and zeroed.
				if (iTextShiftY < 0) {
					Logger.l("DACO UPDATE2");
					if (iTutorialShiftY > 0) {
						iTutorialShiftY += iTextShiftY;
						if (iTutorialShiftY <= 0) {
							iTutorialShiftY = 0;
							iTextShiftY = 0;
						} else if(gameScreen.bDragInstructions){
							iTextShiftY = 0;
						} else {
							iTextShiftY += MainCanvas.HEIGHT >> 6;
							if (iTextShiftY > 0) iTextShiftY = 0;
						}
					} else iTextShiftY = 0;
				}

				// Same momentum downward, stopping at iTutorialMaxShiftY.
				if (iTextShiftY > 0) {
					Logger.l("DACO UPDATE3");
					if (iTutorialShiftY < iTutorialMaxShiftY) {
						iTutorialShiftY += iTextShiftY;
						if (iTutorialShiftY >= iTutorialMaxShiftY) {
							iTutorialShiftY = iTutorialMaxShiftY;
							iTextShiftY = 0;
						} else if(gameScreen.bDragInstructions){
							iTextShiftY = 0;
						} else {
							iTextShiftY -= MainCanvas.HEIGHT >> 6;
							if (iTextShiftY < 0) iTextShiftY = 0;
						}
					} else iTextShiftY = 0;
				}

				break;
			}
			case 1: { // game
				
				// While the instructions overlay the game (bStart) the clock stands still and the
				// overlay scrolls the same way.
				if(!gameScreen.bLoading) {
					if (!gameScreen.bStart) {
						
						updateTimer(dt);
					} else {
						
						if (iTextShiftY < 0) {
							Logger.l("DACO UPDATE2");
							if (iTutorialShiftY > 0) {
								iTutorialShiftY += iTextShiftY;
								if (iTutorialShiftY <= 0) {
									iTutorialShiftY = 0;
									iTextShiftY = 0;
								} else if(gameScreen.bDragInstructions){
									iTextShiftY = 0;
								} else {
									iTextShiftY += MainCanvas.HEIGHT >> 6;
									if (iTextShiftY > 0) iTextShiftY = 0;
								}
							} else iTextShiftY = 0;
						}
	
						if (iTextShiftY > 0) {
							if (iTutorialShiftY < iTutorialMaxShiftY) {
								iTutorialShiftY += iTextShiftY;
								if (iTutorialShiftY >= iTutorialMaxShiftY) {
									iTutorialShiftY = iTutorialMaxShiftY;
									iTextShiftY = 0;
								} else if(gameScreen.bDragInstructions){
									iTextShiftY = 0;
								} else {
									iTextShiftY -= MainCanvas.HEIGHT >> 6;
									if (iTextShiftY < 0) iTextShiftY = 0;
								}
							} else iTextShiftY = 0;
						}
					}
				}

				break;
			}
			case 2: { // game over

				// Four steps, one per iGameOverStepTick of accumulated dt; paintGameOver shows
				// more parts as the step grows.
				if(iGameOverStep < 4) {
					iGameOverStepTime += dt;
					if(iGameOverStepTime > iGameOverStepTick) {
						iGameOverStepTime = 0;
						iGameOverStep++;
					}
				}
				break;
			}
			case 3: { // pause

				gameScreen.updateAnimIn();
				gameScreen.updateAnimOut();
				gameScreen.updateShift();

				break;
			}
			default:
				break;
		}
		
		// Score width is measured each frame so the score text ends half an icon left of the
		// screen centre.
		iScoreTextW = gameScreen.fontNumbers.stringWidth(Integer.toString(score).toCharArray());
		iBottomTextLeftX = ((MainCanvas.WIDTH >> 1) - iScoreTextW - (gameScreen.imgSmallScore.getWidth() >> 1));
	}
	
	/**
	 * Hit test for the tutorial table, iTutorialW by iTutorialH centred at mid-width and
	 * iTutorialCenterY, edges excluded.
	 */
	public boolean isPressedTutorialText(int x, int y) {
		if (x > (MainCanvas.WIDTH >> 1) - (iTutorialW >> 1) && x < (MainCanvas.WIDTH >> 1) + (iTutorialW >> 1)
				&& y > iTutorialCenterY - (iTutorialH >> 1) && y < iTutorialCenterY + (iTutorialH >> 1))
			return true;

		return false;
	}
	
	private void updateTimer(long dt) {
		playedSec += dt;
		calculateTime();
	}
	
	/**
	 * Whole seconds as text, e.g. 61500 ms gives "61".
	 */
	private void calculateTime() {

		sec = (int) (playedSec / 1000);
		time = new StringBuffer().append("").append(sec).toString();
	}

	// ------ PAINT METHODS ------

	private void paintBg(Graphics g) {
		g.drawImage(gameScreen.imgBackgrounds[gameType], 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws the mode's background, then the current subscreen; the board is drawn only once
	 * loading has finished.
	 */
	public void paint(Graphics g) {
		
		paintBg(g);

		switch (gameScreen.subScreen) {
			case 0: { // tutorial
	
				paintTutorial(g);
				gameScreen.paintControls(g);
				break;
			}
			case 1: { // game
				
				if(!gameScreen.bLoading) {
				
					if(!gameScreen.bStart) {
						paintCards(g);
						paintHand(g);
						paintBottomPanel(g);
					} else {
						
						paintTutorial(g);
						gameScreen.paintControls(g);
					}
				}
			
				break;
			}
			case 2: { // game over
				paintGameOver(g);
				gameScreen.paintControls(g);
				
				break;
			}
			case 3: { // pause
				gameScreen.paintControls(g);
				paintPause(g);
				break;
			}
			case 4: { // confirmation
	
				gameScreen.paintButton2(g, gameScreen.rectTitleCenter);
				break;
			}
			default:
				break;
		}
	}
	
	private void paintGameOver(Graphics g) {
		gameScreen.paintTable(g, gameScreen.sprSkin, MainCanvas.WIDTH >> 1, iCenterGameOverY, iGameOverW, iGameOverH);
		
		// Reveal order follows iGameOverStep: heading from step 1, time and score from step 2,
		// closing text from step 3.
		if(iGameOverStep > 0) {
			gameScreen.fontMain.drawString(g, Resources.resTexts[0].getHashedString(21).toCharArray(), MainCanvas.WIDTH >> 1, iCenterGameOverY - (iGameOverH >> 1) + (gameScreen.fontMain.getHeight() << 1), Graphics.HCENTER | Graphics.TOP);
		}
		
		if(iGameOverStep > 1) {
			
			g.drawImage(gameScreen.imgSmallTime, (MainCanvas.WIDTH >> 1) - (gameScreen.imgSmallTime.getWidth() >> 1) - gameScreen.imgSmallTime.getWidth() - (gameScreen.fontNumbers.stringWidth(time.toCharArray()) >> 1) , iCenterGameOverY - gameScreen.imgSmallScore.getHeight(), Graphics.TOP | Graphics.LEFT);
			gameScreen.fontNumbers.drawString(g, time.toCharArray(), (MainCanvas.WIDTH >> 1) - (gameScreen.fontNumbers.stringWidth(time.toCharArray()) >> 1), iCenterGameOverY - gameScreen.imgSmallScore.getHeight() , Graphics.TOP | Graphics.LEFT);
			g.drawImage(gameScreen.imgSmallScore, (MainCanvas.WIDTH >> 1) - (gameScreen.imgSmallTime.getWidth() >> 1) - gameScreen.imgSmallTime.getWidth() - (gameScreen.fontNumbers.stringWidth(time.toCharArray()) >> 1), iCenterGameOverY + gameScreen.imgSmallScore.getHeight(), Graphics.TOP | Graphics.LEFT);
			gameScreen.fontNumbers.drawString(g, new StringBuffer().append("").append(score).toString().toCharArray(), (MainCanvas.WIDTH >> 1) - (gameScreen.fontNumbers.stringWidth(time.toCharArray()) >> 1), iCenterGameOverY + gameScreen.imgSmallScore.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
		
		if(iGameOverStep > 2) {
			 
			gameScreen.fontMain.drawString(g, Resources.resTexts[0].getHashedString(30).toCharArray(), MainCanvas.WIDTH >> 1, iCenterGameOverY + (iGameOverH >> 1) - (gameScreen.fontMain.getHeight() << 1), Graphics.HCENTER | Graphics.BOTTOM);
		}
	}
	
	private void paintPause(Graphics g) {
		gameScreen.paintTitle(g);
		
		// The highlighted item is drawn shifted by gameScreen.iShiftX.
		for(int i = 0; i < iPauseItemsTotal; i++) {
			if(i == gameScreen.iSelectedMenuItem) g.drawImage(imagesPauseItems[i], rectPauseItems[i].x + gameScreen.iShiftX, rectPauseItems[i].y, Graphics.LEFT | Graphics.TOP);
			else g.drawImage(imagesPauseItems[i], rectPauseItems[i].x, rectPauseItems[i].y, Graphics.LEFT | Graphics.TOP);
		}
	}

	private void paintTutorial(Graphics g) {
		gameScreen.paintTable(g, gameScreen.sprSkin, MainCanvas.WIDTH >> 1, iTutorialCenterY, iTutorialW, iTutorialH);

		paintTutorialText(g);
	}

	public void paintTutorialText(Graphics g) {

		// Arrows show when text lies above (offset > 0) or below (offset < max); lines are drawn
		// only when fully inside the table, within a clip two arrow heights inside its edges, and
		// the clip is reset to the full screen afterwards.
		int iTextYUp = ((iTutorialCenterY - (iTutorialH >> 1)) + (gameScreen.imgArrows[0].getHeight() << 1));
		int iTextYDown = ((iTutorialCenterY + (iTutorialH >> 1)) - (gameScreen.imgArrows[0].getHeight() << 1));
		
		if(iTutorialShiftY > 0) g.drawImage(gameScreen.imgArrows[1], (MainCanvas.WIDTH >> 1) - (gameScreen.imgArrows[1].getWidth() >> 1), iTextYUp - gameScreen.imgArrows[1].getHeight() - (gameScreen.imgArrows[1].getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
		if(iTutorialShiftY < iTutorialMaxShiftY) g.drawImage(gameScreen.imgArrows[0], (MainCanvas.WIDTH >> 1) - (gameScreen.imgArrows[1].getWidth() >> 1), iTextYDown + (gameScreen.imgArrows[1].getHeight() >> 1), Graphics.LEFT | Graphics.TOP);


		g.setClip(0, iTextYUp, MainCanvas.WIDTH, iTextYDown - iTextYUp);
		int lineY = 0;
		for (int i = 0; i < iTextLines; i++) {
			lineY = iTextYUp + (i * gameScreen.fontMain.getHeight()) - iTutorialShiftY;

			if (lineY > iTutorialCenterY - (iTutorialH >> 1) && 
					lineY + gameScreen.fontMain.getHeight() < iTutorialCenterY + (iTutorialH >> 1)) {
				gameScreen.fontMain.drawString(g, prepText.getText(i).toCharArray(), MainCanvas.WIDTH >> 1, lineY, Graphics.HCENTER | Graphics.TOP);
			}

		}
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

	}
	
	private void paintBottomPanel(Graphics g) {

		if(gameScreen.imgScoreBar != null && gameScreen.sprUndo != null) {
			g.drawImage(gameScreen.imgScoreBar, 0, iBottomPanelY, Graphics.LEFT | Graphics.TOP);
			
			((Layer) gameScreen.sprUndo).setPosition(gameScreen.iControlBtnLeftX, gameScreen.iControlBtnY);
			// Undo frame 0 when a move is recorded, frame 1 when history is empty.
			if(history[0][0] != -100)	gameScreen.sprUndo.setFrame(0);
			else gameScreen.sprUndo.setFrame(1);
			gameScreen.sprUndo.paint(g);
			
			gameScreen.paintRightButton(g, gameScreen.imgM_menu);
		}

		paintTimerAndScore(g);
	}
	
	private void paintTimerAndScore(Graphics g) {
		if(gameScreen.imgSmallTime != null && gameScreen.imgSmallScore != null && gameScreen.fontNumbers != null) {
			
			g.drawImage(gameScreen.imgSmallTime, (MainCanvas.WIDTH >> 1), iBottomImageY, Graphics.LEFT | Graphics.TOP);
			gameScreen.fontNumbers.drawString(g, time.toCharArray(), iBottomTextRightX, iBottomTextY, Graphics.LEFT | Graphics.TOP);
			
			// skore
			
			gameScreen.fontNumbers.drawString(g, new StringBuffer().append("").append(score).toString().toCharArray(), iBottomTextLeftX, iBottomTextY, Graphics.LEFT | Graphics.TOP);
			g.drawImage(gameScreen.imgSmallScore, (MainCanvas.WIDTH >> 1) - iScoreTextW - (gameScreen.imgSmallTime.getWidth() << 1), iBottomImageY, Graphics.LEFT | Graphics.TOP);
		}
	}

	private void paintCards(Graphics g) {
		
		switch (gameType) {
			case 0: {
				
				// Mode 0 top row: deck back or imgO when spent, the waste card unless the pointer
				// is on the sentinel, then each end stack's top card or an empty holder.
				if(gameScreen.imgCardBack != null && gameScreen.imgO != null && gameScreen.sprCards != null && gameScreen.imgCardHolder != null) {
					
					if (!bLastCardInStackSolitaire) {
						g.drawImage(gameScreen.imgCardBack, rectFirstRow[0].x, rectFirstRow[0].y, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(gameScreen.imgO, iImgOX, iImgOY, Graphics.TOP | Graphics.LEFT);
					}
					
					if (gStackSolitaire[solitaireStackPointer] != (byte) -99) {
						if (gStackSolitaire[solitaireStackPointer] != BYTE_NULL) {
							((Layer) gameScreen.sprCards).setPosition(rectFirstRow[1].x, rectFirstRow[1].y);
							gameScreen.sprCards.setFrame(gStackSolitaire[solitaireStackPointer]);
							gameScreen.sprCards.paint(g);
						}
					}
		
					for (int i = 2; i < rectFirstRow.length; i++) {
		
						byte lastIdx = getLastIndexInArray(i - 2, gEndStacks);
		
						if (lastIdx != -1) {
							((Layer) gameScreen.sprCards).setPosition(rectFirstRow[i].x, rectFirstRow[i].y);
							gameScreen.sprCards.setFrame(gEndStacks[i - 2][lastIdx]);
							gameScreen.sprCards.paint(g);
						} else
							g.drawImage(gameScreen.imgCardHolder, rectFirstRow[i].x, rectFirstRow[i].y, Graphics.TOP | Graphics.LEFT);
					}
		
					paintCardsSecondRow(g);
				}
				break;
			}
			case 1: {
				
				// Mode 1 top row: the first half of the places are free cells, the second half end
				// stacks; empty ones draw a holder image.
				for (int i = 0; i < rectFirstRow.length; i++) {
					if (i < rectFirstRow.length >> 1) {
						if (gFreecells[i] != BYTE_NULL) {
							((Layer) gameScreen.sprCards).setPosition(rectFirstRow[i].x, rectFirstRow[i].y);
							gameScreen.sprCards.setFrame(gFreecells[i]);
							gameScreen.sprCards.paint(g);
						} else
							g.drawImage(gameScreen.imgCardHolder2, rectFirstRow[i].x, rectFirstRow[i].y, Graphics.TOP | Graphics.LEFT);
					} else {
						lastIdx = getLastIndexInArray(i - (rectFirstRow.length >> 1), gEndStacks);
						if (lastIdx != -1) {
							((Layer) gameScreen.sprCards).setPosition(rectFirstRow[i].x, rectFirstRow[i].y);
							gameScreen.sprCards.setFrame(gEndStacks[i - (rectFirstRow.length >> 1)][lastIdx]);
							gameScreen.sprCards.paint(g);
						} else {
							g.drawImage(gameScreen.imgCardHolder, rectFirstRow[i].x, rectFirstRow[i].y, Graphics.TOP | Graphics.LEFT);
						}
					}
				}
		
				paintCardsSecondRow(g);
				break;
			}
			case 2:
				// One back per remaining deal, fanned by stackOffX; imgO once all four deals are
				// made.
				if(spiderStackStep < 4) {
					for (int i = 0; i < (4 - spiderStackStep); i++) {
						g.drawImage(gameScreen.imgCardBack, rectFirstRow[0].x + (i * stackOffX), rectFirstRow[0].y, Graphics.TOP | Graphics.LEFT);
					}
				} else {
					g.drawImage(gameScreen.imgO, rectFirstRow[0].x + (rectFirstRow[0].width >> 1) - (gameScreen.imgO.getWidth() >> 1), rectFirstRow[0].y + (rectFirstRow[0].height >> 1) - (gameScreen.imgO.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
					
				}
		
				paintCardsSecondRow(g);
				break;
			default:
				break;
		}
	}

	private void paintCardsSecondRow(Graphics g) {
		// Face-up values draw the sprite frame of that card; negative values draw a card back.
		for (int i = 0; i < rectSecondRow.length; i++) {
			for (int j = 0; j < rectSecondRow[0].length; j++) {
				if (gColumns[i][j] != BYTE_NULL) {
		
					if (gColumns[i][j] >= 0) {
						((Layer) gameScreen.sprCards).setPosition(rectSecondRow[i][j].x, rectSecondRow[i][j].y);
						gameScreen.sprCards.setFrame(gColumns[i][j]);
						gameScreen.sprCards.paint(g);
					} else {
						g.drawImage(gameScreen.imgCardBack, rectSecondRow[i][j].x, rectSecondRow[i][j].y, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}
	}
	
	private void paintHand(Graphics g) {
		
		if(gameScreen.sprHand != null) {
			if (selected)
				paintSelectedCards(g);
		}
	}

	private void paintSelectedCards(Graphics g) {
		// Held cards fan down from the hand position by the column step, e.g. the third card sits
		// 2 * cardsOffH lower.
		for (int i = 0; i < selectedCards.length; i++) {
			if (selectedCards[i] != BYTE_NULL) {
				((Layer) gameScreen.sprCards).setPosition(handPositionX, handPositionY + (i * cardsOffH));
				gameScreen.sprCards.setFrame(selectedCards[i]);
				gameScreen.sprCards.paint(g);
			}
		}
	}
	
	// --------------- LOAD GAME ---------------
	
	public int getSavedGameType() {
		
		// Reads the saved state into Profile and returns its mode, which loadGame then needs.
		Profile.loadGame();
		
		return Profile.gameType;
	}
	
	/**
	 * Restores a saved board for the given mode, then rebuilds texts, layout and cursor, timer and
	 * history from Profile, in that order because layout needs the column count and the reset
	 * needs the layout.
	 */
	public void loadGame(int gameType) {
		
		this.gameType = (byte) gameType;
		switch (gameType) {
			case 0:
				loadSolitaire();
				break;
			case 1:
				loadFreecell();
				break;
			case 2:
				loadSpider();
				break;
			default:
				break;
		}
		
		initTutorialTexts();
		calculatePositions();
		resetLoadedGameBeforePlay();
	}
	
	/**
	 * Rebuilds the mode 1 slot map and arrays, then copies columns, end stacks and free cells from
	 * Profile.
	 */
	private void loadFreecell() {

		gameType = gameType;
			
		gPos[0] = 3;
		gPos[1] = 3;
		gPos[2] = 3;
		gPos[3] = 3;
		gPos[4] = 3;
		gPos[5] = 3;
		gPos[6] = 3;
		gPos[7] = 3;
		gPos[8] = 4;
		gPos[9] = 4;
		gPos[10] = 4;
		gPos[11] = 4;
		gPos[12] = 2;
		gPos[13] = 2;
		gPos[14] = 2;
		gPos[15] = 2;

		gColumns = new byte[8][MAX_COLUMN_SIZE];
		gEndStacks = new byte[4][MAX_ENDSTACK_SIZE];
		gFreecells = new byte[4];

		endStackPositionPosuv = 12;

		for (int i = 0; i <= gColumns.length - 1; i++) {
			for (int j = 0; j < MAX_COLUMN_SIZE; j++) {
				gColumns[i][j] = Profile.gColumns[i][j];
			}
		}

		for (int i = 0; i < gEndStacks.length; i++) {
			for (int j = 0; j < gEndStacks[0].length; j++) {
				gEndStacks[i][j] = Profile.gEndStack[i][j];
			}
		}

		for (int i = 0; i < 4; i++) {
			gFreecells[i] = Profile.gFreecells[i];
		}
		
	}
	
	/**
	 * Rebuilds the mode 2 arrays from Profile, including how many deals were made.
	 */
	private void loadSpider() {
		
		gameType = gameType;

		gPos[0] = 3;
		gPos[1] = 3;
		gPos[2] = 3;
		gPos[3] = 3;
		gPos[4] = 3;
		gPos[5] = 3;
		gPos[6] = 3;
		gPos[7] = 5;
		gPos[8] = 1;
		gPos[9] = 5;
		gPos[10] = 5;
		gPos[11] = 5;
		gPos[12] = 5;
		gPos[13] = 5;
		gPos[14] = 5;
		gPos[15] = 5;

		gColumns = new byte[7][MAX_COLUMN_SIZE];
		gStackSpider = new byte[24];

		endStackPositionPosuv = 0;

		for (int i = 0; i <= gColumns.length - 1; i++) {
			for (int j = 0; j < MAX_COLUMN_SIZE; j++) {
				gColumns[i][j] = Profile.gColumns[i][j];
			}
		}
		
		for (int i = 0; i < gStackSpider.length; i++) {
			gStackSpider[i] = Profile.gStackSpider[i];
		}
		
		spiderStackStep = Profile.spiderStackPointer;		
	}
	
	/**
	 * Rebuilds the mode 0 arrays from Profile; gPos is reallocated here as well.
	 */
	private void loadSolitaire() {
		gameType = gameType;


		gPos = new byte[16];
		gPos[0] = 3;
		gPos[1] = 3;
		gPos[2] = 3;
		gPos[3] = 3;
		gPos[4] = 3;
		gPos[5] = 3;
		gPos[6] = 3;
		gPos[7] = 5;
		gPos[8] = 0;
		gPos[9] = 0;
		gPos[10] = 5;
		gPos[11] = 2;
		gPos[12] = 2;
		gPos[13] = 2;
		gPos[14] = 2;
		gPos[15] = 5;

		gColumns = new byte[7][MAX_COLUMN_SIZE];
		gEndStacks = new byte[4][MAX_ENDSTACK_SIZE];
		gStackSolitaire = new byte[MAX_COLUMN_SIZE];
		endStackPositionPosuv = 11;

		for (int i = 0; i <= gColumns.length - 1; i++) {
			for (int j = 0; j < MAX_COLUMN_SIZE; j++) {
				gColumns[i][j] = Profile.gColumns[i][j];
			}
		}

		for (int i = 0; i < gStackSolitaire.length; i++) {
			gStackSolitaire[i] = Profile.gStackSolitaire[i];
		}

		for (int i = 0; i < gEndStacks.length; i++) {
			for (int j = 0; j < gEndStacks[0].length; j++) {
				gEndStacks[i][j] = Profile.gEndStack[i][j];
			}
		}
	}
	
	/**
	 * Puts back held cards, then hands Profile references to the live board arrays, cursor and
	 * history (no copies are made here) and saves; time is stored in whole seconds.
	 */
	public void saveGame() {
		
		if(selected) addCardBackToOldPosition();
		selected = false;
		Profile.gameType = gameType;
		
		switch (gameType) {
		case 0:
			Profile.gColumns = gColumns;
			Profile.gEndStack = gEndStacks;
			Profile.gStackSolitaire = gStackSolitaire;
			Profile.solitaireStackPointer = solitaireStackPointer;
			Profile.handPositionCurrent = handPositionCurrent;
			Profile.handPositionOld = handPositionOld;
			Profile.playedSec = (int) playedSec/1000;
			Profile.score = score;
			Profile.history = history;
			break;
		case 1:
			Profile.gColumns = gColumns;
			Profile.gEndStack = gEndStacks;
			Profile.gFreecells = gFreecells;
			Profile.handPositionCurrent = handPositionCurrent;
			Profile.handPositionOld = handPositionOld;
			Profile.playedSec = (int) playedSec/1000;
			Profile.score = score;
			Profile.history = history;
			break;
		case 2:
			Profile.gColumns = gColumns;
			Profile.gStackSpider = gStackSpider;
			Profile.spiderStackPointer = spiderStackStep;
			Profile.handPositionCurrent = handPositionCurrent;
			Profile.handPositionOld = handPositionOld;
			Profile.playedSec = (int) playedSec/1000;
			Profile.score = score;
			Profile.history = history;
			break;
		default:
			break;
	}
		
		Profile.saveGame();
	}
	
	/**
	 * An interruption during play opens the pause subscreen and saves; other subscreens need
	 * nothing.
	 */
	public void beforeInterruption() {
		if (gameScreen.subScreen == 1) {

			gameScreen.nextScreen(2, 3);
			saveGame();
		}
	}
	
	public void afterInterruption() {
	}

}
