/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.melnetro.jiaxiaoqin.Event;

public class PRecordClearBadgeDataEvent {

}
