/*
 * Runs the app under Robolectric with a paused main looper, so every helper idles the looper
 * itself before reading views. Each move goes through touch(), which fails unless the control is
 * shown, non-empty, on the display and either the view that handlerAt finds under its middle or
 * inside that view. A tap that leaves the screen is read back with nextStarted, and open() builds
 * the next activity from that Intent. endProcess wipes static app state and stops the server so
 * the next test starts without this one's data.
 */
package com.belvirex.qiaoanzhilian;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.launcher.SplashActivity;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.NewBuyCloud_l2Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.server.StandInServer;

/**
 * The app from its first start on a 360 x 740 dp phone, drawn with native graphics, followed by touch only: each
 * control on the way must have a size, lie on the screen and be the view a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private StandInServer server;

    @After
    public void endProcess() {
        // Device list, MQTT client and saved account live in static state that outlives the test,
        // so they are reset here; the account is overwritten with empty values.
        MainPageHelper.getDeviceListData().clear();
        MYSettingHelperImpl.getInstance().mqttDestroy();
        AccountManager.saveUserIdAndToken("", "", "", "");
        // startServer may have thrown before the field was set.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void fromTheFirstStartEachControlOnTheWayIsShownAndReachedByATouch() throws Exception {
        server = AppTestSupport.startServer();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View guide = splash.findViewById(R.id.vp_guide);
        // Two page turns must bring the pager far enough that touch then finds iv_start shown;
        // otherwise that touch fails.
        swipeLeft(guide);
        swipeLeft(guide);
        LoginActivity login = (LoginActivity) open(tap(splash, splash.findViewById(R.id.iv_start)), LoginActivity.class);

        touch(login.findViewById(R.id.lin_select));
        type(login.findViewById(R.id.et_clear_edittext), AppTestSupport.PHONE);
        type(login.findViewById(R.id.et_show_edittext), AppTestSupport.PASSWORD);
        NewMainDeviceListActivity main = (NewMainDeviceListActivity) open(tap(login, login.findViewById(R.id.tv_login)),
                NewMainDeviceListActivity.class);
        // The card is looked up once and its roundiv_bg is touched after the tabs are visited, so
        // the home tab must show this same card view again.
        View frontDoor = cardNamed(main, "Front door");

        touch(main.findViewById(R.id.tab_mine));
        // The personal information screen is not built; only the target of the Intent the tap
        // started is checked.
        assertEquals(PersonalInformationActivity.class.getName(),
                targetOf(tap(main, main.findViewById(R.id.rl_personal_information))));
        View aiTab = main.findViewById(R.id.tab_algo);
        // The tab is touched only once fully opaque; if waitFor gives false the assertion stops
        // the walk.
        assertTrue(AppTestSupport.waitFor(() -> aiTab.getAlpha() == 1f));
        touch(aiTab);
        touch(main.findViewById(R.id.tab_home));

        CameraPlayerNewActivity player = (CameraPlayerNewActivity) open(tap(main, frontDoor.findViewById(R.id.roundiv_bg)),
                CameraPlayerNewActivity.class);
        // The first opening shows a tip over the quality button until it is dismissed.
        touch(player.getWindow().getDecorView().findViewById(R.id.guide_know_tv));
        assertEquals(NewBuyCloud_l2Activity.class.getName(), targetOf(tap(player, player.findViewById(R.id.lin_cloud_playback))));
    }

    /** The screen the Intent starts, built as Android would; it must be the expected one. */
    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), targetOf(intent));
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent tap(Activity from, View control) {
        touch(control);
        return nextStarted(from);
    }

    private static void type(View field, String text) {
        // The field is touched first, so it must be reachable like any control; the text is then
        // set directly, not typed key by key.
        touch(field);
        ((EditText) field).setText(text);
    }

    /** The device card with this name in the home list, as laid out on the phone. */
    private static View cardNamed(NewMainDeviceListActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.recycler_view_device_list);
        View[] card = new View[1];
        // Only children the RecyclerView has laid out are searched, so the card must be on the
        // screen; the one-element array carries the match out of the lambda.
        assertTrue("card " + name, AppTestSupport.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_camera_name);
                if (title != null && name.contentEquals(title.getText())) {
                    card[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }));
        return card[0];
    }

    /** A finger down and up at the middle of the control, after checking that the control is what it reaches. */
    private static void touch(View control) {
        assertNotNull(control);
        // Runs pending layout and posted work so the checks below see the current screen.
        idle();
        // getResourceEntryName throws Resources.NotFoundException for a view with no id, so every
        // touched control needs one.
        String name = control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " is not shown", control.isShown());
        assertTrue(name + " is " + control.getWidth() + "x" + control.getHeight() + " px",
                control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Middle in window pixels: a control at 40,100 that is 200 x 80 is touched at 140,140.
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        DisplayMetrics screen = control.getResources().getDisplayMetrics();
        // Window coordinates are compared with the display's pixel size, so a control placed or
        // scrolled past the display fails here.
        assertTrue(name + " is off the screen at " + x + "," + y, x >= 0 && y >= 0 && x < screen.widthPixels && y < screen.heightPixels);
        View root = control.getRootView();
        View reached = handlerAt(root, x, y);
        assertTrue(name + " is covered: a touch at its middle reaches " + describe(reached),
                reached == control || isAncestor(reached, control));
        long down = SystemClock.uptimeMillis();
        // Down and up at one point 50 ms apart make a tap with no movement.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A drag from right to left across the view, as a finger turns a page. */
    private static void swipeLeft(View pager) {
        idle();
        assertTrue("the guide is not shown", pager.isShown() && pager.getWidth() > 0);
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f;
        // Drag from 90% to 10% of the width: on a pager 1080 px wide at x 0, from 972 to 108.
        float from = at[0] + pager.getWidth() * 0.9f;
        float to = at[0] + pager.getWidth() * 0.1f;
        View root = pager.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves, each after 10 ms of looper time, make a drag with a speed the pager can
        // measure rather than a jump.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from + (to - from) * step / 10, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        // A second of looper time lets the page settle before the next swipe or touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view that takes a touch at x, y: the topmost shown child under the point first, then a clickable parent. */
    private static View handlerAt(View view, float x, float y) {
        // INVISIBLE and GONE views, and everything inside them, take no touch here.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last to first because later children are drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = handlerAt(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // With no child taking it, the view takes the touch only if clickable or long-clickable;
        // null lets the caller try the next sibling or fall back to a parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isAncestor(View ancestor, View view) {
        // Walks up until the parent is not a View, which ends the climb at the window root.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        if (view == null) {
            return "nothing that takes touches";
        }
        // Views without an id are named by class alone, since getResourceEntryName would throw for
        // them.
        return view.getClass().getSimpleName() + (view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId()));
    }

    private static void idle() {
        // Runs every main-looper task already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
