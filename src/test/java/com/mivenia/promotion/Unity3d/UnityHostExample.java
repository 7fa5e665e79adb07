/*
 * Runs each Unity3dHelper entry point once, in the order a host game might call them, and prints
 * what each one did. It reuses Unity3dHelperTest's startLauncher and awaitPromotion helpers. It
 * asserts nothing, so it fails only if a call throws.
 */
package com.mivenia.promotion.Unity3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayerActivity;

import promotion.PromotionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Plays the Unity game's part: starts the player, launcher and promotion server stand-ins, then calls each entry point. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void run() throws Exception
	{
		Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		Unity3dHelperTest.startLauncher(activity);
		HttpServer server = PromotionServer.start(new File("stubs/promotion"));

		System.out.println("hasShortCut: " + Unity3dHelper.hasShortCut());
		Unity3dHelper.addShortCut();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("addShortCut, then hasShortCut: " + Unity3dHelper.hasShortCut());
		Unity3dHelper.delShortCut();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("delShortCut, then hasShortCut: " + Unity3dHelper.hasShortCut());

		Unity3dHelper.doVibrate();
		System.out.println("doVibrate: " + shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() + " ms");

		Unity3dHelper.showPromotion();
		// If no dialog appeared, this returns null and the click on the next line throws.
		Dialog dialog = Unity3dHelperTest.awaitPromotion();
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// getNextStartedActivity takes the store intent that the tap started, so it can only be
		// read once.
		Intent store = shadowOf(activity).getNextStartedActivity();
		// The promoted package comes from the id query parameter of the market URI.
		System.out.println("showPromotion: promoted " + store.getData().getQueryParameter("id") + "; the tap started " + store.getAction() + " " + store.getData());
		server.stop(0);

		// These ad calls are checked only for returning without an exception.
		Unity3dHelper.addTestDevices();
		Unity3dHelper.initNativeAds(0.5f);
		Unity3dHelper.fetchNativeAds(0.5f);
		Unity3dHelper.showNativeAds(0.5f);
		Unity3dHelper.hidehNativeAds();
		System.out.println("addTestDevices, initNativeAds, fetchNativeAds, showNativeAds, hidehNativeAds: returned, doing nothing");
	}
}
