/*
 * Declares an empty class with no members or behaviour.
 */
package com.pelnerel.trackitanalyser

class Test
