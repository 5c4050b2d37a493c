/*
 * Shows a three-page swipeable introduction and then routes the user onward. intViews inflates the
 * pages into mViews, which MyPagerAdapter adds and removes by position. MyPageChangeListener
 * reveals mButton only on the last page. There, a tap on the button or the page image goes to a
 * login screen without a token, or to the main screen with one, and finishes this activity.
 */
package com.belvirex.biz_am.launcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_am.R;
import com.belvirex.biz_am.R2;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.router.Router;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R2.id.vp_guide) ViewPager mViewPager;
    @BindView(R2.id.button) Button mButton;
    private ArrayList<View> mViews;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_belvirex_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views must exist by this point, since intViews uses mButton and mViewPager
        // directly.
        intViews();
    }

    private void intViews(){
        // The button stays hidden until onPageSelected reports the last page.
        mButton.setVisibility(View.GONE);
        mViews = new ArrayList<View>();
        // Each layout root must be an ImageView or the cast fails; inflating with a null parent
        // drops the root's layout params, and the adapter attaches each view to the pager itself.
        ImageView views1 = (ImageView) getLayoutInflater().inflate(R.layout.guide_item1, null);
        ImageView views2 = (ImageView) getLayoutInflater().inflate(R.layout.guide_item2, null);
        ImageView views3 = (ImageView) getLayoutInflater().inflate(R.layout.guide_item3, null);
        mViews.add(views1);
        mViews.add(views2);
        mViews.add(views3);
        // 设置滑动适配器
        mViewPager.setAdapter(new MyPagerAdapter());
        //滑动监听器
        mViewPager.addOnPageChangeListener(new MyPageChangeListener());
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Index 2 is the last of the three pages built in intViews. The click is set on the
            // page image and on mButton, and is set again each time the page is selected.
            if(position == 2){
                mButton.setVisibility(View.VISIBLE);
                mViews.get(2).setOnClickListener(new MyClickListener());
                mButton.setOnClickListener(new MyClickListener());
            }else{
                mButton.setVisibility(View.GONE);
            }
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pages are the three prebuilt views, so destroying one only detaches it from the
            // container, and the next instantiateItem attaches it again.
            container.removeView(mViews.get(position));//删除页卡
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) { //这个方法用来实例化页卡
            container.addView(mViews.get(position));//添加页卡
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            return mViews.size();//返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == (object);
        }

    }

    private class MyClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Without a token it goes to one of two login screens, depending on CommonManager's
            // package check; with a token it goes straight to the main screen.
            if (TextUtils.isEmpty(AccountManager.getToken())){
                if (CommonManager.isLenovoApp(getPackageName())){
                    Router.toLenovoLoginActivity(GuideActivity.this);
                }else {
                    Router.toLoginActivity(GuideActivity.this);
                }
            }else {
                Router.toNewMainActivity(GuideActivity.this);

            }
            // Finishing removes the guide, so going back from the next screen does not return
            // here.
            System.gc();
            finish();
        }
    }

}
