/*
 * Holds one permission-name constant, prefixed with the application ID, inside a nested permission
 * class.
 */
package com.melnetro.jiaxiaoqin;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.melnetro.jiaxiaoqin.permission.JPUSH_MESSAGE";
  }
}
