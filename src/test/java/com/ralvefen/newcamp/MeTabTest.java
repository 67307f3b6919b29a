/*
 * Drives the "me" tab of MainActivity and the screens it opens: profile, avatar upload, follows,
 * enrollments, material, cash-out and borrow. Each test creates or signs in a member against the
 * server inherited from AppTest, then starts activities under Robolectric and waits for
 * asynchronous replies with waitFor. Helpers start activities, advance the main looper, and name
 * the screen a click opened by its class. Failure cases install a CampService proxy through
 * ArticleTest.set whose edit calls fail, build the screen, then put the real service back right
 * away. Results are read from AppConfig's member after each step.
 */
package com.ralvefen.newcamp;

import android.app.Activity;
import android.content.*;
import android.net.*;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvefen.newcamp.lib.*;
import com.ralvefen.newcamp.model.Member;
import com.ralvefen.newcamp.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.*;

import rx.Observable;

import static android.provider.MediaStore.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MeTabTest extends AppTest {
    /**
     * Order matters: memberHeaderAndRowsOpenScreens pairs these by index with Follow, Enroll,
     * Material, Borrow and CashOut, while for a guest every one of them must lead to
     * LoginRegister.
     */
    static final int[] ROWS = {R.id.ssv_follow, R.id.ssv_enroll, R.id.ssv_info, R.id.ssv_borrow, R.id.ssv_cash_out};
    private MainActivity main;

    /**
     * Registers through the sms call and then the register call, sending back the code read with
     * server.lastSms, and returns the signed-in member. The name is always t7 and an empty recmd
     * registers without a recommender. Each test passes its own account number.
     */
    static Member fresh(String account, String recmd) {
        call("sms", "account=" + account);
        call("register", "account=" + account + "&name=t7&recmd_account=" + recmd + "&sms=" + server.lastSms(account));
        return signIn(account);
    }

    /**
     * Builds the query that member calls take, so "follow_add" + q(m) gives
     * "follow_add?userid=<id>&sign=<sign>&timestamp=<timestamp>".
     */
    static String q(Member m) {
        return "?userid=" + m.data.id + "&sign=" + m.sign + "&timestamp=" + m.timestamp;
    }

    /**
     * Only presence is checked, not order or count; the failure message prints the whole list so
     * the screen's texts show up.
     */
    static void has(List<String> texts, String... s) {
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(s)));
    }

    /**
     * Advances the main looper clock by one second, running queued tasks and any delayed ones that
     * fall due within it.
     */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The member is read before MainActivity starts. If one is signed in, the wait holds until the
     * stored sign changes, so later server calls use the session the start renewed. Storing main
     * lets open(main, ...) click inside the tab, and idling after the tab switch lets the fragment
     * create its view.
     */
    private View meTab() {
        Member m = AppConfig.getMember();
        main = start(MainActivity.class);
        if (m != null) waitFor("refresh", () -> !m.sign.equals(AppConfig.getMember().sign));
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("me").getView();
    }

    /** Clicks view id and answers the screen it opens, as "Follow" for FollowActivity. */
    static String open(Activity a, int id) {
        // getNextStartedActivity removes the intent it returns, so each open consumes exactly the
        // start that its own click caused.
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // Null means the click started nothing, as when a toast refuses entry. The regex strips
        // the package and "Activity", so "com.ralvefen.newcamp.ui.activity.FollowActivity" becomes
        // "Follow".
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.|Activity", "");
    }

    @Test
    public void guestGoesToLoginVersionAndAboutShow() {
        // A guest sees placeholder texts, and every member-only entry leads to LoginRegister,
        // while Version and About open without signing in.
        View me = meTab();
        has(texts(me), "未登录", "注册,享受更多服务", "Ver1.0");
        for (int id : new int[]{R.id.tv_name, R.id.tv_phone, R.id.civ_header, R.id.ssv_member}) {
            assertEquals("LoginRegister", open(main, id));
        }
        for (int id : ROWS) assertEquals("LoginRegister", open(main, id));
        assertEquals("Version", open(main, R.id.ssv_version));
        has(texts(start(VersionActivity.class)), "新营1.0", "版权所有 ©" + Calendar.getInstance().get(Calendar.YEAR) + " 示例公司");
        assertEquals("About", open(main, R.id.ssv_about));
        WebView web = start(AboutActivity.class).findViewById(R.id.webview);
        // The About page reaches the WebView through loadDataWithBaseURL, which arrives
        // asynchronously.
        waitFor("about", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新营为求职者介绍正规工厂岗位"));
    }

    @Test
    public void memberHeaderAndRowsOpenScreens() {
        fresh("13900007001", "");
        View me = meTab();
        has(texts(me), "t7", "电话号码:13900007001");
        assertEquals("UserInfo", open(main, R.id.civ_header));
        // The header opened its screen for a result; that intent is needed to deliver the result
        // back.
        Intent r = shadowOf(main).getNextStartedActivityForResult().intent;
        // The name is changed in AppConfig before the result is delivered, so the tab can only
        // show "新名" if it re-reads the member when RESULT_OK comes back.
        AppConfig.getMember().data.name = "新名";
        shadowOf(main).receiveResult(r, Activity.RESULT_OK, null);
        has(texts(me), "新名");
        String[] screens = {"Follow", "Enroll", "Material", "Borrow", "CashOut"};
        for (int i = 0; i < 5; i++) assertEquals(screens[i], open(main, ROWS[i]));
        // A plain member starts nothing from ssv_member and gets the captain-only toast instead.
        assertNull(open(main, R.id.ssv_member));
        assertEquals("当前页面只允许队长进入", toast());
        // Signing in 13800000001 and rebuilding the tab shows that this seeded account is let into
        // Teammate.
        signIn("13800000001");
        meTab();
        assertEquals("Teammate", open(main, R.id.ssv_member));
    }

    /** Answers the picker as the device does: a PNG in the app's cache, its Uri returned. */
    static void pick(Activity a) throws Exception {
        // Expects a GET_CONTENT picker. It writes an 800x400 RGB image (image type 1) into the
        // activity's cache and returns its file Uri as the picker's data.
        a.findViewById(R.id.layout_header).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, i.getAction());
        File f = new File(a.getCacheDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(800, 400, 1), "png", f);
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void userInfoUploadsPickedAvatarWithNetwork() throws Exception {
        fresh("13900007002", "");
        UserInfoActivity u = start(UserInfoActivity.class);
        has(texts(u), "t7", "13900007002");
        ConnectivityManager cm = (ConnectivityManager) u.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network the pick is refused by a toast before any progress dialog opens.
        // The saved NetworkInfo restores the connection afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        pick(u);
        assertEquals("当前无网络，请稍后重试", toast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(cm).setActiveNetworkInfo(net);
        pick(u);
        // The upload is done once the member's avatar is no longer empty. The screen must then
        // also have set RESULT_OK.
        waitFor("upload", () -> !AppConfig.getMember().data.avatar.isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(
                u.getCacheDir().listFiles((d, n) -> n.startsWith("takephoto_"))[0]);
        // The 800x400 pick ends up as a 300x300 takephoto_ file in the cache, so the image is
        // resized before upload.
        assertEquals("300x300", img.getWidth() + "x" + img.getHeight());
    }

    /** Puts a service whose edit calls answer a failure, as the server may, in the factory; answers the real one. */
    static CampService failEdits() throws Exception {
        // The real service is returned so the caller can restore it once its screen is built under
        // the proxy.
        CampService real = CampFactory.getRequestSingleton();
        // Gson's lenient parse accepts the unquoted names and single-quoted value, giving
        // {"msg":"fail","tip":"修改失败"}.
        JsonObject fail = new JsonParser().parse("{msg:fail,tip:'修改失败'}").getAsJsonObject();
        ArticleTest.set(Proxy.newProxyInstance(CampService.class.getClassLoader(), new Class[]{CampService.class},
                (p, m, a) -> m.getName().startsWith("edit") ? Observable.just(fail) : m.invoke(real, a)));
        return real;
    }

    /** Taps twice on a screen whose saves fail: the second still has a member to send. */
    static void failTwice(org.junit.function.ThrowingRunnable save) throws Throwable {
        Member before = AppConfig.getMember();
        for (int i = 0; i < 2; i++) {
            // The toast count is taken before each run, so an earlier "修改失败" cannot satisfy the
            // wait for the second attempt.
            int shown = ShadowToast.shownToastCount();
            save.run();
            waitFor("toast", () -> ShadowToast.shownToastCount() > shown);
            assertEquals("修改失败", toast());
        }
        // assertSame proves a failed save neither replaces nor clears the member object held by
        // AppConfig.
        assertSame(before, AppConfig.getMember());
    }

    @Test
    public void userInfoKeepsMemberWhenUploadFailsAndLetsGoOnLeaving() throws Throwable {
        fresh("13900007006", "");
        CampService real = failEdits();
        // A controller is kept rather than the activity so the test can later drive pause, stop
        // and destroy.
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        ArticleTest.set(real);
        failTwice(() -> pick(c.get()));
        // A third upload is left in flight while the screen is taken down. Its dialog must end up
        // hidden, and no toast may appear once the looper has run.
        pick(c.get());
        int shown = ShadowToast.shownToastCount();
        c.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void userInfo1SavesPenAloneOrWithAvatar() throws Throwable {
        fresh("13900007003", "");
        UserInfoActivity_1 u = start(UserInfoActivity_1.class);
        EditText name = u.findViewById(R.id.sev_flag);
        // Tapping the name row must move focus into the sev_flag field.
        u.findViewById(R.id.ssv_name).performClick();
        assertTrue(name.hasFocus());
        name.setText("小七");
        View save = u.findViewById(R.id.title_right_txt);
        save.performClick();
        waitFor("pen", () -> "小七".equals(AppConfig.getMember().data.pen));
        assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
        // After a pick, one save must carry both the new pen and the picked avatar.
        pick(u);
        name.setText("七七");
        save.performClick();
        waitFor("pen and avatar", () -> "七七".equals(AppConfig.getMember().data.pen));
        assertFalse(AppConfig.getMember().data.avatar.isEmpty());
        CampService real = failEdits();
        View failing = start(UserInfoActivity_1.class).findViewById(R.id.title_right_txt);
        ArticleTest.set(real);
        failTwice(failing::performClick);
    }

    static RecyclerView list(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // Both conditions are needed: the adapter may hold the data before the RecyclerView has
        // laid out the children that tap touches.
        waitFor(n + " rows", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() >= n
                && rv.getChildCount() >= n);
        return rv;
    }

    static void tap(RecyclerView rv, View v) {
        int[] a = new int[2], b = new int[2];
        rv.getLocationInWindow(a);
        v.getLocationInWindow(b);
        // Centre of v in rv's coordinates: a 100x80 child at window (0,300) inside rv at window
        // (0,200) gives x 50 and y 140.
        float x = b[0] - a[0] + v.getWidth() / 2f, y = b[1] - a[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Actions 0 and 1 are ACTION_DOWN and ACTION_UP. Sending them 50 ms apart through the
        // RecyclerView makes a short tap that takes the list's own touch path.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, 0, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, 1, x, y, 0));
        idle();
    }

    @Test
    public void followsEnrollmentsCancelAndTeam() {
        Member m = fresh("13900007004", "13800000001");
        // Company 2 is followed and company 3 enrolled, so the follow list has one row whose tap
        // must pass id "2".
        call("follow_add" + q(m), "companyid=2");
        call("history_add" + q(m), "companyid=3");
        FollowActivity f = start(FollowActivity.class);
        RecyclerView rv = list(f, 1);
        has(texts(rv), "鸿达精密");
        tap(rv, rv.getChildAt(0));
        assertEquals("2", shadowOf(f).getNextStartedActivity().getStringExtra("id"));

        RecyclerView erv = list(start(EnrollActivity.class), 1);
        has(texts(erv), "新源食品", "取消报名");
        tap(erv, erv.getChildAt(0).findViewById(R.id.tv_cancel));
        // Cancelling removes the "取消报名" label. The server's status=0 history for this member is
        // then an empty list.
        waitFor("cancelled", () -> !texts(erv).contains("取消报名"));
        assertTrue(call("history" + q(m), "status=0").contains("\"list\":[]"));

        signIn("13800000001");
        // The captain's team list must show the new member's enrollment and the seeded teammate's.
        List<String> team = texts(list(start(TeammateActivity.class), 2));
        has(team, "新源食品", "富华电子厂");
        assertFalse(team.contains("取消报名")); // 富华电子厂 of 李小明 is status "0"; not the captain's to cancel
    }

    /** The device's media provider, as far as a camera intent with a file output needs it. */
    public static class Media extends ContentProvider {
        static String scanned;

        public Bundle call(String method, String arg, Bundle extras) {
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/" + (scanned = arg)));
            return b;
        }

        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void materialRowsAndCardCamera() throws Exception {
        fresh("13900007005", "");
        MaterialActivity a = start(MaterialActivity.class);
        a.findViewById(R.id.nsv_card).performClick();
        assertTrue(a.findViewById(R.id.nsv_card).findViewById(R.id.nev_edit).hasFocus());

        // Index 1 of the fragment list is the card fragment, which depends on the order the screen
        // adds its fragments.
        Fragment card = a.getSupportFragmentManager().getFragments().get(1);
        card.getView().findViewById(R.id.siv_card_opposite).performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.as_items);
        // The provider is registered under MediaStore's authority before the camera choice, so the
        // capture path can resolve its media Uri.
        Robolectric.setupContentProvider(Media.class, AUTHORITY);
        // Child 1 of the dialog's items is the camera choice; the started intent must be
        // IMAGE_CAPTURE.
        items.getChildAt(1).performClick();
        Intent cam = shadowOf(a).getNextStartedActivity();
        assertEquals(ACTION_IMAGE_CAPTURE, cam.getAction());
        // The result carries no data, as a camera that writes to a given output gives none.
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);
        java.lang.reflect.Field list = card.getClass().getDeclaredField("list");
        list.setAccessible(true);
        // The private list field must hold exactly the one value the provider was called with.
        assertEquals(Collections.singletonList(Media.scanned), list.get(card));
    }

    @Test
    public void stepActivityOpens() {
        has(texts(start(StepActivity.class)), "步骤");
    }

    /**
     * et_money is a plain text field taken directly; the other ids are compound rows whose inner
     * nev_edit holds the text.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id).findViewById(id == R.id.et_money ? id : R.id.nev_edit)).setText(text);
    }

    static void confirm(Activity a, String toast) {
        // Idling first lets pending loads finish before the click. A null toast skips the toast
        // check, for replies that arrive later.
        idle();
        a.findViewById(R.id.btn_confirm).performClick();
        if (toast != null) assertEquals(toast, toast());
    }

    static int dot(RecyclerView rv, int i) {
        // Answers the drawable resource the row's check image was created from, so tests can tell
        // checked rows from unchecked ones.
        return shadowOf(((ImageView) rv.getChildAt(i).findViewById(R.id.check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cashOutAddsAccountAndTakesFromBalance() throws Exception {
        assertEquals("LoginRegister", open(start(AdditionActivity.class), R.id.btn_confirm));
        Member m = fresh("13900007010", "");
        java.lang.reflect.Field f = campserver.CampServer.class.getDeclaredField("members");
        f.setAccessible(true); // the stand-in has no call that pays money in
        ((List<JsonObject>) f.get(server)).get(Integer.parseInt(m.data.id) - 1).addProperty("money", "100");
        call("bank_edit" + q(m), "type=1&name=t7&card=t7pay");
        CashOutActivity c = start(CashOutActivity.class);
        waitFor("balance", () -> texts(c).contains("可提现金额：100"));
        c.findViewById(R.id.tv_add).performClick();
        ShadowActivity.IntentForResult r = shadowOf(c).getNextStartedActivityForResult();
        AdditionActivity a = start(AdditionActivity.class);
        // Confirming before a type is chosen opens a popup rather than a toast. Checks then run in
        // order: name, account, bank name.
        confirm(a, null);
        assertTrue(shadowOf(a.getApplication()).getLatestPopupWindow().isShowing());
        ((Spinner) a.findViewById(R.id.mSpinner)).setSelection(0);
        confirm(a, "请输入真实姓名");
        type(a, R.id.ndv_name, "t7");
        confirm(a, "请输入帐号");
        type(a, R.id.ndv_account, "6222021234567890");
        confirm(a, "请输入银行卡开户行名称");
        type(a, R.id.ndv_flag, "招商银行");
        confirm(a, null);
        waitFor("saved", a::isFinishing);
        // The addition screen's own result code is delivered to the cash-out screen's pending
        // request, so it reloads and lists two accounts.
        shadowOf(c).receiveResult(r.intent, shadowOf(a).getResultCode(), null);
        RecyclerView rv = list(c, 2);
        // The account is masked to its first five and last four digits: "6222021234567890" becomes
        // "62220****7890".
        has(texts(rv), "t7\b\b62220****7890");
        tap(rv, rv.getChildAt(0));
        tap(rv, rv.getChildAt(1));
        // Tapping row 0 and then row 1 leaves only row 1 checked, so selection is single.
        assertEquals(R.drawable.ic_dot_normal, dot(rv, 0));
        assertEquals(R.drawable.ic_dot_checked, dot(rv, 1));
        type(c, R.id.et_money, "30");
        confirm(c, null);
        // Taking 30 from 100 leaves 70; asking 71 next exceeds it and is refused by a toast.
        waitFor("taken", () -> texts(c).contains("可提现金额：70"));
        type(c, R.id.et_money, "71");
        confirm(c, null);
        waitFor("refused", () -> "提现金额不能超过可提现金额".equals(toast()));
    }

    @Test
    public void borrowNeedsAccountAndAmount() {
        call("bank_edit" + q(fresh("13900007012", "")), "type=1&name=t7&card=t7pay");
        BorrowActivity b = start(BorrowActivity.class);
        RecyclerView rv = list(b, 1);
        // Without a selected account the first check refuses, and with one but no amount the
        // second does. A valid 200 submission closes the screen.
        confirm(b, "请选择借款账户");
        tap(rv, rv.getChildAt(0));
        confirm(b, "请输入借款金额");
        type(b, R.id.et_money, "200");
        confirm(b, null);
        waitFor("loan", b::isFinishing);
        assertEquals("借款申请已提交", toast());
    }
}
