/*
 * Gson model of the GetInfoService response, giving a site's url and its list of icons.
 */
package com.nn.web2app.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WebsiteInfo implements Serializable {
    @SerializedName("url")
    String url;

    /**
     * Stays null when the JSON has no icons field, because Gson leaves missing fields unset.
     */
    @SerializedName("icons")
    List<Icons> icons;

    public String getUrl() {
        return url;
    }

    public List<Icons> getIcons() {
        return icons;
    }
}
