package com.obnero.obnero.model;

import java.util.List;

import org.apache.http.NameValuePair;

import com.obnero.obnero.util.Constants;

/**
 * One web-service request: the address, GET or POST, and the form parameters sent with a POST.
 * All three are null until set.
 */
public class ServiceInput {

	private String url;
	private Constants.RequestType requestType;
	private List<NameValuePair> urlParams;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Constants.RequestType getRequestType() {
		return requestType;
	}

	public void setRequestType(Constants.RequestType requestType) {
		this.requestType = requestType;
	}

	public List<NameValuePair> getUrlParams() {
		return urlParams;
	}

	public void setUrlParams(List<NameValuePair> urlParams) {
		this.urlParams = urlParams;
	}
}
