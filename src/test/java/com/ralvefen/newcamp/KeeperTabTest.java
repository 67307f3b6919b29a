/*
 * Tests the keeper tab and the screens reached from it: tips paging, tip details and the quiz, the
 * seven shortcuts, recommending a friend, the broker, the community tabs, my recommendations and
 * the prize grid fragment. keeper opens a new MainActivity, stores it in `main` and returns the
 * tab's list. Tests then read the activities it starts from `main`. Member state comes from fresh
 * or signIn, so what a guest and a member see is compared in the same test.
 */
package com.ralvefen.newcamp;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvefen.newcamp.adapter.CommunityAdapter;
import com.ralvefen.newcamp.model.*;
import com.ralvefen.newcamp.ui.activity.*;
import com.ralvefen.newcamp.ui.fragment.PrizeFragment_1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class KeeperTabTest extends AppTest {
    static final Class<?> LOGIN = LoginRegisterActivity.class, COMM = CommunityActivity.class;
    /**
     * Set by keeper; started intents are read from it, so it must be the activity opened last.
     */
    MainActivity main;

    /**
     * Asks for a code, registers with the code the server last sent, then signs in, giving an
     * account with no history.
     */
    static Member fresh(String account) {
        call("sms", "account=" + account);
        call("register", "account=" + account + "&name=t6&sms=" + server.lastSms(account));
        return signIn(account);
    }

    RecyclerView keeper(int n) {
        Member m = AppConfig.getMember();
        MainActivity a = main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A signed-in MainActivity renews the member's sign, so the wait ends once the stored sign
        // differs from the one captured before.
        if (m != null) waitFor("refresh", () -> !m.sign.equals(AppConfig.getMember().sign));
        ((FragmentTabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag("keeper");
        waitFor("tab", () -> a.getSupportFragmentManager().findFragmentByTag("keeper") != null);
        // The keeper fragment's root view is the RecyclerView itself.
        RecyclerView rv = (RecyclerView) a.getSupportFragmentManager().findFragmentByTag("keeper").getView();
        // More than one child means rows beyond the shortcut header are laid out.
        waitFor(n + " tips", () -> data(rv).size() == n && rv.getChildCount() > 1);
        return rv;
    }

    static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    static void tap(RecyclerView rv, int pos, int id) {
        View v = rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
        int[] a = new int[2], b = new int[2];
        rv.getLocationInWindow(a);
        v.getLocationInWindow(b);
        // The target's window position minus the list's gives the point inside the list; the touch
        // goes to the list so its item-child click handling sees it.
        float x = b[0] - a[0] + v.getWidth() / 2f, y = b[1] - a[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP 50 ms later at one point acts as a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Unlike JobTabTest's next, a null class asserts that nothing was started rather than
        // failing on a null intent.
        assertEquals(c == null ? null : c.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void click(View v) {
        // Idling before clicking flushes earlier work; idling after runs what the click posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static List<String> titles(View v) {
        List<String> out = new ArrayList<>();
        // Every item of the view's mRecyclerView is read as an Article.
        for (Object a : data(v.findViewById(R.id.mRecyclerView))) out.add(((Article) a).title);
        return out;
    }

    @Test
    public void guestSeesPublicTipsPagedUnderSevenShortcuts() {
        RecyclerView rv = keeper(10);
        assertTrue(texts(rv).containsAll(asList("邀请好友", "我的邀请", "查看详情")));
        // Position 11 is past the 10 tips plus header, so it asks for page 2, which brings the
        // total to 12.
        rv.scrollToPosition(11);
        waitFor("page 2", () -> data(rv).size() == 12);
        rv.scrollToPosition(13);
        waitFor("end", () -> texts(rv).contains("没有更多数据"));
        // Tip 13 appears first for a member (see shortcutsOpenTheirScreensOrLogin), but never in a
        // guest's list.
        for (Object o : data(rv)) assertNotEquals("13", ((Tips) o).id);
    }

    @Test
    public void tipDetailsOpenCompanyOrQuizAndQuizRemovesTip() {
        RecyclerView rv = keeper(10);
        // The tip at adapter position 2 links to company 11; the one at position 1 needs login for
        // a guest.
        tap(rv, 2, R.id.tv_view_details);
        assertEquals("11", next(main, CompanyDetailsActivity.class).getStringExtra("id"));
        tap(rv, 1, R.id.tv_view_details);
        next(main, LOGIN);

        fresh("13900006001");
        RecyclerView list = keeper(10);
        tap(list, 1, R.id.tv_view_details);
        Intent quiz = next(main, QuizTipsActivity.class);
        QuizTipsActivity q = open(QuizTipsActivity.class, quiz);
        // The quiz screen sets RESULT_OK by itself once its content loads.
        waitFor("result", () -> shadowOf(q).getResultCode() == Activity.RESULT_OK);
        assertTrue(texts(q).containsAll(asList("赵强", "辞职需要提前多少天？", "王芳：我去年在那做过，还不错。")));
        // The result is handed back by hand; the tab then drops the quiz tip, leaving tip 11
        // first.
        shadowOf(main).receiveResult(quiz, Activity.RESULT_OK, shadowOf(q).getResultIntent());
        assertEquals("11", ((Tips) data(list).get(0)).id);
    }

    Intent shortcut(RecyclerView rv, int i, Class<?> c) {
        // Shortcuts sit in a nested list: the first child of the tab's list holds a RecyclerView
        // whose i-th child is shortcut i.
        click(((RecyclerView) ((ViewGroup) rv.getChildAt(0)).getChildAt(0)).getChildAt(i));
        return next(main, c);
    }

    @Test
    public void shortcutsOpenTheirScreensOrLogin() {
        RecyclerView rv = keeper(10);
        // Guest targets for the seven shortcuts in order; four of them need login.
        Class<?>[] guest = {RecommendActivity.class, LOGIN, COMM, LOGIN, LOGIN, LOGIN, LOGIN};
        for (int i = 0; i < 7; i++) shortcut(rv, i, guest[i]);

        signIn("13800000002");
        RecyclerView own = keeper(10);
        assertEquals("13", ((Tips) data(own).get(0)).id);
        Class<?>[] member = {null, BrokerActivity.class, COMM, MyQuizActivity.class, FollowActivity.class,
                EnrollActivity.class, MyRecomActivity.class};
        // Member targets for shortcuts 1 to 5; shortcut 0 is not clicked for a member.
        for (int i = 1; i < 6; i++) shortcut(own, i, member[i]);
        // The last shortcut opens my recommendations with a sign extra of 1.
        assertEquals(1, shortcut(own, 6, member[6]).getIntExtra("sign", 0));

        signIn("13800000001");
        // This account's shortcut 1 starts nothing and shows a toast instead.
        shortcut(keeper(10), 1, null);
        assertEquals("队长同志，您无需进入此页面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendSendsFriendWhoThenShowsInMyRecom() {
        fresh("13900006002");
        RecommendActivity r = open(RecommendActivity.class, null);
        View commit = r.findViewById(R.id.tv_commit);
        click(commit);
        // With no name typed, committing only shows the name prompt.
        assertEquals("请输入好友姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.et_name)).setText("小周");
        ((EditText) r.findViewById(R.id.et_mobile)).setText("13900006902");
        click(commit);
        // A successful send finishes the screen.
        waitFor("sent", r::isFinishing);
        MyRecomActivity my = open(MyRecomActivity.class, MyRecomActivity.getIntent(r, 1));
        // The friend shows with its mobile and unregistered status.
        waitFor("friend", () -> texts(my).containsAll(asList("小周", "13900006902", "未注册")));
    }

    @Test
    public void brokerShowsRecommenderAndDialsOrEmptyText() {
        signIn("13800000002");
        BrokerActivity b = open(BrokerActivity.class, null);
        RecyclerView rv = b.findViewById(R.id.mRecyclerView);
        waitFor("broker", () -> data(rv).size() == 1 && rv.getChildCount() == 1);
        assertTrue(texts(b).containsAll(asList("张队长", "13800000001")));
        assertNotNull(((ImageView) rv.getChildAt(0).findViewById(R.id.sdv_cover)).getDrawable());
        for (int id : new int[]{R.id.tv_call, R.id.tv_phone}) {
            tap(rv, 0, id);
            Intent dial = shadowOf(b).getNextStartedActivity();
            // Both the call button and the phone text open the dialler with the recommender's
            // number.
            assertEquals(Intent.ACTION_DIAL + " tel:13800000001", dial.getAction() + " " + dial.getDataString());
        }
        signIn("13800000004");
        BrokerActivity none = open(BrokerActivity.class, null);
        // An account without a recommender gets the empty text.
        waitFor("empty", () -> texts(none).contains("暂无队长"));
    }

    @Test
    public void communityTabPerTypeAndMyQuizOwnPosts() {
        CommunityActivity c = open(CommunityActivity.class, null);
        ViewGroup tabs = c.findViewById(R.id.layout_tabs);
        waitFor("tabs", () -> texts(tabs).equals(asList("工厂问答", "工资福利", "生活交友")));
        CommunityAdapter pages = (CommunityAdapter) ((ViewPager) c.findViewById(R.id.mViewPager)).getAdapter();
        // Each community tab's fragment lists its own type: 5 posts for the first, 4 for the
        // second.
        waitFor("type 1", () -> titles(pages.getCurrentFragment().getView()).size() == 5);
        click(tabs.getChildAt(1));
        waitFor("type 2", () -> titles(pages.getCurrentFragment().getView()).size() == 4);

        signIn("13800000002");
        MyQuizActivity q = open(MyQuizActivity.class, null);
        // My quiz lists only this member's four posts.
        waitFor("own", () -> titles(q.getWindow().getDecorView()).size() == 4);
    }

    @Test
    public void myRecomPagesInvitesOrOffersTheInviteDialog() {
        Member me = fresh("13900006003");
        // i from 10 to 30 sends 21 friends, with mobiles 13900006910 to 13900006930.
        for (int i = 10; i < 31; i++) call("sms/tuijian?userid=" + me.data.id + "&sign=" + me.sign, "name=f&mobile=139000069" + i);
        Intent sign1 = MyRecomActivity.getIntent(RuntimeEnvironment.getApplication(), 1);
        MyRecomActivity my = open(MyRecomActivity.class, sign1);
        RecyclerView rv = my.findViewById(R.id.mRecyclerView);
        // 21 friends fill a 20-row first page; scrolling to position 20 loads the remaining one.
        waitFor("page 1", () -> data(rv).size() == 20 && rv.getChildCount() > 0);
        rv.scrollToPosition(20);
        waitFor("page 2", () -> data(rv).size() == 21);
        rv.scrollToPosition(21);
        waitFor("end", () -> texts(rv).contains("没有更多数据"));
        // The title's right image leads to cash out.
        click(my.findViewById(R.id.title_right_image));
        next(my, CashOutActivity.class);

        fresh("13900006004");
        // A member with no recommendations is offered a dialog: button1 goes to recommend, button2
        // starts nothing, and both finish the screen.
        for (int button : new int[]{android.R.id.button1, android.R.id.button2}) {
            MyRecomActivity none = open(MyRecomActivity.class, sign1);
            waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            click(ShadowDialog.getLatestDialog().findViewById(button));
            assertTrue(none.isFinishing());
            next(none, button == android.R.id.button1 ? RecommendActivity.class : null);
        }
    }

    @Test
    public void prizeFragment1GridFollowsItsClicks() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrizeFragment_1 f = PrizeFragment_1.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView list = (RecyclerView) f.getView();
        // The fragment's list holds one child, a grid with six cells.
        waitFor("grid", () -> list.getChildCount() == 1 && ((ViewGroup) list.getChildAt(0)).getChildCount() == 6);
        Class<?>[] open = {RecommendActivity.class, LOGIN, COMM, COMM, LOGIN, LOGIN, BrokerActivity.class};
        for (int i = 0; i < 7; i++) {
            if (i == 6) signIn("13800000002");
            // Cells 0 to 5 are clicked as a guest; the seventh click signs in first and clicks
            // cell 1 again, which then opens the broker.
            click(((ViewGroup) list.getChildAt(0)).getChildAt(i < 6 ? i : 1));
            next(host, open[i]);
        }
    }
}
