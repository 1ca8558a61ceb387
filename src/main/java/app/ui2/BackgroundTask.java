/*
 * Base for one-shot jobs: subclasses override the three hooks, and each call to execute runs them
 * in order on a newly started thread.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import com.belritor.squats.main.MainActivity;

/**
 * onPreExecute runs on the calling thread, doInBackground on a worker thread, and onPostExecute
 * back on the main thread.
 */
public class BackgroundTask {

    /**
     * The activity argument is neither stored nor used.
     */
    public BackgroundTask(MainActivity activity) {
    }

    protected void onPreExecute() {
    }

    protected void doInBackground() {
    }

    protected void onPostExecute() {
    }

    public void execute() {
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            doInBackground();
            main.post(this::onPostExecute);
        }).start();
    }
}
