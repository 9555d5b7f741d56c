package com.valnonor.sdk.domain;

/**
 * One page of the game's activities, shaped like a page of posts.
 */
public class DealResult extends GongLueResult {
}
