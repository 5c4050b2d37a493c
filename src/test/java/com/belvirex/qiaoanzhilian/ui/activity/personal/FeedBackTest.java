package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** S27: send feedback with its problem type, device and description. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedBackTest extends MainPageTestBase {

    /** The tappable part of the row of the bottom list on screen that shows label, or null. */
    private static View row(String label) {
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup == null ? null : popup.findViewById(R.id.rcy_date);
        if (list == null) {
            return null;
        }
        layOut(list);
        View text = withText(list, label);
        while (text != null && text != list && !text.hasOnClickListeners()) {
            text = (View) text.getParent();
        }
        return text == list ? null : text;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void choose(FeedBackActivity feedback, int field, String label) {
        View[] found = new View[1];
        assertTrue(label, AppTestSupport.waitFor(() -> {
            if (row(label) == null) {
                AppTestSupport.click(feedback.findViewById(field));
            }
            return (found[0] = row(label)) != null;
        }));
        AppTestSupport.click(found[0]);
    }

    @Test
    public void aFilledInFeedbackIsSavedOnTheServer() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        choose(feedback, R.id.rl_type_select, "Cannot connect");
        choose(feedback, R.id.rl_type_advice_select, "Front door");
        ((EditText) feedback.findViewById(R.id.describeET)).setText("The picture freezes at night");
        AppTestSupport.click(feedback.findViewById(R.id.btnCommit));

        List<Map<String, Object>> saved = server.collection("suggestions");
        assertTrue(AppTestSupport.waitFor(() -> !saved.isEmpty()));
        assertEquals("The picture freezes at night", saved.get(0).get("suggestDesc"));
        assertEquals("1", saved.get(0).get("suggestType"));
        assertEquals("AAAA111A000001", saved.get(0).get("device_id"));
        assertTrue(AppTestSupport.waitFor(feedback::isFinishing));
    }
}
