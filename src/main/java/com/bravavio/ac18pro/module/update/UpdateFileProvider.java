/*
 * Subclass of the support library's FileProvider that adds no behaviour of its own.
 */
package com.bravavio.ac18pro.module.update;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
