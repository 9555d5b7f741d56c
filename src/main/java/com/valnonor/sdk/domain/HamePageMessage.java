package com.valnonor.sdk.domain;

/**
 * What opened a panel window: the main panel itself, or a window's callback.
 */
public interface HamePageMessage {
}
