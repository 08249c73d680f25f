/*
 * Contract for setting form fields and getting them back as an OkHttp request body; HttpHelpImp
 * implements it.
 */
package com.norrilor.lecomcompnets.http;

import java.util.Map;

import okhttp3.RequestBody;

public interface IHttpHelp {
    RequestBody getPostParams();
    void setPostParams(Map<String, String> mParams);
}
