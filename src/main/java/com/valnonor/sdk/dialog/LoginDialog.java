/*
 * Login dialog that back presses and outside taps cannot close. It prefills the fields with the
 * last remembered user and lists every remembered account with select and delete actions. The
 * login button hands the trimmed username and the password to LoginTask. activity, listener and
 * the two fields are package-visible because LoginTask and the row listeners use them after the
 * dialog is built.
 */
package com.valnonor.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.database.UserLoginDao;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.util.MResource;

// 登录
public class LoginDialog extends AlertDialog implements View.OnClickListener {

    final Activity activity;
    final OnLoginListener listener;
    /**
     * Null until onCreate runs; AccountClickListener writes into both fields.
     */
    EditText usernameField;
    EditText passwordField;
    private LinearLayout accountList;

    public LoginDialog(Activity activity, OnLoginListener listener) {
        super(activity, MResource.getIdByName(activity, "style", "customDialog"));
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "login_ordinary"));
        // lets the fields take the keyboard, which AlertDialog otherwise keeps from them
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // With cancelling off, this dialog is dismissed by LoginTask after a successful login.
        setCancelable(false);
        usernameField = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "et_username"));
        passwordField = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "et_password"));
        accountList = (LinearLayout) findViewById(MResource.getIdByName(getContext(), "id", "account_list"));
        findViewById(MResource.getIdByName(getContext(), "id", "btn_in")).setOnClickListener(this);
        // Prefills the form with the most recently saved account from the local store.
        ValnonorUserInfo last = UserLoginDao.getInstance(activity).getLastUser();
        usernameField.setText(last.username);
        passwordField.setText(last.password);
        showAccounts();
    }

    /**
     * Lists the remembered accounts, newest first, each with its delete button.
     */
    final void showAccounts() {
        // Clearing first means a call after a delete rebuilds the list instead of adding duplicate
        // rows.
        accountList.removeAllViews();
        for (ValnonorUserInfo user : UserLoginDao.getInstance(activity).getAllUsers()) {
            // The row is inflated against accountList but not attached, so it gets the list's
            // layout params; addView attaches it.
            View row = getLayoutInflater().inflate(MResource.getIdByName(getContext(), "layout", "valnonor_pw_list_item"), accountList, false);
            ((TextView) row.findViewById(MResource.getIdByName(getContext(), "id", "username"))).setText(user.username);
            // Each row holds its own user. Tapping the row fills the fields, and its delete button
            // removes only that username.
            row.setOnClickListener(new AccountClickListener(this, user));
            row.findViewById(MResource.getIdByName(getContext(), "id", "btn_delete")).setOnClickListener(new AccountDeleteListener(this, user.username));
            accountList.addView(row);
        }
        // With no remembered accounts, the list is hidden completely.
        accountList.setVisibility(accountList.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the username is trimmed; the password is sent exactly as typed.
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString();
        // The username is checked first, so with both fields empty only the account prompt shows.
        if (username.equals("")) {
            Toast.makeText(getContext(), "请输入账号", Toast.LENGTH_SHORT).show();
        } else if (password.equals("")) {
            Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // Each valid tap starts a new task, which makes the network call and handles
            // everything after it.
            new LoginTask(this, username, password).execute();
        }
    }
}
