/*
 * Sends the login ticket as a POST form to Url.BASE_URL plus "platform4/yingyonghui/session" for a
 * server-side session check, delivering the reply to the given IHttpResponse through a new NetTask
 * that check creates.
 */
package com.dralato.release.platform;

import com.dralato.release.api.Url;
import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.IHttpResponse;
import com.dralato.release.net.NetTask;
import com.dralato.release.net.StringRequest;
import com.dralato.release.util.SDKUtils;

import java.util.HashMap;
import java.util.Map;

public class YingYongHui_CheckToken extends StringRequest {
    private Map<String,String> paramMap = new HashMap<>();
    private YingYongHui_CheckToken(BasePlatform platform, HashMap<String,String> map,IHttpResponse iHttpResponse){
        // Fixed keys go in first, and the caller's map is merged after them, so it wins on any
        // shared key.
        paramMap.put("ygAppId",SDKUtils.getAppId(platform.getActivity()));
        paramMap.put("platformId",platform.getPlatformId());
        paramMap.putAll(map);
        setResponse(iHttpResponse);
    }
    public static void check(BasePlatform platform, HashMap<String,String> map,IHttpResponse iHttpResponse){
        new NetTask().execute(new YingYongHui_CheckToken(platform,map,iHttpResponse));

    }
    @Override
    public String getUrl() {
        return Url.BASE_URL + "platform4/yingyonghui/session";
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the live map rather than a copy, so the request body is exactly what the
        // constructor built.
        return paramMap;
    }
}
