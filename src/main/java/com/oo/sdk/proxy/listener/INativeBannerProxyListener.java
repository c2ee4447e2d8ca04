/*
 * Listener type for native banners; it declares no callbacks at all.
 */
package com.oo.sdk.proxy.listener;

public interface INativeBannerProxyListener {
}
