/*
 * Keeps at most one loaded full-screen interstitial ad in a shared field and shows it on request,
 * suspending the caller until the ad is closed. A load fills the field through AdLoadCallback. A
 * show attaches an AdShowCallback, which empties the field, starts loading the next ad and
 * completes the value the caller awaits. Call loadInterstitial early: when nothing is loaded yet,
 * a show request only starts a load and returns true at once.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.util.Log
import com.anime.piceditor.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CompletableDeferred

object AdsManager {

    /**
     * Shared by both callback classes; null until a load succeeds, and set back to null each time
     * a show attempt ends.
     */
    private var interstitialAd: InterstitialAd? = null

    val interstitial = Interstitial()

    class Interstitial {

        // The ad unit id comes from a string resource; the loaded ad arrives later through
        // AdLoadCallback.
        fun loadInterstitial(context: Context) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(context, context.getString(R.string.interstitial_ad_id), adRequest, AdLoadCallback())
        }

        // Shows a loaded ad and waits until it closes; without one, starts loading and returns at once.
        suspend fun showInterstitial(context: Context): Boolean {
            // The local copy lets the nullable var be smart-cast and keeps the same ad for the
            // rest of the call.
            val interstitialAd = interstitialAd
            if (interstitialAd != null) {
                val deferred = CompletableDeferred<Boolean>()
                interstitialAd.fullScreenContentCallback = AdShowCallback(context, deferred)
                // The context must be an Activity; any other Context makes this cast throw
                // ClassCastException.
                interstitialAd.show(context as Activity)
                // Suspends until AdShowCallback completes the deferred: true after dismissal,
                // false if the ad failed to show.
                return deferred.await()
            } else {
                loadInterstitial(context)
                return true
            }
        }

        class AdLoadCallback : InterstitialAdLoadCallback() {

            override fun onAdLoaded(localInterstitialAd: InterstitialAd) {
                Log.d("AdsManager", "Ad was loaded.")
                // Replaces any ad held before, so the next showInterstitial uses this one.
                interstitialAd = localInterstitialAd
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
            }
        }

        class AdShowCallback(
            private val context: Context,
            private val result: CompletableDeferred<Boolean>
        ) : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                // Clearing the field first keeps an ad that has been shown from being shown again,
                // and the load below refills it.
                AdsManager.interstitialAd = null
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(context, context.getString(R.string.interstitial_ad_id), adRequest, AdLoadCallback())
                Log.d("AdsManager", "Ad was dismissed.")
                if (!result.isCompleted) {
                    result.complete(true)
                }
            }

            /**
             * Does the same cleanup and reload as a dismissal, but completes the deferred with
             * false.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d("AdsManager", adError.toString())
                AdsManager.interstitialAd = null
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(context, context.getString(R.string.interstitial_ad_id), adRequest, AdLoadCallback())
                if (!result.isCompleted) {
                    result.complete(false)
                }
            }

            override fun onAdShowedFullScreenContent() {
                Log.d("AdsManager", "Ad showed fullscreen content.")
            }
        }
    }
}
