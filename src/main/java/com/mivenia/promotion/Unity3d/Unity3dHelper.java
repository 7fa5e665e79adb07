/*
 * Exposes static methods that take no Activity and at most a float. Each one reads
 * UnityPlayer.currentActivity at call time and forwards it to Promotion, Utils or TSNativeAds.
 * Callers therefore pass only primitives, and every call depends on currentActivity being set.
 */
package com.mivenia.promotion.Unity3d;

import com.mivenia.ads.TSNativeAds;
import com.mivenia.promotion.Promotion;
import com.mivenia.promotion.Utils;
import com.unity3d.player.UnityPlayer;

public class Unity3dHelper
{
	public static void showPromotion()
	{
		Promotion.loadAndShow(UnityPlayer.currentActivity);
	}

	public static void doVibrate()
	{
		Utils.StartShock(UnityPlayer.currentActivity);
	}

	public static void addShortCut()
	{
		Utils.addShortcut(UnityPlayer.currentActivity);
	}
	
	public static void delShortCut()
	{
		Utils.delShortcut(UnityPlayer.currentActivity);
	}
	
	/**
	 * Returns Utils.hasShortcut's answer, which is true only if the launcher reports a shortcut
	 * titled with this app's label.
	 */
	public static boolean hasShortCut()
	{
		return Utils.hasShortcut(UnityPlayer.currentActivity);
	}
	
	public static void addTestDevices()
	{
		TSNativeAds.addTestDevices(UnityPlayer.currentActivity);
	}
	
	public static void initNativeAds(float fAdsRate)
	{
		TSNativeAds.initNativeAds(UnityPlayer.currentActivity, fAdsRate);
	}
	
	public static void fetchNativeAds(float fAdsRate)
	{
		TSNativeAds.fetchNativeAds(UnityPlayer.currentActivity, fAdsRate);
	}

	public static void showNativeAds(float fAdsRate)
	{
		TSNativeAds.showNativeAds(UnityPlayer.currentActivity, fAdsRate);
	}

	/**
	 * Unlike the other native-ad forwarders, this one passes no rate.
	 */
	public static void hidehNativeAds()
	{
		TSNativeAds.hideNativeAds(UnityPlayer.currentActivity);
	}
}
