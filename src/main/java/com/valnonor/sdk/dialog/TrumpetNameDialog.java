/*
 * Asks for a nickname and, once it is confirmed, starts a SubmitNickTask holding this dialog. The
 * constructor keeps the page and the nick in package-visible fields. onCreate loads the layout,
 * finds the nickname field, attaches NickClickListener to the confirm view and a cancel listener
 * to the cancel view. NickClickListener checks the field and calls submitNick.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valnonor.sdk.ui.TrumpetPage;
import com.valnonor.sdk.util.MResource;

public class TrumpetNameDialog extends AlertDialog {

    private TextView confirmButton;
    EditText nickField;
    public TrumpetNameDialog(Context context, TrumpetPage page, String nick) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.page = page;
        this.nick = nick;
    }
    TrumpetPage page;
    String nick;
    /**
     * Each call starts a new task holding this dialog.
     */
    final void submitNick() {
        new SubmitNickTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "trumpet_name_dialog"));
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // 30 raw pixels of padding on each side, not scaled by density.
        getWindow().getDecorView().setPadding(30, 0, 30, 0);
        this.getWindow().setAttributes(lp);
        nickField = (EditText)findViewById(MResource.getIdByName(getContext(),"id","et_nick"));
        confirmButton = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));
        confirmButton.setOnClickListener(new NickClickListener(this));
        findViewById(MResource.getIdByName(getContext(),"id","btn_cancel")).setOnClickListener(new NickCancelClickListener(this));
    }


}
