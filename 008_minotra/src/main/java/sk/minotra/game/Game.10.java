package sk.minotra.game;

import sk.minotra.Level;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.Resources;
import sk.minotra.screen.ScreenMain;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class Game
{
	// screen engine
	private ScreenMain	screen;
	
	private boolean		isWin;
	private boolean		isLose;
	
	private int			selector;
	private int			selectorHint;
	public int			selectorPause;
	
	public boolean		isInited;
	
	private int			length;
	private int			tablePauseHeight;
	private int			tableLicenseHeight;
	private int			tableConfirmHeight;
	
	private boolean		bHint;															// ci je kliknute use
	private boolean		bLicense;
	private boolean		bConfirm;
	public boolean		bPause;
	
	public static int	stage;
	
	public boolean		tutorialMsg;
	
	private String[]	letters;														// pismena na plochu
	private Rectangle	rectLetters[];													// pravouhlnuky pismen
	private Rectangle	rectUse, rectMainMenu, rectRestart, rectSound, rectYes, rectNo;	// vsetky tlacidla
	private Rectangle	rectHintBtns[]	= new Rectangle[3];								// pravouhlniky napovied
	
	private int			bottomOffX, bottomOffY;											// offsety spodnych tlacidiel
	
	public int			dailyAfterRestart	= 0;
	public static long	timerPause			= 0, timerPauseEnd = 0;
	public static long	startTime			= 0;
	public boolean		timeUp				= false;
	public int			stepTimer			= 0;
	
	private boolean		removeLetter		= false;
	
	private boolean		hint1				= false;
	
	private boolean		hint2				= false;
	
	private boolean		hint3				= false;
	
	public void pointerReleased( int x, int y )
	{
		if( stepTimer > 0 )
		{
			return;
		}
		if( isInited == false )
		{
			return;
		}
		
		if( ( Profile.tutorial == true ) && ( bPause == false ) && ( timeUp == false ) )
		{
			/**
			 * !!!![TUTORIAL]!!!!!
			 */
			
			if( tutorialMsg != false )
			{
				tutorialMsg = false;
				return;
			}
			
			if( ( screen.tutorialStep == 2 ) || ( screen.tutorialStep == 4 ) || ( ( screen.tutorialStep >= 6 ) && ( screen.tutorialStep < 10 ) ) )
			{
				/**
				 * [TUTORIAL 2, 4, 6 - 9]
				 */
				
				if( ( rectLetters[ selector ].contains( x, y ) != false ) && ( letters[ selector ] != null ) )
				{
					
					useLetter( selector );
				}
				
			}
			else if( screen.tutorialStep == 3 )
			{
				/**
				 * [TUTORIAL 3]
				 */
				if( ( isRightButtonPressed( x, y ) != false ) && ( isWin == false ) )
				{
					
					removeLetter( -1 );
				}
			}
			else if( screen.tutorialStep == 10 )
			{
				/**
				 * [TUTORIAL 10]
				 */
				if( bHint != false )
				{
					if( rectHintBtns[ selectorHint ].contains( x, y ) != false )
					{
						switch( selectorHint )
						{
							case 0:
								useHint1(); /* HINT 1 */
								break;
							case 1:
								useHint2(); /* HINT 2 */
								break;
							case 2:
								useHint3(); /* HINT 3 */
								break;
							default:
								;
						}
					}
				}
				else if( rectUse.contains( x, y ) != false )
				{
					
					bHint = true;
					
					selectorHint = 0;
					
					selector = -3;
				}
			}
		}
		else
		{
			
			/**
			 * [NORMAL GAME]
			 */
			if( ( bHint || bLicense || bPause || timeUp || hint3 || hint2 || hint1 || removeLetter ) == false )
			{
				
				if( isRightButtonPressed( x, y ) != false )
				{
					if( isWin == false )
					{
						removeLetter( -1 );
						return;
					}
					
				}
				
				if( ( rectUse.contains( x, y ) != false ) && ( isWin == false ) )
				{
					bHint = true;
					return;
				}
				
				if( ( ( isLose || isWin ) == false ) )
				{
					for( int i = 0; i < length; i++ )
					{
						if( ( rectLetters[ i ].contains( x, y ) != false ) && ( letters[ i ] != null ) )
						{
							useLetter( i );
							return;
						}
					}
				}
				
			}
			
			if( closeTable( x, y ) != false )
			{
				if( bConfirm == false )
				{
					if( bPause != false )
					{
						bPause = false;
						timerPauseEnd = System.currentTimeMillis();
					}
					else if( bHint != false )
					{
						bHint = false;
					}
					else if( bLicense != false )
					{
						bLicense = false;
					}
					return;
				}
			}
			
			if( ( bPause != false ) && ( bConfirm == false ) )
			{
				
				/**
				 * [PAUSE]
				 */
				if( rectMainMenu.contains( x, y ) != false )
				{
					bConfirm = true;
					selectorPause = 0;
					setTitleCenter( Resources.resTexts[ 0 ].getHashedString( 73 ), screen.fontTableSmall, MainCanvas.WIDTH - ( ScreenMain.sprTableS.getWidth() << 2 ) );
					tableConfirmHeight = ( screen.fontTableSmall.getHeight() * ( screen.iTextLines + 1 ) ) + screen.sprBtnUtility.getHeight();
					
					rectYes = new Rectangle( ( ScreenMain.sprTableS.getWidth() << 1 ), ( MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1 ) - screen.sprBtnUtility.getHeight(),
							screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight() );
					
					rectNo = new Rectangle( MainCanvas.WIDTH - ( ScreenMain.sprTableS.getWidth() << 1 ) - screen.sprBtnUtility.getWidth(),
							( MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1 ) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight() );
					
					return;
				}
				if( rectRestart.contains( x, y ) != false )
				{
					bConfirm = true;
					selectorPause = 1;
					setTitleCenter( Resources.resTexts[ 0 ].getHashedString( 95 ), screen.fontTableSmall, MainCanvas.WIDTH - ( ScreenMain.sprTableS.getWidth() << 2 ) );
					tableConfirmHeight = ( screen.fontTableSmall.getHeight() * ( screen.iTextLines + 1 ) ) + screen.sprBtnUtility.getHeight();
					rectYes = new Rectangle( ( ScreenMain.sprTableS.getWidth() << 1 ), ( MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1 ) - screen.sprBtnUtility.getHeight(),
							screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight() );
					
					rectNo = new Rectangle( MainCanvas.WIDTH - ( ScreenMain.sprTableS.getWidth() << 1 ) - screen.sprBtnUtility.getWidth(),
							( MainCanvas.HEIGHT + tableConfirmHeight - ScreenMain.sprTableS.getHeight() >> 1 ) - screen.sprBtnUtility.getHeight(), screen.sprBtnUtility.getWidth(), screen.sprBtnUtility.getHeight() );
					return;
				}
				if( rectSound.contains( x, y ) != false )
				{
					screen.changeSound();
					return;
				}
			}
			
			if( ( bHint != false ) && ( ( hint3 || hint2 || hint1 || removeLetter ) == false ) )
			{
				/**
				 * [HINT]
				 */
				for( int i = 0; i < rectHintBtns.length; i++ )
				{
					if( rectHintBtns[ i ].contains( x, y ) != false )
					{
						switch( i )
						{
							case 0:
								useHint1(); /* HINT 1 */
								break;
							case 1:
								useHint2(); /* HINT 2 */
								break;
							case 2:
								useHint3(); /* HINT 3 */
								break;
							default:
								;
						}
					}
				}
			}
			if( bConfirm != false )
			{
				/**
				 * [PAUSE POTVR]
				 */
				if( rectYes.contains( x, y ) != false )
				{
					if( selectorPause == 0 )
					{
						if( screen.dailyStarted != false )
						{
							
							screen.dailyStarted = false;
							screen.iSelectedButton = 3;
							screen.nextScreen( 1, 1 );
						}
						else
						{
							Profile.tutorial = false;
							Profile.save();
							screen.iSelectedButton = 2;
							screen.nextScreen( 1, 4 );
						}
						
						Profile.load();
						bPause = false;
					}
					else if( selectorPause == 1 )
					{
						if( screen.dailyStarted != false )
						{
							screen.dailyNums = new String[ 5 ];
							int iTemp = RandomNum.getRandomUInt( Level.LAST_LEVEL ) + 1;
							boolean bTemp = false;
							while( bTemp == false )
							{
								for( int i = 0; i < screen.dailyNums.length; i++ )
								{
									if( String.valueOf( iTemp ).equals( screen.dailyNums[ i ] ) != false )
									{
										iTemp = RandomNum.getRandomUInt( Level.LAST_LEVEL ) + 1;
										break;
									}
									if( screen.dailyNums[ i ] == null )
									{
										screen.dailyNums[ i ] = String.valueOf( iTemp );
										bTemp = true;
										break;
									}
									
								}
							}
							if( dailyAfterRestart < stage )
							{
								dailyAfterRestart = stage;
							}
							startTime = System.currentTimeMillis();
							stage = 0;
							timerPause = 0;
							Profile.load();
							
							init( iTemp ); // novy level
						}
						else
						{
							startTime = System.currentTimeMillis();
							stage = 0;
							timerPause = 0;
							screen.tutorialStep = 2;
							
							Profile.load(); // reset levelu
							init( screen.iSelectedLevel );
						}
						bPause = false;
					}
				}
				if( rectNo.contains( x, y ) != false )
				{
					if( timeUp != false )
					{
						if( screen.dailyStarted != false )
						{
							screen.dailyStarted = false;
							screen.iSelectedButton = 3;
							screen.nextScreen( 1, 1 );
						}
						else
						{
							Profile.tutorial = false;
							Profile.save();
							screen.iSelectedButton = 2;
							screen.nextScreen( 1, 4 );
						}
						Profile.load();
						bPause = false;
					}
					else
					{
						bConfirm = false;
						selectorPause = -2;
					}
				}
			}
		}
	}
	
	/**
	 * funkcia zisti ci sme tapli na tlacidlo zatvorenia okna
	 */
	public boolean closeTable( int x, int y )
	{
		if( bPause != false )
		{
			if( x <= MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() + ( ScreenMain.sprBtnGame.getWidth() >> 1 ) )
			{
				if( x >= MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() - ( ScreenMain.sprBtnGame.getWidth() >> 1 ) )
				{
					if( y >= ( MainCanvas.HEIGHT - tablePauseHeight >> 1 ) - ( ScreenMain.sprBtnGame.getHeight() >> 1 ) )
					{
						if( y <= ( MainCanvas.HEIGHT - tablePauseHeight >> 1 ) - ( ScreenMain.sprBtnGame.getHeight() >> 1 ) + ScreenMain.sprBtnGame.getHeight() )
						{
							return true;
						}
					}
				}
			}
		}
		else if( bLicense != false )
		{
			if( x <= ( MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() - ( ScreenMain.sprBtnGame.getWidth() >> 1 ) ) + ScreenMain.sprBtnGame.getWidth() )
			{
				if( x >= MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() - ( ScreenMain.sprBtnGame.getWidth() >> 1 ) )
				{
					if( y >= ( MainCanvas.HEIGHT - tableLicenseHeight >> 1 ) - ( ScreenMain.sprBtnGame.getHeight() >> 1 ) )
					{
						if( y <= ( MainCanvas.HEIGHT - tableLicenseHeight >> 1 ) - ( ScreenMain.sprBtnGame.getHeight() >> 1 ) + ScreenMain.sprBtnGame.getHeight() )
						{
							return true;
						}
					}
				}
			}
		}
		else if( bHint != false )
		{
			if( x <= MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() - ( ScreenMain.sprTableS.getWidth() >> 1 ) )
			{
				if( x >= MainCanvas.WIDTH - ScreenMain.sprTableS.getWidth() - ScreenMain.sprBtnGame.getWidth()
						- ( ScreenMain.sprTableS.getWidth() >> 1 ) )
				{
					if( y >= ( ScreenMain.sprTableS.getHeight() >> 2 ) + ( ScreenMain.sprTableS.getHeight() >> 1 ) )
					{
						if( y <= ( ScreenMain.sprTableS.getHeight() >> 2 ) + ( ScreenMain.sprTableS.getHeight() >> 1 )
								+ ScreenMain.sprBtnGame.getHeight() )
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * funcia zistuje ci sme stlacili pravy button ->
	 */
	public boolean isRightButtonPressed( int x, int y )
	{
		int off = bottomOffX;
		if( MainCanvas.WIDTH >= MainCanvas.HEIGHT )
		{
			off = bottomOffY;
		}
		if( x <= MainCanvas.WIDTH - off )
		{
			if( x >= MainCanvas.WIDTH - ScreenMain.sprBtnGame.getWidth() - off )
			{
				if( y >= MainCanvas.HEIGHT - ScreenMain.sprBtnGame.getHeight() - bottomOffY )
				{
					if( y <= MainCanvas.HEIGHT - bottomOffY )
					{
						return true;
					}
				}
			}
		}
		return false;
	}
}
