/*
 * Sends the trimmed nickname for the page's selected alternate account off the UI thread. The
 * server's message is shown as a toast whenever an answer arrives, and only an answer of "1"
 * closes the dialog and refreshes the page.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Saves the nickname of the alternate account chosen on the page, which then lists it.
 */
class SubmitNickTask extends AsyncTask<Void, Void, ABCResult> {
    @Override
    protected ABCResult doInBackground(Void... params) {
        return ApiClient.getInstance(dialog.getContext()).setTrumpetNick(dialog.page.selected.getId(), nickname);
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        // With no answer, a network toast shows and the dialog stays open for another try.
        if (result == null) {
            Toast.makeText(dialog.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(dialog.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
        if (result.getA().equals("1")) {
            dialog.dismiss();
            dialog.page.refresh();
        }
    }

    SubmitNickTask(TrumpetNameDialog dialog) {
        this.dialog = dialog;
        // The nickname is read here, on the UI thread, before the task runs.
        nickname = dialog.nickField.getText().toString().trim();
    }

    final TrumpetNameDialog dialog;
    final String nickname;
}
