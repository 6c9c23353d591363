/*
 * Declares hooks for the start and end of loads and refreshes, and for empty results.
 */
package com.garbera.polymer.ui.contract;

public interface PagingCallbacks{

    public void onLoadStart();
    public void onLoadDone();
    public void onRefreshStart();
    public void onRefreshDone();
    public void onEmpty();
 

}
