package com.lormetor.yjt.event;

/**
 * Empty marker event; subscribers act on its type alone.
 */
public class RefreshEvent {

    public RefreshEvent() {
    }
}
