/*
 * Tests the plug-in's Lua module under Robolectric. setUp starts a CoronaActivity, takes its Lua
 * state, calls LuaLoader.invoke as require would and binds the module to the global misc. Each
 * test then runs Lua chunks through lua and checks the results with Lua assert, with JUnit on the
 * window, or through events that a Lua listener records in log.
 */
package plugin.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ansca.corona.CoronaActivity;
import com.naef.jnlua.LuaState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LuaLoaderTest {
    ActivityController<CoronaActivity> controller;
    LuaLoader loader;
    private LuaState L;

    // The runtime's part: starts, then loads the plug-in as require does.
    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(CoronaActivity.class).setup();
        // The stub dispatcher runs the task at once, so L is set before it is used below.
        controller.get().getRuntimeTaskDispatcher().send(runtime -> L = runtime.getLuaState());
        L.pushString("plugin.misc");
        loader = new LuaLoader();
        assertEquals(1, loader.invoke(L));
        lua("misc = require 'plugin.misc'");
    }

    void lua(String chunk) {
        L.load(chunk, "test");
        // A failing Lua assert throws out of call and fails the test.
        L.call(0, 0);
    }

    @Test
    public void requireReturnsTheFunctions() {
        lua("assert(type(misc.init) == 'function' and type(misc.getHeight) == 'function' and type(misc.setColor) == 'function')");
    }

    @Test
    public void getHeightReturnsTheNavigationBarHeight() {
        lua("local height = misc.getHeight() assert(height == 48, tostring(height))");
    }

    @Test
    public void setColorMakesTheNavigationBarRed() {
        lua("misc.setColor()");
        // Runs the tasks queued on the main looper, so a colour change posted there takes effect
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFF0000, controller.get().getWindow().getNavigationBarColor());
    }

    @Test
    public void withNoActivityGetHeightIsNilAndSetColorDoesNothing() {
        controller.destroy();
        lua("assert(misc.getHeight() == nil) misc.setColor()");
    }

    @Test
    public void listenerGetsEachEventAndNoListenerIsKept() {
        // A string is no listener, so the event sent next must leave log empty.
        lua("log = '' misc.init('no listener')");
        loader.dispatchEvent("lost");
        lua("misc.init(function(e) log = log .. e.name .. ' ' .. e.message .. ' ' end)");
        loader.dispatchEvent("a");
        loader.dispatchEvent("b");
        lua("assert(log == 'pluginLibraryEvent a pluginLibraryEvent b ', log)");
    }

    @Test
    public void runtimeExitDropsTheListener() {
        lua("log = '' misc.init(function(e) log = e.message end)");
        controller.get().getRuntimeTaskDispatcher().send(loader::onExiting);
        loader.dispatchEvent("a");
        lua("assert(log == '', log)");
    }
}
