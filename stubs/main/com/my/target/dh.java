// Stand-in for the ad SDK's class dh, written from ad's calls.
package com.my.target;

/** A stat. */
public abstract class dh extends de {
}
