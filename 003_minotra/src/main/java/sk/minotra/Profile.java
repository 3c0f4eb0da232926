/*
 * Stores the static settings fields in the profile.conf store. The static load and save open the
 * RMS_PROFILE slot, create the store if it is absent, run the transfer and then free the slot. The
 * instance callbacks read or write the fields. A record starts with an int flag; when the flag is
 * 1, the music boolean, best score and unlocked hero follow in that order.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSHandler;

public class Profile implements RMSHandler {
    /**** Singleton section ****/
    static Profile pInstance = new Profile();
    /***************************/

/*** PROFILE ****/
    public static boolean bMusic					    = true;
    public static int iBestScore					        = 0;

    public static int iUnlockedHero                         = 0;
/*** PROFILE ***/

    public void load(DataInputStream dis, String rmsName) throws IOException {
        int flag = dis.readInt();

	    // Any flag other than 1, such as the 0 that setDefault writes, resets all three fields to
	    // their defaults and reads nothing more.
	    if(flag == 1){
            bMusic				    = dis.readBoolean();
            iBestScore		        = dis.readInt();

            iUnlockedHero           = dis.readInt();
        } else {
            bMusic 				    = true;
            iBestScore              = 0;

            iUnlockedHero           = 0;
        }
    }

	public void save(DataOutputStream dos, String rmsName) throws IOException {
        // The write order must match the read order in load, or the fields come back shifted.
        dos.writeInt(1);

        dos.writeBoolean(bMusic);

        dos.writeInt(iBestScore);

        dos.writeInt(iUnlockedHero);
	}

    public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
        dos.writeInt(0);
    }

    public static void load() {
        RMSObjects.createRMSConnect(RMSObjects.RMS_PROFILE);

        if(!RMSObjects.rmsConnects[ RMSObjects.RMS_PROFILE ].isExist()) {
            RMSObjects.rmsConnects[ RMSObjects.RMS_PROFILE ].create();
        }
        RMSObjects.rmsConnects[ RMSObjects.RMS_PROFILE ].load();

        RMSObjects.freeRMSConnect(RMSObjects.RMS_PROFILE);
    }

    public static void save() {
        RMSObjects.createRMSConnect(RMSObjects.RMS_PROFILE);

        if(!RMSObjects.rmsConnects[ RMSObjects.RMS_PROFILE ].isExist()) {
            RMSObjects.rmsConnects[ RMSObjects.RMS_PROFILE ].create();
        }
        RMSObjects.rmsConnects[ RMSObjects.RMS_PROFILE ].save();

        RMSObjects.freeRMSConnect(RMSObjects.RMS_PROFILE);
    }
}
