// Stand-in for the Corona runtime's CoronaActivity: the activity that runs one runtime.
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;

public class CoronaActivity extends Activity {
    private final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoronaEnvironment.activity = this;
    }

    @Override
    protected void onDestroy() {
        CoronaEnvironment.activity = null;
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) listener.onExiting(dispatcher.runtime);
        super.onDestroy();
    }

    public CoronaRuntimeTaskDispatcher getRuntimeTaskDispatcher() {
        return dispatcher;
    }
}
