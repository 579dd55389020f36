/*
 * Asks Google Play services whether they are usable on the device. It keeps the raw result code in
 * rcode and a yes/no flag. canUseServices returns false until checkAvaiability has run, and
 * afterwards repeats the last result.
 */
package com.bx.googleplayservices;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class Utils {
	
	private static boolean useServices = false;
	public static int rcode = 13;
	
	public static boolean checkAvaiability(Context context){		
		rcode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		if (rcode != ConnectionResult.SUCCESS) {
			useServices = false;		
			Log.d("GPG", "NO ESTA EL SERVICIO!");
		}else{
			useServices = true;		
		}	
		return useServices;
	}
	
	public static boolean canUseServices(){
		return useServices;
	}
	
	
}
