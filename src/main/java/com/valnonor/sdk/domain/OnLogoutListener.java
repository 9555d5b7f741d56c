/*
 * The game's logout callbacks, passed to the main panel through the float button.
 */
package com.valnonor.sdk.domain;

public interface OnLogoutListener {
    void logoutSuccess(LogoutcallBack logoutcallBack);

    void logoutError(LogoutErrorMsg logoutErrorMsg);
}
