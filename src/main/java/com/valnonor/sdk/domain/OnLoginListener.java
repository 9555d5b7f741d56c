/*
 * The game's login callbacks; LoginTask calls exactly one of them for each attempt.
 */
package com.valnonor.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack mLogincallBack);

    void loginError(LoginErrorMsg mLoginErrorMsg);
}
