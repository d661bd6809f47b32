// Stand-in for the banner ad SDK, written for this project: there is no ad network here, only
// what ScooterHero_Lite needs to build and show its banner place.
package com.google.ads;

/**
 * Told what became of a banner. Only onFailedToReceiveAd is ever called by this stand-in.
 */
public interface AdListener {

	public void onReceiveAd(Ad ad);

	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	public void onPresentScreen(Ad ad);

	public void onDismissScreen(Ad ad);

	public void onLeaveApplication(Ad ad);
}
