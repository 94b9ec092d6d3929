/*
 * Screen for repeated API stress tests: a spinner picks a test case, a button starts a
 * LargeScaleTask, and a scrolling text view shows its progress. The activity holds the state that
 * the task and its callbacks share. That state is the running flag, which the background loop
 * reads and callbacks, onPause or the button clear, and the lock object that the loop waits on and
 * callbacks notify. A press while running only clears the flag; the task ends after its current
 * round and onPostExecute resets the controls.
 */
package com.wellatro.news.test;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * 大规模测试用例
 */
public class TestLargeScaleActivity extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    // data
    public final Object lock = new Object();
    /**
     * volatile because it is written on the UI and callback threads and read in doInBackground.
     */
    public volatile boolean running; // 是否在运行中
    /**
     * Stays -1 until the spinner reports a selection; LargeScaleTask treats any value other than 0
     * or 1 as no test case.
     */
    public volatile int selectedIndex = -1; // 选中的测试用例编号

    // ui
    public TextView outputView;
    public ScrollView scrollView;
    public Button startButton;
    public Spinner spinner;

    // task
    public AsyncTask<Integer, String, Void> task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_large_scale_activity);

        // initialize spinner
        spinner = (Spinner) findViewById(R.id.spinner1);
        // The position in this array is passed as the test index: 0 runs the config request, 1
        // sends nothing each round, and 2 falls to the default branch and stops.
        String[] testCases = new String[] {"AppX_Updated_Config", "Fetch_Best_News_List", "More_APIs_under_Construct"};

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, testCases);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        // initialize start btn
        startButton = (Button) findViewById(R.id.button);
        startButton.setOnClickListener(this);

        // initialize to show log
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        outputView = (TextView) findViewById(R.id.output);
        outputView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        selectedIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {

    }

    @Override
    public void onPause() {
        // Leaving the screen ends the loop after its current wait and sleep.
        running = false;
        super.onPause();
    }

    public final void toggle() {
        // A press while running only sets the flag to false; the button text goes back to "Start"
        // in onPostExecute.
        running = !running;
        if (running) {
            startTask(selectedIndex);
            startButton.setText("Stop");
            spinner.setEnabled(false);
        }
    }

    public final void startTask(int testId) {
        task = new LargeScaleTask(this);
        // Executes with selectedIndex, which is the value toggle passes as testId.
        task.execute(selectedIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                toggle();
                break;
        }
    }

    public static Object getLock(TestLargeScaleActivity activity) {
        return activity.lock;
    }
}
