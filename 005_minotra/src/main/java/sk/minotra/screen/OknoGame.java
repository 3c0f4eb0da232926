/*
 * Runs one play session of the game variant picked by ScreenMain.TypHry and layers modal overlays
 * over it: a pause menu, an instruction screen, a result screen, a lost-progress confirmation and
 * a no-moves dialog. loadContent must run first, because update, draw and every input handler
 * return early until isLoaded is true. The flags JePausa, JeInstruction and JeVysledok are checked
 * in that order, and the first one set takes all input; noMoves and lostProgressQuestion then
 * narrow which buttons respond. A separate 333 ms double-touch window, armed by a press and
 * counted down in update, turns a quick second press near the first into game.doubleTouch.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.game.Game;
import sk.minotra.game.Game1;
import sk.minotra.game.Game2;
import sk.minotra.game.Game3;
import sk.minotra.game.Game4;
import sk.minotra.game.Game5;
import sk.minotra.game.Game6;
import sk.minotra.game.Game7;
import sk.minotra.game.GameGolf;
import sk.minotra.game.IGame;
import sk.minotra.game.T;
import sk.minotra.graphics.GFont;
import sk.minotra.mini.Bod;
import sk.minotra.mini.Button;
import sk.minotra.mini.Farba;
import sk.minotra.mini.IOkno;
import sk.minotra.mini.Layout;
import sk.minotra.mini.P;
import sk.minotra.mini.ScrollText;
import sk.minotra.mini.Text;
import sk.minotra.mini.Vyberac;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class OknoGame implements IOkno {
	public int Id;
	public boolean JeZobrazene;

	/**
	 * Gate for update, draw and all input handlers; set only at the end of loadContent and cleared
	 * by unloadContent, so BACK_TO_MODES makes this window inert.
	 */
	boolean isLoaded = false;
	Image pozadie;
	
	GFont fontStrednyZ;
	GFont fontMaly;
	GFont fontMalyZ;
	
	Button butBack;
	Button butPausa;
	
	/**
	 * Concrete game chosen by ScreenMain.TypHry in loadContent; every handler dereferences it, so
	 * nothing here works before loadContent.
	 */
	IGame game;
	/*
	 * klavesy fknl = restart ok knp = back
	 */
	
	// DIALOG
	
	// lost progress
	Layout lostProgressLayout;
	
	// no more moves
	Layout noMovesLayout;
	
	/**
	 * While the pause menu is open, replaces its five buttons with a confirm/cancel question; Menu
	 * and Continue then mean "leave" and "stay".
	 */
	public boolean lostProgressQuestion;
	/**
	 * Recomputed from game.checkNoMoves after input; while true, only the dialog's two buttons or
	 * soft keys respond and the pause key is ignored.
	 */
	public boolean noMoves;

	/**
	 * Action codes understood by executeAction.
	 */
	private final int EXIT_LOST_PROGRESS = 0;
	private final int LOST_PROGRESS = 1;
	private final int BACK_TO_MODES = 2;
	private final int RESTART = 3;
	
	private PreparedText prepLostProgress;
	private PreparedText prepNoMoves;
	private Rectangle rectLostProgress;
	private Rectangle rectNoMoves;
	
	// PAUSA
	boolean JePausa = false;
	
	Sprite sprButton;
	Sprite rucka;
	/**
	 * butPausaMenu and butPausaContinue are built by initNoMoves and rebuilt by showPausa, both
	 * times at the bottom-left and bottom-right slots, so the no-moves dialog has working buttons
	 * before the pause menu ever opens.
	 */
	Button butPausaMenu;
	Button butPausaMusic;
	Button butPausaInstruction;
	Button butPausaRestart;
	Button butPausaContinue;
	
	/**
	 * Screen position of the selection hand, always taken from vyberac so keys and drawing agree.
	 */
	Bod polohaRucka;
	Vyberac vyberac;
	int pozadiePausa;
	int iPozadie;
	int jPozadie;
	
	// INSTRUCTION
	boolean JeInstruction=false;
	Layout ramcekInstruction;
	Text textInstruction;
	
	Layout ramcek;
	ScrollText scrollText;
	Farba farba;
	String text;
	
	// VYSLEDOK
	boolean JeVysledok=false;
	Vysledok vysledok;
	
	// ONRESUME
	boolean poObnove=false;
	
	// DOUBLETOUCH
	boolean bDoubleTouch=false;
	/**
	 * Milliseconds left in the double-touch window; reaching 0 disarms bDoubleTouch.
	 */
	int iDoubleTouchTime=0;
	/**
	 * A value of -1 in iX1 or iY1 means no remembered first press.
	 */
	int iX1=-1;
	int iY1=-1;
	

	public OknoGame(int id) {
		isLoaded = false;
		Id = id;
	}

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

	public void loadContent() {
		
		pozadie=Resources.resImgs[5];
		fontStrednyZ=Resources.resGFonts[3];
		fontMaly=Resources.resGFonts[0];
		fontMalyZ=Resources.resGFonts[1];

	
		// Margin is a tenth of the button sprite size; a 40 px wide sprite gives a 4 px gap from
		// the screen edge.
		int x = ((Layer)Resources.resSprs[1]).getWidth() / 10;
		int y = ((Layer)Resources.resSprs[1]).getHeight() / 10;

		butBack = new Button(0, 0, ((Layer)Resources.resSprs[1]).getWidth(), ((Layer)Resources.resSprs[1]).getHeight());
		butBack.SetLeft(x);
		butBack.SetBottom(P.HEIGHT - y);
		
		butPausa = new Button(0, 0,  ((Layer)Resources.resSprs[1]).getWidth(),  ((Layer)Resources.resSprs[1]).getHeight());
		butPausa.SetRight(P.WIDTH-x);
		butPausa.SetBottom(P.HEIGHT - y);        
		
        // Vybrat instruction
		vybratInstruciton();

		initNoMoves();
		
		// TypHry values do not map to class numbers in order (2 gives Game3, 3 gives Game6, 6
		// gives Game2), and any unknown value falls back to Game.
		switch (ScreenMain.TypHry) {
		case 0:
			game = new Game();
			break;
		case 1:
			game = new Game1();
			break;
		case 2:
			game = new Game3();
			break;
		case 3:
			game = new Game6();
			break;
		case 4:
			game = new Game4();
			break;
		case 5:
			game = new Game5();
			break;
		case 6:
			game = new Game2();
			break;
		case 7:
			game = new Game7();
			break;
		case 8:
			game = new GameGolf();
			break;
		default:
			game = new Game();
			break;
		}
		
		// The game loads its assets before Play starts it; isLoaded is raised only after both.
		game.loadContent();
		game.Play();

		isLoaded = true;
	}
	   

	public void unloadContent() {
		isLoaded = false;
	}

	@Override
	public void update(long lTick) {
		if (!isLoaded || !JeZobrazene)
			return;

		// lTick is treated as elapsed milliseconds and narrowed to int for the double-touch
		// countdown.
		updateDoubleTouch((int)lTick);

		game.update(lTick);
		// Victory is checked every frame, after the game's own update; the result overlay is then
		// built by showVysledok.
		if(game.JeVitazstvo()){
			game.Vysledok();
			showVysledok();
		}
			
		// Overlays get their own update after the game, so a scrolling instruction text or the
		// result screen animates while the game keeps ticking.
		if(JeInstruction) {
			if(scrollText!=null)
				scrollText.Update();
			return;
		}else if(JeVysledok) {
			if(vysledok!=null)
			vysledok.update(lTick);
			return;
		}
	}	

	public void draw(Graphics g) {
		if (!isLoaded) return;
		if (!JeZobrazene) return;
		
		// Layering: background, then score/time, then the game, then at most one overlay; the
		// bottom bar and no-moves dialog appear only when no pause, instruction or result overlay
		// is shown.
		g.drawImage(pozadie, 0, 0, Graphics.LEFT | Graphics.TOP);

		if(!JePausa&&!JeInstruction)
			drawInfo(g);

		game.draw(g);
		
		if(JePausa) {
			drawPausa(g);
			return;
		}else if(JeInstruction) {
			drawInstruction(g);
			return;
		}else if(JeVysledok) {
			if(vysledok!=null){
				paintShadow(g);
				vysledok.draw(g);
			}
			return;
		}
		
		drawSpodok(g);
		
		if (noMoves) {
			// The shadow is tiled first so the dialog sits on a darkened board.
			paintShadow(g);
			paintNoMoves(g); 
		}
		
	}
	
	void drawInfo(Graphics g) {
		
		// SCORE - skore
		String s = T.Score + ":" + game.Skore();
		// Half of each string's width: the score ends left of centre and the time starts right of
		// it, with P.OFF5w spacing; both share the back button's y.
		int sirka = (fontMaly.stringWidth(s.toCharArray()) >> 1);	
		fontMaly.drawString(g, s.toCharArray(),P.CENTER_WIDTH - sirka-P.OFF5w,  butBack.Poloha.Y, 3);
		
		// TIME - cas
		s = T.Time+ ":" + game.Time();
		sirka = (fontMaly.stringWidth(s.toCharArray()) >> 1);	
		fontMaly.drawString(g,s.toCharArray(),P.CENTER_WIDTH + sirka+P.OFF5w,  butBack.Poloha.Y, 3);
	
	}
	
	void drawSpodok(Graphics g) {
		// Back
		if(game!=null){
			// Frame 4 is used only when undo is possible (more than one step and nothing
			// selected); otherwise frame 5, matching the conditions pointerReleased checks before
			// calling Spat.
			if (game.Kroky() > 1 && !game.JeVybranaKarta())
				butBack.Draw(g, Resources.resSprs[1], 4);
			else
				butBack.Draw(g, Resources.resSprs[1], 5);
		}else {
			butBack.Draw(g, Resources.resSprs[1], 5);
		}
        // Pause
		butPausa.Draw(g, Resources.resSprs[1], 7);
	}

	// INPUT

	public void keyPressed(int keyCode) {
		if (!isLoaded || !JeZobrazene)
			return;
		if(JePausa||JeVysledok) {
			return;
		}
		
		// Key presses matter only on the instruction screen, where they hold the scroll flags that
		// relaseKeyInstruction clears.
		if(!JeInstruction)
			return;
		
		if (Keys.isActionPressed(1)||Keys.isKeyPressed('2'))
			scrollText.keyHore=true;	
		else if (Keys.isActionPressed(2)||Keys.isKeyPressed('8'))
			scrollText.keyDole=true;
	}
	
	public void keyReleased(int keyCode) {
		if (!isLoaded)
			return;
		if (!JeZobrazene)
			return;
		
		// Overlay dispatch in fixed priority; only one overlay handler runs per release.
		if (JePausa) {
			relaseKeyPausa(keyCode);
			return;
		}else if(JeInstruction) {
			relaseKeyInstruction(keyCode);
			return;
		}else if(JeVysledok) {
			relaseKeyVysledok();
			return;
		}

		// Right soft key opens pause only when no dialog is up; in the no-moves dialog the same
		// key means BACK_TO_MODES instead.
		if (!noMoves && Keys.isFKRightCode(keyCode)) {
			showPausa();
			return;
		}
		
		if (noMoves) {
			if (Keys.isFKRightCode(keyCode))
				executeAction(BACK_TO_MODES);
			else if (Keys.isFKLeftCode(keyCode)) 
				executeAction(RESTART);
			return;
		}
		
		// Left soft key is undo, but only after more than one step; unlike the touch path it does
		// not check JeVybranaKarta.
		if (game.Kroky() > 1 && Keys.isFKLeftCode(keyCode)) {
			game.Spat();
			return;
		}		
		if(game.JeStart()){
			// DOUBLETOUCH second press at the remembered hand position
			if(((Keys.isKeyPressed('5')||Keys.isActionPressed(5))&&iX1>-1)&&iY1>-1){
				if(bDoubleTouch){
					bDoubleTouch=false;
					iDoubleTouchTime=0;
					game.doubleTouch(iX1, iY1);
					iX1=iY1=-1;
				}else{
					bDoubleTouch=false;
					iDoubleTouchTime=0;
					iX1=iY1=-1;
				}
			}
			
			game.keyReleased(keyCode);
			// DOUBLETOUCH start
			if(Keys.isKeyPressed('5')||Keys.isActionPressed(5)){
				Bod hand=game.getPoint();
				if(hand!=null){
					bDoubleTouch=true;
					iDoubleTouchTime=333;// 333 ms
					iX1=hand.X+1;
					iY1=hand.Y+1;			
				}
			}
			// No-moves is re-evaluated only when the game reports a completed release.
			if (game.isReleased()) {
				noMoves = game.checkNoMoves();
			}
		}
	}

	public void pointerPressed(int x, int y) {
		if (!isLoaded)
			return;
		if (!JeZobrazene)
			return;
		
		if (JePausa || JeVysledok) {
			return;
		}
		
		if (JeInstruction) {
			if (scrollText != null) 
				scrollText.poinertPressed(x, y);
			return;
		}
		
		// First press arms the 333 ms window at (x, y); a second press within the window and
		// closer than image 4's width and height fires doubleTouch, otherwise it just disarms.
		// With image 4 30 px wide, presses up to 29 px apart horizontally count.
		if(game.JeStart()){// DOUBLETOUCH
			game.pointerPressed(x, y);
			if(bDoubleTouch){
				if((Math.abs(x - iX1)<Resources.resImgs[4].getWidth())&&(Math.abs(y - iY1)<Resources.resImgs[4].getHeight())){
					bDoubleTouch=false;
					iDoubleTouchTime=0;
					game.doubleTouch(x, y);
				}else{
					bDoubleTouch=false;
					iDoubleTouchTime=0;
				}					
			}else{
				bDoubleTouch=true;
				iDoubleTouchTime=333;// 333 ms
				iX1=x;
				iY1=y;
			}
		}
		
	}

	public void pointerMoved(int x, int y) {
		if (!isLoaded)
			return;
		if (!JeZobrazene)
			return;
		
		
		if (JePausa || JeVysledok) {
			return;
		}
		if (JeInstruction) {
			if (scrollText != null) 
				scrollText.pointerDragged(x, y);
			return;
		}
		// Dragging reaches the game only after it has started.
		if(game.JeStart())
			game.pointerMoved(x, y);
	}

	public void pointerReleased(int x, int y) {
		if (!isLoaded)
			return;
		if (!JeZobrazene)
			return;
		
		if (JePausa) {
			clickPausa(x, y);
			return;
		}else if(JeInstruction) {
			clickInstruction(x,y);
			return;
		}else if(JeVysledok){
			clickVysledok(x,y);
			return;
		}
		
		if (noMoves) {
			// Continue's slot leads back to the mode menu and Menu's slot restarts, the same
			// mapping as the right and left soft keys.
			if (butPausaContinue.click(x, y)) 
				executeAction(BACK_TO_MODES);
			else if (butPausaMenu.click(x, y)) 
				executeAction(RESTART);
			return;
		}
			

		// When more than one step exists but something is selected, the tap on Back falls through
		// to the checks below.
		if (game.Kroky() > 1 && butBack.click(x, y)) {
			if (!game.JeVybranaKarta()) {
				game.Spat();
				return;
			} 
		}
		
		if (butPausa.click(x, y) && !game.JeVybranaKarta()) {
			showPausa();
			return;
		}

		// Every other tap goes to the game, and noMoves is recomputed after each one.
		if(game.JeStart()){
			game.pointerReleased(x, y);
			noMoves = game.checkNoMoves();
		}
	}
	
	// PAUSA	
	void showPausa() {
		// The game is paused and all five buttons are rebuilt on every call, so the hand always
		// starts on Continue.
		game.Pause(true);
		ScreenMain.PlaySound(0);
		
		sprButton=Resources.resSprs[1];
		rucka=Resources.resSprs[10];
		
		// BUTONY
		int x = ((Layer)Resources.resSprs[1]).getWidth() / 10;
		int y = ((Layer)Resources.resSprs[1]).getHeight() / 10;
		
		// menu
		butPausaMenu = new Button(0, 0, ((Layer)sprButton).getWidth(), ((Layer)sprButton).getHeight());
		butPausaMenu.SetLeft(x);
		butPausaMenu.SetBottom(P.HEIGHT - y);
		
		// contine
		butPausaContinue = new Button(0, 0,  ((Layer)sprButton).getWidth(),  ((Layer)sprButton).getHeight());
		butPausaContinue.SetRight(P.WIDTH-x);
		butPausaContinue.SetBottom(P.HEIGHT - y);
		
		// Medzera na presredu
		int sirka = butPausaContinue.GetLeft()-butPausaMenu.GetRight() ;
		// Gap o spreads three middle buttons evenly between Menu and Continue. Width 240 with 40
		// px buttons: x=4, Menu spans 4–44, Continue 196–236, sirka=152, o=(152-120)/4=8, giving
		// Music 52–92, Instruction 100–140 and Restart 148–188.
		int o = (sirka - 3 * ((Layer)sprButton).getWidth()) / 4;
		
		// audio
		butPausaMusic = new Button(0, 0, ((Layer)sprButton).getWidth(),  ((Layer)sprButton).getHeight());
		butPausaMusic.SetLeft(butPausaMenu.GetRight() + o);
		butPausaMusic.SetBottom(P.HEIGHT - y);
		
		// instruction
		butPausaInstruction = new Button(0, 0, ((Layer)sprButton).getWidth(),  ((Layer)sprButton).getHeight());
		butPausaInstruction.SetLeft(butPausaMusic.GetRight() + o);
		butPausaInstruction.SetBottom(P.HEIGHT - y);
		
		// restart
		butPausaRestart = new Button(0, 0, ((Layer)sprButton).getWidth(),  ((Layer)sprButton).getHeight());
		butPausaRestart.SetLeft(butPausaInstruction.GetRight() + o);
		butPausaRestart.SetBottom(P.HEIGHT - y);
		
		// Array order defines VybranyObjekt: 0 Menu, 1 Music, 2 Instruction, 3 Restart, 4
		// Continue.
		Bod[] poloha={butPausaMenu.Poloha,butPausaMusic.Poloha,butPausaInstruction.Poloha,butPausaRestart.Poloha,butPausaContinue.Poloha};
		
		vyberac = new Vyberac(poloha);
		vyberac.SetVyberac(5, 1, false, false);
		// Selects index 4, the Continue button, as the starting hand position.
		polohaRucka=vyberac.Vybrat(4, 0);
		
		//tabulky
		pozadiePausa = 30+(((Layer)Resources.resSprs[8]).getHeight());
		pozadiePausa = P.HEIGHT-pozadiePausa-(((Layer)Resources.resSprs[8]).getHeight()>>3);
		iPozadie=P.HEIGHT / 30+1;
		jPozadie=P.WIDTH / 30+1;
		
		JePausa = true;
	}

	void clickPausa(int x, int y) {
		// While the question is shown, only Menu (confirm leaving) and Continue (cancel) respond.
		if (lostProgressQuestion) {
			if(butPausaMenu.click(x, y)) 
				executeAction(BACK_TO_MODES);
			else if(butPausaContinue.click(x, y)) 
				executeAction(EXIT_LOST_PROGRESS);
			return;
		}
		
		// Menu does not leave at once; LOST_PROGRESS first opens the confirmation.
		if (butPausaMenu.click(x, y))	{
			executeAction(LOST_PROGRESS);
			return;
		}else if (butPausaMusic.click(x, y)) { 
			ScreenMain.changeSound(0);
			return;
		} else if (butPausaInstruction.click(x, y)) {
			showInstruction();
			return;
		} else if (butPausaRestart.click(x, y)) {
			// Restart clears the pause flag without calling game.Pause(false), unlike Continue.
			executeAction(RESTART);
			hidePausa();
			return;
		}
		else if(butPausaContinue.click(x, y)){
			hidePausa();
			game.Pause(false);
			return;
		}
	}
	
	void relaseKeyPausa(int keyCode) {
		if (lostProgressQuestion) {
			if (Keys.isFKLeftCode(keyCode)) {
				executeAction(BACK_TO_MODES);
			} else if (Keys.isFKRightCode(keyCode)) {
				executeAction(EXIT_LOST_PROGRESS);
			}
			return;
		}	
		
		if(Keys.isFKRightCode(keyCode)){
			hidePausa();
			game.Pause(false);
			return;
		}
		if(Keys.isFKLeftCode(keyCode)){
			executeAction(LOST_PROGRESS);
			return;
		}
		// Select key activates the highlighted index with the same effects as the matching button
		// in clickPausa.
		if(Keys.isActionPressed(5)||Keys.isKeyPressed('5')){
			if(vyberac.VybranyObjekt==0){
				executeAction(LOST_PROGRESS);
				return;
			}
			else if(vyberac.VybranyObjekt==1){
				ScreenMain.changeSound(0);
				return;
			}
			else if(vyberac.VybranyObjekt==2){
				showInstruction();
				return;
			}
			else if(vyberac.VybranyObjekt==3){
				executeAction(RESTART);
				hidePausa();
				return;
			}
			else if(vyberac.VybranyObjekt==4){
				hidePausa();
				game.Pause(false);
				return;
			}
		}
		
		// Right and left keys move the hand across the single row of five positions.
		if (Keys.isActionPressed(4)||Keys.isKeyPressed('6')) {
			polohaRucka=vyberac.VybratVPravo();
		}else if (Keys.isActionPressed(3)||Keys.isKeyPressed('4')) {
			polohaRucka=vyberac.VybratVLavo();
		}
		
	}	
	
	/**
	 * Clears only the overlay flag and plays sound 1; callers that resume play call
	 * game.Pause(false) themselves.
	 */
	void hidePausa() {
		JePausa = false;
		ScreenMain.PlaySound(1);
	}
	
	void drawPausa(Graphics g) {
		paintShadow(g);
		
		// The confirmation replaces the buttons, but the hand is still painted at its last
		// position.
		if(lostProgressQuestion)
			paintLostProgressQuestion(g);
		else{
		// Tlacidla
		// MENU
		butPausaMenu.Draw(g, sprButton, 10);
		
		// MUSIC
		if(Profile.bMusic)
			butPausaMusic.Draw(g, sprButton, 0);
		else
			butPausaMusic.Draw(g, sprButton, 1);
		
		// INSTRUCTION
		butPausaInstruction.Draw(g, sprButton, 9);
		
		// RESET GAME
		butPausaRestart.Draw(g, sprButton, 12);
		// CONTINUE
		butPausaContinue.Draw(g, sprButton, 11);
		}
		// rucka
		((Layer)rucka).setPosition(polohaRucka.X, polohaRucka.Y);
		rucka.setFrame(1);
		rucka.paint(g);
	}
	
	
	// INSTRUCTION
	void showInstruction() {
		// The pause overlay flag is dropped so JeInstruction alone routes input; hideInstruction
		// rebuilds the pause menu.
		hidePausa();
		
		int vyska = fontStrednyZ.getHeight()*2;
		
		int sirka = Resources.resImgs[3].getWidth();
		// Body height is the larger half of the screen: 321 gives 161.
		int vyska1=MainCanvas.HEIGHT-(MainCanvas.HEIGHT/2);
		
		int vyskaCeleho = vyska+vyska1;
		vyskaCeleho+=((Layer)Resources.resSprs[1]).getHeight();
		// The title, body and one button height together are centred vertically.
		int y = P.CENTER_HEIGHT - (vyskaCeleho / 2);
		
		ramcekInstruction=new Layout(P.CENTER_WIDTH, y, sirka, vyska);
		textInstruction=new Text(ramcekInstruction.x,ramcekInstruction.y);
		textInstruction.SetText(T.Instructions, fontStrednyZ,3);
		
		// Both boxes take the pixel width of this fixed string, so the title frame and the scroll
		// frame line up.
		sirka = fontStrednyZ.stringWidth("NAVIGATIONSTASTE".toCharArray());
		ramcekInstruction.Width=sirka;
		
		ramcek = new Layout(P.CENTER_WIDTH, 0, sirka, vyska1);
		// Body is placed below the title's bottom, offset by half the body height plus half the
		// title height.
		ramcek.y=ramcekInstruction.getBottom()+(vyska1>>1)+(vyska>>1);
		
		// Scroll area is inset by P.OFF10w and P.OFF10 inside its frame.
		scrollText = new ScrollText(ramcek.x, ramcek.y,ramcek.Width-P.OFF10w, ramcek.Height-P.OFF10);
		scrollText.SetPosuvnik(4, 10, 5);
		scrollText.SetText(text, fontMalyZ, 10, true);
		
		farba=new Farba(254, 231, 194);
		JeInstruction=true;
	}
	
	void clickInstruction(int x, int y) {
		if (butBack.click(x, y)) {
			hideInstruction();
			return;
		} else {
			// Any other release ends a drag started in pointerPressed.
			if (scrollText != null) 
				scrollText.poinertReleased();
		}
	}
	
	void relaseKeyInstruction(int keyCode) {
		if (Keys.isFKLeftCode(keyCode)) {
			hideInstruction();
			return;
		}
		
		if (Keys.isActionPressed(1)||Keys.isKeyPressed('2'))
			scrollText.keyHore=false;
		else if (Keys.isActionPressed(2)||Keys.isKeyPressed('8'))
			scrollText.keyDole=false;
		
	}
	
	void hideInstruction() {
		JeInstruction=false;
		// Going back reopens the pause menu through showPausa, which re-pauses the game, replays
		// sound 0 and resets the hand to Continue.
		showPausa();
	}
	
	void drawInstruction(Graphics g) {
	
		paintShadow(g);
		ramcekInstruction.DrawTable(g, Resources.resSprs[11]);
		textInstruction.DrawRiadok(g, fontStrednyZ);
		
		ramcek.DrawTable(g, Resources.resSprs[11]);
		
		if (scrollText != null) 
			scrollText.Draw(g, fontMalyZ, farba);
	
		// The down arrow shows while more text lies below, the up arrow while the text is
		// scrolled.
		if(scrollText.getMaxShiftY()!=scrollText.getShiftY()){
			Resources.resSprs[1].setFrame(13);
			Resources.resSprs[1].setTransform(Sprite.TRANS_ROT270);
			Resources.resSprs[1].setPosition(P.CENTER_WIDTH-(((Layer)Resources.resSprs[1]).getWidth()),ramcek.getBottom());
			Resources.resSprs[1].paint(g);
		}
	
		if(scrollText.getShiftY()>0){
			Resources.resSprs[1].setFrame(14);
			Resources.resSprs[1].setTransform(Sprite.TRANS_MIRROR_ROT90);
			Resources.resSprs[1].setPosition(P.CENTER_WIDTH,ramcek.getBottom());
			Resources.resSprs[1].paint(g);
			Resources.resSprs[1].setTransform(Sprite.TRANS_NONE);
		}
		// resSprs[1] is shared with every button, so its transform must return to TRANS_NONE
		// before Back or any later button is drawn.
		Resources.resSprs[1].setTransform(Sprite.TRANS_NONE);
		butBack.Draw(g, Resources.resSprs[1], 3);
	}
	
	void vybratInstruciton() {
		// Unlike the game switch, there is no fallback, so TypHry must be a valid index into
		// T.InstructionsText.
		text = T.InstructionsText[ScreenMain.TypHry];
	}

	// VYSLEDOK
	void showVysledok() {
		// A new result screen is built on each call, and sound 2 plays.
		vysledok=new Vysledok(10);
		vysledok.loadContent();
		vysledok.Show();
		ScreenMain.PlaySound(2);
		JeVysledok=true;
	}

	void hideVysledok() {
		vysledok.unloadContent();
		vysledok.Hide();
		JeVysledok=false;
	}
	

	void clickVysledok(int x, int y){
		if(vysledok!=null){
			// Play restarts in place; Menu unloads this window and switches to window 3, the same
			// target as BACK_TO_MODES.
			if(vysledok.ButPlay.click(x, y)){
				ScreenMain.PlaySound(1);
				hideVysledok();
				executeAction(RESTART);
				return;
			}
			if(vysledok.ButMenu.click(x, y)){
				ScreenMain.PlaySound(0);
				hideVysledok();
				unloadContent();
				ScreenMain.VybratOkno(3);
				return;
			}
		}
	}
	
	void relaseKeyVysledok() {
		if(vysledok!=null){
			
			if(Keys.isActionPressed(5)||Keys.isKeyPressed('5')){
				// Index 0 is Play and 1 is Menu, with the same effects as the buttons in
				// clickVysledok.
				if(vysledok.vyberac.VybranyObjekt==0){
					ScreenMain.PlaySound(1);
					hideVysledok();
					executeAction(RESTART);
					return;
				}else if(vysledok.vyberac.VybranyObjekt==1){
					ScreenMain.PlaySound(0);
					hideVysledok();
					unloadContent();
					ScreenMain.VybratOkno(3);
					return;
				}
			}
			if (Keys.isActionPressed(1)||Keys.isKeyPressed('2')) {
				vysledok.PolohaRucka=vysledok.vyberac.VybratHore();
			}else if (Keys.isActionPressed(2)||Keys.isKeyPressed('8')) {
				vysledok.PolohaRucka=vysledok.vyberac.VybratDole();
			}
		}
	}
	
	/**
	 * Called after the application resumes; it opens the pause menu instead of letting play
	 * continue.
	 */
	public void PoObnove(){
		poObnove=true;
		showPausa();
	}
	
	
	
	
	/////////////////////

	private void executeAction(int action) {
		// EXIT_LOST_PROGRESS only closes the confirmation and leaves the pause menu open.
		switch (action) {
		case EXIT_LOST_PROGRESS:
			lostProgressQuestion = false;
			break;
		case LOST_PROGRESS:
			lostProgressQuestion = true;
			initLostProgressQuestion();
			break;
		case BACK_TO_MODES:
			// schovaj a odladuj hru
			unloadContent();
			// a navrat do menu
			ScreenMain.VybratOkno(3);
			// Reset because loadContent does not clear noMoves, so a reloaded session would
			// otherwise start with the dialog.
			noMoves = false;
			break;
		case RESTART:
			// restartuj hru
			game.Restart();
			noMoves = false;
			break;
		}
	}
	
	
	/////////////////////////
	private void initLostProgressQuestion() {
		// text alebo score dialogu
		String text = T.LostProgress;

		// sirka dialogu
		int width = P.WIDTH >> 1;
		// x dialogu
		int x = P.CENTER_WIDTH - (width >> 1);
		// priprav text
		prepLostProgress = new PreparedText(fontMalyZ);
		// Text wraps at half the screen width, the same as the box width, and the box is centred
		// on screen.
		prepLostProgress.prepareText(text, P.WIDTH >> 1);

		// vysla dialogu
		int height = prepLostProgress.getTextHeight();
		// y dialogu
		int y = P.CENTER_HEIGHT - (height >> 1);
		rectLostProgress = new Rectangle(x, y, width, height);

		// priprav layout
		Sprite layout = Resources.resSprs[11];
		// The frame is rounded to whole tiles, plus two in width and one in height, and the height
		// is then doubled. A 120×40 text with 16 px tiles gives (7+2)·16=144 by (2+1)·16<<1=96.
		width = ((rectLostProgress.width / layout.getWidth()) + 2)
				* layout.getWidth();
		height = ((rectLostProgress.height / layout.getHeight()) + 1) * layout.getHeight() << 1;

		lostProgressLayout = new Layout(rectLostProgress.getCenterX(),
				rectLostProgress.getCenterY(), width, height);
	}

	private void paintLostProgressQuestion(Graphics g) {
		lostProgressLayout.DrawTable(g, Resources.resSprs[11]);
		prepLostProgress.drawText(g, rectLostProgress, Graphics.TOP | Graphics.HCENTER);

		butPausaMenu.Draw(g, sprButton, 2);
		butPausaContinue.Draw(g, sprButton, 3);
	}

	/**
	 * Built once in loadContent with the same sizing as the lost-progress box; it also creates the
	 * corner buttons the dialog uses.
	 */
	private void initNoMoves() {
		System.out.println("init no moves");
		
		// text alebo score dialogu
		String text = T.NoMoves;

		// sirka dialogu
		int width = P.WIDTH >> 1;
		// x dialogu
		int x = P.CENTER_WIDTH - (width >> 1);
		// priprav text
		prepNoMoves = new PreparedText(fontMalyZ);
		prepNoMoves.prepareText(text, P.WIDTH >> 1);

		// vysla dialogu
		int height = prepNoMoves.getTextHeight();
		// y dialogu
		int y = P.CENTER_HEIGHT - (height >> 1);
		
		rectNoMoves = new Rectangle(x, y, width, height);
		
		// BUTONY
		sprButton=Resources.resSprs[1];
		
		x = ((Layer)Resources.resSprs[1]).getWidth() / 10;
		y = ((Layer)Resources.resSprs[1]).getHeight() / 10;
		
		// play
		butPausaMenu = new Button(0, 0, ((Layer)sprButton).getWidth(), ((Layer)sprButton).getHeight());
		butPausaMenu.SetLeft(x);
		butPausaMenu.SetBottom(P.HEIGHT - y);
		
		// contine
		butPausaContinue = new Button(0, 0,  ((Layer)sprButton).getWidth(),  ((Layer)sprButton).getHeight());
		butPausaContinue.SetRight(P.WIDTH-x);
		butPausaContinue.SetBottom(P.HEIGHT - y);

		// priprav layout
		Sprite layout = Resources.resSprs[11];
		width = ((rectNoMoves.width / layout.getWidth()) + 2)
				* layout.getWidth();
		height = (((rectNoMoves.height / layout.getHeight()) + 1) * layout.getHeight()) << 1;

		noMovesLayout = new Layout(rectNoMoves.getCenterX(),rectNoMoves.getCenterY(), width, height);
	}

	private void paintNoMoves(Graphics g) {
		noMovesLayout.DrawTable(g, Resources.resSprs[11]);
		prepNoMoves.drawText(g, rectNoMoves, Graphics.TOP
				| Graphics.HCENTER);

		butPausaMenu.Draw(g, sprButton, 12);
		butPausaContinue.Draw(g, sprButton, 10);
		
	}
	
		
	
	///////////////////////

	// DOUBLETOUCH
	public void updateDoubleTouch(int tick) {
		// Countdown only while armed. 333 ms with 100 ms ticks gives 233, 133, 33, then -67, which
		// is clamped to 0 and disarms.
		if(!bDoubleTouch)
			return;
		if(iDoubleTouchTime<0)
			return;
		iDoubleTouchTime-=tick;
		if(iDoubleTouchTime<=0){
			iDoubleTouchTime=0;
			bDoubleTouch=false;
		}
	}

	// shadow
	private void paintShadow(Graphics g) {
		Sprite shadow = Resources.resSprs[0];
		// Tiles the shadow sprite over the whole screen; the last column and row may extend past
		// the edges.
		for(int x = 0; x < P.WIDTH; x += shadow.getWidth()) { 
			for(int y = 0; y < P.HEIGHT; y += shadow.getHeight()) { 
				shadow.setPosition(x, y);
				shadow.paint(g);
			}
		}
	}
}
