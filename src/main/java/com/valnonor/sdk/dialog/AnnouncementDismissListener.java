package com.valnonor.sdk.dialog;

import android.content.DialogInterface;

import com.valnonor.sdk.ValnonorSDKManager;

/**
 * Once the announcement is closed it is not shown again until ValnonorSDKManager.showdialog.
 */
class AnnouncementDismissListener implements DialogInterface.OnDismissListener {
    AnnouncementDismissListener(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ValnonorSDKManager.showNotice = false;
    }

    final AnnouncementDialog dialog;
}
