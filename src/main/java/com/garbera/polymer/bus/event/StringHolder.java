/*
 * Carries one string as an event; the no-argument constructor leaves text null.
 */
package com.garbera.polymer.bus.event;

public class StringHolder {

    public StringHolder() {
    }

    public StringHolder(String text) {
        this.text = text;
    }

    private String text;

    public String getText() {
        return text;
    }

}
