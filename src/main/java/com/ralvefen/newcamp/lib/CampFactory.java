/*
 * Holds the API base addresses and lazily builds one CampRetrofit, keeping its service and cookie
 * jar as process-wide singletons so every request shares one client and one cookie store.
 */
package com.ralvefen.newcamp.lib;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

public class CampFactory {

    public static final String BASE_URL = System.getProperty("camp.base_url", "http://api.campapp.example/");
    public static final String BASE_API_URL = BASE_URL + "user_api/";

    public static final String LINK_URL = "http://www.aboutsite.example/aboutus/";

    public static final boolean isDebug = true;

    private static volatile CampService request;
    private static volatile ClearableCookieJar cookieJar;

    public static CampService getRequestSingleton() {
        if (request == null) {
            synchronized (CampFactory.class) {
                if (request == null) {
                    CampRetrofit retrofit = new CampRetrofit();
                    cookieJar = retrofit.getCookieJar();
                    // request is written after cookieJar, so a thread that reads request as
                    // non-null also sees cookieJar set.
                    request = retrofit.getCampService();
                }
            }
        }

        return request;
    }

    public static ClearableCookieJar getCookieJarSingleton() {
        if (cookieJar == null) {
            synchronized (CampFactory.class) {
                if (cookieJar == null) {
                    // The jar is only ever obtained by building the service, so both singletons
                    // always come from the same CampRetrofit.
                    getRequestSingleton(); // the service's own jar
                }
            }
        }

        return cookieJar;
    }

}
