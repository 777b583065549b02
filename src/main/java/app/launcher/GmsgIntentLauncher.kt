/*
 * Implements many callback interfaces in one class, with the kind field choosing variants in
 * construct() and toString(). It maps java.util.logging levels to Android log priorities under the
 * EventBus tag, updates premium state from billing callbacks, and adds insets to view padding. In
 * the companion, launchOverlay builds or reuses an Intent and hands it to launchIntent, which
 * starts it and reports the outcome.
 */
package app.launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.camera.core.impl.e0_2
import androidx.core.view.g1_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.d0_2
import app.billing.BillingManager
import app.imaging.AppSettingsProvider
import callbacks.ResultCallback
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.internal.util.client.j_2
import com.google.android.gms.internal.ads.G8_2
import com.google.android.material.internal.J_2
import com.google.android.material.internal.K_2
import app.editor.P5_2
import app.editor.x5_2
import java.io.Closeable
import java.io.IOException
import java.util.TreeMap
import java.util.TreeSet
import java.util.logging.Level
import listeners.PurchasesResponseAdapter
import m2.C_2
import m2.I_2
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import state.PurchaseState

// kind selects which behaviour construct() and toString() provide.
open class GmsgIntentLauncher (@JvmField val kind: Int) : A1.c_2, y7.o,
	org.greenrobot.eventbus.Logger, BillingClientStateListener,
	com.google.firebase.components.g_2, S4.f_2,
	a3.g_2, e0_2, d0_2,
	c.a_2, com.google.android.exoplayer2.ui.x_2,
	K4.q_2, com.google.gson.internal.ObjectConstructor<Any>,
	com.mikepenz.fastadapter.listeners.e_2, h0.b_2,
	m3.d_2, J_2
{

	constructor(source: a3.f_2) : this(10)

	override fun a(modelClass: Class<*>): b0_2 {
		return P5_2.a(modelClass)
	}

	override fun apply(value: Any?): Any? {
		return value
	}

	// Level.OFF messages are dropped; every other level is converted by toAndroidLevel and written
	// to the Android log under the EventBus tag.
	override fun log(level: Level, msg: String) {
		if (level != Level.OFF) {
			Log.println(toAndroidLevel(level), "EventBus", msg)
		}
	}

	override fun c(modelClass: Class<*>, extras: t0.d_2): b0_2 {
		return a(modelClass)
	}

	override fun construct(): Any {
		return when (kind) {
			// kind 18 yields an empty TreeSet, any other kind an empty TreeMap; both use natural
			// ordering, so stored elements or keys must be mutually Comparable.
			18 -> TreeSet<Any>()
			else -> TreeMap<Any, Any>()
		}
	}

	override fun d(container: androidx.appcompat.widget.x_2): Any {
		container.a(T5.b_2::class.java) as T5.b_2
		return T5.d_2(0)
	}

	override fun e(): androidx.camera.core.impl.x_2? {
		return null
	}

	override fun f(value: Any?) {}

	// Adds insets.a() to the bottom padding and the horizontal insets to start and end by layout
	// direction; layoutDirection 1 is RTL, where the value read as right becomes start. In LTR
	// with left 10, right 20 and start 4, start becomes 14 and end grows by 20.
	override fun g(view: View, insets: g1_2, padding: K_2): g1_2 {
		padding.d = insets.a() + padding.d
		val isRtl = view.layoutDirection == 1
		val left = insets.b()
		val right = insets.c()
		padding.a += if (isRtl) right else left
		padding.c += if (!isRtl) right else left
		view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d)
		return insets
	}

	override fun h(modelClass: kotlin.reflect.d_2<*>, extras: t0.d_2): b0_2 {
		return c(x5_2.b(modelClass), extras)
	}

	override fun log(level: Level, msg: String, th: Throwable) {
		if (level != Level.OFF) {
			Log.println(toAndroidLevel(level), "EventBus", msg + "\n" + Log.getStackTraceString(th))
		}
	}

	override fun j(item: j1.g_2) {}

	override fun l(completer: h0.a_2): Any {
		throw completer
	}

	override fun m(item: K4.b_2) {}

	override fun onBillingServiceDisconnected() {
		// Losing the billing connection revokes premium: the in-memory flag is cleared and, when
		// the settings provider exists, ADVANCE_FEATURES_FREE is stored as false.
		PurchaseState.isPremium = false
		val config = AppConfigg.instance
		if (AppSettingsProvider.getInstance() != null) {
			AppSettingsProvider.getInstance().setBoolean("ADVANCE_FEATURES_FREE", false)
		}
	}

	override fun onBillingSetupFinished(billingResult: BillingResult) {
		val callback = ResultCallback(18)
		synchronized(BillingManager::class.java) {
			val client = BillingManager.billingClient
			if (client != null) {
				if (client.isReady) {
					// Response code 0 means OK, so subscription purchases are queried only when
					// supported; the adapter delivers that result to callback later, while each
					// failed check reports false at once.
					if (BillingManager.billingClient.isFeatureSupported("subscriptions").responseCode == 0) {
						BillingManager.billingClient.queryPurchasesAsync(
							QueryPurchasesParams.newBuilder().setProductType("subs").build(),
							PurchasesResponseAdapter(callback, 12)
						)
					} else {
						callback.onResult(false)
					}
				} else {
					callback.onResult(false)
				}
			} else {
				callback.onResult(false)
			}
		}
	}

	override fun toString(): String {
		return when (kind) {
			2 -> "IdentityFunction"
			else -> super.toString()
		}
	}

	companion object{
		@JvmField
		var instance : GmsgIntentLauncher? = null

		@JvmStatic
		fun closeQuietly(closeable: Closeable?) {
			if (closeable != null) {
				try {
					closeable.close()
				} catch (ignored: IOException) {
				}
			}
		}

		@JvmStatic
		fun toAndroidLevel(level: Level): Int {
			// Thresholds follow the standard Level values: FINEST 300 and FINER 400 give VERBOSE,
			// FINE 500 and CONFIG 700 give DEBUG, INFO 800 gives INFO, WARNING 900 gives WARN,
			// SEVERE 1000 and above give ERROR.
			val l = level.intValue()
			return if (l < 800) {
				if (l < 500) {
					Log.VERBOSE
				} else {
					Log.DEBUG
				}
			} else if (l < 900) {
				Log.INFO
			} else if (l < 1000) {
				Log.WARN
			} else {
				Log.ERROR
			}
		}

		/**
		 * Starts the intent; with isOverlay set it goes through the overlay path and
		 * reports the resulting code to the verifier.
		 */
		@JvmStatic
		fun launchIntent(
			context: Context,
			intent: Intent,
			listener: l2.c_2?,
			verifier: l2.a_2?,
			isOverlay: Boolean
		): Boolean {
			// Success here requires code 5; ActivityNotFoundException is mapped to code 6 so the
			// verifier still gets a value, and listener.g() is skipped in that case.
			if (isOverlay) {
				val data = intent.data
				var resultCode: Int
				try {
					resultCode = I_2.B(context, data)
					listener?.g()
				} catch (e: ActivityNotFoundException) {
					j_2.i(e.message)
					resultCode = 6
				}
				verifier?.q(resultCode)
				return resultCode == 5
			}
			// The verifier learns true only if I_2.p returned, or false after
			// ActivityNotFoundException; other exceptions escape without notifying the listener or
			// verifier.
			try {
				C_2.m("Launching an intent: " + intent.toURI())
				I_2.p(context, intent)
				listener?.g()
				verifier?.a(true)
				return true
			} catch (e: ActivityNotFoundException) {
				j_2.i(e.message)
				verifier?.a(false)
				return false
			}
		}

		/**
		 * Builds an intent from the overlay data, or uses the one it already holds,
		 * and launches it.
		 *
		 * @return true if the intent was launched.
		 */
		@JvmStatic
		fun launchOverlay(
			context: Context,
			overlayData: l2.f_2?,
			listener: l2.c_2?,
			verifier: l2.a_2?
		): Boolean {
			if (overlayData == null) {
				j_2.i("No intent data for launcher overlay.")
				return false
			}

			G8_2.a(context)

			val isOverlay: Boolean = overlayData.j
			val intent = overlayData.h
			// A prebuilt intent is launched as is; none of the URI, package, component or flag
			// fields below are applied to it.
			if (intent != null) {
				return launchIntent(context, intent, listener, verifier, isOverlay)
			}

			// Default behavior.
			val intent2 = Intent()

			// Set the data for the intent.
			val uriString = overlayData.b
			if (TextUtils.isEmpty(uriString)) {
				j_2.i("Open GMSG did not contain a URL.")
				return false
			}

			val mimeType = overlayData.c
			if (!TextUtils.isEmpty(mimeType)) {
				intent2.setDataAndType(Uri.parse(uriString), mimeType)
			} else {
				intent2.data = Uri.parse(uriString)
			}

			// Set the action for the intent.
			intent2.action = "android.intent.action.VIEW"

			val packageName = overlayData.d
			if (!TextUtils.isEmpty(packageName)) {
				intent2.setPackage(packageName)
			}

			// Sets the component name for the intent.
			val componentName = overlayData.e
			if (!TextUtils.isEmpty(componentName)) {
				// limit 2 keeps later slashes in the class part: "pkg/a.B" gives package pkg and
				// class a.B, while a string with no slash ends the launch with false.
				val splitName = componentName.split("/", limit = 2)
				if (splitName.size < 2) {
					j_2.i(
						"Could not parse component name from open GMSG: $componentName"
					)
					return false
				}
				intent2.setClassName(splitName[0], splitName[1])
			}

			// Sets the flags for the intent.
			val intentFlagsString = overlayData.f
			if (!TextUtils.isEmpty(intentFlagsString)) {
				var intentFlags = 0
				try {
					// Flags are parsed as a decimal integer, so "268435456" is
					// FLAG_ACTIVITY_NEW_TASK; on a parse error intentFlags stays 0, addFlags adds
					// nothing and the launch continues.
					intentFlags = intentFlagsString.toInt()
				} catch (e: NumberFormatException) {
					j_2.i("Could not parse intent flags.")
				}
				intent2.addFlags(intentFlags)
			}

			// The two switches are checked in order, so at most one applies: the first adds
			// FLAG_ACTIVITY_NEW_TASK and the custom tabs opt-out extra, the second passes the
			// intent to I_2.D instead.
			if (j2.s_2.d.c.a(G8_2.v4) as Boolean) {
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				intent2.putExtra("android.support.customtabs.extra.user_opt_out", true)
			} else if (j2.s_2.d.c.a(G8_2.u4) as Boolean) {
				I_2.D(context, intent2)
			}

			return launchIntent(context, intent2, listener, verifier, isOverlay)
		}

	}//END COMPANION
}//END CLASS
