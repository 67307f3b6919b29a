// Stand-in for com.franmontiel.persistentcookiejar.ClearableCookieJar (library not served by any registry).
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
