/*
 * Builds the real-name verification panel from a layout looked up by name, and wires the back and
 * submit buttons to one click handler. Input is checked here before IdentifySubmitTask takes over.
 * That task reads the inputs, button, inner layout, exit animation and handler straight from this
 * window. The inflated view sits in a static field, so each create call replaces the previous
 * window. No entry animation is applied here: bindSumLayout only looks up the inner layout.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

class IdentifyWindow
    implements View.OnClickListener
{

    LinearLayout sumLayout;
    private static IdentifyWindow instance = null;
    private static LinearLayout windowView;
    Animation outAnimation;
    private Animation inAnimation;
    Handler handler = null;
    private int counter = 1;


    Context context;
    HamePageMessage pageMessage;
    private LayoutInflater inflater;
    EditText nameInput;
    EditText identifyInput;
    Button submitButton;
    private ImageView backButton;

    /**
     * initAnimations must run before any click, because both the back button and the submit task
     * apply outAnimation.
     */
    IdentifyWindow(Context context, HamePageMessage pageMessage)
    {
        handler = new Handler();

        this.pageMessage = pageMessage;
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowView = (LinearLayout)inflater.inflate(MResource.getIdByName(this.context, "layout", "window_identify"), null);
        initAnimations();
        bindSumLayout();
        backButton = (ImageView)windowView.findViewById(MResource.getIdByName(this.context, "id", "back"));
        backButton.setOnClickListener(this);
        bindInputs();
    }

    /**
     * Both branches build a fresh window; the else branch first clears the statics. The returned
     * view is the one the new constructor stored.
     */
    public static LinearLayout create(Context context, HamePageMessage pageMessage)
    {
        IdentifyWindow window;
        if (windowView == null)
        {
            window = new IdentifyWindow(context, pageMessage);
        } else
        {
            instance = null;
            windowView = null;
            window = new IdentifyWindow(context, pageMessage);
        }
        instance = window;
        return windowView;
    }

    private void bindInputs()
    {
        submitButton = (Button)windowView.findViewById(MResource.getIdByName(context, "id", "btn_in"));
        submitButton.setOnClickListener(this);
        nameInput = (EditText)windowView.findViewById(MResource.getIdByName(context, "id", "et_username"));
        identifyInput = (EditText)windowView.findViewById(MResource.getIdByName(context, "id", "et_identify"));
    }

    private void initAnimations()
    {
        if (!MainPanel.useAltAnimation)
        {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        } else
        {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }
        inAnimation.setFillEnabled(true);
        inAnimation.setFillAfter(true);
        outAnimation.setFillEnabled(true);
        outAnimation.setFillAfter(true);
    }

    public void bindSumLayout()
    {
        sumLayout = (LinearLayout)windowView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
    }

    /**
     * Clicks are told apart by view id, and both checks run for every click.
     */
    public void onClick(View view)
    {
        if (view.getId() == backButton.getId())
        {
            backButton.setClickable(false);
            sumLayout.setAnimation(outAnimation);
            sumLayout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new IdentifyCloseRunnable(this), 500L);
        }
        if (view.getId() == submitButton.getId()) {
            // The button is locked before validation so a second tap cannot start a second task.
            // Each early exit unlocks it again. For example, an empty name shows a toast and
            // returns; a filled name with an empty ID number does the same; only when both are
            // filled does the button stay locked until the task finishes. Text made only of spaces
            // counts as filled, since only "" is rejected.
            submitButton.setClickable(false);
            if (nameInput.getText().toString().equals("")) {
                submitButton.setClickable(true);
                Toast.makeText(context, "请填写真实姓名", Toast.LENGTH_LONG).show();
                return;
            }
            if (!identifyInput.getText().toString().equals(""))
            {
                new IdentifySubmitTask(this).execute();

            } else
            {
                submitButton.setClickable(true);
                Toast.makeText(context, "请填写身份证号", Toast.LENGTH_LONG).show();
            }
        }
    }
}
