/*
 * Application subclass that, at startup, keeps the application context in a static field, starts
 * Bugly crash reporting and rebuilds the current Member from JSON saved under the "member"
 * preference. Other code reads both through static getters, which return null before onCreate has
 * run or when nothing was saved.
 */
package com.ralvefen.newcamp;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ralvefen.newcamp.model.Member;
import com.ralvefen.newcamp.utils.CommonTools;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.tencent.bugly.Bugly;
import com.winds.libsly.utils.LogUtils;

import java.io.StringReader;

/**
 * 应用程序的全局配置类
 * <p>
 * 1.可用在首次打开软件时，初始化对象
 */
public class AppConfig extends Application {

    /**
     * Shared across the process; setMember changes only this field and writes nothing back to
     * preferences.
     */
    private static Member member;
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();

        sContext = getApplicationContext();
        //初始化bug上报平台
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);

        parse();
    }

    private void parse() {
        // With an empty default, a missing key skips parsing and leaves member null.
        String member = CommonTools.getPreference(this, "member", "");
        LogUtils.info("AppConfig --> " + member);
        if (!TextUtils.isEmpty(member)) {
            JsonReader jsonReader = new JsonReader(new StringReader(member));
            // Lenient mode lets Gson accept JSON that is not strictly well formed, but the
            // top-level value must still be an object or getAsJsonObject throws.
            jsonReader.setLenient(true);
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(jsonReader).getAsJsonObject();
            setMember(GsonUtils.parseGson(jsonObject, Member.class));
        }

    }

    public static Member getMember() {
        return member;
    }

    public static void setMember(Member member) {
        AppConfig.member = member;
    }

    public static Context getContext() {
        return AppConfig.sContext;
    }

}
