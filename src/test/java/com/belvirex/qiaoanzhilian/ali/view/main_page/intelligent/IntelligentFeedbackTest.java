/*
 * Submits the two AI feedback forms and checks what the StandInServer stored: a feature wish with
 * its contact, and a complaint about one event marked as an AI problem. Each test types into the
 * form, clicks submit, then polls the server collection the request lands in, because replies are
 * asynchronous under the paused looper. Teardown clears SettingsTestSupport's state before it
 * stops the server.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;
import com.raldatro.lib_common_data.bean.MessageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import standin.server.StandInServer;

/** Wishes for AI features; a complaint about a wrong AI event. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IntelligentFeedbackTest {
    /**
     * Camera id that the event complaint is filed against.
     */
    private static final String CAMERA = "AAAA111A000001";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
    }

    @After
    public void stopServer() {
        SettingsTestSupport.cleanUp();
        server.stop();
    }

    @Test
    public void aWishIsSentWithItsContactAndTheScreenCloses() {
        IntelligentFeedbackActivity screen = Robolectric.buildActivity(IntelligentFeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_description)).setText("Recognise my cat");
        ((EditText) screen.findViewById(R.id.et_contact)).setText("alice@example.com");

        click(screen.findViewById(R.id.tv_submit));

        // The first stored record is read only once the collection is non-empty.
        assertTrue(waitFor(() -> !server.collection("ai_expectations").isEmpty()));
        Map<String, Object> wish = server.collection("ai_expectations").get(0);
        // The keys are the request's field names, expectInfo and contact_information, not the
        // screen's field ids.
        assertEquals("Recognise my cat", wish.get("expectInfo"));
        assertEquals("alice@example.com", wish.get("contact_information"));
        // The screen finishes only after submitting, so finishing is polled as well.
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWrongAiEventIsReportedAsAnAiProblem() {
        // Puts the camera on the device list before the feedback screen opens for it.
        SettingsTestSupport.device(CAMERA);
        // The event's id is what the stored complaint must echo back.
        MessageData event = new MessageData();
        event.setEvent_id("e2");
        event.setEvent_date("2024-05-01");
        event.setEventType(2);
        Activity aiMessages = Robolectric.buildActivity(Activity.class).setup().get();
        IntelligentEventFeedbackActivity.start(aiMessages, CAMERA, event);
        IntelligentEventFeedbackActivity screen = Robolectric.buildActivity(IntelligentEventFeedbackActivity.class, nextStarted(aiMessages)).setup().get();

        // Choosing the AI-problem option before submitting is what makes report_type arrive as 1.
        click(screen.findViewById(R.id.tv_ai_problem));
        ((EditText) screen.findViewById(R.id.et_description)).setText("That was the cat, not a person");
        click(screen.findViewById(R.id.tv_submit));

        assertTrue(waitFor(() -> !server.collection("event_suggestions").isEmpty()));
        // The complaint is nested under eventSuggestInfo as a map; that cast is what the unchecked
        // suppression covers.
        Map<String, Object> info = (Map<String, Object>) server.collection("event_suggestions").get(0).get("eventSuggestInfo");
        assertEquals("e2", info.get("event_id"));
        // Read through Number and intValue, so the check holds whatever numeric type the server
        // stored.
        assertEquals(1, ((Number) info.get("report_type")).intValue());
        assertEquals("That was the cat, not a person", info.get("suggest_desc"));
    }
}
