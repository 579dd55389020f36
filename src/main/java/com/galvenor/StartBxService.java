package com.galvenor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Target of the game notifications alarm: each broadcast starts BxService.
 */
public class StartBxService extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
		Log.v("BxAds", "BxAds - StartBxService - starting BxService");
		context.startService(new Intent(context, BxService.class));
	}
}
