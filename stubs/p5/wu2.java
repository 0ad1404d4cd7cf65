// Stands in for ExoPlayer's Extractor (obfuscated).
package p5;

public interface wu2 {
}
