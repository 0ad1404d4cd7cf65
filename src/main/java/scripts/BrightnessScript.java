/*
 * Exposure kernel that FilterEffects.applyExposure runs. A var of 100 doubles each channel and
 * -100 halves it.
 */
package scripts;

import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

/** Exposure: var 0 in -100..100 scales every channel by 2^(var/100). */
public final class BrightnessScript extends ScriptC {
    public BrightnessScript(RenderScript rs) {
        super(rs);
    }

    @Override
    protected int root(int c, int x, int y) {
        // A var of 50 gives a factor of about 1.41.
        float f = (float) Math.pow(2, (Float) vars[0] / 100);
        return pack(c, (c >> 16 & 255) * f, (c >> 8 & 255) * f, (c & 255) * f);
    }
}
