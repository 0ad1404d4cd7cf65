// Stand-in for androidx.renderscript.Element: every allocation holds ARGB pixels.
package androidx.renderscript;

public class Element extends BaseObj {
    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
