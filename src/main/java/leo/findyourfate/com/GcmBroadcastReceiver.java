/*
 * Posts each push message as a notification: the message text is both the notification text and
 * the "pagetitle" extra, and the second message field becomes the "pagelink" extra, so a tap opens
 * shownote with both values.
 */
package leo.findyourfate.com;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a push message and posts it as a notification that opens the note in shownote.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "notes";
	/**
	 * One fixed id, so a newer message replaces the notification still showing rather than adding
	 * a second one.
	 */
	private static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra(Config.MESSAGE_KEY);
		Intent noteIntent = new Intent(context, shownote.class);
		noteIntent.putExtra("pagetitle", message);
		noteIntent.putExtra("pagelink", intent.getStringExtra(Config.MESSAGE_KEY1));
		// NEW_TASK is needed because a receiver context has no task of its own to start an
		// activity in; CLEAR_TOP closes screens stacked above an existing shownote.
		noteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With request code 0 and UPDATE_CURRENT, every message reuses one PendingIntent and
		// overwrites its extras, so the tap always opens the latest message's note.
		PendingIntent pending = PendingIntent.getActivity(context, 0, noteIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting on a channel requires that the channel exists; creating one that already exists
		// does nothing, so calling this on every message is harmless.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.leo1)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(pending)
				.setAutoCancel(true)
				.build();
		manager.notify(NOTIFICATION_ID, notification);
	}
}
