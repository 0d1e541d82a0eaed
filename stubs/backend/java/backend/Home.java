// Part of the backend stand-in for the app's server, which cannot be had here; see Backend.java.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Home: banner, recommended courses, messages with per-user read state, hot words. */
public class Home {
    private final JsonArray messages = Backend.load("messages.json", JsonArray.class);
    /** Ids of the messages each user (by id) has opened. */
    private final Map<String, Set<String>> read = new HashMap<>();

    Home(Backend b) {
        JsonArray carousel = Backend.load("carousel.json", JsonArray.class);
        JsonArray hotWords = Backend.load("hotwords.json", JsonArray.class);
        b.route("GET", "carousel/listAll", req -> carousel);
        b.route("GET", "hot/words", req -> hotWords);
        b.route("GET", "course/index", req -> Backend.page(b.courses.recommended(), 1));
        b.route("GET", "message/belong", req -> {
            Set<String> opened = read(req.user);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : messages) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("alreadyClick", opened.contains(m.get("id").getAsString()) ? "1" : "0");
                list.add(m);
            }
            return Backend.page(list, req.pageNo());
        });
        b.route("GET", "message/open", req -> {
            String id = req.q("id");
            if (message(id) == null) throw new Backend.Fail("消息不存在");
            read(req.user).add(id);
            return null;
        });
        b.route("GET", "message/hasMessage", req -> {
            Set<String> opened = read(req.user);
            int unread = 0;
            for (JsonElement e : messages) {
                if (!opened.contains(e.getAsJsonObject().get("id").getAsString())) unread++;
            }
            return unread;
        });
    }

    private Set<String> read(User user) {
        return read.computeIfAbsent(user.id, k -> new HashSet<>());
    }

    private JsonObject message(String id) {
        for (JsonElement e : messages) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
