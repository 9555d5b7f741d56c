/*
 * Shows notice pages side by side in a horizontal scroller, with a row of small dot indicators,
 * sized for landscape or portrait. The constructor only stores the activity and the notices.
 * onCreate builds every view: it picks a layout and window size from the orientation flag, gives
 * the close, next, previous and close-notice controls listener objects that hold this dialog, then
 * adds one page and one dot for each view NoticePagerAdapter supplies. currentPage starts at 0,
 * matching the first dot getting the distinct drawable.
 */
package com.valnonor.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.adapter.NoticePagerAdapter;
import com.valnonor.sdk.util.MResource;

import java.util.List;

public class AnnouncementDialog extends AlertDialog {

    private List<String> notices;
    LinearLayout indicatorContainer;
    HorizontalScrollView scrollView;
    ImageView closeImage;
    /**
     * Screen density, read in onCreate and used to turn dp sizes into pixels.
     */
    float density;
    Activity activity;

    public AnnouncementDialog(Activity activity, List<String> notices) {
        super(activity, MResource.getIdByName(activity, "style", "MyDialog"));
        this.notices = notices;
        this.activity = activity;
    }

    NoticePagerAdapter pagerAdapter;
    int currentPage = 0;
    /**
     * Page width in dp for the current orientation, set in onCreate before the pages are sized.
     */
    int itemWidthDp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Example: at density 2.0 the landscape width of 460 dp becomes 920 px.
        density = activity.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();

        if(ValnonorSDKAppService.landscape){
            setContentView(MResource.getIdByName(getContext(), "layout", "valnonor_announcement"));
            // Landscape: a window 460 dp wide that fills the screen height.
            lp.width = (int) (460 * density);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            itemWidthDp = 460;
            // This one device model string gets 50 dp of top padding; every other device gets 10
            // dp at top and bottom.
            if(Build.MODEL.equals("ELS-AN10")){
                getWindow().getDecorView().setPadding(0, (int) (50 * density), 0, 0);
            }
            else{
                getWindow().getDecorView().setPadding(0, (int) (10 * density), 0, (int) (10 * density));
            }
        }else{
            // Portrait: a fixed window of 330 by 460 dp with no padding.
            setContentView(MResource.getIdByName(getContext(), "layout", "valnonor_announcement_pr"));
            itemWidthDp = 330;
            lp.width = (int) (330 * density);
            lp.height = (int) (460 * density);
            getWindow().getDecorView().setPadding(0,0,0,0);
        }

        // The edited attributes take effect only once they are set back on the window.
        this.getWindow().setAttributes(lp);

        closeImage = (ImageView) findViewById(MResource.getIdByName(getContext(), "id", "valnonor_dialog_close"));
        closeImage.setOnClickListener(new CloseIconClickListener(this));
        findViewById(MResource.getIdByName(getContext(), "id", "close")).setOnClickListener(new CloseButtonClickListener(this));


        scrollView = (HorizontalScrollView) findViewById(MResource.getIdByName(activity, "id", "scrollview"));
        scrollView.setOnTouchListener(new ScrollTouchListener(this));

        itemContainer = (LinearLayout) findViewById(MResource.getIdByName(getContext(), "id", "lin_container"));
        indicatorContainer = (LinearLayout) findViewById(MResource.getIdByName(getContext(), "id", "lin_indicator"));
        // Clips the drawing of the notice area to its outline shape.
        findViewById(MResource.getIdByName(getContext(), "id", "valnonor_note_rl")).setClipToOutline(true);
        findViewById(MResource.getIdByName(getContext(), "id", "next_page")).setOnClickListener(new NextClickListener(this));
        findViewById(MResource.getIdByName(getContext(), "id", "last_page")).setOnClickListener(new PrevClickListener(this));
        findViewById(MResource.getIdByName(getContext(), "id", "close_notice")).setOnClickListener(new CloseNoticeClickListener(this));
        pagerAdapter = new NoticePagerAdapter(activity, notices);


        // Each page gets exactly the window's width in dp (460 or 330) and full height, so every
        // page is as wide as the dialog.
        for (int i = 0; i < pagerAdapter.getViews().size(); i++) {
            View aLayout = pagerAdapter.getViews().get(i);
            // The page is added before its layout params are read, so the params the cast needs
            // come from this LinearLayout.
            itemContainer.addView(aLayout);

            LinearLayout.LayoutParams lparam = (LinearLayout.LayoutParams) aLayout.getLayoutParams();
            lparam.width = (int) (itemWidthDp * density);
            lparam.height = WindowManager.LayoutParams.MATCH_PARENT;
            aLayout.setLayoutParams(lparam);

            View indicator = new View(getContext());
            // A new View has no layout params until it is added; addView gives it LinearLayout
            // params, which makes the cast below work.
            indicatorContainer.addView(indicator);

            LinearLayout.LayoutParams lparam2 = (LinearLayout.LayoutParams) indicator.getLayoutParams();
            // Each dot is 7 dp square with a 5 dp gap to its right; at density 3.0 that is 21 px
            // with a 15 px gap.
            lparam2.height = (int) (7 * density);
            lparam2.width = (int) (7 * density);
            lparam2.rightMargin = (int) (5 * density);
            indicator.setLayoutParams(lparam2);

            // Only the first dot gets indicator_bg2, matching currentPage 0; every other dot uses
            // indicator_bg1.
            if (i == 0) {
                indicator.setBackgroundResource(MResource.getIdByName(getContext(), "drawable", "indicator_bg2"));
            }
            else {
                indicator.setBackgroundResource(MResource.getIdByName(getContext(), "drawable", "indicator_bg1"));
            }
        }

        this.setOnDismissListener(new AnnouncementDismissListener(this));
    }

    /**
     * Page container, assigned in onCreate before any page is added.
     */
    private LinearLayout itemContainer;
}
