/*
 * Message object wrapping one text string in a public field that the constructor sets.
 */
package com.pelviren.kshow.message;

public class AddTextMsg {
    public String text;

    public AddTextMsg(String text) {
        this.text = text;
    }
}
