/*
 * Plain holder filled through setters: name is what the row shows, uri feeds the preview, and
 * filePath and fileName describe the file on disk. Every field is null until it is set, and
 * nothing here checks that they agree.
 */
package com.galnolor;

import android.net.Uri;

/**
 * One file of WhatsApp's status folder.
 */
class StatusItem {
    private String name;
    private Uri uri;
    private String filePath;
    private String fileName;

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    Uri getUri() {
        return uri;
    }

    void setUri(Uri uri) {
        this.uri = uri;
    }

    /** The file's absolute path. */
    String getFilePath() {
        return filePath;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The file's name. */
    String getFileName() {
        return fileName;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
