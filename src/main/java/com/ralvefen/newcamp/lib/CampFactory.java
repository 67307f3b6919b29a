package com.ralvefen.newcamp.lib;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

public class CampFactory {

    public static final String BASE_URL = System.getProperty("camp.base_url", "http://api.campapp.example/");
    public static final String BASE_API_URL = BASE_URL + "/user_api/";

    public static final String LINK_URL = "http://www.aboutsite.example/aboutus/";

    public static final boolean isDebug = true;

    private static CampService request;
    private static ClearableCookieJar cookieJar;

    public static CampService getRequestSingleton() {
        if (request == null) {
            synchronized (CampFactory.class) {
                if (request == null) {
                    request = new CampRetrofit().getCampService();
                }
            }
        }

        return request;
    }

    public static ClearableCookieJar getCookieJarSingleton() {
        if (cookieJar == null) {
            synchronized (CampFactory.class) {
                if (cookieJar == null) {
                    cookieJar = new CampRetrofit().getCookieJar();
                }
            }
        }

        return cookieJar;
    }

}
