package app.imaging

import android.content.res.Resources
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.db.TinyDB

    object AppSettingsProvider {
        fun getAppResources(): Resources {
            // Throws NullPointerException if AppConfigg.instance has not been set yet.
            return AppConfigg.instance!!.resources
        }

        /**
         * The app's settings store: the TinyDB over the default SharedPreferences that AppConfigg
         * creates at start-up, so a flag written here is the one read through AppConfigg.tinyDB.
         */
        @JvmStatic
        val sharedPrefs: TinyDB?
            get() = AppConfigg.tinyDB
    }
