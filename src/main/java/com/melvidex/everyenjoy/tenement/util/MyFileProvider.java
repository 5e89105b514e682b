/*
 * An empty subclass of FileProvider; all content URI handling comes from the androidx base class.
 */
package com.melvidex.everyenjoy.tenement.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
