/*
 * Moves the announcement strip back one page, scrolling to the new offset and re-highlighting the
 * indicators; on page 0 it does nothing, so the shared index never goes negative.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

import com.valnonor.sdk.util.MResource;

class PrevClickListener implements View.OnClickListener {
    final AnnouncementDialog banner;

    PrevClickListener(AnnouncementDialog dialog) {
        banner = dialog;
    }

    public void onClick(View v) {
        if (banner.currentPage != 0) {
            banner.currentPage = banner.currentPage - 1;
            int controlStartX = (int) (banner.itemWidthDp
                    * (float) banner.currentPage
                    * banner.density);
            banner.scrollView.setScrollX(controlStartX);
            // Every dot is reset to the plain background first, so only the current page's dot
            // ends up highlighted.
            for (int i = 0; i < banner.indicatorContainer.getChildCount(); i++) {
                banner.indicatorContainer.getChildAt(i)
                        .setBackgroundResource(MResource.getIdByName(banner.getContext(), "drawable", "indicator_bg1"));
            }
            banner.indicatorContainer
                    .getChildAt(banner.currentPage)
                    .setBackgroundResource(MResource.getIdByName(banner.getContext(), "drawable", "indicator_bg2"));
        }
    }
}
