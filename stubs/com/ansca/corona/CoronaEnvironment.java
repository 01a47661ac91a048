// Stand-in for the Corona runtime's CoronaEnvironment: the running activity and the runtime listeners.
package com.ansca.corona;

import java.util.ArrayList;
import java.util.List;

public final class CoronaEnvironment {
    static final List<CoronaRuntimeListener> listeners = new ArrayList<CoronaRuntimeListener>();
    static CoronaActivity activity;

    public static void addRuntimeListener(CoronaRuntimeListener listener) {
        listeners.add(listener);
    }

    public static CoronaActivity getCoronaActivity() {
        return activity;
    }
}
