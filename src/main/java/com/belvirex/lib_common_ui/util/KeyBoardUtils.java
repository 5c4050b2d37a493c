/*
 * Shows and hides the soft keyboard and reports whether it is visible. setKeyBoardVisibleListener
 * compares the screen height with the bottom of the window's visible frame on each global layout
 * pass and passes the result to a callback. The show and hide helpers either post a delayed
 * InputMethodManager call on the given view, or act at once on the activity's focused view.
 */
package com.belvirex.lib_common_ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

	/**
	 * keyBoardVisible
	 *
	 * 监听键盘的显示和隐藏 (这个listener不一定返回键盘状态，因为页面还没有初始化时，返回false)
	 */
	public static void setKeyBoardVisibleListener(final Activity activity, final KeyBoardVisibleListener mListener) {
		if(activity == null)
		{
			return;
		}
		//listen keyboard
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Nothing here removes this listener, so it keeps firing for the life of the decor
                // view, and the callback can receive the same value many times in a row.
                int screenHeight = getScreenHeight(activity);
                int windowContentHeight = getWindowContentHeight(activity);
                // Any height between the bottom of the visible frame and the bottom of the
                // screen counts as the keyboard.
                boolean keyBoardShow = screenHeight > windowContentHeight;
                // For example, heightPixels 2400 with a visible bottom of 1500 gives true; when
                // both are 2400 the result is false.
                if (mListener != null) {
                    mListener.isKeyBoardShow(keyBoardShow);
                }
            }
        });
	}

	/**
	 * screenHeight
	 *
	 * 获取屏幕高度
	 *
	 * @param activity
	 * @return
	 */
	private static int getScreenHeight(Context activity)
	{
		int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		return screenHeight;
	}

	/**
	 * windowContentHeight
	 *
	 * 获取窗口可见区域的底部位置
	 *
	 * @param activity
	 * @return
	 */
    private static int getWindowContentHeight(Activity activity){
		if(activity == null)
		{
			return 0;
		}
		Rect r = new Rect();
		// Fills r with the part of the window that system windows such as the keyboard do not
		// cover; only its bottom edge is used.
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int windowContentHeight = r.bottom;
		return windowContentHeight;
	}

	public interface KeyBoardVisibleListener {

        /**
         * isKeyBoardShow
         *
         * 返回键盘状态
         *
         * @param isShow
         */
		void isKeyBoardShow(boolean isShow);
	}

	/**
	 * showInputKeyboard
	 * 显示键盘并获得焦点
	 * @param context
	 * @param view
	 */
	public static void showInputKeyboard(final Context context, final View view){
		if(context == null || view == null){
			return;
		}
		// The view must be an EditText, because the task casts it in order to put the cursor at
		// the end of its text. The task runs 300 ms later on the view's thread, after focus has
		// been requested.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.requestFocus();
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(view, 0);
				((EditText)view).setSelection(((EditText)view).getText().length());
			}
		}, 300);
	}


	public static void hideInputMethodWindow(final Context context,final View mView){
		if(context == null || mView == null){
			return ;
		}
		// Hides the keyboard 100 ms later using the window token of mView; mView does not have to
		// hold focus.
		mView.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
			}
		}, 100);

	}

	public static void hideKeyboard(Activity activity) {
		if (null != activity) {
			try {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(activity.INPUT_METHOD_SERVICE);
				// Does nothing unless the input method is active and some view has focus. Any
				// exception is printed and swallowed.
				if (imm.isActive() && activity.getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(), 0);
				}
			}
			catch (Exception e) {
			    e.printStackTrace();
			}
		}
	}

	public static void showInputKeyboard(Activity activity) {
		if (null != activity) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(activity.INPUT_METHOD_SERVICE);
			// Acts only when the activity has a focused view.
			View focus = activity.getCurrentFocus();
			if (focus != null) {
				imm.showSoftInput(focus, 0);
			}
		}
	}
}
