/*
 * Keeps one static slot per record store, indexed by the RMS_ constants. createRMSConnect fills a
 * slot on demand and freeRMSConnect empties it, so callers pair them around each use.
 */
package sk.minotra;

import sk.minotra.rms.RMSConnect;

public class RMSObjects {
    public static final int RMS_PROFILE = 0;
    public static final int TOTAL_RMSS  = 1;

    public static sk.minotra.rms.RMSConnect[] rmsConnects = new RMSConnect[TOTAL_RMSS];

    /*** PROFILE ****/
    public static sk.minotra.Profile profile = new Profile();
    /*** PROFILE ***/

    public static void createRMSConnect( int rmsIdx ) {
        // An occupied slot is kept as it is, so repeated calls never replace an open connection.
        if( rmsConnects[ rmsIdx ] != null ) return;
        switch( rmsIdx ) {
            case RMS_PROFILE            : rmsConnects[rmsIdx] = new RMSConnect("profile.conf", profile);
            break;
        }
    }

    public static void freeRMSConnect( int rmsIdx ) {
        rmsConnects[ rmsIdx ] = null;
        System.gc();
    }
}
