/*
 * Waits for any interstitial ad to close, then shares the image at imageUri as a JPEG stream. The
 * chooser is limited by setPackage, so only the package named there can receive the image.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import com.anime.piceditor.ResultActivity

class ResultWhatsappShareAction(
    private val resultActivity: ResultActivity,
    private val imageUri: Uri
) {

    suspend fun run() {
        AdsManager.interstitial.showInterstitial(resultActivity)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/jpeg"
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        shareIntent.setPackage("com.whatsapp")
        resultActivity.startActivity(Intent.createChooser(shareIntent, "Share Image"))
    }
}
