/*
 * Exposes a Lua library of three functions to a Corona app: `init` stores a listener for
 * `pluginLibraryEvent`, `getHeight` returns the system navigation bar height in pixels, and
 * `setColor` changes the navigation bar color. The runtime calls `invoke` when the library is
 * required, which registers the functions through wrapper classes. The `fListener` registry
 * reference is shared by `init`, `dispatchEvent` and `onExiting`. Events reach Lua only after
 * `init` has stored a listener.
 */
package plugin.misc;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.Window;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaLua;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.ansca.corona.CoronaRuntimeTask;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

//// Plugin implementation

@SuppressWarnings({"WeakerAccess", "unused"})
public class LuaLoader implements JavaFunction, CoronaRuntimeListener {
    // Lua registry reference to the event listener, -1 when none
    @SuppressWarnings("FieldCanBeLocal")
    private int fListener;

    @SuppressWarnings("UnusedDeclaration")
    public LuaLoader() {
        // -1 means no listener is held; `onExiting` restores this value.
        fListener = -1;
        // Set up this plugin to listen for Corona runtime events to be received by methods
        // onLoaded(), onStarted(), onSuspended(), onResumed(), and onExiting().
        CoronaEnvironment.addRuntimeListener(this);
    }

    // Each wrapper maps a Lua name to an instance method, so every function acts on this object's
    // `fListener`.
    private class initWrapper implements NamedJavaFunction {
        @Override
        public String getName (){
            return "init";
        }

        @Override
        public int invoke(LuaState L) {
            return init(L);
        }
    }

    private class getHeightWrapper implements NamedJavaFunction {
        @Override
        public String getName (){
            return "getHeight";
        }

        @Override
        public int invoke(LuaState L) {
            return getHeight(L);
        }
    }

    private class setColorWrapper implements NamedJavaFunction {
        @Override
        public String getName (){
            return "setColor";
        }

        @Override
        public int invoke(LuaState L) {
            return setColor(L);
        }
    }


    @Override
    public int invoke(LuaState L) {

        NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
                new initWrapper(),
                new getHeightWrapper(),
                new setColorWrapper()
        };

        // Corona passes the library name as argument 1, and `register` fills a table of that name
        // with the three functions; returning 1 reports one result, that table, to Lua.
        String libName = L.toString( 1 );
        L.register(libName, luaFunctions);

        return 1;
    }

    // Corona runtime
    @Override
    public void onLoaded(CoronaRuntime runtime) {
    }

    @Override
    public void onStarted(CoronaRuntime runtime) {
    }

    @Override
    public void onSuspended(CoronaRuntime runtime) {
    }

    @Override
    public void onResumed(CoronaRuntime runtime) {
    }

    @Override
    public void onExiting(CoronaRuntime runtime) {
        // Remove the Lua listener reference.
        CoronaLua.deleteRef( runtime.getLuaState(), fListener );
        // Resetting stops later code from reusing a reference that has been deleted.
        fListener = -1;
    }

    // Dispatch an event to Lua
    public void dispatchEvent(final String message) {
        // `send` queues the task to run on the runtime thread, where the Lua state may be used;
        // the message string is captured for that later run.
        CoronaEnvironment.getCoronaActivity().getRuntimeTaskDispatcher().send( new CoronaRuntimeTask() {
            @Override
            public void executeUsing(CoronaRuntime runtime) {
                LuaState L = runtime.getLuaState();
                // Create the event
                CoronaLua.newEvent(L, EVENT_NAME);
                // `newEvent` leaves an event table named `EVENT_NAME` on top of the stack, so
                // index -2 is that table once the string is pushed, and `setField` stores it as
                // `message`.
                L.pushString(message);
                L.setField(-2, "message");

                // Dispatch the Lua event
                try {
                    // Any exception raised while dispatching is ignored, so the task still ends
                    // normally.
                    CoronaLua.dispatchEvent(L, fListener, 0);
                } catch (Exception ignored) {
                }
            }
        });
    }
    // This is the name of the event.
    private static final String EVENT_NAME = "pluginLibraryEvent";

    public int init(LuaState L) {
        // The reference is taken only when argument 1 is a listener; otherwise `fListener` keeps
        // its old value.
        if (CoronaLua.isListener(L, 1, EVENT_NAME)) {
            fListener = CoronaLua.newRef(L, 1);
        }
        return 0;
    }

    public int getHeight(LuaState L) {
        CoronaActivity context = CoronaEnvironment.getCoronaActivity();

        if (context == null) return 0;

        Resources resources = context.getResources();
        // `getIdentifier` returns 0 when the platform has no such dimension, so the height then
        // stays 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }

        // One number is returned to Lua; with no activity the method returns nothing, which Lua
        // reads as nil.
        L.pushNumber(height);
        return 1;
    }

    public int setColor(LuaState L) {
        final CoronaActivity context = CoronaEnvironment.getCoronaActivity();
        if (context == null) return 0;

        // Window changes must happen on the UI thread, and the activity is fetched again because
        // it may be gone by then; the Lua call itself returns no values right away.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CoronaActivity context = CoronaEnvironment.getCoronaActivity();
                if (context == null) {
                    return;
                }
                Window window = context.getWindow();
                window.getDecorView().getWindowSystemUiVisibility();
                Log.d("CORONA", "Set color ");
                window.setNavigationBarColor(Color.parseColor("#FFFF0000"));

            }
        });
        return 0;
    }
}
