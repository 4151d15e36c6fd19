package com.pelnerel.trackitanalyser;

/**
 * Empty class. This is just a trigger class to let the databinding library know that we need it.
 */
public class DataBindingTriggerClass {
}
