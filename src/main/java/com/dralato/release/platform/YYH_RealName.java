/*
 * Posts a real-name check for the current login as a form to Url.BASE_URL plus
 * "platform4/yingyonghui/wallow" and hands the reply to the given IHttpResponse. The private
 * constructor builds the body, and check queues the request on a new NetTask.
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

public class YYH_RealName extends StringRequest {
    private Map<String,String> paramMap = new HashMap<>();
    private YYH_RealName(BasePlatform platform, HashMap<String,String> map,IHttpResponse iHttpResponse){
        paramMap.put("ygAppId",SDKUtils.getAppId(platform.getActivity()));
        paramMap.put("platformId",platform.getPlatformId());
        // Merged after the two fixed keys, so a caller entry named ygAppId or platformId replaces
        // them.
        paramMap.putAll(map);
        setResponse(iHttpResponse);
    }

    /**
     * The only way to create this request, since the constructor is private.
     */
    public static void check(BasePlatform platform, HashMap<String,String> map,IHttpResponse iHttpResponse){
        new NetTask().execute(new YYH_RealName(platform,map,iHttpResponse));
    }
    @Override
    public String getUrl() {
        return Url.BASE_URL + "platform4/yingyonghui/wallow";
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }

    @Override
    public Map<String, String> getParams() {
        return paramMap;
    }
}
