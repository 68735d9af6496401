/*
 * Declares an empty public class with no fields or methods.
 */
package com.melnetro.netcore.Session;

public class FeaturesInfo{
}
