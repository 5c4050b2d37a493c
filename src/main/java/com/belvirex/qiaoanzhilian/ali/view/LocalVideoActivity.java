/*
 * Screen with two pages in a ViewPager2: a LocalVideoFragment at index 0 (the downloaded list) and
 * a VideoDownloadFragment at index 1 (the downloading list), with custom tab views linked by
 * TabLayoutMediator. The title bar switches between a normal mode (back, title, tabs) and an edit
 * mode (cancel, select-all toggles, swiping disabled), and each switch is passed to the current
 * page if it implements EditModeChangeListener. Whether the edit icon shows comes from the
 * downloaded page's data on page changes and when leaving edit mode, and enableEdit can override
 * it. An intent extra chooses the opening page.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.adapter.LocalVideoActivityAdapter;
import com.belvirex.qiaoanzhilian.ali.view.fragment.LocalVideoFragment;
import com.belvirex.qiaoanzhilian.ali.view.fragment.VideoDownloadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 录像文件管理页
 */
public class LocalVideoActivity extends BaseActivity{
    private static final String TAG ="LocalVideoFragment";
    /**
     * These fields are assigned by LocalVideoActivity_ViewBinding, so they are left non-private
     * and their ids must match that class.
     */
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.img_cancel)
    public ImageView img_cancel;
    @BindView(R.id.function_iv)
    public ImageView function_iv;
    @BindView(R.id.tv_cancel_all)
    public TextView tvCancelAll;
    @BindView(R.id.all_true)
    public TextView all_true;
    @BindView(R.id.all_false)
    public TextView all_false;
    @BindView(R.id.return_back)
    public ImageView return_back;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager2 viewPager2;

    @BindView(R.id.view_space)
    View mViewEditSpace;

    private LocalVideoActivityAdapter adapter;

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles are indexed by page position, so their order must match the fragments list.
     */
    private final int[] titleRes = new int[]{R.string.downloaded,R.string.downloading};

    //跳转到下载页面
    public static final String TO_LOADING_PAGE = "to_loading_page";
    //页面跳转标识key
    public static final String PAGE_KEY = "page_key";

    /**
     * Stays null when there is no intent or no extra, and the screen then opens on page 0.
     */
    private String pageKey;

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            pageKey = intent.getStringExtra(PAGE_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound by
        // the time it returns.
        function_iv.setVisibility(View.GONE);
        tvCancelAll.setVisibility(View.GONE);
        titleTv.setText(R.string.local_files);
        parseIntent();
        // Each page reuses an instance of its type that the fragment manager already holds, and
        // uses the new one otherwise; the add order fixes the page indices at 0 and 1.
        fragments.add(findRestored(LocalVideoFragment.class, new LocalVideoFragment()));
        fragments.add(findRestored(VideoDownloadFragment.class, new VideoDownloadFragment()));
        adapter = new LocalVideoActivityAdapter(getSupportFragmentManager(),getLifecycle(),fragments);
        viewPager2.setAdapter(adapter);

        // Only tabs with a custom view are restyled, and onConfigureTab gives every tab one;
        // selected labels are 16 sp bold, unselected ones 13 sp normal in a lighter colour.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_tab);
                    tabTextView.setTextColor(ContextCompat.getColor(LocalVideoActivity.this, R.color.color_101010));
                    tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    tabTextView.setTextSize(16f); // 设置选中状态的文本大小
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_tab);
                    tabTextView.setTextColor(ContextCompat.getColor(LocalVideoActivity.this, R.color.color_999999));
                    tabTextView.setTypeface(Typeface.DEFAULT);
                    tabTextView.setTextSize(13f); // 设置未选中状态的文本大小
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // On page 0 the edit icon follows whether the downloaded page has data; any other
                // page hides it.
                if (position == 0) {
                    tvCancelAll.setVisibility(View.GONE);
                    // The cast holds because findRestored only returns a LocalVideoFragment for
                    // index 0, whether restored or new.
                    LocalVideoFragment localVideoFragment = (LocalVideoFragment) fragments.get(0);
                    if (localVideoFragment.isDataEmpty()) {
                        function_iv.setVisibility(View.GONE);
                    } else {
                        function_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    function_iv.setVisibility(View.GONE);
                }
            }
        });


        //关联TabLayout和ViewPager2
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets a freshly inflated item view whose tv_tab shows
                // titleRes[position], so titleRes must have an entry for every page the adapter
                // reports.
                View inflate = View.inflate(LocalVideoActivity.this, R.layout.tablayout_item_local_video, null);
                TextView textView = inflate.findViewById(R.id.tv_tab);
                textView.setText(titleRes[position]);
                tab.setCustomView(inflate);
            }
        }).attach();


        // The opening page is set after the tab and page callbacks are registered, so they can
        // react to it.
        if (TO_LOADING_PAGE.equals(pageKey)) {
            viewPager2.setCurrentItem(1);
        } else {
            viewPager2.setCurrentItem(0);
        }
        setActionBarClick();
    }

    private Fragment findRestored(Class<? extends Fragment> type, Fragment fallback) {
        // Scans the fragments the manager holds and returns the first instance of the type; if
        // there are several, the first one listed wins.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return fallback;
    }

    //获取最新录像文件并更新
    public void updateLocalVideo() {
        Fragment fragment = fragments.get(0);
        // Asks the downloaded page to reload via lazyLoad(false); the instanceof check makes this
        // a no-op if index 0 holds anything else.
        if (fragment instanceof LocalVideoFragment) {
            ((LocalVideoFragment) fragment).lazyLoad(false);
        }
    }

    private void setActionBarClick() {
        return_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // all_true and all_false act as one toggle: tapping either hides it, shows the other and
        // tells the current page whether to select everything.
        all_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all_true.setVisibility(View.GONE);
                all_false.setVisibility(View.VISIBLE);
                EditModeChangeListener pageChangeListener = getCurrentPage();
                if (pageChangeListener != null) {
                    pageChangeListener.onSelectedAll(true);
                }
            }
        });

        all_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all_true.setVisibility(View.VISIBLE);
                all_false.setVisibility(View.GONE);
                EditModeChangeListener pageChangeListener = getCurrentPage();
                if (pageChangeListener != null) {
                    pageChangeListener.onSelectedAll(false);
                }
            }
        });

        function_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode(true);
            }
        });

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode(false);
            }
        });
    }

    //获取当前页
    private EditModeChangeListener getCurrentPage() {
        // Returns the fragment at the pager's current index only if it implements
        // EditModeChangeListener, otherwise null, and each caller checks for null.
        if (viewPager2 != null) {
            int position = viewPager2.getCurrentItem();
            Fragment fragment = fragments.get(position);
            if (fragment instanceof EditModeChangeListener) {
                return (EditModeChangeListener) fragment;
            }
        }
        return null;
    }

    private void editMode(boolean isChecked) {
        // The page is fetched first so the same page receives onEditChange at the end. Entering
        // edit mode hides the title, tabs, back button and edit icon, shows cancel and the spacer,
        // and disables swiping; leaving reverses this.
        EditModeChangeListener pageChangeListener = getCurrentPage();
        function_iv.setVisibility(View.GONE);
        mViewEditSpace.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        viewPager2.setUserInputEnabled(!isChecked);
        titleTv.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        tabLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        if (isChecked) {
            function_iv.setVisibility(View.GONE);
            return_back.setVisibility(View.GONE);
            img_cancel.setVisibility(View.VISIBLE);
            // If the page already has everything selected, the deselect toggle (all_false) is
            // shown instead of select-all.
            if (pageChangeListener != null && pageChangeListener.isAllSelected()) {
                all_true.setVisibility(View.GONE);
                all_false.setVisibility(View.VISIBLE);
            } else {
                all_true.setVisibility(View.VISIBLE);
                all_false.setVisibility(View.GONE);
            }

        } else {
            // When leaving edit mode, the edit icon follows page 0's data even if another page is
            // current.
            LocalVideoFragment localVideoFragment = (LocalVideoFragment) fragments.get(0);
            if (localVideoFragment.isDataEmpty()) {
                function_iv.setVisibility(View.GONE);
            } else {
                function_iv.setVisibility(View.VISIBLE);
            }
            return_back.setVisibility(View.VISIBLE);
            img_cancel.setVisibility(View.GONE);
            all_true.setVisibility(View.GONE);
            all_false.setVisibility(View.GONE);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onEditChange(isChecked);
        }
    }

    //更新功能栏
    public void enableEdit(boolean isEnable) {
        // Leaves edit mode first, then replaces the edit-icon visibility that editMode(false) took
        // from page 0 with isEnable.
        editMode(false);
        function_iv.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }
}
