/*
 * Worker thread that fetches one inclusive byte range of a URL with an HTTP Range request and
 * writes it into the target file at the same offset, so several workers can fill one file in
 * parallel. It resumes after the completedBytes already on disk. It exposes downloadedBytes,
 * finished and cancelled for a monitoring thread to poll. Any exception sets cancelled, which the
 * caller treats as failure.
 */
package com.meltevia.integrate.net;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件下载器
 * 
 */
public final class ChunkDownloader extends Thread {

	private URL url;
	private File targetFile;
	private int completedBytes;
	private int startPos;
	private int endPos;
	private int currentPos;
	private boolean cancelled = false;
	private boolean finished = false;
	private int downloadedBytes = 0;

	public ChunkDownloader(URL url, File targetFile, int startPos, int endPos,
			int completedBytes) {
		this.url = url;
		this.targetFile = targetFile;
		this.startPos = startPos;
		this.currentPos = startPos;
		this.endPos = endPos;
		this.completedBytes = completedBytes;
		this.downloadedBytes = completedBytes;
	}

	@Override
	public void run() {
		BufferedInputStream bis = null;
		RandomAccessFile fos = null;
		byte[] buf = new byte[1024];
		URLConnection con = null;
		try {
			// Skips bytes already saved; if that reaches endPos, nothing is requested and the
			// chunk counts as finished.
			currentPos += completedBytes;
			if (currentPos < endPos) {
				con = url.openConnection();
				con.setAllowUserInteraction(true);
				con.setRequestProperty("Range", "bytes=" + (startPos +
						completedBytes) + "-" + endPos);
				fos = new RandomAccessFile(targetFile, "rw");
				fos.seek(startPos + completedBytes);
				bis = new BufferedInputStream(con.getInputStream());
				while (currentPos <= endPos && !cancelled) {
					int len = bis.read(buf, 0, 1024);
					if (len == -1) {
						break;
					}
					fos.write(buf, 0, len);
					currentPos += len;
					if (currentPos > endPos) {
						// Counts only bytes inside the range: with endPos 1023, currentPos 1000
						// and a 30-byte read, currentPos becomes 1030 and 30 - 7 + 1 = 24 bytes
						// are added, covering 1000 through 1023.
						downloadedBytes += len - (currentPos - endPos) + 1;
					} else {
						downloadedBytes += len;
					}
				}
				this.finished = true;
				bis.close();
				fos.close();
			} else {
				this.finished = true;
			}
		} catch (Exception e) {
			cancelled = true;
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 下载是否失败
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * 取消下载
	 */
	public void cancel() {
		this.cancelled = true;
	}

	/**
	 * 下载是否完成
	 */
	public boolean isFinished() {
		return finished;
	}

	/**
	 * 已经下载的内容大小
	 */
	public int getDownloadedBytes() {
		return downloadedBytes;
	}
}
