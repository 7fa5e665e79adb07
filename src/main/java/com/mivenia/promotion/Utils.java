/*
 * Static Android helpers for stream copying, loading a bitmap from a file path, naming cache
 * files, package and store checks, toasts, a short vibration, dp/px conversion and launcher
 * home-screen shortcuts. The three shortcut methods each read the app label from PackageManager
 * and use it as the shortcut name, so install, uninstall and the existence query all match on that
 * label. addShortcut calls hasShortcut and then delShortcut before broadcasting an install.
 */
package com.mivenia.promotion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.mivenia.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils
{
	/**
	 * Returns 1 on success and 0 after printing any exception. Bytes already written stay in the
	 * output, and neither stream is closed here.
	 */
	public static int copyStream(InputStream input, OutputStream output)
	{
		try
		{
			byte[] buffer = new byte[1024];
			// available() is only an estimate, so whatever remains goes through the single-byte
			// loop. For example, 2500 available bytes are copied as two 1024-byte chunks followed
			// by 452 single-byte reads until read() returns -1.
			while (input.available() >= buffer.length)
			{
				output.write(buffer, 0, input.read(buffer));
			}
			int b = 0;
			while (b != -1)
			{
				b = input.read();
				if (b != -1)
				{
					output.write(b);
				}
			}
			return 1;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns null if the file cannot be opened or decoded. The finally block closes the stream
	 * whenever it was opened.
	 */
	public static Bitmap getBitmap(String path)
	{
		Bitmap ret = null;
		InputStream is = null;
		try
		{
			is = new FileInputStream(path);
			if (is == null)
			{
				Log.e("BitmapFactory", "stream  null: ");
			}
			ret = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
			try
			{
				is.reset();
			}
			catch (IOException resetException)
			{
				Log.e("BitmapFactory", "Unable to reset stream: " + resetException);
			}
		}
		catch (Exception decodeException)
		{
			Log.e("BitmapFactory", "Unable to decode stream: " + decodeException);
		}
		finally
		{
			if (is != null) try
			{
				is.close();
			}
			catch (IOException closeException)
			{
				Log.e("BitmapFactory", "Unable to close stream: " + closeException);
			}
		}
		return ret;
	}

	/**
	 * The file is only named here, not created. It is called by the decimal hashCode of key: key
	 * "a" maps to "97", and negative hashes give names starting with a minus sign. Different keys
	 * with equal hashes map to the same file, and a null key throws.
	 */
	public static File getCacheFile(Context context, String key)
	{
		File dir = context.getCacheDir();
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		return new File(dir, String.valueOf(key.hashCode()));
	}

	public static String getPackageName(Activity activity)
	{
		return activity.getApplicationContext().getPackageName();
	}

	public static boolean isAppInstalled(Context context, String packageName)
	{
		PackageManager manager = context.getPackageManager();

		boolean bRet = false;
		try
		{
			// getPackageInfo throws for an unknown package, and any exception leaves the result
			// false.
			manager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
			bRet = true;
		}
		catch (Exception e)
		{
		}
		return bRet;
	}

	public static void openStore(final Activity activity, final String packageName)
	{
		try
		{
			// The market: URI opens a store app. If no activity handles it, the web URL is tried
			// instead, and an ActivityNotFoundException from that second call propagates to the
			// caller.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		}
		catch (ActivityNotFoundException anfe)
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	public static void showToast(final Activity activity, final String message)
	{
		// Posted to the UI thread, so this may be called from any thread.
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void StartShock(Activity activity)
	{
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

		// Vibrates for 50 milliseconds. This requires the VIBRATE permission.
		vibrator.vibrate(50L);
	}

	public static int dp2px(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest whole pixel. For
		// example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px.
		return (int) (dpValue * scale + 0.5F);
	}

	public static int px2dp(Context context, float pxValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5F);
	}

	public static void addShortcut(Activity activity)
	{
		// Any existing shortcut with the same label is removed first, so a repeated call replaces
		// it rather than adding another.
		if (hasShortcut(activity)) delShortcut(activity);

		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

		Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());

		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);

		// Stays null if the label lookup fails, and the shortcut is then sent with a null name.
		String title = null;
		try
		{
			PackageManager pm = activity.getPackageManager();
			CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA));
			title = label.toString();
		}
		catch (Exception e)
		{
		}
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

		// Tells the launcher not to add a second copy of this shortcut.
		shortcut.putExtra("duplicate", false);

		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(activity, R.drawable.ic_launcher);

		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		activity.sendBroadcast(shortcut);
	}

	public static void delShortcut(Activity activity)
	{
		// The launcher matches the shortcut by name and intent, so this broadcast carries the same
		// label and launch intent that addShortcut uses.
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");

		String title = null;
		try
		{
			PackageManager pm = activity.getPackageManager();
			CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA));
			title = label.toString();
		}
		catch (Exception e)
		{
		}
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

		Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());

		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);

		activity.sendBroadcast(shortcut);
	}

	public static boolean hasShortcut(Activity activity)
	{
		boolean isInstallShortcut = false;

		String title = null;
		try
		{
			PackageManager pm = activity.getPackageManager();
			CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA));
			title = label.toString();
		}
		catch (Exception e)
		{
		}
		// launcher settings provider authority differs by platform version
		String uriStr;
		// Picks the launcher favorites provider by SDK level: launcher before FROYO, launcher2
		// before KITKAT, and launcher3 otherwise.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
		{
			uriStr = "content://com.android.launcher.settings/favorites?notify=true";
		}
		else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
		{
			uriStr = "content://com.android.launcher2.settings/favorites?notify=true";
		}
		else
		{
			uriStr = "content://com.android.launcher3.settings/favorites?notify=true";
		}
		Uri contentUri = Uri.parse(uriStr);
		// Matches rows whose title equals the app label. A null cursor, which happens for example
		// when the provider is absent, counts as no shortcut.
		Cursor cursor = activity.getContentResolver().query(contentUri, null, "title=?", new String[] { title }, null);

		if ((cursor != null) && (cursor.getCount() > 0)) isInstallShortcut = true;

		if (cursor != null) cursor.close();

		return isInstallShortcut;
	}
}
