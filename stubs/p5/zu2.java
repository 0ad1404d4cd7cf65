// Stands in for an obfuscated library class whose static int a is read on creating extractors.
package p5;

public final class zu2 {
    public static int a;
}
