/*
 * Stores user settings and game progress in two record stores: p.conf holds the music flag behind
 * a version number, g.conf holds the highest unlocked level and the endless-mode high score. The
 * static load and save open each store through RMSObjects, create it when missing, let it call
 * back into this handler with the store's name, and free the connection again.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSHandler;

public class Profile implements RMSHandler {
	
	static Profile pInstance = new Profile();
	
	// VARIABLE user profile & options
	public static boolean bMusic = true;
	public static int iLevel = 1;	// najvyssi odomknuty level (od 1)
	public static int endlessHighScore = 0;
	
	public void load(DataInputStream dis, String rms_name) throws IOException {
		int version;
		if (rms_name.equals("p.conf")) {
			version = dis.readInt();
			// The default record is written with version 0, so it lands here and music stays on.
			if (version == 1) {
				bMusic = dis.readBoolean();
			} else {
				bMusic = true;
			}
		} else if (rms_name.equals("g.conf")) {
			iLevel = dis.readInt();
			endlessHighScore = dis.readInt();
		}
	}

	/**
	 * Fields must be written in the order load reads them.
	 */
	public void save(DataOutputStream dos, String rms_name) throws IOException {
		if (rms_name.equals("p.conf")) {
			dos.writeInt(1); // version
			dos.writeBoolean(bMusic);
		} else if (rms_name.equals("g.conf")) {
			dos.writeInt(iLevel);
			dos.writeInt(endlessHighScore);
		}
	}

	/**
	 * Defaults: level 1 and a zero high score.
	 */
	public void setDefault(DataOutputStream dos, String rms_name) throws IOException {
		if (rms_name.equals("p.conf")) {
			dos.writeInt(0); // version
		} else if (rms_name.equals("g.conf")) {
			dos.writeInt(1); // iLevel
			dos.writeInt(0); // endlessHighScore
		}
	}
	
	public static void load() {
		// PROFILE
		RMSObjects.createRMSConnect(RMSObjects.RMS_PROFILE);
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].isExist())
			RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].load();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_PROFILE);
		
		// GAME CONFIG
		RMSObjects.createRMSConnect(RMSObjects.RMS_GAME);
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_GAME].isExist())
			RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_GAME].load();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_GAME);
	}
	
	public static void save() {
		// PROFILE
		RMSObjects.createRMSConnect(RMSObjects.RMS_PROFILE);
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].isExist())
			RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_PROFILE].save();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_PROFILE);
		
		// GAME CONFIG
		RMSObjects.createRMSConnect(RMSObjects.RMS_GAME);
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_GAME].isExist())
			RMSObjects.rmsConnects[RMSObjects.RMS_GAME].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_GAME].save();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_GAME);
	}
}
