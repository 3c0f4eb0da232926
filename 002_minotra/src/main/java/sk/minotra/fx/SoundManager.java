package sk.minotra.fx;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundManager
{
    public static final byte KSTMIDI = 0;

    public static final byte KSTWAV = 1;

    private static final String[] KMIMETypes =
    { "audio/midi", "audio/x-wav" };

    public static final byte KSfxFlgPlayIn2ndChannel = 0x01;

    public static final byte KSfxFlgPlayIn3rdChannel = 0x02;

    public static final byte KSfxFlgResumeAfterInterrupt = 0x04;

    private static final int iChannelCnt = 1;

    private byte[] iSfxFlagList;

    private String[] iSfxNameList;

    private byte[] iSfxTypeList;

    private boolean iIsSoundOn = true;

    private boolean iIsMusicOn = true;

    private boolean iIsInitialized;

    public static final int KDefVolume = 70;

    private int[] iVolume;

    private Player[] iPlayer;

    private int[] iLastPlayed;

    /**
     * Class constructor
     * 
     * @param aChannelCnt
     *            virtual channels count.
     */

    public SoundManager(int aChannelCnt)
    {
	// The channel count is fixed at iChannelCnt (one), so every per-channel array gets a single
	// slot whatever is passed in.
	aChannelCnt = iChannelCnt;

	// Initialize resources.
	iVolume = new int[aChannelCnt];
	iPlayer = new Player[aChannelCnt];
	iLastPlayed = new int[aChannelCnt];

	// Set default values.
	for (int i = aChannelCnt; i-- != 0;)
	{
	    iVolume[i] = KDefVolume;
	    // -1 means nothing has been played on the channel; IsPlaying and replay rely on this
	    // value.
	    iLastPlayed[i] = -1;
	}

	// Start up with sounds off.
	iIsSoundOn = false;
	// Play does nothing until SetSoundOn(true) is called.
	iIsMusicOn = false;

    }// end constructor

    /**
     * Initialize player.
     * 
     * @param aPlayer
     *            - reference to player;
     * @param aFileName
     *            - game resource.
     * @param aType
     *            - music type.
     * @return Player
     */

    private Player InitializePlayer(Player aPlayer, String aFileName,
	    int aType)
    {
	try
	{
	    // Returns null on any failure, which Play treats as "could not start". When called from
	    // Play the passed-in player is already null, so the catch only closes a player created
	    // here whose realize() failed.
	    aPlayer = Manager.createPlayer(this.getClass().getResourceAsStream(
		    aFileName), KMIMETypes[aType]);
	    aPlayer.realize();
	    return aPlayer;
	}
	catch (Throwable t)
	{
	    if (aPlayer != null)
	    {
		aPlayer.close();
	    }
	}
	return null;
    }// end InitializePlayer

    /**
     * Initialize 'sound effect'
     * 
     * @param aSfxId
     *            - sound effect id.
     * @param aFileName
     *            - sound effect file name.
     * @param aType
     *            - sound effect type.
     * @return boolean
     * 
     */
    private boolean InitializeSfx(int aSfxId, String aFileName, int aType)
    {
	iSfxNameList[aSfxId] = aFileName;
	iSfxTypeList[aSfxId] = (byte) aType;
	return true;
    }// end InitializeSfx

    private void ReleaseSfx(int aSfxId)
    {
	// Only channel 0 exists, so only its last-played id is checked.
	final int channel = 0;

	if (iLastPlayed[channel] == aSfxId)
	{
	    iLastPlayed[channel] = -1;
	    Stop(channel);
	}
    }// end ReleaseSfx

    /**
     * Releases sounds resources. Can be used for LoadPlayList() reinitialization.
     * This will stop and release only resources loaded with LoadPlayList!
     */
    public void Release()
    {
	// Without this guard, iSfxFlagList could be null here after an earlier Release.
	if (!iIsInitialized)
	{
	    return;
	}
	for (int i = 0; i < iSfxFlagList.length; i++)
	{
	    ReleaseSfx(i);
	}
	// Play, IsPlaying and replay index this array, so they must not run between Release and the
	// next LoadPlayList.
	iSfxFlagList = null;
	iIsInitialized = false;
    }// end Release

    public static void LoadSfxList(String[] aFileNames)
    {

    }// end LoadSfxList

    /**
     * Sets the sound play list. Must be called before calling Play().
     * 
     * @param aFileNames
     *            - Names of sounds and music files.
     * @param aTypes
     *            - Types of sounds.
     * @param aFlags
     *            - play flags (start channel, ect.).
     * @return True if resource loaded.
     */
    public boolean LoadPlayList(String[] aFileNames, byte[] aTypes,
	    byte[] aFlags)
    {
	Release();

	// The caller's arrays are kept by reference, so ChangeSfxInPlayList writes into them.
	iSfxFlagList = aFlags;

	iSfxNameList = aFileNames;
	iSfxTypeList = aTypes;

	iIsInitialized = true;
	return true;
    }// end LoadPlayList

    /**
     * This method allows to change single sound effect/music in any time. If
     * iIsInitialized is true, it will release effect/music with the given id.
     * 
     * @param aSfxId
     *            sound effect id.
     * @param aFileName
     *            sound effect file name.
     * @param aType
     *            sound effect type.
     * @param aFlags
     *            sound effect flags.
     * @return True, if sucessful.
     */
    public boolean ChangeSfxInPlayList(int aSfxId, String aFileName,
	    byte aType, byte aFlags)
    {
	if (!iIsInitialized)
	{
	    return false;
	}
	ReleaseSfx(aSfxId);

	// Save flags for new effect/music.
	iSfxFlagList[aSfxId] = aFlags;

	return InitializeSfx(aSfxId, aFileName, aType);
    }

    public static boolean PlaySfx(String fname)
    {
	return true;
    }

    /**
     * Method plays sound.
     * 
     * @param aSfxId
     *            id of sound.
     * @param aRepeat
     *            how much also to repeat (-1 repeat indefinitely).
     * @return false if the sound could not be started.
     */

    public boolean Play(int aSfxId, int aRepeat)
    {
	if (!iIsSoundOn || !iIsInitialized)
	{
	    // True here means "nothing failed", not "sound started"; false only comes from a player
	    // that could not be created or started.
	    return true;
	}

	final int channel = (KSfxFlgPlayIn2ndChannel & iSfxFlagList[aSfxId]) == 0 ? 0
		: 1;

	// Sounds flagged for the second channel are ignored and report success.
	if (channel != 0)
	{
	    return true;
	}

	// Volume 0 skips playback; SetVolume(…, 0) has already closed the player.
	if (iVolume[channel] == 0)
	{
	    return true;
	}
	
	// Check if we need to change sound source.
	if (iLastPlayed[channel] != aSfxId)
	{
	    // Stop closes and nulls the player, so a new one is created for the new source.
	    Stop(channel);
	    iPlayer[channel] = InitializePlayer(iPlayer[channel],
		    iSfxNameList[aSfxId], iSfxTypeList[aSfxId]);

	} else
	{
	    // Same source: the existing player is reused. Errors here are ignored and the start below
	    // is still attempted.
	    try
	    {
		iPlayer[channel].stop();
		iPlayer[channel].setMediaTime(-1);
	    } catch (Throwable t)
	    {

	    }
	}
	if (iPlayer[channel] == null)
	{
	    return false;
	}

	iPlayer[channel].setLoopCount(aRepeat);

	try
	{
	    iPlayer[channel].prefetch();

	    // Set volume.
	    VolumeControl volCtrl;
	    if ((volCtrl = (VolumeControl) ((Controllable) iPlayer[channel])
		    .getControl("VolumeControl")) != null)
	    {
		volCtrl.setLevel(iVolume[channel]);
	    }

	    iPlayer[channel].start();
	} catch (Throwable t)
	{
	    // Resetting keeps the rule that a non -1 entry always has a live player behind it.
	    iLastPlayed[channel] = -1;
	    return false;
	}

	iLastPlayed[channel] = aSfxId;
	return true;
    }// end Play

    /**
     * Stop all sounds.
     */
    public void Stop()
    {
	for (int i = 0; i < iChannelCnt; i++)
	{
	    Stop(i);
	}
    }// end Stop

    /**
     * Stop sound.
     * 
     * @param aChannelId
     *            channel id.
     */
    public void Stop(int aChannelId)
    {
	if (iPlayer[aChannelId] == null)
	{
	    return;
	}

	// Stop only a prefetched or started player.
	try
	{
	    final int state = iPlayer[aChannelId].getState();

	    // Only a prefetched or started player is stopped; close() below runs in every state.
	    if (state == Player.PREFETCHED || state == Player.STARTED)
	    {
		iPlayer[aChannelId].stop();
	    }
	} catch (Throwable t)
	{

	}
	iPlayer[aChannelId].close();
	iPlayer[aChannelId] = null;
	iLastPlayed[aChannelId] = -1;
    }

    public void SetSoundOn(boolean aOn)
    {
	iIsSoundOn = aOn;

	// Turning sound or music off stops every channel; turning either on starts nothing.
	if (!aOn)
	{
	    Stop();
	}
    }// end SetSoundOn

    public void SetMusicOn(boolean aOn)
    {
	iIsMusicOn = aOn;

	if (!aOn)
	{
	    Stop();
	}
    }// end SetMusicOn

    /**
     * 
     * @return true - if sound is ON
     */
    public boolean IsSoundOn()
    {
	return iIsSoundOn;
    }// end IsSoundOn

    /**
     * 
     * @return true - if music is ON
     */
    public boolean IsMusicOn()
    {
	return iIsMusicOn;
    }// end IsMusicOn

    /**
     * 
     * @param aChannelId
     *            volume control ID
     * @param aLevel
     *            volume level
     */
    public void SetVolume(int aChannelId, int aLevel)
    {
	// Limit volume.
	if (aLevel < 0)
	{
	    // Clamped to 0..100; for example -5 becomes 0 and 150 becomes 100.
	    aLevel = 0;
	} else if (aLevel > 100)
	{
	    aLevel = 100;
	}

	iVolume[aChannelId] = aLevel;

	final Player player = iPlayer[aChannelId];

	// A player that is not started only has the level stored; Play applies it at the next start.
	if (player != null && player.getState() == Player.STARTED)
	{
	    if (aLevel != 0)
	    {
		VolumeControl volCtrl;
		if ((volCtrl = (VolumeControl) ((Controllable) player)
			.getControl("VolumeControl")) != null)
		{
		    volCtrl.setLevel(iVolume[aChannelId]);
		}
	    } else
	    {
		// If sound was turned off, we must Close() player.
		Stop(aChannelId);
	    }
	}
    }// end SetVolume

    /**
     * 
     * @param aChannel
     *            channel id
     * @return int level
     */
    public int GetVolume(int aChannel)
    {
	// Reads the live control, so this returns 0 with no player even when a non-zero level is
	// stored.
	final Player player = iPlayer[aChannel];
	VolumeControl volCtrl;
	if (player != null && (volCtrl = (VolumeControl) ((Controllable) player)
		.getControl("VolumeControl")) != null)
	{
	    return volCtrl.getLevel();
	}
	return 0;
    }// end GetVolume

    /**
     * Checks if sound is playing. If the sound was stoped by Stop(), stopped by
     * calling close() or stopped by volume == 0 this method returns false!
     * 
     * @param aSfxId
     *            - sounds id.
     * @return True if sound is playing.
     */
    public boolean IsPlaying(int aSfxId)
    {
	final int channel = (KSfxFlgPlayIn2ndChannel & iSfxFlagList[aSfxId]) == 0 ? 0
		: 1;

	if (channel != 0)
	{
	    return false;
	}

	// True whenever channel 0 holds any last-played sound, not only aSfxId.
	if (iLastPlayed[channel] != -1)
	{
	    return true;
	}
	return false;
    }// end IsPlaying

    /**
     * Plays the sound again in a loop if it was the last one played on its
     * channel and its media time is at the start.
     */
    public void replay(int aSfxId)
    {
	final int channel = (KSfxFlgPlayIn2ndChannel & iSfxFlagList[aSfxId]) == 0 ? 0
		: 1;

	if (channel != 0)
	{
	    return;
	}

	// iLastPlayed matching aSfxId means Play succeeded and no Stop followed, so the player is not
	// null here.
	if (iLastPlayed[channel] == aSfxId
		&& iPlayer[channel].getMediaTime() == 0)
	{
	    Play(aSfxId, -1);
	}
    }// end replay()
}// end SoundManager
