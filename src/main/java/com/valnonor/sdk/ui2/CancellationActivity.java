/*
 * Shows the account cancellation screen: onCreate loads the layout and finds each view by resource
 * name through MResource, then passes this activity to click listeners that can read its
 * package-visible fields and call requestCancellation.
 */
package com.valnonor.sdk.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

public class CancellationActivity extends Activity {
    ImageView agreeImage;
    /**
     * Starts true, so agreement is already on before agreeImage is tapped.
     */
    boolean agreed = true;
    EditText passwordInput;
    private TextView usernameText;

    /**
     * Builds a new CancellationTask for every call and passes it the given password.
     */
    final void requestCancellation(String password) {
        new CancellationTask(this, password).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_cancellation"));
        findViewById(MResource.getIdByName(this, "id", "sumbit")).setOnClickListener(new SubmitClickListener(this));
        this.usernameText = (TextView) findViewById(MResource.getIdByName(this, "id", "username"));
        // Needs ValnonorSDKAppService.userInfo to be set before this screen opens, or reading
        // username throws.
        this.usernameText.setText("输入" + ValnonorSDKAppService.userInfo.username + "的账号密码。");
        this.passwordInput = (EditText) findViewById(MResource.getIdByName(this, "id", "psw"));
        findViewById(MResource.getIdByName(this, "id", "web_jump")).setOnClickListener(new WebJumpClickListener(this));
        findViewById(MResource.getIdByName(this, "id", "back_image")).setOnClickListener(new BackClickListener(this));
        this.agreeImage = (ImageView) findViewById(MResource.getIdByName(this, "id", "iv_agree"));
        this.agreeImage.setOnClickListener(new AgreeClickListener(this));
    }
}
