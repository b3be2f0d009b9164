/*
 * Message object wrapping one text string in a public field that the constructor sets.
 */
package com.pelviren.kshow.message;

public class SaveMeasureRoomMsg {
    public String text;

    public SaveMeasureRoomMsg(String text) {
        this.text = text;
    }
}
