// Stand-in for the banner ad SDK, written for this project: there is no ad network here, only
// what ScooterHero_Lite needs to build and show its banner place.
package com.google.ads;

/**
 * A request for one banner. It carries nothing: there is no targeting here.
 */
public class AdRequest {

	public AdRequest() {
	}

	/**
	 * Why no ad came. This stand-in always answers NO_FILL.
	 */
	public enum ErrorCode {
		/**
		 * The SDK's ErrorCode also has INVALID_REQUEST and INTERNAL_ERROR, which are absent here.
		 */
		NO_FILL, NETWORK_ERROR
	}
}
