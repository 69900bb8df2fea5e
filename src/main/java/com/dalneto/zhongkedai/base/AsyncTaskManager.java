/*
 * Keeps a list of AsyncTasks so a screen can cancel the ones still running in one call; tasks join
 * through addTask and leave when cancelRunningTasks prunes them.
 */
package com.dalneto.zhongkedai.base;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class AsyncTaskManager {

    @SuppressWarnings("unused")
	private static final String   TAG   = "TaskManager";

    private List<AsyncTask> tasks = new ArrayList<AsyncTask>();

    public void cancelRunningTasks() {
        // Walks backwards so removing index i never shifts entries not yet visited; PENDING tasks
        // are neither cancelled nor removed.
        for (int i = tasks.size() - 1; i >= 0; i--) {
            final AsyncTask task = tasks.get(i);
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
                tasks.remove(i);
            } else if (task.getStatus() == AsyncTask.Status.FINISHED) {
                tasks.remove(i);
            }
        }
    }

    public void addTask(AsyncTask task) {
        tasks.add(task);
    }
}
