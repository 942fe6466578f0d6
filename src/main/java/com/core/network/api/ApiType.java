package com.core.network.api;

/**
 * How ApiRequest sends a request: query GET, JSON POST, form POST, multipart upload or file download.
 */
public enum ApiType {
    GET,
    POST,
    POST_FORM,
    POST_UPLOAD,
    DOWNLOAD
}
