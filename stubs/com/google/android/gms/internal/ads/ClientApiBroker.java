/*
 * Stand-in for the internals of Google Mobile Ads that the app calls by name (see
 * com.google.android.gms.ads). No ad is ever filled: a load reports "no fill" to its listener.
 */
package com.google.android.gms.internal.ads;

/** Creates the loaders that talk to the ad service. */
public class ClientApiBroker {
}
