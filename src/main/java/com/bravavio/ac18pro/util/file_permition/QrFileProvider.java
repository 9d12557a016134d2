package com.bravavio.ac18pro.util.file_permition;

import androidx.core.content.FileProvider;

/**
 * 二维码特制的provider
 */
public class QrFileProvider extends FileProvider {
}
