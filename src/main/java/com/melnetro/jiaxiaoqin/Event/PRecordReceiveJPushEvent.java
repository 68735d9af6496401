/*
 * A class with only an empty no-argument constructor, holding no data.
 */
package com.melnetro.jiaxiaoqin.Event;

public class PRecordReceiveJPushEvent {
    public PRecordReceiveJPushEvent() {

    }
}
