/*
 * Exercises FeedBackActivity under Robolectric, using the server and layOut that it inherits from
 * MainPageTestBase. Choices go through bottom-list popups: choose taps a field until its popup
 * lists the wanted label, row finds that label's clickable row in the newest or a given dialog,
 * and withText performs the depth-first text search. Pictures come from Gallery, a content
 * provider registered with a three-byte stream, and reach the activity as a picker result. Tests
 * then check the server's suggestions collection, the media count, or the toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import java.util.List;
import java.util.Map;

/** Send feedback with its problem type, device and description. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedBackTest extends MainPageTestBase {

    /** The tappable part of the row of the bottom list on screen that shows label, or null. */
    private static View row(String label) {
        // Looks only in the newest dialog; when there is none, the null popup makes the answer
        // null.
        return row(ShadowDialog.getLatestDialog(), label);
    }

    /** The tappable part of the row of the bottom list popup that shows label, or null. */
    private static View row(Dialog popup, String label) {
        // Null as well when the newest dialog has no rcy_date list, for example a dialog of
        // another kind.
        RecyclerView list = popup == null ? null : popup.findViewById(R.id.rcy_date);
        if (list == null) {
            return null;
        }
        layOut(list);
        View text = withText(list, label);
        // The match is usually a TextView with no listener of its own, so the walk climbs parents
        // to the first view with a click listener, stopping at the list.
        while (text != null && text != list && !text.hasOnClickListeners()) {
            text = (View) text.getParent();
        }
        // Reaching the list means no clickable view lies between it and the text, which counts as
        // no row.
        return text == list ? null : text;
    }

    /**
     * Exact and depth-first: the text must equal the label in full, the first match in child order
     * wins, and null means no view matches.
     */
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
            // A tap before the popup's data loads can show a list without the label, so the field
            // is tapped again on each poll until the row appears.
            if (row(label) == null) {
                AppTestSupport.click(feedback.findViewById(field));
            }
            // The matched row is kept in found, so the click after the wait uses that same view.
            return (found[0] = row(label)) != null;
        }));
        AppTestSupport.click(found[0]);
    }

    @Test
    public void aFilledInFeedbackIsSavedOnTheServer() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        // The problem type "Cannot connect" is saved as suggestType "1", as checked below.
        choose(feedback, R.id.rl_type_select, "Cannot connect");
        // The device "Front door" is saved under its id, AAAA111A000001.
        choose(feedback, R.id.rl_type_advice_select, "Front door");
        ((EditText) feedback.findViewById(R.id.describeET)).setText("The picture freezes at night");
        AppTestSupport.click(feedback.findViewById(R.id.btnCommit));

        List<Map<String, Object>> saved = server.collection("suggestions");
        // The save shows up only after the request is handled, so the collection is polled.
        assertTrue(AppTestSupport.waitFor(() -> !saved.isEmpty()));
        assertEquals("The picture freezes at night", saved.get(0).get("suggestDesc"));
        assertEquals("1", saved.get(0).get("suggestType"));
        assertEquals("AAAA111A000001", saved.get(0).get("device_id"));
        // Once the save succeeds the screen finishes itself.
        assertTrue(AppTestSupport.waitFor(feedback::isFinishing));
    }

    @Test
    public void emptyingTheDeviceSearchShowsAllDevicesAgain() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The popup is reopened until it lists both the device row and the other entry.
        assertTrue(AppTestSupport.waitFor(() -> {
            if (row("Front door") == null) {
                AppTestSupport.click(feedback.findViewById(R.id.rl_type_advice_select));
            }
            return row("Front door") != null && row("无") != null;
        }));
        // Held so the later lookups keep using this popup even if another dialog opens.
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText search = popup.findViewById(R.id.et_search);

        search.setText("Front");
        // Searching "Front" hides the entry that does not contain it and keeps "Front door".
        assertTrue(AppTestSupport.waitFor(() -> row(popup, "无") == null && row(popup, "Front door") != null));
        search.setText("");

        // Clearing the search must bring back the full list, including the hidden entry.
        assertTrue(AppTestSupport.waitFor(() -> row(popup, "无") != null && row(popup, "Front door") != null));
    }

    /** The phone's gallery: one picture, crack.jpg. */
    public static class Gallery extends ContentProvider {
        /**
         * Its authority matches the one the tests register the provider under.
         */
        static final Uri PICTURE = Uri.parse("content://standin.gallery/crack.jpg");

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Every query, whatever its arguments, yields one row whose display name is crack.jpg; the
         * activity stores its copy of the picture under that name.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{"crack.jpg"});
            return c;
        }
        /**
         * The tests never write, so insert, delete and update do nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void noFourthFileIsPickedSinceOnlyThreeAreSent() {
        Robolectric.setupContentProvider(Gallery.class, "standin.gallery");
        // The resolver then hands these three bytes to the app when it opens the picture's uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(Gallery.PICTURE,
                new ByteArrayInputStream(new byte[]{1, 2, 3}));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView media = feedback.findViewById(R.id.rv_media);
        // Each pass taps the add tile and answers the picker it starts with the gallery picture,
        // three pictures in all.
        for (int i = 0; i < 3; i++) {
            tapAddTile(media);
            ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
            shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Gallery.PICTURE));
        }
        assertEquals("3", ((TextView) feedback.findViewById(R.id.tv_media_count)).getText().toString());

        tapAddTile(media);

        // With three pictures picked, the fourth tap starts no picker.
        assertNull(shadowOf(feedback).getNextStartedActivityForResult());
    }

    private static void tapAddTile(RecyclerView media) {
        // The add tile is adapter position 0; scrolling back and laying out binds it, so its view
        // holder exists to click.
        media.scrollToPosition(0);
        layOut(media);
        AppTestSupport.click(media.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void aSubmitThatFailsKeepsThePickedPictureForTheNextTry() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "standin.gallery");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(Gallery.PICTURE,
                new ByteArrayInputStream(new byte[]{1, 2, 3}));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        choose(feedback, R.id.rl_type_select, "Cannot connect");
        choose(feedback, R.id.rl_type_advice_select, "Front door");
        ((EditText) feedback.findViewById(R.id.describeET)).setText("A crack in the lens");
        RecyclerView media = feedback.findViewById(R.id.rv_media);
        layOut(media);
        // With no picture picked yet, the first child is the add tile.
        AppTestSupport.click(media.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Gallery.PICTURE));
        // The picked picture is copied into the cache under picked/ with its display name.
        File copy = new File(feedback.getCacheDir(), "picked/crack.jpg");
        assertTrue(copy.exists());

        // The picture cannot be read while it is sent: the submit fails.
        assertTrue(copy.delete());
        AppTestSupport.click(feedback.findViewById(R.id.btnCommit));
        // Earlier toasts (a list not loaded yet when it was tapped) have no tv_msg.
        assertTrue(AppTestSupport.waitFor(() -> {
            // Reads tv_msg from the newest toast's custom view; it is null while no toast has that
            // view.
            TextView msg = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
            return msg != null && feedback.getString(R.string.submit_failure).equals(msg.getText().toString());
        }));

        // Writing the bytes back lets the next submit read the picture.
        Files.write(copy.toPath(), new byte[]{1, 2, 3});
        AppTestSupport.click(feedback.findViewById(R.id.btnCommit));
        List<Map<String, Object>> saved = server.collection("suggestions");
        assertTrue(AppTestSupport.waitFor(() -> !saved.isEmpty()));
        // The picture picked before the failed submit is still sent on the retry, as one picUrl.
        assertEquals(1, ((List<?>) saved.get(0).get("picUrl")).size());
    }
}
