package com.valnonor.sdk.dialog;

import android.view.View;

/**
 * Closes the announcement; its close button and close-notice link do the same.
 */
class CloseIconClickListener implements View.OnClickListener {
    CloseIconClickListener(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    final AnnouncementDialog dialog;
}
