// Stand-in for androidx.renderscript.BaseObj (RenderScript support library, which no registry serves).
package androidx.renderscript;

public class BaseObj {
    /**
     * Empty here; the real destroy frees the native object.
     */
    public void destroy() {
    }
}
