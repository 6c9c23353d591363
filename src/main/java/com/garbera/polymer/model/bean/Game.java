/*
 * A game row shared by the server's JSON and the local ORMLite table, where the user's pick and
 * position are kept.
 */
package com.garbera.polymer.model.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * A game from the server. isMygame (1 mine, 0 more) and orderid are the user's choice and order.
 */
public class Game {

    /**
     * Primary key of the table; MainPresenter matches server games to stored ones by this id.
     */
    @DatabaseField(id = true)
    private String iGameId;

    @DatabaseField
    private String name;

    @DatabaseField
    private int isMygame;

    /**
     * Position among my games; new games get one past the highest or last stored order.
     */
    @DatabaseField
    private int orderid;

    public String getIGameId() {
        return iGameId;
    }

    public String getName() {
        return name;
    }

    public int getIsMygame() {
        return isMygame;
    }

    public void setIsMygame(int isMygame) {
        this.isMygame = isMygame;
    }

    public int getOrderId() {
        return orderid;
    }

    public void setOrderId(int orderId) {
        this.orderid = orderId;
    }
}
