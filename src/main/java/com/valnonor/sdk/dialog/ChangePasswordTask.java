/*
 * Submits the code, phone and new password from ChangePasswordDialog in the background, then on
 * the main thread shows the server's message and, on success, a confirmation and dismissal.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class ChangePasswordTask extends AsyncTask<Void, Void, ABCResult> {

    @Override
    protected ABCResult doInBackground(Void... params) {
        // Arguments go in the order code, phone, new password.
        return ApiClient.getInstance(dialog.getContext()).changePassword(dialog.codeField.getText().toString(), dialog.phoneField.getText().toString(),dialog.passwordField.getText().toString());
    }

    protected void onPostExecute(ABCResult result) {
        // A null result ends the task with no message to the user.
        if (result == null)
            return;
        Toast.makeText(dialog.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
        // On success two toasts are queued: the server's message B first, then the success text.
        if (result.getA().equals("1")) {
            Toast.makeText(dialog.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    ChangePasswordTask(ChangePasswordDialog dialog) {
        this.dialog = dialog;

    }

    final ChangePasswordDialog dialog;
}
