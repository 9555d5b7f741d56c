/*
 * Plain data for one page of posts, filled from the server's answer and read only through getters.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * One page of posts (strategies, news, activities).
 */
public class GongLueResult {
    /**
     * The current page number and the total page count, as ints.
     */
    private int now_page;
    private int total_page;
    private List<ListsBean> lists;

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * One post: its title, tag, time and url, all kept as unparsed strings.
     */
    public static class ListsBean {
        private String post_title;
        private String tag;
        private String time;
        private String url;

        public String getPost_title() {
            return post_title;
        }

        public String getTag() {
            return tag;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
