/*
 * A tap opens the strategy's post page, using the view's context.
 */
package com.valnonor.sdk.ui;

class HomeItemClickListener extends PostClickListener {
    HomeItemClickListener(HomeGongLueView view) {
        super(view.context);
    }
}
