// Stands in for an obfuscated library class whose static int M is read on creating extractors.
package p5;

public final class zc0 {
    public static int M;
}
