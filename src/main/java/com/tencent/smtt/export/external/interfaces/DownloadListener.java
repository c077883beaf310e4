package com.tencent.smtt.export.external.interfaces;

/**
 * 下载回调
 */
public interface DownloadListener {
	/**
	 * 下载开始回调
	 * 
	 * @param url                下载地址
	 * @param userAgent          User-Agent
	 * @param contentDisposition ContentDisposition
	 * @param mimetype           资源的媒体类型
	 * @param contentLength      文件长度
	 */
	void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

	/**
	 * 下载进度回调
	 * 
	 * @param downloadUrl   下载地址
	 * @param total         已经下载的总大小，单位byte
	 * @param percent       下载百分比
	 */
	void onDownloadProgress(String downloadUrl, long total, int percent);

	/**
	 * Carries the downloaded bytes along with the request details, unlike onDownloadStart, which
	 * only announces a download.
	 */
	void onDownloadData(String url, String userAgent, byte[] data, String contentDisposition, String mimetype,
			String referer, long contentLength, String filename, String urlFormRedirect);
}
