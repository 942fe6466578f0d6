/*
 * Static helpers that build the strings used around QR codes. There are app-scheme route links
 * with query parameters added by ScanParam, and web QR URLs made of a host, "/r" and either "/pa?"
 * for a person or "/da?" for a team. The host comes from Protocol's default QR host, and
 * getSupportDomainList joins that host with the channel whitelist domains.
 */
package com.pelnenex.tortatix.activity.scan;

import android.text.TextUtils;

import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QrCodeBuilder {

    public static final String QR_PERSON = "/pa?";

    public static final String QR_TEAM = "/da?";

    /**
     * Gives scheme + "://" + link, then ScanParam adds the parameters.
     */
    public static String buildCommonRouteUrl(String appRouterLink, Map<String, String> paramData) {
        StringBuilder  appRoutLinkBuilder=new StringBuilder();
        appRoutLinkBuilder.append(ChannelSettings.getSchemeName())
                .append("://")
                .append(appRouterLink);
        return ScanParam.appendUrlAndParams(appRoutLinkBuilder.toString(), paramData);
    }

    /**
     * For nprUrl "x" the base is scheme + "://npr/x" before parameters are added.
     */
    public static String buildNprUrl(String nprUrl, Map<String, String> paramData) {
        StringBuilder  appRoutLinkBuilder=new StringBuilder();
        appRoutLinkBuilder.append(ChannelSettings.getSchemeName())
                .append("://")
                .append("npr")
                .append("/").append(nprUrl);
        return ScanParam.appendUrlAndParams(appRoutLinkBuilder.toString(), paramData);
    }

    /**
     * 构建白名单域名的扫码跳转地址
     * @param domainName 相应域名
     * @param tag 检验tag
     * @param isTeam 是否是群组的码
     */
    private static String buildWhiteListUrl(String domainName, String tag, boolean isTeam) {
        // No scheme or separator is added: domain "d" and tag "t" for a team give "dt/r/da?".
        StringBuffer buffer = new StringBuffer();
        buffer.append(domainName);
        buffer.append(tag);
        buffer.append("/r");
        if (isTeam) {
            buffer.append(QR_TEAM);
        } else {
            buffer.append(QR_PERSON);
        }
        return buffer.toString();
    }

    public static List<String> getSupportDomainList() {
        return getDomainList();
    }

    /**
     * 支持识别的域名白名单
     */
    private static List<String> getDomainList() {
        // An empty default host is skipped, so the list then holds only the whitelist; otherwise
        // the default host comes first.
        String domain = Protocol.getDefaultQrUrlHost();
        List<String> domainList = new ArrayList<>();
        if (!TextUtils.isEmpty(domain)) {
            domainList.add(domain);
        }
        for (String s : ChannelSettings.WHITE_DOMAIN_LIST) {
            domainList.add(s);
        }
        return domainList;
    }

    public static String getQRUrl(boolean isTeam) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getDefaultUrlHost());
        buffer.append("/r");
        if (isTeam) {
            buffer.append(QR_TEAM);
        } else {
            buffer.append(QR_PERSON);
        }
        return buffer.toString();
    }

    public static String getHttpQRUrl(boolean isTeam) {
        String domainName = Protocol.getDefaultQrUrlHost();
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://");
        buffer.append(domainName);
        buffer.append("/r");
        if (isTeam) {
            buffer.append(QR_TEAM);
        } else {
            buffer.append(QR_PERSON);
        }
        return buffer.toString();
    }

    public static String getDefaultUrlHost() {
        return "https://" + Protocol.getDefaultQrUrlHost();
    }

    private static List<String> getSchemeList() {
        List<String> sList = new ArrayList<>();
        sList.add("http://");
        sList.add("https://");
        return sList;
    }
}
