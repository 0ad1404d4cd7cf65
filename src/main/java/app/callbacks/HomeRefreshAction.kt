/*
 * Waits for any interstitial ad to close, then hands control back through proceedAfterAd.
 */
package app.callbacks

import com.anime.piceditor.HomeActivity

class HomeRefreshAction(
    private val homeActivity: HomeActivity
) {

    suspend fun run() {
        AdsManager.interstitial.showInterstitial(homeActivity)
        homeActivity.proceedAfterAd()
    }
}
