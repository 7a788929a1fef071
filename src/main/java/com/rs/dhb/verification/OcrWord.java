/*
 * Holds one field read by OCR, filled from the per-key JSON of words_result by JsonUtil.fromJson.
 * The activity uses only text, for display and for the audit form. position holds the box given
 * with that field in the JSON.
 */
package com.rs.dhb.verification;

public class OcrWord {

    private String text;
    private Location2 position;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Location2 getPosition() {
        return position;
    }

    public void setPosition(Location2 position) {
        this.position = position;
    }

    /**
     * Stores the field's box as left, top, width and height integers, filled from the same JSON as
     * its parent word.
     */
    public static class  Location2{

        private int left;
        private int top;
        private int width;
        private int height;

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
