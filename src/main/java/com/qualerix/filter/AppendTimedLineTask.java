/*
 * Appends text, then the timestamp formatted by FileUtils.TIME_FORMAT, then a newline to a file.
 * FileUtils.appendTimedLineAsync runs it on its own thread. Example: text "t=" at 14:03:09 writes
 * "t=02:03:09".
 */
package com.qualerix.filter;

import java.io.IOException;

class AppendTimedLineTask implements Runnable {

    private final String filePath;
    private final String text;
    private final long   timestamp;

    AppendTimedLineTask(String filePath, String text, long timestamp) {
        this.filePath  = filePath;
        this.text      = text;
        this.timestamp = timestamp;
    }

    public void run() {
        try {
            String time;
            // TIME_FORMAT is one shared SimpleDateFormat, which is not thread-safe, so each task
            // locks it while formatting.
            synchronized (FileUtils.TIME_FORMAT) {
                time = FileUtils.TIME_FORMAT.format(timestamp);
            }
            FileUtils.appendToFile(
                    filePath,
                    text
                            + time
                            + "\n");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
