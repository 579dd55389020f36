// Stand-in for Google Play services' API client: the handle that sign-in hands to Games calls.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
