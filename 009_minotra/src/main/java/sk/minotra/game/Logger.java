package sk.minotra.game;

/*
 * Logger utility class; all methods are no-ops in this build
 */
public class Logger {
	public static void l(String msg) {
	}

	public static void mS(String methodName) {
	}

	public static void mE(String methodName) {
	}
	
	public static void a(byte[] array) {
	}
	
	public static void a(byte[][] array) {
	}		
}
