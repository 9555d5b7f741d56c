/*
 * Dialog for binding a phone number to the logged-in account. The send-code button goes through
 * PhoneInputClickListener. The bind button checks both fields before starting BindPhoneTask, and
 * the cancel button closes the dialog. The account name is read from the service at construction,
 * so a login must have succeeded first.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

// 绑定手机
public class BindPhoneDialog extends AlertDialog implements View.OnClickListener {

    EditText phoneField;
    EditText codeField;
    Button sendCodeButton;
    /** the logged-in account that the phone is bound to */
    final String accountField;
    private View bindButton;

    public BindPhoneDialog(Context context) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        // userInfo is null until a login succeeds, and in that case this line throws.
        accountField = ValnonorSDKAppService.userInfo.username;
    }

    /**
     * Starts the code request for the given phone number off the UI thread.
     */
    final void sendCode(String phone) {
        new SendCodeTask(this, phone).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "valnonor_phonebinding"));
        // As in LoginDialog, this lets the input fields receive the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        phoneField = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "et_phone"));
        codeField = (EditText) findViewById(MResource.getIdByName(getContext(), "id", "et_yzm"));
        sendCodeButton = (Button) findViewById(MResource.getIdByName(getContext(), "id", "btn_get_identifycode"));
        sendCodeButton.setOnClickListener(new PhoneInputClickListener(this));
        bindButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));
        bindButton.setOnClickListener(this);
        findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the bind and cancel buttons use this listener, so any view other than bind closes
        // the dialog.
        if (v != bindButton) {
            dismiss();
        } else if (phoneField.getText().toString().equals("")) {
            Toast.makeText(getContext(), "请先填写手机号码", Toast.LENGTH_SHORT).show();
        } else if (codeField.getText().toString().equals("")) {
            Toast.makeText(getContext(), "请输入手机的验证码", Toast.LENGTH_SHORT).show();
        } else {
            new BindPhoneTask(this).execute();
        }
    }
}
