/*
 * Fetches the main-panel summary through ApiClient. When the status field equals "1", it stores
 * the response in panel.mainResult and updates nickname, badges, rebate text, card and coupon
 * counts, avatar, balance, verification state and post description. Red-dot badges are looked up
 * by name in MainPanel's static rootView, so that view must exist before the UI step runs. An
 * exception during the fetch yields null, which leaves the panel untouched, as do a missing
 * context or any status other than "1".
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.ImageLoader;
import com.valnonor.sdk.util.MResource;

/**
 * Loads the main-panel summary off the UI thread and fills the panel's views with it.
 */
class UserInfoLoadTask
    extends AsyncTask<Void, Void, MainfragmentResult> {
    final MainPanel panel;

    UserInfoLoadTask(MainPanel panel) {
        this.panel = panel;
    }

    protected MainfragmentResult loadUserInfo(Void... params)
    {
        try
        {
            return ApiClient.getInstance(panel.context).getMainInfo();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }

    protected void applyUserInfo(MainfragmentResult result)
    {
        super.onPostExecute(result);
        // Any status other than "1", or a null status, skips every update below.
        if (panel.context != null && result != null && result.getA() != null && result.getA().equals("1"))
        {
            // Stored first because later lines read panel.mainResult rather than result; both
            // point to the same object.
            panel.mainResult = result;
            panel.nicknameView.setText("\u73A9\u5BB6" + result.getC().getUinfo().getNicename());
            // These two red marks are only ever made visible here, never hidden, so once shown
            // they stay until the view is rebuilt.
            if (result.getC().getUinfo().getSupermember().equals("0"))
            {
                MainPanel.rootView.findViewById(MResource.getIdByName(panel.context, "id", "vip_red")).setVisibility(View.VISIBLE);
            }
            if (result.getC().getUinfo().getMonthcard() == 0)
            {
                MainPanel.rootView.findViewById(MResource.getIdByName(panel.context, "id", "card_red")).setVisibility(View.VISIBLE);
            }
            // The unread count arrives as a string and is parsed, so "3" shows the message dot and
            // "0" hides it.
            if (Integer.parseInt(result.getC().getUinfo().getWeidu()) > 0)
            {
                MainPanel.rootView.findViewById(MResource.getIdByName(panel.context, "id", "message_red")).setVisibility(View.VISIBLE);
            } else
            {
                MainPanel.rootView.findViewById(MResource.getIdByName(panel.context, "id", "message_red")).setVisibility(View.GONE);
            }
            // A value of 0 hides the whole rebate section. The label below uses one text for
            // exactly 1 and the other for any other value, including 0.
            if (result.getC().getGinfo().getFanli_auto() == 0)
            {
                MainPanel.rootView.findViewById(MResource.getIdByName(panel.context, "id", "fanli_lin")).setVisibility(View.GONE);
            }
            if (result.getC().getGinfo().getFanli_auto() == 1)
            {
                panel.fanliModeView.setText("\u81EA\u52A8\u8FD4\u5229");
            } else
            {
                panel.fanliModeView.setText("\u7533\u8BF7\u8FD4\u5229");
            }
            // Each count is shown only when nonzero, so a card count of 2 shows "2" and a count of
            // 0 hides the view.
            if (result.getC().getGinfo().getCard() != 0)
            {
                panel.cardCountView.setText(String.valueOf(result.getC().getGinfo().getCard()));
                panel.cardCountView.setVisibility(View.VISIBLE);
            } else
            {
                panel.cardCountView.setVisibility(View.GONE);
            }
            if (result.getC().getGinfo().getCoupon() != 0)
            {
                panel.couponCountView.setText(String.valueOf(result.getC().getGinfo().getCoupon()));
                panel.couponCountView.setVisibility(View.VISIBLE);
            } else
            {
                panel.couponCountView.setVisibility(View.GONE);
            }
            // The avatar is fetched only for a non-null, non-empty address; otherwise the view
            // keeps its current image.
            if (panel.mainResult.getC().getUinfo().getAvatar() != null && !panel.mainResult.getC().getUinfo().getAvatar().equals(""))
            {
                ImageLoader.loadImage(panel.mainResult.getC().getUinfo().getAvatar(), panel.avatarView, 1);
            }
            if (panel.mainResult.getC().getPost().getCount() > 0)
            {
                MainPanel.rootView.findViewById(MResource.getIdByName(panel.context, "id", "red_point2")).setVisibility(View.VISIBLE);
            } else
            {
                MainPanel.rootView.findViewById(MResource.getIdByName(panel.context, "id", "red_point2")).setVisibility(View.GONE);
            }
            panel.moneyView.setText("\u5E73\u53F0\u5E01 \uFF1A" + panel.mainResult.getC().getUinfo().getMoney() + "\u4E2A");
            panel.fanliView.setText(result.getC().getGinfo().getFanli());
            // The "more" view is hidden when the rebate text takes fewer than five lines.
            if (panel.fanliView.getLineCount() < 5)
            {
                panel.fanliMoreView.setVisibility(View.GONE);
            }
            // Only the verified state is ever set here. The static MainPanel.identityVerified flag
            // becomes true and is never reset to false by this task.
            if (panel.mainResult.getC().getUinfo().getId_card() != null && panel.mainResult.getC().getUinfo().getId_card().equals("1"))
            {
                panel.authImageView.setImageResource(MResource.getIdByName(panel.context, "drawable", "main_authentication_img2"));
                MainPanel.identityVerified = true;
                panel.authStateView.setText("\u5DF2\u7ED1\u5B9A");
            }
            // True only when the mobile field is exactly "1"; any other string counts as not
            // bound.
            panel.mobileBound = panel.mainResult.getC().getUinfo().getMobile().equals("1");
            panel.postDescView.setText(panel.mainResult.getC().getPost().getT_desc());
        }
    }

    /**
     * Loads off the UI thread and fills the panel back on it.
     */
    @Override
    protected MainfragmentResult doInBackground(Void... params) {
        return loadUserInfo(params);
    }

    @Override
    protected void onPostExecute(MainfragmentResult result) {
        applyUserInfo(result);
    }
}
