package sk.minotra.test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts a game's MIDlet sk.minotra.X in MicroEmulator, headless and in this JVM
 * (record stores in memory), and hands keys and taps to its canvas as the phone would:
 * through the display, so that they reach the game on the emulator's event thread, between paints.
 */
public class Emulator
{
    public static void start(String jad, int width, int height)
    {
        final String[] args = { "--usesystemclassloader", "--propertiesjad", jad,
                "--resizableDevice", "" + width, "" + height, "sk.minotra.X" };
        // Headless runs on its own thread and this returns before the MIDlet is up, so callers
        // should use waitFor.
        new Thread(() -> Headless.main(args)).start();
    }

    /** An interruption, as the phone makes it: the host pauses the MIDlet. */
    public static void interrupt()
    {
        MIDletBridge.getMIDletAccess().pauseApp();
    }

    /** The end of an interruption: the host starts the MIDlet again. */
    public static void resume()
    {
        try
        {
            MIDletBridge.getMIDletAccess().startApp();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the condition holds; fails after the timeout. */
    public static void waitFor(String what, BooleanSupplier condition, long millis)
    {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            // Polls every 5 ms until the condition holds or the time runs out.
            sleep(5);
        }
    }

    public static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Presses and releases a key, with a frame or two between. */
    public static void key(Canvas canvas, int keyCode)
    {
        keyDown(canvas, keyCode);
        // 120 ms lets a frame or two pass between press and release.
        sleep(120);
        keyUp(canvas, keyCode);
        sleep(120);
    }

    public static void keyDown(Canvas canvas, int keyCode)
    {
        call(canvas, "keyPressed", keyCode);
    }

    public static void keyUp(Canvas canvas, int keyCode)
    {
        call(canvas, "keyReleased", keyCode);
    }

    /** Presses and releases the pointer at one point. */
    public static void tap(Canvas canvas, int x, int y)
    {
        call(canvas, "pointerPressed", x, y);
        sleep(120);
        call(canvas, "pointerReleased", x, y);
        sleep(120);
    }

    /** Presses at one point, drags in steps to another and releases there. */
    public static void drag(Canvas canvas, int x1, int y1, int x2, int y2)
    {
        call(canvas, "pointerPressed", x1, y1);
        sleep(80);
        // Four equal steps with integer division. Example: from x 0 to x 10 gives 2, 5, 7, 10.
        for (int i = 1; i <= 4; i++)
        {
            call(canvas, "pointerDragged", x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
            sleep(60);
        }
        call(canvas, "pointerReleased", x2, y2);
        sleep(120);
    }

    /**
     * A key or pointer event (keyPressed, pointerDragged, ...), queued as the emulator's window queues it;
     * returns once the event thread has handled it (or the MIDlet has ended).
     */
    public static void call(Canvas canvas, String name, int... args)
    {
        Object[] a = new Object[args.length];
        // Boxes the ints for reflection.
        for (int i = 0; i < args.length; i++)
            a[i] = args[i];
        Object midlet = MIDletBridge.getCurrentMIDlet();
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // The event goes to the display's method of the same name, so it is queued as the
        // emulator's window queues it.
        invoke(display, name, a);
        CountDownLatch handled = new CountDownLatch(1);
        // callSerially runs after the events already queued, so the latch reaching zero means the
        // event was handled. The wait also ends if the MIDlet is replaced, and fails after 10 s.
        display.getDisplay().callSerially(handled::countDown);
        waitFor(name + " handled", () -> handled.getCount() == 0 || MIDletBridge.getCurrentMIDlet() != midlet, 10000);
    }

    /** Reads a field, private or static (target: an object, or a Class for a static field). */
    public static Object get(Object target, String name)
    {
        try
        {
            return field(target, name).get(target instanceof Class ? null : target);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Sets a field, private or static (target: an object, or a Class for a static field). */
    public static void set(Object target, String name, Object value)
    {
        try
        {
            field(target, name).set(target instanceof Class ? null : target, value);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Calls a method, private or not, found by name and argument count. */
    public static Object invoke(Object target, String name, Object... args)
    {
        // Searches the class, then its superclasses. The first method matching name and argument
        // count wins; overloads with the same count are not told apart by type.
        for (Class c = target instanceof Class ? (Class) target : target.getClass(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && m.getParameterCount() == args.length)
                {
                    try
                    {
                        m.setAccessible(true);
                        return m.invoke(target instanceof Class ? null : target, args);
                    }
                    catch (Exception e)
                    {
                        // Failures are wrapped, including exceptions thrown by the called method.
                        throw new RuntimeException(e);
                    }
                }
        throw new IllegalArgumentException(name);
    }

    private static Field field(Object target, String name)
    {
        // The nearest declaration wins over a same-named field further up the hierarchy.
        for (Class c = target instanceof Class ? (Class) target : target.getClass(); c != null; c = c.getSuperclass())
            try
            {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            }
            catch (NoSuchFieldException e)
            {
            }
        throw new IllegalArgumentException(name);
    }
}
