/*
 * Keeps the music setting and one saved card game in static fields, and moves them to and from two
 * records, "profile.conf" and "game.conf". The instance methods are the record handler callbacks,
 * and each picks its layout from the record name it is given. save and load must write and read
 * the same fields in the same order, because the stream carries no field tags. The static load,
 * save, saveGame and loadGame methods open a connection through RMSObjects, create the store if it
 * is missing, and then run the transfer, while game code reads and sets the static fields
 * directly.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.game.Logger;
import sk.minotra.rms.RMSHandler;

public class Profile implements RMSHandler {
	
	/**
	 * Single handler instance; all the data it moves lives in static fields, so every instance
	 * would see the same state.
	 */
	static Profile pInstance = new Profile();
	
	public static boolean bMusic = true;
	
	/**
	 * -1 means no saved game; load then reads nothing after the type and leaves the board arrays
	 * as they were.
	 */
	public static int gameType = -1; //0-klondyk, 1-freecell, 2-spider
	//klondyk
	public static byte[][] gColumns; //klondyk i freecell i spider
	public static byte[] gStackSolitaire; //klon
	public static byte[] gStackSpider; //spider
	public static byte[][] gEndStack; //klon i freecell

	//freecell
	public static byte[] gFreecells; 
	
	/**
	 * Two bytes each, stored right after the per-game block.
	 */
	public static byte[] handPositionCurrent;
	public static byte[] handPositionOld;
	/**
	 * Three rows of six bytes, which is 18 bytes in the record.
	 */
	public static byte[][] history;
	
	public static int solitaireStackPointer; //klon
	public static int spiderStackPointer; //spider
	
	public static int score; // klondyk i spider
	public static int playedSec; //klon i spider
	
	@Override
	public void load(DataInputStream dis, String rmsName) throws IOException {
		// The leading int is a format flag, and only the value 1 means a boolean follows.
		// setDefault writes 0, so a fresh record gives bMusic = true without reading further.
		if(rmsName.equals("profile.conf")){
			int index = dis.readInt();
			if(index == 1)
				bMusic = dis.readBoolean();
			else
				bMusic = true;				
		}
		else if(rmsName.equals("game.conf"))
		{
			// The local shadows the static field, hence the explicit Profile.gameType assignment;
			// the same holds for score and playedSec below.
			int gameType = dis.readInt();
			Profile.gameType = gameType;
			if(gameType != -1)
			{
				int score = dis.readInt();
				Logger.l("score : " + score);
				Profile.score = score;
				
				int playedSec = dis.readInt();
				Logger.l("playedsec : " + playedSec);
				Profile.playedSec = playedSec;
				
				// Klondike block: 7x25 = 175 column bytes, 4x13 = 52 end-stack bytes, 25 stack
				// bytes, then a 4-byte pointer, for 256 bytes in all.
				if(gameType == 0)
				{
					//columns
					
					gColumns = new byte[7][25];
					for(int i = 0 ; i < 7 ; i++)
					{
						for(int j = 0 ; j < 25 ; j++ )
						{
							gColumns[i][j] = dis.readByte();
							Logger.l("gcolumns : "+i+"-"+j+": "+ gColumns[i][j]);
						}
					}
					//endstack
					gEndStack = new byte[4][13];
					for(int i = 0 ; i < 4 ; i++)
					{
						for(int j = 0 ; j < 13 ; j++ )
						{
							gEndStack[i][j] = dis.readByte();
							Logger.l("gEndstack : "+i+"-"+j+": "+ gEndStack[i][j]);
							
						}
					}
				
					//gstack

					gStackSolitaire = new byte[25];
					for(int i = 0 ; i < 25 ; i++)
					{
						gStackSolitaire[i] = dis.readByte();
						Logger.l("gstacksolitaire : "+i+": "+ gStackSolitaire[i]);
					}
					
					//stackpointer
					int pointer = dis.readInt();
					solitaireStackPointer = pointer;
					Logger.l("solitairestackpointer : " + pointer);
				}
				else if(gameType == 1)
				{
					//columns
					
					gColumns = new byte[8][25];
					// Eight columns here instead of seven, so 200 column bytes, then 52 end-stack
					// bytes and 4 freecell bytes, with no stack pointer.
					for(int i = 0 ; i < 8 ; i++)
					{
						for(int j = 0 ; j < 25 ; j++ )
						{
							gColumns[i][j] = dis.readByte();
						}
					}
					//endstack

					gEndStack = new byte[4][13];
					for(int i = 0 ; i < 4 ; i++)
					{
						for(int j = 0 ; j < 13 ; j++ )
						{
							gEndStack[i][j] = dis.readByte();
						}
					}
						
					//freecells
					
					gFreecells = new byte[4];
					for(int i = 0 ; i < 4 ; i++)
					{
						gFreecells[i] = dis.readByte();
					}
				}
				else if(gameType == 2)
				{
					//columns

					gColumns = new byte[7][25];
					// Spider keeps 7x25 columns but has no end-stack; its stack is 24 bytes
					// followed by an int pointer.
					for(int i = 0 ; i < 7 ; i++)
					{
						for(int j = 0 ; j < 25 ; j++ )
						{
							gColumns[i][j] = dis.readByte();
						}
					}
					
					//stack

					gStackSpider = new byte[24];
					for(int i = 0 ; i < 24 ; i++)
					{
						gStackSpider[i] = dis.readByte();
					}
					
					//stack pointer
					int pointer = dis.readInt();
					spiderStackPointer = pointer;
				}
				
				// Read for every game type, so these bytes always sit after the type-specific
				// block in the stream.
				handPositionCurrent = new byte[2];
				handPositionCurrent[0] = dis.readByte();
				Logger.l("handposition 0 : " + handPositionCurrent[0]);
				
				handPositionCurrent[1] = dis.readByte();
				Logger.l("handposition 1 : " + handPositionCurrent[1]);
				
				handPositionOld = new byte[2];
				handPositionOld[0] = dis.readByte();
				Logger.l("handposition old 0 : " + handPositionOld[0]);
				
				handPositionOld[1] = dis.readByte();
				Logger.l("handposition old 1 : " + handPositionOld[1]);
				
				// Arrays are allocated fresh on each load, replacing whatever the static fields
				// referenced before.
				history = new byte[3][6];
				for(int i = 0 ; i < 3 ; i++)
				{
					for(int j = 0 ; j < 6 ; j++)
					{
						history[i][j] = dis.readByte();
						Logger.l("history : "+ i+"-"+j+": " + history[i][j]);
					}
				}
				Logger.l("------LOAD END");
			}
		}
	}

	@Override
	public void save(DataOutputStream dos, String rmsName) throws IOException {
		if(rmsName.equals("profile.conf")){
			// Writes flag 1 so that load reads the boolean back.
			dos.writeInt(1);
			dos.writeBoolean(bMusic);
		}
		else if(rmsName.equals("game.conf")){
			
			// score and playedSec are written for every type, matching load, which reads them
			// whenever the type is not -1.
			dos.writeInt(gameType);
			Logger.l("gametype : " + gameType);
			
			
			//score
			dos.writeInt(score);
			Logger.l("score : " + score);
			
			dos.writeInt(playedSec);
			Logger.l("playedsec : " + playedSec);
			
			// Each branch must mirror the matching branch in load byte for byte, since a size
			// change on one side shifts every later field on read.
			if(gameType == 0)
			{

				for(int i = 0 ; i < 7 ; i++)
				{
					for(int j = 0 ; j < 25 ; j++ )
					{
						dos.writeByte(gColumns[i][j]);
						Logger.l("gcolumns : "+i+"-"+j+": "+ gColumns[i][j]);
					}
				}
				for(int i = 0 ; i < 4 ; i++)
				{
					for(int j = 0 ; j < 13 ; j++ )
					{
						dos.writeByte(gEndStack[i][j]);
						Logger.l("gEndstack : "+i+"-"+j+": "+ gEndStack[i][j]);
					}
				}
				for(int i = 0 ; i < 25 ; i++)
				{
					dos.writeByte(gStackSolitaire[i]);
					Logger.l("gstacksolitaire : "+i+": "+ gStackSolitaire[i]);
				}
				dos.writeInt(solitaireStackPointer);
				Logger.l("solitairestackpointer : " + solitaireStackPointer);
			}
			else if(gameType == 1)
			{
				for(int i = 0 ; i < 8 ; i++)
				{
					for(int j = 0 ; j < 25 ; j++ )
					{
						dos.writeByte(gColumns[i][j]);
					}
				}
				for(int i = 0 ; i < 4 ; i++)
				{
					for(int j = 0 ; j < 13 ; j++ )
					{
						dos.writeByte(gEndStack[i][j]);
					}
				}
				for(int i = 0 ; i < 4 ; i++)
				{
					dos.writeByte(gFreecells[i]);
				}
			}
			else if(gameType == 2)
			{
				for(int i = 0 ; i < 7 ; i++)
				{
					for(int j = 0 ; j < 25 ; j++ )
					{
						dos.writeByte(gColumns[i][j]);
					}
				}
				for(int i = 0 ; i < 24 ; i++)
				{
					dos.writeByte(gStackSpider[i]);
				}
				dos.writeInt(spiderStackPointer);
			}
			
			// handPositionCurrent, handPositionOld and history must be set here, because they are
			// written whatever the game type.
			dos.writeByte(handPositionCurrent[0]);
			Logger.l("handposition 0 : " + handPositionCurrent[0]);
			
			dos.writeByte( handPositionCurrent[1]);
			Logger.l("handposition 1 : " + handPositionCurrent[1]);
			
			dos.writeByte(handPositionOld[0]);
			Logger.l("handposition old 0 : " + handPositionOld[0]);
			
			dos.writeByte(handPositionOld[1]);
			Logger.l("handposition old 1 : " + handPositionOld[1]);
			
			for(int i = 0 ; i < 3 ; i++)
			{
				for(int j = 0 ; j < 6 ; j++)
				{
					dos.writeByte(history[i][j]);
					Logger.l("history : "+ i+"-"+j+": " + history[i][j]);
				}
			}
			Logger.l("--- SAVE END");
		}
	}

	@Override
	public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
		// Default records hold only the leading int: 0 for the profile, so music loads as true,
		// and -1 for the game, which load reads as no saved game.
		if(rmsName.equals("profile.conf")){
			dos.writeInt(0);
		}
		else if(rmsName.equals("game.conf")){
			dos.writeInt(-1);
		}
	}
	
	public static void load(){
		// Every wrapper follows the same sequence: open the connection for the slot, create the
		// store if it is missing, then load or save.
		RMSObjects.createRMSConnect(RMSObjects.RMS_PROFILE);
			
		if(!RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].isExist()){
			RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].create();
		}
			
		RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].load();
			
		RMSObjects.freeRMSConnect(RMSObjects.RMS_PROFILE);
	}
		
	public static void save(){
		RMSObjects.createRMSConnect(RMSObjects.RMS_PROFILE);
			
		if(!RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].isExist()){
			RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].create();
		}
			
		RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].save();
	}
	
	public static void saveGame()
	{
		// An existing game store is deleted and created again before saving, instead of being
		// saved over as save() does for the profile.
		RMSObjects.createRMSConnect(RMSObjects.RMS_GAME);
		
		if(!RMSObjects.rmsConnects[RMSObjects.RMS_GAME].isExist()){
			RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
		}else{
			RMSObjects.rmsConnects[RMSObjects.RMS_GAME].delete();
			RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
		}
			
		RMSObjects.rmsConnects[RMSObjects.RMS_GAME].save();
			
		RMSObjects.freeRMSConnect(RMSObjects.RMS_GAME);
	}
	
	public static void loadGame()
	{
		RMSObjects.createRMSConnect(RMSObjects.RMS_GAME);
		// A store created here is loaded straight away; if it holds only the -1 from setDefault,
		// load sets gameType to -1 and reads nothing more.
		if(!RMSObjects.rmsConnects[RMSObjects.RMS_GAME].isExist()){
			RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
		}
			
		RMSObjects.rmsConnects[RMSObjects.RMS_GAME].load();
			
		RMSObjects.freeRMSConnect(RMSObjects.RMS_GAME);
	}
}
