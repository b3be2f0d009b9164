/*
 * Event holding one Action, PLAY or STOP, read and replaced through a getter and setter; the
 * action stays null until setAction is called.
 */
package com.pelviren.kshow.message;

public class PlayEvent {
    private Action mAction;

    public Action getAction() {
        return mAction;
    }

    public void setAction(Action mAction) {
        this.mAction = mAction;
    }

    public enum Action{
        PLAY, STOP,
    }
}
