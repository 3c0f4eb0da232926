/*
 * Routes everything the canvas sends to one active window at a time: updates, painting, key and
 * pointer events, and interruption callbacks. VybraneOkno holds the id of the active window. Each
 * id has its own static window field, and every dispatcher switches on that id. VybratOkno creates
 * and shows the new window before it hides the previous one, and Hide releases most windows. After
 * an interruption, the BoloObnovene flag takes over painting and input so that only the continue
 * dialog is shown until the player picks an option. The class also sets the shared pixel scale and
 * handles music switching through the sound manager.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;

import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.X;
import sk.minotra.game.T;
import sk.minotra.mini.Button;
import sk.minotra.mini.Layout;
import sk.minotra.mini.P;
import sk.minotra.mini.Text;
import sk.minotra.util.Keys;

public class ScreenMain implements IScreen{	
	
	// CANVAS
	public MainCanvas mainCanvas;
	/**
	 * Scale factor from 1 to 4. It is set only from the constructor, using the size of MainCanvas.
	 */
	public static int onePixel;
	boolean isLoaded = false;
	/**
	 * True while the continue dialog is up. While it is set, update only repaints, paint draws
	 * only the dialog, and input goes only to its two choices.
	 */
	public static boolean BoloObnovene=false;
	
	//LANGUAGES
	public static int SelectedLanguage=0;
	/**
	 * Indexed by SelectedLanguage and passed to T.LoadTexts, so a language index must stay within
	 * 0 to 5.
	 */
	private static String[] langCodes=new String[] {"en","de","fr","es","br","it"};// iba kvoli nahr. textov
	
	//OKNA
	static OknoIntro oknoIntro;
	static OknoLanguage2 oknoLanguage;
	static OknoMusic oknoMusic;
	static OknoMenu oknoMenu;
	static OknoGame oknoGame;
	static OknoInstructions oknoInstructions;
	static OknoAbout oknoAbout;
	static Exit oknoExit;
	
	/**
	 * These ids are the values of VybraneOkno and PosledneVybraneOkno and the case labels in every
	 * dispatcher, so a new window needs a case in each switch.
	 */
	static final int ID_INTRO=0;
	static final int ID_LANGUAGE=1;
	static final int ID_MUSIC=2;
	static final int ID_MENU=3;
	static final int ID_GAME=4;
	static final int ID_INSTRUCTION=5;
	static final int ID_ABOUT=6;
	static final int ID_EXIT=7;
	
	//Menu
	public static int VybraneOkno=-1;//aby sa pri naskoceni zacalo status->splash (VybraneOkno=0)
	/**
	 * Set by VybratOkno before the switch. Hide uses it to find the window to release. Its first
	 * value comes from VybraneOkno's -1, which matches no case, so the first Hide does nothing.
	 */
	public static int PosledneVybraneOkno=0;
	
	//TyPHRY
	public static int TypHry=0;
	public static String[] NazvyHier={"KLONDIKE","SCORPION","RUSSIAN","PYRAMID","FREECELL","SPIDERETTE","YUKON","CANFIELD","GOLF"};
		
	//CONTINUE
	Button buttonYes;
	Button buttonNo;
	Layout ramcek;
	Text otazka;
	
	
		
	public ScreenMain(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
		setOnePixel();
	}
	
	// mierka podla rozlisenia displeja
	private void setOnePixel(){
		// A short screen is always scale 1. Otherwise the width decides: for example, 360x640
		// gives 2 and 800x480 gives 4, while 400x300 gives 1 because the height is under 320.
		if(MainCanvas.WIDTH<240|| MainCanvas.HEIGHT<320){
			onePixel=1;
		}else if(MainCanvas.WIDTH<480){
			onePixel=2;
		}else if(MainCanvas.WIDTH<720){
			onePixel=3;
		}else{
			onePixel=4;
		}
	}
	//IMPLEMENTS AND OVERRIDE METHODS ****************************************************************** START
	public void beforeShow() {
		// Loads the profile here so that Profile.bMusic is known before any PlaySound or
		// hideContinue check reads it.
		Profile.load();
	}
	public void afterHide() {
	}
	public void beforeInteruption() {
		// The game window is paused before the sound stops. BoloObnovene is cleared so that
		// afterInteruption will open the continue dialog.
		if(VybraneOkno==ID_GAME)
			oknoGame.PoObnove();//hra sa zastavi
		
		BoloObnovene=false;
		MainCanvas.soundManager.Stop();
	}
	
	public void afterInteruption() {
		MainCanvas.soundManager.Stop();
		// The flag is still false after beforeInteruption, so the dialog opens. If it is already
		// open, the buttons are not rebuilt.
		if(!BoloObnovene){
			showContinue();
		}
	}	
	
	public void quit() {
		X.quitApp();
	}	
	public static void QuitApp(){
		X.quitApp();
	}		
	//////////////////////////////////////////////////
	
	
	public static void SelectLanguage(int i){
		// Texts are loaded before the index is stored. The value 2 is ID_MUSIC, so choosing a
		// language always moves on to the music window.
		T.LoadTexts(langCodes[i]);
		SelectedLanguage=i;
		
		VybratOkno(2);
	}
	
	//CONTINUE MENU
	private void showContinue(){
		
		// Both buttons take their size from sprite 1 and are pinned 5 pixels from the bottom
		// corners: yes on the left, no on the right.
		buttonYes= new Button(0, 0, 
				((Layer) Resources.resSprs[1]).getWidth(), ((Layer)  Resources.resSprs[1]).getHeight());
		buttonYes.SetLeft(5);
		buttonYes.SetBottom(P.HEIGHT-5);
		
		buttonNo= new Button(0, 0, 
				((Layer) Resources.resSprs[1]).getWidth(), ((Layer)  Resources.resSprs[1]).getHeight());
		buttonNo.SetRight(P.WIDTH-5);
		buttonNo.SetBottom(P.HEIGHT-5);
		
		
		
		
				// A centred frame as wide as the screen minus P.OFF10w, with the question text
				// placed at the frame's position.
				ramcek = new Layout(P.CENTER_WIDTH, P.CENTER_HEIGHT, P.WIDTH-P.OFF10w, P.OFF20);
				otazka = new Text(ramcek.x, ramcek.y);
				otazka.SetText(T.Continue, Resources.resGFonts[3], 3);
		
		// Set only after the buttons exist, because pointerReleased calls buttonYes and buttonNo
		// whenever this flag is true.
		BoloObnovene=true;
		
	}
	
	private void drawContinue(Graphics g){
	
		// The full-screen image is drawn first so that the active window does not show through.
		// The frame, text and buttons are then drawn on top, using frames 2 and 3 of sprite 1 for
		// yes and no.
		g.drawImage(Resources.resImgs[4], 0, 0, Graphics.TOP | Graphics.LEFT);
		ramcek.DrawTable(g,Resources.resSprs[11]);
				otazka.DrawRiadok(g, Resources.resGFonts[3]);
				
		buttonYes.Draw(g, Resources.resSprs[1], 2);
		buttonNo.Draw(g, Resources.resSprs[1], 3);
	}	
	
	private void hideContinue(){
		BoloObnovene=false;
		// Resumes by clearing the flag. Track 0 is restarted only for windows other than intro,
		// language and music (ids 0 to 2), and only when music is enabled.
		if(Profile.bMusic)
			if(VybraneOkno!=0&&VybraneOkno!=1&&VybraneOkno!=2)
				PlaySound(0);
	}
	
	public void initGraphics() {
		// Called lazily from the first update. It loads images, sprites and fonts, then P, then
		// creates the intro window directly with English texts before the first switch.
		isLoaded = false;
		
		Resources.loadImages(new int[] { 1, 2, 3, 4, 5 });	

		Resources.loadSprites(new int[]{ 0, 1, 2, 4, 5, 6, 11, 3, 7, 8, 9, 10, 12 });	
		
		Resources.loadGFonts(new int[]{ 0, 1, 2, 3, 4, 5 });	
		P.Load();
		Resources.setYPos(P.WIDTH, P.HEIGHT);
		
		oknoIntro= new OknoIntro(ID_INTRO);
		
		T.LoadTexts(langCodes[0]);
		SelectedLanguage=0;

		
		isLoaded = true;
		// Runs while VybraneOkno is still -1, so the Hide call inside has no previous window to
		// release.
		VybratOkno(ID_INTRO);
		
	}

	public void update(final long lTick) {
		// The interruption check comes first, then the dialog, then lazy loading. A frame that
		// loads resources returns without updating any window.
		if (mainCanvas.isInterrupted())
			return;
		
		if(BoloObnovene){
			((Canvas) mainCanvas).repaint();
			return;
		}
		
		if(isLoaded==false){
			initGraphics();
			return;
		}		
		
			// A null window or an unmatched id such as -1 is skipped, and the canvas is still
			// repainted.
			switch (VybraneOkno) {
			case ID_INTRO:
				if(oknoIntro!=null)oknoIntro.update(lTick);
				break;
			case ID_LANGUAGE:
				if(oknoLanguage!=null)oknoLanguage.update(lTick);
				break;
			case ID_MUSIC:
				if(oknoMusic!=null)oknoMusic.update(lTick);
				break;
			case ID_MENU:
				if(oknoMenu!=null)oknoMenu.update(lTick);
				
				break;
			case ID_GAME:
				if(oknoGame!=null)oknoGame.update(lTick);
				
				break;
			case ID_INSTRUCTION:
				if(oknoInstructions!=null)oknoInstructions.update(lTick);
				break;
			case ID_ABOUT:
				if(oknoAbout!=null)oknoAbout.update(lTick);
				break;
			case ID_EXIT:
				if(oknoExit!=null)oknoExit.update(lTick);
				break;
			}
		((Canvas) mainCanvas).repaint();
	}

	public void paint(Graphics g) {
		if (mainCanvas.isInterrupted())
			return;
		
		if(BoloObnovene){
			drawContinue(g);//vykreslenie len continue
			return;
		}
		
		// Draws nothing until initGraphics has finished, because the windows and resources may not
		// exist yet.
		if(isLoaded==false)
			return;
		
		switch (VybraneOkno) {
		case ID_INTRO:
			if(oknoIntro!=null)oknoIntro.draw(g);
			break;
		case ID_LANGUAGE:
			if(oknoLanguage!=null)oknoLanguage.draw(g);
			break;
		case ID_MUSIC:
			if(oknoMusic!=null)oknoMusic.draw(g);
			break;
		case ID_MENU:
			if(oknoMenu!=null)oknoMenu.draw(g);
			break;
		case ID_GAME:
			if(oknoGame!=null)oknoGame.draw(g);
			break;
		case ID_INSTRUCTION:
			if(oknoInstructions!=null)oknoInstructions.draw(g);			
			break;
		case ID_ABOUT:
			if(oknoAbout!=null)oknoAbout.draw(g);
			break;
		case ID_EXIT:
			if(oknoExit!=null)oknoExit.draw(g);
			break;
		}
	}
	
	public static void soundOn(){
		Profile.bMusic=true;
		MainCanvas.soundManager.SetSoundOn(true);
		MainCanvas.soundManager.SetMusicOn(true);
	}
	
	public static void soundOff(){
		Profile.bMusic=false;
		MainCanvas.soundManager.SetSoundOn(false);
		MainCanvas.soundManager.SetMusicOn(false);
	}
	
	public static void changeSound(int music){
		
		// Flips and saves the setting first. Turning music on restarts the given track with -1 as
		// the second argument, and turning it off only clears the sound flags.
		Profile.bMusic=!Profile.bMusic;
		Profile.save();
		if(Profile.bMusic){
			soundOn();	
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(music, -1);
		}else{
		
			soundOff();	
			
		}
	}
	public static void PlaySound(int music){
		if(Profile.bMusic){
			// soundOn is reapplied even when music is already enabled, which also turns the sound
			// manager's flags back on. Nothing plays when bMusic is false.
			soundOn();	
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(music, -1);
		}
	}
	public static void PlaySoundOne(int music){
		if(Profile.bMusic){
			soundOn();	
			MainCanvas.soundManager.Stop();
			// Same as PlaySound except that the second argument to Play is 1 instead of -1.
			MainCanvas.soundManager.Play(music, 1);
		}
	}
	
	// INPUTS
	public void keyPressed(int keyCode) {
		if (mainCanvas.isInterrupted())
			return;	
		
		// Presses are ignored while the dialog is open. Its soft keys act on release in
		// keyReleased.
		if(BoloObnovene)
			return;
		
		switch (VybraneOkno) {
		case ID_INTRO:
			if(oknoIntro!=null)oknoIntro.keyPressed(keyCode);
			break;
		case ID_LANGUAGE:
			if(oknoLanguage!=null)oknoLanguage.keyPressed(keyCode);
			break;
		case ID_MUSIC:
			if(oknoMusic!=null)oknoMusic.keyPressed(keyCode);
			break;
		case ID_MENU:
			if(oknoMenu!=null)oknoMenu.keyPressed(keyCode);
			break;
		case ID_GAME:
			if(oknoGame!=null)oknoGame.keyPressed(keyCode);
			break;
		case ID_INSTRUCTION:
			if(oknoInstructions!=null)oknoInstructions.keyPressed(keyCode);
			break;
		case ID_ABOUT:
			if(oknoAbout!=null)oknoAbout.keyPressed(keyCode);
			break;
		case ID_EXIT:				
			if(oknoExit!=null)oknoExit.keyPressed(keyCode);
			break;
		}
	}
	public void keyReleased(int keyCode) {
		if (mainCanvas.isInterrupted())
			return;
		
		if(BoloObnovene){
			// The left soft key resumes through hideContinue and the right one quits. Any other
			// key is swallowed while the dialog is up.
			if(Keys.isFKLeftCode(keyCode))//Softkey Left
				hideContinue();
			else if(Keys.isFKRightCode(keyCode)) //Softkey Right	
				quit();
			
			return;
		}
		
		switch (VybraneOkno) {
		case ID_INTRO:
			if(oknoIntro!=null)oknoIntro.keyReleased(keyCode);
			break;
		case ID_LANGUAGE:
			if(oknoLanguage!=null)oknoLanguage.keyReleased(keyCode);
			break;
		case ID_MUSIC:
			if(oknoMusic!=null)oknoMusic.keyReleased(keyCode);
			break;
		case ID_MENU:
			if(oknoMenu!=null)oknoMenu.keyReleased(keyCode);
			break;
		case ID_GAME:
			if(oknoGame!=null)oknoGame.keyReleased(keyCode);
			break;
		case ID_INSTRUCTION:
			if(oknoInstructions!=null)oknoInstructions.keyReleased(keyCode);
			break;
		case ID_ABOUT:
			if(oknoAbout!=null)oknoAbout.keyReleased(keyCode);
			break;
		case ID_EXIT:			
			if(oknoExit!=null)oknoExit.keyReleased(keyCode);
			
			break;
		}
	}

	public void pointerPressed(int x, int y) {
		if (mainCanvas.isInterrupted())
			return;
		
		if(BoloObnovene)
			return;
		switch (VybraneOkno) {
		case ID_INTRO:
			if(oknoIntro!=null)oknoIntro.pointerPressed(x, y);
			break;
		case ID_LANGUAGE:
			if(oknoLanguage!=null)oknoLanguage.pointerPressed(x, y);
			break;
		case ID_MUSIC:
			if(oknoMusic!=null)oknoMusic.pointerPressed(x, y);
			break;
		case ID_MENU:
			if(oknoMenu!=null)oknoMenu.pointerPressed(x, y);
			break;
		case ID_GAME:
			if(oknoGame!=null)oknoGame.pointerPressed(x, y);
			break;
		case ID_INSTRUCTION:
			if(oknoInstructions!=null)oknoInstructions.pointerPressed(x, y);			
			break;
		case ID_ABOUT:
			if(oknoAbout!=null)oknoAbout.pointerPressed(x, y);
			break;
		case ID_EXIT:
			if(oknoExit!=null)oknoExit.pointerPressed(x, y);
			break;
		}
		
	}

	public void pointerDragged(int x, int y) {
		if (mainCanvas.isInterrupted())
			return;
		
		if(BoloObnovene)
			return;
		
		// Drags reach only the instructions and game windows, through their pointerMoved methods.
		// Other windows get no drag events.
		switch (VybraneOkno) {
		case ID_INSTRUCTION:
			if(oknoInstructions!=null)oknoInstructions.pointerMoved(x, y);			
			break;
		case ID_GAME:
			if(oknoGame!=null)oknoGame.pointerMoved(x, y);			
			break;
		}
	}	
	
	public void pointerReleased(int x, int y) {
		if (mainCanvas.isInterrupted())
			return;
		
		if(BoloObnovene){//CONTINUE
		
			// Yes is tested before no. A release outside both buttons leaves the dialog open.
			if(buttonYes.click(x, y))
				hideContinue();
			else
				if(buttonNo.click(x, y))
					quit();
			return;
		}
		
		switch (VybraneOkno) {
		case ID_INTRO:
			if(oknoIntro!=null)oknoIntro.pointerReleased(x, y);
			break;
		case ID_LANGUAGE:
			if(oknoLanguage!=null)oknoLanguage.pointerReleased(x, y);
			break;
		case ID_MUSIC:
			if(oknoMusic!=null)oknoMusic.pointerReleased(x, y);
			break;
		case ID_MENU:
			if(oknoMenu!=null)oknoMenu.pointerReleased(x, y);
			break;
		case ID_GAME:
			if(oknoGame!=null)oknoGame.pointerReleased(x, y);
			break;
		case ID_INSTRUCTION:
			if(oknoInstructions!=null)oknoInstructions.pointerReleased(x, y);			
			break;
		case ID_ABOUT:
			if(oknoAbout!=null)oknoAbout.pointerReleased(x, y);
			break;
		case ID_EXIT:			
			if(oknoExit!=null)oknoExit.pointerReleased(x, y);
			break;
		}
	}
		
	//IMPLEMENTS AND OVERRIDE METHODS ****************************************************************** END
	
		//OTHER METHODS ****************************************************************** START

	public static void VybratOkno(int TypOkna){
		// The previous id is stored before the new one is shown, because Hide reads
		// PosledneVybraneOkno after vybrat has loaded and shown the new window.
		PosledneVybraneOkno=VybraneOkno;
		VybraneOkno = TypOkna;
		vybrat();
		Hide();		
	}
	
	public static void Hide(){
		// Calls Hide on the previous window and nulls most of them, so the next switch builds and
		// loads them again. Language and exit also request garbage collection.
		switch (PosledneVybraneOkno) {
		case ID_INTRO:
			if(oknoIntro!=null){
				oknoIntro.Hide();
				oknoIntro=null;
			}
			break;
			case ID_LANGUAGE:
				if(oknoLanguage!=null){
					oknoLanguage.Hide();
					oknoLanguage=null;
					System.gc();//uvolnenie pamate
				}
				break;
		case ID_MUSIC:
			if(oknoMusic!=null){
				oknoMusic.Hide();		
				oknoMusic=null;
			}			
			break;
		case ID_MENU:
			// The menu window is hidden but not nulled, so vybrat reuses the same instance and its
			// loaded content.
			if(oknoMenu!=null){
				oknoMenu.Hide();				
			}			
			break;
		case ID_GAME:
			if(oknoGame!=null){
				oknoGame.Hide();		
				oknoGame=null;
			}			
			break;
		case ID_INSTRUCTION:
			if(oknoInstructions!=null){
				oknoInstructions.Hide();
				oknoInstructions=null;
			}			
			break;
		case ID_ABOUT:
			if(oknoAbout!=null){
				oknoAbout.Hide();				
				oknoAbout=null;
			}
			break;
		case ID_EXIT:
			if(oknoExit!=null){
				oknoExit.Hide();
				oknoExit=null;
				System.gc();//uvolnenie pamate
			}
			break;
		}
		
	}
	
	public static void Hide(boolean naSplash){
		// Hides the previous window without nulling any field, so every instance is kept for later
		// reuse.
		switch (PosledneVybraneOkno) {
		case ID_INTRO:
			if(oknoIntro!=null){
				oknoIntro.Hide();		
			}
			break;
			case ID_LANGUAGE:
				if(oknoLanguage!=null){
					oknoLanguage.Hide();		
				}
				break;
		case ID_MUSIC:
			if(oknoMusic!=null){
				oknoMusic.Hide();		
			}			
			break;
		case ID_MENU:
			if(oknoMenu!=null){
				oknoMenu.Hide();		
			}			
			break;
		case ID_GAME:
				if(oknoGame!=null){
					oknoGame.Hide();		
				}			
			break;
		case ID_INSTRUCTION:
			if(oknoInstructions!=null){
				oknoInstructions.Hide();
			}			
			break;
		case ID_ABOUT:
			if(oknoAbout!=null){
				oknoAbout.Hide();				
			}
			break;
		case ID_EXIT:
				if(oknoExit!=null)oknoExit.Hide();
			break;
		}
		
	}	
	
	static void vybrat(){
		// Creates the window for the current id if it is missing, loads its content only when
		// IsLoaded is false, then shows it. A window kept from before is therefore not reloaded.
		switch (VybraneOkno) {
		case ID_INTRO:
			if(oknoIntro==null)oknoIntro= new OknoIntro(ID_INTRO);
			
			if(oknoIntro!=null){
				if(oknoIntro.IsLoaded()==false)oknoIntro.loadContent();
				oknoIntro.Show();
			}
			break;
			case ID_LANGUAGE:
				if(oknoLanguage==null)oknoLanguage= new OknoLanguage2(ID_LANGUAGE);
				
				if(oknoLanguage!=null){
					if(oknoLanguage.IsLoaded()==false)oknoLanguage.loadContent();
					oknoLanguage.Show();
				}
				break;				
		case ID_MUSIC:
			if(oknoMusic==null)oknoMusic= new OknoMusic(ID_MUSIC);
			
			if(oknoMusic!=null){
				if(oknoMusic.IsLoaded()==false)oknoMusic.loadContent();
				oknoMusic.Show();
			}
			break;
		case ID_MENU:
			if(oknoMenu==null)oknoMenu= new OknoMenu(ID_MENU);
			
			if(oknoMenu!=null){
				if(oknoMenu.IsLoaded()==false)oknoMenu.loadContent();
				oknoMenu.Show();
			}
			break;
		case ID_GAME:
				if(oknoGame==null)oknoGame= new OknoGame(ID_GAME);
				
				if(oknoGame!=null){
					if(oknoGame.IsLoaded()==false)oknoGame.loadContent();
					oknoGame.Show();
				}
			break;
		case ID_INSTRUCTION:
			if(oknoInstructions==null)oknoInstructions= new OknoInstructions(ID_INSTRUCTION);
			
			if(oknoInstructions!=null){
				if(oknoInstructions.IsLoaded()==false)oknoInstructions.loadContent();
				oknoInstructions.Show();
			}
			break;		
		case ID_ABOUT:
			if(oknoAbout==null)oknoAbout= new OknoAbout(ID_ABOUT);
			
			if(oknoAbout!=null){
				if(oknoAbout.IsLoaded()==false)oknoAbout.loadContent();
				oknoAbout.Show();
			}
			break;
		case ID_EXIT:
			if(oknoExit==null)oknoExit= new Exit(ID_EXIT);
			
			if(oknoExit!=null){
				if(oknoExit.IsLoaded()==false)oknoExit.loadContent();
				oknoExit.Show();
			}
			break;
		}
	}
	
	// prepne okno bez skrytia predchadzajuceho
	public static void VybratOkno(int TypOkna, boolean naSplash){
		// The previous window is neither hidden nor released, so it keeps its visible state and
		// memory.
		PosledneVybraneOkno=VybraneOkno;
		VybraneOkno = TypOkna;
		vybrat();
	}
	
	public static void SkrytPosledneOkno(){
	}	
	
	
	
	
	public static void StartGame(int typHry) {
		// The game type is stored before the switch, so it is already set when the game window is
		// created and shown.
		TypHry=typHry;
		VybratOkno(ID_GAME);
	}
	
		//OTHER METHODS ****************************************************************** END
}
