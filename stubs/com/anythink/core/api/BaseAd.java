/*
 * Stand-in for AnyThink (TopOn) com.anythink.core.api.BaseAd (not served): an ad object a custom
 * network adapter hands to the SDK's cache.
 */
package com.anythink.core.api;

public abstract class BaseAd {
}
