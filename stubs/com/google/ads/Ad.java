// Stand-in for the banner ad SDK, written for this project: there is no ad network here, only
// what ScooterHero_Lite needs to build and show its banner place.
package com.google.ads;

/**
 * An ad as the listener sees it. The game never asks it anything.
 */
public interface Ad {
}
