/*
 * Declares one method that turns a download URL into the URL to fetch instead.
 */
package com.pelnenex.tortatix.filedownloader;

/**
 <br>
 * description:下载代理类,需要对返回的url进行自定义? override!
 */
public interface FileDownloadUrlProxy{
	String generateProxyUrl(String url);
}
