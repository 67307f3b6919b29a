/*
 * Drives the article screens (hunting-job list, news book list, article details and the news
 * screen) against the shared test server, and records which CampService methods the app calls.
 * Recording works by putting a dynamic proxy into CampFactory's private static `request` field.
 * spy installs that proxy, and restore puts the captured real service back after every test, so no
 * later test inherits a stubbed method. Row, scroll, pull and open helpers come from JobTabTest's
 * static imports.
 */
package com.ralvefen.newcamp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvefen.newcamp.lib.*;
import com.ralvefen.newcamp.ui.activity.*;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.*;

import rx.Observable;

import static com.ralvefen.newcamp.JobTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends AppTest {
    /**
     * Captured when the test object is built, before any spy runs, so restore has the unwrapped
     * service to put back.
     */
    private final CampService real = CampFactory.getRequestSingleton();
    /**
     * Synchronized because the proxy handler appends to it from whichever thread invokes the
     * service, while the test thread reads it.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /** A recording CampService in the factory: `method` answers `answer`, the rest go to the server. */
    private void spy(String method, Observable<JsonObject> answer) throws Exception {
        set(Proxy.newProxyInstance(CampService.class.getClassLoader(), new Class[]{CampService.class}, (p, m, args) -> {
            // Every invocation is logged by method name, forwarded ones included, so overloads of
            // one name are not told apart.
            calls.add(m.getName());
            // With a name no method has, as in spy("", null), every call is forwarded and only
            // recorded.
            return m.getName().equals(method) ? answer : m.invoke(real, args);
        }));
    }

    @After
    public void restore() throws Exception {
        set(real);
    }

    /**
     * Reflection writes the private static field; the null receiver is required for a static
     * field.
     */
    static void set(Object request) throws Exception {
        Field f = CampFactory.class.getDeclaredField("request");
        f.setAccessible(true);
        f.set(null, request);
    }

    @Test
    public void huntingJobPagesRefreshesAndOpensArticle() throws Exception {
        var h = open(HuntingJobActivity.class, null);
        waitRows(h, 20);
        assertTrue(texts(h).contains("暑假工找工作注意事项"));
        toEnd(h);
        waitRows(h, 25);
        toEnd(h);
        // Each toEnd scroll asks for the next page: 20, then 25, then the end footer once no page
        // is left.
        waitFor("end", () -> texts(h).contains("没有更多数据"));
        // A refresh drops the extra pages and reloads only the first 20 rows.
        pull(h);
        waitRows(h, 20);
        // Data index 2 is the third article, so the started intent is expected to carry id "3".
        tapRow(h, 2);
        assertEquals("3", next(h, ArticleDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void newsBookListsGuidesAndShowsEmptyOrFailedText() throws Exception {
        var b = open(NewsBookActivity.class, null);
        waitRows(b, 8); // type "2"
        toEnd(b);
        waitFor("end", () -> texts(b).contains("没有更多数据"));
        tapRow(b, 1);
        assertEquals("27", next(b, ArticleDetailsActivity.class).getStringExtra("id"));

        // Only the list call fails with an IOException, so the screen must show its no-network
        // text.
        spy("getNewsBookList", Observable.<JsonObject>error(new java.io.IOException("offline")));
        var failed = open(NewsBookActivity.class, null);
        waitFor("failed text", () -> texts(failed).contains("无网络或者网络质量较差"));
        // An empty list on page 1 of 1 lets the hunting-job screen show its empty-data text
        // instead of rows.
        spy("getNewsList", Observable.just(new JsonParser().parse(
                "{msg:success,tip:'',data:{page:'1',totalpage:'1',list:[]}}").getAsJsonObject()));
        var empty = open(HuntingJobActivity.class, null);
        waitFor("empty text", () -> texts(empty).contains("暂无数据"));
    }

    @Test
    public void articleDetailsShowAndLikeOnce() throws Exception {
        var a = new JsonParser().parse(call("news/30", "")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // The counts are read from the server first, so the expectations below stay relative to
        // whatever earlier tests left.
        int view = a.get("view").getAsInt(), ding = a.get("ding").getAsInt();
        spy("", null);
        var d = open(ArticleDetailsActivity.class, ArticleDetailsActivity.getIntent(getApplication(), "30"));
        // createtime is in seconds; multiplying by 1000 gives the milliseconds Date expects,
        // formatted in the default time zone.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.get("createtime").getAsLong() * 1000));
        // Opening the article counts one view, so the screen should show view + 1 but the
        // unchanged ding.
        waitFor("article", () -> texts(d).containsAll(List.of("职场沟通技巧", date, "" + (view + 1), "" + ding)));
        assertEquals("<p>职场沟通技巧。</p>", shadowOf(d.<android.webkit.WebView>findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL().data);
        d.findViewById(R.id.siv_zan).performClick();
        // Idling lets the first click's work run before the second click, which must not add
        // another like.
        idle();
        d.findViewById(R.id.siv_zan).performClick();
        assertTrue(texts(d).contains("" + (ding + 1)));
        waitFor("ding sent", () -> call("news/30", "").contains("\"ding\":\"" + (ding + 1) + "\""));
        // Two clicks, one request: exactly one setDingNews call was recorded.
        assertEquals(1, Collections.frequency(calls, "setDingNews"));
        // Same screen opened from a parsed Article object instead of an id string.
        var byArticle = open(ArticleDetailsActivity.class, ArticleDetailsActivity.getIntent(getApplication(),
                com.ralvefen.newcamp.utils.GsonUtils.parseGson(a, com.ralvefen.newcamp.model.Article.class)));
        waitFor("article by object", () -> texts(byArticle).contains("职场沟通技巧"));
    }

    @Test
    public void newsActivityAsksForMembersListOnly() throws Exception {
        spy("", null);
        open(NewsActivity.class, null);
        // A guest's news screen must not ask for the member company list; after sign-in it must.
        assertFalse(calls.contains("getMemberCompanyList"));
        signIn("13800000002");
        open(NewsActivity.class, null);
        assertTrue(calls.contains("getMemberCompanyList"));
    }
}
