/*
 * Flags that BaseFragment reads before its empty and no-network hooks; all default false.
 */
package com.melnetro.mvp.view;

public class ViewConfig {
    public boolean supportNetView = false;
    public boolean supportEmpty = false;
    public boolean supportHeader = false;
}
