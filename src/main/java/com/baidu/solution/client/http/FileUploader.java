/*
 * Uploads one local file to a URL as a multipart POST, under the form part name "uploadedfile",
 * and returns the raw HttpResponse. The path and URL are fixed at construction, and each execute
 * call builds a new DefaultHttpClient.
 */
package com.baidu.solution.client.http;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileUploader {

    private String file;

    private String url;

    public FileUploader(String file, String url) {
        this.file = file;
        this.url = url;
    }

    public HttpResponse execute() throws ClientProtocolException, IOException {
        HttpPost httpPost = new HttpPost(url);
        MultipartEntity mpEntity = new MultipartEntity();
        FileBody isbFileBody = new FileBody(new File(file));
        mpEntity.addPart("uploadedfile", isbFileBody);
        httpPost.setEntity(mpEntity);

        // The response entity is left unread, so the caller has to consume it.
        return new DefaultHttpClient().execute(httpPost);
    }

}
