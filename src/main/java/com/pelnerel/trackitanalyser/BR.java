/*
 * Integer ids for bindable variables; bindings compare against model and _all.
 */
package com.pelnerel.trackitanalyser;

public class BR {
    public static final int _all = 0;
    public static final int model = 1;
}
