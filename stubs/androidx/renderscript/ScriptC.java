// Stand-in for androidx.renderscript.ScriptC: forEachRoot runs the script's root kernel on the CPU,
// once per pixel (ARGB in, ARGB out, with its x and y).
package androidx.renderscript;

public class ScriptC extends Script {
    protected Allocation in;

    protected ScriptC(RenderScript rs) {
    }

    public void forEachRoot(Allocation ain, Allocation aout) {
        in = ain;
        // Serial, row by row; real kernels may run in parallel.
        for (int i = 0; i < ain.pixels.length; i++) {
            aout.pixels[i] = root(ain.pixels[i], i % ain.type.x, i / ain.type.x);
        }
    }

    protected int root(int c, int x, int y) {
        return c;
    }

    // Like rsPackColorTo8888: clamps r, g, b to 0..255 and keeps c's alpha.
    protected static int pack(int c, float r, float g, float b) {
        return c & 0xFF000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
