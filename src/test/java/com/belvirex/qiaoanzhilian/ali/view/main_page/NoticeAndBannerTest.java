package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** S19: system notice, announcement, banners and the tutorial video on the home page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NoticeAndBannerTest extends MainPageTestBase {

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** The web view of the announcement dialog on screen, or null. */
    private static WebView announcement() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.webview) != null) {
                return d.findViewById(R.id.webview);
            }
        }
        return null;
    }

    @Test
    public void theServersNoticeAndTheCurrentAnnouncementAreShown() {
        openMainPage();

        assertTrue(AppTestSupport.waitFor(() -> shown(SystemNoticeDialog.class) != null && announcement() != null));
        assertEquals(server.baseUrl() + "/h5/announcement", shadowOf(announcement()).getLastLoadedUrl());
        SystemNoticeDialog notice = shown(SystemNoticeDialog.class);
        assertEquals("Maintenance", ((TextView) notice.findViewById(R.id.title_text)).getText().toString());
        assertEquals("The service will be briefly unavailable on Sunday night.",
                ((TextView) notice.findViewById(R.id.content_text)).getText().toString());
    }

    @Test
    public void aBannerFromTheServerIsShownAtTheTopOfTheList() {
        Map<String, Object> banner = new HashMap<>();
        banner.put("id", "b1");
        banner.put("name", "Spring sale");
        banner.put("image_link", server.baseUrl() + "/h5/img/banner.jpg");
        banner.put("h5_link", server.baseUrl() + "/h5/sale");
        server.collection("banners").add(banner);

        NewMainDeviceListActivity main = openMainPage();

        View bannerLayout = cardHeader(main).findViewById(R.id.banner_layout);
        assertTrue(AppTestSupport.waitFor(() -> bannerLayout.getVisibility() == View.VISIBLE));
    }

    @Test
    public void theTutorialTileOpensTheSetupVideo() {
        NewMainDeviceListActivity main = openMainPage();
        View tile = cardHeader(main).findViewById(R.id.lin_teaching_video);

        AppTestSupport.click(tile);

        Intent video = nextStarted(main);
        assertEquals(GuideVideoActivity.class.getName(), targetOf(video));
        assertEquals(PlatformConstant.MAOYAN_TEACHING_VIDEO_DEBUG, video.getStringExtra("url"));
    }
}
