/*
 * Tapping a remembered account row copies that account's stored username and password into the
 * login fields; it does not start a login.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

import com.valnonor.sdk.domain.ValnonorUserInfo;

class AccountClickListener implements View.OnClickListener {
    AccountClickListener(LoginDialog dialog, ValnonorUserInfo user) {
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        dialog.usernameField.setText(user.username);
        dialog.passwordField.setText(user.password);
    }

    final LoginDialog dialog;
    final ValnonorUserInfo user;
}
