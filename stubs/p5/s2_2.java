// Stands in for another of ExoPlayer's extractors (obfuscated).
package p5;

public final class s2_2 implements wu2 {
}
