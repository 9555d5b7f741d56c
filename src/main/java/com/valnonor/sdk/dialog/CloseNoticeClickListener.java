/*
 * Adds nothing to CloseIconClickListener; a tap dismisses the announcement.
 */
package com.valnonor.sdk.dialog;

class CloseNoticeClickListener extends CloseIconClickListener {
    CloseNoticeClickListener(AnnouncementDialog dialog) {
        super(dialog);
    }
}
