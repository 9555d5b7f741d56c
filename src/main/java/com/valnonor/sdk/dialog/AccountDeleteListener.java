package com.valnonor.sdk.dialog;

import android.view.View;

import com.valnonor.sdk.database.UserLoginDao;

class AccountDeleteListener implements View.OnClickListener {
    AccountDeleteListener(LoginDialog dialog, String username) {
        value$ = dialog;
        this.username = username;
    }

    @Override
    public void onClick(View v) {
        UserLoginDao.getInstance(value$.activity).deleteUser(username);
        value$.showAccounts();
    }

    final LoginDialog value$;
    final String username;
}
