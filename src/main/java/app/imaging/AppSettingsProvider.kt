package app.imaging

import android.content.res.Resources
import android.preference.PreferenceManager
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import settings.PrefsEditor

    object AppSettingsProvider {
        fun getAppResources(): Resources {
            // Throws NullPointerException if AppConfigg.instance has not been set yet.
            return AppConfigg.instance!!.resources
        }

        /**
         * Creates the PrefsEditor on first read and caches it in AppConfigg.imageLoader, so later
         * reads return that same instance.
         */
        val sharedPrefs: PrefsEditor?
            get() {
                if (AppConfigg.imageLoader == null) {
                    val appContext = AppConfigg.instance
                    AppConfigg.imageLoader = PrefsEditor().apply {
                        preferences = PreferenceManager.getDefaultSharedPreferences(
                            appContext
                        )
                    }
                }
                return AppConfigg.imageLoader
            }
    }
