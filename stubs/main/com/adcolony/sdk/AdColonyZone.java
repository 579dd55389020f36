// Stand-in for the AdColony SDK's zone, named in a not-filled answer.
package com.adcolony.sdk;

public class AdColonyZone {
    AdColonyZone(String zoneId) { }
}
