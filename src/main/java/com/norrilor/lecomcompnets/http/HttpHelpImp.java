/*
 * Holds one request's URL, a show-dialog flag that starts true, and a map of form fields that it
 * turns into a form-encoded body. HttpManager reads the URL and, for POST, calls getPostParams, so
 * setPostParams must be called first or the body is null.
 */
package com.norrilor.lecomcompnets.http;

import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class HttpHelpImp implements IHttpHelp {

    private static final String TAG = "HttpHelpImp";

    private String httpUrl;

    private boolean isShowDialog = true;

    private Map<String, String> mParams;
    private String paramName;

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setIsShowDialog(boolean mIsShowDialog) {
        this.isShowDialog = mIsShowDialog;
    }

    public HttpHelpImp(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public HttpHelpImp() {
    }

    public String getHttpUrl() {
        return this.httpUrl;

    }

    @Override
    public void setPostParams(Map<String, String> mParams) {
        this.mParams = mParams;
    }

    @Override
    public RequestBody getPostParams() {
        FormBody.Builder builder = new FormBody.Builder();
        // A null or empty map gives null rather than an empty form; HttpManager then sends an
        // empty byte body instead.
        if(null != mParams && mParams.size() > 0){
            Set<String> keys = mParams.keySet();
            for(String key : keys){
                String v = mParams.get(key);
                builder.add(key, v);
            }
            return builder.build();
        }
        return null;
    }
}
