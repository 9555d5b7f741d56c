/*
 * Deleting a remembered account removes it from the local store. The login dialog's list is then
 * rebuilt, so the row disappears and the list hides if it was the last one.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

import com.valnonor.sdk.database.UserLoginDao;

class AccountDeleteListener implements View.OnClickListener {
    AccountDeleteListener(LoginDialog dialog, String username) {
        this.dialog = dialog;
        this.username = username;
    }

    @Override
    public void onClick(View v) {
        UserLoginDao.getInstance(dialog.activity).deleteUser(username);
        dialog.showAccounts();
    }

    final LoginDialog dialog;
    final String username;
}
