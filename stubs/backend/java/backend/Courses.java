// Part of the backend stand-in for the app's server, which cannot be had here; see Backend.java.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Courses: majors, search, the user's courses, detail with sections, free enrolment, collections
 * and saved progress. A course is the user's (status 1) once enrolled free or bought.
 */
public class Courses {
    private final Backend b;
    private final JsonArray majors = Backend.load("majors.json", JsonArray.class);
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    /** Collected course ids of each user (by id), newest first. */
    private final Map<String, List<String>> collections = new HashMap<>();
    /** Saved progress of each user (by id) by course id: {currentSectionId, currentVideoProgress}. */
    private final Map<String, Map<String, JsonObject>> progress = new HashMap<>();

    Courses(Backend b) {
        this.b = b;
        for (JsonElement e : Backend.<JsonArray>load("courses.json", JsonArray.class)) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("majorText", majorName(c.get("major").getAsString()));
            c.addProperty("isFree_dictText", free(c) ? "是" : "否");
            courses.put(c.get("id").getAsString(), c);
        }
        b.route("GET", "sys/sysMajor/getParents", req -> majors);
        b.route("GET", "course/search", req -> search(req, false));
        b.route("GET", "course/belong", req -> search(req, true));
        b.route("GET", "course/detail", req -> detail(req.user, known(req.q("courseId"))));
        b.route("POST", "course/buy", req -> {
            JsonObject c = known(req.field("courseId"));
            if (!free(c)) throw new Backend.Fail("该课程需要购买后学习");
            req.user.bought.add("course:" + c.get("id").getAsString());
            return new Backend.Msg("报名成功", null);
        });
        b.route("POST", "course/clearBuy", req -> {
            req.user.bought.remove("course:" + known(req.field("courseId")).get("id").getAsString());
            return new Backend.Msg("已清除购买状态", null);
        });
        b.route("POST", "course/collection", req -> {
            String id = known(req.field("courseId")).get("id").getAsString();
            List<String> list = collections.computeIfAbsent(req.user.id, k -> new ArrayList<>());
            boolean collect = req.field("isCollection") == null ? !list.contains(id) : "1".equals(req.field("isCollection"));
            list.remove(id);
            if (collect) list.add(0, id);
            return new Backend.Msg(collect ? "收藏成功" : "已取消收藏", null);
        });
        b.route("POST", "course/saveProgress", req -> {
            String id = known(req.field("courseId")).get("id").getAsString();
            JsonObject saved = new JsonObject();
            saved.addProperty("currentSectionId", req.field("currentSectionId"));
            saved.addProperty("currentVideoProgress", req.json().has("currentVideoProgress") ? req.json().get("currentVideoProgress").getAsInt() : 0);
            progress.computeIfAbsent(req.user.id, k -> new HashMap<>()).put(id, saved);
            return new Backend.Msg("进度已保存", null);
        });
        b.route("GET", "course/collectionList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : collections.getOrDefault(req.user.id, new ArrayList<>())) list.add(course(id));
            return Backend.page(list, req.pageNo());
        });
    }

    /** The course's data without its sections (name, amount, isFree, courseDesc, ...), or null. */
    public JsonObject course(String id) {
        JsonObject c = courses.get(id);
        if (c == null) return null;
        JsonObject copy = c.deepCopy();
        copy.remove("sections");
        copy.addProperty("learnStuCount", String.valueOf(learners(id)));
        return copy;
    }

    /** Courses marked isRecommend "1", for the home page. */
    List<JsonObject> recommended() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if ("1".equals(c.get("isRecommend").getAsString())) list.add(course(c.get("id").getAsString()));
        }
        return list;
    }

    private Object search(Req req, boolean belong) {
        String keyword = req.q("keyword");
        String majorId = req.q("majorId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            String id = c.get("id").getAsString();
            if (belong && !req.user.owns("course", id)) continue;
            if (majorId != null && !majorId.equals(c.get("major").getAsString())) continue;
            if (keyword != null && !(c.get("name").getAsString().contains(keyword)
                    || c.get("teacher").getAsString().contains(keyword)
                    || c.get("courseDesc").getAsString().contains(keyword))) continue;
            list.add(course(id));
        }
        return Backend.page(list, req.pageNo());
    }

    private JsonObject detail(User user, JsonObject data) {
        String id = data.get("id").getAsString();
        boolean owned = user.owns("course", id);
        JsonObject c = course(id);
        c.addProperty("status", owned ? 1 : 0);
        c.addProperty("isCollection", collections.getOrDefault(user.id, new ArrayList<>()).contains(id) ? 1 : 0);
        JsonArray sections = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            section.addProperty("parentId", "0");
            section.addProperty("courseId", id);
            for (JsonElement child : section.getAsJsonArray("children")) {
                child.getAsJsonObject().addProperty("parentId", section.get("id").getAsString());
                child.getAsJsonObject().addProperty("courseId", id);
                if (!free(data) && !owned) child.getAsJsonObject().remove("videoUrl");
            }
            sections.add(section);
        }
        c.add("sections", sections);
        JsonObject saved = progress.getOrDefault(user.id, new HashMap<>()).get(id);
        if (saved != null) {
            c.add("currentSectionId", saved.get("currentSectionId"));
            c.add("currentVideoProgress", saved.get("currentVideoProgress"));
        }
        user.visit(id, null, null);
        return c;
    }

    private JsonObject known(String id) {
        JsonObject c = id == null ? null : courses.get(id);
        if (c == null) throw new Backend.Fail("课程不存在");
        return c;
    }

    private int learners(String id) {
        int count = 0;
        for (User u : b.users.values()) {
            if (u.owns("course", id)) count++;
        }
        return count;
    }

    private static boolean free(JsonObject c) {
        return "1".equals(c.get("isFree").getAsString());
    }

    private String majorName(String id) {
        for (JsonElement e : majors) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }
}
