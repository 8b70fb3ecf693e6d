/*
 * Keeps one public static string that any code can read or reassign at run time.
 */
package com.kernal.passport.sdk.utils;

public class Devcode {
	// OCR SDK licence code (passed to the camera/recognition screens as "devcode"). The vendor's
	// licence code is not included.
	public static String devcode = "";
}
