/*
 * Groups HTTP-related members: a fixed request address and a getcode method.
 */
package com.quadatec.client.http;

public class HttpHelper {


	final String getcodeUrl2 = "http://test.service.example/userservice/service/USER0001";
	public HttpHelper() {
		
	}
	
	public void getcode(String jsonuid){
	}

}
