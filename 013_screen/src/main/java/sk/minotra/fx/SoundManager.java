/*
 * Plays sound effects from a play list of classpath resources through MMAPI players, always on a
 * single channel. LoadPlayList binds the name, type and flag arrays and must run before Play. Play
 * rebuilds the channel player for a different id and reuses it for a repeat of the same id.
 * iLastPlayed holds the id on the channel and is reset to -1 whenever the player is closed or
 * fails to start, so a value other than -1 implies a live player. Volume is kept per channel,
 * clamped to 0-100, and applied at start or while playing.
 */
package sk.minotra.fx;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundManager {
	
	public static final byte KSTMIDI	= 0;
	public static final byte KSTWAV		= 1;
	private static final String KMIMETypes[] = new String[] {"audio/midi", "audio/x-wav"};
	
	public static final byte KSfxFlgPlayIn2ndChannel		= 0x1;	//sfx will be played in 2nd channel
	public static final byte KSfxFlgPlayIn3rdChannel		= 0x2;	//sfx will be played in 3rd channel
	public static final byte KSfxFlgResumeAfterInterrupt	= 0x4;	//sfx will be resumed after interruption

	private static final int iChannelCnt	= 1;							//# of channels
	
	private byte[] iSfxFlagList;										//sfx resume flag			
	private String[] iSfxNameList;
	private byte[] iSfxTypeList;										//sfx type (wav or midi)
	
	private boolean iIsSoundOn = true;
	private boolean iIsMusicOn = true;	
	private boolean iIsInitialized = false;

	public static final int KDefVolume = 70;
	private int[] iVolume;												//channel volume array
	public Player[] iPlayer;											//array of players
	private int[] iLastPlayed;											//last played sfx per channel
	
	/**
	 * Player program / 1 sfx / 1 sound
	 * @param aChannelCnt ignored, a single channel is always used
	 */
	public SoundManager(int aChannelCnt){
		// The argument is overwritten, so every array has length 1 and channel 0 is the only valid
		// index.
		aChannelCnt = iChannelCnt;
		iVolume = new int[aChannelCnt];
		iPlayer = new Player[aChannelCnt];
		iLastPlayed = new int[aChannelCnt];

		for(int i = aChannelCnt; i-- != 0; )
		{
			iVolume[i] = KDefVolume;
			iLastPlayed[i] = -1;
		}
	}
	
	private Player InitializePlayer(Player aPlayer, String aFileName, int aType) {
		try
		{
			// aType picks the MIME type, 0 for MIDI and 1 for WAV; any failure in creating or
			// realizing the player yields null.
			aPlayer = Manager.createPlayer( getClass().getResourceAsStream(aFileName), KMIMETypes[aType] );
			aPlayer.realize();
			return aPlayer;
		}
		catch (Throwable e) {
			if (aPlayer != null)
			{
				aPlayer.close();
				aPlayer  = null;
			}
		}
		return null;
	}

	private boolean InitializeSfx(int aSfxId, String aFileName, int aType) {
		iSfxNameList[aSfxId] = aFileName;
		iSfxTypeList[aSfxId] = (byte)aType;
		return true;
	}

	private void ReleaseSfx(int aSfxId) {
		int channel = 0;

		// Stops the channel only when this id is the one last played on it.
		if (iLastPlayed[channel] == aSfxId)
		{
			iLastPlayed[channel] = -1;
			Stop(channel);
		}
	}
	
	public void Release()
	{
		if (iIsInitialized == false)
			return;

		// Visits every play-list entry so whichever id was last played gets its channel stopped;
		// after that Play does nothing until LoadPlayList runs again.
		for (int i = 0; i < iSfxFlagList.length; i++)
		{
			ReleaseSfx(i);
		}
		iSfxFlagList = null;
		iIsInitialized = false;
	}
	
	public static void LoadSfxList(String[] aFileNames)
	{
	//feature for ringones etc - if needed-->implement
	}
	
	public boolean LoadPlayList(String[] aFileNames, byte[] aTypes, byte[] aFlags)
	{
		Release();
		// The caller's arrays are kept by reference, so ChangeSfxInPlayList writes into them.
		iSfxFlagList = aFlags;
		iSfxNameList = aFileNames;
		iSfxTypeList = aTypes;
		iIsInitialized = true;
		return true;
	}
	
	public boolean ChangeSfxInPlayList(int aSfxId, String aFileName, byte aType, byte aFlags)
	{
		if (iIsInitialized == false)
			return false;

		ReleaseSfx(aSfxId);
		iSfxFlagList[aSfxId] = aFlags;
		return InitializeSfx(aSfxId, aFileName, aType);
	}

	public static boolean PlaySfx(String fname) {
		return true;
	}

	public boolean Play(int aSfxId, int aRepeat)
	{
		// Disabled or unloaded sound still returns true without playing; false means only that the
		// player could not be built or started.
		if (iIsSoundOn == false || iIsInitialized == false)
			return true;

		// Ids flagged for the second channel resolve to channel 1, which is not allocated, so they
		// return before any per-channel array is read.
		int channel = ((KSfxFlgPlayIn2ndChannel & iSfxFlagList[aSfxId]) == 0) ? 0 : 1;
		
		if (channel != 0)// zastaveno pro jeden kanal
			return true;
		
		if (iVolume[channel] == 0)
			return true;

		// A different id closes the current player and builds a new one; the same id keeps its
		// player, which is stopped and given media time -1 instead.
		if (iLastPlayed[channel] != aSfxId)
		{
			Stop(channel);
			iPlayer[channel] = InitializePlayer(iPlayer[channel], iSfxNameList[aSfxId], iSfxTypeList[aSfxId]);
		}
		else
		{
			try
			{
				iPlayer[channel].stop();
				iPlayer[channel].setMediaTime(-1);
			}
			catch (Throwable e){}
		}

		if(iPlayer[channel] == null)
			return false;
		
		// aRepeat goes to setLoopCount, where -1 loops until the player is stopped, as replay
		// uses.
		iPlayer[channel].setLoopCount(aRepeat);
		
		try
		{
			iPlayer[channel].prefetch();
		 	VolumeControl volCtrl;
		 	// The volume control is looked up after prefetch and may be absent; without it the
		 	// player starts at its own level.
		 	if( ( volCtrl = (VolumeControl)((Controllable)iPlayer[channel]).getControl( "VolumeControl" ) ) != null )
		 	{
		 		volCtrl.setLevel(iVolume[channel]);
		 	}
			iPlayer[channel].start();
		}
		catch (Throwable e) {
			// A start failure clears the last-played id, so the next Play rebuilds the player.
			iLastPlayed[channel] = -1;
			return false;
		}

		iLastPlayed[channel] = aSfxId;
		return true;
	}
	
	public void Stop()
	{
		for(int i = 0; i < iChannelCnt; i++)
			Stop(i);
	}

	public void Stop(int aChannelId)
	{
		if(iPlayer[aChannelId] == null)
			return;
		
		try
		{
			int st = iPlayer[aChannelId].getState();
			// In MMAPI 300 is PREFETCHED and 400 is STARTED; only those states are stopped, but
			// the player is closed and cleared in every case.
			if( st == 300 || st == 400 ) iPlayer[aChannelId].stop();
		}
		catch (Throwable e){}

		iPlayer[aChannelId].close();
		iPlayer[aChannelId] = null;
		iLastPlayed[aChannelId] = -1;
	}
	
	public void SetSoundOn(boolean aOn)
	{
		iIsSoundOn = aOn;
		
		if (!aOn)
			Stop();
	}
	
	public void SetMusicOn(boolean aOn)
	{
		// iIsMusicOn is only stored and reported, and Play consults only iIsSoundOn; turning
		// either off stops all playback.
		iIsMusicOn = aOn;
		
		if (!aOn)
			Stop();
	}
	
	public boolean IsSoundOn()
	{
		return iIsSoundOn;
	}

	public boolean IsMusicOn()
	{
		return iIsMusicOn;
	}
	
	public void SetVolume(int aChannelId, int aLevel)
	{
		// Clamps to 0-100, e.g. 150 becomes 100 and -5 becomes 0. The level reaches the player
		// only while it is STARTED, where 0 stops the channel instead; Play skips a channel whose
		// volume is 0.
		if (aLevel < 0)
			aLevel = 0;
		else if (aLevel > 100)
			aLevel = 100;

		iVolume[aChannelId] = aLevel;
		Player player = iPlayer[aChannelId];
		if(player != null && player.getState() == 400)
		{
			if(aLevel != 0)
			{
			 	VolumeControl volCtrl;
			 	if( ( volCtrl = (VolumeControl)((Controllable)player).getControl( "VolumeControl" ) ) != null )
			 	{
			 		volCtrl.setLevel(iVolume[aChannelId]);
			 	}
			}
			else
				Stop(aChannelId);
		}
	}
	
	public int GetVolume(int aChannel)
	{
		Player player = iPlayer[aChannel];
	 	VolumeControl volCtrl;
	 	// Reads the live control level rather than the stored volume, and returns 0 when there is
	 	// no player or no volume control.
	 	if( player != null && ( volCtrl = (VolumeControl)((Controllable)player).getControl( "VolumeControl" ) ) != null )
	 	{
	 		return volCtrl.getLevel();
	 	}
	 	return 0;
	}

	/**
	 * Zjisti jestli se aktualne prehrava sfx, prip. jaky.
	 * @param aSfxId ID sfxu
	 * @return True, v pripade ze sfx se prehrava. Jinak vraci False.
	 */
	public boolean IsPlaying(int aSfxId)
	{
		int channel = ((KSfxFlgPlayIn2ndChannel & iSfxFlagList[aSfxId]) == 0) ? 0 : 1;

		if (channel != 0)// zastaveno pro jeden kanal
			return false;

		// True when any id is recorded as last played on channel 0, not necessarily aSfxId; ids
		// flagged for the second channel always give false.
		if (iLastPlayed[channel] != -1)
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Spusti prehravani zadaneho sfx pokud doposud neni spusteno.
	 * @param aSfxId ID sfxu
	 */
	public void replay(int aSfxId)
	{
		int channel = ((KSfxFlgPlayIn2ndChannel & iSfxFlagList[aSfxId]) == 0) ? 0 : 1;

		if (channel != 0)// zastaveno pro jeden kanal
			return;

		// Restarts, looping forever, only when aSfxId is the last-played id and its player's media
		// time is 0; Play then reuses that player.
		if (iLastPlayed[channel] == aSfxId)
		{
			if (iPlayer[channel].getMediaTime() == 0L)
			{
				Play(aSfxId, -1);
			}
		}
	}
}
