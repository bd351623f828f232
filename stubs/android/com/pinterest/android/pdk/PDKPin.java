// Stand-in for the Pinterest Android PDK (com.pinterest.android.pdk), which no registry serves:
// a pin as the API server stand-in describes it ({"id","link","image"}).
package com.pinterest.android.pdk;

import com.google.gson.JsonObject;

public class PDKPin {

    private String uid;
    private String link;
    private String imageUrl;

    static PDKPin fromJson(JsonObject json) {
        PDKPin pin = new PDKPin();
        pin.uid = PDKResponse.string(json, "id");
        pin.link = PDKResponse.string(json, "link");
        pin.imageUrl = PDKResponse.string(json, "image");
        return pin;
    }

    public String getUid() {
        return uid;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
