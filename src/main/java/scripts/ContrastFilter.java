package scripts;

import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

/** Contrast: var 0 in -180..180 spreads every channel from mid grey by 2^(var/90). */
public final class ContrastFilter extends ScriptC {
    public ContrastFilter(RenderScript rs) {
        super(rs);
    }

    @Override
    protected int root(int c, int x, int y) {
        // Var 90 doubles the distance from 128, so 30 becomes -68 and 210 becomes 292 before
        // packing.
        float f = (float) Math.pow(2, (Float) vars[0] / 90);
        return pack(c, ((c >> 16 & 255) - 128) * f + 128, ((c >> 8 & 255) - 128) * f + 128, ((c & 255) - 128) * f + 128);
    }
}
