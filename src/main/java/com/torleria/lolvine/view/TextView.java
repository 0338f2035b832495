package com.torleria.lolvine.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's TextView, as its layouts name it.
 */
public class TextView extends android.widget.TextView {

	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
