// Stand-in for the Pinterest Android PDK (com.pinterest.android.pdk), which no registry serves:
// one page of a PDKClient answer ({"data":[...],"page":{"cursor","next"}}); loadNext fetches the
// page's next url.
package com.pinterest.android.pdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PDKResponse {

    private final PDKClient client;
    private final JsonArray data;
    private final String next;

    PDKResponse(PDKClient client, JsonObject body) {
        this.client = client;
        JsonElement d = body.get("data");
        this.data = d != null && d.isJsonArray() ? d.getAsJsonArray() : new JsonArray();
        JsonElement page = body.get("page");
        this.next = page != null && page.isJsonObject() ? string(page.getAsJsonObject(), "next") : null;
    }

    public List<PDKBoard> getBoardList() {
        List<PDKBoard> boards = new ArrayList<PDKBoard>();
        for (JsonElement e : data) {
            if (e.isJsonObject()) boards.add(PDKBoard.fromJson(e.getAsJsonObject()));
        }
        return boards;
    }

    public List<PDKPin> getPinList() {
        List<PDKPin> pins = new ArrayList<PDKPin>();
        for (JsonElement e : data) {
            if (e.isJsonObject()) pins.add(PDKPin.fromJson(e.getAsJsonObject()));
        }
        return pins;
    }

    public boolean hasNext() {
        return next != null && !next.isEmpty();
    }

    /** Fetches the next page into callback; onFailure when there is none. */
    public void loadNext(PDKCallback callback) {
        if (!hasNext()) {
            client.fail(callback, "There is no next page");
            return;
        }
        client.get(next, callback);
    }

    static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
