// Stand-in for Facebook Audience Network (not served by the registry here); see README.
package com.facebook.ads;

/**
 * Declares no methods, unlike the real Audience Network Ad.
 */
public interface Ad {
}
