/*
 * Lets a user reset the password with a phone number and an SMS code. onCreate loads the layout
 * and then calls bindViews, which finds the fields and attaches listener objects that each hold
 * this dialog. Those listeners read the package-visible fields directly, check the input, and call
 * sendCode or submitChange, and each of those starts a new task on every call. ChangePasswordTask
 * dismisses the dialog on success. TogglePasswordListener flips passwordVisible.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

// 修改密码
public class ChangePasswordDialog extends AlertDialog {

    private TextView confirmButton;
    Button sendCodeButton;
    EditText phoneField;
    ImageView eyeIcon;

    public ChangePasswordDialog(Context context) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
    }

    /**
     * Must run after setContentView, because every findViewById here looks in the loaded layout.
     */
    private void bindViews() {
        findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel")).setOnClickListener(new DismissClickListener(this));
        passwordField = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "et_password"));
        eyeIcon = (ImageView) findViewById(MResource.getIdByName(getContext(), "id", "iv_pwdishow"));
        eyeIcon.setOnClickListener(new TogglePasswordListener(this));
        phoneField = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "et_phone"));
        codeField = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "et_yzm"));
        sendCodeButton = (Button) findViewById(MResource.getIdByName(getContext(), "id", "btn_get_identifycode"));
        confirmButton = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        confirmButton.setOnClickListener(new SubmitChangeClickListener(this));
    }

    /**
     * Starts false; TogglePasswordListener flips it on each eye-icon click.
     */
    boolean passwordVisible = false;

    EditText passwordField;
    EditText codeField;

    final void submitChange() {
        new ChangePasswordTask(this).execute();
    }

    final void sendCode() {
        new SendSmsCodeTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "change_password_dialog"));
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // 30 raw pixels of padding on each side, not scaled by density; the attributes are set
        // back on the window unchanged.
        getWindow().getDecorView().setPadding(30, 0, 30, 0);
        this.getWindow().setAttributes(lp);
        bindViews();

    }
}
