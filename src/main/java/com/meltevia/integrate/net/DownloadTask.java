/*
 * Multi-threaded, resumable file downloader. download stores its arguments, opens a preferences
 * file named after the target file, and starts a DownloadWorker that splits the file into five
 * ranges with one ChunkDownloader each. The worker polls the chunks every second, saves each
 * chunk's byte count under "Thread<i>" so a later run can resume, computes the speed, and posts to
 * progressHandler, which reports percent and speed to the callback. Any failure cancels all chunks
 * and calls download again with the same arguments, so it keeps retrying. installApk opens the
 * finished file for installation.
 */
package com.meltevia.integrate.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.meltevia.integrate.callback.DownloadCallBack;
import com.meltevia.integrate.util.DeviceUtil;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class DownloadTask {

	private Activity activity;
	private String url;
	private String fileName;
	private String saveDir;

	private int downloadedTotal = 0;
	private int totalLength = 0;// 总文件大小
	/**
	 * Byte total at the previous sample; the speed is the growth since then.
	 */
	private int lastDownloaded = 0;
	private double speed = 0;// 下载速度
	private int progress = 0;// 当前下载进度
	private boolean stopped;// 下载线程开关
	private SharedPreferences prefs; // 用SharedPreferences来实现线程已经下载文件大小的记录
	private SharedPreferences.Editor prefsEditor;
	private DownloadCallBack callBack;
	private static int DEFAULT_THREAD_COUNT = 5;

	public DownloadTask(Activity activity) {
		this.activity = activity;
	}

	public final void download(final String url, final String fileName,
			final DownloadCallBack callBack) {
		this.url = url;
		this.fileName = fileName;
		this.callBack = callBack;
		this.prefs = this.activity.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		this.prefsEditor = this.prefs.edit();
		saveDir = DeviceUtil.getStoragePath() + "/MelteviaIntegrateSDK/download/";
		File fileDir = new File(saveDir);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		File mFile = new File(saveDir, fileName);
		if (!mFile.exists()) {// 当前文件不存在则删除配置文件，重新计算
			this.prefsEditor.clear().commit();
		}
		new DownloadWorker(url, DEFAULT_THREAD_COUNT, mFile).start();
	}

	public final class DownloadWorker extends Thread {

		private String urlString;
		private int blockSize;
		private File targetFile;
		private int threadCount = DEFAULT_THREAD_COUNT;

		public DownloadWorker(String urlString, int threadCount, File mFile) {
			this.urlString = urlString;
			this.threadCount = threadCount;
			this.targetFile = mFile;
		}

		public void run() {
			ChunkDownloader[] downloaders = new ChunkDownloader[threadCount];// 初始化线程数组
			try {
				URL url = new URL(urlString);
				URLConnection connection = url.openConnection();
				totalLength = connection.getContentLength();

				// An unknown length leads, after a one-second wait, into the catch below, which
				// restarts the whole download.
				if (totalLength == -1) {
					sleep(1000);
					throw new Exception("下载失败!");
				}

				// Ceiling division: 10 bytes over 3 threads gives 4, so the ranges are 0-3, 4-7
				// and 8-10, the last ending at totalLength.
				blockSize = totalLength % threadCount == 0 ? totalLength
						/ threadCount : totalLength / threadCount + 1;

				for (int i = 0; i < threadCount; i++) {
					int downloadedLength = prefs.getInt("Thread" + i, 0);// 读取第i个线程已经下载的大小
					// Seeding with resumed bytes keeps them out of the first speed sample.
					lastDownloaded += downloadedLength;

					int endPos = (i + 1 != threadCount ? (i + 1) * blockSize - 1
							: totalLength);// 设置结束位置
					// 传递参数：URL,文件，起始点，结束点，已下载大小
					ChunkDownloader downThread = new ChunkDownloader(url,
							targetFile, blockSize * i, endPos, downloadedLength);
					downThread.setName("Thread" + i);
					downThread.start();// 调用线程的run()方法
					downloaders[i] = downThread;
				}
				boolean finished = false;
				// 循环判断所有线程是否完成下载
				long startTime = System.currentTimeMillis();
				while (!finished && !isStopped()) {
					downloadedTotal = 0;
					finished = true;
					for (int i = 0; i < downloaders.length; i++) {
						saveProgress("Thread" + i, // 保存线程总共下载的文件大小
								downloaders[i].getDownloadedBytes());
						downloadedTotal += downloaders[i].getDownloadedBytes();
						if (downloaders[i].isCancelled()) {// 如果发现线程这次没有下载成功
							throw new Exception("下载失败!");
						}
						if (!downloaders[i].isFinished()) {// 如果发现线程未完成下载
							finished = false;// 设置标志为下载没有完成
						}
					}
					// Elapsed seconds are truncated and forced to at least 1 to avoid dividing by
					// zero; 512000 new bytes in one second give 500.0 KB/s.
					long t = (int) (System.currentTimeMillis() - startTime) / 1000;
					t = t == 0 ? 1 : t;
					// US symbols keep the decimal point a dot, so Double.valueOf can parse the
					// formatted text in any locale.
					DecimalFormat df = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));
					speed = Double.valueOf(df
							.format(((downloadedTotal - lastDownloaded) / t / 1024.0)));
					lastDownloaded = downloadedTotal;
					progressHandler.sendEmptyMessage(0);// 发消息给Handler，在界面上显示进度条百分比
					startTime = System.currentTimeMillis();
					sleep(1000);
				}
				if (isStopped()) {
					for (int i = 0; i < downloaders.length; i++) {
						downloaders[i].cancel();
					}
				}
			} catch (Exception e) {
				for (int i = 0; i < downloaders.length; i++) {
					if (downloaders[i] != null) {
						downloaders[i].cancel();
					}
				}
				// If the target file exists, the saved counts survive and the chunks resume from
				// them; otherwise download clears them and starts from zero.
				download(url, fileName, DownloadTask.this.callBack);
			}
		}
	}
	
	/**
	 * commit writes synchronously, once per chunk on every one-second poll.
	 */
	public final void saveProgress(String key, int value) {
		this.prefsEditor.putInt(key, value);
		this.prefsEditor.commit();
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the thread that built this
	 * DownloadTask and onProgress runs there.
	 */
	Handler progressHandler = new Handler() {

		public void handleMessage(Message msg) {
			int rate = Double.valueOf(
					(downloadedTotal * 1.0 / totalLength) * 100)
					.intValue();
			// Out-of-range rates keep the previous progress, and the speed drops to 0 once 100
			// percent is reached.
			progress = rate < 0 || rate > 100 ? progress : rate;
			speed = speed < 0 || rate >= 100 ? 0 : speed;
			callBack.onProgress(progress, speed);
		}
	};
	
	public final boolean isStopped() {
		return this.stopped;
	}
	
	/**
	 * 安装
	 */
	public final void installApk() {
		// Depends on saveDir and fileName set by download; returns silently if the file is
		// missing.
		File apkfile = new File(saveDir, fileName);
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),"application/vnd.android.package-archive");

        activity.startActivity(i);
        // The process is killed right after the installer is started.
        android.os.Process.killProcess(android.os.Process.myPid());
	}
}
