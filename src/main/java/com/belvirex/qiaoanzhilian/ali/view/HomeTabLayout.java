/*
 * Bottom bar of three tabs (home, algo, mine) inflated from a layout. Each tab's click listener is
 * the one place that changes currentPosition, restyles all three tabs and notifies the listener;
 * setCurrentPosition and init select tabs by calling those listeners, so touch and code share one
 * path and reselecting the current tab does nothing. The algo tab starts fully transparent, and
 * updateTabLayout fades it in or out while sliding the bottom row by its width. setUnChooseColor
 * restyles as if home were selected, whatever the current position.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class HomeTabLayout extends RelativeLayout {

    /**
     * Positions are consecutive from 0: home 0, algo 1, mine 2, and setCurrentPosition switches on
     * these values.
     */
    public static final int POSITION_HOME= 0;
    public static final int POSITION_ALGO= POSITION_HOME+1;
    public static final int POSITION_MINE= POSITION_ALGO+1;

    private final Context context;
    /**
     * -1 means nothing is selected yet, so the home click fired in init passes its inequality
     * check.
     */
    private int currentPosition = -1;

    private View ll_bottom;

    private View tab_home;
    private View tab_algo;
    private View tab_mine;

    private View indicator_home;
    private View indicator_algo;
    private View indicator_mine;

    private TextView tv_home;
    private TextView tv_algo;
    private TextView tv_mine;

    /**
     * ARGB hex string in the form Color.parseColor accepts; the leading byte is alpha, so
     * unselected labels are drawn partly transparent.
     */
    private String unChooseColor = "#96FFFFFF";

    /**
     * Chains to the three-argument constructor with null attributes and a default style of 0.
     */
    public HomeTabLayout(Context context) {
        this(context, null);
    }

    public HomeTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout into this RelativeLayout, so view
        // and this are the same container.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_layout_view, this);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        tab_home = view.findViewById(R.id.tab_home);
        tab_algo = view.findViewById(R.id.tab_algo);
        tab_mine = view.findViewById(R.id.tab_mine);
        indicator_home = view.findViewById(R.id.indicator_home);
        indicator_algo = view.findViewById(R.id.indicator_algo);
        indicator_mine = view.findViewById(R.id.indicator_mine);
        tv_home = view.findViewById(R.id.tv_home);
        tv_algo = view.findViewById(R.id.tv_algo);
        tv_mine = view.findViewById(R.id.tv_mine);

        // The algo tab is hidden only by alpha; it stays laid out and keeps its click listener.
        tab_algo.setAlpha(0);

        tab_home.setOnClickListener(v->{
            // The new position is stored before restyling and before the callback, so a listener
            // that calls getCurrentPosition sees the new value.
            if (currentPosition != POSITION_HOME) {
                currentPosition = POSITION_HOME;
                updateHomeTab(true);
                updateAlgoTab(false);
                updateMineTab(false);

                if (onTabSelectedChangeListener != null)onTabSelectedChangeListener.onTabSelectedChange(POSITION_HOME);
            }
        });

        tab_algo.setOnClickListener(v->{
            if (currentPosition != POSITION_ALGO){
                currentPosition = POSITION_ALGO;
                updateHomeTab(false);
                updateAlgoTab(true);
                updateMineTab(false);

                if (onTabSelectedChangeListener != null)onTabSelectedChangeListener.onTabSelectedChange(POSITION_ALGO);
            }
        });

        tab_mine.setOnClickListener(v->{
            if (currentPosition != POSITION_MINE){
                currentPosition = POSITION_MINE;
                updateHomeTab(false);
                updateAlgoTab(false);
                updateMineTab(true);

                if (onTabSelectedChangeListener != null)onTabSelectedChangeListener.onTabSelectedChange(POSITION_MINE);
            }
        });

        // Selects home during construction; the listener cannot be registered yet, so no callback
        // fires for this first selection.
        tab_home.callOnClick();
    }

    //更新选中 防止重复点击
    public void setCurrentPosition(int position) {
        // Returns at once when the position already matches; values outside 0 to 2 match no case
        // and are ignored.
        if (currentPosition == position)return;

        switch (position){
            case POSITION_HOME:
                tab_home.callOnClick();
                break;
            case POSITION_ALGO:
                tab_algo.callOnClick();
                break;
            case POSITION_MINE:
                tab_mine.callOnClick();
                break;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    //算法tab显示/隐藏  //true 是显示 false是隐藏
    public void updateTabLayout(boolean isShow){
        ObjectAnimator leftAnim;
        ObjectAnimator rightAnim;

        if (isShow) {
            // Uses tab_algo's measured width, so a call before layout slides by 0. With a width of
            // 120 px, showing moves ll_bottom from 0 to 120 while alpha goes from 0 to 1 over 500
            // ms, and hiding runs the reverse.
            leftAnim = ObjectAnimator.ofFloat(ll_bottom, "translationX", 0f, tab_algo.getWidth());
            rightAnim = ObjectAnimator.ofFloat(tab_algo, "alpha", 0f, 1f);
        } else {
            leftAnim = ObjectAnimator.ofFloat(ll_bottom, "translationX", tab_algo.getWidth(), 0f);
            rightAnim = ObjectAnimator.ofFloat(tab_algo, "alpha", 1f, 0f);
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.playTogether(leftAnim, rightAnim);
        animSet.start();
    }

    private void updateHomeTab(boolean isSelected){
        // Selected is 22 sp bold white with the indicator visible; unselected is 18 sp normal in
        // unChooseColor with the indicator INVISIBLE, so it keeps its space and the layout does
        // not shift.
        if (isSelected){
            tv_home.setTextSize(22);
            tv_home.setTextColor(Color.parseColor("#FFFFFF"));
            tv_home.setTypeface(Typeface.DEFAULT_BOLD);
            indicator_home.setVisibility(VISIBLE);
        }else {
            tv_home.setTextSize(18);
            tv_home.setTextColor(Color.parseColor(unChooseColor));
            tv_home.setTypeface(Typeface.DEFAULT);
            indicator_home.setVisibility(INVISIBLE);
        }
    }

    private void updateAlgoTab(boolean isSelected){
        // Same styling scheme as the home tab, applied to the algo tab's label and indicator.
        if (isSelected){
            tv_algo.setTextSize(22);
            tv_algo.setTextColor(Color.parseColor("#FFFFFF"));
            tv_algo.setTypeface(Typeface.DEFAULT_BOLD);
            indicator_algo.setVisibility(VISIBLE);
        }else {
            tv_algo.setTextSize(18);
            tv_algo.setTextColor(Color.parseColor(unChooseColor));
            tv_algo.setTypeface(Typeface.DEFAULT);
            indicator_algo.setVisibility(INVISIBLE);
        }
    }

    private void updateMineTab(boolean isSelected){
        // Same styling scheme as the home tab, applied to the mine tab's label and indicator.
        if (isSelected){
            tv_mine.setTextSize(22);
            tv_mine.setTextColor(Color.parseColor("#FFFFFF"));
            tv_mine.setTypeface(Typeface.DEFAULT_BOLD);
            indicator_mine.setVisibility(VISIBLE);
        }else {
            tv_mine.setTextSize(18);
            tv_mine.setTextColor(Color.parseColor(unChooseColor));
            tv_mine.setTypeface(Typeface.DEFAULT);
            indicator_mine.setVisibility(INVISIBLE);
        }
    }

    public void setUnChooseColor(String unChooseColor){
        // The new colour is applied by restyling with home as selected; currentPosition and the
        // listener are left untouched.
        this.unChooseColor = unChooseColor;
        updateHomeTab(true);
        updateAlgoTab(false);
        updateMineTab(false);
    }

    /**
     * Registered after construction, so it only hears about selections made after it is set.
     */
    private OnTabSelectedChangeListener onTabSelectedChangeListener;

    public void setOnTabSelectedChangeListener(OnTabSelectedChangeListener onTabSelectedChangeListener) {
        this.onTabSelectedChangeListener = onTabSelectedChangeListener;
    }

    public interface OnTabSelectedChangeListener{
        void onTabSelectedChange(int position);
    }
}
