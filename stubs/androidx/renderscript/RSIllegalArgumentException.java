// Stand-in for androidx.renderscript.RSIllegalArgumentException.
package androidx.renderscript;

/**
 * Extends RuntimeException directly, unlike the library's class, which extends RSRuntimeException.
 */
public class RSIllegalArgumentException extends RuntimeException {
    public RSIllegalArgumentException(String message) {
        super(message);
    }
}
