// Stands in for ExoPlayer's ExtractorsFactory (obfuscated): makes the extractors for a media URI.
package p5;

import android.net.Uri;

import java.util.Map;

public interface av2 {
    wu2[] b(Uri uri, Map map);
}
