/*
 * One icon entry from the website info JSON; Gson fills its single url field.
 */
package com.nn.web2app.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Icons implements Serializable {
    @SerializedName("url")
    String url;

    public String getUrl() {
        return url;
    }
}
