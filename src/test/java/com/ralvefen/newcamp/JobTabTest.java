/*
 * Holds the Robolectric helpers the other tests import (finding the list and its adapter,
 * synthetic touches, pull-to-refresh, opening activities and reading the next started intent),
 * plus the job tab tests. Those tests cover paging, refresh, the banner, the category tiles,
 * search, and following or enrolling with a company. Every helper is static, so other test classes
 * reuse it without an instance. Helpers that read rows expect the list to have id mRecyclerView
 * and a BaseQuickAdapter.
 */
package com.ralvefen.newcamp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.newcamp.model.*;
import com.ralvefen.newcamp.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class JobTabTest extends AppTest {

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.mRecyclerView);
    }

    static BaseQuickAdapter<?, ?> adapter(Activity a) {
        // Throws ClassCastException if the list's adapter is not a BaseQuickAdapter.
        return (BaseQuickAdapter<?, ?>) list(a).getAdapter();
    }

    static String ids(Activity a) {
        var out = new ArrayList<String>();
        // Every data item is cast to Company; the List.toString form, e.g. "[1, 11, 22]", is what
        // tests compare.
        for (Object o : adapter(a).getData()) out.add(((Company) o).id);
        return out.toString();
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, so clicks and layout settle before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitRows(Activity a, int n) {
        // Needs an exact data count and at least one laid-out child, so loaded but not yet drawn
        // rows don't pass.
        waitFor(n + " rows", () -> adapter(a).getData().size() == n && list(a).getChildCount() > 0);
    }

    /** A real tap on the row of the given data index. */
    static void tapRow(Activity a, int index) {
        RecyclerView rv = list(a);
        // Headers come before the data, so with one header, data index 1 is adapter position 2.
        int pos = index + adapter(a).getHeaderLayoutCount();
        rv.scrollToPosition(pos);
        // Idling lays out the scrolled rows; without it findViewHolderForAdapterPosition can
        // return null.
        idle();
        var row = rv.findViewHolderForAdapterPosition(pos).itemView;
        // The touch lands at the row's centre in list coordinates with no drag, so it acts as a
        // tap.
        touch(rv, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
    }

    /**
     * Sends DOWN, then, only when dy is non-zero, ten MOVEs each a tenth further, then UP at 120
     * ms. For dy 1500, the moves reach y + 150 … y + 1500 at 10 … 100 ms.
     */
    static void touch(View v, float x, float y, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && dy != 0; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A pull at the list's top; the spinner's animation end (drawn on a device) is played by hand. */
    static void pull(Activity a) throws Exception {
        list(a).scrollToPosition(0);
        idle();
        SwipeRefreshLayout refresh = a.findViewById(R.id.mNestedRefreshLayout);
        // Starting 5 px from the top and dragging 1500 px down is far enough to trigger the
        // refresh.
        touch(refresh, refresh.getWidth() / 2f, 5, 1500);
        assertTrue(refresh.isRefreshing());
        // onAnimationEnd is not public, so it is looked up on View and made accessible before
        // being invoked.
        var end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            // Every child except the list, i.e. the spinner view, gets the end-of-animation call.
            if (!(refresh.getChildAt(i) instanceof RecyclerView)) end.invoke(refresh.getChildAt(i));
        }
    }

    static void toEnd(Activity a) {
        // The last adapter item includes headers and footers; reaching it asks the adapter to load
        // more.
        list(a).scrollToPosition(adapter(a).getItemCount() - 1);
    }

    static Intent next(Activity a, Class<?> expected) {
        // A NullPointerException follows if nothing was started, since the next intent is null.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // A null intent becomes a plain intent for the class; setup takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(c, i == null ? new Intent(getApplication(), c) : i).setup().get();
    }

    static ViewPager banner(Activity a) {
        // The banner is read from the row at adapter position 1; its first child is the
        // ConvenientBanner.
        var frame = (ViewGroup) list(a).findViewHolderForAdapterPosition(1).itemView;
        return ((ConvenientBanner<?>) frame.getChildAt(0)).getViewPager();
    }

    static MainActivity jobTab() {
        var main = open(MainActivity.class, null);
        // The job tab is ready once its first page of 10 rows is shown.
        waitRows(main, 10);
        return main;
    }

    @Test
    public void jobTabPagesRefreshesAndOpensCompany() throws Exception {
        var main = jobTab();
        ViewPager pager = banner(main);
        assertTrue(texts(main).containsAll(List.of("假期工", "毕业生", "实习生", "求职宝典", "富华电子厂")));
        toEnd(main);
        waitRows(main, 20);
        toEnd(main);
        // Pages of 10 give 10, 20, then 23 rows; the third scroll then shows the end footer.
        waitRows(main, 23);
        toEnd(main);
        waitFor("end", () -> texts(main).contains("没有更多数据"));
        // The banner's pager adapter is kept so the refresh can be seen to replace it.
        Object pages = pager.getAdapter();
        assertNotNull(pages);
        pull(main);
        waitRows(main, 10);
        waitFor("banner reloaded", () -> pager.getAdapter() != pages);
        tapRow(main, 1);
        // Data index 1 is expected to open the company with id "2".
        assertEquals("2", next(main, CompanyDetailsActivity.class).getStringExtra("id"));
        var host = (android.widget.TabHost) main.findViewById(android.R.id.tabhost);
        // Leaving the job tab and returning must rebuild both the list and the three banner pages.
        for (String tag : new String[]{"keeper", "me", "job"}) {
            host.setCurrentTabByTag(tag);
            idle();
        }
        waitRows(main, 10);
        waitFor("banner again", () -> banner(main).getAdapter().getCount() == 3);
    }

    @Test
    public void bannerLinkAsksGuestToLoginAndOpensPrizeForMember() {
        var main = jobTab();
        ViewPager pager = banner(main);
        // Pager children are needed for clicks, so the wait requires more than one child and three
        // pages.
        waitFor("3 banner pages", () -> pager.getChildCount() > 1 && pager.getAdapter().getCount() == 3);
        pager.getChildAt(0).performClick();
        next(main, LoginRegisterActivity.class);
        // A guest clicking the linked page is sent to login and told to sign in for the prize
        // draw.
        assertEquals("请登录后参与抽奖", getTextOfLatestToast());
        pager.getChildAt(1).performClick(); // no link
        assertNull(shadowOf(main).getNextStartedActivity());

        Member m = signIn("13800000003");
        pager.getChildAt(0).performClick();
        var prize = next(main, PrizeActivity.class);
        // For a member the page's link gains the member id, sign and timestamp as query
        // parameters.
        String link = server.baseUrl() + "web/prize.html?id=1&userid=" + m.data.id + "&sign=" + m.sign + "&timestamp=" + m.timestamp;
        assertEquals(link, prize.getStringExtra("link"));
        // The prize screen must load the exact link it was given.
        assertEquals(link, shadowOf(open(PrizeActivity.class, prize).<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void tilesOpenFilteredCompaniesAndBook() {
        var main = jobTab();
        int[] tiles = {R.id.niv_store, R.id.niv_oficial, R.id.niv_temp};
        String[] titles = {"假期工", "毕业生", "实习生"};
        // Expected company ids for each tile's filter, in list order.
        String[] expect = {"[3, 6, 11, 13, 19, 22]", "[1, 4, 6, 9, 13, 17, 21]", "[2, 4, 8, 12, 15, 17, 22, 23]"};
        for (int i = 0; i < 3; i++) {
            // Each tile opens OficialActivity; the test opens that intent itself and checks the
            // filtered ids and the title.
            main.findViewById(tiles[i]).performClick();
            var o = open(OficialActivity.class, next(main, OficialActivity.class));
            waitFor(titles[i], () -> !adapter(o).getData().isEmpty());
            assertEquals(expect[i], ids(o));
            assertTrue(texts(o).contains(titles[i]));
        }
        // The last tile leads to the news book screen.
        main.findViewById(R.id.niv_login).performClick();
        next(main, NewsBookActivity.class);
    }

    @Test
    public void searchByTypedAndHotKeyword() {
        var main = jobTab();
        main.findViewById(R.id.suev_search).performClick();
        var s = open(SearchActivity.class, next(main, SearchActivity.class));
        ((EditText) s.findViewById(R.id.et_keyword)).setText("电子");
        s.findViewById(R.id.tv_search).performClick();
        waitRows(s, 3);
        // The typed keyword matches three companies.
        assertEquals("[1, 11, 22]", ids(s));
        ViewGroup hot = s.findViewById(R.id.layout_hot);
        waitFor("hot keywords", () -> hot.getChildCount() == 6);
        // The sixth hot keyword must narrow the results to companies 12 and 23.
        hot.getChildAt(5).performClick(); // 无尘车间
        waitFor("hot search", () -> ids(s).equals("[12, 23]"));
        tapRow(s, 1);
        assertEquals("23", next(s, CompanyDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void companyFollowUnfollowEnrollAndGuest() {
        var details = CompanyDetailsActivity.getIntent(getApplication(), "5", 1);
        // The controller is kept so this guest's page can be paused and resumed later.
        var guestPage = Robolectric.buildActivity(CompanyDetailsActivity.class, details).setup();
        var guest = guestPage.get();
        waitFor("company", () -> texts(guest).contains("立信纺织"));
        guest.findViewById(R.id.tv_follow).performClick();
        // A guest's follow tap leads to login instead of following.
        next(guest, LoginRegisterActivity.class);

        String account = "13900005001";
        call("sms", "account=" + account);
        // Registering needs the code the server last sent to that account.
        call("register", "account=" + account + "&name=t5&sms=" + server.lastSms(account));
        Member m = signIn(account);
        // Follow list query for this member, reused to check the server after each toggle.
        String follows = "follow?userid=" + m.data.id + "&sign=" + m.sign + "&timestamp=" + m.timestamp;
        var d = open(CompanyDetailsActivity.class, details);
        TextView follow = d.findViewById(R.id.tv_follow);
        waitFor("details", () -> texts(d).containsAll(List.of("立信纺织", "4200-5800元/月", "地址", "佛山市工业区", "关注")));
        follow.performClick();
        waitFor("followed", () -> follow.getText().toString().equals("已关注"));
        // The follow is checked on the server, not only in the button text.
        assertTrue(call(follows, "").contains("立信纺织"));
        idle();
        TextView guestFollow = guest.findViewById(R.id.tv_follow); // back from signing in: the member's state
        // Pausing and resuming the guest page makes it pick up the signed-in member's follow
        // state.
        guestPage.pause().resume();
        waitFor("member's follow", () -> guestFollow.getText().toString().equals("已关注"));
        guestFollow.performClick();
        waitFor("unfollowed", () -> guestFollow.getText().toString().equals("关注"));
        // Unfollowing from the other page removes the company from the member's follows on the
        // server.
        assertFalse(call(follows, "").contains("立信纺织"));
        idle();
        d.findViewById(R.id.tv_enroll).performClick();
        // Enrolling is confirmed by the toast and then by the company appearing on the enroll
        // screen.
        waitFor("enrolled", () -> "报名成功".equals(getTextOfLatestToast()));
        var e = open(EnrollActivity.class, null);
        waitFor("enrollment", () -> texts(e).contains("立信纺织"));
    }
}
