// Stand-in for com.franmontiel.persistentcookiejar.PersistentCookieJar (library not served by any registry): keeps
// the cookies servers set in memory and in SharedPreferences, so a new jar sends them again; drops expired ones.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements ClearableCookieJar {
    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        // Session cookies are written to storage too, so a new jar sends them again. The library
        // stores only persistent cookies, which have an expiry.
        persistor.saveAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        persistor.removeAll(expired);
        return valid;
    }
}
