/*
 * Keeps the music setting in a record store as an int version followed by a boolean. The instance
 * methods read and write that layout, and the static methods open the profile store, create it if
 * missing, run the load or save, then free the connection.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSHandler;

public class Profile implements RMSHandler {
	static Profile pInstance = new Profile();
	public static boolean bMusic = false;
	
	/**
	 * Any version other than 1, including the 0 written by setDefault, resets music to off.
	 */
	public void load(DataInputStream dis, java.lang.String rmsName) throws IOException
	{
		int ver = dis.readInt(); // read the stored flag
        if (ver == 1) // check version
        {
            // load settings
        	bMusic = dis.readBoolean();
        }
        else
        {
            // default settings
        	bMusic = false; 
        }
	}
	public void save(DataOutputStream dos, java.lang.String rmsName) throws IOException
	{
		dos.writeInt(1);  // flag: settings follow
		dos.writeBoolean(bMusic);
	}
    /**
     * Writes no boolean, so reading a store created this way takes the default branch.
     */
    public void setDefault(DataOutputStream dos, java.lang.String rmsName) throws IOException
    {
        // flag 0: no settings stored
        dos.writeInt(0);
    }

	public static void load(){
		RMSObjects.createRMSConnect(RMSObjects.RMS_PROFILE);
	    // Creating the store first means the first run loads defaults instead of a missing store.
	    if (!RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].isExist())
	    {
	    	RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].create();
	    }
	    RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].load();
	    // Each call frees the connection, so load and save never share an open store.
	    RMSObjects.freeRMSConnect(RMSObjects.RMS_PROFILE);
	}
	
	public static void save(){
		RMSObjects.createRMSConnect(RMSObjects.RMS_PROFILE);
	    if (!RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].isExist())
	    {
	    	RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].create();
	    }
	    RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].save();
	    RMSObjects.freeRMSConnect(RMSObjects.RMS_PROFILE);
	}
}
