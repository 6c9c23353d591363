/*
 * A streaming site keyed by its id, holding the script RoomDetailPresenter injects into that
 * site's room pages.
 */
package com.garbera.polymer.model.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * A streaming site; polyfill is the script run in its room pages.
 */
public class Site {

    @DatabaseField(id = true)
    private String iSiteId;

    @DatabaseField
    private String polyfill;

    public String getPolyfill() {
        return polyfill;
    }
}
