/*
 * Loads a promotion list in a background thread named TAG and shows the first listed app that is
 * not installed. The list is a JSON array whose entries each have a "package" and an "image". For
 * that entry, the image is downloaded once into a cache file, decoded off the UI thread, and
 * posted to the UI thread as a dialog. Tapping the image closes the dialog and passes the package
 * to Utils.openStore. Any exception along the way is caught in loadAndShow and logged.
 */
package com.mivenia.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.mivenia.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows the first promoted app that is not installed, from the list at R.string.promotion_url. It
 * loads in the background; failures are only logged, never thrown to the game.
 */
public class Promotion
{
	private static final String TAG = "Promotion";

	public static void loadAndShow(final Activity activity)
	{
		// The thread is named TAG so that tests can find it by name and join it before checking
		// for the dialog.
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					load(activity);
				}
				catch (Exception e)
				{
					Log.e(TAG, "No promotion: " + e);
				}
			}
		}, TAG).start();
	}

	private static void load(final Activity activity) throws Exception
	{
		URL listUrl = new URL(activity.getString(R.string.promotion_url));
		ByteArrayOutputStream list = new ByteArrayOutputStream();
		InputStream input = listUrl.openStream();
		Utils.copyStream(input, list);
		input.close();
		// A missing "package" or "image" key makes getString throw, which ends the whole promotion
		// in loadAndShow's catch rather than skipping that entry.
		JSONArray apps = new JSONArray(list.toString("UTF-8"));
		for (int i = 0; i < apps.length(); i++)
		{
			JSONObject app = apps.getJSONObject(i);
			String packageName = app.getString("package");
			if (!Utils.isAppInstalled(activity, packageName))
			{
				// The image is resolved against the list's URL, so a relative name such as
				// puzzle.png is fetched from the same folder as the list.
				show(activity, packageName, new URL(listUrl, app.getString("image")));
				return;
			}
		}
		Log.i(TAG, "No promotion: every app is installed");
	}

	private static void show(final Activity activity, final String packageName, URL imageUrl) throws Exception
	{
		// The cache file is keyed by the image URL, so a later call reuses the saved file and only
		// downloads the list again.
		File file = Utils.getCacheFile(activity, imageUrl.toString());
		if (!file.exists())
		{
			InputStream input = imageUrl.openStream();
			OutputStream output = new FileOutputStream(file);
			int copied = Utils.copyStream(input, output);
			output.close();
			input.close();
			// An empty download is removed so that the next call downloads again instead of
			// reusing an empty cache file.
			if (copied == 0)
			{
				file.delete();
			}
		}
		// Decoding happens here on the loading thread, so the UI thread only has to build the
		// views.
		final Bitmap bitmap = Utils.getBitmap(file.getPath());
		if (bitmap == null)
		{
			Log.e(TAG, "No promotion: cannot decode " + imageUrl);
			return;
		}
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				final Dialog dialog = new Dialog(activity);
				ImageView image = new ImageView(activity);
				image.setImageBitmap(bitmap);
				image.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View view)
					{
						// The dialog is dismissed before the store is opened, so it does not stay
						// on screen behind the store page.
						dialog.dismiss();
						Utils.openStore(activity, packageName);
					}
				});
				dialog.setContentView(image);
				dialog.show();
			}
		});
	}
}
