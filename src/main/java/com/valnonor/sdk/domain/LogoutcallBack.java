/*
 * Logout result given to the game, carrying the username.
 */
package com.valnonor.sdk.domain;

public class LogoutcallBack {
    public String username;

    public LogoutcallBack(String username) {
        this.username = username;
    }
}
