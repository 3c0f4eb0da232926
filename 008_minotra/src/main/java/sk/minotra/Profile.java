/*
 * Keeps the player's settings and progress in static fields and maps them onto two record stores,
 * p.conf for the music flag and g.conf for progress, through the RMSHandler callbacks. The
 * per-level arrays hold one entry per set, sized by Level.LAST_LEVEL, and are written and read as
 * fixed blocks, so save, load and setDefault must keep the same field order and array lengths.
 * iLevel is not stored but worked out from the open and completed flags on each load.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSHandler;

public class Profile implements RMSHandler
{
	static Profile pInstance;
	
	public static boolean bMusic;

	public static int iLevel;
	public static int hints;
	public static int stars;
	public static int[] openLevels;
	public static int[] completedLevels;
	public static int[] stage2;
	public static int[] stage4;

	public static boolean dailyAvailable;
	public static long dailyReset;

	public static boolean tutorial;

	
	
	
	
	
	/**
	 * Arrays are allocated here so load can fill them in place; changing Level.LAST_LEVEL changes
	 * the g.conf layout.
	 */
	static
	{
		pInstance = new Profile();

		bMusic = true;
		iLevel = 0;

		openLevels = new int[Level.LAST_LEVEL];
		completedLevels = new int[Level.LAST_LEVEL];
		stage2 = new int[Level.LAST_LEVEL];
		stage4 = new int[Level.LAST_LEVEL];

		dailyAvailable = true;
	
	}

	/**
	 * Resets progress fields only; the music flag keeps its value.
	 */
	public static void defaultValues()
	{
		 

		iLevel = 0;

		hints = 0;
		stars = 0;
		openLevels = new int[Level.LAST_LEVEL];
		completedLevels = new int[Level.LAST_LEVEL];
		stage2 = new int[Level.LAST_LEVEL];
		stage4 = new int[Level.LAST_LEVEL];

		dailyAvailable = true;
		dailyReset = 0L;

		tutorial = false;
	}

 

	public void load(DataInputStream dis,String rmsName) throws IOException{
		if(rmsName.equals("p.conf")){
			int flag = dis.readInt();
			if(flag == 1){
				bMusic = dis.readBoolean();
			}else{
				bMusic =true;
			}
		}else if(rmsName.equals("g.conf")){
		 
			
			hints = dis.readInt();
			stars = dis.readInt();

			for(int i = 0;i<openLevels.length;i++)
				openLevels[i] = dis.readInt();

			for(int i = 0;i<completedLevels.length;i++)
				completedLevels[i] = dis.readInt();

			// iLevel becomes the first level that is open but not completed, otherwise the last
			// completed one met, and stays 0 if neither occurs. Example: open 1,1,1 and completed
			// 1,1,0 give 0, then 1, then 2 and stop.
			iLevel = 0;
			for(int i = 0;i<openLevels.length;i++)
			{
				if(openLevels[i] == 1 && completedLevels[i] == 0)
				{
					iLevel = i;
					break;
				}
				else if(completedLevels[i] == 1)
				{
					iLevel = i;
				}
			}

			dailyAvailable = dis.readBoolean();
			dailyReset = dis.readLong();

			for(int i = 0;i<stage2.length;i++)
				stage2[i] = dis.readInt();

			for(int i = 0;i<stage4.length;i++)
				stage4[i] = dis.readInt();

			tutorial = dis.readBoolean();
		}
	}
	public void save(DataOutputStream dos,String rmsName) throws IOException{
		if(rmsName.equals("p.conf")){
			dos.writeInt(1);
			dos.writeBoolean(bMusic);
		}else if(rmsName.equals("g.conf")){
			dos.writeInt(hints);
			dos.writeInt(stars);

			for(int i = 0;i<openLevels.length;i++)
				dos.writeInt(openLevels[i]);

			for(int i = 0;i<completedLevels.length;i++)
				dos.writeInt(completedLevels[i]);

			dos.writeBoolean(dailyAvailable);
			dos.writeLong(dailyReset);

			for(int i = 0;i<stage2.length;i++)
				dos.writeInt(stage2[i]);

			for(int i = 0;i<stage4.length;i++)
				dos.writeInt(stage4[i]);

			dos.writeBoolean(tutorial);
		}
	}
	
	/**
	 * Writes the current hints, stars and daily values, but rewrites the level arrays, static
	 * copies included, so only the first level is open.
	 */
	public void setDefault(DataOutputStream dos,String rmsName) throws IOException{
		if(rmsName.equals("p.conf")){
			dos.writeInt(0);
		}else if(rmsName.equals("g.conf")){
			
			dos.writeInt(hints);
			dos.writeInt(stars);

			for(int i = 0;i<openLevels.length;i++)
			{
				if(i == 0)
					openLevels[i] = 1;
				else
					openLevels[i] = 0;
				dos.writeInt(openLevels[i]);
			}

			for(int i = 0;i<completedLevels.length;i++)
			{
				completedLevels[i] = 0;
				dos.writeInt(completedLevels[i]);
			}

			dos.writeBoolean(dailyAvailable);
			dos.writeLong(dailyReset);

			for(int i = 0;i<stage2.length;i++)
			{
				stage2[i] = 0;
				dos.writeInt(stage2[i]);
			}

			for(int i = 0;i<stage4.length;i++)
			{
				stage4[i] = 0;
				dos.writeInt(stage4[i]);
			}

			dos.writeBoolean(tutorial);

		}
	}

	public static void load()
	{
		RMSObjects.createRMSConnect(0);
		if(!RMSObjects.rmsConnects[0].isExist())
			RMSObjects.rmsConnects[0].create();
		RMSObjects.rmsConnects[0].load();
		RMSObjects.freeRMSConnect(0);

		RMSObjects.createRMSConnect(1);
		if(!RMSObjects.rmsConnects[1].isExist())
			RMSObjects.rmsConnects[1].create();
		RMSObjects.rmsConnects[1].load();
		RMSObjects.freeRMSConnect(1);



	 
	}

	public static void save()
	{
		
		RMSObjects.createRMSConnect(0);
		if(!RMSObjects.rmsConnects[0].isExist())
			RMSObjects.rmsConnects[0].create();
		RMSObjects.rmsConnects[0].save();
		 
		
		RMSObjects.createRMSConnect(1);
		if(!RMSObjects.rmsConnects[1].isExist())
			RMSObjects.rmsConnects[1].create();
		RMSObjects.rmsConnects[1].save();
		

	}

	/**
	 * Restores default fields, then calls create on store 1 and reads it back into the fields.
	 */
	public static void reset()
	{

		defaultValues();
		RMSObjects.createRMSConnect(1);
		RMSObjects.rmsConnects[1].create();
		RMSObjects.rmsConnects[1].load();
		RMSObjects.freeRMSConnect(1);


	}



}
