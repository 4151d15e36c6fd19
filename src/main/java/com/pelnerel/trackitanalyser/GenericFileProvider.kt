/*
 * Subclasses FileProvider without changes, adding no behaviour of its own.
 */
package com.pelnerel.trackitanalyser

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider() {

}
