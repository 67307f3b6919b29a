/*
 * Tests the login and register window and the places that open it. LoginRegisterActivity swaps
 * LoginFragment and RegisterFragment in one container, requests an SMS code, and on success stores
 * the member in AppConfig and the "member" preference before finishing. Tests type into fields,
 * click, and wait for toasts or finishing, reading codes back with server.lastSms. They also cover
 * TempActivity's pager tabs, TestActivity's button, and signing out from the me tab.
 */
package com.ralvefen.newcamp;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralvefen.newcamp.adapter.TabAdapter;
import com.ralvefen.newcamp.model.Member;
import com.ralvefen.newcamp.ui.activity.LoginRegisterActivity;
import com.ralvefen.newcamp.ui.activity.MainActivity;
import com.ralvefen.newcamp.ui.activity.TempActivity;
import com.ralvefen.newcamp.ui.activity.TestActivity;
import com.ralvefen.newcamp.ui.fragment.LoginFragment;
import com.ralvefen.newcamp.ui.fragment.RegisterFragment;
import com.ralvefen.newcamp.utils.CommonTools;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    /**
     * setup runs create, start and resume, so the window and its first fragment are ready.
     */
    private static LoginRegisterActivity window() {
        return Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
    }

    private static Fragment page(LoginRegisterActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Each click is followed by a waitFor whose condition already holds, the tests' usual settling
     * step after a tap.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor("idle", () -> true);
    }

    private static void sendCode(Activity a, String account) {
        type(a, R.id.et_account, account);
        // Toasts are reset so an earlier "验证码已发送" cannot satisfy the wait.
        ShadowToast.reset();
        click(a, R.id.btn_send);
        waitFor("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void register(String account, String name) {
        // Registers through the server calls directly, with no recommender, and does not sign in.
        call("sms", "account=" + account);
        call("register", "account=" + account + "&name=" + name + "&sms=" + server.lastSms(account));
    }

    /** Robolectric's ShadowTabHost keeps the indicators out of the TabWidget: choose the tab by tag. */
    private static Fragment meTab(MainActivity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("me");
        // The fragment is added after the tab switch, so the wait keeps the lookup from returning
        // null.
        waitFor("me tab", () -> main.getSupportFragmentManager().findFragmentByTag("me") != null);
        return main.getSupportFragmentManager().findFragmentByTag("me");
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void windowOpensOnLoginSwitchesToRegisterAndCloses() {
        LoginRegisterActivity a = window();
        // The window is 90% of the display width, truncated: a 480-pixel display gives 432.
        assertEquals((int) (a.getWindowManager().getDefaultDisplay().getWidth() * 0.9),
                a.getWindow().getAttributes().width);
        assertTrue(page(a) instanceof LoginFragment);
        click(a, R.id.tsv_right);
        assertTrue(page(a) instanceof RegisterFragment);
        click(a, R.id.tsv_left);
        assertTrue(page(a) instanceof LoginFragment);
        click(a, R.id.close);
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginFromMeTabKeepsMemberAndShowsIt() {
        String account = "13900004001";
        register(account, "甲");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment me = meTab(main);
        assertEquals("未登录", text(me, R.id.tv_name));
        me.getView().findViewById(R.id.tv_name).performClick();
        // The window is built from the intent the header click started, so it gets whatever that
        // intent carries.
        LoginRegisterActivity a = Robolectric.buildActivity(LoginRegisterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        sendCode(a, account);
        type(a, R.id.et_code, server.lastSms(account));
        click(a, R.id.btn_submit);
        waitFor("window closed", a::isFinishing);
        // Success stores the member in AppConfig and its sign in the "member" preference.
        assertEquals(account, AppConfig.getMember().data.account);
        assertTrue(CommonTools.getPreference(a, "member", "").contains(AppConfig.getMember().sign));
        // The fragment shown before login must show the new member's name and phone without the
        // tab being rebuilt.
        assertEquals("甲", text(me, R.id.tv_name));
        assertEquals("电话号码:" + account, text(me, R.id.tv_phone));
    }

    @Test
    public void refusedSignInsShowTheReasonAndKeepTheWindow() throws Exception {
        LoginRegisterActivity a = window();
        click(a, R.id.btn_submit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // After an empty submit the half-second pause and settle show that nothing more follows:
        // the count stays at one toast.
        Thread.sleep(500);
        waitFor("no answer", () -> true);
        assertEquals(1, ShadowToast.shownToastCount());

        String account = "13900004003";
        register(account, "丙");
        sendCode(a, account);
        // The "x" prefix makes a code the server refuses.
        type(a, R.id.et_code, "x" + server.lastSms(account));
        click(a, R.id.btn_submit);
        waitFor("tip", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        click(a, R.id.tsv_right);
        sendCode(a, account);
        type(a, R.id.et_name, "王");
        type(a, R.id.et_code, server.lastSms(account));
        click(a, R.id.btn_submit);
        // Registering an account that already exists is refused with a toast, and the window stays
        // open.
        waitFor("tip", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerKeepsNewMemberWithRecommender() {
        String account = "13900004002";
        LoginRegisterActivity a = window();
        click(a, R.id.tsv_right);
        sendCode(a, account);
        type(a, R.id.et_name, "乙");
        type(a, R.id.et_code, server.lastSms(account));
        type(a, R.id.et_recmd, "13800000001");
        click(a, R.id.btn_submit);
        waitFor("window closed", a::isFinishing);
        Member m = AppConfig.getMember();
        assertEquals("乙", m.data.name);
        assertTrue(CommonTools.getPreference(a, "member", "").contains(m.sign));
        // The broker reply for the new member must name the recommender's account.
        String broker = call("broker?userid=" + m.data.id + "&sign=" + m.sign + "&timestamp=" + m.timestamp, "");
        assertTrue(broker, broker.contains("13800000001"));
    }

    @Test
    public void tempActivityTabsFollowTapsAndSwipes() {
        TempActivity a = Robolectric.buildActivity(TempActivity.class).setup().get();
        waitFor("idle", () -> true);
        ViewPager pager = a.findViewById(R.id.pager);
        // The MagicIndicator's first child is its CommonNavigator, whose title container holds one
        // text view per tab.
        LinearLayout titles = ((CommonNavigator) ((MagicIndicator) a.findViewById(R.id.tabs)).getChildAt(0))
                .getTitleContainer();
        TextView login = (TextView) titles.getChildAt(0), register = (TextView) titles.getChildAt(1);
        assertEquals("登录", login.getText().toString());
        assertEquals("免费注册", register.getText().toString());
        assertTrue(((TabAdapter) pager.getAdapter()).getItem(1) instanceof RegisterFragment);
        int accent = a.getResources().getColor(R.color.colorAccent);
        // The selected title takes colorAccent, so the text color shows which tab is current.
        assertEquals(accent, login.getCurrentTextColor());

        register.performClick();
        waitFor("page 1", () -> pager.getCurrentItem() == 1);
        assertEquals(accent, register.getCurrentTextColor());
        assertNotEquals(accent, login.getCurrentTextColor());

        pager.beginFakeDrag();
        // Dragging right by 80% of the width moves from page 1 back to page 0. The titles must
        // follow swipes as well as taps.
        pager.fakeDragBy(pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        waitFor("page 0", () -> pager.getCurrentItem() == 0);
        assertEquals(accent, login.getCurrentTextColor());
        click(a, R.id.close);
        assertTrue(a.isFinishing());
    }

    @Test
    public void testActivityButtonOpensLoginWindow() {
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(LoginRegisterActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quitAsksThenSignsOut() {
        register("13900004004", "丁");
        String old = signIn("13900004004").sign;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting MainActivity renews the session, and the wait for the new sign keeps sign-out
        // from racing it.
        waitFor("renewed", () -> !old.equals(AppConfig.getMember().sign));
        Fragment me = meTab(main);
        me.getView().findViewById(R.id.ssv_quit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("确定退出当前帐号?"));
        // button1 is the dialog's positive button.
        d.findViewById(android.R.id.button1).performClick();
        waitFor("idle", () -> true);
        // The default is null, so "" proves sign-out writes an empty string rather than removing
        // the key.
        assertEquals("", CommonTools.getPreference(main, "member", null));
        assertNull(AppConfig.getMember());
        assertEquals("未登录", text(me, R.id.tv_name));

        // A second quit, with nobody signed in, only toasts.
        me.getView().findViewById(R.id.ssv_quit).performClick();
        assertEquals("您当前尚未登录", ShadowToast.getTextOfLatestToast());
    }
}
