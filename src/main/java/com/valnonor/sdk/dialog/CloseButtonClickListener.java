/*
 * Adds nothing to CloseIconClickListener; a tap dismisses the announcement.
 */
package com.valnonor.sdk.dialog;

class CloseButtonClickListener extends CloseIconClickListener {
    CloseButtonClickListener(AnnouncementDialog dialog) {
        super(dialog);
    }
}
