/*
 * Installs one shared handler, via init, as the default for uncaught exceptions; on any crash it
 * prints the stack trace and calls ExitApp.exit().
 */
package com.pelviren.kshow.util;

public class CrashHelper implements Thread.UncaughtExceptionHandler {
	
	private CrashHelper() {
		
	}
	
	private static final CrashHelper sHelper = new CrashHelper();
	
	public static CrashHelper getInstance() {
		return sHelper;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if(ex != null) {
			ex.printStackTrace();
		}
		ExitApp.exit();
		
	}
	
	public static void init() {
		Thread.setDefaultUncaughtExceptionHandler(getInstance());
	}

}
