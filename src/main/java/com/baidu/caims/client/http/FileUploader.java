/*
 * Posts one local file as a multipart part named uploadedfile to a given URL and returns the raw
 * response. A new DefaultHttpClient is made for each call. An IOException reaches the caller
 * undeclared, through sneakyThrow.
 */
package com.baidu.caims.client.http;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileUploader {
	
	private String file;
	private String url;
	
	public FileUploader(String file,String url){
		this.file=file;
		this.url=url;
	}
	
	
	public HttpResponse execute(){
		HttpPost httpPost = new HttpPost(url);
		MultipartEntity multipartEntity = new MultipartEntity();
		multipartEntity.addPart("uploadedfile", new FileBody(new File(file)));
	    httpPost.setEntity(multipartEntity);
	    
	    HttpClient httpClient = new DefaultHttpClient();
	    try{
	    	return httpClient.execute(httpPost);
	    }catch (IOException e){
	    	// The explicit type argument makes T RuntimeException, so the compiler asks for no
	    	// throws clause while the real IOException still propagates. The throw keyword tells
	    	// flow analysis that the method ends here.
	    	throw FileUploader.<RuntimeException>sneakyThrow(e);
	    }
	 }	
	
	// 不声明受检异常而将其原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	 
}
