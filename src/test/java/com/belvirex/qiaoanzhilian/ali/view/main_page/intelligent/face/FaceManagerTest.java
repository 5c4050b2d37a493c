/*
 * Renames a recognised face end to end. Setup seeds one face for the camera in the server's faces
 * collection, the face list screen shows it, and a click on its row opens a rename dialog whose
 * confirm button sends the new name. The test checks both the server record and the row text,
 * polling each because the request and the list refresh are asynchronous.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.StandInServer;

/** The faces a camera recognises, renamed from the face list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FaceManagerTest {
    private static final String CAMERA = "AAAA111A000001";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        // The seeded record uses the server's field names; device_id ties it to CAMERA, and
        // faceName is the text the row must show.
        Map<String, Object> face = new LinkedHashMap<>();
        face.put("id", 5001);
        face.put("device_id", CAMERA);
        face.put("faceNo", 1);
        face.put("faceName", "Alice");
        server.collection("faces").add(face);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aFaceIsRenamedOnTheServerAndInTheList() {
        Activity algorithm = Robolectric.buildActivity(Activity.class).setup().get();
        // The companion's start only records the intent; the screen is then built from it with
        // nextStarted.
        FaceManagerActivity.Companion.start(algorithm, CAMERA, CAMERA + "-101");
        FaceManagerActivity faces = Robolectric.buildActivity(FaceManagerActivity.class, nextStarted(algorithm)).setup().get();
        RecyclerView list = faces.findViewById(R.id.rv_face);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // Manual measure and layout, because Robolectric creates no view holders without a layout
        // pass.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Alice", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());

        click(first.itemView);
        // Picks the showing dialog that holds the name input. If none matches, rename stays null
        // and the next line throws.
        Dialog rename = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.input_up_camera_name_et) != null) rename = d;
        }
        ((EditText) rename.findViewById(R.id.input_up_camera_name_et)).setText("Alicia");
        click(rename.findViewById(R.id.sure_tv));

        // The server record is checked first; the list changes only after that request completes.
        assertTrue(waitFor(() -> "Alicia".equals(server.collection("faces").get(0).get("faceName"))));
        // Layout is repeated on each poll because rebinding can replace the holder; a null holder
        // just means the poll tries again.
        assertTrue(waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            return h != null && "Alicia".equals(((TextView) h.itemView.findViewById(R.id.tv_name)).getText().toString());
        }));
    }
}
