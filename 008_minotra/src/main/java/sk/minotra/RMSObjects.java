/*
 * Holds lazily created, shared record-store connections in slots indexed by fixed constants, both
 * built on one static Profile; callers create a slot on demand and release it by clearing.
 */
package sk.minotra;

import sk.minotra.rms.RMSConnect;

public class RMSObjects {

	// PROFILE -> OPTIONS
	public static final int RMS_PROFILE = 0;
	// GAME DATA
	public static final int RMS_GAME = 1;
	
	
	public static final int TOTAL_RMSS = 2;


	public static RMSConnect rmsConnects[] = new RMSConnect[TOTAL_RMSS];

	public static Profile profile = new Profile();
	
	public static void createRMSConnect( int rmsIdx ){
		// An existing connection is kept, so repeat calls never replace it; indexes outside
		// 0..TOTAL_RMSS-1 throw.
		if( rmsConnects[ rmsIdx ] != null )
			return;
		
		switch( rmsIdx ){
		// PROFILE Config RMS
		case RMS_PROFILE: 
			rmsConnects[ rmsIdx ] = new RMSConnect( "p.conf", profile );
			break;
		// RMS_GAME
		case RMS_GAME:
			rmsConnects[ rmsIdx ] = new RMSConnect( "g.conf", profile );
			break;
		}
	}
	
	public static void freeRMSConnect( int rmsIdx ){
		// Clearing the slot lets the next createRMSConnect build a fresh connection.
		rmsConnects[ rmsIdx ] = null;
		System.gc();
	}
}
