/*
 * Waits for any interstitial ad to close, then opens the content picker for any image type.
 */
package app.callbacks

import com.anime.piceditor.HomeActivity

class HomeGalleryPickAction(
    private val homeActivity: HomeActivity
) {

    suspend fun run() {
        AdsManager.interstitial.showInterstitial(homeActivity)
        homeActivity.getContent.launch("image/*")
    }
}
