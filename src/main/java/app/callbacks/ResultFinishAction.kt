/*
 * Finishes the result screen after any interstitial ad has closed, or at once when no ad is
 * loaded.
 */
package app.callbacks

import com.anime.piceditor.ResultActivity

class ResultFinishAction(
    private val resultActivity: ResultActivity
) {

    suspend fun run() {
        AdsManager.interstitial.showInterstitial(resultActivity)
        resultActivity.finish()
    }
}
