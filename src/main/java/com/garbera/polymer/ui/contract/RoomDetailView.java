/*
 * Lets the room presenter set the title bar icon and run script in the page.
 */
package com.garbera.polymer.ui.contract;

public interface RoomDetailView {
  public void setTitleBarRightImageRes(int id);
  public void loadJs(String js);
  
}
