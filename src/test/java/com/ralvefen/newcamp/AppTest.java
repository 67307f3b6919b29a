package com.ralvefen.newcamp;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ralvefen.newcamp.model.Member;
import com.ralvefen.newcamp.utils.CommonTools;
import com.ralvefen.newcamp.utils.GsonUtils;

import campserver.CampServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in API server for the whole run, the app pointed at it through
 * camp.base_url before CampFactory loads, and no member left over from another test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final CampServer server = CampServer.start(0);

    static {
        System.setProperty("camp.base_url", server.baseUrl());
    }

    /**
     * A fresh process: no member, and ButterKnife's click debouncer enabled again (the test before
     * may have ended before its re-enabling post ran).
     */
    @Before
    public void freshProcess() throws Exception {
        AppConfig.setMember(null);
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Signs in through the server's sms and login calls and keeps the member as LoginFragment does. */
    public static Member signIn(String account) {
        call("sms", "account=" + account);
        String json = call("login", "account=" + account + "&sms=" + server.lastSms(account));
        CommonTools.savePreference(RuntimeEnvironment.getApplication(), "member", json);
        Member member = GsonUtils.parseGson(new JsonParser().parse(json).getAsJsonObject(), Member.class);
        AppConfig.setMember(member);
        return member;
    }

    /** A form POST to the stand-in server, answering its JSON text. */
    public static String call(String path, String form) {
        Request request = new Request.Builder().url(server.baseUrl() + "user_api/" + path)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        try {
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until cond holds; the app's requests answer on background threads. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of the visible TextViews under the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
