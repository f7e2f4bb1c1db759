package com.galnolor;

import android.net.Uri;

/**
 * One file of WhatsApp's status folder.
 */
class StatusItem {
    private String name;
    private Uri uri;
    private String description;
    private String path;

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
    String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    /** The file's name. */
    String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path;
    }
}
