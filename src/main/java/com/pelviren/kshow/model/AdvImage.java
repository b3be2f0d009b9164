/*
 * Neither class has setters, so data, image and link can be filled only through reflection and are
 * null otherwise.
 */
package com.pelviren.kshow.model;

/**
 * Advert answer shown on the login screen: {"status":0,"data":{"image":"…","link":"…"}}.
 */
public class AdvImage {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
