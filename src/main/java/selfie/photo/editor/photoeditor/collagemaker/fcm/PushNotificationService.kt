/*
 * Turns each Firebase Cloud Messaging message that carries a notification payload into a system
 * notification that opens SplashActivity when tapped. A payload with an image URL gets a
 * big-picture style, with the image fetched by loadBitmap. Any other payload gets a big-text
 * style. Both paths create a high-importance channel whose id is the sender id, then post with the
 * fixed id 0, so each new message replaces the notification already shown.
 */
package selfie.photo.editor.photoeditor.collagemaker.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.SplashActivity
import java.net.URL

class PushNotificationService : FirebaseMessagingService() {

    /**
     * Nothing is shown unless the message carries a notification. Both branches build the same
     * notification and differ only in style.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("from", "onMessageReceived: .. " + remoteMessage.from)
        if (remoteMessage.notification != null) {

            val title: String? = remoteMessage.notification!!.title
            Log.d("title", "onMessageReceived: $title")

            val body: String? = remoteMessage.notification!!.body
            Log.d("body", "onMessageReceived: $body")

            val imageUri: Uri? = remoteMessage.notification?.imageUrl
            Log.d("image", "onMessageReceived: $imageUri" + " // " + remoteMessage.notification)

            val imageUrl: Uri? = remoteMessage.notification?.imageUrl

            // The branch depends only on whether the notification has an image URL. Its content is
            // not checked here.
            if (imageUrl != null) {
                //Display an notification that includes an large Image..
                val channelId: String? = remoteMessage.senderId
                val iconURI: Uri? = remoteMessage.notification?.imageUrl
                // FLAG_ACTIVITY_CLEAR_TOP means that if SplashActivity is already in the task, the
                // activities above it are closed instead of a new copy being stacked on top.
                val intent = Intent(this, SplashActivity::class.java).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE
                // is used there. Older versions use FLAG_UPDATE_CURRENT.
                val pendingIntentFlag =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

                val pendingIntent: PendingIntent =
                    PendingIntent.getActivity(this, 0, intent, pendingIntentFlag)

                val notificationManager: NotificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // On Android 8 and later a notification shows only if its channel id matches a
                // created channel. The string here must therefore equal the id passed to
                // NotificationChannel below.
                val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId.toString())
                notificationBuilder.apply {
                    setContentTitle(title)
                    setContentText(body)
                    // The image is loaded from the Uri. If it cannot be loaded or decoded, the
                    // bitmap is null and no image is shown.
                    val largeImage: Bitmap? = loadBitmap(iconURI)
                    setLargeIcon(largeImage)
                    setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(largeImage)
                    )
                    setSmallIcon(R.drawable.ic_notification_setting)
                    setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    setAutoCancel(true)
                    // The pattern alternates off and on times in milliseconds. Here that is wait
                    // 1000, vibrate 1000, wait 1000, vibrate 1000, wait 1000.
                    setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                    // With false, a message that replaces the notification under id 0 plays sound
                    // and vibration again.
                    setOnlyAlertOnce(false)
                    setContentIntent(pendingIntent)
                    setWhen(System.currentTimeMillis())
                    // Priority only takes effect on Android 7.1 and lower. From Android 8 the
                    // channel's IMPORTANCE_HIGH decides instead.
                    priority = NotificationCompat.PRIORITY_MAX
                }

                val channel = NotificationChannel(
                    channelId,
                    "Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                // The channel must exist before notify. Creating it again with the same id on each
                // message does not reset the user's settings for it.
                notificationManager.createNotificationChannel(channel)
                notificationManager.notify(0, notificationBuilder.build())
            } else {
                //Display a text-only notification with the body as big text..
                val channelId: String? = remoteMessage.senderId

                val intent = Intent(this, SplashActivity::class.java).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                val pendingIntentFlag =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

                val pendingIntent: PendingIntent =
                    PendingIntent.getActivity(this, 0, intent, pendingIntentFlag)

                val notificationManager: NotificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId.toString())
                notificationBuilder.apply {
                    setContentTitle(title)
                    setContentText(body)
                    // BigTextStyle lets the body expand past the single collapsed line when the
                    // user opens the notification.
                    setStyle(
                        NotificationCompat.BigTextStyle().bigText(body)
                    )
                    setSmallIcon(R.drawable.ic_notification_setting)
                    setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    setAutoCancel(true)
                    setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                    setOnlyAlertOnce(false)
                    setContentIntent(pendingIntent)
                    setWhen(System.currentTimeMillis())
                    priority = NotificationCompat.PRIORITY_MAX
                }

                val channel = NotificationChannel(
                    channelId,
                    "Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
                notificationManager.notify(0, notificationBuilder.build())
            }
        }
    }

    /**
     * A null uri gives null. Errors from parsing the URL, opening the stream or reading it are
     * caught by runCatching and also give null, as does data that BitmapFactory cannot decode. The
     * stream is read on the calling thread and is closed by use.
     */
    private fun loadBitmap(uri: Uri?): Bitmap? = uri?.let { u ->
        runCatching { URL(u.toString()).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
    }
}
