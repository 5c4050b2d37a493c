package com.belvirex.qiaoanzhilian.ali.diagnosis;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.server.StandInServer;

/** Remote diagnosis of an online camera, local diagnosis of a camera on the LAN (from its LAN hit on). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiagnosisTest {
    private static final String ONLINE_CAMERA = "AAAA111A000001";
    private static final String LAN_CAMERA = "AAAA111A000009";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        AppTestSupport.signIn(server);
        onWifi("HomeWifi");
    }

    /** The shown list with id among the activity's views (the hidden tabs hold lists with the same id). */
    private static RecyclerView shownList(View root, int id) {
        if (root.getId() == id && root.isShown() && root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View rowOf(Activity activity, String uid) {
        View[] row = new View[1];
        waitFor(() -> {
            RecyclerView list = shownList(activity.getWindow().getDecorView(), R.id.rv_device_list);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView id = list.getChildAt(i).findViewById(R.id.tv_device_id);
                if (id.getText().toString().contains(uid)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_ok));
    }

    @Test
    public void aRemoteDiagnosisRunsFromTheCodeToItsEnd() {
        Activity diagnosis = Robolectric.buildActivity(DiagnosisActivity.class).setup().get();
        click(diagnosis.findViewById(R.id.tv_online));
        View row = rowOf(diagnosis, ONLINE_CAMERA);
        assertNotNull(row);
        click(row.findViewById(R.id.view_btn));

        Intent start = nextStarted(diagnosis);
        assertEquals(DiagnosticStartInstructionActivity.class.getName(), targetOf(start));
        Activity instruction = Robolectric.buildActivity(DiagnosticStartInstructionActivity.class, start).setup().get();
        click(instruction.findViewById(R.id.tv_get_code));
        Intent process = nextStarted(instruction);
        assertEquals(DiagnosticProcessActivity.class.getName(), targetOf(process));
        String code = process.getStringExtra("code");
        assertEquals(StandInServer.device(ONLINE_CAMERA).get("diag_code"), code);

        DiagnosticProcessActivity running = Robolectric.buildActivity(DiagnosticProcessActivity.class, process).setup().get();
        assertEquals(code.substring(0, 1), ((TextView) running.findViewById(R.id.tv_code_1)).getText().toString());
        click(running.findViewById(R.id.tv_open_diagnosis));
        TextView tip = running.findViewById(R.id.tv_diagnosis_tip);
        assertTrue(waitFor(() -> running.getString(R.string.diagnosis_ing).contentEquals(tip.getText())));
        assertEquals(3, ((Number) StandInServer.device(ONLINE_CAMERA).get("diag_status")).intValue());

        click(running.findViewById(R.id.tv_close_diagnosis));
        confirm();
        assertTrue(waitFor(running::isFinishing));
        assertEquals(5, ((Number) StandInServer.device(ONLINE_CAMERA).get("diag_status")).intValue());
    }

    @Test
    public void aCodeAlreadyInUseClosesTheDiagnosis() {
        StandInServer.device(ONLINE_CAMERA).put("diag_code", "ZZZZZZ");
        Intent process = new Intent(RuntimeEnvironment.getApplication(), DiagnosticProcessActivity.class)
                .putExtra("remote", true).putExtra("uid", ONLINE_CAMERA).putExtra("deviceModel", "S1")
                .putExtra("deviceIp", "").putExtra("code", "ABC234");
        DiagnosticProcessActivity running = Robolectric.buildActivity(DiagnosticProcessActivity.class, process).setup().get();

        click(running.findViewById(R.id.tv_open_diagnosis));

        assertTrue(waitFor(running::isFinishing));
        assertEquals(running.getString(R.string.code_is_repeat), AppTestSupport.lastToast());
    }

    @Test
    public void aLocalDiagnosisTellsTheCameraOnTheLanToConnect() {
        // The camera's LAN hit, as the scanner parses it from the camera's answer (the stand-in camera's address).
        LanDeviceInfo hit = new LanDeviceInfo();
        hit.setIp(server.cameraUrl().replace("http://", ""));
        hit.setPort(7788);
        hit.setDeviceUID(LAN_CAMERA);
        hit.setProduct_name("S1");
        hit.setSupportDiagnosisMode(true);
        Activity diagnosis = Robolectric.buildActivity(DiagnosisActivity.class).setup().get();
        DiagnosticStartInstructionActivity.start(diagnosis, hit);

        Activity instruction = Robolectric.buildActivity(DiagnosticStartInstructionActivity.class, nextStarted(diagnosis)).setup().get();
        click(instruction.findViewById(R.id.tv_get_code));
        Intent process = nextStarted(instruction);
        assertEquals(false, process.getBooleanExtra("remote", true));
        DiagnosticProcessActivity running = Robolectric.buildActivity(DiagnosticProcessActivity.class, process).setup().get();
        click(running.findViewById(R.id.tv_open_diagnosis));

        Map<String, Object> camera = StandInServer.device(LAN_CAMERA);
        // The camera got SetDiagMode with the server's code; it would now connect to the phone's relay.
        assertTrue(waitFor(() -> Integer.valueOf(1).equals(camera.get("diag_status"))));
        assertEquals(camera.get("diag_code"), process.getStringExtra("code"));
    }

    @Test
    public void aLocalDiagnosisNeedsWifi() {
        Intent process = new Intent(RuntimeEnvironment.getApplication(), DiagnosticProcessActivity.class)
                .putExtra("remote", false).putExtra("uid", LAN_CAMERA).putExtra("deviceModel", "S1")
                .putExtra("deviceIp", "192.168.1.20").putExtra("code", "ABC234");
        DiagnosticProcessActivity running = Robolectric.buildActivity(DiagnosticProcessActivity.class, process).setup().get();
        shadowOf((android.net.ConnectivityManager) running.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        click(running.findViewById(R.id.tv_open_diagnosis));

        assertEquals(running.getString(R.string.wifi_not_open_tips1), AppTestSupport.lastToast());
        assertTrue(!running.isFinishing());
    }
}
