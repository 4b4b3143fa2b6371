/*
 * Subclasses FileProvider without adding anything, so it behaves exactly like the library class.
 */
package com.bribevex.idc.ui;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
