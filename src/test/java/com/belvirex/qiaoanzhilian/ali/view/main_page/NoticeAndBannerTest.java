/*
 * Checks what the home page shows from server data: the system notice, the announcement web view,
 * banners, and the tutorial tile leading to a playing video. Banner records are added to the
 * server's "banners" collection before openMainPage so that the first load sees them. Dialogs are
 * found among everything ShadowDialog has recorded, filtered to those still showing. Each
 * asynchronous appearance is awaited with AppTestSupport.waitFor.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** System notice, announcement, banners and the tutorial video on the home page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NoticeAndBannerTest extends MainPageTestBase {

    /**
     * getShownDialogs also keeps dialogs that were later dismissed, so the isShowing filter is
     * required. Returns the first showing dialog of the requested class, or null.
     */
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
        // The announcement is recognised only by containing a webview view, not by its class.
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

        // Both are awaited together because each appears asynchronously after the page opens.
        assertTrue(AppTestSupport.waitFor(() -> shown(SystemNoticeDialog.class) != null && announcement() != null));
        // The shadowed WebView records the last URL it was asked to load; no real page is fetched.
        assertEquals(server.baseUrl() + "/h5/announcement", shadowOf(announcement()).getLastLoadedUrl());
        SystemNoticeDialog notice = shown(SystemNoticeDialog.class);
        assertEquals("Maintenance", ((TextView) notice.findViewById(R.id.title_text)).getText().toString());
        assertEquals("The service will be briefly unavailable on Sunday night.",
                ((TextView) notice.findViewById(R.id.content_text)).getText().toString());
    }

    @Test
    public void aBannerFromTheServerIsShownAtTheTopOfTheList() {
        // This banner has an h5_link. The next test leaves that key out.
        Map<String, Object> banner = new HashMap<>();
        banner.put("id", "b1");
        banner.put("name", "Spring sale");
        banner.put("image_link", server.baseUrl() + "/h5/img/banner.jpg");
        banner.put("h5_link", server.baseUrl() + "/h5/sale");
        server.collection("banners").add(banner);

        NewMainDeviceListActivity main = openMainPage();

        View bannerLayout = cardHeader(main).findViewById(R.id.banner_layout);
        // banner_layout only becomes visible once banner data has loaded, hence the wait.
        assertTrue(AppTestSupport.waitFor(() -> bannerLayout.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aBannerWithoutALinkCanBeTapped() {
        // No h5_link key is put, so the banner has no link to open.
        Map<String, Object> banner = new HashMap<>();
        banner.put("id", "b2");
        banner.put("name", "Welcome");
        banner.put("image_link", server.baseUrl() + "/h5/img/banner.jpg");
        server.collection("banners").add(banner);
        NewMainDeviceListActivity main = openMainPage();
        View bannerLayout = cardHeader(main).findViewById(R.id.banner_layout);
        assertTrue(AppTestSupport.waitFor(() -> bannerLayout.getVisibility() == View.VISIBLE));

        com.youth.banner.Banner<?, ?> slides = cardHeader(main).findViewById(R.id.banner);
        // ViewPager2 holds its pages in an internal RecyclerView as child 0. Laying that out
        // creates the page views, so the first page can be clicked.
        androidx.recyclerview.widget.RecyclerView pages =
                (androidx.recyclerview.widget.RecyclerView) slides.getViewPager2().getChildAt(0);
        layOut(pages);
        AppTestSupport.click(pages.getChildAt(0));

        // Even without a link, the tap still starts CloudToH5Activity.
        assertEquals(CloudToH5Activity.class.getName(), targetOf(nextStarted(main)));
    }

    @Test
    public void theTutorialTileOpensTheSetupVideoAndPlaysIt() throws Exception {
        NewMainDeviceListActivity main = openMainPage();
        View tile = cardHeader(main).findViewById(R.id.lin_teaching_video);

        AppTestSupport.click(tile);

        Intent intent = nextStarted(main);
        assertEquals(GuideVideoActivity.class.getName(), targetOf(intent));
        // The started intent is replayed into a freshly built GuideVideoActivity, so the screen
        // gets exactly the extras the tile sent.
        GuideVideoActivity screen = Robolectric.buildActivity(GuideVideoActivity.class, intent).setup().get();
        VideoView video = screen.findViewById(R.id.video_view);
        ShadowVideoView player = shadowOf(video);
        assertEquals(server.baseUrl() + "/teaching/qazl_guide.mp4", player.getVideoPath());
        // The media player (shadowed here) reads the video and reports it prepared.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(player.getVideoPath()).build()).execute()) {
            // A real HTTP call checks that the video path is served with an mp4 content type.
            // try-with-resources closes the response.
            assertEquals("video/mp4", r.header("Content-Type"));
        }
        // The prepared callback is fired by hand with a new MediaPlayer. The activity's listener
        // must start playback for isPlaying to be true.
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(video.isPlaying());
    }
}
