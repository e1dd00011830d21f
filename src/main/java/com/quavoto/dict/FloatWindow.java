/*
 * Shows an overlay view through static state. show stores the view and the window manager and adds
 * the view; hide removes the stored view and clears both fields. hide does nothing until show has
 * run.
 */
package com.quavoto.dict;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class FloatWindow
{
	public static String text= null;
	public static WindowManager windowManager = null;
	private static WindowManager.LayoutParams layoutParams = null;
	private static View floatingView;
	
	public static void hide()
	{
		if (floatingView != null)
		{
			windowManager.removeView(floatingView);
			floatingView = null;
			windowManager = null;
		}
	}
	
	public static void show(View view,Context context,int width,int height,int x,int y)
	{
		floatingView = view;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);			
		layoutParams = new WindowManager.LayoutParams();
		
		// A system-level window type, so the view sits over other apps' windows. It takes no
		// focus, and touches outside its bounds go to the windows beneath.
		layoutParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
		layoutParams.format = PixelFormat.RGBA_8888;
		
		layoutParams.flags = 
		                  LayoutParams.FLAG_NOT_FOCUSABLE | 	
			              LayoutParams.FLAG_NOT_TOUCH_MODAL | 	
			              LayoutParams.FLAG_LAYOUT_IN_SCREEN | 
			              LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

		layoutParams.x = x;
		layoutParams.y = y;
		layoutParams.width = width;
		layoutParams.height = height;

		windowManager.addView(floatingView, layoutParams);
	}

}
