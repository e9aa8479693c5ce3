// Stand-in for the Tencent push SDK's download service (com.tencent.android.tpush.XGDownloadService),
// which no registry serves: not the real SDK. Each start request names a url ("url" extra); one worker
// thread takes the requests in turn, and for each one b_2 downloads it into the service's folder and
// reports to handler j, which stops that request.
package com.tencent.android.tpush;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XGDownloadService extends Service {

	static String c = "XGDownloadService";

	final Handler j = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			stopSelf(msg.arg1);
		}
	};

	/** download folder */
	File d;
	/** target file */
	File e;
	/** url */
	String b;

	/** one worker: requests run one at a time, each with its own b, d, e */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				b = intent.getStringExtra("url");
				d = new File(getFilesDir(), "xg_download");
				e = new File(d, Uri.parse(b).getLastPathSegment());
				new b_2(XGDownloadService.this, intent, startId).run();
			}
		});
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		worker.shutdown();
	}

	/** Downloads url into target; returns the bytes written. */
	long a(String url, File target, int startId) throws Exception {
		long written = 0;
		try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				written += len;
			}
		}
		return written;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
