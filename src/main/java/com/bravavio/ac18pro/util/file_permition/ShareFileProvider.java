package com.bravavio.ac18pro.util.file_permition;

import androidx.core.content.FileProvider;

/**
 * 分享文件需要的provider
 */

public class ShareFileProvider extends FileProvider {
}
