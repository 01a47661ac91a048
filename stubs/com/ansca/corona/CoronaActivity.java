// Stand-in of the Corona runtime: activity that runs one runtime.
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;

public class CoronaActivity extends Activity {
    private final CoronaRuntime runtime = new CoronaRuntime();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoronaEnvironment.activity = this;
    }

    @Override
    protected void onDestroy() {
        CoronaEnvironment.activity = null;
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) listener.onExiting(runtime);
        super.onDestroy();
    }

    public CoronaRuntimeTaskDispatcher getRuntimeTaskDispatcher() {
        // Runs each task at once; Corona queues it on the runtime thread.
        return task -> task.executeUsing(runtime);
    }
}
