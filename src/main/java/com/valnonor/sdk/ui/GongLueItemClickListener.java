/*
 * A tap opens the item's post page, using the view's context.
 */
package com.valnonor.sdk.ui;

class GongLueItemClickListener extends PostClickListener {
    GongLueItemClickListener(GongLueView view) {
        super(view.context);
    }
}
