/*
 * Native interstitial type that IBaseProxyAd hands out; it declares no operations.
 */
package com.oo.sdk.proxy;

public interface INativeInsertAd {
}
