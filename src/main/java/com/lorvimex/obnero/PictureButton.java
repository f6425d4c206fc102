package com.lorvimex.obnero;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView used as a button: it is clickable and focusable, and its picture dims while it is
 * pressed. Callers swap the picture themselves for the enabled and disabled looks.
 */
public class PictureButton extends ImageView {

	public PictureButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setFocusable(true);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		setImageAlpha(isPressed() ? 160 : 255);
	}
}
