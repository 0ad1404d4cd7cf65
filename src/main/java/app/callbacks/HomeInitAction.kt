/*
 * Waits for any interstitial ad to close, then hands control back through continueAfterAd.
 */
package app.callbacks

import com.anime.piceditor.HomeActivity

class HomeInitAction(
    private val homeActivity: HomeActivity
) {

    suspend fun run() {
        AdsManager.interstitial.showInterstitial(homeActivity)
        homeActivity.continueAfterAd()
    }
}
