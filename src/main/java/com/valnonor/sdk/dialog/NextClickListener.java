/*
 * Moves a paged announcement strip forward one page: it increments the dialog's shared
 * currentPage, scrolls the strip to that page's pixel offset and highlights the matching indicator
 * dot; a click on the last page rolls the increment back, so the index stays below the item count.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

import com.valnonor.sdk.util.MResource;

class NextClickListener implements View.OnClickListener {
    final AnnouncementDialog banner;

    NextClickListener(AnnouncementDialog dialog) {
        banner = dialog;
    }

    public void onClick(View v) {
        banner.currentPage = banner.currentPage + 1;
        if (banner.currentPage < banner.pagerAdapter
                .getItems().size()) {
            // The offset is width in dp times page times density, cast down to int; for example
            // 320 dp, page 2 and density 1.5 give 960 px.
            int controlStartX = (int) (banner.itemWidthDp
                    * (float) banner.currentPage
                    * banner.density);
            banner.scrollView
                    .setScrollX(controlStartX);
            for (int i = 0; i < banner.indicatorContainer
                    .getChildCount(); i++) {
                banner.indicatorContainer.getChildAt(i).setBackgroundResource(MResource.getIdByName(banner.getContext(), "drawable", "indicator_bg1"));
            }
            banner.indicatorContainer
                    .getChildAt(banner.currentPage).setBackgroundResource(MResource.getIdByName(banner.getContext(), "drawable", "indicator_bg2"));
        } else {
            banner.currentPage = banner.currentPage - 1;
        }
    }
}
