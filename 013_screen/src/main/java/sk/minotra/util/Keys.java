/*
 * Keeps a static record of which keys are currently held and which of five directional and fire
 * actions they produce, for use by a Canvas game loop. keyPressed stores the key and then adds the
 * actions that key maps to. keyReleased removes the key and rebuilds the action set from the keys
 * still held. A key maps to an action through its number key (2, 4, 5, 6, 8) or through the game
 * action reported by the static canvas. Callers then poll isKeyPressed and isActionPressed.
 */
package sk.minotra.util;

import javax.microedition.lcdui.Canvas;

public class Keys
{    
    /**
     * Used only to turn key codes into game actions; while it is null, getGameAction throws a
     * NullPointerException, which is caught, so only the number keys 2, 4, 5, 6 and 8 produce
     * actions.
     */
    public static Canvas canvas = null;
    private static final int MAX_PRESSED_KEYS = 2;
    private static final int MAX_PRESSED_ACTIONS = 4;
    public static final int ACTION_NULL = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;
    public static final int ACTION_LEFT = 3;
    public static final int ACTION_RIGHT = 4;
    public static final int ACTION_FIRE = 5;
    private static int[] allPressedActions = new int[MAX_PRESSED_ACTIONS];
    /**
     * Placeholder game action for codes that are not looked up or fail to map; it equals none of
     * the Canvas game action constants.
     */
    public static final int KEY_NULL = -9999;
    public static final int KEY_NUM0_CODE = Canvas.KEY_NUM0;
    public static final int KEY_NUM1_CODE = Canvas.KEY_NUM1;
    public static final int KEY_NUM2_CODE = Canvas.KEY_NUM2;
    public static final int KEY_NUM3_CODE = Canvas.KEY_NUM3;
    public static final int KEY_NUM4_CODE = Canvas.KEY_NUM4;
    public static final int KEY_NUM5_CODE = Canvas.KEY_NUM5;
    public static final int KEY_NUM6_CODE = Canvas.KEY_NUM6;
    public static final int KEY_NUM7_CODE = Canvas.KEY_NUM7;
    public static final int KEY_NUM8_CODE = Canvas.KEY_NUM8;
    public static final int KEY_NUM9_CODE = Canvas.KEY_NUM9;
    public static final int KEY_STAR_CODE = Canvas.KEY_STAR;
    public static final int KEY_LEFT_CODE = -20;
    public static final int KEY_RIGHT_CODE = -21;
    public static final int FK_LEFT_CODE = 4098;
    public static final int FK_RIGHT_CODE = 27;
    public static final int FK_CLEAR_CODE = 8;
    public static final int FK_BACK_CODE = 27;
    public static final int FK_ENTER_CODE = 10;
    private static int[] allPressedKeys = new int[MAX_PRESSED_KEYS];    
    
    
    public static void resetAllPressedKeysAndActions()
    {
        ArrayInt.resetArray(allPressedKeys);
        ArrayInt.resetArray(allPressedActions);
    }
    
    
    /**
     * The key is stored before its actions are added, and only this key's actions are added, so
     * actions already held stay untouched.
     */
    public static void keyPressed(int keyCode)
    {
        addPressedKey(keyCode);
        addActionsByPressedKey(keyCode);
    }
    
    
    /**
     * Actions are rebuilt from the keys still held rather than removed per key, because two held
     * keys can give the same action: holding NUM2 and a key the canvas maps to UP, then releasing
     * NUM2, keeps ACTION_UP.
     */
    public static void keyReleased(int keyCode)
    {
        removeReleasedKey(keyCode);
        actualizeAllPressedActions();
    }
    
    
    public static boolean isKeyPressed(int keyCode)
    {
        return (ArrayInt.existValue(allPressedKeys, keyCode));
    }
    
    
    public static boolean isActionPressed(int actionType)
    {
        return (ArrayInt.existValue(allPressedActions, actionType));
    }
    
    
    public static boolean isFKLeftCode(int keyCode)
    {
        // Compares absolute values, so both 4098 and -4098 count, as does -6.
        return (keyCode == -6 || Math.abs(keyCode) == Math.abs(FK_LEFT_CODE));
    }
    
    
    public static boolean isFKRightCode(int keyCode)
    {
        return (keyCode == -7 || Math.abs(keyCode) == Math.abs(FK_RIGHT_CODE));
    }    
    
    
    public static boolean isActionGeneratedByKey(int actionType, int keyCode)
    {
        int gameAction = KEY_NULL;
        
        // Soft-key codes skip the canvas lookup and keep KEY_NULL; none of them equals a number
        // key code, so they produce no action of any type.
        if (! isFKLeftCode(keyCode) && ! isFKRightCode(keyCode))
            try
            {
                gameAction = canvas.getGameAction(keyCode);
            }
            catch (Exception e)
            {
                gameAction = KEY_NULL;
            }
        
        // Each action accepts either its number key or the matching game action, for example
        // KEY_NUM8 or any key the canvas maps to DOWN.
        switch (actionType)
        {
            case ACTION_UP:
                return (keyCode == KEY_NUM2_CODE || gameAction == Canvas.UP);
            
            case ACTION_DOWN:
                return (keyCode == KEY_NUM8_CODE || gameAction == Canvas.DOWN);
            
            case ACTION_LEFT:
                return (keyCode == KEY_NUM4_CODE || gameAction == Canvas.LEFT);
            
            case ACTION_RIGHT:
                return (keyCode == KEY_NUM6_CODE || gameAction == Canvas.RIGHT);
            
            case ACTION_FIRE:
                return (keyCode == KEY_NUM5_CODE || gameAction == Canvas.FIRE);
                        
            default: 
                return false;        
        }
    }
    
    
    private static void addPressedKey(int keyCode)
    {
        ArrayInt.addValue(allPressedKeys, keyCode);
    }
    
    
    private static void removeReleasedKey(int keyCode)
    {
        ArrayInt.removeValue(allPressedKeys, keyCode);
    }
    
    
    /**
     * Each action is checked separately, and addUniqueValue keeps one entry per action even when
     * several held keys produce it.
     */
    private static void addActionsByPressedKey(int keyCode)
    {
        if (isActionGeneratedByKey(ACTION_UP, keyCode))
            ArrayInt.addUniqueValue(allPressedActions, ACTION_UP);
        if (isActionGeneratedByKey(ACTION_DOWN, keyCode))
            ArrayInt.addUniqueValue(allPressedActions, ACTION_DOWN);
        if (isActionGeneratedByKey(ACTION_LEFT, keyCode))
            ArrayInt.addUniqueValue(allPressedActions, ACTION_LEFT);
        if (isActionGeneratedByKey(ACTION_RIGHT, keyCode))
            ArrayInt.addUniqueValue(allPressedActions, ACTION_RIGHT);
        if (isActionGeneratedByKey(ACTION_FIRE, keyCode))
            ArrayInt.addUniqueValue(allPressedActions, ACTION_FIRE);
    }
    
    
    private static void actualizeAllPressedActions()
    {
        // The set is cleared first so that actions owed only to the released key disappear, and it
        // is then re-derived from each occupied key slot.
        ArrayInt.resetArray(allPressedActions);
        
        //-9999999 marks an empty slot
        for (int i = 0; i < allPressedKeys.length; i++)
            if (allPressedKeys[i] != -9999999)
                addActionsByPressedKey(allPressedKeys[i]);        
    }    
}
