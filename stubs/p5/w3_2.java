// Stands in for one of ExoPlayer's extractors (obfuscated).
package p5;

public final class w3_2 implements wu2 {
}
