package com.valnonor.sdk.ui;

import com.valnonor.sdk.domain.HamePageMessage;

/**
 * Marks a window opened from the activities window rather than from the panel.
 */
class DialogCallback implements HamePageMessage {
    final HolderOnClickListener opener;

    DialogCallback(HolderOnClickListener opener) {
        this.opener = opener;
    }
}
