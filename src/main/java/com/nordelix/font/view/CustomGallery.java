/*
 * Keeps horizontal drags inside this gallery rather than the activity's ViewPager by asking the
 * pager not to intercept at each touch stage.
 */
package com.nordelix.font.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.nordelix.font.ViewPagerActivity;

public class CustomGallery extends Gallery implements
		GestureDetector.OnGestureListener {

	private ViewPager pager;

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Set here because dispatch runs before the intercept and touch handlers, which use this
		// field.
		pager = ViewPagerActivity.viewPager;
		pager.requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		pager.requestDisallowInterceptTouchEvent(true);
		// Claiming moves sends drags to the gallery's own scrolling, while taps still reach child
		// views.
		return ev.getAction() == MotionEvent.ACTION_MOVE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		pager.requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(event);
	}

}
