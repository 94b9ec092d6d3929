package com.torbedor.iReader.mine.model;

/**
 * The "Me" page data from the server (body of the mine request, parsed by MineDataLoader with
 * fastjson): user info, VIP, voucher card, medal and sign-in entries.
 */
public class MineData {

    public UserInfo userInfo;
    public Vip vip;
    public Card card;
    public Medal medal;
    public Sign sign;

    /** The user's profile. */
    public static class UserInfo {
        public String avatar;
        public String homepageUrl;
        public AuthorRank authorRank;
    }

    /** Entry to the author rank page. */
    public static class AuthorRank {
        public String url;
    }

    /** Entry to the VIP page. */
    public static class Vip {
        public String url;
    }

    /** The voucher card: when it last changed and how much is about to expire. */
    public static class Card {
        public String url;
        public long timestamp;
        public String expiring;
    }

    /** Medals: when the last one was received. */
    public static class Medal {
        public long lastReceivedTime;
    }

    /** Entry to the daily sign-in page. */
    public static class Sign {
        public String url;
    }
}
