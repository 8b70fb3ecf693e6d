package com.lormetor.yjt.event;

/**
 * Empty marker posted on the default EventBus after a card is bound successfully.
 */
public class AddCardEvent {

    public AddCardEvent() {
    }
}
