/*
 * Holds the data for one level of the game in public static arrays and one flag. loadLevel fills
 * them from a hard-coded switch over level numbers 1 to 92, and callers then read throwDots,
 * circleDots, colors, covers, speeds, times and changeSpeedOnInput directly, with no instances or
 * getters in between. Every load first runs reset, so nothing from the previous level carries
 * over. A number with no case leaves every array null and the flag false. Because the state is
 * static and shared, each load changes what every reader of these fields sees.
 */
package sk.minotra;

public class Level {
	
	/**
	 * Ordered list of int values for the level, one per entry, written as the same hex literals
	 * that appear in colors. For example, the four distinct values in case 5 are exactly the four
	 * entries of its colors array. Length varies by level: 8 in case 1, 9 in case 3, 16 in case
	 * 52. It is null after reset and after loading a number with no case.
	 */
	public static int [] throwDots;
	/**
	 * Integer positions for the level, all between 0 and 355 in the shown cases. Case 1 is the
	 * only case that leaves it null. Lists are not sorted: case 5 gives 350 before 100. Code that
	 * walks it must not assume ascending order, and must null-check it for level 1.
	 */
	public static int [] circleDots;
	
	/**
	 * Set in every case to one, two or three nonzero integers between -6 and 5. The sign varies
	 * between levels: case 1 uses 4 and case 7 uses -4. With two or more entries, either times or
	 * changeSpeedOnInput accompanies it.
	 */
	public static int [] speeds;
	/**
	 * Set only when speeds has two or three entries and changeSpeedOnInput is false. In each such
	 * case its length equals speeds.length, so entry i lines up with speeds[i]. Values lie between
	 * 1000 and 4500. It is null in every single-speed case and in every case that sets the flag.
	 */
	public static int [] times;
	
	
	/**
	 * True in exactly eight cases: 66, 67, 72, 77, 83, 85, 88 and 89. Each of them gives speeds
	 * exactly two entries and leaves times null, so speeds then comes with no times to pair
	 * against. reset and every other case store false.
	 */
	public static boolean changeSpeedOnInput;
	
	/**
	 * Null, or an array of exactly eight booleans; no case here builds one of another length.
	 * Cases 46, 74, 83, 91 and 92 store eight falses, which is still a non-null array. A reader
	 * that tests covers != null before indexing will take the array path for those levels.
	 */
	public static boolean [] covers;
	
	/**
	 * List of the level's values that may repeat entries. Case 6 has four slots holding two
	 * alternating values, and case 19 lists 0x5ac8d7 twice. So colors.length is not the number of
	 * distinct values, which is also why it can differ from the distinct values used in throwDots.
	 * Lengths run from 2 to 4.
	 */
	public static int [] colors;
		
	/**
	 * Equals the highest case label in loadLevel. Any lvl above it reaches no case and leaves the
	 * state reset. A new level needs a new case and a matching change here.
	 */
	public static int LAST_LEVEL = 92;
	
	/**
	 * Returns every field to its empty state: all six arrays to null and the flag to false.
	 * loadLevel calls it first. A caller that calls it on its own must expect null from every
	 * array afterwards.
	 */
	public static void reset() {
		throwDots = null;
		circleDots = null;
		speeds = null;
		times = null;
		covers = null;
		colors = null;
		changeSpeedOnInput = false;
	}
	
	
	/**
	 * Replaces all seven fields with the data for level lvl. Every case assigns all seven fields
	 * again, including explicit nulls, so each case stands alone whatever was loaded before. Each
	 * call creates new arrays with new, so an array a reader kept from an earlier call keeps its
	 * old contents. Zero, negative numbers and anything above 92 match no case and leave the reset
	 * state.
	 */
	public static void loadLevel(int lvl) {
		// Matters only when lvl has no case, since every case overwrites all fields. Without it,
		// such a call would keep the previous level's arrays and flag.
		reset();
		
		// There is no default branch, so an unmatched lvl simply skips the switch; no exception is
		// thrown.
		switch (lvl) {
		// Level 1 has no circleDots, the only case that leaves it null. throwDots alternates its
		// two values two at a time across 8 entries.
		case 1:
			throwDots = new int [] {0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0xaadc3c};
			
			covers = null;
			colors = new int [] {0x5ac8d7, 0xaadc3c};
			circleDots = null;
						
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
		// circleDots 0, 90, 180, 270 are four values spaced 90 apart.
		case 2:
			throwDots = new int [] {0x5ac8d7, 0x5ac8d7, 0xffd71e, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0xffd71e};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xffd71e};
			circleDots = new int[] {0, 90, 180, 270};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
		// throwDots has 9 entries, an odd count. circleDots holds three values spaced 120 apart,
		// starting from 90.
		case 3:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0x193245, 0x193245, 0xffd71e, 0x193245, 0xffd71e, 0x193245, 0x193245};
			covers = null;
			colors = new int [] {0xffd71e, 0x193245};
			circleDots = new int[] {90, 210, 330};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
		// colors grows to three values, and circleDots 0, 120, 240 are again spaced 120 apart.
		case 4:
			throwDots = new int [] {0xffd71e, 0xaadc3c, 0xaadc3c, 0x5ac8d7, 0xffd71e, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xaadc3c};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xaadc3c, 0xffd71e};
			circleDots = new int[] {0, 120, 240};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
	
		// circleDots starts at 350 and then goes to 100, 170, 280. This is the first case where
		// the list is out of ascending order.
		case 5:
			throwDots = new int [] {0xbe3202, 0xbe3202, 0xbe3202, 0x8228c8, 0xaadc3c, 0xe65faa, 0x8228c8, 0xe65faa, 0xaadc3c, 0xaadc3c};
			covers = null;
			colors = new int [] {0xe65faa, 0xbe3202, 0x8228c8, 0xaadc3c};
			circleDots = new int[] {350, 100, 170, 280};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
		// colors repeats two values in four slots. circleDots appends 45 and 225 after the four
		// values spaced 90 apart, so the six entries are unsorted.
		case 6:
			throwDots = new int [] {0xaadc3c, 0xaadc3c, 0x023cdc, 0x023cdc, 0x023cdc, 0xaadc3c, 0xaadc3c, 0x023cdc, 0x023cdc, 0x023cdc};
			covers = null;
			colors = new int [] {0x023cdc, 0xaadc3c, 0x023cdc, 0xaadc3c};
			circleDots = new int[] {0, 90, 180, 270, 45, 225};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
		
		// speeds becomes {-4}, the same magnitude as earlier levels with the opposite sign.
		case 7:
			throwDots = new int [] {0xffd71e, 0x8228c8, 0x8228c8, 0xffd71e, 0x8228c8, 0x8228c8, 0xffd71e, 0xffd71e, 0xffd71e, 0x8228c8};
			covers = null;
			colors = new int [] {0xffd71e, 0x8228c8};
			circleDots = new int[] {45, 135, 225, 315};
			speeds = new int [] {-4};
			times = null;
			changeSpeedOnInput = false;
			break;
		
		// circleDots is listed in pairs: 355 with 5, 115 with 125, 235 with 245.
		case 8:
			throwDots = new int [] {0xe65faa, 0xe65faa, 0xffd71e, 0xffd71e, 0x8228c8, 0x8228c8, 0xffd71e, 0x8228c8, 0xe65faa, 0xe65faa, 0xffd71e, 0x8228c8};
			covers = null;
			colors = new int [] {0xe65faa, 0xffd71e, 0x8228c8};
			circleDots = new int[] {355, 5, 115, 125, 235, 245};
			speeds = new int [] {-4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 9:
			throwDots = new int [] {0x5ac8d7, 0x5ac8d7, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xbe3202, 0xffd71e, 0xffd71e, 0xbe3202, 0xbe3202, 0xffd71e, 0xbe3202};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xbe3202, 0x5ac8d7, 0xffd71e};
			circleDots = new int[] {100, 170, 280, 350};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 10:
			throwDots = new int [] {0x5ac8d7, 0x5ac8d7, 0xffd71e, 0xffd71e, 0xe65faa, 0xaadc3c, 0xe65faa, 0xaadc3c, 0xffd71e, 0x5ac8d7};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xe65faa, 0xffd71e, 0xaadc3c};
			circleDots = new int[] {0, 180, 80, 100, 260, 280};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		// circleDots has eight values spaced 45 apart, from 0 through 315.
		case 11:
			throwDots = new int [] {0x193245, 0x193245, 0x023cdc, 0x023cdc, 0x193245, 0x023cdc, 0x193245, 0x023cdc};
			covers = null;
			colors = new int [] {0x193245, 0x023cdc};
			circleDots = new int[] {0, 45, 90, 135, 180, 225, 270, 315};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		// throwDots is the three-entry sequence of colors written four times in the same order, so
		// 12 entries = 3 x 4.
		case 12:
			throwDots = new int [] {0xbe3202, 0x8228c8, 0x5ac8d7, 0xbe3202, 0x8228c8, 0x5ac8d7, 0xbe3202, 0x8228c8, 0x5ac8d7, 0xbe3202, 0x8228c8, 0x5ac8d7};
			covers = null;
			colors = new int [] {0xbe3202, 0x8228c8, 0x5ac8d7};
			circleDots = new int[] {60, 180, 300};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 13:
			throwDots = new int [] {0xe65faa, 0xe65faa, 0xffd71e, 0xffd71e, 0xe65faa, 0xffd71e, 0xe65faa, 0xffd71e, 0xe65faa, 0xffd71e};
			covers = null;
			colors = new int [] {0xe65faa, 0xffd71e};
			// Eight entries in pairs 10 apart: 55/65, 115/125, 235/245, 295/305.
			circleDots = new int[] {55, 65, 115, 125, 235, 245, 295, 305};
			speeds = new int [] {-4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 14:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0xaadc3c, 0xaadc3c, 0x023cdc, 0x023cdc, 0xaadc3c, 0xffd71e, 0x023cdc, 0xaadc3c, 0xffd71e, 0x023cdc};
			covers = null;
			colors = new int [] {0xffd71e, 0x023cdc, 0xaadc3c};
			circleDots = new int[] {0, 60, 120, 180, 240, 300};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
		case 15:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0xffd71e, 0xaadc3c, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0xe65faa, 0xe65faa, 0xe65faa, 0x5ac8d7};
			covers = null;
			colors = new int [] {0xaadc3c, 0xe65faa, 0xffd71e, 0x5ac8d7};
			circleDots = new int[] {0, 90, 180, 270};
			speeds = new int [] {-4};
			times = null;
			changeSpeedOnInput = false;
			break;
		
		case 16:
			throwDots = new int [] {0x023cdc, 0x023cdc, 0xaadc3c, 0x023cdc, 0x023cdc, 0xaadc3c, 0xaadc3c, 0x023cdc, 0xaadc3c, 0xaadc3c};
			covers = null;
			colors = new int [] {0x023cdc, 0xaadc3c, 0x023cdc, 0xaadc3c};
			// Seven unsorted entries: 175 and 185, then 145 and 215, then 60, 0, 300.
			circleDots = new int[] {175, 185, 145, 215, 60, 0, 300};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
		
		case 17:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0xe65faa, 0xe65faa, 0x8228c8, 0x8228c8, 0xffd71e, 0x8228c8, 0xe65faa, 0xe65faa, 0xffd71e, 0x8228c8};
			covers = null;
			colors = new int [] {0x8228c8, 0xe65faa, 0xffd71e};
			circleDots = new int[] {120, 240, 180, 30, 330};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		// First case with more than one speed, so times is set.
		case 18:
			throwDots = new int [] {0x023cdc, 0x023cdc, 0xbe3202, 0x023cdc, 0x023cdc, 0xbe3202, 0xbe3202, 0x023cdc, 0xbe3202, 0xbe3202};
			covers = null;
			colors = new int [] {0xbe3202, 0x023cdc};
			circleDots = new int[] {60, 120, 240, 300};
			speeds = new int [] {3, -4};
			// Two entries, matching the two speeds: 3 lines up with 3000, and -4 with 3700.
			times = new int [] {3000, 3700};
			changeSpeedOnInput = false;
			break;
			
		case 19:
			throwDots = new int [] {0xaadc3c, 0xaadc3c, 0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0x5ac8d7, 0x5ac8d7, 0x5ac8d7, 0xaadc3c};
			covers = null;
			colors = new int [] {0x5ac8d7, 0x5ac8d7, 0xaadc3c};
			circleDots = new int[] {0, 120, 160, 200, 240, 280, 320};
			// Speeds in the opposite sign order to case 18: -3 with 2300, then 4 with 3000.
			speeds = new int [] {-3, 4};
			times = new int [] {2300, 3000};
			changeSpeedOnInput = false;
			break;
			
		case 20:
			throwDots = new int [] {0xe65faa, 0xe65faa, 0x8228c8, 0xe65faa, 0xe65faa, 0x8228c8, 0xe65faa, 0xe65faa, 0x8228c8, 0x8228c8, 0x8228c8, 0x8228c8};
			covers = null;
			colors = new int [] {0xe65faa, 0x8228c8, 0xe65faa, 0x8228c8};
			circleDots = new int[] {0, 180, 50, 310, 130, 230};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
		case 21:
			throwDots = new int [] {0xffd71e, 0x5ac8d7, 0x023cdc, 0xffd71e, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0x023cdc, 0x023cdc, 0xffd71e, 0x023cdc, 0x5ac8d7};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xffd71e, 0x023cdc};
			circleDots = new int[] {20, 340, 100, 140, 220, 260};
			speeds = new int [] {-4};
			times = null;
			changeSpeedOnInput = false;
			break;
		
		case 22:
			throwDots = new int [] {0xbe3202, 0xbe3202, 0x8228c8, 0xbe3202, 0x8228c8, 0xbe3202, 0x8228c8, 0x8228c8, 0xbe3202, 0x8228c8};
			covers = null;
			colors = new int [] {0x8228c8, 0xbe3202, 0x8228c8, 0xbe3202};
			circleDots = new int[] {45, 135, 225, 315};
			// A single speed of 5 with no times.
			speeds = new int [] {5};
			times = null;
			changeSpeedOnInput = false;
			break;
						
		case 23:
			throwDots = new int [] {0x8228c8, 0xe65faa, 0x5ac8d7, 0xffd71e, 0x8228c8, 0x8228c8, 0xe65faa, 0xe65faa, 0x5ac8d7, 0xffd71e, 0x5ac8d7, 0xffd71e};
			covers = null;
			colors = new int [] {0xe65faa, 0xffd71e, 0x8228c8, 0x5ac8d7};
			circleDots = new int[] {0, 90, 180, 270};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 24:
			throwDots = new int [] {0xaadc3c, 0xaadc3c, 0xffd71e, 0x5ac8d7, 0xaadc3c, 0xffd71e, 0xffd71e, 0x5ac8d7, 0xaadc3c, 0xffd71e, 0x5ac8d7, 0x5ac8d7};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xffd71e, 0xaadc3c};
			// Nine entries: 0, 120, 240 followed by the pairs 55/65, 175/185, 295/305. Nine is the
			// most any case uses, shared with cases 50, 73 and 79.
			circleDots = new int[] {0, 120, 240, 55, 65, 175, 185, 295, 305};
			speeds = new int [] {-4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 25:
			throwDots = new int [] {0x193245, 0xaadc3c, 0xaadc3c, 0x193245, 0x5ac8d7, 0xaadc3c, 0x193245, 0x5ac8d7, 0x5ac8d7, 0x193245};
			covers = null;
			colors = new int [] {0xaadc3c, 0x193245, 0x5ac8d7, 0x193245};
			circleDots = new int[] {0, 90, 180, 270, 45, 225};
			speeds = new int [] {5};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 26:
			throwDots = new int [] {0x8228c8, 0xe65faa, 0xe65faa, 0x023cdc, 0xe65faa, 0x8228c8, 0x8228c8, 0x023cdc, 0x023cdc};
			covers = null;
			colors = new int [] {0x023cdc, 0x8228c8, 0xe65faa};
			circleDots = new int[] {35, 85, 155, 205, 275, 325};
			speeds = new int [] {3, -4};
			times = new int [] {2200, 2600};
			changeSpeedOnInput = false;
			break;
			
		case 27:
			throwDots = new int [] {0xffd71e, 0xbe3202, 0xffd71e, 0xffd71e, 0xbe3202, 0xbe3202, 0xffd71e, 0xbe3202, 0xffd71e, 0xffd71e, 0xbe3202, 0xbe3202};
			covers = null;
			colors = new int [] {0xffd71e, 0xbe3202, 0xffd71e, 0xbe3202};
			circleDots = new int[] {0, 180, 45, 315, 135, 225};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 28:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0xe65faa, 0xe65faa, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0xaadc3c, 0xaadc3c, 0xffd71e, 0xe65faa, 0x5ac8d7, 0xaadc3c};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xe65faa, 0xaadc3c, 0xffd71e};
			circleDots = new int[] {10, 80, 190, 260};
			speeds = new int [] {4, 5};
			// The second time, 1300, is shorter than the first, 2200. The times list is not
			// increasing; each entry belongs only to its speed.
			times = new int [] {2200, 1300};
			changeSpeedOnInput = false;
			break;
			
		case 29:
			throwDots = new int [] {0xaadc3c, 0xaadc3c, 0x5ac8d7, 0xffd71e, 0xaadc3c, 0xaadc3c, 0xffd71e, 0xffd71e, 0xaadc3c, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0xaadc3c};
			covers = null;
			colors = new int [] {0xaadc3c, 0xffd71e, 0xaadc3c, 0x5ac8d7};
			circleDots = new int[] {0, 180, 85, 95, 265, 275};
			speeds = new int [] {-3, 4};
			times = new int [] {3000, 4000};
			changeSpeedOnInput = false;
			break;
			
		case 30:
			throwDots = new int [] {0x023cdc, 0x023cdc, 0xaadc3c, 0xaadc3c, 0x023cdc, 0x023cdc, 0x023cdc, 0x023cdc, 0xaadc3c, 0xaadc3c, 0xaadc3c, 0xaadc3c};
			covers = null;
			colors = new int [] {0xaadc3c, 0x023cdc, 0xaadc3c, 0x023cdc};
			circleDots = new int[] {0, 45, 90, 135, 180, 225, 270, 315};
			// A single speed of 3, smaller than the 4 used by most levels.
			speeds = new int [] {3};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 31:
			throwDots = new int [] {0x5ac8d7, 0x023cdc, 0x5ac8d7, 0x023cdc, 0x023cdc, 0x5ac8d7, 0x023cdc, 0x023cdc, 0x5ac8d7, 0x5ac8d7};
			covers = null;
			colors = new int [] {0x5ac8d7, 0x023cdc};
			circleDots = new int[] {45, 90, 135, 225, 270, 315};
			speeds = new int [] {-3, 4};
			times = new int [] {2500, 3000};
			changeSpeedOnInput = false;
			break;
			
		case 32:
			throwDots = new int [] {0xe65faa, 0x8228c8, 0x8228c8, 0x8228c8, 0xe65faa, 0x8228c8, 0x8228c8, 0x8228c8, 0xe65faa, 0x8228c8, 0x8228c8, 0x8228c8, 0xe65faa, 0x8228c8};
			covers = null;
			colors = new int [] {0xe65faa, 0x8228c8, 0x8228c8, 0x8228c8};
			circleDots = new int[] {0, 45, 90, 135, 180, 225, 270};
			speeds = new int [] {3};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 33:
			throwDots = new int [] {0xaadc3c, 0xaadc3c, 0xbe3202, 0xbe3202, 0x023cdc, 0x023cdc, 0xaadc3c, 0xaadc3c, 0xbe3202, 0xbe3202, 0x023cdc, 0x023cdc};
			covers = null;
			colors = new int [] {0x023cdc, 0xbe3202, 0xaadc3c};
			circleDots = new int[] {10, 350, 110, 130, 230, 250};
			speeds = new int [] {-4, 5};
			times = new int [] {2200, 3000};
			changeSpeedOnInput = false;
			break;
			
		case 34:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0xaadc3c, 0xaadc3c, 0xffd71e, 0xaadc3c, 0xaadc3c, 0xffd71e, 0xaadc3c, 0xaadc3c, 0xffd71e, 0xffd71e, 0xaadc3c, 0xaadc3c};
			covers = null;
			colors = new int [] {0xaadc3c, 0xffd71e, 0xaadc3c, 0xffd71e};
			circleDots = new int[] {0, 45, 90, 180, 225, 270};
			speeds = new int [] {-4};
			times = null;
			changeSpeedOnInput = false;
			break;
		
		case 35:
			throwDots = new int [] {0x8228c8, 0x8228c8, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0xaadc3c, 0x8228c8, 0x5ac8d7, 0xaadc3c, 0x8228c8, 0x5ac8d7, 0xaadc3c, 0x8228c8, 0x5ac8d7, 0xaadc3c};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xaadc3c, 0x8228c8};
			circleDots = new int[] {0, 120, 240};
			speeds = new int [] {3, 5};
			// 3 lines up with 1700, and 5 with 1500.
			times = new int [] {1700, 1500};
			changeSpeedOnInput = false;
			break;
			
		case 36:
			throwDots = new int [] {0xbe3202, 0x8228c8, 0xe65faa, 0x023cdc, 0x8228c8, 0x023cdc, 0xbe3202, 0xe65faa, 0x023cdc, 0x8228c8, 0xbe3202, 0xe65faa};
			covers = null;
			colors = new int [] {0xbe3202, 0xe65faa, 0x023cdc, 0x8228c8};
			circleDots = new int[] {45, 135, 225, 315};
			speeds = new int [] {-3, 4};
			times = new int [] {2000, 2500};
			changeSpeedOnInput = false;
			break;
			
		case 37:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0x8228c8, 0x8228c8, 0xffd71e, 0xffd71e, 0x8228c8, 0x8228c8, 0xffd71e, 0x8228c8, 0xffd71e, 0x8228c8, 0xffd71e, 0x8228c8};
			covers = null;
			colors = new int [] {0xffd71e, 0x8228c8};
			circleDots = new int[] {0, 180, 80, 100, 260, 280};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 38:
			throwDots = new int [] {0x5ac8d7, 0xffd71e, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0xaadc3c, 0x5ac8d7, 0xffd71e, 0xffd71e, 0xaadc3c, 0xaadc3c, 0x5ac8d7, 0xffd71e, 0xaadc3c};
			// First case with covers set. It has eight flags, true at indexes 0, 1 and 7.
			covers = new boolean [] {true, true, false, false, false, false, false, true};
			colors = new int [] {0xffd71e, 0xaadc3c, 0x5ac8d7};
			circleDots = new int[] {0, 120, 240};
			
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 39:
			throwDots = new int [] {0xbe3202, 0x8228c8, 0xbe3202, 0xbe3202, 0x8228c8, 0xbe3202, 0x8228c8, 0x8228c8, 0xbe3202, 0x8228c8, 0x8228c8, 0xbe3202};
			// true at indexes 1 and 7 only.
			covers = new boolean [] {false, true, false, false, false, false, false, true};
			colors = new int [] {0xbe3202, 0x8228c8};
			circleDots = new int[] {45, 90, 135, 225, 270, 315};
			
			speeds = new int [] {3, 5};
			times = new int [] {1900, 1700};
			changeSpeedOnInput = false;
			break;
			
		case 40:
			throwDots = new int [] {0x5ac8d7, 0x5ac8d7, 0x8228c8, 0xffd71e, 0x8228c8, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0x8228c8, 0xffd71e, 0xffd71e, 0x8228c8};
			// One flag set, at index 4. Cases 41, 47, 52, 56, 63, 70 and 84 use the same pattern.
			covers = new boolean [] {false, false, false, false, true, false, false, false};
			colors = new int [] {0x5ac8d7, 0xffd71e, 0x8228c8};
			circleDots = new int[] {60, 180, 300};
			
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 41:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0xbe3202, 0xffd71e, 0xffd71e, 0xbe3202, 0xffd71e, 0xffd71e, 0xbe3202, 0xffd71e, 0xffd71e, 0xbe3202};
			covers = new boolean [] {false, false, false, false, true, false, false, false};
			colors = new int [] {0xffd71e, 0xbe3202, 0xffd71e, 0xbe3202};
			circleDots = new int[] {0, 90, 180, 270, 45, 225};
			
			speeds = new int [] {-5};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 42:
			throwDots = new int [] {0xe65faa, 0xe65faa, 0x5ac8d7, 0x5ac8d7, 0xe65faa, 0x5ac8d7, 0xe65faa, 0x5ac8d7, 0xe65faa, 0xe65faa, 0xe65faa, 0x5ac8d7, 0x5ac8d7, 0x5ac8d7};
			covers = null;
			colors = new int [] {0xe65faa, 0x5ac8d7};
			circleDots = new int[] {60, 70, 120, 130, 240, 250, 300, 310};
			
			speeds = new int [] {-3, 4};
			times = new int [] {2500, 3200};
			changeSpeedOnInput = false;
			break;
			
		case 43:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0x023cdc, 0x023cdc, 0xaadc3c, 0xaadc3c, 0xffd71e, 0xffd71e, 0x023cdc, 0xaadc3c, 0x023cdc, 0xaadc3c};
			covers = null;
			colors = new int [] {0x023cdc, 0xffd71e, 0xaadc3c};
			circleDots = new int[] {0, 60, 120, 180, 240, 300};
			
			speeds = new int [] {3, -5};
			times = new int [] {2300, 2600};
			changeSpeedOnInput = false;
			break;
			
		case 44:
			throwDots = new int [] {0x5ac8d7, 0x8228c8, 0xbe3202, 0xbe3202, 0xe65faa, 0xe65faa, 0x8228c8, 0x5ac8d7, 0x8228c8, 0x5ac8d7, 0xe65faa, 0xbe3202};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xbe3202, 0x8228c8, 0xe65faa};
			circleDots = new int[] {0, 45, 135, 180, 225, 315};
			
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 45:
			throwDots = new int [] {0xaadc3c, 0xaadc3c, 0x023cdc, 0x023cdc, 0xaadc3c, 0x023cdc, 0x023cdc, 0xaadc3c, 0x023cdc, 0x023cdc, 0xaadc3c, 0xaadc3c};
			// true at indexes 0 and 4.
			covers = new boolean [] {true, false, false, false, true, false, false, false};
			colors = new int [] {0xaadc3c, 0x023cdc};
			// Four paired entries 5, 355, 175, 185 come before four singles 60, 120, 240, 300.
			circleDots = new int[] {5, 355, 175, 185, 60, 120, 240, 300};
			
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 46:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0x023cdc, 0xffd71e, 0xffd71e, 0x5ac8d7, 0xffd71e, 0xffd71e, 0x023cdc, 0x5ac8d7};
			// Eight falses, not null. A reader that distinguishes the two will treat this level as
			// having a covers array.
			covers = new boolean [] {false, false, false, false, false, false, false, false};
			colors = new int [] {0xffd71e, 0x5ac8d7, 0xffd71e, 0x023cdc};
			
			circleDots = new int[] {45, 135, 225, 315};
			speeds = new int [] {-5, 4};
			// Written as new int[] without the space; it is still two entries lining up with -5
			// and 4.
			times = new int[] {4500, 3300};
			changeSpeedOnInput = false;
			break;
			
		case 47:
			throwDots = new int [] {0x8228c8, 0xbe3202, 0x5ac8d7, 0xbe3202, 0x5ac8d7, 0x8228c8, 0x5ac8d7, 0x5ac8d7, 0x8228c8, 0x8228c8, 0xbe3202, 0xbe3202};
			covers = new boolean [] {false, false, false, false, true, false, false, false};
			colors = new int [] {0x5ac8d7, 0x8228c8, 0xbe3202};
			circleDots = new int[] {55, 65, 175, 185, 295, 305};
			
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 48:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xffd71e};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xffd71e, 0x5ac8d7, 0xffd71e};
			circleDots = new int[] {0, 45, 90, 180, 225, 270};
			speeds = new int [] {3, -4};
			times = new int [] {1800, 2200};
			changeSpeedOnInput = false;
			break;
			
		case 49:
			throwDots = new int [] {0x8228c8, 0xe65faa, 0xe65faa, 0x8228c8, 0xe65faa, 0x8228c8, 0x8228c8, 0xe65faa, 0x8228c8, 0x8228c8, 0xe65faa, 0xe65faa, 0x8228c8, 0xe65faa};
			covers = null;
			colors = new int [] {0x8228c8, 0xe65faa};
			circleDots = new int[] {0, 180, 80, 100, 260, 280};
			// Three speeds with three times: -5 with 2000, 3 with 2500, -3 with 2200.
			speeds = new int [] {-5, 3, -3};
			times = new int [] {2000, 2500, 2200};
			changeSpeedOnInput = false;
			break;
			
		case 50:
			throwDots = new int [] {0xaadc3c, 0xaadc3c, 0xffd71e, 0x8228c8, 0xffd71e, 0x8228c8, 0xffd71e, 0x8228c8, 0xffd71e, 0x8228c8, 0xaadc3c, 0xaadc3c};
			covers = null;
			colors = new int [] {0xaadc3c, 0xffd71e, 0x8228c8};
			circleDots = new int[] {0, 120, 240, 55, 65, 175, 185, 295, 305};
			speeds = new int [] {4, 5};
			times = new int [] {2100, 1400};
			changeSpeedOnInput = false;
			break;
		
		case 51:
			throwDots = new int [] {0x023cdc, 0x023cdc, 0x023cdc, 0x5ac8d7, 0x5ac8d7, 0x8228c8, 0x8228c8, 0x5ac8d7, 0x8228c8, 0x5ac8d7, 0x5ac8d7, 0x8228c8, 0x8228c8, 0x023cdc, 0x023cdc};
			// Only index 0 is true.
			covers = new boolean [] {true, false, false, false, false, false, false, false};
			colors = new int [] {0x5ac8d7, 0x023cdc, 0x8228c8};	
			circleDots = new int[] {5, 125, 245, 355, 115, 235};
			speeds = new int [] {-4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 52:
			throwDots = new int [] {0xe65faa, 0xe65faa, 0xffd71e, 0xffd71e, 0x8228c8, 0x8228c8, 0xbe3202, 0xbe3202, 0xffd71e, 0xe65faa, 0xffd71e, 0xe65faa, 0xbe3202, 0x8228c8, 0xbe3202, 0x8228c8};
			covers = new boolean [] {false, false, false, false, true, false, false, false};
			colors = new int [] {0xbe3202, 0xe65faa, 0x8228c8, 0xffd71e};
			circleDots = new int[] {0, 90, 180, 270};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
		case 53:
			throwDots = new int [] {0x193245, 0x193245, 0xaadc3c, 0xaadc3c, 0x193245, 0xaadc3c, 0x193245, 0xaadc3c, 0x193245, 0x193245, 0xaadc3c, 0xaadc3c, 0x193245, 0xaadc3c};
			covers = null;
			colors = new int [] {0x193245, 0xaadc3c};
			// Five values spaced 72 apart, since 5 x 72 = 360 and the last is 288.
			circleDots = new int[] {0, 72, 144, 216, 288};
			speeds = new int [] {-4, 4};
			// 2300 goes with -4 and 1000 with 4. 1000 is the smallest times value in the class,
			// shared with case 80.
			times = new int [] {2300, 1000};
			changeSpeedOnInput = false;
			break;
			
		case 54:
			throwDots = new int [] {0xffd71e, 0x023cdc, 0x5ac8d7, 0xffd71e, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0x023cdc, 0x023cdc, 0x023cdc, 0x5ac8d7};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xffd71e, 0x023cdc};
			circleDots = new int[] {0, 60, 120, 180, 240, 300};
			
			// -6 has the largest magnitude of any speed here; every other case stays between 3 and
			// 5 in absolute value.
			speeds = new int [] {-6};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 55:
			throwDots = new int [] {0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0x5ac8d7};
			covers = null;
			colors = new int [] {0x5ac8d7, 0x5ac8d7, 0xaadc3c};
			circleDots = new int[] {0, 60, 120, 130, 175, 240, 305, 350};
			
			speeds = new int [] {4, 5, 3};
			// Three speeds, each with 1500.
			times = new int [] {1500, 1500, 1500};
			changeSpeedOnInput = false;
			break;
			
		case 56:
			throwDots = new int [] {0xbe3202, 0xbe3202, 0xbe3202, 0x193245, 0xbe3202, 0xbe3202, 0xbe3202, 0xbe3202, 0x193245, 0xbe3202, 0xbe3202, 0xbe3202, 0x193245, 0xbe3202, 0xbe3202};
			covers = new boolean [] {false, false, false, false, true, false, false, false};
			colors = new int [] {0xbe3202, 0xbe3202, 0xbe3202, 0x193245};
			// The two entries 27 and 63 are unpaired, followed by the pairs 175/185 and 265/275.
			circleDots = new int[] {27, 63, 175, 185, 265, 275};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 57:
			throwDots = new int [] {0x193245, 0x193245, 0xe65faa, 0x193245, 0xe65faa, 0xe65faa, 0x193245, 0xe65faa, 0xe65faa, 0x193245, 0x193245, 0xe65faa, 0xe65faa, 0x193245, 0x193245, 0xe65faa};
			covers = null;
			colors = new int [] {0x193245, 0xe65faa, 0x193245, 0xe65faa};
			circleDots = new int[] {0, 85, 95, 180, 265, 275};
			speeds = new int [] {-4, 5};
			times = new int [] {2000, 2700};
			changeSpeedOnInput = false;
			break;
			
		case 58:
			throwDots = new int [] {0x5ac8d7, 0x023cdc, 0xbe3202, 0xbe3202, 0x023cdc, 0xffd71e, 0xffd71e, 0xbe3202, 0x5ac8d7, 0x5ac8d7, 0xbe3202, 0xffd71e, 0x023cdc, 0xffd71e};
			// true at indexes 0, 2 and 6.
			covers = new boolean [] {true, false, true, false, false, false, true, false};
			colors = new int [] {0x023cdc, 0xffd71e, 0x5ac8d7, 0xbe3202};
			circleDots = new int[] {0, 70, 110, 180, 250, 290};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 59:
			throwDots = new int [] {0x8228c8, 0x8228c8, 0xe65faa, 0x5ac8d7, 0x5ac8d7, 0xe65faa, 0xe65faa, 0x8228c8, 0x8228c8, 0xe65faa, 0x5ac8d7, 0x5ac8d7, 0xe65faa};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xe65faa, 0x8228c8};
			circleDots = new int[] {60, 300, 120, 240, 0};
			
			speeds = new int [] {-5};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 60:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0xbe3202, 0xffd71e, 0xffd71e, 0xbe3202, 0xffd71e, 0xffd71e, 0xbe3202, 0xffd71e, 0xffd71e, 0xbe3202, 0xffd71e, 0xffd71e};
			covers = null;
			// colors lists 0xffd71e twice.
			colors = new int [] {0xbe3202, 0xffd71e, 0xffd71e};
			circleDots = new int[] {0, 120, 240, 300};
			
			speeds = new int [] {5, -5};
			// 5 with 3000, -5 with 4500. 4500 is the largest times value here, shared with case
			// 46.
			times = new int [] {3000, 4500};
			changeSpeedOnInput = false;
			break;
			
		case 61:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0xaadc3c, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0xaadc3c, 0x5ac8d7, 0x5ac8d7};
			covers = null;
			colors = new int [] {0x5ac8d7, 0x5ac8d7, 0xffd71e, 0xaadc3c};
			circleDots = new int[] {0, 90, 180, 225, 315};
			
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 62:
			throwDots = new int [] {0x8228c8, 0xbe3202, 0x8228c8, 0xe65faa, 0x8228c8, 0xbe3202, 0x8228c8, 0xe65faa, 0x8228c8, 0x8228c8, 0xe65faa, 0xbe3202};
			covers = new boolean [] {true, false, false, false, false, false, false, false};
			colors = new int [] {0xbe3202, 0x8228c8, 0xe65faa, 0x8228c8};
			circleDots = new int[] {0, 60, 120, 180, 240, 300};
			
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 63:
			throwDots = new int [] {0xe65faa, 0xbe3202, 0xe65faa, 0xbe3202, 0xe65faa, 0xe65faa, 0xbe3202, 0xbe3202, 0xe65faa, 0xbe3202, 0xbe3202, 0xe65faa, 0xe65faa, 0xbe3202};
			covers = new boolean [] {false, false, false, false, true, false, false, false};
			colors = new int [] {0xe65faa, 0xbe3202};
			circleDots = new int[] {70, 110, 250, 290};
			
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 64:
			throwDots = new int [] {0xffd71e, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0xaadc3c, 0x5ac8d7, 0x8228c8, 0x8228c8, 0x8228c8, 0xffd71e, 0xffd71e};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xffd71e, 0xaadc3c, 0x8228c8};
			circleDots = new int[] {0, 60, 120, 180, 240, 300};
			
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 65:
			throwDots = new int [] {0x8228c8, 0x8228c8, 0x023cdc, 0x023cdc, 0x8228c8, 0x023cdc, 0x8228c8, 0x023cdc, 0x023cdc, 0x8228c8, 0x8228c8, 0x023cdc, 0x023cdc, 0x8228c8};
			covers = null;
			colors = new int [] {0x8228c8, 0x023cdc};
			circleDots = new int[] {35, 55, 215, 235, 135, 315};
			speeds = new int [] {3, 5};
			// Both times are 2000, paired with 3 and 5.
			times = new int [] {2000, 2000};
			changeSpeedOnInput = false;
			break;
			
		case 66:
			throwDots = new int [] {0xffd71e, 0xe65faa, 0xffd71e, 0xe65faa, 0xffd71e, 0xffd71e, 0xe65faa, 0xe65faa, 0xffd71e, 0xffd71e, 0xe65faa, 0xe65faa};
			covers = null;
			colors = new int [] {0xffd71e, 0xe65faa, 0xffd71e, 0xe65faa};
			
			circleDots = new int[] {0, 45, 315, 180, 135, 225};
			speeds = new int [] {4, -4};
			times = null;
			// First case with the flag true. speeds holds 4 and -4 and times stays null, as in
			// every flagged case.
			changeSpeedOnInput = true;
			break;
			
		case 67:
			throwDots = new int [] {0xaadc3c, 0x5ac8d7, 0x8228c8, 0xaadc3c, 0x5ac8d7, 0x8228c8, 0x5ac8d7, 0xaadc3c, 0x8228c8, 0x5ac8d7, 0xaadc3c, 0x8228c8};
			covers = null;
			colors = new int [] {0xaadc3c, 0x5ac8d7, 0x8228c8};
			
			circleDots = new int[] {350, 50, 70, 130, 230, 250};
			
			speeds = new int [] {-4, 4};
			times = null;
			// Same speeds as case 66 in reverse order, {-4, 4}.
			changeSpeedOnInput = true;
			break;
			
		case 68:
			throwDots = new int [] {0x5ac8d7, 0x5ac8d7, 0xbe3202, 0xbe3202, 0x8228c8, 0x8228c8, 0xe65faa, 0xe65faa, 0x5ac8d7, 0xbe3202, 0x8228c8, 0x8228c8, 0x5ac8d7, 0xbe3202, 0xe65faa, 0xe65faa};
			// Same covers pattern as case 38, true at 0, 1 and 7, with a 16-entry throwDots.
			covers = new boolean [] {true, true, false, false, false, false, false, true};
			colors = new int [] {0x5ac8d7, 0x8228c8, 0xbe3202, 0xe65faa};
			
			circleDots = new int[] {45, 135, 225, 315};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 69:
			throwDots = new int [] {0xffd71e, 0x8228c8, 0x8228c8, 0xffd71e, 0x8228c8, 0x8228c8, 0xffd71e, 0x8228c8, 0x8228c8, 0xffd71e};
			covers = null;
			colors = new int [] {0x8228c8, 0xffd71e};
			
			circleDots = new int[] {0, 45, 90, 135, 180, 240, 300};
			speeds = new int [] {-5};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 70:
			throwDots = new int [] {0x023cdc, 0x023cdc, 0xe65faa, 0xe65faa, 0x023cdc, 0xbe3202, 0xbe3202, 0x023cdc, 0x023cdc, 0xbe3202, 0xe65faa, 0x023cdc, 0xbe3202, 0xe65faa};
			covers = new boolean [] {false, false, false, false, true, false, false, false};
			colors = new int [] {0xbe3202, 0x023cdc, 0xe65faa, 0x023cdc};
			
			// Five unsorted entries: 40, 180, 270, 225, 50.
			circleDots = new int[] {40, 180, 270, 225, 50};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 71:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0x5ac8d7, 0xffd71e, 0xffd71e, 0x5ac8d7, 0xffd71e, 0x5ac8d7, 0x5ac8d7};
			
			covers = null;
			colors = new int [] {0xffd71e, 0x5ac8d7, 0xffd71e, 0x5ac8d7};
			
			circleDots = new int[] {0, 90, 180, 270, 45, 135, 225, 315};
			speeds = new int [] {-5, 3};
			times = new int [] {3000, 2500};
			changeSpeedOnInput = false;
			break;
			
		case 72:
			throwDots = new int [] {0x8228c8, 0xe65faa, 0xbe3202, 0x8228c8, 0xe65faa, 0xbe3202, 0x8228c8, 0x8228c8, 0xe65faa, 0xbe3202, 0xe65faa, 0xbe3202, 0x8228c8, 0xbe3202, 0xe65faa};
			covers = null;
			colors = new int [] {0x8228c8, 0xbe3202, 0xe65faa};
			
			// The same five values spaced 72 apart as case 53, now with the flag set.
			circleDots = new int[] {0, 72, 144, 216, 288};
			speeds = new int [] {4, -4};
			times = null;
			changeSpeedOnInput = true;
			break;
			
		case 73:
			throwDots = new int [] {0xffd71e, 0xaadc3c, 0xffd71e, 0xffd71e, 0xaadc3c, 0xffd71e, 0xaadc3c, 0xaadc3c, 0xffd71e, 0xaadc3c, 0xffd71e, 0xaadc3c};
			covers = null;
			colors = new int [] {0xffd71e, 0xaadc3c};
			
			circleDots = new int[] {0, 120, 240, 55, 65, 175, 185, 295, 305};
			speeds = new int [] {-5};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 74:
			throwDots = new int [] {0x5ac8d7, 0x5ac8d7, 0x023cdc, 0x8228c8, 0x023cdc, 0x8228c8, 0xe65faa, 0xe65faa, 0x5ac8d7, 0x8228c8, 0xe65faa, 0x023cdc};
			// Eight falses rather than null, as in case 46.
			covers = new boolean [] {false, false, false, false, false, false, false, false};
			colors = new int [] {0x5ac8d7, 0x8228c8, 0x023cdc, 0xe65faa};
			
			circleDots = new int[] {0, 60, 120, 180, 240, 300};
			speeds = new int [] {-5};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 75:
			throwDots = new int [] {0xffd71e, 0x8228c8, 0x8228c8, 0xffd71e, 0xbe3202, 0x8228c8, 0xbe3202, 0xbe3202, 0xffd71e, 0x8228c8, 0xbe3202, 0xffd71e, 0xffd71e, 0xbe3202};
			covers = null;
			colors = new int [] {0xbe3202, 0xffd71e, 0x8228c8};
			
			circleDots = new int[] {0, 60, 120, 210, 270};
			speeds = new int [] {4, 5};
			times = new int [] {2000, 1800};
			changeSpeedOnInput = false;
			break;
			
		case 76:
			throwDots = new int [] {0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0xaadc3c, 0x5ac8d7, 0xaadc3c, 0xaadc3c, 0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0xaadc3c};
			// true at indexes 1, 4 and 7.
			covers = new boolean [] {false, true, false, false, true, false, false, true};
			colors = new int [] {0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0xaadc3c};
			
			circleDots = new int[] {0, 90, 180, 270};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 77:
			throwDots = new int [] {0xffd71e, 0x023cdc, 0xffd71e, 0xffd71e, 0x023cdc, 0xffd71e, 0x023cdc, 0xffd71e, 0xffd71e, 0x023cdc, 0xffd71e, 0xffd71e, 0x023cdc, 0xffd71e, 0xffd71e};
			covers = null;
			colors = new int [] {0xffd71e, 0xffd71e, 0x023cdc};
			
			// Seven unsorted entries, with 60 placed last.
			circleDots = new int[] {0, 120, 180, 300, 210, 270, 60};
			speeds = new int [] {4, -4};
			times = null;
			changeSpeedOnInput = true;
			break;
			
		case 78:
			throwDots = new int [] {0x8228c8, 0x8228c8, 0xe65faa, 0xe65faa, 0x8228c8, 0x8228c8, 0x8228c8, 0xe65faa, 0x8228c8, 0xe65faa, 0xe65faa, 0xe65faa};
			covers = null;
			colors = new int [] {0x8228c8, 0xe65faa};
			
			circleDots = new int[] {55, 125, 90, 270, 235, 305};
			speeds = new int [] {-5};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 79:
			throwDots = new int [] {0x8228c8, 0xbe3202, 0x8228c8, 0xbe3202, 0x8228c8, 0x8228c8, 0xbe3202, 0xbe3202, 0x8228c8, 0xbe3202};
			covers = null;
			colors = new int [] {0x8228c8, 0xbe3202};
			
			// Nine values spaced 40 apart, from 0 to 320.
			circleDots = new int[] {0, 40, 80, 120, 160, 200, 240, 280, 320};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 80:
			throwDots = new int [] {0x5ac8d7, 0xe65faa, 0xffd71e, 0xe65faa, 0xe65faa, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0xffd71e, 0x5ac8d7, 0xe65faa, 0xffd71e};
			covers = null;
			colors = new int [] {0xe65faa, 0x5ac8d7, 0xffd71e};
			
			circleDots = new int[] {5, 60, 120, 185, 240, 300, 355, 175};
			// Every speed is negative. The last two are both -5, with times 2000 and 1000.
			speeds = new int [] {-4, -5, -5};
			times = new int [] {2000, 2000, 1000};
			changeSpeedOnInput = false;
			break;
			
		case 81:
			throwDots = new int [] {0xaadc3c, 0x023cdc, 0xaadc3c, 0xaadc3c, 0x023cdc, 0xaadc3c, 0x023cdc, 0xaadc3c, 0xaadc3c, 0x023cdc, 0xaadc3c, 0x023cdc, 0xaadc3c};
			covers = null;
			colors = new int [] {0xaadc3c, 0xaadc3c, 0x023cdc};
			
			// Six entries whose gaps are uneven: 90 from 60 to 150, then 45 each up to 330.
			circleDots = new int[] {60, 150, 195, 240, 285, 330};
			speeds = new int [] {-4, 5};
			times = new int [] {2200, 3200};
			changeSpeedOnInput = false;
			break;
			
		case 82:
			throwDots = new int [] {0xe65faa, 0x8228c8, 0x5ac8d7, 0xbe3202, 0x5ac8d7, 0xbe3202, 0x5ac8d7, 0x8228c8, 0xbe3202, 0xe65faa, 0x8228c8, 0xe65faa};
			covers = new boolean [] {false, true, false, false, false, false, false, true};
			colors = new int [] {0xe65faa, 0xbe3202, 0x8228c8, 0x5ac8d7};
			
			circleDots = new int[] {0, 60, 120, 180, 240, 300};
			speeds = new int [] {5};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 83:
			throwDots = new int [] {0x023cdc, 0x8228c8, 0x023cdc, 0x8228c8, 0x023cdc, 0x023cdc, 0x8228c8, 0x8228c8, 0x023cdc, 0x023cdc, 0x8228c8, 0x8228c8, 0x023cdc, 0x8228c8, 0x8228c8, 0x023cdc};
			// The only case that sets the flag and also stores a covers array, here eight falses.
			covers = new boolean [] {false, false, false, false, false, false, false, false};
			colors = new int [] {0x023cdc, 0x8228c8};
			
			circleDots = new int[] {0, 90, 180, 270};
			speeds = new int [] {4, -4};
			times = null;
			changeSpeedOnInput = true;
			break;
			
		case 84:
			throwDots = new int [] {0xffd71e, 0xbe3202, 0xffd71e, 0xbe3202, 0xbe3202, 0xffd71e, 0xbe3202, 0xbe3202, 0xffd71e, 0xffd71e, 0xffd71e, 0xbe3202};
			covers = new boolean [] {false, false, false, false, true, false, false, false};
			colors = new int [] {0xffd71e, 0xbe3202, 0xffd71e, 0xbe3202};
			
			circleDots = new int[] {0, 180, 80, 100, 260, 280};
			speeds = new int [] {5};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 85:
			throwDots = new int [] {0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0xaadc3c, 0xaadc3c, 0xffd71e, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0xffd71e};
			covers = null;
			colors = new int [] {0xaadc3c, 0x5ac8d7, 0xffd71e};
			
			circleDots = new int[] {50, 70, 170, 190, 290, 310};
			// Speeds of equal magnitude and opposite sign, 5 this time.
			speeds = new int [] {-5, 5};
			times = null;
			changeSpeedOnInput = true;
			break;
			
		case 86:
			throwDots = new int [] {0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xaadc3c, 0xaadc3c, 0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0xaadc3c, 0xaadc3c, 0x5ac8d7};
			covers = null;
			colors = new int [] {0x5ac8d7, 0xaadc3c, 0x5ac8d7, 0xaadc3c};
			
			circleDots = new int[] {45, 90, 135, 225, 270, 315};
			speeds = new int [] {5, 4};
			times = new int [] {2000, 2200};
			changeSpeedOnInput = false;
			break;
			
		case 87:
			throwDots = new int [] {0x023cdc, 0x023cdc, 0x8228c8, 0x8228c8, 0xffd71e, 0xffd71e, 0x023cdc, 0x023cdc, 0xffd71e, 0xffd71e, 0x8228c8, 0x8228c8};
			covers = null;
			colors = new int [] {0x023cdc, 0x8228c8, 0xffd71e};
			
			circleDots = new int[] {0, 60, 120, 180, 240, 300};
			speeds = new int [] {4, -4};
			times = new int [] {2000, 2300};
			changeSpeedOnInput = false;
			break;
			
		case 88:
			throwDots = new int [] {0xffd71e, 0xffd71e, 0xe65faa, 0xffd71e, 0xffd71e, 0xffd71e, 0xe65faa, 0xe65faa, 0xffd71e, 0xe65faa, 0xe65faa, 0xe65faa, 0xffd71e, 0xe65faa};
			covers = null;
			colors = new int [] {0xffd71e, 0xe65faa};
			
			// Four pairs: 355/5, 175/185, 55/125 and 235/305.
			circleDots = new int[] {355, 5, 175, 185, 55, 125, 235, 305};
			speeds = new int [] {-4, 4};
			times = null;
			changeSpeedOnInput = true;
			break;
			
		case 89:
			throwDots = new int [] {0x023cdc, 0x023cdc, 0xaadc3c, 0x023cdc, 0xaadc3c, 0x023cdc, 0x023cdc, 0x023cdc, 0xaadc3c, 0x023cdc, 0xaadc3c, 0x023cdc, 0xaadc3c, 0xaadc3c, 0x023cdc, 0x023cdc};
			covers = null;
			colors = new int [] {0x023cdc, 0x023cdc, 0xaadc3c};
			
			circleDots = new int[] {60, 150, 240, 330};
			// Flagged case whose two speeds differ in magnitude as well as sign: -4 and 5.
			speeds = new int [] {-4, 5};
			times = null;
			changeSpeedOnInput = true;
			break;
			
		case 90:
			throwDots = new int [] {0xaadc3c, 0x5ac8d7, 0x5ac8d7, 0xffd71e, 0xaadc3c, 0xaadc3c, 0xffd71e, 0x5ac8d7, 0xffd71e, 0xffd71e, 0x5ac8d7, 0xaadc3c, 0xaadc3c, 0xffd71e, 0x5ac8d7};
			// Same covers pattern as case 58, true at 0, 2 and 6.
			covers = new boolean [] {true, false, true, false, false, false, true, false};
			colors = new int [] {0xaadc3c, 0xffd71e, 0x5ac8d7};
			
			// Three values spaced 120 apart, listed as 300, 60, 180.
			circleDots = new int[] {300, 60, 180};
			speeds = new int [] {-4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		case 91:
			throwDots = new int [] {0xe65faa, 0xe65faa, 0xbe3202, 0xe65faa, 0xbe3202, 0xbe3202, 0xe65faa, 0xe65faa, 0xbe3202, 0xbe3202, 0xe65faa, 0xbe3202, 0xe65faa, 0xbe3202};
			covers = new boolean [] {false, false, false, false, false, false, false, false};
			colors = new int [] {0xe65faa, 0xbe3202};
			
			// Unevenly spaced and unsorted: 67 and 283 come after 293.
			circleDots = new int[] {0, 77, 144, 216, 293, 67, 283};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
			
		// The highest case, equal to LAST_LEVEL. covers is eight falses and the single speed is 4.
		case 92:
			throwDots = new int [] {0x8228c8, 0x8228c8, 0x8228c8, 0x5ac8d7, 0xffd71e, 0xffd71e, 0x5ac8d7, 0xffd71e, 0xffd71e, 0x5ac8d7, 0x5ac8d7, 0x5ac8d7, 0x8228c8, 0x8228c8, 0xffd71e};
			covers = new boolean [] {false, false, false, false, false, false, false, false};
			colors = new int [] {0x5ac8d7, 0x8228c8, 0xffd71e};
			
			circleDots = new int[] {60, 180, 300};
			speeds = new int [] {4};
			times = null;
			changeSpeedOnInput = false;
			break;
		}
	}
}
