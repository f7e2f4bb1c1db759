/*
 * Comparator used to sort status files by age.
 */
package com.galnolor;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last change, newest first.
 */
class FileNewestFirstComparator implements Comparator<File> {
    final WhatsappStatusSaver activity;

    FileNewestFirstComparator(WhatsappStatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File first, File second) {
        // The arguments are swapped so the larger lastModified sorts first; a file that does not
        // exist reports 0 and so sorts last.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
