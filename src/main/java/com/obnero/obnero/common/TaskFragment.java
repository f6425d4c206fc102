package com.obnero.obnero.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A retained fragment without a view that runs one background task for the activity it is
 * attached to. The task starts when the fragment is created; the activity must implement
 * TaskCallbacks. Because the fragment is retained, the task outlives a configuration change and
 * reports to whichever activity is attached at the time.
 */
public class TaskFragment extends Fragment {

    public interface TaskCallbacks {
        /** Runs on the main thread before doInBackground. */
        void onPreExecute();

        /** Runs on a background thread. */
        void doInBackground();

        /** Runs on the main thread after doInBackground. */
        void onPostExecute();
    }

    private TaskCallbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (TaskCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        new Task().execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    private class Task extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            if (callbacks != null) {
                callbacks.onPreExecute();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            TaskCallbacks current = callbacks;
            if (current != null) {
                current.doInBackground();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (callbacks != null) {
                callbacks.onPostExecute();
            }
        }
    }
}
