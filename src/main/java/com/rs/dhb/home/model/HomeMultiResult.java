package com.rs.dhb.home.model;

/**
 * Home advert reply: the advert whose picture the home page shows in a dialog and whose url the
 * dialog opens.
 */
public class HomeMultiResult {
    private HomeMultiData data;

    public static class HomeMultiData {
        private Advert advert;

        public static class Advert {
            private String img;
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
