/*
 * Logout failure given to the game, carrying only a message.
 */
package com.valnonor.sdk.domain;

public class LogoutErrorMsg {
    public String msg;
}
