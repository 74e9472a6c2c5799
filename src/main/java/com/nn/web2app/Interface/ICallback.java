/*
 * Receives tap and long-press events for a WebItem tile from the list adapter.
 */
package com.nn.web2app.Interface;

import com.nn.web2app.Model.WebItem;

public interface ICallback {
    void onClick(WebItem webItem);
    void onLongClick(WebItem webItem);
}
