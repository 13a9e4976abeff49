// Stand-in for the code-protection tool's native loader (not served by any registry): it loads
// nothing, since the methods it would have bound to native code have Java bodies in the project.
package com.j2c.enhance;

public final class SoLoadHelper {
    private SoLoadHelper() {
    }

    public static void loadJ2CSo(String libName, Class<?> owner) {
    }
}
