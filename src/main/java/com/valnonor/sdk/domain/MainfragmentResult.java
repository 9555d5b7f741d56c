/*
 * Plain data for the main panel's summary, read only through getters. The top level holds a string
 * and a nested group. The group holds three parts: the user, the game and the latest post.
 */
package com.valnonor.sdk.domain;

/**
 * The main panel's summary: the user (uinfo), the game (ginfo) and the latest post.
 */
public class MainfragmentResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    /**
     * Groups the three summary parts, each returned by its own getter.
     */
    public static class CBean {
        private UinfoBean uinfo;
        private GinfoBean ginfo;
        private PostBean post;

        public UinfoBean getUinfo() {
            return uinfo;
        }

        public GinfoBean getGinfo() {
            return ginfo;
        }

        public PostBean getPost() {
            return post;
        }
    }

    /**
     * User part: every field is text except monthcard, which is the only number here.
     */
    public static class UinfoBean {
        private String nicename;
        private String supermember;
        private int monthcard;
        private String weidu;
        private String avatar;
        private String money;
        private String id_card;
        private String mobile;

        public String getNicename() {
            return nicename;
        }

        public String getSupermember() {
            return supermember;
        }

        public int getMonthcard() {
            return monthcard;
        }

        public String getWeidu() {
            return weidu;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMoney() {
            return money;
        }

        public String getId_card() {
            return id_card;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * Game part: fanli_auto, card and coupon are ints, while fanli is kept as text.
     */
    public static class GinfoBean {
        private int fanli_auto;
        private int card;
        private int coupon;
        private String fanli;

        public int getFanli_auto() {
            return fanli_auto;
        }

        public int getCard() {
            return card;
        }

        public int getCoupon() {
            return coupon;
        }

        public String getFanli() {
            return fanli;
        }
    }

    /**
     * Latest-post part: an int count and a text description.
     */
    public static class PostBean {
        private int count;
        private String t_desc;

        public int getCount() {
            return count;
        }

        public String getT_desc() {
            return t_desc;
        }
    }
}
