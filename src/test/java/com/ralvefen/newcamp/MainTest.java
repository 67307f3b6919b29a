/*
 * Covers start-up and app-wide behaviour: the protocol page, welcome screen timing, restoring,
 * renewing or rejecting a stored member, the main tabs, double back to exit, the Glide module and
 * the session cookie. join registers an account and stores the server's reply under the "member"
 * preference. Rerunning AppConfig.onCreate then makes the app reload that stored member, as a new
 * launch would. The other private helpers read preferences, JSON data fields, private fields and
 * started activities.
 */
package com.ralvefen.newcamp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.ManifestParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ralvefen.newcamp.lib.CampFactory;
import com.ralvefen.newcamp.ui.activity.HyperLinkActivity;
import com.ralvefen.newcamp.ui.activity.LoginRegisterActivity;
import com.ralvefen.newcamp.ui.activity.MainActivity;
import com.ralvefen.newcamp.ui.activity.WelcomeActivity;
import com.ralvefen.newcamp.ui.fragment.JobFragment;
import com.ralvefen.newcamp.ui.fragment.MeFragment;
import com.ralvefen.newcamp.ui.fragment.PrizeFragment;
import com.ralvefen.newcamp.utils.CommonTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A new member of this file's range, stored as LoginFragment keeps it; answers the stored JSON. */
    private String join(String account) {
        call("sms", "account=" + account);
        String json = call("register", "account=" + account + "&name=t3&sms=" + server.lastSms(account));
        // The whole register reply is stored, sign included, under the key the app reads back.
        CommonTools.savePreference(app, "member", json);
        return json;
    }

    private String pref(String key) {
        // A missing preference reads as "", which tests compare against.
        return CommonTools.getPreference(app, key, "");
    }

    private static String data(String json) {
        // Only the "data" member is kept and re-serialised, so comparisons ignore the sign and
        // message around it.
        return new JsonParser().parse(json).getAsJsonObject().get("data").toString();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField only looks at the object's own class, not its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static String next(Activity a) {
        // A NullPointerException follows if no activity was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestWelcomeShowsProtocolAndTickOpensMain() {
        WebView web = Robolectric.buildActivity(HyperLinkActivity.class).setup().get().findViewById(R.id.webview);
        waitFor("protocol", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Wrapping the loaded HTML in a JsonPrimitive gives its quoted, escaped JSON form,
        // matching the server's "data" text.
        assertEquals(data(call("setting/protocol", "")), new JsonPrimitive(shadowOf(web).getLastLoadDataWithBaseURL().data).toString());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.select).performClick();
        assertEquals(MainActivity.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void storedMemberRestoredAndWelcomeMovesOnAfterDelay() {
        String json = join("13900003000");
        ((AppConfig) app).onCreate();
        assertEquals("13900003000", AppConfig.getMember().data.account);
        assertTrue(json.contains(AppConfig.getMember().sign));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With a stored member the agreement question is not shown.
        assertFalse(texts(welcome).contains("使用前是否同意《用户使用协议与隐私政策》"));
        idle(1400);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        idle(150);
        // Nothing is started at 1400 ms but something is by 1550 ms, so the welcome delay falls
        // between them.
        assertEquals(MainActivity.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void mainShowsThreeTabsHighlightsOneAndSavesPhoneList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = main.findViewById(android.R.id.tabhost); // Robolectric's TabHost keeps no TabWidget
        String[] tags = {"job", "keeper", "me"}, titles = {"找工作", "钱管家", "个人"};
        Class<?>[] fragments = {JobFragment.class, PrizeFragment.class, MeFragment.class};
        // Tabs are selected from last to first; after each, only the selected title takes the
        // accent colour.
        for (int i = 2; i >= 0; i--) {
            host.setCurrentTabByTag(tags[i]);
            idle(0);
            assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_container)));
            for (int j = 0; j < 3; j++) {
                TextView title = shadowOf(shadowOf(host).getSpecByTag(tags[j])).getIndicatorAsView().findViewById(R.id.tab_title);
                assertEquals(titles[j], title.getText().toString());
                assertEquals(main.getResources().getColor(i == j ? R.color.colorAccent : R.color.colorSubText),
                        title.getCurrentTextColor());
            }
        }
        waitFor("phonelist", () -> !pref("phonelist").isEmpty());
        // Main saves the server's telephone list under "phonelist"; only the data part must match.
        assertEquals(data(call("setting/telephone", "")), data(pref("phonelist")));
    }

    @Test
    public void storedMemberIsRenewed() {
        String old = join("13900003001");
        ((AppConfig) app).onCreate();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Once the stored JSON changes, the new sign must match the in-memory member while the
        // member data stays the same.
        waitFor("renewed sign", () -> !pref("member").equals(old));
        String sign = new JsonParser().parse(pref("member")).getAsJsonObject().get("sign").getAsString();
        assertEquals(sign, AppConfig.getMember().sign);
        assertEquals(data(old), data(pref("member")));
    }

    @Test
    public void rejectedMemberIsClearedAndLoginOffered() {
        JsonObject stale = new JsonParser().parse(join("13900003002")).getAsJsonObject();
        // A sign the server won't accept makes Main discard the member.
        stale.addProperty("sign", "stale");
        for (int button : new int[]{R.id.confirm, R.id.cancel}) {
            CommonTools.savePreference(app, "member", stale.toString());
            ((AppConfig) app).onCreate();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("login dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Before any button is pressed, the member is already cleared from memory and from
            // preferences.
            assertNull(AppConfig.getMember());
            assertEquals("", pref("member"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            if (button == R.id.confirm) {
                // Confirm leads to login; cancel only closes the dialog and keeps Main open.
                assertEquals(LoginRegisterActivity.class.getName(), next(main));
            } else {
                assertNull(shadowOf(main).getNextStartedActivity());
                assertFalse(main.isFinishing());
            }
        }
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000); // a device has been up longer than the 1.5 s window
        main.onBackPressed();
        assertEquals("再按次返回键，退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 1600 ms is past the 1.5 s window, so this press only warns again; the next, 1000 ms
        // later, finishes.
        idle(1600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void glideModuleRegisteredAndApplied() throws Exception {
        List<?> modules = new ManifestParser(app).parse();
        // Exactly one Glide module is declared in the manifest, and it is CampGlideModule.
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof CampGlideModule);
        Glide glide = Glide.get(app);
        // Memory cache of 10 MiB, read from Glide's private field.
        assertEquals(10 * 1024 * 1024, ((LruResourceCache) field(glide, "memoryCache")).getMaxSize());
        // The disk cache factory is reached through the engine's private diskCacheProvider.
        Object disk = field(field(field(glide, "engine"), "diskCacheProvider"), "factory");
        DiskCache cache = ((DiskCache.Factory) disk).build();
        assertEquals(DiskCache.Factory.DEFAULT_DISK_CACHE_DIR, ((File) field(cache, "directory")).getName());
        // Disk cache of 100 MiB in Glide's default directory name.
        assertEquals(100 * 1024 * 1024, field(cache, "maxSize"));
        File saved = new File(CampGlideModule.DEFAULT_SAVE_IMAGE_PATH, "saved.png");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        cache.clear();
        // Clearing the disk cache must leave files in the app's own saved-image folder.
        assertTrue(saved.exists());
    }

    @Test
    public void sessionCookieInTheServicesJar() throws Exception {
        for (String f : new String[]{"request", "cookieJar"}) { // a fresh process: singletons on this test's app
            Field s = CampFactory.class.getDeclaredField(f);
            s.setAccessible(true);
            s.set(null, null);
        }
        // The jar is taken before any request, so the service built afterwards is expected to use
        // it.
        CookieJar jar = CampFactory.getCookieJarSingleton();
        join("13900003003");
        CampFactory.getRequestSingleton().getSms("13900003003").toBlocking().first();
        CampFactory.getRequestSingleton().login("13900003003", server.lastSms("13900003003")).toBlocking().first();
        List<Cookie> cookies = jar.loadForRequest(HttpUrl.parse(CampFactory.BASE_API_URL + "news"));
        // After logging in, one SESSION cookie is kept for the API base URL.
        assertEquals(1, cookies.size());
        assertEquals("SESSION", cookies.get(0).name());
    }
}
