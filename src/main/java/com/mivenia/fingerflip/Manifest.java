/*
 * Holds the app's custom permission name as a string constant.
 */
package com.mivenia.fingerflip;

public final class Manifest
{
	public static final class permission
	{
		public static final String	C2D_MESSAGE	= "triwin.ts.flip.ball.permission.C2D_MESSAGE";
	}
}
