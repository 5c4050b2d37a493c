/*
 * Drives the AI-mall screens under Robolectric against a StandInServer that each test starts and
 * signs into fresh. The mall fragment's product row opens the H5 purchase activity, a payment deep
 * link reloads that activity's web view, and the user's package list leads to the usage screen. A
 * click only records a start request, so each test reads the intent with nextStarted and builds
 * the next activity from it itself. Every check polls with waitFor, because the looper is paused
 * and server replies arrive asynchronously.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_am.getservice_url.GetServiceUrlImpl;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.IntelligentFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.ComboDetailsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.ComboEffectiveFragment;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.net.URLEncoder;

import standin.server.StandInServer;

/** The AI mall and a product's purchase page; my AI packages, one package's usage. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AiMallTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server for every test, so collections and purchases left by one test never reach
        // the next.
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns -1 while no adapter is attached. A poll for a row count then cannot match before the
     * list is bound, and cannot throw on the null adapter.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Robolectric does not lay views out on its own. Measuring and laying out at a fixed 1080x1920
     * size makes the RecyclerView create holders for the visible positions; without this,
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theMallsProductOpensItsPurchasePage() {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IntelligentFragment()).commitNow();
        RecyclerView products = main.findViewById(R.id.intelligent_algorithm_recyclerView);
        assertTrue(waitFor(() -> rows(products) == 1));
        RecyclerView.ViewHolder first = row(products, 0);
        assertEquals("Person detection", ((TextView) first.itemView.findViewById(R.id.name_tv)).getText().toString());

        click(first.itemView);

        // The intent's target class is checked before the intent is used to build the page.
        Intent page = nextStarted(main);
        assertEquals(IntelligentDetailsH5Activity.class.getName(), targetOf(page));
        // The app's start fetches the hosts H5 pages may come from
        new GetServiceUrlImpl(RuntimeEnvironment.getApplication()).getServiceUrl("1");
        // Polls until H5Helper.verify accepts the server's /h5/ address, so the page is built only
        // after the allowed hosts are known.
        assertTrue(waitFor(() -> H5Helper.verify(server.baseUrl() + "/h5/")));
        IntelligentDetailsH5Activity h5 = Robolectric.buildActivity(IntelligentDetailsH5Activity.class, page).setup().get();
        WebView web = h5.findViewById(R.id.web_view);
        // The web view loads after setup, so the URL is polled before its prefix is checked; the
        // assertion message shows the actual URL on failure.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "/h5/vas/"));
    }

    @Test
    public void thePaymentsReturnLinkLoadsItsResultPage() throws Exception {
        // The same host fetch and wait as the first test, done before the H5 activity opens.
        new GetServiceUrlImpl(RuntimeEnvironment.getApplication()).getServiceUrl("1");
        assertTrue(waitFor(() -> H5Helper.verify(server.baseUrl() + "/h5/")));
        Activity mall = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened through the activity's own static start from a plain activity, so the extras are
        // the ones that start builds.
        IntelligentDetailsH5Activity.start(mall, 2801, 1801, 1101, "1");
        // The controller is kept, not just the activity, because the deep link is delivered
        // through it with newIntent later.
        ActivityController<IntelligentDetailsH5Activity> page = Robolectric.buildActivity(IntelligentDetailsH5Activity.class, nextStarted(mall)).setup();
        WebView web = page.get().findViewById(R.id.web_view);
        // Waits for the first load, so the final check compares against the deep link's load and
        // not a still-pending first one.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));

        // The payment app returns through the deep link with the result page's address
        String result = server.baseUrl() + "/h5/vas/result?order_no=1";
        // The whole result address is URL-encoded into the custom scheme; the check below needs
        // the activity to decode it and load it in the same web view.
        page.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("belvirex.qiaoanzhilian.payresult://" + URLEncoder.encode(result, "UTF-8"))));

        // Checked without polling, so the load must happen inside the newIntent call.
        assertEquals(result, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void myPackageIsListedAndItsUsageShowsItNotYetUsed() {
        MineIntelligentActivity mine = Robolectric.buildActivity(MineIntelligentActivity.class).setup().get();
        RecyclerView packages = mine.findViewById(R.id.recycle_view);
        assertTrue(waitFor(() -> rows(packages) == 1));

        click(row(packages, 0).itemView);

        Intent details = nextStarted(mine);
        assertEquals(IntelligentDetailsActivity.class.getName(), targetOf(details));
        // The package id travels in the vas_pkg_id extra; the default of 0 makes a missing extra
        // fail the equality.
        assertEquals(1801, details.getIntExtra("vas_pkg_id", 0));

        // The usage screen is opened directly through its starter with the same package id, not
        // from the details screen.
        ComboDetailsActivity.start(mine, 1801, "Person detection");
        ComboDetailsActivity usage = Robolectric.buildActivity(ComboDetailsActivity.class, nextStarted(mine)).setup().get();
        ((TabLayout) usage.findViewById(R.id.tab_layout)).getTabAt(1).select();

        // The tab's fragment attaches asynchronously, so every poll searches the fragment manager
        // again and counts rows only once ComboEffectiveFragment has a view. One row is the
        // package's single usage entry.
        assertTrue(waitFor(() -> {
            for (Fragment f : usage.getSupportFragmentManager().getFragments()) {
                if (f instanceof ComboEffectiveFragment && f.getView() != null) {
                    return rows(f.getView().findViewById(R.id.recycler_view)) == 1;
                }
            }
            return false;
        }));
    }
}
