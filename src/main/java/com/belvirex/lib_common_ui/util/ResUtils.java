/*
 * Loads strings, arrays, fonts, colors and drawables from resources, and places sized drawables on
 * the sides of a TextView. Overloads without a Context use BasicApplication.getAppContext(). Sized
 * drawables get explicit bounds because setCompoundDrawables draws them at the bounds they carry.
 * Two helpers read state-dependent colors and drawables back out of a ColorStateList or a
 * StateListDrawable.
 */
package com.belvirex.lib_common_ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belvirex.basic.app.BasicApplication;

import java.lang.reflect.Method;

/**
 * 资源操作工具类
 */
public class ResUtils {
    private static final String TAG = "ResUtils";

    /**
     * Formats using the application context. A call that passes no format args picks the plain
     * getString(int) overload instead of this one.
     */
    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getString(BasicApplication.getAppContext(), resId, formatArgs);
    }

    public static String getString(@StringRes int resId){
        return getString(BasicApplication.getAppContext(), resId);
    }

    public static String getString(Context context, @StringRes int resId, Object... formatArgs) {
        // Looks up the raw pattern, then formats it with String.format in the default locale. For
        // example, the pattern "%d files" with 3 gives "3 files"; extra args that have no
        // placeholder are ignored.
        String resStr = getString(context, resId);
        return String.format(resStr, formatArgs);
    }

    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }

    public static String[] getStringArray(@ArrayRes int resId) {
        return getStringArray(BasicApplication.getAppContext(), resId);
    }

    public static String[] getStringArray(Context context, @ArrayRes int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static Typeface getFont(@FontRes int resId) {
        return getFont(BasicApplication.getAppContext(), resId);
    }

    public static Typeface getFont(Context context, @FontRes int resId) {
        return ResourcesCompat.getFont(context, resId);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return getDrawable(BasicApplication.getAppContext(), resId);
    }

    /**
     * 通过资源id为drawable着色
     *
     * @param drawable
     * @param colorId
     * @return Drawable
     */
    public static Drawable tintDrawable(Drawable drawable, @ColorRes int colorId) {
        // ColorStateList.valueOf gives one color for every state, unlike tintListDrawable, which
        // keeps the resource's per-state colors.
        return tintDrawable(drawable, ColorStateList.valueOf(getColor(colorId)));
    }

    /**
     * 通过资源id为drawable着色
     *
     * @param drawable
     * @param colorId
     * @return Drawable
     */
    public static Drawable tintListDrawable(Drawable drawable, @ColorRes int colorId) {
        return tintDrawable(drawable, getColorStateList(colorId));
    }

    private static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Callers must use the returned wrapper, because the tint is set on it and not necessarily
        // on the drawable passed in.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    public static @ColorInt
    int getColor(Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static @ColorInt
    int getColor(@ColorRes int colorId) {
        return getColor(BasicApplication.getAppContext(), colorId);
    }

    public static ColorStateList getColorStateList(Context context, @ColorRes int colorId) {
        return ContextCompat.getColorStateList(context, colorId);
    }

    public static ColorStateList getColorStateList(@ColorRes int colorId) {
        return getColorStateList(BasicApplication.getAppContext(), colorId);
    }

    /**
     * 获取指定宽高的 Drawable
     *
     * @param context
     * @param resId
     * @param width
     * @param height
     * @return
     */
    public static Drawable getDrawable(Context context, @DrawableRes int resId, int width, int height) {
        // A null lookup result is returned as it is, with no bounds set.
        Drawable drawable = getDrawable(context, resId);
        if (drawable != null) {
            // Bounds are needed because setCompoundDrawables draws at exactly this size; for
            // example, width 24 and height 24 draw a 24 by 24 pixel icon.
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }

    /**
     * 设置  Drawable Left
     * @param context
     * @param textView
     * @param resId
     * @param width
     * @param height
     */
    public static void setCompoundDrawableLeft(Context context, TextView textView, @DrawableRes int resId, int width, int height) {
        // getCompoundDrawables returns left, top, right and bottom in that order; the other three
        // sides are put back unchanged.
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable left = ResUtils.getDrawable(context, resId, width, height);
        textView.setCompoundDrawables(left, drawables[1], drawables[2], drawables[3]);
    }

    /**
     *  设置  Drawable Left
     * @param context
     * @param textView
     * @param left
     * @param width
     * @param height
     */
    public static void setCompoundDrawableLeft(Context context, TextView textView, Drawable left, int width, int height) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // Passing null clears the left side instead of sizing it.
        if (left != null) {
            left.setBounds(0, 0, width, height);
        }
        textView.setCompoundDrawables(left, drawables[1], drawables[2], drawables[3]);
    }

    /**
     *  设置  Drawable Right
     * @param context
     * @param textView
     * @param resId
     * @param width
     * @param height
     */
    public static void setCompoundDrawableRight(Context context, TextView textView, @DrawableRes int resId, int width, int height) {
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable right = ResUtils.getDrawable(context, resId, width, height);
        textView.setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    /**
     * 设置  Drawable Right
     * @param context
     * @param textView
     * @param right
     * @param width
     * @param height
     */
    public static void setCompoundDrawableRight(Context context, TextView textView, Drawable right, int width, int height) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // A null argument clears the right side. A non-null drawable is resized in place, which
        // affects anything else that holds the same instance.
        if (right != null) {
            right.setBounds(0, 0, width, height);
        }
        textView.setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    /**
     * 设置  Drawable Top
     * @param context
     * @param textView
     * @param resId
     * @param width
     * @param height
     */
    public static void setCompoundDrawableTop(Context context, TextView textView, int resId, int width, int height) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // Only the top slot changes; if the lookup yields null, the top side is cleared.
        textView.setCompoundDrawables(drawables[0], ResUtils.getDrawable(context, resId, width, height), drawables[2], drawables[3]);
    }

    /**
     * 设置  Drawable Bottom
     * @param context
     * @param textView
     * @param resId
     * @param width
     * @param height
     */
    public static void setCompoundDrawableBottom(Context context, TextView textView, @DrawableRes int resId, int width, int height) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // Same pattern for the bottom slot, index 3.
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], ResUtils.getDrawable(context, resId, width, height));
    }

    /**
     * 解析一个selected颜色。
     *
     * @param colorStateList
     * @return
     */
    public static int getSelectedColor(ColorStateList colorStateList) {
        // Tries selected, then pressed, then checked, and returns the first color that differs
        // from the default. For example, with items {pressed: red} and a default gray, the
        // selected lookup falls back to gray, so the pressed lookup returns red.
        if (colorStateList != null) {
            int defaultColor = colorStateList.getDefaultColor();
            int tempColor = colorStateList.getColorForState(new int[]{android.R.attr.state_selected}, defaultColor);
            if (tempColor == defaultColor) {
                tempColor = colorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, tempColor);
            }
            if (tempColor == defaultColor) {
                tempColor = colorStateList.getColorForState(new int[]{android.R.attr.state_checked}, tempColor);
            }
            return tempColor;
        }
        // A null list yields 0, the fully transparent color int.
        return 0;
    }

    /**
     *在View.setBackground(Drawable d)方法的drawable是一个StateListDrawable的情况下，解析StateListDrawable的的Drawable
     * @param stateListDrawable
     * @return
     */
    public static Drawable[] getListDrawable(StateListDrawable stateListDrawable) {
        // Slot 0 holds the disabled or stateless drawable, slot 1 the enabled one, and slot 2 the
        // selected, pressed or checked one; slots with no match stay null.
        Drawable[] listDrawable = new Drawable[3];

        try {
            // Reads the state entries through reflection by method name. If any lookup or call
            // throws, the error is printed and the slots filled so far are returned.
            Method method1 = StateListDrawable.class.getDeclaredMethod("getStateCount");
            Method method2 = StateListDrawable.class.getDeclaredMethod("getStateSet", int.class);
            Method method3 = StateListDrawable.class.getDeclaredMethod("getStateDrawable", int.class);

            int count = (int) method1.invoke(stateListDrawable);
            for (int i = 0; i < count; i++) {
                int[] ints = (int[]) method2.invoke(stateListDrawable, i);
                // An entry with an empty state set is the fallback item and goes into slot 0.
                if (ints == null || ints.length == 0) {
                    listDrawable[0] = (Drawable) method3.invoke(stateListDrawable, i);
                } else {
                    // Entries are read in order, and each match overwrites its slot, so the last
                    // matching entry wins. For example, a later stateless item replaces an earlier
                    // disabled one in slot 0.
                    for (int j = 0; j < ints.length; j++) {
                        int stateSet = ints[j];
                        // A negated attribute id means the entry requires that state to be absent,
                        // here meaning not enabled.
                        if (stateSet == -android.R.attr.state_enabled) {
                            listDrawable[0] = (Drawable) method3.invoke(stateListDrawable, i);
                        } else if (stateSet == android.R.attr.state_enabled) {
                            listDrawable[1] = (Drawable) method3.invoke(stateListDrawable, i);
                        } else if (stateSet == android.R.attr.state_selected || stateSet == android.R.attr.state_pressed || stateSet == android.R.attr.state_checked) {
                            listDrawable[2] = (Drawable) method3.invoke(stateListDrawable, i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listDrawable;
    }

}
