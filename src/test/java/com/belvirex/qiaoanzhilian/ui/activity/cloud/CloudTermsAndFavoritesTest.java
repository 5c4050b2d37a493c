/*
 * Covers two cloud screens: the service terms page and cloud-backup ("favorite") recordings. The
 * terms test only checks which URL the WebView loaded. playFirstRecording opens the recording list
 * for one day and taps the first recording, then builds the player from the Intent that was
 * started. Both favorite tests share that player and differ only in whether the device is still
 * paid when the favorite button is tapped. Success is checked through the toast text and the
 * server's cloud_backups collection.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.CloudVideoBackupDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;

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

/** Cloud service terms, cloud-backup (favorite) videos. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudTermsAndFavoritesTest {
    private static final String CAMERA = "AAAA111A000001";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        // The terms page is an H5 page. This waits until H5Helper holds the server's domain list
        // before any page opens.
        CloudTestSupport.launchServiceUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theServiceTermsShowTheServersProtocolPage() {
        // Built without an Intent, since the page address comes from the server's base URL.
        CloudCauseActivity terms = Robolectric.buildActivity(CloudCauseActivity.class).setup().get();
        WebView web = terms.findViewById(R.id.webview);

        // Polled because the URL can be loaded after setup has returned.
        assertTrue(waitFor(() -> (server.baseUrl() + "/h5/protocol").equals(shadowOf(web).getLastLoadedUrl())));
    }

    /** The player of the first recording of 1 May 2024, opened from the day's list. */
    private SimpleCloudPlayerActivity playFirstRecording() {
        Calendar c = Calendar.getInstance();
        // Calendar months count from zero, so 4 is the fifth month.
        c.set(2024, 4, 1, 12, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudVideoListActivity.class)
                .putExtra("TIMEINMILLIS", c.getTimeInMillis())
                .putExtra("DEVICE_INFO", CloudTestSupport.device(CAMERA));
        CloudVideoListActivity list = Robolectric.buildActivity(CloudVideoListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_cloud_video_list);
        // Position 0 is an hour header, so the child at adapter position 1 is the first recording.
        // The wait also needs that child to be laid out before it is clicked.
        assertTrue(waitFor(() -> rv.getChildCount() > 1 && rv.getChildAdapterPosition(rv.getChildAt(1)) == 1));
        AppTestSupport.click(rv.getChildAt(1));
        Intent play = nextStarted(list);
        assertEquals(SimpleCloudPlayerActivity.class.getName(), targetOf(play));
        // The player is built from the Intent the list started, carrying the same extras the app
        // would pass.
        return Robolectric.buildActivity(SimpleCloudPlayerActivity.class, play).setup().get();
    }

    @Test
    public void aKeptRecordingShowsUnderTheDevicesFavorites() {
        server.setPaid(CAMERA, "cloud", true);
        SimpleCloudPlayerActivity player = playFirstRecording();

        AppTestSupport.click(player.findViewById(R.id.rl_favorite));
        assertTrue(waitFor(() -> player.getString(R.string.favorite_success).equals(AppTestSupport.lastToast())));
        // Exactly one backup record on the server confirms the tap stored the recording once.
        assertEquals(1, server.collection("cloud_backups").size());

        // Mine > cloud storage favorites > the device.
        CloudVideoBackupDeviceListActivity devices = Robolectric.buildActivity(CloudVideoBackupDeviceListActivity.class).setup().get();
        RecyclerView rows = devices.findViewById(R.id.rv_backup_device);
        assertTrue(waitFor(() -> rows.getChildCount() == 1));
        AppTestSupport.click(rows.getChildAt(0));
        Intent kept = nextStarted(devices);
        assertEquals(BackupCloudVideoListActivity.class.getName(), targetOf(kept));
        BackupCloudVideoListActivity videos = Robolectric.buildActivity(BackupCloudVideoListActivity.class, kept).setup().get();
        RecyclerView grid = videos.findViewById(R.id.rv_backup_video);
        // Checks the adapter count, not the laid-out children, so all backups are counted even if
        // they are not on screen.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 1));
    }

    @Test
    public void keepingFailsWhenTheCloudStorageRanOut() {
        // The device is paid while the list and player open, so playback is allowed.
        server.setPaid(CAMERA, "cloud", true);
        SimpleCloudPlayerActivity player = playFirstRecording();
        // Payment is withdrawn only after the player is open. The server's refusal therefore
        // happens when favorite is tapped.
        server.setPaid(CAMERA, "cloud", false);

        AppTestSupport.click(player.findViewById(R.id.rl_favorite));

        assertTrue(waitFor(() -> player.getString(R.string.cloud_storage_expired_renew_try_again).equals(AppTestSupport.lastToast())));
        // A refused favorite leaves no backup record behind.
        assertTrue(server.collection("cloud_backups").isEmpty());
    }
}
