package com.valnonor.sdk.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a finger from scrolling the notices, so pages move only by next and previous and stay in
 * step with the indicators.
 */
class ScrollTouchListener implements View.OnTouchListener {
    ScrollTouchListener(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    final AnnouncementDialog dialog;
}
