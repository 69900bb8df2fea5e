/*
 * When run, appends the text plus a newline to the file at filePath. FileUtils.appendLineAsync
 * starts it on a new thread, and a failure is only printed.
 */
package com.qualerix.filter;

import java.io.IOException;

class AppendLineTask implements Runnable {
    private final String filePath;
    private final String text;

    AppendLineTask(String filePath, String text) {
        this.filePath  = filePath;
        this.text      = text;
    }

    public void run() {
        try {
            FileUtils.appendToFile(
                    filePath,
                    text + "\n");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
