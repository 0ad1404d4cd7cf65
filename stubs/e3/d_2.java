// Stands in for Glide's ResourceTranscoder (obfuscated): turns one resource into another.
package e3;

public interface d_2 {
    s2.v_2 a(s2.v_2 resource, q2.h_2 options);
}
