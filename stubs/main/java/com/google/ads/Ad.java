/* Stand-in for the ad service's ad type. */
package com.google.ads;

public interface Ad {
}
