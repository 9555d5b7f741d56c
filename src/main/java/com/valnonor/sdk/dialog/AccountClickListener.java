package com.valnonor.sdk.dialog;

import android.view.View;

import com.valnonor.sdk.domain.ValnonorUserInfo;

class AccountClickListener implements View.OnClickListener {
    AccountClickListener(LoginDialog dialog, ValnonorUserInfo user) {
        value$ = dialog;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        value$.usernameField.setText(user.username);
        value$.passwordField.setText(user.password);
    }

    final LoginDialog value$;
    final ValnonorUserInfo user;
}
