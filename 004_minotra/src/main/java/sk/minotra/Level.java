/*
 * Holds the setup of one level in static fields and fills them from a fixed table covering level
 * numbers 1 to 125. loadLevel first clears every field through reset, then the matching switch
 * case assigns new arrays for the throw dots, circle dots, colors, speeds, times and covers, and
 * sets the boolean flag. Because the fields are public and static, they describe only the most
 * recently loaded level, and each call replaces all of them together. A level number with no case
 * leaves every array null and the flag false.
 */
package sk.minotra;

/**
 * Has no instance state and no constructor logic, so only one level's setup exists at a time for
 * the whole program, and loading a level overwrites what any earlier load put there.
 */
public class Level {

	
	/**
	 * Each loadLevel call builds new arrays from literals rather than filling the old ones, so a
	 * reference taken before the call keeps the previous level's values. Every case sets speeds.
	 * circleDots is null only in levels 1 and 2. Where times is set, it always has as many entries
	 * as speeds, so the two can be paired by index. For example, level 20 pairs speed 3 with 2500
	 * and speed -4 with 2800.
	 */
	public static int[] throwDots, circleDots, speeds, times;	//	the dots to throw and rotate, rotation speeds and times
	/**
	 * Null in levels 1 to 39 and in many later levels. Every array the table assigns here has
	 * exactly eight entries. Some of them hold only false, as in level 48, so a null check alone
	 * does not tell whether any entry is true.
	 */
	public static boolean [] covers;
	/**
	 * Can list one value more than once. Level 7, for instance, lists each of its two values
	 * twice, so the length of this array is not always the number of distinct values in throwDots.
	 */
	public static int[] colors;					//	a list of throw dot colors
	/**
	 * Set to true only in levels 62 and above. In every level that sets it, times is null and
	 * speeds has at least two entries. Level 62 uses {4, -4}, and level 125 has eight entries.
	 */
	public static boolean changeSpeedOnInput;
	
	/**
	 * Equals the highest case label in loadLevel. A call such as loadLevel(126) matches no case
	 * and leaves the state reset produced. The field is not final, so its value can differ from
	 * 125 at run time if other code assigns it.
	 */
	public static int LAST_LEVEL = 125;
	
	/**
	 * Returns all seven fields to null or false. loadLevel depends on this so that a number
	 * without a case does not leave the previous level's arrays in place.
	 */
	public static void reset(){
		throwDots 	= null;
		circleDots	= null;
		speeds 		= null;
		times		= null;
		covers 		= null;
		colors		= null;
		changeSpeedOnInput = false;
	}
	
	/**
	 * Chooses the level's data with a plain switch on lvl and returns nothing. All results are
	 * visible only through the static fields above, which stay valid until the next call.
	 */
	public static void loadLevel(int lvl){
		// Has to run before the switch because the switch has no default branch. For 0, a negative
		// number or anything above 125, no case runs, and without this call the fields would still
		// describe the previously loaded level.
		reset();
		
		// Every case assigns all seven fields, even those that stay null or false, so each level's
		// whole setup can be read in one block. The explicit nulls only repeat what reset has
		// already done.
		switch(lvl){
		case 1:
			// Ten throw dots, all equal to the single value in colors. There are no circle dots,
			// no times and no covers, and there is one speed of 4, which makes this the plainest
			// entry in the table.
			throwDots 	= new int[]{1844266, 1844266, 1844266, 1844266, 1844266, 1844266, 1844266, 1844266, 1844266, 1844266};
			circleDots 	= null;
			colors 		= new int[]{1844266};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 2:
			// Eight throw dots, in pairs that alternate between the two colors values: two of
			// 41704, two of 7785264, then the same again, giving four of each.
			throwDots 	= new int[]{41704, 41704, 7785264, 7785264, 41704, 41704, 7785264, 7785264};
			circleDots 	= null;
			colors 		= new int[]{41704, 7785264};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 3:
			throwDots 	= new int[]{41704, 41704, 16766750, 16766750, 41704, 41704, 16766750, 16766750};
			// The first level with circle dots: four values in equal steps of 90, from 0 to 270.
			circleDots 	= new int[]{0, 90, 180, 270};
			colors 		= new int[]{41704, 16766750};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 4:
			// Nine throw dots: 16766750 at positions 1, 2, 5 and 7, and 1844266 at positions 3, 4,
			// 6, 8 and 9, so the counts are four and five.
			throwDots 	= new int[]{16766750, 16766750, 1844266, 1844266, 16766750, 1844266, 16766750, 1844266, 1844266};
			// Three circle dots spaced 120 apart that start at 90 rather than 0: 90, 210 and 330.
			circleDots 	= new int[]{90, 210, 330};
			colors 		= new int[]{16766750, 1844266};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 5:
			throwDots 	= new int[]{16766750, 7785264, 7785264, 41704, 16766750, 16766750, 41704, 41704, 7785264};
			circleDots 	= new int[]{0, 120, 240};
			colors 		= new int[]{41704, 7785264, 16766750};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 6:
			// Twelve throw dots using the four colors values three times each. 12464642 takes the
			// first three positions, and the other three values are spread over the remaining
			// nine.
			throwDots 	= new int[]{12464642, 12464642, 12464642, 8530120, 146652, 15097770, 8530120, 8530120, 15097770, 15097770, 146652, 146652};
			circleDots 	= new int[]{0, 90, 180, 270};
			colors 		= new int[]{15097770, 12464642, 8530120, 146652};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 7:
			throwDots 	= new int[]{7785264, 7785264, 146652, 146652, 146652, 7785264, 7785264, 146652, 146652, 146652};
			// Six values listed out of order: 0, 90, 180 and 270, followed by 45 and 225. Nothing
			// in this class sorts circleDots, so the array keeps exactly the order written here.
			circleDots 	= new int[]{0, 90, 180, 270, 45, 225};
			colors 		= new int[]{146652, 7785264, 146652, 7785264};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 8:
			throwDots 	= new int[]{16766750, 8530120, 8530120, 16766750, 8530120, 8530120, 16766750, 16766750, 16766750, 8530120};
			circleDots 	= new int[]{45, 135, 225, 315};
			colors 		= new int[]{16766750, 8530120};
			// The first negative speed. Levels 1 to 7 all use a single speed of 4, and this level
			// uses -4.
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 9:
			throwDots 	= new int[]{15097770, 15097770, 16766750, 16766750, 8530120, 8530120, 16766750, 8530120, 15097770, 15097770, 16766750, 8530120};
			// Six circle dots forming three pairs, each pair 10 apart: 355 and 5, 115 and 125, 235
			// and 245.
			circleDots 	= new int[]{355, 5, 115, 125, 235, 245};
			colors 		= new int[]{15097770, 16766750, 8530120};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 10:
			throwDots 	= new int[]{41704, 41704, 16766750, 41704, 41704, 12464642, 16766750, 16766750, 12464642, 12464642, 16766750, 12464642};
			circleDots 	= new int[]{100, 170, 280, 350};
			colors 		= new int[]{41704, 12464642, 41704, 16766750};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 11:
			throwDots 	= new int[]{41704, 41704, 16766750, 16766750, 15097770, 7785264, 15097770, 7785264, 16766750, 41704};
			circleDots 	= new int[]{0, 180, 80, 100, 260, 280};
			colors 		= new int[]{41704, 15097770, 16766750, 7785264};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 12:
			throwDots 	= new int[]{1844266, 1844266, 146652, 146652, 1844266, 146652, 1844266, 146652};
			circleDots 	= new int[]{0, 45, 90, 135, 180, 225, 270, 315};
			colors 		= new int[]{1844266, 146652};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 13:
			// Twelve throw dots made of the three colors values in the same fixed cycle, repeated
			// four times, so each value appears four times.
			throwDots 	= new int[]{12464642, 8530120, 41704, 12464642, 8530120, 41704, 12464642, 8530120, 41704, 12464642, 8530120, 41704};
			circleDots 	= new int[]{60, 180, 300};
			colors 		= new int[]{12464642, 8530120, 41704};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 14:
			throwDots 	= new int[]{15097770, 15097770, 16766750, 16766750, 15097770, 16766750, 15097770, 16766750, 15097770, 16766750};
			circleDots 	= new int[]{55, 65, 115, 125, 235, 245, 295, 305};
			colors 		= new int[]{15097770, 16766750};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 15:
			throwDots 	= new int[]{16766750, 16766750, 7785264, 7785264, 146652, 146652, 7785264, 16766750, 146652, 7785264, 16766750, 146652};
			circleDots 	= new int[]{0, 60, 120, 180, 240, 300};
			colors 		= new int[]{16766750, 146652, 7785264};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 16:
			// Eight throw dots: 8530120 appears twice and 12464642 six times. colors mirrors that
			// ratio by listing 12464642 three times next to a single 8530120.
			throwDots 	= new int[]{12464642, 12464642, 8530120, 12464642, 12464642, 8530120, 12464642, 12464642};
			// Six values in steps of 45 from 45 to 315, with 270 left out.
			circleDots 	= new int[]{45, 90, 135, 180, 225, 315};
			colors 		= new int[]{8530120, 12464642, 12464642, 12464642};
			// The first speed of 5. Levels 1 to 15 use only 4 or -4.
			speeds 		= new int[]{5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 17:
			throwDots 	= new int[]{16766750, 16766750, 16766750, 7785264, 7785264, 41704, 41704, 7785264, 15097770, 15097770, 15097770, 41704};
			circleDots 	= new int[]{0, 90, 180, 270};
			colors 		= new int[]{7785264, 15097770, 16766750, 41704};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 18:
			throwDots 	= new int[]{146652, 146652, 7785264, 146652, 146652, 7785264, 7785264, 146652, 7785264, 7785264};
			// Seven values in no sorted order: the close pair 175 and 185, then 145 and 215, which
			// are 30 either side of that pair, then 60, 0 and 300.
			circleDots 	= new int[]{175, 185, 145, 215, 60, 0, 300};
			colors 		= new int[]{146652, 7785264, 146652, 7785264};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 19:
			throwDots 	= new int[]{16766750, 16766750, 15097770, 15097770, 8530120, 8530120, 16766750, 8530120, 15097770, 15097770, 16766750, 8530120};
			circleDots 	= new int[]{120, 240, 180, 30, 330};
			colors 		= new int[]{8530120, 15097770, 16766750};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 20:
			throwDots 	= new int[]{146652, 146652, 12464642, 146652, 146652, 12464642, 12464642, 146652, 12464642, 12464642, 146652, 12464642};
			circleDots 	= new int[]{60, 120, 240, 300};
			colors 		= new int[]{12464642, 146652};
			// The first level with more than one speed. It is also where times first appears on
			// the next line, one entry per speed.
			speeds 		= new int[]{3, -4};
			// Pairs index by index with speeds: speed 3 goes with 2500 and speed -4 with 2800,
			// giving a combined 5300 across both entries.
			times 		= new int[]{2500, 2800};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 21:
			throwDots 	= new int[]{7785264, 7785264, 41704, 7785264, 41704, 41704, 41704, 41704, 41704, 7785264};
			circleDots 	= new int[]{0, 120, 160, 200, 240, 280, 320};
			colors 		= new int[]{41704, 41704, 7785264};
			// The two speeds have opposite signs in the reverse order to level 20, with the
			// negative value first: -3 with 2300, then 4 with 3000.
			speeds 		= new int[]{-3, 4};
			times 		= new int[]{2300, 3000};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 22:
			throwDots 	= new int[]{15097770, 15097770, 8530120, 15097770, 15097770, 8530120, 15097770, 15097770, 8530120, 8530120, 8530120, 8530120};
			// Six values written in three groups: 0 and 180, then 50 and 310, then 130 and 230.
			// Each group sums to 360.
			circleDots 	= new int[]{0, 180, 50, 310, 130, 230};
			colors 		= new int[]{15097770, 8530120, 15097770, 8530120};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 23:
			throwDots 	= new int[]{16766750, 41704, 146652, 16766750, 16766750, 41704, 41704, 146652, 146652, 16766750, 146652, 41704};
			circleDots 	= new int[]{20, 340, 100, 140, 220, 260};
			colors 		= new int[]{41704, 16766750, 146652};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 24:
			throwDots 	= new int[]{12464642, 12464642, 8530120, 12464642, 8530120, 12464642, 8530120, 8530120, 12464642, 8530120};
			circleDots 	= new int[]{45, 135, 225, 315};
			colors 		= new int[]{8530120, 12464642, 8530120, 12464642};
			speeds 		= new int[]{5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 25:
			throwDots 	= new int[]{8530120, 15097770, 41704, 16766750, 8530120, 8530120, 15097770, 15097770, 41704, 16766750, 41704, 16766750};
			circleDots 	= new int[]{0, 90, 180, 270};
			colors 		= new int[]{15097770, 16766750, 8530120, 41704};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 26:
			throwDots 	= new int[]{7785264, 7785264, 16766750, 41704, 7785264, 16766750, 16766750, 41704, 7785264, 16766750, 41704, 41704};
			// Nine values: 0, 120 and 240, followed by three pairs 10 apart at 55 and 65, 175 and
			// 185, and 295 and 305.
			circleDots 	= new int[]{0, 120, 240, 55, 65, 175, 185, 295, 305};
			colors 		= new int[]{41704, 16766750, 7785264};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 27:
			throwDots 	= new int[]{1844266, 7785264, 7785264, 1844266, 41704, 7785264, 1844266, 41704, 41704, 1844266};
			circleDots 	= new int[]{0, 90, 180, 270, 45, 225};
			colors 		= new int[]{7785264, 1844266, 41704, 1844266};
			speeds 		= new int[]{5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 28:
			throwDots 	= new int[]{8530120, 15097770, 15097770, 146652, 8530120, 15097770, 8530120, 8530120, 146652, 146652, 15097770, 146652};
			circleDots 	= new int[]{30, 90, 150, 210, 270, 330};
			colors 		= new int[]{146652, 8530120, 15097770};
			speeds 		= new int[]{3, -4};
			times 		= new int[]{2200, 2600};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 29:
			throwDots 	= new int[]{16766750, 12464642, 16766750, 16766750, 12464642, 12464642, 16766750, 12464642, 16766750, 16766750, 12464642, 12464642};
			circleDots 	= new int[]{0, 180, 45, 315, 135, 225};
			colors 		= new int[]{16766750, 12464642, 16766750, 12464642};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 30:
			throwDots 	= new int[]{16766750, 16766750, 15097770, 15097770, 41704, 41704, 7785264, 41704, 7785264, 7785264, 16766750, 15097770, 41704, 7785264};
			circleDots 	= new int[]{10, 80, 190, 260};
			colors 		= new int[]{41704, 15097770, 7785264, 16766750};
			// Both speeds are positive here, 4 then 5. Their times of 2200 and 1300 give 3500 in
			// total.
			speeds 		= new int[]{4, 5};
			times 		= new int[]{2200, 1300};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 31:
			throwDots 	= new int[]{7785264, 7785264, 41704, 16766750, 7785264, 7785264, 16766750, 16766750, 7785264, 7785264, 41704, 41704, 7785264, 7785264};
			circleDots 	= new int[]{0, 180, 85, 95, 265, 275};
			colors 		= new int[]{7785264, 16766750, 7785264, 41704};
			speeds 		= new int[]{-3, 4};
			times 		= new int[]{3000, 4000};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 32:
			throwDots 	= new int[]{146652, 146652, 7785264, 7785264, 146652, 146652, 146652, 146652, 7785264, 7785264, 7785264, 7785264};
			circleDots 	= new int[]{0, 45, 90, 135, 180, 225, 270, 315};
			colors 		= new int[]{7785264, 146652, 7785264, 146652};
			// The first level whose only speed is 3. Earlier single-speed levels use 4, -4 or 5.
			speeds 		= new int[]{3};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 33:
			throwDots 	= new int[]{41704, 146652, 41704, 146652, 146652, 41704, 146652, 146652, 41704, 41704, 41704, 146652};
			circleDots 	= new int[]{45, 90, 135, 225, 270, 315};
			colors 		= new int[]{41704, 146652};
			speeds 		= new int[]{-3, 4};
			times 		= new int[]{2500, 3000};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 34:
			// Fourteen throw dots: 15097770 at positions 1, 5, 9 and 13, and 8530120 in the other
			// ten. colors lists 8530120 three times beside one 15097770.
			throwDots 	= new int[]{15097770, 8530120, 8530120, 8530120, 15097770, 8530120, 8530120, 8530120, 15097770, 8530120, 8530120, 8530120, 15097770, 8530120};
			circleDots 	= new int[]{0, 45, 90, 135, 180, 225, 270};
			colors 		= new int[]{15097770, 8530120, 8530120, 8530120};
			speeds 		= new int[]{3};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 35:
			throwDots 	= new int[]{7785264, 7785264, 12464642, 12464642, 146652, 146652, 7785264, 7785264, 12464642, 12464642, 146652, 146652};
			circleDots 	= new int[]{10, 350, 110, 130, 230, 250};
			colors 		= new int[]{146652, 12464642, 7785264};
			speeds 		= new int[]{-4, 5};
			times 		= new int[]{2500, 2200};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 36:
			throwDots 	= new int[]{16766750, 16766750, 7785264, 7785264, 16766750, 7785264, 7785264, 16766750, 7785264, 7785264, 16766750, 16766750, 7785264, 7785264};
			circleDots 	= new int[]{0, 45, 90, 180, 225, 270};
			colors 		= new int[]{7785264, 16766750, 7785264, 16766750};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 37:
			throwDots 	= new int[]{8530120, 8530120, 41704, 41704, 7785264, 7785264, 8530120, 41704, 7785264, 8530120, 41704, 7785264, 8530120, 41704, 7785264};
			circleDots 	= new int[]{0, 120, 240};
			colors 		= new int[]{41704, 7785264, 8530120};
			// Two positive speeds, 3 and 5. The times on the next line, 1700 and 1500, sum to
			// 3200.
			speeds 		= new int[]{3, 5};
			times 		= new int[]{1700, 1500};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 38:
			throwDots 	= new int[]{12464642, 8530120, 15097770, 146652, 8530120, 146652, 12464642, 15097770, 146652, 8530120, 12464642, 15097770};
			circleDots 	= new int[]{45, 135, 225, 315};
			colors 		= new int[]{12464642, 15097770, 146652, 8530120};
			speeds 		= new int[]{-3, 4};
			times 		= new int[]{2000, 2500};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 39:
			throwDots 	= new int[]{16766750, 16766750, 8530120, 8530120, 16766750, 16766750, 8530120, 8530120, 16766750, 8530120, 16766750, 8530120, 16766750, 8530120};
			circleDots 	= new int[]{0, 180, 80, 100, 260, 280};
			colors 		= new int[]{16766750, 8530120};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 40:
			throwDots 	= new int[]{41704, 16766750, 7785264, 41704, 41704, 16766750, 7785264, 41704, 16766750, 16766750, 7785264, 7785264, 41704, 16766750, 7785264};
			circleDots 	= new int[]{0, 120, 240};
			colors 		= new int[]{16766750, 7785264, 41704};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			// The first level with a covers array. Of its eight entries, indexes 0, 1 and 7 are
			// true and indexes 2 to 6 are false.
			covers 		= new boolean[]{true, true, false, false, false, false, false, true};
			break;
		case 41:
			throwDots 	= new int[]{12464642, 8530120, 12464642, 12464642, 8530120, 12464642, 8530120, 8530120, 12464642, 8530120, 8530120, 12464642};
			circleDots 	= new int[]{45, 90, 135, 225, 270, 315};
			colors 		= new int[]{12464642, 8530120};
			speeds 		= new int[]{3, 5};
			times 		= new int[]{1900, 1700};
			changeSpeedOnInput = false;
			// Two of the eight entries are true, at indexes 1 and 7. This is the first level to
			// use covers together with a times array.
			covers 		= new boolean[]{false, true, false, false, false, false, false, true};
			break;
		case 42:
			throwDots 	= new int[]{41704, 41704, 8530120, 16766750, 8530120, 16766750, 41704, 41704, 8530120, 16766750, 16766750, 8530120};
			circleDots 	= new int[]{60, 180, 300};
			colors 		= new int[]{41704, 16766750, 8530120};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, true, false, false, false};
			break;
		case 43:
			throwDots 	= new int[]{16766750, 16766750, 12464642, 16766750, 16766750, 12464642, 16766750, 16766750, 12464642, 16766750, 16766750, 12464642};
			circleDots 	= new int[]{0, 90, 180, 270, 45, 225};
			colors 		= new int[]{16766750, 12464642, 16766750, 12464642};
			speeds 		= new int[]{-5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, true, false, false, false};
			break;
		case 44:
			throwDots 	= new int[]{15097770, 15097770, 41704, 41704, 15097770, 41704, 15097770, 41704, 15097770, 15097770, 15097770, 41704, 41704, 41704};
			// Eight values in four pairs, each pair 10 apart: 60 and 70, 120 and 130, 240 and 250,
			// 300 and 310.
			circleDots 	= new int[]{60, 70, 120, 130, 240, 250, 300, 310};
			colors 		= new int[]{15097770, 41704};
			speeds 		= new int[]{-3, 4};
			times 		= new int[]{2200, 2700};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 45:
			throwDots 	= new int[]{16766750, 16766750, 146652, 146652, 7785264, 7785264, 16766750, 16766750, 146652, 7785264, 146652, 7785264};
			circleDots 	= new int[]{0, 60, 120, 180, 240, 300};
			colors 		= new int[]{146652, 16766750, 7785264};
			speeds 		= new int[]{3, -5};
			times 		= new int[]{2300, 2600};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 46:
			throwDots 	= new int[]{41704, 8530120, 12464642, 12464642, 15097770, 15097770, 8530120, 41704, 8530120, 41704, 15097770, 12464642};
			circleDots 	= new int[]{0, 45, 135, 180, 225, 315};
			colors 		= new int[]{41704, 12464642, 8530120, 15097770};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 47:
			throwDots 	= new int[]{7785264, 7785264, 146652, 146652, 7785264, 146652, 146652, 7785264, 146652, 146652, 7785264, 7785264};
			circleDots 	= new int[]{5, 355, 175, 185, 60, 120, 240, 300};
			colors 		= new int[]{7785264, 146652};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			// Two entries are true, at indexes 0 and 4, which are four places apart in the
			// eight-entry array.
			covers 		= new boolean[]{true, false, false, false, true, false, false, false};
			break;
		case 48:
			throwDots 	= new int[]{16766750, 16766750, 146652, 16766750, 16766750, 41704, 16766750, 16766750, 146652, 41704};
			circleDots 	= new int[]{45, 135, 225, 315};
			colors 		= new int[]{16766750, 41704, 16766750, 146652};
			// Speeds of equal size and opposite sign, -5 and 5. Their times of 4500 and 4000 sum
			// to 8500.
			speeds 		= new int[]{-5, 5};
			times 		= new int[]{4500, 4000};
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, false, false, false, false};
			break;
		case 49:
			throwDots 	= new int[]{8530120, 12464642, 41704, 12464642, 41704, 8530120, 41704, 41704, 8530120, 8530120, 12464642, 12464642};
			circleDots 	= new int[]{55, 65, 175, 185, 295, 305};
			colors 		= new int[]{41704, 8530120, 12464642};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, true, false, false, false};
			break;
		case 50:
			throwDots 	= new int[]{16766750, 16766750, 41704, 41704, 16766750, 41704, 41704, 16766750, 41704, 41704, 16766750, 41704, 41704, 16766750};
			circleDots 	= new int[]{0, 45, 90, 180, 225, 270};
			colors 		= new int[]{41704, 16766750, 41704, 16766750};
			speeds 		= new int[]{3, -4};
			times 		= new int[]{1800, 2200};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 51:
			throwDots 	= new int[]{8530120, 15097770, 15097770, 8530120, 15097770, 8530120, 8530120, 15097770, 8530120, 8530120, 15097770, 15097770, 8530120, 15097770};
			circleDots 	= new int[]{0, 180, 80, 100, 260, 280};
			colors 		= new int[]{8530120, 15097770};
			// Three speeds, with a matching three-entry times array: -5 for 2000, 3 for 2500 and
			// -3 for 2200, 6700 in total.
			speeds 		= new int[]{-5, 3, -3};
			times 		= new int[]{2000, 2500, 2200};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 52:
			throwDots 	= new int[]{7785264, 7785264, 16766750, 8530120, 16766750, 8530120, 16766750, 8530120, 16766750, 8530120, 7785264, 7785264};
			circleDots 	= new int[]{0, 120, 240, 55, 65, 175, 185, 295, 305};
			colors 		= new int[]{7785264, 16766750, 8530120};
			speeds 		= new int[]{4, 5};
			times 		= new int[]{2100, 1400};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 53:
			throwDots 	= new int[]{146652, 146652, 146652, 41704, 41704, 8530120, 8530120, 41704, 8530120, 41704, 41704, 8530120, 8530120, 146652, 146652};
			circleDots 	= new int[]{5, 125, 245, 355, 115, 235};
			colors 		= new int[]{41704, 146652, 8530120};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{true, false, false, false, false, false, false, false};
			break;
		case 54:
			// Sixteen throw dots using each of the four colors values exactly four times, for
			// example 15097770 at positions 1, 2, 10 and 12.
			throwDots 	= new int[]{15097770, 15097770, 16766750, 16766750, 8530120, 8530120, 12464642, 12464642, 16766750, 15097770, 16766750, 15097770, 12464642, 8530120, 12464642, 8530120};
			circleDots 	= new int[]{0, 90, 180, 270};
			colors 		= new int[]{12464642, 15097770, 8530120, 16766750};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, true, false, false, false};
			break;
		case 55:
			throwDots 	= new int[]{8530120, 8530120, 15097770, 41704, 41704, 15097770, 15097770, 8530120, 8530120, 15097770, 41704, 41704, 15097770};
			// Five values written out of order: 60, 300, 120, 240, then 0. These are multiples of
			// 60 with 180 left out.
			circleDots 	= new int[]{60, 300, 120, 240, 0};
			colors 		= new int[]{41704, 15097770, 8530120};
			speeds 		= new int[]{-5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 56:
			throwDots 	= new int[]{16766750, 16766750, 12464642, 16766750, 16766750, 12464642, 16766750, 16766750, 12464642, 16766750, 16766750, 12464642, 16766750, 16766750};
			circleDots 	= new int[]{0, 120, 240, 300};
			colors 		= new int[]{12464642, 16766750, 16766750};
			// Fourteen throw dots contain 12464642 four times, at positions 3, 6, 9 and 12, and
			// 16766750 ten times. The speeds 5 and -5 run for 3000 and 4500.
			speeds 		= new int[]{5, -5};
			times 		= new int[]{3000, 4500};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 57:
			throwDots 	= new int[]{16766750, 16766750, 7785264, 7785264, 41704, 41704, 16766750, 41704, 41704, 7785264, 41704, 41704, 16766750, 7785264, 41704, 41704};
			circleDots 	= new int[]{0, 90, 180, 225, 315};
			colors 		= new int[]{41704, 41704, 16766750, 7785264};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 58:
			throwDots 	= new int[]{8530120, 12464642, 8530120, 15097770, 8530120, 12464642, 8530120, 15097770, 8530120, 8530120, 15097770, 12464642};
			circleDots 	= new int[]{0, 60, 120, 180, 240, 300};
			colors 		= new int[]{12464642, 8530120, 15097770, 8530120};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{true, false, false, false, false, false, false, false};
			break;
		case 59:
			throwDots 	= new int[]{15097770, 12464642, 15097770, 12464642, 15097770, 15097770, 12464642, 12464642, 15097770, 12464642, 12464642, 15097770, 15097770, 12464642};
			circleDots 	= new int[]{70, 110, 250, 290};
			colors 		= new int[]{15097770, 12464642};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, true, false, false, false};
			break;
		case 60:
			throwDots 	= new int[]{16766750, 7785264, 41704, 41704, 7785264, 7785264, 41704, 8530120, 8530120, 8530120, 16766750, 16766750};
			circleDots 	= new int[]{0, 60, 1210, 180, 240, 300};
			colors 		= new int[]{41704, 16766750, 7785264, 8530120};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 61:
			throwDots 	= new int[]{8530120, 8530120, 146652, 146652, 8530120, 146652, 8530120, 146652, 146652, 8530120, 8530120, 146652, 146652, 8530120};
			circleDots 	= new int[]{35, 55, 215, 235, 135, 315};
			colors 		= new int[]{8530120, 146652};
			speeds 		= new int[]{3, 5};
			// The two times are equal at 2000 each, so speeds 3 and 5 get the same entry length.
			times 		= new int[]{2000, 2000};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 62:
			throwDots 	= new int[]{16766750, 15097770, 16766750, 15097770, 16766750, 16766750, 15097770, 15097770, 16766750, 16766750, 15097770, 15097770};
			circleDots 	= new int[]{0, 45, 315, 180, 135, 225};
			colors 		= new int[]{16766750, 15097770, 16766750, 15097770};
			speeds 		= new int[]{4, -4};
			times 		= null;
			// The first level where the flag is true. As in every such level, times is null while
			// speeds still lists two values, here 4 and -4.
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 63:
			throwDots 	= new int[]{7785264, 41704, 8530120, 7785264, 41704, 8530120, 41704, 7785264, 8530120, 41704, 7785264, 8530120};
			circleDots 	= new int[]{350, 50, 70, 130, 230, 250};
			colors 		= new int[]{7785264, 41704, 8530120};
			speeds 		= new int[]{-4, 4};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 64:
			throwDots 	= new int[]{41704, 41704, 12464642, 12464642, 8530120, 8530120, 15097770, 15097770, 41704, 12464642, 8530120, 8530120, 41704, 12464642, 15097770, 15097770};
			circleDots 	= new int[]{45, 135, 225, 315};
			colors 		= new int[]{41704, 8530120, 12464642, 15097770};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{true, true, false, false, false, false, false, true};
			break;
		case 65:
			throwDots 	= new int[]{16766750, 8530120, 8530120, 16766750, 8530120, 8530120, 16766750, 8530120, 8530120, 16766750};
			circleDots 	= new int[]{0, 45, 90, 135, 180, 240, 300};
			colors 		= new int[]{8530120, 16766750};
			speeds 		= new int[]{-5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 66:
			throwDots 	= new int[]{146652, 146652, 15097770, 15097770, 146652, 12464642, 12464642, 146652, 146652, 12464642, 15097770, 146652, 12464642, 15097770};
			circleDots 	= new int[]{40, 180, 270, 225, 50};
			colors 		= new int[]{12464642, 146652, 15097770, 146652};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, true, false, false, false};
			break;
		case 67:
			throwDots 	= new int[]{16766750, 16766750, 41704, 41704, 16766750, 41704, 16766750, 16766750, 41704, 16766750, 41704, 41704};
			circleDots 	= new int[]{0, 90, 180, 270, 45, 135, 225, 315};
			colors 		= new int[]{16766750, 41704, 16766750, 41704};
			speeds 		= new int[]{-5, 3};
			times 		= new int[]{3000, 2500};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 68:
			throwDots 	= new int[]{8530120, 15097770, 12464642, 8530120, 15097770, 12464642, 8530120, 8530120, 15097770, 12464642, 15097770, 12464642, 8530120, 12464642, 15097770};
			// Five values in equal steps of 72, from 0 to 288.
			circleDots 	= new int[]{0, 72, 144, 216, 288};
			colors 		= new int[]{8530120, 12464642, 15097770};
			speeds 		= new int[]{4, -4};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 69:
			throwDots 	= new int[]{16766750, 7785264, 16766750, 16766750, 7785264, 16766750, 7785264, 7785264, 16766750, 7785264, 16766750, 7785264};
			circleDots 	= new int[]{0, 120, 240, 55, 65, 175, 185, 295, 305};
			colors 		= new int[]{16766750, 7785264};
			speeds 		= new int[]{-5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 70:
			throwDots 	= new int[]{41704, 41704, 146652, 8530120, 146652, 8530120, 15097770, 15097770, 41704, 8530120, 15097770, 146652};
			circleDots 	= new int[]{0, 60, 120, 180, 240, 300};
			colors 		= new int[]{41704, 8530120, 146652, 15097770};
			speeds 		= new int[]{-5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, false, false, false, false};
			break;
		case 71:
			throwDots 	= new int[]{16766750, 8530120, 8530120, 16766750, 12464642, 8530120, 12464642, 12464642, 16766750, 8530120, 12464642, 16766750, 16766750, 12464642};
			circleDots 	= new int[]{0, 60, 120, 210, 270};
			colors 		= new int[]{12464642, 16766750, 8530120};
			speeds 		= new int[]{4, 5};
			times 		= new int[]{2000, 1800};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 72:
			throwDots 	= new int[]{41704, 41704, 7785264, 41704, 41704, 7785264, 7785264, 41704, 7785264, 7785264, 41704, 7785264, 41704, 7785264, 41704, 7785264};
			circleDots 	= new int[]{0, 90, 180, 270};
			colors 		= new int[]{41704, 7785264, 41704, 7785264};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			// Three of the eight covers entries are true, at indexes 1, 4 and 7, which are three
			// places apart.
			covers 		= new boolean[]{false, true, false, false, true, false, false, true};
			break;
		case 73:
			throwDots 	= new int[]{16766750, 146652, 16766750, 16766750, 146652, 16766750, 146652, 16766750, 16766750, 146652, 16766750, 16766750, 146652, 16766750, 16766750};
			circleDots 	= new int[]{0, 120, 180, 300, 210, 270, 60};
			colors 		= new int[]{16766750, 16766750, 146652};
			speeds 		= new int[]{4, -4};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 74:
			throwDots 	= new int[]{8530120, 8530120, 15097770, 15097770, 8530120, 8530120, 8530120, 15097770, 8530120, 15097770, 15097770, 15097770};
			circleDots 	= new int[]{55, 125, 90, 270, 235, 305};
			colors 		= new int[]{8530120, 15097770};
			speeds 		= new int[]{-5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 75:
			throwDots 	= new int[]{8530120, 12464642, 8530120, 12464642, 8530120, 8530120, 12464642, 12464642, 8530120, 12464642};
			// Nine values in equal steps of 40, from 0 to 320.
			circleDots 	= new int[]{0, 40, 80, 120, 160, 200, 240, 280, 320};
			colors 		= new int[]{8530120, 12464642};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 76:
			throwDots 	= new int[]{41704, 15097770, 16766750, 15097770, 15097770, 41704, 41704, 16766750, 16766750, 41704, 15097770, 16766750};
			circleDots 	= new int[]{5, 60, 120, 185, 240, 300, 355, 175};
			colors 		= new int[]{15097770, 41704, 16766750};
			// All three speeds are negative, -4, -5 and -5. The times on the next line, 2000, 2000
			// and 1000, add up to 5000.
			speeds 		= new int[]{-4, -5, -5};
			times 		= new int[]{2000, 2000, 1000};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 77:
			throwDots 	= new int[]{7785264, 146652, 7785264, 7785264, 146652, 7785264, 146652, 7785264, 7785264, 146652, 7785264, 146652, 7785264};
			circleDots 	= new int[]{60, 150, 195, 240, 285, 330};
			colors 		= new int[]{7785264, 7785264, 146652};
			speeds 		= new int[]{-4, 5};
			times 		= new int[]{2200, 3200};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 78:
			throwDots 	= new int[]{15097770, 8530120, 41704, 12464642, 41704, 12464642, 41704, 8530120, 12464642, 15097770, 8530120, 15097770};
			circleDots 	= new int[]{0, 60, 120, 180, 240, 300};
			colors 		= new int[]{15097770, 12464642, 8530120, 41704};
			speeds 		= new int[]{5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, true, false, false, false, false, false, true};
			break;
		case 79:
			throwDots 	= new int[]{146652, 8530120, 146652, 8530120, 146652, 146652, 8530120, 8530120, 146652, 146652, 8530120, 8530120, 146652, 8530120, 8530120, 146652};
			circleDots 	= new int[]{0, 90, 180, 270};
			colors 		= new int[]{146652, 8530120};
			speeds 		= new int[]{4, -4};
			times 		= null;
			changeSpeedOnInput = true;
			// The flag is true here and covers is non-null but holds only false values. Together
			// with level 87, this shows that a covers array can exist without any entry being
			// true.
			covers 		= new boolean[]{false, false, false, false, false, false, false, false};
			break;
		case 80:
			throwDots 	= new int[]{16766750, 12464642, 16766750, 12464642, 12464642, 16766750, 12464642, 12464642, 16766750, 16766750, 16766750, 12464642};
			circleDots 	= new int[]{0, 180, 80, 100, 260, 280};
			colors 		= new int[]{16766750, 12464642, 16766750, 12464642};
			speeds 		= new int[]{5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, true, false, false, false};
			break;
		case 81:
			throwDots 	= new int[]{7785264, 41704, 41704, 16766750, 7785264, 7785264, 16766750, 16766750, 41704, 41704, 7785264, 16766750};
			circleDots 	= new int[]{50, 70, 170, 190, 290, 310};
			colors 		= new int[]{7785264, 41704, 16766750};
			speeds 		= new int[]{-5, 5};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 82:
			throwDots 	= new int[]{41704, 7785264, 41704, 41704, 7785264, 7785264, 41704, 7785264, 41704, 7785264, 7785264, 41704};
			circleDots 	= new int[]{45, 90, 135, 225, 270, 315};
			colors 		= new int[]{41704, 7785264, 41704, 7785264};
			speeds 		= new int[]{5, 4};
			times 		= new int[]{2000, 2200};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 83:
			throwDots 	= new int[]{146652, 146652, 8530120, 8530120, 16766750, 16766750, 146652, 146652, 16766750, 16766750, 8530120, 8530120};
			circleDots 	= new int[]{0, 60, 120, 180, 240, 300};
			colors 		= new int[]{146652, 8530120, 16766750};
			speeds 		= new int[]{4, -4};
			times 		= new int[]{2000, 2300};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 84:
			throwDots 	= new int[]{16766750, 16766750, 15097770, 16766750, 16766750, 16766750, 15097770, 15097770, 16766750, 15097770, 15097770, 15097770, 16766750, 15097770};
			circleDots 	= new int[]{355, 5, 175, 185, 55, 125, 235, 305};
			colors 		= new int[]{16766750, 15097770};
			speeds 		= new int[]{-4, 4};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 85:
			throwDots 	= new int[]{146652, 146652, 7785264, 146652, 7785264, 146652, 146652, 146652, 7785264, 146652, 7785264, 146652, 7785264, 7785264, 146652, 146652};
			circleDots 	= new int[]{60, 150, 240, 330};
			colors 		= new int[]{146652, 146652, 7785264};
			speeds 		= new int[]{-4, 4};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 86:
			// Eighteen throw dots, a length that levels 88, 108 and 121 also use, over three
			// colors values.
			throwDots 	= new int[]{7785264, 41704, 41704, 16766750, 7785264, 7785264, 16766750, 41704, 16766750, 16766750, 41704, 7785264, 7785264, 7785264, 16766750, 41704, 41704, 16766750};
			circleDots 	= new int[]{300, 60, 180};
			colors 		= new int[]{7785264, 16766750, 41704};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			// Indexes 0, 2 and 6 are true and the other five entries are false.
			covers 		= new boolean[]{true, false, true, false, false, false, true, false};
			break;
		case 87:
			throwDots 	= new int[]{15097770, 15097770, 12464642, 15097770, 12464642, 12464642, 15097770, 15097770, 12464642, 12464642, 15097770, 12464642, 15097770, 12464642};
			// Seven values: 0, 77, 144, 216 and 293, followed by 67 and 283. The last two each sit
			// 10 below or above a neighbour earlier in the list.
			circleDots 	= new int[]{0, 77, 144, 216, 293, 67, 283};
			colors 		= new int[]{15097770, 12464642};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, false, false, false, false};
			break;
		case 88:
			throwDots 	= new int[]{8530120, 8530120, 8530120, 41704, 16766750, 16766750, 41704, 16766750, 16766750, 41704, 41704, 41704, 8530120, 8530120, 16766750, 16766750, 8530120, 41704};
			circleDots 	= new int[]{60, 180, 300};
			colors 		= new int[]{41704, 8530120, 16766750};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, false, false, false, false};
			break;
		case 89:
			throwDots 	= new int[]{16766750, 8530120, 15097770, 15097770, 16766750, 8530120, 8530120, 15097770, 16766750, 16766750, 16766750, 16766750, 8530120, 15097770, 15097770, 8530120};
			circleDots 	= new int[]{0, 90, 180, 270};
			colors 		= new int[]{15097770, 16766750, 8530120};
			// Three positive speeds, 4, 5 and 3, matched with times 2300, 2000 and 1500, 5800 in
			// total.
			speeds 		= new int[]{4, 5, 3};
			times 		= new int[]{2300, 2000, 1500};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 90:
			throwDots 	= new int[]{7785264, 41704, 146652, 7785264, 16766750, 146652, 41704, 16766750, 7785264, 41704, 16766750, 146652, 146652, 7785264, 41704, 16766750};
			circleDots 	= new int[]{355, 5, 175, 185, 90, 270};
			colors 		= new int[]{7785264, 41704, 16766750, 146652};
			speeds 		= new int[]{-5, 4};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 91:
			throwDots 	= new int[]{146652, 146652, 7785264, 7785264, 146652, 7785264, 146652, 7785264, 146652, 146652, 146652, 7785264, 7785264, 7785264, 7785264, 146652};
			circleDots 	= new int[]{0, 72, 144, 216, 288};
			colors 		= new int[]{7785264, 146652};
			speeds 		= new int[]{4, -4};
			times 		= new int[]{2200, 2700};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 92:
			throwDots 	= new int[]{8530120, 15097770, 12464642, 12464642, 8530120, 8530120, 15097770, 12464642, 15097770, 15097770, 12464642, 8530120, 15097770, 8530120, 12464642};
			circleDots 	= new int[]{25, 95, 145, 215, 265, 335};
			colors 		= new int[]{15097770, 8530120, 12464642};
			speeds 		= new int[]{-4, -5};
			times 		= new int[]{2100, 1800};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 93:
			throwDots 	= new int[]{16766750, 16766750, 15097770, 15097770, 15097770, 15097770, 16766750, 16766750, 8530120, 8530120, 8530120, 8530120, 16766750, 16766750};
			circleDots 	= new int[]{0, 45, 90, 180, 225, 270};
			colors 		= new int[]{15097770, 16766750, 8530120, 16766750};
			speeds 		= new int[]{5};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 94:
			throwDots 	= new int[]{12464642, 1844266, 12464642, 12464642, 1844266, 1844266, 12464642, 1844266, 12464642, 12464642, 1844266, 1844266, 12464642, 1844266, 12464642};
			circleDots 	= new int[]{0, 45, 90, 135, 180, 240, 300};
			colors 		= new int[]{12464642, 1844266};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{true, false, false, false, false, false, false, false};
			break;
		case 95:
			throwDots 	= new int[]{16766750, 8530120, 16766750, 16766750, 8530120, 16766750, 16766750, 16766750, 8530120, 16766750, 16766750, 8530120, 8530120, 16766750, 16766750};
			circleDots 	= new int[]{0, 120, 180, 240, 300};
			colors 		= new int[]{16766750, 16766750, 8530120};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{true, false, false, false, true, false, false, false};
			break;
		case 96:
			throwDots 	= new int[]{41704, 12464642, 12464642, 41704, 7785264, 7785264, 41704, 7785264, 41704, 12464642, 7785264, 12464642, 7785264, 12464642, 41704};
			circleDots 	= new int[]{0, 90, 180, 270};
			colors 		= new int[]{41704, 7785264, 12464642};
			speeds 		= new int[]{5, -5};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 97:
			throwDots 	= new int[]{15097770, 12464642, 12464642, 41704, 16766750, 41704, 41704, 12464642, 15097770, 15097770, 16766750, 16766750};
			circleDots 	= new int[]{0, 45, 90, 135, 180, 225, 270, 315};
			colors 		= new int[]{15097770, 16766750, 12464642, 41704};
			speeds 		= new int[]{5, 4};
			times 		= new int[]{2000, 2000};
			changeSpeedOnInput = false;
			covers 		= new boolean[]{true, true, false, false, false, false, false, true};
			break;
		case 98:
			throwDots 	= new int[]{7785264, 41704, 7785264, 7785264, 41704, 7785264, 41704, 41704, 41704, 7785264, 41704, 7785264, 7785264, 41704};
			circleDots 	= new int[]{0, 72, 144, 216, 288};
			colors 		= new int[]{7785264, 41704};
			speeds 		= new int[]{4, 5};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 99:
			throwDots 	= new int[]{12464642, 12464642, 16766750, 16766750, 12464642, 12464642, 15097770, 15097770, 12464642, 16766750, 16766750, 12464642, 12464642, 15097770, 15097770, 12464642};
			circleDots 	= new int[]{45, 135, 225, 315};
			colors 		= new int[]{15097770, 12464642, 16766750, 12464642};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, true, false, false, false};
			break;
		case 100:
			throwDots 	= new int[]{41704, 8530120, 8530120, 41704, 41704, 8530120, 41704, 41704, 8530120, 8530120, 41704, 8530120, 41704, 41704};
			circleDots 	= new int[]{0, 45, 90, 180, 220, 270};
			colors 		= new int[]{41704, 8530120, 41704, 8530120};
			// Three speeds with mixed signs, 4, -5 and -3. Their times of 2000, 2000 and 1200 sum
			// to 5200.
			speeds 		= new int[]{4, -5, -3};
			times 		= new int[]{2000, 2000, 1200};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 101:
			throwDots 	= new int[]{146652, 12464642, 146652, 146652, 12464642, 146652, 146652, 12464642, 146652, 146652, 12464642, 146652};
			circleDots 	= new int[]{0, 120, 240, 60, 200, 280};
			colors 		= new int[]{146652, 146652, 12464642};
			speeds 		= new int[]{-5, 5};
			times 		= new int[]{2600, 1900};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 102:
			throwDots 	= new int[]{7785264, 41704, 16766750, 41704, 16766750, 16766750, 41704, 7785264, 7785264, 16766750, 41704, 7785264, 41704};
			circleDots 	= new int[]{10, 350, 72, 144, 216, 288};
			colors 		= new int[]{7785264, 41704, 16766750};
			speeds 		= new int[]{4, -4};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 103:
			throwDots 	= new int[]{15097770, 8530120, 15097770, 8530120, 15097770, 15097770, 8530120, 8530120, 15097770, 15097770, 8530120, 15097770, 8530120, 8530120};
			// Ten values in five pairs 10 apart: 5 and 355, 77 and 67, 221 and 211, 149 and 139,
			// 283 and 293. Within a pair the larger value sometimes comes first.
			circleDots 	= new int[]{5, 355, 77, 67, 221, 211, 149, 139, 283, 293};
			colors 		= new int[]{15097770, 8530120};
			speeds 		= new int[]{-4, 5};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 104:
			throwDots 	= new int[]{7785264, 7785264, 146652, 146652, 41704, 41704, 7785264, 7785264, 7785264, 41704, 41704, 7785264, 146652, 146652, 7785264, 7785264};
			circleDots 	= new int[]{355, 5, 95, 85, 175, 185, 265, 275};
			colors 		= new int[]{7785264, 41704, 7785264, 146652};
			// Three positive speeds, 4, 5 and 3, with times 2200, 2100 and 1000, 5300 in total.
			speeds 		= new int[]{4, 5, 3};
			times 		= new int[]{2200, 2100, 1000};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 105:
			throwDots 	= new int[]{12464642, 12464642, 16766750, 16766750, 12464642, 12464642, 8530120, 8530120, 12464642, 12464642, 16766750, 8530120};
			circleDots 	= new int[]{20, 70, 110, 160, 200, 250, 290, 340};
			colors 		= new int[]{12464642, 8530120, 12464642, 16766750};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			// Only indexes 3 and 5 are true, so the true entries here are both in the middle of
			// the eight.
			covers 		= new boolean[]{false, false, false, true, false, true, false, false};
			break;
		case 106:
			throwDots 	= new int[]{146652, 146652, 16766750, 146652, 8530120, 8530120, 146652, 16766750, 16766750, 8530120, 8530120, 16766750};
			circleDots 	= new int[]{60, 120, 180, 240, 300, 0};
			colors 		= new int[]{146652, 8530120, 16766750};
			speeds 		= new int[]{-5, 5};
			times 		= new int[]{3000, 2000};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 107:
			throwDots 	= new int[]{8530120, 8530120, 146652, 146652, 146652, 8530120, 8530120, 146652, 146652, 8530120, 146652, 8530120, 146652, 146652};
			circleDots 	= new int[]{0, 60, 120, 180, 225, 270, 315};
			colors 		= new int[]{8530120, 146652};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 108:
			throwDots 	= new int[]{12464642, 16766750, 16766750, 1844266, 12464642, 12464642, 1844266, 12464642, 16766750, 16766750, 1844266, 1844266, 16766750, 12464642, 1844266, 1844266, 12464642, 16766750};
			circleDots 	= new int[]{60, 180, 300};
			colors 		= new int[]{12464642, 1844266, 16766750};
			speeds 		= new int[]{4, 5};
			times 		= new int[]{1800, 2000};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 109:
			throwDots 	= new int[]{12464642, 15097770, 8530120, 12464642, 8530120, 12464642, 15097770, 8530120, 15097770, 12464642, 8530120, 15097770};
			circleDots 	= new int[]{350, 45, 100, 135, 170, 225, 280, 315};
			colors 		= new int[]{8530120, 12464642, 8530120, 15097770};
			speeds 		= new int[]{4, -5};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 110:
			throwDots 	= new int[]{41704, 41704, 16766750, 16766750, 8530120, 8530120, 146652, 146652, 41704, 146652, 8530120, 16766750, 41704, 8530120, 146652, 16766750};
			circleDots 	= new int[]{0, 90, 180, 270};
			colors 		= new int[]{41704, 8530120, 146652, 16766750};
			// Four speeds: two positive, 4 and 3, then their negatives, -4 and -3.
			speeds 		= new int[]{4, 3, -4, -3};
			// The times alternate between 3000 and 1000 across the four speeds, 8000 in total.
			times 		= new int[]{3000, 1000, 3000, 1000};
			changeSpeedOnInput = false;
			covers 		= new boolean[]{true, false, false, false, false, false, false, false};
			break;
		case 111:
			throwDots 	= new int[]{7785264, 16766750, 7785264, 7785264, 16766750, 7785264, 7785264, 16766750, 7785264, 7785264, 16766750, 7785264, 16766750, 16766750};
			// Eight values: 60 and 140, then 173, 206, 240, 273, 306 and 340. The last six are
			// spaced 33 or 34 apart.
			circleDots 	= new int[]{60, 140, 173, 206, 240, 273, 306, 340};
			colors 		= new int[]{7785264, 7785264, 16766750};
			speeds 		= new int[]{-4, 4};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 112:
			throwDots 	= new int[]{8530120, 8530120, 41704, 15097770, 15097770, 41704, 15097770, 8530120, 41704, 41704, 8530120, 15097770, 41704, 15097770, 8530120};
			circleDots 	= new int[]{25, 95, 145, 215, 265, 335};
			colors 		= new int[]{8530120, 15097770, 41704};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, true, false, false, false};
			break;
		case 113:
			throwDots 	= new int[]{8530120, 41704, 8530120, 8530120, 41704, 41704, 8530120, 8530120, 41704, 41704, 41704, 8530120, 41704, 8530120, 8530120, 41704};
			circleDots 	= new int[]{5, 355, 175, 185, 90, 270};
			colors 		= new int[]{41704, 8530120, 41704, 8530120};
			speeds 		= new int[]{-4, -5, 3};
			times 		= new int[]{2000, 2000, 1000};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 114:
			throwDots 	= new int[]{16766750, 12464642, 41704, 12464642, 16766750, 41704, 12464642, 41704, 16766750, 12464642, 41704, 16766750, 16766750, 41704, 12464642};
			circleDots 	= new int[]{0, 72, 144, 216, 288};
			colors 		= new int[]{16766750, 12464642, 41704};
			speeds 		= new int[]{5, -4};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 115:
			throwDots 	= new int[]{15097770, 8530120, 8530120, 15097770, 15097770, 8530120, 15097770, 8530120, 8530120, 15097770, 8530120, 15097770};
			circleDots 	= new int[]{25, 65, 100, 170, 205, 245, 280, 350};
			colors 		= new int[]{15097770, 8530120, 15097770, 8530120};
			// Four speeds, -4, 3, -4 and 4, with times of 2500, 2200, 2500 and 1800 on the next
			// line, 9000 in total.
			speeds 		= new int[]{-4, 3, -4, 4};
			times 		= new int[]{2500, 2200, 2500, 1800};
			changeSpeedOnInput = false;
			covers 		= new boolean[]{true, true, false, false, false, false, false, true};
			break;
		case 116:
			throwDots 	= new int[]{41704, 8530120, 8530120, 41704, 8530120, 8530120, 41704, 41704, 8530120, 41704, 8530120, 41704, 41704, 8530120};
			circleDots 	= new int[]{0, 45, 90, 135, 180, 240, 300};
			colors 		= new int[]{41704, 8530120};
			speeds 		= new int[]{4};
			times 		= null;
			changeSpeedOnInput = false;
			// Indexes 2, 4 and 6 are true, so every second entry from index 2 onward is set.
			covers 		= new boolean[]{false, false, true, false, true, false, true, false};
			break;
		case 117:
			throwDots 	= new int[]{146652, 16766750, 8530120, 7785264, 7785264, 16766750, 8530120, 146652, 146652, 8530120, 16766750, 146652, 7785264, 16766750, 8530120, 7785264};
			circleDots 	= new int[]{0, 65, 115, 180, 245, 295};
			colors 		= new int[]{16766750, 8530120, 146652, 7785264};
			speeds 		= new int[]{4, -5};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 118:
			throwDots 	= new int[]{41704, 12464642, 41704, 12464642, 41704, 12464642, 12464642, 41704, 41704, 12464642, 41704, 12464642, 41704, 12464642};
			circleDots 	= new int[]{0, 72, 144, 216, 288};
			colors 		= new int[]{41704, 12464642};
			// Five speeds with times null and the flag true. This is the longest speeds array in
			// the table apart from level 125.
			speeds 		= new int[]{4, -4, 5, 4, -5};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 119:
			throwDots 	= new int[]{16766750, 8530120, 8530120, 16766750, 16766750, 146652, 146652, 8530120, 146652, 16766750, 8530120, 146652};
			// Ten values written in no sorted order, from 5 up to 355, mixing near-even steps such
			// as 51, 102 and 153 with pairs such as 248 and 258.
			circleDots 	= new int[]{5, 153, 207, 51, 102, 258, 309, 112, 248, 355};
			colors 		= new int[]{146652, 8530120, 16766750};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			covers 		= new boolean[]{false, false, false, false, false, false, false, false};
			break;
		case 120:
			throwDots 	= new int[]{146652, 146652, 146652, 15097770, 15097770, 146652, 146652, 15097770, 146652, 15097770, 146652, 146652, 146652, 15097770, 15097770, 146652};
			// Seven values: 0 and 60, with 120, 168, 216, 264 and 312 between them in the list.
			// Those five are spaced 48 apart.
			circleDots 	= new int[]{0, 120, 168, 216, 264, 312, 60};
			colors 		= new int[]{146652, 146652, 15097770};
			speeds 		= new int[]{5, -3, 3};
			times 		= new int[]{2300, 2500, 1000};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 121:
			// Eighteen throw dots: 8530120 eight times and 1844266 ten times. colors lists both
			// values twice, in alternating order.
			throwDots 	= new int[]{8530120, 1844266, 8530120, 1844266, 1844266, 8530120, 1844266, 8530120, 8530120, 1844266, 1844266, 8530120, 1844266, 8530120, 1844266, 8530120, 1844266, 1844266};
			circleDots 	= new int[]{20, 70, 200, 250};
			colors 		= new int[]{1844266, 8530120, 1844266, 8530120};
			speeds 		= new int[]{4, -5};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 122:
			throwDots 	= new int[]{8530120, 8530120, 12464642, 12464642, 12464642, 15097770, 15097770, 8530120, 8530120, 12464642, 15097770, 15097770, 15097770};
			circleDots 	= new int[]{40, 80, 160, 200, 280, 320};
			colors 		= new int[]{15097770, 12464642, 8530120};
			speeds 		= new int[]{-5, 4};
			times 		= new int[]{2400, 1700};
			changeSpeedOnInput = false;
			covers 		= null;
			break;
		case 123:
			throwDots 	= new int[]{16766750, 12464642, 12464642, 16766750, 16766750, 12464642, 12464642, 16766750, 16766750, 12464642, 12464642, 16766750, 16766750, 12464642, 12464642, 16766750};
			circleDots 	= new int[]{0, 45, 90, 180, 225, 270};
			colors 		= new int[]{16766750, 12464642, 16766750, 12464642};
			speeds 		= new int[]{-4};
			times 		= null;
			changeSpeedOnInput = false;
			// Indexes 0, 3 and 5 are true and the other five entries are false.
			covers 		= new boolean[]{true, false, false, true, false, true, false, false};
			break;
		case 124:
			throwDots 	= new int[]{16766750, 41704, 7785264, 16766750, 41704, 7785264, 7785264, 16766750, 41704, 7785264, 41704, 16766750};
			// Eight values: 10 and 350 and 170 and 190 form two pairs 20 apart, followed by 60,
			// 120, 240 and 300.
			circleDots 	= new int[]{10, 350, 170, 190, 60, 120, 240, 300};
			colors 		= new int[]{7785264, 41704, 16766750};
			speeds 		= new int[]{5, -3, -5};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		case 125:
			throwDots 	= new int[]{1844266, 16766750, 1844266, 1844266, 16766750, 16766750, 1844266, 16766750, 16766750, 1844266, 16766750, 1844266, 16766750, 1844266, 16766750, 1844266};
			circleDots 	= new int[]{20, 70, 200, 250, 135, 315};
			colors 		= new int[]{1844266, 16766750, 1844266, 16766750};
			// Eight speeds, the most of any level. With times null and the flag true, this last
			// case matches LAST_LEVEL.
			speeds 		= new int[]{4, 5, -5, 3, -4, 4, -3, -4};
			times 		= null;
			changeSpeedOnInput = true;
			covers 		= null;
			break;
		}
	}
}
