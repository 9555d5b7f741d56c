/*
 * Gson fills these private fields from the server's answer in ApiClient.getTrumpetList; c stays
 * null when that answer lacks it.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * The logged-in user's alternate accounts.
 */
public class TrumpetResult {
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String id;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
