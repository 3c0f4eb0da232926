/*
 * Holds the settings for levels 93 through 183 in shared static fields, which loadLevel fills in
 * for one level at a time. loadLevel first calls reset, which nulls every array and clears the
 * flag, and then a switch on the level number assigns fresh arrays for that one level. Anything a
 * case does not assign stays null or false, and a number with no matching case leaves every field
 * in its reset state. Between calls the fields keep whatever the last loadLevel or reset assigned.
 * Every case assigns throwDots, colors and speeds, and wherever times is assigned it has as many
 * entries as speeds.
 */
package sk.minotra;

/**
 * Has only static members, so all of its state is shared process-wide rather than per instance.
 */
public class Level2 {
  /**
   * Equals the highest case label in loadLevel (183), while the lowest label is 93; no field here
   * records that lower bound.
   */
  public static int LAST_LEVEL = 183;
  
  /**
   * Ordered sequence per level, 12 to 20 entries across the cases (12 in case 101, 20 in case
   * 162), each a six-hex-digit value, so the top byte of the int is always zero.
   */
  static public int[] throwDots = null;
  /**
   * Entries range from 0 to 355 and are not kept in ascending order (case 105 lists 0, 120, 240,
   * 60, 200, 280). Stays null for the two cases that never assign it, 162 and 178.
   */
  static public int[] circleDots = null;
  /**
   * Signed values, where some cases mix positive and negative entries. Length ranges from 1 (case
   * 97) to 8 (case 129).
   */
  static public int[] speeds = null;
  /**
   * Null unless a case assigns it. In every case that does, it has exactly as many entries as
   * speeds, so the two can be read index by index, for example case 93 pairs 4 with 2300, 5 with
   * 2000 and 3 with 1500.
   */
  static public int[] times = null;
  /**
   * Whenever a case assigns this, it has exactly eight entries, whatever the length of circleDots.
   * Case 99, for example, pairs five circleDots with eight covers.
   */
  static public boolean[] covers = null;
  /**
   * A sequence, not a set: entries may repeat (case 97 lists the same value at indices 1 and 3).
   * Length runs from 2 to 6 across the cases.
   */
  static public int[] colors = null;
  /**
   * Set to true only in cases that leave times null, and every case with more than one speed sets
   * either this flag or a times array, never both.
   */
  static public boolean changeSpeedOnInput = false;
  
  /**
   * Restores exactly the values the field declarations start with, so after this call the state
   * matches a freshly loaded class.
   */
  static public void reset() {
    throwDots = null;
    circleDots = null;
    speeds = null;
    times = null;
    covers = null;
    colors = null;
    changeSpeedOnInput = false;
  }
  
  /**
   * A level with no case label, including anything below 93 or above LAST_LEVEL, returns with
   * every field still in the reset state and throws nothing.
   */
  public static void loadLevel(int level) {
    // Must run before the switch: cases assign only some fields, so without it a value from the
    // previous level would survive. For example, loading 98 and then 100 would otherwise leave
    // 98's covers array in place, because case 100 never assigns covers.
    reset();
    
    // There is no default branch, and each case ends in break, so exactly one case body runs or
    // none does.
    switch (level) {
    // 16 throwDots over three distinct values, four circleDots spaced 90 apart, and three speeds
    // paired with three times.
    case 93:
    	throwDots = new int[] {
    		0xFFD71E, 0x8228C8, 0xE65FAA, 
    		0xE65FAA, 0xFFD71E, 0x8228C8, 
    		0x8228C8, 0xE65FAA, 0xFFD71E, 
    		0xFFD71E, 0xFFD71E, 0xFFD71E, 
    		0x8228C8, 0xE65FAA, 0xE65FAA,
    		0x8228C8};
    	// Four entries 90 apart cover the full range, since 4 × 90 = 360.
    	circleDots = new int[] {0, 90, 180, 270};
    	colors = new int[] {0xE65FAA, 0xFFD71E, 0x8228C8};
    	speeds = new int[] {4, 5, 3};
    	times = new int[] {2300, 2000, 1500};
    	// Repeats the value reset already set, so removing this line leaves the outcome unchanged.
    	changeSpeedOnInput = false;
    	break;
    // 16 throwDots. Uses the flag rather than times, with two speeds of opposite sign.
    case 94:
    	throwDots = new int[] {
    		0xAADC3C, 0x5AC8D7, 0x023CDC, 
    		0xAADC3C, 0xFFD71E, 0x023CDC, 
    		0x5AC8D7, 0xFFD71E, 0xAADC3C,
    		0x5AC8D7, 0xFFD71E, 0x023CDC,
    		0x023CDC, 0xAADC3C, 0x5AC8D7,
    		0xFFD71E};
    	// Two entries sit each side of 0 and of 180 (355/5 and 175/185), plus single entries at 90
    	// and 270.
    	circleDots = new int[] {355, 5, 175, 185, 90, 270};
    	colors = new int[] {0xAADC3C, 0x5AC8D7, 0xFFD71E, 0x023CDC};
    	speeds = new int[] {-5, 4};
    	changeSpeedOnInput = true;
    	break;
    // 16 throwDots using only the two values that colors lists. Speeds 4 and -4 have equal
    // magnitude and are paired with times 2200 and 2700.
    case 95:  
    	throwDots = new int[] {
		0x023CDC, 0x023CDC, 0xAADC3C, 
		0xAADC3C, 0x023CDC, 0xAADC3C, 
		0x023CDC, 0xAADC3C, 0x023CDC, 
		0x023CDC, 0x023CDC, 0xAADC3C, 
		0xAADC3C, 0xAADC3C, 0xAADC3C,
		0x023CDC};
    	// Five entries spaced 72 apart, since 5 × 72 = 360.
    	circleDots = new int[] {0, 72, 144, 216, 288};
    	colors = new int[] {0xAADC3C, 0x023CDC};
    	speeds = new int[] {4, -4};
    	times = new int[] {2200, 2700};
    	break;
    // 15 throwDots. times is assigned before speeds, which does not matter because every
    // assignment completes before break. Both speeds are negative.
    case 96:
    	throwDots = new int[] {
    		0x8228C8, 0xE65FAA, 0xBE3202, 
    		0xBE3202, 0x8228C8, 0x8228C8, 
    		0xE65FAA, 0xBE3202, 0xE65FAA, 
    		0xE65FAA, 0xBE3202, 0x8228C8, 
    		0xE65FAA, 0x8228C8, 0xBE3202 
    	};        
    	// Two times for two speeds, keeping the index-by-index pairing.
    	times = new int[] {2100, 1800};
    	speeds = new int[] {-4, -5};
    	circleDots = new int[] {25, 95, 145, 215, 265, 335}; 
    	colors = new int[] {0xE65FAA, 0x8228C8, 0xBE3202};
    	break;
    // 14 throwDots. A single speed with neither times nor the flag, which is the pattern every
    // one-speed case follows.
    case 97: 
    	throwDots = new int[] {
    		0xFFD71E, 0xFFD71E, 0xE65FAA, 
    		0xE65FAA, 0xE65FAA, 0xE65FAA,
    		0xFFD71E, 0xFFD71E, 0x8228C8, 
    		0x8228C8, 0x8228C8, 0x8228C8,
    		0xFFD71E, 0xFFD71E };
    	circleDots = new int[] {0, 45, 90, 180, 225, 270};
    	// Four entries but only three distinct values, because 0xFFD71E appears at indices 1 and
    	// 3.
    	colors = new int[] {0xE65FAA, 0xFFD71E, 0x8228C8, 0xFFD71E};
    	speeds = new int[] {5};
    	break;
    // 15 throwDots over two values. This is the first case to assign covers, and it has seven
    // circleDots.
    case 98:
    	throwDots = new int[] {
    		0xBE3202, 0x193245, 0xBE3202, 
    		0xBE3202, 0x193245, 0x193245, 
    		0xBE3202, 0x193245, 0xBE3202, 
    		0xBE3202, 0x193245, 0x193245, 
    		0xBE3202, 0x193245, 0xBE3202 
    	};  
    	circleDots = new int[] {0, 45, 90, 135, 180, 240, 300}; 
    	speeds = new int[] {4};
    	// Eight flags with only index 0 true, although circleDots has seven entries.
    	covers = new boolean[]{true, false, false, false, false, false, false, false}; 
    	colors = new int[] {0xBE3202, 0x193245};
    	break;
    // 15 throwDots. Covers marks indices 0 and 4 against five circleDots.
    case 99:
    	throwDots = new int[] {
    		0xFFD71E, 0x8228C8, 0xFFD71E, 
    		0xFFD71E, 0x8228C8, 0xFFD71E, 
    		0xFFD71E, 0xFFD71E, 0x8228C8,
    		0xFFD71E, 0xFFD71E, 0x8228C8,
    		0x8228C8, 0xFFD71E, 0xFFD71E
    	};        
    	circleDots = new int[] {0, 120, 180, 240, 300}; 
    	speeds = new int[] {-4};
    	covers = new boolean[]{true, false, false, false, true, false, false, false};
    	// Three entries, two of them equal, so the same value fills index 0 and index 1.
    	colors = new int[] {0xFFD71E, 0xFFD71E, 0x8228C8};
    	break;
    // 15 throwDots. The flag is set with speeds 5 and -5, which have equal magnitude and opposite
    // sign.
    case 100:
    	throwDots = new int[] {
    		0x5AC8D7, 0xBE3202, 0xBE3202, 
    		0x5AC8D7, 0xAADC3C, 0xAADC3C, 
    		0x5AC8D7, 0xAADC3C, 0x5AC8D7, 
    		0xBE3202, 0xAADC3C, 0xBE3202, 
    		0xAADC3C, 0xBE3202, 0x5AC8D7
    	};        
    	speeds = new int[] {5, -5};
    	circleDots = new int[] {0, 90, 180, 270}; 
    	colors = new int[] {0x5AC8D7, 0xAADC3C, 0xBE3202};
    	changeSpeedOnInput = true;
    	break;
    // 12 throwDots in rows of four. Eight circleDots spaced 45 apart give 8 × 45 = 360.
    case 101:
    	throwDots = new int[] {
    		0xE65FAA, 0xBE3202, 0xBE3202, 0x5AC8D7,
    		0xFFD71E, 0x5AC8D7, 0x5AC8D7, 0xBE3202,
    		0xE65FAA, 0xE65FAA, 0xFFD71E, 0xFFD71E
    	};
    	colors = new int[] {0xE65FAA, 0xFFD71E, 0xBE3202, 0x5AC8D7};
    	circleDots = new int[] {0, 45, 90, 135, 180, 225, 270, 315};  
    	// Equal times of 2000 for both speeds.
    	times = new int[] {2000, 2000};
    	speeds = new int[] {5, 4};  
    	// Covers marks indices 0, 1 and 7.
    	covers = new boolean[] {true, true, false, false, false, false, false, true};
    	break;
    // 14 throwDots. The flag is set with two positive speeds, 4 and 5, so the sign does not
    // alternate here.
    case 102:
    	throwDots = new int[] {
    		0xAADC3C, 0x5AC8D7, 0xAADC3C, 
    		0xAADC3C, 0x5AC8D7, 0xAADC3C, 
    		0x5AC8D7, 0x5AC8D7, 0x5AC8D7,
    		0xAADC3C, 0x5AC8D7, 0xAADC3C,
    		0xAADC3C, 0x5AC8D7
    	};
    	colors = new int[] {0xAADC3C, 0x5AC8D7};
    	// Five entries spaced 72 apart.
    	circleDots = new int[] {0, 72, 144, 216, 288};    
    	speeds = new int[] {4, 5};
    	changeSpeedOnInput = true;
    	break;
    // 16 throwDots. The circleDots sit at 45 plus multiples of 90.
    case 103:
    	throwDots = new int[] {
    		0xBE3202, 0xBE3202, 0xFFD71E, 0xFFD71E,
    		0xBE3202, 0xBE3202, 0xE65FAA, 0xE65FAA,
    		0xBE3202, 0xFFD71E, 0xFFD71E, 0xBE3202,
    		0xBE3202, 0xE65FAA, 0xE65FAA, 0xBE3202
    	};
    	circleDots = new int[] {45, 135, 225, 315};
    	// Four entries but three distinct values, with 0xBE3202 at indices 1 and 3.
    	colors = new int[] {0xE65FAA, 0xBE3202, 0xFFD71E, 0xBE3202};
    	speeds = new int[] {-4};
    	// Only index 4 is true, although circleDots has just four entries.
    	covers = new boolean[] {false, false, false, false, true, false, false, false};
    	break;
    // 14 throwDots. Three speeds and three times, where the last time (1200) is shorter than the
    // other two.
    case 104:
    	throwDots = new int[] {
    		0x5AC8D7, 0x8228C8, 0x8228C8, 
    		0x5AC8D7, 0x5AC8D7, 0x8228C8, 
    		0x5AC8D7, 0x5AC8D7, 0x8228C8, 
    		0x8228C8, 0x5AC8D7, 0x8228C8, 
    		0x5AC8D7, 0x5AC8D7
    	};
    	// Six entries that are not evenly spaced, with 180 to 220 a gap of 40 and 220 to 270 a gap
    	// of 50.
    	circleDots = new int[] {0, 45, 90, 180, 220, 270};  
    	colors = new int[] {0x5AC8D7, 0x8228C8, 0x5AC8D7, 0x8228C8};
    	speeds = new int[] {4, -5, -3};
    	times = new int[] {2000, 2000, 1200};
    	break;
    // 12 throwDots. circleDots is listed out of order, and colors repeats 0x023CDC at indices 0
    // and 1.
    case 105:
    	throwDots = new int[] {
    		0x023CDC, 0xBE3202, 0x023CDC, 0x023CDC,
    		0xBE3202, 0x023CDC, 0x023CDC, 0xBE3202,
    		0x023CDC, 0x023CDC, 0xBE3202, 0x023CDC
    	};
    	circleDots = new int[] {0, 120, 240, 60, 200, 280}; 
    	colors = new int[] {0x023CDC, 0x023CDC, 0xBE3202};
    	speeds = new int[] {-5, 5};
    	times = new int[] {2600, 1900};
    	break;
    // 13 throwDots. The flag is assigned before speeds, which does not matter since nothing reads
    // them in between.
    case 106:
    	throwDots = new int[] {
    		0xAADC3C, 0x5AC8D7, 0xFFD71E, 0x5AC8D7, 0xFFD71E, 
    		0xFFD71E, 0x5AC8D7, 0xAADC3C, 0xAADC3C, 0xFFD71E, 
    		0x5AC8D7, 0xAADC3C, 0x5AC8D7 
    	};        
    	changeSpeedOnInput = true;
    	speeds = new int[] {4, -4};
    	// 10 and 350 are 20 apart across 0, followed by four multiples of 72 (72 to 288).
    	circleDots = new int[] {10, 350, 72, 144, 216, 288};
    	colors = new int[] {0xAADC3C, 0x5AC8D7, 0xFFD71E};
    	break;
    // 14 throwDots: the trailing comma after the last value is allowed by Java and adds no
    // element.
    case 107:
    	throwDots = new int[] {
    		0xE65FAA, 0x8228C8, 0xE65FAA, 0x8228C8, 0xE65FAA, 
    		0xE65FAA, 0x8228C8, 0x8228C8, 0xE65FAA, 0xE65FAA, 
    		0x8228C8, 0xE65FAA, 0x8228C8, 0x8228C8, 
    	};
    	changeSpeedOnInput = true;
    	speeds = new int[] {-4, 5};
    	// Ten entries in five close pairs 10 apart (5/355, 77/67, 221/211, 149/139, 283/293).
    	circleDots = new int[] {5, 355, 77, 67, 221, 211, 149, 139, 
    			283, 293};
    	colors = new int[] {0xE65FAA, 0x8228C8
    	};
    	break;
    // 14 throwDots. Three speeds with three times, where the last time is 1000.
    case 108:
    	throwDots = new int[] {
    		0xAADC3C, 0xAADC3C, 0x023CDC, 0x023CDC, 
    		0x5AC8D7, 0x5AC8D7, 0xAADC3C, 0xAADC3C, 0xAADC3C, 
    		0x5AC8D7, 0x5AC8D7, 0xAADC3C, 0x023CDC, 0x023CDC 
    	};
    	speeds = new int[] {4, 5, 3};
    	times = new int[] {2200, 2100, 1000};
    	// Pairs 10 apart around 0, 90, 180 and 270 (355/5, 95/85, 175/185, 265/275).
    	circleDots = new int[] {355, 5, 95, 85, 175, 185, 265, 275};
    	colors = new int[] {0xAADC3C, 0x5AC8D7, 0xAADC3C, 0x023CDC };
    	break;
    // 12 throwDots. colors lists 0xBE3202 twice, at indices 0 and 2.
    case 109:
    	throwDots = new int[] {
    		0xBE3202, 0xBE3202, 0xFFD71E, 0xFFD71E, 0xBE3202, 
    		0xBE3202, 0x8228C8, 0x8228C8, 0xBE3202, 0xBE3202, 
    		0xFFD71E, 0x8228C8 
    	};    
    	circleDots = new int[] {20, 70, 110, 160, 200, 250, 290, 340};
    	colors = new int[] {0xBE3202, 0x8228C8, 0xBE3202, 0xFFD71E};
    	// Indices 3 and 5 are true, and the list is split over two lines but still holds eight
    	// entries.
    	covers = new boolean[] {false, false, false, true, 
    			false, true, false, false};
    	speeds = new int[] {-4};
    	break;
    // 12 throwDots. circleDots lists 0 last, after 60 through 300.
    case 110:
    	throwDots = new int[] {
    		0x023CDC, 0x023CDC, 0xFFD71E, 0x023CDC, 0x8228C8, 0x8228C8,
    		0x023CDC, 0xFFD71E, 0xFFD71E, 0x8228C8, 0x8228C8, 0xFFD71E
    	};    
    	speeds = new int[] {-5, 5};
    	times = new int[] {3000, 2000};
    	circleDots = new int[] {60, 120, 180, 240, 300, 0};
    	colors = new int[] {0x023CDC, 0x8228C8, 0xFFD71E};
    	break;
    // 14 throwDots with a single speed of -5, and seven circleDots that are not evenly spaced.
    case 111:
    	throwDots = new int[] {
    		0x8228C8, 0x8228C8, 0x023CDC, 0x023CDC,
    		0x023CDC, 0x8228C8, 0x8228C8, 0x023CDC,
    		0x023CDC, 0x8228C8, 0x023CDC, 0x8228C8, 0x023CDC, 0x023CDC 
    	};    
    	circleDots = new int[] {0, 60, 120, 180, 225, 270, 315};        
    	colors = new int[] {0x8228C8, 0x023CDC};
    	speeds = new int[] {-5};
    	break;
    // 18 throwDots, the most of any case up to this point. Only three circleDots, spaced 120
    // apart.
    case 112:
    	throwDots = new int[] {
    		0xBE3202, 0xFFD71E, 0xFFD71E, 0x193245,
    		0xBE3202, 0xBE3202, 0x193245, 0xBE3202,
    		0xFFD71E, 0xFFD71E, 0x193245, 0x193245, 
    		0xFFD71E, 0xBE3202, 0x193245, 0x193245, 
    		0xBE3202, 0xFFD71E
    	};
    	circleDots = new int[] {60, 180, 300};
    	speeds = new int[] {4, 5};
    	times = new int[] {1800, 2000};
    	colors = new int[] {0xBE3202, 0x193245, 0xFFD71E };
    	break;
    // 12 throwDots. The flag is set, and colors repeats 0x8228C8 at indices 0 and 2.
    case 113:
    	throwDots = new int[] {
    			0xBE3202, 0xE65FAA, 0x8228C8, 0xBE3202,
    			0x8228C8, 0xBE3202, 0xE65FAA, 0x8228C8,
    			0xE65FAA, 0xBE3202, 0x8228C8, 0xE65FAA 
    	};
    	speeds = new int[] {4, -5};
    	changeSpeedOnInput = true;
    	circleDots = new int[] {350, 45, 100, 135, 170, 225, 280, 315};
    	colors = new int[] {0x8228C8, 0xBE3202, 0x8228C8, 0xE65FAA};
    	break;
    // 16 throwDots. Four speeds with four times alternating 3000 and 1000, and the speed signs run
    // +, +, -, -.
    case 114:    	
    	throwDots = new int[] {
    		0x5AC8D7, 0x5AC8D7, 0xFFD71E, 0xFFD71E, 
    		0x8228C8, 0x8228C8, 0x023CDC, 0x023CDC, 
    		0x5AC8D7, 0x023CDC, 0x8228C8, 0xFFD71E, 
    		0x5AC8D7, 0x8228C8, 0x023CDC, 0xFFD71E 
    	};
    	speeds = new int[] {4, 3, -4, -3};
    	times = new int[] {3000, 1000, 3000, 1000};
    	circleDots = new int[] {0, 90, 180, 270};
    	colors = new int[] {0x5AC8D7, 0x8228C8, 0x023CDC, 0xFFD71E };
    	// Only index 0 is true, against four circleDots.
    	covers = new boolean[] {true, false, false, false, false, false, false, false};
    	break;
    // 14 throwDots. The flag is set with speeds -4 and 4, and colors repeats 0xAADC3C.
    case 115:
    	throwDots = new int[] {
    		0xAADC3C, 0xFFD71E, 0xAADC3C, 0xAADC3C, 
    		0xFFD71E, 0xAADC3C, 0xAADC3C, 0xFFD71E, 
    		0xAADC3C, 0xAADC3C, 0xFFD71E, 0xAADC3C, 
    		0xFFD71E, 0xFFD71E 
    	};
    	changeSpeedOnInput = true;
    	speeds = new int[] {-4, 4};
    	// Apart from 60, the entries step by about 33 from 140 to 340.
    	circleDots = new int[] {60, 140, 173, 206, 240, 273, 306, 340};
    	colors = new int[] {0xAADC3C, 0xAADC3C, 0xFFD71E };
    	break;
    // 15 throwDots. Uses the same six circleDots as case 96.
    case 116:
    	throwDots = new int[] {
    		0x8228C8, 0x8228C8, 0x5AC8D7, 0xE65FAA, 0xE65FAA, 0x5AC8D7, 
    		0xE65FAA, 0x8228C8, 0x5AC8D7, 0x5AC8D7, 0x8228C8, 0xE65FAA, 
    		0x5AC8D7, 0xE65FAA, 0x8228C8 
    	};        
    	circleDots = new int[] {25, 95, 145, 215, 265, 335};
    	colors = new int[] {0x8228C8, 0xE65FAA, 0x5AC8D7};
    	speeds = new int[] {4};
    	covers = new boolean[] {false, false, false, false, true, false, false, false};
    	break;    
    // 14 throwDots. circleDots holds the same six values as case 94 but with the first two
    // swapped.
    case 117:
    	throwDots = new int[] {
    		0x8228C8, 0x5AC8D7, 0x8228C8, 0x8228C8, 0x5AC8D7, 0x5AC8D7,
    		0x8228C8, 0x8228C8, 0x5AC8D7, 0x5AC8D7, 0x5AC8D7, 0x8228C8,
    		0x5AC8D7, 0x8228C8 
    	};    
    	circleDots = new int[] {5, 355, 175, 185, 90, 270};
    	colors = new int[] {0x5AC8D7, 0x8228C8, 0x5AC8D7, 0x8228C8};
    	speeds = new int[] {-4, -5, 3};
    	times = new int[] {2000, 2000, 2200};
    	break;
    // 15 throwDots. The flag is set with speeds 5 and -4.
    case 118:
    	throwDots = new int[] {
    		0xFFD71E, 0xBE3202, 0x5AC8D7, 0xBE3202, 0xFFD71E, 0x5AC8D7, 0xBE3202,
    		0x5AC8D7, 0xFFD71E, 0xBE3202, 0x5AC8D7, 0xFFD71E, 0xFFD71E, 0x5AC8D7,
    		0xBE3202 
    	};        
    	circleDots = new int[] {0, 72, 144, 216, 288};
    	colors = new int[] {0xFFD71E, 0xBE3202, 0x5AC8D7};
    	changeSpeedOnInput = true;
    	speeds = new int[] {5, -4};
    	break;
    // 12 throwDots. Four speeds with four times, and colors alternates two values twice.
    case 119:
    	throwDots = new int[] {
    		0xE65FAA, 0x8228C8, 0x8228C8, 0xE65FAA, 0xE65FAA, 0x8228C8, 0xE65FAA,
    		0x8228C8, 0x8228C8, 0xE65FAA, 0x8228C8, 0xE65FAA 
    	};    
    	// Repeats the reset value and has no effect on the result.
    	changeSpeedOnInput = false;
    	speeds = new int[] {-4, 3, -4, 4};
    	times = new int[] {2500, 2200, 2500, 1800};
    	covers = new boolean[] {true, true, false, false, false, false, false, true};
    	colors = new int[] {0xE65FAA, 0x8228C8, 0xE65FAA, 0x8228C8 };
    	circleDots = new int[] {25, 65, 100, 170, 205, 245, 280, 350};
    	break;
    // 14 throwDots. Same circleDots as case 98, with covers marking indices 2, 4 and 6.
    case 120:
    	throwDots = new int[] {
    		0x5AC8D7, 0x8228C8, 0x8228C8, 0x5AC8D7, 0x8228C8, 0x8228C8,
    		0x5AC8D7, 0x5AC8D7, 0x8228C8, 0x5AC8D7, 0x8228C8, 0x5AC8D7,
    		0x5AC8D7, 0x8228C8 
    	};        
    	circleDots = new int[] {0, 45, 90, 135, 180, 240, 300};
    	colors = new int[] {0x5AC8D7, 0x8228C8};
    	speeds = new int[] {4};
    	covers = new boolean[] {false, false, true, false, true, false, true, false};
    	break;
    // 12 throwDots. Ten unsorted circleDots.
    case 121:
    	throwDots = new int[] {
    		0xFFD71E, 0x8228C8, 0x8228C8, 0xFFD71E, 0xFFD71E, 0x023CDC,
    		0x023CDC, 0x8228C8, 0x023CDC, 0xFFD71E, 0x8228C8, 0x023CDC 
    	};    
    	circleDots = new int[] {5, 153, 207, 51, 102, 258, 309, 112, 248, 355};
    	colors = new int[] {0x023CDC, 0x8228C8, 0xFFD71E };
    	speeds = new int[] {-4};
    	// Every flag is false, yet the array is still non-null, which differs from the null that
    	// reset leaves.
    	covers = new boolean[] {false, false, false, false, 
    			false, false, false, false};
    	break;
    // 16 throwDots over four values. The flag is set with speeds 4 and -5.
    case 122:
    	throwDots = new int[] {
    		0x023CDC, 0xFFD71E, 0x8228C8, 0xAADC3C, 
    		0xAADC3C, 0xFFD71E, 0x8228C8, 0x023CDC, 
    		0x023CDC, 0x8228C8, 0xFFD71E, 0x023CDC,
    		0xAADC3C, 0xFFD71E, 0x8228C8, 0xAADC3C 
    	};   
    	changeSpeedOnInput = true;
    	circleDots = new int[] {0, 65, 115, 180, 245, 295};
    	colors = new int[] {0xFFD71E, 0x8228C8, 0x023CDC, 0xAADC3C};
    	speeds = new int[] {4, -5};
    	break;
    // 14 throwDots. The flag is set with five speeds, the only case at this point with that many.
    case 123:
    	throwDots = new int[] {
    		0x5AC8D7, 0xBE3202, 0x5AC8D7, 0xBE3202, 0x5AC8D7, 
    		0xBE3202, 0xBE3202, 0x5AC8D7, 0x5AC8D7, 0xBE3202, 
    		0x5AC8D7, 0xBE3202, 0x5AC8D7, 0xBE3202
    	};         
    	changeSpeedOnInput = true;
    	speeds = new int[] {4, -4, 5, 4, -5};
    	circleDots = new int[] {0, 72, 144, 216, 288};
    	colors = new int[] {0x5AC8D7, 0xBE3202 };
    	break;
    // 12 throwDots. Three speeds with three times, the last being 1000.
    case 124:
    	throwDots = new int[] {
    		0x023CDC, 0x023CDC, 0xE65FAA, 0x023CDC, 0x023CDC, 0xE65FAA, 
    		0x023CDC, 0xE65FAA, 0x023CDC, 0x023CDC, 0xE65FAA, 0x023CDC
    	};  
    	speeds = new int[] {5, -3, 3};
    	times = new int[] {2300, 2500, 1000};
    	// Eight entries that are not in ascending order, with 55 and 65 placed at the end.
    	circleDots = new int[] {0, 120, 168, 216, 264, 312, 55, 65};
    	colors = new int[] {0x023CDC, 0x023CDC, 0xE65FAA};
    	break;
    // 16 throwDots. The flag is set, and colors alternates two values twice.
    case 125:
    	throwDots = new int[] {
    		0x8228C8, 0x193245, 0x8228C8, 0x193245, 0x193245, 0x8228C8, 
    		0x193245, 0x8228C8, 0x8228C8, 0x193245, 0x8228C8, 0x193245, 
    		0x8228C8, 0x8228C8, 0x193245, 0x193245
    	};
    	circleDots = new int[] {20, 70, 200, 250};
    	changeSpeedOnInput = true;
    	colors = new int[] {0x193245, 0x8228C8, 0x193245, 0x8228C8};
    	speeds = new int[] {4, -5};
    	break;
    // 13 throwDots. Gaps between circleDots alternate 40 and 80 (40, 80, 160, 200, 280, 320).
    case 126:
    	throwDots = new int[] {
    		0x8228C8, 0x8228C8, 0xBE3202, 0xBE3202, 0xBE3202, 0xE65FAA, 
    		0xE65FAA, 0x8228C8, 0x8228C8, 0xBE3202, 0xE65FAA, 0xE65FAA, 
    		0xE65FAA
    	};
    	circleDots = new int[] {40, 80, 160, 200, 280, 320};
    	colors = new int[] {0xE65FAA, 0xBE3202, 0x8228C8};
    	speeds = new int[] {-5, 4};
    	times = new int[] {2400, 1700};
    	break;
    // 16 throwDots repeating one four-value pattern. Same circleDots as case 97, with covers
    // marking indices 0, 3 and 5.
    case 127:
    	throwDots = new int[] {
    		0xFFD71E, 0xBE3202, 0xBE3202, 0xFFD71E, 
    		0xFFD71E, 0xBE3202, 0xBE3202, 0xFFD71E, 
    		0xFFD71E, 0xBE3202, 0xBE3202, 0xFFD71E,
    		0xFFD71E, 0xBE3202, 0xBE3202, 0xFFD71E
    	};
    	circleDots = new int[] {0, 45, 90, 180, 225, 270};
    	colors = new int[] {0xFFD71E, 0xBE3202, 0xFFD71E, 0xBE3202};
    	speeds = new int[] {-4};
    	covers = new boolean[] {true, false, false, true, false, true, false, false};
    	break;
    // 12 throwDots. The flag is set with three speeds.
    case 128:
    	throwDots = new int[] {
    		0xFFD71E, 0x5AC8D7, 0xAADC3C, 
    		0xFFD71E, 0x5AC8D7, 0xAADC3C,
    		0xAADC3C, 0xFFD71E, 0x5AC8D7, 
    		0xAADC3C, 0x5AC8D7, 0xFFD71E
    	};    
    	circleDots = new int[] {10, 350, 170, 190, 60, 120, 240, 300};
    	colors = new int[] {0xAADC3C, 0x5AC8D7, 0xFFD71E};
    	speeds = new int[] {5, -3, -5};
    	changeSpeedOnInput = true;
    	break;
    // 14 throwDots. Eight speeds under the flag, the longest speeds array of any case.
    case 129:
    	throwDots = new int[] {
    		0x193245, 0xFFD71E, 0x193245, 0x193245, 
    		0xFFD71E, 0x193245, 0xFFD71E, 0x193245, 
    		0xFFD71E, 0x193245, 0xFFD71E, 0x193245, 
    		0xFFD71E, 0x193245 
    	};
    	speeds = new int[] {4, 5, -5, 3, -4, 4, -3, -4};
    	colors = new int[] {0x193245, 0xFFD71E, 0x193245, 0xFFD71E};
    	circleDots = new int[] {20, 70, 200, 250, 135, 315};
    	changeSpeedOnInput = true;
    	break;
    // 12 throwDots. Three speeds with three times.
    case 130:
    	throwDots = new int[] {
    		0xAADC3C, 0x023CDC, 0x5AC8D7, 0x5AC8D7, 
    		0x023CDC, 0xAADC3C, 0xAADC3C, 0x023CDC, 
    		0x5AC8D7, 0x023CDC, 0x5AC8D7, 0xAADC3C
    	};        
    	circleDots = new int[] {340, 20, 100, 140, 220, 260};
    	colors = new int[] {0x5AC8D7, 0xAADC3C, 0x023CDC};
    	speeds = new int[] {4, -5, 5};
    	times = new int[] {1500, 2200, 1200};
    	break;
    // 15 throwDots. All three speeds are negative and all three times are 2000.
    case 131:
    	throwDots = new int[] {
    		0x023CDC, 0xE65FAA, 0x8228C8, 0xE65FAA, 0x8228C8, 0x023CDC,
    		0xE65FAA, 0xE65FAA, 0x023CDC, 0xE65FAA, 0x8228C8, 0x023CDC,
    		0xE65FAA, 0xE65FAA, 0x8228C8 
    	};
    	circleDots = new int[] {0, 180, 65, 115, 245, 295};
    	colors = new int[] {0xE65FAA, 0x8228C8, 0xE65FAA, 0x023CDC };
    	speeds = new int[] {-4, -5, -3};
    	times = new int[] {2000, 2000, 2000};
    	break;
    // 15 throwDots. Times 1800, 800, 1800 pair the shortest time with speed 3.
    case 132:
    	throwDots = new int[] {
    		0xBE3202, 0xBE3202, 0x8228C8, 0x8228C8, 0xE65FAA, 0xBE3202, 
    		0x8228C8, 0xE65FAA, 0x8228C8, 0xBE3202, 0xE65FAA, 0xE65FAA, 
    		0x8228C8, 0xBE3202, 0xE65FAA 
    	};        
    	circleDots = new int[] {0, 60, 120, 180, 240, 300};
    	colors = new int[] {0xE65FAA, 0x8228C8, 0xBE3202};
    	speeds = new int[] {4, 3, 5};
    	times = new int[] {1800, 800, 1800};
    	break;
    // 12 throwDots. Six circleDots listed out of order.
    case 133:
    	throwDots = new int[] {
    		0x023CDC, 0xE65FAA, 0xE65FAA, 0x023CDC, 0xE65FAA, 0x023CDC, 
    		0xE65FAA, 0x023CDC, 0x023CDC, 0xE65FAA, 0xE65FAA, 0x023CDC 
    	};        
    	circleDots = new int[] {0, 40, 320, 180, 140, 220};
    	covers = new boolean[] {false, false, false, false, true, false, false, false};
    	colors = new int[] {0xE65FAA, 0x023CDC, 0xE65FAA, 0x023CDC };
    	speeds = new int[] {4, 3, 5};
    	times = new int[] {2000, 1500, 1500};
    	break;
    // 15 throwDots. The flag is set with three speeds, and covers marks indices 0, 2 and 6.
    case 134:
    	throwDots = new int[] {
    		0x5AC8D7, 0xBE3202, 0xAADC3C, 0x5AC8D7, 0x5AC8D7, 0xAADC3C,
    		0xBE3202, 0xBE3202, 0xAADC3C, 0x5AC8D7, 0xBE3202, 0xAADC3C,
    		0xAADC3C, 0xBE3202, 0x5AC8D7 
    	};
    	circleDots = new int[] {350, 10, 110, 130, 230, 250};
    	colors = new int[] {0xBE3202, 0xAADC3C, 0x5AC8D7};
    	changeSpeedOnInput = true;
    	speeds = new int[] {-4, 5, 3};
    	covers = new boolean[]  {true, false, true, false, false, false, true, false};
    	break;
    // 12 throwDots. Nine circleDots.
    case 135:
    	throwDots = new int[] {
    		0xFFD71E, 0x8228C8, 0xE65FAA, 0x8228C8, 0xFFD71E, 0xE65FAA, 
    		0x8228C8, 0x8228C8, 0xFFD71E, 0xFFD71E, 0xE65FAA, 0xE65FAA
    	};
    	circleDots = new int[] {5, 355, 115, 125, 235, 245, 60, 180, 300};
    	// Every flag is false, but the array is still assigned rather than left null.
    	covers = new boolean[] {false, false, false, false, false, false, false, false};
    	colors = new int[] {0x8228C8, 0xE65FAA, 0xFFD71E};
    	speeds = new int[] {-5};
    	break;
    // 14 throwDots. Four speeds with four times, where the unsorted circleDots start 0, 180, 270.
    case 136:
    	throwDots = new int[] {
    		0xFFD71E, 0xAADC3C, 0xFFD71E, 0x5AC8D7, 0xFFD71E, 0xAADC3C, 0xFFD71E,
    		0xFFD71E, 0x5AC8D7, 0xAADC3C, 0xFFD71E, 0xFFD71E, 0x5AC8D7, 0xFFD71E
    	};
    	circleDots = new int[] {0, 180, 270, 60, 120, 225, 315};
    	colors = new int[] {0x5AC8D7, 0xAADC3C, 0xFFD71E, 0xFFD71E };
    	speeds = new int[] {4, -4, 5, -3};
    	times = new int[] {2000, 2900, 2000, 3000};
    	break;
    // 15 throwDots. Four speeds with four times.
    case 137:
    	throwDots = new int[] {
    		0xBE3202, 0xAADC3C, 0xBE3202, 0xAADC3C, 0xAADC3C, 0xE65FAA, 0xE65FAA, 
    		0xAADC3C, 0xBE3202, 0xAADC3C, 0xE65FAA, 0xBE3202,  
    		0xAADC3C, 0xE65FAA, 0xAADC3C 
    	};        
    	circleDots = new int[] {0, 65, 115, 180, 245, 295};
    	colors = new int[]  {0xBE3202, 0xAADC3C, 0xE65FAA, 0xAADC3C};
    	speeds = new int[] {4, 5, -5, -4};
    	times = new int[] {1800, 2300, 2000, 2200};
    	break;    
    // 14 throwDots. Ten circleDots, and colors lists 0x5AC8D7 three times out of four.
    case 138:
    	throwDots = new int[] {
    		0x5AC8D7, 0x8228C8, 0x5AC8D7, 0x5AC8D7, 0x8228C8, 0x5AC8D7, 
    		0x5AC8D7, 0x8228C8, 0x5AC8D7, 0x8228C8, 0x5AC8D7, 0x8228C8,  
    		0x5AC8D7, 0x5AC8D7 
    	};  
    	circleDots = new int[] {0, 90, 120, 150, 180, 210, 240, 270, 300, 330};
    	colors = new int[] {0x5AC8D7, 0x5AC8D7, 0x5AC8D7, 0x8228C8};
    	changeSpeedOnInput = true;
    	speeds = new int[] {4, -5};
    	covers = new boolean[]  {false, true, false, false, false, false, false, true};
    	break;
    // 15 throwDots. circleDots form three pairs 10 apart, and covers marks indices 0 and 4.
    case 139:
    	throwDots = new int[] {
    		0xFFD71E, 0xBE3202, 0xAADC3C, 0xFFD71E, 0xBE3202, 0xAADC3C,
    		0xAADC3C, 0xFFD71E, 0xBE3202, 0xFFD71E, 0xAADC3C, 0xBE3202,  
    		0xFFD71E, 0xAADC3C, 0xBE3202  
    	};        
    	circleDots = new int[] {55, 65, 175, 185, 295, 305};
    	colors  = new int[] {0xBE3202, 0xFFD71E, 0xAADC3C};
    	speeds = new int[] {5};
    	covers = new boolean[] {true, false, false, false, true, false, false, false};
    	break;
    // 12 throwDots over four values. Eight circleDots at 30 plus multiples of 30, skipping every
    // third.
    case 140:
    	throwDots = new int[] {
    		0x8228C8, 0xBE3202, 0xFFD71E, 0x193245, 0xBE3202, 0x8228C8, 0x193245,
    		0x8228C8, 0xFFD71E, 0x193245, 0xBE3202, 0xFFD71E 
    	};
    	circleDots = new int[] {30, 60, 120, 150, 210, 240, 300, 330};
    	colors = new int[] {0x193245, 0x8228C8, 0xFFD71E, 0xBE3202 };
    	speeds = new int[] {4, -5};
    	times = new int[] {2000, 3000};
    	break; 
    // 16 throwDots. In this case times is assigned before speeds, and the two arrays still match
    // at three entries each.
    case 141:
    	throwDots = new int[] {
    		0x5AC8D7, 0xBE3202, 0x8228C8, 0x5AC8D7, 0x023CDC, 0x8228C8,
    		0xBE3202, 0x8228C8, 0x023CDC, 0x5AC8D7, 0x023CDC, 0xBE3202,  
    		0xBE3202, 0x8228C8, 0x5AC8D7, 0x023CDC 
    	};  
    	
    	circleDots = new int[] {5, 90, 185, 270, 355, 175};
    	times = new int[] {1000, 2000, 2000};
    	colors = new int[] {0x8228C8, 0x5AC8D7, 0xBE3202, 0x023CDC};
    	// Repeats the reset value and changes nothing.
    	changeSpeedOnInput = false;
    	speeds = new int[] {4, 5, -4};
    	break;
    // 16 throwDots. The flag is set with five speeds.
    case 142:
    	throwDots = new int[] {
    		0xAADC3C, 0xE65FAA, 0xAADC3C, 0xAADC3C, 0xE65FAA, 0xAADC3C,
    		0xE65FAA, 0xE65FAA, 0xAADC3C, 0xE65FAA, 0xAADC3C, 0xE65FAA,   
    		0xE65FAA, 0xAADC3C, 0xAADC3C, 0xE65FAA 
    	};  
    	circleDots = new int[] {0, 60, 120, 180, 240, 300};
    	colors =  new int[] {0xAADC3C, 0xE65FAA, 0xAADC3C, 0xE65FAA};
    	speeds = new int[] {4, -4, 5, -5, 5}; 
    	changeSpeedOnInput = true;
    	break;
    // 18 throwDots. Three circleDots, four speeds under the flag, and every covers flag false.
    case 143:
    	throwDots = new int[] {
    		0x8228C8, 0xFFD71E, 0xFFD71E, 0x023CDC, 0xFFD71E, 0x8228C8,
    		0xFFD71E, 0x023CDC, 0x8228C8, 0xFFD71E, 0x023CDC, 0xFFD71E,    
    		0x023CDC, 0x8228C8, 0xFFD71E, 0xFFD71E, 0x023CDC, 0xFFD71E 
    	};  
    	
    	circleDots = new int[] {0, 120, 240};
    	changeSpeedOnInput = true;
    	colors = new int[] {0xFFD71E, 0x8228C8, 0xFFD71E, 0x023CDC};
    	speeds = new int[] {4, -5, 4, -5};
    	covers = new boolean[] {false, false, false, false, false, false, false, false};
    	break;
    // 12 throwDots. Four speeds with four times.
    case 144:
    	throwDots = new int[] {
    		0xFFD71E, 0x193245, 0xE65FAA, 0x5AC8D7, 0x193245, 0xE65FAA,
    		0x5AC8D7, 0xE65FAA, 0xFFD71E, 0x5AC8D7, 0x193245, 0xFFD71E 
    	};
    	circleDots = new int[] {20, 340, 70, 110, 160, 200, 250, 290};
    	colors = new int[] {0x193245, 0xE65FAA, 0x5AC8D7, 0xFFD71E};
    	speeds = new int[] {3, -4, 5, -5};
    	times = new int[] {1300, 2200, 1500, 2300};
    	break;
    // 15 throwDots. colors lists 0xAADC3C three times out of four.
    case 145:
    	throwDots = new int[] {
    		0xAADC3C, 0xAADC3C, 0x5AC8D7, 0xAADC3C, 0x5AC8D7, 0xAADC3C, 0xAADC3C,
    		0x5AC8D7, 0xAADC3C, 0x5AC8D7, 0xAADC3C, 0x5AC8D7, 0xAADC3C, 0xAADC3C, 
    		0xAADC3C 
    	};  
    	circleDots = new int[] {0, 90, 150, 225, 300};
    	colors = new int[] {0xAADC3C, 0xAADC3C, 0xAADC3C, 0x5AC8D7};
    	speeds = new int[] {-4};
    	covers = new boolean[] {false, false, false, false, true, false, false, false};
    	break;
    // 16 throwDots. Four speeds with four times.
    case 146:
    	throwDots = new int[] {
    		0xE65FAA, 0xE65FAA, 0xBE3202, 0xE65FAA, 0xBE3202, 0xE65FAA, 
    		0xE65FAA, 0xBE3202, 0xBE3202, 0xE65FAA, 0xE65FAA, 0xBE3202,
    		0xE65FAA, 0xE65FAA, 0xBE3202, 0xE65FAA 
    	};  
    	circleDots = new int[] {0, 60, 120, 200, 240, 280};
    	colors = new int[] {0xE65FAA, 0xE65FAA, 0xBE3202};
    	speeds = new int[] {4, -4, 5, -4};
    	times = new int[] {1800, 1000, 2500, 1000};
    	break;
    // 16 throwDots. Six unsorted circleDots, with 130/140 and 310/320 each 10 apart.
    case 147:
    	throwDots = new int[] {    	
    		0x193245, 0x5AC8D7, 0x5AC8D7, 0x023CDC, 
    		0x5AC8D7, 0x5AC8D7, 0x023CDC, 0x193245, 
    		0x5AC8D7, 0x5AC8D7, 0x023CDC, 0x193245, 
    		0x023CDC, 0x193245, 0x5AC8D7, 0x5AC8D7
    	};        
    	circleDots = new int[] {45, 130, 225, 140, 310, 320};
    	colors = new int[] {0x5AC8D7, 0x023CDC, 0x5AC8D7, 0x193245};
    	speeds = new int[] {5, -5};
    	changeSpeedOnInput = true;
    	break;
    // 13 throwDots. Three speeds with times 1300, 2500, 700, and covers marks index 4.
    case 148:
    	throwDots = new int[] { 
    		0x8228C8, 0xFFD71E, 0x8228C8, 0x8228C8, 0xE65FAA, 
    		0x8228C8, 0xE65FAA, 0xFFD71E, 0x8228C8, 0xE65FAA, 
    		0x8228C8, 0xFFD71E, 0x8228C8
    	};
    	circleDots = new int[] {0, 60, 120, 180, 240, 300}; 
    	colors = new int[] {0x8228C8, 0xE65FAA, 0x8228C8, 0xFFD71E};
    	speeds = new int[] {4, -5, -3};
    	times = new int[] {1300, 2500, 700};
    	covers = new boolean[] {false, false, false, false, true, false, false, false};
    	break;
    // 15 throwDots. Nine circleDots in three groups of three, each group 120 apart.
    case 149:
    	throwDots = new int[] {
    		0xBE3202, 0x193245, 0xBE3202, 0xBE3202, 0x193245, 
    		0xBE3202, 0x193245, 0xBE3202, 0xBE3202, 0x193245,
    		0xBE3202, 0xBE3202, 0x193245, 0xBE3202, 0xBE3202 
    	}; 
    	changeSpeedOnInput = true;
    	speeds = new int[] {4, 5, -4, -5};
    	circleDots = new int[] {0, 120, 240, 10, 130, 250, 350, 110, 230};
    	colors = new int[] {0x193245, 0xBE3202, 0xBE3202};
    	break;
    // 16 throwDots. The speed of 1 is paired with the shortest time, 400.
    case 150:
    	throwDots = new int[] {
    		0x023CDC, 0xFFD71E, 0x023CDC, 0xE65FAA, 0x023CDC, 0x023CDC,
    		0xE65FAA, 0xFFD71E, 0x023CDC, 0xE65FAA, 0x023CDC, 0xFFD71E, 
    		0x023CDC, 0xFFD71E, 0xE65FAA, 0x023CDC 
    	};
    	circleDots = new int[] {0, 90, 180, 270}; 
    	colors = new int[] {0x023CDC, 0xFFD71E, 0x023CDC, 0xE65FAA};
    	speeds = new int[] {-4, -5, 1};
    	times = new int[] {1000, 2000, 400};
    	break;
    // 13 throwDots. Two speeds with two times, and covers marks indices 2 and 6.
    case 151:
    	throwDots = new int[] {    	
    		0x193245, 0x5AC8D7, 0x5AC8D7, 0x193245, 0x5AC8D7, 
    		0x193245, 0x5AC8D7, 0x5AC8D7, 0x5AC8D7, 0x193245, 
    		0x5AC8D7, 0x5AC8D7, 0x5AC8D7 
    	};        
    	circleDots = new int[] {0, 90, 220, 230, 130, 140, 310, 320};
    	colors = new int[] {0x5AC8D7, 0x5AC8D7, 0x5AC8D7, 0x193245};
    	speeds = new int[] {-4, 5};
    	times = new int[] {1800, 2500};
    	covers = new boolean[] {false, false, true, false, 
    			false, false, true, false};
    	break;
    // 15 throwDots. The flag is set with three speeds, and covers marks indices 0, 2 and 6.
    case 152:
    	throwDots = new int[] {    	
    		0x5AC8D7, 0xE65FAA, 0x8228C8, 0x5AC8D7, 
    		0xE65FAA, 0x8228C8, 0xE65FAA, 0x8228C8, 
    		0x5AC8D7, 0x5AC8D7, 0xE65FAA, 0x8228C8,
    		0xE65FAA, 0x5AC8D7, 0x8228C8 
    	};    
    	circleDots = new int[] {20, 340, 100, 140, 220, 260};
    	colors = new int[] {0x5AC8D7, 0x8228C8, 0xE65FAA};
    	speeds = new int[] {4, -4, 5};
    	changeSpeedOnInput = true;
    	covers = new boolean[] {true, false, true, false, false, false, true, false};
    	break;    	
    // 16 throwDots. The flag is set with two negative speeds, and covers marks index 4.
    case 153:
    	throwDots = new int[] {
    		0xFFD71E, 0x5AC8D7, 0xBE3202, 0xFFD71E, 0x023CDC, 0xBE3202,
    		0x5AC8D7, 0x023CDC, 0x023CDC, 0xFFD71E, 0x5AC8D7, 0xBE3202,
    		0xBE3202, 0x5AC8D7, 0xFFD71E, 0x023CDC 
    	};
    	circleDots = new int[] {0, 180, 85, 95, 265, 275};
    	colors = new int[] {0x5AC8D7, 0xFFD71E, 0x023CDC, 0xBE3202};
    	speeds = new int[] {-4, -5};
    	changeSpeedOnInput = true;    	
    	covers = new boolean[] {false, false, false, false, true, false, false, false};
    	break;
    // 16 throwDots. Five circleDots, and covers marks indices 0, 1 and 7.
    case 154: 
    	throwDots = new int[] {
    		0x8228C8, 0x8228C8, 0x5AC8D7, 0x8228C8, 0x5AC8D7, 0x8228C8,
    		0x5AC8D7, 0x5AC8D7, 0x8228C8, 0x5AC8D7, 0x5AC8D7, 0x8228C8, 
    		0x5AC8D7, 0x8228C8, 0x8228C8, 0x5AC8D7 
    	};    
    	circleDots = new int[] {0, 72, 150, 210, 288};
    	colors = new int[] {0x8228C8, 0x5AC8D7};
    	speeds = new int[] {-4, -5};
    	times = new int[] {1300, 1900};
    	covers = new boolean[] {true, true, false, false, false, false, false, true};
    	break;
    // 12 throwDots. Eight circleDots spaced 45 apart.
    case 155: 
    	throwDots = new int[] {
    		0xBE3202, 0x193245, 0xE65FAA, 0x193245, 0xE65FAA, 0xBE3202,
    		0x193245, 0xE65FAA, 0xBE3202, 0xE65FAA, 0x193245, 0xBE3202 
    	};        
    	circleDots = new int[] {0, 45, 90, 135, 180, 225, 270, 315};
    	colors = new int[] {0x193245, 0xBE3202, 0xE65FAA};
    	speeds = new int[] {4, -5};
    	times = new int[] {3000, 2700};
    	break;
    // 16 throwDots. Seven unsorted circleDots, and the flag is set.
    case 156: 
    	throwDots = new int[] {
    		0x193245, 0xAADC3C, 0xAADC3C, 0x193245, 0xAADC3C, 0xAADC3C, 
    		0x193245, 0xAADC3C, 0x193245, 0xAADC3C, 0xAADC3C, 0x193245, 
    		0xAADC3C, 0xAADC3C, 0x193245, 0xAADC3C 
    	};
    	circleDots = new int[] {0, 120, 60, 245, 235, 200, 280};
    	colors = new int[] {0xAADC3C, 0xAADC3C, 0x193245};
    	speeds = new int[] {4, -5};
    	changeSpeedOnInput = true;    	
    	break; 
    // 15 throwDots. The flag is set with four speeds.
    case 157: 
    	throwDots = new int[] {    	
    		0xFFD71E, 0x5AC8D7, 0xFFD71E, 0xE65FAA, 0x5AC8D7, 
    		0xE65FAA, 0xFFD71E, 0xFFD71E, 0x5AC8D7, 0xE65FAA, 
    		0xE65FAA, 0xFFD71E, 0x5AC8D7, 0x5AC8D7, 0xE65FAA 
    	};   
    	circleDots = new int[] {0, 60, 120, 180, 240, 300};
    	colors = new int[] {0x5AC8D7, 0xFFD71E, 0xE65FAA};
    	speeds = new int[] {-4, 5, -5, 4};
    	changeSpeedOnInput = true;
    	break;
    // 14 throwDots. Five circleDots spaced 72 apart, and covers marks index 4.
    case 158:
    	throwDots = new int[] {
    		0xFFD71E, 0xAADC3C, 0xAADC3C, 0x8228C8, 0xFFD71E, 0xAADC3C, 
    		0xAADC3C, 0x8228C8, 0xAADC3C, 0xFFD71E, 0xAADC3C, 0xAADC3C, 
    		0xFFD71E, 0x8228C8 
    	};     
    	circleDots = new int[] {0, 72, 144, 216, 288};
    	colors = new int[] {0xAADC3C, 0xFFD71E, 0xAADC3C, 0x8228C8};
    	speeds = new int[] {-5};
    	covers = new boolean[] {false, false, false, false, true, false, false, false};    	
    	break;
    // 14 throwDots. Three speeds with times 2000, 1000, 1000.
    case 159:
    	throwDots = new int[] {
    		0x8228C8, 0xBE3202, 0x8228C8, 0x8228C8, 0xBE3202, 0x8228C8, 
    		0xBE3202, 0x8228C8, 0xBE3202, 0xBE3202, 0x8228C8, 0xBE3202, 
    		0x8228C8, 0xBE3202 
    	};        
    	circleDots = new int[] {10, 350, 90, 170, 190, 270};
    	colors = new int[] {0xBE3202, 0x8228C8};
    	speeds = new int[] {5, -5, 4};    	
    	times = new int[] {2000, 1000, 1000};
    	break;
    // 14 throwDots. colors alternates two values across six entries.
    case 160:
    	throwDots = new int[] {
    		0x193245, 0x193245, 0xFF7900, 0xFF7900, 0x193245,
    		0xFF7900, 0x193245, 0xFF7900, 0xFF7900, 0x193245, 
    		0x193245, 0xFF7900, 0x193245, 0xFF7900 
    	};
    	speeds = new int[] {5, -3};
    	times = new int[] {2000, 1700};
    	colors = new int[] {0x193245, 0xFF7900, 0x193245, 
    			0xFF7900, 0x193245, 0xFF7900};
    	circleDots = new int[] {0, 60, 120, 180, 240, 300};   
    	break;     
    // 15 throwDots. colors repeats a three-value sequence twice across six entries.
    case 161:
    	throwDots = new int[] {
    		0x193245, 0x8228C8, 0x5AC8D7, 0x8228C8, 0x5AC8D7, 
    		0x5AC8D7, 0x8228C8, 0x193245, 0x193245, 0x8228C8, 
    		0x5AC8D7, 0x193245, 0x5AC8D7, 0x8228C8, 0x193245 
    	};          
    	circleDots = new int[] {0, 72, 144, 216, 288};    
    	colors = new int[] {0x5AC8D7, 0x8228C8, 0x193245, 
    			0x5AC8D7, 0x8228C8, 0x193245};
    	times = new int[] {2400, 1300};
    	speeds = new int[] {-5, 3};    	
    	break;  
    // 20 throwDots alternating two values, the most of any case. circleDots is never assigned
    // here, so it stays null.
    case 162:    	
    	throwDots = new int[] { 
    		0x193245, 0xFFD71E, 0x193245, 0xFFD71E, 0x193245,
    		0xFFD71E, 0x193245, 0xFFD71E, 0x193245, 0xFFD71E,
    		0x193245, 0xFFD71E, 0x193245, 0xFFD71E, 0x193245,
    		0xFFD71E, 0x193245, 0xFFD71E, 0x193245, 0xFFD71E
       };    
    	changeSpeedOnInput = true;        
    	speeds = new int[] {4, 7};    
    	colors = new int[] {0xFFD71E, 0x193245, 0xFFD71E, 
    			0x193245, 0xFFD71E, 0x193245 };
    	break;    
    // 14 throwDots. The second speed (2) is paired with time 1000.
    case 163:
    	throwDots = new int[] {
    		0xFFFFFF, 0xFF7900, 0xFFFFFF, 0xFF7900, 0xFFFFFF, 0xFF7900,
    		0xFFFFFF, 0xFF7900, 0xFF7900, 0xFFFFFF, 0xFF7900, 0xFFFFFF, 
    		0xFFFFFF, 0xFF7900 
    	};         
    	  
    	circleDots = new int[] {0, 72, 144, 216, 288};
    	speeds = new int[] {5, 2};
    	times = new int[] {2000, 1000};
    	colors = new int[] {0xFF7900, 0xFFFFFF}; 
    	covers = new boolean[] {false, false, false, false, false, false, false, false};
    	break;
    // 14 throwDots in runs of three. The flag is set with six speeds, 7, 7, 7, 4, 4, 4.
    case 164:
    	throwDots = new int[] {
    		0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0x193245, 0x193245, 0x193245,
    		0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0x193245, 0x193245, 0x193245, 
    		0xFFFFFF, 0xFFFFFF 
    	};         
    	changeSpeedOnInput = true; 
    	speeds = new int[] {7, 7, 7, 4, 4, 4};
    	colors = new int[] {0x193245, 0xFFFFFF, 0xFFFFFF, 0x193245, 0xFFFFFF, 0xFFFFFF };    	
    	circleDots = new int[] {30, 60, 90, 210, 240, 270};
    	break;
    // 15 throwDots. Only four circleDots, and the flag is set with three speeds.
    case 165:    	
    	throwDots = new int[] {
    		0x193245, 0xFFFFFF, 0xFF7900, 0xFFFFFF, 0xFFFFFF,
			0xFF7900, 0x193245, 0xFFFFFF, 0xFF7900, 0x193245, 
    		0x193245, 0xFF7900, 0x193245, 0xFFFFFF, 0xFF7900
    	};    
    	changeSpeedOnInput = true;        
    	speeds = new int[] {-4, 4, -6};    	
    	colors = new int[] {0xFFFFFF, 0xFF7900, 0xFFFFFF, 
    			0x193245, 0xFF7900, 0x193245};
    	circleDots = new int[] {25, 335, 205, 155};      
    	break;
    // 15 throwDots. colors has six entries with 0xFFD71E at every even index.
    case 166:     	
    	throwDots = new int[] {
    		0xFFD71E, 0xAADC3C, 0xBE3202, 0xBE3202, 0xFFD71E, 0x5AC8D7, 
    		0xBE3202, 0xFFD71E, 0x5AC8D7, 0xAADC3C, 0xFFD71E, 0x5AC8D7, 
    		0xFFD71E, 0xAADC3C, 0xFFD71E 
    	};         
    	circleDots = new int[] {355, 65, 115, 185, 235, 305};
    	colors = new int[] {0xFFD71E, 0xBE3202, 0xFFD71E, 0x5AC8D7, 0xFFD71E, 0xAADC3C };    	
    	speeds = new int[] {4, 5};
    	times = new int[] {2000, 1500};
    	break;     
    // 15 throwDots. Four times (including 500 and 200) are paired with four speeds (including 1
    // and -7), and times is assigned before speeds.
    case 167:
    	throwDots = new int[] {
    		0x5AC8D7, 0xFF7900, 0xFFD71E, 0xFF7900, 0xFF7900, 
    		0x5AC8D7, 0xFFD71E, 0xFF7900, 0x5AC8D7, 0x5AC8D7, 
    		0xFF7900, 0xFFD71E, 0x5AC8D7, 0xFFD71E, 0xFFD71E 
    	};      
    	circleDots = new int[] {0, 60, 120, 180, 240, 300};
    	times = new int[]{2400, 500, 1000, 200};
    	colors = new int[] {0x5AC8D7, 0xFF7900, 0xFFD71E};
    	speeds = new int[] {5, 1, -4, -7};
    	break;
    // 15 throwDots. Three pairs of circleDots 10 apart, and colors places 0x8228C8 at indices 0, 2
    // and 4.
    case 168:
    	throwDots = new int[] {
    		0xBE3202, 0x8228C8, 0xFF7900, 0x8228C8, 0xE65FAA, 
    		0xFF7900, 0xBE3202, 0x8228C8, 0xBE3202, 0xE65FAA, 
    		0x8228C8, 0xE65FAA, 0x8228C8, 0xFF7900, 0x8228C8 
    	};     
    	circleDots = new int[] {85, 95, 205, 215, 325, 335};    
    	colors = new int[] {0x8228C8, 0xBE3202, 0x8228C8, 0xE65FAA, 0x8228C8, 0xFF7900};
    	speeds = new int[] {5};
    	covers = new boolean[] {false, false, false, false, true, false, false, false}; 
    	break;
    // 18 throwDots. Two speeds with two times, and covers marks indices 0, 1 and 7.
    case 169:
    	throwDots = new int[] {   
    		0xFF7900, 0x193245, 0xAADC3C, 0xBE3202, 0x193245, 
    		0xAADC3C, 0xBE3202, 0xFF7900, 0x193245, 0xAADC3C, 
    		0xBE3202, 0xBE3202, 0x193245, 0xAADC3C, 0x193245,
    		0xFF7900, 0xBE3202, 0xFF7900 
    	}; 
    	circleDots = new int[] {0, 65, 144, 216, 295};    	
    	times = new int[] {1400, 2800};    
    	colors = new int[] {0xFF7900, 0xBE3202, 0x193245, 0xAADC3C};
    	speeds = new int[] {5, -5};
    	covers = new boolean[] {true, true, false, false, false, false, false, true};
    	break;
    // 12 throwDots. Twelve circleDots in six pairs 10 apart, and the flag is set.
    case 170:
    	throwDots = new int[] {
    		0xFFFFFF, 0xAADC3C, 0x5AC8D7, 0xAADC3C, 0xFFFFFF,
    		0x5AC8D7, 0xFFFFFF, 0x5AC8D7, 0xAADC3C, 0xFFFFFF, 
    		0x5AC8D7, 0xAADC3C 
    	};   
    	changeSpeedOnInput = true; 
    	circleDots = new int[] {5, 355, 55, 65, 115, 125, 175, 185, 235, 245, 295, 305};    	
    	colors = new int[] {0xFFFFFF, 0xAADC3C, 0xFFFFFF, 0x5AC8D7, 0xAADC3C, 0x5AC8D7};
    	speeds = new int[] {6, -7};    	
    	break;
    // 12 throwDots. Nine circleDots, and three speeds with three times.
    case 171:
    	throwDots = new int[] {
    		0x023CDC, 0xAADC3C, 0xBE3202, 0xBE3202, 0xAADC3C,         
    		0x023CDC, 0xAADC3C, 0xAADC3C, 0x023CDC, 0xBE3202, 
    		0xBE3202, 0x023CDC 
    	};    
    	circleDots = new int[] {350, 10, 60, 110, 130, 180, 230, 250, 300};
    	colors = new int[] {0x023CDC, 0xBE3202, 0xAADC3C};
    	speeds = new int[] {-5, 4, -3};
    	times = new int[] {2600, 1500, 900};
    	covers = new boolean[] {false, false, false, false, true, false, false, false};
    	break;
    // 16 throwDots. The flag is set with five speeds, and there are eight circleDots.
    case 172:
    	throwDots = new int[] {
    		0x5AC8D7, 0x193245, 0x193245, 0x5AC8D7, 0x193245, 0x5AC8D7, 
    		0x193245, 0x193245, 0x5AC8D7, 0x193245, 0x5AC8D7, 0x193245,   
    		0x5AC8D7, 0x193245, 0x193245, 0x193245 
    	};         
    	circleDots = new int[] {0, 180, 120, 300, 55, 65, 235, 245}; 
    	colors =  new int[] {0x5AC8D7, 0x193245, 0x193245, 0x5AC8D7, 0x193245, 0x193245};
    	changeSpeedOnInput = true;
    	speeds = new int[] {4, -5, 3, -5, 5};
    	break;
    // 16 throwDots. Speeds 4, -4, -4 under the flag, and six colors in which each value appears
    // twice.
    case 173:
    	throwDots = new int[] {
    		0xBE3202, 0xFFD71E, 0xAADC3C, 0xBE3202, 0xAADC3C, 0xFFD71E,
    		0xFFD71E, 0xBE3202, 0xAADC3C, 0xFFD71E, 0xAADC3C, 0xFFD71E, 
    		0xBE3202, 0xFFD71E, 0xAADC3C, 0xAADC3C 
    	};    
    	circleDots = new int[] {330, 150, 20, 100, 200, 280};
    	colors = new int[] {0xBE3202, 0xAADC3C, 0xAADC3C, 0xBE3202, 0xFFD71E, 0xFFD71E };
    	changeSpeedOnInput = true;
    	speeds = new int[] {4, -4, -4};    	
    	break;
    // 15 throwDots. Four speeds with times 2100, 800, 2100, 1400.
    case 174:
    	throwDots = new int[] {
    		0xAADC3C, 0x5AC8D7, 0xAADC3C, 0x8228C8, 0x5AC8D7, 
    		0x8228C8, 0xAADC3C, 0x5AC8D7, 0x8228C8, 0x8228C8,
    		0x5AC8D7, 0xAADC3C, 0xAADC3C, 0x8228C8, 0x5AC8D7
    	};    
    	circleDots = new int[] {0, 60, 120, 180, 240, 300};        
    	colors = new int[] {0x8228C8, 0x5AC8D7, 0xAADC3C};    
    	speeds = new int[] {5, 4, 5, 3};
    	times = new int[] {2100, 800, 2100, 1400};
    	break;
    // 16 throwDots over six values. Same circleDots as case 117.
    case 175:     
    	throwDots = new int[] {
    		0xC9FDD9, 0xFC8B2B, 0xFFD71E, 0x01BFBF, 0x29973E, 
    		0xFC8B2B, 0xFFD71E, 0x29973E, 0xAADC3C, 0x01BFBF, 
    		0xFFD71E, 0xAADC3C, 0x29973E, 0x01BFBF, 0xC9FDD9, 0xFC8B2B
    	};          
    	circleDots = new int[] {5, 355, 175, 185, 90, 270};
    	colors = new int[] {0x01BFBF, 0xC9FDD9, 0xFFD71E, 0xFC8B2B, 0xAADC3C, 0x29973E};
    	speeds = new int[] {-5, 4};    
    	times = new int[] {3000, 1400};
    	break;
    // 12 throwDots. One speed, and every covers flag false.
    case 176:
    	throwDots = new int[] { 
			0xC9FDD9, 0x01BFBF, 0xFFD71E, 0xFC8B2B, 0x01BFBF, 
    		0xC9FDD9, 0xFFD71E, 0xFC8B2B, 0x01BFBF, 0xFC8B2B, 
    		0xFFD71E, 0xC9FDD9 
    	};    
    	circleDots = new int[] {40, 50, 220, 230, 315, 135}; 
    	colors = new int[] {0xC9FDD9, 0xFC8B2B, 0x01BFBF, 0xFFD71E};
    	speeds = new int[] {5};    
    	covers = new boolean[] {false, false, false, false, false, false, false, false};
    	break;
    // 16 throwDots. Two speeds with times 1300 and 2600, and covers marks index 4.
    case 177:
    	throwDots = new int[] {
    			0xFFD71E, 0xFFD71E, 0x193245, 0xFFD71E, 0xFFFFFF, 
    			0xFFD71E, 0xFFD71E, 0xFFFFFF, 0xFFD71E, 0x193245, 
    			0xFFD71E, 0xFFD71E, 0x193245, 0xFFD71E, 0xFFFFFF, 0xFFD71E 
    	};    
    	circleDots = new int[] {0, 180, 90, 270};
    	colors = new int[] {0x193245, 0xFFFFFF, 0xFFD71E};
    	speeds = new int[] {-4, 4};    
    	times = new int[] {1300, 2600};
    	covers = new boolean[] {false, false, false, false, true, false, false, false};
    	break;
    // 18 throwDots over six values. circleDots is never assigned, so it stays null, and the flag
    // is set with five speeds.
    case 178:
    	 throwDots = new int[] {
	    		0x01BFBF, 0xFDC300, 0x01BFBF, 0x03528B, 0x033155, 0x00A1D6, 
	    		0xFC8B2B, 0x01BFBF, 0xFDC300, 0x033155, 0x00A1D6, 0xFC8B2B,
	    		0x03528B, 0x00A1D6, 0xFDC300, 0xFC8B2B, 0x03528B, 0x033155 
    	};      
    	colors = new int[] {0x033155, 0x03528B, 0x00A1D6, 
    			0x01BFBF, 0xFDC300, 0xFC8B2B};    	
    	changeSpeedOnInput = true;
    	speeds = new int[] {4, -5, 4, -5, -3};
    	break;
    // 14 throwDots. Three speeds with three times, and covers marks indices 0 and 4.
    case 179:
    	throwDots = new int[] {
    			0xE65FAA, 0xFC8B2B, 0x5AC8D7, 0xFDC300, 0x29973E, 
    			0xAADC3C, 0xFC8B2B, 0x5AC8D7, 0xE65FAA, 0xAADC3C,
    			0xFDC300, 0x5AC8D7, 0xE65FAA, 0x29973E 
    	};          
    	circleDots = new int[] {35, 325, 120, 180, 240, 0};
    	colors = new int[] {0xAADC3C, 0x5AC8D7, 0xFDC300, 0xFC8B2B, 0xE65FAA, 0x29973E};
    	speeds = new int[] {5, 4, -5};
    	times = new int[] {1000, 1400, 3000};
    	covers = new boolean[] {true, false, false, false, true, false, false, false};
    	break;
    // 16 throwDots. The flag is set with four speeds.
    case 180:
    	throwDots = new int[] {
    			0x00A1D6, 0xFDC300, 0xFC8B2B, 0x29973E, 0x01BFBF, 
    			0x033155, 0x00A1D6, 0xFC8B2B, 0x29973E, 0xFC8B2B, 
    			0x01BFBF, 0x00A1D6, 0x033155, 0x00A1D6, 0xFDC300, 0xFC8B2B
    	};        
    	circleDots = new int[] {0, 90, 180, 270};   
    	colors = new int[] {0xFDC300, 0x00A1D6, 0x01BFBF, 0xFC8B2B};       
    	speeds = new int[] {6, -5, 5, -4};
    	changeSpeedOnInput = true;
    	break;
    // 18 throwDots. Three circleDots 120 apart, and covers marks index 4.
    case 181:
    	throwDots = new int[] {
    			0xE65FAA, 0xFFD71E, 0x00A1D6, 0x00A1D6, 
    			0xFFD71E, 0xE65FAA, 0xE65FAA, 0x00A1D6,	
    			0xFFD71E, 0xE65FAA, 0xFFD71E, 0x00A1D6,
    			0xFFD71E, 0x00A1D6, 0xE65FAA, 0x00A1D6,  
    			0xFFD71E, 0xE65FAA 
    	};          
    	circleDots = new int[] {0, 120, 240};
    	colors = new int[] {0xE65FAA, 0x00A1D6, 0xFFD71E};
    	speeds = new int[] {4, -5};
    	changeSpeedOnInput = true; 
    	covers = new boolean[] {false, false, false, false, true, false, false, false};
    	break;
    // 18 throwDots over six values, in six rows of three.
    case 182:
    	throwDots = new int[] {
    			0xFFD71E, 0xFFFFFF, 0xFCF173,
				0xFFD71E, 0xFFFFFF, 0x193245,
    			0xBE3202, 0xFC8B2B, 0xFFD71E, 
    			0xBE3202, 0xFC8B2B, 0x193245,
    			0xBE3202, 0xFFFFFF, 0xFC8B2B, 
				0xFCF173, 0x193245, 0xFCF173
    	};          
    	circleDots = new int[] {0, 60, 120, 180, 240, 300};
    	colors = new int[] {0xBE3202, 0xFC8B2B, 0xFCF173, 0xFFFFFF, 0x193245, 0xFFD71E};
    	speeds = new int[] {4, -4};
    	times = new int[] {2000, 3000};
    	covers = new boolean[] {false, false, false, false, true, false, false, false};
    	break;
    // 18 throwDots. The last case, matching LAST_LEVEL, with two speeds, two equal times and
    // covers marking indices 0 and 4.
    case 183:
    	throwDots = new int[] {
    			0x740046, 0xC9FDD9, 0xFCF173, 0xFC8B2B, 0x01BFBF, 0xFCF173,
				0xFDC300, 0xFC8B2B, 0xC9FDD9, 0xFCF173, 0x01BFBF, 0xFDC300, 
				0x740046, 0xFC8B2B, 0xC9FDD9, 0x740046, 0x01BFBF, 0xFDC300
    	};         
    	circleDots = new int[] {0, 120, 240};
    	colors = new int[] {0x01BFBF, 0xC9FDD9, 0xFCF173, 0xFDC300, 0xFC8B2B, 0x740046};
    	speeds = new int[] {4, 5};
    	times = new int[] {2000, 2000};
    	covers = new boolean[] {true, false, false, false, true, false, false, false};
    	break;
    }    
  }    
}
