/*
 * Closes its ChangePasswordDialog when the view it is attached to, the cancel button, is clicked.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

	DismissClickListener(ChangePasswordDialog dialog) {
		this.dialog = dialog;
	}
	final ChangePasswordDialog dialog;
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
