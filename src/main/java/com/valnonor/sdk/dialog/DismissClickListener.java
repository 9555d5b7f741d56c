package com.valnonor.sdk.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

	DismissClickListener(com.valnonor.sdk.dialog.ChangePasswordDialog i) {
			value$ = i;
	}
	final com.valnonor.sdk.dialog.ChangePasswordDialog value$;
	@Override
	public void onClick(View v) {
		value$.dismiss();
	}
	
}
