package plugin.misc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

// The start: runs main.lua on the runtime that LuaLoaderTest starts, then Java's part.
public class MiscExample extends LuaLoaderTest {
    @Test
    public void main() throws Exception {
        lua(new String(getClass().getResourceAsStream("/main.lua").readAllBytes()));
        loader.dispatchEvent("hello from Java");
        // Lets posted main-thread work run before the colour is printed.
        shadowOf(Looper.getMainLooper()).idle();
        // ffff0000 is opaque red.
        System.out.printf("colour %x%n", controller.get().getWindow().getNavigationBarColor());
        controller.destroy();
    }
}
