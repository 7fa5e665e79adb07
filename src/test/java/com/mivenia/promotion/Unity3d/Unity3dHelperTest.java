package com.mivenia.promotion.Unity3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivenia.R;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayerActivity;

import launcher.Launcher;
import promotion.PromotionServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Unity3dHelperTest
{
	private Activity activity;

	@Before
	public void startPlayer()
	{
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	static void startLauncher(Activity activity)
	{
		Launcher launcher = Robolectric.setupContentProvider(Launcher.class, Launcher.AUTHORITY);
		// The receiver hears both the install and uninstall shortcut actions and keeps the
		// provider's list of titles in step with them.
		activity.registerReceiver(launcher.receiver, Launcher.SHORTCUTS, Context.RECEIVER_EXPORTED);
	}

	/** Waits for the promotion's loading thread, then runs what it posted to the UI thread. */
	static Dialog awaitPromotion() throws InterruptedException
	{
		// Only threads alive at this moment are listed. If the loading thread has already ended,
		// none matches and there is nothing to join.
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (thread.getName().equals("Promotion"))
			{
				thread.join();
			}
		}
		// This runs the runnable that Promotion.show posted with runOnUiThread. Without it, no
		// dialog would exist yet.
		shadowOf(Looper.getMainLooper()).idle();
		// This returns null when nothing was shown, which showPromotionShowsNothingWithoutServer
		// relies on.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void doVibrateVibratesFor50Milliseconds()
	{
		Unity3dHelper.doVibrate();
		// The 50 ms is the duration the shadow vibrator recorded for the helper's call.
		assertEquals(50L, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void showPromotionShowsFirstAppNotInstalledAndOpensItsStorePage() throws Exception
	{
		// The relative folder resolves against the working directory, so the test must run from
		// the project root to find the served files.
		HttpServer server = PromotionServer.start(new File("stubs/promotion"));
		try
		{
			Unity3dHelper.showPromotion();
			Dialog dialog = awaitPromotion();
			// setContentView puts the ImageView as the single child of the dialog's content frame.
			ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
			// puzzle.png is 80 high, the game's own image 100: the game itself is never promoted
			assertEquals(80, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
			image.performClick();
			assertFalse(dialog.isShowing());
			// com.example.puzzle is the first uninstalled package in the served list, and its
			// store page is opened as a market URI.
			assertEquals(Uri.parse("market://details?id=com.example.puzzle"), shadowOf(activity).getNextStartedActivity().getData());
		}
		finally
		{
			// Stopping the server in finally releases port 8080 even when an assertion fails, so
			// later tests can bind it again.
			server.stop(0);
		}
	}

	@Test
	public void showPromotionShowsNothingWithoutServer() throws Exception
	{
		// With no server, opening the list URL throws, loadAndShow logs the error, and nothing is
		// posted to the UI thread.
		Unity3dHelper.showPromotion();
		assertNull(awaitPromotion());
	}

	@Test
	public void shortcutRoundTrip()
	{
		startLauncher(activity);
		assertFalse(Unity3dHelper.hasShortCut());
		Unity3dHelper.addShortCut();
		// Idling delivers the queued shortcut broadcast to the launcher's receiver before
		// hasShortCut is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Unity3dHelper.hasShortCut());
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		// The latest broadcast is the install sent by addShortCut.
		Intent shortcut = broadcasts.get(broadcasts.size() - 1);
		assertEquals("Finger Flip", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
		Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(R.drawable.ic_launcher, activity.getResources().getIdentifier(icon.resourceName, null, null));

		Unity3dHelper.addShortCut();
		shadowOf(Looper.getMainLooper()).idle();
		Cursor favorites = activity.getContentResolver().query(Uri.parse("content://" + Launcher.AUTHORITY + "/favorites"), null, null, null, null);
		assertEquals(1, favorites.getCount());
		favorites.close();

		Unity3dHelper.delShortCut();
		shadowOf(Looper.getMainLooper()).idle();
		// An uninstall broadcast removes one matching title, which leaves the list empty again.
		assertFalse(Unity3dHelper.hasShortCut());
	}
}
