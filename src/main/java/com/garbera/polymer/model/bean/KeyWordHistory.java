/*
 * A search keyword kept in history, with an id the database generates; the empty constructor lets
 * ORMLite build rows.
 */
package com.garbera.polymer.model.bean;

import com.j256.ormlite.field.DatabaseField;

public class KeyWordHistory {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String name;

    public KeyWordHistory() {
    }

    public KeyWordHistory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
