/*
 * WebView that calls a DisplayFinish callback after every draw pass, not just the first, so
 * callers can react each time content is rendered; setDf installs the callback that onDraw invokes
 * after the base class draws.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

	DisplayFinish df;
	
	public void setDf(DisplayFinish df){
		this.df = df;
	}
	
	public MyWebView(Context context) {
		super(context);
		
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		df.After();
	}

	public interface DisplayFinish{
		void After();
	}
}
