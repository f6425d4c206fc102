package com.lorvimex.obnero;

import android.content.DialogInterface;

/*
 * Clears the date of birth field and resets the picker's flag.
 */
class ClearDateListener implements DialogInterface.OnClickListener {
	final WishList.DatePickerFragment datePickerFragment;

	ClearDateListener(WishList.DatePickerFragment fr) {
		datePickerFragment = fr;
	}

	/**
	 * The static WishList.editDOB field and the fragment's flag are both reset before the dialog
	 * closes.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		WishList.editDOB.setText("");
		datePickerFragment.flag=0;
		dialog.dismiss();
	}
}
