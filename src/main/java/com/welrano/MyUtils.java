/*
 * Static file-path helpers that resolve a name to its canonical path, create the directories above
 * a file, and test whether a file exists. The memory helpers are private instance methods.
 */
package com.welrano;

import java.io.File;
import java.io.IOException;

public class MyUtils {
	final static String TAG = "com.welrano.MyUtils";
	
	public static void CreateParentDir( String fileName )
	{
		final File downloadFile = new File( MyUtils.getCanonicalPath( fileName ) );
		final File parent = downloadFile.getParentFile( );
		
		// Creates every missing ancestor at once; an existing parent is left alone, and a failed
		// mkdirs throws IllegalStateException.
		if( !parent.exists( ) )
		{
			if ( !parent.mkdirs( ) )
			{
				throw new IllegalStateException( "Couldn't create dir: " + parent );
			}
		}
	}


	private int getMaxMemory() {return (int)Runtime.getRuntime().maxMemory();}

	private int getUsedMemory() {
		return (int)Runtime.getRuntime().totalMemory()-(int) Runtime.getRuntime().freeMemory();
	}

	private synchronized int getFreeMemory() {
		return getMaxMemory()-getUsedMemory();
	}

	private void printMemUsage() {
		System.out.println("maxMemory = " + getMaxMemory());
		System.out.println("Used " + getUsedMemory());
		System.out.println("Free " + getFreeMemory());
	}

	public static boolean isFileExists( String fileName )
	{
		String canonicalPath = MyUtils.getCanonicalPath( fileName );
		
		File file = new File( canonicalPath );
            
		// When a security manager is installed, a denied read is only printed and the existence
		// check still runs.
		SecurityManager sm = System.getSecurityManager();

		if (sm != null) {
			try {
                    sm.checkRead(canonicalPath);
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		} 
            
		return file.exists();
	}

	
	public static String getCanonicalPath( String fileName )
	{
		String canonicalPath = null;
		
		// On IOException the error is printed and null is returned.
		try {
			canonicalPath = new File( fileName ).getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return canonicalPath;
	}
	
	
}
