// Stand-in for the Pinterest Android PDK (com.pinterest.android.pdk), which no registry serves:
// a board as the API server stand-in describes it ({"id","name","image"}).
package com.pinterest.android.pdk;

import com.google.gson.JsonObject;

public class PDKBoard {

    private String uid;
    private String name;
    private String imageUrl;

    public PDKBoard() {
    }

    static PDKBoard fromJson(JsonObject json) {
        PDKBoard board = new PDKBoard();
        board.uid = PDKResponse.string(json, "id");
        board.name = PDKResponse.string(json, "name");
        board.imageUrl = PDKResponse.string(json, "image");
        return board;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
