/*
 * Plain data for one page of messages, a list read only through getters.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class SystemMessageResult {
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    /**
     * One message, with its title, content and time, all kept as text.
     */
    public static class CBean {
        private String title;
        private String content;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
