package com.mivenia.fingerflip.resources;

public final class R
{
	public static final class xml
	{
		public static final int	file_paths	= 0x7f0f0000;
	}
	
	public static final class string
	{
		public static final int	app_name	= 0x7f0c0032;
	}
}
