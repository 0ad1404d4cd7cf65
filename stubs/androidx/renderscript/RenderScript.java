// Stand-in for androidx.renderscript.RenderScript: a context for scripts that run on the CPU.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /**
     * Empty here; the real destroy tears down the context.
     */
    public void destroy() {
    }
}
