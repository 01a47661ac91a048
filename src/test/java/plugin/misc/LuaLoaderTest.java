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
    private ActivityController<CoronaActivity> controller;
    private LuaState L;

    // Loads the plug-in on the runtime as require does.
    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(CoronaActivity.class).setup();
        controller.get().getRuntimeTaskDispatcher().send(runtime -> L = runtime.getLuaState());
        L.pushString("plugin.misc");
        assertEquals(1, new LuaLoader().invoke(L));
        lua("misc = require 'plugin.misc'");
    }

    private void lua(String chunk) {
        L.load(chunk, "test");
        L.call(0, 0);
    }

    @Test
    public void requireReturnsTheFunctions() {
        lua("assert(type(misc.getHeight) == 'function' and type(misc.setColor) == 'function')");
    }

    @Test
    public void getHeightReturnsTheNavigationBarHeight() {
        lua("local height = misc.getHeight() assert(height == 48, tostring(height))");
    }

    @Test
    public void setColorMakesTheNavigationBarRed() {
        lua("misc.setColor()");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFF0000, controller.get().getWindow().getNavigationBarColor());
    }

    @Test
    public void withNoActivityGetHeightIsNilAndSetColorDoesNothing() {
        controller.destroy();
        lua("assert(misc.getHeight() == nil) misc.setColor()");
    }
}
