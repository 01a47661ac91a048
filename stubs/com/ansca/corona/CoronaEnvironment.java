// Stand-in of the Corona runtime: the running activity and runtime listeners.
package com.ansca.corona;

import java.util.ArrayList;
import java.util.List;

public final class CoronaEnvironment {
    static final List<CoronaRuntimeListener> listeners = new ArrayList<>();
    static CoronaActivity activity;

    public static void addRuntimeListener(CoronaRuntimeListener listener) {
        listeners.add(listener);
    }

    public static CoronaActivity getCoronaActivity() {
        return activity;
    }
}
