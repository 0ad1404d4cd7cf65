package scripts;

import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

/** Warmth: var 0 in -100..100 raises red and lowers blue by 0.4 x var (cools below 0). */
public final class ExposureScript extends ScriptC {
    public ExposureScript(RenderScript rs) {
        super(rs);
    }

    @Override
    protected int root(int c, int x, int y) {
        // Var 50 adds 20 to red and takes 20 from blue; green passes through unchanged.
        float d = 0.4f * (Float) vars[0];
        return pack(c, (c >> 16 & 255) + d, c >> 8 & 255, (c & 255) - d);
    }
}
