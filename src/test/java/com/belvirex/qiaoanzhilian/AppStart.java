package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.biz_am.launcher.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The README's start command: starts the stand-in server with its seed, lets Robolectric create
 * BelvirexApplication and launch SplashActivity as Android would, follows the activities the app starts, and
 * prints the screen it lands on. Not a job test (its name keeps it out of the default test run):
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false -Dtest.output=false
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = AppTestSupport.startServer();
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int hops = 0; hops < 5; hops++) {
                Intent next = AppTestSupport.nextStarted(screen);
                if (next == null || next.getComponent() == null) {
                    break;
                }
                Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(target, next).setup().get();
            }
            System.out.println("Landed on " + screen.getClass().getName());
            View guide = screen.findViewById(R.id.vp_guide);
            if (guide != null && guide.getVisibility() == View.VISIBLE) {
                System.out.println("  the first-run guide is showing (its last page's start button leads to login)");
            }
            List<String> texts = new ArrayList<>();
            collectTexts(screen.getWindow().getDecorView(), texts);
            for (String text : texts) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
