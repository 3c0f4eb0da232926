/*
 * Holds the music flag, play mode and level in static fields and reads or writes them as one
 * record. The static load and save open record connection 0, create its store if absent, run the
 * transfer, then free the connection. A leading int flag marks whether values follow.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSHandler;

public class Profile implements RMSHandler
{
	static Profile pInstance = new Profile();
	
	public static boolean bMusic = true;
	public static int playMode = 0;
	public static int level = 0;

	public void load( DataInputStream dis, String rmsName ) throws IOException
	{
		// Only flag 1 means saved values follow; setDefault writes 0, which falls through to the
		// defaults below.
		int flag = dis.readInt();
		
		if( flag == 1 )
		{
			Profile.bMusic = dis.readBoolean();
			Profile.playMode = dis.readInt();
			Profile.level = dis.readInt();
		}
		else
		{
			Profile.bMusic = true;
			// This default is -1, unlike the field initializer's 0.
			Profile.playMode = -1;
			Profile.level = 0;
		}
	}

	public void save( DataOutputStream dos, String rmsName ) throws IOException
	{
		// Writing 1 first lets load read back the three fields in this same order.
		dos.writeInt(1);

		dos.writeBoolean(Profile.bMusic);
		dos.writeInt(Profile.playMode);
		dos.writeInt(Profile.level);
	}

	public void setDefault(DataOutputStream dos, String rmsName) throws IOException
	{ 
		dos.writeInt(0);
	}
	
	public static void load()
	{
		RMSObjects.createRMSConnect( 0 );

		if( !RMSObjects.rmsConnects[ 0 ].isExist() )
			RMSObjects.rmsConnects[ 0 ].create();
		
		RMSObjects.rmsConnects[ 0 ].load(); 

		RMSObjects.freeRMSConnect( 0 );
	}
	
	public static void save()
	{
		RMSObjects.createRMSConnect( 0 );

		if( !RMSObjects.rmsConnects[ 0 ].isExist() )
			RMSObjects.rmsConnects[ 0 ].create();
		
		RMSObjects.rmsConnects[ 0 ].save(); 

		RMSObjects.freeRMSConnect( 0 );
	}
	
	
}
