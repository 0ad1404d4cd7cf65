/*
 * Waits for any interstitial ad to close, then offers the image at imageUri as a JPEG stream
 * through the system share chooser, which lets the user pick any app that accepts it.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import com.anime.piceditor.ResultActivity

class ResultShareAction(
    private val resultActivity: ResultActivity,
    private val imageUri: Uri
) {

    suspend fun run() {
        AdsManager.interstitial.showInterstitial(resultActivity)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/jpeg"
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        resultActivity.startActivity(Intent.createChooser(shareIntent, "Share Image"))
    }
}
