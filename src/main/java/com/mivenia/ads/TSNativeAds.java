/*
 * Static native-ad entry points that take the current Activity and a float rate, plus a view-tree
 * helper. getUnityViewGroup searches the Activity's content view depth-first for the UnityPlayer
 * view and returns that view's parent container, or null when no UnityPlayer is present.
 */
package com.mivenia.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

public class TSNativeAds {

	private static final int NO_ADS_READY = -1;
	private static final int HZ_ADS_READY = 1;
	private static final int ADMOB_INSTALL_ADS_READY = 2;
	private static final int ADMOB_CONTENT_ADS_READY = 3;
	private static int iReadyAdsIndex = NO_ADS_READY;

	private static final int iAlignWidth = 0;
	private static final int iAlignHeight = 0;
	
	
	public static void addTestDevices(Activity nadsActivity)
	{
	}
	
	public static void initNativeAds(Activity nadsActivity,float fAdsRate)
	{
	}

	public static void fetchNativeAds(Activity nadsActivity,float fAdsRate)
	{
	}
	
	/**
	 * Recursive depth-first search that returns the first UnityPlayer found. Children are visited
	 * in index order, and the loop stops as soon as one subtree yields a match. A view that is
	 * neither a UnityPlayer nor a ViewGroup yields null.
	 */
	private static UnityPlayer findUnityPlayerView(View view) {  
	    UnityPlayer player = null;  
	    if (view instanceof UnityPlayer) {  
	    	player = (UnityPlayer) view;  
	    } else if (view instanceof ViewGroup) {  
	        ViewGroup viewGroup = (ViewGroup) view;  
	        for (int i = 0; i < viewGroup.getChildCount(); i++) {  
	            player = findUnityPlayerView(viewGroup.getChildAt(i));  
	            if (player != null) {  
	                break;  
	            }  
	        }  
	    }  
	    return player;  
	}  
	
	static ViewGroup getUnityViewGroup(Activity nadsAct)
	{
	    // The search starts from the decor view's android.R.id.content view, so window decorations
	    // outside the content area are not searched.
	    View rootView = nadsAct.getWindow().getDecorView().findViewById(android.R.id.content);
	    UnityPlayer player = findUnityPlayerView(rootView);
		if ( null != player)
	    {
	    		// The cast assumes the UnityPlayer's parent is a ViewGroup.
	    		return (ViewGroup) player.getParent();
	    }
		return null;
	}
	
	public static void showNativeAds(Activity nadsActivity,float fAdsRate)
	{
	}

	public static void hideNativeAds(Activity nadsActivity)
	{
	}
}
