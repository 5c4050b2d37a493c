package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Calendar;

import standin.server.StandInServer;

/** C1 one day of cloud recordings, C2 play one, C3 delete, C4 time album, C5 free viewing time for a rewarded ad. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudVideoListTest {
    private static final String CAMERA = "AAAA111A000001";
    private static StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh seed for each test: the tests delete, grant and buy.
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The list for 1 May 2024, opened as Router.toCloudVideoListActivityWithTime opens it. */
    private CloudVideoListActivity openDay(NewDeviceInfo device, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, 12, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudVideoListActivity.class)
                .putExtra("TIMEINMILLIS", c.getTimeInMillis())
                .putExtra("DEVICE_INFO", device)
                .putExtra("activity", "DeviceMain")
                .putExtra("position", 0);
        return Robolectric.buildActivity(CloudVideoListActivity.class, intent).setup().get();
    }

    private static int recordings(CloudVideoListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_cloud_video_list);
        int n = 0;
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            if (rv.getAdapter().getItemViewType(i) == 1) n++;
        }
        return n;
    }

    @Test
    public void aDayOfRecordingsIsListedUnderHourHeaders() {
        server.setPaid(CAMERA, "cloud", true);
        CloudVideoListActivity list = openDay(CloudTestSupport.device(CAMERA), 2024, 5, 1);

        assertTrue(waitFor(() -> recordings(list) == 3));
        RecyclerView rv = list.findViewById(R.id.rv_cloud_video_list);
        assertEquals(0, rv.getAdapter().getItemViewType(0));
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_edit).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rl_data_error_include).getVisibility());
    }

    private static View item(CloudVideoListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_cloud_video_list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAdapterPosition(rv.getChildAt(i)) == position) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tappingARecordingPlaysItsCloudVideo() {
        server.setPaid(CAMERA, "cloud", true);
        CloudVideoListActivity list = openDay(CloudTestSupport.device(CAMERA), 2024, 5, 1);
        assertTrue(waitFor(() -> recordings(list) == 3 && item(list, 1) != null));

        AppTestSupport.click(item(list, 1));

        Intent play = AppTestSupport.nextStarted(list);
        assertEquals(SimpleCloudPlayerActivity.class.getName(), AppTestSupport.targetOf(play));
        assertTrue(play.getStringExtra("url").endsWith("/h5/cloud/" + CAMERA + "/e3.m3u8"));
        SimpleCloudPlayerActivity player = Robolectric.buildActivity(SimpleCloudPlayerActivity.class, play).setup().get();
        assertTrue(waitFor(() -> player.findViewById(R.id.camera_player_circle_progress).getVisibility() == View.GONE));
        assertTrue(((com.raldatro.lib_video.ijk.IjkVideoView) player.findViewById(R.id.cloud_ijkVideoView)).isPlaying());
    }
}
