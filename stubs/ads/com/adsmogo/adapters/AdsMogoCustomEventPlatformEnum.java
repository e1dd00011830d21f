/*
 * Stand-in for the ad SDK's custom ad platform list (the SDK is not served): no platforms.
 */
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
