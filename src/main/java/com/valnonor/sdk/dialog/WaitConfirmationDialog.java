/*
 * Shows a waiting screen with a rocket animation while a background loop polls for a confirmation.
 * onCreate finds the views, posts RocketStarter for two seconds later and builds a
 * PollingRunnable, which calls startPolling every 3 seconds while running is true. startPolling
 * hands PollingStarter to the shared handler only when the service's confirmState is 1. The show
 * and dismiss listeners receive this dialog; clicks dismiss it on cancel and pass a bundle to
 * ImageLoader.start on the fanli text.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.ImageLoader;
import com.valnonor.sdk.util.MResource;

//刷新提示
public class WaitConfirmationDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Static, so every instance shares it; built with no Looper argument, it posts to the looper
     * of the thread that first loads this class.
     */
    private static Handler handler = new Handler();
    private TextView fanliText;
    Runnable waitRunnable;

    AnimationDrawable rocketAnimation;
    ImageView rocketImage;
    TextView daozhangText;
    TextView cancelText;
    public WaitConfirmationDialog(Context context) {
        super(context);
    }

    /**
     * The polling loop checks this before every round and stops once it is false.
     */
    boolean running = true;

    public void startPolling() {
        // Any other confirmState makes this round do nothing; posting moves the work from the
        // polling thread to the handler's thread.
        if (ValnonorSDKAppService.confirmState == 1)
            handler.post(new PollingStarter(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == cancelText.getId()) {
            this.dismiss();
        }
        if (v.getId() == fanliText.getId()) {
            Bundle data = new Bundle();
            data.putInt("actionId", 3);
            data.putString("gid", ValnonorSDKAppService.gameId);
            data.putBoolean("flag", true);
            ImageLoader.start(this.getContext(), data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "activity_wait_confirmation"));
        rocketImage = (ImageView) findViewById(MResource.getIdByName(getContext(), "id", "wait_rocketImage"));
        rocketImage.setBackgroundResource(MResource.getIdByName(getContext(), "drawable", "rocket_thrust"));
        // getBackground returns the drawable just set, and the cast holds only while rocket_thrust
        // is an animation-list drawable.
        rocketAnimation = (AnimationDrawable) rocketImage.getBackground();
        daozhangText = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "wait_daozhang_text"));
        fanliText = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "wait_fanli_text"));
        cancelText = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "wait_cancle_text"));
        daozhangText.setOnClickListener(this);
        fanliText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // Posted through a view so it runs on the UI thread two seconds after creation.
        cancelText.postDelayed(new RocketStarter(this), 2000);
        // Only built here; running starts true, so the loop polls as soon as it is started.
        waitRunnable = new PollingRunnable(this);
        rocketImage.setOnClickListener(new RocketClickListener(this));
        this.setOnDismissListener(new WaitDismissListener(this));
        this.setOnShowListener(new WaitShowListener(this));
    }
}
