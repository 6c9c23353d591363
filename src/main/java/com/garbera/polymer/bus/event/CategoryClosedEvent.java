/*
 * Marker event with no fields, posted on the bus; MainPresenter refills its my-games list whenever
 * one arrives.
 */
package com.garbera.polymer.bus.event;

public class CategoryClosedEvent {

}
