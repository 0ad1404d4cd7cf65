// Stand-in for androidx.renderscript.Script: setVar stores a script global by its slot.
package androidx.renderscript;

public class Script extends BaseObj {
    protected final Object[] vars = new Object[2];

    /**
     * Only slots 0 and 1 fit; real scripts take any declared slot.
     */
    public void setVar(int index, float v) {
        vars[index] = v;
    }

    public void setVar(int index, BaseObj o) {
        vars[index] = o;
    }
}
